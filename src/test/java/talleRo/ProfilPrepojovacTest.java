/*
 * Builds a major and a minor gamut of two points each, sorts both by angle with a granularity of
 * 2, and runs zrovnajGamuty(0).
 */
package talleRo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ProfilPrepojovacTest {

	@Test
	void zrovnanieTyp0ZmensiKazdehoPartneraZvlast() {
		ProfilPrepojovac prepojovac = new ProfilPrepojovac();
		prepojovac.setZrnitostUhlu(2);
		// Two points left and right of the gray point; the minor ones lie farther out.
		prepojovac.setGamutMajor(prepojovac.zoradPodlaUhlu(new double[][] { { 0.25, 0.35, 22 }, { 0.45, 0.35, 22 } }));
		prepojovac.setGamutMinor(prepojovac.zoradPodlaUhlu(new double[][] { { 0.2, 0.35, 20 }, { 0.5, 0.35, 20 } }));
		prepojovac.zrovnajGamuty(0);
		// The expected points are the minor coordinates multiplied by the ratio of column 5 in the
		// first sorted major row to column 5 in the first sorted minor row.
		double pomer = prepojovac.getGamutMajor()[0][5] / prepojovac.getGamutMinor()[0][5];
		double[][] vysledok = prepojovac.getGamutVysledok();
		assertEquals(2, vysledok.length);
		// The rows come in the order of the angle sort, so the point at x 0.5 precedes the one at
		// 0.2.
		assertArrayEquals(new double[] { 0.5 * pomer, 0.35 * pomer }, vysledok[0], 1e-12);
		assertArrayEquals(new double[] { 0.2 * pomer, 0.35 * pomer }, vysledok[1], 1e-12);
	}
}

/*
 * Checks the operations on tables whose column 0 is a wavelength: intersecting two tables by
 * wavelength, normalizing by the row at 560, and searching a gamut for a matching row.
 */
package torvivel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PoloveOperacieTest {

	/** Rows {lambda, lambda / 1000} from od to po in steps of krok. */
	private static double[][] tabulka(int od, int po, int krok) {
		// The count is inclusive of both ends: (700 - 400) / 5 + 1 = 61.
		double[][] t = new double[(po - od) / krok + 1][];
		for (int i = 0; i < t.length; i++)
			t[i] = new double[] { od + i * krok, (od + i * krok) / 1000.0 };
		return t;
	}

	@Test
	void prienikTabuliekSInymZaciatkomAKoncom() {
		// Either argument order yields rows 400 to 700. Each row holds the wavelength, then column
		// 1 of each table.
		double[][] p = PoloveOperacie.vypocitajPrienikPodlaLambda(tabulka(400, 700, 5), tabulka(380, 780, 5));
		assertEquals(61, p.length);
		assertArrayEquals(new double[] { 400, 0.4, 0.4 }, p[0]);
		assertArrayEquals(new double[] { 700, 0.7, 0.7 }, p[60]);
		p = PoloveOperacie.vypocitajPrienikPodlaLambda(tabulka(380, 780, 5), tabulka(400, 700, 5));
		assertEquals(61, p.length);
		assertArrayEquals(new double[] { 400, 0.4, 0.4 }, p[0]);
		assertArrayEquals(new double[] { 700, 0.7, 0.7 }, p[60]);
	}

	@Test
	void prienik5nmS10nmIdeVKrokoch10nm() {
		// Only wavelengths present in both tables remain, so a 5 nm and a 10 nm table meet every
		// 10 nm: 400 to 700 gives 31 rows.
		for (double[][] p : new double[][][] {
				PoloveOperacie.vypocitajPrienikPodlaLambda(tabulka(380, 780, 5), tabulka(400, 700, 10)),
				PoloveOperacie.vypocitajPrienikPodlaLambda(tabulka(400, 700, 10), tabulka(380, 780, 5)) }) {
			assertEquals(31, p.length);
			for (int i = 0; i < p.length; i++) {
				double lambda = 400 + 10 * i;
				assertArrayEquals(new double[] { lambda, lambda / 1000, lambda / 1000 }, p[i], 1e-12);
			}
		}
	}

	@Test
	void normalizaciaDeliVsetkyStlpceHodnotouStlpca1Pri560() {
		// Column 1 at 560 is 4, so 2 becomes 0.5, 6 becomes 1.5 and 8 becomes 2, while column 0
		// keeps its wavelength.
		double[][] n = PoloveOperacie.normalizujPodla560(new double[][] { { 555, 2, 6 }, { 560, 4, 8 }, { 565, 1, 0 } });
		assertArrayEquals(new double[] { 555, 0.5, 1.5 }, n[0]);
		assertArrayEquals(new double[] { 560, 1, 2 }, n[1]);
		assertArrayEquals(new double[] { 565, 0.25, 0 }, n[2]);
	}

	@Test
	void hladaniePartneraBezZhodySaSkonci() {
		double[][] gamut = { { 0.3, 0.3, 20, 1, 1, 5 }, { 0.4, 0.4, 20, 3, 1, 5 } };
		// NaN matches no row, so the result is a fresh six-element array of zeros. With 3.2 and 1,
		// the result is the second row, whose column 3 holds 3.
		assertArrayEquals(new double[6], PoloveOperacie.najdiSiKolegu(gamut, Double.NaN, Double.NaN, 0, 15));
		assertArrayEquals(gamut[1], PoloveOperacie.najdiSiKolegu(gamut, 3.2, 1, 0, 15));
	}
}

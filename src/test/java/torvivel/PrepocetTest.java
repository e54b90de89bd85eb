/*
 * Checks Prepocet's conversions against a D50 white set before each test. These cover XYZ to
 * L*a*b* on both branches of the curve, L*a*b* back to XYZ, L*a*b* to LCh and back, and XYZ to
 * xyY.
 */
package torvivel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PrepocetTest {

	private final Prepocet prepocet = new Prepocet();

	@BeforeEach
	void bielyBodD50() {
		prepocet.setXyzZdrojaRelativne(new double[] { 96.42, 100, 82.49 });
	}

	@Test
	void labHviezdickaNaLinearnomUseku() {
		double[] lab = prepocet.vypocitajXYZdoLabHviezdicka(new double[] { 0.4, 0.5, 0.4 });
		// Y / Yn = 0.5 / 100 = 0.005 lies on the linear segment, so f = 7.787 * 0.005 + 16 / 116
		// and L* is about 4.52.
		assertEquals(116 * (7.787 * 0.005 + 16.0 / 116) - 16, lab[0], 1e-9);
		assertEquals(4.52, lab[0], 0.005);
	}

	@Test
	void labHviezdickaNaKubickejOdmocnine() {
		assertArrayEquals(new double[] { 100, 0, 0 },
				prepocet.vypocitajXYZdoLabHviezdicka(new double[] { 96.42, 100, 82.49 }), 1e-9);
		double[] lab = prepocet.vypocitajXYZdoLabHviezdicka(new double[] { 96.42 / 8, 100.0 / 8, 82.49 / 8 });
		// An eighth of the white gives ratios of 0.125 with cube root 0.5, so L* = 116 * 0.5 - 16
		// = 42. a* and b* are 0 because all three ratios are equal.
		assertArrayEquals(new double[] { 116 * 0.5 - 16, 0, 0 }, lab, 1e-9);
	}

	@Test
	void labDoXYZVratiVstupPreTmaveISvetleFarby() {
		for (double[] xyz : new double[][] { { 0.4, 0.5, 0.4 }, { 0.3, 5, 40 }, { 41.2, 21.3, 1.9 } })
			assertArrayEquals(xyz, prepocet.LabDoXYZ(prepocet.vypocitajXYZdoLabHviezdicka(xyz)), 1e-6);
	}

	@Test
	void labDoLchZachovaZnamienkoA() {
		double[] lch = prepocet.LabDoLch(new double[] { 50, -20, 20 });
		// The hue keeps the quadrant: a* = -20 with b* = 20 gives 135 degrees rather than -45, and
		// a* = 0 gives pi / 2.
		assertEquals(Math.toRadians(135), lch[2], 1e-12);
		assertEquals(Math.PI / 2, prepocet.LabDoLch(new double[] { 50, 0, 20 })[2], 1e-12);
		for (double[] lab : new double[][] { { 50, -20, 20 }, { 30, -10, -40 }, { 70, 0, 20 } })
			assertArrayEquals(lab, prepocet.LchDoLab(prepocet.LabDoLch(lab)), 1e-9);
	}

	@Test
	void xyzDoXyYMaVTretomStlpciY() {
		// The sum is 100, so x = 20 / 100 and y = 30 / 100, while the third entry keeps Y = 30.
		assertArrayEquals(new double[] { 0.2, 0.3, 30 }, prepocet.vypocitajXYZdoXYY(new double[] { 20, 30, 50 }), 1e-12);
	}
}

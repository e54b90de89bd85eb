/*
 * Drives the gamut comparison window. Two sliders set the counts, a replaced file chooser loads a
 * test profile into slot 1 or 2, and buttons recompute the gamut buffers read back from
 * PanelGrafGamut. Each gamut is computed with the slider values current when its profile is opened
 * or its OK button is pressed. So the tests set the sliders first, and the gamut length then
 * equals the second slider's value. Common-gamut tests need both profiles loaded before the
 * button.
 */
package PrideRex;

import static GUI.Pomocnik.cakajNaOkno;
import static GUI.Pomocnik.naEdt;
import static GUI.Pomocnik.najdi;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JSlider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The profile window's jobs, driven through its buttons, sliders and combos under a display; the
 * file chooser is replaced by one that answers with the test's profile.
 */
class PrideRex_2Test {

	/**
	 * A matrix-based RGB profile, loaded as profile 1.
	 */
	private static final File MATICOVY = new File("src/test/resources/profily/compatibleWithAdobeRGB1998.icc");
	/**
	 * A LUT-based CMYK profile, loaded as profile 2.
	 */
	private static final File CMYK = new File("src/test/resources/profily/FOGRA39L.icc");

	private PrideRex_2 okno;

	@AfterEach
	void zavri() throws Exception {
		if (okno != null)
			naEdt(() -> okno.dispose());
	}

	private void otvor() throws Exception {
		okno = naEdt(() -> new PrideRex_2());
	}

	private PanelGrafGamut panel() {
		// The window hands the panel out under a wider type, so it is cast to reach the buffer
		// getters.
		return (PanelGrafGamut) okno.getPanelGamut();
	}

	private void stlac(String text) throws Exception {
		// Matches the button's exact label and clicks the first match; get throws if no button has
		// that label.
		naEdt(() -> najdi(okno.getContentPane(), JButton.class).stream().filter(b -> text.equals(b.getText()))
				.findFirst().get().doClick());
	}

	private void otvorProfil(String tlacidlo, File subor) throws Exception {
		naEdt(() -> {
			// showOpenDialog returns APPROVE_OPTION without showing anything, so the window goes
			// straight on to read the preset file.
			JFileChooser fc = new JFileChooser() {
				private static final long serialVersionUID = 1L;

				@Override
				public int showOpenDialog(Component rodic) {
					return APPROVE_OPTION;
				}
			};
			fc.setSelectedFile(subor);
			okno.setFc(fc);
		});
		stlac(tlacidlo);
	}

	private void posuvniky(int vstupy, int sektory) throws Exception {
		naEdt(() -> {
			// Sliders are taken in component-tree order; the second one sets the number of gamut
			// points, as the length checks below show.
			JSlider[] s = najdi(okno.getContentPane(), JSlider.class).toArray(new JSlider[0]);
			s[0].setValue(vstupy);
			s[1].setValue(sektory);
		});
	}

	/** {min x, max x, min y, max y} of a gamut. */
	private static double[] rozsah(double[][] gamut) {
		// Chromaticities lie between 0 and 1, so the starting values 9 and -9 are replaced by the
		// first point.
		double[] r = { 9, -9, 9, -9 };
		for (double[] bod : gamut) {
			r[0] = Math.min(r[0], bod[0]);
			r[1] = Math.max(r[1], bod[0]);
			r[2] = Math.min(r[2], bod[1]);
			r[3] = Math.max(r[3], bod[1]);
		}
		return r;
	}

	private static void vRozsahu(double[] rozsah, double minX, double maxX, double minY, double maxY) {
		assertTrue(rozsah[0] >= minX && rozsah[1] <= maxX && rozsah[2] >= minY && rozsah[3] <= maxY,
				Arrays.toString(rozsah));
	}

	@Test
	void startUkazeKrivkuCie1931() throws Exception {
		PrideRex_2.main(new String[0]);
		okno = (PrideRex_2) cakajNaOkno(f -> f instanceof PrideRex_2);
		// (520 - 380) / 5 = 28 is the 520 nm row of a 5 nm table starting at 380; columns 1 and 2
		// hold its x and y.
		double[] bod520 = naEdt(() -> panel().getBufferPole()[(520 - 380) / 5]);
		assertEquals(0.074, bod520[1], 0.001);
		assertEquals(0.834, bod520[2], 0.001);
	}

	@Test
	void otvorenieMaticovehoProfilu() throws Exception {
		otvor();
		posuvniky(10, 45);
		otvorProfil("Otevřít Profil 1", MATICOVY);
		// A matrix profile offers a single entry, "Maticový", in the red combo.
		assertEquals(1, okno.getComboBoxCerveny().getItemCount());
		assertEquals("Maticový", okno.getComboBoxCerveny().getItemAt(0));
		double[] r = rozsah(panel().getBufferGamut());
		assertEquals(0.64, r[1], 0.01, "red x");
		assertEquals(0.71, r[3], 0.01, "green y");
		assertEquals(0.07, r[2], 0.01, "blue y");
	}

	@Test
	void otvorenieCmykProfilu() throws Exception {
		otvor();
		posuvniky(10, 45);
		otvorProfil("Otevřít Profil 2", CMYK);
		// The LUT profile offers three entries in the blue combo, in the order checked below.
		assertEquals(3, okno.getComboBoxModry().getItemCount());
		assertEquals("Percepční-LUT", okno.getComboBoxModry().getItemAt(0));
		assertEquals("Rel. kolorimetrický-LUT", okno.getComboBoxModry().getItemAt(1));
		assertEquals("Sytostní-LUT", okno.getComboBoxModry().getItemAt(2));
		vRozsahu(rozsah(panel().getBufferGamut2()), 0.16, 0.63, 0.16, 0.56);
	}

	@Test
	void okTlacidlaPrepocitajuGamutPoZmenePosuvnika() throws Exception {
		otvor();
		stlac("OK Červený");
		stlac("OK Modrý");
		// Pressing OK with no profile loaded leaves both buffers null instead of failing.
		assertTrue(panel().getBufferGamut() == null && panel().getBufferGamut2() == null);
		posuvniky(10, 45);
		otvorProfil("Otevřít Profil 1", MATICOVY);
		otvorProfil("Otevřít Profil 2", CMYK);
		assertEquals(45, panel().getBufferGamut().length);
		// Only the red OK picks up the new slider value, so gamut 2 keeps 45 points until the blue
		// OK is pressed.
		posuvniky(10, 30);
		stlac("OK Červený");
		assertEquals(30, panel().getBufferGamut().length);
		assertEquals(45, panel().getBufferGamut2().length);
		stlac("OK Modrý");
		assertEquals(30, panel().getBufferGamut2().length);
	}

	@Test
	void spolocnyGamut() throws Exception {
		otvor();
		posuvniky(10, 45);
		otvorProfil("Otevřít Profil 1", MATICOVY);
		otvorProfil("Otevřít Profil 2", CMYK);
		stlac("Společný gamut");
		// The common gamut has the slider's point count, and its x and y ranges must fit inside
		// those of gamut 1.
		assertEquals(45, panel().getBufferGamut3().length);
		double[] cerveny = rozsah(panel().getBufferGamut());
		vRozsahu(rozsah(panel().getBufferGamut3()), cerveny[0], cerveny[1], cerveny[2], cerveny[3]);
		// Slices of the sorted gamut whose length the cast truncates must not be overrun.
		posuvniky(10, 30);
		stlac("Společný gamut");
		assertEquals(30, panel().getBufferGamut3().length);
	}

	@Test
	@Timeout(60)
	void spolocnyGamutAbsolutnyBezChadJeAkoRelativny() throws Exception {
		otvor();
		posuvniky(10, 45);
		otvorProfil("Otevřít Profil 1", MATICOVY);
		otvorProfil("Otevřít Profil 2", CMYK);
		stlac("Společný gamut");
		double[][] relativny = panel().getBufferGamut3();
		// With the second entry of comboBoxPrienik, the common gamut of these two profiles must
		// stay finite and match the first entry's result to 1e-12. The timeout caps the run at 60
		// s.
		naEdt(() -> okno.comboBoxPrienik.setSelectedIndex(1));
		stlac("Společný gamut");
		double[][] absolutny = panel().getBufferGamut3();
		assertEquals(45, absolutny.length);
		for (int i = 0; i < absolutny.length; i++) {
			assertTrue(Double.isFinite(absolutny[i][0]) && Double.isFinite(absolutny[i][1]));
			assertArrayEquals(relativny[i], absolutny[i], 1e-12);
		}
	}
}

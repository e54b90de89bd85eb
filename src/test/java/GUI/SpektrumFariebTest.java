/*
 * Drives the spectrum window through its combos, its text field and its graphs, and reads the
 * computed colour from the window's output arrays vystupXYZhodnoty, vystupXYY and vystupLab. Each
 * test opens its own window on the event thread, and zavri disposes it afterwards. Combo changes
 * alone recompute the outputs, so most tests never show the window. The mouse tests first show it
 * and wait for a paint, because the drag position depends on the step that painting sets.
 */
package GUI;

import static GUI.Pomocnik.cakajNaOkno;
import static GUI.Pomocnik.naEdt;
import static GUI.Pomocnik.najdi;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The spectrum window's jobs, driven through its own combos, field and graphs under a display.
 */
class SpektrumFariebTest {

	/**
	 * The window under test, set by otvor or by the start test; it stays null if a test fails
	 * before opening one, which is why zavri checks it.
	 */
	private SpektrumFarieb okno;

	@AfterEach
	void zavri() throws Exception {
		if (okno != null)
			naEdt(() -> okno.dispose());
	}

	private void otvor() throws Exception {
		// The constructor runs on the event thread. The window is not shown here; only the graph
		// tests show it, through ukazGraf.
		okno = naEdt(() -> new SpektrumFarieb());
	}

	private void xy(double x, double y) throws Exception {
		// Only x and y are compared, to 0.001; the third entry, Y, is not checked here.
		double[] xyY = naEdt(() -> okno.vystupXYY);
		assertEquals(x, xyY[0], 0.001, "x");
		assertEquals(y, xyY[1], 0.001, "y");
	}

	@Test
	void startUkazeSvietidloADifuzorACie1931() throws Exception {
		// main opens the window by itself, so the test must poll for a showing frame instead of
		// building one.
		SpektrumFarieb.main(new String[0]);
		okno = (SpektrumFarieb) cakajNaOkno(f -> f instanceof SpektrumFarieb);
		assertEquals(JFrame.EXIT_ON_CLOSE, okno.getDefaultCloseOperation());
		double[] xyz = naEdt(() -> okno.vystupXYZhodnoty);
		// These defaults are the white of the default source: Lab comes out as 100, 0, 0, so the
		// sample's XYZ equals the white it is measured against.
		assertEquals(109.85, xyz[0], 0.01);
		assertEquals(100, xyz[1], 1e-9);
		assertEquals(35.58, xyz[2], 0.01);
		xy(0.4476, 0.4074);
		double[] lab = naEdt(() -> okno.vystupLab);
		assertEquals(100, lab[0], 1e-9);
		assertEquals(0, lab[1], 1e-9);
		assertEquals(0, lab[2], 1e-9);
	}

	@Test
	void zdrojDPredvolba() throws Exception {
		otvor();
		naEdt(() -> {
			// Source index 1 with preset index 1 gives the chromaticity 0.3128, 0.3291.
			okno.cBZdroj.setSelectedIndex(1);
			okno.cBhodnotaZdroja.setSelectedIndex(1);
		});
		xy(0.3128, 0.3291);
	}

	@Test
	void zdrojDVlastnaTeplotaPoEntri() throws Exception {
		otvor();
		// The first text field in the content pane is the one that takes the custom temperature.
		JTextField pole = najdi(okno.getContentPane(), JTextField.class).get(0);
		naEdt(() -> {
			okno.cBZdroj.setSelectedIndex(1);
			// Preset index 3 is the entry that reads its temperature from the field after Enter;
			// 5500 gives x 0.332, y 0.347.
			okno.cBhodnotaZdroja.setSelectedIndex(3);
			napisAEnter(pole, "5500");
		});
		xy(0.332, 0.347);
		// A text that is no number, or a temperature out of range, keeps the source.
		naEdt(() -> napisAEnter(pole, "abc"));
		xy(0.332, 0.347);
		naEdt(() -> napisAEnter(pole, "3500"));
		xy(0.332, 0.347);
	}

	/**
	 * Delivers the typed Enter to the field's key listeners, as the focus manager would to the
	 * focused field.
	 */
	private static void napisAEnter(JTextField pole, String text) {
		pole.setText(text);
		// A KEY_TYPED event carries VK_UNDEFINED as its key code and the typed character, here the
		// newline that Enter produces.
		KeyEvent enter = new KeyEvent(pole, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
				KeyEvent.VK_UNDEFINED, '\n');
		for (KeyListener l : pole.getKeyListeners())
			l.keyTyped(enter);
	}

	@Test
	void zdrojFZarivka() throws Exception {
		otvor();
		naEdt(() -> {
			// Source index 2 with preset index 6 gives x 0.3129, y 0.3292.
			okno.cBZdroj.setSelectedIndex(2);
			okno.cBhodnotaZdroja.setSelectedIndex(6);
		});
		xy(0.3129, 0.3292);
	}

	@Test
	void volbaOdrazivosti() throws Exception {
		otvor();
		naEdt(() -> okno.cBOdrazivost.setSelectedIndex(4)); // Oranžová tkanina
		double[] lab = naEdt(() -> okno.vystupLab);
		// Orange reflectance reflects less than the white, so L* drops below 100, and it leans
		// toward red and yellow, so a* and b* turn positive.
		assertTrue(lab[0] < 100 && lab[1] > 0 && lab[2] > 0, "orange: L* < 100, a* > 0, b* > 0");
		naEdt(() -> okno.cBOdrazivost.setSelectedIndex(12)); // Šedý plast
		lab = naEdt(() -> okno.vystupLab);
		// A flat grey reflectance keeps the chromaticity of the white, so a* and b* return to 0.
		assertEquals(0, lab[1], 1e-6);
		assertEquals(0, lab[2], 1e-6);
	}

	@Test
	void volbaPozorovatela() throws Exception {
		otvor();
		naEdt(() -> {
			okno.cBZdroj.setSelectedIndex(1);
			okno.cBhodnotaZdroja.setSelectedIndex(1);
			// Observer index 1 shifts the same D preset from 0.3128, 0.3291 to 0.3139, 0.3310.
			okno.cBPozorovatel.setSelectedIndex(1);
		});
		xy(0.3139, 0.3310);
	}

	/**
	 * Shows the window and waits until the graph has been painted, since painting sets the step
	 * that the mouse handlers use.
	 */
	private PanelGraf ukazGraf(int poradie) throws Exception {
		naEdt(() -> okno.setVisible(true));
		PanelGraf graf = najdi(okno.getContentPane(), PanelGraf.class).get(poradie);
		// Polls krok on the event thread every 100 ms, giving up after about 10 s; a krok still at
		// 0 means no paint yet.
		for (int i = 0; i < 100 && naEdt(() -> graf.krok) == 0; i++)
			Thread.sleep(100);
		return graf;
	}

	/**
	 * Presses the left button on the circle of sample i, drags it to value, and releases.
	 */
	private static void tahajBod(PanelGraf graf, int i, double hodnota) {
		// Maps sample i to pixels in the same way the graph draws its circles. The step offset
		// plus i steps plus the graph's left offset gives x. For y, the bottom of the graph minus
		// the norm times the value, truncated by the cast.
		int x = graf.getOffsetKrok() + (int) (graf.krok * i) + graf.getOffsetGrafu().width;
		int dno = graf.getRozmeryGrafu().height + graf.getOffsetGrafu().height;
		int y = dno - (int) (graf.getNorma() * graf.getBufferPole()[i][1]);
		// The target is rounded, so the stored value can differ from the requested one by up to
		// half a pixel over the norm; hence the 0.01 to 0.02 tolerances below.
		int ciel = dno - (int) Math.round(graf.getNorma() * hodnota);
		long t = System.currentTimeMillis();
		// The press carries a click count of 1 and the button-1 mask. The drag repeats the mask
		// with a click count of 0, and the release clears the mask.
		graf.dispatchEvent(new MouseEvent(graf, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON1_DOWN_MASK, x, y, 1,
				false, MouseEvent.BUTTON1));
		graf.dispatchEvent(new MouseEvent(graf, MouseEvent.MOUSE_DRAGGED, t + 10, InputEvent.BUTTON1_DOWN_MASK, x,
				ciel, 0, false, MouseEvent.NOBUTTON));
		graf.dispatchEvent(new MouseEvent(graf, MouseEvent.MOUSE_RELEASED, t + 20, 0, x, ciel, 1, false,
				MouseEvent.BUTTON1));
	}

	@Test
	void tahanieMysouVGrafeZdroja() throws Exception {
		otvor();
		PanelGraf zdroj = ukazGraf(0);
		// Row 14 is 380 + 14 * 5 = 450 nm, which the assertion on body[14][0] confirms.
		naEdt(() -> tahajBod(zdroj, 14, 1.5)); // 450 nm
		double[][] body = naEdt(() -> zdroj.getBufferPole());
		assertEquals(450, body[14][0]);
		assertEquals(1.5, body[14][1], 0.02);
		double[] xyY = naEdt(() -> okno.vystupXYY);
		// The default x is 0.4476, and raising the 450 nm power must push it lower.
		assertTrue(xyY[0] < 0.4476 - 0.001, "more blue light lowers x: " + xyY[0]);
	}

	@Test
	void tahanieMysouVGrafeOdrazivosti() throws Exception {
		otvor();
		PanelGraf odrazivost = ukazGraf(1);
		// Row 44 is 380 + 44 * 5 = 600 nm; lowering its reflectance to 0.2 must bring Y below the
		// default 100.
		naEdt(() -> tahajBod(odrazivost, 44, 0.2)); // 600 nm
		double[][] body = naEdt(() -> odrazivost.getBufferPole());
		assertEquals(0.2, body[44][1], 0.01);
		double[] xyz = naEdt(() -> okno.vystupXYZhodnoty);
		assertTrue(xyz[1] < 99, "less reflected light lowers Y: " + xyz[1]);
	}

	@Test
	void popisOsiJeVnutriStitku() {
		// Paints the label into a fully transparent image and counts the pixels with nonzero
		// alpha. More than 50 means the rotated text lands inside the 200 by 35 label bounds.
		custLbl popis = new custLbl("S (-) relatívny výkon");
		popis.setSize(200, 35);
		BufferedImage obraz = new BufferedImage(200, 35, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = obraz.createGraphics();
		popis.paint(g);
		g.dispose();
		int nakreslene = 0;
		for (int x = 0; x < obraz.getWidth(); x++)
			for (int y = 0; y < obraz.getHeight(); y++)
				if ((obraz.getRGB(x, y) >>> 24) != 0)
					nakreslene++;
		assertTrue(nakreslene > 50, "text pixels in the label: " + nakreslene);
	}
}

/*
 * Starts the spectrum applet through main and waits for a showing JFrame that contains the applet.
 * It then checks that each cell in the table's first three rows and columns holds text containing
 * "= ". The frame is disposed in finally, so a failed check still closes it.
 */
package GUI;

import static GUI.Pomocnik.cakajNaOkno;
import static GUI.Pomocnik.naEdt;
import static GUI.Pomocnik.najdi;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class SpektrumGuiAppletTest {

	@Test
	void startUkazeObsahSpektraSVyplnenouTabulkou() throws Exception {
		SpektrumGuiApplet.main(new String[0]);
		Frame okno = cakajNaOkno(f -> f instanceof JFrame && !najdi(f, SpektrumGuiApplet.class).isEmpty());
		try {
			JTable tabulka = najdi(okno, JTable.class).get(0);
			for (int r = 0; r < 3; r++)
				for (int s = 0; s < 3; s++) {
					int riadok = r, stlpec = s;
					Object bunka = naEdt(() -> tabulka.getValueAt(riadok, stlpec));
					assertTrue(bunka != null && bunka.toString().contains("= "), "cell " + r + "," + s);
				}
		} finally {
			naEdt(() -> okno.dispose());
		}
	}
}

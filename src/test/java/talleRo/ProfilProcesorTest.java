package talleRo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.color.ICC_Profile;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class ProfilProcesorTest {

	/**
	 * The lut16 CMYK test profile with its A2B0 entry renamed in the tag table, so only A2B1 and
	 * A2B2 are left.
	 */
	private static ICC_Profile bezA2B0() throws Exception {
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(Paths.get("src/test/resources/profily/FOGRA39L.icc")));
		// By the ICC layout, the tag count is at byte 128 and 12-byte entries start at 132, each
		// beginning with its signature. Overwriting only the signature hides the entry without
		// moving any data.
		for (int i = 0; i < b.getInt(128); i++)
			if (b.getInt(132 + 12 * i) == 0x41324230)
				b.putInt(132 + 12 * i, 0x7A7A7A7A);
		return ICC_Profile.getInstance(b.array());
	}

	private static double[][] gamut(ICC_Profile profil, int prevod) {
		ProfilProcesor procesor = new ProfilProcesor();
		// Each step uses state the one before sets: the horseshoe, then the profile and its
		// display tags, then the intent, the parsed tables, and last the gamut.
		procesor.vypocitajPodkovu();
		procesor.setProfil(profil);
		procesor.ziskajTagyDisplaya();
		procesor.setPouzivanyPrevod(prevod);
		procesor.zistiTypASpracuj();
		procesor.setGamut(10, 15);
		return procesor.getGamut();
	}

	@Test
	void absolutnyPrevodCitaA2B1AjBezA2B0() throws Exception {
		ICC_Profile profil = bezA2B0();
		// This confirms the entry is gone once the bytes are parsed.
		assertNull(profil.getData(0x41324230));
		double[][] absolutny = gamut(profil, ProfilProcesor.getTYPA2B3());
		double[][] relativny = gamut(profil, ProfilProcesor.getTYPA2B1());
		assertEquals(45, absolutny.length);
		for (int i = 0; i < absolutny.length; i++)
			assertArrayEquals(relativny[i], absolutny[i], 1e-12);
	}

	@Test
	void vstupnaKrivkaVBodochMriezkyCitaSvojZaznam() {
		// The table is read from its reversed end: inputs 0, 0.5 and 1 meet entries 2, 1 and 0.
		ProfilProcesor procesor = new ProfilProcesor();
		procesor.setLutInput(new double[][] { { 0, 0.25, 1 } });
		assertEquals(1, procesor.LutKorekciaVstupu(new double[] { 0 })[0], 1e-12);
		assertEquals(0.25, procesor.LutKorekciaVstupu(new double[] { 0.5 })[0], 1e-12);
		assertEquals(0, procesor.LutKorekciaVstupu(new double[] { 1 })[0], 1e-12);
		// Between entries the value runs on from entry 1 toward entry 0.
		assertEquals(0.2, procesor.LutKorekciaVstupu(new double[] { 0.6 })[0], 1e-12);
	}
}

/*
 * Checks the byte conversions against hand-worked values. For prevodS78, the high byte is signed
 * and the low byte is an unsigned fraction, so 0x01CD = 1 + 205/256. prevod16do8Int keeps the top
 * byte, 0xAB = 171. For prevodS1516, 0xFFFF8000 gives -0.5. prevodUint16 reads bytes of 0x80 and
 * above as unsigned.
 */
package talleRo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PrevodTypuTest {

	@Test
	void prevodS78CitaZlomokBezZnamienkaAZaporneCisla() {
		assertEquals(1.80078125, PrevodTypu.prevodS78((byte) 0x01, (byte) 0xCD));
		assertEquals(2.19921875, PrevodTypu.prevodS78((byte) 0x02, (byte) 0x33));
		assertEquals(-1.0, PrevodTypu.prevodS78((byte) 0xFF, (byte) 0x00));
	}

	@Test
	void prevod16do8IntBerieHornyBajt() {
		assertEquals(171, PrevodTypu.prevod16do8Int(0xABCD));
		assertEquals(255, PrevodTypu.prevod16do8Int(0xFFFF));
	}

	@Test
	void prevodS1516ZapornaHodnota() {
		assertEquals(-0.5, PrevodTypu.prevodS1516((byte) 0xFF, (byte) 0xFF, (byte) 0x80, (byte) 0x00));
	}

	@Test
	void prevodUint16BajtyNad0x80() {
		assertEquals(0x80FF, PrevodTypu.prevodUint16((byte) 0x80, (byte) 0xFF));
		assertEquals(0xFFFF, PrevodTypu.prevodUint16((byte) 0xFF, (byte) 0xFF));
	}
}

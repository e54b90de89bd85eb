package talleRo;

import java.nio.ByteBuffer;

/**
 * Je to trieda statickych metod, ktore na zaklade vstupnych bytov/Intov vypocitaju
 * dany typ podla profilu ich spravneho formatu.
 */


public class PrevodTypu {
	/**
	 * Masks pick bit 7 (sign), bits 0-6, and all 8 bits of a byte read as an int.
	 */
	private static int maskaZnamienko = 128;
	private static int maska7BitCislo = 127;
	private static int maska8BitCislo = 255;

	/**
	 * Prevod bytu so znamienkom do intu
	 * @param b  vstupny byte
	 * @return int z rozsahu -128 az 127
	 */

	public static int prevodS8int(byte b) {

		// byte je v Jave uz so znamienkom
		return b;

	}
	/**
 	*Prevod dvoch bytov na 16 bitove cislo bez znamienka
 	*@param prvyBajt vysoky byte vstupneho cisla
 	*@param druhyBajt nizky byte vstupneho cisla
 	*@return  int z rozsahu 0 az 65535
 	*/
	public static int prevodUint16(byte prvyBajt, byte druhyBajt) {
		int prvaCast = prvyBajt;
		int druhaCast = druhyBajt;
		// Java bytes are signed, so adding 256 turns -128..-1 back into 128..255 before the bytes
		// are combined.
		if (prvaCast < 0) {
			prvaCast = prvaCast + 256;
		}
		if (druhaCast < 0) {
			druhaCast = druhaCast + 256;
		}
		// The high byte weighs 256, e.g. 0x12, 0x34 gives 18*256 + 52 = 4660.
		prvaCast = prvaCast * 256;
		int vysledok = prvaCast + druhaCast;
		return vysledok;
	}
	/**
	* Prevod S7.8fixed8 do double
	* @param celeCislo Vstupny byte s celym cislom
	* @param desatinneCislo  parameter je byte s desatinnymi informaciami
	* @return Hodnotu danu oboma bytmi ako double.
	*/

	public static double prevodS78(byte celeCislo, byte desatinneCislo) {
		double vysledok = 0;
		int pomocnaHodnota = desatinneCislo & maska8BitCislo;
		// The low byte is the unsigned fraction in 1/256 steps.
		vysledok = pomocnaHodnota / ((double) 256);
		pomocnaHodnota = celeCislo & maska7BitCislo;
		vysledok = vysledok + pomocnaHodnota;
		// The sign bit weighs -128 in two's complement, e.g. 0xFF, 0x00 gives 127 - 128 = -1.
		if ((celeCislo & maskaZnamienko) > 0) {
			vysledok = vysledok - 128;
		}
		return vysledok;
	}
	/**
	* Prevod s15Fixed16 do double
	* @param prvyBajt vysoky byte celej casti so znamienkom
	* @param druhyBajt nizky byte celej casti
	* @param tretiBajt vyssi byte s desatinnymi informaciami
	* @param stvrtyBajt nizsi byte s desatinnymi informaciami
	* @return Hodnotu danu 4 bytmi ako double
	*/
	public static double prevodS1516(byte prvyBajt, byte druhyBajt, byte tretiBajt, byte stvrtyBajt) {
		double vysledok = 0;
		int cele;
		int desatinne;
		// ByteBuffer is big-endian by default and the new buffer is zero-filled, so bytes written
		// at indexes 2 and 3 read back as an unsigned 16-bit int.
		ByteBuffer tempBuffer = ByteBuffer.allocate(4);
		// The sign bit is masked off here and applied as -32768 at the end, which gives the
		// two's-complement integer part.
		tempBuffer.put(2, (byte)(prvyBajt & maska7BitCislo));
		tempBuffer.put(3, druhyBajt);
		cele = tempBuffer.getInt();
		vysledok = vysledok + cele;
		// clear() only resets the position for the next getInt(); indexes 0 and 1 still hold zero,
		// so the fraction is read as unsigned too.
		tempBuffer.clear();
		tempBuffer.put(2, tretiBajt);
		tempBuffer.put(3, stvrtyBajt);
		desatinne = tempBuffer.getInt();
		// The fraction is in 1/65536 steps, e.g. 0x8000 adds 0.5.
		vysledok = vysledok + ((double)(desatinne) / 65536);
		if (( prvyBajt & maskaZnamienko) > 0) {
			vysledok = vysledok - 32768;
		}
		return vysledok;
	}
	/**
	* Prevod U1.15 fixed16 do double
	* @param prvyBajt najvyssi bit je cela cast, zvysnych 7 bitov patri k desatinnej casti
	* @param druhyBajt nizsich 8 bitov desatinnej casti
	* @return Hodnotu danu 2bytmi ako double
	*/
	public static double prevodU115(byte prvyBajt, byte druhyBajt) {
		// Bit 15 is the integer part, so the result is 1 or 0 before the 15-bit fraction is added.
		double vysledok = prvyBajt & maskaZnamienko;
		if (vysledok == maskaZnamienko) vysledok = 1;
		else vysledok = 0;
		byte horneBity = (byte) (prvyBajt  & maska7BitCislo);
		double desatineCislo = prevodUint16(horneBity, druhyBajt);
		// Dividing by 32768 (2^15) gives 0 to just under 1, e.g. 0x4000 gives 0.5.
		desatineCislo = desatineCislo / 32768;
		vysledok = vysledok + desatineCislo;
		return vysledok;
	}
	/** Prevod U1.15 fixed16 do double
	* @param hodnota parameter vsupneho fixed16
	* @return vstupna hodnota ako double
	*/
	public static double prevodU115(int hodnota) {
		double vysledok = hodnota / 1;
		return vysledok;
	}
	/**
	 * Prevod vstupneho 16 bitoveho cisla do rozsahu 0 az 100 tak, aby hodnoty 0 az 0xFF00 (65280) boli 0 az 100
	 * @param prvyBajt Vysoky byte z vstupneho Intu
	 * @param druhyBajt Spodny byte z vstupneho Intu
	 * @return double  z rozsahu 0 az 100
	 */
	public static double prevod16DoL(byte prvyBajt, byte druhyBajt) {
		double vysledok = prevodUint16(prvyBajt, druhyBajt);
		vysledok = vysledok * 100;
		// 0xFF00 maps to 100, so 0xFFFF gives a little over 100 (about 100.39).
		vysledok  = vysledok / 65280;
		return vysledok;
	}
	/**
	 * prevod intu do rozsahu  0 az 100
	 * @param hodnota int, kde hodnoty 0 az 0xFF00 (65280) budu 0 az 100
	 * @return double  z rozsahu 0 az 100
	 */
	public static double prevod16DoL(int hodnota) {
		double vysledok = hodnota;
		vysledok = vysledok * 100;
		vysledok  = vysledok / 65280;
		return vysledok;
	}
	/**
	 * Prevod vstupneho 16 bitoveho cisla do rozsahu -128  127
	 * @param prvyBajt Vysoky byte z vstupneho Intu
	 * @param druhyBajt Spodny byte z vstupneho Intu
	 * @return double  z rozsahu -128 az 127
	 */
	public static double prevod16DoAB(byte prvyBajt, byte druhyBajt) {
		double vysledok  = prevodUint16(prvyBajt, druhyBajt);
		// Scales 0..65280 to 0..255 and then shifts it to -128..127, e.g. 32640 gives -0.5.
		vysledok = (vysledok * 255) / 65280;
		vysledok = vysledok - 128;

		return vysledok;
	}
	/**
	 * prevod intu do rozsahu -128 az 127
	 * @param hodnota int z rozsahu 0 az 65280
	 * @return double  z rozsahu -128 az 127
	 */
	public static double prevod16DoAB(int hodnota) {
		double vysledok = hodnota;
		vysledok = (vysledok * 255) / 65280;
		vysledok = vysledok - 128;
		return vysledok;
	}
	/**
	 * prevod 16 bitoveho intu do 8 bitoveho
	 * @param hodnota int z rozsahu 0 az 65535
	  * @return int z rozsahu 0 az 255
	 */
	public static double prevod16do8Int(int hodnota) {
		int vysledok = (hodnota >> 8) & maska8BitCislo;
		return vysledok;
	}


}

/*
 * Reads an ICC profile's tags into byte arrays, decodes the TRC, colorant, chromatic adaptation
 * and lut data into double matrices, and samples the device space through them to build a gamut
 * outline in xy chromaticity. The expected call order is setProfil, then ziskajTagyDisplaya to
 * fill the tag arrays and the metodaPrevodu flags, then setPouzivanyPrevod, then zistiTypASpracuj
 * to decode what those flags and the chosen conversion need, and finally setGamut(int, int). The
 * decoded state lives in fields that several methods share. gamma and matLinearToPCS feed the
 * matrix route, while lutInput, matCLUT, matLUTInOut, lutOutput, lutZrnitost and mocninyZrn feed
 * the CLUT route. Sampled points go through Lab to XYZ, an optional chad inversion and XYZ to xyY,
 * and then ziskajObvod keeps the farthest point in each angular sector.
 */
package talleRo;

import torvivel.PoloveOperacie;
import torvivel.Prepocet;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.awt.color.ICC_ProfileRGB;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Comparator;

import zdroje.CieOsvetlenia;
import zdroje.Pozorovatel;

public class ProfilProcesor {
	private ICC_Profile profil;
	private byte[] bTRC;
	private byte[] gTRC;
	private byte[] rTRC;
	private byte[] rMatrix;
	private byte[] gMatrix;
	private byte[] bMatrix;
	private byte[] chad;
	private byte[] byteBielyBod;
	private byte[] A2B0;
	private byte[] A2B1;
	private byte[] A2B2;
	private byte[] B2A0;
	private byte[] B2A1;
	private byte[] B2A2;
	private byte[] gmt;
	private ByteBuffer buffer;
	/**
	 * Device colour space type from getColorSpaceType; it is compared with ColorSpace.TYPE_CMYK
	 * and TYPE_RGB.
	 */
	private int frbnPrstrZrdn;
	/**
	 * PCS type from getPCSType; LutPrevedNaSpravnyFormat uses it to decode A2B results as XYZ or
	 * as Lab.
	 */
	private int frbnPrstrPrfl;
	/**
	 * Holds one of the TYP codes and is set from outside. It stays 0 until set, and 0 matches none
	 * of the branches in zistiTypASpracuj, setGamut or LutPrevedNaSpravnyFormat.
	 */
	private int pouzivanyPrevod;
	/**
	 * Per-channel exponents indexed by RED, GREEN and BLUE; a channel whose TRC is not a
	 * single-entry curve keeps its 0.
	 */
	private double[] gamma = { 0,0,0 };
	private double[] bielyBod = { 0,0,0 };
	private static int RED = 0;
	private static int GREEN = 1;
	private static int BLUE = 2;
	private static int DISPLAY = 100;
	private static int INPUT = 200;
	private static int OUTPUT = 300;
	/**
	 * ziskajMaticuLUT switches on the literals 10 to 22 rather than on these fields, so its
	 * mapping agrees with these codes only while they keep these values.
	 */
	private static int TYPA2B0 = 10;
	private static int TYPA2B1 = 11;
	private static int TYPA2B2 = 12;
	private static int TYPA2B3 = 13;
	private static int TYPB2A0 = 20;
	private static int TYPB2A1 = 21;
	private static int TYPB2A2 = 22;
	private static int TYPB2A3 = 23;
	private static int TYPMATRIX = 30;
	private int typProfilu;
	/**
	 * Holds the number of entries per input curve, set by ziskajMaticuLUT, not the channel count.
	 */
	private int lutPctVstp;
	private int lutPctVystp;
	/**
	 * Grid points per CLUT axis, read from byte 10 of the lut tag.
	 */
	private int lutZrnitost;
	private int zvlnSpsbVkrsln;
	/**
	 * 4 for CMYK device spaces and 3 otherwise; setGamut passes it as the channel count when
	 * sampling the CLUT.
	 */
	private int pctKnlvZrdn;
	/**
	 * Its columns are the red, green and blue colorant XYZ values, written in place by
	 * ziskajMaticuLinearToPCS.
	 */
	private double [][] matLinearToPCS = new double[3][3];
	/**
	 * The 3x3 matrix from bytes 12 to 47 of the lut tag, applied after the CLUT lookup.
	 */
	private double [][] matLUTInOut = new double[3][3];
	private double [][] matChad = new double[3][3];
	// A profile without a chad tag has no adaptation to undo, so the inverse starts as identity.
	private double [][] matChadInv = { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 } };
	private double [][] podkova;
	private double [][] gamut;
	private double [][] lutInput;
	private double [][] lutOutput;
	/**
	 * One row per output channel and one column per grid point, holding raw 16-bit values that are
	 * not scaled to 0..1.
	 */
	private double [][] matCLUT;
	/**
	 * Zero-filled in the CIE 1931 table's shape until vypocitajPodkovu stores the table itself.
	 */
	private double[][] pozorovatel = new double [Pozorovatel.getCie1931().length][Pozorovatel.getCie1931()[0].length];
	private Prepocet prepocetka = new Prepocet();
	/**
	 * Flags set to 1 when present: indexes 0 to 2 for A2B0 to A2B2, 3 for the red colorant tag and
	 * 4 for chad.
	 */
	private int[] metodaPrevodu= new int[5];
	/**
	 * Place values for flattening multi-channel indexes, with the first channel most significant;
	 * see nastavMocniny.
	 */
	private  int[] mocninyZrn;
	private  int[] mocninyPrv;

	
	/**
	 * V tejto metode získam vsetky tagy s ktorymi následne pracujem .
	 */
	public void ziskajTagyDisplaya() {
		// profil must already be set through setProfil; every later decoding step reads the byte
		// arrays stored here.
		setFrbnPrstrPrfl(profil.getPCSType());
		setFrbnPrstrZrdn(profil.getColorSpaceType());
		if (getFrbnPrstrZrdn() == ColorSpace.TYPE_CMYK) {
			pctKnlvZrdn = 4;
		} else {
			pctKnlvZrdn = 3;
		}
		//Vstupne pleticky pre prevody.
		setA2B0(profil.getData(ICC_Profile.icSigAToB0Tag));
		setA2B1(profil.getData(ICC_Profile.icSigAToB1Tag));
		setA2B2(profil.getData(ICC_Profile.icSigAToB2Tag));
		//Vystupne pleticky pre prevody.
		setB2A0(profil.getData(ICC_Profile.icSigBToA0Tag));
		setB2A1(profil.getData(ICC_Profile.icSigBToA1Tag));
		setB2A2(profil.getData(ICC_Profile.icSigBToA2Tag));
		//Gamut pre vizualizaciu.
		setGmt(profil.getData(ICC_Profile.icSigGamutTag));
		//Adaptacna matica .
		setChad(profil.getData(ICC_Profile.icSigChromaticAdaptationTag));
		//Koeficienty pre matrix displej.
		setrTRC(profil.getData(ICC_Profile.icSigRedTRCTag));
		setgTRC(profil.getData(ICC_Profile.icSigGreenTRCTag));
		setbTRC(profil.getData(ICC_Profile.icSigBlueTRCTag));
		//Stlpce matice matrix displej.
		setrMatrix(profil.getData(ICC_Profile.icSigRedColorantTag));
		setgMatrix(profil.getData(ICC_Profile.icSigGreenColorantTag));
		setbMatrix(profil.getData(ICC_Profile.icSigBlueColorantTag));
		setByteBielyBod(profil.getData(ICC_Profile.icSigMediaWhitePointTag)); //Biely bod.
		//Urcenie metod prevodu pre dane zariadenie.
		int[] lokalMetodaPrevodu = new int[5];
		if (getA2B0() != null) {
			lokalMetodaPrevodu[0] = 1;
		}
		if (getA2B1() != null) {
			lokalMetodaPrevodu[1] = 1;
		}
		if (getA2B2() != null) {
			lokalMetodaPrevodu[2] = 1;
		}
		// Only the red colorant is tested here, but ziskajMaticuLinearToPCS reads the green and
		// blue tags as well.
		if (getrMatrix() != null) {
			lokalMetodaPrevodu[3] = 1;
		}
		if (getChad() != null) {
			lokalMetodaPrevodu[4] = 1;
		}
		setMetodaPrevodu(lokalMetodaPrevodu);

	}
	/**
	 *Tu su inicializovane matice rozmerov pre inputy a pletivo CLUT od kadeho A2B tagu
	 *K dispozicii su nastavene aj velkosti a zrnitosti zo Vstupnych tabuliek R,G,B
	 */
	public void ziskajMaticuLUT(int typ) {
		byte[] lut;
		// Maps the literal type codes to the stored tag bytes, and any other code, 13 included,
		// falls back to A2B0. A null tag makes ByteBuffer.wrap throw a NullPointerException.
		switch (typ) {
		case (10):
			lut = getA2B0();
			break;
		case (11):
			lut = getA2B1();
			break;
		case (12):
			lut = getA2B2();
			break;
		case (20):
			lut = getB2A0();
			break;
		case (21):
			lut = getB2A1();
			break;
		case (22):
			lut = getB2A2();
			break;
		default:
			lut = getA2B0();
			break;
		}
		
		ByteBuffer bufferVelky = ByteBuffer.wrap(lut);
		// Bytes 12 to 47 are copied into their own array because ziskajKorekcnuMaticu indexes from
		// zero.
		byte[] tempBuffer = new byte[36];
		bufferVelky.position(12);
		bufferVelky.get(tempBuffer, 0, 36); // na 12 az na 48 je korekcna
											// matica
		bufferVelky.position(0);
		// Header bytes 8, 9 and 10 give the input channels, output channels and grid points; bytes
		// 48-49 and 50-51 give the entries per input and per output curve.
		int pctVstp = PrevodTypu.prevodS8int(bufferVelky.get(8));
		int pctVystp = PrevodTypu.prevodS8int(bufferVelky.get(9));
		int zrnitost = PrevodTypu.prevodS8int(bufferVelky.get(10));
		int pctVstpZazn = PrevodTypu.prevodUint16(bufferVelky.get(48), bufferVelky.get(49));
		int pctVystpZazn = PrevodTypu.prevodUint16(bufferVelky.get(50), bufferVelky.get(51));
		if (pctVstp < 0 || pctVystp < 0 || zrnitost < 0 || pctVstpZazn < 0 || pctVystpZazn < 0) {
			throw new IndexOutOfBoundsException("Neplatne rozmery LUT tagu");
		}
		// Worked size for 3 inputs, 3 outputs, 17 grid points and 256-entry curves: 17^3 = 4913
		// points; input curves take 2*256*3 = 1536 bytes, the CLUT 2*4913*3 = 29478 and the output
		// curves 1536, so 52 + 1536 + 29478 + 1536 = 32602 bytes are needed. Long arithmetic keeps
		// these products from overflowing before the check.
		long pocetCLUT = pocetMriezkovychBodov(zrnitost, pctVstp, lut.length);
		long potrebnaDlzka = 52L + 2L * pctVstpZazn * pctVstp + 2L * pocetCLUT * pctVystp
				+ 2L * pctVystpZazn * pctVystp;
		if (pocetCLUT > lut.length || potrebnaDlzka > lut.length) {
			throw new IndexOutOfBoundsException("Neplatne rozmery LUT tagu");
		}
		int pocetCLUTPrvkov = (int) pocetCLUT;
		setLutZrnitost(zrnitost);
		double [][]tempMatica = ziskajKorekcnuMaticu(tempBuffer);
		double [][]tempInput = new double[pctVstp][pctVstpZazn];
		double [][]tempOutput = new double[pctVystp][pctVystpZazn];
		double [][]tempCLUTMatica= new double[pctVystp][pocetCLUTPrvkov];
		
		setMatLUTInOut(tempMatica);
		int indexOffset = 52;
		// Each input channel's curve is contiguous, with channel j starting at 52 + 2*j*entries;
		// values are scaled from 0..65535 to 0..1.
		for (int i = 0; i < pctVstpZazn; i++) {
			for (int j = 0; j < pctVstp; j++) {
				int index = indexOffset + 2 * (i + j * pctVstpZazn);
				double tempI = PrevodTypu.prevodUint16(bufferVelky.get(index), bufferVelky.get(index + 1));
				tempInput[j][i]=tempI / 65535.0d;
			}
		}
		setLutInput(tempInput);
		setLutPctVstp(pctVstpZazn);
		// The output curves follow both the input curves and the whole CLUT.
		indexOffset = 52 + 2 * pctVstpZazn * pctVstp + 2 * pocetCLUTPrvkov * pctVystp;
		for (int i = 0; i < pctVystpZazn; i++) {
			for (int j = 0; j <pctVystp ; j++) {
				int index = indexOffset + 2 * (i + j * pctVystpZazn);
				double  tempI= PrevodTypu.prevodUint16(bufferVelky.get(index), bufferVelky.get(index + 1));
				tempOutput[j][i]=tempI / 65535.0d;
			}
		}
		setLutOutput(tempOutput);
		setLutPctVystp(pctVystpZazn);
		// The CLUT lies between the two curve blocks, and each grid point stores all of its output
		// channels together. Channel j of point i is therefore at offset 2*(i*outputs + j), and
		// its values are kept unscaled.
		indexOffset = 52 + 2* pctVstpZazn * pctVstp ;
		for (int i = 0; i < pocetCLUTPrvkov; i++) {
			for (int j = 0; j < pctVystp; j++) {
				int index = indexOffset + 2 * (i * pctVystp + j);
				tempCLUTMatica[j][i]=PrevodTypu.prevodUint16(bufferVelky.get(index), bufferVelky.get(index + 1));
			}
		}
		setMatCLUT(tempCLUTMatica);
		System.out.println("Spravny barevny prostor");
	}
	/**
	 * Computes zrnitost^pctVstp but returns limit + 1 as soon as the product passes limit, so the
	 * long never overflows. pctVstp of 0 gives 1, and the caller rejects anything above the tag
	 * length.
	 */
	private static long pocetMriezkovychBodov(int zrnitost, int pctVstp, long limit) {
		long pocet = 1;
		for (int i = 0; i < pctVstp; i++) {
			pocet *= zrnitost;
			if (pocet > limit) {
				return limit + 1;
			}
		}
		return pocet;
	}
	/**
	 * Tato metoda vráti korekcnu maticu prečítanú z bajtov.
	 * @param wrap
	 */
	private double [][] ziskajKorekcnuMaticu(byte[] wrap) {
		// Reads nine 4-byte values row by row; for example, entry (1,2) comes from bytes (3+2)*4 =
		// 20 to 23.
		double [][] matica = new double[3][3];
		for (int i = 0; i < matica.length; i++) {
			for (int j = 0; j < matica[0].length; j++) {
				int index = (i * 3 + j) * 4; 
				matica[i][j] = (PrevodTypu.prevodS1516(wrap[index], wrap[index + 1], wrap[index + 2], wrap[index + 3]));
			}
		}
		return matica;
	}

	/**
	 * Metoda slúžiaca na ziskavanie bieleho bodu a adaptacnej matice s jej inverziou.
	 */
	public void ziskajMaticuChad() {
		double [][] tempChad = new double[3][3];
		// The white point is decoded first, so the media white point tag must be present as well
		// as chad.
		ziskajBielyBod();
		ByteBuffer temp = ByteBuffer.wrap(chad);
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// Values start at byte 8 of the tag, after its 4-byte type signature and 4
				// reserved bytes, and are laid out row by row.
				int index = 8 + (i * 3 + j) * 4;
				tempChad[i][j]= (PrevodTypu.prevodS1516(temp.get(index), temp.get(index + 1), temp.get(index + 2),
						temp.get(index + 3)));
			}
		}
		setMatChad(tempChad);
		// ziskajAbsZPerc applies this inverse to the gamut points.
		setMatChadInv(PoloveOperacie.vypocitajInverznuMaticu(tempChad));
	}
	/**
	 * Metoda ktora premení biely bod zo vstupného tagu do splavavej radovej formy.
	 */
	private void ziskajBielyBod() {
		ByteBuffer temp = ByteBuffer.wrap(byteBielyBod);
		double bodTemp[] = new double[3];
		for (int i = 0; i < bodTemp.length; i++) {
			// X, Y and Z sit at bytes 8, 12 and 16 of the tag.
			bodTemp[i] = (PrevodTypu.prevodS1516(temp.get(i * 4 + 8), temp.get(i * 4 + 9), temp.get(i * 4 + 10),
					temp.get(i * 4 + 11)));
		}
	
		setBielyBod(bodTemp);
	}
/**
 * Zostavi maticu prevodu z linearnych RGB do PCS zo stlpcov rXYZ, gXYZ a bXYZ.
 */
	public void ziskajMaticuLinearToPCS() {
		// getMatLinearToPCS returns the field's own array, so the writes below change it directly
		// and the setter at the end stores the same reference.
		double [][] tempMatica = getMatLinearToPCS();
				
		ByteBuffer temp = ByteBuffer.wrap(rMatrix);
		// Each colorant tag's X, Y and Z at bytes 8, 12 and 16 become one column. Multiplying by a
		// linear RGB vector then sums the three colorants, each weighted by its channel value.
		tempMatica[0][0] = (PrevodTypu.prevodS1516(temp.get(8), temp.get(9), temp.get(10), temp.get(11)));
		tempMatica[1][0] = (PrevodTypu.prevodS1516(temp.get(12), temp.get(13), temp.get(14), temp.get(15)));
		tempMatica[2][0] = (PrevodTypu.prevodS1516(temp.get(16), temp.get(17), temp.get(18), temp.get(19)));
		temp.position(0);
		temp = ByteBuffer.wrap(gMatrix);
		tempMatica[0][1] = (PrevodTypu.prevodS1516(temp.get(8), temp.get(9), temp.get(10), temp.get(11)));
		tempMatica[1][1] = (PrevodTypu.prevodS1516(temp.get(12), temp.get(13), temp.get(14), temp.get(15)));
		tempMatica[2][1] = (PrevodTypu.prevodS1516(temp.get(16), temp.get(17), temp.get(18), temp.get(19)));
		temp.position(0);
		temp = ByteBuffer.wrap(bMatrix);
		tempMatica[0][2] = (PrevodTypu.prevodS1516(temp.get(8), temp.get(9), temp.get(10), temp.get(11)));
		tempMatica[1][2] = (PrevodTypu.prevodS1516(temp.get(12), temp.get(13), temp.get(14), temp.get(15)));
		tempMatica[2][2] = (PrevodTypu.prevodS1516(temp.get(16), temp.get(17), temp.get(18), temp.get(19)));
		setMatLinearToPCS(tempMatica);
	}

	

	/**
	 * Tato metoda priradi gamme jednotlivych kanalov zarizeni.
	 * @param tagTRC
	 * @param zlozka
	 */
	public void ziskajGammaHodnotu(byte[] tagTRC, int zlozka) {
		// Bytes 0 to 3 hold the tag type signature, and bytes 8 to 11 the entry count.
		byte[] poleCurv = { tagTRC[0], tagTRC[1], tagTRC[2], tagTRC[3] };
		ByteBuffer tempBuff = ByteBuffer.wrap(poleCurv);
		int i = tempBuff.getInt();
		// gammaTemp is the field's own array, so only the chosen channel changes and the others
		// keep their earlier values.
		double[] gammaTemp = getGamma();
		// Pomocou magic number 1668641398 = 0x63757276 urcim ze sa jedna o krivku tagu
		if (i == 0x63757276) {
			byte[] polePocet = { tagTRC[8], tagTRC[9], tagTRC[10], tagTRC[11] };
			tempBuff.clear();
			tempBuff = ByteBuffer.wrap(polePocet);
			i = tempBuff.getInt();
			// ak pocet zaznamov krivky = 1 konvertujem double z u8.8 na radovú desatinnu
			// bodku .
			if (i == 1) {
				// A curve of any other length, or a tag of another type, leaves the channel at its
				// previous value, which is 0 at first. Math.pow(x, 0) then makes LinearToPCS use 1
				// for that channel whatever the input.
				gammaTemp[zlozka] = (PrevodTypu.prevodS78(tagTRC[12], tagTRC[13]));
			}

		}
		setBuffer(tempBuff);
		setGamma(gammaTemp);
	}

	/**
	 * Each call writes its own slot, so their order does not matter; all three TRC tags must be
	 * present, or the first byte read throws.
	 */
	public void ziskajGammy() {
		ziskajGammaHodnotu(getrTRC(), RED);
		ziskajGammaHodnotu(getgTRC(), GREEN);
		ziskajGammaHodnotu(getbTRC(), BLUE);
	}
	
	/**
	 * Returns place values with the first channel most significant. For example, zrnitost 17 and 3
	 * channels give {289, 17, 1}, so digits (a, b, c) flatten to 289a + 17b + c.
	 */
	public int[] nastavMocniny(int zrnitost, int pctVstp) {
		int[] temp = new int[pctVstp];
		for (int i = 0; i < pctVstp; i++) {
			temp[i]=(int) Math.pow(zrnitost, pctVstp - 1 - i);
		}
		
		return temp;
	}
	
	/**
	 * Also replaces pozorovatel with the CIE 1931 table, which prepocetLabDoXYZ later hands to
	 * prepocetka.
	 */
	public double[][] vypocitajPodkovu(){
		setPozorovatel(Pozorovatel.getCie1931());
		double [][] pozorovatelKonst=new double [getPozorovatel().length][getPozorovatel()[0].length];
		double velkost =1;
		for (int i = 0; i < pozorovatelKonst.length; i++) {
			// Scales columns 1 to 3 of each row to unit length and copies column 0 unchanged. For
			// example, a row (c, 0.3, 0.4, 0) has length 0.5 and becomes (c, 0.6, 0.8, 0).
			double pomer=velkost/(Math.sqrt(Math.pow(getPozorovatel()[i][1], 2)+Math.pow(getPozorovatel()[i][2], 2)+Math.pow(getPozorovatel()[i][3], 2)));
			pozorovatelKonst[i][0]=getPozorovatel()[i][0];
			pozorovatelKonst[i][1]=getPozorovatel()[i][1]*pomer;
			pozorovatelKonst[i][2]=getPozorovatel()[i][2]*pomer;
			pozorovatelKonst[i][3]=getPozorovatel()[i][3]*pomer;
		}
		return pozorovatelKonst;
	}
	
	/**
	 * Overloads setGamut(double[][]): this one computes the outline and stores it through the
	 * other. The CLUT route needs the lut data that zistiTypASpracuj loads, and the matrix route
	 * needs the decoded gammas and colorant matrix. When neither flag is set, the stored gamut is
	 * null.
	 */
	public void setGamut(int pocetPrvkov, int zrnitostUhlu) {
		double gamutTemp[][]=null;
		// The CLUT route is taken whenever the A2B1 tag exists, whatever the TYP code in use, and
		// its sampled values are always treated as Lab.
		if (getMetodaPrevodu()[1] == 1) {
			gamutTemp = vypocitajGamutCLUT(pocetPrvkov,pctKnlvZrdn);
			gamutTemp = prepocetLabDoXYZ(gamutTemp);
			// ziskajMaticuChad fills matChadInv from the chad tag; without one it stays the
			// identity and the points are left as they are.
			if (getPouzivanyPrevod() == TYPA2B3 ) {
				gamutTemp = (ziskajAbsZPerc(gamutTemp));	
			}
			gamutTemp = (XYZdoxyY(gamutTemp));
			
		} else if (getMetodaPrevodu()[3] == 1) {
			gamutTemp = vypocitajGamutMatrix(pocetPrvkov);
			if (getPouzivanyPrevod() == TYPA2B3 ) {
				gamutTemp = (ziskajAbsZPerc(gamutTemp));	
			}
			gamutTemp = (XYZdoxyY(gamutTemp));
			
		}
		if (gamutTemp != null ) {
			// zrnitostUhlu is passed as the double koeficientBodov, so the outline gets 3 *
			// zrnitostUhlu points.
			gamutTemp = ziskajObvod(gamutTemp, zrnitostUhlu);
		}
		setGamut(gamutTemp);
	}
	double[][] ziskajAbsZPerc(double[][] gamutTemp) {
		// Each preallocated row is replaced by the result of vektorXMat with matChadInv and that
		// point.
		double[][] tempGmt =  new double[gamutTemp.length][gamutTemp[0].length];
		for (int i = 0; i < tempGmt.length; i++) {
			tempGmt[i] = (PoloveOperacie.vektorXMat(getMatChadInv(), gamutTemp[i]));
		}
		return tempGmt;
	}

	public double[][] XYZdoxyY(double[][] vstupXYZy) {
		// Melo by sa prejst napriek tomu, ze prejde v xyY nastavime Z = na Y(Y =xyY)
		// namiesto Z
		double[][] vystup = new double[vstupXYZy.length][vstupXYZy[0].length];
		// Only the last three columns are read and written, so any leading columns of wider rows
		// stay 0 in the output. For example, (0.5, 0.3, 0.2) sums to 1.0 and becomes (0.5, 0.3,
		// 0.3), the third value being Y.
		int dlzka =vstupXYZy[0].length;
		double sucet;
		for (int i = 0; i < vystup.length; i++) {
			sucet = vstupXYZy[i][dlzka-3] + vstupXYZy[i][dlzka-2] + vstupXYZy[i][dlzka-1];
			vystup[i][dlzka-3] = vstupXYZy[i][dlzka-3] / sucet;
			vystup[i][dlzka-2] = vstupXYZy[i][dlzka-2] / sucet;
			vystup[i][dlzka-1] =  vstupXYZy[i][dlzka-2];

		}
		return vystup;
	}
 
	public void zistiTypASpracuj() {
		// An unrecognised class only prints a message and leaves typProfilu unchanged; processing
		// still continues.
		int triedaProfilu = profil.getProfileClass();
		if (triedaProfilu == ICC_ProfileRGB.CLASS_DISPLAY) {
			System.out.println("display");
			setTypProfilu(DISPLAY);
		} else if (triedaProfilu == ICC_ProfileRGB.CLASS_OUTPUT) {
			System.out.println("tiskarna");
			setTypProfilu(OUTPUT);
		} else if (triedaProfilu == ICC_ProfileRGB.CLASS_INPUT) {
			System.out.println("skener");
			setTypProfilu(INPUT);
		} else {
			System.out.println("Spatny profil");
		}
		// These steps rely on metodaPrevodu from ziskajTagyDisplaya; before that runs, all flags
		// are 0 and nothing is decoded.
		if (getMetodaPrevodu()[3] == 1) {
			ziskajGammy();
			ziskajMaticuLinearToPCS();
		}
		//Ziskam a ulozim prvky adaptacnej matice ak ju ma profil v tagoch.
		if (getMetodaPrevodu()[4] ==1) {
			ziskajMaticuChad();
		}
		
		// Codes 10 to 12 load their own A2B tag, while 13 reuses A2B1 and is skipped when A2B1 is
		// absent. B2A codes load nothing here.
		if ( getPouzivanyPrevod() >=TYPA2B0 && getPouzivanyPrevod() <= TYPA2B2) {
			ziskajMaticuLUT(getPouzivanyPrevod());
		} else if (getPouzivanyPrevod() == TYPA2B3 && getA2B1() != null) {
			ziskajMaticuLUT(TYPA2B1);
		}
		
	}	
		/**
		 * Prevod hodnot gamutu v CIE LAB do XYZ hodnot.
		 * @param gamut
		 * @return
		 */
	public double[][] prepocetLabDoXYZ(double[][] gamut) {
		// Feeds prepocetka the illuminant vector that CieOsvetlenia returns for 5000, together
		// with the current pozorovatel. If vypocitajPodkovu has not run, that is still the
		// zero-filled array.
		double[][] zdroj = CieOsvetlenia.getVektorSvietidlaD(5000);
		prepocetka.nakrmZdrojom(zdroj, getPozorovatel());
		double[][] vystup = new double[gamut.length][gamut[0].length];
		for (int i = 0; i < gamut.length; i++) {
			vystup[i] = prepocetka.LabDoXYZ(gamut[i]);
		}
		return vystup;
	}
	
	
	public double[][] vypocitajGamutMatrix(int pocetPrvkov){
		double [] hodnotyVstupov =new double[pocetPrvkov];
		
		for (int i = 0; i < hodnotyVstupov.length; i++) {
			// Builds evenly spaced steps from 0 to 1; for example, 5 steps give 0, 0.25, 0.5, 0.75
			// and 1, and 125 sample points in all.
			hodnotyVstupov[i]=(double)i/(pocetPrvkov-1);			
		}
		double[][] vystup= new double[(int) Math.pow(hodnotyVstupov.length, 3)][3];
		double[] hodnotyRGB =new double[3];
		for (int i = 0; i <hodnotyVstupov.length; i++) {
			for (int j = 0; j < hodnotyVstupov.length; j++) {
				for (int j2 = 0; j2 < hodnotyVstupov.length; j2++) {
					// Red is the most significant digit, so with 5 steps (i, j, j2) = (1, 2, 3)
					// lands at 25 + 10 + 3 = 38.
					int index=(int) (i * Math.pow(pocetPrvkov, 2)+ j*pocetPrvkov+ j2);
					hodnotyRGB[0]=hodnotyVstupov[i];
					hodnotyRGB[1]=hodnotyVstupov[j];
					hodnotyRGB[2]=hodnotyVstupov[j2];
					vystup[index]=(LinearToPCS(hodnotyRGB));
					// The scaling by 100 leaves x and y unchanged after XYZdoxyY, since it divides
					// by the sum, but the Y column keeps the factor.
					vystup[index][0]*=100;
					vystup[index][1]*=100;
					vystup[index][2]*=100;
				}
			}
		}
		return vystup;
	}
	
	/**
	 * Hlavna metoda na výpocet gamutu
	 * @param pocetPrvkov
	 * @return
	 */
	public double[][] vypocitajGamutCLUT(int pocetPrvkov,int pocetKanalov) {
		double []generovaneVstupy =new double[pocetPrvkov];
		double []hodnotyVystupov;
		double[]hodnotyVstupov=new double[pocetKanalov];
		for (int i = 0; i < generovaneVstupy.length; i++) {
			// Sample values run downward, so 3 steps give {1, 0.5, 0} and digit 0 means full
			// input.
			generovaneVstupy[generovaneVstupy.length-1-i]=(double)i/(pocetPrvkov-1);
		}
		
		int[][] vystupInt=new int[(int) Math.pow(generovaneVstupy.length, pocetKanalov)][getMatCLUT().length];
		
		int index =0;
		int koeficient=0;
		hodnotyVystupov=new double[getMatCLUT().length];
		int pocetZaznamov=(int) (Math.pow(pocetPrvkov, pocetKanalov));
		// mocninyZrn must be set before LutProces, which flattens grid indexes with it; mocninyPrv
		// splits the sample counter below.
		setMocninyZrn(nastavMocniny(getLutZrnitost() ,pocetKanalov)) ;
		setMocninyPrv(nastavMocniny(pocetPrvkov ,pocetKanalov)) ;
		for (int i = 0; i <pocetZaznamov; i++) {
			index=0;
			// Takes base-pocetPrvkov digits, most significant first. For example, with 3 steps and
			// 3 channels (place values {9, 3, 1}), i = 14 gives digits 1, 1, 2 and inputs {0.5,
			// 0.5, 0}.
			for (int j = 0; j < pocetKanalov; j++) {
				koeficient=( i-index)/getMocninyPrv()[j];
				hodnotyVstupov[j]=generovaneVstupy[koeficient];
				index += koeficient*getMocninyPrv()[j];
			}
			// The stages run input curves, CLUT interpolation, the lut matrix and then the output
			// curves. hodnotyVstupov is changed in place and fully rewritten on the next pass.
			hodnotyVstupov =LutKorekciaVstupu(hodnotyVstupov);
			hodnotyVystupov =LutProces(hodnotyVstupov);
			hodnotyVystupov = (LinearToLUT(hodnotyVystupov));
			// Each row is replaced by the 3-element array that LutKorekciaVystupu returns.
			vystupInt[i]=LutKorekciaVystupu(hodnotyVystupov);
		}
		return LutPrevedNaSpravnyFormat(vystupInt);
	}

	public int[] getMocninyZrn() {
		return mocninyZrn;
	}

	public void setMocninyZrn(int[] mocninyZrn) {
		this.mocninyZrn = mocninyZrn;
	}

	public int[] getMocninyPrv() {
		return mocninyPrv;
	}

	public void setMocninyPrv(int[] mocninyPrv) {
		this.mocninyPrv = mocninyPrv;
	}
	/**
	 * B2A types only convert when the device space is RGB. Otherwise they return zeros. A2B
	 * results are decoded per PCS, as XYZ or as Lab. Other cases leave zeros.
	 */
	private double[][] LutPrevedNaSpravnyFormat(int[][] intVystupy) {
		int  prevod;
		double [][] vystup;
		prevod =getPouzivanyPrevod();
		vystup = new double[intVystupy.length][intVystupy[0].length];
		if (prevod == TYPB2A0 || prevod ==TYPB2A1 || prevod ==TYPB2A2 || prevod ==TYPB2A3) {
			switch (getFrbnPrstrZrdn()) {
			case ColorSpace.TYPE_RGB:
				for (int i = 0; i < intVystupy.length; i++) {
					for (int j = 0; j < intVystupy[0].length; j++) {
						vystup[i][j] = PrevodTypu.prevod16do8Int(intVystupy[i][j]);
					}
				}
				break;
			default:
				break;
			}
		} else {
			switch (getFrbnPrstrPrfl()) {
			case ColorSpace.TYPE_XYZ:
				for (int i = 0; i < intVystupy.length; i++) {
					// The XYZ and Lab branches decode only the first three columns, so any further
					// columns stay 0.
					vystup[i][0] = PrevodTypu.prevodU115(intVystupy[i][0]);
					vystup[i][1] = PrevodTypu.prevodU115(intVystupy[i][1]);
					vystup[i][2] = PrevodTypu.prevodU115(intVystupy[i][2]);
				}
				break;
			case ColorSpace.TYPE_Lab:
				for (int i = 0; i < intVystupy.length; i++) {
					vystup[i][0] = PrevodTypu.prevod16DoL(intVystupy[i][0]);
					vystup[i][1] = PrevodTypu.prevod16DoAB(intVystupy[i][1]);
					vystup[i][2] = PrevodTypu.prevod16DoAB(intVystupy[i][2]);
				}
				break;
			default:
				break;
			}
		}
		
		return vystup;
	}
	private int[] LutKorekciaVystupu(double[] hodnotyVstupov) {
		double[][] input = getLutOutput();
		int pctVstpZzn =input[0].length;
		int [] output=new int[3]  ;
		// konstanta maps a 0..65535 value to a curve position. For example, with 256 entries it is
		// 257, so 25700 lands exactly on entry 100 and 25828.5 halfway between entries 100 and
		// 101.
		double konstanta =65535.0/(pctVstpZzn-1);
		double vstupneCislo;
		int index;
		double interpolacia;
		double rozdiel1;
		double rozdiel2;
		for (int j = 0; j < input.length; j++) {
			vstupneCislo =hodnotyVstupov[j]  / (konstanta);
			index = (int) vstupneCislo;
			// The result is the table entry plus linear interpolation toward the next entry; the
			// last entry has no successor and is used as it stands.
			hodnotyVstupov[j] = input[j][index];
			if (index != (pctVstpZzn-1)) {
				rozdiel1 = (input[j][index + 1] - input[j][index]);
				rozdiel2 = (vstupneCislo- index);
				interpolacia = rozdiel1 * rozdiel2;
				hodnotyVstupov[j] += interpolacia;
			}
			// Converted back to 0..65535 and truncated toward zero; hodnotyVstupov is overwritten
			// in place.
			output[j] =(int) (hodnotyVstupov[j]*65535);
		}
		return output;
	}
	
	
	private double[] LutProces(double[] hodnotyRGB) {
		double[][] clut = getMatCLUT();
		int zrnitost =getLutZrnitost();
		int pctVstp=hodnotyRGB.length;
		int indexZznInt = 0;
		double[]vystup=new double[clut.length];
		double []indexDou=new double [pctVstp];
		int []indexInt=new int [pctVstp];
		double indexZznDou = 0;
		double rozdielIndexov = 0;
		double index = 0;
		//zistim indexy vypoctu
		for (int i = 0; i < pctVstp; i++) {
			// Each coordinate is mirrored, as grid index g-1-round(v*(g-1)). Every channel but the
			// last is rounded, and only the last keeps its fraction, so interpolation runs only
			// between neighbouring flat entries along the last axis.
			index=hodnotyRGB[i] * (zrnitost -1);
			indexInt[i] = zrnitost -1 - (int) (Math.round(index));
			indexDou[i] = zrnitost -1 -index;
			indexZznInt += getMocninyZrn()[i] * indexInt[i];
			if (i == pctVstp - 1) {
				indexZznDou += getMocninyZrn()[i] * indexDou[i];
			} else {
				
				indexZznDou += getMocninyZrn()[i] * indexInt[i];
			}
		}
		// Example with 17 grid points, place values {289, 17, 1} and inputs {1, 0.5, 0.3}: the
		// first two give indexes 0 and 8, and 4.8 rounds to 5, giving index 11 with exact value
		// 11.2. The flat index is 147 with a difference of 0.2, so the result is clut[147] +
		// 0.2*(clut[148] - clut[147]). With 0.28, 4.48 gives index 12 at 11.52 and a difference of
		// -0.48, moving from clut[148] toward clut[147].
		rozdielIndexov = indexZznDou - indexZznInt;
		for (int i = 0; i < vystup.length; i++) {
			if (rozdielIndexov > 0) {
				vystup[i] = (clut[i][indexZznInt + 1] - clut[i][indexZznInt]) * rozdielIndexov + clut[i][indexZznInt];
			} else if (rozdielIndexov < 0) {
				vystup[i] = (clut[i][indexZznInt] - clut[i][indexZznInt - 1]) * rozdielIndexov + clut[i][indexZznInt];
			} else {
				vystup[i] = (clut[i][indexZznInt]);
			}
		}
		
		return vystup;
	}
	
	public double[] LutKorekciaVstupu(double[] hodnotyRGB) {
		double[][] input = getLutInput();
		int pctVstpZzn =input[0].length;
		double vstupneCislo;
		for (int j = 0; j < input.length; j++) {
			// Curves are read mirrored. For example, with 256 entries, v = 0.5 gives position
			// 127.5 and table index 128, and the result is input[128] + 0.5*(input[127] -
			// input[128]). Index 0 has no lower neighbour and is returned unblended. The array
			// passed in is overwritten and returned.
			vstupneCislo =hodnotyRGB[j] * (pctVstpZzn - 1);
			int vstCislInt = (int) vstupneCislo;
			int index = pctVstpZzn - 1 - vstCislInt;
			hodnotyRGB[j] = input[j][index];
			if (index != 0) {
				double rozdiel = (input[j][index - 1] - input[j][index]);
				double podiel = vstupneCislo - vstCislInt;
				double interpolacia = rozdiel * podiel;
				hodnotyRGB[j] += interpolacia;
			}
		}
		return hodnotyRGB;
	}
		
	public double[] LinearToPCS(double[] vstupRGB) {
		double[] linear = new double[3];
		for (int i = 0; i < linear.length; i++) {
			// Applies each channel's gamma from the field and then the colorant matrix. For
			// example, 0.5 with gamma 2.2 becomes about 0.218 before the mixing.
			linear[i] = Math.pow(vstupRGB[i], gamma[i]);
		}
		double[] vystup = new double[3];
		for (int i = 0; i < vystup.length; i++) {
			for (int j = 0; j < linear.length; j++) {
				vystup[i] += getMatLinearToPCS()[i][j] * linear[j];
			}

		}
		return vystup;
	}
	
	public double[] LinearToLUT(double[] vstupRGB) {
		
		// A plain 3x3 multiply by the matrix from bytes 12 to 47 of the lut tag; it writes into a
		// new array and leaves the input untouched.
		double[][] matica = getMatLUTInOut();
		double[] vystup = new double[3];
		for (int i = 0; i < vystup.length; i++) {
			for (int j = 0; j < vstupRGB.length; j++) {
				vystup[i] += matica[i][j] * vstupRGB[j];
			}
		}
		return vystup;
	}
	
	public double[][] getMatLUTInOut() {
		return matLUTInOut;
	}

	public void setMatLUTInOut(double[][] matLUTInOut) {
		this.matLUTInOut = matLUTInOut;
	}

	public double[][] getLutInput() {
		return lutInput;
	}

	public void setLutInput(double[][] lutInput) {
		this.lutInput = lutInput;
	}

	public double[][] getLutOutput() {
		return lutOutput;
	}

	public void setLutOutput(double[][] lutOutput) {
		this.lutOutput = lutOutput;
	}

	public ICC_Profile getProfil() {
		return profil;
	}

	public void setProfil(ICC_Profile profil) {
		this.profil = profil;
	}

	public byte[] getGmt() {
		return gmt;
	}

	public void setGmt(byte[] gmt) {
		this.gmt = gmt;
	}

	public double[][] getGamut() {
		return gamut;
	}

	/**
	 * Stores the outline computed by setGamut(int, int), which is null when neither route applied.
	 */
	public void setGamut(double[][] gamut) {
		this.gamut = gamut;
	}

	public double[][] getPodkova() {
		return podkova;
	}

	public void setPodkova(double[][] podkova) {
		this.podkova = podkova;
	}

	public byte[] getbTRC() {
		return bTRC;
	}

	public void setbTRC(byte[] bTRC) {
		this.bTRC = bTRC;
	}

	public byte[] getgTRC() {
		return gTRC;
	}

	public void setgTRC(byte[] gTRC) {
		this.gTRC = gTRC;
	}

	public byte[] getrTRC() {
		return rTRC;
	}

	public void setrTRC(byte[] rTRC) {
		this.rTRC = rTRC;
	}

	public byte[] getrMatrix() {
		return rMatrix;
	}

	public void setrMatrix(byte[] rMatrix) {
		this.rMatrix = rMatrix;
	}

	public byte[] getgMatrix() {
		return gMatrix;
	}

	public void setgMatrix(byte[] gMatrix) {
		this.gMatrix = gMatrix;
	}

	public byte[] getbMatrix() {
		return bMatrix;
	}

	public void setbMatrix(byte[] bMatrix) {
		this.bMatrix = bMatrix;
	}

	public byte[] getChad() {
		return chad;
	}

	public void setChad(byte[] chad) {
		this.chad = chad;
	}

	public byte[] getByteBielyBod() {
		return byteBielyBod;
	}

	public void setByteBielyBod(byte[] byteBielyBod) {
		this.byteBielyBod = byteBielyBod;
	}

	public byte[] getA2B0() {
		return A2B0;
	}

	public void setA2B0(byte[] a2b0) {
		A2B0 = a2b0;
	}

	public byte[] getA2B1() {
		return A2B1;
	}

	public void setA2B1(byte[] a2b1) {
		A2B1 = a2b1;
	}

	public byte[] getA2B2() {
		return A2B2;
	}

	public void setA2B2(byte[] a2b2) {
		A2B2 = a2b2;
	}

	public byte[] getB2A0() {
		return B2A0;
	}

	public void setB2A0(byte[] b2a0) {
		B2A0 = b2a0;
	}

	public byte[] getB2A1() {
		return B2A1;
	}

	public void setB2A1(byte[] b2a1) {
		B2A1 = b2a1;
	}

	public byte[] getB2A2() {
		return B2A2;
	}

	public void setB2A2(byte[] b2a2) {
		B2A2 = b2a2;
	}

	public ByteBuffer getBuffer() {
		return buffer;
	}

	public void setBuffer(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	/**
	 * Returns the live array, which ziskajGammaHodnotu relies on to update a single channel.
	 */
	public double[] getGamma() {
		return gamma;
	}

	public void setGamma(double[] gamma) {
		this.gamma = gamma;
	}

	public double[] getBielyBod() {
		return bielyBod;
	}

	public void setBielyBod(double[] bielyBod) {
		this.bielyBod = bielyBod;
	}

	public int getTypProfilu() {
		return typProfilu;
	}

	public void setTypProfilu(int typProfilu) {
		this.typProfilu = typProfilu;
	}
	
	public double[][] getMatLinearToPCS() {
		return matLinearToPCS;
	}

	public void setMatLinearToPCS(double[][] matLinearToPCS) {
		this.matLinearToPCS = matLinearToPCS;
	}

	/**
	 * setGamut and zistiTypASpracuj read indexes 1, 3 and 4, so a replacement array needs at least
	 * five entries.
	 */
	public int[] getMetodaPrevodu() {
		return metodaPrevodu;
	}

	public void setMetodaPrevodu(int[] metodaPrevodu) {
		this.metodaPrevodu = metodaPrevodu;
	}

	public int getLutPctVstp() {
		return lutPctVstp;
	}

	public void setLutPctVstp(int lutPctVstp) {
		this.lutPctVstp = lutPctVstp;
	}

	public int getLutPctVystp() {
		return lutPctVystp;
	}

	public void setLutPctVystp(int lutPctVystp) {
		this.lutPctVystp = lutPctVystp;
	}

	public int getPouzivanyPrevod() {
		return pouzivanyPrevod;
	}

	public void setPouzivanyPrevod(int pouzivanyPrevod) {
		this.pouzivanyPrevod = pouzivanyPrevod;
	}
	/**
	 * The field is static, so changing it changes the code for every instance.
	 */
	public static int getTYPA2B0() {
		return TYPA2B0;
	}

	public static void setTYPA2B0(int tYPA2B0) {
		TYPA2B0 = tYPA2B0;
	}

	public static int getTYPA2B1() {
		return TYPA2B1;
	}

	public static void setTYPA2B1(int tYPA2B1) {
		TYPA2B1 = tYPA2B1;
	}

	public static int getTYPA2B2() {
		return TYPA2B2;
	}

	public static void setTYPA2B2(int tYPA2B2) {
		TYPA2B2 = tYPA2B2;
	}
	public static int getTYPA2B3() {
		return TYPA2B3;
	}

	public static void setTYPA2B3(int tYPA2B3) {
		TYPA2B3 = tYPA2B3;
	}
	public static int getTYPB2A0() {
		return TYPB2A0;
	}

	public static void setTYPB2A0(int tYPB2A0) {
		TYPB2A0 = tYPB2A0;
	}

	public static int getTYPB2A1() {
		return TYPB2A1;
	}

	public static void setTYPB2A1(int tYPB2A1) {
		TYPB2A1 = tYPB2A1;
	}

	public static int getTYPB2A2() {
		return TYPB2A2;
	}

	public static void setTYPB2A2(int tYPB2A2) {
		TYPB2A2 = tYPB2A2;
	}
	public static int getTYPB2A3() {
		return TYPB2A3;
	}

	public static void setTYPB2A3(int tYPB2A3) {
		TYPB2A3 = tYPB2A3;
	}

	public int getFrbnPrstrZrdn() {
		return frbnPrstrZrdn;
	}

	public void setFrbnPrstrZrdn(int frbnPrstrZrdn) {
		this.frbnPrstrZrdn = frbnPrstrZrdn;
	}
	public double[][] getPozorovatel() {
		return pozorovatel;
	}

	public void setPozorovatel(double[][] pozorovatel) {
		this.pozorovatel = pozorovatel;
	}

	public int getLutZrnitost() {
		return lutZrnitost;
	}

	public void setLutZrnitost(int lutZrnitost) {
		this.lutZrnitost = lutZrnitost;
	}

	/**
	 * Returns the stored array itself, so callers share the same data that LutProces reads.
	 */
	public double[][] getMatCLUT() {
		return matCLUT;
	}

	public void setMatCLUT(double[][] matCLUT) {
		this.matCLUT = matCLUT;
	}

	public double[][] getMatChad() {
		return matChad;
	}

	public void setMatChad(double[][] matChad) {
		this.matChad = matChad;
	}

	public double[][] getMatChadInv() {
		return matChadInv;
	}

	/**
	 * Replacing this changes what ziskajAbsZPerc applies; its initial value is the identity.
	 */
	public void setMatChadInv(double[][] matChadInv) {
		this.matChadInv = matChadInv;
	}
	public int getFrbnPrstrPrfl() {
		return frbnPrstrPrfl;
	}
	public void setFrbnPrstrPrfl(int frbnPrstrPrfl) {
		this.frbnPrstrPrfl = frbnPrstrPrfl;
	}

	public int getZvlnSpsbVkrsln() {
		return zvlnSpsbVkrsln;
	}

	public void setZvlnSpsbVkrsln(int zvlnSpsbVkrsln) {
		this.zvlnSpsbVkrsln = zvlnSpsbVkrsln;
	}

	public int getPctKnlvZrdn() {
		return pctKnlvZrdn;
	}
	public  static int getTYPMATRIX() {
		return TYPMATRIX;
	}
	public static void setTYPMATRIX(int tYPMATRIX) {
		TYPMATRIX = tYPMATRIX;
	}
	/**
	 * Este metoda ktora vycisti body obvodu aby pre kazdy uhol bol len jeden bod do vizualizacie
	 * @param xyZdoxyY
	 * @return
	 */
		public double[][] ziskajObvod (double[][] xyZdoxyY, double koeficientBodov) {
		// pocet is the number of angular sectors, three per unit of koeficientBodov, truncated.
		int pocet=(int)(3*koeficientBodov);
	   	double [][] zoradeneBody =new double[xyZdoxyY.length][4];
	   	double[][]vystup=new double[pocet][2];
	   	// Angles are measured around the fixed point (0.35, 0.35).
	   	double[]stred = { 0.35d, 0.35d };
	   	//Vypocitam uhol v rozshlasenom radiane 4=2pi
	   	for (int i = 0; i < xyZdoxyY.length; i++) {
	       	double x = xyZdoxyY[i][0] - stred[0];
	       	double y = xyZdoxyY[i][1] - stred[1];
	      double velkost = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
	      // Gives a pseudo-angle from 0 to 4 for a full turn without trigonometry. Above the
	      // centre it is x/r + 1, running from 0 at the left through 1 straight up to 2 at the
	      // right. Below it is 4 minus that, so straight down is 3 and the left side is 4. The
	      // value grows clockwise and follows the true angle monotonically.
	      double uhol = x / velkost;
	       	uhol = uhol + 1;
	      if (y < 0)
	       		uhol =  4 - uhol;
	      	// Each row keeps the angle, the distance and the absolute x and y, so sorting leaves
	      	// the input array untouched.
	      	zoradeneBody[i][0] = uhol;
	      	zoradeneBody[i][1] = velkost;
	       zoradeneBody[i][2] = x+stred[0];
	       zoradeneBody[i][3] = y+stred[1];
	  	}
	   	Arrays.sort(zoradeneBody, new Comparator<double[]>() {
	         	@Override
	      public int compare(double[] o1, double[] o2) {
	          return Double.valueOf(o1[0]).compareTo(o2[0]);
	       	}
	   	});
	   	// The sorted points are split into pocet equal runs, and the remainder left by integer
	   	// division is never examined. For example, 125 points and koeficientBodov 10 give 30
	   	// sectors of 4, covering 120 points.
	   	int sektor = xyZdoxyY.length / pocet;
	   	// Najdem najvacsi polomer v kazdom sektore a ulozim jeho x a y
	   	// hodnoty.
	   	double najVelkost;
	   	for (int i = 0; i < pocet; i++) {
	  		najVelkost = 0;
	      for (int j = 0; j < sektor; j++) {
	        // Keeps the farthest point's absolute coordinates; because of >=, a later point at an
	        // equal distance replaces an earlier one.
	        if (zoradeneBody[i * sektor + j][1] >= najVelkost) {
	           	vystup[i][0] = zoradeneBody[i * sektor + j][2];
	           	vystup[i][1] = zoradeneBody[i * sektor + j][3];
	           	najVelkost =zoradeneBody[i * sektor + j][1];
	          }
	      }
	   	}
	   	return vystup;
	   }
}

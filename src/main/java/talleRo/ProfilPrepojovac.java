package talleRo;

import torvivel.PoloveOperacie;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Trieda, ktora poskytuje metody na porovnanie a skladanie gamutov
 */
public class ProfilPrepojovac {
	ProfilProcesor profilMajor;
	ProfilProcesor profilMinor;
	double[][] gamutMajor;
	double[][] gamutMinor;
	double[][] gamutVysledok;
	int zrnitostUhlu;
	int zrnitostFarby;

/**
 * Vypocita gamut profilu pomocu zrnitosti bodov a zadanej metody.
 * @param profil profil udavajuci metodu prevodu
 * @return gamut  profilu
 */
	private double[][] vypocitajGamut(ProfilProcesor profil) {
		double[][] gamutTemp = null;
		// Index 1 set to 1 selects the CLUT path and index 3 the matrix path; CLUT is tried first.
		if (profil.getMetodaPrevodu()[1] == 1) {
			gamutTemp = profil.vypocitajGamutCLUT(getZrnitostFarby(), profil.getPctKnlvZrdn());
			gamutTemp = profil.prepocetLabDoXYZ(gamutTemp);
			// The absolute conversion must be done in XYZ, before the switch to xyY.
			if (profil.getPouzivanyPrevod() == ProfilProcesor.getTYPA2B3()) gamutTemp = profil.ziskajAbsZPerc(gamutTemp);
			gamutTemp = profil.XYZdoxyY(gamutTemp);
		} else if (profil.getMetodaPrevodu()[3] == 1) {
			gamutTemp = profil.vypocitajGamutMatrix(getZrnitostFarby());
			if (profil.getPouzivanyPrevod() == ProfilProcesor.getTYPA2B3()) gamutTemp = profil.ziskajAbsZPerc(gamutTemp);
			gamutTemp = profil.XYZdoxyY(gamutTemp);
		}
		return gamutTemp;

	}

	/**
	 *Metoda na setnutie gamutov pre dva profily. Vstupne parametre v podstate urcuju pocet farieb v gamute
	 * @param pocetPrvkov  Ako hustu farieb chcem
	 * @param zrnitostUhlu rozdelenie gamutu podla uhlu v
	 *                    sferickych suradniciach od stredu bieleho bodu chromaticity
	 */

	public void setGamutProfilov(int pocetPrvkov, int zrnitostUhlu) {
		// The granularities must be set first, because vypocitajGamut and the later methods read them.
		setZrnitostFarby(pocetPrvkov);
		setZrnitostUhlu(zrnitostUhlu);
		gamutMajor = vypocitajGamut(profilMajor);
		gamutMinor = vypocitajGamut(profilMinor);

	}
/**
 * Metoda zoradi vstupny gamut podla uhla od stredu bieleho bodu chromaticity v rovine xy.
 * Uhly su pocitane cez pomer suradnice x a vzdialenosti od stredu.
 * @param gamut Vstupny gamut farieb
 * @return  pole s rovnakym poctom prvkov ako na vstupe, kazdy prvok ma 6 hodnot vo formate
 * :  x y z, uhol xy, uhol xz, vzdialenost od stredu
 */

	public double[][] zoradPodlaUhlu(double[][] gamut) {
		int pocetZaznamov = gamut.length;
		double[][] tempGamut = new double[pocetZaznamov][6];
		double[] sedyBod = new double[]{0.35, 0.35,25};
		double uhol = 0;
		double x, y, Y, velkost;
		for (int i = 0; i < pocetZaznamov; i++) {
			tempGamut[i][0] = gamut[i][0];
			tempGamut[i][1] = gamut[i][1];
			tempGamut[i][2] = gamut[i][2];
			//Uhol xy
			 x = gamut[i][0] - sedyBod[0];
			 y = gamut[i][1] - sedyBod[1];
			 Y = gamut[i][2] - sedyBod[2];
			velkost = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
			// This is a pseudo-angle rather than a true angle: points with y >= 0 get 0..2 (x from
			// +1 to -1) and points with y < 0 get 2..4, so sorting by it walks once around the
			// center. A point exactly on the center gives 0/0 = NaN, and Double.compareTo sorts
			// NaN last.
			uhol = x / velkost;     // -1az 1
			uhol = uhol + 1;       //0az 2
			if (y < 0) {
				uhol = 4 - uhol;
			}
			tempGamut[i][3] = uhol;
			//Uhol xz
			velkost = Math.sqrt(Math.pow(x, 2) + Math.pow(Y, 2));
			// The xz angle runs from 0 to 1 above the center's Y and from 1 to 2 below it.
			uhol = Math.abs(x) / velkost;    // 0 az 1
			if (Y < 0) {
				uhol = 2 - uhol;
			}
			//vzdialenost od stredu
			velkost = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(Y, 2));

			tempGamut[i][4] = uhol;         //  0 az 2
			tempGamut[i][5] = velkost;

		}
		Arrays.sort(tempGamut, new Comparator<double[]>() {
			@Override
			public int compare(double[] o1, double[] o2) {
				// The sort is by the xy pseudo-angle only, and najdiNajvacsie expects its input in
				// this order.
				return ((Double) o1[3]).compareTo(o2[3]);
			}
		});
			return tempGamut;
	}

	/**
	 *
	 * Rozdeli zoradeny gamut na 2 * zrnitostUhlu usekov podla uhla xy.
	 * Kazdy usek zoradi podla uhla xz a rozdeli na zrnitostUhlu casti.
	 * Z kazdej casti vyberie bod s najvacsou vzdialenostou od stredu.
	 * @param tempGamut zoradeny gamut
	 * @return  najvzdialenejsie body gamutu
	 */
	public double[][] najdiNajvacsie(double[][] tempGamut) {
		int pocetZaznamov = tempGamut.length;
		// The output has 2*zrnitostUhlu xy slices of zrnitostUhlu xz parts each. For example, 1000
		// records with zrnitostUhlu 10 give slices of 50 records, parts of 5, and 200 output
		// points.
		double[][] Vystup = new double[getZrnitostUhlu() * 2 * getZrnitostUhlu()][6];
		double velkostHorizontalna = pocetZaznamov / (2.0d * getZrnitostUhlu());
		double velkostVertikalna =  (int) velkostHorizontalna/(double) getZrnitostUhlu();
		// Slice sizes are truncated to int and parts are cut from the truncated slice, so trailing
		// records that do not fill a whole slice or part are never looked at.
		double[][] malyVystup = new double[(int)velkostHorizontalna][6];
		for (int i = 0; i < 2 * getZrnitostUhlu(); i++) {
				malyVystup = PoloveOperacie.vyberPrvky(tempGamut, (int)(i * velkostHorizontalna), (int) velkostHorizontalna);
			Arrays.sort(malyVystup, new Comparator<double[]>() {
				@Override
				public int compare(double[] o1, double[] o2) {
					return ((Double) o1[4]).compareTo(o2[4]);
				}
			});
			for (int j = 0; j < getZrnitostUhlu(); j++) {
				// The first record of a part is the starting candidate, and a strictly larger
				// distance (index 5) replaces it.
				Vystup[i * getZrnitostUhlu() + j] = malyVystup[(int) (j * velkostVertikalna)];

				for (int j2 = 0; j2 < (int) velkostVertikalna; j2++) {
					if (malyVystup[(int) (j2 + j * velkostVertikalna)][5] > Vystup[i * getZrnitostUhlu() + j][5])
						Vystup[i * getZrnitostUhlu() + j] = malyVystup[(int) (j2 + j * (velkostVertikalna))];
				}
			}

		}
		return Vystup;
	}


	/**
	 * Zrovnanie gamutov
	 * @param Typ Typ zrovnania: 0 zmensi body podla najmensieho pomeru vzdialenosti,
	 *            inak sa v kazdej osi vyberie hodnota blizsia k sedemu bodu
	 */
	public void zrovnajGamuty(int Typ) {

		double[][] vystup = new double[getGamutMajor().length][3];
		double pomer = 1;
		double pomerTemp = 0;
		double[] kolega = new double[getGamutMajor()[0].length];
		double[] sedyBod = new double[]{0.35, 0.35, 50};

		for (int i = 0; i < vystup.length; i++) {
			// Each point of the major gamut is paired with a point of the minor gamut found by its
			// xy and xz angles (indexes 3 and 4).
			kolega = PoloveOperacie.najdiSiKolegu(getGamutMinor(), getGamutMajor()[i][3], getGamutMajor()[i][4], i, getZrnitostUhlu());

			if (Typ == 0) {
				// Keeps the smallest major/minor distance ratio seen; it starts at 1, so the
				// result never exceeds 1.
				pomerTemp = getGamutMajor()[i][5] / kolega[5];
				if (pomerTemp < pomer) {
					pomer = pomerTemp;
				}
				// Each partner is kept, to be scaled by the final ratio below.
				System.arraycopy(kolega, 0, vystup[i], 0, 3);
			} else {
				double rozdielx1, rozdielx2, rozdiely1, rozdiely2, rozdielY1, rozdielY2;
				rozdielx1 = Math.abs(sedyBod[0] - getGamutMajor()[i][0]);
				rozdielx2 = Math.abs(sedyBod[0] - kolega[0]);
				rozdiely1 = Math.abs(sedyBod[1] - getGamutMajor()[i][1]);
				rozdiely2 = Math.abs(sedyBod[1] - kolega[1]);
				rozdielY1 = Math.abs(sedyBod[2] - getGamutMajor()[i][2]);
				rozdielY2 = Math.abs(sedyBod[2] - kolega[2]);
				// In each axis, the coordinate closer to the gray point is taken, and a tie takes
				// the minor gamut's value.
				if (rozdielx1 >= rozdielx2) vystup[i][0] = kolega[0];
				else vystup[i][0] = getGamutMajor()[i][0];
				if (rozdiely1 >= rozdiely2) vystup[i][1] = kolega[1];
				else vystup[i][1] = getGamutMajor()[i][1];
				if (rozdielY1 >= rozdielY2) vystup[i][2] = kolega[2];
				else vystup[i][2] = getGamutMajor()[i][2];
			}
		}
		if (Typ == 0) {
			for (int i = 0; i < vystup.length; i++) {
				vystup[i][0] = vystup[i][0] * pomer;
				vystup[i][1] = vystup[i][1] * pomer;
				vystup[i][2] = vystup[i][2] * pomer;
			}
		}
		setGamutVysledok(ziskajObvod(vystup, getZrnitostUhlu()));
	}

	/**
	 * Ziska okraj farebneho priestoru z vstupu
	 * @param xyZdoxyY gamut
	 * @param koeficientBodov  pocet vystupnych bodov obvodu
	 * @return  body xy obvodu
	 */
	public double[][] ziskajObvod(double[][] xyZdoxyY, double koeficientBodov) {
		// koeficientBodov is truncated to an int count of perimeter points.
		int pocet = (int) koeficientBodov;
		double najVelkost = 0;

		double[][] zoradeneBody = new double[xyZdoxyY.length][4];
		double[][] vystup = new double[pocet][2];
		double[] stred = new double[]{0.35,0.35};
		for (int i = 0; i < xyZdoxyY.length; i++) {
			double x = xyZdoxyY[i][0] - stred[0];
			double y = xyZdoxyY[i][1] - stred[1];

			double velkost = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
			double uhol = x / velkost;
			uhol = uhol + 1;
			// Uses the same 0..4 pseudo-angle as zoradPodlaUhlu, so that sorting goes around the
			// center.
			if (y < 0) uhol = 4 - uhol;
			zoradeneBody[i][0] = uhol;
			zoradeneBody[i][1] = velkost;
			zoradeneBody[i][2] = x + stred[0];
			zoradeneBody[i][3] = y + stred[1];

		}
		Arrays.sort(zoradeneBody, new Comparator<double[]>() {
			@Override
			public int compare(double[] o1, double[] o2) {
				return ((Double) o1[0]).compareTo(o2[0]);
			}
		});

		// Integer division: for example, 205 points with pocet 20 give sectors of 10, and the last
		// 5 points are ignored.
		int sektor = xyZdoxyY.length / pocet;
		for (int i = 0; i < pocet; i++) {
			najVelkost = 0;
			for (int j = 0; j < sektor; j++) {
				// Uses >=, so among equal distances the later point in angle order wins.
				if (zoradeneBody[i * sektor + j][1] >= najVelkost) {
					vystup[i][0] = zoradeneBody[i * sektor + j][2];
					vystup[i][1] = zoradeneBody[i * sektor + j][3];
					najVelkost = zoradeneBody[i * sektor + j][1];
				}

			}
		}
		return vystup;
	}

	public ProfilProcesor getProfilMajor() {
		return profilMajor;
	}

	public void setProfilMajor(ProfilProcesor profilMajor) {
		this.profilMajor = profilMajor;

	}

	public ProfilProcesor getProfilMinor() {
		return profilMinor;
	}

	public void setProfilMinor(ProfilProcesor profilMinor) {
		this.profilMinor = profilMinor;

	}

	public double[][] getGamutMajor() {
		return gamutMajor;
	}

	public void setGamutMajor(double[][] gamutMajor) {
		this.gamutMajor = gamutMajor;
	}

	public double[][] getGamutMinor() {
		return gamutMinor;
	}

	public void setGamutMinor(double[][] gamutMinor) {
		this.gamutMinor = gamutMinor;
	}

	public int getZrnitostUhlu() {
		return zrnitostUhlu;
	}

	public void setZrnitostUhlu(int zrnitostUhlu) {
		this.zrnitostUhlu = zrnitostUhlu;
	}

	public int getZrnitostFarby() {
		return zrnitostFarby;
	}

	public void setZrnitostFarby(int zrnitostFarby) {
		this.zrnitostFarby = zrnitostFarby;
	}

	public double[][] getGamutVysledok() {
		return gamutVysledok;
	}

	public void setGamutVysledok(double[][] gamutVysledok) {
		this.gamutVysledok = gamutVysledok;
	}
}

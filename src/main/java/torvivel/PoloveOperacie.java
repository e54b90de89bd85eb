/*
 * Static helpers for tables stored as double[row][column], where column 0 holds a sampling key
 * (the value normalizujPodla560 compares with 560) and the further columns hold values. Tables are
 * merged by key range with vypocitajPrienikPodlaLambda, multiplied column by column, summed,
 * normalised, scaled to integer pixels for drawing, and searched for nearest rows. No method keeps
 * state. Each takes arrays and returns a new array or value, though vyberPrvky and najdiSiKolegu
 * return rows that are the input's own row arrays.
 */
package torvivel;

import Jama.Matrix;

public class PoloveOperacie {



		/**
		 * Builds a matrix with the same rows and one column per entry of indexy, in that order; an
		 * index may repeat.
		 */
		public static double[][] vyberStlpce(double[][] vstupnaMatica, int[] indexy)		{	
			
			double[][] vektor = new double[vstupnaMatica.length][indexy.length];
			for (int i = 0; i < indexy.length; i++) {
				for (int j = 0; j < vstupnaMatica.length; j++) {
					vektor[j][i] = vstupnaMatica[j][indexy[i]];
				}
			}
			
			return vektor;
		}
		
		/**
		 * Merges two tables keyed by column 0 over the key range both cover. Each step is taken
		 * from the first two key values and truncated to int, and rows outside the shared range
		 * are skipped at either end. The output has the first table's columns followed by the
		 * second table's value columns, with its key column dropped.
		 */
		public static double[][] vypocitajPrienikPodlaLambda(double[][] vstupJedna, double[][] vstupDva) {
				
			int krokJedna 		= (int) (vstupJedna[1][0] - vstupJedna[0][0]),
				krokDva			= (int) (vstupDva[1][0] - vstupDva[0][0]),
				rozdielZoZaciatku	= (int) (vstupJedna[0][0] - vstupDva[0][0]),
				rozdielZKonca		= (int) (vstupJedna[vstupJedna.length-1][0] - vstupDva[vstupDva.length-1][0]),
				posunJednaZZ		= 0,
				posunJednaZK		= 0,
				posunDvaZZ		= 0,
				posunDvaZK		= 0;
			
			// Example: table one starts at key 380 and table two at 360 with step 10; the
			// difference of 20 skips 20/10 = 2 rows at the start of table two.
			if(rozdielZoZaciatku > 0 )
			posunDvaZZ = rozdielZoZaciatku/krokDva;
			else if(rozdielZoZaciatku < 0)
			posunJednaZZ= -(rozdielZoZaciatku/krokJedna);
			
			// End skips only shorten the usable length; they never shift the start index. A
			// positive end difference means table one runs further, so its tail is cut.
			if(rozdielZKonca > 0) 
			posunJednaZK = rozdielZKonca/krokJedna;
			else if(rozdielZKonca < 0)
			posunDvaZK 	= -1*(rozdielZKonca/krokDva);
			
			int dlzka;
			int dlzkaJedna = vstupJedna.length - posunJednaZK - posunJednaZZ, 
				dlzkaDva = vstupDva.length - posunDvaZK - posunDvaZZ; 
				
			// The smaller remaining row count sets the number of output rows.
			if(dlzkaJedna < dlzkaDva)
				dlzka = dlzkaJedna;
			else
				dlzka = dlzkaDva;
			
			int sirka = vstupJedna[0].length + vstupDva[0].length - 1;
			double[][] vystup = new double[dlzka][sirka];
			
			// With equal steps, both tables are walked one row at a time. Otherwise each stride
			// becomes the other table's step divided by 5: with steps 5 and 10, table one advances
			// 2 rows and table two 1 row per output row, so both land on the same key every 10.
			if (krokJedna == krokDva) {
				krokDva = 1;
				krokJedna = 1;
			}
			else {						
				int buffer = krokJedna;
				krokJedna = krokDva/5;
				krokDva = buffer/5;
			}
			
			for(int i = 0; i<dlzka;i++) {
				for(int j = 0; j<vstupJedna[0].length; j++) {
					vystup[i][j] = vstupJedna[i*krokJedna+posunJednaZZ][j];
				}
				for(int j = 0; j<vstupDva[0].length-1; j++) {
					
					// The j + 1 skips the second table's key column.
					vystup[i][j+vstupJedna[0].length] = vstupDva[i*krokDva+posunDvaZZ][j+1];
				}
			}
			return vystup;
		}
		
		/**
		 * Keeps column 0 and, for each listed index, writes the product of column indexNasobeneho
		 * and that column; the result has indexyNasobiaceho.length + 1 columns.
		 */
		public static double[][] nasobeniePrvkovZoZachovanim(double[][] vstup,int indexNasobeneho, int[] indexyNasobiaceho) {
			
			double[][] maticaVysledkov = new double[vstup.length][indexyNasobiaceho.length +1];
			for (int i = 0; i < maticaVysledkov.length; i++) {
				maticaVysledkov[i][0] = vstup[i][0];
				
				for (int j = 0; j < indexyNasobiaceho.length; j++) {
					maticaVysledkov[i][(j+1)] = vstup[i][indexNasobeneho] * vstup[i][indexyNasobiaceho[j]];
				}
			}
			return maticaVysledkov;
		}
		
		/**
		 * Two-column form: the key, then the product of the two named columns.
		 */
		public static double[][] nasobeniePrvkovZoZachovanim(double[][] vstup,int indexJedna,int indexDva) {
			
			double[][] maticaVysledkov = new double[vstup.length][2];
			for (int i = 0; i < maticaVysledkov.length; i++) {
				maticaVysledkov[i][0] = vstup[i][0];

				maticaVysledkov[i][1] = vstup[i][indexJedna] * vstup[i][indexDva];
			}
			return maticaVysledkov;
		}
		
		/**
		 * Column totals over all rows. With okremPrveho the key column is left out, so result
		 * index 0 holds the total of input column 1. Reads matica[0], so a table without rows
		 * throws.
		 */
		public static double[] sumaPrvkov(double[][] matica, boolean okremPrveho) {
			double[] vysledok;

			if(okremPrveho)
			{
				vysledok = new double[matica[0].length - 1];
			
				for (int i = 0; i < matica.length; i++)
				{
					for (int j = 0; j < vysledok.length; j++)
					{
						vysledok[j] += matica[i][j+1];
					}
				}
				return vysledok;
			}
			else
			{
				vysledok = new double[matica[0].length];
				for (int i = 0; i < matica.length; i++)
				{
					for (int j = 0; j < vysledok.length; j++)
					{
						vysledok[j] += matica[i][j];
					}
				}
				return vysledok;
			}
		}
		
		/**
		 * Indices of the last three columns, in order; needs at least three columns.
		 */
		public static int[] posledneTri(double[][] vstup) {
			int[] vystup = {vstup[0].length-3, vstup[0].length-2, vstup[0].length-1};
			return vystup;
		}
		
		/**
		 * Column 0 is cast to int as it is; other columns are scaled by rozmer first. The cast
		 * truncates toward zero, so 0.738 * 100 becomes 73.
		 */
		public static int[][] prevodDoIntPola(double[][] vstup, int rozmer) {
			
			int[][] pole = new int[vstup.length][vstup[0].length];
			for(int i = 0; i<vstup.length;i++) {
				pole[i][0] = (int)vstup[i][0];
				for(int j = 1; j<vstup[0].length; j++) {
					pole[i][j] = (int)(rozmer*vstup[i][j]);
				}
			}
			return pole;
		}
		
		/**
		 * Each selected column j is scaled by its own factor norma[j], so norma needs at least as
		 * many entries as indexy. Example: 0.7347 * 400 = 293.88 gives pixel 293.
		 */
		public static int[][] prevodDoIntPola(double[][] vstup, int[] norma, int[] indexy) {
			
			int[][] pole = new int[vstup.length][indexy.length];
			for(int i = 0; i<vstup.length;i++) {
				for(int j = 0; j<indexy.length; j++) {
					pole[i][j] = (int)(norma[j]*vstup[i][indexy[j]]);
				}
			}
			return pole;
		}
		
		/**
		 * Divides every value column by column 1 of the row whose key is exactly 560. If several
		 * rows match, the last one wins; if none does, the divisor stays 0 and the doubles become
		 * infinite or NaN.
		 */
		public static double[][] normalizujPodla560(double[][] vstup) {
			double[][] vystup = new double[vstup.length][vstup[0].length];
			double normalizacnaKonstanta = 0;
			
			for (int i = 0; i < vystup.length; i++)
			{
				if(vstup[i][0]==560)
				normalizacnaKonstanta = vstup[i][1];
			}
			
			for (int i = 0; i < vystup.length; i++)
			{
				vystup[i][0] = vstup[i][0];
				
				for (int j = 1; j < vystup[0].length; j++)
				{
					vystup[i][j] = vstup[i][j]/normalizacnaKonstanta;
				}	
			}
			return vystup;
		}
		
		/**
		 * Largest value outside column 0, never below 0, rounded up to a multiple of 0.2 for an
		 * axis: 1.73 becomes 8.65, then ceil gives 9, then 1.8.
		 */
		public static double zistiMaxHodnotuPreGraf(double[][] vstup) {
			
			double vystup = 0;
			for(int i = 0; i < vstup.length; i++) {
				for ( int j = 1; j < vstup[0].length; j++){
					if(vystup < vstup[i][j])
						vystup = vstup[i][j];
				}
			}
			vystup *= 5.0;
			vystup = Math.ceil(vystup);
			vystup /= 5.0;
			return vystup;
		}
		
		/**
		 * Uses Jama's inverse and returns a plain array copy of the result.
		 */
		public static double[][] vypocitajInverznuMaticu(double[][] vstup) {
			
			Matrix a = new Matrix(vstup);
			Matrix b = a.inverse();
			return b.getArrayCopy();
		}
		
		/**
		 * Multiplies only when the matrix has as many columns as the vector has entries; otherwise
		 * it returns null. The result has one entry per vector element, filled row by row, so the
		 * matrix must not have more rows than columns.
		 */
		public static double[] vektorXMat(double[][] matica, double[] vektor) {
			if(matica[0].length==vektor.length) {
				double[] vystup = new double[vektor.length];
				for (int i = 0; i < matica.length; i++) {
					for (int j = 0; j < matica[0].length; j++) {
						vystup[i] += matica[i][j]*vektor[j];
					}
				}
				return vystup;
			}
			return null;
		}
		
		/**
		 * Counts entries exactly equal to 1.
		 */
		public static int spocitajJednicky(int[] moznosti) {
			int pocet = 0;
			for(int i = 0; i< moznosti.length; i++)
				if(moznosti[i]==1)
					pocet++;
			return pocet;
		}
		
		/**
		 * Copies row references, not values: the returned rows are the input's own rows, so
		 * writing to them changes vstup. Throws if prvyIndex + pocet passes the end.
		 */
		public static double[][] vyberPrvky(double[][] vstup, int prvyIndex, int pocet) {
			double[][] vysledok = new double[pocet][vstup[0].length];
			for (int i = 0; i < vysledok.length; i++) {
				
				vysledok[i] = vstup[i+prvyIndex];
			}
			return vysledok;
		}
		
		/**
		 * Looks for the row whose columns 3 and 4 both lie within prah of the two targets. A row
		 * replaces the current best only if both of its differences are smaller, and the starting
		 * best of 20 rejects any difference of 20 or more.
		 */
		public static double[] najdiSiKolegu(double[][] obsahHladania,
				double prvokJedna, double prvokDva, int zaloha, int zrnitost) {
			
			// 2.0/zrnitost is floating division: zrnitost 100 gives 0.02, and each halving on
			// retry doubles it (50 gives 0.04); at zrnitost 0 it is positive infinity.
			double prah = 2.0/zrnitost,
					rozdielJedna=0,
					rozdielDva=0,
					najJedna=20,
					najDva=20;
			// Starts as a zero row of the input's width; the retry below treats zeros in its first
			// three columns as no match.
			double[] vysledok = new double[obsahHladania[0].length];
			
			for(int i=0; i<obsahHladania.length; i++){
				
				rozdielJedna = Math.abs(obsahHladania[i][3]-prvokJedna);
				rozdielDva = Math.abs(obsahHladania[i][4]-prvokDva);
				
				if(prah>=rozdielJedna && prah>=rozdielDva)
					if(najJedna>rozdielJedna && najDva>rozdielDva)
					{
						vysledok = obsahHladania[i];
						najJedna = rozdielJedna;
						najDva = rozdielDva;
					}
			}
			// An all-zero first three columns means no match was found. The search is then
			// repeated with zrnitost halved, which doubles the threshold. Once zrnitost reaches 0,
			// integer division makes the threshold infinite; that search is the last, and with no
			// match the zeros are returned.
			if(vysledok[0]==0 && vysledok[1]==0 && vysledok[2]==0 && zrnitost > 0)
				vysledok = najdiSiKolegu(obsahHladania, prvokJedna, prvokDva, zaloha, zrnitost/2);
			return vysledok;
		}
}

/*
 * Turns spectral tables into colour values. A source and observer, or a reflectance, source and
 * observer, are merged by key with PoloveOperacie and multiplied into per-sample X, Y, Z columns.
 * Their sums give tristimulus values, which are then converted to CIE L*a*b*, to LCh and back, and
 * to xyY. nakrmZdrojom stores the source's absolute sums and a copy scaled to Y = 100. The Lab
 * conversions read that stored white, so nakrmZdrojom must run before them.
 */
package torvivel;

public class Prepocet {
	
	/**
	 * Absolute XYZ sums of the source, and below them the same sums scaled to Y = 100; both stay
	 * null until nakrmZdrojom or the setters fill them.
	 */
	private double[] xyzZdroja;
	private double[] xyzZdrojaRelativne;
	
	public double[][] vypocitajVektoryXYZ(double[][] zdroj, double[][] pozorovatel) {
		
		// The source must have exactly two columns, key and value. With a four-column observer,
		// the merge puts the source value in column 4, which is then multiplied into columns 1 to
		// 3.
		if(zdroj[0].length==2) {
			int[] index = {1,2,3};
			double[][] vypocet = PoloveOperacie.vypocitajPrienikPodlaLambda(pozorovatel,zdroj);
			double[][] maticaXYZ = PoloveOperacie.nasobeniePrvkovZoZachovanim(vypocet,4, index);
			
			return maticaXYZ;
		}
		else {
			System.out.println("spatne parametry vstupu");
			return null;
		}
	}
	
	/**
	 * Sums the three product columns. Normalising divides by Y/100, e.g. sums of 190.1, 200 and
	 * 217.8 become 95.05, 100 and 108.9.
	 */
	public double[] vypocitajXYZZdroja(double[][] maticaXYZ, boolean normalizovat) {
		double[] xyz = PoloveOperacie.sumaPrvkov(maticaXYZ,true);
		if (normalizovat) {
			double buffer = xyz[1]/100;
			xyz[0] /= buffer;
			xyz[1] /= buffer;
			xyz[2] /= buffer;
		}
		return xyz;	
	}
	
	public double[] vypocitajXYZspektra(double[][] maticaXYZ, double[] vektorXYZzdroja) {
		// Scales a sample's sums so that the source white would have Y = 100; a source Y of 0
		// makes the factor infinite.
		double konstanta = 100/vektorXYZzdroja[1];
		double[] xyz = PoloveOperacie.sumaPrvkov(maticaXYZ,true);
		for (int i = 0; i < xyz.length; i++) {
			xyz[i] *= konstanta;
		}
		return xyz;
	}
	
	/**
	 * Forms reflectance times source on the shared key range first, then merges that with the
	 * observer. It then multiplies the product in column 1 into the observer's last three columns,
	 * giving the key plus three products.
	 */
	public double[][] vypocitajVektoryXYZ(double[][] odrazivost, double[][] zdroj, double[][] pozorovatel)	{
		
		if(odrazivost[0].length==2) {
		double[][] prienik  = PoloveOperacie.vypocitajPrienikPodlaLambda(odrazivost, zdroj);
		double[][] vynasobenyPrienik = PoloveOperacie.nasobeniePrvkovZoZachovanim(prienik, 1, 2);
		double[][] vypocet = PoloveOperacie.vypocitajPrienikPodlaLambda(vynasobenyPrienik, pozorovatel);
		double[][] maticaXYZ = PoloveOperacie.nasobeniePrvkovZoZachovanim(vypocet, 1, PoloveOperacie.posledneTri(vypocet));
		return maticaXYZ;			
		} else {
			System.out.println("spatne parametry vstupu");
			return null;
		}
	}

	public double[] vypocitajXYZdoLabHviezdicka(double[] xyz) {
		double[] lab = new double[3];
		double 	tretina 	= 1.0 / 3,
				posunLinearnehoUseku 	= 16.0 / 116;
		
		
			
		// Ratios are taken against the stored Y = 100 white, so xyz must be on that scale, and the
		// white must already be set.
		double 	pomerX = xyz[0] / getXyzZdrojaRelativne()[0],
				pomerY = xyz[1] / getXyzZdrojaRelativne()[1],
				pomerZ = xyz[2] / getXyzZdrojaRelativne()[2];

		
		// When every ratio is at least 0.010, all three exceed 0.008856, so the cube-root branch
		// below gives the same result as this piecewise one. Example: pomerY 0.005 takes the
		// linear segment, f = 7.787 * 0.005 + 16/116 ≈ 0.1769, so L ≈ 4.52.
		if (pomerX < 0.010 || pomerY < 0.010 || pomerZ < 0.010)
		{
			double	funkciaL,
					funkciaA,
					funkciaB;			
			
			if (pomerY > 0.008856)
				funkciaL = Math.pow(pomerY, tretina);
			else funkciaL = 7.787 * pomerY +  posunLinearnehoUseku;
						
			if (pomerX > 0.008856)
				funkciaA = Math.pow(pomerX, tretina);
			else funkciaA = 7.787 * pomerX +  posunLinearnehoUseku;
			
			if (pomerZ > 0.008856)
				funkciaB = Math.pow(pomerZ, tretina);
			else funkciaB = 7.787 * pomerZ +  posunLinearnehoUseku;
			
			
			lab[0] = 116 * funkciaL - 16;
			lab[1] = 500 * (funkciaA - funkciaL);
			lab[2] = 200 * (funkciaL - funkciaB);
			
		}
		else 
		{
			// A ratio of 1 on every channel gives L = 100 and a = b = 0.
			double pomerL = Math.pow(pomerY, tretina);
			lab[0] = 116 * pomerL - 16;
			lab[1] = 500 * (Math.pow(pomerX, tretina) - pomerL); 
			lab[2] = 200 * (pomerL - Math.pow(pomerZ, tretina));

		}
		
		return lab;
	}
	
	public double[] LabDoLch(double[] labHvz) {
		double[] lch = new double[3];
		lch[0] = labHvz[0];
		// Chroma is the length of (a, b): a = 3 and b = 4 give 5.
		lch[1] = Math.pow(Math.pow(labHvz[1],2) + Math.pow(labHvz[2],2) ,0.5);
		// The full angle of (a, b) in radians, -pi..pi, so the sign of a is kept and a = 0 works.
		lch[2] =Math.atan2(labHvz[2], labHvz[1]);
		return lch;
	}
	
	/**
	 * Expects the hue in radians, as LabDoLch produces, so a round trip returns the same a and b
	 * up to rounding.
	 */
	public double[] LchDoLab(double[] lch) {
		double[] labHvz = new double[3];
		labHvz[0] = lch[0];
		labHvz[1] = lch[1] * Math.cos(lch[2]);
		labHvz[2] = lch[1] * Math.sin(lch[2]);
		return labHvz;
	}
	
	public double[] LabDoXYZ(double[] labHvz) {
		double[] xyz = new double[3];
		// The funkcia array holds the X, Y and Z cube-root values in that order; L = 100 with a =
		// b = 0 gives 1 for each and returns the stored white.
		double pomerL = (labHvz[0]+16)/116; 
		double[] funkcia = { pomerL + labHvz[1]/500, pomerL, pomerL - labHvz[2]/200 };
		for (int i = 0; i < xyz.length; i++) {
			// Inverts both branches of vypocitajXYZdoLabHviezdicka per channel: the cube root and,
			// for ratios up to 0.008856, the linear segment.
			double pomer = Math.pow(funkcia[i], 3);
			if (pomer <= 0.008856)
				pomer = (funkcia[i] - 16.0 / 116) / 7.787;
			xyz[i] = getXyzZdrojaRelativne()[i] * pomer;
		}
		return xyz;
	}
	
	public void nakrmZdrojom(double[][] zdroj, double[][] pozorovatel) {
				
		// One merged table serves both results; vypocitajXYZZdroja is called twice, so the
		// absolute and the scaled results are separate arrays.
		double[][] matica = vypocitajVektoryXYZ(zdroj, pozorovatel);
		double[] xyz = vypocitajXYZZdroja(matica,false);
		
		setXyzZdroja(xyz);
		
		xyz = vypocitajXYZZdroja(matica,true);
		setXyzZdrojaRelativne(xyz);
	}
	
	public double[] getXyzZdroja() {
		return xyzZdroja;
	}

	public void setXyzZdroja(double[] xyzZdroja) {
		this.xyzZdroja = xyzZdroja;
	}

	public double[] getXyzZdrojaRelativne() {
		return xyzZdrojaRelativne;
	}

	public void setXyzZdrojaRelativne(double[] xyzZdrojaRelativne) {
		this.xyzZdrojaRelativne = xyzZdrojaRelativne;
	}
	
	/**
	 * Chromaticity x = X/(X+Y+Z) and y = Y/(X+Y+Z), with Y kept third: 95.05, 100 and 108.9 give
	 * about 0.3127, 0.3290 and 100. A zero sum yields NaN or infinity.
	 */
	public double[] vypocitajXYZdoXYY(final double[] XYZhodnoty)	{
		double sucet = 0;
		double[] hodnotyXYY = new double[3];
		for (double d : XYZhodnoty) {
			sucet = sucet + d;
		}

		hodnotyXYY[0] =  XYZhodnoty[0]/ sucet;
		hodnotyXYY[1] =  XYZhodnoty[1]/ sucet;
		hodnotyXYY[2] =  XYZhodnoty[1];

		return hodnotyXYY;
	}

}

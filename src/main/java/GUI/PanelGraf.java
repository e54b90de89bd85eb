/*
 * Draws a spectrum as one vertical line per sample, optionally topped by a circle, and maps mouse
 * positions back to a sample index and value so a caller can read or edit one sample. Each row of
 * bufferPole holds the x-axis label in column 0 and the plotted value in column 1, and norma
 * converts values to pixels. norma and krokY are computed only by setNorma and vypocitajKroky, so
 * these must run after the data or maximum change and before painting; until then they stay 0.
 * paintComponent stores krok and offsetKrok, and zistiHodnotu and trafilKruh reuse them, so mouse
 * mapping follows the geometry of the last paint.
 */
package GUI;

import torvivel.PoloveOperacie;

import java.awt.Dimension;
import java.awt.Graphics;
import java.text.DecimalFormat;

import javax.swing.JPanel;

import zdroje.CieOsvetlenia;

class PanelGraf extends JPanel  {

	private static final long serialVersionUID = -2109279393138833477L;
	
	
	/**
	 * Set to the same array as bufferPole by zadajVstup, so in-place edits made by zobrazZmenu
	 * show here too while both fields still refer to that array.
	 */
	double[][] PoleZdroj;	//PoleUpravene, PoleNormalizovane
    /**
     * The array that is painted and edited, as rows of [label, value]; if it is null at paint time
     * it is filled with the D-illuminant vector for 6500.
     */
    double[][] bufferPole;
    /**
     * Pixel width of one sample, recomputed on every paint; the mouse-mapping methods divide by
     * it.
     */
    double krok;
    /**
     * Inner plot area; its height is the pixel range that values from 0 to maxHodnota cover.
     */
    Dimension rozmeryGrafu 	= new Dimension(460, 460); 
    Dimension rozmeryRamu 	= new Dimension(460, 460); 
    /**
     * Left and top margin of the plot area, so the baseline lies at offsetGrafu.height +
     * rozmeryGrafu.height.
     */
    Dimension offsetGrafu 	= new Dimension(40, 40); 
    
    
    private double maxHodnota;	//jednoznacna hodnota vypocitana vopred pre jednotlive datove sety
    /**
     * Truncated to an integer by setNorma, so a maximum above the plot height yields 0 pixels per
     * unit.
     */
    private int norma;  // x px tvori 1 jednotku
    private int offsetKrok;
    
    /**
     * krokY is the pixel gap between y-axis ticks, filled by vypocitajKroky.
     */
    private double krokY, krokX;
    private int dlzkaY 	= 8;
    private int dlzkaX 	= 8;
	private int pocetY 	= 5;
	/**
	 * Every pocetX-th sample, counting from index 0, gets an x tick and a label.
	 */
	private int pocetX 	= 5;
	boolean kresliKruzky = true;
	
	public boolean isKresliKruzky() {
		return kresliKruzky;
	}


	public void setKresliKruzky(boolean kresliKruzky) {
		this.kresliKruzky = kresliKruzky;
	}


	/**
	 * Two decimals with digit grouping, used for both axis labels.
	 */
	DecimalFormat df2 = new DecimalFormat( "#,###,###,##0.00" );
	
	
	public int getDlzkaY() {
		return dlzkaY;
	}


	public void setDlzkaY(int dlzkaY) {
		this.dlzkaY = dlzkaY;
	}


	/**
	 * Example: plot height 460 and pocetY 5 give krokY = 461 / 5 = 92.2 px. bufferPole must be
	 * set, since krokX reads its length.
	 */
	public void vypocitajKroky() {
		if((pocetY != 0) || (rozmeryGrafu != null) || (pocetX != 0))
	       {
	    this.krokY = ((rozmeryGrafu.height + 1) / (double) pocetY);
	    this.krokX = ((rozmeryGrafu.width + 1) / (double) (bufferPole.length + 1) );
	       }
	}


	public int getPocetY() {
		return pocetY;
	}


	public void setPocetY(int pocetY) {
		this.pocetY = pocetY;
	}


	public int getPocetX() {
		return pocetX;
	}


	public void setPocetX(int pocetX) {
		this.pocetX = pocetX;
	}


	public int getNorma() {
		return norma;
	}

	
	/**
	 * vypocita normu k maxHodnote a vysku panela
	 * 
	 */
	public void setNorma() {
		// A zero maxHodnota keeps the previous norma rather than dividing by zero.
		if((rozmeryRamu != null) && (this.maxHodnota != 0)) {
			// Example: height 460 and maxHodnota 2.0 give 230 px per unit; maxHodnota 600 gives 0.
			this.norma = (int) (rozmeryGrafu.height / maxHodnota); 			
		}
	}


	public void setMaxHodnota(double hodnota) {
		this.maxHodnota = hodnota; 
	}


	public void zistiMaxHodnotu() {
		maxHodnota = PoloveOperacie.zistiMaxHodnotuPreGraf(bufferPole); 
	}
	
	public double ukazMaxHodnotu() {
		// Computes the same maximum as zistiMaxHodnotu but leaves maxHodnota unchanged.
		return PoloveOperacie.zistiMaxHodnotuPreGraf(bufferPole);
	}
	
	
	public void normalizuj() {
		// Replaces bufferPole with the result; PoleZdroj keeps the array it referred to before.
		setBufferPole(PoloveOperacie.normalizujPodla560(bufferPole));
	}


	public double getMaxHodnota() {
		return maxHodnota;
	}


	public int getOffsetKrok() {
		return offsetKrok;
	}


	public Dimension getRozmeryGrafu() {
		return rozmeryGrafu;
	}


	public void setRozmeryGrafu(Dimension rozmeryGrafu) {
		this.rozmeryGrafu = rozmeryGrafu;
	}


	public double getKrokY() {
		return krokY;
	}


	public void setKrokY(double krokY) {
		this.krokY = krokY;
	}


	public double getKrokX() {
		return krokX;
	}


	public void setKrokX(double krokX) {
		this.krokX = krokX;
	}


	public int getDlzkaX() {
		return dlzkaX;
	}


	public void setDlzkaX(int dlzkaX) {
		this.dlzkaX = dlzkaX;
	}


	public void setOffsetKrok(int offsetKrok) {
		this.offsetKrok = offsetKrok;
	}
	
						
	public Dimension getRozmeryRamu() {
		return rozmeryRamu;
	}


	public void setRozmeryRamu(Dimension rozmeryRamu) {
		this.rozmeryRamu = rozmeryRamu;
	}


	public Dimension getOffsetGrafu() {
		return offsetGrafu;
	}

	public void setOffsetGrafu(Dimension offsetGrafu) {
		this.offsetGrafu = offsetGrafu;
	}
	
    
    public double[][] getBufferPole() {
		return bufferPole;
	}


	public void setBufferPole(double[][] bufferPoleHodnoty) {
		this.bufferPole = bufferPoleHodnoty;
	}
	
	
    public double[][] getPoleZdroj() {
		return PoleZdroj;
	}

    
	public void setPoleZdroj(double[][] bufferPole) {
		this.PoleZdroj = bufferPole;
	}

	


	PanelGraf() {
        this.setPreferredSize(rozmeryRamu);
     }// end constructor
     
     
     
    
    /**
     * Draws the frame, the sample lines, the y scale and the axis arrows, and stores krok and
     * offsetKrok for the mouse methods.
     */
    public void paintComponent(Graphics g) {
    
    	super.paintComponent(g);
    	
    	if(bufferPole == null) {
    		this.setBufferPole(CieOsvetlenia.getVektorSvietidlaD(6500));
    	}
        
        
/******************************************************************/        
        
        //kresli ramik
        g.drawRect(offsetGrafu.width,  offsetGrafu.height, rozmeryGrafu.width + 1, rozmeryGrafu.height + 1);
        
        //horna svetlost broadbandoveho osvetlenia
		int[][] pole = PoloveOperacie.prevodDoIntPola(getBufferPole(), this.norma);
		
		// Example: width 460 and 44 samples give krok 10 and offsetKrok 15, so the first line is
		// at x = 15 + 40 = 55.
		this.krok = (rozmeryGrafu.getWidth() / (pole.length + 2)); //plus dva, aby bola medzera zo strany
		this.offsetKrok = (int) (krok / 2 + krok );
		
		//kresli cary a kruzky
		for(int i = 0; i < pole.length; i++) {
			// Circle radius is half a step minus one so neighbouring circles do not touch; krok 10
			// gives radius 4.
			int upravenyKrok = (int) (this.krok / 2) - 1;
			int pociatokX = this.offsetKrok + (int) (this.krok * i) + offsetGrafu.width;
			int pociatokY = rozmeryGrafu.height + offsetGrafu.height;
			// The value in pixels is subtracted because screen y grows downward from the top.
			g.drawLine(pociatokX, pociatokY, pociatokX, pociatokY - pole[i][1]);
			if(kresliKruzky)
				g.drawOval(pociatokX - upravenyKrok, pociatokY - pole[i][1] - upravenyKrok, upravenyKrok*2, upravenyKrok*2);
			
				if ((i % this.pocetX) == 0) {
					g.drawLine(pociatokX, pociatokY, pociatokX, pociatokY + this.dlzkaX);
					g.drawString("" + df2.format( pole[i][0] ), pociatokX - 10, pociatokY + (this.dlzkaX) + 13);		
			}
		}
		

		
/******************************************************************/

		//kresli merne jednotky na ose y
	    for(int i = 0; i <= this.pocetY; i++) {
	         int pocX = offsetGrafu.width; 
	         // Tick i sits i*krokY above the bottom edge; with krokY still 0 every tick lands on
	         // the same row.
	         int pocY = offsetGrafu.height + rozmeryGrafu.height + 1 - (int) (i * this.krokY);
	         // Example: maxHodnota 2 and pocetY 5 label the ticks 0.00, 0.40, up to 2.00.
	         double krokHodnotyY = this.maxHodnota / this.pocetY;
	         g.drawLine(pocX - this.dlzkaY, pocY, pocX, pocY);
	     
	         double hodnota = krokHodnotyY*i;

		   //tu sa vypisuju ciselne hodnoty
	         g.drawString( "" + df2.format( hodnota ), pocX - this.dlzkaY - 25, pocY + 5 );
		
		}

		
		
/******************************************************************/
	 
	  //nakresli šípku pre x                                    
	    int pociatokX = offsetGrafu.width + rozmeryGrafu.width - 5;
	    int pociatokY = offsetGrafu.height + rozmeryGrafu.height;
	 
	    // Right-pointing arrow under the end of the x axis, followed by the wavelength unit.
	    g.drawLine(pociatokX - 10, pociatokY + 13, pociatokX , pociatokY + 13);
	    g.drawLine(pociatokX - 5, pociatokY + 10, pociatokX , pociatokY + 13);
	    g.drawLine(pociatokX - 5 ,pociatokY + 16, pociatokX ,pociatokY + 13);
	    g.drawString("λ [nm]", pociatokX + 5, pociatokY + 18);
	
		//figurka pre y	
	    pociatokX = offsetGrafu.width - 5;
	    pociatokY = offsetGrafu.height;
		
	    // Upward arrow left of the top of the y axis.
	    g.drawLine(pociatokX, pociatokY + 5, pociatokX , pociatokY + 15);
	    g.drawLine(pociatokX - 3, pociatokY + 10, pociatokX , pociatokY + 5);
		g.drawLine(pociatokX + 3 , pociatokY + 10, pociatokX , pociatokY + 5);
/******************************************************************/
        
    }

    
    public double[] zistiHodnotu(int x, int y) {
    	double[] poloha = new double[2];
    	poloha[0] = (int) ((x-krok-offsetGrafu.width) / krok);
    	
    	if(poloha[0] < 0) {
    		poloha[0] = 0;
    		}
    	else if(poloha[0] >= this.getBufferPole().length) {
    		poloha[0] = this.getBufferPole().length-1;
    		}
    	
    	// Pixels above the baseline, clamped to 0..plot height so the value stays between 0 and
    	// height/norma.
    	int vstup = (int) ((rozmeryGrafu.getHeight() - y) + offsetGrafu.height);
    	
    	if(vstup >= (int) this.rozmeryGrafu.getHeight())
    		vstup = (int) this.rozmeryGrafu.getHeight();
    	else if(vstup <= 0)
    		vstup = 0;
    	
    	// Example: height 460, margin 40, y = 270 gives 230 px; with norma 230 the value is 1.0.
    	poloha[1] = (double) vstup / norma;  
    	return poloha;
    }
    
    
    
    /**
     * vrati hodnotu zpotencie v danom bode
     */
    public double zistiAktualnuHodnotu(double[] vstup) {
    	// Does no bounds check; the index is expected to come from zistiHodnotu, which clamps it.
    	return this.getBufferPole()[(int) vstup[0]][1];
    }
    
    
    public void zobrazZmenu(double[] vstup) {
    	double[][] pole = this.getBufferPole();
    	// Writes into the current array in place; setBufferPole then stores the same reference.
    	pole[(int) vstup[0]][1] = vstup[1];
    	this.setBufferPole(pole);
    }
    
    
    
    /**
     * pre spracovanie dat zo systemu
     */
    public void zadajVstup(double[][] vstup) {
    	// Both fields get the same reference, so the source and the edited buffer start as one
    	// array.
    	this.setBufferPole(vstup);
    	
    	this.setPoleZdroj(vstup);
    }
    
    
/**
 * Keeps the sample index of poloha and recomputes only the value from y, with the same clamping as
 * zistiHodnotu, for dragging a sample vertically.
 */
public double[] pohybPoYOse(int y, double[] poloha) {
	double[] vystupnaPoloha = new double[2];
	vystupnaPoloha[0] = poloha[0];
	
	int vstup = (int) ((rozmeryGrafu.getHeight()) - y) + offsetGrafu.height;
	
	
	if(vstup >= (int) this.rozmeryGrafu.getHeight())
		vstup = (int) this.rozmeryGrafu.getHeight();
	else if(vstup <= 0)
		vstup = 0;
	
	vystupnaPoloha[1] = (double) vstup / norma;  
	return vystupnaPoloha;
}


/**
 * Reports whether a click lands on the circle of its sample: the index is found as in zistiHodnotu
 * but points outside the samples return false, and the value under y must lie within half a step
 * of the stored one.
 */
public boolean trafilKruh(int x, int y) {
	double[] poloha = new double[2];	
	poloha[0] = (int) ((x-krok-offsetGrafu.width) / krok);	
	
	//ak je mimo oblasti, otice
	if(poloha[0] < 0) {
		return false;
		}
	else if(poloha[0] >= this.bufferPole.length) {
		return false;
		}
	 
	double staraHodnota = getBufferPole()[(int) poloha[0]][1];
	
	double novaHodnota = ((rozmeryGrafu.height + offsetGrafu.height) - y) / (double) norma;
	
	// Half a step in pixels converted to units; krok 10 and norma 230 give 5 / 230 ≈ 0.022.
	double hranica = this.krok / 2 / norma;
	
	if(Math.abs(staraHodnota - novaHodnota) <= hranica)
		return true;
	else
		return false;
	
}



	
}// end class

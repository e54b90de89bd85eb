/*
 * Draws the three colour-matching curves as coloured polylines, columns 1 to 3 of each row, over
 * the same frame, tick and arrow layout as the single-curve panel. Rows hold the x-axis label in
 * column 0. norma and krokY must be computed through setNorma and vypocitajKroky before painting,
 * while krok and offsetKrok are set by each paint and reused by the mouse methods. The value
 * reading, editing and hit test work on column 1 only. The constructor is protected so the
 * single-component subclass can reuse the fields and scaling.
 */
package GUI;

import torvivel.PoloveOperacie;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.text.DecimalFormat;

import javax.swing.JPanel;

import zdroje.Pozorovatel;

public class PanelGrafPzrvtl extends JPanel  {

	private static final long serialVersionUID = -2109279393138833477L;
	
	
	/**
	 * Set to the same array as bufferPole by zadajVstup, so edits by zobrazZmenu show here while
	 * both refer to it.
	 */
	double[][] PoleZdroj;	//PoleUpravene, PoleNormalizovane
    /**
     * Rows of [label, x, y, z]; filled from Pozorovatel.getCie1931() if null at paint time.
     */
    double[][] bufferPole;
    /**
     * Pixel width of one sample, recomputed each paint and used as the divisor by the mouse
     * methods.
     */
    double krok;
    Dimension rozmeryGrafu 	= new Dimension(460, 460); 
    Dimension rozmeryRamu 	= new Dimension(460, 460); 
    Dimension offsetGrafu 	= new Dimension(40, 40); 
    
    
    private double maxHodnota;	//jednoznacna hodnota vypocitana vopred pre jednotlive datove sety
    /**
     * Truncated to an integer by setNorma, so a maximum above the plot height yields 0.
     */
    private int norma;  // x px tvori 1 jednotku
    private int offsetKrok;
    
    /**
     * krokY is the pixel gap between y ticks, filled by vypocitajKroky.
     */
    private double krokY, krokX;
    private int dlzkaY 	= 8;
    private int dlzkaX 	= 8;
	private int pocetY 	= 5;
	/**
	 * Every pocetX-th sample, from index 0, gets an x tick and label.
	 */
	private int pocetX 	= 5;
	
	
	DecimalFormat df2 = new DecimalFormat( "#,###,###,##0.00" );
	
	
	public int getDlzkaY() {
		return dlzkaY;
	}


	public void setDlzkaY(int dlzkaY) {
		this.dlzkaY = dlzkaY;
	}


	/**
	 * Example: height 460 and pocetY 5 give krokY 92.2. Needs bufferPole set, because krokX reads
	 * its length.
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
		if((rozmeryGrafu != null) && (this.maxHodnota != 0)) {
			// Example: height 460 and maximum 2.0 give 230 px per unit.
			this.norma = (int) (this.getRozmeryGrafu().height / maxHodnota); 			
		}
	}


	public void setMaxHodnota(double hodnota) {
		this.maxHodnota = hodnota; 
	}


	public void zistiMaxHodnotu() {
		maxHodnota = PoloveOperacie.zistiMaxHodnotuPreGraf(bufferPole); 
	}
	
	public double ukazMaxHodnotu() {
		// Same maximum as zistiMaxHodnotu, without storing it in maxHodnota.
		return PoloveOperacie.zistiMaxHodnotuPreGraf(bufferPole);
	}
	
	
	public void normalizuj() {
		// Replaces bufferPole; PoleZdroj keeps the array it referred to.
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

	


	/**
	 * The panel asks for the frame size as its preferred size.
	 */
	protected PanelGrafPzrvtl() {
        this.setPreferredSize(getRozmeryRamu());
     }// end constructor
     
     
     
	/**
	 * Paints all three curves, then the y scale and the arrows, and stores krok and offsetKrok.
	 */
	@Override
    public void paintComponent(Graphics g) {
    
    	super.paintComponent(g);
    	
    	if(getBufferPole() == null) {
    		this.setBufferPole(Pozorovatel.getCie1931());
    	}
        
        
/******************************************************************/        
        
        //kresli ramik
        g.drawRect(getOffsetGrafu().width,  getOffsetGrafu().height, getRozmeryGrafu().width + 1, getRozmeryGrafu().height + 1);
        
		// Every column, the label column included, is converted with the same norma.
		int[][] pole = PoloveOperacie.prevodDoIntPola(getBufferPole(), this.getNorma());
		
		// Two extra steps leave a margin: width 460 and 44 samples give krok 10 and offsetKrok 15.
		this.setKrok((getRozmeryGrafu().getWidth() / (pole.length + 2))); //plus dva, aby bola medzera zo strany
		this.setOffsetKrok((int) (this.getKrok() / 2 + this.getKrok() ));
		
		//kresli krivky x, y, z
		for(int i = 0; i < pole.length - 1; i++) {
			int pociatokX = this.getOffsetKrok() + (int) (this.getKrok() * i) + getOffsetGrafu().width;
			int pociatokY = getRozmeryGrafu().height + getOffsetGrafu().height;
			g.setColor(Color.ORANGE); 	// x spektrum
			// Segment ends are one krok apart, truncated to whole pixels.
			g.drawLine(pociatokX, pociatokY - pole[i][1], pociatokX + (int) this.getKrok(), pociatokY - pole[i+1][1]);
			g.setColor(Color.GREEN); 	// y spektrum
			g.drawLine(pociatokX, pociatokY - pole[i][2], pociatokX + (int) this.getKrok(), pociatokY - pole[i+1][2]);
			g.setColor(Color.BLUE); 	// z spektrum
			g.drawLine(pociatokX, pociatokY - pole[i][3], pociatokX + (int) this.getKrok(), pociatokY - pole[i+1][3]);
			// Black is restored so the ticks, labels and axes that follow are drawn in black.
			g.setColor(Color.BLACK);
			
			if ((i % this.pocetX) == 0) {
					g.drawLine(pociatokX, pociatokY, pociatokX, pociatokY + this.dlzkaX);
					g.drawString("" + this.getDf2().format( pole[i][0] ), pociatokX - 10, pociatokY + (this.dlzkaX) + 13);		
			}
		}

		
/******************************************************************/

		//kresli merne jednotky na ose y
	    for(int i = 0; i <= this.pocetY; i++) {
	         int pocX = getOffsetGrafu().width; 
	         // Tick i sits i*krokY above the bottom edge; with krokY 0 all ticks coincide.
	         int pocY = getOffsetGrafu().height + getRozmeryGrafu().height + 1 - (int) (i * this.getKrokY());
	         // Example: maximum 2 and pocetY 5 label the ticks 0.00, 0.40, up to 2.00.
	         double krokHodnotyY = this.getMaxHodnota() / this.getPocetY();
	         g.drawLine(pocX - this.getDlzkaY(), pocY, pocX, pocY);
	     
	         double hodnota = krokHodnotyY*i;

		   //tu sa vypisuju ciselne hodnoty
	         g.drawString( "" + this.getDf2().format( hodnota ), pocX - this.getDlzkaY() - 25, pocY + 5 );
		
		}

		
		
/******************************************************************/
	 
	  //nakresli šípku pre x                                    
	    int pociatokX = getOffsetGrafu().width + getRozmeryGrafu().width - 5;
	    int pociatokY = getOffsetGrafu().height + getRozmeryGrafu().height;
	 
	    // Right-pointing arrow under the x axis end with the wavelength unit.
	    g.drawLine(pociatokX - 10, pociatokY + 13, pociatokX , pociatokY + 13);
	    g.drawLine(pociatokX - 5, pociatokY + 10, pociatokX , pociatokY + 13);
	    g.drawLine(pociatokX - 5 ,pociatokY + 16, pociatokX ,pociatokY + 13);
	    g.drawString("λ [nm]", pociatokX + 5, pociatokY + 18);
	
		//figurka pre y	
	    pociatokX = getOffsetGrafu().width - 5;
	    pociatokY = getOffsetGrafu().height;
		
	    // Upward arrow at the top of the y axis.
	    g.drawLine(pociatokX, pociatokY + 5, pociatokX , pociatokY + 15);
	    g.drawLine(pociatokX - 3, pociatokY + 10, pociatokX , pociatokY + 5);
		g.drawLine(pociatokX + 3 , pociatokY + 10, pociatokX , pociatokY + 5);
/******************************************************************/
        
    }

	/**
	 * @return typ DecimalFormat s 2 desatinnymi cislami
	 */
    public DecimalFormat getDf2() {
		return df2;
	}


	public void setDf2(DecimalFormat df2) {
		this.df2 = df2;
	}


	/**
	 * @return vrati velkost kroku. sirka grafu delena ake mnozstvo hodnot zobrazim
	 */
	public double getKrok() {
		// Only meaningful after a paint; before that it is 0.
		return krok;
	}

	/**
	 * @param krok velkost kroku. sirka grafu delena ake mnozstvo hodnot zobrazim
	 */
	public void setKrok(double krok) {
		this.krok = krok;
	}


	/**
	 * Returns [sample index, value] with no clamping. Example: krok 10, margin 40, x = 65 gives
	 * index 1; height 460 and y = 270 give 230 / norma. The value uses the frame height rather
	 * than the plot height.
	 */
	public double[] zistiHodnotu(int x, int y) {
    	double[] poloha = new double[2];
    	poloha[0] = (int) ((x-krok-offsetGrafu.width) / krok);
    	poloha[1] = (rozmeryRamu.getHeight() - y + offsetGrafu.height) / norma;    	
    	
    	return poloha;
    }
    
    
    /**
     * vrati hodnotu zpotencie v danom bode
     */
    public double zistiAktualnuHodnotu(double[] vstup) {
    	// Reads column 1 only; no bounds check on the index.
    	return this.getBufferPole()[(int) vstup[0]][1];
    }
    
    /**
     * zapise novu hodnotu do bufferPole na poziciu danu vstupom
     */
    public void zobrazZmenu(double[] vstup) {
    	double[][] pole = this.getBufferPole();
    	// Edits column 1 of the current array in place.
    	pole[(int) vstup[0]][1] = vstup[1];
    	this.setBufferPole(pole);
    }
    
    
    
    /**
     * pre spracovanie dat zo systemu
     */
    public void zadajVstup(double[][] vstup) {
    	// Both fields get the same reference.
    	this.setBufferPole(vstup);
    	
    	this.setPoleZdroj(vstup);
    }
    

/**
 * Keeps the index of poloha and recomputes the value from y, clamped to 0..plot height, for
 * dragging vertically.
 */
public double[] pohybPoYOse(int y, double[] poloha) {
	double[] vystupnaPoloha = new double[2];
	vystupnaPoloha[0] = poloha[0];
	
	// Pixels above the baseline: height 460, margin 40 and y = 270 give 230.
	int vstup = (int) rozmeryGrafu.getHeight() - y + offsetGrafu.height;
	
	if(vstup >= (int) this.rozmeryGrafu.getHeight())
		vstup = (int) this.rozmeryGrafu.getHeight();
	else if(vstup <= 0)
		vstup = 0;
	
	vystupnaPoloha[1] = (double) vstup / norma;  
	return vystupnaPoloha;
}


/**
 * True when the click's sample exists and the value under y lies within half a step of its
 * column-1 value.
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
	
	double novaHodnota = (rozmeryGrafu.height + offsetGrafu.height - y) / (double) norma;
	
	// Half a step in units: krok 10 and norma 230 give about 0.022.
	double hranica = this.krok / 2 / norma;
	
	if(Math.abs(staraHodnota - novaHodnota) <= hranica)
		return true;
	else
		return false;
	
}



	
}// end class

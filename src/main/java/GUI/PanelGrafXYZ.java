/*
 * Draws one colour-matching component as a filled area under its curve, reusing the fields,
 * scaling and axis layout of PanelGrafPzrvtl. zadajTypSpektra picks the column (1, 2 or 3) and its
 * colour, and paintComponent fills each step pixel by pixel with heights interpolated between
 * neighbouring samples. Until zadajTypSpektra is called, spektrum is 0, the column that also
 * supplies the x-axis labels.
 */
package GUI;

import torvivel.PoloveOperacie;

import java.awt.Color;
import java.awt.Graphics;

import zdroje.Pozorovatel;

class PanelGrafXYZ extends PanelGrafPzrvtl {
/*
	Tento panel je specializovanym grafom pre zobrazenie jednej zo zloziek X, Y, Z
*/
	private static final long serialVersionUID = 7125401299044770946L;
	
	/**
	 * Column numbers in each row of bufferPole; column 0 holds the label.
	 */
	private static final int X = 1;
	private static final int Y = 2;
	private static final int Z = 3;
	
	private int spektrum;
	
	private Color farba = Color.BLACK;
	

	
		public Color getFarba() {
		return farba;
	}

	public void setFarba(Color farba) {
		this.farba = farba;
	}

		/**
		 * Only 1, 2 and 3 change the colour; any other value still becomes the column index while
		 * the colour stays as it was.
		 */
		public void zadajTypSpektra(int typ) {
			
			switch (typ) {
			case X: setFarba(Color.ORANGE); 	break;
			case Y: setFarba(Color.GREEN); 		break;
			case Z: setFarba(Color.BLUE); 		break;
			}
			
			setSpektrum(typ);
		}
	

	
	   /**
	    * vykresli vyplnenu plochu pod krivkou zvolenej zlozky spektra
	    */
	   public void paintComponent(Graphics g) {
		 
	    	if(bufferPole == null) {
	    		this.setBufferPole(Pozorovatel.getCie1931());
	    	}
	        
	        
	/******************************************************************/        
	        
	        //kresli ramik
	        g.drawRect(offsetGrafu.width,  offsetGrafu.height, rozmeryGrafu.width + 1, rozmeryGrafu.height + 1);
	        
			int[][] pole = PoloveOperacie.prevodDoIntPola(getBufferPole(), this.getNorma());
			
			// Two extra steps leave a side margin; width 460 and 44 samples give krok 10 and
			// offsetKrok 15.
			this.krok = (rozmeryGrafu.getWidth() / (pole.length + 2)); //plus dva, aby bola medzera zo strany
			this.setOffsetKrok((int) (krok / 2 + krok ));
			
			//kresli plochu pod krivkou
			for(int i = 0; i < pole.length - 1; i++) {
				int pociatokX = this.getOffsetKrok() + (int) (this.krok * i) + offsetGrafu.width;
				int pociatokY = rozmeryGrafu.height + offsetGrafu.height;
				g.setColor(this.getFarba()); 				
				
				// vyplni krok po jednotlivych pixeloch s linearnou interpolaciou
				for(int j = 0; j <= (int) krok; j++) {
					// Linear interpolation across one step. Example: heights 100 and 120 with krok
					// 10 rise 2 px per column, so column 5 is 110 px tall. j runs up to krok
					// inclusive, so the last column lands where the next step starts.
					double delta = (pole[i+1][this.getSpektrum()] - pole[i][this.getSpektrum()]);
					double deltaDouble = delta / krok; 
					int deltaInt =  (int) ((deltaDouble) * j);
					g.drawLine(pociatokX + j, pociatokY,
							  pociatokX + j, pociatokY - pole[i][this.getSpektrum()] - deltaInt);					
			}

				// Black is restored for ticks, labels and axes.
				g.setColor(Color.BLACK);
				
				// Ticks and labels every pocetX-th sample; the last sample has none because the
				// loop stops one short.
				if ((i % this.getPocetX()) == 0) {
						g.drawLine(pociatokX, pociatokY, pociatokX, pociatokY + this.getDlzkaX());
						g.drawString("" + df2.format( pole[i][0] ), pociatokX - 10, pociatokY + (this.getDlzkaX()) + 13);		
				}
			}
	/******************************************************************/

			//kresli merne jednotky na ose y
		    for(int i = 0; i <= this.getPocetY(); i++) {
		         int pocX = offsetGrafu.width; 
		         int pocY = offsetGrafu.height + rozmeryGrafu.height + 1 - (int) (i * this.getKrokY());
		         // Example: maximum 2 and pocetY 5 label the ticks 0.00 to 2.00 in steps of 0.40.
		         double krokHodnotyY = this.getMaxHodnota() / this.getPocetY();
		         g.drawLine(pocX - this.getDlzkaY(), pocY, pocX, pocY);
		     
		         double hodnota = krokHodnotyY*i;

			   //tu sa vypisuju ciselne hodnoty
		         g.drawString( "" + df2.format( hodnota ), pocX - this.getDlzkaY() - 25, pocY + 5 );
			
			}
			
	/******************************************************************/
		 
		  //nakresli šípku pre x                                    
		    int pociatokX = offsetGrafu.width + rozmeryGrafu.width - 5;
		    int pociatokY = offsetGrafu.height + rozmeryGrafu.height;
		 
		    // Right arrow and wavelength unit at the end of the x axis.
		    g.drawLine(pociatokX - 10, pociatokY + 13, pociatokX , pociatokY + 13);
		    g.drawLine(pociatokX - 5, pociatokY + 10, pociatokX , pociatokY + 13);
		    g.drawLine(pociatokX - 5 ,pociatokY + 16, pociatokX ,pociatokY + 13);
		    g.drawString("λ [nm]", pociatokX + 5, pociatokY + 18);
		
			//figurka pre y	
		    pociatokX = offsetGrafu.width - 5;
		    pociatokY = offsetGrafu.height;
			
		    // Upward arrow at the top of the y axis.
		    g.drawLine(pociatokX, pociatokY + 5, pociatokX , pociatokY + 15);
		    g.drawLine(pociatokX - 3, pociatokY + 10, pociatokX , pociatokY + 5);
			g.drawLine(pociatokX + 3 , pociatokY + 10, pociatokX , pociatokY + 5);
	/******************************************************************/
	        
	    }
	   


	public int getSpektrum() {
		return spektrum;
	}


	public void setSpektrum(int spektrum) {
		this.spektrum = spektrum;
	}

}

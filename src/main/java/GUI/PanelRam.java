/*
 * A Swing panel that draws a chart's frame with tick marks and numeric labels on both axes for an
 * array of rows whose column 0 holds the x value; it draws no data curve itself. Callers set the
 * array, then call setNorma, which replaces the array with its normalised form and stores the
 * maximum and the pixels per unit, then vypocitajKroky, which turns the frame size and row count
 * into pixel spacing. paintComponent reads Maximum, both steps and the array's first and last
 * rows, so all three must be set before the panel is painted.
 */
package GUI;

import torvivel.PoloveOperacie;

import java.awt.Dimension;
import java.awt.Graphics;
import java.text.DecimalFormat;

import javax.swing.JPanel;

public class PanelRam extends JPanel{

	private static final long serialVersionUID = -455584749019975960L;

	private Dimension rozmery = new Dimension( 500, 500 );
	private Dimension rozmeryRamu = new Dimension( 460, 460 );
	private Dimension offsetGrafu = new Dimension(20,20);
	/**
	 * Each row has its x value in column 0, which paintComponent reads for the x labels.
	 */
	private double polePriblizenychHodnot[][] ;
	private double Maximum;
	private int    Normovanie;
	private int    Offsetik;
	private double KrokVYosi;
	private double KrokVXose;
	private int DlzkaVyskovejCiarky = 8;
	private int DlzkaHorizontalnejCiarky = 8;
	private int PocetDeleniVyosi = 5;
	private int PocetDeleniXosi = 5;
	DecimalFormat df2    = new DecimalFormat( "#,###,###,##0.00" );


	public int getDlzkaY() {
		return DlzkaVyskovejCiarky;
	}

	public void setDlzkaY(int dlzkaVyskovejCiarky) {
		DlzkaVyskovejCiarky = dlzkaVyskovejCiarky;
	}



	public void vypocitajKroky()
	{
		if((PocetDeleniVyosi != 0)||(rozmeryRamu != null)||(PocetDeleniXosi != 0) )
		{
			// Splits the frame height plus one pixel into equal parts: a height of 460 with 5
			// divisions gives 461/5 = 92.2 px per tick.
			KrokVYosi = (double)(rozmeryRamu.height+1)/PocetDeleniVyosi;
			// One pixel step per row, with one spare slot: width 460 and 100 rows give 461/101 ≈
			// 4.56 px.
			KrokVXose = (double)(rozmeryRamu.width+1)/(polePriblizenychHodnot.length + 1);
		}
	}


	public int getPocetY() {
		return PocetDeleniVyosi;
	}

	public void setPocetY(int pocetDeleniVyosi) {
		
		PocetDeleniVyosi = pocetDeleniVyosi;
	}



	public int getPocetX() {
		return PocetDeleniXosi;
	}

	public void setPocetX(int pocetDeleniXosi) {
		PocetDeleniXosi = pocetDeleniXosi;
	}

	public int getNorma() {
		return Normovanie;
	}

	public void setNorma() {
		
		if ((rozmeryRamu == null)&&(polePriblizenychHodnot == null))
		{
			  return;
		}
		this.setVstupnePole(PoloveOperacie.normalizujPodla560( polePriblizenychHodnot  ));
		Maximum = PoloveOperacie.zistiMaxHodnotuPreGraf(getVstupnePole());
		// Pixels per unit of the maximum, truncated by the cast: a height of 460 and a maximum of
		// 23 give 20.
		Normovanie = (int)(rozmeryRamu.getHeight()/Maximum);
	}


	public double[][] getVstupnePole() {
		return polePriblizenychHodnot;
	}

	public void setVstupnePole(double[][] polePriblizenychHodnot) {
		this.polePriblizenychHodnot = polePriblizenychHodnot;
	}


	public int getOffsetKrok() {
		return Offsetik;
	}

	public void setOffsetKrok(int offsetik) {
		Offsetik = offsetik;
	}



	public Dimension getRozmery() {
		return rozmery;
	}

	public void setRozmery(Dimension rozmery) {
		this.rozmery = rozmery;
	}


	public Dimension getRozmeryRamu() {
		return rozmeryRamu;
	}

	public void setRozmeryRamu(Dimension rozmery) {
		this.rozmeryRamu = rozmery;
	}

	public Dimension getOffsetGrafu() {
		return offsetGrafu;
	}

	public void setOffsetGrafu(Dimension pozicia) {
		this.offsetGrafu = pozicia;
	}

	PanelRam()
	{
		setSize(rozmery);
	}

	@Override
	protected void paintComponent(Graphics g)
	{

		super.paintComponent(g);

		g.drawRect(
				offsetGrafu.width     , offsetGrafu.height
				, rozmeryRamu.width+1   , rozmeryRamu.height+1
				);

		// Draws PocetDeleniVyosi+1 ticks from the bottom edge upward, labelled from 0 up to
		// Maximum.
		for(int i = 0; i<=PocetDeleniVyosi; i++)
		{
			int pocX = offsetGrafu.width;
			// Swing's y grows downward, so ticks are placed up from the bottom edge; i = 5 at 92.2
			// px lands on the frame's top edge.
			int pocY = offsetGrafu.height+rozmeryRamu.height+1 - (int)(i*KrokVYosi);
			double krokHodnotyY = Maximum/PocetDeleniVyosi;
			g.drawLine(pocX-DlzkaVyskovejCiarky, pocY, pocX, pocY );
			double hodnota = krokHodnotyY*i;
			g.drawString(""+df2.format(hodnota), pocX-DlzkaVyskovejCiarky-25, pocY+5);
		}
		// One tick per PocetDeleniXosi rows: 100 rows with 5 per tick give i from 0 to 20, so 21
		// ticks.
		for(int i = 0; i<=polePriblizenychHodnot.length/PocetDeleniXosi; i++)
		{
			// Tick i sits over row i*PocetDeleniXosi, shifted right by Offsetik.
			int pocX = offsetGrafu.width + (int)(i*KrokVXose*PocetDeleniXosi) + Offsetik;
			int pocY = offsetGrafu.height+rozmeryRamu.height+1;
			g.drawLine(pocX,pocY, pocX, pocY+DlzkaHorizontalnejCiarky);
			double hodnota = 0.0;

			// Tick i marks row i*PocetDeleniXosi; labels run linearly from the first row's x to the
			// last row's x, whatever the spacing of the rows between them.
			double pociatocnaX = polePriblizenychHodnot[0][0];
			double konecnaX = polePriblizenychHodnot[polePriblizenychHodnot.length-1][0];

			// First x 0, last x 99 and 100 rows give 1 per row, so 5 per tick.
			double krokHodnotyX = (konecnaX - pociatocnaX)/(polePriblizenychHodnot.length-1)*PocetDeleniXosi;
			hodnota = krokHodnotyX*i + pociatocnaX;

			g.drawString("" +df2.format(hodnota), pocX-10, pocY+DlzkaHorizontalnejCiarky+10);
		}                   

	}


}

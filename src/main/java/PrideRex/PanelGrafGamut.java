/*
 * Paints an x–y chart on a panel: a framed plot area, an open orange curve from the base-class
 * point buffer, up to three closed outlines in red, blue and green from the gamut buffers, and
 * axes with five-step ticks. Callers hand in double tables through the setters. Each repaint turns
 * them into pixels with PoloveOperacie.prevodDoIntPola, scaling by the frame size and flipping y
 * so that larger values sit higher. Tick settings are written back to the base class on every
 * paint.
 */
package PrideRex;

import GUI.PanelGrafPzrvtl;

import torvivel.PoloveOperacie;

import java.awt.Color;
import java.awt.Graphics;

import zdroje.Pozorovatel;

public class PanelGrafGamut extends PanelGrafPzrvtl {
	
	/**
	 * Rows whose columns 0 and 1 are drawn as a closed red outline; null skips it. All three gamut
	 * buffers are read afresh on every paint, so a newly set array shows after the next repaint.
	 */
	private double[][] bufferGamut;
	private double[][] bufferGamut2;
	private double[][] bufferGamut3;
	
	private static final long serialVersionUID = -1630704746261335566L;


	public void setBufferGamut2(double[][] bufferGamut2) {
		this.bufferGamut2 = bufferGamut2;
	}

	public double[][] getBufferGamut() {
		return bufferGamut;
	}

	public void setBufferGamut(double[][] bufferGamut) {
		this.bufferGamut = bufferGamut;
	}
	
	@Override
	public void paintComponent(Graphics g) {
		
		// Falls back to the Pozorovatel.getCie1931() table only when no point buffer was set; once
		// loaded, it stays in the base class for later paints.
		if(getBufferPole()==null)
			setBufferPole(Pozorovatel.getCie1931());

		g.drawRect(getOffsetGrafu().width, 	getOffsetGrafu().height, getRozmeryGrafu().width+1, getRozmeryGrafu().height+1);
		// Both pixel factors come from the frame size, while the y flip below uses the graph
		// height, so a value of 1 maps to the full frame width or height.
		int[] rozmery = new int[]{getRozmeryRamu().width, getRozmeryRamu().height};
		// Columns 1 and 2 of the point buffer are plotted; its column 0 is skipped.
		int[] indexy = new int[]{1,2};
		int[][] pole = PoloveOperacie.prevodDoIntPola(getBufferPole(), rozmery, indexy);
		g.setColor(Color.ORANGE);
		// Consecutive points are joined without closing the path, so the curve stays open, and a
		// buffer of one row draws nothing. Pixel y is offset.height + graph height - value, which
		// turns the upward data axis into Swing's downward one.
		for (int i = 0; i < pole.length-1; i++) 
			g.drawLine(getOffsetGrafu().width+pole[i][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[i][1], getOffsetGrafu().width+pole[i+1][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[i+1][1]);
		
		if(getBufferGamut() != null) {
			g.setColor(Color.RED);
			indexy = new int[]{0,1};
			pole = PoloveOperacie.prevodDoIntPola(getBufferGamut(), rozmery, indexy);
			for (int i = 0; i < pole.length-1; i++) 
				g.drawLine(getOffsetGrafu().width+pole[i][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[i][1], getOffsetGrafu().width+pole[i+1][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[i+1][1]);
			// Joins the last point back to the first to close the outline; a gamut array with no
			// rows throws here on pole[0].
			g.drawLine(getOffsetGrafu().width+pole[0][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[0][1], getOffsetGrafu().width+pole[pole.length-1][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[pole.length-1][1]);	
		}
		
		if(getBufferGamut2() != null) {
			g.setColor(Color.BLUE);
			indexy = new int[]{0,1};
			pole = PoloveOperacie.prevodDoIntPola(getBufferGamut2(), rozmery, indexy);
			for (int i = 0; i < pole.length-1; i++) 
				g.drawLine(getOffsetGrafu().width+pole[i][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[i][1], getOffsetGrafu().width+pole[i+1][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[i+1][1]);
			g.drawLine(getOffsetGrafu().width+pole[0][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[0][1], getOffsetGrafu().width+pole[pole.length-1][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[pole.length-1][1]);	
		}
		
		if(getBufferGamut3() != null) {
			g.setColor(Color.GREEN);
			indexy = new int[]{0,1};
			pole = PoloveOperacie.prevodDoIntPola(getBufferGamut3(), rozmery, indexy);
			for (int i = 0; i < pole.length-1; i++) 
				g.drawLine(getOffsetGrafu().width+pole[i][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[i][1], getOffsetGrafu().width+pole[i+1][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[i+1][1]);
			g.drawLine(getOffsetGrafu().width+pole[0][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[0][1], getOffsetGrafu().width+pole[pole.length-1][0], getRozmeryGrafu().height+getOffsetGrafu().height-pole[pole.length-1][1]);	
		}
		
		
		g.setColor(Color.BLACK);
		int pociatokX = getOffsetGrafu().width + getRozmeryGrafu().width-5;
		int pociatokY = getOffsetGrafu().height+getRozmeryGrafu().height;
		int offsetX = 30, offsetY = 3;
		g.drawLine(pociatokX-10-offsetX, pociatokY+13+offsetY, pociatokX-offsetX, pociatokY+13+offsetY);
		g.drawLine(pociatokX-5-offsetX, pociatokY+10+offsetY, pociatokX-offsetX, pociatokY+13+offsetY);
		g.drawLine(pociatokX-5-offsetX, pociatokY+16+offsetY, pociatokX-offsetX, pociatokY+13+offsetY);
		g.drawString("x [-]", pociatokX+5-offsetX, pociatokY+18+offsetY);
		
		pociatokX = getOffsetGrafu().width-5;
		pociatokY = getOffsetGrafu().height;
		g.drawLine(pociatokX, pociatokY+10, pociatokX, pociatokY+20);
		g.drawLine(pociatokX-3, pociatokY+15, pociatokX, pociatokY+10);
		g.drawLine(pociatokX+3, pociatokY+15, pociatokX, pociatokY+10);
		g.drawString("y [-]", pociatokX-25, pociatokY+20);
		
		// Fixes the axes to a range up to 1, split into five steps; the integer division of the
		// graph size drops any remainder, e.g. a width of 402 gives a step of 80.
		setMaxHodnota(1);
		setKrokY(getRozmeryGrafu().height/5);
		setKrokX(getRozmeryGrafu().width/5);
		setPocetX(5);
		setPocetY(5);
		
		// Runs pocet + 1 times so that both the zero tick and the end tick get a mark; each label
		// is i times max/pocet, formatted by getDf2().
		for(int i = 0; i<=getPocetY(); i++) {
			int pocX = getOffsetGrafu().width;
			int pocY = getOffsetGrafu().height+getRozmeryGrafu().height+1-(int)(i*getKrokY());
			double krokHodnotyY = getMaxHodnota()/getPocetY();
			
			g.drawLine(pocX-getDlzkaY(), pocY, pocX, pocY);
			double hodnota = (krokHodnotyY*i);
			g.drawString(""+getDf2().format(hodnota), pocX-getDlzkaY()-25, pocY+5);
		}
		
		for(int i = 0; i<=getPocetX(); i++) {
			int pocX = getOffsetGrafu().width+(int)(i*getKrokX());
			int pocY = getOffsetGrafu().height+getRozmeryGrafu().height;
			double krokHodnotyX = getMaxHodnota()/getPocetX();

			g.drawLine(pocX, pocY+getDlzkaY(), pocX, pocY);
			double hodnota = (krokHodnotyX*i);
			g.drawString(""+getDf2().format(hodnota), pocX-10, pocY-getDlzkaY()+30);
		}
	}

	double[][] getBufferGamut2() {
		return bufferGamut2;
	}

	/**
	 * Package-private, so only classes in PrideRex can create the panel.
	 */
	PanelGrafGamut() {
	}

	public double[][] getBufferGamut3() {
		return bufferGamut3;
	}

	public void setBufferGamut3(double[][] bufferGamut3) {
		this.bufferGamut3 = bufferGamut3;
	}
}

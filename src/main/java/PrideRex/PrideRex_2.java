/*
 * Shows a Swing window that loads up to two ICC profiles and plots their gamuts in a
 * PanelGrafGamut over a background boundary from vypocitajPodkovu, converted with XYZdoxyY. Each
 * profile has its own ProfilProcesor, which keeps that profile's tags, chosen conversion and
 * computed gamut between button presses. Opening a profile fills its combo box with the methods
 * the profile offers and draws the gamut with the first of them. The OK buttons redraw with the
 * selected method and the current slider values. "Společný gamut" gives both processors to a
 * ProfilPrepojovac and draws the merged result as a third buffer.
 */
package PrideRex;

import torvivel.PoloveOperacie;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.color.ICC_Profile;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import talleRo.ProfilPrepojovac;
import talleRo.ProfilProcesor;

public class PrideRex_2 extends JFrame {

	private static final long serialVersionUID = 1L;

	private JFileChooser fc;
	/**
	 * Starts as the chooser's directory; each approved open overwrites it with the chosen file's
	 * path, while dirFile keeps the initial value.
	 */
	private String cesta = "C:\\Windows\\System32\\Spool\\Drivers\\color\\";
	private File dirFile = new File(cesta);
	
	private JPanel contentPane;
	private ICC_Profile profilik;
	private ICC_Profile profilik2;
	
	/**
	 * procesor serves profile 1 (red controls), procesor2 serves profile 2 (blue controls), and
	 * procesorPrepojeny only receives the merged gamut.
	 */
	private ProfilProcesor procesor = new ProfilProcesor();
	private ProfilProcesor procesor2 = new ProfilProcesor();
	private ProfilProcesor procesorPrepojeny = new ProfilProcesor();
	private ProfilPrepojovac prepojovac = new ProfilPrepojovac();

	final PanelGrafGamut panelGamut = new PanelGrafGamut();
	
	JComboBox comboBoxCerveny = new JComboBox();
	JComboBox comboBoxModry = new JComboBox();
	JComboBox comboBoxPrienik = new JComboBox();
	
	/**
	 * Temporary slot: each open builds a fresh model and passes it through setComboModel before a
	 * combo box gets it, so the two boxes never share a model.
	 */
	DefaultComboBoxModel comboModel = new DefaultComboBoxModel(new String[] {"Percepční-LUT"});
	DefaultComboBoxModel comboModelPrienik = new DefaultComboBoxModel(new String[] {"Rel. kolorimetrický", "Abs. kolorimetrický"});

	/**
	 * Position i matches flag i of getMetodaPrevodu in zistiMznst, and nastavGamut compares combo
	 * text with these exact strings, so entries must stay in this order and spelling.
	 */
	public static String[] moznostiVykreslenia = {"Percepční-LUT", "Rel. kolorimetrický-LUT", "Sytostní-LUT", "Maticový", "Abs. maticový"};
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the event dispatch thread; construction errors are only
		// printed.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					PrideRex_2 frame = new PrideRex_2();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public PrideRex_2() {
		
		setTitle("Analýza profilu");
		
		// Absolute bounds are needed because the content pane uses a null layout.
		panelGamut.setBounds(5, 165, 550, 530);
		
		fc = new JFileChooser();
		fc.setCurrentDirectory(dirFile);
		FileNameExtensionFilter filter = new FileNameExtensionFilter("ICC Profil", "icc");
		fc.setFileFilter(filter);
		// With the accept-all filter off, the dialog offers only .icc files.
		fc.setAcceptAllFileFilterUsed(false);
		
		// Both processors compute the same boundary, but only procesor's copy goes to the panel as
		// the background.
		procesor.setPodkova(procesor.XYZdoxyY(procesor.vypocitajPodkovu()));
		procesor2.setPodkova(procesor2.XYZdoxyY(procesor2.vypocitajPodkovu()));
		panelGamut.setBufferPole(procesor.getPodkova());
		panelGamut.repaint();
		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 615, 732);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		contentPane.add(panelGamut);
		panelGamut.setLayout(null);
		
		JLabel lblGrafGamutuCie = new JLabel("Graf gamutu CIE xyY");
		lblGrafGamutuCie.setHorizontalAlignment(SwingConstants.CENTER);
		lblGrafGamutuCie.setBounds(184, 11, 158, 23);
		panelGamut.add(lblGrafGamutuCie);
		
		comboBoxCerveny.setBounds(164, 40, 124, 25);
		contentPane.add(comboBoxCerveny);
	
		
		comboBoxModry.setBounds(455, 40, 124, 25);
		contentPane.add(comboBoxModry);
	
		
		// Default range 0 to 100, starting at 30; the tooltip refreshes only on mouse release, so
		// keyboard changes leave the old number shown.
		final JSlider sliderPctFrb = new JSlider();
		sliderPctFrb.setValue(30);
		sliderPctFrb.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				sliderPctFrb.setToolTipText(""+sliderPctFrb.getValue());
			}
		});
		sliderPctFrb.setToolTipText("30");
		sliderPctFrb.setPaintLabels(true);
		sliderPctFrb.setMajorTickSpacing(25);
		sliderPctFrb.setPaintTicks(true);
		sliderPctFrb.setBounds(5, 115, 140, 40);
		contentPane.add(sliderPctFrb);
		
		// Range 0 to 180, starting at 45; callers divide the value by 3 before setGamut, so 45
		// becomes 15.
		final JSlider sliderPctUhl = new JSlider();
		sliderPctUhl.setMaximum(180);
		sliderPctUhl.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				sliderPctUhl.setToolTipText(""+sliderPctUhl.getValue());
			}
		});
		sliderPctUhl.setPaintLabels(true);
		sliderPctUhl.setPaintTicks(true);
		sliderPctUhl.setMajorTickSpacing(45);
		sliderPctUhl.setValue(45);
		sliderPctUhl.setBounds(148, 115, 140, 40);
		sliderPctUhl.setToolTipText(""+sliderPctUhl.getValue());
		contentPane.add(sliderPctUhl);
		
		JButton btnOpen = new JButton("Otevřít Profil 1");
		
		btnOpen.setForeground(Color.RED);
		btnOpen.setBounds(5, 10, 150, 25);
		contentPane.add(btnOpen);
		
		btnOpen.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				// On approval the profile is loaded, its tags are read, the combo is rebuilt and
				// the gamut is recomputed; an IOException is only printed and the panel keeps the
				// previous gamut.
				int volba = fc.showOpenDialog(contentPane);
				if( volba == JFileChooser.APPROVE_OPTION){
					cesta = fc.getSelectedFile().getAbsolutePath();
					
					try {
						profilik = ICC_Profile.getInstance(cesta);
						procesor.setProfil(profilik);
						procesor.ziskajTagyDisplaya();
					
						//vyber moznych zobrazovacich algoritmov
						setComboModel(zistiMznst(procesor));
						getComboBoxCerveny().setModel(getComboModel());
						
						// A DefaultComboBoxModel built from a non-empty array selects its first
						// item, so the first drawing uses the first method the profile offers in
						// moznostiVykreslenia order.
						nastavGamut(procesor, getComboBoxCerveny(), sliderPctFrb, sliderPctUhl);
						
						//nastavenie gamutu
						panelGamut.setBufferGamut(procesor.getGamut());
						panelGamut.repaint();
						contentPane.repaint();
						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		JButton btnOpen2 = new JButton("Otevřít Profil 2");
		
		btnOpen2.setForeground(Color.BLUE);
		btnOpen2.setBounds(300, 10, 150, 25);
		contentPane.add(btnOpen2);
		
		btnOpen2.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				int volba = fc.showOpenDialog(contentPane);
				if( volba == JFileChooser.APPROVE_OPTION){
					cesta = fc.getSelectedFile().getAbsolutePath();
					
					try {
						profilik2 = ICC_Profile.getInstance(cesta);
						procesor2.setProfil(profilik2);
						procesor2.ziskajTagyDisplaya();
						
						//vyber moznych zobrazovacich algoritmov
						setComboModel(zistiMznst(procesor2));
						getComboBoxModry().setModel(getComboModel());
			
						// Both open handlers share fc and the sliders, so profile 2 is computed
						// with whatever slider values profile 1 last used unless they were moved.
						nastavGamut(procesor2, getComboBoxModry(), sliderPctFrb, sliderPctUhl);
						
						//nastavenie gamutu
						panelGamut.setBufferGamut2(procesor2.getGamut());
						panelGamut.repaint();
						contentPane.repaint();
						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		JButton btnOkCrv = new JButton("OK Červený");
		btnOkCrv.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				// Recomputes only when the panel already holds a first gamut, which the open
				// handler sets.
				if(panelGamut.getBufferGamut()!=null){
					nastavGamut(procesor, getComboBoxCerveny(), sliderPctFrb, sliderPctUhl);
					panelGamut.setBufferGamut(procesor.getGamut());
					panelGamut.repaint();
					contentPane.repaint();
				}
			}
		});
		btnOkCrv.setBounds(5, 40, 150, 25);
		contentPane.add(btnOkCrv);
		
		JButton btnOkMdr = new JButton("OK Modrý");
		btnOkMdr.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Same guard for the second gamut buffer, so pressing OK before profile 2 is
				// opened does nothing.
				if(panelGamut.getBufferGamut2()!=null){
					nastavGamut(procesor2, getComboBoxModry(), sliderPctFrb, sliderPctUhl);
					panelGamut.setBufferGamut2(procesor2.getGamut());
					panelGamut.repaint();
					contentPane.repaint();
				}
			}
		});
		btnOkMdr.setBounds(300, 40, 150, 25);
		contentPane.add(btnOkMdr);
		
		JLabel lblPctFrbCrv = new JLabel("Počet vstupů na kanál");
		lblPctFrbCrv.setHorizontalAlignment(SwingConstants.CENTER);
		lblPctFrbCrv.setBounds(5, 80, 140, 25);
		contentPane.add(lblPctFrbCrv);
		
		JLabel lblPctSktCrv = new JLabel("Počet úhlových sektorů");
		lblPctSktCrv.setHorizontalAlignment(SwingConstants.CENTER);
		lblPctSktCrv.setBounds(150, 80, 140, 25);
		contentPane.add(lblPctSktCrv);
		
		JLabel lblZpusobCrv = new JLabel("Způsob vykreslování");
		lblZpusobCrv.setHorizontalAlignment(SwingConstants.CENTER);
		lblZpusobCrv.setBounds(164, 10, 124, 25);
		contentPane.add(lblZpusobCrv);
		
		JLabel lblZpusobMdr = new JLabel("Způsob vykreslování");
		lblZpusobMdr.setHorizontalAlignment(SwingConstants.CENTER);
		lblZpusobMdr.setBounds(455, 10, 124, 25);
		contentPane.add(lblZpusobMdr);
		
		 //vypocitanie spolocneho prieniku profilov
		JButton btnDvaGamuty = new JButton("Společný gamut");
		btnDvaGamuty.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				// Sets both conversions from the intersection combo and refreshes both single
				// gamut buffers before the merge.
				zistiPrienikCBoxov(sliderPctFrb, sliderPctUhl);
				
				prepojovac.setProfilMajor(procesor);
				prepojovac.setProfilMinor(procesor2);		
				// Here the raw slider values are passed, without the division by 3 used elsewhere.
				prepojovac.setGamutProfilov(sliderPctFrb.getValue(), sliderPctUhl.getValue());
				// The major gamut is sorted by angle before najdiNajvacsie runs on it; the minor
				// gamut is only sorted.
				prepojovac.setGamutMajor(prepojovac.najdiNajvacsie(prepojovac.zoradPodlaUhlu(prepojovac.getGamutMajor())));
				prepojovac.setGamutMinor(prepojovac.zoradPodlaUhlu(prepojovac.getGamutMinor()));
				prepojovac.zrovnajGamuty(1);
				procesorPrepojeny.setGamut(prepojovac.getGamutVysledok());
				
				panelGamut.setBufferGamut3(prepojovac.getGamutVysledok());
				panelGamut.repaint();
				contentPane.repaint();
			}
		});
		
		

		btnDvaGamuty.setBounds(298, 115, 152, 25);
		contentPane.add(btnDvaGamuty);
		comboBoxPrienik.setBounds(455, 115, 124, 25);
		comboBoxPrienik.setModel(comboModelPrienik);
		contentPane.add(comboBoxPrienik);
		
		JLabel lblZpusobPrienik = new JLabel("Způsob vykreslování");
		lblZpusobPrienik.setHorizontalAlignment(SwingConstants.CENTER);
		lblZpusobPrienik.setBounds(455, 85, 124, 25);
		contentPane.add(lblZpusobPrienik);
	}

	/**
	 * Index 0 (relative) picks A2B1 when flag 1 is set, otherwise A2B0 when flag 0 is set,
	 * otherwise matrix; for example flags {1,0,0,1,0} give A2B0. Index 1 forces A2B3 on both. Any
	 * other index keeps the previous conversion.
	 */
	public void zistiPrienikCBoxov(JSlider pctPrvkov, JSlider pctSektorov) {
		int volba = comboBoxPrienik.getSelectedIndex();
		if (volba == 0) { // rel kolorimetricky
			if (procesor.getMetodaPrevodu()[1] == 1) // TYPA2B1 intent relativ
			{
				procesor.setPouzivanyPrevod(ProfilProcesor.getTYPA2B1());
			} else if (procesor.getMetodaPrevodu()[0] == 1) // TYPA2B0 intent percepcny
			{
				procesor.setPouzivanyPrevod(ProfilProcesor.getTYPA2B0());
			} else // matrix
			{
				procesor.setPouzivanyPrevod(ProfilProcesor.getTYPMATRIX());
			}

			if (procesor2.getMetodaPrevodu()[1] == 1) // TYPA2B1 intent
															// relativ
			{
				procesor2.setPouzivanyPrevod(ProfilProcesor.getTYPA2B1());
			} else if (procesor2.getMetodaPrevodu()[0] == 1) // TYPA2B0
																// intent percepcny
			{
				procesor2.setPouzivanyPrevod(ProfilProcesor.getTYPA2B0());
			} else // matrix
			{
				procesor2.setPouzivanyPrevod(ProfilProcesor.getTYPMATRIX());
			}
		} else if (volba == 1) {
			procesor.setPouzivanyPrevod(ProfilProcesor.getTYPA2B3());
			procesor2.setPouzivanyPrevod(ProfilProcesor.getTYPA2B3());
		}
		// Only buffers are updated here; the caller repaints.
		procesor.zistiTypASpracuj();
		// Integer division: a sector slider of 100 gives 33, and the maximum 180 gives 60.
		procesor.setGamut(pctPrvkov.getValue(), pctSektorov.getValue() / 3);
		panelGamut.setBufferGamut(procesor.getGamut());

		procesor2.zistiTypASpracuj();
		procesor2.setGamut(pctPrvkov.getValue(), pctSektorov.getValue() / 3);
		panelGamut.setBufferGamut2(procesor2.getGamut());
	}

	/**
	 * Converts the combo's selected text into a conversion type, runs zistiTypASpracuj and stores
	 * the gamut in procesorTemp for the caller to read with getGamut.
	 */
	public void nastavGamut(ProfilProcesor procesorTemp, JComboBox jComboBox, JSlider pctPrvkov, JSlider pctSektorov) {
		int volba = jComboBox.getSelectedIndex();

		// If the model is empty (a profile with no available method), volba is -1 and there is
		// nothing to draw, so the profile gets no gamut.
		if (volba < 0) {
			procesorTemp.setGamut(null);
			return;
		}
		// Matching by text rather than index is needed because the model lists only the offered
		// methods: flags {0,1,0,1,0} give [Rel. kolorimetrický-LUT, Maticový], so index 1 means
		// matrix.
		String text = jComboBox.getModel().getElementAt(volba).toString();
		if (text.equals(moznostiVykreslenia[0])) { // PERCEPTUAL
			procesorTemp.setPouzivanyPrevod(ProfilProcesor.getTYPA2B0());
		} else if (text.equals(moznostiVykreslenia[1])) { // REL COL
			procesorTemp.setPouzivanyPrevod(ProfilProcesor.getTYPA2B1());
		} else if (text.equals(moznostiVykreslenia[2])) { // SAT
			procesorTemp.setPouzivanyPrevod(ProfilProcesor.getTYPA2B2());
		} else if (text.equals(moznostiVykreslenia[3])) { // MATRIX
			procesorTemp.setPouzivanyPrevod(ProfilProcesor.getTYPMATRIX());
		} else if (text.equals(moznostiVykreslenia[4])) { // matrix abs
			// Text matching no entry leaves the previously set conversion in place.
			procesorTemp.setPouzivanyPrevod(ProfilProcesor.getTYPA2B3());
		}
		procesorTemp.zistiTypASpracuj();
		procesorTemp.setGamut(pctPrvkov.getValue(), pctSektorov.getValue() / 3);
	}

	/**
	 * Lists the names of methods whose flag equals 1, in flag order. The array is sized by
	 * PoloveOperacie.spocitajJednicky(moznosti), and indexes 0 to 4 are read, so moznosti needs at
	 * least five entries.
	 */
	public DefaultComboBoxModel<String> zistiMznst(ProfilProcesor procesor) {
		int[] moznosti = procesor.getMetodaPrevodu();
		int pocet = PoloveOperacie.spocitajJednicky(moznosti);
		String[] moznostiText = new String[pocet];
		int index = 0;
		if (moznosti[0] == 1) {
			moznostiText[index] = moznostiVykreslenia[0];
			index++;
		}
		if (moznosti[1] == 1) {
			moznostiText[index] = moznostiVykreslenia[1];
			index++;
		}
		if (moznosti[2] == 1) {
			moznostiText[index] = moznostiVykreslenia[2];
			index++;
		}
		if (moznosti[3] == 1) {
			moznostiText[index] = moznostiVykreslenia[3];
			index++;
		}
		if (moznosti[4] == 1) {
			moznostiText[index] = moznostiVykreslenia[4];
			index++;
		}
		// Each call returns a new model, so the two combo boxes never share one.
		return new DefaultComboBoxModel<String>(moznostiText);
	}

	public JFileChooser getFc() {
		return fc;
	}

	public void setFc(JFileChooser fc) {
		this.fc = fc;
	}

	/**
	 * Returns the panel passed to setContentPane in the constructor.
	 */
	public JPanel getContentPane() {
		return contentPane;
	}

	public ICC_Profile getProfilik() {
		return profilik;
	}

	public void setProfilik(ICC_Profile profilik) {
		this.profilik = profilik;
	}

	public ICC_Profile getProfilik2() {
		return profilik2;
	}

	public void setProfilik2(ICC_Profile profilik2) {
		this.profilik2 = profilik2;
	}
	
	public ProfilProcesor getProcesor() {
		return procesor;
	}

	public void setProcesor(ProfilProcesor procesor) {
		this.procesor = procesor;
	}

	public ProfilProcesor getProcesor2() {
		return procesor2;
	}

	public void setProcesor2(ProfilProcesor procesor2) {
		this.procesor2 = procesor2;
	}

	public JComboBox<?> getComboBoxCerveny() {
		return comboBoxCerveny;
	}

	/**
	 * The handlers read the box through this getter, so a box set here is the one they consult,
	 * though it is not added to the content pane.
	 */
	public void setComboBoxCerveny(JComboBox comboBoxCerveny) {
		this.comboBoxCerveny = comboBoxCerveny;
	}
	
	public JComboBox getComboBoxModry() {
		return comboBoxModry;
	}

	public void setComboBoxModry(JComboBox comboBoxModry) {
		this.comboBoxModry = comboBoxModry;
	}

	public JPanel getPanelGamut() {
		return panelGamut;
	}

	/**
	 * Holds the model built for the most recently opened profile.
	 */
	public DefaultComboBoxModel getComboModel() {
		return comboModel;
	}

	public void setComboModel(DefaultComboBoxModel comboModel) {
		this.comboModel = comboModel;
	}


}

/*
 * Models a light source, a surface reflectance and an observer as wavelength tables, shows each as
 * a graph, and derives the reflected light, three X/Y/Z graphs and a table of XYZ, L*a*b* and xyY
 * values. The field initializers build the starting chain: source A normalized at 560, reflectance
 * 1, both joined by wavelength into vypocet, then joined with the CIE 1931 observer. Every user
 * action (dragging a graph point, a combo choice, OK or Enter) rewrites the shared arrays and
 * reruns the chain aktualizujVypocet, zmenSvetlo, prepocitajXYZSpektra, nastavLabely in that
 * order, because each step reads what the one before it stored. The source and reflectance graphs
 * share the drag state in uchytene and poloha.
 */
package GUI;

import torvivel.PoloveOperacie;
import torvivel.Prepocet;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DecimalFormat;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import zdroje.CieOsvetlenia;
import zdroje.Odrazivost;
import zdroje.Pozorovatel;

public class SpektrumFarieb extends JFrame {

	private static final long serialVersionUID = -1881932824055368737L;
	private JPanel contentPane;
	private PanelGraf grafZdroja;
	private PanelGraf grafOdrazivosti;
	private PanelGraf grafSvetla;
	private PanelGrafPzrvtl grafPozorovatel;

	private PanelGrafXYZ grafX;
	private PanelGrafXYZ grafY;
	private PanelGrafXYZ grafZ;
	/**
	 * Graph position found by mouseMoved or mousePressed on a grabbed point; mouseDragged starts
	 * its Y move from it. Both editable graphs write and read this one field.
	 */
	private double[] poloha;
	/**
	 * True while the cursor is over a point circle of the source or reflectance graph, set on
	 * every move and press and cleared on release; both graphs share it.
	 */
	private boolean uchytene;

	/**
	 * Four decimals with grouping, e.g. 1234.5 is shown as "1,234.5000".
	 */
	DecimalFormat df2 = new DecimalFormat("#,###,###,##0.0000");
	private JTextField tFZdroj = new JTextField(); // texfield pre teplotu
													// svietidla
	double[][] vstupZdroj = PoloveOperacie.normalizujPodla560(CieOsvetlenia
			.getVektorSvietidloA()); // na zaciatku je zdrojom svietidlo A
	/**
	 * Field initializers run top to bottom, so vypocet below can only be built because vstupZdroj
	 * and this field are already set. Number 1 here matches combo index 0, since the combo
	 * listener asks for getOdrazivost(index + 1).
	 */
	double[][] vstupOdrazivost = Odrazivost.getOdrazivost(1);// na zaciatku
																// prva
																// odrazivost
	double[][] vypocet = PoloveOperacie.vypocitajPrienikPodlaLambda(vstupZdroj,
			vstupOdrazivost);
	/**
	 * Calls an instance method during field initialization; it reads only its argument, so it
	 * works before the constructor body runs.
	 */
	double[][] vstupSvetlo = vypocitajSvetlo(vypocet);// vysledne svetlo, ktore
														// sa prenasa odo
														// zdroja k
														// pozorovatelovi
	double[][] vypocetSPozorovatelom = PoloveOperacie
			.vypocitajPrienikPodlaLambda(vypocet, Pozorovatel.getCie1931());

	/**
	 * The observer graph gets column 0, shown as the wavelength in nm elsewhere, plus columns 3 to
	 * 5 of the table joined with the observer; columns 1 and 2 hold the source and reflectance
	 * values of vypocet.
	 */
	double[][] vstupPozorovatel = PoloveOperacie.vyberStlpce(
			vypocetSPozorovatelom, new int[] { 0, 3, 4, 5 });
	/**
	 * Stays null until vypocitajXYZSpektra runs, so the constructor calls it before it creates the
	 * X, Y and Z panels.
	 */
	double[][] vstupXYZ;

	/**
	 * The three results below are refilled by nastavLabely; Lab and xyY are computed from this XYZ
	 * array, so it must be updated first.
	 */
	double[] vystupXYZhodnoty;
	double[] vystupLab;
	double[] vystupXYY;
	/**
	 * Source family picked in cBZdroj: 0 is A, 1 is D, 2 is F. It drives the switch in zdrojOK and
	 * the custom-temperature check in the value combo listener.
	 */
	private int indexZdroja;
	private int indexOdrazivosti;
	final JLabel lblVarovanieZdroj = new JLabel("");
	/**
	 * Keeps state between calls: nakrmZdrojom stores source data that vypocitajXYZHodnoty later
	 * reads back through getXyzZdroja, so vypocitajXYZSpektra has to run before nastavLabely.
	 */
	private Prepocet prepocetka = new Prepocet();
	final JComboBox<Object> cBPozorovatel = new JComboBox<Object>();
	final JComboBox<Object> cBZdroj = new JComboBox<Object>();
	final JComboBox<Object> cBOdrazivost = new JComboBox<Object>();
	/**
	 * Its model is swapped among modelPrazdny, modelD and modelF as the source family changes, so
	 * its selected index is read against whichever list is active.
	 */
	final JComboBox<Object> cBhodnotaZdroja = new JComboBox<Object>();
	JButton btnOkZdroj = new JButton("OK");

	private JPanel pnlMoznosti;
	private JSplitPane splitZdroj;
	private JSplitPane splitZdroj2;
	private JSplitPane splitZdroj1;
	private JSplitPane splitOdrazivostPozorovatel;
	private JSplitPane splitOdrazivost;
	private JSplitPane splitPozorovatel;
	private JLabel lblOdrazivost;
	private JLabel lblPozorovatel;
	private JLabel lblHodnotyX;
	private JLabel lblHodnotyY;
	private JLabel lblHodnotyZ;
	private JLabel lblUpravaZdrojaD;

	/**
	 * Twelve entries; zdrojOK passes index + 1, so index 0 asks for F1 and index 11 for F12.
	 */
	private static final String[] modelStringF = { "F1", "F2", "F3", "F4",
			"F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12" };
	/**
	 * Indexes 0 to 2 map to the temperatures 5000, 6500 and 7300 in zdrojOK; index 3 is the
	 * user-entered temperature from tFZdroj.
	 */
	private static final String[] modelStringD = { "D50", "D65", "D73",
			"vlastn\u00ed" };
	/**
	 * The single blank entry is shown while source A is active and the value combo is disabled.
	 */
	private static final String[] modelStringPrazdne = { "             " };

	private DefaultComboBoxModel<Object> modelF = new DefaultComboBoxModel<Object>(
			modelStringF);
	private DefaultComboBoxModel<Object> modelD = new DefaultComboBoxModel<Object>(
			modelStringD);
	private DefaultComboBoxModel<Object> modelPrazdny = new DefaultComboBoxModel<Object>(
			modelStringPrazdne);
	private JScrollPane scrollPane;
	private JTable table;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread; any Throwable during
		// construction is only printed, so the window simply does not appear.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					SpektrumFarieb frame = new SpektrumFarieb();
					frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
					frame.setVisible(true);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public SpektrumFarieb() {
		setTitle("Anal\u00fdza barevn\u00e9ho spektra");
		setBounds(100, 100, 1549, 807);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager, every child below is placed only by its setBounds call.
		contentPane.setLayout(null);
		// Column 1 of vypocet holds the source values and column 2 the reflectance values, each
		// paired with wavelength column 0.
		vytvorPanelZdroja(PoloveOperacie.vyberStlpce(vypocet, new int[] { 0, 1 }));
		vytvorPanelOdrazivosti(PoloveOperacie.vyberStlpce(vypocet,
				new int[] { 0, 2 }));
		vytvorPanelSvetla(vstupSvetlo);

		vytvorPanelPozorovatela(vstupPozorovatel);

		// pnlMoznosti must exist before vytvorSplitPane, which adds a split pane to it.
		vytvorPanelMoznosti();
		vytvorSplitPane();
		// Fills vstupXYZ, which the three following panel builders read.
		vypocitajXYZSpektra();
		vytvorPanelX(vstupXYZ);
		vytvorPanelY(vstupXYZ);
		vytvorPanelZ(vstupXYZ);

		// The combo and button builders place their components into the split panes created above,
		// so they must follow vytvorSplitPane.
		vytvorComboBoxPozorovatel();
		vytvorComboBoxOdrazivost();
		vytvorComboBoxZdroj();
		vytvorButtonOK(); // tlacidlo potvrdi zvoleny zdroj
		vytvorTextFieldZdroj(); // textfield pre zadanie teploty svietidla typu
								// D
		vytvorComboBoxHodnotaZdroja();
		// The table must exist before zdrojOK, which ends in nastavLabely writing into it.
		vytvorTabulku();

		// With indexZdroja still 0 this reloads source A, renormalizes it and fills every graph
		// and the results table once before the window is shown.
		zdrojOK();

	}

	/**
	 * Puts the observer combo into the lower split and recomputes only the observer side when the
	 * choice changes.
	 */
	public void vytvorComboBoxPozorovatel() {

		splitPozorovatel.setRightComponent(cBPozorovatel);
		splitPozorovatel.setResizeWeight(0.5);
		cBPozorovatel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent udalost) {
				double[][] novyPozorovatel; // pomocná premenná
				// Index 0 is CIE 1931 and any other index CIE 1964. The new observer is joined
				// with the current vypocet, so source and reflectance edits are kept, and the
				// light graph is not redrawn because it does not use the observer.
				if (cBPozorovatel.getSelectedIndex() == 0) {
					novyPozorovatel = Pozorovatel.getCie1931();
				} else {
					novyPozorovatel = Pozorovatel.getCie1964();
				}
				vypocetSPozorovatelom = PoloveOperacie
						.vypocitajPrienikPodlaLambda(vypocet, novyPozorovatel);
				vstupPozorovatel = PoloveOperacie.vyberStlpce(
						vypocetSPozorovatelom, new int[] { 0, 3, 4, 5 });
				zmenPozorovatela(vstupPozorovatel);
				prepocitajXYZSpektra();
				nastavLabely();

			}
		});
		// pnlMoznosti was filled with absolutely placed children before this point; the null
		// layout makes their setBounds values take effect.
		pnlMoznosti.setLayout(null);
		cBPozorovatel
				.setModel(new DefaultComboBoxModel<Object>(new String[] {
						"CIE 1931", "CIE 1964" }));
	}

	/**
	 * Builds the per-wavelength X/Y/Z vectors from reflectance, source and observer, then hands
	 * source and observer to prepocetka for the later getXyzZdroja call.
	 */
	public void vypocitajXYZSpektra() {
		vstupXYZ = prepocetka.vypocitajVektoryXYZ(vstupOdrazivost, vstupZdroj,
				vstupPozorovatel);
		prepocetka.nakrmZdrojom(vstupZdroj, vstupPozorovatel);
	}

	public void vypocitajLab() {
		vystupLab = prepocetka.vypocitajXYZdoLabHviezdicka(vystupXYZhodnoty);
	}

	public void vypocitajXYY() {
		vystupXYY = prepocetka.vypocitajXYZdoXYY(vystupXYZhodnoty);
	}

	/**
	 * Uses the source data stored by the last nakrmZdrojom, so it reflects whatever
	 * vypocitajXYZSpektra last saw.
	 */
	public void vypocitajXYZHodnoty() {
		vystupXYZhodnoty = prepocetka.vypocitajXYZspektra(vstupXYZ,
				prepocetka.getXyzZdroja());

	}

	/*
	 * zhotovenie panela s grafom spektra zdroja a nastavenie vsetkych hodnot
	 * grafu vratane ovladania mysou
	 */
	public void vytvorPanelZdroja(double[][] vstup) {
		// The frame size, plot offset and plot size below are the same in every graph builder of
		// this class.
		Dimension rozmeryPanel = new Dimension(530, 510);
		Dimension offsetGraf = new Dimension(40, 40);
		Dimension rozmeryGrafu = new Dimension(300, 300);

		grafZdroja = new PanelGraf();

		contentPane.add(grafZdroja);
		grafZdroja.setLayout(null);

		grafZdroja.setRozmeryGrafu(rozmeryGrafu);
		grafZdroja.setRozmeryRamu(rozmeryPanel);
		grafZdroja.setOffsetGrafu(offsetGraf);
		grafZdroja.zadajVstup(vstup);
		// Unlike the reflectance graph, the source graph is normalized and scaled to its own
		// maximum, so its axis follows the data.
		grafZdroja.normalizuj();
		grafZdroja.zistiMaxHodnotu();
		grafZdroja.setNorma();
		grafZdroja.setPocetY(4);
		grafZdroja.setPocetX(8);
		grafZdroja.vypocitajKroky();
		grafZdroja.setBounds(10, 11, 379, 372);

		final JLabel lblHodnota = new JLabel(""); // JLabel v grafe, ktory
													// pri tahani bodu
													// zobrazuje jeho hodnotu
		lblHodnota.setBounds(237, 46, 50, 50); // jeho nastavenie a jeho rozmery
		// na zaciatku je neviditelny
		lblHodnota.setVisible(false);
		grafZdroja.add(lblHodnota);

		JLabel lblOsa = new custLbl("S (-)");
		lblOsa.setBounds(0, 41, 50, 35); // jeho nastavenie
		grafZdroja.add(lblOsa);

		JLabel lblSpektrumZdroja = new JLabel("Spektrum Zdroje");
		lblSpektrumZdroja.setHorizontalAlignment(SwingConstants.CENTER);
		lblSpektrumZdroja.setBounds(108, 11, 151, 24);
		grafZdroja.add(lblSpektrumZdroja);

		/*
		 * tu sa realizuje logika grafu zdroja. Definovanie metodiky zmeny
		 * polohy bodu v grafe s ohladom na udalost mysi.
		 */
		grafZdroja.addMouseMotionListener(new MouseMotionAdapter() {
			double[] polohaY;

			public void mouseDragged(MouseEvent udalost) {

				// ukladanie do premennej s ohladom na to, ci je bod chyteny
				if ((uchytene == true)
						|| (SwingUtilities.isRightMouseButton(udalost) == true)) {

					if ((uchytene == true)
							&& (SwingUtilities.isRightMouseButton(udalost) != true)) {
						polohaY = grafZdroja.pohybPoYOse(
								udalost.getY(), poloha); // posun chyteneho
															// bodu po osi Y
						lblHodnota.setVisible(true); // zobrazi hodnotu bodu
						lblHodnota
								.setText(("<HTML>"
										+ grafZdroja
												.getBufferPole()[(int) polohaY[0]][0]
										+ "nm <br>"
										+ df2.format(polohaY[1]) + "<HTML>"));
					} else {
						polohaY = grafZdroja.zistiHodnotu(
								udalost.getX(), udalost.getY());
					}

					grafZdroja.zobrazZmenu(polohaY);

					grafZdroja.repaint();

					// The edited buffer becomes the new source. The calls after it must keep this
					// order: vypocet first, then the light built from vypocet, then XYZ, then the
					// table.
					ulozZGrafu();// prepisuje povodny double[][] vstupZdroj
					aktualizujVypocet();
					zmenSvetlo();
					prepocitajXYZSpektra();

					nastavLabely();

				}

			}

			// Hovering alone can set uchytene, so a press that starts on a circle already has
			// poloha ready for the drag.
			public void mouseMoved(MouseEvent udalost) {
				// zistenie ci bol uchopeny bod v grafe
				uchytene = grafZdroja.trafilKruh(udalost.getX(),
						udalost.getY());

				// pridavanie ToolTipu s hodnotou bodu
				if (uchytene == true) {
					poloha = grafZdroja.zistiHodnotu(
							udalost.getX(), udalost.getY());
					double hodnota = grafZdroja
							.zistiAktualnuHodnotu(poloha);
					JComponent komponent = (JComponent) udalost.getSource();
					komponent.setToolTipText("<HTML>"
							+ grafZdroja.getBufferPole()[(int) poloha[0]][0]
							+ "nm <br>" + df2.format(hodnota) + "<HTML>");
				}

			}
		});
		// metodika zmeny polohy bodu mysou v grafe
		grafZdroja.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent udalost) {
				// zisti, ci bol trafeny bod, a jeho polohu
				uchytene = grafZdroja.trafilKruh(udalost.getX(),
						udalost.getY());
				if (uchytene == true) {
					poloha = grafZdroja.zistiHodnotu(
							udalost.getX(), udalost.getY());
				}

			}

			// Clearing the flag here stops a later drag that starts off a point from moving the
			// last grabbed one.
			public void mouseReleased(MouseEvent e) {
				uchytene = false;
				lblHodnota.setVisible(false);
			}
		});

	}

	// graf odrazivost
	public void vytvorPanelOdrazivosti(double[][] vstup) {
		Dimension rozmeryPanel = new Dimension(530, 510);
		Dimension offsetGraf = new Dimension(40, 40);
		Dimension rozmeryGrafu = new Dimension(300, 300);

		grafOdrazivosti = new PanelGraf();

		contentPane.add(grafOdrazivosti);
		grafOdrazivosti.setLayout(null);

		grafOdrazivosti.setRozmeryGrafu(rozmeryGrafu);
		grafOdrazivosti.setRozmeryRamu(rozmeryPanel);
		grafOdrazivosti.setOffsetGrafu(offsetGraf);
		grafOdrazivosti.zadajVstup(vstup);

		// The reflectance axis is fixed at 1 instead of being scaled to the data, so the plot
		// keeps the same scale across materials and edits.
		grafOdrazivosti.setMaxHodnota(1); // odrazivost je
														// normovana na maximum
														// 1
		grafOdrazivosti.setNorma();
		grafOdrazivosti.setPocetY(4);
		grafOdrazivosti.setPocetX(8);
		grafOdrazivosti.vypocitajKroky();
		grafOdrazivosti.setBounds(10, 383, 379, 372);

		final JLabel lblHodnotaOdraz = new JLabel("");
		lblHodnotaOdraz.setBounds(237, 46, 50, 50);
		lblHodnotaOdraz.setVisible(false);
		grafOdrazivosti.add(lblHodnotaOdraz);

		JLabel lblSpektrumOdrazivosti = new JLabel("Spektrum Odrazivosti");
		lblSpektrumOdrazivosti.setHorizontalAlignment(SwingConstants.CENTER);
		lblSpektrumOdrazivosti.setBounds(129, 11, 133, 24);
		grafOdrazivosti.add(lblSpektrumOdrazivosti);

		JLabel lblOsa = new custLbl("S (-)");
		lblOsa.setBounds(0, 40, 50, 35);
		grafOdrazivosti.add(lblOsa);

		// Placed directly on the content pane in frame coordinates, not inside the reflectance
		// graph.
		lblVarovanieZdroj.setBounds(157, 564, 86, 14);
		contentPane.add(lblVarovanieZdroj);
		grafOdrazivosti.addMouseMotionListener(new MouseMotionAdapter() {
			double[] polohaY;

			// Same drag rules as the source graph; because uchytene and poloha are shared, each
			// graph's press and move handlers reset them before its own drag uses them.
			public void mouseDragged(MouseEvent udalost) {
				if ((uchytene == true)
						|| (SwingUtilities.isRightMouseButton(udalost) == true)) {
					if ((uchytene == true)
							&& (SwingUtilities.isRightMouseButton(udalost) != true)) {
						polohaY = grafOdrazivosti.pohybPoYOse(
								udalost.getY(), poloha);
						lblHodnotaOdraz.setVisible(true);
						lblHodnotaOdraz
								.setText(("<HTML>"
										+ grafOdrazivosti
												.getBufferPole()[(int) polohaY[0]][0]
										+ "nm <br>"
										+ df2.format(polohaY[1]) + "<HTML>"));
					} else {
						polohaY = grafOdrazivosti.zistiHodnotu(
								udalost.getX(), udalost.getY());
					}

					grafOdrazivosti.zobrazZmenu(polohaY);

					grafOdrazivosti.repaint();
					// The edited buffer replaces vstupOdrazivost until the next reflectance combo
					// choice reloads a stored material.
					ulozZOdrazivosti();// prepisuje povodny double[][]
										// vstupOdrazivost
					// aktualizacia vypoctu a zmena svetla
					aktualizujVypocet();
					zmenSvetlo();
					prepocitajXYZSpektra();
					nastavLabely();
				}

			}

			public void mouseMoved(MouseEvent udalost) {
				uchytene = grafOdrazivosti.trafilKruh(
						udalost.getX(), udalost.getY());
				if (uchytene == true) {
					poloha = grafOdrazivosti.zistiHodnotu(
							udalost.getX(), udalost.getY());
					double hodnota = grafOdrazivosti
							.zistiAktualnuHodnotu(poloha);
					JComponent komponent = (JComponent) udalost.getSource();
					komponent.setToolTipText("<HTML>"
							+ grafOdrazivosti.getBufferPole()[(int) poloha[0]][0]
							+ "nm <br>" + df2.format(hodnota) + "<HTML>");
				}

			}
		});
		grafOdrazivosti.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent udalost) {
				uchytene = grafOdrazivosti.trafilKruh(
						udalost.getX(), udalost.getY());
				if (uchytene == true) {
					poloha = grafOdrazivosti.zistiHodnotu(
							udalost.getX(), udalost.getY());
				}

			}

			public void mouseReleased(MouseEvent e) {
				uchytene = false;
				lblHodnotaOdraz.setVisible(false);
			}
		});
	}

	/**
	 * Builds the nested splits: a title label over a row of source combo, value combo and OK
	 * button, and a label row over the reflectance and observer combos. splitZdroj is added to
	 * pnlMoznosti later, in vytvorTextFieldZdroj.
	 */
	public void vytvorSplitPane() {
		splitZdroj = new JSplitPane();
		splitZdroj.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitZdroj.setBounds(0, 25, 351, 52);
		splitZdroj1 = new JSplitPane();
		splitZdroj.setRightComponent(splitZdroj1);

		JLabel lblVyberZdroje = new JLabel("V\u00fdb\u011br zdroje");
		lblVyberZdroje.setHorizontalAlignment(SwingConstants.CENTER);
		splitZdroj.setLeftComponent(lblVyberZdroje);

		splitZdroj2 = new JSplitPane();
		splitZdroj1.setRightComponent(splitZdroj2);

		splitOdrazivostPozorovatel = new JSplitPane();
		splitOdrazivostPozorovatel.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitOdrazivostPozorovatel.setBounds(0, 75, 351, 58);
		pnlMoznosti.add(splitOdrazivostPozorovatel);

		splitOdrazivost = new JSplitPane();
		splitOdrazivostPozorovatel.setLeftComponent(splitOdrazivost);

		lblOdrazivost = new JLabel("Odrazivost");
		lblOdrazivost.setHorizontalAlignment(SwingConstants.CENTER);
		// Gives the reflectance label two thirds of any extra width.
		splitOdrazivost.setResizeWeight(0.67);
		splitOdrazivost.setLeftComponent(lblOdrazivost);

		lblPozorovatel = new JLabel("Pozorovatel");
		lblPozorovatel.setHorizontalAlignment(SwingConstants.CENTER);
		splitOdrazivost.setRightComponent(lblPozorovatel);

		splitPozorovatel = new JSplitPane();
		splitOdrazivostPozorovatel.setRightComponent(splitPozorovatel);

	}

	/**
	 * Besides the temperature field this adds the source split and the section labels to
	 * pnlMoznosti.
	 */
	public void vytvorTextFieldZdroj() {

		pnlMoznosti.add(splitZdroj);

		JLabel lblVstupniHodnoty = new JLabel("Vstupn\u00ed hodnoty");
		lblVstupniHodnoty.setHorizontalAlignment(SwingConstants.CENTER);
		lblVstupniHodnoty.setBounds(0, 0, 351, 26);
		pnlMoznosti.add(lblVstupniHodnoty);

		JLabel lblVystupniHodnoty = new JLabel("V\u00fdstupn\u00ed hodnoty");
		lblVystupniHodnoty.setHorizontalAlignment(SwingConstants.CENTER);
		lblVystupniHodnoty.setBounds(0, 172, 351, 26);
		pnlMoznosti.add(lblVystupniHodnoty);

		tFZdroj.setBounds(265, 134, 86, 27);
		pnlMoznosti.add(tFZdroj);
		tFZdroj.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent udalost) {
				// Enter applies the typed temperature the same way the OK button does.
				if (udalost.getKeyChar() == '\n') {
					zdrojOK();
				}

			}
		});
		// The field stays read-only until D is chosen with the custom entry at index 3.
		tFZdroj.setEditable(false);
		tFZdroj.setColumns(10);
		tFZdroj.setText("");

		// The range in this label is the one zdrojOK enforces.
		lblUpravaZdrojaD = new JLabel(
				"Zme\u0148 teplotu D [K] <4000,25000>:");
		lblUpravaZdrojaD.setBounds(10, 134, 245, 27);
		pnlMoznosti.add(lblUpravaZdrojaD);

	}

	/**
	 * Three rows by three columns: XYZ, L*a*b* and xyY, one component per row.
	 */
	public void vytvorTabulku() // tato metóda vytvori tabulku
	{
		scrollPane = new JScrollPane();
		scrollPane.setBounds(0, 199, 351, 75);
		pnlMoznosti.add(scrollPane);

		table = new JTable();
		table.setModel(new DefaultTableModel(new Object[][] { new Object[3],
				new Object[3], new Object[3], }, new String[] { "Prostor XYZ",
				"Prostor L*a*b*", "Prostor xyY" }) {
			private static final long serialVersionUID = 1L;
			// All cells refuse user editing; nastavLabely still writes them, since
			// JTable.setValueAt does not check isCellEditable.
			boolean[] columnEditables = new boolean[] { false, false, false };

			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];
			}
		});
		table.getColumnModel().getColumn(0).setResizable(false);
		table.getColumnModel().getColumn(1).setResizable(false);
		table.getColumnModel().getColumn(1).setPreferredWidth(90);
		table.getColumnModel().getColumn(2).setResizable(false);
		scrollPane.setViewportView(table);
	}

	public void vytvorPanelMoznosti() {
		pnlMoznosti = new JPanel();
		pnlMoznosti.setBounds(399, 383, 351, 341);
		contentPane.add(pnlMoznosti);

	}

	public void vytvorButtonOK() {
		splitZdroj2.setRightComponent(btnOkZdroj);
		btnOkZdroj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent udalost) {
				zdrojOK();
			}
		});
	}

	/**
	 * For D with the custom entry, this only unlocks the field and waits for Enter or OK. Any
	 * other choice is applied at once through zdrojOK, and the field is cleared and locked again.
	 */
	public void vytvorComboBoxHodnotaZdroja() {
		cBhodnotaZdroja.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent udalost) {
				// nastavenie spravania pre vyber teploty svetidla typu D
				if ((((indexZdroja == 1) && (cBhodnotaZdroja
						.getSelectedIndex() == 3)))) {
					tFZdroj.setEditable(true);
					tFZdroj.setEnabled(true);
				} else {
					zdrojOK();
					tFZdroj.setEditable(false);
					tFZdroj.setText("");
				}
			}
		});
		splitZdroj2.setLeftComponent(cBhodnotaZdroja);
		cBhodnotaZdroja.setEditable(false);
		cBhodnotaZdroja.setModel(modelPrazdny);
		cBhodnotaZdroja.setEnabled(false);
	}

	public void vytvorComboBoxZdroj() {
		splitZdroj1.setLeftComponent(cBZdroj);
		// Case 0 applies source A at once. Cases 1 and 2 only swap and enable the value list and
		// do not call zdrojOK here; the value combo listener or OK applies the choice.
		cBZdroj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent udalost) {
				indexZdroja = cBZdroj.getSelectedIndex();
				tFZdroj.setEditable(false);
				// menenie modelu pre vyber hodnoty zdroja
				switch (indexZdroja) {

				case 0:
					cBhodnotaZdroja.setModel(modelPrazdny);
					cBhodnotaZdroja.setEnabled(false);
					zdrojOK();
					break;
				case 1:
					cBhodnotaZdroja.setModel(modelD);
					cBhodnotaZdroja.setEnabled(true);
					break;
				case 2:
					cBhodnotaZdroja.setModel(modelF);
					cBhodnotaZdroja.setEnabled(true);
					break;
				default:
					break;
				}
			}
		});
		cBZdroj.setModel(new DefaultComboBoxModel<Object>(new String[] { "CIE A",
				"CIE D", "CIE F" }));
	}

	public void vytvorComboBoxOdrazivost() {
		splitPozorovatel.setLeftComponent(cBOdrazivost);

		cBOdrazivost.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Combo index 0 loads material 1. A new material resets vypocet from the current
				// source, so earlier hand edits of the reflectance graph are dropped.
				indexOdrazivosti = cBOdrazivost.getSelectedIndex();
				vstupOdrazivost = Odrazivost.getOdrazivost(indexOdrazivosti + 1);
				vypocet = PoloveOperacie.vypocitajPrienikPodlaLambda(
						vstupZdroj, vstupOdrazivost);
				double[][] vstup = PoloveOperacie.vyberStlpce(vypocet,
						new int[] { 0, 2 });
				zmenVstupGrafuOdrazivosti(vstup);
				aktualizujVypocet();
				zmenSvetlo();
				prepocitajXYZSpektra();
				nastavLabely();
			}
		});

		cBOdrazivost
				.setModel(new DefaultComboBoxModel<Object>(new String[] {
						"Perfektn\u00ed difuzor", "Zelen\u00fd st\u016fl",
						"Kancel\u00e1rsk\u00fd pap\u00edr", "B\u00edla st\u011bna",
						"Oran\u017eov\u00e1 tkanina",
						"\u010cerven\u011b-Hned\u00e1 tkanina",
						"\u010cerven\u00e1 n\u00e1lepka (leskl\u00e1)",
						"Modr\u00fd pap\u00edr", "Zelen\u00fd Pap\u00edr",
						"\u017dlut\u00fd pap\u00edr",
						"R\u016f\u017eov\u00e1 keramika", "Hned\u00fd pap\u00edr",
						"\u0160ed\u00fd plast" }));

	}

	/**
	 * Same setup order as vytvorPanelZdroja: normalize, take the maximum, set the scale, then
	 * recompute the axis steps before repainting.
	 */
	public void zmenVstupGrafuZdroja(double[][] vstup) {

		// nastavenie novych hodnot do grafu
		grafZdroja.zadajVstup(vstup);
		grafZdroja.normalizuj();
		grafZdroja.zistiMaxHodnotu();
		grafZdroja.setNorma();
		grafZdroja.vypocitajKroky();
		grafZdroja.repaint();

	}

	/**
	 * Keeps the fixed maximum of 1 so the reflectance scale does not change with the data.
	 */
	public void zmenVstupGrafuOdrazivosti(double[][] vstup) {
		grafOdrazivosti.zadajVstup(vstup);

		grafOdrazivosti.setMaxHodnota(1);
		grafOdrazivosti.setNorma();
		grafOdrazivosti.vypocitajKroky();
		grafOdrazivosti.repaint();

	}

	public void zmenPozorovatela(double[][] vstup) {
		grafPozorovatel.zadajVstup(vstup);
		grafPozorovatel.zistiMaxHodnotu();
		grafPozorovatel.setNorma();
		grafPozorovatel.vypocitajKroky();
		grafPozorovatel.repaint();
	}

	/**
	 * Rebuilds vstupZdroj from the selected family and value, normalizes it at 560, then reruns
	 * the whole chain.
	 */
	public void zdrojOK() {

		// switch case podla modelu vyberu zdroja
		switch (indexZdroja) {
		case 0:
			vstupZdroj = CieOsvetlenia.getVektorSvietidloA();
			break;

		case 1:
			// A temperature of 0 means no valid choice, and vstupZdroj then stays as it was. For
			// example, an entry of "3000", an empty field or "abc" all leave the previous source,
			// which is still renormalized and recomputed below.
			int teplota = 0; // 0 znamena, ze nebola zvolena platna teplota

			// prepinac typu svetidla D
			switch (cBhodnotaZdroja.getSelectedIndex()) {

			case 0:// D50
				teplota = 5000;
				break;
			case 1:// D65
				teplota = 6500;
				break;
			case 2:// D73
				teplota = 7300;
				break;
			case 3:// teplota zadana pouzivatelom

				if (("".equals(tFZdroj.getText())) != true) {
					try {
						// Accepts only 4000 to 25000 inclusive; "6500" yields 6500, while "25001"
						// fails the check and is ignored.
						int teplotaB = Integer.valueOf(tFZdroj.getText()); // konverzia
																			// z
																			// Stringu
																			// do
																			// intu
						if ((teplotaB >= 4000) && (teplotaB <= 25000)) {
							teplota = teplotaB;
						}
					} catch (NumberFormatException ex) {
						// neciselny vstup sa ignoruje ako hodnota mimo rozsahu
					}
				}
				break;
			default:
				break;
			}

			if (teplota != 0) {
				vstupZdroj = CieOsvetlenia.getVektorSvietidlaD(teplota);
			}

			break;

		case 2:
			// The F list is 0-based and the F sources start at 1, so index 2 loads F3.
			vstupZdroj = CieOsvetlenia.getVektorSvietidlaF(cBhodnotaZdroja
					.getSelectedIndex() + 1);

			break;

		default:
			break;
		}

		// Every branch, including an unchanged source, passes through this normalization before
		// vypocet is rebuilt.
		vstupZdroj = PoloveOperacie.normalizujPodla560(vstupZdroj);
		vypocet = PoloveOperacie.vypocitajPrienikPodlaLambda(vstupZdroj,
				vstupOdrazivost);
		double[][] vstup = PoloveOperacie.vyberStlpce(vypocet,
				new int[] { 0, 1 });
		zmenVstupGrafuZdroja(vstup);
		zmenSvetlo();
		prepocitajXYZSpektra();
		nastavLabely();

	}

	// metoda sluzi na vyplnenie tabulky
	private void nastavLabely() {

		vypocitajXYZHodnoty();
		vypocitajLab();
		vypocitajXYY();

		table.setValueAt("X = " + df2.format(vystupXYZhodnoty[0]), 0, 0);
		table.setValueAt("Y = " + df2.format(vystupXYZhodnoty[1]), 1, 0);
		table.setValueAt("Z = " + df2.format(vystupXYZhodnoty[2]), 2, 0);
		table.setValueAt("L* = " + df2.format(vystupLab[0]), 0, 1);
		table.setValueAt("a* = " + df2.format(vystupLab[1]), 1, 1);
		table.setValueAt("b* = " + df2.format(vystupLab[2]), 2, 1);
		table.setValueAt("x = " + df2.format(vystupXYY[0]), 0, 2);
		table.setValueAt("y = " + df2.format(vystupXYY[1]), 1, 2);
		table.setValueAt("Y = " + df2.format(vystupXYY[2]), 2, 2);

	}

	public void vytvorPanelSvetla(double[][] vstup) {
		Dimension rozmeryPanel = new Dimension(530, 510);
		Dimension offsetGraf = new Dimension(40, 40);
		Dimension rozmeryGrafu = new Dimension(300, 300);

		grafSvetla = new PanelGraf();

		contentPane.add(grafSvetla);
		grafSvetla.setLayout(null);

		grafSvetla.setRozmeryGrafu(rozmeryGrafu);
		grafSvetla.setRozmeryRamu(rozmeryPanel);
		grafSvetla.setOffsetGrafu(offsetGraf);
		grafSvetla.zadajVstup(vstup);
		// The light graph draws no point circles and has no mouse listeners, so it only shows
		// results.
		grafSvetla.setKresliKruzky(false);// body vysledneho
														// svetla sa
														// nekreslia
		grafSvetla.zistiMaxHodnotu();
		grafSvetla.setNorma();
		grafSvetla.setPocetY(4);
		grafSvetla.setPocetX(8);
		grafSvetla.vypocitajKroky();
		grafSvetla.setBounds(388, 11, 379, 372);

		JLabel lblOsa = new custLbl("S (-)");
		lblOsa.setBounds(0, 40, 50, 35);
		grafSvetla.add(lblOsa);

		JLabel lblSpektrumVyslednehoZiarenia = new JLabel(
				"Spektrum V\u00fdsledn\u00edho Z\u00e1\u0159en\u00ed");
		lblSpektrumVyslednehoZiarenia.setHorizontalAlignment(SwingConstants.CENTER);
		lblSpektrumVyslednehoZiarenia.setBounds(98, 11, 187, 23);
		grafSvetla.add(lblSpektrumVyslednehoZiarenia);
	}

	/**
	 * The observer graph gets its axis steps computed only after its label is added, the same
	 * order the X, Y and Z panels use.
	 */
	public void vytvorPanelPozorovatela(double[][] vstup) {
		Dimension rozmeryPanel = new Dimension(530, 510);
		Dimension offsetGraf = new Dimension(40, 40);
		Dimension rozmeryGrafu = new Dimension(300, 300);
		grafPozorovatel = new PanelGrafPzrvtl();
		grafPozorovatel.setBounds(770, 11, 379, 372);
		contentPane.add(grafPozorovatel);
		grafPozorovatel.setLayout(null);

		grafPozorovatel.setRozmeryGrafu(rozmeryGrafu);
		grafPozorovatel.setRozmeryRamu(rozmeryPanel);
		grafPozorovatel.setOffsetGrafu(offsetGraf);
		grafPozorovatel.zadajVstup(vstup);
		grafPozorovatel.zistiMaxHodnotu();
		grafPozorovatel.setNorma();
		grafPozorovatel.setPocetY(4);
		grafPozorovatel.setPocetX(8);

		JLabel lblXyzHodnotyPozorovatele = new JLabel(
				"xyz Hodnoty Pozorovatele");
		lblXyzHodnotyPozorovatele.setHorizontalAlignment(SwingConstants.CENTER);
		lblXyzHodnotyPozorovatele.setBounds(97, 11, 172, 23);
		grafPozorovatel.add(lblXyzHodnotyPozorovatele);

		grafPozorovatel.vypocitajKroky();

	}

	public void vytvorPanelX(double[][] vstup) {
		Dimension rozmeryPanel = new Dimension(530, 510);
		Dimension offsetGraf = new Dimension(40, 40);
		Dimension rozmeryGrafu = new Dimension(300, 300);

		grafX = new PanelGrafXYZ();
		grafX.setBounds(1146, 11, 379, 372);
		contentPane.add(grafX);
		grafX.setLayout(null);
		grafX.setRozmeryGrafu(rozmeryGrafu);
		grafX.setRozmeryRamu(rozmeryPanel);
		grafX.setOffsetGrafu(offsetGraf);
		// The three XYZ panels receive the same vstupXYZ and differ only by the value passed to
		// zadajTypSpektra: 1, 2 or 3.
		grafX.zadajTypSpektra(1);
		grafX.zadajVstup(vstup);
		grafX.zistiMaxHodnotu();
		grafX.setNorma();
		grafX.setPocetY(4);
		grafX.setPocetX(8);

		lblHodnotyX = new JLabel("Hodnoty x");
		lblHodnotyX.setBounds(135, 11, 100, 22);
		grafX.add(lblHodnotyX);
		// nastavenie bolo dokoncene
		grafX.vypocitajKroky();

	}

	public void vytvorPanelY(double[][] vstup) {
		Dimension rozmeryPanel = new Dimension(530, 510);
		Dimension offsetGraf = new Dimension(40, 40);
		Dimension rozmeryGrafu = new Dimension(300, 300);

		grafY = new PanelGrafXYZ();
		grafY.setBounds(770, 383, 379, 372);
		contentPane.add(grafY);
		grafY.setLayout(null);
		grafY.setRozmeryGrafu(rozmeryGrafu);
		grafY.setRozmeryRamu(rozmeryPanel);
		grafY.setOffsetGrafu(offsetGraf);
		grafY.zadajTypSpektra(2);

		grafY.zadajVstup(vstup);
		grafY.zistiMaxHodnotu();
		grafY.setNorma();
		grafY.setPocetY(4);
		grafY.setPocetX(8);

		lblHodnotyY = new JLabel("Hodnoty y");
		lblHodnotyY.setBounds(123, 11, 114, 25);
		grafY.add(lblHodnotyY);
		// nastavenie bolo dokoncene
		grafY.vypocitajKroky();

	}

	public void vytvorPanelZ(double[][] vstup) {
		Dimension rozmeryPanel = new Dimension(530, 510);
		Dimension offsetGraf = new Dimension(40, 40);
		Dimension rozmeryGrafu = new Dimension(300, 300);

		grafZ = new PanelGrafXYZ();
		grafZ.setBounds(1146, 383, 379, 372);
		contentPane.add(grafZ);
		grafZ.setLayout(null);

		grafZ.setRozmeryGrafu(rozmeryGrafu);
		grafZ.setRozmeryRamu(rozmeryPanel);
		grafZ.setOffsetGrafu(offsetGraf);
		grafZ.zadajTypSpektra(3);
		grafZ.zadajVstup(vstup);
		grafZ.zistiMaxHodnotu();
		grafZ.setNorma();
		grafZ.setPocetY(4);
		grafZ.setPocetX(8);

		lblHodnotyZ = new JLabel("Hodnoty z");
		lblHodnotyZ.setBounds(123, 11, 104, 20);
		grafZ.add(lblHodnotyZ);
		// nastavenie bolo dokoncene
		grafZ.vypocitajKroky();

	}

	// vypocita vysledne svetlo, ktore dopadne do pozorovatela, resp je
	// vystupom zo systemu
	public double[][] vypocitajSvetlo(double[][] vstup) {
		// Combines column 1 (source) with column 2 (reflectance) of each row through
		// nasobeniePrvkovZoZachovanim; only the field initializer uses this version.
		double[][] vystup = PoloveOperacie.nasobeniePrvkovZoZachovanim(vstup,
				1, 2);

		return vystup;
	}

	/**
	 * Same computation as the overload, but reading the field vypocet and storing into
	 * vstupSvetlo; it must follow aktualizujVypocet to see current data.
	 */
	public void vypocitajSvetlo() {
		vstupSvetlo = PoloveOperacie.nasobeniePrvkovZoZachovanim(vypocet, 1, 2);

	}

	/**
	 * Recomputes vstupXYZ, then gives it to all three graphs and rescales each to its own maximum.
	 */
	public void prepocitajXYZSpektra() {
		vypocitajXYZSpektra();

		grafX.zadajVstup(vstupXYZ);
		grafX.zistiMaxHodnotu();
		grafX.setNorma();
		grafX.vypocitajKroky();
		grafX.repaint();
		grafY.zadajVstup(vstupXYZ);
		grafY.zistiMaxHodnotu();
		grafY.setNorma();
		grafY.vypocitajKroky();
		grafY.repaint();
		grafZ.zadajVstup(vstupXYZ);
		grafZ.zistiMaxHodnotu();
		grafZ.setNorma();
		grafZ.vypocitajKroky();
		grafZ.repaint();

		contentPane.repaint();
	}

	// aktualizuje novy vektor svetla, ktore vstupuje do prijimaca
	public void zmenSvetlo() {
		// The axis never shows less than 1: if ukazMaxHodnotu reports 0.4 the maximum is fixed at
		// 1, and if it reports 1.7 the maximum is taken from the data.
		vypocitajSvetlo();
		grafSvetla.zadajVstup(vstupSvetlo);
		if (grafSvetla.ukazMaxHodnotu() > 1) {
			grafSvetla.zistiMaxHodnotu();
		} else {
			grafSvetla.setMaxHodnota(1);
		}

		grafSvetla.setNorma();
		grafSvetla.vypocitajKroky();
		grafSvetla.repaint(); // prekreslenie grafu

	}

	// ulozi hodnoty z grafu zdroja do vstupu zdroja
	public void ulozZGrafu() {

		// From here the hand-edited graph buffer is the source until zdrojOK loads a new one.
		vstupZdroj = grafZdroja.getBufferPole(); // prepise povodny
																// vstup zdroja

	}

	public void ulozZOdrazivosti() {
		vstupOdrazivost = grafOdrazivosti.getBufferPole();
	}

	/* metoda zmeni pomer prijmu, ak sa zmenia hodnoty zdroja alebo odrazivosti */
	public void aktualizujVypocet() {
		vypocet = PoloveOperacie.vypocitajPrienikPodlaLambda(vstupZdroj,
				vstupOdrazivost);
	}

}

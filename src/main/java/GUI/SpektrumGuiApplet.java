package GUI;

import java.awt.EventQueue;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class SpektrumGuiApplet extends JApplet {
	private static final long serialVersionUID = 1L;
	SpektrumFarieb spektrumFarieb = new SpektrumFarieb();
	
	
	/**
	 * No applet host exists for this JDK, so main does the host's part: it creates the applet,
	 * calls init and shows it in a frame.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				SpektrumGuiApplet applet = new SpektrumGuiApplet();
				applet.init();
				JFrame frame = new JFrame(applet.spektrumFarieb.getTitle());
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(applet);
				frame.setSize(900, 600);
				frame.setVisible(true);
			}
		});
	}

	/**
	 * Reading the content pane has no effect here; init installs it.
	 */
	public SpektrumGuiApplet() {
		spektrumFarieb.getContentPane();
	}
	@Override
	public void init(){
		setSize(900,600);
		setContentPane(spektrumFarieb.getContentPane());
	}

}

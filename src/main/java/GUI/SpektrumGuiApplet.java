package GUI;

import javax.swing.JApplet;

public class SpektrumGuiApplet extends JApplet {
	private static final long serialVersionUID = 1L;
	SpektrumFarieb pokec = new SpektrumFarieb();
	
	
	public static void main(String[] args) {
	}

	/**
	 * Reading the content pane has no effect here; init installs it.
	 */
	public SpektrumGuiApplet() {
		pokec.getContentPane();
	}
	@Override
	public void init(){
		setSize(900,600);
		setContentPane(pokec.getContentPane());
	}

}

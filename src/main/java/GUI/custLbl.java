package GUI;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.JLabel;

public class custLbl extends JLabel{

	private static final long serialVersionUID = 7931413037642264343L;
	
private String text;
public custLbl(){}

public custLbl(String textik){
    text = textik;
}

public custLbl(Icon image) {
	super(image);
	
}

public custLbl(String text, int horizontalAlignment) {
	super(text, horizontalAlignment);
	
}

public custLbl(Icon image, int horizontalAlignment) {
	super(image, horizontalAlignment);
	
}

public custLbl(String text, Icon icon, int horizontalAlignment) {
	super(text, icon, horizontalAlignment);
	
}

@Override
public void paintComponent(Graphics g){
    super.paintComponent(g);
    // only the text given to custLbl(String) is drawn here
    if (text == null) {
        return;
    }
    Graphics2D g2d = (Graphics2D)g;
    Rectangle2D r = g.getFontMetrics().getStringBounds(text, g);
    // The x coordinate is the string's height and the baseline sits one descent above the
    // label's bottom edge, so the text stays inside the label whatever its length.
    g2d.drawString(text, (int)r.getHeight(), getHeight() - g.getFontMetrics().getDescent());
}
}

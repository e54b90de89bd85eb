package GUI;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DebugGraphics;

import org.junit.jupiter.api.Test;

class PanelRamTest {

	@Test
	void popisXOsiPatriRiadkuSoZnackou() {
		PanelRam ram = new PanelRam();
		double[][] data = new double[100][];
		for (int i = 0; i < data.length; i++)
			data[i] = new double[] { 380 + 5 * i, 1 };
		ram.setVstupnePole(data);
		ram.vypocitajKroky();
		ByteArrayOutputStream zaznam = new ByteArrayOutputStream();
		// DebugGraphics writes every drawString call, with its text and position, to this stream.
		// LOG_OPTION below turns that logging on.
		DebugGraphics.setLogStream(new PrintStream(zaznam, true));
		DebugGraphics g = new DebugGraphics(new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB).getGraphics());
		g.setDebugOptions(DebugGraphics.LOG_OPTION);
		ram.paintComponent(g);
		// The log stream is static, so it is set back here before any other painting can write
		// into this buffer.
		DebugGraphics.setLogStream(System.out);
		// The x labels are drawn below the frame, at y = 20 + 461 + 8 + 10.
		List<String> popisy = new ArrayList<String>();
		Matcher m = Pattern.compile("Drawing string: \"(.*)\" at: .*y=499\\]").matcher(zaznam.toString());
		while (m.find())
			popisy.add(m.group(1));
		// Tick i stands at row 5 * i, so its label is that row's x; the last tick lies one step past
		// the last row.
		assertEquals(21, popisy.size());
		// The expected text goes through the panel's own df2, so the check holds for whatever
		// format df2 uses.
		assertEquals(ram.df2.format(380), popisy.get(0));
		assertEquals(ram.df2.format(405), popisy.get(1));
		assertEquals(ram.df2.format(880), popisy.get(20));
	}
}

package GUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/**
 * Test helper: runs code on the event thread and finds components in a window's tree.
 */
public class Pomocnik {

	/**
	 * Runs kod on the event thread and waits for it. Any Exception it throws is caught there and
	 * rethrown here as itself, not wrapped.
	 */
	public static <T> T naEdt(Callable<T> kod) throws Exception {
		AtomicReference<T> vysledok = new AtomicReference<T>();
		AtomicReference<Exception> chyba = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				vysledok.set(kod.call());
			} catch (Exception e) {
				chyba.set(e);
			}
		});
		if (chyba.get() != null)
			throw chyba.get();
		return vysledok.get();
	}

	public static void naEdt(Runnable kod) throws Exception {
		SwingUtilities.invokeAndWait(kod);
	}

	/**
	 * Searches depth first over the whole tree. Results keep the order of getComponents, which is
	 * why callers can index them with get(0) and get(1).
	 */
	public static <T> List<T> najdi(Container kde, Class<T> typ) {
		List<T> vysledok = new ArrayList<T>();
		for (Component c : kde.getComponents()) {
			if (typ.isInstance(c))
				vysledok.add(typ.cast(c));
			if (c instanceof Container)
				vysledok.addAll(najdi((Container) c, typ));
		}
		return vysledok;
	}

	/**
	 * Waits up to 20 s for a showing frame that passes the test, as a started program shows it.
	 */
	public static Frame cakajNaOkno(Predicate<Frame> test) throws Exception {
		// 200 tries of 100 ms make the 20 s. Each look at the frame list runs on the event thread.
		for (int i = 0; i < 200; i++) {
			Frame okno = naEdt(() -> {
				for (Frame f : Frame.getFrames())
					if (f.isShowing() && test.test(f))
						return f;
				return null;
			});
			if (okno != null)
				return okno;
			Thread.sleep(100);
		}
		throw new AssertionError("no such window showing");
	}
}

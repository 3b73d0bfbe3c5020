import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Helpers for the tests that paint, show and press: they run on the event thread.
 */
class Screens {

	interface Action {
		void run() throws Exception;
	}

	static void onEdt(Action action) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** A SimTextPane holding the text, in a JScrollPane whose viewport it is given. */
	static SimTextPane pane(String folder, String text) {
		SimTextPane pane = new SimTextPane(folder);
		pane.setText(text);
		JScrollPane scrollPane = new JScrollPane(pane);
		pane.setViewport(scrollPane.getViewport());
		scrollPane.setSize(600, 200);
		scrollPane.doLayout();
		scrollPane.getViewport().doLayout();
		return pane;
	}

	/** The pane painted into an image, spell checking included. */
	static BufferedImage paint(SimTextPane pane) {
		BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
		pane.paint(image.getGraphics());
		return image;
	}

	/** Whether red is drawn under the text from one offset to the other. */
	static boolean red(SimTextPane pane, BufferedImage image, int from, int to) throws Exception {
		Rectangle start = pane.modelToView(from), end = pane.modelToView(to);
		for (int x = start.x; x < end.x; x++)
			for (int y = start.y + start.height / 2; y < start.y + start.height; y++)
				if ((image.getRGB(x, y) & 0xffffff) == 0xff0000)
					return true;
		return false;
	}

	/** Waits for a showing window of the type. */
	static <T extends Window> T showing(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing())
					return type.cast(window);
			Thread.sleep(20);
		}
		throw new AssertionError("no window " + type.getName());
	}

	static <T extends Component> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component))
				found.add(type.cast(component));
			if (component instanceof Container)
				found.addAll(all((Container) component, type));
		}
		return found;
	}

	/** Clicks the button with the text. */
	static void press(Container container, String text) throws Exception {
		for (AbstractButton button : all(container, AbstractButton.class))
			if (text.equals(button.getText())) {
				onEdt(button::doClick);
				return;
			}
		throw new AssertionError("no button " + text);
	}
}

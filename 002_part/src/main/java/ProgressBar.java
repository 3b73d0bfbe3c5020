/*
 * Draws a blue progress fill straight onto the panel's Graphics, under a status label. start()
 * must run first: it takes the Graphics and records the panel width, which draw() scales against
 * and clearBar() paints over in the label background.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ProgressBar extends JPanel {

	JLabel statlabel = new JLabel(" ");
	Graphics graph;
	int lenProgressBar;
	private static final int HEIGHT = 22;
	Dimension d = new Dimension(50, HEIGHT);
	Color bgColour = UIManager.getColor("Label.background");

	public ProgressBar() {
		setBackground(bgColour);
		statlabel.setBackground(bgColour);
		add(statlabel);
		final Font font = Font.decode("SansSerif");
		setFont(font.deriveFont(Font.PLAIN, 20));
	}

	void setText(String s) {
		statlabel.setText(s);
	}

	void clearText() {
		statlabel.setText(" ");
	}

	void start() {
		statlabel.setText(" ");
		this.repaint();
		if (graph != null)
			graph.dispose();
		graph = this.getGraphics();
		lenProgressBar = this.getWidth();
		// clearBar leaves the background colour set, so blue must be chosen after it.
		clearBar();
		if (graph != null)
			graph.setColor(Color.blue);
	}

	void draw(int done, int total) {
		if (graph == null)
			return;
		// Scales done/total by the width stored in start(), e.g. 3 of 12 on a 200-pixel panel
		// fills 50 pixels.
		int barWidth = (int) ((float) done / total * lenProgressBar);
		graph.fillRect(0, 0, barWidth, HEIGHT);
	}

	void clearBar() { // fill the bar with default background color...
		if (graph == null)
			return;
		graph.setColor(bgColour);
		graph.fillRect(0, 0, lenProgressBar, HEIGHT);
		this.repaint();

	}

	@Override
	public Dimension getMinimumSize() {
		return d;
	}

}

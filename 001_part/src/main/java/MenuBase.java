/*
 * A JMenu set in a 17-point SansSerif font that repaints itself after the default painting. It
 * fills its whole area with the SimThemes background and draws the title in the theme text colour
 * at x=4.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JMenu;

public class MenuBase extends JMenu {

  public MenuBase() {
    super();
    setFont (new Font ("SansSerif", Font.PLAIN, 17));
  }

  protected void paintComponent (Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;

    String menutitle = getText();

    Color bgColour = SimThemes.getBackground();
    Color txColour = SimThemes.getTextColour();
    g2.setColor(bgColour);
    int w = getWidth();
    int h = getHeight();
    g2.fillRect(0,0,w,h);

    g2.setColor(txColour);
    // The baseline sits at two thirds of the height; for h=30 it is y=20.
    g2.drawString(menutitle, 4, h*2/3);
  }
  

}

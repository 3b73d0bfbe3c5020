/*
 * A small panel that lets the user jump to a line of a SimTextPane. A four-column text field
 * starts at "1". Releasing Enter in it parses the number, moves the editor's caret to the start of
 * that line through getIndexOfLine, and then overwrites the field with the editor's actual current
 * line. Other code can set the shown number through setLineNumber.
 */
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**  LineNav: Line Navigator.
 *   Panel with TextField.
 */
public class LineNav extends JPanel 
                     implements KeyListener {

  private static final String JUMP = "jump";

  JTextField tfLine;
  SimTextPane editPane;
  Document doc;

  public LineNav ( SimTextPane edPane ) {  // constructor
    editPane = edPane;
    setLayout (new FlowLayout(FlowLayout.LEFT));
    tfLine = new JTextField("1",4);
    tfLine.addKeyListener(this);
    add (tfLine);
  }

  public void setLineNumber (String ln) {
    tfLine.setText (ln);
  }

  private void jump() {
    int theLine;
    int newPos;
    try {
      theLine = Integer.parseInt(tfLine.getText());
    }
    catch (NumberFormatException e) {
      // Non-numeric input becomes -1, which skips the move but still runs the confirmation below.
      theLine = -1;
    }
    if (theLine >= 1) {
      newPos = editPane.getIndexOfLine(theLine);
      try {
        // Setting and then moving the caret to the same index leaves an empty selection at the
        // line start.
        editPane.setCaretPosition(newPos);
        editPane.moveCaretPosition(newPos);
      } 
      catch (NullPointerException e) {
        System.err.println("LineNav: Null pointer.");
        System.err.println("LineNav: Nula montrilo.\n" + e.toString());
      }
    }
    // Now confirm.
    tfLine.setText(editPane.currentLine()+"");
    editPane.requestFocus();
  }



  public void keyTyped(KeyEvent evt) { }
  public void keyPressed(KeyEvent evt) { }
  public void keyReleased(KeyEvent evt) {
    int code = evt.getKeyCode();
    if (code == KeyEvent.VK_ENTER)
      jump();
  }



}

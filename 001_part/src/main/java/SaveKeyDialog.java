/*
 * Asks for a key typed twice in masked fields and keeps it only when both entries agree and reach
 * the minimum length from Encrypt. showIt centres the modal dialog on its parent, widens it to fit
 * the two prompt lines, optionally preloads a previous key and blocks until the dialog hides. OK
 * either stores the key and hides the dialog or shows an error line that the next key press
 * clears, while Cancel stores null. Callers read the outcome with getKey after showIt returns.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class SaveKeyDialog extends JDialog 
  implements ActionListener, KeyListener {

  Frame parent;

  // Dialog size
  private static final int WIDTH = 300;
  private static final int MAX_WIDTH = 340;
  private static final int HEIGHT = 260;
  private static final int MAX_HEIGHT = 290;
  
  /**
   * Instance fields, so a width fitted by one showIt call stays for the next call on the same
   * dialog.
   */
  private int dWidth = WIDTH;
  private int dHeight = HEIGHT;

  private JPanel mainPanel;
  
  private JLabel line1;
  private JLabel line2;
  private JLabel lblMessage;
  private JButton btnOK;
  private JButton btnCancel;
  private JPasswordField fldKey;
  private JPasswordField fldConfirm;
  private String strCantSave;
  private String strInvalidKey;

  /**
   * getKey returns null until OK has been pressed with a valid key.
   */
  char[] theKey = null;

  /**
   * strings needs the two prompt lines and the OK and Cancel captions; messageStrings must have at
   * least seven entries, as indexes 5 and 6 are read.
   */
  public SaveKeyDialog(Frame parent, 
      String[] strings, String[] messageStrings) {

    super(parent, true);

    this.parent = parent;

    setMinimumSize(new Dimension(dWidth, dHeight));
    setMaximumSize(new Dimension(MAX_WIDTH, MAX_HEIGHT));

    Container contentPane = getContentPane();
    
    contentPane.setLayout(new GridBagLayout());
   
    line1 = new JLabel(strings[0]);
    line2 = new JLabel(strings[1]);
    lblMessage = new JLabel(" ");
    btnOK = new JButton(strings[2]);
    btnCancel = new JButton(strings[3]);

    strCantSave = messageStrings[5];
    strInvalidKey = messageStrings[6];

    btnOK.setActionCommand("ok");
    btnOK.addActionListener(this);
    btnCancel.setActionCommand("cancel");
    btnCancel.addActionListener(this);

    fldKey = new JPasswordField("", 30);
    fldKey.addKeyListener(this);
    fldConfirm = new JPasswordField("", 30);
    fldConfirm.addKeyListener(this);

    mainPanel = makeMainPanel();
    GridBagConstraints cnst = new GridBagConstraints();

    cnst.anchor = GridBagConstraints.PAGE_START;
    cnst.gridx = 0;
    cnst.gridy = 0;
    cnst.gridwidth = 1;
    // Row 0 holds the inner panel, row 1 the message line with 15 pixels above it.
    contentPane.add(mainPanel, cnst);

    cnst.insets = new Insets(15, 0, 0, 0);
    cnst.anchor = GridBagConstraints.CENTER;
    cnst.gridy = 1;
    cnst.fill = GridBagConstraints.BOTH;
    cnst.gridx = 0;
    contentPane.add(lblMessage, cnst);
  }

  public void actionPerformed(ActionEvent event) {
    String actionCommand = event.getActionCommand();

    if (actionCommand.equals("ok")) {

      /** 
       * Validate key
       *   at least MIN_KEY_SIZE characters, 
       *   fields match
       * Set theKey to key
       * Else display invalid message
       */

      theKey = null;
      // The key is cleared first, so a failed attempt leaves getKey null even if an earlier
      // showing had ended with a valid key.
      char[] fkey = fldKey.getPassword();
      int flen = fkey.length;
      char[] ckey = fldConfirm.getPassword();
      int clen = ckey.length;
      // Lengths are compared first so the loop never reads past the shorter array; if the minimum
      // were 8, two 10-character entries would go to the loop, while 10 and 9 characters show the
      // invalid-key message at once.
      if ((clen == flen) && flen >= Encrypt.MIN_KEY_SIZE) {
        boolean fieldsMatch = true;
        for (int k = 0; k < flen; k++) {
          if (fkey[k] != ckey[k]) {
            fieldsMatch = false;
            lblMessage.setText(strInvalidKey);
            break;
          }
        }
        if (fieldsMatch) {
            // The array from the first field is kept and returned by getKey.
            theKey = fkey;
            setVisible(false);
        }
      } else {
        lblMessage.setText(strInvalidKey);
      }
      return;
    } 

    if (actionCommand.equals("cancel")) {
      // Cancel also clears the key, so getKey gives null.
      theKey = null;
      setVisible(false);
      return;
    }
  }

  /**
   * Builds the prompt, field and button rows with one reused constraints object, so weightx,
   * insets and the PAGE_START anchor carry to every row, gridwidth 2 lets labels and fields span
   * both button columns, and only Cancel gets gridx 1.
   */
  private JPanel makeMainPanel() {

    // Use one panel inside another to keep all all fields and/or lists narrow

       JPanel innerPanel = new JPanel();
       innerPanel.setLayout(new GridBagLayout());
       GridBagConstraints cnst = new GridBagConstraints();

       cnst.insets = new Insets(10, 0, 0, 0);
 
       cnst.anchor = GridBagConstraints.PAGE_START;
       cnst.weightx = 1.0;
       cnst.weighty = 0.15;
       cnst.gridx = 0;
       cnst.gridy = 0;
       cnst.gridwidth = 2;
       innerPanel.add(line1, cnst);

       cnst.gridy = 1;
       innerPanel.add(line2, cnst);

       cnst.weighty = 0.15;

       cnst.gridy = 2;
       cnst.fill = GridBagConstraints.BOTH;
       innerPanel.add(fldKey, cnst);

       cnst.gridy = 3;
       innerPanel.add(fldConfirm, cnst);

       cnst.fill = GridBagConstraints.NONE;
       cnst.gridy = 4;
       cnst.gridwidth = 1;
       innerPanel.add(btnOK, cnst);
       cnst.gridx = 1;
       innerPanel.add(btnCancel, cnst);

      return innerPanel;
  }

  public char[] getKey() {
    return theKey;
  }

  public void showIt() {
    showIt(null);
  }

  public void showIt(char[] keyValue) {
    // set the location and size
    Rectangle bounds = parent.getBounds();
    // Centres on the parent.
    setBounds(new Rectangle(bounds.x + (bounds.width - dWidth) / 2,
                            bounds.y + (bounds.height - dHeight) / 2, dWidth, dHeight));

    validate();

    // calculate the maximum width possible of the key and confirm lines
    int line1Width = line1.getPreferredSize().width + 10 + 30;
    int line2Width = line2.getPreferredSize().width + 10 + 30;
    // Each prompt gets 40 pixels of margin and the wider one sets the width, never below WIDTH;
    // e.g. preferred widths 280 and 250 give 320 and 290, so the dialog becomes 320 wide and is
    // re-centred.
    int dialWidth = line1Width;
    if (line2Width > dialWidth) dialWidth = line2Width;
    if (dialWidth < WIDTH) dialWidth = WIDTH;

    // now adjust the size of the dialog if necessary
    if (dialWidth != dWidth) {
      dWidth = dialWidth;
      setBounds(new Rectangle(bounds.x + (bounds.width - dWidth) / 2,
                            bounds.y + (bounds.height - dHeight) / 2, dWidth, dHeight));
    }

    // preload previous key if present
    if (keyValue != null) {
      // The key goes back into both fields, so pressing OK at once accepts it again.
      fldKey.setText(new String(keyValue));
      fldConfirm.setText(new String(keyValue));
    } else {
      fldKey.setText("");
      fldConfirm.setText("");
    }
    // set focus on first password field
    fldKey.requestFocus();
    // Being modal, the dialog blocks here until it is hidden by a valid OK or by Cancel.
    setVisible(true);
  }

  public void keyTyped(KeyEvent event) {}

  public void keyReleased(KeyEvent event) {}

  /**
   * Any key pressed in either password field blanks the error line, so an old message does not
   * stay while the user retypes.
   */
  public void keyPressed(KeyEvent event) {
    // Clear message line
    lblMessage.setText("   ");
  }
}

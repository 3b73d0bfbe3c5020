/*
 * Shows a modal list of encodings for the user to pick from and reports the pick as a short
 * encoding name. The constructor splits a pipe-separated string into name and description pairs,
 * fills the list with the descriptions and keeps lookup maps between the two. showIt preselects an
 * encoding, centres the dialog on its parent and blocks while it is shown. OK, Enter or a double
 * click store the selected entry's name in decision, Cancel or Escape store "cancel", and callers
 * read it with getDecision after showIt returns.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class SaveConvertDialog extends JDialog 
  implements ActionListener, MouseListener, KeyListener {

  Frame parent;

  // Dialog sizes
  private static final int WIDTH = 360;
  private static final int HEIGHT = 300;

  /**
   * Static, so the width is shared by every instance: once one dialog widens it, later dialogs
   * start from that width and it never shrinks back.
   */
  private static int diaWidth = WIDTH;
  private static int diaHeight = HEIGHT;

  String[] encodingNames;
  String[] encodingDescriptions;
  int numEncodings;

  /**
   * longToShort turns the description selected in the list back into the encoding name that
   * getDecision hands out.
   */
  Map<String, String> longToShort;
  Map<String, String> shortToLong;

  private JLabel label1;
  private JLabel label2;
  private String text1;
  private String text2;
  private JButton btnOK;
  private JButton btnCancel;
  private JList<String> format;
  private DefaultListModel<String> listModel;
  private JScrollPane listScrollPane;
  int curSelect;
  /**
   * Holds the result read by getDecision: the initial name until a choice is made, then a name
   * after OK, Enter or a double click, or "cancel". It keeps its last value between showings.
   */
  String decision = "ISO8859_1";

  // Colours - hard wired
  Color blue = new Color(0xbbbbff);
  Color black = Color.black;

  private JPanel background;

  public SaveConvertDialog(Frame parent,
    String[] labels, String encodings) {

    super(parent, true);

    this.parent = parent;

    setResizable(false);

    setVisible(false);

    Container contentPane = getContentPane();
    background = new JPanel(new GridBagLayout());
    background.setBackground(blue);

    // The string must alternate name and description, e.g. "A|first|B|second" gives two entries
    // named A and B; the loop below reads pairs[k+1], so the part count must be even.
    String[] pairs = encodings.split("\\|");
    numEncodings = pairs.length / 2;
    encodingNames = new String[numEncodings];
    encodingDescriptions = new String[numEncodings];
    
    int n = 0; 
    for (int k = 0; k < pairs.length; k +=2) {
      encodingNames[n] = pairs[k];
      encodingDescriptions[n] = pairs[k+1];
      n++;
    }

    // If a description appears twice, the later name replaces the earlier one in the map.
    longToShort = new HashMap<String, String>();
    for (int k = 0; k < numEncodings; k++) {
      longToShort.put(encodingDescriptions[k], encodingNames[k]);
    }

    shortToLong = new HashMap<String, String>();
    for (int k = 0; k < numEncodings; k++) {
      shortToLong.put(encodingNames[k], encodingDescriptions[k]);
    }
  
    listModel = new DefaultListModel<String>();
    for (int k = 0; k < numEncodings; k++) {
      listModel.addElement(encodingDescriptions[k]);
    }
    format = new JList<String>(listModel);
    format.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listScrollPane = new JScrollPane(format);

    setBackground(blue);

    // labels needs at least four entries: the two text lines, then the OK and Cancel captions.
    text1 = labels[0];
    text2 = labels[1];
    label1 = new JLabel(text1);
    label1.setForeground(black);
    label2 = new JLabel(text2);
    label2.setForeground(black);

    btnOK = new JButton(labels[2]);
    btnCancel = new JButton(labels[3]);

    btnOK.setActionCommand("ok");
    btnOK.addActionListener(this);
    btnCancel.setActionCommand("cancel");
    btnCancel.addActionListener(this);
   
    // One constraints object is reused, so each setting carries into later adds until changed: the
    // WEST anchor set for label2 also applies to the list, and gridwidth returns to 1 for the
    // button row.
    GridBagConstraints cnst = new GridBagConstraints();
    cnst.insets = new Insets(5, 10, 5, 10);

    cnst.gridx = 0;
    cnst.gridy = 0;
    cnst.gridwidth = 1;
    background.add(label1, cnst);

    cnst.anchor = GridBagConstraints.WEST;
    cnst.gridx = 0;
    cnst.gridy = 1;
    cnst.gridwidth = 2;
    background.add(label2, cnst);

    cnst.gridx = 0;
    cnst.gridy = 2;
    cnst.gridwidth = 2;
    cnst.fill = GridBagConstraints.BOTH;
    background.add(listScrollPane, cnst);

    cnst.gridwidth = 1;
    cnst.fill = GridBagConstraints.NONE;
    cnst.gridx = 0;
    cnst.gridy = 3;
    cnst.anchor = GridBagConstraints.WEST;
    background.add(btnOK, cnst);

    cnst.gridx = 1;
    cnst.anchor = GridBagConstraints.EAST;
    background.add(btnCancel, cnst);

    contentPane.add(background);

    // Listening on both the dialog and the list lets Enter and Escape work while the list has
    // focus.
    addKeyListener(this);
    format.addMouseListener(this);
    format.addKeyListener(this);

    // Width is 9 pixels per character of the second line plus 20, capped at 520; e.g. 40
    // characters give 380, which widens the 360 default, while 56 characters give 524 and are cut
    // to 520.
    int dialogWidth = ((text2.length()) * 9) + 20;
    if (dialogWidth > 520) dialogWidth = 520;
    if (dialogWidth > diaWidth) {
      diaWidth = dialogWidth;
    }
    setSize(diaWidth, diaHeight);
  }

  public void actionPerformed(ActionEvent event) {
    if (event.getActionCommand().equals("ok")) {
      // With nothing selected, getSelectedValue is null and the map lookup gives null as the
      // decision.
      decision = longToShort.get(format.getSelectedValue());
      curSelect = format.getSelectedIndex(); 
      // Hiding the modal dialog ends the blocking setVisible(true) call in showIt.
      setVisible(false);
    } else {
      decision = "cancel";
      setVisible(false);
    }
  }

  public String getDecision() {
    return decision;
  }

  public void showIt(String encoding) {
    // An unknown name leaves the list's earlier selection in place; null selects the first entry.
    if (encoding != null) {
      int index = 0;
      for (index = 0; index < encodingNames.length; index++) {
        if (encodingNames[index].equals(encoding)) {
          break;
        }
      }
      if (index < encodingNames.length) {
        format.setSelectedIndex(index);
      }
    } else {
      format.setSelectedIndex(0);
    }
    Rectangle bounds = parent.getBounds();
    // Centres on the parent. For example, a parent 300 wide and a dialog 360 wide gives x - 30.
    setBounds(new Rectangle(bounds.x + (bounds.width - diaWidth) / 2,
                            bounds.y + (bounds.height - diaHeight) / 2, diaWidth, diaHeight));

    validate();
    // set focuses on encodings list
    format.requestFocus();
    setVisible(true);
  }

  public void mouseClicked(MouseEvent event) {
    // Only a click count of exactly two picks the entry; single clicks just move the selection.
    if (event.getClickCount() == 2) {
      decision = longToShort.get(format.getSelectedValue());
      curSelect = format.getSelectedIndex(); 
      setVisible(false);
    }
  }

  public void mouseEntered(MouseEvent event) {}

  public void mouseExited(MouseEvent event) {}

  public void mousePressed(MouseEvent event) {}

  public void mouseReleased(MouseEvent event) {}

  public void keyTyped(KeyEvent event) {}

  public void keyReleased(KeyEvent event) {}

  /**
   * Enter acts as OK and Escape as Cancel; other keys are left to the list's own handling.
   */
  public void keyPressed(KeyEvent event) {
    int keyCode = event.getKeyCode();
    if (keyCode == KeyEvent.VK_ENTER) {
      // Process enter key press for encoding list
      decision = longToShort.get(format.getSelectedValue());
      curSelect = format.getSelectedIndex(); 
      setVisible(false);
    } else if (keyCode == KeyEvent.VK_ESCAPE) {
      // pressed esc
      decision = "cancel";
      setVisible(false);
    }
  }

  class NoFocusButton extends JButton {

    public NoFocusButton(String text) {
      super(text);
    }

    public boolean isFocusable() {
      return false;
    }
  }
}

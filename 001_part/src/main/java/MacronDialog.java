/*
 * A small dialog that walks the text of a SimTextPane forward from the caret and offers macron
 * spellings for Latin words. showIt loads a LatComp lexicon once from lexicon.zip, places the
 * window and stores the editor; it must run before any button or key handler, because nextWord
 * reads editPane. nextWord scans maximal runs of Latin letters and looks each up. It selects the
 * first word whose lexicon options differ from the text and lists those options. Skip moves on;
 * Change, a double-click, Enter or Escape replace the selection with the chosen option and
 * continue.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;

public class MacronDialog extends JDialog  
                         implements ActionListener, 
                                    MouseListener, KeyListener {

  Frame parent;

  String simDir;

  private static final int WIDEST = 210;

  /**
   * Static, so every instance shares the same size; it is used both for setSize and for screen
   * placement.
   */
  private static int d_width = WIDEST;
  private static int d_height = 200;

  JButton btnSkip = new JButton("Skip");
  JButton btnChange = new JButton("Change");

  private JList<String> wordList;
  private DefaultListModel<String> listModel;
  private JScrollPane listScrollPane;

  SimTextPane editPane;
  Document doc;

  Segment textSegment = new Segment();

  LatComp comprobator;

  public MacronDialog(Frame aparent, String sDir) {
    super (aparent, "  Macron dialogue");
    parent = aparent;
    simDir = sDir;
    setSize (d_width, d_height);

    btnSkip.setActionCommand("skip");
    btnSkip.addActionListener(this);
    btnChange.setActionCommand("change");
    btnChange.addActionListener(this);

    listModel = new DefaultListModel<String>();
    // A blank placeholder keeps the list from being empty before the first search fills it.
    listModel.addElement(" ");
    wordList = new JList<String>(listModel);
    wordList.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
    wordList.setVisibleRowCount(4);
    listScrollPane = new JScrollPane(wordList);
    wordList.addMouseListener(this);  // double-click
    wordList.addKeyListener(this);   // enter or escape

    GridBagConstraints ct = new GridBagConstraints();

    JPanel buttonPane = new JPanel();
    buttonPane.setLayout (new FlowLayout());
    buttonPane.add (btnSkip);
    buttonPane.add (btnChange);

    Container pane = getContentPane();
    pane.setLayout (new GridBagLayout());
    ct.insets = new Insets (10, 10, 10, 10);

    ct.fill = GridBagConstraints.BOTH;
    ct.anchor = GridBagConstraints.NORTHWEST;

    ct.gridx=0; ct.gridy=0;
    pane.add (buttonPane,ct);

    ct.gridy=1;
    pane.add (listScrollPane,ct);
  }


  /**
   * Listens to the skip and change buttons.
   */
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    if (cmd.equals("close")) {
      setVisible(false);
      return;
    }
    else if (cmd.equals("skip")) {
      nextWord ();
      wordList.requestFocus();
    }
    else if (cmd.equals("change")) {
      replaceNext();
      wordList.requestFocus();
    }
  }


  /**
   * The lexicon is loaded and editPane assigned before nextWord, since nextWord reads both.
   */
  public void showIt(SimTextPane editPane) {
    loadLatinDictionary();
    Point p = parent.getLocationOnScreen();
    Dimension dP = parent.getSize();
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    // The dialog goes to the right of the parent and is clamped to the screen. For a parent at
    // x=100, width 800, on a 1024-wide screen, x=910 overflows and becomes 1024-210-20=794.
    int x = p.x + dP.width + 10;
    int y = p.y;
    if (x + d_width > dim.width) 
      x = dim.width - d_width - 20;
    if (y + d_height > dim.height)
      y = dim.height - d_height;
    setBounds(new Rectangle(x, y, d_width, d_height));
    setVisible(true);
    this.editPane = editPane;
    nextWord();
    validate();
  }


  private void nextWord() {
    doc = editPane.getDocument();
    int docLength = doc.getLength();
    try {
      // The whole document is read into the Segment; its chars start at textSegment.offset, so
      // every index into the array adds segmentOffset.
      doc.getText(0, docLength, textSegment);
    }
    catch (BadLocationException be) {
      return;
    }
    int segmentOffset = textSegment.offset;
    int startPos, endPos;
    // The scan starts at the caret; after a word is selected the caret sits at its end, so the
    // next call resumes after it.
    int docPos = editPane.getCaretPosition();
    while (docPos < docLength) {
      if (isALatinLetter(textSegment.array, segmentOffset + docPos)) {
        startPos = docPos;
        while ((docPos < docLength) && (isALatinLetter(textSegment.array, segmentOffset + docPos)))
          docPos++;
        endPos = docPos;
        if (endPos - startPos >= 1) {
          try {
            // Array-absolute positions are passed; on a hit the word (document positions) is
            // selected and the scan stops. If nothing qualifies, the loop runs to the end and
            // leaves the selection unchanged.
            if (checkLatinDictionary(segmentOffset+startPos, segmentOffset+endPos)) {
              editPane.setCaretPosition(startPos);
              editPane.moveCaretPosition(endPos);
              break;
            }
          }
          catch (NullPointerException e) {
            System.err.println("Null pointer.");
            System.err.println("Nula montrilo. 2\n" + e.toString());
          }
        }
      }
      else
        docPos++;
    }
  }


  private void replaceNext() {
    // A replacement is made only when an option is selected and the editor has a non-empty
    // selection; either way the search moves to the next word.
    String replacement = wordList.getSelectedValue();
    if ((replacement != null) && (replacement.length() > 0)) {
      if (editPane.getSelectionStart() != editPane.getSelectionEnd())
        editPane.replaceSelection(replacement);
    }
    nextWord();
  }


  public void mouseClicked (MouseEvent e) {
    if (e.getClickCount() == 2)
      replaceNext();
  }

  public void mousePressed (MouseEvent e) {}
  public void mouseReleased (MouseEvent e) {}
  public void mouseEntered (MouseEvent e) {}
  public void mouseExited (MouseEvent e) {}

  public void keyTyped(KeyEvent evt) { }
  public void keyReleased(KeyEvent evt) { }
  public void keyPressed(KeyEvent evt) {
    int keyCode = evt.getKeyCode();
    // Both Enter and Escape trigger a replacement; neither closes the dialog.
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_ESCAPE))
      replaceNext();
  }



  /**
   * Accepts ASCII letters, the numeric ranges listed, hyphen and soft hyphen, and the four single
   * codes below. All chars at or below '&' are rejected early, before the other tests.
   */
  public static final boolean isALatinLetter( char[] a, int i ) {
    char c = a[i];
    if (c >= 'a' && c <= 'z') return true;
    else if (c <= 38) return false;     // '&' and below
    else if (c >= 'A' && c <= 'Z') return true;
    else if (c >= 176 && c <= 368) return true; // Latin letters with diacritics (:-)
    else if (c == '-' || c == 173) return true; // 173 == soft hyphen (ignored)
    else if (c == '\'') {
      char before = ' ';
      char after = ' ';
      // A missing neighbour at either end of the array counts as a space, so an apostrophe there
      // is not a letter.
      if (i > 0) before = a[i-1];
      if (i < (a.length-1)) after = a[i+1];
      if ((((before >= 'a') && (before <= 'z')) || ((before >= 'A') && (before <= 'Z')))
           && (((after >= 'a') && (after <= 'z')) || ((after >= 'A') && (after <= 'Z'))))
        return true;   // (before and after)
    }
    else if (c == 138 || c == 140 || c == 154 || c == 156)
      return true; // Windows (Latin-1 or Latin-2, for some reason) equivalents of chapeligitaj

    return false;
  }


  /**
   * The LatComp is created only on the first call and reused afterwards, so later calls report the
   * first load's result. Without simDir the bare relative name is used.
   */
  private boolean loadLatinDictionary(){
    String fName = "lexicon.zip";  // with Latin in Latin alphabet
    if (simDir != null) {
      String S = System.getProperty("file.separator");
      fName = simDir + S + fName; 
    }
    if (comprobator == null) {
      comprobator = new LatComp(fName);
    }
    return (comprobator.loaded);
  }


  /**
   * Returns true when the word should be offered. Not found (r==0) gives false. r>=1 fills the
   * list with options, unless the lexicon returns only the unchanged word, which gives false. A
   * negative r or null options yields true with an empty list.
   */
  boolean checkLatinDictionary(int startPos, int endPos) {
    listModel.clear();
    int r = comprobator.check(textSegment.array, startPos, endPos);
    if (r == 0)  // word not found in dictionary
      return false;
    if (r >= 1) {
      // word is correctly written (and might need a macron)
      String wordToFix = new String(textSegment.array,startPos,endPos-startPos);
      if (wordToFix != null) {
        String[] options = comprobator.getWordWithMacrons(wordToFix);
        if (options != null) {
          if ((options.length == 1) && (wordToFix.equals(options[0])))
            // Already correct; no point presenting a single, unmodified string!
            return false;
          for (int i=0; i<options.length; i++) {
            listModel.addElement(options[i]);
          }
          // The first option is preselected, so Change or Enter works without a click.
          wordList.setSelectedIndex(0);
        }
      }
    }
    return true;
  }


}

/*
 * Builds the editor window on the Swing event thread: a SimTextPane in a scroll pane with a
 * LineNav below it, and File, Edit, Spelling, Keyboard and Theme menus whose items call back into
 * this class. Undoable edits of the pane's document reach the UndoManager through
 * SimUndoableEditListener, and each undo or redo then re-enables the two Edit items from the
 * manager's state. Saving asks for an encoding first and a file second, then hands the pane's text
 * to WriteEncoding; keymaps and themes are switched through the static UserKeyMap and SimThemes.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * The editor's main window: it creates the text pane, the line navigator, the menus and the
 * dialogs of the editor and joins them.
 */
public class SimEditor extends JFrame implements UndoRedo {

	/**
	 * Set in main, on the event thread, to the window that is shown.
	 */
	static SimEditor editor;

	// The encodings that WriteEncoding.write takes, as SaveConvertDialog lists them.
	private static final String ENCODINGS = "UTF-8|Unicode UTF-8|UTF-16|Unicode UTF-16"
			+ "|ISO8859_1|Latin-1 (ISO 8859-1)|ISCII(hi)|ISCII, Devanagari|WX(hi)|WX, Devanagari";

	// The user's info folder, which the installer fills (SimInstall's userInfoFolder).
	String infoFolder = System.getProperty("user.home") + File.separator + "simredo";
	/**
	 * The pane takes the info folder; EnglishTest shows that with a folder lacking the dictionary,
	 * English checking can't be turned on.
	 */
	SimTextPane pane = new SimTextPane(infoFolder);
	LineNav lineNav = new LineNav(pane);
	JMenuBar menuBar = new JMenuBar();
	UndoManager undoManager = new UndoManager();
	JMenuItem miUndo, miRedo;

	SimEditor() {
		super("  Unicode editor");
		JScrollPane scrollPane = new JScrollPane(pane);
		pane.setViewport(scrollPane.getViewport());
		// Each caret move writes the caret's current line, as text, into the navigator.
		pane.addCaretListener(e -> lineNav.setLineNumber(pane.currentLine() + ""));

		JMenu file = menu("File");
		item(file, "Save as\u2026", e -> saveAs());
		item(file, "Print", e -> print());
		JMenu edit = menu("Edit");
		// After each undo or redo the items are re-enabled from the manager, so Undo greys out
		// once the history is used up.
		miUndo = item(edit, "Undo", e -> { undoManager.undo(); updateUndoRedo(); });
		miRedo = item(edit, "Redo", e -> { undoManager.redo(); updateUndoRedo(); });
		// The listener gets this window as its UndoRedo, so new edits reach addEdit below.
		pane.getDocument().addUndoableEditListener(new SimUndoableEditListener(this));
		JMenu spelling = menu("Spelling");
		String[] languages = { "Off", "English", "Esperanto", "Latin" };
		for (int i = 0; i < languages.length; i++) {
			// The lambda needs an effectively final copy of the loop index; the menu position is
			// passed on as the language number, so Off is 0 and Latin 3.
			int language = i;
			item(spelling, languages[i], e -> spellCheck(language));
		}
		item(spelling, "Macrons\u2026", e -> new MacronDialog(this, infoFolder).showIt(pane));
		item(spelling, "Add word\u2026", e -> addWord());
		JMenu keyboard = menu("Keyboard");
		item(keyboard, "Off", e -> UserKeyMap.load(null));
		// File.list gives null when the folder is missing or unreadable, and then only the Off
		// item is in the menu; names are sorted so the order doesn't depend on the file system.
		String[] keymaps = new File(infoFolder).list((dir, name) -> name.endsWith(".kmp"));
		if (keymaps != null) {
			Arrays.sort(keymaps);
			for (String keymap : keymaps)
				item(keyboard, keymap, e -> UserKeyMap.load(infoFolder + File.separator + keymap));
		}
		JMenu theme = menu("Theme");
		for (String name : SimThemes.themeStrings())
			item(theme, name, e -> { SimThemes.changeTheme(name); menuBar.repaint(); });
		item(theme, "Random", e -> { SimThemes.changeTheme(); menuBar.repaint(); });
		SimThemes.changeTheme(null);	// no saved choice: the first theme

		setJMenuBar(menuBar);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(lineNav, BorderLayout.SOUTH);
		setSize(800, 600);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	/**
	 * Menus join the bar in call order, which fixes their order from left to right.
	 */
	private JMenu menu(String title) {
		MenuBase menu = new MenuBase();
		menu.setText(title);
		menuBar.add(menu);
		return menu;
	}

	/**
	 * The item is returned so the constructor can keep Undo and Redo for enabling later.
	 */
	private JMenuItem item(JMenu menu, String text, ActionListener action) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(action);
		menu.add(item);
		return item;
	}

	@Override
	public void updateUndoRedo() {
		miUndo.setEnabled(undoManager.canUndo());
		miRedo.setEnabled(undoManager.canRedo());
	}

	@Override
	public void addEdit(UndoableEdit edit) {
		undoManager.addEdit(edit);
	}

	/**
	 * The dialog preselects UTF-8 and returns the code part of ENCODINGS, not its label; null or
	 * "cancel" ends here before any file is chosen, and if the chooser is cancelled the && skips
	 * the write and no message is shown.
	 */
	void saveAs() {
		SaveConvertDialog dialog = new SaveConvertDialog(this,
				new String[] { "Save as", "Choose an encoding:", "OK", "Cancel" }, ENCODINGS);
		dialog.showIt("UTF-8");
		String encoding = dialog.getDecision();
		if (encoding == null || encoding.equals("cancel"))
			return;
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION
				&& !WriteEncoding.write(chooser.getSelectedFile(), encoding, pane.getText()))
			JOptionPane.showMessageDialog(this, "Could not save the file.");
	}

	void print() {
		PrinterJob job = PrinterJob.getPrinterJob();
		PageFormat pageFormat = job.defaultPage();
		Book book = new Book();
		// All pages come from the pane as one Printable, counted by the pane for the default page
		// format.
		book.append(pane, pageFormat, pane.numberOfPages(pageFormat));
		job.setPageable(book);
		try {
			if (job.printDialog())
				job.print();
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(this, e.getMessage());
		}
	}

	void spellCheck(int language) {
		// A false result for a real language means its dictionary failed to load; turning checking
		// off is never reported, and the repaint redraws or clears the underlines.
		if (!pane.setSpellCheckLanguage(language) && language != SimTextPane.SPELLCHECK_OFF)
			JOptionPane.showMessageDialog(this, "The dictionary could not be loaded.");
		pane.repaint();
	}

	// The word at the caret, which may be cut to its root, and the endings it takes.
	void addWord() {
		JTextField word = new JTextField(pane.trafitaVorto());
		JCheckBox[] endings = { new JCheckBox("no ending"), new JCheckBox("o"), new JCheckBox("a"),
				new JCheckBox("i"), new JCheckBox("e, en") };
		// The five boxes are passed to aldonuAlVortaro in this order, and its returned text is
		// shown whatever it says; nothing is written unless OK is pressed.
		Object[] fields = { "Word or root:", word, endings[0], endings[1], endings[2], endings[3], endings[4] };
		if (JOptionPane.showConfirmDialog(this, fields, "Add word", JOptionPane.OK_CANCEL_OPTION)
				== JOptionPane.OK_OPTION)
			JOptionPane.showMessageDialog(this, VortaroUz.akiru().aldonuAlVortaro(word.getText(),
					endings[0].isSelected(), endings[1].isSelected(), endings[2].isSelected(),
					endings[3].isSelected(), endings[4].isSelected()));
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			editor = new SimEditor();
			editor.setVisible(true);
		});
	}
}

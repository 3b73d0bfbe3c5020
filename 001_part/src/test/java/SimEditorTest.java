/*
 * Starts the editor once through its main method and runs every test against that one shared
 * window. Text, theme and undo history therefore carry from test to test, so each test sets the
 * text it needs first. Modal dialogs are opened with invokeLater and found by polling, and an
 * empty onEdt call waits for queued event work to finish.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimEditorTest {

	static SimEditor editor;

	@BeforeAll
	static void start() throws Exception {
		SimEditor.main(new String[0]);
		editor = Screens.showing(SimEditor.class);
		// Before any theme is picked, the menus are in the first theme's colours (Blue).
		assertEquals(Color.white, SimThemes.getTextColour());
		// The background is read back as a painted pixel, so this checks what is drawn and not
		// only what SimThemes reports.
		assertEquals(3498188, fileMenuBackground());
	}

	private static int fileMenuBackground() throws Exception {
		JMenu file = editor.getJMenuBar().getMenu(0);
		BufferedImage image = new BufferedImage(file.getWidth(), file.getHeight(), BufferedImage.TYPE_INT_RGB);
		Screens.onEdt(() -> file.paint(image.getGraphics()));
		// A pixel just inside the corner, masked to its RGB bits, stands for the menu's
		// background.
		return image.getRGB(1, 1) & 0xffffff;
	}

	@Test
	void windowHoldsPaneLineFieldAndMenus() {
		assertEquals(1, Screens.all(editor.getContentPane(), SimTextPane.class).size());
		assertEquals(1, Screens.all(editor.getContentPane(), LineNav.class).size());
		// There are five menus, and the theme test below reaches the theme menu at index 4.
		assertEquals(5, editor.getJMenuBar().getMenuCount());
		assertTrue(editor.getJMenuBar().getMenu(0) instanceof MenuBase);
	}

	@Test
	void undoAndRedo() throws Exception {
		Screens.onEdt(() -> {
			editor.pane.setText("");
			// Clearing the history first makes Undo start disabled, whatever earlier tests did.
			editor.undoManager.discardAllEdits();
			editor.updateUndoRedo();
			assertFalse(editor.miUndo.isEnabled());
			editor.pane.replaceSelection("abc");
			assertTrue(editor.miUndo.isEnabled());
			assertFalse(editor.miRedo.isEnabled());
			editor.miUndo.doClick();
			assertEquals("", editor.pane.getText());
			assertFalse(editor.miUndo.isEnabled());
			assertTrue(editor.miRedo.isEnabled());
			editor.miRedo.doClick();
			assertEquals("abc", editor.pane.getText());
			assertFalse(editor.miRedo.isEnabled());
		});
	}

	@Test
	void lineFieldFollowsAndMovesTheCaret() throws Exception {
		KeyEvent enter = new KeyEvent(editor.lineNav.tfLine, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n');
		Screens.onEdt(() -> {
			editor.pane.setText("one\ntwo\nthree\nfour");
			editor.pane.setCaretPosition(9);
			assertEquals("3", editor.lineNav.tfLine.getText());
			editor.lineNav.tfLine.setText("2");
			editor.lineNav.keyReleased(enter);
			assertEquals(4, editor.pane.getCaretPosition());
			assertEquals("2", editor.lineNav.tfLine.getText());
			// Text that isn't a number leaves the caret where it was and puts the field back on
			// the current line.
			editor.lineNav.tfLine.setText("two");
			editor.lineNav.keyReleased(enter);
			assertEquals(4, editor.pane.getCaretPosition());
			assertEquals("2", editor.lineNav.tfLine.getText());
		});
	}

	@Test
	void saveAsUtf16AndCancel(@TempDir Path folder) throws Exception {
		File file = folder.resolve("saved.txt").toFile();
		Screens.onEdt(() -> editor.pane.setText("नमस्ते"));
		// saveAs shows a modal dialog, so it is queued here; waiting for it through onEdt would
		// block until the dialog closed.
		SwingUtilities.invokeLater(editor::saveAs);
		SaveConvertDialog dialog = Screens.showing(SaveConvertDialog.class);
		JList<?> list = Screens.all(dialog.getContentPane(), JList.class).get(0);
		// Index 1 in the encoding list gives UTF-16: the saved bytes start with the big-endian
		// mark FE FF and decode back to the same text.
		Screens.onEdt(() -> list.setSelectedIndex(1));
		Screens.press(dialog.getContentPane(), "OK");
		JDialog chooserDialog = Screens.showing(JDialog.class);
		JFileChooser chooser = Screens.all(chooserDialog.getContentPane(), JFileChooser.class).get(0);
		Screens.onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		Screens.onEdt(() -> {});
		byte[] saved = Files.readAllBytes(file.toPath());
		assertArrayEquals(new byte[] { (byte) 0xFE, (byte) 0xFF }, Arrays.copyOf(saved, 2));
		assertEquals("नमस्ते", new String(saved, "UTF-16"));

		assertTrue(file.delete());
		SwingUtilities.invokeLater(editor::saveAs);
		// Cancelling the encoding dialog writes nothing and leaves no dialog showing.
		Screens.press(Screens.showing(SaveConvertDialog.class).getContentPane(), "Cancel");
		Screens.onEdt(() -> {});
		assertFalse(file.exists());
		assertFalse(Arrays.stream(JDialog.getWindows()).anyMatch(w -> w.isShowing() && w != editor));
	}

	@Test
	void themeColoursPaintTheMenus() throws Exception {
		JMenu themes = editor.getJMenuBar().getMenu(4);
		Screens.onEdt(() -> {
			for (int i = 0; i < themes.getItemCount(); i++)
				if (themes.getItem(i).getText().equals("Red"))
					themes.getItem(i).doClick();
		});
		assertEquals(new Color(10035763), SimThemes.getBackground());
		assertEquals(Color.white, SimThemes.getTextColour());
		// Picking Red changes the painted menu colour too, while the text colour stays white.
		assertEquals(10035763, fileMenuBackground());
	}

	@Test
	void printingDrawsTheTextOnPages() throws Exception {
		PageFormat pageFormat = new PageFormat();
		StringBuilder text = new StringBuilder();
		// 120 lines need more than one page, so numberOfPages must exceed 1.
		for (int i = 0; i < 120; i++)
			text.append("Line ").append(i).append('\n');
		BufferedImage image = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().fillRect(0, 0, 600, 800);
		Screens.onEdt(() -> {
			editor.pane.setText(text.toString());
			editor.pane.setCaretPosition(0);
			editor.validate();
			assertTrue(editor.pane.numberOfPages(pageFormat) > 1);
			assertEquals(SimTextPane.PAGE_EXISTS, editor.pane.print(image.getGraphics(), pageFormat, 0));
		});
		// Pixels whose blue byte is under 0x80 count as dark, and more than 100 of them are taken
		// as text drawn on page 0.
		int dark = 0;
		for (int x = 0; x < 600; x++)
			for (int y = 0; y < 800; y++)
				if ((image.getRGB(x, y) & 0xff) < 0x80)
					dark++;
		assertTrue(dark > 100);
	}
}

/*
 * Tests the bytes that WriteEncoding writes for each encoding code, the WX transliteration of
 * IsciiConverter, and the two save dialogs, driven from the test thread through the Screens
 * helpers. Each dialog test opens the modal dialog with invokeLater, so the test thread isn't
 * blocked, waits for it to show, acts on the event thread, then checks that it closed and what
 * decision or key it holds.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EncodingTest {

	private static final String NAMASTE = "नमस्ते";

	/**
	 * Writes the sample to a file named after the encoding, asserts that writing succeeded, and
	 * returns the file's bytes.
	 */
	private static byte[] written(Path folder, String encoding) throws Exception {
		File file = folder.resolve(encoding).toFile();
		assertTrue(WriteEncoding.write(file, encoding, NAMASTE));
		return Files.readAllBytes(file.toPath());
	}

	@Test
	void writeInEncodings(@TempDir Path folder) throws Exception {
		assertEquals(NAMASTE, new String(written(folder, "UTF-8"), "UTF-8"));
		byte[] utf16 = written(folder, "UTF-16");
		// Java's UTF-16 output starts with the big-endian mark FE FF, then each char high byte
		// first.
		assertArrayEquals(new byte[] { (byte) 0xFE, (byte) 0xFF, 0x09, 0x28 }, Arrays.copyOf(utf16, 4));
		assertEquals(NAMASTE, new String(utf16, "UTF-16"));
		// For UTF-16LE the file must also start with a mark, FF FE, and each char then has its low
		// byte first.
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xFE, 0x28, 0x09 }, Arrays.copyOf(written(folder, "UTF-16LE"), 4));
		assertArrayEquals(new byte[] { (byte) 0xEF, 0x42, (byte) 0xC6, (byte) 0xCC, (byte) 0xD7, (byte) 0xE8,
				(byte) 0xC2, (byte) 0xE1 }, written(folder, "ISCII(hi)"));
		// Traced: na, ma, then s whose a the virama drops, then w with the vowel sign e, giving
		// "namaswe".
		assertEquals("namaswe", new String(written(folder, "WX(hi)"), "ISO-8859-1"));
		// An unknown encoding code makes write return false instead of throwing.
		assertFalse(WriteEncoding.write(folder.resolve("x").toFile(), "NO-SUCH-CODE", NAMASTE));
	}

	@Test
	void wxTransliteration() {
		IsciiConverter converter = new IsciiConverter();
		// The anusvara adds the pending a before M; the nukta is written as Z without clearing the
		// pending a, so the a lands after it as "kZa"; the Devanagari digits become ASCII 1 and 2.
		assertEquals("kaMpyUtara kZalama 12", converter.convertUnicodeToWx("कंप्यूटर क़लम १२", "hi"));
		// Tamil uses the same block offsets, so the shared tables give "vaNakkam".
		assertEquals("vaNakkam", converter.convertUnicodeToWx("வணக்கம்", "ta"));
		assertEquals("Ami", converter.convertUnicodeToWx("আমি", "bn"));
	}

	/**
	 * Returns the decision after the action has closed the dialog, which is asserted first.
	 */
	private static String decide(SaveConvertDialog dialog, String encoding, Screens.Action action) throws Exception {
		SwingUtilities.invokeLater(() -> dialog.showIt(encoding));
		Screens.showing(SaveConvertDialog.class);
		action.run();
		assertFalse(dialog.isShowing());
		return dialog.getDecision();
	}

	@Test
	void saveConvertDialogDecides() throws Exception {
		SaveConvertDialog dialog = new SaveConvertDialog(new JFrame(), new String[] { "Save", "Encoding:", "OK",
				"Cancel" }, "UTF-8|Unicode UTF-8|UTF-16|Unicode UTF-16|WX(hi)|WX, Devanagari");
		JList<?> list = Screens.all(dialog.getContentPane(), JList.class).get(0);
		// OK returns the chosen code, and Cancel the literal "cancel" rather than null.
		assertEquals("UTF-16", decide(dialog, "UTF-16", () -> Screens.press(dialog.getContentPane(), "OK")));
		assertEquals("cancel", decide(dialog, "UTF-16", () -> Screens.press(dialog.getContentPane(), "Cancel")));
		// Enter on the list accepts the preselected entry; Escape cancels like the button.
		assertEquals("WX(hi)", decide(dialog, "WX(hi)", () -> Screens.onEdt(() -> dialog.keyPressed(key(list, KeyEvent.VK_ENTER)))));
		assertEquals("cancel", decide(dialog, "UTF-8", () -> Screens.onEdt(() -> dialog.keyPressed(key(list, KeyEvent.VK_ESCAPE)))));
	}

	private static KeyEvent key(java.awt.Component source, int code) {
		return new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
	}

	@Test
	void saveKeyDialogChecksTheKey() throws Exception {
		JFrame frame = new JFrame();
		SaveKeyDialog dialog = new SaveKeyDialog(frame, new String[] { "Key:", "Again:", "OK", "Cancel" },
				new String[] { "", "", "", "", "", "Can't save", "Invalid key" });
		SwingUtilities.invokeLater(dialog::showIt);
		Screens.showing(SaveKeyDialog.class);
		// Closing the window counts as cancelling, so the key stays null.
		Screens.onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		assertFalse(dialog.isShowing());
		assertNull(dialog.getKey());
		SwingUtilities.invokeLater(dialog::showIt);
		Screens.showing(SaveKeyDialog.class);
		java.util.List<JPasswordField> fields = Screens.all(dialog.getContentPane(), JPasswordField.class);
		// "short" has 5 chars, under Encrypt.MIN_KEY_SIZE of 8; the second pair is long enough but
		// differs in one letter's case.
		String[][] wrong = { { "short", "short" }, { "long enough", "long enougH" } };
		for (String[] keys : wrong) {
			Screens.onEdt(() -> {
				fields.get(0).setText(keys[0]);
				fields.get(1).setText(keys[1]);
			});
			Screens.press(dialog.getContentPane(), "OK");
			assertTrue(dialog.isShowing());
			assertNull(dialog.getKey());
			assertTrue(Screens.all(dialog.getContentPane(), JLabel.class).stream()
					.anyMatch(label -> "Invalid key".equals(label.getText())));
		}
		Screens.onEdt(() -> fields.get(1).setText("long enough"));
		Screens.press(dialog.getContentPane(), "OK");
		assertFalse(dialog.isShowing());
		assertEquals("long enough", new String(dialog.getKey()));
		// Focus is moved to the second field on purpose: reopening with a previous key puts it in
		// the second field and focus back in the first.
		Screens.onEdt(() -> fields.get(1).requestFocus());
		SwingUtilities.invokeLater(() -> dialog.showIt("previous key".toCharArray()));
		Screens.showing(SaveKeyDialog.class);
		assertEquals("previous key", new String(fields.get(1).getPassword()));
		assertSame(fields.get(0), dialog.getMostRecentFocusOwner());
		Screens.press(dialog.getContentPane(), "Cancel");
		// Cancel leaves no key, even after a key was accepted earlier.
		assertNull(dialog.getKey());
	}
}

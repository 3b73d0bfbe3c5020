/*
 * Checks the Latin side of the editor: red underlining when Latin spell checking is on, the macron
 * dialog stepping word by word through a pane, LatLex search over a packed char array, and the
 * Vexilla helpers for macrons and name tables.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LatinTest {

	@Test
	void unknownWordsAndSmallNamesAreUnderlined() throws Exception {
		// Offsets used below: puella 0-5, et 7-8, roma 10-13, xyzzy 15-19, amat 21-24, 2024 26-29,
		// 3.5 31-33, zxq 35-37.
		String text = "puella et roma xyzzy amat 2024 3.5 zxq";
		Screens.onEdt(() -> {
			SimTextPane pane = Screens.pane("001_part/info", text);
			assertTrue(pane.setSpellCheckLanguage(SimTextPane.CHECK_LATIN));
			BufferedImage image = Screens.paint(pane);
			assertFalse(Screens.red(pane, image, 0, 9), "puella et");
			// Only the first letter of the lowercase name roma is expected in red, not the rest of
			// the word, and numbers such as 2024 and 3.5 are not marked.
			assertTrue(Screens.red(pane, image, 10, 11), "the start of roma");
			assertFalse(Screens.red(pane, image, 12, 14), "the end of roma");
			assertTrue(Screens.red(pane, image, 15, 20), "xyzzy");
			assertFalse(Screens.red(pane, image, 21, 34), "amat 2024 3.5");
			assertTrue(Screens.red(pane, image, 35, 38), "zxq");
		});
	}

	@Test
	void macronDialogOffersAndChangesSpellings() throws Exception {
		SimTextPane pane = Screens.pane(null, "et amo et malum et levis");
		JFrame frame = new JFrame();
		MacronDialog dialog = new MacronDialog(frame, "001_part/info");
		Screens.onEdt(() -> {
			frame.setVisible(true);
			dialog.showIt(pane);
		});
		JList<?> list = Screens.all(dialog.getContentPane(), JList.class).get(0);
		assertEquals("amo", pane.getSelectedText());
		assertEquals("[amō]", listOf(list));
		// Change writes the chosen spelling over the selection and moves on to the next word with
		// offers, while Skip moves on without writing.
		Screens.press(dialog.getContentPane(), "Change");
		assertEquals("et amō et malum et levis", pane.getText());
		assertEquals("malum", pane.getSelectedText());
		assertEquals("[malum, mālum]", listOf(list));
		Screens.press(dialog.getContentPane(), "Skip");
		assertEquals("levis", pane.getSelectedText());
		Screens.onEdt(() -> list.setSelectedIndex(1));
		Screens.press(dialog.getContentPane(), "Change");
		assertEquals("et amō et malum et lēvis", pane.getText());
		Screens.onEdt(() -> {
			dialog.dispose();
			frame.dispose();
		});
	}

	private static String listOf(JList<?> list) {
		Object[] items = new Object[list.getModel().getSize()];
		for (int i = 0; i < items.length; i++)
			items[i] = list.getModel().getElementAt(i);
		return Arrays.toString(items);
	}

	@Test
	void noLexiconNoChecking(@TempDir Path empty) {
		// An empty folder holds no lexicon, so turning on Latin checking fails and returns false.
		assertFalse(new SimTextPane(empty.toString()).setSpellCheckLanguage(SimTextPane.CHECK_LATIN));
	}

	@Test
	void searchWalksThroughHomographs() {
		// Longest word 2, 1 data char; words "a" and three entries "ab" (numbered 1 to 3), then "ac".
		char[] data = { 2, 1, 1, 4, 'a', 7, 'a', 'b', 0x101, 'a', 'b', 0x202, 'a', 'b', 0x303, 'a', 'c', 9 };
		LatLex lex = new LatLex(data);
		assertTrue(lex.loaded);
		// Searching ab finds all three homograph entries in order, and the results then hold only
		// the latest search, as the next check shows.
		assertTrue(lex.search(new char[] { 'a', 'b' }, 0, 2));
		assertEquals(3, lex.results.numberOfEntries);
		assertEquals(0x101, lex.results.entries[0][0]);
		assertEquals(0x303, lex.results.entries[2][0]);
		assertTrue(lex.search(new char[] { 'a', 'c' }, 0, 2));
		assertEquals(1, lex.results.numberOfEntries);
		assertFalse(lex.search(new char[] { 'a', 'd' }, 0, 2));
		assertFalse(lex.search(new char[] { 'a', 'b', 'c' }, 0, 3));
		// Dropping the last char of the data makes the lexicon refuse to load.
		assertFalse(new LatLex(Arrays.copyOf(data, data.length - 1)).loaded);
	}

	@Test
	void vowelAndTableRules() {
		assertEquals("Roma malum", Vexilla.removeMacrons("Rōma mālum"));
		// Each bit marks a character position with a macron: in Rōmā, ō is at 1 and ā at 3, giving
		// 0b1010.
		assertEquals(0b1010, Vexilla.getVowelMask("Rōmā"));
		assertEquals(0, Vexilla.getVowelMask("Roma"));
		char[] buf = "āēīōū".toCharArray();
		// Only the first three chars lose their macrons, and ō and ū past that count stay.
		Vexilla.removeMacrons(buf, 3);
		assertEquals("aeiōū", new String(buf));
		assertEquals(Vexilla.AMO, Vexilla.getModel("amo"));
		assertEquals(0, Vexilla.getModel("xx"));
		assertEquals(Vexilla.NOM_S, Vexilla.getCase("nom_s"));
		assertEquals(Vexilla.VOC, Vexilla.getCase("VOC"));
		assertEquals(Vexilla.ABL_P, Vexilla.getCase("abl_p"));
		assertEquals(0, Vexilla.getCase("xx"));
		assertEquals(Vexilla.PRES_PASS_INF, Vexilla.getTense("pres_pass_inf"));
		assertEquals("00ff", Vexilla.paddedNumberString(255, 16, 4));
		// Digits are padded with zeros up to the width, and when there are more digits the
		// leftmost are dropped, so 0x12345 keeps 345.
		assertEquals("345", Vexilla.paddedNumberString(0x12345, 16, 3));
	}
}

/*
 * Paints a SimTextPane with English checking on and asks Screens.red whether chosen char ranges
 * are underlined in red; a second test shows that a folder without the dictionary leaves checking
 * off.
 */
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnglishTest {

	@Test
	void unknownWordsAndMissingCapitalsAreUnderlined() throws Exception {
		String text = "The cat sat on the mat. Teh cat, don't speak english 2024 3.5 zxq";
		Screens.onEdt(() -> {
			SimTextPane pane = Screens.pane("001_part/info", text);
			assertTrue(pane.setSpellCheckLanguage(SimTextPane.CHECK_ENGLISH));
			BufferedImage image = Screens.paint(pane);
			assertFalse(Screens.red(pane, image, 0, 23), "The cat sat on the mat.");
			assertTrue(Screens.red(pane, image, 24, 27), "Teh");
			assertFalse(Screens.red(pane, image, 28, 45), "cat, don't speak");
			// "english" spans chars 45 to 51; only its first letter is marked, as for a word the
			// list holds only with a capital.
			assertTrue(Screens.red(pane, image, 45, 46), "the first letter of english");
			assertFalse(Screens.red(pane, image, 48, 52), "the rest of english");
			// "2024 3.5" has no letter, so it counts as known.
			assertFalse(Screens.red(pane, image, 53, 61), "2024 3.5");
			assertTrue(Screens.red(pane, image, 62, 65), "zxq");
		});
	}

	@Test
	void noDictionaryNoChecking(@TempDir Path empty) {
		SimTextPane pane = new SimTextPane(empty.toString());
		assertFalse(pane.setSpellCheckLanguage(SimTextPane.CHECK_ENGLISH));
		assertTrue(pane.getSpellCheckLanguage() == SimTextPane.SPELLCHECK_OFF);
	}
}

/*
 * Feeds key events straight into a SimTextPane on the event thread and checks the text the pane
 * ends up holding under the Esperanto keymap, the Latin keymap and no keymap, plus the background
 * switch on F3. The keymap is global state held by UserKeyMap, so each test loads its own and a
 * fresh pane comes with each test instance.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class KeyMapTest {

	private final SimTextPane pane = new SimTextPane();

	private void type(String keys, int modifiers) {
		for (char key : keys.toCharArray())
			pane.processKeyEvent(new KeyEvent(pane, KeyEvent.KEY_TYPED, 0, modifiers, KeyEvent.VK_UNDEFINED, key));
	}

	@AfterEach
	void mappingOff() {
		// Loading null turns mapping off again, so a keymap loaded by one test can't change what
		// later tests type.
		UserKeyMap.load(null);
	}

	@Test
	void esperantoKeymapGivesCircumflexes() throws Exception {
		UserKeyMap.load("001_part/info/Esperanto.kmp");
		Screens.onEdt(() -> type("cxu Cxu sxi aux", 0));
		assertEquals("ĉu Ĉu ŝi aŭ", pane.getText());
	}

	@Test
	void latinKeymapGivesMacronsWithAlt() throws Exception {
		UserKeyMap.load("001_part/info/Latin.kmp");
		Screens.onEdt(() -> {
			type("R", 0);
			type("o", InputEvent.ALT_DOWN_MASK);
			type("ma", 0);
			type("A", InputEvent.ALT_DOWN_MASK);
		});
		assertEquals("RōmaĀ", pane.getText());
	}

	@Test
	void keysGoInAsTheyAreWithMappingOff() throws Exception {
		Screens.onEdt(() -> type("cxu", 0));
		assertEquals("cxu", pane.getText());
	}

	@Test
	void f3SwitchesTheBackground() throws Exception {
		KeyEvent f3 = new KeyEvent(pane, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED);
		Screens.onEdt(() -> pane.processKeyEvent(f3));
		assertEquals(new Color(235, 235, 235), pane.getBackground());
		Screens.onEdt(() -> pane.processKeyEvent(f3));
		assertEquals(Color.white, pane.getBackground());
	}
}

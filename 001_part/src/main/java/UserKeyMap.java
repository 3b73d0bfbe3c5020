import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The typed-key map of SimTextPane, read from a keymap (.kmp) file of UTF-8 lines. A line holds a
 * key, or the previous character and a key, then a space and the text they give; "alt " in front
 * of the key marks the form typed with Alt. Lines starting with # are comments.
 */
public class UserKeyMap {

	private static Map<String, String> keys = new HashMap<String, String>();
	private static boolean enabled = false;

	public static boolean isEnabled() {
		return enabled;
	}

	/** The text that replaces the previous character, or null. */
	public static String translate(char previouslyTyped, char typedKey) {
		return keys.get("" + previouslyTyped + typedKey);
	}

	/** The text typed instead of the key, or null. */
	public static String translate(char typedKey, boolean altDown) {
		return keys.get((altDown ? "alt " : "") + typedKey);
	}

	/**
	 * Loads a keymap file and turns mapping on; null turns mapping off. Returns false, with
	 * mapping off, when the file can't be read.
	 */
	public static boolean load(String file) {
		keys.clear();
		enabled = false;
		if (file == null)
			return true;
		try {
			for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
				int space = line.lastIndexOf(' ');
				if (space > 0 && !line.startsWith("#"))
					keys.put(line.substring(0, space), line.substring(space + 1));
			}
		} catch (IOException e) {
			System.err.println("UserKeyMap: cannot read " + file);
			return false;
		}
		enabled = true;
		return true;
	}
}

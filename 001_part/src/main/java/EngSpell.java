import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.zip.ZipFile;

/**
 * English spelling over the word list in dictionary.zip, one word a line.
 */
public class EngSpell {

	private Set<String> words = new HashSet<String>();

	public EngSpell(String path) {
		try (ZipFile zip = new ZipFile(path)) {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					zip.getInputStream(zip.entries().nextElement()), StandardCharsets.UTF_8));
			for (String word = in.readLine(); word != null; word = in.readLine())
				words.add(word);
		} catch (IOException | NoSuchElementException e) {
			System.err.println("EngSpell: cannot read " + path);
		}
	}

	public boolean loaded() {
		return !words.isEmpty();
	}

	/**
	 * Returns 1 for a known word, 2 when the list has it only with a capital that the text lacks,
	 * 0 for an unknown word. An entry in lower case matches the word in any capitals. A word with
	 * no letter, such as a number, is known.
	 */
	public int check(char[] a, int start, int end) {
		String word = new String(a, start, end - start).replace('\u2019', '\'').replace('\u02bc', '\'');
		if (word.chars().noneMatch(Character::isLetter))
			return 1;
		String lower = word.toLowerCase();
		if (words.contains(word) || words.contains(lower))
			return 1;
		if (words.contains(Character.toUpperCase(lower.charAt(0)) + lower.substring(1)))
			return Character.isUpperCase(word.charAt(0)) ? 1 : 2;
		return 0;
	}
}

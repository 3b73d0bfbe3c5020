import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.zip.ZipFile;

/**
 * Latin spelling and macrons over the lexicon in lexicon.zip: its one entry holds the chars that
 * LatLex searches, two bytes a char, high byte first. Each record's DATALEX chars are: the
 * homograph number (high byte) and part of speech (low byte), the flags (MAIUSCULUM for a name),
 * and the low and high 16 bits of the vowel mask (bit i for a macron on letter i).
 */
public class LatComp extends Vexilla {

	public boolean loaded = false;
	private LatLex lexicon = new LatLex(null);

	public LatComp(String path) {
		try (ZipFile zip = new ZipFile(path)) {
			byte[] b = zip.getInputStream(zip.entries().nextElement()).readAllBytes();
			char[] data = new char[b.length / 2];
			for (int i = 0; i < data.length; i++)
				data[i] = (char) ((b[2*i] & 0xff) << 8 | (b[2*i + 1] & 0xff));
			lexicon = new LatLex(data);
			loaded = lexicon.loaded;
		} catch (IOException | NoSuchElementException e) {
			System.err.println("LatComp: cannot read " + path);
		}
	}

	// Searches the word in lower case, without macrons.
	private boolean search(String word) {
		char[] plainWord = removeMacrons(word.toLowerCase()).toCharArray();
		return lexicon.search(plainWord, 0, plainWord.length);
	}

	/**
	 * Returns 1 for a known word, 2 for a name (every entry MAIUSCULUM) written without its
	 * capital, 0 for an unknown word. A word with no letter, such as a number, is known.
	 */
	public int check(char[] a, int start, int end) {
		String word = new String(a, start, end - start);
		if (word.chars().noneMatch(Character::isLetter))
			return 1;
		if (!search(word))
			return 0;
		if (Character.isUpperCase(word.charAt(0)))
			return 1;
		for (int i = 0; i < lexicon.results.numberOfEntries; i++)
			if ((lexicon.results.entries[i][1] & MAIUSCULUM) == 0)
				return 1;
		return 2;
	}

	/**
	 * Returns the spellings with macrons that the word may stand for, with the word's own
	 * capitals, or null when it is not found.
	 */
	public String[] getWordWithMacrons(String word) {
		if (!search(word))
			return null;
		Set<String> spellings = new LinkedHashSet<String>();
		for (int i = 0; i < lexicon.results.numberOfEntries; i++) {
			char[] entry = lexicon.results.entries[i];
			int vowelMask = entry[2] | entry[3] << 16;
			char[] spelling = removeMacrons(word).toCharArray();
			for (int j = 0; j < spelling.length; j++) {
				int k = charIndex(spelling[j], plain);
				if (k != -1 && (vowelMask >> j & 1) != 0)
					spelling[j] = macrons[k];
			}
			spellings.add(new String(spelling));
		}
		return spellings.toArray(new String[0]);
	}
}

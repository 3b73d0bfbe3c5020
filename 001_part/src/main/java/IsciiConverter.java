import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.ibm.icu.charset.CharsetProviderICU;

/**
 * Converts Unicode text of the Indian scripts to ISCII, through ICU4J's ISCII charsets, and to WX,
 * their ASCII transliteration. Each gives a string of byte values (chars below 256).
 */
public class IsciiConverter {

	// The language of each ISCII version 0 to 8: Devanagari, Bengali, Gurmukhi, Gujarati, Oriya,
	// Tamil, Telugu, Kannada and Malayalam.
	private static final String LANGUAGES = "hi bn pa gu or ta te kn ml";

	// WX by the offset in the script's Unicode block; the blocks of these scripts share one layout.
	private static final String[] VOWELS = "a A i I u U q L e e e E o o o O".split(" ");	// 0x05 to 0x14
	private static final String[] CONSONANTS = ("k K g G f c C j J F t T d D N w W x X n nY p P b B m"
			+ " y r rY l lY lYY v S R s h").split(" ");	// 0x15 to 0x39
	private static final String[] VOWEL_SIGNS = "A i I u U q Q e e e E o o o O".split(" ");	// 0x3E to 0x4C
	private static final int NUKTA = 0x3C, VIRAMA = 0x4D;

	public String convertUnicodeToIscii(String text, String lang) {
		int version = Math.max(0, LANGUAGES.indexOf(lang) / 3);
		Charset iscii = new CharsetProviderICU().charsetForName("ISCII,version=" + version);
		return new String(text.getBytes(iscii), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Consonants carry their inherent a unless a vowel sign or the virama follows; anusvara is M,
	 * visarga H, chandrabindu z and nukta Z.
	 */
	public String convertUnicodeToWx(String text, String lang) {
		StringBuilder wx = new StringBuilder();
		boolean inherentA = false;
		for (char c : text.toCharArray()) {
			int i = (c >= 0x0900 && c < 0x0D80) ? (c - 0x0900) % 0x80 : -1;
			if (i == NUKTA) {
				wx.append('Z');
				continue;
			}
			if (inherentA && (i < 0x3E || i > VIRAMA))
				wx.append('a');
			inherentA = (i >= 0x15 && i <= 0x39);
			if (i >= 0x05 && i <= 0x14)
				wx.append(VOWELS[i - 0x05]);
			else if (inherentA)
				wx.append(CONSONANTS[i - 0x15]);
			else if (i >= 0x3E && i <= 0x4C)
				wx.append(VOWEL_SIGNS[i - 0x3E]);
			else if (i >= 0x01 && i <= 0x03)
				wx.append("zMH".charAt(i - 1));
			else if (i >= 0x66 && i <= 0x6F)
				wx.append((char) ('0' + i - 0x66));
			else if (i != VIRAMA)
				wx.append(c);
		}
		if (inherentA)
			wx.append('a');
		return wx.toString();
	}
}

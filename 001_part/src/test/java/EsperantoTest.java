/*
 * Tests Esperanto word analysis through Klivortaro, ending parsing in Finajho, red underlining on
 * a painted pane, and words added to the user dictionary. Results are read from the VortInformoj
 * filled by the search.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EsperantoTest {

	/**
	 * A fresh VortInformoj for each word; null stands for an unknown word, and dividita marks
	 * parts with '.' and the ending with '/'.
	 */
	private static VortInformoj analyse(String word) {
		VortInformoj vinf = new VortInformoj();
		return Klivortaro.akiru().serchu(word, vinf) ? vinf : null;
	}

	@Test
	void simpleRootedAndCompoundWords() {
		assertEquals("la", analyse("la").dividita);
		assertEquals("mi/a", analyse("mia").dividita);
		assertEquals("patr.in/o", analyse("patrino").dividita);
		assertEquals("mal.bon/a", analyse("malbona").dividita);
		assertEquals("lern.ej/o", analyse("lernejo").dividita);
		assertEquals("skrib.it/a", analyse("skribita").dividita);
		assertEquals(null, analyse("gubro"));
	}

	@Test
	void wrongWordsAreUnderlinedInRed() throws Exception {
		String text = "La patrino hundas en Kopenhago kaj parizo mangxas bona.";
		Screens.onEdt(() -> {
			SimTextPane pane = Screens.pane(null, text);
			assertTrue(pane.setSpellCheckLanguage(SimTextPane.CHECK_ESPERANTO));
			BufferedImage image = Screens.paint(pane);
			assertFalse(Screens.red(pane, image, 0, 10), "La patrino");
			assertFalse(Screens.red(pane, image, 11, 14), "hun");
			// hundas spans 11 to 16: the root stays plain and only the verb ending as, chars 15
			// and 16, is marked.
			assertTrue(Screens.red(pane, image, 15, 17), "the ending of hundas");
			assertTrue(Screens.red(pane, image, 21, 30), "Kopenhago");
			// parizo is marked only at its capital, chars 35 and 36.
			assertTrue(Screens.red(pane, image, 35, 36), "the capital of parizo");
			assertFalse(Screens.red(pane, image, 37, 41), "arizo");
			// A word typed in the x-system is marked as a whole.
			assertTrue(Screens.red(pane, image, 42, 49), "mangxas, in the x-system");
			assertFalse(Screens.red(pane, image, 50, 55), "bona");
		});
	}

	@Test
	void addedWordsAreWrittenAndKnown(@TempDir Path home) throws Exception {
		System.setProperty("user.home", home.toString());
		VortaroUz user = VortaroUz.akiru();
		// Before the Konkazo folder exists under the home folder, adding gives a message naming
		// null; once it exists, the root is saved with its ending letters, "esperantuj o", and the
		// capitalised word is found.
		assertEquals(null, analyse("Esperantujo"));
		assertEquals("Ne eblas elskribi al null", user.aldonuAlVortaro("esperantuj", false, true, false, false, false));
		Files.createDirectory(home.resolve("Konkazo"));
		assertEquals("esperantuj registrita.", user.aldonuAlVortaro("esperantuj", false, true, false, false, false));
		assertEquals("esperantuj o", Files.readString(home.resolve("Konkazo" + File.separator + "vortaro.txt")).trim());
		assertEquals("esperantuj/o", analyse("Esperantujo").dividita);
	}

	@Test
	void endings() {
		String[] words = { "hundo", "hundojn", "bonan", "bonaj", "hejmen", "bone", "iras", "iri", "iru", "dom'" };
		String[] data = { "1SN", "1PA", "2SA", "2PN", "4XA", "4XX", "3XX", "3XX", "3XX", "1SN" };
		// Traced for hundojn: ojn is listed before oj, so the ending starts at 7 minus 3, index 4;
		// it begins with o, has j and ends in n, giving category 1, P, A, length 3 and mask 1 shl
		// 1, that is 2.
		int[] at = { 4, 4, 3, 3, 4, 3, 2, 2, 2, 3 };
		for (int i = 0; i < words.length; i++) {
			assertEquals(at[i], Finajho.indekso(words[i]), words[i]);
			VortInformoj vinf = new VortInformoj();
			Finajho.informoj(words[i].substring(at[i]), vinf);
			assertEquals(data[i], "" + vinf.kategorio + vinf.pluraleco + vinf.kazo, words[i]);
			assertEquals(words[i].length() - at[i], vinf.lonFin);
			assertEquals(1 << vinf.kategorio, vinf.maskoDeFinaĵo);
		}
		// "on" would leave no root before its ending, and "Zamenhof" has no listed ending, so both
		// give -1; upper case is lowered first.
		assertEquals(-1, Finajho.indekso("on"));
		assertEquals(-1, Finajho.indekso("Zamenhof"));
		assertEquals(4, Finajho.indekso("HUNDOJ"));
	}

	@Test
	void synthesisRules() {
		assertEquals("hund.in/o", analyse("hundino").dividita);
		assertEquals(null, analyse("tablino"), "in only after a living being");
		assertEquals("mal.san.ul/o", analyse("malsanulo").dividita);
		assertEquals("lern.ant.in/o", analyse("lernantino").dividita);
		assertEquals(null, analyse("dormita"), "no passive participle of an intransitive verb");
		assertEquals("re.leg/i", analyse("relegi").dividita);
		assertEquals(null, analyse("rebona"), "re only before a verb");
		assertEquals("ne.leg.ebl/a", analyse("nelegebla").dividita);
		assertEquals(null, analyse("nebonigi"), "ne only before an adjective ending");
		assertEquals(null, analyse("irebla"), "ebl only after a transitive verb");
		VortInformoj hundeto = analyse("hundeto");
		assertEquals(51, hundeto.signifo2, "et takes the data of the root before it");
		assertEquals('T', analyse("dormigi").trans, "ig makes a verb transitive");
		// The passive and active participles get different kategorio2 values.
		assertEquals(12, analyse("skribita").kategorio2);
		assertEquals(11, analyse("skribanta").kategorio2);
	}
}

/*
 * Checks the character rules of Literoj and the word division and capital rules of VortInformoj,
 * using plain inputs and their expected results.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UtilityRulesTest {

	@Test
	void escapesBecomeTheirCharacters() {
		// A backslash followed by t, N, r or another backslash becomes a tab, newline, carriage
		// return or a single backslash. A doubled backslash before n stays a backslash followed by
		// n, and an unknown escape such as \q is kept as it is.
		assertEquals("a\tb\nc\rd\\e", Literoj.konvertuEskapajhojn("a\\tb\\Nc\\rd\\\\e"));
		assertEquals("\\n", Literoj.konvertuEskapajhojn("\\\\n"));
		assertEquals("\\q", Literoj.konvertuEskapajhojn("\\q"));
	}

	@Test
	void lettersTakeTheirCircumflex() {
		assertEquals('ĉ', Literoj.chrChapeligu('c'));
		assertEquals('Ĥ', Literoj.chrChapeligu('H'));
		// Letters with no circumflex form, here x and é, give *.
		assertEquals('*', Literoj.chrChapeligu('x'));
		assertEquals('*', Literoj.chrChapeligu('é'));
	}

	@Test
	void wordCharacters() {
		for (char c : "aZ09éĉω-\u00ad".toCharArray())
			assertTrue(Literoj.estasVortaSigno(c) && Literoj.estasVortaSigno(new char[] { c }, 0), "" + c);
		for (char c : " ,.'!:\u2019\u05d0".toCharArray())
			assertFalse(Literoj.estasVortaSigno(c) || Literoj.estasVortaSigno(new char[] { c }, 0), "" + c);
	}

	@Test
	void separatorBetweenDigits() {
		// The result is true only when a digit sits on both sides of the index, and a hyphen
		// between digits doesn't count.
		assertTrue(Literoj.interCiferoj("3.5", 1));
		assertTrue(Literoj.interCiferoj("1,000", 1));
		assertFalse(Literoj.interCiferoj("a.5", 1));
		assertFalse(Literoj.interCiferoj("3-5", 1));
		assertFalse(Literoj.interCiferoj(".5", 0));
		assertFalse(Literoj.interCiferoj("3.", 1));
	}

	@Test
	void dividedWordAndCapitals() {
		VortInformoj vinf = new VortInformoj();
		assertEquals("dividita vorto?", vinf.dividitaVorto("patrinoj"));
		vinf.pozDiv = new int[] { 4, 0, 7 };
		vinf.lonFin = 2;
		assertEquals("patr.in/oj", vinf.dividitaVorto("patrinoj"));
		assertEquals("patr.in/oj", vinf.dividita);
		vinf.pozDiv = new int[] { 3, 7 };
		vinf.lonFin = 0;
		assertEquals("mal.san.ul", vinf.dividitaVorto("malsanul"));
		// The result is 0 for no capitals, 1 for a leading capital (AbC too) and 2 for all
		// capitals; a single letter and null both give 0.
		assertEquals(0, VortInformoj.majuskleco("patro"));
		assertEquals(1, VortInformoj.majuskleco("Patro"));
		assertEquals(2, VortInformoj.majuskleco("PATRO"));
		assertEquals(1, VortInformoj.majuskleco("AbC"));
		assertEquals(0, VortInformoj.majuskleco("A"));
		assertEquals(0, VortInformoj.majuskleco(null));
	}
}

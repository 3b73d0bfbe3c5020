/**
 * La gramatikaj finaĵoj de Esperanto.
 */
class Finajho {
	/** La pli longaj antaŭ la pli mallongaj; apostrofo anstataŭas elizian o. */
	private static final String[] FINAJHOJ = { "ojn", "ajn", "oj", "on", "aj", "an", "en", "as", "is",
			"os", "us", "o", "a", "e", "i", "u", "'", "’", "ʼ" };

	/**
	 * @return la indekson, kie la finaĵo komenciĝas, aŭ -1 se ĝi mankas aŭ nenio restus antaŭ ĝi.
	 */
	static int indekso(String vorto) {
		String v = vorto.toLowerCase();
		for (String fin : FINAJHOJ)
			if (v.endsWith(fin))
				return v.length() > fin.length() ? v.length() - fin.length() : -1;
		return -1;
	}

	/**
	 * Metas la informojn de la finaĵo en vinf. La bitoj de maskoDeFinaĵo estas tiuj de la kutimaj
	 * finaĵoj de VortaroUz: 2 o, 4 a, 8 verbaj finaĵoj, 0x10 e kaj en.
	 */
	static void informoj(String fin, VortInformoj vinf) {
		String f = fin.toLowerCase();
		char c = f.charAt(0);
		if (f.endsWith("s") || f.equals("i") || f.equals("u"))
			vinf.kategorio = 3;
		else if (c == 'a')
			vinf.kategorio = 2;
		else if (c == 'e')
			vinf.kategorio = 4;
		else
			vinf.kategorio = 1;		// o aŭ apostrofo
		vinf.kategorio2 = 0;
		vinf.pluraleco = vinf.kategorio > 2 ? 'X' : f.contains("j") ? 'P' : 'S';
		vinf.kazo = f.endsWith("n") ? 'A' : vinf.kategorio > 2 ? 'X' : 'N';
		vinf.lonFin = f.length();
		vinf.maskoDeFinaĵo = 1 << vinf.kategorio;
	}
}

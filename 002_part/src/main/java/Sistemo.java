import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Asks the operating system what it is, runs its commands and writes its files for the installer.
 */
class Sistemo {
	/**
	 * Revenas 1 por Vindozo, 2 por Linukso, 3 por MacOS X kaj 0 por alia sistemo.
	 */
	public static int speco() {
		final String nomo = System.getProperty("os.name").toLowerCase();
		if (nomo.startsWith("windows")) {
			return 1;
		}
		if (nomo.startsWith("linux")) {
			return 2;
		}
		if (nomo.startsWith("mac os x")) {
			return 3;
		}
		return 0;
	}

	/**
	 * Revenas la kutiman instal-dosierujon de la sistemo.
	 */
	public static String instalejo() {
		if (speco() == 1) {
			final String programoj = System.getenv("ProgramFiles");
			return programoj != null ? programoj : "C:\\Program Files";
		}
		if (speco() == 3) {
			return "/Applications";
		}
		return System.getProperty("user.home");
	}

	/**
	 * Plenumas komandon kaj revenas ĝian eligon, aŭ null se ĝi ne plenumeblas.
	 */
	public static String faru(final String[] aKomando) {
		try {
			final Process procezo = new ProcessBuilder(aKomando)
					.redirectError(ProcessBuilder.Redirect.DISCARD).start();
			final String eligo = new String(procezo.getInputStream().readAllBytes());
			procezo.waitFor();
			return eligo.trim();
		} catch (final Exception e) {
			System.err.println("Sistemo, faru: " + e);
			return null;
		}
	}

	/**
	 * Kreas dosierujon kaj revenas ĝian vojon, aŭ null.
	 */
	public static String kreuDosierujon(final String aPatro, final String aNomo) {
		final File dosierujo = new File(aPatro, aNomo);
		if (dosierujo.isDirectory() || dosierujo.mkdirs()) {
			return dosierujo.getPath();
		}
		System.err.println("Sistemo, ne povas krei: " + dosierujo);
		return null;
	}

	/**
	 * Elskribas bajtan tabelon al dosiero.
	 */
	public static void elskribu(final String aVojo, final byte[] aDatenoj) {
		try (FileOutputStream elfluo = new FileOutputStream(aVojo)) {
			elfluo.write(aDatenoj);
		} catch (final IOException iox) {
			System.err.println("Sistemo, elskribu, iox: " + aVojo);
		}
	}
}

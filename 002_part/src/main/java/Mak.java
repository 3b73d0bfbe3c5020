import java.io.File;

/**
 * Builds the .app folder tree and fills it with files taken from the JAR.
 */
class Mak {
	static final String javaAppLauncher = "JavaAppLauncher";
	static final String javaStub = "JavaApplicationStub";
	static Arkivo arkivo;
	private static String appDir, contentsDir, macosDir, resourcesDir, javaDir;

	/**
	 * Revenas vojon al la labortablo de la uzanto.
	 */
	public static String nomoDeLabortablo() {
		final String nomo = System.getProperty("user.home") + "/Desktop";
		final File dosiero = new File(nomo);
		if (dosiero.exists() && dosiero.isDirectory()) {
			return nomo;
		}
		System.err
				.println("Grava problemo: Ne povas trovi labortablan dosierujon.");
		return null;
	}

	/**
	 * Registras la aplikaĵon en la "Launch Services" de Mac OS X per
	 * lsregister.
	 * 
	 * @param aVojo
	 *            La vojo al la aplikaĵo (la tuta .app).
	 */
	public static void registruCheLanchServoj(final String aVojo) {
		// The output of locate is used as the path of the lsregister command.
		final String lsRegistro = Sistemo.faru(new String[] { "locate",
				"lsregister" });
		Sistemo.faru(new String[] { lsRegistro, "-f", aVojo });
	}

	/**
	 * Kreas kvin dosierujojn de vojo.
	 */
	public static boolean kreuDosierujojn(final String aVojo, final String aNomo) {
		appDir = Sistemo.kreuDosierujon(aVojo, aNomo);
		if (appDir == null) {
			return false;
		}
		contentsDir = Sistemo.kreuDosierujon(appDir, "Contents");
		if (contentsDir == null) {
			return false;
		}
		macosDir = Sistemo.kreuDosierujon(contentsDir, "MacOS");
		if (macosDir == null) {
			return false;
		}
		resourcesDir = Sistemo.kreuDosierujon(contentsDir, "Resources");
		if (resourcesDir == null) {
			return false;
		}
		// The Java folder's result is not checked before true is returned.
		javaDir = Sistemo.kreuDosierujon(contentsDir, "Java");
		return true;
	}

	public static String appDir() {
		return appDir;
	}

	public static String contentsDir() {
		return contentsDir;
	}

	public static String macosDir() {
		return macosDir;
	}

	public static String resourcesDir() {
		return resourcesDir;
	}

	public static String javaDir() {
		return javaDir;
	}

	/**
	 * Kopias la stub-binarion de la sistemo al la macosDir.
	 */
	public static void kopiuMacAppStub() {
		if (macosDir == null) {
			System.err.println("Grava problemo: MacOS ne ekzistas.");
			return;
		}
		final String[] komando = { "cp",
				"/System/Library/Frameworks/JavaVM.framework"
				+ "/Versions/Current/Resources/MacOS/"
				+ javaStub,
				macosDir };
		Sistemo.faru(komando);
	}

	/**
	 * Kopias la launcher-binarion el la JAR al la macosDir kaj igas ĝin
	 * plenumebla.
	 */
	public static void kopiuLanchilon() {
		if (macosDir == null) {
			System.err.println("Grava problemo: MacOS ne ekzistas.");
			return;
		}
		// One Arkivo is created on first use and shared by all copy methods.
		if (arkivo == null) {
			arkivo = new Arkivo();
		}
		final byte tabelo[] = arkivo.elJAR(javaAppLauncher);
		if (tabelo != null) {
			final String dosiero = macosDir + "/" + javaAppLauncher;
			// The launcher is made executable with mode 755 after it is written.
			Sistemo.elskribu(dosiero, tabelo);
			if (dosiero != null) {
				Sistemo.faru(new String[] { "/bin/chmod", "755", dosiero });
			}
		} else {
			System.err
					.println("Grava problemo: JavaAppLauncher ne ekzistas en la JAR.");
		}
	}

	/**
	 * Kreas PkgInfo en la contentsDir.
	 */
	public static void kreuPkgInfo() {
		if (contentsDir == null) {
			System.err
					.println("Grava problemo: la dosierujo 'contents' ne ekzistas.");
			return;
		}
		// Type code APPL followed by a four-byte creator of question marks, eight ASCII bytes in
		// all.
		Sistemo.elskribu(contentsDir + "/PkgInfo", "APPL????".getBytes());
	}

	/**
	 * Kopias Info.plist el JAR al la contentsDir de la supre kreita aplikaĵo.
	 */
	public static void kopiuInfoPlist(final String aName) {
		if (arkivo == null) {
			arkivo = new Arkivo();
		}
		if (contentsDir == null) {
			System.err
					.println("Grava problemo: la dosierujo 'contents' ne ekzistas.");
			return;
		}
		final byte[] tabeloI = arkivo.elJAR(aName);
		if (tabeloI != null) {
			Sistemo.elskribu(contentsDir + "/Info.plist", tabeloI);
		} else {
			System.err
					.println("Grava problemo: 'Info.plist' ne ekzistas en la JAR.");
		}
	}

	/**
	 * Kopias la ikonon el JAR al la resourcesDir de la supre kreita aplikaĵo.
	 */
	public static void kopiuIkonon(final String aIkonoj, final String aIkono) {
		if (arkivo == null) {
			arkivo = new Arkivo();
		}
		// The resource name is the two arguments joined as they are, so aIkonoj must end with a
		// separator. For example, "ikonoj/" + "a.icns" is saved as Resources/a.icns. Nothing
		// happens if the icon is missing.
		final byte[] tabeloR = arkivo.elJAR(aIkonoj + aIkono);
		if (tabeloR != null) {
			Sistemo.elskribu(resourcesDir() + "/" + aIkono, tabeloR);
		}
	}
}

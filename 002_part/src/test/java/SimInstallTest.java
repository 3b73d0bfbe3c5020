/*
 * Runs the installer's main method with os.name set to Linux, Mac OS X or Windows 10 and user.home
 * pointed at a temporary folder. Each test then drives the steps behind OK directly and compares
 * the installed files byte for byte with the resources packed beside SimInstall. The installer is
 * reached through the static SimInstall.si, which main fills and AfterEach disposes.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimInstallTest {

	@TempDir
	Path home;

	/** Starts the installer as main does, for the named system, with the home folder in home. */
	private SimInstall start(String system) throws Exception {
		String realSystem = System.getProperty("os.name");
		// user.home stays on the temporary folder after start. os.name is put back in finally even
		// if main throws, so later calls into Sistemo see the real system.
		System.setProperty("user.home", home.toString());
		System.setProperty("os.name", system);
		try {
			SimInstall.main(new String[0]);
		} finally {
			System.setProperty("os.name", realSystem);
		}
		return SimInstall.si;
	}

	@AfterEach
	void close() {
		SimInstall.si.dispose();
	}

	private static byte[] packed(String name) throws Exception {
		return SimInstall.class.getResourceAsStream(name).readAllBytes();
	}

	private static void assertInstalled(String folder, String[] names) throws Exception {
		for (String name : names)
			assertArrayEquals(packed(name), Files.readAllBytes(new File(folder, name).toPath()), name);
	}

	/** What the OK button does, short of the dialog and the exit. */
	private static void install(SimInstall si) {
		// The info folder is made first because both branches copy into it, and Mac OS X (system
		// 3) builds an app bundle instead of the plain program folder.
		assertTrue(si.createUserInfoFolder(si.userInfoFolder));
		if (si.operatingSystem == 3)
			si.makeMacApp(si.installFolder, SimInstall.nameOfMacProgram, si.userInfoFolder);
		else
			si.installAll(si.installFolder, si.userInfoFolder);
		si.makeLink();
	}

	@Test
	void startShowsTheFolderAndRemovesOldInfo() throws Exception {
		// simlang.txt and simcount.txt left in the info folder from before must be gone once the
		// installer starts.
		Path info = Files.createDirectory(home.resolve("simredo"));
		Files.writeString(info.resolve("simlang.txt"), "eo");
		Files.writeString(info.resolve("simcount.txt"), "1");
		SimInstall si = start("Linux");
		assertTrue(si.isShowing());
		assertEquals(home.toString(), si.lblFolder.getText());
		assertEquals(Sistemo.instalejo(), si.installFolder);
		assertFalse(Files.exists(info.resolve("simlang.txt")));
		assertFalse(Files.exists(info.resolve("simcount.txt")));
	}

	@Test
	void installOnLinux() throws Exception {
		SimInstall si = start("Linux");
		install(si);
		assertInstalled(home.resolve("Simredo4").toString(), si.filesForProgFolder);
		assertInstalled(si.userInfoFolder, si.filesForInfoFolder);
	}

	@Test
	void fileMissingFromTheJarIsLeftOut() throws Exception {
		SimInstall si = start("Linux");
		// Names with no packed resource are skipped while the rest still install, and no file is
		// made for the missing ones.
		si.filesForProgFolder = new String[] { "Absent.ico", SimInstall.nameOfPngFile };
		si.filesForInfoFolder = new String[] { "Absent.kmp", "Latin.kmp" };
		install(si);
		assertInstalled(home.resolve("Simredo4").toString(), new String[] { SimInstall.nameOfPngFile });
		assertInstalled(si.userInfoFolder, new String[] { "Latin.kmp" });
		assertFalse(Files.exists(home.resolve("simredo/Absent.kmp")));
	}

	@Test
	void shortcutOnLinux() throws Exception {
		Files.createDirectories(home.resolve(".config"));
		Files.createDirectory(home.resolve("Arbeitsfläche"));
		// The desktop folder is taken from XDG_DESKTOP_DIR, with $HOME standing for the home
		// folder. Once that file is gone, makeLink falls back to Desktop under home.
		Files.writeString(home.resolve(".config/user-dirs.dirs"), "XDG_DESKTOP_DIR=\"$HOME/Arbeitsfläche\"\n");
		SimInstall si = start("Linux");
		si.makeLink();
		String link = Files.readString(home.resolve("Arbeitsfläche/Simredo4.desktop"));
		String program = home.resolve("Simredo4").toString();
		assertTrue(link.contains("\nExec=" + si.javaHome + "/bin/java -jar " + program + "/Simredo4.jar " + program + "\n"), link);

		Files.delete(home.resolve(".config/user-dirs.dirs"));
		Files.createDirectory(home.resolve("Desktop"));
		si.makeLink();
		assertTrue(Files.exists(home.resolve("Desktop/Simredo4.desktop")));
	}

	@Test
	void installOnMacOsX() throws Exception {
		Files.createDirectory(home.resolve("Desktop"));
		SimInstall si = start("Mac OS X");
		assertEquals("/Applications", si.installFolder);
		// /Applications is swapped for the temporary home, so the bundle lands where the test can
		// read it.
		si.installFolder = home.toString();
		install(si);
		File contents = home.resolve("Simredo4.app/Contents").toFile();
		// The launcher inside the bundle must keep its executable bit, and PkgInfo must hold
		// exactly APPL????.
		assertTrue(new File(contents, "MacOS/JavaAppLauncher").canExecute());
		assertArrayEquals(packed("JavaAppLauncher"), Files.readAllBytes(new File(contents, "MacOS/JavaAppLauncher").toPath()));
		assertArrayEquals(packed("Info.plist"), Files.readAllBytes(new File(contents, "Info.plist").toPath()));
		assertEquals("APPL????", Files.readString(new File(contents, "PkgInfo").toPath()));
		assertInstalled(contents + "/Resources", new String[] { SimInstall.nameOfIcnsFile });
		assertInstalled(contents + "/Java", si.filesForProgFolder);
		assertInstalled(si.userInfoFolder, si.filesForInfoFolder);
		File launcher = home.resolve("Desktop/SimLauncher.app/Contents").toFile();
		assertTrue(new File(launcher, "MacOS/launch.sh").canExecute());
		assertArrayEquals(packed("SimLauncherInfo.plist"), Files.readAllBytes(new File(launcher, "Info.plist").toPath()));
	}

	@Test
	void windowsShortcutScriptFailsWithoutStoppingTheInstall() throws Exception {
		SimInstall si = start("Windows 10");
		si.installFolder = home.toString();
		install(si);
		// cscript can't be run here, so Sistemo.faru catches the failure and returns null. The
		// install still finishes, and no script is left in home.
		assertNull(Sistemo.faru(new String[] { "cscript", "simscript.vbs" }));
		assertFalse(Files.exists(home.resolve("simscript.vbs")));
		assertInstalled(home.resolve("Simredo4").toString(), si.filesForProgFolder);
		assertInstalled(si.userInfoFolder, si.filesForInfoFolder);
	}
}

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * Enigo kaj eligo de tekstaj dosieroj en UTF-8.
 */
class EE {
	/**
	 * @return legilon de la dosiero, aŭ null se ĝi ne malfermeblas.
	 */
	static BufferedReader malfermuEnDosieron(String vojo) {
		try {
			return new BufferedReader(new InputStreamReader(new FileInputStream(vojo), StandardCharsets.UTF_8));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * @return skribilon al la dosiero, aŭ null se ĝi ne malfermeblas.
	 */
	static PrintWriter malfermuElDosieron(String vojo) {
		if (vojo == null)
			return null;
		try {
			return new PrintWriter(vojo, StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}
}

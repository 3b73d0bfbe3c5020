/*
 * Reads a classpath resource into one byte array sized by available(); each failure prints a
 * message to standard error and returns null.
 */
import java.io.BufferedInputStream;
import java.io.IOException;

class Arkivo {
	/**
	 * Resurgigas bajtan tabelon de JAR-arkivo.
	 */
	public byte[] elJAR(final String aNomo) {
		try (final BufferedInputStream enfluo = new BufferedInputStream(
					getClass().getResourceAsStream(aNomo))) {
			// The array size comes from available(), so a resource reporting zero readable bytes
			// is treated as absent.
			final int bajtoj = enfluo.available();
			if (bajtoj == 0) {
				System.err.println("Arkivo elJar, 0 legeblaj: " + aNomo);
				return null;
			}
			final byte[] datenoj = new byte[bajtoj];
			final int legitaj = enfluo.readNBytes(datenoj, 0, bajtoj);
			if (bajtoj != legitaj) {
				System.err.println("Arkivo, elJAR, legeblaj <> legitaj: "
						+ aNomo);
				return null;
			}
			return datenoj;
		} catch (final IOException iox) {
			System.err.println("Arkivo, elJAR, iox: " + aNomo);
			return null;
		}
	}
}

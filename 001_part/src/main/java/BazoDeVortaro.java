import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * La komuna bazo de la vortaroj legataj el la JAR-arkivo.
 * Ĉiu linio de la datumaro estas vorto en la x-sistemo kaj la kampoj de ĝia registro, apartigitaj
 * per spacoj: nombro donas bajton de tiu valoro, alia kampo la bajton de sia unua signo. Linio,
 * kiu komenciĝas per '#', estas komento. La konstruilo faras el la linioj la bajto-tabelon, kiun
 * legas akiruVortInformojn: la bajtoj de la vorto, tuj sekvataj de la kampoj.
 */
abstract class BazoDeVortaro implements Serchebla {

	/** La registroj; null se la datumaro ne legeblas. */
	byte[] listero;
	/** La asocia parto: la pozicio de ĉiu vorto en listero. */
	private final Map<String, Integer> pozicioj = new HashMap<String, Integer>();

	/** La serĉvorto: minuskle, en la x-sistemo, apostrofo kiel '. */
	byte[] serĉVorto = new byte[0];
	int lonSerĉVorto;
	/** Ĉu la vorto finiĝas per apostrofo. */
	boolean apostrofo;
	/** Ĉu la vorto mem estis skribita en la x-sistemo. */
	boolean ikso;

	BazoDeVortaro(String datumaro) {
		byte[] datumoj = new Arkivo().elJAR(datumaro);
		if (datumoj == null) {
			System.err.println("Vortaro ne legebla: " + datumaro);
			return;
		}
		ByteArrayOutputStream listo = new ByteArrayOutputStream();
		for (String linio : new String(datumoj, StandardCharsets.UTF_8).split("\n")) {
			String[] kampoj = linio.trim().split(" +");
			if (kampoj[0].isEmpty() || kampoj[0].startsWith("#"))
				continue;
			pozicioj.put(kampoj[0], listo.size());
			listo.writeBytes(kampoj[0].getBytes(StandardCharsets.ISO_8859_1));
			for (int i=1; i<kampoj.length; i++)
				listo.write(kampoj[i].matches("\\d+") ? Integer.parseInt(kampoj[i]) : kampoj[i].charAt(0));
		}
		listero = listo.toByteArray();
	}

	/**
	 * Plenigas la serĉvorton el la vorto.
	 */
	void preparuSerĉVorton(String vorto) {
		String v = vorto.toLowerCase();
		ikso = v.matches(".*[cghjsu]x.*");
		apostrofo = !v.isEmpty() && "'’ʼ".indexOf(v.charAt(v.length()-1)) >= 0;
		if (apostrofo)
			v = v.substring(0, v.length()-1) + "'";
		StringBuilder sb = new StringBuilder();
		for (char c : v.toCharArray()) {
			int i = "ĉĝĥĵŝŭ".indexOf(c);
			if (i >= 0)
				sb.append("cghjsu".charAt(i)).append('x');
			else
				sb.append(c);
		}
		serĉVorto = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
		lonSerĉVorto = serĉVorto.length;
	}

	/**
	 * Ĉu la serĉvorto estas nur ciferoj.
	 */
	boolean nurCiferoj() {
		for (int i=0; i<lonSerĉVorto; i++)
			if (serĉVorto[i] < '0' || serĉVorto[i] > '9')
				return false;
		return lonSerĉVorto > 0;
	}

	/**
	 * Serĉas la bajtojn serĉVorto[de..gxis) en la vortaro.
	 * @return ĉu trovita; se jes, vinf ricevas la informojn de la registro.
	 */
	boolean serchu(int de, int gxis, VortInformoj vinf) {
		Integer pozicio = pozicioj.get(new String(serĉVorto, de, gxis-de, StandardCharsets.ISO_8859_1));
		if (pozicio == null)
			return false;
		if (vinf != null) {
			vinf.k = de;
			vinf.f = gxis;
			akiruVortInformojn(listero, pozicio, gxis-de, vinf);
		}
		return true;
	}

	/**
	 * Legas la kampojn de la registro, kiu komenciĝas ĉe pozicio per vorto de longeco bajtoj.
	 */
	abstract void akiruVortInformojn(byte[] listero, int pozicio, int longeco, VortInformoj vinf);
}

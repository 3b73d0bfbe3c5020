/**
 * La vortaro de la literumilo: la simplaj vortoj, la radikoj kaj la vortoj de la uzanto.
 */
class Klivortaro implements Serchebla {
	private static Klivortaro vortaro = null;

	private final VortaroSF simplaj = VortaroSF.akiru("vortaroSF.txt");
	private final VortaroKF radikoj = VortaroKF.akiru("vortaroKF.txt");
	private final VortaroUz uzanto = VortaroUz.akiru();

	/**
	 * @return la sola objekto, aŭ null se la vortaroj ne legeblas.
	 */
	static Klivortaro akiru() {
		if (vortaro == null) {
			Klivortaro nova = new Klivortaro();
			if (nova.simplaj.listero != null && nova.radikoj.listero != null)
				vortaro = nova;
		}
		return vortaro;
	}

	@Override
	public boolean serchu(String vorto, VortInformoj vinf) {
		vinf.originalaMaj = VortInformoj.majuskleco(vorto);
		return simplaj.serchu(vorto, vinf) || radikoj.serchu(vorto, vinf)
				|| uzanto.serchu(vorto.toLowerCase(), vinf);
	}
}

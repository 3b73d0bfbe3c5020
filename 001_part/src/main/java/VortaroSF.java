/**
 * La vortaro por la simplaj vortoj.
 * Permesas nur po unu vortaro.
 */
class VortaroSF extends BazoDeVortaro {
	private static VortaroSF vortaro = null;

		
	private VortaroSF(String datumaro) {
		super(datumaro);
	}

	/**
	 * La sola maniero havigi la vortaronSF-objekton.
	 * La unua kreita vortaroSF estos la SOLA.
	 * @param datumaro La asocia datumkolekto.
	 * @return La sola objekto de tiu klaso.
	 */
	public static VortaroSF akiru(String datumaro) {
		// Only the first call builds the instance; later datumaro values are ignored.
		if (vortaro == null)
			vortaro = new VortaroSF(datumaro);
		return vortaro;
	}

	/**
	 * Ĉefa metodo de la objekto, por informoj pri la vorto.
	 * @param vorto: la prilaborenda vorto.
	 * @param vinf: post la procezo, cxi tien estos la vortinformoj pri la vorto.
	 * @return: cxu sukceso prilabori la dokum-vorton.
	 */
	@Override
	public boolean serchu(String vorto, VortInformoj vinf) {

		preparuSerĉVorton(vorto);
		
		if (nurCiferoj()) {
			informojPorCiferoj(vorto, vinf);
			return true;
		}
		
		// The whole word is looked up as one entry, with no root splitting.
		boolean trovita = super.serchu(0, lonSerĉVorto, vinf);

		if (vinf != null) {
			if (!apostrofo) {
				vinf.metuVorton(vorto);
			} else {
				// With apostrofo, the last character is replaced by the typographic apostrophe ’.
				String rad1 = vorto.substring(0, vorto.length()-1);
				vinf.metuVorton(rad1 + "’");
			}
			if (trovita) {
				vinf.dividitaVorto(new String(serĉVorto, 0, lonSerĉVorto));
				// sen la lonFin lastaj signoj
				if (vinf.lonFin > 0){
					// For a 7-character word with lonFin 2, this stores the first 5 characters,
					// replacing the apostrophe form set above.
					vinf.metuVorton(vorto.substring(0, vorto.length()-vinf.lonFin));
				}
			}
			// These two root-only fields are always zeroed for simple words.
			vinf.majuskleco = 0;
			vinf.kutimajFinaĵoj = 0;
			vinf.konata = trovita;
			vinf.ikso = ikso;
		}
		return trovita;
	}
	
		
	/**
	 * Permesas el la ricevita bajto-tabelo akiri datumo-informojn.
	 * @param listero La bajto-tabelo.
	 * @param pozicio Vortinformo-komenco
	 * @param longeco La longeco de 1 vortinformo.
	 * @param vinf Cxi tien kolokigxas la datumoj.
	 */
	@Override
	void akiruVortInformojn(byte[] listero, int pozicio, int longeco, VortInformoj vinf) {
		// The longeco bytes are skipped, then one division position and seven field bytes follow,
		// longeco+8 bytes in all.
		vinf.pozDiv = new int[1];
		pozicio += longeco;
		vinf.pozDiv[0] = listero[pozicio++];
		vinf.lonFin = listero[pozicio++];
		vinf.kategorio = listero[pozicio++];
		vinf.kategorio2 = listero[pozicio++];
		vinf.signifo = listero[pozicio++] & 0xff;
		vinf.signifo2 = listero[pozicio++] & 0xff;
		vinf.pluraleco = (char)listero[pozicio++];
		vinf.kazo = (char)listero[pozicio++];
	}

	
	/**
	 * Plenigas la informojn pri vorto el nur ciferoj, kiun oni ne
	 * bezonas sercxi en la vortaro.
	 * @param dividita La ciferoj.
	 * @param vinf Cxi tien kolokigxas la datumoj.
	 */
	void informojPorCiferoj(String dividita, VortInformoj vinf) {
		if (vinf != null) {
			vinf.metuVorton(dividita);
			vinf.dividita = dividita;
			vinf.kategorio = 10;
			vinf.kategorio2 = 0;
			// Only the exact string "1" is singular; "0" or "01" count as plural.
			if (dividita.equals("1")) {
				vinf.pluraleco = 'S';
			} else {
				vinf.pluraleco = 'P';
			}
			vinf.kazo = 'X';
			vinf.majuskleco = 0;
			vinf.kutimajFinaĵoj = 0;
			vinf.konata = true;
			vinf.ikso = false;
		}
	}

}

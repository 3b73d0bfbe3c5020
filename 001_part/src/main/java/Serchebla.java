/**
 * Vortaro, en kiu oni povas serĉi vorton.
 */
interface Serchebla {
	/**
	 * @param vorto la serĉata vorto.
	 * @param vinf ĉi tien venas la vortinformoj pri la vorto.
	 * @return ĉu la vorto estas konata.
	 */
	public boolean serchu(String vorto, VortInformoj vinf);
}

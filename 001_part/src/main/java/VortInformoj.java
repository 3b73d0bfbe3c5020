class VortInformoj
{
    private String vorto; // la vorto, kun majusklo

    public String dividita; // la vorto, dividita je la trovitaj morfoj

    public boolean konata; // cxu la vorto estas konata al la sistemo

    public int k, f;

    public int[] pozDiv;
    public int lonFin;

    public int majuskleco; // 0, 1 aux 2, vidu majuskleco(String)
    public int originalaMaj; // la originala majuskleco

    public int karaktero, kategorio, kategorio2, signifo, signifo2;

    public char pluraleco;
    public char kazo;
    public char trans;

    public char fonto, bro, kunmetado;
    public int maskoDeFinaĵo;
    public int kutimajFinaĵoj;
    public boolean ikso;

    public VortInformoj()
    {
    }

    public String vorto()
    {
        return vorto;
    }

    public void metuVorton(String vorto)
    {
        this.vorto = vorto;
    }

    public void metuVorton(byte[] vorto, int de, int gxis)
    {
        // Bytes de (inclusive) to gxis (exclusive), decoded with the platform default charset.
        this.vorto = new String(vorto, de, gxis - de);
    }

    /** Enmetas '.' cxe la dividoj kaj '/' antaux la finajxo. */
    public String dividitaVorto(String vorto)
    {
        if ((vorto == null) || (pozDiv == null))
            return "dividita vorto?";
        String vo = vorto;
        int i;
        // Each position indexes the string as already changed by earlier dots. A value of zero or
        // less ends the list.
        for (i = 0; i < pozDiv.length; ++i)
        {
            int d = pozDiv[i];
            if (d <= 0)
                break;
            vo = vo.substring(0, d) + "." + vo.substring(d);
        }
        // The ending length is counted from the end, after the dots. For example, "patrinoj" with
        // pozDiv {4} and lonFin 2 gives "patr.in/oj".
        if (lonFin > 0)
        {
            int d = vo.length() - lonFin;
            vo = vo.substring(0, d) + "/" + vo.substring(d);
        }
        dividita = vo;
        return vo;
    }

    /**
     * Jen la majusklecan nombron tiun vorton havas (0 - xxx ; 1 - Xxx ; 2 -
     * XXX)
     */
    public static int majuskleco(String vorto)
    {
        if (vorto == null)
            return 0;
        // Only the first two characters decide, so a one-letter word is always 0 and "AbC" is 1.
        if (vorto.length() < 2)
            return 0;
        if (Character.isLowerCase(vorto.charAt(0)))
            return 0;
        if (Character.isLowerCase(vorto.charAt(1)))
            return 1;
        return 2;
    }
}

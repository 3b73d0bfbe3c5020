/*
 * Keeps a user word list, loaded once from vortaro.txt in the Konkazo directory under the user's
 * home, and uses it to decide whether a word is known and to fill a VortInformoj with its
 * analysis. Entries live in the vortoj map under lowercase keys, each with a Flagoj holding its
 * capitalization and the endings the root takes. serchu first tries the whole word, then splits
 * off an ending and tries the bare root, a participle, a "mal" prefix and a "re"/"ek" prefix, in
 * that order. The helpers pass the last looked-up entry through the shared field flagoj, and
 * aldonuAlVortaro rewrites the whole file from the map after each addition.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class VortaroUz implements Serchebla
{
 /**
  * If the home-directory path cannot be built, the map stays empty and uzebla stays false;
  * otherwise the file is read, and whether loading succeeds decides uzebla.
  */
 private VortaroUz()
 {
  String vojo = padoVortaro();
  if (vojo==null) {
        System.err.println("VortaroUz: Ne eblas krei vortaron de uzanto.");
                                                                          return; }
                System.out.println("Vortaro: " + vojo);
  leguVortaron(vojo);
 }

 /**
  * Creates the single instance on the first call; later calls return it even if loading failed, so
  * callers should check uzebla().
  */
 public static VortaroUz akiru()
 { if (vortaro==null) vortaro = new VortaroUz();
   return vortaro; }

 /**
  * Each line is a word followed by its ending markers. uzebla becomes true only if the whole file
  * is read without an IOException, and stays false when the reader cannot be opened.
  */
 private void leguVortaron(String vortaroNomo)
 {
  if (vortaroNomo==null)
  { System.err.println("VortaroUz: nomo de vortaro estas nula.");
    return; }
  BufferedReader r = EE.malfermuEnDosieron(vortaroNomo);
  if (r==null) return;
  try (r)
  { String linio;
while((linio=r.readLine())!=null)
{ String[] f = linio.split("\\b");
  if (f.length < 1) continue;
  String vorto = f[0];
  int len = vorto.length();
  // Single-letter words are skipped, matching the two-letter minimum in aldonuAlVortaro.
  if (len>1)
  { int flags = VortInformoj.majuskleco(vorto);
    // Everything after the word, markers and spaces alike, goes to Flagoj to be scanned for
    // markers.
    String subsequent = linio.substring(len);
    // Keys are lowercased; the original case survives only as the majuskleco value stored in
    // Flagoj.
    vortoj.put(vorto.toLowerCase(),new Flagoj (flags, subsequent)); } }
r.close(); }
  catch(IOException e)
  {
   System.err.println("VortaroUZ.leguVortaron:" + "\n" + e.toString());
   return; }
  uzebla = true;
 }

 /**
  * Adds or replaces an entry, then rewrites the whole file from the map, so the file's line order
  * follows the HashMap and not the order of addition. A message for the user is returned in every
  * case.
  */
 public String aldonuAlVortaro(String vorto, boolean senFine,
        boolean substantive, boolean adjective, boolean verbal, boolean en)
 { String mesagxo = ""; int i = 0;
   if (vorto.length() < 2)
   { mesagxo = "La vorto devas havi almenaŭ du literojn.";
     return mesagxo; }
   int flags = VortInformoj.majuskleco(vorto);
   // The map changes before the file is opened, so if the write fails the word is still known for
   // this session but is not saved.
   vortoj.put(vorto.toLowerCase(), new Flagoj (flags, senFine, substantive, adjective, verbal, en));
   String vojo = padoVortaro();
   PrintWriter elWriter = EE.malfermuElDosieron(vojo);
   if (elWriter == null)
   { mesagxo = "Ne eblas elskribi al "+vojo;
     return mesagxo; }
   // write vortoj
   Iterator<Map.Entry<String, Flagoj>> entries = vortoj.entrySet().iterator();
   while (entries.hasNext())
   { Map.Entry<String, Flagoj> entry = entries.next();
     String key = entry.getKey();
     Flagoj value = entry.getValue();
     int majuskleco = value.majuskleco();
     // Restores the stored case: majuskleco 1 turns "londono" back into "Londono", 2 gives all
     // capitals, and any other value keeps lowercase.
     if (majuskleco == 1)
         key = key.substring(0,1).toUpperCase()+key.substring(1);
     else if (majuskleco == 2)
        key = key.toUpperCase();
     elWriter.write(key);
     value.elskribu(elWriter);
     elWriter.write("\n"); }
   // PrintWriter swallows IOExceptions, so checkError is the only sign that a write failed; i
   // becomes 1 on success.
   i = elWriter.checkError() ? 0 : 1;
   elWriter.close();
   if (i!=0)
   { mesagxo = ""+vorto+" registrita."; }
   else
   { mesagxo = "Eraro okazis dum elskribo al vortaro.txt ."; }
   return mesagxo;
}


 /**
  * Returns true when the word is found. When informoj is given it is always filled, with the
  * unknown-word values from viNeEsperanta on every failure path. The lookup uses vorto as given
  * while keys are lowercase, so a capitalized form matches only if the caller lowercases it.
  */
 public boolean serchu(String vorto, VortInformoj informoj)
 { boolean trovita = false;
   if (informoj!=null) // initiale
   { informoj.metuVorton(vorto);
     informoj.ikso = false; }
   // A whole-word hit counts only for entries marked as taking no ending; other entries must be
   // reached through a split into root and ending.
   flagoj = vortoj.get(vorto);
   if (flagoj!=null && flagoj.senFinajho)
   { trovita = true;
     //sen finajho, neniuj finajhoj
     if (informoj!=null)
     { viNeEsperanta(informoj);
       informoj.majuskleco = flagoj.majuskleco;
       if (flagoj.majuskleco == 1) informoj.signifo = 127;
       informoj.konata = trovita; }
     return trovita; }
   int indeksoDeFinajho = Finajho.indekso(vorto);
   if (indeksoDeFinajho == -1)
   { // la vorto ne havas finajhon
     if (informoj!=null)
     { viNeEsperanta(informoj);
       informoj.konata = trovita; }
     return trovita;
   }
   // la vorto dividiĝas en radikon kaj finajhon
   String finajho = vorto.substring(indeksoDeFinajho);
   String radiko = vorto.substring(0,indeksoDeFinajho);
   // A plain root wins over a "mal" or "re"/"ek" reading, and each later check runs only if the
   // earlier ones failed.
   trovita = kontroluRadikon(radiko, finajho, informoj);
   if (trovita) return trovita;
   trovita = kontroluMal(radiko, finajho, informoj);
   if (trovita) return trovita;
   trovita = kontroluVerbajnPrefiksojn(radiko, finajho, informoj);
   if (trovita) return trovita;
   // radiko kaj finajho ne ĝuste divideblas, ne kongruas kun verbprefiksoj,
   // ne estas participo.
   // ne alie konataj vortoj
   if (informoj!=null)
   { viNeEsperanta(informoj);
     informoj.konata = trovita; }
   return trovita;
 } // serchu()

 /**
  * On a hit, the ending's information comes from Finajho and the root's allowed endings from
  * maskoKutimajFinajhoj, and dividita shows the split, e.g. "hund/o". On a miss it falls back to
  * the participle check, which may leave flagoj holding the verb root's entry.
  */
 private boolean kontroluRadikon(String radiko, String finajho,
                                  VortInformoj informoj)
 { boolean trovita = false;
   flagoj = vortoj.get(radiko);
   if (flagoj!=null)
   { trovita = true;
     if (informoj!=null)
     { Finajho.informoj(finajho,informoj);
       informoj.majuskleco = flagoj.majuskleco;
       if (flagoj.majuskleco == 1) informoj.signifo = 127;
       informoj.dividita = radiko + "/" + finajho;
       maskoKutimajFinajhoj(informoj, flagoj);
       informoj.konata = trovita; }
     return trovita; }
   // ankaŭ kontroluadi participojn
   if (kontroluParticipon(radiko, finajho, informoj))
        return true;
   return false; }

 /**
  * Recognizes adjective or adverb participles. For example, radiko "legant" with finajho "a" puts
  * the suffix at index 3; the verb root "leg" must be an entry marked as a verb, and dividita
  * becomes "leg.ant/a".
  */
 private boolean kontroluParticipon(String radiko, String finajho,
                                    VortInformoj informoj)
 { boolean trovita = false;
   char unuaLitero = finajho.charAt(0);
   boolean adjektivoAuAdverbo = (unuaLitero=='a' || unuaLitero=='e');
   if (!adjektivoAuAdverbo) return trovita;
   int indeksoDeSufikso = indeksoParticipo(radiko);
   if (indeksoDeSufikso == -1) return trovita;
   String verbRadiko = radiko.substring(0,indeksoDeSufikso);
   String participaSufikso = radiko.substring(indeksoDeSufikso);
   flagoj = vortoj.get(verbRadiko);
   if (flagoj!=null && flagoj.verbo)
   { trovita = true;
     if (informoj!=null)
     { Finajho.informoj(finajho,informoj);
       informoj.majuskleco = 0;
       informoj.dividita=verbRadiko+"."
           +participaSufikso+"/"+finajho;
       // 4 is the adjective bit of the mask built in maskoKutimajFinajhoj.
       informoj.kutimajFinaĵoj = 4;
       // Three-letter suffixes (int, ant, ont) give kategorio2 11 and trans 'T'; two-letter ones
       // (it, at, ot) give 12 and 'N'.
       if (participaSufikso.length()==3)
       { informoj.kategorio2 = 11;
         informoj.trans = 'T'; }
       else
       { informoj.kategorio2 = 12;
         informoj.trans = 'N'; }
       informoj.konata = trovita; }
     }
   return trovita;
 } // kontroluParticipon()

 /**
  * Strips "mal" and retries the rest as a root. For example, radiko "malbon" with finajho "a"
  * looks up "bon", and if that is accepted dividita becomes "mal.bon/a".
  */
 private boolean kontroluMal(String radiko, String finajho,
                             VortInformoj informoj)
 { boolean trovita = false;
   // Requiring at least five letters leaves a root of two or more letters after the prefix.
   if (radiko.length()<5 || !radiko.startsWith("mal")) return trovita;
   trovita = kontroluRadikon(radiko.substring(3),finajho,informoj);
   // flagoj here is the entry the inner kontroluRadikon matched. The trovita test comes first
   // because a failed inner check may leave flagoj null. Only lowercase verb or adjective roots
   // accept the prefix.
   if (trovita && flagoj.majuskleco==0 &&
       (flagoj.verbo || flagoj.adjektivo))
   {if (informoj!=null)
    { informoj.majuskleco = 0;
      informoj.dividita = "mal."+informoj.dividita;
      informoj.konata = trovita; }
     return trovita; }
   // A match that does not qualify is reported as not found; serchu then resets informoj, which
   // kontroluRadikon may already have filled.
   trovita = false; // preferu malkongruecon
   return trovita;
 } // kontroluMal()

 /**
  * Same pattern as kontroluMal, for the two-letter prefixes "re" and "ek", which are accepted only
  * on lowercase verb roots; the length test leaves a root of at least three letters.
  */
 private boolean kontroluVerbajnPrefiksojn(String radiko,
         String finajho, VortInformoj informoj)
 { boolean trovita = false;
   String prefikso;
   if (radiko.length()<5 || !(radiko.startsWith("re") ||
        radiko.startsWith("ek")))
    return trovita;
   prefikso = radiko.substring(0,2);
   trovita = kontroluRadikon(radiko.substring(2),finajho,informoj);
   if (trovita && flagoj.majuskleco==0 && flagoj.verbo)
   {if (informoj!=null)
    { informoj.majuskleco = 0;
      informoj.dividita = prefikso+"."+informoj.dividita;
      informoj.konata = trovita; }
     return trovita; }
   trovita = false; // preferu malkongruecon
   return trovita;
 } // kontroluVerbajnPrefiksojn()

 /**
  * Sets every analysis field to the values used for a word not recognized as Esperanto, with
  * dividita holding the whole unsplit word.
  */
 private void viNeEsperanta(VortInformoj informoj)
 { informoj.dividita = informoj.vorto();
   informoj.karaktero = 0;
   informoj.kategorio = 21;
   informoj.kategorio2 = 0;
   informoj.signifo = 0; informoj.signifo2 = 0;
   informoj.pluraleco = 'X'; informoj.kazo = 'X';
   informoj.trans = '-'; informoj.majuskleco = 0;
   informoj.kutimajFinaĵoj = 0; informoj.lonFin = 0; }

 /**
  * Bits: 1 no ending, 2 o, 4 a, 8 i, 0x10 en; a root marked o and a gets 6.
  */
 private void maskoKutimajFinajhoj(VortInformoj informoj, Flagoj flagoj)
 { // bitmasko de la kutimaj finajhoj de la radiko
   if (informoj==null || flagoj==null) return;
   informoj.kutimajFinaĵoj = 0;
   if (flagoj.senFinajho) informoj.kutimajFinaĵoj = 1;
   if (flagoj.substantivo) informoj.kutimajFinaĵoj |= 2;
   if (flagoj.adjektivo) informoj.kutimajFinaĵoj |= 4;
   if (flagoj.verbo) informoj.kutimajFinaĵoj |= 8;
   if (flagoj.en) informoj.kutimajFinaĵoj |= 0x10;
 }

 Map<String, Flagoj>vortoj = new HashMap<String,Flagoj>();
 /**
  * Last entry fetched by any lookup helper. kontroluMal and kontroluVerbajnPrefiksojn read it
  * right after calling kontroluRadikon, so that order of calls must be kept.
  */
 Flagoj flagoj = null;
 private static VortaroUz vortaro = null;

 /**
  * Per-entry data: capitalization plus the endings the root takes, using the same marker
  * characters for reading and writing.
  */
 class Flagoj
 { Flagoj(int flags, String subsequence)
   { majuskleco = flags;
     // A word with nothing after it is taken as an entry that takes no ending.
     if (subsequence==null || subsequence.length()==0)
     { senFinajho=true;
       return; }
     String s = subsequence.toLowerCase();
     // kutime finajhoj ne konfliktas inter si
     if (s.indexOf('_')>=0) senFinajho = true;
     if (s.indexOf('o')>=0) substantivo=true;
     if (s.indexOf('a')>=0) adjektivo=true;
     if (s.indexOf('i')>=0) verbo=true;
     if (s.indexOf("en")>=0) en = true;
   }

   Flagoj(int flags, boolean sfine, boolean subst, boolean adj, boolean verb, boolean Ien)
   { majuskleco = flags;
     senFinajho = sfine; substantivo = subst; adjektivo = adj; verbo = verb; en = Ien;
   }

   /**
    * Writes the markers the first constructor reads, each preceded by a space. An entry with no
    * flags writes nothing, so it reads back as taking no ending.
    */
   void elskribu(PrintWriter prWriter)
   { if (senFinajho) prWriter.write(" _");
     if (substantivo) prWriter.write(" o");
     if (adjektivo) prWriter.write(" a");
     if (verbo) prWriter.write(" i");
     if (en) prWriter.write(" en");
   }

   int majuskleco(){return majuskleco;}

   int majuskleco; // 0, 1, 2
   public boolean senFinajho;
   public boolean substantivo;
   public boolean adjektivo;
   public boolean verbo;
   public boolean en;
 } //class Flagoj

 private static final int MAKSIMUMA_VORTLONGECO = 24;

 /**
  * True only after the file was found and read completely.
  */
 public boolean uzebla() {return uzebla;}
 boolean uzebla = false;


 /**
  * Returns the canonical path of a directory under user.home, or null when the directory is
  * missing, is not a directory, or cannot be resolved.
  */
 private String plenaPado(String vojero)
 { String plenvojo = null;
 try{
  File vojilo = new File(System.getProperty("user.home"),vojero);
  if (! vojilo.exists() || !vojilo.isDirectory()) return plenvojo;
  return vojilo.getCanonicalPath(); }
 catch (IOException e)
 { System.err.println("Informujo, plenaPado: "+vojero+"\n"+e.toString()); }
 return plenvojo; } // plenaPado

 private static final String nomoDeVortaro = "vortaro.txt";

 /**
  * Yields the dictionary file's path inside the Konkazo directory, or null when that directory
  * does not exist, which leaves the dictionary unusable.
  */
 private String padoVortaro()
 { String vojo = plenaPado(
"Konkazo");
   if (vojo==null) return null;
   String s = System.getProperty("file.separator");
   vojo = vojo + s + nomoDeVortaro;
   return vojo; }


/***********************************************************************************************/
                                                                           private int indeksoParticipo(String s)
                                                                           { // ĉu s finiĝas per participa sufikso? redonas ĝian indekson en s,
                                                                             // aŭ -1
                                                                             int len = s.length();
                                                                             // Each suffix must leave a verb root of at least two
                                                                             // letters: "legat" returns 3, while "lat" returns
                                                                             // -1.
                                                                             if (len<4) return -1;
                                                                             if (s.endsWith("it")) return len-2;
                                                                             if (s.endsWith("at")) return len-2;
                                                                             if (s.endsWith("ot")) return len-2;
                                                                             // Three-letter suffixes need five letters to keep
                                                                             // the same two-letter minimum root.
                                                                             if (len<5) return -1;
                                                                             if (s.endsWith("int")) return len-3;
                                                                             if (s.endsWith("ant")) return len-3;
                                                                             if (s.endsWith("ont")) return len-3;
                                                                             return -1;
                                                                           }

} //class VortaroUz

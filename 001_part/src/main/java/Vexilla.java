/**
 * Holds the shared integer codes for word classes, inflection models, genders, numbers, cases,
 * tenses and voices, plus name tables in which each name sits at the index equal to its code.
 * Index 0 of each table is a placeholder, so 0 can mean unknown. getModel, getCase and getTense
 * upper-case their argument and scan from index 1, returning the matching code or 0. The rest
 * handles Latin vowels: three parallel tables of plain, macron and circumflex vowels, macron masks
 * and stripping capped at MAXWORDLENGTH characters, letter and vowel tests, and a search for
 * punctuation.
 */
public class Vexilla {

    public static final int NESCIO = 0x00, NOMEN = 0x01, VERBUM = 0x02;
    public static final int PRONOMEN = 0x03, INTERROG = 0x04;
    public static final int RELATIV = 0x05, ADIECTIVUS = 0x06, ADVERBIUM = 0x07, PARTICIPIUM = 0x08;
    public static final int SUPINUM = 0x09, CONIUNCTIO = 0x0A;
    public static final int PRAEPOSITIO = 0x0C, INTERIECTIO = 0x0D, NUMERUS = 0x0E;

    // Nouns.

    public static final int TERRA = 0x01, AENEAS = 0x02, DAPHNE = 0x03,
    SOPHISTES = 0x04,  DOMINUS = 0x05, PUER = 0x06, SAXUM = 0x07; 

    public  static final int REX = 0x08, OPUS = 0x09;
    public  static final int PARS = 0x0A, MARE = 0x0B, PORTUS = 0x0C;

public  static final int GENU = 0x0D,GLACIES = 0x0E;

    public static final int SPES = 0x0F;

    // Adjectives.

    public static final int BONUS = 0x10, SACER = 0x11 ;
    public static final int VERAX = 0x12 ;
    public static final int OMNIS = 0x13 ;
    public static final int CELER = 0x14 ;

    // Comparisons
    public static final int COMPAR = 0x15, SUPER_S = 0x16,SUPER_R = 0x17,SUPER_L = 0x18 ;

    // Participium_model
    public static final int PART_ANS = 0x19, PART_ENS = 0x1A, PART_IENS = 0x1B; 
    public  static final int GER_AND = 0x1C, GER_END = 0x1D, GER_IEND = 0x1E, PART_URUS=0x1F;   

    // VERBI.

    public static final int AMO = 0x20;
    public static final int HABEO = 0x21;
    public static final int REGO = 0x22;
    public static final int CAPIO = 0x23;
    public static final int AUDIO =  0x24 ;
    public static final int PERFECT = 0x25;
    public static final int FERO = 0x26 ;
    public static final int SUM = 0x27 ;  
    public static final int EDO = 0x28 ;    // eat 
    public static final int EO = 0x29  ; //irregularis
    public static final int FIO = 0x2A ; // irregularis
    
    /**
     * Each position matches the model constant of the same name, from TERRA at 1 through AMO at
     * 0x20 to FIO at 0x2A, so getModel's result can be compared directly with those constants.
     */
    public static final String[] models = {
    "xx", "TERRA", "AENEAS", "DAPHNE", "SOPHISTES", "DOMINUS", "PUER", "SAXUM", "REX", "OPUS",
    "PARS", "MARE", "PORTUS", "GENU", "GLACIES",
    "SPES", 
    // Adj. 
    "BONUS", "SACER", "VERAX", "OMNIS", "CELER",
  // Adj. comparisons.
    "COMPAR", "SUPER_S", "SUPER_R", "SUPER_L",
   "PART_ANS", "PART_ENS",  "PART_IENS",
   "GER_AND", "GER_END", "GER_IEND", "PART_URUS",
   // Verbs
    "AMO",   "HABEO",  "REGO", "CAPIO", "AUDIO", "PERFECT", "FERO", "SUM", "EDO", "EO", "FIO"


   };  // 43    
    /**
     * For example, "amo" becomes "AMO" and is found at index 32, which equals AMO (0x20). A name
     * that is not in the table, or "xx", yields 0.
     */
    public static int getModel( String model) {
    String mUpper = model.toUpperCase();
        for (int i = 1; i < models.length ; i++) {
            if (mUpper.equals(models[i]) == true) return i;
	    }  return 0;
	}

    public static final int MASC = 0x01, FEM = 0x02, COM = 0x03, NEUT = 0x04;
    
public static final int SING = 0x00, PLUR = 0x01;

    public static final int VOC = 0x01, NOM_S = 0x02, ACC_S = 0x03, GEN_S = 0x04;
    public static final int DAT_S = 0x05,ABL_S = 0x06, NOM_P = 0x07, ACC_P = 0x08,
    GEN_P= 0x09, DAT_P = 0x0A, ABL_P = 0x0B;  
    /**
     * Equals ABL_P, the highest case code, so valid case codes run from 1 to NUM_CASES.
     */
    public static final int NUM_CASES = 0x0B;  

    /** Gender letter (m, f, c, n) to gender code; 0 if unknown. */
    public static int getGender(String genus) {
        // Matches one letter only, ignoring case, so "m" and "M" both give MASC. The int overload
        // below reverses the mapping, so "M" gives MASC, which gives "m".
        String gUpper = genus.toUpperCase();
        if (gUpper.equals("M")) return MASC;
        if (gUpper.equals("F")) return FEM;
        if (gUpper.equals("C")) return COM;
        if (gUpper.equals("N")) return NEUT;
        return 0;
    }

    /** Gender code to gender letter; "?" if unknown. */
    public static String getGender(int genus) {
        if (genus == MASC) return "m";
        if (genus == FEM) return "f";
        if (genus == COM) return "c";
        if (genus == NEUT) return "n";
        return "?";
    }

    /**
     * The index of each name equals its case constant, for example NOM_S at 2 and ABL_P at 11.
     */
    public static final String[] cases = {
    "xx", "VOC", "NOM_S", "ACC_S", "GEN_S",
    "DAT_S","ABL_S",  "NOM_P", "ACC_P",
    "GEN_P", "DAT_P",  "ABL_P"

   }; 
   
    /**
     * Each flag is a distinct single bit, so the flags can be OR-ed into one int and tested with a
     * mask.
     */
    public static final int PLURALONLY = 0x40, ISSIM = 0x20, CANCONTRACT = 0x10; 
    
public static final int PRES_ACT_IND = 1, IMP_ACT_IND = 2, FUT_ACT_IND = 3, PERF_ACT_IND = 4;
public static final int PLUP_ACT_IND = 5, FUT_PER_ACT_IND = 6,PRES_ACT_SUBJ = 7, IMP_ACT_SUBJ = 8;
public static final int PERF_ACT_SUBJ = 9, PLUP_ACT_SUBJ = 10,PRES_ACT_IMPER = 11;
public static final int FUT_ACT_IMPER = 12, PRES_ACT_INF = 13, PERF_ACT_INF = 14;
public static final int PRES_PASS_IND = 15, IMP_PASS_IND = 16,FUT_PASS_IND = 17;
public static final int PRES_PASS_SUBJ = 18,IMP_PASS_SUBJ = 19,PRES_PASS_IMPER = 20;
public static final int FUT_PASS_IMPER = 21,PRES_PASS_INF = 22;
 

// First passive tense
    public static final int PASSIVE_ENDINGS = 0x0F;

    /**
     * Returns the position of the name in cases, which is its case code, or 0 if it is not there.
     */
    public static int getCase(String casus) {
        String sUpper = casus.toUpperCase();
        for (int i = 1; i < cases.length ; i++) {
            if (sUpper.equals(cases[i]) == true) return i;
	    }  return 0;
   }

   /**
    * The index of each name equals its tense constant, running from PRES_ACT_IND at 1 to
    * PRES_PASS_INF at 22.
    */
   public static final String[] tense = {
    "xx",
    "PRES_ACT_IND", "IMP_ACT_IND", "FUT_ACT_IND","PERF_ACT_IND",
    "PLUP_ACT_IND", "FUT_PER_ACT_IND",
    "PRES_ACT_SUBJ",
    
     "IMP_ACT_SUBJ", "PERF_ACT_SUBJ", "PLUP_ACT_SUBJ",
    "PRES_ACT_IMPER", "FUT_ACT_IMPER",
     "PRES_ACT_INF", "PERF_ACT_INF",
         // Passus
     "PRES_PASS_IND", "IMP_PASS_IND", "FUT_PASS_IND",
    "PRES_PASS_SUBJ","IMP_PASS_SUBJ","PRES_PASS_IMPER",
    "FUT_PASS_IMPER",
        "PRES_PASS_INF" //22

   }; 
   
   
   

// Overall.
    public static final int ACT_VOICE = 1, PASS_VOICE = 2; 
    public static final int ACT_PASS_VOICE = 3, CAN_CONTRACT = 0x10;

        public static final int NOENDING = 0x00, INCLUDED = 0x01, ROOT = 0x02;
       
    public static final int MAIUSCULUM  = 0x08;
 
    public static final int MAXWORDLENGTH = 24;
    
    public static final int DATALEX = 4, DATAFLEX = 3;   

    /**
     * For example, "perf_act_ind" gives 4, which is PERF_ACT_IND. Unknown names give 0.
     */
    public static int getTense(String tempus) {
        String teUpper = tempus.toUpperCase();
        for (int i = 1; i < tense.length ; i++) {
            if (teUpper.equals(tense[i]) == true) return i;
	    }  return 0;
   }

    /**
     * Writes val in the given base, then left-pads it with zeros or keeps only its last digits.
     * For example, (255, 16, 4) gives "ff" and then "00ff", and (0x12345, 16, 4) gives "2345".
     */
    static  String paddedNumberString(int val, int base, int digits) {
	String padding = "000000000000000000";
	String vString = Integer.toString(val, base);
	if (vString.length() < digits)
	    vString = padding.substring(0, digits - vString.length()) + vString;
	else if (vString.length() > digits)
	    vString = vString.substring(vString.length() - digits);
	return vString;
    }

/**
 * The three tables are parallel, so index i is the same vowel in each. An index found by charIndex
 * in one table therefore selects the matching form in another.
 */
static final char[] plain = {
    'A', 'E', 'I', 'O', 'U',
    'a', 'e', 'i', 'o', 'u',
};

    static final char[] macrons = {
    'Ā', 'Ē', 'Ī', 'Ō', 'Ū',
    'ā', 'ē', 'ī', 'ō', 'ū',
};

 static final char[] circumflexes = {
    'Â', 'Ê', 'Î', 'Ô', 'Û',
    'â', 'ê', 'î', 'ô', 'û',
};

    /**
     * Linear search that returns the first matching index, or -1 when c is absent.
     */
    static int charIndex(char c, char[] table) {
        final int tableLength = table.length;
        for (int i = 0; i < tableLength; i++)  {
	    if (c == table[i]) return i;
	}
	return -1;
    }
    
    /** Bit i is set when character i carries a macron. */
    static int getVowelMask(String word) {
	int vowelMask = 0;
	int n = word.length();
	// Only the first MAXWORDLENGTH characters are examined, so the highest bit set is bit 23 and
	// the shift cannot overflow the int.
	if (n > MAXWORDLENGTH) n = MAXWORDLENGTH;
	for (int i=0; i < n; i++) {
	    int j = charIndex(word.charAt(i), macrons);
	    if (j != -1) {
		// For example, "rēx" sets only bit 1, giving a mask of 2.
		vowelMask += 1 << i;
	    }
	}
	return vowelMask;
    }


    static String removeMacrons(String word) {
	// The result is limited to the first MAXWORDLENGTH characters, so longer words come back
	// truncated.
	char[] buf = new char[1 + MAXWORDLENGTH];
	int j, n = word.length();
	if (n > MAXWORDLENGTH) n = MAXWORDLENGTH;
	word.getChars(0, n, buf, 0);
	final int threshold = 128;
	for (int i=0; i < n; i++) {
	    char c = buf[i];
	    // Every macron vowel lies above 128, so this test skips ASCII characters before the table
	    // search. For example, "Rōma" becomes "Roma".
	    if (c > threshold) {
		j = charIndex(c, macrons);
		if (j != -1) {
		    buf[i] = plain[j];
		}
	    }
	}
	return new String(buf, 0, n);
    }


    /**
     * Works in place on buf. At most the first MAXWORDLENGTH characters are changed, and anything
     * after that is left as it is.
     */
    static void removeMacrons(char[] buf, int n) {
	int j;
	if (n > MAXWORDLENGTH) n = MAXWORDLENGTH;
	final int threshold = 128;
	for (int i=0; i < n; i++) {
	    char c = buf[i];
	    if (c > threshold) {
		j = charIndex(c, macrons);
		if (j != -1) {
		    buf[i] = plain[j];
		}
	    }
	}
    }


    /**
     * Accepts plain and macron vowels in either case. Circumflex vowels return false.
     */
    static boolean isAVowel(char c) {
        for (int i=0; i < plain.length; i++) {
	    if (c == plain[i]) return true;
	}
      for (int i=0; i < macrons.length; i++) {
	    if (c == macrons[i]) return true;
	}
	return false;
    }

    /**
     * Accepts ASCII letters and macron vowels. Other non-ASCII characters, including circumflex
     * vowels, return false.
     */
    static boolean isALetter(char c) {
        if (c >= 'A' && c <= 'Z') return true;
        if (c >= 'a' && c <= 'z') return true;

      for (int i=0; i < macrons.length; i++) {
	    if (c == macrons[i]) return true;
	}
	return false;
    }


    /**
     * Returns the index of the first '.', ',', ';' or ':' at or after j, or -1 if there is none.
     * For example, "amo, amas" searched from 0 gives 3.
     */
    static int indexOfPunctuation(String s, int j) {
	int finish = s.length();
	char c;
	for (int i=j; i < finish; i++) {
	    c = s.charAt(i);
	    if (c == '.') return i;
        if (c == ',') return i;
	    if (c == ';') return i;
	    if (c == ':') return i;
	}
	return -1;
    }


}

/** LatLex: Latin Lexicon
 *
 *  Fast way to check whether a word is a Latin
 *  word present in an idiom dictionary
 *  (which should have Latin in Latin alphabet.)
 *
 *  Rapida modo por vidi, cxu vorto estas latina
 *  vorto en la vortaro.
 */


public class LatLex extends Vexilla {

  /**
   * Layout: [0] longest word length L, [1] data chars per record D, [2..L+1] word counts for
   * lengths 1..L, then one block of records per length, shortest first.
   */
  private char dictionary_data[]; // all the dictionary data and NOTHING ELSE!
  public boolean loaded = false;

  int longestWord;
  int numDataChars;

  int numberByLength[] = new int[25];
  int baseIndices[] = new int[26];
  int size_of_dictionary;


  // header: longest word length, data chars per entry, then number of words of each length

  public Results results = new Results();

  public LatLex(char[] aLatinDictionary) {  // constructor
    dictionary_data = aLatinDictionary;
    checkDictionaryData();
  }

  public void checkDictionaryData() {
    if (dictionary_data == null)
      return;
    // check dictionary
    if (dictionary_data.length < 3) {
      System.err.println("LatLex: Dictionary too short> " + dictionary_data.length);
      return;
    }
    // L is capped at 24 because numberByLength holds lengths 1..24 and baseIndices needs index
    // L+1.
    longestWord = dictionary_data[0];
    if (longestWord > MAXWORDLENGTH) {
      System.err.println("LatLex: Longest word too long> " + longestWord);
      return;
    }
    if (dictionary_data.length < (longestWord+2)) {
      System.err.println("LatLex: Too short> " + dictionary_data.length + "  " + longestWord);
      return;
    }
    numDataChars = dictionary_data[1];
    // At most 6 data chars, so every record's data fits Results.entries rows of 10.
    if (numDataChars > 6) {
      System.err.println("LatLex: Too much data> " + numDataChars);
      return;
    }
    for( int i = 1; i<=longestWord; i++ ) {
      numberByLength[i] = dictionary_data[1+i];
    }
    // Worked example: L=2, D=1, counts {3,4} gives base[1]=4, base[2]=4+3*3=13, base[3]=13+4*4=29,
    // so the array must hold exactly 29 chars.
    baseIndices[1] = longestWord + 2;

    for (int j = 1; j <= longestWord; j++)
      baseIndices[j+1] = baseIndices[j]+(j+numDataChars)*numberByLength[j] ;

    // The end of the last block must equal the array length, or the dictionary is rejected and
    // loaded stays false.
    int i = baseIndices[longestWord+1];
    if (i != dictionary_data.length) {
      System.err.println("Dictionary corrupted> " + i + " != " + dictionary_data.length);
      return;
    }
    loaded = true;
  } // end checkDictionaryData


  /**
   * endIndex is exclusive; the record block for that word length is assumed sorted by char value.
   */
  public boolean search( final char[] theword, final int beginIndex, final int endIndex ) {
    int i,k,l,u,pivot,c;
    final int stringLength = endIndex - beginIndex;
    results.clear();
    if (!loaded) return false;

    if (stringLength > longestWord) return false;
    if (stringLength < 1) return false;

    final int widthOfRecord = stringLength + numDataChars;
    final int startPos = baseIndices[stringLength] ;

    // len = end of length block in dictionary
    final int len = startPos + numberByLength[stringLength] * widthOfRecord ;

    u = 0; k = numberByLength[stringLength]-1; // begin binary search
    while ( !(u > k) ) {
      int pivotItem;
      pivot = (k + u) / 2;
      pivotItem = startPos + pivot * widthOfRecord ;
      i = 0; c = 0;

      // compare search item with dictionary_data record <- pivot
      do {
        c = theword[beginIndex+i] - dictionary_data[pivotItem+i];
        i++;
      } while (!(c != 0 || i >= stringLength));

      if ( c < 0) {
        k = pivot - 1; // search lower half
        continue;
      }
      if ( c > 0) {
        u = pivot + 1; // search upper half
        continue;
      }

      // Found it. It is present in dictionary.
      int entryNo = dictionary_data[pivotItem + stringLength] >> 8;
      // The high byte of the first data char numbers words that share a spelling: 0 means a single
      // entry, otherwise entries count up from 1.
      if (entryNo == 0) { // it's the only one, or the last one, only display this
        results.getData (pivotItem, stringLength);
      }
      else {
        // backup to first entry
        if (entryNo != 1) 
          pivotItem = pivotItem - (entryNo-1) * widthOfRecord;
        // Worked example: a hit on entry 3 steps back 2 records to reach entry 1.
        entryNo = dictionary_data[pivotItem + stringLength] >> 8 ;
        if (entryNo != 1)
          System.err.println("Oops! LatLex - entryNumber should be 1: " + entryNo);
        // get the data from this first entry
        results.getData (pivotItem, stringLength);
        // go forwards through list
        l = pivotItem + widthOfRecord;
        entryNo = dictionary_data[l + stringLength] >> 8 ;
        // Walk forward while the entry number keeps rising above 1, stopping at the end of the
        // length block.
        while (entryNo > 1) {
          results.getData (l, stringLength);
          l = l + widthOfRecord;
          if (l < len)
            entryNo = dictionary_data[l+stringLength] >> 8 ;
          else
            entryNo = 0;
        }
     }
     return true;

    } // while

    return false;

  }

 
  /**
   * Holds the hits of the last search; it is cleared at the start of every search.
   */
  public class Results {
    public static final int MAXENTRIES = 100;
    public char theWord[] = new char [MAXWORDLENGTH];
    public int  wordLength;
    public char[][] entries = new char[MAXENTRIES][10];
    public int    numberOfEntries;

    public void clear() {
      numberOfEntries = 0;
    }


    public void getData( final int firstIndex, final int wordlen ) {   // display data for this entry
      // Entries past MAXENTRIES are dropped without notice.
      if (numberOfEntries >= MAXENTRIES) return;
      wordLength = wordlen;
      if (numberOfEntries == 0) {
        // The word itself is copied only once, from the first entry.
        for (int k = 0; k < wordlen; k++) theWord[k] = dictionary_data[firstIndex + k];
      }
      for (int k = 0; k < numDataChars; k++) {
        entries[numberOfEntries][k] = dictionary_data[firstIndex + wordlen + k];
      }
      numberOfEntries++;
    }


  } // sub-class

}

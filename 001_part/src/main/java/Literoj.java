/**  Literoj.java
 *   utilities for manipulating letters:
 *   chapelu, escape sequences, word characters etc.
 *  
 */


public class Literoj
{

  
  // takes "\n" and "\t" etc and makes them the actual character
  public static String konvertuEskapajhojn( String s )   
  {
     // r reads from s and w writes into chars; w falls one behind r for each recognised escape, so
     // writes never overtake reads.
     int	r, w;
     // OldC holds the previous character; it is set to 'a' after an escape so that "\\\\n" yields
     // a backslash followed by n rather than a second escape.
     char	OldC = '\0';
     char newc;
     char[] chars = s.toCharArray();
     int slen = s.length();

     r = 0; w = 0;
     while (r < slen)  {
       char c = s.charAt(r);
       newc = c;
       if (OldC == '\\') {    
         switch (c)  {
           // w-- makes this write overwrite the backslash already stored, so "a\\tb" becomes the
           // three chars a, TAB, b.
           case 'n':	case 'N':	newc = '\n';
              w--;
              break;
		         case 't':      case 'T':	newc = '\t';
              w--;
              break;
		         case 'r':      case 'R':	newc = '\r';
              w--;
              break;
		         case '\\':                  
              newc = '\\';
              w--;
              break;
		         // Unknown escapes keep both the backslash and the letter, so "\\x" stays two
		         // chars.
		         default:
             newc = c;
         }
         OldC = 'a';
       }
       else {
         OldC = c;
       }
       chars[w] = newc;
       r++; w++;
     }
     // Only the first w chars are used, dropping the tail left behind by the shortened escapes.
     return new String(chars,0,w);
  }

  public static boolean chapeligebla( char c )
  {
    // Upper case is folded by adding 32, so 'C' tests the same as 'c'.
    if (c >= 'A' && c <= 'Z') c = (char)(c+32);
    if (c == 'c') return true;
    if (c == 'g') return true;
    if (c == 's') return true;
    if (c == 'u') return true;
    if (c == 'j') return true;
    if (c == 'h') return true;
    return false;
  }

  public static char chrChapeligu( char oldchar )
  {
    // Only the twelve listed ASCII letters map to a code point; every other char, including all
    // non-ASCII, yields 42 ('*').
    if (oldchar < 127)  {
      // most common ones first:;
      if (oldchar == 'c')  return (char)265;
      if (oldchar == 'g')  return (char)285;
      if (oldchar == 's')  return (char)349;
      if (oldchar == 'u')  return (char)365;
      if (oldchar == 'h')  return (char)293;
      if (oldchar == 'j')  return (char)309;
      if (oldchar == 'C')  return (char)264;
      if (oldchar == 'G')  return (char)284;
      if (oldchar == 'S')  return (char)348;
      if (oldchar == 'U')  return (char)364;
      if (oldchar == 'H')  return 292;
      if (oldchar == 'J')  return (char)308;
    }
   return 42; // '*' when character missing
 }

 /**
  * A char that cannot take the mark gives the one-char string "*".
  */
 static String strChapeligu( char oldchar )
 {
   return String.valueOf(chrChapeligu(oldchar));
 }

  // letters, digits, hyphens and Latin/Greek letters with diacritics
  public static boolean estasVortaSigno( char c )
  {
    // Space, control chars and punctuation up to ',' are rejected first; '-' (45) lies above ','
    // and is accepted further down.
    if (c <= ',') return false;
    if (c >= 'a' && c <= 'z') return true;
    if (c >= 'A' && c <= 'Z') return true;
    if (c >= '0' && c <= '9') return true;
    if (c >= '\u00c0' && c <= '\u02c0') return true;
    if (c == '-' || c == '\u00ad') return true;  // hyphen or soft hyphen
    if (c >= '\u0380' && c <= '\u0500') return true;
    return false;
  }

  /**
   * Same tests as the char version, applied to a[i]; the caller must keep i inside the array.
   */
  public static boolean estasVortaSigno( char[] a, int i )
  {
    char c = a[i];
    if (c <= ',') return false;
    if (c >= 'a' && c <= 'z') return true;
    if (c >= 'A' && c <= 'Z') return true;
    if (c >= '0' && c <= '9') return true;
    if (c >= '\u00c0' && c <= '\u02c0') return true;
    if (c == '-' || c == '\u00ad') return true;  // hyphen or soft hyphen
    if (c >= '\u0380' && c <= '\u0500') return true;
    return false;
  }

  // true if the '.' or ',' at position i stands between two digits
  public static boolean interCiferoj( String s, int i )
  {
    // Only '.' or ',' qualify; at the first or last index one neighbour is missing, so the result
    // is false. For "3.14" with i=1 the result is true, and for "a.b" it is false.
    char c = s.charAt(i);
    if (c != '.' && c != ',') return false;
    if (i >= 1 && i < s.length()-1) {
      char before = s.charAt(i-1);
      char after = s.charAt(i+1);
      if (before >= '0' && before <= '9' && after >= '0' && after <= '9') return true;
      return false;
    }
    return false;
  }

  /**
   * Array form of the check above; the bounds test uses a.length instead of the string length.
   */
  public static boolean interCiferoj2( char[] a, int i )
  {
    char c = a[i];
    if (c != '.' && c != ',') return false;
    if (i >= 1 && i < a.length-1) {
      char before = a[i-1];
      char after = a[i+1];
      if (before >= '0' && before <= '9' && after >= '0' && after <= '9') return true;
      return false;
    }
    return false;
  }

}

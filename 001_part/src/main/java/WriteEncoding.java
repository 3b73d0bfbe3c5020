/*
 * Writes a string to a file in a named encoding and reports success as a boolean. Names starting
 * with "ISCII" or "WX" go through a shared, lazily created IsciiConverter and are written through
 * ISO-8859-1; any other name is used as a Java charset.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class WriteEncoding {

	

	public static boolean write(File file, String encoding, String text) {

		if (encoding.startsWith("ISCII") || encoding.startsWith("WX")) {

			try (FileOutputStream fos = new FileOutputStream(file)) {

				checkIsciiConverter();
				String encString;
				if(encoding.startsWith("ISCII")) 
					encString = isciiConverter.convertUnicodeToIscii(text, getLang(encoding));
				else
					encString = isciiConverter.convertUnicodeToWx(text, getLang(encoding));
				
				// ISO-8859-1 writes each char from 0 to 255 as the byte of the same value.
				OutputStreamWriter osw = new OutputStreamWriter(fos, "ISO-8859-1");
				osw.write(encString, 0, encString.length());
				osw.close();
				fos.close();

			}

			catch (IOException e) {

				System.err.print("Could not save file, ISCII or WX. \n");
				System.err.println("Ne povas konservi dosieron, ISCII au WX. " + e.getMessage());

				return false;

			}

		}

		else {

			try (FileOutputStream fos = new FileOutputStream(file)) {

				// An unknown encoding name throws UnsupportedEncodingException, which is an
				// IOException, so it also ends in false.
				OutputStreamWriter osw = new OutputStreamWriter(fos, encoding);
				// UTF-16BE and UTF-16LE write no byte-order mark, so one is added by hand.
				if (encoding.startsWith("UTF-16") && !encoding.equals("UTF-16")) 
					osw.write('\uFEFF'); // BOM; the UTF-16 encoder writes its own

				osw.write(text, 0, text.length());
				osw.close();
				fos.close();

			}

			catch (IOException e) {

				System.err.println("Could not save file. Ne povis konservi dosieron. -iox-\n" + e.getMessage());
				return false;

			}

		}

		return true;

	}
	
	private static void checkIsciiConverter() { 
		if(isciiConverter == null) isciiConverter = new IsciiConverter(); 
	} 
 
	private static IsciiConverter isciiConverter; 
	
	/**
	 * Takes the text between the first "(" and the last ")", e.g. "ISCII(abc)" gives "abc".
	 */
	private static String getLang(String encoding) { 
		return encoding.substring(encoding.indexOf("(")+1,encoding.lastIndexOf(")")); 
	} 

}

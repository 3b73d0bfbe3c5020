import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.Timer;
import javax.swing.plaf.TextUI;
import javax.swing.plaf.basic.BasicTextPaneUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Segment;

public class SimTextPane extends JTextPane implements Printable, ActionListener {

	private Klivortaro vortaro;//	Esperanto dictionary.

	private String SEP = "\\";
	private String dictionaryFolder;
	private JViewport viewport;
	private static char typedKey = '\u0000';	//	Latest key pressed
	private static char previouslyTyped = '\u0000';


	private static Color notSoBright = new Color(235,235,235);

	private boolean firstAction = true;
	private Timer timer;

	public SimTextPane() {
		super();
		startup();
	}

	public SimTextPane(String folder) {
		this();
		dictionaryFolder = folder;
	}

	private void startup() {
		setMargin(new Insets(12, 10, 10, 10));
		SEP = System.getProperty("file.separator");
		setUI(new SimTextUI());

		fontSize16();
		timer = new Timer(2500,this);
		timer.start();
	}


	@Override
	public void addNotify() {
		super.addNotify();
		timer.start();
	}

	@Override
	public void removeNotify() {	//	the window is closed: stop repainting, so the pane can go
		timer.stop();
		super.removeNotify();
	}

	private void fontSize16() {
		 setFont(getFont().deriveFont(Font.PLAIN, 16));
	}

	boolean bgIsGray = false;
	@Override
	public void actionPerformed(ActionEvent e) {
		repaint();
	}

	@Override
	protected void processKeyEvent(KeyEvent e) {
		int vkKey = e.getKeyCode();
		int id = e.getID();
		typedKey = e.getKeyChar();
		if(id == KeyEvent.KEY_PRESSED) {
			super.processKeyEvent(e);
			return;
		}
		if(id == KeyEvent.KEY_RELEASED) {
			super.processKeyEvent(e);
			switch(vkKey) {
				case KeyEvent.VK_PAGE_DOWN,KeyEvent.VK_PAGE_UP,KeyEvent.VK_UP,KeyEvent.VK_DOWN,KeyEvent.VK_LEFT,KeyEvent.VK_RIGHT:
				case KeyEvent.VK_KP_UP,KeyEvent.VK_KP_DOWN,KeyEvent.VK_KP_LEFT,KeyEvent.VK_KP_RIGHT:
					previouslyTyped = '\u0000';
					break;
				case KeyEvent.VK_F1://	dumps the first characters of the document
					Document doc = this.getDocument();
					int docLen = doc.getLength();
					Segment seg = new Segment();
					try {
						doc.getText(0, docLen, seg);
					} catch (BadLocationException e1) {}
					int num = seg.count;
					int offset = seg.offset;
					if(num > 20)
						num = 20;
					System.out.println("number " + num);
					System.out.println("caret position " + getCaretPosition());
					for(int i=0; i<num; i++)
						System.out.println("> " + seg.array[offset+i] + " "
							+ (int)seg.array[offset+i] + " "
							+ Integer.toHexString(seg.array[offset+i]));
					break;
				case KeyEvent.VK_F3:	//			toggle background
					if(bgIsGray) {
						setBackground(Color.white);
						bgIsGray = false;
					}else {
						setBackground(notSoBright);
						bgIsGray = true;
					}
			}
			return;
		}

		if(UserKeyMap.isEnabled()) {

	    	if(typedKey < 0x21 || typedKey > 0x7E) {	//		a punctuation, space, etc. did not type a letter.
				super.processKeyEvent(e);
				if(vkKey == KeyEvent.VK_SHIFT || vkKey == KeyEvent.VK_ALT)
		    		;	//	Saves previouslyTyped for the next key.
		    	else
		    		previouslyTyped = ' ';
		    	return;
	    	}
	    	if(id == KeyEvent.KEY_PRESSED || id == KeyEvent.KEY_RELEASED) {
				super.processKeyEvent(e);
	    		return;
	    	}
	    	if(e.isControlDown() || e.isMetaDown()) {
				super.processKeyEvent(e);
		    	previouslyTyped = ' ';
		    	return;
	    	}

		//	Look for a translation of the base character and the typed key.
	    	String translation = UserKeyMap.translate(previouslyTyped, typedKey);
	    	if(translation != null) {			//	replace previously typed base character
	    		int caret = getCaretPosition();	//	assumes no selection.
	    		select(caret-1, caret);			//	selects base character
	    		replaceSelection(translation);	//	inserts translation.
	    		if(translation.length() > 0)
	    			previouslyTyped = translation.charAt(0);
	    		else
	    			previouslyTyped = ' ';
	    		return;
	    	}

	    	translation = UserKeyMap.translate(typedKey, e.isAltDown());
	    	if( translation != null) {	//	    display a fancy character
	    		replaceSelection(translation);
	    		if(translation.length() > 0)
	    			previouslyTyped = translation.charAt(0);
	    		else
	    			previouslyTyped = ' ';
	    		return;
	    	}

	    	super.processKeyEvent(e);
	    	if(typedKey >= 0x21 || typedKey <= 0x7E)
	    		previouslyTyped = typedKey;

		}else {	//	not user key mapping
			super.processKeyEvent(e);
	    	previouslyTyped = ' ';
		}
	}


	public void setViewport(JViewport vp) {
		viewport = vp;
	}

	public void clearPreviouslyTyped() {
		previouslyTyped = '\u0000';
	}

	public void insertAtCursor(String s) {
		replaceSelection(s);
	}

	//	Return the 1-based line number of the caret.
	public int currentLine() {
		int caretPos = getCaretPosition();
		Document doc = this.getDocument();
		Segment seg = new Segment();
		try {
			doc.getText(0, caretPos, seg);
		} catch (BadLocationException e) {
			return 0;
		}
		int offset = seg.offset;
		int lines = 1;
		for(int i=0; i<seg.count; i++)
			if(seg.array[offset+i] == '\n')
				lines++;
		return lines;
	}

	//	Return the document offset at which the given 1-based line starts.
	public int getIndexOfLine(int line) {
		if(line < 1)
			return -1;
		line--;	//	index the line from 0.

		Document doc = this.getDocument();
		int docLen = doc.getLength();
		Segment seg = new Segment();
		try {
			doc.getText(0, docLen, seg);
		} catch (BadLocationException e) {
			return -1;
		}
		int offset = seg.offset;
		int lines = 0;
		int i;
		for(i=0; i<seg.count; i++) {
			if(lines == line) {
				return i;
			}
			if(seg.array[offset+i] == '\n')
				lines++;
		}
		return i;
	}


	Segment seg = new Segment();
	Document doc;
	VortInformoj vi = new VortInformoj();
	TextUI userInterface;
	EngSpell speller;
	LatComp comprobator;
	Rectangle getPosition(int offset) {
		Rectangle pos = null;
		try {
			pos = userInterface.modelToView(this, offset);  // Finds where a character is.
		}catch(BadLocationException e) {
			System.err.println("Error in checkSpelling.");
			System.err.println("Eraro en kontrolo de literumado.");
		}
		return pos;
	}

	Point upperLeft;	//	corners of the screen.
	Point bottomRight;
	Dimension portSize;	//	size of the viewport

	public void checkSpelling(Graphics g) {//		checks spelling between the upper left and lower right corners of the view.
		if(viewport == null)
			return;
		widthOfLetter = g.getFontMetrics().stringWidth("n");
		try {
			upperLeft = viewport.getViewPosition();
			portSize = viewport.getExtentSize();
			bottomRight = new Point(portSize.width, upperLeft.y + portSize.height);
			userInterface = this.getUI();
			startIndex = userInterface.viewToModel(this, upperLeft);// Finds the index of the upper left corner of the view.
			endIndex = userInterface.viewToModel(this, bottomRight);// bottomRight

			doc = this.getDocument();
			int docLen = doc.getLength();
			doc.getText(0, docLen, seg);

			g.setColor(Color.red);
	 		for(int i=startIndex; i<endIndex; i++) {//		i is the index of the character.
				char c = seg.array[seg.offset+i];
				if(c == '-' || c == SHY)
					continue;//		to next character
	 			if(isALetter(seg.array, seg.offset+i)) {
	 				int startIndex = i;
	 				for(; i<endIndex; i++) {
	 					if(Literoj.interCiferoj2(seg.array, seg.offset+i))
	 						i++;
	 					if(isALetter(seg.array, seg.offset+i) == false)
	 						break;
	 				}
	 				int endIndex = i;//		i is the index of the character 1 past the end.
		 			if(endIndex-startIndex > 1) {
			 			Rectangle startSpot = getPosition(startIndex);
		 				if(startSpot == null)
		 					return;
			 			Rectangle endSpot   = getPosition(endIndex);
			 			if(endSpot == null)
			 				return;
			 			if(spellcheckLanguage == CHECK_ENGLISH)
							checkEnglishWord(g, startIndex, endIndex, startSpot, endSpot);
			 			else if(spellcheckLanguage == CHECK_ESPERANTO)
		 					kontroluVorton(g, startIndex, endIndex);
		 				else if(spellcheckLanguage == CHECK_LATIN)
							checkLatinWord(g, startIndex, endIndex, startSpot, endSpot);
						else //	spellcheckLanguage == SPELLCHECK_OFF;
							return;
		 			}
	 			}
	 		}
	 		g.setColor(Color.black);
		}catch(BadLocationException e) {
			System.err.println("Error in checkSpelling. Eraro en kontrolo de literumado.");
		}
	}

	static private final char SHY = (char)0xAD;//	soft/ discretionary hyphen


	boolean periodAfterAbbreviation(char c, int offset) {
		return false;
	}


	public void checkEnglishWord(Graphics g, int startIndex, int endIndex, Rectangle startSpot, Rectangle endSpot) {
		int y = startSpot.y + startSpot.height - 3;
		int check = speller.check(seg.array, seg.offset+startIndex, seg.offset+endIndex);
		int x1 = startSpot.x;
		int x2 = endSpot.x;
		if(check == 0) {
			if(x2 < x1)	//	word wraps to the next line
				x2 = x1 + 20;
			underline(g, x1, y, x2);
		}else if(check == 2) {
			x2 = x1 + 12;
			underline(g, x1, y, x2);
		}
	}

	public void checkLatinWord(Graphics g, int startIndex, int endIndex, Rectangle startSpot, Rectangle endSpot) {
		int y = startSpot.y + startSpot.height - 3;
		int check = comprobator.check(seg.array, seg.offset+startIndex, seg.offset+endIndex);
		int x1 = startSpot.x;
		int x2 = endSpot.x;
		if(check == 0) {
			x2 = endSpot.x;
			underline(g, x1, y, x2);
		}else if(check == 2) {
			x2 = x1 + 10;
			underline(g, x1, y, x2);
		}
	}


	void kontroluVorton(Graphics g, int startIndex, int endIndex) {
		String s = new String(seg.array, seg.offset+startIndex, endIndex-startIndex);
		boolean trovita = vortaro.serchu(s,vi);
		if(trovita) {
			kontroluTrovitanVorton(g, startIndex, endIndex, s, vi);
			return;
		}
		//		check for a word followed by an apostrophe.
		char c = '?';
		if(endIndex < this.endIndex)
			c = seg.array[seg.offset+endIndex];
		if(isAnApostrophe(c)) {
			boolean trovita2 = vortaro.serchu( s + "'",vi);
			if(trovita2)
				return;
		}
		int streket = indeksoDeStreketo(startIndex,endIndex);
		if(streket > 1) {	//	check each part of a hyphenated word.
			kontroluVorton(g, startIndex, streket);
			kontroluVorton(g, streket+1, endIndex);
			return;
		}
		calcUnderlineXY(startIndex, endIndex);
		underline(g, startX, startY, endX);
	}

	//----- Setting Dictionaries ------------------------------------------

	private boolean loadEnglishDictionary() {
		String path = "dictionary.zip";
		if(dictionaryFolder != null)
			path = dictionaryFolder + SEP + path;
		if(speller == null) {
			speller = new EngSpell(path);
		}
		return speller.loaded();
	}


	private boolean loadLatinDictionary() {
		String path = "lexicon.zip";
 		if(dictionaryFolder != null)
 			path = dictionaryFolder + SEP + path;
 		if(comprobator == null) {
 			comprobator = new LatComp(path);
 		}
		return comprobator.loaded;
	}


	private int spellcheckLanguage = SPELLCHECK_OFF;
	public static final int SPELLCHECK_OFF  = 0;	//	Off
	public static final int CHECK_ENGLISH   = 1;	//	On for English
	public static final int CHECK_ESPERANTO = 2;	//	On for Esperanto
	public static final int CHECK_LATIN     = 3;	//	On for Latin

	public boolean setSpellCheckLanguage(int language) {
		switch(language) {
			case CHECK_ENGLISH:
					if(loadEnglishDictionary()) {
						spellcheckLanguage = CHECK_ENGLISH;
						return true;
					}
					break;
			case CHECK_ESPERANTO:
					vortaro = Klivortaro.akiru();
					if(vortaro != null) {
						spellcheckLanguage = CHECK_ESPERANTO;
						return true;
					}
					break;
			case CHECK_LATIN:
					if(loadLatinDictionary()) {
						spellcheckLanguage = CHECK_LATIN;
						return true;
					}
					break;
			case SPELLCHECK_OFF:
					;
		}
		spellcheckLanguage = SPELLCHECK_OFF;
		return false;
	}

	public int getSpellCheckLanguage() {// Retrieves the spellcheck language
		return spellcheckLanguage;
	}

	public String getSpellCheckLanguage2() {// Retrieves the spellcheck language
		if(spellcheckLanguage == CHECK_ENGLISH)
			return "English";
		if(spellcheckLanguage == CHECK_ESPERANTO)
			return "Esperanto";
		if(spellcheckLanguage == CHECK_LATIN)
			return "Latin";
		return "---";
	}


	//----- Modified Literoj, etc. ------------------------------------------


	boolean isAnApostrophe(char c) {
		if(c == '\'' || c == '\u2019' || c == '\u02bc')
			return true;
		return false;
	}


	boolean isALetter(char[] ch, int offset) {
		if(Literoj.estasVortaSigno(ch, offset))
			return true;
		if(isAnApostrophe(ch[offset]) && spellcheckLanguage == CHECK_ENGLISH) {
			char before = ' ';
			char after = ' ';
			if(offset > 0)
				before = ch[offset - 1];
			if( offset < ch.length-1)
				after = ch[offset + 1];
			if(aToZ(before) && aToZ(after))
				return true;
		}
		return false;
	}

	private boolean aToZ(char c) {
		if(	(c >= 'a' && c <= 'z')
		||	(c >= 'A' && c <= 'Z'))
			return true;
		return false;
	}

	int startX, startY, endX;//	startIndex, endIndex is the limits of the viewport.
	int startIndex, endIndex;
	void kontroluTrovitanVorton(Graphics g, int startIndex, int endIndex, String s, VortInformoj vi) {
		calcUnderlineXY(startIndex, endIndex);
		if(startX == -1)
			return;
		if(vi.ikso == true) {
			underline(g, startX, startY, endX);
			return;
		}
		if(kontroluFinajhon(vi) == false) {
			int startFin = widthOfLetter * vi.lonFin;
			underline(g, endX-startFin, startY, endX);
		}else if(kontroluMajusklecon(vi, s) == false) {
			int lonMasko = widthOfLetter * vi.majuskleco;
			underline(g, startX, startY, startX+lonMasko);
		}
	}

	private boolean kontroluFinajhon(VortInformoj vi) {
		if(vi.kutimajFinaĵoj == 0)
			return true;
		if((vi.kutimajFinaĵoj & vi.maskoDeFinaĵo) != 0)
			return true;
		return false;
	}


	boolean kontroluMajusklecon(VortInformoj vi, String s) {
		if(vi.majuskleco == 0)
			return true;
		int lon = VortInformoj.majuskleco(s);
		if(vi.majuskleco > lon && ((vi.maskoDeFinaĵo & 2) > 0))
			return false;//		missing a capital letter
		return true;
	}

	int widthOfLetter;
	void calcUnderlineXY(int startIndex, int endIndex) {
		Rectangle startSpot, endSpot;
		try {
			startSpot = userInterface.modelToView(this, startIndex);
			endSpot   = userInterface.modelToView(this, endIndex);
		} catch (BadLocationException e) {
			System.err.println("Eraro: calcUnderlineXY\n" + e.toString());
			 startX =-1;
			 return;
		}
		startX = startSpot.x;
		endX   = endSpot.x;
		startY = startSpot.y + startSpot.height - 3;
	}


	void underline(Graphics g, int x1, int y, int x2) {
		g.drawLine(x1,y,   x2,y);
		g.drawLine(x1,y+1, x2,y+1);
	}

	int indeksoDeStreketo(int startIndex, int endIndex) {
		for(int i=startIndex; i<endIndex; i++)
			if(seg.array[seg.offset+i] == '-')
				return i;
		return -1;
	}

	private int trovuKomenconDeVorto(int i) {//		search backwards for the beginning of the word.
		--i;
		if(i < 0)
			return 0;
		for(; i>=0; i--) {
			if(isALetter(seg.array, seg.offset+i) == false)
				break;
		}
		i++;
		return i;
	}

	private int trovuFinonDeVorto(int i, int docLen) {//		search forward for the end of a word.
		for(; i<docLen; i++) {
			if(isALetter(seg.array, seg.offset+i) == false)
				break;
		}
		return i;
	}

	public String trafitaVorto() {//		returns the word at the caret.
		int docLen;
		try {
			doc = this.getDocument();
			docLen = doc.getLength();
			doc.getText(0, docLen, seg);
		} catch (BadLocationException e) {
			System.err.println("Eraro: trafita Vorto.");
			return null;
		}
		int start = trovuKomenconDeVorto(getCaretPosition());
		int length  = trovuFinonDeVorto(start, docLen) - start;
		if(length < 2)
			return "";//	no word found
		char[] chars = new char[length];
		for(int i=0; i<length; i++)
			chars[i] = seg.array[seg.offset+start+i];
		return new String(chars);
	}


	//-------- print routines ============================

	@Override
	public int print (Graphics g, PageFormat pf, int page) {
		Caret caret = this.getCaret();
		caret.setVisible(false);

		int spellLang = spellcheckLanguage;
		setSpellCheckLanguage(SPELLCHECK_OFF);

		double xTrans = pf.getImageableX();
		int yTrans = (int)(pf.getImageableY() - pf.getImageableHeight() * page - 3.0F);
		g.translate((int)xTrans,yTrans);

		printAll(g);
		//--- end of printing

		caret.setVisible(true);
		setSpellCheckLanguage(spellLang);
		return PAGE_EXISTS;
	}


	public int linesInDocument() {
		Dimension d = this.getSize(new Dimension() );
		return d.height / (int) heightOfFont();
	}

	public double heightOfFont() {
		return getFontMetrics(getFont()).getHeight();
	}

	public int linesInPage( PageFormat pf ) {
		return (int)(pf.getImageableHeight() / heightOfFont());
	}

		public int numberOfPages( PageFormat pf ) {
    	int pages = 0;
			int linesInDoc = linesInDocument();
			int linesInPage = linesInPage( pf );
			pages = linesInDoc / linesInPage;
			if( linesInDoc % linesInPage > 0 ) {
				pages++;
			}
    	return pages;
    }



    //---------------------------------------------------------------------------

    public class SimTextUI extends BasicTextPaneUI{
    	@Override
        public void update(Graphics g, JComponent c) {
            paint(g, c);

            //	Spell checking.
    		if(spellcheckLanguage != SPELLCHECK_OFF)
    			checkSpelling(g);
        }
    }

}

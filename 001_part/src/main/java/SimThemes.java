/*
 * Keeps one app-wide pair of background and text colors in static fields, picked either at random
 * or by a display name. Each pairing is a Theme stored in colorMap under its enum constant.
 * themeStrings and colorArr are parallel lists, so a name's position in themeStrings picks the
 * constant at the same position in colorArr. Both changeTheme methods overwrite bgColor and
 * textColor, which getBackground and getTextColour read back. Only the name-based one also records
 * the chosen name for getTheme.
 */
import java.awt.Color;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.swing.UIManager;

public enum SimThemes {
	WHEAT,
	MISTYROSE,
	STEELBLUE,
	LAVENDER,
	LEMON,
	BLUE,
	RED,
	PURPLE,
	YELLOW,
	GREEN,
	DEEPPINK,
	DEEPPURPLE,
	DARKTURQUOISE,
	DODGERBLUE,
	LIMEGREEN,
	DARKORANGE,
	TAN,
	ALICEBLUE,
	GHOSTWHITE,
	PEACHPUFF,
	WHITESMOKE,
	PINK_ON_BLACK,
	LIMEGREEN_ON_BLACK;

	/**
	 * Until a changeTheme call, the background is the look-and-feel label background and the text
	 * is white.
	 */
	private static Color bgColor = UIManager.getColor ( "Label.background" );
	private static Color textColor = Color.white;
	/**
	 * Stays null until changeTheme(String) runs; the random changeTheme leaves it as it was.
	 */
	private static String theme;
	
	public static final Color purple = new Color( 13290239 );
	
	/**
	 * Each int packs red, green and blue into its low 24 bits, as the Color(int) constructor reads
	 * them.
	 */
	private static final Color blue  				= new Color(  3498188 );
	private static final Color red   				= new Color( 10035763 );
	private static final Color yellow 				= new Color( 16185019 );
	private static final Color green 				= new Color( 14546653 );

	private static final Color wheat 				= new Color( 16114367 );
	private static final Color mistyrose 			= new Color( 16770273 );
	private static final Color steelblue 			= new Color( 11584734 );
	private static final Color lavender 			= new Color( 15132410 );
	private static final Color lemon 				= new Color( 14546653 );

	private static final Color deeppink 			= new Color( 16716947 );
	private static final Color deeppurple 			= new Color(  6970061 );
	private static final Color darkturquoise 		= new Color(    37048 );
	private static final Color dodgerblue 			= new Color(  1409245 );
	private static final Color limegreen 			= new Color(  1097762 );
	private static final Color tan 					= new Color( 13808780 );

	private static final Color aliceblue 			= new Color( 15792383 );
	private static final Color ghostwhite 			= new Color( 16316671 );
	private static final Color peachpuff 			= new Color( 16767673 );
	private static final Color whitesmoke 			= new Color( 16119285 );

	private static final Color white 				= Color.white;
	private static final Color black 				= Color.black;

	/**
	 * Only the constants given a Theme in the static block have an entry; a lookup of any other
	 * constant returns null.
	 */
	private static Map<SimThemes, Theme> colorMap = new HashMap<>();
	private static List<String> themeStrings;

	//	Same order as themeStrings.
	private static SimThemes[] colorArr = {BLUE, RED, YELLOW, STEELBLUE, WHEAT, MISTYROSE, LAVENDER, DEEPPURPLE, DARKTURQUOISE, DODGERBLUE, TAN, ALICEBLUE, GHOSTWHITE, PEACHPUFF, WHITESMOKE};


	/**
	 * Runs after the field initializers above, so colorMap and every color already exist when the
	 * entries are added.
	 */
	static
	{
		colorMap.put(BLUE,  		new Theme( blue, white ));
		colorMap.put(RED,   		new Theme(  red, white ));
		colorMap.put(YELLOW,		new Theme( yellow, black ));
		colorMap.put(STEELBLUE, 	new Theme( steelblue, black ));

		colorMap.put(WHEAT,			new Theme( wheat, black ));
		colorMap.put(MISTYROSE,		new Theme( mistyrose, black ));
		colorMap.put(LAVENDER,		new Theme( lavender, black ));
		colorMap.put(DEEPPURPLE,	new Theme( deeppurple, white ));

		colorMap.put(DARKTURQUOISE,	new Theme( darkturquoise, white ));
		colorMap.put(DODGERBLUE,	new Theme( dodgerblue, white ));
		colorMap.put(PINK_ON_BLACK, new Theme( black, deeppink ));
		colorMap.put(LIMEGREEN_ON_BLACK, new Theme( black, limegreen ));

		colorMap.put(TAN,			new Theme( tan, black ));
		colorMap.put(ALICEBLUE,		new Theme( aliceblue, black ));
		colorMap.put(GHOSTWHITE,	new Theme( ghostwhite, black ));
		colorMap.put(PEACHPUFF,		new Theme( peachpuff, black ));
		colorMap.put(WHITESMOKE,	new Theme( whitesmoke, black ));
		
		// Must stay index-aligned with colorArr: entry 3, "Steel Blue", maps to STEELBLUE, and
		// both lists hold 15 entries.
		themeStrings = Arrays.asList(
					"Blue", "Red", "Yellow", "Steel Blue", "Wheat", "Misty Rose", "Lavender", "Deep Purple", "Dark Turquoise", "Dodger Blue",   "Tan", "Alice Blue", "Ghost White", "Peach Puff", "White Smoke" );
	}


	public static Theme random()
	{
		Random rand = new Random( System.currentTimeMillis() );
		// nextFloat lies in [0,1), so i runs from 0 to 14; 0.5 gives 7.5, which truncates to 7,
		// DEEPPURPLE. Only constants listed in colorArr can come out, so the two on-black themes
		// are never picked here.
		int i = (int)(rand.nextFloat() * colorArr.length);
		return colorMap.get(colorArr[i]);
	}
	public static String[] themeStrings()
	{
		return themeStrings.toArray( new String[0] );
	}
	
	public static Color getBackground()
	{
		return bgColor;
	}
	
	public static Color getTextColour()
	{
		return textColor;
	}
	public static String getTheme()
	{
		return theme;
	}
	/**
	 * Sets the background and text color to matching themes, randomly chosen.
	 */
	public static void changeTheme() 
	{
		Theme theme = random();
		bgColor   = theme.background();
		textColor = theme.textColor();
	}

	/**
	 * Sets the background color to theme matching an input string and text to a compatible color.
	 * 
	 * @param theme String giving shorthand for the theme. Use the value from {@link SimThemes#themeStrings()}
	 */
	public static void changeTheme(String theme)
	{
		// The match is exact and case-sensitive, since indexOf compares with equals; an unknown or
		// null name falls back to index 0, "Blue".
		int i = themeStrings.indexOf( theme );
		if(i < 0)
			i = 0;
		// Records the list entry, so getTheme returns "Blue" even when the argument did not match.
		SimThemes.theme = themeStrings.get(i);
		Theme value = colorMap.get(colorArr[i]);
		bgColor   = value.background();
		textColor = value.textColor();
	}

	/**
	 * Pairs a background with the text color meant to be drawn on it.
	 */
	static class Theme
	{
		Color background;
		Color textColor;
		public Theme(Color background, Color textColor)
		{
			this.background = background;
			this.textColor = textColor;
		}
		Color background()
		{
			return background;
		}
		Color textColor()
		{
			return textColor;
		}		
	}
	
}

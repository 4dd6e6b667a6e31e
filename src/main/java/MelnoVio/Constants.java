/*
 * Shared static values: the canvas size (filled in by the loading canvas), key codes, theme
 * colours, fixed texts, and the catalogue item names and ids. The helpers cover text width,
 * integer percentages, nearest-neighbour image scaling, word wrapping with forced row breaks, and
 * showing an info alert on the shared display.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Constants 
{
	public Constants()
	{}

	/**
	 * Set by LoadingCanvas to its full-screen size; these stay 0 until a LoadingCanvas has been
	 * constructed.
	 */
	public static int CANVAS_WIDTH = 0;
	public static int CANVAS_HEIGHT = 0;

	/**
	 * Navigation and soft keys use negative codes; digit keys use their character values.
	 */
	public static final int UP_KEY = -1;
	public static final int DOWN_KEY = -2;
	public static final int RIGHT_KEY = -4;
	public static final int LEFT_KEY = -3;
	public static final int OK_KEY = -5;
	public static final int RIGHT_SOFT_KEY = -7;
	public static final int LEFT_SOFT_KEY = -6;
	public static final int ZERO_KEY = '0';
	public static final int ONE_KEY = '1';
	public static final int TWO_KEY = '2';
	public static final int THREE_KEY = '3';
	public static final int FOUR_KEY = '4';
	public static final int FIVE_KEY = '5';
	public static final int SIX_KEY = '6';
	public static final int SEVEN_KEY = '7';
	public static final int EIGHT_KEY = '8';
	public static final int NINE_KEY = '9';
	public static final int ASTERIC_KEY = 'u';
	public static final int HASH_KEY = '#';

	public static final int CLEAR_KEY = -8;

	public static final String MENU = "MENU";

	public static final String PROFILE = "PROFILE";
	public static final String PROFILE_NAME = "Name";
	public static final String CONFERENCE_NUMBER = "Number";
	public static final String CONFERENCE_CODE = "Code";
	public static final String LEADER_PIN = "Pin";
	public static final String NOTES = "Notes";

    
    public static final int[] CHARACTER_POSITION_ARRAY = {0,2,32,36,40,44,48,52,57,61,66,69,74,76};
    
    public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1" +
	"abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
    
	public static int appThemeColorCode = 0xffffff;
	public static int appFontColorCode = 0x000000;
	public static int selectedAdsColorCode = 0x008000;


	public static String HelpUS = "If you like our application please support us, " +
			"by clicking the ads, to provide you with these kind of lovely application in " +
			"future also. Please click on ads and enable us to keep you provide more application.";

	public static String disclaimer = "Application is only for entertainment purpose . Use of any " +
			"information or materials we shall not be challengedlegally or in any other way.";

	public static String helpText = "From Message store select any image. Now send it to any one you want via MMS..";

	public static String privacy_Policy ="http://apps.example/privacypolicy.html";
	
	/**
	 * Names label the catalogue entries in FrameListScreen and are matched by index with item_id
	 * and with the thumbnail files. An empty id marks an entry as free.
	 */
	public static String[] item ={  "Birthday Gift",
									  "Birthday Wishes",
									  "Birthday With Balloons",
									  "Birthday With FireWorks",
									  "Birthday Cake",
									};

	public static String[] item_id = {"", 
										"",
										"",
										"",
										"948206" , 
									    "948214" ,
									    "948217" ,
									    "948219" ,
									    "948220" ,
									    "948221" ,
									    "948227" ,
									    "948222" ,
									    "948223" ,
									    "948224" ,
									   };




	public static int getStringWidth(String text)
	{
		return Font.getDefaultFont().stringWidth(text);
	}

	/**
	 * Integer arithmetic truncates: getPercentage(240, 15) gives 3600 / 100 = 36, and
	 * getPercentage(7, 50) gives 350 / 100 = 3.
	 */
	public static int getPercentage(int total,int per)
	{
		int value= ((total*per)/100);
		System.out.println("getPercentage " + value);
		return value;
	}

	/**
	 * Each destination pixel copies source pixel (x*srcw/width, y*srch/height), keeping alpha. For
	 * example, scaling 240 pixels wide down to 120 takes every second column. Any exception or
	 * error, such as running out of memory, returns the unscaled source.
	 */
	public static Image scale(Image src,int width,int height){

		try
		{
			int scanline = src.getWidth();
			int srcw = src.getWidth();
			int srch = src.getHeight();
			int [] srcPixels = new int[srcw*srch];
			src.getRGB(srcPixels,0,scanline, 0, 0, srcw, srch);
			int [] dstPixels =new int[width*height];

			for (int y = 0; y < height; y++)
			{
				int dstRow = y*width;
				int srcRow = (y*srch/height)*scanline;

				for(int x=0; x < width; x++)
				{
					dstPixels[dstRow+x]= srcPixels[srcRow+(x*srcw/width)];
				}
			}
			return Image.createRGBImage(dstPixels,width,height,true);
		} catch (Exception e){
			return src;
		} catch (Error e){
			return src;
		}
	}


	/**
	 * Splits text at single spaces into rows no wider than width minus 5 pixels, measured in the
	 * given font. A "#" right after a space ends the row there and is not output. A word wider
	 * than the limit still gets its own row.
	 */
	public static String[] getTextRows(String text, Font font, int width ){

		char spaceChar = ' ';
		String nextChar = "";
		String hashMark = "#";

		width = width -5;
		// Vector for storing rows of text/
		Vector rowsVector = new Vector();

		// Buffer for storing current row of text
		// that we are building.
		StringBuffer currentRowText = new StringBuffer();

		// starting index, will be updated while looping.
		int prevIndex = 0;

		// index of  next  space.
		int currIndex = text.indexOf( spaceChar );
		// In case there is only one word in the text so
		// indexOf will return -1
		if( currIndex == -1 )
			currIndex = text.length();

		int rowWidth = 0;
		int tokenWidth = 0;
		int whitespaceWidth = font.stringWidth( " " );
		String currentToken = null;

		while( currIndex != -1 ){

			// Get the string from prevIndex to currIndex.
			currentToken = text.substring( prevIndex, currIndex );
			// Reads the character after the space, where "#" forces a row break. It is read only
			// while more than two characters follow the space; otherwise there is no break.
			if (currIndex < text.length()-3) {
				nextChar = text.substring(currIndex + 1, currIndex + 2);
			} else {
				nextChar = "";
			}
			nextChar.trim();
			tokenWidth = font.stringWidth( currentToken );
			rowWidth += tokenWidth;

			if( currentRowText.length() > 0 ) {
				rowWidth += whitespaceWidth;
			}

			// A row closes when the token would overflow a non-empty row, or when "#" follows. For
			// "Happy #Birthday to you", the space at index 5 is followed by "#", so "Happy" ends
			// its own row and the next token starts at index 7.
			if (currentRowText.length() > 0 && rowWidth > width|| hashMark.equalsIgnoreCase(nextChar)){

				if (hashMark.equalsIgnoreCase(nextChar)) {
					currentRowText.append(currentToken);
				}

				rowsVector.addElement(currentRowText.toString());
				currentRowText.setLength(0);

				// On overflow the token opens the new row; after a "#", it was already appended to
				// the row just closed.
				if (!hashMark.equalsIgnoreCase(nextChar)) {
					currentRowText.append(currentToken);
				}
				rowWidth = tokenWidth;
			} else {

				if( currentRowText.length() > 0 ) {
					currentRowText.append( spaceChar );
				}
				currentRowText.append( currentToken );
			}
			// The last token ends at text.length(), where the loop stops without looking for
			// another space.
			if (currIndex == text.length()) {
				break;
			}
			// After a "#" the start moves two characters past the space, skipping the mark.
			if (hashMark.equalsIgnoreCase(nextChar)) {
				prevIndex = currIndex + 2;
			} else {
				prevIndex = currIndex + 1;
			}

			currIndex = text.indexOf( spaceChar, prevIndex );
			if( currIndex == -1 ) {
				currIndex = text.length();
			}
		}
		// Adds the final, partly filled row.
		if( currentRowText.length() > 0 ){
			rowsVector.addElement(currentRowText.toString() );
		}
		String [] rowsArray  = new String[rowsVector.size()];
		rowsVector.copyInto( rowsArray );
		return( rowsArray );
	}

	static public void showAlert(String s) {

		Alert alert = new Alert("Info");
		alert.setString(s);
		ApplicationMidlet.display.setCurrent(alert);
	}
}

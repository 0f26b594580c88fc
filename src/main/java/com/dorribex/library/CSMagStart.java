/*
 * Holds application-wide static state that other activities read and write directly. This includes
 * icon resource tables, display metrics, per-level layout and browser flags, and connection and
 * toast settings. It also keeps the unpacked string and bitmap arrays for the main and net blocks,
 * together with their block offsets. CSMagMenuLevel3, for one, reads InternetConnectionFlag before
 * acting on a click, appCommonid to build class names, and iconMenuAppGlobal for icon lookup. The
 * two static methods map a content-view indicator to a layout and look up a stored menu-offer
 * bitmap by url.
 */
package com.dorribex.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

public class CSMagStart extends Activity {

	public static int iconAppGlobal = 0;

	/**
	 * Fixed at 30 slots; CSMagMenuLevel3 passes it to commonMethods.readMenuIconArray to turn an
	 * icon string into an icon id.
	 */
	public static int[] iconMenuAppGlobal = new int[30];

	public static int DebugSwitchGlobal = 0;
	public static String TAGGlobal = "";
	
	public static float density2Global = 0.0f;
	public static int dpiGlobal = 0;
	public static float xdpi2Global = 0.0f;
	public static float ydpi2Global = 0.0f;
	public static int tempDensityOpi2Global = 0;
	public static int displayWidthGlobal = 0;
	public static int displayHeightGlobal = 0;
	public static int deviceInfoSwitchGlobal = 0;

	public static int externalBrowserFlagGlobal;
	public static int externalBrowserFlagGlobalL2;
	public static int externalBrowserFlagGlobalL3;

	public static int layoutL1Global;
	public static int layoutL2Global;
	public static int layoutL3Global;
	public static int layoutLNetGlobal;

	static String testString;

	/**
	 * Static lists, so their contents last for the whole process and are shared by every activity
	 * that touches them.
	 */
	public static ArrayList<String> CSmagStartLO = new ArrayList<String>();
	public static ArrayList<Bitmap> CSmagStartLOBitmap = new ArrayList<Bitmap>();
	public static ArrayList<StyleOverRide> CSmagStartStyleOverRide = new ArrayList<StyleOverRide>();

	final String textBlockSource = "http://www.content-host.example/app/MasterBlocks/csUrlMasterMagazine01.txt";
	final String textBlockSourceNet = "http://www.content-host.example/app/MasterBlocks/csUrlMasterBlock02Net01.txt";

	public static String appid = "uk.co.theVillageVine";
	/**
	 * Prefix for reflective class lookup: with this value, CSMagMenuLevel3 loads
	 * com.dorribex.library.CSMagLevel3.
	 */
	public static String appCommonid = "com.dorribex.library";

	private static final int REQUEST_CODE = 10;

	Message mess1;

	ImageView tv1;
	ImageView tv2;

	ProgressBar bar;

	int progTotal = 0;

	public static int appTypeGlobal = 1;

	public static int appNetStatusGlobal = 1;

	public static int appResumeFlag = 0;

	public static ArrayList<String> BlockStrNet = new ArrayList<String>();
	public static String[] unpackedStringsGlobalNet = null;
	public static Bitmap[] unpackedBitmapsGlobalNet = null;
	public static int urlNumberGlobalL1But2 = 0;
	public static int urlNumberGlobalL1Net = 0;
	
	public static int ProgGranularityGlobalNet = 0;
	public static int FirstTimeThroughGlobalNet = 0;
	public static int MenuStyleIndicatorGlobalNet = 0;
	public static int MenuTypeIndicatorGlobalNet = 1;
	/*
	 * Offsets of the parts (D subPart) of a menu element
	 * (D1 - url 'Bitmap', D2 the actual URL, D3, the menuText, D4 the menuIcon
	 * etc etc.
	 */

	public static int D1BlockMenuCountOffsetL1Net = 0;
	/**
	 * Start indexes into the net-level unpacked string array for each block; all begin at 0.
	 */
	public static int D1BlockMenuBitmapUrlOffsetL1Net = 0;
	public static int D2BlockUrltargetOffsetL1Net = 0;
	public static int D3BlockMenuTextOffsetL1Net = 0;
	public static int D4BlockMenuIconOffsetL1Net = 0;
	public static int D5MenuTypeIndicatorL1Net = 0;
	public static int D6BlockUrltargetOffsetLocalL1Net = 0;

	public static int menuIconStatusL1Net = 0;

	public static String[] unpackedStringsGlobal = null;
	public static Bitmap[] unpackedBitmapsGlobal = null;
	public static String[] unpackedBlockStrings = null;
	
	/**
	 * Lengths are held apart from the arrays themselves, which begin as null.
	 */
	public static int unpackedStringsGlobalBut2Length;
	public static int unpackedBitmapsGlobalBut2Length;
	public static int unpackedStringsGlobalNetLength;
	public static int unpackedBitmapsGlobalNetLength;
	public static int unpackedStringsGlobalLength;
	public static int unpackedBitmapsGlobalLength;
	public static int BlockTypeD5orD6 = 0;
	public static ErrorReport BlockErrorReport;
	public static int unpackedType = 1;
	public static int unpackedNetStatus = 0;
	public static int unpackedToastSuppression = 0;
	public static String ToastMessageGlobal = "No Internet Connection.";
	String ToastConicalWorldGreeting = "Hello from Sample Studio....";
	boolean useWidePort = true;
	public static String DefaultToastErrorMessage;
	
	public static int urlNumberGlobalL1 = 0;
	public static int ProgGranularityGlobal = 0;
	public static int FirstTimeThroughGlobal = 0;
	public static int MenuStyleIndicatorGlobal = 0;
	public static int MenuTypeIndicatorGlobalL1 = 1;
	public static int MenuTypeIndicatorGlobalL2 = 1;
	public static int MenuTypeIndicatorGlobalL3 = 1;

	public static int D1BlockMenuCountOffsetL1 = 0;
	public static int D1BlockMenuBitmapUrlOffsetL1 = 0;
	public static int D2BlockUrltargetOffsetL1 = 0;
	public static int D3BlockMenuTextOffsetL1 = 0;
	public static int D4BlockMenuIconOffsetL1 = 0;
	public static int D5MenuTypeIndicatorOffsetL1 = 0;
	public static int D6BlockUrltargetOffsetLocalL1 = 0;
	public static int menuIconStatusL1 = 0;
	public static int contentViewIndicator = 1;

	public static int MenuStyleIndicator = 1;
	public static DatabaseHelper db = null;
	/**
	 * CSMagMenuLevel3 compares this with 1 before handling any list click, so with the initial 0
	 * those clicks are ignored.
	 */
	public static int InternetConnectionFlag = 0;

	public static int internetConnectionStatusGlobal = 0;
	
	public static String pushText;
	public static int pushFlag;
	
	/*
	 * MasterBlock Count and offsets
	 */

	public static final int MasterBlockCountOffset = 1;
	/**
	 * Positions inside the master block are spaced two apart, so each field sits at an odd index,
	 * from the count at 1 up to toast suppression at 13.
	 */
	public static final int MasterBlockMainWebSiteOffset = 3;
	public static final int MasterBlocknetBlockURLOffset = 5;
	public static final int MasterBlockTypeOffset = 7;
	public static final int MasterBlockNetStatusOffset = 9;
	public static final int MasterBlockButtonTypeOffset = 11;
	public static final int MasterBlockToastSuppressionOffset = 13;

	public CSMagStart() {
		
		
	}

	
	
	/**
	 * Returns R.layout.main for indicator 1 and 0 for any other value; 0 is not a valid resource
	 * id.
	 */
	public static int chooseContentViewInt(int contentViewIndicator) {

		int retval = 0;

		if (contentViewIndicator == 1) {
			retval = R.layout.main;	
		}

		return retval;
	}

	/**
	 * Reads the menuoffers row stored for the given url and returns that row's bitmap string.
	 */
	public static String searchTablemenuoffers(String menu_url) {

		DBmenuoffersData menuoffersRow = menuoffersDB01.readmenuoffersDBmenuoffers(menu_url);

		return menuoffersRow.menuoffers_bitmap;
	}

}

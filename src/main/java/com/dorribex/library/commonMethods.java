/*
 * Static helpers for a configurable Android menu app. They map configuration codes (style numbers,
 * icon names and menu-type strings) to layout or drawable resource IDs and switch values. They
 * also parse file-name extensions and quoted menu text, and fetch text or bitmaps over HTTP,
 * reporting success or a negative code through ErrorReport. Most of the file works on a
 * configuration block held as a String array, where numeric lines give the positions of other
 * lines. checkBlock2 confirms that the section markers sit where those numbers predict, and the
 * unpack methods follow the same positions to read counts and comma-separated style overrides into
 * a list they clear first. The class extends Activity, but every member except onCreate and
 * selectMenuStylePerMenu is static and needs no instance.
 */
package com.dorribex.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class commonMethods extends Activity {

	/**
	 * Only defers to Activity: it sets no layout and no fields, so nothing here depends on the
	 * activity having been created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


	/**
	 * Maps a style number to a row layout: 1 to 18 select rowtext41 through rowtext418 (5 gives
	 * rowtext45, 18 gives rowtext418). 0 returns 0, and any other value, negative or above 18,
	 * falls back to rowtext41. This is the one helper that is not static, so it needs an instance.
	 */
	int selectMenuStylePerMenu(int menuStyleNumber){

		int retLayout     = 0;

		switch (menuStyleNumber) {

		// Case 0 leaves retLayout at its initial 0, which is no resource ID, so a caller can tell
		// "no style" apart from a real layout.
		case 0:
			break;
		case 1:
			retLayout = R.layout.rowtext41;
			break;
		case 2:
			retLayout = R.layout.rowtext42;
			break;
		case 3:
			retLayout = R.layout.rowtext43;
			break;	
		case 4:
			retLayout = R.layout.rowtext44;
			break;
		case 5:
			retLayout = R.layout.rowtext45;
			break;
		case 6:
			retLayout = R.layout.rowtext46;
			break;
		case 7:
			retLayout = R.layout.rowtext47;
			break;
		case 8:
			retLayout = R.layout.rowtext48;
			break;
		case 9:
			retLayout = R.layout.rowtext49;
			break;
		case 10:
			retLayout = R.layout.rowtext410;
			break;
		case 11:
			retLayout = R.layout.rowtext411;
			break;
		case 12:
			retLayout = R.layout.rowtext412;
			break;
		case 13:
			retLayout = R.layout.rowtext413;
			break;
		case 14:
			retLayout = R.layout.rowtext414;
			break;
		case 15:
			retLayout = R.layout.rowtext415;
			break;	
		case 16:
			retLayout = R.layout.rowtext416;
			break;
		case 17:
			retLayout = R.layout.rowtext417;
			break;
		case 18:
			retLayout = R.layout.rowtext418;
			break;
		// Out-of-range numbers, such as 25 or -1, get the same layout as style 1 instead of 0.
		default:
			retLayout = R.layout.rowtext41;
			break;
		}

		return retLayout;
	}


	/**
	 * Matches the name exactly and case-sensitively against the built-in icon names. Three of them
	 * (iconandroid, iconconicalsphere, iconjira) map to drawables with an "01" suffix. A null name
	 * throws NullPointerException, since equals is called on it. Any name not in this chain is
	 * passed, with iconapp, to setGeneralMenuIconID.
	 */
	public static int readMenuIconArray(String menuIconIndicator, int[] iconapp) {
		int retMenuIconID;
		if (menuIconIndicator.equals("iconandroid")){
			retMenuIconID = R.drawable.iconandroid01;
		}else if (menuIconIndicator.equals("iconarrow")){
			retMenuIconID = R.drawable.iconarrow;
		}else if (menuIconIndicator.equals("iconartist")){
			retMenuIconID = R.drawable.iconartist;
		}else if (menuIconIndicator.equals("iconchurch")){
			retMenuIconID = R.drawable.iconchurch;
		}else if (menuIconIndicator.equals("iconconicalsphere")){
			retMenuIconID = R.drawable.iconconicalsphere01;
		}else if (menuIconIndicator.equals("iconcross")){
			retMenuIconID = R.drawable.iconcross;
		}else if (menuIconIndicator.equals("iconemail")){
			retMenuIconID = R.drawable.iconemail;
		}else if (menuIconIndicator.equals("iconexclamationmark")){
			retMenuIconID = R.drawable.iconexclamationmark;
		}else if (menuIconIndicator.equals("iconfacebook")){
			retMenuIconID = R.drawable.iconfacebook;
		}else if (menuIconIndicator.equals("icongenericinformation")){
			retMenuIconID = R.drawable.icongenericinformation;
		}else if (menuIconIndicator.equals("icongoogleplus")){
			retMenuIconID = R.drawable.icongoogleplus;
		}else if (menuIconIndicator.equals("iconheart")){
			retMenuIconID = R.drawable.iconheart;
		}else if (menuIconIndicator.equals("iconinstagram")){
			retMenuIconID = R.drawable.iconinstagram;
		}else if (menuIconIndicator.equals("iconjira")){
			retMenuIconID = R.drawable.iconjira01;
		}else if (menuIconIndicator.equals("iconlinkedin")){
			retMenuIconID = R.drawable.iconlinkedin;
		}else if (menuIconIndicator.equals("iconmenu")){
			retMenuIconID = R.drawable.iconmenu;
		}else if (menuIconIndicator.equals("iconnew")){
			retMenuIconID = R.drawable.iconnew;
		}else if (menuIconIndicator.equals("iconpin")){
			retMenuIconID = R.drawable.iconpin;
		}else if (menuIconIndicator.equals("iconpinterest")){
			retMenuIconID = R.drawable.iconpinterest;
		}else if (menuIconIndicator.equals("iconquestionmark")){
			retMenuIconID = R.drawable.iconquestionmark;
		}else if (menuIconIndicator.equals("iconrssfeed")){
			retMenuIconID = R.drawable.iconrssfeed;
		}else if (menuIconIndicator.equals("iconsettings")){
			retMenuIconID = R.drawable.iconsettings;
		}else if (menuIconIndicator.equals("iconsharethis")){
			retMenuIconID = R.drawable.iconsharethis;
		}else if (menuIconIndicator.equals("iconshoppingcart")){
			retMenuIconID = R.drawable.iconshoppingcart;
		}else if (menuIconIndicator.equals("icontick")){
			retMenuIconID = R.drawable.icontick;
		}else if (menuIconIndicator.equals("icontwitter")){
			retMenuIconID = R.drawable.icontwitter;
		}else if (menuIconIndicator.equals("iconvideo")){
			retMenuIconID = R.drawable.iconvideo;
		}else if (menuIconIndicator.equals("iconvimeo")){
			retMenuIconID = R.drawable.iconvimeo;
		}else if (menuIconIndicator.equals("iconwebgeneric")){
			retMenuIconID = R.drawable.iconwebgeneric;
		}else if (menuIconIndicator.equals("iconyoutube")){
			retMenuIconID = R.drawable.iconyoutube;
		}else{
			// Names such as "iconapp7" are resolved from the caller's iconapp table. A name that
			// matches neither chain ends with 0.
			retMenuIconID = setGeneralMenuIconID(menuIconIndicator,iconapp);
		}

		return retMenuIconID;
	}


	/**
	 * Resolves "iconapp" to iconapp[0], and "iconappN" for N from 1 to 29 to iconapp[N] when that
	 * slot is nonzero, else to iconapp[0]. For example, with iconapp = {A, 0, B}, "iconapp1" gives
	 * A and "iconapp2" gives B. Only index N and index 0 are read, so the array needs at least N+1
	 * entries for the requested N, or ArrayIndexOutOfBoundsException follows. Names outside this
	 * set, including "iconapp30", return 0.
	 */
	public static int setGeneralMenuIconID(String menuIconIndicator, int[] iconapp){

		// Stays 0 when no branch matches, which is the "not found" result.
		int retMenuIconID=0;

		if (menuIconIndicator.equals("iconapp")){
			retMenuIconID = iconapp[0];
		}else if (menuIconIndicator.equals("iconapp1")){
			// A zero entry marks an empty slot, so the default icon at index 0 is used instead.
			if (iconapp[1] != 0) {
				retMenuIconID = iconapp[1];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp2")){
			if (iconapp[2] != 0) {
				retMenuIconID = iconapp[2];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp3")){
			if (iconapp[3] != 0) {
				retMenuIconID = iconapp[3];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp4")){
			if (iconapp[4] != 0) {
				retMenuIconID = iconapp[4];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp5")){
			if (iconapp[5] != 0) {
				retMenuIconID = iconapp[5];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp6")){
			if (iconapp[6] != 0) {
				retMenuIconID = iconapp[6];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp7")){
			if (iconapp[7] != 0) {
				retMenuIconID = iconapp[7];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp8")){
			if (iconapp[8] != 0) {
				retMenuIconID = iconapp[8];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp9")){
			if (iconapp[9] != 0) {
				retMenuIconID = iconapp[9];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp10")){
			if (iconapp[10] != 0) {
				retMenuIconID = iconapp[10];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp11")){
			if (iconapp[11] != 0) {
				retMenuIconID = iconapp[11];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp12")){
			if (iconapp[12] != 0) {
				retMenuIconID = iconapp[12];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp13")){
			if (iconapp[13] != 0) {
				retMenuIconID = iconapp[13];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp14")){
			if (iconapp[14] != 0) {
				retMenuIconID = iconapp[14];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp15")){
			if (iconapp[15] != 0) {
				retMenuIconID = iconapp[15];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp16")){
			if (iconapp[16] != 0) {
				retMenuIconID = iconapp[16];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp17")){
			if (iconapp[17] != 0) {
				retMenuIconID = iconapp[17];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp18")){
			if (iconapp[18] != 0) {
				retMenuIconID = iconapp[18];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp19")){
			if (iconapp[19] != 0) {
				retMenuIconID = iconapp[19];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp20")){
			if (iconapp[20] != 0) {
				retMenuIconID = iconapp[20];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp21")){
			if (iconapp[21] != 0) {
				retMenuIconID = iconapp[21];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp22")){
			if (iconapp[22] != 0) {
				retMenuIconID = iconapp[22];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp23")){
			if (iconapp[23] != 0) {
				retMenuIconID = iconapp[23];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp24")){
			if (iconapp[24] != 0) {
				retMenuIconID = iconapp[24];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp25")){
			if (iconapp[25] != 0) {
				retMenuIconID = iconapp[25];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp26")){
			if (iconapp[26] != 0) {
				retMenuIconID = iconapp[26];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp27")){
			if (iconapp[27] != 0) {
				retMenuIconID = iconapp[27];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp28")){
			if (iconapp[28] != 0) {
				retMenuIconID = iconapp[28];
			}else {
				retMenuIconID = iconapp[0];
			}
		}else if (menuIconIndicator.equals("iconapp29")){
			if (iconapp[29] != 0) {
				retMenuIconID = iconapp[29];
			}else {
				retMenuIconID = iconapp[0];
			}
		}
		return retMenuIconID;
	}


	/**
	 * Returns the text after the last dot: "photo.jpg" gives "jpg", "a.b.png" gives "png" and
	 * "name." gives "". With no dot, lastIndexOf gives -1, so substring starts at 0 and the whole
	 * name comes back.
	 */
	static String GetFileExt (String FileName){

		String ext = FileName.substring(FileName.lastIndexOf(".")+1,FileName.length());

		return ext;
	}

	/**
	 * Takes the extension the way GetFileExt does, then joins every digit from index 5 onward and
	 * parses the result as one int. For "menu.bitmap12" the extension is "bitmap12", index 5
	 * onward is "p12", and the result is 12. Digits separated by other characters are joined, so
	 * "abcde1x2" gives 12. An extension of five characters or fewer, or one with no digit after
	 * index 4, returns -1. Too many digits overflow int, and parseInt then throws
	 * NumberFormatException.
	 */
	static int readIntegerFromExtensionFullString(String FileName){

		String res2 = FileName.substring(FileName.lastIndexOf(".")+1,FileName.length());				

		StringBuffer sb= new StringBuffer();
		int templen=res2.length();

		// Starting at 5 skips the five-character prefix that readExtensionWithoutIntegerFullString
		// returns, so the two methods split an extension into a name part and a number part.
		for(int i=5; i<templen; i++) {
			if(Character.isDigit(res2.charAt(i))) {
				sb.append(res2.charAt(i));
			}
		}
		String tempsb = sb.toString();
		int tempsblen = tempsb.length();
		int intres4;
		// The empty check is needed because parseInt("") throws. -1 is the "no number" result.
		if (tempsblen !=0 ) {
			intres4  = Integer.parseInt(tempsb);
		}else{
			intres4 = -1;
		}

		return intres4;

	}

	/**
	 * Works like readIntegerFromExtensionFullString but on a string that is already the extension.
	 * For example, "image03" yields "03", which parses to 3, so leading zeros are lost.
	 */
	static int readIntegerFromExtension(String res2){

		StringBuffer sb= new StringBuffer();
		int templen=res2.length();

		for (int i=5;i<templen;i++){
			if (Character.isDigit(res2.charAt(i)))
			{
				sb.append(res2.charAt(i));
			}
		}
		String tempsb = sb.toString();
		int tempsblen = tempsb.length();
		int intres4;
		if (tempsblen !=0 ) {
			intres4  = Integer.parseInt(tempsb);
		}else{
			intres4 = -1;
		}

		return intres4;
	}


	/**
	 * Returns the first five characters of the extension, the part the integer readers skip:
	 * "bitmap12" gives "bitma". An extension shorter than five characters makes charAt throw
	 * StringIndexOutOfBoundsException.
	 */
	static String readExtensionWithoutIntegerFullString(String FileName) {

		String res2 = FileName.substring(FileName.lastIndexOf(".")+1,FileName.length());				

		StringBuffer sb= new StringBuffer();

		for(int i=0; i<5; i++) {


			sb.append(res2.charAt(i));


		}

		String tempsb = sb.toString();

		return tempsb;
	}



	/**
	 * Keeps the text after the first "->" and then cuts that remainder at its first "<-", trimming
	 * each side that was cut. "x -> Home <- note" gives "Home". With neither marker, the input
	 * comes back untrimmed. With only "<-", the text before it comes back, trimmed.
	 */
	public static String stripComment(String inputText) {

		String res1;
		String res2;
		int textLength = inputText.length();

		int indexSpecialChars = inputText.indexOf("->");

		if (indexSpecialChars != -1) {
			int splitIndex = indexSpecialChars;
			// The +2 skips both characters of the "->" marker.
			res1 = inputText.substring(splitIndex+2,textLength).trim();
		}else{
			res1 = inputText;
		}

		// The search runs on res1, so a "<-" that appears before "->" in the input is already gone
		// and is not matched.
		indexSpecialChars = res1.indexOf("<-");

		if (indexSpecialChars != -1) {
			int splitIndex = indexSpecialChars;
			res2 = res1.substring(0,splitIndex).trim();
		}else{
			res2 = res1;
		}

		return res2;

	}

	/**
	 * Returns the text between the first two double quotes, with every underscore turned back into
	 * a space. This undoes fillFormatString, so `item "Main_Menu" x` gives "Main Menu".
	 * Underscores that were in the text from the start also become spaces. With no quote, both
	 * indexes are -1 and substring throws StringIndexOutOfBoundsException.
	 */
	static String stripExtensionFullString(String menuText) {

		int Index1 = menuText.indexOf('"',0);
		int Index2 = menuText.indexOf('"', Index1+1);
		String res1 = menuText.substring(Index1+1,Index2).replaceAll("_", " ");
		return res1;
	}	


	/**
	 * Asks the connection for the HTTP status. On 200 it opens a separate stream with
	 * textUrl.openStream() and reads every line, appending a space after each, so line breaks
	 * become spaces. The report carries returnval 0 with the text, or one of these codes: -2
	 * (status other than 200, or the stream failed to open, told apart by errorReason), -3
	 * (readLine failed), -4 (close failed), -10 (malformed URL) or -11 (any other IOException,
	 * including while getting the status). Every failure sets returnString to "None".
	 */
	public static ErrorReport GetInternetFile6(String textSource) {	


		ErrorReport GetInternetReport = new ErrorReport();

		// Drives the read loop: 0 means keep reading, 1 means end of stream reached and closed,
		// and a negative value is an error code already written to the report, which stops the
		// loop.
		int loopFlag = 0;



		String stringText = "";
		String lineString = null;
		try {

			URL textUrl = new URL (textSource);

			URLConnection connection = textUrl.openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("METHOD","POST");
			connection.setRequestProperty( "Content-Type", "application/x-www-from-urlencoded");
			HttpURLConnection httpConnection = (HttpURLConnection) connection;
			// getResponseCode makes the connection and waits for the status. A network failure
			// here goes straight to the IOException handler, which gives -11.
			int responsecode = httpConnection.getResponseCode();

			InputStream urlread = null;


			if (responsecode == 200) {	

				try {
					urlread = textUrl.openStream();
				}catch (IOException e2){
					loopFlag = -2;
					GetInternetReport.returnval = -2;
					GetInternetReport.errorReason = "Internet Error - Open Stream";
					GetInternetReport.returnString = "None";}
				// Skips reading when openStream failed; otherwise urlread would be null when
				// passed to InputStreamReader.
				if (loopFlag == 0){
					InputStreamReader StreamReader = new InputStreamReader(urlread);
					BufferedReader bufferReader = new BufferedReader(StreamReader);



					stringText = "";


					while (loopFlag == 0){
						int errorFlag =0;
						try {
							lineString = bufferReader.readLine();}
						catch (IOException e2){
							errorFlag =1;}

						if (errorFlag != 0){
							loopFlag = -3;
							GetInternetReport.returnval = -3;
							GetInternetReport.errorReason = "Internet Error - IO Exception RealLine";
							GetInternetReport.returnString = "None";
						}else if (lineString != null){
							// "a\nb\n" builds up as "a b ", so the returned text always ends with
							// a space unless the stream was empty.
							stringText = stringText + lineString;
							stringText =  stringText  + " ";
							loopFlag = 0;
						}else{
							loopFlag = 1;
							try {
								bufferReader.close();
							}catch(IOException e2){
								loopFlag = -4;
								GetInternetReport.returnval = -4;
								GetInternetReport.errorReason = "Internet Error - IO Exception BufferReader";
								GetInternetReport.returnString = "None";
							}

						}
					}	
				}		

			}


			// A non-200 status overwrites the report. loopFlag 1 is the only success path. A
			// negative loopFlag leaves the error fields the loop already set.
			if (responsecode != 200) {	
				GetInternetReport.returnval = -2;
				GetInternetReport.errorReason = "Internet Error - HTTP Code = " + responsecode;
				GetInternetReport.returnString = "None";
			}else if (loopFlag == 1){			

				GetInternetReport.returnval = 0;
				GetInternetReport.errorReason = "None";
				GetInternetReport.returnString = stringText;

			}

		} catch (MalformedURLException e) {

			GetInternetReport.returnString = "None";
			GetInternetReport.errorReason = "Internet Error - MalformedURLException";
			GetInternetReport.returnval = -10;
			GetInternetReport.returnBitmap = null;
		} catch (IOException e) {

			GetInternetReport.returnval = -11;
			GetInternetReport.errorReason = "Internet Error - IOException";
			GetInternetReport.returnString = "None";
		}


		return GetInternetReport;             


	}

	/**
	 * Uses adNumber as the full URL. On status 200, the response body is decoded with
	 * BitmapFactory.decodeStream, which returns null for data it cannot decode, so returnval 0 can
	 * come with a null bitmap. A non-200 status or an IOException gives -1, with the URL in
	 * errorReason.
	 */
	public static ErrorReport FetchBitmapFromInternet(String adNumber) {


		ErrorReport BitmapErrorReport = new ErrorReport();

		try {
			URL url1 = new URL(adNumber);
			URLConnection connection = url1.openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("METHOD","POST");
			connection.setRequestProperty( "Content-Type", "application/x-www-from-urlencoded");
			HttpURLConnection httpConnection = (HttpURLConnection) connection;
			int responsecode = httpConnection.getResponseCode();
			if (responsecode == 200) {
				InputStream in = httpConnection.getInputStream();
				Bitmap b = BitmapFactory.decodeStream(in);
				in.close();
				BitmapErrorReport.returnval = 0;
				// A single space, not "None", is the errorReason on success here. The block
				// checker uses the same value.
				BitmapErrorReport.errorReason = " ";
				BitmapErrorReport.returnBitmap = b;

			}else{
				BitmapErrorReport.returnval = -1;
				BitmapErrorReport.errorReason = "Bitmap URL incorrect. " + adNumber + " Response Code = " + responsecode;
				BitmapErrorReport.returnBitmap = null;

			}

		} catch (IOException e) {

			BitmapErrorReport.returnval = -1;
			BitmapErrorReport.errorReason = "IOException - Bitmap File incorrect " + adNumber;
			BitmapErrorReport.returnBitmap = null;
		}
		return BitmapErrorReport;

	}


	/**
	 * Looks up the menuoffers row stored for this URL through menuoffersDB01 and returns only its
	 * menuoffers_bitmap field.
	 */
	public static String searchTablemenuoffers(String menu_url) {

		DBmenuoffersData menuoffersRow = menuoffersDB01.readmenuoffersDBmenuoffers(menu_url);

		return menuoffersRow.menuoffers_bitmap;

	}



	/**
	 * Reads the count through two indexes. The offset table entry at unpackedElementOffset is
	 * parsed as a line index, and that line of the block holds the count. For example, offsets[3]
	 * = "40" and block[40] = "2" give 2. A non-numeric entry at either step throws
	 * NumberFormatException.
	 */
	public static int unpackedMasterStyleOverRidesCount(String[] unpackedBlockStrings,String[] unpackedBlockOffsetOfElement,int unpackedElementOffset){

		String unpackedStyleOverRidesCountString;
		int unpackedStyleOverRidesCountInt;
		int unpackedStyleOverRidesCountTemp;



		unpackedStyleOverRidesCountInt = Integer.parseInt(unpackedBlockOffsetOfElement[unpackedElementOffset]);
		unpackedStyleOverRidesCountString = unpackedBlockStrings[unpackedStyleOverRidesCountInt];
		unpackedStyleOverRidesCountTemp    = Integer.parseInt(unpackedStyleOverRidesCountString);

		return unpackedStyleOverRidesCountTemp;
	}

	/**
	 * Same count read as above, but the caller supplies the line index directly instead of going
	 * through an offset table.
	 */
	public static int unpackedBlockStyleOverRidesCount(String[] unpackedBlockStrings,int unpackedMenuOverRideElementCountOffset){
		String unpackedStyleOverRidesCountString;
		int unpackedStyleOverRidesCountTemp;

		unpackedStyleOverRidesCountString = unpackedBlockStrings[unpackedMenuOverRideElementCountOffset];
		unpackedStyleOverRidesCountTemp    = Integer.parseInt(unpackedStyleOverRidesCountString);

		return unpackedStyleOverRidesCountTemp;
	}

	/**
	 * Adds menuStyleOffset to the line index from the offset table. For example, offsets[3] = "40"
	 * with menuStyleOffset 2 returns block[42].
	 */
	public static String unpackMenuStyleOverRide(String[] unpackedBlockStrings,String[] unpackedBlockOffsetOfElement,int menuStyleOffset,int unpackedElementOffset){

		String menuStyleElements;
		int unpackMenuStyleOverRideInt;



		unpackMenuStyleOverRideInt =  Integer.parseInt(unpackedBlockOffsetOfElement[unpackedElementOffset]);
		unpackMenuStyleOverRideInt += menuStyleOffset;
		menuStyleElements = unpackedBlockStrings[unpackMenuStyleOverRideInt];



		return menuStyleElements;
	}

	/**
	 * Clears the shared CSMagStart.CSmagStartStyleOverRide list, then parses
	 * unpackedStyleOverRidesCountInt consecutive lines starting at unpackedElementOffset. Each
	 * line becomes one StyleOverRide, kept in line order. A count of 0 leaves the list empty. The
	 * clear stops the entries of an earlier block from mixing with this one.
	 */
	public static void unpackMenuBlockStyleOverRide(String[] unpackedBlockStrings,int unpackedStyleOverRidesCountInt,int unpackedElementOffset){

		int unpackMenuStyleOverRideInt;

		String StyleOverRideIdTemp;
		String StyleOverRideTextColorTemp;
		String StyleOverRideTextSizeTemp;
		String StyleOverRideBackgroundColorTemp;
		String StyleOverRideFontTemp;
		String StyleOverRideTypeFaceTemp;
		String StyleOverRidePaddingLeftTemp;
		String StyleOverRidePaddingTopTemp;
		String StyleOverRidePaddingRightTemp;
		String StyleOverRidePaddingBottomTemp;


		CSMagStart.CSmagStartStyleOverRide.clear();

		for (int i=0;i<unpackedStyleOverRidesCountInt;i++) {

			unpackMenuStyleOverRideInt = unpackedElementOffset;							
			unpackMenuStyleOverRideInt += i;

			// The line is split on commas only, so field text must not contain commas, and spaces
			// around a comma stay part of the field.
			String [] unpackedStyleOverRideElement = unpackedBlockStrings[unpackMenuStyleOverRideInt].split(",");
			int unpackedStyleOverRideElementLength = unpackedStyleOverRideElement.length;
			// A short form with 7 or 8 fields uses fields 0 to 6 and sets top, right and bottom
			// padding to "0". An 8th field is ignored. For example, "a,b,c,d,e,f,g" gives left
			// padding "g" and the other paddings "0".
			if (unpackedStyleOverRideElementLength == 7 || unpackedStyleOverRideElementLength == 8) {

				StyleOverRideIdTemp = unpackedStyleOverRideElement[0];
				StyleOverRideTextColorTemp = unpackedStyleOverRideElement[1];
				StyleOverRideTextSizeTemp = unpackedStyleOverRideElement[2];
				StyleOverRideBackgroundColorTemp = unpackedStyleOverRideElement[3];
				StyleOverRideFontTemp = unpackedStyleOverRideElement[4];
				StyleOverRideTypeFaceTemp = unpackedStyleOverRideElement[5];
				StyleOverRidePaddingLeftTemp = unpackedStyleOverRideElement[6];
				StyleOverRidePaddingTopTemp = "0";
				StyleOverRidePaddingRightTemp = "0";
				StyleOverRidePaddingBottomTemp = "0";

			}else {

				StyleOverRideIdTemp = unpackedStyleOverRideElement[0];
				StyleOverRideTextColorTemp = unpackedStyleOverRideElement[2];
				StyleOverRideTextSizeTemp = unpackedStyleOverRideElement[3];
				StyleOverRideBackgroundColorTemp = unpackedStyleOverRideElement[4];
				StyleOverRideFontTemp = unpackedStyleOverRideElement[5];
				StyleOverRideTypeFaceTemp = unpackedStyleOverRideElement[6];
				StyleOverRidePaddingLeftTemp = unpackedStyleOverRideElement[7];
				StyleOverRidePaddingTopTemp = unpackedStyleOverRideElement[8];
				StyleOverRidePaddingRightTemp = unpackedStyleOverRideElement[9];
				StyleOverRidePaddingBottomTemp = unpackedStyleOverRideElement[10];
			}		

			CSMagStart.CSmagStartStyleOverRide.add(new StyleOverRide(StyleOverRideIdTemp, StyleOverRideTextColorTemp, StyleOverRideTextSizeTemp, StyleOverRideBackgroundColorTemp, StyleOverRideFontTemp, StyleOverRideTypeFaceTemp, StyleOverRidePaddingLeftTemp,StyleOverRidePaddingTopTemp,StyleOverRidePaddingRightTemp,StyleOverRidePaddingBottomTemp));
		}
	}

	/**
	 * Parses lines exactly as unpackMenuBlockStyleOverRide does, but fills the caller's list
	 * instead of the shared one. That list is cleared first, so it must not be one the caller
	 * still needs. Any change to the field layout has to be made in both methods.
	 */
	public static void unpackMenuBlockStyleOverRideLevel2(String[] unpackedBlockStrings,int unpackedStyleOverRidesCountInt,int unpackedElementOffset,ArrayList<StyleOverRide> CSmagStartStyleOverRideL2){

		int unpackMenuStyleOverRideInt;

		String StyleOverRideIdTemp;
		String StyleOverRideTextColorTemp;
		String StyleOverRideTextSizeTemp;
		String StyleOverRideBackgroundColorTemp;
		String StyleOverRideFontTemp;
		String StyleOverRideTypeFaceTemp;
		String StyleOverRidePaddingLeftTemp;
		String StyleOverRidePaddingTopTemp;
		String StyleOverRidePaddingRightTemp;
		String StyleOverRidePaddingBottomTemp;


		CSmagStartStyleOverRideL2.clear();



		for (int i=0;i<unpackedStyleOverRidesCountInt;i++) {

			unpackMenuStyleOverRideInt = unpackedElementOffset;														
			unpackMenuStyleOverRideInt += i;


			String [] unpackedStyleOverRideElement = unpackedBlockStrings[unpackMenuStyleOverRideInt].split(",");
			int unpackedStyleOverRideElementLength = unpackedStyleOverRideElement.length;
			if (unpackedStyleOverRideElementLength == 7 || unpackedStyleOverRideElementLength == 8) {

				StyleOverRideIdTemp = unpackedStyleOverRideElement[0];
				StyleOverRideTextColorTemp = unpackedStyleOverRideElement[1];
				StyleOverRideTextSizeTemp = unpackedStyleOverRideElement[2];
				StyleOverRideBackgroundColorTemp = unpackedStyleOverRideElement[3];
				StyleOverRideFontTemp = unpackedStyleOverRideElement[4];
				StyleOverRideTypeFaceTemp = unpackedStyleOverRideElement[5];
				StyleOverRidePaddingLeftTemp = unpackedStyleOverRideElement[6];
				StyleOverRidePaddingTopTemp = "0";
				StyleOverRidePaddingRightTemp = "0";
				StyleOverRidePaddingBottomTemp = "0";

			}else {

				StyleOverRideIdTemp = unpackedStyleOverRideElement[0];
				StyleOverRideTextColorTemp = unpackedStyleOverRideElement[2];
				StyleOverRideTextSizeTemp = unpackedStyleOverRideElement[3];
				StyleOverRideBackgroundColorTemp = unpackedStyleOverRideElement[4];
				StyleOverRideFontTemp = unpackedStyleOverRideElement[5];
				StyleOverRideTypeFaceTemp = unpackedStyleOverRideElement[6];
				StyleOverRidePaddingLeftTemp = unpackedStyleOverRideElement[7];
				StyleOverRidePaddingTopTemp = unpackedStyleOverRideElement[8];
				StyleOverRidePaddingRightTemp = unpackedStyleOverRideElement[9];
				StyleOverRidePaddingBottomTemp = unpackedStyleOverRideElement[10];




			}		



			CSmagStartStyleOverRideL2.add(new StyleOverRide(StyleOverRideIdTemp, StyleOverRideTextColorTemp, StyleOverRideTextSizeTemp, StyleOverRideBackgroundColorTemp, StyleOverRideFontTemp, StyleOverRideTypeFaceTemp, StyleOverRidePaddingLeftTemp,StyleOverRidePaddingTopTemp,StyleOverRidePaddingRightTemp,StyleOverRidePaddingBottomTemp));
		}
	}

	// Replaces spaces inside quoted sections of the given range with underscores.
	public static String fillFormatString (String s, int indStart, int indEnd){

		int ctoggle;
		char c;
		char[] sChars = s.toCharArray();

		// ctoggle is 1 while inside a quoted section. Quote state always starts as outside at
		// indStart, so a quote that opens before indStart is not seen. For example, `a "b c" d`
		// becomes `a "b_c" d`.
		ctoggle = 0;

		// Only indexes from indStart to indEnd - 1 change. An indEnd beyond the string length
		// throws ArrayIndexOutOfBoundsException. The quote characters themselves are kept.
		for (int i = indStart;i < indEnd;i++)
		{
			c = sChars[i];
			if (ctoggle == 0){
				if (c == '"')
				{
					ctoggle = 1;
				}
			}else
				if (ctoggle == 1){

					if (c == ' '){
						sChars[i] = '_';
					}

					// The closing quote is checked after the space test. A quote is never a space,
					// so it is kept as it is and only ends the quoted section.
					if (c == '"')
					{
						ctoggle = 0;
					}
				}			
		}

		return String.valueOf(sChars);
	}

	/**
	 * Logs at info level only when CSMagStart.DebugSwitchGlobal is exactly 1. Any other value
	 * discards the message.
	 */
	public static void logMonitor (String TAG, String logString){
		if (CSMagStart.DebugSwitchGlobal == 1) {
			Log.i(TAG,logString);}

	}

	/**
	 * Returns the detailed ToastErrorMessage whenever DebugSwitchGlobal is nonzero, or when it is
	 * 0 and unpackedToastSuppression is 2. Otherwise it returns the default. For example, debug 0
	 * with suppression 1 gives the default, and debug 1 with suppression 1 gives the detailed
	 * message.
	 */
	public static String setToastErrorMessage2(String ToastErrorMessage,String DefaultToastErrorMessage, int DebugSwitchGlobal,int unpackedToastSuppression){

		String returnedToastErrorMessage;

		if (DebugSwitchGlobal == 0) {
			if (unpackedToastSuppression != 2) {
				returnedToastErrorMessage = DefaultToastErrorMessage;
			}else{
				returnedToastErrorMessage = ToastErrorMessage;
			}
		}else{
			returnedToastErrorMessage = ToastErrorMessage;
		}

		return returnedToastErrorMessage;
	}

	public static ErrorReport checkBlock2 (String [] unpackedBlockStrings, int BlockLineCountOffset){

		String blockCountFromBlock;
		int blockStringsBlockLength =0;

		ErrorReport BlockErrorReport = new ErrorReport();

		int actualStringsBlockLength = unpackedBlockStrings.length;

		// Only an empty array is caught here. A non-empty array too short for any computed index,
		// or a non-numeric count line, throws instead of returning a code.
		if (actualStringsBlockLength >0) {
			blockCountFromBlock = unpackedBlockStrings[BlockLineCountOffset];
			blockStringsBlockLength = Integer.parseInt(blockCountFromBlock);

			String Line5BaseOffset;
			int D1StartOffset;
			String D1StartLine;
			int D1StartIndex;

			Line5BaseOffset = unpackedBlockStrings[5];									
			D1StartOffset = Integer.parseInt(Line5BaseOffset);
			D1StartOffset = D1StartOffset - 1;

			D1StartLine = unpackedBlockStrings[D1StartOffset];							
			// Each marker is found by a substring search anywhere in its line, so extra text
			// around "D1Start" still passes.
			D1StartIndex = D1StartLine.indexOf("D1Start", 0);

			if (D1StartIndex != -1) {
				String Line9MenuItemCountOffset;
				int MenuItemCount;
				int D2StartOffset;
				String D2StartLine;
				int D2StartIndex;

				Line9MenuItemCountOffset = unpackedBlockStrings[9];								
				MenuItemCount = Integer.parseInt(Line9MenuItemCountOffset);
				// Skips this section's marker line plus MenuItemCount data lines to reach the next
				// marker. Every later section uses the same step.
				D2StartOffset = D1StartOffset + MenuItemCount + 1;								
				D2StartLine = unpackedBlockStrings[D2StartOffset];								
				D2StartIndex = D2StartLine.indexOf("D2Start", 0);

				if (D2StartIndex != -1) {
					int D3StartOffset;
					String D3StartLine;
					int D3StartIndex;

					D3StartOffset = D2StartOffset + MenuItemCount + 1;
					D3StartLine = unpackedBlockStrings[D3StartOffset];								
					D3StartIndex = D3StartLine.indexOf("D3Start", 0);

					if (D3StartIndex != -1) {
						int D4StartOffset;
						String D4StartLine;
						int D4StartIndex;

						D4StartOffset = D3StartOffset + MenuItemCount + 1;
						D4StartLine = unpackedBlockStrings[D4StartOffset];								
						D4StartIndex = D4StartLine.indexOf("D4Start", 0);

						if (D4StartIndex != -1) {
							int D5StartOffset;
							String D5StartLine;
							int D5StartIndex;

							D5StartOffset = D4StartOffset + MenuItemCount + 1;
							D5StartLine = unpackedBlockStrings[D5StartOffset];								
							D5StartIndex = D5StartLine.indexOf("D5Start", 0);

							if (D5StartIndex != -1) {
								int D6StartOffset;
								String D6StartLine;
								int D6StartIndex;

								D6StartOffset = D5StartOffset + MenuItemCount + 1;
								D6StartLine = unpackedBlockStrings[D6StartOffset];								
								D6StartIndex = D6StartLine.indexOf("D6Start", 0);

								if (D6StartIndex != -1) {
									int D7StartOffset;
									String D7StartLine;
									int D7StartIndex;

									D7StartOffset = D6StartOffset + MenuItemCount + 1;
									D7StartLine = unpackedBlockStrings[D7StartOffset];								
									D7StartIndex = D7StartLine.indexOf("D7Start", 0);

									if (D7StartIndex != -1) {
										int BlockDataEndOffset;
										String BlockDataEndLine;
										int BlockDataEndIndex;

										BlockDataEndOffset = D7StartOffset + MenuItemCount + 1;
										BlockDataEndLine = unpackedBlockStrings[BlockDataEndOffset];								
										BlockDataEndIndex = BlockDataEndLine.indexOf("BlockDataEnd", 0);

										if (BlockDataEndIndex != -1) {
											// The declared line count is compared only after every
											// marker is found, so a block with a broken marker
											// reports that marker's error even if its length is
											// also wrong.
											if (blockStringsBlockLength != actualStringsBlockLength) {							

												BlockErrorReport.returnval = -2;
												BlockErrorReport.actualStringsBlockLength = actualStringsBlockLength;
												BlockErrorReport.blockStringsBlockLength = blockStringsBlockLength;
												BlockErrorReport.errorReason = "Error 1001 - Level 1 Block length incorrect: Block Line Count is (" + BlockErrorReport.blockStringsBlockLength + ") actual block length (" +BlockErrorReport.actualStringsBlockLength +")";
											} else {

												BlockErrorReport.returnval = 0;
												BlockErrorReport.actualStringsBlockLength = actualStringsBlockLength;
												BlockErrorReport.blockStringsBlockLength = blockStringsBlockLength;
												BlockErrorReport.errorReason = " ";
											}
										}else {

											BlockErrorReport.returnval = -6;
											BlockErrorReport.actualStringsBlockLength = actualStringsBlockLength;
											BlockErrorReport.blockStringsBlockLength = blockStringsBlockLength;
											BlockErrorReport.errorReason = "BlockDataEnd end of menu data incorrect: Check D7";
										}
									}else {

										BlockErrorReport.returnval = -6;
										BlockErrorReport.actualStringsBlockLength = actualStringsBlockLength;
										BlockErrorReport.blockStringsBlockLength = blockStringsBlockLength;
										BlockErrorReport.errorReason = "D7Start start of menu data incorrect: Check D6";
									}		

								}else {

									BlockErrorReport.returnval = -6;
									BlockErrorReport.actualStringsBlockLength = actualStringsBlockLength;
									BlockErrorReport.blockStringsBlockLength = blockStringsBlockLength;
									BlockErrorReport.errorReason = "D6Start start of menu data incorrect: Check D5";
								}		

							}else {

								BlockErrorReport.returnval = -6;
								BlockErrorReport.actualStringsBlockLength = actualStringsBlockLength;
								BlockErrorReport.blockStringsBlockLength = blockStringsBlockLength;
								BlockErrorReport.errorReason = "D5Start start of menu data incorrect: Check D4";
							}		

						}else {

							BlockErrorReport.returnval = -6;
							BlockErrorReport.actualStringsBlockLength = actualStringsBlockLength;
							BlockErrorReport.blockStringsBlockLength = blockStringsBlockLength;
							BlockErrorReport.errorReason = "D4Start start of menu data incorrect: Check D3";
						}	

					}else {

						BlockErrorReport.returnval = -5;
						BlockErrorReport.actualStringsBlockLength = actualStringsBlockLength;
						BlockErrorReport.blockStringsBlockLength = blockStringsBlockLength;
						BlockErrorReport.errorReason = "D3Start start of menu data incorrect: Check D2";
					}

				}else {								

					BlockErrorReport.returnval = -4;
					BlockErrorReport.actualStringsBlockLength = actualStringsBlockLength;
					BlockErrorReport.blockStringsBlockLength = blockStringsBlockLength;
					BlockErrorReport.errorReason = "D2Start start of menu data incorrect: Check D1";
				}

			}else {

				BlockErrorReport.returnval = -3;
				BlockErrorReport.actualStringsBlockLength = actualStringsBlockLength;
				BlockErrorReport.blockStringsBlockLength = blockStringsBlockLength;
				BlockErrorReport.errorReason = "D1Start start of menu data incorrect";
			}

		}else{

			BlockErrorReport.returnval = -1;
			BlockErrorReport.actualStringsBlockLength = actualStringsBlockLength;
			BlockErrorReport.blockStringsBlockLength = blockStringsBlockLength;
			BlockErrorReport.errorReason = "Block Length Incorrect - zero";						

		}
		return BlockErrorReport;
	}

	/**
	 * Turns a menu type into a two-way switch: 1 and 3 give 1, while 2, 4, 5 and any other value
	 * give 2. Combined with setMenuTypeIndicator, "bitmap" and "textServerIcon" lead to 1, and
	 * "text", "news" and unknown strings lead to 2.
	 */
	public static int setMenuTypeSwitch(int MenuTypeIndicator){
		int menuTypeSwitch; 
		// 2 is the fallback for indicators outside 1 to 5.
		menuTypeSwitch = 2;
		if (MenuTypeIndicator == 1) {
			menuTypeSwitch = 1;
		}else if (MenuTypeIndicator == 2){
			menuTypeSwitch = 2;
		}else if (MenuTypeIndicator == 3){
			menuTypeSwitch = 1;
		}else if (MenuTypeIndicator == 4){
			menuTypeSwitch = 2;
		}else if (MenuTypeIndicator == 5){
			menuTypeSwitch = 2;
		}
		return menuTypeSwitch;
	}

	
	/**
	 * Matches exactly and case-sensitively: "bitmap" is 1, "text" is 2, "textServerIcon" is 3 and
	 * "news" is 5. Every other string, including "", is 4. A null argument throws
	 * NullPointerException.
	 */
	public static int setMenuTypeIndicator(String menuTypeIndicatorString){
		int MenuTypeIndicator;
		if (menuTypeIndicatorString.equals("bitmap")) {
			MenuTypeIndicator = 1;
		}else if (menuTypeIndicatorString.equals("text")){
			MenuTypeIndicator = 2;
		}else if (menuTypeIndicatorString.equals("textServerIcon")){
			MenuTypeIndicator = 3;
		}else if (menuTypeIndicatorString.equals("news")){
			MenuTypeIndicator = 5;
		}else{
			MenuTypeIndicator = 4;
		}
		
		return MenuTypeIndicator;
	}


}

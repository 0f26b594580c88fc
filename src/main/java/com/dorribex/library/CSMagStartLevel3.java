/*
 * Downloads a configuration text from the URL passed in the intent, caches it, splits it into
 * whitespace tokens and loads the bitmap of each menu element, then opens the level-3 menu screen.
 * onCreate starts AddStringTaskL3. Its background step fetches and stores the text, then calls
 * interpretBlockAsyncTask2L3, which runs unpackInternetFile2 and sets the token offsets, and then
 * calls processVersion2 once per element. Progress passes through the handler to the bar. Results
 * are kept in public static fields (tokens, bitmaps, element count, offsets), so they stay set
 * after this activity finishes. On success onPostExecute opens CSMagMenuLevel3 and finishes; on
 * failure it shows a toast, and clicking a view other than Button01 restarts the task.
 */
package com.dorribex.library;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class CSMagStartLevel3 extends Activity {
	public static final String TAG = CSMagStartLevel3.class.getName();
	WebView browser;
	ImageView tv1;
	ImageView tv2;
	private static final int REQUEST_CODE = 10;
	static String testString;
	boolean useWidePort = true;
	/**
	 * URL of the configuration, from the "Value2" extra; the background task downloads it and also
	 * uses it as the cache key.
	 */
	String textSource = null;
	ProgressBar bar = null;
	/**
	 * Running sum of the progress increments published so far; it is used only to stop sending
	 * increments once it reaches 100.
	 */
	int progTotal = 0;
	Message mess1;
	/**
	 * Whitespace tokens of the parsed configuration; every offset field below is an index into
	 * this array, and each parse replaces it.
	 */
	public static String[] unpackedStringsGlobalL3 = null;
	/**
	 * One slot per menu element, sized to the element count; slot k holds the bitmap for element
	 * k+1 and stays null for element types that carry no bitmap.
	 */
	public static Bitmap[] unpackedBitmapsGlobalL3 = null;
	/**
	 * Number of menu elements, read from token BlockMenuCountOffset; after a successful unpack it
	 * is from 1 to the token count.
	 */
	public static int urlNumberGlobalL3 = 0;
	/**
	 * Percent added to the bar per element: 100 divided by the element count in integer division,
	 * so 3 elements give 33.
	 */
	public static int ProgGranularityGlobal = 0;
	public static int FirstTimeThroughGlobalL3 = 0;
	public static int MenuTypeIndicatorGlobalL3 = 1;
	public static int MenuStyleIndicatorGlobalL3 = 0;
	public static int D1BlockMenuCountOffsetL3 = 0;
	public static int D1BlockMenuBitmapUrlOffsetL3 = 0;
	public static int D2BlockUrltargetOffsetL3 = 0;
	public static int D3BlockMenuTextOffsetL3 = 0;
	public static int D4BlockMenuIconOffsetL3 = 0;
	public static int D5MenuTypeIndicatorOffsetL3 = 0;
	public static int D6BlockUrltargetOffsetLocalL3 = 0;
	public static int D7BlockUrltargetOffsetLocalL3 = 0;
	public static int D8BlockUrltargetOffsetLocalL3 = 0;
	public static int D9BlockUrltargetOffsetLocalL3 = 0;
	public static int D10BlockUrltargetOffsetLocalL3 = 0;

	public static int menuIconStatusL3 = 0;
	public static int contentViewIndicatorL3 = 1;

	public static int MenuStyleIndicatorL3 = 1;
	/**
	 * Fixed token indices in the unpacked array: the line count passed to checkBlock2, the start
	 * of menu data, the element count, the style override count and the first style override.
	 */
	public static int BlockLineCountOffset = 1;
	public static int BlockElementStatusCount = 3;
	public static int BlockStartOfMenuDataOffset = 5;
	public static int BlockElementStatus = 7;
	public static int BlockMenuCountOffset = 9;
	public static int BlockMenuOverRideElementCountOffset = 11;
	public static int BlockStartMenuStyleOverRideOffset = 13;
	public static int BlockTypeD5orD6L3;
	/**
	 * Static, so it keeps its value across instances of this activity in the same process;
	 * onResume uses it to tell the first resume from later ones.
	 */
	public static int appResumeFlagL3 = 0;

	/**
	 * Style overrides filled from the tokens on each parse; onCreate clears it so that a new run
	 * does not append to an earlier run's list.
	 */
	public static ArrayList<StyleOverRide> CSmagStartStyleOverRideL3 = new ArrayList<StyleOverRide>();

	/**
	 * Set to 1 only after a load fully succeeds; while it is 0 a Button01 click does nothing. Each
	 * new task resets it to 0 when it starts.
	 */
	public static int InternetConnectionFlagL3 = 0;

	/**
	 * Created on the thread that builds the activity, so increments posted by the task are applied
	 * to the bar there; arg1 is the amount to add.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int barMove = msg.arg1;
			bar.incrementProgressBy(barMove);
		}
	};

	/**
	 * Set to true when the task publishes progress, and to false when it ends, whether it
	 * succeeded or failed.
	 */
	AtomicBoolean isRunning = new AtomicBoolean(false);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		commonMethods.logMonitor(TAG, "onCreate()");
		
		// Reset the shared static state left by an earlier run before a new load starts.
		CSmagStartStyleOverRideL3.clear();
		CSMagStart.externalBrowserFlagGlobalL3 = 0;

		setContentView(R.layout.welcomelayout01);

		bar = (ProgressBar) findViewById(R.id.progress);
		bar.setProgress(0);
		// A nonzero toast suppression setting shows a loading notice; the flag is also cleared so
		// that the menu cannot be opened before this load ends.
		if (CSMagStart.unpackedToastSuppression != 0) {
			InternetConnectionFlagL3 = 0;
			Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();
		}
		Bundle extras = getIntent().getExtras();
		// check if intent has extras
		if (extras != null) {
			testString = extras.getString("Value1");
			textSource = extras.getString("Value2");
			new AddStringTaskL3().execute();
		}
	}

	public void onClick(View v) {
		commonMethods.logMonitor(TAG, "onClick()");
		// Button01 opens the menu only after a successful load; a click on any other view starts a
		// new load.
		if (v.getId() == R.id.Button01) {
			if (InternetConnectionFlagL3 == 1) {
				String testName = "CSMagMenuLevel3";
				try {
					// The menu class is looked up by name under CSMagStart.appCommonid; if no such
					// class exists, the click has no effect.
					Class<?> ourClass = Class
							.forName(CSMagStart.appCommonid + "." + testName);
					Intent intent = new Intent(getApplicationContext(),
							ourClass);
					startActivityForResult(intent, REQUEST_CODE);

				} catch (ClassNotFoundException e) {

				}
			}
		} else {
			Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();
			new AddStringTaskL3().execute();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		commonMethods.logMonitor(TAG, "onStart()");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		commonMethods.logMonitor(TAG, "onReStart()");
	}

	@Override
	public void onResume() {
		super.onResume();
		commonMethods.logMonitor(TAG, "onResume()");
		// coming back to this screen closes it
		if (appResumeFlagL3 != 0) {
			// The first resume only sets the flag; any later resume, while the static flag is
			// still set, swaps in the copy layout and finishes.
			setContentView(R.layout.copyofwelcomelayout01);
			finish();
		} else {
			appResumeFlagL3 = 1;
		}
	}

	protected void onPause() {
		super.onPause();
		commonMethods.logMonitor(TAG, "onPause()");
	}

	@Override
	protected void onStop() {
		super.onStop();
		commonMethods.logMonitor(TAG, "onStop()");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		commonMethods.logMonitor(TAG, "onDestroy()");
	}

	@Override
	public void finish() {
		// Every finish reports RESULT_OK with an empty intent, whether or not the load succeeded.
		Intent data = new Intent();

		setResult(RESULT_OK, data);

		super.finish();
		commonMethods.logMonitor(TAG, "finish()");
	}

	class AddStringTaskL3 extends AsyncTask<Void, String, Void> {
		String ConfString = "";
		int BlockReturnValue = 0;
		/**
		 * Report read by onPostExecute. It holds the download result, then the parse result, and
		 * after a failed element that element's code and reason.
		 */
		ErrorReport InterpretBlockErrorAsyncTaskReport2;
		String URLString;
		String ReturnString = "";

		@Override
		protected Void doInBackground(Void... unused) {
			String adStringL3 = null;
			// Cleared first, so a click cannot open the menu while this load is in progress.
			InternetConnectionFlagL3 = 0;
			URLString = textSource;
			// A nonzero returnval here skips parsing; the download's own report then reaches
			// onPostExecute, which shows its errorReason.
			InterpretBlockErrorAsyncTaskReport2 = commonMethods
					.GetInternetFile6(textSource);
			BlockReturnValue = InterpretBlockErrorAsyncTaskReport2.returnval;
			ConfString = InterpretBlockErrorAsyncTaskReport2.errorReason;
			ReturnString = InterpretBlockErrorAsyncTaskReport2.returnString;
			if (BlockReturnValue == 0) {
				CSMagStart.internetConnectionStatusGlobal = 1;
				// store the downloaded config, replacing any earlier copy
				if (commonMethods.searchTablemenuoffers(textSource).equals("Empty")) {
					menuoffersDB01.writemenuoffersDB_newmenuoffers(textSource, ReturnString);
				} else {
					menuoffersDB01.deletemenuoffersDB_newmenuoffers(textSource);
					menuoffersDB01.writemenuoffersDB_newmenuoffers(textSource, ReturnString);
				}
				// Parsing reads the freshly downloaded text, not the cached copy, and sets the
				// offsets that the loop below uses.
				InterpretBlockErrorAsyncTaskReport2 = interpretBlockAsyncTask2L3(ReturnString, 1);
				if (InterpretBlockErrorAsyncTaskReport2.returnval == 0) {
					int i = 1;
					// Elements are numbered from 1 to the count. Example with a D1 offset of 20
					// and a D5 offset of 35: element 2 reads its bitmap URL at token 21 and its
					// type at token 37.
					while (i < urlNumberGlobalL3 + 1) {
						int D1temp = D1BlockMenuBitmapUrlOffsetL3 + i - 1;
						int MenuTypeIndicatorL3 = i + D5MenuTypeIndicatorOffsetL3;
						String menuTypeIndicatorStringL3 = commonMethods
								.stripComment(unpackedStringsGlobalL3[MenuTypeIndicatorL3]);
						// Type words map to codes 1 to 5, and any other word becomes 4;
						// processVersion2 loads a bitmap only for codes 1 and 3.
						if (menuTypeIndicatorStringL3.equals("bitmap")) {
							MenuTypeIndicatorL3 = 1;
						} else if (menuTypeIndicatorStringL3.equals("text")) {
							MenuTypeIndicatorL3 = 2;
						} else if (menuTypeIndicatorStringL3.equals("textServerIcon")) {
							MenuTypeIndicatorL3 = 3;
						} else if (menuTypeIndicatorStringL3.equals("news")) {
							MenuTypeIndicatorL3 = 5;
						} else {
							MenuTypeIndicatorL3 = 4;
						}
						ErrorReport ErrorReportReturn = processVersion2(D1temp,
								D1BlockMenuBitmapUrlOffsetL3, MenuTypeIndicatorL3);
						if (ErrorReportReturn.returnval != 0) {
							// stop after the first failed menu element
							i = urlNumberGlobalL3 + 1;
							// Setting i past the end, followed by the increment below, exits the
							// loop; the element's code and reason replace the parse report so that
							// onPostExecute shows them.
							ConfString = "No Connection";
							InternetConnectionFlagL3 = 0;
							InterpretBlockErrorAsyncTaskReport2.returnval = ErrorReportReturn.returnval;
							InterpretBlockErrorAsyncTaskReport2.errorReason = ErrorReportReturn.errorReason;
						}
						// Progress is published once per element, including the element that
						// failed.
						publishProgress(adStringL3);
						SystemClock.sleep(1);
						i++;
					}
				} else {
					ConfString = "No Connection";
					InternetConnectionFlagL3 = 0;
				}
			} else {
				// A download failure also forces the debug switch to 0, which changes the toast
				// count and the message built in onPostExecute.
				CSMagStart.internetConnectionStatusGlobal = 0;
				CSMagStart.DebugSwitchGlobal = 0;
			}
			SystemClock.sleep(1);
			return null;
		}

		@Override
		protected void onProgressUpdate(String... item) {
			mess1 = handler.obtainMessage();

			// Increments are sent only while the total stays below 100. With 3 elements the totals
			// are 33, 66 and 99, and each sends 33; with 1 element the total is 100 and nothing is
			// sent.
			progTotal += ProgGranularityGlobal;
			if (progTotal < 100) {
				mess1.arg1 = ProgGranularityGlobal;
				handler.sendMessage(mess1);
			}

			isRunning.set(true);
		}

		@Override
		protected void onPostExecute(Void unused) {
			// A nonzero code from the download, the parse or any element means failure.
			if (InterpretBlockErrorAsyncTaskReport2.returnval != 0) {
				InternetConnectionFlagL3 = 0;
				String ToastInitialMessage = "Error in " + URLString + " ("
						+ InterpretBlockErrorAsyncTaskReport2.errorReason + ")";
				String ToastMessage = commonMethods.setToastErrorMessage2(
						ToastInitialMessage,
						CSMagStart.DefaultToastErrorMessage,
						CSMagStart.DebugSwitchGlobal,
						CSMagStart.unpackedToastSuppression);
				// Later checks win: debug switch 1, or suppression 1 or 2, gives five toasts, and
				// otherwise one. Example: debug 0 with suppression 2 gives 5.
				int toasttime = 1;
				if (CSMagStart.DebugSwitchGlobal == 0)
					toasttime = 1;
				if (CSMagStart.unpackedToastSuppression == 0)
					toasttime = 1;
				if (CSMagStart.DebugSwitchGlobal == 1)
					toasttime = 5;
				if (CSMagStart.unpackedToastSuppression == 1)
					toasttime = 5;
				if (CSMagStart.unpackedToastSuppression == 2)
					toasttime = 5;

				int i = 0;
				while (i < toasttime) {
					Toast.makeText(CSMagStartLevel3.this, ToastMessage,
							Toast.LENGTH_LONG).show();
					i++;
				}
				isRunning.set(false);
			} else {
				InternetConnectionFlagL3 = 1;
				if (CSMagStart.unpackedToastSuppression != 0) {
					Toast.makeText(CSMagStartLevel3.this,
							"Loaded! Click to continue...", Toast.LENGTH_LONG)
							.show();
				}
				isRunning.set(false);
				// Adds 100 to the bar, covering any increments held back by the under-100 check.
				mess1 = handler.obtainMessage();
				mess1.arg1 = 100;
				handler.sendMessage(mess1);

				// The menu is opened for a result and this activity finishes at once; if the class
				// is missing, the screen stays open with the flag set, so Button01 repeats the
				// same lookup.
				if (InternetConnectionFlagL3 == 1) {
					String testName = "CSMagMenuLevel3";
					try {
						Class<?> ourClass = Class.forName(CSMagStart.appCommonid
								+ "." + testName);
						Intent intent = new Intent(getApplicationContext(),
								ourClass);
						startActivityForResult(intent, REQUEST_CODE);
						finish();
					} catch (ClassNotFoundException e) {

					}
				}
			}
		}
	}

	/**
	 * Unpacks the text into tokens, then reads the style overrides and sets the offsets of the
	 * per-element blocks that follow the start of menu data.
	 */
	ErrorReport interpretBlockAsyncTask2L3(String ConfString, int unpackType) {
		ErrorReport InterpretBlockErrorReport = unpackInternetFile2(ConfString, 1);
		// The style override count comes from token 11 and the entries start at token 13; they are
		// appended to the list that onCreate clears.
		if (InterpretBlockErrorReport.returnval == 0) {
			// get block style overrides
			int unpackedBlockStyleOverRidesCountInt = commonMethods
					.unpackedBlockStyleOverRidesCount(unpackedStringsGlobalL3, BlockMenuOverRideElementCountOffset);
			commonMethods.unpackMenuBlockStyleOverRideLevel2(
					unpackedStringsGlobalL3,
					unpackedBlockStyleOverRidesCountInt,
					BlockStartMenuStyleOverRideOffset,
					CSmagStartStyleOverRideL3);
			BlockTypeD5orD6L3 = 6;

			// The divisor cannot be zero, because a successful unpack guarantees at least one
			// element.
			ProgGranularityGlobal = 100 / urlNumberGlobalL3;
			int BlockStartOfMenuDataL3 = parseBlockInt(unpackedStringsGlobalL3,
					BlockStartOfMenuDataOffset);
			// The highest index read later is D5 + count, which equals start + 5 × count + 3, so
			// that token must exist. The sum is taken in long so a huge start cannot wrap.
			// Example: start 20 and count 3 need at least 39 tokens.
			if (BlockStartOfMenuDataL3 < 0
					|| (long) BlockStartOfMenuDataL3 + 5L * urlNumberGlobalL3 + 3 >= unpackedStringsGlobalL3.length) {
				InterpretBlockErrorReport.returnval = 1;
				InterpretBlockErrorReport.errorReason = "Invalid menu data offset";
				return InterpretBlockErrorReport;
			}
			// Blocks follow one another, and each of the first three spans count + 1 tokens. With
			// start 20 and count 3: D1 = 20 (URLs at 20 to 22), D2 = 24, D3 = 28, D4 = 32, D5 = 35
			// (types at 36 to 38).
			D1BlockMenuBitmapUrlOffsetL3 = BlockStartOfMenuDataL3;
			D2BlockUrltargetOffsetL3 = D1BlockMenuBitmapUrlOffsetL3 + urlNumberGlobalL3 + 1;
			D3BlockMenuTextOffsetL3 = D2BlockUrltargetOffsetL3 + urlNumberGlobalL3 + 1;
			D4BlockMenuIconOffsetL3 = D3BlockMenuTextOffsetL3 + urlNumberGlobalL3 + 1;
			D5MenuTypeIndicatorOffsetL3 = D4BlockMenuIconOffsetL3 + urlNumberGlobalL3;

			// Each later offset is count + 2 past the one before it; in the example above D6 = 40,
			// D7 = 45 and D10 = 60.
			D6BlockUrltargetOffsetLocalL3 = D5MenuTypeIndicatorOffsetL3 + urlNumberGlobalL3 + 2;
			D7BlockUrltargetOffsetLocalL3 = D6BlockUrltargetOffsetLocalL3 + urlNumberGlobalL3 + 2;
			D8BlockUrltargetOffsetLocalL3 = D7BlockUrltargetOffsetLocalL3 + urlNumberGlobalL3 + 2;
			D9BlockUrltargetOffsetLocalL3 = D8BlockUrltargetOffsetLocalL3 + urlNumberGlobalL3 + 2;
			D10BlockUrltargetOffsetLocalL3 = D9BlockUrltargetOffsetLocalL3 + urlNumberGlobalL3 + 2;
		}
		return InterpretBlockErrorReport;
	}

	/**
	 * Loads the bitmap for one element: i is its URL token index, and i minus the offset is its
	 * bitmap slot. The third parameter shadows the static field of the same name. Codes 2, 4, 5
	 * and any unknown code skip loading and return a success report.
	 */
	ErrorReport processVersion2(int i, int BlockMenuBitmapUrlOffsetL3,
			int MenuTypeIndicatorGlobalL3) {
		ErrorReport processVersion2ErrorReport = new ErrorReport();
		processVersion2ErrorReport.returnval = 0;
		processVersion2ErrorReport.actualStringsBlockLength = 0;
		processVersion2ErrorReport.blockStringsBlockLength = 0;
		processVersion2ErrorReport.errorReason = " ";
		processVersion2ErrorReport.returnString = " ";
		processVersion2ErrorReport.returnBitmap = null;

		/* assign type number */
		int menuTypeSwitchL3 = 2;
		if (MenuTypeIndicatorGlobalL3 == 1)
			menuTypeSwitchL3 = 1;
		else if (MenuTypeIndicatorGlobalL3 == 2)
			menuTypeSwitchL3 = 2;
		else if (MenuTypeIndicatorGlobalL3 == 3)
			menuTypeSwitchL3 = 1;
		else if (MenuTypeIndicatorGlobalL3 == 4)
			menuTypeSwitchL3 = 2;
		else if (MenuTypeIndicatorGlobalL3 == 5)
			menuTypeSwitchL3 = 2;

		/* only bitmap types need loading */
		switch (menuTypeSwitchL3) {
		/* Bitmap searched locally first, else fetched from the internet */
		case 1:
			// The stripped URL is the cache key; a lookup result of "Empty" means no cached image.
			String adString = commonMethods.stripComment(unpackedStringsGlobalL3[i]);
			String tempret = CSMagStart.searchTablemenuoffers(adString);
			if (tempret.equals("Empty")) {
				// The fetch's own report is returned, so its failure code and reason reach the
				// caller, and the slot stays null.
				processVersion2ErrorReport = commonMethods.FetchBitmapFromInternet(adString);
				int tempreturnval = processVersion2ErrorReport.returnval;
				if (tempreturnval == 0) {
					Bitmap bTemp = processVersion2ErrorReport.returnBitmap;
					unpackedBitmapsGlobalL3[i - BlockMenuBitmapUrlOffsetL3] = bTemp;

					// The image is stored under its URL as Base64 text of a quality-100 JPEG.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bTemp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					String set_newmenuoffers_bitmap = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
					menuoffersDB01.writemenuoffersDB_newmenuoffers(adString, set_newmenuoffers_bitmap);

					processVersion2ErrorReport.returnval = 0;
					processVersion2ErrorReport.errorReason = " ";
					processVersion2ErrorReport.returnBitmap = bTemp;
				} else {
					processVersion2ErrorReport.returnBitmap = null;
				}
			} else {
				// A cached entry is decoded from Base64 back into a bitmap without any network
				// access.
				byte[] decodedString = Base64.decode(tempret, Base64.DEFAULT);
				Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

				unpackedBitmapsGlobalL3[i - BlockMenuBitmapUrlOffsetL3] = decodedByte;
				processVersion2ErrorReport.returnval = 0;
				processVersion2ErrorReport.errorReason = " ";
				processVersion2ErrorReport.returnBitmap = decodedByte;
			}
			break;
		}
		return processVersion2ErrorReport;
	}

	/**
	 * Takes the text between the -D3Start and -D4Start markers through fillFormatString, splits it
	 * on runs of whitespace into the shared token array and checks it with checkBlock2. On success
	 * it reads the element count and allocates the bitmap slots.
	 */
	ErrorReport unpackInternetFile2(String s, int unpackType) {
		ErrorReport unpackedErrorReport;

		int indStart = s.indexOf("-D3Start");
		int indEnd = s.indexOf("-D4Start");
		String filledString;
		menuIconStatusL3 = 1;

		filledString = commonMethods.fillFormatString(s, indStart, indEnd);
		unpackedStringsGlobalL3 = filledString.split("\\s+");
		int length = unpackedStringsGlobalL3.length;

		unpackedErrorReport = commonMethods.checkBlock2(
				unpackedStringsGlobalL3, BlockLineCountOffset);
		int tempreturnval = unpackedErrorReport.returnval;
		if (tempreturnval == 0) {
			length = unpackedStringsGlobalL3.length;
			int acount = parseBlockInt(unpackedStringsGlobalL3, BlockMenuCountOffset);
			// The count must be positive and no larger than the token total; for example, token
			// "4" in a 30-token array gives four empty bitmap slots.
			if (acount <= 0 || acount > length) {
				unpackedErrorReport.returnval = 1;
				unpackedErrorReport.errorReason = "Invalid menu count";
				return unpackedErrorReport;
			}
			urlNumberGlobalL3 = acount;
			unpackedBitmapsGlobalL3 = new Bitmap[urlNumberGlobalL3];
		}
		return unpackedErrorReport;
	}

	/**
	 * Returns -1 for a null array, an index out of range or a token that is not an integer, so
	 * callers reject any negative result; "12" gives 12 and "abc" gives -1.
	 */
	private static int parseBlockInt(String[] values, int index) {
		if (values == null || index < 0 || index >= values.length) {
			return -1;
		}
		try {
			return Integer.parseInt(values[index]);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}

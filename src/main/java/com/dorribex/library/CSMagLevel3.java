package com.dorribex.library;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Third-level screen that routes one menu entry back to level 2, the control panel or an external
 * browser, then closes itself as soon as it resumes.
 */
public class CSMagLevel3 extends Activity
{

	private static final int REQUEST_CODE = 10;
	public static final String TAG = CSMagLevel3.class.getName();

	static String stringPosition = null;

	ImageView tv1;
	ImageView tv2;
	boolean useWidePort = true;
	int adNumber = 1;
	int tempIndex = 0; // holds temporary index
	int maxIndex = 0; // max index

	int tempAdCount = 0;
	int tempPosition = 0;
	int tempD2 = 0;
	int D2Temp = 0;
	int tempD3 = 0;
	int D3Temp = 0;
	String res2 = null;
	String menuWebDisplayType = null;
	String menuText = null;
	String testSwitchL3 = "off";

	// //////////////////////////////////////////
	// On create
	// //////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		commonMethods.logMonitor(TAG, "onCreate()");

		setContentView(R.layout.webviewlayout01);

		Bundle extras = getIntent().getExtras();

		if (extras != null)
		{

			// Extract Value1
			stringPosition = extras.getString("Value1");

			String menuUrlL3 = extras.getString("Value2menuUrl");

			// Value1 must be a decimal integer string; null or non-numeric text throws
			// NumberFormatException.
			tempPosition = Integer.parseInt(stringPosition);

			tempAdCount = CSMagStartLevel3.urlNumberGlobalL3;

			int DxTemp = 0;

			// Only status 1 selects the online block; anything else uses the local-server block.
			if (CSMagStart.internetConnectionStatusGlobal == 1)
			{
				// Internet is available

				int tempD2 = CSMagStartLevel3.D2BlockUrltargetOffsetL3;
				// Bound is offset + count + 1. Offset 5 and count 2 give 8, so positions 0 to 2
				// pass.
				DxTemp = CSMagStartLevel3.D2BlockUrltargetOffsetL3
						+ tempAdCount + 1;
				tempIndex = tempPosition + tempD2;

			}
			else
			{
				// Local server only
				int tempD6 = CSMagStartLevel3.D6BlockUrltargetOffsetLocalL3;
				DxTemp = CSMagStartLevel3.D6BlockUrltargetOffsetLocalL3
						+ tempAdCount + 1;
				tempIndex = tempPosition + tempD6;

			} // end of else

			// Out-of-range positions launch nothing. A negative one passes, and the array read
			// below throws.
			if (tempIndex < DxTemp)
			{
				String tempString = CSMagStartLevel3.unpackedStringsGlobalL3[tempIndex];
				// The Value2menuUrl extra, not the table entry, is what gets routed.
				tempString = menuUrlL3;

				// Read Extension from the tempString
				tempString = commonMethods.stripComment(tempString);
				// Matching below is exact and case-sensitive.
				String ext = commonMethods.GetFileExt(tempString);

				// Ring and Menu open level 2, con opens the control panel,
				// anything else goes to the browser

				if (ext.equals("Ring"))
				{
					String testName = "CSMagStartLevel2";
					int position2 = 1;

					String StrPosition = Integer.toString(position2);

					try
					{
						// If the class is missing, the exception is swallowed and nothing is
						// launched.
						Class<?> ourClass = Class
								.forName(CSMagStart.appCommonid + "."
										+ testName);

						Intent ourIntent = new Intent(CSMagLevel3.this,
								ourClass);

						// With CLEAR_TOP, an existing level 2 in the task is brought back with
						// everything above it closed, rather than stacked again.
						ourIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						ourIntent.putExtra("Value1", StrPosition);
						ourIntent.putExtra("Value2", tempString);

						startActivityForResult(ourIntent, REQUEST_CODE);

						setContentView(R.layout.main);

					}
					catch (ClassNotFoundException e)
					{

					}

				} // end of If for ring type
				else if (ext.equals("Menu"))
				{
					String testName = "CSMagStartLevel2";
					int position2 = 1;

					String StrPosition = Integer.toString(position2);

					try
					{
						Class<?> ourClass = Class
								.forName(CSMagStart.appCommonid + "."
										+ testName);

						Intent ourIntent = new Intent(CSMagLevel3.this,
								ourClass);

						ourIntent.putExtra("Value1", StrPosition);
						ourIntent.putExtra("Value2", tempString);

						startActivityForResult(ourIntent, REQUEST_CODE);

					}
					catch (ClassNotFoundException e)
					{

					}

				} // end of else If for Menu Type
				else if (ext.equals("con"))
				{
					String testName = "controlPanel";
					int position2 = 1;

					String StrPosition = Integer.toString(position2);

					try
					{

						Class<?> ourClass = Class.forName(CSMagStart.appCommonid
								+ "." + testName);

						Intent ourIntent = new Intent(CSMagLevel3.this,
								ourClass);

						ourIntent.putExtra("Value1", StrPosition);
						ourIntent.putExtra("Value2", tempString);

						startActivityForResult(ourIntent, REQUEST_CODE);
					}
					catch (ClassNotFoundException e)
					{

					}

				} // end of If for .con application
				else
				{ // This is the last one now take to browser

					setContentView(R.layout.webviewlayout01);

					D3Temp = CSMagStartLevel3.D3BlockMenuTextOffsetL3
							+ tempAdCount + 1;

					// Index pointing to the menu text
					tempD3 = CSMagStartLevel3.D3BlockMenuTextOffsetL3;
					// Offset 20 and position 2 read the menu text at index 22; this index is not
					// bounds-checked.
					tempD3 = tempD3 + tempPosition;

					menuText = CSMagStartLevel3.unpackedStringsGlobalL3[tempD3];

					menuWebDisplayType = commonMethods
							.readExtensionWithoutIntegerFullString(menuText);

					// Never true, the display type is kept as read
					if (1 == 0)
					{
						menuWebDisplayType = "notabrow";
					}

					showWebPageAndroidBrowserL3(tempString, menuWebDisplayType);

					// Cleared again in onResume, which runs right after onCreate.
					CSMagStart.externalBrowserFlagGlobalL3 = 1;

				}// End of one if for Menu

			} // End of internal if for Menu

		} // Umbrella if

	}// ENd of OnCreate method

	// //////////////////////////////////////////
	// OnStart event
	// //////////////////////////////////////////
	@Override
	protected void onStart()
	{
		super.onStart();
		commonMethods.logMonitor(TAG, "onStart()");
	}

	// //////////////////////////////////////////
	// onRestart event
	// //////////////////////////////////////////
	@Override
	protected void onRestart()
	{
		super.onRestart();
		commonMethods.logMonitor(TAG, "onReStart()");
	}

	// //////////////////////////////////////////
	// onPause event
	// //////////////////////////////////////////
	@Override
	protected void onPause()
	{
		super.onPause();
		commonMethods.logMonitor(TAG, "onPause()");
	}

	// ////////////////////////////////////////
	// onStop event
	// //////////////////////////////////////////
	@Override
	protected void onStop()
	{
		super.onStop();
		commonMethods.logMonitor(TAG, "onStop()");
	}

	// ////////////////////////////////////////
	// onDestroy event
	// //////////////////////////////////////////
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		commonMethods.logMonitor(TAG, "onDestroy()");
	}

	// ////////////////////////////////////////
	// On click
	// //////////////////////////////////////////
	public void onClick(View v)
	{
		commonMethods.logMonitor(TAG, "onClick()");
	}

	// ////////////////////////////////////////
	// OnReSume event
	// /////////////////////////////////////////
	@Override
	public void onResume()
	{
		super.onResume();

		// Finishes on the first resume; the code after finish() still runs.
		finish();

		// turn off the external browser flag
		CSMagStart.externalBrowserFlagGlobalL3 = 0;

		commonMethods.logMonitor(TAG, "onResume()");

	}

	// //////////////////////////////////////////////////////////////////
	// Finish Method
	// //////////////////////////////////////////////////////////////////

	@Override
	public void finish()
	{

		// Prepare data intent
		Intent data = new Intent();

		// Activity finished ok, return the data
		setResult(RESULT_OK, data);
		// Callers always see RESULT_OK with an empty intent.
		super.finish();

		commonMethods.logMonitor(TAG, "finish()");
	}

	// //////////////////////////////////////////////////////////////////
	// On Activity Result Method
	// ////////////////////////////////////////////////////////////////
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		commonMethods.logMonitor(TAG, "onActivityResult()");
		// check if the request code is same as what is passed

		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE)
		{

			if (data.hasExtra("returnKey1"))
			{
				testSwitchL3 = data.getExtras().getString("returnKey1");
			}

		}

		// Closes on any result so the level chain unwinds.
		finish();

		commonMethods.logMonitor(TAG, "onActivityResult()");

	}

	// ////////////////////////////////////////////
	// showWebPageAndroidBrowser Event
	// ///////////////////////////////////////////
	void showWebPageAndroidBrowserL3(String tempString,
			String menuWebDisplayType)
	{

		boolean isIntentSafe = false;

		Intent i;
		i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(tempString));
		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(i,
				0);
		// Launch only if some activity can handle the URL; otherwise nothing opens.
		isIntentSafe = activities.size() > 0;

		if (isIntentSafe)
		{
			// Intent is Safe
			startActivity(i);
		}

	}// end of url Display event
}

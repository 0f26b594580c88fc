/*
 * Builds the list screen for the third menu level from the string and bitmap arrays held
 * statically in CSMagStartLevel3. onCreate walks urlNumberGlobalL3 entries and reads each entry's
 * url, text, icon and element type from blocks at fixed offsets. It fills the static LO3 list
 * behind an OfferAdapterL3. A click is handled only when CSMagStart.InternetConnectionFlag is 1:
 * it starts the CSMagLevel3 activity, loaded by reflection, and passes it the position and that
 * row's url. The remaining lifecycle overrides only call through and log.
 */
package com.dorribex.library;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class CSMagMenuLevel3 extends ListActivity {

	public static final String TAG = CSMagMenuLevel3.class.getName();

	/**
	 * Static, so the list is shared by every instance of this activity and outlives any one of
	 * them; onCreate clears it before refilling, so entries are not duplicated across launches.
	 */
	private static ArrayList<LatestOffer> LO3 = new ArrayList<LatestOffer>();

	String menuTextL3 = "This is Menu Text";
	String iconTextL3 = "This is Icon Text";
	String D5MenuElementTypeL3 = "This is D5MenuElementType Text";
	String testSwitch = "off";
	String res2 = null;
	int menuIconL3 = 0;

	int menuStyleNumL3 = 0;
	int menuLayoutL3 = 0;

	String menuWebDisplayTypeL3 = null;
	String menuUrlL3 = null;

	private static final int REQUEST_CODE = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		commonMethods.logMonitor(TAG, "onCreate()");

		commonMethods commonMethodsObject = new commonMethods();

		CSMagStartLevel3.FirstTimeThroughGlobalL3 = 0;
		LO3.clear();

		// Entry i of each block sits at that block's offset plus i; for example, with
		// D3BlockMenuTextOffsetL3 = 20, entry 2's text is unpackedStringsGlobalL3[22]. If
		// urlNumberGlobalL3 is 0 the list stays empty.
		for (int i = 0; i < CSMagStartLevel3.urlNumberGlobalL3; i++) {

			int D2plusi = CSMagStartLevel3.D2BlockUrltargetOffsetL3 + i;
			menuUrlL3 = CSMagStartLevel3.unpackedStringsGlobalL3[D2plusi];

			int D3plusi = CSMagStartLevel3.D3BlockMenuTextOffsetL3 + i;
			menuTextL3 = CSMagStartLevel3.unpackedStringsGlobalL3[D3plusi];
			menuTextL3 = commonMethods.stripComment(menuTextL3);

			int D4plusi = CSMagStartLevel3.D4BlockMenuIconOffsetL3 + i;

			// When menuIconStatusL3 is 0 no icon string is read at all and every row gets icon id
			// 0.
			if (CSMagStartLevel3.menuIconStatusL3 != 0) {
				iconTextL3 = CSMagStartLevel3.unpackedStringsGlobalL3[D4plusi];
				iconTextL3 = commonMethods.stripComment(iconTextL3);
				menuIconL3 = commonMethods.readMenuIconArray(iconTextL3,
						CSMagStart.iconMenuAppGlobal);
			} else {
				menuIconL3 = 0;

			}

			// The element-type block is read one slot further than the other blocks: with an
			// offset of 30, entry 0 reads index 31.
			int D5plusi = CSMagStartLevel3.D5MenuTypeIndicatorOffsetL3 + i + 1;
			D5MenuElementTypeL3 = CSMagStartLevel3.unpackedStringsGlobalL3[D5plusi];
			D5MenuElementTypeL3 = commonMethods
					.stripComment(D5MenuElementTypeL3);

			// Three helpers split the raw menu text into the shown label, a style number and a web
			// display type; the style number is then mapped to the layout resource stored with the
			// row.
			String menuTextReturn = commonMethods.stripExtensionFullString(menuTextL3);
			menuStyleNumL3 = commonMethods.readIntegerFromExtensionFullString(menuTextL3);
			menuWebDisplayTypeL3 = commonMethods.readExtensionWithoutIntegerFullString(menuTextL3);
			menuLayoutL3 = commonMethodsObject.selectMenuStylePerMenu(menuStyleNumL3);

			LO3.add(new LatestOffer(R.string.specialOffers, menuIconL3, i,
					CSMagStartLevel3.unpackedBitmapsGlobalL3[i], menuTextReturn, menuStyleNumL3,
					menuLayoutL3, D5MenuElementTypeL3, menuWebDisplayTypeL3, menuUrlL3));
		}

		setContentView(R.layout.main);

		// The constructor gets the layout of the last entry, or 0 if there were none, but getView
		// inflates each row from its own LatestOffer.menuLayout.
		ListAdapter tempListAdapter = new OfferAdapterL3(menuLayoutL3, LO3);
		setListAdapter(tempListAdapter);

	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {

		// Clicks are dropped unless the flag is exactly 1.
		if (CSMagStart.InternetConnectionFlag == 1) {
			super.onListItemClick(list, view, position, id);

			String testName = "CSMagLevel3";
			String StrPosition = Integer.toString(position);

			Class<?> clazz;
			try {
				// The class name is appCommonid plus ".CSMagLevel3"; if it cannot be loaded, the
				// catch below drops the click.
				clazz = Class.forName(CSMagStart.appCommonid + "." + testName);

				Intent intent = new Intent(this, clazz);
				// Pass the clicked position and its menu url to the detail
				// activity.
				intent.putExtra("Value1", StrPosition);

				LatestOffer tempLO3 = LO3.get(position);

				String tempMenuUrl = tempLO3.menuUrl;
				intent.putExtra("Value2menuUrl", tempMenuUrl);

				// The url is read again straight from the D2 block so that its file extension can
				// be tested.
				int tempD2 = CSMagStartLevel3.D2BlockUrltargetOffsetL3;
				int tempIndex = tempD2 + position;

				String tempString = CSMagStartLevel3.unpackedStringsGlobalL3[tempIndex];

				// For a "Ring" extension this activity finishes itself, and the intent carries
				// FLAG_ACTIVITY_CLEAR_TOP.
				if (commonMethods.GetFileExt(tempString).equals("Ring")) {
					finish();
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				startActivityForResult(intent, REQUEST_CODE);

			} catch (ClassNotFoundException e) {
				// target activity not available; ignore the click
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		commonMethods.logMonitor(TAG, "onActivityResult()");

		// Only an OK result for the request started by a click updates testSwitch.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
			if (data.hasExtra("returnKey1")) {
				testSwitch = data.getExtras().getString("returnKey1");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		commonMethods.logMonitor(TAG, "onResume()");
	}

	@Override
	public void finish() {
		super.finish();
		commonMethods.logMonitor(TAG, "finish()");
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

	/**
	 * Adapter over LO3 that reports a single view type; getView inflates a new view for every call
	 * and does not reuse convertView.
	 */
	class OfferAdapterL3 extends ArrayAdapter<LatestOffer> {

		OfferAdapterL3(int rowLocal, ArrayList<LatestOffer> ALLocal) {
			super(CSMagMenuLevel3.this, rowLocal, ALLocal);

		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LatestOffer tempbargainL3 = getItem(position);
			int tempLayout = tempbargainL3.menuLayout;

			View view = getLayoutInflater().inflate(tempLayout, null);
			OfferWrapper wrapper = new OfferWrapper(view);
			view.setTag(wrapper);

			int MenuOptionFlag;

			if (tempbargainL3.menuElementType.equals("bitmap")) {
				MenuOptionFlag = 1;
			} else if (tempbargainL3.menuElementType.equals("text")) {
				MenuOptionFlag = 2;
			} else if (tempbargainL3.menuElementType.equals("textServerIcon")) {
				MenuOptionFlag = 3;
			} else if (tempbargainL3.menuElementType.equals("textNoIcon")) {
				MenuOptionFlag = 4;
			}

			else {
				MenuOptionFlag = 2; // ** set to text as default so always get
									// something if there is an error.
			}

			// Fills the inflated row from the entry according to the flag and also passes the
			// shared level-3 style override list.
			wrapper.populateFromWithFlagStyleL2(tempbargainL3, MenuOptionFlag,
					CSMagStartLevel3.CSmagStartStyleOverRideL3);

			return view;

		}

	}

}

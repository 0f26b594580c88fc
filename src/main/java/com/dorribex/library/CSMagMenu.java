/*
 * Builds a list screen of menu rows from configuration lines and bitmaps held in static fields of
 * CSMagStart, and opens a detail activity when a row is tapped. onCreate reads the menu text,
 * optional icon name and element type for each of urlNumberGlobalL1 entries, turns them into
 * LatestOffer entries in the static list LO, and hands LO to the inner adapter. The adapter
 * inflates each row's own layout and maps its element type string to a flag for OfferWrapper. A
 * tap starts CSMag with the row position, and a returned result can update testSwitch.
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
import android.widget.Toast;

import java.util.ArrayList;

public class CSMagMenu extends ListActivity {
	
public static final String TAG = CSMagMenu.class.getName();

/**
 * Static, so the list outlives this activity instance; onCreate clears it before refilling so that
 * recreating the screen does not duplicate rows.
 */
public static ArrayList <LatestOffer> LO = new ArrayList<LatestOffer>();

String menuTextL1 = "This is Menu Text";
String iconTextL1 = "This is Icon Text";
String D5MenuElementTypeL1 = "This is D5MenuElementType Text";
String testSwitch = "off";
String res2 = null;
int menuIconL1 = 0;

int menuStyleNumL1 = 0;
int menuLayoutL1 = 0;

String menuWebDisplayTypeL1 = null;

    private static final int REQUEST_CODE = 10;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    commonMethods.logMonitor(TAG, "onCreate()");
    
    
    
    commonMethods commonMethodsObject = new commonMethods();
    
    // Resets first-time and browser flags held by other screens to 0 before this menu is built.
    CSMagStartLevel2.FirstTimeThroughGlobalL2 = 0;
    CSMagStart.externalBrowserFlagGlobal = 0;
    CSMagStart.FirstTimeThroughGlobal = 0;
    LO.clear();
    
    for (int i = 0; i < CSMagStart.urlNumberGlobalL1; i++) {
	int D3plusi = CSMagStart.D3BlockMenuTextOffsetL1 + i;
	menuTextL1 = CSMagStart.CSmagStartLO.get(D3plusi);
	menuTextL1 = commonMethods.stripComment(menuTextL1);
	
	int D4plusi = CSMagStart.D4BlockMenuIconOffsetL1 + i;
	
	// Icon lines are read only when icon status is non-zero; otherwise every row gets icon 0.
	if (CSMagStart.menuIconStatusL1 != 0) {
	    iconTextL1 = CSMagStart.CSmagStartLO.get(D4plusi);
	    iconTextL1 = commonMethods.stripComment(iconTextL1);
	    menuIconL1 = commonMethods.readMenuIconArray(iconTextL1, CSMagStart.iconMenuAppGlobal);
	}
	else {
	    menuIconL1 = 0;
	    
	}
	
	// Unlike the text and icon lookups, the type lookup adds 1, so row 0 reads the line just after
	// the D5 offset.
	int D5plusi = CSMagStart.D5MenuTypeIndicatorOffsetL1 + i + 1;
	D5MenuElementTypeL1 = CSMagStart.CSmagStartLO.get(D5plusi);
	D5MenuElementTypeL1 = commonMethods.stripComment(D5MenuElementTypeL1);
	
	// The same raw menu text yields three values: the display text without its extension, the
	// style number from the extension, and the extension text without that number.
	String menuTextReturn = commonMethods.stripExtensionFullString(menuTextL1);
	menuStyleNumL1 = commonMethods.readIntegerFromExtensionFullString(menuTextL1);
	menuWebDisplayTypeL1 = commonMethods.readExtensionWithoutIntegerFullString(menuTextL1);
	
	
	// The layout is chosen per row from its style number and stored in that row's LatestOffer.
	menuLayoutL1 = commonMethodsObject.selectMenuStylePerMenu(menuStyleNumL1);
	
	// The bitmap list must hold at least urlNumberGlobalL1 entries, because row i takes bitmap i.
	LO.add(new LatestOffer(R.string.specialOffers, menuIconL1,
		i, CSMagStart.CSmagStartLOBitmap.get(i), menuTextReturn,menuStyleNumL1,menuLayoutL1, D5MenuElementTypeL1,menuWebDisplayTypeL1,null));
    }
	setContentView(CSMagStart.chooseContentViewInt(CSMagStart.contentViewIndicator));
	
	CSMagStart.layoutL1Global=0;
    
    
    // The constructor gets the last row's layout, or 0 if there were no rows, but getView inflates
    // each row's own layout instead.
    ListAdapter tempListAdapter = new OfferAdapterL1(menuLayoutL1,LO); 
    setListAdapter(tempListAdapter);
    

	if (CSMagStart.deviceInfoSwitchGlobal == 1) {
		if (CSMagStart.dpiGlobal != 0) {
				int dpiTemp = CSMagStart.dpiGlobal;
				int widthTemp = CSMagStart.displayWidthGlobal;
				int heightTemp = CSMagStart.displayHeightGlobal;
				float densityTemp = CSMagStart.density2Global;
				float xdpiTemp = CSMagStart.xdpi2Global;
				float ydpiTemp = CSMagStart.ydpi2Global;
				String strDPI = Integer.toString(dpiTemp);
				int tempDensityOpi2 = CSMagStart.tempDensityOpi2Global;
				String strDPIToast = "DPI = " + strDPI + ", Width = " + widthTemp + ", Height = " + heightTemp
						+ ", Density = " + densityTemp + ", xdpi = " + xdpiTemp + ", ydpi = " + ydpiTemp +", icon size = "+ tempDensityOpi2;
				// The same long toast is queued five times, so the device details stay on screen
				// for five toast durations.
				for(int i=0;i<5;i++) {
					Toast.makeText(this, strDPIToast, Toast.LENGTH_LONG).show();					
				}
		}
	}

	
}

@Override
protected void onListItemClick(ListView list, View view, int position, long id) {
    
commonMethods.logMonitor(TAG, "onListItemClick()");

// Without a connection flag of 1 the tap is ignored entirely, including the superclass handler.
if (CSMagStart.InternetConnectionFlag == 1) {
    super.onListItemClick(list, view, position, id);

    String testName = "CSMag";
String StrPosition = Integer.toString(position);

	Class<?> clazz;
	try {
		// The target class name is the app's package id plus ".CSMag", so the app must declare an
		// activity with that name.
		clazz = Class.forName(CSMagStart.appCommonid +"." + testName);

			Intent intent = new Intent(this, clazz);
			// Pass the clicked position to the detail activity.
			intent.putExtra("Value1",StrPosition);
			startActivityForResult(intent, REQUEST_CODE);
	} catch (ClassNotFoundException e) {
		// target activity not available; ignore the click
	}
	
	
	
	
	}
}
@Override
public void onResume()  {
    super.onResume();
    commonMethods.logMonitor(TAG, "onResume()");
}

@Override
public void finish() {
    super.finish();
    commonMethods.logMonitor(TAG, "finish()");
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    commonMethods.logMonitor(TAG, "onActivityResult()");
    
	    // Only results from the request started on a click are read; other request codes and
	    // cancelled results leave testSwitch unchanged.
	    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
		    if (data.hasExtra("returnKey1")) {
		    	testSwitch = data.getExtras().getString("returnKey1");
		    }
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


class OfferAdapterL1 extends ArrayAdapter<LatestOffer> {


OfferAdapterL1(int rowLocal, ArrayList<LatestOffer> ALLocal){
super(CSMagMenu.this,rowLocal,ALLocal);

 }

@Override
public int getItemViewType(int position) {
    // There is one view type, and getView ignores convertView, so every row is inflated fresh with
    // its own layout.
    return 0;
}

@Override
public int getViewTypeCount() {
    return 1;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {

LatestOffer tempbargain = getItem(position);
int tempLayout = tempbargain.menuLayout;

View view = getLayoutInflater().inflate(tempLayout, null);
OfferWrapper wrapper = new OfferWrapper(view);
view.setTag(wrapper);

int MenuOptionFlag;

// The element type string picks a flag from 1 to 7; for example, "textNews" gives 5, and any
// unknown string falls back to 2.
if (tempbargain.menuElementType.equals("bitmap")) {
	MenuOptionFlag = 1;
}
else if (tempbargain.menuElementType.equals("text")) {
	MenuOptionFlag = 2;
}
else if (tempbargain.menuElementType.equals("textServerIcon")) {
	MenuOptionFlag = 3;
}
else if (tempbargain.menuElementType.equals("textNoIcon")) {
	MenuOptionFlag = 4;
}
else if (tempbargain.menuElementType.equals("textNews")) {
	MenuOptionFlag = 5;
}
else if (tempbargain.menuElementType.equals("textServerIconNews")) {
	MenuOptionFlag = 6;
}
else if (tempbargain.menuElementType.equals("textNoIconNews")) {
	MenuOptionFlag = 7;
}
else {
	MenuOptionFlag = 2; //** set to text as default so always get something if there is an error.
}

wrapper.populateFromWithFlagStyle(tempbargain, MenuOptionFlag);


return view;


	}


	}


}

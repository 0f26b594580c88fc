/*
 * Binds one menu row's child views to a LatestOffer. A wrapper is built around an inflated row
 * view, and its getters look up child views by id on first use and cache them.
 * populateFromWithFlagStyle and its L2 variant choose what to show from MenuOptionFlag: a
 * full-width picture, a label with a resource icon, a label with a square bitmap, or a label
 * alone. Several styles take the label text from a pending push in CSMagStart. The first label
 * lookup also styles that label from a StyleOverRide list: the global CSMagStart list for level
 * one, or a list the caller passes for level two. Styles 3 and 6 also write the screen metrics
 * into static fields of CSMagStart.
 */
package com.dorribex.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class OfferWrapper {
	/**
	 * Cached label view, shared by getName and getNameL2. Whichever of them first finds it fixes
	 * both the child view and the override list used, and later calls return it unchanged whatever
	 * style number they pass.
	 */
	private TextView name = null;
	/**
	 * getFlag and getView cache into these two fields separately, although both look up the same
	 * R.id.flag child.
	 */
	private ImageView flag = null;
	private ImageView flagView = null;
	/**
	 * Row the children are searched in. It is set once by the constructor and every lookup
	 * dereferences it, so it must not be null.
	 */
	private View rowView = null;

	OfferWrapper(View rowView) {this.rowView = rowView;}

	/**
	 * Lazily finds the picture view used by style 1 and returns null if the row has no R.id.flag
	 * child. Style 1 does not check for null.
	 */
	ImageView getView() {
		if (flagView == null) {
			flagView = (ImageView) rowView.findViewById(R.id.flag);
		}
		return flagView; 
	}

	/**
	 * Maps style numbers 1 to 18 to the matching menurownameid child, then styles it from the
	 * global override list. Any other number, such as 0 or 19, falls back to menurownameid01 and
	 * is not styled. Only a call that finds name still null does any work.
	 */
	TextView getName(int MenuStyleIndicator) {
		boolean defaultFlag = false;
		if (name == null) {

			switch (MenuStyleIndicator) {
			case 1:
				name = (TextView) rowView.findViewById(R.id.menurownameid01);
				break;
			case 2:
				name = (TextView) rowView.findViewById(R.id.menurownameid02);
				break;
			case 3:
				name = (TextView) rowView.findViewById(R.id.menurownameid03);
				break;
			case 4:
				name = (TextView) rowView.findViewById(R.id.menurownameid04);
				break;
			case 5:
				name = (TextView) rowView.findViewById(R.id.menurownameid05);
				break;
			case 6:
				name = (TextView) rowView.findViewById(R.id.menurownameid06);
				break;
			case 7:
				name = (TextView) rowView.findViewById(R.id.menurownameid07);
				break;
			case 8:
				name = (TextView) rowView.findViewById(R.id.menurownameid08);
				break;
			case 9:
				name = (TextView) rowView.findViewById(R.id.menurownameid09);
				break;
			case 10:
				name = (TextView) rowView.findViewById(R.id.menurownameid10);
				break;
			case 11:
				name = (TextView) rowView.findViewById(R.id.menurownameid11);
				break;
			case 12:
				name = (TextView) rowView.findViewById(R.id.menurownameid12);
				break;
			case 13:
				name = (TextView) rowView.findViewById(R.id.menurownameid13);
				break;
			case 14:
				name = (TextView) rowView.findViewById(R.id.menurownameid14);
				break;
			case 15:
				name = (TextView) rowView.findViewById(R.id.menurownameid15);
				break;
			case 16:
				name = (TextView) rowView.findViewById(R.id.menurownameid16);
				break;
			case 17:
				name = (TextView) rowView.findViewById(R.id.menurownameid17);
				break;
			case 18:
				name = (TextView) rowView.findViewById(R.id.menurownameid18);
				break;

			default:
				defaultFlag = true;
				// The fallback child is never styled, so an out-of-range style keeps the layout's
				// own look.
				name = (TextView) rowView.findViewById(R.id.menurownameid01);
			break;		
			}  //end of switch statement
			// Styling runs only on the call that found the view, so it happens once per wrapper
			// and not on every bind. If findViewById returned null, name stays null and the next
			// call searches again.
			if (defaultFlag == false) {
				styleOverRideFunction(MenuStyleIndicator, name);
			} 
		}               //end if
		return name;
	}
	
	/*****************************  get level 2 text data **********************************************/
	TextView getNameL2(int MenuStyleIndicator, ArrayList <StyleOverRide> CSmagStartStyleOverRideL2) {
		// Same lookup as getName, but override entries come from the list argument instead of the
		// global list. Because the name cache is shared, the list is ignored once this wrapper's
		// label is resolved.
		boolean defaultFlag = false;
		if (name == null) {

			switch (MenuStyleIndicator) {
			case 1:
				name = (TextView) rowView.findViewById(R.id.menurownameid01);
				break;
			case 2:
				name = (TextView) rowView.findViewById(R.id.menurownameid02);
				break;
			case 3:
				name = (TextView) rowView.findViewById(R.id.menurownameid03);
				break;
			case 4:
				name = (TextView) rowView.findViewById(R.id.menurownameid04);
				break;
			case 5:
				name = (TextView) rowView.findViewById(R.id.menurownameid05);
				break;
			case 6:
				name = (TextView) rowView.findViewById(R.id.menurownameid06);
				break;
			case 7:
				name = (TextView) rowView.findViewById(R.id.menurownameid07);
				break;
			case 8:
				name = (TextView) rowView.findViewById(R.id.menurownameid08);
				break;
			case 9:
				name = (TextView) rowView.findViewById(R.id.menurownameid09);
				break;
			case 10:
				name = (TextView) rowView.findViewById(R.id.menurownameid10);
				break;
			case 11:
				name = (TextView) rowView.findViewById(R.id.menurownameid11);
				break;
			case 12:
				name = (TextView) rowView.findViewById(R.id.menurownameid12);
				break;
			case 13:
				name = (TextView) rowView.findViewById(R.id.menurownameid13);
				break;
			case 14:
				name = (TextView) rowView.findViewById(R.id.menurownameid14);
				break;
			case 15:
				name = (TextView) rowView.findViewById(R.id.menurownameid15);
				break;
			case 16:
				name = (TextView) rowView.findViewById(R.id.menurownameid16);
				break;
			case 17:
				name = (TextView) rowView.findViewById(R.id.menurownameid17);
				break;
			case 18:
				name = (TextView) rowView.findViewById(R.id.menurownameid18);
				break;

			default:
				defaultFlag = true;
				name = (TextView) rowView.findViewById(R.id.menurownameid01);
			break;		
			}  //end of switch statement
			if (defaultFlag == false) {
				styleOverRideFunctionL2(MenuStyleIndicator, name, CSmagStartStyleOverRideL2);
			} 
		}               //end if
		return name;
	}

	/**
	 * Applies the first entry of CSMagStart.CSmagStartStyleOverRide whose numeric id equals
	 * MenuStyleIndicator: text colour, text size, background, padding and typeface. It returns
	 * name itself. A null name, an empty list or no match leaves the view unchanged.
	 */
	TextView styleOverRideFunction(int MenuStyleIndicator, TextView name){
		
	    int foundStatus = 0;
	    // These placeholders are read only when foundStatus is 1, and by then the matching entry
	    // has overwritten every one of them.
	    String StyleOverRideTextColorTemp = " ";
	    String StyleOverRideTextSizeTemp = " ";
	    String StyleOverRideBackgroundColorTemp= " ";
	    String StyleOverRideFontTemp= " ";
	    String StyleOverRideTypeFaceTemp= " ";
	    String StyleOverRidePaddingLeftTemp= " ";
	    String StyleOverRidePaddingTopTemp= " ";
	    String StyleOverRidePaddingRightTemp= " ";
	    String StyleOverRidePaddingBottomTemp= " ";
		
		// The size is read before the null check, so the global list itself must not be null.
		int listArrayLength = CSMagStart.CSmagStartStyleOverRide.size();
		if (name != null) {
			for(int x=0;x<listArrayLength;x++) {
				StyleOverRide StyleOverRideTemp = CSMagStart.CSmagStartStyleOverRide.get(x);
				// Ids are stored as strings and parsed one entry at a time. A non-numeric id
				// throws NumberFormatException out of this method before any later entry is
				// checked.
				int tempElementCountInt = Integer.parseInt(StyleOverRideTemp.StyleOverRideId);
				if (tempElementCountInt == MenuStyleIndicator) {
					StyleOverRideTextColorTemp = StyleOverRideTemp.StyleOverRideTextColor;
					StyleOverRideTextSizeTemp  = StyleOverRideTemp.StyleOverRideTextSize;
					StyleOverRideBackgroundColorTemp = StyleOverRideTemp.StyleOverRideBackgroundColor;
			        StyleOverRideFontTemp=StyleOverRideTemp.StyleOverRideFont;
			        StyleOverRideTypeFaceTemp=StyleOverRideTemp.StyleOverRideTypeFace;
			        StyleOverRidePaddingLeftTemp=StyleOverRideTemp.StyleOverRidePaddingLeft;
			        StyleOverRidePaddingTopTemp=StyleOverRideTemp.StyleOverRidePaddingTop;
			        StyleOverRidePaddingRightTemp=StyleOverRideTemp.StyleOverRidePaddingRight;
			        StyleOverRidePaddingBottomTemp=StyleOverRideTemp.StyleOverRidePaddingBottom;
			        
					foundStatus = 1;
					// Setting x to the size ends the loop after the first match. The next
					// increment moves x past the bound, so foundStatus is not reset again. With
					// ids 3, 5, 5 and indicator 5, the entry at index 1 is applied.
					x = listArrayLength;
				}
				else {
					// This reset is only reached before a match, because a match ends the loop.
					// After the loop, foundStatus is 1 exactly when some entry matched.
					foundStatus = 0;
				}
			}    //end of for loop
			if (foundStatus == 1) {
				// Colours must be in a form Color.parseColor accepts, such as #RRGGBB or
				// #AARRGGBB; anything else throws IllegalArgumentException.
				int textColorInt = Color.parseColor(StyleOverRideTextColorTemp);
				name.setTextColor(textColorInt);
				int textSizeInt = Integer.parseInt(StyleOverRideTextSizeTemp);
				// setTextSize treats the number as scaled pixels (sp), so a stored "14" gives 14sp
				// text.
				name.setTextSize(textSizeInt);
				// If the background colour fails to parse, the text colour and size set just above
				// stay applied, but padding and typeface are not.
				int backColorInt = Color.parseColor(StyleOverRideBackgroundColorTemp);
				name.setBackgroundColor(backColorInt);
				
				String typeFaceTypeFace = StyleOverRideTypeFaceTemp;
				String typeFacefamilyName = StyleOverRideFontTemp;
	    	    // Padding strings must be integers. They reach setPadding as raw pixels with no
	    	    // density scaling.
	    	    int textPaddingLeftTemp = Integer.parseInt(StyleOverRidePaddingLeftTemp);
	    	    int textPaddingTopTemp = Integer.parseInt(StyleOverRidePaddingTopTemp);
	    	    int textPaddingRightTemp = Integer.parseInt(StyleOverRidePaddingRightTemp);  
	    	    int textPaddingBottomTemp = Integer.parseInt(StyleOverRidePaddingBottomTemp);
	    	    name.setPadding(textPaddingLeftTemp, textPaddingTopTemp, textPaddingRightTemp, textPaddingBottomTemp);
				
				// The typeface string is compared exactly and case-sensitively. Anything other
				// than BOLD, ITALIC or BOLD_ITALIC, including "bold", gives the normal style. The
				// font string is passed to Typeface.create as the family name.
				if (typeFaceTypeFace.equals("BOLD")) {
					name.setTypeface(Typeface.create(typeFacefamilyName, Typeface.BOLD));
				}
				else if (typeFaceTypeFace.equals("ITALIC")){
					name.setTypeface(Typeface.create(typeFacefamilyName, Typeface.ITALIC)); 
				}
					else if (typeFaceTypeFace.equals("BOLD_ITALIC")){
					name.setTypeface(Typeface.create(typeFacefamilyName, Typeface.BOLD_ITALIC)); 
				}
				else {
					name.setTypeface(Typeface.create(typeFacefamilyName, Typeface.NORMAL)); 
				}

				} //end if foundStatus
		}         // end style Override check
	return name;	
	} //******** end of function ***************  

	/**
	 * Matching and styling are the same as in styleOverRideFunction. The only difference is that
	 * entries come from the list argument, which must not be null because its size is read first.
	 */
	TextView styleOverRideFunctionL2(int MenuStyleIndicator, TextView name, ArrayList <StyleOverRide> CSmagStartStyleOverRideL2){
		
	    int foundStatus = 0;
	    String StyleOverRideTextColorTemp = " ";
	    String StyleOverRideTextSizeTemp = " ";
	    String StyleOverRideBackgroundColorTemp= " ";
	    String StyleOverRideFontTemp= " ";
	    String StyleOverRideTypeFaceTemp= " ";
	    String StyleOverRidePaddingLeftTemp= " ";
	    String StyleOverRidePaddingTopTemp= " ";
	    String StyleOverRidePaddingRightTemp= " ";
	    String StyleOverRidePaddingBottomTemp= " ";
		
		int listArrayLength = CSmagStartStyleOverRideL2.size();
		if (name != null) {
			for(int x=0;x<listArrayLength;x++) {
				StyleOverRide StyleOverRideTemp = CSmagStartStyleOverRideL2.get(x);
				// As at level one, a non-numeric id in the level-two list throws
				// NumberFormatException.
				int tempElementCountInt = Integer.parseInt(StyleOverRideTemp.StyleOverRideId);
				if (tempElementCountInt == MenuStyleIndicator) {
					StyleOverRideTextColorTemp = StyleOverRideTemp.StyleOverRideTextColor;
					StyleOverRideTextSizeTemp  = StyleOverRideTemp.StyleOverRideTextSize;
					StyleOverRideBackgroundColorTemp = StyleOverRideTemp.StyleOverRideBackgroundColor;
			        StyleOverRideFontTemp=StyleOverRideTemp.StyleOverRideFont;
			        StyleOverRideTypeFaceTemp=StyleOverRideTemp.StyleOverRideTypeFace;
			        StyleOverRidePaddingLeftTemp=StyleOverRideTemp.StyleOverRidePaddingLeft;
			        StyleOverRidePaddingTopTemp=StyleOverRideTemp.StyleOverRidePaddingTop;
			        StyleOverRidePaddingRightTemp=StyleOverRideTemp.StyleOverRidePaddingRight;
			        StyleOverRidePaddingBottomTemp=StyleOverRideTemp.StyleOverRidePaddingBottom;
			        
					foundStatus = 1;
					// The first matching entry wins; later entries with the same id are never
					// read.
					x = listArrayLength;
				}
				else {
					foundStatus = 0;
				}
			}    //end of for loop
			if (foundStatus == 1) {
				int textColorInt = Color.parseColor(StyleOverRideTextColorTemp);
				name.setTextColor(textColorInt);
				int textSizeInt = Integer.parseInt(StyleOverRideTextSizeTemp);
				// The size is again applied in sp, and the padding below in raw pixels.
				name.setTextSize(textSizeInt);
				int backColorInt = Color.parseColor(StyleOverRideBackgroundColorTemp);
				name.setBackgroundColor(backColorInt);
				
				String typeFaceTypeFace = StyleOverRideTypeFaceTemp;
				String typeFacefamilyName = StyleOverRideFontTemp;
	    	    int textPaddingLeftTemp = Integer.parseInt(StyleOverRidePaddingLeftTemp);
	    	    int textPaddingTopTemp = Integer.parseInt(StyleOverRidePaddingTopTemp);
	    	    int textPaddingRightTemp = Integer.parseInt(StyleOverRidePaddingRightTemp);  
	    	    int textPaddingBottomTemp = Integer.parseInt(StyleOverRidePaddingBottomTemp);
	    	    name.setPadding(textPaddingLeftTemp, textPaddingTopTemp, textPaddingRightTemp, textPaddingBottomTemp);
				
				if (typeFaceTypeFace.equals("BOLD")) {
					name.setTypeface(Typeface.create(typeFacefamilyName, Typeface.BOLD));
				}
				else if (typeFaceTypeFace.equals("ITALIC")){
					name.setTypeface(Typeface.create(typeFacefamilyName, Typeface.ITALIC)); 
				}
					else if (typeFaceTypeFace.equals("BOLD_ITALIC")){
					name.setTypeface(Typeface.create(typeFacefamilyName, Typeface.BOLD_ITALIC)); 
				}
				else {
					name.setTypeface(Typeface.create(typeFacefamilyName, Typeface.NORMAL)); 
				}

				} //end if foundStatus
		}         // end style Override check
	return name;	
	} //******** end of function ***************

	/**
	 * Lazily finds the icon used by styles 2 to 7. Its cache is separate from getView's, so each
	 * getter does its own lookup of the same id.
	 */
	ImageView getFlag() {
		if (flag == null) {
			flag = (ImageView) rowView.findViewById(R.id.flag);
		}
		return flag; 
	}

	/**
	 * Fills the row for one offer according to MenuOptionFlag 1 to 7; any other value leaves the
	 * row untouched. Styles 2 to 7 do nothing if the label view cannot be found.
	 */
	void populateFromWithFlagStyle(LatestOffer bargain, int MenuOptionFlag) {

		if (MenuOptionFlag == 1) {
			ImageView flagView = getView();
			// The resource icon is set first and then replaced by the offer bitmap below, so only
			// the bitmap stays visible.
			flagView.setImageResource(bargain.flag);
			Bitmap b = bargain.offer;

			// The cast requires the image's parent to be a LinearLayout; any other parent makes it
			// throw ClassCastException.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flagView.getLayoutParams();

			Display display = ((WindowManager) rowView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;

			// Only the width changes, to the full screen width in pixels, for example 1080 on a
			// 1080x1920 screen. The height keeps the layout's value.
			params.width = width;
			flagView.setLayoutParams(params);

			// The drawable gets the view's resources so the bitmap is given the display density
			// when drawn.
			BitmapDrawable xBitmapDrawable = new BitmapDrawable(flagView.getResources(), b);
			flagView.setImageDrawable(xBitmapDrawable);
		}
/* ************************************   Menu Style 2   *****************************************************/
		else if (MenuOptionFlag == 2) {
			// Style 2 shows the offer's menu text and its resource icon.
			int MenuStyleIndicator = bargain.menuStyleNum;
			TextView tv = getName(MenuStyleIndicator);
			if (tv != null) {
				String tempText = bargain.menuText;
				tv.setText(tempText);
				ImageView iv = getFlag();
				iv.setImageResource(bargain.flag);
			}
		}
/* ************************************   Menu Style 3   *****************************************************/
		else if (MenuOptionFlag == 3) {
			// Style 3 shows the text and puts the offer bitmap, as a square, in place of the
			// resource icon.
			int MenuStyleIndicator = bargain.menuStyleNum;
			TextView tv = getName(MenuStyleIndicator);
			if (tv != null) {
				String tempText = bargain.menuText;
				tv.setText(tempText);
				ImageView iv = getFlag();
				iv.setImageResource(bargain.flag);
				Bitmap b = bargain.offer;
				Display display = ((WindowManager) rowView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				// These statics are overwritten on every style-3 or style-6 bind, so they hold the
				// metrics from the most recent such row.
				CSMagStart.displayWidthGlobal = metrics.widthPixels;
				CSMagStart.displayHeightGlobal = metrics.heightPixels;
				CSMagStart.density2Global = metrics.density;
				CSMagStart.dpiGlobal = metrics.densityDpi;
				CSMagStart.xdpi2Global = metrics.xdpi;
				CSMagStart.ydpi2Global = metrics.ydpi;
				BitmapDrawable xBitmapDrawable = new BitmapDrawable(iv.getResources(), b);

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
				// square image, a third of the screen dpi on each side
				CSMagStart.tempDensityOpi2Global = metrics.densityDpi / 3;
				// With densityDpi 480 the side is 160 pixels. The integer division truncates, so
				// 320 gives 106.
				params.width = CSMagStart.tempDensityOpi2Global;
				params.height = CSMagStart.tempDensityOpi2Global;
				iv.setLayoutParams(params);
				iv.setImageDrawable(xBitmapDrawable);
			}
		}
/* ************************************   Menu Style 4   *****************************************************/
		else if (MenuOptionFlag == 4) {
			// Style 4 only sets the label text; the icon keeps whatever the row layout defines.
			int MenuStyleIndicator = bargain.menuStyleNum;
			TextView tv = getName(MenuStyleIndicator);
			if (tv != null) {
				String tempText = bargain.menuText;
				tv.setText(tempText);
				ImageView iv = getFlag();
				Bitmap b = bargain.offer;

			}                 // end of name null check
		}
/* ************************************   Menu Style 5   *****************************************************/
		//populate words from JIT push
		else if (MenuOptionFlag == 5) {
			// Style 5: when CSMagStart.pushFlag is non-zero, CSMagStart.pushText replaces the
			// offer text. The flag is then cleared, so only the first row bound after a push shows
			// it and later rows show their own text.
			int MenuStyleIndicator = bargain.menuStyleNum;
			TextView tv = getName(MenuStyleIndicator);
			if (tv != null) {
				String tempText = null;
				if (CSMagStart.pushFlag == 0) {
					
						tempText = bargain.menuText;
				}
				else {
					tempText = CSMagStart.pushText;
					// Clearing the flag makes the push text single-use, so which row shows it
					// depends on the order rows are bound.
					CSMagStart.pushFlag = 0;
				}
				tv.setText(tempText);

				ImageView iv = getFlag();
				iv.setImageResource(bargain.flag);
			}
		}
/* ************************************   Menu Style 6   *****************************************************/
		else if (MenuOptionFlag == 6) {
			// Style 6 uses the push-text rule of style 5 and the square bitmap of style 3.
			int MenuStyleIndicator = bargain.menuStyleNum;
			TextView tv = getName(MenuStyleIndicator);
			if (tv != null) {
				String tempText = null;
				if (CSMagStart.pushFlag == 0) {
						tempText = bargain.menuText;
				}
				else {
					tempText = CSMagStart.pushText;
				
					// As in style 5, the flag is cleared by whichever style-6 row consumes the
					// push first.
					CSMagStart.pushFlag = 0;
				}
				tv.setText(tempText);

				ImageView iv = getFlag();
				iv.setImageResource(bargain.flag);
				Bitmap b = bargain.offer;
				Display display = ((WindowManager) rowView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				CSMagStart.displayWidthGlobal = metrics.widthPixels;
				CSMagStart.displayHeightGlobal = metrics.heightPixels;
				CSMagStart.density2Global = metrics.density;
				CSMagStart.dpiGlobal = metrics.densityDpi;
				CSMagStart.xdpi2Global = metrics.xdpi;
				CSMagStart.ydpi2Global = metrics.ydpi;
				BitmapDrawable xBitmapDrawable = new BitmapDrawable(iv.getResources(), b);

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
				// square image, a third of the screen dpi on each side
				CSMagStart.tempDensityOpi2Global = metrics.densityDpi / 3;
				params.width = CSMagStart.tempDensityOpi2Global;
				params.height = CSMagStart.tempDensityOpi2Global;
				iv.setLayoutParams(params);
				iv.setImageDrawable(xBitmapDrawable);
			}
		}
/* ************************************   Menu Style 7   *****************************************************/
		else if (MenuOptionFlag == 7) {
			// Style 7 uses the push-text rule but sets no image on the icon view.
			int MenuStyleIndicator = bargain.menuStyleNum;
			TextView tv = getName(MenuStyleIndicator);
			if (tv != null) {
				String tempText = null;
				if (CSMagStart.pushFlag == 0) {
					tempText = bargain.menuText;
				}
				else {
					tempText = CSMagStart.pushText;
					// The push text is consumed here too, so rows of styles 5, 6 and 7 all draw on
					// the same single-use text.
					CSMagStart.pushFlag = 0;
				}
				tv.setText(tempText);
				ImageView iv = getFlag();
				Bitmap b = bargain.offer;

			}                 // end of name null check
		}
	} //****************************************** End of Function **********************************

	
	/*****************************************  Populate With Flag Style Level II   *****************************************************************************/
	void populateFromWithFlagStyleL2(LatestOffer bargain, int MenuOptionFlag, ArrayList <StyleOverRide> CSmagStartStyleOverRideL2) {

		// Level-two counterpart that handles only styles 1 to 4, with labels styled from the
		// caller's list. Style numbers 5 to 7 and any other value leave the row untouched.
		if (MenuOptionFlag == 1) {
			ImageView flagView = getView();
			flagView.setImageResource(bargain.flag);
			Bitmap b = bargain.offer;

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flagView.getLayoutParams();

			Display display = ((WindowManager) rowView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;

			// As at level one, only the width is set to the screen width; the parent must be a
			// LinearLayout.
			params.width = width;
			flagView.setLayoutParams(params);

			BitmapDrawable xBitmapDrawable = new BitmapDrawable(flagView.getResources(), b);
			flagView.setImageDrawable(xBitmapDrawable);
		}
/* ************************************   Menu Style 2   *****************************************************/
		else if (MenuOptionFlag == 2) {
			int MenuStyleIndicator = bargain.menuStyleNum;
			// The passed list is used only if this wrapper has not resolved its label yet, whether
			// through getName or getNameL2.
			TextView tv = getNameL2(MenuStyleIndicator, CSmagStartStyleOverRideL2);
			if (tv != null) {
				tv.setText(bargain.menuText);
				ImageView iv = getFlag();
				iv.setImageResource(bargain.flag);
			}
		}
/* ************************************   Menu Style 3   *****************************************************/
		else if (MenuOptionFlag == 3) {
			int MenuStyleIndicator = bargain.menuStyleNum;
			TextView tv = getNameL2(MenuStyleIndicator, CSmagStartStyleOverRideL2);
			if (tv != null) {
				tv.setText(bargain.menuText);
				ImageView iv = getFlag();
				iv.setImageResource(bargain.flag);
				Bitmap b = bargain.offer;
				Display display = ((WindowManager) rowView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				// The same CSMagStart metric statics as level one are overwritten on every style-3
				// bind at this level.
				CSMagStart.displayWidthGlobal = metrics.widthPixels;
				CSMagStart.displayHeightGlobal = metrics.heightPixels;
				CSMagStart.density2Global = metrics.density;
				CSMagStart.dpiGlobal = metrics.densityDpi;
				CSMagStart.xdpi2Global = metrics.xdpi;
				CSMagStart.ydpi2Global = metrics.ydpi;
				BitmapDrawable xBitmapDrawable = new BitmapDrawable(iv.getResources(), b);

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
				// square image, a third of the screen dpi on each side
				CSMagStart.tempDensityOpi2Global = metrics.densityDpi / 3;
				// With densityDpi 160 the square side is 53 pixels after truncation.
				params.width = CSMagStart.tempDensityOpi2Global;
				params.height = CSMagStart.tempDensityOpi2Global;
				iv.setLayoutParams(params);
				iv.setImageDrawable(xBitmapDrawable);
			}
		}
/* ************************************   Menu Style 4   *****************************************************/
		else if (MenuOptionFlag == 4) {
		    int MenuStyleIndicator = bargain.menuStyleNum;
		    // Style 4 at level two sets the label text only.
		    TextView tv = getNameL2(MenuStyleIndicator, CSmagStartStyleOverRideL2);
			if (tv != null) {
				tv.setText(bargain.menuText);
				ImageView iv = getFlag();
				Bitmap b = bargain.offer;

			}                 // end of name null check
		}
	}	

	// ************************************* end of function *************************************************
}//******************************** end of OfferWrapper class **********************************

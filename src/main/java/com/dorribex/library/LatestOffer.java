/*
 * Holds one offer's data: its bitmap, menu text, style and layout numbers, element type, movement
 * and target URL. The constructor sets each value once into package-private fields, and no method
 * here reads or changes them.
 */
package com.dorribex.library;

import android.graphics.Bitmap;

/* Class: Stores all fields needed for a latest offer */
public class LatestOffer {
	int name;
	int flag;
	int url;
	Bitmap offer;
	String menuText;
	int menuStyleNum;
	int menuLayout;
	String menuElementType;
	String menuMovement;
	String menuUrl;

	public LatestOffer(int name, int flag, int url, Bitmap offer,
			String menuText, int menuStyleNum, int menuLayout,
			String menuElementType, String menuMovement, String menuUrl) {
		this.name = name;
		this.flag = flag;
		this.url = url;
		this.offer = offer;
		this.menuText = menuText;
		this.menuStyleNum = menuStyleNum;
		this.menuLayout = menuLayout;
		this.menuElementType = menuElementType;
		this.menuMovement = menuMovement;
		this.menuUrl = menuUrl;
	}
}

/*
 * Holds one record of three public values, set together by the constructor and afterwards readable
 * or changeable directly.
 */
package com.dorribex.library;

/* menuoffers table class */
public class DBmenuoffersData {	
	    public int DBcount;
	    public String menuoffers_url;
	    public String menuoffers_bitmap;
	    
	    //Constructor
	    public DBmenuoffersData(int DBcount, String menuoffers_url, String menuoffers_bitmap) {
	        // Arguments are stored as given, unchecked, so null strings or any count value are
	        // kept.
	        this.DBcount = DBcount;
	        this.menuoffers_url = menuoffers_url;
	        this.menuoffers_bitmap = menuoffers_bitmap;
	    }
}

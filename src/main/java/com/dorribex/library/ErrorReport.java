/*
 * Mutable record of one step's outcome: callers treat a returnval of 0 as success, errorReason
 * gives the cause, and returnString or returnBitmap carry fetched data.
 */
package com.dorribex.library;

import android.graphics.Bitmap;

/* define a structure */
public class ErrorReport {

		public int returnval;
		public int actualStringsBlockLength;
		public int blockStringsBlockLength;
		public String errorReason;
		public String returnString;
		public Bitmap returnBitmap;

		public ErrorReport(int returnval, int actualStringsBlockLength,
				int blockStringsBlockLength, String errorReason, String returnString,
				Bitmap returnBitmap) {
			this.returnval = returnval;
			this.actualStringsBlockLength = actualStringsBlockLength;
			this.blockStringsBlockLength = blockStringsBlockLength;
			this.errorReason = errorReason;
			this.returnString = returnString;
			this.returnBitmap = returnBitmap;
		}
		
		/**
		 * Leaves every field at its default of 0 or null; processVersion2 sets each field right
		 * after creating one.
		 */
		public ErrorReport() {
		}
		
		public int getErrorReportReturnVal() {
		    return returnval;
		}
	}

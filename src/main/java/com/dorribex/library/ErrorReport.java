package com.dorribex.library;

import android.graphics.Bitmap;

/* define a structure */
public class ErrorReport {

		public int returnval;
		public int actualStringsBlocklLength;
		public int blockStringsBlocklLength;
		public String errorReason;
		public String returnString;
		public Bitmap returnBitmap;

		public ErrorReport(int returnval, int actualStringsBlocklLength,
				int blockStringsBlocklLength, String errorReason, String returnString,
				Bitmap returnBitmap) {
			this.returnval = returnval;
			this.actualStringsBlocklLength = actualStringsBlocklLength;
			this.blockStringsBlocklLength = blockStringsBlocklLength;
			this.errorReason = errorReason;
			this.returnString = returnString;
			this.returnBitmap = returnBitmap;
		}
		
		public ErrorReport() {
		}
		
		public int getErrorReportReturnVal() {
		    return returnval;
		}
	}

/*
 * Loads a second-level menu block from a URL given in the launching Intent, caches the raw text,
 * parses it into public static arrays and offsets, and then opens the CSMagMenuLevel2 activity.
 * onCreate starts AddStringTaskL2. Its background step downloads the text and stores it in the
 * menuoffers table. It then calls interpretBlockAsyncTask2L2, which first uses unpackInternetFile2
 * to split and validate the block and then derives section offsets. Finally it calls
 * processVersion2 once per menu entry to fill the bitmap array from the cache or the network.
 * Progress steps go through onProgressUpdate into the Handler, and onPostExecute either reports
 * the error by toast or marks the load good and launches the menu. The static fields must be
 * filled in that order (unpack, offsets, entries), because each step indexes what the previous one
 * set.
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

public class CSMagStartLevel2 extends Activity {

	 public static final String TAG = CSMagStartLevel2.class.getName();
	 
	 /**
	  * Tokens of the block section between the -D3Start and -D4Start markers, split on whitespace
	  * by unpackInternetFile2; every offset field below indexes into this array, and each new
	  * download replaces it.
	  */
	 public static String[] unpackedStringsGlobalL2 = null;
	 
	 /**
	  * One slot per menu entry, allocated with urlNumberGlobalL2 elements by unpackInternetFile2;
	  * processVersion2 fills slot i-1 for entry i, and text-style entries leave their slot null.
	  */
	 public static Bitmap[] unpackedBitmapsGlobalL2 = null;

	 /**
	  * Menu entry count read from token 9 of the block; unpackInternetFile2 accepts it only in the
	  * range 1 to the token count, which keeps the percentage division in
	  * interpretBlockAsyncTask2L2 away from zero.
	  */
	 public static int urlNumberGlobalL2 = 0;
	 
	 /**
	  * Percent of the progress bar per menu entry, computed as 100 divided by the entry count with
	  * integer division, so 3 entries give 33 each.
	  */
	 public static int ProgGranularityGlobal = 0;
	 
	 public static int FirstTimeThroughGlobalL2 = 0;
	 
	 public static int MenuTypeIndicatorGlobalL2 = 1;
	 
	 public static int MenuStyleIndicatorGlobalL2 = 0;
	 
	 public static int D1BlockMenuCountOffsetL2 = 0;

	 /**
	  * Token index of the first menu bitmap URL; entry i's URL sits at this index plus i minus 1.
	  */
	 public static int D1BlockMenuBitmapUrlOffsetL2 = 0;
	
	 /**
	  * Start of the section after the bitmap URLs, computed as the previous start plus the entry
	  * count plus one; D3 and D4 follow the same rule.
	  */
	 public static int D2BlockUrltargetOffsetL2 = 0;
	 
	 public static int D3BlockMenuTextOffsetL2 = 0;
	 
	 public static int D4BlockMenuIconOffsetL2 = 0;
	
	 /**
	  * Base of the menu type words; entry i's word is at this index plus i, so the words span
	  * base+1 to base+count. It adds only the count to D4, without the extra one the earlier
	  * sections use.
	  */
	 public static int D5MenuTypeIndicatorOffsetL2 = 0;
	 
	 /**
	  * D6 to D10 each start two tokens past the end of the previous section: previous start plus
	  * count plus 2.
	  */
	 public static int D6BlockUrltargetOffsetLocalL2 = 0;
	 
	 public static int D7BlockUrltargetOffsetLocalL2 = 0;
	 
	 public static int D8BlockUrltargetOffsetLocalL2 = 0;
	 
	 public static int D9BlockUrltargetOffsetLocalL2 = 0;
	 
	 public static int D10BlockUrltargetOffsetLocalL2 = 0;
	 
	 public static int menuIconStatusL2 = 0;
	 
	 public static int contentViewIndicatorL2 = 1;
	 
	 public static int MenuStyleIndicatorL2 = 1;
	 
	 public static int BlockTypeD5orD6L2 = 0;
	 
     /**
      * Fixed token positions in the unpacked block: line count for checkBlock2 at 1, start of menu
      * data at 5, menu count at 9, style override count at 11 and first style override at 13.
      */
     public static int BlockLineCountOffset = 1;
	 
	 public static int BlockElementStatusCount = 3;
	 
	 public static int BlockStartOfMenuDataOffset = 5;
	 
	 public static int BlockElementStatus = 7;
	 
	 public static int BlockMenuCountOffset = 9;
	 
	 public static int BlockMenuOverRideElementCountOffset = 11;
	 
	 public static int BlockStartMenuStyleOverRideOffset = 13;
	 
	 
     /**
      * Static, so it survives between instances and onCreate never resets it; onResume finishes
      * the activity on any resume after the one that set it to 1.
      */
     public static int appResumeFlagL2 = 0;
	 /**
	  * Style overrides parsed from the block; onCreate clears it so a new load does not keep
	  * entries from an earlier one, and interpretBlockAsyncTask2L2 appends to it.
	  */
	 public static ArrayList<StyleOverRide> CSmagStartStyleOverRideL2 = new ArrayList<StyleOverRide>();
	 
	 /**
	  * Set to 1 only by onPostExecute after a load whose fetch, interpretation and every entry
	  * succeeded; onClick navigates to the menu only when it is 1, and each task run resets it to
	  * 0 first.
	  */
	 public static int InternetConnectionFlagL2 = 0;
			  
	WebView browser;
	
	 private static final int REQUEST_CODE = 10;
	 
	 Message mess1;
	ImageView tv1;
	ImageView tv2;
	 static String testString;
	 boolean useWidePort = true;
	/**
	 * URL of the block from extra Value2; it is both the download address and the cache key in the
	 * menuoffers table.
	 */
	String textSource = null;
	  ProgressBar bar = null;
	    /**
	     * Running sum of the percentage steps sent to the bar, used to stop sending steps once it
	     * reaches 100.
	     */
	    int progTotal = 0;
	    AtomicBoolean isRunning = new AtomicBoolean(false);
	 /**
	  * Resets shared state for a fresh load, shows the layout with an empty bar, and starts the
	  * download only when the launching Intent carried extras; with no extras nothing loads until
	  * a click.
	  */
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        commonMethods.logMonitor(TAG,"onCreate()");
	        
	        CSmagStartStyleOverRideL2.clear();
	        
	        CSMagStart.externalBrowserFlagGlobalL2 = 0;
	     // Set CSMag main layout
	        setContentView(R.layout.welcomelayout01);
	        
	        // Set progress bar
		    bar = (ProgressBar) findViewById(R.id.progress);
	        
		    // SET REFRESH PROGESS BAR TO ZERO
		    bar.setProgress(0);
		    
		    // For any nonzero toast setting the connection flag is cleared and a loading toast is
		    // shown; a setting of zero stays silent.
		    if(CSMagStart.unpackedToastSuppression !=0)
		    {
		    	InternetConnectionFlagL2 =0;  //Force Internet reconnect
		    	Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();
		    }
		   
	        Bundle extras = getIntent().getExtras();
	        if(extras !=null)
	        {
	        	 testString = extras.getString("Value1");
	        	 
	        	 textSource = extras.getString("Value2");
	        	 
	        	 new AddStringTaskL2().execute();

	        }
	}
	 /**
	  * Button01 opens the menu only after a good load and does nothing otherwise; a click on any
	  * other view reruns the download with the same URL. The menu class is looked up by name under
	  * CSMagStart.appCommonid, and a missing class is ignored.
	  */
	 public void onClick(View v) 
	    {
		 commonMethods.logMonitor(TAG,"onClick()");
		 
		if(v.getId() == R.id.Button01)
		{
			if(InternetConnectionFlagL2 == 1)
			{
				String CSMagClassFileName = "CSMagMenuLevel2";
					 try 
					 {
					   	Class<?> clazz =  Class.forName(CSMagStart.appCommonid + "." + CSMagClassFileName);
					   	
					   	Intent intent = new Intent(
					   			getApplicationContext(),
					            clazz);
					    startActivityForResult(intent,REQUEST_CODE);
					 } 
					 catch (ClassNotFoundException e) {
						
					}
			}
		}
		else
		{
			// Retry the download
			Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();
			
			// A new AddStringTaskL2 is created because an AsyncTask instance can run only once.
			new AddStringTaskL2().execute();

		}
	    }
	 @Override
	    protected void onStart() {
	        super.onStart();
	        commonMethods.logMonitor(TAG,"onStart()");
	    }
	 @Override
	    protected void onRestart() {
	        super.onRestart();
	        commonMethods.logMonitor(TAG,"onReStart()");
	    }
	  @Override
	    public void onResume() {
	        super.onResume();
	        commonMethods.logMonitor(TAG,"onResume()");
	        
	         if (appResumeFlagL2 != 0)  // This allows app exit on restart, otherwise the middle activity window screen is displayed
	        {
	        	 setContentView(R.layout.copyofwelcomelayout01);
	        	 finish();
	        }
	        else
	        {
	        	// The first resume after the flag was clear only sets it, so the normal screen
	        	// stays up.
	        	appResumeFlagL2 = 1;
	        }
	    }
	  @Override
	    protected void onPause() {
	        super.onPause();
	        commonMethods.logMonitor(TAG,"onPause()");
	    }
	   @Override
	    protected void onStop() {
	    	super.onStop();
	    	commonMethods.logMonitor(TAG,"onStop()");
	    }
	    @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	commonMethods.logMonitor(TAG,"onDestroy()");
	    }
	    /**
	     * Every finish, including the one after launching the menu and the one from onResume,
	     * returns RESULT_OK with an empty Intent to the starting activity.
	     */
	    @Override
	    public void finish() {
	        Intent data = new Intent();
	        // Return a result, the result code and data can be anything.
	        setResult(RESULT_OK, data);
	        super.finish();
	        commonMethods.logMonitor(TAG,"finish()");
	    }

	    /**
	     * Runs the download and parse off the main thread; onPostExecute reads only URLString and
	     * the report field to decide the outcome.
	     */
	    class AddStringTaskL2 extends AsyncTask<Void, String, Void> {
	    	
	    	 String ConfString = "";
	    	 int BlockReturnValue = 0;
	    	 String ReturnString = "";
	    	 
	    	 ErrorReport InterpretBlockErrorAsyncTaskReport2;
		     String URLString;

	    	    /**
	    	     * The report field ends up holding the fetch report when the download fails, the
	    	     * interpretation report when parsing fails, or that report overwritten with the
	    	     * first failing entry's code and reason; onPostExecute decides by its returnval
	    	     * alone.
	    	     */
	    	    @Override
	    	    protected Void doInBackground(Void... unused) {
	            InternetConnectionFlagL2 = 0;
	            
	            // URL of the block file
	            URLString = textSource;
	            
	            // A returnval of 0 means the text arrived; the text is in returnString and any
	            // failure reason in errorReason.
	            InterpretBlockErrorAsyncTaskReport2 = commonMethods.GetInternetFile6(textSource);
	            
	            BlockReturnValue = InterpretBlockErrorAsyncTaskReport2.returnval;
	            ConfString = InterpretBlockErrorAsyncTaskReport2.errorReason;
	            ReturnString = InterpretBlockErrorAsyncTaskReport2.returnString;
	            if(BlockReturnValue == 0)
	            {
	                    CSMagStart.internetConnectionStatusGlobal = 1;
	                    // Before interpret check if already in data base
	                    String cachedBlock = commonMethods.searchTablemenuoffers(textSource);
	                    
	                    // The cache is written before interpretation, so the stored copy is the
	                    // raw text whether or not it later parses; an existing entry is deleted
	                    // before the new text is written.
	                    if(cachedBlock.equals("Empty"))
	                    {
	                        // Not cached yet: store
	                        menuoffersDB01.writemenuoffersDB_newmenuoffers(textSource,ReturnString);
	                        
	                    }
	                    else
	                    {
	                         // Replace the cached entry
	                         menuoffersDB01.deletemenuoffersDB_newmenuoffers(textSource);
	                         menuoffersDB01.writemenuoffersDB_newmenuoffers(textSource,ReturnString);
	                        
	                 	}
	                    
	                    // Fills the static tokens, entry count and offsets that the loop below
	                    // indexes; the loop runs only on success, since after a failure those
	                    // values may be stale or out of range.
	                    InterpretBlockErrorAsyncTaskReport2 = interpretBlockAsyncTask2L2(ReturnString,1);
	                    if(InterpretBlockErrorAsyncTaskReport2.returnval == 0)
	                    {
	                        //   D1BlockMenuBitmapUrlOffset starts reading from here in block
	                    	for (int i = 1; i < urlNumberGlobalL2+1; i++) 
	                    	{
		                           // Token index of entry i's bitmap URL; with D1 at 20, entry 3
		                           // reads index 22.
		                           int D1temp = (D1BlockMenuBitmapUrlOffsetL2+ i -1);
		                           
		                           //Check the menu style
		                           int MenuTypeIndicatorL2 = i + D5MenuTypeIndicatorOffsetL2;
		                           String menuTypeIndicatorStringL2 =  commonMethods.stripComment(unpackedStringsGlobalL2[MenuTypeIndicatorL2]);
		                           
		                           // Type words map to codes bitmap 1, text 2, textServerIcon 3,
		                           // news 5 and any other word 4; processVersion2 fetches an image
		                           // only for codes 1 and 3.
		                           if(menuTypeIndicatorStringL2.equals("bitmap"))
		             			   {	
		                        	   MenuTypeIndicatorL2 = 1;
		             			   }
		             			   else if(menuTypeIndicatorStringL2.equals("text"))
		             			   {
		            				   MenuTypeIndicatorL2 = 2;
		            			   }
		             			   else if(menuTypeIndicatorStringL2.equals("textServerIcon"))
		             			   {
		                           	MenuTypeIndicatorL2 = 3;
		             			   }
		             			   else if(menuTypeIndicatorStringL2.equals("news"))
		             			   {
		             				  MenuTypeIndicatorL2 = 5;
		             			   }
		             			   else 
		             			   {	// for urls
		             				  MenuTypeIndicatorL2 = 4;
		             			   }
	                                
	                              ErrorReport ErrorReportReturn = processVersion2(D1temp,D1BlockMenuBitmapUrlOffsetL2,MenuTypeIndicatorL2);
	                              if(ErrorReportReturn.returnval!= 0)
	                              {
	                            	  // Setting i past the bound stops the loop at the next check;
	                            	  // the rest of this pass still runs, so one progress step is
	                            	  // still published for the failed entry.
	                            	  i= urlNumberGlobalL2 + 1; // ends the loop after this pass
	                            	  
	                            	  ConfString = "No Connection";
	                                   InternetConnectionFlagL2 = 0;     	 
		             	            	  
	                            	  // Copying the entry's code and reason into the task report
	                            	  // makes onPostExecute treat the whole load as failed.
	                            	  InterpretBlockErrorAsyncTaskReport2.returnval = ErrorReportReturn.returnval;
	                            	  InterpretBlockErrorAsyncTaskReport2.errorReason = ErrorReportReturn.errorReason;
		             	         
	                              }
	                              
	                             String iteration = null;
	                              // The value is null and unused; the call only makes
	                              // onProgressUpdate run on the main thread for one step.
	                              publishProgress(iteration);
	                 			  SystemClock.sleep(1);          
	                    	} 	
	                    }
	                    else // block could not be interpreted
	                    {
	                    	 ConfString = "No Connection";
                             InternetConnectionFlagL2 = 0;
	                    }
	                    	 
	             }
	             else
	             {	    
	             	  // A failed fetch clears the debug switch, so onPostExecute then builds the
	             	  // error text and toast count with debug off.
	             	  CSMagStart.DebugSwitchGlobal = 0;
	                  CSMagStart.internetConnectionStatusGlobal = 0;
	              }
	            // Next sleep for bit in looking sequence
	    	    SystemClock.sleep(1);           
	        return null;
	    	    }

	    	    @Override
	    	    protected void onProgressUpdate(String... item) {
	    	    	// With 4 entries at 25 each, progTotal goes 25, 50, 75, 100, so only the first
	    	    	// three steps are sent and the bar has 75 before onPostExecute adds its final
	    	    	// 100.
	    	    	mess1 = handler.obtainMessage();

	    	        progTotal = progTotal + ProgGranularityGlobal;
	    	    	if(progTotal<100)
	    	    	{
		    	    	mess1.arg1 = ProgGranularityGlobal;  
		    	    	handler.sendMessage(mess1);
	    		    } 
	    	    	isRunning.set(true);
	    	    } 
	    	    
	    	    @Override
	    	    protected void onPostExecute(Void unused) {
	    		    // Runs on the main thread after doInBackground; an error ends with toasts and
	    		    // leaves this activity open for a retry click, while success opens the menu
	    		    // and finishes this activity.
	    		    int tempval = InterpretBlockErrorAsyncTaskReport2.returnval;
	    		   
		        	if(tempval != 0)
		        	{
		         		InternetConnectionFlagL2 = 0;
		        		
		        		String ToastInitialMessage  = "Error in " + URLString  + " (" +InterpretBlockErrorAsyncTaskReport2.errorReason +")";
		        		String ToastMessage = commonMethods.setToastErrorMessage2(ToastInitialMessage, CSMagStart.DefaultToastErrorMessage,CSMagStart.DebugSwitchGlobal,CSMagStart.unpackedToastSuppression);
		        		
		        		// The count ends as 5 when the debug switch is 1 or the toast setting is 1
		        		// or 2, and as 1 otherwise; the tests for 0 never change the starting
		        		// value. For example, debug 0 with setting 2 gives 5 toasts.
		        		int toasttime = 1;
		        		
		        		if(CSMagStart.DebugSwitchGlobal == 0)
		        		{
		        			  toasttime = 1;
		        		}
		        		if(CSMagStart.unpackedToastSuppression == 0)
		        		{
		        			  toasttime = 1;
		        		}
		        		if(CSMagStart.DebugSwitchGlobal == 1)
		        		{
		        			toasttime = 5;
		        		}
		        	    if(CSMagStart.unpackedToastSuppression == 1)
		        		{
		        			toasttime = 5;
		        		}
		        		if(CSMagStart.unpackedToastSuppression == 2)
		        		{
		        			toasttime = 5;
		        		}
			        	
            	       
		        	   for(int i=0; i< toasttime; i++)
		        	   {
		        	   Toast.makeText(CSMagStartLevel2.this, ToastMessage, Toast.LENGTH_LONG).show();
		        	   }
		        	   isRunning.set(false);
		        	   return;
		         	}
		         	else // a valid download was achieved
		         	{
		         		InternetConnectionFlagL2 = 1;
		         		
		         		if(CSMagStart.unpackedToastSuppression !=0)
		         		{
		         			Toast.makeText(CSMagStartLevel2.this, "Loaded! Click to continue...", Toast.LENGTH_LONG).show();
		         		}
		         	}
	         	   isRunning.set(false);
	         		
	         		
	         	mess1 = handler.obtainMessage();

    	    	// Adding 100 makes up any shortfall left by integer rounding, such as the 99
    	    	// reached with 3 entries of 33.
    	    	mess1.arg1 = 100;  // set progress bar to 100 percent
    	    	handler.sendMessage(mess1);
	         	
	    		            //Start the next Activity
	    					if(InternetConnectionFlagL2 == 1){
	    				String CSMagClassFileName = "CSMagMenuLevel2";
	    				 try {
	    				   	Class<?> clazz =  Class.forName(CSMagStart.appCommonid + "." + CSMagClassFileName);
	    				   	
	    				   	Intent intent = new Intent(
	    				   			getApplicationContext(),
	    				            clazz);
	    				    // finish removes this screen once the menu has been started; a missing
	    				    // class skips both steps and leaves this screen open.
	    				    startActivityForResult(intent,REQUEST_CODE);
	    				    finish();
	    				} 
	    				 catch (ClassNotFoundException e) {

	    					}
	    					 
	    				}
					 
	      }

	    };
	    
	    
	    /**
	     * Returns the unpack report, set to -1 with a reason when the menu data start is invalid
	     * or the sections would run past the token array. With start 20 and 3 entries the offsets
	     * are D1 20, D2 24, D3 28, D4 32, D5 35, D6 40, D7 45, D8 50, D9 55, D10 60.
	     */
	    ErrorReport interpretBlockAsyncTask2L2(String ConfString, int unpackType)
		  {
			  
			  ErrorReport InterpretBlockErrorReport = unpackInternetFile2(ConfString,1);
		      if(InterpretBlockErrorReport.returnval == 0)
		      {    
		    	 

	    			// Style overrides are read before the menu data start is checked, so they are
	    			// appended to the shared list even when this method later reports an error.
	    			int unpackedBlockStyleOverRidesCountInt = commonMethods.unpackedBlockStyleOverRidesCount(unpackedStringsGlobalL2,BlockMenuOverRideElementCountOffset);
	    			
	    			commonMethods.unpackMenuBlockStyleOverRideLevel2(unpackedStringsGlobalL2,unpackedBlockStyleOverRidesCountInt,BlockStartMenuStyleOverRideOffset,CSmagStartStyleOverRideL2);
		    	  
		    	  BlockTypeD5orD6L2 = 6;
		    	  
		    	  //Generate data offsets
		    	  ProgGranularityGlobal = 100/urlNumberGlobalL2;
		    	  
		    	  int BlockStartOfMenuDataL2;
		    	  try
		    	  {
		    		  // The start index comes from token 5; a non-number becomes -1 so it fails
		    		  // the range test below like a negative value.
		    		  BlockStartOfMenuDataL2 = Integer.parseInt(unpackedStringsGlobalL2[BlockStartOfMenuDataOffset]);
		    	  }
		    	  catch (NumberFormatException e)
		    	  {
		    		  BlockStartOfMenuDataL2 = -1;
		    	  }
		    	  
		    	  // A start equal to the token count passes here but then fails the completeness
		    	  // test below, since D5 lies beyond it.
		    	  if(BlockStartOfMenuDataL2 < 0 || BlockStartOfMenuDataL2 > unpackedStringsGlobalL2.length)
		    	  {
		    		  InterpretBlockErrorReport.returnval = -1;
		    		  InterpretBlockErrorReport.errorReason = "Invalid menu data start";
		    		  return InterpretBlockErrorReport;
		    	  }
		    	  
		    	  D1BlockMenuBitmapUrlOffsetL2 = BlockStartOfMenuDataL2;
	    			
	    		  D2BlockUrltargetOffsetL2 = D1BlockMenuBitmapUrlOffsetL2 + urlNumberGlobalL2 + 1;
	    		  
	    		  D3BlockMenuTextOffsetL2 = D2BlockUrltargetOffsetL2 + urlNumberGlobalL2 + 1;
	    		  
	    		  D4BlockMenuIconOffsetL2 = D3BlockMenuTextOffsetL2 + urlNumberGlobalL2 + 1;
	    		  
	    		  D5MenuTypeIndicatorOffsetL2 = D4BlockMenuIconOffsetL2 + urlNumberGlobalL2; 
	    		  
		    	  //Generate data offsets from D5MenuTypeIndicatorOffset - Special Behaviours                  
	    		  D6BlockUrltargetOffsetLocalL2 = D5MenuTypeIndicatorOffsetL2 + urlNumberGlobalL2 + 2; 
		    	  
	    		  D7BlockUrltargetOffsetLocalL2 = D6BlockUrltargetOffsetLocalL2 + urlNumberGlobalL2 + 2;
	    		  
	    		  D8BlockUrltargetOffsetLocalL2 = D7BlockUrltargetOffsetLocalL2 + urlNumberGlobalL2 + 2;				    	  
	    		  
	    		  D9BlockUrltargetOffsetLocalL2 = D8BlockUrltargetOffsetLocalL2 + urlNumberGlobalL2 + 2;
	    		  
	    		  D10BlockUrltargetOffsetLocalL2 = D9BlockUrltargetOffsetLocalL2 + urlNumberGlobalL2 + 2;
	    		  
	    		  // The per-entry loop reads type words up to D5 plus the count, so this test
	    		  // keeps each such read inside the array; the addition is done in long so it
	    		  // cannot wrap. With 40 tokens, D5 at 35 and 3 entries the sum is 38, which
	    		  // passes.
	    		  if((long) D5MenuTypeIndicatorOffsetL2 + urlNumberGlobalL2 >= unpackedStringsGlobalL2.length)
	    		  {
	    			  InterpretBlockErrorReport.returnval = -1;
	    			  InterpretBlockErrorReport.errorReason = "Menu data incomplete";
	    		  }
                     
	    	  }
		            
		    return InterpretBlockErrorReport;
		}
	    
	    /**
	     * index is the token index of the entry's bitmap URL and BlockMenuBitmapUrlOffsetL2 the
	     * section start, so their difference is the bitmap slot. Codes 1 and 3 load an image;
	     * every other code, known or not, is treated as text and returns the default success
	     * report. The parameter MenuTypeIndicatorGlobalL2 hides the static field of the same name.
	     */
	    ErrorReport processVersion2(int index, int BlockMenuBitmapUrlOffsetL2, int MenuTypeIndicatorGlobalL2)
	    { 
	    	 ErrorReport processVersion2ErrorReport = new ErrorReport();
		     
		     processVersion2ErrorReport.returnval = 0;
		     processVersion2ErrorReport.actualStringsBlockLength  = 0;
		     processVersion2ErrorReport.blockStringsBlockLength = 0;
		     processVersion2ErrorReport.errorReason = " ";
		     processVersion2ErrorReport.returnString = " ";
		     processVersion2ErrorReport.returnBitmap = null;
		     
	    	  // Switch read MenuTypeInidcator for menu type detail
             
    		  int MenuTypeL2 = 2; // Default is Text Style
             
              if (MenuTypeIndicatorGlobalL2 == 1)
              {
            	  MenuTypeL2 = 1; //bitmap style
              }
              else if (MenuTypeIndicatorGlobalL2 == 2)
              {
            	  MenuTypeL2 = 2; //text style
              }
              else if (MenuTypeIndicatorGlobalL2 == 3)
              {
            	  MenuTypeL2 = 1; //textServerIcon
              }
              else if (MenuTypeIndicatorGlobalL2 == 4)
              {
            	  MenuTypeL2 = 2; //Urls
              }
              else if (MenuTypeIndicatorGlobalL2 == 5)
              {
            	  MenuTypeL2 = 2; //news
              }
              
       	   if(MenuTypeL2 == 1)  //bitmap style 
           {
       		    
       		   String adString = commonMethods.stripComment(unpackedStringsGlobalL2[index]);
 
       		   // The image cache is searched by URL through CSMagStart.searchTablemenuoffers;
       		   // "Empty" means no cached copy.
       		   String tempret = CSMagStart.searchTablemenuoffers(adString);
			   
			   if(tempret.equals("Empty"))
			   {
				    //read internet
       
               processVersion2ErrorReport =  commonMethods.FetchBitmapFromInternet(adString);
               
               int tempreturnval = processVersion2ErrorReport.returnval ;
	           
	           // When the fetch succeeds with a bitmap, it goes into its slot and is cached under
	           // the URL as Base64 of a JPEG at quality 100; a null bitmap becomes error -1.
	           if(tempreturnval == 0) 
	           {
	           if(processVersion2ErrorReport.returnBitmap != null)
                  {
	        	      Bitmap bTemp = processVersion2ErrorReport.returnBitmap;
	        	      
	        	      unpackedBitmapsGlobalL2[index-BlockMenuBitmapUrlOffsetL2] = bTemp;
	        	  
	        	      // cache the bitmap as Base64
        	       ByteArrayOutputStream baos = new ByteArrayOutputStream();
			       bTemp.compress(Bitmap.CompressFormat.JPEG,100, baos); // bTemp is the bitmap object   
			 					   
			 	   byte[] byteArrayImage = baos.toByteArray();
			       		           
			 	   String  set_newmenuoffers_bitmap = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
            
            menuoffersDB01.writemenuoffersDB_newmenuoffers(adString,set_newmenuoffers_bitmap);
						
						  //Set return details to no error
						  processVersion2ErrorReport.returnval = 0;
						  processVersion2ErrorReport.errorReason = " ";
						  processVersion2ErrorReport.returnBitmap = bTemp;
                   }
                   else
                   {
                	   processVersion2ErrorReport.returnval = -1;
                   	   processVersion2ErrorReport.errorReason = "Bitmap read fail - Bitmap = null " + adString;
                   }
                }
	            else
	                 {           
	                          // A failed fetch keeps the fetch's own returnval and reason, which
	                          // ends the entry loop in doInBackground.
	                          processVersion2ErrorReport.returnBitmap = null;
	                           
	                 }
	            }
				
				else  // cached Base64 bitmap
				{
				 	
				 	byte[]   decodedString = Base64.decode(tempret, Base64.DEFAULT);
				   // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable
				   // image, and this path still reports success, so the slot can hold null.
				   Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
	        	      
	        	      unpackedBitmapsGlobalL2[index-BlockMenuBitmapUrlOffsetL2] = decodedByte;
				  
				   
				   //Set return details to no error
					  processVersion2ErrorReport.returnval = 0;
					  processVersion2ErrorReport.errorReason = " ";
					  processVersion2ErrorReport.returnBitmap = decodedByte;
					     
				}
	            }
       	
       	   return processVersion2ErrorReport;
	    }
	    
	    /** 
	     * Process internet file after diagnsotic from GetInternetFile()
	     *          
	     * @param ConfString - raw text from web server
	     * 
	     * @return error report, returnval 0 on success
	     */
	    
	    ErrorReport unpackInternetFile2(String ConfString, int unpackType) 
		{
	        // indexOf gives -1 when a marker is missing; both indices are passed as they are to
	        // fillFormatString.
	        int indStart = ConfString.indexOf("-D3Start"); 
	        int indEnd = ConfString.indexOf("-D4Start");
	    	
	        menuIconStatusL2 = 1;
	    	
	    	    String  tempCSMagConfString = commonMethods.fillFormatString (ConfString, indStart, indEnd);
	    	    // Runs of whitespace of any length separate tokens, so the fixed offsets count
	    	    // words and numbers, not lines.
	    	    unpackedStringsGlobalL2 = tempCSMagConfString.split("\\s+"); 
	    	    
    			
    			// checkBlock2 gets the line-count position 1 and decides whether the block is
    			// usable before the menu count is read.
    			ErrorReport ErrorReportReturn =   commonMethods.checkBlock2(unpackedStringsGlobalL2,BlockLineCountOffset);
    			
    			int tempreturnval = ErrorReportReturn.returnval;
    		 	   	
         	 if(tempreturnval == 0)
         	 {    
    				
    				int unpackedStringsLength1 = unpackedStringsGlobalL2.length;
    				
    				int acount = -1;
    				
    				// Guards index 9 against short arrays; a missing or non-numeric count becomes
    				// -1 and fails the range test. For example, a count of 4 in a 60-token block
    				// passes and allocates 4 bitmap slots.
    				if(BlockMenuCountOffset < unpackedStringsLength1)
    				{
    					String urlCount = unpackedStringsGlobalL2[BlockMenuCountOffset];
    					
    					try
    					{
    						acount = Integer.parseInt(urlCount);
    					}
    					catch (NumberFormatException e)
    					{
    						acount = -1;
    					}
    				}
    				
    				if(acount < 1 || acount > unpackedStringsLength1)
    				{
    					ErrorReportReturn.returnval = -1;
    					ErrorReportReturn.errorReason = "Invalid menu count";
    					return ErrorReportReturn;
    				}
    				
    				// The count and bitmap array are replaced only on success; after a failure
    				// they keep values from any earlier load.
    				urlNumberGlobalL2 = acount;
    				
    				unpackedBitmapsGlobalL2 = new Bitmap[urlNumberGlobalL2];
    				 
         	 }
         	 return ErrorReportReturn;
		}
		
		// Progress indicator show processing - handler section
	    Handler handler = new Handler() {
	           // The no-argument Handler is bound to the looper of the thread that built the
	           // activity, and each message moves the bar by arg1 percent.
	           public void handleMessage(Message msg) {
	           int barMove = msg.arg1; // advance progress bar (IN %)
		       bar.incrementProgressBy(barMove);
	       }
        };

}

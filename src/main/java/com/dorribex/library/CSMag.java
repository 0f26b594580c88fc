/*
 * Routes a tapped entry from a shared string list held in CSMagStart to its target, using the
 * position passed in the "Value1" extra. onCreate picks an index base from CSMagStart: an online
 * offset when the connection status is 1, otherwise a local one. It reads the entry at that base
 * plus the position, strips its comment and reads its extension. Entries ending in Ring or Menu
 * launch CSMagStartLevel2, con launches controlPanel, and anything else is sent to an external
 * viewer through an ACTION_VIEW intent. The activity finishes on every resume, and every close
 * reports RESULT_OK through the overridden finish.
 */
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
 * Child screens are looked up by class name at run time, so only entries whose target class exists
 * under CSMagStart.appCommonid can open anything.
 */
public class CSMag extends Activity{
	
	  /**
	   * Each of the three child launches sends this code, and onActivityResult reads the returned
	   * extra only when the code matches.
	   */
	  private static final int REQUEST_CODE = 10;
	  public static final String TAG = CSMag.class.getName();
	  
	  /**
	   * Because this field is static, the position from the most recent launch stays visible to
	   * every instance until another launch overwrites it.
	   */
	  static String  stringPosition	= null;
	    
        ImageView tv1;
        ImageView tv2;
        boolean useWidePort = true;
        int adNumber = 1;
        int tempIndex = 0;	//holds temporary index
        int maxIndex = 0;	//max index
       
        int tempAdCount = 0;
        int tempPosition = 0;
        /**
         * Set from the "returnKey1" extra when a child screen returns RESULT_OK.
         */
        String testSwitch ="off";
        int D3Temp=0;
        int tempD3=0;
        String res2			=	null;
        String menuWebDisplayType = null;
        String menuText = null;
         
        //////////////////////////////////////////
    	//    On create
    	//////////////////////////////////////////
    	@Override
      public void onCreate(Bundle savedInstanceState)
          {
              super.onCreate(savedInstanceState);
              
              commonMethods.logMonitor(TAG, "onCreate()");
              
              setContentView(R.layout.webviewlayout01);
              
              Bundle extras = getIntent().getExtras(); 
              
              if (extras != null) {
              	
              //Extract Value1 
              stringPosition = extras.getString("Value1");
              
              // "Value1" must hold a decimal integer: a missing or non-numeric value makes
              // parseInt throw, and onCreate does not catch that exception.
              tempPosition =Integer.parseInt(stringPosition);
              
              // The entry count for this level sets how far past the block offset an index may
              // reach.
              tempAdCount = CSMagStart.urlNumberGlobalL1;
             
              int DxTemp =0;
              
              // The online and local entries sit in separate blocks of the same list, so only the
              // starting offset changes between the two branches.
              if (CSMagStart.internetConnectionStatusGlobal==1) {
          		// Internet is available
              
          	  int tempD2 = CSMagStart.D2BlockUrltargetOffsetL1;
          	  // The bound is offset + count + 1. For example, with offset 20, count 5 and position
          	  // 3, the bound is 26 and the index is 23, so entry 23 is read.
          	  DxTemp=CSMagStart.D2BlockUrltargetOffsetL1 + tempAdCount +1;
          	  tempIndex=tempPosition+tempD2;
              
          	    } else {
          		// Local server only
          	    
          		int tempD6 = CSMagStart.D6BlockUrltargetOffsetLocalL1;
          		DxTemp=CSMagStart.D6BlockUrltargetOffsetLocalL1+tempAdCount+1;
          		tempIndex=tempPosition+tempD6;
               
          	    } //end of else
                     
                     // Positions from 0 to the entry count pass this check. A larger position
                     // skips all routing, and the activity shows only its layout until it resumes.
                     if (tempIndex<DxTemp)
                     {
                      
                     String tempString;
                     
                     // The index is used as is, so a list shorter than the offset plus the
                     // position makes get throw.
                     tempString=CSMagStart.CSmagStartLO.get(tempIndex);
                     
                     // Read Extension from the tempString
                     tempString=commonMethods.stripComment(tempString);
                     // The extension decides the routing below, and the comparisons are
                     // case-sensitive.
                     String ext= commonMethods.GetFileExt(tempString);
                     
                     // Ring and Menu open the next level, con opens the control panel, anything else goes to the browser
                     
                 	if (ext.equals("Ring") )
            		{
                 		String testName = "CSMagStartLevel2";
                 		int position2	 =	1;
                		      
                		String StrPosition = Integer.toString(position2);
                		
                		try {
                			
                            // If the class is not found, the empty catch below swallows the error
                            // and nothing is launched.
                            Class<?> ourClass = Class.forName(CSMagStart.appCommonid + "." + testName);
                            
                            Intent ourIntent = new Intent(CSMag.this, ourClass);
                      		
                      		// CLEAR_TOP makes an existing CSMagStartLevel2 instance in the task
                      		// come to the front instead of a new copy stacking above it.
                      		ourIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                      		
                      		ourIntent.putExtra("Value1", StrPosition);
                            ourIntent.putExtra("Value2", tempString);
                      		
                      		startActivityForResult(ourIntent, REQUEST_CODE);
                      		// Only the Ring branch closes this screen right after launching the
                      		// child. The Menu and con branches leave closing to onResume or
                      		// onActivityResult.
                      		finish();
                                  
                         }
                         catch (ClassNotFoundException e){
                         
                           }
                      
                      
                      // end of If for ring type
                   	 } 
                 	else if (ext.equals("Menu") )
                     		
                    {
                        String testName = "CSMagStartLevel2";
                        int position2	 =	1;
      		      
      		            String StrPosition = Integer.toString(position2);
      		
                        try {

                        Class<?> ourClass = Class.forName(CSMagStart.appCommonid + "." + testName);

                        Intent ourIntent = new Intent(CSMag.this, ourClass);
                        
                        ourIntent.putExtra("Value1", StrPosition);
                        ourIntent.putExtra("Value2", tempString);
                            
                        startActivityForResult(ourIntent, REQUEST_CODE);
                  
                        }
                        catch (ClassNotFoundException e){
                 
                               }
                    } 
                 	else if (ext.equals("con") )
                 		{
                 		String testName = "controlPanel";
                 		int position2	 =	1;
                		      
                		String StrPosition = Integer.toString(position2);
                		
                		try {
                			
                			Class<?> ourClass = Class.forName(CSMagStart.appCommonid + "." + testName);
                                  
                            Intent ourIntent = new Intent(CSMag.this, ourClass);
                            
                            ourIntent.putExtra("Value1", StrPosition);
                            // The full stripped entry goes along as "Value2" so the child screen
                            // can read its own target.
                            ourIntent.putExtra("Value2", tempString);
                            
                            startActivityForResult(ourIntent, REQUEST_CODE);
                         }
                         catch (ClassNotFoundException e){
                         
                           }
                      }
                     else
                         	
                    	{
                     
                     D3Temp = CSMagStart.D3BlockMenuTextOffsetL1 + tempAdCount + 1;
                                     
                     // Index pointing to the menu text
                     tempD3 =CSMagStart.D3BlockMenuTextOffsetL1;
                     // The menu text uses the same position, counted from the D3 block offset. For
                     // example, offset 40 and position 3 read entry 43.
                     tempD3=tempD3+tempPosition;  
                     
                     menuText = CSMagStart.CSmagStartLO.get(tempD3);
                     
                     menuText=commonMethods.stripComment(menuText);
                     
                     // The display type comes from the menu text entry, not from the link entry.
                     menuWebDisplayType=commonMethods.readExtensionWithoutIntegerFullString(menuText);
                     
                     // Never true, the display type is kept as read
                      if (1 == 0)
                        {
                   	    menuWebDisplayType="notabrow";
                        }
                    	
                     // The stripped entry itself is treated as the URI to open.
                     showWebPageAndroidBrowser( tempString, menuWebDisplayType);
                    }// End of one if for Menu
                                     
                   } // End of internal if for Menu
                   
                  }// Umbrella if
              
          }//ENd of OnCreate method

    //////////////////////////////////////////
	//    On click
	//////////////////////////////////////////
      public void onClick(View v) {
      	
          // Clicks are only logged here, and no routing happens.
          commonMethods.logMonitor(TAG, "onClick()");

        }// end onClick method
      //////////////////////////////////////////
  	//    OnStart event
  	//////////////////////////////////////////
      @Override
      protected void onStart() {
          super.onStart();
          commonMethods.logMonitor(TAG, "onStart()");
         }
      //////////////////////////////////////////
  	  //    onRestart event
  	  //////////////////////////////////////////
       @Override 
       protected void onRestart() { 
         super.onRestart(); 
         commonMethods.logMonitor(TAG, "onReStart()");
        }
      //////////////////////////////////////////
  	//    onPause event
  	//////////////////////////////////////////
       @Override
       protected void onPause() {
           super.onPause();
           
           
           commonMethods.logMonitor(TAG, "onPause()");
          }
    	//////////////////////////////////////////
      	//    onStop event
      	//////////////////////////////////////////
          @Override 
          protected void onStop() { 
            super.onStop();
            commonMethods.logMonitor(TAG, "onStop()");
           }
                
        //////////////////////////////////////////
      	//    onDestroy event
      	//////////////////////////////////////////
          @Override
          protected void onDestroy() {
              super.onDestroy();
              commonMethods.logMonitor(TAG, "onDestroy()");
             }
      	//////////////////////////////////////////
         //    OnReSume event
         ///////////////////////////////////////////
            @Override
            public void onResume() {
            	super.onResume();
            	
            	// Every resume closes the screen, so coming back from a launched child or from the
            	// browser returns straight to the previous screen.
            	finish();
                
                // turn off the external browser flag
                CSMagStart.externalBrowserFlagGlobal = 0; 
            	
                commonMethods.logMonitor(TAG, "onResume()");
               
             }
            
            ///////////////////////////////////////////
	        //    showWebPageAndroidBrowser Event
	     	///////////////////////////////////////////
	         void showWebPageAndroidBrowser(String tempString, String menuWebDisplayType)  { 
            
	        	 boolean isIntentSafe = false;
	            
	             Intent i;
	   			 
	   			 i = new Intent(Intent.ACTION_VIEW);
	   			 // The link is parsed without any check, so an entry that is not a valid URI may
	   			 // match no handler.
	   			 i.setData(Uri.parse(tempString));

	             PackageManager packageManager = getPackageManager();
	             
	             List<ResolveInfo> activities = packageManager.queryIntentActivities(i, 0);
	             
	             // The intent is started only when at least one installed activity can handle it.
	             // Otherwise the method does nothing and raises no error.
	             isIntentSafe = activities.size() > 0;
	            
	             if (isIntentSafe) {
		   	             // Intent is Safe
		   	   			  startActivity(i);
	             }
	             
	         }// end of url Display event				            
           ///////////////////////////////////////////////////////////////////
        //    On Activity Result Method
        ///////////////////////////////////////////////////////////////////
      	@Override
      	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {

      	      //check if the request code is same as what is passed
      	      if(resultCode==RESULT_OK&&requestCode==REQUEST_CODE) {
      	    	  
      	      		// Without this check, a result that lacks the key would overwrite testSwitch
      	      		// with null.
      	      		if(data.hasExtra("returnKey1")) {
      	      		testSwitch = data.getExtras().getString("returnKey1");
      	      		}
      	      		
      	  	  }
      	      
      	      // The screen closes after any result, whether or not the code and result matched.
      	      finish();
      	      
      	}
        ///////////////////////////////////////////////////////////////////
      	//  Finish Method
      	///////////////////////////////////////////////////////////////////  
        
      @Override
      public void finish() {
          
    	// Prepare data intent 
    	  Intent data = new Intent();
    	   
    	  // Activity finished ok, return the data
    	  setResult(RESULT_OK, data);
    	  // Every finish call in this class goes through this override, so each close sets
    	  // RESULT_OK with an empty Intent before the base finish runs.
    	  super.finish();
         }
		
		}// End of CSMag class

/*
 * Shows a second-level menu as a list whose rows come from a whitespace-split string block held in
 * static fields of CSMagStartLevel2, where each field is found through a chain of offsets.
 * onCreate, and onPostExecute after a reload, both walk those offsets to fill the static
 * LatestOffer list and hand it to OfferAdapterL2. The adapter inflates each row with the layout
 * chosen for that entry. Clicking an entry whose target ends in "Ring" starts AddStringMenuTaskL2,
 * which downloads and caches a new block, derives the offsets again through unpackInternetFile2
 * and interpretBlockAsyncTask2L2, and loads bitmaps through processVersion2 before the list is
 * rebuilt; any other entry opens another activity. isRunning keeps a second load from starting
 * while one is in flight.
 */
package com.dorribex.library;

import android.app.ListActivity;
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
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Second level menu list. Builds its entries from the level 2 block data and,
 * when a "Ring" entry is clicked, loads and interprets a new block from the server.
 */
public class CSMagMenuLevel2 extends ListActivity {
	
	public static final String TAG = CSMagMenuLevel2.class.getName();
	
	
	//request code for onActivityResult
	private static final int REQUEST_CODE = 10;
	
	/**
	 * Static, so one list is shared by every instance of this activity; both build loops clear it
	 * before refilling, and onListItemClick indexes it by list position.
	 */
	private static ArrayList<LatestOffer> LO2 = new ArrayList<LatestOffer>();
	Message mess1; //handler message;
	/**
	 * Scratch fields for the row being built; after a build loop they hold the last entry's
	 * values, and menuLayoutL2 is then passed to the adapter as its default row layout.
	 */
	String menuTextL2= "This is Menu Text";
	String iconTextL2= "This is Icon Text"; 
	String D5MenuElementTypeL2 = "This is D5MenuElementType Text";
	 String testSwitch="off";
	String res2 = null;
	int menuIconL2=0;
	int menuStyleNumL2=0;
	int menuLayoutL2=0; 
	String menuWebDisplayTypeL2= null;
	String menuUrlL2=null;
	/**
	 * Target url of the last clicked entry with its comment stripped; set on the UI thread before
	 * the load task starts and read by doInBackground.
	 */
	String textSource=null;
	
	/**
	 * Sum of progress steps, increased by ProgGranularityGlobal on each onProgressUpdate call.
	 */
	int progTotal=0;
	ProgressBar bar = null;
	
	/**
	 * Progress messages are obtained from this handler, but its handleMessage does nothing with
	 * them.
	 */
	Handler handler = new Handler(){
	    @Override
	     public void handleMessage(Message msg) {        
	    }
	 };
	 	 
	 /**
	  * Set when a load task starts and cleared in onPostExecute, so onListItemClick ignores clicks
	  * while a block is loading.
	  */
	 AtomicBoolean isRunning = new AtomicBoolean(false);
	
	
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	commonMethods.logMonitor(TAG,"onCreate()");
	
	commonMethods commonMethodsObject = new commonMethods();
		
    // The shared list is emptied before it is rebuilt from the current block, so entries from an
    // earlier block are not kept.
    CSMagStartLevel2.FirstTimeThroughGlobalL2=0;
    LO2.clear();
    		
	 // Entry i takes its fields from position i of each block; with D2 at 24 and D3 at 28, entry 1
	 // reads its url from slot 25 and its text from slot 29.
	 for (int i = 0; i < CSMagStartLevel2.urlNumberGlobalL2; i++) {
	    	
        	int D2plusi = CSMagStartLevel2.D2BlockUrltargetOffsetL2 + i; 
        	
        	menuUrlL2 = CSMagStartLevel2.unpackedStringsGlobalL2[D2plusi];
        	
        	int D3plusi = CSMagStartLevel2.D3BlockMenuTextOffsetL2 +i;
        	
        	menuTextL2 = CSMagStartLevel2.unpackedStringsGlobalL2[D3plusi];
        	menuTextL2 = commonMethods.stripComment(menuTextL2);
        	
        	int D4plusi = CSMagStartLevel2.D4BlockMenuIconOffsetL2 + i;
        	
        	// Icons are looked up only while the icon flag is non-zero; otherwise the entry gets
        	// icon 0. unpackInternetFile2 sets the flag to 1.
        	if(CSMagStartLevel2.menuIconStatusL2!=0){	
            iconTextL2 = CSMagStartLevel2.unpackedStringsGlobalL2[D4plusi];
            iconTextL2 = commonMethods.stripComment(iconTextL2);
        	menuIconL2 = commonMethods.readMenuIconArray(iconTextL2, CSMagStart.iconMenuAppGlobal); 
        	}
        	if(CSMagStartLevel2.menuIconStatusL2==0){
            menuIconL2 = 0;
        	}
        		
            	// The extra +1 offsets D5MenuTypeIndicatorOffsetL2, which is set without the
            	// separator slot that the other blocks skip: with D4 at 32 and 3 entries, D5 is 35
            	// and entry 0 reads slot 36.
            	int D5plusi = CSMagStartLevel2.D5MenuTypeIndicatorOffsetL2 + i + 1;
            	D5MenuElementTypeL2 = CSMagStartLevel2.unpackedStringsGlobalL2[D5plusi];
            	D5MenuElementTypeL2 = commonMethods.stripComment(D5MenuElementTypeL2);
        	
            	// The raw menu text carries an extension after the label: only the label is shown,
            	// and the extension supplies the style number, the web display type and, through
            	// the style number, the row layout.
            	String menuTextReturn = commonMethods.stripExtensionFullString(menuTextL2);
            	menuStyleNumL2 = commonMethods.readIntegerFromExtensionFullString(menuTextL2);
            	menuWebDisplayTypeL2 = commonMethods.readExtensionWithoutIntegerFullString(menuTextL2);
            	menuLayoutL2 =  commonMethodsObject.selectMenuStylePerMenu(menuStyleNumL2);

            	//i is used as the unique id of each entry
            	LO2.add(new LatestOffer(R.string.specialOffers,menuIconL2,i,CSMagStartLevel2.unpackedBitmapsGlobalL2[i],menuTextReturn,menuStyleNumL2,menuLayoutL2,D5MenuElementTypeL2,menuWebDisplayTypeL2,menuUrlL2));
            	
            }//end of for loop
	                    
	                setContentView(R.layout.main);
	                //select menu style per menu
	                ListAdapter tempListAdapter = new OfferAdapterL2(menuLayoutL2,LO2);
	                setListAdapter(tempListAdapter);   		
	
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		
				// A click is acted on only when there is an internet connection and no load is in
				// progress; otherwise it is ignored.
				if(CSMagStart.InternetConnectionFlag==1 && !isRunning.get()){
				
				int tempRD2=CSMagStartLevel2.D2BlockUrltargetOffsetL2;
				int tempRIndex = tempRD2 + position;
				// The target is read again by list position from the D2 block; the extension comes
				// from the raw string, while the stripped copy in textSource is what the load task
				// fetches.
				String tempRString = CSMagStartLevel2.unpackedStringsGlobalL2[tempRIndex];
				textSource=tempRString;
				textSource = commonMethods.stripComment(textSource);
				String extR=commonMethods.GetFileExt(tempRString);
				
					//call AsyncTask to load the block, if the entry is a ring. 
		            if(extR.equals("Ring"))
		            	{
		            		 // isRunning is set before execute, so a second click that arrives
		            		 // before the task runs is already ignored.
		            		 isRunning.set(true);
		            		 new AddStringMenuTaskL2().execute();
		            	}
				
			 	if(!extR.equals("Ring"))
			 	{	 		
			 		super.onListItemClick(list, view, position, id);	              
			              
	    			  String testName="CSMagLevel2";
	    			  
	    			  String StrPosition = Integer.toString(position);
		    	             try {  
		    	                 // The target activity class is looked up by name, joining the
		    	                 // app's package id with CSMagLevel2; if no such class exists, the
		    	                 // exception is caught and nothing opens.
		    	                 Class<?> clazz = Class.forName(   
		    	                    CSMagStart.appCommonid  	                  
		    	                     + "." + testName);  
			    	         Intent intent = new Intent(this, clazz);
			    	         // The child gets the position as a string and the entry's target url,
			    	         // which LO2 holds at the same index as the clicked position.
			    	         intent.putExtra("Value1", StrPosition);
			    	         
			    	         LatestOffer tempLO2 = LO2.get(position);
			    	         
			    	         String tempMenuUrl = tempLO2.menuUrl;
			    	         intent.putExtra("Value2menuUrl", tempMenuUrl);
			    	     
			    	         // REQUEST_CODE lets onActivityResult recognise the reply from this
			    	         // child.
			    	         startActivityForResult(intent, REQUEST_CODE);
			    	         
			    	            int tempD2=CSMagStartLevel2.D2BlockUrltargetOffsetL2;
			    	        	int tempIndex = tempD2 + position;
			    	        	String tempString = CSMagStartLevel2.unpackedStringsGlobalL2[tempIndex];
			    	        	String ext=commonMethods.GetFileExt(tempString);
			    	              
			    	              if(ext.equals("Ring")){
			    	              finish();
			    	              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	              }
			    	        	}
		    	             catch (ClassNotFoundException e1) {  
				      
		    	             }   
		            }
			  
	            }
				
	} //close listener 


	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        
		 commonMethods.logMonitor(TAG,"onActivityResult()");
			
	    	// Only a successful reply to REQUEST_CODE is read; its returnKey1 string, if present,
	    	// replaces testSwitch.
	    	if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
	        	if (data.hasExtra("returnKey1")) {
	    	            testSwitch = data.getExtras().getString("returnKey1");
	    		}
	    	  }
	    }

	
	@Override
	public void onResume() {
	super.onResume();
	commonMethods.logMonitor(TAG,"onResume()");
	}	
	
	@Override
    public void finish() {
	super.finish();
	commonMethods.logMonitor(TAG,"finish()");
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
	 * Unpacks the block and sets up the level 2 offsets of the menu data blocks:
	 * D1 menu bitmap urls, D2 target urls, D3 menu texts, D4 menu icons,
	 * D5 menu type indicators, followed by the D6 to D10 url blocks.
	 */
	ErrorReport interpretBlockAsyncTask2L2(String ConfString, int unpackType){

	            // unpackInternetFile2 splits and checks the text and sets the entry count; the
	            // offsets below are derived only when that check returns 0, otherwise its error
	            // report is passed back unchanged.
	            ErrorReport InterpretBlockErrorReport = unpackInternetFile2(ConfString, 1);
	            
	        	if(InterpretBlockErrorReport.returnval==0){ 
	            		    
	            	// Reads how many style overrides the block carries and copies them into
	            	// CSmagStartStyleOverRideL2, which getView passes to every row.
	            	int unpackedBlockStyleOverRidesCountInt = commonMethods.unpackedBlockStyleOverRidesCount(CSMagStartLevel2.unpackedStringsGlobalL2, CSMagStartLevel2.BlockMenuOverRideElementCountOffset);
	            	commonMethods.unpackMenuBlockStyleOverRideLevel2(CSMagStartLevel2.unpackedStringsGlobalL2, unpackedBlockStyleOverRidesCountInt, CSMagStartLevel2.BlockStartMenuStyleOverRideOffset, CSMagStartLevel2.CSmagStartStyleOverRideL2);
		        			
		               //set the global D5orD6Block variable to D6Block
	                   CSMagStartLevel2.BlockTypeD5orD6L2 = 6;
	                   
	        		   // Each loaded entry adds this share to progress: with 3 entries it is 33,
	        		   // so three steps give 99. urlNumberGlobalL2 is the divisor here and must
	        		   // not be 0.
	        		   CSMagStartLevel2.ProgGranularityGlobal = 100/CSMagStartLevel2.urlNumberGlobalL2;
	        		   // The offsets chain from the start of the D1 block, and D2 to D4 each begin
	        		   // one slot past the end of the previous block: with D1 at 20 and 3 entries,
	        		   // D2 is 24, D3 is 28 and D4 is 32.
	        		   CSMagStartLevel2.D1BlockMenuBitmapUrlOffsetL2 = Integer.parseInt(CSMagStartLevel2.unpackedStringsGlobalL2[CSMagStartLevel2.BlockStartOfMenuDataOffset]);
	                   CSMagStartLevel2.D2BlockUrltargetOffsetL2 = CSMagStartLevel2.D1BlockMenuBitmapUrlOffsetL2 + CSMagStartLevel2.urlNumberGlobalL2 + 1;
	                   CSMagStartLevel2.D3BlockMenuTextOffsetL2 = CSMagStartLevel2.D2BlockUrltargetOffsetL2 + CSMagStartLevel2.urlNumberGlobalL2 + 1;
	                   
	                   
	                   CSMagStartLevel2.D4BlockMenuIconOffsetL2 = CSMagStartLevel2.D3BlockMenuTextOffsetL2 + CSMagStartLevel2.urlNumberGlobalL2 + 1;
	                   
	                   // D5 is set one slot short of that pattern, so readers add 1 per entry:
	                   // with D4 at 32 and 3 entries, D5 is 35 and its entries sit at 36 to 38.
	                   CSMagStartLevel2.D5MenuTypeIndicatorOffsetL2 = CSMagStartLevel2.D4BlockMenuIconOffsetL2 + CSMagStartLevel2.urlNumberGlobalL2; //no plus 1 here

	                   
	                   // D6 to D10 each start two slots past the end of the previous block;
	                   // continuing the example, D6 is 40, D7 45, D8 50, D9 55 and D10 60.
	                   CSMagStartLevel2.D6BlockUrltargetOffsetLocalL2 = CSMagStartLevel2.D5MenuTypeIndicatorOffsetL2 + CSMagStartLevel2.urlNumberGlobalL2 + 2;
	                   
	                   CSMagStartLevel2.D7BlockUrltargetOffsetLocalL2 = CSMagStartLevel2.D6BlockUrltargetOffsetLocalL2 + CSMagStartLevel2.urlNumberGlobalL2 + 2;
	                   
	                   CSMagStartLevel2.D8BlockUrltargetOffsetLocalL2 = CSMagStartLevel2.D7BlockUrltargetOffsetLocalL2 + CSMagStartLevel2.urlNumberGlobalL2 + 2;
	                   
	                   CSMagStartLevel2.D9BlockUrltargetOffsetLocalL2 = CSMagStartLevel2.D8BlockUrltargetOffsetLocalL2 + CSMagStartLevel2.urlNumberGlobalL2 + 2;
	                   CSMagStartLevel2.D10BlockUrltargetOffsetLocalL2 = CSMagStartLevel2.D9BlockUrltargetOffsetLocalL2 + CSMagStartLevel2.urlNumberGlobalL2 + 2;	  
	             }
	           
	            
	    	  return InterpretBlockErrorReport; 
	            

	}	
	
	
	

	/**
	 * Loads the bitmap for one entry when its type needs one and stores it in
	 * unpackedBitmapsGlobalL2 at i minus the D1 offset; with D1 at 20 and i at 22 it fills slot 2.
	 * Text types return the initial report with returnval 0 untouched.
	 */
	ErrorReport processVersion2(int i,int BlockMenuBitmapUrlOffsetL2,int MenuTypeIndicatorGlobalL2) {

		// i is the index of the bitmap url in the unpacked strings.
		
		String adStringL2;
		ErrorReport processVersion2ErrorReport = new ErrorReport();
		processVersion2ErrorReport.returnval=0;
		processVersion2ErrorReport.actualStringsBlockLength = 0;
		processVersion2ErrorReport.blockStringsBlockLength = 0;
		processVersion2ErrorReport.errorReason=" ";
		processVersion2ErrorReport.returnString = " ";
		
		// Types 1 (bitmap) and 3 (text with server icon) need a downloaded image and map to case
		// 1; types 2, 4 and 5, and any other value, go to the text case.
		int menuTypeSwitchL2 =2;
		if(MenuTypeIndicatorGlobalL2 ==1)menuTypeSwitchL2 = 1; //menuBitmap
		if(MenuTypeIndicatorGlobalL2 ==2)menuTypeSwitchL2 = 2; //menu text
		if(MenuTypeIndicatorGlobalL2 ==3)menuTypeSwitchL2 = 1; //menuTextServerIcon
		if(MenuTypeIndicatorGlobalL2 ==4)menuTypeSwitchL2 = 2; //menuTextNO Icon
		if(MenuTypeIndicatorGlobalL2 ==5)menuTypeSwitchL2 = 2; //news

		
			switch (menuTypeSwitchL2) {
	       

		case 1: // bitmap
			// remove comment from string.	           	
			adStringL2 = CSMagStartLevel2.unpackedStringsGlobalL2[i];
			
			adStringL2 = commonMethods.stripComment(adStringL2);

			//check DB to see if bitmap has been downloaded. if not download it and save it.
			String tempret = CSMagStart.searchTablemenuoffers(adStringL2);
				
				// A bitmap already cached under its url comes back as a Base64 string; "Empty"
				// means it is not cached yet, so it is fetched here and then cached.
				if(tempret.equals("Empty")){
			 processVersion2ErrorReport = commonMethods.FetchBitmapFromInternet(adStringL2);
		    	     if(processVersion2ErrorReport.returnval==0){
		    	    
		    	    	Bitmap bTemp = processVersion2ErrorReport.returnBitmap;
		    	    	CSMagStartLevel2.unpackedBitmapsGlobalL2[i-BlockMenuBitmapUrlOffsetL2] = bTemp;
		    	    	ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		    	    	// The fetched bitmap is stored as a Base64 JPEG at quality 100 under its
		    	    	// url, so the next load decodes it from the database instead of fetching
		    	    	// it again.
		    	    	bTemp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		    	    	String set_newmenuoffers_bitmap= Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
		    	    	menuoffersDB01.writemenuoffersDB_newmenuoffers(adStringL2, set_newmenuoffers_bitmap);
		    	    	processVersion2ErrorReport.returnval=0; 
		    			processVersion2ErrorReport.errorReason=" ";
		    			processVersion2ErrorReport.returnBitmap= bTemp; 
		    	    	
		    	    }
		    	     else{
		    	    	// On a failed fetch, the report from FetchBitmapFromInternet is returned
		    	    	// with its non-zero returnval, and the bitmap slot is left unset.
		    	    	processVersion2ErrorReport.returnBitmap= null;   
		    	     }

				}
				else{				//read out of database
				 
					//take bitmap string (tempret) and decode it back to a bitmap. 

	    	        	byte[] decodedString = Base64.decode(tempret, Base64.DEFAULT);
	    	        	// BitmapFactory.decodeByteArray returns null when the bytes are not a
	    	        	// decodable image, and that null is then stored and returned with
	    	        	// returnval 0.
	    	        	Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
	    	        	
	    	        	CSMagStartLevel2.unpackedBitmapsGlobalL2[i-BlockMenuBitmapUrlOffsetL2] = decodedByte;
	    	        	processVersion2ErrorReport.returnval=0;
	    	        	processVersion2ErrorReport.errorReason=" ";
	    	        	processVersion2ErrorReport.returnBitmap=decodedByte;
				}

		break;

		case 2:
			
		default:
			//nothing to fetch for text entries
			;
		}
			
		return processVersion2ErrorReport;
	}
			

		
	/**
	 * Cuts the text between the -D3Start and -D4Start markers, as formatted by fillFormatString,
	 * into tokens, treating any run of spaces, tabs or newlines as one separator. When the check
	 * passes, the menu count is read from its fixed offset and a bitmap array of that length is
	 * allocated, so processVersion2's slots start empty.
	 */
	ErrorReport unpackInternetFile2(String s, int unpackType) {
				
		int indStart = s.indexOf("-D3Start");
		int indEnd = s.indexOf("-D4Start");
		
		// Icons are switched on for every block unpacked here, so the list builders read the D4
		// icon block after this call.
		CSMagStartLevel2.menuIconStatusL2=1;
		
			CSMagStartLevel2.unpackedStringsGlobalL2 = commonMethods.fillFormatString(s, indStart, indEnd).split("\\s+");

	
	//checkBlock2 verifies that the server data matches the offsets used to find the fields of data. 
	ErrorReport ErrorReportReturn = commonMethods.checkBlock2(CSMagStartLevel2.unpackedStringsGlobalL2, CSMagStartLevel2.BlockLineCountOffset);	
	int tempreturnval = ErrorReportReturn.returnval;
	
	if(tempreturnval==0){
		
		String urlCount = CSMagStartLevel2.unpackedStringsGlobalL2[CSMagStartLevel2.BlockMenuCountOffset];
		// Integer.parseInt throws NumberFormatException when the count token is not a plain
		// integer.
		int acount = Integer.parseInt(urlCount);
		CSMagStartLevel2.urlNumberGlobalL2 = acount; 
		CSMagStartLevel2.unpackedBitmapsGlobalL2 = new Bitmap[CSMagStartLevel2.urlNumberGlobalL2];
				
		}
	
	
	return ErrorReportReturn;
			
	}			

	/**
	 * Loads a block off the UI thread: doInBackground downloads, caches and unpacks it and loads
	 * entry bitmaps, onProgressUpdate adds one step per entry, and onPostExecute reports the
	 * outcome and rebuilds the list on the UI thread.
	 */
	class AddStringMenuTaskL2 extends AsyncTask<Void, String, Void> {
		String ConfString ="";
		int BlockReturnValue = 0;
		String ReturnString = "";
		
		ErrorReport InterpretBlockErrorAsyncTaskReport2;
		String URLString;
			
		@Override
		protected Void doInBackground(Void... unused) {
			
			String adStringL2=null;
			
			 // The level 2 connection flag stays 0 during the load and is set to 1 only in
			 // onPostExecute after a success.
			 CSMagStartLevel2.InternetConnectionFlagL2=0;
			
			 URLString = textSource;
			// The fetched block text comes back in returnString; errorReason is kept in
			// ConfString.
			InterpretBlockErrorAsyncTaskReport2 = commonMethods.GetInternetFile6(textSource);
			
			
			BlockReturnValue = InterpretBlockErrorAsyncTaskReport2.returnval;
			ConfString = InterpretBlockErrorAsyncTaskReport2.errorReason;
			ReturnString = InterpretBlockErrorAsyncTaskReport2.returnString;
	
			// On success the block text is cached under its url, and an existing row is deleted
			// before writing, so each url keeps a single cached copy.
			if (BlockReturnValue ==0){
				CSMagStart.internetConnectionStatusGlobal =1;
				
				String tempret = commonMethods.searchTablemenuoffers(textSource);
	            
				if (tempret.equals("Empty")){
					menuoffersDB01.writemenuoffersDB_newmenuoffers(textSource, ReturnString);

				}
				
				else{
					//need to delete first before adding. 
					
					menuoffersDB01.deletemenuoffersDB_newmenuoffers(textSource);
					menuoffersDB01.writemenuoffersDB_newmenuoffers(textSource, ReturnString);
						
					
				}
	            
					 //Unpack the block and load the menu bitmaps			 
					   InterpretBlockErrorAsyncTaskReport2 = interpretBlockAsyncTask2L2(ReturnString, 1);

					   if(InterpretBlockErrorAsyncTaskReport2.returnval==0){ 
					   
						// i runs from 1 to the entry count, so D1temp is a 0-based index into the
						// D1 block while the type read at D5 plus i lands on the entry's slot;
						// with D1 at 20 and D5 at 35, i = 1 gives url slot 20 and type slot 36.
						for (int i = 1; i < CSMagStartLevel2.urlNumberGlobalL2+1; i++) {  
							int D1temp = CSMagStartLevel2.D1BlockMenuBitmapUrlOffsetL2 + i - 1;
							
							
							int MenuTypeIndicatorL2;
							String menuTypeIndicatorStringL2;
							//Menu type indicator
							 MenuTypeIndicatorL2 = i + CSMagStartLevel2.D5MenuTypeIndicatorOffsetL2;
							 menuTypeIndicatorStringL2  = commonMethods.stripComment(CSMagStartLevel2.unpackedStringsGlobalL2[MenuTypeIndicatorL2]); 
							 
							 
							 // Type words map to codes that processVersion2 understands; "news"
							 // becomes 5, and any other word, "textNoIcon" included, becomes 4,
							 // which needs no download.
							 if(menuTypeIndicatorStringL2.equals("bitmap")) MenuTypeIndicatorL2=1; 
							 else if(menuTypeIndicatorStringL2.equals("text")) MenuTypeIndicatorL2=2;
				 			 else if(menuTypeIndicatorStringL2.equals("textServerIcon")) MenuTypeIndicatorL2=3;
				 			 else if(menuTypeIndicatorStringL2.equals( "news")) MenuTypeIndicatorL2=5;
				 			 else MenuTypeIndicatorL2=4;

							   
							ErrorReport ErrorReportReturn = processVersion2(D1temp,CSMagStartLevel2.D1BlockMenuBitmapUrlOffsetL2,MenuTypeIndicatorL2);
							
								if(ErrorReportReturn.returnval!=0){
									//stop the loop on the first error
									i = CSMagStartLevel2.urlNumberGlobalL2+1;	
									ConfString = "No Connection";
									CSMagStartLevel2.InternetConnectionFlagL2 =0;
									InterpretBlockErrorAsyncTaskReport2.returnval = ErrorReportReturn.returnval;
									InterpretBlockErrorAsyncTaskReport2.errorReason = ErrorReportReturn.errorReason;
								}
							
							
								// Progress is still published for an entry that failed, as this
								// runs after the error branch; the published value is always null
								// and only counts as one step.
								publishProgress(adStringL2);
								SystemClock.sleep(1);
							 
					     }
					   }
			   
					   else{			
						   ConfString = "No Connection"; 
						   CSMagStartLevel2.InternetConnectionFlagL2=0; 
					   }
			}
	
			else{
				// A failed download clears the global connection status and debug switch; the
				// non-zero returnval left in the report makes onPostExecute show the error.
				CSMagStart.internetConnectionStatusGlobal=0;
				CSMagStart.DebugSwitchGlobal=0;
			}
			SystemClock.sleep(1);
			return(null);
			
		}		

	@Override
	protected void onProgressUpdate(String... item) {
		 // Each call adds one step to progTotal and puts that step in arg1 only while the sum is
		 // below 100: with 4 entries of 25, the fourth step reaches 100 and leaves arg1 unset.
		 mess1 = handler.obtainMessage();
		 progTotal+=CSMagStartLevel2.ProgGranularityGlobal;
				
		if(progTotal<100){
		mess1.arg1 = CSMagStartLevel2.ProgGranularityGlobal;  //this value will be added to current value of bar.
		}
		
		    	isRunning.set(true); 
		    
	}

		@Override
		protected void onPostExecute(Void unused) {
			// A non-zero returnval from any stage, whether the download, the unpack check or a
			// bitmap fetch, selects the error path.
			int tempval = InterpretBlockErrorAsyncTaskReport2.returnval;
			
			if(tempval!=0){		
				CSMagStartLevel2.InternetConnectionFlagL2 = 0;
				String ToastInitialMessage = "Error in " + URLString  + " (" + InterpretBlockErrorAsyncTaskReport2.errorReason +")";
				String ToastMessage = commonMethods.setToastErrorMessage2(ToastInitialMessage, CSMagStart.DefaultToastErrorMessage, CSMagStart.DebugSwitchGlobal , CSMagStart.unpackedToastSuppression);
				
				// The toast is shown 5 times when DebugSwitchGlobal is 1 or
				// unpackedToastSuppression is 1 or 2, because those checks run last; otherwise it
				// is shown once.
				int toasttime = 1;	
				if(CSMagStart.DebugSwitchGlobal==0){
					toasttime = 1;
				}
				if(CSMagStart.unpackedToastSuppression==0){
					toasttime = 1;
				}
				
				if(CSMagStart.DebugSwitchGlobal==1){
					toasttime = 5;
				}
				if(CSMagStart.unpackedToastSuppression==1){
					toasttime = 5;
				}
				if(CSMagStart.unpackedToastSuppression==2){
					toasttime = 5;
				}
				for(int i=0;i<toasttime;i++){
				Toast.makeText(CSMagMenuLevel2.this, ToastMessage , Toast.LENGTH_LONG).show();
				}
				// isRunning is cleared on both paths, so the list accepts clicks again once a load
				// ends.
				isRunning.set(false);
			}

			else{
				CSMagStartLevel2.InternetConnectionFlagL2 = 1; 
				// The success toast shows unless toast suppression is 0.
				if(CSMagStart.unpackedToastSuppression!=0) {
					Toast.makeText(CSMagMenuLevel2.this, "Loaded! Click to continue..." , Toast.LENGTH_LONG).show();
				}
				
				isRunning.set(false);
				
				mess1 = handler.obtainMessage();
				mess1.arg1 = 100;
				
				// The list is rebuilt only when the download set internetConnectionStatusGlobal to
				// 1; the loop repeats onCreate's build against the offsets that were just
				// computed.
				if(CSMagStart.internetConnectionStatusGlobal ==1){
				commonMethods commonMethodsObject = new commonMethods();
				
	            CSMagStartLevel2.FirstTimeThroughGlobalL2=0;
	            LO2.clear();
	            		
	        	 for (int i = 0; i < CSMagStartLevel2.urlNumberGlobalL2; i++) {
	    	    	
		        	int D2plusi = CSMagStartLevel2.D2BlockUrltargetOffsetL2 + i; 
		        	
		        	menuUrlL2 = CSMagStartLevel2.unpackedStringsGlobalL2[D2plusi];
		        	
		        	int D3plusi = CSMagStartLevel2.D3BlockMenuTextOffsetL2 +i;
		        	
		        	menuTextL2 = CSMagStartLevel2.unpackedStringsGlobalL2[D3plusi];
		        	menuTextL2 = commonMethods.stripComment(menuTextL2);
		        	
		        	int D4plusi = CSMagStartLevel2.D4BlockMenuIconOffsetL2 + i;
		        	
		        	if(CSMagStartLevel2.menuIconStatusL2!=0){	
		            iconTextL2 = CSMagStartLevel2.unpackedStringsGlobalL2[D4plusi];
		            iconTextL2 = commonMethods.stripComment(iconTextL2);
		        	menuIconL2 = commonMethods.readMenuIconArray(iconTextL2, CSMagStart.iconMenuAppGlobal); 
		        	}
		        	if(CSMagStartLevel2.menuIconStatusL2==0){
		            menuIconL2 = 0;
		        	}
		        		
		            	int D5plusi = CSMagStartLevel2.D5MenuTypeIndicatorOffsetL2 + i + 1;
		            	D5MenuElementTypeL2 = CSMagStartLevel2.unpackedStringsGlobalL2[D5plusi];
		            	D5MenuElementTypeL2 = commonMethods.stripComment(D5MenuElementTypeL2);
		        	
		            	String menuTextReturn = commonMethods.stripExtensionFullString(menuTextL2);
		            	menuStyleNumL2 = commonMethods.readIntegerFromExtensionFullString(menuTextL2);
		            	menuWebDisplayTypeL2 = commonMethods.readExtensionWithoutIntegerFullString(menuTextL2);
		            	menuLayoutL2 =  commonMethodsObject.selectMenuStylePerMenu(menuStyleNumL2);

		            	//i is used as the unique id of each entry
		            	LO2.add(new LatestOffer(R.string.specialOffers,menuIconL2,i,CSMagStartLevel2.unpackedBitmapsGlobalL2[i],menuTextReturn,menuStyleNumL2,menuLayoutL2,D5MenuElementTypeL2,menuWebDisplayTypeL2,menuUrlL2));
		            	
		            }//end of for loop
		                
		                // Setting the content view again and assigning a new adapter replaces the
		                // rows that were shown before the load.
		                setContentView(R.layout.main);
		                
		                //select menu style per menu
		                ListAdapter tempListAdapter = new OfferAdapterL2(menuLayoutL2,LO2);
		                setListAdapter(tempListAdapter);
					
		                		
				}
			          
	  }
		}
	
	}//close AsyncTask
	

		/**
		 * Adapter over the LatestOffer list; the row resource passed in is only ArrayAdapter's
		 * default, because getView inflates the layout stored in each entry.
		 */
		class OfferAdapterL2 extends ArrayAdapter<LatestOffer> {
		
			OfferAdapterL2(int rowLocal,ArrayList<LatestOffer> ALLocal)
		
			    {
	
				super(CSMagMenuLevel2.this, rowLocal, ALLocal);
			    }		
		
			
			@Override
			public int getItemViewType(int position) {
		    	
		        // A single view type is declared for all rows, even though entries may use
		        // different layouts, so any recycled convertView could carry another entry's
		        // layout.
		        return 0;
		    }
			
			@Override
			public int getViewTypeCount() {
		    return 1;
		    }
		 
		
		    
		    
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
		
			LatestOffer tempbargainL2 = getItem(position);
			
			int tempLayout=   tempbargainL2.menuLayout;
			
			//always inflate a new row for the layout of this entry
		   convertView = getLayoutInflater().inflate(tempLayout, null);
		   
			// The wrapper is attached as the row's tag and fills the row from the entry, its type
			// flag and the level 2 style overrides.
			OfferWrapper wrapper = new OfferWrapper(convertView);
			convertView.setTag(wrapper);

			//switch based on type here. 
			int MenuOptionFlag;
			// This mapping differs from the one in doInBackground: here "textNoIcon" gives 4 and
			// any unknown word, "news" included, gives 2.
			if(tempbargainL2.menuElementType.equals("bitmap")) MenuOptionFlag=1; 
			else if(tempbargainL2.menuElementType.equals("text")) MenuOptionFlag=2;
		    else if(tempbargainL2.menuElementType.equals("textServerIcon")) MenuOptionFlag=3;
		    else if(tempbargainL2.menuElementType.equals( "textNoIcon")) MenuOptionFlag=4;		
		    else MenuOptionFlag=2;
			
			
			wrapper.populateFromWithFlagStyleL2(tempbargainL2,MenuOptionFlag,CSMagStartLevel2.CSmagStartStyleOverRideL2);

		    return(convertView);
		  }
		
		
			} //end of OfferAdapterL2 class
		
		
		} //Close CSMagMenuLevel2

/*
 * Shows a loading screen, then a background task downloads a whitespace-separated master block and
 * caches it in a database table keyed by URL. From that block it reads the settings and the
 * address of a menu block, downloads and caches the menu block too, works out where each section
 * of that block starts, and fills a bitmap slot for each bitmap-type menu entry, from the cache or
 * the network. Nearly all results live in static fields, and they are copied into CSMagStart's
 * statics before the CSMagMenu activity is started, either at once or when Button01 is pressed.
 * InternetConnectionFlag becomes 1 only when loading succeeds, and Button01 needs it. Push
 * registration and push messages are handled only when PushWooshStatus is non-zero.
 */
package uk.co.lorsatec;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;
import com.dorribex.library.CSMagStart;
import com.dorribex.library.DBmenuoffersData;
import com.dorribex.library.DatabaseHelper;
import com.dorribex.library.ErrorReport;
import com.dorribex.library.commonMethods;
import com.dorribex.library.menuoffersDB01;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class AndrewLaneStart  extends Activity {
	/**
	 * Request code passed with every launch of the CSMagMenu activity, from both the auto-launch
	 * path and the Button01 path.
	 */
	private static final int REQUEST_CODE = 10;
	/**
	 * Push receivers and the push manager are set up only when this is non-zero; it starts at 0,
	 * so push handling is off unless it is changed.
	 */
	public static int PushWooshStatus = 0;
// Debug switch, overwritten from the Master Block once it is loaded
	 public static int DEBUGSWITCH = 0 ; 

	 // Default Toast Messages
	 public static String DefaultToastErrorMessage = "Oops, something went wrong! Check internet connection or retry.";
	 public static String appid = "uk.co.lorsatec";
	 /**
	  * Package prefix used to build the class name given to Class.forName when the menu activity
	  * is launched.
	  */
	 public static String appCommonid = "com.dorribex.library";

	/**
	 * Message taken from handler and reused by onProgressUpdate and onPostExecute; each use
	 * obtains a fresh one before sending.
	 */
	Message mess1;
	ImageView tv1;
	ImageView tv2;
	public View rowViewX = null;
	
	
	/**
	 * Reset to 0 in onCreate; the first onResume sets it to 1, and only later resumes switch to
	 * the loaded layout.
	 */
	public static int appResumeFlag = 0;

	
 //  Variable for Loading Web Stuff

public static final String TAG = AndrewLaneStart.class.getName();
/**
 * Whitespace tokens of the menu block, set by unpackInternetFile4; every menu offset below indexes
 * into this array.
 */
public static String[] unpackedStringsGlobal = null;
/**
 * One slot per menu entry, sized from the menu count; slots of entries that are not bitmap types
 * stay null.
 */
public static Bitmap[] unpackedBitmapsGlobal = null;
/**
 * Whitespace tokens of the master block; token 1 must equal the token count.
 */
public static String[] unpackedMasterBlockStrings = null;
/**
 * Comma-separated list of token indices into unpackedMasterBlockStrings, one per setting, read
 * through the unpackedElementOffset constants.
 */
public static String[] unpackedMasterBlockOffsetOfElement = null;
public static String ToastMessageGlobal = "No Internet Connection.";
public static int unpackedBitmapsGlobalLength;
public static int unpackedStringsGlobalLength;

/**
 * Value 1 keeps the loaded layout on screen until Button01 is pressed; any other value starts the
 * menu activity as soon as loading succeeds.
 */
public static int unpackedMasterLoadedScreen;
/**
 * Copied to CSMagStart.unpackedToastSuppression; a non-zero value shows the "Loaded!" toast, and
 * the values 1 and 2 repeat error toasts five times.
 */
public static int unpackedMasterToastSuppression;

// WebBaseAddress string

final String textBlockSource = 
"http://www.appserver.example/app/MasterBlocks/SampleAuthor/csUrlMasterSampleAuthor_V6_01.Master";
		
public String textBlockSourceNet = null;
public String textBlockSourceBut2 = null;

boolean useWidePort = true;


//------------------------------------------------------

public static int urlNumberGlobalL1 = 0;							// 1	
public static int MenuStyleIndicatorGlobal = 0 ; 				// 2  menuStyleIndictor
public static int MenuTypeIndicatorGlobal = 1 ;					// 3 D5
public static int D1BlockMenuCountOffsetL1 = 0 ;						    //4
/**
 * D1 to D10 are filled in by interpretBlockAsyncTask2 once the menu block is valid; their worked
 * values are traced there.
 */
public static int D1BlockMenuBitmapUrlOffsetL1 = 0 ;                        //7
public static int D2BlockUrltargetOffsetL1 = 0;                             //10
public static int D3BlockMenuTextOffsetL1 = 0;	                     //20p
public static int D4BlockMenuIconOffsetL1 = 0;                       //20p
public static int D5MenuTypeIndicatorOffsetL1 = 0;	     				//20p
public static int D6BlockUrltargetOffsetLocalL1 = 0 ;		//20p 
public static int D7BlockUrltargetOffsetLocalL1 = 0;		//20 p       
public static int D8BlockUrltargetOffsetLocalL1 = 0;		//20 p       
public static int D9BlockUrltargetOffsetLocalL1 = 0;		//20 p       
public static int D10BlockUrltargetOffsetLocalL1 = 0;      //20 p       


/**
 * Set to 6 once a menu block has been read, then handed to CSMagStart.
 */
public static int BlockTypeD5orD6 = 0;

//-------------------------------------------------------------------
public static int contentViewIndicator = 1;
public static int MenuStyleIndicator = 1;

//-------------------------------------------------------------------

public static final int unpackedElementOffset0Line9 = 0;
public static final int MasterBlockTypeOffset = 3;
static String testString;
public static final int unpackedElementOffset2Line13 = 2;
/**
 * Master block token 1 holds the expected token count.
 */
public static final int MasterBlockCountOffset = 1;
/**
 * Master block token 5 holds the index of the token that carries the comma list.
 */
public static final int MasterBlockOffsetOfElement = 5;
public static final int MasterBlockMainWebSiteOffset = 5;
public static final int unpackedElementOffset3Line15 = 3;
public static final int MasterBlockLoadedScreenStatusOffset = 13;
public static final int unpackedElementOffset4Line17 = 4;
public static final int unpackedElementOffset5Line19 = 5;
public static final int unpackedElementOffset6Line21 = 6;
public static final int MasterBlockToastSuppressionOffset = 17;
public static final int MasterBlockMenuOptionURLOffset = 7;
public static final int unpackedElementOffset7Line23 = 7;
public static final int MasterBlockNetStatusOffset = 9;
public static final int MasterBlockNetBlockUrlOffset = 11;
public static final int MasterBlockMagButtonMessageType = 15;

/**
 * Stays 0 until onPostExecute sees a successful load; onClick refuses to open the menu while it is
 * 0.
 */
public static int InternetConnectionFlag = 0;



/**
 * Both handlers are built in the constructor, so they are bound to the looper of the thread that
 * builds the activity.
 */
Handler handler;
Handler handlerNet;

AtomicBoolean isRunning ;
ProgressBar bar ;
/**
 * Running total of progress steps; once it reaches 100, onProgressUpdate sends the value 100
 * instead of a step.
 */
int progTotal ;


/**
 * Set to 100 divided by the number of menu entries, using integer division: 3 entries give 33, so
 * three steps reach 99 rather than 100.
 */
public static int ProgGranularityGlobal = 0;
public static int FirstTimeThroughGlobal = 0;

/**
 * Menu block token positions: 1 is the line count checked by checkBlock2, 5 the start of the menu
 * data, 9 the number of menu entries, 11 the count of style overrides and 13 their start.
 */
public static int BlockLineCountOffset = 1;
public static int BlockElementStatusCount = 3;
public static int BlockStartOfMenuDataOffset = 5;
public static int BlockElementStatus = 7;
public static int BlockMenuCountOffset = 9;
public static int BlockMenuOverRideElementCountOffset =11 ;
public static int BlockStartMenuStyleOverRideOffset = 13 ;



public static int menuIconStatusL1 = 0;




// Database Code
public static DatabaseHelper db = null;


	/**
	 * The receivers and handlers are made here, before onCreate, so registerReceivers and the
	 * background task always find them.
	 */
	public AndrewLaneStart() {
		super();
		isRunning 					= new AtomicBoolean(false);
		bar								= null;
		progTotal 		= 0;
		
	     // Registration broadcasts from the push library go to checkMessage, the same method that
	     // handles a launch from a notification.
	     mBroadcastReceiver = new RegisterBroadcastReceiver()
	        {
	        	@Override
	        	public void onRegisterActionReceive(final Context context, final Intent intent)
	        	{
	        		AndrewLaneStart.this.checkMessage(intent);
	        	}
	        };

	        // Incoming push payloads go to showMessage, which makes a toast only when DEBUGSWITCH
	        // is non-zero.
	        mReceiver = new BasePushMessageReceiver()
	        {
	        	@Override
	        	protected void onMessageReceive(final Intent intent)
	        	{
	        		// "pw_data_json_string" contains the JSON payload of the push notification.
	        		AndrewLaneStart.this.showMessage("push message is " + intent.getExtras().getString("pw_data_json_string"));
	        	}
	        };

		
		
//		Create the handelers
		
		handler = new Handler() {
	         
	         
			@Override
	        public void handleMessage(Message msg) {
	        		        	
			// arg1 is added to the progress bar; a value of exactly 100 also swaps to the loaded
			// layout, and so does a single-entry step, since 100/1 is 100.
			int total = msg.arg1;
	        
	        bar.incrementProgressBy( (total) );
	        
	        if (total == 100){ 
	        	setContentView(R.layout.layout_but1_andrewlane01);
	        }
	       } 
		      
		 };
		 
		 
		 // Same steps and 100 sentinel as handler.
		 handlerNet = new Handler() {
	         
	         
				@Override
			       public void handleMessage(Message msg) {
			       int total = msg.arg1;
			       
			        bar.incrementProgressBy(total);
			        
			        if (total == 100){ 
			        	setContentView(R.layout.layout_but1_andrewlane01);
			        }
			      } 
			      
			 };
			       
	}
	 
	BroadcastReceiver mBroadcastReceiver;
	private BroadcastReceiver mReceiver;

	/**
	 * Both action names start with this app's package name, so the filters match only actions
	 * carrying that prefix.
	 */
	public void registerReceivers()
	{
		IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");
		registerReceiver(mReceiver, intentFilter);

		registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + "."
				+ "com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));
	}

	/**
	 * unregisterReceiver throws when the receiver is not registered; the exceptions are swallowed
	 * so that onPause after a failed registration does not crash.
	 */
	public void unregisterReceivers()
	{
		//Unregister receivers on pause
		try
		{
			unregisterReceiver(mReceiver);
		}
		catch (Exception e)
		{
			// pass.
		}

		try
		{
			unregisterReceiver(mBroadcastReceiver);
		}
		catch (Exception e)
		{
			//pass through
		}
	}
	 
	/**
	 * Order matters: the CSMagStart statics and the database helper are set up before the task
	 * that uses them, and the loading layout and progress bar exist before the task can post
	 * progress.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Reset so that the first onResume after creation keeps the loading layout instead of
		// jumping to the loaded one.
		appResumeFlag = 0 ;
	
		// Marked as no connection until the master block download succeeds in the background task.
		CSMagStart.internetConnectionStatusGlobal = 0 ;
		
		// Seeds CSMagStart with the built-in debug switch; the master block can replace it later.
		CSMagStart.DebugSwitchGlobal = DEBUGSWITCH ;
 		CSMagStart.DefaultToastErrorMessage = DefaultToastErrorMessage ;
 				CSMagStart.TAGGlobal = TAG ;
 				CSMagStart.pushFlag = 0 ;
 				// Slot 0 of the menu icon table gets the app icon; slots 1 to 29 are cleared to 0.
 				CSMagStart.iconAppGlobal = R.drawable.iconandrewlane01 ;
 						
 				CSMagStart.iconMenuAppGlobal[0] =  R.drawable.iconandrewlane01  ;    
 				CSMagStart.iconMenuAppGlobal[1] =  0  ;    
 				CSMagStart.iconMenuAppGlobal[2] =  0   ;   
 				CSMagStart.iconMenuAppGlobal[3] =  0   ;   
 				CSMagStart.iconMenuAppGlobal[4] =  0   ;   
 				CSMagStart.iconMenuAppGlobal[5] =  0   ;   
 				CSMagStart.iconMenuAppGlobal[6] =  0   ;   
 				CSMagStart.iconMenuAppGlobal[7] =  0   ;   
 				CSMagStart.iconMenuAppGlobal[8] =  0   ;   
 				CSMagStart.iconMenuAppGlobal[9] =  0   ;   
 				CSMagStart.iconMenuAppGlobal[10] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[11] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[12] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[13] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[14] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[15] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[16] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[17] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[18] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[19] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[20] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[21] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[22] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[23] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[24] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[25] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[26] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[27] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[28] = 0   ;   
 				CSMagStart.iconMenuAppGlobal[29] = 0   ;   
		
		
		
// Database helper for Database Operations
		 CSMagStart.db = new DatabaseHelper(this);

	    super.onCreate(savedInstanceState);
	    
	    // A failure in onStartup is swallowed and registration is still tried; checkMessage then
	    // handles the case where a notification tap launched the activity.
	    if (PushWooshStatus != 0){
	      
	    	registerReceivers();
	        
	        //Create and start push manager   	
			PushManager pushManager = PushManager.getInstance(this);
			 
			try 
			{
			    pushManager.onStartup(this);
			} 	catch (Exception e) 
			{
			  // push notifications are not available

			}
			
			
			//Register for push!
			pushManager.registerForPushNotifications();
	        //handle pushes if the activity is started by clicking on push notification 
			checkMessage(getIntent()); 
	    }  
		
		commonMethods.logMonitor(TAG, "onCreate()");

		// The loading layout must be in place before findViewById, because the progress bar lives
		// in it.
		setContentView(R.layout.loading_layout_andrewlane01);
		
		bar = (ProgressBar) findViewById(R.id.progress);
		bar.setProgress(0);
		// inca stays 0, so only the "Loading..." toast branch runs.
		int inca = 0 ; 
		
		// Internet is not connected at this point
		InternetConnectionFlag = 0 ;
		// Both copies of the flag start at 0 so Button01 does nothing until loading succeeds.
		CSMagStart.InternetConnectionFlag = 0 ;
		
	// Display Some Stuff on the Screen	
		
		
	{
		if (inca != 0){
		Context context1 = rowViewX.getContext();
		WindowManager wm = (WindowManager) context1.getSystemService(Context.WINDOW_SERVICE);
		Display display1 = wm.getDefaultDisplay();
		display1 = ((WindowManager) context1.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				
		Display display = ((WindowManager) rowViewX.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		int density = metrics.densityDpi ; 
		String strDPI = Integer.toString(density);
		String strDPIDisplay = "Device DPI =" ;
		
		Toast.makeText(this, strDPIDisplay, Toast.LENGTH_SHORT).show();
		}
		
		if ( inca==0) {
			Toast.makeText(this, "Loading..." , Toast.LENGTH_SHORT).show();
		}	
		
	}
		
		
		// Starts the background load; its onPostExecute either opens the menu or leaves the
		// activity waiting for Button01.
		new AddStringTask().execute();	
		
	    // Get the message from the intent ,  intent data pass
		
		Bundle extras = getIntent().getExtras();  
	    if(extras !=null)
	    {
	        testString= extras.getString("Value1");
	    }
		
			        
		}		

	
	/**
	 * Button01 repeats the copy-and-launch steps of onPostExecute's auto-launch path, but only
	 * after a successful load; otherwise it shows a toast.
	 */
	public void onClick(View v) {
		
		commonMethods.logMonitor(TAG,"onClick()"); 
		
		switch(v.getId()) {
		case R.id.Button01:
			if (InternetConnectionFlag == 1 ){
				
				CSMagStart.urlNumberGlobalL1 = urlNumberGlobalL1 ;							// 1	
				CSMagStart.MenuStyleIndicatorGlobal = MenuStyleIndicatorGlobal ; 				// 2  menuStyleIndictor
				CSMagStart.MenuTypeIndicatorGlobalL1 = MenuTypeIndicatorGlobal ;					// 3 D5
				CSMagStart.D1BlockMenuCountOffsetL1 = D1BlockMenuCountOffsetL1 ;						    //4
				CSMagStart.D1BlockMenuBitmapUrlOffsetL1 = D1BlockMenuBitmapUrlOffsetL1 ;                        //7
				CSMagStart.D2BlockUrltargetOffsetL1 = D2BlockUrltargetOffsetL1 ;                             //10
				CSMagStart.D3BlockMenuTextOffsetL1 = D3BlockMenuTextOffsetL1;	                     //20p
				CSMagStart.D4BlockMenuIconOffsetL1 = D4BlockMenuIconOffsetL1;                       //20p
				CSMagStart.D5MenuTypeIndicatorOffsetL1 = D5MenuTypeIndicatorOffsetL1;	     				//20p
				CSMagStart.D6BlockUrltargetOffsetLocalL1 = D6BlockUrltargetOffsetLocalL1 ;		//20p 
				CSMagStart.menuIconStatusL1 = menuIconStatusL1 ;
				CSMagStart.unpackedStringsGlobalLength = unpackedStringsGlobalLength ; 

				CSMagStart.unpackedToastSuppression  = unpackedMasterToastSuppression ; 
				CSMagStart.BlockTypeD5orD6 = BlockTypeD5orD6 ;

				
				// Each list is cleared before it is refilled, so pressing the button again does
				// not append duplicate entries.
				CSMagStart.CSmagStartLO.clear();
				for (int i = 0 ; i < CSMagStart.unpackedStringsGlobalLength; i++)  {
						String tempTarget = unpackedStringsGlobal[i];
						
						CSMagStart.CSmagStartLO.add(tempTarget);
				}  // for
					
				CSMagStart.CSmagStartLOBitmap.clear();
				// One bitmap is added per menu entry, null slots included, so list positions match
				// menu entry positions.
				for(int i = 0 ; i < CSMagStart.urlNumberGlobalL1 ; i++)	{
						CSMagStart.CSmagStartLOBitmap.add(unpackedBitmapsGlobal[i]) ;
				}
			  
				 // The menu class is looked up by name at run time; if it is missing the exception
				 // is swallowed and nothing opens.
				 try {  
		             Class ourClass = Class.forName(appCommonid + "." + "CSMagMenu"); 
		             Intent i = new Intent(AndrewLaneStart.this, ourClass); 
		     		startActivityForResult(i, REQUEST_CODE);

		          } catch( ClassNotFoundException e) {
		          
		          }  
			}
			
			else{
				Toast.makeText(AndrewLaneStart.this, "Internet Not Available", Toast.LENGTH_SHORT).show();
			}
			break;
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
	public void onResume(){
		super.onResume(); 
		{
	        // Registered on every resume to pair with the unregistering in onPause.
	        if (PushWooshStatus != 0){
	           
	        	registerReceivers();
	        }

			
			commonMethods.logMonitor(TAG,"onResume()"); 
		
			// A non-zero flag means this is a later resume, such as coming back from the menu
			// activity, so the loaded layout is shown in place of the loading one.
			if (appResumeFlag != 0){
				setContentView(R.layout.layout_but1_andrewlane01);
	        	commonMethods.logMonitor(TAG,"R.layout.layout_but1_interweb01"); 
			}	
		
			else {
					appResumeFlag = 1 ;
					commonMethods.logMonitor(TAG,"appResumeFlag=1"); 
			}	
	     }
	}	
	
@Override
public void finish() {
	// A RESULT_OK with an empty intent is set before super.finish so that the caller receives it.
	Intent data = new Intent();
	setResult(RESULT_OK, data);
	super.finish();
	commonMethods.logMonitor(TAG,"finish()"); 
}   
     
    @Override
    protected void onPause() {
        super.onPause();
        
        // Pairs with the registration in onResume.
        if (PushWooshStatus != 0){
           
        	unregisterReceivers();
        }
        
        commonMethods.logMonitor(TAG,"onPause()"); 
     
    }

	@Override
	protected void onStop() {
		super.onStop();
		commonMethods.logMonitor(TAG,"onStop()"); 
	}
	@Override
	protected void onDestroy()	{
		super.onDestroy();
		commonMethods.logMonitor(TAG,"onDestroy()"); 
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// The new intent replaces the stored one so that resetIntentValues, which reads getIntent,
		// clears this intent's extras.
		setIntent(intent);
		checkMessage(intent);
		}


	/**
	 * Extras are checked in a fixed order and only the first one present is handled; afterwards
	 * resetIntentValues removes it so the same event is not handled again.
	 */
	private void checkMessage(Intent intent)
	{
	commonMethods.logMonitor(TAG,"***checkMessage()"); 
	
	if (null != intent)
	{
		if (intent.hasExtra("PUSH_RECEIVE_EVENT")){
			
			
			
			String PushMessage = "push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT");

			commonMethods.logMonitor(TAG,PushMessage);
			
			String messageTemp = intent.getExtras().getString("PUSH_RECEIVE_EVENT");
			int tempmessageTemplen = messageTemp.length();
			String tempsb ;
			
			// Takes the quoted value after "title": the index of the word plus 7 lands on the
			// value's opening quote, and the pre-increment skips it. For {"title":"Hi"}, "title"
			// is found at 2, i starts at 9, chars 10 and 11 give "Hi", and the quote at 12 ends
			// the loop.
			int indexSpecialChars = messageTemp.indexOf("title");
			// If "title" is absent, the text stays a single space.
			tempsb = " ";
			if(indexSpecialChars != -1)
				{
				 indexSpecialChars += 7 ;
				 StringBuffer sb = new StringBuffer();
				 int i = indexSpecialChars ;
				 do
					{
						char chartemp = messageTemp.charAt(++i);
						if (chartemp != '\"') 
							{
								sb.append(chartemp);
							}
						else
							{
							    // Moving i to the length ends the do-while at the first closing
							    // quote.
							    i =  tempmessageTemplen ;
							}
						}
					while (i < tempmessageTemplen);
			
					tempsb = sb.toString();
			}
			
			// Other code reads the push text and the flag through CSMagStart.
			CSMagStart.pushText = tempsb ;
			CSMagStart.pushFlag = 1 ;
			
			showMessage(tempsb);
			commonMethods.logMonitor(TAG,tempsb);
			
		}

		else if (intent.hasExtra("REGISTER_EVENT"))
		{
			showMessage("Welcome to the Sample Author App") ;
			commonMethods.logMonitor(TAG,"register");
		}

		else if (intent.hasExtra("UNREGISTER_EVENT"))
		{
			showMessage("unregister");
			commonMethods.logMonitor(TAG,"unregister");
		}

		else if (intent.hasExtra("REGISTER_ERROR_EVENT"))
		{
			showMessage("register error");
			commonMethods.logMonitor(TAG,"register error");
		}

		else if (intent.hasExtra("UNREGISTER_ERROR_EVENT"))
		{
			showMessage("unregister error");
			commonMethods.logMonitor(TAG,"unregister error");
		}

		resetIntentValues();
		}
	}

	/**
	 * Will check main Activity intent and if it contains any PushWoosh data, will clear it
	 */
	private void resetIntentValues()
	{
		// Removes the first event extra found, in the same order checkMessage tests them, so the
		// stored intent no longer carries that event.
		Intent mainAppIntent = getIntent();

		if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT")) {
			mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
		}

		setIntent(mainAppIntent);
	}

	private void showMessage(String message)
	{
		
		// DEBUGSWITCH may have been replaced by the master block's debug flag, so the master block
		// decides whether these toasts appear.
		if (DEBUGSWITCH != 0 )
		{
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		}
	}




/**
 * doInBackground does all network, cache and parsing work off the UI thread; onPostExecute, on the
 * UI thread, acts on the outcome.
 */
class AddStringTask extends AsyncTask<Void, String, Void> {
	 
	 /**
	  * One report object is reused across every stage; onPostExecute decides between failure and
	  * success from its returnval alone.
	  */
	 ErrorReport InterpretBlockErrorAsyncTaskReport;
	 
	 String ConfString  = "";
	
	 int BlockReturnValue = 0;
	 String BlockString = "";
	 
	  String ReturnString = "";
	  String URLString = "";
	 
	
  @Override
  protected Void doInBackground(Void... vals) {
      
 // TRy to get the Master Block
       
    InterpretBlockErrorAsyncTaskReport =  commonMethods.GetInternetFile6(textBlockSource) ;
   
    // returnval 0 means the file was fetched; returnString holds the body and errorReason the
    // failure text.
    BlockReturnValue = InterpretBlockErrorAsyncTaskReport.returnval ;
    BlockString = InterpretBlockErrorAsyncTaskReport.errorReason ;
    ReturnString = InterpretBlockErrorAsyncTaskReport.returnString ;
        
    // On success the cached copy is replaced: a row is deleted before writing when one already
    // exists, and searchTablemenuoffers returns "Empty" when there is none.
    if ( BlockReturnValue == 0){  
    	
    	CSMagStart.internetConnectionStatusGlobal = 1 ;
    	
    	// Store Block in database here.
		
		if  (searchTablemenuoffers( textBlockSource ).equals("Empty")) {
				menuoffersDB01.writemenuoffersDB_newmenuoffers(textBlockSource,ReturnString);
			}
			else {
				menuoffersDB01.deletemenuoffersDB_newmenuoffers(textBlockSource);
				menuoffersDB01.writemenuoffersDB_newmenuoffers(textBlockSource,ReturnString);
			}
    	 
    	 // Returns the comma list found through token 5, or "Error" when the token count does not
    	 // match token 1.
    	 String MasterBlockOffsetOfElement = unpackMasterBlock(ReturnString) ;
    	 
    	 if (MasterBlockOffsetOfElement.equals("Error") != true)
    		 {
    		 
    		 // Example: "9,11,13,15,17,19,21,23" splits into 8 indices, so master block token 3
    		 // must be "8" for parsing to go on.
    		 unpackedMasterBlockOffsetOfElement = MasterBlockOffsetOfElement.split(",");

    		 int unpackedMasterBlockOffsetOfElementLength = unpackedMasterBlockOffsetOfElement.length;
    		 
    		 String tempElementCountString = unpackedMasterBlockStrings[3] ;
    		 int tempElementCountInt = Integer.parseInt(tempElementCountString);
    		 
    		 if (unpackedMasterBlockOffsetOfElementLength == tempElementCountInt ) {
    		
    			 // Each unpack call looks up the comma list entry and then the master token it
    			 // points to; element 0 gives the menu block URL.
    			 URLString = unpackMasterURLString(unpackedElementOffset0Line9);
                
                unpackedMasterLoadedScreen = unpackMasterBlockLoadedScreenStatus(unpackedElementOffset2Line13) ;
                
                int tempDisableApplication	= unpackMasterInteger(unpackedElementOffset3Line15);
                int tempDebugFlag	= unpackMasterInteger(unpackedElementOffset4Line17);
                
                // The master block's debug flag replaces the built-in one here and in CSMagStart,
                // which changes what setToastErrorMessage and showMessage show from now on.
                DEBUGSWITCH = tempDebugFlag ;
                CSMagStart.DebugSwitchGlobal = DEBUGSWITCH ;
		 
                int tempDeviceInfoFlag	= unpackMasterInteger(unpackedElementOffset5Line19);
                CSMagStart.deviceInfoSwitchGlobal=tempDeviceInfoFlag;

                unpackedMasterToastSuppression = unpackMasterBlockToastSuppression(unpackedElementOffset6Line21);
                CSMagStart.unpackedToastSuppression = unpackedMasterToastSuppression ;
                
                String unpackedMasterMenu1URL = unpackMasterString(unpackedElementOffset7Line23) ;
               
              // A disable flag of 0 goes on to fetch the menu block; any other value stops with
              // "App Disabled" and returnval -1.
              if (tempDisableApplication == 0)
              	{ 	  
            	  // The flag stays 0 during loading; only onPostExecute sets it to 1.
            	  InternetConnectionFlag = 0 ;  // Setup for onClick for Magazine First Menu to Function 
            		
            		InterpretBlockErrorAsyncTaskReport = 
                            commonMethods.GetInternetFile6(URLString) ;
                    
                    BlockReturnValue = InterpretBlockErrorAsyncTaskReport.returnval ;
                    BlockString = InterpretBlockErrorAsyncTaskReport.errorReason ;
                    ReturnString = InterpretBlockErrorAsyncTaskReport.returnString ;
                        
                    if ( BlockReturnValue == 0){  
                    	
                		
                		// Same replace-or-insert caching as for the master block, keyed by the
                		// menu block URL.
                		if  (searchTablemenuoffers( URLString ).equals("Empty")) {
            				menuoffersDB01.writemenuoffersDB_newmenuoffers(URLString,ReturnString);
            			}
            			else {
            				menuoffersDB01.deletemenuoffersDB_newmenuoffers(URLString);
            				menuoffersDB01.writemenuoffersDB_newmenuoffers(URLString,ReturnString);
            			}
        				
                    	 // First validate the menu block and compute its section offsets, then
                    	 // load the bitmap for each entry; the loop runs only if the first step
                    	 // returned 0.
                    	 InterpretBlockErrorAsyncTaskReport =
                    			 interpretBlockAsyncTask2(ReturnString,1,URLString);
                    	    	 
                        if (InterpretBlockErrorAsyncTaskReport.returnval == 0)
                        		{
                        		InterpretBlockErrorAsyncTaskReport =  
                        				interpretBlockAsyncTaskLoop() ; 
                        			
                        		if  ( InterpretBlockErrorAsyncTaskReport.returnval != 0)
	                                  { 
	                               		ToastMessageGlobal = "Error -  " + 
                                                   InterpretBlockErrorAsyncTaskReport.errorReason;

	                                	ToastMessageGlobal = setToastErrorMessage(ToastMessageGlobal);
	                                	ConfString = "No Connection";
	                                	InternetConnectionFlag = 0 ;
	                                    }  // interpretBlockErrorReport.returnval != 0
		                                  
                                	}  // interpretBlockErrorReport.returnval ==0
                        		else  {
 	                                	// The report from the failed interpret step keeps its
 	                                	// non-zero returnval, so onPostExecute treats this as a
 	                                	// failure.
 	                                	ToastMessageGlobal = "Error 1001 - Level 1 Block length incorrect: is (" + 
                                               InterpretBlockErrorAsyncTaskReport.blockStringsBlockLength +
                                                ") block states (" +  unpackedStringsGlobalLength + ")" ;
	                                	
 	                                	ToastMessageGlobal = setToastErrorMessage(ToastMessageGlobal);
	                                	ConfString = "No Connection";
	                                	InternetConnectionFlag = 0 ;
 	                                	}   // interpretBlockErrorReport.returnval !=0
                                }   //blockReturnValue == 0
                    	else {
                    		// The failed fetch report is kept, so its non-zero returnval reaches
                    		// onPostExecute.
                    		ToastMessageGlobal = "Error 1002 - Level 1 fail when reading block: " +
                                       "fail when reading block"  ;
                    		
                    		ToastMessageGlobal = setToastErrorMessage(ToastMessageGlobal);
                    		ConfString = "No Connection";
                    		InternetConnectionFlag = 0 ;
                    		}   
              	}   // tempDisableApplication == 0 - i.e. from menu file
              else {
            	  
            		// Both the report and CSMagStart's default message take the disable text, so
            		// the failure toast shows it whatever the debug setting.
            		ToastMessageGlobal = "App Disabled"  ;
            		CSMagStart.DefaultToastErrorMessage = ToastMessageGlobal ;
            		InterpretBlockErrorAsyncTaskReport.errorReason = ToastMessageGlobal ;
            		InterpretBlockErrorAsyncTaskReport.returnval = -1 ;
 	                                	
              		ToastMessageGlobal = setToastErrorMessage(ToastMessageGlobal);
              		ConfString = "No Connection";
              		InternetConnectionFlag = 0 ;
              		}   
              	}    // if(unpackedMasterOffsetOfElementLength == tempElementCountInt )  
    		 
    		 else { // Element Count in Wrong
    			 
    			 ToastMessageGlobal = "Error 10031 - Level 1 fail when reading block: " +
                         "fail when reading number of elements"  ;
 	                                	
 	                                	ToastMessageGlobal = setToastErrorMessage(ToastMessageGlobal);
 	                                	ConfString = "No Connection";
 	                                	InternetConnectionFlag = 0 ;
    		}
    	}     
	 
    	else  {   		// Master Block count wrong
    		 ToastMessageGlobal = "Error 1003 - Level 1 fail when reading block: " +
               "fail when reading address"  ;
 	                                	
 	                                	ToastMessageGlobal = setToastErrorMessage(ToastMessageGlobal);
 	                                	ConfString = "No Connection";
 	                                	InternetConnectionFlag = 0 ;
    	}
    	
  }   // BlockReturnValue == 0
  
    else {  // Internet Connection failed - no object returned.
    	
    	// No master block: CSMagStart's debug switch is forced to 0 so the formatted toast is
    	// built with debugging off.
    	CSMagStart.internetConnectionStatusGlobal = 0 ;
    	
    	 ToastMessageGlobal = "No Internet Connection" ;
    	 CSMagStart.DefaultToastErrorMessage = ToastMessageGlobal ;
    	 
    	 CSMagStart.DebugSwitchGlobal = 0;
    	 
		String ToastMessage =  commonMethods.setToastErrorMessage2(BlockString,
				CSMagStart.DefaultToastErrorMessage, CSMagStart.DebugSwitchGlobal,
						 CSMagStart.unpackedToastSuppression);

		// The formatted text becomes the report's reason, and onPostExecute prefixes it with
		// "Message - " and the still-empty URLString.
		InterpretBlockErrorAsyncTaskReport.errorReason = ToastMessage ;

		ConfString = "No Internet Connection";
    	 InternetConnectionFlag = 0 ;
    }
    
      return null;
  	
  }

	/**
	 * Each call adds one step. Below 100 the step is sent to the progress bar; at 100 or more the
	 * value 100 is sent, only when the loaded-screen status is 1. Example: 4 entries give steps of
	 * 25, and the fourth call reaches 100 and sends the sentinel.
	 */
	@Override
    protected void onProgressUpdate(String... item) {

		mess1 = handler.obtainMessage();
		progTotal = progTotal + ProgGranularityGlobal ;
			
		if(progTotal < 100 ){
			mess1.arg1 = ProgGranularityGlobal;
		
			handler.sendMessage(mess1);
		}

		else { 	// Progress Total = 100
			if(unpackedMasterLoadedScreen == 1)	{
				mess1.arg1 = 100;
			
				handler.sendMessage(mess1);
			}
		}
		
		isRunning.set(true);
		
        
    }

	@Override
    protected void onPostExecute(Void result) {

		int tempval = InterpretBlockErrorAsyncTaskReport.returnval ;
		
		// A non-zero returnval means some stage failed; both connection flags are cleared so
		// Button01 stays inactive.
		if ( tempval != 0){ 
				
			InternetConnectionFlag = 0  ;	
					
			String ToastInitialMessage = "Message - " + URLString + " " + InterpretBlockErrorAsyncTaskReport.errorReason;

			String ToastMessage =  commonMethods.setToastErrorMessage2(ToastInitialMessage,
					CSMagStart.DefaultToastErrorMessage, CSMagStart.DebugSwitchGlobal,
							 CSMagStart.unpackedToastSuppression);

			CSMagStart.InternetConnectionFlag = 0;
			
			// Later tests override earlier ones: debug 1, or suppression 1 or 2, give 5 repeated
			// long toasts, and anything else gives 1. Example: debug 0 with suppression 2 gives 5.
			int toasttime = 1;
			if(CSMagStart.DebugSwitchGlobal == 0) 
				{toasttime=1;}
			
			if(CSMagStart.unpackedToastSuppression == 0)  
				{toasttime=1;}
			
			if(CSMagStart.DebugSwitchGlobal == 1) 
				{toasttime=5;}
			
			if(CSMagStart.unpackedToastSuppression == 1) 
				{toasttime=5;}
			
			if(CSMagStart.unpackedToastSuppression == 2) 
				{toasttime=5;}

			for (int i = 0 ; i < toasttime; i++){
			Toast.makeText(AndrewLaneStart.this, ToastMessage, Toast.LENGTH_LONG).show();
			}
			
			isRunning.set(false);
		}
		else { 
			// Both copies are set so that Button01 and CSMagStart see a completed load.
			InternetConnectionFlag = 1  ;	
			CSMagStart.InternetConnectionFlag = 1;
			if (unpackedMasterToastSuppression != 0) {
				Toast.makeText(AndrewLaneStart.this, "Loaded! Click to continue...", Toast.LENGTH_LONG).show();
			}
		isRunning.set(false);

		// Any status other than 1 copies the parsed state into CSMagStart and opens the menu at
		// once; status 1 sends 100 to the handler to show the loaded layout and wait for Button01.
		if (unpackedMasterLoadedScreen != 1)	{

			CSMagStart.urlNumberGlobalL1 = urlNumberGlobalL1 ;							// 1	
			CSMagStart.MenuStyleIndicatorGlobal = MenuStyleIndicatorGlobal ; 				// 2  menuStyleIndictor
			CSMagStart.MenuTypeIndicatorGlobalL1 = MenuTypeIndicatorGlobal ;					// 3 D5
			CSMagStart.D1BlockMenuCountOffsetL1 = D1BlockMenuCountOffsetL1 ;						    //4
			CSMagStart.D1BlockMenuBitmapUrlOffsetL1 = D1BlockMenuBitmapUrlOffsetL1 ;                        //7
			CSMagStart.D2BlockUrltargetOffsetL1 = D2BlockUrltargetOffsetL1 ;                             //10
			CSMagStart.D3BlockMenuTextOffsetL1 = D3BlockMenuTextOffsetL1;	                     //20p
			CSMagStart.D4BlockMenuIconOffsetL1 = D4BlockMenuIconOffsetL1;                       //20p
			CSMagStart.D5MenuTypeIndicatorOffsetL1 = D5MenuTypeIndicatorOffsetL1;	     				//20p
			CSMagStart.D6BlockUrltargetOffsetLocalL1 = D6BlockUrltargetOffsetLocalL1 ;		  //20p
			CSMagStart.menuIconStatusL1 = menuIconStatusL1 ;
			CSMagStart.unpackedStringsGlobalLength = unpackedStringsGlobalLength ; 
			
			CSMagStart.unpackedToastSuppression  = unpackedMasterToastSuppression ; 
			CSMagStart.BlockTypeD5orD6 =  BlockTypeD5orD6 ;

				
			// Same copying as in onClick: the strings list gets every menu token and the bitmap
			// list gets one slot per entry.
			CSMagStart.CSmagStartLO.clear();
			for (int i = 0 ; i < CSMagStart.unpackedStringsGlobalLength; i++)  {
				String tempTarget = unpackedStringsGlobal[i];
		
				CSMagStart.CSmagStartLO.add(tempTarget);
		
			}  // for
				
			CSMagStart.CSmagStartLOBitmap.clear();
			
			for(int i = 0 ; i < CSMagStart.urlNumberGlobalL1 ; i++)	{
			CSMagStart.CSmagStartLOBitmap.add(unpackedBitmapsGlobal[i]) ;
			}
		  
			 try {  
	             Class ourClass = Class.forName(appCommonid + "." + "CSMagMenu"); 
	             // This path builds the intent from the application context, while onClick builds
	             // it from the activity.
	             Intent i = new Intent(getApplicationContext(), ourClass); 
	             startActivityForResult(i, REQUEST_CODE);

	          } catch( ClassNotFoundException e) {
	          
	          }  
		}  //   if (unpackedMasterLoadedScreen != 1)
			else {
				mess1 = handler.obtainMessage();
	   		     
	   		    mess1.arg1 = 100;
	   		    handler.sendMessage(mess1);
		}
		}
		}   // on PostExecute
	}  
   

// Useful routines for "AscynTasks" etc...
	
	
ErrorReport interpretBlockAsyncTask2 (String unpackedMasterBlockStringItem ,int fileCount, String URLname)	{


	// unpackInternetFile4 tokenises the menu block, validates it and sets urlNumberGlobalL1; the
	// steps below run only when that succeeds.
	ErrorReport InterpretBlockErrorReport =  
            unpackInternetFile4(unpackedMasterBlockStringItem, URLname);
		
	int URLReturnval = InterpretBlockErrorReport.returnval;
	
	if ( URLReturnval == 0)		{
					
		// The style override count is read from token 11, and the overrides starting at token 13
		// are handed to the common library.
		int unpackedBlockStyleOverRidesCountInt = 
				commonMethods.unpackedBlockStyleOverRidesCount(unpackedStringsGlobal,
							BlockMenuOverRideElementCountOffset);
	
		commonMethods.unpackMenuBlockStyleOverRide(unpackedStringsGlobal,
		unpackedBlockStyleOverRidesCountInt,
				BlockStartMenuStyleOverRideOffset);
			

		BlockTypeD5orD6 = 6 ;
		// Division by the entry count set just before; one entry gives a step of 100, which the
		// progress handler treats as the finish sentinel.
		ProgGranularityGlobal = 100 / urlNumberGlobalL1 ; 
		
		int BlockStartOfMenuDataL1;
		
		// Example with data starting at 20 and 3 entries: D1=20 (URLs at 20 to 22), D2=24, D3=28,
		// D4=32, D5=35 (types read at 36 to 38), and then D6=40, D7=45, D8=50, D9=55 and D10=60.
		BlockStartOfMenuDataL1 = 
				Integer.parseInt (unpackedStringsGlobal[BlockStartOfMenuDataOffset]);
	
		D1BlockMenuBitmapUrlOffsetL1 = BlockStartOfMenuDataL1 ;
		D2BlockUrltargetOffsetL1 = D1BlockMenuBitmapUrlOffsetL1 		+ urlNumberGlobalL1 + 1;
	
		D3BlockMenuTextOffsetL1 = D2BlockUrltargetOffsetL1 				+ urlNumberGlobalL1 + 1;
		D4BlockMenuIconOffsetL1 = D3BlockMenuTextOffsetL1 				+ urlNumberGlobalL1 + 1;
		D5MenuTypeIndicatorOffsetL1 = D4BlockMenuIconOffsetL1 			+  urlNumberGlobalL1 ;
		
		D6BlockUrltargetOffsetLocalL1 = D5MenuTypeIndicatorOffsetL1 + urlNumberGlobalL1 + 2 
		;
		
		D7BlockUrltargetOffsetLocalL1 = D6BlockUrltargetOffsetLocalL1 + urlNumberGlobalL1 + 2 
		;
		
		D8BlockUrltargetOffsetLocalL1 = D7BlockUrltargetOffsetLocalL1 + urlNumberGlobalL1 + 2 
		; 
		
		D9BlockUrltargetOffsetLocalL1 = D8BlockUrltargetOffsetLocalL1 + urlNumberGlobalL1 + 2 
		;

		D10BlockUrltargetOffsetLocalL1 = D9BlockUrltargetOffsetLocalL1 + urlNumberGlobalL1 + 2 
		;

		}  // interpretBlockErrorReport.returnval == 0)
	else 	{
		    	int actualStringsBlockLength = InterpretBlockErrorReport.actualStringsBlockLength;
		}
	return InterpretBlockErrorReport;

}   // InterpretBlock

ErrorReport interpretBlockAsyncTaskLoop ()
{

	int MenuTypeSwitch;
	
	ErrorReport ErrorReportReturn = null ;

	// i runs from 1 to the entry count; the URL token is D1+i-1 and the type token is D5+i, so
	// entry 1 reads tokens 20 and 36 in the example above.
	for (int i = 1; i < urlNumberGlobalL1 + 1; i++)
	{
		int D1temp = D1BlockMenuBitmapUrlOffsetL1 + i -1;
		int MenuTypeIndicator = i + D5MenuTypeIndicatorOffsetL1 ;
		
		// bitmap, textServerIcon and textServerIconNews mean 1 (load a bitmap); every other type,
		// unknown ones included, means 2 (no bitmap).
		String menuTypeIndicatorString = commonMethods.stripComment(unpackedStringsGlobal[MenuTypeIndicator]);

		
		if (menuTypeIndicatorString.equals("bitmap")) { MenuTypeSwitch = 1; }
		else if (menuTypeIndicatorString.equals("text")) { MenuTypeSwitch = 2; }
		else if (menuTypeIndicatorString.equals("textServerIcon")) { MenuTypeSwitch = 1; }
		else if (menuTypeIndicatorString.equals("textNoIcon")) { MenuTypeSwitch = 2; }
		else if (menuTypeIndicatorString.equals("textNews")) { MenuTypeSwitch = 2; }
		else if (menuTypeIndicatorString.equals("textServerIconNews")) { MenuTypeSwitch = 1; }
		else if (menuTypeIndicatorString.equals("textNoIconNews")) { MenuTypeSwitch = 2; }
		else { MenuTypeSwitch =2 ; }

		
		ErrorReportReturn =  processVersion2(D1temp, D1BlockMenuBitmapUrlOffsetL1, MenuTypeSwitch);
		
		if(ErrorReportReturn.returnval !=0){
			// Pushing i past the bound ends the loop after the first failing entry, and that
			// failing report is returned.
			i = urlNumberGlobalL1 + 1 ;
		}
	}  // for (int i = 1; i < urlNumberGlobal + 1; i++) 
	
	return ErrorReportReturn;
}  //interpretBlockAsyncTaskLoop ()

/**
 * Type 2 returns a report that is all zero values with no bitmap. Type 1 looks the URL up in the
 * cache, decodes a cached Base64 image or fetches and caches a new one, and stores the bitmap at
 * slot index minus the base offset, from 0 to count-1.
 */
ErrorReport processVersion2(int index,
		int BlockMenuBitmapUrlOffset, int menuTypeSwitch){

	ErrorReport processVersion2ErrorReport = new ErrorReport();
	
	processVersion2ErrorReport.returnval = 0 ;
	processVersion2ErrorReport.actualStringsBlockLength = 0 ;
	processVersion2ErrorReport.blockStringsBlockLength = 0 ;
	processVersion2ErrorReport.errorReason = " ";
	processVersion2ErrorReport.returnString =" ";
	processVersion2ErrorReport.returnBitmap =null;
	
	if (menuTypeSwitch ==1)
	{ // Load Bitmaps from Flash or Web & Store

		String adString = commonMethods.stripComment(unpackedStringsGlobal[index]);
		
		// searchTablemenuoffers returns "Empty" when there is no cached row, which selects the
		// network fetch.
		String tempret = searchTablemenuoffers(adString);
		
	// If this is Empty - the request comes from the Internet
		
		if (tempret.equals("Empty") )
		{
				processVersion2ErrorReport = commonMethods.FetchBitmapFromInternet(adString);

		int tempreturnval = processVersion2ErrorReport.returnval;
		
				if ( tempreturnval ==0)
				{
					Bitmap bTemp = processVersion2ErrorReport.returnBitmap;
					unpackedBitmapsGlobal[index - BlockMenuBitmapUrlOffset] = bTemp;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();  
					// The fetched bitmap is re-encoded as JPEG at quality 100 and stored as Base64
					// text, so the cached copy is a lossy JPEG without alpha.
					bTemp.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
					byte[] b = baos.toByteArray(); 
					String set_newmenuoffers_bitmap =	Base64.encodeToString(b, Base64.DEFAULT);
					menuoffersDB01.writemenuoffersDB_newmenuoffers(adString,set_newmenuoffers_bitmap);
					processVersion2ErrorReport.returnval = 0 ;
					processVersion2ErrorReport.errorReason = " ";
					processVersion2ErrorReport.returnBitmap = bTemp;
				}
				else {
					processVersion2ErrorReport.returnBitmap =null;
				}
	
		}

		else{
			// The cached text is turned back into bytes and then decoded with BitmapFactory into
			// the same slot the network path would fill.
			byte[] decodedString = Base64.decode(tempret, Base64.DEFAULT);
			Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
			
			unpackedBitmapsGlobal[index - BlockMenuBitmapUrlOffset] = decodedByte;
			processVersion2ErrorReport.returnval = 0 ;
			processVersion2ErrorReport.errorReason = " ";
			processVersion2ErrorReport.returnBitmap = decodedByte;
			}
		}
	return processVersion2ErrorReport;
	}

//----------------------------------------------------------------------------------
	public static int chooseContentViewInt(int contentViewIndicator) {
		// Only indicator 1 maps to a layout; any other value returns 0.
		int retval = 0 ;
		
		  switch (contentViewIndicator){
		  
		  case 1 :
		    retval=R.layout.main ;
		    break ;
		  }
		
		return retval;
		
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////
	// Database data extraction stuff
	/////////////////////////////////////////////////////////////////////////////////////////
	
	public static String searchTablemenuoffers(String menu_url){
		// The same table caches both block text and Base64 bitmaps, keyed by URL; callers treat
		// the text "Empty" as no row.
		DBmenuoffersData menuoffersRow = menuoffersDB01.readmenuoffersDBmenuoffers(menu_url);
		return menuoffersRow.menuoffers_bitmap;
	}	
	
	//////////////////////////////////////////////////////////////////////////////////////////
	
// unPack the Master Block
	

	String unpackMasterBlock(String blockText) {
		String MasterBlockOffsetOfElementTemp ;
		
		// Splitting on runs of whitespace means any leading whitespace adds an empty first token,
		// which shifts every index and the count.
		unpackedMasterBlockStrings = blockText.split("\\s+");
		  
		  int unpackedMasterBlockStringsLength = unpackedMasterBlockStrings.length;
		  
		  
		  
		  String urlBlockCount = unpackedMasterBlockStrings[MasterBlockCountOffset];
		  int blockCount = Integer.parseInt(urlBlockCount);
		  
		  // Example: 24 tokens need token 1 to be "24"; if token 5 is then "7", token 7, the comma
		  // list, is returned.
		  if (unpackedMasterBlockStringsLength == blockCount){
			  String blockOffsetOfElementString = unpackedMasterBlockStrings[MasterBlockOffsetOfElement];
			  int blockOffsetOfElementInt = Integer.parseInt(blockOffsetOfElementString);
			  MasterBlockOffsetOfElementTemp = unpackedMasterBlockStrings[blockOffsetOfElementInt] ;		  
		  }
		  
		  else {
			  // The caller sees "Error" and reports its own failure message.
			  ToastMessageGlobal = "Error 11 - MasterBlock Count wrong (" 
					  + unpackedMasterBlockStringsLength  +")"  ;
			  
			  ToastMessageGlobal = setToastErrorMessage(ToastMessageGlobal);
			  MasterBlockOffsetOfElementTemp = "Error";
		  }
	  
		return MasterBlockOffsetOfElementTemp;
	}

	
	//*******
	
	ErrorReport unpackInternetFile4(String blockText, String URLString){
		
		 ErrorReport ErrorReportReturn;
		
		// Marker positions are passed to fillFormatString, and its result is split into
		// unpackedStringsGlobal.
		int indStart = blockText.indexOf("-D3Start" );
		int indEnd = blockText.indexOf("-D4Start");
		
		menuIconStatusL1 = 1 ;
		
		unpackedStringsGlobal = commonMethods.fillFormatString(blockText, indStart, indEnd).split("\\s+");
		unpackedStringsGlobalLength = unpackedStringsGlobal.length;
		
		 // checkBlock2 validates the tokens using the line count at position 1, and its report is
		 // returned to the caller unchanged.
		 ErrorReportReturn = commonMethods.checkBlock2(unpackedStringsGlobal, BlockLineCountOffset);
		
		int tempreturnval = ErrorReportReturn.returnval;
		
		if (tempreturnval == 0){        
			
			  // Token 9 gives the entry count, and a new bitmap array of that size replaces any
			  // bitmaps loaded before.
			  String urlCount = unpackedStringsGlobal[BlockMenuCountOffset];
			  int acount = Integer.parseInt(urlCount);
			  urlNumberGlobalL1 = acount;
			  
			  
			  unpackedBitmapsGlobal = new Bitmap[urlNumberGlobalL1];
				 unpackedBitmapsGlobalLength = unpackedBitmapsGlobal.length;
		}       // i.e. The Block Is Valid
		else {
				// Shows the return value beside the number of tokens found; setToastErrorMessage
				// hides the details when debugging is off.
				ToastMessageGlobal = "Error 21 - " + URLString + 
					"  Button 1 Block Count wrong: is (" + tempreturnval 
					 + ") should be (" +  unpackedStringsGlobalLength + ")"  ;
				
				ToastMessageGlobal = setToastErrorMessage(ToastMessageGlobal);
				}
				
		return ErrorReportReturn ;	
	}

	//************
	
	
	String unpackMasterURLString(int unpackedElementOffset1) {
			
		// Two-step lookup: the comma list entry gives a token index, and that token is the result;
		// if element 0 is "9", token 9 is returned.
		int URLStringOffset = Integer.parseInt(unpackedMasterBlockOffsetOfElement[unpackedElementOffset1]) ;
			
		String URLString = unpackedMasterBlockStrings[URLStringOffset] ;
			
		return URLString;
			
	}
	
	
		/**
		 * Same two-step lookup as unpackMasterURLString, with the token parsed as an integer.
		 */
		int unpackMasterType(int unpackedElementOffset0) {
		
		int but1TypeOffsetElement = Integer.parseInt(unpackedMasterBlockOffsetOfElement[unpackedElementOffset0]) ;
		
		 
		String but1TypeGlobalString = unpackedMasterBlockStrings[but1TypeOffsetElement] ;
		
		int but1TypeGlobal = Integer.parseInt(but1TypeGlobalString) ;
		
		return but1TypeGlobal ;
	
		}
	
		/**
		 * Same two-step lookup, returning the token as text.
		 */
		String unpackMasterMainWebSite(int unpackedElementOffset2) {
			
			int MainWebStringOffset = Integer.parseInt(unpackedMasterBlockOffsetOfElement[unpackedElementOffset2]) ;
			
			String MainWebSiteString = unpackedMasterBlockStrings[MainWebStringOffset] ;
			
			return MainWebSiteString;
			
		}
		
	// Other Integers
		
		int unpackMasterBlockLoadedScreenStatus(int unpackedElementOffset3) {
			
		// Same two-step lookup, parsed as an integer.
		int unpackedLoadedScreenInt = Integer.parseInt(unpackedMasterBlockOffsetOfElement
				[unpackedElementOffset3]) ;
			
		String unpackedLoadedScreenString = unpackedMasterBlockStrings[unpackedLoadedScreenInt] ;
			
		int unpackedLoadedScreen = Integer.parseInt(unpackedLoadedScreenString) ;
			
		return unpackedLoadedScreen	 ;
		}
		
		/**
		 * Same two-step lookup, parsed as an integer.
		 */
		int unpackMasterBlockToastSuppression(int unpackedElementOffset5) {
			int unpackToastSuppressionInt = Integer.parseInt(unpackedMasterBlockOffsetOfElement[unpackedElementOffset5]) ;
			
			String unpackToastSuppressionString = unpackedMasterBlockStrings[unpackToastSuppressionInt] ;
			
			int unpackToastSuppressionStringTemp = Integer.parseInt(unpackToastSuppressionString) ;
			
			return unpackToastSuppressionStringTemp	;
			}
	 
		/**
		 * Generic two-step integer lookup, used for the disable, debug and device-info flags.
		 */
		int unpackMasterInteger(int unpackedElementOffset) {
			int unpackToastSuppressionInt = Integer.parseInt(unpackedMasterBlockOffsetOfElement[unpackedElementOffset]) ;
			
			String unpackToastSuppressionString = unpackedMasterBlockStrings[unpackToastSuppressionInt] ;
			
			int unpackToastSuppressionStringTemp = Integer.parseInt(unpackToastSuppressionString) ;
			
			return unpackToastSuppressionStringTemp	;
			}
//--------------------------------------------------------------------			
			
		String unpackMasterString(int unpackedElementOffset) {
			
			// Generic two-step string lookup, returning the master token as text.
			int MainWebStringOffset = Integer.parseInt(unpackedMasterBlockOffsetOfElement[unpackedElementOffset]) ;
			
			String MainWebSiteString = unpackedMasterBlockStrings[MainWebStringOffset] ;
			
			return MainWebSiteString;
			
		}
		
// Set Toast Error Message		
		 String setToastErrorMessage(String ToastErrorMessage ){
			String returnedToastErrorMessage ;
			 
			 // With debugging off, every detailed message becomes "No Internet Connection"; with
			 // it on, the detailed text is kept.
			 if(DEBUGSWITCH == 0) { returnedToastErrorMessage = "No Internet Connection";}
			 else { returnedToastErrorMessage = ToastErrorMessage ; }
				 
			 return returnedToastErrorMessage ;
		 }
	

}	// End Public Class

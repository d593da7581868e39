/*
 * Lets the user build an alarm that plays a YouTube video: an hour, minute and AM/PM picked on
 * three number pickers, weekdays, snooze, vibrate, a volume level, and a video picked from keyword
 * search results. onCreate builds the screen, and when opened from the preview screen it restores
 * every earlier choice from intent extras. onValueChange then keeps hourOfDay, minutes and
 * mCalendar in step with the pickers. Tapping a result hands the whole state to PreViewActivity,
 * while the OK button opens a confirmation popup whose OK runs setAlarm. setAlarm registers one
 * weekly alarm per chosen weekday, or a single alarm when none is chosen, appends the video to
 * recentlyPlayed.txt and passes a summary to YouTubeAPIDemoActivity; it relies on the static
 * mManager already holding an AlarmManager.
 */
package com.sellenia.youtubealarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class AlarmManagerDemoActivity extends Activity implements android.widget.NumberPicker.OnValueChangeListener, YouTubePlayer.OnInitializedListener {

	private android.widget.NumberPicker minutesPicker;
	private android.widget.NumberPicker timePicker;
	private android.widget.NumberPicker ampmPicker;
	private GregorianCalendar mCalendar;
	private Handler handler;
	private TimePicker mTime;
	private DatePicker mDate;
	private Button btnClosePopup;
	private Button btnCreatePopup;
	private Button btnOKPopup;
	private PopupWindow pwindo;
	private NotificationManager mNotification;
	/**
	 * Every schedule call in setAlarm goes through this static reference; nothing in this class
	 * assigns it.
	 */
	public static AlarmManager mManager;
	/**
	 * High-quality thumbnail address, rebuilt from videoID whenever a video is passed in from the
	 * playlist or tapped in the list.
	 */
	public static String thumbnaimImageURLHQ;
	/**
	 * The everyday and weekdays flags only switch groups of day flags on or off. setAlarm and the
	 * popup read just the seven single-day flags.
	 */
	private boolean everydayToken = false;
	private boolean weekdaysToken = false;
	private boolean sundayToken = false;
	private boolean mondayToken = false;
	private boolean tuedayToken = false;
	private boolean weddayToken = false;
	private boolean thudayToken = false;
	private boolean fridayToken = false;
	private boolean satdayToken = false;
	private int positionId = 0;
	private boolean selectToken = false;
	private boolean snoozeToken = false;
	private boolean vibrateToken = false;
	/**
	 * Alarm hour in 24-hour form (0 to 23) and minute (0 to 59). mCalendar is rebuilt from these
	 * two after every picker change.
	 */
	private int hourOfDay;
	private int minutes;
	private boolean videoItemSelectToken = false;
	public static int deviceWidthPixels;
	public static int deviceHeightPixels;
	/**
	 * setAlarm fills this with day, snooze and vibrate labels. At most nine can be added, and only
	 * the first nine slots are sent on.
	 */
	public String features[] = new String[100];
	public int featureCount = 0;
	private String temp_time;
	private String temp_timeAMPM;
	private String temp_minutes;
    TextFileHelper TextFileH;
	private TextView leftTime;
	/**
	 * 0 for AM, 1 for PM, mirroring the AM/PM picker. It decides whether a new hour-picker value
	 * gets 12 added.
	 */
	private int ampmToken;
	public boolean firstAMPMPicker = true;
	private String inTime;
	private String inMinutes;
	private ImageView volumeImage;
	private SeekBar seekBar;
	/**
	 * Index of the result row drawn as selected. It starts at 10, is set to 0 when opened from the
	 * playlist, and comes from the Position extra (default -1, which matches no row) when opened
	 * from the preview.
	 */
	private int selectedPosition = 10;
	String filePath=Environment.getExternalStorageDirectory() + "/YoutubeAlarm/";
	/**
	 * Volume level sent with every alarm. The seek bar keeps it at 1 or above, and it is restored
	 * from VolumeLevel when returning from the preview.
	 */
	int progress = 5;
	int RECOVERY_DIALOG_REQUEST = 1;
	public static int uniqueAlarmID;
	/**
	 * Number of lines in recentlyPlayed.txt, counted in onCreate. It is the base request code of
	 * every PendingIntent built here, and setAlarm raises it by one after writing a new line.
	 */
	public static int myPlayListmCount = 0;
	private EditText searchInput;
	private String searchKeyword;
	private ListView videosFound;
	private String videoTitle;
	private String videoID;
	/**
	 * Null until the first search finishes; it is replaced whole on the UI thread by each search.
	 */
	private List<VideoItem> searchResults;
	private boolean myplaylist_check;
	private boolean preview_check;
	private SimpleDateFormat timeForamt;
	private SimpleDateFormat timeForamtAMPM;
	private ScrollView scrollView;
    private int currentAMPM;
    /**
     * Attached only to the close button of the popup built in initiatePopupWindow, so pwindo is
     * set by the time this runs.
     */
    public View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
        public void onClick(View v) {
            pwindo.dismiss();
        }
    };

    /**
     * setAlarm ends by starting the alarm list and finishing this activity, so the popup goes away
     * with it.
     */
    public View.OnClickListener ok_button_click_listener = new View.OnClickListener() {
        public void onClick(View v) {
        	setAlarm();
        }
    };

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Reset before counting so the value reflects the file, not whatever an earlier instance
		// left in the static field.
		myPlayListmCount = 0;
		super.onCreate(savedInstanceState);
		mNotification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		WindowManager temp_w = getWindowManager();
		Display temp_d = temp_w.getDefaultDisplay();
		DisplayMetrics temp_metrics = new DisplayMetrics();
		temp_d.getMetrics(temp_metrics);
		// Kept static; initiatePopupWindow reads the width to choose the popup size.
		deviceWidthPixels= temp_metrics.widthPixels;
		deviceHeightPixels = temp_metrics.heightPixels;
		Log.i("deviceWidthPixels", String.valueOf(deviceWidthPixels));
        TextFileH = new TextFileHelper(this);
		// If the file does not exist yet, openFileInput throws, the catch below logs it and the
		// count stays 0.
		try{
		    FileInputStream fis = openFileInput("recentlyPlayed.txt");
		    
		    BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
		    String line = reader.readLine();
		    Log.i("checked myPlayListmCount_new", String.valueOf(myPlayListmCount));
		    // one saved alarm per line
		    while(line != null) {
		      myPlayListmCount++;
		      Log.i("checked myPlayListmCount_new", String.valueOf(myPlayListmCount));
		      line = reader.readLine();
		    }
		    reader.close();
		  }
		  catch(Exception e){
		   e.printStackTrace();
		  }		
		mCalendar = new GregorianCalendar();
		Log.i("HelloAlarmActivity", mCalendar.getTime().toString());

		setContentView(R.layout.alarm_manager);
		searchInput = (EditText) findViewById(R.id.search_input);
		videosFound = (ListView) findViewById(R.id.videos_found);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		// Lets the result list scroll inside the outer ScrollView.
		videosFound.setOnTouchListener(new Info_TouchListener());

		  
		handler = new Handler();
		// Only the presence of the two marker extras is checked below. Their values are never
		// read, and both branches can run if both are present.
		Intent temp_intent = new Intent(getIntent());
		myplaylist_check = temp_intent.hasExtra("MyPlaylistTotken");
		Log.i("myplaylist_check", String.valueOf(myplaylist_check));
		// Opened from the playlist: the video title fills the search box and starts a search, and
		// videoTitle and videoID come straight from the extras, so an alarm can be made without
		// tapping a row.
		if(myplaylist_check){
			searchKeyword = temp_intent.getStringExtra("MyPlaylistVideoTitle");
			final ImageButton temp_b = (ImageButton)findViewById(R.id.ok_button_back);
			temp_b.setImageResource(R.drawable.ok_btn_back_xhdpi);
			searchOnYoutube(searchKeyword);
			EditText editText = (EditText) findViewById(R.id.search_input);
			editText.setText(searchKeyword);		
			videoTitle = temp_intent.getStringExtra("VideoTitle");	
			videoID = temp_intent.getStringExtra("VideoID");
			// Row 0 is drawn selected once the results arrive.
			selectedPosition = 0;
			
	        final ImageButton b = (ImageButton)findViewById(R.id.ok_button);
	        b.setImageResource(R.drawable.make_alarm_btn_xhdpi);
	        thumbnaimImageURLHQ = "https://i.ytimg.com/vi/"+videoID+"/hqdefault.jpg"; 

		}	
		preview_check = temp_intent.hasExtra("PreviewTotken");
		Log.i("preview_check", String.valueOf(preview_check));
		// Returning from the preview screen: every setting comes back under the same keys that
		// addClickListener wrote.
		if(preview_check){
			// Posting defers the scroll until after layout, when the content height is known.
			scrollView.post(new Runnable(){	
				@Override
				public void run(){
					scrollView.fullScroll(View.FOCUS_DOWN);
				}
			});					

			searchKeyword = temp_intent.getStringExtra("MyPlaylistVideoTitle");
			final ImageButton temp_b = (ImageButton)findViewById(R.id.ok_button_back);
			temp_b.setImageResource(R.drawable.ok_btn_back_xhdpi);
			searchOnYoutube(searchKeyword);
			EditText editText = (EditText) findViewById(R.id.search_input);
			editText.setText(searchKeyword);		
			videoTitle = temp_intent.getStringExtra("VideoTitle");	
			// Time, Minutes and TimeAMPM must be present here, because the picker setup below
			// parses and compares them.
			temp_time = temp_intent.getStringExtra("Time");
			Log.i("temp_time", temp_time);
			temp_minutes = temp_intent.getStringExtra("Minutes");
			Log.i("temp_minutes", temp_minutes);
			temp_timeAMPM = temp_intent.getStringExtra("TimeAMPM");	
			Log.i("temp_timeAMPM", temp_timeAMPM);				
			selectedPosition = temp_intent.getIntExtra("Position", -1);
			Log.i("selectedPosition", String.valueOf(selectedPosition));
	        videoID = temp_intent.getStringExtra("VideoID");
	
			// Defaults to 5 when absent, the same as the field's start value.
			progress = temp_intent.getIntExtra("VolumeLevel", 5);
	        Log.i("received progress", String.valueOf(progress));
	        final ImageButton b = (ImageButton)findViewById(R.id.ok_button);
	        b.setImageResource(R.drawable.make_alarm_btn_xhdpi);
	        

			// Only days that arrive switched on are repainted white; the rest keep the color set
			// in the layout.
			sundayToken = temp_intent.getBooleanExtra("SundayToken", false);
			final Button sundayButton = (Button) findViewById(R.id.sunday_button);
            if (sundayToken == true)
            	sundayButton.setTextColor(getResources().getColor(R.color.white));				

			mondayToken = temp_intent.getBooleanExtra("MondayToken", false);
			final Button mondayButton = (Button) findViewById(R.id.monday_button);
			if (mondayToken == true)
				mondayButton.setTextColor(getResources().getColor(R.color.white));	
			
            tuedayToken = temp_intent.getBooleanExtra("TuedayToken", false);
			final Button tuedayButton = (Button) findViewById(R.id.tueday_button);
			if (tuedayToken == true)
				tuedayButton.setTextColor(getResources().getColor(R.color.white));	

			weddayToken = temp_intent.getBooleanExtra("WeddayToken", false);
			final Button weddayButton = (Button) findViewById(R.id.wedday_button);
			if (weddayToken == true)
				weddayButton.setTextColor(getResources().getColor(R.color.white));	

			thudayToken = temp_intent.getBooleanExtra("ThudayToken", false);
			final Button thudayButton = (Button) findViewById(R.id.thuday_button);
			if (thudayToken == true)
				thudayButton.setTextColor(getResources().getColor(R.color.white));	
			
			fridayToken = temp_intent.getBooleanExtra("FridayToken", false);
			final Button fridayButton = (Button) findViewById(R.id.friday_button);
			if (fridayToken == true)
				fridayButton.setTextColor(getResources().getColor(R.color.white));	

			satdayToken = temp_intent.getBooleanExtra("SatdayToken", false);
			final Button satdayButton = (Button) findViewById(R.id.satday_button);
			if (satdayToken == true)
				satdayButton.setTextColor(getResources().getColor(R.color.white));	

			snoozeToken = temp_intent.getBooleanExtra("SnoozeToken", false);
			final ImageButton snoozeButton = (ImageButton) findViewById(R.id.snooze_button);
			if (snoozeToken == true)
				snoozeButton.setImageResource(R.drawable.snooze_on_btn);

			vibrateToken = temp_intent.getBooleanExtra("VibrateToken", false);
			final ImageButton vibrateButton = (ImageButton) findViewById(R.id.vibrate_button);
			if (vibrateToken == true)
				vibrateButton.setImageResource(R.drawable.vibrate_on_btn);

			
		}	
		
		// On the Done key the typed text starts a search, and false is returned so the keyboard's
		// default Done handling still runs. Any other action is reported as handled, which
		// consumes it.
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					searchKeyword = v.getText().toString();
					searchOnYoutube(v.getText().toString());
					handled = false;
				}
				else{
					handled = true;
				}
				return handled;
			}
		});

		
		// Registers the row tap handler; it needs videosFound, which was looked up above.
		addClickListener();
		final ImageButton b = (ImageButton) findViewById(R.id.ok_button);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The alarm is not set here. The popup's OK button calls setAlarm.
                initiatePopupWindow();
			}
		});

		final ImageButton myAlarmButton = (ImageButton) findViewById(R.id.my_alarm_button);
		myAlarmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving for the alarm list or the playlist finishes this activity, and the
				// choices made here are dropped.
				Intent intent = new Intent(AlarmManagerDemoActivity.this,
						YouTubeAPIDemoActivity.class);
				startActivity(intent);
	            overridePendingTransition(0, 0);
				finish();
			}
		});		
		final ImageButton playlistButton = (ImageButton) findViewById(R.id.my_playlist_button);
		playlistButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AlarmManagerDemoActivity.this,
						MyPlaylistActivity.class);
				startActivity(intent);
	            overridePendingTransition(0, 0);
				finish();
			}
		});
		
		// Switching on sets all seven day flags and paints the buttons white; switching off clears
		// all seven and paints them gray. weekdaysToken and its image are left untouched.
		final ImageButton everydayButton = (ImageButton) findViewById(R.id.everyday_button);
		everydayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (everydayToken == false){
					Log.i("info: ", "everydayButton is on!");
					everydayToken = true;
					everydayButton.setImageResource(R.drawable.everyday_on_btn);
					sundayToken = true;
					final Button sundayButton = (Button) findViewById(R.id.sunday_button);
					sundayButton.setTextColor(getResources().getColor(R.color.white));				
					mondayToken = true;
					final Button mondayButton = (Button) findViewById(R.id.monday_button);
					mondayButton.setTextColor(getResources().getColor(R.color.white));
					tuedayToken = true;
					final Button tuedayButton = (Button) findViewById(R.id.tueday_button);
					tuedayButton.setTextColor(getResources().getColor(R.color.white));
					weddayToken = true;
					final Button weddayButton = (Button) findViewById(R.id.wedday_button);
					weddayButton.setTextColor(getResources().getColor(R.color.white));
					thudayToken = true;
					final Button thudayButton = (Button) findViewById(R.id.thuday_button);
					thudayButton.setTextColor(getResources().getColor(R.color.white));
					fridayToken = true;
					final Button fridayButton = (Button) findViewById(R.id.friday_button);
					fridayButton.setTextColor(getResources().getColor(R.color.white));
					satdayToken = true;
					final Button satdayButton = (Button) findViewById(R.id.satday_button);
					satdayButton.setTextColor(getResources().getColor(R.color.white));
			    }
				else if (everydayToken == true){
					Log.i("info: ", "everydayButton is off!");
					everydayToken = false;
					everydayButton.setImageResource(R.drawable.everyday_off_btn);
					sundayToken = false;
					final Button sundayButton = (Button) findViewById(R.id.sunday_button);
					sundayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
					mondayToken = false;
					final Button mondayButton = (Button) findViewById(R.id.monday_button);
					mondayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
					tuedayToken = false;
					final Button tuedayButton = (Button) findViewById(R.id.tueday_button);
					tuedayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
					weddayToken = false;
					final Button weddayButton = (Button) findViewById(R.id.wedday_button);
					weddayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
					thudayToken = false;
					final Button thudayButton = (Button) findViewById(R.id.thuday_button);
					thudayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
					fridayToken = false;
					final Button fridayButton = (Button) findViewById(R.id.friday_button);
					fridayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
					satdayToken = false;
					final Button satdayButton = (Button) findViewById(R.id.satday_button);
					satdayButton.setTextColor(getResources().getColor(R.color.alarm_gray));				
				}
			}
		});

		// Switches Monday to Friday together; Saturday, Sunday and everydayToken keep their state.
		final ImageButton weekdaysButton = (ImageButton) findViewById(R.id.weekdays_button);
		weekdaysButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (weekdaysToken == false){
					Log.i("info: ", "weekdaysButton is on!");
					weekdaysToken = true;
					weekdaysButton.setImageResource(R.drawable.weekdays_on_btn);
					mondayToken = true;
					final Button mondayButton = (Button) findViewById(R.id.monday_button);
					mondayButton.setTextColor(getResources().getColor(R.color.white));
					tuedayToken = true;
					final Button tuedayButton = (Button) findViewById(R.id.tueday_button);
					tuedayButton.setTextColor(getResources().getColor(R.color.white));
					weddayToken = true;
					final Button weddayButton = (Button) findViewById(R.id.wedday_button);
					weddayButton.setTextColor(getResources().getColor(R.color.white));
					thudayToken = true;
					final Button thudayButton = (Button) findViewById(R.id.thuday_button);
					thudayButton.setTextColor(getResources().getColor(R.color.white));
					fridayToken = true;
					final Button fridayButton = (Button) findViewById(R.id.friday_button);
					fridayButton.setTextColor(getResources().getColor(R.color.white));
					
				}
				else if (weekdaysToken == true){
					Log.i("info: ", "weekdaysButton is off!");
					weekdaysToken = false;
					weekdaysButton.setImageResource(R.drawable.weekdays_off_btn);
					mondayToken = false;
					final Button mondayButton = (Button) findViewById(R.id.monday_button);
					mondayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
					tuedayToken = false;
					final Button tuedayButton = (Button) findViewById(R.id.tueday_button);
					tuedayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
					weddayToken = false;
					final Button weddayButton = (Button) findViewById(R.id.wedday_button);
					weddayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
					thudayToken = false;
					final Button thudayButton = (Button) findViewById(R.id.thuday_button);
					thudayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
					fridayToken = false;
					final Button fridayButton = (Button) findViewById(R.id.friday_button);
					fridayButton.setTextColor(getResources().getColor(R.color.alarm_gray));	
				}
			}
		});

		// Each day button flips its own flag, with white text for on and gray for off.
		final Button sundayButton = (Button) findViewById(R.id.sunday_button);
		sundayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if(sundayToken == false){
			    	Log.i("info: ", "sundayButton is on!");
			    	sundayButton.setTextColor(getResources().getColor(R.color.white));
			    	sundayToken = true;
			    }
			    else if(sundayToken == true){
			    	Log.i("info: ", "sundayButton is off!");
			    	sundayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
			    	sundayToken = false;
			    }
			}
		});

		final Button mondayButton = (Button) findViewById(R.id.monday_button);
		mondayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if(mondayToken == false){
			    	Log.i("info: ", "mondayButton is on!");
			    	mondayButton.setTextColor(getResources().getColor(R.color.white));
			    	mondayToken = true;
			    }
			    else if(mondayToken == true){
			    	Log.i("info: ", "mondayButton is off!");
			    	mondayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
			    	mondayToken = false;
			    }
			}
		});

		final Button tuedayButton = (Button) findViewById(R.id.tueday_button);
		tuedayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			    if(tuedayToken == false){
			    	Log.i("info: ", "tuedayButton is on!");
			    	tuedayButton.setTextColor(getResources().getColor(R.color.white));
			    	tuedayToken = true;
			    }
			    else if(tuedayToken == true){
			    	Log.i("info: ", "tuedayButton is off!");
			    	tuedayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
			    	tuedayToken = false;	
			    }
			}
		});

		final Button weddayButton = (Button) findViewById(R.id.wedday_button);
		weddayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if(weddayToken == false){
			    	Log.i("info: ", "weddayButton is on!");
			    	weddayButton.setTextColor(getResources().getColor(R.color.white));
			    	weddayToken = true;
			    }
			    else if(weddayToken == true){
			    	Log.i("info: ", "weddayButton is off!");
			    	weddayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
			    	weddayToken = false;
			    }
			}
		});

		final Button thudayButton = (Button) findViewById(R.id.thuday_button);
		thudayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if(thudayToken == false){
			    	Log.i("info: ", "thudayButton is on!");
			    	thudayButton.setTextColor(getResources().getColor(R.color.white));
			    	thudayToken = true;
			    }
			    else if(thudayToken == true){
			    	Log.i("info: ", "thudayButton is off!");
			    	thudayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
			    	thudayToken = false;
			    }
			}
		});


		final Button fridayButton = (Button) findViewById(R.id.friday_button);
		fridayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if(fridayToken == false){
			    	Log.i("info: ", "fridayButton is on!");
			    	fridayButton.setTextColor(getResources().getColor(R.color.white));
			    	fridayToken = true;
			    }
			    else if(fridayToken == true){
			    	Log.i("info: ", "fridayButton is off!");
			    	fridayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
			    	fridayToken = false;
			    }
			}
		});

		final Button satdayButton = (Button) findViewById(R.id.satday_button);
		satdayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if(satdayToken == false){
			    	Log.i("info: ", "fridayButton is on!");
			    	satdayButton.setTextColor(getResources().getColor(R.color.white));
			    	satdayToken = true;
			    }
			    else if(satdayToken == true){
			    	Log.i("info: ", "fridayButton is off!");
			    	satdayButton.setTextColor(getResources().getColor(R.color.alarm_gray));
			    	satdayToken = false;
			    }
			}
		});

		// Chooses whether setAlarm builds the snooze variant of the SnoozeActivity intent
		// (SnoozeChecked true) or the plain one.
		final ImageButton snoozeButton = (ImageButton) findViewById(R.id.snooze_button);
		snoozeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if(snoozeToken == false){
			    	Log.i("info: ", "snoozeButton is on!");
			    	snoozeToken = true;
			    	snoozeButton.setImageResource(R.drawable.snooze_on_btn);
			    }
			    else if(snoozeToken == true){
			    	Log.i("info: ", "snoozeButton is off!");
			    	snoozeToken = false;
			    	snoozeButton.setImageResource(R.drawable.snooze_off_btn);
			    }
			}
		});

		// When on, setAlarm registers a second alarm at the same time that broadcasts to
		// MyBroadcastReceiver.
		final ImageButton vibrateButton = (ImageButton) findViewById(R.id.vibrate_button);
		vibrateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if(vibrateToken == false){
			    	Log.i("info: ", "vibrateButton is on!");
			    	vibrateToken = true;
			    	vibrateButton.setImageResource(R.drawable.vibrate_on_btn);
			    }
			    else if(vibrateToken == true){
			    	Log.i("info: ", "vibrateButton is off!");
			    	vibrateToken = false;
			    	vibrateButton.setImageResource(R.drawable.vibrate_off_btn);
			    }
			}
		});
		


		timePicker = (android.widget.NumberPicker) findViewById(R.id.number_picker_time);
		// Blocking focus keeps the picker's inner text field from taking focus, so the value
		// changes only by scrolling.
		timePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		timePicker.setMaxValue(12);
		timePicker.setMinValue(1);
		
		if(preview_check == true){
			Log.i("Receive Time", temp_time);
			// Time holds the 24-hour hour in the form addClickListener sends it, for example "19".
			// Subtracting 12 gives picker value 7, and the PM flag read further down adds the 12
			// back. Hour 0 and hour 12 both show as 12 and are held as 0 until then.
			int currentTime = Integer.parseInt(temp_time);
			if(currentTime > 12){
				currentTime = currentTime - 12;
			}
			else if(currentTime == 0){
				currentTime = 12;
			}
			timePicker.setValue(currentTime);
			// A picker value of 12 becomes hour 0 here. The PM adjustment further down turns 12 PM
			// into 12.
			hourOfDay = currentTime % 12;
		}
		else{
			// This reads the live clock in 24-hour form. For example, 15 becomes picker value 3
			// and is marked PM below; 0 (midnight) and 12 (noon) show as 12.
			inTime = new SimpleDateFormat("HH").format(new Date());
			Log.i("inTime", inTime);
			int currentTime = Integer.parseInt(inTime);		
			if(currentTime > 12){
				currentTime = currentTime - 12;
			}
			else if(currentTime == 0){
				currentTime = 12;
			}
			timePicker.setValue(currentTime);	
			hourOfDay = currentTime % 12;
		}
		timePicker.setOnValueChangedListener(this);		

		minutesPicker = (android.widget.NumberPicker) findViewById(R.id.number_picker_minutes);
		minutesPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		minutesPicker.setMaxValue(59);
		minutesPicker.setMinValue(0);
		if(preview_check == true){
			// Minutes arrives as plain digits without padding, for example "5", which parses to 5.
			int currentMinutes = Integer.parseInt(temp_minutes);
			minutesPicker.setValue(currentMinutes);
			minutes = currentMinutes;
		}
		else{
			inMinutes = new SimpleDateFormat("mm").format(new Date());
			int currentMinutes = Integer.parseInt(inMinutes);
			minutesPicker.setValue(currentMinutes);
			minutes = currentMinutes;
		}
		minutesPicker.setOnValueChangedListener(this);


		ampmPicker = (android.widget.NumberPicker) findViewById(R.id.number_picker_ampm);
		ampmPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		ampmPicker.setMinValue(0);
		ampmPicker.setMaxValue(1);
		ampmPicker.setDisplayedValues(new String[] { "AM", "PM" });
		if(preview_check == true){
			// If TimeAMPM is neither string, both values stay 0 and the alarm is treated as AM.
			if(temp_timeAMPM.equals("PM")){
				currentAMPM = 1;
				ampmToken = 1;
			}
			else if(temp_timeAMPM.equals("AM")){
				currentAMPM = 0;
				ampmToken =0;
			}
			
		}
		else {
			// Hours 12 to 23 count as PM. At 12:10, for example, the hour becomes 0 above and
			// turns back into 12 below.
			if(Integer.parseInt(inTime) >= 12){
				currentAMPM = 1;
				ampmToken = 1;
			}
			else{
				currentAMPM = 0;
				ampmToken =0;
			}
		} 
		// Adding 12 for PM and clearing firstAMPMPicker records that the 12 is already in,
		// matching what onValueChange expects. For example, at 19:xx the picker shows 7, hourOfDay
		// is 7, and here it becomes 19.
		if(ampmToken == 0){
			hourOfDay = hourOfDay;
		}
		else if(ampmToken == 1){
			hourOfDay = hourOfDay + 12;
			firstAMPMPicker = false;
		}
		ampmPicker.setValue(currentAMPM);
		ampmPicker.setOnValueChangedListener(this);

		// schedule for today, or tomorrow if that time has already passed
		Calendar today = Calendar.getInstance();
		mCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DATE), hourOfDay, minutes, 0);

		// For example, at 22:30 with 07:00 chosen, today's 07:00 is already past, so the calendar
		// moves to 07:00 the next day.
		if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
			today.add(Calendar.DAY_OF_MONTH, 1);
			mCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
					today.get(Calendar.DATE), hourOfDay, minutes, 0);
		}

		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				int MIN = 1;

				// Values below 1 are pushed back to 1, so the volume is never 0. The setProgress
				// call below re-enters this listener only when the value changed, and that second
				// call stops.
				if(progresValue < MIN){
					progresValue = 1;          
				}
				progress = progresValue;
				seekBar.setProgress(progress);
			}
		});
		// Puts the thumb at the restored volume or at the default 5.
		seekBar.setProgress(progress);

	}
	
	
	/**
	 * The search runs on a new background thread, and its results are posted back through handler,
	 * which onCreate creates before any search starts. Overlapping searches are not cancelled, so
	 * whichever finishes last sets the list.
	 */
	private void searchOnYoutube(final String keywords){
		new Thread(){
			public void run(){
				YoutubeConnector yc = new YoutubeConnector(AlarmManagerDemoActivity.this);
				final List<VideoItem> found = yc.search(keywords);
				handler.post(new Runnable(){
					public void run(){
						// Swapped in on the UI thread with the new adapter, so rows and taps use the list shown.
						searchResults = found;
						updateVideosFound();
					}
				});
			}
		}.start();
	}
	
	/**
	 * A new adapter is built over searchResults on every search. Each row reads its item from the
	 * same list, so selection and taps refer to the rows on screen.
	 */
	private void updateVideosFound(){
		ArrayAdapter<VideoItem> adapter = new ArrayAdapter<VideoItem>(getApplicationContext(), R.layout.video_item, searchResults){
				@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView == null){
					convertView = getLayoutInflater().inflate(R.layout.video_item, parent, false);
				}
			
				ImageView thumbnail = (ImageView)convertView.findViewById(R.id.video_thumbnail);
				TextView title = (TextView)convertView.findViewById(R.id.video_title);
				RelativeLayout videoListItemBackgroud = (RelativeLayout)convertView.findViewById(R.id.video_list_item_background);
				ImageView videoListCheckButton = (ImageView)convertView.findViewById(R.id.video_item_check_button);
				VideoItem searchResult = searchResults.get(position);
				// The last part of the thumbnail path is swapped for the larger image: a path
				// ending in /default.jpg ends in /hqdefault.jpg after these two lines. replace
				// changes every match in the string.
				String tempThumbnaimImageURLHQ = searchResult.getThumbnailURL().replace("default.jpg", "");
				tempThumbnaimImageURLHQ = tempThumbnaimImageURLHQ + "hqdefault.jpg";
				Log.i("gettempThumbnailURLHQ(): ", tempThumbnaimImageURLHQ);
				// Picasso loads the image off the UI thread and sets it into the row's ImageView.
				Picasso.with(getApplicationContext()).load(tempThumbnaimImageURLHQ).into(thumbnail);
				Log.i("getView ", "Updated");
				title.setText(searchResult.getTitle());
				if(selectedPosition == position){
					videoListItemBackgroud.setBackgroundColor(getResources().getColor(R.color.selected_gray));
					videoListCheckButton.setImageResource(R.drawable.check_mark);
				}
				else{
					// A recycled row may still show the selected look of the row it held before.
					videoListItemBackgroud.setBackgroundColor(getResources().getColor(R.color.black));
					videoListCheckButton.setImageResource(R.drawable.null_black_xhdpi);
				}
				return convertView;
			}
		};
		videosFound.setAdapter(adapter);
	}
	
	/**
	 * A row tap records the video, marks the row selected, then at once opens PreViewActivity with
	 * the full alarm state and finishes, so the choice is confirmed on that screen.
	 */
	private void addClickListener(){
		videosFound.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> av, final View v, final int pos, final long id) {
				Log.i("VIDEO_ID: ", searchResults.get(pos).getId());
				videoID = searchResults.get(pos).getId();
				Log.i("VIDEO_TITLE: ", searchResults.get(pos).getTitle());
				videoTitle = searchResults.get(pos).getTitle();
				thumbnaimImageURLHQ = "https://i.ytimg.com/vi/"+videoID+"/hqdefault.jpg"; 
				Log.i("thumbnaimImageURLHQ: ", thumbnaimImageURLHQ);
				
				RelativeLayout listItemBackground = (RelativeLayout) v.findViewById(R.id.video_list_item_background);
				listItemBackground.setBackgroundColor(getResources().getColor(R.color.selected_gray));
				ImageView videoListCheckButton = (ImageView)v.findViewById(R.id.video_item_check_button);
				videoListCheckButton.setImageResource(R.drawable.check_mark);
				
				// Each other result is given the unselected look and the tapped one the selected
				// look, stored on the VideoItem objects themselves.
				VideoItem searchResult = searchResults.get(pos);
					for(final VideoItem result : searchResults){
						if(!result.equals(searchResult)){
							result.setBackgroundColor(R.color.black);
							result.setCheckButtonImage(R.drawable.null_black_xhdpi);
						}
					}
				
				searchResult.setBackgroundColor(getResources().getColor(R.color.selected_gray));	
				searchResult.setCheckButtonImage(R.drawable.check_mark);

				selectToken = true;
				Log.i("Select Button ", "Clicked!");

				
				Intent intent = new Intent(AlarmManagerDemoActivity.this, PreViewActivity.class);
				// The hour goes out in 24-hour form, for example "19", and onCreate's preview
				// branch converts it back to picker values.
				intent.putExtra("Time", String.valueOf(hourOfDay));
				Log.i("hourOfDay", String.valueOf(hourOfDay));
				intent.putExtra("Minutes", String.valueOf(minutes));
				Log.i("minutes", String.valueOf(minutes));
				intent.putExtra("EverydayToken", everydayToken);
				intent.putExtra("WeekdaysToken", weekdaysToken);
				intent.putExtra("SundayToken", sundayToken);
				intent.putExtra("MondayToken", mondayToken);
				intent.putExtra("TuedayToken", tuedayToken);
				intent.putExtra("WeddayToken", weddayToken);
				intent.putExtra("ThudayToken", thudayToken);
				intent.putExtra("FridayToken", fridayToken);
				intent.putExtra("SatdayToken", satdayToken);
				intent.putExtra("SnoozeToken", snoozeToken);
				intent.putExtra("VibrateToken", vibrateToken);
				intent.putExtra("VolumeLevel", progress);
				
				// The AM/PM half is sent as well, because onCreate rebuilds the PM offset from
				// this string rather than from the hour.
				if (ampmToken == 0){
					intent.putExtra("TimeAMPM", "AM");
				}
				else if (ampmToken == 1){
					intent.putExtra("TimeAMPM", "PM");
				}

				intent.putExtra("VideoID", videoID);
				intent.putExtra("VideoTitle", videoTitle);
				intent.putExtra("SearchKeyword", searchKeyword);
				// Sending the row index lets the preview return highlight the same row.
				intent.putExtra("Position", pos);

				// The activity finishes here; PreViewActivity can reopen it with these extras to
				// restore the screen.
				startActivity(intent);
	            overridePendingTransition(0, 0);
				finish();

			}
		});

		
	}

	/**
	 * Works from mCalendar's date and time. For each chosen weekday, it moves mCalendar to that
	 * weekday in the week it falls in, keeps hour and minute, and schedules a weekly repeat.
	 */
	public void setAlarm() {

		// For each selected weekday: set a weekly repeating alarm on that day,
		// moving it one week ahead if that day's time has already passed this week.
		if(sundayToken == true){
			// Records whether the date was pushed a week ahead, so the push can be undone and the
			// next weekday is computed from the same week.
			boolean suspendToken = false;
			mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
			Calendar today = Calendar.getInstance();
			// For example, on a Wednesday with 07:00 set and Monday chosen, this week's Monday
			// 07:00 is past, so the alarm starts next Monday. The -7 days after scheduling brings
			// mCalendar back for Tuesday.
			if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
				mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);	
				mCalendar.add(Calendar.DAY_OF_MONTH, 1*7);
				Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
				suspendToken = true;
			}
			
			// With snooze on, the SnoozeActivity intent carries SnoozeChecked true, otherwise
			// false. With vibrate on, a second repeating broadcast alarm shares the same time and
			// request code.
			if(snoozeToken == true){
				// The interval is one week. Day number 1 gives request code myPlayListmCount + 1000.
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(1));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(1));
					}
				}
			else if (snoozeToken == false){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(1));
				Log.i("Set Alaram to", mCalendar.getTime().toString());
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(1));
					}
				}
			if (suspendToken == true){
				mCalendar.add(Calendar.DAY_OF_MONTH, -1*7);
			}
		}

		if(mondayToken == true){
			boolean suspendToken = false;
			mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			Calendar today = Calendar.getInstance();
			if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
				mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);	
				mCalendar.add(Calendar.DAY_OF_MONTH, 1*7);
				Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
				suspendToken = true;
			}
			
			if(snoozeToken == true){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(2));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(2));
					}
				}
			else if (snoozeToken == false){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(2));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(2));
					}
				}
			if (suspendToken == true){
				mCalendar.add(Calendar.DAY_OF_MONTH, -1*7);
			}
		}

		if(tuedayToken == true){
			boolean suspendToken = false;
			mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
			Calendar today = Calendar.getInstance();
			if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
				mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);	
				mCalendar.add(Calendar.DAY_OF_MONTH, 1*7);
				Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
				suspendToken = true;
			}
			
			if(snoozeToken == true){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(3));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(3));
					}
				}
			else if(snoozeToken == false){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(3));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(3));
					}
				}
			if (suspendToken == true){
				mCalendar.add(Calendar.DAY_OF_MONTH, -1*7);
			}
		}

		if(weddayToken == true){
			boolean suspendToken = false;
			mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
			Calendar today = Calendar.getInstance();
			if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
				mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);	
				mCalendar.add(Calendar.DAY_OF_MONTH, 1*7);
				Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
				suspendToken = true;
			}
			
			if(snoozeToken == true){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(4));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(4));
					}
				}
			else if (snoozeToken == false){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(4));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(4));
					}				
				}
			if (suspendToken == true){
				mCalendar.add(Calendar.DAY_OF_MONTH, -1*7);
			}
		}

		if(thudayToken == true){
			boolean suspendToken = false;
			mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
			Calendar today = Calendar.getInstance();
			if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
				mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);	
				mCalendar.add(Calendar.DAY_OF_MONTH, 1*7);
				Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
				suspendToken = true;
			}
			
			if(snoozeToken == true){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(5));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(5));
					}
				}
			else if (snoozeToken == false){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(5));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(5));
					}				
				}
			if (suspendToken == true){
				mCalendar.add(Calendar.DAY_OF_MONTH, -1*7);
			}
		}

		if(fridayToken == true){
			boolean suspendToken = false;
			mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
			Calendar today = Calendar.getInstance();
			if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
				mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);	
				mCalendar.add(Calendar.DAY_OF_MONTH, 1*7);
				Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
				suspendToken = true;
			}
			
			if(snoozeToken == true){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(6));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(6));
					}
				}
			else if (snoozeToken == false){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(6));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(6));
					}
				}
			if (suspendToken == true){
				mCalendar.add(Calendar.DAY_OF_MONTH, -1*7);
			}
		}


		if(satdayToken == true){
			boolean suspendToken = false;
			mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
			Log.i("sat test", mCalendar.getTime().toString());
			Calendar today = Calendar.getInstance();
			if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
				mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);	
				mCalendar.add(Calendar.DAY_OF_MONTH, 1*7);
				Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
				suspendToken = true;
			}
			
			if(snoozeToken == true){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(7));
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(7));
					}
				}
			else if (snoozeToken == false){
				mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(7));
				Log.i("Set Alaram to", mCalendar.getTime().toString());
					if(vibrateToken == true){
						mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(7));
					}
				}
			if (suspendToken == true){
				mCalendar.add(Calendar.DAY_OF_MONTH, -1*7);
			}
		}

		// no weekday selected: one-shot alarm
		if(sundayToken == false && mondayToken == false && tuedayToken == false && weddayToken ==false && thudayToken ==false && fridayToken ==false && satdayToken ==false){
			// One-shot alarms use myPlayListmCount itself as the request code, with no weekday
			// offset.
			if (snoozeToken == true){
				mManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(),
						snoozePendingIntent());
				if(vibrateToken == true)
					mManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(),
							vibratePendingIntent());
			}
			else if (snoozeToken == false){
				mManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(),
						pendingIntent());
				if(vibrateToken == true)
					mManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(),
						vibratePendingIntent());
			}
		}
		// After the weekday blocks, mCalendar holds the last weekday handled, with any week push
		// undone. Its hour and minute are unchanged, so the time text below is the same whichever
		// day was last.
		Log.i("Set Alaram to", mCalendar.getTime().toString());
		
		// Formats in 12-hour form with a zero pad and an English AM/PM marker. For example, 19:05
		// gives "07:05" and "PM".
		timeForamt = new SimpleDateFormat("hh:mm", Locale.ENGLISH );
		timeForamtAMPM = new SimpleDateFormat("a", Locale.ENGLISH );
		YouTubeAPIDemoActivity.alarmTime = timeForamt.format(mCalendar.getTime());
		YouTubeAPIDemoActivity.alarmTimeAMPM = timeForamtAMPM.format(mCalendar.getTime());
		EditText editText = (EditText) findViewById(R.id.search_input);	
		// The search box text goes out as a static value on YouTubeAPIDemoActivity, along with the
		// time strings.
		YouTubeAPIDemoActivity.hashTag = editText.getText().toString();
		Toast.makeText(getApplicationContext(), mCalendar.getTime().toString(), Toast.LENGTH_SHORT).show();
		
		
		try{
		    // Appends one "title$id" line. onCreate counts these lines to rebuild
		    // myPlayListmCount, so the next alarm gets a fresh request-code base.
		    FileOutputStream fos = openFileOutput("recentlyPlayed.txt", MODE_APPEND);
		    
		    PrintWriter writer = new PrintWriter(fos);
		    writer.println(videoTitle + "$" + videoID);
		    writer.close();
		  }
		  catch(NullPointerException e){
		   e.printStackTrace();
		  }
		  catch(Exception e){
		   e.printStackTrace();
		  }		
		// For example, with two lines already saved, this alarm used codes 2 (one-shot) or 1002 to
		// 7002 (weekly), wrote line three, and the count is now 3.
		myPlayListmCount++;
		Log.i("myPlayListmCount: ", String.valueOf(myPlayListmCount));
		
		
	    // Labels are added in a fixed order: Sun to Sat, then Snooze, then Vibrate. All nine gives
	    // the maximum of nine entries.
	    if(sundayToken == true){
	    	features[featureCount] = "Sun";
	    	featureCount++;
	    }
	    if(mondayToken == true){
	    	features[featureCount] = "Mon";
	    	featureCount++;
	    }
	    if(tuedayToken == true){
	    	features[featureCount] = "Tue";
	    	featureCount++;
	    }
	    if(weddayToken == true){
	    	features[featureCount] = "Wed";
	    	featureCount++;
	    }
	    if(thudayToken == true){
	    	features[featureCount] = "Thu";
	    	featureCount++;
	    }
	    if(fridayToken == true){
	    	features[featureCount] = "Fri";
	    	featureCount++;
	    }
	    if(satdayToken == true){
	    	features[featureCount] = "Sat";
	    	featureCount++;
	    }
	    if(snoozeToken == true){
	    	features[featureCount] = "Snooze";
	    	featureCount++;
	    }
	    if(vibrateToken == true){
	    	features[featureCount] = "Vibrate";
	    	featureCount++;
	    }		
		
		Intent intent = new Intent(AlarmManagerDemoActivity.this, YouTubeAPIDemoActivity.class);
		intent.putExtra("Time", YouTubeAPIDemoActivity.alarmTime);
		intent.putExtra("TimeAMPM", YouTubeAPIDemoActivity.alarmTimeAMPM);
		intent.putExtra("VideoTitle", videoTitle);
		intent.putExtra("VideoID", videoID);
		// Slots that were not filled stay null and go out as null extras.
		intent.putExtra("Feature1", features[0]);
		intent.putExtra("Feature2", features[1]);
		intent.putExtra("Feature3", features[2]);
		intent.putExtra("Feature4", features[3]);
		intent.putExtra("Feature5", features[4]);
		intent.putExtra("Feature6", features[5]);
		intent.putExtra("Feature7", features[6]);
		intent.putExtra("Feature8", features[7]);
		intent.putExtra("Feature9", features[8]);
		// Sent as true with the new alarm's data, together with the volume level.
		intent.putExtra("newDataCheck", true);
		intent.putExtra("VolumeLevel", progress);

		startActivity(intent);
        overridePendingTransition(0, 0);
		// Finishing removes this screen from the back stack after the alarm list opens.
		finish();
	}

	/**
	 * Used for a one-shot alarm without snooze. The intent opens SnoozeActivity with the video,
	 * SnoozeChecked false, the alarm count and the volume.
	 */
	private PendingIntent pendingIntent() {

		Log.i("RESULT_VIDEO_ID: ", videoID);
		Intent i1 = new Intent(this, SnoozeActivity.class);
		i1.putExtra("VideoID", videoID);
		i1.putExtra("SnoozeChecked", false);
		i1.putExtra("AlarmCount", myPlayListmCount);
		i1.putExtra("VolumeLevel", progress);
		// With flags 0, if a matching PendingIntent with this request code still exists, the
		// system hands it back with its old extras instead of these.
		PendingIntent pi = PendingIntent.getActivity(this, myPlayListmCount, i1, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount));
		return pi;
	}

	/**
	 * The vibrate alarm is a broadcast to MyBroadcastReceiver with no extras. It shares the
	 * request code with the activity alarm, but as a broadcast it is a separate PendingIntent.
	 */
	private PendingIntent vibratePendingIntent() {

		Intent i = new Intent(this, MyBroadcastReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(this, myPlayListmCount, i, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount));
		return pi;
	}
	
	private PendingIntent snoozePendingIntent() {

		Log.i("RESULT_VIDEO_ID: ", videoID);
		Intent i1 = new Intent(this, SnoozeActivity.class);
		i1.putExtra("VideoID", videoID);
		i1.putExtra("SnoozeChecked", true);
		i1.putExtra("AlarmCount", myPlayListmCount);
		i1.putExtra("VolumeLevel", progress);
		PendingIntent pi = PendingIntent.getActivity(this, myPlayListmCount, i1, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount));
		return pi;
	}
	
	// request codes are offset by weekday * 1000 so each weekday alarm stays distinct
	private PendingIntent repeatingPendingIntent(int uniqueToken) {

		Log.i("RESULT_VIDEO_ID: ", videoID);
		Intent i1 = new Intent(this, SnoozeActivity.class);
		i1.putExtra("VideoID", videoID);
		i1.putExtra("SnoozeChecked", false);
		i1.putExtra("AlarmCount", myPlayListmCount);
		i1.putExtra("VolumeLevel", progress);
		// For example, with myPlayListmCount 4, Wednesday (token 4) uses code 4004 and Saturday
		// (token 7) uses 7004.
		PendingIntent pi = PendingIntent.getActivity(this, myPlayListmCount + uniqueToken*1000, i1, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount+ uniqueToken*1000));
		return pi;
	}	
	
	private PendingIntent repeatingVibratePendingIntent(int uniqueToken) {

		Intent i = new Intent(this, MyBroadcastReceiver.class);
		// Uses the same offset code as the matching activity alarm, so each weekday gets its own
		// vibrate broadcast.
		PendingIntent pi = PendingIntent.getBroadcast(this, myPlayListmCount+ uniqueToken*1000, i, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount+ uniqueToken*1000));
		return pi;
	}
	
	
	private PendingIntent repeatingSnoozePendingIntent(int uniqueToken) {

		Log.i("RESULT_VIDEO_ID: ", videoID);
		Intent i1 = new Intent(this, SnoozeActivity.class);
		i1.putExtra("VideoID", videoID);
		i1.putExtra("SnoozeChecked", true);
		i1.putExtra("AlarmCount", myPlayListmCount);
		i1.putExtra("VolumeLevel", progress);
		// Identical to repeatingPendingIntent except that SnoozeChecked is true.
		PendingIntent pi = PendingIntent.getActivity(this, myPlayListmCount + uniqueToken*1000, i1, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount + uniqueToken*1000));
		return pi;
	}

	/**
	 * Applies the same today-or-tomorrow rule to a TimePicker's 24-hour hour and minute. The
	 * hourOfDay parameter shadows the field, so only mCalendar changes here.
	 */
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		Calendar today = Calendar.getInstance();

		mCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), hourOfDay, minute, 0);

		Log.i("today: ", Long.toString(today.getTimeInMillis()));
		Log.i("settime: ", Long.toString(mCalendar.getTimeInMillis()));

		if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
			today.add(Calendar.DAY_OF_MONTH, 1);
			mCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
					today.get(Calendar.DATE), hourOfDay, minute, 0);

		}
		Log.i("onTimeChanged", mCalendar.getTime().toString());
		Toast.makeText(getApplicationContext(),
				"Set arlam for " + mCalendar.getTime().toString(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
		// The three pickers share this listener and are told apart by reference.
		if (picker == timePicker) {
			Calendar today = Calendar.getInstance();
			// The hour picker shows 1 to 12, 12 counts as 0 and PM adds 12, so 9 PM is stored as
			// 21, 12 AM as 0 and 12 PM as 12.
			hourOfDay = newVal % 12;
			if(ampmToken == 0){
				hourOfDay = newVal % 12;
			}
			else if(ampmToken == 1){
				hourOfDay = newVal % 12 + 12;
			}
			mCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), hourOfDay, minutes, 0);

			Log.i("today: ", Long.toString(today.getTimeInMillis()));
			Log.i("settime: ", Long.toString(mCalendar.getTimeInMillis()));

			if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
				today.add(Calendar.DAY_OF_MONTH, 1);
				mCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
						today.get(Calendar.DATE), hourOfDay, minutes, 0);

			}
			Log.i("onTimeChanged", mCalendar.getTime().toString());
			Toast.makeText(getApplicationContext(),
					"Set arlam for " + mCalendar.getTime().toString(),
					Toast.LENGTH_SHORT).show();
		} else if (picker == minutesPicker) {
			Calendar today = Calendar.getInstance();
			// Minutes go in unchanged. For example, moving to 45 at 09:50 with hour 9 AM sets
			// 09:45, which is past, so the alarm moves to tomorrow.
			minutes = newVal;
			mCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), hourOfDay, minutes, 0);
			
			Log.i("today: ", Long.toString(today.getTimeInMillis()));
			Log.i("settime: ", Long.toString(mCalendar.getTimeInMillis()));

			if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
				today.add(Calendar.DAY_OF_MONTH, 1);
				mCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
						today.get(Calendar.DATE), hourOfDay, minutes, 0);

			}
			Log.i("onTimeChanged", mCalendar.getTime().toString());
			Toast.makeText(getApplicationContext(),
					"Set arlam for " + mCalendar.getTime().toString(),
					Toast.LENGTH_SHORT).show();
		} else if (picker == ampmPicker) {
			// firstAMPMPicker is true while hourOfDay holds no added 12; onCreate clears it when
			// the screen opens on PM. Switching to PM adds 12 once and clears the flag. Switching
			// back to AM takes the 12 off and sets the flag again. Picking PM twice in a row
			// therefore does not add 12 twice.
			if (newVal == 0) {
				ampmToken = 0;
				if (firstAMPMPicker == false){
					hourOfDay = hourOfDay - 12;
					firstAMPMPicker = true;
				}
				else if(firstAMPMPicker == true){
					hourOfDay = hourOfDay;
				}
			} else if (newVal == 1) {
				ampmToken = 1;
				
				if(firstAMPMPicker == true){
					hourOfDay = hourOfDay + 12;	
					firstAMPMPicker = false;
				}
				
			}
			// The same rollover rule as the other two pickers: if the rebuilt time has already
			// passed today, it goes to the same time tomorrow.
			Calendar today = Calendar.getInstance();
			mCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), hourOfDay, minutes, 0);	
			
			if (today.getTimeInMillis() > mCalendar.getTimeInMillis()) {
				today.add(Calendar.DAY_OF_MONTH, 1);
				mCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), hourOfDay, minutes, 0);
			}
			Log.i("onTimeChanged", mCalendar.getTime().toString());
			Toast.makeText(getApplicationContext(),
					"Set arlam for " + mCalendar.getTime().toString(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		// A restored player keeps its state; only a fresh one cues this fixed video, which loads
		// it without playing.
		if (!wasRestored) {
			player.cueVideo("nCgQDjiotG0");
		}
	}

	// 동영상 실패시 에러 처리
	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult errorReason) {
		if (errorReason.isUserRecoverableError()) { // 에러가 발생해서 사용자가 장치를
													// 업데이트 할 수 있는 경우 문제를 해결할 수 있는 오류 대화 상자를 사용자
													// 인터페이스에 표시
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else { // 오류를 반환하면 에러 메세지 호출
			// The error_player string is used as a format with the failure reason filled in.
			String errorMessage = String.format(
					getString(R.string.error_player), errorReason.toString());
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

    /**
     * Builds the confirmation popup: it loads an ad, works out the time until the alarm, sizes the
     * popup to the screen, and wires its OK and close buttons.
     */
    public void initiatePopupWindow() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            View layout = inflater.inflate(R.layout.screen_popup, (ViewGroup) findViewById(R.id.popup_element));
 			WindowManager w = getWindowManager();
 			Display d = w.getDefaultDisplay();
 			DisplayMetrics metrics = new DisplayMetrics();
 			d.getMetrics(metrics);
 			int mWidthPixels = metrics.widthPixels;
 			int mHeightPixels = metrics.heightPixels;
            
            //Admob init
 	        AdView mAdView = (AdView) layout.findViewById(R.id.popup_adView);
 	        AdRequest adRequest = new AdRequest.Builder().build();
 	        mAdView.loadAd(adRequest);
 	       
 	       leftTime = (TextView)layout.findViewById(R.id.left_time);
 	       // Day-of-year numbers for now and for the alarm. Only a difference of exactly 1 is
 	       // treated as the next day below.
 	       String inDay = new SimpleDateFormat("D").format(new Date());
 	       String alarmDay = new SimpleDateFormat("D").format(mCalendar.getTime());
 	       Log.i("inDay", inDay);
 	       Log.i("alarmDay", alarmDay);
 	       int temp_inDay = Integer.parseInt(inDay);
 	       int temp_alarmDay = Integer.parseInt(alarmDay);
 	       int temp_leftDay = temp_alarmDay - temp_inDay;
 	       String inTime = new SimpleDateFormat("HH").format(new Date());
 	       String alarmTime = new SimpleDateFormat("HH").format(mCalendar.getTime());
 	       Log.i("inTime", inTime);
 	       Log.i("alarmTime", alarmTime);
 	       int temp_inTime = Integer.parseInt(inTime);
 	       int temp_alarmTime = Integer.parseInt(alarmTime);
 	       // For example, now 22:40 and the alarm at 07:15 the next day: the hours are 7 + 24 - 22
 	       // = 9 and the minutes 15 - 40 = -25. The borrow below gives 8 hours and 60 - 40 + 15 =
 	       // 35 minutes.
 	       if (temp_leftDay == 1){
 	    	  temp_alarmTime = temp_alarmTime + 24;
 	       }
 	       int temp_leftTime = temp_alarmTime - temp_inTime;
 	       String inMinutes = new SimpleDateFormat("mm").format(new Date());
 	       String alarmMinutes = new SimpleDateFormat("mm").format(mCalendar.getTime());
 	       Log.i("inMinutes", inMinutes);
 	       Log.i("alarmMinutes", alarmMinutes);
 	       int temp_inMinutes = Integer.parseInt(inMinutes);
 	       int temp_alarmMinutes = Integer.parseInt(alarmMinutes);
 	       int temp_leftMinutes = temp_alarmMinutes - temp_inMinutes; 
 	       if (temp_leftMinutes <0){
 	    	   temp_leftTime = temp_leftTime -1;
 	    	   temp_leftMinutes = 60 - temp_inMinutes + temp_alarmMinutes;
 	       }
 	       // The countdown text is set only for a one-shot alarm; with weekdays chosen, the
 	       // layout's own text stays.
 	       if (sundayToken == false && mondayToken == false && tuedayToken == false && weddayToken ==false && thudayToken ==false && fridayToken ==false && satdayToken ==false){
 	    	   leftTime.setText(String.valueOf(temp_leftTime) + " hours, " + String.valueOf(temp_leftMinutes) + " minutes left.");
 	       }
 	       
 			// The width saved in onCreate picks the margin set, and the current screen size gives
 			// the base. Screens 480 pixels wide or less get a larger popup relative to the screen.
 			if(deviceWidthPixels <= 480){
 			    pwindo = new PopupWindow(layout, mWidthPixels - 10, mHeightPixels - 180, true);
 			}
 			else{
 				pwindo = new PopupWindow(layout, mWidthPixels - 40, mHeightPixels - 380, true);
 			}	
            // The last constructor argument made the popup focusable, so it takes key input,
            // including back, while it is shown.
            pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
 			
            btnOKPopup = (Button) layout.findViewById(R.id.btn_ok_popup);
            btnOKPopup.setOnClickListener(ok_button_click_listener);
            btnClosePopup = (Button) layout.findViewById(R.id.btn_close_popup);
            btnClosePopup.setOnClickListener(cancel_button_click_listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }	
	
	
	// keeps the enclosing scroll view from stealing touches meant for the video list
	private class Info_TouchListener implements View.OnTouchListener {

		/**
		 * Runs for every touch on the list. The request is made on each event because the parent
		 * clears it when a gesture starts or ends.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event){
			// Returning false leaves the event to the list, so scrolling and row taps still work.
			scrollView.requestDisallowInterceptTouchEvent(true);
			return false;
		}
	}	

}

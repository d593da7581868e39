/*
 * Cues a single video in an embedded YouTube player and keeps the alarm settings it was launched
 * with. When the button is pressed, it sends those settings back to AlarmManagerDemoActivity.
 * onCreate starts player initialization, with this activity as the listener, and copies every
 * extra into fields. onInitializationSuccess later reads videoID from those fields to cue the
 * video. The click handler re-sends the same keys with the same values. Two keys change: it adds a
 * preview flag, and it sends the search keyword back as "MyPlaylistVideoTitle".
 */
package com.sellenia.youtubealarm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class PreViewActivity extends YouTubeFailureRecoveryActivity {

	/**
	 * String fields stay null when their extra is absent, and that null is sent back unchanged on
	 * close.
	 */
	private String videoID = null, videoTitle = null, minutes, time, timeAMPM, searchKeyword;
	
	private int position, progress;
	
	private boolean everydayToken = false, weekdaysToken = false;
	private boolean sundayToken = false, mondayToken = false, tuedayToken = false, weddayToken = false, thudayToken = false, fridayToken = false, satdayToken = false;
	private boolean snoozeToken, vibrateToken;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    setContentView(R.layout.preview);
	    YouTubePlayerView youTubeView = 
	    		(YouTubePlayerView) findViewById(R.id.youtube_view_preview);

	    // Passing this registers the activity as the initialization listener, so the result
	    // arrives in onInitializationSuccess below.
	    youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
	    
	    // This copies the launching intent; reading extras from the copy gives the same values as
	    // getIntent().
	    Intent intent = new Intent(getIntent());
	    
	    videoID = intent.getStringExtra("VideoID");
	    videoTitle = intent.getStringExtra("VideoTitle");
	    
	    searchKeyword = intent.getStringExtra("SearchKeyword");
	    
	    // Defaults to 0 when no position was supplied.
	    position = intent.getIntExtra("Position", 0);
	    
	    time = intent.getStringExtra("Time");
	    minutes = intent.getStringExtra("Minutes");
		timeAMPM = intent.getStringExtra("TimeAMPM");
	    
	    everydayToken = intent.getBooleanExtra("EverydayToken", false);
		weekdaysToken = intent.getBooleanExtra("WeekdaysToken", false);
		sundayToken = intent.getBooleanExtra("SundayToken", false);
		mondayToken = intent.getBooleanExtra("MondayToken", false);
        tuedayToken = intent.getBooleanExtra("TuedayToken", false);
        weddayToken = intent.getBooleanExtra("WeddayToken", false);
        thudayToken = intent.getBooleanExtra("ThudayToken", false);
        fridayToken = intent.getBooleanExtra("FridayToken", false);
        satdayToken = intent.getBooleanExtra("SatdayToken", false);
        snoozeToken = intent.getBooleanExtra("SnoozeToken", false);
        vibrateToken = intent.getBooleanExtra("VibrateToken", false);
        // Defaults to 5 when the caller sent no volume, and that 5 is what gets sent back.
        progress = intent.getIntExtra("VolumeLevel", 5);
	    Log.i("progress", String.valueOf(progress));
	    
        ImageButton closeButton = (ImageButton) findViewById(R.id.preview_select_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		Intent intent = new Intent(PreViewActivity.this, AlarmManagerDemoActivity.class);
        		
        		intent.putExtra("Time", time);
        		intent.putExtra("Minutes", minutes);
		        intent.putExtra("TimeAMPM", timeAMPM);
		        // Tells AlarmManagerDemoActivity that it was reopened from the preview.
		        intent.putExtra("PreviewTotken", true);
		        // The search keyword goes back under the playlist-title key, not under
		        // "SearchKeyword".
		        intent.putExtra("MyPlaylistVideoTitle", searchKeyword);
		    	intent.putExtra("Position", position);
		    	intent.putExtra("VideoID", videoID);
		    	intent.putExtra("VideoTitle", videoTitle);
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

		        startActivity(intent);
				overridePendingTransition(0,0);
				// finish() drops this preview from the back stack, so Back from the alarm screen
				// does not return here.
				finish();

        	}
		});
	    
	}
	
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored){
		// When the player restored its own state, for example after recreation, cueing again would
		// reset it. cueVideo loads the video without starting playback.
		if (!wasRestored) {
			player.cueVideo(videoID);
		}
	}
	
	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		// Returns the same view that was initialized in onCreate.
		return (YouTubePlayerView) findViewById(R.id.youtube_view_preview);
	}

}

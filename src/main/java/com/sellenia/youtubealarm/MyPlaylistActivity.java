/*
 * Lists the entries of the app-private file "recentlyPlayed.txt" as video rows and, when a row is
 * tapped, opens AlarmManagerDemoActivity with that video's ID and title. onCreate reads the file
 * twice. The first pass counts its lines into myPlayListmCount. The second pass sizes myPlayList
 * to that count and fills it by splitting each line into a title and an ID. The array is then
 * walked from its last index to its first to build searchResults, so the last line of the file
 * shows at the top. The adapter and the click listener both index searchResults by list position,
 * so a tap always maps to the row that was drawn.
 */
package com.sellenia.youtubealarm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellenia.youtubealarm.adapter.DemoListViewItem;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MyPlaylistActivity extends Activity
{	
	public static int alarmCount = 0;
	/**
	 * Number of lines in recentlyPlayed.txt, blank lines included. It sizes myPlayList and bounds
	 * both loops in onCreate.
	 */
	public static int myPlayListmCount = 0;
    
	public static String alarmTime;
	public static String alarmTimeAMPM;
	public static String hashTag;

	public static List<DemoListViewItem> activities;
	
	private ListView videosFound;
	private String temp_videoTitle;

	public static final class MyPlayList {
		public final String myPlayListVideoTitle;
		public final String myPlayListVideoID;
		
		public MyPlayList(final String videoTitle, String videoID) {
			this.myPlayListVideoTitle = videoTitle;
			this.myPlayListVideoID = videoID;
		}
		
		public String getTitle() {
			return myPlayListVideoTitle;
		}
		
		public String getVideoID() {
			return myPlayListVideoID;
		}
	}
    
	
    /**
     * The 100 slots here are replaced in onCreate by an array sized to the file's line count.
     */
    public static MyPlayList[] myPlayList = new MyPlayList[100];    
    
	/**
	 * Rows backing the list, in reverse file order. Both getView and onItemClick index this same
	 * list.
	 */
	private List<VideoItem> searchResults = new ArrayList<VideoItem>();
	
	TextFileHelper TextFileH;
	
	String filePath = Environment.getExternalStorageDirectory() + "/YoutubeAlarm/";

	private String videoTitle;

	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		// Static fields keep their values across activity instances. Without this reset, the
		// counting loop below would add to the previous count, so a second visit would double the
		// count and read past the end of the file.
		alarmCount = 0;
		myPlayListmCount = 0;
		
		super.onCreate(savedInstanceState);    
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.myplaylist_home);
        
        PackageInfo packageInfo = null;
        
	    PackageManager pm = getPackageManager();
	    try {
	      packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
	    } catch (PackageManager.NameNotFoundException e) {
	      Log.e(getString(R.string.loggingTag), "Could not find package with name "
	          + getPackageName());
	      finish();
	    }
	    int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
	    
	    TextFileH= new TextFileHelper(MyPlaylistActivity.this);
	    
		// Count the entries in the recently played file
	    try{
	    	// openFileInput reads from the app's internal storage, not from filePath. A missing
	    	// file throws FileNotFoundException, which the catch below absorbs, so the count stays
	    	// 0 and the list shows empty.
	    	FileInputStream fis = openFileInput("recentlyPlayed.txt");
	    	BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
	
	    	String content = reader.readLine();
		    	
	    	Log.i("checked myPlayListmCount_new", String.valueOf(myPlayListmCount));
		    	
	    	// Every readLine result counts, including empty lines; a file holding lines A, a
	    	// blank, and B gives 3.
	    	while(content!=null)
	    	{
				myPlayListmCount++;
				Log.i("checked myPlayListmCount_new", String.valueOf(myPlayListmCount));
				content = reader.readLine();
	    	}
	    	reader.close();
	    }
	    catch(Exception e){
	      e.printStackTrace();
	    }

		videosFound = (ListView) findViewById(R.id.demo_list_myplaylist);
		
		// Must run after videosFound is assigned, because the listener is set on that view.
		addClickListener();  
		
		//UPDATE THE myPlayList
		// One slot for each line, so a file of any length fits.
		myPlayList = new MyPlayList[myPlayListmCount];
		try{
   		    FileInputStream fis = openFileInput("recentlyPlayed.txt");
   		 	BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
   		 	// The first line is read before the loop, and each pass reads the next line at its
   		 	// end, so pass i works on line i of the file.
   		 	String tempTotalStr = reader.readLine();

   		 	// Entries land at indices 0..count-1 of the array, in file order.
   		 	for(int i=0;i<myPlayListmCount;i++)
  		 	{	
   		 		// "$" is escaped because split takes a regex, where a bare "$" is an end anchor. A
   		 		// blank line or one without "$" leaves its slot empty, and the list skips it.
   		 		String[] result = tempTotalStr.split("\\$");
   		 		if(result.length > 1)
   		 		{
   		 		// Parts after the second "$" are dropped: "Song$abc$x" gives the title "Song" and
   		 		// the ID "abc".
   		 		myPlayList[i] = new MyPlayList(result[0], result[1]);
   		 		Log.i("result[0]", result[0]);
   		 		Log.i("myPlayList[i].getTitle()", myPlayList[i].getTitle());
   		 		}
   		 		
  				tempTotalStr = reader.readLine();
   		 	}
   		 	reader.close();
  		}
   		catch(NullPointerException e)
   		{
  		    e.printStackTrace();
   		}
   		catch(Exception e){
  		    e.printStackTrace();
   		}
		

   		List<VideoItem> searchResultsTemp = new ArrayList<VideoItem>();
  		// Counting down reverses the file order: lines A, B, C become rows C, B, A. Null slots
  		// left by unsplittable lines are skipped.
  		for (int i=myPlayListmCount-1;i>=0;i--)
  		{
  			if (myPlayList[i] == null)
  				continue;
  			VideoItem searchResult = new VideoItem();

  			searchResult.setTitle(myPlayList[i].getTitle());
  			searchResult.setDescription("Hello");
  			// This is the small thumbnail URL. getView rewrites it to the high-quality variant
  			// before loading it.
  			searchResult.setThumbnailURL("https://i.ytimg.com/vi/" + myPlayList[i].getVideoID() + "/default.jpg");
  			searchResult.setId(myPlayList[i].getVideoID());

  			searchResultsTemp.add(searchResult);
  		}
  		
  		searchResults = searchResultsTemp;
		
		ArrayAdapter<VideoItem> adapter = new ArrayAdapter<VideoItem>(getApplicationContext(), R.layout.video_item, searchResults) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row view is reused when one is passed in, so inflation happens only
				// for new rows.
				if(convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.video_item, parent, false);
				}
				
				ImageView thumbnail = (ImageView) convertView.findViewById(R.id.video_thumbnail);
				TextView title = (TextView) convertView.findViewById(R.id.video_title);
				
				VideoItem searchResult = searchResults.get(position);
				
				// This is overwritten on every row render, so it holds the title of the row drawn
				// most recently, not the row the user picked.
				videoTitle = searchResult.getTitle();
				
				String tempThumbnaimImageURLHQ = searchResult.getThumbnailURL();
				// Strips "default.jpg" and appends "hqdefault.jpg", turning
				// ".../vi/abc/default.jpg" into ".../vi/abc/hqdefault.jpg".
				tempThumbnaimImageURLHQ = tempThumbnaimImageURLHQ.replace("default.jpg", "");
				tempThumbnaimImageURLHQ += "hqdefault.jpg";
				Log.i("gettempThumbnailURLHQ(): ", tempThumbnaimImageURLHQ);
				// Picasso fetches the image asynchronously and sets it on the ImageView when it
				// arrives.
				Picasso.with(getApplicationContext()).load(tempThumbnaimImageURLHQ).into(thumbnail);
				Log.i("getView ", "Updated");
				
				title.setText(searchResult.getTitle());

				return convertView;
			}
		};
		
		videosFound.setAdapter(adapter);
		
		///alarm/////////////////////////////////////        
        ImageButton myAlarmButton = (ImageButton) findViewById(R.id.my_alarm_button);
        myAlarmButton.setOnClickListener(new View.OnClickListener() {
        	@Override	
        	public void onClick(View v) {
            	Intent intent = new Intent(); 
            	// The target activity is named by a class-name string, so renaming that class
            	// breaks this button without a compile error.
            	intent.setComponent(new ComponentName(getPackageName(), "com.sellenia.youtubealarm.YouTubeAPIDemoActivity"));
            	startActivity(intent);

        		// Passing 0,0 suppresses the transition animation. finish() removes this screen
        		// from the back stack.
        		overridePendingTransition(0, 0);
            	finish();
        	}
		});
    }
    
    private void addClickListener() {
		videosFound.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) {

				// pos matches the index in searchResults because the adapter is backed by that
				// same list.
				temp_videoTitle = searchResults.get(pos).getTitle();
				final String videoID = searchResults.get(pos).getId();
				
				Intent intent = new Intent(MyPlaylistActivity.this, AlarmManagerDemoActivity.class);
				

				// Marks that the launch came from this screen. The title is sent under two keys,
				// and the receiver may read either one.
				intent.putExtra("MyPlaylistTotken", true);
				intent.putExtra("MyPlaylistVideoTitle", temp_videoTitle);
				intent.putExtra("VideoID", videoID);
				intent.putExtra("VideoTitle", temp_videoTitle);
				
				startActivity(intent);
				overridePendingTransition(0,0);
				
				finish();
			}
		});
	}
}

/*
 * Rebuilds the app's alarms from the private file alarm.txt whenever this receiver gets a
 * broadcast, one line of the file per alarm. Each line is split on '$' into fields, and enabled
 * lines become AlarmManager entries that open SnoozeActivity with the video ID, volume and a
 * snooze flag, plus an optional broadcast to MyBroadcastReceiver for vibration. Lines with weekday
 * tags get one weekly repeating alarm per tagged day, and the others get one single alarm at the
 * next time the stored hour comes round. The instance fields alarmCount and progress are shared
 * between onReceive and the PendingIntent helpers, which read them at call time for request codes
 * and extras, so they must hold the current line's values before any helper runs.
 */
package com.sellenia.youtubealarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeIntents;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyBootReceiver extends BroadcastReceiver 
{
	private static final String TAG = "MyBootReceiver";
	
	TextFileHelper TextFileH;
    String filePath = Environment.getExternalStorageDirectory() + "/YoutubeAlarm/";
    /**
     * Zero-based index of the line being read from alarm.txt, counting deleted, disabled and
     * enabled lines alike; it is the base of every request code built below and is sent to
     * SnoozeActivity as the AlarmCount extra.
     */
    int alarmCount = 0;
    /**
     * Volume level of the current line, parsed from field 3; the activity helpers copy it into the
     * VolumeLevel extra, so it must be set before any of them is called for that line.
     */
    int progress;
    
	/**
	 * Reads alarm.txt line by line and schedules each enabled alarm; any exception ends the loop,
	 * so alarms set for earlier lines stay in place and later lines are not scheduled.
	 */
	@Override
    public void onReceive(Context context, Intent intent)
    {
        Log.i(TAG, "onReceive");
        
        // Stores the system AlarmManager in AlarmManagerDemoActivity's static field, which every
        // scheduling call in this method goes through, so it has to be assigned before the loop
        // starts.
        AlarmManagerDemoActivity.mManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        
        TextFileH = new TextFileHelper(context);
        
        // The reader and its stream are closed however the loop ends.
        try (FileInputStream fis = context.openFileInput("alarm.txt");
	          BufferedReader reader = new BufferedReader(new InputStreamReader(fis)))
        {
	          String contents = reader.readLine();
	          // Reading stops at the end of the file or at the first empty line, so lines after a
	          // blank one are never scheduled.
	          while(!(contents== null) && !contents.equals(""))
	          {
	        	  // A deleted line schedules nothing but still advances alarmCount below, so every
	        	  // later line keeps the same request codes.
	        	  if(contents.equals("deleted"))		//if its a deleted file
	        	  {
	        		  //do nothing
	        	  }
	        	  else
	        	  {
	        		  
	      	
	        		  // split takes a regular expression, so the dollar sign is escaped to split
	        		  // on it literally; split also drops trailing empty fields, so field 16 must
	        		  // be non-empty for index 16 to exist.
	        		  final String[] result = contents.split("\\$"); 
	        		  
	        		  boolean checked = false;
	        		  
	        		  // Only the exact text "true" in field 16 turns the alarm on; a line with
	        		  // fewer than 17 fields throws here and the catch below ends processing of
	        		  // the remaining lines.
	        		  if(result[16].equals("true"))     //checked
	        		  {
	        			  checked = true;
	        			  
	        		  }
        			
	        		  if(checked)
	        		  {
	        			  Log.i("position time", result[0]);  			//GET TIME ########
	        			  Log.i("position timeAMPM", result[1]);  		//GET AM or PM ########
	      
	        			  // Field 0 holds hour and minute separated by a colon, e.g. "7:05" gives
	        			  // 7 and 5; a value without a colon or with non-digits throws and ends
	        			  // the loop.
	        			  String[] times = result[0].split(":");
	        			  
	        			  int hourOfDay = Integer.parseInt(times[0]);;			//GET hourOfDay ########
	        			  int minutes = Integer.parseInt(times[1]);;				//GET minutes ########
      	
	        			  // Converts the 12-hour clock to 24-hour: "12:15" AM becomes 0:15,
	        			  // "12:15" PM stays 12:15 and "7:05" PM becomes 19:05; a marker other
	        			  // than AM or PM leaves the hour as written.
	        			  if(result[1].equals("AM"))
	        			  {
	        				  if(hourOfDay == 12)
	        					  hourOfDay = hourOfDay - 12;
	        			  }
	        			  else if(result[1].equals("PM"))
	        			  {
	        				  if(!(hourOfDay == 12))
	        					  hourOfDay = hourOfDay + 12;
	        			  }

	        			  Log.i("hourOfDay", String.valueOf(hourOfDay)); 		//hourOfDay NOT 0:00 FORMAT
	        			  Log.i("minutes", String.valueOf(minutes)); 
      	
	        			  // Field 6 is the video ID passed on to SnoozeActivity.
	        			  final String videoID = result[6];			//GET VIDEO ID ########
        				
	        			  Log.i("RESULT_VIDEO_ID: ", videoID);
	        			  	
	        			  Calendar tempToday = Calendar.getInstance();
        	    		
	        			  // The trigger starts as today's date at the stored hour and minute with
	        			  // seconds zero; the weekday and one-time branches below move it from
	        			  // there.
	        			  GregorianCalendar mCalendar = new GregorianCalendar();
	        			  mCalendar.set(tempToday.get(Calendar.YEAR),tempToday.get(Calendar.MONTH), tempToday.get(Calendar.DAY_OF_MONTH), hourOfDay, minutes, 0 ); 
	        			  Log.i("getTimeinIMills",String.valueOf(mCalendar.getTimeInMillis()));
        	    		
      	
        	    		  // Fields 7 to 15 hold nine tags in any order; each recognised tag
        	    		  // switches on its flag, unknown text is ignored and a repeated tag has
        	    		  // no extra effect.
        	    		  String[] features = new String[9];
        	    		  
        	    		  boolean sundayToken = false;
        	    		  boolean mondayToken = false;
        	    		  boolean tuedayToken = false;
        	    		  boolean weddayToken = false;
        	    		  boolean thudayToken = false;
        	    		  boolean fridayToken = false;
        	    		  boolean satdayToken = false;
        	    		  boolean snoozeToken = false;
        	    		  boolean vibrateToken = false;
        	    		  
        	    		  features[0] = result[7];			//GET JUST FEATURES EG: Mon
        	    		  features[1] = result[8];
        	    		  features[2] = result[9];
        	    		  features[3] = result[10];
        	    		  features[4] = result[11];
        	    		  features[5] = result[12];
        	    		  features[6] = result[13];
        	    		  features[7] = result[14];
        	    		  features[8] = result[15];
        	    		  
        	    		  // Parsed before any helper runs, since the helpers read progress for the
        	    		  // VolumeLevel extra; non-numeric text throws and ends the loop.
        	    		  progress = Integer.parseInt(result[3]);
        	    		  
        	    		  for(int z = 0; z < 9; z++)
        	    		  {
        	    			  if(features[z].equals("Sun"))
        	    				  sundayToken = true;
        	    			  if(features[z].equals("Mon"))
        	    				  mondayToken = true;
        	    			  if(features[z].equals("Tue"))
        	    				  tuedayToken = true;
        	    			  if(features[z].equals("Wed"))
        	    				  weddayToken = true;
        	    			  if(features[z].equals("Thu"))
        	    				  thudayToken = true;
        	    			  if(features[z].equals("Fri"))
        	    				  fridayToken = true;
        	    			  if(features[z].equals("Sat"))
        	    				  satdayToken = true;
        	    			  if(features[z].equals("Snooze"))
        	    				  snoozeToken = true;        	    			  
        	    			  if(features[z].equals("Vibrate"))
        	    				  vibrateToken = true;
        	    		  }
        	    		  
        	    		  // Each weekday block uses its own token, 1 for Sunday through 7 for
        	    		  // Saturday, matching Calendar's DAY_OF_WEEK values: move mCalendar to
        	    		  // that weekday, push it a week ahead if already past, schedule a weekly
        	    		  // alarm, then undo the push so the next block starts from the same week.
        	    		  if(sundayToken)
        	    		  {
        	    			  boolean suspendToken = false;
        	    			  // Setting DAY_OF_WEEK moves the date to that weekday inside the
        	    			  // calendar's current week, whose first day follows the default
        	    			  // locale, so the result can lie before today.
        	    			  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        	    			  Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
        	    			  // Example with a week starting on Sunday: on Wednesday at 10:00 a
        	    			  // Sunday 07:00 alarm first lands on the Sunday just gone, which is
        	    			  // past, so it is moved to the coming Sunday; an exactly equal time
        	    			  // is not treated as past.
        	    			  if(Calendar.getInstance().getTimeInMillis() > mCalendar.getTimeInMillis())
        	    			  {
        	    				  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        	    				  mCalendar.add(Calendar.DATE, 7);	//push 7 days if we wake up too late
        	    				  Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
        	    				  suspendToken = true;
        	    			  }
        		
        	    			  if(snoozeToken)		//IF SNOOZE TICKED
        	    			  {
        	    				  // AlarmManager.INTERVAL_DAY * 7 makes the alarm repeat every
        	    				  // week from its first trigger.
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(context, videoID, 1) );
        	    				  // The vibration broadcast fires at the same time with the same
        	    				  // request code, but it is a broadcast to MyBroadcastReceiver, so
        	    				  // it is a separate alarm from the activity one.
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 1) );
        	    			  }
        	    			  // Two ifs on the same unchanged flag still run exactly one branch.
        	    			  if(!snoozeToken)
        	    			  {
        			
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(context, videoID, 1) );
        	    				  Log.i("Set Alaram to", mCalendar.getTime().toString());
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 1) );
        	    			  }
        	    			
        	    			  // Undoing the push returns mCalendar to the original week; without
        	    			  // it, each later weekday block would start a week ahead and could be
        	    			  // scheduled a week later than needed.
        	    			  if (suspendToken)
        	    			  {
        	    					  mCalendar.add(Calendar.DATE, -7);	//reset 7 days
        	    			  }
        		
        	    		  }//END OF SUNDAY
        	    		
        	    		  // Monday repeats the Sunday steps with token 2, so its request codes are
        	    		  // alarmCount + 2000.
        	    		  if(mondayToken)
        	    		  {
        	    			  boolean suspendToken = false;
        	    			  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        	    			  if(Calendar.getInstance().getTimeInMillis() > mCalendar.getTimeInMillis())
        	    			  {
        	    				  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        	    				  mCalendar.add(Calendar.DATE, 7);	//push 7 days if we wake up too late
        	    				  Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
        	    				  suspendToken = true;
        	    			  }
        		
        	    			  if(snoozeToken)		//IF SNOOZE TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(context, videoID, 2) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 2) );
        	    			  }
        	    			  if(!snoozeToken)		//IF SNOOZE NOT TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(context, videoID, 2) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 2) );
        	    			  }
        	    			
        	    			  if (suspendToken)
        	    			  {
        	    					  mCalendar.add(Calendar.DATE, -7);	//reset 7 days 
        	    			  }
        		
        	    		  }//END OF MONDAY
        	    		
        	    		  // Tuesday uses token 3, giving request codes alarmCount + 3000.
        	    		  if(tuedayToken)
        	    		  {
        	    			  boolean suspendToken = false;
        	    			  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        	    			  if(Calendar.getInstance().getTimeInMillis() > mCalendar.getTimeInMillis())
        	    			  {
        	    				  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        	    				  mCalendar.add(Calendar.DATE, 7);	//push 7 days if we wake up too late
        	    				  Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
        	    				  suspendToken = true;
        	    			  }
        		
        	    			  if(snoozeToken)		//IF SNOOZE TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(context, videoID, 3) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 3) );
        	    			  }
        	    			  if(!snoozeToken)		//IF SNOOZE NOT TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(context, videoID, 3) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 3) );
        	    			  }
        		
        	    			  if (suspendToken)
        	    			  {
        	    					  mCalendar.add(Calendar.DATE, -7);	//reset 7 days 
        	    			  }
        		
        	    		  }//END OF TUESDAY
        	    		
        	    		  // Wednesday uses token 4, giving request codes alarmCount + 4000.
        	    		  if(weddayToken)
        	    		  {
        	    			  boolean suspendToken = false;
        	    			  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        	    			  if(Calendar.getInstance().getTimeInMillis() > mCalendar.getTimeInMillis())
        	    			  {
        	    				  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        	    				  mCalendar.add(Calendar.DATE, 7);	//push 7 days if we wake up too late
        	    				  Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
        	    				  suspendToken = true;
        	    			  }
        		
        	    			  if(snoozeToken)		//IF SNOOZE TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(context, videoID, 4) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 4) );
        	    			  }
        	    			  if(!snoozeToken)		//IF SNOOZE NOT TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(context, videoID, 4) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 4) );
        	    			  }
        		
        	    			  if (suspendToken)
        	    			  {
        	    					  mCalendar.add(Calendar.DATE, -7);	//reset 7 days 
        	    			  }
        		
        	    		  }//END OF WEDNESDAY
        	    		
        	    		  // Thursday uses token 5, giving request codes alarmCount + 5000.
        	    		  if(thudayToken)
        	    		  {
        	    			  boolean suspendToken = false;
        	    			  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        	    			  if(Calendar.getInstance().getTimeInMillis() > mCalendar.getTimeInMillis())
        	    			  {
        	    				  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        	    				  mCalendar.add(Calendar.DATE, 7);	//push 7 days if we wake up too late
        	    				  Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
        	    				  suspendToken = true;
        	    			  }
        		
        	    			  if(snoozeToken)		//IF SNOOZE TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(context, videoID, 5) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 5) );
        	    			  }
        	    			  if(!snoozeToken)		//IF SNOOZE NOT TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(context, videoID, 5) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 5) );
        	    			  }
        		
        	    			  if (suspendToken)
        	    			  {
        	    					  mCalendar.add(Calendar.DATE, -7);	//reset 7 days 
        	    			  }
        		
        	    		  }//END OF THURSDAY
        	    		
        	    		  // Friday uses token 6, giving request codes alarmCount + 6000.
        	    		  if(fridayToken)
        	    		  {
        	    			  boolean suspendToken = false;
        	    			  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        	    			  if(Calendar.getInstance().getTimeInMillis() > mCalendar.getTimeInMillis())
        	    			  {
        	    				  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        	    				  mCalendar.add(Calendar.DATE, 7);	//push 7 days if we wake up too late
        	    				  Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
        	    				  suspendToken = true;
        	    			  }
        		
        	    			  if(snoozeToken)		//IF SNOOZE TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(context, videoID, 6) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 6) );
        	    			  }
        	    			  if(!snoozeToken)		//IF SNOOZE NOT TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(context, videoID, 6) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 6) );
        	    			  }
        		
        	    			  if (suspendToken)
        	    			  {
        	    					  mCalendar.add(Calendar.DATE, -7);	//reset 7 days 
        	    			  }
        	    		  }//END OF FRIDAY
        	    		
        	    		  // Saturday uses token 7, giving request codes alarmCount + 7000.
        	    		  if(satdayToken)
        	    		  {
        	    			  boolean suspendToken = false;
        	    			  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        	    			  Log.i("sat test", mCalendar.getTime().toString());
        	    			  if(Calendar.getInstance().getTimeInMillis() > mCalendar.getTimeInMillis())
        	    			  {
        	    				  mCalendar.set( Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        	    				  mCalendar.add(Calendar.DATE, 7);	//push 7 days if we wake up too late
        	    				  Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
        	    				  suspendToken = true;
        	    			  }
        		
        	    			  if(snoozeToken)		//IF SNOOZE TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingSnoozePendingIntent(context, videoID, 7) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 7) );
        	    			  }
        	    			  if(!snoozeToken)		//IF SNOOZE NOT TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingPendingIntent(context, videoID, 7) );
        	    				  Log.i("Set Alaram to", mCalendar.getTime().toString());
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY * 7, repeatingVibratePendingIntent(context, 7) );
        	    			  }
        	    			  if (suspendToken)
        	    			  {
        	    					  mCalendar.add(Calendar.DATE, -7);	//reset 7 days 
        	    			  }
        	    		  }//END OF SATURDAY
        	    		  
        	    		  // With no day tag, the alarm fires once, today at the stored time, or
        	    		  // tomorrow if that time has already passed today.
        	    		  // One-time request codes are alarmCount alone, which stays below the
        	    		  // repeating codes of 1000 and up.
        	    		  if(!sundayToken && !mondayToken && !tuedayToken && !weddayToken && !thudayToken && !fridayToken && !satdayToken )	//if its a one time alarm, eg not repeating
        	    		  {  	
        	    			  // Example at 08:00: a 07:30 alarm is pushed to 07:30 tomorrow, while
        	    			  // a 09:00 alarm fires today; this runs only when no weekday tag was
        	    			  // found, so mCalendar is still today's date here.
        	    			  if(Calendar.getInstance().getTimeInMillis() > mCalendar.getTimeInMillis())
        	    				  mCalendar.add(Calendar.DATE, 1);
        	    			  if(snoozeToken)		//IF SNOOZE TICKED
        	    			  {
        	    				  // set schedules a single trigger; setting again with an equal
        	    				  // PendingIntent replaces the earlier alarm rather than adding a
        	    				  // second one.
        	    				  AlarmManagerDemoActivity.mManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , snoozePendingIntent(context, videoID) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , vibratePendingIntent(context) );
        	    			  }
        	  
        	    			  if(!snoozeToken)		//IF SNOOZE NOT TICKED
        	    			  {
        	    				  AlarmManagerDemoActivity.mManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , pendingIntent(context, videoID) );
        	    				  if(vibrateToken)
        	    					  AlarmManagerDemoActivity.mManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() , vibratePendingIntent(context) );
        	    			  }        	
        	    		  }
        	    		  Log.i("Alarm is Set", "!");
        	    		  // The toast shows mCalendar's last value: the trigger time for a
        	    		  // one-time alarm, or for weekly alarms the last processed weekday after
        	    		  // any push was undone.
        	    		  Toast.makeText(context,
        	    				  "Set arlam for " + mCalendar.getTime().toString(),
        	    				  Toast.LENGTH_SHORT).show();       	    		  
        	    	}//end if alarm is checked
	        	}
        	  	// The counter advances for every line read, including deleted and disabled ones,
        	  	// so each line's request codes depend only on its position in the file.
        	  	alarmCount++;
	        	// Reading the next line only after the increment keeps alarmCount equal to the
	        	// index of the line held in contents.
	        	contents = reader.readLine();
        		Log.i("checked alarmCount", String.valueOf(alarmCount));
	          }
        }
		catch(NullPointerException e)
		{
			// A NullPointerException raised while reading or scheduling is printed and ends
			// processing of the file; the catch below never sees it.
			e.printStackTrace();
		}
		catch (Exception e)
        {
			// Other failures, such as a missing alarm.txt, a non-numeric time or volume, or a line
			// with too few fields, are printed and end processing; alarms already scheduled for
			// earlier lines stay set.
			e.printStackTrace();
        }
        
    } //END OF ONRECEIVED INTENT    
	
	/**
	 * Builds the one-time, non-snooze alarm target: a PendingIntent that starts SnoozeActivity
	 * with the video ID, SnoozeChecked false, the line index and the volume, under request code
	 * alarmCount alone.
	 */
	private PendingIntent pendingIntent(Context context, String videoID)
	{
        Log.i("RESULT_VIDEO_ID: ", videoID);
        
        Intent i1 = new Intent(context, SnoozeActivity.class);
        i1.putExtra("VideoID", videoID);
        i1.putExtra("SnoozeChecked", false);
    	i1.putExtra("AlarmCount", alarmCount);
    	i1.putExtra("VolumeLevel", progress);
        PendingIntent pi = PendingIntent.getActivity(context, alarmCount, i1, 0 );
    	Log.i("uniqueAlarmID", String.valueOf(alarmCount));
    	
    	return pi;
	}
	
	/**
	 * Builds a broadcast to MyBroadcastReceiver with no extras under request code alarmCount; it
	 * shares that code with the one-time activity alarm but, being a broadcast to another
	 * component, stays a separate alarm.
	 */
	private PendingIntent vibratePendingIntent(Context context)
	{
        Intent i = new Intent(context, MyBroadcastReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, alarmCount, i, 0 );
    	Log.i("uniqueAlarmID", String.valueOf(alarmCount));
    	
    	return pi;
	}
	
	/**
	 * Same as pendingIntent but with SnoozeChecked true, under the same request code alarmCount.
	 */
	private PendingIntent snoozePendingIntent(Context context, String videoID)
	{
        Log.i("RESULT_VIDEO_ID: ", videoID);
        
        Intent i1 = new Intent(context, SnoozeActivity.class);
        i1.putExtra("VideoID", videoID);
        i1.putExtra("SnoozeChecked", true);
    	i1.putExtra("AlarmCount", alarmCount);
    	i1.putExtra("VolumeLevel", progress);
        PendingIntent pi = PendingIntent.getActivity(context, alarmCount, i1, 0 );
    	Log.i("uniqueAlarmID", String.valueOf(alarmCount));
    	
    	return pi;
	}
	
	
	////////////REPEATING PENDING INTENTS BELOW HERE
	
	private PendingIntent repeatingPendingIntent(Context context, String videoID, int uniqueToken)
	{
        Log.i("RESULT_VIDEO_ID: ", videoID);
        
        Intent i1 = new Intent(context, SnoozeActivity.class);
        i1.putExtra("VideoID", videoID);
        i1.putExtra("SnoozeChecked", false);
    	i1.putExtra("AlarmCount", alarmCount);
    	i1.putExtra("VolumeLevel", progress);
        PendingIntent pi = PendingIntent.getActivity(context, alarmCount + uniqueToken*1000, i1, 0 );
    	Log.i("uniqueAlarmID", String.valueOf(alarmCount + uniqueToken*1000));
    	
    	return pi;
	}
	
	/**
	 * Weekly vibration broadcast, keyed by the same alarmCount + uniqueToken*1000 code as the
	 * activity alarm for that line and weekday.
	 */
	private PendingIntent repeatingVibratePendingIntent(Context context, int uniqueToken)
	{
        Intent i = new Intent(context, MyBroadcastReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, alarmCount + uniqueToken*1000, i, 0 );
    	Log.i("uniqueAlarmID", String.valueOf(alarmCount + uniqueToken*1000));
    	
    	return pi;
	}
	
	/**
	 * Weekly variant of snoozePendingIntent, with SnoozeChecked true and the request code
	 * alarmCount + uniqueToken*1000.
	 */
	private PendingIntent repeatingSnoozePendingIntent(Context context, String videoID, int uniqueToken)
	{
        Log.i("RESULT_VIDEO_ID: ", videoID);
        
        Intent i1 = new Intent(context, SnoozeActivity.class);
        i1.putExtra("VideoID", videoID);
        i1.putExtra("SnoozeChecked", true);
    	i1.putExtra("AlarmCount", alarmCount);
    	i1.putExtra("VolumeLevel", progress);
        PendingIntent pi = PendingIntent.getActivity(context, alarmCount + uniqueToken*1000, i1, 0 );
    	Log.i("uniqueAlarmID", String.valueOf(alarmCount + uniqueToken*1000));
    	
    	return pi;
	}
	
	/**
	 * Returns a calendar for today at 21:28:00 in the default time zone.
	 */
	private GregorianCalendar getMyCalendar() 
	{
		GregorianCalendar mCalendar = new GregorianCalendar();
        Calendar today = Calendar.getInstance();
        mCalendar.set(today.get(Calendar.YEAR),today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 21, 28, 0 ); 
        Log.i("Set Alaram to", mCalendar.getTime().toString());
        return mCalendar;
	}
	
	/**
	 * Schedules one wake-up alarm at c's time that opens a YouTube playback intent for a fixed
	 * video ID, looking up its own AlarmManager instead of the shared static one, and shows the
	 * time in a toast.
	 */
	private void scheduleAlarms(Context ctxt, GregorianCalendar c)
	{
        final String videoID = "YQHsXMglC9A";
        Log.i("RESULT_VIDEO_ID: ", videoID);
        
        Intent i1 = YouTubeIntents.createPlayVideoIntentWithOptions(ctxt, videoID, true, false);
        // Request code 0 is also what the one-time helpers use for the first line of alarm.txt,
        // but this intent targets the YouTube player rather than SnoozeActivity, so the two stay
        // apart.
        PendingIntent pi = PendingIntent.getActivity(ctxt, 0, i1, 0 );
        
        AlarmManager mManager = (AlarmManager) ctxt.getSystemService(ctxt.ALARM_SERVICE);
        mManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi );
        Log.i("Alarm is Set", "!");
        Toast.makeText(ctxt,
                "Set arlam for " + c.getTime().toString(),
                Toast.LENGTH_SHORT).show();
	}
}

/*
 * Runs the device vibrator for 10000 ms whenever it receives a broadcast, such as the vibration
 * alarms that MyBootReceiver schedules.
 */
package com.sellenia.youtubealarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

public class MyBroadcastReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context ctx, Intent intent)
	{
		// get the vibrator service
		Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);

		// vibrate for ten seconds
		vibrator.vibrate(10000);
	} 
}

/*
 * Extends the platform NumberPicker to restyle each child view as the framework adds it. Sizes are
 * chosen from AlarmManagerDemoActivity.deviceWidthPixels in three bands: up to 480, 481 to 1079,
 * and 1080 or more. Every addView overload passes the child on to updateView after the superclass
 * has added it. EditText children get large white bold text on black, and the soft keyboard is
 * suppressed. The first non-EditText child gets the upper triangle background. A non-EditText
 * child arriving on the fifth addView call gets the lower one. Both results depend on the order in
 * which the superclass adds its children.
 */
package com.sellenia.youtubealarm;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class NumberPicker extends android.widget.NumberPicker {

	/**
	 * count records triangle-styled children and gates the top-button branch. updateView counts
	 * every call to updateView, of any child type.
	 */
	private int count = 0, updateView = 0;
	private boolean flag = false;
	
	public NumberPicker(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	@Override
	public void addView(View child) {
	    // Styling runs after super.addView, so the child is already attached to this picker when
	    // it is restyled.
	    super.addView(child);
	    updateView(child);
	}

	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
	    super.addView(child, index, params);
	    updateView(child);
	}

	@Override
	public void addView(View child, android.view.ViewGroup.LayoutParams params) {
	    super.addView(child, params);
	    updateView(child);
	}
	    
	private void updateView(View view) {
		Log.i("deviceWidthPixels", String.valueOf(AlarmManagerDemoActivity.deviceWidthPixels));
		
		updateView++;
		
		// Update Text
	    if(view instanceof EditText){
	    	
	    	// setTextSize(float) is in scaled pixels, while setWidth and setHeight are in raw
	    	// pixels. For example, a width of 720 falls into the middle band and gives text size
	    	// 80 in a 225 by 200 box.
	    	if (AlarmManagerDemoActivity.deviceWidthPixels <= 480) {
	    		((EditText) view).setTextSize(60);
	    		((EditText) view).setWidth(150);
	    		((EditText) view).setHeight(150);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels > 480 && AlarmManagerDemoActivity.deviceWidthPixels < 1080) {
	    		Log.i("xhdpi", "called!");
	    		((EditText) view).setTextSize(80);
	    		((EditText) view).setWidth(225);
	    		((EditText) view).setHeight(200);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels >= 1080) {
	    		Log.i("xxhdpi", "called!");
	    		((EditText) view).setTextSize(80);
	    		((EditText) view).setWidth(335);
	    		((EditText) view).setHeight(330);
	    	}
	    	
	    	((EditText) view).setTextColor(Color.parseColor("#ffffff"));
	    	((EditText) view).setBackgroundColor(getResources().getColor(R.color.black));
	    	((EditText) view).setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	    	// Hiding the keyboard and setting TYPE_NULL stop a tap on the number field from
	    	// opening a soft keyboard, so values change only through the picker.
	    	InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
       	    imm.hideSoftInputFromWindow(((EditText) view).getWindowToken(), 0);
	    	((EditText) view).setInputType(InputType.TYPE_NULL);
	    }
	    
	    // Update Top ImageButton
	    if(view instanceof View && !(view instanceof EditText) && count == 0){
	    	if (AlarmManagerDemoActivity.deviceWidthPixels <= 480) {
		    	view.setBackgroundResource(R.drawable.triangle_upper_xhdpi);
	    		// These new LinearLayout params, 150 px wide and 75 px high, replace whatever
	    		// params were passed to addView.
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(150, 75);
	    		view.setLayoutParams(lparams);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels > 480 && AlarmManagerDemoActivity.deviceWidthPixels < 1080) {
	    		view.setBackgroundResource(R.drawable.triangle_upper_xhdpi);
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(225, 100);
	    		view.setLayoutParams(lparams);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels >= 1080) {
	    		view.setBackgroundResource(R.drawable.triangle_upper_xhdpi);
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(335, 125);
	    		view.setLayoutParams(lparams);
	    	}
	    	count++;
	    }
	    // Update Bottom ImageButton
	    if(view instanceof View && !(view instanceof EditText) && updateView == 5){
	    	if (AlarmManagerDemoActivity.deviceWidthPixels <= 480) {
		    	view.setBackgroundResource(R.drawable.triangle_under_xhdpi);
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(150, 75);
	    		view.setLayoutParams(lparams);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels > 480 && AlarmManagerDemoActivity.deviceWidthPixels < 1080) {
	    		view.setBackgroundResource(R.drawable.triangle_under_xhdpi);
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(225, 100);
	    		view.setLayoutParams(lparams);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels >= 1080) {
	    		view.setBackgroundResource(R.drawable.triangle_under_xhdpi);
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(335, 125);
	    		view.setLayoutParams(lparams);
	    	}
	    	count++;
	    }
	}
}

/*
 * Applies the same add-time restyling as NumberPicker to a narrower picker. Its sizes are smaller,
 * it uses the small triangle drawables, and its text is bottom-aligned and not bold. Each addView
 * overload adds the child through the superclass and then passes it to updateView. Which child
 * becomes the top or bottom arrow again depends on the per-instance counters and on the order in
 * which the superclass adds children.
 */
package com.sellenia.youtubealarm;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class NumberPickerAMPM extends android.widget.NumberPicker {

	/**
	 * Per-instance counters. count gates the top-arrow styling after its first use. updateView
	 * numbers every addView call, so the bottom arrow is the fifth child added.
	 */
	private int count = 0, updateView = 0;
	
	public NumberPickerAMPM(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	@Override
	public void addView(View child) {
	    super.addView(child);
	    // The child is styled only after the superclass has attached it.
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
		updateView++;
		
		// Update Text
	    if(view instanceof EditText){
	    	
	    	// Same width bands as NumberPicker. Text sizes are 30 or 40 scaled pixels, and box
	    	// widths are 95, 150 or 225 raw pixels.
	    	if (AlarmManagerDemoActivity.deviceWidthPixels <= 480) {
	    		((EditText) view).setTextSize(30);
	    		((EditText) view).setWidth(95);
	    		((EditText) view).setHeight(150);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels > 480 && AlarmManagerDemoActivity.deviceWidthPixels < 1080) {
	    		((EditText) view).setTextSize(40);
	    		((EditText) view).setWidth(150);
	    		((EditText) view).setHeight(200);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels >= 1080) {
	    		((EditText) view).setTextSize(40);
	    		((EditText) view).setWidth(225);
	    		((EditText) view).setHeight(330);
	    	}
	    	
	    	((EditText) view).setTextColor(Color.parseColor("#ffffff"));
	    	((EditText) view).setBackgroundColor(getResources().getColor(R.color.black));
	    	((EditText) view).setGravity(Gravity.BOTTOM);

	    	// The keyboard is hidden and input is set to TYPE_NULL, so touching the text does not
	    	// bring up a soft keyboard.
	    	InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
       	    imm.hideSoftInputFromWindow(((EditText) view).getWindowToken(), 0);
	    	((EditText) view).setInputType(InputType.TYPE_NULL);
	    }
	    
	    // Update Top ImageButton
	    if(view instanceof View && !(view instanceof EditText) && count == 0){
	    	if (AlarmManagerDemoActivity.deviceWidthPixels <= 480) {
		    	view.setBackgroundResource(R.drawable.triangle_small_upper_xhdpi);
	    		// Width 95 px and height 75 px match the small-screen text box width set above.
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(95, 75);
	    		view.setLayoutParams(lparams);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels > 480 && AlarmManagerDemoActivity.deviceWidthPixels < 1080) {
	    		view.setBackgroundResource(R.drawable.triangle_small_upper_xhdpi);
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(150, 100);
	    		view.setLayoutParams(lparams);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels >= 1080) {
	    		view.setBackgroundResource(R.drawable.triangle_small_upper_xhdpi);
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(225, 125);
	    		view.setLayoutParams(lparams);
	    	}
	    	count++;
	    }
	    // Update Bottom ImageButton
	    if(view instanceof View && !(view instanceof EditText) && updateView == 5){	    	
	    	if (AlarmManagerDemoActivity.deviceWidthPixels <= 480) {
		    	view.setBackgroundResource(R.drawable.triangle_small_under_xhdpi);
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(95, 75);
	    		view.setLayoutParams(lparams);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels > 480 && AlarmManagerDemoActivity.deviceWidthPixels < 1080) {
	    		view.setBackgroundResource(R.drawable.triangle_small_under_xhdpi);
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(150, 100);
	    		view.setLayoutParams(lparams);
	    	}
	    	else if (AlarmManagerDemoActivity.deviceWidthPixels >= 1080) {
	    		view.setBackgroundResource(R.drawable.triangle_small_under_xhdpi);
	    		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(225, 125);
	    		view.setLayoutParams(lparams);
	    	}
	    	count++;
	    }
	}
}

/*
 * Shows alarm entries as list rows and switches each alarm on or off from the row's toggle button.
 * getView fills a new or recycled row from its DemoListViewItem: up to nine feature slots show as
 * text or as half-transparent snooze and vibrate icons, and the whole row dims while the alarm is
 * off. A toggle press flips the item's flag and rewrites that item's line of the private file
 * alarm.txt through alarm_2.txt. It then cancels or schedules alarms on the shared
 * AlarmManagerDemoActivity.mManager. The six private builders make those PendingIntents from the
 * fields myPlayListmCount and progress, so the handler sets both fields before it calls any
 * builder.
 */
package com.sellenia.youtubealarm.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellenia.youtubealarm.AlarmManagerDemoActivity;
import com.sellenia.youtubealarm.MyBroadcastReceiver;
import com.sellenia.youtubealarm.R;
import com.sellenia.youtubealarm.SnoozeActivity;
import com.sellenia.youtubealarm.TextFileHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Row data comes from the DemoListViewItem at each position: the texts, feature values, video ID,
 * volume and the filename that holds the item's alarm.txt line index. The adapter keeps only the
 * scratch fields below between calls.
 */
public final class DemoArrayAdapter extends ArrayAdapter<DemoListViewItem> {
	/**
	 * Folder path under the external storage root, built once per adapter. The trailing slash lets
	 * a file name be appended directly.
	 */
	String filePath = Environment.getExternalStorageDirectory() + "/YoutubeAlarm/";
    /**
     * Taken from the context's system service in the constructor and reused for every row that
     * needs a new view.
     */
    private final LayoutInflater inflater;
    /**
     * Replaced with a new helper bound to the adapter's context on every getView call.
     */
    TextFileHelper TextFileH;
    /**
     * Zero-based line index of the toggled alarm in alarm.txt, and the base request code for its
     * PendingIntents. It is assigned from the item's filename when an alarm is switched off or
     * on. The builders below read it, so it must hold the right value before they are called.
     */
    int myPlayListmCount = 0;
    /**
     * Volume level of the alarm being toggled, copied from the item just before the builders run.
     * Each builder that targets SnoozeActivity passes it as the VolumeLevel extra, so, like
     * myPlayListmCount, it must be set first.
     */
    int progress;
    public DemoArrayAdapter(final Context context, final int textViewResourceId,
            final List<DemoListViewItem> objects) {
        // getItem and getCount read from the list handed to ArrayAdapter here. textViewResourceId
        // only reaches the superclass, because getView inflates its own layout.
        super(context, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    
    }

    /**
     * Builds the row in a fixed order: clear the feature slots, fill the texts, render the
     * features, apply the on/off alpha, attach the toggle listener, then start the background
     * image load. The alpha step decides between icon and text by whether a background is present,
     * so it has to follow the rendering.
     */
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        // Only a null convertView costs an inflate; a recycled row is refilled in place by the
        // steps below.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item, null);
        }
	    TextFileH = new TextFileHelper(getContext());
        // A recycled row still holds the feature texts and icons of the alarm it showed before.
        for (int featureId : new int[] {R.id.feature1, R.id.feature2, R.id.feature3, R.id.feature4,
                R.id.feature5, R.id.feature6, R.id.feature7, R.id.feature8, R.id.feature9}) {
            // Both text and background must be cleared, because the rendering below sets only one
            // of them per slot. The alpha passes also treat any slot with a background as an icon.
            TextView feature = (TextView) view.findViewById(featureId);
            feature.setText("");
            feature.setBackground(null);
        }
        final TextView textView = (TextView) view.findViewById(R.id.list_item_text);
        // The title holds the alarm time as hour:minute text. The toggle handler parses it back,
        // so it has to stay in that form.
        textView.setText(getItem(position).getTitle());

        final TextView textViewAMPM = (TextView) view.findViewById(R.id.list_item_text_ampm);
        // AM or PM marker shown beside the time. The handler compares it with "AM" and "PM"
        // exactly.
        textViewAMPM.setText(getItem(position).getTitleAMPM());
        
        final TextView keywordText = (TextView) view.findViewById(R.id.reporter);
        // Keyword line, dimmed together with the time whenever the alarm is off.
        keywordText.setText(getItem(position).getKeywordText());
        
        final TextView disabledText = (TextView) view.findViewById(R.id.list_item_disabled_text);
        // The on/off passes never touch this view, so it keeps the layout's colour in both states.
        disabledText.setText(getItem(position).getDisabledText());

        // All nine slots follow one rule. A null value leaves the cleared slot empty. "Snooze" and
        // "Vibrate" become icon backgrounds with no text. Any other value, such as "Mon", is shown
        // as text.
        final TextView feature1Text = (TextView) view.findViewById(R.id.feature1);
        // equals runs only after the null check, so a slot with no value is skipped rather than
        // throwing.
        if(getItem(position).getFeature1() != null){
        	if(getItem(position).getFeature1().equals("Snooze")){
        		Drawable temp_feature1Background;
        		// Context.getDrawable exists only from API 21 (Lollipop). Older devices load the
        		// same resource through Resources.getDrawable.
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature1Background = getContext().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
        		else{
        			temp_feature1Background = getContext().getResources().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
            	// 128 of 255 is about 50 percent opacity. The on/off pass below sets it again, or
            	// lowers it to 77 for an off alarm.
            	temp_feature1Background.setAlpha(128);
            	feature1Text.setBackground(temp_feature1Background);
        	}
        	else if(getItem(position).getFeature1().equals("Vibrate")){
        		// Same version split as the snooze icon, with the vibrate drawable.
        		Drawable temp_feature1Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature1Background = getContext().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
        		else{
        			temp_feature1Background = getContext().getResources().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
            	temp_feature1Background.setAlpha(128);
            	feature1Text.setBackground(temp_feature1Background);
        	}
        	else{
        		// A plain value shows as text only. With no background, the alpha passes below dim
        		// this slot through its text colour.
        		feature1Text.setText(getItem(position).getFeature1());
        	}
        }
        
        final TextView feature2Text = (TextView) view.findViewById(R.id.feature2);
        // Slot 2 uses exactly the slot 1 rule: null skipped, the two icon names drawn, anything
        // else written.
        if(getItem(position).getFeature2() != null){
        	if(getItem(position).getFeature2().equals("Snooze")){
        		Drawable temp_feature2Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature2Background = getContext().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
        		else{
        			temp_feature2Background = getContext().getResources().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
            	temp_feature2Background.setAlpha(128);
            	feature2Text.setBackground(temp_feature2Background);
        	}
        	else if(getItem(position).getFeature2().equals("Vibrate")){
        		Drawable temp_feature2Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature2Background = getContext().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
        		else{
        			temp_feature2Background = getContext().getResources().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
            	temp_feature2Background.setAlpha(128);
            	feature2Text.setBackground(temp_feature2Background);
        	}
        	else{
        		feature2Text.setText(getItem(position).getFeature2());
        	}
        }
        
        final TextView feature3Text = (TextView) view.findViewById(R.id.feature3);
       // Slot 3; a weekday name here is also what the toggle handler later scans for when it picks
       // weekly alarms.
       if(getItem(position).getFeature3() != null){
        	if(getItem(position).getFeature3().equals("Snooze")){
        		Drawable temp_feature3Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature3Background = getContext().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
        		else{
        			temp_feature3Background = getContext().getResources().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
            	temp_feature3Background.setAlpha(128);
            	feature3Text.setBackground(temp_feature3Background);
        	}
        	else if(getItem(position).getFeature3().equals("Vibrate")){
        		Drawable temp_feature3Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature3Background = getContext().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
        		else{
        			temp_feature3Background = getContext().getResources().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
            	temp_feature3Background.setAlpha(128);
            	feature3Text.setBackground(temp_feature3Background);
        	}
        	else{
        		feature3Text.setText(getItem(position).getFeature3());
        	}
        }
        
        final TextView feature4Text = (TextView) view.findViewById(R.id.feature4);
        // Slot 4, same three-way choice between nothing, icon background and text.
        if(getItem(position).getFeature4() != null){
        	if(getItem(position).getFeature4().equals("Snooze")){
        		Drawable temp_feature4Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature4Background = getContext().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
        		else{
        			temp_feature4Background = getContext().getResources().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
            	temp_feature4Background.setAlpha(128);
            	feature4Text.setBackground(temp_feature4Background);
        	}
        	else if(getItem(position).getFeature4().equals("Vibrate")){
        		Drawable temp_feature4Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature4Background = getContext().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
        		else{
        			temp_feature4Background = getContext().getResources().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
            	temp_feature4Background.setAlpha(128);
            	feature4Text.setBackground(temp_feature4Background);
        	}
        	else{
        		feature4Text.setText(getItem(position).getFeature4());
        	}
        }
    
        final TextView feature5Text = (TextView) view.findViewById(R.id.feature5);
        // Slot 5, same rule; which slot holds a value does not matter to the handler, which checks
        // all nine.
        if(getItem(position).getFeature5() != null){
        	if(getItem(position).getFeature5().equals("Snooze")){
        		Drawable temp_feature5Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature5Background = getContext().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
        		else{
        			temp_feature5Background = getContext().getResources().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
            	temp_feature5Background.setAlpha(128);
            	feature5Text.setBackground(temp_feature5Background);
        	}
        	else if(getItem(position).getFeature5().equals("Vibrate")){
        		Drawable temp_feature5Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature5Background = getContext().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
        		else{
        			temp_feature5Background = getContext().getResources().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
            	temp_feature5Background.setAlpha(128);
            	feature5Text.setBackground(temp_feature5Background);
        	}
        	else{
        		feature5Text.setText(getItem(position).getFeature5());
        	}
        }
        
        final TextView feature6Text = (TextView) view.findViewById(R.id.feature6);
        // Slot 6, same rule as the slots above.
        if(getItem(position).getFeature6() != null){
        	if(getItem(position).getFeature6().equals("Snooze")){
        		Drawable temp_feature6Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature6Background = getContext().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
        		else{
        			temp_feature6Background = getContext().getResources().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
            	temp_feature6Background.setAlpha(128);
            	feature6Text.setBackground(temp_feature6Background);
        	}
        	else if(getItem(position).getFeature6().equals("Vibrate")){
        		Drawable temp_feature6Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature6Background = getContext().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
        		else{
        			temp_feature6Background = getContext().getResources().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
            	temp_feature6Background.setAlpha(128);
            	feature6Text.setBackground(temp_feature6Background);
        	}
        	else{
        		feature6Text.setText(getItem(position).getFeature6());
        	}
        }

        final TextView feature7Text = (TextView) view.findViewById(R.id.feature7);
        // Slot 7, same rule; this is the last slot whose text colour is preset to half alpha just
        // below.
        if(getItem(position).getFeature7() != null){
        	if(getItem(position).getFeature7().equals("Snooze")){
        		Drawable temp_feature7Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature7Background = getContext().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
        		else{
        			temp_feature7Background = getContext().getResources().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
            	temp_feature7Background.setAlpha(128);
            	feature7Text.setBackground(temp_feature7Background);
        	}
        	else if(getItem(position).getFeature7().equals("Vibrate")){
        		Drawable temp_feature7Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature7Background = getContext().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
        		else{
        			temp_feature7Background = getContext().getResources().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
            	temp_feature7Background.setAlpha(128);
            	feature7Text.setBackground(temp_feature7Background);
        	}
        	else{
        		feature7Text.setText(getItem(position).getFeature7());
        	}
        }

        
        final TextView feature8Text = (TextView) view.findViewById(R.id.feature8);
        // Slot 8, same rule; its text colour is set only by the on/off pass further down.
        if(getItem(position).getFeature8() != null){
        	if(getItem(position).getFeature8().equals("Snooze")){
        		Drawable temp_feature8Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature8Background = getContext().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
        		else{
        			temp_feature8Background = getContext().getResources().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
            	temp_feature8Background.setAlpha(128);
            	feature8Text.setBackground(temp_feature8Background);
        	}
        	else if(getItem(position).getFeature8().equals("Vibrate")){
        		Drawable temp_feature8Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature8Background = getContext().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
        		else{
        			temp_feature8Background = getContext().getResources().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
            	temp_feature8Background.setAlpha(128);
            	feature8Text.setBackground(temp_feature8Background);
        	}
        	else{
        		feature8Text.setText(getItem(position).getFeature8());
        	}
        }
        
        final TextView feature9Text = (TextView) view.findViewById(R.id.feature9);
        // Slot 9, the last one. Items carry at most nine feature values, which is also the size of
        // the array the toggle handler scans.
        if(getItem(position).getFeature9() != null){
        	if(getItem(position).getFeature9().equals("Snooze")){
        		Drawable temp_feature9Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature9Background = getContext().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
        		else{
        			temp_feature9Background = getContext().getResources().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
            	temp_feature9Background.setAlpha(128);
            	feature9Text.setBackground(temp_feature9Background);
        	}
        	else if(getItem(position).getFeature9().equals("Vibrate")){
        		Drawable temp_feature9Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature9Background = getContext().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
        		else{
        			temp_feature9Background = getContext().getResources().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
            	temp_feature9Background.setAlpha(128);
            	feature9Text.setBackground(temp_feature9Background);
        	}
        	else{
        		feature9Text.setText(getItem(position).getFeature9());
        	}
        }
        
        // Text in slots 1 to 7 starts at half-transparent white here. The on/off pass below then
        // sets the final colour of every slot that shows text.
        feature1Text.setTextColor(Color.argb(128, 255, 255, 255));
        if(getItem(position).getFeature1() != null){
        	if(getItem(position).getFeature1().equals("Snooze")){
        		Drawable temp_feature1Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature1Background = getContext().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
        		else{
        			temp_feature1Background = getContext().getResources().getDrawable(R.drawable.snooze_on_xhdpi);
        		}
            	temp_feature1Background.setAlpha(128);
            	feature1Text.setBackground(temp_feature1Background);
        	}
        	else if(getItem(position).getFeature1().equals("Vibrate")){
        		Drawable temp_feature1Background;
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        			temp_feature1Background = getContext().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
        		else{
        			temp_feature1Background = getContext().getResources().getDrawable(R.drawable.vibrate_on_xhdpi);
        		}
            	temp_feature1Background.setAlpha(128);
            	feature1Text.setBackground(temp_feature1Background);
        	}
        	else{
        		feature1Text.setText(getItem(position).getFeature1());
        	}
        }
        feature2Text.setTextColor(Color.argb(128, 255, 255, 255));
        feature3Text.setTextColor(Color.argb(128, 255, 255, 255));
        feature4Text.setTextColor(Color.argb(128, 255, 255, 255));
        feature5Text.setTextColor(Color.argb(128, 255, 255, 255));
        feature6Text.setTextColor(Color.argb(128, 255, 255, 255));
        feature7Text.setTextColor(Color.argb(128, 255, 255, 255));
        // Each icon gets a state of its own, so the alpha set for this row below, on a toggle or
        // on a long press does not dim the same icon in the other rows.
        for (TextView feature : new TextView[] {feature1Text, feature2Text, feature3Text, feature4Text, feature5Text, feature6Text, feature7Text, feature8Text, feature9Text}) {
            // Only icon slots have a background to mutate, since the reset at the top left every
            // text slot with a null background.
            if (feature.getBackground() != null)
                feature.getBackground().mutate();
        }
        
        // One toggle per row. Its image and listener are set again on every getView, so a recycled
        // button does not keep another row's state.
        final ImageButton b = (ImageButton) view.findViewById(R.id.list_toggle_button);
        // On state: time, marker and keyword at full white (alpha 255), and feature icons or texts
        // at 128, about half.
        if(getItem(position).getOnOffToken() == true){
        	// imageButton is on
        	b.setImageResource(R.drawable.toggle_on);
        	
            textView.setTextColor(Color.argb(255, 255, 255, 255));
            textViewAMPM.setTextColor(Color.argb(255, 255, 255, 255));
            keywordText.setTextColor(Color.argb(255, 255, 255, 255));
            
        	
        	// A slot with a background is an icon, so the drawable's alpha changes. A slot without
        	// one is text, so its colour changes.
        	if(feature1Text.getBackground()!=null){
            	feature1Text.getBackground().setAlpha(128);
            }
            else{
            	feature1Text.setTextColor(Color.argb(128, 255, 255, 255));
            }
            if(feature2Text.getBackground()!=null){
                feature2Text.getBackground().setAlpha(128);

            }
            else{
            	feature2Text.setTextColor(Color.argb(128, 255, 255, 255));
            }
            if(feature3Text.getBackground()!=null){
                feature3Text.getBackground().setAlpha(128);

            }
            else{
            	feature3Text.setTextColor(Color.argb(128, 255, 255, 255));
            }
            if(feature4Text.getBackground()!=null){
                feature4Text.getBackground().setAlpha(128);

            }
            else{
            	feature4Text.setTextColor(Color.argb(128, 255, 255, 255));
            }
            if(feature5Text.getBackground()!=null){
                feature5Text.getBackground().setAlpha(128);
            }
            else{
            	feature5Text.setTextColor(Color.argb(128, 255, 255, 255));
            }
            if(feature6Text.getBackground()!=null){
                feature6Text.getBackground().setAlpha(128);

            }
            else{
            	feature6Text.setTextColor(Color.argb(128, 255, 255, 255));
            }
            if(feature7Text.getBackground()!=null){
                feature7Text.getBackground().setAlpha(128);
            }
            else{
            	feature7Text.setTextColor(Color.argb(128, 255, 255, 255));
            }
            if(feature8Text.getBackground()!=null){
            	feature8Text.getBackground().setAlpha(128);
            }
            else{
            	feature8Text.setTextColor(Color.argb(128, 255, 255, 255));
            }
            if(feature9Text.getBackground()!=null){
            	feature9Text.getBackground().setAlpha(128);
            }
            else{
            	feature9Text.setTextColor(Color.argb(128, 255, 255, 255));
            }
        }
        else if(getItem(position).getOnOffToken() == false){
        	// Off state: the same elements drop to alpha 77 of 255, about 30 percent, for the
        	// time, marker, keyword and every feature slot.
        	b.setImageResource(R.drawable.toggle_off);
            textView.setTextColor(Color.argb(77, 255, 255, 255));
            textViewAMPM.setTextColor(Color.argb(77, 255, 255, 255));
            keywordText.setTextColor(Color.argb(77, 255, 255, 255));
            if(feature1Text.getBackground()!=null){
            	feature1Text.getBackground().setAlpha(77);
            }
            else{
            	feature1Text.setTextColor(Color.argb(77, 255, 255, 255));
            }
            if(feature2Text.getBackground()!=null){
                feature2Text.getBackground().setAlpha(77);

            }
            else{
            	feature2Text.setTextColor(Color.argb(77, 255, 255, 255));
            }
            if(feature3Text.getBackground()!=null){
                feature3Text.getBackground().setAlpha(77);

            }
            else{
            	feature3Text.setTextColor(Color.argb(77, 255, 255, 255));
            }
            if(feature4Text.getBackground()!=null){
                feature4Text.getBackground().setAlpha(77);

            }
            else{
            	feature4Text.setTextColor(Color.argb(77, 255, 255, 255));
            }
            if(feature5Text.getBackground()!=null){
                feature5Text.getBackground().setAlpha(77);

            }
            else{
            	feature5Text.setTextColor(Color.argb(77, 255, 255, 255));
            }
            if(feature6Text.getBackground()!=null){
                feature6Text.getBackground().setAlpha(77);

            }
            else{
            	feature6Text.setTextColor(Color.argb(77, 255, 255, 255));
            }
            if(feature7Text.getBackground()!=null){
                feature7Text.getBackground().setAlpha(77);
            }
            else{
            	feature7Text.setTextColor(Color.argb(77, 255, 255, 255));
            }
            if(feature8Text.getBackground()!=null){
            	feature8Text.getBackground().setAlpha(77);
            }
            else{
            	feature8Text.setTextColor(Color.argb(77, 255, 255, 255));
            }
            if(feature9Text.getBackground()!=null){
            	feature9Text.getBackground().setAlpha(77);
            }
            else{
            	feature9Text.setTextColor(Color.argb(77, 255, 255, 255));
            }
        }
        	
        // The listener captures this row's views and position. If the row is recycled, the next
        // getView installs a new listener in its place. Each press reads the item's flag at that
        // moment, so successive presses alternate between the off path and the on path.
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            	// Off path order: update the row and flag, derive the line index, rewrite
            	// alarm.txt, then cancel every alarm the item's features could have scheduled.
            	if(getItem(position).getOnOffToken() == true){
            		/* Simple Toggle button implementation
            		 */
                	// alarm was on, turn it off
                	b.setImageResource(R.drawable.toggle_off);
                    // The in-memory flag changes before the file write. If the write below fails,
                    // the exception is only printed and the flag stays changed.
                    getItem(position).setOnOffToken(false);
                    // Mirrors the off branch of getView, so the row looks the same now as after a
                    // later redraw.
                    textView.setTextColor(Color.argb(77, 255, 255, 255));
                    textViewAMPM.setTextColor(Color.argb(77, 255, 255, 255));
                    keywordText.setTextColor(Color.argb(77, 255, 255, 255));

                    if(feature1Text.getBackground()!=null){
                    	feature1Text.getBackground().setAlpha(77);
                    }
                    else{
                    	feature1Text.setTextColor(Color.argb(77, 255, 255, 255));
                    }
                    if(feature2Text.getBackground()!=null){
                        feature2Text.getBackground().setAlpha(77);

                    }
                    else{
                    	feature2Text.setTextColor(Color.argb(77, 255, 255, 255));
                    }
                    if(feature3Text.getBackground()!=null){
                        feature3Text.getBackground().setAlpha(77);

                    }
                    else{
                    	feature3Text.setTextColor(Color.argb(77, 255, 255, 255));
                    }
                    if(feature4Text.getBackground()!=null){
                        feature4Text.getBackground().setAlpha(77);

                    }
                    else{
                    	feature4Text.setTextColor(Color.argb(77, 255, 255, 255));
                    }
                    if(feature5Text.getBackground()!=null){
                        feature5Text.getBackground().setAlpha(77);

                    }
                    else{
                    	feature5Text.setTextColor(Color.argb(77, 255, 255, 255));
                    }
                    if(feature6Text.getBackground()!=null){
                        feature6Text.getBackground().setAlpha(77);

                    }
                    else{
                    	feature6Text.setTextColor(Color.argb(77, 255, 255, 255));
                    }
                    if(feature7Text.getBackground()!=null){
                        feature7Text.getBackground().setAlpha(77);
                    }
                    else{
                    	feature7Text.setTextColor(Color.argb(77, 255, 255, 255));
                    }
                    if(feature8Text.getBackground()!=null){
                    	feature8Text.getBackground().setAlpha(77);
                    }
                    else{
                    	feature8Text.setTextColor(Color.argb(77, 255, 255, 255));
                    }
                    if(feature9Text.getBackground()!=null){
                    	feature9Text.getBackground().setAlpha(77);
                    }
                    else{
                    	feature9Text.setTextColor(Color.argb(77, 255, 255, 255));
                    }

                	
                	// The filename needs an underscore, then a number, then a dot. For a name like
                	// x_3.txt, splitting on "_" gives "3.txt", splitting that on the dot gives
                	// "3", and the index is 3.
                	String previous_mcount = getItem(position).getDemoFilename();
                	String temp_myPlayListmCount = previous_mcount.split("_")[1].split("\\.")[0];
                	// parseInt throws NumberFormatException on a non-numeric piece. It runs
                	// outside the try block, so such a name ends the handler before the file or
                	// any alarm is touched, with the row already switched.
                	myPlayListmCount = Integer.parseInt(temp_myPlayListmCount);
                	Log.i("myPlayListmCount", temp_myPlayListmCount);
                	
            		// Change alarm onoff boolean in alarm.txt
            		try {
            			// Open the context for input
            			FileInputStream fis = getContext().openFileInput("alarm.txt");
            			// Create the BufferedReader object to read the data.
            			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            			// Read the first line.
            			String strLine = br.readLine();
            			// Create a new string to hold the data.
            			String message = "";
            			// Collect the lines up to this alarm's line.
            			message += strLine + "\n";
            			// The first line is read before the loop, so after N more reads strLine
            			// holds the line at zero-based index N. For index 0 the loop does not run
            			// and the first line is the target. Every line read so far, the target
            			// included, is already in message.
            			for(int i = 0; i < myPlayListmCount; i++){
            				strLine = br.readLine();
            				message += strLine + "\n";
            			}
            			// If the file has fewer than N+1 lines, strLine is null here. This call or
            			// the split below then throws, the catch prints it, and alarm.txt stays as
            			// it was.
            			Log.i("jhs_message_deleted_str_off", strLine);
            			// Fields are split on a literal dollar sign, escaped because split takes a
            			// regex. Index 17 is read, so the line needs at least 18 fields with a
            			// non-empty last one; split drops trailing empty fields. Otherwise
            			// ArrayIndexOutOfBoundsException is caught below.
            			String[] strLineBroken = strLine.split("\\$");
            			// Rebuilds the line from fields 0 to 17 with field 16 set to "false", so a
            			// line ending in $true$abc ends in $false$abc. Fields after index 17 are
            			// not written back. The replace runs before the remaining lines are
            			// appended, so it searches only the lines up to the target.
            			message = message.replace(strLine, strLineBroken[0]+"$"+strLineBroken[1]+"$"+
            					strLineBroken[2]+"$"+strLineBroken[3]+"$"+strLineBroken[4]+"$"+strLineBroken[5]+"$"+
            					strLineBroken[6]+"$"+strLineBroken[7]+"$"+strLineBroken[8]+"$"+strLineBroken[9]+"$"+
            					strLineBroken[10]+"$"+strLineBroken[11]+"$"+strLineBroken[12]+"$"+strLineBroken[13]+"$"+
            					strLineBroken[14]+"$"+strLineBroken[15]+"$"+String.valueOf(false)+"$"+strLineBroken[17]);
            			Log.i("txt file", "is updated!");
            			// Copies the rest of the file unchanged. Every appended line gets a
            			// newline, so the rewritten text ends with one.
            			while((strLine = br.readLine()) != null)   {
            				message += strLine + "\n";
            			}
            			// Closing the BufferedReader also closes the underlying FileInputStream.
            			br.close();

            			// The new text goes to a second file that is then swapped in. MODE_PRIVATE
            			// empties anything an earlier run left in alarm_2.txt, so the rename below
            			// carries only this text into alarm.txt.
            			FileOutputStream fos = getContext().openFileOutput("alarm_2.txt",  Context.MODE_PRIVATE);

            			// Print the string to the file.
            			PrintWriter pw = new PrintWriter(fos);
            			// PrintWriter records write errors instead of throwing them, so a failed
            			// write here does not reach the catch below.
            			pw.print(message);

            	       	 // Close the writer
            			pw.close();

            			// Both files live in the app's private files directory, the one
            			// openFileInput and openFileOutput use.
            			File dir = getContext().getFilesDir();
            			
            			// Delete the Original File!!!
            			File file = new File(dir, "alarm.txt");
            		    // Between this delete and the rename there is no alarm.txt. The result of
            		    // each step is only logged, so after a failed rename the data remains in
            		    // alarm_2.txt.
            		    boolean deleted = file.delete();
            		    if(deleted == true)
            		    	Log.i("jhs_message", "alarm.txt is deleted!");
            		    else{
            		    	Log.i("jhs_message", "Unable to delete alarm.txt!");
            		    }
            		    
            		    File oldfile = new File(dir,"alarm_2.txt");
            		    File newfile = new File(dir, "alarm.txt");
            		    boolean renamed = oldfile.renameTo(newfile);
            		    
            		    if(renamed == true)
            		    	Log.i("jhs_message", "alarm_2.txt is renamed!");
            		    else{
            		    	Log.i("jhs_message", "Unable to alarm_2.txt rename");
            		    }

            		} catch (Exception e) {
            			// Any failure in the read, parse or write lands here, and the alarm
            			// cancellation below still runs.
            			e.printStackTrace();
            		}

                    // The item's feature values, not the file, decide what to cancel. Weekday
                    // names select weekly alarms, and Snooze and Vibrate select which
                    // PendingIntents are rebuilt for the cancel calls.
                    boolean sundayToken = false;
                    boolean mondayToken = false;
                    boolean tuedayToken = false;
                    boolean weddayToken = false;
                    boolean thudayToken = false;
                    boolean fridayToken = false;
                    boolean satdayToken = false;

                    boolean snoozeToken = false;
                    boolean vibrateToken = false;

                    String features[] = new String[9];
                    features[0] = getItem(position).getFeature1();
                    features[1] = getItem(position).getFeature2();
                    features[2] = getItem(position).getFeature3();
                    features[3] = getItem(position).getFeature4();
                    features[4] = getItem(position).getFeature5();
                    features[5] = getItem(position).getFeature6();
                    features[6] = getItem(position).getFeature7();
                    features[7] = getItem(position).getFeature8();
                    features[8] = getItem(position).getFeature9();
                    // Read only because the builders put it into their intents. cancel matches
                    // intents by target, action and data together with the request code, not by
                    // extras, so this value does not change which alarm is found.
                    progress = getItem(position).getVolumeLevel();
                    
        		    int i = 0;
        		    // All nine values must be non-null here, because equals is called on each one;
        		    // a null slot throws NullPointerException out of the handler. Matching is
        		    // exact and case-sensitive, so "sun" or "Sunday" sets no token.
        		    for(i = 0; i < 9; i++){
        		    	if(features[i].equals("Sun")){
        		    		sundayToken = true;
        		    	}
        		    	if(features[i].equals("Mon")){
        		    		mondayToken = true;
        		    	}
        		    	if(features[i].equals("Tue")){
        		    		tuedayToken = true;
        		    	}
        		    	if(features[i].equals("Wed")){
        		    		weddayToken = true;
        		    	}
        		    	if(features[i].equals("Thu")){
        		    		thudayToken = true;
        		    	}
        		    	if(features[i].equals("Fri")){
        		    		fridayToken = true;
        		    	}
        		    	if(features[i].equals("Sat")){
                            satdayToken = true;
                        }
        		    	if(features[i].equals("Snooze")){
        		    		snoozeToken = true;
        		    		
        		    	}
        		    	if(features[i].equals("Vibrate")){
        		    		vibrateToken = true;
        		    	}
        		    }
                	
                	// Used only as the VideoID extra, so like the volume it plays no part in
                	// finding the alarm to cancel.
                	final String RESULT_VIDEO_ID = getItem(position).getVideoID();
                    Log.i("RESULT_VIDEO_ID: ", RESULT_VIDEO_ID);
                    if(sundayToken){
            		    // Snooze chooses which builder is used. Both the snooze and plain intents
            		    // target SnoozeActivity with the same request code and differ only in
            		    // extras, so either one matches the same scheduled alarm.
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingSnoozePendingIntent(RESULT_VIDEO_ID,1));
            		    	// The vibrate broadcast is a separate alarm with the same request code
            		    	// but a different target, so it needs its own cancel.
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(1));
            		    	}   
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingPendingIntent(RESULT_VIDEO_ID,1));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(1));
            		    	} 
            		    }
                    }
                    if(mondayToken){
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingSnoozePendingIntent(RESULT_VIDEO_ID,2));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(2));
            		    	}   
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingPendingIntent(RESULT_VIDEO_ID,2));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(2));
            		    	} 
            		    }
                    }
                    // Tuesday, day 3, same pair of cancels.
                    if(tuedayToken){
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingSnoozePendingIntent(RESULT_VIDEO_ID,3));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(3));
            		    	}   
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingPendingIntent(RESULT_VIDEO_ID,3));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(3));
            		    	} 
            		    }
                    }
                    // Wednesday, day 4, same pair of cancels.
                    if(weddayToken){
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingSnoozePendingIntent(RESULT_VIDEO_ID,4));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(4));
            		    	}   
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingPendingIntent(RESULT_VIDEO_ID,4));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(4));
            		    	} 
            		    }
                    }
                    // Thursday, day 5, same pair of cancels.
                    if(thudayToken){
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingSnoozePendingIntent(RESULT_VIDEO_ID,5));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(5));
            		    	}   
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingPendingIntent(RESULT_VIDEO_ID,5));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(5));
            		    	} 
            		    }
                    }
                    // Friday, day 6, same pair of cancels.
                    if(fridayToken){
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingSnoozePendingIntent(RESULT_VIDEO_ID,6));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(6));
            		    	}   
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingPendingIntent(RESULT_VIDEO_ID,6));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(6));
            		    	} 
            		    }
                    }
                    if(satdayToken){
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingSnoozePendingIntent(RESULT_VIDEO_ID,7));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(7));
            		    	}   
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.cancel(repeatingPendingIntent(RESULT_VIDEO_ID,7));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.cancel(repeatingVibratePendingIntent(7));
            		    	} 
            		    }
                    }

        		    // With no weekday the alarm was a one-time alarm. Its request code is the bare
        		    // line index, so the non-repeating builders are used.
        		    if(sundayToken == false && mondayToken == false && tuedayToken == false && weddayToken == false
        		    		&& thudayToken == false && fridayToken == false && satdayToken == false){
        		    	if(snoozeToken){
        		    		AlarmManagerDemoActivity.mManager.cancel(snoozePendingIntent(RESULT_VIDEO_ID));
        		    		if(vibrateToken == true){
        		    			AlarmManagerDemoActivity.mManager.cancel(vibratePendingIntent());
        		    		}   
        		    	}
        		    	else if(!snoozeToken){
        		    		AlarmManagerDemoActivity.mManager.cancel(pendingIntent(RESULT_VIDEO_ID));
        		    		if(vibrateToken == true){
        		    			AlarmManagerDemoActivity.mManager.cancel(vibratePendingIntent());
        		    		}
        		    	}
        		    }
        		    
            	}
            	else if(getItem(position).getOnOffToken() == false){
            		// alarm was off, turn it on
            		b.setImageResource(R.drawable.toggle_on);
                    // On path order: update the row and flag, derive the line index, rewrite
                    // alarm.txt with field 16 set to true, then compute the time and schedule.
                    getItem(position).setOnOffToken(true);
                    // Mirrors the on branch of getView.
                    textView.setTextColor(Color.argb(255, 255, 255, 255));
                    textViewAMPM.setTextColor(Color.argb(255, 255, 255, 255));
                    keywordText.setTextColor(Color.argb(255, 255, 255, 255));
                    if(feature1Text.getBackground()!=null){
                    	feature1Text.getBackground().setAlpha(128);
                    }
                    else{
                    	feature1Text.setTextColor(Color.argb(128, 255, 255, 255));
                    }
                    if(feature2Text.getBackground()!=null){
                        feature2Text.getBackground().setAlpha(128);

                    }
                    else{
                    	feature2Text.setTextColor(Color.argb(128, 255, 255, 255));
                    }
                    if(feature3Text.getBackground()!=null){
                        feature3Text.getBackground().setAlpha(128);

                    }
                    else{
                    	feature3Text.setTextColor(Color.argb(128, 255, 255, 255));
                    }
                    if(feature4Text.getBackground()!=null){
                        feature4Text.getBackground().setAlpha(128);

                    }
                    else{
                    	feature4Text.setTextColor(Color.argb(128, 255, 255, 255));
                    }
                    if(feature5Text.getBackground()!=null){
                        feature5Text.getBackground().setAlpha(128);
                    }
                    else{
                    	feature5Text.setTextColor(Color.argb(128, 255, 255, 255));
                    }
                    if(feature6Text.getBackground()!=null){
                        feature6Text.getBackground().setAlpha(128);

                    }
                    else{
                    	feature6Text.setTextColor(Color.argb(128, 255, 255, 255));
                    }
                    if(feature7Text.getBackground()!=null){
                        feature7Text.getBackground().setAlpha(128);
                    }
                    else{
                    	feature7Text.setTextColor(Color.argb(128, 255, 255, 255));
                    }
                    if(feature8Text.getBackground()!=null){
                    	feature8Text.getBackground().setAlpha(128);
                    }
                    else{
                    	feature8Text.setTextColor(Color.argb(128, 255, 255, 255));
                    }
                    if(feature9Text.getBackground()!=null){
                    	feature9Text.getBackground().setAlpha(128);
                    }
                    else{
                    	feature9Text.setTextColor(Color.argb(128, 255, 255, 255));
                    }
                	// Same filename parsing as the off path in one expression. A malformed name
                	// throws here, after the row and flag have already changed.
                	myPlayListmCount = Integer.parseInt(getItem(position).getDemoFilename().split("_")[1].split("\\.")[0]);
            		// Change alarm onoff boolean in alarm.txt
            		try {
            			// Open the context for input
            			FileInputStream fis = getContext().openFileInput("alarm.txt");
            			// Create the BufferedReader object to read the data.
            			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            			// Read the first line.
            			String strLine = br.readLine();
            			// Create a new string to hold the data.
            			String message = "";

            			int i = 0;

            			// Collect the lines up to this alarm's line.
            			message += strLine + "\n";
            			// Same line walk as the off path: strLine ends at the line with zero-based
            			// index N.
            			for(i = 0; i < myPlayListmCount; i++){
            				strLine = br.readLine();
            				message += strLine + "\n";
            			}
            			Log.i("jhs_message_deleted_str_on", strLine);
            			String[] strLineBroken = strLine.split("\\$");
            			// Identical to the off path except that field 16 becomes "true", so the
            			// same field count rules apply.
            			message = message.replace(strLine, strLineBroken[0]+"$"+strLineBroken[1]+"$"+
            					strLineBroken[2]+"$"+strLineBroken[3]+"$"+strLineBroken[4]+"$"+strLineBroken[5]+"$"+
            					strLineBroken[6]+"$"+strLineBroken[7]+"$"+strLineBroken[8]+"$"+strLineBroken[9]+"$"+
            					strLineBroken[10]+"$"+strLineBroken[11]+"$"+strLineBroken[12]+"$"+strLineBroken[13]+"$"+
            					strLineBroken[14]+"$"+strLineBroken[15]+"$"+String.valueOf(true)+"$"+strLineBroken[17]);
            			Log.i("txt file", "is updated!");
            			while((strLine = br.readLine()) != null)   {
            				message += strLine + "\n";
            			}
            			br.close();

            			FileOutputStream fos = getContext().openFileOutput("alarm_2.txt",  Context.MODE_PRIVATE);

            			// Print the string to the file.
            			PrintWriter pw = new PrintWriter(fos);
            			pw.print(message);

            	       	 // Close the writer
            			pw.close();

            			File dir = getContext().getFilesDir();
            			
            			// Delete the Original File!!!
            			File file = new File(dir, "alarm.txt");
            		    boolean deleted = file.delete();
            		    if(deleted == true)
            		    	Log.i("jhs_message", "alarm.txt is deleted!");
            		    else{
            		    	Log.i("jhs_message", "Unable to delete alarm.txt!");
            		    }
            		    
            		    File oldfile = new File(dir,"alarm_2.txt");
            		    File newfile = new File(dir, "alarm.txt");
            		    boolean renamed = oldfile.renameTo(newfile);
            		    
            		    if(renamed == true)
            		    	Log.i("jhs_message", "alarm_2.txt is renamed!");
            		    else{
            		    	Log.i("jhs_message", "Unable to alarm_2.txt rename");
            		    }

            		} catch (Exception e) {
            			// A failed rewrite is only printed, and scheduling below still runs.
            			e.printStackTrace();
            		}
            		// set alarm
            		Log.i("position time", getItem(position).getTitle());
            		Log.i("position timeAMPM", getItem(position).getTitleAMPM());
            		// setup alarm time
                    String []time = getItem(position).getTitle().split(":");
                    // The title must be two numeric parts split by a colon: "7:30" gives hour 7
                    // and minute 30. A title without a colon makes time[1] throw
                    // ArrayIndexOutOfBoundsException out of the handler.
                    int hour = Integer.parseInt(time[0]);
                    int minute = Integer.parseInt(time[1]);
                    // Converts 12-hour time to 24-hour time. 12 AM becomes 0, 1 to 11 AM stay, 12
                    // PM stays 12, and 1 to 11 PM gain 12, so 7 PM becomes 19. A marker other than
                    // AM or PM leaves the hour unchanged.
                    if(getItem(position).getTitleAMPM().equals("AM")){
                    	if(hour == 12)
                    		hour -= 12;
                    }
                    else if(getItem(position).getTitleAMPM().equals("PM")){
                    	if(hour != 12)
                    		hour += 12;
                    }
                    Log.i("hourOfDay", String.valueOf(hour));
                    Log.i("minutes", String.valueOf(minute));


            		// get the youtube video id
            		final String RESULT_VIDEO_ID = getItem(position).getVideoID();
                    Log.i("RESULT_VIDEO_ID: ", RESULT_VIDEO_ID);

                    Calendar temp_today = Calendar.getInstance();
                    // GregorianCalendar() starts at the current instant in the default time zone.
                    // Only its date and time-of-day fields are replaced next.
                    GregorianCalendar mCalendar = new GregorianCalendar(); //got current date
                    // The six-argument set leaves MILLISECOND as it was, so the trigger time
                    // carries the current sub-second part, up to 999 ms past the minute.
                    mCalendar.set(temp_today.get(temp_today.YEAR), temp_today.get(temp_today.MONTH), temp_today.get(temp_today.DAY_OF_MONTH), hour, minute, 0);  // today's date at the alarm time
                    Log.i("getTimeinIMills", String.valueOf(mCalendar.getTimeInMillis()));
                    boolean sundayToken = false;
                    boolean mondayToken = false;
                    boolean tuedayToken = false;
                    boolean weddayToken = false;
                    boolean thudayToken = false;
                    boolean fridayToken = false;
                    boolean satdayToken = false;

                    boolean snoozeToken = false;
                    boolean vibrateToken = false;

                    String features[] = new String[9];
                    features[0] = getItem(position).getFeature1();
                    features[1] = getItem(position).getFeature2();
                    features[2] = getItem(position).getFeature3();
                    features[3] = getItem(position).getFeature4();
                    features[4] = getItem(position).getFeature5();
                    features[5] = getItem(position).getFeature6();
                    features[6] = getItem(position).getFeature7();
                    features[7] = getItem(position).getFeature8();
                    features[8] = getItem(position).getFeature9();
                    // The volume must be copied before the first builder call below.
                    progress = getItem(position).getVolumeLevel();
                    
        		    int i = 0;
        		    // Same scan as the off path, so both paths derive the same weekday set, and
        		    // with it the same request codes, from one item.
        		    for(i = 0; i < 9; i++){
        		    	if(features[i].equals("Sun")){
        		    		sundayToken = true;
        		    	}
        		    	if(features[i].equals("Mon")){
        		    		mondayToken = true;
        		    	}
        		    	if(features[i].equals("Tue")){
        		    		tuedayToken = true;
        		    	}
        		    	if(features[i].equals("Wed")){
        		    		weddayToken = true;
        		    	}
        		    	if(features[i].equals("Thu")){
        		    		thudayToken = true;
        		    	}
        		    	if(features[i].equals("Fri")){
        		    		fridayToken = true;
        		    	}
        		    	if(features[i].equals("Sat")){
                            satdayToken = true;
                        }
        		    	if(features[i].equals("Snooze")){
        		    		snoozeToken = true;
        		    		
        		    	}
        		    	if(features[i].equals("Vibrate")){
        		    		vibrateToken = true;
        		    	}
        		    }
                    // Sunday block, the pattern for all seven: move the calendar to that weekday
                    // in its current week, push it a week ahead if that moment has passed,
                    // schedule, then move it back.
                    if(sundayToken){
                    	// Each weekday block has its own flag, so it undoes only its own shift.
                    	boolean mCalendarChanged = false;
                    	// Setting DAY_OF_WEEK keeps the time of day and the week, so the result
                    	// can fall before today. Which Sunday is chosen depends on the locale's
                    	// first day of the week; where weeks start on Sunday, from a Wednesday it
                    	// is the Sunday just past.
                    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    	Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
            		    // A fresh now is compared with the weekday's moment. Only a strictly past
            		    // moment is moved, so the first trigger lands within the coming seven
            		    // days.
            		    if(Calendar.getInstance().getTimeInMillis()>mCalendar.getTimeInMillis()){
            		    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            		    	// In the Wednesday example, the past Sunday at 08:00 plus 7 days
            		    	// becomes the coming Sunday at 08:00.
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, 7);
            		    	Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
            		    	// Recorded so that the seven days can be taken off again after
            		    	// scheduling.
            		    	mCalendarChanged = true;
            		    }
            		    
            		    // The interval is one week. The vibrate alarm fires at the same moment as a
            		    // broadcast to MyBroadcastReceiver.
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingSnoozePendingIntent(RESULT_VIDEO_ID,1));
            		    	// Vibrate gets a weekly alarm of its own with the same trigger time
            		    	// and interval, under the broadcast code for the same day.
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(1));
            		    	} 
            		    }
            		    else if(!snoozeToken){
            		    	// Without snooze, the plain weekly intent is used. setRepeating
            		    	// replaces any alarm already set with an equal PendingIntent.
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingPendingIntent(RESULT_VIDEO_ID,1));
                            Log.i("Set Alaram to", mCalendar.getTime().toString());
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(1));
            		    	} 
            		    }
            		    
            		    // Undoing the week shift makes the next weekday block start from the same
            		    // week. Without it, a later weekday in this call could be pushed a week
            		    // further than needed.
            		    if(mCalendarChanged)
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, -7);
                    }

                    // Monday, day 2, request code index + 2000.
                    if(mondayToken){
                    	boolean mCalendarChanged = false;
                    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    	
            		    // On a Wednesday, Monday of the current week is always past whatever the
            		    // alarm time, so this alarm starts next Monday.
            		    if(Calendar.getInstance().getTimeInMillis()>mCalendar.getTimeInMillis()){
            		    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, 7);
            		    	Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
            		    	mCalendarChanged = true;
            		    }
            		    
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingSnoozePendingIntent(RESULT_VIDEO_ID,2));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(2));
            		    	} 
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingPendingIntent(RESULT_VIDEO_ID,2));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(2));
            		    	} 
            		    }
            		    // Restores the week before Tuesday is computed.
            		    if(mCalendarChanged)
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, -7);

                    }
                    
                    // Tuesday, day 3, request code index + 3000.
                    if(tuedayToken){
                    	boolean mCalendarChanged = false;
                    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
            		    if(Calendar.getInstance().getTimeInMillis()>mCalendar.getTimeInMillis()){
            		    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, 7);
            		    	Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
            		    	mCalendarChanged = true;
            		    }
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingSnoozePendingIntent(RESULT_VIDEO_ID,3));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(3));
            		    	}  
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingPendingIntent(RESULT_VIDEO_ID,3));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(3));
            		    	} 
            		    }
            		    if(mCalendarChanged)
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, -7);

                    }
                    
                    // Wednesday, day 4. On a Wednesday at 10:00, an 08:00 alarm has passed and
                    // starts next week, while a 12:00 alarm fires today.
                    if(weddayToken){
                    	boolean mCalendarChanged = false;
                    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
            		    if(Calendar.getInstance().getTimeInMillis()>mCalendar.getTimeInMillis()){
            		    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, 7);
            		    	Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
            		    	mCalendarChanged = true;
            		    }
            		    
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.setRepeating(AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingSnoozePendingIntent(RESULT_VIDEO_ID,4));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(4));
            		    	}  
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingPendingIntent(RESULT_VIDEO_ID,4));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(4));
            		    	} 
            		    }
            		    if(mCalendarChanged)
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, -7);

                    }
                    
                    // Thursday, day 5, request code index + 5000.
                    if(thudayToken){
                    	boolean mCalendarChanged = false;
                    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
            		    if(Calendar.getInstance().getTimeInMillis()>mCalendar.getTimeInMillis()){
            		    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, 7);
            		    	Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
            		    	mCalendarChanged = true;
            		    }
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingSnoozePendingIntent(RESULT_VIDEO_ID,5));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(5));
            		    	}   
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingPendingIntent(RESULT_VIDEO_ID,5));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(5));
            		    	} 
            		    }
            		    if(mCalendarChanged)
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, -7);

                    }
                    
                    // Friday, day 6, request code index + 6000.
                    if(fridayToken){
                    	boolean mCalendarChanged = false;
                    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
            		    if(Calendar.getInstance().getTimeInMillis()>mCalendar.getTimeInMillis()){
            		    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, 7);
            		    	Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
            		    	mCalendarChanged = true;
            		    }
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingSnoozePendingIntent(RESULT_VIDEO_ID,6));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(6));
            		    	}   
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingPendingIntent(RESULT_VIDEO_ID,6));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(6));
            		    	} 
            		    }
            		    if(mCalendarChanged)
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, -7);
                    }

                    // Saturday, day 7, request code index + 7000.
                    if(satdayToken){
                    	boolean mCalendarChanged = false;
                    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                        Log.i("sat test", mCalendar.getTime().toString());

            		    // Where weeks start on Sunday, Saturday is the last day of the week. It is
            		    // past only on a Saturday after the alarm time.
            		    if(Calendar.getInstance().getTimeInMillis()>mCalendar.getTimeInMillis()){
            		    	mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, 7);
            		    	Log.i("mCalendar.getTime()", String.valueOf(mCalendar.getTime()));
            		    	mCalendarChanged = true;
            		    }
            		    
            		    if(snoozeToken){
            		    	// Snooze was checked
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingSnoozePendingIntent(RESULT_VIDEO_ID,7));
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(7));
            		    	}   
            		    }
            		    else if(!snoozeToken){
            		    	AlarmManagerDemoActivity.mManager.setRepeating(
            		    			AlarmManager.RTC_WAKEUP, 
            		    			mCalendar.getTimeInMillis(),
            		    			AlarmManager.INTERVAL_DAY * 7,
            		    			repeatingPendingIntent(RESULT_VIDEO_ID,7));
                        Log.i("Set Alaram to", mCalendar.getTime().toString());
            		    	if(vibrateToken == true){
            		    		AlarmManagerDemoActivity.mManager.setRepeating(
            		    				AlarmManager.RTC_WAKEUP, 
            		    				mCalendar.getTimeInMillis(),
            		    				AlarmManager.INTERVAL_DAY * 7,
            		    				repeatingVibratePendingIntent(7));
            		    	} 
            		    }
            		    if(mCalendarChanged)
            		    	mCalendar.add(GregorianCalendar.DAY_OF_MONTH, -7);

                    }
        		    // With no weekday, a single alarm is set with set rather than setRepeating:
        		    // today at the alarm time, or tomorrow if that has passed.
        		    if(sundayToken == false && mondayToken == false && tuedayToken == false && weddayToken == false
        		    		&& thudayToken == false && fridayToken == false && satdayToken == false){
        		    	boolean mCalendarChanged = false;
        		    	// A fresh now is compared with today's alarm time. At 22:00, an alarm for
        		    	// 07:00 has passed, so today moves one day ahead and the calendar is
        		    	// rebuilt for tomorrow at 07:00.
        		    	Calendar today = Calendar.getInstance();
        		    	if(today.getTimeInMillis()>mCalendar.getTimeInMillis()){
        		    		today.add(GregorianCalendar.DAY_OF_MONTH, 1);	
        		    		// The add on DAY_OF_MONTH rolls over month and year ends, so 31
        		    		// December becomes 1 January of the next year.
        		    		mCalendar.set(today.get(today.YEAR), today.get(today.MONTH), today.get(today.DAY_OF_MONTH), hour, minute, 0);
        		    		mCalendarChanged = true;
        		    	}
        		    	if(snoozeToken){
        		    		// One-time intents use the bare line index as request code, which
        		    		// matches the no-weekday cancel on the off path.
        		    		AlarmManagerDemoActivity.mManager.set(
        		    				AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), 
        		    				snoozePendingIntent(RESULT_VIDEO_ID));
        		    		if(vibrateToken == true){
        		    			AlarmManagerDemoActivity.mManager.set(
        		    					AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), 
        		    					vibratePendingIntent());
        		    		}   
        		    	}
        		    	else if(!snoozeToken){
        		    		AlarmManagerDemoActivity.mManager.set(
        		    				AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), 
        		    				pendingIntent(RESULT_VIDEO_ID));
        		    		if(vibrateToken == true){
        		    			AlarmManagerDemoActivity.mManager.set(
        		    					AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), 
        		    					vibratePendingIntent());
        		    		}
        		    	}
        		    	// Takes the day off again after scheduling. The alarm already set keeps
        		    	// tomorrow's time.
        		    	if(mCalendarChanged)
        		    		mCalendar.add(GregorianCalendar.DAY_OF_MONTH, -1);
        		    }
					 // Tell the user about what we did.
        		    Log.i("Alarm is Set", "!");
        		    // The toast shows mCalendar as it stands after the blocks above, with their
        		    // day shifts undone.
        		    Toast.makeText(getContext(), "Set arlam for "+mCalendar.getTime().toString(), Toast.LENGTH_SHORT).show();
            	}
            }
        });
        
	    // Picasso loads the image off the main thread and drops the load a recycled row started
	    // before. Until it arrives, or after any failure, the image is empty.
	    final ImageView iv_background = (ImageView) view.findViewById(R.id.background);
	    // Picasso runs the callback on the main thread once the image is in the view.
	    Picasso.with(getContext()).load(getItem(position).getBackgroundURL()).into(iv_background, new Callback() {
	        @Override
	        public void onSuccess() {
	            // getDrawable returns the drawable Picasso has just set, drawn here at 180 of 255,
	            // about 70 percent opacity.
	            iv_background.getDrawable().setAlpha(180);
	        }

	        @Override
	        public void onError() {
	        }
	    });
	    
        Log.i("Adapter", "getView is updated!");
        // Returns the same view object it filled, whether recycled or new.
        return view;
    }
	
    /**
     * One-time alarm without snooze: an activity intent for SnoozeActivity with SnoozeChecked
     * false and request code equal to the line index. With flags 0, an existing equal
     * PendingIntent is returned as is, together with the extras it was first created with.
     */
    private PendingIntent pendingIntent(String RESULT_VIDEO_ID){
        Log.i("RESULT_VIDEO_ID: ", RESULT_VIDEO_ID);
        Intent i1 = new Intent(getContext(), SnoozeActivity.class);
        // Extras carry the video, the snooze choice, the line index and the volume to the
        // activity; none of them takes part in PendingIntent matching.
        i1.putExtra("VideoID", RESULT_VIDEO_ID);
        i1.putExtra("SnoozeChecked", false);
        i1.putExtra("AlarmCount", myPlayListmCount);
        i1.putExtra("VolumeLevel", progress);
		
		// use the myPlayListmCount as unique id
		
		PendingIntent pi = PendingIntent.getActivity(getContext(), myPlayListmCount, i1, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount));
		return pi;
    }
    
    private PendingIntent vibratePendingIntent(){
        // Broadcast to MyBroadcastReceiver with no extras. Only the request code, the bare line
        // index, tells two items' vibrate alarms apart.
        Intent i = new Intent(getContext(), MyBroadcastReceiver.class);
    		
		// use the myPlayListmCount as unique id

		PendingIntent pi = PendingIntent.getBroadcast(getContext(), myPlayListmCount, i, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount));
		return pi;
    }
    
    /**
     * Same as pendingIntent but with SnoozeChecked true. For the same index it matches
     * pendingIntent's PendingIntent, since the target and request code are equal and extras are
     * ignored.
     */
    private PendingIntent snoozePendingIntent(String RESULT_VIDEO_ID){
        Log.i("RESULT_VIDEO_ID: ", RESULT_VIDEO_ID);
        Intent i1 = new Intent(getContext(), SnoozeActivity.class);
        i1.putExtra("VideoID", RESULT_VIDEO_ID);
        i1.putExtra("SnoozeChecked", true);
        i1.putExtra("AlarmCount", myPlayListmCount);
        i1.putExtra("VolumeLevel", progress);
		
		// use the myPlayListmCount as unique id
		
		PendingIntent pi = PendingIntent.getActivity(getContext(), myPlayListmCount, i1, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount));
		return pi;

    }
    
    /**
     * Weekly variant with request code index + day*1000, so each weekday of an alarm has its own
     * slot. For example, index 12 on Thursday (5) gives 5012.
     */
    private PendingIntent repeatingPendingIntent(String RESULT_VIDEO_ID, int DayinWeek){
        Log.i("RESULT_VIDEO_ID: ", RESULT_VIDEO_ID);
        Intent i1 = new Intent(getContext(), SnoozeActivity.class);
        i1.putExtra("VideoID", RESULT_VIDEO_ID);
        i1.putExtra("SnoozeChecked", false);
        i1.putExtra("AlarmCount", myPlayListmCount);
        i1.putExtra("VolumeLevel", progress);
		
		// use the myPlayListmCount as unique id
		
		PendingIntent pi = PendingIntent.getActivity(getContext(), myPlayListmCount+DayinWeek*1000, i1, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount+DayinWeek*1000));
		return pi;
    }
    
    /**
     * Weekly vibrate broadcast using the same code scheme. As a broadcast it never matches the
     * activity intents that share its code.
     */
    private PendingIntent repeatingVibratePendingIntent(int DayinWeek){
        Intent i = new Intent(getContext(), MyBroadcastReceiver.class);

		// use the myPlayListmCount as unique id

		PendingIntent pi = PendingIntent.getBroadcast(getContext(), myPlayListmCount+DayinWeek*1000, i, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount+DayinWeek*1000));
		return pi;
    }
    
    /**
     * Weekly snooze variant, with the same code as repeatingPendingIntent for the same index and
     * day.
     */
    private PendingIntent repeatingSnoozePendingIntent(String RESULT_VIDEO_ID, int DayinWeek){
        Log.i("RESULT_VIDEO_ID: ", RESULT_VIDEO_ID);
        Intent i1 = new Intent(getContext(), SnoozeActivity.class);
        i1.putExtra("VideoID", RESULT_VIDEO_ID);
        i1.putExtra("SnoozeChecked", true);
        i1.putExtra("AlarmCount", myPlayListmCount);
        i1.putExtra("VolumeLevel", progress);
		
		// use the myPlayListmCount as unique id
		
		PendingIntent pi = PendingIntent.getActivity(getContext(), myPlayListmCount+DayinWeek*1000, i1, 0);
		Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount+DayinWeek*1000));
		return pi;
    }
 

	@Override
    public boolean areAllItemsEnabled() {
        // Returns true regardless of the items' own enabled flags.
        return true;
    }
	
	@Override
    public boolean isEnabled(final int position) {
        // Defers to the item, so each row is enabled or not by its DemoListViewItem.
        return getItem(position).isEnabled();
    }

	public boolean anyDisabled() {
	    // Linear scan that stops at the first disabled item. For an empty list the loop does not
	    // run and the result is false.
	    for (int i = 0; i < getCount(); i++) {
	        if (!isEnabled(i)) {
	            return true;
	        }
	    }
	    return false;
	}

    /*
     * Loads a drawable from the given URL with alpha applied; returns null on failure.
     */
    public static Drawable LoadImageFromWebOperations(final String url) {
	    // Fetches the URL's content on the calling thread, so the call blocks until the download
	    // ends or fails.
	    Drawable d = null;
		try {
	         // Any exception from the URL, the cast, the download or the decode goes to the catch.
	         InputStream is = (InputStream) new URL(url).getContent();
	         // createFromStream returns null when the data cannot be decoded. The setAlpha call
	         // below then throws, and the catch leaves d null.
	         d = Drawable.createFromStream(is, "src name");
	         is.close();
	         // 180 of 255 matches the alpha getView gives a background loaded by Picasso.
	         d.setAlpha(180);
	         Log.i("url", url);
		}catch (Exception e) {
		     // Failures are only logged with the URL, and the exception itself is dropped.
		     Log.i("url", url);
		}
	    return d;
	}

}

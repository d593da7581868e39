/*
 * Shows the saved alarms as a list and lets the user delete them. On creation it moves records
 * from an external folder into the private files alarm.txt and recentlyPlayed.txt. It may append
 * one new alarm line built from the launching intent's extras, then parses each "$"-separated line
 * of alarm.txt into a Demo that DemoArrayAdapter displays. A long click marks a row for deletion,
 * and a later click on that row cancels its AlarmManager alarms through the PendingIntent
 * builders, marks its line "deleted" and relaunches the activity so onCreate reloads. Static
 * fields (counts, alarmList, activities, adapter, myPlayListmCount) carry state between these
 * steps, and the builders read myPlayListmCount, so it must be set before they run.
 */
package com.sellenia.youtubealarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellenia.youtubealarm.adapter.DemoArrayAdapter;
import com.sellenia.youtubealarm.adapter.DemoListViewItem;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry screen listing alarms; it handles row clicks itself and installs the long-click, plus and
 * playlist handlers in onCreate.
 */
public class YouTubeAPIDemoActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * One alarm row as parsed from a line of alarm.txt, handed to DemoArrayAdapter through the
     * DemoListViewItem getters. Most fields are final. deleteState starts false and only the
     * long-click handler sets it; onOffToken changes through setOnOffToken.
     */
    public static final class Demo implements DemoListViewItem {
        public final String className;
        public final String title;
        public final String timeAMPM;
        public final String backgroundURL;
        public final String videoTitle;
        public boolean deleteState;
        public String videoID;
        public String feature1;
        public String feature2;
        public String feature3;
        public String feature4;
        public String feature5;
        public String feature6;
        public String feature7;
        public String feature8;
        public String feature9;
        public boolean onOffToken;
        public final int minVersion;
        public String demoFilename;
        public int volumeLevel;

        /**
         * Parameter order differs from field order. onCreate passes field 0 of the stored line
         * (the alarm time) as title, field 2 as className and field 3 as both minVersion and
         * volumeLevel.
         */
        public Demo(String title, String timeAMPM, String className, int minVersion, String videoTitle, String backgroundURL, String videoID, String feature1, String feature2, String feature3, String feature4, String feature5, String feature6, String feature7, String feature8, String feature9, boolean onOffToken, String demoFilename, int volumeLevel) {
            this.className = className;
            this.title = title;
            this.timeAMPM = timeAMPM;
            this.minVersion = minVersion;
            this.videoTitle = videoTitle;
            this.backgroundURL = backgroundURL;
            this.deleteState = false;
            this.videoID = videoID;
            this.feature1 = feature1;
            this.feature2 = feature2;
            this.feature3 = feature3;
            this.feature4 = feature4;
            this.feature5 = feature5;
            this.feature6 = feature6;
            this.feature7 = feature7;
            this.feature8 = feature8;
            this.feature9 = feature9;
            this.onOffToken = onOffToken;
            this.demoFilename = demoFilename;
            this.volumeLevel = volumeLevel;

        }

        @Override
        public boolean isEnabled() {
            // minVersion is filled from the stored volume field, so a row saved with volume 5
            // counts as enabled on API level 5 and above.
            return Build.VERSION.SDK_INT >= minVersion;
        }

        @Override
        public String getDisabledText() {
            return String.format("aa", minVersion);
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getKeywordText() {
            // The adapter's keyword text is the video title, field 4 of the stored line.
            return videoTitle;
        }

        @Override
        public String getBackgroundURL() {
            // Thumbnail URL, field 5 of the stored line, which the adapter uses as the row
            // background.
            return backgroundURL;
        }

        @Override
        public String getTitleAMPM() {
            return timeAMPM;
        }

        @Override
        public String getVideoID() {
            return videoID;
        }

        @Override
        public String getFeature1() {
            return feature1;
        }

        @Override
        public String getFeature2() {
            return feature2;
        }

        @Override
        public String getFeature3() {
            return feature3;
        }

        @Override
        public String getFeature4() {
            return feature4;
        }

        @Override
        public String getFeature5() {
            return feature5;
        }

        @Override
        public String getFeature6() {
            return feature6;
        }

        @Override
        public String getFeature7() {
            return feature7;
        }

        @Override
        public String getFeature8() {
            return feature8;
        }

        @Override
        public String getFeature9() {
            return feature9;
        }

        /**
         * On and off token
         */
        @Override
        public boolean getOnOffToken() {
            return onOffToken;
        }

        @Override
        public void setOnOffToken(boolean onOffToken) {
            // Changes the value in memory only; nothing in this class writes it back to alarm.txt,
            // which keeps the "true" written when the line was appended.
            this.onOffToken = onOffToken;
        }

        @Override
        public String getDemoFilename() {
            // Has the form alarm_N.txt, and onItemClick parses N from it to rebuild the alarm's
            // request codes.
            return demoFilename;
        }

        @Override
        public int getVolumeLevel() {
            // Same stored field 3 as minVersion, after onCreate maps a stored 8 to 5.
            return volumeLevel;
        }


    }

    static public String alarmTime;
    static public String alarmTimeAMPM;
    static public String hashTag;

    /**
     * Number of lines in alarm.txt, including lines already replaced by "deleted"; set by the
     * counting pass in onCreate and raised by one when a new line is appended.
     */
    static public int alarmCount = 0;
    /**
     * Indexed by line number of alarm.txt, so a deleted line leaves a null slot; holds up to 3600
     * lines.
     */
    static public Demo[] alarmList = new Demo[3600];
    public int volumeLevel;

    /**
     * Static so that onItemClick can remove rows from the same list the adapter displays.
     */
    public static List<DemoListViewItem> activities;
    public static DemoArrayAdapter adapter;

    public boolean check;

    /**
     * Keyword extras of the launching intent; null ones are replaced by a single space before
     * being written.
     */
    public String feature1;
    public String feature2;
    public String feature3;
    public String feature4;
    public String feature5;
    public String feature6;
    public String feature7;
    public String feature8;
    public String feature9;

    /**
     * Used twice: in onCreate it is the line count of recentlyPlayed.txt, and in onItemClick it is
     * set to the N of the clicked row before any PendingIntent builder reads it as the
     * request-code base.
     */
    public static int myPlayListmCount = 0;

    /**
     * Assigned by initiatePopupWindow; the cancel listener dismisses it, so that listener only
     * works after the popup has been created.
     */
    private PopupWindow pwindo;

    TextFileHelper TextFileH;
    /**
     * External folder whose alarm_N.txt and recentlyPlayed_N.txt files are moved into private
     * storage on each launch.
     */
    String filePath = Environment.getExternalStorageDirectory() + "/YoutubeAlarm/";

    private Button btnClosePopup;
    private Button btnCreatePopup;

    /**
     * Attached to the popup's close button in initiatePopupWindow.
     */
    private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
        public void onClick(View v) {
            pwindo.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Static counts survive when the activity is recreated in the same process, so they are
        // zeroed before being rebuilt from the files below.
        alarmCount = 0;
        myPlayListmCount = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_home);

        PackageManager pm = getPackageManager();

        try {
            // Looks up this app's own package; on NameNotFoundException the error is logged and
            // finish() is called.
            pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES
                    | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(getString(R.string.loggingTag),
                    "Could not find package with name " + getPackageName());
            finish();
        }
        activities = new ArrayList<DemoListViewItem>();
        // Shared AlarmManager that AlarmManagerDemoActivity uses, and that onItemClick uses here
        // to cancel alarms.
        AlarmManagerDemoActivity.mManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        TextFileH = new TextFileHelper(this);

        // Copies alarm_0.txt, alarm_1.txt and so on in order and stops at the first empty read.
        // Example: with alarm_0 and alarm_1 present and alarm_2 absent, two records are appended.
        int index = 0;
        boolean copied = false;
        try {
            while (true) {
                String fileName = "alarm_" + String.valueOf(index) + ".txt";
                String actualFile = filePath + fileName;
                Log.i("actualfile", actualFile);
                String contents = TextFileH.readTextFile(actualFile);
                Log.i("contents", contents);

                //check the exist of file
                if (contents.equals(""))
                    break;

                // MODE_APPEND keeps lines already in the private file; println adds the line break
                // that makes each record its own line.
                FileOutputStream fos = openFileOutput("alarm.txt", Context.MODE_APPEND);
                PrintWriter writer = new PrintWriter(fos);
                writer.println(contents);
                writer.close();

                String fileName2 = "recentlyPlayed_" + String.valueOf(index) + ".txt";
                String actualFile2 = filePath + fileName2;
                // The history file with the same index is appended without the empty check used
                // above, so each appended history entry pairs with the alarm record of the same
                // index.
                String contents2 = TextFileH.readTextFile(actualFile2);
                Log.i("contents from file", contents2);

                FileOutputStream fos2 = openFileOutput("recentlyPlayed.txt", Context.MODE_APPEND);
                PrintWriter writer2 = new PrintWriter(fos2);
                writer2.println(contents2);
                writer2.close();

                index++;
            }
            copied = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The external folder is deleted only after the copy loop has reached its end. On the next
        // launch nothing is found, so each record is appended to the private files once. After an
        // exception the folder stays, so no record is lost, and the next launch copies it again
        // from N = 0.
        if (copied && (new File(filePath)).isDirectory()) {
            DeleteDir(filePath);
        }

        // Counts the lines of alarm.txt. A missing file throws on openFileInput and leaves
        // alarmCount at 0.
        try {
            FileInputStream fis = openFileInput("alarm.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            String str = reader.readLine();
            Log.i("checked alarmCount_new", String.valueOf(alarmCount));


            while (str != null) {
                str = reader.readLine();
                alarmCount++;
                Log.i("checked alarmCount_new", String.valueOf(alarmCount));
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Same line count for recentlyPlayed.txt into myPlayListmCount; a missing file leaves
            // it at 0.
            FileInputStream fis = openFileInput("recentlyPlayed.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            String str = reader.readLine();
            Log.i("checked myPlayListmCount_new", String.valueOf(myPlayListmCount));


            while (str != null) {
                str = reader.readLine();
                myPlayListmCount++;
                Log.i("checked myPlayListmCount_new", String.valueOf(myPlayListmCount));
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // With no play history the tutorial hint and arrow images are shown; appending an alarm
        // below clears them again.
        if (myPlayListmCount == 0) {

            ImageView tutorialText = (ImageView) findViewById(R.id.tutorial_text);
            tutorialText.setImageResource(R.drawable.tutorial_text);

            ImageView tutorialArrow = (ImageView) findViewById(R.id.tutorial_arrow);
            tutorialArrow.setImageResource(R.drawable.tutorial_arrow);

        }


        ListView listView = (ListView) findViewById(R.id.demo_list);
        // The adapter wraps the same activities list object, so rows added to it later show after
        // notifyDataSetChanged.
        adapter = new DemoArrayAdapter(this, R.layout.list_item, activities);
        listView.setAdapter(adapter);

            /*
             *get value of intent
             */

        Intent intent = new Intent(getIntent());
        // True only when the launching intent carries newDataCheck=true.
        check = intent.getBooleanExtra("newDataCheck", false);
        Log.i("newDataCheck", String.valueOf(check));


        // A line is appended only while the history has more lines than alarm.txt. Example: 3
        // history lines and 2 alarm lines give a new line named alarm_2.txt, after which both
        // counts are 3.
        if (check == true && alarmCount < myPlayListmCount) {
            Log.i("jhs_message", "file saving start");
            String time = intent.getStringExtra("Time");
            String videoTitle = intent.getStringExtra("VideoTitle");
            String timeAMPM = intent.getStringExtra("TimeAMPM");
            String videoID = intent.getStringExtra("VideoID");
            feature1 = intent.getStringExtra("Feature1");
            feature2 = intent.getStringExtra("Feature2");
            feature3 = intent.getStringExtra("Feature3");
            feature4 = intent.getStringExtra("Feature4");
            feature5 = intent.getStringExtra("Feature5");
            feature6 = intent.getStringExtra("Feature6");
            feature7 = intent.getStringExtra("Feature7");
            feature8 = intent.getStringExtra("Feature8");
            feature9 = intent.getStringExtra("Feature9");
            // Volume defaults to 5 when the extra is absent.
            volumeLevel = intent.getIntExtra("VolumeLevel", 5);

            // N is the current line count, so it equals the line index the new line will take;
            // onItemClick later parses this N back as the request-code base.
            String fileName = "alarm_" + String.valueOf(alarmCount) + ".txt";

            try {
                // A null would be written as the text "null"; a single space takes its place in
                // every empty keyword slot.
                if (feature1 == null) {
                    feature1 = " ";
                }
                if (feature2 == null) {
                    feature2 = " ";
                }
                if (feature3 == null) {
                    feature3 = " ";
                }
                if (feature4 == null) {
                    feature4 = " ";
                }
                if (feature5 == null) {
                    feature5 = " ";
                }
                if (feature6 == null) {
                    feature6 = " ";
                }
                if (feature7 == null) {
                    feature7 = " ";
                }
                if (feature8 == null) {
                    feature8 = " ";
                }
                if (feature9 == null) {
                    feature9 = " ";
                }

                FileOutputStream fos = openFileOutput("alarm.txt", Context.MODE_APPEND);
                PrintWriter writer = new PrintWriter(fos);
                // Field layout, split on "$" when loading: 0 time, 1 AM/PM, 2 class name, 3
                // volume, 4 video title, 5 thumbnail URL, 6 video ID, 7 to 15 keywords, 16 on/off
                // flag, 17 filename.
                writer.println((time) + "$" + timeAMPM + "$.testDemoActivity$" + String.valueOf(volumeLevel) + "$"
                        + videoTitle + "$" + AlarmManagerDemoActivity.thumbnaimImageURLHQ + "$"
                        + videoID + "$" + feature1 + "$" + feature2 + "$" + feature3 + "$" + feature4 + "$" + feature5
                        + "$" + feature6 + "$" + feature7 + "$" + feature8 + "$" + feature9 + "$" + String.valueOf(true) + "$" + fileName);

                writer.close();

                ImageView tutorialText = (ImageView) findViewById(R.id.tutorial_text);
                // A saved alarm now exists, so the tutorial images are cleared.
                tutorialText.setImageResource(android.R.color.transparent);

                ImageView tutorialArrow = (ImageView) findViewById(R.id.tutorial_arrow);
                tutorialArrow.setImageResource(android.R.color.transparent);

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Counting the new line lets the load loop and the list loop below include it.
            alarmCount++;
            Log.i("alarmCount: ", String.valueOf(alarmCount));
            check = false;
        }

        try {
            Log.i("alarmList array size 2", String.valueOf(alarmList.length));
            FileInputStream fis = openFileInput("alarm.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            String str = reader.readLine();
            // index is reused from the copy loop and restarted so it follows line numbers of
            // alarm.txt.
            index = 0;

            while (str != null) {
                // A "deleted" line creates no Demo but index still advances, so every remaining
                // row keeps the slot equal to its line number.
                if (!str.equals("deleted")) {
                    // The "$" is escaped because split takes a regular expression, where a bare
                    // "$" matches end of input.
                    String[] result = str.split("\\$");
                    if (result[7] == " ") {
                        result[7] = null;
                    }
                    if (result[8] == " ") {
                        result[8] = null;
                    }
                    if (result[9] == " ") {
                        result[9] = null;
                    }
                    if (result[10] == " ") {
                        result[10] = null;
                    }
                    if (result[11] == " ") {
                        result[11] = null;
                    }
                    if (result[12] == " ") {
                        result[12] = null;
                    }
                    if (result[13] == " ") {
                        result[13] = null;
                    }
                    if (result[14] == " ") {
                        result[14] = null;
                    }
                    if (result[15] == " ") {
                        result[15] = null;
                    }
                    // A stored volume of 8 is loaded as 5, and that value feeds both minVersion
                    // and volumeLevel.
                    if (result[3].equals("8")) {
                        result[3] = "5";
                    }
                    Log.i("result[3]:", result[3]);

                    // Stored fields map in order onto the constructor, except that field 3 is
                    // parsed twice, for minVersion and volumeLevel, and field 16 becomes the
                    // on/off flag.
                    alarmList[index] = new Demo(result[0], result[1], result[2], Integer.parseInt(result[3]),
                            result[4], result[5], result[6], result[7], result[8], result[9],
                            result[10], result[11], result[12], result[13], result[14], result[15], Boolean.valueOf(result[16]), result[17], Integer.parseInt(result[3]));


                }
                index++;
                str = reader.readLine();
            }
            reader.close();

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rows are added in line order and the null slots of deleted lines are skipped.
        for (int k = 0; k < alarmCount; k++) {
            if (alarmList[k] != null)
                activities.add(alarmList[k]);
            adapter.notifyDataSetChanged();
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // From Honeycomb on, the thread policy is set to permit everything, so disk and
            // network work on the main thread raises no StrictMode penalty.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        listView.setOnItemClickListener(this);

        listView.setLongClickable(true);

        // A long press only marks and dims the row; the actual delete happens on the next plain
        // click of that row.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int pos, long id) {

                Log.v("long clicked", "pos: " + pos);
                Log.i("long clicked:", "OK");

                // pos indexes activities, which is the list the adapter shows, so it points at the
                // Demo of the pressed row.
                Demo clickedDemo = (Demo) activities.get(pos);
                clickedDemo.deleteState = true;

                ImageView ivBackground = (ImageView) view
                        .findViewById(R.id.background);
                // A background image still loading must not replace the delete image.
                Picasso.with(YouTubeAPIDemoActivity.this).cancelRequest(ivBackground);
                // The delete image replaces the thumbnail as the visible marker of delete state.
                ivBackground.setImageDrawable(getResources().getDrawable(
                        R.drawable.delete_btn));

                TextView listVideoTitle = (TextView) view
                        .findViewById(R.id.reporter);
                // Alpha 50 out of 255 dims the row's texts, toggle and keywords.
                listVideoTitle.setTextColor(Color.argb(50, 255, 255, 255));

                TextView listVideoTime = (TextView) view
                        .findViewById(R.id.list_item_text);
                listVideoTime.setTextColor(Color.argb(50, 255, 255, 255));

                TextView listVideoTimeAMPM = (TextView) view
                        .findViewById(R.id.list_item_text_ampm);
                listVideoTimeAMPM.setTextColor(Color.argb(50, 255, 255, 255));

                ImageButton listToggleButton = (ImageButton) view
                        .findViewById(R.id.list_toggle_button);
                listToggleButton.setImageAlpha(50);

                /*
                 *  transparent the keywords
                 * ----------------------------------
                 */
                TextView feature1Text = (TextView) view
                        .findViewById(R.id.feature1);

                // Keyword cells that have a background drawable get that drawable dimmed; the
                // others get their text color dimmed.
                if (feature1Text.getBackground() != null) {
                    feature1Text.getBackground().setAlpha(50);
                } else {
                    feature1Text.setTextColor(Color.argb(50, 255, 255, 255));
                }

                TextView feature2Text = (TextView) view
                        .findViewById(R.id.feature2);

                if (feature2Text.getBackground() != null) {
                    feature2Text.getBackground().setAlpha(50);
                } else {
                    feature2Text.setTextColor(Color.argb(50, 255, 255, 255));
                }

                TextView feature3Text = (TextView) view
                        .findViewById(R.id.feature3);

                if (feature3Text.getBackground() != null) {
                    feature3Text.getBackground().setAlpha(50);
                } else {
                    feature3Text.setTextColor(Color.argb(50, 255, 255, 255));
                }

                TextView feature4Text = (TextView) view
                        .findViewById(R.id.feature4);

                if (feature4Text.getBackground() != null) {
                    feature4Text.getBackground().setAlpha(50);
                } else {
                    feature4Text.setTextColor(Color.argb(50, 255, 255, 255));
                }

                TextView feature5Text = (TextView) view
                        .findViewById(R.id.feature5);

                if (feature5Text.getBackground() != null) {
                    feature5Text.getBackground().setAlpha(50);
                } else {
                    feature5Text.setTextColor(Color.argb(50, 255, 255, 255));
                }

                TextView feature6Text = (TextView) view
                        .findViewById(R.id.feature6);

                if (feature6Text.getBackground() != null) {
                    feature6Text.getBackground().setAlpha(50);
                } else {
                    feature6Text.setTextColor(Color.argb(50, 255, 255, 255));
                }

                TextView feature7Text = (TextView) view
                        .findViewById(R.id.feature7);

                if (feature7Text.getBackground() != null) {
                    feature7Text.getBackground().setAlpha(50);
                } else {
                    feature7Text.setTextColor(Color.argb(50, 255, 255, 255));
                }

                TextView feature8Text = (TextView) view
                        .findViewById(R.id.feature8);

                if (feature8Text.getBackground() != null) {
                    feature8Text.getBackground().setAlpha(50);
                } else {
                    feature8Text.setTextColor(Color.argb(50, 255, 255, 255));
                }

                TextView feature9Text = (TextView) view
                        .findViewById(R.id.feature9);

                if (feature9Text.getBackground() != null) {
                    feature9Text.getBackground().setAlpha(50);
                } else {
                    feature9Text.setTextColor(Color.argb(50, 255, 255, 255));
                }

                // Returning true consumes the long press, so onItemClick does not also fire for
                // the same gesture.
                return true;
            }
        });

        /*
         * Plus button click action and move to the AlarmManagerDemoActivity
         * ----------------------------------
         */
        ImageButton plusButton = (ImageButton) findViewById(R.id.plus_button);

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The target is started by class name with no transition and this activity
                // finishes; coming back creates a new instance whose onCreate rereads the files.
                intent.setComponent(new ComponentName(getPackageName(), "com.sellenia.youtubealarm.AlarmManagerDemoActivity"));
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        /*
         * My playlist button click action and move to the MyPlaylistActivity
         * ----------------------------------
         */
        ImageButton playlistButton = (ImageButton) findViewById(R.id.my_playlist_button);

        playlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Same pattern for the playlist screen: start by class name, no transition, then
                // finish.
                intent.setComponent(new ComponentName(getPackageName(), "com.sellenia.youtubealarm.MyPlaylistActivity"));
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        TextView disabledText = (TextView) findViewById(R.id.some_demos_disabled_text);
        // The notice is formatted with the device API level and shown only while
        // adapter.anyDisabled() returns true.
        disabledText.setText(getString(R.string.some_demos_disabled, Build.VERSION.SDK_INT));
        if (adapter.anyDisabled()) {
            disabledText.setVisibility(View.VISIBLE);
        } else {
            disabledText.setVisibility(View.GONE);
        }
        Log.i("onCreate", "is called!!!");

    }

    /**
     * Deletes children before the folder itself, because File.delete fails on a non-empty
     * directory. onCreate calls this only after checking isDirectory, since listFiles returns null
     * for a path that is not a directory.
     */
    void DeleteDir(String path) {
        File file = new File(path);
        // Get a list of the files in the directory
        File[] flist = file.listFiles();
        int flistlength = flist.length;
        for (int i = 0; i < flistlength; i++) {
            if (flist[i].isDirectory()) {
                DeleteDir(flist[i].getAbsolutePath());
            } else {
                flist[i].delete();
            }
        }
        // The result is only logged; a folder left behind is copied again on the next launch.
        if (file.delete() == true) {
            Log.i("jhs_message", "Folder is deleted!");
        } else {
            Log.i("jhs_message", "Unable to delete this Folder!");
        }
    }




    /**
     * Clicks act only on a row that a long click has put into delete state. Such a click cancels
     * the row's scheduled alarms, marks its line in alarm.txt as "deleted" and reloads the list.
     * Cancelling matches a PendingIntent by request code and target component, so the codes
     * rebuilt here must be the same ones used when the alarm was set. They come from the row's own
     * line index, the N of its alarm_N.txt filename, put into myPlayListmCount.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Demo clickedDemo = (Demo) activities.get(position);

        if (clickedDemo.deleteState) {
            Log.i("Delete State", "On");

            String videoID = clickedDemo.getVideoID();
            // Parses N from the filename. Example: "alarm_12.txt" splits on "_" to "12.txt", then
            // on "." to "12". All the PendingIntent builders below read this value.
            myPlayListmCount = Integer.parseInt(clickedDemo.getDemoFilename().split("_")[1].split("\\.")[0]);

            boolean sundayToken = false;
            boolean mondayToken = false;
            boolean tuedayToken = false;
            boolean weddayToken = false;
            boolean thudayToken = false;
            boolean fridayToken = false;
            boolean satdayToken = false;
            boolean snoozeToken = false;
            boolean vibrateToken = false;


            String[] features = {clickedDemo.getFeature1(), clickedDemo.getFeature2(),
                    clickedDemo.getFeature3(), clickedDemo.getFeature4(), clickedDemo.getFeature5(),
                    clickedDemo.getFeature6(), clickedDemo.getFeature7(), clickedDemo.getFeature8(),
                    clickedDemo.getFeature9()};

            int z;
            // Each of the nine keyword slots is compared with the day names and with Snooze and
            // Vibrate, so the flags are the same whatever slot a keyword sits in.
            for (z = 0; z < 9; z++) {
                if (features[z].equals("Sun")) {
                    sundayToken = true;
                }
                if (features[z].equals("Mon")) {
                    mondayToken = true;
                }
                if (features[z].equals("Tue")) {
                    tuedayToken = true;
                }
                if (features[z].equals("Wed")) {
                    weddayToken = true;
                }
                if (features[z].equals("Thu")) {
                    thudayToken = true;
                }
                if (features[z].equals("Fri")) {
                    fridayToken = true;
                }
                if (features[z].equals("Sat")) {
                    satdayToken = true;
                }
                if (features[z].equals("Snooze")) {
                    snoozeToken = true;
                }
                if (features[z].equals("Vibrate")) {
                    vibrateToken = true;
                }
            }
            // Day d (Sunday 1 to Saturday 7) uses request code N + d*1000; with N = 12, Wednesday
            // gives 4012. Snooze picks the snooze or plain activity intent, and Vibrate also
            // cancels the broadcast with the same code.
            if (sundayToken) {
                if (snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingSnoozePendingIntent(videoID, 1));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(1));
                    }
                } else if (!snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingPendingIntent(videoID, 1));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(1));
                    }
                }
            }
            if (mondayToken) {
                if (snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingSnoozePendingIntent(videoID, 2));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(2));
                    }
                } else if (!snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingPendingIntent(videoID, 2));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(2));
                    }
                }
            }
            if (tuedayToken) {
                if (snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingSnoozePendingIntent(videoID, 3));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(3));
                    }
                } else if (!snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingPendingIntent(videoID, 3));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(3));
                    }
                }
            }
            if (weddayToken) {
                if (snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingSnoozePendingIntent(videoID, 4));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(4));
                    }
                } else if (!snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingPendingIntent(videoID, 4));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(4));
                    }
                }
            }
            if (thudayToken) {
                if (snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingSnoozePendingIntent(videoID, 5));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(5));
                    }
                } else if (!snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingPendingIntent(videoID, 5));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(5));
                    }
                }
            }
            if (fridayToken) {
                if (snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingSnoozePendingIntent(videoID, 6));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(6));
                    }
                } else if (!snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingPendingIntent(videoID, 6));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(6));
                    }
                }
            }
            if (satdayToken) {
                if (snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingSnoozePendingIntent(videoID, 7));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(7));
                    }
                } else if (!snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            repeatingPendingIntent(videoID, 7));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                repeatingVibratePendingIntent(7));
                    }
                }
            }

            // With no day keyword the alarm was one-shot, so the codes are plain N for both the
            // activity and the vibrate broadcast.
            if (!sundayToken && !mondayToken && !tuedayToken && !weddayToken && !thudayToken && !fridayToken && !satdayToken) {
                if (snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            snoozePendingIntent(videoID));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                vibratePendingIntent());
                    }
                } else if (!snoozeToken) {
                    AlarmManagerDemoActivity.mManager.cancel(
                            pendingIntent(videoID));
                    if (vibrateToken) {
                        AlarmManagerDemoActivity.mManager.cancel(
                                vibratePendingIntent());
                    }
                }
            }


            // Rebuilds the text of alarm.txt in input while reading it, so the matched line can be
            // swapped for "deleted".
            try {
                FileInputStream fis = openFileInput("alarm.txt");
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                String str = reader.readLine();
                String input = "";
                input += str + "\n";
                // Reads exactly alarmCount lines; the first one came before the loop, so only
                // passes with j > 0 read another line.
                for (int j = 0; j < alarmCount; j++) {
                    if (j > 0) {
                        str = reader.readLine();
                        input += str + "\n";
                    }
                    if (alarmList[j] != null) {
                        // The clicked row itself passes this test, since videoID was read from it.
                        if (alarmList[j].getVideoID() == videoID) {
                            activities.remove(alarmList[j]);
                            alarmList[j] = null;

                            Log.i("jhs_message_deleted_str", str);
                            if (str.equals("deleted") == false) {
                                // The line text is replaced, not dropped, so later lines keep
                                // their index and their alarm_N.txt numbers still match their
                                // slots in alarmList.
                                input = input.replace(str, "deleted");
                            } else {
                                Log.i("jhs_message_deleted_str", "eqaul!");
                            }
                            adapter.notifyDataSetChanged();

                            // Relaunches this activity to reload the list; the new onCreate runs
                            // only after this handler returns on the main thread, so it reads the
                            // rewritten alarm.txt.
                            Intent intent = new Intent(this, YouTubeAPIDemoActivity.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    }
                }
                reader.close();


                // The new contents go to alarm_2.txt first. alarm.txt is deleted and then replaced
                // by renaming, so the full list is written before the old file is removed.
                // MODE_PRIVATE empties any alarm_2.txt that an earlier failed rewrite left behind.
                FileOutputStream fos = openFileOutput("alarm_2.txt", Context.MODE_PRIVATE);
                PrintWriter writer = new PrintWriter(fos);
                writer.print(input);
                writer.close();

                File dir = getFilesDir();
                File file = new File(dir, "alarm.txt");
                boolean deleted = file.delete();
                if (deleted == true) {
                    Log.i("jhs_message", "alarm.txt is deleted!");
                } else {
                    Log.i("jhs_message", "Unable to delete alarm.txt!");
                }

                File oldfile = new File(dir, "alarm_2.txt");
                File latestname = new File(dir, "alarm.txt");
                boolean rename = oldfile.renameTo(latestname);
                if (rename == true) {
                    Log.i("jhs_message", "alarm_2.txt is renamed!");
                } else {
                    Log.i("jhs_message", "Unable to alarm_2.txt rename");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (!clickedDemo.deleteState) {
            Log.i("Normal State", "On");

        }
    }

    /**
     * One-shot, non-snooze activity alarm with request code N. With flags 0, getActivity returns a
     * matching PendingIntent, and AlarmManager.cancel matches by Intent.filterEquals, which
     * ignores extras, so only the code and target component decide which alarm is cancelled.
     */
    private PendingIntent pendingIntent(String videoID) {

        Log.i("RESULT_VIDEO_ID: ", videoID);
        Intent intent = new Intent(this, SnoozeActivity.class);
        intent.putExtra("VideoID", videoID);
        intent.putExtra("SnoozeChecked", false);
        intent.putExtra("AlarmCount", myPlayListmCount);

        PendingIntent pi = PendingIntent.getActivity(this, myPlayListmCount, intent, 0);

        Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount));


        return pi;
    }

    /**
     * Vibrate alarm delivered as a broadcast to MyBroadcastReceiver; broadcast and activity
     * PendingIntents are kept apart, so sharing code N with the activity alarm does not make them
     * collide.
     */
    private PendingIntent vibratePendingIntent() {

        Intent intent = new Intent(this, MyBroadcastReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(this, myPlayListmCount, intent, 0);

        Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount));


        return pi;
    }

    /**
     * Snooze variant of the one-shot alarm; it differs only in the SnoozeChecked extra, which
     * plays no part in matching.
     */
    private PendingIntent snoozePendingIntent(String videoID) {

        Log.i("RESULT_VIDEO_ID: ", videoID);
        Intent intent = new Intent(this, SnoozeActivity.class);
        intent.putExtra("VideoID", videoID);
        intent.putExtra("SnoozeChecked", true);
        intent.putExtra("AlarmCount", myPlayListmCount);
        PendingIntent pi = PendingIntent.getActivity(this, myPlayListmCount, intent, 0);

        Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount));


        return pi;
    }

    /**
     * Repeating alarm for one weekday: code = N + uniqueToken*1000, so N = 3 on Monday (token 2)
     * gives 2003. Codes stay distinct across days while N stays below 1000.
     */
    private PendingIntent repeatingPendingIntent(String videoID, int uniqueToken) {

        Log.i("RESULT_VIDEO_ID: ", videoID);

        Intent intent = new Intent(this, SnoozeActivity.class);
        intent.putExtra("VideoID", videoID);
        intent.putExtra("SnoozeChecked", false);
        intent.putExtra("AlarmCount", myPlayListmCount);

        PendingIntent pi = PendingIntent.getActivity(this, myPlayListmCount + uniqueToken * 1000, intent, 0);

        Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount + uniqueToken * 1000));


        return pi;
    }

    /**
     * Repeating vibrate broadcast, using the same N + uniqueToken*1000 code as the activity alarm
     * for that day.
     */
    private PendingIntent repeatingVibratePendingIntent(int uniqueToken) {

        Intent intent = new Intent(this, MyBroadcastReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(this, myPlayListmCount + uniqueToken * 1000, intent, 0);

        Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount + uniqueToken * 1000));


        return pi;
    }

    /**
     * Repeating snooze alarm with the same code rule as repeatingPendingIntent.
     */
    private PendingIntent repeatingSnoozePendingIntent(String videoID, int uniqueToken) {

        Log.i("RESULT_VIDEO_ID: ", videoID);

        Intent intent = new Intent(this, SnoozeActivity.class);
        intent.putExtra("VideoID", videoID);
        intent.putExtra("SnoozeChecked", true);
        intent.putExtra("AlarmCount", myPlayListmCount);
        PendingIntent pi = PendingIntent.getActivity(this, myPlayListmCount + uniqueToken * 1000, intent, 0);

        Log.i("uniqueAlarmID", String.valueOf(myPlayListmCount + uniqueToken * 1000));


        return pi;
    }

    /**
     * Builds and shows the popup and stores it in pwindo so the close listener can dismiss it; any
     * failure is caught and only printed.
     */
    private void initiatePopupWindow() {
        try {
            // We need to get the instance of the LayoutInflater first
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_popup, (ViewGroup) findViewById(R.id.popup_element));

            WindowManager w = getWindowManager();
            Display d = w.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            d.getMetrics(metrics);
            int mWidthPixels = metrics.widthPixels;
            int mHeightPixels = metrics.heightPixels;

            // The popup is 100 px narrower and 500 px shorter than the display, centered, and
            // focusable so it receives input while shown.
            pwindo = new PopupWindow(layout, mWidthPixels - 100, mHeightPixels - 500, true);
            pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

            btnClosePopup = (Button) layout.findViewById(R.id.btn_close_popup);
            // Pressing this button dismisses the popup through the shared cancel listener.
            btnClosePopup.setOnClickListener(cancel_button_click_listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Plays an alarm's video fullscreen over the lock screen and sets the music volume from the
 * alarm's level. If fields 7 through 15 of the alarm's line in alarm.txt are all single spaces, it
 * also rewrites that line with field 16 set to false. onCreate reads the VideoID, SnoozeChecked,
 * AlarmCount and VolumeLevel extras and starts the player fragment, which calls back
 * onInitializationSuccess to load videoID; onFullscreen then drops the container's action-bar
 * padding. The custom action bar offers quit and, when snooze is enabled, a five-minute snooze
 * that schedules this same activity again through the static AlarmManagerDemoActivity.mManager.
 */
package com.sellenia.youtubealarm;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SnoozeActivity extends YouTubeFailureRecoveryActivity implements YouTubePlayer.OnFullscreenListener {
    TextFileHelper TextFileH;
    private YouTubePlayerFragment playerFragment;
    private String videoID;
    private ActionBarPaddedFrameLayout viewContainer;
    /**
     * Set from the SnoozeChecked extra; only when true does the snooze button get a click
     * listener.
     */
    private boolean snoozeChecked = false;
    /**
     * Zero-based index of this alarm's line in alarm.txt; with the default -1 the read loop runs
     * zero times, so the first line is used, as with 0.
     */
    private int alarmCount = -1;
    String filePath = Environment.getExternalStorageDirectory() + "/YoutubeAlarm/";
    /**
     * Volume level 1 to 5 from the VolumeLevel extra, defaulting to 5.
     */
    public int volumeLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before anything else because a fresh process started by the alarm has this
        // static field unset, and the snooze listener relies on it.
        AlarmManagerDemoActivity.mManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snooze);
        this.TextFileH = new TextFileHelper(this);
        Window win = getWindow();
        // These flags let the screen show over the keyguard and dismiss it, turn the display on
        // and keep it on while the video plays.
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.viewContainer = (ActionBarPaddedFrameLayout) findViewById(R.id.snooze_view_container);
        this.playerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.snooze_player_fragment);
        // Initialization is asynchronous; the result arrives in onInitializationSuccess.
        this.playerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
        // The container pads its top by the action bar's height until onFullscreen turns padding
        // off.
        this.viewContainer.setActionBar(getActionBar());
        Intent intent = new Intent(getIntent());
        this.videoID = intent.getStringExtra("VideoID");
        this.snoozeChecked = intent.getBooleanExtra("SnoozeChecked", false);
        Log.i("Snooze get videoID", this.videoID);
        this.alarmCount = intent.getIntExtra("AlarmCount", -1);
        Log.i("Snooze alarmCount", String.valueOf(this.alarmCount));
        this.volumeLevel = intent.getIntExtra("VolumeLevel", 5);
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        Log.i("currentVolume", String.valueOf(audio.getStreamVolume(AudioManager.STREAM_MUSIC)));
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Log.i("maxVolume", String.valueOf(maxVolume));
        // Levels map to stream indices, e.g. level 2 sets index 11; level 5 and any value outside
        // 1 to 4 use the stream maximum. Flags 0 means no volume UI is shown.
        if (this.volumeLevel == 5) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        } else if (this.volumeLevel == 4) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 14, 0);
        } else if (this.volumeLevel == 3) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 13, 0);
        } else if (this.volumeLevel == 2) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 11, 0);
        } else if (this.volumeLevel == 1) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        } else {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        }
        // The reader and its stream are closed however the block ends.
        try (FileInputStream fis = openFileInput("alarm.txt");
             BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {
            String line = reader.readLine();
            String savedAlarm = line + "\n";
            for (int i = 0; i < this.alarmCount; i++) {
                line = reader.readLine();
                savedAlarm = savedAlarm + line + "\n";
            }
            Log.i("jhs_message_alarmCount", String.valueOf(this.alarmCount));
            Log.i("jhs_message_deleted_str_off", line);
            // The dollar sign is escaped because split takes a regex; fields up to index 17 are
            // read, so the line needs at least 18 fields.
            String[] result = line.split("\\$");
            Log.i("result[7]", result[7]);
            if (result[7].equals(" ") && result[8].equals(" ") && result[9].equals(" ") && result[10].equals(" ") && result[11].equals(" ") && result[12].equals(" ") && result[13].equals(" ") && result[14].equals(" ") && result[15].equals(" ")) {
                Log.i("jhs_message_deleted_str_off", line);
                savedAlarm = savedAlarm.replace(line, result[0] + "$" + result[1] + "$" + result[2] + "$" + result[3] + "$" + result[4] + "$" + result[5] + "$" + result[6] + "$" + result[7] + "$" + result[8] + "$" + result[9] + "$" + result[10] + "$" + result[11] + "$" + result[12] + "$" + result[13] + "$" + result[14] + "$" + result[15] + "$" + String.valueOf(false) + "$" + result[17]);
                Log.i("txt file", "is updated!");
                Log.i("alarm state", "is off");
            }
            // The remaining lines are copied unchanged so the rewritten file keeps every other
            // alarm.
            for (String nextLine = reader.readLine(); nextLine != null; nextLine = reader.readLine()) {
                savedAlarm = savedAlarm + nextLine + "\n";
            }
            // New content goes to alarm_2.txt first; only then is alarm.txt deleted and
            // alarm_2.txt renamed into its place. MODE_PRIVATE empties any alarm_2.txt that an
            // earlier failed rewrite left behind.
            FileOutputStream fos = openFileOutput("alarm_2.txt", MODE_PRIVATE);
            PrintWriter writer = new PrintWriter(fos);
            writer.print(savedAlarm);
            // Closing the PrintWriter flushes and closes the underlying stream before the files
            // are swapped.
            writer.close();
            File dir = getFilesDir();
            File delFile = new File(dir, "alarm.txt");
            // The result is only logged; the rename is attempted either way.
            if (delFile.delete()) {
                Log.i("jhs_message", "alarm.txt is deleted!");
            } else {
                Log.i("jhs_message", "Unable to delete alarm.txt!");
            }
            File oldFile = new File(dir, "alarm_2.txt");
            File latestname = new File(dir, "alarm.txt");
            if (oldFile.renameTo(latestname)) {
                Log.i("jhs_message", "alarm_2.txt is renamed!");
            } else {
                Log.i("jhs_message", "Unable to alarm_2.txt rename");
            }
        } catch (Exception e) {
            // Any failure, such as no alarm.txt or a line with too few fields, only prints the
            // stack trace; the action bar set-up below still runs.
            e.printStackTrace();
        }
        // Home icon and title are hidden so the custom view fills the action bar.
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        ImageButton snoozeButton = (ImageButton) mCustomView.findViewById(R.id.snooze5min_button);
        if (this.snoozeChecked) {
            snoozeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds today's date at the current hour and minute with seconds set to zero,
                    // so a tap at 07:03:42 schedules the alarm for 07:08:00.
                    String inTime = new SimpleDateFormat("HH").format(new Date());
                    String inMinutes = new SimpleDateFormat("mm").format(new Date());
                    Calendar today = Calendar.getInstance();
                    GregorianCalendar mCalendar = new GregorianCalendar();
                    mCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), Integer.parseInt(inTime), Integer.parseInt(inMinutes), 0);
                    Intent snoozeIntent = new Intent(SnoozeActivity.this.getApplicationContext(), SnoozeActivity.class);
                    // The same extras are passed on, so the snoozed alarm rewrites the same line
                    // and restores the same volume. The alarm's own line index is the request
                    // code, so no other alarm's PendingIntent is taken over, and
                    // FLAG_UPDATE_CURRENT puts these extras into a matching one that still exists.
                    snoozeIntent.putExtra("VideoID", SnoozeActivity.this.videoID);
                    // Forced true so the snoozed alarm again shows a working snooze button.
                    snoozeIntent.putExtra("SnoozeChecked", true);
                    snoozeIntent.putExtra("AlarmCount", SnoozeActivity.this.alarmCount);
                    snoozeIntent.putExtra("VolumeLevel", SnoozeActivity.this.volumeLevel);
                    PendingIntent pi = PendingIntent.getActivity(SnoozeActivity.this.getApplicationContext(), SnoozeActivity.this.alarmCount, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // RTC_WAKEUP wakes the device at the wall-clock time; 300000 ms is five
                    // minutes, and set fires once.
                    AlarmManagerDemoActivity.mManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis() + 300000, pi);
                    Toast.makeText(SnoozeActivity.this.getApplicationContext(), "Snooze 5 minutes", Toast.LENGTH_LONG).show();
                    // Closing the screen stops the video until the snoozed alarm relaunches it.
                    SnoozeActivity.this.finish();
                }
            });
        } else if (!this.snoozeChecked) {
            // Without snooze the button only shows the unchecked image and does nothing when
            // tapped.
            snoozeButton.setImageResource(R.drawable.snooze_5min_unchecked);
        }
        ImageButton quitButton = (ImageButton) mCustomView.findViewById(R.id.snooze_quit_button);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SnoozeActivity.this.getApplicationContext(), "Alarm is quite", Toast.LENGTH_LONG).show();
                // Ends the whole process, so no activity of the app stays behind after quitting.
                System.exit(0);
            }
        });
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasResumed) {
        player.addFullscreenControlFlag(8);
        player.setOnFullscreenListener(this);
        // The player is forced fullscreen regardless of the user's controls.
        player.setFullscreen(true);
        // When the player resumes it restores its own video, so loading again would restart it
        // from the start.
        if (!wasResumed) {
            player.loadVideo(this.videoID);
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // Returns the fragment that onCreate initialized, found by the same id.
        return (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.snooze_player_fragment);
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        // The player is always laid out fullscreen, filling its parent, whatever state is reported.
        this.viewContainer.setEnablePadding(false);
        // The params object is changed in place; the layout pass already requested by
        // setEnablePadding applies it.
        ViewGroup.LayoutParams playerParams = this.playerFragment.getView().getLayoutParams();
        playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * FrameLayout that keeps its content clear of the action bar by setting its top padding to the
     * bar's height while padding is enabled and the bar is showing.
     */
    public static final class ActionBarPaddedFrameLayout extends FrameLayout {
        private ActionBar actionBar;
        private boolean paddingEnabled;

        public ActionBarPaddedFrameLayout(Context context) {
            this(context, null);
        }

        public ActionBarPaddedFrameLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ActionBarPaddedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            // Padding starts enabled; it has effect only once setActionBar supplies a bar.
            this.paddingEnabled = true;
        }

        public void setActionBar(ActionBar actionBar) {
            this.actionBar = actionBar;
            // A new layout pass makes onMeasure recompute the padding for the new bar.
            requestLayout();
        }

        public void setEnablePadding(boolean enable) {
            this.paddingEnabled = enable;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Recomputed on every measure so hiding or showing the bar changes it; the top padding
            // is 0 when padding is disabled, there is no bar, or the bar is hidden.
            setPadding(0, (!this.paddingEnabled || this.actionBar == null || !this.actionBar.isShowing()) ? 0 : this.actionBar.getHeight(), 0, 0);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

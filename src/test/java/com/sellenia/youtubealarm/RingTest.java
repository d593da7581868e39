/*
 * Tests alarms from alarm.txt through to the ringing screen and the boot receiver, under
 * Robolectric. Each ring test writes alarm.txt and sends the boot broadcast, so the app schedules
 * every enabled line. It then fires one scheduled activity alarm and starts the activity that
 * alarm opens, which is the snooze screen. The assertions read back alarm.txt and the shadow alarm
 * manager's schedule, whose entries are told apart by request code. In the codes these tests
 * expect, a one-shot alarm uses its line index, and a day alarm adds the day's Calendar constant
 * times 1000 to it.
 */
package com.sellenia.youtubealarm;

import static com.sellenia.youtubealarm.AppDriver.alarmLine;
import static com.sellenia.youtubealarm.AppDriver.app;
import static com.sellenia.youtubealarm.AppDriver.idle;
import static com.sellenia.youtubealarm.AppDriver.readPrivate;
import static com.sellenia.youtubealarm.AppDriver.scheduledAlarms;
import static com.sellenia.youtubealarm.AppDriver.scheduledCodes;
import static com.sellenia.youtubealarm.AppDriver.writePrivate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RingTest {

    /**
     * Repeat interval expected of day alarms: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; one-shot
     * alarms have interval 0.
     */
    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;
    private static final String PLAIN = alarmLine(0, "06:10", "AM", "Drum Wake Up", "Ce5rTy4Ui2P", true);
    private static final String WEEKLY_SNOOZE = alarmLine(1, "07:20", "AM", "Piano Sunrise", "Bv1nMq7Wx8Y", true, "Mon", "Snooze");

    /** Schedules alarm.txt as after a restart, then lets the alarm with the given code ring. */
    static Activity ring(int code, String... alarmLines) throws Exception {
        writePrivate("alarm.txt", alarmLines);
        // The boot receiver reads alarm.txt and schedules each enabled line, so the alarm to fire
        // exists before activityAlarm looks for it.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the queued broadcast; without it nothing would be scheduled yet.
        idle();
        // The alarm rings in a new process, where nothing has set the shared alarm manager yet.
        AlarmManagerDemoActivity.mManager = null;
        // Firing sends the alarm's pending intent, which only records the activity start on the
        // application.
        shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).fireAlarm(activityAlarm(code));
        // Starts that recorded intent through its whole start-up, which gives the ringing screen.
        return AppDriver.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The scheduled alarm that opens an activity under the given request code. */
    static ScheduledAlarm activityAlarm(int code) {
        // Only activity alarms match, because a Vibrate line also schedules a broadcast under the
        // same code.
        for (ScheduledAlarm alarm : scheduledAlarms()) {
            if (shadowOf(alarm.operation).isActivityIntent() && shadowOf(alarm.operation).getRequestCode() == code) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm " + code);
    }

    static View actionBarButton(Activity snooze, int id) {
        // The snooze screen's buttons live in the action bar's custom view, not in its content
        // view.
        return snooze.getActionBar().getCustomView().findViewById(id);
    }

    @Test
    public void aPlainOneShotAlarmPlaysItsVideoAtFullVolumeAndTurnsItselfOff() throws Exception {
        // Code 0 picks PLAIN; WEEKLY_SNOOZE is scheduled as well but is never fired.
        Activity snooze = ring(0, PLAIN, WEEKLY_SNOOZE);

        assertTrue(snooze instanceof SnoozeActivity);
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        TextView player = (TextView) snooze.getFragmentManager().findFragmentById(R.id.snooze_player_fragment).getView();
        assertEquals("Playing video Ce5rTy4Ui2P", player.getText().toString());
        // A one-shot line is switched off in the file once it rings, and the other line is left as
        // written.
        assertEquals(Arrays.asList(PLAIN.replace("$true$", "$false$"), WEEKLY_SNOOZE), readPrivate("alarm.txt"));
        // PLAIN has no Snooze feature, so the snooze button shows its unchecked image.
        assertEquals(R.drawable.snooze_5min_unchecked, HomeScreenTest.imageOf(snooze.getActionBar().getCustomView(), R.id.snooze5min_button));
        assertTrue(actionBarButton(snooze, R.id.snooze_quit_button) instanceof ImageButton);
    }

    @Test
    public void snoozeSetsTheSameAlarmFiveMinutesOnAndCloses() throws Exception {
        // Changes the line's 5 field to 2, which reaches the snoozed alarm as VolumeLevel 2 and
        // leaves the music stream at 11 instead of its maximum.
        String quiet = WEEKLY_SNOOZE.replace("$5$", "$2$");
        Activity snooze = ring(2001, PLAIN, quiet);
        assertEquals(11, ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        // A day alarm stays enabled after ringing, unlike the one-shot case.
        assertEquals(Arrays.asList(PLAIN, quiet), readPrivate("alarm.txt"));
        int before = scheduledAlarms().size();

        actionBarButton(snooze, R.id.snooze5min_button).performClick();

        // Snoozing adds an alarm; it does not replace the weekly one.
        assertEquals(before + 1, scheduledAlarms().size());
        // The snoozed alarm is scheduled under the line index 1, not under its day code.
        ScheduledAlarm snoozed = activityAlarm(1);
        Calendar from = Calendar.getInstance();
        // Taking off the five minutes must give a whole minute within 61 s of now: a snooze at
        // 10:03:45 with a trigger of 10:08:00 gives 10:03:00, 45 s back.
        from.setTimeInMillis(snoozed.triggerAtTime - 5 * 60 * 1000);
        assertEquals(0, from.get(Calendar.SECOND));
        assertTrue(Math.abs(System.currentTimeMillis() - from.getTimeInMillis()) < 61 * 1000);
        // The saved intent reopens the snooze screen with the same video and settings, so the next
        // ring repeats this one.
        Intent again = shadowOf(snoozed.operation).getSavedIntent();
        assertEquals(SnoozeActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("Bv1nMq7Wx8Y", again.getStringExtra("VideoID"));
        assertTrue(again.getBooleanExtra("SnoozeChecked", false));
        assertEquals(1, again.getIntExtra("AlarmCount", -1));
        assertEquals(2, again.getIntExtra("VolumeLevel", -1));
        // The snooze screen closes itself once the new alarm is set.
        assertTrue(snooze.isFinishing());
    }

    @Test
    public void withoutSnoozeTheSnoozeButtonDoesNothingAndQuitEndsTheProcess() throws Exception {
        Activity snooze = ring(0, PLAIN);
        int before = scheduledAlarms().size();

        // PLAIN has no Snooze, so this click neither schedules an alarm nor closes the screen.
        actionBarButton(snooze, R.id.snooze5min_button).performClick();
        assertEquals(before, scheduledAlarms().size());
        assertFalse(snooze.isFinishing());

        SecurityManager previous = System.getSecurityManager();
        // System.exit would stop the test JVM, so this security manager turns the exit into an
        // exception that carries its status; the empty checkPermission lets the manager be
        // installed and later replaced.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            actionBarButton(snooze, R.id.snooze_quit_button).performClick();
            fail("the process did not end");
        } catch (SecurityException e) {
            // Status 0 shows that the quit button ended the process normally.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without the exit trap.
            System.setSecurityManager(previous);
        }
        // The toast must have been shown before the exit, since nothing after the exit call runs.
        assertEquals("Alarm is quite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVibrateBroadcastVibratesForTenSeconds() {
        // An explicit intent reaches the receiver directly, with no alarm scheduled first.
        app().sendBroadcast(new Intent(app(), MyBroadcastReceiver.class));
        idle();

        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(10000, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void bootSchedulesEveryEnabledLineUnderItsOwnIndex() throws Exception {
        // Index 1 is the "deleted" placeholder and index 3 is disabled, so neither is scheduled;
        // the kept lines still use their own index in their codes.
        writePrivate("alarm.txt",
                alarmLine(0, "12:05", "AM", "Rooster Wake Up Call", "Hy2sLm8Qw6T", true, "Snooze", "Vibrate"),
                "deleted",
                alarmLine(2, "12:40", "PM", "Mountain Stream", "Ld8fGh2Jk5S", true, "Sun", "Sat"),
                alarmLine(3, "09:00", "PM", "Night Crickets", "Fg3hJk8Lz9D", false, "Mon"));

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        assertEquals(Arrays.asList("activity 0", "activity 1002", "activity 7002", "broadcast 0"), scheduledCodes());
        for (ScheduledAlarm alarm : scheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            int code = shadowOf(alarm.operation).getRequestCode();
            assertEquals(code == 0 ? 0 : 12, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(code == 0 ? 0 : WEEK, alarm.interval);
            // Every trigger time is moved into the future, never left on a past day or hour.
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            if (code > 0) {
                assertEquals(code == 1002 ? Calendar.SUNDAY : Calendar.SATURDAY, at.get(Calendar.DAY_OF_WEEK));
                Intent ring = shadowOf(alarm.operation).getSavedIntent();
                assertFalse(ring.getBooleanExtra("SnoozeChecked", true));
                assertEquals(2, ring.getIntExtra("AlarmCount", -1));
                assertEquals("Ld8fGh2Jk5S", ring.getStringExtra("VideoID"));
            }
        }
    }

    @Test
    public void aPlayerFailureShowsTheRecoveryDialogOrAToast() {
        // Starts the preview with only a VideoID extra.
        Intent intent = new Intent(app(), PreViewActivity.class).putExtra("VideoID", "Rt7pZc1Nd4E");
        PreViewActivity preview = (PreViewActivity) AppDriver.start(intent);
        YouTubePlayerView player = preview.findViewById(R.id.youtube_view_preview);
        // Clears what the first player start wrote, so the later check sees only what the retried
        // start writes.
        player.setText("");

        // SERVICE_MISSING counts as user-recoverable, so the recovery base class shows its error
        // dialog instead of a toast.
        preview.onInitializationFailure(player, YouTubeInitializationResult.SERVICE_MISSING);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's button starts an activity for result under the recovery request code.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(preview).getNextStartedActivityForResult().intent;
        // A result for that request makes the base class initialize the player again; the success
        // callback is posted to the main looper, so idle must run before the check.
        shadowOf(preview).receiveResult(store, Activity.RESULT_OK, null);
        idle();
        assertEquals("Cued video Rt7pZc1Nd4E", player.getText().toString());

        // NETWORK_ERROR is not user-recoverable, so the failure goes to a toast built from the
        // error_player string and the result's name.
        preview.onInitializationFailure(player, YouTubeInitializationResult.NETWORK_ERROR);
        assertEquals("There was an error initializing the YouTube player (NETWORK_ERROR).", ShadowToast.getTextOfLatestToast());
    }
}

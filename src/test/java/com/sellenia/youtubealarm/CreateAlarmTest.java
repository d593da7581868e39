/*
 * Robolectric tests that drive the alarm options screen as a user would. They turn the pickers and
 * toggle the day, snooze and vibrate buttons, then search and tap a result to open the preview and
 * come back. Finally they confirm through the popup and check the AlarmManager entries and the
 * private files the app writes. Before each test, searches are pointed at the local search server.
 * The static helpers here build on AppDriver and on SearchTest's openOptions, search and
 * shownTitles.
 */
package com.sellenia.youtubealarm;

import static com.sellenia.youtubealarm.AppDriver.follow;
import static com.sellenia.youtubealarm.AppDriver.readPrivate;
import static com.sellenia.youtubealarm.AppDriver.scheduledAlarms;
import static com.sellenia.youtubealarm.AppDriver.scheduledCodes;
import static com.sellenia.youtubealarm.AppDriver.turn;
import static com.sellenia.youtubealarm.AppDriver.writePrivate;
import static com.sellenia.youtubealarm.HomeScreenTest.imageOf;
import static com.sellenia.youtubealarm.HomeScreenTest.text;
import static com.sellenia.youtubealarm.SearchTest.openOptions;
import static com.sellenia.youtubealarm.SearchTest.search;
import static com.sellenia.youtubealarm.SearchTest.shownTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateAlarmTest {

    /**
     * The text colors that dayColors compares: white marks a selected day and gray an unselected
     * one.
     */
    private static final int WHITE = 0xffffffff;
    private static final int GRAY = 0xff808080;
    /**
     * One week in milliseconds (604,800,000), the interval expected for alarms that repeat on
     * chosen days.
     */
    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;
    /**
     * Ordered Sunday to Saturday. dayColors reads the buttons in this order, so every expected
     * color list starts with Sunday.
     */
    private static final int[] DAYS = {R.id.sunday_button, R.id.monday_button, R.id.tueday_button,
            R.id.wedday_button, R.id.thuday_button, R.id.friday_button, R.id.satday_button};

    /**
     * Runs before each test, so no search in these tests reaches the real API.
     */
    @Before
    public void useSearchStandIn() throws Exception {
        AppDriver.useSearchStandIn();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Sets the hour, then the minute, then am/pm, each turn firing the picker's listener. The
     * tests below show that an am/pm value of 0 is AM and 1 is PM.
     */
    static void setTime(Activity options, int hour, int minute, int ampm) {
        turn(options, R.id.number_picker_time, hour);
        turn(options, R.id.number_picker_minutes, minute);
        turn(options, R.id.number_picker_ampm, ampm);
    }

    /** Searches, taps the first result and returns the preview it opens. */
    static Activity pickFirstResult(Activity options, String words) throws InterruptedException {
        // Clicks row 0 through the view its adapter builds, then starts whatever activity the
        // options screen launched in response.
        search(options, words);
        shownTitles(options, R.id.videos_found);
        ListView found = options.findViewById(R.id.videos_found);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        return follow(options);
    }

    /**
     * The ok button shows a popup that no view holds, so it is fetched as the application's latest
     * popup window.
     */
    static PopupWindow openPopup(Activity options) {
        click(options, R.id.ok_button);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Collects each day button's current text color in the order of DAYS.
     */
    static List<Integer> dayColors(Activity options) {
        Integer[] colors = new Integer[7];
        for (int i = 0; i < 7; i++) {
            colors[i] = ((Button) options.findViewById(DAYS[i])).getCurrentTextColor();
        }
        return Arrays.asList(colors);
    }

    @Test
    public void dayButtonsMarkTheirDaysAndTheVolumeNeverDropsBelowOne() throws Exception {
        Activity options = openOptions();

        click(options, R.id.everyday_button);
        assertEquals(Arrays.asList(WHITE, WHITE, WHITE, WHITE, WHITE, WHITE, WHITE), dayColors(options));
        click(options, R.id.everyday_button);
        assertEquals(Arrays.asList(GRAY, GRAY, GRAY, GRAY, GRAY, GRAY, GRAY), dayColors(options));
        click(options, R.id.weekdays_button);
        click(options, R.id.sunday_button);
        click(options, R.id.monday_button);
        assertEquals(Arrays.asList(WHITE, GRAY, WHITE, WHITE, WHITE, WHITE, GRAY), dayColors(options));
        click(options, R.id.snooze_button);
        click(options, R.id.snooze_button);
        click(options, R.id.vibrate_button);
        assertEquals(R.drawable.snooze_off_btn, imageOf(options.findViewById(android.R.id.content), R.id.snooze_button));
        assertEquals(R.drawable.vibrate_on_btn, imageOf(options.findViewById(android.R.id.content), R.id.vibrate_button));
        SeekBar volume = options.findViewById(R.id.seekBar1);
        volume.setProgress(0);
        assertEquals(1, volume.getProgress());

        // These settings reach the preview as boolean and int extras. The key names, such as
        // "SatdayToken", are used exactly as the app spells them.
        Intent preview = pickFirstResult(options, "rain").getIntent();
        assertTrue(preview.getBooleanExtra("SundayToken", false));
        assertFalse(preview.getBooleanExtra("MondayToken", true));
        assertTrue(preview.getBooleanExtra("FridayToken", false));
        assertFalse(preview.getBooleanExtra("SatdayToken", true));
        assertFalse(preview.getBooleanExtra("SnoozeToken", true));
        assertTrue(preview.getBooleanExtra("VibrateToken", false));
        assertEquals(1, preview.getIntExtra("VolumeLevel", 0));
    }

    @Test
    public void previewRoundTripKeepsEverySettingAndConfirmSchedulesEachDayWeekly() throws Exception {
        Activity options = openOptions();
        setTime(options, 6, 45, 0);
        click(options, R.id.weekdays_button);
        click(options, R.id.tueday_button);
        click(options, R.id.snooze_button);
        click(options, R.id.vibrate_button);
        ((SeekBar) options.findViewById(R.id.seekBar1)).setProgress(3);

        Activity preview = pickFirstResult(options, "piano");
        assertTrue(preview instanceof PreViewActivity);
        // The preview's player view reports the id of the first "piano" result as the cued video.
        assertEquals("Cued video Bv1nMq7Wx8Y", ((TextView) preview.findViewById(R.id.youtube_view_preview)).getText().toString());
        click(preview, R.id.preview_select_button);
        Activity back = follow(preview);

        // Back on the options screen, every setting is restored and the search is shown again,
        // with a check mark on the row that was chosen.
        View screen = back.findViewById(android.R.id.content);
        assertEquals(6, ((android.widget.NumberPicker) back.findViewById(R.id.number_picker_time)).getValue());
        assertEquals(45, ((android.widget.NumberPicker) back.findViewById(R.id.number_picker_minutes)).getValue());
        assertEquals(0, ((android.widget.NumberPicker) back.findViewById(R.id.number_picker_ampm)).getValue());
        assertEquals(Arrays.asList(GRAY, WHITE, GRAY, WHITE, WHITE, WHITE, GRAY), dayColors(back));
        assertEquals(R.drawable.snooze_on_btn, imageOf(screen, R.id.snooze_button));
        assertEquals(R.drawable.vibrate_on_btn, imageOf(screen, R.id.vibrate_button));
        assertEquals(3, ((SeekBar) back.findViewById(R.id.seekBar1)).getProgress());
        assertEquals("piano", text(screen, R.id.search_input));
        assertEquals(Arrays.asList("Piano Sunrise"), shownTitles(back, R.id.videos_found));
        ListView found = back.findViewById(R.id.videos_found);
        assertEquals(R.drawable.check_mark, imageOf(found.getAdapter().getView(0, null, found), R.id.video_item_check_button));

        PopupWindow popup = openPopup(back);
        // For a repeating alarm, the popup states the weekly repeat instead of the time left.
        assertEquals("Your alarm repeats every week.", text(popup.getContentView(), R.id.left_time));
        popup.getContentView().findViewById(R.id.btn_ok_popup).performClick();

        // Each of the four chosen days gives one request code, listed once as an activity alarm
        // and once as a broadcast. scheduledCodes sorts the entries, so the activity ones come
        // first.
        assertEquals(Arrays.asList("activity 2000", "activity 4000", "activity 5000", "activity 6000",
                "broadcast 2000", "broadcast 4000", "broadcast 5000", "broadcast 6000"), scheduledCodes());
        for (ScheduledAlarm alarm : scheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            // Every entry repeats weekly, fires at 06:45 local time and lies in the future.
            assertEquals(WEEK, alarm.interval);
            assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(45, at.get(Calendar.MINUTE));
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            // Only the activity alarms carry the extras used when the alarm rings, so only those
            // are checked.
            if (shadowOf(alarm.operation).isActivityIntent()) {
                Intent ring = shadowOf(alarm.operation).getSavedIntent();
                assertTrue(ring.getBooleanExtra("SnoozeChecked", false));
                assertEquals("Bv1nMq7Wx8Y", ring.getStringExtra("VideoID"));
                assertEquals(3, ring.getIntExtra("VolumeLevel", 0));
            }
        }
        // Confirming appends the chosen video to recentlyPlayed.txt as "title$videoId".
        assertEquals(Arrays.asList("Piano Sunrise$Bv1nMq7Wx8Y"), readPrivate("recentlyPlayed.txt"));

        // Following the options screen back to home writes the record. The record holds the time,
        // AM/PM, a fixed activity name, a number, the title, the thumbnail address and the video
        // id. Nine feature slots follow: the chosen days, then Snooze and Vibrate, with spaces
        // filling the rest. The line ends with the on flag and the record's file name.
        Activity home = follow(back);
        assertEquals(Arrays.asList("06:45$AM$.testDemoActivity$3$Piano Sunrise$https://i.ytimg.com/vi/Bv1nMq7Wx8Y/hqdefault.jpg"
                + "$Bv1nMq7Wx8Y$Mon$Wed$Thu$Fri$Snooze$Vibrate$ $ $ $true$alarm_0.txt"), readPrivate("alarm.txt"));
        ListView list = home.findViewById(R.id.demo_list);
        assertEquals("Piano Sunrise", text(list.getAdapter().getView(0, null, list), R.id.reporter));
    }

    @Test
    public void confirmOfAOneShotAlarmShowsTheTimeLeftAndUsesThePlayedCountAsItsCode() throws Exception {
        writePrivate("alarm.txt", AppDriver.alarmLine(0, "05:00", "AM", "Drum Wake Up", "Ce5rTy4Ui2P", false));
        writePrivate("recentlyPlayed.txt", "Drum Wake Up$Ce5rTy4Ui2P");
        Activity options = openOptions();
        Activity preview = pickFirstResult(options, "rain window");
        click(preview, R.id.preview_select_button);
        Activity back = follow(preview);

        PopupWindow popup = openPopup(back);
        // The popup text has the form "N hours, M minutes left." with any digit counts.
        assertTrue(text(popup.getContentView(), R.id.left_time).matches("\\d+ hours, \\d+ minutes left\\."));
        popup.getContentView().findViewById(R.id.btn_close_popup).performClick();
        assertFalse(popup.isShowing());
        popup = openPopup(back);
        popup.getContentView().findViewById(R.id.btn_ok_popup).performClick();

        assertEquals(Arrays.asList("activity 1"), scheduledCodes());
        ScheduledAlarm alarm = scheduledAlarms().get(0);
        // An interval of 0 means the alarm fires once and does not repeat.
        assertEquals(0, alarm.interval);
        assertFalse(shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("SnoozeChecked", true));
        assertEquals("Rain on the Window$Zx4cVb6Nm1Q", readPrivate("recentlyPlayed.txt").get(1));
        Activity home = follow(back);
        List<String> lines = readPrivate("alarm.txt");
        assertEquals(2, lines.size());
        // The new record is the second line. It has nine blank feature slots because no day,
        // snooze or vibrate was chosen, and it is named alarm_1.txt.
        assertTrue(lines.get(1), lines.get(1).endsWith("$Zx4cVb6Nm1Q$ $ $ $ $ $ $ $ $ $true$alarm_1.txt"));
        assertEquals(2, ((ListView) home.findViewById(R.id.demo_list)).getAdapter().getCount());
    }

    @Test
    public void twelveWithPmIsNoonAndTwelveWithAmIsMidnight() throws Exception {
        Activity options = openOptions();
        setTime(options, 12, 30, 1);
        openPopup(options).getContentView().findViewById(R.id.btn_ok_popup).performClick();
        options = openOptions();
        setTime(options, 12, 30, 0);
        openPopup(options).getContentView().findViewById(R.id.btn_ok_popup).performClick();

        Calendar noon = Calendar.getInstance();
        noon.setTimeInMillis(RingTest.activityAlarm(0).triggerAtTime);
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(RingTest.activityAlarm(1).triggerAtTime);
        assertEquals(12, noon.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, midnight.get(Calendar.MINUTE));
    }

    @Test
    public void switchingToAmOnAScreenThatOpenedOnPmSetsAMorningAlarm() throws Exception {
        Activity options = openOptions();
        setTime(options, 3, 0, 1);
        Activity preview = pickFirstResult(options, "rooster");
        assertEquals("15", preview.getIntent().getStringExtra("Time"));
        click(preview, R.id.preview_select_button);
        Activity back = follow(preview);

        turn(back, R.id.number_picker_time, 7);
        turn(back, R.id.number_picker_ampm, 0);
        openPopup(back).getContentView().findViewById(R.id.btn_ok_popup).performClick();

        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduledAlarms().get(0).triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        follow(back);
        assertTrue(readPrivate("alarm.txt").get(0).startsWith("07:00$AM$"));
    }
}

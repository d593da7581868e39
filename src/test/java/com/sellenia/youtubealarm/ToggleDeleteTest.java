/*
 * Checks that the home screen's rows change alarm.txt and the alarm schedule together. Before each
 * test the boot receiver schedules two enabled lines, so every test starts from the same file and
 * schedule. Each check then compares the file's lines and the sorted request codes. A fresh launch
 * reads the file again, and that is how a test sees a row's new state.
 */
package com.sellenia.youtubealarm;

import static com.sellenia.youtubealarm.AppDriver.alarmLine;
import static com.sellenia.youtubealarm.AppDriver.app;
import static com.sellenia.youtubealarm.AppDriver.follow;
import static com.sellenia.youtubealarm.AppDriver.idle;
import static com.sellenia.youtubealarm.AppDriver.launch;
import static com.sellenia.youtubealarm.AppDriver.readPrivate;
import static com.sellenia.youtubealarm.AppDriver.scheduledCodes;
import static com.sellenia.youtubealarm.AppDriver.writePrivate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ToggleDeleteTest {

    private static final String ONE_SHOT = alarmLine(0, "07:30", "AM", "Morning Birdsong Alarm", "Wk3mQx9Lb2A", true, "Snooze");
    private static final String WEEKLY = alarmLine(1, "08:15", "PM", "Night Crickets", "Fg3hJk8Lz9D", true, "Tue", "Vibrate");

    /** Two enabled alarms, scheduled by the boot receiver as after a restart. */
    @Before
    public void twoScheduledAlarms() throws Exception {
        writePrivate("alarm.txt", ONE_SHOT, WEEKLY);
        writePrivate("recentlyPlayed.txt", "Morning Birdsong Alarm$Wk3mQx9Lb2A", "Night Crickets$Fg3hJk8Lz9D");
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(Arrays.asList("activity 0", "activity 3001", "broadcast 3001"), scheduledCodes());
    }

    static View row(Activity home, int position) {
        ListView list = home.findViewById(R.id.demo_list);
        // getChildAt counts only the views on screen, so the adapter position is shifted by the
        // first visible one.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void togglingARowOffAndOnAgainRewritesAndReschedulesThatRowOnly() throws Exception {
        // Row 1 is WEEKLY; the one-shot row and its alarm must stay as they were.
        row(launch(), 1).findViewById(R.id.list_toggle_button).performClick();

        assertEquals(Arrays.asList(ONE_SHOT, WEEKLY.replace("$true$", "$false$")), readPrivate("alarm.txt"));
        // Turning the row off cancels both the activity alarm and the broadcast alarm under 3001.
        assertEquals(Arrays.asList("activity 0"), scheduledCodes());

        // A new launch builds the rows from the rewritten file, so this toggle turns the line back
        // on.
        row(launch(), 1).findViewById(R.id.list_toggle_button).performClick();

        assertEquals(Arrays.asList(ONE_SHOT, WEEKLY), readPrivate("alarm.txt"));
        // Turning it on restores the line exactly and schedules the same codes again.
        assertEquals(Arrays.asList("activity 0", "activity 3001", "broadcast 3001"), scheduledCodes());
    }

    @Test
    public void longPressThenTapDeletesTheRowAndCancelsItsAlarms() throws Exception {
        Activity home = launch();
        ListView list = home.findViewById(R.id.demo_list);
        View first = row(home, 0);

        list.getOnItemLongClickListener().onItemLongClick(list, first, 0, list.getItemIdAtPosition(0));
        // The long press only marks the row, shown by its text dimmed to alpha 50; the delete
        // waits for the next tap.
        assertEquals(Color.argb(50, 255, 255, 255), ((TextView) first.findViewById(R.id.list_item_text)).getCurrentTextColor());
        list.performItemClick(first, 0, list.getItemIdAtPosition(0));

        assertEquals(Arrays.asList("activity 3001", "broadcast 3001"), scheduledCodes());
        // The deleted line becomes the placeholder "deleted" instead of being removed, so WEEKLY
        // stays at index 1 and keeps code 3001 and alarm_1.txt.
        assertEquals(Arrays.asList("deleted", WEEKLY), readPrivate("alarm.txt"));
        // After deleting, home starts a screen that loads the list again, and the placeholder line
        // is not shown.
        ListView reloaded = follow(home).findViewById(R.id.demo_list);
        assertEquals(1, reloaded.getAdapter().getCount());
        assertEquals("Night Crickets", HomeScreenTest.text(reloaded.getAdapter().getView(0, null, reloaded), R.id.reporter));
    }

    @Test
    public void aTapOnARowThatWasNotLongPressedChangesNothing() throws Exception {
        Activity home = launch();
        ListView list = home.findViewById(R.id.demo_list);

        // Without a long press first, a tap changes nothing.
        list.performItemClick(row(home, 1), 1, list.getItemIdAtPosition(1));

        assertEquals(Arrays.asList(ONE_SHOT, WEEKLY), readPrivate("alarm.txt"));
        assertEquals(Arrays.asList("activity 0", "activity 3001", "broadcast 3001"), scheduledCodes());
        // The tap doesn't open any other screen either.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

/*
 * Robolectric tests of the launcher screen. Each test seeds the private files or the external
 * YoutubeAlarm folder, launches the app, and checks the alarm rows, the toggle and tutorial
 * images, and the one-time import of external records. One test checks that building a row does
 * not wait for its image download.
 */
package com.sellenia.youtubealarm;

import static com.sellenia.youtubealarm.AppDriver.alarmLine;
import static com.sellenia.youtubealarm.AppDriver.launch;
import static com.sellenia.youtubealarm.AppDriver.readPrivate;
import static com.sellenia.youtubealarm.AppDriver.writePrivate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Each test starts as a new process would, with no alarm rows left from the one before. */
    @Before
    public void newProcess() {
        // alarmList is static, so it would keep the previous test's rows. A fresh array of 3600
        // empty slots stands in for a newly started process.
        YouTubeAPIDemoActivity.alarmList = new YouTubeAPIDemoActivity.Demo[3600];
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id that the ImageView's drawable was created from, so tests can compare
     * it against R.drawable values.
     */
    static int imageOf(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherListsEverySavedAlarm() throws Exception {
        // The middle line "deleted" is not in the record layout, and the list ends up with two
        // rows. The third record keeps its own index 2 in its file name.
        writePrivate("alarm.txt",
                alarmLine(0, "07:30", "AM", "Morning Birds", "vid0", true, "Mon", "Snooze"),
                "deleted",
                alarmLine(2, "09:15", "PM", "Night Rain", "vid2", false));
        writePrivate("recentlyPlayed.txt", "Morning Birds$vid0", "Gone$vid1", "Night Rain$vid2");

        Activity home = launch();

        assertTrue(home instanceof YouTubeAPIDemoActivity);
        ListView list = home.findViewById(R.id.demo_list);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("07:30", text(first, R.id.list_item_text));
        assertEquals("AM", text(first, R.id.list_item_text_ampm));
        assertEquals("Morning Birds", text(first, R.id.reporter));
        assertEquals("Mon", text(first, R.id.feature1));
        // The first row's feature2 slot holds "Snooze" and gets a background. When that view is
        // reused for the second record, which has no features, the background is cleared.
        assertNotNull(first.findViewById(R.id.feature2).getBackground());
        assertEquals(R.drawable.toggle_on, imageOf(first, R.id.list_toggle_button));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("09:15", text(second, R.id.list_item_text));
        assertEquals("PM", text(second, R.id.list_item_text_ampm));
        assertEquals("Night Rain", text(second, R.id.reporter));
        assertEquals(R.drawable.toggle_off, imageOf(second, R.id.list_toggle_button));
        View recycled = list.getAdapter().getView(1, first, list);
        assertNull(recycled.findViewById(R.id.feature2).getBackground());
        // Because entries were played, the tutorial image is left empty.
        assertNull(((ImageView) home.findViewById(R.id.tutorial_text)).getDrawable());
    }

    @Test
    public void aRowBindsWithoutWaitingForItsBackgroundImage() throws Exception {
        // A loopback server that accepts each connection and closes it after 2 seconds without
        // replying. The record's thumbnail address points at it, so any load that blocks the row
        // would take at least 2 seconds. The daemon thread does not keep the JVM alive.
        ServerSocket slowImageHost = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread host = new Thread(() -> {
            try {
                while (true) {
                    Socket client = slowImageHost.accept();
                    new Thread(() -> {
                        try {
                            Thread.sleep(2000);
                            client.close();
                        } catch (Exception e) {
                        }
                    }).start();
                }
            } catch (IOException e) {
            }
        });
        host.setDaemon(true);
        host.start();
        writePrivate("alarm.txt", alarmLine(0, "07:30", "AM", "Morning Birds", "vid0", true)
                .replace("https://i.ytimg.com/vi/vid0/hqdefault.jpg", "http://127.0.0.1:" + slowImageHost.getLocalPort() + "/vid0.jpg"));
        try {
            ListView list = launch().findViewById(R.id.demo_list);

            long start = System.nanoTime();
            View row = list.getAdapter().getView(0, null, list);

            // Building the row must take less than 1 second, which is half the server's delay.
            assertTrue(System.nanoTime() - start < 1000000000L);
            assertEquals("Morning Birds", text(row, R.id.reporter));
        } finally {
            // Closing the server socket makes accept throw, which ends the host thread's loop.
            slowImageHost.close();
        }
    }

    @Test
    public void tutorialShowsWhileNothingWasPlayed() {
        Activity home = launch();

        assertEquals(R.drawable.tutorial_text, imageOf(home.getWindow().getDecorView(), R.id.tutorial_text));
        assertEquals(R.drawable.tutorial_arrow, imageOf(home.getWindow().getDecorView(), R.id.tutorial_arrow));
        assertEquals(0, ((ListView) home.findViewById(R.id.demo_list)).getAdapter().getCount());
    }

    @Test
    public void startImportsTheExternalRecordsOnceAndRemovesTheFolder() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "YoutubeAlarm");
        assertTrue(folder.mkdirs());
        String first = alarmLine(0, "06:00", "AM", "Sunrise", "vidA", true);
        String second = alarmLine(1, "06:30", "AM", "Birds", "vidB", false, "Sat");
        Files.write(new File(folder, "alarm_0.txt").toPath(), Arrays.asList(first));
        Files.write(new File(folder, "recentlyPlayed_0.txt").toPath(), Arrays.asList("Sunrise$vidA"));
        Files.write(new File(folder, "alarm_1.txt").toPath(), Arrays.asList(second));
        Files.write(new File(folder, "recentlyPlayed_1.txt").toPath(), Arrays.asList("Birds$vidB"));

        Activity home = launch();

        assertEquals(Arrays.asList(first, second), readPrivate("alarm.txt"));
        assertEquals(Arrays.asList("Sunrise$vidA", "Birds$vidB"), readPrivate("recentlyPlayed.txt"));
        assertFalse(folder.exists());
        ListView list = home.findViewById(R.id.demo_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Birds", text(list.getAdapter().getView(1, null, list), R.id.reporter));

        launch();
        assertEquals(2, readPrivate("alarm.txt").size());
    }
}

package com.sellenia.youtubealarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPendingIntent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import searchserver.SearchServer;

/**
 * Does the device's part for the tests and the start class: starts activities as Android starts
 * them, and reads and writes the app's private files.
 */
final class AppDriver {

    private static SearchServer searchServer;

    private AppDriver() {
    }

    /** Points the app's searches at the search stand-in on this machine, started on first use. */
    static void useSearchStandIn() throws IOException {
        if (searchServer == null) {
            searchServer = SearchServer.start();
        }
        System.setProperty(YoutubeConnector.API_ROOT_PROPERTY, searchServer.root());
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the home screen does. */
    static Activity launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launch);
    }

    /** Starts the activity that an intent names, through its whole start-up. */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one started last, as Android would. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that other threads post to it. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Turns a picker as a finger would: the value changes and its listener hears of it. */
    static void turn(Activity screen, int pickerId, int value) {
        NumberPicker picker = screen.findViewById(pickerId);
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    static List<ScheduledAlarm> scheduledAlarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** Each scheduled alarm as "activity CODE" or "broadcast CODE", sorted. */
    static List<String> scheduledCodes() {
        TreeSet<String> codes = new TreeSet<String>();
        for (ScheduledAlarm alarm : scheduledAlarms()) {
            ShadowPendingIntent operation = shadowOf(alarm.operation);
            codes.add((operation.isActivityIntent() ? "activity " : "broadcast ") + operation.getRequestCode());
        }
        return new ArrayList<String>(codes);
    }

    static void writePrivate(String name, String... lines) throws IOException {
        Files.write(new File(app().getFilesDir(), name).toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
    }

    static List<String> readPrivate(String name) throws IOException {
        File file = new File(app().getFilesDir(), name);
        return file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
    }

    /** One line of alarm.txt in the layout the app writes. */
    static String alarmLine(int index, String time, String ampm, String title, String videoId, boolean on, String... features) {
        StringBuilder line = new StringBuilder(time + "$" + ampm + "$.testDemoActivity$5$" + title
                + "$https://i.ytimg.com/vi/" + videoId + "/hqdefault.jpg$" + videoId);
        for (int i = 0; i < 9; i++) {
            line.append('$').append(i < features.length ? features[i] : " ");
        }
        return line.append('$').append(on).append("$alarm_").append(index).append(".txt").toString();
    }
}

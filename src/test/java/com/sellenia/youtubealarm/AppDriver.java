package com.sellenia.youtubealarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the device's part for the tests and the start class: starts activities as Android starts
 * them, and reads and writes the app's private files.
 */
final class AppDriver {

    private AppDriver() {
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

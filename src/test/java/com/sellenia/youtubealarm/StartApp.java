package com.sellenia.youtubealarm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import searchserver.SearchServer;

/**
 * README's start command: Robolectric is the device, this class the launcher. It starts the
 * manifest's MAIN/LAUNCHER activity and prints what its first screen shows. The app's searches go
 * to the search stand-in, started here on this machine. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        SearchServer server = SearchServer.start();
        System.setProperty(YoutubeConnector.API_ROOT_PROPERTY, server.root());
        try {
            Activity screen = AppDriver.launch();
            System.out.println("== " + screen.getClass().getSimpleName() + " ==");
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            System.out.println("list, " + adapter.getCount() + " rows:");
            for (int i = 0; i < adapter.getCount(); i++) {
                List<String> cells = new ArrayList<String>();
                collect(adapter.getView(i, null, (ViewGroup) view), cells);
                System.out.println("  " + String.join(" | ", cells));
            }
            return;
        }
        List<String> own = new ArrayList<String>();
        if (!(view instanceof ViewGroup)) {
            collect(view, own);
        }
        for (String line : own) {
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The texts a view shows, with image buttons and shown images by their descriptions or ids. */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            CharSequence description = view.getContentDescription();
            out.add("[" + (description != null ? description
                    : view.getResources().getResourceEntryName(view.getId())) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

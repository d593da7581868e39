package com.sellenia.youtubealarm;

import static com.sellenia.youtubealarm.AppDriver.follow;
import static com.sellenia.youtubealarm.AppDriver.idleUntil;
import static com.sellenia.youtubealarm.AppDriver.launch;
import static com.sellenia.youtubealarm.AppDriver.writePrivate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import searchserver.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void useSearchStandIn() throws Exception {
        AppDriver.useSearchStandIn();
    }

    /** Opens the alarm options screen from the home screen's plus button. */
    static AlarmManagerDemoActivity openOptions() {
        Activity home = launch();
        // The click only records an activity start; follow then starts it.
        home.findViewById(R.id.plus_button).performClick();
        return (AlarmManagerDemoActivity) follow(home);
    }

    static void search(Activity options, String words) {
        EditText input = options.findViewById(R.id.search_input);
        input.setText(words);
        // The search starts on the keyboard's Done action, not on typing.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The titles of the result rows, once the search thread has handed them to the list. */
    static List<String> shownTitles(Activity screen, int listId) throws InterruptedException {
        final ListView list = screen.findViewById(listId);
        // Polls up to 200 times at 25 ms, about 5 s; an adapter with no rows also ends the wait,
        // which the empty-result tests rely on.
        idleUntil(() -> list.getAdapter() != null);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row view from the adapter, because the list may not have laid out its
            // children.
            titles.add(HomeScreenTest.text(list.getAdapter().getView(i, null, list), R.id.video_title));
        }
        return titles;
    }

    @Test
    public void doneOnTypedWordsListsTheVideosThatHoldThemAll() throws Exception {
        AlarmManagerDemoActivity options = openOptions();

        search(options, "Morning ALARM");

        assertEquals(Arrays.asList("Morning Birdsong Alarm", "Ocean Waves at Sunrise"), shownTitles(options, R.id.videos_found));
    }

    @Test
    public void aQueryThatMatchesNothingLeavesTheListEmpty() throws Exception {
        AlarmManagerDemoActivity options = openOptions();

        search(options, "morning zebra");

        // No video holds both words, so the search ends with an adapter of no rows and the screen
        // stays open.
        assertEquals(0, shownTitles(options, R.id.videos_found).size());
        assertTrue(!options.isFinishing());
    }

    @Test
    public void anUnreachableSearchServiceLeavesTheListEmpty() throws Exception {
        // Starting a server and stopping it at once gives a root where nothing listens, so the
        // search connection fails.
        SearchServer gone = SearchServer.start();
        gone.stop();
        System.setProperty(YoutubeConnector.API_ROOT_PROPERTY, gone.root());
        writePrivate("recentlyPlayed.txt", "Piano Sunrise$Bv1nMq7Wx8Y");
        Activity home = launch();
        home.findViewById(R.id.my_playlist_button).performClick();
        Activity playlist = follow(home);
        ListView rows = playlist.findViewById(R.id.demo_list_myplaylist);

        // Picking the row opens the options screen, which searches that row's title.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);

        // The failed search still sets an adapter with no rows, which is what ends shownTitles'
        // wait.
        assertEquals(0, shownTitles(follow(playlist), R.id.videos_found).size());
    }

    @Test
    public void playlistSkipsLinesWithoutAVideoAndHoldsMoreThanAHundred() throws Exception {
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < 101; i++) {
            lines.add(i == 50 ? "" : "Video " + i + "$id" + i);
        }
        writePrivate("recentlyPlayed.txt", lines.toArray(new String[0]));
        Activity home = launch();
        home.findViewById(R.id.my_playlist_button).performClick();

        List<String> titles = shownTitles(follow(home), R.id.demo_list_myplaylist);

        assertEquals(100, titles.size());
        // Newest first means the file's last line leads: position 0 is Video 100, and positions 49
        // and 50 are Video 51 and Video 49 because Video 50 was skipped.
        assertEquals(Arrays.asList("Video 100", "Video 51", "Video 49", "Video 0"),
                Arrays.asList(titles.get(0), titles.get(49), titles.get(50), titles.get(99)));
    }

    @Test
    public void playlistListsNewestFirstAndPickingOneSearchesItsTitle() throws Exception {
        // The file's last line, Piano Sunrise, is the newest and so heads the list.
        writePrivate("recentlyPlayed.txt", "Rain on the Window$Zx4cVb6Nm1Q", "Piano Sunrise$Bv1nMq7Wx8Y");
        Activity home = launch();
        home.findViewById(R.id.my_playlist_button).performClick();
        Activity playlist = follow(home);

        assertTrue(playlist instanceof MyPlaylistActivity);
        assertEquals(Arrays.asList("Piano Sunrise", "Rain on the Window"), shownTitles(playlist, R.id.demo_list_myplaylist));

        ListView rows = playlist.findViewById(R.id.demo_list_myplaylist);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // Picking a row starts the options screen for that title.
        Activity options = follow(playlist);

        assertTrue(options instanceof AlarmManagerDemoActivity);
        // The title is put in the search box and searched without a Done action.
        assertEquals("Piano Sunrise", ((EditText) options.findViewById(R.id.search_input)).getText().toString());
        assertEquals(Arrays.asList("Piano Sunrise"), shownTitles(options, R.id.videos_found));
        ListView found = options.findViewById(R.id.videos_found);
        // The single found row shows the check_mark image.
        assertEquals(R.drawable.check_mark, HomeScreenTest.imageOf(found.getAdapter().getView(0, null, found), R.id.video_item_check_button));
    }
}

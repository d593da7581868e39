/*
 * Runs a keyword search against the YouTube Data API v3 search endpoint over HttpURLConnection,
 * reads the whole JSON reply, and turns each entry of its "items" array into a VideoItem. The API
 * root comes from a system property when one is set, and AppDriver uses it to send the tests'
 * searches to a server on the local machine. Any I/O or JSON failure is logged and gives an empty
 * list, so callers never receive an exception from a search.
 */
package com.sellenia.youtubealarm;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches videos through the YouTube Data API v3. The API root can be pointed elsewhere, such as
 * at a server on this machine, with the system property named by API_ROOT_PROPERTY.
 */
public class YoutubeConnector {

    /**
     * The property is read on every call to search, so setting it between calls changes where the
     * next request goes.
     */
    public static final String API_ROOT_PROPERTY = "youtubealarm.api.root";
    /**
     * Used when the property is unset. It ends in a slash because the "search?..." path is
     * appended directly after it.
     */
    private static final String DEFAULT_API_ROOT = "https://www.googleapis.com/youtube/v3/";

    /**
     * The search needs nothing from the context.
     */
    public YoutubeConnector(Context context) {
    }

    /**
     * Returns the videos found for the keywords, or an empty list when the request fails.
     */
    public List<VideoItem> search(String keywords) {
        List<VideoItem> items = new ArrayList<VideoItem>();
        try {
            // Both query values are URL-encoded as UTF-8, so keywords such as "rain window" are
            // sent as "rain+window". Only the snippet part is asked for, and only video results.
            URL url = new URL(System.getProperty(API_ROOT_PROPERTY, DEFAULT_API_ROOT)
                    + "search?part=snippet&type=video&q=" + URLEncoder.encode(keywords, "UTF-8")
                    + "&key=" + URLEncoder.encode(DeveloperKey.DEVELOPER_KEY, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // The 10-second connect and read limits make a stalled server end in an IOException,
            // which is caught below, rather than hang the caller.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    body.append(line).append('\n');
                }
            } finally {
                // Disconnecting in finally releases the connection even when reading the body
                // fails.
                connection.disconnect();
            }
            // A reply without "items", or an entry that lacks id.videoId, title or the default
            // thumbnail url, throws JSONException and empties the whole result. The description
            // uses optString, so a missing one becomes "" instead.
            JSONArray results = new JSONObject(body.toString()).getJSONArray("items");
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                JSONObject snippet = result.getJSONObject("snippet");
                VideoItem item = new VideoItem();
                item.setId(result.getJSONObject("id").getString("videoId"));
                item.setTitle(snippet.getString("title"));
                item.setDescription(snippet.optString("description"));
                item.setThumbnailURL(snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url"));
                items.add(item);
            }
        } catch (IOException | JSONException e) {
            Log.e("YoutubeConnector", "Could not search: " + e);
            // A new empty list is returned instead of the partial one, so a failure midway drops
            // the entries already parsed.
            return new ArrayList<VideoItem>();
        }
        return items;
    }
}

/*
 * Stand-in for the YouTube Android Player API (no registry serves it): the base activity of
 * screens that hold a player. Only what this app calls.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}

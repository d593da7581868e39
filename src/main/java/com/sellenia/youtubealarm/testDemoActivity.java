/*
 * Empty Activity subclass with no behavior of its own.
 */
package com.sellenia.youtubealarm;

import android.app.Activity;

public class testDemoActivity extends Activity {
}

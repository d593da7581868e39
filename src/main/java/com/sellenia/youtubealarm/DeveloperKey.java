package com.sellenia.youtubealarm;

/**
 * Static container class for holding a reference to your YouTube Developer Key.
 */
public class DeveloperKey {

    /**
     * A compile-time constant, so any class reading it gets this exact text inlined when it is
     * compiled.
     */
    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

}

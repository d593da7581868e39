/*
 * Declares what a list row item exposes: display text, nine feature strings, volume level, a video
 * ID, a background URL and a demo filename, with setOnOffToken as the only mutator.
 */
package com.sellenia.youtubealarm.adapter;

public interface DemoListViewItem {

    public boolean isEnabled();

    public String getTitle();
    public String getTitleAMPM();
    public String getDisabledText();
    public String getKeywordText();

    public String getFeature1();
    public String getFeature2();
    public String getFeature3();
    public String getFeature4();
    public String getFeature5();
    public String getFeature6();
    public String getFeature7();
    public String getFeature8();
    public String getFeature9();

    /**
     * The contract does not tie this token to isEnabled; implementations decide whether the two
     * agree.
     */
    public void setOnOffToken(boolean newOnOffToken);
    public boolean getOnOffToken();

    public int getVolumeLevel();
    public String getVideoID();
    public String getBackgroundURL();

    public String getDemoFilename();

}

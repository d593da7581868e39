/*
 * Stand-in for the YouTube Android Player API (no registry serves it): a player that plays
 * nothing and shows, as one line of text, which video it cued or plays.
 */
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

final class StandInPlayer implements YouTubePlayer {

    private final TextView screen;
    private OnFullscreenListener fullscreenListener;

    private StandInPlayer(TextView screen) {
        this.screen = screen;
    }

    /**
     * Reports the player to the listener later on the main thread, as the player service does.
     */
    static void initialize(final Provider provider, final TextView screen, final OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(provider, new StandInPlayer(screen), false);
            }
        });
    }

    @Override
    public void cueVideo(String videoId) {
        screen.setText("Cued video " + videoId);
    }

    @Override
    public void loadVideo(String videoId) {
        screen.setText("Playing video " + videoId);
    }

    @Override
    public void addFullscreenControlFlag(int controlFlag) {
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }
}

// Stand-in for the test.demo audio helper: plays one sound at a time with android.media.MediaPlayer.
package com.test.demo;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Keeps one static MediaPlayer; each playSound releases the previous one first.
 */
public class MediaManager {
    private static MediaPlayer player;

    public static void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        release();
        player = new MediaPlayer();
        player.setOnCompletionListener(listener);
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            release();
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

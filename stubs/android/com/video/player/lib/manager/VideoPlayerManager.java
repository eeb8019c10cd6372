// Stand-in for the video player library (com.video.player.lib): keeps the player settings and which track view plays; no media is decoded.
package com.video.player.lib.manager;

import com.video.player.lib.view.VideoDetailsPlayerTrackView;

public class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private int videoDisplayType;
    private boolean loop;
    private VideoDetailsPlayerTrackView playing;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void setVideoDisplayType(int videoDisplayType) {
        this.videoDisplayType = videoDisplayType;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** The given view starts playing; the one playing before stops. */
    public void play(VideoDetailsPlayerTrackView view) {
        if (playing != null && playing != view) playing.onVideoPlayerState(0, "");
        playing = view;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (playing != null) playing.onVideoPlayerState(0, "");
        playing = null;
    }

    /** True when no full-screen player takes the back key. */
    public boolean isBackPressed() {
        return true;
    }
}

// Stand-in for the video player library (com.video.player.lib): a video view holding its cover controller; it keeps its data source and play state but decodes no media.
package com.video.player.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.video.player.lib.manager.VideoPlayerManager;

public class VideoDetailsPlayerTrackView extends FrameLayout {

    private View coverController;
    private String dataSource;
    private String title;
    private String videoId;
    private boolean playerWorking;
    private boolean globalEnable;
    private int screenOrientation;
    private int playerState;

    public VideoDetailsPlayerTrackView(Context context) {
        super(context);
    }

    public VideoDetailsPlayerTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerWorking(boolean playerWorking) {
        this.playerWorking = playerWorking;
    }

    public void setScrrenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public void setGlobaEnable(boolean enable) {
        globalEnable = enable;
    }

    public void setVideoCoverController(View controller, boolean autoCreateDefault) {
        if (coverController != null) removeView(coverController);
        coverController = controller;
        if (controller != null) addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getCoverController() {
        return coverController;
    }

    public void setDataSource(String dataSource, String title, String videoId) {
        this.dataSource = dataSource;
        this.title = title;
        this.videoId = videoId;
    }

    /** Marks this video playing (state 1); the manager stops the one playing before. */
    public void startPlayVideo() {
        if (dataSource == null || dataSource.isEmpty()) return;
        VideoPlayerManager.getInstance().play(this);
        playerState = 1;
    }

    /** State 0 resets the view to its cover. */
    public void onVideoPlayerState(int playerState, String message) {
        this.playerState = playerState;
    }
}

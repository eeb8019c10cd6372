// Stand-in for the video player library (com.video.player.lib): the cover shown over a video, with its cover image.
package com.video.player.lib.controller;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class DetailsCoverController extends FrameLayout {

    public ImageView mVideoCover;

    public DetailsCoverController(Context context) {
        super(context);
        mVideoCover = new ImageView(context);
        mVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mVideoCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}

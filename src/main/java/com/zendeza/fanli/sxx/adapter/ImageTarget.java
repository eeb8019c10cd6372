/*
 * A Picasso target that, once a bitmap arrives, sets its ImageView's height to keep the bitmap's
 * aspect ratio and then shows the bitmap.
 */
package com.zendeza.fanli.sxx.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zendeza.fanli.sxx.R;

/**
 * 图片加载后按图片宽高比设置 ImageView 的高度。
 */
public class ImageTarget implements Target {

    private final ImageView image;

    public ImageTarget(ImageView image) {
        this.image = image;
        // Picasso keeps targets weakly, so the view holds this one until it loads.
        image.setTag(R.id.ui_image_target, this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        // Without layout params, or with a zero-width bitmap, the height is left alone, but the
        // bitmap is still shown.
        if (lp != null && bitmap.getWidth() > 0) {
            // Width comes from an explicit layout width, else the measured width, else the
            // bitmap's own width. For example, width 1080 with a 600x400 bitmap gives height
            // 1080*400/600 = 720 in integer math.
            int width = lp.width > 0 ? lp.width : (image.getWidth() > 0 ? image.getWidth() : bitmap.getWidth());
            lp.height = width * bitmap.getHeight() / bitmap.getWidth();
            image.setLayoutParams(lp);
        }
        image.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}

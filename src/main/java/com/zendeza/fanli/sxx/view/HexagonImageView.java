/*
 * Clips the image to a hexagon with points at the top and bottom centres and vertical sides
 * between h/4 and 3h/4. In a 100 by 100 view the edges run from (50, 0) to (100, 25), so each
 * corner triangle is cut away.
 */
package com.zendeza.fanli.sxx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 六边形头像。
 */
public class HexagonImageView extends ImageView {

    private final Path path = new Path();

    public HexagonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        path.moveTo(w / 2, 0);
        path.lineTo(w, h / 4);
        path.lineTo(w, h * 3 / 4);
        path.lineTo(w / 2, h);
        path.lineTo(0, h * 3 / 4);
        path.lineTo(0, h / 4);
        path.close();
        canvas.save();
        // The clip sits between save and restore around super.onDraw, so only the image is clipped
        // and the canvas state is put back afterwards.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}

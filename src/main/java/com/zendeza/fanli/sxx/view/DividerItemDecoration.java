/*
 * Draws flat-colour dividers for a RecyclerView: getItemOffsets reserves the gap beside each item,
 * and onDraw fills that same gap with the paint's colour. Orientation 2 adds a right-hand gap for
 * grids; any other value gets only the bottom gap.
 */
package com.zendeza.fanli.sxx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendeza.fanli.sxx.R;

/**
 * 列表分割线：orientation 1 画在每项下方，2 画在每项下方和右侧（网格）。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        // Defaults to a 1 pixel line in R.color.ui_line. size is used as raw pixels everywhere,
        // with no dp conversion.
        this(context, orientation, 1, R.color.ui_line);
    }

    public DividerItemDecoration(Context context, int orientation, int size, int colorRes) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, orientation == 2 ? size : 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // In grid mode the bottom strip reaches size past the right edge, so it also fills the
            // corner under the right strip. With size 1, a child whose right is 100 gets a bottom
            // strip ending at x 101.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + (orientation == 2 ? size : 0),
                    child.getBottom() + size, paint);
            if (orientation == 2) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}

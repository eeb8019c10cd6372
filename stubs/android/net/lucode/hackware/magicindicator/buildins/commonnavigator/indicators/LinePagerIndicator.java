// Stand-in for MagicIndicator (net.lucode.hackware): draws a line under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private View selected;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 20 * density;
    }

    @Override
    public void onPageSelected(View titleView) {
        selected = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected == null) return;
        float left = ((View) selected.getParent()).getLeft() + selected.getLeft();
        float width = selected.getWidth();
        float lineLength = width;
        if (mode == MODE_EXACTLY) {
            lineLength = lineWidth;
        } else if (mode == MODE_WRAP_CONTENT) {
            if (selected instanceof TextView) {
                TextView text = (TextView) selected;
                lineLength = text.getPaint().measureText(text.getText().toString());
            } else if (selected instanceof ViewGroup && ((ViewGroup) selected).getChildCount() > 0) {
                lineLength = ((ViewGroup) selected).getChildAt(0).getWidth();
            }
        }
        float start = left + (width - lineLength) / 2;
        // This draws a plain rectangle flush with the bottom edge, without the x/y offsets or
        // corner radius that the library's line supports.
        canvas.drawRect(start, getHeight() - lineHeight, start + lineLength, getHeight(), paint);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is kept, whereas the library picks a colour from the list for each
        // page and blends between colours while scrolling.
        if (colors.length > 0) paint.setColor(colors[0]);
    }
}

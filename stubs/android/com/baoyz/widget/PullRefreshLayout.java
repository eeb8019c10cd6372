// Stand-in for PullRefreshLayout (com.baoyz.widget): hosts one child; pulling it down past a threshold shows a spinner and calls the listener.
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class PullRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();

        void onMove(boolean isMove);
    }

    private final ProgressBar spinner;
    private final int touchSlop;
    private final int refreshOffset;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int refreshStyle;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshOffset = (int) (64 * context.getResources().getDisplayMetrics().density);
        // A plain ProgressBar shows while pulling or refreshing. The library instead draws the
        // chosen refresh style's drawable.
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        addView(spinner);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The style is stored, but nothing in this stub reads it. In the baoyz library,
     * setRefreshStyle swaps the refresh drawable (material, circles, water drop, ring or
     * smartisan).
     */
    public void setRefreshStyle(int style) {
        refreshStyle = style;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        moveTarget(refreshing ? refreshOffset : 0);
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) return getChildAt(i);
        }
        return null;
    }

    private void moveTarget(float offset) {
        View target = getTarget();
        if (target != null) target.setTranslationY(offset);
        spinner.setVisibility(offset > 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int size = refreshOffset * 2 / 3;
        spinner.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
        int left = (r - l - spinner.getMeasuredWidth()) / 2;
        int top = getPaddingTop() + (refreshOffset - spinner.getMeasuredHeight()) / 2;
        spinner.layout(left, top, left + spinner.getMeasuredWidth(), top + spinner.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!isEnabled() || refreshing || target == null || target.canScrollVertically(-1)) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop) startDrag();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        float pulled = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop) startDrag();
                if (dragging) moveTarget(Math.max(0, Math.min(pulled, refreshOffset * 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                if (listener != null) listener.onMove(false);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= refreshOffset) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                } else {
                    moveTarget(0);
                }
                return true;
        }
        return false;
    }

    private void startDrag() {
        dragging = true;
        if (listener != null) listener.onMove(true);
    }
}

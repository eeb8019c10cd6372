/*
 * Returning false from canScrollVertically keeps the RecyclerView from taking vertical drags, so
 * the enclosing scroll view handles them.
 */
package com.zendeza.fanli.sxx.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** 不可纵向滚动的 LinearLayoutManager，用于嵌套在滚动视图中的列表 */
public class NoLinearManager extends LinearLayoutManager {
    public NoLinearManager(Context context) {
        super(context);
    }

    public NoLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

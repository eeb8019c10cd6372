/*
 * Behaves exactly like ScrollView. Only the XML-inflation constructor exists, so it is built from
 * layouts rather than from a Context alone.
 */
package com.zendeza.fanli.sxx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情页的滚动容器。
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

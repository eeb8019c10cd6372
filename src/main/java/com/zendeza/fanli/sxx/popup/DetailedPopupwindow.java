/*
 * Full-width popup listing a SpeakBean entry's items in a vertical RecyclerView, with a close
 * control that dismisses it.
 */
package com.zendeza.fanli.sxx.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.adapter.Adapter3;
import com.zendeza.fanli.sxx.bean.SpeakBean;

import java.util.List;

/**
 * 达人文章中的商品清单，点商品进详情。
 */
public class DetailedPopupwindow extends PopupWindow {

    /**
     * Focusable popup with a white background. Touching outside dismisses it as well as the close
     * control.
     */
    public DetailedPopupwindow(Activity activity, List<SpeakBean.DataBean.ItemsBean> items) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_detailed, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // The RecyclerView and close control are looked up once here, so the list content is fixed
        // at construction.
        RecyclerView recy = getContentView().findViewById(R.id.recyDetailed);
        recy.setLayoutManager(new LinearLayoutManager(activity));
        // Adapter3 is a Kotlin object, so Java reaches its getSpeakItem through the INSTANCE
        // field. The adapter receives the caller's list as passed.
        recy.setAdapter(Adapter3.INSTANCE.getSpeakItem(items));
        getContentView().findViewById(R.id.tvDetailedClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

/*
 * Supplies ConvenientBanner pages from plain image addresses. createView makes a stretching
 * ImageView and keeps it, and UpdateUI loads the page's string into it through
 * AdapterUtil.loadImage.
 */
package com.zendeza.fanli.sxx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 轮播图的一页：按图片地址显示。
 */
public class ImageHolderStr implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        AdapterUtil.loadImage(imageView, data);
    }
}

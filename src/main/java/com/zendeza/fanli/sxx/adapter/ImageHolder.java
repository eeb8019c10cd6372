/*
 * Supplies pages to a ConvenientBanner. createView builds one stretching ImageView per holder and
 * keeps it in the field, and UpdateUI later loads the item's banner address into that same view,
 * so createView has to run first on each holder.
 */
package com.zendeza.fanli.sxx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zendeza.fanli.sxx.bean.HomeTJBean;

/**
 * 轮播图的一页：显示 banner 图片。
 */
public class ImageHolder implements Holder<HomeTJBean.ResultBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeTJBean.ResultBean data) {
        AdapterUtil.loadImage(imageView, data.getBanner());
    }
}

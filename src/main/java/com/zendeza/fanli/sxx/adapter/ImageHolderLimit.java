/*
 * Builds a ConvenientBanner page as a horizontal row holding up to three goods of one sale
 * session. Each good is inflated from item_limit_banner_goods and shows its picture, name,
 * discount price and original price.
 */
package com.zendeza.fanli.sxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.bean.LimitHomeBean;

/**
 * 首页限时抢购轮播的一页：该场次的前三件商品。
 */
public class ImageHolderLimit implements com.bigkoo.convenientbanner.holder.Holder<LimitHomeBean.DataBeanX> {

    private LinearLayout row;

    @Override
    public View createView(Context context) {
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    @Override
    public void UpdateUI(Context context, int position, LimitHomeBean.DataBeanX data) {
        // The same row is rebound for different sessions, so earlier cells are cleared before new
        // ones are added; a session with no goods list ends with an empty row.
        row.removeAllViews();
        if (data.getData() == null) {
            return;
        }
        for (int i = 0; i < data.getData().size() && i < 3; i++) {
            LimitHomeBean.DataBeanX.DataBean goods = data.getData().get(i);
            View cell = LayoutInflater.from(context).inflate(R.layout.item_limit_banner_goods, row, false);
            AdapterUtil.loadImage((ImageView) cell.findViewById(R.id.face), goods.getOutIcon());
            ((TextView) cell.findViewById(R.id.title)).setText(goods.getName());
            ((TextView) cell.findViewById(R.id.price2)).setText("¥" + goods.getDiscountPrice());
            Adapter2.INSTANCE.setTextPaint((TextView) cell.findViewById(R.id.price1), "¥" + goods.getPrice());
            // A width of 0 with weight 1 splits the row evenly among the cells present: three
            // goods get a third each, and two get half each.
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}

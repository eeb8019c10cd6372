/*
 * Subclass of GoodVideoDetailsActivity whose only addition is openMain. openMain packs the item
 * id, goods_type and the two money strings as extras and starts this screen, adding
 * FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity.
 */
package com.zendeza.fanli.sxx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 商品详情页，界面与逻辑同 GoodVideoDetailsActivity。
 */
public class GoodDetailsActivity extends GoodVideoDetailsActivity {

    public static void openMain(Context context, String num_iid, String goods_type, String fanli_money, String upgrade_money) {
        Intent intent = new Intent(context, GoodDetailsActivity.class)
                .putExtra("num_iid", num_iid)
                .putExtra("goods_type", goods_type)
                .putExtra("fanli_money", fanli_money)
                .putExtra("upgrade_money", upgrade_money);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

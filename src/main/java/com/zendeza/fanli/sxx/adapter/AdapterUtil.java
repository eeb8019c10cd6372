/*
 * Collects the image loading and list adapters used across screens. Every image goes through
 * Picasso, including images shown in a SimpleDraweeView, and loading is skipped when the view or
 * url is missing. showTime turns timestamps in seconds into readable dates. The goods adapters
 * share bindGoods for their rows and differ in layout and in what a tap does. The first two call a
 * listener, and the home grid opens GoodDetailsActivity. The other factories bind help, wallet
 * record, ranking, store and recharge record rows, and each call builds a fresh adapter.
 */
package com.zendeza.fanli.sxx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.activity.GoodDetailsActivity;
import com.zendeza.fanli.sxx.activity.store.ShopInfoActivity;
import com.zendeza.fanli.sxx.bean.HelpMyBean;
import com.zendeza.fanli.sxx.bean.HomeTypeListBean;
import com.zendeza.fanli.sxx.bean.NearbyBean;
import com.zendeza.fanli.sxx.bean.PotDesBean;
import com.zendeza.fanli.sxx.bean.RankBesn;
import com.zendeza.fanli.sxx.bean.RecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片加载与各列表适配器。
 */
public class AdapterUtil {

    /**
     * Receives the tapped goods item from adapters built by goodsAdapter. It must not be null,
     * because each tap calls it directly.
     */
    public interface GoodDetListener {
        void onGoodDet(HomeTypeListBean.ResultBean bean);
    }

    static void loadImage(ImageView view, String url) {
        // With no view or an empty url nothing is loaded, and the view keeps whatever it already
        // shows.
        if (view != null && !TextUtils.isEmpty(url)) {
            Picasso.get().load(url).into(view);
        }
    }

    /**
     * A Unix time in seconds is shown as a date; any other text is shown as it is.
     */
    static String showTime(String time) {
        // Nine to eleven digits are read as seconds and multiplied by 1000 for Date. For example,
        // "1600000000" becomes 1600000000000 ms and is formatted in the device's default time
        // zone. "12345678" has eight digits and comes back unchanged, and so does null.
        if (time != null && time.matches("\\d{9,11}")) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time) * 1000));
        }
        return time;
    }

    /**
     * setImgB and setImg both hand the url to loadImage, so they behave the same.
     */
    public static void setImgB(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }

    public static void setImg(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }

    /**
     * 按给定宽度显示，高度随图片宽高比。
     */
    public static void setControllerListener(SimpleDraweeView view, String url, int width) {
        // The width is applied only when the view already has layout params; the bitmap then goes
        // to ImageTarget.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            view.setLayoutParams(lp);
        }
        Picasso.get().load(url).into(new ImageTarget(view));
    }

    /**
     * 评分星星：score 颗实心，共 5 颗。
     */
    public static void setLivit(Context context, int score, LinearLayout layout) {
        // Clearing first lets the same layout be bound again without stacking stars.
        layout.removeAllViews();
        // There are always five stars: positions below score are filled and the rest are hollow. A
        // score of 3 gives ★★★☆☆, a score of 0 or less gives all hollow, and 5 or more gives all
        // filled.
        for (int i = 0; i < 5; i++) {
            TextView star = new TextView(context);
            star.setText(i < score ? "★" : "☆");
            star.setTextColor(i < score ? Color.parseColor("#FF921D") : Color.parseColor("#999999"));
            layout.addView(star);
        }
    }

    private static void bindGoods(BaseViewHolder helper, final HomeTypeListBean.ResultBean item) {
        // price2 shows the coupon price and price1 shows the original price through setTextPaint.
        // Amounts are shown as received, with ¥ or unit text added around them.
        setImgB((SimpleDraweeView) helper.getView(R.id.pic), item.getPict_url());
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.price2, "¥" + item.getCoupon_price())
                .setTextPaint(R.id.price1, "¥" + item.getPrice())
                .setText(R.id.coupon, "券 ¥" + item.getCoupon_money())
                .setText(R.id.saleNum, "已售" + item.getMonth_sales() + "件")
                .setText(R.id.fanli, "预估佣金" + item.getFanli_money() + "元");
    }

    private static BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodsAdapter(int layout, final GoodDetListener listener) {
        return new BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(layout) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeTypeListBean.ResultBean item, int position) {
                bindGoods(helper, item);
                // Each bind captures its own item, so a recycled row reports the item it currently
                // shows.
                helper.setOnClickListener(R.id.all, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onGoodDet(item);
                    }
                });
            }
        };
    }

    /**
     * These rows use item_brand_data; getHomeAllLists builds the same adapter with
     * item_goods_grid.
     */
    public static BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> getHomeAllList(Activity activity, GoodDetListener listener) {
        return goodsAdapter(R.layout.item_brand_data, listener);
    }

    public static BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> getHomeAllLists(Activity activity, GoodDetListener listener) {
        return goodsAdapter(R.layout.item_goods_grid, listener);
    }

    /**
     * 首页商品两列网格；补位用的空商品不显示。
     */
    public static com.zendeza.fanli.sxx.adapter.BaseQuickAdapter<HomeTypeListBean.ResultBean> getHomeListData(Activity activity, int viewType) {
        // This is the package's own BaseQuickAdapter. It takes a vlayout GridLayoutHelper with two
        // columns and the viewType given by the caller.
        return new com.zendeza.fanli.sxx.adapter.BaseQuickAdapter<HomeTypeListBean.ResultBean>(R.layout.item_goods_grid, new GridLayoutHelper(2), viewType) {
            @Override
            protected void convert(final BaseViewHolder helper, final HomeTypeListBean.ResultBean item, int position) {
                // An item without a title is a filler. INVISIBLE, unlike GONE, keeps its grid cell
                // occupied.
                if (item.getTitle() == null) {
                    helper.itemView.setVisibility(View.INVISIBLE);
                    return;
                }
                // Visibility is reset on every bind because a holder hidden for a filler can be
                // reused for a real item.
                helper.itemView.setVisibility(View.VISIBLE);
                bindGoods(helper, item);
                helper.setOnClickListener(R.id.all, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens details straight from the row's context with item id, goods type,
                        // commission and upgrade money; no listener is involved.
                        GoodDetailsActivity.openMain(helper.itemView.getContext(), item.getItem_id(), item.getGoods_type(),
                                item.getFanli_money(), item.getUpgrade_money());
                    }
                });
            }
        };
    }

    public static BaseQuickAdapter<HelpMyBean.ResultBean, BaseViewHolder> getHelpAdapter(Activity activity) {
        return new BaseQuickAdapter<HelpMyBean.ResultBean, BaseViewHolder>(R.layout.item_help) {
            @Override
            protected void convert(final BaseViewHolder helper, HelpMyBean.ResultBean item, int position) {
                helper.setText(R.id.title, item.getTitle())
                        .setText(R.id.content, item.getContent())
                        .setOnClickListener(R.id.all, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View content = helper.getView(R.id.content);
                                content.setVisibility(content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                            }
                        });
                // Every bind collapses the answer, so a row scrolled away and back shows collapsed
                // again. A tap toggles the answer between shown and hidden.
                helper.getView(R.id.content).setVisibility(View.GONE);
            }
        };
    }

    public static BaseQuickAdapter<PotDesBean.ResultBean.DataBean, BaseViewHolder> getPotListAdapter(Activity activity) {
        return new BaseQuickAdapter<PotDesBean.ResultBean.DataBean, BaseViewHolder>(R.layout.item_record) {
            @Override
            protected void convert(BaseViewHolder helper, PotDesBean.ResultBean.DataBean item, int position) {
                // Money and status are shown as received; only the time passes through showTime.
                helper.setText(R.id.title, item.getTitle())
                        .setText(R.id.money, item.getMoney())
                        .setText(R.id.time, showTime(item.getAddtime()))
                        .setText(R.id.state, item.getStatus());
            }
        };
    }

    /**
     * 排行榜第 5 名起的名单。
     */
    public static BaseQuickAdapter<RankBesn.ResultBean.DataBean, BaseViewHolder> getRankListAdapter(Activity activity) {
        return new BaseQuickAdapter<RankBesn.ResultBean.DataBean, BaseViewHolder>(R.layout.item_rank) {
            @Override
            protected void convert(BaseViewHolder helper, RankBesn.ResultBean.DataBean item, int position) {
                setImgB((SimpleDraweeView) helper.getView(R.id.avatar), item.getAvatar());
                // The number shown is position plus 4; for example, position 1 shows 5.
                helper.setText(R.id.num, String.valueOf(position + 4))
                        .setText(R.id.name, item.getNickname())
                        .setText(R.id.state, item.getLevel_name())
                        .setText(R.id.money, "¥" + item.getMoney());
            }
        };
    }

    /**
     * 店铺列表（附近好店、我的入驻商家），点击进店铺信息。
     */
    public static BaseQuickAdapter<NearbyBean.ResultBean, BaseViewHolder> getStoreList() {
        return new BaseQuickAdapter<NearbyBean.ResultBean, BaseViewHolder>(R.layout.item_store) {
            @Override
            protected void convert(BaseViewHolder helper, final NearbyBean.ResultBean item, int position) {
                setImgB((SimpleDraweeView) helper.getView(R.id.face), item.getLogo());
                helper.setText(R.id.name, item.getName())
                        .setText(R.id.address, item.getAddress())
                        .setText(R.id.phone, item.getMobile());
                // The whole row is clickable, and the store id goes under the extra key
                // "ShopInfoActivity".
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.getContext().startActivity(new Intent(v.getContext(), ShopInfoActivity.class).putExtra("ShopInfoActivity", item.getId()));
                    }
                });
            }
        };
    }

    /**
     * 充值收益明细。
     */
    public static BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> getChongOrder() {
        return new BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(R.layout.item_record) {
            @Override
            protected void convert(BaseViewHolder helper, RecordBean.ResultBean item, int position) {
                helper.setText(R.id.title, item.getTitle())
                        .setText(R.id.money, "¥" + item.getMoney())
                        .setText(R.id.time, showTime(item.getAddtime()))
                        .setText(R.id.state, item.getStatus());
            }
        };
    }
}

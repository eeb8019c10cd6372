/*
 * Product details screen. initData reads the extras, shows the money strings passed in by the
 * caller at once, and asks CPresenter for the detail. show then stores the result in info and
 * fills the pager, prices, coupon row, shop block and detail-image list. Collecting, sharing and
 * buying all read info and do nothing until it is set. Sharing and buying must also pass ready,
 * which needs a login and a stored relation id. While that id is missing, onResume tries to fetch
 * it each time the screen returns, so a retried action can succeed.
 */
package com.zendeza.fanli.sxx.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fanli.ccy.alibaic.AliManage;
import com.squareup.picasso.Picasso;
import com.video.player.lib.controller.DetailsCoverController;
import com.video.player.lib.manager.VideoPlayerManager;
import com.video.player.lib.view.VideoDetailsPlayerTrackView;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.adapter.AdapterUtil;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.BaseBean;
import com.zendeza.fanli.sxx.bean.GoodDetailBean;
import com.zendeza.fanli.sxx.listener.TaoGoodsLitener;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.zendeza.fanli.sxx.utils.Token;
import com.zendeza.fanli.sxx.view.MyScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：图片（有视频时首页为视频）翻页、收藏、分享、领券购买；未做淘宝授权时先授权。
 * 额外参数见 GoodDetailsActivity.openMain。
 */
public class GoodVideoDetailsActivity extends BaseActivity {
    ImageView ivBack, ivState;
    TextView tvState, tvName, tvNum, tv1, tvPrice, tvOldPrice, tvQuan, tvDes;
    RecyclerView recycLike, recycPic;
    View line, viewState;
    MyScrollView scrollView;
    TextView tv_xl, tv_yf, tv_yhq, tv_datatime, tv_dz, tv_sharezhuan, tvCollect, tvShare, tvBuy, tvSharePrice;
    LinearLayout llAll;
    TextView tv_qjd, tv_qjd1, tv_dpdetails1, tv_dpdetails2, tv_dpdetails3, shi, tu;
    SimpleDraweeView img_dp;
    RelativeLayout rlState, rlQuan;
    ViewPager vp;

    /**
     * Platform code from the extras, defaulting to "1". It is sent with the detail request and the
     * collect request, and passed on to ShareActivity.
     */
    private String goods_type;
    /**
     * Holds the detail result and stays null until the first successful request. The null checks
     * in love, share and buy depend on this.
     */
    private GoodDetailBean.ResultBean info;

    @Override
    public void initView() {
        setContentView(R.layout.activity_good_video_details);
    }

    @Override
    public void initData() {
        cPresenter = new CPresenter(this);
        // Both a null and an empty extra fall back to "1" through or.
        goods_type = or(getIntent().getStringExtra("goods_type"), "1");
        tvState.setText("商品详情");
        // Shows the money strings the caller passed, so they appear before the detail arrives.
        // show calls showMoney again with the server's values.
        showMoney(getIntent().getStringExtra("fanli_money"), getIntent().getStringExtra("upgrade_money"));
        recycLike.setVisibility(View.GONE);
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                love();
            }
        });
        // A missing num_iid is sent as an empty string. Only code 200 with a non-null result
        // reaches show. Any other reply toasts its message, and errors are ignored, so the screen
        // stays unfilled.
        cPresenter.getTaoGoodsDet(or(getIntent().getStringExtra("num_iid"), ""), goods_type, new BaseView<GoodDetailBean>() {
            @Override
            public void result(GoodDetailBean bean) {
                if (bean.getCode() == 200 && bean.getResult() != null) {
                    show(bean.getResult());
                } else {
                    toastMsg(bean.getMsg());
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Each label is set only when its value is non-empty, so a later call with an empty value
     * keeps the earlier text. For example, an intent fanli of "2.1" stays on screen when the
     * server returns none.
     */
    private void showMoney(String fanli, String upgrade) {
        if (!TextUtils.isEmpty(fanli)) {
            tv_dz.setText("预估返 ¥" + fanli);
            tvSharePrice.setText("分享赚 ¥" + fanli);
        }
        if (!TextUtils.isEmpty(upgrade)) {
            tv_sharezhuan.setText("升级可赚 ¥" + upgrade);
        }
    }

    void show(GoodDetailBean.ResultBean r) {
        // Must be assigned first, because initPager reads the title and num_iid from info and
        // showLove reads its love flag.
        info = r;
        List<String> pics = r.getPict_url() == null ? new ArrayList<String>() : r.getPict_url();
        // The first picture also serves as the video cover. It is empty when there are no
        // pictures.
        String pic = pics.isEmpty() ? "" : pics.get(0);
        initPager(pics, r.getVideo_url(), pic);
        tvDes.setText(r.getTitle());
        tvPrice.setText("券后价 ¥" + r.getCoupon_price());
        tvOldPrice.setText("¥" + r.getPrice());
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_xl.setText("月销 " + or(r.getMonth_sales(), "0"));
        showMoney(r.getFanli_money(), r.getUpgrade_money());
        // When both a level name and an amount are present, this replaces the text set by
        // showMoney. For example, name "X" with "3.5" gives "升级X可赚 ¥3.5".
        if (!TextUtils.isEmpty(r.getUpgradeName()) && !TextUtils.isEmpty(r.getUpgrade_money())) {
            tv_sharezhuan.setText("升级" + r.getUpgradeName() + "可赚 ¥" + r.getUpgrade_money());
        }
        // Only have_coupon 0 hides the coupon row. Any other value shows the coupon amount, the
        // expiry and both coupon labels.
        if (r.getHave_coupon() == 0) {
            rlQuan.setVisibility(View.GONE);
            tvBuy.setText("立即购买");
        } else {
            tvQuan.setText(r.getCoupon_money() + "元优惠券");
            tv_datatime.setText(or(r.getCoupon_time(), ""));
            tv_yhq.setText("立即领券");
            tvBuy.setText("领券购买");
        }
        // user_type "1" picks icon_tm2. Any other value, including null, picks tb21.
        ivState.setImageResource("1".equals(r.getUser_type()) ? R.mipmap.icon_tm2 : R.mipmap.tb21);
        if (r.getShop() != null) {
            tvName.setText(r.getShop().getShop_title());
            shi.setText(r.getShop().getShop_title());
            tv_dpdetails1.setText(r.getShop().getSeller_nick());
            AdapterUtil.setImgB(img_dp, r.getShop().getPict_url());
        }
        showLove();
        tv1.setText("商品详情");
        // Falls back to the pager pictures when the server sends null or an empty list of detail
        // images.
        List<String> details = r.getDetails_images() == null || r.getDetails_images().isEmpty() ? pics : r.getDetails_images();
        recycPic.setLayoutManager(new LinearLayoutManager(this));
        // Turns off nested scrolling for the list inside the surrounding MyScrollView.
        recycPic.setNestedScrollingEnabled(false);
        recycPic.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_good_pic, details) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int position) {
                AdapterUtil.setControllerListener(helper.getView(R.id.ivPic), item, MyApp.width);
            }
        });
    }

    /**
     * Builds every page view up front: an optional video page first, then one image per picture.
     * The adapter hands these same views to the ViewPager, so pages.size() is the page count. For
     * example, a video plus three pictures gives four pages.
     */
    private void initPager(List<String> pics, String video_url, String cover) {
        final List<View> pages = new ArrayList<>();
        // A video page is added only when video_url is non-empty. Clicking that page starts
        // playback.
        if (!TextUtils.isEmpty(video_url)) {
            final VideoDetailsPlayerTrackView video = new VideoDetailsPlayerTrackView(this);
            DetailsCoverController controller = new DetailsCoverController(this);
            video.setVideoCoverController(controller, false);
            if (!TextUtils.isEmpty(cover)) {
                Picasso.get().load(cover).into(controller.mVideoCover);
            }
            video.setDataSource(video_url, info.getTitle(), info.getNum_iid());
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    video.startPlayVideo();
                }
            });
            pages.add(video);
        }
        for (String url : pics) {
            SimpleDraweeView img = new SimpleDraweeView(this);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AdapterUtil.setImgB(img, url);
            pages.add(img);
        }
        // instantiateItem returns the page view itself, which is why isViewFromObject can compare
        // by identity. destroyItem only detaches the view, and the view stays in pages for when
        // the page is shown again.
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The counter is 1-based. With four pages it starts at "1/4", and selecting position 2
        // shows "3/4". With no pages it is blank.
        tu.setText(pages.isEmpty() ? "" : "1/" + pages.size());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tu.setText((position + 1) + "/" + pages.size());
            }
        });
    }

    private void showLove() {
        tvCollect.setText("1".equals(info.getLove()) ? "已收藏" : "收藏");
    }

    /**
     * Sends the collect request for the loaded item and needs both info and a login. The reply
     * sets love to "1" on code 200 and to "0" otherwise, then refreshes the label and toasts the
     * server message.
     */
    private void love() {
        if (info == null) {
            return;
        }
        if (!SPUtils.isLogin()) {
            toastMsg("请先登录");
            return;
        }
        List<String> pics = info.getPict_url();
        // A null or empty picture list gives an empty picture string.
        String pic = pics == null || pics.isEmpty() ? "" : pics.get(0);
        cPresenter.getLove(or(info.getNum_iid(), ""), or(info.getTitle(), ""), pic, goods_type, or(info.getCoupon_price(), ""),
                new BaseView<BaseBean>() {
                    @Override
                    public void result(BaseBean bean) {
                        info.setLove(bean.getCode() == 200 ? "1" : "0");
                        showLove();
                        toastMsg(bean.getMsg());
                    }

                    @Override
                    public void error() {
                    }
                });
    }

    /** 已登录且已淘宝授权；否则提示并走授权 */
    private boolean ready(String what) {
        // Returns false whenever the action must stop. A missing relation id starts authorisation
        // through sRelation if the AlibcLogin session is already logged in, and through tbLogin
        // otherwise. The action is then dropped, and the user retries after onResume has stored
        // the id.
        if (!SPUtils.isLogin()) {
            toastMsg("请先登录");
            return false;
        }
        if (TextUtils.isEmpty(Token.INSTANCE.getRelation_id())) {
            toastMsg("完成淘宝授权方可" + what);
            if (AlibcLogin.getInstance().isLogin()) {
                sRelation("");
            } else {
                tbLogin("");
            }
            return false;
        }
        return true;
    }

    private void share() {
        if (info == null || !ready("分享商品")) {
            return;
        }
        // Hands the whole detail and goods_type to ShareActivity.
        startActivity(new Intent(this, ShareActivity.class).putExtra("info", info).putExtra("goods_type", goods_type));
    }

    private void buy() {
        if (info == null || !ready("购买")) {
            return;
        }
        // Prefers coupon_click_url and falls back to coupon_link when that is null or empty. The
        // link is captured before the request so the callback can use it.
        final String url = or(info.getCoupon_click_url(), info.getCoupon_link());
        // The coupon amount defaults to "0". The link opens only when postReduce returns code 200.
        // Any other code toasts the server message, and errors are ignored.
        cPresenter.postReduce(or(info.getCoupon_money(), "0"), new BaseView<BaseBean>() {
            @Override
            public void result(BaseBean bean) {
                if (bean.getCode() == 200) {
                    // If no app can open the link, AliManage reports it through the listener's
                    // onFailure.
                    AliManage.getInstance(GoodVideoDetailsActivity.this).showUrl(url, new TaoGoodsLitener());
                } else {
                    toastMsg(bean.getMsg());
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Share can be reached from two views, and buy from either the buy button or the coupon row.
     * Any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvShare:
            case R.id.tvSharePrice:
                share();
                break;
            case R.id.tvBuy:
            case R.id.rlQuan:
                buy();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 授权页返回后取回 relation_id
        if (SPUtils.isLogin() && TextUtils.isEmpty(Token.INSTANCE.getRelation_id())) {
            // Runs on every resume while the user is logged in without a relation id. Only a code
            // 200 reply stores the id, after which ready lets share and buy through.
            cPresenter.getRelation(new BaseView<BaseBean>() {
                @Override
                public void result(BaseBean bean) {
                    if (bean.getCode() == 200) {
                        Token.INSTANCE.setRelation_id(bean.getResult().getRelation_id());
                    }
                }

                @Override
                public void error() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The player manager is torn down before the superclass teardown.
        VideoPlayerManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    /**
     * Treats null and empty alike: or(null, "1") and or("", "1") both give "1".
     */
    private static String or(String value, String other) {
        return TextUtils.isEmpty(value) ? other : value;
    }
}

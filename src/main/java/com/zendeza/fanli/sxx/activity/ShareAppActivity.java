/*
 * Lets the user share the app. A one-page banner shows the logo, and a request carrying the stored
 * token fills in the invite code and the download link. Buttons copy either value or open the
 * share popup. shareUrl starts empty and only a successful response sets it, so until then tvCopy2
 * copies an empty string and tvDownApp shows a retry toast instead of the popup. The popup's
 * choices go to weixin, pengyou, qq and zone, which all use shareUrl; QQ and Qzone also add the
 * logo and the fixed title and summary.
 */
package com.zendeza.fanli.sxx.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.adapter.ImageHolderStr;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.BaseBean;
import com.zendeza.fanli.sxx.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sxx.https.HttpRxListener;
import com.zendeza.fanli.sxx.https.RtRxOkHttp;
import com.zendeza.fanli.sxx.utils.Constant;
import com.zendeza.fanli.sxx.utils.QQShare;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.zendeza.fanli.sxx.utils.StringUtils;
import com.zendeza.fanli.sxx.utils.WXShare;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

/**
 * 分享 App：邀请码、复制邀请码与链接、分享下载链接
 */
public class ShareAppActivity extends BaseActivity implements ShareUrlPopupwindow.OnShareClickListener {
    View view;
    ImageView ivBack;
    TextView tvTitle;
    LinearLayout llTitle;
    ConvenientBanner<String> banner;
    TextView tvCode;
    TextView tvCopy;
    TextView tvCopy2;
    TextView tvDownApp;

    /**
     * Stays empty when the request fails or its code2 isn't 200. The tvDownApp branch relies on
     * this to hold back the popup.
     */
    private String shareUrl = "";
    private String shareTitle = "全网优惠券大全";
    private String shareSummary = "搜券神器，汇集全网内部优惠券，网购省钱，最高可省90%";
    private ShareUrlPopupwindow popupwindow;

    @Override
    public void initView() {
        setContentView(R.layout.activity_share_app);
    }

    @Override
    public void initData() {
        tvTitle.setText("分享App");
        // The banner gets a single page, the logo URL, drawn through ImageHolderStr.
        ArrayList<String> pics = new ArrayList<>();
        pics.add(Constant.HTTP_LOGO);
        banner.setPages(new CBViewHolderCreator<ImageHolderStr>() {
            @Override
            public ImageHolderStr createHolder() {
                return new ImageHolderStr();
            }
        }, pics);
        // Built once here and reused for every tap on tvDownApp.
        popupwindow = new ShareUrlPopupwindow(this, this, false);
        HashMap<String, String> map = new HashMap<>();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getSetShareAppNet(map);
        map.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object info, boolean isSuccess, int sort) {
                // Both the transport flag and getCode2 must pass. Otherwise shareUrl and tvCode
                // keep whatever they already held.
                if (isSuccess && ((BaseBean) info).getCode2() == 200) {
                    shareUrl = ((BaseBean) info).getResult().getUrl();
                    tvCode.setText(((BaseBean) info).getResult().getInvitation());
                }
            }
        }, 1);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCopy:
                // Copies whatever tvCode shows right now, which is the layout's own text until the
                // invite code arrives.
                StringUtils.setCopy(tvCode.getText().toString(), this);
                break;
            case R.id.tvCopy2:
                StringUtils.setCopy(shareUrl, this);
                break;
            case R.id.tvDownApp:
                if (shareUrl.isEmpty()) {
                    toastMsg("网络不稳定,请稍后重试");
                } else {
                    popupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }

    @Override
    public void weixin() {
        WXShare.getInstance(this).shareWX(1, shareUrl);
    }

    @Override
    public void pengyou() {
        WXShare.getInstance(this).shareWX(0, shareUrl);
    }

    @Override
    public void qq() {
        QQShare.getInstance(this).onClickShare(shareUrl, Constant.HTTP_LOGO, shareTitle, shareSummary);
    }

    @Override
    public void zone() {
        // Qzone takes a list of image URLs, so the single logo is wrapped in a one-element list.
        ArrayList<String> list = new ArrayList<>();
        list.add(Constant.HTTP_LOGO);
        QQShare.getInstance(this).shareToQzone(shareUrl, list, shareTitle, shareSummary);
    }

    @Override
    public void wb() {
    }
}

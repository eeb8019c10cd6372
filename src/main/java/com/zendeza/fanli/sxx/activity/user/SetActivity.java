/*
 * Runs a settings screen. On start it shows the saved on/off switch state, the invitation code,
 * the cache size and the app version, and it starts a background update check. onViewClicked
 * routes each click to one of several actions: navigation, copying to the clipboard, a confirm
 * dialog, a share request, a version check or account deletion. The share request comes back
 * through httpResponse with type 1, which stores shareUrl and opens the popup; the popup's
 * callbacks (weixin, qq, zone, pengyou) then read that url. Logout runs through setExit, which is
 * reached from the exit confirmation and from a successful account deletion.
 */
package com.zendeza.fanli.sxx.activity.user;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.zendeza.fanli.sxx.MainActivity;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.activity.WebActivity;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseParameter;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.BaseBean;
import com.zendeza.fanli.sxx.bean.VerBean;
import com.zendeza.fanli.sxx.dialog.RegDialog;
import com.zendeza.fanli.sxx.dialog.SelfDialog;
import com.zendeza.fanli.sxx.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sxx.https.HttpAPI;
import com.zendeza.fanli.sxx.https.HttpRxListener;
import com.zendeza.fanli.sxx.https.RtRxOkHttp;
import com.zendeza.fanli.sxx.utils.CacheManager;
import com.zendeza.fanli.sxx.utils.Constant;
import com.zendeza.fanli.sxx.utils.Logger;
import com.zendeza.fanli.sxx.utils.QQShare;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.zendeza.fanli.sxx.utils.StringUtils;
import com.zendeza.fanli.sxx.utils.ToastUtils;
import com.zendeza.fanli.sxx.utils.Token;
import com.zendeza.fanli.sxx.utils.WXShare;
import com.fanli.ccy.alibaic.AliManage;
import com.kepler.jd.login.KeplerApiManager;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;

import rx.Observable;

public class SetActivity extends BaseActivity implements ShareUrlPopupwindow.OnShareClickListener, HttpRxListener {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShare)
    TextView tvShare;

    @BindView(R.id.llCaChe)
    LinearLayout llCaChe;
    @BindView(R.id.ivOnOff)
    ImageView ivOnOff;
    @BindView(R.id.tvAbout)
    TextView tvAbout;

    @BindView(R.id.llAlipay)
    TextView llAlipay;
    @BindView(R.id.tvExit)
    TextView tvExit;
    @BindView(R.id.tvNum)
    TextView tvNum;

    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Built in initView with this activity as its click listener, so the share callbacks below are
     * invoked on this object.
     */
    private ShareUrlPopupwindow mPopupwindow;

    private SelfDialog selfDialog;
    private String shareUrl;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    RegDialog writeOffDialog;

    String shareTitle = "全网优惠券大全";
    String shareSummary = "搜券神器，汇集全网内部优惠券，网购省钱，最高可省90%";
    private String isOff = "";
    /**
     * Holds the single logo url that zone() passes as the image list.
     */
    ArrayList<String> list;
    /**
     * Filled from the installed version code in initData and appended to the update url and the
     * version request.
     */
    public int vis = 1;
    String url = "";
    int option = 0;

    private boolean isUp = false;
    /**
     * This flag decides what the shared confirm dialog's Yes button does: true logs out and false
     * clears the cache. The listener reads it at click time, so it must be set before
     * showConfirmDialog is called.
     */
    private boolean isExit = false;

    /**
     * Runs before initData, because the popup must exist before httpResponse can show it.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_set);
        mPopupwindow = new ShareUrlPopupwindow(this, this, false);
    }

    @Override
    public void initData() {
        // With nothing saved the stored value defaults to "0", which setOff shows as icon_set9.
        isOff = SPUtils.getString(Constant.SET_OFF, "0");
        setOff();
        // The presenter must be assigned here, before any click reaches version() or writeOff(),
        // since both call it without a null check.
        cPresenter = new CPresenter(this);
        vis = StringUtils.getVersionCode(this);
        tvTitle.setText("设置");

        tvNum.setText(Token.INSTANCE.getInvitation());

        ivBack.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        list.add(Constant.HTTP_LOGO);

        tvCache.setText(CacheManager.getTotalCacheSize(MyApp.context));
        tvVersion.setText("当前版本:v" + StringUtils.getVersion(MyApp.context));

        // The query url ends with the version code. For example, code 12 yields getUPDATESTATUS()
        // followed by "12".
        XUpdate.newBuild(this)
                .updateUrl(HttpAPI.INSTANCE.getUPDATESTATUS() + vis)
                .supportBackgroundUpdate(true)
                .update();
    }

    private void setOff() {
        // Only the exact string "0" picks icon_set9; any other stored value shows icon_set9_off.
        ivOnOff.setImageResource(isOff.equals("0") ? R.mipmap.icon_set9 : R.mipmap.icon_set9_off);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }


    /**
     * Every id listed here must also be wired in SetActivity_ViewBinding, or its clicks never reach
     * this method.
     */
    @OnClick({R.id.ivBack, R.id.tvShare, R.id.llCaChe, R.id.version, R.id.yonghu, R.id.yinsi, R.id.writeOff, R.id.tvVersion, R.id.ivOnOff, R.id.tvAbout, R.id.llAlipay, R.id.tvExit, R.id.llCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivOnOff:
                // Flips the stored flag and then reads it back, so that isOff always equals what
                // was saved. Starting from "0", it saves "1", isOff becomes "1" and the icon
                // switches to icon_set9_off.
                if (isOff.equals("0")) {
                    SPUtils.saveString(Constant.SET_OFF, "1");
                } else {
                    SPUtils.saveString(Constant.SET_OFF, "0");
                }
                isOff = SPUtils.getString(Constant.SET_OFF, "0");
                setOff();
                break;
            case R.id.llAlipay:
                openActivity(BindPayActivity.class);
                break;
            case R.id.llCaChe:
                // The flag must be set before the dialog opens, because the shared Yes listener
                // checks it when the button is clicked.
                isExit = false;
                showConfirmDialog("您确定要清除缓存吗");
                break;
            case R.id.llCopy:
                StringUtils.setCopy(Token.INSTANCE.getInvitation(), this);
                break;
            case R.id.tvAbout:
                WebActivity.openMain(this, "关于我们", Constant.ABOUT_URL);
                break;
            case R.id.tvExit:
                isExit = true;
                showConfirmDialog("请确定要退出吗");
                break;
            case R.id.tvShare:
                getShareNet();
                break;
            // Both the version label and the version row fall through to the same check.
            case R.id.tvVersion:
            case R.id.version:
                version();
                break;
            case R.id.writeOff:
                writeOff();
                break;
            case R.id.yonghu:
                WebActivity.openMain(this, "省心选用户协议", HttpAPI.INSTANCE.getTONGHU());

                break;
            case R.id.yinsi:
                WebActivity.openMain(this, "省心选隐私政策", HttpAPI.INSTANCE.getYINSI());
                break;

        }
    }

    /**
     * Clears the stored relation id, cancels the Kepler auth and starts the AliManage logout. Both
     * logout callbacks are empty, so the result of the logout is ignored. It then calls AppExit,
     * reopens MainActivity and closes this screen.
     */
    private void setExit() {
        Token.INSTANCE.setRelation_id("");
        KeplerApiManager.getWebViewService().cancelAuth(this);
        AliManage.logOut(this, new AlibcLoginCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int code, String msg, String str) {

            }
        });
        MyApp.getInstance().AppExit(getApplicationContext(), true);
        openActivity(MainActivity.class);
        finish();

    }

    /**
     * Shows the loading indicator and sends the share request with this activity as the listener.
     * The tag 1 is what selects case 1 in httpResponse.
     */
    private void getShareNet() {
        showLoading();
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getSetShareAppNet(hashMap);
        hashMap.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);

    }


    @Override
    public void weixin() {
        //微信好友
        WXShare.getInstance(this).shareWX(1, shareUrl);

    }

    @Override
    public void qq() {
        //qq好友
        QQShare.getInstance(this).onClickShare(shareUrl, Constant.HTTP_LOGO, shareTitle, shareSummary);

    }

    @Override
    public void zone() {
        //qq空间
        QQShare.getInstance(this).shareToQzone(shareUrl, list, shareTitle, shareSummary);

    }

    @Override
    public void pengyou() {
        //微信朋友圈
        WXShare.getInstance(this).shareWX(0, shareUrl);

    }

    @Override
    public void wb() {

    }


    /**
     * Calls dismissLoading only when isSuccess is true, and only type 1 is handled. A body code
     * (getCode2) of 200 stores the returned url and shows the share popup at the bottom centre of
     * llAll. Any other code shows a retry toast.
     */
    @Override
    public void httpResponse(Object loginBean, boolean isSuccess, int type) {
        if (isSuccess) {
            dismissLoading();
            switch (type) {
                case 1:
                    BaseBean baseBean = (BaseBean) loginBean;
                    if (baseBean.getCode2() == 200) {
                        shareUrl = baseBean.getResult().getUrl();

                        mPopupwindow.showAtLocation(llAll,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        toastMsg("网络不稳定,请稍后重试");
                    }

                    break;
            }
        }
    }

    /**
     * Asks the presenter about the current version code. A reply code of 200 means the app is
     * already up to date; any other code starts the same XUpdate check that initData runs.
     * Exceptions thrown while handling the reply are logged and swallowed.
     */
    void version() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        hashMap.put("versions", vis);
        RtRxOkHttp.getApiService().getVersionNet(hashMap);
        cPresenter.getVer(vis + "", new BaseView<VerBean>() {

            @Override
            public void result(VerBean verBean) {
                try {
                    if (verBean.getCode() == 200) {
                        ToastUtils.toast(SetActivity.this, "已经是最新版本");
                    } else {
                        XUpdate.newBuild(SetActivity.this)
                                .updateUrl(HttpAPI.INSTANCE.getUPDATESTATUS() + vis)
                                .supportBackgroundUpdate(true)
                                .update();
                    }
                } catch (Exception e) {
                    Logger.e("ddddd", "fffffff Exception  " + e);


                }
            }

            @Override
            public void error() {

            }
        });
    }

    void writeOff() {
        // The dialog and its callbacks are built only once and reused on later clicks.
        if (writeOffDialog == null) {

            writeOffDialog = new RegDialog(this, new RegDialog.OnClick() {
                @Override
                public void go() {
                    cPresenter.getWriteOff(new BaseView<VerBean>() {
                        @Override
                        public void result(VerBean verBean) {
                            // The server message is shown whatever the code is; only code 200 goes
                            // on to log out.
                            ToastUtils.toast(verBean.getMsg());
                            if (verBean.getCode() == 200) {
                                setExit();
                            }
                        }

                        @Override
                        public void error() {

                        }
                    });
                }

                @Override
                public void dismiss() {

                }
            });

        }
        // The button labels and the message are set after show() on every open.
        writeOffDialog.show();
        writeOffDialog.setClose("再想想");
        writeOffDialog.setGo("确认注销");
        writeOffDialog.setMessage("账户注销后，数据将永久删除不可恢复，此账户也将无法再次注册，你确定要注销吗？");

    }

    private void showConfirmDialog(String title) {
        // One dialog instance is reused for both the cache prompt and the exit prompt. Its
        // listeners are replaced on every call.
        if (selfDialog == null) {
            selfDialog = new SelfDialog(this);
        }
        selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                try {
                    // On exit it returns without dismissing, because setExit finishes the
                    // activity.
                    if (isExit) {
                        setExit();
                        return;
                    }
                    CacheManager.clearAllCache(MyApp.context);
                    selfDialog.dismiss();
                    // After the cache is cleared the label is reset directly rather than measured
                    // again.
                    tvCache.setText("0K");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        selfDialog.setTitle(title);
        selfDialog.show();
    }

}

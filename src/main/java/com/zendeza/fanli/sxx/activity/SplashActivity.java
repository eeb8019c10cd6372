/*
 * Splash screen that may show a launch ad and then leaves for ShowActivity or MainActivity.
 * onCreate drops duplicate launches and stores the screen size in MyApp. It then either shows an
 * AgreeDialog first, when Token's agent flag is set, or calls gg directly. gg fetches the server's
 * show switch and an ad image. With an ad, a five-second CountDown drives a skip label and the
 * exit; without one, openActivity leaves almost at once. isFirst chooses the destination, and the
 * shared countDown field is what every exit path cancels.
 */
package com.zendeza.fanli.sxx.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zendeza.fanli.sxx.MainActivity;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.activity.user.LoginNewActivity;
import com.zendeza.fanli.sxx.adapter.Adapter3;
import com.zendeza.fanli.sxx.adapter.AdapterUtil;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseParameter;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.BaseBean;
import com.zendeza.fanli.sxx.bean.HomeTJBean;
import com.zendeza.fanli.sxx.bean.VerBean;
import com.zendeza.fanli.sxx.dialog.AgreeDialog;
import com.zendeza.fanli.sxx.dialog.SelfFeeDialog;
import com.zendeza.fanli.sxx.https.HttpRxListener;
import com.zendeza.fanli.sxx.https.RtRxOkHttp;
import com.zendeza.fanli.sxx.utils.Constant;
import com.zendeza.fanli.sxx.utils.CountDown;
import com.zendeza.fanli.sxx.utils.Logger;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.zendeza.fanli.sxx.utils.Token;
import com.facebook.drawee.view.SimpleDraweeView;

import rx.Observable;

public class SplashActivity extends BaseActivity {

    SimpleDraweeView sdvHead;
    TextView tvTime;
    CountDown countDown;
    private boolean isFirst=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A launch that only brings an existing task to the front closes this screen at once, so
        // the running app is shown as it was.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Only the task's root activity goes on, so a second splash stacked on top of a running
        // task closes immediately.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_splash);
        // Registered with MyApp so that finishAllActivity, called when the agreement dialog is
        // dismissed, can close this screen too.
        MyApp.getInstance().addActivity(this);
        sdvHead = findViewById(R.id.sdvHead);
        //获取屏幕尺寸
        MyApp.width = getWindowManager().getDefaultDisplay().getWidth();
        MyApp.height = getWindowManager().getDefaultDisplay().getHeight();
        tvTime = findViewById(R.id.tvTime);
        tvTime.setVisibility(View.GONE);
        // When the agent flag is set, nothing loads until the user accepts. Accepting clears the
        // flag, so later launches go straight to gg, while dismissing closes every registered
        // activity.
        if (Token.INSTANCE.getAgent()) {
            AgreeDialog agreeDialog = new AgreeDialog(this,new AgreeDialog.OnClick() {
                @Override
                public void go() {
                    gg();
                    Token.INSTANCE.setAgent(false);
                }
                @Override
                public void dismiss() {
                    MyApp.getInstance().finishAllActivity();
                }
            });
            agreeDialog.show();
        }else {
            gg();
        }

        // tvTime stays hidden until the ad loads. countDown is assigned in that success branch,
        // so it is set whenever the label can be tapped.
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDown.cancel();
                // Skipping picks the destination the same way the countdown's onFinish does.
                if (!isFirst) {
                    startActivity(new Intent(SplashActivity.this,ShowActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    finish();
                }
            }
        });
    }

    void gg() {
        // The server's show switch, read by MainActivity and the home tab: 200 shows.
        new CPresenter(this).getIfShow(new BaseView<VerBean>() {
            @Override
            public void result(VerBean bean) {
                Token.INSTANCE.setIfShow(bean.getCode() == 200);
            }

            @Override
            public void error() {
            }
        });
        // Requests the ad image with the argument "220". A code other than 200, or a failed
        // request, falls back to openActivity.
        new CPresenter(this).getAdImage("220",new BaseView<HomeTJBean>() {
            @Override
            public void result(HomeTJBean bean) {
                if (bean.getCode()==200) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("5s 跳过");
                    // Only the first result entry is used: its pic_image path is appended to
                    // Constant.HTTP and loaded with the screen width stored in onCreate.
                    AdapterUtil.setControllerListener(sdvHead, Constant.HTTP+bean.getResult().get(0).getPic_image(), MyApp.width);
                    sdvHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the ad stops the countdown and sets MyApp.share to 22 before
                            // handing the entry to Adapter3. onResume reads that marker when the
                            // user comes back.
                            countDown.cancel();
                            MyApp.share = 22;
                            Adapter3.INSTANCE.onDataOnClick(SplashActivity.this,bean.getResult().get(0));
                        }
                    });
                    // Counts from 5 in steps of 1. Each tick rewrites the label, for example a
                    // tick reporting 3 shows "3s 跳过", and onFinish leaves the screen.
                    countDown = new CountDown(5,1, new CountDown.CountDownCallback() {
                        @Override
                        public void ongoingCallback(long time) {
                            tvTime.setText(time+"s 跳过");
                        }

                        @Override
                        public void onFinish() {
                            if (!isFirst) {
                                startActivity(new Intent(SplashActivity.this,ShowActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(SplashActivity.this,MainActivity.class));
                                finish();
                            }
                        }
                    });
                    countDown.start();
                } else {
                    openActivity();
                }
            }

            @Override
            public void error() {
                openActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        isShow = false;
        super.onResume();
        // Coming back after tapping the ad: the marker is reset to 0 first so it acts only once,
        // then MainActivity opens and the splash closes.
        if (MyApp.share == 22) {
            MyApp.share = 0;
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A screen left before the countdown ends opens nothing
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

    /**
     * Left empty, because this screen does all of its setup in onCreate.
     */
    @Override
    public void initView() {

    }

    @Override
    public void addActivity() {

    }

    @Override
    public void initData() {

    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // From KITKAT on, the navigation and status bars are hidden in sticky immersive mode,
            // so an edge swipe brings them back only for a moment.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Navigates from the tick callback, not onFinish, so the jump happens on the first tick; the
     * countdown stops there, so no later tick opens the screen again.
     */
    private void openActivity() {
        Logger.e("ddfvvvvv","isFirst 3 == "+isFirst);
        // Counts from 3 in steps of 1. The timer is stored in the shared countDown field, so
        // onDestroy cancels it if the screen closes first.
        countDown = new CountDown(3,1, new CountDown.CountDownCallback() {
            @Override
            public void ongoingCallback(long time) {
                countDown.cancel();
                if (!isFirst) {
                    startActivity(new Intent(SplashActivity.this,ShowActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onFinish() {
            }
        });
        countDown.start();
    }

    /**
     * Holds the invite-code dialog so its yes callback can read the entered text.
     */
    private SelfFeeDialog mDialog;

    private void show(){
        // Yes submits the dialog's text through getYQMNet. The logo action opens LoginNewActivity
        // with the extra tag "yqm" and leaves this screen open.
        mDialog = new SelfFeeDialog(this);
        mDialog.setYesOnclickListener(new SelfFeeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                getYQMNet(mDialog.getTxt());
            }

            @Override
            public void onLogoClick() {
                Intent intent = new Intent(SplashActivity.this,LoginNewActivity.class);
                intent.putExtra("tag","yqm");
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the device serial, the platform value "2" and the invite code. On code2 200 it clears
     * the first-run flag, saves the code under Constant.YQM and opens ShowActivity; otherwise it
     * shows a toast.
     */
    private void getYQMNet(String inviteCode) {
        String system = "2";
        String device_number = android.os.Build.SERIAL;
        BaseParameter param = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getYQMNet(param);
        param.put("device_number", device_number);
        param.put("platform", system);
        param.put("invite_code", inviteCode);
        RtRxOkHttp.getInstance().createRtRx(this, observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object result, boolean isSuccess, int tag) {
                // isSuccess false means the request itself failed. A server rejection arrives as a
                // success with code2 other than 200 and shows the server's msg2.
                if (isSuccess) {
                    BaseBean bean = (BaseBean) result;
                    if (bean.getCode2() == 200) {
                        // The first-run flag is cleared only after the server accepts the code, so
                        // a rejected code leaves it unchanged.
                        SPUtils.saveBoolean(Constant.ISFIRST,false);
                        SPUtils.saveString(Constant.YQM,inviteCode);
                        startActivity(new Intent(SplashActivity.this,ShowActivity.class));
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), bean.getMsg2(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, 1);
    }
}

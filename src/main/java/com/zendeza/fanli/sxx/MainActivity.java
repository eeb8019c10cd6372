/*
 * Hosts the app's five-tab main screen: a radio group of tab buttons switches between lazily
 * created fragments stacked in one frame layout, hiding all but the selected one. initData picks
 * the starting tab from the intent's "tag" extra, starts an update check, shows an ad dialog from
 * the presenter's result and asks for location and storage permissions. Once location is granted,
 * an AMap client takes a fix and stores coordinates and region names through SPUtils. onResume and
 * the tab clicks call selectPage, which recolours the buttons and calls selectedFragment to swap
 * fragments, and back presses go through a two-press exit.
 */
package com.zendeza.fanli.sxx;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zendeza.fanli.sxx.activity.store.Login2Activity;
import com.zendeza.fanli.sxx.adapter.Adapter3;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.HomeTJBean;
import com.zendeza.fanli.sxx.dialog.ADDialog;
import com.zendeza.fanli.sxx.dialog.WifiDialog;
import com.zendeza.fanli.sxx.fragment.Circle2Fragment;
import com.zendeza.fanli.sxx.fragment.HomePageFragment;
import com.zendeza.fanli.sxx.fragment.MyFragment;
import com.zendeza.fanli.sxx.fragment.ShopGoodsFragment;
import com.zendeza.fanli.sxx.fragment.store.NearbyFragment;
import com.zendeza.fanli.sxx.https.HttpAPI;
import com.zendeza.fanli.sxx.utils.Logger;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.zendeza.fanli.sxx.utils.StringUtils;
import com.zendeza.fanli.sxx.utils.Token;
import com.xuexiang.xupdate.XUpdate;

public class MainActivity extends BaseActivity {

    /**
     * Each tab fragment stays null until its tab is first shown; after that selectedFragment only
     * hides and shows the same instance.
     */
    private HomePageFragment homePageFragment;
    private NearbyFragment nearbyFragment;
    private Circle2Fragment circleFragment;
    private MyFragment myFragment;
    private ShopGoodsFragment shopFragment;
    @BindView(R.id.flAll)
    FrameLayout flAll;
    @BindView(R.id.btnHome)
    RadioButton btnHome;
    @BindView(R.id.btnmember)
    RadioButton btnmember;
    @BindView(R.id.btnfriend)
    RadioButton btnfriend;
    @BindView(R.id.btnmy)
    RadioButton btnmy;
    @BindView(R.id.btnStore)
    RadioButton btnStore;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Indexed by tab position 0-4, in parallel with selectedIconIds; selectPage reads one entry
     * per radio group child, so the group must not hold more than five children.
     */
    private int[] unselectedIconIds = new int[]{
            R.mipmap.db_home,
            R.mipmap.main_store,
            R.mipmap.db_member,
            R.mipmap.db_friend,
            R.mipmap.db_my
    };
    private int[] selectedIconIds = new int[]{
            R.mipmap.db_home_xz,
            R.mipmap.main_store2,
            R.mipmap.db_member_xz,
            R.mipmap.db_friend_xz,
            R.mipmap.db_my_xz
    };
    /**
     * option records the position last passed to selectedFragment, and selectNum the tab last
     * chosen by a click.
     */
    private int option = 0;
    private int selectNum = 0;

    /**
     * Kept as a field so the dialog's own click listener can reach it and cancel it.
     */
    ADDialog dialog;
    @BindView(R.id.info)
    TextView info;

    @Override
    public void initView() {
        // Sets the layout and stores the screen width and height in MyApp's static fields for
        // other code to read.
        setContentView(R.layout.activity_main);
        WindowManager display = getWindowManager();
        MyApp.width = display.getDefaultDisplay().getWidth();
        MyApp.height = display.getDefaultDisplay().getHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shop status is checked on every resume while logged in.
        if (SPUtils.isLogin()) {
            new CPresenter(MyApp.context).getIsShop();
        }
        // MyApp.share equal to 333 works as a one-shot signal: it is reset to 0 before jumping to
        // the first tab, so later resumes leave the current tab alone.
        if (MyApp.share == 333) {
            MyApp.share = 0;
            selectPage(0);
        }
    }

    /**
     * Shows the Wi-Fi dialog; its callback is empty, so closing it triggers nothing here.
     */
    void noNet() {
        WifiDialog dialog = new WifiDialog(this, new WifiDialog.WifiLintener() {
            @Override
            public void wifi() {

            }
        });
        dialog.show();
    }

    /**
     * Intent extra read in initData to choose the starting tab.
     */
    private String tag;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initData() {
        tag = getIntent().getStringExtra("tag");

        btnHome.setTypeface(MyApp.fontFace);
        btnmember.setTypeface(MyApp.fontFace);
        btnfriend.setTypeface(MyApp.fontFace);
        btnmy.setTypeface(MyApp.fontFace);
        btnHome.setTypeface(MyApp.fontFace);
        btnHome.setTypeface(MyApp.fontFace);
        WindowManager wm = this.getWindowManager();
        MyApp.width = wm.getDefaultDisplay().getWidth();
        MyApp.height = wm.getDefaultDisplay().getHeight();
        // Tag "1" opens tab 1 and "3" opens tab 3; a null or empty tag opens tab 0, and any other
        // value selects no tab, so no fragment is added.
        if (!TextUtils.isEmpty(tag)) {
            switch (tag) {
                case "1":
                    selectPage(1);
                    break;
                case "3":
                    selectPage(3);
                    break;
            }
        } else {
            selectPage(0);
        }

        setPermission(radioGroup);
        // May start location at once or leave it to onRequestPermissionsResult.
        initPermission();
        // The update URL is the status endpoint with the current version code appended; background
        // updating is allowed.
        XUpdate.newBuild(this)
                //更新地址
                .updateUrl(HttpAPI.INSTANCE.getUPDATESTATUS() + StringUtils.getVersionCode(this))
                .supportBackgroundUpdate(true)
                .update();
        // btnStore shows only when Token reports it should; GONE removes it from the layout so the
        // other buttons take its space.
        if (Token.INSTANCE.getIfShow()) {
            btnStore.setVisibility(View.VISIBLE);
        } else {
            btnStore.setVisibility(View.GONE);
        }
//判断广告
        new CPresenter(this).getAdImage("221", new BaseView<HomeTJBean>() {
            @Override
            public void result(final HomeTJBean bean) {
                // Only a 200 code builds the dialog, which shows the first entry of the result
                // list. Any exception while building or showing it, such as an empty list, is
                // swallowed and no ad appears.
                if (bean.getCode() == 200) {
                    try {
                        dialog = new ADDialog(MainActivity.this, bean.getResult().get(0), new ADDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // The dialog is cancelled before the same first entry is passed to
                                // Adapter3.onDataOnClick.
                                dialog.cancel();
                                Adapter3.INSTANCE.onDataOnClick(MainActivity.this,bean.getResult().get(0));
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                    }
                }
            }

            // A failed ad fetch is ignored and no dialog is shown.
            @Override
            public void error() {

            }
        });
    }


    /**
     * Resets every tab to its unselected icon and colour, then marks startPosition and shows its
     * fragment. startPosition must be 0-4.
     */
    public void selectPage(int startPosition) {
        // Each pass resets child i and then re-applies the selected icon and colour, so the chosen
        // tab ends highlighted; selectedFragment runs on every pass, and each call commits a
        // transaction that leaves the same fragment visible.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            Drawable drawable = this.getResources().getDrawable(unselectedIconIds[i]);
            // setCompoundDrawables draws a drawable only within bounds already set on it, so
            // bounds are set from its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            RadioButton button = (RadioButton) radioGroup.getChildAt(i);
            button.setCompoundDrawables(null, drawable, null, null);
            button.setTextColor(getResources().getColor(R.color.font_title_button));
            selectedFragment(startPosition);
            //界面变化代码

            Drawable selectedIcon = this.getResources().getDrawable(selectedIconIds[startPosition]);
            selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(),
                    selectedIcon.getMinimumHeight());
            RadioButton selectedButton = (RadioButton) radioGroup.getChildAt(startPosition);
            selectedButton.setCompoundDrawables(null, selectedIcon, null, null);
            selectedButton.setTextColor(getResources().getColor(R.color.font_select));
        }
    }

    @Override
    public void addActivity() {
        // Registers with MyApp's activity list, which exit() later closes through
        // finishAllActivity.
        MyApp.getInstance().addActivity(this);
    }

    /**
     * Hides every fragment already created, then adds the one for pos on first use or shows it
     * again, all in one transaction. Positions map 0 home, 1 nearby, 2 shop goods, 3 circle, 4 my;
     * a pos outside 0-4 commits only the hides and leaves the frame empty.
     */
    public void selectedFragment(int pos) {
        option = pos;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (pos) {
            case 0:

                if (homePageFragment == null) {
                    homePageFragment = new HomePageFragment();
                    // Added into flAll once and only hidden afterwards, so the fragment and its
                    // state survive tab switches.
                    transaction.add(R.id.flAll, homePageFragment);
                } else {
                    transaction.show(homePageFragment);
                }
                break;
            case 1:
                if (nearbyFragment == null) {
                    nearbyFragment = new NearbyFragment();
                    transaction.add(R.id.flAll, nearbyFragment);
                } else {
                    transaction.show(nearbyFragment);
                }
                break;
            case 2:
                if (shopFragment == null) {
                    shopFragment = new ShopGoodsFragment();
                    transaction.add(R.id.flAll, shopFragment);
                } else {
                    transaction.show(shopFragment);
                }
                break;
            case 3:
                if (circleFragment == null) {
                    circleFragment = new Circle2Fragment();
                    transaction.add(R.id.flAll, circleFragment);
                } else {
                    transaction.show(circleFragment);
                }
                break;

            case 4:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.flAll, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // commit schedules the transaction on the main thread rather than running it immediately.
        transaction.commit();
    }

    /**
     * Null checks skip tabs never opened; all five fields are covered, so the caller's add or show
     * leaves one fragment visible.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (circleFragment != null) {
            transaction.hide(circleFragment);
        }
        if (nearbyFragment != null) {
            transaction.hide(nearbyFragment);
        }
    }


    @OnClick({R.id.btnHome, R.id.btnmember, R.id.btnfriend, R.id.btnmy, R.id.btnStore})
    public void onViewClicked(View view) {
        // Each button sets selectNum to its tab position and calls selectPage; the home button
        // also refreshes the home fragment if it already exists.
        switch (view.getId()) {
            case R.id.btnHome:
                selectNum = 0;
                selectPage(selectNum);
                if (homePageFragment != null) {
                    homePageFragment.refresh();
                }
                break;
            case R.id.btnStore:

                selectNum = 2;
                selectPage(selectNum);
                break;
            case R.id.btnmember:
                // The member tab needs a non-empty token: without one it opens the login screen
                // and unchecks itself so the radio group does not show it as chosen.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    openActivity(Login2Activity.class);
                    btnmember.setChecked(false);
                } else {
                    selectNum = 1;
                    selectPage(selectNum);
                }
                break;
            case R.id.btnfriend:
                selectNum = 3;
                selectPage(selectNum);
                break;
            case R.id.btnmy:
                // The my tab checks SPUtils.isLogin instead of the token and opens login when that
                // fails.
                if (SPUtils.isLogin()) {
                    selectNum = 4;
                    selectPage(selectNum);
                } else {
                    startActivity(new Intent(this, Login2Activity.class));

                }
                break;
        }
    }


    /**
     * Time of the last back press that showed the prompt; starting at 0 makes the first press
     * always prompt.
     */
    private long time = 0;
    /**
     * Set from the permission checks; location starts only after it becomes true.
     */
    boolean locationGranted = false;

    /**
     * Returns true for back, so the default back handling, which would finish the activity,
     * never runs. Back goes through exit() instead; other keys get their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two presses within 2000 ms close every activity. Example: a first press at 10000 ms stores
     * that time and shows the toast; a press at 11500 ms is 1500 ms later and finishes all
     * activities, while one at 12500 ms would prompt again and store the new time.
     */
    private void exit() {
        if (System.currentTimeMillis() - time > 2000) {
            time = System.currentTimeMillis();
            toastMsg("再点击一次退出应用程序");
        } else {
            MyApp.getInstance().finishAllActivity();
        }
    }

    /**
     * From Android 6.0 runtime permissions apply: location starts only if coarse location, storage
     * and fine location are all granted, otherwise all three are requested with code 1. Older
     * versions grant them at install, so location starts directly.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED
                    ) {
                locationGranted = true;
                getGPSLocation();
            } else {
                // Array order fixes the result indexes read later: coarse location 0, fine
                // location 1, storage 2.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } else {
            locationGranted = true;
            getGPSLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one sent by initPermission, is handled.
        if (requestCode == 1) {
            try {
                // Only the two location results count; storage at index 2 is ignored. If the request
                // is cancelled, grantResults is empty and the index throws. The catch then skips
                // starting location.
                locationGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (locationGranted) {
                    getGPSLocation();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Replaced by a new client on each getGPSLocation call.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Builds a client in high-accuracy mode with a one-second interval and starts it; fixes arrive
     * in the listener.
     */
    public void getGPSLocation() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Error code 0 marks a successful fix. Latitude and longitude are saved as
                    // strings under "lat" and "lng", with city, district and province, then the
                    // client stops, so later fixes are not saved.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        amapLocation.getLatitude();//获取纬度
                        amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息


                        SPUtils.saveString("lat", amapLocation.getLatitude() + "");
                        SPUtils.saveString("lng", amapLocation.getLongitude() + "");

                        SPUtils.saveCity(amapLocation.getCity());
                        SPUtils.saveDistrict(amapLocation.getDistrict());
                        SPUtils.saveProvince(amapLocation.getProvince());
                        Logger.e("AmapError", "location getLatitude: " + amapLocation.getLatitude());
                        Logger.e("AmapError", "location getLongitude: " + amapLocation.getLongitude());
                        mlocationClient.stopLocation();
                    } else {

                        // Errors are only logged; stopLocation is not called on this path, so the
                        // client stays started at its one-second interval.
                        Logger.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(1 * 1000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }
}

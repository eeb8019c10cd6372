/*
 * Shows the wallet's two balances, the piggy bank and the commission pool, and links each one to
 * its detail list and its withdrawal screen. Each onResume sends one request per balance through
 * RtRxOkHttp. It passes the detail type as the last argument of createRtRx, and httpResponse
 * compares sort against it to choose which row of text views the result fills. onViewClicked
 * routes taps by view id. It opens PotDesActivity with the same type code, or TXActivity with the
 * withdrawal type for that balance.
 */
package com.zendeza.fanli.sxx.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseParameter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.PotDesBean;
import com.zendeza.fanli.sxx.https.HttpRxListener;
import com.zendeza.fanli.sxx.https.RtRxOkHttp;
import com.zendeza.fanli.sxx.utils.SPUtils;

import rx.Observable;

/**
 * 储蓄罐与佣金池：各自的余额、收益，去明细（PotDesActivity）或提现（TXActivity）
 */
public class PotActivity extends BaseActivity implements HttpRxListener {
    /** PotDesActivity 的 type：1 佣金池，2 储蓄罐 */
    private static final int POOL = 1;
    private static final int PIGGY = 2;

    View view;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvCXG;
    TextView tvYJ;
    TextView tvCPrice;
    TextView tvCShouYi;
    TextView tvCYuE;
    TextView tvCDes;
    TextView tvCTX;
    TextView tvYPrice;
    TextView tvYSHouYi;
    TextView tvYYuE;
    TextView tvYDes;
    TextView tvYTX;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pot);
    }

    @Override
    public void initData() {
        tvTitle.setText("我的钱包");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume, not once in initData, refreshes both balances after coming back
        // from a withdrawal or detail screen.
        getNet(PIGGY);
        getNet(POOL);
    }

    private void getNet(int detailType) {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<PotDesBean> observable = RtRxOkHttp.getApiService().getPotDesNet(map);
        map.put("token", SPUtils.getToken());
        map.put("page", "1");
        // detailType also goes to createRtRx below, so the response handler knows which balance
        // this first-page result belongs to.
        map.put("detail_type", "" + detailType);
        map.put("type", "1");
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, detailType);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int sort) {
        // A failed request only shows a toast, and the figures already on screen stay as they are.
        if (!isSuccess) {
            toastMsg("网络不稳定,请稍后重试");
            return;
        }
        PotDesBean.ResultBean result = ((PotDesBean) o).getResult();
        if (result == null) {
            return;
        }
        // Any sort other than PIGGY, which from getNet can only be POOL, fills the commission row.
        if (sort == PIGGY) {
            tvCPrice.setText(result.getUsable_money());
            tvCShouYi.setText("累计收益：" + result.getIncome_money());
            tvCYuE.setText("可提现：" + result.getUsable_withdraw_money());
        } else {
            tvYPrice.setText(result.getUsable_money());
            tvYSHouYi.setText("累计收益：" + result.getIncome_money());
            tvYYuE.setText("可提现：" + result.getUsable_withdraw_money());
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    /**
     * A section title and its detail link open the same list. For example, tapping tvCXG or tvCDes
     * both open PotDesActivity with type 2.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCXG:
            case R.id.tvCDes:
                openDes(PIGGY);
                break;
            case R.id.tvYJ:
            case R.id.tvYDes:
                openDes(POOL);
                break;
            case R.id.tvCTX: //储蓄罐提现
                startActivity(new Intent(this, TXActivity.class).putExtra("type", "4"));
                break;
            case R.id.tvYTX: //佣金提现
                startActivity(new Intent(this, TXActivity.class).putExtra("type", "3"));
                break;
        }
    }

    private void openDes(int type) {
        // num is always 1 when the detail list is opened from this screen.
        startActivity(new Intent(this, PotDesActivity.class).putExtra("num", 1).putExtra("type", type));
    }
}

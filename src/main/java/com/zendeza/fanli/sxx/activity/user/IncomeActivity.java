/*
 * Shows an income report screen. On start it requests the income figures once, stores the result,
 * and fills an overall total plus per-period rows for TB, PDD and JD, each split into the user's
 * own and the team's amounts. The radio group picks the period; both its listener and the response
 * handler route to one of four show methods, which read the shared result field and write the same
 * set of views. setTextViewWidth turns each point figure into both the text and the width of a
 * TextView. The network answer comes back through httpResponse, tagged with the sort number given
 * when the request was created.
 */
package com.zendeza.fanli.sxx.activity.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseParameter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.IncomeBean;
import com.zendeza.fanli.sxx.https.HttpRxListener;
import com.zendeza.fanli.sxx.https.RtRxOkHttp;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.zendeza.fanli.sxx.utils.StringUtils;

import rx.Observable;

public class IncomeActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.rbToday)
    RadioButton rbToday;
    @BindView(R.id.rbYesterday)
    RadioButton rbYesterday;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.rblastMonth)
    RadioButton rblastMonth;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;

    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tvTBPrice)
    TextView tvTBPrice;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tvPDDPrice)
    TextView tvPDDPrice;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvJDPrice)
    TextView tvJDPrice;

    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tvTB)
    TextView tvTB;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tvPDD)
    TextView tvPDD;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tvJD)
    TextView tvJD;

    @BindView(R.id.tvTeam1)
    TextView tvTeam1;
    @BindView(R.id.tvTeamTBPrice)
    TextView tvTeamTBPrice;
    @BindView(R.id.tvTeam2)
    TextView tvTeam2;
    @BindView(R.id.tvTeamPDDPrice)
    TextView tvTeamPDDPrice;
    @BindView(R.id.tvTeam3)
    TextView tvTeam3;
    @BindView(R.id.tvTeamJDPrice)
    TextView tvTeamJDPrice;

    @BindView(R.id.tvTeam4)
    TextView tvTeam4;
    @BindView(R.id.tvTeamTB)
    TextView tvTeamTB;
    @BindView(R.id.tvTeam5)
    TextView tvTeam5;
    @BindView(R.id.tvTeamPDD)
    TextView tvTeamPDD;
    @BindView(R.id.tvTeam6)
    TextView tvTeam6;
    @BindView(R.id.tvTeamJD)
    TextView tvTeamJD;

    @BindView(R.id.tvTeam7)
    TextView tvTeam7;
    @BindView(R.id.tvSharePrice)
    TextView tvSharePrice;


    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * Holds the data from the last response with code 200 and is null until then; the show methods
     * dereference it without checking.
     */
    private IncomeBean.ResultBean result;
    @Override
    public void initView() {
        setContentView(R.layout.activity_income);
    }

    @Override
    public void initData() {
        tvTitle.setText("收益报表");
        ivBack.setVisibility(View.VISIBLE);

        // The radio listener is set after the request starts. The show methods need result
        // to be non-null, and it is set only by a response with code 200.
        getNet();

        // RadioGroup fires this only when the checked id actually changes, so tapping the period
        // that is already selected does not redraw.
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Before a successful response there is nothing to show, so period taps are
                // ignored.
                if (result == null) {
                    return;
                }
                switch (checkedId) {
                    case R.id.rbToday:
                        showToday();
                        break;
                    case R.id.rbYesterday:
                        showYesterday();
                        break;
                    case R.id.rbMonth:
                        showThisMonth();
                        break;
                    case R.id.rblastMonth:
                        showLastMonth();
                        break;
                }
            }
        });
    }
    private void getNet() {
            showLoading();

            BaseParameter hashMap = BaseParameter.getHashMap();
            Observable<IncomeBean> incomeNet = RtRxOkHttp.getApiService().getIncomeNet(hashMap);
            hashMap.put("token", SPUtils.getToken());
            // The activity is passed as the listener, so the answer arrives in httpResponse; the
            // trailing 1 comes back there as sort and selects the income branch.
            RtRxOkHttp.getInstance().createRtRx(this, incomeNet, this, 1);

    }
    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int sort) {
        // With isSuccess false, only the toast is shown and result stays as it was.
        if (isSuccess) {
            dismissLoading();
            // Only sort 1 is handled; a response with any other sort is ignored.
            switch (sort) {
                case 1:
                    IncomeBean incomeBean = (IncomeBean) response;
                    // A response whose code is not 200 leaves result and all views unchanged.
                    if (incomeBean.getCode() == 200) {
                        result = incomeBean.getResult();
                        tvAllPrice.setText(incomeBean.getResult().getGold());
                        // If rbToday was not already checked, setChecked fires the listener, which
                        // also calls showToday. The explicit call below covers the case where it
                        // was already checked and no change event fires, so today's figures appear
                        // either way.
                        rbToday.setChecked(true);
                        showToday();
                    }

                    break;
            }
        } else {
            toastMsg("网络不稳定,请稍后重试");
        }
    }

    private void showToday(){
        // Fills three blocks: the headline earning, the user's own amount and bar for each
        // channel, then the team's amount and bar for each channel.
        tvPrice.setText("收益:"+result.getToday_gold_money()+"元");

        tvTBPrice.setText(result.getToday_tb_my_money());
        tvPDDPrice.setText(result.getToday_pdd_my_money());
        tvJDPrice.setText(result.getToday_jd_my_money());
        // The point values must parse as floats, because setTextViewWidth parses each one before
        // it writes the text and width.
        setTextViewWidth(tvTB,result.getPoint_today_tb());
        setTextViewWidth(tvPDD,result.getPoint_today_pdd());
        setTextViewWidth(tvJD,result.getPoint_today_jd());

        tvTeamTBPrice.setText(result.getToday_tb_team_money());
        tvTeamPDDPrice.setText(result.getToday_pdd_team_money());
        tvTeamJDPrice.setText(result.getToday_jd_team_money());
        setTextViewWidth(tvTeamTB,result.getPoint_team_today_tb());
        setTextViewWidth(tvTeamPDD,result.getPoint_team_today_pdd());
        setTextViewWidth(tvTeamJD,result.getPoint_team_today_jd());

    }
    /**
     * Same layout as showToday, using yesterday's figures.
     */
    private void showYesterday(){
        tvPrice.setText("收益:"+result.getYesterday_gold_money()+"元");
        tvTBPrice.setText(result.getYesterday_tb_my_money());
        tvPDDPrice.setText(result.getYesterday_pdd_my_money());
        tvJDPrice.setText(result.getYesterday_jd_my_money());
        setTextViewWidth(tvTB,result.getPoint_yesterday_tb());
        setTextViewWidth(tvPDD,result.getPoint_yesterday_pdd());
        setTextViewWidth(tvJD,result.getPoint_yesterday_jd());

        tvTeamTBPrice.setText(result.getYesterday_tb_team_money());
        tvTeamPDDPrice.setText(result.getYesterday_pdd_team_money());
        tvTeamJDPrice.setText(result.getYesterday_jd_team_money());
        setTextViewWidth(tvTeamTB,result.getPoint_team_yesterday_tb());
        setTextViewWidth(tvTeamPDD,result.getPoint_team_yesterday_pdd());
        setTextViewWidth(tvTeamJD,result.getPoint_team_yesterday_jd());

    }
    /**
     * Same layout as showToday, using this month's (cur) figures.
     */
    private void showThisMonth(){
        tvPrice.setText("收益:"+result.getCur_gold_money()+"元");

        tvTBPrice.setText(result.getCur_tb_my_money());
        tvPDDPrice.setText(result.getCur_pdd_my_money());
        tvJDPrice.setText(result.getCur_jd_my_money());
        setTextViewWidth(tvTB,result.getPoint_cur_tb());
        setTextViewWidth(tvPDD,result.getPoint_cur_pdd());
        setTextViewWidth(tvJD,result.getPoint_cur_jd());

        tvTeamTBPrice.setText(result.getCur_tb_team_money());
        tvTeamPDDPrice.setText(result.getCur_pdd_team_money());
        tvTeamJDPrice.setText(result.getCur_jd_team_money());
        setTextViewWidth(tvTeamTB,result.getPoint_team_cur_tb());
        setTextViewWidth(tvTeamPDD,result.getPoint_team_cur_pdd());
        setTextViewWidth(tvTeamJD,result.getPoint_team_cur_jd());

    }
    /**
     * Same layout as showToday, using last month's (last) figures.
     */
    private void showLastMonth(){
        tvPrice.setText("收益:"+result.getLast_gold_money()+"元");

        tvTBPrice.setText(result.getLast_tb_my_money());
        tvPDDPrice.setText(result.getLast_pdd_my_money());
        tvJDPrice.setText(result.getLast_jd_my_money());
        setTextViewWidth(tvTB,result.getPoint_last_tb());
        setTextViewWidth(tvPDD,result.getPoint_last_pdd());
        setTextViewWidth(tvJD,result.getPoint_last_jd());

        tvTeamTBPrice.setText(result.getLast_tb_team_money());
        tvTeamPDDPrice.setText(result.getLast_pdd_team_money());
        tvTeamJDPrice.setText(result.getLast_jd_team_money());
        setTextViewWidth(tvTeamTB,result.getPoint_team_last_tb());
        setTextViewWidth(tvTeamPDD,result.getPoint_team_last_pdd());
        setTextViewWidth(tvTeamJD,result.getPoint_team_last_jd());

    }

    /**
     * Writes value as the text and sizes the view from it. The value is parsed first, so a string
     * that is not a float, including null or empty, throws before the view changes. Zero or
     * negative gives a fixed base of 20, and a positive value gets 40 added, so even 0.1 (40.1) is
     * wider than 0 (20). The sum is multiplied by 30 and passed through StringUtils.px2dp.
     * Example: "2.5" becomes 42.5, then 1275; "0" becomes 20, then 600.
     */
    private void setTextViewWidth(TextView textView,String value){
        float width = Float.parseFloat(value);
        textView.setText(""+value);
        // Changes the view's existing layout params in place, then calls setLayoutParams again so
        // the new width takes effect.
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        if(width<=0){
            width=20;
        }else {
            width+=40;
        }

        lp.width = StringUtils.px2dp(this,width * 30);
        textView.setLayoutParams(lp);
    }
}

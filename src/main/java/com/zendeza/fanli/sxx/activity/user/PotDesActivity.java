/*
 * Shows a paged list of money records for one of two account kinds chosen by the launching intent,
 * with a header summary that changes with the selected tab. initView reads the intent extras.
 * initData wires the pull-to-refresh layout, the list adapter and the tab group, then fires the
 * first request. Every request goes through getNet, which sends the shared page and type fields.
 * Results come back through httpResponse: setShowHint fills the header and setDataList fills the
 * list. page is the one cursor shared by refresh, tab change and load-more, so each of those paths
 * resets or steps it before calling getNet.
 */
package com.zendeza.fanli.sxx.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.adapter.AdapterUtil;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseParameter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.PotDesBean;
import com.zendeza.fanli.sxx.https.HttpRxListener;
import com.zendeza.fanli.sxx.https.RtRxOkHttp;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import rx.Observable;

/**
 * 佣金池/储蓄罐明细
 *
 * @Package: com.zendeza.fanli.sxx.activity.user
 * @ClassName: PotDesActivity
 */
public class PotDesActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HttpRxListener {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rbYuE)
    RadioButton rbYuE;
    @BindView(R.id.rbSY)
    RadioButton rbSY;
    @BindView(R.id.rbYJC)
    RadioButton rbYJC;
    @BindView(R.id.rbTX)
    RadioButton rbTX;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.tvRedPrice)
    TextView tvRedPrice;
    @BindView(R.id.tvTXPrice)
    TextView tvTXPrice;
    @BindView(R.id.tvTI)
    TextView tvTI;
    @BindView(R.id.llTwo)
    LinearLayout llTwo;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    private BaseQuickAdapter<PotDesBean.ResultBean.DataBean, BaseViewHolder> adapter;
    /**
     * Sent as the request's type parameter, used by setShowHint to pick the header layout, and
     * passed on to TXActivity.
     */
    private String type = "1";//1 余额明细、2 收益明细、3 提现明细、4累计一级佣金
    /**
     * Page number sent with each request. A value of 1 replaces the list, and higher values append
     * to it.
     */
    private int page = 1;
    private int num;
    /**
     * Read from the intent extra "type", with a default of 1, and sent unchanged as detail_type on
     * every request.
     */
    private int detail_type; //1 佣金池, 否则储蓄罐
    /**
     * Result of the latest successful response, read by setShowHint for the header amounts.
     */
    private PotDesBean.ResultBean result;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pot_des);
        // When the launcher leaves the extras out, num defaults to 0 and detail_type defaults to
        // 1.
        num = getIntent().getIntExtra("num", 0);
        detail_type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initData() {
        if (detail_type == 1) {
            tvTitle.setText("佣金池明细");
            rbYJC.setVisibility(View.GONE);
        } else {
            tvTitle.setText("储蓄罐明细");
            rbYJC.setVisibility(View.GONE);
        }
        ivBack.setVisibility(View.VISIBLE);
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        adapter = AdapterUtil.getPotListAdapter(this);
        // The adapter's load-more callbacks go to onLoadMoreRequested, which steps page forward
        // before fetching.
        adapter.setOnLoadMoreListener(this);
        recyc.setLayoutManager(new LinearLayoutManager(this));
        recyc.setAdapter(adapter);
        //监听RadioButton
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves type unchanged but still refetches, from page 1.
                switch (checkedId) {
                    case R.id.rbYuE: //余额明细
                        type = "1";
                        break;
                    case R.id.rbSY: //收益明细
                        type = "2";
                        break;
                    case R.id.rbYJC: //累计一级佣金
                        type = "4";
                        break;
                    case R.id.rbTX: //提现明细
                        type = "3";
                        break;
                }
                // A tab switch always restarts at page 1, so the new type's list replaces the old
                // one instead of being appended to it.
                page = 1;
                getNet(true);
            }
        });
        // First load: page is still 1 and type is still "1", the balance tab.
        getNet(true);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick({R.id.ivBack, R.id.tvTI})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTI: //去提现
                // Passes the current tab's type string as the "type" extra, so TXActivity receives
                // a value from "1" to "4" depending on the selected tab.
                startActivity(new Intent(this, TXActivity.class).putExtra("type", type));
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Reset before fetching, so setDataList replaces the list instead of appending.
        page = 1;
        getNet(true);
    }

    /**
     * 网络请求
     */
    private void getNet(boolean withLoading) {
        // true shows the loading dialog for the first load, refresh and tab changes, while
        // load-more passes false.
        if (withLoading) {
            showLoading();
        }
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<PotDesBean> observable = RtRxOkHttp.getApiService().getPotDesNet(hashMap);
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("page", "" + page);
        hashMap.put("detail_type", "" + detail_type);
        hashMap.put("type", "" + type);
        // httpResponse handles only results whose sort is 1, the value passed here.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request is made. httpResponse steps it back if the request fails.
        page += 1;
        getNet(false);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int sort) {
        // Dismissed on every response, including load-more responses that never showed the dialog.
        dismissLoading();
        if (isSuccess) { //仅成功时进入
            if (sort == 1) {
                setDataAll((PotDesBean) o);
            }
        } else {
            toastMsg("网络不稳定,请稍后重试");
            // The refresh spinner is stopped on failure whatever page was requested.
            pullRefreshLayout.setRefreshing(false);
            // A failed load-more asks for the same page again next time.
            if (page > 1) {
                page -= 1;
                // Marks this load-more attempt as failed in the adapter, with page already
                // restored, so the next attempt asks for the same page.
                adapter.loadMoreFail();
            }
        }
    }

    private void setDataAll(PotDesBean bean) {
        // result is stored and the header refreshed on every successful response, before the code
        // check.
        result = bean.getResult();
        setShowHint(type);
        // Page-1 requests cover the first load, pull-to-refresh and tab changes. Load-more never
        // starts the spinner, so there is nothing to stop for later pages.
        if (page == 1) {
            pullRefreshLayout.setRefreshing(false);
        }
        // Any code other than 200 counts as "no data". On page 1 the adapter shows its empty
        // state, and on later pages load-more simply ends.
        if (bean.getCode() == 200) {
            setDataList(bean.getResult().getData());
        } else { //无数据
            if (page == 1) {
                adapter.setNull();
            }
            adapter.loadMoreEnd();  //结束
        }
    }

    /**
     * Only the tab's type decides the header. "1" shows the two-amount row llTwo. "2", "3" and "4"
     * show llOne with a label and one total. Any other value changes nothing.
     */
    private void setShowHint(String type) {
        switch (type) {
            case "1": //余额明细
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
                tvRedPrice.setText(result.getUsable_money());
                tvTXPrice.setText(result.getUsable_withdraw_money());
                break;
            case "2": //累计收益
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                tvHint.setText("累计收益(元)");
                tvPrice.setText(result.getIncome_money());
                break;
            case "3": //提现明细
                tvHint.setText("提现总额(元)");
                tvPrice.setText(result.getWithdraw_all_money());
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                break;
            case "4": //累计一级佣金
                tvHint.setText("累计佣金池(元)");
                tvPrice.setText(result.getFree_money());
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                break;
        }
    }

    private void setDataList(List<PotDesBean.ResultBean.DataBean> list) {
        if (adapter == null) {
            return;
        }
        // Page 1 replaces the list, while later pages append to it.
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addAll(list);
        }
        // Example: 7 rows end paging. Exactly 10 rows keep paging open, so page+1 is requested
        // next even if that page turns out to be empty.
        if (list.size() < 10) { //判断是否满足一页，不满足加载更多就显示没有数据的提示
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onMove(boolean isMove) {

    }
}

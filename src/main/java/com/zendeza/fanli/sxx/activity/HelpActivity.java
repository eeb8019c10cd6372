/*
 * Shows a help list in a RecyclerView, loaded from the server and reloadable by pulling down.
 * initData sets up the pull-refresh layout and the title, then initRecy installs the adapter and
 * sends the first request. onRefresh resets the page and sends the same request again. The reply
 * comes back through httpResponse under tag 1, where a successful one replaces the list and stops
 * the refresh indicator.
 */
package com.zendeza.fanli.sxx.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.adapter.AdapterUtil;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseParameter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.HelpMyBean;
import com.zendeza.fanli.sxx.https.HttpRxListener;
import com.zendeza.fanli.sxx.https.RtRxOkHttp;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Observable;

/**
 * 新手帮助
 */

public class HelpActivity extends BaseActivity implements HttpRxListener, PullRefreshLayout.OnRefreshListener {

    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    /**
     * Built by AdapterUtil.getHelpAdapter; httpResponse replaces its whole data set rather than
     * appending to it.
     */
    private BaseQuickAdapter<HelpMyBean.ResultBean, BaseViewHolder> adapter;
    private int page = 1;

    @Override
    public void initView() {
        // Sets the layout whose ids the view binding looks up.
        setContentView(R.layout.activity_help);
    }

    @Override
    public void initData() {
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        textView.setText("新手教程");
        // initRecy sends the first request, so the refresh listener and the title are already in
        // place before any reply can arrive.
        initRecy();
    }

    /**
     * Sends the help request with tag 1, which httpResponse checks to recognise the reply; this
     * activity acts as both the context and the listener.
     */
    private void getNet() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<HelpMyBean> myHelpNet = RtRxOkHttp.getApiService().getMyHelpNet(hashMap);
        hashMap.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, myHelpNet, this, 1);
    }

    public void initRecy() {
        adapter = AdapterUtil.getHelpAdapter(this);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(adapter);
        // Requested only after the adapter is attached, since the reply writes straight into
        // adapter.
        getNet();
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    /**
     * Only the back button is wired, and it just closes the activity.
     */
    @OnClick(R.id.ivBack)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }


    /**
     * Only successful replies with tag 1 fill the list; a failed one only stops the refresh
     * indicator. A code other than 200 leaves the current list as it is.
     */
    @Override
    public void httpResponse(Object response, boolean isOk, int tag) {
        if (isOk) {
            if (tag == 1) {
                // page is set only to 1 in this class, on the first load and on every pull
                // refresh, so a successful reply always stops the indicator here.
                if (page == 1) {
                    pullRefreshLayout.setRefreshing(false);
                }
                HelpMyBean helpMyBean = (HelpMyBean) response;
                if (helpMyBean.getCode() == 200) {
                    adapter.setNewData(helpMyBean.getResult());
                }
            }
        } else {
            pullRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Called by PullRefreshLayout on a pull; it restarts from page 1 and repeats the same request,
     * whose reply replaces the list.
     */
    @Override

    public void onRefresh() {
        page = 1;
        getNet();
    }

    @Override

    public void onMove(boolean upOrLeft) {

    }
}

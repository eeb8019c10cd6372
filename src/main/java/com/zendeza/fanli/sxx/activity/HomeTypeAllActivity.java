/*
 * Product list screen with platform buttons, category tabs and a paged list that switches between
 * one column and a two-column grid. goods_type and page are the shared state: every request in
 * getListNet reads both. A platform change or refresh resets page to "1", and each successful
 * reply advances it. Tapping a tab opens HomeTypeMenuActivity with the platform number translated.
 * Tapping a product opens GoodDetailsActivity.
 */
package com.zendeza.fanli.sxx.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.adapter.AdapterUtil;
import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.base.MyApp;
import com.zendeza.fanli.sxx.bean.HomeTypeBean;
import com.zendeza.fanli.sxx.bean.HomeTypeListBean;

import java.util.HashMap;

/**
 * 平台商品总览（首页分类入口）：平台切换、分类标签（进入 HomeTypeMenuActivity）、列表/网格切换、分页。
 */
public class HomeTypeAllActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, AdapterUtil.GoodDetListener {
    View view, viewbg, llTitle;
    ImageView ivBack, floBtn, ivType, ivMore;
    TextView tvTitle, tvSearch;
    RecyclerView review, recycTab;
    PullRefreshLayout pullRefreshLayout;
    RadioButton rbAll, btnTB, btnPDD, btnJD, btnKF;
    SimpleDraweeView sdvPic;
    RadioGroup radioGroup;
    EditText etSearch;
    AppBarLayout appbar;
    CoordinatorLayout mainContent;

    /**
     * Title text taken from the extras.
     */
    private String keyword;
    /** 1 淘宝，2 天猫，3 拼多多，4 京东，0 全部 */
    private String goods_type;
    /**
     * Next page to request, kept as a string. A value of "1" makes the reply replace the list
     * instead of extending it.
     */
    private String page = "1";
    /**
     * false shows the two-column grid, true shows the single-column list.
     */
    private boolean isLine = false;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_type_all);
        keyword = getIntent().getStringExtra("keyword");
        goods_type = getIntent().getStringExtra("goods_type");
        // Only a null extra falls back to "1"; an empty string is kept as it is.
        if (goods_type == null) {
            goods_type = "1";
        }
    }

    @Override
    public void initData() {
        cPresenter = new CPresenter(this);
        tvTitle.setText(keyword);
        sdvPic.setVisibility(View.GONE);
        // Runs before the change listener is attached, so this initial check does not trigger a
        // second load. Values other than "1" to "4" leave every platform button unchecked.
        switch (goods_type) {
            case "1":
                btnTB.setChecked(true);
                break;
            case "2":
                btnKF.setChecked(true);
                break;
            case "3":
                btnPDD.setChecked(true);
                break;
            case "4":
                btnJD.setChecked(true);
                break;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 全部 由 onViewClicked 处理
                if (checkedId == R.id.rbAll) {
                    return;
                }
                // Maps the checked button back to a platform number. btnTB gives "1", btnPDD gives
                // "3", btnJD gives "4", and any other button, such as btnKF, gives "2".
                goods_type = checkedId == R.id.btnTB ? "1" : checkedId == R.id.btnPDD ? "3" : checkedId == R.id.btnJD ? "4" : "2";
                onRefresh();
            }
        });
        pullRefreshLayout.setOnRefreshListener(this);
        initTab();
        setAdapterState();
        // Loads the first page once the listeners and adapters are in place.
        onRefresh();
    }

    /**
     * The tabs start empty and are filled from the getCate reply on code 200. Other replies and
     * errors leave the row empty.
     */
    private void initTab() {
        recycTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder> tabAdapter =
                new BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder>(R.layout.item_home_tab) {
                    @Override
                    protected void convert(BaseViewHolder helper, final HomeTypeBean.ResultBean item, int position) {
                        helper.setText(R.id.tvTitle, item.getCategory_name());
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The translation turns "3" into "2" and "2" into "1" and passes
                                // the rest through, so "4" stays "4" and the all value "0" stays
                                // "0".
                                startActivity(new Intent(HomeTypeAllActivity.this, HomeTypeMenuActivity.class)
                                        .putExtra("cate_id", item.getId())
                                        .putExtra("keyword", item.getCategory_name())
                                        // HomeTypeMenuActivity numbers 1 淘宝 (天猫 too), 2 拼多多, 3 自营, 4 京东
                                        .putExtra("goods_type", goods_type.equals("3") ? "2" : goods_type.equals("2") ? "1" : goods_type));
                            }
                        });
                    }
                };
        recycTab.setAdapter(tabAdapter);
        cPresenter.getCate(new BaseView<HomeTypeBean>() {
            @Override
            public void result(HomeTypeBean bean) {
                if (bean.getCode() == 200) {
                    tabAdapter.setNewData(bean.getResult());
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Each call creates a fresh, empty adapter for the chosen layout and registers load-more on it
     * again, so callers refresh afterwards to refill it.
     */
    private void setAdapterState() {
        if (isLine) {
            review.setLayoutManager(new LinearLayoutManager(this));
            goodAdapter = AdapterUtil.getHomeAllList(this, this);
        } else {
            review.setLayoutManager(new GridLayoutManager(this, 2));
            goodAdapter = AdapterUtil.getHomeAllLists(this, this);
        }
        review.setAdapter(goodAdapter);
        goodAdapter.setOnLoadMoreListener(this);
    }

    /**
     * Requests the current page for the current goods_type, always with sort "0".
     */
    private void getListNet() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("goods_type", goods_type);
        map.put("sort", "0");
        cPresenter.getGoodsList(map, new BaseView<HomeTypeListBean>() {
            @Override
            public void result(HomeTypeListBean bean) {
                pullRefreshLayout.setRefreshing(false);
                if (bean.getCode() == 200 && bean.getResult() != null) {
                    // Page "1" replaces the data and shows the banner only when one is sent. Later
                    // pages are appended.
                    if ("1".equals(page)) {
                        goodAdapter.setNewData(bean.getResult());
                        sdvPic.setVisibility(TextUtils.isEmpty(bean.getBanner()) ? View.GONE : View.VISIBLE);
                        AdapterUtil.setImgB(sdvPic, bean.getBanner());
                    } else {
                        goodAdapter.addAll(bean.getResult());
                    }
                    // Uses the server's page value when present and otherwise increments, so "1"
                    // becomes "2".
                    page = bean.getPage() != null ? bean.getPage() : String.valueOf(Integer.parseInt(page) + 1);
                    // Fewer than 10 items is treated as the last page and load-more stops. A full
                    // page of 10 keeps load-more enabled.
                    if (bean.getResult().size() < 10) {
                        goodAdapter.loadMoreEnd();
                    } else {
                        goodAdapter.loadMoreComplete();
                    }
                } else {
                    // A failed or empty first page clears the list. In either case further loading
                    // stops.
                    if ("1".equals(page)) {
                        goodAdapter.setNull();
                    }
                    goodAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error() {
                // page is left as it was, so a retry asks for the same page.
                pullRefreshLayout.setRefreshing(false);
                goodAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onGoodDet(HomeTypeListBean.ResultBean bean) {
        // Uses item_id when it is non-null, otherwise num_iid.
        GoodDetailsActivity.openMain(this, bean.getItem_id() != null ? bean.getItem_id() : bean.getNum_iid(),
                bean.getGoods_type(), bean.getFanli_money(), bean.getUpgrade_money());
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.floBtn:
                // Also expands the app bar, so the header comes back into view along with the
                // first item.
                appbar.setExpanded(true);
                review.scrollToPosition(0);
                break;
            case R.id.rbAll:
                // The all-platforms value "0" is set here because the change listener skips rbAll.
                goods_type = "0";
                onRefresh();
                break;
            case R.id.etSearch:
            case R.id.tvSearch:
                openActivity(SearchActivity.class);
                break;
            case R.id.ivType:
                // Rebuilds the adapter in the other layout. The new adapter starts empty, hence
                // the reload.
                isLine = !isLine;
                setAdapterState();
                onRefresh();
                break;
            case R.id.ivMore:
                // 分类标签在单行与四列之间切换
                boolean grid = !(recycTab.getLayoutManager() instanceof GridLayoutManager);
                // The layout manager's type is the only record of which mode the tabs are in.
                recycTab.setLayoutManager(grid ? new GridLayoutManager(this, 4)
                        : new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page first makes getListNet replace the list rather than append to it.
        page = "1";
        getListNet();
    }

    @Override
    public void onMove(boolean ifUp) {
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads whatever page the last successful reply left in page.
        getListNet();
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }
}

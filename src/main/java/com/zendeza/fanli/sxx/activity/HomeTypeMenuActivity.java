/*
 * Shows a paged list of goods for the cate_id passed in the intent, reloading it whenever the user
 * changes the goods_type tab, the sort order or the list/grid layout. Every fetch goes through
 * getListNet, which sends page, cate_id, sort code and goods_type and hands the answer to
 * httpResponse under tag 2. page, type, goods_type and isLine are shared state: user actions set
 * them, reset page to "1" and fetch, and the reply then stores the server's page value and fills
 * the adapter that matches isLine. Sort buttons and the popup also swap the buttons' icons through
 * setTabPic and setSelectBtn.
 */
package com.zendeza.fanli.sxx.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.zendeza.fanli.sxx.bean.HomeTypeListBean;
import com.zendeza.fanli.sxx.https.HttpRxListener;
import com.zendeza.fanli.sxx.https.RtRxOkHttp;
import com.zendeza.fanli.sxx.utils.Logger;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.zendeza.fanli.sxx.utils.Token;
import com.zendeza.fanli.sxx.view.SortView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

/**
 * The activity serves as its own refresh listener, HTTP listener and line-mode load-more listener;
 * grid mode uses the separate loadMore field instead.
 */
public class HomeTypeMenuActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.floBtn)
    ImageView floBtn;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.rlTypeAll)
    View rlTypeAll;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.search_cate)
    LinearLayout search_cate;
    @BindView(R.id.llRG)
    LinearLayout llRG;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.viewbg)
    View viewbg;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.ivState)
    ImageView ivState;
    /**
     * popupView and rgroupPup make up the sort popup, built once in initTypePopup; btnZH reads
     * rgroupPup's checked button when it switches back to combined order.
     */
    private View popupView;
    private RadioGroup rgroupPup;

    private PopupWindow typePopupWindow;

    /**
     * Records the sort-button state: "0" for btnZH, "3" and "4" alternating on btnPrice taps, "5"
     * and "6" alternating on btnXL taps. Because it is static, its value carries over to the next
     * instance of this activity, while type starts again at "0".
     */
    private static String sort_type = "0";
    private LinearLayoutManager linearLayoutManager;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter, gridAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * Indexed by setTabPic: index 0 goes on sort buttons that are not selected, 1 and 2 mark the
     * two toggle states of a sort button, and 3 is used only on btnZH.
     */
    private int[] iconIds = {R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down, R.mipmap.icon_select00};
    private List<String> list = new ArrayList<>();
    /**
     * The page the next getListNet asks for; user actions reset it to "1", and each successful
     * reply replaces it with the page value the server returns, so load-more asks for whatever
     * page the server named.
     */
    private String page = "1";
    /** Counts the requests for page 1 */
    private int load;
    /**
     * true shows the linear list through goodAdapter, false the two-column grid through
     * gridAdapter; setDataList picks which adapter to fill from this flag.
     */
    private boolean isLine = true;

    private String keyword = "";
    private String goods_type = "1";
    /**
     * The sort code sent as "sort"; the sort buttons, the popup and SortView each set it.
     */
    private String type = "0";

    private String pdd_cate_id = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result);
        initDialog(this);
        pdd_cate_id = getIntent().getStringExtra("cate_id");
        // Read before initData, which shows keyword as the title and sends the other two values
        // with every request.
        keyword = getIntent().getStringExtra("keyword");
        goods_type = getIntent().getStringExtra("goods_type");
    }

    @Override
    public void initData() {
        search.setVisibility(View.GONE);
        initTypePopup();

        tvTitle.setText(keyword);
        ivBack.setVisibility(View.VISIBLE);

        // Token.INSTANCE.getIfShow decides whether the llRG row is shown; while it is hidden,
        // goods_type can only be the value given by the intent.
        if (!Token.INSTANCE.getIfShow()) {
            llRG.setVisibility(View.GONE);
        } else {
            llRG.setVisibility(View.VISIBLE);
        }

        // initRecy builds the adapter and issues the first request, so the first fetch runs before
        // the listeners below are attached.
        initRecy();

        setTabPic(btnZH, 3);
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked tab to goods_type; rbrb and rbTB both give "1", and an id not
                // listed keeps the previous goods_type but still reloads page 1.
                switch (checkedId) {
                    case R.id.rbrb:
                        goods_type = "1";
                        break;
                    case R.id.rbPDD:
                        goods_type = "2";
                        break;
                    case R.id.rbKF:
                        goods_type = "3";
                        break;
                    case R.id.rbJD:
                        goods_type = "4";
                        break;
                    case R.id.rbTB:
                        goods_type = "1";
                        break;
                    default:
                        break;
                }
                Logger.e("ffffffff", "goods_type == " + goods_type);
                page = "1";
                getListNet(true);
            }
        });

        SortView sortView = new SortView(this);
        sortView.setClickListener(new SortView.SortonCLickListener() {
            @Override
            public void onClick(@NotNull String sortType, boolean lineMode) {
                Logger.e("HomeTypeMenuActivity", "type == " + sortType);
                type = sortType;
                // The layout is rebuilt only when SortView reports a different mode, because
                // setAdapterState empties the current list; a sort change alone just refetches.
                if (isLine != lineMode) {
                    isLine = lineMode;
                    setAdapterState(isLine);
                }
                page = "1";
                getListNet(true);
            }
        });
        search_cate.addView(sortView);
    }

    private void initTypePopup() {
        // Built once and reused by every showPup; the window is created focusable (last argument
        // true).
        popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);

        rgroupPup = findView(R.id.rgroupPup, popupView);

        typePopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        rgroupPup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rbOne and rbTwo change type, to "0" and "6"; the popup is dismissed before
                // the fetch, and its dismiss listener from showPup hides viewbg again.
                switch (checkedId) {
                    case R.id.rbOne:
                        type = "0";
                        break;
                    case R.id.rbTwo:
                        type = "6";
                        break;
                    default:
                        break;
                }
                page = "1";
                typePopupWindow.dismiss();
                getListNet(true);
            }
        });
    }

    private void initRecy() {
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);

        // Puts the btnZH icon on and the unselected icon on the other two sort buttons before the
        // first list appears.
        setSelectBtn(3);

        setAdapterState(isLine);
        getListNet(true);

    }

    private void setAdapterState(boolean ifLineShow) {
        // Both existing adapters are cleared before the swap, so a layout change always starts
        // from an empty list, which each caller's page-1 fetch then refills.
        linearLayoutManager = new LinearLayoutManager(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        if (goodAdapter != null)
            goodAdapter.setNull();
        if (gridAdapter != null)
            gridAdapter.setNull();
        if (ifLineShow) {
            recyc.setLayoutManager(linearLayoutManager);
            goodAdapter = AdapterUtil.getHomeAllList(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean bean) {
                    // Some items carry their id only in num_iid; it is copied into item_id on the
                    // bean itself before the details open, so later taps find it already set.
                    if (bean.getItem_id() == null) {
                        bean.setItem_id(bean.getNum_iid());
                    }
                    GoodDetailsActivity.openMain(HomeTypeMenuActivity.this,
                            bean.getItem_id(), bean.getGoods_type(), bean.getFanli_money(), bean.getUpgrade_money());
                }
            });
            recyc.setAdapter(goodAdapter);
            // In line mode paging calls onLoadMoreRequested, which shows the loading dialog; grid
            // mode's loadMore fetches without it.
            goodAdapter.setOnLoadMoreListener(this);
        } else {
            recyc.setLayoutManager(gridLayoutManager);
            gridAdapter = AdapterUtil.getHomeAllLists(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean bean) {
                    if (bean.getItem_id() == null) {
                        bean.setItem_id(bean.getNum_iid());
                    }
                    GoodDetailsActivity.openMain(HomeTypeMenuActivity.this,
                            bean.getItem_id(), bean.getGoods_type(), bean.getFanli_money(), bean.getUpgrade_money());
                }
            });
            recyc.setAdapter(gridAdapter);
            gridAdapter.setOnLoadMoreListener(loadMore);
        }

    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }


    private void setTabPic(RadioButton radioButton, int iconIndex) {
        // Draws iconIds[iconIndex] at the right end of the button's text, replacing whatever icon
        // was there.
        Drawable icon = getResources().getDrawable(iconIds[iconIndex]);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    @OnClick({R.id.ivBack, R.id.btnXL, R.id.floBtn, R.id.btnPrice, R.id.btnZH, R.id.ivState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.floBtn:
                break;
            case R.id.ivState:
                // Flipping the layout rebuilds the adapter and reloads from page 1 with the
                // current sort.
                isLine = !isLine;
                page = "1";
                setAdapterState(isLine);
                getListNet(true);
                break;
            // Price toggle traced from sort_type "0": the first tap sends type "5" with icon 1,
            // the second sends "4" with icon 2, and the third sends "5" again; from a sales state
            // it also starts at "5". setSelectBtn(1) then resets btnXL's icon.
            case R.id.btnPrice:
                btnPrice.setChecked(true);
                if ("3".equals(sort_type)) {
                    sort_type = "4";
                    type = "4";
                    setTabPic(btnPrice, 2);
                } else {
                    type = "5";
                    sort_type = "3";
                    setTabPic(btnPrice, 1);
                }
                page = "1";
                setSelectBtn(1);
                onRefresh();
                break;
            // Sales toggle: from any state other than "5", a tap sends type "2" with icon 1 and
            // records "5"; the next tap sends "3" with icon 2 and records "6". setSelectBtn(2)
            // then resets btnPrice's icon.
            case R.id.btnXL:
                btnXL.setChecked(true);
                if ("5".equals(sort_type)) {
                    type = "3";
                    sort_type = "6";
                    setTabPic(btnXL, 2);
                } else {
                    type = "2";
                    sort_type = "5";
                    setTabPic(btnXL, 1);
                }
                setSelectBtn(2);
                page = "1";
                onRefresh();
                break;
            case R.id.btnZH:
                btnZH.setChecked(true);
                // Coming from price or sales, combined reloads with the option checked in the
                // popup. Otherwise the fetch happens when another option is picked there.
                if (!"0".equals(sort_type)) {
                    sort_type = "0";
                    type = rgroupPup.getCheckedRadioButtonId() == R.id.rbTwo ? "6" : "0";
                    onRefresh();
                }
                setSelectBtn(3);

                showPup();
                break;
        }
    }

    private void showPup() {
        viewbg.setVisibility(View.VISIBLE);
        Rect rect = new Rect();
        // getGlobalVisibleRect fills rect with rlTypeAll's visible area in global coordinates; the
        // popup goes at x 0, one pixel below that area's bottom, with viewbg shown behind it until
        // dismissal.
        rlTypeAll.getGlobalVisibleRect(rect);
        typePopupWindow.showAtLocation((View) rlTypeAll.getParent(), Gravity.NO_GRAVITY, 0, rect.bottom + 1);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 3 sets btnZH's icon and resets the other two, 2 resets only btnPrice, 1 resets only btnXL,
     * and 0 resets both sort buttons; btnZH's own icon is never reset here.
     */
    private void setSelectBtn(int p) {
        switch (p) {
            case 3:
                setTabPic(btnZH, 3);
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
            case 2:
                setTabPic(btnPrice, 0);
                break;
            case 1:
                setTabPic(btnXL, 0);
                break;
            case 0:
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
        }
    }

    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            getListNet(false);
        }
    };

    /**
     * isLoading is false only on the grid load-more path, which fetches without the loading
     * dialog.
     */
    private void getListNet(boolean isLoading) {
        if (isLoading)
            showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> homeGoodList;
        homeGoodList = RtRxOkHttp.getApiService().getGoodsMenuListNet(parameter);

        parameter.put("page", "" + page);
        parameter.put("cate_id", pdd_cate_id);
        parameter.put("sort", type);
        parameter.put("token", SPUtils.getToken());
        parameter.put("goods_type", goods_type);
        parameter.put("leixing", "2");
        // Tag 2 routes the response to case 2 in httpResponse. An answer to a request made before
        // the last reload from page 1 is dropped.
        final int asked = "1".equals(page) ? ++load : load;
        RtRxOkHttp.getInstance().createRtRx(this, homeGoodList, new HttpRxListener() {
            @Override
            public void httpResponse(Object response, boolean isSuccess, int tag) {
                // Example: with load at 2, a load-more for page "3" records 2; if the user then
                // reloads, load becomes 3 and the late page-3 answer is ignored, so it cannot
                // append to the new list.
                if (asked == load) {
                    HomeTypeMenuActivity.this.httpResponse(response, isSuccess, tag);
                }
            }
        }, 2);
    }

    @Override
    public void onRefresh() {
        page = "1";
        getListNet(true);
    }

    @Override
    public void onMove(boolean ifUp) {

    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int tag) {
        // Runs for every answer that passes the stale check in getListNet, whether or not it
        // succeeded.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 2:
                    HomeTypeListBean homeTypeListBean = (HomeTypeListBean) result;
                    setDataAll(homeTypeListBean);
                    // page is replaced only after setDataAll, so setDataAll and setDataList still
                    // see the requested page when they choose between replacing and appending.
                    page = homeTypeListBean.getPage();
                    break;
            }
        } else {
            // On failure page is left unchanged, so the next load-more asks for the same page
            // again; each adapter that exists is told, since the one not on screen may still be
            // non-null from an earlier layout.
            pullRefreshLayout.setRefreshing(false);
            if (goodAdapter != null)
                goodAdapter.loadMoreFail();
            if (gridAdapter != null)
                gridAdapter.loadMoreFail();
        }
    }

    private void setDataAll(HomeTypeListBean bean) {
        // The refresh spinner is stopped only by page-1 answers; load-more answers leave it alone.
        if (page.equals("1")) {
            pullRefreshLayout.setRefreshing(false);
        }
        // Any code other than 200 counts as no more data: on page 1 the list is emptied, on later
        // pages the shown items stay, and load-more is ended either way.
        if (bean.getCode() == 200) {
            setDataList(bean.getResult());
        } else {
            if (gridAdapter != null) {
                if (page.equals("1"))
                    gridAdapter.setNull();
                gridAdapter.loadMoreEnd();
            }
            if (goodAdapter != null) {
                if (page.equals("1"))
                    goodAdapter.setNull();
                goodAdapter.loadMoreEnd();
            }
        }

    }

    private void setDataList(List<HomeTypeListBean.ResultBean> items) {
        // Ten items is the full-page threshold: a page of 7 ends paging, while a page of 10 leaves
        // load-more armed; page "1" replaces the list, and later pages append to it.
        if (isLine) {
            if (goodAdapter != null) {
                if (page.equals("1"))
                    goodAdapter.setNewData(items);
                else
                    goodAdapter.addAll(items);
                if (items.size() < 10)
                    goodAdapter.loadMoreEnd();
                else
                    goodAdapter.loadMoreComplete();
            }
        } else {
            if (gridAdapter != null) {
                if (page.equals("1"))
                    gridAdapter.setNewData(items);
                else
                    gridAdapter.addAll(items);
                if (items.size() < 10)
                    gridAdapter.loadMoreEnd();
                else
                    gridAdapter.loadMoreComplete();

            }
        }
    }

    /**
     * The line-mode load-more path; unlike loadMore, it shows the loading dialog while fetching.
     */
    @Override
    public void onLoadMoreRequested() {
        getListNet(true);
    }
}

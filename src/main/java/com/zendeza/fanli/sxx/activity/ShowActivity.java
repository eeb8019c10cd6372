package com.zendeza.fanli.sxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.activity.store.Login2Activity;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.base.CPresenter;
import com.zendeza.fanli.sxx.bean.HomeTypeBean;
import com.zendeza.fanli.sxx.utils.Constant;
import com.zendeza.fanli.sxx.utils.SPUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：引导页
 */
public class ShowActivity extends Activity {
    /**
     * Guide pages built from the server list. ivs holds the page images and dots holds the
     * indicator dots, one of each per result entry.
     */
    @BindView(R.id.liner)
    LinearLayout liner;
    List<ImageView> ivs;
    private List<ImageView> dots;

    @BindView(R.id.show_vp)
    ViewPager showVp;

    private int mState;
    private boolean isStart = true;
    @BindView(R.id.btn)
    TextView btn;
    private String token;

    List<HomeTypeBean.ResultBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager .LayoutParams.FLAG_FULLSCREEN);

        // Cleared on entry, before any page loads, so the flag is false even if the request fails.
        SPUtils.saveBoolean(Constant.ISFIRST,false);

        ivs = new ArrayList<>();
        dots = new ArrayList<>();

        new CPresenter(this).getShow(new BaseView<HomeTypeBean>() {
            @Override
            public void result(HomeTypeBean bean) {
                // Pages, dots and listeners are created only on code 200 with at least one entry.
                // Otherwise, as on error(), the pager gets no adapter.
                if (bean.getCode() == 200 && !bean.getResult().isEmpty()) {
                    data = bean.getResult();
                    // One page image and one dot are added per entry, so ivs and dots have the
                    // same length and matching indexes. initIv relies on this.
                    for (int i = 0; i < bean.getResult().size(); i++) {
                        ImageView imageView = new ImageView(ShowActivity.this);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
                        Picasso.get().load(bean.getResult().get(i).getBanner()).into(imageView);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ivs.add(imageView);
                        ImageView dot = new ImageView(ShowActivity.this);
                        dot.setPadding(10, 10, 10, 10);
                        liner.addView(dot);
                        dots.add(dot);
                    }
                    // Needs at least one entry, because initIv reads dots.get(0).
                    initIv(0);
                    showVp.setAdapter(new PagerAdapter() {
                        @Override
                        public int getCount() {
                            return ivs.size();
                        }

                        @Override
                        public Object instantiateItem(ViewGroup container, int position) {
                            // The same ImageView instances are reused. A view can have only one
                            // parent, so destroyItem must remove it before it is added again.
                            container.addView(ivs.get(position));
                            return ivs.get(position);
                        }

                        @Override
                        public void unregisterDataSetObserver(DataSetObserver observer) {
                            if (observer != null) {
                                super.unregisterDataSetObserver(observer);
                            }
                        }

                        @Override
                        public void destroyItem(ViewGroup container, int position, Object object) {
                            container.removeView(ivs.get(position));
                        }

                        @Override
                        public boolean isViewFromObject(View view, Object o) {
                            // Each page's key object is the view itself.
                            return view == o;
                        }
                    });
                    showVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // onPageScrolled fires on every drag frame. position is the leftmost
                            // visible page, so the highlighted dot follows it during a swipe.
                            initIv(position);
                            if (position == data.size() - 1) {
                                // This replaces the click listener that the binding put on btn, so
                                // btn opens the next screen only while the last page is shown.
                                // After that, onViewClicked no longer gets btn clicks.
                                btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openActivity();
                                    }
                                });
                            } else {
                                btn.setOnClickListener(null);
                            }

                            // Zero offset while dragging on the last page means the user is pulling
                            // past the end. isStart makes this open the next screen only once.
                            if (mState == ViewPager.SCROLL_STATE_DRAGGING && positionOffsetPixels == 0 && positionOffset == 0) {
                                if (position == data.size() - 1) {
                                    if (isStart) {
                                        openActivity();
                                        isStart = false;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPageSelected(int i) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            mState = state;
                        }
                    });
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * An empty or null token goes to login, anything else goes to GGActivity. finish() keeps the
     * guide out of the back stack.
     */
    private void openActivity(){
        token = SPUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(ShowActivity.this, Login2Activity.class));
        } else {
            startActivity(new Intent(ShowActivity.this, GGActivity.class));
        }
        finish();
    }

    /**
     * Resets every dot, then highlights position. position must be below dots.size().
     */
    private void initIv(int position) {
        for (int j = 0; j < dots.size(); j++) {
            dots.get(j).setImageResource(R.drawable.bg_banner_no);
        }
        dots.get(position).setImageResource(R.drawable.bg_banner_sel);
    }

    @OnClick({R.id.liner,R.id.btn})
    public void onViewClicked(View view) {
        view.getId();
    }
}

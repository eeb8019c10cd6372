/*
 * Builds a home screen as one RecyclerView laid out by vlayout's VirtualLayoutManager. Its
 * DelegateAdapter stacks section adapters from top to bottom: the banner, an optional category
 * grid, ticker and picks, the limited-sale strip, a fixed section and the paged goods list, all
 * wrapped by LoadMoreWrapper for paging. initData builds every section in initRcy, and then
 * shuaxin sends the requests through cPresenter. The banner, pick and limited-sale answers are
 * kept in fields, so whichever comes first, the network answer or the section's first bind, the
 * other side applies the data. Views captured on first bind are kept in fields, and `page` is
 * shared by refresh (reset to 1) and load-more (incremented).
 */
package com.zendeza.fanli.sxx.fragment.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import butterknife.OnClick

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.baoyz.widget.PullRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.HomeTypeAllActivity
import com.zendeza.fanli.sxx.activity.LimitActivity
import com.zendeza.fanli.sxx.activity.RecyActivity
import com.zendeza.fanli.sxx.activity.SearchActivity
import com.zendeza.fanli.sxx.activity.charge.DouVideoActivity
import com.zendeza.fanli.sxx.adapter.Adapter2
import com.zendeza.fanli.sxx.adapter.Adapter3
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.adapter.BaseDelegateAdapter2
import com.zendeza.fanli.sxx.adapter.BaseQuickAdapter
import com.zendeza.fanli.sxx.adapter.ImageHolder
import com.zendeza.fanli.sxx.adapter.ImageHolderLimit
import com.zendeza.fanli.sxx.base.BaseDelegateAdapter
import com.zendeza.fanli.sxx.base.BaseFragment
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.HomeCateBean
import com.zendeza.fanli.sxx.bean.HomeTJBean
import com.zendeza.fanli.sxx.bean.HomeTypeListBean
import com.zendeza.fanli.sxx.bean.LimitHomeBean
import com.zendeza.fanli.sxx.bean.NoticeBean
import com.zendeza.fanli.sxx.bean.StrListBean
import com.zendeza.fanli.sxx.dialog.WifiDialog
import com.zendeza.fanli.sxx.fragment.HomePageFragment
import com.zendeza.fanli.sxx.utils.CountDown
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.NetworkUtils
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.Token
import com.chad.library.adapter.base.BaseViewHolder
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import com.kepler.jd.Listener.LoginListener
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.fragment_home.*

import java.util.LinkedList

/**
 * Registers itself as the pull-to-refresh listener in initData and as the load-more listener in
 * initRcy, so onRefresh and onLoadMore are the entry points for user-driven reloads.
 */
class HomeFragment : BaseFragment(), PullRefreshLayout.OnRefreshListener, LoadMoreAdapter.OnLoadMoreListener {
    var banner: ConvenientBanner<HomeTJBean.ResultBean>? = null
    var imageViews: Array<ImageView>? = null;
    private var loadMoreWrapper: LoadMoreAdapter? = null
    /**
     * View-type numbers 1 to 8, one per section adapter, so DelegateAdapter can keep the sections'
     * view holders apart. MENU_NOTICE_TYPE is the one given to the limited-sale section.
     */
    internal var BANNER_VIEW_TYPE = 1
    internal var VIEW_TYPE = 2
    internal var MENU_VIEW_TYPE = 3
    internal var MENU_NOOB_TYPE = 4
    internal var MENU_NOTICE_TYPE = 5
    internal var TJ_VIEW_TYPE = 6
    internal var JX_VIEW_TYPR = 7
    var tjAdapter: BaseDelegateAdapter<Any>? = null
    var bannerAdapter: BaseDelegateAdapter<Any>? = null
    var jxAdapter: BaseDelegateAdapter<Any>? = null
    var noobAdapter: BaseDelegateAdapter<Any>? = null
    var cateAdapter: BaseDelegateAdapter2<HomeTJBean.ResultBean>? = null
    internal var GRID_VIEW_TYPE = 8
    /**
     * The 1-based page number sent as the "page" request value. onRefresh, shuaxin and noNet reset
     * it to 1, and onLoadMore increments it. setDataList and getHomeListNet compare it with 1 to
     * tell replace from append.
     */
    internal var page = 1
    private val listCate = ArrayList<HomeCateBean.ResultBean>()
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    internal var add = false
    /**
     * One "#"-prefixed string per banner page, built in setBannerData and passed to the parent's
     * setBg on every banner scroll frame. It stays null until the first banner answer arrives.
     */
    internal var colors: Array<String>? = null;
    var bannerData: List<HomeTJBean.ResultBean>? = null
    private var delegateAdapter: DelegateAdapter? = null
    private val notices = ArrayList<NoticeBean.ResultBean>()
    var goodAdapter: BaseQuickAdapter<HomeTypeListBean.ResultBean>? = null
    var imgData: HomeTJBean.ResultBean? = null
    var flipper: ViewFlipper? = null
    var review_time: RecyclerView? = null
    var limitBanner: ConvenientBanner<LimitHomeBean.DataBeanX>? = null
    var limitTime: TextView? = null
    var timeAdapter: com.chad.library.adapter.base.BaseQuickAdapter<LimitHomeBean.DataBeanX, BaseViewHolder>? = null
    var rocketAnimation: AnimationDrawable? = null
    var limitInfo: LimitHomeBean? = null
    /**
     * Held so that a newer limited-sale answer can cancel the previous countdown before it starts
     * its own.
     */
    var limitCountDown: CountDown? = null
    /**
     * The layout is inflated with no parent, and its views are reached later through the synthetic
     * fragment_home properties.
     */
    override fun initView(): View {
        return View.inflate(activity, R.layout.fragment_home, null)
    }

    /**
     * initRcy must run before shuaxin, because the network callbacks write into adapters and into
     * loadMoreWrapper, which initRcy creates.
     */
    override fun initData() {
        pullRefreshLayout.setRefreshStyle(4)
        pullRefreshLayout.setOnRefreshListener(this)
        Logger.e("dcccccccc", "ssssssss == " + NetworkUtils.isNetAvailable(context))
        initRcy()
        // Scrolls smoothly back to the top and hides the button. The scroll listener in initRcy
        // shows it again once the offset passes 1000.
        floBtn.setOnClickListener {
            review.smoothScrollToPosition(0)
            floBtn.visibility = View.GONE
        }
        shuaxin()
    }

    /**
     * The banner turns every 4000 ms while the fragment is visible. onPause and onHiddenChanged
     * stop it again.
     */
    override fun onResume() {
        super.onResume()
        dismissLoading()
        banner?.startTurning(4000);
    }

    override fun onPause() {
        super.onPause()
        banner?.stopTurning();
    }

    /**
     * The URL string opened by mLoginListener after authorization succeeds.
     */
    var jdUrl = "http://union-click.jd.com/jdc?d=naI2ho"
    /**
     * A one-item section with a fixed layout. Its bind does nothing beyond the base adapter.
     */
    private fun initJX() {
        jxAdapter = object : BaseDelegateAdapter<Any>(MyApp.context, LinearLayoutHelper(), R.layout.activity_jx, 1, JX_VIEW_TYPR) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * On authSuccess it opens jdUrl through the Kepler web-view service with empty attach
     * parameters. Any exception there is logged and not rethrown. On authFailed it only logs the
     * error code.
     */
    internal var mLoginListener: LoginListener = object : LoginListener {
        override fun authSuccess() {
            val parameter = KeplerAttachParameter()
            try {
                KeplerApiManager.getWebViewService().openJDUrlWebViewPage(jdUrl, parameter)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("fffffff", "KeplerBufferOverflowException == \$e")
            }

        }

        override fun authFailed(errorCode: Int) {
            Logger.e("fffffff", "app authFailed$errorCode")
        }
    }

    /**
     * Passed to cPresenter.getTJNet by shuaxin and noNet. Only code 200 answers reach setTJData,
     * and errors are ignored.
     */
    internal var tjView: BaseView<HomeTJBean> = object : BaseView<HomeTJBean> {
        override fun result(bean: HomeTJBean) {
            if (bean.code == 200) {
                setTJData(bean.result)
            }
        }

        override fun error() {
        }
    }

    /**
     * A one-item section. Each bind captures the seven image views again in the order img1, img7,
     * img2 to img6, and item i of resultTJ goes into slot i of that order. For example, three
     * picks fill img1, img7 and img2, and ten picks fill all seven slots while the last three
     * picks are not shown.
     */
    private fun initTJ() {
        tjAdapter = object : BaseDelegateAdapter<Any>(MyApp.context, LinearLayoutHelper(), R.layout.home_tj_type_2, 1, TJ_VIEW_TYPE) {
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                imageViews = arrayOf(holder.getView(R.id.img1), holder.getView(R.id.img7), holder.getView(R.id.img2), holder.getView(R.id.img3), holder.getView(R.id.img4), holder.getView(R.id.img5), holder.getView(R.id.img6));
                // If the pick answer has not arrived yet, the bind leaves the images empty, and
                // setTJData fills them later through the imageViews it finds.
                if (resultTJ.size > 0) {
                    var loadImgCount = if (resultTJ.size < imageViews!!.size) resultTJ.size else imageViews!!.size;
                    for (i in 0..loadImgCount - 1) {
                        val resultBean = resultTJ.get(i)
                        Picasso.get().load(resultTJ.get(i).banner).into(imageViews!![i]);
                        // resultBean is a val declared inside the loop, so each click listener
                        // keeps its own item.
                        imageViews!![i].setOnClickListener({
                            Adapter3.onDataOnClick(activity!!, resultBean);
                        })
                    }
                }
            }
        }
    }

    /**
     * The flipper is captured only on the first bind. The null check keeps later rebinds from
     * setting the animations and the click handler again. The ticker text is added by the
     * getHomeTxt answer in getBannerNet.
     */
    private fun initNoob() {
        noobAdapter = object : BaseDelegateAdapter<Any>(MyApp.context, LinearLayoutHelper(), R.layout.home_noob, 1, MENU_NOOB_TYPE) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                if (flipper == null) {
                    flipper = holder.getView(R.id.flipper)
                    flipper!!.setOutAnimation(this@HomeFragment.context!!, R.anim.shake_out)
                    flipper!!.setInAnimation(this@HomeFragment.context!!, R.anim.shake_in)
                    holder.setOnClickListener(R.id.image, {
                        RecyActivity.openMain(this@HomeFragment.context!!, 16)
                    })
                }
            }
        }
    }

    /**
     * Returns a new adapter that is not kept in a field. On the first bind it captures the strip,
     * the banner and the label, then applies any limitInfo that arrived before the bind.
     */
    private fun initLimit(): BaseDelegateAdapter<Any> {
        return object : BaseDelegateAdapter<Any>(MyApp.context, LinearLayoutHelper(), R.layout.home_limit, 1, MENU_NOTICE_TYPE) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                if (review_time == null) {
                    review_time = holder.getView(R.id.review_time)
                    // Both scroll directions are turned off, so the time strip can't be scrolled.
                    // It changes only through its adapter and the banner's page listener.
                    review_time!!.layoutManager = object : LinearLayoutManager(this@HomeFragment.context, LinearLayoutManager.HORIZONTAL, false) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }

                        override fun canScrollHorizontally(): Boolean {
                            return false
                        }
                    }
                    review_time!!.isFocusable = false
                    limitBanner = holder.getView(R.id.banner)
                    limitTime = holder.getView(R.id.time)
                    // The banner height is 0.38 of the screen width. For example, 1080 px gives
                    // 410 px.
                    limitBanner!!.layoutParams.height = (MyApp.width * 0.38).toInt()
                    limitBanner!!.startTurning(4000)
                    holder.setOnClickListener(R.id.all, {
                        startActivity(Intent(this@HomeFragment.context, LimitActivity::class.java))
                    })
                    // limitTime was set just above, so setLimitData now passes its early return
                    // and fills the views.
                    limitInfo?.let { setLimitData(it) }
                }
            }
        }
    }

    /**
     * Fills the limited-sale section: the countdown label, the time strip and the banner. Before
     * the first bind of initLimit the data waits in limitInfo.
     */
    private fun setLimitData(info: LimitHomeBean) {
        limitInfo = info
        if (limitTime == null) return
        var secondsToStart = 0L;
        for (x in info.result) {
            // Seconds until this slot starts. timeStamp is in seconds, so the current time is
            // divided by 1000 first. For example, a slot 1000 seconds ahead gives 1000.
            secondsToStart = x.timeStamp.toLong() - System.currentTimeMillis() / 1000
            // Slots already started are marked "抢购中" and skipped. The first future slot sets the
            // label and stops the loop. If every slot has started, secondsToStart keeps the last
            // value, which is zero or less.
            if (secondsToStart <= 0) {
                x.info = "抢购中"
                continue;
            }
            Logger.e("sssss", "limitTime 33 == " + secondsToStart)
            limitTime!!.text = Adapter2.initJiS(secondsToStart)
            break;
        }
        Logger.e("sssss", "limitTime == " + secondsToStart)
        // A new answer replaces the running countdown, so only one writes the label.
        limitCountDown?.cancel()
        // The countdown starts from the secondsToStart left by the loop above, and each ongoing
        // callback rewrites the label through Adapter2.initJiS.
        limitCountDown = CountDown(secondsToStart, 1, object : CountDown.CountDownCallback {
            override fun ongoingCallback(time: Long) {
                limitTime!!.text = Adapter2.initJiS(time)
            }

            override fun onFinish() {
            }
        }).apply { start() }
        // Row 0 starts selected, and onPageSelected moves the mark when the banner changes page.
        info.result[0].isSel = true
        // Tapping a strip row moves the banner to the same position, which is the same slot, and
        // then opens LimitActivity.
        timeAdapter = Adapter3.getHomeLimitTime(info.result, object : Adapter3.Cate2Listener {
            override fun onClick(position: Int) {
                limitBanner!!.setcurrentitem(position)
                startActivity(Intent(context, LimitActivity::class.java))
            }
        });
        review_time!!.adapter = timeAdapter
        // An exception while setting up the banner is only logged. The strip adapter has already
        // been set by then.
        try {
            limitBanner!!.setPages(object : CBViewHolderCreator<Any> {
                override fun createHolder(): ImageHolderLimit {
                    return ImageHolderLimit()
                }
            }, info.result).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            limitBanner!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(i: Int) {
                    startActivity(Intent(context, LimitActivity::class.java))
                }
            })
            limitBanner!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                // The time strip and the banner are built from the same info.result list, so page
                // position and strip row position are the same slot. Only that row keeps isSel set.
                override fun onPageSelected(position: Int) {
                    timeAdapter!!.data.forEach { x ->
                        x.isSel = false
                    }
                    timeAdapter!!.data[position].isSel = true
                    timeAdapter!!.notifyDataSetChanged()
                }
            })
        } catch (e: Exception) {
            Logger.e("sssss", "limitTime Exception == " + e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (rocketAnimation != null) {
            rocketAnimation!!.start();
        }
    }

    /**
     * Hiding or showing a fragment through a transaction does not call onPause or onResume, so
     * banner turning is toggled here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            banner?.stopTurning();
        } else {
            banner?.startTurning(4000);
        }
    }

    /**
     * On every scroll frame, it forwards colors, the page position and the offset to the parent so
     * the parent can set its background. The parent must be a HomePageFragment, or the cast
     * throws.
     */
    private val listenerBanner = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            (parentFragment as HomePageFragment).setBg(colors, position, positionOffset);
        }

        override fun onPageSelected(p0: Int) {
        }
    }

    /**
     * The order of the adapters list is the top-to-bottom order of the sections. The banner is
     * inserted at index 0 and the goods list is added last.
     */
    private fun initRcy() {
        adapters = LinkedList()
        val layoutManager = VirtualLayoutManager(context!!)
        review.layoutManager = layoutManager
        review.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager.offsetToStart > 1000) {
                    floBtn.visibility = View.VISIBLE
                } else {
                    floBtn.visibility = View.GONE
                }
                // The top bar fades in over the first 800 px. v = offset / 800, so an offset of
                // 400 blends transparent and bg_main half and half. From 800 px onward the bar is
                // fully bg_main.
                if (layoutManager.offsetToStart < 800) {
                    val v = (layoutManager.offsetToStart.toFloat() / 800)
                    try {
                        llTop.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(context!!, R.color.bg_main), v))
                    } catch (e: Exception) {
                        Logger.e("fffffffffff", "Exception == " + e)
                    }
                } else {
                    llTop.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(context!!, R.color.bg_main), 1f))
                }
            }
        })
        // On the first bind the banner is captured, sized to the screen width with height width ×
        // 0.5276 (1080 px gives 569 px), started, and given listenerBanner. If the banner answer
        // came first, its pages are set here.
        bannerAdapter = object : BaseDelegateAdapter<Any>(MyApp.context, LinearLayoutHelper(), R.layout.home_banner, 1, BANNER_VIEW_TYPE) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                if (banner == null) {
                    banner = holder.getView(R.id.banner)
                    val width: Int = MyApp.width;
                    banner!!.layoutParams.width = MyApp.width;
                    banner!!.layoutParams.height = (width * 0.5276).toInt();
                    banner!!.startTurning(4000)
                    banner!!.setOnPageChangeListener(listenerBanner);
                    if (bannerData != null) {
                        banner!!.setPages(object : CBViewHolderCreator<Any> {
                            override fun createHolder(): ImageHolder {
                                return ImageHolder()
                            }
                        }, bannerData!!).setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed)).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    }
                }
            }
        }
        // A five-column grid that starts with no items. getCateNet fills it with setNewData.
        cateAdapter = object : BaseDelegateAdapter2<HomeTJBean.ResultBean>(activity, GridLayoutHelper(5), R.layout.home_menu_type3, 0, MENU_VIEW_TYPE) {
            override fun convert(helper: BaseViewHolder, item: HomeTJBean.ResultBean, position: Int) {
                // Rows whose layout lacks ivPic are left unbound.
                if (helper.getView<View>(R.id.ivPic) == null)
                    return;
                AdapterUtil.setControllerListener(helper.getView(R.id.ivPic), item.banner, MyApp.width / 10);
                helper.setText(R.id.tvType, item.slide_name)
                helper.getView<View>(R.id.all).setOnClickListener({
                    // The tap goes to the first matching test, in this order: three content
                    // keywords give goods_type "1", "3" and "2", a fourth content keyword opens
                    // DouVideoActivity, and a keyword in slide_name, not content, gives "4". Any
                    // other item goes to Adapter3.onDataOnClick. An item whose content holds both
                    // the first and the second keyword gets "1". The matching is case-sensitive.
                    if (item.content.indexOf("淘宝", 0, false) != -1) {
                        startActivity(Intent(activity, HomeTypeAllActivity::class.java).putExtra("keyword", item.slide_name).putExtra("goods_type", "1"));
                    } else if (item.content.indexOf("拼多多", 0, false) != -1) {
                        startActivity(Intent(activity, HomeTypeAllActivity::class.java).putExtra("keyword", item.slide_name).putExtra("goods_type", "3"));
                    } else if (item.content.indexOf("天猫", 0, false) != -1) {
                        startActivity(Intent(activity, HomeTypeAllActivity::class.java).putExtra("keyword", item.slide_name).putExtra("goods_type", "2"));
                    } else if (item.content.indexOf("抖券", 0, false) != -1) {
                        startActivity(Intent(activity, DouVideoActivity::class.java));
                    } else if (item.slide_name.indexOf("京东", 0, false) != -1) {
                        startActivity(Intent(activity, HomeTypeAllActivity::class.java).putExtra("keyword", item.slide_name).putExtra("goods_type", "4"));
                    } else
                        Adapter3.onDataOnClick(activity!!, item);

                })
            }
        }
        initTJ()
        initNoob()
        initJX()
        //设置回收复用池大小，（如果一屏内相同类型的 ItemView 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        val pool = RecyclerView.RecycledViewPool()
        review.setRecycledViewPool(pool);
        pool.setMaxRecycledViews(0,30);
        // DelegateAdapter only dispatches to the sub-adapters. The LoadMoreWrapper built below
        // wraps it and becomes review's adapter.
        delegateAdapter = DelegateAdapter(layoutManager, true)
        review.adapter = delegateAdapter
        goodAdapter = AdapterUtil.getHomeListData(activity, GRID_VIEW_TYPE)
        adapters!!.add(0, bannerAdapter!!);

        // When Token.ifShow is false, the grid, ticker and pick sections are left out, and the
        // list is banner, limited sale, fixed section and goods.
        if (Token.ifShow) {
            adapters!!.add(cateAdapter!!)
            adapters!!.add(noobAdapter!!)
            adapters!!.add(tjAdapter!!)
        }
        adapters!!.add(initLimit())
        adapters!!.add(jxAdapter!!)
        adapters!!.add(goodAdapter!!)
        delegateAdapter!!.setAdapters(adapters)
        // The no-more footer is enabled and this fragment receives onLoadMore. into(review)
        // installs the wrapper, and the result is kept for setDataList and noMoreData.
        val loadMoreAdapter = LoadMoreWrapper.with(delegateAdapter)
                .setShowNoMoreEnabled(true)
                .setListener(this)
        loadMoreWrapper = loadMoreAdapter.into(review)
    }

    /**
     * A code 200 answer replaces all grid items. Other codes and errors leave the grid as it is.
     */
    private fun getCateNet() {
        cPresenter.getHomeCate2Net(object : BaseView<HomeTJBean> {
            override fun result(homeCateBean: HomeTJBean) {
                if (homeCateBean.code == 200) {
                    if (cateAdapter == null)
                        return;
                    cateAdapter!!.setNewData(homeCateBean.result)
                }
            }

            override fun error() {
            }
        })
    }

    /**
     * Sends three independent requests, for the banner, the limited sale and the ticker text. Each
     * is applied on its own when its code is 200.
     */
    private fun getBannerNet() {
        cPresenter.getHomeBannerNet(object : BaseView<HomeTJBean> {
            override fun result(bannerInfo: HomeTJBean) {
                if (bannerInfo.code == 200) {

                    setBannerData(bannerInfo)
                }
            }

            override fun error() {
            }
        })
        cPresenter.getHomeLimit(object : BaseView<LimitHomeBean> {
            override fun result(limitBean: LimitHomeBean) {
                if (limitBean.code == 200) {
                    setLimitData(limitBean)
                }
            }

            override fun error() {
            }
        })
        // The flipper is cleared and refilled with one item_text view per string. The text is not
        // stored, so if the ticker section has not been bound yet, the answer is dropped.
        cPresenter.getHomeTxt(object : BaseView<StrListBean> {
            override fun result(textBean: StrListBean) {
                if (textBean.code == 200) {
                    val result = textBean.result;
                    if (flipper != null) {
                        flipper!!.removeAllViews()
                        for (i in 0 until result.size) {
                            val view = View.inflate(activity, R.layout.item_text, null)
                            view.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                }
                            })
                            view.findViewById<TextView>(R.id.txt).setText(result[i])
                            flipper!!.addView(view)
                        }
                    }
                }
            }

            override fun error() {
            }
        })
    }

    /**
     * Asks for the current page with goods_type "0" and the stored token. The answer either
     * replaces or appends, depending on page.
     */
    private fun getHomeListNet() {
        val map = HashMap<String, String>()
        map.put("page", "" + page)
        map.put("goods_type", "0")
        map.put("token", SPUtils.getToken())
        cPresenter.getHomeGoodsList(map, object : BaseView<HomeTypeListBean> {
            override fun result(bean: HomeTypeListBean) {
                // Only the first page ends the refresh spinner, so load-more answers don't touch
                // it.
                if (page == 1)
                    pullRefreshLayout.setRefreshing(false)
                if (goodAdapter == null)
                    return;
                // A non-200 answer on page 1 clears the list. Any non-200 answer turns load-more
                // off.
                if (bean.code == 200) {
                    setDataList(bean.result)
                } else {
                    if (page == 1) {
                        goodAdapter!!.setNull()
                    }
                    noMoreData()
                }
            }

            override fun error() {
            }
        })
    }

    /**
     * Resets the page before shuaxin so that the goods answer replaces the list instead of
     * appending to it.
     */
    override fun onRefresh() {
        page = 1
        shuaxin()
    }

    /**
     * Stops the spinner at once. With a network it resets the page and sends the banner, category,
     * pick and goods requests. Without one it shows WifiDialog.
     */
    internal fun shuaxin() {
        pullRefreshLayout.setRefreshing(false)
        if (NetworkUtils.isNetAvailable(context)) {
            page = 1
            getBannerNet()
            getCateNet()
            cPresenter.getTJNet(tjView)
            getHomeListNet()
        } else
            noNet()
    }

    /**
     * The dialog's wifi callback clears the goods list and then sends the same four requests as
     * shuaxin.
     */
    fun noNet() {
        WifiDialog(context, object : WifiDialog.WifiLintener {
            override fun wifi() {
                page = 1
                goodAdapter!!.setNull()
                cPresenter.getTJNet(tjView)
                getBannerNet()
                getCateNet()
                getHomeListNet()
            }
        }).show()
    }

    /**
     * Kept so that the pick section's bind can fill the images again when it is bound after the
     * answer.
     */
    private val resultTJ = ArrayList<HomeTJBean.ResultBean>()
    /**
     * Replaces the stored picks. If the section has not been bound, imageViews is null and the
     * images are filled on bind. Otherwise min(list size, 7) images load now.
     */
    private fun setTJData(list: List<HomeTJBean.ResultBean>) {
        resultTJ.clear();
        resultTJ.addAll(list)
        if (imageViews == null) {
            return;
        }
        var loadImgCount = if (list.size < imageViews!!.size) resultTJ.size else imageViews!!.size;
        for (i in 0..loadImgCount - 1) {
            val resultBean = resultTJ.get(i)
            Picasso.get().load(resultTJ.get(i).banner).into(imageViews!![i]);
            imageViews!![i].setOnClickListener({
                Adapter3.onDataOnClick(activity!!, resultBean);
            })

        }
    }


    /**
     * Page 1 replaces the list and later pages append to it. An answer with fewer than 3 items is
     * treated as the last page. Otherwise load-more is turned on again.
     */
    private fun setDataList(list: List<HomeTypeListBean.ResultBean>) {
        if (goodAdapter != null) {
            if (page == 1) {
                goodAdapter!!.setNewData(list)
            } else {
                goodAdapter!!.addData(list)
            }
            if (list.size < 3) {
                noMoreData()
            } else {
                loadMoreWrapper!!.setLoadMoreEnabled(true)
                loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
            }
            // An odd item count gets an empty ResultBean appended so the count is even. For
            // example, 5 items become 6.
            if (goodAdapter!!.itemCount % 2 == 1)
                goodAdapter!!.addData(HomeTypeListBean.ResultBean());
        }
    }

    /**
     * Each page's color is its content, trimmed of spaces and control characters and prefixed with
     * "#". If the banner has not been bound, bannerData waits for the bind in initRcy.
     */
    private fun setBannerData(bannerInfo: HomeTJBean) {
        bannerData = bannerInfo.data
        colors = Array(bannerData!!.size) { "" };
        for (i in 0 until bannerData!!.size) {
            colors!![i] = "#" + bannerData!![i].content.trim { it <= ' ' };
        }
        if (banner != null) {
            banner!!.setPages(object : CBViewHolderCreator<Any> {
                override fun createHolder(): ImageHolder {
                    return ImageHolder()
                }
            }, bannerData!!).setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed)).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            // Each banner tap passes that page's bean from bannerData to Adapter3.onDataOnClick.
            banner!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(i: Int) {
                    Adapter3.onDataOnClick(activity!!, bannerData!![i]);
                }
            })
        }

    }


    /**
     * While enabled, it asks for the next page. Otherwise it only refreshes the wrapper so the
     * footer state is redrawn.
     */
    override fun onLoadMore(enabled: LoadMoreAdapter.Enabled) {
        if (enabled.loadMoreEnabled) {
            page++
            getHomeListNet()
        } else {
            if (loadMoreWrapper != null)
                loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Turns load-more off, makes sure the no-more footer is shown, and redraws. It is called for
     * short pages and for non-200 goods answers.
     */
    fun noMoreData() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper!!.setLoadMoreEnabled(false)
            if (!loadMoreWrapper!!.showNoMoreEnabled)
                loadMoreWrapper!!.showNoMoreEnabled = true
            loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Bound through ButterKnife. floBtn jumps to the top without animation, and tvSearch opens
     * SearchActivity through the base class's openActivity.
     */
    @OnClick(R.id.floBtn, R.id.tvSearch)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.floBtn -> {
                floBtn.visibility = View.GONE
                review.scrollToPosition(0)
            }
            R.id.tvSearch -> openActivity(SearchActivity::class.java)
        }
    }

    override fun onMove(ismove: Boolean) {
    }
}

/*
 * Shows a tabbed flash-sale screen. onCreate asks CPresenter for the list of time slots, and only
 * when the reply has code 200 does it keep the list and build the pages and tab strip. Each slot
 * becomes one LimitFragment page and one custom title in a MagicIndicator strip. Both are built
 * from the same mDataList, so index i in the strip matches page i. The strip is bound to the
 * ViewPager and then moved to the slot chosen from the current time.
 */
package com.zendeza.fanli.sxx.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.TextView

import com.zendeza.fanli.bjth.fragment.LimitFragment
import com.zendeza.fanli.bjth.model.LimitTimeBean
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.FragmentAdapter
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.utils.Logger

import kotlinx.android.synthetic.main.activity_limit.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class LimitActivity: BaseActivity() {

    private var presenter: CPresenter? = null
    var mDataList: MutableList<LimitTimeBean.ResultBean>?=null
    /**
     * Height of the magic indicator view as set in its layout params. It is read in onCreate
     * before the data arrives and later reused as the underline thickness.
     */
    var height = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_limit)
        tvTitle.text = "限时抢购"
        ivBack.setOnClickListener {
            finish()
        }
        presenter = CPresenter(this)
        height = magic.layoutParams.height
        // The callback fills mDataList before initMagicIndicator runs, and that method
        // dereferences the list with !!. A non-200 code or an error leaves the screen with no
        // pages or tabs.
        presenter!!.getLimitTime(object : BaseView<LimitTimeBean> {
            override fun result(bean: LimitTimeBean) {
                if (bean.code == 200) {
                    mDataList = bean.result
                    initMagicIndicator()
                }
            }

            override fun error() {

            }
        })
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun addActivity() {
    }
    /**
     * Index of the page shown first; it is written and read only inside initMagicIndicator.
     */
    internal var option = 0
    private fun initMagicIndicator() {

        val mFragmentList: MutableList<Fragment> = java.util.ArrayList()
        // Pages are added in list order, each bound to its slot's keyVal text and timeStamp.
        for (i in 0 until mDataList!!.size) {
            val fragment = LimitFragment()
            fragment.bind(mDataList!![i].keyVal.toString(), mDataList!![i].timeStamp)
            mFragmentList.add(fragment)
        }

        // Select the tab just before the first one whose start time is still in the future
        var timeS : Long
        // This default applies when no slot is in the future.
        option = mDataList!!.size - 1
        for (i in 0 until mDataList!!.size) {
            // Seconds until the slot starts, since the system clock is divided down from
            // milliseconds. For example, stamps 1000, 2000 and 3000 at now 2500 give -1500, -500
            // and 500, so the loop stops at i = 2 and option becomes 1.
            timeS = (mDataList!![i].timeStamp.toLong() - System.currentTimeMillis()/1000)
            Logger.e("sssssssss","timeS 1 == "+timeS)
            if (timeS > 0){
                // If entry 0 is already in the future, this gives -1. If no entry is, option stays
                // on the last entry.
                option = i - 1
                break
            }
        }

        val fragmentAdapter = FragmentAdapter(supportFragmentManager,mFragmentList,null)
        vp.adapter = fragmentAdapter

        val navigator=CommonNavigator(this)
        navigator.isSkimOver=true
        // Half a screen width of padding is added on both ends of the title strip.
        navigator.rightPadding=UIUtil.getScreenWidth(this)/2
        navigator.leftPadding=UIUtil.getScreenWidth(this)/2
        navigator.adapter=object : CommonNavigatorAdapter() {
            override fun getCount(): Int {

                return mDataList?.size ?:0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val commonPagerTitleView=CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.item_limmit_time)
                commonPagerTitleView.findViewById<TextView>(R.id.time).text = mDataList!![index].title
                val state : TextView= commonPagerTitleView.findViewById(R.id.state)
                // A type other than 1, 2 or 3 leaves the state label with whatever the layout
                // gives it.
                when (mDataList!![index].type){
                    "1" -> state.text = "昨日开抢"
                    "2" -> state.text = "今日开抢"
                    "3" -> state.text = "明日开抢"
                }
                // Tapping a title moves the pager, and the strip then follows through the
                // ViewPagerHelper binding.
                commonPagerTitleView.setOnClickListener {
                    vp.currentItem=index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val line = LinePagerIndicator(context)
                line.setColors(Color.parseColor("#e92f63"))
                Logger.e("sssssssss","height == "+height)
                // A height of zero falls back to 48 below.
                line.lineHeight=height.toFloat()
                if (height == 0){
                    line.lineHeight = 48f
                }
                return line

            }

        }
        magic!!.setNavigator(navigator)
        // Binding before setting currentItem lets the strip follow the jump to option.
        ViewPagerHelper.bind(magic, vp)
        vp.currentItem = option
        Logger.e("sssssssss","option 1 == "+option)
    }
}

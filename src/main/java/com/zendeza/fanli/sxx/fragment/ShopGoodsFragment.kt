/*
 * Builds the brand-sale screen: a header with title and optional back button above a tab strip and
 * a ViewPager of brand categories. bind() must set type before the view is created, because
 * onViewCreated reads it once. Only a category reply with code 200 reaches initMagicIndicator,
 * which creates one ShopDataFragment and one tab title per category and links the indicator to the
 * pager; otherwise both stay empty.
 */
package com.zendeza.fanli.sxx.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.FragmentAdapter
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.bean.HomeTypeBean
import com.zendeza.fanli.sxx.https.HttpAPI

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ShopGoodsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? { return inflater.inflate(R.layout.fragment_shop_goods,
        container, false) }

    var cPresenter: CPresenter? = null
    /**
     * Only the value "1" shows a working back button; any other value, including the empty
     * default, hides it.
     */
    var type = ""
    fun bind(type: String){
        this.type = type
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(context!!)
        if (type == "1") {
            // The back arrow closes the whole hosting activity, not just this fragment; in other
            // modes it is made INVISIBLE, which keeps its space in the layout.
            requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) { activity!!.finish() }
            })
        } else requireView().findViewById<ImageView>(R.id.ivBack).visibility = View.INVISIBLE

        requireView().findViewById<TextView>(R.id.tvTitle).text ="品牌特卖"

        cPresenter!!.getShopGoodsCate(object : BaseView<HomeTypeBean> {
            override fun result(bean: HomeTypeBean) {
                if (bean.code == 200) {
                    initMagicIndicator(bean.result)
                }
            }
            override fun error() {
            }
        })
    }

    /**
     * Rebuilt on each initMagicIndicator call; page i belongs to category i of the reply, which
     * keeps tab and page indexes aligned.
     */
    internal var list: MutableList<Fragment>?  = null
    private fun initMagicIndicator(mDataList: List<HomeTypeBean.ResultBean>) {
        list = ArrayList()
        for (e in mDataList) {
            // Each page gets the category's brandcat as its id and the BRAND_LISTS endpoint; three
            // categories give three pages in reply order.
            list!!.add(ShopDataFragment().bind(e.brandcat, HttpAPI.BRAND_LISTS))
        }
        // Pages go to the child fragment manager, so their lifecycles follow this fragment rather
        // than the activity.
        val adapter = FragmentAdapter(childFragmentManager, list)
        requireView().findViewById<ViewPager>(R.id.vp).adapter = adapter
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Tab count comes from the same list as the pages, so titles and pages pair up one to
            // one.
            override fun getCount(): Int { return mDataList.size }
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val inflate = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null)
                val ivIcon = inflate.findViewById<ImageView>(R.id.ivIcon)
                val tvTitle = inflate.findViewById<TextView>(R.id.tvTitle)
                tvTitle.setTextColor(Color.parseColor("#010101"))
                tvTitle.text = mDataList[index].name
                tvTitle.textSize = 14F
                commonPagerTitleView.setContentView(inflate)
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                    // Selection is shown only by weight: the selected title turns bold and the
                    // others return to the default face, with colour #010101 in both states.
                    override fun onSelected(index: Int, totalCount: Int) { tvTitle.typeface = Typeface.DEFAULT_BOLD }
                    override fun onDeselected(index: Int, totalCount: Int) { tvTitle.typeface = Typeface.DEFAULT }
                })
                commonPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    // Tapping a title moves the pager to that page.
                    override fun onClick(view: View) { requireView().findViewById<ViewPager>(R.id.vp).currentItem = index }
                })
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // 2 dp is converted to pixels for the current screen, e.g. about 6 px at a density
                // of 3.
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(resources.getColor(R.color.bg_ear2))
                // The line is as wide as the title content instead of the whole tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                return indicator
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // line and fires onSelected and onDeselected on the titles.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.magicIndicator),
            requireView().findViewById<ViewPager>(R.id.vp))  }
}

/*
 * Serves ViewPager pages that are plain centered TextViews, each showing a category's
 * category_name. Each page view is itself the key returned by instantiateItem, which is why
 * isViewFromObject compares by identity and destroyItem removes the object directly.
 */
package com.zendeza.fanli.sxx.adapter

import android.support.v4.view.PagerAdapter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zendeza.fanli.sxx.bean.HomeTypeBean

/**
 * 指示器用的 ViewPager 适配器，每页显示分类名。
 */
class ExamplePagerAdapter(private val list: List<HomeTypeBean.ResultBean>?) : PagerAdapter() {

    /**
     * A null list yields zero pages.
     */
    override fun getCount(): Int = list?.size ?: 0

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = TextView(container.context)
        page.gravity = Gravity.CENTER
        page.text = getPageTitle(position)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence? = list!![position].category_name
}

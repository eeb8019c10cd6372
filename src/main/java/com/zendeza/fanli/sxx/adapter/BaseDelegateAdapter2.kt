/*
 * A vlayout section adapter that copies the given list and hands each stored item to the
 * subclass's convert. It reports count as its size, and setNewData is the step that makes count
 * follow the data.
 */
package com.zendeza.fanli.sxx.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 带数据的 vlayout 分区适配器，每条数据交给 convert 绑定。
 */
abstract class BaseDelegateAdapter2<T>(
    val activity: Activity?,
    private val layoutHelper: LayoutHelper,
    private val layoutRes: Int,
    private var count: Int,
    private val viewType: Int
) : DelegateAdapter.Adapter<BaseViewHolder>() {

    private val data = ArrayList<T>()

    abstract fun convert(helper: BaseViewHolder, item: T, position: Int)

    fun setNewData(list: List<T>?) {
        data.clear()
        list?.let { data.addAll(it) }
        count = data.size
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    override fun getItemViewType(position: Int): Int = viewType

    /**
     * The viewType argument is ignored, and getItemViewType returns one fixed type, so layoutRes
     * is the only layout this section inflates.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Before the first setNewData, count comes from the constructor and can exceed the data.
        // For example, count 4 with no data gives four rows that are inflated but never bound.
        if (position < data.size) {
            convert(holder, data[position], position)
        }
    }

    override fun getItemCount(): Int = count
}

/*
 * A list adapter that can sit as one section inside vlayout's DelegateAdapter, keeping its items
 * in mData and handing each one to the subclass's convert. Adapters in this package that name
 * BaseQuickAdapter with one type argument and no library import, such as FreeDataAdapter and
 * SelfDataAdapter, extend this class rather than the library one. Every mutation calls
 * notifyDataSetChanged, so each change redraws the whole section.
 */
package com.zendeza.fanli.sxx.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 可放进 vlayout DelegateAdapter 的列表适配器。
 */
abstract class BaseQuickAdapter<T>(
    private val layoutResId: Int,
    private val layoutHelper: LayoutHelper = LinearLayoutHelper(),
    private val viewType: Int = 0
) : DelegateAdapter.Adapter<BaseViewHolder>() {

    protected val mData: MutableList<T> = ArrayList()

    protected abstract fun convert(helper: BaseViewHolder, item: T, position: Int)

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /**
     * getItemCount is mData.size, so position always indexes inside mData.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = convert(holder, mData[position], position)

    override fun getItemCount(): Int = mData.size

    fun setNull() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun setNewData(data: List<T>?) {
        mData.clear()
        data?.let { mData.addAll(it) }
        notifyDataSetChanged()
    }

    fun addData(data: List<T>) {
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(item: T) {
        mData.add(item)
        notifyDataSetChanged()
    }
}

package com.zendeza.fanli.sxx.fragment.award

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.Adapter2
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.self.SelfGoodsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class NameFragment : Fragment() {

    var type: String = ""
    var fullType: String = ""

    var adapter: BaseQuickAdapter<SelfGoodsBean.ResultBean, BaseViewHolder>? = null
    var cPresenter: CPresenter? = null
    var url: String = "/index/Treasure/goods"
    var page = 1
    /**
     * Types "2" and "3" keep the default url and type. Any other type uses MyGetTreasure and drops
     * its first character, so "12" is sent as "2". An empty type throws here. fullType keeps the
     * full value for picking the adapter.
     */
    fun bind(type: String): NameFragment {
        arguments = Bundle().apply { putString("type", type) }
        this.type = type
        fullType = type
        when (type) {
            "2", "3" -> {

            }
            else -> {
                // other types query the user's own records; the first character is a prefix
                url = "/index/Treasure/MyGetTreasure"
                this.type = type.substring(1)
            }
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment the system recreates gets its type back from the arguments.
        arguments?.getString("type")?.let { bind(it) }
        cPresenter = CPresenter(context!!)

        this.view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
            .setRefreshStyle(3);
        this.view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(
            object : PullRefreshLayout.OnRefreshListener {
                override fun onMove(ismove: Boolean) {

                }

                override fun onRefresh() {
                    page = 1
                    adapter!!.setNull()
                    cPresenter!!.getSelfData(url, type, page, goodView)
                }

            })

        this.view!!.findViewById<RecyclerView>(R.id.recy).layoutManager =
            LinearLayoutManager(context)

        adapter = Adapter2.getNameData(fullType)
        this.view!!.findViewById<RecyclerView>(R.id.recy).adapter = adapter
        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                page++
                cPresenter!!.getSelfData(url, type, page, goodView)
            }


        })

        cPresenter!!.getSelfData(url, type, page, goodView)
    }

    var goodView: BaseView<SelfGoodsBean> = object : BaseView<SelfGoodsBean> {

        override fun result(bean: SelfGoodsBean) {
            // A response can arrive after the view or adapter is gone. It is then dropped.
            if (this@NameFragment.view?.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout) == null) return
            if (adapter == null) return
            this@NameFragment.view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).isRefreshing =
                false
            if (bean.code == 200) {
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) adapter!!.setNewData(bean.result) else adapter!!.addAll(bean.result)
                // A page with fewer than 5 items, for example 4, ends load-more.
                if (bean.result!!.size < 5) adapter!!.loadMoreEnd() else adapter!!.loadMoreComplete()
            } else {
                // A non-200 reply clears the list only on the first page. Pages already loaded
                // stay.
                if (page == 1) adapter!!.setNull()
                adapter!!.loadMoreEnd()
            }

        }

        override fun error() {
            // As in result(), a failure that arrives after the view is gone is dropped.
            if (this@NameFragment.view?.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout) == null) return
            this@NameFragment.view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).isRefreshing =
                false
            // Unlike a non-200 reply, a failure leaves load-more open for another attempt, which
            // asks for the failed page again.
            if (page > 1) page--
            adapter!!.loadMoreFail()
        }


    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so cPresenter is already set. This asks again for
        // page 1, which replaces the list.
        page = 1
        cPresenter!!.getSelfData(url, type, page, goodView)
    }
}

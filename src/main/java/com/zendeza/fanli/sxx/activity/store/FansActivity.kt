/*
 * Lists team members of one kind in a paged, pull-to-refresh list. The "FansActivity" extra picks
 * the kind, the title and the adapter, and defaults to all_num. page is shared state: refresh
 * resets it to 1, load-more increments it, and getNet sends the current value together with the
 * key. Each reply either replaces the list (page 1) or is appended to it.
 */
package com.zendeza.fanli.sxx.activity.store

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.baoyz.widget.PullRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.Adapter2
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.HomeCateBean
import kotlinx.android.synthetic.main.activity_fans.*

/**
 * 团队成员列表，key 为 TeamActivity 上对应人数的字段名，请求时作为 type 发送
 */
class FansActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        fun openMain(context: Context, key: String) {
            context.startActivity(Intent(context, FansActivity::class.java).putExtra("FansActivity", key))
        }
    }

    var key = ""
    var page = 1
    lateinit var adapter: BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>

    override fun initView() {
        setContentView(R.layout.activity_fans)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        key = intent.getStringExtra("FansActivity") ?: "all_num"
        tvTitle.text = when (key) {
            "director_num" -> "总监"
            "directly_num" -> "直属粉丝"
            "underling_num" -> "间接粉丝"
            "today_num" -> "今日新增"
            "yesterday_num" -> "昨日新增"
            else -> "全部粉丝"
        }
        ivBack.setOnClickListener { finish() }
        adapter = if (key == "underling_num") Adapter2.getFans2List(this, cPresenter) else Adapter2.getFansList(this, cPresenter)
        adapter.setOnLoadMoreListener(this)
        recyc.layoutManager = LinearLayoutManager(this)
        recyc.adapter = adapter
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                page = 1
                getNet()
            }

            override fun onMove(isMove: Boolean) {
            }
        })
        getNet()
    }

    override fun onLoadMoreRequested() {
        page++
        getNet()
    }

    private fun getNet() {
        val params = HashMap<String, String>()
        params["type"] = key
        params["page"] = page.toString()
        cPresenter.getVIPListNet(params, object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                pullRefreshLayout.setRefreshing(false)
                // A non-200 reply counts as an empty page. On page 1 it clears the list, on later
                // pages it appends nothing, and in both cases paging ends.
                val list = if (bean.code == 200) bean.result ?: emptyList() else emptyList()
                if (page == 1) adapter.setNewData(list) else adapter.addData(list)
                // Ten rows count as a full page. For example, if page 2 returns 7 rows they are
                // appended and loadMoreEnd is called, so page 3 is never requested; exactly 10
                // rows asks for more.
                if (list.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                // Only an empty first page shows a toast, using the server message when the code
                // isn't 200.
                if (page == 1 && list.isEmpty()) toastMsg(if (bean.code == 200) "暂无数据" else bean.msg)
            }

            override fun error() {
                pullRefreshLayout.setRefreshing(false)
                // Stops the refresh spinner and lets the adapter show its load-more failure state.
                adapter.loadMoreFail()
            }
        })
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}

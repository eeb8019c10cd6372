package com.zendeza.fanli.bjth.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.bjth.model.LimitGoodBean
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.Adapter3
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.utils.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.fragment_limit.*

class LimitFragment : Fragment() {
    private var adapter: BaseQuickAdapter<LimitGoodBean.ResultBean, BaseViewHolder>? = null
    private var presenter: CPresenter?=null
    // The property cannot be named id because Fragment already has getId(); Java callers see this
    // setter as setId(String).
    @set:JvmName("setId")
    var slotId = ""
    var timeStamp = ""
    var page = "1"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_limit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page the system recreates gets its slot and start time back from the arguments.
        arguments?.let { slotId = it.getString("id")!!; timeStamp = it.getString("timeStamp")!! }

        presenter= CPresenter(context!!)
        pullRefreshLayout.setOnRefreshListener(onRefreshListener)
        recy.layoutManager = LinearLayoutManager(context)
        // timeStamp is read only once, here, so bind() must run before the view is created; a
        // later bind() does not reach the adapter.
        adapter= Adapter3.getSpendData(activity!!,timeStamp)
        recy.adapter = adapter
        adapter!!.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                presenter!!.getLimitGoods(slotId,page, goodView)
            }
        })

        shuaxin()


    }

    // A pull waits 2000 ms before reloading page one, unless the view is gone by then.
    private val onRefreshListener = object : PullRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            // start refresh
            pullRefreshLayout.postDelayed({ if (view != null) shuaxin() }, 2000)

        }

        override fun onMove(ismove: Boolean) {

        }
    }

    internal var goodView: BaseView<LimitGoodBean> = object : BaseView<LimitGoodBean> {
        override fun result(bean: LimitGoodBean) {
            // Replies with any other code add nothing but still update the empty view below. A 200
            // reply with a null result throws.
            if (bean.code==200){
                // Each page that arrives moves page on, so load-more asks for the next one.
                page = (page.toInt() + 1).toString()
                if (adapter!=null){
                    adapter!!.addData(bean.result!!)
                    adapter!!.loadMoreComplete()

                }

                if (bean.result!!.size<4){
                    if (adapter!=null) {
                        adapter!!.loadMoreEnd()
                    }
                }
                else{
                    if (adapter!=null) {
                        adapter!!.loadMoreComplete()
                    }
                }
            }

            Logger.e("ssssss","adapter!!.itemCount == "+adapter!!.itemCount)
            // display is shown whenever the list holds no items after a reply.
            if (adapter!!.itemCount==0){
                display.visibility = View.VISIBLE

            }
            else{
                display.visibility = View.GONE
            }

        }

        override fun error() {
            // A reply after the view is gone is dropped here (the presenter hands a result() that
            // throws on the missing views to error()).
            if (view == null) return
            if (adapter!=null)
                adapter!!.loadMoreFail()
            if (adapter!!.itemCount==0){
                display.visibility = View.VISIBLE
            }
            else{
                display.visibility = View.GONE
            }

        }
    }

    // slotId is read on every request, so a new value applies from the next refresh or load-more.
    fun  bind(slotId:String,timeStamp:String){
        this.slotId = slotId
        this.timeStamp = timeStamp
        arguments = Bundle().apply { putString("id", slotId); putString("timeStamp", timeStamp) }
    }


    // Restarts from page "1" and calls setNull() on the adapter before requesting.
    internal fun shuaxin() {
        page = "1"
        adapter!!.setNull()
        // The spinner stops as soon as the request is sent, not when the reply arrives.
        pullRefreshLayout!!.setRefreshing(false)
        presenter!!.getLimitGoods(slotId,page,goodView)
    }


}

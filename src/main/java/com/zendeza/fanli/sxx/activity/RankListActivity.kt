/*
 * Shows a ranking screen from a single RankBesn reply. initData attaches the rank adapter to the
 * RecyclerView and then calls getNet, so the adapter exists before any reply reaches setData.
 * setData fills the current user's row from self and the three podium slots from the first three
 * data entries, then gives the remaining entries to the adapter. A reply whose code is not 200
 * only shows its msg as a toast.
 */
package com.zendeza.fanli.sxx.activity

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.RankBesn
import com.zendeza.fanli.sxx.https.HttpRxListener
import com.zendeza.fanli.sxx.https.RtRxOkHttp
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.NoLinearManager
import com.zendeza.fanli.sxx.utils.SPUtils
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.zendeza.fanli.sxx.view.HexagonImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso

class RankListActivity : BaseActivity(), HttpRxListener<RankBesn> {
    private val list = ArrayList<String>()

    /**
     * Handles tag 1 only; any other sort, or isSuccess false, does nothing. The cast throws if
     * info is null, because RankBesn is a non-null type.
     */
    override fun httpResponse(info: RankBesn?, isSuccess: Boolean, sort: Int) {
        Logger.e("vvvvvv", "Objects == $info")
        if (isSuccess) {
            when (sort) {
                1 -> {
                    val bean = info as RankBesn
                    if (bean.code == 200) {
                        setData(bean.result!!)
                    } else {
                        ToastUtils.toast(this, bean.msg)
                    }
                }
            }
        }
    }

    /**
     * Views are looked up by id on every call. The !! on self and data means a reply missing
     * either one throws partway through, with tvTime already set.
     */
    private fun setData(bean: RankBesn.ResultBean) {
        Logger.e("vvvvvv", "ffff${bean.data}")
        // The server's time string is shown, followed by the fixed title suffix.
        findViewById<TextView>(R.id.tvTime).text = "${bean.time}排行榜"
        AdapterUtil.setImgB(findViewById(R.id.sdvHead), bean.self!!.avatar)
        findViewById<TextView>(R.id.tvState).text = bean.self!!.level_name
        findViewById<TextView>(R.id.tvName).text = bean.self!!.nickname
        // The amount gets a yuan prefix, so a money of 12.5 shows as "¥12.5".
        findViewById<TextView>(R.id.money).text = "¥${bean.self!!.money}"
        // Fills the top-three header only when there are at least three entries. With fewer
        // entries those header views keep their layout defaults.
        bean.data!!.let {
            if (bean.data.size >= 3) {
                // Indices 0, 1 and 2 go to the first, second and third place slots, and each
                // avatar loads asynchronously into its hexagon view.
                Picasso.get()
                        .load(it[0].avatar)
                        .into(findViewById<HexagonImageView>(R.id.sdvOne))
                Picasso.get()
                        .load(it[1].avatar)
                        .into(findViewById<HexagonImageView>(R.id.sdvTwo))
                Picasso.get()
                        .load(it[2].avatar)
                        .into(findViewById<HexagonImageView>(R.id.sdvThree))

                findViewById<TextView>(R.id.money1).text = "¥${it[0].money}"
                findViewById<TextView>(R.id.money2).text = "¥${it[1].money}"
                findViewById<TextView>(R.id.money3).text = "¥${it[2].money}"
                findViewById<TextView>(R.id.tvNameOne).text = it[0].nickname
                findViewById<TextView>(R.id.tvNameTwo).text = it[1].nickname
                findViewById<TextView>(R.id.tvNameThree).text = it[2].nickname
                findViewById<TextView>(R.id.liv_1).text = it[0].level_name
                findViewById<TextView>(R.id.liv_2).text = it[1].level_name
                findViewById<TextView>(R.id.liv_3).text = it[2].level_name
            }
            // The list gets the entries after the top three. With 3 or fewer entries minOf gives
            // subList(size, size), which is empty.
            adapter!!.setNewData(bean.data.subList(minOf(3, it.size), it.size))
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_rank_list)
    }

    /**
     * Stays null until initData builds it; setData dereferences it with !!.
     */
    private var adapter: BaseQuickAdapter<RankBesn.ResultBean.DataBean, BaseViewHolder>? = null

    /**
     * The adapter and layout manager are set before getNet, so a reply always finds the list
     * ready.
     */
    override fun initData() {
        findViewById<TextView>(R.id.tvTitle).text = "排行榜"
        adapter = AdapterUtil.getRankListAdapter(this)
        findViewById<RecyclerView>(R.id.rcycView).layoutManager = NoLinearManager(this)
        findViewById<RecyclerView>(R.id.rcycView).adapter = adapter
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        getNet()
    }

    override fun addActivity() {
        // Registers this screen with the app-wide holder in MyApp.instance.
        MyApp.instance.addActivity(this)
    }

    /**
     * Sends the rank request through RtRxOkHttp with tag 1. The anonymous listener reads info with
     * !!, so a reply without a body throws. A code of 200 renders the result; any other code
     * toasts msg.
     */
    private fun getNet() {
        val params = HashMap<String, String>()
        val apiService = RtRxOkHttp.getApiService()
        val rankNet = apiService.getRankNet(params)
        params["token"] = SPUtils.getToken()
        RtRxOkHttp.getInstance().createRtRx(this, rankNet, object : HttpRxListener<RankBesn> {
            override fun httpResponse(info: RankBesn?, isSuccess: Boolean, sort: Int) {
                if (info!!.code == 200) {
                    setData(info.result!!)
                } else {
                    ToastUtils.toast(this@RankListActivity, info.msg)
                }
            }
        }, 1)
    }
}

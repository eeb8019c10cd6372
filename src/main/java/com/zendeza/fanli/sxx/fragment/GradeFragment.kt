/*
 * Shows one membership level's upgrade progress and lets the user act on it. bind() stores a level
 * bean in a field and in the arguments. onViewCreated reads the bean back from the arguments,
 * creates the presenter, widens the top area and calls initView(data). initView fills labels and
 * three progress bars (direct invites, settled earnings, total fans). It wires buttons that open
 * the share-poster screen or return to MainActivity, and picks the upgrade button's text and
 * behaviour. levelMsg, cPresenter and dialog are fragment state shared by these steps.
 */
package com.zendeza.fanli.sxx.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.zendeza.fanli.sxx.MainActivity
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.activity.user.ShareNewPosterActivity
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseFragment
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.GradeBean
import com.zendeza.fanli.sxx.dialog.GradeDialog
import com.zendeza.fanli.sxx.utils.Logger
import com.zendeza.fanli.sxx.utils.ToastUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson

class GradeFragment :BaseFragment(){

    /**
     * Inflates fragment_grade without a parent, so no layout params from a container are applied
     * here; the area width is set later in onViewCreated.
     */
    override fun initView(): View {
        var v = View.inflate(context, R.layout.fragment_grade,null)
        return v
    }


    override fun initData() {

    }

    /**
     * Written by bind() and again in onViewCreated from the arguments; the upgrade check at the
     * end of initView reads this field rather than its parameter.
     */
    var levelMsg: GradeBean.ResultBean.LevelMsgBean? = null

    /**
     * Returns this so creation and binding can be chained; the argument key "levelMsg" must match
     * the one read back in onViewCreated.
     */
    fun bind(levelMsg: GradeBean.ResultBean.LevelMsgBean):GradeFragment{
        this.levelMsg = levelMsg
        arguments = Bundle().apply { putSerializable("levelMsg", levelMsg) }
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before initView because the upgrade click handler registered there calls it.
        cPresenter = CPresenter(context!!)

        var grade_area1:LinearLayout = requireView().findViewById(R.id.grade_area1)
        var params : ViewGroup.LayoutParams = grade_area1.layoutParams
        // The width is written into the existing params object, e.g. MyApp.width 1080 gives
        // 1036.8, truncated to 1036.
        params.width = (MyApp.width *0.96).toInt()
        // bind() also keeps levelMsg in the arguments, so a fragment the system recreates gets it
        // back here.
        arguments?.let { levelMsg = it.getSerializable("levelMsg") as GradeBean.ResultBean.LevelMsgBean }
        // Requires a bean from the arguments or from bind(); if neither is present the !! throws
        // here.
        initView(levelMsg!!)
    }

    var dialog: GradeDialog? = null
    /**
     * Filled from the bean in initView; the upgrade request takes level_id from levelMsg instead.
     */
    var level_id = ""

    /**
     * Everything here runs once per view creation; the click handlers capture data, so later
     * changes to levelMsg don't change the dialog texts.
     */
    fun initView(data: GradeBean.ResultBean.LevelMsgBean){
        Logger.eJson("GradeFragment",Gson().toJson(data))
        AdapterUtil.setControllerListener(
            requireView().findViewById<SimpleDraweeView>(R.id.grade_image),
            data.level_image,
            MyApp.width
        )
        // Each label shows current/target as strings straight from the bean, with no numeric
        // formatting.
        requireView().findViewById<TextView>(R.id.grade_txt11).text = "邀请${data.have_one_people}个直属用户下载注册"
        requireView().findViewById<TextView>(R.id.grade_num11).text = "${data.one_fans}/${data.have_one_people}人"
        requireView().findViewById<TextView>(R.id.grade_num3).text = "${data.fans}/${data.have_people}人"
        requireView().findViewById<TextView>(R.id.grade_txt21).text = "累计结算收益达到${data.up_money}元"
        requireView().findViewById<TextView>(R.id.grade_txt3).text = "全部粉丝${data.have_people}"
        requireView().findViewById<TextView>(R.id.grade_num21).text = "${data.money}/${data.up_money}元"

        level_id = data.level_id!!

        // These run outside the try block, so have_one_people and have_people must be integer
        // strings; up_money is parsed as a double and truncated, e.g. "99.5" gives a max of 99.
        requireView().findViewById<ProgressBar>(R.id.grade_pro11).max = Integer.parseInt(data.have_one_people!!)
        requireView().findViewById<ProgressBar>(R.id.grade_pro21).max = data.up_money!!.toDouble().toInt()
        requireView().findViewById<ProgressBar>(R.id.grade_pro3).max = Integer.parseInt(data.have_people!!)
        Logger.e("GradeFragment","initView 111 ")
        requireView().findViewById<ProgressBar>(R.id.grade_pro11).progress = Integer.parseInt(data.one_fans!!)
        requireView().findViewById<ProgressBar>(R.id.grade_pro21).progress = data.money!!.toDouble().toInt()
        requireView().findViewById<ProgressBar>(R.id.grade_pro3).progress = data.fans!!.toDouble().toInt()
        Logger.e("GradeFragment","initView 222 ")
        // Each info link builds a new GradeDialog, replaces the previous one in dialog, shows it
        // and then sets its text; go() decides where the user is sent.
        requireView().findViewById<TextView>(R.id.grade_info1).setOnClickListener {
            dialog = GradeDialog(context!!,1,object: GradeDialog.OnClick{
                override fun go() {
                    startActivity(Intent(context!!, ShareNewPosterActivity::class.java))
                }

                override fun dismiss() {
                }
            })

            dialog!!.show()
            dialog!!.setMessage("您直接邀请好友注册达到${data.have_one_people}个，就可以免费升级为${data.level_name}并且享受更高佣金等更多权益")
        }
        requireView().findViewById<TextView>(R.id.grade_btn11).setOnClickListener {
            startActivity(Intent(context!!, ShareNewPosterActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.grade_btn21).setOnClickListener {
            // Sets the shared MyApp.share flag before opening MainActivity, then closes the
            // current activity.
            MyApp.share = 333
            startActivity(Intent(activity!!, MainActivity::class.java))
            activity!!.finish()
        }
        requireView().findViewById<TextView>(R.id.grade_btn3).setOnClickListener {
            startActivity(Intent(context!!, ShareNewPosterActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.grade_info2).setOnClickListener {
            dialog = GradeDialog(context!!,2,object: GradeDialog.OnClick{
                override fun go() {
                    MyApp.share = 333
                    startActivity(Intent(activity!!, MainActivity::class.java))
                    activity!!.finish()
                }

                override fun dismiss() {
                }
            })

            dialog!!.show()
            dialog!!.setMessage("您累计收益达到${data.up_money}元，就可以免费升级为${data.level_name}并且享受更高佣金等更多权益")
        }
        requireView().findViewById<TextView>(R.id.grade_info3).setOnClickListener {
            dialog = GradeDialog(context!!,3,object: GradeDialog.OnClick{
                override fun go() {
                    startActivity(Intent(context!!, ShareNewPosterActivity::class.java))
                }

                override fun dismiss() {
                }
            })

            dialog!!.show()
            dialog!!.setMessage("全部粉丝人数达到${data.have_people}个，就可以免费升级为${data.level_name}并且享受更高佣金等更多权益")
        }

        Logger.e("GradeFragment","initView 333 ")
        // A failed number parse in the checks below is only logged, leaving grade_up with its
        // layout text and no click handler.
        try {
            Logger.e("GradeFragment",
                "initView " + (levelMsg!!.up_money!!.toDouble() > levelMsg!!.money!!.toDouble()) + " ")
            Logger.e("GradeFragment",
                "initView " + (levelMsg!!.have_people!!.toInt() > levelMsg!!.fans!!.toInt()) + " ")
            Logger.e("GradeFragment",
                "initView " + (levelMsg!!.have_one_people!!.toInt() > levelMsg!!.one_fans!!.toInt()) + " ")
            // The upgrade is available as soon as any one of the three targets is reached
            if((levelMsg!!.up_money!!.toDouble() > levelMsg!!.money!!.toDouble()) && (levelMsg!!.have_people!!.toInt() > levelMsg!!.fans!!.toInt()) && (levelMsg!!.have_one_people!!.toInt() > levelMsg!!.one_fans!!.toInt())) {
                Logger.e("GradeFragment","initView 555 ")
                requireView().findViewById<TextView>(R.id.grade_up).text = "还未完成晋升任务，请继续努力！"
                requireView().findViewById<TextView>(R.id.grade_up)
                    .setBackgroundResource(R.drawable.bg_bean_btn)
            } else {
                Logger.e("GradeFragment","initView 666 ")
                requireView().findViewById<TextView>(R.id.grade_up).text = "我已完成任务，立即升级合伙人"
                requireView().findViewById<TextView>(R.id.grade_up)
                    .setBackgroundResource(R.drawable.bg_gray4)
                requireView().findViewById<TextView>(R.id.grade_up).setOnClickListener {
                    // The second argument is passed as the fixed string "1"; on code 200 the
                    // message is toasted and the hosting activity finished, any other code only
                    // toasts.
                    cPresenter!!.getUpGrade(levelMsg!!.level_id!!, "1", object : BaseView<BaseBean> {
                        override fun result(bean: BaseBean) {
                            if (bean.code == 200) {
                                ToastUtils.toast(context, bean.msg)
                                activity!!.finish()
                            } else {
                                ToastUtils.toast(context, bean.msg)
                            }
                        }

                        // A failed request leaves the screen unchanged with no message.
                        override fun error() {
                        }
                    })
                }
            }
        }catch (e : Exception){
            Logger.e("GradeFragment","Exception "+e+" ")
        }
    }
}

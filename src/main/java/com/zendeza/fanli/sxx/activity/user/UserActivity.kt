/*
 * Edits the user's profile and shipping addresses on one screen. initData loads user info and the
 * address list. Tapping the head picks an image, copies it to the cache, uploads it and then
 * reloads user info. One inline editor serves both adding and editing. editId decides whether a
 * save creates or updates an address. A shared result handler hides the editor and reloads the
 * list after any successful save, update or delete.
 */
package com.zendeza.fanli.sxx.activity.user

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.loopj.android.http.RequestParams
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.Adapter2
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.AreaDetailBean
import com.zendeza.fanli.sxx.bean.AreaListBean
import com.zendeza.fanli.sxx.bean.BaseBean
import com.zendeza.fanli.sxx.bean.UserMessageBean
import kotlinx.android.synthetic.main.activity_user.*
import java.io.File

/**
 * 个人资料：头像（点击更换并上传）、昵称、手机号；收货地址列表，新增、修改、删除
 */
class UserActivity : BaseActivity(), Adapter2.AddressListener {

    /**
     * Request code that lets onActivityResult recognise the result of the head image pick.
     */
    private val PICK_HEAD = 101
    lateinit var adapter: BaseQuickAdapter<AreaListBean.ResultBean, BaseViewHolder>
    /** 正在编辑的地址 id，"" 为新增 */
    var editId = ""

    override fun initView() {
        setContentView(R.layout.activity_user)
    }

    override fun initData() {
        cPresenter = CPresenter(this)
        tvTitle.text = "个人资料"
        ivBack.setOnClickListener { finish() }
        sdvHead.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), PICK_HEAD)
        }
        adapter = Adapter2.getAreaList(this, this)
        recyc.layoutManager = LinearLayoutManager(this)
        recyc.adapter = adapter
        // A null address opens an empty editor for a new entry.
        tvAdd.setOnClickListener { showEdit(null) }
        tvSave.setOnClickListener { saveAddress() }
        tvDel.setOnClickListener { delAddress() }
        loadUser()
        getAddress()
    }

    private fun loadUser() {
        cPresenter.getUserInfo(object : BaseView<UserMessageBean> {
            override fun result(bean: UserMessageBean) {
                if (bean.code == 200) {
                    tvName.text = bean.result.nickname
                    tvPhone.text = bean.result.mobile
                    AdapterUtil.setImgB(sdvHead, bean.result.avatar)
                } else {
                    toastMsg(bean.msg)
                }
            }

            override fun error() {
            }
        })
    }

    private fun getAddress() {
        cPresenter.getAreaList(1, object : BaseView<AreaListBean> {
            override fun result(bean: AreaListBean) {
                // A non-200 code or a null result list both give an empty list; old rows are not
                // kept.
                adapter.setNewData(if (bean.code == 200) bean.result ?: emptyList() else emptyList())
            }

            override fun error() {
            }
        })
    }

    override fun selAddress(bean: AreaListBean.ResultBean) {
        // The row supplies only the id. The full fields come from the detail request before the
        // editor opens, and a failed request shows a toast instead.
        cPresenter.getAddressDet(bean.id, object : BaseView<AreaDetailBean> {
            override fun result(bean: AreaDetailBean) {
                if (bean.code == 200) showEdit(bean.result) else toastMsg(bean.msg)
            }

            override fun error() {
            }
        })
    }

    private fun showEdit(area: AreaListBean.ResultBean?) {
        // Editing an address stores its id, and adding sets editId empty; saveAddress and
        // delAddress both depend on this value.
        editId = area?.id ?: ""
        llEdit.visibility = View.VISIBLE
        // Delete is shown only for an existing address, since delAddress sends editId.
        tvDel.visibility = if (area == null) View.GONE else View.VISIBLE
        etName.setText(area?.name)
        etMobile.setText(area?.mobile)
        etProvince.setText(area?.province)
        etCity.setText(area?.city)
        etArea.setText(area?.area)
        etAddress.setText(area?.address)
        // Only the string "1" counts as default. Any other value, or no address at all, leaves the
        // box unchecked.
        cbDefault.isChecked = area?.is_default == "1"
    }

    private fun saveAddress() {
        val map = HashMap<String, String>()
        map["name"] = etName.text.toString().trim()
        map["mobile"] = etMobile.text.toString().trim()
        map["province"] = etProvince.text.toString().trim()
        map["city"] = etCity.text.toString().trim()
        map["area"] = etArea.text.toString().trim()
        map["address"] = etAddress.text.toString().trim()
        map["is_default"] = if (cbDefault.isChecked) "1" else "0"
        // Name, mobile and address are required; province, city and area may be blank.
        if (map["name"]!!.isEmpty() || map["mobile"]!!.isEmpty() || map["address"]!!.isEmpty()) {
            toastMsg("请完善收货信息")
            return
        }
        if (editId.isEmpty()) {
            cPresenter.getsaveArea(map, addressView)
        } else {
            // An update sends the same map plus address_id. For example, editing address 12 sends
            // address_id=12 along with the form fields.
            map["address_id"] = editId
            cPresenter.getsUpArea(map, addressView)
        }
    }

    private fun delAddress() {
        cPresenter.getDelAddress(editId, addressView)
    }

    /**
     * Shared by save, update and delete. The message is always shown as a toast, and on success
     * the editor closes and the list reloads.
     */
    private val addressView = object : BaseView<BaseBean> {
        override fun result(bean: BaseBean) {
            toastMsg(bean.msg)
            if (bean.code == 200) {
                llEdit.visibility = View.GONE
                getAddress()
            }
        }

        override fun error() {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Results for other requests, cancelled picks and results without data are ignored.
        if (requestCode != PICK_HEAD || resultCode != RESULT_OK || uri == null) return
        // Each pick overwrites the same cache file, so only one head image is kept locally.
        val file = File(cacheDir, "head.jpg")
        // The picked content is copied into a file because the upload parameters take a File, not
        // a uri.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        val params = RequestParams()
        params.put("file", file)
        cPresenter.upUserhead(params, object : BaseView<UserMessageBean> {
            override fun result(bean: UserMessageBean) {
                toastMsg(bean.msg)
                // A successful upload reloads user info so that the new avatar is shown.
                if (bean.code == 200) loadUser()
            }

            override fun error() {
            }
        })
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}

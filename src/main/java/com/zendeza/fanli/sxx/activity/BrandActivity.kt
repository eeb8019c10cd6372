/*
 * Displays one brand's page: a paged list of the brand's items, its logo, its background image and
 * its name. openMain passes a brand id under the POSITION key, and initView reads it into
 * brand_id. initView also creates the presenter and adapter that initData and the load-more
 * listener rely on. CPresenter.getBrandData is called with page and brand_id, and each answer
 * arrives in recyView. recyView appends the items and tells the adapter whether more pages may
 * follow; a load-more event increments page and asks for the next one.
 */
package com.zendeza.fanli.sxx.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.adapter.Adapter3
import com.zendeza.fanli.sxx.adapter.AdapterUtil
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.BaseView
import com.zendeza.fanli.sxx.base.CPresenter
import com.zendeza.fanli.sxx.base.MyApp
import com.zendeza.fanli.sxx.bean.BrandDataBean
import com.zendeza.fanli.sxx.bean.BrandItemsBean
import com.zendeza.fanli.sxx.utils.NoLinearManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.android.synthetic.main.activity_brand.*

class BrandActivity : BaseActivity() {

    companion object {
        val POSITION: String = "BrandActivity"
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
         * Activity.
         */
        fun openMain(context: Context, position: String) {
            val intent = Intent(context, BrandActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    // Starts at 1 and only grows, since load-more increments it before each request, so the second
    // request asks for page 2.
    var page = 1
    var brand_id = ""
    var adapter:BaseQuickAdapter<BrandItemsBean,BaseViewHolder>? = null

    override fun initView() {
        setContentView(R.layout.activity_brand)
        cPresenter = CPresenter(this)

        findViewById<ImageView>(R.id.backIv).setOnClickListener { finish() }

        brand_id = intent.getStringExtra(POSITION)

        review.layoutManager = NoLinearManager(this)
        review.isFocusable = false

        adapter = Adapter3.getBrandData()
        review.adapter = adapter
        adapter!!.setOnLoadMoreListener(
                BaseQuickAdapter.RequestLoadMoreListener {
                    page++
                    cPresenter!!.getBrandData(page, brand_id, recyView)
                })

    }

    override fun addActivity() {
    }

    override fun initData() {
        cPresenter!!.getBrandData(page, brand_id, recyView)
    }

    // Being a property initializer, this listener exists from construction, before initData or
    // load-more hand it to the presenter.
    var recyView = object : BaseView<BrandDataBean> {
        override fun result(bean: BrandDataBean) {
            if (bean.code == 200) {
                adapter!!.addAll(bean.result.items)

                // More than four items keeps paging open, while four or fewer ends it; for
                // example, a page of 3 items stops all later requests.
                if (bean.result.items.size>4){
                    adapter!!.loadMoreComplete()
                }else{
                    adapter!!.loadMoreEnd()
                }

                Picasso.get().load(bean.result.brand_logo).into(object : Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

                    }

                    // Scale logo and background to screen width, keeping the image's aspect ratio
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        val img = findViewById<SimpleDraweeView>(R.id.brand_logo)
                        // The multiplication happens before the integer division, so with
                        // MyApp.width 1080 and a 500x250 bitmap the height is 1080*250/500 = 540.
                        img.layoutParams.height = MyApp.width * bitmap!!.height / bitmap.width

                        val img_bg = findViewById<ImageView>(R.id.img_bg)
                        img_bg.layoutParams.height = MyApp.width * bitmap.height / bitmap.width

                    }
                })
                AdapterUtil.setControllerListener(this@BrandActivity.findViewById(R.id.brand_logo), bean.result.brand_logo, MyApp.width + 200)
                Picasso.get().load(bean.result.inside_logo).into(shopImg)
                this@BrandActivity.shopName.text = bean.result.tb_brand_name
            }else{
                // A non-200 code, like error(), ends paging, so the list keeps only the pages it
                // has already loaded.
                adapter!!.loadMoreEnd()
            }

        }

        override fun error() {
            adapter!!.loadMoreEnd();
        }
    }
}

/*
 * Search entry screen. The back button closes it, and both the search text view and the keyboard's
 * search action run search. search trims the input and rejects an empty keyword with a toast.
 * Otherwise it opens SearchResultActivity with the keyword and goods_type "1".
 */
package com.zendeza.fanli.sxx.activity

import android.content.Intent
import android.view.inputmethod.EditorInfo

import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.base.MyApp

import kotlinx.android.synthetic.main.activity_search.*

/**
 * 搜索框：关键词交给 SearchResultActivity。
 */
class SearchActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_search)
    }

    override fun initData() {
        ivBack.setOnClickListener { finish() }
        tvSearch.setOnClickListener { search() }
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            // True only for the search action, which marks it as handled. Other editor actions
            // fall through to default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    private fun search() {
        val keyword = etSearch.text.toString().trim()
        if (keyword.isEmpty()) {
            toastMsg("请输入搜索内容")
            return
        }
        startActivity(Intent(this, SearchResultActivity::class.java)
            .putExtra("keyword", keyword)
            .putExtra("goods_type", "1"))
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}

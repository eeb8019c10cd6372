package com.zendeza.fanli.sxx.adapter

import android.app.Activity
import com.zendeza.fanli.sxx.base.CPresenter

/**
 * 粉丝列表的第二种条目布局。
 */
class Fans2ListAdapter(cPresenter: CPresenter, activity: Activity, layoutResId: Int) :
    FansListAdapter(cPresenter, activity, layoutResId)

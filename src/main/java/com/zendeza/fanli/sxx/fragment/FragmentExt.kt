package com.zendeza.fanli.sxx.fragment

import android.support.v4.app.Fragment
import android.view.View

/** support 28 的 Fragment 没有 requireView：视图未创建时抛出异常 */
fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

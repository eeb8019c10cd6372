/*
 * Shared account and share values. agent and ggTime read and write SPUtils on every access, so
 * they outlive the process, and city reads SPUtils each time. The other fields live only in memory
 * and start again from their initial values in a new process.
 */
package com.zendeza.fanli.sxx.utils

object Token {
    /** 是否还需显示隐私协议，同意后保存 */
    var agent: Boolean
        get() = SPUtils.getBoolean("agent", true)
        set(value) = SPUtils.saveBoolean("agent", value)
    var ifShow: Boolean = true
    var invitation: String? = ""
    var relation_id: String? = ""
    var shareUrl: String? = ""
    var shantu: String? = null
    /** 最后看过的公告时间，保存以便重启后角标不再计入 */
    var ggTime: String?
        get() = SPUtils.getString("ggTime", "")
        set(value) = SPUtils.saveString("ggTime", value)
    var is_shop: String? = "0"
    var tb_openid: String? = ""
    val city: String?
        get() = SPUtils.getCity()
}

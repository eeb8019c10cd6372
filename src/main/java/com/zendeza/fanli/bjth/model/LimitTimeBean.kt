/*
 * Holds a reply listing time slots, with code, msg and two lists of slot rows, of which only
 * result is mutable.
 */
package com.zendeza.fanli.bjth.model

class LimitTimeBean {

    var code: Int = 0
    var msg: String? = null
    var data: List<ResultBean>? = null
    var result: MutableList<ResultBean>? = null

    /**
     * One slot row; its text fields start as "1" instead of null, except intro, new_time and time.
     */
    class ResultBean {

        var id: String = "1"
        var title: String = "1"
        var timeStamp: String = "1"
        var intro: String? = null
        var enabled: String = "1"
        var keyVal: String= "1"
        var type: String = "1"
        var createTime: String = "1"
        var tid: String = "1"
        var sort: String = "1"
        var is_start: Int = 0
        var new_time: String? = null
        var time: String? = null
    }

}

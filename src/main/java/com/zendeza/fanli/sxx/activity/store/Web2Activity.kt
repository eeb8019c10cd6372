/*
 * Shows the activity_web2 layout and nothing else. It reads no data from the intent.
 */
package com.zendeza.fanli.sxx.activity.store

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.zendeza.fanli.sxx.R

class Web2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web2)
    }
}

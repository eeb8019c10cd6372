/*
 * Hosts one of three fragments in a single activity, picked by an integer option carried in the
 * launch intent. Each openMain overload stores the option under POSITION and its payload under
 * POSITION with "1", "2" or "3" appended. onCreate reads the option back, shows the title bar,
 * makes the back icon finish the activity, and adds the matching fragment in one transaction. The
 * extra keys written by the overloads and read in onCreate must stay in step.
 */
package com.zendeza.fanli.sxx.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.base.BaseActivity
import com.zendeza.fanli.sxx.bean.GradeBean.ResultBean.LevelMsgBean
import com.zendeza.fanli.sxx.fragment.GradeFragment
import com.zendeza.fanli.sxx.fragment.ShopDataFragment
import com.zendeza.fanli.sxx.fragment.SubjectFragment

@SuppressLint("Registered")
class FragmentActivity : BaseActivity() {
    companion object {
        val POSITION = "FragmentActivity"
        /**
         * Used for option 3. The bean goes under POSITION + "3", where onCreate reads it back with
         * getSerializableExtra. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the
         * screen.
         */
        fun openMain(context: Context, option: Int, item: LevelMsgBean) {
            val intent = Intent(context, FragmentActivity::class.java)
            intent.putExtra(POSITION, option)
            intent.putExtra(POSITION + "3", item)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Carries only the option and an Int position under POSITION + "1".
         */
        fun openMain(context: Context, option: Int, position: Int) {
            val intent = Intent(context, FragmentActivity::class.java)
            intent.putExtra(POSITION, option)
            intent.putExtra(POSITION + "1", position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Used for options 1 and 2. The title under "1" becomes tvTitle's text and the url under
         * "2" goes to the fragment's bind. Unlike the other overloads, option comes last here.
         */
        fun openMain(context: Context, title: String, url: String, option: Int) {
            val intent = Intent(context, FragmentActivity::class.java)
            intent.putExtra(POSITION, option)
            intent.putExtra(POSITION + "1", title)
            intent.putExtra(POSITION + "2", url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    var option = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // A missing extra gives 0, which matches no branch, so an empty transaction is committed
        // and only the layout shows.
        option = intent.getIntExtra(POSITION, 0)
        val transaction = supportFragmentManager.beginTransaction()
        when (option) {
            1 -> {
                findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
                findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra(POSITION + "1")
                val fragment = ShopDataFragment()
                // The first bind argument is always empty; only the url from key "2" varies.
                fragment.bind("", intent.getStringExtra(POSITION + "2"))
                transaction.add(R.id.content, fragment)
            }
            2 -> {
                findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
                findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra(POSITION + "1")
                val fragment = SubjectFragment()
                fragment.bind("", intent.getStringExtra(POSITION + "2"))
                transaction.add(R.id.content, fragment)
            }
            3 -> {
                findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
                // Reads back the bean written by the LevelMsgBean overload of openMain.
                val item = intent.getSerializableExtra(POSITION + "3") as LevelMsgBean
                findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
                // The title is a fixed prefix followed by the bean's level_name.
                findViewById<TextView>(R.id.tvTitle).text = "升级" + item.level_name
                // The result of bind is what gets added, so for this call bind yields the fragment
                // itself.
                transaction.add(R.id.content, GradeFragment().bind(item))
            }
        }
        // One commit covers whichever add ran, or none.
        transaction.commit()
    }

    override fun initView() {}
    override fun initData() {}
    override fun addActivity() {}
}

/*
 * Turns taps on a four-column sort bar into one sort code and an on/off flag for a host listener.
 * A column tap first clears every highlight and arrow. The matching branch of onClick then
 * re-highlights that column, updates the shared type code and calls clickListener. The price, sale
 * and yongj columns each remember their own code, so coming back to a column restores its last
 * direction, and tapping it again flips that direction. The ivState toggle leaves type as it is
 * and sends it again with the new flag.
 */
package com.zendeza.fanli.sxx.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendeza.fanli.sxx.R
import com.zendeza.fanli.sxx.utils.Logger

/**
 * Sort bar with four columns (zh, price, sale, yongj) plus an ivState toggle; every change is
 * reported through clickListener as a sort code and the toggle state.
 */
class SortView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    internal lateinit var zh: TextView
    internal lateinit var price:LinearLayout
    /**
     * Code last sent to the listener. It starts at "1", which matches no column code, so the first
     * tap on any column always fires the callback.
     */
    internal var type: String = "1"
     /**
      * Price column direction: "5" shows the down arrow and "4" shows the up arrow.
      */
     internal var price_type:String="5"
     /**
      * Sale column direction: "2" shows the down arrow and "3" shows the up arrow.
      */
     internal var sale_type:String="2"
     /**
      * yongj column direction: "6" shows the down arrow and "7" shows the up arrow.
      */
     internal var yongj_type:String="6";
    internal var sortPrice:String="1"
    internal lateinit var sale:LinearLayout
    internal lateinit var priceIv:ImageView
    internal lateinit var saleIv:ImageView;
    internal lateinit var yongj:LinearLayout;
    internal lateinit var yongjIv:ImageView;
    internal lateinit var ivState:ImageView;
    /**
     * Must be set through setClickListener before any tap; otherwise the first callback throws.
     */
    internal  lateinit var  clickListener:SortonCLickListener;
    init {
        init(context)
    }
    interface  SortonCLickListener{
        fun onClick(type:String, ivState:Boolean)
    }

    private fun init(context: Context){
        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // findViewById lookups below search them.
        var inflate = LayoutInflater.from(context).inflate(R.layout.sort_view, this);
        zh = inflate.findViewById<TextView>(R.id.zh)
        yongj=inflate.findViewById<LinearLayout>(R.id.yongj);
        price=inflate.findViewById<LinearLayout>(R.id.price);
        sale=inflate.findViewById<LinearLayout>(R.id.sale);
        priceIv=inflate.findViewById<ImageView>(R.id.priceIv);
        ivState=inflate.findViewById<ImageView>(R.id.ivState);
        yongjIv=inflate.findViewById<ImageView>(R.id.yongjIv);
        saleIv=inflate.findViewById<ImageView>(R.id.saleIv);
         // zh starts highlighted even though type is "1", so a first tap on zh still sends "0".
         zh.setSelected(true);
        price.setOnClickListener(this);
        zh.setOnClickListener(this);
        sale.setOnClickListener(this)
        yongj.setOnClickListener(this);
        // isSaveEnabled of ivState is used as the on/off state of this toggle
        ivState.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                var isSave:Boolean=true;
                // Views start with isSaveEnabled true, so the first tap sets the flag to false and
                // each later tap inverts it.
                if(ivState.isSaveEnabled){
                    isSave=false;
                }else{
                    isSave=true;
                }
                ivState.isSaveEnabled=isSave
                clickListener.onClick(type,ivState.isSaveEnabled);
            }
        }
        )
    }

    override fun onClick(v: View) {
        // Every column is reset first, and only the branch matching v.id restores one highlight
        // and one arrow.
        zh.setSelected(false);
        yongj.setSelected(false);
        price.setSelected(false);
        sale.setSelected(false);
        priceIv.setImageResource(R.mipmap.high_price_off);
        saleIv.setImageResource(R.mipmap.high_price_off);
        yongjIv.setImageResource(R.mipmap.high_price_off);
        try {
            if (v.id==R.id.zh){
                // A repeat tap on zh only re-highlights it and sends nothing. The other columns
                // flip direction on a repeat tap instead.
                if(type.equals("0")){
                    zh.setSelected(true);
                }else {
                    type="0";
                    zh.setSelected(true);
                   try {
                       // This inner catch logs a failing callback for zh, so the outer catch never
                       // sees it.
                       clickListener.onClick(type,ivState.isSaveEnabled);
                   }catch (e:Exception){
                       Logger.e("ddddd","Exception 555 == "+e);
                   }
                }
            }
            if (v.id==R.id.yongj){
                yongj.setSelected(true);
                Logger.e("SortView","Exceptio == "+yongj_type);
                Logger.e("SortView","Exceptio type == "+type);
                // Same column tapped twice: the direction flips, for example "6" becomes "7" with
                // the up arrow, and the new code is sent.
                if(type.equals(yongj_type)){
                    if(yongj_type.equals("6")){
                        yongj_type="7";
                        yongjIv.setImageResource(R.mipmap.high_price_up);
                    }else{
                        yongj_type="6";
                        yongjIv.setImageResource(R.mipmap.high_price_down);
                    }
                    type=yongj_type;
                    Logger.e("SortView","Exceptio 22 == "+yongj_type);
                    clickListener.onClick(type,ivState.isSaveEnabled);
                }else{
                    // Coming from another column: the remembered direction is reused without
                    // flipping, for example "6" again after a zh tap.
                    type=yongj_type;
                    if(type.equals("6")){
                        yongjIv.setImageResource(R.mipmap.high_price_down);
                    }else{
                        yongjIv.setImageResource(R.mipmap.high_price_up);
                    }
                    Logger.e("SortView","Exceptio 33== "+yongj_type);
                    clickListener.onClick(type,ivState.isSaveEnabled);

                }
            }
            if(v.id==R.id.price){
                price.setSelected(true);
                // Second tap on price: "5" becomes "4" with the up arrow, or "4" goes back to "5"
                // with the down arrow.
                if(type.equals(price_type)){
                    if(price_type.equals("5")){
                        price_type="4";
                        priceIv.setImageResource(R.mipmap.high_price_up);
                    }else {
                        price_type="5";
                        priceIv.setImageResource(R.mipmap.high_price_down);
                    }
                    type=price_type;
                    clickListener.onClick(type,ivState.isSaveEnabled);
                }else{
                    // Switching to price sends its stored code, which is "5" on the first visit.
                    type=price_type;
                    if(price_type.equals("5")){
                        priceIv.setImageResource(R.mipmap.high_price_down);
                    }else {
                        priceIv.setImageResource(R.mipmap.high_price_up);
                    }
                    clickListener.onClick(type,ivState.isSaveEnabled);
                }
            }
            if(v.id==R.id.sale){
                sale.setSelected(true);
                // Second tap on sale toggles between "2" and "3". Here the higher code, "3", is
                // the up arrow.
                if(type.equals(sale_type)){
                    if(sale_type.equals("3")){
                        sale_type="2";
                        saleIv.setImageResource(R.mipmap.high_price_down);
                    }else {
                        sale_type="3";
                        saleIv.setImageResource(R.mipmap.high_price_up);
                    }
                    type=sale_type;
                    clickListener.onClick(type,ivState.isSaveEnabled);
                }else {
                    // Switching to sale sends its stored code, which is "2" with the down arrow on
                    // the first visit.
                    type=sale_type;
                    if(sale_type.equals("3")){
                        saleIv.setImageResource(R.mipmap.high_price_up);
                    }else {
                        saleIv.setImageResource(R.mipmap.high_price_down);
                    }
                    clickListener.onClick(type,ivState.isSaveEnabled);
                }
            }
        }catch (e:Exception){
            // Exceptions from the yongj, price and sale branches end here and are only logged. By
            // then the highlight, arrow and type have already changed.
            Logger.e("ddddd","ssssss 333 == "+e)
        }

    }
    /**
     * Replaces any earlier listener, so only the latest one receives later sort codes.
     */
    fun setClickListener(clickListener: SortonCLickListener){
        this.clickListener=clickListener;
    }

}

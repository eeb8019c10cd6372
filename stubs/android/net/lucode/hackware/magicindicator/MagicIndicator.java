// Stand-in for MagicIndicator (net.lucode.hackware): the tab strip view that hosts a navigator and passes it the pager's page changes.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        removeAllViews();
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.onAttachToMagicIndicator();
        }
    }

    /**
     * Only selection is passed on, unlike the library's MagicIndicator, which also forwards scroll
     * offsets and scroll-state changes to its navigator.
     */
    public void onPageSelected(int position) {
        if (navigator != null) navigator.onPageSelected(position);
    }
}

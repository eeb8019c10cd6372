// Stand-in for MagicIndicator (net.lucode.hackware): the mark under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** Marks the title view of the selected page. */
    void onPageSelected(View titleView);
}

// Stand-in for ConvenientBanner 2.0 (com.bigkoo): told the position of a tapped banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

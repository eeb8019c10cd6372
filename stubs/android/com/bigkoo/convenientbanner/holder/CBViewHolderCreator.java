// Stand-in for ConvenientBanner 2.0 (com.bigkoo): makes a page holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}

// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener (ConvenientBanner 2.0.x, not served on
// Maven Central): a tap on a banner page, with the page's index in the data list.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

// Stand-in for ConvenientBanner 2.0.x (not served): called with the index of the clicked page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

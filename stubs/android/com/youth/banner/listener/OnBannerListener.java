package com.youth.banner.listener;

/**
 * Stand-in for the Banner library's tap listener (1.4 API): the position of the tapped image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

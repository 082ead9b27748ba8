/*
 * Binds each claimable coupon to an item_receive_coupon row: banner image, name,
 * threshold-and-discount text and validity range, with the claim button exposed as a child click.
 */
package com.jalriria.restaurant.haopingan.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ReceiveCouponBean;
import com.jalriria.restaurant.haopingan.util.GlideUtils;

/**
 * @Description 领劵中心
 */
public class ReceiveCouponAdapter extends BaseLoadAdapter<ReceiveCouponBean> {
    public ReceiveCouponAdapter() {
        super(R.layout.item_receive_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveCouponBean item) {
        GlideUtils.loadImage(item.activePic, helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.couponName);
        // Amounts are doubles, so a threshold of 100 and a discount of 10 render as
        // "满100.0元减10.0".
        helper.setText(R.id.tv_all_money, "满" + item.orderTargetAmount + "元减"+item.couponAmount);
        // Start and end times are shown exactly as received, joined by " 至 ".
        helper.setText(R.id.tv_time, item.startTime + " 至 " + item.endTime);
        helper.addOnClickListener(R.id.tv_use);
    }
}

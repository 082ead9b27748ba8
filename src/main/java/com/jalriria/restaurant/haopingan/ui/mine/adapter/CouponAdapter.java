/*
 * Binds each CouponBean to an item_coupon row: amount, name and threshold text are always set,
 * then couponStatus decides which of the time line, use button and stamp image are visible. In
 * this holder, setGone(id, true) shows a view and false removes it.
 */
package com.jalriria.restaurant.haopingan.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.bean.CouponBean;

/**
 * @Description 优惠券
 */
public class CouponAdapter extends BaseLoadAdapter<CouponBean> {
    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // Concatenating a double with "" keeps its decimal, so an amount of 5 shows "5.0" and a
        // threshold of 50 gives "满50.0元可用".
        helper.setText(R.id.tv_money, item.couponAmount+"");
        helper.setText(R.id.tv_title, item.couponName);
        helper.setText(R.id.tv_all_money, "满" + item.orderTargetAmount + "元可用");
        // The use-button click is registered on every row, even rows where that button is hidden.
        helper.addOnClickListener(R.id.tv_use);

        // Statuses 0 and 1 differ only in button text and red versus gray background; 2 and 3 hide
        // time and button and show a used or invalid stamp. Any other value matches no case, so a
        // reused holder keeps its previous visibility.
        switch (item.couponStatus) {
            case 0:
                helper.setGone(R.id.tv_time, true);
                helper.setText(R.id.tv_time, item.couponStartTime + " 至 " + item.couponEndTime);
                helper.setGone(R.id.tv_use, true);
                helper.setBackgroundRes(R.id.tv_use, R.drawable.sp_btn_red_20);
                helper.setGone(R.id.iv_img, false);
                helper.setText(R.id.tv_use, "立即使用");
                break;
            case 1:
                helper.setGone(R.id.tv_time, true);
                helper.setText(R.id.tv_time, item.couponStartTime + " 至 " + item.couponEndTime);
                helper.setGone(R.id.tv_use, true);
                helper.setText(R.id.tv_use, "暂未生效");
                helper.setBackgroundRes(R.id.tv_use, R.drawable.sp_btn_gray_20);
                helper.setGone(R.id.iv_img, false);
                break;
            case 2:
                helper.setGone(R.id.tv_time, false);
                helper.setGone(R.id.tv_use,false);
                helper.setGone(R.id.iv_img, true);
                helper.setImageResource(R.id.iv_img,R.mipmap.ic_coupon_used);
                break;
            case 3:
                helper.setGone(R.id.tv_time, false);
                helper.setGone(R.id.tv_use,false);
                helper.setGone(R.id.iv_img, true);
                helper.setImageResource(R.id.iv_img,R.mipmap.ic_coupon_invalid);
                break;
        }
    }
}

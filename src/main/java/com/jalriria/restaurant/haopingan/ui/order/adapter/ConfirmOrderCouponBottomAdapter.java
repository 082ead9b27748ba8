/*
 * Lists coupons with a checkbox icon per row, and each MineCouponBean's userType is the selection
 * state that every method reads or writes. convert draws the icon from it, setSelectCoupon toggles
 * one row and resets other selected rows, and setChangeSelect marks or unmarks rows as 3 by coupon
 * id. Each write is followed by notifyItemChanged so only that row rebinds.
 */
package com.jalriria.restaurant.haopingan.ui.order.adapter;

import android.text.TextUtils;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.DateUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.bean.MineCouponBean;

public class ConfirmOrderCouponBottomAdapter extends BaseLoadAdapter<MineCouponBean> {

    public ConfirmOrderCouponBottomAdapter() {
        super(R.layout.item_confirm_order_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCouponBean item) {
        helper.setText(R.id.tv_money, item.couponAmount + "");
        helper.setText(R.id.tv_all_money, "满" + item.orderTargetAmount + "元可用");
        helper.setText(R.id.tv_title, item.couponName);
        helper.setText(R.id.tv_time, DateUtil.changeTime(item.couponStartTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + " - " + DateUtil.changeTime(item.couponEndTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        helper.addOnClickListener(R.id.iv_choose);
        // 0 draws the unchecked icon and 1 the checked one; 2, the 3 written by setChangeSelect
        // and any other value draw the none-check icon.
        switch (item.userType) {
            case 0:
                helper.setImageResource(R.id.iv_choose, R.mipmap.ic_shop_cb_un_check);
                break;
            case 1:
                helper.setImageResource(R.id.iv_choose, R.mipmap.ic_shop_cb_on_check);
                break;
            case 2:
                helper.setImageResource(R.id.iv_choose, R.mipmap.ic_shop_cb_none_check);
                break;
            default:
                helper.setImageResource(R.id.iv_choose, R.mipmap.ic_shop_cb_none_check);
                break;
        }
    }

    /**
     * Returns the coupon when its row ends up selected, otherwise null; a row at 2 is left
     * unchanged and returns null.
     */
    public MineCouponBean setSelectCoupon(int position) {
        if (mData.get(position).userType == 2)
            return null;
        for (int i = 0; i < mData.size(); i++) {
            if (i == position)
                continue;
            if (mData.get(i).userType == 1) {
                mData.get(i).userType = 0;
                notifyItemChanged(i);
            }
        }
        // Only 0 becomes 1, while 1 or 3 become 0, so tapping a row at 3 resets it rather than
        // selecting it.
        mData.get(position).userType = mData.get(position).userType == 0 ? 1 : 0;
        notifyItemChanged(position);
        return mData.get(position).userType == 1 ? mData.get(position) : null;
    }

    /**
     * A non-empty id turns matching rows at 0 into 3, leaving rows at 1 or 2 as they are; a null
     * or empty id turns every row at 3 back to 0.
     */
    public void setChangeSelect(String couponId) {
        for (int i = 0; i < mData.size(); i++) {
            if (!TextUtils.isEmpty(couponId)) {
                if (couponId.equals(mData.get(i).couponId) && mData.get(i).userType == 0) {
                    mData.get(i).userType = 3;
                    notifyItemChanged(i);
                }
            } else if (mData.get(i).userType == 3) {
                mData.get(i).userType = 0;
                notifyItemChanged(i);
            }
        }
    }
}

/*
 * Binds each MineCouponBean to an item_mine_coupon row with an expandable description. The
 * isShowMore flag on the item drives both the description height and the arrow icon, and iv_more
 * is exposed as a child click so the host can flip that flag and rebind.
 */
package com.jalriria.restaurant.haopingan.ui.mine.adapter;

import android.widget.TextView;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.DateUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.bean.MineCouponBean;

/**
 * @Description 优惠券
 */
public class MineCouponAdapter extends BaseLoadAdapter<MineCouponBean> {
    public MineCouponAdapter() {
        super(R.layout.item_mine_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCouponBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.couponDesc);
        // Expanded rows allow up to 100 lines, collapsed rows clip the description to one line.
        tvContent.setMaxLines(item.isShowMore ? 100 : 1);
        helper.setImageResource(R.id.iv_more, item.isShowMore ? R.mipmap.ic_coupon_top : R.mipmap.ic_coupon_bottom);
        helper.setText(R.id.tv_money, item.couponAmount+"");
        helper.setText(R.id.tv_all_money, "满" + item.orderTargetAmount + "元可用");
        helper.setText(R.id.tv_title, item.couponName);
        // Both ends are reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", dropping the time
        // of day before joining them with " - ".
        helper.setText(R.id.tv_time, DateUtil.changeTime(item.couponStartTime, "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd") + " - " + DateUtil.changeTime(item.couponEndTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // Only status 1 gets a label; every other status clears the text so a reused row shows
        // nothing.
        helper.setText(R.id.tv_status, item.couponStatus == 1 ? "未生效" : "");
        helper.addOnClickListener(R.id.iv_more);

    }
}

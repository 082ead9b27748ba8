/*
 * Binds gas goods offered for points into rows showing picture, name, points cost and deposit,
 * with on/off icons for emptyReplace and payDeposit that are registered as child-click targets but
 * never changed here.
 */
package com.jalriria.restaurant.haopingan.ui.order.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.order.bean.RedemptionUploadBean;
import com.jalriria.restaurant.haopingan.util.GlideUtils;

public class RedemptionAdapter extends BaseLoadAdapter<RedemptionUploadBean> {

    public RedemptionAdapter() {
        super(R.layout.item_redemption);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedemptionUploadBean item) {
        GlideUtils.loadImage(item.gasGoodPic, helper.getView(R.id.iv_good));
        helper.setText(R.id.tv_name, item.gasGoodName);
        // gasGoodIntegral is a double, so a cost of 100 prints as "100.0积分".
        helper.setText(R.id.tv_integral, item.gasGoodIntegral + "积分");
        helper.setText(R.id.tv_pledge, "押金¥" + item.gasGoodDeposit);
        // The deposit text is visible only when payDeposit is 1, since setGone shows the view for
        // true and hides it for false.
        helper.setImageResource(R.id.iv_change, item.emptyReplace == 1 ? R.mipmap.ic_order_on : R.mipmap.ic_order_un)
                .setImageResource(R.id.iv_pledge, item.payDeposit == 1 ? R.mipmap.ic_order_on : R.mipmap.ic_order_un)
                .setGone(R.id.tv_pledge, item.payDeposit == 1)
                .addOnClickListener(R.id.iv_change)
                .addOnClickListener(R.id.iv_pledge);
    }
}

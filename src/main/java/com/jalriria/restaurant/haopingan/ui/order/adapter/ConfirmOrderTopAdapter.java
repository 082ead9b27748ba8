/*
 * Binds cart items into confirm-order rows with their name, price, photo and deposit, plus two
 * on/off icons for the item's emptyReplace and payDeposit flags. convert only draws these flags
 * and registers both icons as child-click targets; it never changes them.
 */
package com.jalriria.restaurant.haopingan.ui.order.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodChildListBean;
import com.jalriria.restaurant.haopingan.util.GlideUtils;

public class ConfirmOrderTopAdapter extends BaseLoadAdapter<ShopCarGoodChildListBean> {

    public ConfirmOrderTopAdapter() {
        super(R.layout.item_confirm_order_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarGoodChildListBean item) {
        helper.setText(R.id.tv_good_name, item.goodName);
        helper.setText(R.id.tv_good_price, String.format("¥%s", item.goodPrice));
        GlideUtils.loadImage(item.goodPhoto, helper.getView(R.id.iv_good_img));
        helper.setText(R.id.tv_pledge, "押金¥" + item.goodDeposit);
        // A flag of 1 draws the on icon and any other value the off icon; setGone keeps the
        // deposit text visible only when payDeposit is 1 and removes it otherwise.
        helper.setImageResource(R.id.iv_change, item.emptyReplace == 1 ? R.mipmap.ic_order_on : R.mipmap.ic_order_un)
                .setImageResource(R.id.iv_need, item.payDeposit == 1 ? R.mipmap.ic_order_on : R.mipmap.ic_order_un)
                .setGone(R.id.tv_pledge, item.payDeposit == 1)
                .addOnClickListener(R.id.iv_change)
                .addOnClickListener(R.id.iv_need);
    }
}

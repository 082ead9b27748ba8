/*
 * Binds each cart item into a confirm-order row showing its name, its price after a yuan sign, a
 * remotely loaded photo and its quantity, using the row layout passed to BaseLoadAdapter.
 */
package com.jalriria.restaurant.haopingan.ui.order.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodChildListBean;
import com.jalriria.restaurant.haopingan.util.GlideUtils;

public class ConfirmOrderBottomAdapter extends BaseLoadAdapter<ShopCarGoodChildListBean> {

    public ConfirmOrderBottomAdapter() {
        super(R.layout.item_confirm_order_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarGoodChildListBean item) {
        helper.setText(R.id.tv_good_name, item.goodName);
        helper.setText(R.id.tv_good_price, String.format("¥%s", item.goodPrice));
        GlideUtils.loadImage(item.goodPhoto, helper.getView(R.id.iv_good_img));
        // Quantity reads as "x", two spaces, then the count, so a goodCount of 3 shows "x  3".
        helper.setText(R.id.tv_number, "x  " + item.goodCount);
    }
}

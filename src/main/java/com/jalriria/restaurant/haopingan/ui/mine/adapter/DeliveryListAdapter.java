/*
 * Binds each delivery-person entry to an item_delivery row, displaying only its user name; the
 * disId field is never shown here.
 */
package com.jalriria.restaurant.haopingan.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.bean.DeliveryListBean;

/**
 * @Description 配送人员
 */
public class DeliveryListAdapter extends BaseLoadAdapter<DeliveryListBean> {
    public DeliveryListAdapter() {
        super(R.layout.item_delivery);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryListBean item) {
        helper.setText(R.id.tv_name, item.userName);
    }
}

/*
 * Fills each hot-goods row from a HomeHotGoodsBean with its first photo, its product name and its
 * price behind a yuan sign.
 */
package com.jalriria.restaurant.haopingan.fragment.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeHotGoodsBean;
import com.jalriria.restaurant.haopingan.util.GlideUtils;

public class HomeAdapter extends BaseLoadAdapter<HomeHotGoodsBean> {

    public HomeAdapter() {
        super(R.layout.item_home, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotGoodsBean item) {

        GlideUtils.loadImage(item.goodsPhoto1, helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.hotProdName);
        // goodsPrice is a double, so plain concatenation gives Java's default text: 12.5 becomes
        // "¥12.5" and 12 becomes "¥12.0".
        helper.setText(R.id.tv_price, "¥" + item.goodsPrice);
    }
}

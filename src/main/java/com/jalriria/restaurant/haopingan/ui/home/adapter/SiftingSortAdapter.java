/*
 * Binds each goods record into a row of the filtered category list. It loads the goods photo into
 * the image view and shows the name. It shows the promotional price as the current price, and the
 * market price as an old price drawn with a line through it.
 */
package com.jalriria.restaurant.haopingan.ui.home.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.home.bean.GoodListBean;
import com.jalriria.restaurant.haopingan.util.GlideUtils;

/**
 * 筛选分类列表界面
 */
public class SiftingSortAdapter extends BaseLoadAdapter<GoodListBean> {
    /**
     * Every row is inflated from the single item_sifting_sort layout.
     */
    public SiftingSortAdapter() {
        super(R.layout.item_sifting_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        GlideUtils.loadImage(item.goodsPhoto, helper.getView(R.id.iv_good_img));
        helper.setText(R.id.tv_good_name, item.equipmentName);
        helper.setText(R.id.tv_new_price, "¥" + item.promotionalPrice);
        TextView view = helper.getView(R.id.tv_old_price);
        // The strike-through is set on each bind, so a recycled row keeps showing its market price
        // as crossed out.
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        view.setText("¥" + item.marketPrice);
    }
}

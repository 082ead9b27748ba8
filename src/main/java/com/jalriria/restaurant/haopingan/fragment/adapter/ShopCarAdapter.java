/*
 * Renders cart rows from a flat list of ShopCarGoodChildListBean items. A header strip with a
 * check icon and a category label appears only on rows flagged isHead. Clicks on the label and on
 * the delete, minus and plus views are registered with the base adapter, so a listener set on the
 * adapter handles them. Load more is turned off, so the cart shows in one page.
 */
package com.jalriria.restaurant.haopingan.fragment.adapter;

import android.widget.TextView;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodChildListBean;
import com.jalriria.restaurant.haopingan.util.GlideUtils;

public class ShopCarAdapter extends BaseLoadAdapter<ShopCarGoodChildListBean> {

    public ShopCarAdapter() {
        super(R.layout.item_shop_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarGoodChildListBean item) {
        TextView tvTypeName = helper.getView(R.id.tv_type_name);
        // setCompoundDrawables draws with the drawable's existing bounds, not its intrinsic size;
        // the on icon marks a checked row.
        tvTypeName.setCompoundDrawables(ViewUtil.getDrawable(item.isCheck ? R.mipmap.ic_shop_cb_on_check : R.mipmap.ic_shop_cb_un_check), null, null, null);
        // goodType 0 reads as online gas ordering, and any other value reads as gas equipment.
        tvTypeName.setText(item.goodType == 0 ? "在线订气" : "燃气设备");

        // Header strip is visible when isHead is true and gone otherwise.
        helper.setGone(R.id.ll_top, item.isHead);

        helper.setText(R.id.tv_good_name, item.goodName);
        // %s on a double prints its default text, so 8.5 becomes "¥8.5".
        helper.setText(R.id.tv_good_price, String.format("¥%s", item.goodPrice));
        helper.setText(R.id.tv_good_number, String.valueOf(item.goodCount));
        GlideUtils.loadImage(item.goodPhoto, helper.getView(R.id.iv_good_img));

        helper.addOnClickListener(R.id.tv_type_name)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.iv_reduce)
                .addOnClickListener(R.id.iv_add);
    }

    @Override
    public boolean isLoadMoreDisabled() {
        return true;
    }
}

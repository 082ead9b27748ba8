/*
 * Cart screen contract. The presenter loads the cart, changes a line's count by cartId and deletes
 * a line. The view receives the grouped lists in initShopCarData and gets updateGoodNumSuccess
 * with the new count and row position after a count change.
 */
package com.jalriria.restaurant.haopingan.fragment.contract;

import com.base.contract.ListDataView;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodListBean;

import java.util.List;

public interface ShopCarContract {

    interface View extends ListDataView {
        void initShopCarData(List<ShopCarGoodListBean> goodLists);

        /**
         * goodCount is the new count of the row at position.
         */
        void updateGoodNumSuccess(int goodCount, int position);
    }

    interface Presenter {

        void updateGoodNum(String cartId, int goodCount, int position);

        void getShopCartList();

        void deleteGood(String cartId);
    }
}

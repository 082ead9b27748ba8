package com.jalriria.restaurant.haopingan.fragment.contract;

import com.base.contract.ListDataView;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodListBean;

import java.util.List;

public interface ShopCarContract {

    interface View extends ListDataView {
        void initShopCarData(List<ShopCarGoodListBean> goodLists);

        /**
         * position identifies the changed row and num is its new count.
         */
        void updateGoodNumSuccess(int position,int num);
    }

    interface Presenter {

        void updateGoodNum(String cartId,int method, int goodCount);

        void getShopCartList();

        void deleteGood(String cartId);
    }
}

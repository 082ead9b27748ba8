/*
 * Declares the view and presenter halves of an add-or-edit shop screen. The presenter requests a
 * region list, a delivery flag, a shop's details, and a save from a map of fields, and the view
 * receives each result.
 */
package com.jalriria.restaurant.haopingan.ui.mine.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ProvinceListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopDetailBean;

import java.util.List;
import java.util.Map;

public interface AddShopContract {

    interface View extends ShowLoadView {

        void initProvinceList(List<ProvinceListBean> list);

        void initIsNeedDistributor(int isDistributor);

        void initShopDetail(ShopDetailBean data);

        void addOrEditShopSuccess();

    }

    interface Presenter {

        void getCityList();

        void getIsDelivery();

        void getShopDetail(String id);

        void addOrEditShop(Map map);
    }
}

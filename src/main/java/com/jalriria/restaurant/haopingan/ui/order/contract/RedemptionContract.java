/*
 * Pairs a redemption view with a presenter that loads the shop list and uploads an exchange
 * request; replies reach the view through initDefShop and initOrderSuccess.
 */
package com.jalriria.restaurant.haopingan.ui.order.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopListBean;
import com.jalriria.restaurant.haopingan.ui.order.bean.RedemptionBean;

import java.util.List;
import java.util.Map;

public interface RedemptionContract {

    interface View extends ShowLoadView {
        void initOrderSuccess(RedemptionBean data);

        void initDefShop(List<ShopListBean> list);
    }

    interface Presenter {
        void getDefShop();

        void uploadExchange(Map map);
    }
}

/*
 * Links the mine screen's parts. The presenter requests order counts and user info, and the view
 * receives them in initOrderNumber and initMineInfo; loading state comes through ShowLoadView.
 */
package com.jalriria.restaurant.haopingan.fragment.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.restaurant.haopingan.fragment.bean.MineInfoBean;
import com.jalriria.restaurant.haopingan.fragment.bean.MineOrderNumberBean;

public interface MineContract {

    interface View extends ShowLoadView {
        void initOrderNumber(MineOrderNumberBean mineOrderNumberBean);

        void initMineInfo(MineInfoBean mineInfoBean);
    }

    interface Presenter {
        void getMineOrderNumber();

        void getUserInfo();
    }
}

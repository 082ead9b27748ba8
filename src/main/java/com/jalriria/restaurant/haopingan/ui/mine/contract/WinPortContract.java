/*
 * Declares the view and presenter for adding or editing a shop listing with pictures. The
 * presenter loads the region list and an existing listing, uploads pictures and submits a field
 * map, and the view receives each result along with the upload callback from its base interface.
 */
package com.jalriria.restaurant.haopingan.ui.mine.contract;

import com.base.contract.BaseUploadSuccessCallBackView;
import com.base.contract.ShowLoadView;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ProvinceListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.WinPortDetailBean;

import java.util.List;
import java.util.Map;

public interface WinPortContract {

    interface View extends ShowLoadView, BaseUploadSuccessCallBackView {

        void initProvinceList(List<ProvinceListBean> list);

        void initWinPortDetail(WinPortDetailBean data);

        void addOrEditShopSuccess();
    }

    interface Presenter {

        void getCityList();

        void getWinPortDetail(String id);

        void addOrEditShop(Map map);

        void upLoadPic(List<String> imgUrlList);
    }
}

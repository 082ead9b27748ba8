/*
 * Pairs a view that shows loading and receives upload results with a presenter that uploads images
 * from a list of strings and then saves an avatar value.
 */
package com.jalriria.restaurant.haopingan.ui.mine.contract;

import com.base.contract.BaseUploadSuccessCallBackView;
import com.base.contract.ShowLoadView;

import java.util.List;

public interface MineInfoContract {

    interface View extends ShowLoadView, BaseUploadSuccessCallBackView {

        void updateSuccess();
    }

    interface Presenter {

        void uploadImg(List<String> imgUrlList);

        void updateImg(String avatar);
    }
}

/*
 * Handles the profile photo. uploadImg passes local image paths to the inherited uploadPicture,
 * and updateImg saves a userPhoto string on the profile. updateImg takes the photo value as given
 * and does no upload itself.
 */
package com.jalriria.restaurant.haopingan.ui.mine.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BaseUploadDataPresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.mine.contract.MineInfoContract;

import java.util.List;
import java.util.Map;

public class MineInfoPresenter extends BaseUploadDataPresenter<MineInfoContract.View> implements MineInfoContract.Presenter {




    @Override
    public void uploadImg(List<String> imgList) {
        // The second argument is false here, while WinPortPresenter passes true to the same
        // method.
        uploadPicture(imgList,false);
    }

    @Override
    public void updateImg(String userPhoto){
        Map<String, Object> hashMap = HttpParamUtil.getParamDeftMap();
        hashMap.put("userPhoto", userPhoto);
        // addObservable gets no second argument here, unlike most requests in these presenters,
        // and the response body is never read.
        addObservable(getService(AppApiService.class).changeImg(hashMap), new BaseObserver(new BaseObserveResponse<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Success calls updateSuccess with no data, so the view already has to know which
                // photo it sent.
                getView().updateSuccess();
            }

            @Override
            public void onFault(BaseResponse baseResponse) {

            }
        },getView()));

    }
}

/*
 * Pages through the news list. Each call sends the default parameters plus the page number and
 * UIUtil.PAGE_SIZE as the row count. The response list goes to UIUtil.setListLoad together with
 * the same page number.
 */
package com.jalriria.restaurant.haopingan.fragment.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeNewListBean;
import com.jalriria.restaurant.haopingan.fragment.contract.NewContract;

import java.util.List;
import java.util.Map;

public class NewPresenter extends BasePresenter<NewContract.View> implements NewContract.Presenter {
    @Override
    public void getNewList(int page) {
        Map<String, Object> param = HttpParamUtil.getParamDeftMap();
        param.put("page", page);
        param.put("rows", UIUtil.PAGE_SIZE);

        addObservable(getService(AppApiService.class).newList(param), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<List<HomeNewListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HomeNewListBean>> listBaseResponse) {
                // page is captured from the call, so a reply for page 3 is reported as page 3 even
                // if another page was requested in the meantime.
                UIUtil.setListLoad(getView(), page, listBaseResponse.ret);
            }

            @Override
            public void onFault(BaseResponse<List<HomeNewListBean>> listBaseResponse) {
            }
        }, getView()));
    }
}

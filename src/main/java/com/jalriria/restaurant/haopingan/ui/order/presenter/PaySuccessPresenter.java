package com.jalriria.restaurant.haopingan.ui.order.presenter;

import com.base.presenter.BasePresenter;
import com.jalriria.restaurant.haopingan.ui.order.contract.PaySuccessContract;

/**
 * 支付成功Presenter
 */
public class PaySuccessPresenter extends BasePresenter<PaySuccessContract.View> implements PaySuccessContract.Presenter {

}

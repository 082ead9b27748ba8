/*
 * Declares an empty view and presenter pair; the view gets only what ShowLoadView gives it.
 */
package com.jalriria.restaurant.haopingan.ui.order.contract;

import com.base.contract.ShowLoadView;

/**
 * 支付成功Contract
 */
public interface PaySuccessContract {

    interface View extends ShowLoadView {

    }

    interface Presenter{

    }
}

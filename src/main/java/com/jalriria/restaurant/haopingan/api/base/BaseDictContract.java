/*
 * Declares the base presenter marker and a view that combines ShowLoadView loading with
 * BaseBuriedPointView callbacks.
 */
package com.jalriria.restaurant.haopingan.api.base;

import com.base.contract.ShowLoadView;
import com.jalriria.restaurant.haopingan.api.base.view.BaseBuriedPointView;

public interface BaseDictContract {
    interface Presenter {
    }

    interface View extends ShowLoadView, BaseBuriedPointView {

    }
}

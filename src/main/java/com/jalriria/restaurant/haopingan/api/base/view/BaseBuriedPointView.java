/*
 * Callback that receives a point's BuriedPointBean list together with the point name that was
 * requested.
 */
package com.jalriria.restaurant.haopingan.api.base.view;

import com.jalriria.restaurant.haopingan.fragment.bean.BuriedPointBean;

import java.util.List;

public interface BaseBuriedPointView {
    void initBuriedPoint(String pointName,List<BuriedPointBean> buriedPointBeanList);
}

package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One choice of the rent-out shop pickers: the id that is sent and the name that is shown.
 */
public class WinPortPickBean implements IPickerViewData {

    public int id;
    public String name;

    public WinPortPickBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}

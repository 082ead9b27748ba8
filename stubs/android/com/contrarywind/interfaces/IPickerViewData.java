package com.contrarywind.interfaces;

/**
 * Stand-in for the picker view library's item interface (not served for the support library):
 * the text a picker shows for the item.
 */
public interface IPickerViewData {
    String getPickerViewText();
}

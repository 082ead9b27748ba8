/*
 * Empty type with no fields or methods, so nothing can be read from it.
 */
package com.jalriria.restaurant.haopingan.ui.mine.bean;

public class ShopDetailBean {
}

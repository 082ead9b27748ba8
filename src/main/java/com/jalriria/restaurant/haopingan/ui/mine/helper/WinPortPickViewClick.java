package com.jalriria.restaurant.haopingan.ui.mine.helper;

public interface WinPortPickViewClick {

    void TypeClick(int id, String name);

    void NatureClick(int id, String name);

    void FloorClick(int id1, String name1, int id2, String name2);

    void StatusClick(int id, String name);

}

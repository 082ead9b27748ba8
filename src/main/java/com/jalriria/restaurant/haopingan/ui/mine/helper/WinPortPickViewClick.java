package com.jalriria.restaurant.haopingan.ui.mine.helper;

/**
 * Receives the id and label picked in each picker; floor picks carry both the floor column and the
 * total-floors column.
 */
public interface WinPortPickViewClick {

    void TypeClick(int id, String name);

    void NatureClick(int id, String name);

    void FloorClick(int currentFloorId, String currentFloorName, int allFloorId, String allFloorName);

    void StatusClick(int id, String name);

}

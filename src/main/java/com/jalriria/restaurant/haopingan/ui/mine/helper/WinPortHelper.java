/*
 * Builds the option lists for a shop-listing picker and maps stored ids back to their labels. Each
 * option pairs an int id with a label. The type, nature and status lists use ids starting at 1,
 * and the name lookups return those same labels for those ids. The two floor lists are parallel:
 * entry k of the floor list and sublist k of the total-floors list describe the same floor, so a
 * picker can index both with one position.
 */
package com.jalriria.restaurant.haopingan.ui.mine.helper;

import com.jalriria.restaurant.haopingan.ui.mine.bean.WinPortPickBean;

import java.util.ArrayList;
import java.util.List;

public class WinPortHelper {

    public WinPortHelper() {
    }

    public List<WinPortPickBean> getTypeList() {

        List<WinPortPickBean> list = new ArrayList<>();

        list.add(new WinPortPickBean(1, "商业街商铺"));
        list.add(new WinPortPickBean(2, "写字楼配套"));
        list.add(new WinPortPickBean(3, "社区底商"));
        list.add(new WinPortPickBean(4, "档口摊位"));
        list.add(new WinPortPickBean(5, "临街门面"));
        list.add(new WinPortPickBean(6, "购物百货中心"));
        list.add(new WinPortPickBean(7, "其他"));

        return list;
    }

    public List<WinPortPickBean> getNatureList() {

        List<WinPortPickBean> list = new ArrayList<>();

        list.add(new WinPortPickBean(1, "二手商铺"));
        list.add(new WinPortPickBean(2, "商铺新房"));

        return list;
    }

    public List<WinPortPickBean> getCurrentFloorList() {
        List<WinPortPickBean> list = new ArrayList<>();

        // Runs from -9 to 99 and skips 0, giving 108 entries: 9 below ground, then 99 above. The
        // floor number itself is the id.
        for (int i = -9; i < 100; i++) {
            if (i == 0) {
                continue;
            }
            list.add(new WinPortPickBean(i, i + "层"));
        }
        return list;
    }

    public List<List<WinPortPickBean>> getAllFloorList() {

        List<List<WinPortPickBean>> list = new ArrayList<>();

        // Uses the same range and skip as getCurrentFloorList, so each sublist stays aligned by
        // index with its floor entry.
        for (int i = -9; i < 100; i++) {
            if (i == 0) {
                continue;
            }

            List<WinPortPickBean> sonList = new ArrayList<>();

            // Totals start at 1 for floors below ground and at the floor itself above it, so a
            // total is never below a positive floor. For floor 5 the sublist holds 5 through 99,
            // which is 95 entries, and for floor 99 it holds only 99.
            int startSize = 1;
            if (i > 0) {
                startSize = i;
            }
            for (int j = startSize; j < 100; j++) {
                // Each entry's id is the total j, which its name shows.
                sonList.add(new WinPortPickBean(j, "共" + j + "层"));
            }
            list.add(sonList);
        }
        return list;
    }

    public List<WinPortPickBean> getStatusList() {

        List<WinPortPickBean> list = new ArrayList<>();

        list.add(new WinPortPickBean(1, "经营中"));
        list.add(new WinPortPickBean(2, "空置中"));

        return list;
    }

    public String getNatureName(int value) {

        // Returns null for any value other than 1 or 2.
        String name = null;
        switch (value) {
            case 1:
                name = "二手商铺";
                break;
            case 2:
                name = "商铺新房";
                break;
        }
        return name;
    }

    public String getStatusName(int value) {

        // Returns null for any value other than 1 or 2.
        String name = null;
        switch (value) {
            case 1:
                name = "经营中";
                break;
            case 2:
                name = "空置中";
                break;
        }
        return name;
    }

    public String getTypeName(int value) {

        String name;
        switch (value) {
            case 1:
                name = "商业街商铺";
                break;
            case 2:
                name = "写字楼配套";
                break;
            case 3:
                name = "社区底商";
                break;
            case 4:
                name = "档口摊位";
                break;
            case 5:
                name = "临街门面";
                break;
            case 6:
                name = "购物百货中心";
                break;
            // Any id outside 1 to 6, including 7, maps to the last type label, so this lookup
            // never returns null.
            default:
                name = "其他";
                break;
        }
        return name;
    }
}

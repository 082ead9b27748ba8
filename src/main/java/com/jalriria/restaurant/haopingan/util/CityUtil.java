/*
 * Turns a province→city→area tree into the three parallel lists that the pickerview library needs
 * for a linked three-column picker. It then shows that picker and reports the chosen indices
 * through onCityClick. The lists are built once in the constructor, and the picker is built on the
 * first showPickerView call and reused afterwards.
 */
package com.jalriria.restaurant.haopingan.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ProvinceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 地址选择器
 * </pre>
 */
public class CityUtil {

    private List<ProvinceListBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of province i, in the same order as
     * data.get(i).ret.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(c) holds the area names of city c in province i.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private OptionsPickerView mPvOptions;
    private Context mContext;
    private onCityClick mOnClick;

    public CityUtil(Context context, List<ProvinceListBean> data) {
        mContext = context;
        options1Items = data;
        // Requires data and each province's ret list to be non-null; a null ret throws
        // NullPointerException on size().
        for (int i = 0; i < data.size(); i++) {
            //遍历省份
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
            for (int c = 0; c < data.get(i).ret.size(); c++) {
                //遍历该省份的所有城市
                cityList.add(data.get(i).ret.get(c).cityName);
                ArrayList<String> cityAreaList = new ArrayList<>();
                //该城市没有区县，
                if (data.get(i).ret.get(c).ret == null || data.get(i).ret.get(c).ret.size() == 0) {
                    // A city with no areas gets one blank entry so the third column still has a
                    // row. For example, a province with city A (areas x, y) and city B (no areas)
                    // yields [[x, y], [""]].
                    cityAreaList.add("");
                } else {
                    //该城市有区县,将每个区县遍历加入到集合里
                    for (int d = 0; d < data.get(i).ret.get(c).ret.size(); d++) {
                        cityAreaList.add(data.get(i).ret.get(c).ret.get(d).areaName);
                    }
                }
                provinceAreaList.add(cityAreaList);
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }
    }

    public void showPickerView() {
        if (mPvOptions == null) {

            // The listener reads mOnClick at selection time, so setOnCityClick may be called
            // before or after the picker is shown.
            mPvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (mOnClick != null) {
                        // The three indices point into data, into data.get(options1).ret and into
                        // that city's ret. For a city with no areas, options3 points at the blank
                        // entry.
                        mOnClick.OnClick(options1, options2, options3, v);
                    }
                }
            }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
            //三级联动效果
            mPvOptions.setPicker(options1Items, options2Items, options3Items);
        }
        mPvOptions.show();
    }

    public interface onCityClick {
        void OnClick(int options1, int option2, int options3, View v);
    }

    public void setOnCityClick(onCityClick onClick) {
        this.mOnClick = onClick;
    }
}

/*
 * Shows four option pickers for a shop listing (type, nature, floor and status) and reports each
 * choice through one callback. Each show method fetches its option lists from WinPortHelper on
 * first use, builds its picker once and caches both in fields, so later calls only show the same
 * picker again. Every selection listener turns the picked index back into an id and label by
 * indexing the same list it gave the picker. The floor picker has two columns, and the second
 * column's options depend on the first.
 */
package com.jalriria.restaurant.haopingan.ui.mine.helper;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jalriria.restaurant.haopingan.ui.mine.bean.WinPortPickBean;

import java.util.List;

import static android.graphics.Color.BLACK;

public class WinPortPickViewHelper {

    private Context mContext;
    private OptionsPickerView mType;
    private OptionsPickerView mNature;
    private OptionsPickerView mFloor;
    private OptionsPickerView mStatus;

    private List<WinPortPickBean> mListType;
    private List<WinPortPickBean> mListNature;

    private List<WinPortPickBean> mListCurrentFloor;
    private List<List<WinPortPickBean>> mListAllFloor;

    private List<WinPortPickBean> mListStatus;

    private WinPortHelper mWinPortHelper;

    /**
     * Read when a selection happens rather than when a picker is built, so a callback set after
     * the first show still receives picks; while it is null, picks are dropped.
     */
    private WinPortPickViewClick mClick;

    public WinPortPickViewHelper(Context context) {
        mContext = context;

        mWinPortHelper = new WinPortHelper();
    }

    public void setOnWinPortPickViewClick(WinPortPickViewClick click) {
        mClick = click;
    }

    public void showTypePickerView() {

        // Loaded before the picker is built because both setPicker and the selection listener read
        // this list.
        if (mListType == null) {
            mListType = mWinPortHelper.getTypeList();
        }

        // Built only on the first call; later calls skip the builder and reuse the picker with the
        // list set here.
        if (mType == null) {
            mType = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    if (mClick != null) {
                        // options1 is the row index in mListType, the list handed to setPicker, so
                        // the lookup matches the row that was shown.
                        mClick.TypeClick(mListType.get(options1).id, mListType.get(options1).name);
                    }
                }
            })
                    .setTitleText("旺铺类型")
                    .setDividerColor(BLACK)
                    .setTextColorCenter(BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .build();
            mType.setPicker(mListType);
        }

        mType.show();
    }

    public void showNaturePickerView() {

        if (mListNature == null) {
            mListNature = mWinPortHelper.getNatureList();
        }

        if (mNature == null) {
            mNature = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    if (mClick != null) {
                        mClick.NatureClick(mListNature.get(options1).id, mListNature.get(options1).name);
                    }
                }
            })
                    .setTitleText("旺铺性质")
                    .setDividerColor(BLACK)
                    .setTextColorCenter(BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .build();
            mNature.setPicker(mListNature);
        }

        mNature.show();
    }

    public void showFloorPickerView() {

        if (mListCurrentFloor == null) {
            mListCurrentFloor = mWinPortHelper.getCurrentFloorList();
        }

        if (mListAllFloor == null) {
            // Comes from the same helper as the floor list, so each sublist sits at the index of
            // its floor; for example, index 0 is floor -9 with totals 1 to 99.
            mListAllFloor = mWinPortHelper.getAllFloorList();
        }

        if (mFloor == null) {
            mFloor = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    if (mClick != null) {
                        // options2 indexes the sublist under options1; its id is the floor
                        // count.
                        mClick.FloorClick(mListCurrentFloor.get(options1).id, mListCurrentFloor.get(options1).name,
                                mListAllFloor.get(options1).get(options2).id, mListAllFloor.get(options1).get(options2).name);
                    }
                }
            })
                    .setTitleText("楼层")
                    .setDividerColor(BLACK)
                    .setTextColorCenter(BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .build();
            // Passing the nested list links the columns, so the second column shows the sublist
            // for whichever floor is selected in the first.
            mFloor.setPicker(mListCurrentFloor, mListAllFloor);
        }

        mFloor.show();
    }

    public void showStatusPickerView() {

        if (mListStatus == null) {
            mListStatus = mWinPortHelper.getStatusList();
        }

        if (mStatus == null) {
            mStatus = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    if (mClick != null) {
                        mClick.StatusClick(mListStatus.get(options1).id, mListStatus.get(options1).name);
                    }
                }
            })
                    .setTitleText("经营状态")
                    .setDividerColor(BLACK)
                    .setTextColorCenter(BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .build();
            mStatus.setPicker(mListStatus);
        }

        mStatus.show();
    }

}

/*
 * Keeps only a title, divider colour, centre text colour and text size, and passes them straight
 * to the options picker view's constructor.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Stand-in for the picker view library's options picker builder (not served for the support
 * library): title, colours and text size of an OptionsPickerView.
 */
public class OptionsPickerBuilder {

    final Context mContext;
    final OnOptionsSelectListener mListener;
    String mTitle = "";
    int mDividerColor = 0xFFDDDDDD;
    int mTextColorCenter = 0xFF000000;
    int mTextSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        mDividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        mTextColorCenter = color;
        return this;
    }

    /**
     * In sp.
     */
    public OptionsPickerBuilder setContentTextSize(int size) {
        mTextSize = size;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mContext, mListener, mTitle, mDividerColor, mTextColorCenter, mTextSize);
    }
}

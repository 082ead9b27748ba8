package com.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.annotation.ColorRes;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.base.contract.ListDataView;

import java.util.ArrayList;
import java.util.List;

public class UIUtil {

    /**
     * Rows a page holds; a shorter page is the last one.
     */
    public static final int PAGE_SIZE = 10;

    public static int getColor(@ColorRes int resId) {
        return ViewUtil.getColor(resId);
    }

    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static boolean isListNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Hands one page to a list view: page 1 replaces the rows (an empty one shows the empty
     * view), a later page is appended with the ten-a-page rule.
     */
    public static void setListLoad(ListDataView view, int page, List list) {
        if (list == null) {
            list = new ArrayList();
        }
        if (page == 1) {
            view.refresh(list, list.size() >= PAGE_SIZE);
            if (list.isEmpty()) {
                view.showEmpty();
            } else {
                view.hideErrorLayout();
            }
        } else {
            view.loadMore(list, -1);
        }
    }

    public static boolean isWeixinAvailable(Context context) {
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if ("com.tencent.mm".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Money input: digits with at most two decimals.
     */
    public static void setEditMoney(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
        }});
    }
}

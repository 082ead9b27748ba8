/*
 * Manages a horizontal strip of chosen picture paths whose last entry is an empty string that acts
 * as the add slot. Tapping a picture previews all the pictures, tapping the add slot opens the
 * EasyPhotos album for the remaining count, and a child-view click removes a picture. The host
 * Activity must forward its onActivityResult here so picked paths are appended. getPicList returns
 * the paths without the add slot.
 */
package com.jalriria.restaurant.haopingan.util;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.adapter.PicSelectAdapter;
import com.jalriria.restaurant.haopingan.util.photoview.PhotoViewPop;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 图片选择动态添加处理
 * </pre>
 */
public class PictureUtils implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Request code for the album; onActivityResult ignores any other code.
     */
    public static final int REQUEST_CODE = 101;
    /**
     * Default limit for the constructors that take no count. Changing it affects only pickers
     * built afterwards.
     */
    public static int MAX_COUNT = 5;
    private Activity mActivity;
    private PicSelectAdapter mAdapter;
    private int mMaxCount;

    public PictureUtils(Activity activity) {
        this(activity, null);
    }

    public PictureUtils(Activity activity, int adapterCount) {
        this(activity, null, adapterCount);
    }

    public PictureUtils(Activity activity, List<String> list) {
        this(activity, list, MAX_COUNT);
    }

    /**
     * The layout must contain a RecyclerView with id recycler. adapterCount is this picker's limit.
     */
    public PictureUtils(Activity activity, List<String> list, int adapterCount) {
        mActivity = activity;
        mMaxCount = adapterCount;
        // Needs the Activity's content view to be set already; otherwise findViewById returns null
        // and setLayoutManager throws.
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        mAdapter = new PicSelectAdapter(adapterCount);
        recycler.setAdapter(mAdapter);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Appends the add slot to the list passed in, so the caller's own list is changed too.
        list.add("");
        mAdapter.setNewData(list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String pic = (String) adapter.getItem(position);
        // The add slot cannot be removed.
        if (TextUtils.isEmpty(pic)) return;
        mAdapter.remove(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String pic = (String) adapter.getItem(position);
        if (!TextUtils.isEmpty(pic)) {
            // Because the add slot is always last, a picture's adapter position equals its index
            // in getPicList.
            new PhotoViewPop(mActivity, getPicList(), position).showPopupWindow();
            return;
        }
        // Data size includes the add slot, hence +1. For example, a limit of 5 with 2 pictures
        // gives 5 - 3 + 1 = 3 more.
        int count = mMaxCount - mAdapter.getData().size() + 1;
        // The album's count caps how many more pictures can be picked in one go.
        EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.jalriria.restaurant.haopingan.fileprovider")
                .setCount(count)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            List<String> list = mAdapter.getData();
            // Strips the add slot before appending so that it ends up after the new paths; for
            // example, [a, ""] plus [b, c] becomes [a, b, c, ""].
            if (!list.isEmpty() && TextUtils.isEmpty(list.get(list.size() - 1))) {
                list.remove(list.size() - 1);
            }
            // Reads the picked paths from the result Intent; a null data here would throw.
            list.addAll(data.getStringArrayListExtra("keyOfEasyPhotosResultPaths"));
            list.add("");
            mAdapter.setNewData(list);
        }
    }

    public List<String> getPicList() {
        List<String> list = new ArrayList<>();
        list.addAll(mAdapter.getData());
        // Works on a copy so the adapter keeps its add slot; only an empty last entry is dropped.
        if (TextUtils.isEmpty(list.get(list.size() - 1))) {
            list.remove(list.size() - 1);
        }
        return list;
    }
}

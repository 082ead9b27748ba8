/*
 * Shows picked image paths as a grid of rows capped at a fixed maximum. An empty or null path
 * becomes a placeholder row, any other path is loaded into the image view with a delete button
 * exposed as a child click.
 */
package com.jalriria.restaurant.haopingan.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.util.GlideUtils;

public class PicSelectAdapter extends BaseLoadAdapter<String> {

    /**
     * Upper bound on bound rows, fixed at construction; a value of 0 makes getItemCount report no
     * rows.
     */
    private int mMaxCount;

    public PicSelectAdapter(int maxCount) {
        super(R.layout.item_pic_select);
        mMaxCount = maxCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        ImageView ivImg = helper.getView(R.id.iv_img);

        // For a placeholder, the image and delete button are removed and the "no image" hint is
        // shown.
        if (TextUtils.isEmpty(path)) {
            ivImg.setVisibility(View.GONE);
            helper.setGone(R.id.tv_no_img, true);
            helper.setGone(R.id.iv_del, false);
        } else {
            helper.setGone(R.id.tv_no_img, false);
            helper.setGone(R.id.iv_del, true);
            ivImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(path, ivImg);
        }

        // Registered for placeholder rows too, though their delete button is gone and cannot be
        // tapped.
        helper.addOnClickListener(R.id.iv_del);
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at mMaxCount. With a limit of 3 and 4 entries, only the first 3
        // are bound.
        if (getData().size() >= mMaxCount) {
            return mMaxCount;
        } else {
            return super.getItemCount();
        }
    }
}

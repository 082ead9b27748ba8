/*
 * Binds image URLs to RecyclerView items that repeat without end. getItemCount reports
 * Integer.MAX_VALUE and onBindViewHolder wraps the position with a modulo over the list size, so
 * scrolling past the last picture shows the first again. Each item is inflated from one layout,
 * and its ImageView is looked up once in the holder. setData swaps the list and rebinds every
 * item.
 */
package com.jalriria.restaurant.haopingan.fragment.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.util.GlideUtils;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    /**
     * Held as passed in, through the constructor or setData.
     */
    private List<String> mData;

    public BannerAdapter(List<String> data) {
        mData = data;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_banner_pic, viewGroup, false);
        return new BannerAdapter.BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // Guards the modulo below. With a null or empty list, size() is 0 and position % 0 would
        // throw ArithmeticException, so the item stays blank.
        if (mData == null || mData.isEmpty()) return;

        // With 3 URLs, position 7 gives 7 % 3 = 1, so it shows mData.get(1).
        GlideUtils.loadImage(mData.get(position % mData.size()), holder.ivPic);
    }

    public List<String> getData() {
        return mData;
    }

    public void setData(List<String> data) {
        mData = data;
        // Visible items rebind against the new list and its size.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The largest int keeps the banner scrollable past the list's end; mData.size() sets how
        // many distinct pictures appear.
        return Integer.MAX_VALUE;
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPic;

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}

/*
 * Shows pictures full screen in a popup. The constructor fills the ViewPager from pop_photo_view
 * with one ImageView per picture URL, each loaded through GlideUtils, and keeps tv_index showing
 * "current/total" as pages change. Tapping any picture dismisses the popup.
 */
package com.jalriria.restaurant.haopingan.util.photoview;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.util.GlideUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Previews pictures full screen, one a page, starting at the given position; a tap closes it.
 */
public class PhotoViewPop extends BasePopupWindow {

    public PhotoViewPop(Activity activity, final List<String> pictures, int position) {
        // super(activity) must run first because it builds the content from onCreateContentView,
        // and the findViewById calls below need that content.
        super(activity);
        final TextView tvIndex = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                GlideUtils.loadImage(pictures.get(position), imageView);
                imageView.setOnClickListener(v -> dismiss());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // page counts from zero, hence the +1. For example, the third of five pictures
                // shows 3/5.
                tvIndex.setText((page + 1) + "/" + pictures.size());
            }
        });
        // setCurrentItem does not fire onPageSelected when the position is already current
        // (position 0), so the counter is also set directly. For example, position 2 of 5 shows
        // 3/5.
        viewPager.setCurrentItem(position);
        tvIndex.setText((position + 1) + "/" + pictures.size());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_photo_view);
    }
}

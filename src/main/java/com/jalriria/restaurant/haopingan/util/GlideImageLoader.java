/*
 * Loads banner slides through Glide, scaling each image to fill its slot and rounding its corners.
 * The default image is shown while loading and on failure.
 */
package com.jalriria.restaurant.haopingan.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalriria.restaurant.haopingan.R;
import com.youth.banner.loader.ImageLoader;

/**
 * <pre>
 *     desc   : 轮播图图片加载
 * </pre>
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The transforms call takes the place of fitCenter, so the result is a center crop
        // followed by 20-pixel rounded corners.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_def_img)
                .error(R.mipmap.ic_def_img)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(20));
        // path is passed to Glide as-is, so it can be any model Glide loads, such as a URL string
        // or a resource id.
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}

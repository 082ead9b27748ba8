/*
 * Static Glide helpers that load a URL or resource id into an ImageView with a shared placeholder
 * and error image, in plain, fixed-size, circular or rounded-corner form. Every request uses the
 * application context BaseApp.sContext, so it is tied to the application's lifecycle rather than
 * to the screen that owns iv.
 */
package com.jalriria.restaurant.haopingan.util;

import android.widget.ImageView;

import com.base.BaseApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalriria.restaurant.haopingan.R;

/**
 * <pre>
 *     desc   : Glide图片加载工具类
 * </pre>
 */

public class GlideUtils {

    //  占位图
    public static int placeholderImg = R.mipmap.ic_def_img;
    //  加载失败图片
    public static int errorImg = R.mipmap.ic_def_img;

    /**
     * 加载图片
     */
    public static void loadImage(String url, ImageView iv) {
        // placeholderImg and errorImg are read on each call, so changing them affects later loads
        // from this method and the next three. loadRoundImage uses the default image directly
        // instead.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderImg)
                .error(errorImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(BaseApp.sContext)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 加载图片
     */
    public static void loadImage(int resId, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderImg)
                .error(errorImg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(BaseApp.sContext)
                .load(resId)
                .apply(options)
                .into(iv);
    }

    /**
     * 加载指定大小图片
     */
    public static void loadImageSize(String url, ImageView iv, int width, int height) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderImg)
                .error(errorImg)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(BaseApp.sContext)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(String url, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderImg)
                .error(errorImg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(BaseApp.sContext)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImage(String url, ImageView iv, int radius) {
        // As in the banner loader, transforms takes the place of fitCenter, giving a center crop
        // with corners of radius pixels.
        RequestOptions options = new RequestOptions()

                .placeholder(R.mipmap.ic_def_img)
                .error(R.mipmap.ic_def_img)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(),new RoundedCorners(radius));
        Glide.with(BaseApp.sContext).load(url).apply(options).into(iv);
    }
}

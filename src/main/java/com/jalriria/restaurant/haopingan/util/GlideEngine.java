/*
 * Adapts EasyPhotos' image-loading interface to Glide, so the album picker shows thumbnails and
 * previews through Glide. getInstance hands EasyPhotos one shared instance.
 */
package com.jalriria.restaurant.haopingan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    private static GlideEngine instance = null;

    private GlideEngine() {

    }

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * creating another instance.
     */
    public static GlideEngine getInstance() {

        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull String photoPath, @NonNull ImageView imageView) {
        Glide.with(context)
            .load(photoPath)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull String gifPath, @NonNull ImageView imageView) {
        // asBitmap makes a GIF show as a still image instead of animating.
        Glide.with(context)
            .asBitmap()
            .load(gifPath)
            .into(imageView);
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull String gifPath, @NonNull ImageView imageView) {
        // asGif plays the animation, with a cross-fade when it first appears.
        Glide.with(context)
            .asGif()
            .load(gifPath)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView);
    }


    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull String imagePath, int width, int height) throws Exception {
        // submit(width, height).get() blocks the calling thread until the bitmap is ready. A
        // failed load surfaces as an exception from get(), which is passed on to the caller.
        return Glide.with(context).asBitmap().load(imagePath).submit(width, height).get();
    }
}

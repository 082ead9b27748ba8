package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

/**
 * Stand-in for the EasyPhotos library's image engine (not served for the support library): how
 * the album loads its pictures.
 */
public interface ImageEngine {

    void loadPhoto(@NonNull Context context, @NonNull String photoPath, @NonNull ImageView imageView);

    void loadGifAsBitmap(@NonNull Context context, @NonNull String gifPath, @NonNull ImageView imageView);

    void loadGif(@NonNull Context context, @NonNull String gifPath, @NonNull ImageView imageView);

    Bitmap getCacheBitmap(@NonNull Context context, @NonNull String imagePath, int width, int height) throws Exception;
}

package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Stand-in for the EasyPhotos library (not served for the support library): opens the album, whose
 * result carries the picked pictures' paths under RESULT_PATHS.
 */
public class EasyPhotos {

    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}

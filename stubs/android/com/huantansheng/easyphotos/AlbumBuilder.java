package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.AlbumActivity;

/**
 * Stand-in for the EasyPhotos library's album settings (not served for the support library).
 * This album has no puzzle or clean menu, so those two settings change nothing.
 */
public class AlbumBuilder {

    /** The engine of the album being shown; an Intent cannot carry it. */
    public static ImageEngine sImageEngine;

    private final Activity mActivity;
    private final Intent mIntent;

    AlbumBuilder(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        mActivity = activity;
        sImageEngine = imageEngine;
        mIntent = new Intent(activity, AlbumActivity.class).putExtra(AlbumActivity.EXTRA_CAMERA, isShowCamera);
    }

    /** Needed by the camera, which writes its picture through this FileProvider. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        mIntent.putExtra(AlbumActivity.EXTRA_AUTHORITY, authority);
        return this;
    }

    public AlbumBuilder setCount(int count) {
        mIntent.putExtra(AlbumActivity.EXTRA_COUNT, count);
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    public void start(int requestCode) {
        mActivity.startActivityForResult(mIntent, requestCode);
    }
}

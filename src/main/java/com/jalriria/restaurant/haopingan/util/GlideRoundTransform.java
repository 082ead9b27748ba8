/*
 * Glide transformation that center-crops an image to the target size and then clips it to a
 * rounded rectangle. The corner radius is fixed in pixels at construction and used for every image
 * this instance transforms.
 */
package com.jalriria.restaurant.haopingan.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * <pre>
 *     desc   : 自定义圆角
 * </pre>
 */
public class GlideRoundTransform extends CenterCrop {

    /**
     * Corner radius in pixels, not dp.
     */
    private float radius = 0f;

    public GlideRoundTransform() {
        this(4);
    }

    public GlideRoundTransform(int dp) {
        // Converts dp using the system display density; for example, the default 4 dp at density
        // 3.0 becomes 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first, so the rounded rectangle matches the final output size.
        Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, transform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the same size when one is available. ARGB_8888 keeps an alpha
        // channel for the corners.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling never shows here, because the shader and the drawn rectangle are both the
        // size of source.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only the rounded rectangle is painted; the corner areas outside it are left as they are
        // in result.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}

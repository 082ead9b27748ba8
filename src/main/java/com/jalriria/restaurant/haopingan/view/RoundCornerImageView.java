/*
 * Clips the image view's drawing to a rounded rectangle covering the whole view, with an 8dp
 * corner radius, before the normal image drawing.
 */
package com.jalriria.restaurant.haopingan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image clipped to rounded corners.
 */
public class RoundCornerImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final float mRadius;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels: on a screen with density 2 the radius is 16px.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current size, so corners follow resizes.
        // reset stops rectangles from piling up across draws.
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}

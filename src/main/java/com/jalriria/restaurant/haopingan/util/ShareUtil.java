/*
 * Shares a web page to WeChat, either to a chat or to Moments, with a thumbnail. The public
 * shareWX shows a loading indicator and gets a bitmap, either from the launcher icon or by loading
 * imageUrl with Glide. It hands the bitmap to the private shareWX, which scales it to about 99 by
 * 99, compresses it to bytes and sends the request through the WeChat SDK. The indicator is hidden
 * after the share is sent or the image fails to load.
 */
package com.jalriria.restaurant.haopingan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.base.BaseApp;
import com.base.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalriria.restaurant.haopingan.R;

import java.io.ByteArrayOutputStream;

/**
 * <pre>
 *     desc   : 微信分享
 * </pre>
 */
public class ShareUtil {

    /**
     * @param sceneTimeLine 是否微信朋友圈 true 为朋友圈
     */
    public static void shareWX(BaseActivity activity, final boolean sceneTimeLine, final String url, final String title, final String desc, String imageUrl) {
        activity.showLoading();
        // Without an image URL, the launcher icon is decoded synchronously and the share goes out
        // at once.
        if (TextUtils.isEmpty(imageUrl)) {
            shareWX(sceneTimeLine, url, title, desc, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher, null));
            activity.hideLoading();
            return;
        }
        // The Glide load is asynchronous, so this method returns before the share is sent.
        Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        shareWX(sceneTimeLine, url, title, desc, resource);
                        activity.hideLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed image load hides the indicator but sends nothing.
                        super.onLoadFailed(errorDrawable);
                        activity.hideLoading();
                    }
                });
    }

    private static void shareWX(boolean sceneTimeLine, String url, String title, String desc, Bitmap bitmap) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;

        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.title = title;
        wxMediaMessage.description = desc;

        // A null bitmap sends the page with no thumbnail.
        if (bitmap != null) {
            Bitmap thumbBitmap = createBitmapThumbnail(bitmap);
            // Thumbnail bytes are capped at 32 KB. Compression may stop before reaching that cap.
            wxMediaMessage.thumbData = bitmap2Bytes(thumbBitmap, 32 * 1024);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id of this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        // true shares to Moments; false shares to a chat.
        req.scene = sceneTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        // A new IWXAPI is created for each share, using the app id from UiValue.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(BaseApp.sContext, UiValue.WX_APP_ID);
        wxapi.sendReq(req);
    }

    /**
     * Scales each side to 99 pixels independently, so the aspect ratio is not kept; for example,
     * 400 by 200 is scaled by 0.2475 and 0.495 to about 99 by 99.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int newWidth = 99;
        int newHeight = 99;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * bitmap转为字节数组
     *
     * @param bitmap    待转换Bitmap
     * @param maxLength 图片字节长度上限
     */
    private static byte[] bitmap2Bytes(Bitmap bitmap, int maxLength) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG ignores the quality value, so this first try is lossless; smaller output comes only
        // from the JPEG loop.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        int options = 100;
        // Each pass retries JPEG at a quality 10 lower, trying 100, 90 and so on down to 20. When
        // options reaches 10 the loop stops, and the last output is returned.
        while (outputStream.toByteArray().length > maxLength) {
            if (options == 10) {
                break;
            }
            outputStream.reset(); //清空outputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
            options -= 10;
        }
        return outputStream.toByteArray();
    }
}

/*
 * Turns local file paths into one multipart request sent through the shared Retrofit service. The
 * success text reaches the view only when the view implements BaseUploadSuccessCallBackView; the
 * fault branch of the listener does nothing.
 */
package com.base.presenter;

import com.base.ApiService;
import com.base.api.netutils.OnSuccessAndFaultListener;
import com.base.api.netutils.OnSuccessAndFaultSub;
import com.base.contract.BaseUploadSuccessCallBackView;
import com.base.contract.ShowLoadView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter that uploads pictures; the stored files' URLs reach the view as JSON text.
 */
public class BaseUploadDataPresenter<V extends ShowLoadView> extends BasePresenter<V> {

    public void uploadPicture(List<String> paths, boolean isShowLoad) {
        // Each path becomes a form part named "file" that carries the file's own name; an empty
        // path list gives no parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        // The view is captured now; it is null if the presenter is not attached, and then the
        // instanceof check drops the result.
        final V view = getView();
        addObservable(getService(ApiService.class).uploadPics(parts), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                if (view instanceof BaseUploadSuccessCallBackView) {
                    ((BaseUploadSuccessCallBackView) view).uploadSuccess(result);
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }, view), isShowLoad);
    }
}

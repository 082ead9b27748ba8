/*
 * Callback contract that receives the result object of a finished upload.
 */
package com.base.contract;

public interface BaseUploadSuccessCallBackView {
    void uploadSuccess(Object data);
}

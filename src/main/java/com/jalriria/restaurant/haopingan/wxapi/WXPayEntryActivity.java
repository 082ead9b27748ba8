/*
 * Receives the results the WeChat app sends back and hands each intent to the shared
 * Application.WX_API, which calls onReq or onResp. A successful payment response is posted on the
 * default EventBus as a MessageEvent. All other response types and error codes are dropped.
 */
package com.jalriria.restaurant.haopingan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.bean.MessageEvent;
import com.jalriria.restaurant.haopingan.Application;
import com.jalriria.restaurant.haopingan.util.UiValue;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's pay callback: a successful pay answer reaches the pay screens as WX_PAY_SUCCESS.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is handed on and the activity finishes at once, so it never stays on screen.
        Application.WX_API.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the existing activity instance receives a new
        // callback.
        setIntent(intent);
        Application.WX_API.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a pay-type response with ERR_OK posts the event; cancellations and failures post
        // nothing, so subscribers only ever hear of success.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MessageEvent(UiValue.WX_PAY_SUCCESS));
        }
    }
}

/*
 * Shows a popup built from the pop_new_custom layout, with a close icon and an image. Callers
 * create it with an Activity, call setNewData to load the bean's adPic into the image, then show
 * it. Tapping the image hands the stored bean and the Activity to ActivityStartUtil.start and
 * closes the popup. Tapping the close icon only dismisses it.
 */
package com.jalriria.restaurant.haopingan.fragment.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.bean.BuriedPointBean;
import com.jalriria.restaurant.haopingan.util.ActivityStartUtil;
import com.jalriria.restaurant.haopingan.util.GlideUtils;

import razerdp.basepopup.BasePopupWindow;

public class NewCustomPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Set only by setNewData and read only when the image is tapped.
     */
    private BuriedPointBean mBean;
    private ImageView mIvImg;
    private Activity mActivity;
    
    public NewCustomPop(Activity activity) {
        super(activity);
        this.mActivity = activity;
        
        findViewById(R.id.iv_close).setOnClickListener(this);
        mIvImg = findViewById(R.id.iv_img);
        mIvImg.setOnClickListener(this);
    }
    
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_new_custom);
    }
    
    public void setNewData(BuriedPointBean bean) {
        this.mBean = bean;
        GlideUtils.loadImage(bean.adPic, mIvImg);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_img:
                ActivityStartUtil.start(mBean, mActivity);
                dismiss();
                break;
            default:
                break;
        }
    
    }
}

/*
 * Lets the user edit a nickname and sends the change through the presenter. The "type" and "name"
 * extras choose the title and pre-fill the field. The title bar's right action validates the input
 * and calls changeName. When the presenter reports success in updateNameSuccess, the new name goes
 * back to the caller as the activity result.
 */
package com.jalriria.restaurant.haopingan.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.base.activity.BaseLoadActivity;
import com.base.util.InputMethodUtil;
import com.base.util.UIUtil;
import com.base.view.TitleView;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.contract.UpdateInfoContract;
import com.jalriria.restaurant.haopingan.ui.mine.presenter.UpdateInfoPresenter;

public class UpdateInfoActivity extends BaseLoadActivity<UpdateInfoPresenter> implements UpdateInfoContract.View, View
        .OnClickListener {

    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.et_name)
    EditText mEtName;

    private int mType;
    private String mName;

    @Override
    protected void init() {
        // A missing "type" extra reads as 0, so nickname mode is the default.
        mType = getIntent().getIntExtra("type", 0);
        mName = getIntent().getStringExtra("name");
        mTitleView.setMiddleText(mType == 0 ? "修改昵称" : "修改手机号");
        // Only mode 0 fills and shows the field; other modes leave its visibility as the layout
        // sets it.
        if (mType == 0) {
            mEtName.setText(mName);
            mEtName.setVisibility(View.VISIBLE);
        }

        // The title bar's right action is the only submit path into onClick.
        mTitleView.setRightClickListener(this);
    }

    @Override
    protected UpdateInfoPresenter createPresenter() {
        return new UpdateInfoPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_update_info;
    }

    @Override
    public void onClick(View v) {
        // Only type 0 submits; for any other type a click returns without a request.
        if (mType==0){
            String userName = UIUtil.getText(mEtName);
            if (TextUtils.isEmpty(userName)) {
                showErrorInfo("请输入昵称");
                return;
            }
            // mName is null when no "name" extra was given, and then any non-empty text counts as
            // changed.
            if (mName!=null&&mName.equals(userName)){
                showErrorInfo("昵称未修改");
                return;
            }
            mPresenter.changeName(userName);
        }
    }

    @Override
    public void updateNameSuccess(String name) {
        InputMethodUtil.hideSoftInputMethod(this);
        Intent intent = new Intent();
        intent.putExtra("name",name);
        setResult(RESULT_OK,intent);
        finish();
    }


}

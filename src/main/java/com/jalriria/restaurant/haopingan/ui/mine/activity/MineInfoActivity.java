/*
 * Shows the profile passed in the "bean" extra and handles two results. A new name comes back from
 * UpdateInfoActivity. Pictures picked through PictureUtils go to the presenter for upload, and on
 * uploadSuccess the first returned URL is sent on to be saved.
 */
package com.jalriria.restaurant.haopingan.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.base.activity.BaseLoadActivity;
import com.base.util.FastJsonUtils;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.bean.MineInfoBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.MineInfoContract;
import com.jalriria.restaurant.haopingan.ui.mine.presenter.MineInfoPresenter;
import com.jalriria.restaurant.haopingan.util.PictureUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料: the avatar (picked in the album, uploaded, then saved), the name (changed in
 * UpdateInfoActivity) and the phone. Any change closes the screen with RESULT_OK.
 */
public class MineInfoActivity extends BaseLoadActivity<MineInfoPresenter> implements MineInfoContract.View {

    private static final int REQUEST_CODE_NAME = 1;

    private PictureUtils mPictureUtils;
    private TextView mTvName;
    private MineInfoBean mBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void init() {
        // init() expects the "bean" extra; without it, mBean is null and the next line throws.
        mBean = (MineInfoBean) getIntent().getSerializableExtra("bean");
        mTvName = findViewById(R.id.tv_name);
        mTvName.setText(mBean.userNickName);
        ((TextView) findViewById(R.id.tv_mobile)).setText(mBean.userPhone);
        List<String> avatar = new ArrayList<>();
        // A null or empty photo URL gives PictureUtils an empty list instead of one holding a
        // blank entry.
        if (mBean.userPhoto != null && !mBean.userPhoto.isEmpty()) {
            avatar.add(mBean.userPhoto);
        }
        mPictureUtils = new PictureUtils(this, avatar, 1);
        findViewById(R.id.ll_name).setOnClickListener(v -> {
            Intent intent = new Intent(this, UpdateInfoActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("name", mBean.userNickName);
            startActivityForResult(intent, REQUEST_CODE_NAME);
        });
    }

    @Override
    protected MineInfoPresenter createPresenter() {
        return new MineInfoPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_NAME) {
            // data is read without a null check, so UpdateInfoActivity must return an Intent that
            // carries "name".
            mBean.userNickName = data.getStringExtra("name");
            mTvName.setText(mBean.userNickName);
            // The result is recorded but the screen stays open; the caller receives RESULT_OK when
            // this screen finishes.
            setResult(RESULT_OK);
        } else if (requestCode == PictureUtils.REQUEST_CODE) {
            // PictureUtils takes the pick first, so getPicList already holds the new picture when
            // the upload starts.
            mPictureUtils.onActivityResult(requestCode, resultCode, data);
            mPresenter.uploadImg(mPictureUtils.getPicList());
        }
    }

    @Override
    public void uploadSuccess(Object data) {
        // data is the JSON array text of the stored URLs, and only the first is saved. For
        // example, ["a.jpg"] saves "a.jpg", while an empty array throws IndexOutOfBoundsException.
        mPresenter.updateImg(FastJsonUtils.json2List(data.toString(), String.class).get(0));
    }

    @Override
    public void updateSuccess() {
        showErrorInfo("头像已更新");
        // Set only after the server has confirmed the new avatar.
        setResult(RESULT_OK);
    }
}

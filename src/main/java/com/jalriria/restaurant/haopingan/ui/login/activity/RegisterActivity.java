/*
 * Hosts the register and password-reset flow in a FrameLayout built in code, starting with
 * RegisterFirstFragment. The back key and activity results are handed to the fragment stack and to
 * the current fragment.
 */
package com.jalriria.restaurant.haopingan.ui.login.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.activity.BaseActivity;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.login.fragment.RegisterFirstFragment;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    private int mType;
    public static final int CONTENT_ID = R.id.fl_content;

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because init builds and sets its own content view.
        return 0;
    }

    @Override
    protected void init() {
        FrameLayout layout = new FrameLayout(this);
        // The container gets a fixed id so getFragmentContentId can tell the base class where to
        // place fragments.
        layout.setId(CONTENT_ID);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The type defaults to 0 when the extra is absent; LoginActivity sends 0 to register and 1
        // for a forgotten password.
        mType = getIntent().getIntExtra("type", 0);
        startFragment(new RegisterFirstFragment());
    }

    @Override
    protected int getFragmentContentId() {
        return CONTENT_ID;
    }

    @Override
    public void onBackPressed() {
        // Back is routed to popBackStack instead of the default behaviour.
        popBackStack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment now on screen, so the fragment that started a
        // request can handle its reply.
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Binds MainActivity's four view fields by id and releases them again. The constructors look up
 * each view under a root view and assign it straight into the activity. unbind sets the same
 * fields to null and drops the activity reference, so it can run only once.
 */
package com.jalriria.restaurant.haopingan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the string names the field in
        // that error.
        target.mRgBottomMenu = Utils.findRequiredViewAsType(source, R.id.rg_bottom_menu, "field 'mRgBottomMenu'", RadioGroup.class);
        target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
        target.mRbNew = Utils.findRequiredViewAsType(source, R.id.rb_new, "field 'mRbNew'", RadioButton.class);
        target.mRbShopCar = Utils.findRequiredViewAsType(source, R.id.rb_shop_car, "field 'mRbShopCar'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRgBottomMenu = null;
        target.mRbHome = null;
        target.mRbNew = null;
        target.mRbShopCar = null;
    }
}

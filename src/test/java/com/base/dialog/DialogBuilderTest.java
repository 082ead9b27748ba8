/*
 * Robolectric test of DialogBuilder's two kinds of dialog: the tip dialog from setDialogType(true)
 * and the asking dialog from false. It checks whether each can be cancelled, whether the cancel
 * button is shown, that each button runs its listener, and whether an OK click closes the dialog,
 * including a second dialog built from the same Builder.
 */
package com.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.base.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

    @Test
    public void tipDialogIsNotCancelableAndButtonsCallTheirListeners() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> clicks = new ArrayList<>();

        DialogBuilder tip = DialogBuilder.create(activity).setDialogType(true).setCancelable(true)
                .setMessage("请检查网络")
                .setPositiveButton("我知道了", (d, which) -> clicks.add("ok")).build();
        tip.show();
        // Although setCancelable(true) was requested, the tip dialog reports it cannot be
        // cancelled and hides its cancel button.
        assertFalse(shadowOf(tip).isCancelable());
        assertEquals(View.GONE, tip.findViewById(R.id.tv_dialog_cancel).getVisibility());
        tip.findViewById(R.id.tv_dialog_ok).performClick();
        // The tip's OK button runs its listener but leaves the dialog open.
        assertTrue(tip.isShowing());

        DialogBuilder.Builder asking = DialogBuilder.create(activity).setDialogType(false)
                .setMessage("确定删除该商品？")
                .setNegativeButton("取消", (d, which) -> clicks.add("cancel"))
                .setPositiveButton("确定", null);
        DialogBuilder ask = asking.build();
        ask.show();
        assertTrue(shadowOf(ask).isCancelable());
        ask.findViewById(R.id.tv_dialog_cancel).performClick();
        ask.findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(ask.isShowing());
        assertEquals("[ok, cancel]", clicks.toString());

        // The same Builder can build a second dialog, and that dialog still dismisses on OK.
        DialogBuilder again = asking.build();
        again.show();
        again.findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(again.isShowing());
    }
}

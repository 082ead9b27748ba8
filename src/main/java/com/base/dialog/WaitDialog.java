package com.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.base.R;

/**
 * 等待 dialog: a spinner on the dialog style.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context, R.style.dialog_style);
        setContentView(new ProgressBar(context));
    }
}

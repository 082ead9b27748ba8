/*
 * Builds a themed Android dialog from chained settings. The nested Builder stores text, colors,
 * sizes, listeners and flags. build() turns them into a DialogBuilder whose content is either the
 * caller's view or an inflated default alert layout. In the default layout, each int style field
 * left at -1 keeps the layout's own value, and empty strings keep the layout's text. Button clicks
 * on both paths call the stored listener with the dialog and the clicked view's id, or dismiss the
 * dialog when no listener was set. The tip flag makes the dialog non-cancelable, and in the
 * default layout it also hides the cancel button.
 */
package com.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.R;
import com.base.util.DisplayUtil;
import com.base.util.ViewUtil;

/**
 * The dialog only adds a guard to show(); all configuration and wiring happen in Builder.build.
 */
public class DialogBuilder extends Dialog {


    public DialogBuilder(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Same as new Builder(context); the theme is fixed later by build as R.style.dialog_style.
     */
    public final static Builder create(Context context) {
        return new Builder(context);
    }

    @Override
    public void show() {
        // A second show() while the dialog is visible returns at once instead of reaching
        // Dialog.show again.
        if (isShowing()) {
            return;
        }
        super.show();
    }


    public static class Builder {
        private Context mContext;
        private CharSequence mMsg;
        private DialogInterface.OnClickListener mPListener;
        private View mView;
        private DialogInterface.OnClickListener mNListener;
        /**
         * -1 marks "no custom button id"; only a real id makes build look the button up inside the
         * custom view.
         */
        private int mNegBtnId = -1;
        private int mNTextColor = -1;
        private String mTitle;
        private String mNegativeButtonText;
        private boolean mCancel = true;
        private int mPosBtnId = -1;
        private int mPTextColor = -1;

        private int mMessageTextColor = -1;
        /**
         * Read from DisplayUtil once, when the Builder is created; build uses it as the pixel
         * width of the content view.
         */
        private int mWindowWidth = DisplayUtil.getPopWindowWidth();
        private String mPositiveButton;
        private Spannable mMsgSpannable;
        private int mMsgLineSpacing = -1;
        private int mTitleColor = -1;
        /**
         * Set only by setView, and build uses the custom view only when this flag is set and mView
         * is non-null.
         */
        private boolean mIsCustom;
        private int mTitleSize =-1;
        private boolean  mSingleLine =true;
        private boolean mIsTip;
        private int mMsgTextSize =-1;
        /**
         * When set, it is inserted into the default layout and the message TextView is hidden.
         */
        private View mContentView;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * A custom view replaces the default layout. Title, message, button texts, colors, sizes
         * and setContentView are then ignored, and only the ids given to setCustomPositiveButton
         * or setCustomNegativeButton are wired.
         */
        public Builder setView(View view) {
            this.mView = view;
            mIsCustom = true;
            return this;
        }

        public Builder setDialogType(boolean isTip) {
            this.mIsTip = isTip;
            return this;
        }

        /**
         * With no custom view the default layout is inflated for each dialog and assigned to mView.
         */
        public DialogBuilder build() {
            DialogBuilder dialog = new DialogBuilder(mContext, R.style.dialog_style);
            // On the default path mView is overwritten with a freshly inflated layout, so every
            // build of this Builder inflates a new view.
            if (mView == null || !mIsCustom) {
                mView = defaultLayout(dialog);
            } else {
                // findViewById's result is used directly, so the id must belong to a view inside
                // the custom view.
                if (mNegBtnId != -1) {
                    mView.findViewById(mNegBtnId).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mNListener != null) {
                                // The listener gets the clicked view's resource id as its "which"
                                // argument, not a DialogInterface.BUTTON_* constant.
                                mNListener.onClick(dialog, v.getId());
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }

                if (mPosBtnId != -1) {
                    mView.findViewById(mPosBtnId).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPListener != null) {
                                mPListener.onClick(dialog, v.getId());
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }

            dialog.setContentView(mView);
            // Tip dialogs ignore mCancel. For other dialogs, outside-touch cancel is turned on
            // only when mCancel is true; otherwise that flag is left as Dialog has it.
            if (mIsTip) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } else {
                dialog.setCancelable(mCancel);
                if (mCancel) {
                    dialog.setCanceledOnTouchOutside(true);
                }
            }
            // Applied after setContentView to the attached view: mWindowWidth pixels wide, height
            // wrapping the content.
            mView.setLayoutParams(new FrameLayout.LayoutParams(mWindowWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        private View defaultLayout(final DialogBuilder dialog) {
            // Inflated without a parent, so build must set the layout params itself.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_alert, null);

            LinearLayout bgLayout = rootView.findViewById(R.id.ll_dialog_bg);
            TextView tvTitle = rootView.findViewById(R.id.tv_dialog_title);
            TextView tvContent = rootView.findViewById(R.id.tv_dialog_content);
            TextView tvCancel = rootView.findViewById(R.id.tv_dialog_cancel);
            TextView tvOkBtn = rootView.findViewById(R.id.tv_dialog_ok);
            // Each style override below applies only when its field differs from -1.
            if (mNTextColor != -1) {
                tvCancel.setTextColor(mNTextColor);
            }

            if (mTitleColor != -1) {
                tvTitle.setTextColor(mTitleColor);
            }
            if (mTitleSize!=-1){
                tvTitle.setTextSize(mTitleSize);
            }
            // Title is one line ending in an ellipsis unless setTitleSingleLine(false) was called.
            if (mSingleLine){
                tvTitle.setSingleLine();
                tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            }else {
                tvTitle.setSingleLine(false);
            }

            if (mPTextColor != -1) {
                tvOkBtn.setTextColor(mPTextColor);
            }
            if (mMsgLineSpacing != -1) {
                // Keeps the view's current multiplier and uses mMsgLineSpacing as the extra
                // spacing in pixels.
                tvContent.setLineSpacing(mMsgLineSpacing, tvContent.getLineSpacingMultiplier());
            }
            if (mMsgTextSize != -1) {
                // TextView.setTextSize(float) takes sp, so setMessageTextSize(14) gives 14sp.
                tvContent.setTextSize(mMsgTextSize);
            }
            if (mMessageTextColor != -1) {
                tvContent.setTextColor(mMessageTextColor);
            }

            // Added at index 1, making it the second child of the background layout in place of
            // the hidden message.
            if (mContentView != null){
                tvContent.setVisibility(View.GONE);
                bgLayout.addView(mContentView,1);
            }


            // The title is made visible only when text is set; otherwise it keeps the visibility
            // the layout gives it.
            if (!TextUtils.isEmpty(mTitle)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(mTitle);
            }
            // mMsg wins over mMsgSpannable. With setMessage("a") followed by
            // setMessage(spannable), "a" is shown.
            if (!TextUtils.isEmpty(mMsg)) {
                tvContent.setText(mMsg);
            } else if (mMsgSpannable != null) {
                tvContent.setText(mMsgSpannable);
            }
            if (!TextUtils.isEmpty(mPositiveButton)) {
                tvOkBtn.setText(mPositiveButton);
            }

            if (!TextUtils.isEmpty(mNegativeButtonText)) {
                tvCancel.setText(mNegativeButtonText);
            }
            tvOkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPListener != null) {
                        mPListener.onClick(dialog, v.getId());
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNListener != null) {
                        mNListener.onClick(dialog, v.getId());
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            // Tip dialogs drop the divider and the cancel button, leaving only the confirm button.
            if (mIsTip) {
                rootView.findViewById(R.id.dialog_line).setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            }
            return rootView;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }


        /**
         * Value in pixels, replacing the DisplayUtil default.
         */
        public Builder setWindowWidth(int windowWidth) {
            this.mWindowWidth = windowWidth;
            return this;
        }

        public Builder setMessage(CharSequence msg) {
            this.mMsg = msg;
            return this;
        }
        public Builder setMessageTextSize(int textsize){
            this.mMsgTextSize = textsize;
            return this;
        }
        /**
         * Extra spacing in pixels added between lines; the multiplier stays unchanged.
         */
        public Builder setMessageTextLineSpacing(int lineSpacingExtra) {
            this.mMsgLineSpacing = lineSpacingExtra;
            return this;
        }

        /**
         * Java picks the overload by static type. A Spannable passed as a CharSequence goes to
         * setMessage(CharSequence) and fills mMsg instead.
         */
        public Builder setMessage(Spannable spannable) {
            this.mMsgSpannable = spannable;
            return this;
        }

        public Builder setTitleColor(@ColorInt int titleColor) {
            this.mTitleColor = titleColor;
            return this;
        }

        public Builder setTitleSize(int size){
            this.mTitleSize = size;
            return this;
        }

        public Builder setTitleSingleLine(boolean single){
            this.mSingleLine =single;
            return this;
        }

        public Builder setMessageTextColor(@ColorInt int textColor) {
            this.mMessageTextColor = textColor;
            return this;
        }

        /**
         * Resolved immediately through ViewUtil.getResources(). The string-id button overloads use
         * the Builder context's application context instead.
         */
        public Builder setMessage(@StringRes int message) {
            this.mMsg = ViewUtil.getResources().getString(message);
            return this;
        }


        public Builder setCancelable(boolean cancel) {
            this.mCancel = cancel;
            return this;
        }


        /**
         * 设置 确定按钮 如果设置dismiss 需要自己关闭 不设置默认dismiss
         *
         * @param positiveButtonText 确按钮字体和大小请在style中更改
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.mPositiveButton = positiveButtonText;
            this.mPListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener, @ColorInt int positiveButtonColor) {
            this.mPositiveButton = positiveButtonText;
            this.mPListener = listener;
            this.mPTextColor = positiveButtonColor;
            return this;
        }

        /**
         * Only the listener changes; the button keeps the layout's text or any text set earlier.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.mPListener = listener;
            return this;
        }

        /**
         * 设置 取消按如果设置dismiss 需要自己关闭 不设置默认dismiss
         *
         * @param text 字体和大小请在style中更改
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.mNegativeButtonText = text;
            this.mNListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener, @ColorInt int negativeButtonColor) {
            this.mNegativeButtonText = text;
            this.mNListener = listener;
            this.mNTextColor = negativeButtonColor;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.mNListener = listener;
            return this;
        }


        public Builder setNegativeButton(@StringRes int id, DialogInterface.OnClickListener listener) {
            setNegativeButton(mContext.getApplicationContext().getString(id), listener);
            return this;
        }

        /**
         * Used only together with setView; the default layout ignores mPosBtnId.
         */
        public Builder setCustomPositiveButton(@IdRes int id, DialogInterface.OnClickListener listener) {
            mPosBtnId = id;
            this.mPListener = listener;
            return this;
        }

        public Builder setCustomNegativeButton(@IdRes int id, DialogInterface.OnClickListener listener) {
            mNegBtnId = id;
            this.mNListener = listener;
            return this;
        }


        public Builder setPositiveButton(@StringRes int id, DialogInterface.OnClickListener listener) {
            setPositiveButton(mContext.getApplicationContext().getString(id), listener);
            return this;
        }

        /**
         * Only the default layout uses this view; it is ignored when setView supplies a custom
         * view.
         */
        public Builder setContentView(View contentView) {
            mContentView = contentView;
            return this;
        }

    }

}

/*
 * Builds a title bar as a FrameLayout with a left back button, an optional right text or image
 * button and a centered bold single-line title. The constructors pass attributes to init, which
 * reads styled attributes into fields and then creates the left, right and title views in that
 * order. Those fields also serve views created later by the setters. Each child view is created at
 * most once, and the setters null-check the left and right views because attributes or call order
 * may leave them uncreated. Left and right clicks can share mOnClickListener, which runs back
 * navigation for the left view and forwards to OnLeftAndRightClickListener. Extra right-side views
 * go into one horizontal LinearLayout pinned to the right edge.
 */
package com.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseApp;
import com.base.R;
import com.base.util.DisplayUtil;
import com.base.util.InputMethodUtil;
import com.base.util.ViewUtil;

/**
 * Children are FrameLayout layers, so views added later draw over earlier ones: the title, added
 * last in init, sits above the left and right buttons, and custom views added afterwards sit above
 * the title.
 */
public class TitleView extends FrameLayout {

    /**
     * 类型文本
     */
    public static final int TEXT = 1;

    /**
     * 类型图片
     */
    public static final int IMAGE = 2;
    /**
     * 左右按钮监听器
     */
    private OnLeftAndRightClickListener mListener;
    /**
     * 左图标资源id
     */
    private int mLeftBtnBackground = -1;
    /**
     * 中间标题字体大小
     */
    private float mTitleTextSize;
    /**
     * 中间标题字体颜色
     */
    private int mTitleTextColor;
    /**
     * 左按钮字体大小
     */
    private float mLeftTextSize;
    /**
     * 左按钮字体颜色
     */
    private int mLeftTextColor;
    /**
     * 右边图片id
     */
    private int mRightBtnBackground;
    /**
     * 右边文本大小
     */
    private float mRightTextSize;
    /**
     * 右边文本颜色
     */
    private int mRightTextColor;
    /**
     * 中间标题背景资源id
     */
    private int mMiddleBtnBackground;


    /**
     * Read once from the middleText attribute and used only by initTitleTextView; setMiddleText
     * writes to the view without updating this field.
     */
    private String mTitleText;


    /**
     * 左类型文本
     */
    private CharSequence mLeftText;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 左按钮图片是否可见
     */
    private boolean mBackImageVisible;
    /**
     * 左按钮是否监听
     */
    private boolean mIsBackListen;
    /**
     * 左按钮控件
     */
    private TextView mLeftView;
    /**
     * 右按钮控件
     */
    private ImageView mRightImageView;
    /**
     * 监听器
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The left view is matched by identity, and any other view wired to this listener (the
            // right text or image view) counts as a right click.
            if (v == mLeftView) {
                // Back navigation runs only when leftBackListen is on and the view was built with
                // an Activity context; InputMethodUtil.hideSoftInputMethod is called on the
                // clicked view first.
                if (mIsBackListen && mContext instanceof Activity) {
                    InputMethodUtil.hideSoftInputMethod(v);
                    if (mContext instanceof Activity)
                        ((Activity) mContext).onBackPressed();
                }
                // The callback runs after any back navigation, so a listener still hears about a
                // left click that has already called onBackPressed.
                if (mListener != null) mListener.onLeftButtonClick();

            } else {
                if (mListener != null) mListener.onRightButtonClick(v);

            }
        }
    };
    /**
     * 左右文本padding
     */
    private int mPadding;
    /**
     * 标题
     */
    private TextView mTitleTextView;
    /**
     * 右按钮layout
     */
    private LinearLayout mLlRightLayout;
    /**
     * 右按钮控件
     */
    private TextView mRightTextView;

    public TitleView(@NonNull Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; mContext has to be assigned before init because init
     * reads attributes and builds views through it.
     */
    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * 设置监听器
     */
    public void setOnLeftAndRightClickListener(OnLeftAndRightClickListener listener) {
        // Only views that exist at the time of the call are wired here. A left view created later
        // wires itself in initLeftView, but a right view created later is not wired. Passing null
        // leaves the old wiring in place, and the shared listener then skips the callback.
        mListener = listener;

        if (mListener != null && mLeftView != null)
            mLeftView.setOnClickListener(mOnClickListener);

        if (mListener != null && mRightTextView != null)
            mRightTextView.setOnClickListener(mOnClickListener);

        if (mListener != null && mRightImageView != null)
            mRightImageView.setOnClickListener(mOnClickListener);

    }

    /**
     * 设置右按钮监听
     */
    public void setRightClickListener(View.OnClickListener listener) {
        // Replaces any shared listener on the right views, so onRightButtonClick stops firing for
        // them.
        if (mRightTextView != null)
            mRightTextView.setOnClickListener(listener);
        if (mRightImageView != null)
            mRightImageView.setOnClickListener(listener);
    }

    /**
     * 设置右按钮可否点击事件
     */
    public void setRightViewEnabled(boolean b) {
        if (mRightTextView != null)
            mRightTextView.setEnabled(b);
        if (mRightImageView != null)
            mRightImageView.setEnabled(b);
    }

    /**
     * 给左按钮设置监听事件
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        // A null listener is ignored. A non-null one replaces the shared listener, which ends the
        // built-in back navigation and onLeftButtonClick for the left view.
        if (listener != null && mLeftView != null)
            mLeftView.setOnClickListener(listener);
    }

    /**
     * leftButton设置是否可见
     */
    public void setLeftButtonVisibility(boolean visibility) {
        if (mLeftView == null)
            return;
        if (visibility) {
            mLeftView.setVisibility(VISIBLE);
        } else {
            mLeftView.setVisibility(GONE);
        }
    }

    /**
     * 是否显示返回键图片
     */
    public void setBackImageVisible(boolean isVisible) {
        if (mLeftView == null)
            return;
        if (isVisible) {
            // setCompoundDrawables draws the drawable at its current bounds and does not apply its
            // intrinsic size.
            Drawable drawable = ViewUtil.getDrawable(mLeftBtnBackground);
            mLeftView.setCompoundDrawables(drawable, null, null, null);
        } else {
            mLeftView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * rightButton设置是否可见
     */
    public void setRightButtonVisibility(boolean visibility) {
        // Affects only the right image view; the right text view is shown or hidden through
        // setRightTextVisible.
        if (mRightImageView == null)
            return;
        if (visibility) {
            mRightImageView.setVisibility(VISIBLE);
        } else {
            mRightImageView.setVisibility(GONE);
        }
    }

    /**
     * 右按钮控件
     */
    public ImageView getRightButton() {
        return mRightImageView;
    }

    /**
     * 设置左按钮图片
     */
    public void setLeftViewImage(@DrawableRes int res) {
        // Stored even when there is no left view, so a left view created later uses this icon and
        // getBackDrawableRes reports it.
        mLeftBtnBackground = res;
        if (mLeftView == null)
            return;
        Drawable drawable = ViewUtil.getDrawable(mLeftBtnBackground);
        mLeftView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 初始化
     */
    private void init(@Nullable AttributeSet attrs) {
        // 水平方向上的padding
        mPadding = (int) ViewUtil.getResources().getDimension(R.dimen.ui_title_padding);
        // When the view is built in code, attrs is null, and every read below falls back to its
        // default.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleView);
        mIsBackListen = typedArray.getBoolean(R.styleable.TitleView_leftBackListen, true);
        mLeftBtnBackground = typedArray.getResourceId(R.styleable.TitleView_leftBackground, R.mipmap.ui_ic_white_back);
        mLeftText = typedArray.getString(R.styleable.TitleView_leftText);
        // Sizes are read in pixels (the default is 14sp converted by DisplayUtil.sp2px), which is
        // why the views later call setTextSize with COMPLEX_UNIT_PX.
        mLeftTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleView_leftTextSize, DisplayUtil.sp2px(14.0F));
        mLeftTextColor = typedArray.getColor(R.styleable.TitleView_leftTextColor, Color.WHITE);
        mBackImageVisible = typedArray.getBoolean(R.styleable.TitleView_backImageVisible, true);
        // When true, the left button is created, whatever the attribute's name says.
        boolean leftButtonVisible = typedArray.getBoolean(R.styleable.TitleView_leftButtonInVisible, true);

        mRightBtnBackground = typedArray.getResourceId(R.styleable.TitleView_rightBackground, 0);
        String rightText = typedArray.getString(R.styleable.TitleView_rightText);
        mRightTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleView_rightTextSize, DisplayUtil.sp2px(14.0F));
        mRightTextColor = typedArray.getColor(R.styleable.TitleView_rightTextColor, Color.WHITE);
        // The TEXT default builds nothing on its own: initRightTextView returns on null text, so a
        // right text button appears only if rightText is given.
        int rightButtonType = typedArray.getInt(R.styleable.TitleView_rightType, TEXT);

        mTitleText = typedArray.getString(R.styleable.TitleView_middleText);
        mTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleView_middleTextSize, (int) ViewUtil.getResources().getDimension(R.dimen.ui_def_title_size)
        );
        mTitleTextColor = typedArray.getColor(R.styleable.TitleView_middleTextColor, Color.WHITE);
        mMiddleBtnBackground = typedArray.getResourceId(R.styleable.TitleView_middleBackground, 0);
        // Recycled only after every needed value has been copied into a field or local, because
        // the array must not be read after recycle.
        typedArray.recycle();

        // Creation order fixes the drawing order: left, then right, then the title on top.
        if (leftButtonVisible) {
            initLeftView();
        }

        if (rightButtonType == TEXT) {
            initRightTextView(rightText);
        } else if (rightButtonType == IMAGE) {
            initRightImageView();
        }

        // Runs on every construction, so mTitleTextView is non-null after any constructor;
        // setMiddleTextColor relies on this.
        initTitleTextView();
    }

    public void setMiddleText(CharSequence s) {
        if (mTitleTextView != null) {
            // A null title becomes the empty string, which clears the shown title.
            if (s == null)
                s = "";
            mTitleTextView.setText(s);
        }
    }

    public void setMiddleImage(@DrawableRes int res) {
        if (mTitleTextView != null) {
            Drawable drawable = ViewUtil.getDrawable(res);
            mTitleTextView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setMiddleTextColor(@ColorInt int color) {
        mTitleTextColor = color;
        // No null check, because init always creates the title view.
        mTitleTextView.setTextColor(mTitleTextColor);
    }

    /**
     * 设置右文本颜色
     */
    public void setRightTextColor(@ColorInt int color) {
        mRightTextColor = color;
        if (mRightTextView != null)
            mRightTextView.setTextColor(mRightTextColor);
    }

    /**
     * 设置左文本颜色
     */
    public void setLeftTextColor(@ColorInt int color) {
        mLeftTextColor = color;
        if (mLeftView != null)
            mLeftView.setTextColor(mLeftTextColor);
    }

    /**
     * 设置标题
     */
    public void setMiddleTextRes(@StringRes int res) {
        setMiddleText(BaseApp.sContext.getString(res));
    }

    /**
     * 设置白色标题
     */
    public void setWhiteTypeTitle() {
        setWhiteTypeTitle(true);
    }

    /**
     * 设置白色标题
     */
    public void setWhiteTypeTitle(boolean showArrow) {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ViewUtil.getResources().getDimension(R.dimen.title_height))));
        setBackgroundResource(R.color.white);
        // Only the fields change for the left and right colors, so existing left and right views
        // keep their color and only views created afterwards use black; the title color is pushed
        // to the view on the next line.
        mLeftTextColor = mRightTextColor = mTitleTextColor = ViewUtil.getColor(R.color.black);
        setMiddleTextColor(mTitleTextColor);
        // Sets the black back icon on an existing left view even if backImageVisible was false.
        setLeftViewImage(R.mipmap.ui_ic_back_black);
    }

    /**
     * 设置右按钮的文本，没有右按钮时创建右文本按钮
     */
    public void setRightText(CharSequence s) {
        // Null clears the existing right text. Without a right text view, a non-null value creates
        // one, while null creates nothing.
        if (mRightTextView != null) {
            if (s == null) {
                mRightTextView.setText("");
            } else
                mRightTextView.setText(s);
        } else {
            initRightTextView(s);
        }
    }

    /**
     * 设置左按钮的文本
     */
    public void setLeftText(CharSequence text) {
        // The field gets "" for null, but an existing view receives the raw argument. Without a
        // left view, initLeftView builds one from the field and skips setting empty text.
        mLeftText = text == null ? "" : text;
        if (mLeftView != null) {
            mLeftView.setText(text);
        } else {
            initLeftView();
        }
    }

    /**
     * Added as a full-height layer at the right edge; the built-in right views are left in place
     * and may overlap it.
     */
    public void setRightCustomView(View view) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT;
        addView(view, params);
    }

    public void setLeftCustomView(View view) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.LEFT;
        // Added after the title, so it draws above it; the built-in left button is hidden rather
        // than removed, so setLeftButtonVisibility can bring it back.
        addView(view, params);
        if (mLeftView != null) mLeftView.setVisibility(GONE);
    }

    /**
     * 设置右按钮的文本
     */
    public void setRightText(@StringRes int resText) {
        setRightText(mContext.getApplicationContext().getString(resText));
    }

    /**
     * Does nothing when no right text view exists.
     */
    public void setRightTextVisible(boolean visible) {
        if (!visible) {
            if (mRightTextView != null)
                mRightTextView.setVisibility(GONE);
        } else {
            if (mRightTextView != null)
                mRightTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * 返回TitleView- LeftView
     */
    @Deprecated
    public TextView getLeftView() {
        return mLeftView;
    }

    /**
     * 设置点击后退退出
     */
    public void setBackListener() {
        // Replaces the shared listener, so the left click calls onBackPressed regardless of
        // leftBackListen. It also skips the keyboard call and onLeftButtonClick.
        if (mLeftView != null)
            mLeftView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof Activity)
                        ((Activity) mContext).onBackPressed();
                }
            });
    }

    /**
     * 初始化LeftButton
     */
    private void initLeftView() {
        // This guard keeps a single left view, which lets setLeftText call here safely.
        if (mLeftView != null) return;

        mLeftView = new TextView(mContext);
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftTextSize);
        mLeftView.setTextColor(mLeftTextColor);
        mLeftView.setPadding(mPadding, 0, mPadding, 0);
        mLeftView.setGravity(Gravity.CENTER);
        if (!TextUtils.isEmpty(mLeftText))
            mLeftView.setText(mLeftText);
        // The back icon is attached only when backImageVisible was set; setBackImageVisible and
        // setLeftViewImage can add it later.
        if (mBackImageVisible) {
            Drawable drawable = ViewUtil.getDrawable(mLeftBtnBackground);
            mLeftView.setCompoundDrawables(drawable, null, null, null);
            // A 4dp gap between the icon and any left text.
            mLeftView.setCompoundDrawablePadding(DisplayUtil.dip2px(4));
        }

        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        mLeftView.setLayoutParams(params);

        // Wired at creation when back navigation is on or a listener is already set. A listener
        // set later wires itself.
        if (mIsBackListen || mListener != null) {
            mLeftView.setOnClickListener(mOnClickListener);
        }
        addView(mLeftView);
    }

    /**
     * Left文本加粗
     */
    public void setLeftTextBold() {
        if (mLeftView != null) {
            mLeftView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 获取右文本按钮
     */
    public TextView getRightTextView() {
        return mRightTextView;
    }

    /**
     * 初始化右按钮文本
     */
    private void initRightTextView(CharSequence s) {
        // Null text means no right button. Empty text still builds an empty clickable-size view,
        // for example setRightText("") creates a view with no text.
        if (s == null) return;
        if (mRightTextView != null) return;
        mRightTextView = new TextView(mContext);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        mRightTextView.setTextColor(mRightTextColor);
        mRightTextView.setPadding(mPadding, 0, mPadding, 0);
        mRightTextView.setGravity(Gravity.CENTER);
        if (!TextUtils.isEmpty(s))
            mRightTextView.setText(s);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed at the right edge and centered vertically at its own wrap height; the image
        // variant below takes the full height instead.
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mRightTextView.setLayoutParams(params);
        addView(mRightTextView);

    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }

    /**
     * Title控件
     */
    public TextView getTitleTextView() {
        return mTitleTextView;
    }


    private void initRightImageView() {
        if (mRightImageView != null) return;
        mRightImageView = new ImageView(mContext);
        // A resource id of 0 means rightBackground was absent, so an IMAGE-type right button
        // starts with no image until setRightImageViewRes.
        if (mRightBtnBackground != 0)
            mRightImageView.setImageResource(mRightBtnBackground);
        mRightImageView.setPadding(mPadding, 0, mPadding, 0);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mRightImageView.setLayoutParams(params);
        addView(mRightImageView);

    }

    public ImageView setRightImageViewRes(@DrawableRes int res) {
        mRightBtnBackground = res;
        // Both branches show res: the creation path reads mRightBtnBackground, which was assigned
        // just above, so the returned view is non-null.
        if (mRightImageView == null)
            initRightImageView();
        else
            mRightImageView.setImageResource(mRightBtnBackground);
        return mRightImageView;
    }

    public void initTitleTextView() {
        // Public but guarded, so calls after construction do nothing.
        if (mTitleTextView != null) return;
        mTitleTextView = new TextView(mContext);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        mTitleTextView.setTextColor(mTitleTextColor);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleTextView.setSingleLine();
        // The 40dp padding on each side counts inside the title's own width, so the text gets the
        // title width minus 80dp. A single line that does not fit is cut with an ellipsis at the
        // end.
        int padding = DisplayUtil.dip2px(40);
        mTitleTextView.setPadding(padding, 0, padding, 0);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        if (mMiddleBtnBackground != 0)
            mTitleTextView.setBackgroundResource(mMiddleBtnBackground);
        if (!TextUtils.isEmpty(mTitleText))
            mTitleTextView.setText(mTitleText);

        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mTitleTextView.setLayoutParams(params);
        addView(mTitleTextView);
    }

    @Deprecated
    public void addRightViews(@DrawableRes int resource) {
        // Shares the right LinearLayout with addRightView, so images stack horizontally after any
        // views already there.
        initRightLayout();
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);
        imageView.setImageResource(resource);
        mLlRightLayout.addView(imageView);
    }

    public void addRightView(View view) {
        // Index -1 makes LinearLayout append the view at the end.
        addRightView(view, -1, null);
    }

    public void addRightView(View view, ViewGroup.LayoutParams params) {
        addRightView(view, -1, params);
    }

    public void addRightView(View view, int index, ViewGroup.LayoutParams params) {
        initRightLayout();
        // Without params, the view fills the bar's height, wraps its width and is centered
        // vertically within the row.
        if (params == null) {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
        }
        view.setLayoutParams(params);
        mLlRightLayout.addView(view, index);
    }

    private void initRightLayout() {
        // Created on first use and added once through setRightCustomView; it sits in the same
        // FrameLayout as any right text or image view, and they can overlap.
        if (mLlRightLayout == null) {
            mLlRightLayout = new LinearLayout(mContext);
            mLlRightLayout.setOrientation(LinearLayout.HORIZONTAL);
            setRightCustomView(mLlRightLayout);
        }
    }

    @ColorInt
    public int getLeftTextColor() {
        // Returns the stored field, which setWhiteTypeTitle changes even when the left view keeps
        // its old color.
        return mLeftTextColor;
    }

    @ColorInt
    public int getTitleTextColor() {
        return this.mTitleTextColor;
    }

    @DrawableRes
    public int getBackDrawableRes() {
        return this.mLeftBtnBackground;
    }

    /**
     * onRightButtonClick receives the clicked view, so one handler can tell the right text button
     * from the right image button.
     */
    public interface OnLeftAndRightClickListener {
        /**
         * 左按钮点击事件
         */
        void onLeftButtonClick();

        /**
         * 右按钮点击事件
         */
        void onRightButtonClick(View v);
    }
}

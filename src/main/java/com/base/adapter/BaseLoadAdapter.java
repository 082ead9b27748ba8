/*
 * Extends BaseQuickAdapter with page-based loading and one reusable placeholder view that switches
 * between loading, empty and error states. Callers pass first pages to refresh and later pages to
 * a loadMore overload, which picks loadMoreComplete or loadMoreEnd from the page size or a total
 * count. setStateView inflates the placeholder on first use and then reuses it. Its fields and
 * mViewState are shared with a click listener that reports taps on the empty or error placeholder
 * to OnClickStateViewListener. When the forbid flag is set, refresh stops after replacing data,
 * the two-argument loadMore returns at once, and no load-more listener is registered.
 */
package com.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseApp;
import com.base.R;
import com.base.util.UIUtil;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 支持 空数据展示 首次加载失败 展示
 */
public abstract class BaseLoadAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * State codes passed to setStateView. Only ERROR and EMPTY ever reach
     * OnClickStateViewListener, because taps in the other states are dropped.
     */
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /**
     * Root of the inflated placeholder layout. It is null until the first state view is requested;
     * after that, it and the three child views below are reused.
     */
    private View mEmptyView;
    private ImageView mErrorView;
    private TextView mErrorText;
    private View mLoadView;
    // The state the state view shows now; a tap reports it.
    private int mViewState;
    private OnClickStateViewListener mOnStateViewListener;
    // 禁止加载更多功能
    private boolean mIsLoadMoreForbid = false;

    /**
     * Text used by showEmptyView; when null or empty, the ui_no_data_found string is shown
     * instead.
     */
    private String mEmptyText;
    /**
     * When set, showEmptyView installs this view as it is and bypasses the built-in placeholder
     * and its state handling.
     */
    private View mCustomEmptyView;
    /**
     * Cached empty-state icon, filled on the first empty state or by setEmptyTextAndImage. Once it
     * is set, the drawable argument of any later empty state is ignored.
     */
    private Drawable mEmptyDrawable;
    /**
     * Boxed so that null means no colour was chosen and the layout keeps its own background.
     */
    private Integer mEmptyBgColor;

    public interface OnClickStateViewListener {

        /**
         * Receives VIEW_STATE_EMPTY or VIEW_STATE_ERROR, so the listener can tell which
         * placeholder was tapped.
         */
        void onClick(int viewState);
    }

    public BaseLoadAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public BaseLoadAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseLoadAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Passing true disables paging for the adapter's lifetime; nothing in this class changes the
     * flag afterwards.
     */
    public BaseLoadAdapter(@Nullable List<T> data, boolean isLoadMoreForbid) {
        this(data);
        mIsLoadMoreForbid = isLoadMoreForbid;
    }

    public BaseLoadAdapter(@LayoutRes int layoutResId, boolean isLoadMoreForbid) {
        this(layoutResId);
        mIsLoadMoreForbid = isLoadMoreForbid;
    }

    /**
     * Replaces the whole list and resets the load-more footer. Paging ends when hasMore is false
     * or fewer than two items arrive; for example, a one-item page with hasMore true still ends
     * it. Data must be non-null when hasMore is true, because its size is read then.
     */
    public void refresh(List data, boolean hasMore) {
        setNewData(data);
        if (mIsLoadMoreForbid) {
            return;
        }
        loadMoreComplete();
        if (!hasMore || data.size() < 2) {
            loadMoreEnd();
        }
    }

    @Override
    public void replaceData(Collection<? extends T> data) {

        // Skipping the clear when the caller passes the backing list itself keeps that list from
        // being emptied before addAll copies from it.
        if (mData != data) {
            mData.clear();
            if (data != null && !data.isEmpty()) {
                mData.addAll(data);
            }
        }
        // The notify sits outside the check, so passing the same list still refreshes the display.
        notifyDataSetChanged();
    }

    /**
     * Appends a page and ends paging once the shown count reaches totalCount. For example, with 20
     * shown, a page of 5 and a total of 25, the check 25 < 25 is false, so the end footer shows. A
     * null or empty page also ends paging, and a totalCount of -1 falls back to the page-size
     * rule.
     */
    public void loadMore(List data, int totalCount) {
        if (mIsLoadMoreForbid) {
            return;
        }
        if (totalCount == -1) {
            loadMore(data);
            return;
        }
        boolean hasMore = false;
        if (mData != null && data != null && data.size() != 0) {
            addData(data);
            hasMore = mData.size() < totalCount;
        }
        if (hasMore) {
            loadMoreComplete();
        } else {
            loadMoreEnd(false);
        }
    }

    /**
     * 按每页10条判断，不足一页时视为加载完毕
     *
     * @param data
     */
    public void loadMore(List data) {
        // A null or empty page ends paging and leaves the data unchanged.
        if (data == null || data.size() == 0) {
            loadMoreEnd(false);
        } else {
            addData(data);
            boolean isHasMore = true;
            // Only a page of exactly UIUtil.PAGE_SIZE items keeps paging open. A shorter page, or
            // a longer one, ends it.
            if (data.size() != UIUtil.PAGE_SIZE) {
                isHasMore = false;
            }
            if (isHasMore) {
                loadMoreComplete();
            } else {
                loadMoreEnd(false);
            }
        }
    }

    /**
     * Converts a data index to an adapter position by skipping header views; with one header, data
     * index 0 refreshes adapter position 1.
     */
    public void myNotifyItemChanged(int position) {
        notifyItemChanged(getHeaderLayoutCount() + position);
    }

    @Override
    public void remove(@IntRange(from = 0L) int position) {
        // Removing the last item clears the list with a full refresh instead of an item removal,
        // so the adapter redraws for the empty state as a whole.
        if (getData().size() == 1) {
            getData().clear();
            notifyDataSetChanged();
        } else {
            super.remove(position);
        }
    }

    /**
     * Inverse of myNotifyItemChanged: subtracts the header count from the holder's layout position
     * to get the data index.
     */
    public int getCurrentPosition(BaseViewHolder helper) {
        return helper.getLayoutPosition() - getHeaderLayoutCount();
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    /**
     * 实际返回 adapter 中是否有数据，与 isNotEmptyData 相同
     */
    @Deprecated
    public boolean isEmptyData() {
        return !getData().isEmpty();
    }

    /**
     * ture 表示adapter中有数据
     */
    public boolean isNotEmptyData() {
        return !getData().isEmpty();
    }

    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        // With paging forbidden the listener is never registered, so scroll-triggered loading
        // never starts.
        if (mIsLoadMoreForbid) {
            return;
        }
        super.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
    }

    /**
     * 是否 禁止加载更多
     */
    public boolean isLoadMoreDisabled() {
        return mIsLoadMoreForbid;
    }

    public void setOnClickStateViewListener(OnClickStateViewListener onErrorClickListener) {
        this.mOnStateViewListener = onErrorClickListener;
    }

    /**
     * 设置占位布局
     *
     * @param message  提示文案
     * @param drawable 图标
     */
    private void setStateView(String message, @DrawableRes int drawable, final int viewState) {
        // mViewState is stored first because the click listener reads it at tap time. That is why
        // one listener, registered at inflation, follows every later state change.
        mViewState = viewState;
        if (mEmptyView == null) {
            RecyclerView parent = getRecyclerView();
            // Before the adapter is attached to a RecyclerView there is no parent, so the
            // application context from BaseApp is used to inflate the layout.
            Context context = parent == null ? BaseApp.sContext : parent.getContext();
            mEmptyView = LayoutInflater.from(context).inflate(R.layout.ui_empty_view, parent, false);
            if (mEmptyBgColor != null) {
                mEmptyView.setBackgroundColor(mEmptyBgColor);
            }
            mLoadView = mEmptyView.findViewById(R.id.loadView);
            mErrorView = mEmptyView.findViewById(R.id.error_view);
            mErrorText = mEmptyView.findViewById(R.id.error_text);
            mErrorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps during the loading or content states are ignored, as are taps made
                    // before any listener is set.
                    if ((mViewState == VIEW_STATE_EMPTY || mViewState == VIEW_STATE_ERROR) && mOnStateViewListener != null) {
                        mOnStateViewListener.onClick(mViewState);
                    }
                }
            });

            setEmptyView(mEmptyView);
        } else {
            // On reuse the view is installed again, and data still held in a non-empty ArrayList
            // is cleared so the placeholder can show. The first-inflation branch above leaves the
            // data as it is.
            setEmptyView(mEmptyView);
            List<T> data = getData();
            // 直接设置了错误布局或者空布局，清空数据
            if (data instanceof ArrayList && !data.isEmpty()) {
                clearData();
            } else {
                notifyDataSetChanged();
            }
        }
        // The message is set before the switch, so it applies in every state, including the
        // loading text.
        mErrorText.setText(message);

        Drawable topDrawable = null;
        // A drawable of -1 selects the ui_ic_no_data default. CONTENT changes no visibility and
        // leaves topDrawable null, so its only effect is removing the icon.
        switch (viewState) {
            case VIEW_STATE_CONTENT:

                break;
            case VIEW_STATE_ERROR:
                mLoadView.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.VISIBLE);
                // The error icon is not kept in mEmptyDrawable, which belongs to the empty state.
                topDrawable = ViewUtil.getDrawable(drawable == -1 ? R.mipmap.ui_ic_no_data : drawable);
                break;
            case VIEW_STATE_EMPTY:
                mLoadView.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.VISIBLE);
                if (mEmptyDrawable == null) {
                    mEmptyDrawable = ViewUtil.getDrawable(drawable == -1 ? R.mipmap.ui_ic_no_data : drawable);
                }
                topDrawable = mEmptyDrawable;
                break;
            case VIEW_STATE_LOADING:
                mLoadView.setVisibility(View.VISIBLE);
                mErrorText.setVisibility(View.VISIBLE);
                // Loading shows the progress area and the text but hides the error image, and
                // topDrawable stays null, so the text loses its icon.
                mErrorView.setVisibility(View.GONE);
                break;
        }
        // Places the chosen icon above the text; passing null removes an icon left from an earlier
        // state.
        mErrorText.setCompoundDrawables(null, topDrawable, null, null);
    }

    public void onDestroy() {

    }

    /**
     * 网络请求出错
     */
    public void showErrorView() {
        // The error placeholder always uses ui_ic_error and is reported as VIEW_STATE_ERROR when
        // tapped.
        setStateView(ViewUtil.getResources().getString(R.string.ui_load_error), R.mipmap.ui_ic_error, VIEW_STATE_ERROR);
    }

    public void showLoading() {
        setStateView(ViewUtil.getResources().getString(R.string.loading), -1, VIEW_STATE_LOADING);
    }

    public void showEmptyView() {
        // The custom view path does not touch mViewState, which keeps whatever value the last
        // built-in state set.
        if (mCustomEmptyView != null) {
            setEmptyView(mCustomEmptyView);
        } else {
            setStateView(TextUtils.isEmpty(mEmptyText) ? ViewUtil.getResources().getString(R.string.ui_no_data_found) : mEmptyText, -1, VIEW_STATE_EMPTY);
        }
    }

    /**
     * Unlike showEmptyView, this ignores mEmptyText and mCustomEmptyView, and its drawable takes
     * effect only while no empty icon is cached.
     */
    public void setEmptyView(String emptyText, @DrawableRes int drawable) {
        setStateView(TextUtils.isEmpty(emptyText) ? ViewUtil.getResources().getString(R.string.ui_no_data_found) : emptyText, drawable, VIEW_STATE_EMPTY);
    }

    /**
     * 默认空白页文案
     *
     * @param emptyText
     */
    public void setEmptyText(String emptyText) {
        // Read on each showEmptyView call, so it applies to the next empty state without
        // rebuilding the view.
        mEmptyText = emptyText;
    }

    /**
     * 默认空白页文案及图片
     *
     * @param emptyText
     * @param drawable
     */
    public void setEmptyTextAndImage(String emptyText, @DrawableRes int drawable) {
        mEmptyText = emptyText;
        // Overwrites the cached empty icon, which makes this the only way to change it after an
        // empty state has been shown.
        mEmptyDrawable = ViewUtil.getDrawable(drawable);
    }

    /**
     * 自定义空布局
     *
     * @param emptyView
     */
    public void setCustomEmptyView(View emptyView) {
        mCustomEmptyView = emptyView;
    }

    /**
     * Stored for a placeholder inflated later, and applied at once to one that already exists.
     */
    protected void setEmptyViewBgColor(@ColorInt int color) {
        mEmptyBgColor = color;
        if (mEmptyView != null) {
            mEmptyView.setBackgroundColor(color);
        }
    }
}

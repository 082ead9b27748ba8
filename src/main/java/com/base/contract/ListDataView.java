package com.base.contract;

/**
 * A screen with a paged list, its state views and the loading of ShowLoadView.
 */
public interface ListDataView extends ShowLoadView, BaseErrorView, BaseRefreshLoadMoreView {
}

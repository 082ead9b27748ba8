package com.base.contract;

import java.util.List;

/**
 * A paged list: the first page replaces the rows, later pages are appended.
 */
public interface BaseRefreshLoadMoreView<T> {

    void refresh(List<T> list, boolean hasNextPager);

    void loadMore(List<T> list, int count);

    void loadError();
}

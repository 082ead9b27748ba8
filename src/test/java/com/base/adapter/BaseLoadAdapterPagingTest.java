/*
 * Robolectric tests of BaseLoadAdapter's load-more footer. An adapter of plain text rows is bound
 * to a RecyclerView with a no-op load-more listener, and footer() builds and binds the last item's
 * view holder to read its text. Each test drives refresh and loadMore, then compares that text
 * with MORE, shown while paging continues, or END, shown once it stops.
 */
package com.base.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.base.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * BaseLoadAdapter's paging: when the footer keeps asking for pages and when it says there are no
 * more.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLoadAdapterPagingTest {

    private static final String MORE = "正在加载...";
    private static final String END = "没有更多数据了";

    private BaseLoadAdapter<String> mAdapter;
    private RecyclerView mRecycler;

    @Before
    public void setUp() {
        mRecycler = new RecyclerView(RuntimeEnvironment.getApplication());
        mRecycler.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        mAdapter = new BaseLoadAdapter<String>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        mAdapter.bindToRecyclerView(mRecycler);
        // Setting a load-more listener turns load-more on, which adds the footer as the last item
        // that footer() reads.
        mAdapter.setOnLoadMoreListener(() -> { }, mRecycler);
    }

    private static List<String> rows(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add("row " + i);
        }
        return list;
    }

    private String footer() {
        // The footer sits after all data rows, so its index is the item count minus one.
        int last = mAdapter.getItemCount() - 1;
        BaseViewHolder holder = mAdapter.createViewHolder(mRecycler, mAdapter.getItemViewType(last));
        mAdapter.bindViewHolder(holder, last);
        return ((TextView) holder.itemView).getText().toString();
    }

    @Test
    public void refreshEndsWithoutMoreOrWithFewerThanTwoRows() {
        // Per the assertions: two rows with hasNext true keep paging, one row ends paging even
        // though hasNext is true, and hasNext false ends paging even with five rows.
        mAdapter.refresh(rows(2), true);
        assertEquals(MORE, footer());
        mAdapter.refresh(rows(1), true);
        assertEquals(END, footer());
        mAdapter.refresh(rows(5), false);
        assertEquals(END, footer());
    }

    @Test
    public void loadMoreFollowsTheTenAPageRuleOrTheTotal() {
        mAdapter.refresh(rows(10), true);
        // A full page of ten keeps paging going.
        mAdapter.loadMore(rows(10));
        assertEquals(MORE, footer());
        // With -1 as the total, the ten-a-page rule decides: three rows is a short page and ends
        // paging, leaving 10 + 10 + 3 = 23 rows.
        mAdapter.loadMore(rows(3), -1);
        assertEquals(END, footer());
        assertEquals(23, mAdapter.getData().size());

        mAdapter.refresh(rows(2), true);
        // With a total of 5, the 2 + 2 = 4 rows loaded so far are below it, so paging continues;
        // the next single row reaches 5 and ends it.
        mAdapter.loadMore(rows(2), 5);
        assertEquals(MORE, footer());
        mAdapter.loadMore(rows(1), 5);
        assertEquals(END, footer());
        // An empty page after the end adds nothing, so the size stays at 5.
        mAdapter.loadMore(new ArrayList<>());
        assertEquals(5, mAdapter.getData().size());
    }

    @Test
    public void aTapOnTheStateViewReportsTheStateItShowsNow() {
        List<Integer> taps = new ArrayList<>();
        // taps::add records each state number the listener reports, in order.
        mAdapter.setOnClickStateViewListener(taps::add);
        mAdapter.showLoading();
        // The state view is created while loading and clicked only after showErrorView, so the
        // click must report the current state, VIEW_STATE_ERROR, and not the state the view was
        // created in.
        TextView state = mAdapter.createViewHolder(mRecycler, mAdapter.getItemViewType(0)).itemView.findViewById(R.id.error_text);
        mAdapter.showErrorView();
        state.performClick();
        assertEquals("[" + BaseLoadAdapter.VIEW_STATE_ERROR + "]", taps.toString());
    }
}

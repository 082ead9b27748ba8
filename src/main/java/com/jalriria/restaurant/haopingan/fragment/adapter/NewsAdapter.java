/*
 * Shows each news entry as a row with its article title and publish time, both taken as strings
 * straight from HomeNewListBean.
 */
package com.jalriria.restaurant.haopingan.fragment.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeNewListBean;

public class NewsAdapter extends BaseLoadAdapter<HomeNewListBean> {

    public NewsAdapter() {
        super(R.layout.item_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewListBean item) {
        helper.setText(R.id.tv_title, item.articleTitle);
        // publishTime is shown exactly as received, with no date formatting.
        helper.setText(R.id.tv_time, item.publishTime);
    }
}

/*
 * Shows an array of search-history keywords, one per row. getView reuses a recycled row when one
 * is passed in, otherwise inflates a new one, and then sets the text from the array at that
 * position. The array's length sets the row count.
 */
package com.bravatra.newimm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.UIUtils;

/**
 * 搜索历史列表, 每行一条历史关键字
 */
public class SecHisAdp extends BaseAdapter {
    private String[] mHistory;

    public SecHisAdp(String[] history) {
        mHistory = history;
    }

    @Override
    public int getCount() {
        return mHistory.length;
    }

    @Override
    public Object getItem(int position) {
        return mHistory[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_search_history, null);
        }
        // The TextView is looked up on every call, because no holder is cached in the row's tag.
        TextView tv_history = (TextView) convertView.findViewById(R.id.tv_history);
        tv_history.setText(mHistory[position]);
        return convertView;
    }
}

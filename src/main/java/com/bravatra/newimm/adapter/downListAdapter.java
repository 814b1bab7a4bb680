/*
 * Shows a list of strings, one layout_listview row per entry, with each string in the row's tv
 * view.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

public class downListAdapter extends BaseAdapter {
    /**
     * Public so callers can read the list; the row count follows its size.
     */
    public List<String> mLevels;
    private Context mActivity;

    public downListAdapter(Context activity, List<String> mLevels) {
        this.mLevels = mLevels;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields no rows instead of an exception.
        return mLevels != null ? mLevels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mLevels.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call with UIUtils.getContext(); convertView is ignored.
        View view = View.inflate(UIUtils.getContext(), R.layout.layout_listview, null);
        TextView tvLevelName = (TextView) view.findViewById(R.id.tv);

        tvLevelName.setText(mLevels.get(position));

        return view;
    }
}

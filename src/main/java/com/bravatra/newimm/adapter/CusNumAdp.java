/*
 * Supplies the fixed customer-count choices "1" to "6", one item_cus_num cell each, recycling
 * cells through the view holder.
 */
package com.bravatra.newimm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.UIUtils;

/**
 * 新建客流的来店人数格子 1..6; 位置i即NoRecTaskActivity里的第i个人数, 点击即提交.
 */
public class CusNumAdp extends BaseAdapter {
    /**
     * Position i holds the string for i + 1; for example, position 2 is "3". getItemId returns the
     * position itself.
     */
    private String[] mNums = {"1", "2", "3", "4", "5", "6"};

    @Override
    public int getCount() {
        return mNums.length;
    }

    @Override
    public Object getItem(int position) {
        return mNums[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_cus_num, null);
            holder = new ViewHolder();
            holder.tv_cus_num = (TextView) convertView.findViewById(R.id.tv_cus_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_cus_num.setText(mNums[position]);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_cus_num;
    }
}

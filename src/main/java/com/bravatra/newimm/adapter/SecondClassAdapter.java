/*
 * Lists the second-level filter choices by name, one row each, using a ViewHolder stored in the
 * row's tag. The list is held by reference. getCount, getItem and getView all read it at call
 * time, so an in-place change shows after notifyDataSetChanged.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.SecondClassItem;

import java.util.List;

/**
 * 两级筛选弹窗的右列: 左列所选类别下的选项. 列表由调用方就地替换后notifyDataSetChanged.
 */
public class SecondClassAdapter extends BaseAdapter {
    private Context context;
    private List<SecondClassItem> list;

    public SecondClassAdapter(Context context, List<SecondClassItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the row id, so ids follow the list's current order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_second_class, null);
            holder = new ViewHolder();
            holder.nameTV = (TextView) convertView.findViewById(R.id.tv_second_class);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is read from the list when the row is bound, so recycled rows always show the
        // current content.
        holder.nameTV.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView nameTV;
    }
}

/*
 * Fills the left-hand category column of a two-level filter. How each row looks depends only on
 * selectedPosition, which getView reads on every bind.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.FirstClassItem;

import java.util.List;

/**
 * 两级筛选弹窗的左列(筛选类别); 选中行白底蓝字, 其余灰底.
 * setSelectedPosition只记下位置, 由调用方notifyDataSetChanged.
 */
public class FirstClassAdapter extends BaseAdapter {
    private Context context;
    private List<FirstClassItem> list;
    /**
     * Starts at 0, so before any tap the first category shows as selected.
     */
    private int selectedPosition = 0;

    public FirstClassAdapter(Context context, List<FirstClassItem> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_first_class, null);
            holder = new ViewHolder();
            holder.nameTV = (TextView) convertView.findViewById(R.id.tv_first_class);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTV.setText(list.get(position).getName());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // selected look. The selected row is white with qianlan text; the others use base with
        // font3.
        if (selectedPosition == position) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.nameTV.setTextColor(context.getResources().getColor(R.color.qianlan));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.base));
            holder.nameTV.setTextColor(context.getResources().getColor(R.color.font3));
        }
        return convertView;
    }

    /**
     * Returns the stored position, which may be ahead of what is drawn until the caller refreshes.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class ViewHolder {
        TextView nameTV;
    }
}

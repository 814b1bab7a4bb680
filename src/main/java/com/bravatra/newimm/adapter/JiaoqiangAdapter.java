/*
 * Lists strings from the given list, one fresh row per item, highlighting the row at lastPosition
 * with white text on shenlan and drawing the rest with font1 text on kuang; setSeclection moves
 * the highlight.
 */
package com.bravatra.newimm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

public class JiaoqiangAdapter extends BaseAdapter {

    private List<String> mDisanzheList;
    private TextView tv_insure_item;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int lastPosition = 0;

    public JiaoqiangAdapter(List<String> history) {
        this.mDisanzheList = history;
    }

    @Override
    public int getCount() {
        return mDisanzheList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated anew on each call, so both branches below set text color and
        // background.
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_insure, null);
        tv_insure_item = (TextView) view.findViewById(R.id.tv_insure_item);
        tv_insure_item.setText(mDisanzheList.get(position));
        //让某一个条目有默认选中效果---通过条目的下标来去判断
        if (lastPosition == position) {
            tv_insure_item.setTextColor(UIUtils.getColor(R.color.white));
            tv_insure_item.setBackgroundResource(R.drawable.shenlan);
        } else {
            tv_insure_item.setTextColor(UIUtils.getColor(R.color.font1));
            tv_insure_item.setBackgroundResource(R.drawable.kuang);
        }

        return view;
    }

    //更新条目的状态
    public void setSeclection(int position) {
        // Only stores the position; the caller must call notifyDataSetChanged for the highlight to
        // move.
        this.lastPosition = position;
    }

    private class ViewHolder {
        private TextView tv_insure_item;
    }

}

/*
 * Shows the scratch-insurance coverage options as text cells and highlights one of them. getView
 * inflates a fresh item on every call and styles it by comparing the row position with
 * lastPosition. setSeclection only changes that index, so the highlight moves on the next redraw.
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

/**
 * 划痕险保额选项: 选中的一项(lastPosition)白字深蓝底, 其余用kuang边框
 */
public class HuahenAdapter extends BaseAdapter {
    private List<String> mHuahenList;
    /**
     * Index of the highlighted option. It starts at 0, so the first option is highlighted before
     * setSeclection is ever called. An index outside the list highlights nothing.
     */
    private int lastPosition = 0;

    /**
     * Holds only the TextView from the most recent getView call.
     */
    private TextView tv_insure_item;

    public HuahenAdapter(List<String> huahenList) {
        mHuahenList = huahenList;
    }

    @Override
    public int getCount() {
        return mHuahenList.size();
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
        // A new view is inflated for every row rather than reusing convertView, so each row's
        // style comes only from the branch below.
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_insure, null);
        tv_insure_item = (TextView) view.findViewById(R.id.tv_insure_item);

        tv_insure_item.setText(mHuahenList.get(position));

        if (lastPosition == position) {
            tv_insure_item.setTextColor(UIUtils.getColor(R.color.white));
            tv_insure_item.setBackgroundResource(R.drawable.shenlan);
        } else {
            tv_insure_item.setTextColor(UIUtils.getColor(R.color.font1));
            tv_insure_item.setBackgroundResource(R.drawable.kuang);
        }

        return view;
    }

    /**
     * 只记下选中项, 调用方再notifyDataSetChanged刷新
     */
    public void setSeclection(int position) {
        lastPosition = position;
    }
}

/*
 * Supplies a fixed set of four tool entries. Each entry is an item_function row with a label and a
 * drawable taken from two parallel arrays at the same index.
 */
package com.bravatra.newimm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.UIUtils;

public class RecToolsAdp extends BaseAdapter {
    /**
     * Parallel to mREcepImage: entry i uses index i of both arrays. getCount follows this array,
     * so the image array must be at least as long.
     */
    private String[] mREcepNames = {"贷款试算","保险试算","车型库存","试驾"};
    private int[] mREcepImage ={R.drawable.daikuanshisuan,R.drawable.baoxianshisuan,R.drawable.chexingkucun,R.drawable.cardriving};

    @Override
    public int getCount() {
        return mREcepNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call with the context from UIUtils.getContext(), and
            // convertView is never reused.
            View view = View.inflate(UIUtils.getContext(), R.layout.item_function,null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            ImageView ivIcon= (ImageView) view.findViewById(R.id.iv_icon);
            tvName.setText(mREcepNames[position]);
            ivIcon.setImageResource(mREcepImage[position]);
        return view;
    }
}

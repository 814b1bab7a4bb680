/*
 * Single-choice list of strings that returns the string itself from getItem. The row at
 * lastPosition gets white text on shenlan, and the others font1 on kuang. Selection starts at
 * index 1, the second row, so with a one-item list nothing is highlighted until setSeclection
 * picks 0. setSeclection only stores the index, and rows change when the list redraws.
 */
package com.bravatra.newimm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ChechuanAdapter extends BaseAdapter {

    private List<String> mChechuanList;
    private int lastPosition=1;
    private TextView tv_insure_item;
    private ViewHolder viewHolder;
    /**
     * Holds one false per item, sized once in the constructor, so it does not follow later changes
     * to the list.
     */
    private List<Boolean> mImage_bs = new ArrayList<>();

    public ChechuanAdapter(List<String> list) {
        mChechuanList =list;
        for (int i = 0; i < mChechuanList.size(); i++) {
            mImage_bs.add(false);
        }
    }

    @Override
    public int getCount() {
        return mChechuanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside the list.
        return mChechuanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView.
        View view= LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_insure,null);
        tv_insure_item= (TextView) view.findViewById(R.id.tv_insure_item);
        tv_insure_item.setText(mChechuanList.get(position));

        if(lastPosition==position) {
            tv_insure_item.setTextColor(UIUtils.getColor(R.color.white));
            tv_insure_item.setBackgroundResource(R.drawable.shenlan);
        }else{
            tv_insure_item.setTextColor(UIUtils.getColor(R.color.font1));
            tv_insure_item.setBackgroundResource(R.drawable.kuang);
        }

        return view;
    }
    /**
     * Stores the index with no range check; a value outside the list leaves all rows in the
     * unselected style.
     */
    public void setSeclection(int position)
    {
       lastPosition = position;

    }
    private class ViewHolder {
        private TextView tv_insure_item;
    }

}

/*
 * Single-choice list of strings: the row whose position equals lastPosition gets white text and
 * the shenlan background, and every other row gets font1 text and kuang. setSeclection only
 * records the index, so the look changes when the list redraws.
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

public class CarmissAdapter extends BaseAdapter {
    private List<String> mDisanzheList;
    /**
     * The first row is the selected one at start.
     */
    private int lastPosition = 0;


    private TextView tv_insure_item;

    public CarmissAdapter(List<String> disanzheList) {
        mDisanzheList = disanzheList;
    }

    @Override
    public int getCount() {
        // Throws when the constructor was given a null list.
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
        // Each call inflates a new row; convertView is ignored and the field ends up pointing at
        // the last row built.
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_insure, null);
        tv_insure_item = (TextView) view.findViewById(R.id.tv_insure_item);

        tv_insure_item.setText(mDisanzheList.get(position));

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
     * Any int is accepted; an index past either end of the list means no row is highlighted.
     */
    public void setSeclection(int position)
    {
        lastPosition = position;

    }
    private class ViewHolder {
        private TextView tv_insure_item;
    }
}

/*
 * Shows a list of strings as selectable items. The item at lastPosition is drawn with white text
 * on the shenlan background, and every other item with font1 text on the kuang frame.
 * setSeclection only records the index, so the change appears once the list draws its rows again.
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

public class MianpeiAdapter extends BaseAdapter {
    private TextView tv_insure_item;
    private List<String> mDisanzheList;
    /**
     * Starts at 0, so the first item is highlighted before any selection is set.
     */
    private int lastPosition = 0;
    public MianpeiAdapter(List<String> disanzheList) {
        this.mDisanzheList = disanzheList;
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
            // A new row is inflated on every call, and tv_insure_item is pointed at it before the
            // text and style are applied.
            convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_insure, null);
            tv_insure_item = (TextView)convertView.findViewById(R.id.tv_insure_item);
        tv_insure_item.setText(mDisanzheList.get(position));
        // Both branches set the color and the background, so every row gets one of the two styles,
        // even a recycled one.
        if (lastPosition == position) {
            tv_insure_item.setTextColor(UIUtils.getColor(R.color.white));
            tv_insure_item.setBackgroundResource(R.drawable.shenlan);
        }else{
            tv_insure_item.setTextColor(UIUtils.getColor(R.color.font1));
            tv_insure_item.setBackgroundResource(R.drawable.kuang);
        }

        return convertView;
    }
    /**
     * 设置点击序号
     */
    public void setSeclection(int position) {
        lastPosition = position;
    }



    private class ViewHolder {
        private TextView tv_insure_item;
    }
}

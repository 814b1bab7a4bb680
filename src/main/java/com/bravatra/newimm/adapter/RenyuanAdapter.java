/*
 * Shows a list of strings as item_insure rows, with one selected position drawn with white text on
 * the shenlan background. Every other row uses font1 text on the kuang background. setSeclection
 * changes which position is selected, and getView inflates a new row each call and styles it by
 * comparing its position with that selection.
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

public class RenyuanAdapter extends BaseAdapter{
    /**
     * Starts at 0, so the first row is highlighted until setSeclection is called; a value outside
     * the list highlights no row.
     */
    private int lastPosition = 0;
    private TextView tv_insure_item;
    private List<String> mDisanzheList;
    public RenyuanAdapter(List<String> disanzheList) {
        mDisanzheList = disanzheList;
    }
    @Override
    public int getCount() {
        // No empty check is needed for the count, but the list must not be null.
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
            // Both branches below set the text color and background, so each newly inflated row is
            // fully styled for its position.
            View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_insure, null);
            tv_insure_item = (TextView) view.findViewById(R.id.tv_insure_item);
            tv_insure_item.setText(mDisanzheList.get(position));
            if (lastPosition==position){
                tv_insure_item.setTextColor(UIUtils.getColor(R.color.white));
                tv_insure_item.setBackgroundResource(R.drawable.shenlan);
            }else{
                tv_insure_item.setTextColor(UIUtils.getColor(R.color.font1));
                tv_insure_item.setBackgroundResource(R.drawable.kuang);
            }
        return view;
    }
    /**
     * Only stores the position; rows already on screen change once the adapter is told its data
     * changed and binds them again.
     */
    public void setSeclection(int position){
        this.lastPosition = position;
    }
    private class ViewHolder{
       private TextView tv_insure_item;
    }
}

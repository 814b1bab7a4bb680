/*
 * Lists strings as selectable items and draws one of them highlighted: white text on the shenlan
 * background, while the rest use font1 text on the kuang frame. The highlighted index starts at 0,
 * so the first item is selected until setSeclection changes it.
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

public class DisanzheAdapter extends BaseAdapter {

    private List<String> mDisanzheList;
    private TextView tv_insure_item;
    /**
     * Index of the highlighted item; it is never checked against the list size, so a value outside
     * the list highlights nothing.
     */
    private int lastPosition = 0;

    public DisanzheAdapter(List<String> mDisanzheList) {
        this.mDisanzheList = mDisanzheList;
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
        // Each call inflates a fresh row, so both branches below set the text color and the
        // background.
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_insure, null);

        tv_insure_item = (TextView) view.findViewById(R.id.tv_insure_item);

        tv_insure_item.setText(mDisanzheList.get(position));


        // 选中项高亮显示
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
     * Only stores the index; the caller has to call notifyDataSetChanged or otherwise redraw the
     * list for the highlight to move.
     */
    public void setSeclection(int position) {
        lastPosition = position;

    }

    private class ViewHolder {
        private TextView tv_insure_item;
    }
}

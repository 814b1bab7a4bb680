/*
 * Binds a list of day or month sales counts into a ListView, one row per bean, reusing rows
 * through a holder kept in the view's tag. Each row shows the DT value and four counts converted
 * with String.valueOf. The tag given to the constructor selects between two branches of getView
 * that write the same five values, so the rendered row does not depend on it. getList returns the
 * list held by reference.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.DayAndMonthInfo;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

public class SaleFormHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by getCount, getItem and getView, so it must be non-null once the adapter is
     * attached.
     */
    List<DayAndMonthInfo.ApiParamObjBean> dayAndMonthData;
    int tag;

    public SaleFormHistoryAdapter(Context context, List<DayAndMonthInfo.ApiParamObjBean> dayAndMonthData,int tag) {
        this.context = context;
        this.dayAndMonthData = dayAndMonthData;
        this.tag=tag;
    }

    @Override
    public int getCount() {
        return dayAndMonthData.size();
    }

    @Override
    public Object getItem(int position) {
        return dayAndMonthData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a bean if the list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder viewHolder;
        // Only a fresh row is inflated and searched for its five TextViews; a recycled row gets
        // its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Uses the context from UIUtils and no parent, not the context passed to the
            // constructor.
            convertView = View.inflate(UIUtils.getContext(), R.layout.listview_form_oneday_data, null);
            viewHolder.mTv_data = (TextView) convertView.findViewById(R.id.tv_data);
            viewHolder.mReceive_num = (TextView) convertView.findViewById(R.id.receive_num);
            viewHolder.mFollow_num = (TextView) convertView.findViewById(R.id.follow_num);
            viewHolder.mTurnover_num = (TextView) convertView.findViewById(R.id.turnover_num);
            viewHolder.mLose_num = (TextView) convertView.findViewById(R.id.lose_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each count is turned into text with String.valueOf, so a count of 0 shows as "0".
        if(tag==0){
            viewHolder.mTv_data.setText( dayAndMonthData.get(position).getDT());
            viewHolder.mReceive_num.setText(String.valueOf(dayAndMonthData.get(position).getRecCount()));
            viewHolder.mFollow_num.setText(String.valueOf(dayAndMonthData.get(position).getTracCount()));
            viewHolder.mTurnover_num.setText(String.valueOf(dayAndMonthData.get(position).getDealCount()));
            viewHolder.mLose_num.setText(String.valueOf(dayAndMonthData.get(position).getDefeatCount()));
        }else {
            viewHolder.mTv_data.setText( dayAndMonthData.get(position).getDT());
            viewHolder.mReceive_num.setText(String.valueOf(dayAndMonthData.get(position).getRecCount()));
            viewHolder.mFollow_num.setText(String.valueOf(dayAndMonthData.get(position).getTracCount()));
            viewHolder.mTurnover_num.setText(String.valueOf(dayAndMonthData.get(position).getDealCount()));
            viewHolder.mLose_num.setText(String.valueOf(dayAndMonthData.get(position).getDefeatCount()));
        }
        
        return convertView;
    }
    class ViewHolder {
        private TextView mTv_data;
        private TextView mReceive_num;
        private TextView mFollow_num;
        private TextView mTurnover_num;
        private TextView mLose_num;

    }
    /**
     * Returns the live list, so edits to it show only after notifyDataSetChanged.
     */
    public List<DayAndMonthInfo.ApiParamObjBean> getList(){
        return this.dayAndMonthData;
    }
    
}

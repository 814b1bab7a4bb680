/*
 * Feeds a list of return-visit rows into a ListView, reusing each inflated row through a holder
 * kept in the view's tag. getView reads the bean at the position and shows its DT value and its
 * three totals as text. When tag is nonzero it also rewrites the three column captions with fixed
 * texts, otherwise the layout's own captions stay. The list is kept by reference, so getList
 * returns the very list the caller passed in.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.ReturnVisitHistoryDayAndMonthInfo;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

public class ReturnVisitHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by getCount, getItem and getView, so it must be non-null before the ListView
     * first asks for a count.
     */
    List<ReturnVisitHistoryDayAndMonthInfo.ApiParamObjBean> dayAndMonthData;
    /**
     * Zero keeps the layout's captions; any other value makes getView also overwrite the three
     * caption views.
     */
    int tag;

    public ReturnVisitHistoryAdapter(Context context, List<ReturnVisitHistoryDayAndMonthInfo.ApiParamObjBean> dayAndMonthData,int tag) {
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
        // The id is only the position, so it does not follow a bean if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated once and
        // its views are looked up and cached in the holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with the context from UIUtils and no parent; the context field is not used
            // here.
            convertView = View.inflate(UIUtils.getContext(), R.layout.listview_mag_return_visit_history, null);
            viewHolder.mTv_data = (TextView) convertView.findViewById(R.id.tv_sale_name);
            viewHolder.mReceive_num = (TextView) convertView.findViewById(R.id.receive_num);
            viewHolder.mFollow_num = (TextView) convertView.findViewById(R.id.follow_num);
            viewHolder.mTurnover_num = (TextView) convertView.findViewById(R.id.turnover_num);
            viewHolder.tv_total= (TextView) convertView.findViewById(R.id.tv_total);
            viewHolder.tv_ftotal= (TextView) convertView.findViewById(R.id.tv_ftotal);
            viewHolder.tv_utotal= (TextView) convertView.findViewById(R.id.tv_utotal);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches write the same four values; the nonzero branch adds only the caption
        // texts.
        if(tag==0){
            viewHolder.mTv_data.setText( dayAndMonthData.get(position).getDT());
            viewHolder.mReceive_num.setText(String.valueOf(dayAndMonthData.get(position).getTotal()));
            viewHolder.mFollow_num.setText(String.valueOf(dayAndMonthData.get(position).getFTotal()));
            viewHolder.mTurnover_num.setText(String.valueOf(dayAndMonthData.get(position).getUTotal()));
        }else {
            viewHolder.mTv_data.setText( dayAndMonthData.get(position).getDT());
            viewHolder.mReceive_num.setText(String.valueOf(dayAndMonthData.get(position).getTotal()));
            viewHolder.mFollow_num.setText(String.valueOf(dayAndMonthData.get(position).getFTotal()));
            viewHolder.mTurnover_num.setText(String.valueOf(dayAndMonthData.get(position).getUTotal()));
            viewHolder.tv_total.setText("应回访(当月)");
            viewHolder.tv_ftotal.setText("已回访(当月)");
            viewHolder.tv_utotal.setText("未回访(上月)");
        }
        
        return convertView;
    }
    class ViewHolder {
        private TextView mTv_data;
        private TextView mReceive_num;
        private TextView mFollow_num;
        private TextView mTurnover_num;
        private TextView tv_total;
        private TextView tv_ftotal;
        private TextView tv_utotal;
    }
    /**
     * Changes made through this list reach the screen only after notifyDataSetChanged is called.
     */
    public List<ReturnVisitHistoryDayAndMonthInfo.ApiParamObjBean> getList(){
        return this.dayAndMonthData;
    }
    
}

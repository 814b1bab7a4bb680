/*
 * List adapter for follow-up clue records, showing customer name, customer source, info source and
 * import time per row. Rows are reused through convertView, with a ViewHolder kept in the view's
 * tag so the four text views are looked up only once per inflated row. Records are read by
 * position from the list given to the constructor, and getList returns that same list for callers
 * who need an item, since getItem returns null.
 */
package com.bravatra.newimm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.ClueFollInfo;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

/**
 * 线索跟进的适配器
 */

public class ClueFollAdp extends BaseAdapter{

    private ViewHolder holder;
    List<ClueFollInfo.ApiParamObjBean> bean;
    public ClueFollAdp(List<ClueFollInfo.ApiParamObjBean> bean) {
        this.bean = bean;
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id.
        return i;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for rows and never reads it.
        return bean==null?0:bean.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated and its holder stored in the tag only when no view is recycled.
        // Otherwise the tag's holder is reused and its fields are overwritten with the record at
        // i.
        if (view == null) {
            view = View.inflate(UIUtils.getContext(), R.layout.item_clue_foll, null);
            holder = new ViewHolder();
            holder.mCusName = (TextView) view.findViewById(R.id.tv_cus_name);
            holder.mCusSource=(TextView)view.findViewById(R.id.tv_cus_souce);
            holder.mClueSource=(TextView)view.findViewById(R.id.tv_clue_source);
            holder.mClueTime=(TextView)view.findViewById(R.id.tv_input_time);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mCusName.setText(bean.get(i).getCustomName());
        holder.mCusSource.setText(bean.get(i).getCustomSource());
        holder.mClueSource.setText(bean.get(i).getInfoSource());
        holder.mClueTime.setText(bean.get(i).getImportTime()
        );


        return view;
    }
    public List<ClueFollInfo.ApiParamObjBean> getList() {
        return bean;
    }



    static class ViewHolder {
        private TextView mCusName;//客户姓名
        private TextView mCusSource;//客户来源
        private TextView mClueSource;//线索来源
        private TextView mClueTime;//录入时间

    }
}

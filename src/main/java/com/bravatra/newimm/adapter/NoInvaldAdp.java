/*
 * Lists invalid clues, one row per ApiParamObjBean, and caches each row's five text views in a
 * ViewHolder stored as the row's tag. Each row shows the info source, customer source, customer
 * name, import time, and the invalid reason after the prefix "无效原因: ". getList returns the list
 * given to the constructor, so changes made through it show once the adapter is refreshed.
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
 * 无效线索Adp
 *
 */
public class NoInvaldAdp extends BaseAdapter {
    private List<ClueFollInfo.ApiParamObjBean> mBean;
    private ViewHolder holder;

    public NoInvaldAdp (List<ClueFollInfo.ApiParamObjBean> apiParamObj){
        mBean = apiParamObj;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception, so getView is then never asked for
        // a row.
        return mBean==null?0:mBean.size();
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
        if (convertView == null) {
            // Inflation and view lookup happen only for new rows; recycled rows reuse the holder
            // from their tag.
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_no_invalid_clue, null);
            holder = new ViewHolder();
            holder.mTvClueSource = (TextView) convertView.findViewById(R.id.tv_clue_source);
            holder.mTvCusSource = (TextView) convertView.findViewById(R.id.tv_cus_source);
            holder.mTvCusName = (TextView) convertView.findViewById(R.id.tv_cus_name);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_input_time);
            holder.mTvNoInvalidReason = (TextView) convertView.findViewById(R.id.tv_noinvalid_reason);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All five fields are set on every bind, so a recycled row shows no text left over from
        // its previous entry.
        holder.mTvClueSource.setText(mBean.get(position).getInfoSource());
        holder.mTvCusSource.setText(mBean.get(position).getCustomSource());
        holder.mTvCusName.setText(mBean.get(position).getCustomName());
        holder.mTvTime.setText(mBean.get(position).getImportTime());
        holder.mTvNoInvalidReason.setText("无效原因: " + mBean.get(position).getInvalidReason());


        return convertView;
    }


    static class ViewHolder{
        TextView mTvClueSource , mTvCusSource ,mTvCusName ,
                mTvTime , mTvNoInvalidReason;
    }

    public List<ClueFollInfo.ApiParamObjBean> getList() {
        return mBean;
    }
}

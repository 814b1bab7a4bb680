/*
 * Binds a list of full-payment customer entries to rows of the shared customer-row layout. getView
 * inflates a row only when no recycled view is passed in, and caches the row's child views in a
 * ViewHolder stored as the row's tag. It then fills in name, phone, car model and a formatted
 * creation time from the entry at that position. The list is stored as given, not copied, so
 * getList returns the same list the adapter reads from.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.FullPayInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;

import java.util.List;

/**
 * 全款(已提交)客户列表, 销售端; 共用客户行布局
 */
public class FullPayAdapter extends BaseAdapter {
    private Context mContext;
    private List<FullPayInfo.ApiParamObjEntity> mFullPayList;
    /**
     * Refers to the row most recently bound; getView reassigns it on every call, so it only means
     * something within a single getView.
     */
    private ViewHolder holder;

    public FullPayAdapter(Context context, List<FullPayInfo.ApiParamObjEntity> fullPayList) {
        this.mContext = context;
        mFullPayList = fullPayList;
    }

    @Override
    public int getCount() {
        return mFullPayList.isEmpty() ? 0 : mFullPayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFullPayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an entry's id changes when the entries before it
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_coustomer_list, null);
            holder = new ViewHolder();
            holder.mIvCusLevel = (ImageView) convertView.findViewById(R.id.iv_level);
            // The level icon is hidden once, at inflation; nothing in this adapter shows it again,
            // so recycled rows keep it hidden.
            holder.mIvCusLevel.setVisibility(View.GONE);
            holder.mTvCusName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mTvCusNum = (TextView) convertView.findViewById(R.id.tv_number);
            holder.mTvWantCar = (TextView) convertView.findViewById(R.id.tv_sale_want_car);
            holder.mTvLeastTime = (TextView) convertView.findViewById(R.id.tv_least_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FullPayInfo.ApiParamObjEntity item = mFullPayList.get(position);
        holder.mTvCusName.setText(item.getName());
        String tel = item.getTel();
        // Only 11-character numbers go through NumberUtils.parsePhoneNumber; any other length,
        // including an empty string, is shown as stored.
        if (tel.length() == 11) {
            holder.mTvCusNum.setText(NumberUtils.parsePhoneNumber(tel));
        } else {
            holder.mTvCusNum.setText(tel);
        }
        holder.mTvWantCar.setText(item.getCarModel());
        holder.mTvLeastTime.setText(CommonUtil.changeTime(item.getCreateTime()));
        return convertView;
    }

    public List<FullPayInfo.ApiParamObjEntity> getList() {
        return mFullPayList;
    }

    static class ViewHolder {
        private ImageView mIvCusLevel;
        private TextView mTvCusName;
        private TextView mTvCusNum;
        private TextView mTvWantCar;
        private TextView mTvLeastTime;
    }
}

/*
 * Flat adapter with one plain TextView per visit record, showing its CreateTime formatted by
 * CommonUtil.changeTime.
 */
package com.bravatra.newimm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.bean.BeforClientInfo;
import com.bravatra.newimm.utils.CommonUtil;

import java.util.List;

/**
 * 历史来店记录的平铺列表(每行一次来店时间); BeforeDataAct现用ExpandLvAdapter分组显示
 */
public class BefHisAdatper extends BaseAdapter {
    private List<BeforClientInfo.ApiParamObjEntity> mBeforList;

    public BefHisAdatper(List<BeforClientInfo.ApiParamObjEntity> beforList) {
        mBeforList = beforList;
    }

    @Override
    public int getCount() {
        return mBeforList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBeforList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to TextView, which holds because this adapter only
        // returns TextViews. A new one is built from the parent's context.
        TextView tv_time = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
        tv_time.setText(CommonUtil.changeTime(mBeforList.get(position).getCreateTime()));
        return tv_time;
    }
}

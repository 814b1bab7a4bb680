/*
 * Each group header is a visit time from mHisTime, and its single child is the record at the same
 * index in mBeforList. Both lists are indexed by group position, so they must have the same length
 * and order; a shorter mBeforList makes getChild and getChildView fail for the extra groups. The
 * constructor also installs the child-click listener on the ExpandableListView it receives. That
 * list must therefore be the one this adapter is set on.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.act.BeforHisDetailAct;
import com.bravatra.newimm.bean.BeforClientInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

/**
 * 历史资料: 每组是一次来店时间, 组下是那一次的记录(与时间按下标一一对应);
 * 点记录进入来店详情(BeforHisDetailAct, 按FlowID查询)
 */
public class ExpandLvAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> mHisTime;
    private List<BeforClientInfo.ApiParamObjEntity> mBeforList;

    public ExpandLvAdapter(Context context, List<String> hisTime, List<BeforClientInfo.ApiParamObjEntity> beforList,
                           ExpandableListView elvBefore) {
        mContext = context;
        mHisTime = hisTime;
        mBeforList = beforList;
        // The record is taken by groupPosition because each group has exactly one child. Returning
        // true marks the click as handled.
        elvBefore.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(mContext, BeforHisDetailAct.class);
                intent.putExtra("FlowID", mBeforList.get(groupPosition).getFlowID());
                UIUtils.startActivity(intent);
                return true;
            }
        });
    }

    @Override
    public int getGroupCount() {
        return mHisTime.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group: the visit record matching that time.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mHisTime.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mBeforList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group this is always 0. hasStableIds returning false tells the list
        // not to rely on these ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is no view holder: the time TextView is looked up on every bind.
            convertView = View.inflate(mContext, R.layout.item_bef_his_group, null);
        }
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        tv_time.setText(CommonUtil.changeTime(mHisTime.get(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_bef_his_child, null);
        }
        BeforClientInfo.ApiParamObjEntity item = mBeforList.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_task_type)).setText(item.getTaskTypeContent());
        ((TextView) convertView.findViewById(R.id.tv_task_detail)).setText(item.getTaskDetail());
        ((TextView) convertView.findViewById(R.id.tv_level)).setText(item.getCustomerLevel());
        ((TextView) convertView.findViewById(R.id.tv_car_model)).setText(item.getCarModel());
        ((TextView) convertView.findViewById(R.id.tv_comment)).setText(item.getComment());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Must stay true; otherwise ExpandableListView does not deliver child clicks to the
        // listener set in the constructor.
        return true;
    }
}

/*
 * Backs an ExpandableListView whose group rows show a name, a phone number and a total count taken
 * from insUseHisInfo.getApiParamObj() at the group's position, and whose single child row per
 * group inflates an insurance detail layout. getGroupView and getChildView reuse recycled rows
 * through holders kept in the view tag, and each bind also stores that holder in a shared field.
 * onGroupExpanded uses the list view passed to the constructor to collapse every other group, so
 * at most one group stays open, then asks for a redraw so each group's arrow is reset from its
 * expanded state. Tapping either of two areas in a group row opens ClientDetailAct.
 */
package com.bravatra.newimm.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.bean.InsUseHisInfo;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;

/**
 * Expandable list of up to five groups, each with one child; group rows read their text from
 * insUseHisInfo by group position.
 */
public class InsureHistoryAdapter extends BaseExpandableListAdapter {
    private InsUseHisInfo insUseHisInfo;
    private GroupViewHolder groupViewHolder;
    private ChildViewHolder childViewHolder;
    private ExpandableListView mLvHistory;
    private TextView tv_not_calculation;
    private LinearLayout ll_next2;
    private LinearLayout ll_next1;
    private ImageView mTvArr;
    private TextView tv_glass_fracture;
    private LinearLayout mClick;
    private RelativeLayout mRlInsure;
    private TextView mTvClick;
    private TextView tv_car_cost;
    private TextView tv_wading_insurance;
    private TextView tv_insurance_money;
    private TextView tv_car_loss_insurance;
    private TextView mTvInsureData;
    private TextView tv_scratch_insurance;
    private TextView tv_autoignition_insurance;
    private TextView tv_theft_insurance;
    private TextView tv_personnel_insurance;
    private TextView tv_third_party;
    private TextView tv_compulsory_insurance;
    private TextView tv_responsibility_insurance;
    private TextView mTvName;
    private ArrayList<String> mData;
    private TextView mTvTel;
    /**
     * Keeps the data source, read on every count and bind, and the list view, which
     * onGroupExpanded needs to collapse groups; insUseHisInfo and its getApiParamObj() must be
     * non-null, since getGroupCount dereferences both.
     */
    public InsureHistoryAdapter(Runnable historyUseAct, InsUseHisInfo insUseHisInfo, ExpandableListView mLvHistory) {
        this.insUseHisInfo = insUseHisInfo;
        this.mLvHistory = mLvHistory;
    }



    @Override
    public int getGroupCount() {
        // At most five groups, and never more than getApiParamObj() holds, so getGroupView only
        // reads positions that exist in that list.
        return Math.min(5, insUseHisInfo.getApiParamObj().size());
    }

    /**
     * Every group expands to exactly one child, the insurance detail row built in getChildView, so
     * childPosition there is always 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    /**
     * Group and child objects are not exposed; rows are filled straight from insUseHisInfo in
     * getGroupView, so getGroup and getChild give null.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Every group and child id is 0; hasStableIds returns false so the list does not rely on them.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 张开只允许展开一个子View
     * @param groupPosition
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        // The superclass hook runs first, then each other group is collapsed. Example: with three
        // groups, expanding group 1 collapses groups 0 and 2, leaving only group 1 open.
        super.onGroupExpanded(groupPosition);
        int count = getGroupCount();
        for(int i = 0;i<count;i++){
            if(i!=groupPosition){
                // collapseGroup on a group that is already closed does nothing and returns false,
                // so it can be called for every other group.
                mLvHistory.collapseGroup(i);
                //keep count arrow default;
                groupViewHolder.mTvArr.setImageDrawable(UIUtils.getDrawable(R.drawable.icondown));
                // Runs once per other group, each time making the list rebind its visible group
                // rows so getGroupView resets every arrow from isExpanded.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder cached in the tag only when no recycled view is
        // given; otherwise the cached holder is reused. Either way the shared groupViewHolder
        // field ends up holding this row's holder.
        if(convertView==null){
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_group_history,null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.mTvArr = (ImageView) convertView.findViewById(R.id.iv_arr);
            groupViewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            groupViewHolder.mTvTel = (TextView) convertView.findViewById(R.id.tv_number);
            groupViewHolder.mTvUseCount = (TextView) convertView.findViewById(R.id.tv_use_count);
            groupViewHolder.ll_next1 = (LinearLayout) convertView.findViewById(R.id.ll_next1);
            groupViewHolder.ll_next2 = (LinearLayout) convertView.findViewById(R.id.ll_next2);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // All three texts are set on every bind, including recycled rows, so a reused row never
        // keeps the previous group's values.
        groupViewHolder.mTvName.setText((insUseHisInfo.getApiParamObj().get(groupPosition)).getName());
        groupViewHolder.mTvTel.setText((insUseHisInfo.getApiParamObj().get(groupPosition)).getTel());
        groupViewHolder.mTvUseCount.setText((insUseHisInfo.getApiParamObj().get(groupPosition)).getTotalCount());
        /**
         * 处理组
         */
        if(!isExpanded) {
            // Down arrow while collapsed, up arrow while open.
            groupViewHolder.mTvArr.setImageDrawable(UIUtils.getDrawable(R.drawable.icondown));
        }else{
            groupViewHolder.mTvArr.setImageDrawable(UIUtils.getDrawable(R.drawable.iconup));
        }

        // Both tap areas start ClientDetailAct with an intent carrying no extras, so the detail
        // screen gets nothing about which group was tapped; the listeners are replaced on every
        // bind.
        groupViewHolder.ll_next1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                UIUtils.startActivity(intent);
            }
        });
        groupViewHolder.ll_next2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                UIUtils.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        // Builds or reuses the detail row the same way as group rows, caching fourteen text views
        // in a ChildViewHolder; no values are set on them here, so the row shows the layout's own
        // content for every group.
        if(convertView==null){
            convertView = View.inflate(UIUtils.getContext(), R.layout.layout_insurance,null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.mTvInsureData = (TextView) convertView.findViewById(R.id.tv_insurance_date);
            childViewHolder.tv_car_cost = (TextView) convertView.findViewById(R.id.tv_car_cost);
            childViewHolder.tv_car_loss_insurance = (TextView) convertView.findViewById(R.id.tv_car_loss_insurance);
            childViewHolder.tv_insurance_money = (TextView) convertView.findViewById(R.id.tv_insurance_money);
            childViewHolder.tv_personnel_insurance = (TextView) convertView.findViewById(R.id.tv_personnel_insurance);
            childViewHolder.tv_compulsory_insurance = (TextView) convertView.findViewById(R.id.tv_compulsory_insurance);
            childViewHolder.tv_third_party = (TextView) convertView.findViewById(R.id.tv_third_party);
            childViewHolder.tv_theft_insurance = (TextView) convertView.findViewById(R.id.tv_theft_insurance);
            childViewHolder.tv_autoignition_insurance = (TextView) convertView.findViewById(R.id.tv_autoignition_insurance);
            childViewHolder.tv_responsibility_insurance = (TextView) convertView.findViewById(R.id.tv_responsibility_insurance);
            childViewHolder.tv_wading_insurance = (TextView) convertView.findViewById(R.id.tv_wading_insurance);
            childViewHolder.tv_scratch_insurance = (TextView) convertView.findViewById(R.id.tv_scratch_insurance);
            childViewHolder.tv_glass_fracture = (TextView) convertView.findViewById(R.id.tv_glass_fracture);
            childViewHolder.tv_not_calculation = (TextView) convertView.findViewById(R.id.tv_not_calculation);
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        return convertView;
    }

    /**
     * Child rows report as not selectable, so taps on the detail row do not fire child-click
     * callbacks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds the group row's views so recycled rows skip repeated findViewById lookups; mTvArr is
     * the expand arrow image.
     */
    static class GroupViewHolder{
        private ImageView mTvArr;
        private TextView mTvName;
        private TextView mTvTel;
        private TextView mTvUseCount;
        private LinearLayout ll_next1;
        private LinearLayout ll_next2;
    }

    /**
     * Holds the detail row's views, cached once per inflated row in its tag.
     */
    static class ChildViewHolder{
        private TextView mTvInsureData;
        private TextView tv_car_cost;
        private TextView tv_car_loss_insurance;
        private TextView tv_insurance_money;
        private TextView tv_personnel_insurance;
        private TextView tv_compulsory_insurance;
        private TextView tv_third_party;
        private TextView tv_theft_insurance;
        private TextView tv_autoignition_insurance;
        private TextView tv_responsibility_insurance;
        private TextView tv_wading_insurance;
        private TextView tv_scratch_insurance;
        private TextView tv_glass_fracture;
        private TextView tv_not_calculation;
    }
}

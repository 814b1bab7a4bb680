/*
 * Drives an expandable list of loan-history records: each record is one group row that opens to
 * exactly one detail child row. Group rows show an up or down arrow based on the expanded flag.
 * Taps on either of two areas open ClientDetailAct with that record's CustomerID. Expanding a
 * group collapses every other group through the ExpandableListView passed to the constructor, so
 * only one record stays open. The adapter reads the caller's list directly, so changes to it
 * appear after the next refresh.
 */
package com.bravatra.newimm.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.act.LendHistoryActivity;
import com.bravatra.newimm.bean.LoanRecordHistoryInfo;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

public class CustomClientLendInfoAdapter extends BaseExpandableListAdapter {
    /**
     * The caller's list itself, not a copy; the group count and group positions follow it
     * directly.
     */
    List<LoanRecordHistoryInfo.ApiParamObjEntity> loanRecordHistoryData;
    private LoanRecordHistoryInfo loanRecordHistoryInfo;
    /**
     * Needed by onGroupExpanded to collapse the other groups; the adapter has no other handle on
     * the list view.
     */
    private ExpandableListView mLv_lend_history;
    /**
     * These hold the views of the group row built most recently; getGroupView overwrites them on
     * every call, so none of them is tied to a particular group.
     */
    private ImageView iv_arr;
    private TextView mTv_client_name;
    private TextView mTv_client_phoneNumber;
    private TextView mTv_use_number;
    private ImageView mIv_client_tag_no;
    private LinearLayout ll_next1;
    private LinearLayout ll_next2;

    public CustomClientLendInfoAdapter(LendHistoryActivity lendHistoryActivity, List<LoanRecordHistoryInfo.ApiParamObjEntity> loanRecordHistoryData, ExpandableListView mLv_lend_history) {
        this.loanRecordHistoryData = loanRecordHistoryData;
        this.mLv_lend_history = mLv_lend_history;
    }

    @Override
    public int getGroupCount() {
        return loanRecordHistoryData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group expands to a single child row holding that record's details.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return loanRecordHistoryData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With exactly one child per group, the group position alone identifies the child.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        // A new layout is inflated on every call and convertView is not reused, so each group row
        // starts from the layout's defaults.
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_lend_history_group, null);
        mIv_client_tag_no = (ImageView) view.findViewById(R.id.iv_client_tag_no);
        mTv_client_name = (TextView) view.findViewById(R.id.tv_name);
        mTv_client_phoneNumber = (TextView) view.findViewById(R.id.tv_number);
        mTv_use_number = (TextView) view.findViewById(R.id.tv_num);
        ll_next1 = (LinearLayout) view.findViewById(R.id.ll_next1);
        ll_next2 = (LinearLayout) view.findViewById(R.id.ll_next2);
        iv_arr = (ImageView) view.findViewById(R.id.iv_arr);
        // The arrow follows the isExpanded flag the list passes in, so redrawing after an expand
        // or collapse flips it.
        if (!isExpanded) {
            iv_arr.setImageDrawable(UIUtils.getDrawable(R.drawable.icondown));
        } else {
            iv_arr.setImageDrawable(UIUtils.getDrawable(R.drawable.iconup));
        }
        // Both clickable areas open ClientDetailAct for the customer of the tapped record.
        ll_next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // groupPosition is captured when the row is built, but the record is looked up at
                // tap time, so the tap reads whatever record sits at that index then.
                UIUtils.startActivity(new Intent(UIUtils.getContext(), ClientDetailAct.class)
                        .putExtra("CustomerID", loanRecordHistoryData.get(groupPosition).getCustomerID()));
            }
        });
        ll_next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.startActivity(new Intent(UIUtils.getContext(), ClientDetailAct.class)
                        .putExtra("CustomerID", loanRecordHistoryData.get(groupPosition).getCustomerID()));
            }
        });
        return view;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        int totalGroup = getGroupCount();
        // 当开启一个大分组时，关闭掉其余的分组
        for (int i = 0; i < totalGroup; i++) {
            if (i != groupPosition) {
                // collapseGroup on a group that is already closed just returns false, so every
                // other index is collapsed without checking its state.
                mLv_lend_history.collapseGroup(i);
                iv_arr.setImageDrawable(UIUtils.getDrawable(R.drawable.icondown));
                // notifyDataSetChanged makes the list rebuild its group rows, and getGroupView
                // then sets each arrow from that row's own expanded flag.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ViewHolder2 viewHolder2;
        // Child rows reuse convertView through a ViewHolder2 kept in the view's tag, so the seven
        // lookups run only when a row is first inflated.
        if (convertView == null) {
            viewHolder2 = new ViewHolder2();
            convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_lend_history_child, null);
            viewHolder2.mTv_lend_time = (TextView) convertView.findViewById(R.id.tv_loan_date);
            viewHolder2.mTv_lend_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
            viewHolder2.mTv_total_money = (TextView) convertView.findViewById(R.id.tv_totle_cost);
            viewHolder2.mTv_repay_month = (TextView) convertView.findViewById(R.id.tv_repay_month);
            viewHolder2.mTv_extra_expense = (TextView) convertView.findViewById(R.id.tv_additional_cost);
            viewHolder2.mTv_lend_rate = (TextView) convertView.findViewById(R.id.tv_loan_lixi);
            viewHolder2.mTv_lend_years = (TextView) convertView.findViewById(R.id.tv_loan_year_limt);
            convertView.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) convertView.getTag();
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the seven text views of a detail row so that recycled rows skip findViewById.
     */
    static class ViewHolder2 {
        private TextView mTv_lend_time;
        private TextView mTv_lend_money;
        private TextView mTv_total_money;
        private TextView mTv_repay_month;
        private TextView mTv_extra_expense;
        private TextView mTv_lend_rate;
        private TextView mTv_lend_years;
    }
}

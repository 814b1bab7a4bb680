/*
 * Binds a list of customer comment records to list rows and builds a fresh item_comment view for
 * every position. getView fills in the level icon, the names, the wanted car and the comment text.
 * Each row's time label is shown only when its date part differs from the previous record's, so
 * rows with the same date sit under one heading.
 */
package com.bravatra.newimm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CommentInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

public class CommentAdp extends BaseAdapter {
    private List<CommentInfo.ApiParamObjBean> commentInfo;
    private ImageView miv_level;
    private TextView mCusName;
    private TextView mSalerName;
    private TextView mWantCar;
    private TextView mTvcomment;
    private TextView mTvTime;
    private String beforTime;

    public CommentAdp(List<CommentInfo.ApiParamObjBean> commentInfo) {
        this.commentInfo = commentInfo;
    }

    @Override
    public int getCount() {
        // This equals size(), so an empty list gives 0; a null list throws NullPointerException.
        return commentInfo.isEmpty() ? 0 : commentInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // No convertView is reused: every call inflates a new row, so every view starts from the
        // layout's defaults.
        View view = View.inflate(UIUtils.getContext(), R.layout.item_comment,null);
        miv_level = (ImageView) view.findViewById(R.id.iv_level);
        mCusName = (TextView) view.findViewById(R.id.tv_name);
        mSalerName = (TextView) view.findViewById(R.id.tv_least_time);
        mWantCar = (TextView) view.findViewById(R.id.tv_number);
        mTvcomment = (TextView) view.findViewById(R.id.tv_comment);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);


        miv_level = (ImageView) view.findViewById(R.id.iv_level);
        mCusName = (TextView) view.findViewById(R.id.tv_name);
        mSalerName = (TextView) view.findViewById(R.id.tv_least_time);
        mWantCar = (TextView) view.findViewById(R.id.tv_number);
        mTvcomment = (TextView) view.findViewById(R.id.tv_comment);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);

        // Row 0 has no previous record to compare with, so its time label is always shown.
        if (position == 0) {
            //第一条数据需要显示
            mTvTime.setVisibility(View.VISIBLE);
            mTvTime.setText(commentInfo.get(position).getLastTracTime());
        } else {
            String afterTime = commentInfo.get(position).getLastTracTime();
            // Only the date part is compared. For times "D1 09:00" then "D1 15:30", both give "D1"
            // and the second label is hidden. A following "D2 08:10" gives "D2", so its full time
            // is shown.
            String afterData = getData(afterTime);
            String beforData = getData(commentInfo.get(position - 1).getLastTracTime());
            if (afterData.equals(beforData)){
                mTvTime.setVisibility(View.GONE);
            }else {
                mTvTime.setVisibility(View.VISIBLE);
                mTvTime.setText(commentInfo.get(position).getLastTracTime());
                beforTime = commentInfo.get(position).getLastTracTime();
            }
        }

        miv_level.setImageDrawable(CommonUtil.getLevelIcon(commentInfo.get(position).getCustomerLevel()));
        mCusName.setText(commentInfo.get(position).getName());
        mSalerName.setText(commentInfo.get(position).getSaleName());
        mWantCar.setText(commentInfo.get(position).getCarModel());
        String customerComment = commentInfo.get(position).getCustomerComment();
        // A null comment leaves the layout's default text in place; an empty comment shows a
        // placeholder string instead.
        if (customerComment != null) {
            if (customerComment.equals("")){
                mTvcomment.setText("暂未批注");
            }else{
                mTvcomment.setText(customerComment);
            }
        }
        return view;
    }

    /**
     * Returns the text before the first space, or the whole string if there is no space; a null
     * time throws NullPointerException.
     */
    private String getData(String afterTime) {
        return afterTime.split(" ")[0];
    }

    /**
     * Returns the same list object the adapter reads, not a copy.
     */
    public List<CommentInfo.ApiParamObjBean> getList() {
        return this.commentInfo;
    }
}

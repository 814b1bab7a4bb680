/*
 * Lists the notices carried in a SmsListInfo, showing each entry's formatted send time, title and
 * content in a row whose views are cached in a ViewHolder tag. The lable passed to the constructor
 * is fixed for the life of the adapter, and a value of 0 hides the rl_detail part of every row.
 * Unlike the other adapters here, getItem returns the entry itself, for callers that read the
 * clicked item.
 */
package com.bravatra.newimm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.SmsListInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;

/**
 * 通知详情列表适配器
 */
public class NoticeDetailAdp extends BaseAdapter {

    private SmsListInfo mSmsListInfo;
    private ViewHolder holder;

    private int lable;

    public NoticeDetailAdp(SmsListInfo smsListInfo, int nl) {
        mSmsListInfo = smsListInfo;
        lable = nl;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 rows; a null list from getApiParamObj() throws here.
        return mSmsListInfo.getApiParamObj().isEmpty() ? 0 : mSmsListInfo.getApiParamObj().size();
    }

    @Override
    public Object getItem(int position) {
        return mSmsListInfo.getApiParamObj().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_notice_detail, null);
            holder.mTvNoticeTime = (TextView) convertView.findViewById(R.id.tv_notice_time);
            holder.mTvNoticeTitle = (TextView) convertView.findViewById(R.id.tv_notice_title);
            holder.mTvNoticeContent = (TextView) convertView.findViewById(R.id.tv_notice_content);

            holder.mRlDetail = (RelativeLayout) convertView.findViewById(R.id.rl_detail);
            // Visibility is set only when a row is inflated. Since lable never changes, recycled
            // rows already carry the same state.
            if (lable == 0) {
                holder.mRlDetail.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // The send time is passed through CommonUtil.changeTime before it is displayed.
        holder.mTvNoticeTime.setText(CommonUtil.changeTime(mSmsListInfo.getApiParamObj().get(position).getSendTime()));
        holder.mTvNoticeContent.setText(mSmsListInfo.getApiParamObj().get(position).getNewsContent());
        holder.mTvNoticeTitle.setText(mSmsListInfo.getApiParamObj().get(position).getNewsTitle());

        return convertView;
    }


    static class ViewHolder {
        public TextView mTvNoticeTime;
        public TextView mTvNoticeTitle;
        public TextView mTvNoticeContent;
        public RelativeLayout mRlDetail;
    }
}

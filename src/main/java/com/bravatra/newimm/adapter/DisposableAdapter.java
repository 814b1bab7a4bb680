/*
 * Binds complaint records to rows showing the salesperson's round avatar, name, customer count,
 * entry and exit times, and an unread dot. The list is held by reference, not copied. getList
 * returns that same list, so a caller can change it and then call notifyDataSetChanged.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.DisposableInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 投诉列表: 被投诉的销售员(头像, 姓名), 客户人数, 进店/离店时间, 未读红点
 */
public class DisposableAdapter extends BaseAdapter {
    private Context mContext;
    private List<DisposableInfo.ApiParamObjEntity> mList;
    /**
     * One holder field is shared by all rows. Each getView call overwrites it with the holder of
     * the row being bound, so it only means something inside that call.
     */
    private ViewHolder holder;

    public DisposableAdapter(Context context, List<DisposableInfo.ApiParamObjEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_disposable, null);
            holder = new ViewHolder();
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.iv_no_read = (ImageView) convertView.findViewById(R.id.iv_no_read);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_cus_count = (TextView) convertView.findViewById(R.id.tv_cus_count);
            holder.tv_enter_time = (TextView) convertView.findViewById(R.id.tv_enter_time);
            holder.tv_exit_time = (TextView) convertView.findViewById(R.id.tv_exit_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DisposableInfo.ApiParamObjEntity item = mList.get(position);
        // The avatar path is appended to a fixed image base URL and cropped to a circle.
        // morentouxiang shows while loading and on failure.
        Glide.with(UIUtils.getContext()).load("http://images.example/" + item.getAvatar())
                .transform(new GlideCircleTransform(UIUtils.getContext()))
                .placeholder(R.drawable.morentouxiang)
                .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                .into(holder.iv_head);
        holder.tv_name.setText(item.getRealName());
        // For example, a count of 3 shows "3人".
        holder.tv_cus_count.setText(item.getCustomerCount() + "人");
        holder.tv_enter_time.setText(CommonUtil.changeTime(item.getEnterTime()));
        holder.tv_exit_time.setText(CommonUtil.changeTime(item.getExitTime()));
        // Only IsRead equal to 0 shows the dot. Any other value, such as 1, hides it, which also
        // clears the dot on a recycled row.
        holder.iv_no_read.setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public List<DisposableInfo.ApiParamObjEntity> getList() {
        return mList;
    }

    static class ViewHolder {
        private ImageView iv_head;
        private ImageView iv_no_read;
        private TextView tv_name;
        private TextView tv_cus_count;
        private TextView tv_enter_time;
        private TextView tv_exit_time;
    }
}

/*
 * Shows a list of invitation tasks, one row per item of the list given at construction, reusing
 * recycled rows through a holder kept in the view tag. Each row shows the customer's name, mobile
 * number, car model, the invite time in two places, a level icon and whether the customer came to
 * the store, in red when not.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.InvtTaskInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

public class InvtActedAdp extends BaseAdapter {
    private List<InvtTaskInfo.ApiParamObjBean> list;
     private Context mContext;
    private List<InvtTaskInfo.ApiParamObjBean> mBean;
    private ViewHolder holder;

    /**
     * The caller's list is kept as mBean and read directly, so changes to it appear after
     * notifyDataSetChanged; it must not be null, since getCount calls isEmpty on it.
     */
    public InvtActedAdp(Context mContext, List<InvtTaskInfo.ApiParamObjBean> list) {
        this.mContext = mContext;
        this.mBean = list;
    }

    @Override
    public int getCount() {
            // An empty list gives 0 either way, so this equals mBean.size().
            return  mBean.isEmpty()? 0:mBean.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates and caches views only for a fresh row; a recycled row reuses its tagged holder
        // and has its texts overwritten below.
        if(view==null){
            view  = View.inflate(UIUtils.getContext(), R.layout.item_inverted, null);
            holder = new ViewHolder();
            holder.mIv_icon = (ImageView) view.findViewById(R.id.iv_level);
            holder.mTv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.mTv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.mTv_want_car = (TextView) view.findViewById(R.id.tv_sale_want_car);
            holder.mTv_least_time = (TextView) view.findViewById(R.id.tv_least_time);
            holder.mRl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
            holder.mTv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.mTv_iscomestore = (TextView) view.findViewById(R.id.tv_iscomestore);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        holder.mTv_name.setText(mBean.get(i).getCustomerName());
        holder.mTv_number.setText(mBean.get(i).getMobile());
        holder.mTv_want_car.setText(mBean.get(i).getCarModel());
        holder.mTv_least_time.setText(mBean.get(i).getInvitTime());
        holder.mTv_time.setText(mBean.get(i).getInvitTime());
        // The level icon is only set when a level is present.
        if (mBean.get(i).getCustomerLevel() != null) {
            holder.mIv_icon.setImageDrawable(CommonUtil.getLevelIcon(mBean.get(i).getCustomerLevel()));
        }

        // Text and color come from getIsInvited: false shows 未到店 (not at store) in red, true shows
        // 到店 in font1.
        boolean isInvited = mBean.get(i).getIsInvited();
        if(!isInvited){
            holder.mTv_iscomestore.setTextColor(UIUtils.getColor(R.color.red));
            holder.mTv_iscomestore.setText("未到店");
        }else{
            holder.mTv_iscomestore.setTextColor(UIUtils.getColor(R.color.font1));
            holder.mTv_iscomestore.setText("到店");
        }
        return view;
    }

    static class ViewHolder{
        private ImageView mIv_icon;
        private TextView mTv_name;
        private TextView mTv_number;
        private TextView mTv_sale_name;
        private TextView mTv_want_car;
        private TextView mTv_least_time;
        private RelativeLayout mRl_time;
        private TextView mTv_time;
        private TextView mTv_iscomestore; //是否到店
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<InvtTaskInfo.ApiParamObjBean> getList(){
        return this.mBean;
    }

}

/*
 * Lists potential-customer entries in item_poten_list rows, grouped under date headers. Every
 * getView call inflates a new row and ignores convertView. It then points the shared view fields
 * at that row's children before filling them, so those fields are valid only during that call. A
 * header holding CommonUtil.changeYMTime of the entry's create time is shown on the first row and
 * on each row whose day part differs from the row above.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.PotentialInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;

import java.util.List;

public class PotentialListAdapter extends BaseAdapter {
    private Context mContext;
    List<PotentialInfo.ApiParamObjEntity> potentialInfo;
    private ImageView mIv_icon;
    private TextView mTv_name ;
    private TextView mTv_number ;
    private TextView mTv_sale_name ;
    private TextView mTv_want_car ;
    private TextView mTv_least_time ;
    private RelativeLayout mRl_time;
    private TextView mTv_time;
    /**
     * The previous entry's time after CommonUtil.getGSTime; it is set and read within a single
     * getView call only.
     */
    private String beforTime;
    private LinearLayout ll_comeToShop;
    private Object list;

    public PotentialListAdapter(Context mContext, List<PotentialInfo.ApiParamObjEntity> potentialInfo) {
        this.potentialInfo=potentialInfo;
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        return potentialInfo.isEmpty() ?  0 :  potentialInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return potentialInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row on every call means nothing carries over from an earlier entry, such as a
        // visible header or shop block.
        View view=  View.inflate( mContext, R.layout.item_poten_list,null);
            mIv_icon=(ImageView) view.findViewById(R.id.iv_level);
            mTv_name=(TextView) view.findViewById(R.id.tv_name);
            mTv_number=(TextView) view.findViewById(R.id.tv_number);
            mTv_sale_name=(TextView) view.findViewById(R.id.tv_sale_name);
            mTv_want_car=(TextView) view.findViewById(R.id.tv_sale_want_car);
            mTv_least_time=(TextView) view.findViewById(R.id.tv_least_time);
            mRl_time = (RelativeLayout)view.findViewById(R.id.rl_time);
            mTv_time = (TextView)view.findViewById(R.id.tv_time);
            ll_comeToShop =(LinearLayout)view.findViewById(R.id.ll_comeToShop);
        // Show the date header only when the day differs from the previous item
        if (position == 0) {
            mRl_time.setVisibility(View.VISIBLE);
            mTv_time.setText(CommonUtil.changeYMTime(potentialInfo.get(position).getCreateTime()));
        } else {
            // Both create times pass through CommonUtil.getGSTime and getData, and only the parts
            // before the first space are compared. For example, "D1 09:00" above "D1 15:30" gives
            // equal parts, so the header is hidden. Only neighbours are compared, so one header
            // per day needs the list ordered by day.
            String afterTime = CommonUtil.getGSTime(potentialInfo.get(position).getCreateTime());
            beforTime = CommonUtil.getGSTime(potentialInfo.get(position-1).getCreateTime());
            String afterData = getData(afterTime);
            String beforData = getData(beforTime);
            if (afterData.equals(beforData)) {
                mRl_time.setVisibility(View.GONE);
            } else {
                mRl_time.setVisibility(View.VISIBLE);
                mTv_time.setText(CommonUtil.changeYMTime(potentialInfo.get(position).getCreateTime()));
            }
        }
        // The shop block is only ever turned on; for a null type or any other type it keeps the
        // layout's default visibility.
        if(potentialInfo.get(position).getCustomerType()!=null){
            if (potentialInfo.get(position).getCustomerType().equals("到店客户")){
                ll_comeToShop.setVisibility(View.VISIBLE);
            }
        }
       String level = potentialInfo.get(position).getCustomerLevel();
        // The icon comes from CommonUtil.getLevelIcon for the entry's level string.
        mIv_icon.setImageDrawable(CommonUtil.getLevelIcon(level));
       mTv_name.setText( potentialInfo.get(position).getName());
        String tel = potentialInfo.get(position).getTel();
        // An 11-character number goes through NumberUtils.parsePhoneNumber, any other length is
        // shown unchanged, and a null number throws.
        if (tel.length()==11){
            mTv_number.setText(NumberUtils.parsePhoneNumber(tel));
        }else{
            mTv_number.setText(potentialInfo.get(position).getTel());
        }
       mTv_least_time.setText(CommonUtil.changeTime( potentialInfo.get(position).getCreateTime()));
       mTv_want_car.setText( potentialInfo.get(position).getCarModel());
        return view;
    }
    // Date part of a "date time" string
    private String getData(String str){
        // With no space in the string the whole string is returned, so two such values are
        // compared in full.
        String[] split = str.split(" ");
        return split[0];
    }
    public List<PotentialInfo.ApiParamObjEntity> getList() {
        return potentialInfo;
    }
}

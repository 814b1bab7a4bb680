/*
 * Binds a list of order entries to rows of the listview_mag_client_lose layout. getView inflates a
 * row only when no recycled view is passed in. It caches the row's child views in a MagViewHoler
 * that is stored as the view's tag, then writes the entry at that position into those views. The
 * magHolder and mLlMagOrderDetail fields are reassigned on every call, so they hold only the row
 * currently being bound.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.OrdDelInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;

import java.util.List;

public class OrdDelAdp extends BaseAdapter{
    /**
     * Assigned straight from the constructor argument, and getList returns this same list, so
     * changes a caller makes to it appear once the adapter is told its data changed.
     */
    private List<OrdDelInfo.ApiParamObjEntity> ordDelInfo;
    private Context mContext;
    private MagViewHoler magHolder;
    private LinearLayout mLlMagOrderDetail;

    public OrdDelAdp(Context context, List<OrdDelInfo.ApiParamObjEntity> parentListList) {
        this.mContext = context;
        ordDelInfo = parentListList;
    }

    @Override
    public int getCount() {
        // Both branches give the list size; the list must not be null.
        return ordDelInfo.isEmpty() ? 0 : ordDelInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag, so the findViewById lookups run
        // only for newly inflated rows.
        if(convertView==null){
            convertView=View.inflate(mContext, R.layout.listview_mag_client_lose,null);
            magHolder = new MagViewHoler();
            mLlMagOrderDetail = (LinearLayout) convertView.findViewById(R.id.ll_mag_order_detail);
            // The detail block is made visible only when the row is created, and a recycled row
            // keeps that state.
            mLlMagOrderDetail.setVisibility(View.VISIBLE);
            magHolder.iv_no_read = (ImageView) convertView.findViewById(R.id.iv_no_read);
            // 客户姓名
            magHolder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
            // 车型
            magHolder.tv_car_type = (TextView)  convertView.findViewById(R.id.tv_car_type);
            // 电话
            magHolder.tv_client_num = (TextView) convertView.findViewById(R.id.tv_client_num);
            //想要车型
            magHolder.tv_want_car  = (TextView) convertView.findViewById(R.id.tv_want_car);
            magHolder.tv_salesman_name = (TextView) convertView.findViewById(R.id.tv_salesman_name);
            magHolder.tv_handle_time = (TextView) convertView.findViewById(R.id.tv_handle_time);
            convertView.setTag(magHolder);
        }else{
            magHolder = (MagViewHoler) convertView.getTag();
        }
        // An isRead of 0 shows the unread marker. Both branches set visibility so a recycled row
        // never keeps the marker from the entry it showed before.
        if(ordDelInfo.get(position).getIsRead()==0){
            magHolder.iv_no_read.setVisibility(View.VISIBLE);
        }else{
            magHolder.iv_no_read.setVisibility(View.GONE);
        }

        magHolder.tv_client_name.setText(ordDelInfo.get(position).getCustomerName());
        magHolder.tv_car_type.setText(ordDelInfo.get(position).getCarModel());
        magHolder.tv_salesman_name.setText(ordDelInfo.get(position).getSaleName());
        // This field gets a fixed label on every bind rather than data from the entry.
        magHolder.tv_want_car.setText("订单车型");
        magHolder.tv_handle_time.setText(CommonUtil.changeTime(ordDelInfo.get(position).getOrderTime()));
        String custormerTel = ordDelInfo.get(position).getCustormerTel();
        // Only an 11-character number goes through NumberUtils.parsePhoneNumber; any other length,
        // such as a 10-digit number, is shown unchanged. A null number throws here.
        if (custormerTel.length()==11){
            magHolder.tv_client_num.setText(NumberUtils.parsePhoneNumber(custormerTel));
        }else{
            magHolder.tv_client_num.setText(custormerTel);
        }
        return convertView;
    }

    public List<OrdDelInfo.ApiParamObjEntity> getList() {
        return ordDelInfo;
    }

    static class MagViewHoler {
        private ImageView iv_no_read;
        private TextView tv_client_name;
        private TextView tv_car_type;
        private TextView tv_client_num;
        private TextView tv_want_car;
        private TextView tv_salesman_name;
        private TextView tv_handle_time;
    }
}

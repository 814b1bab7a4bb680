/*
 * Binds manager-side full-payment entries to rows of the order-list layout. getView reuses a
 * recycled row through its ViewHolder tag or inflates a new one and opens its order-detail block.
 * It then sets the unread dot, customer name, car model, salesperson, creation time and phone
 * number from the entry at that position. The list is kept as given, so getList hands back the
 * same ArrayList the adapter reads from.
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
import com.bravatra.newimm.bean.FullPayment;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;

import java.util.ArrayList;

/**
 * 全款提车列表, 经理端; 行布局与订单列表(MagOrdDelAdp)相同, 未读的显示红点
 */
public class FullPaymentAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<FullPayment.ApiParamObjEntity> mFullPaylist;
    private ViewHolder holder;

    public FullPaymentAdapter(Context context, ArrayList<FullPayment.ApiParamObjEntity> fullPaylist) {
        mContext = context;
        mFullPaylist = fullPaylist;
    }

    @Override
    public int getCount() {
        return mFullPaylist.isEmpty() ? 0 : mFullPaylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mFullPaylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.listview_mag_client_lose, null);
            holder = new ViewHolder();
            LinearLayout mLlMagOrderDetail = (LinearLayout) convertView.findViewById(R.id.ll_mag_order_detail);
            // The order-detail block is made visible once, when the row is inflated, and recycled
            // rows keep that state.
            mLlMagOrderDetail.setVisibility(View.VISIBLE);
            holder.iv_no_read = (ImageView) convertView.findViewById(R.id.iv_no_read);
            holder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
            holder.tv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
            holder.tv_client_num = (TextView) convertView.findViewById(R.id.tv_client_num);
            holder.tv_want_car = (TextView) convertView.findViewById(R.id.tv_want_car);
            holder.tv_salesman_name = (TextView) convertView.findViewById(R.id.tv_salesman_name);
            holder.tv_handle_time = (TextView) convertView.findViewById(R.id.tv_handle_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FullPayment.ApiParamObjEntity item = mFullPaylist.get(position);
        // isRead为"0"表示未读
        if ("0".equals(item.getIsRead())) {
            // Both branches set the visibility, so a recycled row that last showed an unread entry
            // does not keep its dot. Any value other than "0", null included, hides the dot.
            holder.iv_no_read.setVisibility(View.VISIBLE);
        } else {
            holder.iv_no_read.setVisibility(View.GONE);
        }
        holder.tv_client_name.setText(item.getCustomerName());
        holder.tv_car_type.setText(item.getCarModel());
        holder.tv_salesman_name.setText(item.getSaleName());
        // This is fixed label text ("deal car model") placed beside the car model, not data from
        // the entry.
        holder.tv_want_car.setText("成交车型");
        holder.tv_handle_time.setText(CommonUtil.changeTime(item.getCreateTime()));
        String tel = item.getCustormerTel();
        // An 11-character number is formatted by NumberUtils.parsePhoneNumber; any other length is
        // shown unchanged.
        if (tel.length() == 11) {
            holder.tv_client_num.setText(NumberUtils.parsePhoneNumber(tel));
        } else {
            holder.tv_client_num.setText(tel);
        }
        return convertView;
    }

    public ArrayList<FullPayment.ApiParamObjEntity> getList() {
        return mFullPaylist;
    }

    /**
     * Caches the row's views so that findViewById runs only at inflation.
     */
    static class ViewHolder {
        private ImageView iv_no_read;
        private TextView tv_client_name;
        private TextView tv_car_type;
        private TextView tv_client_num;
        private TextView tv_want_car;
        private TextView tv_salesman_name;
        private TextView tv_handle_time;
    }
}

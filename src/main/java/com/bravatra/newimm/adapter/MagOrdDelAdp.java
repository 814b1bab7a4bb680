/*
 * Lists order entries in a ListView, one row per ApiParamObjEntity, reusing inflated rows through
 * a MagViewHoler kept in each row's tag. getView fills in the customer name, car model, salesman,
 * formatted order time and phone number, and shows an unread marker when getIsRead() is 0. The
 * list passed to the constructor is held as given, and getList hands that same list back so
 * callers can change it and then refresh the adapter.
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

/**
 * 订单列表adp
 *
 */
public class MagOrdDelAdp extends BaseAdapter {
    /**
     * Refers only to the detail container of the most recently inflated row, which is made visible
     * once when that row is created.
     */
    private LinearLayout mLlMagOrderDetail;
    /**
     * Holder of whichever row getView bound last; it is reassigned on every call.
     */
    private MagViewHoler magHolder;
    private List<OrdDelInfo.ApiParamObjEntity> ordDelInfo;

    private Context mContext;

    public MagOrdDelAdp(Context context, List<OrdDelInfo.ApiParamObjEntity> OrdDelInfo) {
        mContext = context;
        ordDelInfo = OrdDelInfo;
    }

    @Override
    public int getCount() {
        // size() already returns 0 for an empty list; a null list is not handled and throws here.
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
        if (convertView == null) {
            // Only a new row inflates the layout and looks up its views; a recycled row reads the
            // same holder back from its tag below.
            convertView = View.inflate(mContext, R.layout.listview_mag_client_lose, null);
            magHolder = new MagViewHoler();
            mLlMagOrderDetail = (LinearLayout) convertView.findViewById(R.id.ll_mag_order_detail);
            mLlMagOrderDetail.setVisibility(View.VISIBLE);
            magHolder.iv_no_read = (ImageView) convertView.findViewById(R.id.iv_no_read);
            magHolder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
            magHolder.tv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
            magHolder.tv_client_num = (TextView) convertView.findViewById(R.id.tv_client_num);
            magHolder.tv_want_car = (TextView) convertView.findViewById(R.id.tv_want_car);//想要车型
            magHolder.tv_salesman_name = (TextView) convertView.findViewById(R.id.tv_salesman_name);
            magHolder.tv_handle_time = (TextView) convertView.findViewById(R.id.tv_handle_time);
            convertView.setTag(magHolder);
        } else {
            magHolder = (MagViewHoler) convertView.getTag();
        }
        //根据是否已读显示不同样式
        if (ordDelInfo.get(position).getIsRead() == 0) {
            magHolder.iv_no_read.setVisibility(View.VISIBLE);
        } else {
            magHolder.iv_no_read.setVisibility(View.GONE);
        }
        magHolder.tv_client_name.setText(ordDelInfo.get(position).getCustomerName());
        magHolder.tv_car_type.setText(ordDelInfo.get(position).getCarModel());
        magHolder.tv_salesman_name.setText(ordDelInfo.get(position).getSaleName());

        // This label text is the same for every row.
        magHolder.tv_want_car.setText("订单车型");
        magHolder.tv_handle_time.setText(CommonUtil.changeTime(ordDelInfo.get(position).getOrderTime()));
        //电话号码
        String custormerTel = ordDelInfo.get(position).getCustormerTel();
        // An 11-character number is passed to NumberUtils.parsePhoneNumber for display, and any
        // other length is shown as received. The number must not be null, since length() is called
        // on it.
        if (custormerTel.length() == 11) {
            magHolder.tv_client_num.setText(NumberUtils.parsePhoneNumber(custormerTel));
        } else {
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

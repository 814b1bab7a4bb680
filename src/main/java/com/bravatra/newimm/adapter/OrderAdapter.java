/*
 * Shows order entries in rows of the item_coustomer_list layout, with the view-holder pattern. A
 * new row is inflated only when convertView is null. Its child views are cached in a
 * SaleViewHolder kept as the row's tag, and each bind writes the entry's name, phone, create time
 * and car model into them. The holder field is overwritten on every call and is meaningful only
 * inside one getView.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.OrderListInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;

import java.util.List;

public class OrderAdapter extends BaseAdapter{
    private Context mContext;
    private List<OrderListInfo.ApiParamObjEntity> orderListInfo;
    private SaleViewHolder holder;

    public OrderAdapter(Context context, List<OrderListInfo.ApiParamObjEntity> mOrderList) {
        this.mContext = context;
        orderListInfo = mOrderList;
    }

    @Override
    public int getCount() {
        // Both branches give the list size; a null list throws.
        return orderListInfo.isEmpty()?0:orderListInfo.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are the list entries and ids are their positions, so an id moves with its entry
        // whenever entries are inserted or removed.
        return orderListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=View.inflate(mContext, R.layout.item_coustomer_list,null);
            holder = new SaleViewHolder();
            holder.mIvCusLevel=(ImageView) convertView.findViewById(R.id.iv_level);
            // Hidden only when the row is created; no bind step shows it again, so recycled rows
            // also stay without a level icon.
            holder.mIvCusLevel.setVisibility(View.GONE);
            holder.mTvWantCar=(TextView) convertView.findViewById(R.id.tv_sale_want_car);
            holder.mTvLeastTime=(TextView) convertView.findViewById(R.id.tv_least_time);
            holder.mTvCusName=(TextView) convertView.findViewById(R.id.tv_name);
            holder.mTvCusNum=(TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        }else{
            holder = (SaleViewHolder) convertView.getTag();
        }
        holder.mTvCusName.setText(orderListInfo.get(position).getName());
        String tel = orderListInfo.get(position).getTel();
        // An 11-character number is passed to NumberUtils.parsePhoneNumber; other lengths are
        // shown as stored, and a null number throws.
        if (tel.length()==11){
            holder.mTvCusNum.setText(NumberUtils.parsePhoneNumber(tel));
        }else{
            holder.mTvCusNum.setText(orderListInfo.get(position).getTel());
        }
        // The create time is converted through CommonUtil.changeTime before display; the name,
        // number, time and car model are all written on each bind, so recycled rows show no stale
        // text.
        holder.mTvLeastTime.setText(CommonUtil.changeTime(orderListInfo.get(position).getCreateTime()));
        holder.mTvWantCar.setText(orderListInfo.get(position).getCarModel());
        return convertView;
    }

    public List<OrderListInfo.ApiParamObjEntity> getList() {
        return orderListInfo;
    }

    static class SaleViewHolder {
        private ImageView mIvCusLevel;
        private TextView mTvCusName;
        private TextView mTvCusNum;
        private TextView mTvSalerName;
        private TextView mTvWantCar;
        private TextView mTvLeastTime;
    }
}

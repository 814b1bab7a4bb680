/*
 * Shows potential-customer search results in item_coustomer_list rows. getView inflates and looks
 * up child views only when convertView is null, and stores them in a ViewHolder tagged on the row.
 * Every bind then hides the level icon and fills in name, phone, create time and car model from
 * the entry at that position. The shared holder field is valid only during one call.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.SearchPotenInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;

import java.util.List;

public class PotentialAdapter extends BaseAdapter {
    private Context mContext;
    private List<SearchPotenInfo.ApiParamObjEntity> searchPotenInfo;
    private ViewHolder holder;

    public PotentialAdapter(Context mContext, List<SearchPotenInfo.ApiParamObjEntity> potneInfo) {
        this.mContext = mContext;
        searchPotenInfo=potneInfo;
    }
    @Override
    public int getCount() {
        // Equal to the list size in both branches; the list must not be null.
        return searchPotenInfo.isEmpty() ?  0 :  searchPotenInfo.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry itself, and the id below is the position, so ids follow list order
        // rather than entry identity.
        return  searchPotenInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            holder=new ViewHolder();
            convertView=View.inflate( mContext, R.layout.item_coustomer_list,null);
            holder.mIv_icon=(ImageView) convertView.findViewById(R.id.iv_level);
            holder.mTv_name=(TextView) convertView.findViewById(R.id.tv_name);
            holder.mTv_number=(TextView) convertView.findViewById(R.id.tv_number);
            holder.mTv_sale_name=(TextView) convertView.findViewById(R.id.tv_sale_name);
            holder.mTv_want_car=(TextView) convertView.findViewById(R.id.tv_sale_want_car);
            holder.mTv_least_time=(TextView) convertView.findViewById(R.id.tv_least_time);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
       // Hidden on every bind rather than once at inflation, so the icon is gone whatever state a
       // recycled row arrived in.
       holder.mIv_icon.setVisibility(View.GONE);
       holder.mTv_name.setText( searchPotenInfo.get(position).getName());
        String tel = searchPotenInfo.get(position).getTel();
        // Only an 11-character number is formatted by NumberUtils.parsePhoneNumber; for example, a
        // 12-character one is shown as stored. A null number throws.
        if (tel.length()==11){
            holder.mTv_number.setText(NumberUtils.parsePhoneNumber(tel));
        }else{
            holder.mTv_number.setText( searchPotenInfo.get(position).getTel());
        }
       // The create time passes through CommonUtil.changeTime; this and the car model are
       // rewritten on each bind so recycled rows lose the previous entry's text.
       holder.mTv_least_time.setText(CommonUtil.changeTime( searchPotenInfo.get(position).getCreateTime()));
        holder.mTv_want_car.setText( searchPotenInfo.get(position).getCarModel());
        return convertView;
    }

    public List<SearchPotenInfo.ApiParamObjEntity> getList() {
        return searchPotenInfo;
    }


    static class ViewHolder {
        private ImageView mIv_icon;
        private TextView mTv_name ;
        private TextView mTv_number ;
        private TextView mTv_sale_name ;
        private TextView mTv_want_car ;
        private TextView mTv_least_time ;
    }
}

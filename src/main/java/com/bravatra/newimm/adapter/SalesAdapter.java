/*
 * Presents a list of salespeople as a single-choice list, each row showing a round avatar, a name
 * and a checkbox. The selection lives in a position-to-Boolean map that starts with every position
 * false. A click on a row's layout marks only that position true, stores the bean's ID as SalesID
 * and redraws the list, so getSalesID then returns the chosen person. Rows are recycled through a
 * holder in the view tag.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CancelUserListInfo;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;

import java.util.HashMap;
import java.util.List;

public class SalesAdapter extends BaseAdapter {
    List<CancelUserListInfo.ApiParamObjEntity> cancelUserListData;
    private Context context;
    private CancelUserListInfo cancelUserListInfo;
    /**
     * Filled only for positions present at construction; getView unboxes the entry for its
     * position, so a position added later with no entry would fail there.
     */
    private HashMap<Integer, Boolean> isSelected=new HashMap<Integer, Boolean>();
    /**
     * Stays null until a row is clicked.
     */
    private String SalesID;

    public SalesAdapter(Context context, List<CancelUserListInfo.ApiParamObjEntity> cancelUserListData) {
        this.context = context;
        this.cancelUserListData = cancelUserListData;
        initDate();
    }
    private void initDate() {  
        for (int i = 0; i < cancelUserListData.size(); i++) {  
            getIsSelected().put(i, false);  
        }  
    } 
    @Override
    public int getCount() {
        
        return cancelUserListData.size();


    }

    @Override
    public Object getItem(int position) {
        return cancelUserListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_reject_to_sales, null);
            holder = new ViewHolder();
            holder.mLl_genjinfangshi  = (LinearLayout) convertView.findViewById(R.id.ll_genjinfangshi);
            holder.mIv_sales_head = (ImageView) convertView.findViewById(R.id.iv_sales_head);
            holder.mTv_device_name = (TextView) convertView.findViewById(R.id.tv_device_name);
            holder.mCb_familycondition = (CheckBox) convertView.findViewById(R.id.cb_familycondition);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // The avatar path from the bean is added to a fixed server prefix, cropped to a circle,
        // with the same default image as placeholder and on error.
        Glide.with(UIUtils.getContext()).load("http://app-server.example/"+cancelUserListData.get(position).getAvatar()).transform(new GlideCircleTransform(UIUtils.getContext())).placeholder(R.drawable.morentouxiang).error(UIUtils.getDrawable(R.drawable.morentouxiang)).into(holder.mIv_sales_head);
        // An Original of "1" adds a suffix to the name and "0" shows the plain name; any other
        // value leaves the text a recycled row already holds.
        if (cancelUserListData.get(position).getOriginal().equals("1")){
            holder.mTv_device_name.setText(cancelUserListData.get(position).getRealName()+"（原负责人）");
        }else if(cancelUserListData.get(position).getOriginal().equals("0")){
            holder.mTv_device_name.setText(cancelUserListData.get(position).getRealName());
        }
        // The checkbox takes no clicks itself, so the row's layout click is the only way to change
        // the selection.
        holder.mCb_familycondition.setClickable(false);
        holder.mLl_genjinfangshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected.put(position, false);
                // After the loop exactly the clicked position is true; with three rows and a click
                // on position 1 the map reads false, true, false.
                for(int i=0;i<cancelUserListData.size();i++){  
                    if(i==position){  
                        isSelected.put(i, true);
                        SalesID=cancelUserListData.get(i).getID();
                        setSalesID(SalesID);

                    }else{  
                        isSelected.put(i, false);  
                    } 
                    setIsSelected(isSelected);
                    notifyDataSetChanged();
                }  
                setIsSelected(isSelected); 
            }
        });
        // Read on every bind, so the refresh after a click updates the checkboxes of all visible
        // rows.
        holder.mCb_familycondition.setChecked(getIsSelected().get(position));

        return convertView;

    }

    class ViewHolder {
        private LinearLayout mLl_genjinfangshi ;
        private ImageView mIv_sales_head;
        private TextView mTv_device_name;
        private CheckBox mCb_familycondition;

    }

    /**
     * Returns the live map; changes made through it show on the next redraw.
     */
    public HashMap<Integer, Boolean> getIsSelected() {  
        return isSelected;  
    }  

    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {  
        this.isSelected = isSelected;  
    }
    public void setSalesID(String SalesID){
        this.SalesID=SalesID;
    }

    /**
     * Returns the ID of the last clicked row, or null when nothing was picked.
     */
    public String getSalesID() {
        return SalesID;
    }
}

/*
 * Shows a list of sales reminders, each with a title, a time and an on/off switch, and sends every
 * switch change to the server. The on/off state per position lives in a static SparseBooleanArray
 * that the constructor replaces and fills from each bean's isIsOpen, so it is shared by every
 * instance. A click flips the stored state, refreshes the list, then posts the new state with the
 * bean's RemindID, the remind time and the company and user IDs read from SPUtils. postRequest
 * wraps the fields in an ApiParamObj envelope and queues it on the shared Volley queue; a failure
 * callback puts the previous state back.
 */
package com.bravatra.newimm.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.SaleRemindInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleRemindAdp extends BaseAdapter {
    /**
     * Static, so a second adapter's constructor overwrites the state of the first; missing
     * positions read as false.
     */
    private static SparseBooleanArray isSelected;
    private final String companyID;
    private final String userID;
    private List<SaleRemindInfo.ApiParamObjBean> mRemindNames;
    /**
     * These row view fields are overwritten by each getView call, so they refer only to the row
     * built last.
     */
    public TextView mTitle;
    public SwitchButton sb_ios;
public TextView mTime;
    private boolean isOpen;
    private int isSwitch;//0关闭1开启
    private String mSetTime;

    /**
     * The list is read by position everywhere and must not be null.
     */
    public SaleRemindAdp(List<SaleRemindInfo.ApiParamObjBean> mRemindNames) {
        this.mRemindNames = mRemindNames;
        isSelected = new SparseBooleanArray();
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        initData();
    }



    private void initData() {
        for (int i = 0; i < mRemindNames.size(); i++) {
            getIsSelected().put(i, mRemindNames.get(i).isIsOpen());
        }
    }

    public static SparseBooleanArray getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(SparseBooleanArray isSelected) {
        SaleRemindAdp.isSelected = isSelected;
    }

    @Override
    public int getCount() {
        // Gives the same value as size(), including 0 for an empty list.
        return mRemindNames.isEmpty() ? 0 : mRemindNames.size();
    }

    @Override
    public Object getItem(int position) {
        return mRemindNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        View view = View.inflate(UIUtils.getContext(), R.layout.item_sale_remind, null);

        sb_ios = (SwitchButton) view.findViewById(R.id.sb_ios);
        mTitle = (TextView) view.findViewById(R.id.tv_remind_title);
   mTime= (TextView) view.findViewById(R.id.tv_remind_time);
        // Sets the switch without firing its change event, so binding does not send a request.
        sb_ios.setCheckedImmediatelyNoEvent(isSelected.get(position));
        sb_ios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped and the list redrawn before the server answers, so the
                // switch moves at once.
                isSelected.put(position, !isSelected.get(position));
                notifyDataSetChanged();
        
            mSetTime = mRemindNames.get(position).getRemindTime(); 
                // A switch now off sends IsOpen 0, one now on sends 1.
                if (isSelected.get(position)==false){
                    setRemind(position,mSetTime,0);
                }else {
                    setRemind(position,mSetTime,1);
                }
            }
        });

        String remindTime = mRemindNames.get(position).getRemindTime();
       // The time is shown only for open reminders; a null or empty time shows "00:00", while a
       // closed row keeps the layout's own visibility for the time view.
       isOpen= this.isSelected.get(position);
        if(isOpen){
            if (remindTime!=null){
                if (remindTime.equals("")){
                    mTime.setText("00:00");
                }else {
                    mTime.setText(remindTime);
                }

            }else {
                mTime.setText("00:00");
            }
            mTime.setVisibility(View.VISIBLE);

        }
        mTitle.setText(mRemindNames.get(position).getRemindType());

        return view;

    }

    /**
     * The server reply is only checked for Success equal to "true"; any other value shows a retry
     * toast, network errors show the same toast and restore the local switch state, while JSON
     * errors are silently dropped and the local switch state is not rolled back.
     */
    private void setRemind(final int position,String mSetTime,final int isSwitch) {
        String url="http://app-server.example/api/CommonApi?API=workRemindConfigSaleSet_Robin";
        Map<String,String> map=new HashMap<>();
        map.put("RemindID",mRemindNames.get(position).getID());
        map.put("CompanyID",companyID);
        map.put("UserID",userID);
        // Sent as "0" or "1".
        map.put("IsOpen",String.valueOf(isSwitch));
        map.put("RemindTime",mSetTime);
        
        postRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.get("Success").toString().equals("true")){
                        System.out.println("设置成功");
                    }else {
                        UIUtils.showToastSafe("设置失败,请重试");
                    }
                } catch (JSONException e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Restores the state from before the click: isSwitch 0 means the user turned it
                // off, so the stored value becomes true again, and isSwitch 1 restores false.
                isSelected.put(position, isSwitch == 0);
                notifyDataSetChanged();
                UIUtils.showToastSafe("设置失败,请重试");
            
            }
        });


    }

    /**
     * When the network check returns 0 only a toast is shown and no listener runs, so a state
     * flipped by a click is not rolled back.
     */
    public void postRequest(String url, Map<String,String> obj, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        //判断网络可用性
        final int networkAvailable = CommonUtil.isNetworkAvailable(UIUtils.getContext());
        //如果网络不可用
        if (networkAvailable == 0) {
            UIUtils.showToastSafe("请检查网络");
        } else {
            // The caller's fields go under ApiParamObj, next to fixed ErrCode, Message and Success
            // entries.
            Map<Object, Object> params = new HashMap<>();
            params.put("ApiParamObj", obj);
            params.put("ErrCode", "0");
            params.put("Message", "POST");
            params.put("Success", "1");
            
            
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, new JSONObject(params), listener, errorListener);
            // The timeout is 50000 ms, with Volley's default retry count and backoff.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    50000, //超时时间
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, //默认最大尝试次数
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            //添加到队列中
            VolleyUtil.getRequestQueue().add(jsonObjReq);
        }

    }

    public List<SaleRemindInfo.ApiParamObjBean> getlist(){
        return this.mRemindNames;
    }
    /**
     * Changes the shared state for one position and redraws without contacting the server.
     */
    public void setIsSelect(int position,boolean isOpen){
        isSelected.put(position, isOpen);
        notifyDataSetChanged();
    }

    /**
     * The bean at currentIndex is taken out, given the new time and put back at the same index, so
     * the list size stays the same; the list is not redrawn here. currentIndex must be within the
     * list.
     */
    public void setTime(int currentIndex, String currentData) {
        SaleRemindInfo.ApiParamObjBean apiParamObjBean = new SaleRemindInfo.ApiParamObjBean();
        apiParamObjBean = mRemindNames.get(currentIndex);
        mRemindNames.remove(currentIndex);
        apiParamObjBean.setRemindTime(currentData);
        mRemindNames.add(currentIndex, apiParamObjBean);
    }
}

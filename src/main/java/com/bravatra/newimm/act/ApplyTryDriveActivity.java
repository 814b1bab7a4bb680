/*
 * Shows a customer visit's test-drive cars in a pull-to-refresh list and lets the salesperson
 * apply for a drive or end one through confirmation dialogs. Every visible screen and every
 * refresh fires two GET requests keyed by the visit's FlowID. The car-list response replaces the
 * list held both here and by the adapter. Each row's label, icons and clickability come from the
 * car's TestDriveState, ApproveState, MyWaitNum and MyTestDriveCar fields. The row's button opens
 * either the apply dialog or the end dialog, and each dialog POSTs a form to the service.
 */
package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CurrentTryDriveStateInfo;
import com.bravatra.newimm.bean.DriveStateInfo;
import com.bravatra.newimm.bean.EndTryDriveInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请试乘试驾页面
 */
public class ApplyTryDriveActivity extends BaseActivity implements View.OnClickListener {
    private View ll_Back;
    private TextView tv_title;
    private ListView lv_try_drive_details;
    private FrameLayout fl_loading;
    private FrameLayout fl_no_result;
    private RefreshLayout rf_refresh;
    /**
     * Row data for the list; after each car-list response the adapter's own field is pointed at
     * this same list object.
     */
    List<DriveStateInfo.ApiParamObjBean> newTryDriveData;
    CustomTryDriveAdapter customTryDriveAdapter;
    DriveStateInfo newTryDriveInfo;
    Intent intent;
    /**
     * Filled from the launching Intent's extras in initData; FlowID is sent with every request
     * this screen makes.
     */
    String OriginalSalesID;
    String FlowID;
    String CustomerID;
    String EnterTime;
    /**
     * Current user's ID read from shared preferences under the key UserID, or an empty string when
     * none is saved.
     */
    String SalesID;
    String CompanyID;
    CurrentTryDriveStateInfo currentTryDriveStateInfo;
    EndTryDriveInfo endTryDriveInfo;

    @Override
    protected void onStart() {
        // Both requests run each time the activity becomes visible, so returning from another
        // screen reloads the car list and current state.
        super.onStart();
        reqTryState();
        requestTryDriveData();
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_try_drive);
        ll_Back = findViewById(R.id.ll_left);
        tv_title = (TextView) findViewById(R.id.title);
        lv_try_drive_details = (ListView) findViewById(R.id.lv_try_drive_details);
        fl_loading = (FrameLayout) findViewById(R.id.fl_loading);
        fl_no_result= (FrameLayout) findViewById(R.id.fl_no_result);
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        OriginalSalesID = intent.getStringExtra("OriginalSalesID");
        FlowID = intent.getStringExtra("FlowID");
        CustomerID = intent.getStringExtra("CustomerID");
        EnterTime = intent.getStringExtra("EnterTime");
        // SPUtils returns the supplied default "" when the key is missing, so SalesID and
        // CompanyID are never null here.
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        CompanyID= SPUtils.getString(UIUtils.getContext(), "CompanyID", "");

        tv_title.setText("试乘试驾");

        // The loading overlay is hidden up front; the car-list callback also hides it.
        fl_loading.setVisibility(View.GONE);
        /*刷新控件*/
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The reload starts one second after the swipe, forcing the spinner on; whichever
                // success callback arrives first turns it off again.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 这里是主线程
                        rf_refresh.setRefreshing(true);
                        requestTryDriveData();
                        reqTryState();
                    }
                }, 1000);

            }
        });
    }

    public void reqTryState(){
        // Fetches the current test-drive state for this FlowID; the URL is plain concatenation,
        // and String.format gets no extra arguments.
        String strURL= String.format("http://service.example/api/CommonApi?API=CurrentTestDriverState&FlowID="+FlowID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The parsed state is stored in a field and the refresh spinner stops; nothing
                // else on screen changes here.
                currentTryDriveStateInfo=JSON.parseObject(response, CurrentTryDriveStateInfo.class);
                rf_refresh.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast appears; the refresh spinner is left as it is.
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * 根据当前用户，判断当前客户的状态
     * 获取申请试乘试驾的信息
     */
    public void requestTryDriveData() {
        // The list is created empty only on the first call; each response later replaces it with
        // the server's list.
        if (newTryDriveData == null) {
            newTryDriveData = new ArrayList<>();
        }
        // Asks for this user's state and the test-drive cars for the visit, using SalesID as
        // UserID and the FlowID.
        String strUrl = String.format("http://service.example//api/CommonApi?API=GetMyStateAndTestDriveCarInfo_Robin&UserID=" + SalesID + "&FlowID=" + FlowID);
        volleyRequest(strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                newTryDriveInfo=JSON.parseObject(response, DriveStateInfo.class);
                fl_loading.setVisibility(View.GONE);
                // The view updates are posted to the main thread through UIUtils before any widget
                // is touched.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The no-result panel is hidden first, so a non-empty reply after an
                        // earlier empty one removes the placeholder.
                        fl_no_result.setVisibility(View.GONE);
                        // Empty reply: the placeholder is shown and, if an adapter already exists,
                        // it gets the empty list so old rows vanish. If no adapter exists yet, the
                        // ListView stays without one.
                        if (newTryDriveInfo.getApiParamObj().size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);
                            if (customTryDriveAdapter != null) {
                                newTryDriveData = newTryDriveInfo.getApiParamObj();
                                customTryDriveAdapter.newTryDriveData = newTryDriveData;
                                customTryDriveAdapter.notifyDataSetChanged();
                            }
                        } else if (customTryDriveAdapter == null) {
                            newTryDriveData = newTryDriveInfo.getApiParamObj();
                            customTryDriveAdapter = new CustomTryDriveAdapter(UIUtils.getContext(),newTryDriveData);
                            lv_try_drive_details.setAdapter(customTryDriveAdapter);
                        }else{
                            newTryDriveData = newTryDriveInfo.getApiParamObj();
                            customTryDriveAdapter.newTryDriveData = newTryDriveData;
                            customTryDriveAdapter.notifyDataSetChanged();
                        }
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtils.showToastSafe("网络请求失败");
                // Stops the spinner on failure so a pull-to-refresh does not spin forever.
                rf_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(this);
        // Pull-to-refresh is enabled only while the list is scrolled fully to the top, so that
        // swiping down inside the list scrolls it instead of refreshing.
        lv_try_drive_details.setOnTouchListener(new View.OnTouchListener() {//当listview条目滑到顶部的时候启用swiplayout的滑动
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_MOVE events are checked, and only when the list has at least one
                // child view.
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        && lv_try_drive_details != null && rf_refresh != null && lv_try_drive_details.getChildAt(0) != null) {
                    Log.d("Measure", "listview.getListPaddingTop():"+lv_try_drive_details.getListPaddingTop()+" listview.getTop():"+lv_try_drive_details.getTop()+"listview.getChildAt(0).getTop():"+lv_try_drive_details.getChildAt(0).getTop());
                    // At the top means the first adapter item is visible and its top edge is not
                    // above the list's top padding. For example, with 8 px of padding, a first
                    // child at top 8 counts as top, and one at top 2 does not.
                    if (lv_try_drive_details.getFirstVisiblePosition() == 0
                            && lv_try_drive_details.getChildAt(0).getTop() >= lv_try_drive_details.getListPaddingTop()) {
                        rf_refresh.setEnabled(true);
                        Log.d("TAG", "reach top!!!");
                    } else {
                        rf_refresh.setEnabled(false);
                    }
                }

                // Returning false leaves the event unconsumed, so the ListView still scrolls
                // normally.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                // finish() runs only when CommonUtil.isFastDoubleClick() returns false, so a
                // repeated rapid tap on back is ignored.
                if (!CommonUtil.isFastDoubleClick()) {
                    finish();
                }
                break;

            default:
                break;
        }
    }
    /**
     * Binds each car to a recycled row view. The list reference is replaced from outside, followed
     * by notifyDataSetChanged.
     */
    class CustomTryDriveAdapter extends BaseAdapter {
        private Context context;
        List<DriveStateInfo.ApiParamObjBean> newTryDriveData;
        public CustomTryDriveAdapter(Context context,List<DriveStateInfo.ApiParamObjBean> newTryDriveData) {
            this.context = context;
            this.newTryDriveData=newTryDriveData;
        }
        @Override
        public int getCount() {
            return newTryDriveData.size();
        }
        @Override
        public Object getItem(int position) {
            return newTryDriveData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item IDs are just positions, so they change when the server returns the cars in a
            // different order.
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A new row is inflated only when there is no view to recycle. Its holder caches the
            // child views plus the button's original background and status-icon visibility.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(UIUtils.getContext(), R.layout.listview_try_drive_details, null);
                viewHolder.mTv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
                viewHolder.mTv_car_configure = (TextView) convertView.findViewById(R.id.tv_car_configure);
                viewHolder.mIv_car_backgroud = (ImageView) convertView.findViewById(R.id.iv_car_backgroud);
                viewHolder.mIv_apply_state = (ImageView) convertView.findViewById(R.id.iv_apply_state);
                viewHolder.mIv_car_state = (ImageView) convertView.findViewById(R.id.iv_car_state);
                viewHolder.mLl_apply_drive = (LinearLayout) convertView.findViewById(R.id.ll_apply_drive);
                viewHolder.mTv_change_apply = (TextView) convertView.findViewById(R.id.tv_change_apply);
                viewHolder.mTv_lineUp_num = (TextView) convertView.findViewById(R.id.tv_lineUp_num);
                viewHolder.mDefaultApplyBg = viewHolder.mLl_apply_drive.getBackground();
                viewHolder.mDefaultApplyStateVisibility = viewHolder.mIv_apply_state.getVisibility();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            /**car status*/
            viewHolder.mLl_apply_drive.setBackgroundDrawable(viewHolder.mDefaultApplyBg);
            // Recycled rows keep the previous car's looks, so the original background and icon
            // visibility are restored and the status image cleared before this car's state is
            // applied.
            viewHolder.mIv_apply_state.setVisibility(viewHolder.mDefaultApplyStateVisibility);
            viewHolder.mIv_apply_state.setImageDrawable(null);
            // TestDriveState 0 shows the free icon and 1 the driving icon. Any other value shows
            // the stopped icon and greys the button. All three branches set the label to the apply
            // text.
            if(newTryDriveData.get(position).getTestDriveState()==0){
                viewHolder.mIv_car_state.setImageDrawable(UIUtils.getDrawable(R.drawable.freeing));
                viewHolder.mTv_change_apply.setText("申请试乘试驾");
            }else if(newTryDriveData.get(position).getTestDriveState()==1){
                viewHolder.mIv_car_state.setImageDrawable(UIUtils.getDrawable(R.drawable.cardriving));
                viewHolder.mTv_change_apply.setText("申请试乘试驾");
            }else{
                viewHolder.mIv_car_state.setImageDrawable(UIUtils.getDrawable(R.drawable.stoping));
                viewHolder.mLl_apply_drive.setBackgroundResource(R.color.gray_button);
                viewHolder.mLl_apply_drive.setClickable(false);
                viewHolder.mTv_change_apply.setText("申请试乘试驾");
            }
            /*apply status*/
            if(newTryDriveData.size()!=0&&newTryDriveData.get(position).getApproveState()==2){
                // ApproveState 2 shows the applying icon and turns the label into the end text.
                viewHolder.mIv_apply_state.setVisibility(View.VISIBLE);
                viewHolder.mIv_apply_state.setImageDrawable(UIUtils.getDrawable(R.drawable.applying));
                viewHolder.mTv_change_apply.setText("结束试乘试驾");
            }else if(newTryDriveData.size()!=0&&newTryDriveData.get(position).getApproveState()==1) {
                // For ApproveState 1, a MyWaitNum of 0 shows the driving icon and a positive value
                // shows the waiting icon; both switch the label to the end text. With a negative
                // MyWaitNum nothing here changes and the apply label stays.
                if (newTryDriveData.get(position).getMyWaitNum() == 0) {//正在试驾
                    viewHolder.mIv_apply_state.setVisibility(View.VISIBLE);
                    viewHolder.mIv_apply_state.setImageDrawable(UIUtils.getDrawable(R.drawable.driving));
                    viewHolder.mTv_change_apply.setText("结束试乘试驾");
                } else if (newTryDriveData.get(position).getMyWaitNum() > 0) {
                    viewHolder.mIv_apply_state.setVisibility(View.VISIBLE);
                    viewHolder.mIv_apply_state.setImageDrawable(UIUtils.getDrawable(R.drawable.waiting));
                    viewHolder.mTv_change_apply.setText("结束试乘试驾");
                }
            }
            // The car image comes from the service host with the item's ImgPath appended, loaded
            // into the row's background ImageView.
            Glide.with(UIUtils.getContext())
                    .load("http://service.example/"+newTryDriveData.get(position).getImgPath())
                    .into(viewHolder.mIv_car_backgroud);
            viewHolder.mTv_car_type.setText(newTryDriveData.get(position).getCarModel());
            viewHolder.mTv_car_configure.setText(newTryDriveData.get(position).getCarConfiguration());
            viewHolder.mTv_lineUp_num.setText(String.valueOf(newTryDriveData.get(position).getWaitNum()));
            // The label is captured after all the state branches above have run, so it decides
            // which dialog the click opens. For example, ApproveState 1 with MyWaitNum 3 gives the
            // end text, so a tap opens the end dialog.
            final String text=viewHolder.mTv_change_apply.getText().toString();
            // Setting a click listener makes the view clickable again, which is why any disabling
            // of clicks has to come after this call.
            viewHolder.mLl_apply_drive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String CarModel=newTryDriveData.get(position).getCarModel();
                    String CarConfigure=newTryDriveData.get(position).getCarConfiguration();
                    String TestDriveCarID=newTryDriveData.get(position).getID();
                        // -1: car is out of service
                        if(newTryDriveData.get(position).getTestDriveState()!=-1){
                            // A tap does nothing for a car whose TestDriveState is -1. Otherwise,
                            // the apply label opens the apply dialog for this car and any other
                            // label opens the end dialog.
                            if(text.equals("申请试乘试驾")){
                                showDriveApplyDialog(CarModel,CarConfigure,TestDriveCarID);
                            }else{
                                showEndDriveDialog(0,TestDriveCarID);
                            }
                        }
                }
            });
            // Runs after the listener is set so the greyed background and setClickable(false)
            // stick for cars whose MyTestDriveCar is not "mycar". Both calls are skipped for an
            // empty list.
            if(newTryDriveData.size()!=0&&!newTryDriveData.get(position).getMyTestDriveCar().equals("mycar")){
                viewHolder.mLl_apply_drive.setBackgroundResource(R.color.gray_button);
                viewHolder.mLl_apply_drive.setClickable(false);
            }
            return convertView;
        }

        /**
         * Cached child views of one row, plus the button background and icon visibility taken from
         * the freshly inflated layout, used to reset rows on reuse.
         */
        class ViewHolder {
            private TextView mTv_car_type; //cartype
            private TextView mTv_car_configure;//car configure
            private ImageView mIv_car_backgroud; //car backgroud
            private ImageView mIv_apply_state; //apply status show widget
            private ImageView mIv_car_state; //car is free or used
            private LinearLayout mLl_apply_drive;
            private TextView mTv_change_apply;
            private TextView mTv_lineUp_num;
            private Drawable mDefaultApplyBg;
            private int mDefaultApplyStateVisibility;
        }
    }
    /**
     * Asks for confirmation, then POSTs FlowID to the end-test-drive API. Neither argument is
     * read; only the FlowID field is sent.
     */
    private void showEndDriveDialog(int state,String TestDriveCarsID){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.dialog_clean_data_choose, null);
        // Zero spacing makes the custom layout fill the dialog without the default padding.
        dialog.setView(view, 0, 0, 0, 0);
        final Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        final Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        final TextView mTv_isfollow=(TextView)view.findViewById(R.id.tv_isfollow);
                mTv_isfollow.setText("确定结束试驾？");
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//finish test drive
                Map<String,String> map = new HashMap<String,String>();
                map.put("FlowID", FlowID);
                // The form body holds only the visit's FlowID.
                postRequest("http://service.example//api/CommonApi?API=EndTestDrive_Robin", map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                                 if(response!=null){
                                     try {
                                         // String.valueOf lets both a boolean false and the string
                                         // "false" count as failure. A missing Success key throws
                                         // JSONException, which is only logged, so no toast
                                         // appears.
                                         if(String.valueOf(response.get("Success")).equals("false")){
                                             UIUtils.showToastSafe("结束试驾失败 请重试");
                                         }else{
                                             UIUtils.showToastSafe("结束试驾成功");
                                         }
                                     } catch (JSONException e) {
                                         e.printStackTrace();
                                     }
                                 }
                        else {
                                     // A null response object is reported to the user as a
                                     // failure.
                                     UIUtils.showToastSafe("结束试驾失败 请重试");
                                 }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UIUtils.showToastSafe("网络请求失败");
                    }
                });
                // The dialog closes as soon as the request is queued; the outcome arrives later as
                // a toast.
                dialog.dismiss();
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Shows the chosen car's model and configuration and, on confirm, POSTs an application for it
     * under this visit.
     */
    private void showDriveApplyDialog(final String CarModel,final String Configure,final String TestDriveCarID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.dialog_try_drive_apply, null);
        dialog.setView(view, 0, 0, 0, 0);
        final Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        final Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        final TextView mTv_isfollow=(TextView)view.findViewById(R.id.tv_isfollow);
        final TextView mTv_car_Model=(TextView)view.findViewById(R.id.tv_car_Model);
        final TextView mTv_car_Configure=(TextView)view.findViewById(R.id.tv_car_Configure);
            mTv_car_Model.setText(CarModel);
            mTv_car_Configure.setText(Configure);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form carries FlowID, CustomerID, the car's model and configuration, an empty
                // Comment and the car's ID.
                Map<String,String> map = new HashMap<String,String>();
                map.put("FlowID", FlowID);
                // without a customer, the empty GUID is sent
                if(CustomerID!=null&&!CustomerID.equals("")){
                    map.put("CustomerID", CustomerID);
                }else{
                    map.put("CustomerID","00000000-0000-0000-0000-000000000000");
                }
                map.put("CarModel", CarModel);
                map.put("CarConfiguration", Configure);
                map.put("Comment", "");
                map.put("TestDriveCarID", TestDriveCarID);
                // The apply request goes to InsertTestDriveForApproveAndCar with the form above.
                postRequest("http://service.example/api/CommonApi?API=InsertTestDriveForApproveAndCar", map, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Success is judged the same way as in the end dialog: only a
                                    // value that prints as "false" is a failure.
                                    if(String.valueOf(response.get("Success")).equals("false")){
                                        UIUtils.showToastSafe("更新失败 请重试");
                                    }else{
                                        UIUtils.showToastSafe("试驾申请发送成功");
                                        // After a successful apply, both requests run again so the
                                        // row shows its new approval state.
                                        requestTryDriveData();
                                        reqTryState();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            // A failed apply request shows nothing to the user.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                // The dialog closes immediately after queuing the request, before the reply
                // arrives.
                dialog.dismiss();
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}

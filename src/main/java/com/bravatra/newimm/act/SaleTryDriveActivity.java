/*
 * Shows the cars available for test drives in the current sales flow and lets the user apply for a
 * car or end a drive. Two requests feed the screen. One loads the flow-level drive state, of which
 * only the first element is read. The other loads the car list that backs the adapter. onStart,
 * onResume and swipe-to-refresh all fire both requests. The car-list response creates or refreshes
 * the adapter and stops the spinner, while getView combines per-car and flow-level state to set
 * each row's label, icons and whether its button is greyed.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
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
import com.bravatra.newimm.bean.ClientTryDriveInfo;
import com.bravatra.newimm.bean.CurrentTryDriveStateInfo;
import com.bravatra.newimm.bean.DriveStateInfo;
import com.bravatra.newimm.bean.EndTryDriveInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleTryDriveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in initView, so it points at the most recently created instance of this screen.
     */
    public static SaleTryDriveActivity instance = null;
    private View ll_Back;
    private TextView tv_title;
    private ListView lv_try_drive_details;
    private FrameLayout fl_loading, fl_no_result;
    Intent intent;

    ClientTryDriveInfo clientTryDriveInfo;
    /**
     * Flow-level state list. Only element 0 is read, in getView, and only to grey out row buttons.
     */
    List<ClientTryDriveInfo.ApiParamObjBean> clientTryDriveData;

    DriveStateInfo newTryDriveInfo;
    /**
     * Car rows for the adapter. The adapter reads this field on every call, so replacing the list
     * in a response and then notifying is enough to redraw the rows.
     */
    List<DriveStateInfo.ApiParamObjBean> newTryDriveData;
    CurrentTryDriveStateInfo currentTryDriveStateInfo;
    EndTryDriveInfo endTryDriveInfo;
    CustomTryDriveAdapter customTryDriveAdapter;
    private RefreshLayout rf_refresh;
    /**
     * OriginalSalesID, CustomerID and EnterTime come from the launching intent. SalesID, FlowID
     * and CompanyID come from SPUtils in initData.
     */
    String UserId, OriginalSalesID, EnterTime, CompanyID, CustomerID, SalesID, FlowID;


    @Override
    protected void onStart() {

        super.onStart();
        // onResume follows onStart on a fresh launch, so each request is sent twice then. Each
        // response simply overwrites the fields.
        requestDriveStateData();
        requestTryDriveData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestDriveStateData();
        requestTryDriveData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sale_try_drive);
        ll_Back = findViewById(R.id.ll_left);
        tv_title = (TextView) findViewById(R.id.title);
        lv_try_drive_details = (ListView) findViewById(R.id.lv_try_drive_details);
        fl_loading = (FrameLayout) findViewById(R.id.fl_loading);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);

        instance = this;

    }

    @Override
    protected void initData() {
        intent = getIntent();
        OriginalSalesID = intent.getStringExtra("OriginalSalesID");
        CustomerID = intent.getStringExtra("CustomerID");
        EnterTime = intent.getStringExtra("EnterTime");
        // SalesID must be read before FlowID, because the FlowID preference key is SalesID
        // followed by "FlowID".
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        FlowID = SPUtils.getString(UIUtils.getContext(), SalesID + "FlowID", "");
        CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        // tv_title and rf_refresh are assigned in initView, so initView must have run before this
        // point.
        tv_title.setText("试乘试驾");
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        /**
         * 刷新的监听事件
         */
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts one second after the pull gesture. The spinner is switched off
                // later by requestTryDriveData, on both success and error.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        requestDriveStateData();
                        requestTryDriveData();
                    }
                }, 1000);
            }
        });
    }

    public void requestDriveStateData() {

        // Ensures a non-null empty list, so getView can call size() on it before the first state
        // response arrives.
        if (clientTryDriveData == null) {
            clientTryDriveData = new ArrayList<>();
        }
        String strURL = String.format("http://server.example//api/CommonApi?API=TestDriveStateGetByFlowID_Robin&FlowID=" + FlowID);
        volleyRequest(strURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Both the wrapper and its list are replaced on each response. The wrapper being
                // non-null is what requestTryDriveData checks to decide whether to ask again.
                clientTryDriveInfo = JSON.parseObject(response, ClientTryDriveInfo.class);
                clientTryDriveData = clientTryDriveInfo.getApiParamObj();
                // Before the adapter exists, nothing is notified. The adapter created by the
                // car-list response then reads this list on its first getView.
                if (customTryDriveAdapter != null) {
                    customTryDriveAdapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {
            // Failures are ignored. The list keeps its previous or empty contents, and with an
            // empty list no row is greyed by flow state.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    public void requestTryDriveData() {
        if (newTryDriveData == null) {
            newTryDriveData = new ArrayList<>();
        }

        // The car list is filtered by the signed-in user and the current flow. Each item carries
        // this user's own request state as well as the car's.
        String strURL = String.format("http://server.example//api/CommonApi?API=GetMyStateAndTestDriveCarInfo_Robin&UserID=" + SalesID + "&FlowID=" + FlowID);
        volleyRequest(strURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                newTryDriveInfo = JSON.parseObject(response, DriveStateInfo.class);
                newTryDriveData = newTryDriveInfo.getApiParamObj();
                // The loading overlay is hidden as soon as any car-list response parses, even if
                // the list turns out to be empty.
                fl_loading.setVisibility(View.GONE);
                if (clientTryDriveInfo == null) { // asks once more for the state; the list is redrawn when it comes
                    requestDriveStateData();
                }

                UIUtils.runInMainThread(new Runnable() {    //更新UI线程
                    @Override
                    public void run() {

                        // An empty list shows the no-result overlay and leaves any existing
                        // adapter untouched, so old rows are not cleared.
                        if (newTryDriveData.size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            // The adapter is created only once. Later responses reuse it and just
                            // notify, because it reads newTryDriveData directly.
                            if (customTryDriveAdapter == null) {
                                customTryDriveAdapter = new CustomTryDriveAdapter();
                                lv_try_drive_details.setAdapter(customTryDriveAdapter);
                            } else {
                                customTryDriveAdapter.notifyDataSetChanged();
                            }
                        }
                        // The refresh spinner stops here in both the empty and non-empty cases.
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or parse failure, the overlay and spinner are cleared and a retry
                // toast is shown. Existing rows stay as they were.
                fl_loading.setVisibility(View.GONE);
                rf_refresh.setRefreshing(false);
                UIUtils.showToastSafe("加载失败 请重试");
            }
        });
    }

    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(this);
        lv_try_drive_details.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only move events are checked, and only when the list has at least one child row.
                // Without a child there is no top to measure.
                if (event.getAction() == MotionEvent.ACTION_MOVE && lv_try_drive_details != null && rf_refresh != null && lv_try_drive_details.getChildAt(0) != null) {

                    Log.d("Measure", "listview.getListPaddingTop():" + lv_try_drive_details.getListPaddingTop() + " listview.getTop():" + lv_try_drive_details.getTop() + "listview.getChildAt(0).getTop():" + lv_try_drive_details.getChildAt(0).getTop());
                    // Pull-to-refresh is enabled only at the very top. For example, with padding
                    // 0, a first child top of 0 enables it, while after scrolling the top becomes
                    // negative, such as -40, and refresh is disabled.
                    if (lv_try_drive_details.getFirstVisiblePosition() == 0 && lv_try_drive_details.getChildAt(0).getTop() >= lv_try_drive_details.getListPaddingTop()) {
                        rf_refresh.setEnabled(true);
                        Log.d("TAG", "reach top!!!");
                    } else {
                        rf_refresh.setEnabled(false);
                    }

                }
                // Returning false lets the ListView still handle the event itself, so scrolling
                // keeps working.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_left:
                // A second quick tap is ignored, so the key is cleared and finish runs only once.
                if (!CommonUtil.isFastDoubleClick()) {
                    // Writing an empty string resets the "apply_end" entry keyed by this visit's
                    // EnterTime before leaving the screen.
                    SPUtils.saveString(UIUtils.getContext(), "apply_end" + EnterTime, "");
                    finish();
                }
                break;
        }
    }

    //结束试乘试驾对话框
    private void showEndDriveDialog() {
        View view = View.inflate(SaleTryDriveActivity.this, R.layout.dialog_clean_data_choose, null);
        final MyDialog dialog = new MyDialog(SaleTryDriveActivity.this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tv = (TextView) view.findViewById(R.id.tv_isfollow);
        tv.setText("确定结束试驾？");
        mBtSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Only the flow id is posted. The end request is not tied to a particular car.
                Map<String, String> map = new HashMap<>();
                map.put("FlowID", FlowID);

                postRequest("http://server.example//api/CommonApi?API=EndTestDrive_Robin", map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            try {
                                // String.valueOf makes a Boolean false and the string "false"
                                // compare the same. Any other value counts as success and closes
                                // the screen.
                                if (String.valueOf(jsonObject.get("Success")).equals("false")) {
                                    UIUtils.showToastSafe("结束试驾失败 请重试");
                                } else {
                                    UIUtils.showToastSafe("结束试驾成功");
                                    finish();
                                }
                            } catch (JSONException e) {
                                // A missing "Success" key throws here. It is only printed, so the
                                // user sees no toast.
                                e.printStackTrace();
                            }
                        } else {
                            UIUtils.showToastSafe("结束试驾失败 请重试");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                // The dialog closes right after the request is queued, without waiting for the
                // reply.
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

    //申请试乘试驾对话框
    private void showDriveApplyDialog(final String CarModel, final String Configure, final String TestDriveCarID) {
        View view = View.inflate(SaleTryDriveActivity.this, R.layout.dialog_try_drive_apply, null);
        final MyDialog dialog = new MyDialog(SaleTryDriveActivity.this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tv = (TextView) view.findViewById(R.id.tv_isfollow);
        TextView mTv_car_Model = (TextView) view.findViewById(R.id.tv_car_Model);
        TextView mTv_car_Configure = (TextView) view.findViewById(R.id.tv_car_Configure);
        mTv_car_Model.setText(CarModel);
        mTv_car_Configure.setText(Configure);
        mBtSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                map.put("FlowID", FlowID);

                // A null or empty CustomerID is replaced by a fixed constant, so the map always
                // carries a CustomerID key.
                if (CustomerID != null && !CustomerID.equals("")) {
                    map.put("CustomerID", CustomerID);

                } else {
                    map.put("CustomerID", "00000000-0000-0000-0000-000000000000");
                }
                map.put("CarModel", CarModel);
                map.put("CarConfiguration", Configure);
                // Comment is always sent empty. TestDriveCarID is the ID of the row that was
                // tapped.
                map.put("Comment", "");
                map.put("TestDriveCarID", TestDriveCarID);


                postRequest("http://server.example/api/CommonApi?API=InsertTestDriveForApproveAndCar", map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if (String.valueOf(jsonObject.get("Success")).equals("false")) {
                                UIUtils.showToastSafe("更新失败 请重试");
                            } else {
                                UIUtils.showToastSafe("试驾申请发送成功");
                                // The chosen car ID is remembered under a key tied to this visit's
                                // EnterTime.
                                SPUtils.saveString(UIUtils.getContext(), "TestDriveCarID" + EnterTime, TestDriveCarID);
                                // Both lists are reloaded, so the rows show the new request state
                                // and its queue position.
                                requestDriveStateData();
                                requestTryDriveData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the same "apply_end" entry as the title-bar back button. It then
        // still passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SPUtils.saveString(UIUtils.getContext(), "apply_end" + EnterTime, "");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    class CustomTryDriveAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The field is read on each call rather than captured, so a newly assigned list is
            // picked up on the next notify.
            return newTryDriveData.size();
        }

        @Override
        public Object getItem(int position) {
            return newTryDriveData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id. Rows have no stable ids across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Inflated rows cache their views in a ViewHolder. The button's original background
            // and the status icon's original visibility are saved once, so recycled rows can be
            // restored.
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
                viewHolder.mApplyBackground = viewHolder.mLl_apply_drive.getBackground();
                viewHolder.mApplyStateVisibility = viewHolder.mIv_apply_state.getVisibility();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //车辆状态功能
            viewHolder.mLl_apply_drive.setBackgroundDrawable(viewHolder.mApplyBackground);
            viewHolder.mIv_apply_state.setVisibility(viewHolder.mApplyStateVisibility);
            viewHolder.mIv_apply_state.setImageDrawable(null);
            // TestDriveState 0 and 1 only pick the car-status image. Any other value also greys
            // the button. All three set the apply label, which later branches may change.
            if (newTryDriveData.get(position).getTestDriveState() == 0) {
                viewHolder.mIv_car_state.setImageDrawable(UIUtils.getDrawable(R.drawable.freeing));
                viewHolder.mTv_change_apply.setText("申请试乘试驾");
            } else if (newTryDriveData.get(position).getTestDriveState() == 1) {
                viewHolder.mIv_car_state.setImageDrawable(UIUtils.getDrawable(R.drawable.cardriving));
                viewHolder.mTv_change_apply.setText("申请试乘试驾");
            } else {
                viewHolder.mIv_car_state.setImageDrawable(UIUtils.getDrawable(R.drawable.stoping));
                viewHolder.mLl_apply_drive.setBackgroundResource(R.color.gray_button);
                viewHolder.mLl_apply_drive.setClickable(false);
                viewHolder.mTv_change_apply.setText("申请试乘试驾");
            }


            //我的申请状态
            if (newTryDriveData.size() != 0 && newTryDriveData.get(position).getMyTestDriveCar().equals("mycar")) {
                if (newTryDriveData.size() != 0 && newTryDriveData.get(position).getApproveState() == 2) {
                    viewHolder.mIv_apply_state.setVisibility(View.VISIBLE);
                    viewHolder.mIv_apply_state.setImageDrawable(UIUtils.getDrawable(R.drawable.applying));
                    viewHolder.mTv_change_apply.setText("结束试乘试驾");
                    viewHolder.mLl_apply_drive.setBackgroundResource(R.color.gray_button);
                    viewHolder.mLl_apply_drive.setClickable(false);
                } else if (newTryDriveData.size() != 0 && newTryDriveData.get(position).getApproveState() == 1) {
                    // With ApproveState 1, a wait number of 0 shows the driving icon and a number
                    // above 0 shows the waiting icon. A negative number leaves the icon empty.
                    if (newTryDriveData.get(position).getMyWaitNum() == 0) {
                        viewHolder.mIv_apply_state.setVisibility(View.VISIBLE);
                        viewHolder.mIv_apply_state.setImageDrawable(UIUtils.getDrawable(R.drawable.driving));
                        viewHolder.mTv_change_apply.setText("结束试乘试驾");
                    } else if (newTryDriveData.get(position).getMyWaitNum() > 0) {
                        viewHolder.mIv_apply_state.setVisibility(View.VISIBLE);
                        viewHolder.mIv_apply_state.setImageDrawable(UIUtils.getDrawable(R.drawable.waiting));
                        viewHolder.mTv_change_apply.setText("结束试乘试驾");

                    }

                }


            }

            // The image path from the item is appended to the server base address. Glide loads it
            // asynchronously into the recycled ImageView.
            Glide.with(UIUtils.getContext()).load("http://server.example/" + newTryDriveData.get(position).getImgPath()).into(viewHolder.mIv_car_backgroud);
            viewHolder.mTv_car_type.setText(newTryDriveData.get(position).getCarModel());
            viewHolder.mTv_car_configure.setText(newTryDriveData.get(position).getCarConfiguration());

            // For the user's own car, other than while ApproveState is 2, the user's own queue
            // position is shown. For example, with mycar, ApproveState 1, MyWaitNum 3 and WaitNum
            // 5, the row shows 3. Every other row shows WaitNum.
            if (newTryDriveData.size() != 0 && newTryDriveData.get(position).getMyTestDriveCar().equals("mycar") && newTryDriveData.get(position).getApproveState() != 2) {
                viewHolder.mTv_lineUp_num.setText(String.valueOf(newTryDriveData.get(position).getMyWaitNum()));

            } else {
                viewHolder.mTv_lineUp_num.setText(String.valueOf(newTryDriveData.get(position).getWaitNum()));
            }
            // The label is captured after all the branches above, so the click handler acts on
            // what the row displays at bind time.
            final String text = viewHolder.mTv_change_apply.getText().toString();
            viewHolder.mLl_apply_drive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String CarModel = newTryDriveData.get(position).getCarModel();
                    String CarConfigure = newTryDriveData.get(position).getCarConfiguration();
                    String TestDriveCarID = newTryDriveData.get(position).getID();
                    // Rows with TestDriveState -1 do nothing when tapped.
                    if (newTryDriveData.get(position).getTestDriveState() != -1) {

                        // The apply label opens the apply dialog with this row's model,
                        // configuration and ID. The end label opens the end dialog for the whole
                        // flow.
                        if (text.equals("申请试乘试驾")) {

                            showDriveApplyDialog(CarModel, CarConfigure, TestDriveCarID);
                        } else {

                            showEndDriveDialog();
                        }
                    }

                }
            });
            // setOnClickListener made the row clickable again: a row waiting for approval stays off
            viewHolder.mLl_apply_drive.setClickable(!(newTryDriveData.get(position).getMyTestDriveCar().equals("mycar") && newTryDriveData.get(position).getApproveState() == 2));

            //判断申请试乘试驾按钮是否灰色
            if (clientTryDriveData.size() != 0) {


                // Only the first flow-state element decides these rules, and they run after the
                // per-car styling, so they can grey a row the code above left active. While
                // IsTestDrive is 0 and a drive exists, ApproveState 0 greys every row.
                if (clientTryDriveData.get(0).getIsTestDrive() == 0) {
                    if (clientTryDriveData.get(0).getExistTestDrive() == 1) {


                        if (clientTryDriveData.get(0).getApproveState() == 0) {
                            viewHolder.mLl_apply_drive.setBackgroundResource(R.color.gray_button);
                            viewHolder.mLl_apply_drive.setClickable(false);
                        } else if (clientTryDriveData.get(0).getApproveState() == 1) {
                            // With ApproveState 1 or 2, only rows for other cars ("other") are
                            // greyed. The user's own car keeps its button.
                            if (newTryDriveData.size() != 0 && newTryDriveData.get(position).getMyTestDriveCar().equals("other")) {
                                viewHolder.mLl_apply_drive.setBackgroundResource(R.color.gray_button);
                                viewHolder.mLl_apply_drive.setClickable(false);
                            }

                        } else if (clientTryDriveData.get(0).getApproveState() == 2) {
                            if (newTryDriveData.size() != 0 && newTryDriveData.get(position).getMyTestDriveCar().equals("other")) {
                                viewHolder.mLl_apply_drive.setBackgroundResource(R.color.gray_button);
                                viewHolder.mLl_apply_drive.setClickable(false);
                            }
                        }
                    }
                } else if (clientTryDriveData.get(0).getIsTestDrive() == 1) {
                    // When IsTestDrive is 1, every row shows the general queue count, overwriting
                    // the user's own number, and every button is greyed.
                    viewHolder.mTv_lineUp_num.setText(String.valueOf(newTryDriveData.get(position).getWaitNum()));
                    viewHolder.mLl_apply_drive.setBackgroundResource(R.color.gray_button);
                    viewHolder.mLl_apply_drive.setClickable(false);
                }


            }
            return convertView;
        }

        /**
         * Holds the row's views and the button's original background and visibility, which getView
         * restores on each bind.
         */
        class ViewHolder {

            private TextView mTv_car_type, mTv_car_configure, mTv_change_apply, mTv_lineUp_num;
            private ImageView mIv_car_backgroud, mIv_apply_state, mIv_car_state;
            private LinearLayout mLl_apply_drive;
            private Drawable mApplyBackground;
            private int mApplyStateVisibility;
        }
    }

}

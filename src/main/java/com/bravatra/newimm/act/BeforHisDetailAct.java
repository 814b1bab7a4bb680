/*
 * Shows the detail of a single store visit identified by the flow ID in the launching Intent.
 * initView inflates act_bef_detail, binds its text and layout views, and hides tv_old_data.
 * initData sets the bar title, reads "FlowID" and sends a Volley GET for that record. A successful
 * reply is parsed with fastjson into befCusDetailInfo, after which a Runnable is posted to the
 * main thread; a failure shows a toast. The back control finishes the activity.
 */
package com.bravatra.newimm.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.BefCusDetailInfo;
import com.bravatra.newimm.utils.UIUtils;

public class BeforHisDetailAct extends BaseActivity implements View.OnClickListener {

    /**
     * The back control; its click goes through onClick, which calls finish.
     */
    private View ll_left;
    /**
     * Read from the "FlowID" extra in initData and substituted for the %s in the request URL.
     */
    private String flowID;
    /**
     * Assigned on each successful response and stays null until the first one arrives.
     */
    private BefCusDetailInfo befCusDetailInfo;
    private LinearLayout mRl_client_info;
    private TextView mTv_updata_time;
    private TextView mTv_car_purpose;
    private TextView mCarBudget;
    private TextView mTv_buy_type;
    private TextView mCarUser;
    private TextView mCarSeries;
    private TextView mCarModel;
    private TextView mCarConfiguration;
    private TextView mCarColor;
    private TextView mCompetingModels;
    private TextView mReason;
    private LinearLayout mRl_test_car;
    private TextView mTv_text_car;
    private TextView mTv_test_carmodel;
    private TextView mTv_test_peizhi;
    private TextView mTv_text_perfor;
    private TextView mTv_expect_buy;
    private TextView mTv_expect_buy_time;
    private TextView mTv_state_info;
    private TextView mTv_state_des;
    private TextView mTv_client_info;
    private View mBelow_line;
    private LinearLayout mLl_item;
    private TextView mTv_work_place;
    private TextView mTv_home_address;
    private TextView mHomeinfo;
    private TextView mTv_family;
    private TextView mProfession;
    private TextView mTv_hobbies;
    private TextView mTv_cus_type;
    private LinearLayout mState_ll;
    /**
     * tv_old_data and mTv_old_data are both bound to R.id.tv_old_data, so they refer to the same
     * view, and the GONE set through one applies to the other.
     */
    private TextView tv_old_data;
    private TextView mTv_old_data;

    @Override
    protected void initView() {
        setContentView(R.layout.act_bef_detail);
        ll_left = findViewById(R.id.ll_left);
        tv_old_data = (TextView) findViewById(R.id.tv_old_data);
        // Hidden immediately after lookup, before any request has been sent.
        tv_old_data.setVisibility(View.GONE);
        mRl_client_info = (LinearLayout) findViewById(R.id.rl_client_info);
        mTv_updata_time = (TextView) findViewById(R.id.tv_updata_time);

        mTv_car_purpose = (TextView) findViewById(R.id.tv_car_purpose);
        mCarBudget = (TextView) findViewById(R.id.CarBudget);
        mTv_buy_type = (TextView) findViewById(R.id.tv_buy_type);
        mCarUser = (TextView) findViewById(R.id.CarUser);
        mCarSeries = (TextView) findViewById(R.id.CarSeries);
        mCarModel = (TextView) findViewById(R.id.CarModel);
        mCarConfiguration = (TextView) findViewById(R.id.CarConfiguration);
        mCarColor = (TextView) findViewById(R.id.CarColor);
        mCompetingModels = (TextView) findViewById(R.id.CompetingModels);
        mReason = (TextView) findViewById(R.id.Reason);
        mRl_test_car = (LinearLayout) findViewById(R.id.rl_test_car);
        mTv_text_car = (TextView) findViewById(R.id.tv_text_car);
        mTv_test_carmodel = (TextView) findViewById(R.id.tv_test_carmodel);
        mTv_test_peizhi = (TextView) findViewById(R.id.tv_test_peizhi);
        mTv_text_perfor = (TextView) findViewById(R.id.tv_text_perfor);
        mTv_expect_buy = (TextView) findViewById(R.id.tv_expect_buy);
        mTv_expect_buy_time = (TextView) findViewById(R.id.tv_expect_buy_time);
        mTv_state_info = (TextView) findViewById(R.id.tv_state_info);
        mState_ll = (LinearLayout) findViewById(R.id.state_ll);
        mTv_state_des = (TextView) findViewById(R.id.tv_state_des);
        mTv_client_info = (TextView) findViewById(R.id.tv_client_info);
        mLl_item = (LinearLayout) findViewById(R.id.ll_item);
        mTv_work_place = (TextView) findViewById(R.id.tv_work_place);
        mTv_home_address = (TextView) findViewById(R.id.tv_home_address);
        mHomeinfo = (TextView) findViewById(R.id.homeinfo);
        mTv_family = (TextView) findViewById(R.id.tv_family);
        mProfession = (TextView) findViewById(R.id.Profession);
        mTv_hobbies = (TextView) findViewById(R.id.tv_hobbies);
        mTv_cus_type = (TextView) findViewById(R.id.tv_cus_type);
        mBelow_line = findViewById(R.id.below_line);
        mTv_old_data = (TextView) findViewById(R.id.tv_old_data);
    }

    @Override
    protected void initData() {
        // mTvBarTitle is inherited from BaseActivity, so it must already be bound there by the
        // time initData runs.
        mTvBarTitle.setText("来店详情");
        flowID = getIntent().getStringExtra("FlowID");
        // The request is sent only after flowID has been read, so the URL carries the current
        // extra. A missing extra makes %s format as null.
        reqBefCusDetail();

    }

    private void reqBefCusDetail(){
                // For a FlowID of "F7", the %s placeholder yields a URL ending in &FlowID=F7.
                String strURL  = String.format("http://server.example/api/CommonApi?API=GetCustomerInfoForDetailByFlowID&FlowID=%s",flowID);
                volleyRequest(strURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // fastjson maps the JSON reply onto BefCusDetailInfo inside the listener,
                        // before the hop to the main thread.
                        befCusDetailInfo = JSON.parseObject(s, BefCusDetailInfo.class);
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Failure only produces a toast; befCusDetailInfo keeps its previous
                        // value, which is null before the first success.
                        UIUtils.showToastSafe("网络请求失败");
                    }
                });
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ll_left is the only view given this listener, so any other id reaches the empty default
        // branch.
        switch (v.getId()){

            case R.id.ll_left:
                finish();
                break;
            default:
                break;

        }
    }
}

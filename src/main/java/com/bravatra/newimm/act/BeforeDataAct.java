/*
 * Lists a customer's earlier task records in an expandable list, together with their creation
 * times. initData reads "CustomerID", sets the bar title and requests the record list. The reply
 * is parsed with fastjson, and on the main thread each record's CreateTime is collected into
 * mHisTime. Those times, the records and the list view are handed to a new ExpandLvAdapter.
 * onPause drops the activity's reference to that adapter.
 */
package com.bravatra.newimm.act;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.BefHisAdatper;
import com.bravatra.newimm.adapter.ExpandLvAdapter;
import com.bravatra.newimm.bean.BefCusInfo;
import com.bravatra.newimm.bean.BeforClientInfo;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class BeforeDataAct extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    /**
     * Rebuilt from scratch on every successful response, with one entry per record in list order.
     */
    public List<String> mHisTime;
    private String customerID;
    private BefCusInfo beforClientInfo;
    public List<BeforClientInfo.ApiParamObjEntity> mBeforList;
    private BefHisAdatper befHisAdatper;
    private BefCusInfo befCusInfo;
    private ExpandLvAdapter expandLvAdapter;
    private ExpandableListView mElvBefore;
    private FrameLayout fl_no_result;
    private List<String> mData = new ArrayList<String>();

    @Override
    protected void initView() {
        setContentView(R.layout.act_before_deta);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);

        mElvBefore = (ExpandableListView) findViewById(R.id.elv_old_data);
        ll_left = findViewById(R.id.ll_left);
    }

    @Override
    protected void initData() {
        customerID = getIntent().getStringExtra("CustomerID");
        mTvBarTitle.setText("历史资料");
        reqBefData();

    }

    private void reqBefData() {
        // The %s is replaced by customerID, so a missing extra sends CustomerID=null.
        String strUrl = String.format("http://server.example/api/CommonApi?API=GetAllTaskRecordDetailListByCustomerIDForEnter&CustomerID=%s",customerID);
        volleyRequest(strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                final BeforClientInfo beforClientInfo = JSON.parseObject(response,BeforClientInfo.class);
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            mHisTime = new ArrayList<>();
                            // getCount() from the response is taken as the number of records to
                            // read. With a count of 3, the CreateTime of entries 0, 1 and 2 is
                            // added in that order.
                            for (int i = 0; i < beforClientInfo.getCount(); i++) {
                                String Time = beforClientInfo.getApiParamObj().get(i).getCreateTime();
                                mHisTime.add(Time);
                            }

                            // This local variable shadows the public field mBeforList, so the
                            // field is not assigned here.
                            List<BeforClientInfo.ApiParamObjEntity> mBeforList = beforClientInfo.getApiParamObj();


                            // A new adapter is created for each response and replaces any earlier
                            // one on mElvBefore.
                            expandLvAdapter = new ExpandLvAdapter(UIUtils.getContext(),mHisTime,mBeforList,mElvBefore);

                            mElvBefore.setAdapter(expandLvAdapter);



                        }
                    });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the list keeps whatever adapter it had, or none before the first
                // success.
                UIUtils.showToastSafe("网络请求失败");
            }
        });



    }


    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        mElvBefore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }




            @Override
            public void onClick(View view) {

                switch (view.getId()) {

                    case R.id.ll_left:
                        finish();
                        break;
                }
            }

            @Override
            protected void onPause() {
                super.onPause();
                // Only the activity's field is cleared; mElvBefore still holds the adapter set in
                // the response handler.
                expandLvAdapter = null;
            }
        }

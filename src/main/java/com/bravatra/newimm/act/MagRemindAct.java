/*
 * Shows the user's work-reminder settings in a list with pull-to-refresh. onStart reads UserID
 * from SPUtils and calls requestData, which fetches the settings over Volley and parses them with
 * fastjson into RemindSetInfo. The first non-empty result creates a RemindSetAdp. Later results
 * refill that adapter's own list in place, and an empty result shows the fl_no_result frame. Row
 * clicks index into the last parsed response, so list positions always match mRemindSetInfo.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.RemindSetAdp;
import com.bravatra.newimm.bean.RemindSetInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.SmsSetItemView;

import java.util.ArrayList;
import java.util.List;

public class MagRemindAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View ll_left;
    private TextView title;
    private SmsSetItemView mSms_chenhui;
    private SmsSetItemView mSms_zhanche;
    private SmsSetItemView mSms_yaoyue;
    private SmsSetItemView mSms_qianke;
    private SmsSetItemView mSms_zhanban;
    private SmsSetItemView mSms_insure;
    private SmsSetItemView mSms_shangpai;
    private SmsSetItemView mSms_jiaoche;
    private SmsSetItemView mSms_xihui;
    private SmsSetItemView mSms_peixun;
    private String userID;
    /**
     * Placeholder until the first refill; on later non-empty responses it is re-pointed at the
     * adapter's own backing list, so clearing and adding here changes what the ListView shows.
     */
    private List<RemindSetInfo.ApiParamObjBean> list = new ArrayList<>();
    private RemindSetAdp mRemindSetAdp;
    private ListView lv_mag_remind;
    /**
     * Latest parsed response; onItemClick reads row IDs from it, so it must be replaced on every
     * successful request to stay in step with the adapter.
     */
    private RemindSetInfo mRemindSetInfo;
    private FrameLayout fl_no_result;
    private TextView tv_no_data_reason;
    private SwipeRefreshLayout sr_refersh;

    @Override
    protected void initView() {
        setContentView(R.layout.act_sms_set);
        ll_left = findViewById(R.id.ll_left);
        title = (TextView) findViewById(R.id.title);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        tv_no_data_reason = (TextView) findViewById(R.id.tv_no_data_reason);
        tv_no_data_reason.setText("暂无提醒");
        title.setText("工作提醒设置");
        lv_mag_remind = (ListView) findViewById(R.id.lv_mag_remind);
        sr_refersh = (SwipeRefreshLayout) findViewById(R.id.sr_refersh);
        //设置swipeRefresh刷新
        setSwipeView();
        mSms_chenhui = (SmsSetItemView) findViewById(R.id.sms_chenhui);
        mSms_zhanche = (SmsSetItemView) findViewById(R.id.sms_zhanche);
        mSms_yaoyue = (SmsSetItemView) findViewById(R.id.sms_yaoyue);
        mSms_qianke = (SmsSetItemView) findViewById(R.id.sms_qianke);
        mSms_zhanban = (SmsSetItemView) findViewById(R.id.sms_zhanban);
        mSms_insure = (SmsSetItemView) findViewById(R.id.sms_insure);
        mSms_shangpai = (SmsSetItemView) findViewById(R.id.sms_shangpai);
        mSms_jiaoche = (SmsSetItemView) findViewById(R.id.sms_jiaoche);
        mSms_xihui = (SmsSetItemView) findViewById(R.id.sms_xihui);
        mSms_peixun = (SmsSetItemView) findViewById(R.id.sms_peixun);
    }

    /**
     * Pull-to-refresh waits 2000 ms via postDelayed on the layout, re-reads UserID and reruns
     * requestData; the spinner is turned off again in both the success and error listeners.
     */
    private void setSwipeView() {
        sr_refersh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        sr_refersh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sr_refersh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sr_refersh.setRefreshing(true);
                        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
                        requestData();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so coming back from EditRemindAct reloads
        // the list with any edits.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        requestData();
    }

    /**
     * Fetches the reminder settings for userID; the response listener swaps the list contents or
     * shows the empty view, and every outcome ends by stopping the refresh spinner.
     */
    private void requestData() {
        String url = "http://crm-api.example/api/CommonApi?API=workRemindConfigManageGet_Robin&UserID=" + userID;
        volleyRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mRemindSetInfo = JSON.parseObject(s, RemindSetInfo.class);
                if (mRemindSetInfo.getApiParamObj().size() > 0) {
                    fl_no_result.setVisibility(View.GONE);
                    // The adapter is built once from the first non-empty response; after that the
                    // same adapter and list instance are reused, with their contents cleared and
                    // replaced and then notifyDataSetChanged called.
                    if (mRemindSetAdp == null) {
                        mRemindSetAdp = new RemindSetAdp(mRemindSetInfo.getApiParamObj());
                        lv_mag_remind.setAdapter(mRemindSetAdp);
                    } else {
                        list = mRemindSetAdp.getList();
                        list.clear();
                        list.addAll(mRemindSetInfo.getApiParamObj());
                        mRemindSetAdp.notifyDataSetChanged();
                    }
                } else {
                    // On an empty result the old rows are cleared first, so a refresh that returns
                    // nothing does not leave stale entries behind the empty-state frame.
                    if (mRemindSetAdp != null) {
                        mRemindSetAdp.getList().clear();
                        mRemindSetAdp.notifyDataSetChanged();
                    }
                    fl_no_result.setVisibility(View.VISIBLE);
                }
                sr_refersh.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                sr_refersh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        lv_mag_remind.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and RemindID come from the same index in mRemindSetInfo, which holds the items
        // the adapter is showing.
        Intent intent = new Intent(this, EditRemindAct.class);
        intent.putExtra("Position", position);
        intent.putExtra("RemindID", mRemindSetInfo.getApiParamObj().get(position).getID());
        UIUtils.startActivity(intent);
    }
}

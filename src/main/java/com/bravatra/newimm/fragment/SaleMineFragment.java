/*
 * Shows the signed-in consultant's profile tab. On every onStart and every pull-to-refresh it
 * requests the profile for the stored user ID. It then fills the circular avatar, the name and the
 * phone from the first returned record, and takes the role text from preferences. Six clickable
 * views (the avatar and five text rows) each open their own screen.
 */
package com.bravatra.newimm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.HeadImageActivity;
import com.bravatra.newimm.act.MyTDCodeActivity;
import com.bravatra.newimm.act.SaleRemindAct;
import com.bravatra.newimm.act.SaleTargetActivity;
import com.bravatra.newimm.act.SetActivity;
import com.bravatra.newimm.act.SmsMagActiviey;
import com.bravatra.newimm.bean.MySelfInfo;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;
import com.bumptech.glide.Glide;

/**
 * 销售顾问 - 我的(MainActivity第2个页签): 头像, 姓名, 职位, 电话; 消息中心, 二维码, 工作提醒, 销售目标, 设置
 */
public class SaleMineFragment extends BaseFragment implements View.OnClickListener {

    private SwipeRefreshLayout rf_refresh;
    private ImageView iv_head_iamge;
    private TextView mTv_user_name, mTv_post, tv_receive_state;
    private TextView tv_notice, tv_code, tv_work_remind, tv_sale_target, tv_set;
    /**
     * Read in initData from the stored UserID, with an empty string when absent, and sent as the
     * SalesID parameter.
     */
    private String UserID;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale_mine, container, false);
        rf_refresh = (SwipeRefreshLayout) view.findViewById(R.id.rf_refresh);
        iv_head_iamge = (ImageView) view.findViewById(R.id.iv_head_iamge);
        mTv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        mTv_post = (TextView) view.findViewById(R.id.tv_post);
        tv_receive_state = (TextView) view.findViewById(R.id.tv_receive_state);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        tv_code = (TextView) view.findViewById(R.id.tv_code);
        tv_work_remind = (TextView) view.findViewById(R.id.tv_work_remind);
        tv_sale_target = (TextView) view.findViewById(R.id.tv_sale_target);
        tv_set = (TextView) view.findViewById(R.id.tv_set);
        tv_notice.setText("消息中心");
        tv_code.setText("我的二维码");
        tv_work_remind.setText("工作提醒");
        tv_sale_target.setText("销售目标");
        tv_set.setText("设置");
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        // A pull reruns the same request; its success and error callbacks both clear the spinner.
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        return view;
    }

    @Override
    public void initData() {
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requesting here fetches the profile again each time the fragment starts, not only once
        // after creation.
        requestData();
    }

    private void requestData() {
        String strURL = String.format("http://crm-server.example/api/CommonApi?API=GetMySelfInfo&SalesID=%s", UserID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The response is parsed in the listener; the views are only touched inside
                // runInMainThread.
                final MySelfInfo mySelfInfo = JSON.parseObject(s, MySelfInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty record list leaves the previous avatar, name and phone in
                        // place, though the role and spinner below are still updated.
                        if (mySelfInfo.getApiParamObj().size() != 0) {
                            MySelfInfo.ApiParamObjEntity me = mySelfInfo.getApiParamObj().get(0);
                            // The avatar path from the response is appended to the server base.
                            // The same default drawable is shown while loading and on error, and
                            // the image is cropped to a circle.
                            Glide.with(UIUtils.getContext()).load("http://crm-server.example/" + me.getAvatar())
                                    .transform(new GlideCircleTransform(UIUtils.getContext()))
                                    .placeholder(R.drawable.morentouxiang)
                                    .error(UIUtils.getDrawable(R.drawable.morentouxiang)).into(iv_head_iamge);
                            mTv_user_name.setText(me.getRealName());
                            String phone = me.getMobilePhone();
                            if (phone != null) {
                                // An 11-character number is reformatted by
                                // NumberUtils.parsePhoneNumber, other lengths are shown as
                                // received, and null leaves the previous text. The phone goes into
                                // tv_receive_state.
                                tv_receive_state.setText(phone.length() == 11 ? NumberUtils.parsePhoneNumber(phone) : phone);
                            }
                        }
                        // The role comes from stored preferences, not from the response, so it is
                        // refreshed even when the record list is empty.
                        mTv_post.setText(SPUtils.getString(UIUtils.getContext(), "RoleName", ""));
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure every view keeps what it already shows.
                rf_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_head_iamge.setOnClickListener(this);
        tv_notice.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_work_remind.setOnClickListener(this);
        tv_sale_target.setOnClickListener(this);
        tv_set.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the six registered ids opens one screen; no other click reaches this listener.
        switch (v.getId()) {
            case R.id.iv_head_iamge:
                UIUtils.startActivity(new Intent(mContext, HeadImageActivity.class));
                break;
            case R.id.tv_notice:
                UIUtils.startActivity(new Intent(mContext, SmsMagActiviey.class));
                break;
            case R.id.tv_code:
                UIUtils.startActivity(new Intent(mContext, MyTDCodeActivity.class));
                break;
            case R.id.tv_work_remind:
                UIUtils.startActivity(new Intent(mContext, SaleRemindAct.class));
                break;
            case R.id.tv_sale_target:
                UIUtils.startActivity(new Intent(mContext, SaleTargetActivity.class));
                break;
            case R.id.tv_set:
                UIUtils.startActivity(new Intent(mContext, SetActivity.class));
                break;
        }
    }
}

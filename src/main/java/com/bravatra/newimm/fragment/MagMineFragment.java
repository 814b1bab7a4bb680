/*
 * Shows the signed-in user's profile (avatar, real name, phone number and role name) and opens
 * other screens when its rows are tapped. onStart and the swipe-refresh listener both call initDa,
 * which reads the stored UserID, resets mySelfData and starts a Volley request in requestData. The
 * response is parsed on the callback thread, and its first entry is written into the views on the
 * main thread; success and error both stop the refresh spinner. initView must run before
 * initListener and initDa, because both use the views it looks up. mHandler and mThread form a
 * loop that reloads the profile when the activity's "upload" extra equals 1, and setRedIcon and
 * setNoCount set up badges from a count.
 */
package com.bravatra.newimm.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.HeadImageActivity;
import com.bravatra.newimm.act.MagRemindAct;
import com.bravatra.newimm.act.MyTDCodeActivity;
import com.bravatra.newimm.act.SetActivity;
import com.bravatra.newimm.act.SmsMagActiviey;
import com.bravatra.newimm.bean.HomeNotReadInfo;
import com.bravatra.newimm.bean.MySelfInfo;
import com.bravatra.newimm.bean.SmsInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MagMineFragment extends BaseFragment implements View.OnClickListener{

    int h;
    private float scaleWidth;
    private float scaleHeight;
    private TextView mTv_user_name;
    private ImageView iv_head_iamge;
    private Dialog dialog;
    private TextView tv_my_two_dimens_code;
    private RelativeLayout RL_code;
    private TextView mTv_post;
    private TextView tv_receive_state;
    private RelativeLayout RLSet;
    /**
     * Built by joining the external storage directory with a fixed relative path.
     */
    public String filePath = Environment.getExternalStorageDirectory() + "/myHead/head.jpg";
    private Bitmap bp = null;
    private RelativeLayout Rl_work_remind;
    BadgeView badgeView;
    LinearLayout ll_message;
    LinearLayout ll_notice;
    HomeNotReadInfo homeNotReadInfo;
    SmsInfo smsInfo;
    String state;
    String SalesID;
    String UserID;
    boolean num = false;
    private MySelfInfo mySelfInfo;
    private SwipeRefreshLayout rf_refresh;
    /**
     * Only index 0 is ever read; the list is replaced on each load so entries do not pile up
     * across refreshes.
     */
    List<MySelfInfo.ApiParamObjEntity> mySelfData;
    Intent intent;
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    private static String path = "/sdcard/myHead/";
    /**
     * Each message re-posts mThread, so the two keep calling each other. When arg1 is 1 the
     * profile is reloaded and the mThread just posted at the top is removed while it is still
     * queued, which ends the loop.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mHandler.post(mThread);
            if (msg.arg1 ==1)
            {
                initDa();
                mHandler.removeCallbacks(mThread);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Runs on mHandler's looper thread, so the 500 ms sleep pauses that thread between rounds. The
     * activity must carry an "upload" extra: getStringExtra returns null when it is absent, and
     * the equals call would then throw. A non-empty value must parse as an int, and an empty one
     * leaves arg1 at 0, so the loop keeps going.
     */
    Runnable mThread = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            if (!getActivity().getIntent().getStringExtra("upload").equals(""))
            {
                state = getActivity().getIntent().getStringExtra("upload");
                message.arg1 = Integer.parseInt(state);
            }
            mHandler.sendMessage(message);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Reloads each time the fragment starts, so changes made in the head-image or settings screens
     * show up when the user returns.
     */
    @Override
    public void onStart() {
        super.onStart();
        initDa();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListener() {
        super.initListener();
        RL_code.setOnClickListener(this);
        RLSet.setOnClickListener(this);
        Rl_work_remind.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
    }

    /**
     * SetActivity is started through the fragment with FLAG_ACTIVITY_NEW_TASK; the other rows go
     * through UIUtils.startActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_notice:
                UIUtils.startActivity(new Intent(mContext, SmsMagActiviey.class));
                break;
            case R.id.Rl_work_remind:
                UIUtils.startActivity(new Intent(mContext,MagRemindAct.class));
                break;
            case R.id.RL_code:
                UIUtils.startActivity(new Intent(UIUtils.getContext(), MyTDCodeActivity.class));
                break;
            case R.id.RLSet:
                intent = new Intent(UIUtils.getContext(), SetActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
    /**
     * UserID is read again on every call, so a value stored after initView still reaches the
     * request.
     */
    private void initDa() {
        UserID = SPUtils.getString(UIUtils.getContext(),"UserID","");
        getMyMySelf();

        // Set here rather than in initListener; each reload replaces the previous listener with an
        // equivalent one.
        iv_head_iamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIUtils.getContext(), HeadImageActivity.class);
                startActivity(intent);
            }
        });
    }
    //获取
    private void getMyMySelf() {
        // A fresh list is needed because requestData appends with addAll; reusing the old list
        // would stack entries on each refresh.
        mySelfData = new ArrayList<>();
        requestData();
    }
    private void requestData() {
        // SalesID is appended by string concatenation; an empty stored UserID sends an empty
        // SalesID.
        String strURL = String.format("http://crm-server.example/api/CommonApi?API=GetMySelfInfo&SalesID=" + UserID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mySelfInfo = JSON.parseObject(s,MySelfInfo.class);
                mySelfData.addAll(mySelfInfo.getApiParamObj());
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the list is empty, the avatar, name and phone keep their earlier
                        // values, but the role text is still set and the spinner still stops.
                        if (mySelfData.size() != 0)
                        {
                            Glide.with(UIUtils.getContext()).load("http://crm-server.example/" +mySelfData.get(0).getAvatar())
                                    .transform(new GlideCircleTransform(UIUtils.getContext()))
                                    .placeholder(R.drawable.morentouxiang)
                                    .error(UIUtils.getDrawable(R.drawable.morentouxiang)).into(iv_head_iamge);
                            mTv_user_name.setText(mySelfData.get(0).getRealName());
                            if (mySelfData.get(0).getMobilePhone() != null)
                            {
                                // Only numbers exactly 11 characters long go through
                                // NumberUtils.parsePhoneNumber; any other length is shown as
                                // received.
                                if (mySelfData.get(0).getMobilePhone().length() == 11)
                                {
                                    String s = NumberUtils.parsePhoneNumber(mySelfData.get(0).getMobilePhone());
                                    tv_receive_state.setText(s);
                                }else {
                                    tv_receive_state.setText(mySelfData.get(0).getMobilePhone());
                                }
                            }
                        }
                        // The role comes from preferences, not from the response, and is empty if
                        // it was never stored.
                        String roleName = SPUtils.getString(UIUtils.getContext(),"RoleName","");
                        mTv_post.setText(roleName);
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request only stops the spinner, so the views keep their earlier
                // content.
                rf_refresh.setRefreshing(false);
            }
        });
    }



    @Override
    public void initData() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned without being added to container
        // here.
        View view = inflater.inflate(R.layout.mag_fragment_mine, container, false);
        tv_my_two_dimens_code = (TextView) view.findViewById(R.id.tv_my_two_dimens_code);
        iv_head_iamge = (ImageView) view.findViewById(R.id.iv_head_iamge);
        mTv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        mTv_post = (TextView)view.findViewById(R.id.tv_post);
        tv_receive_state = (TextView) view.findViewById(R.id.tv_receive_state);
        RLSet = (RelativeLayout) view.findViewById(R.id.RLSet);
        RL_code = (RelativeLayout) view.findViewById(R.id.RL_code);
        Rl_work_remind = (RelativeLayout)view.findViewById(R.id.Rl_work_remind);
        ll_message = (LinearLayout)view.findViewById(R.id.ll_message);
        ll_notice = (LinearLayout)view.findViewById(R.id.ll_notice);

        badgeView = new BadgeView(getActivity());
        rf_refresh = (SwipeRefreshLayout) view.findViewById(R.id.rf_refresh);
        UserID = SPUtils.getString(UIUtils.getContext(),"UserID","");
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 1000 ms after the pull. The spinner is switched off in
                // requestData's success or error callback, not here.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        initDa();
                    }
                }, 1000);

            }
        });
        return view;




    }
    /**
     * Only hides the badge when count is below 1; counts of 1 or more leave it unchanged.
     */
    private void setNoCount(int count, BadgeView textView, View carIntentView) {
        if (count < 1) {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return;
        }
    }
    /**
     * With newCount 150 an existing badge shows "99+", and with 5 it shows "5". With a null badge,
     * CommonUtil.getBadgeV builds one from the raw count, so 150 is passed as "150". With 0
     * nothing changes and the given badge is returned, which lets the caller keep the instance for
     * later calls.
     */
    public BadgeView setRedIcon(int newCount, View v, BadgeView badgeView) {
        if (newCount != 0) {
            v.setVisibility(View.VISIBLE);
            if (badgeView != null) {
                badgeView.setTargetView(v);
                badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);

                if (newCount > 99) {
                    badgeView.setText("99+");
                } else {
                    badgeView.setText(String.valueOf(newCount));
                }
            }else {
                badgeView = CommonUtil.getBadgeV(v, String.valueOf(newCount));
            }
        }
        return badgeView;
    }
}

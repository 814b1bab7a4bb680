/*
 * Fetches the customer flow currently assigned to the signed-in salesperson and lets them accept
 * or refuse it. The task is fetched again in onStart, so coming back to the screen shows whether
 * it is still pending. When there is none, the empty view shows and both buttons do nothing. A
 * decision posts state 0 or 1 with the reason held in invalid, then records per-user flags in
 * SPUtils and closes; acceptance also stores the flow id and opens ReceptionActivity.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.NoUserAdapter;
import com.bravatra.newimm.bean.ReceptionInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 接待任务(消息code 3、4, 由SmsDetailAct打开, 无Intent参数).
 * 显示前台分配给我的当前客流(GetCurrentPassengerInfo, 与ReceptionActivity同一接口): 人数、到店时间、
 * 姓名、电话、意向车型. 接收/拒绝与NewtaskActivity相同, 用ValidPassengerFlow告诉服务端有效(0)或无效(1):
 * 接收后进入ReceptionActivity, 并把任务信息按它读取的cusCount/time/cusName/phoneNumber/carType传过去;
 * 拒绝先选无效原因(NoUserAdapter(0), 存在SP "invalid").
 */
public class ResieveTaskActivity extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    private LinearLayout ll_task;
    private FrameLayout fl_no_result;
    private TextView mTvCusNum;
    private TextView mTvEnterTime;
    private TextView mTvName;
    private TextView mTvTelNumber;
    private TextView mTvWantCar;
    private Button mBtAccept;
    private Button mBtRefuse;
    private String userID;
    /**
     * Reason sent with the decision: set to "" on accept, or read from SPUtils "invalid" on
     * refuse.
     */
    private String invalid;
    private ReceptionInfo receptionInfo;
    /**
     * First row of the last successful fetch, or null when there is none; both buttons require it.
     */
    private ReceptionInfo.ApiParamObjEntity task;
    /**
     * Display texts built in reqTask and reused as Intent extras on acceptance.
     */
    private String cusCount;
    private String time;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_resieve_task);
        ll_left = findViewById(R.id.ll_left);
        ll_task = (LinearLayout) findViewById(R.id.ll_task);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        mTvCusNum = (TextView) findViewById(R.id.tv_cus_num);
        mTvEnterTime = (TextView) findViewById(R.id.tv_enter_time);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvTelNumber = (TextView) findViewById(R.id.tv_tel_number);
        mTvWantCar = (TextView) findViewById(R.id.tv_want_car);
        mBtAccept = (Button) findViewById(R.id.btn_accept);
        mBtRefuse = (Button) findViewById(R.id.btn_refuse);
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("接待任务");
        mBtAccept.setText("接收");
        mBtRefuse.setText("拒绝");
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
    }

    @Override
    protected void onStart() {
        // Fetching here rather than in initData refreshes the task every time the screen becomes
        // visible again.
        super.onStart();
        reqTask();
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        mBtAccept.setOnClickListener(this);
        mBtRefuse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_accept://接收
                if (!CommonUtil.isFastDoubleClick() && task != null) {
                    // Accepting sends an empty reason, which drops any reason left over from an
                    // abandoned refuse.
                    invalid = "";
                    reqInvalid(0);
                }
                break;
            case R.id.btn_refuse://拒绝
                if (!CommonUtil.isFastDoubleClick() && task != null) {
                    showErrorDialog();
                }
                break;
        }
    }

    //当前分配给我的客流
    private void reqTask() {
        String strURL = String.format("http://api.example/api/CommonApi?API=GetCurrentPassengerInfo&SalesID=%s", userID);
        volleyReqSure(strURL, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                receptionInfo = JSON.parseObject(s, ReceptionInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first entry is shown; any further entries are ignored.
                        if (receptionInfo.isSuccess() && receptionInfo.getApiParamObj().size() != 0) {
                            task = receptionInfo.getApiParamObj().get(0);
                            fl_no_result.setVisibility(View.GONE);
                            ll_task.setVisibility(View.VISIBLE);
                            // A count of "6" is shown as "5人以上", and any other value n as "n人";
                            // for example "3" gives "3人".
                            if ("6".equals(task.getCustomerCount())) {
                                cusCount = "5人以上";
                            } else {
                                cusCount = task.getCustomerCount() + "人";
                            }
                            // The formatted time is kept for the ReceptionActivity extras as well
                            // as for the label.
                            time = CommonUtil.changeTime(task.getEnterTime());
                            mTvCusNum.setText(cusCount);
                            mTvEnterTime.setText(time);
                            mTvName.setText(task.getName());
                            mTvTelNumber.setText(task.getTel());
                            mTvWantCar.setText(task.getCarModel());
                        } else {
                            //任务已处理(已接收、已拒绝或客户已离店)
                            task = null;
                            ll_task.setVisibility(View.GONE);
                            fl_no_result.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed fetch leaves the previous task and view visibility unchanged.
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    private void showErrorDialog() {
        View view = View.inflate(this, R.layout.dialog_invalid, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSure = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        ListView mLvReason = (ListView) view.findViewById(R.id.lv_reason);
        mLvReason.setAdapter(new NoUserAdapter(0));
        mBtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason comes from SPUtils key "invalid", not from the list view; an empty
                // value keeps the dialog open with a toast.
                invalid = SPUtils.getString(UIUtils.getContext(), "invalid", "");
                if (TextUtils.isEmpty(invalid)) {
                    UIUtils.showToastSafe("请选择无效原因");
                } else {
                    reqInvalid(1);
                    dialog.dismiss();
                }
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

    // 告知服务端客流有效或无效: 0 有效(接收) 1 无效(拒绝)
    private void reqInvalid(final int state) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("SalesID", userID);
        map.put("State", String.valueOf(state));
        map.put("Reason", invalid);
        postRequest("http://api.example/api/CommonApi?API=ValidPassengerFlow", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Only a Success value whose text is "false" counts as failure; any other value, a
                // missing one included, takes the success path.
                if ("false".equals(String.valueOf(jsonObject.opt("Success")))) {
                    UIUtils.showToastSafe("失败 请重试");
                    return;
                }
                if (state == 1) {
                    // Keys are prefixed with userID, so each signed-in user keeps separate IsShow
                    // and Free flags; refusal sets both to 1 and acceptance to 0.
                    SPUtils.saveInt(UIUtils.getContext(), userID + "IsShow", 1);
                    SPUtils.saveInt(UIUtils.getContext(), userID + "Free", 1);
                } else {
                    SPUtils.saveInt(UIUtils.getContext(), userID + "IsShow", 0);
                    SPUtils.saveInt(UIUtils.getContext(), userID + "Free", 0);
                    // task is read inside the callback; it still holds the accepted task unless a
                    // new fetch has replaced it in the meantime.
                    SPUtils.saveString(UIUtils.getContext(), userID + "FlowID", task.getFlowID());
                    SPUtils.saveString(UIUtils.getContext(), userID + "sale_state", "1");
                    Intent intent = new Intent(ResieveTaskActivity.this, ReceptionActivity.class);
                    intent.putExtra("cusCount", cusCount);
                    intent.putExtra("time", time);
                    intent.putExtra("cusName", task.getName());
                    intent.putExtra("phoneNumber", task.getTel());
                    intent.putExtra("carType", task.getCarModel());
                    startActivity(intent);
                }
                // Either decision closes the screen once the server has not reported failure.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the screen stays open so the user can try again.
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }
}

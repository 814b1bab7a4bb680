/*
 * Runs a screen where a salesperson records a new customer visit or dismisses it as invalid.
 * Picking a count in the grid starts a chain of three requests: postReceiveInfo posts the count,
 * updateSalerState marks the salesperson busy, and reqInvalid(0) saves per-user flags and opens
 * ReceptionActivity. The error icon and the no-customer button instead open a reason dialog, where
 * a chosen reason is sent with a GET request that marks the flow invalid. Every request reuses
 * userID and CompanyID, which initData reads from stored preferences. The shared progressDialog is
 * dropped in onPause and rebuilt in onResume, so every use first checks it for null.
 */
package com.bravatra.newimm.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.CusNumAdp;
import com.bravatra.newimm.bean.SetFlowInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives clicks on its own views and on grid items, and routes both into the request chains
 * below.
 */
public class NoRecTaskActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private TextView title;
    private Button btn_no_cus;
    private String userID;
    private ProgressDialog progressDialog;
    private ImageView mIv_confirm, mIv_error;
    private GridView gv_cus_num;
    private View ll_left;
    private LinearLayout mLl_option, mLl_one, mLl_two, mLl_three, mLl_four, mLl_five,
            mLl_more;
    private TextView mTv_one, mTv_two, mTv_three, mTv_four, mTv_five, mTv_six, mFirst,
            mSecond;
    private int extra;
    private String CompanyID;
    private String option, invalid;
    /**
     * Counts sent to the server, indexed by grid position: tapping position 2 posts "3".
     */
    private List<String> mCusNum = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6"));

    /**
     * Reasons shown in the dialog; a tapped row's position picks the string that is sent, so the
     * order must match the rows.
     */
    List<String> mData = new ArrayList<>(Arrays.asList("交车", "保养", "找人", "其他"));
    private Handler handler = new Handler();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        // Missing preferences fall back to the empty string, so every later request would send
        // empty IDs rather than fail.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_no_rec_task);
        title = (TextView) findViewById(R.id.title);
        title.setText("新建客流");

        btn_no_cus = (Button) findViewById(R.id.btn_no_cus);
        ll_left = findViewById(R.id.ll_left);
        mLl_option = (LinearLayout) findViewById(R.id.ll_option);
        mLl_one = (LinearLayout) findViewById(R.id.ll_one);
        mTv_one = (TextView) findViewById(R.id.tv_one);
        mLl_two = (LinearLayout) findViewById(R.id.ll_two);
        mTv_two = (TextView) findViewById(R.id.tv_two);
        mLl_three = (LinearLayout) findViewById(R.id.ll_three);
        mTv_three = (TextView) findViewById(R.id.tv_three);
        mLl_four = (LinearLayout) findViewById(R.id.ll_four);
        mTv_four = (TextView) findViewById(R.id.tv_four);
        mLl_five = (LinearLayout) findViewById(R.id.ll_five);
        mTv_five = (TextView) findViewById(R.id.tv_five);
        mLl_more = (LinearLayout) findViewById(R.id.ll_more);
        mTv_six = (TextView) findViewById(R.id.tv_six);
        mIv_confirm = (ImageView) findViewById(R.id.iv_confirm);
        mFirst = (TextView) findViewById(R.id.first);
        mIv_error = (ImageView) findViewById(R.id.iv_error);
        mSecond = (TextView) findViewById(R.id.second);

        gv_cus_num = (GridView) findViewById(R.id.gv_cus_num);
        // The same settings are repeated in onResume, which rebuilds the dialog after onPause has
        // discarded it.
        progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("接待处理中,请稍等...");
        progressDialog.setCanceledOnTouchOutside(false);
        // This local shadows the field of the same name; onItemClick still reads the field list,
        // not this adapter.
        CusNumAdp mCusNum = new CusNumAdp();
        gv_cus_num.setAdapter(mCusNum);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the exit animation applies to the closing activity, with no enter
        // animation.
        overridePendingTransition(0, R.anim.act_out);
    }

    @Override
    protected void initListener() {
        // Dereferences views found in initView, so initView must have run before this.
        btn_no_cus.setOnClickListener(this);
        mLl_one.setOnClickListener(this);
        mLl_two.setOnClickListener(this);
        mLl_three.setOnClickListener(this);
        mLl_four.setOnClickListener(this);
        mLl_five.setOnClickListener(this);
        mLl_more.setOnClickListener(this);
        mIv_error.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        gv_cus_num.setOnItemClickListener(this);
    }

    /**
     * Slides the option panel vertically between start and end, given as fractions of the parent's
     * height, over 400 ms; fillAfter keeps it at the end position.
     */
    private void startAnimation(float start, float end) {
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, start,
                Animation.RELATIVE_TO_PARENT, end
        );
        ta.setDuration(400);
        ta.setFillAfter(true);
        mLl_option.setAnimation(ta);
    }

    @Override
    public void onClick(View v) {
        // The error icon and the no-customer button both open the reason dialog; the other
        // registered views reach default and do nothing.
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_error:
                showReasonDialog();
                break;
            case R.id.btn_no_cus:
                showReasonDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog ignores back presses and outside touches, so only the cancel button closes it;
     * tapping a reason leaves it open until a request callback finishes the activity.
     */
    private void showReasonDialog() {
        View view = View.inflate(this, R.layout.nouse_reason_dialog, null);
        final MyDialog dialog = new MyDialog(this, 0, 0,
                view, R.style.Custom_dialog1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        final ListView lv_leave_reason = (ListView) view.findViewById(R.id.lv_leave_reason);
        final Button mBtCancel = (Button) view.findViewById(R.id.cancel);
        mBtCancel.setVisibility(View.VISIBLE);
        CustomReasonAdapter adapter = new CustomReasonAdapter();
        lv_leave_reason.setAdapter(adapter);
        lv_leave_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s = mData.get(position);
                try {
                    // The reason goes into a query string, so its UTF-8 bytes are percent-encoded;
                    // every Java platform must support UTF-8, so the catch should not run in
                    // practice.
                    String reason = URLEncoder.encode(s, "UTF-8");
                    SetInValidCustomerFlow(reason);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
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

    /**
     * Keys are prefixed with userID, so each salesperson on the device keeps separate flags; the
     * shown code calls this only with state 0.
     */
    private void reqInvalid(final int state) {
        String strURL = String
                .format("http://api.example/api/CommonApi?API=ValidPassengerFlow");
        Map<String, String> map = new HashMap<>();
        map.put("SalesID", userID);
        map.put("State", String.valueOf(state));
        map.put("Reason", invalid);
        postRequest(strURL, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // State 1 marks the user free and just closes; any other state marks them busy
                // with sale_state "1" and moves to reception.
                if (state == 1) {
                    SPUtils.saveInt(UIUtils.getContext(), userID + "IsShow", 1);
                    SPUtils.saveInt(UIUtils.getContext(), userID + "Free", 1);
                    finish();
                } else {
                    SPUtils.saveInt(UIUtils.getContext(), userID + "IsShow", 1);
                    SPUtils.saveInt(UIUtils.getContext(), userID + "Free", 0);
                    SPUtils.saveBoolean(UIUtils.getContext(), userID + "isLeave", false);
                    SPUtils.saveString(UIUtils.getContext(), userID + "sale_state", "1");
                    if (progressDialog != null) {
                        progressDialog.hide();
                    }
                    // Finishing right after the launch means Back from ReceptionActivity does not
                    // return to this screen.
                    startActivityForResult(new Intent(NoRecTaskActivity.this, ReceptionActivity.class), 0);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        });
    }

    private void finishAnimation() {
        finish();
    }


    /**
     * 提交客户数
     */
    public void postReceiveInfo(String CustomerCount) {
        // First step of the chain; the dialog stays shown until this request's callback.
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("CompanyID", CompanyID);
        map.put("CustomerCount", CustomerCount);
        map.put("IsWelcome", "1");
        map.put("SalesID", userID);
        map.put("CreateBy", userID);
        map.put("UpdaterBy", userID);
        postRequest("http://api.example//api/CommonApi?API=EnterRecordInsertApp_Robin", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject == null || jsonObject.equals("")) {
                            UIUtils.showToastSafe("修改失败");
                        } else {
                            try {
                                // The value is compared as text, so both a boolean false and the
                                // string "false" count as failure; a missing Success key throws
                                // JSONException instead.
                                if (String.valueOf(jsonObject.get("Success")).equals("false")) {
                                    UIUtils.showToastSafe("失败 请重试");
                                } else {
                                    // On success the chain continues with the salesperson update,
                                    // which runs its own request.
                                    updateSalerState();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (progressDialog != null) {
                                    progressDialog.hide();
                                }
                            }
                        }
                        // Hides the dialog whatever the outcome, even though the follow-up
                        // requests may still be running.
                        if (progressDialog != null) {
                            progressDialog.hide();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (progressDialog != null) {
                            progressDialog.hide();
                        }
                    }
                });
    }

    /**
     * 设成无效客流
     */
    private void SetInValidCustomerFlow(String InvalidResult) {
        // Only InvalidResult arrives already encoded; userID and CompanyID are inserted into the
        // URL as they are.
        String strURL = String
                .format("http://api.example/api/CommonApi?API=Stark_APP_SetInValidCustomerFlow&UserID=%s&CompanyID=%s&InvalidResult=%s", userID, CompanyID, InvalidResult);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Success and failure both finish the activity; they differ only in the toast.
                SetFlowInfo setFlowInfo = JSON.parseObject(s, SetFlowInfo.class);
                if (setFlowInfo.isSuccess()) {
                    UIUtils.showToastSafe("成功设为无效客流");
                    finish();
                } else {
                    UIUtils.showToastSafe("设为无效客流失败，请重试！");
                    finish();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("设为无效客流失败，请重试！");
                finish();
            }
        });

    }

    /**
     * 更改销售员状态
     */
    public void updateSalerState() {
        // The same userID fills both the record ID and UpdaterBy; State "1" is sent as text.
        Map<String, String> map = new HashMap<>();
        map.put("State", "1");
        map.put("UpdaterBy", userID);
        map.put("ID", userID);

        postRequest("http://api.example//api/CommonApi?API=UserStateUpdate_Robin", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A null response shows no message and ends the chain silently.
                        if (jsonObject == null || jsonObject.equals("")) {
                        } else {
                            try {
                                if (String.valueOf(jsonObject.get("Success")).equals("false")) {
                                    UIUtils.showToastSafe("失败 请重试");
                                } else {
                                    // Third step: saves the busy flags locally and opens
                                    // reception.
                                    reqInvalid(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        UIUtils.showToastSafe("失败 请重试");
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the field list, so the grid must show exactly these six counts in
        // this order.
        postReceiveInfo(mCusNum.get(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the field makes callbacks that arrive while paused skip hide(), because every
        // use first checks for null.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
            progressDialog.setMessage("接待处理中,请稍等...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }


    /**
     * Reads the outer mData directly, so rows always match what the click handler sends.
     */
    class CustomReasonAdapter extends BaseAdapter {
        private Context context;

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is inflated only when none is recycled, and its TextView is cached in the
            // tag to avoid repeated lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_leave_reason, null);
                viewHolder.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_reason.setText(mData.get(position));
            return convertView;
        }

        class ViewHolder {
            private TextView tv_reason;
        }
    }
}

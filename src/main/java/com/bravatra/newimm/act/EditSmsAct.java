/*
 * Composes a text message to the phone number passed in the launching Intent, sends it through the
 * device SmsManager, then hands the content to AddFollAct to record a follow-up. initData reads
 * tel, customerID, Level and isSubmitApprove and prepares a progress dialog. onClick checks the
 * text and number, splits the message into parts, sends each part with shared sent and delivered
 * PendingIntents, and shows the dialog. The sent-status receiver decides the outcome: on success
 * it stores SmsSuccess and starts AddFollAct, which also finishes this screen; on failure it only
 * shows a message and hides the dialog.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 编辑并发送短信
 */

public class EditSmsAct extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    private TextView title;
    private EditText et_edit_sms;
    private TextView bt_commit_sms;
    private String tel;
    private String customerID;
    private InputMethodManager imm;
    private String sms;
    /**
     * Set in initView to the screen being built, so it refers to the most recently created
     * instance.
     */
    public static EditSmsAct instance = null;
    private String currentLevel;
    private TextView tv_left;
    private ImageView btn_left_arr;
    /**
     * Created in initData, dismissed and nulled in onPause, and rebuilt on the next send when it
     * is null.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays -1 when the launching Intent has no isSubmitApprove extra, and is passed on unchanged
     * to AddFollAct.
     */
    private int isSubmitApprove;
    /**
     * Non-null while a sent-status receiver is registered; the check below prevents registering a
     * second one on repeated sends.
     */
    private BroadcastReceiver sentReceiver;

    @Override
    protected void initView() {
        setContentView(R.layout.act_edit_sms);
        title = ((TextView) findViewById(R.id.title));
        ll_left = findViewById(R.id.ll_left);
        et_edit_sms = ((EditText) findViewById(R.id.et_edit_sms));
        bt_commit_sms = ((TextView) findViewById(R.id.bt_commit_sms));
        btn_left_arr = ((ImageView) findViewById(R.id.btn_left_arr));
        btn_left_arr.setVisibility(View.GONE);
        tv_left = ((TextView) findViewById(R.id.tv_left));
        tv_left.setVisibility(View.VISIBLE);
        instance = this;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        tel = intent.getStringExtra("tel");
        customerID = intent.getStringExtra("customerID");
        currentLevel = intent.getStringExtra("Level");
        isSubmitApprove = intent.getIntExtra("isSubmitApprove", -1);
        title.setText("发送短信给:" + tel);

        progressDialog = new ProgressDialog(this,R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("发送中... ");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        bt_commit_sms.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit_sms:
                // "input_method" is the service name behind Context.INPUT_METHOD_SERVICE.
                imm = ((InputMethodManager) EditSmsAct.this.getSystemService("input_method"));
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                sms = et_edit_sms.getText().toString();

                if (sms.equals("")) {
                    UIUtils.showToastSafe("请输入信息");
                } else if (tel.equals("")) {
                    UIUtils.showToastSafe("电话号码为空");
                } else {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this,R.style.theme_customer_progress_dialog);
                        progressDialog.setMessage("发送中... ");
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.show();
                    //短信发送成功回调监听器
                    String SENT_SMS_ACTION = "SENT_SMS_ACTION";
                    Intent sentIntent = new Intent(SENT_SMS_ACTION);
                    // Request code 0 and flags 0 give one broadcast PendingIntent that is shared
                    // by every part of the message.
                    final PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, sentIntent,
                            0);
                    // register the Broadcast Receiver once: it answers the first part sent, then stops listening
                    if (sentReceiver == null) registerReceiver(sentReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context _context, Intent _intent) {
                            // The result code carries the send status; any code other than
                            // RESULT_OK is treated as a failure.
                            switch (getResultCode()) {
                                case Activity.RESULT_OK:
                                    unregisterReceiver(this);
                                    UIUtils.showToastSafe("短信发送成功");
                                    if (progressDialog != null) progressDialog.hide();
                                    SPUtils.saveBoolean(UIUtils.getContext(), "SmsSuccess", true);
                                    // Task type "2" with the label 短信, the sent text as the
                                    // attachment and a sound time of 0 are passed to AddFollAct as
                                    // extras.
                                    startAddFollAct("2", "短信", sms, 0);
                                    break;
                                default:
                                    unregisterReceiver(this);
                                    // Clearing the field after a failure lets the next Send
                                    // register a fresh receiver.
                                    sentReceiver = null;
                                    UIUtils.showToastSafe("短信发送失败");
                                    if (progressDialog != null) progressDialog.hide();
                                    break;
                            }
                        }
                    }, new IntentFilter(SENT_SMS_ACTION));

                    //短信接收成功回调监听器
                    String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
                    Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
                    final PendingIntent deliverPI = PendingIntent.getBroadcast(this, 0,
                            deliverIntent, 0);
                    // register the Broadcast Receivers
                    registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context _context, Intent _intent) {

                        }
                    }, new IntentFilter(DELIVERED_SMS_ACTION));

                    // 获取短信管理器
                    android.telephony.SmsManager smsManager = android.telephony.SmsManager
                            .getDefault();
                    // 拆分短信内容（手机短信长度限制）
                    List<String> contents = smsManager.divideMessage(sms);
                    // The loop variable shadows the sms field, so the field keeps the full text
                    // that is passed on for the follow-up record.
                    for (String sms : contents) {
                        smsManager.sendTextMessage(tel, null, sms, sentPI, deliverPI);
                    }
                }
                break;

            case R.id.ll_left:
                finish();

                break;
        }
    }

    /**
     * Passes the customer, level, approval flag and message details to AddFollAct with Source set
     * to EditSmsAct, then closes this screen.
     */
    private void startAddFollAct(String tasktypevalue,String typename,String content,int time) {
        Intent intent = new Intent(UIUtils.getContext(),AddFollAct.class);
        intent.putExtra("isSubmitApprove",isSubmitApprove);
        intent.putExtra("CustomerID",customerID);
        intent.putExtra("Level",currentLevel);
        intent.putExtra("TaskType",tasktypevalue);
        intent.putExtra("TaskTypeContent",typename);
        intent.putExtra("Attachment",content);
        intent.putExtra("SoundTime",time);
        intent.putExtra("Source","EditSmsAct");
        UIUtils.startActivity(intent);
        finish();
    }

    //添加跟进记录
    private void reqAddFollow(final String lable, final String type, final String taskdetail, final String sms, final int SoundTime) {


        // Posts a follow-up record with the SMS text as Attachment and an empty TaskDetail. Any
        // response hides the dialog, sets SmsSuccess and closes the screen, while an error only
        // shows a message.
        String strURL = "http://backend.example/api/CommonApi?API=InsertTaskRecordDetail";
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerID", customerID);
        map.put("TaskType", lable);
        map.put("TaskTypeContent", type);
        map.put("TaskDetail", "");
        map.put("Attachment", sms);
        map.put("SoundTime", SoundTime);

        postObjRequest(strURL, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                progressDialog.hide();
                SPUtils.saveBoolean(UIUtils.getContext(), "SmsSuccess", true);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed when the screen pauses so it does not outlive the window, and
        // setting it to null lets onClick build a new one.
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }
    }
}

/*
 * Lets the user type a reason for leaving and submits it for the current user and the LeaveID from
 * the intent. The send area is clickable only while the text box holds text, and a text watcher
 * turns it on and off. A submission the server reports as successful writes the user's sale state
 * to preferences and closes the screen.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveReasonWriteActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLl_Back;
    private RelativeLayout Rl_title;
    private TextView mTv_title;
    private LinearLayout mLl_save;
    private TextView mTv_send;
    private EditText mEt_leave_explain;
    InputMethodManager imm;
    String explain;//获取的暂离说明
    Intent intent;
    String key;
    String SalesID;
    String LeaveID;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_leave_reason_write);
        mLl_Back = (LinearLayout) findViewById(R.id.ll_Back);
        Rl_title = (RelativeLayout) findViewById(R.id.Rl_title);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mLl_save = (LinearLayout) findViewById(R.id.ll_save);
        mTv_send = (TextView) findViewById(R.id.tv_send);
        mEt_leave_explain = (EditText) findViewById(R.id.et_leave_explain);
    }

    @Override
    protected void initData() {
        // The user ID stored in shared preferences becomes the UserID field of the request.
        SalesID = SPUtils.getString(UIUtils.getContext(),"UserID","");
        intent = getIntent();
        key = intent.getStringExtra("key");
        LeaveID = intent.getStringExtra("LeaveID");
        // The title starts with the intent's key extra, followed by the fixed label.
        mTv_title.setText(key+"离开内容说明");
    }

    @Override
    protected void initListener() {
        mLl_Back.setOnClickListener(this);
        Rl_title.setOnClickListener(this);
        mEt_leave_explain.addTextChangedListener(textWatcher);
        mLl_save.setOnClickListener(this);
        // Must come after setOnClickListener, which makes a view clickable again; reversing the
        // order would leave send active with empty text.
        mLl_save.setClickable(false);//初始状态下发送不可点击
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text, even spaces alone, enables send and turns its label white.
            // Clearing the box disables it and sets the label back to font2.
            if(s.toString()!=null&&!s.toString().equals("")){
                mLl_save.setClickable(true);
                mTv_send.setTextColor(UIUtils.getColor(R.color.white));
            }else {
                mLl_save.setClickable(false);
                mTv_send.setTextColor(UIUtils.getColor(R.color.font2));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Rl_title:
                // Hides the keyboard only when the window's soft input mode is still the
                // unspecified default.
                if (WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED == this.getWindow().getAttributes().softInputMode) {
                    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                break;
            case R.id.ll_Back:
                this.finish();
                break;
            // After the switch, the STATE flag is set to true on every save tap, even when the
            // text is empty and before the server has answered.
            case R.id.ll_save:
                //提交暂离申请
                explain = mEt_leave_explain.getText().toString();
                // Repeats the empty check, so an empty reason never reaches the request.
                if(explain.equals("")){
                    UIUtils.showToastSafe("请输入内容");
                }else {
                    Map<String,String> map = new HashMap<>();
                    map.put("UserID",SalesID);
                    map.put("LeaveID",LeaveID);
                    map.put("LeaveReason",explain);
                    postRequest("http://imm.example//api/CommonApi?API=leaveConfigReasonSetByUserID_Main",map, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                // Only a Success value whose text is false counts as failure, and
                                // any other value is treated as success. A missing key throws
                                // JSONException, which is only printed, so the screen stays open
                                // without a message.
                                if(jsonObject.get("Success").toString().equals("false")){
                                    UIUtils.showToastSafe("暂离失败，请重试");
                                }else {
                                    UIUtils.showToastSafe("暂离成功");
                                    // The preference key is the user ID followed by sale_state, so
                                    // each user keeps a separate state.
                                    SPUtils.saveString(UIUtils.getContext(),SalesID+"sale_state","0");
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        // A network error is ignored: no message is shown and the screen stays
                        // open.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                        }
                    });
                }
                //当点击保存时，更改全局变化ID所带的状态
                SPUtils.saveBoolean(UIUtils.getContext(),"STATE",true);
                break;
        }
    }
}

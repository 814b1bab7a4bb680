/*
 * Edits the reminder text for one daily work item and saves it to the CommonApi endpoint. The
 * screen is opened with a Position index into a fixed list of ten item titles, plus a RemindID.
 * The title comes from that list, and CompanyID and UserID come from stored preferences in
 * initData. Save trims the entered text and posts it with RemindID, CompanyID and UserID, then
 * finishes the screen once the server reports success.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提醒语设置
 */
public class EditRemindAct extends BaseActivity implements View.OnClickListener {
    private View ll_left;
    private TextView title;
    private EditText et_edit_sms;
    private Button bt_commit_sms;
    private Button btn_right;
    /**
     * Indexed by the Position extra, so valid positions are 0 to 9, one per title.
     */
    private List<String> mRemindTitle = new ArrayList<String>(Arrays.asList("晨会", "展车和试驾车清洁", "应邀提报", "潜客跟进", "站班", "保险出单", "上牌手续", "交车准备", "夕会", "培训"));
    /**
     * Created during construction on the activity's thread, so runnables posted to it run on that
     * thread's looper.
     */
    private Handler mHandler = new Handler();
    private String userID;
    private String companyID;
    private String remindID;

    @Override
    protected void initView() {
        setContentView(R.layout.act_edit_sms);
        title = ((TextView) findViewById(R.id.title));
        ll_left = findViewById(R.id.ll_left);
        et_edit_sms = ((EditText) findViewById(R.id.et_edit_sms));
        bt_commit_sms = ((Button) findViewById(R.id.bt_commit_sms));
        btn_right = ((Button) findViewById(R.id.btn_right));
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("保存");

    }

    @Override
    protected void initData() {
        companyID = SPUtils.getString(UIUtils.getContext(),"CompanyID","");
        userID = SPUtils.getString(UIUtils.getContext(),"UserID","");
        Intent intent = getIntent();
        // Position must be a valid index into mRemindTitle, because it is used directly to build
        // the title.
        int position = intent.getIntExtra("Position",-1);
        remindID = intent.getStringExtra("RemindID");
        title.setText(mRemindTitle.get(position)+"提醒语设置");
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        bt_commit_sms.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_right:
                saveRemind();
                break;
        }
    }
//保存提醒语
    private void saveRemind() {
        // Leading and trailing spaces are removed and the result is posted even if empty; for
        // example, "  " is sent as "".
        String trim = et_edit_sms.getText().toString().trim();
        saveData(trim);
    }

    private void saveData(String trim) {
        String url = "http://backend.example/api/CommonApi?API=workRemindConfigManagerSet_Robin";
        //传递参数
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns a missing RemindID extra into the text "null" rather than a
        // null map value.
        map.put("RemindID",""+remindID);
        map.put("CompanyID",companyID);
        map.put("UserID",userID);
        map.put("MarkedWord",trim);
        postRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Object success = jsonObject.get("Success");

                    // Success is matched through toString, which accepts a boolean true or the
                    // string "true".
                    if(success.toString().equals("true")) {
                        UIUtils.showToastSafe("设置成功");
                        // finish is posted with zero delay, so it runs after this callback returns
                        // and after the success toast has been queued.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                               finish();
                            }
                        }, 0);
                    } else {
                        UIUtils.showToastSafe("设置失败,请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }
}

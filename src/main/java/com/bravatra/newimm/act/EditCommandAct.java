/*
 * Lets the user type an annotation for one customer and saves it through the CommonApi endpoint.
 * It reuses the SMS edit layout, hiding that layout's commit button and turning the title-bar
 * right button into Save. initData takes CustomerID from the launching Intent and UserID from
 * stored preferences. onClick checks the text, and saveCommand posts UserID, TaskDetail and
 * CustomerID as a form map, closing the screen when the server's Success value is true.
 */
package com.bravatra.newimm.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 客户批注设置
 */
public class EditCommandAct extends BaseActivity implements View.OnClickListener {
    private View ll_left;
    private TextView title;
    private EditText et_edit_sms;
    private Button bt_commit_sms;
    private String userID;
    private Button btn_right;
    /**
     * Text captured when Save is pressed; saveCommand reads it from this field rather than from a
     * parameter.
     */
    private String s;
    private String customerID;

    @Override
    protected void initView() {
        setContentView(R.layout.act_edit_sms);
        title = ((TextView) findViewById(R.id.title));
        title.setText("批注设置");
        ll_left = findViewById(R.id.ll_left);
        et_edit_sms = ((EditText) findViewById(R.id.et_edit_sms));
        bt_commit_sms = ((Button) findViewById(R.id.bt_commit_sms));
        bt_commit_sms.setVisibility(View.GONE);
        btn_right = ((Button) findViewById(R.id.btn_right));
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("保存");

    }

    @Override
    protected void initData() {
        customerID = getIntent().getStringExtra("CustomerID");
        userID = SPUtils.getString(UIUtils.getContext(),"UserID","");
    }

    @Override
    protected void initListener() {
        btn_right.setOnClickListener(this);
        ll_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_right:
                s = et_edit_sms.getText().toString();
                // Only an exactly empty string is rejected; text made only of spaces is sent as
                // typed.
                if(s.equals("")){
                    UIUtils.showToastSafe("请输入批注内容");
                } else {
                    saveCommand();
                }
                break;

        }
    }

    //保存批注
    private void saveCommand() {


        String url = "http://backend.example/api/CommonApi?API=customerCommentAddByUserID_Robin";
        //传递参数
        Map<String, String> map = new HashMap<>();
        map.put("UserID",userID);
        map.put("TaskDetail",s);
        map.put("CustomerID",customerID);

        postRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // JSONObject.get throws JSONException when Success is absent; the catch below
                    // only prints it, so the screen stays open with no message.
                    Object success = jsonObject.get("Success");

                    // Compared through toString, so both a boolean true and the string "true"
                    // count as success.
                    if(success.toString().equals("true")) {
                        System.out.println("成功。。");
                        finish();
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

package com.bravatra.newimm.act;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增线索(ClueFollFragment的"添加线索"按钮, 无Intent参数).
 * 线索接口中只有列表(Robin_App_ClueListGet)和设为无效(Alder_App_SetClueInvalid), 没有新增线索的接口;
 * 手工录入的线索只能像线索建档(ClueCreateDataActivity)那样直接建成客户档案, 所以本界面就是
 * 空白的建档表单(姓名、电话、地址), 提交同样走InsertCustomerInfoForDetail.
 */
public class ClueDataComActivity extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    private EditText mEt_client_name;
    private EditText mEt_client_phoneNumber;
    private EditText mEt_address;
    private Button btn_submit;
    private ProgressDialog progressDialog;
    private String SalesID;
    private String CompanyID;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_clue_data_com);
        ll_left = findViewById(R.id.ll_left);
        mEt_client_name = (EditText) findViewById(R.id.et_client_name);
        mEt_client_phoneNumber = (EditText) findViewById(R.id.et_client_phoneNumber);
        mEt_address = (EditText) findViewById(R.id.et_address);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        setSoftInoutQt();
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("新增线索");
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        btn_submit.setText("提交");
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_submit:
                if (!CommonUtil.isFastDoubleClick()) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        String client_name = mEt_client_name.getText().toString().trim();
        String phoneNumber = mEt_client_phoneNumber.getText().toString().trim();
        String address = mEt_address.getText().toString().trim();
        if (TextUtils.isEmpty(client_name)) {
            UIUtils.showToastSafe("客户姓名没有填写");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            UIUtils.showToastSafe("客户电话没有填写");
            return;
        }
        progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("提交资料中,请稍等...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Map<String, String> map = new HashMap<String, String>();
        map.put("SalesID", SalesID);
        map.put("CompanyID", CompanyID);
        map.put("Name", client_name);
        map.put("Tel", phoneNumber);
        if (address.equals("")) {
            map.put("HomeAddress", "未填");
        } else map.put("HomeAddress", address);
        postRequest("http://crm.example" + "/api/CommonApi?API=InsertCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideProgress();
                String customerID = "";
                try {
                    JSONArray table = jsonObject.getJSONObject("ApiDataSetObj").getJSONArray("Table");
                    customerID = table.getJSONObject(0).optString("CustomerID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(customerID)) {
                    UIUtils.showToastSafe("提交失败");
                } else {
                    UIUtils.showToastSafe("信息提交成功");
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideProgress();
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

package com.bravatra.newimm.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarColorInfo;
import com.bravatra.newimm.bean.CarConfigureInfo;
import com.bravatra.newimm.bean.CarTypeInfo;
import com.bravatra.newimm.bean.NewConfigureInfo;
import com.bravatra.newimm.bean.TryDriveInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataUpdataAct extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_client_source;
    TextView tv_client_source;

    private ImageView iv_calendar, iv_try;
    Intent intent;
    private LinearLayout ll_Back;
    private TextView tv_client_type;

    private LinearLayout ll_client_basic_information;
    private LinearLayout ll_buy_car_information;
    private LinearLayout ll_try_drive_information1;
    private LinearLayout ll_client_type;
    private LinearLayout ll_client_name;
    private LinearLayout ll_client_number;
    private LinearLayout ll_client_state;
    private LinearLayout ll_address;
    private LinearLayout ll_work_place;
    private LinearLayout ll_compete_car_type;
    private ScrollView mScrollView;
    private TextView mTv_use;
    private TextView mTv_budget;
    private TextView mTv_buy_way;
    private TextView mTv_car_user;
    private TextView mTv_intent_car_series;
    private TextView mTv_intent_car_type;
    private TextView mTv_intent_car_configure;
    private TextView mTv_intent_color;
    private TextView mTv_notice_reason;
    private EditText et_compete_car_type;
    private EditText et_client_state;
    private LinearLayout mLl_buy_use;
    private LinearLayout mLl_buy_budget;
    private LinearLayout mLl_buy_way;
    private LinearLayout mLl_car_user;
    private LinearLayout mLl_intent_car_series;
    private LinearLayout mLl_intent_car_type;
    private LinearLayout mLl_intent_car_configure;
    private LinearLayout mLl_intent_color;
    private LinearLayout mLl_compete_car_type;
    private LinearLayout mLl_notice_reason;
    private Button btn_submit;
    private EditText mEt_client_name;
    private EditText mEt_client_phoneNumber;
    private EditText mEt_work_place;
    private LinearLayout mLl_family_condition;
    private LinearLayout mLl_trade_profession;
    private LinearLayout mLl_interest;
    private TextView tv_family_condition;
    private TextView tv_trade;
    private TextView tv_interest;
    private EditText mEt_address;

    private LinearLayout ll_more;
    private LinearLayout ll_check_info;
    private LinearLayout ll_total;
    TextView tv_more;
    private LinearLayout mLl_try_drive_type;
    private TextView mTv_try_drive_type;
    private LinearLayout mLl_try_drive_configure;
    private TextView mTv_try_drive_configure;
    private LinearLayout mLl_try_drive_expression;
    private TextView mTv_try_drive_expression;
    private LinearLayout ll_try_info;
    private LinearLayout ll_data;
    private TextView tv_data;

    private String upData;
    private TryDriveInfo tryDriveInfo;
    List<TryDriveInfo.ApiParamObjEntity> tryDriveData;
    private LinearLayout ll_intent_trim_color;
    private TextView tv_intent_trim_color;

    String FlowID;
    String CustomerID;
    String CompanyID;

    List<CarTypeInfo.ApiParamObjEntity> carTypeData;
    private com.bravatra.newimm.bean.CarTypeInfo carTypeInfo;
    List<CarConfigureInfo.ApiParamObjEntity> carConfigureData;
    private CarConfigureInfo carConfigureInfo;
    List<NewConfigureInfo.ApiParamObjBean> newConfigureData;
    NewConfigureInfo newConfigureInfo;

    boolean flagConfigure = false;
    private ProgressDialog progressDialog;

    ProgressDialog pd;
    ScrollView ScrollView;
    private LinearLayout ll_reflash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_update_data);
        ll_try_info = ((LinearLayout) findViewById(R.id.ll_try_info));
        ll_try_info.setVisibility(View.GONE);
        tv_client_type = ((TextView) findViewById(R.id.tv_client_type));
        tv_data = ((TextView) findViewById(R.id.tv_data));
        ll_data = ((LinearLayout) findViewById(R.id.ll_data));
        iv_try = ((ImageView) findViewById(R.id.iv_try));
        iv_calendar = ((ImageView) findViewById(R.id.iv_calendar));
        ll_Back = ((LinearLayout) findViewById(R.id.ll_Back));
        ll_client_basic_information = ((LinearLayout) findViewById(R.id.ll_client_basic_information));
        ll_buy_car_information = ((LinearLayout) findViewById(R.id.ll_buy_car_information));
        ll_client_type = ((LinearLayout) findViewById(R.id.ll_client_type));
        ll_try_drive_information1 = ((LinearLayout) findViewById(R.id.ll_try_drive_information1));
        ll_client_name = ((LinearLayout) findViewById(R.id.ll_client_name));
        ll_client_number = ((LinearLayout) findViewById(R.id.ll_client_number));
        ll_client_state = ((LinearLayout) findViewById(R.id.ll_client_state));
        ll_address = ((LinearLayout) findViewById(R.id.ll_address));
        ll_work_place = ((LinearLayout) findViewById(R.id.ll_work_place));
        ll_compete_car_type = ((LinearLayout) findViewById(R.id.ll_compete_car_type));
        et_client_state = ((EditText) findViewById(R.id.et_client_state));
        mScrollView = ((ScrollView) findViewById(R.id.scrollView));
        mLl_buy_use = ((LinearLayout) findViewById(R.id.ll_buy_use));
        mTv_use = ((TextView) findViewById(R.id.tv_use));
        mLl_buy_budget = ((LinearLayout) findViewById(R.id.ll_buy_budget));
        mTv_budget = ((TextView) findViewById(R.id.tv_budget));
        mLl_buy_way = ((LinearLayout) findViewById(R.id.ll_buy_way));
        mTv_buy_way = ((TextView) findViewById(R.id.tv_buy_way));
        mLl_car_user = ((LinearLayout) findViewById(R.id.ll_car_user));
        mTv_car_user = ((TextView) findViewById(R.id.tv_car_user));
        mLl_intent_car_series = ((LinearLayout) findViewById(R.id.ll_intent_car_series));
        mTv_intent_car_series = ((TextView) findViewById(R.id.tv_intent_car_series));
        mLl_intent_car_type = ((LinearLayout) findViewById(R.id.ll_intent_car_type));
        mTv_intent_car_type = ((TextView) findViewById(R.id.tv_intent_car_type));
        mLl_intent_car_configure = ((LinearLayout) findViewById(R.id.ll_intent_car_configure));
        mTv_intent_car_configure = ((TextView) findViewById(R.id.tv_intent_car_configure));
        mLl_intent_color = ((LinearLayout) findViewById(R.id.ll_intent_color));
        mTv_intent_color = ((TextView) findViewById(R.id.tv_intent_color));
        ll_intent_trim_color = ((LinearLayout) findViewById(R.id.ll_intent_trim_color));
        tv_intent_trim_color = ((TextView) findViewById(R.id.tv_intent_trim_color));
        mLl_compete_car_type = ((LinearLayout) findViewById(R.id.ll_compete_car_type));
        et_compete_car_type = ((EditText) findViewById(R.id.tv_compete_car_type));
        mLl_notice_reason = ((LinearLayout) findViewById(R.id.ll_notice_reason));
        mTv_notice_reason = ((TextView) findViewById(R.id.tv_notice_reason));
        et_compete_car_type = ((EditText) findViewById(R.id.tv_compete_car_type));
        btn_submit = ((Button) findViewById(R.id.btn_submit));
        mEt_client_name = ((EditText) findViewById(R.id.et_client_name));
        mEt_client_phoneNumber = ((EditText) findViewById(R.id.et_client_phoneNumber));
        mEt_work_place = ((EditText) findViewById(R.id.et_work_place));
        mEt_address = ((EditText) findViewById(R.id.et_address));
        mLl_family_condition = ((LinearLayout) findViewById(R.id.ll_family_condition));
        mLl_trade_profession = ((LinearLayout) findViewById(R.id.ll_trade_profession));
        mLl_interest = ((LinearLayout) findViewById(R.id.ll_interest));
        tv_family_condition = ((TextView) findViewById(R.id.tv_family_condition));
        tv_trade = ((TextView) findViewById(R.id.tv_trade));
        tv_interest = ((TextView) findViewById(R.id.tv_interest));
        ll_more = ((LinearLayout) findViewById(R.id.ll_more));
        ll_check_info = ((LinearLayout) findViewById(R.id.ll_check_info));
        ll_total = ((LinearLayout) findViewById(R.id.ll_total));
        tv_more = ((TextView) findViewById(R.id.tv_more));
        mLl_try_drive_type = ((LinearLayout) findViewById(R.id.ll_try_drive_type));
        mTv_try_drive_type = ((TextView) findViewById(R.id.tv_try_drive_type));
        mLl_try_drive_configure = ((LinearLayout) findViewById(R.id.ll_try_drive_configure));
        mTv_try_drive_configure = ((TextView) findViewById(R.id.tv_try_drive_configure));
        mLl_try_drive_expression = ((LinearLayout) findViewById(R.id.ll_try_drive_expression));
        mTv_try_drive_expression = ((TextView) findViewById(R.id.tv_try_drive_expression));
        ll_client_source = ((LinearLayout) findViewById(R.id.ll_client_source));
        tv_client_source = ((TextView) findViewById(R.id.tv_client_source));
        ScrollView = ((ScrollView) findViewById(R.id.scrollView3));
        ll_reflash = ((LinearLayout) findViewById(R.id.ll_reflash));

        ll_client_type.setVisibility(View.GONE);

        pd = new ProgressDialog(UIUtils.getContext());
        pd.setMessage("正在加载中。。。");

        setFinishOnTouchOutside(true);

        intent = getIntent();
        OriginalSalesID = intent.getStringExtra("OriginalSalesID");
        FlowID = intent.getStringExtra("FlowID");
        CustomerID = intent.getStringExtra("CustomerID");
        CustomerID = intent.getStringExtra("CustomerID");
        upData = intent.getStringExtra("UpData");
        if (Integer.parseInt(upData) == 1) {
        }
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        initDa();
        getHistoryData();
        getTryTypeData();
        mEt_client_phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        mEt_client_name.addTextChangedListener(mTextWatcher);
        mEt_client_phoneNumber.addTextChangedListener(mTextNumber);
        mEt_work_place.addTextChangedListener(mTextWork);
        mEt_address.addTextChangedListener(mTextAddress);
        et_compete_car_type.addTextChangedListener(mTextComType);
        et_client_state.addTextChangedListener(mTextCommemt);
        ll_client_basic_information.setOnClickListener(this);
        ll_buy_car_information.setOnClickListener(this);
        ll_try_drive_information1.setOnClickListener(this);
        ll_client_type.setOnClickListener(this);
        ll_Back.setOnClickListener(this);
        iv_try.setOnClickListener(this);
        mLl_family_condition.setOnClickListener(this);
        mLl_trade_profession.setOnClickListener(this);
        mLl_interest.setOnClickListener(this);

        mLl_buy_use.setOnClickListener(this);
        mLl_buy_way.setOnClickListener(this);
        mLl_car_user.setOnClickListener(this);
        mLl_intent_car_type.setOnClickListener(this);
        mLl_intent_car_configure.setOnClickListener(this);
        mLl_intent_color.setOnClickListener(this);
        ll_intent_trim_color.setOnClickListener(this);
        mLl_notice_reason.setOnClickListener(this);
        ll_client_source.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        mLl_try_drive_type.setOnClickListener(this);
        mLl_try_drive_configure.setOnClickListener(this);
        mLl_try_drive_expression.setOnClickListener(this);
        ll_client_name.setOnClickListener(this);
        ll_client_number.setOnClickListener(this);
        ll_client_state.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_work_place.setOnClickListener(this);
        ll_compete_car_type.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    private void initDa() {
        getTryDriveData();
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    String OriginalSalesID;
    String SalesID;


    List<CarColorInfo.ApiParamObjEntity> carColorData;
    private CarColorInfo carColorInfo;
    boolean flagColor = false;

    private void getTypeData() {
        if (carTypeData == null) {
            carTypeData = new ArrayList<>();
        }
        progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);

        String strURL = String.format("http://crm-api.example/api/CommonApi?API=GetCarModelByCompanyID&CompanyID="
                + CompanyID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                carTypeInfo = JSON.parseObject(response, CarTypeInfo.class);
                carTypeData = carTypeInfo.getApiParamObj();

                if (carTypeData.size() > 0) {
                    progressDialog.hide();
                    showIntentTypeDialog();

                } else {
                    progressDialog.hide();
                    UIUtils.showToastSafe("暂无车型");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                progressDialog.hide();
                UIUtils.showToastSafe("网络异常，请重试！");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String tokenid = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> headers = new HashMap<>();
                headers.put("tokenid", tokenid);
                return headers;
            }
        };
        VolleyUtil.getRequestQueue().add(stringRequest);


    }

    private void getConfigureData(String CarModelID) {
        carConfigureData = new ArrayList<>();
        String strURL = String.format("http://crm-api.example//api/CommonApi?API=GetCarConfigList_Twory&CarModal=%s&companyID=%s",
                CarModelID, CompanyID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                carConfigureInfo = JSON.parseObject(response, CarConfigureInfo.class);
                carConfigureData = carConfigureInfo.getApiParamObj();
                flagConfigure = true;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                flagConfigure = false;
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String tokenid = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> headers = new HashMap<>();
                headers.put("tokenid", tokenid);
                return headers;
            }
        };
        VolleyUtil.getRequestQueue().add(stringRequest);
    }

    private void getNewConfigureData(String CarModelID) {
        newConfigureData = new ArrayList<>();

        progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        String strURL = String.format("http://crm-api.example//api/CommonApi?API=GetCarConfigListBy_Robin&CarModelID=%s&CompanyID=%s",
                CarModelID, CompanyID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                newConfigureInfo = JSON.parseObject(response, NewConfigureInfo.class);
                newConfigureData = newConfigureInfo.getApiParamObj();
                if (newConfigureData.size() > 0) {
                    progressDialog.hide();
                    showIntentConfigureDialog();
                } else {
                    UIUtils.showToastSafe("暂无配置");
                    progressDialog.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                flagConfigure = false;
                progressDialog.hide();
                UIUtils.showToastSafe("网络异常，请重试！");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String tokenid = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> headers = new HashMap<>();
                headers.put("tokenid", tokenid);
                return headers;
            }
        };
        VolleyUtil.getRequestQueue().add(stringRequest);
    }


    private void getHistoryData() {
        tryDriveData = new ArrayList<>();
        String strURL = String.format("http://crm-api.example/api/CommonApi?API=GetTestDriveByNext&FlowID="
                + FlowID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                tryDriveInfo = JSON.parseObject(response, TryDriveInfo.class);
                ll_try_drive_information1.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String tokenid = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> headers = new HashMap<>();
                headers.put("tokenid", tokenid);
                return headers;
            }
        };
        VolleyUtil.getRequestQueue().add(stringRequest);
    }


    private void getColorData(String CarConfigID) {
        carColorData = new ArrayList<>();
        String strURL = String.format("http://crm-api.example//api/CommonApi?API=GetCarColorList_Twory&Config=%s&companyID=%s",
                CarConfigID, CompanyID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                carColorInfo = JSON.parseObject(response, CarColorInfo.class);
                carColorData = carColorInfo.getApiParamObj();
                flagColor = true;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                UIUtils.showToastSafe("请检查网络");
                flagColor = false;
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String tokenid = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> headers = new HashMap<>();
                headers.put("tokenid", tokenid);
                return headers;
            }
        };
        VolleyUtil.getRequestQueue().add(stringRequest);

    }

}

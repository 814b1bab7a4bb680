package com.bravatra.newimm.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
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
import com.bravatra.newimm.bean.CarTypeInfo;
import com.bravatra.newimm.bean.ClientTryDriveInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCompleteActivity extends BaseActivity implements
        View.OnClickListener {

    String FlowID;  //这里是从上个activity传来的值
    String TestDriveID;
    String CustomerID;
    String CompanyID;
    String SalesID;
    Intent intent;
    String EnterTime;
    String OriginalSalesID;
    TextView tv_client_source;
    private TextView tv_data;
    private Button btn_submit;
    ProgressDialog pd;
    private ProgressDialog progressDialog;
    private Date curDate;
    private EditText et_below;
    private TextView tv_client_type; //客户类别
    private LinearLayout ll_data;
    private ImageView iv_try;
    private ImageView iv_calendar;
    private LinearLayout ll_Back;
    private LinearLayout ll_client_basic_information;
    private LinearLayout ll_buy_car_information;
    private LinearLayout ll_client_type;
    private LinearLayout ll_try_drive_information1;
    private LinearLayout ll_client_name;
    private LinearLayout ll_client_number;
    private LinearLayout ll_client_state;
    private LinearLayout ll_address;
    private LinearLayout ll_work_place;
    private LinearLayout ll_compete_car_type;
    TextView tv_more;
    private EditText et_client_state;
    private ScrollView mScrollView;
    //买车信息
    private LinearLayout mLl_buy_use; //用途
    private TextView mTv_use;
    private LinearLayout mLl_buy_budget;//预算
    private TextView mTv_budget;
    private LinearLayout mLl_buy_way;//购买方式
    private TextView mTv_buy_way;
    private LinearLayout mLl_car_user;//车辆使用人
    private TextView mTv_car_user;
    private LinearLayout mLl_intent_car_series; //意向购买车系
    private TextView mTv_intent_car_series;
    private LinearLayout mLl_intent_car_type; //意向购买车型
    private TextView mTv_intent_car_type;
    private LinearLayout mLl_intent_car_configure; //意向购买车配置
    private TextView mTv_intent_car_configure;
    private LinearLayout mLl_intent_color; //意向购买车外观颜色
    private LinearLayout ll_intent_trim_color; //意向购买车内饰颜色
    private TextView mTv_intent_color;
    private TextView tv_intent_trim_color;
    private LinearLayout mLl_compete_car_type; //竞争车型
    private LinearLayout mLl_notice_reason; //关注原因
    private TextView mTv_notice_reason;
    private EditText et_compete_car_type; //竞争车型
    private EditText mEt_client_name; //客户姓名输入框
    private EditText mEt_client_phoneNumber;
    private EditText mEt_work_place; //工作单位
    private EditText mEt_address; //居住地址
    private LinearLayout mLl_family_condition; //家庭情况
    private TextView tv_family_condition; //家庭情况
    private LinearLayout mLl_trade_profession; //行业职业
    private LinearLayout mLl_interest; //兴趣爱好
    private TextView tv_trade; //行业职业
    private TextView tv_interest; //兴趣爱好
    private LinearLayout ll_check_info; //核查信息
    private LinearLayout ll_more;  //更多按钮
    private LinearLayout ll_total; //总布局图
    private LinearLayout ll_title; //标题布局图
    //试驾信息
    private LinearLayout ll_try_drive_appraise; //试驾评价
    private TextView tv_try_drive_appraise;  //试驾

    private LinearLayout mLl_try_drive_type; //试驾车型
    private TextView mTv_try_drive_type;
    private LinearLayout mLl_try_drive_configure; //试驾配置
    private TextView mTv_try_drive_configure;
    private LinearLayout mLl_try_drive_expression; //试驾评价
    private TextView mTv_try_drive_expression;
    LinearLayout ll_client_source; //客户来源
    ScrollView pullToRefreshScrollView;
    SwipeRefreshLayout ll_reflash;
    ClientTryDriveInfo clientTryDriveInfo;
    List<CarTypeInfo.ApiParamObjEntity> carTypeData;
    private CarTypeInfo carTypeInfo;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_complete); //资料完善的层布局
        tv_client_type = (TextView) findViewById(R.id.tv_client_type);
        tv_data = (TextView) findViewById(R.id.tv_data);
        et_below = (EditText) findViewById(R.id.et_below);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        tv_data.setText(str);
        ll_data = (LinearLayout) findViewById(R.id.ll_data);
        iv_try = (ImageView) findViewById(R.id.iv_try);
        iv_calendar = (ImageView) findViewById(R.id.iv_calendar);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        ll_client_basic_information = (LinearLayout)findViewById(R.id.ll_client_basic_information); //客户的基本信息
        ll_buy_car_information = (LinearLayout) findViewById(R.id.ll_buy_car_information); //购车信息
        ll_client_type = (LinearLayout)findViewById(R.id.ll_client_type); //客户类别
        ll_try_drive_information1 = (LinearLayout)findViewById(R.id.ll_try_drive_information1); //试驾信息
        ll_client_name = (LinearLayout)findViewById(R.id.ll_client_name); //顾客姓名
        ll_client_number = (LinearLayout)findViewById(R.id.ll_client_number); //顾客电话号码
        ll_client_state = (LinearLayout)findViewById(R.id.ll_client_state); //备注
        ll_address = (LinearLayout)findViewById(R.id.ll_address); //顾客住址
        ll_work_place = (LinearLayout)findViewById(R.id.ll_work_place); //工作单位
        ll_compete_car_type=(LinearLayout)findViewById(R.id.ll_compete_car_type);//竞争车型
        et_client_state = (EditText) findViewById(R.id.et_client_state);  //此处为查看更多里面的备注内容
        //滚动页面
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        //买车信息
        mLl_buy_use = (LinearLayout) findViewById(R.id.ll_buy_use);
        mTv_use = (TextView) findViewById(R.id.tv_use);
        mLl_buy_budget = (LinearLayout) findViewById(R.id.ll_buy_budget);
        mTv_budget = (TextView) findViewById(R.id.tv_budget);
        mLl_buy_way = (LinearLayout) findViewById(R.id.ll_buy_way);
        mTv_buy_way = (TextView) findViewById(R.id.tv_buy_way);

        mLl_car_user = (LinearLayout) findViewById(R.id.ll_car_user);
        mTv_car_user = (TextView) findViewById(R.id.tv_car_user);

        mLl_intent_car_series = (LinearLayout) findViewById(R.id.ll_intent_car_series);
        mTv_intent_car_series = (TextView) findViewById(R.id.tv_intent_car_series);

        mLl_intent_car_type = (LinearLayout) findViewById(R.id.ll_intent_car_type);
        mTv_intent_car_type = (TextView) findViewById(R.id.tv_intent_car_type);

        mLl_intent_car_configure = (LinearLayout) findViewById(R.id.ll_intent_car_configure);
        mTv_intent_car_configure = (TextView) findViewById(R.id.tv_intent_car_configure);

        mLl_intent_color = (LinearLayout) findViewById(R.id.ll_intent_color);
        ll_intent_trim_color = (LinearLayout) findViewById(R.id.ll_intent_trim_color);
        tv_intent_trim_color = (TextView) findViewById(R.id.tv_intent_trim_color);//内饰颜色

        mTv_intent_color = (TextView) findViewById(R.id.tv_intent_color);//外观颜色


        mLl_compete_car_type = (LinearLayout) findViewById(R.id.ll_compete_car_type);
        et_compete_car_type = (EditText) findViewById(R.id.tv_compete_car_type);//竞争车型展开部分

        mLl_notice_reason = (LinearLayout) findViewById(R.id.ll_notice_reason);
        mTv_notice_reason = (TextView) findViewById(R.id.tv_notice_reason);

        et_compete_car_type = (EditText) findViewById(R.id.tv_compete_car_type);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        //各个项目输入框
        mEt_client_name = (EditText) findViewById(R.id.et_client_name);
        mEt_client_phoneNumber = (EditText) findViewById(R.id.et_client_phoneNumber);
        mEt_work_place = (EditText) findViewById(R.id.et_work_place);
        mEt_address = (EditText) findViewById(R.id.et_address);
        mLl_family_condition = (LinearLayout) findViewById(R.id.ll_family_condition);
        mLl_trade_profession = (LinearLayout) findViewById(R.id.ll_trade_profession);
        mLl_interest = (LinearLayout) findViewById(R.id.ll_interest);

        tv_family_condition = (TextView) findViewById(R.id.tv_family_condition);
        tv_trade = (TextView) findViewById(R.id.tv_trade);
        tv_interest = (TextView) findViewById(R.id.tv_interest);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);//更多
        ll_check_info = (LinearLayout) findViewById(R.id.ll_check_info);
        ll_total = (LinearLayout) findViewById(R.id.ll_total);
        tv_more = (TextView) findViewById(R.id.tv_more);
        //试驾信息
        mLl_try_drive_type = (LinearLayout) findViewById(R.id.ll_try_drive_type);
        mTv_try_drive_type = (TextView) findViewById(R.id.tv_try_drive_type);

        mLl_try_drive_configure = (LinearLayout) findViewById(R.id.ll_try_drive_configure);
        mTv_try_drive_configure = (TextView) findViewById(R.id.tv_try_drive_configure);

        mLl_try_drive_expression = (LinearLayout) findViewById(R.id.ll_try_drive_expression);
        mTv_try_drive_expression = (TextView) findViewById(R.id.tv_try_drive_expression);
        pullToRefreshScrollView = (ScrollView) findViewById(R.id.scrollView3);
        ll_client_source = (LinearLayout) findViewById(R.id.ll_client_source);
        tv_client_source = (TextView) findViewById(R.id.tv_client_source);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);

        ll_reflash = (SwipeRefreshLayout)findViewById(R.id.ll_reflash);
        ll_try_drive_appraise = (LinearLayout) findViewById(R.id.ll_try_drive_appraise);
        tv_try_drive_appraise = (TextView) findViewById(R.id.tv_try_drive_appraise);
        pd = new ProgressDialog(UIUtils.getContext());
        pd.setMessage("正在加载中。。。");

        //其他功能
        setFinishOnTouchOutside(true);//点了背景让dialog消失
        intent = getIntent();
        OriginalSalesID = intent.getStringExtra("OriginalSalesID");
        FlowID= intent.getStringExtra("FlowID");

        CustomerID = intent.getStringExtra("CustomerID");
        EnterTime = intent.getStringExtra("EnterTime");

        SalesID = SPUtils.getString(UIUtils.getContext(),"UserID","");
        CompanyID = SPUtils.getString(UIUtils.getContext(),"CompanyID","");
        TestDriveID = SPUtils.getString(UIUtils.getContext(),"TestDriveID"+EnterTime,"");
        initDa();
        getTryTypeData();
        pullToRefreshScrollView.smoothScrollTo(0, 0); //下方ScroolView 默认滑动到最上面
        mEt_client_phoneNumber.setInputType(3);//电话号码输入类型
        //增加变化监听器
        mEt_client_name.addTextChangedListener(mTextWatcher);
        mEt_client_phoneNumber.addTextChangedListener(mTextNumber);
        mEt_work_place.addTextChangedListener(mTextWork);
        mEt_address.addTextChangedListener(mTextAddress);
        et_compete_car_type.addTextChangedListener(mTextComType);
        et_client_state.addTextChangedListener(mTextCommemt);

        //设置监听器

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
        ll_intent_trim_color.setOnClickListener(this);//内饰颜色
        ll_client_source.setOnClickListener(this);//客户来源
        mLl_notice_reason.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        ll_try_drive_appraise.setOnClickListener(this);

        mLl_try_drive_type.setOnClickListener(this);
        mLl_try_drive_configure.setOnClickListener(this);
        mLl_try_drive_expression.setOnClickListener(this);
        //输入框里面的添加点击事件
        ll_client_name.setOnClickListener(this);
        ll_client_number.setOnClickListener(this);
        ll_client_state.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_work_place.setOnClickListener(this);
        ll_compete_car_type.setOnClickListener(this);
        ll_title.setOnClickListener(this); //正常的布局
        ll_total.setOnClickListener(this); //点击了查看更多之后的总布局

        ll_client_type.setOnClickListener(this);
        ll_client_basic_information.setOnClickListener(this);

        ll_reflash.setColorSchemeResources(R.color.biaotilan,
                R.color.red, R.color.green);
        ll_reflash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh() {
                longTimeOperation();
            }
        });

        String str3 = SPUtils.getString(UIUtils.getContext(), "space"+EnterTime, ""); //获取到评价的结果
        if (str3.equals("满意")||str3.equals("不满意")){
            tv_try_drive_appraise.setText("重新评价");
        }
    }
    @Override
    protected void onResume(){
        super.onResume();
        String str3 = SPUtils.getString(UIUtils.getContext(), "space"+EnterTime, ""); //获取到评价的结果
        if (str3.equals("满意")||str3.equals("不满意")){
            tv_try_drive_appraise.setText("重新评价");
        }
    }

    //刷新操作
private void longTimeOperation() {
    ll_reflash.setRefreshing(true);
    String strUrl = String.format("http://api.example//api/CommonApi?API=TestDriveStateGetByFlowID_Robin&FlowID="+FlowID);
    StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    clientTryDriveInfo = JSON.parseObject(response,  ClientTryDriveInfo.class);
                    if(clientTryDriveInfo.getApiParamObj().size()!=0){
                        if(clientTryDriveInfo.getApiParamObj().get(0).getExistTestDrive() == 0){
                            UIUtils.showToastSafe("您还未申请试驾");
                        }
                        else if(clientTryDriveInfo.getApiParamObj().get(0).getExistTestDrive() == 1){
                            if(clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 0){
                                UIUtils.showToastSafe("您的试驾申请没有通过");
                            }
                            else if(clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 1){
                                if(clientTryDriveInfo.getApiParamObj().get(0).getIsTestDrive() == 0){
                                    UIUtils.showToastSafe("您正在试驾中，请完成试驾后再提交资料");
                                }
                                else{
                                    UIUtils.showToastSafe("已完成试驾，请尽快提交资料");
                                    ll_try_drive_appraise.setVisibility(View.VISIBLE);
                                    ll_reflash.setRefreshing(false);
                                }
                            }
                            else if(clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 2){
                                UIUtils.showToastSafe("您的试驾申请正在审批，请审批后完成试驾再提交资料");
                            }
                        }
                        ll_reflash.setRefreshing(false);
                    }
                    else {
                        UIUtils.showToastSafe("您还未曾进行试驾");
                        ll_try_drive_appraise.setVisibility(View.GONE);
                        ll_reflash.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            System.out.println("失败" + error);
            ll_reflash.setRefreshing(false);
        }
    }
    ) {
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            String strTokenID = SPUtils.getString(UIUtils.getContext(), "Token", "");
            Map<String, String> headers = new HashMap<>();
            headers.put("tokenid", strTokenID);
            return headers;
        }
    };
    // Add the request to the RequestQueue.
    VolleyUtil.getRequestQueue().add(stringRequest);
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

    //请求车型数据
    private void getTypeData() {
        if(carTypeData == null){
            carTypeData = new ArrayList<>();
        }
        progressDialog = new ProgressDialog(this,R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        String strURL = String.format("http://api.example/api/CommonApi?API=GetCarModelByCompanyID&CompanyID="+CompanyID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        carTypeInfo = JSON.parseObject(response, CarTypeInfo.class);
                        carTypeData = carTypeInfo.getApiParamObj();
                        if (carTypeData.size() > 0) {
                            progressDialog.hide();
                            showIntentTypeDialog();
                        }
                        else {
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
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String strTokenID = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> headers = new HashMap<>();
                headers.put("tokenid", strTokenID);
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyUtil.getRequestQueue().add(stringRequest);
    }

}

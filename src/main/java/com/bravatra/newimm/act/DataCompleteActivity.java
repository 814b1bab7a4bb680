package com.bravatra.newimm.act;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.bravatra.newimm.bean.ClientDetailInfo;
import com.bravatra.newimm.bean.ClientTryDriveInfo;
import com.bravatra.newimm.bean.CurrentTryDriveStateInfo;
import com.bravatra.newimm.bean.EndTryDriveInfo;
import com.bravatra.newimm.bean.NewColorInfo;
import com.bravatra.newimm.bean.NewConfigureInfo;
import com.bravatra.newimm.bean.NoColorInfo;
import com.bravatra.newimm.bean.OrderCarTypeIDInfo;
import com.bravatra.newimm.bean.TrimColorInfo;
import com.bravatra.newimm.bean.TryDriveInfo;
import com.bravatra.newimm.bean.TryDriveStateInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.StringUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;
import com.bravatra.newimm.view.CalendarView;
import com.bravatra.newimm.view.CalendarViewDialog;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Customer data form. noNetData fills the form fields with values saved in SPUtils
 * when no network data is available.
 */
/**
 * Collects client and test-drive details, validates them and submits them to the server.
 */
public class DataCompleteActivity extends BaseActivity implements View.OnClickListener {
    private String client_type;
    private String expression;
    private String configure;

    private LinearLayout ll_title;//标题
    private LinearLayout mLl_intent_color;
    private LinearLayout ll_Back;//返回键
    private Context mContext;
    SwipeRefreshLayout ll_reflash;
    private Button btn_submit;

    private int requestCode;

    private EditText et_client_state;
    private TextView mTv_intent_color;

    int targetHeight;
    int startHeight;

    private TextView mTv_client_follow;

    private LinearLayout ll_try_drive_information;
    private LinearLayout ll_try_drive_information1;

    private TextView mTv_try_drive_type;
    private TextView tv_try_drive_appraise;
    private TextView mTv_try_drive_expression;
    private TextView mTv_try_drive_configure;
    private LinearLayout mLl_try_drive_type;
    //试驾信息
    private LinearLayout ll_try_drive_appraise;//试乘试驾满意度评价
    private LinearLayout mLl_try_drive_expression;//表达模块
    private LinearLayout mLl_try_drive_configure;
    private LinearLayout ll_try_drive_history;//试乘试驾历史
    private ListView lv_try_drive_history;

    private LinearLayout mLl_intent_car_series;//意向车系
    private LinearLayout mLl_intent_car_type;//意向车型
    private LinearLayout mLl_intent_car_configure;//意向车定配
    private LinearLayout ll_intent_trim_color;//意向内饰颜色
    private TextView mTv_intent_car_series;
    private TextView mTv_intent_car_type;
    private TextView mTv_intent_car_configure;
    private TextView tv_intent_trim_color;
    private TextView tv_data;
    private ImageView iv_calendar;
    private TextView mTv_notice_reason;
    private LinearLayout mLl_notice_reason;
    private TextView mTv_budget;
    private LinearLayout mLl_buy_budget;
    LinearLayout ll_client_source;
    TextView tv_client_source;
    private LinearLayout ll_more;
    TextView tv_more;
    LinearLayout.LayoutParams layoutParams;
    private LinearLayout ll_client_type;

    private TextView tv_trade;
    private LinearLayout ll_total;
    private LinearLayout ll_client_basic_information;
    private LinearLayout ll_client_number;
    private LinearLayout ll_client_name;
    private LinearLayout ll_address;
    private LinearLayout mLl_trade_profession;
    private LinearLayout ll_work_place;
    private LinearLayout mLl_interest;
    private LinearLayout mLl_family_condition;
    private LinearLayout mLl_car_user;
    private LinearLayout ll_buy_car_information;
    private LinearLayout ll_keliu;
    private LinearLayout mLl_compete_car_type;
    //买车信息
    private LinearLayout mLl_buy_use;
    private LinearLayout mLl_buy_way;
    private LinearLayout ll_check_info;
    private ImageView iv_try;
    private LinearLayout ll_data;
    private LinearLayout ll_client_state;
    private LinearLayout ll_compete_car_type;

    ScrollView pullToRefreshScrollView;
    private TextView tv_client_type;
    private TextView tv_family_condition;
    private TextView tv_interest;
    private TextView mTv_car_user;
    private TextView mTv_buy_way;
    private TextView mTv_use;
    private EditText mEt_client_name;
    // 所有的控件
    private EditText mEt_client_phoneNumber;
    private EditText mEt_work_place;
    private EditText mEt_address;
    EditText mEt_addresse;
    private EditText et_compete_car_type;
    private EditText et_below;

    String buy_time;
    String buy_time1;

    /**
     * Option lists for the fixed single-choice dialogs. Each adapter and its click handler index
     * the same array by position, so the tapped string is shown, saved as the draft and later sent
     * unchanged. The adapters also compare these strings literally with the draft, or with the
     * server value, to draw the current choice in blue. A server value spelled differently from
     * every entry therefore matches no row and nothing is highlighted.
     */
    String[] buyWay = new String[]{"全款", "贷款"};
    String[] buyUse = new String[]{"日常家用", "公务车辆"};
    /**
     * Nine customer sources. The clientSource draft stores the chosen string itself, not its
     * index, so reordering this array does not change which option a saved draft selects; removing
     * an entry only stops that draft from being highlighted.
     */
    String[] clientSource = new String[]{"来电/展厅客户", "户外展示", "保有客户", "转介绍", "陌生来访", "网络/电子商务", "代理商/代销网点/经纪人", "来电", "其他"};
    String[] reasons = new String[]{"油耗", "动力", "品牌", "价格", "配置", "服务", "安全性", "舒适性", "残值"};

    String[] familys = new String[]{"1人", "2人", "3人", "4人", "5人", "5人以上"};
    String[] trades = new String[]{"教师", "职员", "律师", "公务员", "工人", "军人", "农户", "企业主"};
    String[] intersts = new String[]{"旅游", "运动", "垂钓", "越野", "唱歌"};
    String[] carUsers = new String[]{"丈夫", "妻子", "子女", "父母", "领导", "司机", "公用"};
    /**
     * The three expression ratings offered after a test drive. The choice is stored under
     * TryCarExpress plus EnterTime and sent as PresentationTest only on the submit paths that
     * attach test-drive data.
     */
    String[] expressForms = new String[]{"非常满意", "满意", "一般"};
    /**
     * Customer name from the detail request. It stays null unless that request returned a record
     * with a non-null name. On submit, null selects the insert request and any other value selects
     * the update request; the update path then overwrites this field with the name currently in
     * the form.
     */
    String clent_name1 = null;

    boolean flag = true;

    /**
     * Numeric ratings placed in the test-drive comment URL. A stored 满意 (satisfied) becomes 1 and
     * 不满意 (unsatisfied) becomes 0. Any other stored text, including an empty one, leaves the field
     * unchanged, which is 0 on a freshly created activity.
     */
    int CarSpace,CarSpeed,CarGear,CarControl,CarCosy,SoundInsulation,CarSynthetical;

    /**
     * Fetch outcome flags. Each one is set true when its list request succeeds and false on a
     * network error. flagTryType and flagTryConfigure decide in onClick whether the test-drive
     * dialogs open or a retry toast appears. Picking a model resets the flag for the configuration
     * level below, and picking a configuration resets the color flag.
     */
    boolean flagType = false;
    boolean flagConfigure = false;
    boolean flagColor = false;
    boolean flagTryType = false;
    boolean flagTryConfigure = false;

    /**
     * Satisfaction answers for each test-drive aspect. They are read from keys of the same name
     * plus EnterTime, and only on the submit paths that carry test-drive data. They are turned
     * into the integer ratings after the customer request succeeds.
     */
    String shushe;
    String zhidong;
    String caokong;
    String jiasu;
    String geyin;
    String zonghe;

    /**
     * Snapshot of the form taken when submit is pressed, used to build the insert request.
     * Validation checks text fields for emptiness and choice fields for the 未填 (not filled)
     * placeholder.
     */
    String client_name;
    String client_state;
    String client_state1;
    String strURL;
    String strURL1;
    private ProgressDialog progressDialog;
    private ClientDetailInfo clientDetailInfo;
    List<ClientDetailInfo.ApiParamObjEntity> clientDetailData;
    String clientType;
    String clientType1;
    /**
     * Fields ending in 1 first receive the server's values in requestStandData. While no draft
     * exists, the choice adapters use them as highlight fallbacks. On the update path they are
     * overwritten with the form's current text and sent.
     */
    String CarModel;
    String CarModel1;
    String CarSeries;
    String CarSeries1;
    String CarConfiguration;
    String CarConfiguration1;
    String CarPurpose;
    String CarPurpose1;
    String Reason;
    String Reason1;
	//需要提交的数据
    String ClientSource;
    String ClientSource1;
    String family_condition;
    String family_condition1;
    String trade;
    String trade1;
    String interest;
    String interest1;
    String CarUser;
    String CarUser1;
    String CarMode;
    String CarMode1;
    String CompetingModels;
    String CompetingModels1;
    String CarBudget;
    String CarBudget1;
    String CarColor;
    String CarColor1;
    String CarTrimColor;
    String CarTrimColor1;
    String address;
    String address1;
    String work_place;
    String work_place1;
    String phoneNumber;
    String phoneNumber1;

    /**
     * Calendar picker for the expected purchase date. A new one is built on every tap of the date
     * row, and its window attributes are kept in lp while its width is widened.
     */
    CalendarViewDialog dialog;
    /**
     * Set to the current time in onCreate and used only to format the initial date text; the
     * calendar listener compares against its own fresh timestamp.
     */
    private Date curDate;
    Intent intent;

    ProgressDialog pd;
    //试乘试驾
    private TryDriveInfo tryDriveInfo;
    List<TryDriveInfo.ApiParamObjEntity> tryDriveData;

    private TryDriveStateInfo tryDriveStateInfo;
    CurrentTryDriveStateInfo currentTryDriveStateInfo;
    EndTryDriveInfo endTryDriveInfo;
	//订单详情测试驱动车型接口
    ClientTryDriveInfo clientTryDriveInfo;
    List<ClientTryDriveInfo.ApiParamObjBean> clientTryDriveData;
    String tryType;
    String tryCon;
    String tryExp;

    private OrderCarTypeIDInfo carTryTypeInfo;
    /**
     * Test-drive model list from getTryTypeData. It is replaced wholesale on each successful
     * fetch, so TryDriveTypeAdapter and the type dialog always read whatever the last response
     * held.
     */
    List<OrderCarTypeIDInfo.ApiParamObjEntity> carTryTypeData;

    private CarTypeInfo carTypeInfo;
    private CarConfigureInfo carTryConfigureInfo;
	//新车配置
    private CarConfigureInfo carConfigureInfo;
	//新车颜色
    private CarColorInfo carColorInfo;
    private TrimColorInfo carTrimColorInfo;

    /**
     * Intended-model list for the model dialog. getTypeData replaces it right before opening
     * showIntentTypeDialog, which indexes it by the tapped position.
     */
    List<CarTypeInfo.ApiParamObjEntity> carTypeData;
    List<CarConfigureInfo.ApiParamObjEntity> carConfigureData;
    /**
     * Configurations for the picked test-drive model. getTryConfigureData resets it to an empty
     * list before each request, so until the response arrives it holds nothing.
     */
    List<CarConfigureInfo.ApiParamObjEntity> carTryConfigureData;
    List<CarColorInfo.ApiParamObjEntity> carColorData;
    List<TrimColorInfo.ApiParamObjBean> carTrimColorData;

    NoColorInfo noColorInfo;
    NewColorInfo newColorInfo;
    /**
     * Exterior colors for the chosen configuration, replaced by getNewColorData right before the
     * color dialog opens.
     */
    List<NewColorInfo.ApiParamObjBean> newColorData;

    // 本地缓存键的后缀
    String EnterTime;
    /**
     * Starts as the logged-in user's ID stored under UserID. Each submit that passes validation
     * replaces it with OriginalSalesID when the intent supplied one. The replaced value is kept
     * for later submits and for the SalesID+FlowID keys written on success.
     */
    String SalesID;
    /**
     * Copies of the stored intended and test-drive model and configuration IDs, refreshed in every
     * onStart. The click handlers read the IDs from SPUtils directly rather than from these
     * fields.
     */
    String CarModelID;
    String CarConfigID;
    String CarTryModelID;
    String CarTryConfigID;

    /**
     * Request used by the submit button for the test-drive state query. It is rebuilt on each
     * submit before being queued.
     */
    StringRequest stringRequest;
    String TAG;

    String space;
    String CompanyID;
    // 客户id
    String CustomerID;
    /**
     * Identifies the sales flow. It keys the test-drive state queries and is sent with every
     * insert and update. Together with SalesID it forms the keys under which a successful submit
     * records Table and CustomerID.
     */
    String FlowID;
    /**
     * Sales ID passed in by the caller. When present, submitted records are filed under it instead
     * of the logged-in user's ID.
     */
    String OriginalSalesID;
    /**
     * Read in onCreate from TestDriveID plus EnterTime. The rating requests build their own
     * TestDriveID value from the TestDriveCarID key.
     */
    String TestDriveID;

    Runnable mThread;

    StringRequest stringRequest1;
    private ScrollView mScrollView;
    NewConfigureInfo newConfigureInfo;
    /**
     * Configurations for the intended model. getNewConfigureData fills it, and the configuration
     * dialog and its adapter index it by position.
     */
    List<NewConfigureInfo.ApiParamObjBean> newConfigureData;
    ArrayAdapter<String> adapter;

    ValueAnimator animator;
    ImageView safe_arrow;
    private Intent mIntent;
    InputMethodManager imm;
    private String type;
    WindowManager windowManager;
    WindowManager.LayoutParams lp;

    /**
     * On every message it first posts mThread to itself. When arg1 is 1 it reloads the customer
     * data through initDa and then removes pending posts of mThread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mHandler.post(mThread);

            switch (msg.arg1) {
                case 1:
                    initDa();
                    mHandler.removeCallbacks(mThread);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private Handler handler = new Handler();

    //客户姓名：过滤非法字符后保存
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String editable = mEt_client_name.getText().toString();
            String str = StringUtils.stringFilter(editable.toString());
            if (!editable.equals(str)) {
                mEt_client_name.setText(str);
                mEt_client_name.setSelection(str.length());
            }
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, mEt_client_name.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher mTextName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, mEt_client_name.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Same draft pattern without filtering: non-empty phone text is saved under phoneNumber plus
     * EnterTime. The competing-model, work-place, address and status watchers below do the same
     * under their own keys.
     */
    TextWatcher mTextNumber = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + EnterTime, mEt_client_phoneNumber.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher mTextComType = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "compete" + EnterTime, et_compete_car_type.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher mTextWork = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "work_place" + EnterTime, mEt_work_place.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher mTextAddress = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "address" + EnterTime, mEt_address.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The status text is also saved when submit is pressed, and that save happens even when the
     * text is empty, so an emptied status does reach its draft there.
     */
    TextWatcher clientStateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, et_client_state.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Binds every view and reads the flow identifiers. It then starts loading the customer record
     * and the test-drive model list, and only afterwards attaches the text watchers and click
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_complete); //资料完善的层布局
        tv_client_type = (TextView) findViewById(R.id.tv_client_type);
        tv_data = (TextView) findViewById(R.id.tv_data);
        et_below = (EditText) findViewById(R.id.et_below);
        // The date field starts as today in yyyy/MM/dd form. requestStandData or noNetData later
        // replaces it with the stored or server purchase time, or with 未填. It keeps today's date
        // only if the customer request fails.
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
        // The caller supplies OriginalSalesID, FlowID, CustomerID and EnterTime; getStringExtra
        // returns null for any extra that was not put.
        OriginalSalesID = intent.getStringExtra("OriginalSalesID");
        FlowID= intent.getStringExtra("FlowID");

        CustomerID = intent.getStringExtra("CustomerID");
        EnterTime = intent.getStringExtra("EnterTime");

        // SalesID and CompanyID come from SPUtils under UserID and CompanyID. CompanyID is part of
        // every catalogue URL below, while TestDriveID is read per form through the EnterTime
        // suffix.
        SalesID = SPUtils.getString(UIUtils.getContext(),"UserID","");
        CompanyID = SPUtils.getString(UIUtils.getContext(),"CompanyID","");
        TestDriveID = SPUtils.getString(UIUtils.getContext(),"TestDriveID"+EnterTime,"");
        // initDa runs before the watchers are attached. When noNetData fills the fields
        // synchronously because no CustomerID exists, its setText calls therefore do not write
        // back to the drafts. With Volley's default delivery on the main thread, a server response
        // arrives after onCreate has returned and the watchers are in place. Filling the fields
        // from it then stores each non-empty server value as a draft as well.
        initDa();
        // Prefetches the test-drive models so flagTryType may already be true when the type row is
        // tapped. onStart repeats the fetch each time the screen becomes visible.
        getTryTypeData();
        pullToRefreshScrollView.smoothScrollTo(0, 0); //下方ScroolView 默认滑动到最上面
        // TYPE_CLASS_PHONE asks the keyboard for its phone layout; the field's text is otherwise
        // handled like the others.
        mEt_client_phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);//电话号码输入类型
        //增加变化监听器
        mEt_client_name.addTextChangedListener(mTextWatcher);
        mEt_client_phoneNumber.addTextChangedListener(mTextNumber);
        mEt_work_place.addTextChangedListener(mTextWork);
        mEt_address.addTextChangedListener(mTextAddress);
        et_compete_car_type.addTextChangedListener(mTextComType);
        et_client_state.addTextChangedListener(clientStateWatcher);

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

        // Pull-to-refresh re-checks the test-drive state through longTimeOperation, which stops
        // the spinner itself when a response or an error comes back.
        ll_reflash.setColorSchemeResources(R.color.biaotilan,
                R.color.red, R.color.green);
        ll_reflash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh() {
                longTimeOperation();
            }
        });

        // Only the stored overall values 满意 and 不满意 (satisfied, unsatisfied) relabel the appraisal
        // row as 重新评价 (rate again). The same check repeats in onStart and onResume, so the label
        // updates after returning from the appraisal screen.
        String str3 = SPUtils.getString(UIUtils.getContext(), "space"+EnterTime, ""); //获取到评价的结果
        if (str3.equals("满意")||str3.equals("不满意")){
            tv_try_drive_appraise.setText("重新评价");
        }
    }

    /**
     * Runs on every return to the screen. It reloads the stored IDs, refetches the test-drive
     * models and state, refreshes the appraisal label and registers the date row's click listener
     * again, replacing the previous one.
     */
    @Override
    protected void onStart() {
        super.onStart();

        CarModelID = SPUtils.getString(UIUtils.getContext(), "CarModelID" + EnterTime, "");

        CarConfigID = SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");

        CarTryModelID = SPUtils.getString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");

        CarTryConfigID = SPUtils.getString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
        // Refetching here gives a model list that failed in onCreate another attempt whenever the
        // screen comes back, and lets a successful fetch set flagTryType again.
        getTryTypeData();

        // reqTryState can only make the appraisal row visible; hiding it happens in the
        // pull-to-refresh, when the state list comes back empty.
        reqTryState();

        String text = SPUtils.getString(UIUtils.getContext(), "space" + EnterTime, "");
       if (text.equals("满意")||text.equals("不满意")){
           tv_try_drive_appraise.setText("重新评价");
       }
        //日历点击事件
        ll_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new CalendarViewDialog(DataCompleteActivity.this);

                dialog.show();

                dialog.calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {

                    @Override
                    public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {

                        // Only single-date selection is handled; in multi-select mode a tap
                        // changes nothing here.
                        if (!dialog.calendar.isSelectMore()) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                            Date curDate = new Date(System.currentTimeMillis());

                            String strTime = formatter.format(curDate);

                            // Today is checked first by comparing formatted dates, because the
                            // Date of today's cell can be earlier in the day than the current time
                            // and would fail the time comparison below. The match requires the
                            // dialog's format to render the same yyyy/MM/dd text as the local
                            // formatter.
                            if (dialog.format.format(downDate).equals(strTime)) {
                                tv_data.setText(dialog.format.format(downDate));

                                SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, tv_data.getText().toString());

                                dialog.dismiss();
                            } else if (downDate.getTime() <= curDate.getTime()) {
                                UIUtils.showToastSafe("不能选择当天以前的日期");
                            }else {
                                tv_data.setText(dialog.format.format(downDate));

                                SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, tv_data.getText().toString());

                                dialog.dismiss();

                            }
                        }
                    }
                });
                // After show, the dialog window is stretched to the full display width by writing
                // the width back into its layout attributes.
                windowManager = getWindowManager();
                lp = dialog.getWindow().getAttributes();
                lp.width = windowManager.getDefaultDisplay().getWidth();

                dialog.getWindow().setAttributes(lp);

            }
        });
    }

    /**
     * Re-reads the stored overall rating, so the appraisal label reflects an answer given on the
     * appraisal screen as soon as this screen resumes.
     */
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
                        // ExistTestDrive 0 means no application exists. Only the toast is shown,
                        // and the appraisal row keeps its current visibility.
                        if(clientTryDriveInfo.getApiParamObj().get(0).getExistTestDrive() == 0){
                            UIUtils.showToastSafe("您还未申请试驾");
                        }
                        else if(clientTryDriveInfo.getApiParamObj().get(0).getExistTestDrive() == 1){
                            if(clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 0){
                                UIUtils.showToastSafe("您的试驾申请没有通过");
                            }
                            else if(clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 1){
                                // With approval given, IsTestDrive 0 means the drive is in
                                // progress; any other value is treated as finished and unlocks the
                                // appraisal row.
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
                        // The spinner stops here for every non-empty response. This includes
                        // ExistTestDrive values other than 0 and 1, which show no toast at all.
                        ll_reflash.setRefreshing(false);
                    }
                    else {
                        // An empty list is reported as no test drive ever taken, and it hides the
                        // appraisal row that reqTryState may have shown.
                        UIUtils.showToastSafe("您还未曾进行试驾");
                        ll_try_drive_appraise.setVisibility(View.GONE);
                        ll_reflash.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // On a network error only the spinner is stopped; the appraisal row and the toasts are
            // left untouched.
            error.printStackTrace();
            System.out.println("失败" + error);
            ll_reflash.setRefreshing(false);
        }
    }
    ) {
        // The stored Token is sent as the tokenid header; the other requests in this class that
        // override getHeaders attach it the same way.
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

    /**
     * Reloads the customer data; also reached from mHandler when a message carries arg1 of 1.
     */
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
                        // carTypeData is replaced by the parsed list, which showIntentTypeDialog
                        // and IntentCarTypeAdapter then read by position.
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

	/**
	 * 车型数据请求
	 */
	private void getConfigureData(String CarModelID) {
		carConfigureData=new ArrayList<>();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarConfigList_Brook&CarModal="+CarModelID+"&companyID="+CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						carConfigureInfo = JSON.parseObject(response,CarConfigureInfo.class);
						carConfigureData=carConfigureInfo.getApiParamObj();
						flagConfigure=true;
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				flagConfigure=false;
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};
		VolleyUtil.getRequestQueue().add(stringRequest);
	}

	/**
	 * 车型配置分流数据请求
	 */
	private void getTryConfigureData(String  CarTryModelID) {
		carTryConfigureData=new ArrayList<>();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarConfigList_Brook&CarModal="+CarTryModelID+"&companyID="+CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						carTryConfigureInfo = JSON.parseObject(response,CarConfigureInfo.class);
						carTryConfigureData=carTryConfigureInfo.getApiParamObj();
						flagTryConfigure=true;
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				flagTryConfigure=false;
			}
		});
		VolleyUtil.getRequestQueue().add(stringRequest);
	}

	/**
	 * 试驾车型数据请求
	 */
	private void getTryTypeData() {
		if (carTryTypeData==null){
			carTryTypeData=new ArrayList<>();
		}
		String strURL = "http://api.server.example/api/CommonApi?API=GetCarModelByCompanyID&CompanyID="+CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						carTryTypeInfo = JSON.parseObject(response,OrderCarTypeIDInfo.class);
						carTryTypeData=carTryTypeInfo.getApiParamObj();
						flagTryType=true;
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				flagTryType=false;
			}
		});
		VolleyUtil.getRequestQueue().add(stringRequest);
	}

	/**
	 * 颜色数据请求
	 */
	private void getColorData(String CarConfigID) {
		carColorData=new ArrayList<>();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarColorList_Brook&Config="+CarConfigID+"&companyID=" + CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						carColorInfo = JSON.parseObject(response,CarColorInfo.class);
						carColorData=carColorInfo.getApiParamObj();
						flagColor=true;
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				UIUtils.showToastSafe("请检查网络");
				flagColor=false;
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};
		VolleyUtil.getRequestQueue().add(stringRequest);
	}

	/**
	 * 车型配置数据请求
	 */
	private void getNewConfigureData(String  CarModelID) {
		newConfigureData=new ArrayList<>();
		progressDialog = new ProgressDialog(DataCompleteActivity.this,R.style.theme_customer_progress_dialog);
		progressDialog.setMessage("加载中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarConfigListBy_Alder&CarModelID="+CarModelID+"&CompanyID="+CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						newConfigureInfo = JSON.parseObject(response,NewConfigureInfo.class);
						newConfigureData=newConfigureInfo.getApiParamObj();
						// An empty configuration list gives a toast instead of opening an empty
						// dialog.
						if (newConfigureData.size()>0){
							progressDialog.hide();
							showIntentConfigureDialog();
						}else {
							UIUtils.showToastSafe("暂无配置");
							progressDialog.hide();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				flagConfigure=false;
				progressDialog.hide();
				UIUtils.showToastSafe("网络异常，请重试！");
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};
		VolleyUtil.getRequestQueue().add(stringRequest);
	}

	/**
	 * Asks for the flow's test-drive state and shows the appraisal row when the first record
	 * reports a finished drive (IsTestDrive 1). Any other answer, an empty list or an error leaves
	 * the row as it is.
	 */
	public void reqTryState() { //查询试驾状态
		if (clientTryDriveData == null) {
			clientTryDriveData = new ArrayList<ClientTryDriveInfo.ApiParamObjBean>();
		}

		String strUrl = String.format(
				"http://api.server.example//api/CommonApi?API=TestDriveStateGetByFlowID_Alder&FlowID=" + FlowID);


		StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						clientTryDriveInfo = JSON.parseObject(response,ClientTryDriveInfo.class);
						clientTryDriveData = clientTryDriveInfo.getApiParamObj();

						if (clientTryDriveData.size() != 0&&clientTryDriveData.get(0).getIsTestDrive()==1) {

							ll_try_drive_appraise.setVisibility(View.VISIBLE);

						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				volleyError.printStackTrace();
				System.out.println("失败" + volleyError);
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};

		VolleyUtil.getRequestQueue().add(stringRequest);
	}

	/**
	 * 颜色数据请求
	 */
	private void getNewColorData(String CarConfigID) {
		newColorData=new ArrayList<>();
		progressDialog = new ProgressDialog(DataCompleteActivity.this,R.style.theme_customer_progress_dialog);
		progressDialog.setMessage("加载中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarColorListBy_Alder&CarConfigurationID="+CarConfigID+"&CompanyID=" + CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						newColorInfo = JSON.parseObject(response,NewColorInfo.class);
						newColorData=newColorInfo.getApiParamObj();
						if (newColorData.size()>0){
							showIntentColorDialog();
							progressDialog.hide();
						}else {
							UIUtils.showToastSafe("暂无颜色");
							progressDialog.hide();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				UIUtils.showToastSafe("网络异常，请重试！");
				flagColor=false;
				progressDialog.hide();
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};
		VolleyUtil.getRequestQueue().add(stringRequest);
	}

	/**
	 * 内饰颜色数据请求
	 */
	private void getNewTrimColorData(String CarConfigID) {
		carTrimColorData=new ArrayList<>();
		progressDialog = new ProgressDialog(DataCompleteActivity.this,R.style.theme_customer_progress_dialog);
		progressDialog.setMessage("加载中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarInnerColorListBy_Alder&CarConfigurationID="+CarConfigID+"&CompanyID=" + CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						carTrimColorInfo = JSON.parseObject(response,TrimColorInfo.class);
						carTrimColorData=carTrimColorInfo.getApiParamObj();
						if (carTrimColorData.size()>0){
							showIntentTrimColorDialog(carTrimColorData);
							progressDialog.hide();
						}else {
							UIUtils.showToastSafe("暂无颜色");
							progressDialog.hide();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				UIUtils.showToastSafe("网络异常，请重试！");
				flagColor=false;
				progressDialog.hide();
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};
		VolleyUtil.getRequestQueue().add(stringRequest);
	}

	/**
	 * 客户明细数据请求
	 */
	private void getTryDriveData() {
		clientDetailData=new ArrayList<>();
		requestStandData();
	}

    /**
     * Fills the form for CustomerID. With no CustomerID, or when the server returns no record,
     * noNetData shows the drafts only. Otherwise each field is reconciled between the server
     * record and its draft. A network error leaves the fields as onCreate set them.
     */
    private void requestStandData() {
        if (TextUtils.isEmpty(CustomerID)) {
            noNetData();
            return;
        } else {
            String strURL =String.format("http://api.example/api/CommonApi?API=GetCustomerInfoForDetail&CustomerID=" + CustomerID);
            StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, strURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    clientDetailInfo = JSON.parseObject(response, ClientDetailInfo.class);
                    clientDetailData=clientDetailInfo.getApiParamObj();
                    // The form is filled inside UIUtils.runInMainThread because every step below
                    // writes to views.
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if(clientDetailData.size()!=0){
                                // 展示数据
                                if (clientDetailData.get(0).getCustomerType()!= null) {
                                    tv_client_type.setText(clientDetailData.get(0).getCustomerType());
                                }else{
                                    tv_client_type.setText("来店客户");
                                }
                                // Seeds the model draft from the server only when no model draft
                                // exists and the server ID is non-null and differs from the
                                // all-zero ID literal. Both the ID and the name are stored. The
                                // configuration row in onClick checks for a stored model ID, so
                                // this seeding is what lets it open for a loaded customer.
                                if (SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").equals("")&&clientDetailData.get(0).getCarModelID()!=null&&!clientDetailData.get(0).getCarModelID().equals("00000000-0000-0000-0000-000000000000")) {
                                    SPUtils.saveString(UIUtils.getContext(), "CarModelID"+EnterTime, clientDetailData.get(0).getCarModelID());
                                    if (SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").equals("")) {
                                        SPUtils.saveString(UIUtils.getContext(), "CarModel"+EnterTime, clientDetailData.get(0).getCarModel());
                                    }
                                } else if(!SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").equals("")) {
                                }
                                // In the same way, the server's configuration ID is stored when no
                                // configuration draft exists. The configuration name is decided
                                // just below.
                                if (SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").equals("")&&clientDetailData.get(0).getCarConfigurationID()!=null&&!clientDetailData.get(0).getCarConfigurationID().equals("00000000-0000-0000-0000-000000000000")) {
                                    SPUtils.saveString(UIUtils.getContext(), "CarConfigureID"+EnterTime, clientDetailData.get(0).getCarConfigurationID());
                                } else if(!SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").equals("")) {
                                }
                                // The server's configuration name is adopted only if the stored
                                // model equals the server model, which keeps configuration and
                                // model consistent; otherwise the draft becomes 未填. Example: a
                                // record with model X and configuration Y, and no drafts, saves X
                                // above, matches here and saves Y. A model draft Z leaves the
                                // configuration at 未填. This step must run after the model seeding
                                // above.
                                if (SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").equals("")) {
                                    if (!SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").equals("")&&SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").equals(clientDetailData.get(0).getCarModel())) {
                                    SPUtils.saveString(UIUtils.getContext(), "CarConfigure"+EnterTime, clientDetailData.get(0).getCarConfiguration());
                                    }else{
                                        SPUtils.saveString(UIUtils.getContext(), "CarConfigure"+EnterTime,"未填");
                                    }
                                }
                                // The same rule one level down: the server color is adopted only
                                // when the stored configuration equals the server's, so a
                                // configuration draft picked for another choice blanks the color.
                                if (SPUtils.getString(UIUtils.getContext(), "CarColor"+EnterTime, "").equals("")) {
                                    if (!SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").equals(""
                                    )&&SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").equals(clientDetailData.get(0).getCarConfiguration())) {
                                    SPUtils.saveString(UIUtils.getContext(), "CarColor"+EnterTime, clientDetailData.get(0).getCarColor());
                                    }else{
                                        SPUtils.saveString(UIUtils.getContext(), "CarColor"+EnterTime, "未填");
                                    }
                                }
                                // 如果SharedPreferences中的信息不全，则显示返回的数据；如果全的话则显示SharedPreferences信息
                                // 客户姓名
                                if (clientDetailData.get(0).getName() == null) {
                                    mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name"+EnterTime, "").toString());
                                } else {
                                    // Setting clent_name1 here is what later routes submit to the
                                    // update request rather than the insert request.
                                    clent_name1 = clientDetailData.get(0).getName();
                                    if (SPUtils.getString(UIUtils.getContext(), "client_name"+EnterTime, "").toString().equals("")) {
                                        mEt_client_name.setText(clent_name1);
                                    } else if (!clent_name1.equals(SPUtils.getString(UIUtils.getContext(), "client_name"+EnterTime, ""))) {
                                        mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name"+EnterTime, ""));
                                    } else {
                                        mEt_client_name.setText(clent_name1);
                                    }
                                }
                                // 手机号
                                if (clientDetailData.get(0).getTel() == null) {
                                    mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber"+EnterTime, ""));
                                } else {
                                    phoneNumber1 = clientDetailData.get(0).getTel();
                                    if (SPUtils.getString(UIUtils.getContext(), "phoneNumber"+EnterTime, "").toString().equals("")) {
                                        mEt_client_phoneNumber.setText(phoneNumber1);
                                    } else if (!phoneNumber1.equals(SPUtils.getString(UIUtils.getContext(), "phoneNumber"+EnterTime, ""))) {
                                        mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber"+EnterTime, ""));
                                    } else {
                                        mEt_client_phoneNumber.setText(phoneNumber1);
                                    }
                                }
                                // 工作地
                                if (clientDetailData.get(0).getWorkPlace() == null) {
                                    mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place"+EnterTime, ""));
                                } else {
                                    work_place1 = clientDetailData.get(0).getWorkPlace();
                                    if (SPUtils.getString(UIUtils.getContext(), "work_place"+EnterTime, "").toString().equals("")) {
                                        mEt_work_place.setText(work_place1);
                                    } else if (!work_place1.equals(SPUtils.getString(UIUtils.getContext(), "work_place"+EnterTime, ""))) {
                                        mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place"+EnterTime, ""));
                                    } else {
                                        mEt_work_place.setText(work_place1);
                                    }
                                }
                                // 家庭住址
                                if (clientDetailData.get(0).getHomeAddress() == null) {
                                    mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address"+EnterTime, ""));
                                } else {
                                    address1 = clientDetailData.get(0).getHomeAddress();
                                    if (SPUtils.getString(UIUtils.getContext(), "address"+EnterTime, "").toString().equals("")) {
                                        mEt_address.setText(address1);
                                    } else if (!address1.equals(SPUtils.getString(UIUtils.getContext(), "address"+EnterTime, ""))) {
                                        mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address"+EnterTime, ""));
                                    } else {
                                        mEt_address.setText(address1);
                                    }
                                }
                                // 家庭情况
                                if (clientDetailData.get(0).getHomeInfo() == null) {
                                    tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family"+EnterTime, "未填"));
                                } else {
                                    family_condition1 = clientDetailData.get(0).getHomeInfo();
                                    if (SPUtils.getString(UIUtils.getContext(), "family"+EnterTime, "").toString().equals("")) {
                                        tv_family_condition.setText(family_condition1);
                                    } else if (!family_condition1.equals(SPUtils.getString(UIUtils.getContext(), "family"+EnterTime, ""))) {
                                        tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family"+EnterTime, "未填"));
                                    } else {
                                        tv_family_condition.setText(family_condition1);
                                    }
                                }
                                // 行业
                                if (clientDetailData.get(0).getProfession() == null) {
                                    tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade"+EnterTime, "未填"));
                                } else {
                                    trade1 = clientDetailData.get(0).getProfession();
                                    if (SPUtils.getString(UIUtils.getContext(), "trade"+EnterTime, "").toString().equals("")) {
                                        tv_trade.setText(trade1);
                                    } else if (!trade1.equals(SPUtils.getString(UIUtils.getContext(), "trade"+EnterTime, ""))) {
                                        tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade"+EnterTime, "未填"));
                                    } else {
                                        tv_trade.setText(trade1);
                                    }
                                }
                                // 兴趣爱好
                                if (clientDetailData.get(0).getHobbies() == null) {
                                    tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest"+EnterTime, "未填"));
                                } else {
                                    interest1 = clientDetailData.get(0).getHobbies();
                                    if (SPUtils.getString(UIUtils.getContext(), "interest"+EnterTime, "").toString().equals("")) {
                                        tv_interest.setText(interest1);
                                    } else if (!interest1.equals(SPUtils.getString(UIUtils.getContext(), "interest"+EnterTime, ""))) {
                                        tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest"+EnterTime, "未填"));
                                    } else {
                                        tv_interest.setText(interest1);
                                    }
                                }
                                // 客户类型
                                clientType1 = clientDetailData.get(0).getCustomerType();
                                // 预计购车时间
                                if (clientDetailData.get(0).getPredictBuyTime() == null) {
                                    tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time"+EnterTime, "未填"));
                                } else {
                                    buy_time1 = clientDetailData.get(0).getPredictBuyTime();
                                    if (SPUtils.getString(UIUtils.getContext(), "buy_time"+EnterTime, "").equals("")) {
                                        tv_data.setText(CommonUtil.getData(buy_time1));
                                    } else if (!buy_time1.equals(SPUtils.getString(UIUtils.getContext(), "buy_time"+EnterTime, ""))) {
                                        tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time"+EnterTime, "未填"));
                                    } else {
                                        tv_data.setText(CommonUtil.getData(buy_time1));
                                    }
                                }
                                // 客户状态描述
                                if (clientDetailData.get(0).getComment() == null) {
                                    et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state"+EnterTime, ""));
                                } else {
                                    client_state1 = clientDetailData.get(0).getComment();
                                    if (SPUtils.getString(UIUtils.getContext(), "client_state"+EnterTime, "").toString().equals("")) {
                                        et_client_state.setText(client_state1);
                                    } else if (!client_state1.equals(SPUtils.getString(UIUtils.getContext(), "client_state"+EnterTime, ""))) {
                                        et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state"+EnterTime, ""));
                                    } else {
                                        et_client_state.setText(clientDetailData.get(0).getComment());
                                    }
                                }
                                // 购买用途
                                if (clientDetailData.get(0).getCarPurpose() == null) {
                                    mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use"+EnterTime, "未填"));
                                } else {
                                    CarPurpose1 = clientDetailData.get(0).getCarPurpose();
                                    if (SPUtils.getString(UIUtils.getContext(), "use"+EnterTime, "").toString().equals("")) {
                                        mTv_use.setText(CarPurpose1);
                                    } else if (!CarPurpose1.equals(SPUtils.getString(UIUtils.getContext(), "use"+EnterTime, ""))) {
                                        mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use"+EnterTime, "未填"));
                                    } else {
                                        mTv_use.setText(CarPurpose1);
                                    }
                                }
                                // 支付方式（购买方式）
                                if (clientDetailData.get(0).getCarMode() == null) {
                                    mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way"+EnterTime, "未填"));
                                } else {
                                    CarMode1 = clientDetailData.get(0).getCarMode();
                                    if (SPUtils.getString(UIUtils.getContext(), "way"+EnterTime, "").toString().equals("")) {
                                        mTv_buy_way.setText(CarMode1);
                                    } else if (!CarMode1.equals(SPUtils.getString(UIUtils.getContext(), "way"+EnterTime, ""))) {
                                        mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way"+EnterTime, "未填"));
                                    } else {
                                        mTv_buy_way.setText(CarMode1);
                                    }
                                }
                                // 车主/使用人
                                if (clientDetailData.get(0).getCarUser() == null) {
                                    mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user"+EnterTime, "未填"));
                                } else {
                                    CarUser1 = clientDetailData.get(0).getCarUser();
                                    if (SPUtils.getString(UIUtils.getContext(), "user"+EnterTime, "").toString().equals("")) {
                                        mTv_car_user.setText(CarUser1);
                                    } else if (!CarUser1.equals(SPUtils.getString(UIUtils.getContext(), "user"+EnterTime, ""))) {
                                        mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user"+EnterTime, "未填"));
                                    } else {
                                        mTv_car_user.setText(CarUser1);
                                    }
                                }
                                // 意向车型
                                if (clientDetailData.get(0).getCarModel() == null) {
                                    mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "未填"));
                                } else {
                                    CarModel1 = clientDetailData.get(0).getCarModel();
                                    if (SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").toString().equals("")) {
                                        mTv_intent_car_type.setText(CarModel1);
                                    } else if (!CarModel1.equals(SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, ""))) {
                                        mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "未填"));
                                    } else {
                                        mTv_intent_car_type.setText(CarModel1);
                                    }
                                }
                                // 意向车型配置
                                if (clientDetailData.get(0).getCarConfiguration() == null) {
                                    mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "未填"));
                                } else {
                                    CarConfiguration1 = clientDetailData.get(0).getCarConfiguration();
                                    if (SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").toString().equals("")) {
                                        mTv_intent_car_configure.setText(CarConfiguration1);
                                    } else if (!CarConfiguration1.equals(SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, ""))) {
                                        mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "未填"));
                                    } else {
                                        mTv_intent_car_configure.setText(CarConfiguration1);
                                    }
                                }
                                // 意向颜色
                                if (clientDetailData.get(0).getCarColor() == null) {
                                    mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor"+EnterTime, "未填"));
                                } else {
                                    CarColor1 = clientDetailData.get(0).getCarColor();
                                    if (SPUtils.getString(UIUtils.getContext(), "CarColor"+EnterTime, "").toString().equals("")) {
                                        mTv_intent_color.setText(CarColor1);
                                    } else if (!CarColor1.equals(SPUtils.getString(UIUtils.getContext(), "CarColor"+EnterTime, ""))) {
                                        mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor"+EnterTime, "未填"));
                                    } else {
                                        mTv_intent_color.setText(CarColor1);
                                    }
                                }
                                // 内饰颜色
                                if (clientDetailData.get(0).getCarInnerColor() == null) {
                                    tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor"+EnterTime, "未填"));
                                } else {
                                    CarTrimColor1 = clientDetailData.get(0).getCarInnerColor();
                                    if (SPUtils.getString(UIUtils.getContext(), "CarTrimColor"+EnterTime, "").toString().equals("")) {
                                        tv_intent_trim_color.setText(CarTrimColor1);
                                    } else if (!CarTrimColor1.equals(SPUtils.getString(UIUtils.getContext(), "CarTrimColor"+EnterTime, ""))) {
                                        tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor"+EnterTime, "未填"));
                                    } else {
                                        tv_intent_trim_color.setText(CarTrimColor1);
                                    }
                                }
                                // 竞争车型
                                if (clientDetailData.get(0).getCompetingModels() == null) {
                                    et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete"+EnterTime, ""));
                                } else {
                                    CompetingModels1 = clientDetailData.get(0).getCompetingModels();
                                    if (SPUtils.getString(UIUtils.getContext(), "compete"+EnterTime, "").toString().equals("")) {
                                        et_compete_car_type.setText(CompetingModels1);
                                    } else if (!CompetingModels1.equals(SPUtils.getString(UIUtils.getContext(), "compete"+EnterTime, ""))) {
                                        et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete"+EnterTime, ""));
                                    } else {
                                        et_compete_car_type.setText(CompetingModels1);
                                    }
                                }
                                // 战败原因
                                if (clientDetailData.get(0).getReason() == null) {
                                    mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason"+EnterTime, "未填"));
                                } else {
                                    Reason1 = clientDetailData.get(0).getReason();
                                    if (SPUtils.getString(UIUtils.getContext(), "reason"+EnterTime, "").toString().equals("")) {
                                        mTv_notice_reason.setText(Reason1);
                                    } else if (!Reason1.equals(SPUtils.getString(UIUtils.getContext(), "reason"+EnterTime, ""))) {
                                        mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason"+EnterTime, "未填"));
                                    } else {
                                        mTv_notice_reason.setText(Reason1);
                                    }
                                }
                                // 客户来源
                                if (clientDetailData.get(0).getCustomerSource() == null) {
                                    tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource"+EnterTime, "未填"));
                                } else {
                                    ClientSource1 = clientDetailData.get(0).getCustomerSource();
                                    if (SPUtils.getString(UIUtils.getContext(), "clientSource"+EnterTime, "").toString().equals("")) {
                                        tv_client_source.setText(ClientSource1);
                                    } else if (!ClientSource1.equals(SPUtils.getString(UIUtils.getContext(), "clientSource"+EnterTime, ""))) {
                                        tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource"+EnterTime, "未填"));
                                    } else {
                                        tv_client_source.setText(ClientSource1);
                                    }
                                }
                            } else {
                                noNetData();
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error nothing is filled, so the fields keep their layout
                    // defaults and today's date, and the fields ending in 1 stay null.
                    error.printStackTrace();
                    System.out.println("失败"+error);
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    String Tokenid = SPUtils.getString(UIUtils.getContext(), "Token", "");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("tokenid", Tokenid);
                    return map;
                }
            };
            VolleyUtil.getRequestQueue().add(stringRequest);
        }
    }

    /**
     * Fills every field from its draft alone. Edit fields default to empty text and choice fields
     * to 未填, the value that validation treats as missing. Unlike the server path, it also restores
     * the three test-drive fields. The customer type is fixed to 来店客户.
     */
    public void noNetData() {
        tv_client_type.setText("来店客户");
        mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name" + EnterTime, ""));
        mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber" + EnterTime, ""));
        mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place" + EnterTime, ""));
        mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address" + EnterTime, ""));

        tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family" + EnterTime, "未填"));
        tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade" + EnterTime, "未填"));
        tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest" + EnterTime, "未填"));
        tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time" + EnterTime, "未填"));
        et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state" + EnterTime, ""));

        mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use" + EnterTime, "未填"));
        mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, "未填"));
        mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user" + EnterTime, "未填"));

        mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel" + EnterTime, "未填"));
        mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + EnterTime, "未填"));
        mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor" + EnterTime, "未填"));
        tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "未填"));

        et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete" + EnterTime, ""));
        mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason" + EnterTime, "未填"));
        tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource" + EnterTime, "未填"));
        // Only this path restores the test-drive type, configuration and expression from their
        // drafts. On the server path those rows keep their layout text until a pick is made.
        mTv_try_drive_type.setText(SPUtils.getString(UIUtils.getContext(), "TryCarModel" + EnterTime, "未填"));
        mTv_try_drive_configure.setText(SPUtils.getString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "未填"));
        mTv_try_drive_expression.setText(SPUtils.getString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "未填"));
    }

	/**
	 * Routes taps on the form's rows. Choice rows hide the soft keyboard and, unless
	 * CommonUtil.isFastDoubleClick reports a repeated tap, open their dialog or start the fetch
	 * behind it. Text rows focus their edit field and toggle the keyboard. The submit button
	 * validates the form and sends it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.ll_Back:
				// finish leaves the drafts stored, so reopening with the same EnterTime restores
				// what was typed and picked.
				finish();
				break;
			case R.id.ll_buy_use:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// The fast-click guard keeps a double tap from stacking two identical dialogs or
				// starting two fetches.
				if (!CommonUtil.isFastDoubleClick()) {
					showBuyUseDialog();
				}
				break;
			case R.id.ll_buy_way:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
					showBuyWayDialog();
				}
				break;
			case R.id.ll_car_user:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
					showUserDialog();
				}
				break;
			case R.id.ll_intent_car_type:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
					// The model dialog opens only when getTypeData's response arrives, so each tap
					// fetches a fresh model list.
					getTypeData();
				}

				break;
			case R.id.ll_intent_car_configure:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
					// Configurations need both a shown model and a stored model ID, because the
					// list is fetched by ID. A model shown from the server without a usable ID
					// keeps this row closed until a model is picked in the dialog.
					if (!mTv_intent_car_type.getText().toString().equals("未填") && !SPUtils.getString(UIUtils.getContext(), "CarModelID" + EnterTime, "").equals("")) {
						getNewConfigureData(SPUtils.getString(UIUtils.getContext(), "CarModelID" + EnterTime, ""));
					} else {
						UIUtils.showToastSafe("请选择车型");
					}
				}
				break;
			case R.id.ll_intent_color:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
					// Exterior colors need a model, a configuration and a stored configuration ID.
					// The toast names only the configuration, the level directly above.
					if (!mTv_intent_car_type.getText().toString().equals("未填") && !mTv_intent_car_configure.getText().toString().equals("未填") && !SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "").equals("")) {
						getNewColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + EnterTime, ""));
					} else {
						UIUtils.showToastSafe("请选择配置");
					}
				}
				break;
			case R.id.ll_compete_car_type:
				// The field is focused first so the keyboard toggled next types into it.
				et_compete_car_type.requestFocus();
				imm = (InputMethodManager) et_compete_car_type.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput shows the keyboard when it is hidden and hides it when it is
				// shown, so a second tap on the row closes it again.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case R.id.ll_notice_reason:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
					showReasonDialog();
				}
				break;
			case R.id.ll_family_condition:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
					showFamilyDialog();
				}
				break;
			case R.id.ll_trade_profession:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
					showTradeDialog();
				}
				break;
			case R.id.ll_interest:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
					showInterestDialog();
				}
				break;
			// Tapping the title, the customer type or a section header only hides the keyboard.
			case R.id.ll_title:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				break;
			case R.id.ll_client_type:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				break;
			case R.id.ll_client_basic_information:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				break;
			case R.id.ll_client_name:
				mEt_client_name.requestFocus();
				imm = (InputMethodManager) mEt_client_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case R.id.ll_client_number:
				mEt_client_phoneNumber.requestFocus();
				imm = (InputMethodManager) mEt_client_phoneNumber.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case R.id.ll_intent_trim_color:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
					// Interior colors use the same preconditions as the exterior color and are
					// fetched by the same stored configuration ID.
					if (!mTv_intent_car_type.getText().toString().equals("未填") && !mTv_intent_car_configure.getText().toString().equals("未填") && !SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "").equals("")) {
						getNewTrimColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + EnterTime, ""));
					} else {
						UIUtils.showToastSafe("请选择配置");
					}
				}
				break;
			case R.id.ll_client_source:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
					showClientSourceDialog();
				}
				break;
			case R.id.ll_work_place:
				mEt_work_place.requestFocus();
				imm = (InputMethodManager) mEt_work_place.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case R.id.ll_address:
				mEt_address.requestFocus();
				imm = (InputMethodManager) mEt_address.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case R.id.ll_more:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// Toggles the extra section and switches the label between 立即收起 (collapse) and
				// 展开更多 (show more), based on the section's current visibility.
				if (ll_check_info.getVisibility() == View.GONE) {
					ll_check_info.setVisibility(View.VISIBLE);
					tv_more.setText("立即收起");
				} else {
					ll_check_info.setVisibility(View.GONE);
					tv_more.setText("展开更多");
				}
				break;
			case R.id.ll_try_drive_appraise:
				if (!CommonUtil.isFastDoubleClick()) {
					// Opens the appraisal screen, passing EnterTime, the suffix under which this
					// screen reads the rating keys back in onResume and on submit.
					intent = new Intent(UIUtils.getContext(), TryDriveAppraiseActivity.class);
					intent.putExtra("EnterTime", EnterTime);
					startActivity(intent);
				}
				break;
			case R.id.ll_try_drive_type:
				// flagTryType is set only after getTryTypeData succeeds, so until the prefetch
				// completes this row shows a network toast instead of the dialog.
				if (flagTryType) {
					showTryTypeDialog();
				} else {
					UIUtils.showToastSafe("网络状况不佳，请重试");
				}
				break;
			case R.id.ll_try_drive_configure:
				// The test-drive configuration dialog needs a chosen model with a stored ID and a
				// completed configuration fetch. flagTryConfigure is reset whenever a model is
				// picked and set again only when that fetch succeeds. The fetch starts only when
				// the picked model differs from the stored one.
				if (!mTv_try_drive_type.getText().toString().equals("未填") && !SPUtils.getString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "").equals("")) {
					if (flagTryConfigure) {
						showTryConfigureDialog();
					}else {
						UIUtils.showToastSafe("网络状况不佳,请重试");
					}
				} else {
					UIUtils.showToastSafe("请选择车型");
				}

				break;
			case R.id.ll_try_drive_expression:
				// The keyboard is hidden only when the window's soft input mode equals
				// SOFT_INPUT_STATE_UNSPECIFIED. The expression dialog opens either way, since its
				// list is fixed and needs no fetch.
				if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
					imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				showTryExpressDialog();
				break;
			case R.id.ll_client_state:
				// et_below is revealed and focused before focus moves to the status field, which
				// ends up holding focus when the keyboard toggles.
				et_below.setVisibility(View.VISIBLE);
				et_below.requestFocus();
				et_client_state.requestFocus();
				imm = (InputMethodManager) et_client_state.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			// Submit takes a snapshot of the form, then asks the server for the flow's test-drive
			// state before deciding what to send. clent_name1 picks the request: null sends
			// InsertCustomerInfoForDetail built from the snapshot, and anything else sends
			// UpdateCustomerInfoForDetail built from the fields ending in 1. On both paths
			// validation waits for the state response.
			case R.id.btn_submit:
				if (!CommonUtil.isFastDoubleClick()) {
					// One progress dialog per tap. It is shown only when a request is actually
					// sent and is hidden by that request's callbacks.
					progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
					progressDialog.setMessage("提交资料中,请稍等...");
					progressDialog.setCanceledOnTouchOutside(false);
					client_state = et_client_state.getText().toString();
					clientType = tv_client_type.getText().toString();
					// The status is saved here even when empty, and the purchase time even when it
					// reads 未填, so these two drafts always match what was on screen at submit.
					SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, client_state);
					buy_time = tv_data.getText().toString();
					client_name = mEt_client_name.getText().toString();
					phoneNumber = mEt_client_phoneNumber.getText().toString();
					CarUser = mTv_car_user.getText().toString();
					CarPurpose = mTv_use.getText().toString();
					CarMode = mTv_buy_way.getText().toString();
					CarModel = mTv_intent_car_type.getText().toString();
					CarConfiguration = mTv_intent_car_configure.getText().toString();
					CarColor = mTv_intent_color.getText().toString();
					CarTrimColor = tv_intent_trim_color.getText().toString();
					CompetingModels = et_compete_car_type.getText().toString();
					Reason = mTv_notice_reason.getText().toString();
					ClientSource = tv_client_source.getText().toString();
					work_place = mEt_work_place.getText().toString();
					address = mEt_address.getText().toString();
					family_condition = tv_family_condition.getText().toString();
					trade = tv_trade.getText().toString();
					interest = tv_interest.getText().toString();
					SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, buy_time);
					// First submission inserts the customer; later ones update it
					if (clent_name1==null) {
						// The insert path first fetches the test-drive state. Nothing is validated
						// or sent until it arrives, and an empty state list ends the tap with no
						// toast.
						strURL = String.format("http://crm.example/" + "/api/CommonApi?API=TestDriveStateGetByFlowID_Robin&FlowID=" + FlowID);
						stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
							@Override
							public void onResponse(String s) {
								clientTryDriveInfo = JSON.parseObject(s, ClientTryDriveInfo.class);
								if (clientTryDriveInfo.getApiParamObj().size() != 0) {
									// ExistTestDrive 0 means no test drive was applied for, so the
									// plain form is validated and inserted without test-drive
									// data.
									if (clientTryDriveInfo.getApiParamObj().get(0).getExistTestDrive() == 0) {
										// Validation stops at the first missing item. The order is
										// name, phone, purpose, payment way, model, configuration,
										// exterior color, interior color, competing models,
										// source, purchase time and status. Text items fail when
										// empty, and choice items fail while they still read 未填.
										// Example: a form missing both the phone and the color
										// shows only the phone toast.
										if (TextUtils.isEmpty(client_name)) {
											UIUtils.showToastSafe("客户姓名没有填写");
										} else if (TextUtils.isEmpty(phoneNumber)) {
											UIUtils.showToastSafe("客户电话没有填写");
										} else if (CarPurpose.equals("未填")) {
											UIUtils.showToastSafe("购买用途没有填写");
										} else if (CarMode.equals("未填")) {
											UIUtils.showToastSafe("购买方式没有填写");
										} else if (CarModel.equals("未填")) {
											UIUtils.showToastSafe("意向车型没有填写");
										} else if (CarConfiguration.equals("未填")) {
											UIUtils.showToastSafe("意向配置没有填写");
										} else if (CarColor.equals("未填")) {
											UIUtils.showToastSafe("意向颜色没有填写");
										} else if (CarTrimColor.equals("未填")) {
											UIUtils.showToastSafe("意向内饰颜色没有填写");
										} else if (TextUtils.isEmpty(CompetingModels)) {
											UIUtils.showToastSafe("竞品车型没有填写");
										} else if (ClientSource.equals("未填")) {
											UIUtils.showToastSafe("客户来源没有填写");
										} else if (buy_time.equals("未填")) {
											UIUtils.showToastSafe("客户预计购买时间没有填写");
										} else if (TextUtils.isEmpty(client_state)) {
											UIUtils.showToastSafe("客户状态没有填写");
										} else {
											// The record is filed under OriginalSalesID when the
											// caller passed one, and otherwise under the logged-in
											// user's ID.
											if (OriginalSalesID == null) {
												SalesID = SalesID;
											} else SalesID = OriginalSalesID;
											progressDialog.show();
											// An empty work place or address is sent as 未填.
											// Family, profession, hobby and reason are not
											// validated, so they may go out as 未填.
											Map<String, String> map = new HashMap<String, String>();
											map.put("SalesID", SalesID);
											map.put("FlowID", FlowID);
											map.put("CompanyID", CompanyID);
											map.put("Name", client_name);
											map.put("Tel", phoneNumber);

											if (work_place.equals("")) {
												map.put("WorkPlace", "未填");
											} else map.put("WorkPlace", work_place);
											if (address.equals("")) {
												map.put("HomeAddress", "未填");
											} else map.put("HomeAddress", address);
											map.put("HomeInfo", family_condition);
											map.put("Profession", trade);
											map.put("Hobbies", interest);
											map.put("CustomerType", clientType);
											map.put("PredictBuyTime", buy_time);
											map.put("Comment", client_state);
											map.put("CarPurpose", CarPurpose);
											map.put("CarBudget", CarBudget);
											map.put("CarMode", CarMode);
											map.put("CarUser", CarUser);
											map.put("CarSeries", CarSeries);
											map.put("CarModel", CarModel);
											map.put("CarConfiguration", CarConfiguration);
											map.put("CarColor", CarColor);
											map.put("CarInnerColor", CarTrimColor);
											map.put("CompetingModels", CompetingModels);
											map.put("CustomerSource", ClientSource);
											map.put("Reason", Reason);
											// postRequest receives the URL, the form map and
											// listeners for a JSON response and for failure. The
											// spinner stays visible until one of them runs.
											postRequest("http://crm.example" + "/api/CommonApi?API=InsertCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
												@Override
												public void onResponse(JSONObject jsonObject) {
													if (jsonObject != null && !jsonObject.equals("")) {
														try {
															// A successful insert carries ApiDataSetObj.Table
															// with the new CustomerID in its first row. A
															// missing key makes JSONObject.get throw
															// JSONException, which the catch below handles.
															if (jsonObject.get("ApiDataSetObj") != null) {
																JSONArray jsonArrayTable = ((JSONObject) jsonObject.get("ApiDataSetObj")).getJSONArray("Table");
																// Both keys recorded on success are built from
																// SalesID plus FlowID rather than EnterTime.
																SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "Table", "1");
																Object CustomerID = ((JSONObject) jsonArrayTable.get(0)).get("CustomerID");
																// An empty CustomerID string is treated as a failed
																// insert and keeps the drafts.
																if (!CustomerID.toString().isEmpty() && !CustomerID.equals("")) {

																	SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "CustomerID", CustomerID.toString());
																	UIUtils.showToastSafe("信息提交成功");
																	progressDialog.hide();
																	//清空SP
																	SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "work_place" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "address" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "family" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "trade" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "interest" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "use" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "way" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "user" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarModel" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarColor" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "compete" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "reason" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "clientSource" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarModelID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "space" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "geyin" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "jiasu" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "zhidong" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "caokong" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "shushe" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "zonghe" + EnterTime, "");
																	// The screen closes only after the drafts are
																	// cleared.
																	DataCompleteActivity.this.finish();

																} else {
																	progressDialog.hide();
																	UIUtils.showToastSafe("提交失败");
																}
															}
														} catch (JSONException e) {
															e.printStackTrace();
														}
													} else {
														// A null response counts as a failure; the drafts
														// stay so the user can retry.
														progressDialog.hide();
														UIUtils.showToastSafe("提交失败");
													}
												}

											}, new Response.ErrorListener() {
												@Override
												public void onErrorResponse(VolleyError volleyError) {
													progressDialog.hide();
													UIUtils.showToastSafe("提交失败");
												}

											});

										}
									} else if (clientTryDriveInfo.getApiParamObj().get(0).getExistTestDrive() == 1) {
										if (clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 0) {
											if (TextUtils.isEmpty(client_name)) {
												UIUtils.showToastSafe("客户姓名没有填写");
											} else if (TextUtils.isEmpty(phoneNumber)) {
												UIUtils.showToastSafe("客户电话没有填写");
											} else if (CarPurpose.equals("未填")) {
												UIUtils.showToastSafe("购买用途没有填写");
											} else if (CarMode.equals("未填")) {
												UIUtils.showToastSafe("购买方式没有填写");
											} else if (CarModel.equals("未填")) {
												UIUtils.showToastSafe("意向车型没有填写");
											} else if (CarConfiguration.equals("未填")) {
												UIUtils.showToastSafe("意向配置没有填写");
											} else if (CarColor.equals("未填")) {
												UIUtils.showToastSafe("意向颜色没有填写");
											} else if (CarTrimColor.equals("未填")) {
												UIUtils.showToastSafe("意向内饰颜色没有填写");
											} else if (TextUtils.isEmpty(CompetingModels)) {
												UIUtils.showToastSafe("竞品车型没有填写");
											} else if (ClientSource.equals("未填")) {
												UIUtils.showToastSafe("客户来源没有填写");
											} else if (buy_time.equals("未填")) {
												UIUtils.showToastSafe("客户预计购买时间没有填写");
											} else if (TextUtils.isEmpty(client_state)) {
												UIUtils.showToastSafe("客户状态没有填写");
											} else {
												if (OriginalSalesID == null) {
													SalesID = SalesID;
												} else SalesID = OriginalSalesID;
												progressDialog.show();
												Map<String, String> map = new HashMap<String, String>();
												map.put("SalesID", SalesID);
												map.put("FlowID", FlowID);
												map.put("CompanyID", CompanyID);
												map.put("Name", client_name);
												map.put("Tel", phoneNumber);

												if (work_place.equals("")) {
													map.put("WorkPlace", "未填");
												} else map.put("WorkPlace", work_place);
												if (address.equals("")) {
													map.put("HomeAddress", "未填");
												} else map.put("HomeAddress", address);
												map.put("HomeInfo", family_condition);
												map.put("Profession", trade);
												map.put("Hobbies", interest);
												map.put("CustomerType", clientType);
												map.put("PredictBuyTime", buy_time);
												map.put("Comment", client_state);
												map.put("CarPurpose", CarPurpose);
												map.put("CarBudget", CarBudget);
												map.put("CarMode", CarMode);
												map.put("CarUser", CarUser);
												map.put("CarSeries", CarSeries);
												map.put("CarModel", CarModel);
												map.put("CarConfiguration", CarConfiguration);
												map.put("CarColor", CarColor);
												map.put("CarInnerColor", CarTrimColor);
												map.put("CompetingModels", CompetingModels);
												map.put("CustomerSource", ClientSource);
												map.put("Reason", Reason);
												postRequest("http://crm.example" + "/api/CommonApi?API=InsertCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject jsonObject) {
														if (jsonObject != null && !jsonObject.equals("")) {
															try {
																if (jsonObject.get("ApiDataSetObj") != null) {
																	JSONArray jsonArrayTable = ((JSONObject) jsonObject.get("ApiDataSetObj")).getJSONArray("Table");
																	SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "Table", "1");
																	Object CustomerID = ((JSONObject) jsonArrayTable.get(0)).get("CustomerID");
																	if (!CustomerID.toString().isEmpty() && !CustomerID.equals("")) {

																		SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "CustomerID", CustomerID.toString());
																		UIUtils.showToastSafe("信息提交成功");
																		progressDialog.hide();
																		//清空SP
																		SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "work_place" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "address" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "family" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "trade" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "interest" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "use" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "way" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "user" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarModel" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarColor" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "compete" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "reason" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarModelID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "clientSource" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "space" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "geyin" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "jiasu" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "zhidong" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "caokong" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "shushe" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "zonghe" + EnterTime, "");
																		DataCompleteActivity.this.finish();

																	} else {
																		progressDialog.hide();
																		UIUtils.showToastSafe("提交失败");
																	}
																}
															} catch (JSONException e) {
																e.printStackTrace();
															}
														} else {
															progressDialog.hide();
															UIUtils.showToastSafe("提交失败");
														}
													}

												}, new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														progressDialog.hide();
														UIUtils.showToastSafe("提交失败");
													}

												});

											}
										} else if (clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 1) {
											// Finished drive: the form is read again, test-drive
											// data is attached, and an overall rating must exist
											// before the insert is sent.
											if (clientTryDriveInfo.getApiParamObj().get(0).getIsTestDrive() == 1) {
												// The views are read again because the state
												// response arrives some time after the tap.
												// Competing models and customer type still come from
												// the earlier snapshot.
												client_name = mEt_client_name.getText().toString();
												phoneNumber = mEt_client_phoneNumber.getText().toString();
												work_place = mEt_work_place.getText().toString();
												address = mEt_address.getText().toString();
												family_condition = tv_family_condition.getText().toString();
												trade = tv_trade.getText().toString();
												interest = tv_interest.getText().toString();
												CarUser = mTv_car_user.getText().toString();
												CarPurpose = mTv_use.getText().toString();
												CarMode = mTv_buy_way.getText().toString();
												CarModel = mTv_intent_car_type.getText().toString();
												CarConfiguration = mTv_intent_car_configure.getText().toString();
												CarColor = mTv_intent_color.getText().toString();
												CarTrimColor = tv_intent_trim_color.getText().toString();
												Reason = mTv_notice_reason.getText().toString();
												ClientSource = tv_client_source.getText().toString();
												buy_time = tv_data.getText().toString();
												client_state = et_client_state.getText().toString();
												tryType = mTv_try_drive_type.getText().toString();
												tryCon = mTv_try_drive_configure.getText().toString();
												tryExp = mTv_try_drive_expression.getText().toString();
												// The ratings come from their draft keys; space is
												// the overall answer that validation requires below.
												space = SPUtils.getString(UIUtils.getContext(), "space" + EnterTime, "");
												geyin = SPUtils.getString(UIUtils.getContext(), "geyin" + EnterTime, "");
												jiasu = SPUtils.getString(UIUtils.getContext(), "jiasu" + EnterTime, "");
												zhidong = SPUtils.getString(UIUtils.getContext(), "zhidong" + EnterTime, "");
												caokong = SPUtils.getString(UIUtils.getContext(), "caokong" + EnterTime, "");
												shushe = SPUtils.getString(UIUtils.getContext(), "shushe" + EnterTime, "");
												zonghe = SPUtils.getString(UIUtils.getContext(), "zonghe" + EnterTime, "");
												if (TextUtils.isEmpty(client_name)) {
													UIUtils.showToastSafe("客户姓名没有填写");
												} else if (TextUtils.isEmpty(phoneNumber)) {
													UIUtils.showToastSafe("客户电话没有填写");
												} else if (CarPurpose.equals("未填")) {
													UIUtils.showToastSafe("购买用途没有填写");
												} else if (CarMode.equals("未填")) {
													UIUtils.showToastSafe("购买方式没有填写");
												} else if (CarModel.equals("未填")) {
													UIUtils.showToastSafe("意向车型没有填写");
												} else if (CarConfiguration.equals("未填")) {
													UIUtils.showToastSafe("意向配置没有填写");
												} else if (CarColor.equals("未填")) {
													UIUtils.showToastSafe("意向颜色没有填写");
												} else if (CarTrimColor.equals("未填")) {
													UIUtils.showToastSafe("意向内饰颜色没有填写");
												} else if (TextUtils.isEmpty(CompetingModels)) {
													UIUtils.showToastSafe("竞品车型没有填写");
												} else if (ClientSource.equals("未填")) {
													UIUtils.showToastSafe("客户来源没有填写");
												} else if (buy_time.equals("未填")) {
													UIUtils.showToastSafe("客户预计购买时间没有填写");
												} else if (TextUtils.isEmpty(client_state)) {
													UIUtils.showToastSafe("客户状态没有填写");
												} else if (space.equals("")) {
													UIUtils.showToastSafe("还没有进行试驾评价");
												} else {
													if (OriginalSalesID == null) {
														SalesID = SalesID;
													} else SalesID = OriginalSalesID;
													progressDialog.show();
													Map<String, String> map = new HashMap<String, String>();
													map.put("SalesID", SalesID);
													map.put("FlowID", FlowID);
													map.put("CompanyID", CompanyID);
													map.put("Name", client_name);
													map.put("Tel", phoneNumber);

													if (work_place.equals("")) {
														map.put("WorkPlace", "未填");
													} else map.put("WorkPlace", work_place);
													if (address.equals("")) {
														map.put("HomeAddress", "未填");
													} else map.put("HomeAddress", address);
													map.put("HomeInfo", family_condition);
													map.put("Profession", trade);
													map.put("Hobbies", interest);
													map.put("CustomerType", clientType);
													map.put("PredictBuyTime", buy_time);
													map.put("Comment", client_state);
													map.put("CarPurpose", CarPurpose);
													map.put("CarBudget", CarBudget);
													map.put("CarMode", CarMode);
													map.put("CarUser", CarUser);
													map.put("CarSeries", CarSeries);
													map.put("CarModel", CarModel);
													map.put("CarConfiguration", CarConfiguration);
													map.put("CarColor", CarColor);
													map.put("CarInnerColor", CarTrimColor);
													map.put("CompetingModels", CompetingModels);
													map.put("Reason", Reason);
													map.put("CustomerSource", ClientSource);
													// testDriveFlg hasTestDrive marks this insert as
													// carrying the test-drive model, configuration and
													// expression shown in the form. They are sent as
													// displayed, even if they read 未填.
													map.put("testDriveFlg", "hasTestDrive");
													map.put("CarModelTest", tryType);
													map.put("CarConfigurationTest", tryCon);
													map.put("PresentationTest", tryExp);
													postRequest("http://crm.example" + "/api/CommonApi?API=InsertCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
														@Override
														public void onResponse(JSONObject jsonObject) {
															if (jsonObject != null && !jsonObject.equals("")) {
																try {

																	// Reads the new CustomerID from the first row of
																	// ApiDataSetObj.Table. A missing key throws
																	// JSONException, which the catch below handles.
																	JSONArray jsonArrayTable = ((JSONObject) jsonObject.get("ApiDataSetObj")).getJSONArray("Table");
																	SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "Table", "1");
																	Object CustomerID = ((JSONObject) jsonArrayTable.get(0)).get("CustomerID");
																	if (!CustomerID.toString().isEmpty() && !CustomerID.equals("")) {
																		SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "CustomerID", CustomerID.toString());

																		// Each stored answer is turned into a number: 满意
																		// gives 1, 不满意 gives 0, and anything else keeps the
																		// field's current value. Example: space 满意, geyin
																		// 不满意 and an empty zonghe on a fresh screen send
																		// CarSpace=1, SoundInsulation=0 and
																		// CarSynthetical=0.
																		if (space != null && space.equals("满意")) {
																			CarSpace = 1;
																		} else if (space != null && space.equals("不满意")) {
																			CarSpace = 0;
																		}
																		if (geyin != null && geyin.equals("满意")) {
																			SoundInsulation = 1;
																		} else if (geyin != null && geyin.equals("不满意")) {
																			SoundInsulation = 0;
																		}
																		if (jiasu != null && jiasu.equals("满意")) {
																			CarSpeed = 1;
																		} else if (jiasu != null && jiasu.equals("不满意")) {
																			CarSpeed = 0;
																		}
																		if (zhidong != null && zhidong.equals("满意")) {
																			CarGear = 1;
																		} else if (zhidong != null && zhidong.equals("不满意")) {
																			CarGear = 0;
																		}
																		if (caokong != null && caokong.equals("满意")) {
																			CarControl = 1;
																		} else if (caokong != null && caokong.equals("不满意")) {
																			CarControl = 0;
																		}
																		if (shushe != null && shushe.equals("满意")) {
																			CarCosy = 1;
																		} else if (shushe != null && shushe.equals("不满意")) {
																			CarCosy = 0;
																		}
																		if (zonghe != null && zonghe.equals("满意")) {
																			CarSynthetical = 1;
																		} else if (zonghe != null && zonghe.equals("不满意")) {
																			CarSynthetical = 0;
																		}
																		// The rating request identifies the drive by the
																		// TestDriveCarID draft and the customer by the ID
																		// just returned.
																		String TestDriveID = SPUtils.getString(UIUtils.getContext(), "TestDriveCarID" + EnterTime, "");
																		// The ratings go as query parameters of a GET to
																		// TestDriveCommentAdd, together with SalesID and the
																		// new CustomerID.
																		String strURL = String.format("http://crm.example" + "/api/CommonApi?API=TestDriveCommentAdd&TestDriveID=" + TestDriveID + "&CarSpace=" + CarSpace + "&SoundInsulation=" + SoundInsulation + "&CarSpeed=" + CarSpeed + "&CarGear=" + CarGear + "&CarControl=" + CarControl + "&CarCosy=" + CarCosy + "&CarSynthetical=" + CarSynthetical + "&SalesID=" + SalesID + "&CustomerID=" + CustomerID.toString());
																		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
																			@Override
																			public void onResponse(String s) {
																				endTryDriveInfo = JSON.parseObject(s, EndTryDriveInfo.class);
																				// This callback runs after the code below has
																				// already finished the activity. On success it
																				// clears the drafts again, this time including
																				// TestDriveCarID and the rating keys.
																				UIUtils.runInMainThread(new Runnable() {
																					@Override
																					public void run() {
																						if (endTryDriveInfo.isSuccess()) {
																							UIUtils.showToastSafe("首次客户信息提交成功");
																							SPUtils.saveString(UIUtils.getContext(), "TestDriveCarID" + EnterTime, "");
																							//清空SP
																							SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "work_place" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "address" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "family" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "trade" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "interest" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "use" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "way" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "user" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarModel" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarColor" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "compete" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "reason" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarModelID" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "clientSource" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "space" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "geyin" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "jiasu" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "zhidong" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "caokong" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "shushe" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "zonghe" + EnterTime, "");
																							DataCompleteActivity.this.finish();
																						}
																					}
																				});
																			}

																		}, new Response.ErrorListener() {
																			@Override
																			public void onErrorResponse(VolleyError error) {
																				error.printStackTrace();
																				System.out.println("失败" + error);
																				UIUtils.showToastSafe("请检查网络");
																			}
																		});

																		// The rating request is only queued. The code below
																		// reports success, clears the drafts and closes the
																		// screen without waiting for it.
																		VolleyUtil.getRequestQueue().add(stringRequest);
																		UIUtils.showToastSafe("首次客户信息提交成功");
																		progressDialog.hide();
																		//清空SP
																		SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "work_place" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "address" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "family" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "trade" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "interest" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "use" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "way" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "user" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarModel" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarColor" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "compete" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "reason" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarModelID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "clientSource" + EnterTime, "");
																		DataCompleteActivity.this.finish();
																	} else {
																		progressDialog.hide();
																		UIUtils.showToastSafe("提交失败");
																	}

																} catch (JSONException e) {
																	e.printStackTrace();
																}
															} else {
																progressDialog.hide();
																UIUtils.showToastSafe("提交失败");
															}
														}

													}, new Response.ErrorListener() {
														@Override
														public void onErrorResponse(VolleyError volleyError) {
															progressDialog.hide();
															UIUtils.showToastSafe("提交失败");
														}

													});

												}
											} else {
												// Approved but still driving: the form is validated
												// only to report missing items, and even a complete
												// form is not sent.
												if (TextUtils.isEmpty(client_name)) {
													UIUtils.showToastSafe("客户姓名没有填写");
												} else if (TextUtils.isEmpty(phoneNumber)) {
													UIUtils.showToastSafe("客户电话没有填写");
												} else if (CarPurpose.equals("未填")) {
													UIUtils.showToastSafe("购买用途没有填写");
												} else if (CarMode.equals("未填")) {
													UIUtils.showToastSafe("购买方式没有填写");
												} else if (CarModel.equals("未填")) {
													UIUtils.showToastSafe("意向车型没有填写");
												} else if (CarConfiguration.equals("未填")) {
													UIUtils.showToastSafe("意向配置没有填写");
												} else if (CarColor.equals("未填")) {
													UIUtils.showToastSafe("意向颜色没有填写");
												} else if (CarTrimColor.equals("未填")) {
													UIUtils.showToastSafe("意向内饰颜色没有填写");
												} else if (TextUtils.isEmpty(CompetingModels)) {
													UIUtils.showToastSafe("竞品车型没有填写");
												} else if (ClientSource.equals("未填")) {
													UIUtils.showToastSafe("客户来源没有填写");
												} else if (buy_time.equals("未填")) {
													UIUtils.showToastSafe("客户预计购买时间没有填写");
												} else if (TextUtils.isEmpty(client_state)) {
													UIUtils.showToastSafe("客户状态没有填写");
												} else {
													UIUtils.showToastSafe("您正在试驾中，请完成试驾后再来提交");
												}
											}

										} else if (clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 2) {
											// Pending approval (ApproveState 2): missing items are
											// reported the same way, and a complete form only gets
											// a toast about waiting for approval.
											if (TextUtils.isEmpty(client_name)) {
												UIUtils.showToastSafe("客户姓名没有填写");
											} else if (TextUtils.isEmpty(phoneNumber)) {
												UIUtils.showToastSafe("客户电话没有填写");
											} else if (CarPurpose.equals("未填")) {
												UIUtils.showToastSafe("购买用途没有填写");
											} else if (CarMode.equals("未填")) {
												UIUtils.showToastSafe("购买方式没有填写");
											} else if (CarModel.equals("未填")) {
												UIUtils.showToastSafe("意向车型没有填写");
											} else if (CarConfiguration.equals("未填")) {
												UIUtils.showToastSafe("意向配置没有填写");
											} else if (CarColor.equals("未填")) {
												UIUtils.showToastSafe("意向颜色没有填写");
											} else if (CarTrimColor.equals("未填")) {
												UIUtils.showToastSafe("意向内饰颜色没有填写");
											} else if (TextUtils.isEmpty(CompetingModels)) {
												UIUtils.showToastSafe("竞品车型没有填写");
											} else if (ClientSource.equals("未填")) {
												UIUtils.showToastSafe("客户来源没有填写");
											} else if (buy_time.equals("未填")) {
												UIUtils.showToastSafe("客户预计购买时间没有填写");
											} else if (TextUtils.isEmpty(client_state)) {
												UIUtils.showToastSafe("客户状态没有填写");
											} else {
												UIUtils.showToastSafe("试驾申请正在审批中，请审批后完成试驾再提交");
											}
										}

									} else {

										// Any ExistTestDrive value other than 0 or 1 inserts the
										// plain form after the usual validation.
										if (TextUtils.isEmpty(client_name)) {
											UIUtils.showToastSafe("客户姓名没有填写");
										} else if (TextUtils.isEmpty(phoneNumber)) {
											UIUtils.showToastSafe("客户电话没有填写");
										} else if (CarPurpose.equals("未填")) {
											UIUtils.showToastSafe("购买用途没有填写");
										} else if (CarMode.equals("未填")) {
											UIUtils.showToastSafe("购买方式没有填写");
										} else if (CarModel.equals("未填")) {
											UIUtils.showToastSafe("意向车型没有填写");
										} else if (CarConfiguration.equals("未填")) {
											UIUtils.showToastSafe("意向配置没有填写");
										} else if (CarColor.equals("未填")) {
											UIUtils.showToastSafe("意向颜色没有填写");
										} else if (CarTrimColor.equals("未填")) {
											UIUtils.showToastSafe("意向内饰颜色没有填写");
										} else if (TextUtils.isEmpty(CompetingModels)) {
											UIUtils.showToastSafe("竞品车型没有填写");
										} else if (ClientSource.equals("未填")) {
											UIUtils.showToastSafe("客户来源没有填写");
										} else if (buy_time.equals("未填")) {
											UIUtils.showToastSafe("客户预计购买时间没有填写");
										} else if (TextUtils.isEmpty(client_state)) {
											UIUtils.showToastSafe("客户状态没有填写");
										} else {
											if (OriginalSalesID == null) {
												SalesID = SalesID;
											} else SalesID = OriginalSalesID;
											progressDialog.show();
											Map<String, String> map = new HashMap<String, String>();
											map.put("SalesID", SalesID);
											map.put("FlowID", FlowID);
											map.put("CompanyID", CompanyID);
											map.put("Name", client_name);
											map.put("Tel", phoneNumber);

											if (work_place.equals("")) {
												map.put("WorkPlace", "未填");
											} else map.put("WorkPlace", work_place);
											if (address.equals("")) {
												map.put("HomeAddress", "未填");
											} else map.put("HomeAddress", address);
											map.put("HomeInfo", family_condition);
											map.put("Profession", trade);
											map.put("Hobbies", interest);
											map.put("CustomerType", clientType);
											map.put("PredictBuyTime", buy_time);
											map.put("Comment", client_state);
											map.put("CarPurpose", CarPurpose);
											map.put("CarBudget", CarBudget);
											map.put("CarMode", CarMode);
											map.put("CarUser", CarUser);
											map.put("CarSeries", CarSeries);
											map.put("CarModel", CarModel);
											map.put("CarConfiguration", CarConfiguration);
											map.put("CarColor", CarColor);
											map.put("CarInnerColor", CarTrimColor);
											map.put("CompetingModels", CompetingModels);
											map.put("Reason", Reason);
											map.put("CustomerSource", ClientSource);
											postRequest("http://crm.example" + "/api/CommonApi?API=InsertCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
												@Override
												public void onResponse(JSONObject jsonObject) {
													if (jsonObject != null && !jsonObject.equals("")) {
														try {
															if (jsonObject.get("ApiDataSetObj") != null) {
																JSONArray jsonArrayTable = ((JSONObject) jsonObject.get("ApiDataSetObj")).getJSONArray("Table");
																SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "Table", "1");
																Object CustomerID = ((JSONObject) jsonArrayTable.get(0)).get("CustomerID");
																if (!CustomerID.toString().isEmpty() && !CustomerID.equals("")) {

																	SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "CustomerID", CustomerID.toString());
																	UIUtils.showToastSafe("信息提交成功");
																	progressDialog.hide();
																	//清空SP
																	SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "work_place" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "address" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "family" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "trade" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "interest" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "use" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "way" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "user" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarModel" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarColor" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "compete" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "reason" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarModelID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "clientSource" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "space" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "geyin" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "jiasu" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "zhidong" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "caokong" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "shushe" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "zonghe" + EnterTime, "");
																	DataCompleteActivity.this.finish();

																} else {
																	progressDialog.hide();
																	UIUtils.showToastSafe("提交失败");
																}
															}
														} catch (JSONException e) {
															e.printStackTrace();
														}
													} else {
														progressDialog.hide();
														UIUtils.showToastSafe("提交失败");
													}
												}

											}, new Response.ErrorListener() {
												@Override
												public void onErrorResponse(VolleyError volleyError) {
													progressDialog.hide();
													UIUtils.showToastSafe("提交失败");
												}

											});

										}
									}


								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								error.printStackTrace();
								System.out.println("失败" + error);
							}
						}){
							@Override
							public Map<String, String> getHeaders() throws AuthFailureError {
								String tokenID = SPUtils.getString(UIUtils.getContext(), "Token", "");
								Map<String, String> headers = new HashMap<String, String>();
								headers.put("tokenid", tokenID);
								return headers;
							}

						};
						VolleyUtil.getRequestQueue().add(stringRequest);
					} else {
						// Update path for a customer whose record was loaded. The form is read
						// into the fields ending in 1, then the test-drive state decides what is
						// sent, using a shorter validation than the insert path.
						if (SPUtils.getString(UIUtils.getContext(), "client_name" + EnterTime, "") != null && clent_name1 != SPUtils.getString(UIUtils.getContext(), "client_name" + EnterTime, "")) {
							clent_name1 = SPUtils.getString(UIUtils.getContext(), "client_name" + EnterTime, "");
						}
						if (SPUtils.getString(UIUtils.getContext(),"phoneNumber"+EnterTime,"")!=null&&phoneNumber1!=SPUtils.getString(UIUtils.getContext(), "phoneNumber"+EnterTime,"")){
							phoneNumber1 = SPUtils.getString(UIUtils.getContext(), "phoneNumber"+EnterTime,"");
						}
						if (SPUtils.getString(UIUtils.getContext(),"work_place"+EnterTime,"")!=null&&work_place1!=SPUtils.getString(UIUtils.getContext(), "work_place"+EnterTime,"")){
							work_place1 = SPUtils.getString(UIUtils.getContext(), "work_place"+EnterTime,"");
						}
						if (SPUtils.getString(UIUtils.getContext(),"address"+EnterTime,"")!=null&&address1!=SPUtils.getString(UIUtils.getContext(), "address"+EnterTime,"")){
							address1 = SPUtils.getString(UIUtils.getContext(), "address"+EnterTime,"");
						}
						if (SPUtils.getString(UIUtils.getContext(),"family"+EnterTime,"")!=null&&family_condition!=SPUtils.getString(UIUtils.getContext(), "family"+EnterTime,"")){
							family_condition1 = SPUtils.getString(UIUtils.getContext(), "family"+EnterTime,"");
						}
						if (SPUtils.getString(UIUtils.getContext(),"trade"+EnterTime,"")!=null&&trade1!=SPUtils.getString(UIUtils.getContext(), "trade"+EnterTime,"")){
							trade1 = SPUtils.getString(UIUtils.getContext(), "trade"+EnterTime,"");
						}
						if (SPUtils.getString(UIUtils.getContext(),"interest"+EnterTime,"")!=null&&interest1!=SPUtils.getString(UIUtils.getContext(), "interest"+EnterTime,"")){
							interest1 = SPUtils.getString(UIUtils.getContext(), "interest"+EnterTime,"");
						}
						// clientType was just read from the view, so clientType1 ends up holding
						// the displayed customer type.
						if (clientType != null && clientType != clientType1) {
							clientType1 = clientType;
						}
						if (SPUtils.getString(UIUtils.getContext(), "buy_time" + EnterTime, "") != null && buy_time1 != SPUtils.getString(UIUtils.getContext(), "buy_time" + EnterTime, "")) {
							buy_time1 = SPUtils.getString(UIUtils.getContext(), "buy_time" + EnterTime, "");
						}
						if (SPUtils.getString(UIUtils.getContext(), "use" + EnterTime, "") != null && CarPurpose1 != SPUtils.getString(UIUtils.getContext(), "use" + EnterTime, "")) {
							CarPurpose1 = SPUtils.getString(UIUtils.getContext(), "use" + EnterTime, "");
						}
						if (SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, "") != null && CarMode1 != SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, "")) {
							CarMode1 = SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, "");
						}
						if (SPUtils.getString(UIUtils.getContext(), "user" + EnterTime, "") != null && CarUser1 != SPUtils.getString(UIUtils.getContext(), "user" + EnterTime, "")) {
							CarUser1 = SPUtils.getString(UIUtils.getContext(), "user" + EnterTime, "");
						}
						if (SPUtils.getString(UIUtils.getContext(), "CarModel" + EnterTime, "") != null && CarModel1 != SPUtils.getString(UIUtils.getContext(), "CarModel" + EnterTime, "")) {
							CarModel1 = SPUtils.getString(UIUtils.getContext(), "CarModel" + EnterTime, "");
						}
						if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + EnterTime, "") != null && CarConfiguration1 != SPUtils.getString(UIUtils.getContext(), "CarConfigure" + EnterTime, "")) {
							CarConfiguration1 = SPUtils.getString(UIUtils.getContext(), "CarConfigure" + EnterTime, "");
						}
						if (SPUtils.getString(UIUtils.getContext(), "CarColor" + EnterTime, "") != null && CarColor1 != SPUtils.getString(UIUtils.getContext(), "CarColor" + EnterTime, "")) {
							CarColor1 = SPUtils.getString(UIUtils.getContext(), "CarColor" + EnterTime, "");
						}
						if (SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "") != null && CarColor1 != SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "")) {
							CarTrimColor1 = SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "");
						}
						if (SPUtils.getString(UIUtils.getContext(), "compete" + EnterTime, "") != null && CompetingModels1 != SPUtils.getString(UIUtils.getContext(), "compete" + EnterTime, "")) {
							CompetingModels1 = SPUtils.getString(UIUtils.getContext(), "compete" + EnterTime, "");
						}
						if (SPUtils.getString(UIUtils.getContext(), "reason" + EnterTime, "") != null && Reason1 != SPUtils.getString(UIUtils.getContext(), "reason" + EnterTime, "")) {
							Reason1 = SPUtils.getString(UIUtils.getContext(), "reason" + EnterTime, "");
						}
						if (SPUtils.getString(UIUtils.getContext(), "clientSource" + EnterTime, "") != null && ClientSource1 != SPUtils.getString(UIUtils.getContext(), "clientSource" + EnterTime, "")) {
							ClientSource1 = SPUtils.getString(UIUtils.getContext(), "clientSource" + EnterTime, "");
						}
						// These assignments set the fields ending in 1 from the views, so the
						// update sends what the form currently shows regardless of what the block
						// above stored.
						clent_name1 = mEt_client_name.getText().toString();
						phoneNumber1 = mEt_client_phoneNumber.getText().toString();
						work_place1 = mEt_work_place.getText().toString();
						address1 = mEt_address.getText().toString();
						family_condition1 = tv_family_condition.getText().toString();
						trade1 = tv_trade.getText().toString();
						buy_time1 = tv_data.getText().toString();
						interest1 = tv_interest.getText().toString();
						CarUser1 = mTv_car_user.getText().toString();
						CarPurpose1 = mTv_use.getText().toString();
						CarMode1 = mTv_buy_way.getText().toString();
						CarModel1 = mTv_intent_car_type.getText().toString();
						CarConfiguration1 = mTv_intent_car_configure.getText().toString();
						CarColor1 = mTv_intent_color.getText().toString();
						CarTrimColor1 = tv_intent_trim_color.getText().toString();
						Reason1 = mTv_notice_reason.getText().toString();
						ClientSource1 = tv_client_source.getText().toString();
						CompetingModels1 = et_compete_car_type.getText().toString();
						client_state1 = et_client_state.getText().toString();

						// The same state query as on the insert path, but here the form has
						// already been read before the query.
						strURL = String.format("http://crm.example/" + "/api/CommonApi?API=TestDriveStateGetByFlowID_Robin&FlowID=" + FlowID);
						stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
							@Override
							public void onResponse(String s) {
								clientTryDriveInfo = JSON.parseObject(s, ClientTryDriveInfo.class);
								if (clientTryDriveInfo.getApiParamObj().size() != 0) {
									if (clientTryDriveInfo.getApiParamObj().get(0).getExistTestDrive() == 0) {
										// Update validation checks fewer items: name, phone,
										// configuration, exterior color, interior color, competing
										// models and status. Purpose, payment way, model, source
										// and purchase time may still read 未填.
										if (clent_name1.equals("")) {
											UIUtils.showToastSafe("客户姓名没有填写");
										} else if (phoneNumber1.equals("")) {
											UIUtils.showToastSafe("客户电话没有填写");
										} else if (CarConfiguration1.equals("未填")) {
											UIUtils.showToastSafe("意向配置没有填写");
										} else if (CarColor1.equals("未填")) {
											UIUtils.showToastSafe("意向颜色没有填写");
										} else if (CarTrimColor1.equals("未填")) {
											UIUtils.showToastSafe("意向内饰颜色没有填写");
										} else if (CompetingModels1.equals("")) {
											UIUtils.showToastSafe("竞品车型没有填写");
										} else if (client_state1.equals("")) {
											UIUtils.showToastSafe("客户状态没有填写");
										} else {
											if (OriginalSalesID == null) {
												SalesID = SalesID;
											} else SalesID = OriginalSalesID;
											progressDialog.show();
											Map<String, String> map = new HashMap<String, String>();
											map.put("SalesID", SalesID);
											map.put("FlowID", FlowID);
											map.put("CompanyID", CompanyID);
											// Unlike the insert, the update names the record
											// through CustomerID from the intent.
											map.put("CustomerID", CustomerID);
											map.put("Name", clent_name1);
											map.put("Tel", phoneNumber1);
											if (work_place1.equals("")) {
												map.put("WorkPlace", "未填");
											} else map.put("WorkPlace", work_place1);
											if (address1.equals("")) {
												map.put("HomeAddress", "未填");
											} else map.put("HomeAddress", address1);
											map.put("HomeInfo", family_condition1);
											map.put("Profession", trade1);
											map.put("Hobbies", interest1);
											map.put("CustomerType", clientType1);
											map.put("PredictBuyTime", buy_time1);
											map.put("Comment", client_state1);
											map.put("CarPurpose", CarPurpose1);
											map.put("CarBudget", CarBudget1);
											map.put("CarMode", CarMode1);
											map.put("CarUser", CarUser1);
											map.put("CarSeries", CarSeries1);
											map.put("CarModel", CarModel1);
											map.put("CarConfiguration", CarConfiguration1);
											map.put("CarColor", CarColor1);
											map.put("CarInnerColor", CarTrimColor1);
											map.put("CompetingModels", CompetingModels1);
											map.put("Reason", Reason1);
											map.put("CustomerSource", ClientSource1);
											// The update response is judged by its Success value
											// alone.
											postRequest("http://crm.example" + "/api/CommonApi?API=UpdateCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
												@Override
												public void onResponse(JSONObject jsonObject) {
													if (jsonObject != null) {
														try {
															// Only the text false counts as a failure; any other
															// value is treated as success. A response without
															// Success throws JSONException, which hides the
															// spinner without a toast.
															if (String.valueOf(jsonObject.get("Success")).equals("false")) {
																UIUtils.showToastSafe("更新失败 请重试");
																progressDialog.hide();
															} else {
																// Success records Table and the intent's CustomerID
																// under the SalesID+FlowID keys, as the insert does
																// with its new ID.
																SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "Table", "1");
																SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "CustomerID", CustomerID);
																UIUtils.showToastSafe("更新数据成功");
																progressDialog.hide();
																//清空SP
																SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "work_place" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "address" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "family" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "trade" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "interest" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "use" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "way" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "user" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "CarModel" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "CarColor" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "compete" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "reason" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "CarModelID" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "clientSource" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "space" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "geyin" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "jiasu" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "zhidong" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "caokong" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "shushe" + EnterTime, "");
																SPUtils.saveString(UIUtils.getContext(), "zonghe" + EnterTime, "");
																DataCompleteActivity.this.finish();
															}
														} catch (JSONException e) {
															e.printStackTrace();
															progressDialog.hide();
														}
													} else {
														UIUtils.showToastSafe("更新失败");
														progressDialog.hide();
													}
												}
											}, new Response.ErrorListener() {
												@Override
												public void onErrorResponse(VolleyError volleyError) {
													progressDialog.hide();
													UIUtils.showToastSafe("更新失败");
												}
											});
										}
									} else if (clientTryDriveInfo.getApiParamObj().get(0).getExistTestDrive() == 1) {
										// Application not approved: the plain form is updated as
										// if no test drive existed.
										if (clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 0) {
											if (clent_name1.equals("")) {
												UIUtils.showToastSafe("客户姓名没有填写");
											} else if (phoneNumber1.equals("")) {
												UIUtils.showToastSafe("客户电话没有填写");
											} else if (CarConfiguration1.equals("未填")) {
												UIUtils.showToastSafe("意向配置没有填写");
											} else if (CarColor1.equals("未填")) {
												UIUtils.showToastSafe("意向颜色没有填写");
											} else if (CarTrimColor1.equals("未填")) {
												UIUtils.showToastSafe("意向内饰颜色没有填写");
											} else if (CompetingModels1.equals("")) {
												UIUtils.showToastSafe("竞品车型没有填写");
											} else if (client_state1.equals("")) {
												UIUtils.showToastSafe("客户状态没有填写");
											} else {
												if (OriginalSalesID == null) {
													SalesID = SalesID;
												} else SalesID = OriginalSalesID;
												progressDialog.show();
												Map<String, String> map = new HashMap<String, String>();
												map.put("SalesID", SalesID);
												map.put("FlowID", FlowID);
												map.put("CompanyID", CompanyID);
												map.put("CustomerID", CustomerID);
												map.put("Name", clent_name1);
												map.put("Tel", phoneNumber1);
												if (work_place1.equals("")) {
													map.put("WorkPlace", "未填");
												} else map.put("WorkPlace", work_place1);
												if (address1.equals("")) {
													map.put("HomeAddress", "未填");
												} else map.put("HomeAddress", address1);
												map.put("HomeInfo", family_condition1);
												map.put("Profession", trade1);
												map.put("Hobbies", interest1);
												map.put("CustomerType", clientType1);
												map.put("PredictBuyTime", buy_time1);
												map.put("Comment", client_state1);
												map.put("CarPurpose", CarPurpose1);
												map.put("CarBudget", CarBudget1);
												map.put("CarMode", CarMode1);
												map.put("CarUser", CarUser1);
												map.put("CarSeries", CarSeries1);
												map.put("CarModel", CarModel1);
												map.put("CarConfiguration", CarConfiguration1);
												map.put("CarColor", CarColor1);
												map.put("CarInnerColor", CarTrimColor1);
												map.put("CompetingModels", CompetingModels1);
												map.put("Reason", Reason1);
												map.put("CustomerSource", ClientSource1);
												postRequest("http://crm.example" + "/api/CommonApi?API=UpdateCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject jsonObject) {
														if (jsonObject != null) {
															try {
																if (String.valueOf(jsonObject.get("Success")).equals("false")) {
																	UIUtils.showToastSafe("更新失败 请重试");
																	progressDialog.hide();
																} else {
																	SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "Table", "1");
																	SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "CustomerID", CustomerID);
																	UIUtils.showToastSafe("更新数据成功");
																	progressDialog.hide();
																	//清空SP
																	SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "work_place" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "address" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "family" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "trade" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "interest" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "use" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "way" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "user" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarModel" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarColor" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "compete" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "reason" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarModelID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "clientSource" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "space" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "geyin" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "jiasu" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "zhidong" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "caokong" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "shushe" + EnterTime, "");
																	SPUtils.saveString(UIUtils.getContext(), "zonghe" + EnterTime, "");
																	DataCompleteActivity.this.finish();
																}
															} catch (JSONException e) {
																e.printStackTrace();
																progressDialog.hide();
															}
														} else {
															UIUtils.showToastSafe("更新失败");
															progressDialog.hide();
														}
													}
												}, new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														progressDialog.hide();
														UIUtils.showToastSafe("更新失败");
													}
												});
											}
										} else if (clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 1) {
											if (clientTryDriveInfo.getApiParamObj().get(0).getIsTestDrive() == 1) {

												// Re-reads the form and the test-drive fields when
												// the response arrives, as the insert path does for
												// a finished drive.
												clent_name1 = mEt_client_name.getText().toString();
												phoneNumber1 = mEt_client_phoneNumber.getText().toString();
												work_place1 = mEt_work_place.getText().toString();
												address1 = mEt_address.getText().toString();
												family_condition1 = tv_family_condition.getText().toString();
												trade1 = tv_trade.getText().toString();
												buy_time1 = tv_data.getText().toString();
												interest1 = tv_interest.getText().toString();
												CarUser1 = mTv_car_user.getText().toString();
												CarPurpose1 = mTv_use.getText().toString();
												CarMode1 = mTv_buy_way.getText().toString();
												CarModel1 = mTv_intent_car_type.getText().toString();
												CarConfiguration1 = mTv_intent_car_configure.getText().toString();
												CarColor1 = mTv_intent_color.getText().toString();
												CarTrimColor1 = tv_intent_trim_color.getText().toString();
												CompetingModels1 = et_compete_car_type.getText().toString();
												Reason1 = mTv_notice_reason.getText().toString();
												ClientSource1 = tv_client_source.getText().toString();
												client_state1 = et_client_state.getText().toString();
												tryType = mTv_try_drive_type.getText().toString();
												tryCon = mTv_try_drive_configure.getText().toString();
												tryExp = mTv_try_drive_expression.getText().toString();
												space = SPUtils.getString(UIUtils.getContext(), "space" + EnterTime, "");
												geyin = SPUtils.getString(UIUtils.getContext(), "geyin" + EnterTime, "");
												jiasu = SPUtils.getString(UIUtils.getContext(), "jiasu" + EnterTime, "");
												zhidong = SPUtils.getString(UIUtils.getContext(), "zhidong" + EnterTime, "");
												caokong = SPUtils.getString(UIUtils.getContext(), "caokong" + EnterTime, "");
												shushe = SPUtils.getString(UIUtils.getContext(), "shushe" + EnterTime, "");
												zonghe = SPUtils.getString(UIUtils.getContext(), "zonghe" + EnterTime, "");
												if (clent_name1.equals("")) {
													UIUtils.showToastSafe("客户姓名没有填写");
												} else if (phoneNumber1.equals("")) {
													UIUtils.showToastSafe("客户电话没有填写");
												} else if (CarConfiguration1.equals("未填")) {
													UIUtils.showToastSafe("意向配置没有填写");
												} else if (CarColor1.equals("未填")) {
													UIUtils.showToastSafe("意向颜色没有填写");
												} else if (CarTrimColor1.equals("未填")) {
													UIUtils.showToastSafe("意向内饰颜色没有填写");
												} else if (CompetingModels1.equals("")) {
													UIUtils.showToastSafe("竞品车型没有填写");
												} else if (client_state1.equals("")) {
													UIUtils.showToastSafe("客户状态没有填写");
												} else if (space.equals("")) {
													UIUtils.showToastSafe("还没有进行试驾评价");
												} else {
													if (OriginalSalesID == null) {
														SalesID = SalesID;
													} else SalesID = OriginalSalesID;
													progressDialog.show();
													Map<String, String> map = new HashMap<String, String>();
													map.put("SalesID", SalesID);
													map.put("FlowID", FlowID);
													map.put("CompanyID", CompanyID);
													map.put("CustomerID", CustomerID);
													map.put("Name", clent_name1);
													map.put("Tel", phoneNumber1);
													if (work_place1.equals("")) {
														map.put("WorkPlace", "未填");
													} else map.put("WorkPlace", work_place1);
													if (address1.equals("")) {
														map.put("HomeAddress", "未填");
													} else map.put("HomeAddress", address1);
													map.put("HomeInfo", family_condition1);
													map.put("Profession", trade1);
													map.put("Hobbies", interest1);
													map.put("CustomerType", clientType1);
													map.put("PredictBuyTime", buy_time1);
													map.put("Comment", client_state1);
													map.put("CarPurpose", CarPurpose1);
													map.put("CarBudget", CarBudget1);
													map.put("CarMode", CarMode1);
													map.put("CarUser", CarUser1);
													map.put("CarSeries", CarSeries1);
													map.put("CarModel", CarModel1);
													map.put("CarConfiguration", CarConfiguration1);
													map.put("CarColor", CarColor1);
													map.put("CarInnerColor", CarTrimColor1);
													map.put("CompetingModels", CompetingModels1);
													map.put("Reason", Reason1);
													map.put("CustomerSource", ClientSource1);
													// Adds the test-drive marker and the three
													// test-drive fields to the update, as the
													// finished-drive insert does.
													map.put("testDriveFlg", "hasTestDrive");
													map.put("CarModelTest", tryType);
													map.put("CarConfigurationTest", tryCon);
													map.put("PresentationTest", tryExp);
													postRequest("http://crm.example" + "/api/CommonApi?API=UpdateCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
														@Override
														public void onResponse(JSONObject jsonObject) {
															if (jsonObject != null) {
																try {
																	if (String.valueOf(jsonObject.get("Success")).equals("false")) {
																		UIUtils.showToastSafe("更新失败 请重试");
																		progressDialog.hide();
																	} else {
																		// Rating text to number: 满意 is 1, 不满意 is 0, and
																		// other text leaves the previous value.
																		if (space != null && space.equals("满意")) {
																			CarSpace = 1;
																		} else if (space != null && space.equals("不满意")) {
																			CarSpace = 0;
																		}
																		if (geyin != null && geyin.equals("满意")) {
																			SoundInsulation = 1;
																		} else if (geyin != null && geyin.equals("不满意")) {
																			SoundInsulation = 0;
																		}
																		if (jiasu != null && jiasu.equals("满意")) {
																			CarSpeed = 1;
																		} else if (jiasu != null && jiasu.equals("不满意")) {
																			CarSpeed = 0;
																		}
																		if (zhidong != null && zhidong.equals("满意")) {
																			CarGear = 1;
																		} else if (zhidong != null && zhidong.equals("不满意")) {
																			CarGear = 0;
																		}
																		if (caokong != null && caokong.equals("满意")) {
																			CarControl = 1;
																		} else if (caokong != null && caokong.equals("不满意")) {
																			CarControl = 0;
																		}
																		if (shushe != null && shushe.equals("满意")) {
																			CarCosy = 1;
																		} else if (shushe != null && shushe.equals("不满意")) {
																			CarCosy = 0;
																		}
																		if (zonghe != null && zonghe.equals("满意")) {
																			CarSynthetical = 1;
																		} else if (zonghe != null && zonghe.equals("不满意")) {
																			CarSynthetical = 0;
																		}
																		// The drive is taken from the TestDriveCarID draft
																		// and the customer from the intent's CustomerID.
																		String TestDriveID = SPUtils.getString(UIUtils.getContext(), "TestDriveCarID" + EnterTime, "");
																		String strURL = String.format("http://crm.example" + "/api/CommonApi?API=TestDriveCommentAdd&TestDriveID=" + TestDriveID + "&CarSpace=" + CarSpace + "&SoundInsulation=" + SoundInsulation + "&CarSpeed=" + CarSpeed + "&CarGear=" + CarGear + "&CarControl=" + CarControl + "&CarCosy=" + CarCosy + "&CarSynthetical=" + CarSynthetical + "&SalesID=" + SalesID + "&CustomerID=" + CustomerID);
																		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
																			@Override
																			public void onResponse(String s) {
																				endTryDriveInfo = JSON.parseObject(s, EndTryDriveInfo.class);
																				// Runs after the activity has been finished below.
																				// On success it clears the drafts again, including
																				// the rating keys and TestDriveCarID, and shows a
																				// second success toast.
																				UIUtils.runInMainThread(new Runnable() {
																					@Override
																					public void run() {
																						if (endTryDriveInfo.isSuccess()) {
																							SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "work_place" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "address" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "family" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "trade" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "interest" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "use" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "way" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "user" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarModel" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarColor" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "compete" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "reason" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarModelID" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "clientSource" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "space" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "geyin" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "jiasu" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "zhidong" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "caokong" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "shushe" + EnterTime, "");
																							SPUtils.saveString(UIUtils.getContext(), "zonghe" + EnterTime, "");
																							UIUtils.showToastSafe("更新数据成功");
																							SPUtils.saveString(UIUtils.getContext(), "TestDriveCarID" + EnterTime, "");

																						}
																					}
																				});
																			}

																		}, new Response.ErrorListener() {
																			@Override
																			public void onErrorResponse(VolleyError error) {
																				error.printStackTrace();
																				System.out.println("失败" + error);
																				UIUtils.showToastSafe("请检查网络");
																			}
																		});

																		// Queued without waiting. The code right after
																		// records the keys, clears the drafts except the
																		// ratings and closes the screen.
																		VolleyUtil.getRequestQueue().add(stringRequest);
																		SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "Table", "1");
																		SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "CustomerID", CustomerID);
																		SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "work_place" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "address" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "family" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "trade" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "interest" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "use" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "way" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "user" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarModel" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarColor" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "compete" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "reason" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarModelID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "clientSource" + EnterTime, "");
																		UIUtils.showToastSafe("更新数据成功");
																		progressDialog.hide();
																		DataCompleteActivity.this.finish();
																	}
																} catch (JSONException e) {
																	e.printStackTrace();
																	progressDialog.hide();
																}
															} else {
																UIUtils.showToastSafe("更新失败");
																progressDialog.hide();
															}
														}
													}, new Response.ErrorListener() {
														@Override
														public void onErrorResponse(VolleyError volleyError) {
															progressDialog.hide();
															UIUtils.showToastSafe("更新失败");
														}
													});
												}
											} else {
												// Approved but still driving: only validation
												// feedback, then a toast to finish the drive first;
												// nothing is sent.
												if (clent_name1.equals("")) {
													UIUtils.showToastSafe("客户姓名没有填写");
												} else if (phoneNumber1.equals("")) {
													UIUtils.showToastSafe("客户电话没有填写");
												} else if (CarConfiguration1.equals("未填")) {
													UIUtils.showToastSafe("意向配置没有填写");
												} else if (CarColor1.equals("未填")) {
													UIUtils.showToastSafe("意向颜色没有填写");
												} else if (CarTrimColor1.equals("未填")) {
													UIUtils.showToastSafe("意向内饰颜色没有填写");
												} else if (CompetingModels1.equals("")) {
													UIUtils.showToastSafe("竞品车型没有填写");
												} else if (client_state1.equals("")) {
													UIUtils.showToastSafe("客户状态没有填写");
												} else {
													UIUtils.showToastSafe("您正在试驾中，请完成试驾后再来提交");
												}
											}
										} else if (clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 2) {
											// Pending approval: validation feedback and a waiting
											// toast; nothing is sent.
											if (clent_name1.equals("")) {
												UIUtils.showToastSafe("客户姓名没有填写");
											} else if (phoneNumber1.equals("")) {
												UIUtils.showToastSafe("客户电话没有填写");
											} else if (CarConfiguration1.equals("未填")) {
												UIUtils.showToastSafe("意向配置没有填写");
											} else if (CarColor1.equals("未填")) {
												UIUtils.showToastSafe("意向颜色没有填写");
											} else if (CarTrimColor1.equals("未填")) {
												UIUtils.showToastSafe("意向内饰颜色没有填写");
											} else if (CompetingModels1.equals("")) {
												UIUtils.showToastSafe("竞品车型没有填写");
											} else if (client_state1.equals("")) {
												UIUtils.showToastSafe("客户状态没有填写");
											} else {
												UIUtils.showToastSafe("试驾申请正在审批中，请审批后完成试驾再提交");
											}

										}
									}
								} else {
									// Unlike the insert path, an empty state list still lets the
									// update go out after validation. An ExistTestDrive value
									// other than 0 or 1 sends nothing on this path.
									if (clent_name1.equals("")) {
										UIUtils.showToastSafe("客户姓名没有填写");
									} else if (phoneNumber1.equals("")) {
										UIUtils.showToastSafe("客户电话没有填写");
									} else if (CarConfiguration1.equals("未填")) {
										UIUtils.showToastSafe("意向配置没有填写");
									} else if (CarColor1.equals("未填")) {
										UIUtils.showToastSafe("意向颜色没有填写");
									} else if (CarTrimColor1.equals("未填")) {
										UIUtils.showToastSafe("意向内饰颜色没有填写");
									} else if (CompetingModels1.equals("")) {
										UIUtils.showToastSafe("竞品车型没有填写");
									} else if (client_state1.equals("")) {
										UIUtils.showToastSafe("客户状态没有填写");
									} else {
										if (OriginalSalesID == null) {
											SalesID = SalesID;
										} else SalesID = OriginalSalesID;
										progressDialog.show();
										Map<String, String> map = new HashMap<String, String>();
										map.put("SalesID", SalesID);
										map.put("FlowID", FlowID);
										map.put("CompanyID", CompanyID);
										map.put("CustomerID", CustomerID);
										map.put("Name", clent_name1);
										map.put("Tel", phoneNumber1);
										if (work_place1.equals("")) {
											map.put("WorkPlace", "未填");
										} else map.put("WorkPlace", work_place1);
										if (address1.equals("")) {
											map.put("HomeAddress", "未填");
										} else map.put("HomeAddress", address1);
										map.put("HomeInfo", family_condition1);
										map.put("Profession", trade1);
										map.put("Hobbies", interest1);
										map.put("CustomerType", clientType1);
										map.put("PredictBuyTime", buy_time1);
										map.put("Comment", client_state1);
										map.put("CarPurpose", CarPurpose1);
										map.put("CarBudget", CarBudget1);
										map.put("CarMode", CarMode1);
										map.put("CarUser", CarUser1);
										map.put("CarSeries", CarSeries1);
										map.put("CarModel", CarModel1);
										map.put("CarConfiguration", CarConfiguration1);
										map.put("CarColor", CarColor1);
										map.put("CarInnerColor", CarTrimColor1);
										map.put("CompetingModels", CompetingModels1);
										map.put("Reason", Reason1);
										map.put("CustomerSource", ClientSource1);
										postRequest("http://crm.example" + "/api/CommonApi?API=UpdateCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
											@Override
											public void onResponse(JSONObject jsonObject) {
												if (jsonObject != null) {
													try {
														if (String.valueOf(jsonObject.get("Success")).equals("false")) {
															UIUtils.showToastSafe("更新失败 请重试");
															progressDialog.hide();
														} else {
															SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "Table", "1");
															SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "CustomerID", CustomerID);
															UIUtils.showToastSafe("更新数据成功");
															progressDialog.hide();
															//清空SP
															SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "work_place" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "address" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "family" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "trade" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "interest" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "buy_time" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "client_state" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "use" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "way" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "user" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "CarModel" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "CarColor" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "compete" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "reason" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "CarModelID" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "clientSource" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "space" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "geyin" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "jiasu" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "zhidong" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "caokong" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "shushe" + EnterTime, "");
															SPUtils.saveString(UIUtils.getContext(), "zonghe" + EnterTime, "");
															DataCompleteActivity.this.finish();
														}
													} catch (JSONException e) {
														e.printStackTrace();
														progressDialog.hide();
													}
												} else {
													UIUtils.showToastSafe("更新失败");
													progressDialog.hide();
												}
											}
										}, new Response.ErrorListener() {
											@Override
											public void onErrorResponse(VolleyError volleyError) {
												progressDialog.hide();
												UIUtils.showToastSafe("更新失败");
											}
										});
									}
								}
							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// A failed state query hides the spinner and gives no toast.
								error.printStackTrace();
								System.out.println("失败" + error);
								progressDialog.hide();
							}
						}){
							@Override
							public Map<String, String> getHeaders() throws AuthFailureError {
								String tokenID = SPUtils.getString(UIUtils.getContext(), "Token", "");
								Map<String, String> headers = new HashMap<String, String>();
								headers.put("tokenid", tokenID);
								return headers;
							}
						};
						VolleyUtil.getRequestQueue().add(stringRequest);
					}
				}
				break;
			default:
				break;
		}
	}

    /**
     * Payment-way picker. Like the other fixed-list pickers below, it builds an AlertDialog around
     * the shared total_client_info list layout with 5 dp dividers. A tap shows the option, saves
     * it under way plus EnterTime and closes the dialog.
     */
    private void showBuyWayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        BuyWayAdapter adapter = new BuyWayAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_buy_way.setText(buyWay[position]);
                SPUtils.saveString(UIUtils.getContext(),"way"+EnterTime,buyWay[position]);
                dialog.dismiss();
            }
        });
        // Single-choice mode only affects the list's checked state; the tap listener above already
        // closes the dialog.
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Purchase-purpose picker; the choice is stored under use plus EnterTime.
     */
    private void showBuyUseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        BuyUseAdapter adapter = new BuyUseAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_use.setText(buyUse[position]);
                SPUtils.saveString(UIUtils.getContext(),"use"+EnterTime,buyUse[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Customer-source picker; the choice is stored under clientSource plus EnterTime.
     */
    private void showClientSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        ClientSourceAdapter adapter = new ClientSourceAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_client_source.setText(clientSource[position]);
                SPUtils.saveString(UIUtils.getContext(),"clientSource"+EnterTime,clientSource[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Reason picker over the reasons list; the choice is stored under reason plus EnterTime.
     */
    private void showReasonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        ReasonAdapter adapter = new ReasonAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_notice_reason.setText(reasons[position]);
                SPUtils.saveString(UIUtils.getContext(),"reason"+EnterTime,reasons[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Family-size picker; the choice is stored under family plus EnterTime.
     */
    private void showFamilyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        FamilyAdapter adapter = new FamilyAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_family_condition.setText(familys[position]);
                SPUtils.saveString(UIUtils.getContext(),"family"+EnterTime,familys[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Profession picker; the choice is stored under trade plus EnterTime.
     */
    private void showTradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        TradeAdapter adapter = new TradeAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_trade.setText(trades[position]);
                SPUtils.saveString(UIUtils.getContext(),"trade"+EnterTime,trades[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Hobby picker; the choice is stored under interest plus EnterTime.
     */
    private void showInterestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        InterestAdapter adapter = new InterestAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_interest.setText(intersts[position]);
                SPUtils.saveString(UIUtils.getContext(),"interest"+EnterTime,intersts[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Car-user picker; the choice is stored under user plus EnterTime.
     */
    private void showUserDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        CarUserAdapter adapter = new CarUserAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_car_user.setText(carUsers[position]);
                SPUtils.saveString(UIUtils.getContext(),"user"+EnterTime,carUsers[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Intended-model picker over carTypeData. An empty list gives a toast instead of a dialog.
     */
    private void showIntentTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        if (carTypeData != null && carTypeData.size() > 0) {
            IntentCarTypeAdapter adapter = new IntentCarTypeAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_intent_car_type.setText(carTypeData.get(position).getCarModel());
                    // flagConfigure is reset on every pick.
                    flagConfigure = false;
                    // a different model invalidates the chosen configuration and colors
                    if(!carTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(),"CarModel"+EnterTime,""))){
                        mTv_intent_car_configure.setText("未填");
                        mTv_intent_color.setText("未填");
                        tv_intent_trim_color.setText("未填");

                        SPUtils.saveString(UIUtils.getContext(),"CarConfigure"+EnterTime,"");
                        SPUtils.saveString(UIUtils.getContext(),"CarColor"+EnterTime,"");
                        SPUtils.saveString(UIUtils.getContext(),"CarTrimColor"+EnterTime,"");
                    }
                    // The new model's name and ID are saved after the comparison above, which
                    // needs the previous name.
                    SPUtils.saveString(UIUtils.getContext(),"CarModel"+EnterTime,carTypeData.get(position).getCarModel());
                    SPUtils.saveString(UIUtils.getContext(),"CarModelID"+EnterTime,carTypeData.get(position).getCarModelID());
                    dialog.dismiss();
                }
            });
            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            UIUtils.showToastSafe("暂无车型");
        }

    }

    /**
     * Intended-configuration picker over newConfigureData.
     */
    private void showIntentConfigureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        if (newConfigureData != null && newConfigureData.size() > 0) {
            IntentCarConfigureAdapter adapter = new IntentCarConfigureAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_intent_car_configure.setText(newConfigureData.get(position).getCarConfiguration());
                    flagColor = false;
                    // a different configuration invalidates the chosen colors
                    if(!newConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(),"CarConfigure"+EnterTime,""))){
                        mTv_intent_color.setText("未填");
                        tv_intent_trim_color.setText("未填");
                        SPUtils.saveString(UIUtils.getContext(),"CarColor"+EnterTime,"");
                        SPUtils.saveString(UIUtils.getContext(),"CarTrimColor"+EnterTime,"");
                    }
                    SPUtils.saveString(UIUtils.getContext(),"CarConfigure"+EnterTime,newConfigureData.get(position).getCarConfiguration());
                    SPUtils.saveString(UIUtils.getContext(),"CarConfigureID"+EnterTime,newConfigureData.get(position).getID());
                    // An empty stored ID after the save means this configuration cannot key the
                    // color requests, so the user is asked to pick again.
                    if(SPUtils.getString(UIUtils.getContext(),"CarConfigureID"+EnterTime,"").equals("")){
                        UIUtils.showToastSafe("网络数据异常，请重新选择配置");
                    }
                    dialog.dismiss();
                }
            });
            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            UIUtils.showToastSafe("暂无该车型配置");
        }

    }

    /**
     * Exterior-color picker over newColorData; picking a color also triggers a stock check.
     */
    private void showIntentColorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        if (newColorData != null && newColorData.size() > 0) {
            IntentCarColorAdapter adapter = new IntentCarColorAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_intent_color.setText(newColorData.get(position).getCarColor());
                    SPUtils.saveString(UIUtils.getContext(),"CarColor"+EnterTime,newColorData.get(position).getCarColor());

                    // The color's ID is held in a final local so the Runnable below can read it.
                    final String ColorID= newColorData.get(position).getID();
                    // query the stock for the chosen color and warn when none is left
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Asks GetCarStockCount for this company and color; the two %s slots
                            // take CompanyID and ColorID in that order.
                            String strURL=String.format("http://stock.example/api/CommonApi?API=GetCarStockCount&CompanyID=%s&ColorID=%s",CompanyID,ColorID);
                            StringRequest stringRequest=new StringRequest(Request.Method.GET, strURL,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            noColorInfo = JSON.parseObject(response,NoColorInfo.class);
                                            // Only a first row with Total 0 warns that nothing is
                                            // in stock. An empty list or an error says nothing,
                                            // and the choice is kept either way.
                                            if(noColorInfo.getApiParamObj().size()!=0
                                                    && noColorInfo.getApiParamObj().get(0).getTotal()==0){
                                                UIUtils.showToastSafe("库存暂无");
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();
                                    System.out.println("失败"+error);
                                }
                            });
                            VolleyUtil.getRequestQueue().add(stringRequest);
                        }
                    });
                    dialog.dismiss();
                }
            });
            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            UIUtils.showToastSafe("暂无该车型颜色");
        }

    }

    /**
     * Interior-color picker over the list passed in, which shadows the field of the same name.
     */
    private void showIntentTrimColorDialog(List<TrimColorInfo.ApiParamObjBean> carTrimColorData) {
        //构建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        final View view = View.inflate(this, R.layout.total_client_info, null);   //把我们自定义的界面添加到对话框中
        dialog.setView(view, 0, 0, 0, 0);
        final ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        if (carTrimColorData != null && carTrimColorData.size() > 0) {
            IntentCarTrimColorAdapter adapter = new IntentCarTrimColorAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    tv_intent_trim_color.setText(carTrimColorData.get(position).getCarInnerColor());
                    SPUtils.saveString(UIUtils.getContext(),"CarTrimColor" + EnterTime,
                            carTrimColorData.get(position).getCarInnerColor());
                    carTrimColorData.get(position).getID();
                    dialog.dismiss();
                }
            });

            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            UIUtils.showToastSafe("暂无该车型颜色");    //提示现在还没有设置
        }

    }

    /**
     * Test-drive model picker. It uses a plain Dialog with the Custom_dialog1 style, and the tap
     * listener is attached right after show, before any tap can be handled.
     */
    private void showTryTypeDialog() {
        final View view = View.inflate(this, R.layout.total_client_info, null);   //把我们自定义的界面添加到对话框中
        final Dialog dialog = new Dialog(this, R.style.Custom_dialog1);
        dialog.setContentView(view);
        final ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        if (carTryTypeData != null && carTryTypeData.size() > 0) {
            TryDriveTypeAdapter adapter = new TryDriveTypeAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_try_drive_type.setText(carTryTypeData.get(position).getCarModel());
                    // flagTryConfigure is reset so the configuration row stays closed until the
                    // fetch for this model succeeds.
                    flagTryConfigure = false;
                    // a different car model clears the dependent configuration and expression
                    if(!carTryTypeData.get(position).getCarModel().equals(
                            SPUtils.getString(UIUtils.getContext(),"TryCarModel" + EnterTime,""))){
                        mTv_try_drive_configure.setText("未填");
                        mTv_try_drive_expression.setText("未填");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarConfigure" + EnterTime,"");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarExpress" + EnterTime,"");
                        // This checks the ID of the model just picked; when the server gave no ID
                        // the toast shows and no configuration fetch starts.
                        if(TextUtils.isEmpty(carTryTypeData.get(position).getCarModelID())){
                            UIUtils.showToastSafe("网络数据异常，请重新选择试驾车型");
                        } else {
                            getTryConfigureData(carTryTypeData.get(position).getCarModelID());
                        }
                    }
                    // The model name and ID are saved after the comparison above, which needs the
                    // previous name.
                    SPUtils.saveString(UIUtils.getContext(),"TryCarModel" + EnterTime,
                            carTryTypeData.get(position).getCarModel());
                    SPUtils.saveString(UIUtils.getContext(),"TryCarModelID" + EnterTime,
                            carTryTypeData.get(position).getCarModelID());

                    dialog.dismiss();
                }
            });
        } else {
            UIUtils.showToastSafe("暂无车型");    //提示现在还没有设置
        }

    }

    /**
     * Test-drive configuration picker over carTryConfigureData.
     */
    private void showTryConfigureDialog() {
        //构建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        final View view = View.inflate(this, R.layout.total_client_info, null);   //把我们自定义的界面添加到对话框中
        dialog.setView(view, 0, 0, 0, 0);
        final ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        if (carTryConfigureData != null && carTryConfigureData.size() > 0) {
            TryDriveConfigureAdapter adapter = new TryDriveConfigureAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_try_drive_configure.setText(carTryConfigureData.get(position).getCarConfiguration());
                    // A different configuration blanks the chosen expression; picking the same one
                    // again keeps it.
                    if(!carTryConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(
                            UIUtils.getContext(),"TryCarConfigure" + EnterTime,""))){
                        mTv_try_drive_expression.setText("未填");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarExpress" + EnterTime,"");
                    }
                    SPUtils.saveString(UIUtils.getContext(),"TryCarConfigure" + EnterTime,
                            carTryConfigureData.get(position).getCarConfiguration());
                    SPUtils.saveString(UIUtils.getContext(),"TryCarConfigureID" + EnterTime,
                            carTryConfigureData.get(position).getID());
                    dialog.dismiss();
                }
            });
            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            UIUtils.showToastSafe("暂无该车型配置");    //提示现在还没有设置
        }

    }

    /**
     * Test-drive expression picker over the fixed expressForms list; it needs no fetch and no
     * earlier choice.
     */
    private void showTryExpressDialog() {
        //构建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        final View view = View.inflate(this, R.layout.total_client_info, null);   //把我们自定义的界面添加到对话框中
        dialog.setView(view, 0, 0, 0, 0);
        final ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        TryDriveExpressionAdapter adapter = new TryDriveExpressionAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_try_drive_expression.setText(expressForms[position]);
                SPUtils.saveString(UIUtils.getContext(),"TryCarExpress" + EnterTime,
                        expressForms[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Rows for the exterior-color dialog. The row shows the color name, and the stored color draft
     * is drawn blue.
     */
    class IntentCarColorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return newColorData.size() == 0 ? 0 : newColorData.size();
        }

        @Override
        public Object getItem(int position) {
            return newColorData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                // The blue mark is set when a row view is first inflated, by comparing this
                // position's color name with the stored draft.
                if (newColorData.get(position).getCarColor().equals(SPUtils.getString(UIUtils.getContext(),
                        "CarColor" + EnterTime, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            if (newColorData.size() == 0) {
                holder.fl_nodata.setVisibility(View.VISIBLE);
            } else {
                holder.fl_nodata.setVisibility(View.GONE);
                holder.tv_info.setText(newColorData.get(position).getCarColor());
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            FrameLayout fl_nodata;
            LinearLayout ll_choose;
        }
    }

    /**
     * Rows for the interior-color dialog, marking the stored trim draft in blue.
     */
    class IntentCarTrimColorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return carTrimColorData.size() == 0 ? 0 : carTrimColorData.size();
        }

        @Override
        public Object getItem(int position) {
            return carTrimColorData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                if (carTrimColorData.get(position).getCarInnerColor().equals(SPUtils.getString(UIUtils.getContext(),
                        "CarTrimColor" + EnterTime, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            if (carTrimColorData.size() == 0) {
                holder.fl_nodata.setVisibility(View.VISIBLE);
            } else {
                holder.fl_nodata.setVisibility(View.GONE);
                holder.tv_info.setText(carTrimColorData.get(position).getCarInnerColor());
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            FrameLayout fl_nodata;
            LinearLayout ll_choose;
        }
    }

    /**
     * Rows for the test-drive model dialog, marking the stored TryCarModel draft.
     */
    class TryDriveTypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return carTryTypeData.size() == 0 ? 0 : carTryTypeData.size();
        }

        @Override
        public Object getItem(int position) {
            return carTryTypeData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                if (carTryTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(),
                        "TryCarModel" + EnterTime, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            holder.tv_info.setText(carTryTypeData.get(position).getCarModel());
            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            FrameLayout fl_nodata;
            LinearLayout ll_choose;
        }
    }

    /**
     * Rows for the intended-configuration dialog, marking the stored configuration draft.
     */
    class IntentCarConfigureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return newConfigureData.size() == 0 ? 0 : newConfigureData.size();
        }

        @Override
        public Object getItem(int position) {
            return newConfigureData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                if (newConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(),
                        "CarConfigure" + EnterTime, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            if (newConfigureData.size() == 0) {
                holder.fl_nodata.setVisibility(View.VISIBLE);
            } else {
                holder.fl_nodata.setVisibility(View.GONE);
                holder.tv_info.setText(newConfigureData.get(position).getCarConfiguration());
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            FrameLayout fl_nodata;
            LinearLayout ll_choose;
        }
    }

    /**
     * Rows for the test-drive configuration dialog, marking the stored TryCarConfigure draft.
     */
    class TryDriveConfigureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return carTryConfigureData.size() == 0 ? 0 : carTryConfigureData.size();
        }

        @Override
        public Object getItem(int position) {
            return carTryConfigureData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                if (carTryConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(),
                        "TryCarConfigure" + EnterTime, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            holder.tv_info.setText(carTryConfigureData.get(position).getCarConfiguration());
            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            FrameLayout fl_nodata;
            LinearLayout ll_choose;
        }
    }

    /**
     * Rows for the expression dialog; its row holder has no no-data view.
     */
    class TryDriveExpressionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return expressForms.length == 0 ? 0 : expressForms.length;
        }

        @Override
        public Object getItem(int position) {
            return expressForms[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                if (expressForms[position].equals(SPUtils.getString(UIUtils.getContext(),
                        "TryCarExpress" + EnterTime, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            holder.tv_info.setText(expressForms[position]);
            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            LinearLayout ll_choose;
        }
    }

    //防止快速点击
    public abstract class NoDoubleClickListener implements View.OnClickListener {

        /**
         * A click closer than this many milliseconds to the last accepted one is dropped.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View view) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // The comparison is strictly greater. With an accepted click at time t, a click at
            // t+1000 is dropped and one at t+1001 passes. lastClickTime starts at 0, so the first
            // click always passes.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(view);
            }
        }

        protected abstract void onNoDoubleClick(View view);
    }

    /**
     * Measures how tall the extra section would be at its current width. The layout height is
     * switched to WRAP_CONTENT, the width is fixed exactly and the height is capped at 1000
     * pixels. The WRAP_CONTENT change stays on the view's layout params.
     */
    private int getMeasureHeight() {
        int width = ll_check_info.getMeasuredWidth();
        ll_check_info.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        ll_check_info.measure(widthMeasureSpec, heightMeasureSpec);
        return ll_check_info.getMeasuredHeight();
    }

	/**
	 * Rows for the payment-way dialog. When a way draft exists, the matching option is drawn blue;
	 * otherwise the server value CarMode1 is matched instead.
	 */
	class BuyWayAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return buyWay.length;
		}

		@Override
		public Object getItem(int position) {
			return buyWay[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				
				// A draft always takes priority for the highlight, and the server value is
				// consulted only when no draft is stored. This matches how requestStandData
				// chooses what to display.
				if (!SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, "").equals("")) {
					// 等于输入的
					if (buyWay[position].equals(SPUtils.getString(
							UIUtils.getContext(), "way" + EnterTime, ""))) {

						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
						System.out.print("222------------------------"
								+ SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, ""));

					}
				} else {
					// 等于客户Info

					if (null != CarMode1
							&& buyWay[position].equals(CarMode1)) {
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
						System.out.print("222------------------------"
								+ SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, ""));
					}
				}

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			System.out.print("111---------------------------"
					+ SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, ""));
			holder.tv_info.setText(buyWay[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}

	/**
	 * Purpose rows; the highlight follows the use draft, or CarPurpose1 when none is stored.
	 */
	class BuyUseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return buyUse.length == 0 ? 0 : buyUse.length;
		}

		@Override
		public Object getItem(int position) {
			return buyUse[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				if (!SPUtils.getString(UIUtils.getContext(), "use" + EnterTime, "").equals("")) {
					if (buyUse[position].equals(SPUtils.getString(
							UIUtils.getContext(), "use" + EnterTime, ""))) {
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
					}
				} else {
					if (null != CarPurpose1
							&& buyUse[position].equals(CarPurpose1)) {
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
					}
				}
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(buyUse[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;
		}

	}

	/**
	 * Reason rows; the highlight follows the draft first, then Reason1.
	 */
	class ReasonAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return reasons.length == 0 ? 0 : reasons.length;
		}

		@Override
		public Object getItem(int position) {
			return reasons[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;

			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				if (!SPUtils.getString(UIUtils.getContext(),
						"reason" + EnterTime, "").equals("")) {

					if (reasons[position].equals(SPUtils.getString(
							UIUtils.getContext(), "reason" + EnterTime, ""))) {
						System.out.println(SPUtils.getString(
								UIUtils.getContext(), "reason" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}

				} else {
					if (null != Reason1
							&& reasons[position].equals(Reason1)) {
						System.out.println(SPUtils.getString(
								UIUtils.getContext(), "reason" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}
				}

				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(reasons[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}

	/**
	 * Family rows; the highlight follows the draft first, then family_condition1.
	 */
	class FamilyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return familys.length == 0 ? 0 : familys.length;
		}

		@Override
		public Object getItem(int position) {
			return familys[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;

			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);

				if (!SPUtils.getString(UIUtils.getContext(),
						"family" + EnterTime, "").equals("")) {

					if (familys[position].equals(SPUtils.getString(
							UIUtils.getContext(), "family" + EnterTime, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));

					}
				} else {
					if (null != family_condition1
							&& familys[position]
									.equals(family_condition1)) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}

				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(familys[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}
	}

	/**
	 * Profession rows; the highlight follows the draft first, then trade1.
	 */
	class TradeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return trades.length == 0 ? 0 : trades.length;
		}

		@Override
		public Object getItem(int position) {
			return trades[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);

				if (!SPUtils.getString(UIUtils.getContext(), "trade" + EnterTime, "").equals("")) {
					if (trades[position].equals(SPUtils.getString(
							UIUtils.getContext(), "trade" + EnterTime, ""))) {
						System.out.print(SPUtils.getString(UIUtils.getContext(), "trade" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}
				} else {
					if (null != trade1
							&& trades[position].equals(trade1)) {
						System.out.print(SPUtils.getString(UIUtils.getContext(), "trade" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
					}

				}
				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(trades[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}

	/**
	 * Hobby rows; the highlight follows the draft first, then interest1.
	 */
	class InterestAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return intersts.length == 0 ? 0 : intersts.length;
		}

		@Override
		public Object getItem(int position) {
			return intersts[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);

				if (!SPUtils.getString(UIUtils.getContext(), "interest" + EnterTime, "").equals("")) {
					if (intersts[position].equals(SPUtils.getString(
							UIUtils.getContext(),
							"interest" + EnterTime, ""))) {
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}
				} else {
					if (null != interest1
							&& intersts[position]
									.equals(interest1)) {

						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
					}
				}

				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(intersts[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}

	/**
	 * Car-user rows; the highlight follows the draft first, then CarUser1.
	 */
	class CarUserAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return carUsers.length == 0 ? 0 : carUsers.length;
		}

		@Override
		public Object getItem(int position) {
			return carUsers[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				if (!SPUtils.getString(UIUtils.getContext(), "user" + EnterTime, "").equals("")) {
					if (carUsers[position].equals(SPUtils.getString(
							UIUtils.getContext(), "user" + EnterTime, ""))) {

						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}

				} else {
					if (null != CarUser1
							&& carUsers[position]
									.equals(CarUser1)) {

						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}

				}
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(carUsers[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}

	/**
	 * Source rows; the highlight follows the draft first, then ClientSource1.
	 */
	class ClientSourceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return clientSource.length == 0 ? 0 : clientSource.length;
		}

		@Override
		public Object getItem(int position) {
			return clientSource[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);

				if (!SPUtils.getString(UIUtils.getContext(), "clientSource" + EnterTime, "").equals("")) {
					if (clientSource[position].equals(SPUtils.getString(UIUtils
							.getContext(), "clientSource" + EnterTime, ""))) {
						System.out.println(SPUtils.getString(
								UIUtils.getContext(), "clientSource" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}
				} else {
					if (null != ClientSource1
							&& clientSource[position]
									.equals( ClientSource1)) {
						System.out.println(SPUtils.getString(
								UIUtils.getContext(), "clientSource" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}
				}

				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(clientSource[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}

	/**
	 * Intended-model rows. Only the CarModel draft is matched, with no server fallback, though
	 * requestStandData may have seeded that draft from the server record.
	 */
	class IntentCarTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return carTypeData.size() == 0 ? 0 : carTypeData.size();
		}

		@Override
		public Object getItem(int position) {
			return carTypeData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.fl_nodata = (FrameLayout) view.findViewById(R.id.fl_nodata);
				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);

				// 等于输入的
				if (!SPUtils.getString(UIUtils.getContext(), "CarModel" + EnterTime, "").equals("")) {
					// The model draft is compared by name, so every row whose model name equals it
					// is marked.
					if (carTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "CarModel" + EnterTime, ""))) {

						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}

				}


				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			if(carTypeData.size()==0){
				holder.fl_nodata.setVisibility(View.VISIBLE);
			}else{
				holder.fl_nodata.setVisibility(View.GONE);
				holder.tv_info.setText(carTypeData.get(position).getCarModel());
			}

			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;
			FrameLayout fl_nodata;

		}
	}
}

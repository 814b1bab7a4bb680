/*
 * Edits one customer's profile and purchase intent, chosen by the CustomerID extra, and sends it
 * to the CRM server. The customer detail loads first. Each field then merges the server value with
 * a draft kept in SharedPreferences under a field key plus CustomerID, and text watchers and every
 * picker write those drafts as the user edits. The model, configuration, color and trim color
 * pickers form a chain: picking a different parent clears the children below it. Submit inserts
 * the customer when the server gave no name, after a test-drive state check, or updates it
 * otherwise. Success clears all drafts and finishes.
 */
package com.bravatra.newimm.act;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.bravatra.newimm.bean.NewColorInfo;
import com.bravatra.newimm.bean.NewConfigureInfo;
import com.bravatra.newimm.bean.NoColorInfo;
import com.bravatra.newimm.bean.OrderCarConfigureIDInfo;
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

// Activity that shows and edits a customer's data. requestStandData loads the customer detail
// from the server and fills the form fields, preferring locally saved values.
/**
 * 客户信息
 * 
 */
/**
 * 客户资料编辑页面
 */
public class DataUpdataAct extends BaseActivity implements View.OnClickListener{
    private ImageView iv_calendar, iv_try;//客流信息的日历图标
    private LinearLayout ll_keliu, ll_more, ll_try_info, ll_client_name,ll_client_number;//客流信息,更多,试驾信息,客户姓名,客户电话
    /** 意向车型内饰颜色 */
    private TextView tv_data, tv_intent_trim_color, tv_trade, tv_interest, tv_family_condition;//日历下显示的日期TextView
    private LinearLayout ll_data;//客流信息填写日期时的LinearLayout
    private Context mContext;
    private ScrollView mScrollView;
    /**
     * Bound to the view with id scrollView3 in onCreate; mScrollView holds the view with id
     * scrollView. The field name matches the widget class name, so inside this class the bare word
     * ScrollView in an expression refers to this field.
     */
    ScrollView ScrollView;
    private LinearLayout mLl_buy_way, mLl_buy_budget, mLl_buy_use, mLl_notice_reason, mLl_compete_car_type;//购买方式等五个LinearLayout
    private EditText mEt_client_name, mEt_client_phoneNumber, mEt_work_place, mEt_address;//客户姓名、电话、职业、地址
    private TextView mTv_buy_way, mTv_budget, mTv_use, mTv_notice_reason;//购买方式等四个TextView
    /**
     * Loader dialog shared by the list pickers and by submit. Each method that needs a loader
     * assigns a fresh instance here before its request starts. The callbacks call hide() on
     * whatever instance the field holds when they run, so overlapping requests act on the newest
     * dialog.
     */
    private ProgressDialog progressDialog;
    private LinearLayout mLl_intent_car_type, mLl_intent_car_series, mLl_intent_car_configure, mLl_intent_color;//意向车型等布局
    private TextView mTv_intent_car_type, mTv_intent_car_series, mTv_intent_car_configure, mTv_intent_color;//意向车型等TextView
    private LinearLayout mLl_trade_profession, mLl_interest, mLl_family_condition;//职业等布局
    private Button btn_submit;//提交按钮
    private TextView mTv_client_follow;//客户跟进按钮
    private LinearLayout ll_check_info, mLl_car_user;//查看更多和车辆用户
    private TextView mTv_car_user;//车辆用户的TextView
    private LinearLayout mLl_try_drive_type, mLl_try_drive_configure, mLl_try_drive_expression;//试驾车型等布局
    /** 试驾车型 */
    /** 试驾车型配置 */
    /** 试驾车型态度 */
    private TextView mTv_try_drive_type, mTv_try_drive_configure, mTv_try_drive_expression;//试驾车型等TextView
    private LinearLayout ll_compete_car_type;//竞品车型
    private EditText et_compete_car_type;//竞品车型的输入框
    private LinearLayout ll_intent_trim_color;//意向车身颜色布局
    private LinearLayout ll_client_basic_information, ll_buy_car_information;
    private LinearLayout ll_reflash;
    private LinearLayout ll_Back;
    private LinearLayout ll_try_drive_history, ll_try_drive_information1, ll_try_drive_information;
    EditText mEt_addresse;//家庭地址
    WindowManager.LayoutParams lp;
    LinearLayout.LayoutParams layoutParams;
    WindowManager windowManager;
    /**
     * Date picker dialog. A new instance replaces this field on every tap of ll_data in onStart,
     * and the calendar click callback reaches the dialog through this field to format dates and
     * dismiss it.
     */
    CalendarViewDialog dialog;
    private ListView lv_try_drive_history;//试驾记录的ListView
    /**
     * Snapshot of the form taken when submit is tapped. The insert path puts these values into its
     * request map, so they must be assigned from the views before that map is built.
     */
    String phoneNumber;
    String CarModel;
    String CarTrimColor;
    String CarColor;
    String CarConfiguration;
    String CarSeries;
    String CarMode;
    String Reason;
    String CarBudget;
    String CarPurpose;
    String CompetingModels;
    /**
     * Suffix of every SharedPreferences draft key in this class, such as "CarModel" + CustomerID,
     * so each customer has a separate set of drafts. It is set from the CustomerID extra in
     * onCreate and is also sent in the update request.
     */
    String CustomerID;
    /**
     * Model and configuration IDs for the intended car and for the test-drive car. onStart reloads
     * them from their drafts, but the pickers and request builders read the drafts directly rather
     * than these fields.
     */
    String CarModelID;
    String CarConfigID;
    String CarTryModelID;
    String CarTryConfigID;
    /**
     * Read from SharedPreferences in onCreate and built into the URLs of the model, configuration,
     * color and test-drive list requests, so it has to be set before any of them runs. Each submit
     * also sends it.
     */
    String CompanyID;
    /**
     * ID of the logged-in user, read from the "UserID" preference. At submit time it is replaced
     * by OriginalSalesID when that extra was supplied, and the result is sent as SalesID.
     */
    String SalesID;
    /**
     * Taken from the FlowID extra. It selects the test-drive history and the test-drive state
     * queried at submit, and both the insert and the update requests send it.
     */
    String FlowID;
    String CarUser;
    String trade;
    String interest;
    String family_condition;
    private int requestCode;
    String client_state;
    String client_name;
    String address;
    String work_place;
    /**
     * Optional extra. When it is present, submit sends it as SalesID in place of the logged-in
     * user's ID; when it is null, SalesID keeps the preference value.
     */
    String OriginalSalesID;
    String ClientSource;
    private String expression;
    /**
     * URL and request of the test-drive state query. Both submit paths reassign them each time and
     * then add the request to the Volley queue.
     */
    String strURL;
    private String type;
    private String configure;
    private String client_type;
    String buy_time;
    StringRequest stringRequest;
    private Date curDate;
    private TextView tv_client_type;
    TextView tv_client_source;
    LinearLayout ll_client_source;
    private LinearLayout ll_client_type, ll_work_place;
    private EditText et_client_state;
    Intent intent;
    InputMethodManager imm;
    /**
     * Customer type text read from tv_client_type at submit. The insert path sends it as
     * CustomerType, and the update path first copies it into clientType1.
     */
    String clientType;
    String strURL1;
    StringRequest stringRequest1;
    /**
     * The fields ending in 1 hold server values captured by requestStandData. The update path
     * later overwrites most of them from the form. Several picker adapters read them to highlight
     * the server's choice when no draft exists.
     */
    String buy_time1;
    String phoneNumber1;
    String CarModel1;
    String clientType1;
    String CarSeries1;
    String Reason1;
    String CompetingModels1;
    String CarBudget1;
    String CarPurpose1;
    String work_place1;
    String address1;
    String ClientSource1;
    String client_state1;
    String family_condition1;
    String interest1;
    String trade1;
    String CarUser1;
    String CarColor1;
    String CarTrimColor1;
    String CarMode1;
    String CarConfiguration1;
    /**
     * Test-drive model, configuration and feedback texts. The state-2 branch of the insert path
     * assigns them from the three test-drive text views and sends them as CarModelTest,
     * CarConfigurationTest and PresentationTest.
     */
    String tryType;
    String tryCon;
    String tryExp;
    TextView tv_more;
    private Intent mIntent;
    private LinearLayout ll_total;
    private LinearLayout ll_client_state;
    ImageView safe_arrow;
    private LinearLayout ll_address;
    int startHeight;
    int targetHeight;
    ValueAnimator animator;
    /**
     * 买车方式
     */
    //买车方式
    String[] buyWay = {"全款", "贷款"};
    /**
     * 购买、用车状态
     */
    //购车用途
    String[] buyUse = {"日常家用", "公务车辆"};
    /**
     * 客户来源
     */
    String[] clientSource = {"来电/展厅客户", "户外展示", "保有客户", "转介绍",
            "陌生来访", "网络/电子商务", "代理商/代销网点/经纪人",
            "来电", "其他"};
    /**
     * 关注原因
     */
    //选购关注的原因
    String[] reasons = {"油耗", "动力", "品牌", "价格", "配置", "服务", "安全性", "舒适性", "残值"};

    /**
     * 家庭成员人数
     */
    //家庭成员数
    String[] familys = {"1人", "2人", "3人", "4人", "5人", "5人以上"};
    /**
     * 职业
     */
    //客户主要职业
    String[] trades = {"教师", "职员", "律师", "公务员", "工人", "军人", "农户", "企业主"};
    /**
     * 爱好
     */
    //客户兴趣爱好
    String[] intersts = {"旅游", "运动", "垂钓", "越野", "唱歌"};
    /**
     * 用车人
     */
    //车使用人
    String[] carUsers = {"丈夫", "妻子", "子女", "父母", "领导", "司机", "公用"};

    /**
     * 试驾体验
     */
    String[] expressForms = {"非常满意", "满意", "一般"};
    private CarColorInfo carColorInfo;
    ProgressDialog pd;//加载时的dialog
    private TryDriveInfo tryDriveInfo;
    private OrderCarTypeIDInfo carTryTypeInfo;
    private OrderCarConfigureIDInfo carTryConfigureInfo;
    private CarTypeInfo carTypeInfo;
    private CarConfigureInfo carConfigureInfo;
    private ClientDetailInfo clientDetailInfo;
    NoColorInfo noColorInfo;
    NewColorInfo newColorInfo;
    NewConfigureInfo newConfigureInfo;
    /**
     * Customer name as returned by the server detail. It stays null when the detail had no name or
     * no rows. In onClick, null selects the insert path and any other value selects the update
     * path.
     */
    String clent_name1 = null;
    String TAG;
    List<CarColorInfo.ApiParamObjEntity> carColorData;
    /**
     * Test-drive models and their configurations. getTryTypeData and getTryConfigureData fill
     * them, and TryDriveTypeAdapter and TryDriveConfigureAdapter read them.
     */
    List<OrderCarTypeIDInfo.ApiParamObjEntity> carTryTypeData;
    List<OrderCarConfigureIDInfo.ApiParamObjEntity> carTryConfigureData;
    /**
     * 车型车配的数据集合
     */
    List<CarTypeInfo.ApiParamObjEntity> carTypeData;
    /**
     * Filled by getConfigureData. The configuration picker does not read it; it shows
     * newConfigureData, which getNewConfigureData loads when the row is tapped.
     */
    List<CarConfigureInfo.ApiParamObjEntity> carConfigureData;
    /**
     * Rows of the customer detail response. requestStandData reads only index 0, and an empty list
     * sends it to the branch that restores everything from drafts.
     */
    List<ClientDetailInfo.ApiParamObjEntity> clientDetailData;
    /**
     * Lists shown by the color and configuration pickers. They are replaced on each tap of the
     * matching row by getNewColorData and getNewConfigureData.
     */
    List<NewColorInfo.ApiParamObjBean> newColorData;
    List<NewConfigureInfo.ApiParamObjBean> newConfigureData;
    ArrayAdapter<String> adapter;
    List<TryDriveInfo.ApiParamObjEntity> tryDriveData;
    private TryDriveStateInfo tryDriveStateInfo;
    /**
     * Trim colors of the chosen configuration, loaded by getNewTrimColorData and read by
     * IntentCarTrimColorAdapter.
     */
    List<TrimColorInfo.ApiParamObjBean> carTrimColorData;
    private TrimColorInfo carTrimColorInfo;
    /**
     * flagTryType and flagTryConfigure gate the test-drive model and configuration pickers, and
     * they turn true only after their lists load. flagConfigure and flagColor record whether the
     * intent configuration and color lists last loaded.
     */
    boolean flag = true;
    boolean flagType = false, flagConfigure = false, flagColor = false, flagTryType = false,
            flagTryConfigure = false;
    /**
     * Raw UpData extra. onCreate parses it as an int, so it must hold a decimal number.
     */
    private String upData;//客流信息是否有更新的标记
    Runnable mThread;
    //反复执行mThread，直到收到arg1为1的消息后初始化数据并停止
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mHandler.post(mThread);
            if (msg.arg1 == 1) {
                // Runs the customer detail load again through initDa.
                initDa();
                // Removing mThread from the queue stops the repeated posts once the message with
                // arg1 of 1 arrives.
                mHandler.removeCallbacks(mThread);
            }
            super.handleMessage(msg);
        }
    };
    //过滤客户姓名中的非法字符并保存
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than s, then passes the text through
            // StringUtils.stringFilter; editable and str differ only when the filter changed
            // something.
            String editable = mEt_client_name.getText().toString();
            String str = StringUtils.stringFilter(editable.toString());
            // The text is set back only when the filter changed it. setText triggers this method
            // again, but that pass sees already-filtered text, so the equality holds and no
            // further setText follows. setSelection puts the cursor after the last character.
            if (!editable.equals(str)) {
                mEt_client_name.setText(str);
                mEt_client_name.setSelection(str.length());
            }
            // Only non-empty text is saved, so clearing the field keeps the last non-empty draft.
            // The key is the same one requestStandData reads and the submit success path clears.
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "client_name" + CustomerID,
                        mEt_client_name.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Saves the client name draft in the same way as mTextWatcher, without the character filter.
     */
    TextWatcher mTextName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "client_name" + CustomerID,
                        mEt_client_name.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Writes each non-empty change of the phone field to the "phoneNumber" draft that
     * requestStandData prefers over the server's number.
     */
    TextWatcher mTextNumber = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + CustomerID,
                        mEt_client_phoneNumber.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Writes each non-empty change of the competing-model field to the "compete" draft.
     */
    TextWatcher mTextComType = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "compete" + CustomerID,
                        et_compete_car_type.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Writes each non-empty change of the work-place field to the "work_place" draft.
     */
    TextWatcher mTextWork = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "work_place" + CustomerID,
                        mEt_work_place.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Writes each non-empty change of the home-address field to the "address" draft.
     */
    TextWatcher mTextAddress = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "address" + CustomerID,
                        mEt_address.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Writes each non-empty change of the comment field to the "client_state" draft. Back, ll_Back
     * and submit also save that draft explicitly.
     */
    TextWatcher clientStateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "client_state" + CustomerID,
                        et_client_state.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window resizes when the soft keyboard opens, so the scroll views shrink and a
        // focused field low on the form can still be scrolled into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_update_data);
        ll_try_info = ((LinearLayout) findViewById(R.id.ll_try_info));
        // The test-drive information block starts hidden.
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

        // The customer type row is hidden. requestStandData still fills its text, and both submit
        // paths still send it.
        ll_client_type.setVisibility(View.GONE);

        pd = new ProgressDialog(UIUtils.getContext());
        pd.setMessage("正在加载中。。。");

        // When the activity is shown as a floating window, a touch outside it finishes the
        // activity.
        setFinishOnTouchOutside(true);

        intent = getIntent();
        // OriginalSalesID may be null. FlowID and CustomerID feed the request URLs and the draft
        // keys, so a missing CustomerID yields keys that end in "null".
        OriginalSalesID = intent.getStringExtra("OriginalSalesID");
        FlowID = intent.getStringExtra("FlowID");
        CustomerID = intent.getStringExtra("CustomerID");
        CustomerID = intent.getStringExtra("CustomerID");
        upData = intent.getStringExtra("UpData");
        // UpData must be a numeric string: Integer.parseInt throws NumberFormatException for null
        // or non-numeric text, before any listener is attached.
        if (Integer.parseInt(upData) == 1) {
        }
        // User and company IDs come from SharedPreferences. They must be read before
        // getTryTypeData below, which builds CompanyID into its URL, and before any list request a
        // tap can start.
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        // Starts the asynchronous customer detail load. The response runs after onCreate returns,
        // when the watchers below are already attached, so filling the fields from server data
        // also writes every non-empty value back into the drafts.
        initDa();
        // Requests the test-drive history for this FlowID. Its only visible effect is hiding
        // ll_try_drive_information1 on success.
        getHistoryData();
        // Preloads the test-drive model list so the picker can open at once. onStart requests it
        // again.
        getTryTypeData();
        // Phone input type brings up the phone keypad for the number field.
        mEt_client_phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        // The watchers save drafts on every non-empty change, and the name watcher also filters
        // input. They are attached after initDa on purpose of ordering only in code, since the
        // detail response arrives later anyway.
        mEt_client_name.addTextChangedListener(mTextWatcher);
        mEt_client_phoneNumber.addTextChangedListener(mTextNumber);
        mEt_work_place.addTextChangedListener(mTextWork);
        mEt_address.addTextChangedListener(mTextAddress);
        et_compete_car_type.addTextChangedListener(mTextComType);
        et_client_state.addTextChangedListener(clientStateWatcher);
        // Every row registered here is routed to onClick by view id. ll_data is left out because
        // onStart gives it its own listener.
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
    protected void onStart() {
        super.onStart();
        // The ID drafts are reloaded on every start, so coming back to the screen picks up
        // selections saved before it was left.
        CarModelID = SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, "");
        CarConfigID = SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, "");
        CarTryModelID = SPUtils.getString(UIUtils.getContext(), "TryCarModelID" + CustomerID, "");
        CarTryConfigID = SPUtils.getString(UIUtils.getContext(), "TryCarConfigureID" + CustomerID, "");
        // Refreshes the test-drive model list and flagTryType. On the first start this repeats the
        // request made in onCreate.
        getTryTypeData();
        // The listener is replaced on every start, and each tap builds a fresh CalendarViewDialog
        // that is kept in the dialog field.
        ll_data.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           dialog = new CalendarViewDialog(DataUpdataAct.this);
                                           dialog.show();
                                           dialog.calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                                               @Override
                                               public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
                                                   // Only single-date selections are handled; in
                                                   // multi-select mode a tap does nothing here.
                                                   if (!dialog.calendar.isSelectMore()) {
                                                       // Today is matched by its yyyy/MM/dd text rather
                                                       // than by time, because the millisecond check below
                                                       // would reject any moment of today earlier than now.
                                                       // Example: at 15:30, a downDate of today at 00:00
                                                       // fails the time test but passes the text match. The
                                                       // match requires dialog.format to render downDate in
                                                       // the same pattern.
                                                       SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                                                       Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                                       String str = formatter.format(curDate);
                                                       if (dialog.format.format(downDate).equals(str)) {
                                                           tv_data.setText(dialog.format.format(downDate));
                                                           dialog.dismiss();
                                                       } else if(downDate.getTime() < curDate.getTime()){
                                                           UIUtils.showToastSafe("不能选择当天以前的日期");
                                                       }else {
                                                           tv_data.setText(dialog.format.format(downDate));
                                                           dialog.dismiss();
                                                       }
                                                   }
                                               }
                                           });
                                           //获取屏幕的宽度
                                           windowManager = getWindowManager();
                                           // The dialog window is widened to the default display's
                                           // width before its attributes are applied.
                                           lp = dialog.getWindow().getAttributes();
                                           lp.width = windowManager.getDefaultDisplay().getWidth();
                                           //设置对话框的布局属性
                                           dialog.getWindow().setAttributes(lp);
                                       }
                                   }
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stores the comment and the date shown in tv_data as drafts, then finishes. Apart
        // from submit, this and ll_Back are the only places the date reaches its draft.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            client_state = et_client_state.getText().toString();
            SPUtils.saveString(UIUtils.getContext(), "client_state"+CustomerID, client_state);
            buy_time = tv_data.getText().toString();
            SPUtils.saveString(UIUtils.getContext(), "buy_time"+CustomerID, buy_time);
            finish();
        }

        // Returning false leaves every key, back included, to the default handling after the code
        // above has run.
        return false;
    }

    /**
     * Base-class hook left empty; all set-up happens in onCreate.
     */
    @Override
    protected void initData() {

    }

    /**
     * Entry point for the customer detail load, used by onCreate and by the handler. It goes
     * through getTryDriveData to requestStandData.
     */
    private void initDa() {
        getTryDriveData();
    }

    /**
     * Base-class hook left empty; views are bound in onCreate.
     */
    @Override
    protected void initView() {
    }

    /**
     * Base-class hook left empty; listeners are attached in onCreate.
     */
    @Override
    protected void initListener() {
    }

    /**
     * Loads the company's car models and opens the model picker when the list is non-empty. An
     * empty list or a network error shows a toast instead. The list is created on first use, then
     * replaced by each server response.
     */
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
                // The response is parsed with fastjson into CarTypeInfo, and its list replaces
                // carTypeData, which IntentCarTypeAdapter reads.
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
            // Each GET request in this class sends the saved login token in a tokenid header, read
            // from SharedPreferences when Volley builds the request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String tokenid = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> headers = new HashMap<>();
                headers.put("tokenid", tokenid);
                return headers;
            }
        };
        // VolleyUtil supplies the shared queue. Volley delivers the listener callbacks on the main
        // thread, so they can touch views directly.
        VolleyUtil.getRequestQueue().add(stringRequest);


    }

    /**
     * Loads configurations for a model ID into carConfigureData and records success in
     * flagConfigure; it opens no dialog. requestStandData and the model picker call it with the
     * saved model ID, which can be empty when nothing was saved.
     */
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

    /**
     * Fetches configurations for the chosen model behind a progress dialog and opens the
     * configuration picker when the list is non-empty. onClick calls it only when a model text and
     * a model ID draft are both present.
     */
    private void getNewConfigureData(String CarModelID) {
        newConfigureData = new ArrayList<>();

        progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The loader is shown before the request is queued. Every callback path hides it: both
        // outcomes of a success and the error listener.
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

    /**
     * Requests the test drives recorded for this FlowID. The parsed result goes to tryDriveInfo,
     * and any successful response hides ll_try_drive_information1.
     */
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

    /**
     * Loads colors for a configuration ID into carColorData and sets flagColor. It runs when
     * detail data arrives and after a configuration is picked, and it opens no dialog.
     */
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
                // Among the background list loads, this failure is the one that shows a toast.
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

    /**
     * Fetches the colors of the chosen configuration behind a progress dialog and opens the color
     * picker when any exist. An empty list or a failure shows a toast.
     */
    private void getNewColorData(final String CarConfigID) {
        newColorData = new ArrayList<>();

        progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        final String strURL = String.format("http://backend.example//api/CommonApi?API=GetCarColorListBy_Robin" + "&CarConfigurationID=%s&" + "CompanyID=%s", CarConfigID, CompanyID);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        newColorInfo = JSON.parseObject(response, NewColorInfo.class);
                        newColorData = newColorInfo.getApiParamObj();
                        if (newColorData.size() > 0) {
                            // The picker opens before the loader is hidden; both happen in this
                            // main-thread callback, so the user never sees the gap.
                            showIntentColorDialog();
                            progressDialog.hide();
                        } else {
                            UIUtils.showToastSafe("暂无颜色");
                            progressDialog.hide();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                UIUtils.showToastSafe("网络异常，请重试！");

                flagColor=false;
                progressDialog.hide();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> map = new HashMap<>();
                map.put("tokenid", token);
                return map;
            }
        };

        VolleyUtil.getRequestQueue().add(stringRequest);
    }

    /**
     * Same pattern as getNewColorData for interior colors. The loaded list is both stored in
     * carTrimColorData and passed to the picker.
     */
    private void getNewTrimColorData(final String CarConfigID) {
        carTrimColorData = new ArrayList<>();

        progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        final String strURL = String.format("http://backend.example//api/CommonApi?API=GetCarInnerColorListBy_Robin" + "&CarConfigurationID=%s&" + "CompanyID=%s", CarConfigID, CompanyID);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        carTrimColorInfo = JSON.parseObject(response, TrimColorInfo.class);
                        carTrimColorData = carTrimColorInfo.getApiParamObj();
                        if (carTrimColorData.size() > 0) {
                            // The picker receives this same list as its parameter, while
                            // IntentCarTrimColorAdapter reads the field; both refer to the list
                            // parsed here.
                            showIntentTrimColorDialog(carTrimColorData);
                            progressDialog.hide();
                        } else {
                            UIUtils.showToastSafe("暂无颜色");
                            progressDialog.hide();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                UIUtils.showToastSafe("网络异常，请重试！");

                flagColor=false;
                progressDialog.hide();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> map = new HashMap<>();
                map.put("tokenid", token);
                return map;
            }
        };

        VolleyUtil.getRequestQueue().add(stringRequest);
    }

    //获取可试驾车型
    private void getTryTypeData() {
        // The list is created only once, so a failed reload keeps the previous data, while
        // flagTryType drops to false and blocks the picker.
        if (carTryTypeData == null) {
            carTryTypeData = new ArrayList<>();
        }
        final String strURL = String.format("http://backend.example//api/CommonApi?API=GetCarModelZaikuByCompanyID_Android_Rob&CompanyID="+CompanyID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        carTryTypeInfo = JSON.parseObject(response, OrderCarTypeIDInfo.class);
                        carTryTypeData = carTryTypeInfo.getApiParamObj();
                        // Only a successful response enables the test-drive model row; until then
                        // tapping it shows a network toast.
                        flagTryType = true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                flagTryType = false;
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> map = new HashMap<>();
                map.put("tokenid", token);
                return map;
            }
        };
        VolleyUtil.getRequestQueue().add(stringRequest);

    }

    //获取车型的配置
    private void getTryConfigureData(String CarTryModelID) {
        // Loads configurations for a test-drive model. The test-drive model picker calls it after
        // a different model is picked. The list is reset first, so the configuration picker shows
        // a toast until the response arrives.
        carTryConfigureData = new ArrayList<>();
        final String strURL = String.format("http://backend.example//api/CommonApi?API=GetCarConfigZaikuByCarModelID_Android_Rob&CompanyID="+CompanyID +"&CarModelID="+ CarTryModelID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        carTryConfigureInfo = JSON.parseObject(response, OrderCarConfigureIDInfo.class);
                        carTryConfigureData = carTryConfigureInfo.getApiParamObj();
                        // Together with the model text and ID draft checks in onClick, this flag
                        // decides whether the test-drive configuration picker opens.
                        flagTryConfigure = true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                flagTryConfigure = false;
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> map = new HashMap<>();
                map.put("tokenid", token);
                return map;
            }
        };
        VolleyUtil.getRequestQueue().add(stringRequest);

    }

    /**
     * Resets the detail list, then requests it again.
     */
    private void getTryDriveData() {
        clientDetailData = new ArrayList<>();
        requestStandData();
    }

    /**
     * Requests the customer detail by CustomerID and fills every form field on the main thread,
     * preferring a non-empty draft over the server value field by field. Before the fields are
     * filled, it seeds the configuration, color and trim color drafts and starts the configuration
     * and color list loads. A network error only logs, so the form keeps its layout text.
     */
    private void requestStandData() {

        String strURL = String.format("http://api.example/api/CommonApi?API=GetCustomerInfoForDetail&" + "CustomerID=" + CustomerID);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {

                        // Parsed with fastjson. The detail list is read from index 0 only.
                        clientDetailInfo = JSON.parseObject(response, ClientDetailInfo.class);

                        clientDetailData = clientDetailInfo.getApiParamObj();


                        // Field updates go through UIUtils.runInMainThread. Each setText here
                        // fires the watcher attached in onCreate, so non-empty server values also
                        // become drafts.
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {



                                // An empty detail list goes to the else branch, which fills
                                // everything from drafts and defaults.
                                if (clientDetailData.size() != 0) {
                                    /**
                                     * 客户类型
                                     */

                                    if (clientDetailData.get(0).getCustomerType() != null) {
                                        // A null customer type falls back to the fixed type text
                                        // 来店客户, the same text used when no detail rows exist.
                                        tv_client_type.setText(clientDetailData.get(0).getCustomerType());
                                    } else {
                                        tv_client_type.setText("来店客户");
                                    }


                                    //意向车型

                                    if (SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "").equals("")) {//判断有没有备份数据
                                        // Runs only when no model name draft exists. When the
                                        // server's model ID is null or equals the constant
                                        // compared here, the configuration load uses the saved
                                        // model ID draft. Otherwise the server ID is saved as the
                                        // draft first and then used.
                                        if (clientDetailData.get(0).getCarModelID() == null||clientDetailData.get(0).getCarModelID().equals("00000000-0000-0000-0000-000000000000")) {//判断id是否有值



                                                getConfigureData(SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, ""));


                                        } else {//id有值，判断本地有无备份

                                            // The server model ID is written to the draft before
                                            // the load so that later picker checks in onClick see
                                            // a non-empty ID.
                                            SPUtils.saveString(UIUtils.getContext(), "CarModelID" + CustomerID, clientDetailData.get(0).getCarModelID());
                                            getConfigureData(SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, ""));//根据id存读配置列表

                                            if (SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "").equals("")) {//判断本地车型备注有无
                                                // The model name draft is seeded from the server
                                                // model, so the configuration block below can
                                                // compare configuration ownership against it.
                                                SPUtils.saveString(UIUtils.getContext(), "CarModel" + CustomerID, clientDetailData.get(0).getCarModel());
                                            }

                                        }
                                    } else {
                                        // A model name draft already exists, so the configuration
                                        // list loads with the saved model ID and the server's
                                        // model ID is ignored.
                                        getConfigureData(SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, ""));
                                    }

                                    //意向车配置
                                    if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals("")) {
                                        // Mirrors the model block for configurations: with no
                                        // configuration name draft, a usable server configuration
                                        // ID becomes the draft, and the color list loads with
                                        // whichever ID ends up saved.
                                        if (clientDetailData.get(0).getCarConfigurationID() == null||clientDetailData.get(0).getCarConfigurationID().equals("00000000-0000-0000-0000-000000000000")) {
                                            getColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, ""));
                                        } else {
                                            SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + CustomerID, clientDetailData.get(0).getCarConfigurationID());
                                            getColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, ""));
                                        }

                                    } else {
                                        getColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, ""));

                                    }
                                    // Seeds the configuration draft when empty. It stays the
                                    // server configuration only if the model draft equals the
                                    // server model, and otherwise becomes 未填. Example: model draft
                                    // A, server model A with configuration X gives X; model draft
                                    // B gives 未填.
                                    if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals("")){
                                        if (SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "").equals("")){
                                            SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, "未填");
                                        }else{
                                            if (SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "").equals(clientDetailData.get(0).getCarModel())){
                                                SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, clientDetailData.get(0).getCarConfiguration());
                                            }else{
                                                SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, "未填");
                                            }
                                        }
                                    }


                                    // Seeds the color draft the same way, keyed on the
                                    // configuration draft. Example: configuration draft X and
                                    // server configuration X with color red gives red;
                                    // configuration draft 未填 gives 未填.
                                    if (SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "").equals("")){
                                        if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals("")){
                                            SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, "未填");
                                        }else{
                                            if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals(clientDetailData.get(0).getCarConfiguration())){
                                                SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, clientDetailData.get(0).getCarColor());
                                            }else{
                                                SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, "未填");
                                            }
                                        }
                                    }

                                    // Seeds the trim color draft from the server's inner color
                                    // under the same configuration match as the color above.
                                    if (SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "").equals("")){
                                        if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals("")){
                                            SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "未填");
                                        }else{
                                            if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals(clientDetailData.get(0).getCarConfiguration())){
                                                SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, clientDetailData.get(0).getCarInnerColor());
                                            }else{
                                                SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "未填");
                                            }
                                        }
                                    }

                                    /**
                                     * 客户名字
                                     */
                                    if (clientDetailData.get(0).getName() != null) {
                                        // Every field below follows one merge rule. With a server
                                        // value: no draft shows the server value, a differing
                                        // draft shows the draft, and an equal draft shows the same
                                        // text. With no server value, the draft or its default is
                                        // shown. clent_name1 is assigned only here and in the
                                        // update path, and it later picks insert or update.
                                        clent_name1 = clientDetailData.get(0).getName();
                                        if (SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, "").toString().equals("")) {
                                            mEt_client_name.setText(clent_name1);
                                        } else {
                                            if (!clent_name1.equals(SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, ""))) {
                                                mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, ""));
                                            } else {
                                                mEt_client_name.setText(clent_name1);
                                            }
                                        }

                                    } else {
                                        mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, ""));
                                    }
                                    /**
                                     * 客户电话号码
                                     */
                                    if (clientDetailData.get(0).getTel() != null) {
                                        // Phone merge under the same rule, with the "phoneNumber"
                                        // draft and an empty default.
                                        phoneNumber1 = clientDetailData.get(0).getTel();
                                        if (SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, "").toString().equals("")) {
                                            mEt_client_phoneNumber.setText(phoneNumber1);
                                        } else {
                                            if (!phoneNumber1.equals(SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, ""))) {
                                                mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, ""));
                                            } else {
                                                mEt_client_phoneNumber.setText(phoneNumber1);
                                            }
                                        }
                                    } else {
                                        mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, ""));
                                    }

                                    /**
                                     * 客户工作地点
                                     */
                                    if (clientDetailData.get(0).getWorkPlace() != null) {
                                        // Work place merge with the "work_place" draft and an
                                        // empty default.
                                        work_place1 = clientDetailData.get(0).getWorkPlace();
                                        if (SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, "").toString().equals("")) {
                                            mEt_work_place.setText(work_place1);
                                        } else {
                                            if (!work_place1.equals(SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, ""))) {
                                                mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, ""));
                                            } else {
                                                mEt_work_place.setText(work_place1);
                                            }
                                        }
                                    } else {
                                        mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, ""));
                                    }

                                    /**
                                     * 客户家庭住址
                                     */
                                    if (clientDetailData.get(0).getHomeAddress() != null) {
                                        // Home address merge with the "address" draft and an empty
                                        // default.
                                        address1 = clientDetailData.get(0).getHomeAddress();
                                        if (SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, "").toString().equals("")) {
                                            mEt_address.setText(address1);
                                        } else {
                                            if (!address1.equals(SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, ""))) {
                                                mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, ""));
                                            } else {
                                                mEt_address.setText(address1);
                                            }
                                        }

                                    } else {
                                        mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, ""));
                                    }

                                    /**
                                     * 客户家庭情况
                                     */
                                    if (clientDetailData.get(0).getHomeInfo() != null) {
                                        // Family condition merge with the "family" draft. Unlike
                                        // the text fields, a missing value on both sides shows 未填.
                                        family_condition1 = clientDetailData.get(0).getHomeInfo();
                                        if (SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, "").toString().equals("")) {
                                            tv_family_condition.setText(family_condition1);
                                        } else {
                                            if (!family_condition1.equals(SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, ""))) {
                                                tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, "未填"));
                                            } else {
                                                tv_family_condition.setText(family_condition1);
                                            }
                                        }

                                    } else {
                                        tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户行业
                                     */

                                    if (clientDetailData.get(0).getProfession() != null) {
                                        // Profession merge with the "trade" draft, defaulting to
                                        // 未填.
                                        trade1 = clientDetailData.get(0).getProfession();
                                        if (SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, "").toString().equals("")) {
                                            tv_trade.setText(trade1);
                                        } else {
                                            if (!trade1.equals(SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, ""))) {
                                                tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, "未填"));
                                            } else {
                                                tv_trade.setText(trade1);
                                            }
                                        }

                                    } else {
                                        tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户兴趣
                                     */
                                    if (clientDetailData.get(0).getHobbies() != null) {
                                        // Hobby merge with the "interest" draft, defaulting to 未填.
                                        interest1 = clientDetailData.get(0).getHobbies();
                                        if (SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, "").toString().equals("")) {
                                            tv_interest.setText(interest1);
                                        } else {
                                            if (!interest1.equals(SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, ""))) {
                                                tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, "未填"));
                                            } else {
                                                tv_interest.setText(interest1);
                                            }
                                        }
                                    } else {
                                        tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户类型
                                     */
                                    clientType1 = clientDetailData.get(0).getCustomerType();


                                    /**
                                     * 客户预计购车日期
                                     */
                                    if (clientDetailData.get(0).getPredictBuyTime() != null) {
                                        // Predicted buy time. The server value passes through
                                        // CommonUtil.getData both for display and for the
                                        // comparison, because the draft holds tv_data's displayed
                                        // text rather than the raw server value.
                                        buy_time1 = clientDetailData.get(0).getPredictBuyTime();
                                        if (SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, "").equals("")) {

                                            buy_time1 = clientDetailData.get(0).getPredictBuyTime();
                                            tv_data.setText(CommonUtil.getData(buy_time1));

                                        } else {
                                            if (!CommonUtil.getData(buy_time1).equals(SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, ""))) {
                                                tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, "未填"));
                                            } else {
                                                tv_data.setText(CommonUtil.getData(buy_time1));
                                            }
                                        }

                                    } else {
                                        tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, "未填"));
                                    }


                                    /**
                                     * 客户备注信息
                                     */
                                    if (clientDetailData.get(0).getComment() != null) {
                                        // Comment merge with the "client_state" draft and an empty
                                        // default; an empty comment later blocks submit.
                                        client_state1=clientDetailData.get(0).getComment();
                                        if (SPUtils.getString(UIUtils.getContext(), "client_state" + CustomerID, "").toString().equals("")) {
                                            et_client_state.setText(client_state1);
                                        } else {
                                            if (!client_state1.equals(SPUtils.getString(UIUtils.getContext(), "client_state" + CustomerID, ""))) {
                                                et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state" + CustomerID, ""));
                                            } else {
                                                et_client_state.setText(clientDetailData.get(0).getComment());
                                            }
                                        }

                                    } else {
                                        et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state" + CustomerID, ""));
                                    }


                                    /**
                                     * 客户报价购车用途
                                     */
                                    if (clientDetailData.get(0).getCarPurpose() != null) {
                                        // Car purpose merge with the "use" draft, defaulting to
                                        // 未填; the submit checks treat 未填 as unfilled.
                                        CarPurpose1 = clientDetailData.get(0).getCarPurpose();
                                        if (SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, "").toString().equals("")) {
                                            mTv_use.setText(CarPurpose1);
                                        } else {
                                            if (!CarPurpose1.equals(SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, ""))) {
                                                mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, "未填"));
                                            } else {
                                                mTv_use.setText(CarPurpose1);
                                            }
                                        }
                                    } else {
                                        mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户报价购买方式
                                     */

                                    if (clientDetailData.get(0).getCarMode() != null) {
                                        // Purchase mode merge with the "way" draft, defaulting to
                                        // 未填.
                                        CarMode1 = clientDetailData.get(0).getCarMode();
                                        if (SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, "").toString().equals("")) {
                                            mTv_buy_way.setText(CarMode1);
                                        } else {
                                            if (!CarMode1.equals(SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, ""))) {
                                                mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, "未填"));
                                            } else {
                                                mTv_buy_way.setText(CarMode1);
                                            }
                                        }
                                    } else {
                                        mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, "未填"));
                                    }


                                    /**
                                     * 客户报价车主
                                     */

                                    if (clientDetailData.get(0).getCarUser() != null) {
                                        // Car user merge with the "user" draft, defaulting to 未填.
                                        CarUser1 = clientDetailData.get(0).getCarUser();
                                        if (SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, "").toString().equals("")) {
                                            mTv_car_user.setText(CarUser1);
                                        } else {
                                            if (!CarUser1.equals(SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, ""))) {
                                                mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, "未填"));
                                            } else {
                                                mTv_car_user.setText(CarUser1);
                                            }
                                        }
                                    } else {
                                        mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户报价意向车型
                                     */

                                    if (clientDetailData.get(0).getCarModel() != null) {
                                        // Intended model merge with the "CarModel" draft. The
                                        // configuration and color rows in onClick refuse to open
                                        // while this text reads 未填.
                                        CarModel1 = clientDetailData.get(0).getCarModel();
                                        if (SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "").toString().equals("")) {

                                            mTv_intent_car_type.setText(CarModel1);
                                        } else {
                                            if (!CarModel1.equals(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, ""))) {
                                                mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "未填"));
                                            } else {
                                                mTv_intent_car_type.setText(CarModel1);
                                            }
                                        }

                                    } else {
                                        mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "未填"));
                                    }


                                    /**
                                     * 客户报价意向车配置
                                     */

                                    if (clientDetailData.get(0).getCarConfiguration() != null) {
                                        // Configuration merge. The draft was seeded above, so a
                                        // differing seed of 未填 wins over the server configuration
                                        // and the row shows 未填.
                                        CarConfiguration1 = clientDetailData.get(0).getCarConfiguration();
                                        if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").toString().equals("")) {
                                            mTv_intent_car_configure.setText(CarConfiguration1);
                                        } else {
                                            if (!CarConfiguration1.equals(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, ""))) {
                                                mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "未填"));
                                            } else {
                                                mTv_intent_car_configure.setText(CarConfiguration1);
                                            }
                                        }
                                    } else {
                                        mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户报价意向车颜色
                                     */

                                    if (clientDetailData.get(0).getCarColor() != null) {
                                        // Color merge against the color draft seeded above.
                                        CarColor1 = clientDetailData.get(0).getCarColor();
                                        if (SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "").toString().equals("")) {
                                            mTv_intent_color.setText(CarColor1);
                                        } else {
                                            if (!CarColor1.equals(SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, ""))) {
                                                mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "未填"));
                                            } else {
                                                mTv_intent_color.setText(CarColor1);
                                            }
                                        }
                                    } else {
                                        mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 报价意向车型 内饰
                                     */
                                    if (clientDetailData.get(0).getCarInnerColor() != null) {
                                        // Interior color merge against the trim color draft seeded
                                        // above.
                                        CarTrimColor1 = clientDetailData.get(0).getCarInnerColor();

                                        if (SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "").toString().equals("")) {
                                            tv_intent_trim_color.setText(CarTrimColor1);
                                        } else {
                                            if (!CarTrimColor1.equals(SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, ""))) {
                                                tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "未填"));
                                            } else {
                                                tv_intent_trim_color.setText(CarTrimColor1);
                                            }
                                        }
                                    } else {
                                        tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户竞品车型
                                     */
                                    if (clientDetailData.get(0).getCompetingModels() != null) {
                                        // Competing models merge with the "compete" draft and an
                                        // empty default, which submit reports as unfilled.
                                        CompetingModels1 = clientDetailData.get(0).getCompetingModels();
                                        if (SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, "").toString().equals("")) {
                                            et_compete_car_type.setText(CompetingModels1);
                                        } else {
                                            if (!CompetingModels1.equals(SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, ""))) {
                                                et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, ""));
                                            } else {
                                                et_compete_car_type.setText(CompetingModels1);
                                            }
                                        }
                                    } else {
                                        et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, ""));
                                    }
                                    /**
                                     * 客户报价未成交原因
                                     */

                                    if (clientDetailData.get(0).getReason() != null) {
                                        // Reason merge with the "reason" draft, defaulting to 未填.
                                        Reason1 = clientDetailData.get(0).getReason();
                                        if (SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, "").toString().equals("")) {
                                            mTv_notice_reason.setText(Reason1);
                                        } else {
                                            if (!Reason1.equals(SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, ""))) {
                                                mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, "未填"));
                                            } else {
                                                mTv_notice_reason.setText(Reason1);
                                            }
                                        }
                                    } else {
                                        mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, "未填"));
                                    }
                                    /**
                                     * 客户来源
                                     */

                                    if (clientDetailData.get(0).getCustomerSource() != null) {
                                        // Customer source merge with the "clientSource" draft,
                                        // defaulting to 未填.
                                        ClientSource1 = clientDetailData.get(0).getCustomerSource();
                                        if (SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, "").toString().equals("")) {
                                            tv_client_source.setText(ClientSource1);
                                        } else {
                                            if (!ClientSource1.equals(SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, ""))) {
                                                tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, "未填"));
                                            } else {
                                                tv_client_source.setText(ClientSource1);
                                            }
                                        }
                                    } else {
                                        tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, "未填"));
                                    }

                                } else {
                                    // With no detail rows, every field comes from its draft or
                                    // default. clent_name1 stays null here, so submit takes the
                                    // insert path.
                                    tv_client_type.setText("来店客户");
                                    mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, ""));
                                    mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, ""));
                                    mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, ""));
                                    mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, ""));
                                    tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, "未填"));
                                    tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, "未填"));
                                    tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, "未填"));
                                    tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, ""));
                                    et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state" + CustomerID, ""));
                                    mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, "未填"));
                                    mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, "未填"));
                                    mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, "未填"));
                                    mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "未填"));
                                    mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "未填"));
                                    mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "未填"));
                                    tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "未填"));
                                    et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, ""));
                                    mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, "未填"));
                                    tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, "未填"));

                                    // The three test-drive texts are restored from drafts only in
                                    // this branch; the branch above does not touch them.
                                    mTv_try_drive_type.setText(SPUtils.getString(UIUtils.getContext(), "TryCarModel" + CustomerID, "未填"));
                                    mTv_try_drive_configure.setText(SPUtils.getString(UIUtils.getContext(), "TryCarConfigure" + CustomerID, "未填"));
                                    mTv_try_drive_expression.setText(SPUtils.getString(UIUtils.getContext(), "TryCarExpress" + CustomerID, "未填"));
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed detail request only logs, leaving the fields with their layout text.
                error.printStackTrace();
                System.out.println("失败" + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                /**
                 * 请求头中带上token
                 */

                String token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> params = new HashMap<String, String>();
                params.put("tokenid", token);

                return params;

            }

        };

        VolleyUtil.getRequestQueue().add(stringRequest);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // ll_Back saves the comment and date drafts exactly as the back key does, then
            // finishes.
            case R.id.ll_Back:
                client_state = et_client_state.getText().toString();
                SPUtils.saveString(UIUtils.getContext(), "client_state" + CustomerID, client_state);
                buy_time = tv_data.getText().toString();
                SPUtils.saveString(UIUtils.getContext(), "buy_time" + CustomerID, buy_time);
                finish();
                break;

// Each picker row hides the soft keyboard with the tapped view's window token before opening its
// dialog.
case R.id.ll_buy_use:
imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(view.getWindowToken(),
                0);showBuyUseDialog();break;
case R.id.ll_buy_way:
imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(view.getWindowToken(),
                0);showBuyWayDialog();break;
case R.id.ll_car_user:
imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(view.getWindowToken(),
                0);showUserDialog();break;
            case R.id.ll_intent_car_type:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // CommonUtil.isFastDoubleClick filters out repeated taps, so only one model
                // request is queued per burst of taps.
                if (!CommonUtil.isFastDoubleClick())
                    getTypeData();
                break;
            case R.id.ll_intent_car_configure:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (!CommonUtil.isFastDoubleClick()) {
                    // The configuration list needs both a model text other than 未填 and a saved
                    // model ID; otherwise a toast asks for a model first.
                    if (!mTv_intent_car_type.getText().toString().equals("未填") && !SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, "").equals(""))
                        getNewConfigureData(SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, ""));
                    else
                        UIUtils.showToastSafe("请选择车型");
                }
                break;
            case R.id.ll_intent_color:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (!CommonUtil.isFastDoubleClick()) {
                    // Colors need a model text and a configuration text other than 未填, plus a
                    // saved configuration ID.
                    if (!mTv_intent_car_type.getText().toString().equals("未填") &&
                            !mTv_intent_car_configure.getText().toString().equals("未填")
                            && !SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, "").equals("")) {
                        getNewColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, ""));
                    } else UIUtils.showToastSafe("请选择配置");
                }
                break;

            case R.id.ll_compete_car_type:
                // Text rows move focus into their field and toggle the keyboard, so tapping the
                // row while the keyboard is open hides it again.
                et_compete_car_type.requestFocus();
                imm = (InputMethodManager) et_compete_car_type.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            // Reason, family, trade and interest rows open fixed-list pickers with no network
            // request.
            case R.id.ll_notice_reason:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                showReasonDialog();
                break;
            case R.id.ll_family_condition:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                showFamilyDialog();
                break;
case R.id.ll_trade_profession:
imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
showTradeDialog();
break;

            case R.id.ll_interest:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                showInterestDialog();
                break;

            case R.id.ll_client_name:
                mEt_client_name.requestFocus();
                imm = (InputMethodManager) mEt_client_name.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.ll_client_number:

                mEt_client_phoneNumber.requestFocus();
                imm = (InputMethodManager) mEt_client_phoneNumber.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            case R.id.ll_intent_trim_color:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (!CommonUtil.isFastDoubleClick()) {
                    // Interior colors have the same preconditions as the exterior color row.
                    if (!mTv_intent_car_type.getText().toString().equals("未填") &&
                            !mTv_intent_car_configure.getText().toString().equals("未填")
                            && !SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, "").equals(""))
                        getNewTrimColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, ""));
                    else UIUtils.showToastSafe("请选择配置");
                }
                break;
            case R.id.ll_client_source:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                showClientSourceDialog();
                break;

            case R.id.ll_work_place:
                mEt_work_place.requestFocus();
                imm = (InputMethodManager) mEt_work_place.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.ll_address:
                mEt_address.requestFocus();
                imm = (InputMethodManager) mEt_address.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // Toggles the extra-information block and swaps the label between collapse and expand
            // texts.
            case R.id.ll_more:
                if (ll_check_info.getVisibility() == View.GONE) {
                    ll_check_info.setVisibility(View.VISIBLE);
                    tv_more.setText("立即收起");
                } else {
                    ll_check_info.setVisibility(View.GONE);
                    tv_more.setText("展开更多");
                }
                break;

            case R.id.ll_try_drive_type:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The test-drive model picker opens only after getTryTypeData has succeeded.
                if (flagTryType) showTryTypeDialog();
                else UIUtils.showToastSafe("网络状况不佳，请重试");
                break;
            case R.id.ll_try_drive_configure:
                // Needs a test-drive model text and ID draft, then a loaded configuration list.
                // The first else belongs to the inner flag check, the second to the outer field
                // check.
                if (!mTv_try_drive_type.getText().toString().equals("未填")
                        && !SPUtils.getString(UIUtils.getContext(), "TryCarModelID" + CustomerID, "").equals(""))
                    if (flagTryConfigure) showTryConfigureDialog();
                    else UIUtils.showToastSafe("网络状况不佳,请重试");
                else
                    UIUtils.showToastSafe("请选择车型");
                break;
            case R.id.ll_try_drive_expression:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                showTryExpressDialog();
                break;
            case R.id.ll_client_state:
                et_client_state.requestFocus();
                imm = (InputMethodManager) et_client_state.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.btn_submit:
                // Submit is guarded against rapid repeat taps. It builds its own loader, snapshots
                // every form field and saves the comment and date drafts before choosing a path.
                if (!CommonUtil.isFastDoubleClick()) {
                    progressDialog = new ProgressDialog(DataUpdataAct.this, R.style.theme_customer_progress_dialog);
                    progressDialog.setMessage("提交资料中,请稍等...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    client_state = et_client_state.getText().toString();
                    clientType = tv_client_type.getText().toString();
                    SPUtils.saveString(UIUtils.getContext(), "client_state" + CustomerID, client_state);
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
                    ClientSource = tv_client_source.getText().toString();
                    Reason = mTv_notice_reason.getText().toString();
                    work_place = mEt_work_place.getText().toString();
                    address = mEt_address.getText().toString();
                    family_condition = tv_family_condition.getText().toString();
                    trade = tv_trade.getText().toString();
                    interest = tv_interest.getText().toString();
                    SPUtils.saveString(UIUtils.getContext(), "buy_time" + CustomerID, buy_time);
                    // A null clent_name1, meaning the server gave no name, selects the insert
                    // path: the test-drive state for this FlowID is fetched first and decides what
                    // may be submitted.
                    if (clent_name1 == null) {
                        strURL = String.format("http://crm-server.example/api/CommonApi?API=GetTestDriveStateByFlowID&FlowID=" + FlowID);
                        stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                tryDriveStateInfo = JSON.parseObject(s, TryDriveStateInfo.class);
                                // State 0 or 3 allows an insert without test-drive data. The
                                // checks run in order and only the first missing field is
                                // reported; for example, an empty name and an empty phone produce
                                // only the name toast.
                                if ((tryDriveStateInfo.getApiParamObj().get(0).getState() == 0) || (tryDriveStateInfo.getApiParamObj().get(0).getState() == 3)) {
                                    if (TextUtils.isEmpty(client_name))
                                        UIUtils.showToastSafe("客户姓名没有填写");
                                    else if (TextUtils.isEmpty(phoneNumber))
                                        UIUtils.showToastSafe("客户电话没有填写");
                                    else if (CarPurpose.equals("未填"))
                                        UIUtils.showToastSafe("购买用途没有填写");
                                    else if (CarMode.equals("未填"))
                                        UIUtils.showToastSafe("购买方式没有填写");
                                    else if (CarModel.equals("未填"))
                                        UIUtils.showToastSafe("意向车型没有填写");
                                    else if (CarConfiguration.equals("未填"))
                                        UIUtils.showToastSafe("意向配置没有填写");
                                    else if (CarColor.equals("未填"))
                                        UIUtils.showToastSafe("意向颜色没有填写");
                                    else if (CarTrimColor.equals("未填"))
                                        UIUtils.showToastSafe("意向内饰颜色没有填写");
                                    else if (TextUtils.isEmpty(CompetingModels))
                                        UIUtils.showToastSafe("竞品车型没有填写");
                                    else if (ClientSource.equals("未填"))
                                        UIUtils.showToastSafe("客户来源没有填写");
                                    else if (tryType.equals("未填"))
                                        UIUtils.showToastSafe("试驾车型没有填写");
                                    else if (tryCon.equals("未填"))
                                        UIUtils.showToastSafe("试驾配置没有填写");
                                    else if (tryExp.equals("未填"))
                                        UIUtils.showToastSafe("试驾表现没有填写");
                                    else if (buy_time.equals("未填"))
                                        UIUtils.showToastSafe("客户预计购买时间没有填写");
                                    else if (TextUtils.isEmpty(client_state))
                                        UIUtils.showToastSafe("客户状态没有填写");
                                    else {
                                        // OriginalSalesID, when supplied, replaces the logged-in
                                        // user's ID as SalesID.
                                        if (OriginalSalesID == null)
                                            SalesID = SalesID;
                                        else SalesID = OriginalSalesID;
                                        // The loader appears only after validation passes, so a
                                        // failed check leaves no dialog to hide.
                                        progressDialog.show();
                                        Map<String, String> map = new HashMap<>();
                                        map.put("SalesID", SalesID);
                                        map.put("FlowID", FlowID);
                                        map.put("CompanyID", CompanyID);
                                        map.put("Name", client_name);
                                        map.put("Tel", phoneNumber);

                                        // A blank work place or home address is sent as 未填 rather
                                        // than as an empty string.
                                        if (work_place.equals(""))
                                            map.put("WorkPlace", "未填");
                                        else
                                            map.put("WorkPlace", work_place);
                                        if (address.equals(""))
                                            map.put("HomeAddress", "未填");
                                        else
                                            map.put("HomeAddress", address);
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
                                        // Posts the map through the inherited postRequest to the
                                        // insert endpoint. This request carries no test-drive
                                        // keys.
                                        postRequest("http://crm-server.example/api/CommonApi?API=InsertCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                // A null response counts as a failed submit.
                                                if (response == null || response.equals("")) {
                                                    progressDialog.hide();
                                                    UIUtils.showToastSafe("提交失败");
                                                } else
                                                    try {
                                                        // Success is read from
                                                        // ApiDataSetObj.Table[0].CustomerID; a non-empty ID
                                                        // means the insert succeeded. A JSONException from a
                                                        // different shape is only printed.
                                                        JSONObject jsonObject1 = (JSONObject) response.get("ApiDataSetObj");
                                                        JSONArray jsonArray = jsonObject1.getJSONArray("Table");
                                                        JSONObject jsonObject2 = (JSONObject) jsonArray.get(0);
                                                        Object customerID = jsonObject2.get("CustomerID");
                                                        if (!customerID.toString().isEmpty() && !customerID.equals("")) {
                                                            UIUtils.showToastSafe("首次客户信息提交成功");
                                                            progressDialog.hide();
                                                            // All drafts for this customer are cleared, so the
                                                            // next open starts again from the server's data.
                                                            SPUtils.saveString(UIUtils.getContext(), "client_name" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "work_place" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "address" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "family" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "trade" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "interest" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "buy_time" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "client_state" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "use" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "way" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "user" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarModel" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "compete" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "reason" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarModelID" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "clientSource" + CustomerID, "");
                                                            finish();
                                                        } else {
                                                            progressDialog.hide();
                                                            UIUtils.showToastSafe("提交失败");
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                progressDialog.hide();
                                                UIUtils.showToastSafe("提交失败");
                                            }
                                        });
                                    }
                                } else if (tryDriveStateInfo.getApiParamObj().get(0).getState() == 1) {
                                    UIUtils.showToastSafe("试驾申请正在审批中，暂时无法提交");
                                } else if (tryDriveStateInfo.getApiParamObj().get(0).getState() == 2) {
                                    // State 2 re-reads the form, including the test-drive texts,
                                    // then validates it with the same ordered checks.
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
                                    ClientSource = tv_client_source.getText().toString();
                                    Reason = mTv_notice_reason.getText().toString();
                                    buy_time = tv_data.getText().toString();
                                    client_state = et_client_state.getText().toString();
                                    tryType = mTv_try_drive_type.getText().toString();
                                    tryCon = mTv_try_drive_configure.getText().toString();
                                    tryExp = mTv_try_drive_expression.getText().toString();
                                    if (TextUtils.isEmpty(client_name))
                                        UIUtils.showToastSafe("客户姓名没有填写");
                                    else if (TextUtils.isEmpty(phoneNumber))
                                        UIUtils.showToastSafe("客户电话没有填写");
                                    else if (CarPurpose.equals("未填"))
                                        UIUtils.showToastSafe("购买用途没有填写");
                                    else if (CarMode.equals("未填"))
                                        UIUtils.showToastSafe("购买方式没有填写");
                                    else if (CarModel.equals("未填"))
                                        UIUtils.showToastSafe("意向车型没有填写");
                                    else if (CarConfiguration.equals("未填"))
                                        UIUtils.showToastSafe("意向配置没有填写");
                                    else if (CarColor.equals("未填"))
                                        UIUtils.showToastSafe("意向颜色没有填写");
                                    else if (CarTrimColor.equals("未填"))
                                        UIUtils.showToastSafe("意向内饰颜色没有填写");
                                    else if (TextUtils.isEmpty(CompetingModels))
                                        UIUtils.showToastSafe("竞品车型没有填写");
                                    else if (ClientSource.equals("未填"))
                                        UIUtils.showToastSafe("客户来源没有填写");
                                    else if (tryType.equals("未填"))
                                        UIUtils.showToastSafe("试驾车型没有填写");
                                    else if (tryCon.equals("未填"))
                                        UIUtils.showToastSafe("试驾配置没有填写");
                                    else if (tryExp.equals("未填"))
                                        UIUtils.showToastSafe("试驾表现没有填写");
                                    else if (buy_time.equals("未填"))
                                        UIUtils.showToastSafe("客户预计购买时间没有填写");
                                    else if (TextUtils.isEmpty(client_state))
                                        UIUtils.showToastSafe("客户状态没有填写");
                                    else {
                                        if (OriginalSalesID == null)
                                            SalesID = SalesID;
                                        else SalesID = OriginalSalesID;
                                        progressDialog.show();
                                        Map<String, String> map = new HashMap<>();
                                        map.put("SalesID", SalesID);
                                        map.put("FlowID", FlowID);
                                        map.put("CompanyID", CompanyID);
                                        map.put("Name", client_name);
                                        map.put("Tel", phoneNumber);

                                        if (work_place.equals(""))
                                            map.put("WorkPlace", "未填");
                                        else
                                            map.put("WorkPlace", work_place);
                                        if (address.equals(""))
                                            map.put("HomeAddress", "未填");
                                        else
                                            map.put("HomeAddress", address);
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
                                        // Marks the insert as including a test drive and adds the
                                        // test-drive model, configuration and feedback.
                                        map.put("testDriveFlg", "hasTestDrive");
                                        map.put("CarModelTest", tryType);
                                        map.put("CarConfigurationTest", tryCon);
                                        map.put("PresentationTest", tryExp);
                                        postRequest("http://crm-server.example/api/CommonApi?API=InsertCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                // Same success handling as the state-0/3 insert: the
                                                // CustomerID from the first Table row, then all
                                                // drafts are cleared and the activity finishes.
                                                if (response == null || response.equals("")) {
                                                    progressDialog.hide();
                                                    UIUtils.showToastSafe("提交失败");
                                                } else
                                                    try {
                                                        JSONObject jsonObject1 = (JSONObject) response.get("ApiDataSetObj");
                                                        JSONArray jsonArray = jsonObject1.getJSONArray("Table");
                                                        JSONObject jsonObject2 = (JSONObject) jsonArray.get(0);
                                                        Object customerID = jsonObject2.get("CustomerID");
                                                        if (!customerID.toString().isEmpty() && !customerID.equals("")) {
                                                            UIUtils.showToastSafe("首次客户信息提交成功");
                                                            progressDialog.hide();
                                                            SPUtils.saveString(UIUtils.getContext(), "client_name" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "work_place" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "address" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "family" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "trade" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "interest" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "buy_time" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "client_state" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "use" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "way" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "user" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarModel" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "compete" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "reason" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarModelID" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + CustomerID, "");
                                                            SPUtils.saveString(UIUtils.getContext(), "clientSource" + CustomerID, "");
                                                            finish();
                                                        } else {
                                                            progressDialog.hide();
                                                            UIUtils.showToastSafe("提交失败");
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                progressDialog.hide();
                                                UIUtils.showToastSafe("提交失败");
                                            }
                                        });
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            // A failed state query only logs; the user sees no toast and nothing
                            // is sent.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                System.out.println("失败" + error);
                            }
                        })
                        {
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                String Token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                                Map<String, String> headers = new HashMap<String, String>();
                                headers.put("tokenid", Token);
                                return headers;
                            }
                        };
                        VolleyUtil.getRequestQueue().add(stringRequest);

                    } else {
                        // Update path. This block copies drafts into the fields ending in 1, but
                        // the form reads right after it overwrite all of them except clientType1,
                        // so what is sent is what the form shows.
                        if (SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, "") != null) {
                            if (clent_name1 != SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, ""))
                                clent_name1 = SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, "") != null) {
                            if (phoneNumber1 != SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, ""))
                                phoneNumber1 = SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, "");
                        }

                        if (SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, "") != null) {
                            if (work_place1 != SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, ""))
                                work_place1 = SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, "") != null) {
                            if (address1 != SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, ""))
                                address1 = SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, "") != null) {
                            if (family_condition != SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, ""))
                                family_condition1 = SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, "") != null) {
                            if (trade1 != SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, ""))
                                trade1 = SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, "") != null) {
                            if (interest1 != SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, ""))
                                interest1 = SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, "");
                        }
                        // clientType1 takes the customer type read at the start of submit and
                        // keeps it, since the form reads below do not reassign it.
                        if (clientType != null) {
                            if (clientType != clientType1) clientType1 = clientType;
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, "") != null) {
                            if (buy_time1 != SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, ""))
                                buy_time1 = SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, "") != null) {
                            if (CarPurpose1 != SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, ""))
                                CarPurpose1 = SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, "") != null) {
                            if (CarMode1 != SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, ""))
                                CarMode1 = SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, "") != null) {
                            if (CarUser1 != SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, ""))
                                CarUser1 = SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "") != null) {
                            if (CarModel1 != SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, ""))
                                CarModel1 = SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "") != null) {
                            if (CarConfiguration1 != SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, ""))
                                CarConfiguration1 = SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "") != null) {
                            if (CarColor1 != SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, ""))
                                CarColor1 = SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "") != null) {
                            if (CarColor1 != SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, ""))
                                CarTrimColor1 = SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, "") != null) {
                            if (CompetingModels1 != SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, ""))
                                CompetingModels1 = SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, "") != null) {
                            if (Reason1 != SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, ""))
                                Reason1 = SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, "");
                        }
                        if (SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, "") != null) {
                            if (ClientSource1 != SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, ""))
                                ClientSource1 = SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, "");
                        }
                        // Form values replace the draft copies from the block above, so the update
                        // sends exactly what the views show.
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
                        ClientSource1 = tv_client_source.getText().toString();
                        Reason1 = mTv_notice_reason.getText().toString();
                        CompetingModels1 = et_compete_car_type.getText().toString();
                        client_state1 = et_client_state.getText().toString();
                        // The test-drive state is queried again, but its body s is not read; the
                        // response only starts validation and the update.
                        strURL = String.format("http://crm-server.example/api/CommonApi?API=GetTestDriveStateByFlowID&FlowID=" + FlowID);
                        stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                // The update path checks fewer fields than the insert path:
                                // purpose, mode, model, buy time and the test-drive fields are not
                                // required.
                                if (clent_name1.equals(""))
                                    UIUtils.showToastSafe("客户姓名没有填写");
                                else if (phoneNumber1.equals(""))
                                    UIUtils.showToastSafe("客户电话没有填写");
                                else if (CarConfiguration1.equals("未填"))
                                    UIUtils.showToastSafe("意向配置没有填写");
                                else if (CarColor1.equals("未填"))
                                    UIUtils.showToastSafe("意向颜色没有填写");
                                else if (CarTrimColor1.equals("未填"))
                                    UIUtils.showToastSafe("意向内饰颜色没有填写");
                                else if (CompetingModels1.equals(""))
                                    UIUtils.showToastSafe("竞品车型没有填写");
                                else if (ClientSource1.equals("未填"))
                                    UIUtils.showToastSafe("客户来源没有填写");
                                else if (client_state1.equals(""))
                                    UIUtils.showToastSafe("客户状态没有填写");
                                else {
                                    if (OriginalSalesID == null)
                                        SalesID = SalesID;
                                    else SalesID = OriginalSalesID;
                                    progressDialog.show();
                                    Map<String, String> map = new HashMap<>();
                                    map.put("SalesID", SalesID);
                                    map.put("FlowID", FlowID);
                                    map.put("CompanyID", CompanyID);
                                    // Unlike the insert, the update identifies the record by
                                    // CustomerID.
                                    map.put("CustomerID", CustomerID);
                                    map.put("Name", clent_name1);
                                    map.put("Tel", phoneNumber1);

                                    if (work_place1.equals(""))
                                        map.put("WorkPlace", "未填");
                                    else
                                        map.put("WorkPlace", work_place1);
                                    if (address1.equals(""))
                                        map.put("HomeAddress", "未填");
                                    else
                                        map.put("HomeAddress", address1);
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
                                    map.put("CustomerSource", ClientSource1);
                                    map.put("Reason", Reason1);
                                    // Posts to the update endpoint. A Success field that reads
                                    // "false" keeps the screen open with a toast.
                                    postRequest("http://crm-server.example/api/CommonApi?API=UpdateCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            if (response != null) {
                                                try {
                                                    // response.get throws JSONException when Success is
                                                    // missing; the catch hides the loader.
                                                    if (String.valueOf(response.get("Success")).equals("false")) {
                                                        UIUtils.showToastSafe("更新失败 请重试");
                                                        progressDialog.hide();
                                                    } else {
                                                        UIUtils.showToastSafe("更新数据成功");
                                                        progressDialog.hide();
                                                        // Clears every draft of this customer after a
                                                        // successful update, then finishes, matching the
                                                        // insert paths.
                                                        SPUtils.saveString(UIUtils.getContext(), "client_name" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "work_place" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "address" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "family" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "trade" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "interest" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "buy_time" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "client_state" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "use" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "way" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "user" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "CarModel" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "compete" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "reason" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "CarModelID" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + CustomerID, "");
                                                        SPUtils.saveString(UIUtils.getContext(), "clientSource" + CustomerID, "");
                                                        finish();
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
                                        public void onErrorResponse(VolleyError error) {
                                            progressDialog.hide();
                                            UIUtils.showToastSafe("更新失败");
                                        }
                                    });
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                System.out.println("失败" + error);
                                // A failed state query hides the loader, which validation might
                                // not have shown yet.
                                progressDialog.hide();
                            }
                        })
                        {
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                String Token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                                Map<String, String> headers = new HashMap<String, String>();
                                headers.put("tokenid", Token);
                                return headers;
                            }
                        };
                        VolleyUtil.getRequestQueue().add(stringRequest);
                    }


                }
                break;

        }
    }

    /**
     * Every fixed-list picker follows this pattern. An AlertDialog hosts the total_client_info
     * list, an adapter over one String array fills it, and a tap writes the chosen text to the row
     * and its draft key, then dismisses. This one uses buyWay and the "way" key.
     */
    private void showBuyWayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        // Zero spacing makes the list fill the dialog frame.
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        // Row spacing is converted from dp to pixels with UIUtils.dip2px.
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        BuyWayAdapter adapter = new BuyWayAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes the same array the adapter shows, so the tapped row's text
                // and the saved value match.
                mTv_buy_way.setText(buyWay[position]);
                SPUtils.saveString(UIUtils.getContext(), "way" + CustomerID, buyWay[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Car purpose picker over buyUse, saving to the "use" key that requestStandData and
     * BuyUseAdapter read.
     */
    private void showBuyUseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        BuyUseAdapter adapter = new BuyUseAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_use.setText(buyUse[position]);
                SPUtils.saveString(UIUtils.getContext(), "use" + CustomerID, buyUse[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Customer source picker over clientSource, saving to the "clientSource" key.
     */
    private void showClientSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        ClientSourceAdapter adapter = new ClientSourceAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_client_source.setText(clientSource[position]);
                SPUtils.saveString(UIUtils.getContext(), "clientSource" + CustomerID, clientSource[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Reason picker over reasons, saving to the "reason" key.
     */
    private void showReasonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        ReasonAdapter adapter = new ReasonAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_notice_reason.setText(reasons[position]);
                SPUtils.saveString(UIUtils.getContext(), "reason" + CustomerID, reasons[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Family size picker over familys, saving to the "family" key.
     */
    private void showFamilyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        FamilyAdapter adapter = new FamilyAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_family_condition.setText(familys[position]);
                SPUtils.saveString(UIUtils.getContext(), "family" + CustomerID, familys[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Profession picker over trades, saving to the "trade" key.
     */
    private void showTradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        TradeAdapter adapter = new TradeAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_trade.setText(trades[position]);
                SPUtils.saveString(UIUtils.getContext(), "trade" + CustomerID, trades[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Hobby picker over intersts, saving to the "interest" key.
     */
    private void showInterestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        InterestAdapter adapter = new InterestAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_interest.setText(intersts[position]);
                SPUtils.saveString(UIUtils.getContext(), "interest" + CustomerID, intersts[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Car user picker over carUsers, saving to the "user" key.
     */
    private void showUserDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        CarUserAdapter adapter = new CarUserAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_car_user.setText(carUsers[position]);
                SPUtils.saveString(UIUtils.getContext(), "user" + CustomerID, carUsers[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Model picker over carTypeData, which getTypeData has just loaded. An empty list shows a
     * toast and no dialog.
     */
    private void showIntentTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        if (carTypeData != null && carTypeData.size() > 0) {
            IntentCarTypeAdapter adapter = new IntentCarTypeAdapter();
            lv_checkBox.setAdapter(adapter);

            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_intent_car_type.setText(carTypeData.get(position).getCarModel());
                    // Marks the configuration list as stale until getConfigureData below reports
                    // back.
                    flagConfigure = false;
                    // Picking a model that differs from the draft resets configuration, color and
                    // trim color to 未填 and clears their drafts. Example: draft A, pick B resets
                    // all three; pick A again keeps them.
                    if (!carTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, ""))) {
                        mTv_intent_car_configure.setText("未填");
                        mTv_intent_color.setText("未填");
                        tv_intent_trim_color.setText("未填");

                        SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, "");
                        SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, "");
                        SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "");
                    }
                    // The new model is saved only after the comparison above, which needs the
                    // previous draft.
                    SPUtils.saveString(UIUtils.getContext(), "CarModel" + CustomerID, carTypeData.get(position).getCarModel());
                    SPUtils.saveString(UIUtils.getContext(), "CarModelID" + CustomerID, carTypeData.get(position).getCarModelID());

                    // An empty model ID from the server shows a toast and skips the configuration
                    // load; otherwise the load uses the saved ID.
                    if (SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, "").equals("")) {
                        UIUtils.showToastSafe("网络数据异常，请重新选择车型");
                    } else {
                        getConfigureData(SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, ""));
                    }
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
     * Configuration picker over newConfigureData; it opens only after getNewConfigureData has a
     * non-empty list.
     */
    private void showIntentConfigureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        // newConfigureData is the list getNewConfigureData has just loaded for the chosen model.
        if (newConfigureData != null && newConfigureData.size() > 0) {
            IntentCarConfigureAdapter adapter = new IntentCarConfigureAdapter();
            lv_checkBox.setAdapter(adapter);

            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_intent_car_configure.setText(newConfigureData.get(position).getCarConfiguration());
                    // Marks the color list as stale until getColorData reports back.
                    flagColor = false;
                    // A configuration different from the draft resets color and trim color to 未填
                    // and clears their drafts; the same configuration keeps them.
                    if (!newConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, ""))) {
                        mTv_intent_color.setText("未填");
                        tv_intent_trim_color.setText("未填");

                        SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, "");
                        SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "");
                    }
                    // The configuration name and its ID are saved after the comparison. The ID
                    // draft is what the color rows later require.
                    SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, newConfigureData.get(position).getCarConfiguration());
                    SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + CustomerID, newConfigureData.get(position).getID());

                    if (SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, "").equals("")) {
                        UIUtils.showToastSafe("网络数据异常，请重新选择配置");
                    } else {
                        getColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, ""));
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
     * Color picker over newColorData. Picking a color changes no other field.
     */
    private void showIntentColorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        // newColorData depends on a configuration having been chosen, following the chain model →
        // configuration → color.
        if (newColorData != null && newColorData.size() > 0) {
            IntentCarColorAdapter adapter = new IntentCarColorAdapter();
            lv_checkBox.setAdapter(adapter);

            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_intent_color.setText(newColorData.get(position).getCarColor());
                    // The chosen color becomes the "CarColor" draft that requestStandData and
                    // IntentCarColorAdapter read.
                    SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, newColorData.get(position).getCarColor());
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
     *  意向车型内饰颜色
     */
    private void showIntentTrimColorDialog(final List<TrimColorInfo.ApiParamObjBean> carTrimColorData) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();

        View viewCheck = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(viewCheck, 0, 0, 0, 0);

        ListView lv_checkBox = viewCheck.findViewById(R.id.lv_checkBox);
        // Dividers here use the popup_right_bg color and 5dp spacing, unlike the grey 10dp of the
        // other pickers.
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        // 子项分割线颜色
        if (carTrimColorData!=null&&carTrimColorData.size()>0) {
            IntentCarTrimColorAdapter adapter = new IntentCarTrimColorAdapter();
            lv_checkBox.setAdapter(adapter);
        }else {
            // With an empty list, a toast is shown and the method returns before any listener or
            // dialog is set up.
            UIUtils.showToastSafe("暂无该车型颜色");
            return;
        }
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_intent_trim_color.setText(carTrimColorData.get(position).getCarInnerColor());
                // The chosen interior color becomes the "CarTrimColor" draft read by
                // requestStandData and IntentCarTrimColorAdapter.
                SPUtils.saveString(UIUtils.getContext(), "CarTrimColor"+CustomerID, carTrimColorData.get(position).getCarInnerColor()) ;

                String id = carTrimColorData.get(position).getID();
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     *  试驾车型
     */
    private void showTryTypeDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();

        View viewCheck = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(viewCheck, 0, 0, 0, 0);

        ListView lv_checkBox = viewCheck.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));
        // The dialog is shown before its item listener is set. Both happen in this same call, so
        // no tap can arrive in between.
        if (carTryTypeData!=null&&carTryTypeData.size()>0) {
            TryDriveTypeAdapter adapter = new TryDriveTypeAdapter();
            lv_checkBox.setAdapter(adapter);

            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);// 设置成单选
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }else {
            UIUtils.showToastSafe("暂无车型");
            return;
        }
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_try_drive_type.setText(carTryTypeData.get(position).getCarModel());
                // Marks the test-drive configuration list as stale until getTryConfigureData
                // succeeds.
                flagTryConfigure = false;
                // A test-drive model different from the draft resets the configuration and
                // feedback to 未填, clears their drafts and loads the new model's configurations.
                if (!carTryTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "TryCarModel"+CustomerID,""))) {
                    mTv_try_drive_configure.setText("未填");
                    mTv_try_drive_expression.setText("未填");
                    SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure"+CustomerID, "");
                    SPUtils.saveString(UIUtils.getContext(), "TryCarExpress"+CustomerID, "");
                    // The ID of the chosen model is checked; an empty ID shows only the toast,
                    // otherwise the configuration list for that model is loaded.
                    String ID = carTryTypeData.get(position).getCarModelID();
                    if (TextUtils.isEmpty(ID)) {
                        UIUtils.showToastSafe("网络数据异常，请重新选择试驾车型");
                    }else {
                        getTryConfigureData(carTryTypeData.get(position).getCarModelID());
                    }
                }
                // The model name and ID are saved after the comparison above, which needs the
                // previous draft.
                SPUtils.saveString(UIUtils.getContext(), "TryCarModel"+CustomerID, carTryTypeData.get(position).getCarModel());
                SPUtils.saveString(UIUtils.getContext(), "TryCarModelID"+CustomerID, carTryTypeData.get(position).getCarModelID());
                dialog.dismiss();
            }
        });
    }

    /**
     *  试驾车型配置
     */
    private void showTryConfigureDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();

        View viewCheck = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(viewCheck, 0, 0, 0, 0);

        ListView lv_checkBox = viewCheck.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));
        // An empty configuration list shows a toast and returns before a listener or dialog is set
        // up.
        if (carTryConfigureData!=null&&carTryConfigureData.size()>0) {
            TryDriveConfigureAdapter adapter = new TryDriveConfigureAdapter();
            lv_checkBox.setAdapter(adapter);
        }else {
            UIUtils.showToastSafe("暂无该车型配置");
            return;
        }
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_try_drive_configure.setText(carTryConfigureData.get(position).getCarConfiguration());
                // A configuration different from the draft resets the feedback to 未填 and clears
                // its draft.
                if (!carTryConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(), "TryCarConfigure"+CustomerID, ""))) {
                    mTv_try_drive_expression.setText("未填");
                    SPUtils.saveString(UIUtils.getContext(), "TryCarExpress"+CustomerID, "");
                }
                // The configuration name and ID are saved after the comparison, under the
                // test-drive keys.
                SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure"+CustomerID, carTryConfigureData.get(position).getCarConfiguration());
                SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID"+CustomerID, carTryConfigureData.get(position).getCarConfigID());
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     *  试驾车型态度
     */
    private void showTryExpressDialog() {

        // Feedback picker over expressForms, saving to the "TryCarExpress" key; it needs no
        // network data.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();

        View viewCheck = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(viewCheck, 0, 0, 0, 0);

        ListView lv_checkBox = viewCheck.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        TryDriveExpressionAdapter adapter = new TryDriveExpressionAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_try_drive_expression.setText(expressForms[position]);
                SPUtils.saveString(UIUtils.getContext(), "TryCarExpress"+CustomerID, expressForms[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     *  测量 ll_check_info 内容自适应时的高度
     */
    private int getMeasureHeight() {
        // Measures ll_check_info at its current width, with up to 1000 px of height, and returns
        // the height its content wants.
        int width = ll_check_info.getMeasuredWidth();

        ViewGroup.LayoutParams layoutParams = ll_check_info.getLayoutParams();
        // Sets the layout height to WRAP_CONTENT as a side effect that stays on the view after
        // measuring.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // AT_MOST lets the content pick any height up to 1000 px; taller content is capped at that
        // value.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);

        ll_check_info.measure(widthMeasureSpec, heightMeasureSpec);

        return ll_check_info.getMeasuredHeight();
    }

    /**
     * Adapter for the test-drive configuration picker over carTryConfigureData.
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
            ViewHolder holder;
            // Views are inflated only when no recycled row is given. The holder caches the
            // looked-up children in the row's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
                holder = new ViewHolder();

                holder.tv_info = convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = convertView.findViewById(R.id.ll_choose);
                // The row matching the "TryCarConfigure" draft is colored blue. The color is
                // decided when the row is first inflated, and a recycled row keeps the color it
                // got then.
                if (carTryConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(), "TryCarConfigure" + CustomerID, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The text is set on every call, so recycled rows show the current position's
            // configuration.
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
     * Adapter for the fixed feedback choices in expressForms.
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
                holder = new ViewHolder();

                holder.tv_info = convertView.findViewById(R.id.tv_info);
                holder.ll_choose = convertView.findViewById(R.id.ll_choose);
                // Highlights the feedback matching the "TryCarExpress" draft when the row is
                // inflated.
                if (expressForms[position].equals(SPUtils.getString(UIUtils.getContext(), "TryCarExpress" + CustomerID, ""))) {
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

    /**
     * Adapter for the test-drive model picker over carTryTypeData.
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
                holder = new ViewHolder();

                holder.tv_info = convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = convertView.findViewById(R.id.ll_choose);
                // Highlights the model matching the "TryCarModel" draft.
                if (carTryTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "TryCarModel"+CustomerID, ""))) {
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
     *  意向车型配置
     */
    class IntentCarConfigureAdapter extends BaseAdapter {

        /**
         * Reads newConfigureData at call time, so it reflects the latest list from
         * getNewConfigureData.
         */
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
                holder = new ViewHolder();

                holder.tv_info = convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = convertView.findViewById(R.id.ll_choose);
                // Highlights the configuration matching the "CarConfigure" draft.
                if (newConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(), "CarConfigure"+CustomerID, ""))) {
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
     * Adapter for the interior color picker over the carTrimColorData field.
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
                holder = new ViewHolder();

                holder.tv_info = convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = convertView.findViewById(R.id.ll_choose);
                // Highlights the interior color matching the "CarTrimColor" draft.
                if (carTrimColorData.get(position).getCarInnerColor().equals(SPUtils.getString(UIUtils.getContext(), "CarTrimColor"+CustomerID, ""))) {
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
     * Click listener that passes a click on only when more than MIN_CLICK_DELAY_TIME ms have
     * passed since the last accepted one; each instance tracks its own time. Example: an accepted
     * click at T, then T+800 is ignored, T+1000 is ignored because the test is strict, and T+1200
     * is passed on.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {

        public static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Starts at 0, so the first click is accepted.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        protected abstract void onNoDoubleClick(View v);
    }

	/**
	 * Adapter for the reasons array. The highlight prefers the "reason" draft and falls back to
	 * the server's Reason1 only when no draft exists.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				// A non-empty draft decides the highlight alone, even when it matches no row;
				// Reason1 is consulted only when the draft is empty.
				if(!SPUtils.getString(UIUtils.getContext(), "reason"+CustomerID, "").equals("")){
					if (reasons[position].equals(SPUtils.getString(UIUtils.getContext(), "reason"+CustomerID, ""))) {
						System.out.println(SPUtils.getString(UIUtils.getContext(), "reason"+CustomerID, ""));
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}

				}else if (Reason1 != null && reasons[position].equals(Reason1)){
					System.out.println(SPUtils.getString(UIUtils.getContext(), "reason"+CustomerID, ""));
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));

				}

				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
	 * Adapter for familys, highlighting the "family" draft or, without one, the server value
	 * family_condition1.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				if(!SPUtils.getString(UIUtils.getContext(), "family"+CustomerID, "").equals("")){
					if (familys[position].equals(SPUtils.getString(UIUtils.getContext(), "family"+CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if(family_condition1 != null && familys[position].equals(family_condition1)){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
				}

				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
	 * Adapter for trades, highlighting the "trade" draft or, without one, the server value trade1.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				if(!SPUtils.getString(UIUtils.getContext(), "trade"+CustomerID, "").equals("")){
					if (trades[position].equals(SPUtils.getString(UIUtils.getContext(), "trade"+CustomerID, ""))) {
						System.out.print(SPUtils.getString(UIUtils.getContext(), "trade"+CustomerID, ""));
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if(trade1 != null && trades[position].equals(trade1)){
					System.out.print(SPUtils.getString(UIUtils.getContext(), "trade"+CustomerID, ""));
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));

				}

				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
	 * Adapter for intersts, highlighting the "interest" draft or, without one, the server value
	 * interest1.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				if(!SPUtils.getString(UIUtils.getContext(), "interest"+CustomerID, "").equals("")){
					if (intersts[position].equals(SPUtils.getString(UIUtils.getContext(), "interest"+CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if(interest1 != null && intersts[position].equals(interest1)){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
				}

				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
	 * Adapter for carUsers, highlighting the "user" draft or, without one, the server value
	 * CarUser1.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				if(!SPUtils.getString(UIUtils.getContext(), "user"+CustomerID, "").equals("") ){
					if (carUsers[position].equals(SPUtils.getString(UIUtils.getContext(), "user"+CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if(CarUser1 != null && carUsers[position].equals(CarUser1)){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
				}

				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
	 * 客户来源
	 * 
	 */
	class ClientSourceAdapter extends BaseAdapter {

		/**
		 * Count comes straight from the clientSource array, which has nine entries.
		 */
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				// Highlights the "clientSource" draft or, without one, the server value
				// ClientSource1.
				if (!SPUtils.getString(UIUtils.getContext(), "clientSource"+CustomerID, "").equals("")){
					if(clientSource[position].equals(SPUtils.getString(UIUtils.getContext(), "clientSource"+CustomerID, ""))){
						System.out.println(SPUtils.getString(UIUtils.getContext(), "clientSource"+CustomerID, ""));
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if (ClientSource1 != null && clientSource[position].equals(ClientSource1)){
					System.out.println(SPUtils.getString(UIUtils.getContext(), "clientSource"+CustomerID, ""));
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));

				}
				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
	 * Adapter for the intended model picker over carTypeData. Only the "CarModel" draft is
	 * highlighted, with no server fallback.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.fl_nodata = (FrameLayout) view.findViewById(R.id.fl_nodata);
				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				// With an empty model draft, no row is highlighted.
				if((!SPUtils.getString(UIUtils.getContext(), "CarModel"+CustomerID, "").equals(""))) {
					if (carTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}
				view.setTag(holder);

			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			if (carTypeData.size() == 0) {
				holder.fl_nodata.setVisibility(View.VISIBLE);
			}else {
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

	/**
	 * 购车用途
	 * 
	 */
	class BuyUseAdapter extends BaseAdapter {

		/**
		 * Count comes from buyUse, which has two entries.
		 */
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				// Highlights the "use" draft or, without one, the server value CarPurpose1.
				if( !SPUtils.getString(UIUtils.getContext(), "use"+CustomerID, "").equals("")){
					if (buyUse[position].equals(SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if(CarPurpose1 != null && buyUse[position].equals(CarPurpose1)){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));

				}
				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
	 * 付款方式
	 * 
	 */
	class BuyWayAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns buyWay's length directly, two entries.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view ;
			ViewHolder holder;
			
			 if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				// Highlights the "way" draft or, without one, the server value CarMode1.
				if( !SPUtils.getString(UIUtils.getContext(), "way"+CustomerID, "").equals("")){
					if (buyWay[position].equals(SPUtils.getString(UIUtils.getContext(), "way"+CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
						System.out.print("222------------------------" + SPUtils.getString(UIUtils.getContext(),"way"+CustomerID, ""));
					}
				}else if (CarMode1 != null && buyWay[position].equals(CarMode1)){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					System.out.print("222------------------------" + SPUtils.getString(UIUtils.getContext(),"way"+CustomerID, ""));

				}

				view.setTag(holder);

			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			 System.out.print("111---------------------------" + SPUtils.getString(UIUtils.getContext(),"way"+CustomerID, ""));
			holder.tv_info.setText(buyWay[position]);

			 return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;
		}

	}

	/**
	 * 车辆颜色
	 * 
	 */
	class IntentCarColorAdapter extends BaseAdapter {

		/**
		 * Count follows newColorData at call time, the list loaded by getNewColorData.
		 */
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
			View view;
			ViewHolder holder;

			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.fl_nodata = (FrameLayout) view.findViewById(R.id.fl_nodata);
				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				// Highlights the color matching the "CarColor" draft when the row is first
				// inflated.
				if((newColorData.get(position).getCarColor().equals(SPUtils.getString(
						UIUtils.getContext(), "CarColor"+CustomerID, "")))){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
				}

				view.setTag(holder);

			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			if (newColorData.size() == 0) {
				holder.fl_nodata.setVisibility(View.VISIBLE);
			}else {
				holder.fl_nodata.setVisibility(View.GONE);
				holder.tv_info.setText(newColorData.get(position).getCarColor());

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

package com.bravatra.newimm.act;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.android.volley.toolbox.StringRequest;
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
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.StringUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CalendarView;
import com.bravatra.newimm.view.CalendarViewDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 客户资料编辑页面
 */
public class DataUpdataAct extends BaseActivity implements View.OnClickListener{
    private ImageView iv_calendar, iv_try;//客流信息的日历图标
    private LinearLayout ll_keliu, ll_more, ll_try_info, ll_client_name,ll_client_number;//客流信息,更多,试驾信息,客户姓名,客户电话
    private TextView tv_data, tv_intent_trim_color, tv_trade, tv_interest, tv_family_condition;//日历下显示的日期TextView
    private LinearLayout ll_data;//客流信息填写日期时的LinearLayout
    private Context mContext;
    private ScrollView mScrollView;
    ScrollView ScrollView;
    private LinearLayout mLl_buy_way, mLl_buy_budget, mLl_buy_use, mLl_notice_reason, mLl_compete_car_type;//购买方式等五个LinearLayout
    private EditText mEt_client_name, mEt_client_phoneNumber, mEt_work_place, mEt_address;//客户姓名、电话、职业、地址
    private TextView mTv_buy_way, mTv_budget, mTv_use, mTv_notice_reason;//购买方式等四个TextView
    private ProgressDialog progressDialog;
    private LinearLayout mLl_intent_car_type, mLl_intent_car_series, mLl_intent_car_configure, mLl_intent_color;//意向车型等布局
    private TextView mTv_intent_car_type, mTv_intent_car_series, mTv_intent_car_configure, mTv_intent_color;//意向车型等TextView
    private LinearLayout mLl_trade_profession, mLl_interest, mLl_family_condition;//职业等布局
    private Button btn_submit;//提交按钮
    private TextView mTv_client_follow;//客户跟进按钮
    private LinearLayout ll_check_info, mLl_car_user;//查看更多和车辆用户
    private TextView mTv_car_user;//车辆用户的TextView
    private LinearLayout mLl_try_drive_type, mLl_try_drive_configure, mLl_try_drive_expression;//试驾车型等布局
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
    CalendarViewDialog dialog;
    private ListView lv_try_drive_history;//试驾记录的ListView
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
    String CustomerID;
    String CarModelID;
    String CarConfigID;
    String CarTryModelID;
    String CarTryConfigID;
    String CompanyID;
    String SalesID;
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
    String OriginalSalesID;
    String ClientSource;
    private String expression;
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
    String clientType;
    String strURL1;
    StringRequest stringRequest1;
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
    String[] buyWay = {"全款", "贷款"};
    /**
     * 购买、用车状态
     */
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
    String[] reasons = {"油耗", "动力", "品牌", "价格", "配置", "服务", "安全性", "舒适性", "残值"};

    /**
     * 家庭成员人数
     */
    String[] familys = {"1人", "2人", "3人", "4人", "5人", "5人以上"};
    /**
     * 职业
     */
    String[] trades = {"教师", "职员", "律师", "公务员", "工人", "军人", "农户", "企业主"};
    /**
     * 爱好
     */
    String[] intersts = {"旅游", "运动", "垂钓", "越野", "唱歌"};
    /**
     * 用车人
     */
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
    String clent_name1 = null;
    String TAG;
    List<CarColorInfo.ApiParamObjEntity> carColorData;
    List<OrderCarTypeIDInfo.ApiParamObjEntity> carTryTypeData;
    List<OrderCarConfigureIDInfo.ApiParamObjEntity> carTryConfigureData;
    List<CarTypeInfo.ApiParamObjEntity> carTypeData;
    List<CarConfigureInfo.ApiParamObjEntity> carConfigureData;
    List<ClientDetailInfo.ApiParamObjEntity> clientDetailData;
    List<NewColorInfo.ApiParamObjBean> newColorData;
    List<NewConfigureInfo.ApiParamObjBean> newConfigureData;
    ArrayAdapter<String> adapter;
    List<TryDriveInfo.ApiParamObjEntity> tryDriveData;
    private TryDriveStateInfo tryDriveStateInfo;
    List<TrimColorInfo.ApiParamObjBean> carTrimColorData;
    private TrimColorInfo carTrimColorInfo;
    boolean flag = true;
    boolean flagType = false, flagConfigure = false, flagColor = false, flagTryType = false,
            flagTryConfigure = false;
    private String upData;//客流信息是否有更新的标记
    Runnable mThread;
    //反复执行mThread，直到收到arg1为1的消息后初始化数据并停止
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message re-posts mThread, so it keeps running until a message with arg1 == 1
            // arrives; then initDa() runs once and removeCallbacks drops the post made just above.
            mHandler.post(mThread);
            if (msg.arg1 == 1) {
                // initDa() runs before the callbacks are removed, so anything initDa() posts or
                // starts is not cancelled by the removal that follows.
                initDa();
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
            String editable = mEt_client_name.getText().toString();
            String str = StringUtils.stringFilter(editable.toString());
            // Only rewrite the text when the filter changed it; setText fires this watcher again,
            // and the equality check is what ends that recursion after one extra pass.
            if (!editable.equals(str)) {
                mEt_client_name.setText(str);
                // setText moves the cursor to the start, so it is put back at the end of the
                // filtered text, for example after all 4 characters when the filtered name is 4
                // long.
                mEt_client_name.setSelection(str.length());
            }
            // Empty input is never saved, so clearing the field keeps the last non-empty value
            // stored under this key rather than wiping it.
            if (!s.toString().equals("")) {
                // Keys are the field name plus CustomerID, so each customer keeps a separate
                // draft; if CustomerID is still null here the key ends in "null" and every such
                // customer shares it.
                SPUtils.saveString(UIUtils.getContext(), "client_name" + CustomerID,
                        mEt_client_name.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * This watcher saves to the same "client_name" key as mTextWatcher but does no filtering.
     */
    TextWatcher mTextName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same rule as the other draft watchers: an empty field leaves the stored value
            // unchanged.
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "client_name" + CustomerID,
                        mEt_client_name.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    TextWatcher mTextNumber = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The draft is keyed per customer under "phoneNumber"; a cleared field is not written
            // back.
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + CustomerID,
                        mEt_client_phoneNumber.getText().toString());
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
            // The competing-model text is stored under "compete" plus CustomerID only while it is
            // non-empty.
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "compete" + CustomerID,
                        et_compete_car_type.getText().toString());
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
            // The workplace text is stored under "work_place" plus CustomerID only while it is
            // non-empty.
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "work_place" + CustomerID,
                        mEt_work_place.getText().toString());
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
            // The address is read from mEt_address, not mEt_addresse, and stored under "address"
            // plus CustomerID.
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "address" + CustomerID,
                        mEt_address.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    TextWatcher mTextCommemt = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The comment field is stored under the "client_state" key, so this draft shares its
            // name with the client_state field.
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
    protected void onStart() {
        super.onStart();
        // The selected IDs are re-read from preferences on every onStart, so picks made in another
        // screen and saved under these per-customer keys show up when returning here; a missing
        // key gives "".
        CarModelID = SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, "");
        CarConfigID = SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, "");
        CarTryModelID = SPUtils.getString(UIUtils.getContext(), "TryCarModelID" + CustomerID, "");
        CarTryConfigID = SPUtils.getString(UIUtils.getContext(), "TryCarConfigureID" + CustomerID, "");
        // The try-drive type data is fetched again each time the page becomes visible, not only on
        // first creation.
        getTryTypeData();
        // The listener is set again on every onStart; it replaces the old one, so the dialog opens
        // once per click.
        ll_data.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           // A new dialog and calendar listener are built on every
                                           // click, so no selection state carries over between
                                           // openings.
                                           dialog = new CalendarViewDialog(DataUpdataAct.this);
                                           dialog.show();
                                           dialog.calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                                               @Override
                                               public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
                                                   // Only single-date picks are handled; in
                                                   // multi-select mode a click does nothing.
                                                   if (!dialog.calendar.isSelectMore()) {
                                                       SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                                                       Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                                       String str = formatter.format(curDate);
                                                       // Today is compared as a formatted string first,
                                                       // because downDate is likely at midnight and so
                                                       // earlier in milliseconds than the current time.
                                                       // Without this check, today would fall into the
                                                       // "past date" branch.
                                                       if (dialog.format.format(downDate).equals(str)) {
                                                           tv_data.setText(dialog.format.format(downDate));
                                                           dialog.dismiss();
                                                       } else if(downDate.getTime() < curDate.getTime()){
                                                           UIUtils.showToastSafe("不能选择当天以前的日期");
                                                       }else {
                                                           // A future date is accepted just like today: the
                                                           // label is set and the dialog closes.
                                                           tv_data.setText(dialog.format.format(downDate));
                                                           dialog.dismiss();
                                                       }
                                                   }
                                               }
                                           });
                                           //获取屏幕的宽度
                                           windowManager = getWindowManager();
                                           // The attributes are changed after show(), so the
                                           // window already exists and getWindow() returns the
                                           // live window of the dialog.
                                           lp = dialog.getWindow().getAttributes();
                                           // The dialog is stretched to the full display width;
                                           // getWidth() on Display is deprecated but still returns
                                           // the width in pixels.
                                           lp.width = windowManager.getDefaultDisplay().getWidth();
                                           //设置对话框的布局属性
                                           dialog.getWindow().setAttributes(lp);
                                       }
                                   }
        );
    }
}

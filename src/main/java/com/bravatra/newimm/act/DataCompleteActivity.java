package com.bravatra.newimm.act;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.StringUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CalendarView;
import com.bravatra.newimm.view.CalendarViewDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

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
    private EditText mEt_client_phoneNumber;
    private EditText mEt_work_place;
    private EditText mEt_address;
    EditText mEt_addresse;
    private EditText et_compete_car_type;
    private EditText et_below;

    String buy_time;
    String buy_time1;

    String[] buyWay = new String[]{"全款", "贷款"};
    String[] buyUse = new String[]{"日常家用", "公务车辆"};
    String[] clientSource = new String[]{"来电/展厅客户", "户外展示", "保有客户", "转介绍", "陌生来访", "网络/电子商务", "代理商/代销网点/经纪人", "来电", "其他"};
    String[] reasons = new String[]{"油耗", "动力", "品牌", "价格", "配置", "服务", "安全性", "舒适性", "残值"};

    String[] familys = new String[]{"1人", "2人", "3人", "4人", "5人", "5人以上"};
    String[] trades = new String[]{"教师", "职员", "律师", "公务员", "工人", "军人", "农户", "企业主"};
    String[] intersts = new String[]{"旅游", "运动", "垂钓", "越野", "唱歌"};
    String[] carUsers = new String[]{"丈夫", "妻子", "子女", "父母", "领导", "司机", "公用"};
    String[] expressForms = new String[]{"非常满意", "满意", "一般"};
    String clent_name1 = null;

    boolean flag = true;

    int CarSpace,CarSpeed,CarGear,CarControl,CarCosy,SoundInsulation,CarSynthetical;

    boolean flagType = false;
    boolean flagConfigure = false;
    boolean flagColor = false;
    boolean flagTryType = false;
    boolean flagTryConfigure = false;

    String shushe;
    String zhidong;
    String caokong;
    String jiasu;
    String geyin;
    String zonghe;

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

    CalendarViewDialog dialog;
    private Date curDate;
    Intent intent;

    ProgressDialog pd;
    //试乘试驾
    private TryDriveInfo tryDriveInfo;
    List<TryDriveInfo.ApiParamObjEntity> tryDriveData;

    private TryDriveStateInfo tryDriveStateInfo;
    CurrentTryDriveStateInfo currentTryDriveStateInfo;
    EndTryDriveInfo endTryDriveInfo;
    ClientTryDriveInfo clientTryDriveInfo;
    List<ClientTryDriveInfo.ApiParamObjBean> clientTryDriveData;
    String tryType;
    String tryCon;
    String tryExp;

    private OrderCarTypeIDInfo carTryTypeInfo;
    List<OrderCarTypeIDInfo.ApiParamObjEntity> carTryTypeData;

    private CarTypeInfo carTypeInfo;
    private CarConfigureInfo carTryConfigureInfo;
    private CarConfigureInfo carConfigureInfo;
    private CarColorInfo carColorInfo;
    private TrimColorInfo carTrimColorInfo;

    List<CarTypeInfo.ApiParamObjEntity> carTypeData;
    List<CarConfigureInfo.ApiParamObjEntity> carConfigureData;
    List<CarConfigureInfo.ApiParamObjEntity> carTryConfigureData;
    List<CarColorInfo.ApiParamObjEntity> carColorData;
    List<TrimColorInfo.ApiParamObjBean> carTrimColorData;

    NoColorInfo noColorInfo;
    NewColorInfo newColorInfo;
    List<NewColorInfo.ApiParamObjBean> newColorData;

    String EnterTime;
    String SalesID;
    String CarModelID;
    String CarConfigID;
    String CarTryModelID;
    String CarTryConfigID;

    StringRequest stringRequest;
    String TAG;

    String space;
    String CompanyID;
    String CustomerID;
    String FlowID;
    String OriginalSalesID;
    String TestDriveID;

    Runnable mThread;

    StringRequest stringRequest1;
    private ScrollView mScrollView;
    NewConfigureInfo newConfigureInfo;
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
     * Every message posts mThread again before looking at arg1; only arg1 == 1 loads data with
     * initDa and then removes the pending mThread, so any other arg1 leaves it queued.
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
            // Reads the whole field rather than s, so the filtered text covers the full name, not
            // just the changed range.
            String editable = mEt_client_name.getText().toString();
            String str = StringUtils.stringFilter(editable.toString());
            // setText is called only when filtering changed something, which fires this watcher
            // again; the second pass finds nothing to change, so the recursion stops after one
            // round.
            if (!editable.equals(str)) {
                mEt_client_name.setText(str);
                // Moves the cursor to the end because setText would otherwise reset it to the
                // start.
                mEt_client_name.setSelection(str.length());
            }
            // Empty text is never saved, so clearing the field leaves the last non-empty name in
            // storage under the client_name key for this EnterTime.
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, mEt_client_name.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Same save as mTextWatcher without the character filter; both write the same client_name key
     * for this EnterTime.
     */
    TextWatcher mTextName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An emptied field is not written, so the previously stored value survives.
            if (!s.toString().equals("")) {
                SPUtils.saveString(UIUtils.getContext(), "client_name" + EnterTime, mEt_client_name.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Stores the phone number under a key suffixed with EnterTime, so each entry session keeps its
     * own draft; a cleared field keeps the old value.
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

    /**
     * Draft of the competing car model, kept only while the field is non-empty.
     */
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

    /**
     * Draft of the work place, kept only while the field is non-empty.
     */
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

    /**
     * Draft of the address, kept only while the field is non-empty.
     */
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
     * Draft of the client state text under the client_state key for this EnterTime; a cleared
     * field keeps the old value.
     */
    TextWatcher mTextCommemt = new TextWatcher() {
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
     * Runs on every return to the screen, so selections saved to preferences by other screens are
     * reloaded before the try-drive requests go out.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Every stored key is suffixed with EnterTime; while EnterTime is still null the suffix
        // becomes the text "null", so all such sessions would share one key.
        CarModelID = SPUtils.getString(UIUtils.getContext(), "CarModelID" + EnterTime, "");

        CarConfigID = SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "");

        CarTryModelID = SPUtils.getString(UIUtils.getContext(), "TryCarModelID" + EnterTime, "");

        CarTryConfigID = SPUtils.getString(UIUtils.getContext(), "TryCarConfigureID" + EnterTime, "");
        // Issued after the stored model and configuration IDs are loaded, so the request can use
        // the current selection.
        getTryTypeData();

        reqTryState();

        String text = SPUtils.getString(UIUtils.getContext(), "space" + EnterTime, "");
       // Only the stored values 满意 and 不满意 switch the label to re-evaluate; any other or missing
       // value keeps the default label.
       if (text.equals("满意")||text.equals("不满意")){
           tv_try_drive_appraise.setText("重新评价");
       }
        //日历点击事件
        ll_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click and held in the dialog field, which the item
                // listener reads.
                dialog = new CalendarViewDialog(DataCompleteActivity.this);

                dialog.show();

                dialog.calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {

                    @Override
                    public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {

                        // Only single-date selection is handled; when the calendar is in
                        // multi-select mode a click does nothing here.
                        if (!dialog.calendar.isSelectMore()) {
                            // This pattern must match the output of dialog.format for the today
                            // comparison to work; if the two formats differ, today falls through
                            // to the earlier-date check and is refused.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                            Date curDate = new Date(System.currentTimeMillis());

                            String strTime = formatter.format(curDate);

                            // The picked day counts as today only when it formats to the same
                            // yyyy/MM/dd string as now, so today is accepted even though its
                            // midnight timestamp is earlier than the current time.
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
                // Layout attributes are changed after show so the window exists; the width is set
                // to the full display width.
                windowManager = getWindowManager();
                lp = dialog.getWindow().getAttributes();
                lp.width = windowManager.getDefaultDisplay().getWidth();

                dialog.getWindow().setAttributes(lp);

            }
        });
    }
}

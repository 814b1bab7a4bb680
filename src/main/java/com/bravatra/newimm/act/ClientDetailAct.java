/*
 * Shows one customer's details and follow-up history, and runs the actions a user can take on that
 * customer. The user and company IDs come from SharedPreferences and the customer identifiers from
 * the launching Intent. The screen then sends Volley requests for loan, insurance and (for non-1
 * roles) the saler list, and every onResume reloads the customer info and the follow-up timeline.
 * Each response is parsed with fastjson and applied on the main thread; fields set there
 * (customerLevel, currentLevel, isSubmitApprove, isCompelete, cusTel, the car fields) gate the
 * later click handlers. Dialog choices are read back from SharedPreferences keys on confirm and
 * sent as POST requests. A phone call starts an MP3 recording and a call-state poller, and
 * onRestart turns a finished recording into a follow-up entry.
 */
package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.TimePickerView;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.MagLineAdapter;
import com.bravatra.newimm.adapter.NoUserAdapter;
import com.bravatra.newimm.adapter.TimeLineAdapter;
import com.bravatra.newimm.bean.ClientDetailInfo;
import com.bravatra.newimm.bean.CusdeleteInfo;
import com.bravatra.newimm.bean.FollDataInfo;
import com.bravatra.newimm.bean.InsRecInfo;
import com.bravatra.newimm.bean.IsZhanbaiInfo;
import com.bravatra.newimm.bean.LoanRecInfo;
import com.bravatra.newimm.bean.SalerInfo;
import com.bravatra.newimm.bean.TryDriveInfo;
import com.bravatra.newimm.service.UpRecordSer;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.UploadUtil;
import com.bravatra.newimm.view.CalendarViewDialog;
import com.bravatra.newimm.view.MyDialog;
import com.bravatra.newimm.view.MyScrollView;
import com.czt.mp3recorder.MP3Recorder;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户详情
 */
public class ClientDetailAct extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener {
    /**
     * Assigned to the activity in initView, so it refers to the most recently created detail
     * screen; other classes can reach the live instance through it.
     */
    public static ClientDetailAct instance = null;
    private TextView CarTrimColor;
    private NoUserAdapter adapter;
    private AlertDialog addFolDialog;
    private String aimSaleID;
    private String appointmentTime;
    private String aprDefeatReason;
    private WindowManager.LayoutParams attributes;
    private String backCall;
    private TextView bt_change_deta;
    private Button btn_tick_client_data;
    private Button btn_tick_client_fol;
    /**
     * buyType, color, configure, configureID, model, trim, typeID and customerName are all filled
     * from the first client-info record. They are passed as extras to NewtaskActivity, so they
     * stay null until reqClientInfo's inner main-thread task has run.
     */
    String buyType;
    private String callAim;
    private String carModel;
    private AlertDialog changeLvDig;
    private ClientDetailInfo clientDetailInfo;
    String color;
    private String companyID;
    String configure;
    String configureID;
    private String createTime;
    /**
     * Starts as the server level from reqClientInfo. showLevelDialog replaces it with the picked
     * value from the "currentLevel" preference. The transfer check, the defeat-type choice and the
     * Level extra sent to AddFollAct and EditSmsAct all read it.
     */
    private String currentLevel;
    private String cusTel;
    private CusdeleteInfo cusdeleteInfo;
    private String customerID;
    /**
     * The level as last loaded. The deal, manager level-change and phone-follow paths re-read it
     * from clientDetailInfo before use. reqChangeLev copies currentLevel into it after a
     * successful change.
     */
    private String customerLevel;
    String customerName;
    private AlertDialog defeatDialog;
    private CalendarViewDialog dialog;
    private ProgressBar downloadProgeress;
    EditText et_remark;
    private String fileName;
    private FollDataInfo follDataInfo;
    String follow_tag;
    private View indicateLine;
    private View indicate_tick_line;
    /**
     * Becomes true once the dial intent has started and is not reset anywhere in this class.
     * onRestart checks it before looking for a recording.
     */
    private boolean isCalled;
    /**
     * Server flag from reqClientInfo. When true, the screen switches to the post-deal layout, the
     * call dialog offers option set 4 instead of 2, and the call purpose comes from the "backCall"
     * key instead of "callAim".
     */
    private boolean isCompelete;
    /**
     * Read from the "IsSecound" extra. It defaults to -1 when the extra is absent; only the value
     * 1 opens the screen on the follow-up tab.
     */
    private int isSecound;
    /**
     * Parsed from the server string in reqClientInfo and set to 0 locally after a defeat request
     * succeeds. The handlers treat 0 as under review and 1 as already defeated, and any other
     * value allows both deal and defeat. Until the first response arrives it holds Java's default
     * 0.
     */
    private int isSubmitApprove;
    private TextView is_mag_fol;
    private View kongbai;
    LinearLayout ll_add_follow;
    private LinearLayout ll_appraise;
    private LinearLayout ll_center_btn;
    private LinearLayout ll_defeat;
    public View ll_left;
    private LinearLayout ll_set_commend;
    private View mBelow_line;
    private LinearLayout mLlApplyDefeat;
    private Button mBtCliDetail;
    private Button mBtCliFollow;
    private LinearLayout mBtDeal;
    private TextView mCarBudget;
    private TextView mCarColor;
    private TextView mCarConfiguration;
    private TextView mCarMode;
    private TextView mCarModel;
    private TextView mCarSeries;
    private TextView mCarUser;
    private ImageView mComeDoor;
    private TextView mCompetingModels;
    private int mCurrScrY;
    private EditText mEdRemark;
    private EditText mEtNewContent;
    private TextView mGrade_a;
    private TextView mGrade_b;
    private TextView mGrade_c;
    private TextView mGrade_h;
    private ImageView mInsureIcon;
    private ImageView mIvCalTime;
    private ImageView mIvLevel;
    private View mLine;
    private RelativeLayout mLlAddFollow;
    private LinearLayout mLlExpectCusBtn;
    private LinearLayout mLlFunction;
    private LinearLayout mLlTenCusBtn;
    private LinearLayout mLlTrans;
    private LinearLayout mLl_grade_a;
    private LinearLayout mLl_grade_b;
    private LinearLayout mLl_grade_c;
    private LinearLayout mLl_grade_h;
    private LinearLayout mLl_item;
    private ImageView mLoanIcon;
    private ListView mLvDefRea;
    private ListView mLvTimeLine;
    private ListView mLvTransCus;
    private TextView mPredictBuyTime;
    private TextView mProfession;
    private TextView mReason;
    private MP3Recorder mRecorder;
    private RelativeLayout mRlCarInfo;
    private RelativeLayout mRlFolInfo;
    private RelativeLayout mRlInsure;
    private LinearLayout mRlTestCar;
    private RelativeLayout mRl_client_info;
    private RelativeLayout mRl_loan;
    private MyScrollView mSvScroll;
    private ImageView mTestCar;
    private TextView mTvAdditionalCost;
    private TextView mTvDealName;
    private TextView mTvFol;
    private TextView mTvName;
    private TextView mTvNumber;
    private TextView mTvOldData;
    private TextView mTvStateDes;
    private TextView mTv_buy_type;
    private LinearLayout mTv_call;
    private TextView mTv_car_cost;
    private TextView mTv_car_mode;
    private TextView mTv_car_purpose;
    private LinearLayout mTv_change_level;
    private LinearLayout mTv_client_follow;
    private TextView mTv_client_info;
    private TextView mTv_cus_type;
    private TextView mTv_family;
    private TextView mTv_hobbies;
    private TextView mTv_home_address;
    private TextView mTv_insurance_date;
    private TextView mTv_last_time;
    private TextView mTv_loan;
    private TextView mTv_loan_date;
    private TextView mTv_loan_interest;
    private TextView mTv_loan_money;
    private TextView mTv_loan_year_limt;
    private TextView mTv_old_data;
    private TextView mTv_repay_month;
    private LinearLayout mTv_send_message;
    private TextView mTv_test_carmodel;
    private TextView mTv_test_peizhi;
    private TextView mTv_test_perfor;
    private TextView mTv_totle_cost;
    private TextView mTv_updata_time;
    private TextView mTv_work_place;
    private MagLineAdapter magLineAdapter;
    private TextView mhomeinfo;
    private LinearLayout mll_delete_cus;
    private LinearLayout mll_mag_fol;
    private LinearLayout mll_mag_function;
    private LinearLayout mll_tenure_function;
    private LinearLayout mll_trans_cus;
    String model;
    private MediaPlayer mp;
    private RelativeLayout mrl_sale_info;
    private TextView mtv_calculate_record;
    private TextView mtv_choice_time;
    private LinearLayout mtv_mag_change_level;
    private TextView mtv_sale_name;
    private TextView mtv_sale_time;
    private LinearLayout mtv_send_tenure_message;
    private LinearLayout mtv_tenure_call;
    private TextView mtv_test_peizhi;
    private TextView mtv_want_car;
    private String newContent;
    String newLever;
    String newremark;
    private String orderInfoID;
    private ProgressDialog progressDialog;
    private TimePickerView pvTime;
    Intent reDealInt;
    /**
     * Path of the last call recording, read from the "Record" preference in onRestart.
     * reqSureForPhone and uploadLY use it.
     */
    private String record;
    private String recordUrl;
    private String remark;
    private ContentResolver resolver;
    private String result;
    private RelativeLayout rl_top_tick;
    /**
     * Read from SharedPreferences and -1 when absent. The value 1 keeps the ll_function bar and
     * the TimeLineAdapter. Any other value shows ll_mag_option, ll_mag_function and the saler row,
     * uses MagLineAdapter, and loads the saler list.
     */
    private int roleType;
    private String saleID;
    private SalerInfo salerInfo;
    private String salerName;
    private SwitchButton sb_invert_time;
    private SwitchButton sb_next_foll_time;
    private int screenW;
    private String selectFolType;
    private Intent service;
    /**
     * The distinct call states, as strings, seen by the poller since startUpRecord created the
     * list.
     */
    private ArrayList<String> strArray;
    private AlertDialog timeDialog;
    private TimeLineAdapter timeLineAdapter;
    private TelephonyManager tm;
    private String transToSalerName;
    String trim;
    private LinearLayout tv_add_other;
    private TextView tv_autoignition_insurance;
    private TextView tv_car_loss_insurance;
    private TextView tv_chechuanshui_insurance;
    private TextView tv_compulsory_insurance;
    private TextView tv_cus_source;
    private TextView tv_def_text;
    private TextView tv_foll_no_data;
    private TextView tv_glass_fracture;
    private TextView tv_info_source;
    private TextView tv_insurance_money;
    private TextView tv_invite_time;
    private TextView tv_next_time;
    private TextView tv_not_calculation;
    private TextView tv_personnel_insurance;
    private TextView tv_responsibility_insurance;
    private TextView tv_scratch_insurance;
    private TextView tv_shenqingzhanbai;
    private TextView tv_theft_insurance;
    private TextView tv_third_party;
    String typeID;
    private ProgressBar uploadProgress;
    private Uri uri;
    private String userID;
    private View viewLine;
    private View view_data_line;
    private View view_fol_line;
    private WindowManager windowManager;
    /**
     * Backing list for the timeline adapters. After the first load, reqFollData rebinds it to the
     * adapter's own list, so clearing and refilling it changes what the adapter renders.
     */
    private List<FollDataInfo.ApiParamObjEntity> mFollItem = new ArrayList<FollDataInfo.ApiParamObjEntity>();
    private String[] Grades = {"H", "A", "B", "C"};
    /**
     * Passed to the timeline adapter constructors and set to 1 when the customer is complete. It
     * is read only when an adapter is constructed, so the value at the first follow-data response
     * is the one the adapter keeps.
     */
    private int lable = 0;
    /**
     * Set to true just before the SMS editor opens. MyObserver handles the first SMS change while
     * it is true and clears it at once, so later change notifications are ignored until the next
     * send.
     */
    private boolean isFirst = false;
    private String smsBody = "";
    /**
     * Set to true only when the saler list comes back non-empty, and never set back to false here.
     * showTransDig refuses to open while it is false.
     */
    private boolean salerList = false;
    /**
     * Created when the activity object is built on the main thread. It carries the call-state
     * poller's repeats and the delayed finish after a delete.
     */
    private Handler handler = new Handler();
    private final Context context = this;

    /**
     * Polls the call state every second after a dial. Each distinct state is recorded once. When
     * two distinct states have been seen and the phone is idle (0), recording stops and
     * UpRecordSer starts. Example: the first poll sees "2" (off-hook) and after hang-up "0" is
     * added, so the size is 2 and the state is 0, and it stops. If the first poll sees "0", then
     * "2" arrives, the loop continues until the state returns to 0.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            strArray.indexOf("" + tm.getCallState());
            if (strArray.indexOf("" + tm.getCallState()) == -1) {
                strArray.add("" + tm.getCallState());
            }
            // The repeat is posted before the idle check, so polling continues whatever happens
            // below. The removeCallbacks call at hang-up cancels this same pending repeat.
            handler.postDelayed(this, 1000);
            // A size of 2 means the call has left its first observed state; only then is idle
            // treated as the end of the call.
            if (strArray.size() == 2) {
                if (tm.getCallState() == 0) {
                    strArray.clear();
                    Log.w("123", "OVER===");
                    handler.removeCallbacks(runnable);
                    mRecorder.stop();
                    Log.w("123", "finish--FINISH");
                    //开启上传服务
                    Intent intent = new Intent(ClientDetailAct.this, UpRecordSer.class);
                    // The upload service is started only after the recorder has stopped, so the
                    // file named in the "Record" preference is complete.
                    startService(intent);
                }
            }
        }
    };


    /**
     * Binds every view once. The progress dialog is shown here and hidden by reqFollData's success
     * and error handlers. Some IDs are bound twice on purpose: tv_text_perfor and tv_test_peizhi
     * are each looked up more than once below.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.act_client_detail);
        instance = this;

        // The dialog has to exist before show(); initProgress only builds it.
        initProgress();
        progressDialog.show();

        tv_info_source = (TextView) findViewById(R.id.tv_info_source);
        tv_add_other = (LinearLayout) findViewById(R.id.tv_add_other);
        tv_foll_no_data = (TextView) findViewById(R.id.tv_foll_no_data);
        tv_cus_source = (TextView) findViewById(R.id.tv_cus_source);
        view_data_line = (View) findViewById(R.id.view_data_line);
        view_fol_line = (View) findViewById(R.id.view_fol_line);
        btn_tick_client_data = (Button) findViewById(R.id.btn_tick_client_data);
        btn_tick_client_fol = (Button) findViewById(R.id.btn_tick_client_fol);
        ll_center_btn = (LinearLayout) findViewById(R.id.ll_center_btn);
        rl_top_tick = (RelativeLayout) findViewById(R.id.rl_top_tick);
        ll_set_commend = (LinearLayout) findViewById(R.id.ll_set_commend);
        bt_change_deta = (TextView) findViewById(R.id.bt_change_deta);
        mTv_buy_type = (TextView) findViewById(R.id.tv_buy_type);
        mhomeinfo = (TextView) findViewById(R.id.homeinfo);
        mTv_test_carmodel = (TextView) findViewById(R.id.tv_test_carmodel);
        mtv_test_peizhi = (TextView) findViewById(R.id.tv_text_perfor);
        mll_tenure_function = (LinearLayout) findViewById(R.id.ll_tenure_function);
        mtv_tenure_call = (LinearLayout) findViewById(R.id.tv_tenure_call);
        mtv_send_tenure_message = (LinearLayout) findViewById(R.id.tv_send_tenure_message);
        mTv_cus_type = (TextView) findViewById(R.id.tv_cus_type);
        mTv_test_peizhi = (TextView) findViewById(R.id.tv_test_peizhi);
        is_mag_fol = (TextView) findViewById(R.id.is_mag_fol);
        mTvAdditionalCost = (TextView) findViewById(R.id.tv_additional_cost);
        mtv_calculate_record = (TextView) findViewById(R.id.tv_calculate_record);
        mll_mag_fol = (LinearLayout) findViewById(R.id.ll_mag_fol);
        mll_mag_function = (LinearLayout) findViewById(R.id.ll_mag_function);
        mtv_sale_name = (TextView) findViewById(R.id.tv_sale_name);
        mrl_sale_info = (RelativeLayout) findViewById(R.id.rl_sale_info);
        mtv_sale_time = (TextView) findViewById(R.id.tv_sale_time);
        mLlTrans = (LinearLayout) findViewById(R.id.ll_mag_option);
        mll_trans_cus = (LinearLayout) findViewById(R.id.ll_trans_cus);
        mll_delete_cus = (LinearLayout) findViewById(R.id.ll_delete_cus);
        mTv_test_perfor = (TextView) findViewById(R.id.tv_text_perfor);
        mtv_mag_change_level = (LinearLayout) findViewById(R.id.tv_mag_change_level);
        mLoanIcon = (ImageView) findViewById(R.id.loan);
        mRlInsure = (RelativeLayout) findViewById(R.id.rl_insure);
        mInsureIcon = (ImageView) findViewById(R.id.insure);
        mComeDoor = (ImageView) findViewById(R.id.comedoor);
        mTestCar = (ImageView) findViewById(R.id.test_car);
        mRl_loan = (RelativeLayout) findViewById(R.id.rl_loan);
        mTvFol = (TextView) findViewById(R.id.is_fol);
        mIvLevel = (ImageView) findViewById(R.id.iv_level);
        mTvDealName = (TextView) findViewById(R.id.tv_deal_name);
        mLlTenCusBtn = (LinearLayout) findViewById(R.id.tenure_cus_btn);
        mLlExpectCusBtn = (LinearLayout) findViewById(R.id.expect_cus_btn);
        mTv_car_cost = (TextView) findViewById(R.id.tv_car_cost);
        mTv_insurance_date = (TextView) findViewById(R.id.tv_insurance_date);
        mLlFunction = (LinearLayout) findViewById(R.id.ll_function);
        mSvScroll = (MyScrollView) findViewById(R.id.sv_scroll);
        tv_car_loss_insurance = (TextView) findViewById(R.id.tv_car_loss_insurance);
        mLvTimeLine = (ListView) findViewById(R.id.lv_follow_timeline);
        indicateLine = (View) findViewById(R.id.indicate_line);
        indicate_tick_line = (View) findViewById(R.id.indicate_tick_line);
        mBtCliDetail = (Button) findViewById(R.id.btn_client_data);
        mBtCliFollow = (Button) findViewById(R.id.btn_client_fol);
        mRlCarInfo = (RelativeLayout) findViewById(R.id.rl_client_info);
        mRlFolInfo = (RelativeLayout) findViewById(R.id.rl_follow_info);
        mLlApplyDefeat = (LinearLayout) findViewById(R.id.ll_application_defeat);
        mBtDeal = (LinearLayout) findViewById(R.id.ll_deal);
        mRlTestCar = (LinearLayout) findViewById(R.id.rl_test_car);
        mTv_call = (LinearLayout) findViewById(R.id.tv_call);
        mTv_send_message = (LinearLayout) findViewById(R.id.tv_send_message);
        mTv_client_follow = (LinearLayout) findViewById(R.id.tv_client_follow);
        mTv_change_level = (LinearLayout) findViewById(R.id.tv_change_level);
        mTvOldData = (TextView) findViewById(R.id.tv_old_data);
        mLlAddFollow = (RelativeLayout) findViewById(R.id.rl_add_follow);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mTvName = (TextView) findViewById(R.id.tv_name);//姓名
        mtv_want_car = (TextView) findViewById(R.id.tv_want_car);//意向车型
        kongbai = (View) findViewById(R.id.kongbai);
        ll_appraise = (LinearLayout) findViewById(R.id.ll_appraise);
        mTv_loan = (TextView) findViewById(R.id.tv_loan);
        mTv_loan_date = (TextView) findViewById(R.id.tv_loan_date);
        mTv_loan_money = (TextView) findViewById(R.id.tv_loan_money);
        mTv_loan_interest = (TextView) findViewById(R.id.tv_loan_lixi);
        mTv_loan_year_limt = (TextView) findViewById(R.id.tv_loan_year_limt);
        mTv_totle_cost = (TextView) findViewById(R.id.tv_totle_cost);
        mTv_repay_month = (TextView) findViewById(R.id.tv_repay_month);
        mTv_last_time = (TextView) findViewById(R.id.tv_last_time);
        // Points at the same rl_client_info view as mRlCarInfo.
        mRl_client_info = (RelativeLayout) findViewById(R.id.rl_client_info);
        mTv_updata_time = (TextView) findViewById(R.id.tv_updata_time);//客户信息更新时间
        mTv_car_purpose = (TextView) findViewById(R.id.tv_car_purpose);
        mCarBudget = (TextView) findViewById(R.id.CarBudget);
        mCarUser = (TextView) findViewById(R.id.CarUser);//用车用途
        mCarSeries = (TextView) findViewById(R.id.CarSeries);//车系
        mCarModel = (TextView) findViewById(R.id.CarModel);//车型
        mCarConfiguration = (TextView) findViewById(R.id.CarConfiguration);//车配置
        mCarColor = (TextView) findViewById(R.id.CarColor);//车颜色
        CarTrimColor = (TextView) findViewById(R.id.CarTrimColor);//车内饰颜色
        mCompetingModels = (TextView) findViewById(R.id.CompetingModels);//竞品车型
        mReason = (TextView) findViewById(R.id.Reason);
        mTv_client_info = (TextView) findViewById(R.id.tv_client_info);
        mLl_item = (LinearLayout) findViewById(R.id.ll_item);
        mTv_work_place = (TextView) findViewById(R.id.tv_work_place);//工作单位
        mTv_home_address = (TextView) findViewById(R.id.tv_home_address);//家庭住址
        mTv_family = (TextView) findViewById(R.id.tv_family);
        mProfession = (TextView) findViewById(R.id.Profession);//客户资料
        mTv_hobbies = (TextView) findViewById(R.id.tv_hobbies);//客户资料

        mBelow_line = (View) findViewById(R.id.below_line);
        mPredictBuyTime = (TextView) findViewById(R.id.tv_expect_buy_time);//预计成交时间
        mTvStateDes = (TextView) findViewById(R.id.tv_state_des);
        // Rebinds mtv_test_peizhi, which was first bound to tv_text_perfor above. From here on it
        // shares tv_test_peizhi with mTv_test_peizhi, and reqTestCar writes the test-drive
        // configuration through it.
        mtv_test_peizhi = (TextView) findViewById(R.id.tv_test_peizhi);
        ll_left = (View) findViewById(R.id.ll_left);
        tv_insurance_money = (TextView) findViewById(R.id.tv_insurance_money);
        tv_personnel_insurance = (TextView) findViewById(R.id.tv_personnel_insurance);
        tv_compulsory_insurance = (TextView) findViewById(R.id.tv_compulsory_insurance);
        tv_third_party = (TextView) findViewById(R.id.tv_third_party);
        tv_theft_insurance = (TextView) findViewById(R.id.tv_theft_insurance);
        tv_autoignition_insurance = (TextView) findViewById(R.id.tv_autoignition_insurance);
        tv_responsibility_insurance = (TextView) findViewById(R.id.tv_responsibility_insurance);
        tv_not_calculation = (TextView) findViewById(R.id.tv_not_calculation);
        tv_scratch_insurance = (TextView) findViewById(R.id.tv_scratch_insurance);
        tv_glass_fracture = (TextView) findViewById(R.id.tv_glass_fracture);
        tv_shenqingzhanbai = (TextView) findViewById(R.id.tv_shenqingzhanbai);
        tv_chechuanshui_insurance = (TextView) findViewById(R.id.tv_chechuanshui_insurance);
        ll_add_follow = (LinearLayout) findViewById(R.id.ll_add_follow);
    }

    /**
     * Builds the themed loading dialog without showing it. Outside touches do not close it, so
     * only code can dismiss it.
     */
    private void initProgress() {
        progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中... ");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The user ID, company ID and customer ID are read first because every request URL and body
     * formats them. roleType is read before the role-dependent visibility is set. Client info and
     * follow data are not requested here; onResume does that.
     */
    @Override
    protected void initData() {
        mTvBarTitle.setText("客户详情");
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");

        Intent intent = getIntent();
        saleID = intent.getStringExtra("SaleID");
        customerID = intent.getStringExtra("CustomerID");
        carModel = intent.getStringExtra("CarModel");
        createTime = intent.getStringExtra("CreateTime");
        salerName = intent.getStringExtra("SalerName");
        follow_tag = intent.getStringExtra("follow_tag");

        roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);

        // The name from the extra is shown straight away, and a successful transfer later replaces
        // it.
        if (salerName != null && !salerName.isEmpty()) {
            mtv_sale_name.setText(String.valueOf("销售:" + salerName));
        }

        // Every role other than 1, including the -1 default, swaps the edit button and the main
        // function bar for the management option bars and the saler row.
        if (roleType != 1) {
            bt_change_deta.setVisibility(View.GONE);
            mLlFunction.setVisibility(View.GONE);
            mLlTrans.setVisibility(View.VISIBLE);
            mll_mag_function.setVisibility(View.VISIBLE);
            mLlExpectCusBtn.setVisibility(View.GONE);
            mrl_sale_info.setVisibility(View.VISIBLE);
        }

        // Each indicator line takes half the screen width for the two tabs. For example, a 1080 px
        // wide display gives 540 px lines.
        screenW = getWindowManager().getDefaultDisplay().getWidth();

        indicateLine.getLayoutParams().width = screenW / 2;
        indicateLine.requestLayout();
        indicate_tick_line.getLayoutParams().width = screenW / 2;
        indicate_tick_line.requestLayout();

        isSecound = intent.getIntExtra("IsSecound", -1);

        // Only IsSecound == 1 switches the tabs and content to follow-up. With -1 or any other
        // value, the data tab stays as laid out.
        if (isSecound != -1) {
            if (isSecound == 1) {
                btn_tick_client_fol.setTextColor(UIUtils.getColor(R.color.qianlan));
                btn_tick_client_data.setTextColor(UIUtils.getColor(R.color.font3));
                view_data_line.setVisibility(View.INVISIBLE);
                view_fol_line.setVisibility(View.VISIBLE);
                mRlCarInfo.setVisibility(View.GONE);
                mRlFolInfo.setVisibility(View.VISIBLE);
            }
        }

        reqNetData();


        // Must run after the views are bound, because it attaches listeners to mSvScroll and
        // ll_client_info.
        setTopStick();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * The global-layout listener re-runs onScroll after every layout pass. onScroll places
     * rl_top_tick with layout(), which a new layout pass would undo. The listener is never
     * removed, so it fires for the life of the view tree.
     */
    private void setTopStick() {
        mSvScroll.setOnScrollListener(this);
        findViewById(R.id.ll_client_info).getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ClientDetailAct.this.onScroll(mSvScroll.getScrollY());
                    }
                });
    }

    /**
     * Pins the tab bar at whichever is lower on screen: its natural slot or the top of the visible
     * area. Example: with ll_center_btn at 600, scrollY 200 gives 600, so the bar stays in place;
     * scrollY 900 gives 900, so the bar sticks to the top while the content scrolls under it.
     */
    @Override
    public void onScroll(int scrollY) {
        int mBuyLayout2ParentTop = Math.max(scrollY, ll_center_btn.getTop());
        rl_top_tick.layout(0, mBuyLayout2ParentTop, rl_top_tick.getWidth(), mBuyLayout2ParentTop
                + rl_top_tick.getHeight());
    }


    /**
     * Only non-1 roles need the saler list, because only their layout offers the transfer action
     * that uses it.
     */
    private void reqNetData() {
        if (roleType != 1) {
            reqSalerList();
        }

        reqLoanData();
        reqInsureData();
    }

    /**
     * GETs the salers for this user and customer and stores the parsed result in salerInfo for
     * showTransDig's adapter. A failure only shows a toast and leaves salerList as it was.
     */
    private void reqSalerList() {
        String strURL = String.format("http://crm-server.example//api/CommonApi?API=CustomerInfoChangePeter&UserID=%s&CustomerID=%s", userID, customerID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                salerInfo = JSON.parseObject(s, SalerInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is raised only for a non-empty list, so the transfer dialog
                        // never opens on an empty one.
                        if (salerInfo.getApiParamObj().size() != 0) {
                            salerList = true;
                        }
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * Scans the saler list for the entry whose ID equals saleID and shows that saler's real name.
     * Nothing is shown when saleID is null, and if several entries match, the last one wins.
     */
    private void getSalesName(SalerInfo salerInfo) {
        for (int i = 0; i < salerInfo.getApiParamObj().size(); i++) {

            if (saleID != null) {
                if (salerInfo.getApiParamObj().get(i).getID().equals(saleID)) {
                    mtv_sale_name.setText(String.valueOf("销售:" + salerInfo.getApiParamObj().get(i).getRealName()));
                }
            }
        }
    }

    /**
     * Loads test drives for this customer and shows only the first record: model, duration with a
     * minutes suffix, and configuration. An empty list hides the test-drive row.
     */
    private void reqTestCar() {
        String strURL = String.format("http://crm-server.example/api/CommonApi?API=GetTestDriveByCustomerID&CustomerID=%s", customerID);
        volleyReqSure(strURL, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                final TryDriveInfo tryDriveInfo = JSON.parseObject(s, TryDriveInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tryDriveInfo.getApiParamObj().size() != 0) {
                            mRlTestCar.setVisibility(View.VISIBLE);
                            mTv_test_carmodel.setText(tryDriveInfo.getApiParamObj().get(0).getCarModel());
                            mTv_test_perfor.setText(tryDriveInfo.getApiParamObj().get(0).getTestDriveTime() + "分钟");
                            mtv_test_peizhi.setText(tryDriveInfo.getApiParamObj().get(0).getCarConfiguration());
                        } else {
                            mRlTestCar.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * Loads insurance quotes for this customer and shows only the first record. A count of 0 hides
     * the block. A positive count reveals it, marks the calculator icon, and formats each amount
     * with the same grouping pattern through NumberUtils.parseMoney.
     */
    private void reqInsureData() {
        String strURL = String.format("http://crm-server.example/api/CommonApi?API=GetInsuranceRecordListByCustomerID&CustomerID=%s", customerID);
        volleyReqSure(strURL, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.json(s);
                final InsRecInfo insRecInfo = JSON.parseObject(s, InsRecInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (insRecInfo.getCount() == 0) {
                            mRlInsure.setVisibility(View.GONE);
                        }
                        if (insRecInfo.getCount() > 0) {
                            mtv_calculate_record.setVisibility(View.VISIBLE);
                            mRlInsure.setVisibility(View.VISIBLE);
                            mInsureIcon.setImageDrawable(UIUtils.getDrawable(R.drawable.calculatorb));

                            // A null car amount is shown as a plain "0" instead of being
                            // formatted.
                            if (insRecInfo.getApiParamObj().get(0).getCarAmount() == null) {
                                mTv_car_cost.setText("0");
                            } else {
                                BigDecimal inC = new BigDecimal(String.valueOf(insRecInfo.getApiParamObj().get(0).getCarAmount()));
                                mTv_car_cost.setText(NumberUtils.parseMoney("###,###,###.##", inC));
                            }

                            mTv_insurance_date.setText(CommonUtil.changeTime(insRecInfo.getApiParamObj().get(0).getCreateTime()));

                            BigDecimal inSC = new BigDecimal(String.valueOf(insRecInfo.getApiParamObj().get(0).getTotalInsuranceAmount()));
                            tv_insurance_money.setText(NumberUtils.parseMoney("###,###,###.##", inSC));
                            String jsonContent = insRecInfo.getApiParamObj().get(0).getJSONContent();
                            // insureUtils splits the stored JSON content into a positional list
                            // that needs at least 11 entries. Index 0 is compulsory, 1 scratch, 2
                            // third party, 3 glass, 4 theft, 5 car loss, 6 autoignition, 7
                            // not-calculation, 8 responsibility, 9 vehicle tax and 10 personnel.
                            List<String> s = CommonUtil.insureUtils(jsonContent);

                            BigDecimal carmt = new BigDecimal(String.valueOf(s.get(5)));
                            tv_car_loss_insurance.setText(NumberUtils.parseMoney("###,###,###.##", carmt));

                            BigDecimal sxmt = new BigDecimal(String.valueOf(s.get(9)));
                            tv_chechuanshui_insurance.setText(NumberUtils.parseMoney("###,###,###.##", sxmt));

                            // The string "0" for personnel cover is shown as is. Other values go
                            // through BigDecimal.
                            if (s.get(10).equals("0")) {

                                tv_personnel_insurance.setText("0");

                            } else {
                                // The last list entry can still carry the closing brace of the
                                // JSON content, so it is cut off before parsing. For example,
                                // "1500}" becomes "1500".
                                if (CommonUtil.containsString(s.get(10), "}")) {
                                    String st = s.get(10);
                                    BigDecimal cpmt = new BigDecimal(st.substring(0, st.length() - 1));
                                    tv_personnel_insurance.setText(NumberUtils.parseMoney("###,###,###.##", cpmt));
                                } else {
                                    BigDecimal cpmt = new BigDecimal(String.valueOf(s.get(10)));
                                    tv_personnel_insurance.setText(NumberUtils.parseMoney("###,###,###.##", cpmt));
                                }
                            }

                            BigDecimal hzmt = new BigDecimal(String.valueOf(s.get(0)));
                            tv_compulsory_insurance.setText(NumberUtils.parseMoney("###,###,###.##", hzmt));

                            BigDecimal rzmt = new BigDecimal(String.valueOf(s.get(2)));
                            tv_third_party.setText(NumberUtils.parseMoney("###,###,###.##", rzmt));

                            BigDecimal dhmt = new BigDecimal(String.valueOf(s.get(4)));
                            tv_theft_insurance.setText(NumberUtils.parseMoney("###,###,###.##", dhmt));


                            BigDecimal jdmt = new BigDecimal(String.valueOf(s.get(6)));
                            tv_autoignition_insurance.setText(NumberUtils.parseMoney("###,###,###.##", jdmt));

                            BigDecimal zgmt = new BigDecimal(String.valueOf(s.get(8)));
                            tv_responsibility_insurance.setText(NumberUtils.parseMoney("###,###,###.##", zgmt));

                            BigDecimal bjmt = new BigDecimal(String.valueOf(s.get(7)));
                            tv_not_calculation.setText(NumberUtils.parseMoney("###,###,###.##", bjmt));

                            BigDecimal gzmt = new BigDecimal(String.valueOf(s.get(1)));
                            tv_scratch_insurance.setText(NumberUtils.parseMoney("###,###,###.##", gzmt));

                            BigDecimal blmt = new BigDecimal(String.valueOf(s.get(3)));
                            tv_glass_fracture.setText(NumberUtils.parseMoney("###,###,###.##", blmt));


                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * Loads loan calculations for this customer and fills the loan block from the first record. A
     * count of 0 hides the block. Any other count shows the icon, the record link and all amounts,
     * formatted with the ",###,###.##" pattern.
     */
    private void reqLoanData() {
        String strURL = String.format("http://crm-server.example/api/CommonApi?API=GetLoanRecordListByCustomerID&CustomerID=%s", customerID);
        volleyReqSure(strURL, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                final LoanRecInfo loanRecInfo = JSON.parseObject(s, LoanRecInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loanRecInfo.getCount() == 0) {
                            mRl_loan.setVisibility(View.GONE);
                        } else {
                            mLoanIcon.setImageDrawable(UIUtils.getDrawable(R.drawable.loanb));
                            mtv_calculate_record.setVisibility(View.VISIBLE);
                            mRl_loan.setVisibility(View.VISIBLE);
                            BigDecimal inV = new BigDecimal(String.valueOf(loanRecInfo.getApiParamObj().get(0).getAmount()));
                            mTv_loan_money.setText(NumberUtils.parseMoney(",###,###.##", inV));
                            double mDoubleRate = loanRecInfo.getApiParamObj().get(0).getRate();
                            // The stored rate is divided by 100 and shown unformatted. For
                            // example, a stored 5 displays as "0.05".
                            mTv_loan_interest.setText(mDoubleRate / 100.0 + "");
                            mTv_loan_year_limt.setText(loanRecInfo.getApiParamObj().get(0).getYears());
                            BigDecimal inCost = new BigDecimal(String.valueOf(loanRecInfo.getApiParamObj().get(0).getTotalAmount()));
                            mTv_totle_cost.setText(NumberUtils.parseMoney(",###,###.##", inCost));
                            // A null monthly amount leaves the monthly field as it was instead of
                            // formatting a null value.
                            if (loanRecInfo.getApiParamObj().get(0).getMonthAmount() != null) {
                                BigDecimal inM = new BigDecimal(String.valueOf(loanRecInfo.getApiParamObj().get(0).getMonthAmount()));
                                mTv_repay_month.setText(String.valueOf(NumberUtils.parseMoney(",###,###.##", inM)));
                            }
                            mTv_loan_date.setText(CommonUtil.changeTime(loanRecInfo.getApiParamObj().get(0).getCreateTime()));

                            // The extra cost is total repayment minus principal. For example, a
                            // total of 110000 and an amount of 100000 show 10000.
                            BigDecimal inCost2 = new BigDecimal(String.valueOf(loanRecInfo.getApiParamObj().get(0).getTotalAmount() - loanRecInfo.getApiParamObj().get(0).getAmount()));
                            mTvAdditionalCost.setText(NumberUtils.parseMoney(",###,###.##", inCost2));

                        }
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });

    }

    /**
     * Fetches the follow-up records and renders them with the adapter for the role:
     * TimeLineAdapter for role 1, MagLineAdapter otherwise. The first response builds the adapter
     * over mFollItem; later responses refill the adapter's own list in place. Both success and
     * error hide the loading dialog, which initView opened.
     */
    private void reqFollData() {
        String strURL = "http://crm-server.example/api/CommonApi?API=GetTaskRecordDetailListByCustomerID&CustomerID=" + customerID;
        volleyReqSure(strURL, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                follDataInfo = JSON.parseObject(s, FollDataInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty list shows the no-data text and hides the timeline. The
                        // adapter's old rows are left untouched.
                        if (follDataInfo.getApiParamObj() != null && follDataInfo.getApiParamObj().size() != 0) {//判断是否有数据

                            if (roleType == 1) {
                                mLvTimeLine.setVisibility(View.VISIBLE);
                                tv_foll_no_data.setVisibility(View.GONE);
                                if (timeLineAdapter == null) {
                                    mFollItem.addAll(follDataInfo.getApiParamObj());
                                    timeLineAdapter = new TimeLineAdapter(ClientDetailAct.this, mFollItem, lable);
                                    mLvTimeLine.setAdapter(timeLineAdapter);

                                } else {
                                    // The adapter's own list is taken before clearing it, so the
                                    // refill and notifyDataSetChanged act on the rows the adapter
                                    // actually displays.
                                    mFollItem = timeLineAdapter.getList();
                                    mFollItem.clear();
                                    mFollItem.addAll(follDataInfo.getApiParamObj());
                                    timeLineAdapter.notifyDataSetChanged();

                                }
                            } else {
                                if (magLineAdapter == null) {
                                    mFollItem.addAll(follDataInfo.getApiParamObj());
                                    magLineAdapter = new MagLineAdapter(ClientDetailAct.this, mFollItem, lable);
                                    mLvTimeLine.setAdapter(magLineAdapter);
                                } else {
                                    mFollItem = magLineAdapter.getList();
                                    mFollItem.clear();
                                    mFollItem.addAll(follDataInfo.getApiParamObj());
                                    magLineAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            tv_foll_no_data.setVisibility(View.VISIBLE);
                            mLvTimeLine.setVisibility(View.GONE);
                        }
                        // The dialog may be null here, because onPause dismisses it and clears the
                        // field.
                        if (progressDialog != null) {
                            progressDialog.hide();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        });
    }

    /**
     * Loads the customer record and fills the data tab from its first entry. It also stores the
     * state that later actions depend on: the phone number, the order ID, approval status, level,
     * completion and the car fields. Runs on every onResume, so edits made on other screens show
     * up on return. An empty list changes nothing.
     */
    private void reqClientInfo() {
        String strURL = String.format("http://crm-server.example/api/CommonApi?API=GetCustomerInfoForDetail&CustomerID=%s", customerID);
        volleyReqSure(strURL, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.json(s);
                clientDetailInfo = JSON.parseObject(s, ClientDetailInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (clientDetailInfo.getApiParamObj().size() != 0) {
                            cusTel = clientDetailInfo.getApiParamObj().get(0).getTel();
                            orderInfoID = clientDetailInfo.getApiParamObj().get(0).getOrderInfoID();
                            String tel = clientDetailInfo.getApiParamObj().get(0).getTel();

                            // Only numbers exactly 11 characters long are reformatted by
                            // parsePhoneNumber; anything else is shown raw.
                            if (tel.length() == 11) {
                                mTvNumber.setText(NumberUtils.parsePhoneNumber(tel));
                            } else {
                                mTvNumber.setText(tel);
                            }

                            // A positive visit count swaps in the highlighted door icon. Nothing
                            // in this class switches it back.
                            int isComeStore = clientDetailInfo.getApiParamObj().get(0).getIsComeStore();
                            if (isComeStore > 0) {
                                mComeDoor.setImageDrawable(UIUtils.getDrawable(R.drawable.doorb));
                            }


                            // The server sends this status as text; it must parse as a decimal
                            // integer or Integer.parseInt throws.
                            isSubmitApprove = Integer.parseInt(clientDetailInfo.getApiParamObj().get(0)
                                    .getIsSubmitApprove());


                            // 0 shows "战败审核中" (defeat under review) and 1 shows "已战败" (defeated),
                            // both on the greyed background. Other values leave the button in its
                            // default look.
                            if (isSubmitApprove == 1 || isSubmitApprove == 0) {
                                mLlApplyDefeat.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
                                if (isSubmitApprove == 0) {
                                    tv_shenqingzhanbai.setText("战败审核中");
                                } else if (isSubmitApprove == 1) {
                                    tv_shenqingzhanbai.setText("已战败");
                                }

                            }

                            mTvName.setText(clientDetailInfo.getApiParamObj().get(0).getName());//客户资料
                            mTv_work_place.setText(clientDetailInfo.getApiParamObj().get(0).getWorkPlace());//客户资料
                            mTv_home_address.setText(clientDetailInfo.getApiParamObj().get(0).getHomeAddress());//客户资料
                            mProfession.setText(clientDetailInfo.getApiParamObj().get(0).getProfession());//客户资料
                            mTv_hobbies.setText(clientDetailInfo.getApiParamObj().get(0).getHobbies());//客户资料
                            mTv_updata_time.setText(CommonUtil.changeTime(clientDetailInfo.getApiParamObj().get(0).getUpdateTime()));//客户资料
                            // An important customer gets "取消重点" on both the sales and manager
                            // labels. showFollowDialog uses that label to decide which way a save
                            // toggles.
                            if (clientDetailInfo.getApiParamObj().get(0).isIsImportance()) {
                                mTvFol.setText("取消重点");
                                is_mag_fol.setText("取消重点");
                            }

                            mTv_buy_type.setText(clientDetailInfo.getApiParamObj().get(0).getCarMode());

                            mhomeinfo.setText(clientDetailInfo.getApiParamObj().get(0).getHomeInfo());

                            mTv_car_purpose.setText(clientDetailInfo.getApiParamObj().get(0).getCarPurpose());//用车目的

                            mCarBudget.setText("" + clientDetailInfo.getApiParamObj().get(0).getCarBudget());//购车预算

                            mCarUser.setText(clientDetailInfo.getApiParamObj().get(0).getCarUser());//用车用途

                            mCarSeries.setText(clientDetailInfo.getApiParamObj().get(0).getCarSeries());//车系

                            mtv_want_car.setText(carModel);//下方车型

                            mTv_last_time.setText(CommonUtil.changeTime(clientDetailInfo.getApiParamObj().get(0).getUpdateTime()));

                            mCarModel.setText(clientDetailInfo.getApiParamObj().get(0).getCarModel());//车型
                            // These assignments are posted as another main-thread task. The deal
                            // and new-task intents read them, so they stay null until this task
                            // runs.
                            UIUtils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    model = clientDetailInfo.getApiParamObj().get(0).getCarModel();
                                    configure = clientDetailInfo.getApiParamObj().get(0).getCarConfiguration();
                                    color = clientDetailInfo.getApiParamObj().get(0).getCarColor();
                                    trim = clientDetailInfo.getApiParamObj().get(0).getCarInnerColor();
                                    buyType = clientDetailInfo.getApiParamObj().get(0).getCarMode();
                                    customerName = clientDetailInfo.getApiParamObj().get(0).getName();
                                    typeID = clientDetailInfo.getApiParamObj().get(0).getCarModelID();
                                    configureID = clientDetailInfo.getApiParamObj().get(0).getCarConfigurationID();
                                }
                            });


                            mCarConfiguration.setText(clientDetailInfo.getApiParamObj().get(0).getCarConfiguration());//车配置类型

                            mCarColor.setText(clientDetailInfo.getApiParamObj().get(0).getCarColor());//车颜色

                            CarTrimColor.setText(clientDetailInfo.getApiParamObj().get(0).getCarInnerColor());//车内饰颜色

                            mCompetingModels.setText(clientDetailInfo.getApiParamObj().get(0).getCompetingModels());//竞品车型

                            mReason.setText(clientDetailInfo.getApiParamObj().get(0).getReason());//选择原因

                            String predictBuyTime1 = clientDetailInfo.getApiParamObj().get(0).getPredictBuyTime();

                            // A null predicted purchase time shows "暂无数据" (no data) instead of a
                            // formatted date.
                            if (predictBuyTime1 != null) {
                                mPredictBuyTime.setText(CommonUtil.getYMDTime(predictBuyTime1));//预计成交时间
                            } else {
                                mPredictBuyTime.setText("暂无数据");//预计成交时间
                            }


                            mTvStateDes.setText(clientDetailInfo.getApiParamObj().get(0).getComment());//状态描述
                            mTv_cus_type.setText(clientDetailInfo.getApiParamObj().get(0).getCustomerType());//客户类型

                            customerLevel = clientDetailInfo.getApiParamObj().get(0).getCustomerLevel();
                            tv_cus_source.setText(clientDetailInfo.getApiParamObj().get(0).getCustomerSource());

                            // Level "O" relabels the deal button as confirm-deal. Level "F" or "f"
                            // hides all three function bars, so a defeated customer offers no
                            // actions.
                            if (customerLevel.equals("O")) {
                                mTvDealName.setText("确认成交");
                            } else if (customerLevel.equals("F") || customerLevel.equals("f")) {
                                mLlFunction.setVisibility(View.GONE);
                                mll_mag_function.setVisibility(View.GONE);
                                mll_tenure_function.setVisibility(View.GONE);
                            }


                            // Kept separate from customerLevel because the level dialog overwrites
                            // currentLevel with the pick before it is sent, while customerLevel
                            // stays as the old level for the request.
                            currentLevel = clientDetailInfo.getApiParamObj().get(0).getCustomerLevel();//客户当前级别
                            mIvLevel.setImageDrawable(CommonUtil.getLevelIcon(customerLevel));


                            isCompelete = clientDetailInfo.getApiParamObj().get(0).isIsCompelete();
                            String fromPath = clientDetailInfo.getApiParamObj().get(0).getInfoTrench();

                            if (fromPath != null) {
                                tv_info_source.setText(fromPath);
                            }

                            if (roleType != 1) {
                                // Roles 2 and 3 hide adding follow-ups and label the car row by
                                // level: "订单车型" (order model) for "O", "意向车型" (intended model)
                                // otherwise. The sale time comes from the CreateTime extra.
                                if (roleType == 2 || roleType == 3) {
                                    mLlAddFollow.setVisibility(View.GONE);
                                    if (customerLevel.equals("O")) {
                                        mTv_last_time.setText("订单车型");
                                    } else {
                                        mTv_last_time.setText("意向车型");
                                    }

                                    mtv_sale_time.setText(CommonUtil.changeTime(createTime));
                                }
                            }

                            // A completed customer makes the timeline adapter label its rows
                            // differently when it is first built. Role 1 gets the post-deal bar in
                            // place of deal, defeat and add-follow. Other roles lose their
                            // function bar and see "成交车型" (deal model).
                            if (isCompelete) {
                                lable = 1;
                                if (roleType == 1) {
                                    mLlAddFollow.setVisibility(View.GONE);
                                    mBtDeal.setVisibility(View.GONE);
                                    mLlApplyDefeat.setVisibility(View.GONE);
                                    mLlExpectCusBtn.setVisibility(View.GONE);
                                    mIvLevel.setVisibility(View.GONE);
                                    mll_tenure_function.setVisibility(View.VISIBLE);
                                    mLlFunction.setVisibility(View.GONE);
                                } else {
                                    mLlAddFollow.setVisibility(View.GONE);
                                    mll_mag_function.setVisibility(View.GONE);
                                    mIvLevel.setVisibility(View.GONE);
                                    kongbai.setVisibility(View.GONE);
                                    mTv_last_time.setText("成交车型");
                                    mtv_sale_time.setText(CommonUtil.changeTime(createTime));
                                }
                            }


                            //更新试驾情况
                            if (clientDetailInfo.getApiParamObj().get(0).getIsShow() != 0) {
                                mTestCar.setImageDrawable(UIUtils.getDrawable(R.drawable.carb));
                            }

                        }
                    }
                });


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }


    /**
     * Watches the SMS provider, including child URIs, so a message sent from the SMS editor can be
     * logged as a follow-up. Each call registers a new observer.
     */
    private void getSmsContent() {
        resolver = getContentResolver();
        uri = Uri.parse("content://sms/");

        resolver.registerContentObserver(uri, true, new MyObserver(new Handler()));
    }

    /**
     * Reacts to SMS provider changes after a send. It reads the newest row and, when it is an
     * outgoing message to this customer, records it as a follow-up.
     */
    private class MyObserver extends ContentObserver {
        public MyObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {

            super.onChange(selfChange);
            Cursor cursor = resolver.query(uri, new String[]{"address", "date", "type", "body"}, null, null, "date desc");
            System.out.println(cursor + "--------------cursor");
            if (cursor != null) {
                System.out.println(cursor.getCount() + "--------------cursor.getCount()");
                // Handles only the first change after a send: isFirst is cleared before anything
                // else, so duplicate notifications for the same message are ignored.
                if (cursor != null && cursor.getCount() > 0 && isFirst) {
                    isFirst = false;

                    // The cursor starts before the first row and is sorted by date descending, so
                    // this move lands on the newest message.
                    cursor.moveToNext();
                    String address = cursor.getString(0);
                    int type = cursor.getInt(2);
                    System.out.println("type--------------------type--------------");
                    // Android's SMS type codes 2, 4, 5 and 6 are sent, outbox, failed and queued,
                    // so only messages this device sent out are considered.
                    if (type == 2 || type == 6 || type == 5 || type == 4) {
                        // The address has to equal the stored phone string exactly. A number saved
                        // in a different format does not match.
                        if (address.equals(cusTel)) {

                            String body = cursor.getString(3);
                            System.out.println("----------address=" + address + ";  type= " + type + ";  body==" + body);
                            smsBody = body;
                            // Posts the message as a follow-up with task type "2" and label "短信"
                            // (SMS). The body goes into the Attachment field, and the detail is
                            // left empty.
                            reqAddFollow("2", "短信", "", smsBody, 0);
                        }


                    }

                }

                cursor.close();
            }


        }
    }

    /**
     * Lets other screens show or hide this screen's loading dialog. It rebuilds the dialog first
     * when onPause has already discarded it.
     */
    public void isProgressShow(boolean isShow) {
        if (progressDialog == null) {
            initProgress();
        }
        if (isShow) {
            progressDialog.show();
        } else {
            progressDialog.hide();
        }
    }

    /**
     * Every clickable view is routed to the single onClick switch below. The tab buttons, deal,
     * defeat and role-specific bars all share it.
     */
    @Override
    protected void initListener() {
        tv_add_other.setOnClickListener(this);
        btn_tick_client_data.setOnClickListener(this);
        btn_tick_client_fol.setOnClickListener(this);
        ll_set_commend.setOnClickListener(this);
        mll_delete_cus.setOnClickListener(this);//删除客户
        ll_left.setOnClickListener(this);
        mBtCliDetail.setOnClickListener(this);
        mBtCliFollow.setOnClickListener(this);
        mLlApplyDefeat.setOnClickListener(this);
        mBtDeal.setOnClickListener(this);
        mTv_call.setOnClickListener(this);
        mTv_send_message.setOnClickListener(this);
        mTv_client_follow.setOnClickListener(this);
        mTv_change_level.setOnClickListener(this);
        mTvOldData.setOnClickListener(this);
        mLlTenCusBtn.setOnClickListener(this);
        mtv_tenure_call.setOnClickListener(this);
        mtv_send_tenure_message.setOnClickListener(this);
        mtv_mag_change_level.setOnClickListener(this);
        mll_mag_fol.setOnClickListener(this);

        bt_change_deta.setOnClickListener(this);
        mll_trans_cus.setOnClickListener(this);
        ll_appraise.setOnClickListener(this);
        ll_add_follow.setOnClickListener(this);
    }

    /**
     * Asks the user to confirm toggling priority follow-up. Role 1 uses the mTvFol label and other
     * roles use is_mag_fol. Whichever branch the save handler takes, it rewrites the label before
     * reqIsStrenFoll is sent, so the label shows the new state even if the request fails.
     */
    private void showFollowDialog() {
        View view = View.inflate(this, R.layout.layout_follow_level, null);
        final MyDialog follDialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);


        TextView mTvFolType = (TextView) view.findViewById(R.id.tv_isfollow);
        if (roleType == 1) {
            if (mTvFol.getText() == "取消重点") {
                mTvFolType.setText("取消重点客户跟进？");
            }
            mBtSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTvFol.getText() == "取消重点") {
                        mTvFol.setText("重点跟进");
                        reqIsStrenFoll(0);
                    } else {
                        mTvFol.setText("取消重点");
                        reqIsStrenFoll(1);
                    }
                    follDialog.dismiss();
                }
            });
        } else {
            if (is_mag_fol.getText() == "取消重点") {
                mTvFolType.setText("取消重点客户跟进？");
            }
            mBtSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (is_mag_fol.getText() == "取消重点") {
                        is_mag_fol.setText("重点跟进");
                        reqIsStrenFoll(0);
                    } else {
                        is_mag_fol.setText("取消重点");
                        reqIsStrenFoll(1);
                    }
                    follDialog.dismiss();
                }
            });
        }

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follDialog.dismiss();
            }
        });
        follDialog.show();
    }

    /**
     * POSTs the importance flag for this customer. Both branches send the same body and differ
     * only in the toast: 1 reports "set", anything else reports "cancelled". The response body is
     * not inspected, so any reply counts as success.
     */
    private void reqIsStrenFoll(final int IsImportance) {
        if (IsImportance == 1) {
            String strURL = String.format("http://crm-server.example/api/CommonApi?API=UpdateCustomerInfoByImportance");
            Map<String, String> map = new HashMap<>();
            map.put("IsImportance", String.valueOf(IsImportance));
            map.put("CustomerID", customerID);
            postRequest(strURL, map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {

                    UIUtils.showToastSafe("设置重点跟进成功！");
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    UIUtils.showToastSafe("网络请求失败");
                }
            });
        } else {
            String strURL = String.format("http://crm-server.example/api/CommonApi?API=UpdateCustomerInfoByImportance");
            Map<String, String> map = new HashMap<>();
            map.put("IsImportance", String.valueOf(IsImportance));
            map.put("CustomerID", customerID);

            postRequest(strURL, map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {

                    UIUtils.showToastSafe("取消重点跟进成功！");

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    UIUtils.showToastSafe("网络请求失败");
                }
            });

        }

    }

    /**
     * Shows the level picker (NoUserAdapter option set 5) and reads the pick from the
     * "currentLevel" preference on save. An empty pick keeps the dialog open with a toast. Cancel
     * clears the key; save does not, so a later save with no new pick reuses the earlier one.
     */
    private void showLevelDialog() {
        View view = View.inflate(this, R.layout.layout_change_level, null);
        final MyDialog levelDialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        ListView mLvChangeLv = (ListView) view.findViewById(R.id.lv_change_level);
        NoUserAdapter noUserAdapter = new NoUserAdapter(5);
        mLvChangeLv.setAdapter(noUserAdapter);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentLevel = SPUtils.getString(UIUtils.getContext(), "currentLevel", "");
                if (TextUtils.isEmpty(currentLevel)) {
                    UIUtils.showToastSafe("请选择修改级别");
                } else {
                    reqChangeLev();
                    levelDialog.dismiss();

                }
            }
        });

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelDialog.dismiss();
                SPUtils.saveString(UIUtils.getContext(), "currentLevel", "");
            }
        });
        levelDialog.show();
    }

    /**
     * Sends the old and new level. The reply is read from ApiDataSetObj.Table[0].Result, where an
     * empty Result means success. On success the icon changes, a local timeline row with task type
     * 4 is added, customerLevel takes the new value, and the screen closes. A non-empty Result is
     * shown as the error toast, and a reply without these keys is only logged.
     */
    private void reqChangeLev() {
        String strURL = String.format("http://crm-server.example/api/CommonApi?API=UpdateCustomerInfoByCustomerLevel");
        Map<String, String> map = new HashMap<>();
        map.put("OldCustomerLevel", customerLevel);
        map.put("CustomerLevel", currentLevel);
        map.put("CustomerID", customerID);
        map.put("SalesID", userID);
        postRequest(strURL, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    JSONObject obj = (JSONObject) ((JSONArray) ((JSONObject) jsonObject.get("ApiDataSetObj")).get("Table")).get(0);

                    result = obj.getString("Result");
                    if (result == null || result.equals("")) {
                        mIvLevel.setImageDrawable(CommonUtil.getLevelIcon(currentLevel));
                        //展示数据
                        FollDataInfo.ApiParamObjEntity newInfo = new FollDataInfo.ApiParamObjEntity();
                        newInfo.setAttachment("");
                        // Builds the row text from the old and new levels before customerLevel is
                        // overwritten. For example, "B" to "A" gives "修改客户等级B为A".
                        newInfo.setTaskDetail("修改客户等级" + customerLevel + "为" + currentLevel);
                        newInfo.setTaskTypeContent("修改等级");
                        newInfo.setCreateTime(CommonUtil.getStringDate("yyyy/MM/dd HH:mm:ss"));
                        newInfo.setTaskType(4);
                        customerLevel = currentLevel;
                        System.out.println(customerLevel);

                        if (roleType == 1 && timeLineAdapter != null) {
                            timeLineAdapter.addData(newInfo);
                        } else if (roleType != 1 && magLineAdapter != null) {
                            magLineAdapter.addData(newInfo);
                        }
                        UIUtils.showToastSafe("修改等级提交成功");
                        ClientDetailAct.this.finish();
                    } else {
                        UIUtils.showToastSafe(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Actions that open screens or send requests go through CommonUtil.isFastDoubleClick, so a
        // quick double tap does not fire twice. The tab switches and the back button skip that
        // guard.
        switch (view.getId()) {
            // The post-deal button starts a new task with SOURCE 8 and the car details loaded by
            // reqClientInfo.
            case R.id.tenure_cus_btn:
                if (!CommonUtil.isFastDoubleClick()) {
                    reDealInt = new Intent(this, NewtaskActivity.class);
                    reDealInt.putExtra("CustomerID", customerID);
                    reDealInt.putExtra("model", model);
                    reDealInt.putExtra("configure", configure);
                    reDealInt.putExtra("color", color);
                    reDealInt.putExtra("trim", trim);
                    reDealInt.putExtra("buyType", buyType);
                    reDealInt.putExtra("customerName", customerName);
                    reDealInt.putExtra("SOURCE", 8);
                    reDealInt.putExtra("typeID", typeID);
                    reDealInt.putExtra("configureID", configureID);
                    startActivity(reDealInt);
                    overridePendingTransition(R.anim.act_in, 0);
                }
                break;

            // Re-reads the level from the loaded record, because currentLevel may hold an unsaved
            // dialog pick. A pending (0) or approved (1) defeat blocks the deal. Level "O" goes to
            // confirm-deal; any other level first asks the server whether a defeat was confirmed.
            case R.id.ll_deal:
                customerLevel = clientDetailInfo.getApiParamObj().get(0)
                        .getCustomerLevel();
                if (!CommonUtil.isFastDoubleClick()) {
                    if (isSubmitApprove == 0) {
                        UIUtils.showToastSafe("正在审核中,无法成交");
                    } else if (isSubmitApprove == 1) {
                        UIUtils.showToastSafe("已战败,无法成交");
                    } else {
                        if (customerLevel.equals("O")) {
                            reDealDialog();
                        } else {
                            reqIsZhanbai();
                        }

                    }

                }
                break;
            // Shows only a toast when a defeat is pending or approved; otherwise it opens the
            // defeat form. This case has no double-click guard.
            case R.id.ll_application_defeat://申请战败
                if (isSubmitApprove == 0) {
                    mLlApplyDefeat.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
                    UIUtils.showToastSafe("正在审核中");
                } else if (isSubmitApprove == 1) {
                    mLlApplyDefeat.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
                    UIUtils.showToastSafe("已战败,请勿重复申请");
                } else {
                    showApplyDef();
                }
                break;
            // Only the uppercase "F" level is refused. The list and dialog checks happen in
            // showTransDig.
            case R.id.ll_trans_cus://转移客户
                if (!CommonUtil.isFastDoubleClick()) {
                    if (!currentLevel.equals("F")) {
                        showTransDig();
                    } else {
                        UIUtils.showToastSafe("战败客户不能转移");
                    }
                }

                break;
            case R.id.ll_delete_cus://删除客户
                if (!CommonUtil.isFastDoubleClick()) {
                    showDeleteDlg();
                }
                break;
            case R.id.btn_client_data:
                mBtCliFollow.setTextColor(UIUtils.getColor(R.color.font3));
                mBtCliDetail.setTextColor(UIUtils.getColor(R.color.qianlan));
                mRlCarInfo.setVisibility(View.VISIBLE);
                mRlFolInfo.setVisibility(View.GONE);
                break;
            case R.id.btn_client_fol:
                mBtCliFollow.setTextColor(UIUtils.getColor(R.color.qianlan));
                mBtCliDetail.setTextColor(UIUtils.getColor(R.color.font3));
                mRlCarInfo.setVisibility(View.GONE);
                mRlFolInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_change_deta://修改资料
                Intent intent1 = new Intent(this, DataUpdataAct.class);
                intent1.putExtra("UpData", "1");
                intent1.putExtra("CustomerID", customerID);
                startActivity(intent1);
                break;

            case R.id.ll_add_follow:
                if (!CommonUtil.isFastDoubleClick()) {
                    addFolDialog();

                }
                break;
            // Scrolls to the current offset so the position holds while the two content blocks
            // swap visibility under the pinned tab bar.
            case R.id.btn_tick_client_data:
                mCurrScrY = mSvScroll.getScrollY();
                mSvScroll.smoothScrollTo(0, mCurrScrY);
                btn_tick_client_fol.setTextColor(UIUtils.getColor(R.color.font3));
                btn_tick_client_data.setTextColor(UIUtils.getColor(R.color.qianlan));

                mRlCarInfo.setVisibility(View.VISIBLE);
                mRlFolInfo.setVisibility(View.GONE);
                view_data_line.setVisibility(View.VISIBLE);
                view_fol_line.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_tick_client_fol:
                mCurrScrY = mSvScroll.getScrollY();
                mSvScroll.smoothScrollTo(0, mCurrScrY);
                btn_tick_client_fol.setTextColor(UIUtils.getColor(R.color.qianlan));
                btn_tick_client_data.setTextColor(UIUtils.getColor(R.color.font3));
                mRlCarInfo.setVisibility(View.GONE);
                mRlFolInfo.setVisibility(View.VISIBLE);
                view_data_line.setVisibility(View.INVISIBLE);
                view_fol_line.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_set_commend:
                Intent command = new Intent(this, EditCommandAct.class);
                command.putExtra("CustomerID", customerID);
                UIUtils.startActivity(command);
                break;
            case R.id.ll_mag_fol:
                if (!CommonUtil.isFastDoubleClick()) {
                    showFollowDialog();
                }
                break;



            // The manager path refreshes the level from the record and blocks changes for order
            // customers in either letter case.
            case R.id.tv_mag_change_level:
                customerLevel = clientDetailInfo.getApiParamObj().get(0).getCustomerLevel();//客户当前级别
                if (!CommonUtil.isFastDoubleClick()) {
                    if (customerLevel.equals("O") || customerLevel.equals("o")) {
                        UIUtils.showToastSafe("订单客户不能修改等级");
                    } else {
                        showLevelDialog();
                    }
                }

                break;
            case R.id.tv_call:
                if (!CommonUtil.isFastDoubleClick()) {
                    showCallDialog();
                }
                break;
            // Arms the SMS observer before the editor opens. onRestart switches to the follow-up
            // tab when the editor reports success.
            case R.id.tv_send_message:
                if (!CommonUtil.isFastDoubleClick()) {
                    isFirst = true;
                    sendMessage();
                }
                break;
            case R.id.tv_add_other:
                if (!CommonUtil.isFastDoubleClick()) {
                    addFolDialog();
                }
                break;
            case R.id.tv_client_follow:
                if (!CommonUtil.isFastDoubleClick()) {
                    showFollowDialog();
                }

                break;
            // Unlike the manager path, this check uses customerLevel as it stands, without
            // re-reading the loaded record.
            case R.id.tv_change_level:
                if (!CommonUtil.isFastDoubleClick()) {
                    if (customerLevel.equals("O") || customerLevel.equals("o")) {
                        UIUtils.showToastSafe("订单客户不能修改等级");
                    } else {
                        showLevelDialog();
                    }
                }
                break;
            case R.id.tv_tenure_call:
                if (!CommonUtil.isFastDoubleClick()) {
                    showCallDialog();
                }
                break;
            case R.id.tv_send_tenure_message:
                if (!CommonUtil.isFastDoubleClick()) {
                    isFirst = true;
                    sendMessage();
                }
                break;
            case R.id.ll_left:
                ClientDetailAct.this.finish();
                break;
            case R.id.tv_old_data:
                if (!CommonUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(this, BeforeDataAct.class);
                    intent.putExtra("CustomerID", customerID);
                    startActivity(intent);
                }

                break;
            case R.id.ll_appraise:
                if (!CommonUtil.isFastDoubleClick()) {
                    Intent reDealInt = new Intent(this, AppraiseActivity.class);
                    reDealInt.putExtra("CustomerID", customerID);
                    startActivity(reDealInt);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 成交前查询是否已战败
     */
    private void reqIsZhanbai() {
        // Asks whether a defeat is already confirmed before starting a deal. A positive count
        // closes the screen with a toast. A zero count opens NewtaskActivity in DEAL mode with the
        // car details. A reply whose success flag is false does nothing.
        String strURL =
                String.format("http://crm-server.example/api/CommonApi?API=GetDefeatByCustomerID_Android_Rob&CustomerID=%s",
                        customerID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                final IsZhanbaiInfo isZhanbaiInfo = JSON.parseObject(s, IsZhanbaiInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isZhanbaiInfo.isSuccess()) {
                            int count = isZhanbaiInfo.getCount();
                            if (count > 0) {
                                UIUtils.showToastSafe("战败申请已被确认");
                                ClientDetailAct.this.finish();
                            } else {
                                Intent intent = new Intent(ClientDetailAct.this, NewtaskActivity.class);
                                intent.putExtra("SOURCE", ConstantValue.DEAL);
                                intent.putExtra("CustomerID", customerID);
                                intent.putExtra("model", model);
                                intent.putExtra("configure", configure);
                                intent.putExtra("color", color);
                                intent.putExtra("trim", trim);
                                intent.putExtra("buyType", buyType);
                                intent.putExtra("customerName", customerName);
                                intent.putExtra("typeID", typeID);
                                intent.putExtra("configureID", configureID);
                                startActivity(intent);
                                ClientDetailAct.this.overridePendingTransition(R.anim.act_in, 0);
                            }
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });


    }

    /**
     * 确认成交
     */
    private void reDealDialog() {
        // Confirms converting an order customer into a completed deal; saving calls reqOrderDeal
        // and closes the dialog.
        View view = View.inflate(this, R.layout.dialog_order_deal, null);
        final MyDialog dealDialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView view1 = (TextView) view.findViewById(R.id.tv_isfollow);

        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqOrderDeal();
                dealDialog.dismiss();


            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealDialog.dismiss();
            }
        });
        dealDialog.show();
    }

    /**
     * POSTs the deal and reads OrderDefeat from ApiDataSetObj.Table[0]. "NotOrderDefeat" means the
     * deal went through, so the screen closes. Any other value reports that a defeat was approved
     * and keeps the screen open.
     */
    private void reqOrderDeal() {
        String strURL =
                String.format("http://crm-server.example/api/CommonApi?API=UpdateCustomerInfoForBecomeCompleted");
        Map<String, String> map = new HashMap<>();
        map.put("SalesID", userID);
        map.put("CustomerID", customerID);
        postRequest(strURL, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    JSONObject dataObj = (JSONObject) jsonObject.get("ApiDataSetObj");
                    JSONArray dataArray = dataObj.getJSONArray("Table");
                    JSONObject dataObj1 = (JSONObject) dataArray.get(0);
                    Object strCode = dataObj1.get("OrderDefeat");

                    if (((String) strCode).equals("NotOrderDefeat")) {
                        UIUtils.showToastSafe("成交已确认");
                        finish();
                    } else {
                        UIUtils.showToastSafe("战败申请已被批准");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * Opens the transfer list only after reqSalerList has returned a non-empty list; otherwise it
     * asks the user to check the network. The target is read from the "TransToSalerID" preference
     * on save. This class does not clear that key, so an earlier pick can carry over.
     */
    private void showTransDig() {
        View view = View.inflate(this, R.layout.dialog_costome_trans, null);
        final MyDialog mShowTransDig = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        mLvTransCus = (ListView) view.findViewById(R.id.lv_trans_cus);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        if (salerList) {

            adapter = new NoUserAdapter(6, salerInfo);
            mLvTransCus.setAdapter(adapter);

            mShowTransDig.show();
            mBtSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    aimSaleID = SPUtils.getString(UIUtils.getContext(), "TransToSalerID", "");
                    if (aimSaleID == null || aimSaleID.equals("")) {
                        UIUtils.showToastSafe("请选择");
                    } else {
                        reqTransCus();
                        mShowTransDig.dismiss();
                    }

                }
            });
            mBtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowTransDig.dismiss();
                }
            });
        } else {
            UIUtils.showToastSafe("销售员列表为空，请检查网络");
        }


    }

    /**
     * GETs the transfer for this user, customer and target saler. An Isok of 1 shows the new
     * saler's name from the "TransToSalerName" preference, refreshes the saler list and notifies
     * the target by push. Any other Isok leaves the screen unchanged without a message.
     */
    private void reqTransCus() {
        String strURL = String.format("http://crm-server.example//api/CommonApi?API=CustomerInfoTransferPeter&UserID=%s&CustomerID=%s&SalesID=%s",
                userID, customerID, aimSaleID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                final CusdeleteInfo transCusInfo = JSON.parseObject(s, CusdeleteInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (transCusInfo.getApiParamObj().get(0).getIsok() == 1) {
                            UIUtils.showToastSafe("客户已转移");
                            transToSalerName = SPUtils.getString(UIUtils.getContext(), "TransToSalerName", "");
                            mtv_sale_name.setText("销售:" + transToSalerName);
                            reqSalerList();
                            pushTransCus(aimSaleID);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * Sends a push to the receiving saler, addressed by an alias from changeData. The body's
     * fields are kept in insertion order: alert text, alias array, then extras with code "6". The
     * reply is only logged.
     */
    private void pushTransCus(String aimSaleID) {
        String mAimSalerID = changeData(aimSaleID);

        String[] mAlias = {
                mAimSalerID
        };
        String mPushUrl = "http://crm-server.example/api/JPushApi";
        HashMap<String, String> code = new HashMap<>();
        code.put("code", "6");


        Map<String, Object> defMap = new LinkedHashMap<>();
        defMap.put("Alert", "您收到经理转移的客户");
        defMap.put("Alias", mAlias);
        defMap.put("Extras", code);
        System.out.println(defMap.toString() + "-----------");
        postPushReq(mPushUrl, defMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Object success = jsonObject.get("Success");
                    Object errCode = jsonObject.get("ErrCode");
                    System.out.println(success.toString() + "-----,错误原因：" + errCode.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Confirmation dialog for deleting the customer; only saving calls reqDeleteCus.
     */
    private void showDeleteDlg() {
        View view = View.inflate(this, R.layout.dialog_delete, null);
        final MyDialog mDeleteDlg = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqDeleteCus();
                mDeleteDlg.dismiss();
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDlg.dismiss();
            }
        });
        mDeleteDlg.show();
    }

    /**
     * GETs the delete. An Isok of 1 shows a toast and closes the screen one second later through
     * the shared handler, so the toast is visible before the screen goes. Any other reply does
     * nothing.
     */
    private void reqDeleteCus() {
        String strURL = String.format("http://crm-server.example//api/CommonApi?API=CustomerInfoDelPeter&CustomerID=%s", customerID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                cusdeleteInfo = JSON.parseObject(s, CusdeleteInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cusdeleteInfo.getApiParamObj().get(0).getIsok() == 1) {
                            UIUtils.showToastSafe("客户已删除");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ClientDetailAct.this.finish();
                                }
                            }, 1000);
                        }
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * Opens the SMS editor with the customer's status, phone, ID and level; the observer armed by
     * isFirst handles the sent message.
     */
    private void sendMessage() {
        Intent intent = new Intent(this, EditSmsAct.class);
        intent.putExtra("isSubmitApprove", isSubmitApprove);
        intent.putExtra("tel", cusTel);
        intent.putExtra("customerID", customerID);
        intent.putExtra("Level", currentLevel);
        UIUtils.startActivity(intent);
    }


    /**
     * A call still being recorded when the screen is destroyed has its recorder stopped. Dropping
     * the adapters means a later reqFollData response would build fresh ones.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecorder != null) {
            mRecorder.stop();
        }
        timeLineAdapter = null;
        magLineAdapter = null;
        if (service != null) {
            stopService(service);
        }
    }

    /**
     * Raises call volume one step and shows the call-purpose list: option set 4 for completed
     * customers, 2 otherwise. Save reads the matching preference key and dials only when a purpose
     * is set, but the dialog closes either way. Cancel skips the call and opens the follow-up form
     * with task type "5" and any stored purpose, then clears both keys.
     */
    private void showCallDialog() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, 0);
        View view = View.inflate(this, R.layout.dialog_call, null);
        final MyDialog mCallDialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        ListView mLvCallItem = (ListView) view.findViewById(R.id.lv_call_item);
        TextView mTvCallNul = (TextView) view.findViewById(R.id.tv_call_num);
        mTvCallNul.setText("拨打号码：" + cusTel);
        if (isCompelete) {
            adapter = new NoUserAdapter(4);
        } else {
            adapter = new NoUserAdapter(2);
        }
        mLvCallItem.setAdapter(adapter);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        ImageView tv_cancel = (ImageView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallDialog.dismiss();
            }
        });
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCompelete) {
                    callAim = SPUtils.getString(UIUtils.getContext(), "backCall", "");
                } else {
                    callAim = SPUtils.getString(UIUtils.getContext(), "callAim", "");
                }

                if (TextUtils.isEmpty(callAim)) {
                    UIUtils.showToastSafe("请选择");
                } else {
                    startUpRecord();
                }
                mCallDialog.dismiss();
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallDialog.dismiss();
                callAim = SPUtils.getString(UIUtils.getContext(), "callAim", "");
                startAddFollAct("5", callAim, "", 0);
                SPUtils.saveString(UIUtils.getContext(), "callAim", "");
                SPUtils.saveString(UIUtils.getContext(), "backCall", "");
            }
        });
        mCallDialog.show();
    }

    /**
     * Records the call to an MP3 named after the current time (yyyyMMddHHmmss) at the root of
     * external storage. The path is saved in the "Record" preference for the upload service and
     * onRestart. If the dial intent throws, isCalled, the recorder start and the poller are all
     * skipped.
     */
    private void startUpRecord() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        fileName = formatter.format(curDate);
        recordUrl = Environment.getExternalStorageDirectory() + "/" + fileName + ".mp3";
        SPUtils.saveString(UIUtils.getContext(), "Record", recordUrl);
        //录音开始准备
        mRecorder = new MP3Recorder(new File(recordUrl));
        strArray = new ArrayList<>();
        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + cusTel));
        try {
            startActivity(phoneIntent);
            isCalled = true;
            try {
                mRecorder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // The first poll runs 3 s after dialling on this local Handler. The poller then
            // reposts itself on the field handler, which is the one its hang-up branch clears.
            Handler handler = new Handler();
            handler.postDelayed(runnable, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on return from the SMS editor or the dialler. An SMS success flag switches to the
     * follow-up tab, scrolled to the top, and is reset. After a call, a recording longer than 0 s
     * opens the follow-up form with the file name and duration. That happens only when the
     * "isShowCal" preference is 1, and it is reset to -1 so the form opens once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        boolean SmsSuccess = SPUtils.getBoolean(UIUtils.getContext(), "SmsSuccess", false);
        if (SmsSuccess) {
            mSvScroll.smoothScrollTo(0, 0);
            btn_tick_client_fol.setTextColor(UIUtils.getColor(R.color.qianlan));
            btn_tick_client_data.setTextColor(UIUtils.getColor(R.color.font3));
            view_data_line.setVisibility(View.INVISIBLE);
            view_fol_line.setVisibility(View.VISIBLE);
            mRlCarInfo.setVisibility(View.GONE);
            mRlFolInfo.setVisibility(View.VISIBLE);
            SPUtils.saveBoolean(UIUtils.getContext(), "SmsSuccess", false);
        }
        record = SPUtils.getString(UIUtils.getContext(), "Record", "");
        if (isCalled == true && !record.equals("") && !TextUtils.isEmpty(record) && !record.equals("") && record != null) {
            int recordLength = getRecordLength(record);
            if (record != null && !TextUtils.isEmpty(String.valueOf(recordLength)) && recordLength != 0) {
                if (SPUtils.getInt(UIUtils.getContext(), "isShowCal", -1) == 1) {
                    SPUtils.saveInt(UIUtils.getContext(), "isShowCal", -1);
                    String musicURl = getMusicURl(record);
                    startAddFollAct("5", callAim, musicURl, recordLength);
                }


            }
        }

    }

    /**
     * Reloads the customer record and timeline on every return to the foreground, so edits made on
     * other screens appear without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reqClientInfo();
        reqFollData();
    }

    /**
     * Gets a recording's length by preparing a MediaPlayer on the path and dividing its
     * millisecond duration by 1000 with integer division. For example, 65432 ms gives 65 s, and
     * anything under one second gives 0.
     */
    private int getRecordLength(String record) {
        mp = new MediaPlayer();
        try {
            mp.setDataSource(this, Uri.parse(record));
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int length = 0;
        if (mp == null) {
            length = 0;
        } else {
            int duration = mp.getDuration();
            length = duration / 1000;
        }
        return length;
    }

    /**
     * Uploads the file at record to the sound-record endpoint on a new thread, keeping the upload
     * off the main thread.
     */
    private void uploadLY() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SPUtils.getString(UIUtils.getContext(), "Record", "");
                SPUtils.getString(UIUtils.getContext(), "befUrl", "");
                File file = new File(record);
                String strUrl = "http://crm-server.example/api/Sales/SalesApi/UpdateSoundRecord";
                UploadUtil.uploadFile(file, strUrl);
            }

        }).start();
    }

    /**
     * Builds the post-call follow-up dialog. The appointment date defaults to today, the next time
     * comes from the picker, and a level can be re-chosen. Saving needs a non-empty remark and
     * then sends everything through reqSureForPhone. Cancel clears the "Record" preference so the
     * same recording is not offered again.
     */
    private void CallFinDialog(final int recordLength) {
        View view = View.inflate(this, R.layout.dialog_sure_time_new, null);
        final MyDialog timeDialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        sb_invert_time = (SwitchButton) view.findViewById(R.id.sb_invert_time);
        sb_next_foll_time = (SwitchButton) view.findViewById(R.id.sb_next_foll_time);
        tv_invite_time = (TextView) view.findViewById(R.id.tv_invite_time);
        tv_next_time = (TextView) view.findViewById(R.id.tv_next_time);
        LinearLayout ll_contain = (LinearLayout) view.findViewById(R.id.ll_contain);
        LinearLayout ll_next = (LinearLayout) view.findViewById(R.id.ll_next);
        et_remark = (EditText) view.findViewById(R.id.et_remark);
        LinearLayout mLl_change_lever = (LinearLayout) view.findViewById(R.id.ll_change_lever);
        mLl_grade_h = (LinearLayout) view.findViewById(R.id.ll_grade_H);
        mLl_grade_a = (LinearLayout) view.findViewById(R.id.ll_grade_A);
        mLl_grade_b = (LinearLayout) view.findViewById(R.id.ll_grade_B);
        mLl_grade_c = (LinearLayout) view.findViewById(R.id.ll_grade_C);
        ll_defeat = (LinearLayout) view.findViewById(R.id.ll_defeat);
        mGrade_h = (TextView) view.findViewById(R.id.grade_H);
        mGrade_a = (TextView) view.findViewById(R.id.grade_A);
        mGrade_b = (TextView) view.findViewById(R.id.grade_B);
        mGrade_c = (TextView) view.findViewById(R.id.grade_C);
        tv_def_text = (TextView) view.findViewById(R.id.tv_def_text);
        // The picker is built on the dialog's context so it opens over the dialog, and it starts
        // at the current time.
        pvTime = new TimePickerView(timeDialog.getContext(), TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv_next_time.setText(getTime(date));
            }
        });


        // Initial states are set without firing the listeners, so the toasts below appear only for
        // the user's own toggles.
        sb_invert_time.setCheckedNoEvent(false);
        sb_next_foll_time.setCheckedNoEvent(false);//设置状态但不触发回调
        sb_invert_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UIUtils.showToastSafe(isChecked + "");
            }
        });

        sb_next_foll_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UIUtils.showToastSafe(isChecked + "");
            }
        });


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        tv_invite_time.setText(formatter.format(curDate));
        appointmentTime = formatter.format(curDate);
        // The pre-selection follows the current level. "N" and "H" highlight H. "O" and "D" hide
        // the level section entirely. "A", "B" and "C" highlight their own option. Any other level
        // highlights nothing, but newLever still starts as that level.
        newLever = customerLevel;
        //初始化级别
        if (newLever.equals("N") || newLever.equals("H")) {
            mLl_grade_h.setBackgroundResource(R.drawable.dialog_bg_small2);
            mGrade_h.setTextColor(UIUtils.getColor(R.color.white));
        } else if (newLever.equals("O") || newLever.equals("D")) {
            mLl_change_lever.setVisibility(View.GONE);//隐藏级别修改
        } else if (newLever.equals("A")) {
            mLl_grade_a.setBackgroundResource(R.drawable.dialog_bg_small2);
            mGrade_a.setTextColor(UIUtils.getColor(R.color.white));
        } else if (newLever.equals("B")) {
            mLl_grade_b.setBackgroundResource(R.drawable.dialog_bg_small2);
            mGrade_b.setTextColor(UIUtils.getColor(R.color.white));
        } else if (newLever.equals("C")) {
            mLl_grade_c.setBackgroundResource(R.drawable.dialog_bg_small2);
            mGrade_c.setTextColor(UIUtils.getColor(R.color.white));
        }
        mLl_grade_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(mLl_grade_h, mGrade_h);
                newLever = "H";
            }
        });   //选择意向度H

        mLl_grade_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(mLl_grade_a, mGrade_a);
                newLever = "A";
            }
        });

        mLl_grade_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(mLl_grade_b, mGrade_b);
                newLever = "B";
            }
        });

        mLl_grade_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(mLl_grade_c, mGrade_c);
                newLever = "C";
            }
        });

        ll_defeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(ll_defeat, tv_def_text);
                // The defeat option sends the lowercase "f", which reqClientInfo also treats as
                // defeated.
                newLever = "f";
            }
        });

        tv_invite_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_next_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });

        ll_contain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newremark = et_remark.getText().toString();
                if (newremark.equals("")) {
                    UIUtils.showToastSafe("备注还没有填写！");
                } else {
                    reqSureForPhone(newremark, newLever, recordLength);//确认跟进
                    timeDialog.dismiss();
                }

            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog.dismiss();
                SPUtils.saveString(UIUtils.getContext(), "Record", "");
            }
        });
        timeDialog.show();
    }

    /**
     * Formats the picked next-follow time to minute precision as yyyy-MM-dd HH:mm.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Single-choice highlighting: every option is reset first, then only the tapped one gets the
     * selected background and white text.
     */
    private void select(LinearLayout mLlView, TextView mTvName) {
        initColor();
        mLlView.setBackgroundResource(R.drawable.dialog_bg_small2);
        mTvName.setTextColor(UIUtils.getColor(R.color.white));

    }

    /**
     * Puts all five level options back in their unselected look; the defeat option uses its own
     * drawable and colour.
     */
    private void initColor() {
        ll_defeat.setBackgroundResource(R.drawable.btn_press_lidian);
        tv_def_text.setTextColor(UIUtils.getColor(R.color.qianlan));
        mLl_grade_a.setBackgroundResource(R.drawable.dialog_bg_small);
        mGrade_a.setTextColor(UIUtils.getColor(R.color.font2));
        mLl_grade_b.setBackgroundResource(R.drawable.dialog_bg_small);
        mGrade_b.setTextColor(UIUtils.getColor(R.color.font2));
        mLl_grade_c.setBackgroundResource(R.drawable.dialog_bg_small);
        mGrade_c.setTextColor(UIUtils.getColor(R.color.font2));
        mLl_grade_h.setBackgroundResource(R.drawable.dialog_bg_small);
        mGrade_h.setTextColor(UIUtils.getColor(R.color.font2));

    }

    /**
     * Returns the text after the last "/", which is the file name. For example, "/sdcard/abc.mp3"
     * gives "abc.mp3". A path without "/" is returned whole, and since split drops trailing empty
     * parts, "a/b/" gives "b".
     */
    private String getMusicURl(String s) {
        String[] split = s.split("/");
        return split[split.length - 1];
    }

    /**
     * POSTs the phone follow-up. It sends the call purpose as OfferType, today's date as BackTime,
     * the chosen level, the remark, the recording's file name as Attachment and its length in
     * seconds as SoundTime. Any Success other than "false" reloads the timeline, shows a toast and
     * closes the screen. "false" is ignored without a message.
     */
    private void reqSureForPhone(String comment, String newLever, int recordLength) {
        customerLevel = clientDetailInfo.getApiParamObj().get(0).getCustomerLevel();//客户当前级别
        String strURL = String.format("http://crm-server.example/api/CommonApi?API=InsertOfferByPhone");

        Map<String, String> map = new HashMap<>();
        map.put("SalesID", userID);
        map.put("OfferType", callAim);//邀请类型
        map.put("BackTime", appointmentTime);
        map.put("CustomerID", customerID);//客户ID
        map.put("CustomerLevel", newLever);//客户当前级别
        map.put("Comment", comment);//备注
        String musicURl = getMusicURl(record);
        map.put("Attachment", musicURl);
        map.put("SoundTime", String.valueOf(recordLength));
        postRequest(strURL, map, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(final JSONObject jsonObject) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsonObject != null) {
                            try {
                                boolean failed = String.valueOf(jsonObject.get("Success")).equals("false");

                                if (!failed) {
                                    reqFollData();
                                    UIUtils.showToastSafe("应邀成功");

                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });

    }

    /**
     * Collects a defeat request: a reason from option set 1, read from the "defReason" preference,
     * plus a trimmed remark, both required. Order customers ("O" or "o") go through appOrderDef,
     * and only when an order ID was loaded. Others go through reqDefeatApprove. Either way the
     * dialog closes once both inputs are present.
     */
    private void showApplyDef() {
        View view = View.inflate(this, R.layout.layout_apply_def, null);
        final MyDialog defeatDialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        mEdRemark = (EditText) view.findViewById(R.id.et_def_remark);//战败原因
        mLvDefRea = (ListView) view.findViewById(R.id.lv_def_reason);
        adapter = new NoUserAdapter(1);
        mLvDefRea.setAdapter(adapter);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remark = mEdRemark.getText().toString().trim();
                aprDefeatReason = SPUtils.getString(UIUtils.getContext(), "defReason", "");
                if (TextUtils.isEmpty(aprDefeatReason)) {
                    UIUtils.showToastSafe("请选择申请失败理由");
                } else if (TextUtils.isEmpty(remark)) {
                    UIUtils.showToastSafe("请输入战败原因详情");
                } else {
                    if (currentLevel.equals("O") || currentLevel.equals("o")) {
                        if (orderInfoID != null) {
                            appOrderDef();
                        }
                    } else {
                        reqDefeatApprove();
                    }
                    defeatDialog.dismiss();
                }

            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defeatDialog.dismiss();
                SPUtils.saveString(UIUtils.getContext(), "defReason", "");
            }
        });
        defeatDialog.show();
    }

    /**
     * Submits a defeat for an order customer; the body matches reqDefeatApprove plus the
     * OrderInfoID from the loaded record.
     */
    private void appOrderDef() {
        String strURL = String.format("http://crm-server.example/api/CommonApi?API=InsertDefeatApproveForOrder");
        Map<String, String> map = new HashMap<>();
        map.put("CustomerID", customerID);
        map.put("SalesID", userID);
        map.put("DefeatReason", aprDefeatReason);

        map.put("Comment", remark);
        map.put("OrderInfoID", orderInfoID);
        postRequest(strURL, map, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Any Success other than the text "false" counts as submitted.
                    boolean failed = String.valueOf(jsonObject.get("Success")).equals("false");
                    if (failed) {
                        UIUtils.showToastSafe("战败申请提交失败，请重试");
                    } else {
                        UIUtils.showToastSafe("战败申请成功提交");
                        mLlApplyDefeat.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
                        // Marks the request as pending locally, so the deal and defeat buttons are
                        // blocked at once without waiting for the next reqClientInfo.
                        isSubmitApprove=0;
                        tv_shenqingzhanbai.setText("战败审核中");
                        pushDef();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });

    }

    /**
     * Submits a defeat for a customer without an order. On success it switches the button to
     * pending, sets isSubmitApprove to 0 and notifies the company's managers through pushDef.
     */
    private void reqDefeatApprove() {
        String strURL = String.format("http://crm-server.example/api/CommonApi?API=InsertDefeatApproveForCustomer");
        Map<String, String> map = new HashMap<>();
        map.put("CustomerID", customerID);
        map.put("SalesID", userID);
        map.put("DefeatReason", aprDefeatReason);
        map.put("Comment", remark);
        postRequest(strURL, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    boolean failed = String.valueOf(jsonObject.get("Success")).equals("false");
                    if (failed) {
                        UIUtils.showToastSafe("战败申请提交失败，请重试");
                    } else {
                        UIUtils.showToastSafe("战败申请成功提交");
                        mLlApplyDefeat.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
                        isSubmitApprove=0;
                        tv_shenqingzhanbai.setText("战败审核中");
                        pushDef();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    //提交战败推送
    private void pushDef() {
        String newCompanyID = changeData(companyID);
        String[] mTags = {
                "M" + newCompanyID, "AM" + newCompanyID
        };
        String mPushUrl = "http://crm-server.example/api/JPushApi";
        HashMap<String, String> code = new HashMap<>();
        code.put("code", "8");


        Map<String, Object> defMap = new LinkedHashMap<>();
        defMap.put("Alert", "您有一个战败申请");
        defMap.put("Tag", mTags);
        defMap.put("Extras", code);
        System.out.println(defMap.toString() + "-----------");
        postPushReq(mPushUrl, defMap, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Object success = jsonObject.get("Success");
                    Object errCode = jsonObject.get("ErrCode");
                    System.out.println(success.toString() + "-----,错误原因：" + errCode.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Turns an ID into a push alias or tag suffix by removing every "-" and lowercasing the rest.
     * For example, "AB-12-cd" becomes "ab12cd".
     */
    private String changeData(String userID) {
        StringBuffer buffer = new StringBuffer();
        String[] splits = userID.split("-");
        for (int i = 0; i < splits.length; i++) {
            buffer.append(splits[i]);
        }
        String alias = buffer.toString();

        return alias.toLowerCase();

    }

    /**
     * Lets the user pick a follow-up method (option set 3), read from the "newFol" preference on
     * save. An empty pick keeps the dialog open. A chosen one opens the follow-up form with task
     * type "3". Cancel clears the key; save leaves it set.
     */
    private void addFolDialog() {
        View view = View.inflate(this, R.layout.layout_add_follow, null);
        final MyDialog folDialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        ListView mLvAddNewFol = (ListView) view.findViewById(R.id.lv_add_new_fol);
        NoUserAdapter adapter = new NoUserAdapter(3);
        mLvAddNewFol.setAdapter(adapter);
        Button mBtSave = (Button) view.findViewById(R.id.btn_save);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        mEtNewContent = (EditText) view.findViewById(R.id.et_new_content);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newContent = mEtNewContent.getText().toString().trim();
                selectFolType = SPUtils.getString(UIUtils.getContext(), "newFol", "");
                if (TextUtils.isEmpty(selectFolType)) {
                    UIUtils.showToastSafe("请选择跟进方式");
                } else {
                    folDialog.dismiss();
                    startAddFollAct("3", selectFolType, "", 0);
                }
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folDialog.dismiss();
                SPUtils.saveString(UIUtils.getContext(), "newFol", "");
            }
        });
        folDialog.show();
    }

    /**
     * POSTs a follow-up record with SoundTime as a number. Any reply reloads the timeline,
     * whatever its content. Only MyObserver calls it, for sent SMS messages.
     */
    private void reqAddFollow(final String taskType, String mTaskTypeContent, String mTaskDetail, String mAttachment, int mSoundTime) {
        String strURL = "http://crm-server.example/api/CommonApi?API=InsertTaskRecordDetail";
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerID", customerID);
        map.put("TaskType", taskType);
        map.put("TaskTypeContent", mTaskTypeContent);
        map.put("TaskDetail", mTaskDetail);
        map.put("Attachment", mAttachment);
        map.put("SoundTime", mSoundTime);
        postObjRequest(strURL, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                reqFollData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });


    }


    /**
     * Opens the follow-up form with the customer's ID, level and approval status plus the task
     * fields. The Source extra names this screen as the caller.
     */
    private void startAddFollAct(String taskType, String taskTypeContent, String attachment, int soundTime) {
        Intent intent = new Intent(UIUtils.getContext(), AddFollAct.class);
        intent.putExtra("isSubmitApprove", isSubmitApprove);

        intent.putExtra("CustomerID", customerID);
        intent.putExtra("Level", currentLevel);
        intent.putExtra("TaskType", taskType);
        intent.putExtra("TaskTypeContent", taskTypeContent);
        intent.putExtra("Attachment", attachment);
        intent.putExtra("SoundTime", soundTime);
        intent.putExtra("Source", "ClientDetailAct");
        UIUtils.startActivity(intent);
    }

    /**
     * Slides both indicator lines horizontally over 200 ms with one shared animation. Fill-after
     * keeps them at the end position.
     */
    public void lineTranslation(int startX, int finishX) {
        indicate_tick_line.getY();
        TranslateAnimation ta = new TranslateAnimation(startX, finishX, 0, 0);
        ta.setDuration(200);
        ta.setFillAfter(true);
        indicate_tick_line.setAnimation(ta);
        indicateLine.setAnimation(ta);
    }

    /**
     * The dialog is dismissed, not just hidden, so its window is removed while the screen is in
     * the background, and the field is cleared. isProgressShow rebuilds it on demand, and
     * reqFollData's handlers check for null before hiding it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

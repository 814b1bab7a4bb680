/*
 * Shows the salesperson's current in-store customer reception and lets them associate, update,
 * mark or release that customer. On start it asks the server for the current passenger record,
 * fills the header views, and saves the flow id, customer id, count and time into shared
 * preferences under keys built from the user id and flow id. The insurance and loan record
 * requests use the flowID field to fill two panels, each from the first record of its list. Clicks
 * open other screens with the flow id, entry time and customer id as extras. The leave flow posts
 * an exit, clears the stored keys and finishes; preferences are the state shared with those other
 * screens, so several handlers reread them instead of trusting fields.
 */
package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.RecToolsAdp;
import com.bravatra.newimm.application.BaseApplication;
import com.bravatra.newimm.bean.ClientTryDriveInfo;
import com.bravatra.newimm.bean.InsRecInfo;
import com.bravatra.newimm.bean.LoanRecInfo;
import com.bravatra.newimm.bean.ReceptionInfo;
import com.bravatra.newimm.bean.SaleDriveHistoryInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces itself, so one onClick switch serves the header, the two
 * action rows and the popup's items, while onItemClick serves the tools grid.
 */
public class ReceptionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static ReceptionActivity instance = null;
    private Button btn_right;
    private LinearLayout mLlConnSucc;
    private TextView tv_data;
    private TextView tv_carModel;
    private TextView tv_carConfigure;
    private TextView tv_drive_time;
    private TextView mTvEnterTime;
    private TextView mTvName;
    private TextView mTvWantCar;
    private TextView mTvTelNumber;
    private TextView mEnterTime;
    private TextView tv_edit_data;
    private GridView mGvTools;
    private ImageView iv_cus_leave;
    private ImageView iv_cus_flow;
    private LinearLayout ll_drive_history;
    private RelativeLayout mRlNotCon;
    /**
     * Last parsed passenger response; null until the first reqComeStore response arrives, and
     * handed to the application object when the screen is closed with back.
     */
    private ReceptionInfo receptionInfo;
    private String currentCarModel;
    private String currentTime;
    private BaseApplication app;
    private RelativeLayout mRlLoan;
    private RelativeLayout mRlInsure;
    private InsRecInfo insRecInfo;
    List<ClientTryDriveInfo.ApiParamObjBean> clientTryDriveData;
    ClientTryDriveInfo clientTryDriveInfo;
    SaleDriveHistoryInfo saleDriveHistoryInfo;
    private TextView mTv_loan;
    private TextView mTv_loan_date;
    private TextView mTv_loan_money;
    private TextView mTv_loan_interest;
    private TextView mTv_loan_year_limt;
    private TextView mTv_totle_cost;
    private TextView mTv_repay_month;
    private TextView mTv_additional_cost;
    private TextView mTv_insurance;
    private TextView mTv_insurance_date;
    private TextView mTv_car_cost;
    private TextView mTv_insurance_money;
    private TextView mTv_compulsory_insurance;
    private TextView mTv_theft_insurance;
    private TextView mTv_responsibility_insurance;
    private TextView mTv_scratch_insurance;
    private TextView mTv_car_loss_insurance;
    private TextView mTv_personnel_insurance;
    private TextView mTv_third_party; //第三方责任险
    private TextView mTv_autoignition_insurance;
    private TextView mTv_wading_insurance;
    private TextView mTv_glass_fracture;
    private TextView mTv_not_calculation;
    private View btn_left;
    private TextView setting;
    private TextView mTvCount;
    private View back;
    private TextView chechuanxian;
    private TextView tv_theft_insurance;
    private Intent conIntent;
    //员工ID
    private String userID;
    private Intent mIntent;
    /**
     * Unsuffixed fields hold the caller's extras read in initData; the fields ending in 1 hold the
     * newest server values from reqComeStore and are what both back handlers return to the caller.
     */
    String time;
    String time1;
    String cusName;
    String cusName1;
    String phoneNumber;
    String phoneNumber1;
    String cusCount;
    String cusCount1;
    String carType;
    String carType1;
    /**
     * Server flag kept as text; only the exact string "true" blocks marking as passenger flow, so
     * while it is still null the dialog can open.
     */
    private String isProfile;
    private AlertDialog leaveDialog;
    private boolean isConnection;
    /**
     * Raw server entry time; passed as the EnterTime extra and used as the key suffix for the form
     * entries cleared in clearSP.
     */
    private String enterTime;
    String CustomerID;
    /**
     * Never reassigned in this class, so every setResult call sends 0.
     */
    private int resultCode = 0;
    /**
     * Current flow id; reloaded from preferences in several handlers and overwritten by each
     * successful passenger response, and it is embedded in most per-flow preference keys.
     */
    private String flowID;
    Intent intent;
    /**
     * Text of the per-flow Table preference, default "0"; it is parsed as an integer where 1
     * selects the detail screen and blocks re-association, and 0 selects the data-completion
     * screen.
     */
    private String table;
    private String customerID;
    /**
     * Built anew by showPopupWindow; its item handlers dismiss it, and those item ids exist only
     * inside the popup's layout.
     */
    private PopupWindow popupWindow;
    private TextView mTvCusNum;
    LinearLayout ll_cus_flow;
    LinearLayout ll_cus_leave;
    private boolean isFirst = false;
    private SwipeRefreshLayout sf_layout;
    private boolean isCusFlow;
    /**
     * Shown during the leave request and dismissed and nulled in onPause, which is why the request
     * callbacks check it for null before hiding it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initView() {
        // The layout must be set before any findViewById call below can find its views.
        setContentView(R.layout.activity_reception);

        //刷新控件
        sf_layout = (SwipeRefreshLayout) findViewById(R.id.sf_layout);
        // Called right after the lookup because it registers listeners on sf_layout.
        setSwipRefresh();
        chechuanxian = (TextView) findViewById(R.id.tv_chechuanshui_insurance);
        //提醒条数
        mTvCount = (TextView) findViewById(R.id.tv_count);
        //完善资料/查看详情
        tv_edit_data = (TextView) findViewById(R.id.tv_edit_data);

        // These two rows are only looked up here; initListener attaches their click handling.
        ll_cus_flow = (LinearLayout) findViewById(R.id.ll_cus_flow);
        ll_cus_leave = (LinearLayout) findViewById(R.id.ll_cus_leave);
        //客流人数
        mTvCusNum = (TextView) findViewById(R.id.tv_people_number);
        //上牌贷款
        mRlLoan = (RelativeLayout) findViewById(R.id.rl_loan);
        //保险记录
        mRlInsure = (RelativeLayout) findViewById(R.id.rl_insure);

        mLlConnSucc = (LinearLayout) findViewById(R.id.ll_conn_succ);
        //关键字
        setting = (TextView) findViewById(R.id.setting);
        //未关联客户
        mRlNotCon = (RelativeLayout) findViewById(R.id.rl_not_con);
        //工具
        mGvTools = (GridView) findViewById(R.id.gv_tools);
        //上牌贷款 金额
        mTv_loan = (TextView) findViewById(R.id.tv_loan);
        //上牌贷款 日期
        mTv_loan_date = (TextView) findViewById(R.id.tv_loan_date);
        //上牌贷款 贷款金额
        mTv_loan_money = (TextView) findViewById(R.id.tv_loan_money);
        //上牌贷款 贷款利息
        mTv_loan_interest = (TextView) findViewById(R.id.tv_loan_lixi);
        //上牌贷款 贷款年限
        mTv_loan_year_limt = (TextView) findViewById(R.id.tv_loan_year_limt);
        //上牌贷款 贷款总额
        mTv_totle_cost = (TextView) findViewById(R.id.tv_totle_cost);
        //上牌贷款 贷款月供
        mTv_repay_month = (TextView) findViewById(R.id.tv_repay_month);
        //上牌贷款 附加费用
        mTv_additional_cost = (TextView) findViewById(R.id.tv_additional_cost);
        //购买保险 总金额
        mTv_insurance = (TextView) findViewById(R.id.tv_insurance);
        //购买保险 日期
        mTv_insurance_date = (TextView) findViewById(R.id.tv_insurance_date);
        //购买保险 车款总额
        mTv_car_cost = (TextView) findViewById(R.id.tv_car_cost);
        //购买保险 保费总额
        mTv_insurance_money = (TextView) findViewById(R.id.tv_insurance_money);

        //======================基本保费=========================

        //基本保费 交强险金额
        mTv_compulsory_insurance = (TextView) findViewById(R.id.tv_compulsory_insurance);

        //======================基本险种=========================

        //基本险种 机动车损失保险
        mTv_car_loss_insurance = (TextView) findViewById(R.id.tv_car_loss_insurance);
        //基本险种 机动车第三方责任险
        mTv_responsibility_insurance = (TextView) findViewById(R.id.tv_responsibility_insurance);
        //基本险种 机动车车上人员责任险
        mTv_personnel_insurance = (TextView) findViewById(R.id.tv_personnel_insurance);

        //======================商业险种=========================

        //商业险种 盗抢险
        mTv_theft_insurance = (TextView) findViewById(R.id.tv_theft_insurance);
        //商业险种 第三者责任险
        mTv_third_party = (TextView) findViewById(R.id.tv_third_party);
        //商业险种 车上座位责任险
        mTv_autoignition_insurance = (TextView) findViewById(R.id.tv_autoignition_insurance);
        //商业险种 玻璃单独破碎险
        mTv_glass_fracture = (TextView) findViewById(R.id.tv_glass_fracture);
        //商业险种 划痕险
        mTv_scratch_insurance = (TextView) findViewById(R.id.tv_scratch_insurance);
        //商业险种 涉水险
        mTv_wading_insurance = (TextView) findViewById(R.id.tv_wading_insurance);
        //商业险种 不计免赔险
        mTv_not_calculation = (TextView) findViewById(R.id.tv_not_calculation);

        mTvEnterTime = (TextView) findViewById(R.id.tv_time);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvWantCar = (TextView) findViewById(R.id.tv_want_car);
        mTvTelNumber = (TextView) findViewById(R.id.tv_number);

        // A second view that receives the same entry time as mTvEnterTime.
        mEnterTime = (TextView) findViewById(R.id.tv_enter_time);

        back = findViewById(R.id.back);

        //试驾历史
        ll_drive_history = (LinearLayout) findViewById(R.id.ll_drive_history);
        tv_data = (TextView) findViewById(R.id.tv_data);
        tv_carModel = (TextView) findViewById(R.id.tv_carModel);
        tv_carConfigure = (TextView) findViewById(R.id.tv_carConfigure);
        tv_drive_time = (TextView) findViewById(R.id.tv_drive_time);
    }

    //设置下拉刷新控件
    private void setSwipRefresh() {
        //设置颜色变化
        sf_layout.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        //设置下拉刷新监听
        sf_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh work runs after a 1000 ms delay; it then forces the indicator on and
                // fires all three requests, and the indicator is turned off only by the passenger
                // response's success path or its error listener.
                sf_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sf_layout.setRefreshing(true);
                        //来店信息
                        reqComeStore();
                        //请求保险记录
                        reqInsRecInfo();
                        //请求贷款记录
                        reqLoanRecInfo();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        //设置标题
        app = BaseApplication.getApplication();
        mTvBarTitle.setText("新的接待");
        // The user id prefixes most preference keys read and written in this class; the empty
        // default would produce keys made of the suffix alone.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        //获取truc为最后一次接待界面回传信息
        Intent intent = getIntent();
        // These extras come from the caller; each view is set only when its extra is present, so
        // missing extras leave the layout's own text in place.
        cusCount = intent.getStringExtra("cusCount");
        time = intent.getStringExtra("time");
        cusName = intent.getStringExtra("cusName");
        phoneNumber = intent.getStringExtra("phoneNumber");
        carType = intent.getStringExtra("carType");
        if (cusCount != null) {
            mTvCusNum.setText(cusCount);
        }
        if (time != null) {
            mTvEnterTime.setText(time);
            mEnterTime.setText(time);
        }
        if (cusName != null) {
            mTvName.setText(cusName);
        }
        if (phoneNumber != null) {
            mTvTelNumber.setText(phoneNumber);
        }
        if (carType != null) {
            mTvWantCar.setText(carType);
        }
        // onItemClick handles positions 0 to 3, so it relies on this adapter's item order.
        RecToolsAdp adapter = new RecToolsAdp();
        mGvTools.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //来店信息
        reqComeStore();
        // reqComeStore is asynchronous, so the flow id read here is the one saved by an earlier
        // response, and the two record requests below are sent with that stored id.
        flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
        isConnection = SPUtils.getBoolean(UIUtils.getContext(), userID + flowID + "IsConnection", false);
        // The stored value must be an integer string, since each branch below parses it with
        // Integer.parseInt.
        table = SPUtils.getString(UIUtils.getContext(), userID + flowID + "Table", "0");
        customerID = SPUtils.getString(UIUtils.getContext(), userID + flowID + "CustomerID", "");
        // Traced cases: stored customer id, not connected, table 0 gives the update label; no
        // customer id, not connected, table 0 gives the complete label; connected with table 0
        // gives the update label; table 1 gives the details label; any other table value leaves
        // the text as it was. The first test must come before the second because both require not
        // connected.
        if (customerID != null && !TextUtils.isEmpty(customerID) && !isConnection && Integer.parseInt(table) == 0) {
            tv_edit_data.setText("更新资料");
        } else if (!isConnection && Integer.parseInt(table) == 0) {
            tv_edit_data.setText("完善资料");
        } else if (isConnection && Integer.parseInt(table) == 0) {
            tv_edit_data.setText("更新资料");
        } else if (Integer.parseInt(table) == 1) {
            tv_edit_data.setText("查看详情");
        }
        // A stored customer id swaps the not-associated panel for the associated one; nothing here
        // swaps them back.
        if (customerID != null && !TextUtils.isEmpty(customerID)) {
            mRlNotCon.setVisibility(View.GONE);
            mLlConnSucc.setVisibility(View.VISIBLE);
        }
        //请求保险记录
        reqInsRecInfo();
        //请求贷款记录
        reqLoanRecInfo();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // isCountShow becomes true only when an insurance or loan response has records and nothing
        // in this class resets it, so the reminder stays hidden until such a response arrives.
        if (!isCountShow) {
            mTvCount.setVisibility(View.GONE);
        }
        //请求保险记录
        reqInsRecInfo();
        //请求贷款记录
        reqLoanRecInfo();
    }

    //数据更新 ，重新获取数据
    private void requestNetData() {

        // Rereads the flow id and refreshes both record panels only when it is non-empty; with an
        // empty id nothing is sent.
        flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
        if (!TextUtils.isEmpty(flowID) && !flowID.equals("")) {
            //请求保险记录
            reqInsRecInfo();
            //请求贷款记录
            reqLoanRecInfo();
        }

    }

    //来店信息
    private void reqComeStore() {
        // Asks for the salesperson's current passenger by SalesID; the refresh layout is also
        // handed to volleyReqSure.
        String strURL = String.format("http://api.example/api/CommonApi?API=GetCurrentPassengerInfo&SalesID=%s", userID);
        volleyReqSure(strURL, sf_layout, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                // Parsing happens in the callback, and every view update is posted to the main
                // thread.
                receptionInfo = JSON.parseObject(s, ReceptionInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a successful response with at least one entry changes anything, and
                        // only its first entry is read; otherwise fields, preferences and views
                        // keep their earlier values.
                        if (receptionInfo.isSuccess() && receptionInfo.getApiParamObj().size() != 0) {
                            // A count of "6" gets a fixed label instead of the number plus the
                            // person suffix; for example "3" is shown as "3人".
                            if (receptionInfo.getApiParamObj().get(0).getCustomerCount().equals("6")) {
                                mTvCusNum.setText("5人以上");
                                cusCount1 = "5人以上";
                            } else {
                                mTvCusNum.setText(receptionInfo.getApiParamObj().get(0).getCustomerCount() + "人");
                                cusCount1 = receptionInfo.getApiParamObj().get(0).getCustomerCount() + "人";
                            }
                            mTvEnterTime.setText(CommonUtil.changeTime(receptionInfo.getApiParamObj().get(0).getEnterTime()));
                            time1 = CommonUtil.changeTime(receptionInfo.getApiParamObj().get(0).getEnterTime());
                            isProfile = receptionInfo.getApiParamObj().get(0).getIsProfile();
                            // flowID must be assigned here, before the CustomerID, cusCount and
                            // cusTime saves below, because their keys embed it.
                            flowID = receptionInfo.getApiParamObj().get(0).getFlowID();
                            SPUtils.saveString(UIUtils.getContext(), userID + "FlowID", flowID);
                            mTvName.setText(receptionInfo.getApiParamObj().get(0).getName());
                            cusName1 = receptionInfo.getApiParamObj().get(0).getName();
                            currentCarModel = receptionInfo.getApiParamObj().get(0).getCarModel();
                            carType1 = receptionInfo.getApiParamObj().get(0).getCarModel();
                            currentTime = receptionInfo.getApiParamObj().get(0).getEnterTime();
                            // The entry time is saved under a key that has no user id prefix.
                            SPUtils.saveString(UIUtils.getContext(), "EnterTime", currentTime);
                            mTvWantCar.setText(receptionInfo.getApiParamObj().get(0).getCarModel());
                            mTvTelNumber.setText(receptionInfo.getApiParamObj().get(0).getTel());
                            phoneNumber1 = receptionInfo.getApiParamObj().get(0).getTel();
                            CustomerID = receptionInfo.getApiParamObj().get(0).getCustomerID();
                            SPUtils.saveString(UIUtils.getContext(), userID + flowID + "CustomerID", CustomerID);
                            enterTime = receptionInfo.getApiParamObj().get(0).getEnterTime();
                            SPUtils.saveString(UIUtils.getContext(), userID + flowID + "cusCount", cusCount1);
                            SPUtils.saveString(UIUtils.getContext(), userID + flowID + "cusTime", time1);
                            mEnterTime.setText(CommonUtil.changeTime(enterTime));
                            // Stops the pull-to-refresh indicator on this success path.
                            sf_layout.setRefreshing(false);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                sf_layout.setRefreshing(false);
            }
        });
    }

    //请求保险记录
    private void reqInsRecInfo() {
        // Uses the flowID field as it stands; if it is empty the FlowID parameter is sent empty.
        String strURL = String.format("http://api.example/api/CommonApi?API=GetInsuranceRecordListByFlowID&FlowID=%s", flowID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                //json数据
                Logger.json(response);
                //beanData数据
                insRecInfo = JSON.parseObject(response, InsRecInfo.class);
                // Parsed on the callback thread; the panel is filled on the main thread.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list hides the panel; otherwise the panel and reminder count
                        // are shown and only the first record is read.
                        if (insRecInfo.getApiParamObj().size() == 0) {
                            mRlInsure.setVisibility(View.GONE);
                        } else {
                            isCountShow = true;
                            mTvCount.setVisibility(View.VISIBLE);
                            mRlInsure.setVisibility(View.VISIBLE);
                            //车俩成本
                            BigDecimal carAmount = new BigDecimal(String.valueOf(insRecInfo.getApiParamObj().get(0).getCarAmount()));
                            mTv_car_cost.setText(NumberUtils.parseMoney("###,###,###.##", carAmount));
                            //购买保险日期
                            mTv_insurance_date.setText(CommonUtil.changeTime(insRecInfo.getApiParamObj().get(0).getCreateTime()));
                            //保费总额
                            BigDecimal insuranceAmount = new BigDecimal(String.valueOf(insRecInfo.getApiParamObj().get(0).getTotalInsuranceAmount()));
                            mTv_insurance_money.setText(NumberUtils.parseMoney("###,###,###.##", insuranceAmount));

                            //JsonContent
                            String jsonContent = insRecInfo.getApiParamObj().get(0).getJSONContent();
                            // insureUtils turns the record's JSON text into a list read by fixed
                            // position; indexes 0 through 10 are read, so the list needs at least
                            // eleven entries or get throws IndexOutOfBoundsException, and each
                            // entry must parse as a BigDecimal.
                            List<String> insureContent = CommonUtil.insureUtils(jsonContent);
                            //车损险
                            BigDecimal carLossAmount = new BigDecimal(String.valueOf(insureContent.get(5)));
                            mTv_car_loss_insurance.setText(NumberUtils.parseMoney("###,###,###.##", carLossAmount));

                            //车船税
                            BigDecimal chechuanxianAmount = new BigDecimal(String.valueOf(insureContent.get(9)));
                            chechuanxian.setText(NumberUtils.parseMoney("###,###,###.##", chechuanxianAmount));

                            //基本险种 机动车车上人员责任险
                            if (!insureContent.get(10).equals("0")) {
                                if (CommonUtil.containsString(insureContent.get(10), "}")) {
                                    String substring = insureContent.get(10);
                                    BigDecimal personnelAmount = new BigDecimal(substring.substring(0, substring.length() - 1));
                                    mTv_personnel_insurance.setText(NumberUtils.parseMoney("###,###,###.##", personnelAmount));
                                } else {
                                    BigDecimal personnelAmount = new BigDecimal(String.valueOf(insureContent.get(10)));
                                    mTv_personnel_insurance.setText(NumberUtils.parseMoney("###,###,###.##", personnelAmount));
                                }
                            } else {
                                mTv_personnel_insurance.setText("0");
                            }

                            //基本保费 交强险金额
                            BigDecimal compulsoryAmount = new BigDecimal(String.valueOf(insureContent.get(0)));
                            mTv_compulsory_insurance.setText(NumberUtils.parseMoney("###,###,###.##", compulsoryAmount));

                            //第三方责任险
                            BigDecimal thirdPartyAmount = new BigDecimal(String.valueOf(insureContent.get(2)));
                            mTv_third_party.setText(NumberUtils.parseMoney("###,###,###.##", thirdPartyAmount));
                            //盗抢险
                            BigDecimal theftAmount = new BigDecimal(String.valueOf(insureContent.get(4)));
                            mTv_theft_insurance.setText(NumberUtils.parseMoney("###,###,###.##", theftAmount));
                            //车上人员责任险
                            BigDecimal autoignitionAmount = new BigDecimal(String.valueOf(insureContent.get(6)));
                            mTv_autoignition_insurance.setText(NumberUtils.parseMoney("###,###,###.##", autoignitionAmount));
                            //责任险
                            BigDecimal responsibilityAmount = new BigDecimal(String.valueOf(insureContent.get(8)));
                            mTv_responsibility_insurance.setText(NumberUtils.parseMoney("###,###,###.##", responsibilityAmount));
                            //不计免赔险
                            BigDecimal notCalculationAmount = new BigDecimal(String.valueOf(insureContent.get(7)));
                            mTv_not_calculation.setText(NumberUtils.parseMoney("###,###,###.##", notCalculationAmount));

                            //划痕险
                            BigDecimal scratchAmount = new BigDecimal(String.valueOf(insureContent.get(1)));
                            mTv_scratch_insurance.setText(NumberUtils.parseMoney("###,###,###.##", scratchAmount));

                            //玻璃险
                            BigDecimal glassAmount = new BigDecimal(String.valueOf(insureContent.get(3)));
                            mTv_glass_fracture.setText(NumberUtils.parseMoney("###,###,###.##", glassAmount));
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            // A network error leaves the panel in whatever state the previous response set.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    //请求贷款信息
    private void reqLoanRecInfo() {
        // Same flow id rule as the insurance request: the current field value is sent.
        String strURL = String.format("http://api.example/api/CommonApi?API=GetLoanRecordListByFlowID&FlowID=%s", flowID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                //json数据
                Logger.json(response);
                final LoanRecInfo loanRecInfo = JSON.parseObject(response, LoanRecInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {

                        // An empty list hides the loan panel; otherwise only the first record is
                        // shown.
                        if (loanRecInfo.getApiParamObj().size() == 0) {
                            mRlLoan.setVisibility(View.GONE);
                        } else {
                            isCountShow = true;
                            mRlLoan.setVisibility(View.VISIBLE);
                            mTvCount.setVisibility(View.VISIBLE);
                            //贷款金额
                            BigDecimal loanAmount = new BigDecimal(String.valueOf(loanRecInfo.getApiParamObj().get(0).getAmount()));
                            // The loan panel uses a shorter format pattern than the insurance
                            // panel.
                            mTv_loan_money.setText(NumberUtils.parseMoney(",###,###.##", loanAmount));
                            //贷款利息
                            double rate = loanRecInfo.getApiParamObj().get(0).getRate();
                            mTv_loan_interest.setText((rate / 100.0) + "");
                            //贷款年限
                            mTv_loan_year_limt.setText(loanRecInfo.getApiParamObj().get(0).getYears());
                            //贷款总额
                            BigDecimal totalAmount = new BigDecimal(String.valueOf(loanRecInfo.getApiParamObj().get(0).getTotalAmount()));
                            mTv_totle_cost.setText(NumberUtils.parseMoney(",###,###.##", totalAmount));
                            //月还款额
                            if (loanRecInfo.getApiParamObj().get(0).getMonthAmount() != null) {
                                BigDecimal monthAmount = new BigDecimal(String.valueOf(loanRecInfo.getApiParamObj().get(0).getMonthAmount()));
                                mTv_repay_month.setText(String.valueOf(NumberUtils.parseMoney(",###,###.##", monthAmount)));
                            }
                            mTv_loan_date.setText(CommonUtil.changeTime(loanRecInfo.getApiParamObj().get(0).getCreateTime()));
                            //附加费用
                            BigDecimal additionalCost = new BigDecimal(String.valueOf(loanRecInfo.getApiParamObj().get(0).getTotalAmount() - loanRecInfo.getApiParamObj().get(0).getAmount()));
                            mTv_additional_cost.setText(NumberUtils.parseMoney(",###,###.##", additionalCost));
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    @Override
    protected void initListener() {
        // The popup's three items are not registered here; showPopupWindow registers them each
        // time it builds the popup.
        back.setOnClickListener(this);
        mGvTools.setOnItemClickListener(this);
        setting.setOnClickListener(this);
        mRlNotCon.setOnClickListener(this);
        tv_edit_data.setOnClickListener(this);
        ll_cus_flow.setOnClickListener(this);
        ll_cus_leave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Returns the newest server values to the caller and hands the parsed passenger info
            // to the application object before finishing; the back key in onKeyDown does the same.
            case R.id.back:
                Intent mIntent = new Intent();
                mIntent.putExtra("cusCount1", cusCount1);
                mIntent.putExtra("time1", time1);
                mIntent.putExtra("cusName1", cusName1);
                mIntent.putExtra("carType1", carType1);
                mIntent.putExtra("phoneNumber1", phoneNumber1);
                setResult(resultCode, mIntent);
                app.setData(receptionInfo);
                finish();
                break;
            case R.id.setting:
                // Table is read fresh from preferences; 1 shows a toast instead of a second
                // association, any other integer opens the search popup under the setting view,
                // and non-integer text makes parseInt throw.
                String table = SPUtils.getString(UIUtils.getContext(), userID + flowID + "Table", "0");
                if (Integer.parseInt(table) == 1) {
                    UIUtils.showToastSafe("请勿重复关联");
                } else {
                    showPopupWindow(setting);
                }
                break;
            case R.id.ll_conn_succ:
                // Compares the text to "0" rather than parsing it: "0" opens data completion, any
                // other text opens the detail screen with model and entry time added; flow and
                // customer ids are reread from preferences before they are attached.
                if (SPUtils.getString(UIUtils.getContext(), userID + flowID + "Table", "0").equals("0")) {
                    conIntent = new Intent(ReceptionActivity.this, DataCompleteActivity.class);
                } else {
                    conIntent = new Intent(ReceptionActivity.this, ClientDetailAct.class);
                    conIntent.putExtra("CarModel", currentCarModel);
                    conIntent.putExtra("CreateTime", currentTime);
                }
                flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
                customerID = SPUtils.getString(UIUtils.getContext(), userID + flowID + "CustomerID", "");
                conIntent.putExtra("FlowID", flowID);
                conIntent.putExtra("EnterTime", enterTime);
                conIntent.putExtra("CustomerID", customerID);
                UIUtils.startActivity(conIntent);

                break;
            case R.id.tv_edit_data:  //客户资料编辑
                // Reloads the three per-flow values first; both table 0 branches open data
                // completion whatever the connection flag is, table 1 opens the detail screen, and
                // any other number does nothing.
                isConnection = SPUtils.getBoolean(UIUtils.getContext(), userID + flowID + "IsConnection", false);
                this.table = SPUtils.getString(UIUtils.getContext(), userID + flowID + "Table", "0");
                customerID = SPUtils.getString(UIUtils.getContext(), userID + flowID + "CustomerID", "");
                if (!isConnection && Integer.parseInt(this.table) == 0) {
                    startDataComplete();
                } else if (isConnection && Integer.parseInt(this.table) == 0) {
                    startDataComplete();
                } else if (Integer.parseInt(this.table) == 1) {
                    startCusClient();
                }

                break;
            case R.id.ll_cus_leave:
                showLeaveDialog();
                break;
            case R.id.ll_cus_flow:
                // A customer already kept on file cannot be turned into passenger flow; otherwise
                // the confirmation dialog opens.
                if ("true".equals(isProfile)) {
                    UIUtils.showToastSafe("已是留档客户，不能设为客流");
                } else {
                    showNoWorthDialog();
                }
                break;
            case R.id.tv_search_myself:
                // Each popup item dismisses the popup first; both search items open ConnectCusAct,
                // differing only in the Lable constant.
                popupWindow.dismiss();
                Intent secSelf = new Intent(UIUtils.getContext(), ConnectCusAct.class);
                secSelf.putExtra("EnterTime", enterTime);
                secSelf.putExtra("Lable", ConstantValue.SEARCHSELF);
                UIUtils.startActivity(secSelf);
                break;
            case R.id.tv_search_other:
                popupWindow.dismiss();
                Intent secOther = new Intent(UIUtils.getContext(), ConnectCusAct.class);
                secOther.putExtra("Lable", ConstantValue.SEARCHOTHER);
                secOther.putExtra("EnterTime", enterTime);
                UIUtils.startActivity(secOther);
                break;
            case R.id.tv_cus_leave:
                popupWindow.dismiss();
                // The double-click guard keeps a quick second tap from opening a second leave
                // dialog.
                if (!CommonUtil.isFastDoubleClick()) {
                    showLeaveDialog();
                }
                break;
        }
    }

    //跳转到客户详情页面
    private void startCusClient() {
        // Flow and customer ids are reread from preferences so that values saved by a later
        // response are the ones sent.
        conIntent = new Intent(ReceptionActivity.this, ClientDetailAct.class);
        conIntent.putExtra("CarModel", currentCarModel);
        conIntent.putExtra("CreateTime", currentTime);
        flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
        customerID = SPUtils.getString(UIUtils.getContext(), userID + flowID + "CustomerID", "");

        conIntent.putExtra("FlowID", flowID);
        conIntent.putExtra("EnterTime", enterTime);
        conIntent.putExtra("CustomerID", customerID);
        System.out.println("customerid---------------reception-----------------" + customerID);

        UIUtils.startActivity(conIntent);
    }

    //跳转到客户资料完善界面
    private void startDataComplete() {

        // Only the flow id is reread here; customerID comes from the field, which the tv_edit_data
        // case refreshes just before calling this.
        flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
        Intent mIntent = new Intent(ReceptionActivity.this, DataCompleteActivity.class);
        mIntent.putExtra("FlowID", flowID);
        mIntent.putExtra("EnterTime", enterTime);
        mIntent.putExtra("CustomerID", customerID);
        System.out.println("customerid-------------datacomplete-------------" + customerID);
        System.out.println("flowID-------------datacomplete-------------" + flowID);
        UIUtils.startActivity(mIntent);
    }

    private void showLeaveDialog() {
        View view = View.inflate(ReceptionActivity.this, R.layout.dialog_cus_leave, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        // Confirm starts the leave request and sets a result carrying leave=1 at once; the screen
        // finishes later, from reqLeaveNet's success branch.
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqLeaveNet();
                dialog.dismiss();
                Intent mIntent = new Intent();
                mIntent.putExtra("leave", "1");
                setResult(resultCode, mIntent);
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //客流离店接口
    private void reqLeaveNet() {
        // The dialog ignores touches outside it, so it stays up until a response callback or
        // onPause removes it.
        progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("处理中,请稍等...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        final String strURL = String.format("http://api.example/api/CommonApi?API=PassengerFlowExit");
        // The flow id is reread so the exit is posted for the stored flow, and clearSP later
        // builds its per-flow keys from this same value.
        flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
        //1.封装请求参数
        Map<String, String> map = new HashMap<String, String>();
        map.put("FlowID", flowID);
        map.put("SalesID", userID);
        //2.网络请求
        postRequest(strURL, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        // Success is compared through its text, so only a value printing as
                        // "false" counts as failure; if the key is missing, get throws
                        // JSONException, which is only printed, and then no toast is shown and the
                        // dialog is not hidden here.
                        final Object isSuccess = jsonObject.get("Success");
                        if (isSuccess.toString().equals("false")) {
                            if (progressDialog != null) progressDialog.hide();
                            UIUtils.showToastSafe("离店失败 请重试");
                        } else {
                            if (progressDialog != null) progressDialog.hide();
                            UIUtils.showToastSafe("离店申请已处理");
                            // The stored state is cleared and the shared passenger info is dropped
                            // before the screen finishes.
                            clearSP();
                            app.setData(null);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (progressDialog != null) progressDialog.hide();
                    UIUtils.showToastSafe("离店失败 请重试");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only hides the progress dialog; no message is shown.
                if (progressDialog != null) progressDialog.hide();
            }
        });
    }

    /**
     * A new popup is built on each call, and its three items are routed to this activity's
     * onClick.
     */
    protected void showPopupWindow(View v) {
        View contentView = View.inflate(ReceptionActivity.this, R.layout.item_popup_window, null);
        TextView mSearchSelf = (TextView) contentView.findViewById(R.id.tv_search_myself);
        TextView mSearchOther = (TextView) contentView.findViewById(R.id.tv_search_other);
        TextView mCusLeave = (TextView) contentView.findViewById(R.id.tv_cus_leave);
        mSearchSelf.setOnClickListener(this);
        mSearchOther.setOnClickListener(this);
        mCusLeave.setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击弹窗外隐藏自身
        popupWindow.setOutsideTouchable(true);
        // 设置窗口得到焦点
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.transparent));
        // The popup drops below the anchor, shifted 10 dp to the left.
        popupWindow.showAsDropDown(v, UIUtils.dip2px(-10), UIUtils.dip2px(0));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            // Position 0 opens the loan calculator with the current flow and customer ids and its
            // Lable constant.
            case 0:
                Intent loanIntent = new Intent(ReceptionActivity.this, LendCounterActivity.class);
                loanIntent.putExtra("FlowID", flowID);
                loanIntent.putExtra("CustomerID", customerID);
                loanIntent.putExtra("Lable", ConstantValue.LendCountAct);
                UIUtils.startActivity(loanIntent);
                break;
            case 1:
                // Position 1 opens the insurance calculator with only a Lable extra; position 2
                // opens stock with no extras.
                intent = new Intent(ReceptionActivity.this, InsureCalAct2.class);
                intent.putExtra("Lable", ConstantValue.ReceptionAct);
                UIUtils.startActivity(intent);
                break;
            case 2:
                UIUtils.startActivity(new Intent(ReceptionActivity.this, TypeStockActivity.class));
                break;
            case 3:
                // Position 3 opens the test-drive screen with flow id, entry time and customer id;
                // other positions do nothing.
                intent = new Intent(ReceptionActivity.this, SaleTryDriveActivity.class);
                intent.putExtra("FlowID", flowID);
                intent.putExtra("EnterTime", enterTime);
                intent.putExtra("CustomerID", customerID);
                startActivity(intent);
                break;
        }
    }

    //标记提醒条数是否显示
    private Boolean isCountShow = false;

    private void showNoWorthDialog() {
        // The flow id is read once when the dialog opens, and the confirm handler posts that
        // value.
        flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
        View view = View.inflate(ReceptionActivity.this, R.layout.dialog_no_worth_client, null);
        final MyDialog dialog = new MyDialog(ReceptionActivity.this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        final Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tvIsFollow = (TextView) view.findViewById(R.id.tv_isfollow);
        mBtSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("FlowID", flowID);
                // Any response, whatever its content, shows the toast, sets isCusFlow and then
                // runs the leave request, so marking a customer as passenger flow also ends the
                // reception.
                postRequest("http://api.example/api/CommonApi?API=SetPassengerFlowIsProfile", map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        UIUtils.showToastSafe("已设置为客流客户");
                        isCusFlow = true;
                        reqLeaveNet();
                    }
                }, new Response.ErrorListener() {
                    // Failures are ignored; the dialog is already closed by then.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                // The dialog closes right after the request is posted, without waiting for the
                // reply.
                dialog.dismiss();
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back view: returns the newest server values, hands the parsed info to the
        // application object and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            mIntent.putExtra("cusCount1", cusCount1);
            mIntent.putExtra("time1", time1);
            mIntent.putExtra("cusName1", cusName1);
            mIntent.putExtra("carType1", carType1);
            mIntent.putExtra("phoneNumber1", phoneNumber1);
            setResult(resultCode, mIntent);
            app.setData(receptionInfo);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 离店清除sp中数据
     */
    public void clearSP() {
        // Per-flow keys here are built from the current flowID field, which reqLeaveNet has just
        // reread, so they match the entries written for that flow; blanking the stored FlowID
        // entry does not change the field itself.
        SPUtils.saveString(UIUtils.getContext(), userID + "CustomerID", "");
        SPUtils.saveString(UIUtils.getContext(), userID + "FlowID", "");
        SPUtils.saveString(UIUtils.getContext(), userID + flowID + "CustomerID", "");
        // Sets the Free and IsShow counters to 1 and the isLeave flag to true, recording that the
        // salesperson has no active reception.
        SPUtils.saveInt(UIUtils.getContext(), userID + "Free", 1);
        SPUtils.saveInt(UIUtils.getContext(), userID + "IsShow", 1);
        SPUtils.saveString(UIUtils.getContext(), userID + flowID + "Table", "0");
        SPUtils.saveBoolean(UIUtils.getContext(), userID + flowID + "IsConnection", false);
        SPUtils.saveBoolean(UIUtils.getContext(), userID + "isLeave", true);
        SPUtils.saveString(UIUtils.getContext(), userID + flowID + "isRelated", "0");
        SPUtils.saveString(UIUtils.getContext(), userID + flowID + "isRela", "0");
        SPUtils.saveString(UIUtils.getContext(), userID + flowID + "isClue", "0");
        SPUtils.saveString(UIUtils.getContext(), userID + flowID + "Clue", "0");
        SPUtils.saveString(UIUtils.getContext(), userID + "sale_state", "0");
        // The form keys are suffixed with the entry time from the last passenger response; if
        // enterTime is null, string concatenation produces keys ending in "null".
        SPUtils.saveString(UIUtils.getContext(), "client_name" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "phoneNumber" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "work_place" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "address" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "family" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "trade" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "interest" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "buy_time" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "client_state" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "use" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "way" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "user" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "CarModel" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "CarColor" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "compete" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "reason" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "clientSource" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "inforSource" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "TryCarModel" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "CarModelID" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "TryCarModelID" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID" + enterTime, "");
        SPUtils.saveString(UIUtils.getContext(), "TryCarExpress" + enterTime, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses and drops the progress dialog so it is not left attached when the activity
        // pauses; the null checks in the request callbacks rely on this.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

/*
 * Collects the details of a completed car sale and posts them to the server. Model, configuration,
 * exterior color and interior color are picked in that order from server lists. Each request is
 * keyed by the ID the previous pick saved through SPUtils (CarModelID, then CarConfigureID), while
 * the Order* keys hold the chosen labels for highlighting and for clearing later picks. Deal and
 * payment types come from fixed arrays, the delivery date from a calendar dialog, and the rest
 * from text fields. Submitting validates the fields in a fixed order, asks for confirmation and
 * posts them; a successful submit or a confirmed exit clears those keys and finishes.
 */
package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarTypeInfo;
import com.bravatra.newimm.bean.NewColorInfo;
import com.bravatra.newimm.bean.NewConfigureInfo;
import com.bravatra.newimm.bean.TrimColorInfo;
import com.bravatra.newimm.bean.TurnoverYesOrNoInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CalendarView;
import com.bravatra.newimm.view.CalendarViewDialog;
import com.bravatra.newimm.view.MyDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//成交资料填写界面
public class TurnoverWriteActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = TurnoverWriteActivity.class.getSimpleName();
    private LinearLayout ll_Back;
    private TextView tv_turnover;
    private TextView mTv_turnover_type;
    private LinearLayout mLl_turnover_type;
    private TextView mTv_turnover_configure;
    private LinearLayout mLl_turnover_configure;
    private TextView mTv_turnover_color;
    private LinearLayout mLl_turnover_color;
    private TextView tv_turnover_trim_color;
    private LinearLayout ll_turnover_trim_color;
    private EditText mEt_frame_num;
    private TextView mTv_data;
    private ImageView mIv_calendar;
    private EditText mEt_turnover_money;
    private TextView mTv_turnover_way;
    private LinearLayout mLl_turnover_way;
    private TextView mTv_pay_way;
    private LinearLayout mLl_pay_way;
    private EditText mEt_car_user_name;
    private EditText mEt_id_num;
    private Button mBtn_submit;
    /**
     * Thousands separator that the mTextWatcher field inserts into the amount text.
     */
    private String addString = ",";
    // 到车日历选择
    CalendarViewDialog dialog;
    private Intent mIntent;
    private int requestCode;
    ArrayAdapter<String> adapter;
    String CustomerID;
    String SalesID;
    String CompanyID;
    String FlowID;
    String customerName;
    String type;
    String car_type;
    String car_configure;
    String car_color;
    String car_trim_color;
    String frame_num;
    String turnover_way;
    String payer_way;
    String user_name;
    String id_num;
    String turnover_money;
    /**
     * The deal-type and payment-type dialogs list these arrays in order, so a row position indexes
     * straight into the array. The chosen string itself, not its index, is what gets shown, saved
     * under OrderTurnWay or OrderPayWay and submitted.
     */
    String[] turnoverwayForms = {"全款", "贷款", "融资租赁"}; // 成交方式
    String[] paywayForms = {"现金", "刷卡", "支票", "汇款"}; // 付款方式
    /**
     * Holds the amount with every comma removed. It is rebuilt on each submit tap and read later
     * by the confirm dialog as the Amount field, so it must be filled before showSubmitOrderDialog
     * runs.
     */
    private StringBuffer buffer;
    /**
     * One shared progress dialog. Each loader and the submit tap replace it with a new instance,
     * the network callbacks hide the current one, and onPause dismisses whichever instance is
     * current.
     */
    private ProgressDialog progressDialog;
    String date;
    WindowManager windowManager;
    WindowManager.LayoutParams lp;
    // 传递的数据是否已经填写过
    String oldModel;
    /**
     * With oldModel, these labels and buyType come in through the intent. inin copies each into
     * its label and preference only while that preference is still empty.
     */
    String oldConfigure;
    String oldColor;
    String oldTrimColor;
    // 意向车型信息
    List<CarTypeInfo.ApiParamObjEntity> carTypeData;
    private CarTypeInfo carTypeInfo;
    // 意向配置最新的数据
    List<NewConfigureInfo.ApiParamObjBean> newConfigureData;
    NewConfigureInfo newConfigureInfo;
    // 意向颜色最新的数据
    List<NewColorInfo.ApiParamObjBean> newColorData;
    NewColorInfo newColorInfo;
    // 意向内饰颜色最新的数据
    List<TrimColorInfo.ApiParamObjBean> carTrimColorData;
    private TrimColorInfo carTrimColorInfo;
    // 是否为补录是否可以
    List<TurnoverYesOrNoInfo.ApiParamObjEntity> turnoverYesOrNoData;
    /**
     * Only the first entry's Num is read, and only when the list is non-empty, to choose between
     * the 现场成交 and 跟进成交 labels.
     */
    private TurnoverYesOrNoInfo turnoverYesOrNoInfo;
    // 是否已经填写过、也作为传递数据使用
    String buyType; // 客户意向页面中成交方式 作为成交资料中成交方式数据
    String CarModelID;
    String CarConfigureID;
    String configureID; // 客户意向页面中拥有配置id 作为成交资料中配置id数据
    String typeID; // 客户意向页面中拥有车型id 作为成交资料中车型id数据

    /**
     * Reassigned on each picker tap to close the soft keyboard before a list dialog opens.
     */
    InputMethodManager imm ; // 隐藏软键盘

    /**
     * 初始化成交方式，如果传递过来的成交方式为null则显示未填，如果不为为空就显示对应该的成交方式
     **/
    private void inin() {
        // 成交车型
        if (SPUtils.getString(UIUtils.getContext(), "OrderType", "").equals("")) {
            // The same rule covers all five picker labels. If the Order* preference already holds
            // a value, the label is left untouched. Otherwise the intent value is shown and
            // written to that preference, or 未填 is shown when the intent gave none. Example:
            // OrderType empty and oldModel "A" gives label A and OrderType = A, while OrderType
            // already "B" leaves the label as it is. 未填 is also the marker that the submit checks
            // and the picker preconditions test for.
            if (oldModel != null) {
                mTv_turnover_type.setText(oldModel);
                SPUtils.saveString(UIUtils.getContext(), "OrderType", oldModel);
            } else {
                mTv_turnover_type.setText("未填");
            }
        }
        // 成交配置
        if (SPUtils.getString(UIUtils.getContext(), "OrderConfigure", "").equals("")) {
            if (oldConfigure != null) {
                mTv_turnover_configure.setText(oldConfigure);
                SPUtils.saveString(UIUtils.getContext(), "OrderConfigure", oldConfigure);
            } else {
                mTv_turnover_configure.setText("未填");
            }
        }
        // 成交外观
        if (SPUtils.getString(UIUtils.getContext(), "OrderColor", "").equals("")) {
            if (oldColor != null) {
                mTv_turnover_color.setText(oldColor);
                SPUtils.saveString(UIUtils.getContext(), "OrderColor", oldColor);
            } else {
                mTv_turnover_color.setText("未填");
            }
        }
        // 成交内饰
        if (SPUtils.getString(UIUtils.getContext(), "OrderTrimColor", "").equals("")) {
            if (oldTrimColor != null) {
                tv_turnover_trim_color.setText(oldTrimColor);
                SPUtils.saveString(UIUtils.getContext(), "OrderTrimColor", oldTrimColor);
            } else {
                tv_turnover_trim_color.setText("未填");
            }
        }
        // 成交方式
        if (SPUtils.getString(UIUtils.getContext(), "OrderTurnWay", "").equals("")) {
            if (buyType != null) {
                mTv_turnover_way.setText(buyType);
                SPUtils.saveString(UIUtils.getContext(), "OrderTurnWay", buyType);
            } else {
                mTv_turnover_way.setText("未填");
            }
        }
    }

    @Override
    protected void onStart() {
        // getData runs on every start, so the deal-origin label is fetched again each time the
        // screen comes back to the foreground, and the submit listener is set again.
        super.onStart();
        // 联网获取数据判断是否有无意向记录，控制成交类型的显示
        getData();
        mBtn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps for which CommonUtil.isFastDoubleClick returns true are ignored, so nothing
                // is read or validated for them.
                if (!CommonUtil.isFastDoubleClick()) {
                    frame_num = mEt_frame_num.getText().toString();
                    turnover_money = mEt_turnover_money.getText().toString();

                    // Copies the amount without its thousands separators, e.g. "1,250,000" becomes
                    // "1250000". An amount made only of commas leaves the buffer empty and fails
                    // the amount check below.
                    buffer = new StringBuffer();
                    for (int i = 0; i < turnover_money.length(); i++) {
                        if (!(turnover_money.charAt(i) == ',')) { // 过滤字符串中的逗号
                            buffer.append((turnover_money.charAt(i)));
                        }
                    }
                    user_name = mEt_car_user_name.getText().toString();
                    id_num = mEt_id_num.getText().toString();
                    // Picker values are read from the labels, not from the preferences, so
                    // whatever a label shows, including the 未填 placeholder, is what gets validated
                    // and sent.
                    car_type = mTv_turnover_type.getText().toString();
                    turnover_way = mTv_turnover_way.getText().toString();
                    car_configure = mTv_turnover_configure.getText().toString();
                    payer_way = mTv_pay_way.getText().toString();
                    car_color = mTv_turnover_color.getText().toString();
                    car_trim_color = tv_turnover_trim_color.getText().toString();

                    // Checks stop at the first gap and show one toast for it. The order is type,
                    // configuration, color, interior, VIN, amount, deal type, payment type, owner
                    // name, ID number, then ID format. The delivery date is not checked.
                    if (car_type.equals("未填")) {
                        UIUtils.showToastSafe("成交车型未填写");
                    } else if (car_configure.equals("未填")) {
                        UIUtils.showToastSafe("成交配置未填写");
                    } else if (car_color.equals("未填")) {
                        UIUtils.showToastSafe("成交外观未填写");
                    } else if (car_trim_color.equals("未填")) {
                        UIUtils.showToastSafe("成交内饰未填写");
                    } else if (frame_num.equals("")) {
                        UIUtils.showToastSafe("车架号未填写");
                    } else if (buffer.toString().equals("")) {
                        UIUtils.showToastSafe("成交金额未填写");
                    } else if (turnover_way.equals("未填")) {
                        UIUtils.showToastSafe("成交方式未填写");
                    } else if (payer_way.equals("未填")) {
                        UIUtils.showToastSafe("付款方式未填写");
                    } else if (user_name.equals("")) {
                        UIUtils.showToastSafe("车主姓名未填写");
                    } else if (id_num.equals("")) {
                        UIUtils.showToastSafe("车主身份证号未填写");
                    } else if (!CommonUtil.isIDCard(id_num)) {
                        UIUtils.showToastSafe("身份证号码格式不正确");
                    } else {
                        // The progress dialog is built here but shown only after the user confirms
                        // in showSubmitOrderDialog, whose callbacks hide it.
                        progressDialog = new ProgressDialog(TurnoverWriteActivity.this, R.style.theme_customer_progress_dialog);
                        progressDialog.setMessage("提交资料中,请稍等...");
                        progressDialog.setCanceledOnTouchOutside(false);
                        showSubmitOrderDialog();
                    }
                }
            }
        });

    }

    /**
     * 获取成交资料是否可以填写的数据
     **/
    public void getData() {
        // Asks the server, by CustomerID, about this customer's task record and sets tv_turnover
        // from the answer; that label later chooses IsTaskRecord in showSubmitOrderDialog. The
        // list is created on the first call and kept as the same object on later calls.
        if (turnoverYesOrNoData == null) {
            turnoverYesOrNoData = new ArrayList<>();
        }
        String strURL = String.format("http://crm.example/api/CommonApi?API=GetOrderInfoForIsTaskRecord&CustomerID=" + CustomerID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                turnoverYesOrNoInfo = JSON.parseObject(response, TurnoverYesOrNoInfo.class);
                // An empty list leaves tv_turnover as it was. The submit path treats that like any
                // label other than 跟进成交.
                if ((turnoverYesOrNoInfo.getApiParamObj().size()) != 0) {
                    turnoverYesOrNoData.addAll(turnoverYesOrNoInfo.getApiParamObj());

                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Num "1" shows 现场成交 and any other value shows 跟进成交. At submit, 跟进成交
                            // sends IsTaskRecord 1 and everything else sends 0, so Num "1" ends up
                            // as IsTaskRecord 0.
                            if (turnoverYesOrNoData.get(0).getNum().equals("1")) {
                                tv_turnover.setText("现场成交");
                            } else {
                                tv_turnover.setText("跟进成交");
                            }
                        }
                    });
                }

            }
        }, new Response.ErrorListener() {
            // Request failures are ignored here, leaving the label unchanged.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * 获取控件
     **/
    @Override
    protected void initView() {
        // Binds the views, reads the intent extras and the company and sales IDs from preferences,
        // and routes the picker and back rows to this activity's onClick.
        setContentView(R.layout.activity_order_write);
        tv_turnover = (TextView) findViewById(R.id.tv_turnover);
        mTv_turnover_type = (TextView) findViewById(R.id.tv_turnover_type);
        mTv_turnover_configure = (TextView) findViewById(R.id.tv_turnover_configure);
        mTv_turnover_color = (TextView) findViewById(R.id.tv_turnover_color);
        tv_turnover_trim_color = (TextView) findViewById(R.id.tv_turnover_trim_color);
        mTv_turnover_way = (TextView) findViewById(R.id.tv_turnover_way);
        mTv_pay_way = (TextView) findViewById(R.id.tv_pay_way);

        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        mLl_turnover_type = (LinearLayout) findViewById(R.id.ll_turnover_type);
        mLl_turnover_configure = (LinearLayout) findViewById(R.id.ll_turnover_configure);
        mLl_turnover_color = (LinearLayout) findViewById(R.id.ll_turnover_color);
        ll_turnover_trim_color = (LinearLayout) findViewById(R.id.ll_turnover_trim_color);
        mEt_frame_num = (EditText) findViewById(R.id.et_frame_num);
        mTv_data = (TextView) findViewById(R.id.tv_data);
        mIv_calendar = (ImageView) findViewById(R.id.iv_calendar);
        mEt_turnover_money = (EditText) findViewById(R.id.et_turnover_money);
        mLl_turnover_way = (LinearLayout) findViewById(R.id.ll_turnover_way);
        mLl_pay_way = (LinearLayout) findViewById(R.id.ll_pay_way);
        mEt_car_user_name = (EditText) findViewById(R.id.et_car_user_name);
        mEt_id_num = (EditText) findViewById(R.id.et_id_num);
        mEt_frame_num = (EditText) findViewById(R.id.et_frame_num);
        mIv_calendar = (ImageView) findViewById(R.id.iv_calendar);
        mBtn_submit = (Button) findViewById(R.id.btn_upload_code);

        // CompanyID scopes every list request below. It is read once here, so it must already be
        // in preferences when the screen opens.
        CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        // 获取主界面的数据
        mIntent = getIntent();
        // 客户ID
        CustomerID = mIntent.getStringExtra("CustomerID");
        // 以选择的数据 / 拥有的数据
        oldModel = mIntent.getStringExtra("oldModel");
        oldConfigure = mIntent.getStringExtra("oldConfigure");
        oldColor = mIntent.getStringExtra("oldColor");
        oldTrimColor = mIntent.getStringExtra("oldTrimColor");
        buyType = mIntent.getStringExtra("buyType");

        //上次所选车型id
        typeID = mIntent.getStringExtra("typeID");
        configureID = mIntent.getStringExtra("configureID");
        // Saving the intent's IDs lets the configuration, color and interior pickers fetch their
        // lists for the preselected model and configuration without the user picking them again. A
        // null extra keeps whatever ID the preference already holds.
        if (typeID != null) {
            SPUtils.saveString(UIUtils.getContext(), "CarModelID", typeID);
        }
        if (configureID != null) {
            SPUtils.saveString(UIUtils.getContext(), "CarConfigureID", configureID);
        }
        // 销售ID
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");

        mLl_turnover_type.setOnClickListener(this);
        mLl_turnover_configure.setOnClickListener(this);
        mLl_turnover_color.setOnClickListener(this);
        ll_turnover_trim_color.setOnClickListener(this);
        mLl_turnover_way.setOnClickListener(this);
        mLl_pay_way.setOnClickListener(this);
        ll_Back.setOnClickListener(this);
        // Each tap builds a new CalendarViewDialog and shows it; the item listener and the window
        // width are set on it after show.
        mIv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new CalendarViewDialog(TurnoverWriteActivity.this);
                dialog.show();

                dialog.calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                    @Override
                    public void OnItemClick(Date selectedStartDate,
                                            Date selectedEndDate, Date downDate) {
                        // In range mode the pick is only echoed as a toast and the date label is
                        // not changed.
                        if (dialog.calendar.isSelectMore()) {
                            UIUtils.showToastSafe(dialog.format.format(selectedStartDate) + "到"
                                    + dialog.format.format(selectedEndDate));
                        } else {
                            // 获取当前日期
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                            String str = formatter.format(curDate);
                            // Today is matched by formatted text first, so a date that formats as
                            // today is accepted even if its time value is earlier than the current
                            // instant, which the next branch would reject. Earlier days show a
                            // toast and keep the dialog open; later days are accepted. The match
                            // relies on dialog.format producing the same yyyy/MM/dd text as
                            // formatter.
                            if (dialog.format.format(downDate).equals(str)) {
                                mTv_data.setText(dialog.format.format(downDate));
                                dialog.dismiss();
                            } else if (downDate.getTime() < curDate.getTime()) {
                                UIUtils.showToastSafe("不能选择当天以前的日期");
                            } else {
                                mTv_data.setText(dialog.format.format(downDate));
                                dialog.dismiss();
                            }
                        }
                    }
                });

                // The dialog window is stretched to the full display width through its layout
                // params.
                windowManager = getWindowManager();
                lp = dialog.getWindow().getAttributes();
                lp.width = windowManager.getDefaultDisplay().getWidth(); // 设置宽度
                dialog.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected void initData() {
        // Fills the picker labels through inin after setSoftInoutQt runs.
        setSoftInoutQt();
        inin();
    }

    @Override
    protected void initListener() {
        // Reformats the amount with thousands separators while the user types.
        mEt_turnover_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText here fires this watcher again, so the reformat runs only when the
                // comma-stripped text differs from CommonUtil.touzi_ed_values22. The cursor is
                // then moved to the end of the newly formatted text.
                if (!(CommonUtil.touzi_ed_values22.equals(mEt_turnover_money.getText().toString().trim().replaceAll(",", "")))) {
                    mEt_turnover_money.setText(CommonUtil.addComma(mEt_turnover_money.getText().toString().trim().replaceAll(",", ""), mEt_turnover_money));
                    mEt_turnover_money.setSelection(CommonUtil.addComma(mEt_turnover_money.getText().toString().trim().replaceAll(",", ""), mEt_turnover_money).length());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never closes the screen directly. It opens the same leave-confirmation
        // dialog as the back row, and false is returned in both branches.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelOrderDialog();
            return false;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Every picker row first hides the soft keyboard, then ignores the tap when
        // CommonUtil.isFastDoubleClick returns true.
        switch (v.getId()) {
            case R.id.ll_Back:
                if (!CommonUtil.isFastDoubleClick()) {
                    showCancelOrderDialog();
                }
                break;
            case R.id.ll_turnover_type:
                // 隐藏软键盘
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                if (!CommonUtil.isFastDoubleClick()) {
                    getTypeData();
                }
                break;
            case R.id.ll_turnover_configure:
                // 隐藏软键盘
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                if (!CommonUtil.isFastDoubleClick()) {
                    // Configurations need a model: the label must not read 未填 and CarModelID must
                    // be non-empty. The saved ID, not the label, is what the request sends.
                    if ((!mTv_turnover_type.getText().toString().equals("未填")) && (!SPUtils.getString(UIUtils.getContext(), "CarModelID", "").equals(""))) {
                        getNewConfigureData(SPUtils.getString(UIUtils.getContext(), "CarModelID", ""));
                    } else {
                        UIUtils.showToastSafe("请选择车型");
                    }
                }
                break;
            case R.id.ll_turnover_color:
                // 隐藏软键盘
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                if (!CommonUtil.isFastDoubleClick()) {
                    // Color needs both the model and configuration labels set and a non-empty
                    // CarConfigureID. The interior row below uses the same test and the same ID.
                    if ((!mTv_turnover_type.getText().toString().equals("未填")) && !mTv_turnover_configure.getText().toString().equals("未填") && !SPUtils.getString(UIUtils.getContext(), "CarConfigureID", "").equals("")) {
                        getNewColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID", ""));
                    } else {
                        UIUtils.showToastSafe("请选择配置");
                    }
                }
                break;
            case R.id.ll_turnover_trim_color:
                // 隐藏软键盘
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                if (!CommonUtil.isFastDoubleClick()) {
                    if ((!mTv_turnover_type.getText().toString().equals("未填")) && !mTv_turnover_configure.getText().toString().equals("未填") && !SPUtils.getString(UIUtils.getContext(), "CarConfigureID", "").equals("")) {
                        getNewTrimColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID", ""));
                    } else {
                        UIUtils.showToastSafe("请选择配置");
                    }
                }
                break;
            case R.id.ll_turnover_way:
                // 隐藏软键盘
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                if (!CommonUtil.isFastDoubleClick()) {
                    showBuyUseDialog();
                }
                break;
            case R.id.ll_pay_way:
                // 隐藏软键盘
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                if (!CommonUtil.isFastDoubleClick()) {
                    showBuyWayDialog();
                }
                break;
        }
    }

    /**
     * 获取成交车型列表
     **/
    private void getTypeData() {
        // Fetches the company's models and opens the model list when there is at least one entry.
        // An empty list shows 暂无车型 and a network error shows a retry toast.
        if (carTypeData == null) {
            carTypeData = new ArrayList<>();
        }
        progressDialog = new ProgressDialog(TurnoverWriteActivity.this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        String strURL = String.format("http://crm.example/api/CommonApi?API=GetCarModelByCompanyID&CompanyID=" + CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // JSON.parseObject maps the response onto CarTypeInfo. The model dialog and its
                // adapter both read carTypeData, so it is assigned before showIntentTypeDialog is
                // called.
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
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.hide();
                UIUtils.showToastSafe("网络异常，请重试！");
            }
        });
    }

    /**
     * 获取配置最新数据
     **/
    private void getNewConfigureData(String CarModelID) {
        // Empties the previous configuration list, shows a loading dialog and requests the
        // configurations for the given model ID within CompanyID. At least one entry opens the
        // picker; none shows 暂无配置.
        newConfigureData = new ArrayList<>();
        progressDialog = new ProgressDialog(TurnoverWriteActivity.this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        String strURL = String.format("http://crm.example//api/CommonApi?API=GetCarConfigListBy_Robin&CarModelID=%s&CompanyID=%s", CarModelID, CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                newConfigureInfo = JSON.parseObject(response, NewConfigureInfo.class);
                newConfigureData = newConfigureInfo.getApiParamObj();
                if (newConfigureData.size() > 0) {
                    // 获取数据成功关闭进度条
                    progressDialog.hide();
                    showIntentConfigureDialog();

                } else {
                    UIUtils.showToastSafe("暂无配置");
                    progressDialog.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                System.out.println("失败" + volleyError);
                // 获取数据失败关闭进度条
                progressDialog.hide();
                UIUtils.showToastSafe("网络异常，请重试！");
            }
        });
    }

    /**
     * 获取颜色最新数据
     **/
    private void getNewColorData(String CarConfigID) {
        // Same flow as getNewConfigureData, keyed by configuration ID and filling newColorData.
        // Here the picker is opened before the progress dialog is hidden.
        newColorData = new ArrayList<>();
        progressDialog = new ProgressDialog(TurnoverWriteActivity.this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        String strURL = String.format("http://crm.example//api/CommonApi?API=GetCarColorListBy_Robin&CarConfigurationID=%s&CompanyID=%s", CarConfigID, CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                newColorInfo = JSON.parseObject(response, NewColorInfo.class);
                newColorData = newColorInfo.getApiParamObj();
                if (newColorData.size() > 0) {
                    showIntentColorDialog();
                    progressDialog.hide();
                } else {
                    // 没有数据关闭进度条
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
                progressDialog.hide();
            }
        });
    }

    /**
     * 获取内饰列表
     **/
    private void getNewTrimColorData(String CarConfigID) {
        // Loads interior colors for a configuration ID into carTrimColorData and passes that list
        // to the picker. An empty list shows 暂无颜色, and an error dismisses the progress dialog
        // rather than hiding it.
        carTrimColorData = new ArrayList<>();
        progressDialog = new ProgressDialog(TurnoverWriteActivity.this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        String strURL = String.format("http://crm.example//api/CommonApi?API=GetCarInnerColorListBy_Robin&CarConfigurationID=%s&CompanyID=%s", CarConfigID, CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                carTrimColorInfo = JSON.parseObject(response, TrimColorInfo.class);
                carTrimColorData = carTrimColorInfo.getApiParamObj();
                if (carTrimColorData.size() > 0) {
                    showIntentTrimColorDialog(carTrimColorData);
                    progressDialog.hide();
                } else {
                    // 没有数据关闭进度条
                    UIUtils.showToastSafe("暂无颜色");
                    progressDialog.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
                System.out.println("失败" + error);
                UIUtils.showToastSafe("网络异常，请重试！");
            }
        });
    }

    /**
     * 成交车型
     **/

    private void showIntentTypeDialog() {

        // Builds a borderless list dialog from total_client_info; all six pickers use this layout.
        // A tap sets the label, updates the preferences and closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);// 设置边距为0
        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(0xFF888888));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));
        // This null and empty guard repeats the caller's size check, so the method can be called
        // on its own without an empty dialog appearing.
        if (carTypeData != null && carTypeData.size() > 0) {
            // 5、给ListView设置适配器
            IntentCarTypeAdapter adapter = new IntentCarTypeAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The new model is compared with OrderType before OrderType is overwritten
                    // below. Swapping those steps would make every pick look unchanged and keep
                    // the later choices. Example: with model A saved, picking B resets
                    // configuration, color and interior to 未填 and empties their keys, while
                    // picking A again keeps them.
                    mTv_turnover_type.setText(carTypeData.get(position).getCarModel());
                    // 判断所选是否改变，改变则清空后续值即配置、颜色、内饰颜色
                    if (!carTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "OrderType", ""))) {
                        mTv_turnover_configure.setText("未填");
                        mTv_turnover_color.setText("未填");
                        tv_turnover_trim_color.setText("未填");
                        SPUtils.saveString(UIUtils.getContext(), "OrderConfigure", "");
                        SPUtils.saveString(UIUtils.getContext(), "OrderColor", "");
                        SPUtils.saveString(UIUtils.getContext(), "OrderTrimColor", "");
                    }
                    // 存入SP中
                    SPUtils.saveString(UIUtils.getContext(), "OrderType", carTypeData.get(position).getCarModel());
                    // CarModelID is what the configuration row sends, so it follows the latest
                    // pick even when the model name is unchanged.
                    SPUtils.saveString(UIUtils.getContext(), "CarModelID", carTypeData.get(position).getCarModelID());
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
     * Row adapter over carTypeData. It reads the field at call time, so it shows the list that
     * getTypeData last stored.
     */
    class IntentCarTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Both branches of the conditional return the list size, so an empty list gives 0
            // rows.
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
            // Rows are recycled through ViewHolder tags. The blue highlight for the row matching
            // OrderType is applied only when a row view is first inflated, and with no saved model
            // nothing is highlighted.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                // 当OrderType不为空且列表中字体与之前所选的相等时高亮
                if (SPUtils.getString(UIUtils.getContext(), "OrderType", "").equals("")) {

                } else {
                    if (carTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "OrderType", ""))) {
                        holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                    }
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // fl_nodata is shown only for an empty list, and with getCount at 0 no rows are
            // requested then. Otherwise it is hidden and the model name is filled in.
            if (carTypeData.size() == 0) {

                holder.fl_nodata.setVisibility(View.VISIBLE);
            } else {
                holder.fl_nodata.setVisibility(View.GONE);
                holder.tv_info.setText(carTypeData.get(position).getCarModel());
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            LinearLayout ll_choose;
            FrameLayout fl_nodata;
        }


    }

    /**
     * 成交配置
     **/

    private void showIntentConfigureDialog() {

        // Configuration picker, laid out like the model picker and fed by newConfigureData.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);// 设置边距为0
        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(0xFF888888));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));
        if (newConfigureData != null && newConfigureData.size() > 0) {
            // 5、给ListView设置适配器
            IntentCarConfigureAdapter adapter = new IntentCarConfigureAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // As in the model picker, the comparison with OrderConfigure comes before that
                    // key is rewritten. A changed configuration clears the color and interior
                    // labels and keys, while the model stays.
                    mTv_turnover_configure.setText(newConfigureData.get(position).getCarConfiguration());
                    // 判断所选是否改变，改变则清空后续值即颜色、内饰颜色
                    if (!newConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(), "OrderConfigure", ""))) {
                        mTv_turnover_color.setText("未填");
                        tv_turnover_trim_color.setText("未填");
                        SPUtils.saveString(UIUtils.getContext(), "OrderColor", "");
                        SPUtils.saveString(UIUtils.getContext(), "OrderTrimColor", "");
                    }
                    SPUtils.saveString(UIUtils.getContext(), "OrderConfigure", newConfigureData.get(position).getCarConfiguration());
                    // The entry's ID becomes CarConfigureID, the key that both the color and
                    // interior rows fetch with.
                    SPUtils.saveString(UIUtils.getContext(), "CarConfigureID", newConfigureData.get(position).getID());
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
     * Same row logic as IntentCarTypeAdapter over newConfigureData. It highlights the entry equal
     * to OrderConfigure without first testing that key for emptiness.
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);

                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                // 当列表中字体与之前所选的相等时高亮
                if (newConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(), "OrderConfigure", ""))) {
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
            LinearLayout ll_choose;
            FrameLayout fl_nodata;
        }

    }


    /**
     * 成交颜色
     **/

    private void showIntentColorDialog() {

        // Color picker over newColorData. Choosing a color sets only the label and OrderColor and
        // clears nothing else.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);// 设置边距为0
        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(0xFF888888));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));
        if (newColorData != null && newColorData.size() > 0) {
            // 5、给ListView设置适配器
            IntentCarColorAdapter adapter = new IntentCarColorAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_turnover_color.setText(newColorData.get(position).getCarColor());
                    SPUtils.saveString(UIUtils.getContext(), "OrderColor", newColorData.get(position).getCarColor());

                    newColorData.get(position).getID();
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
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
     * Row adapter over newColorData, highlighting the entry equal to OrderColor.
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);

                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                // 当列表中字体与之前所选的相等时高亮
                if (newColorData.get(position).getCarColor().equals(SPUtils.getString(UIUtils.getContext(), "OrderColor", ""))) {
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
            LinearLayout ll_choose;
            FrameLayout fl_nodata;
        }


    }

    /**
     * 内饰颜色
     **/
    private void showIntentTrimColorDialog(final List<TrimColorInfo.ApiParamObjBean> carTrimColorData) {

        // Interior picker. It uses the passed list for the guard and for clicks, while its adapter
        // reads the carTrimColorData field, which getNewTrimColorData set to the same list just
        // before the call.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);// 设置边距为0
        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        if (carTrimColorData != null && carTrimColorData.size() > 0) {
            // 5、给ListView设置适配器
            IntentCarTrimColorAdapter adapter = new IntentCarTrimColorAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Only the label and OrderTrimColor change; model, configuration and color are
                    // untouched.
                    tv_turnover_trim_color.setText(carTrimColorData.get(position).getCarInnerColor());
                    SPUtils.saveString(UIUtils.getContext(), "OrderTrimColor", carTrimColorData.get(position).getCarInnerColor());
                    carTrimColorData.get(position).getID();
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
     * Reads the carTrimColorData field, not the dialog's parameter, and highlights the entry equal
     * to OrderTrimColor.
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
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                // 当列表中字体与之前所选的相等时高亮
                if (carTrimColorData.get(position).getCarInnerColor().equals(SPUtils.getString(UIUtils.getContext(), "OrderTrimColor", ""))) {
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
            LinearLayout ll_choose;
            FrameLayout fl_nodata;
        }

    }

    /**
     * 成交方式选择(全款、贷款、融资租赁)
     */
    private void showBuyUseDialog() {

        // Deal-type picker over the fixed turnoverwayForms array, so it needs no network call. The
        // chosen text goes to the label and to OrderTurnWay.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);// 设置边距为0
        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        // 5、给ListView设置适配器
        BuyUseAdapter adapter = new BuyUseAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_turnover_way.setText(turnoverwayForms[position]);
                SPUtils.saveString(UIUtils.getContext(), "OrderTurnWay", turnoverwayForms[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * getCount's conditional returns the array length in both branches, which is 3 here.
     */
    class BuyUseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return turnoverwayForms.length == 0 ? 0 : turnoverwayForms.length;
        }

        @Override
        public Object getItem(int position) {
            return turnoverwayForms[position];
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
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                // The highlight source depends on OrderTurnWay. When that key is empty the
                // intent's buyType is used; otherwise the saved value is used. Example: buyType 贷款
                // and no saved value highlights row 1, and after picking 全款 the next dialog
                // highlights row 0.
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                // 当列表中字体与之前所选的相等时高亮
                if (SPUtils.getString(UIUtils.getContext(), "OrderTurnWay", "").equals("")) {
                    // 没有选取过数据时按传入的成交方式高亮
                    if (buyType != null) {
                        if (turnoverwayForms[position].equals(buyType)) {
                            holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                        }
                    }

                } else {
                    if (turnoverwayForms[position].equals(SPUtils.getString(UIUtils.getContext(), "OrderTurnWay", ""))) {
                        holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                    }
                }

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_info.setText(turnoverwayForms[position]);
            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            LinearLayout ll_choose;
        }


    }

    /**
     * 付款方式选择(现金、刷卡、支票、汇款)
     **/
    private void showBuyWayDialog() {

        // Payment-type picker over paywayForms. Its choice is kept in OrderPayWay, which inin
        // never seeds from the intent.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);// 设置边距为0
        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        // 设置listview的分割线
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        // 5、给ListView设置适配器
        BuyWayAdapter adapter = new BuyWayAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_pay_way.setText(paywayForms[position]);
                SPUtils.saveString(UIUtils.getContext(), "OrderPayWay", paywayForms[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Row adapter for the four payment types. Highlighting follows OrderPayWay only and is skipped
     * while that key is empty.
     */
    class BuyWayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paywayForms.length;
        }

        @Override
        public Object getItem(int position) {
            return paywayForms[position];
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
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                // 当OrderPayWay不为空且列表中字体与之前所选的相等时高亮
                if (!SPUtils.getString(UIUtils.getContext(), "OrderPayWay", "").equals("")) {
                    if (paywayForms[position].equals(SPUtils.getString(UIUtils.getContext(), "OrderPayWay", ""))) {
                        holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                        System.out.print("222------------------------" + SPUtils.getString(UIUtils.getContext(), "OrderPayWay", ""));
                    }
                }

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            System.out.print("111---------------------------" + SPUtils.getString(UIUtils.getContext(), "OrderPayWay", ""));
            holder.tv_info.setText(paywayForms[position]);
            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            LinearLayout ll_choose;
        }


    }

    /**
     * Confirmation dialog for the submit. Confirm posts the values the submit tap captured, with
     * IsTaskRecord taken from tv_turnover, and closes this dialog without waiting for the reply.
     */
    private void showSubmitOrderDialog() {
        View view = View.inflate(this, R.layout.dialog_submit_order, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView view1 = (TextView) view.findViewById(R.id.tv_isfollow);


        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastDoubleClick()) {
                    // The two branches differ only in IsTaskRecord: 1 when the label reads 跟进成交, 0
                    // for any other text.
                    if (tv_turnover.getText().toString().equals("跟进成交")) {
                        progressDialog.show();
                        // Values come from the fields captured in onStart's submit listener, not
                        // from the views now. The exception is DeliveryTime, which is read from
                        // the date label at confirm time and is not validated.
                        Map<String, String> map = new HashMap<>();
                        map.put("CustomerID", CustomerID);
                        map.put("CarModel", car_type);
                        map.put("CarConfiguration", car_configure);
                        map.put("CarColor", car_color);
                        map.put("CarInnerColor", car_trim_color);
                        map.put("VIN", frame_num);
                        map.put("DeliveryTime", mTv_data.getText().toString());
                        map.put("BargainType", turnover_way);
                        map.put("Amount", buffer.toString());
                        map.put("PaymentType", payer_way);
                        map.put("UserName", user_name);
                        map.put("Card", id_num);
                        map.put("SalesID", SalesID);
                        map.put("IsTaskRecord", "1");
                        postRequest("http://crm.example/api/CommonApi?API=InsertOrderInfoByOver", map, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject result) {
                                if (result != null) {
                                    try {
                                        // String.valueOf treats both a boolean false and the
                                        // string "false" as failure; any other value counts as
                                        // success. A missing Success key makes get throw
                                        // JSONException, which is handled below by hiding the
                                        // progress dialog.
                                        if (String.valueOf(result.get("Success")).equals("false")) { // 布尔值或字符串
                                            // 成交提交失败 重新提交
                                            UIUtils.showToastSafe("提交失败 请重试");
                                            progressDialog.hide();
                                        } else {
                                            // 成交资料提交成功 清空存储的数据
                                            progressDialog.hide();
                                            UIUtils.showToastSafe("提交成功");
                                            // On success every preference that this screen and the
                                            // picker flow use is emptied, so the next form starts
                                            // from the intent extras again through inin.
                                            SPUtils.saveString(UIUtils.getContext(), "OldCarModel", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OldCarConfigure", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OldCarColor", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OldCarTrimColor", "");
                                            SPUtils.saveString(UIUtils.getContext(), "CarModelID", "");
                                            SPUtils.saveString(UIUtils.getContext(), "CarConfigureID", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderConfigure", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderType", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderColor", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderTrimColor", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderTurnWay", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderPayWay", "");
                                            if (ClientDetailAct.instance != null) { // 从NewtaskActivity进入时客户详情未打开
                                                ClientDetailAct.instance.finish();
                                            }
                                            // Finishing the detail screen first, when it is open,
                                            // means going back from here does not return to it.
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        // A JSONException leaves the form open with the progress
                                        // dialog hidden and no toast.
                                        e.printStackTrace();
                                        progressDialog.hide();
                                    }
                                } else {
                                    // A null body is treated like a failed submit: a toast is
                                    // shown and the form stays filled for a retry.
                                    UIUtils.showToastSafe("提交失败 请重试");
                                    progressDialog.hide();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                progressDialog.hide();
                                UIUtils.showToastSafe("网络异常，请重试！");
                            }
                        });
                    } else {
                        progressDialog.show();
                        Map<String, String> map = new HashMap<>();
                        map.put("CustomerID", CustomerID);
                        map.put("CarModel", car_type);
                        map.put("CarConfiguration", car_configure);
                        map.put("CarColor", car_color);
                        map.put("CarInnerColor", car_trim_color);
                        map.put("VIN", frame_num);
                        map.put("DeliveryTime", mTv_data.getText().toString());
                        map.put("BargainType", turnover_way);
                        map.put("Amount", buffer.toString()); // 去掉千分位逗号, 同跟进成交
                        map.put("PaymentType", payer_way);
                        map.put("UserName", user_name);
                        map.put("Card", id_num);
                        map.put("SalesID", SalesID);
                        map.put("IsTaskRecord", "0");
                        postRequest("http://crm.example/api/CommonApi?API=InsertOrderInfoByOver", map, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject result) {
                                if (result != null) {
                                    try {
                                        if (String.valueOf(result.get("Success")).equals("false")) { // 布尔值或字符串
                                            // 成交提交失败 重新提交
                                            UIUtils.showToastSafe("提交失败 请重试");
                                            progressDialog.hide();
                                        } else {
                                            // 成交资料提交成功 清空存储的数据
                                            progressDialog.hide();
                                            UIUtils.showToastSafe("提交成功");
                                            SPUtils.saveString(UIUtils.getContext(), "OldCarModel", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OldCarConfigure", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OldCarColor", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OldCarTrimColor", "");
                                            SPUtils.saveString(UIUtils.getContext(), "CarModelID", "");
                                            SPUtils.saveString(UIUtils.getContext(), "CarConfigureID", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderConfigure", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderType", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderColor", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderTrimColor", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderTurnWay", "");
                                            SPUtils.saveString(UIUtils.getContext(), "OrderPayWay", "");
                                            if (ClientDetailAct.instance != null) { // 从NewtaskActivity进入时客户详情未打开
                                                ClientDetailAct.instance.finish();
                                            }
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        progressDialog.hide();
                                    }
                                } else {
                                    UIUtils.showToastSafe("提交失败 请重试");
                                    progressDialog.hide();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                progressDialog.hide();
                                UIUtils.showToastSafe("网络异常，请重试！");
                            }
                        });
                    }
                    // The confirm dialog closes right after the request is queued. The reply
                    // arrives through the listeners above while the progress dialog is showing.
                    dialog.dismiss();
                }
            }
        });
        // Cancel only closes the confirmation and keeps all entered values.
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Leave-confirmation dialog shared by the back row and the back key. Confirming clears the
     * same preference keys as a successful submit before finishing, so abandoned picks do not
     * carry into the next form.
     */
    private void showCancelOrderDialog() {
        View view = View.inflate(this, R.layout.dialog_cancel_order, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView view1 = (TextView) view.findViewById(R.id.tv_isfollow);


        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清空SP中的数据
                SPUtils.saveString(UIUtils.getContext(), "OldCarModel", "");
                SPUtils.saveString(UIUtils.getContext(), "OldCarConfigure", "");
                SPUtils.saveString(UIUtils.getContext(), "OldCarColor", "");
                SPUtils.saveString(UIUtils.getContext(), "OldCarTrimColor", "");
                SPUtils.saveString(UIUtils.getContext(), "CarModelID", "");
                SPUtils.saveString(UIUtils.getContext(), "CarConfigureID", "");
                SPUtils.saveString(UIUtils.getContext(), "OrderConfigure", "");
                SPUtils.saveString(UIUtils.getContext(), "OrderType", "");
                SPUtils.saveString(UIUtils.getContext(), "OrderColor", "");
                SPUtils.saveString(UIUtils.getContext(), "OrderTrimColor", "");
                SPUtils.saveString(UIUtils.getContext(), "OrderTurnWay", "");
                SPUtils.saveString(UIUtils.getContext(), "OrderPayWay", "");
                finish();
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
    protected void onPause() {
        // Dismissing the current progress dialog on pause keeps it from staying on screen once
        // this activity leaves the foreground or finishes after a submit.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    // 成交金额千分位格式化
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        int i;
        int beforeLen = 0;
        int afterLen = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            beforeLen = s.length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            String txt = mEt_turnover_money.getText().toString();

            afterLen = txt.length();
            if (afterLen > beforeLen) {
                if (txt.length() == 4) {

                    mEt_turnover_money.setText(new StringBuffer(txt).insert(txt.length() - 3, addString).toString());
                    mEt_turnover_money.setSelection(mEt_turnover_money.getText().length());

                } else if (txt.length() == 6) {
                    mEt_turnover_money.setText(new StringBuffer(txt).replace(2, 2, "").toString());

                    mEt_turnover_money.setText(new StringBuffer(txt).insert(txt.length() - 3, addString).toString());

                    mEt_turnover_money.setSelection(mEt_turnover_money.getText().length());

                }
            } else {
                if (txt.startsWith(" ")) {
                    mEt_turnover_money.setText(new StringBuffer(txt).delete(afterLen - 1, afterLen).toString());
                    mEt_turnover_money.setSelection(mEt_turnover_money.getText().length());
                }
            }
        }

    };
}

/*
 * Collects and posts one car order for a customer. initData takes company and sales ids from
 * SPUtils and the customer, model and configuration from the Intent, prefills the labels (the text
 * "未填" marks an empty choice) and asks the server whether this is an on-site or follow-up order.
 * The pick rows form a chain: models by company, configurations by typeID, then exterior and
 * interior colours by configureID. Picking a different parent clears the labels that depend on it.
 * Submit validates, asks for confirmation, posts a form map and closes on success, and leaving
 * through back or the title arrow is confirmed first.
 */
package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONObject;

/**
 * 订单资料填写界面: the "订单" twin of TurnoverWriteActivity ("提车"), opened from NewtaskActivity with
 * the customer's intended car. An order has no car yet, so there is no 车架号 (VIN); the date is the
 * expected delivery date. Posts the order with InsertOrderInfoByOver, as the deal form does.
 */
public class OrderSubmitWriteActivity extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    private TextView tv_customer_name;
    private TextView tv_order_source;
    private LinearLayout ll_order_type;
    private TextView tv_order_type;
    private LinearLayout ll_order_configure;
    private TextView tv_order_configure;
    private LinearLayout ll_order_color;
    private TextView tv_order_color;
    private LinearLayout ll_order_trim_color;
    private TextView tv_order_trim_color;
    private TextView tv_delivery_date;
    private ImageView iv_calendar;
    private EditText et_order_money;
    private LinearLayout ll_bargain_way;
    private TextView tv_bargain_way;
    private LinearLayout ll_pay_way;
    private TextView tv_pay_way;
    private EditText et_owner_name;
    private EditText et_id_num;
    private Button btn_submit;

    /**
     * Fixed choices for the bargain and payment rows; the chosen text itself is posted, not an
     * index.
     */
    String[] turnoverwayForms = {"全款", "贷款", "融资租赁"}; // 成交方式
    String[] paywayForms = {"现金", "刷卡", "支票", "汇款"}; // 付款方式

    String CustomerID;
    String SalesID;
    String CompanyID;
    String customerName;
    /**
     * Starts from the Intent extra and is replaced by each model pick; the configuration row stays
     * blocked while it is null or empty.
     */
    String typeID; // 所选车型id
    /**
     * Set to null when a different model is picked, which blocks both colour rows until a
     * configuration for the new model is chosen.
     */
    String configureID; // 所选配置id
    /**
     * Keeps "0" unless the order-type check returns a first row whose Num is not "1".
     */
    String isTaskRecord = "0"; // 1:跟进订单 0:现场订单
    /**
     * Holds the list dialog on screen; each showChooseDialog call replaces it, and the item
     * listeners dismiss it through this field.
     */
    private AlertDialog chooseDialog;
    /**
     * Created for each submit; onPause dismisses it and sets it to null, which the response
     * handlers check before hiding it.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept as a field so the date listener can read its format and dismiss it.
     */
    CalendarViewDialog dialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_submit_write);
        ll_left = findViewById(R.id.ll_left);
        tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);
        tv_order_source = (TextView) findViewById(R.id.tv_order_source);
        ll_order_type = (LinearLayout) findViewById(R.id.ll_order_type);
        tv_order_type = (TextView) findViewById(R.id.tv_order_type);
        ll_order_configure = (LinearLayout) findViewById(R.id.ll_order_configure);
        tv_order_configure = (TextView) findViewById(R.id.tv_order_configure);
        ll_order_color = (LinearLayout) findViewById(R.id.ll_order_color);
        tv_order_color = (TextView) findViewById(R.id.tv_order_color);
        ll_order_trim_color = (LinearLayout) findViewById(R.id.ll_order_trim_color);
        tv_order_trim_color = (TextView) findViewById(R.id.tv_order_trim_color);
        tv_delivery_date = (TextView) findViewById(R.id.tv_delivery_date);
        iv_calendar = (ImageView) findViewById(R.id.iv_calendar);
        et_order_money = (EditText) findViewById(R.id.et_order_money);
        ll_bargain_way = (LinearLayout) findViewById(R.id.ll_bargain_way);
        tv_bargain_way = (TextView) findViewById(R.id.tv_bargain_way);
        ll_pay_way = (LinearLayout) findViewById(R.id.ll_pay_way);
        tv_pay_way = (TextView) findViewById(R.id.tv_pay_way);
        et_owner_name = (EditText) findViewById(R.id.et_owner_name);
        et_id_num = (EditText) findViewById(R.id.et_id_num);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("订单资料");
        CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        Intent intent = getIntent();
        CustomerID = intent.getStringExtra("CustomerID");
        customerName = intent.getStringExtra("customerName");
        typeID = intent.getStringExtra("typeID");
        configureID = intent.getStringExtra("configureID");
        // 客户意向中已填写的数据作为订单的默认值
        tv_customer_name.setText(customerName);
        setTextOrNone(tv_order_type, intent.getStringExtra("oldModel"));
        setTextOrNone(tv_order_configure, intent.getStringExtra("oldConfigure"));
        setTextOrNone(tv_order_color, intent.getStringExtra("oldColor"));
        setTextOrNone(tv_order_trim_color, intent.getStringExtra("oldTrimColor"));
        setTextOrNone(tv_bargain_way, intent.getStringExtra("buyType"));
        // The payment method is never prefilled, so it always starts as "未填".
        setTextOrNone(tv_pay_way, null);
        // Shown until getIsTaskRecord answers; matches the default isTaskRecord of "0".
        tv_order_source.setText("现场订单");
        getIsTaskRecord();
    }

    /**
     * Turns null or empty into "未填", the text that the pick guards and checkAndSubmit compare
     * against. A prefilled value therefore counts as chosen, and a missing one does not.
     */
    private void setTextOrNone(TextView tv, String value) {
        if (value == null || value.equals("")) {
            tv.setText("未填");
        } else {
            tv.setText(value);
        }
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        ll_order_type.setOnClickListener(this);
        ll_order_configure.setOnClickListener(this);
        ll_order_color.setOnClickListener(this);
        ll_order_trim_color.setOnClickListener(this);
        ll_bargain_way.setOnClickListener(this);
        ll_pay_way.setOnClickListener(this);
        iv_calendar.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    /**
     * 现场订单还是跟进订单 (same check as the deal form)
     */
    private void getIsTaskRecord() {
        String strURL = "http://crm.example/api/CommonApi?API=GetOrderInfoForIsTaskRecord&CustomerID=" + CustomerID;
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                final TurnoverYesOrNoInfo info = JSON.parseObject(response, TurnoverYesOrNoInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first row's Num decides: "1" means on-site (isTaskRecord "0"),
                        // any other value means follow-up ("1"). An empty list leaves the on-site
                        // default.
                        if (info.getApiParamObj().size() != 0) {
                            if (info.getApiParamObj().get(0).getNum().equals("1")) {
                                tv_order_source.setText("现场订单");
                                isTaskRecord = "0";
                            } else {
                                tv_order_source.setText("跟进订单");
                                isTaskRecord = "1";
                            }
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so a failed check keeps the on-site label and submit still sends
            // "0".
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click, the back arrow included, is dropped while CommonUtil.isFastDoubleClick()
        // returns true.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_left:
                // The title-bar arrow goes through the same confirmation as the hardware back key.
                showCancelOrderDialog();
                break;
            case R.id.ll_order_type:
                getTypeData();
                break;
            case R.id.ll_order_configure:
                // Both the label and typeID must be set: a prefilled model name that came without
                // a typeID extra still cannot open configurations.
                if (!tv_order_type.getText().toString().equals("未填") && typeID != null && !typeID.equals("")) {
                    getConfigureData();
                } else {
                    UIUtils.showToastSafe("请选择车型");
                }
                break;
            case R.id.ll_order_color:
            // Exterior and interior colour share one guard because both lists are looked up by
            // configureID.
            case R.id.ll_order_trim_color:
                if (!tv_order_configure.getText().toString().equals("未填") && configureID != null && !configureID.equals("")) {
                    if (v.getId() == R.id.ll_order_color) {
                        getColorData();
                    } else {
                        getTrimColorData();
                    }
                } else {
                    UIUtils.showToastSafe("请选择配置");
                }
                break;
            case R.id.ll_bargain_way:
                showChooseDialog(turnoverwayForms, tv_bargain_way);
                break;
            case R.id.ll_pay_way:
                showChooseDialog(paywayForms, tv_pay_way);
                break;
            case R.id.iv_calendar:
                showCalendar();
                break;
            case R.id.btn_submit:
                checkAndSubmit();
                break;
        }
    }

    /**
     * 订单车型列表
     */
    private void getTypeData() {
        String strURL = "http://crm.example/api/CommonApi?API=GetCarModelByCompanyID&CompanyID=" + CompanyID;
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty list only shows a toast and opens no dialog.
                final List<CarTypeInfo.ApiParamObjEntity> data = JSON.parseObject(response, CarTypeInfo.class).getApiParamObj();
                if (data.size() == 0) {
                    UIUtils.showToastSafe("暂无车型");
                    return;
                }
                List<String> names = new ArrayList<String>();
                for (CarTypeInfo.ApiParamObjEntity e : data) {
                    names.add(e.getCarModel());
                }
                showChooseDialog(names, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 车型改变则清空配置、外观、内饰
                        if (!data.get(position).getCarModel().equals(tv_order_type.getText().toString())) {
                            tv_order_configure.setText("未填");
                            tv_order_color.setText("未填");
                            tv_order_trim_color.setText("未填");
                            // Clearing configureID makes the colour guard fail until a new
                            // configuration is chosen; picking the same model name keeps every
                            // dependent value.
                            configureID = null;
                        }
                        tv_order_type.setText(data.get(position).getCarModel());
                        // typeID is overwritten even when the name did not change.
                        typeID = data.get(position).getCarModelID();
                        chooseDialog.dismiss();
                    }
                });
            }
        }, new NetErrorListener());
    }

    /**
     * 订单配置列表
     */
    private void getConfigureData() {
        // typeID and CompanyID are inserted into the query string unchanged; onClick has already
        // rejected a null or empty typeID.
        String strURL = String.format("http://crm.example//api/CommonApi?API=GetCarConfigListBy_Robin&CarModelID=%s&CompanyID=%s", typeID, CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                final List<NewConfigureInfo.ApiParamObjBean> data = JSON.parseObject(response, NewConfigureInfo.class).getApiParamObj();
                if (data.size() == 0) {
                    UIUtils.showToastSafe("暂无配置");
                    return;
                }
                List<String> names = new ArrayList<String>();
                for (NewConfigureInfo.ApiParamObjBean e : data) {
                    names.add(e.getCarConfiguration());
                }
                showChooseDialog(names, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 配置改变则清空外观、内饰
                        if (!data.get(position).getCarConfiguration().equals(tv_order_configure.getText().toString())) {
                            tv_order_color.setText("未填");
                            tv_order_trim_color.setText("未填");
                        }
                        tv_order_configure.setText(data.get(position).getCarConfiguration());
                        // A configuration change resets only configureID and the two colour
                        // labels; the model stays as chosen.
                        configureID = data.get(position).getID();
                        chooseDialog.dismiss();
                    }
                });
            }
        }, new NetErrorListener());
    }

    /**
     * 订单外观颜色列表
     */
    private void getColorData() {
        // Uses configureID, which onClick has checked is non-empty; the picked name goes straight
        // into tv_order_color.
        String strURL = String.format("http://crm.example//api/CommonApi?API=GetCarColorListBy_Robin&CarConfigurationID=%s&CompanyID=%s", configureID, CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<NewColorInfo.ApiParamObjBean> data = JSON.parseObject(response, NewColorInfo.class).getApiParamObj();
                if (data.size() == 0) {
                    UIUtils.showToastSafe("暂无颜色");
                    return;
                }
                List<String> names = new ArrayList<String>();
                for (NewColorInfo.ApiParamObjBean e : data) {
                    names.add(e.getCarColor());
                }
                // Colour picks keep only the display name; no colour id is stored or posted.
                showChooseDialog(names, tv_order_color);
            }
        }, new NetErrorListener());
    }

    /**
     * 订单内饰颜色列表
     */
    private void getTrimColorData() {
        // Same flow as getColorData, but the picked interior colour goes into tv_order_trim_color.
        String strURL = String.format("http://crm.example//api/CommonApi?API=GetCarInnerColorListBy_Robin&CarConfigurationID=%s&CompanyID=%s", configureID, CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<TrimColorInfo.ApiParamObjBean> data = JSON.parseObject(response, TrimColorInfo.class).getApiParamObj();
                if (data.size() == 0) {
                    UIUtils.showToastSafe("暂无颜色");
                    return;
                }
                List<String> names = new ArrayList<String>();
                for (TrimColorInfo.ApiParamObjBean e : data) {
                    names.add(e.getCarInnerColor());
                }
                showChooseDialog(names, tv_order_trim_color);
            }
        }, new NetErrorListener());
    }

    /**
     * Shared by the four list lookups: any Volley error only shows a retry toast and leaves the
     * labels unchanged.
     */
    private class NetErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            UIUtils.showToastSafe("网络异常，请重试！");
        }
    }

    /**
     * 选择列表,选中项写入target
     */
    private void showChooseDialog(String[] items, TextView target) {
        // Copies the fixed array into a list so the List overload can be used.
        List<String> names = new ArrayList<String>();
        for (String item : items) {
            names.add(item);
        }
        showChooseDialog(names, target);
    }

    /**
     * Wraps the list in a listener that copies the tapped name into target and closes the dialog.
     */
    private void showChooseDialog(final List<String> names, final TextView target) {
        showChooseDialog(names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                target.setText(names.get(position));
                chooseDialog.dismiss();
            }
        });
    }

    /**
     * Builds a fresh dialog on each call; touching outside cancels it without changing any label.
     */
    private void showChooseDialog(List<String> names, AdapterView.OnItemClickListener listener) {
        chooseDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        chooseDialog.setView(view, 0, 0, 0, 0);// 设置边距为0
        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(0xFF888888));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));
        // Rows are bound to R.id.tv_info in list order, so the click position indexes names
        // directly.
        lv_checkBox.setAdapter(new ArrayAdapter<String>(this, R.layout.total_client_info_childs, R.id.tv_info, names));
        lv_checkBox.setOnItemClickListener(listener);
        chooseDialog.setCanceledOnTouchOutside(true);
        chooseDialog.show();
    }

    /**
     * 预计交车日期,不能早于今天
     */
    private void showCalendar() {
        dialog = new CalendarViewDialog(OrderSubmitWriteActivity.this);
        dialog.show();
        dialog.calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
                String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
                // A day is refused only when its text differs from today's yyyy/MM/dd text and its
                // time is earlier than now. Today therefore passes even if its time value is
                // already past. For example, yesterday fails both tests and is refused, and
                // tomorrow is later than now and is accepted.
                if (!dialog.format.format(downDate).equals(today) && downDate.getTime() < System.currentTimeMillis()) {
                    UIUtils.showToastSafe("不能选择当天以前的日期");
                } else {
                    tv_delivery_date.setText(dialog.format.format(downDate));
                    dialog.dismiss();
                }
            }
        });
        // The window is stretched to the full display width after show().
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Checks run in screen order and stop at the first failure, so at most one toast appears.
     */
    private void checkAndSubmit() {
        if (tv_order_type.getText().toString().equals("未填")) {
            UIUtils.showToastSafe("订单车型未填写");
        } else if (tv_order_configure.getText().toString().equals("未填")) {
            UIUtils.showToastSafe("订单配置未填写");
        } else if (tv_order_color.getText().toString().equals("未填")) {
            UIUtils.showToastSafe("订单外观未填写");
        } else if (tv_order_trim_color.getText().toString().equals("未填")) {
            UIUtils.showToastSafe("订单内饰未填写");
        } else if (et_order_money.getText().toString().trim().equals("")) {
            UIUtils.showToastSafe("订单金额未填写");
        } else if (tv_bargain_way.getText().toString().equals("未填")) {
            UIUtils.showToastSafe("成交方式未填写");
        } else if (tv_pay_way.getText().toString().equals("未填")) {
            UIUtils.showToastSafe("付款方式未填写");
        } else if (et_owner_name.getText().toString().trim().equals("")) {
            UIUtils.showToastSafe("车主姓名未填写");
        } else if (et_id_num.getText().toString().trim().equals("")) {
            UIUtils.showToastSafe("车主身份证号未填写");
        } else if (!CommonUtil.isIDCard(et_id_num.getText().toString().trim())) {
            UIUtils.showToastSafe("身份证号码格式不正确");
        } else {
            showSubmitOrderDialog();
        }
    }

    /**
     * The order is posted only after the sure button; cancel just closes the dialog and keeps the
     * form.
     */
    private void showSubmitOrderDialog() {
        View view = View.inflate(this, R.layout.dialog_submit_order, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                submitOrder();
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

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Touching outside cannot close the progress dialog; it is hidden by the response handlers
        // or dismissed in onPause.
        progressDialog = new ProgressDialog(OrderSubmitWriteActivity.this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("提交资料中,请稍等...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Label texts are sent exactly as shown and typed fields are trimmed; the keys are the
        // fields the order endpoint reads.
        Map<String, String> map = new HashMap<>();
        map.put("CustomerID", CustomerID);
        map.put("CarModel", tv_order_type.getText().toString());
        map.put("CarConfiguration", tv_order_configure.getText().toString());
        map.put("CarColor", tv_order_color.getText().toString());
        map.put("CarInnerColor", tv_order_trim_color.getText().toString());
        map.put("VIN", ""); // 订单尚未分配车辆
        map.put("DeliveryTime", tv_delivery_date.getText().toString());
        map.put("BargainType", tv_bargain_way.getText().toString());
        map.put("Amount", et_order_money.getText().toString().trim());
        map.put("PaymentType", tv_pay_way.getText().toString());
        map.put("UserName", et_owner_name.getText().toString().trim());
        map.put("Card", et_id_num.getText().toString().trim());
        map.put("SalesID", SalesID);
        // Reflects the last order-type check, or "0" if that check failed or has not returned.
        map.put("IsTaskRecord", isTaskRecord);
        postRequest("http://crm.example/api/CommonApi?API=InsertOrderInfoByOver", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // progressDialog is null here if onPause ran while the request was pending.
                if (progressDialog != null) {
                    progressDialog.hide();
                }
                // optBoolean gives false when Success is missing, so only an explicit true counts
                // as success.
                if (result != null && result.optBoolean("Success")) {
                    UIUtils.showToastSafe("提交成功");
                    if (ClientDetailAct.instance != null) { // 从NewtaskActivity进入时客户详情未打开
                        ClientDetailAct.instance.finish();
                    }
                    finish();
                } else {
                    UIUtils.showToastSafe("提交失败 请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (progressDialog != null) {
                    progressDialog.hide();
                }
                UIUtils.showToastSafe("提交失败 请重试");
            }
        });
    }

    /**
     * Confirmation for leaving: only the sure button finishes the screen, and nothing typed is
     * kept.
     */
    private void showCancelOrderDialog() {
        View view = View.inflate(this, R.layout.dialog_cancel_order, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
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
        // Back is consumed and replaced by the confirmation; other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelOrderDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Dismissing here keeps the dialog from outliving the pause, and the null tells later
        // callbacks not to touch it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onPause();
    }
}

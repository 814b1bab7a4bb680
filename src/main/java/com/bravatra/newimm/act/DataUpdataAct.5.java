package com.bravatra.newimm.act;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.TryDriveStateInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUpdataAct extends BaseActivity implements View.OnClickListener {
    String CarBudget;
    String CarBudget1;
    String CarColor;
    String CarColor1;
    String CarConfiguration;
    String CarConfiguration1;
    String CarMode;
    String CarMode1;
    String CarModel;
    String CarModel1;
    String CarPurpose;
    String CarPurpose1;
    String CarSeries;
    String CarSeries1;
    String CarTrimColor;
    String CarTrimColor1;
    String CarUser;
    String CarUser1;
    String ClientSource;
    String ClientSource1;
    String CompanyID;
    String CompetingModels;
    String CompetingModels1;
    String CustomerID;
    String FlowID;
    String OriginalSalesID;
    String Reason;
    String Reason1;
    String SalesID;
    String address;
    String address1;
    private Button btn_submit;
    String buy_time;
    String buy_time1;
    String clientType;
    String clientType1;
    String client_name;
    String client_state;
    String client_state1;
    private EditText et_client_state;
    private EditText et_compete_car_type;
    String family_condition;
    String family_condition1;
    InputMethodManager imm;
    String interest;
    String interest1;
    private LinearLayout ll_Back;
    private LinearLayout ll_address;
    private LinearLayout ll_check_info;
    private LinearLayout ll_client_name;
    private LinearLayout ll_client_number;
    LinearLayout ll_client_source;
    private LinearLayout ll_client_state;
    private LinearLayout ll_compete_car_type;
    private LinearLayout ll_intent_trim_color;
    private LinearLayout ll_more;
    private LinearLayout ll_work_place;
    private EditText mEt_address;
    private EditText mEt_client_name;
    private EditText mEt_client_phoneNumber;
    private EditText mEt_work_place;
    private TextView mTv_buy_way;
    private TextView mTv_car_user;
    private TextView mTv_intent_car_configure;
    private TextView mTv_intent_car_type;
    private TextView mTv_intent_color;
    private TextView mTv_notice_reason;
    private TextView mTv_try_drive_configure;
    private TextView mTv_try_drive_expression;
    private TextView mTv_try_drive_type;
    private TextView mTv_use;
    String phoneNumber;
    String phoneNumber1;
    private ProgressDialog progressDialog;
    String strURL;
    StringRequest stringRequest;
    String trade;
    String trade1;
    String tryCon;
    private TryDriveStateInfo tryDriveStateInfo;
    String tryExp;
    String tryType;
    TextView tv_client_source;
    private TextView tv_client_type;
    private TextView tv_data;
    private TextView tv_family_condition;
    private TextView tv_intent_trim_color;
    private TextView tv_interest;
    TextView tv_more;
    private TextView tv_trade;
    String work_place;
    String work_place1;
    String clent_name1 = null;
    boolean flagTryType = false;
    boolean flagTryConfigure = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Back:
                client_state = et_client_state.getText().toString();
                SPUtils.saveString(UIUtils.getContext(), "client_state" + CustomerID, client_state);
                buy_time = tv_data.getText().toString();
                SPUtils.saveString(UIUtils.getContext(), "buy_time" + CustomerID, buy_time);
                finish();
                break;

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
                if (!CommonUtil.isFastDoubleClick())
                    getTypeData();
                break;
            case R.id.ll_intent_car_configure:
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (!CommonUtil.isFastDoubleClick()) {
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
                    if (!mTv_intent_car_type.getText().toString().equals("未填") &&
                            !mTv_intent_car_configure.getText().toString().equals("未填")
                            && !SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, "").equals("")) {
                        getNewColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, ""));
                    } else UIUtils.showToastSafe("请选择配置");
                }
                break;

            case R.id.ll_compete_car_type:
                et_compete_car_type.requestFocus();
                imm = (InputMethodManager) et_compete_car_type.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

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
                if (flagTryType) showTryTypeDialog();
                else UIUtils.showToastSafe("网络状况不佳，请重试");
                break;
            case R.id.ll_try_drive_configure:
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
                    if (clent_name1 == null) {
                        strURL = String.format("http://crm-server.example/api/CommonApi?API=GetTestDriveStateByFlowID&FlowID=" + FlowID);
                        stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                tryDriveStateInfo = JSON.parseObject(s, TryDriveStateInfo.class);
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
                                        postRequest("http://crm-server.example/api/CommonApi?API=InsertCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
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
                                            }
                                        });
                                    }
                                } else if (tryDriveStateInfo.getApiParamObj().get(0).getState() == 1) {
                                    UIUtils.showToastSafe("试驾申请正在审批中，暂时无法提交");
                                } else if (tryDriveStateInfo.getApiParamObj().get(0).getState() == 2) {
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
                                        map.put("testDriveFlg", "hasTestDrive");
                                        map.put("CarModelTest", tryType);
                                        map.put("CarConfigurationTest", tryCon);
                                        map.put("PresentationTest", tryExp);
                                        postRequest("http://crm-server.example/api/CommonApi?API=InsertCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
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
                                            }
                                        });
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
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
                                return super.getHeaders();
                            }
                        };
                        VolleyUtil.getRequestQueue().add(stringRequest);

                    } else {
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
                        strURL = String.format("http://crm-server.example/api/CommonApi?API=GetTestDriveStateByFlowID&FlowID=" + FlowID);
                        stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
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
                                    postRequest("http://crm-server.example/api/CommonApi?API=UpdateCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            if (response != null) {
                                                try {
                                                    if (response.get("Success").equals("false")) {
                                                        UIUtils.showToastSafe("更新失败 请重试");
                                                        progressDialog.hide();
                                                    } else {
                                                        UIUtils.showToastSafe("更新数据成功");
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
                                        }
                                    });
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                System.out.println("失败" + error);
                                progressDialog.hide();
                            }
                        })
                        {
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                String Token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                                Map<String, String> headers = new HashMap<String, String>();
                                headers.put("tokenid", Token);
                                return super.getHeaders();
                            }
                        };
                        VolleyUtil.getRequestQueue().add(stringRequest);
                    }


                }
                break;

        }
    }

}

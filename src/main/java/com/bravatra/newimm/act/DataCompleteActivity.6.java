package com.bravatra.newimm.act;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.bravatra.newimm.bean.ClientTryDriveInfo;
import com.bravatra.newimm.bean.EndTryDriveInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects client and test-drive details, validates them and submits them to the server.
 */
public class DataCompleteActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_Back;
	private LinearLayout ll_client_number;
	private LinearLayout ll_client_basic_information;
	private EditText mEt_client_name;
	private EditText mEt_client_phoneNumber;
	private TextView mTv_car_user;
	private LinearLayout ll_compete_car_type;
	private EditText mEt_work_place;
	private TextView mTv_buy_way;
	private TextView mTv_use;
	private TextView tv_trade;
	private LinearLayout ll_title;
	private EditText mEt_address;
	private EditText et_compete_car_type;
	private LinearLayout ll_address;
	private LinearLayout ll_work_place;
	private LinearLayout ll_intent_trim_color;
	private TextView mTv_intent_car_type;
	private TextView mTv_intent_car_configure;
	private TextView mTv_intent_color;
	private TextView tv_intent_trim_color;
	private TextView tv_family_condition;
	private Button btn_submit;
	private ProgressDialog progressDialog;
	private TextView tv_data;
	private TextView tv_interest;
	private LinearLayout ll_client_type;
	private TextView tv_client_type;
	private LinearLayout ll_client_state;
	private EditText et_client_state;
	InputMethodManager imm;
	private TextView mTv_notice_reason;
	LinearLayout ll_client_source;
	TextView tv_client_source;
	EndTryDriveInfo endTryDriveInfo;
	private LinearLayout ll_try_drive_appraise;
	private LinearLayout ll_more;
	TextView tv_more;
	private LinearLayout ll_check_info;
	private TextView mTv_try_drive_type;
	private TextView mTv_try_drive_configure;
	private TextView mTv_try_drive_expression;

	private LinearLayout ll_client_name;
	private EditText et_below;
	String CarUser;
	String CarPurpose;
	String phoneNumber;
	String CarMode;
	String CarSeries;
	String SalesID;
	String FlowID;
	String CompanyID;
	String CustomerID;
	String EnterTime;
	//需要提交的数据
	String ClientSource;
	String family_condition;
	String trade;
	String work_place;
	String address;
	String interest;
	String OriginalSalesID;
	String buy_time;
	String client_state;
	String clientType;
	String CompetingModels;
	Intent intent;
	String CarModel;
	String CarConfiguration;
	String CarColor;
	String CarTrimColor;
	String CarBudget;
	String client_name;
	String Reason;
	String strURL;
	StringRequest stringRequest;
	ClientTryDriveInfo clientTryDriveInfo;
	String tryType;
	String tryCon;
	String tryExp;
	String space,geyin,jiasu,zhidong,caokong,shushe,zonghe;
	String ClientSource1;
	String CarUser1;
	String CarPurpose1;
	String CarMode1;
	String CarModel1;
	String CarConfiguration1;
	String CarColor1;
	String CarTrimColor1;
	String CarBudget1;
	String CarSeries1;
	String CompetingModels1;
	String Reason1;
	String clientType1;
	String interest1;
	String family_condition1;
	String work_place1;
	String trade1;
	String address1;
	String buy_time1;
	String client_state1;
	String clent_name1=null;
	String phoneNumber1;
	int CarSpace;
	int SoundInsulation;
	int CarSpeed;
	int CarControl;
	int CarCosy;
	int CarSynthetical;
	int CarGear;
	String TestDriveID;
	boolean flagTryType = false;
	boolean flagTryConfigure = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.ll_Back:
				finish();
				break;
			case R.id.ll_buy_use:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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
					getTypeData();
				}

				break;
			case R.id.ll_intent_car_configure:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (!CommonUtil.isFastDoubleClick()) {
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
					if (!mTv_intent_car_type.getText().toString().equals("未填") && !mTv_intent_car_configure.getText().toString().equals("未填") && !SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + EnterTime, "").equals("")) {
						getNewColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + EnterTime, ""));
					} else {
						UIUtils.showToastSafe("请选择配置");
					}
				}
				break;
			case R.id.ll_compete_car_type:
				et_compete_car_type.requestFocus();
				imm = (InputMethodManager) et_compete_car_type.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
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
					intent = new Intent(UIUtils.getContext(), TryDriveAppraiseActivity.class);
					intent.putExtra("EnterTime", EnterTime);
					startActivity(intent);
				}
				break;
			case R.id.ll_try_drive_type:
				if (flagTryType) {
					showTryTypeDialog();
				} else {
					UIUtils.showToastSafe("网络状况不佳，请重试");
				}
				break;
			case R.id.ll_try_drive_configure:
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
				if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
					imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				showTryExpressDialog();
				break;
			case R.id.ll_client_state:
				et_below.setVisibility(View.VISIBLE);
				et_below.requestFocus();
				et_client_state.requestFocus();
				imm = (InputMethodManager) et_client_state.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case R.id.btn_submit:
				if (!CommonUtil.isFastDoubleClick()) {
					progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
					progressDialog.setMessage("提交资料中,请稍等...");
					progressDialog.setCanceledOnTouchOutside(false);
					client_state = et_client_state.getText().toString();
					clientType = tv_client_type.getText().toString();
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
						strURL = String.format("http://crm.example/" + "/api/CommonApi?API=TestDriveStateGetByFlowID_Robin&FlowID=" + FlowID);
						stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
							@Override
							public void onResponse(String s) {
								clientTryDriveInfo = JSON.parseObject(s, ClientTryDriveInfo.class);
								if (clientTryDriveInfo.getApiParamObj().size() != 0) {
									if (clientTryDriveInfo.getApiParamObj().get(0).getExistTestDrive() == 0) {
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
													}

												});

											}
										} else if (clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 1) {
											if (clientTryDriveInfo.getApiParamObj().get(0).getIsTestDrive() == 1) {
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
													map.put("testDriveFlg", "hasTestDrive");
													map.put("CarModelTest", tryType);
													map.put("CarConfigurationTest", tryCon);
													map.put("PresentationTest", tryExp);
													postRequest("http://crm.example" + "/api/CommonApi?API=InsertCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
														@Override
														public void onResponse(JSONObject jsonObject) {
															if (jsonObject != null && !jsonObject.equals("")) {
																try {

																	JSONArray jsonArrayTable = ((JSONObject) jsonObject.get("ApiDataSetObj")).getJSONArray("Table");
																	SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "Table", "1");
																	Object CustomerID = ((JSONObject) jsonArrayTable.get(0)).get("CustomerID");
																	if (!CustomerID.toString().isEmpty() && !CustomerID.equals("")) {
																		SPUtils.saveString(UIUtils.getContext(), SalesID + FlowID + "CustomerID", CustomerID.toString());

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
																		String TestDriveID = SPUtils.getString(UIUtils.getContext(), "TestDriveCarID" + EnterTime, "");
																		String strURL = String.format("http://crm.example" + "/api/CommonApi?API=TestDriveCommentAdd&TestDriveID=" + TestDriveID + "&CarSpace=" + CarSpace + "&SoundInsulation=" + SoundInsulation + "&CarSpeed=" + CarSpeed + "&CarGear=" + CarGear + "&CarControl=" + CarControl + "&CarCosy=" + CarCosy + "&CarSynthetical=" + CarSynthetical + "&SalesID=" + SalesID + "&CustomerID=" + CustomerID.toString());
																		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
																			@Override
																			public void onResponse(String s) {
																				endTryDriveInfo = JSON.parseObject(s, EndTryDriveInfo.class);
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
														}

													});

												}
											} else {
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

						strURL = String.format("http://crm.example/" + "/api/CommonApi?API=TestDriveStateGetByFlowID_Robin&FlowID=" + FlowID);
						stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
							@Override
							public void onResponse(String s) {
								clientTryDriveInfo = JSON.parseObject(s, ClientTryDriveInfo.class);
								if (clientTryDriveInfo.getApiParamObj().size() != 0) {
									if (clientTryDriveInfo.getApiParamObj().get(0).getExistTestDrive() == 0) {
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
															if (jsonObject.get("Success").equals("false")) {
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
												}
											});
										}
									} else if (clientTryDriveInfo.getApiParamObj().get(0).getExistTestDrive() == 1) {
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
																if (jsonObject.get("Success").equals("false")) {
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
													}
												});
											}
										} else if (clientTryDriveInfo.getApiParamObj().get(0).getApproveState() == 1) {
											if (clientTryDriveInfo.getApiParamObj().get(0).getIsTestDrive() == 1) {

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
													map.put("testDriveFlg", "hasTestDrive");
													map.put("CarModelTest", tryType);
													map.put("CarConfigurationTest", tryCon);
													map.put("PresentationTest", tryExp);
													postRequest("http://crm.example" + "/api/CommonApi?API=UpdateCustomerInfoForDetail", map, new Response.Listener<JSONObject>() {
														@Override
														public void onResponse(JSONObject jsonObject) {
															if (jsonObject != null) {
																try {
																	if (jsonObject.get("Success").equals("false")) {
																		UIUtils.showToastSafe("更新失败 请重试");
																		progressDialog.hide();
																	} else {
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
																		String TestDriveID = SPUtils.getString(UIUtils.getContext(), "TestDriveCarID" + EnterTime, "");
																		String strURL = String.format("http://crm.example" + "/api/CommonApi?API=TestDriveCommentAdd&TestDriveID=" + TestDriveID + "&CarSpace=" + CarSpace + "&SoundInsulation=" + SoundInsulation + "&CarSpeed=" + CarSpeed + "&CarGear=" + CarGear + "&CarControl=" + CarControl + "&CarCosy=" + CarCosy + "&CarSynthetical=" + CarSynthetical + "&SalesID=" + SalesID + "&CustomerID=" + CustomerID);
																		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL, new Response.Listener<String>() {
																			@Override
																			public void onResponse(String s) {
																				endTryDriveInfo = JSON.parseObject(s, EndTryDriveInfo.class);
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
																		SPUtils.saveString(UIUtils.getContext(), "space" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "geyin" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "jiasu" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "zhidong" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "caokong" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "shushe" + EnterTime, "");
																		SPUtils.saveString(UIUtils.getContext(), "zonghe" + EnterTime, "");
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
														}
													});
												}
											} else {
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
														if (jsonObject.get("Success").equals("false")) {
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
}

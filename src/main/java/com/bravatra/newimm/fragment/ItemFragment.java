/*
 * Fetches a company's stock list for one car model over HTTP and renders it inside body as one
 * GridLayout table per distinct CarModel. initView reads the "arg" argument and the stored
 * CompanyID, and it shows a loading dialog. initData then sends the request. The success callback
 * runs on the main thread: it hides the dialog, groups the returned rows by CarModel and then by
 * CarConfiguration, and adds header, configuration and colour/count cells. A count of zero shows
 * the no-result frame instead, and onPause dismisses and clears the dialog, which is why both
 * callbacks null-check it.
 */
package com.bravatra.newimm.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarModelInfo;
import com.bravatra.newimm.bean.NewCarTypeInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemFragment extends BaseFragment {

	private ProgressDialog progressDialog;

	/**
	 * Container that receives one table per car model; tables are only appended, and nothing here
	 * removes those added by an earlier request.
	 */
	LinearLayout body;

	List<CarModelInfo.ApiParamObjEntity> mCalModelInfo;
	/**
	 * Written by the success callback and read only inside the main-thread runnable it posts.
	 */
	private NewCarTypeInfo carModelInfo;

	/**
	 * Query values set in initView; CarModelID also decides whether each table gets a title row.
	 */
	String CompanyID;
	String CarModelID;

	FrameLayout fl_no_result1;

	/**
	 * Adds nothing to the base behaviour.
	 */
	public void onStart() {
		super.onStart();
	}

	@Override
	public void initData() {
		// The response callback uses body, fl_no_result1 and progressDialog, which are assigned in
		// initView, so those views must exist before a response arrives.
		reqCarTypeInfo();
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View contextView = inflater.inflate(R.layout.fragment_item, container, false);
		body = (LinearLayout) contextView.findViewById(R.id.layout_root);

		fl_no_result1 = (FrameLayout) contextView.findViewById(R.id.fl_no_result);

		Bundle mBundle = getArguments();
		// getArguments() must be non-null and hold "arg", otherwise equals is called on null and
		// throws; "重点" maps to the fixed all-zero id, and any other value is sent as the model id
		// unchanged.
		if (mBundle.getString("arg").equals("重点")) {
			CarModelID = "00000000-0000-0000-0000-000000000000";
		} else {
			CarModelID = mBundle.getString("arg");
		}
		// Falls back to an empty string, which is then sent as an empty CompanyID parameter.
		CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");

		// Shown before the request starts; either callback hides it, or onPause dismisses it if
		// the fragment pauses first.
		progressDialog = new ProgressDialog(getActivity(), R.style.theme_customer_progress_dialog);
		progressDialog.setMessage("加载中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		return contextView;
	}

	public void reqCarTypeInfo() {
		mCalModelInfo = new ArrayList<>();
		// Both values go through Uri.encode, so spaces, ampersands and other reserved characters
		// are percent-encoded rather than splitting the query.
		String strURL = String.format("http://stock.example/api/CommonApi?API=GetFocalCarStockListByCompanyID&CompanyID=%s&CarModelID=%s", Uri.encode(CompanyID), Uri.encode(CarModelID));

		volleyRequest(strURL, new Response.Listener<String>() {
			// 请求结果回调接口的实现，请求成功将会回调此方法
			@Override
			public void onResponse(final String response) {
				carModelInfo = JSON.parseObject(response, NewCarTypeInfo.class);
				UIUtils.runInMainThread(new Runnable() {
					@Override
					public void run() {
						if (progressDialog != null) {
							progressDialog.hide();
						}
						// A positive count builds the tables, while zero or a negative count shows
						// only the no-result frame.
						if (carModelInfo.getCount() > 0) {
							fl_no_result1.setVisibility(View.GONE);

							String json = carModelInfo.getApiParamObj();

							// ApiParamObj is itself a JSON string holding an array of row objects,
							// so it needs a second parse.
							JSONArray jsonArray = JSON.parseArray(json);
							Log.v("jsonArray Length", String.valueOf(jsonArray.size()));

							List<String> carModels = new ArrayList<>();
							List<JSONArray> listJSON = new ArrayList<>();

							// First pass collects distinct CarModel values in first-seen order,
							// e.g. rows with models A, B, A give [A, B]; a row without CarModel
							// throws here, outside the try below.
							for (int i = 0; i < jsonArray.size(); i++) {
								JSONObject jsonObject = JSON.parseObject(jsonArray.get(i).toString());
								String carModel = jsonObject.get("CarModel").toString();

								if (carModels.indexOf(carModel) == -1) {
									carModels.add(carModel);
								}
							}
							// Second pass buckets the rows by model in the same order, so the
							// example gives [[row0, row2], [row1]] and listJSON.get(i) always
							// matches carModels.get(i).
							for (int i = 0; i < carModels.size(); i++) {
								JSONArray jA = new JSONArray();
								for (int x = 0; x < jsonArray.size(); x++) {
									JSONObject jsonObject = JSON.parseObject(jsonArray.get(x).toString());
									String carModel = jsonObject.get("CarModel").toString();
									if (carModels.get(i).equals(carModel)) {
										jA.add(jsonObject);
									}
								}
								listJSON.add(jA);
							}

							// Four labels for the four grid columns set below; the order must
							// match the cell order of each data row.
							String[] fields = new String[]{"配置", "外观", "内饰", "数量"};
							DisplayMetrics dm = new DisplayMetrics();
							try {
								getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
								int screenWidth = dm.widthPixels;
								// Widths are tenths of the screen width by integer division, e.g.
								// 1080 px gives 108, so 216, 324 and 108; adding 0 changes
								// nothing.
								int columnWidth1 = (screenWidth + 0) / 10 * 2;// 配置
								int columnWidth2 = (screenWidth + 0) / 10 * 3;// 外观/内饰
								int columnWidth3 = (screenWidth + 0) / 10 * 1;// 数量

								for (int i = 0; i < carModels.size(); i++) {
									LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
									layoutParams.setMargins(0, 20, 0, 20);// 设置外边距

									// Each model gets its own grid with 20 px above and below, so
									// tables stack vertically in body.
									GridLayout gridLayout = new GridLayout(getActivity().getApplicationContext());
									gridLayout.setLayoutParams(layoutParams);
									gridLayout.setColumnCount(4);

									// Only for the fixed all-zero id is a title row added,
									// spanning all four columns and naming the model, because that
									// list can mix several models.
									if (CarModelID.equals("00000000-0000-0000-0000-000000000000")) {
										GridLayout.LayoutParams titleParam = new GridLayout.LayoutParams();

										titleParam.columnSpec = GridLayout.spec(0, 4);// 设置占用的列

										titleParam.setGravity(Gravity.LEFT | Gravity.FILL);// 设置这个对象的位置和充满整个格子
										TextView title = new TextView(getActivity().getApplicationContext());
										title.setText(carModels.get(i));
										title.setLayoutParams(titleParam);
										title.setTextColor(Color.GRAY);
										title.setTextSize(15);
										title.setGravity(Gravity.CENTER);
										title.setBackgroundResource(R.drawable.table_cell_background);

										gridLayout.addView(title);
									}

									// Builds the header row; because VersionCheck() returns false,
									// the guarded width is set, but the unconditional width
									// assignment after setGravity decides the final width of each
									// header cell.
									for (int x = 0; x < fields.length; x++) {
										if (fields[x].equals("配置")) {
											GridLayout.LayoutParams fieldParams = new GridLayout.LayoutParams();
											if (!VersionCheck()) {
												fieldParams.width = columnWidth1;
											}
											fieldParams.setGravity(Gravity.LEFT | Gravity.FILL);
											fieldParams.width = columnWidth1;
											TextView textView = new TextView(getActivity().getApplicationContext());
											textView.setText(fields[x]);
											textView.setTextSize(13);
											textView.setTextColor(Color.GRAY);
											textView.setGravity(Gravity.CENTER);
											textView.setBackgroundResource(R.drawable.table_cell_background);
											textView.setLayoutParams(fieldParams);
											gridLayout.addView(textView);
										} else if (fields[x].equals("外观") || fields[x].equals("内饰")) {
											GridLayout.LayoutParams fieldParams = new GridLayout.LayoutParams();
											if (!VersionCheck()) {
												fieldParams.width = columnWidth1 * 2;
											}
											fieldParams.setGravity(Gravity.LEFT | Gravity.FILL);
											fieldParams.width = columnWidth1;
											TextView textView = new TextView(getActivity().getApplicationContext());
											textView.setText(fields[x]);
											textView.setTextSize(13);
											textView.setTextColor(Color.GRAY);
											textView.setGravity(Gravity.CENTER);
											textView.setBackgroundResource(R.drawable.table_cell_background);
											textView.setLayoutParams(fieldParams);
											gridLayout.addView(textView);
										} else {
											GridLayout.LayoutParams fieldParams = new GridLayout.LayoutParams();
											if (!VersionCheck()) {
												fieldParams.width = columnWidth3;
											}
											fieldParams.setGravity(Gravity.LEFT | Gravity.FILL);
											fieldParams.width = columnWidth1;
											TextView textView = new TextView(getActivity().getApplicationContext());
											textView.setText(fields[x]);
											textView.setTextSize(13);
											textView.setTextColor(Color.GRAY);
											textView.setGravity(Gravity.CENTER);
											textView.setBackgroundResource(R.drawable.table_cell_background);
											textView.setLayoutParams(fieldParams);
											gridLayout.addView(textView);
										}
									}

									JSONArray array = listJSON.get(i);
									List<JSONArray> list = new ArrayList<>();

									List<String> carConfigurations = new ArrayList<>();

									// Within one model, collects distinct CarConfiguration values
									// in first-seen order, using the same dedup-by-indexOf pass as
									// for models.
									for (int y = 0; y < array.size(); y++) {
										JSONObject jsonObject = JSON.parseObject(array.get(y).toString());
										String CarConfiguration = jsonObject.get("CarConfiguration").toString();

										if (carConfigurations.indexOf(CarConfiguration) == -1) {
											carConfigurations.add(CarConfiguration);
										}
									}

									// Buckets the model's rows by configuration, so list.get(y)
									// holds every row whose configuration is
									// carConfigurations.get(y).
									for (int y = 0; y < carConfigurations.size(); y++) {
										JSONArray jA = new JSONArray();

										for (int z = 0; z < array.size(); z++) {
											JSONObject jsonObject = JSON.parseObject(array.get(z).toString());
											String carConfiguration = jsonObject.get("CarConfiguration").toString();

											if (carConfigurations.get(y).equals(carConfiguration)) {
												jA.add(jsonObject);
											}
										}
										list.add(jA);
									}

									// Each configuration gets one leading cell whose row span
									// equals its number of rows, so it sits beside all of that
									// configuration's colour rows.
									for (int y = 0; y < list.size(); y++) {
										JSONArray carArray = list.get(y);
										TextView tv = new TextView(getActivity().getApplicationContext());
										GridLayout.LayoutParams param = new GridLayout.LayoutParams();
										// The row span starts at 0 and covers carArray.size()
										// rows, e.g. three colour entries give a cell three rows
										// tall.
										param.rowSpec = GridLayout.spec(0, carArray.size());
										param.setGravity(Gravity.LEFT | Gravity.FILL);
										if (!VersionCheck()) {
											param.width = columnWidth1;
										}
										tv.setLayoutParams(param);

										// Index 0 exists because each bucket was built from at
										// least one row carrying that configuration.
										tv.setText(((JSONObject) carArray.get(0)).get("CarConfiguration").toString());
										tv.setTextColor(Color.GRAY);
										tv.setTextSize(13);
										tv.setGravity(Gravity.CENTER);
										tv.setBackgroundResource(R.drawable.table_cell_background);
										gridLayout.addView(tv);

										List<JSONArray> colorlist = new ArrayList<>();

										List<String> carColors = new ArrayList<>();

										for (int c = 0; c < colorlist.size(); c++) {

											JSONObject jsonObject = JSON.parseObject(array.get(y).toString());
											String CarColor = jsonObject.get("CarColor").toString();

											if (carColors.indexOf(CarColor) == -1) {
												carColors.add(CarColor);
											}
										}
										for (int n = 0; n < carColors.size(); n++) {
											JSONArray jA = new JSONArray();

											for (int z = 0; z < array.size(); z++) {
												JSONObject jsonObject = JSON.parseObject(array.get(z).toString());
												String carColor = jsonObject.get("CarColor").toString();

												if (carColors.get(n).equals(carColor)) {
													jA.add(jsonObject);
												}
											}
											colorlist.add(jA);
										}

										// Each row of the configuration adds three cells: exterior
										// colour, interior colour and Num; together with the
										// spanning cell these fill the four columns.
										for (int z = 0; z < carArray.size(); z++) {
											JSONObject object = (JSONObject) carArray.get(z);
											// When CarInnerColor is absent, "暂无数据" fills the
											// interior column, so the row still has three cells
											// and later cells do not shift columns.
											if (object.get("CarInnerColor") == null) {
												// Columns 0 and 1 get columnWidth2 and column 2 gets
												// columnWidth3; a missing CarColor or Num throws and
												// is caught below.
												String keys[] = new String[]{object.get("CarColor").toString(), "暂无数据", object.get("Num").toString()};
												for (int col = 0; col < keys.length; col++) {
													if (col == 0) {
														GridLayout.LayoutParams params = new GridLayout.LayoutParams();
														if (!VersionCheck()) {
															params.width = columnWidth2;
														}
														params.setGravity(Gravity.LEFT | Gravity.FILL);
														TextView textView = new TextView(getActivity().getApplicationContext());
														textView.setText(keys[col]);
														textView.setTextColor(Color.GRAY);
														textView.setTextSize(13);
														textView.setGravity(Gravity.CENTER);
														textView.setBackgroundResource(R.drawable.table_cell_background);
														textView.setLayoutParams(params);
														gridLayout.addView(textView);
													} else if (col == 1) {
														GridLayout.LayoutParams params = new GridLayout.LayoutParams();
														if (!VersionCheck()) {
															params.width = columnWidth2;
														}
														params.setGravity(Gravity.LEFT | Gravity.FILL);
														TextView textView = new TextView(getActivity().getApplicationContext());
														textView.setText(keys[col]);
														textView.setTextColor(Color.GRAY);
														textView.setTextSize(13);
														textView.setGravity(Gravity.CENTER);
														textView.setBackgroundResource(R.drawable.table_cell_background);
														textView.setLayoutParams(params);
														gridLayout.addView(textView);
													} else if (col == 2) {
														GridLayout.LayoutParams params = new GridLayout.LayoutParams();
														if (!VersionCheck()) {
															params.width = columnWidth3;
														}
														params.setGravity(Gravity.LEFT | Gravity.FILL);
														TextView textView = new TextView(getActivity().getApplicationContext());
														textView.setText(keys[col]);
														textView.setTextColor(Color.GRAY);
														textView.setTextSize(13);
														textView.setGravity(Gravity.CENTER);
														textView.setBackgroundResource(R.drawable.table_cell_background);
														textView.setLayoutParams(params);
														gridLayout.addView(textView);
													}
												}
											} else {
												// Same three cells as the branch above, with the
												// interior colour read from the row.
												String keys[] = new String[]{object.get("CarColor").toString(), object.get("CarInnerColor").toString(), object.get("Num").toString()};
												for (int col = 0; col < keys.length; col++) {
													if (col == 0) {
														GridLayout.LayoutParams params = new GridLayout.LayoutParams();
														if (!VersionCheck()) {
															params.width = columnWidth2;
														}
														params.setGravity(Gravity.LEFT | Gravity.FILL);
														TextView textView = new TextView(getActivity().getApplicationContext());
														textView.setText(keys[col]);
														textView.setTextColor(Color.GRAY);
														textView.setTextSize(13);
														textView.setGravity(Gravity.CENTER);
														textView.setBackgroundResource(R.drawable.table_cell_background);
														textView.setLayoutParams(params);
														gridLayout.addView(textView);
													} else if (col == 1) {
														GridLayout.LayoutParams params = new GridLayout.LayoutParams();
														if (!VersionCheck()) {
															params.width = columnWidth2;
														}
														params.setGravity(Gravity.LEFT | Gravity.FILL);
														TextView textView = new TextView(getActivity().getApplicationContext());
														textView.setText(keys[col]);
														textView.setTextColor(Color.GRAY);
														textView.setTextSize(13);
														textView.setGravity(Gravity.CENTER);
														textView.setBackgroundResource(R.drawable.table_cell_background);
														textView.setLayoutParams(params);
														gridLayout.addView(textView);
													} else if (col == 2) {
														GridLayout.LayoutParams params = new GridLayout.LayoutParams();
														if (!VersionCheck()) {
															params.width = columnWidth3;
														}
														params.setGravity(Gravity.LEFT | Gravity.FILL);
														TextView textView = new TextView(getActivity().getApplicationContext());
														textView.setText(keys[col]);
														textView.setTextColor(Color.GRAY);
														textView.setTextSize(13);
														textView.setGravity(Gravity.CENTER);
														textView.setBackgroundResource(R.drawable.table_cell_background);
														textView.setLayoutParams(params);
														gridLayout.addView(textView);
													}
												}
											}

										}
									}
									// The grid is attached only after it is fully built, so a
									// failure part-way leaves the partly built grid out of body.
									body.addView(gridLayout);
								}
							} catch (Exception e) {
								// Any exception while building, including getActivity() returning
								// null after the fragment detaches, is printed and the remaining
								// models are skipped; tables already added stay visible.
								e.printStackTrace();
							}

						} else {
							// Shown when the count is not positive; no table is added in that
							// case.
							fl_no_result1.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		}, new Response.ErrorListener() {
			// 如果请求返回错误，将会执行此方法
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the loading dialog is hidden and a toast is shown; no table and no
				// no-result frame are displayed.
				UIUtils.runInMainThread(new Runnable() {
					@Override
					public void run() {
						// May already be null if onPause ran before the failure arrived.
						if (progressDialog != null) {
							progressDialog.hide();
						}
					}
				});
				// Called outside the posted runnable; by its name, showToastSafe handles the
				// thread switch itself.
				UIUtils.showToastSafe("网络请求失败");
			}
		});
	}

	/**
	 * Dismissing and clearing the reference here makes later callbacks skip the dialog; a response
	 * that arrives after pausing still builds the tables.
	 */
	public void onPause() {
		super.onPause();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}


	/**
	 * Returns false on every API level because the branch body is empty, so each !VersionCheck()
	 * guard in the table code always runs.
	 */
	public static boolean VersionCheck() {

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
		}
		return false;
	}

	/**
	 * Only delegates to the base class.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}

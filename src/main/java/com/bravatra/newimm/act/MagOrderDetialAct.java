/*
 * Shows one customer order's details and lets the user confirm the deal or apply to mark it
 * defeated. initData reads role and company from shared preferences and the order, customer and
 * sales IDs from the launching Intent. It fills the header, picks label texts by the "Lable"
 * extra, and starts reqSaleDetail, whose response fills the car, delivery and payment fields and
 * sets isSubmitApprove. onClick sends row taps to the client-detail screen, the deal dialog
 * (reqOrderDeal) or the defeat dialog (appOrderDef, followed on success by pushDef). initView must
 * run before initData and initListener, since both use the views it looks up.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.NoUserAdapter;
import com.bravatra.newimm.bean.FullDetailBean;
import com.bravatra.newimm.bean.OrderDetailBean;
import com.bravatra.newimm.bean.OrderDetailInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so the single onClick switch on view id serves every row
 * registered in initListener.
 */
public class MagOrderDetialAct extends BaseActivity implements View.OnClickListener {

	private String orderUrl;
	/**
	 * Order ID from the "OrderInfoID" extra; sent with the defeat application and appended to the
	 * manager detail URLs.
	 */
	private String orderInfoID;
	private TextView mTvClientName;
	private TextView mTvCarType;
	private TextView mTvClientNum;
	private TextView mTvSaleName;
	private TextView mTvSureTime;
	private TextView mTvCarName;
	private TextView mTvConfName;
	private TextView mTvDealType;
	private TextView mTvColorName;
	private TextView mTvWantCar;
	private TextView mTvOrderCreat;
	private TextView mTvKongbai;
	/**
	 * Customer ID from the Intent; keys the detail query, is forwarded to ClientDetailAct and is
	 * sent in both POST requests.
	 */
	private String customerID;
	private FrameLayout fl_loading;
	private int roleType;
	/**
	 * Screen variant from the "Lable" extra, -1 when absent; compared with
	 * ConstantValue.FullPayFragment and OrderFragment to choose labels and visibility.
	 */
	private int lable;
	private ImageView mIvLevel;
	private TextView mTvOrderDetail;
	/**
	 * Company ID from preferences ("" by default); pushDef strips its hyphens and lowercases it to
	 * build push tags.
	 */
	private String companyID;
	/**
	 * Approval state taken from the first detail record; 1 means a defeat application is pending.
	 * It keeps the int default 0 until the detail response arrives, so a tap on the defeat row
	 * before then opens the dialog.
	 */
	private int isSubmitApprove;
	private TextView tv_sale_want_car;
	private TextView mTvDealMoney;
	private TextView mTvPayType;
	private TextView mTvIdCard;
	private TextView mTvOwnerName;
	private TextView mTvBuyType;
	private TextView mTvDeliverData;
	private TextView mName;
	private String carModel;
	private TextView mTvCarModels;
	private TextView mTvCarConf;
	private TextView mTvCarColor;
	private TextView mTvFrame;
	private String cusName;
	private String tel;
	private TextView mNumber;
	private TextView tv_time;
	/**
	 * Filled from the "SalesID" extra and sent as SalesID or UserID in every request that carries
	 * a user.
	 */
	private String userID;
	/**
	 * List position from the caller, -1 when not passed; returned as the activity result after a
	 * confirmed deal.
	 */
	private int position;
	private LinearLayout mLlCustomer;
	private ImageView mIvOrderLevel;
	private View mLlAppDef;
	private ListView mLvAppDef;
	private String seletReason;
	private EditText mEtDefRemark;
	/**
	 * defRemark and defReason are set by the defeat dialog's Save click and then read by
	 * appOrderDef, so they must be filled before that call.
	 */
	private String defRemark;
	private String defReason;
	private View ll_left;
	private LinearLayout mLlDeal;
	private LinearLayout mLlMagOrdDetail;
	private LinearLayout mLlExCusBtn;
	/**
	 * Layout of the most recently opened defeat dialog; each call to AppDefeatDialog replaces it.
	 */
	private View view;
	private Button mBtApplyDef;
	private Button mBtOrderDeal;
	private ScrollView scroll;
	private LinearLayout ll_content;

	@Override
	protected void initView() {

		// The content view must be set before the findViewById calls below, or they would find
		// nothing.
		setContentView(R.layout.act_order_detail);

		fl_loading = (FrameLayout) findViewById(R.id.fl_loading);
		scroll = (ScrollView) findViewById(R.id.scroll);

		mIvLevel = (ImageView) findViewById(R.id.iv_level);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		mTvKongbai = (TextView) findViewById(R.id.tv_kongbai);
		mTvOrderCreat = (TextView) findViewById(R.id.tv_order_creat);
		mLlMagOrdDetail = (LinearLayout) findViewById(R.id.ll_mag_order_detail);
		mTvClientName = (TextView) findViewById(R.id.tv_client_name);
		mTvCarType = (TextView) findViewById(R.id.tv_car_type);
		mTvClientNum = (TextView) findViewById(R.id.tv_client_num);
		mTvSaleName = (TextView) findViewById(R.id.tv_salesman_name);
		mTvSureTime = (TextView) findViewById(R.id.tv_handle_time);
		mLlDeal = (LinearLayout) findViewById(R.id.ll_deal);
		mTvCarName = (TextView) findViewById(R.id.tv_car_name);
		mTvConfName = (TextView) findViewById(R.id.tv_conf_name);
		mTvColorName = (TextView) findViewById(R.id.tv_color_name);
		mTvDealType = (TextView) findViewById(R.id.tv_least_time);
		mLlAppDef = findViewById(R.id.ll_application_defeat);
		mLlExCusBtn = (LinearLayout) findViewById(R.id.expect_cus_btn);
		mIvOrderLevel = (ImageView) findViewById(R.id.iv_order_level);
		mLlCustomer = (LinearLayout) findViewById(R.id.ll_coustomer);
		mTvWantCar = (TextView) findViewById(R.id.tv_want_car);
		tv_sale_want_car = (TextView) findViewById(R.id.tv_sale_want_car);
		mTvOrderDetail = (TextView) findViewById(R.id.tv_order_detail);
		tv_time = (TextView) findViewById(R.id.tv_time);
		mName = (TextView) findViewById(R.id.tv_name);
		mTvCarModels = (TextView) findViewById(R.id.tv_car_models);
		mTvCarConf = (TextView) findViewById(R.id.tv_car_conf);
		mTvCarColor = (TextView) findViewById(R.id.tv_car_color);
		mTvFrame = (TextView) findViewById(R.id.tv_frame);

		mTvDealMoney = (TextView) findViewById(R.id.tv_deal_money);
		mTvBuyType = (TextView) findViewById(R.id.tv_buy_type);
		mTvDeliverData = (TextView) findViewById(R.id.tv_deliver_data);
		mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
		mTvOwnerName = (TextView) findViewById(R.id.tv_owner_name);
		mTvIdCard = (TextView) findViewById(R.id.tv_id_card);

		mNumber = (TextView) findViewById(R.id.tv_number);

		// Back row; its click finishes the activity.
		ll_left = findViewById(R.id.ll_left);

	}

	// 获取数据
	@Override
	protected void initData() {
		// Missing keys fall back to -1 and "", so an empty company ID yields tags that are just
		// "M" and "AM".
		roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
		companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");

		Intent intent = getIntent();
		// A missing "Lable" gives -1, which matches neither branch below, so the default order
		// labels stay.
		lable = intent.getIntExtra("Lable", -1);
		orderInfoID = intent.getStringExtra("OrderInfoID");
		customerID = intent.getStringExtra("CustomerID");
		userID = intent.getStringExtra("SalesID");
		cusName = intent.getStringExtra("Name");
		tel = intent.getStringExtra("Tel");
		position = intent.getIntExtra("position", -1);
		carModel = intent.getStringExtra("CarModel");

		mName.setText(cusName);
		// An 11-character number goes through NumberUtils.parsePhoneNumber; any other length, such
		// as a 10-digit landline, is shown unchanged.
		if (tel.length() == 11) {

			mNumber.setText(NumberUtils.parsePhoneNumber(tel));
		} else {
			mNumber.setText(tel);

		}
		// Default order-view labels; the full-payment branch below overwrites these same views.
		mTvWantCar.setText("订单车型");
		mTvDealType.setText("订单车型");

		tv_sale_want_car.setText(carModel);

		// Asynchronous. Its response changes no label text or level visibility set by the branches
		// below, so the relative order does not matter.
		reqSaleDetail();
		mTvBarTitle.setText("订单详情");

		// The full-payment variant relabels the section and its fields, hides the customer button
		// bar, the blank placeholder and the level icon, and shows a deal-time caption.
		if (lable == ConstantValue.FullPayFragment) {
			mTvOrderDetail.setText("成交详情");
			mTvCarName.setText("成交成型");
			mTvConfName.setText("成交配置");
			mLlExCusBtn.setVisibility(View.GONE);
			mTvDealType.setText("成交车型");
			mTvColorName.setText("成交颜色");

			mTvKongbai.setVisibility(View.GONE);
			mTvWantCar.setText("成交车型");
			mTvOrderCreat.setText("成交时间:");

			mIvLevel.setVisibility(View.GONE);
		}

		if (lable == ConstantValue.OrderFragment) {
			// 订单加入O
			mIvOrderLevel.setVisibility(View.VISIBLE);
			// 订单的等级为空
			mTvKongbai.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 销售经理查看全款订单详情
	 */
	private void reqMagFullOrdDel(String url) {
		// The given URL must already contain a query string because the parameters are appended
		// with '&'. Only the two %s slots are filled, with userID and orderInfoID.
		String strURL = String.format(url + "&UserID=%s&OrderInfoID=%s", userID, orderInfoID);

		volleyRequest(strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {

				// View updates are posted through runInMainThread, and the loading overlay is
				// hidden there whatever the result.
				final FullDetailBean ordDelInfo = JSON.parseObject(s, FullDetailBean.class);

				UIUtils.runInMainThread(new Runnable() {
					@Override
					public void run() {
						fl_loading.setVisibility(View.GONE);
						// A zero count only shows a toast, and the fields keep what they showed
						// before. Otherwise only the first record, get(0), is read.
						if (ordDelInfo.getCount() == 0) {
							UIUtils.showToastSafe("暂无数据");
						} else {
							mIvOrderLevel.setVisibility(View.GONE);
							mTvKongbai.setVisibility(View.GONE);
							if (lable == ConstantValue.FullPayFragment) {
								mTvKongbai.setVisibility(View.GONE);
								mTvWantCar.setVisibility(View.VISIBLE);
							}

							mTvClientName.setText(ordDelInfo.getApiParamObj().get(0).getCustomerName());
							mTvCarType.setText(ordDelInfo.getApiParamObj().get(0).getCarModel());
							mTvClientNum.setText(ordDelInfo.getApiParamObj().get(0).getCustormerTel());
							mTvSaleName.setText(ordDelInfo.getApiParamObj().get(0).getSaleName());
							// Both the handle-time and delivery-date views show the delivery time,
							// formatted by CommonUtil.getGSYMDData.
							mTvSureTime.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getDeliveryTime()));
							tv_time.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getCreateTime()));
							mTvCarModels.setText(ordDelInfo.getApiParamObj().get(0).getCarModel());
							mTvCarConf.setText(ordDelInfo.getApiParamObj().get(0).getCarConfiguration());
							mTvCarColor.setText(ordDelInfo.getApiParamObj().get(0).getCarColor());
							mTvFrame.setText(ordDelInfo.getApiParamObj().get(0).getVIN());

							mTvDeliverData.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getDeliveryTime()));

							mTvBuyType.setText(ordDelInfo.getApiParamObj().get(0).getBargainType());

							// Concatenating with an empty string turns the amount into text before
							// setText.
							mTvDealMoney.setText("" + ordDelInfo.getApiParamObj().get(0).getAmount());
							mTvPayType.setText(ordDelInfo.getApiParamObj().get(0).getPaymentType());
							mTvOwnerName.setText(ordDelInfo.getApiParamObj().get(0).getUserName());
							mTvIdCard.setText(ordDelInfo.getApiParamObj().get(0).getCard());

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

	/**
	 * 订单--定金--销售经理查看订单详情
	 */
	private void reqMagOrdDel(String url) {
		String strURL = String.format(url + "&UserID=%s&OrderInfoID=%s", userID, orderInfoID);

		volleyRequest(strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {

				final OrderDetailBean ordDelInfo = JSON.parseObject(s, OrderDetailBean.class);

				UIUtils.runInMainThread(new Runnable() {
					@Override
					public void run() {
						fl_loading.setVisibility(View.GONE);
						if (ordDelInfo.getCount() == 0) {
							UIUtils.showToastSafe("暂无数据");

						} else {
							// Bargain type 0 shows the "O" level icon and the placeholder text;
							// any other value hides both.
							if (ordDelInfo.getApiParamObj().get(0).getOrderBargainType() == 0) {
								// 0定金
								mIvOrderLevel.setImageDrawable(CommonUtil.getLevelIcon("O"));

								mIvLevel.setVisibility(View.VISIBLE);
								mTvKongbai.setVisibility(View.VISIBLE);
							} else {
								// 全款
								mIvOrderLevel.setVisibility(View.GONE);
								mTvKongbai.setVisibility(View.GONE);
							}

							// The full-payment view always keeps the placeholder hidden and the
							// wanted-car label visible, whatever the bargain type.
							if (lable == ConstantValue.FullPayFragment) {
								mTvKongbai.setVisibility(View.GONE);
								mTvWantCar.setVisibility(View.VISIBLE);
							}

							mTvClientName.setText(ordDelInfo.getApiParamObj().get(0).getCustomerName());
							mTvCarType.setText(ordDelInfo.getApiParamObj().get(0).getCarModel());
							mTvClientNum.setText(ordDelInfo.getApiParamObj().get(0).getCustormerTel());
							mTvSaleName.setText(ordDelInfo.getApiParamObj().get(0).getSaleName());
							// Confirm and order times use CommonUtil.changeTime here, while the
							// delivery date below uses getGSYMDData.
							mTvSureTime.setText(CommonUtil.changeTime(ordDelInfo.getApiParamObj().get(0).getOrderConfirmTime()));
							tv_time.setText(CommonUtil.changeTime(ordDelInfo.getApiParamObj().get(0).getOrderTime()));
							mTvCarModels.setText(ordDelInfo.getApiParamObj().get(0).getCarModel());

							mTvCarConf.setText(ordDelInfo.getApiParamObj().get(0).getCarConfiguration());
							mTvCarColor.setText(ordDelInfo.getApiParamObj().get(0).getCarColor());
							mTvFrame.setText(ordDelInfo.getApiParamObj().get(0).getVIN());

							mTvDeliverData.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getDeliveryTime()));

							mTvBuyType.setText(ordDelInfo.getApiParamObj().get(0).getBargainType());

							mTvDealMoney.setText(ordDelInfo.getApiParamObj().get(0).getAmount());
							mTvPayType.setText(ordDelInfo.getApiParamObj().get(0).getPaymentType());
							mTvOwnerName.setText(ordDelInfo.getApiParamObj().get(0).getUserName());
							mTvIdCard.setText(ordDelInfo.getApiParamObj().get(0).getCard());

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

	private void reqSaleDetail() {
		// The query is keyed only by customer ID, so when several orders come back only the first
		// one is shown.
		String strURL = String.format("http://crm.example/api/CommonApi?API=GetOrderInfoByCustomerID&CustomerID=%s", customerID);
		volleyRequest(strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				final OrderDetailInfo orderDetailInfo = JSON.parseObject(s, OrderDetailInfo.class);

				UIUtils.runInMainThread(new Runnable() {
					@Override
					public void run() {
						// 销售详情总界面
						fl_loading.setVisibility(View.GONE);
						// An empty record list hides the whole scroll area instead of showing a
						// toast.
						if (orderDetailInfo.getApiParamObj().size() == 0) {
							scroll.setVisibility(View.GONE);
						} else {

							scroll.setVisibility(View.VISIBLE);

							// The flag arrives as a string and is parsed into the shared field,
							// which onClick later reads.
							isSubmitApprove = Integer.parseInt(orderDetailInfo.getApiParamObj().get(0).getIsSubmitApprove());

							// Only the value 1 repaints the defeat row; -1, 0 or anything else
							// leaves its background unchanged.
							if (isSubmitApprove != -1) {
								if (isSubmitApprove == 1) {
									mLlAppDef.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
								}

							}

							tv_time.setText(CommonUtil.changeTime(orderDetailInfo.getApiParamObj().get(0).getCreateTime()));
							mTvCarModels.setText(orderDetailInfo.getApiParamObj().get(0).getCarModel());
							mTvCarConf.setText(orderDetailInfo.getApiParamObj().get(0).getCarConfiguration());
							mTvCarColor.setText(orderDetailInfo.getApiParamObj().get(0).getCarColor());
							mTvFrame.setText(orderDetailInfo.getApiParamObj().get(0).getVIN());

							// This screen always shows the "O" level icon for the loaded order.
							mIvLevel.setImageDrawable(CommonUtil.getLevelIcon("O"));

							mTvDeliverData.setText(CommonUtil.getGSYMDData(orderDetailInfo.getApiParamObj().get(0).getDeliveryTime()));

							mTvBuyType.setText(orderDetailInfo.getApiParamObj().get(0).getBargainType());

							mTvDealMoney.setText(orderDetailInfo.getApiParamObj().get(0).getAmount());
							mTvPayType.setText(orderDetailInfo.getApiParamObj().get(0).getPaymentType());
							mTvOwnerName.setText(orderDetailInfo.getApiParamObj().get(0).getUserName());
							mTvIdCard.setText(orderDetailInfo.getApiParamObj().get(0).getCard());

						}

					}
				});

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// On a network error the overlay is hidden and a retry toast is shown; the fields
				// stay at their layout defaults.
				UIUtils.runInMainThread(new Runnable() {
					@Override
					public void run() {
						fl_loading.setVisibility(View.GONE);
						UIUtils.showToastSafe("网络异常，请稍后重试");
					}
				});
			}
		});
	}

	@Override
	protected void initListener() {
		// Only these four views are wired; every other view in the layout stays inert.
		mLlDeal.setOnClickListener(this);
		mLlAppDef.setOnClickListener(this);
		ll_left.setOnClickListener(this);
		mLlCustomer.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_coustomer:
				// Opens the client detail screen for the same customer and car model.
				Intent intent = new Intent(this, ClientDetailAct.class);
				intent.putExtra("CustomerID", customerID);
				intent.putExtra("CarModel", carModel);
				intent.putExtra("CarModel", carModel);
				startActivity(intent);
				break;
			case R.id.ll_deal:
				OrderDealDialog();
				break;
			case R.id.ll_application_defeat:
				// A value of 1 shows the under-review toast and repaints the row; any other value,
				// including -1 and the unset default 0, opens the defeat dialog.
				if (isSubmitApprove != -1) {
					if (isSubmitApprove == 1) {
						mLlAppDef.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
						UIUtils.showToastSafe("战败申请正在审核中");
					} else {
						AppDefeatDialog();
					}

				} else {
					AppDefeatDialog();
				}
				break;
			case R.id.ll_left:
				finish();
				break;
		}
	}

	private void AppDefeatDialog() {
		// The layout is inflated fresh each time, so mEtDefRemark and mLvAppDef always point into
		// the dialog currently open.
		view = View.inflate(this, R.layout.layout_apply_def, null);
		final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);

		mEtDefRemark = (EditText) view.findViewById(R.id.et_def_remark);

		mLvAppDef = (ListView) view.findViewById(R.id.lv_def_reason);

		NoUserAdapter adapter = new NoUserAdapter(1);
		mLvAppDef.setAdapter(adapter);

		// The stored reason is read into seletReason when the dialog opens; the Save click reads
		// the same preference again.
		seletReason = SPUtils.getString(UIUtils.getContext(), "defReason", "");

		Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
		Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);

		mBtSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 战败原因
				defReason = SPUtils.getString(UIUtils.getContext(), "defReason", "");
				// 备注
				defRemark = mEtDefRemark.getText().toString().trim();

				// The reason is checked before the remark. Either toast leaves the dialog open, so
				// the user can fix the input and press Save again.
				if (TextUtils.isEmpty(defReason)) {
					UIUtils.showToastSafe("请选择战败原因");
				} else if (TextUtils.isEmpty(defRemark)) {
					UIUtils.showToastSafe("请填写备注信息");
				} else {
					// The dialog closes as soon as the request is queued, without waiting for the
					// server's answer.
					appOrderDef();

					dialog.dismiss();
				}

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

	private void appOrderDef() {

		// With no format arguments, String.format returns the URL text as written.
		String strURL = String.format("http://crm.example/api/CommonApi?API=InsertDefeatApproveForOrder");
		// Form fields for the defeat application: customer, salesperson, reason, remark and order.
		Map<String, String> map = new HashMap<>();
		map.put("CustomerID", customerID);
		map.put("SalesID", userID);

		map.put("DefeatReason", defReason);
		map.put("Comment", defRemark);

		map.put("OrderInfoID", orderInfoID);
		// On success the user gets a toast, managers are notified through pushDef, and the row is
		// painted in the pending colour.
		postRequest(strURL, map, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				UIUtils.showToastSafe("战败申请已提交");
				pushDef();

				mLlAppDef.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		});

	}

	// 去掉 ID 中的 "-" 并转为小写
	private String changeData(String userID) {
		// Splits on "-" and joins the pieces, then lowercases. For example "AB-12-cd" becomes
		// "AB12cd" and then "ab12cd". Empty pieces from leading or doubled hyphens add nothing.
		StringBuffer buffer = new StringBuffer();
		String[] splits = userID.split("-");
		for (int i = 0; i < splits.length; i++) {
			buffer.append(splits[i]);
		}
		String alias = buffer.toString();
		return alias.toLowerCase();
	}

	/**
	 * 战败申请后，推送
	 */
	private void pushDef() {
		String newCompanyID = changeData(companyID);
		// Two tags are built from the same normalised ID, one prefixed "M" and one "AM", so the
		// push goes to both tag groups.
		String[] mTags = {"M" + newCompanyID, "AM" + newCompanyID};
		String mPushUrl = "http://crm.example/api/JPushApi";

		HashMap<String, String> code = new HashMap<String, String>();
		// Extras carry "code" set to "8", sent next to the alert text.
		code.put("code", "8");

		// LinkedHashMap keeps Alert, Tag and Extras in insertion order when the map is serialised
		// or printed.
		Map<String, Object> defMap = new LinkedHashMap<>();
		defMap.put("Alert", "您有一个战败申请");
		defMap.put("Tag", mTags);
		defMap.put("Extras", code);

		System.out.println(defMap.toString() + "-----------");
		// Only a success listener is given; the response is just logged.
		postPushReq(mPushUrl, defMap, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					// JSONObject.get throws JSONException when a key is missing; it is caught and
					// only printed.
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
	 * 成交弹框
	 */
	private void OrderDealDialog() {
		// This local view is separate from the view field, so opening the deal dialog does not
		// replace the defeat dialog's layout.
		View view = View.inflate(this, R.layout.dialog_order_deal, null);
		final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);

		Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
		Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);

		TextView view1 = (TextView) view.findViewById(R.id.tv_isfollow);

		// Save sends reqOrderDeal and closes the dialog at once; the result shows later as a
		// toast.
		mBtSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 提交
				reqOrderDeal();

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

	private void reqOrderDeal() {

		// The completion request carries only the salesperson and customer IDs; the order ID is
		// not sent.
		String strURL = String.format("http://crm.example/api/CommonApi?API=UpdateCustomerInfoForBecomeCompleted");
		Map<String, String> map = new HashMap<>();
		map.put("SalesID", userID);
		map.put("CustomerID", customerID);

		postRequest(strURL, map, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {

				try {
					// The result flag is read from ApiDataSetObj.Table[0].OrderDefeat. A missing
					// key or array ends in the JSONException handler with no toast.
					JSONObject dataObj = (JSONObject) jsonObject.get("ApiDataSetObj");
					Object OrderDefeat = ((JSONObject) dataObj.getJSONArray("Table").get(0)).get("OrderDefeat");
					// "NotOrderDefeat" confirms the deal and closes the screen. Any other value
					// shows a toast saying the defeat application was already approved, and the
					// screen stays open.
					if (((String) OrderDefeat).equals("NotOrderDefeat")) {
						UIUtils.showToastSafe("成交已确认");
						// When the caller passed a list position, it is returned under "result"
						// with result code 0, and the "reLoad" preference is set to true.
						if (position != -1) {

							Intent intent1 = new Intent();
							intent1.putExtra("result", position);
							setResult(0, intent1);
							SPUtils.saveBoolean(UIUtils.getContext(), "reLoad", true);

						}
						// Runs for every confirmed deal, whether or not a position was passed.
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
			}
		});
	}

}

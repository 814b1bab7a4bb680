/*
 * Shows the detail screen for one car order and lets a sales user mark it as closed or file a
 * defeat request. Intent extras and shared preferences give the user, company, role and order
 * keys, and the role picks one of three detail requests. Each request parses its JSON with
 * fastjson and fills the views from the first record on the main thread, then stops the refresh
 * spinner. The sales request also loads the order's approval state into isSubmitApprove, which the
 * click handler checks before opening the deal or defeat dialogs. A filed defeat request then
 * sends a push notice tagged with the company ID.
 */
package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns every view reference and the request state shared by the loaders, dialogs and
 * click handlers below; it handles clicks itself through onClick.
 */
public class OrderDetialAct extends BaseActivity implements View.OnClickListener {
    private ScrollView scroll;
    /**
     * Read from shared preferences in initData; sent as UserID in the manager queries and as
     * SalesID in both sales POSTs.
     */
    private String userID;
    private LinearLayout mLlMagOrdDetail, mLlCustomer, ll_content;
    /**
     * orderInfoID starts as the intent extra but is replaced by the sales detail response, so
     * appOrderDef sends whichever value was set last.
     */
    private String orderInfoID, customerID, cusName, tel, orderUrl, carModel;//订单详情接口的参数
    private LinearLayout mLlDeal;
    private LinearLayout mLlExCusBtn;
    private TextView mNumber, mName;

    private TextView tv_time, mTvWantCar, mTvColorName, mTvConfName, mTvCarName, mTvClientName, mTvCarType, mTvClientNum, mTvSaleName, mTvSureTime;
    private TextView mTvCarConf, mTvCarColor, mTvCarModels, mTvOrderDetail, mTvOwnerName, mTvIdCard, mTvDealMoney,
            mTvBuyType, mTvDeliverData, mTvPayType, mTvFrame, mTvOrderCreat, mTvKongbai, tv_trim_color_name,
            tv_trim_car_color, tv_sale_want_car, mTvDealType;
    private View mLlAppDef;
    private ListView mLvAppDef;
    private EditText mEtDefRemark;
    private Button mBtApplyDef, mBtOrderDeal;
    /**
     * orderDialog holds the most recent defeat dialog so its button handlers can dismiss it.
     */
    private AlertDialog orderDialog, dealDialog;
    /**
     * Filled when the defeat dialog's confirm button is pressed and read by appOrderDef right
     * after, so they hold the last submitted values.
     */
    private String defReason, defRemark;
    private String seletReason;
    private ImageView mIvLevel, mIvOrderLevel;
    private String companyID;
    /**
     * Stays -1 when the caller passed no "position" extra, and reqOrderDeal then sets no activity
     * result.
     */
    private int position; // 用于回传数据
    private View ll_left;
    /**
     * 1 selects the sales path (reqSaleDetail); any other value, including the -1 default, selects
     * the manager path.
     */
    private int roleType;
    /**
     * Compared with ConstantValue.FullPayFragment and ConstantValue.OrderFragment to choose the
     * endpoint and the caption set.
     */
    private int lable;
    /**
     * Approval state of a defeat request: 0 under review, 1 defeated, -1 none. It is only set by
     * reqSaleDetail and appOrderDef, so until then it keeps Java's default 0, which onClick
     * handles the same as "under review".
     */
    private int isSubmitApprove;
    private SwipeRefreshLayout rf_refresh;
    private TextView tv_def;
    private View view;

    @Override
    protected void initView() {
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.act_order_detail);
        rf_refresh = (SwipeRefreshLayout) findViewById(R.id.rf_refresh);
        // Called right after rf_refresh is found, because setRefresh uses it at once.
        setRefresh();
        tv_def = (TextView) findViewById(R.id.tv_def);
        scroll = (ScrollView) findViewById(R.id.scroll);
        mIvLevel = (ImageView) findViewById(R.id.iv_level);
        ll_content=(LinearLayout)findViewById(R.id.ll_content);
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
        tv_trim_color_name = (TextView) findViewById(R.id.tv_trim_color_name);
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
        tv_trim_car_color = (TextView) findViewById(R.id.tv_trim_car_color);
        mTvFrame = (TextView) findViewById(R.id.tv_frame);
        mTvDealMoney = (TextView) findViewById(R.id.tv_deal_money);
        mTvBuyType = (TextView) findViewById(R.id.tv_buy_type);
        mTvDeliverData = (TextView) findViewById(R.id.tv_deliver_data);
        mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
        mTvOwnerName = (TextView) findViewById(R.id.tv_owner_name);
        mTvIdCard = (TextView) findViewById(R.id.tv_id_card);
        mNumber = (TextView) findViewById(R.id.tv_number);
        ll_left = findViewById(R.id.ll_left);
    }

    /**
     * Sets up the spinner colours and a pull-to-refresh listener that repeats the role-based
     * request from initData. It reads roleType and lable, which are only set once initData's
     * runnable has run.
     */
    private void setRefresh() {
        // 设置下拉刷新颜色
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        // 设置刷新监听
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The reload starts one second after the pull and switches the spinner on again.
                // Each loader's callbacks switch it off, whether the request succeeds or fails.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        // Same branching as initData: managers get the manager panel with the
                        // customer block and its buttons hidden, and sales users get
                        // reqSaleDetail. Captions are not set again here.
                        if (roleType != 1) {
                            // 市场角色请求数据
                            mLlCustomer.setVisibility(View.GONE);
                            mLlExCusBtn.setVisibility(View.GONE);
                            mLlMagOrdDetail.setVisibility(View.VISIBLE);
                            // Full-payment orders use the full-payment detail endpoint and
                            // FullDetailBean; every other label uses the order detail endpoint and
                            // OrderDetailBean.
                            if (lable == ConstantValue.FullPayFragment) {
                                orderUrl = "http://server.example//api/CommonApi?API=FullPaymentDetailPeter";
                                reqMagFullOrdDel(orderUrl);
                            } else {
                                orderUrl = "http://server.example//api/CommonApi?API=OrderDetailPeter";
                                reqMagOrdDel(orderUrl);
                            }
                        } else {
                            // 销售角色请求数据
                            reqSaleDetail();
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        // Everything is posted to the refresh layout's queue, so prefs, extras and the first
        // request are handled after the current UI pass and the spinner can be shown at once.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                // The same preference keys are expected to have been saved before this screen
                // opens; the defaults are -1 and empty strings.
                roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
                userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
                companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
                Intent intent = getIntent();
                // The -1 default matches neither fragment constant, so only the generic "order car
                // model" captions remain.
                lable = intent.getIntExtra("Lable", -1);
                orderInfoID = intent.getStringExtra("OrderInfoID");
                customerID = intent.getStringExtra("CustomerID");
                cusName = intent.getStringExtra("Name");
                tel = intent.getStringExtra("Tel");
                position = intent.getIntExtra("position", -1);
                carModel = intent.getStringExtra("CarModel");
                mName.setText(cusName);
                // An 11-character number such as "13800000000" is formatted by
                // NumberUtils.parsePhoneNumber; any other length is shown as given. The Tel extra
                // is dereferenced directly here.
                if (tel.length() == 11) {
                    mNumber.setText(NumberUtils.parsePhoneNumber(tel));
                } else {
                    mNumber.setText(tel);
                }
                // Default captions; the full-payment block below overwrites them with the "deal"
                // variants.
                mTvWantCar.setText("订单车型");
                mTvDealType.setText("订单车型");
                tv_sale_want_car.setText(carModel);
                // The request starts before the captions below are set. Its response is delivered
                // later through the main thread, so the captions are set first in any case.
                if (roleType != 1) {
                    // 市场角色请求数据
                    mLlCustomer.setVisibility(View.GONE);
                    mLlExCusBtn.setVisibility(View.GONE);
                    mLlMagOrdDetail.setVisibility(View.VISIBLE);
                    if (lable == ConstantValue.FullPayFragment) {
                        orderUrl = "http://server.example//api/CommonApi?API=FullPaymentDetailPeter";
                        reqMagFullOrdDel(orderUrl);
                    } else {
                        orderUrl = "http://server.example//api/CommonApi?API=OrderDetailPeter";
                        reqMagOrdDel(orderUrl);
                    }
                } else {
                    // 销售角色请求数据
                    reqSaleDetail();
                }

                mTvBarTitle.setText("订单详情");
                // When opened from the full-payment list, every caption switches to the deal
                // wording, and the expect-customer buttons, spacer and level icon are hidden.
                if (lable == ConstantValue.FullPayFragment) {
                    // 来自全款订单
                    mTvOrderDetail.setText("成交详情");
                    mTvCarName.setText("成交成型");
                    mTvConfName.setText("成交配置");
                    mLlExCusBtn.setVisibility(View.GONE);
                    mTvDealType.setText("成交车型");
                    mTvColorName.setText("成交外观");
                    tv_trim_color_name.setText("成交内饰");
                    mTvKongbai.setVisibility(View.GONE);
                    mTvWantCar.setText("成交车型");
                    mTvOrderCreat.setText("成交时间:");
                    mIvLevel.setVisibility(View.GONE);
                }
                // Orders from the order list show the order level icon and the spacer next to it.
                if (lable == ConstantValue.OrderFragment) {
                    mIvOrderLevel.setVisibility(View.VISIBLE);
                    mTvKongbai.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 订单详情(全款)
     *
     * @param url
     */
    private void reqMagFullOrdDel(String url) {
        // The parameters are appended before formatting: with userID "u1" and orderInfoID "o9" the
        // query ends "&UserID=u1&OrderInfoID=o9".
        final String strURL = String.format(url + "&UserID=%s&OrderInfoID=%s", userID, orderInfoID);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Logger.json(response);
                // Parsing happens in the response callback, and only the view updates are moved to
                // the main thread through UIUtils.runInMainThread.
                final FullDetailBean ordDelInfo = JSON.parseObject(response, FullDetailBean.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A count of 0 leaves every field as it was, and only the spinner is
                        // stopped. Otherwise only the first record of ApiParamObj is shown.
                        if (ordDelInfo.getCount() != 0) {
                            // Full-payment records never show the order level badge or the spacer.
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
                            // In this variant the confirm-time field shows the delivery time,
                            // formatted with getGSYMDData like the delivery date below.
                            mTvSureTime.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getDeliveryTime()));
                            tv_time.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getCreateTime()));
                            mTvCarModels.setText(ordDelInfo.getApiParamObj().get(0).getCarModel());
                            mTvCarConf.setText(ordDelInfo.getApiParamObj().get(0).getCarConfiguration());
                            mTvCarColor.setText(ordDelInfo.getApiParamObj().get(0).getCarColor());
                            tv_trim_car_color.setText(ordDelInfo.getApiParamObj().get(0).getCarInnerColor());
                            mTvFrame.setText(ordDelInfo.getApiParamObj().get(0).getVIN());
                            mTvDeliverData.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getDeliveryTime()));
                            mTvBuyType.setText(ordDelInfo.getApiParamObj().get(0).getBargainType());
                            // The amount is concatenated with "" to turn it into a string for the
                            // TextView.
                            mTvDealMoney.setText(ordDelInfo.getApiParamObj().get(0).getAmount() + "");
                            mTvPayType.setText(ordDelInfo.getApiParamObj().get(0).getPaymentType());
                            mTvOwnerName.setText(ordDelInfo.getApiParamObj().get(0).getUserName());
                            mTvIdCard.setText(ordDelInfo.getApiParamObj().get(0).getCard());
                        }
                        // Called after the count check, so an empty result also ends the refresh.
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only stops the spinner; the views keep their earlier text.
                rf_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * 订单详情
     *
     * @param url
     */
    private void reqMagOrdDel(String url) {
        final String strURL = String.format(url + "&UserID=%s&OrderInfoID=%s", userID, orderInfoID);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Logger.json(response);
                final OrderDetailBean ordDelInfo = JSON.parseObject(response, OrderDetailBean.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // OrderBargainType 0 shows the "O" level icon and its spacer. Any other
                        // type hides both, and a full-payment label then hides the spacer again.
                        if (ordDelInfo.getCount() != 0) {
                            if (ordDelInfo.getApiParamObj().get(0).getOrderBargainType() == 0) {
                                mIvOrderLevel.setImageDrawable(CommonUtil.getLevelIcon("O"));
                                mIvLevel.setVisibility(View.VISIBLE);
                                mTvKongbai.setVisibility(View.VISIBLE);
                            } else {
                                mIvOrderLevel.setVisibility(View.GONE);
                                mTvKongbai.setVisibility(View.GONE);
                            }
                            if (lable == ConstantValue.FullPayFragment) {
                                mTvKongbai.setVisibility(View.GONE);
                                mTvWantCar.setVisibility(View.VISIBLE);
                            }
                            mTvClientName.setText(ordDelInfo.getApiParamObj().get(0).getCustomerName());
                            mTvCarType.setText(ordDelInfo.getApiParamObj().get(0).getCarModel());
                            mTvClientNum.setText(ordDelInfo.getApiParamObj().get(0).getCustormerTel());
                            mTvSaleName.setText(ordDelInfo.getApiParamObj().get(0).getSaleName());
                            // Order and confirm times go through CommonUtil.changeTime, while the
                            // delivery date below uses getGSYMDData.
                            mTvSureTime.setText(CommonUtil.changeTime(ordDelInfo.getApiParamObj().get(0).getOrderConfirmTime()));
                            tv_time.setText(CommonUtil.changeTime(ordDelInfo.getApiParamObj().get(0).getOrderTime()));
                            mTvCarModels.setText(ordDelInfo.getApiParamObj().get(0).getCarModel());
                            mTvCarConf.setText(ordDelInfo.getApiParamObj().get(0).getCarConfiguration());
                            mTvCarColor.setText(ordDelInfo.getApiParamObj().get(0).getCarColor());
                            // A missing interior colour shows the "no data" placeholder instead of
                            // an empty field.
                            if (ordDelInfo.getApiParamObj().get(0).getCarInnerColor() == null) {
                                tv_trim_car_color.setText("暂无数据");
                            } else {
                                tv_trim_car_color.setText(ordDelInfo.getApiParamObj().get(0).getCarInnerColor());
                            }
                            mTvFrame.setText(ordDelInfo.getApiParamObj().get(0).getVIN());
                            mTvDeliverData.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getDeliveryTime()));
                            mTvBuyType.setText(ordDelInfo.getApiParamObj().get(0).getBargainType());
                            mTvDealMoney.setText(ordDelInfo.getApiParamObj().get(0).getAmount());
                            mTvPayType.setText(ordDelInfo.getApiParamObj().get(0).getPaymentType());
                            mTvOwnerName.setText(ordDelInfo.getApiParamObj().get(0).getUserName());
                            mTvIdCard.setText(ordDelInfo.getApiParamObj().get(0).getCard());
                        }
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                rf_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * 销售订单详情
     */
    private void reqSaleDetail() {
        // The sales detail is looked up by customerID alone; the order ID comes from the response.
        String strURL = String.format("http://server.example/api/CommonApi?API=GetOrderInfoByCustomerID&CustomerID=%s", customerID);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                final OrderDetailInfo orderDetailInfo = JSON.parseObject(response, OrderDetailInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result hides the whole scroll area. A non-empty one shows it
                        // and fills it from the first record only.
                        if (orderDetailInfo.getApiParamObj().size() != 0) {
                            scroll.setVisibility(View.VISIBLE);
                            // The order ID is taken from the response because full-payment callers
                            // do not pass one, and appOrderDef later sends this value.
                            orderInfoID = orderDetailInfo.getApiParamObj().get(0).getOrderInfoID(); // FullPayFragment 未传订单ID
                            // The string state is parsed into an int: 0 sets "defeat under
                            // review", 1 sets "defeated", and either one greys the defeat button
                            // background.
                            isSubmitApprove = Integer.parseInt(orderDetailInfo.getApiParamObj().get(0).getIsSubmitApprove());
                            if (isSubmitApprove != -1) {
                                if (isSubmitApprove == 1 || isSubmitApprove == 0) {
                                    mLlAppDef.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
                                    if (isSubmitApprove == 0) {
                                        tv_def.setText("战败审核中");
                                    } else if (isSubmitApprove == 1) {
                                        tv_def.setText("已战败");
                                    }
                                }
                            }
                            tv_time.setText(CommonUtil.changeTime(orderDetailInfo.getApiParamObj().get(0).getCreateTime()));
                            mTvCarModels.setText(orderDetailInfo.getApiParamObj().get(0).getCarModel());
                            mTvCarConf.setText(orderDetailInfo.getApiParamObj().get(0).getCarConfiguration());
                            mTvCarColor.setText(orderDetailInfo.getApiParamObj().get(0).getCarColor());
                            if (orderDetailInfo.getApiParamObj().get(0).getCarInnerColor() == null) {
                                tv_trim_car_color.setText("暂无数据");
                            } else {
                                tv_trim_car_color.setText(orderDetailInfo.getApiParamObj().get(0).getCarInnerColor());
                            }
                            mTvFrame.setText(orderDetailInfo.getApiParamObj().get(0).getVIN());
                            // Sales detail always shows the "O" level icon, with no check of the
                            // bargain type.
                            mIvLevel.setImageDrawable(CommonUtil.getLevelIcon("O"));
                            mTvDeliverData.setText(CommonUtil.getGSYMDData(orderDetailInfo.getApiParamObj().get(0).getDeliveryTime()));
                            mTvBuyType.setText(orderDetailInfo.getApiParamObj().get(0).getBargainType());
                            mTvDealMoney.setText(orderDetailInfo.getApiParamObj().get(0).getAmount());
                            mTvPayType.setText(orderDetailInfo.getApiParamObj().get(0).getPaymentType());
                            mTvOwnerName.setText(orderDetailInfo.getApiParamObj().get(0).getUserName());
                            mTvIdCard.setText(orderDetailInfo.getApiParamObj().get(0).getCard());
                        } else {
                            // The field data from an earlier load stays in the hidden views.
                            scroll.setVisibility(View.GONE);
                        }
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                rf_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * The deal, defeat, back and customer views all route their clicks to onClick.
     */
    @Override
    protected void initListener() {
        mLlDeal.setOnClickListener(this);
        mLlAppDef.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        mLlCustomer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view ID; IDs not listed here do nothing.
        switch (v.getId()) {
            case R.id.ll_coustomer:
                // 客户详情
                Intent intent = new Intent(OrderDetialAct.this, ClientDetailAct.class);
                intent.putExtra("CustomerID", customerID);
                intent.putExtra("CarModel", carModel);
                intent.putExtra("CarModel", carModel);
                startActivity(intent);
                break;
            case R.id.ll_deal:
                // 成交
                if (isSubmitApprove == 0) {
                    UIUtils.showToastSafe("正在审核中,无法成交");
                } else if (isSubmitApprove == 1) {
                    UIUtils.showToastSafe("已战败,无法成交");
                } else {
                    OrderDealDialog();
                }
                break;
            case R.id.ll_application_defeat:
                // 战败申请
                if (isSubmitApprove != -1 && isSubmitApprove == 0) {
                    mLlAppDef.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
                    UIUtils.showToastSafe("正在审核中");
                } else if (isSubmitApprove != -1 && isSubmitApprove == 1) {
                    UIUtils.showToastSafe("已战败,请勿重复申请");
                } else {
                    AppDefeatDialog();
                }
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * 战败申请弹窗
     */
    private void AppDefeatDialog() {
        // A new dialog and view are built on every open, so the remark field starts empty each
        // time.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Transparent);
        orderDialog = builder.create();
        view = View.inflate(this, R.layout.layout_apply_def, null);
        mEtDefRemark = (EditText) view.findViewById(R.id.et_def_remark);
        mLvAppDef = (ListView) view.findViewById(R.id.lv_def_reason);
        // The reason list uses NoUserAdapter with mode 1. The chosen reason is read back from the
        // "defReason" preference, not from the ListView.
        NoUserAdapter adapter = new NoUserAdapter(1);
        mLvAppDef.setAdapter(adapter);
        seletReason = SPUtils.getString(UIUtils.getContext(), "defReason", "");
        orderDialog.setView(view, 0, 0, 0, 0);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is read from preferences at click time, so whatever was saved under
                // "defReason" last is what gets submitted.
                defReason = SPUtils.getString(UIUtils.getContext(), "defReason", "");
                defRemark = mEtDefRemark.getText().toString().trim();
                // A reason is checked first and then a trimmed, non-blank remark. Only when both
                // pass is the request sent and the dialog closed.
                if (TextUtils.isEmpty(defReason)) {
                    UIUtils.showToastSafe("请选择战败原因");
                } else if (TextUtils.isEmpty(defRemark)) {
                    UIUtils.showToastSafe("请填写备注信息");
                } else {
                    // The dialog closes as soon as the request is queued, without waiting for its
                    // result.
                    appOrderDef();
                    orderDialog.dismiss();
                }
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDialog.dismiss();
            }
        });

        orderDialog.show();
    }

    /**
     * 销售订单战败申请
     */
    private void appOrderDef() {
        String strURL = String.format("http://server.example/api/CommonApi?API=InsertDefeatApproveForOrder");
        // POST body of the defeat request: customer, salesperson, reason, remark and the order ID
        // current at this moment.
        Map<String, String> map = new HashMap<String, String>();
        map.put("CustomerID", customerID);
        map.put("SalesID", userID);
        map.put("DefeatReason", defReason);
        map.put("Comment", defRemark);
        map.put("OrderInfoID", orderInfoID);
        postRequest(strURL, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                UIUtils.showToastSafe("战败申请已提交");
                // Local state is set as if the server had returned "under review", so later clicks
                // are blocked without reloading.
                isSubmitApprove = 0;
                tv_def.setText("战败审核中");
                // The push notice is sent only after the defeat request succeeds.
                pushDef();
                mLlAppDef.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 去掉id中的横线并转为小写，用作jpush标签
     *
     * @return
     */
    private String changeData(String userID) {
        // Joins the pieces that split on "-", which removes every hyphen, then lowercases:
        // "AB-12-cd" becomes "ab12cd". Empty pieces from repeated hyphens add nothing.
        StringBuffer buffer = new StringBuffer();
        String[] splits = userID.split("-");
        for (int i = 0; i < splits.length; i++) {
            buffer.append(splits[i]);
        }
        String alias = buffer.toString();
        return alias.toLowerCase();
    }

    /**
     * 推送战败申请
     */
    private void pushDef() {
        // The company ID goes through changeData because the push tags are built from the
        // hyphen-free, lowercase form.
        String newCompanyID = changeData(companyID);
        // Two tags, "M" and "AM" each followed by the normalised company ID, address the receivers
        // of the notice.
        String[] mTags = {"M" + newCompanyID, "AM" + newCompanyID}; // 标签别名
        String mPushUrl = "http://server.example/api/JPushApi";
        HashMap<String, String> code = new HashMap<String, String>();
        // Extras carry a "code" entry with the fixed value "8".
        code.put("code", "8");
        // LinkedHashMap keeps Alert, Tag, Extras in insertion order when the map is serialised.
        Map<String, Object> defMap = new LinkedHashMap<String, Object>();
        defMap.put("Alert", "您有一个战败申请");
        defMap.put("Tag", mTags);
        defMap.put("Extras", code);
        System.out.println(defMap.toString() + "-----------");
        postPushReq(mPushUrl, defMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Reads Success and ErrCode from the push response and prints them. A missing key
                // throws JSONException, which is only printed.
                try {
                    Object success = response.get("Success");
                    Object errCode = response.get("ErrCode");
                    System.out.println(success.toString() + "-----," + "错误原因：" + errCode.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 订单成交
     */
    private void OrderDealDialog() {
        // The local view and dealDialog shadow the fields of the same names, so the fields are not
        // set by this method.
        View view = View.inflate(this, R.layout.dialog_order_deal, null);
        final MyDialog dealDialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        final TextView view1 = (TextView) view.findViewById(R.id.tv_isfollow);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the deal request and closes the dialog without waiting; the response
                // decides whether the screen closes.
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
     * 销售订单成交
     */
    private void reqOrderDeal() {
        String strURL = String.format("http://server.example/api/CommonApi?API=UpdateCustomerInfoForBecomeCompleted");
        Map<String, String> map = new HashMap<String, String>();
        // The deal request names only the salesperson and customer, not the order ID.
        map.put("SalesID", userID);
        map.put("CustomerID", customerID);
        postRequest(strURL, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Expected shape: ApiDataSetObj.Table[0].OrderDefeat, which must be a string.
                    JSONObject obj = (JSONObject) response.get("ApiDataSetObj");
                    Object OrderDefeat = ((JSONObject) obj.getJSONArray("Table").get(0)).get("OrderDefeat");
                    // 要判断订单是否战败的结果
                    if (((String) OrderDefeat).equals("NotOrderDefeat")) {
                        UIUtils.showToastSafe("成交已确认");
                        // With a known list position, the caller receives it under "result" with
                        // result code 0. The "reLoad" preference is set to true so a list reading
                        // that flag knows to refresh.
                        if (position != -1) {
                            Intent intent = new Intent();
                            intent.putExtra("result", position);
                            OrderDetialAct.this.setResult(0, intent);// 0:resultCode
                            SPUtils.saveBoolean(UIUtils.getContext(), "reLoad", true);
                        }
                        // The screen closes on every confirmed deal, with or without a result set.
                        finish();
                    } else {
                        UIUtils.showToastSafe("订单已确认战败,不能成交");
                    }
                } catch (JSONException e) {
                    // A response without the expected structure only prints the exception, so no
                    // toast is shown and the screen stays open.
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

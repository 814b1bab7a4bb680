/*
 * Shows one customer's car order and lets the salesperson either confirm the deal or apply for a
 * defeat. On open, it reads the signed-in user's IDs from SPUtils and the customer fields from the
 * launching Intent, fills the header, then loads the order by customer ID through reqSaleDetail,
 * which also runs on swipe-to-refresh. That load stores orderInfoID and isSubmitApprove, which the
 * later click handlers read. The defeat path runs AppDefeatDialog, then appOrderDef, then pushDef;
 * the deal path runs OrderDealDialog, then reqOrderDeal, which can hand the caller's list position
 * back. reqMagFullOrdDel and reqMagOrdDel fill the same views from two other bean types, given a
 * base URL.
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
 * Screen state is split between header fields taken from the Intent, deal fields filled from
 * network responses, and flags (orderInfoID, isSubmitApprove) that those responses update.
 */
public class MagTurnOverDetialAct extends BaseActivity implements View.OnClickListener {
    private TextView mTvClientNum;
    private TextView mTvSaleName;
    private TextView mTvSureTime;
    private TextView mTvCarModels;
    private TextView mTvCarConf;
    private TextView mTvCarColor;
    private TextView mTvFrame;
    private TextView mTvDeliverData;
    private TextView mTvBuyType;
    private TextView mTvDealMoney;
    private TextView mTvPayType;
    private TextView mTvClientName;
    private TextView mTvCarType;


    private TextView mTvOwnerName;
    private TextView mTvIdCard;
    private TextView mTvOrderDetail;
    private TextView mTvDealType;
    private TextView mTvCarName;
    private TextView mTvConfName;
    private TextView mTvColorName;
    private TextView mTvWantCar;
    private TextView mTvOrderCreat;
    private Button mBtApplyDef;
    private Button mBtOrderDeal;
    private ImageView mIvLevel;
    private ImageView mIvOrderLevel;
    private TextView mTvKongbai;
    private EditText mEtDefRemark;
    private View mLlAppDef;
    private LinearLayout mLlDeal;

    private ListView mLvAppDef;
    private String seletReason;
    private AlertDialog orderDialog;
    /**
     * Starts as the "OrderInfoID" extra and is replaced by the first row's ID whenever
     * reqSaleDetail gets a non-empty list; the loader URLs and the defeat post send whichever
     * value is current.
     */
    private String orderInfoID;
    private AlertDialog dealDialog;
    private TextView mTvCommitOrder;
    /**
     * defReason and defRemark are captured when Save is pressed in the defeat dialog and read
     * afterwards by appOrderDef, so they must be set before that post is built.
     */
    private String defReason;
    private String defRemark;
    private LinearLayout ll_content;
    private ScrollView scroll;
    private SwipeRefreshLayout sr_refersh;
    private LinearLayout mLlExCusBtn;
    private LinearLayout mLlCustomer;
    private String orderUrl;
    private String userID;
    private TextView mName;
    private TextView mNumber;
    private TextView tv_time;
    private TextView tv_sale_want_car;
    private int roleType;
    private String cusName;
    private String tel;
    private View view;
    private String customerID;
    private String companyID;
    /**
     * List position of this customer in the calling screen; -1 when the extra is absent, in which
     * case reqOrderDeal returns no result data.
     */
    private int position;

    private String carModel;
    private LinearLayout mLlMagOrdDetail;
    private View ll_left;

    /**
     * Compared with ConstantValue.FullPayFragment and ConstantValue.OrderFragment to choose
     * captions and which level icons and spacer are shown.
     */
    private int lable;
    /**
     * A value of 1 means a defeat application is pending review; it is loaded from the server and
     * set to 1 locally after a successful application.
     */
    private int isSubmitApprove;

    @Override
    protected void initView() {
        // The layout has to be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.act_order_detail);
        sr_refersh = (SwipeRefreshLayout) findViewById(R.id.rf_refresh);
        // Called right after the refresh layout is bound, because setRefresh configures that view.
        setRefresh();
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
        ll_left = findViewById(R.id.ll_left);
    }

    @Override
    protected void initData() {
        // Stored values fall back to -1 or an empty string when nothing was saved, so userID and
        // companyID can be empty in URLs and push tags.
        roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        Intent intent = getIntent();
        lable = intent.getIntExtra("Lable", -1);
        orderInfoID = intent.getStringExtra("OrderInfoID");
        customerID = intent.getStringExtra("CustomerID");

        cusName = intent.getStringExtra("Name");
        tel = intent.getStringExtra("Tel");
        position = intent.getIntExtra("position", -1);

        carModel = intent.getStringExtra("CarModel");

        // Relies on initView having bound mName and mNumber first.
        mName.setText(cusName);
        // Only 11-character numbers are reformatted by NumberUtils. For example, an 11-digit
        // mobile number goes through parsePhoneNumber, while a 10-digit number is shown unchanged.
        if (tel.length() == 11) {
            mNumber.setText(NumberUtils.parsePhoneNumber(tel));
        } else {
            mNumber.setText(tel);
        }
        mTvWantCar.setText("订单车型");
        mTvDealType.setText("订单车型");
        tv_sale_want_car.setText(carModel);
        mTvBarTitle.setText("订单详情");
        // Posting queues the work on the view's message queue, so the spinner is switched on and
        // the first load starts after this initialization returns.
        sr_refersh.post(new Runnable() {

            @Override
            public void run() {
                sr_refersh.setRefreshing(true);
                reqSaleDetail();
            }
        });
        // For full-payment customers, the order captions are swapped for deal captions, and the
        // expected-customer buttons, the spacer and the level icon are hidden. This branch runs
        // after the default texts above, so its captions win.
        if (lable == ConstantValue.FullPayFragment) {//全款用户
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
        // The order-customer case only reveals the order level icon and the spacer; both checks
        // are independent, so a label matching neither keeps the defaults.
        if (lable == ConstantValue.OrderFragment) {//订单用户
            mIvOrderLevel.setVisibility(View.VISIBLE);
            mTvKongbai.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets the spinner colours and makes each pull gesture reload after a 1000 ms delay; the
     * spinner stays on until reqSaleDetail's success or error callback turns it off.
     */
    private void setRefresh() {
        sr_refersh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        sr_refersh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sr_refersh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sr_refersh.setRefreshing(true);
                        reqSaleDetail();
                    }
                }, 1000);
            }
        });

    }

    private void reqMagFullOrdDel(String url) {
        // The base URL must already contain a query string, because parameters are appended with
        // '&'. For example, "...?API=X" becomes "...?API=X&UserID=u1&OrderInfoID=o1".
        String strURL = String.format(url + "&UserID=%s&OrderInfoID=%s", userID, orderInfoID);//全款跟订单的订单详情不一样
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.json(s);
                // Parsed on the callback thread; only the view updates are handed to
                // UIUtils.runInMainThread.
                final FullDetailBean ordDelInfo = JSON.parseObject(s, FullDetailBean.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A count of zero shows the "暂无数据" (no data) toast and leaves the views as
                        // they were. Otherwise only the first row of ApiParamObj is displayed.
                        if (ordDelInfo.getCount() != 0) {
                            // In the full-payment response, the order level icon and spacer are
                            // always hidden; the label check below additionally forces the
                            // wanted-car caption visible.
                            mIvOrderLevel.setVisibility(View.GONE);
                            mTvKongbai.setVisibility(View.GONE);
                            if (lable == ConstantValue.FullPayFragment) {//全款用户
                                mTvKongbai.setVisibility(View.GONE);
                                mTvWantCar.setVisibility(View.VISIBLE);
                            }


                            mTvClientName.setText(ordDelInfo.getApiParamObj().get(0).getCustomerName());//客户名称
                            mTvCarType.setText(ordDelInfo.getApiParamObj().get(0).getCarModel());//客户意向车型

                            mTvClientNum.setText(ordDelInfo.getApiParamObj().get(0).getCustormerTel());//客户电话
                            mTvSaleName.setText(ordDelInfo.getApiParamObj().get(0).getSaleName());//销售名称
                            mTvSureTime.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getDeliveryTime()));//订单确认的交车时间
                            tv_time.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getCreateTime()));//订单产生的时间

                            mTvCarModels.setText(ordDelInfo.getApiParamObj().get(0).getCarModel());//订单车型
                            mTvCarConf.setText(ordDelInfo.getApiParamObj().get(0).getCarConfiguration());//订单车型配置
                            mTvCarColor.setText(ordDelInfo.getApiParamObj().get(0).getCarColor());//订单车型颜色
                            mTvFrame.setText(ordDelInfo.getApiParamObj().get(0).getVIN());//订单车型的车架号
                            mTvDeliverData.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getDeliveryTime()));//交车时间
                            mTvBuyType.setText(ordDelInfo.getApiParamObj().get(0).getBargainType());//交易方式
                            // Concatenating with an empty string turns the amount into text before
                            // setText receives it.
                            mTvDealMoney.setText(ordDelInfo.getApiParamObj().get(0).getAmount() + "");//交易金额
                            mTvPayType.setText(ordDelInfo.getApiParamObj().get(0).getPaymentType());//交易类型
                            mTvOwnerName.setText(ordDelInfo.getApiParamObj().get(0).getUserName());//车主姓名
                            mTvIdCard.setText(ordDelInfo.getApiParamObj().get(0).getCard());//车主身份证号
                        } else {
                            UIUtils.showToastSafe("暂无数据");
                        }
                    }
                });

            }
        }, new Response.ErrorListener() {


            // A failed request is ignored, so the views keep their previous content.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }


        });

    }

    private void reqMagOrdDel(String url) {
        // Builds the URL the same way as reqMagFullOrdDel, so the base URL must also already carry
        // a '?' query.
        String strURL = String.format(url + "&UserID=%s&OrderInfoID=%s", userID, orderInfoID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.json(s);
                final OrderDetailBean ordDelInfo = JSON.parseObject(s, OrderDetailBean.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ordDelInfo.getCount() != 0) {
                            // An OrderBargainType of 0 sets the "O" level drawable and shows the
                            // level icon and spacer; any other value hides the order icon and
                            // spacer.
                            if (ordDelInfo.getApiParamObj().get(0).getOrderBargainType() == 0) {
                                mIvOrderLevel.setImageDrawable(CommonUtil.getLevelIcon("O"));
                                mIvLevel.setVisibility(View.VISIBLE);
                                mTvKongbai.setVisibility(View.VISIBLE);
                            } else {
                                mIvOrderLevel.setVisibility(View.GONE);
                                mTvKongbai.setVisibility(View.GONE);
                            }

                            // Runs after the bargain-type branch, so full-payment screens end with
                            // the spacer hidden even when the type was 0.
                            if (lable == ConstantValue.FullPayFragment) {//全款用户
                                mTvKongbai.setVisibility(View.GONE);
                                mTvWantCar.setVisibility(View.VISIBLE);
                            }

                            mTvClientName.setText(ordDelInfo.getApiParamObj().get(0).getCustomerName());//客户名称
                            mTvCarType.setText(ordDelInfo.getApiParamObj().get(0).getCarModel());//客户意向车型
                            mTvClientNum.setText(ordDelInfo.getApiParamObj().get(0).getCustormerTel());//客户电话
                            mTvSaleName.setText(ordDelInfo.getApiParamObj().get(0).getSaleName());//销售名称
                            // Order timestamps here are formatted with CommonUtil.changeTime,
                            // while the delivery time below uses getGSYMDData, so the two fields
                            // may show different formats.
                            mTvSureTime.setText(CommonUtil.changeTime(ordDelInfo.getApiParamObj().get(0).getOrderConfirmTime()));//订单确认的交车时间
                            tv_time.setText(CommonUtil.changeTime(ordDelInfo.getApiParamObj().get(0).getOrderTime()));//订单产生的时间
                            mTvCarModels.setText(ordDelInfo.getApiParamObj().get(0).getCarModel());//订单车型
                            mTvCarConf.setText(ordDelInfo.getApiParamObj().get(0).getCarConfiguration());//订单车型配置
                            mTvCarColor.setText(ordDelInfo.getApiParamObj().get(0).getCarColor());//订单车型颜色
                            mTvFrame.setText(ordDelInfo.getApiParamObj().get(0).getVIN());//订单车型的车架号
                            mTvDeliverData.setText(CommonUtil.getGSYMDData(ordDelInfo.getApiParamObj().get(0).getDeliveryTime()));//交车时间
                            mTvBuyType.setText(ordDelInfo.getApiParamObj().get(0).getBargainType());//交易方式
                            mTvDealMoney.setText(ordDelInfo.getApiParamObj().get(0).getAmount());//交易金额
                            mTvPayType.setText(ordDelInfo.getApiParamObj().get(0).getPaymentType());//交易类型
                            mTvOwnerName.setText(ordDelInfo.getApiParamObj().get(0).getUserName());//车主姓名
                            mTvIdCard.setText(ordDelInfo.getApiParamObj().get(0).getCard());//车主身份证号
                        } else {
                            UIUtils.showToastSafe("暂无数据");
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
     * 销售
     */
    private void reqSaleDetail() {

        // Queries by customerID alone; the order ID is learned from the response rather than sent.
        String strURL = String.format("http://api.example/api/CommonApi?API=GetOrderInfoByCustomerID&CustomerID=%s", customerID);
        // The refresh layout is passed along with the request, and both callbacks below also clear
        // the spinner themselves.
        volleyReqSure(strURL, sr_refersh, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                final OrderDetailInfo orderDetailInfo = JSON.parseObject(s, OrderDetailInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list hides the whole scroll area instead of showing stale
                        // fields. Only the first row is used when there are several.
                        if (orderDetailInfo.getApiParamObj().size() != 0) {
                            scroll.setVisibility(View.VISIBLE);
                            orderInfoID = orderDetailInfo.getApiParamObj().get(0).getOrderInfoID(); // MagTurnoverDetailFragment 未传订单ID
                            // The approval flag is sent as text and parsed to an int here; it
                            // drives both this row's colour and the click guard in onClick.
                            isSubmitApprove = Integer.parseInt(orderDetailInfo.getApiParamObj().get(0).getIsSubmitApprove());
                            if (isSubmitApprove != -1) {
                                if (isSubmitApprove == 1) {
                                    // A pending application (value 1) tints the defeat row with
                                    // popup_right_bg; other values leave its background unchanged.
                                    mLlAppDef.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
                                }
                            }
                            // Only the order and deal fields are filled here; customer name, phone
                            // and salesperson stay as set from the Intent or by the other loaders.
                            tv_time.setText(CommonUtil.changeTime(orderDetailInfo.getApiParamObj().get(0).getCreateTime()));//订单产生的时间


                            mTvCarModels.setText(orderDetailInfo.getApiParamObj().get(0).getCarModel());//订单车型
                            mTvCarConf.setText(orderDetailInfo.getApiParamObj().get(0).getCarConfiguration());//订单车型配置
                            mTvCarColor.setText(orderDetailInfo.getApiParamObj().get(0).getCarColor());//订单车型颜色
                            mTvFrame.setText(orderDetailInfo.getApiParamObj().get(0).getVIN());//订单车型的车架号
                            mIvLevel.setImageDrawable(CommonUtil.getLevelIcon("O"));
                            mTvDeliverData.setText(CommonUtil.getGSYMDData(orderDetailInfo.getApiParamObj().get(0).getDeliveryTime()));//交车时间
                            mTvBuyType.setText(orderDetailInfo.getApiParamObj().get(0).getBargainType());//交易方式
                            mTvDealMoney.setText(orderDetailInfo.getApiParamObj().get(0).getAmount());//交易金额
                            mTvPayType.setText(orderDetailInfo.getApiParamObj().get(0).getPaymentType());//交易类型
                            mTvOwnerName.setText(orderDetailInfo.getApiParamObj().get(0).getUserName());//车主姓名
                            mTvIdCard.setText(orderDetailInfo.getApiParamObj().get(0).getCard());//车主身份证号

                        } else {
                            scroll.setVisibility(View.GONE);
                        }
                        // Reached on both branches, so the spinner stops whether or not rows came
                        // back.
                        sr_refersh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only stops the spinner; the views keep their last content.
                sr_refersh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initListener() {
        mLlDeal.setOnClickListener(this);
        mLlAppDef.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        mLlCustomer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view ID; ll_left closes the screen.
        switch (view.getId()) {
            case R.id.ll_coustomer:
                // Opens the customer detail screen, passing this customer's ID and the car model
                // from the Intent.
                Intent intent = new Intent(MagTurnOverDetialAct.this, ClientDetailAct.class);
                intent.putExtra("CustomerID", customerID);
                intent.putExtra("CarModel", carModel);
                intent.putExtra("CarModel", carModel);
                startActivity(intent);
                break;
            case R.id.ll_deal:
                OrderDealDialog();
                break;
            case R.id.ll_application_defeat:
                // While an application is pending (isSubmitApprove == 1), the row is re-tinted, a
                // "under review" toast is shown, and the break leaves the switch before the dialog
                // can open. Any other value falls through to AppDefeatDialog.
                if (isSubmitApprove != -1) {
                    if (isSubmitApprove == 1) {
                        mLlAppDef.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
                        UIUtils.showToastSafe("战败申请正在审核中");
                        break;
                    }
                }
                AppDefeatDialog();
                break;
            case R.id.ll_left:
                finish();
                break;
        }

    }

    /**
     * Builds a new dialog on every call and overwrites orderDialog, view, mEtDefRemark and
     * mLvAppDef, so those fields always refer to the most recently opened dialog.
     */
    private void AppDefeatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Transparent);
        orderDialog = builder.create();
        view = View.inflate(this, R.layout.layout_apply_def, null);
        mEtDefRemark = (EditText) view.findViewById(R.id.et_def_remark);
        mLvAppDef = (ListView) view.findViewById(R.id.lv_def_reason);

        // The reason list is filled by NoUserAdapter. The selected reason is read back from
        // SPUtils under "defReason", so whatever records the selection must write that key before
        // Save is pressed.
        NoUserAdapter adapter = new NoUserAdapter(1);
        mLvAppDef.setAdapter(adapter);
        seletReason = SPUtils.getString(UIUtils.getContext(), "defReason", "");
        // Zero spacing makes the inflated layout fill the dialog without extra padding.
        orderDialog.setView(view, 0, 0, 0, 0);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);

        mBtSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Validation order: an empty stored reason gives "请选择战败原因" (choose a reason). A
                // remark that is empty after trim, including one made only of spaces, gives
                // "请填写备注信息" (fill in a remark). Only when both are present is the post sent.
                defReason = SPUtils.getString(UIUtils.getContext(), "defReason", "");
                defRemark = mEtDefRemark.getText().toString().trim();
                if (TextUtils.isEmpty(defReason)) {
                    UIUtils.showToastSafe("请选择战败原因");
                } else if (TextUtils.isEmpty(defRemark)) {
                    UIUtils.showToastSafe("请填写备注信息");
                } else {
                    appOrderDef();
                    // The dialog closes as soon as the request is queued, before any server
                    // response arrives.
                    orderDialog.dismiss();
                }
            }
        });

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderDialog.dismiss();
            }
        });
        orderDialog.show();
    }

    private void appOrderDef() {
        // String.format with no arguments returns the text unchanged here, since it contains no
        // format specifiers.
        String strURL = String.format("http://api.example/api/CommonApi?API=InsertDefeatApproveForOrder");
        // Body fields: customer, salesperson (the signed-in user's ID), reason, remark and the
        // current orderInfoID, which reqSaleDetail may have replaced.
        Map<String, String> map = new HashMap<>();
        map.put("CustomerID", customerID);
        map.put("SalesID", userID);
        map.put("DefeatReason", defReason);
        map.put("Comment", defRemark);
        map.put("OrderInfoID", orderInfoID);

        postRequest(strURL, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                UIUtils.showToastSafe("战败申请已提交");
                // Setting the flag locally makes the next tap on the defeat row show the "under
                // review" toast without waiting for a reload.
                isSubmitApprove = 1;// 把isSubmitApprove赋值为1
                // The push is sent only after the server accepted the application; a failed post
                // sends nothing and leaves the flag unchanged.
                pushDef();//战败申请之后发送推送消息
                mLlAppDef.setBackgroundColor(UIUtils.getColor(R.color.popup_right_bg));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    /**
     * Removes every '-' from the given ID and lowercases the result. For example, "AB-12-cd"
     * splits into "AB", "12" and "cd", is joined to "AB12cd" and returned as "ab12cd".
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

    private void pushDef() {
        String newCompanyID = changeData(companyID);
        // Two push tags are formed from the normalized company ID. For an ID of "ab12cd" they are
        // "Mab12cd" and "AMab12cd".
        String[] mTags = {"M" + newCompanyID, "AM" + newCompanyID};
        String mPushUrl = "http://api.example/api/JPushApi";
        HashMap<String, String> code = new HashMap<>();
        code.put("code", "8");
        // LinkedHashMap keeps the keys in the order Alert, Tag, Extras when the map is serialized
        // or printed.
        Map<String, Object> defMap = new LinkedHashMap<>();
        defMap.put("Alert", "您有一个战败申请");
        defMap.put("Tag", mTags);
        defMap.put("Extras", code);

        System.out.println(defMap.toString() + "-----------");
        // The reply is only logged: JSONObject.get throws JSONException when "Success" or
        // "ErrCode" is missing, which is caught and printed, so a push failure never reaches the
        // user.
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

    private void OrderDealDialog() {
        View view = View.inflate(this, R.layout.dialog_order_deal, null);
        // A local final dialog is used so the button listeners can capture it; the dealDialog
        // field is left unassigned.
        final MyDialog dealDialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView view1 = (TextView) view.findViewById(R.id.tv_isfollow);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation request is sent and the dialog is dismissed immediately, so the
                // outcome is reported only through reqOrderDeal's toasts.
                reqOrderDeal();
                dealDialog.dismiss();
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealDialog.dismiss();
            }
        });
        dealDialog.show();
    }

    private void reqOrderDeal() {
        // Marks the customer as completed for this salesperson; the order ID is not sent.
        String strURL = String.format("http://api.example/api/CommonApi?API=UpdateCustomerInfoForBecomeCompleted");
        Map<String, String> map = new HashMap<>();
        map.put("SalesID", userID);
        map.put("CustomerID", customerID);
        postRequest(strURL, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {

                    // Reads ApiDataSetObj.Table[0].OrderDefeat. A missing object, an empty table
                    // or a missing key throws JSONException, which is caught and printed with no
                    // toast.
                    JSONObject dataObj = (JSONObject) jsonObject.get("ApiDataSetObj");
                    Object OrderDefeat = ((JSONObject) dataObj.getJSONArray("Table").get(0)).get("OrderDefeat");
                    // "NotOrderDefeat" confirms the deal: the screen finishes, and when a list
                    // position is known it first returns result code 0 with "result" set to that
                    // position. Any other value shows "战败申请已被批准" (the defeat application was
                    // approved), and the screen stays open.
                    if (((String) OrderDefeat).equals("NotOrderDefeat")) {
                        UIUtils.showToastSafe("成交已确认");
                        if (position != -1) {
                            Intent intent = new Intent();
                            intent.putExtra("result", position);
                            setResult(0, intent);
                            // Sets the "reLoad" flag in SPUtils alongside the result, only when a
                            // list position was provided.
                            SPUtils.saveBoolean(UIUtils.getContext(), "reLoad", true);
                        }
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

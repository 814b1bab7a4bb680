/*
 * Displays one customer-loss record fetched from the common API and lets the user either confirm
 * it or reject it by choosing a salesperson. initData reads the approval ID, the original
 * salesperson ID and the list position from the launching intent, plus the stored UserID. initView
 * binds the views, and onStart then sends the detail request and fills the views from the parsed
 * reply. Confirming and rejecting each send their own request. On a success flag, either action
 * shows a toast, reports the list position back through setResult, pushes a notification to the
 * affected salesperson's alias and finishes. All of these steps share the ID fields and the parsed
 * reply lists, so every request depends on initData having run first.
 */
package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.SalesAdapter;
import com.bravatra.newimm.bean.AgreeOrderInfo;
import com.bravatra.newimm.bean.CancelUserListInfo;
import com.bravatra.newimm.bean.ConfirmRejectInfo;
import com.bravatra.newimm.bean.MagClientLoseDetailInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the back, confirm and reject rows all arrive at the single onClick below, which
 * dispatches on the view ID.
 */
public class MagOrderLoseDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTv_car_type;
    private ImageView mIv_level;
    Intent intent;
    private ImageView mIv_client_head;
    private TextView mTv_client_name;
    private TextView mTv_client_phoneNumber;
    private TextView mTv_sales_name;
    private TextView mTv_last_time;
    private TextView mTv_order_sign_time;
    private TextView mTv_order_car_type;
    private TextView mTv_order_configure;
    private TextView mTv_car_color;
    private TextView mTv_deal_money;
    private TextView mTv_get_date;
    private TextView mTv_pay_type;
    private TextView mTv_frame;
    private TextView mTv_buy_way;
    private TextView mTv_car_user_name;
    private TextView mTv_id_card;
    private TextView mTv_lose_reason;
    private LinearLayout ll_Back;
    private LinearLayout ll_redeal;
    private LinearLayout ll_reject;
    private TextView tv_client_name_no;
    private TextView tv_car_trim_color;
    private TextView mTv_remarks;
    /**
     * Approval record ID from the launching intent; every request on this screen sends it
     * URI-encoded.
     */
    String DefeatApproveID;
    /**
     * Current user's ID, read from SPUtils under the key "UserID", with an empty string when
     * nothing is stored.
     */
    String UserID;
    /**
     * Row index in the calling list, or -1 when the launcher passed none; deleteBefData reports a
     * result only when this is not -1.
     */
    private int position;
    /**
     * Entries from the detail reply; requestData rebinds the views from them each time it loads.
     */
    List<MagClientLoseDetailInfo.ApiParamObjEntity> magClientLoseDetailData;
    private MagClientLoseDetailInfo magClientLoseDetailInfo;
    List<ConfirmRejectInfo.ApiParamObjEntity> confirmRejectData;
    private ConfirmRejectInfo confirmRejectInfo;
    List<CancelUserListInfo.ApiParamObjEntity> cancelUserListData;
    private SalesAdapter adapter;
    private CancelUserListInfo cancelUserListInfo;
    /**
     * Salesperson chosen in the reject dialog; it goes into the reject request and, on success,
     * becomes the push target.
     */
    String SalesID;
    private ListView lv_checkBox;
    /**
     * Salesperson the record came from, taken from the intent; the confirm path pushes its
     * notification to this ID.
     */
    private String befSalerID;
    private Context context;
    private Intent intent1;
    /**
     * Entries of the confirm reply; after the first reply the same list is cleared and refilled
     * rather than replaced.
     */
    List<AgreeOrderInfo.ApiParamObjEntity> agreeOrderData;
    private AgreeOrderInfo agreeOrderInfo;

    /**
     * Loading here means the details are fetched again every time the activity comes back to the
     * foreground. It needs initView and initData to have run already, because it uses the bound
     * views and the IDs they set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initDa();
    }

    public void initDa() {
        getAppraiseData();
        // Fixed label text ("order vehicle model"), set again on every start.
        tv_client_name_no.setText("订单车型");
    }

    private void getAppraiseData() {
        // Each load starts with an empty list, which requestData replaces with the parsed entries
        // when the reply arrives.
        magClientLoseDetailData = new ArrayList<>();
        requestData();
    }

    private void requestData() {
        // defeatType is fixed at 0. UserID and DefeatApproveID are URI-encoded so that characters
        // such as '&' or spaces cannot split the query string.
        String strURL = String.format("http://api.example//api/CommonApi" + "?API=DefeatInfoPeter&UserID=%s&defeatType=0&DefeatApproveID=%s", Uri.encode(UserID), Uri.encode(DefeatApproveID));
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The reply is parsed with fastjson on the listener's thread; only the view
                // updates are posted to the main thread below.
                magClientLoseDetailInfo = JSON.parseObject(s, MagClientLoseDetailInfo.class);
                magClientLoseDetailData = magClientLoseDetailInfo.getApiParamObj();
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every entry writes to the same set of views, so with several entries the
                        // last one stays on screen; an empty list leaves the views as they were.
                        for (int i = 0; i < magClientLoseDetailData.size(); i++) {
                            mIv_level.setImageDrawable(CommonUtil.getLevelIcon(magClientLoseDetailData.get(i).getCustomerLevel()));
                            mTv_client_name.setText(magClientLoseDetailData.get(i).getCustomerName());
                            mTv_car_type.setText(magClientLoseDetailData.get(i).getCarModel());
                            // Only an 11-character number goes through
                            // NumberUtils.parsePhoneNumber; any other length, or null, is set as
                            // it is.
                            if (magClientLoseDetailData.get(i).getCustormerTel() != null && magClientLoseDetailData.get(i).getCustormerTel().length() == 11) {
                                mTv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(magClientLoseDetailData.get(i).getCustormerTel()));
                            } else {
                                mTv_client_phoneNumber.setText(magClientLoseDetailData.get(i).getCustormerTel());
                            }
                            mTv_last_time.setText(CommonUtil.changeTime(magClientLoseDetailData.get(i).getCreateTime()));
                            mTv_sales_name.setText(magClientLoseDetailData.get(i).getSaleName());
                            // Each optional field from here on falls back to a placeholder string
                            // when its getter returns null, so no text from an earlier load is
                            // left in a view.
                            if (magClientLoseDetailData.get(i).getDefeatReason() != null) {
                                mTv_lose_reason.setText(magClientLoseDetailData.get(i).getDefeatReason());
                            } else {
                                mTv_lose_reason.setText("暂无数据");
                            }
                            if (magClientLoseDetailData.get(i).getDefeatcomment() != null) {
                                mTv_remarks.setText(magClientLoseDetailData.get(i).getDefeatcomment());
                            } else {
                                mTv_remarks.setText("暂无数据");
                            }
                            if (magClientLoseDetailData.get(i).getOrderCreateTime() != null) {
                                // The sign time carries its label inside the same text, and its
                                // fallback is a different placeholder, meaning "no time yet".
                                mTv_order_sign_time.setText("订单签订时间:" + CommonUtil.changeTime(magClientLoseDetailData.get(i).getOrderCreateTime()));
                            } else {
                                mTv_order_sign_time.setText("暂无时间");
                            }
                            if (magClientLoseDetailData.get(i).getCarModel() != null) {
                                mTv_order_car_type.setText(magClientLoseDetailData.get(i).getCarModel());
                            } else {
                                mTv_order_car_type.setText("暂无数据");
                            }
                            if (magClientLoseDetailData.get(i).getCarConfiguration() != null) {
                                mTv_order_configure.setText(magClientLoseDetailData.get(i).getCarConfiguration());
                            } else {
                                mTv_order_configure.setText("暂无数据");
                            }
                            if (magClientLoseDetailData.get(i).getCarColor() != null) {
                                mTv_car_color.setText(magClientLoseDetailData.get(i).getCarColor());
                            } else {
                                mTv_car_color.setText("暂无数据");
                            }
                            if (magClientLoseDetailData.get(i).getCarInnerColor() != null) {
                                tv_car_trim_color.setText(magClientLoseDetailData.get(i).getCarInnerColor());
                            } else {
                                tv_car_trim_color.setText("暂无数据");
                            }
                            //格式化金额
                            if (magClientLoseDetailData.get(i).getAmount() != 0) {
                                // A zero amount counts as missing and shows the placeholder. A
                                // non-zero amount is wrapped in a BigDecimal and formatted by
                                // NumberUtils.parseMoney with the grouping pattern ",###,###".
                                BigDecimal bd = new BigDecimal(magClientLoseDetailData.get(i).getAmount());
                                mTv_deal_money.setText(NumberUtils.parseMoney(",###,###", bd));
                            } else {
                                mTv_deal_money.setText("暂无数据");
                            }
                            //格式化日期
                            if (magClientLoseDetailData.get(i).getDeliveryTime() != null) {
                                // Delivery time goes through CommonUtil.getData, a different
                                // formatter from the changeTime used for the other timestamps.
                                mTv_get_date.setText(CommonUtil.getData(magClientLoseDetailData.get(i).getDeliveryTime()));
                            } else {
                                mTv_get_date.setText("暂无数据");
                            }
                            if (magClientLoseDetailData.get(i).getPaymentType() != null) {
                                mTv_pay_type.setText(magClientLoseDetailData.get(i).getPaymentType());
                            } else {
                                mTv_pay_type.setText("暂无数据");
                            }
                            if (magClientLoseDetailData.get(i).getVIN() != null) {
                                mTv_frame.setText(magClientLoseDetailData.get(i).getVIN());
                            } else {
                                mTv_frame.setText("暂无数据");
                            }
                            if (magClientLoseDetailData.get(i).getBargainType() != null) {
                                mTv_buy_way.setText(magClientLoseDetailData.get(i).getBargainType());
                            } else {
                                mTv_buy_way.setText("暂无数据");
                            }
                            if (magClientLoseDetailData.get(i).getUserName() != null) {
                                mTv_car_user_name.setText(magClientLoseDetailData.get(i).getUserName());
                            } else {
                                mTv_car_user_name.setText("暂无数据");
                            }
                            if (magClientLoseDetailData.get(i).getCard() != null) {
                                mTv_id_card.setText(magClientLoseDetailData.get(i).getCard());
                            } else {
                                mTv_id_card.setText("暂无数据");
                            }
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
    protected void initData() {
        // Everything the requests need comes from the launching intent and preferences. A missing
        // DefeatApproveID or BefSalerID extra comes back null, and a missing position falls back
        // to -1.
        intent = getIntent();

        befSalerID = intent.getStringExtra("BefSalerID");
        DefeatApproveID = intent.getStringExtra("DefeatApproveID");
        position = intent.getIntExtra("position", -1);
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
    }

    @Override
    protected void initView() {
        // The layout must be set before any findViewById call; requestData and the click handlers
        // later use every reference bound here.
        setContentView(R.layout.activity_mag_order_lose_detail);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        mIv_client_head = (ImageView) findViewById(R.id.iv_client_head);
        mTv_client_name = (TextView) findViewById(R.id.tv_client_name);
        mTv_client_phoneNumber = (TextView) findViewById(R.id.tv_client_phoneNumber);
        mTv_car_type = (TextView) findViewById(R.id.tv_car_type);
        ll_redeal = (LinearLayout) findViewById(R.id.ll_redeal);
        tv_client_name_no = (TextView) findViewById(R.id.tv_client_name_no);
        ll_reject = (LinearLayout) findViewById(R.id.ll_reject);
        mIv_level = (ImageView) findViewById(R.id.iv_level);
        mTv_sales_name = (TextView) findViewById(R.id.tv_sales_name);
        mTv_last_time = (TextView) findViewById(R.id.tv_last_time);
        mTv_order_sign_time = (TextView) findViewById(R.id.tv_order_sign_time);
        mTv_order_car_type = (TextView) findViewById(R.id.tv_order_car_type);
        mTv_order_configure = (TextView) findViewById(R.id.tv_order_configure);
        mTv_car_color = (TextView) findViewById(R.id.tv_car_color);
        tv_car_trim_color = (TextView) findViewById(R.id.tv_car_trim_color);
        mTv_deal_money = (TextView) findViewById(R.id.tv_deal_money);
        mTv_get_date = (TextView) findViewById(R.id.tv_get_date);
        mTv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        mTv_frame = (TextView) findViewById(R.id.tv_frame);
        mTv_buy_way = (TextView) findViewById(R.id.tv_buy_way);
        mTv_car_user_name = (TextView) findViewById(R.id.tv_car_user_name);
        mTv_id_card = (TextView) findViewById(R.id.tv_id_card);
        mTv_lose_reason = (TextView) findViewById(R.id.tv_lose_reason);
        mTv_remarks = (TextView) findViewById(R.id.tv_remarks);
    }

    @Override
    protected void initListener() {
        // With this activity as the listener, all three rows are routed through onClick.
        ll_Back.setOnClickListener(this);
        ll_redeal.setOnClickListener(this);
        ll_reject.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back finishes without setting a result, ll_redeal opens the confirm dialog and ll_reject
        // opens the salesperson dialog.
        switch (view.getId()) {
            case R.id.ll_Back:
                finish();
                break;
            case R.id.ll_redeal:
                showLoseClientDialog();
                break;
            case R.id.ll_reject:
                showSalesDialog();
                break;
        }
    }

    private void showLoseClientDialog() {
        // Builds a dialog from a custom layout with zero padding around it; it is shown at once,
        // unlike the reject dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.dialog_mag_client_lose, null);
        dialog.setView(view, 0, 0, 0, 0);

        final Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        final TextView tvIsFollow = (TextView) view.findViewById(R.id.tv_isfollow);

        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm request carries only the user and approval IDs. The dialog is
                // dismissed right after sending, without waiting for the reply.
                String strURL = String.format("http://api.example//api/CommonApi" + "?API=SureDefeatPeter&UserID=%s&DefeatApproveID=%s", Uri.encode(UserID), Uri.encode(DefeatApproveID));
                volleyRequest(strURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        agreeOrderInfo = JSON.parseObject(s, AgreeOrderInfo.class);
                        // The list is created on the first reply and then cleared and refilled, so
                        // a repeated confirm keeps no entries from an earlier reply.
                        if (agreeOrderData == null) {
                            agreeOrderData = new ArrayList<>();
                        }
                        agreeOrderData.clear();
                        agreeOrderData.addAll(agreeOrderInfo.getApiParamObj());

                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success needs a non-empty reply whose first entry has isok equal
                                // to the integer 1. With any other reply nothing visible happens
                                // and the activity stays open.
                                if (agreeOrderData.size() != 0 && agreeOrderData.get(0).getIsok() == 1) {
                                    UIUtils.showToastSafe("已确认战败");
                                    // setResult has to come before finish for the caller to
                                    // receive the position. The push goes to the record's original
                                    // salesperson taken from the intent.
                                    deleteBefData();
                                    pushCusDef(befSalerID);
                                    finish();

                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                dialog.dismiss();
            }
        });

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showSalesDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        // This dialog is not shown here. It appears only once the salesperson list request
        // succeeds and the adapter is attached.
        View view = View.inflate(this, R.layout.dialog_reject_apply, null);
        dialog.setView(view, 0, 0, 0, 0);

        final Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        // The save handler reads the choice from SalesAdapter through getSalesID; this item
        // listener does nothing itself.
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Fetches the salespeople the record can be handed to, using the same user and approval
        // IDs.
        String strURL = String.format("http://api.example//api/CommonApi" + "?API=CancelUserListPeter&UserID=%s&DefeatApproveID=%s", Uri.encode(UserID), Uri.encode(DefeatApproveID));
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                cancelUserListInfo = JSON.parseObject(s, CancelUserListInfo.class);
                if (cancelUserListData == null) {
                    cancelUserListData = new ArrayList<>();
                }
                cancelUserListData.clear();
                // The parsed list replaces the field outright, and each time the dialog opens a
                // new SalesAdapter is built over it.
                cancelUserListData = cancelUserListInfo.getApiParamObj();
                adapter = new SalesAdapter(UIUtils.getContext(), cancelUserListData);
                lv_checkBox.setAdapter(adapter);
                dialog.show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the adapter built in the list reply. A null from getSalesID means nobody
                // was chosen, so a prompt is shown and the dialog stays open.
                SalesID = adapter.getSalesID();
                if (SalesID == null) {
                    UIUtils.showToastSafe("请先选择销售员");
                } else {
                    // The reject request adds the chosen SalesID, URI-encoded like the other
                    // parameters. The dialog is dismissed as soon as the request is sent.
                    String strURL = String.format("http://api.example//api/CommonApi" + "?API=CancelDefeatPeter&UserID=%s&DefeatApproveID=%s&SalesID=%s", Uri.encode(UserID), Uri.encode(DefeatApproveID), Uri.encode(SalesID));
                    volleyRequest(strURL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            confirmRejectInfo = JSON.parseObject(s, ConfirmRejectInfo.class);
                            if (confirmRejectData == null) {
                                confirmRejectData = new ArrayList<>();
                            }
                            confirmRejectData = confirmRejectInfo.getApiParamObj();
                            UIUtils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // isok is compared with equals against the string "1", whereas
                                    // the confirm path compares an int with 1. An empty reply list
                                    // or any other value shows the failure toast and keeps the
                                    // activity open.
                                    if (confirmRejectData.size() != 0 && confirmRejectData.get(0).getIsok().equals("1")) {
                                        UIUtils.showToastSafe("驳回成功");
                                        // The notification goes to the newly chosen salesperson,
                                        // not the original one. After that the position is
                                        // returned and the screen closes.
                                        pushCusDef(SalesID);
                                        deleteBefData();
                                        finish();
                                    } else {
                                        UIUtils.showToastSafe("驳回失败");
                                    }
                                }
                            });
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                        }
                    });
                    dialog.dismiss();
                }
            }
        });

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void deleteBefData() {
        // Result code 0 is the value of Activity.RESULT_CANCELED, so a caller has to read the
        // "result" extra rather than expect RESULT_OK. When the intent gave no position, no result
        // is set at all.
        if (position != -1) {
            Intent intent = new Intent();
            intent.putExtra("result", position);
            setResult(0, intent);
        }
    }

    /**
     * 去掉ID中的"-"并转为小写，作为推送别名
     */
    private String changeData(String userID) {
        // Example: "AB12-CD34-EF" splits into "AB12", "CD34" and "EF" and becomes "ab12cd34ef". An
        // ID without hyphens is only lowercased, in the default locale. A null ID throws
        // NullPointerException at split.
        StringBuffer buffer = new StringBuffer();
        String[] splits = userID.split("-");
        for (int i = 0; i < splits.length; i++) {
            buffer.append(splits[i]);
        }
        String alias = buffer.toString();
        return alias.toLowerCase();
    }

    private void pushCusDef(String salerID) {
        // The payload holds an alert text, a one-element alias array built from the normalized ID,
        // and an Extras map whose code is "5". The LinkedHashMap keeps Alert, Alias and Extras in
        // insertion order.
        String newSalesID = changeData(salerID);
        String[] mAlias = {newSalesID};
        String mPushUrl = "http://api.example/api/JPushApi";
        HashMap<String, String> code = new HashMap<>();
        code.put("code", "5");
        Map<String, Object> defMap = new LinkedHashMap<>();
        defMap.put("Alert", "您的战败申请已审核");
        defMap.put("Alias", mAlias);
        defMap.put("Extras", code);
        System.out.println(defMap.toString() + "-----------");
        postPushReq(mPushUrl, defMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The push reply is only logged. JSONObject.get throws JSONException when Success
                // or ErrCode is missing; that exception is caught and printed, so the push result
                // never affects the screen.
                try {
                    Object success = jsonObject.get("Success");
                    Object errCode = jsonObject.get("ErrCode");
                    System.out.println(success.toString() + "-----," + "错误原因：" + errCode.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

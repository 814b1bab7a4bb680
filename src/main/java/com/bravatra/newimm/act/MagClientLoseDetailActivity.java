/*
 * Shows one defeat-approval record (defeatType=1) and lets the reviewer either confirm the defeat
 * or reject it by assigning a salesperson. initView binds the views and initListener wires the
 * clicks. initData reads the intent extras and the stored user ID, then fetches the record;
 * fastjson parses the response and the first entry fills the views on the main thread. Confirming
 * sends SureDefeatPeter; on success it pushes a notice to befSalerID, returns the list position to
 * the caller and finishes. Rejecting loads the candidate salespeople into a SalesAdapter, sends
 * CancelDefeatPeter with the chosen SalesID, then notifies that salesperson the same way.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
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
import com.bravatra.newimm.view.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MagClientLoseDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIv_client_head;
    private TextView mTv_client_name;
    private TextView mTv_client_phoneNumber;
    private TextView mTv_car_type;
    private ImageView mIv_level;
    private TextView mTv_sales_name;
    private TextView mTv_last_time;
    private TextView mTv_lose_reason;
    private TextView mTv_remarks;
    /**
     * Filled only from the detail response, and only its first element is ever read to populate
     * the screen.
     */
    List<MagClientLoseDetailInfo.ApiParamObjEntity> magClientLoseDetailData;
    private MagClientLoseDetailInfo magClientLoseDetailInfo;
    private LinearLayout ll_redeal;
    private LinearLayout ll_reject;
    private LinearLayout ll_client_detail;
    private View ll_left;
    private String carModel;
    private TextView title;
    private TextView tv_client_name_no;
    String UserID;
    private LinearLayout ll_Back;
    private String saleName;
    private String customerID;
    private String companyID;
    private ListView lv_checkBox;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Identifies the record under review and goes into every request this screen sends.
     */
    String DefeatApproveID;
    List<AgreeOrderInfo.ApiParamObjEntity> agreeOrderData;
    private AgreeOrderInfo agreeOrderInfo;
    List<CancelUserListInfo.ApiParamObjEntity> cancelUserListData;
    private CancelUserListInfo cancelUserListInfo;
    private SalesAdapter adapter;
    /**
     * Set only when the reject dialog's confirm button is pressed; read again by the client-detail
     * click and the push after a rejection.
     */
    String SalesID;
    List<ConfirmRejectInfo.ApiParamObjEntity> confirmRejectData;
    private ConfirmRejectInfo confirmRejectInfo;
    Intent intent;
    /**
     * Salesperson ID from the intent; receives the push after a confirmed defeat.
     */
    private String befSalerID;
    /**
     * The caller's list position, or -1 when the extra is absent; sent back by deleteBefData.
     */
    private int position;


    @Override
    protected void initData() {

        // tv_client_name_no is bound in initView, so this method must run after initView.
        tv_client_name_no.setText("意向车型");
        intent = getIntent();
        // The -1 default marks "no position", which deleteBefData checks before setting a result.
        position = intent.getIntExtra("position", -1);
        befSalerID = intent.getStringExtra("BefSalerID");
        DefeatApproveID = intent.getStringExtra("DefeatApproveID");
        // SPUtils reads these from stored preferences, with an empty string when nothing was
        // saved.
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");

        getAppraiseData();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mag_client_lose_detail);
        mTv_sales_name = (TextView) findViewById(R.id.tv_sales_name);
        mTv_last_time = (TextView) findViewById(R.id.tv_last_time);
        mTv_lose_reason = (TextView) findViewById(R.id.tv_lose_reason);
        mTv_remarks = (TextView) findViewById(R.id.tv_remarks);
        mIv_client_head = (ImageView) findViewById(R.id.iv_client_head);
        mTv_client_name = (TextView) findViewById(R.id.tv_client_name);
        mTv_client_phoneNumber = (TextView) findViewById(R.id.tv_client_phoneNumber);
        mTv_car_type = (TextView) findViewById(R.id.tv_car_type);
        mIv_level = (ImageView) findViewById(R.id.iv_level);
        ll_redeal = (LinearLayout) findViewById(R.id.ll_redeal);
        ll_reject = (LinearLayout) findViewById(R.id.ll_reject);
        ll_client_detail = (LinearLayout) findViewById(R.id.ll_client_detail);
        ll_left = findViewById(R.id.ll_left);
        title = (TextView) findViewById(R.id.title);
        title.setText("战败详情");
        tv_client_name_no = (TextView) findViewById(R.id.tv_client_name_no);
    }

    @Override
    protected void initListener() {

        ll_redeal.setOnClickListener(this);
        ll_reject.setOnClickListener(this);
        ll_client_detail.setOnClickListener(this);
        ll_left.setOnClickListener(this);

    }

    private void getAppraiseData() {

        // A fresh list is created before each load so addAll in the response cannot stack entries
        // from an earlier load.
        magClientLoseDetailData = new ArrayList<>();
        requestData();
    }
    private void requestData() {

        // The user ID, defeatType=1 and the approval ID together select the record; String.format
        // gets no arguments, so the concatenated string passes through unchanged.
        String strURL = String.format("http://api.example//api/CommonApi?API=DefeatInfoPeter" + "&UserID=" + UserID + "&defeatType=1" + "&DefeatApproveID=" + DefeatApproveID);

        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Parsing happens in the callback, and every view update is posted to the main
                // thread.
                magClientLoseDetailInfo = JSON.parseObject(s, MagClientLoseDetailInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A count of zero means no record came back, and the views keep their
                        // layout defaults.
                        if (magClientLoseDetailInfo.getCount() != 0) {
                            magClientLoseDetailData.addAll(magClientLoseDetailInfo.getApiParamObj());
                            mTv_client_name.setText(magClientLoseDetailData.get(0).getCustomerName());
                            carModel = magClientLoseDetailData.get(0).getCarModel();
                            mTv_car_type.setText(carModel);
                            // Only an 11-character number goes through
                            // NumberUtils.parsePhoneNumber; a null or any other length, such as a
                            // 7-digit number, is shown as received.
                            if (magClientLoseDetailData.get(0).getCustormerTel() != null
                                    && magClientLoseDetailData.get(0).getCustormerTel().length() == 11) {
                                mTv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber
                                        (magClientLoseDetailData.get(0).getCustormerTel()));
                            } else {
                                mTv_client_phoneNumber.setText(magClientLoseDetailData.get(0).getCustormerTel());
                            }
                            // customerID, saleName and carModel are kept for the client-detail
                            // click, which forwards them as extras.
                            customerID = magClientLoseDetailData.get(0).getCustomerID();
                            saleName = magClientLoseDetailData.get(0).getSaleName();
                            mTv_sales_name.setText(saleName);
                            mTv_last_time.setText(CommonUtil.changeTime(magClientLoseDetailData.get(0).getCreateTime()));
                            mTv_lose_reason.setText(magClientLoseDetailData.get(0).getDefeatReason());
                            mTv_remarks.setText(magClientLoseDetailData.get(0).getDefeatcomment());
                            mIv_level.setImageDrawable(CommonUtil.getLevelIcon(magClientLoseDetailData.get(0).getCustomerLevel()));


                        }
                    }
                });


            }
        }, new Response.ErrorListener() {
            // A network error leaves the screen unchanged and shows nothing to the user.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_redeal:
                showLoseClientDialog();

                break;
            case R.id.ll_reject:
                showSalesDialog();

                break;
            case R.id.ll_client_detail:
                // SalesID holds a value only after the reject dialog's confirm button has been
                // pressed with a salesperson chosen.
                Intent intent = new Intent(this, ClientDetailAct.class);

                intent.putExtra("SalerID", SalesID);
                intent.putExtra("CustomerID", customerID);
                intent.putExtra("SalerName", saleName);
                intent.putExtra("CarModel", carModel);
                startActivity(intent);
                break;
            //退出
            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * Confirmation dialog: the sure button sends SureDefeatPeter, and the cancel button only
     * closes the dialog.
     */
    private void showLoseClientDialog() {
        View view = View.inflate(this, R.layout.dialog_mag_client_lose, null);
        MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);

        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tvIsFollow = (TextView) view.findViewById(R.id.tv_isfollow);

        mBtSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String strURL = String.format("http://api.example//api/CommonApi?API=SureDefeatPeter" + "&UserID=" + UserID + "&DefeatApproveID=" + DefeatApproveID);

                volleyRequest(strURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        agreeOrderInfo = JSON.parseObject(s, AgreeOrderInfo.class);

                        // Created lazily and cleared on each response, so it holds only the latest
                        // reply's entries.
                        if (agreeOrderData == null) {
                            agreeOrderData = new ArrayList<>();
                        }
                        agreeOrderData.clear();
                        agreeOrderData.addAll(agreeOrderInfo.getApiParamObj());
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {

                                // Success needs a non-empty list whose first entry has isok equal
                                // to 1; any other reply gives no feedback and the screen stays
                                // open.
                                if (agreeOrderData.size() != 0 && agreeOrderData.get(0).getIsok() == 1) {
                                    UIUtils.showToastSafe("已确认战败");
                                    // The push goes to the original salesperson, and the result is
                                    // set before finish() so the caller receives it.
                                    pushCusDef(befSalerID);
                                    deleteBefData();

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
                // The dialog closes as soon as the request is queued, so the response handler runs
                // after it is gone.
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

    //通知上一页数据已修改
    private void deleteBefData() {

        // When position is -1 no result is set; with position 3, for example, the caller gets
        // extra "result" = 3.
        if (position != -1) {
            Intent intent = new Intent();
            intent.putExtra("result", position);
            // Result code 0 is the value of Activity.RESULT_CANCELED, so the caller has to read
            // the extra rather than test for RESULT_OK.
            setResult(0, intent);
        }
    }

    //把登陆id转化为推送的id
    private String changeData(String userID) {
        // Drops every hyphen and lowercases the rest, e.g. "AB-12-CD" becomes "ab12cd"; userID
        // must not be null, or split throws.
        StringBuffer buffer = new StringBuffer();
        String[] splits = userID.split("-");
        for (int i = 0; i < splits.length; i++) {
            buffer.append(splits[i]);
        }
        String alias = buffer.toString();
        return alias.toLowerCase();
    }
    //推送
    private void pushCusDef(String SalerID) {
        String newSalesID = changeData(SalerID);
        // The push targets exactly one alias, the converted salesperson ID.
        String[] mAlias = {newSalesID};
        String mPushUrl = "http://api.example/api/JPushApi";
        HashMap<String, String> code = new HashMap<>();
        code.put("code", "5");
        // LinkedHashMap keeps the keys in insertion order (Alert, Alias, Extras) when the body is
        // built; Extras carries code "5".
        Map<String, Object> defMap = new LinkedHashMap<>();
        defMap.put("Alert", "您的战败申请已审核");
        defMap.put("Alias", mAlias);
        defMap.put("Extras", code);
        System.out.println(defMap.toString()+"-----------");

        postPushReq(mPushUrl, defMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // JSONObject.get throws JSONException when a key is missing, and that is
                    // caught here and printed.
                    Object success = jsonObject.get("Success");
                    Object errCode = jsonObject.get("ErrCode");
                    System.out.println(success.toString()+"-----,错误原因：" + errCode.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }


    /**
     * Reject dialog: it is shown only after the candidate list loads, so if that request fails the
     * dialog never appears.
     */
    private void showSalesDialog() {

        View view = View.inflate(this, R.layout.dialog_reject_apply, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);

        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        // Item clicks do nothing here; the chosen ID is taken from the adapter when the sure
        // button is pressed.
        lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        //得到数据源
        String strURL = String.format("http://api.example//api/CommonApi?API=CancelUserListPeter" + "&UserID=" + UserID + "&DefeatApproveID=" + DefeatApproveID);

        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                cancelUserListInfo = JSON.parseObject(s, CancelUserListInfo.class);

                if (cancelUserListData == null) {
                    cancelUserListData = new ArrayList<>();
                }
                cancelUserListData.clear();
                // After this assignment the field refers to the list from the response, and the
                // adapter below is built on that list.
                cancelUserListData = cancelUserListInfo.getApiParamObj();

                 // A new adapter is built for each load and set on the dialog's list before the
                 // dialog appears.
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

                //得到选中的销售员
                SalesID = adapter.getSalesID();
                // A null ID means nothing is selected, so a toast is shown and the dialog stays
                // open.
                if (SalesID == null) {
                    UIUtils.showToastSafe("请先选择销售员");
                } else {
                    // SalesID is sent with the approval ID as the salesperson the record is
                    // reassigned to.
                    String strURL = String.format("http://api.example//api/CommonApi?API=CancelDefeatPeter" + "&UserID=" + UserID + "&DefeatApproveID=" + DefeatApproveID + "&SalesID=" + SalesID);

                    volleyRequest(strURL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            confirmRejectInfo = JSON.parseObject(s, ConfirmRejectInfo.class);

                            if (confirmRejectData == null) {
                                confirmRejectData = new ArrayList<>();
                            }
                            confirmRejectData.clear();
                            confirmRejectData.addAll(confirmRejectInfo.getApiParamObj());
                            UIUtils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {

                                    // isok is compared as the string "1" here, whereas
                                    // AgreeOrderInfo exposes it as an int.
                                    if (confirmRejectData.size() != 0 && confirmRejectData.get(0).getIsok().equals("1")) {
                                        UIUtils.showToastSafe("驳回成功");
                                        // The push goes to the newly chosen salesperson, not to
                                        // befSalerID.
                                        pushCusDef(SalesID);

                                        deleteBefData();
                                        finish();
                                    } else {
                                        // This toast appears only for a reply that is empty or not
                                        // "1"; network errors stay silent.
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

                    // The dialog closes only once a salesperson was chosen and the request was
                    // queued.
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


}

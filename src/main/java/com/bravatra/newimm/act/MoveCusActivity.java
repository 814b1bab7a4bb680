/*
 * Looks up the current flow's customer in SP at start and closes at once, with a toast, if there
 * is none, so every later request has a customer ID. Otherwise it loads the salespeople the
 * customer can go to, shown as a list or as the empty view. The confirm button reads the pick from
 * SP key TransToSalerID and sends the transfer. When the first row's isok is 1, it pushes a notice
 * to the new owner and finishes.
 */
package com.bravatra.newimm.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.NoUserAdapter;
import com.bravatra.newimm.bean.CusdeleteInfo;
import com.bravatra.newimm.bean.SalerInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 客户转移(消息code 12, 由SmsDetailAct在有当前客流时打开, 无Intent参数).
 * 把正在接待的客流所关联的客户转给另一位销售员: 客户ID取自SP userID+flowID+"CustomerID";
 * 销售员列表与ClientDetailAct的转移对话框相同(CustomerInfoChangePeter, NoUserAdapter(6)单选,
 * 选中的销售员存在SP "TransToSalerID"/"TransToSalerName"), 确定后CustomerInfoTransferPeter,
 * 成功再推送code 6给接收的销售员.
 */
public class MoveCusActivity extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    private ListView mLvTransCus;
    private Button mBtSure;
    private FrameLayout fl_no_result;
    /**
     * userID is set once in initData and used by all three requests.
     */
    private String userID;
    /**
     * Never empty when a request is sent, because an empty value finishes the screen in initData
     * first.
     */
    private String customerID;
    private SalerInfo salerInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_move_cus);
        ll_left = findViewById(R.id.ll_left);
        mLvTransCus = (ListView) findViewById(R.id.lv_trans_cus);
        mBtSure = (Button) findViewById(R.id.btn_sure);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("客户转移");
        mBtSure.setText("确定转移");
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // Keys are built per user: the flow key is UserID + "FlowID", and the customer key is
        // UserID + flowID + "CustomerID"; user u1 with flow f9 reads u1f9CustomerID.
        String flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
        customerID = SPUtils.getString(UIUtils.getContext(), userID + flowID + "CustomerID", "");
        //上次转移留下的选择不能带到这次
        SPUtils.saveString(UIUtils.getContext(), "TransToSalerID", "");
        if (TextUtils.isEmpty(customerID)) {
            UIUtils.showToastSafe("当前客流还没有关联客户，不能转移");
            finish();
            // finish() does not end this method, so the return stops reqSalerList from running
            // with no customer.
            return;
        }
        reqSalerList();
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        mBtSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_sure:
                if (!CommonUtil.isFastDoubleClick()) {
                    // The pick is read only at tap time. The blank written in initData means
                    // nothing has been chosen yet, which gives the 请选择 toast.
                    String aimSaleID = SPUtils.getString(UIUtils.getContext(), "TransToSalerID", "");
                    if (TextUtils.isEmpty(aimSaleID)) {
                        UIUtils.showToastSafe("请选择");
                    } else {
                        reqTransCus(aimSaleID);
                    }
                }
                break;
        }
    }

    //可转给的销售员列表
    private void reqSalerList() {
        String strURL = String.format("http://crm-server.example//api/CommonApi?API=CustomerInfoChangePeter&UserID=%s&CustomerID=%s", userID, customerID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                salerInfo = JSON.parseObject(s, SalerInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list shows the no-result frame and sets no adapter, so nothing
                        // can be picked and confirm only toasts.
                        if (salerInfo.getApiParamObj().size() != 0) {
                            fl_no_result.setVisibility(View.GONE);
                            mLvTransCus.setAdapter(new NoUserAdapter(6, salerInfo));
                        } else {
                            fl_no_result.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    private void reqTransCus(final String aimSaleID) {
        String strURL = String.format("http://crm-server.example//api/CommonApi?API=CustomerInfoTransferPeter&UserID=%s&CustomerID=%s&SalesID=%s",
                userID, customerID, aimSaleID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                final CusdeleteInfo transCusInfo = JSON.parseObject(s, CusdeleteInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs a first row whose isok equals 1. An empty list or any
                        // other value counts as failure, and the screen stays open for a retry.
                        if (transCusInfo.getApiParamObj().size() != 0 && transCusInfo.getApiParamObj().get(0).getIsok() == 1) {
                            UIUtils.showToastSafe("客户已转移");
                            // The push is only queued before finish, and its failure is ignored,
                            // so the 客户已转移 result does not depend on it.
                            pushTransCus(aimSaleID);
                            finish();
                        } else {
                            UIUtils.showToastSafe("转移失败，请重试");
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    //通知接收的销售员(code 6: 打开客户跟进页)
    private void pushTransCus(String aimSaleID) {
        // The alias is the target ID with hyphens removed and lower-cased; an ID of AB-12 becomes
        // ab12.
        String[] mAlias = {
                aimSaleID.replace("-", "").toLowerCase()
        };
        HashMap<String, String> code = new HashMap<>();
        code.put("code", "6");
        // postPushReq sends this body as it is, without the ApiParamObj envelope. Extras carries
        // code 6 for the receiving salesperson.
        Map<String, Object> defMap = new LinkedHashMap<>();
        defMap.put("Alert", "您收到转移的客户");
        defMap.put("Alias", mAlias);
        defMap.put("Extras", code);
        postPushReq("http://crm-server.example/api/JPushApi", defMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
            }
        });
    }
}

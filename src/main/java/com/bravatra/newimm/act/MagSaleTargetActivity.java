/*
 * Shows one salesperson's monthly targets and lets the user set the current month's target.
 * SalesID comes from the launching intent and UserID from SPUtils. reqDataBySale runs on every
 * onStart and after each pull-to-refresh. Element 0 of the response fills the current-target text,
 * and the remaining elements fill the list. The list instance is shared with
 * CustomSaleTargrtAdapter and refilled in place. The edit dialog posts the new target and, on
 * success, writes it into tv_target without reloading.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.CustomSaleTargrtAdapter;
import com.bravatra.newimm.bean.SaleTargetInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;
import com.bravatra.newimm.view.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售查看目标页面。
 */
public class MagSaleTargetActivity extends BaseActivity implements View.OnClickListener {

    private View ll_Back;
    private TextView tv_title;
    private LinearLayout ll_write;
    private ListView lv_sale_target;
    private TextView tv_target;
    private FrameLayout fl_loading;
    private FrameLayout fl_no_result;
    Intent intent;
    String SalesID;
    String UserID;
    /**
     * Created once and handed to CustomSaleTargrtAdapter, then only cleared and refilled, never
     * reassigned. This is why notifyDataSetChanged alone shows new data.
     */
    List<SaleTargetInfo.ApiParamObjEntity> saleTargetData;
    SaleTargetInfo saleTargetInfo;
    CustomSaleTargrtAdapter customSaleTargrtAdapter;
    private RefreshLayout rf_refresh;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sale_target);
        ll_Back = (View) findViewById(R.id.ll_left);
        tv_title = (TextView) findViewById(R.id.title);
        ll_write = (LinearLayout) findViewById(R.id.ll_write);
        lv_sale_target = (ListView) findViewById(R.id.lv_sale_target);
        tv_target = (TextView) findViewById(R.id.tv_target);
        fl_loading = (FrameLayout) findViewById(R.id.fl_loading);//加载中。
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);//无结果。
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);//刷新。
    }

    @Override
    protected void initData() {
        tv_title.setText("销售目标");
        intent = getIntent();
        SalesID = intent.getStringExtra("SalesID");
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        // Here a pull waits 1000 ms before requesting. The first load happens in onStart instead
        // of in this method.
        rf_refresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        reqDataBySale();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(this);
        ll_write.setOnClickListener(this);
        // Same rule as the report screen: refresh is enabled only when item 0 is visible and its
        // top is at or below the list padding. An empty list leaves the state unchanged, and
        // returning false keeps normal scrolling.
        lv_sale_target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if(lv_sale_target != null && rf_refresh != null && lv_sale_target.getChildAt(0) != null)
                    {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_sale_target.getListPaddingTop() + " listview.getTop():" + lv_sale_target.getTop()+ "listview.getChildAt(0).getTop():" + lv_sale_target.getChildAt(0).getTop());
                        if(lv_sale_target.getFirstVisiblePosition() == 0 &&
                                lv_sale_target.getChildAt(0).getTop() >= lv_sale_target.getListPaddingTop())
                        {
                            rf_refresh.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        }

                        else
                            rf_refresh.setEnabled(false);
                    }
                }

                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the screen becomes visible, so coming back from another screen reloads
        // the targets.
        reqDataBySale();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                if (!CommonUtil.isFastDoubleClick())
                    finish();
                break;
            case R.id.ll_write:
                // 展示dialog。
                if (!CommonUtil.isFastDoubleClick())
                    showTargetEditDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 编辑dialog弹窗。
     */
    private void showTargetEditDialog() {
        View view = View.inflate(this, R.layout.dialog_sale_target, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        final EditText et_target = (EditText) view.findViewById(R.id.et_sale_target);
        TextView view1 = (TextView) view.findViewById(R.id.tv_isfollow);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存。
                final String target = et_target.getText().toString();
                // Empty input shows a toast and leaves the dialog open. Whitespace-only input is
                // not empty and goes on to the request.
                if(target.equals("")){
                    UIUtils.showToastSafe("请输入内容");
                }else{
                // The form keys are saleID, Targets and UserID; the SalesID from the intent is
                // sent as saleID.
                Map<String, String> map = new HashMap<>();
                map.put("saleID",SalesID);
                map.put("Targets",target);
                map.put("UserID",UserID);
                postRequest("http://backend.example//api/CommonApi?API=salesTargetsSet_Robin", map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // Success is compared as text, so only the value "false" counts as
                            // failure. If the key is missing, get throws JSONException, which is
                            // printed and shows no toast.
                            if(String.valueOf(jsonObject.get("Success")).equals("false")){
                                UIUtils.showToastSafe("设置失败，请重试");
                            }else{
                                UIUtils.showToastSafe("设置成功");
                                // Only the header text changes on success; the history list keeps
                                // its old rows until the next load.
                                tv_target.setText(target);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        UIUtils.showToastSafe("设置失败，请重试");
                    }
                });

                    // Closes the dialog as soon as the request is sent, without waiting for the
                    // reply; the reply only shows a toast.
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

    /**
     * 请求
     */
    private void reqDataBySale() {

        // Makes sure the shared list exists before the adapter can be built around it in the
        // response.
        if (saleTargetData == null) {
            saleTargetData = new ArrayList<>();
        }

        String strURL = String.format("http://backend.example//api/CommonApi?API=SalesTargets&SalesID=" + SalesID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                saleTargetInfo = JSON.parseObject(s, SaleTargetInfo.class);
                // Hidden for every parsed response, before the UI work is handed to
                // runInMainThread.
                fl_loading.setVisibility(View.GONE);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty response shows the no-result panel and leaves the list and the
                        // header text as they were.
                        if(saleTargetInfo.getApiParamObj().size() == 0){
                            fl_no_result.setVisibility(View.VISIBLE);
                        }else{
                            fl_no_result.setVisibility(View.GONE);
                            saleTargetData.clear();
                            // Starts at 1 because element 0 feeds the header instead. With 4
                            // entries the list shows 3; with 1 entry the list is empty but the
                            // header is still set.
                            for (int i = 1; i < saleTargetInfo.getApiParamObj().size(); i++) {
                                saleTargetData.add(saleTargetInfo.getApiParamObj().get(i));
                            }
                            if (customSaleTargrtAdapter == null) {
                                customSaleTargrtAdapter = new CustomSaleTargrtAdapter(UIUtils.getContext(), saleTargetData);
                                lv_sale_target.setAdapter(customSaleTargrtAdapter);
                            } else {
                                customSaleTargrtAdapter.notifyDataSetChanged();
                            }

                            //设置目标值。 注意判断时间。
                            SimpleDateFormat sdf   =   new SimpleDateFormat( "yyyy年MM月" );
                            String date = sdf.format(new Date());
                            // Compares the current month, formatted as "yyyy年MM月", with
                            // CommonUtil.getTextYearMonth of element 0's TargetDate. The target
                            // shows only when both strings match; otherwise the header reads 未填.
                            String getData = CommonUtil.getTextYearMonth(saleTargetInfo.getApiParamObj().get(0).getTargetDate());
                            if(date.equals(getData)){
                                tv_target.setText(String.valueOf(saleTargetInfo.getApiParamObj().get(0).getTargets()));
                            }else{
                                tv_target.setText("未填");
                            }
                        }
                        // Stops the spinner in both branches once a response has been handled.
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed load hides the loading panel, stops the spinner and shows a retry
                // toast, keeping the previous list.
                fl_loading.setVisibility(View.GONE);
                rf_refresh.setRefreshing(false);
                UIUtils.showToastSafe("加载失败，请重试");
            }
        });
    }
}

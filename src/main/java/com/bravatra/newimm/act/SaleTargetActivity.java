/*
 * Shows the sales targets for the user stored under "UserID", loaded from the service into a
 * ListView with pull-to-refresh. Each onStart reloads the data. The first start posts the load to
 * the refresh layout so the spinner appears once the layout is ready. A touch listener turns
 * swipe-refresh on only while the list sits at its top. Replies are parsed into SaleTargetInfo and
 * shown through CustomSaleTargrtAdapter, whose list is refilled in place after the first load.
 */
package com.bravatra.newimm.act;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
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
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SaleTargetActivity extends BaseActivity implements View.OnClickListener {

    private View ll_Back;
    private TextView tv_title;
    private ListView lv_sale_target;
    CustomSaleTargrtAdapter customSaleTargrtAdapter;
    /**
     * User ID read in initData and sent as the SalesID query parameter.
     */
    String SalesID;
    private RefreshLayout rf_refresh;
    private FrameLayout fl_no_result;
    /**
     * True until the first posted load has run; later starts skip the forced spinner.
     */
    private boolean isFirst = true;
    /**
     * After the first reply this is the same list the adapter holds, which lets later replies
     * clear and refill it.
     */
    List<SaleTargetInfo.ApiParamObjEntity> saleTargetData;
    int[] data1 = new int[]{100, 200, 300, 400};

    SaleTargetInfo saleTargetInfo;

    @Override
    protected void onStart() {
        super.onStart();
        // on the first start the refresh indicator is shown once the layout is ready
        if (isFirst) {
            rf_refresh.post(new Runnable() {
                @Override
                public void run() {
                    rf_refresh.setRefreshing(true);
                    reqDataBySale();
                    isFirst = !isFirst;
                }
            });
        } else {
            // Later starts, such as returning from another screen, reload without posting.
            reqDataBySale();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sale_target2);
        ll_Back = (View) findViewById(R.id.ll_left);
        tv_title = (TextView) findViewById(R.id.title);
        lv_sale_target = (ListView) findViewById(R.id.lv_sale_target);
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);


    }

    @Override
    protected void initData() {
        tv_title.setText("销售目标");
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        // A pull waits 1000 ms, then keeps the spinner showing and requests the data again.
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        // On ACTION_MOVE, refresh is enabled only when the first row is visible and not pushed
        // above the list's top padding. For example, a child top of 0 with padding 0 enables it,
        // and a top of -10 disables it. The listener returns false, so the list still scrolls
        // normally.
        lv_sale_target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    // With no rows there is no child 0 to measure, so the enabled state is left as
                    // it was.
                    if (lv_sale_target == null || rf_refresh == null || lv_sale_target.getChildAt(0) == null)
                        return false;
                    android.util.Log.d("Measure", "listview.getListPaddingTop():" + lv_sale_target.getListPaddingTop() + " listview.getTop():" + lv_sale_target.getTop() +
                            "listview.getChildAt(0).getTop():" + lv_sale_target.getChildAt(0).getTop());
                    if (lv_sale_target.getFirstVisiblePosition() == 0 && lv_sale_target.getChildAt(0).getTop() >= lv_sale_target.getListPaddingTop()) {
                        //listview 的 headerView 完全显示，不屏蔽 swiperefreshlayout
                        rf_refresh.setEnabled(true);
                        android.util.Log.d("TAG", "reach top!!!");

                    } else {
                        //listview 的 header 不完全显示的时候，屏蔽 swiperefreshlayout
                        rf_refresh.setEnabled(false);
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_left:
                // Rapid repeat taps are ignored before finishing.
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
                break;
        }
    }


    private void reqDataBySale() {

        // Creates an empty list on first use, so the field is not null before a reply arrives.
        if (saleTargetData == null) {
            saleTargetData = new ArrayList<>();
        }
        String strURL = String.format("http://service.example//api/CommonApi?API=SalesTargets&SalesID=" + SalesID);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is parsed in the listener, and the view updates are then handed to
                // runInMainThread.
                saleTargetInfo = JSON.parseObject(response, SaleTargetInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty reply shows the no-result frame but keeps any rows the adapter
                        // already has.
                        if (saleTargetInfo.getApiParamObj().size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);
                        } else {//显示数据
                            fl_no_result.setVisibility(View.GONE);
                            if (customSaleTargrtAdapter == null) {
                                saleTargetData = saleTargetInfo.getApiParamObj();
                                customSaleTargrtAdapter = new CustomSaleTargrtAdapter(UIUtils.getContext(), saleTargetData);
                                lv_sale_target.setAdapter(customSaleTargrtAdapter);

                            } else {
                                saleTargetData.clear();
                                saleTargetData.addAll(saleTargetInfo.getApiParamObj());
                                customSaleTargrtAdapter.notifyDataSetChanged();
                            }
                        }
                        //取消下拉刷新
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request only stops the spinner; the current rows stay.
                rf_refresh.setRefreshing(false);
            }
        });
    }

}

/*
 * Shows one customer's loan records in a pull-to-refresh list. The customer ID arrives as an
 * intent extra, and initData starts the first load; a swipe triggers the same request after a
 * delay. reqDataDetailsBySale fetches JSON, parses it with fastjson and replaces the shared
 * loanForHistoryDetailsData list. The inner adapter reads that list on every call, so the rows
 * update when the field is swapped and the adapter is notified. A touch listener lets the refresh
 * gesture start only while the list is scrolled to its top. initView must run before initData and
 * initListener, because both use the views it looks up.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.LoanForHistoryDetailsInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LendHistoryDetailsActivity extends BaseActivity {
    private LinearLayout ll_Back;
    private ListView mLv_lend_history;
    Intent intent;
    CustomHistoryDetailsAdapter customHistoryDetailsAdapter;
    private FrameLayout fl_no_result;
    private RefreshLayout rf_refresh;


    LoanForHistoryDetailsInfo loanForHistoryDetailsInfo;
    /**
     * Shared between the request callbacks and the adapter. Null means the next request starts
     * from scratch, and an empty list means there are no rows.
     */
    List<LoanForHistoryDetailsInfo.ApiParamObjEntity> loanForHistoryDetailsData;
    /**
     * Read once from the launching intent and appended to the request URL as is.
     */
    String CustomerID;

    @Override
    protected void initData() {
        intent=getIntent();
        CustomerID=intent.getStringExtra("CustomerID");
        // Posted rather than run directly, so the spinner is set once the refresh view has been
        // through its layout pass. The first request starts in the same step.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                reqDataDetailsBySale();
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_lend_history_details);
        // Looked up before the other views because setRefersh configures it right away.
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);
        setRefersh();
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        mLv_lend_history = (ListView) findViewById(R.id.lv_history);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
    }

    /**
     * Sets the spinner colours and the swipe listener. A swipe waits 1500 ms, then nulls the data
     * so that reqDataDetailsBySale starts from an empty list and the adapter shows no rows until
     * the response arrives.
     */
    private void setRefersh() {
        // 先设置刷新颜色
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        // 设置下拉刷新监听
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        loanForHistoryDetailsData=null;
                        reqDataDetailsBySale();
                    }
                }, 1500);
            }
        });
    }

    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Decides on each move event whether pull-to-refresh may start. Dragging down inside a
        // scrolled list therefore scrolls it instead of refreshing.
        mLv_lend_history.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction()== MotionEvent.ACTION_MOVE){
                    // Before the first rows are laid out there is no child to measure, so the
                    // enabled state is left unchanged.
                    if (mLv_lend_history == null || rf_refresh == null
                            || mLv_lend_history.getChildAt(0) == null) {
                        return false;
                    }
                    Log.d("Measure", "listview.getListPaddingTop():" + mLv_lend_history.getListPaddingTop()+" listview.getTop():"+mLv_lend_history.getTop()
                            +"listview.getChildAt(0).getTop():"+mLv_lend_history.getChildAt(0).getTop());


                    // The list is at its top only when item 0 is visible and its top edge has not
                    // moved above the list's top padding. For example, with padding 0 and a child
                    // top of -30, the list is partly scrolled and refresh is disabled.
                    if (mLv_lend_history.getFirstVisiblePosition() == 0
                            && (mLv_lend_history.getChildAt(0).getTop() >=mLv_lend_history
                            .getListPaddingTop())) {
                        rf_refresh.setEnabled(true);
                        Log.d("TAG", "reach top!!!");
                    }else {
                        rf_refresh.setEnabled(false);
                    }
                }

                // Returning false leaves the event to the ListView, so scrolling still works.
                return false;
            }
        });
    }

    //定义一个方法用以网络请求
    private void reqDataDetailsBySale() {
        // After a swipe the list is null. An empty list takes its place and the adapter is told,
        // so getCount never sees null and stale rows disappear while loading.
        if (loanForHistoryDetailsData==null) {
            loanForHistoryDetailsData = new ArrayList<>();
            if (customHistoryDetailsAdapter != null) {
                customHistoryDetailsAdapter.notifyDataSetChanged();
            }
        }

       // The customer ID is concatenated into the string before formatting, so String.format only
       // copies it.
       String strURL = String.format("http://api.service.example/api/CommonApi?API=GetLoanRecordListByCustomerID&CustomerID="+CustomerID);
        // The refresh layout is handed to volleyReqSure together with the success and error
        // listeners.
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                loanForHistoryDetailsInfo = JSON.parseObject(s, LoanForHistoryDetailsInfo.class);
                // The parsed list replaces the shared field outright, and the adapter picks it up
                // on the next notify.
                loanForHistoryDetailsData=loanForHistoryDetailsInfo.getApiParamObj();
                // All view changes below run on the main thread.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result shows the no-result frame and notifies any existing
                        // adapter, so its old rows are cleared.
                        if (loanForHistoryDetailsData.size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);
                            if (customHistoryDetailsAdapter != null) {
                                customHistoryDetailsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            //判断适配器是否为空
                            if (customHistoryDetailsAdapter == null) {
                                // The adapter is created and attached on the first non-empty
                                // result; later loads only notify it.
                                customHistoryDetailsAdapter = new CustomHistoryDetailsAdapter();
                                mLv_lend_history.setAdapter(customHistoryDetailsAdapter);
                            } else {
                                customHistoryDetailsAdapter.notifyDataSetChanged();
                            }
                        }
                        // Stops the spinner on both success branches.
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failure only shows a toast. The shared list keeps whatever it held before the
                // request, which is an empty list after a swipe.
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }
    //自定义adapter
    class CustomHistoryDetailsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the outer field directly, so the count follows whichever list the field
            // currently holds.
            return loanForHistoryDetailsData.size();
        }

        @Override
        public Object getItem(int position) {
            return loanForHistoryDetailsData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row is inflated and its views are cached once in a
            // ViewHolder stored as the tag; a recycled row reuses that tag.
            ViewHolder viewHolder=null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated without a parent, so the list does not supply layout parameters for the
                // row's root.
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_lend_history_child, null);
                viewHolder.mTv_loan_date = (TextView) convertView.findViewById(R.id.tv_loan_date);
                viewHolder.rl_loan = (RelativeLayout) convertView.findViewById(R.id.rl_loan);

                viewHolder.mTv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                viewHolder.mTv_loan_lixi = (TextView) convertView.findViewById(R.id.tv_loan_lixi);
                viewHolder.mTv_loan_year_limt = (TextView) convertView.findViewById(R.id.tv_loan_year_limt);
                viewHolder.mTv_totle_cost = (TextView) convertView.findViewById(R.id.tv_totle_cost);

                viewHolder.mTv_repay_month = (TextView) convertView.findViewById(R.id.tv_repay_month);
                viewHolder.mTv_additional_cost = (TextView) convertView.findViewById(R.id.tv_additional_cost);


                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }
            if (loanForHistoryDetailsData.size()!=0) {
                viewHolder.rl_loan.setVisibility(View.VISIBLE);
                viewHolder.mTv_loan_date.setText(CommonUtil.getData(loanForHistoryDetailsData.get(position).getCreateTime()));

                // Going through String.valueOf builds the BigDecimal from the printed value, so
                // 1234.5 stays 1234.5 instead of a long binary expansion. parseMoney then applies
                // the grouping pattern.
                BigDecimal bd1=new BigDecimal(String.valueOf(loanForHistoryDetailsData.get(position).getAmount()));
                viewHolder.mTv_loan_money.setText(NumberUtils.parseMoney(",###,###.##",bd1));

                double rate=loanForHistoryDetailsData.get(position).getRate();
                // The rate is shown divided by 100; for example, a stored 485 appears as 4.85.
                viewHolder.mTv_loan_lixi.setText(""+rate/100.0);
                viewHolder.mTv_loan_year_limt.setText(loanForHistoryDetailsData.get(position).getYears());

                BigDecimal bd3=new BigDecimal(String.valueOf(loanForHistoryDetailsData.get(position).getTotalAmount()));
                viewHolder.mTv_totle_cost.setText(NumberUtils.parseMoney(",###,###.##",bd3));
                // The monthly amount may be absent, and a null shows as "0" instead of being
                // parsed.
                if (loanForHistoryDetailsData.get(position).getMonthAmount()!=null) {
                BigDecimal bd4=new BigDecimal(String.valueOf(loanForHistoryDetailsData.get(position).getMonthAmount()));
                viewHolder.mTv_repay_month.setText(String.valueOf(NumberUtils.parseMoney(",###,###.##",bd4)));
                } else {
                    viewHolder.mTv_repay_month.setText("0");
                }
                // The additional cost is the total minus the principal. For example, 120000 -
                // 100000 = 20000, formatted like the other amounts.
                BigDecimal bd5=new BigDecimal(String.valueOf(loanForHistoryDetailsData.get(position).getTotalAmount()-loanForHistoryDetailsData.get(position).getAmount()));
                viewHolder.mTv_additional_cost.setText(NumberUtils.parseMoney(",###,###.##",bd5));


            } else {
                UIUtils.showToastSafe("暂无详细历史记录");
            }

            return convertView;
        }
        class ViewHolder{
            TextView mTv_loan_date,mTv_loan_money,mTv_loan_lixi,mTv_loan_year_limt,mTv_totle_cost,mTv_repay_month,mTv_additional_cost;
            RelativeLayout rl_loan;
        }
    }

}

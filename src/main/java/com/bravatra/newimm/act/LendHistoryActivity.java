/*
 * Lists, for the signed-in salesperson, each customer's name, phone and total loan count, loaded
 * in one request. Pull-to-refresh reloads the whole list, and it is allowed only while the list is
 * scrolled to its top. An empty result shows a placeholder. Tapping a row opens the detail screen
 * for that row's CustomerID. The response handler, the adapter and the row-click listener all read
 * the same loanForHistoryData field, which each response replaces.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.LoanForHistoryDetailsInfo;
import com.bravatra.newimm.bean.LoanForHistoryInfo;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LendHistoryActivity extends BaseActivity {
    private LinearLayout ll_Back;
    private ListView mLv_lend_history;
    private ArrayList<String> mData = new ArrayList<String>();
    private CustomClientLendInfoAdapter customClientLendInfoAdapter;
    /**
     * Reassigned on every response; the adapter reads this field each time it is called, so
     * notifyDataSetChanged alone is enough to show a new list.
     */
    List<LoanForHistoryInfo.ApiParamObjEntity> loanForHistoryData;
    List<LoanForHistoryDetailsInfo.ApiParamObjEntity> loanForHistoryDetailsData;
    private RefreshLayout rf_refresh;
    private String customerID;
    LoanForHistoryInfo LoanForHistoryInfo;
    LoanForHistoryDetailsInfo loanForHistoryDetailsInfo;
    private FrameLayout fl_no_result;
    Intent intent;
    String SalerId;
    String CustomerID;

    private void setRefresh() {
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 1.5 seconds after the pull. Setting the list to null first
                // makes reqDataBySale swap in an empty list, so the old rows are cleared before
                // the new data arrives.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        loanForHistoryData = null;
                        // 请求数据
                        reqDataBySale();
                    }
                }, 1500);
            }
        });
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // 获取当前用户ID
        SalerId = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // Posting defers the first load until the layout is attached, so the refresh spinner
        // appears while the request is running.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                reqDataBySale();
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_lend_history);
        rf_refresh = (RefreshLayout) findViewById(R.id.srl_refresh);
        // Runs immediately after rf_refresh is found, because setRefresh registers its listener on
        // that view.
        setRefresh();

        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        mLv_lend_history = (ListView) findViewById(R.id.lv_lend_history);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
    }

    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //另加listview的滑动监听事件
        mLv_lend_history.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //滑动时
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    //当然 这个判断不能少 主要用于判断：是不是已经滑到listview的顶部了
                    if (mLv_lend_history != null && rf_refresh != null && mLv_lend_history.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + mLv_lend_history.getListPaddingTop() + " listview.getTop():" + mLv_lend_history.getTop() + "listview.getChildAt(0).getTop():" + mLv_lend_history.getChildAt(0).getTop());
                        // The list is at its top when the first row is visible and its top edge is
                        // not above the list's top padding. With padding 0, a first row at top -20
                        // means it has scrolled, so refresh is disabled and the drag scrolls the
                        // list instead.
                        if (mLv_lend_history.getFirstVisiblePosition() == 0 && mLv_lend_history.getChildAt(0).getTop() >= mLv_lend_history.getListPaddingTop()) {
                            //开启刷新
                            rf_refresh.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            rf_refresh.setEnabled(false);
                        }
                    }
                }
                // Returning false leaves the touch for the ListView to handle as usual, so this
                // listener only watches and never blocks scrolling.
                return false;
            }
        });
    }

    private void reqDataBySale() {
        // A null list marks a refresh in progress; an empty list replaces it, and the existing
        // adapter is told about the change so the old rows disappear.
        if (loanForHistoryData == null) {
            loanForHistoryData = new ArrayList<LoanForHistoryInfo.ApiParamObjEntity>();
            if (customClientLendInfoAdapter != null) {
                customClientLendInfoAdapter.notifyDataSetChanged();
            }
        }
        // Requests page 1 with a page size of 10000, so the whole history for SalerId comes back
        // in one call.
        String strURL = String.format("http://imm.example/api/CommonApi?API=GetLoanRecordForUserHistory&SalesID=" + SalerId + "&PageSize=10000&PageIndex=1");
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LoanForHistoryInfo = JSON.parseObject(s, LoanForHistoryInfo.class);
                loanForHistoryData = LoanForHistoryInfo.getApiParamObj();
                // For an empty result the placeholder is shown. An existing adapter is refreshed
                // so no old rows remain, but none is created, so the list stays without an adapter
                // until some data arrives.
                if (loanForHistoryData.size() == 0) {
                    fl_no_result.setVisibility(View.VISIBLE);
                    if (customClientLendInfoAdapter != null) {
                        customClientLendInfoAdapter.notifyDataSetChanged();
                    }
                } else {
                    fl_no_result.setVisibility(View.GONE);
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is created on the first non-empty response and only
                            // refreshed on later ones.
                            if (customClientLendInfoAdapter == null) {
                                customClientLendInfoAdapter = new CustomClientLendInfoAdapter();
                                mLv_lend_history.setAdapter(customClientLendInfoAdapter);
                            } else {
                                customClientLendInfoAdapter.notifyDataSetChanged();
                            }
                            // Registered again on every non-empty response. It reads the list at
                            // the moment of the tap, so a position always refers to the current
                            // data.
                            mLv_lend_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    intent = new Intent(UIUtils.getContext(), LendHistoryDetailsActivity.class);
                                    customerID = loanForHistoryData.get(position).getCustomerID();
                                    intent.putExtra("CustomerID", customerID);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }
                // Stops the spinner once a response has been handled, whether or not it was empty.
                rf_refresh.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    class CustomClientLendInfoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Evaluates to the list size in both branches; a list reset to empty gives zero rows.
            return loanForHistoryData.isEmpty() ? 0 : loanForHistoryData.size();
        }

        @Override
        public Object getItem(int position) {
            return loanForHistoryData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Builds a row and its holder only when no recycled view is available; a recycled view
            // reuses the holder stored in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_lend_history_group, null);
                viewHolder.mTv_client_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.mTv_client_phoneNumber = (TextView) convertView.findViewById(R.id.tv_number);
                viewHolder.mTv_use_number = (TextView) convertView.findViewById(R.id.tv_num);
                viewHolder.ll_next1 = (LinearLayout) convertView.findViewById(R.id.ll_next1);
                viewHolder.ll_next2 = (LinearLayout) convertView.findViewById(R.id.ll_next2);
                viewHolder.ll_check_detail = (LinearLayout) convertView.findViewById(R.id.ll_check_detail);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (loanForHistoryData.size() != 0) {
                viewHolder.mTv_client_name.setText(loanForHistoryData.get(position).getName());
                // An 11-character number is formatted by NumberUtils.parsePhoneNumber; numbers of
                // any other length, such as 8 characters, are shown as stored.
                if (loanForHistoryData.get(position).getTel().length() == 11) {
                    viewHolder.mTv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(loanForHistoryData.get(position).getTel()));
                } else {
                    viewHolder.mTv_client_phoneNumber.setText(loanForHistoryData.get(position).getTel());
                }
                viewHolder.mTv_use_number.setText(loanForHistoryData.get(position).getTotalCount());
            } else {
                UIUtils.showToastSafe("暂无历史记录");
            }
            return convertView;
        }

        /**
         * Caches the row's child views so a recycled row skips the findViewById lookups.
         */
        class ViewHolder {
            private TextView mTv_client_name;
            private TextView mTv_client_phoneNumber;
            private TextView mTv_use_number;
            private LinearLayout ll_check_detail;
            private LinearLayout ll_next1;
            private LinearLayout ll_next2;
        }
    }
}

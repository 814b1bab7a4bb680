/*
 * Shows one salesperson's follow-up records to a manager as a paged, pull-to-refresh list, with a
 * date header over the first record of each day. initData reads SalesID and name from the host
 * intent and posts the first load. A pull-down resets page to 1 and a load-more increments it;
 * both call reqFollowData, which merges the results into magFollowData on the main thread. The
 * inner adapter reads magFollowData directly, so the list and the adapter are always updated
 * together. Tapping a row opens ClientDetailAct with that record's customer id, car model and
 * time.
 */
package com.bravatra.newimm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.bean.MagFollowClientInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户跟进 (SalesPersonActivity第0页): 经理查看一个销售员的跟进记录, 按天分组.
 * SalesID和name取自宿主Activity的Intent, 与MagTurnoverDetailFragment相同.
 */
public class MagClientFollowFragment extends BaseFragment {
    private ListView lv_follow_table;
    private FrameLayout fl_no_result;
    private RefreshLayout rf_refresh;
    /**
     * Overwritten by each response. The main-thread runnable reads this field, not a local copy.
     */
    private MagFollowClientInfo magFollowClientInfo;
    /**
     * Rows gathered across pages: a page-1 result replaces them, and later pages are appended.
     */
    private List<MagFollowClientInfo.ApiParamObjEntity> magFollowData = new ArrayList<>();
    /**
     * Created on the first non-empty result, so it stays null until something has loaded.
     */
    private CustomFollowClientAdapter customFollowClientAdapter;
    String SalesID;
    String name;
    /**
     * The last requested page, starting at 1; the error handler moves it back when a later-page
     * request fails.
     */
    int page;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_table, container, false);
        lv_follow_table = (ListView) view.findViewById(R.id.lv_follow_table);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        rf_refresh = (RefreshLayout) view.findViewById(R.id.rf_refresh);
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        return view;
    }

    @Override
    public void initData() {
        SalesID = getActivity().getIntent().getStringExtra("SalesID");
        name = getActivity().getIntent().getStringExtra("name");
        page = 1;
        // Posted so the spinner and the first request run from the view's message queue, after the
        // current setup completes.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                reqFollowData(page);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits one second after the pull, then resets page to 1 and clears the
                // end-of-data state with moreIsNull(false, 1) before requesting.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        page = 1;
                        rf_refresh.moreIsNull(false, 1);
                        reqFollowData(page);
                    }
                }, 1000);
            }
        });
        rf_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // page is advanced before the request so that the next page is fetched; a failure
                // rolls this back.
                page++;
                reqFollowData(page);
            }
        });
        lv_follow_table.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While dragging, pull-to-refresh is enabled only when the list sits at its top:
                // the first visible position is 0 and that row's top is at or below the list's top
                // padding. Otherwise the drag scrolls the list.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (lv_follow_table != null && rf_refresh != null && lv_follow_table.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_follow_table.getListPaddingTop() + " listview.getTop():" + lv_follow_table.getTop() + "listview.getChildAt(0).getTop():" + lv_follow_table.getChildAt(0).getTop());
                        if (lv_follow_table.getFirstVisiblePosition() == 0 && lv_follow_table.getChildAt(0).getTop() >= lv_follow_table.getListPaddingTop()) {
                            rf_refresh.setEnabled(true);
                        } else {
                            rf_refresh.setEnabled(false);
                        }
                    }
                }
                // Returning false leaves the touch for the ListView to handle as usual.
                return false;
            }
        });
        lv_follow_table.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clicks at positions past the loaded data are ignored.
                if (position < magFollowData.size()) {
                    Intent intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                    intent.putExtra("CustomerID", magFollowData.get(position).getCustomerID());
                    // The salesperson's name comes from the host intent, not from the record.
                    intent.putExtra("SalerName", name);
                    intent.putExtra("CarModel", magFollowData.get(position).getCarModel());
                    intent.putExtra("CreateTime", magFollowData.get(position).getCreateTime());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 分页请求该销售员的跟进记录
     */
    private void reqFollowData(final int pageIndex) {
        // Asks for 20 records per page; the last-page check below compares against the same 20.
        String strURL = "http://api.example/api/CommonApi?API=GetTaskRecordDetailForSalesID&SalesID=" + SalesID
                + "&PageSize=20&PageIndex=" + pageIndex;
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                magFollowClientInfo = JSON.parseObject(s, MagFollowClientInfo.class);
                // The parsing above runs in the listener, and every view change is handed to
                // UIUtils.runInMainThread.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty page after the first only marks the end of data. An empty first
                        // page clears the list and shows the no-result view.
                        if (magFollowClientInfo.getApiParamObj().size() == 0) {
                            if (pageIndex > 1) {
                                rf_refresh.moreIsNull(true, 0);
                            } else {
                                magFollowData.clear();
                                if (customFollowClientAdapter != null) {
                                    customFollowClientAdapter.notifyDataSetChanged();
                                }
                                fl_no_result.setVisibility(View.VISIBLE);
                            }
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            // Page 1 replaces the existing rows, so a refresh never duplicates
                            // them.
                            if (pageIndex == 1) {
                                magFollowData.clear();
                            }
                            magFollowData.addAll(magFollowClientInfo.getApiParamObj());
                            if (customFollowClientAdapter == null) {
                                customFollowClientAdapter = new CustomFollowClientAdapter();
                                lv_follow_table.setAdapter(customFollowClientAdapter);
                            } else {
                                customFollowClientAdapter.notifyDataSetChanged();
                                // The loading state is cleared only here, when the adapter already
                                // existed before this response.
                                rf_refresh.setLoading(false);
                            }
                            // Fewer than 20 rows marks the last page; for example, a page of 7
                            // rows sets the end-of-data state.
                            if (magFollowClientInfo.getApiParamObj().size() < 20) {
                                rf_refresh.moreIsNull(true, 0);
                            }
                        }
                        // The spinner stops after both the empty and the non-empty outcomes.
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rf_refresh.setRefreshing(false);
                rf_refresh.setLoading(false);
                // Rolls back onLoad's increment only when page still equals the failed page. For
                // example, page 3 failing while page is 3 sets it to 2. A failure on page 1 never
                // changes page.
                if (pageIndex > 1 && page == pageIndex) {
                    page = pageIndex - 1;
                }
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * 跟进记录; 一天中的第一条显示日期头
     */
    class CustomFollowClientAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return magFollowData.size();
        }

        @Override
        public Object getItem(int position) {
            return magFollowData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_time_details, null);
                holder.mTv_follow_time = (TextView) view.findViewById(R.id.tv_follow_time);
                holder.mTv_client_name = (TextView) view.findViewById(R.id.tv_client_name);
                holder.mTv_client_phoneNumber = (TextView) view.findViewById(R.id.tv_client_phoneNumber);
                holder.mTv_follow_title = (TextView) view.findViewById(R.id.tv_follow_title);
                holder.mTv_communicate_time = (TextView) view.findViewById(R.id.tv_communicate_time);
                holder.mTv_try_information = (TextView) view.findViewById(R.id.tv_try_information);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            MagFollowClientInfo.ApiParamObjEntity item = magFollowData.get(position);
            String day = CommonUtil.getData(item.getCreateTime());
            // A header is shown on the first row and wherever the date differs from the row above.
            // Dates A, A, B show headers on rows 0 and 2, so records must arrive ordered by day
            // for each day to get a single header.
            if (position == 0 || !day.equals(CommonUtil.getData(magFollowData.get(position - 1).getCreateTime()))) {
                holder.mTv_follow_time.setVisibility(View.VISIBLE);
                holder.mTv_follow_time.setText(day);
            } else {
                // The header is hidden explicitly, because a recycled row may still show one from
                // earlier.
                holder.mTv_follow_time.setVisibility(View.GONE);
            }
            holder.mTv_client_name.setText(item.getName());
            // A null or non-11-character phone number is shown as stored; only 11-character
            // numbers are formatted.
            if (item.getTel() != null && item.getTel().length() == 11) {
                holder.mTv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(item.getTel()));
            } else {
                holder.mTv_client_phoneNumber.setText(item.getTel());
            }
            holder.mTv_follow_title.setText(item.getTaskTypeContent());
            holder.mTv_communicate_time.setText(CommonUtil.changeHour(item.getCreateTime()));
            String taskDetail = item.getTaskDetail();
            if (taskDetail == null || taskDetail.equals("")) {
                holder.mTv_try_information.setText("暂无内容");
            } else {
                // 跟进内容以"|"分隔, 每项一行
                holder.mTv_try_information.setText(taskDetail.replace("|", "\n"));
            }
            return view;
        }
    }

    /**
     * Declared on the fragment and used only by the inner adapter to cache one row's views.
     */
    static class ViewHolder {
        private TextView mTv_follow_time;
        private TextView mTv_client_name;
        private TextView mTv_client_phoneNumber;
        private TextView mTv_follow_title;
        private TextView mTv_communicate_time;
        private TextView mTv_try_information;
    }
}

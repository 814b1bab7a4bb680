/*
 * Fetches follow-up task records for the user ID stored under "UserID", 20 per page, from an HTTP
 * API and shows them in a ListView with pull-to-refresh and load-more. initView binds the views,
 * initData starts page 1 and wires the refresh and load listeners, and getFollowUpNotes requests a
 * page and merges it into taskRecordDetailsData. CustomFollowTableAdapter holds that same list
 * object and draws from it, so the fragment changes the list in place and then notifies the
 * adapter. onStart reloads page 1 when one of two stored flags is set, then clears that flag. The
 * page counter is shared by the refresh, load-more and error paths.
 */
package com.bravatra.newimm.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.bean.TaskRecordDetailsInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FollowTableFragment extends BaseFragment {
    private TaskRecordDetailsInfo taskRecordDetailsInfo;
    /**
     * Once the adapter exists, this is the same object the adapter reads, so later pages must use
     * clear and addAll on it rather than assign a new list, or the adapter would keep showing the
     * old rows.
     */
    private List<TaskRecordDetailsInfo.ApiParamObjEntity> taskRecordDetailsData;
    private CustomFollowTableAdapter customFollowTableAdapter;
    private ListView lv_follow_table;
    private FrameLayout fl_no_result2;
    private RefreshLayout rf_refresh;
    private String taskDetail;
    /**
     * One-based index of the last page requested; load-more increments it and a failed load-more
     * request rolls it back.
     */
    int page;
    /**
     * Scratch references to the most recently inflated row views; getView sets them only while
     * building a new row and does not read them elsewhere.
     */
    View comsumView = null;
    View chargeView = null;
    String SalesID;

    private Context context;
    ScrollView scroll;

    /**
     * Runs each time the fragment becomes visible and reloads page 1 only when a stored flag asks
     * for it. Each flag is written back as false after use, so the next onStart does not reload
     * again.
     */
    @Override
    public void onStart() {
        super.onStart();
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID","");
        if (SPUtils.getBoolean(UIUtils.getContext(), "sureReload", false)){
            getFollowUpNotes(1);
            SPUtils.saveBoolean(UIUtils.getContext(), "sureReload", false);
        }

        // "reLoadTable" defaults to true, so if the flag was never written the table reloads on
        // the first onStart. The list is emptied and the adapter notified before the request, so
        // stale rows are not shown while page 1 loads.
        boolean reLoad = SPUtils.getBoolean(UIUtils.getContext(), "reLoadTable", true);
        if (reLoad){
            taskRecordDetailsData.clear();
            if (customFollowTableAdapter != null) {
                customFollowTableAdapter.notifyDataSetChanged();
            }
            getFollowUpNotes(1);
            page = 1;
            SPUtils.saveBoolean(UIUtils.getContext(), "reLoadTable", false);
        }

    }

    /**
     * Sets up the first load and the two paging gestures: a swipe down reloads page 1 and reaching
     * the bottom requests the next page.
     */
    public void initData() {
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID","");
        page = 1;
        getFollowUpNotes(1);

        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//设置下拉刷新
            @Override
            public void onRefresh() {

                // The reload waits 1000 ms. It resets page to 1 and calls moreIsNull(false, 1) so
                // that load-more works again after an earlier empty page.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        page = 1;
                        rf_refresh.moreIsNull(false, 1);
                        getFollowUpNotes(page);
                    }

                }, 1000);
            }
        });

        // Load-more goes through upLoadData, which advances page before requesting it.
        rf_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                /**
                 * 此处写上拉加载的网络请求
                 */
                upLoadData();
            }
        });
    }

    /**
     * Inflates the layout and keeps the list, the empty-result frame and the refresh layout for
     * later use; the listeners in initData and initListener need these fields to be set first.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_table, container, false);
        lv_follow_table = (ListView) view.findViewById(R.id.lv_follow_table);
        fl_no_result2 = (FrameLayout) view.findViewById(R.id.fl_no_result);
        rf_refresh = (RefreshLayout) view.findViewById(R.id.rf_refresh);
        return view;
    }

    @Override
    public void initListener() {
        super.initListener();

        // Swipe-to-refresh is turned on only while the list is scrolled to its very top. That
        // means the first visible position is 0 and the first child's top is at or below the
        // list's top padding. Any other scroll position turns it off, so a downward drag in
        // mid-list scrolls the list instead of triggering a reload.
        lv_follow_table.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_MOVE){
                    if(lv_follow_table!=null && rf_refresh != null) {
                        if(lv_follow_table.getChildAt(0) != null) {
                            Log.d("Measure", "listview.getListPaddingTop():" + lv_follow_table.getListPaddingTop() + " listview.getTop():" + lv_follow_table.getTop() + "listview.getChildAt(0).getTop():" + lv_follow_table.getChildAt(0).getTop());
                            if (lv_follow_table.getFirstVisiblePosition() == 0 && lv_follow_table.getChildAt(0).getTop() >= lv_follow_table.getListPaddingTop()) {
                                rf_refresh.setEnabled(true);
                                Log.d("TAG", "reach top!!!");
                            } else {
                                rf_refresh.setEnabled(false);
                            }
                        }
                        }
                    }
                // Returning false leaves the event to the ListView, so normal scrolling still
                // works.
                return false;
            }
        });

    }

    /**
     * Example: with page at 2 this requests page 3. If that request fails, the error handler sets
     * page back to 2, so the next load-more asks for page 3 again.
     */
    private void upLoadData() {
        page++;
        getFollowUpNotes(page);
    }

    /**
     * Requests one page of 20 records and merges the result into the shared list on the main
     * thread. Page 1 replaces the contents and later pages are appended. The list is created
     * lazily so that onStart and the first response can use it before any data has arrived.
     */
    private void getFollowUpNotes(final int pageIndex) {
        if (taskRecordDetailsData == null) {
            taskRecordDetailsData = new ArrayList<TaskRecordDetailsInfo.ApiParamObjEntity>();
        }

        // PageSize=20 here must match the size check on the first response below, which decides
        // that no further pages exist.
        String strURL = String.format("http://api.example/api/CommonApi?API=GetTaskRecordDetailForSalesID&SalesID=" + SalesID + "&PageSize=20&&PageIndex=" + pageIndex);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                // The JSON body is parsed into TaskRecordDetailsInfo before the switch to the main
                // thread; the view updates themselves run in the posted Runnable.
                taskRecordDetailsInfo = JSON.parseObject(s, TaskRecordDetailsInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty page means different things. After page 1 it only marks the end
                        // of the data through moreIsNull(true, 0). On page 1 it shows the
                        // no-result frame instead of the list.
                        if (taskRecordDetailsInfo.getApiParamObj().size() == 0) {
                            if (pageIndex > 1){
                                rf_refresh.moreIsNull(true,0);
                            }else {
                                fl_no_result2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            fl_no_result2.setVisibility(View.GONE);
                            lv_follow_table.setVisibility(View.VISIBLE);

                            // The first non-empty response takes over the returned list as the
                            // shared list and builds the adapter around it. If it holds fewer than
                            // 20 rows, for example 7, there is no second page, so load-more is
                            // switched off at once.
                            if (customFollowTableAdapter == null) {
                                taskRecordDetailsData = taskRecordDetailsInfo.getApiParamObj();
                                customFollowTableAdapter = new CustomFollowTableAdapter(UIUtils.getContext(), taskRecordDetailsData);
                                lv_follow_table.setAdapter(customFollowTableAdapter);
                                if (taskRecordDetailsInfo.getApiParamObj().size() < 20) {
                                    rf_refresh.moreIsNull(true, 0);
                                }
                            } else {
                                // Once the adapter exists, page 1, from a pull-down or an onStart
                                // reload, clears the shared list and refills it. Any higher page
                                // is appended. Example: pages 1 and 2 give 40 rows, and a
                                // pull-down then leaves only the new page's rows.
                                if (pageIndex > 1) {
                                    taskRecordDetailsData.addAll(taskRecordDetailsInfo.getApiParamObj());
                                } else {
                                    taskRecordDetailsData.clear();
                                    taskRecordDetailsData.addAll(taskRecordDetailsInfo.getApiParamObj());
                                }
                                customFollowTableAdapter.notifyDataSetChanged();
                                rf_refresh.setLoading(false);
                            }
                        }
                        // The refresh spinner is stopped after every response, whether empty or
                        // not.
                        rf_refresh.setRefreshing(false);

                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is rolled back only when the failed request is still the
                        // latest load-more. A page-1 failure or an outdated response leaves page
                        // unchanged.
                        if (pageIndex > 1 && page == pageIndex) {
                            page--;
                        }
                        rf_refresh.setLoading(false);
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        });

    }

    /**
     * Draws the shared list with three possible row types, each with its own layout and holder
     * class. A row that starts a new group gets a layout that also shows a header. A row in the
     * same group as the one above uses a layout without the header. ListView recycles a view only
     * into rows of the same type, so each branch of getView can safely cast the recycled view's
     * tag to its own holder.
     */
    class CustomFollowTableAdapter extends BaseAdapter {
        private static final int TYPE_CHARGE = 1;
        private static final int TYPE_CHARGE2 = 2;
        private static final int TYPE_COMSUM = 0;
        private static final int TYPE_COUNT = 3;


        Context context;

        private int currentType;

        Intent intent;

        List<TaskRecordDetailsInfo.ApiParamObjEntity> taskRecordDetailsData;

        public CustomFollowTableAdapter(Context context, List<TaskRecordDetailsInfo.ApiParamObjEntity> taskRecordDetailsData) {
            this.context = context;
            this.taskRecordDetailsData = taskRecordDetailsData;
        }

        @Override
        public int getCount() {
            return taskRecordDetailsData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Row 0 always gets the header layout. Any other row gets it only when CommonUtil.getData
         * of its CreateTime differs from the row above. Example: if those values are X, X, Y, the
         * rows get TYPE_CHARGE2, TYPE_CHARGE and TYPE_CHARGE2, so every group starts with a
         * header.
         */
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_CHARGE2 : position > 0 && !CommonUtil.getData(taskRecordDetailsData.get(position).getCreateTime()).equals(CommonUtil.getData(taskRecordDetailsData.get(position - 1).getCreateTime())) ? TYPE_CHARGE2 : TYPE_CHARGE;
        }

        /**
         * This must cover every type getItemViewType can return, or the ListView's recycler could
         * index out of range.
         */
        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Reuses the recycled view when one is passed in and otherwise inflates the layout for the
         * row's type. It then fills the holder from the record at position. The click listener is
         * set again on every bind because a recycled view may have belonged to another row.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            currentType = getItemViewType(position);
            NewClentViewHolder comsumHolder;
            OldClientViewHolder chargeHoler;
            ClientViewHolder clientHolder;
            if (currentType == TYPE_COMSUM) {
                if (view == null) {
                    comsumHolder = new NewClentViewHolder();
                    comsumView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_follow_up_table, null);
                    comsumHolder.mTv_follow_time = (TextView) comsumView.findViewById(R.id.tv_follow_time);
                    comsumView.setTag(comsumHolder);
                    view = comsumView;
                } else {
                    comsumHolder = (NewClentViewHolder) view.getTag();
                }
                comsumHolder.mTv_follow_time.setText(CommonUtil.getData(taskRecordDetailsData.get(position).getCreateTime()));

            } else if (currentType == TYPE_CHARGE) {
                if (view == null) {
                    chargeHoler = new OldClientViewHolder();
                    chargeView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_follow_oneday_table, null);
                    chargeHoler.mLl_table_content = (LinearLayout) chargeView.findViewById(R.id.ll_table_content);
                    chargeHoler.mTv_client_name = (TextView) chargeView.findViewById(R.id.tv_client_name);
                    chargeHoler.mTv_client_phoneNumber = (TextView) chargeView.findViewById(R.id.tv_client_phoneNumber);
                    chargeHoler.mTv_follow_title = (TextView) chargeView.findViewById(R.id.tv_follow_title);
                    chargeHoler.mTv_communicate_time = (TextView) chargeView.findViewById(R.id.tv_communicate_time);
                    chargeHoler.mTv_follow_type = (TextView) chargeView.findViewById(R.id.tv_follow_type);
                    chargeHoler.mTv_try_information = (TextView) chargeView.findViewById(R.id.tv_try_information);
                    chargeView.setTag(chargeHoler);
                    view = chargeView;

                } else {
                    chargeHoler = (OldClientViewHolder) view.getTag();
                }
                // Numbers with exactly 11 characters go through NumberUtils.parsePhoneNumber; any
                // other length is shown as stored.
                if (taskRecordDetailsData.size() != 0) {
                    chargeHoler.mTv_client_name.setText(taskRecordDetailsData.get(position).getName());

                    if (taskRecordDetailsData.get(position).getTel().length() == 11){
                        chargeHoler.mTv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(taskRecordDetailsData.get(position).getTel()));
                    }else {
                        chargeHoler.mTv_client_phoneNumber.setText(taskRecordDetailsData.get(position).getTel());
                    }
                    chargeHoler.mTv_follow_title.setText(taskRecordDetailsData.get(position).getTaskTypeContent());
                    chargeHoler.mTv_communicate_time.setText(CommonUtil.changeHour(taskRecordDetailsData.get(position).getCreateTime()));
                    taskDetail = taskRecordDetailsData.get(position).getTaskDetail();
                    if (taskDetail != null) {

                        // Turns the "|"-separated detail into one line per part. Example: "a|b|c"
                        // becomes "a", newline, "b", newline, "c". split drops trailing empty
                        // parts, so "a|b|" shows as two lines.
                        String[] sourceStrArray = taskDetail.split("\\|");
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 1; i <= sourceStrArray.length; i++) {
                            if (i == sourceStrArray.length) {
                                buffer.append(sourceStrArray[i - 1]);
                            } else {
                                buffer.append(sourceStrArray[i - 1] + "\n");
                            }
                        }
                        chargeHoler.mTv_follow_type.setText(buffer.toString());
                    }
                    // The bottom text has three cases. TaskType "2" shows the record's attachment
                    // text. An empty or null detail shows the fixed placeholder. Any other record
                    // shows the joined detail.
                    if (taskRecordDetailsData.get(position).getTaskType().equals("2")) {
                        chargeHoler.mTv_try_information.setText(taskRecordDetailsData.get(position).getAttachment());
                        chargeHoler.mTv_try_information.setVisibility(View.VISIBLE);
                    } else if (taskDetail == null || taskDetail.equals("")) {
                        chargeHoler.mTv_try_information.setText("暂无内容");
                    } else {
                        String[] sourceStrArray = taskDetail.split("\\|");
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 1; i <= sourceStrArray.length; i++) {
                            if (i == sourceStrArray.length) {
                                buffer.append(sourceStrArray[i - 1]);
                            } else {
                                buffer.append(sourceStrArray[i - 1] + "\n");
                            }
                        }
                        chargeHoler.mTv_try_information.setText(buffer.toString());
                        chargeHoler.mTv_try_information.setVisibility(View.VISIBLE);
                    }
                }

                // position is final and captured here, so each bind points the listener at the
                // record now in this row. Records flagged with IsDefeatCustomer "1" only show a
                // toast. Others open ClientDetailAct with the customer ID, car model, create time,
                // phone number and approval flag as extras.
                chargeHoler.mLl_table_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskRecordDetailsData.get(position).getIsDefeatCustomer().equals("1")){
                            UIUtils.showToastSafe("战败客户");
                        }else {
                            intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                            intent.putExtra("CustomerID", taskRecordDetailsData.get(position).getCustomerID());
                            intent.putExtra("IsSecound", 1);
                            intent.putExtra("CarModel", taskRecordDetailsData.get(position).getCarModel());
                            intent.putExtra("CreateTime", taskRecordDetailsData.get(position).getCreateTime());
                            intent.putExtra("Tel", taskRecordDetailsData.get(position).getTel());
                            intent.putExtra("CreateTime", taskRecordDetailsData.get(position).getCreateTime());
                            intent.putExtra("IsSubmitApprove", taskRecordDetailsData.get(position).getIsSubmitApprove());
                            startActivity(intent);
                        }
                    }
                });
            } else if (currentType == TYPE_CHARGE2) {
                // The header layout also shows the group value in mTv_follow_time. Unlike the
                // plain row, it always shows the joined task detail or the placeholder in the
                // bottom text, without the TaskType "2" attachment case.
                if (view == null) {
                    clientHolder = new ClientViewHolder();
                    chargeView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_time_details, null);
                    clientHolder.mTv_follow_time = (TextView) chargeView.findViewById(R.id.tv_follow_time);
                    clientHolder.mLl_table_content = (LinearLayout) chargeView.findViewById(R.id.ll_table_content);
                    clientHolder.mTv_client_name = (TextView) chargeView.findViewById(R.id.tv_client_name);
                    clientHolder.mTv_client_phoneNumber = (TextView) chargeView.findViewById(R.id.tv_client_phoneNumber);
                    clientHolder.mTv_follow_title = (TextView) chargeView.findViewById(R.id.tv_follow_title);
                    clientHolder.mTv_communicate_time = (TextView) chargeView.findViewById(R.id.tv_communicate_time);
                    clientHolder.mTv_follow_type = (TextView) chargeView.findViewById(R.id.tv_follow_type);
                    clientHolder.mTv_try_information = (TextView) chargeView.findViewById(R.id.tv_try_information);
                    chargeView.setTag(clientHolder);
                    view = chargeView;
                } else {
                    clientHolder = (ClientViewHolder) view.getTag();
                }
                if (taskRecordDetailsData.size() != 0) {
                    clientHolder.mTv_follow_time.setText(CommonUtil.getData(taskRecordDetailsData.get(position).getCreateTime()));
                    clientHolder.mTv_client_name.setText(taskRecordDetailsData.get(position).getName());
                    if (taskRecordDetailsData.get(position).getTel().length() == 11){
                        clientHolder.mTv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(taskRecordDetailsData.get(position).getTel()));
                    }else {
                        clientHolder.mTv_client_phoneNumber.setText(taskRecordDetailsData.get(position).getTel());
                    }
                    clientHolder.mTv_follow_title.setText(taskRecordDetailsData.get(position).getTaskTypeContent());
                    clientHolder.mTv_communicate_time.setText(CommonUtil.changeHour(taskRecordDetailsData.get(position).getCreateTime()));
                    taskDetail = taskRecordDetailsData.get(position).getTaskDetail();
                    if (taskDetail == null || taskDetail.equals("")) {
                        clientHolder.mTv_try_information.setText("暂无内容");
                    } else {
                        String[] sourceStrArray = taskDetail.split("\\|");
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 1; i <= sourceStrArray.length; i++) {
                            if (i == sourceStrArray.length) {
                                buffer.append(sourceStrArray[i - 1]);
                            } else {
                                buffer.append(sourceStrArray[i - 1] + "\n");
                            }
                        }
                        clientHolder.mTv_try_information.setText(buffer.toString());
                        clientHolder.mTv_try_information.setVisibility(View.VISIBLE);
                    }
                }

                // The click behaviour is the same as for rows without a header: records flagged as
                // defeated only show a toast, and the rest open ClientDetailAct.
                clientHolder.mLl_table_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskRecordDetailsData.get(position).getIsDefeatCustomer().equals("1")){
                            UIUtils.showToastSafe("战败客户");
                        }else {
                            intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                            intent.putExtra("CustomerID", taskRecordDetailsData.get(position).getCustomerID());
                            intent.putExtra("IsSecound", 1);
                            intent.putExtra("CarModel", taskRecordDetailsData.get(position).getCarModel());
                            intent.putExtra("CreateTime", taskRecordDetailsData.get(position).getCreateTime());
                            intent.putExtra("Tel", taskRecordDetailsData.get(position).getTel());
                            intent.putExtra("CreateTime", taskRecordDetailsData.get(position).getCreateTime());
                            intent.putExtra("IsSubmitApprove", taskRecordDetailsData.get(position).getIsSubmitApprove());
                            startActivity(intent);
                        }
                    }
                });
            }

            return view;
        }

        /**
         * Holds the views of the header layout; NewClentViewHolder and OldClientViewHolder below
         * hold the views of the other two layouts.
         */
        class ClientViewHolder {
            private TextView mTv_follow_time;
            private LinearLayout mLl_table_content;
            private TextView mTv_client_name;
            private TextView mTv_client_phoneNumber;
            private TextView mTv_follow_title;
            private TextView mTv_communicate_time;
            private TextView mTv_follow_type;
            private TextView mTv_try_information;
        }

        class NewClentViewHolder {
            private TextView mTv_follow_time;
        }

        class OldClientViewHolder {
            private LinearLayout mLl_table_content;
            private TextView mTv_client_name;
            private TextView mTv_client_phoneNumber;
            private TextView mTv_follow_title;
            private TextView mTv_communicate_time;
            private TextView mTv_follow_type;
            private TextView mTv_try_information;
        }
    }


}

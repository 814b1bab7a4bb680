/*
 * Shows the salesperson's follow-up tasks in a list with pull-to-refresh, fetched from a network
 * endpoint for the stored UserID. initData and each swipe call getFollowUpTaskData, which sends
 * the request. The response handler parses the reply on the main thread, replaces
 * followUpTaskTaskData, toggles the empty-result view, creates or notifies the adapter, and stops
 * the spinner. The inner adapter reads followUpTaskTaskData directly rather than holding a copy,
 * so reassigning the field and notifying is enough to redraw the rows. A touch listener enables
 * the refresh gesture only while the list sits at its top, and tapping a row opens the client
 * detail screen for that task.
 */
package com.bravatra.newimm.act;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.FollowUpTaskInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟进任务列表界面
 */
public class FollowTaskActivity extends BaseActivity {
    private View ll_left;
    private ListView lv_follow_up_task;
    public TextView mTvBarTitle;
    private FollowUpTaskInfo followUpTaskInfo;

    /**
     * Replaced wholesale by every successful response; the adapter and the item click handler both
     * index into whatever list it currently holds.
     */
    List<FollowUpTaskInfo.ApiParamObjEntity> followUpTaskTaskData;
    private CustomFollowTaskAdapter customFollowTaskAdapter;

    String SalesID;
    private LinearLayout ll_follow_up_task;
    private FrameLayout fl_loading;
    private FrameLayout fl_no_result;
    private RefreshLayout ll_reflash;

    /**
     * Depends on initView having already assigned ll_reflash. The work is posted to that view so
     * setRefreshing runs from the UI queue once the view is attached, which lets the spinner show
     * during the first load.
     */
    @Override
    protected void initData() {
        //加载数据
        ll_reflash.post(new Runnable() {
            @Override
            public void run() {
                ll_reflash.setRefreshing(true);
                // Re-reads the stored UserID just before the first request, so the query uses the
                // current value.
                SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
                getFollowUpTaskData();
            }
        });


    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_follow_task);
        ll_left = findViewById(R.id.ll_left);
        mTvBarTitle = (TextView) findViewById(R.id.title);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        ll_reflash = (RefreshLayout) findViewById(R.id.ll_reflash);
        lv_follow_up_task = (ListView) findViewById(R.id.lv_follow_up_task);
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        mTvBarTitle.setText("跟进任务");
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Swiping down shows the spinner and refetches; the spinner is turned off in both the
        // success and the error path of the request.
        ll_reflash.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        ll_reflash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ll_reflash.setRefreshing(true);
                getFollowUpTaskData();
            }
        });
    }

    @Override
    protected void initListener() {
        lv_follow_up_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes followUpTaskTaskData directly, which matches the rows
                // because the adapter draws from the same list.
                Intent intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                intent.putExtra("IsSecound", 1);
                intent.putExtra("CustomerID", followUpTaskTaskData.get(position).getCustomerID());
                intent.putExtra("CarModel", followUpTaskTaskData.get(position).getCarModel());
                intent.putExtra("CreateTime", followUpTaskTaskData.get(position).getCreateTime());
                intent.putExtra("follow_tag", "1");
                startActivity(intent);
            }
        });

        // A downward pull should refresh only when the list cannot scroll up any further;
        // otherwise the swipe layout would take over ordinary scroll gestures.
        lv_follow_up_task.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (lv_follow_up_task != null && ll_reflash != null && lv_follow_up_task.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_follow_up_task.getListPaddingTop() +
                                " listview.getTop():" + lv_follow_up_task.getTop() +
                                "listview.getChildAt(0).getTop():" + lv_follow_up_task.getChildAt(0).getTop());
                        // The list is at its top when the first visible item is position 0 and
                        // that child's top edge is not above the list's top padding. With 8 px of
                        // padding, a child top of 8 enables refresh, while a top of -20 (partly
                        // scrolled off) disables it.
                        if (lv_follow_up_task.getFirstVisiblePosition() == 0 &&
                                lv_follow_up_task.getChildAt(0).getTop() >= lv_follow_up_task.getListPaddingTop()) {
                            ll_reflash.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            ll_reflash.setEnabled(false);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the ListView still scrolls
                // normally.
                return false;
            }
        });
    }

    private void getFollowUpTaskData() {
        // Ensures the list exists before the first reply is handled.
        if (followUpTaskTaskData == null) {
            followUpTaskTaskData = new ArrayList<>();
        }
        requestStandData();
    }

    /**
     * 请求跟进任务列表
     */
    private void requestStandData() {

        // SalesID is appended to the query string as it stands.
        String strURL = String.format("http://sales-api.example/api/CommonApi?API=GetTaskRecordListForSale&SalesID=" + SalesID);
        volleyReqSure(strURL, ll_reflash, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside the main-thread runnable, so the data, views and
                        // adapter are all updated on the UI thread.
                        followUpTaskInfo = JSON.parseObject(s, FollowUpTaskInfo.class);
                        followUpTaskTaskData = followUpTaskInfo.getApiParamObj();
                        // On an empty result, followUpTaskTaskData already points at the new empty
                        // list. Notifying an existing adapter then makes it report zero rows and
                        // drop the old ones, and the no-result view is shown.
                        if (followUpTaskInfo.getApiParamObj().size() == 0) {
                            if (customFollowTaskAdapter != null) {
                                followUpTaskTaskData.clear();
                                customFollowTaskAdapter.notifyDataSetChanged();
                            }
                            fl_no_result.setVisibility(View.VISIBLE);
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            // The first non-empty response creates and attaches the adapter; later
                            // responses only notify it, because it reads the reassigned field.
                            if (customFollowTaskAdapter == null) {
                                customFollowTaskAdapter = new CustomFollowTaskAdapter();
                                lv_follow_up_task.setAdapter(customFollowTaskAdapter);
                            } else {
                                customFollowTaskAdapter.notifyDataSetChanged();
                            }
                        }
                        ll_reflash.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Stopping the spinner here keeps a failed request from leaving the refresh
                // indicator running.
                ll_reflash.setRefreshing(false);
                UIUtils.showToastSafe("数据加载失败");
            }
        });
    }

    /**
     * ListView的自定义适配器
     */
    class CustomFollowTaskAdapter extends BaseAdapter {

        private Context context;

        @Override
        public int getCount() {
            // Returns 0 for an empty list and the list size otherwise.
            return followUpTaskTaskData.isEmpty() ? 0 : followUpTaskTaskData.size();
        }

        @Override
        public Object getItem(int i) {
            return followUpTaskTaskData.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override

        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Holder pattern: child views are looked up once when a row is inflated, then taken
            // from the tag when a row is recycled.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_follow_up_task, null);
                viewHolder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
                viewHolder.tv_client_phoneNumber = (TextView) convertView.findViewById(R.id.tv_client_phoneNumber);
                viewHolder.tv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
                viewHolder.tv_handle_time = (TextView) convertView.findViewById(R.id.tv_handle_time);
                viewHolder.mIv_icon = (ImageView) convertView.findViewById(R.id.iv_level);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mIv_icon.setImageDrawable(CommonUtil.getLevelIcon(followUpTaskTaskData.get(position).getCustomerLevel()));
            viewHolder.tv_client_name.setText(followUpTaskTaskData.get(position).getName());
            // Only an 11-character phone string is reformatted through
            // NumberUtils.parsePhoneNumber; a 10- or 12-character string is shown unchanged.
            if (followUpTaskTaskData.get(position).getTel().length() == 11){
                viewHolder.tv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(followUpTaskTaskData.get(position).getTel()));
            }else {
                viewHolder.tv_client_phoneNumber.setText(followUpTaskTaskData.get(position).getTel());
            }
            viewHolder.tv_car_type.setText(followUpTaskTaskData.get(position).getCarModel());
            // CreateTime is shown through CommonUtil.getYMD rather than as the raw value.
            viewHolder.tv_handle_time.setText(CommonUtil.getYMD(followUpTaskTaskData.get(position).getCreateTime()));
            return convertView;
        }

    }

    static class ViewHolder {
        private ImageView mIv_icon;
        private TextView tv_client_name;
        private TextView tv_client_phoneNumber;
        private TextView tv_car_type;
        private TextView tv_handle_time;
    }
}

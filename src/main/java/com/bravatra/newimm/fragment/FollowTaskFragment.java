/*
 * Loads the signed-in sales user's follow-up tasks each time the fragment starts, and shows them
 * in a list. onCreateView inflates the layout and attaches the adapter. onStart then runs initDa,
 * getFollowUpTaskData and requestStandData, which sends a request keyed by the stored user ID. On
 * success the reply is parsed into the shared followUpTaskTaskData list, and either the no-result
 * frame or the list container is shown. The adapter and the row-click listener both read that same
 * list by position, and a tap opens the client detail screen with that row's customer ID, car
 * model and create time.
 */
package com.bravatra.newimm.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.bean.FollowUpTaskInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowTaskFragment extends BaseFragment  {
    private FrameLayout fl_no_result;
    private ListView lv_follow_up_task;
    private LinearLayout ll_follow_up_task;
    private CustomFollowTaskAdapter customFollowTaskAdapter;//自定义适配器
    private FollowUpTaskInfo followUpTaskInfo;

    /**
     * Shared backing list, filled by the response handler and read by position in the adapter and
     * click listener; it is refilled in place so every reader keeps the same instance.
     */
    List<FollowUpTaskInfo.ApiParamObjEntity> followUpTaskTaskData = new ArrayList<>();
     String SalesID;

    @Override
    public void onStart() {
        // Runs on every start, so returning to this fragment fetches the tasks again and replaces
        // what was shown.
        super.onStart();
        initDa();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view =  inflater.inflate(R.layout.fragment_follow_task, container, false);

        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        lv_follow_up_task = (ListView) view.findViewById(R.id.lv_follow_up_task);
        ll_follow_up_task = (LinearLayout) view.findViewById(R.id.ll_follow_up_task);
        // The adapter is created here, before onStart sends the first request, so the response
        // handler normally takes its notifyDataSetChanged branch rather than building a new
        // adapter.
        customFollowTaskAdapter = new CustomFollowTaskAdapter();
        lv_follow_up_task.setAdapter(customFollowTaskAdapter);
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated in onCreateView instead, so this base-class hook supplies no
        // view.
        return null;
    }

    @Override
    public void initData() {

    }

    private void initDa() {
        getFollowUpTaskData();
    }

    private void getFollowUpTaskData() {
        // Recreates the list only if it was nulled, so the adapter and handler always have a list
        // to read.
        if (followUpTaskTaskData == null){
            followUpTaskTaskData = new ArrayList<>();
        }
        requestStandData();
    }

    private void requestStandData() {
        // The stored "UserID", defaulting to an empty string, becomes the SalesID query value
        // appended to the request URL below.
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        String strURL = String.format("http://api.service.example/api/CommonApi?API=GetTaskRecordListForSale&SalesID="+SalesID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                followUpTaskInfo = JSON.parseObject(response, FollowUpTaskInfo.class);
                // Clearing and refilling the existing list, rather than assigning a new one, keeps
                // the adapter's view of the data current.
                followUpTaskTaskData.clear();
                followUpTaskTaskData.addAll(followUpTaskInfo.getApiParamObj());
                // An empty reply hides the list container and shows the no-result frame; the list
                // was already cleared above, so no stale rows stay behind it.
                if (followUpTaskInfo.getApiParamObj().size() == 0) {
                    ll_follow_up_task.setVisibility(View.GONE);
                    fl_no_result.setVisibility(View.VISIBLE);
                }else {
                    //主线程里面操作数据
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            fl_no_result.setVisibility(View.GONE);
                            ll_follow_up_task.setVisibility(View.VISIBLE);
                            if (customFollowTaskAdapter == null) {
                                customFollowTaskAdapter = new CustomFollowTaskAdapter();
                                lv_follow_up_task.setAdapter(customFollowTaskAdapter);
                            } else {
                                //如果原来的适配器已经存在,那么只要刷新数据
                                customFollowTaskAdapter.notifyDataSetChanged();
                            }
                            // Set again on each non-empty reply; the position is looked up at tap
                            // time, so it matches the rows currently displayed.
                            lv_follow_up_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                                    intent.putExtra("CustomerID", followUpTaskTaskData.get(position).getCustomerID());
                                    intent.putExtra("CarModel", followUpTaskTaskData.get(position).getCarModel());
                                    intent.putExtra("CreateTime", followUpTaskTaskData.get(position).getCreateTime());
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request only shows a toast; the previous rows and visibility state are
                // left as they were.
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * Caches a row's four text views on the row via its tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        private TextView tv_client_name;
        private TextView tv_client_phoneNumber;
        private TextView tv_car_type;
        private TextView tv_handle_time;
    }
    class CustomFollowTaskAdapter extends BaseAdapter {
        private Context context;

        @Override
        public int getCount() {
            // The row count is read live from the shared list, so notifyDataSetChanged after a
            // refill redraws the right number of rows.
            return followUpTaskTaskData.size();
        }

        @Override
        public Object getItem(int position) {
            return followUpTaskTaskData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;

            // A null convertView means a new row: it is inflated and its holder is attached as the
            // tag, while recycled rows reuse the holder read back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_follow_up_task, null);
                viewHolder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
                viewHolder.tv_client_phoneNumber = (TextView) convertView.findViewById(R.id.tv_client_phoneNumber);
                viewHolder.tv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
                viewHolder.tv_handle_time = (TextView) convertView.findViewById(R.id.tv_handle_time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_client_name.setText(followUpTaskTaskData.get(position).getName());
            // Only an 11-character phone value is passed through NumberUtils.parsePhoneNumber for
            // display; any other length, such as a 7-character number, is shown unchanged.
            if (followUpTaskTaskData.get(position).getTel().length() == 11) {
                viewHolder.tv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(followUpTaskTaskData.get(position).getTel()));
            } else {
                viewHolder.tv_client_phoneNumber.setText(followUpTaskTaskData.get(position).getTel());
            }
            viewHolder.tv_car_type.setText(followUpTaskTaskData.get(position).getCarModel());
            // The raw create time goes through CommonUtil.changeTime before display, while the
            // click handler passes it on unconverted.
            viewHolder.tv_handle_time.setText(CommonUtil.changeTime(followUpTaskTaskData.get(position).getCreateTime()));
            return convertView;
        }
    }
}

/*
 * Lists the notices sent from the supervisor side and opens one when tapped. On start and on
 * pull-to-refresh, initData asks the inherited volleyRequest for the list. The response is parsed
 * with fastjson into MagSendNoticesInfo, and magSendNoticesData is replaced with the new list.
 * Then, on the main thread, the code toggles the no-result frame and creates or refreshes the
 * adapter. The adapter and the click listener both read that shared field, so onCreateView must
 * have set the views and UserID before any request returns.
 */
package com.bravatra.newimm.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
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
import com.bravatra.newimm.act.MagSendNoticeDetailsActivity;
import com.bravatra.newimm.bean.MagSendNoticesInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 发送 主管端发送通知
 */
public class MagSendNoticeFragment extends BaseFragment {
    /**
     * Stays null until the first non-empty response, then is reused, which is why every notify
     * call checks it for null first.
     */
    private CustomSendNoticeClientAdapter customSendNoticeClientAdapter;
    private ListView lv_send_notice;
    Intent intent;
    private MagSendNoticesInfo magSendNoticesInfo;
    /**
     * Each successful response replaces this list wholesale rather than appending to it; the
     * adapter and click listener always see the latest list.
     */
    List<MagSendNoticesInfo.ApiParamObjEntity> magSendNoticesData;
    private SwipeRefreshLayout sv_refresh;
    private FrameLayout fl_no_result;
    String UserID;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mag_send_notice, container, false);
        lv_send_notice = (ListView) view.findViewById(R.id.lv_send_notice);
        sv_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sv_refresh);
        setSwipeView();
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        // Read from shared preferences, defaulting to an empty string; onStart only runs after
        // this, so the first request already has it.
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");

        lv_send_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UIUtils.getContext(), MagSendNoticeDetailsActivity.class);
                // The position indexes the same list the adapter displays, so the tapped row's
                // MessageID goes to the details screen under the key "MessageID".
                intent.putExtra("MessageID", magSendNoticesData.get(position).getMessageID());
                System.out.println(magSendNoticesData.get(position).getMessageID() + "------------------------------------");
                startActivity(intent);
            }
        });
        return view;
    }

    private void setSwipeView() {
        sv_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        sv_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 1000 ms after the pull, and setRefreshing(true) keeps the
                // spinner up until the response or error callback turns it off.
                sv_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sv_refresh.setRefreshing(true);
                        initData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData() {
        // Gives the adapter a non-null list before any response; the first response then replaces
        // it.
        if (magSendNoticesData == null) {
            magSendNoticesData = new ArrayList<>();
        }
        requestData();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the details screen reloads the list.
        initData();
    }

    private void requestData() {
        // UserID is concatenated in and isReceive is fixed at 0; String.format receives no
        // arguments, so the built string passes through unchanged.
        String strURL = String.format("http://app-backend.example//api/CommonApi?API=MessagePeter&UserID=" + UserID + "&isReceive=" + 0);
        volleyRequest(strURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Parsing happens in the listener; all view changes are posted to the main
                        // thread below.
                        magSendNoticesInfo = JSON.parseObject(response, MagSendNoticesInfo.class);
                        magSendNoticesData = magSendNoticesInfo.getApiParamObj();
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // For an empty result the frame is shown, and an existing adapter
                                // is notified so its getCount now returns 0 and old rows
                                // disappear.
                                if (magSendNoticesData.size() == 0) {
                                    fl_no_result.setVisibility(View.VISIBLE);
                                    if (customSendNoticeClientAdapter != null) {
                                        customSendNoticeClientAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    fl_no_result.setVisibility(View.GONE);
                                    // The first non-empty result attaches a new adapter; later
                                    // results only notify, because the adapter reads the field
                                    // directly.
                                    if (customSendNoticeClientAdapter == null) {
                                        customSendNoticeClientAdapter = new CustomSendNoticeClientAdapter();
                                        lv_send_notice.setAdapter(customSendNoticeClientAdapter);
                                    } else {
                                        customSendNoticeClientAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Runs in both branches, so the spinner always stops once data
                                // arrives.
                                sv_refresh.setRefreshing(false);
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the list keeps its previous contents; only the
                                // spinner is stopped and a toast is shown.
                                sv_refresh.setRefreshing(false);
                                UIUtils.showToastSafe("网络请求失败");
                            }
                        });
                    }
                }
        );
    }


    class CustomSendNoticeClientAdapter extends BaseAdapter {

        private Context context;

        @Override
        public int getCount() {
            // Reads the fragment's field on each call, so a reassigned list shows up after
            // notifyDataSetChanged.
            return magSendNoticesData.size();
        }

        @Override
        public Object getItem(int position) {
            return magSendNoticesData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Views are looked up once per inflated row and cached in the tag, so recycled rows
            // skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.mag_listview_send_notice, null);
                viewHolder.mTv_notice_title = (TextView) convertView.findViewById(R.id.tv_notice_title);
                viewHolder.mTv_notice_time = (TextView) convertView.findViewById(R.id.tv_notice_time);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (magSendNoticesData.size() != 0) {
                viewHolder.mTv_notice_title.setText(magSendNoticesData.get(position).getTitle());
                // The raw send time is converted by CommonUtil.changeTime before display.
                viewHolder.mTv_notice_time.setText(CommonUtil.changeTime(magSendNoticesData.get(position).getSendTime()));
            }
            return convertView;
        }
    }

    static class ViewHolder {

        private TextView mTv_notice_title;
        private TextView mTv_notice_time;


    }


}

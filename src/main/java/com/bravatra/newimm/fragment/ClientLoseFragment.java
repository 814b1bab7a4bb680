/*
 * Shows a paged list of the current sales user's customers fetched from the server, with
 * pull-to-refresh and load-more. initView finds the views and reads the user ID from shared
 * preferences, and initData relies on the refresh layout it assigns. requestData builds the URL
 * from that ID, a page size of 20 and the page number, then parses the JSON with fastjson. On the
 * main thread it either shows the empty view, replaces the rows or appends them. The adapter and
 * the fragment share one list object, and a row click opens the detail screen with that row's
 * fields as extras.
 */
package com.bravatra.newimm.fragment;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.bean.ClientLoseInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户流失Fragment
 */

public class ClientLoseFragment extends BaseFragment {
    private ListView mLv_client_lose;
    /**
     * Backing list for the list view; once the adapter exists it is the same object the adapter
     * holds, so edits here plus notifyDataSetChanged update the screen.
     */
    List<ClientLoseInfo.ApiParamObjEntity> loseApproveData;
    private CustomClientLoseAdapter customClientLoseAdapter;
    private ClientLoseInfo clientLoseInfo;
    int totalpage=0;
    String SalesID;
    boolean isBottom=false;
    ProgressDialog pd;
    Intent intent;
    private RefreshLayout rf_refresh;
    private FrameLayout fl_loading;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Current 1-based page number: set to 1 on initial load and on pull-to-refresh, and
     * incremented by upLoadData for each load-more.
     */
    int page;

    @Override
    public void initData() {
        page = 1;
        // Posting defers the work until the layout's queued runnables run, so setRefreshing can
        // show the spinner before the first request starts.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                requestData(page);
            }
        });
    }

    private FrameLayout fl_no_result;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_client_lose, container, false);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        mLv_client_lose = (ListView) view.findViewById(R.id.lv_client_lose);
        rf_refresh = (RefreshLayout) view.findViewById(R.id.rf_refresh);
        // Read once per view creation; if no ID was stored, the empty default is still put into
        // every request URL.
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        return view;
    }


    @Override
    public void initListener() {
        super.initListener();
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs one second after the pull, then restarts from page 1.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        page = 1;
                        // Undoes the moreIsNull(true, 0) call made when an earlier page came back
                        // short or empty, so load-more works again after a refresh.
                        rf_refresh.moreIsNull(false, 1);
                        requestData(page);
                    }
                }, 1000);
            }
        });
        // Pull-to-refresh is enabled only while the list is at its top: the first visible position
        // is 0 and the first child's top is at or below the list's top padding. Returning false
        // lets the list still scroll with the same touch.
        mLv_client_lose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (mLv_client_lose != null && rf_refresh != null && mLv_client_lose.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + mLv_client_lose.getListPaddingTop() + " listview.getTop():" + mLv_client_lose.getTop() + "listview.getChildAt(0).getTop():" + mLv_client_lose.getChildAt(0).getTop());
                        if (mLv_client_lose.getFirstVisiblePosition() == 0 && mLv_client_lose.getChildAt(0).getTop() >= mLv_client_lose.getListPaddingTop()) {
                            rf_refresh.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            rf_refresh.setEnabled(false);
                        }
                    }
                }
                return false;
            }
        });
        rf_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                upLoadData();
            }
        });
    }

    int pageIndex;

    /**
     * The page is incremented before the request, so after pages 1 and 2 the next load asks for
     * page 3.
     */
    private void upLoadData() {
        // 开始加载更多数据
        page++;
        requestData(page);
    }

    /**
     * The page number is passed in and kept final so the response callback compares against the
     * page that was requested, not the field's current value.
     */
    private void requestData(final int pageIndex) {
        if (loseApproveData == null) {
            loseApproveData = new ArrayList<>();
        }
        // The fixed PageSize of 20 is the same number used below to decide that a first page was
        // the last one.
        String strURL = String.format("http://app.example/api/CommonApi?API=GetCustomerInfoForCustomerDefeat&SalesID=" + SalesID + "&PageSize=" + 20 + "&PageIndex=" + pageIndex);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsing happens in the Volley callback, and all view changes are posted to the
                // main thread.
                clientLoseInfo = JSON.parseObject(response, ClientLoseInfo.class);
                UIUtils.runInMainThread(new Runnable() {

                    @Override
                    public void run() {
                        // For an empty page beyond the first, load-more is marked finished and the
                        // rows stay. For an empty first page, the rows are cleared and the
                        // no-result view is shown.
                        if(clientLoseInfo.getApiParamObj().size()==0){
                            if (pageIndex>1){
                                rf_refresh.moreIsNull(true, 0);
                            }else{
                                if(customClientLoseAdapter!=null){
                                    loseApproveData.clear();
                                    customClientLoseAdapter.notifyDataSetChanged();
                                }
                                fl_no_result.setVisibility(View.VISIBLE);
                            }
                        }else{
                            fl_no_result.setVisibility(View.GONE);
                            // The first non-empty response makes the adapter wrap the response's
                            // own list. A first page of, say, 7 items is under 20, so load-more is
                            // marked finished at once.
                            if (customClientLoseAdapter == null) {
                                loseApproveData = clientLoseInfo.getApiParamObj();
                                customClientLoseAdapter = new CustomClientLoseAdapter(UIUtils.getContext(), loseApproveData);
                                mLv_client_lose.setAdapter(customClientLoseAdapter);
                                if (clientLoseInfo.getApiParamObj().size()<20){
                                    rf_refresh.moreIsNull(true, 0);
                                }
                            } else {
                                // Later responses work on the adapter's list. Page 1 replaces its
                                // contents, and higher pages append, so pages of 20 and 5 give 25
                                // rows.
                                loseApproveData = customClientLoseAdapter.getList();
                                if (pageIndex > 1) {
                                    loseApproveData.addAll(clientLoseInfo.getApiParamObj());
                                } else {
                                    loseApproveData.clear();
                                    loseApproveData.addAll(clientLoseInfo.getApiParamObj());
                                }
                                customClientLoseAdapter.notifyDataSetChanged();
                                // Ends the load-more state that RefreshLayout entered before
                                // calling onLoad.
                                rf_refresh.setLoading(false);

                            }
                            // The listener is set again after each non-empty response and reads
                            // the field list when clicked, so it sees rows added later. The loop
                            // matches only j == position, so one activity starts for a valid row.
                            // IsSubmitApprove is added only for state 0.
                            mLv_client_lose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    for (int j = 0; j < loseApproveData.size(); j++) {
                                        if (j == position) {
                                            intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                                            intent.putExtra("CustomerID", loseApproveData.get(position).getCustomerID());
                                            intent.putExtra("CarModel", loseApproveData.get(position).getCarModel());
                                            intent.putExtra("CreateTime", loseApproveData.get(position).getCreateTime());
                                            if (loseApproveData.get(position).getState() == 0) {
                                                intent.putExtra("IsSubmitApprove", 1);
                                            }
                                            ClientLoseFragment.this.startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                        // Stops the spinner after every successful response, whether the page was
                        // empty or not.
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            // A failed request stops the spinner and shows a toast, and the list keeps its current
            // rows.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //-----------------------添加接口访问失败事件------------------------------------
                rf_refresh.setRefreshing(false);
                UIUtils.showToastSafe("网络请求失败");

            }
        });
    }

    /**
     * Caches one row's child views; it is stored as the row's tag so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        private TextView tv_client_name;
        private TextView tv_client_phoneNumber;
        private TextView tv_car_type;
        private TextView tv_handle_time;
        private ImageView iv_apply_tag;
    }

    /**
     * Holds the list it was given by reference, not a copy, and getList returns that same
     * reference for the fragment to edit in place.
     */
    class CustomClientLoseAdapter extends BaseAdapter {
        private Context mContext;
        List<ClientLoseInfo.ApiParamObjEntity> loseApproveData;
        private ClientLoseInfo clientLoseInfo;

        public CustomClientLoseAdapter(Context context, List<ClientLoseInfo.ApiParamObjEntity> loseApproveData) {
            this.mContext = context;
            this.loseApproveData = loseApproveData;
        }

        @Override
        public int getCount() {
            return loseApproveData.size();
        }

        @Override
        public Object getItem(int position) {
            return loseApproveData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are just positions, so they are not stable across replacing or appending
            // rows.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row is inflated only when the list view offers no recycled view; otherwise the
            // holder comes from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_client_lose, null);
                viewHolder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
                viewHolder.tv_client_phoneNumber = (TextView) convertView.findViewById(R.id.tv_client_phoneNumber);
                viewHolder.tv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
                viewHolder.tv_handle_time = (TextView) convertView.findViewById(R.id.tv_handle_time);
                viewHolder.iv_apply_tag = (ImageView) convertView.findViewById(R.id.iv_client_tag_approve);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_client_name.setText(loseApproveData.get(position).getName());
            // Only an 11-character number goes through NumberUtils.parsePhoneNumber; any other
            // length is shown unchanged.
            if (loseApproveData.get(position).getTel().length()==11){
                viewHolder.tv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(loseApproveData.get(position).getTel()));
            }else{
                viewHolder.tv_client_phoneNumber.setText(loseApproveData.get(position).getTel());
            }
            viewHolder.tv_car_type.setText(loseApproveData.get(position).getCarModel());
            viewHolder.tv_handle_time.setText(CommonUtil.changeTime(loseApproveData.get(position).getCreateTime()));
            //判断是审核中、已确认、不通过
            if (loseApproveData.get(position).getState() == 0) {
                viewHolder.iv_apply_tag.setVisibility(View.VISIBLE);
                viewHolder.iv_apply_tag.setImageResource(R.drawable.shenhezhong);
            } else if (loseApproveData.get(position).getState() == 1) {
                viewHolder.iv_apply_tag.setVisibility(View.VISIBLE);
                viewHolder.iv_apply_tag.setImageResource(R.drawable.yiqueren);

            } else if (loseApproveData.get(position).getState() == 2) {
                viewHolder.iv_apply_tag.setVisibility(View.VISIBLE);
                viewHolder.iv_apply_tag.setImageResource(R.drawable.butongguo);
            } else {
                // Every branch sets visibility explicitly, because a recycled row may still show
                // the previous item's tag image.
                viewHolder.iv_apply_tag.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Returns the live backing list that requestData clears or appends to before notifying.
         */
        public List<ClientLoseInfo.ApiParamObjEntity> getList() {
            return loseApproveData;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Shows the current user's completed reception tasks in a pull-to-refresh list, loaded from a
 * backend API using the user ID kept in shared preferences. initView wires up the list, the
 * empty-state frame and the refresh layout. onStart and each pull-down call requestEndTaskData,
 * which parses the JSON reply into ReceiveEndTaskInfo and, on the main thread, either shows the
 * empty frame or refills the shared list receiveEndTaskData. The adapter is created on the first
 * non-empty reply and only notified after that. Rows use one of two layouts depending on whether
 * the entry has a CustomerID, and only rows with one open ClientDetailAct.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.bean.ReceiveEndTaskInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EndCompeteFragment extends BaseFragment {

    private ListView lv_completed_client;
    private CustomReceiveAdapter customReceiveAdapter;
    private ReceiveEndTaskInfo receiveEndTaskInfo;
    /**
     * Backing list for the adapter, created lazily by requestEndTaskData; the adapter reads this
     * field directly, so it must only be changed on the main thread and followed by
     * notifyDataSetChanged.
     */
    List<ReceiveEndTaskInfo.ApiParamObjEntity> receiveEndTaskData;
    //与接口交互参数
    String SalesID;
    /**
     * Hold the row view most recently inflated for each row type; they are only used inside
     * getView while a new row is built.
     */
    View comsumView = null;
    View chargeView = null;
    /**
     * Original sales ID of the row most recently bound, compared with SalesID to decide whether
     * the row's tag is shown.
     */
    String OrSalesID;
    //无数据时显示的布局
    private FrameLayout fl_no_result;
    //下拉刷新
    private RefreshLayout ll_reflash;
    /**
     * Stays false until the first posted refresh runs, so only the first onStart shows the
     * spinner; later starts fetch quietly.
     */
    private boolean isFirst=false;


    @Override
    public void onStart() {
        super.onStart();
        //第一次进入页面先显示进度条
        if(!isFirst){
            // Posting defers the spinner and the request until the view's message queue runs,
            // after the layout has been attached.
            ll_reflash.post(new Runnable() {
                @Override
                public void run() {
                    ll_reflash.setRefreshing(true);
                    requestEndTaskData();

                    isFirst=!isFirst;
                }
            });
        }else {
            //非第一次进入页面
            requestEndTaskData();
        }

    }

    @Override
    public void initData() {
        // Reads the same "UserID" preference as initView, with "" as the fallback when nothing is
        // stored.
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
    }

    @Override
    public void initListener() {
        super.initListener();
        //解决listview在拖动时有下拉显示刷新的问题
        lv_completed_client.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only move events are inspected, and every path returns false, so the ListView
                // still scrolls normally; this listener only toggles whether the refresh layout
                // may react.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (lv_completed_client == null || ll_reflash == null) {
                        return false;
                    }
                    // With no rows there is no first child to measure, so the enabled state is
                    // left unchanged.
                    if (lv_completed_client.getChildAt(0) == null) {
                        return false;
                    }
                    Log.d("Measure", "listview.getListPaddingTop():" + lv_completed_client.getListPaddingTop() + " listview.getTop():" + lv_completed_client.getTop() + "listview.getChildAt(0).getTop():" + lv_completed_client.getChildAt(0).getTop());
                    /*
                        解决SwipeRefreshLayout与listview的滑动冲突：
                        第一个item距离顶端的高度大于或者等于getListPaddingTop()时允许下拉刷新，否则禁止
                         */
                    if (lv_completed_client.getFirstVisiblePosition() == 0 && lv_completed_client.getChildAt(0).getTop() >= lv_completed_client.getListPaddingTop()) {
                        ll_reflash.setEnabled(true);
                        Log.d("TAG", "reach top!!!");
                    } else {
                        // E.g. first visible position 3, or row 0 scrolled partly off the top:
                        // refresh is disabled, so a downward drag scrolls the list instead of
                        // starting a reload.
                        ll_reflash.setEnabled(false);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_end_compete, container, false);
        lv_completed_client = (ListView) view.findViewById(R.id.lv_completed_client);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        ll_reflash=(RefreshLayout)view.findViewById(R.id.ll_reflash);
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        //设置下拉控件上面显示旋转箭头的颜色
        ll_reflash.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        // Pull-down refetches; the success or error handler in requestEndTaskData turns the
        // spinner off again.
        ll_reflash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestEndTaskData();
            }
        });

        return view;
    }

    /*接收结束任务数据*/
    private void requestEndTaskData() {
        // Created only once, so the first reply has a list to fill and later refreshes reuse the
        // same object.
        if (receiveEndTaskData == null) {
            receiveEndTaskData = new ArrayList<>();
        }
        // The user's ID is sent as the SalesID query parameter.
        String strURL = String.format("http://backend.example/api/CommonApi?API=GetReceivePassengerListByComplete&SalesID=" + SalesID);
        // ll_reflash is passed in together with success and error callbacks that both stop its
        // spinner.
        volleyReqSure(strURL, ll_reflash, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Parsing happens in the callback, and all view changes are posted to the
                        // main thread below.
                        receiveEndTaskInfo = JSON.parseObject(s, ReceiveEndTaskInfo.class);
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Empty reply: existing rows are cleared only if an adapter
                                // already exists; before the first adapter, the empty frame is
                                // simply shown.
                                if (receiveEndTaskInfo.getApiParamObj().size() == 0) {
                                    if (customReceiveAdapter != null) {
                                        receiveEndTaskData.clear();
                                        customReceiveAdapter.notifyDataSetChanged();
                                    }
                                    fl_no_result.setVisibility(View.VISIBLE);
                                } else {
                                    fl_no_result.setVisibility(View.GONE);
                                    //适配器不存在时创建适配器
                                    if (customReceiveAdapter == null) {
                                        receiveEndTaskData.addAll(receiveEndTaskInfo.getApiParamObj());
                                        customReceiveAdapter = new CustomReceiveAdapter();
                                        lv_completed_client.setAdapter(customReceiveAdapter);
                                    } else {//如果适配器存在，直接改变数据并更新
                                        // getList returns this same field, so the list is replaced
                                        // in place (cleared, then refilled) and the attached
                                        // adapter sees the new rows after notification.
                                        receiveEndTaskData = customReceiveAdapter.getList();
                                        receiveEndTaskData.clear();
                                        receiveEndTaskData.addAll(receiveEndTaskInfo.getApiParamObj());
                                        customReceiveAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Reached in both branches, so the spinner always stops after a
                                // successful reply.
                                ll_reflash.setRefreshing(false);
                            }
                        });
                    }
                }
                , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure, the spinner stops and a "network connection error" toast is
                        // shown, while the list keeps whatever rows it already had.
                        ll_reflash.setRefreshing(false);
                        UIUtils.showToastSafe("网络连接异常");
                    }
                }
        );
    }

    /**
     * Reads straight from the fragment's receiveEndTaskData rather than from its own copy, so
     * getCount and every binding follow that list's current contents.
     */
    class CustomReceiveAdapter extends BaseAdapter {
        private Context mContext;
        //有两种类型 Item的种类数量默认值是1（这里需要有两种样式）
        private static final int TYPE_COUNT = 2;
        //第一种类型，客流客户（没有CustomerID）
        private static final int TYPE_COMSUM = 0;
        //第二种类型，有CustomerID的客户
        private static final int TYPE_CHARGE = 1;
        //当前的类型
        private int currentType;

        @Override
        public int getCount() {
            return receiveEndTaskData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // A null CustomerID gives TYPE_COMSUM (0), and anything else gives TYPE_CHARGE (1).
            // Together with getViewTypeCount returning 2, this makes ListView hand back a recycled
            // view of the same type, which is why the getTag casts below match the holder classes.
            return receiveEndTaskData.get(position).getCustomerID() == null ? TYPE_COMSUM : TYPE_CHARGE;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Stored in a field but only read within this call.
            currentType = getItemViewType(position);
            if (currentType == TYPE_COMSUM) {
                NewClentViewHolder comsumHolder;
                // A new row is inflated and its child views are looked up once, then cached in the
                // holder through setTag; recycled rows skip this.
                if (convertView == null) {
                    comsumHolder = new NewClentViewHolder();
                    comsumView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_stand_perfect_go, null);
                    comsumHolder.tv_client_num = (TextView) comsumView.findViewById(R.id.tv_client_num);
                    comsumHolder.iv_keliu_tag = (ImageView) comsumView.findViewById(R.id.iv_keliu_tag);
                    comsumHolder.iv_toushu_tag = (ImageView) comsumView.findViewById(R.id.iv_toushu_tag);
                    comsumHolder.tv_time = (TextView) comsumView.findViewById(R.id.tv_time);
                    comsumHolder.ll_stand_task = (LinearLayout) comsumView.findViewById(R.id.ll_stand_task);
                    comsumView.setTag(comsumHolder);
                    convertView = comsumView;
                } else {
                    comsumHolder = (NewClentViewHolder) convertView.getTag();
                }
                // The count is compared as a string: "6" is shown as "5人以上" (more than five), and
                // any other value, e.g. "3", becomes "3人".
                if (receiveEndTaskData.get(position).getCustomerCount().equals("6")) {
                    comsumHolder.tv_client_num.setText("5人以上");
                } else {
                    comsumHolder.tv_client_num.setText(receiveEndTaskData.get(position).getCustomerCount() + "人");
                }
                comsumHolder.tv_time.setText(CommonUtil.changeTime(receiveEndTaskData.get(position).getSubmitTime()));
                //客流客户没转入准顾客
                if (!receiveEndTaskData.get(position).isIsProfile()) {
                    comsumHolder.iv_keliu_tag.setVisibility(View.VISIBLE);
                } else {
                    comsumHolder.iv_keliu_tag.setVisibility(View.INVISIBLE);
                }
                //隐藏投诉标签，显示客流标签
                comsumHolder.iv_toushu_tag.setVisibility(View.INVISIBLE);
                comsumHolder.iv_keliu_tag.setVisibility(View.VISIBLE);
                // Rows without a CustomerID only show a toast when tapped; they do not open a
                // detail screen.
                comsumHolder.ll_stand_task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIUtils.showToastSafe("客流客户");
                    }
                });
            } else if (currentType == TYPE_CHARGE) {
                OldClientViewHolder chargeHoler;
                if (convertView == null) {
                    chargeHoler = new OldClientViewHolder();
                    chargeView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_end_task, null);
                    chargeHoler.tv_client_name = (TextView) chargeView.findViewById(R.id.tv_client_name);
                    chargeHoler.iv_client_tag = (ImageView) chargeView.findViewById(R.id.iv_client_tag);
                    chargeHoler.tv_car_type = (TextView) chargeView.findViewById(R.id.tv_car_type);
                    chargeHoler.tv_client_phoneNumber = (TextView) chargeView.findViewById(R.id.tv_client_phoneNumber);
                    chargeHoler.tv_handle_time = (TextView) chargeView.findViewById(R.id.tv_handle_time);
                    chargeHoler.ll_end_task = (LinearLayout) chargeView.findViewById(R.id.ll_end_task);
                    chargeView.setTag(chargeHoler);
                    convertView = chargeView;
                } else {
                    chargeHoler = (OldClientViewHolder) convertView.getTag();
                }
                // Guards the binding against an empty list; the click listener below is attached
                // either way.
                if (receiveEndTaskData.size() != 0) {
                    OrSalesID = receiveEndTaskData.get(position).getOriginalSalesID();
                    // E.g. the row's original sales ID "A" while the current user is "B" shows the
                    // tag; a match hides it.
                    if (!OrSalesID.equals(SalesID)) {
                        chargeHoler.iv_client_tag.setVisibility(View.VISIBLE);
                    } else {
                        chargeHoler.iv_client_tag.setVisibility(View.INVISIBLE);
                    }
                    chargeHoler.tv_client_name.setText(receiveEndTaskData.get(position).getName());
                    // An 11-character number is passed through NumberUtils.parsePhoneNumber for
                    // display; any other length is shown as stored.
                    if (receiveEndTaskData.get(position).getTel().length() == 11) {
                        chargeHoler.tv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(receiveEndTaskData.get(position).getTel()));
                    } else {
                        chargeHoler.tv_client_phoneNumber.setText(receiveEndTaskData.get(position).getTel());
                    }
                    chargeHoler.tv_car_type.setText(receiveEndTaskData.get(position).getCarModel());
                    chargeHoler.tv_handle_time.setText(CommonUtil.changeTime(receiveEndTaskData.get(position).getSubmitTime()));
                }
                // position is captured as final, so the click reads whatever entry sits at that
                // index in the list at click time.
                chargeHoler.ll_end_task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's identifiers and fields to ClientDetailAct; the submit
                        // time travels under the key "CreateTime".
                        Intent intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                        intent.putExtra("FlowID", receiveEndTaskData.get(position).getFlowID());
                        intent.putExtra("CustomerID", receiveEndTaskData.get(position).getCustomerID());
                        intent.putExtra("OriginalSalesID", receiveEndTaskData.get(position).getOriginalSalesID());
                        intent.putExtra("CarModel", receiveEndTaskData.get(position).getCarModel());
                        intent.putExtra("CreateTime", receiveEndTaskData.get(position).getSubmitTime());
                        intent.putExtra("IsSubmitApprove", receiveEndTaskData.get(position).getIsSubmitApprove());
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        /**
         * Caches the child views of the layout used for rows without a CustomerID.
         */
        class NewClentViewHolder {
            TextView tv_client_num;
            ImageView iv_keliu_tag;
            ImageView iv_toushu_tag;
            TextView tv_time;
            LinearLayout ll_stand_task;
        }

        /**
         * Caches the child views of the layout used for rows with a CustomerID.
         */
        class OldClientViewHolder {
            TextView tv_client_name;
            ImageView iv_client_tag;
            TextView tv_car_type;
            TextView tv_client_phoneNumber;
            TextView tv_handle_time;
            LinearLayout ll_end_task;
        }

        /**
         * Returns the fragment's own list object, which lets requestEndTaskData refill it in
         * place.
         */
        public List<ReceiveEndTaskInfo.ApiParamObjEntity> getList() {
            return receiveEndTaskData;
        }
    }
}

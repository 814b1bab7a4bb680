/*
 * Shows the signed-in user's order-loss records from a remote API as a paged list, with
 * pull-to-refresh and load-more. requestData fetches 20 records per page and parses the response
 * with fastjson. The first non-empty page creates CustomOrderLoseAdapter over that exact list, so
 * later pages change the list the adapter already holds. Tapping a row hides its unread marker,
 * sends a read confirmation through SureRead and opens MagOrderLoseDetailActivity for a result.
 * onActivityResult then removes the row at the index the detail screen returns.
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
import com.bravatra.newimm.act.MagOrderLoseDetailActivity;
import com.bravatra.newimm.bean.MagOrderLoseInfo;
import com.bravatra.newimm.bean.SureLoseReadInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MagOrderLoseFragment extends BaseFragment {
    /**
     * Once the adapter exists, this field and the adapter's list are the same object, so changing
     * it in place is enough for notifyDataSetChanged to show new rows.
     */
    List<MagOrderLoseInfo.ApiParamObjEntity> magOrderLoseData;//定义了一个类的集合的引用
    /**
     * One-based page index: refresh resets it to 1 and upLoadData increments it before each
     * load-more request.
     */
    int page;
    private ListView mLv_order_lose;//定义订单丢失的listView
    private MagOrderLoseInfo magOrderLoseInfo;//定义了订单集合的引用
    private RefreshLayout rf_refresh;
    private CustomOrderLoseAdapter customOrderLoseAdapter;
    private FrameLayout fl_no_result;
    /**
     * Read again from SPUtils on every request and reused by the row click handler when it
     * confirms a read.
     */
    String UserID;
    private ImageView iv_no_read;
    private SureLoseReadInfo sureLoseReadInfo;//定义了确认已读的引用

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initData() {
        page = 1;
        // Posting waits until the refresh layout is attached, so the spinner can be shown while
        // page 1 loads.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                requestData(1);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Decides on every move event whether swipe-to-refresh may start, and returns false so the
        // ListView still scrolls normally.
        mLv_order_lose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // An empty list has no child at index 0, so the check below would have nothing
                    // to measure.
                    if (mLv_order_lose == null || rf_refresh == null || mLv_order_lose.getChildAt(0) == null) {
                        return false;
                    }

                    //只要listview回到初始位置，设置rf_refresh总是可用
                    Log.d("Measure", "listview.getListPaddingTop():" + mLv_order_lose.getListPaddingTop()
                            + " listview.getTop():" + mLv_order_lose.getTop() +
                            "listview.getChildAt(0).getTop():" + mLv_order_lose.getChildAt(0).getTop());
                    // Refresh is enabled only when the first row is fully at the top: first
                    // position 0, child top 0 and padding 0 enable it; after scrolling, a child
                    // top of -40 disables it.
                    if (mLv_order_lose.getFirstVisiblePosition() == 0
                            && mLv_order_lose.getChildAt(0).getTop() >= mLv_order_lose.getListPaddingTop()) {
                        rf_refresh.setEnabled(true);
                        Log.d("TAG", "reach top!!!");
                    } else {
                        rf_refresh.setEnabled(false);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_lose, container, false);
        mLv_order_lose = (ListView) view.findViewById(R.id.lv_order_lose);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        rf_refresh = (RefreshLayout) view.findViewById(R.id.rf_refresh);
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay the page goes back to 1, moreIsNull(false, 1) re-arms
                // load-more, and page 1 is requested again.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        page = 1;
                        rf_refresh.moreIsNull(false, 1);
                        requestData(page);
                    }
                }, 1000);
            }
        });

        // Fired when the list is pulled past its last row; asks for the next page.
        rf_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                upLoadData();
            }
        });
        return view;
    }

    private void upLoadData() {
        page++;
        requestData(page);
    }

    /**
     * Builds the paged request for the current user, then does all list and view updates inside
     * the success callback on the main thread.
     */
    private void requestData(final int pageIndex) {
        if (magOrderLoseData == null) {
            magOrderLoseData = new ArrayList<>();
        }

        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        String strURL=String.format("http://api.service.example//api/CommonApi?API=DefeatListPeter&" + "UserID=" +UserID
                + "&defeatType=0" + "&pageSize=20" + "&currentPage=" + pageIndex);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                magOrderLoseInfo = JSON.parseObject(s, MagOrderLoseInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty response past page 1 means there are no more pages; an empty
                        // first page shows the no-result panel instead.
                        if (magOrderLoseInfo.getApiParamObj().size() == 0) {
                            if (pageIndex > 1) {
                                rf_refresh.moreIsNull(true, 0);
                            } else {
                                fl_no_result.setVisibility(View.VISIBLE);
                            }
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            // First non-empty response: the adapter wraps the parsed list
                            // directly. If fewer than 10 records arrive, for example 7, load-more
                            // is switched off at once.
                            if (customOrderLoseAdapter == null) {
                                magOrderLoseData = magOrderLoseInfo.getApiParamObj();
                                customOrderLoseAdapter = new CustomOrderLoseAdapter(UIUtils.getContext(), magOrderLoseData);
                                //设置显示内容
                                mLv_order_lose.setAdapter(customOrderLoseAdapter);
                                if (magOrderLoseInfo.getApiParamObj().size() < 10) {
                                    rf_refresh.moreIsNull(true, 0);
                                }
                            } else {
                                //刷新数据
                                magOrderLoseData = customOrderLoseAdapter.getList();
                                // Later pages are appended; page 1 clears first, so a refresh of
                                // 20 records replaces the list rather than doubling it to 40.
                                if (pageIndex > 1) {
                                    magOrderLoseData.addAll(magOrderLoseInfo.getApiParamObj());
                                } else {
                                    magOrderLoseData.clear();
                                    magOrderLoseData.addAll(magOrderLoseInfo.getApiParamObj());
                                }
                                customOrderLoseAdapter.notifyDataSetChanged();
                                // Ends the load-more state that the refresh layout started.
                                rf_refresh.setLoading(false);

                            }
                            // Set again after every non-empty response; it reads the
                            // magOrderLoseData field when the tap happens, so it always sees the
                            // current list.
                            mLv_order_lose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    //点击后，iv_no_read的可见性消失
                                    for (int j = 0; j < magOrderLoseData.size(); j++) {
                                        // Only the iteration where j equals the tapped position
                                        // does any work, so each tap handles one row.
                                        if (j == position) {
                                            // The marker is looked up in the tapped row's own view
                                            // and hidden at once, without waiting for the server
                                            // to confirm.
                                            iv_no_read = (ImageView) view.findViewById(R.id.iv_no_read);
                                            iv_no_read.setVisibility(View.GONE);
                                            //点击后，确认已读
                                            SureRead(UserID, "战败审批", magOrderLoseData.get(position).getDefeatApproveID());
                                            if (position < magOrderLoseData.size()) {
                                                // The resultCode field doubles as the request code
                                                // passed to startActivityForResult below.
                                                resultCode = 0;
                                                Intent intent = new Intent(UIUtils.getContext(), MagOrderLoseDetailActivity.class);
                                                // The extras map the record to the keys the detail
                                                // screen reads: "SalerName" carries the customer
                                                // name and "BefSalerID" carries the sale ID.
                                                intent.putExtra("DefeatApproveID", magOrderLoseData.get(position).getDefeatApproveID());
                                                intent.putExtra("CarModel", magOrderLoseData.get(position).getCarModel());
                                                intent.putExtra("SalerName", magOrderLoseData.get(position).getCustomerName());
                                                intent.putExtra("BefSalerID", magOrderLoseData.get(position).getSaleID());
                                                intent.putExtra("Tel", magOrderLoseData.get(position).getCustomerTel());
                                                intent.putExtra("CreateTime", magOrderLoseData.get(position).getCreateTime());
                                                // The detail screen sends this index back under
                                                // "result", and onActivityResult uses it to remove
                                                // the row.
                                                intent.putExtra("position",position);//将position传递到Detail界面
                                                startActivityForResult(intent, resultCode);//resultcode请求码；标识Detail是从OrderLose跳转过去的请求；通过startActivityForResult启动Detail;传入标识启动Detail
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        // Runs for both empty and non-empty responses, so the spinner always stops
                        // after a successful reply.
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error only the spinner stops; the list and the page counter stay as
                // they are.
                rf_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Request code for the detail screen; the onActivityResult parameter of the same name hides
     * this field.
     */
    private int resultCode;//用于标识是哪个页面返回的结果值

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//每次都会被回调的这个方法
        super.onActivityResult(requestCode, resultCode, data);
        // Here resultCode is the parameter, that is, the code the returning activity set, not the
        // request code.
        if (resultCode == 0 && data != null) {//如果resultCode是0，点击order_lose跳转过去的结果
            int result=data.getExtras().getInt("result");//没有值时设为0,getInt那里也设为0
            if(magOrderLoseData!=null) {
                // remove(int) removes by index: a returned 3 drops the fourth row. When the last
                // row goes, the no-result panel is shown again.
                magOrderLoseData.remove(result);//传回的position
                customOrderLoseAdapter.notifyDataSetChanged(); // 通知listView刷帧并通知数组更新数据
                if(magOrderLoseData.size()==0){
                    fl_no_result.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 确认已读
     */
    public void SureRead(String UserID, String Remark, String BusinessId) {
        // Only Remark is URL-encoded as UTF-8 before it goes into the query. Java always supports
        // UTF-8, so the catch is there only because the checked exception must be handled.
        try {
            Remark = URLEncoder.encode(Remark, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String strURL=String.format("http://api.service.example//api/CommonApi?API=InfoReadPeter&UserID=%s&Remark=%s&BusinessId=%s",
                UserID, Remark, BusinessId);
        // The request runs in the background, and the list does not wait for its reply; the unread
        // marker has already been hidden by the click handler.
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Parses the reply and reads the isok flag of its first entry.
                sureLoseReadInfo = JSON.parseObject(s, SureLoseReadInfo.class);

                if (sureLoseReadInfo.getApiParamObj().get(0).getIsok().equals("0")) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Holds the list it was given, not a copy, so the fragment's in-place changes show up after
     * notifyDataSetChanged.
     */
    class CustomOrderLoseAdapter extends BaseAdapter {
        private Context context;
        List<MagOrderLoseInfo.ApiParamObjEntity> magOrderLoseData;

        public CustomOrderLoseAdapter(Context context, List<MagOrderLoseInfo.ApiParamObjEntity> magOrderLoseData) {
            this.context = context;
            this.magOrderLoseData = magOrderLoseData;
        }

        @Override
        public int getCount() {
            return magOrderLoseData.size();
        }

        @Override
        public Object getItem(int position) {
            return magOrderLoseData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id changes whenever earlier rows are removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // ViewHolder pattern: views are looked up once when a row is inflated, stored in the
            // row's tag, and reused when the row view is recycled.
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_mag_client_lose, null);
                viewHolder.iv_no_read= (ImageView) convertView.findViewById(R.id.iv_no_read);
                viewHolder.mTv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
                viewHolder.mTv_client_phoneNumber = (TextView) convertView.findViewById(R.id.tv_client_num);
                viewHolder.mTv_sales = (TextView) convertView.findViewById(R.id.tv_sales);
                viewHolder.mTv_sales_name = (TextView) convertView.findViewById(R.id.tv_salesman_name);
                viewHolder.ll_mag_order_detail = (LinearLayout) convertView.findViewById(R.id.ll_mag_order_detail);
                viewHolder.mTv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
                viewHolder.mTv_client_name_no = (TextView) convertView.findViewById(R.id.tv_client_name_no);
                viewHolder.mTv_last_time = (TextView) convertView.findViewById(R.id.tv_handle_time);
                viewHolder.iv_tag = (ImageView) convertView.findViewById(R.id.iv_tag);
                viewHolder.tv_want_car = (TextView) convertView.findViewById(R.id.tv_want_car);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.ll_mag_order_detail.setVisibility(View.VISIBLE);
            viewHolder.mTv_client_name.setText(magOrderLoseData.get(position).getCustomerName());
            // Only an 11-character number goes through NumberUtils.parsePhoneNumber; shorter,
            // longer or null values are shown as they are.
            if (magOrderLoseData.get(position).getCustomerTel() != null && magOrderLoseData.get(position).getCustomerTel().length() == 11) {
                viewHolder.mTv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(magOrderLoseData.get(position).getCustomerTel()));
            } else {
                viewHolder.mTv_client_phoneNumber.setText(magOrderLoseData.get(position).getCustomerTel());
            }
            int isRead = magOrderLoseData.get(position).getIsRead();
            // Both branches must set visibility, because a recycled row keeps the marker state of
            // the record it showed before; 0 means unread, any other value hides the marker.
            if (isRead == 0) {
                viewHolder.iv_no_read.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_no_read.setVisibility(View.GONE);
            }
            viewHolder.tv_want_car.setText("订单车型");
            viewHolder.mTv_sales_name.setText(magOrderLoseData.get(position).getSaleName());
            viewHolder.mTv_car_type.setText(magOrderLoseData.get(position).getCarModel());
            // CommonUtil.changeTime converts the record's creation time into the text shown in the
            // time field.
            viewHolder.mTv_last_time.setText(CommonUtil.changeTime(magOrderLoseData.get(position).getCreateTime()));
            viewHolder.mTv_sales_name.setText(magOrderLoseData.get(position).getSaleName());
            return convertView;
        }

        /**
         * Returns the live list itself, which is why requestData can add to it directly.
         */
        public List<MagOrderLoseInfo.ApiParamObjEntity> getList() {
            return magOrderLoseData;
        }
    }

    /**
     * Static so it keeps no reference to the fragment; it holds one reference for each child view
     * looked up in getView.
     */
    static class ViewHolder {
        private ImageView iv_no_read;
        private TextView mTv_client_name;
        private TextView mTv_client_phoneNumber;
        private TextView mTv_sales;
        private TextView mTv_sales_name;
        private LinearLayout ll_mag_order_detail;
        private TextView mTv_car_type;
        private ImageView iv_tag;
        private TextView mTv_last_time;
        private TextView mTv_client_name_no;
        private TextView tv_want_car;
    }
}

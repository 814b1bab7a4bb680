package com.bravatra.newimm.act;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.SalesNoticeInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows the current user's messages in pages, with pull-to-refresh, pull-up to load more, and
 * marking a message as read when it is opened.
 */
public class NoticeActivity extends BaseActivity {

    private LinearLayout ll_Back;

    private ListView lv_notice_table;
    private ImageView iv_no_read;
    private FrameLayout fl_no_result;
    private CustomNoticeAdapter customNoticeAdapter;
    private SalesNoticeInfo salesNoticeInfo;
    Intent intent;

    List<SalesNoticeInfo.ApiParamObjEntity> salesNoticeData;


    int page;
    String Num;
    String SalesID;

    private RefreshLayout rf_refresh;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_notice);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        lv_notice_table = (ListView) findViewById(R.id.lv_notice_table);
        //使刷新加载更多可以用
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);

        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //预先获取sp中的 SalesID
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");

        rf_refresh.setColorSchemeResources(
                R.color.biaotilan,
                R.color.red,
                R.color.green
        );
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //下拉刷新时重新请求第一页通知数据
            @Override
            public void onRefresh() {
                // The reload starts after a 1000 ms delay, and the spinner is shown again before
                // the request.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        // A refresh restarts at page 1 and clears the "no more" state left by
                        // earlier paging.
                        page = 1;
                        rf_refresh.moreIsNull(false, 1);
                        requestData(page);
                    }
                }, 1000);
            }
        });


        //使刷新加载更多
        // 这个监听器用于上拉加载更多
        rf_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                upLoadData();
            }
        });


    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    //上拉加载时触发刷新
    private void upLoadData() {
        // page is advanced before the request, and the error paths move it back when the load
        // fails.
        page++;
        requestData(page);
    }

    //require Data
    private void requestData(final int pageIndex) {
        // PageIndex is 1-based and each page holds up to 20 items. SalesID is inserted as read
        // from prefs, and may be empty.
        String strURL = String.format(
                "http://api.example/api/CommonApi?API=GetMyMessageList&SalesID="
                        + SalesID + "&PageSize=20&PageIndex=" + pageIndex);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                salesNoticeInfo = JSON.parseObject(response, SalesNoticeInfo.class);
                // Parsing happens in the response callback, and all view changes run on the main
                // thread.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result past page 1 means there is no more data. An empty page 1
                        // clears any shown rows and shows the no-result view.
                        if (salesNoticeInfo.getApiParamObj().size() == 0) {
                            if (pageIndex > 1) {
                                rf_refresh.moreIsNull(true, 0);
                            } else {
                                // Without an adapter, salesNoticeData has not been assigned yet,
                                // so clearing is only done once the adapter exists.
                                if (customNoticeAdapter != null) {
                                    salesNoticeData.clear();
                                    customNoticeAdapter.notifyDataSetChanged();
                                }
                                fl_no_result.setVisibility(View.VISIBLE);

                            }
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            //adapter为空则创建并绑定到listview
                            if (customNoticeAdapter == null) {
                                salesNoticeData = salesNoticeInfo.getApiParamObj();
                                customNoticeAdapter = new CustomNoticeAdapter(UIUtils.getContext(), salesNoticeData);
                                lv_notice_table.setAdapter(customNoticeAdapter);
                                if (salesNoticeInfo.getApiParamObj().size() < 10) {
                                    rf_refresh.moreIsNull(true, 0);
                                }
                            } else  {
                                // This is the same list object the adapter got at creation, so
                                // changing it in place and calling notifyDataSetChanged updates
                                // the ListView. Keeping the field on that object lets the item
                                // click handler read the rows that are shown.
                                salesNoticeData = customNoticeAdapter.getList();
                                if (pageIndex > 1) {
                                    salesNoticeData.addAll(salesNoticeInfo.getApiParamObj());
                                } else {
                                    salesNoticeData.clear();
                                    salesNoticeData.addAll(salesNoticeInfo.getApiParamObj());
                                }
                                customNoticeAdapter.notifyDataSetChanged();
                                rf_refresh.setLoading(false);
                            }
                        }
                        // The refresh spinner is stopped after every successful response, empty or
                        // not.
                        rf_refresh.setRefreshing(false);

                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Roll back only if this failed request is still the latest page asked for, so the
                // next pull-up retries the same page. pageIndex > 1 keeps a failed first load from
                // driving page to 0. Example: page is 3 and page 3 fails, so page goes back to 2
                // and the next load asks for 3 again.
                if (pageIndex > 1 && page == pageIndex) {
                    page--;
                }
                if (rf_refresh != null) {
                    rf_refresh.setRefreshing(false);
                    rf_refresh.setLoading(false);
                }
            }
        });
    }

    @Override
    public void setNetError() {
        super.setNetError();
        // A network error also undoes the page advance from a pull-up, so the same page is asked
        // for again.
        if (page > 1) {
            page--;
        }
        rf_refresh.setLoading(false);
    }

    //视图holder
    static class ViewHolder {
        private ImageView mIv_client_image, iv_tag;
        private TextView mTv_notice_title, mTv_name, mTv_post, mTv_notice_time;
        private View ll_image_view;
    }

    //完成已阅读的网络访问
    public void uploadIsRead(String ID) {
        Map<String, String> map = new  HashMap<>();
        map.put("ID", ID );
        // Both the result and any error are ignored; the caller has already marked the item as
        // read locally.
        postRequest("http://api.example/api/CommonApi?API=SetMyMessageIsRead", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    //各种数据的初始化、 控件的操作

    @Override
    protected void initData() {
        // Posted so the layout is attached before the spinner shows and the first page is
        // requested.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                page = 1;
                requestData(1);
            }
        });
    }

    @Override
    protected void initListener() {

        lv_notice_table.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE && lv_notice_table != null && rf_refresh != null) {
                    if (lv_notice_table.getChildAt(0) == null) {
                    } else {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_notice_table.getListPaddingTop() + " listview.getTop():" + lv_notice_table.getTop() + "listview.getChildAt(0).getTop():" + lv_notice_table.getChildAt(0).getTop());
                        // Swipe refresh is enabled only when the first row is fully at the top;
                        // otherwise the pull gesture would take the list's own scroll.
                        if (lv_notice_table.getFirstVisiblePosition() == 0 && lv_notice_table.getChildAt(0).getTop() >= lv_notice_table.getListPaddingTop()) {
                            rf_refresh.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            rf_refresh.setEnabled(false);
                        }
                    }
                }
                // Returning false leaves the touch to the ListView, so scrolling and item clicks
                // still work.
                return false;
            }
        });

        //点击条目时打开详情，未读的改为已读并传到后台去修改
        lv_notice_table.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only j == position matches, so at most one detail screen is opened per tap.
                for (int j = 0; j < salesNoticeData.size(); j++) {
                    if (j == position) {
                        // The tapped row's tag is hidden at once, without waiting for the upload
                        // or a rebind.
                        iv_no_read = (ImageView) view.findViewById(R.id.iv_tag);
                        iv_no_read.setVisibility(View.GONE);
                        intent = new Intent(UIUtils.getContext(), NoticeDetailActivity.class);
                        intent.putExtra("name", salesNoticeData.get(position).getUserName());
                        intent.putExtra("title", salesNoticeData.get(position).getTitle());
                        intent.putExtra("time", salesNoticeData.get(position).getSendTime());
                        intent.putExtra("avatar", salesNoticeData.get(position).getAvatar());
                        intent.putExtra("content", salesNoticeData.get(position).getContent());
                        intent.putExtra("post", salesNoticeData.get(position).getPositionName());
                        // Only unread items ("0") are reported to the server. The local flag is
                        // set to "1" either way, so a recycled row no longer shows the unread tag.
                        if (salesNoticeData.get(position).getIsRead().equals("0")) {
                            uploadIsRead(salesNoticeData.get(position).getID());
                        }
                        //已读状态已上传，本地数据的已读状态也要更新
                        salesNoticeData.get(position).setIsRead("1");
                        System.out.println(salesNoticeData.get(position).getContent() + "------------------------------------");
                        startActivity(intent);
                    }
                }

            }
        });
    }

    private void init() {

    }

    /**
     * Holds the list passed in, not a copy, so the activity can append to it through getList().
     */
    class CustomNoticeAdapter extends BaseAdapter {

        List<SalesNoticeInfo.ApiParamObjEntity> salesNoticeData = new ArrayList<>();
        private SalesNoticeInfo salesNoticeInfo;
        private Context mContext;

        public CustomNoticeAdapter(Context context, List<SalesNoticeInfo.ApiParamObjEntity> mOrderList) {
            this.mContext = context;
            this.salesNoticeData = mOrderList;
        }

        @Override
        public int getCount() {
            //数组是否为空如果为空返回0  按要求条目数就是0  优化同时预防空指针异常
            return salesNoticeData.isEmpty() ? 0 : salesNoticeData.size();

        }

        @Override
        public Object getItem(int position) {
            return salesNoticeData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //判断自定义容器是否为NUll
            final ViewHolder viewHolder;
            if (convertView == null) {
                //获取自定义容器
                viewHolder = new ViewHolder();
                //填充布局文件并返回view
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_notice, null);
                //获取控件的ID
                viewHolder.mIv_client_image = (ImageView) convertView.findViewById(R.id.iv_client_image);
                viewHolder.mTv_notice_title = (TextView) convertView.findViewById(R.id.tv_notice_title);
                viewHolder.mTv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.mTv_post = (TextView) convertView.findViewById(R.id.tv_post);
                viewHolder.mTv_notice_time = (TextView) convertView.findViewById(R.id.tv_notice_time);
                viewHolder.ll_image_view = convertView.findViewById(R.id.ll_image_view);
                viewHolder.iv_tag = (ImageView) convertView.findViewById(R.id.iv_tag);
                //给convertView设置标记
                convertView.setTag(viewHolder);
            } else {
                //从标记中获取到之前的视图
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (salesNoticeData.size() != 0) {
                viewHolder.mTv_name.setText(salesNoticeData.get(position).getUserName());
                viewHolder.mTv_post.setText(salesNoticeData.get(position).getPositionName());
                viewHolder.mTv_notice_title.setText(salesNoticeData.get(position).getTitle());
                viewHolder.mTv_notice_time.setText(CommonUtil.changeTime(salesNoticeData.get(position).getSendTime()));
                // The avatar value is a path appended to the host. The default avatar is shown
                // while loading and when loading fails.
                Glide.with(UIUtils.getContext()).load("http://api.example/" + salesNoticeData.get(position).getAvatar())
                        .transform(new GlideCircleTransform(UIUtils.getContext()))
                        .placeholder(R.drawable.morentouxiang)
                        .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                        .into(viewHolder.mIv_client_image);
                // Both branches must set visibility because rows are recycled and may still carry
                // the previous item's state.
                if (salesNoticeData.get(position).getIsRead().equals("0")) {
                    viewHolder.iv_tag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_tag.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        public List<SalesNoticeInfo.ApiParamObjEntity> getList() {
            return salesNoticeData;
        }
    }




    @SuppressWarnings("unused")
    private Bitmap getResIcon(Resources res, int resId) {
        Drawable icon = res.getDrawable(resId);
        Bitmap bitmap = null;
        if (icon instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) icon;
            bitmap = bd.getBitmap();
        }

        return bitmap;
    }

    private Bitmap generatorContactCountIcon(Bitmap icon, int count) {
        // 初始化画布
        int iconSize = (int) getResources().getDimension(
                android.R.dimen.app_icon_size);
        Bitmap contactIcon = Bitmap.createBitmap(iconSize, iconSize,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(contactIcon);

        // 拷贝图标
        Paint iconPaint = new Paint();
        iconPaint.setDither(true);// 防抖动
        iconPaint.setFilterBitmap(true);// 设置为true会对位图进行滤波处理
        Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        Rect dst = new Rect(0, 0, iconSize, iconSize);
        canvas.drawBitmap(icon, src, dst, iconPaint);

        // 绘制数字
        Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        countPaint.setColor(Color.RED);
        countPaint.setTextSize(20f);
        countPaint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(String.valueOf(count), iconSize - 18, 25,
                countPaint);

        return contactIcon;
    }
}

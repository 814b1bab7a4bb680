/*
 * Shows a list of salespeople with their monthly targets and lets the user set a new target for
 * one of them through a three-wheel digit dialog. initView wires the pull-to-refresh layout, and
 * initData triggers the first load after 1.5 s. getMagSetTargetData fetches the list for the
 * stored UserID and fills or refreshes CustomAdapter on the main thread. Tapping a row's
 * set-target area opens showDialog only on days 01–03 of the month; confirming builds a number
 * string from the wheels, and setTarget posts it and writes it into that row's TextView on
 * success. The digit fields are shared between the wheel listeners and the confirm button and are
 * reset each time the dialog opens.
 */
package com.bravatra.newimm.act;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.MagSetTargetInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;
import com.bravatra.newimm.view.MyDialog;
import com.bravatra.newimm.view.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MagSalesTargetAct extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    private TextView title;
    private ListView lv_sales;
    /**
     * Read from SPUtils in initView with "" as the default; it is sent both in the list URL and in
     * every set-target post.
     */
    String UserID;
    /**
     * The same list object that CustomAdapter holds after the first load; later loads clear and
     * refill it in place, so the adapter sees the change without being recreated.
     */
    List<MagSetTargetInfo.ApiParamObjBean> magSetTargetData;
    CustomAdapter customAdapter;
    MagSetTargetInfo magSetTargetInfo;
    private RefreshLayout rf_refresh;
    private FrameLayout fl_no_result;
    private WheelCurvedPicker wcp_hundred;
    private WheelCurvedPicker wcp_ten;
    private WheelCurvedPicker wcp_one;
    /**
     * Each digit field holds the current selection of one wheel as a one-character string "0" to
     * "9"; total is the composed target string.
     */
    private String hundredsDigit;
    private String tensDigit;
    private String onesDigit;
    private String total;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mag_sales_target);
        ll_left = findViewById(R.id.ll_left);
        title = (TextView) findViewById(R.id.title);
        lv_sales = (ListView) findViewById(R.id.lv_sales);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red,
                R.color.green);
        // 下拉刷新的处理。
        rf_refresh
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // A pull waits 1.5 s, then shows the spinner and reloads, the same path
                        // initData uses; the response or error handler turns the spinner off.
                        rf_refresh.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rf_refresh.setRefreshing(true);
                                getMagSetTargetData();
                            }
                        }, 1500);
                    }
                });
    }

    @Override
    protected void initData() {
        title.setText("每月销售任务");

        // The first load is deferred 1.5 s; setRefreshing(true) keeps the spinner visible until
        // getMagSetTargetData's success or error handler clears it.
        rf_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                getMagSetTargetData();
            }
        }, 1500);
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        // Pull-to-refresh is enabled only while the list is scrolled to the top and disabled
        // otherwise, so a downward drag in the middle of the list scrolls it instead of
        // refreshing.
        lv_sales.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The check runs only on ACTION_MOVE and only when a first child exists, so with
                // an empty list the refresh layout keeps whatever enabled state it had.
                if (event.getAction() == MotionEvent.ACTION_MOVE && lv_sales != null && rf_refresh != null && lv_sales.getChildAt(0) != null) {// 达到最顶端
                    Log.d("Measure", "listview.getListPaddingTop():" + lv_sales.getListPaddingTop() + " listview.getTop():" + lv_sales.getTop() + "listview.getChildAt(0).getTop():" + lv_sales.getChildAt(0).getTop());
                    // At the top means the first visible position is 0 and the first child's top
                    // is not above the list's top padding.
                    if (lv_sales.getFirstVisiblePosition() == 0
                            && lv_sales.getChildAt(0).getTop() >= lv_sales.getListPaddingTop()) {
                        rf_refresh.setEnabled(true);
                        Log.d("TAG", "reach top!!!");
                    } else {
                        rf_refresh.setEnabled(false);
                    }
                }
                // Returning false leaves the event to the ListView, so normal scrolling still
                // works.
                return false;
            }
        });
    }

    private void getMagSetTargetData() {
        String strURL = String.format("http://api.example/api/CommonApi?API=Robin_St_saleTargetUserList&UserID=" + UserID);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Parsing happens in the callback; every view change below is posted to the main
                // thread.
                magSetTargetInfo = JSON.parseObject(response, MagSetTargetInfo.class);

                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {

                        // An empty result only shows the no-result overlay; rows from an earlier
                        // load stay in the adapter.
                        if (magSetTargetInfo.getApiParamObj().size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);

                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            // The first non-empty response creates the adapter over the response's
                            // own list; later responses copy into that list and call
                            // notifyDataSetChanged.
                            if (customAdapter == null) {
                                magSetTargetData = magSetTargetInfo.getApiParamObj();

                                customAdapter = new CustomAdapter(UIUtils.getContext(),
                                        magSetTargetData);
                                lv_sales.setAdapter(customAdapter);
                            } else {
                                magSetTargetData.clear();
                                magSetTargetData.addAll(magSetTargetInfo.getApiParamObj());
                                customAdapter.notifyDataSetChanged();
                                rf_refresh.setLoading(false);
                            }

                        }

                        // Reached on every parsed response, empty or not, so the spinner always
                        // stops after a reply.
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error path only stops the spinner; the list keeps its previous rows and no
                // message is shown.
                if (rf_refresh != null) {
                    rf_refresh.setRefreshing(false);
                }

            }
        });

    }

    /**
     * 设置数字键盘
     */
    private void showDialog(final TextView mTv_num, final String salesID) {
        // A fresh dialog view is inflated on each call, so the three wheel fields always point at
        // the wheels of the dialog now showing.
        View view = View.inflate(this, R.layout.item_target_num, null);

        final MyDialog dialog = new MyDialog(this, 0, 0, view,
                R.style.Custom_dialog1);

        wcp_hundred = (WheelCurvedPicker) view.findViewById(R.id.wcp_hundred);
        wcp_ten = (WheelCurvedPicker) view.findViewById(R.id.wcp_ten);
        wcp_one = (WheelCurvedPicker) view.findViewById(R.id.wcp_one);
        wcp_hundred.setTextSize(UIUtils.dip2px(25));
        wcp_ten.setTextSize(UIUtils.dip2px(25));
        wcp_one.setTextSize(UIUtils.dip2px(25));
        wcp_hundred.setItemSpace(UIUtils.dip2px(20));
        wcp_ten.setItemSpace(UIUtils.dip2px(20));
        wcp_one.setItemSpace(UIUtils.dip2px(20));

        // Ten strings "0" to "9", used as the data for all three wheels.
        List<String> length = new ArrayList<String>();
        for (int i = 0; i <= 9; i++) {
            length.add("" + i);
        }
        wcp_hundred.setData(length);
        hundredsDigit = length.get(0); // the wheels start at 0 and report only when moved
        wcp_hundred.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {

            }

            @Override
            public void onWheelSelected(int index, String data) {
                hundredsDigit = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        wcp_ten.setData(length);
        tensDigit = length.get(0);

        wcp_ten.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {

            }

            @Override
            public void onWheelSelected(int index, String data) {
                tensDigit = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        wcp_one.setData(length);
        onesDigit = length.get(0);
        wcp_one.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {

            }

            @Override
            public void onWheelSelected(int index, String data) {
                onesDigit = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        Button mBtSure = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        //确定
        mBtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading zeros are dropped: wheels 0,0,7 give "7"; 0,4,7 give "47"; 3,0,5 give
                // "305"; 0,0,0 give "0". The result is always 0 to 999.
                if (hundredsDigit.equals("0") && tensDigit.equals("0")) {
                    total = onesDigit;
                } else if (hundredsDigit.equals("0") && !tensDigit.equals("0")) {
                    total = tensDigit + onesDigit;
                } else {
                    total = hundredsDigit + tensDigit + onesDigit;
                }
                // The row's TextView is passed along so a successful save updates that row without
                // reloading the list.
                setTarget(mTv_num, salesID, total);
                dialog.dismiss();

            }
        });

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * Reads the list it was given by reference, so clearing and refilling that list in the
     * activity changes what the adapter shows; getItemId is simply the position.
     */
    class CustomAdapter extends BaseAdapter {
        Context context;
        List<MagSetTargetInfo.ApiParamObjBean> magSetTargetData;

        public CustomAdapter(Context context,
                             List<MagSetTargetInfo.ApiParamObjBean> magSetTargetData) {
            this.context = context;
            this.magSetTargetData = magSetTargetData;

        }

        @Override
        public int getCount() {
            return magSetTargetData.size();
        }

        @Override
        public Object getItem(int position) {
            return magSetTargetData
                    .get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The holder caches the row's child views in the row's tag, so a recycled row skips
            // findViewById.
            ViewHoder viewHoder;
            if (convertView == null) {
                viewHoder = new ViewHoder();
                convertView = View
                        .inflate(MagSalesTargetAct.this, R.layout.item_new_target,
                                null);
                viewHoder.mIv_head_iamge = (ImageView) convertView
                        .findViewById(R.id.iv_head_iamge);
                viewHoder.mTv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                viewHoder.mTv_num = (TextView) convertView
                        .findViewById(R.id.tv_num);
                viewHoder.mLl_set_target = (LinearLayout) convertView.findViewById(R.id.ll_set_target);
                convertView.setTag(viewHoder);

            } else {
                viewHoder = (ViewHoder) convertView.getTag();
            }
            // 装载头像
            Glide.with(UIUtils.getContext())
                    .load("http://api.example/" + magSetTargetData.get(position).getAvatar())
                    .transform(new GlideCircleTransform(UIUtils.getContext()))
                    .placeholder(R.drawable.morentouxiang)
                    .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                    .into(viewHoder.mIv_head_iamge);

            // 装载姓名

            viewHoder.mTv_name.setText(magSetTargetData.get(position).getSaleName());
            //装载目标
            viewHoder.mTv_num.setText(String.valueOf(magSetTargetData.get(position).getTargets()));

            // The click listener is reassigned on every bind, so a recycled row always targets the
            // salesperson at its current position.
            final ViewHoder finalViewHoder = viewHoder;

            viewHoder.mLl_set_target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the full "yyyy/MM/dd" date with the "yyyy/MM" prefix plus "/01",
                    // "/02" or "/03"; this matches only on the first three days of the month, by
                    // the device clock and default time zone.
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM/dd");
                    SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy/MM");
                    Date curDate = new Date(System.currentTimeMillis());
                    if (formatter1.format(curDate).equals(formatter2.format(curDate) + "/01") || formatter1.format(curDate).equals(formatter2.format(curDate) + "/02") || formatter1.format(curDate).equals(formatter2.format(curDate) + "/03")) {
                        showDialog(finalViewHoder.mTv_num, magSetTargetData.get(position).getSaleID());
                    } else {
                        UIUtils.showToastSafe("只有本月前三天可以设置销售目标！");
                    }
                }
            });

            return convertView;
        }

        class ViewHoder {
            // 头像
            private ImageView mIv_head_iamge;
            //姓名
            private TextView mTv_name;
            //数字
            private TextView mTv_num;

            private LinearLayout mLl_set_target;

        }

    }

    /**
     * Posts saleID, Targets and UserID as form fields; the UI changes only after the server
     * replies.
     */
    private void setTarget(final TextView tv_total, String SalesID, final String target) {
        Map<String, String> map = new HashMap<>();
        map.put("saleID", SalesID);
        map.put("Targets", target);
        map.put("UserID", UserID);

        postRequest("http://api.example//api/CommonApi?API=salesTargetsSet_Robin", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Only a Success value whose string form is "false" counts as failure; any
                    // other value shows the success toast and writes the target into the row.
                    if (String.valueOf(jsonObject.get("Success")).equals("false")) {
                        UIUtils.showToastSafe("设置失败，请重试");
                    } else {
                        UIUtils.showToastSafe("设置成功");
                        tv_total.setText(target);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so a failed post leaves the row unchanged with no
            // message.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

    }
}

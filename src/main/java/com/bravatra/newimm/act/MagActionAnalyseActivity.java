/*
 * Shows one user's action-analysis rows for a single day in a list, with pull-to-refresh and a
 * calendar dialog for choosing the day. initData reads the user id, derives a default day from the
 * current time and starts the first load. Refreshes and calendar picks go through the same
 * requestActionData. Each response refills one list that the adapter also holds, and the
 * empty-state frame is switched on the result size. The picked day is saved in shared preferences
 * under CHOOSE_DATA so later refreshes reuse it, and leaving through the back row or the back key
 * resets it to "".
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.MagActionAnalyseAdapter;
import com.bravatra.newimm.bean.ActionAnalyseInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CalendarView;
import com.bravatra.newimm.view.CalendarViewDialog;
import com.bravatra.newimm.view.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>Description: mag行为分析</p>
 *
 */
public class MagActionAnalyseActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_Back;
    private ListView lv_action_analyse;
    private FrameLayout fl_no_result;
    private RefreshLayout rf_refresh;
    private LinearLayout ll_data;
    private TextView tv_time;
    /**
     * Created on the first request and never replaced, so the adapter built over it keeps seeing
     * new rows after each clear and addAll.
     */
    List<ActionAnalyseInfo.ApiParamObjBean> actionAnalyseData;
    MagActionAnalyseAdapter magActionAnalyseAdapter;
    ActionAnalyseInfo actionAnalyseInfo;

    String SalesID;
    String UserID;
    CalendarViewDialog dialog;
    WindowManager windowManager;
    WindowManager.LayoutParams lp;

    Intent intent;
    /**
     * Day string computed in initData; used by pull-to-refresh when no calendar choice is saved.
     */
    private String defaultDate;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_mag_action_analyse);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        ll_data = (LinearLayout) findViewById(R.id.ll_data);
        lv_action_analyse = (ListView) findViewById(R.id.lv_action_analyse);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);
        tv_time = (TextView) findViewById(R.id.tv_time);
        setRefersh();
    }

    /**
     * 设置下拉刷新
     */
    private void setRefersh() {
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 1500 ms after the pull, and the spinner is set on explicitly
                // before the request starts.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        // The saved choice is the one day picked in the calendar, stored as
                        // yyyy-MM-dd. If nothing has been picked since the last exit, this reads
                        // "" and the request falls back to the default day that initData used.
                        String chooseData = SPUtils.getString(UIUtils.getContext(), "CHOOSE_DATA","");
                        if (chooseData.isEmpty()) chooseData = defaultDate;
                        requestActionData(chooseData);
                    }
                }, 1500);
            }
        });
    }

    @Override
    protected void initData() {

        //获取应该显示的数据和时间内容
        UserID = SPUtils.getString(UIUtils.getContext(),"UserID","");
        Date curDate = new Date(System.currentTimeMillis());
        // Two strings come from the same current time: this one is sent as the request's selDate
        // and kept as the default, while chooseTime is only shown in the date label.
        final String format = CommonUtil.getSpecifiedDayBefore(curDate);
        defaultDate = format;
        String chooseTime = CommonUtil.getSpecifiedDayBefore1(curDate);
        tv_time.setText(chooseTime);
        // The first load is posted to the refresh view so that setRefreshing(true) runs on the
        // view's queue.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
               rf_refresh.setRefreshing(true);
               requestActionData(format);
            }
        });

    }
    /**
     * Loads rows for selDate, which is the day string passed by initData, a refresh or a calendar
     * pick. The refresh spinner is stopped on both success and error. Nothing cancels an earlier
     * request, so the list shows whichever response is handled last.
     */
    public void requestActionData(String selDate) {
        if (actionAnalyseData == null)
            actionAnalyseData = new ArrayList<>();
        // The query string is built by concatenating UserID and selDate.
        String strUrl = String.format("http://api.example//api/CommonApi?API=GetsalesTimeAllocationBycomID_Tester&UserID="
                + UserID + "&" + "selDate=" + selDate);
        volleyReqSure(strUrl, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                actionAnalyseInfo = JSON.parseObject(s, ActionAnalyseInfo.class);
                // The shared list is emptied and refilled in place rather than replaced, because
                // the adapter holds this same instance.
                actionAnalyseData.clear();
                actionAnalyseData.addAll(actionAnalyseInfo.getApiParamObj());
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // With zero rows, the no-result frame is shown and an existing adapter is
                        // still notified so rows from the previous day disappear. The adapter is
                        // first created only when a non-empty result arrives.
                        if (actionAnalyseInfo.getApiParamObj().size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);
                            if (magActionAnalyseAdapter != null) {
                                magActionAnalyseAdapter.notifyDataSetChanged();
                            }
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            // The adapter is built once over actionAnalyseData; later results only
                            // need notifyDataSetChanged.
                            if (magActionAnalyseAdapter == null) {
                                magActionAnalyseAdapter = new MagActionAnalyseAdapter(UIUtils.getContext(), actionAnalyseData);
                                lv_action_analyse.setAdapter(magActionAnalyseAdapter);
                            } else {
                                magActionAnalyseAdapter.notifyDataSetChanged();
                            }
                        }
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rf_refresh.setRefreshing(false);
                UIUtils.showToastSafe("网络请求失败");
            }
        });

    }


    @Override
    protected void initListener() {
        // Pull-to-refresh is enabled only while the list is at its top. Returning false lets the
        // ListView still handle the touch and scroll normally.
        lv_action_analyse.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {

                    case MotionEvent.ACTION_MOVE:
                        // 只有列表滚动到顶部时才允许下拉刷新
                        if (lv_action_analyse != null && rf_refresh != null) {
                            // With no child rows the refresh view's enabled state is left
                            // unchanged, so an empty list keeps whatever state it last had.
                            if (lv_action_analyse.getChildAt(0) != null) {
                                Log.d("Measure", "listview.getListPaddingTop():"
                                        + lv_action_analyse.getListPaddingTop() + " listview.getTop():"
                                        + lv_action_analyse.getTop() + "listview.getChildAt(0).getTop():"
                                        + lv_action_analyse.getChildAt(0).getTop());
                                // At top means the first item is position 0 and its top edge sits
                                // at or below the list's top padding. For example, if the padding
                                // is 0 and the first child is scrolled 10 px up (top = -10),
                                // refresh is disabled.
                                if (lv_action_analyse.getFirstVisiblePosition() == 0
                                        && lv_action_analyse.getChildAt(0).getTop() >= lv_action_analyse.getListPaddingTop()) {
                                    rf_refresh.setEnabled(true);
                                    Log.d("TAG", "reach top!!!");
                                } else {
                                    rf_refresh.setEnabled(false);
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        });
        ll_Back.setOnClickListener(this);
        ll_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new CalendarViewDialog(MagActionAnalyseActivity.this);
                dialog.show();
                // The listener is attached after show(), once per click, to the dialog's calendar
                // field.
                dialog.calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                    @Override
                    public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
                        // Picks are acted on only when the calendar is not in multi-select mode.
                        // The tapped day downDate is shown as yyyy/MM/dd, but it is requested and
                        // saved as yyyy-MM-dd, which is the format the refresh path reads back.
                        if (!dialog.calendar.isSelectMore()) {
                            SimpleDateFormat str1 = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat str = new SimpleDateFormat("yyyy/MM/dd");
                            tv_time.setText(str.format(downDate));
                            requestActionData(str1.format(downDate));
                            SPUtils.saveString(UIUtils.getContext(),"CHOOSE_DATA",str1.format(downDate));
                            dialog.dismiss();
                        }

                    }
                });
                // After show(), the dialog's width is set to the screen width from the default
                // display.
                windowManager = getWindowManager();
                lp = dialog.getWindow().getAttributes();
                lp.width = windowManager.getDefaultDisplay().getWidth();
                dialog.getWindow().setAttributes(lp);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_Back:
                // The saved pick is cleared on exit so the next visit and its refreshes start
                // again from the default day.
                SPUtils.saveString(UIUtils.getContext(),"CHOOSE_DATA","");
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the saved pick and finishes the activity, then still passes the
        // event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SPUtils.saveString(UIUtils.getContext(),"CHOOSE_DATA","");
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }


}

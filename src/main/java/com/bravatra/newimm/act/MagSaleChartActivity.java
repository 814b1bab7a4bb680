/*
 * Monthly chart screen for one saler and one chart type. Chart type is picked from mFormNames,
 * which is index-aligned with mFormTypeUrl; salers come from a company endpoint into two parallel
 * name/ID lists. The chart sits in a LazyViewPager with 1000 pages that starts at page 500 and
 * cannot be swiped; month arrows move it one page and update tv_date. Each page is a new
 * MagFormFragment whose arguments are read from tv_type, tv_date and currentSalerID when the page
 * is created. The selection is also written to SPUtils keys, and those keys are blanked before the
 * screen closes.
 */
package com.bravatra.newimm.act;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.downListAdapter;
import com.bravatra.newimm.bean.AllSalerInfo;
import com.bravatra.newimm.bean.WordFormInfo;
import com.bravatra.newimm.fragment.MagFormFragment;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.StringUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CalendarViewDialog;
import com.bravatra.newimm.view.LazyViewPager;
import com.github.mikephil.charting.charts.LineChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MagSaleChartActivity extends BaseActivity implements View.OnClickListener {

    private LineChart linechart;
    private ImageView iv_big_form;
    private View ll_left;
    public TextView mTvBarTitle;
    private TextView tv_danwei;
    /**
     * Declared but unused; pages come from adapters created directly in initData and in the two
     * popup pickers.
     */
    FormPageAdapter formPageAdapter;
    private TextView tv_form_name;
    private TextView tv_date;
    /**
     * Fragment most recently created by FormPageAdapter.getItem; set back to null when the adapter
     * destroys a page.
     */
    private Fragment fragment;
    private LazyViewPager vp_work_form;
    LinearLayout ll_lastMonth;
    LinearLayout ll_nextMonth;
    WindowManager windowManager;
    CalendarViewDialog dialog;
    private RelativeLayout rl_form_name;//点击显示弹出窗口（表名）
    private PopupWindow mPwFormName;
    private ListView lv_form_name;
    private PopupWindow mPwFormType;
    private ListView lv_form_type;
    String keyWord;
    /**
     * Current month as "yyyy/MM", set once in initData; the next-month button refuses to go past
     * this string.
     */
    String data;
    private ImageView mIv_calendar;
    private TextView mTv_data;
    private String currentData;
    private TextView tv_name;
    private TextView tv_type;
    private RelativeLayout rl_form_type;
    WindowManager.LayoutParams lp;
    private int num;
    Intent intent;
    private TextView tv_count;
    private int num1;
    private View fl_content;
    private String userID;
    private String companyID;
    private AllSalerInfo salerInfo;
    /**
     * Saler names and mSalerIDList are filled together in reqSalerData, so index i in one matches
     * index i in the other.
     */
    private List<String> mSalerList = new ArrayList<>();
    private String currentSaler;
    private String currentSalerID;
    private int currentSalerIndex;
    /**
     * Index-aligned with mFormTypeUrl: choosing entry i in the type popup selects URL i.
     */
    private List<String> mFormNames = new ArrayList<>(Arrays.asList("客户接待量", "订单量", "成交量"));
    private List<String> mFormTypeUrl = new ArrayList<>(Arrays.asList(
            "http://crm-api.example//api/CommonApi?API=GetReceptionNumByEveryHour2",
            "http://crm-api.example//api/CommonApi?API=GetTaskRecordNumByEveryHour2",
            "http://crm-api.example/api/CommonApi?API=GetVolumeForManager"
    ));
    /**
     * Stays -1 until a type is picked in showFormType; before that, currentFormUrl holds entry 0.
     */
    private int currentTypeIndex = -1;
    private String currentFormUrl;
    private WordFormInfo wordFormInfo;
    private List<String> mSalerIDList = new ArrayList<>();
    private Handler handler = new Handler();
    private ImageView zhizhen;
    private ObjectAnimator animator;
    private ObjectAnimator objectAnimator;
    private ImageView biaopan;

    @Override
    protected void initData() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");// 设置日期格式

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        // Month string used both as the first tv_date value and as the upper limit for the
        // next-month button.
        data = formatter.format(curDate);
        vp_work_form.setAdapter(new FormPageAdapter(getSupportFragmentManager()));
        //从中间开始滚动
        vp_work_form.setCurrentItem(500);
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        //请求销售人员的数据
        reqSalerData();
        //初始化界面
        tv_type.setText(mFormNames.get(0));
        // Stores the initial selection (first chart type, current month, placeholder name) in the
        // same preference keys the pickers later update.
        SPUtils.saveString(UIUtils.getContext(), "keyWord", mFormNames.get(0));
        currentFormUrl = mFormTypeUrl.get(0);
        tv_date.setText(data);
        tv_danwei.setText("单位:人");
        SPUtils.saveString(UIUtils.getContext(), "date", data);
        SPUtils.saveString(UIUtils.getContext(), "name", "销售人员");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mag_sale_chart);
        mTvBarTitle = (TextView) findViewById(R.id.title);
        ll_left = findViewById(R.id.ll_left);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_count = (TextView) findViewById(R.id.tv_count);
        fl_content = (View) findViewById(R.id.fl_content);
        linechart = (LineChart) findViewById(R.id.linechart);
        ll_lastMonth = (LinearLayout) findViewById(R.id.ll_lastMonth);
        ll_nextMonth = (LinearLayout) findViewById(R.id.ll_nextMonth);
        vp_work_form = (LazyViewPager) findViewById(R.id.vp_work_form);
        tv_form_name = (TextView) findViewById(R.id.tv_form_name);
        tv_danwei = (TextView) findViewById(R.id.tv_danwei);
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_big_form = (ImageView) findViewById(R.id.iv_big_form);
        rl_form_name = (RelativeLayout) findViewById(R.id.rl_form_name);
        rl_form_type = (RelativeLayout) findViewById(R.id.rl_form_type);
        zhizhen = (ImageView) findViewById(R.id.zhizhen);
        objectAnimator = new ObjectAnimator();
        mTvBarTitle.setText("员工报表");
    }

    /**
     * Loads the company's salers and appends each name and ID to the parallel lists on the main
     * thread. It is called only from initData, so the lists are filled once. Errors are ignored,
     * which leaves both lists empty.
     */
    private void reqSalerData() {
        String strURL = String.format("http://crm-api.example/api/CommonApi?API=salesInfoGet_Robin&CompanyID=%s", companyID);

        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                salerInfo = JSON.parseObject(s, AllSalerInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (salerInfo.getApiParamObj().size() != 0) {
                            for (int i = 0; i < salerInfo.getApiParamObj().size(); i++) {
                                mSalerList.add(salerInfo.getApiParamObj().get(i).getName());
                                mSalerIDList.add(salerInfo.getApiParamObj().get(i).getID());
                            }
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    @Override
    protected void initListener() {
        // Returning true consumes every touch, so pages change only through arrowScroll in the
        // month buttons.
        vp_work_form.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        rl_form_name.setOnClickListener(this);
        rl_form_type.setOnClickListener(this);
        iv_big_form.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        ll_lastMonth.setOnClickListener(this);
        ll_nextMonth.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // The five selection keys are blanked before finishing; onKeyDown repeats this for
                // the hardware back key.
                SPUtils.saveString(UIUtils.getContext(), "keyWord", "");
                SPUtils.saveString(UIUtils.getContext(), "currentSalerID", "");
                SPUtils.saveString(UIUtils.getContext(), "currentFormUrl", "");
                SPUtils.saveString(UIUtils.getContext(), "date", "");
                SPUtils.saveString(UIUtils.getContext(), "name", "");
                finish();
                break;
            case R.id.rl_form_name:
                showFormName();
                break;
            case R.id.rl_form_type:
                showFormType();
                break;
            case R.id.iv_big_form:
                // The label text "销售人员" is treated as "no saler chosen"; the full-screen chart and
                // both month buttons refuse to act while it is shown.
                String STR = tv_name.getText().toString();
                String TYPE = tv_type.getText().toString();
                if(STR.equals("销售人员")){
                    UIUtils.showToastSafe("请先选择销售人员");
                    break;
                }
                String date = tv_date.getText().toString();
                intent = new Intent(UIUtils.getContext(), TotalScreenActivity.class);
                intent.putExtra("date", date);
                intent.putExtra("title", TYPE);
                // The chart type name is sent as both the title and the key extra.
                intent.putExtra("key", TYPE);
                intent.putExtra("currentSalerID", currentSalerID);
                startActivity(intent);
                break;
            case R.id.ll_lastMonth:
                if (tv_name.getText().toString().equals("销售人员")) {
                    UIUtils.showToastSafe("请先选择销售人员");
                    break;
                }
                // tv_date is stepped one month back through StringUtils and saved before scrolling
                // left, so any page created by the scroll reads the new month in getItem.
                currentData = StringUtils.getSpecifiedMonthAfter(tv_date.getText().toString(), -1);
                tv_date.setText(currentData);
                SPUtils.saveString(UIUtils.getContext(), "date", currentData);
                vp_work_form.arrowScroll(View.FOCUS_LEFT);
                break;
            case R.id.ll_nextMonth:
                if (tv_name.getText().toString().equals("销售人员")) {
                    UIUtils.showToastSafe("请先选择销售人员");
                    break;
                }
                String currentDate = tv_date.getText().toString();
                // Compares the displayed month with the month computed at start-up; when they are
                // equal, moving forward is blocked.
                if (currentDate.equals(data)) {
                    UIUtils.showToastSafe("已到当前月");
                    break;
                }
                // Steps one month forward, saves the new date, then scrolls right one page so the
                // new page reads the updated tv_date.
                currentData = StringUtils.getSpecifiedMonthAfter(currentDate, 1);
                tv_date.setText(currentData);
                SPUtils.saveString(UIUtils.getContext(), "date", currentData);
                vp_work_form.arrowScroll(View.FOCUS_RIGHT);
                break;
        }

    }

    /**
     * Builds a new full-screen popup on each call, listing the salers from mSalerList.
     */
    private void showFormName() {
        LayoutInflater inflater = (LayoutInflater) UIUtils.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View topWindow = inflater.inflate(R.layout.k_line_top_window_layout, null);
        LinearLayout ll_content = (LinearLayout) topWindow.findViewById(R.id.ll_content);
        mPwFormName = new PopupWindow(topWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tapping the area around the list closes the popup without changing the selection.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwFormName.dismiss();
            }
        });
        lv_form_name = (ListView) topWindow.findViewById(R.id.lv_car_type);
        lv_form_name.setVerticalScrollBarEnabled(false);
        lv_form_name.setBackgroundResource(R.drawable.listview_background);
        lv_form_name.setCacheColorHint(UIUtils.getColor(R.color.base));
        downListAdapter spinnerAdapter = new downListAdapter(UIUtils.getContext(), mSalerList);
        lv_form_name.setAdapter(spinnerAdapter);
        lv_form_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the picked saler's index, name and ID and saves them with the current
                // date.
                currentSalerIndex = position;
                tv_name.setText(mSalerList.get(position));
                currentSalerID = mSalerIDList.get(position);
                SPUtils.saveString(UIUtils.getContext(), "currentSalerID", mSalerIDList.get(position));
                String salerDate = tv_date.getText().toString();
                SPUtils.saveString(UIUtils.getContext(), "date", salerDate);
                SPUtils.saveString(UIUtils.getContext(), "name", mSalerList.get(position));
                // A fresh adapter reset to page 500 rebuilds the pages, so every page is recreated
                // with the new currentSalerID.
                vp_work_form.setAdapter(new FormPageAdapter(getSupportFragmentManager()));
                vp_work_form.setCurrentItem(500);

                mPwFormName.dismiss();
            }
        });
        // Focusable and outside-touchable with a background drawable, so a touch outside the popup
        // or the back key dismisses it.
        mPwFormName.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPwFormName.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPwFormName.setFocusable(true);
        mPwFormName.setOutsideTouchable(true);
        mPwFormName.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.transparent));
        mPwFormName.showAsDropDown(rl_form_name, 6, -6);

    }

    /**
     * Same popup layout as the saler picker, but listing mFormNames; it is anchored to
     * rl_form_name as well.
     */
    private void showFormType() {
        LayoutInflater inflater = (LayoutInflater) UIUtils.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View topWindow = inflater.inflate(R.layout.k_line_top_window_layout, null);
        mPwFormType = new PopupWindow(topWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout ll_content = (LinearLayout) topWindow.findViewById(R.id.ll_content);
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwFormType.dismiss();
            }
        });
        lv_form_type = (ListView) topWindow.findViewById(R.id.lv_car_type);
        lv_form_type.setBackgroundResource(R.drawable.listview_background);
        lv_form_type.setCacheColorHint(UIUtils.getColor(R.color.base));
        downListAdapter spinnerAdapter = new downListAdapter(UIUtils.getContext(), mFormNames);
        lv_form_type.setAdapter(spinnerAdapter);
        lv_form_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position i selects both the type name and the URL at index i; both are saved to
                // preferences along with the displayed date.
                currentTypeIndex = position;
                tv_type.setText(mFormNames.get(position));
                keyWord = tv_type.getText().toString();
                currentFormUrl = mFormTypeUrl.get(position);
                SPUtils.saveString(UIUtils.getContext(), "keyWord", mFormNames.get(position));
                SPUtils.saveString(UIUtils.getContext(), "currentFormUrl", mFormTypeUrl.get(position));
                String typeDate = tv_date.getText().toString();
                SPUtils.saveString(UIUtils.getContext(), "date", typeDate);
                // Rebuilds the pager from page 500 so every page uses the newly chosen type.
                vp_work_form.setAdapter(new FormPageAdapter(getSupportFragmentManager()));
                vp_work_form.setCurrentItem(500);
                mPwFormType.dismiss();
            }
        });
        mPwFormType.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPwFormType.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPwFormType.setFocusable(true);
        mPwFormType.setOutsideTouchable(true);
        mPwFormType.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.transparent));
        mPwFormType.showAsDropDown(rl_form_name, 6, -6);
    }

    /**
     * Pager adapter with 1000 positions; each page is a new MagFormFragment built from the
     * screen's current selection.
     */
    private class FormPageAdapter extends FragmentPagerAdapter {
        public FormPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragment = null;
        }

        @Override
        public Fragment getItem(int position) {
            // Arguments are read when the page is created, so pages already built keep their old
            // key, date and saler until the adapter is replaced. currentSalerID is null until a
            // saler is picked.
            fragment = new MagFormFragment();
            Bundle args = new Bundle();
            String date = tv_date.getText().toString();
            keyWord = tv_type.getText().toString();
            args.putString("key", keyWord);
            args.putString("data", date);
            args.putString("currentSalerID", currentSalerID);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed size that gives the month arrows room to scroll both ways from page 500.
            return 1000;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the saved selection keys are blanked and the activity is finished; the event is
        // still passed on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SPUtils.saveString(UIUtils.getContext(), "keyWord", "");
            SPUtils.saveString(UIUtils.getContext(), "currentSalerID", "");
            SPUtils.saveString(UIUtils.getContext(), "currentFormUrl", "");
            SPUtils.saveString(UIUtils.getContext(), "date", "");
            SPUtils.saveString(UIUtils.getContext(), "name", "");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}

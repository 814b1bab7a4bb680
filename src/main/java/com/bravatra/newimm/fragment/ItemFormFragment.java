/*
 * Draws the current month's figures as a small static line chart and opens LandFormAct with the
 * same URL, name, unit and date when the enlarge icon is tapped or two fingers touch the panel.
 * initData picks a unit label from the "Index" argument and builds a first-of-month date from the
 * current month. It then compares the URL with a fixed test-drive address to choose reqTryDrive or
 * requestFormData. Both send the request with volleyRequest and pass the body to parseJson on the
 * main thread. parseJson fills mNumList, then either shows the empty-state frame or draws through
 * getLineData and showChart, where touch, drag and scale are all switched off.
 */
package com.bravatra.newimm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.LandFormAct;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.MultiTouchListener;
import com.bravatra.newimm.utils.MyValueFormatter;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示小图，点击或两指触碰时打开横屏的大图
 *
 */
public class ItemFormFragment extends BaseFragment implements View.OnClickListener{

    private LinearLayout ll_form;
    private TextView tv_form_name;
    private LineChart mLinechart;
    private FrameLayout fl_content;
    private ImageView iv_big_form;
    /**
     * Unit labels chosen by the "Index" argument; only indexes 0 to 2 are valid, and any other
     * index throws ArrayIndexOutOfBoundsException in initData.
     */
    private String[] mUnit = {"单位/人", "单位/人", "单位/%"};
    private TextView unit;
    private LineData mLineData;
    private ArrayList<Integer> mNumList; //存储每项的Num值
    private String companyID;
    private String userID;
    private String currentUrl;
    private String currentName;
    private int num;
    private int num1;
    /**
     * Kept so that the click and two-finger handlers send the same unit label that is shown here.
     */
    private int index;
    /**
     * First day of the current month in yyyy-MM-01 form; it is sent as the request date and as the
     * "data" extra.
     */
    private String currentData;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.layout_item_form, container, false);
        ll_form = (LinearLayout) contextView.findViewById(R.id.ll_form);
        tv_form_name = (TextView) contextView.findViewById(R.id.tv_form_name);
        unit = (TextView) contextView.findViewById(R.id.unit);
        mLinechart = (LineChart) contextView.findViewById(R.id.linechart);
        // Blank texts keep the chart empty until parseJson supplies data.
        mLinechart.setDescription("");
        mLinechart.setNoDataText("");
        mLinechart.setNoDataTextDescription("");
        fl_content = (FrameLayout) contextView.findViewById(R.id.fl_content);
        iv_big_form = (ImageView) contextView.findViewById(R.id.iv_big_form);
        return contextView;
    }

    @Override
    public void initData() {
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        String currentType = "month";
        Bundle mBundle = getArguments();
        String url = mBundle.getString("url");
        // Bundle.getInt returns 0 when "Index" is absent, which selects the first unit label.
        index = mBundle.getInt("Index");
        unit.setText(mUnit[index]);
        String formName = mBundle.getString("formName");
        // The URL and name are stored only together; initData then calls equals on currentUrl, so
        // it needs a non-empty "url" argument.
        if (url != null && !url.isEmpty()){
            currentUrl = url;
            currentName = formName;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // The month string is requested with the pattern yyyy-MM.
        String currentMonth = CommonUtil.getStringDate("yyyy-MM");
        // getFormData only turns "/" into "-", so a yyyy-MM string passes through unchanged.
        String formData = getFormData(currentMonth);
        // Appending "-01" gives yyyy-MM-01, the first day of that month.
        currentData = formData + "-01";
        tv_form_name.setText(currentName);
        //---------for请求试驾率-----
        if(currentUrl.equals("http://api.example/api/CommonApi?API=testDriveRateGetByMonthDate_Robin")){
            reqTryDrive(currentUrl, currentData, currentType, formData);
        }else{
            requestFormData(currentUrl, currentData, currentType, formData);
        }
    }

    //--------------试驾率--------------
    private void reqTryDrive(String url, final String data, String type, final String formDate) {
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        mNumList = new ArrayList<>();
        // MonthDate gets the full date and Type is always "day" here; the type parameter is not
        // sent on this path.
        String strURL = String.format(url+"&MonthDate=%s&UserID=%s&Type=day", data, userID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                // The body is parsed on the main thread because parseJson updates views.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        parseJson(s, formDate);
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
    public void initListener() {
        super.initListener();
        iv_big_form.setOnClickListener(this);
        // Mode 2 (two fingers) opens the same landscape screen with the same extras as the enlarge
        // icon.
        ll_form.setOnTouchListener(new MultiTouchListener() {
            @Override
            public boolean onMultiTouch(View v, MotionEvent event, int mode) {
                switch(mode) {
                    case 2: // 两指触碰
                        Intent intent = new Intent(UIUtils.getContext(), LandFormAct.class);
                        intent.putExtra("unit", mUnit[index]);
                        intent.putExtra("url", currentUrl);
                        intent.putExtra("formName", currentName);
                        intent.putExtra("data", currentData);
                        UIUtils.startActivity(intent);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    //--------除请求试驾率的功能之后---
    private void requestFormData(String url, final String data, String type, final String formDate) {
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        mNumList = new ArrayList<>();
        // The URL already contains a query string, so CompanyID, Date, an empty SalesID and the
        // type are appended with "&".
        String strURL = String.format(url+"&CompanyID=%s&Date=%s&SalesID=&Type=%s", companyID, data, type);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        parseJson(s, formDate);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    private void parseJson(String s, String formDate) {
        // The day count for the yyyy-MM month sets how many x-axis labels getLineData creates.
        int daysByYearMonth2 = CommonUtil.getDaysByYearMonth(formDate);
        mNumList.clear();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A missing "Success" key throws JSONException, which is caught below; both a boolean
            // false and the text "false" take the toast branch.
            Object success = jsonObject.get("Success");
            if(success.toString().equals("false")){
                UIUtils.showToastSafe("异常请重试");
            }else{
                num = 0;
                JSONArray array = (JSONArray) jsonObject.get("ApiParamObj");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    // A missing or non-integer "Num" throws, leaving mNumList partly filled and
                    // the chart undrawn.
                    num1 = object.getInt("Num");
                    num += num1;
                    mNumList.add(num1);
                }
                //没有数据的情况显示未找到数据的图
                if (mNumList.size() < 1) {
                    fl_content.setVisibility(View.VISIBLE);
                } else {
                    fl_content.setVisibility(View.GONE);
                    mLineData = getLineData(daysByYearMonth2, mNumList);
                    showChart(mLinechart, mLineData, Color.rgb(114, 188, 223));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the "/"-separated parts with "-", so "a/b" becomes "a-b"; input without "/" is
     * returned as is.
     */
    private String getFormData(String currentMonth) {
        String[] split = currentMonth.split("/");
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<split.length; i++){
            if(i==split.length-1){
                sb.append(split[i]);
            }else{
                sb.append(split[i]+"-");
            }
        }
        return sb.toString();
    }

    private void showChart(LineChart lineChart, LineData lineData, int color) {
        lineChart.setDrawBorders(false);
        lineChart.setDescription("");
        lineChart.setNoDataText("");
        lineChart.setNoDataTextDescription("");
        lineChart.invalidate();
        lineChart.setNoDataTextDescription("");

        YAxis rightAxis = lineChart.getAxisRight();
        //设置图表右边的y轴禁用
        rightAxis.setEnabled(false);
        //不绘制网格背景
        lineChart.setDrawGridBackground(false);
        // 设置网格背景的颜色
        lineChart.setGridBackgroundColor(Color.WHITE & 0x70FFFFFF);

        // 表的交互
        // disable touch gestures
        lineChart.setTouchEnabled(false);

        // 禁用缩放和拖动
        // disable scaling and dragging
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(false);

        // 启用硬件加速
        lineChart.setHardwareAccelerationEnabled(true);

        lineChart.setBackgroundColor(Color.WHITE);
        //设置折线的数据
        lineChart.setData(lineData);
        XAxis xAxis = lineChart.getXAxis();
        //设置x轴显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // x轴标签之间的间隔
        xAxis.setSpaceBetweenLabels(1);
        //不绘制x轴的网格线
        xAxis.setDrawGridLines(false);

        // y轴设置
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        //是否y轴从0开始
        leftAxis.setStartAtZero(true);

        Legend mLegend = lineChart.getLegend();
        //禁用图例
        mLegend.setEnabled(false);

        // 动画
        lineChart.animateX(2500);
        lineChart.animateY(1000);
    }

    /**
     * X labels run from "1" to dayCount, and value i becomes Entry(value, i). With dayCount 31 and
     * 10 values, for example, points cover labels "1" to "10" and the rest of the axis stays
     * empty.
     */
    private LineData getLineData(int dayCount, ArrayList<Integer> mlist) {
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 1; i <= dayCount; i++) {
            // x轴显示的数据，这里默认使用数字下标显示
            xValues.add(""+i);
        }

        // y轴的数据
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        for (int i=0; i<mlist.size(); i++) {
            float value = mlist.get(i);
            yValues.add(new Entry(value, i));
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yValues, "");

        //填充的透明度
        set1.setFillAlpha(110);
        set1.setFillColor(Color.WHITE);

        /** set the line width of chart.*/
        set1.setLineWidth(1.75f);
        /** size of the circle shown at each value point */
        set1.setCircleSize(2f);
        //填充折线下方的区域
        set1.setDrawFilled(true);

        /** size of the value text */
        set1.setValueTextSize(8f);
        // 线的颜色
        set1.setColor(UIUtils.getColor(R.color.qianlan));
        // 显示点圈的颜色
        set1.setCircleColor(UIUtils.getColor(R.color.qianlan));
        // 设置点高亮的颜色
        set1.setHighLightColor(UIUtils.getColor(R.color.qianlan));
        //数值的显示格式
        set1.setValueFormatter(new MyValueFormatter());
        //平滑曲线
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);

        //折线下端的填充色
        set1.setDrawFilled(true);
        set1.setFillAlpha(120);
        set1.setFillColor(Color.rgb(78, 118, 169));

        ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
        lineDataSets.add(set1);
        // The labels are paired directly with the single data set.
        LineData mInnerData = new LineData(xValues, set1);

        return mInnerData;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_big_form:
                // The extras carry the unit label under "unit", together with "url", "formName"
                // and the first-of-month date under "data".
                Intent intent = new Intent(UIUtils.getContext(), LandFormAct.class);
                intent.putExtra("unit", mUnit[index]);
                intent.putExtra("url", currentUrl);
                intent.putExtra("formName", currentName);
                intent.putExtra("data", currentData);
                UIUtils.startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Draws one month's figures as a line chart with one point per returned value, plus a shrink icon
 * that closes the screen. initData reads the URL, chart name, date string and y-unit label from
 * the fragment arguments, then compares the URL with a fixed test-drive address to pick
 * reqTryDrive or requestFormData. Both build a query string, send it with volleyRequest and pass
 * the response body to parseJson on the main thread. parseJson collects each item's Num into
 * mNumList, then either shows the empty-state frame or builds chart data with getLineData and
 * styles the chart in showChart. Tapping the shrink icon or touching with two fingers finishes the
 * host activity.
 */
package com.bravatra.newimm.fragment;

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

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.WordFormInfo;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏显示的折线图
 *
 */
public class ItemBigFormFragment extends BaseFragment implements View.OnClickListener{

    private LinearLayout ll_form;
    private TextView tv_form_name;
    private LineChart mLinechart;
    private FrameLayout fl_content;
    private ImageView iv_big_form;
    private LineData mLineData;
    /**
     * Each request method replaces this with a new list before sending, and parseJson clears it
     * again before refilling, so it only ever holds the values of the latest response.
     */
    private ArrayList<Integer> mNumList; //存储每项的Num值
    private String companyID;
    private String userID;
    /**
     * Filled by fastjson from the raw body in requestFormData; the chart itself is drawn from the
     * same body through parseJson.
     */
    private WordFormInfo wordFormInfo;
    /**
     * Set only when the "url" argument is non-empty; otherwise it stays null and initData returns
     * before any request is sent.
     */
    private String currentUrl;
    private String currentName;
    private String currentData;
    /**
     * Reset to 0 on each successful parse and then summed over every item's Num; num1 holds the
     * item being added.
     */
    private int num;
    private int num1;
    private TextView mYunit;
    private TextView tv_xunit;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.layout_land_item_form, container, false);
        ll_form = (LinearLayout) contextView.findViewById(R.id.ll_form);
        tv_form_name = (TextView) contextView.findViewById(R.id.tv_form_name);
        mYunit = (TextView) contextView.findViewById(R.id.yunit);
        tv_xunit = (TextView) contextView.findViewById(R.id.tv_xunit);

        mLinechart = (LineChart) contextView.findViewById(R.id.linechart);
        // Blank description and no-data texts keep the chart empty until parseJson supplies data.
        mLinechart.setDescription("");
        mLinechart.setNoDataText("");
        mLinechart.setNoDataTextDescription("");
        mLinechart.invalidate();

        fl_content = (FrameLayout) contextView.findViewById(R.id.fl_content);
        iv_big_form = (ImageView) contextView.findViewById(R.id.iv_big_form);
        iv_big_form.setImageDrawable(UIUtils.getDrawable(R.drawable.suofang));
        return contextView;
    }

    @Override
    public void initData() {
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        String currentType = "month";
        // The arguments bundle must be present; every key is read from it without a null check.
        Bundle mBundle = getArguments();
        String url = mBundle.getString("url");
        String formName = mBundle.getString("formName");
        String data = mBundle.getString("data");
        String yUnitName = mBundle.getString("Yunit");
        mYunit.setText(yUnitName);
        // The name is taken only together with a usable URL, so an empty URL leaves both fields
        // null.
        if (url != null && !url.isEmpty()){
            currentUrl = url;
            currentName = formName;
        }
        currentData = data;
        // "data" must be non-null and at least three characters long: the last three are cut off,
        // so a value in the form yyyy-MM-dd is shown as yyyy-MM.
        tv_form_name.setText(currentName+"("+data.substring(0, data.length()-3)+")");
        //---------for请求试驾率-----
        if (currentUrl == null) {
            return;
        }
        // Exact string match on the whole URL; any other address, even with different spacing or
        // parameters, goes to requestFormData.
        if(currentUrl.equals("http://api.example/api/CommonApi?API=testDriveRateGetByMonthDate_Robin")){
            reqTryDrive(currentUrl, currentData, currentType);
        }else{
            requestFormData(currentUrl, currentData, currentType);
        }
    }

    //--------------试驾率--------------
    private void reqTryDrive(String url, final String data, String type) {
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        mNumList = new ArrayList<>();
        // The URL already carries a query string, so the extra parameters are joined with "&";
        // MonthDate gets the full date and Type is always "day" on this path, whatever type was
        // passed in.
        String strURL = String.format(url+"&MonthDate=%s&UserID=%s&Type=day", data, userID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                // parseJson changes views, so it is posted to the main thread rather than run
                // inside the Volley callback.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        parseJson(s, data);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    private void parseJson(String s, String data) {
        // The day count for this date sets how many x-axis labels getLineData creates, independent
        // of how many values the response holds.
        int daysByYearMonth2 = CommonUtil.getDaysByYearMonth2(data);
        mNumList.clear();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // get throws JSONException when "Success" is missing, which the catch below swallows;
            // comparing the string form matches both a boolean false and the text "false".
            Object success = jsonObject.get("Success");
            if(success.toString().equals("false")){
                UIUtils.showToastSafe("异常请重试");
            }else{
                num = 0;
                JSONArray array = (JSONArray) jsonObject.get("ApiParamObj");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    // getInt throws for an item without "Num"; the loop then stops, mNumList keeps
                    // only the items read so far, and no chart is drawn.
                    num1 = object.getInt("Num");
                    num += num1;
                    mNumList.add(num1);
                }
                //没有数据的情况显示未找到数据的图
                if (mNumList.size() < 1) {
                    fl_content.setVisibility(View.VISIBLE);
                    tv_xunit.setVisibility(View.GONE);
                    mYunit.setVisibility(View.GONE);
                } else {
                    fl_content.setVisibility(View.GONE);
                    // For example, with 30 days and 12 values, labels "1" to "30" are created and
                    // the points sit over the first 12 labels.
                    mLineData = getLineData(daysByYearMonth2, mNumList);
                    showChart(mLinechart, mLineData, Color.rgb(114, 188, 223));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_big_form.setOnClickListener(this);
        // Mode 2 closes the screen the same way the shrink icon does.
        ll_form.setOnTouchListener(new MultiTouchListener() {
            @Override
            public boolean onMultiTouch(View v, MotionEvent event, int mode) {
                switch(mode) {
                    case 2: // 两指触碰
                        getActivity().finish();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    //----------------除请求试驾的功能-----------
    private void requestFormData(String url, final String data, String type) {
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        mNumList = new ArrayList<>();
        // SalesID is sent empty; Type comes from initData, which always passes "month".
        String strURL = String.format(url+"&CompanyID=%s&Date=%s&SalesID=&Type=%s", companyID, data, type);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                // This fastjson parse runs on the Volley callback thread, before the main-thread
                // post.
                wordFormInfo = JSON.parseObject(s, WordFormInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        parseJson(s, data);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike the test-drive request, a failed request here shows a toast.
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * Joins the "/"-separated parts with "-", so "a/b/c" becomes "a-b-c"; a string without "/"
     * comes back unchanged.
     */
    private String getFormData(String selectData) {
        String[] split = selectData.split("/");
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
        lineChart.setDrawBorders(false);        ////是否在折线图上添加边框
        // no description text
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("");

        //隐藏右边 的坐标轴
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        lineChart.setDrawGridBackground(true);
        // ANDing white (0xFFFFFFFF) with 0x70FFFFFF keeps the colour white but sets alpha to 0x70,
        // about 44% opaque.
        lineChart.setGridBackgroundColor(Color.WHITE & 0x70FFFFFF);
        // 表的交互
        // disable touch gestures
        lineChart.setTouchEnabled(false);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(Color.WHITE);

        // Data is attached before the axes are configured; the animations at the end trigger the
        // redraw that applies all of it.
        lineChart.setData(lineData);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setEnabled(true);

        // y轴设置
        YAxis leftAxis = lineChart.getAxisLeft();
        // Pins the y-axis minimum at zero instead of at the smallest value.
        leftAxis.setStartAtZero(true);

        //Legend
        Legend mLegend = lineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);// 样式

        // 动画
        lineChart.animateX(2500);
        lineChart.animateY(1000);
    }

    /**
     * X labels are the strings "1" to dayCount; each value becomes an Entry whose x index is its
     * list position. With dayCount 3 and values [5, 7], for example, the labels are "1", "2", "3"
     * and the points (5, 0) and (7, 1) sit over "1" and "2".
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

        // 线宽
        set1.setLineWidth(1.75f);
        //设置圈的半径
        set1.setCircleSize(3f);

        // 线的颜色
        set1.setColor(UIUtils.getColor(R.color.qianlan));
        //显示点圈的颜色
        set1.setCircleColor(UIUtils.getColor(R.color.qianlan));
        //设置点高亮的颜色
        set1.setHighLightColor(UIUtils.getColor(R.color.qianlan));

        // 平滑曲线
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        //数值的显示格式
        set1.setValueFormatter(new MyValueFormatter());

        ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
        lineDataSets.add(set1);
        //在折线下面填充
        set1.setDrawFilled(true);
        set1.setFillAlpha(120);
        set1.setFillColor(Color.rgb(78, 118, 169));

        // The labels are paired directly with the single data set.
        LineData mInnerData = new LineData(xValues, set1);
        return mInnerData;
    }

    @Override
    public void onClick(View v) {
        // Only the shrink icon is registered, so this branch is the only case.
        switch (v.getId()) {
            case R.id.iv_big_form:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

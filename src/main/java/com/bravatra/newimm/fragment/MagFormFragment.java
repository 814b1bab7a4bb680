/*
 * Fetches monthly report figures over HTTP and draws them as an MPAndroidChart line chart inside a
 * fragment. initView binds the chart, the loading overlay and the form container, and reads the
 * stored user and company IDs. initData then reads the fragment arguments and stored preferences
 * and picks one request path: a per-salesperson month series, a three-series chart, or a single
 * series named by the report key. Each request's listener posts its work through
 * UIUtils.runInMainThread, turns the JSON values into chart data that starts with a zero point,
 * and hands it to showChart. The request helpers share the list and counter fields and read views
 * and IDs that initView stores, so initView has to run before initData.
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

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.TotalScreenActivity;
import com.bravatra.newimm.bean.MagFormInfo;
import com.bravatra.newimm.bean.ThreeLineChartInfo;
import com.bravatra.newimm.bean.TurnoverRateInfo;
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works through the BaseFragment hooks initView, initData and initListener; every request and
 * chart-building method below is private to this class.
 */
public class MagFormFragment extends BaseFragment{

    private LineChart mLinechart;
    LineData lineData;
    private ImageView iv_big_form;
    FrameLayout fl_content;
    /**
     * Value lists, one per chart path: mNumList1 to mNumList3 hold the three series of
     * requestMuchFormData, mNumList the single series of requestFormData, and mNumList4 the series
     * of requestSaleFormData. Each request method replaces its list with a new one before sending,
     * and its response clears the list again before refilling it.
     */
    private ArrayList<Integer> mNumList1;
    private ArrayList<Integer> mNumList2;
    private ArrayList<Integer> mNumList3;
    private ArrayList<Integer> mNumList;
    private ArrayList<Integer> mNumList4;
    /**
     * Float values for requestRateFormData, filled without the leading zero point that the integer
     * lists get.
     */
    private ArrayList<Float> rateList;
    /**
     * Loading overlay, hidden by the success and error listeners of requestSaleFormData,
     * requestFormData and requestMuchFormData.
     */
    FrameLayout fl_loading;

    String userID;
    List<MagFormInfo.ApiParamObjEntity> magFormData;
    /**
     * Last parsed response object of each request path, replaced each time a response arrives.
     */
    MagFormInfo magFormInfo;
    ThreeLineChartInfo threeLineChartInfo;
    TurnoverRateInfo turnoverRateInfo;
    private WordFormInfo wordFormInfo;

    /**
     * Scratch counters shared by every integer response listener: num is reset to zero and sums
     * the values of one response, and num1 to num3 hold the values of the entry being read.
     */
    private int num;
    private int num2;
    private int num3;
    private int num1;
    /**
     * Float counterparts of num and num1 for the rate response: rate is the running total and
     * rate1 the entry just read.
     */
    float rate,rate1;
    private String data;
    private String selectedDate;
    private String keyWord;
    String tag;
    private String companyID;
    private String currentName;
    private LineData mLineData;
    private LineDataSet mLineData1;
    private LineDataSet mLineData2;
    private LineDataSet mLineData3;

    LinearLayout ll_form;
    String key;
    String currentSalerID;
    /**
     * Names that initData compares with the stored keyWord preference; the index of the match
     * selects the endpoint at the same index in mFormTypeUrl, so both lists must keep the same
     * order and length.
     */
    private List<String> mFormNames = new ArrayList<String>(Arrays.asList("客户接待量", "订单量","成交量"));
    /**
     * Base endpoints for requestSaleFormData, indexed like mFormNames. Each is joined to the front
     * of a String.format pattern there, so a '%' in any of them would be read as a format
     * directive.
     */
    private List<String> mFormTypeUrl = new ArrayList<String>(Arrays.asList("http://reports.example//api/CommonApi?API=GetReceptionNumByEveryHour2",
            "http://reports.example//api/CommonApi?API=GetTaskRecordNumByEveryHour2",
            "http://reports.example/api/CommonApi?API=GetVolumeForManager"));
    String currentFormUrl;
    String key1;
    private TextView tv_form_name;
    private String currentData;
    String SaleName;
    /**
     * Inflates layout_mag_form, keeps the chart, form container, loading overlay and content frame
     * in fields, and clears the chart's description and no-data texts so no placeholder text shows
     * while the request is pending. The UserID and CompanyID preferences, defaulting to an empty
     * string, are read once here and reused by the request URLs.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.layout_mag_form, container, false);
        mLinechart = (LineChart) contextView.findViewById(R.id.linechart);
        ll_form = (LinearLayout) contextView.findViewById(R.id.ll_form);
        fl_loading = (FrameLayout) contextView.findViewById(R.id.fl_loading);
        mLinechart.setDescription("");
        mLinechart.setNoDataText("");
        mLinechart.setNoDataTextDescription("");
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        fl_content = (FrameLayout) contextView.findViewById(R.id.fl_content);
        return contextView;
    }

    /**
     * Reads the arguments tag, key and data and the preferences name, date, keyWord and
     * currentSalerID, sends exactly one request, then installs the two-finger gesture. The keyWord
     * checks come first, so when the stored keyWord equals one of mFormNames the key argument does
     * not affect the choice; otherwise key.equals is called, so the arguments must carry key.
     */
    @Override
    public void initData() {
        Bundle mBundle = getArguments();
        tag = mBundle.getString("tag");
        SaleName = SPUtils.getString(UIUtils.getContext(), "name", "");
        key = mBundle.getString("key");
        data = mBundle.getString("data");

        selectedDate = SPUtils.getString(UIUtils.getContext(), "date", "");
        key1 = SPUtils.getString(UIUtils.getContext(), "keyWord", "");
        currentSalerID = SPUtils.getString(UIUtils.getContext(), "currentSalerID", "");
        // Adds a '/01' day part to the data argument, the same suffix requestSaleFormData places
        // after the first two '/'-parts of selectedDate. currentData feeds the key-based requests,
        // while the full-screen Intent carries the raw data value.
        currentData = data + "/01";
        // The three branches differ only in the mFormTypeUrl index. Each writes a fixed ID into
        // the currentSalerID field when the stored one is empty, so the Intent built later by the
        // gesture carries that fixed ID rather than an empty string.
        if(key1.equals(mFormNames.get(0))){
            if(currentSalerID.equals("")){
                currentSalerID = "00000000-0000-0000-0000-000000000000";
                requestSaleFormData(mFormTypeUrl.get(0),currentSalerID,selectedDate);
            }else{
                requestSaleFormData(mFormTypeUrl.get(0),currentSalerID,selectedDate);
            }
        }else if(key1.equals(mFormNames.get(1))){
            if(currentSalerID.equals("")){
                currentSalerID = "00000000-0000-0000-0000-000000000000";
                requestSaleFormData(mFormTypeUrl.get(1),currentSalerID,selectedDate);
            }else{
                requestSaleFormData(mFormTypeUrl.get(1),currentSalerID,selectedDate);
            }
        }else if(key1.equals(mFormNames.get(2))){
            if(currentSalerID.equals("")){
                currentSalerID = "00000000-0000-0000-0000-000000000000";
                requestSaleFormData(mFormTypeUrl.get(2),currentSalerID,selectedDate);
            }else{
                requestSaleFormData(mFormTypeUrl.get(2),currentSalerID,selectedDate);
            }
        }else if (key.equals("Report_ztkl_Twory")){
            requestMuchFormData(key,currentData);
        }else {
            requestFormData(key,currentData);
        }

        // A tag of "1" makes a two-finger touch close the host activity; any other tag, including
        // a missing one, makes it open TotalScreenActivity instead.
        if (tag!=null&&tag.equals("1")){
            ll_form.setOnTouchListener(new MultiTouchListener() {
                @Override
                public boolean onMultiTouch(View v, MotionEvent event, int touchCount) {
                    boolean touch = false;
                    // Only exactly two touch points trigger the action; for any other count the
                    // listener returns false.
                    if (touchCount == 2) {
                        getActivity().finish();
                        touch =true;
                    }
                    return touch;
                }
            });
        }else{
            ll_form.setOnTouchListener(new MultiTouchListener() {
                @Override
                public boolean onMultiTouch(View v, MotionEvent event, int touchCount) {
                    boolean touch = false;
                    if (touchCount == 2) {
                        // When the stored name preference equals this literal, a toast is shown
                        // and no screen opens.
                        if (SaleName != null &&SaleName.equals("销售人员")) {
                            UIUtils.showToastSafe("请先选择销售人员");
                        }else {
                            Intent intent = new Intent(UIUtils.getContext(), TotalScreenActivity.class);
                            // Passes data without the '/01' suffix that currentData has, together
                            // with key and the currentSalerID that may have been replaced above.
                            intent.putExtra("date", data);
                            intent.putExtra("key", key);
                            intent.putExtra("currentSalerID", currentSalerID);
                            UIUtils.startActivity(intent);
                        }
                        touch =true;
                    }
                    return touch;
                }
            });
        }

    }

    /**
     * Plots one line for a single salesperson over one month. selectedDate must contain at least two
     * '/'-separated parts, or s[1] throws ArrayIndexOutOfBoundsException.
     */
    private void requestSaleFormData(String urlID, String salerID, String selectedDate) {
        // days comes from the whole selectedDate, while the request date keeps only the first two
        // '/'-parts and forces the day to 01: parts a, b and c give a/b/01.
        int days = CommonUtil.getDaysByYearMonth(selectedDate);
        mNumList4 = new ArrayList<>();
        String[] s = selectedDate.split("/");
        StringBuffer sb = new StringBuffer();
        sb.append(s[0]+"/"+s[1]+"/01");
        // urlID becomes part of the format pattern, and the three %s slots take the company ID,
        // the salesperson ID and the month-start date, in that order.
        String strURL = String.format(urlID+"&CompanyID=%s&SalesID=%s&Date=%s&Type=month",companyID, salerID,sb.toString());
        volleyRequest(strURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The response is mapped onto WordFormInfo with fastjson, and the success flag,
                // count and values are read from that object, not from raw org.json objects as in
                // the other request methods.
                wordFormInfo = JSON.parseObject(response, WordFormInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_loading.setVisibility(View.GONE);
                        mNumList4.clear();
                        // On a false success flag a toast is shown and the chart keeps whatever it
                        // showed before; the overlay has already been hidden in both cases.
                        if (wordFormInfo.isSuccess()){
                            num = 0;
                            mNumList4.add(0, 0);
                            // getCount() bounds the loop while the values come from
                            // getApiParamObj(), so the count must not exceed the size of that
                            // list.
                            for (int i = 0; i < wordFormInfo.getCount(); i++) {
                                num1 = wordFormInfo.getApiParamObj().get(i).getNum();
                                num+=num1;
                                // A leading zero is inserted above, as in requestFormData. The
                                // first value therefore sits at x index 1.
                                mNumList4.add(num1);
                            }
                            // getLineData1 builds days+1 x labels, 0..days. With 31 days, the
                            // leading zero plus 31 values cover x 0..31.
                            lineData = getLineData1(days,mNumList4);
                            showChart(mLinechart,lineData, Color.rgb(114, 188, 223));
                        }else {
                            UIUtils.showToastSafe("异常请重试");
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            // A network failure hides the overlay and shows a retry toast, leaving the chart
            // unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_loading.setVisibility(View.GONE);
                        UIUtils.showToastSafe("加载失败，请重试");
                    }
                });
            }
        });
    }

    /**
     * Adds nothing to the base behaviour; the touch listeners are set in initData.
     */
    @Override
    public void initListener() {
        super.initListener();
    }

    //请求接口获取单条折线图数据
    private void requestFormData(String key, String data) {
        // days comes from currentData and fixes the x labels at 0 through days, whatever number of
        // values the response holds.
        int days = CommonUtil.getDaysByYearMonth(data);
        mNumList = new ArrayList<>();
        // The URL is concatenated first and then passed to String.format with no arguments, so a
        // '%' in the key, user ID or date would be treated as a format directive.
        String strURL = String.format("http://reports.example/api/CommonApi?API=" + key + "&Type=month&UserID=" + userID + "&Date=" + data);
        volleyRequest(strURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The fastjson result is kept in magFormInfo, but the chart below is built from a
                // second parse of the same text with org.json.
                magFormInfo = JSON.parseObject(response, MagFormInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_loading.setVisibility(View.GONE);
                        mNumList.clear();
                        try {
                            JSONObject job = new JSONObject(response);
                            // Success is compared by its string form, so boolean false and the
                            // text "false" both count as failure. A missing Success or ApiParamObj
                            // field throws JSONException, which is only printed, leaving the chart
                            // as it was with the overlay already hidden.
                            Object s1 = job.get("Success");
                            if (s1.toString().equals("false")) {
                                UIUtils.showToastSafe("加载失败，请重试");
                            } else {
                                num = 0;
                                JSONArray jobs = (JSONArray) job.get("ApiParamObj");
                                // The zero at index 0 anchors the line at x 0, and the response
                                // values follow from x 1: a response of 30 entries yields 31
                                // points at x 0 to 30.
                                mNumList.add(0, 0);
                                for (int i = 0; i < jobs.length(); i++) {
                                    JSONObject j4 = (JSONObject) jobs.get(i);
                                    num1 = j4.getInt("Num");
                                    num+=num1;
                                    mNumList.add(num1);
                                }
                                mLineData = getLineData1(days, mNumList);
                                showChart(mLinechart,mLineData, Color.rgb(114, 188, 223));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_loading.setVisibility(View.GONE);
                        UIUtils.showToastSafe("加载失败，请重试");
                    }
                });
            }
        });
    }

    //获取转化率折线图数据
    private void requestRateFormData(String key, String data) {
        // Same request shape as requestFormData, but it reads Num as a double and plots the values
        // without a leading zero point.
        rateList = new ArrayList<>();
        String strURL = String.format("http://reports.example/api/CommonApi?API=" + key + "&Type=month&UserID=" + userID + "&Date=" + data);
        volleyRequest(strURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                turnoverRateInfo = JSON.parseObject(response, TurnoverRateInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        rateList.clear();
                        try {
                            JSONObject job = new JSONObject(response);
                            Object s1 = job.get("Success");
                            if (s1.toString().equals("false")) {
                                UIUtils.showToastSafe("异常请重试");
                            } else {
                                rate = 0;
                                JSONArray jobs = (JSONArray) job.get("ApiParamObj");
                                for (int i = 0; i < jobs.length(); i++) {
                                    JSONObject j4 = (JSONObject) jobs.get(i);
                                    // getDouble is narrowed to float, so each value keeps only
                                    // float precision.
                                    rate1 = (float) j4.getDouble("Num");
                                    rate+=rate1;
                                    rateList.add(rate1);
                                }
                                // The list size is passed as days, and getRateLineData builds
                                // labels 1 through that size, so the first value sits under label
                                // 1.
                                mLineData = getRateLineData(rateList.size(), rateList);
                                showChart(mLinechart,mLineData, Color.rgb(114, 188, 223));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    //请求接口获取多条折线图数据
    private void requestMuchFormData(final String key, final String data) {
        // days is final because the anonymous Runnable reads it to build the x labels after the
        // response arrives.
        final int days = CommonUtil.getDaysByYearMonth(data);
        mNumList1 = new ArrayList<>();
        mNumList2 = new ArrayList<>();
        mNumList3 = new ArrayList<>();
        String strURL = String.format("http://reports.example/api/CommonApi?API=" + key + "&Type=month&UserID=" + userID + "&Date=" + data);
        volleyRequest(strURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                threeLineChartInfo = JSON.parseObject(response, ThreeLineChartInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_loading.setVisibility(View.GONE);
                        mNumList1.clear();
                        mNumList2.clear();
                        mNumList3.clear();
                        try {
                            JSONObject job = new JSONObject(response);
                            Object s1 = job.get("Success");
                            if (s1.toString().equals("false")) {
                                UIUtils.showToastSafe("异常请重试");
                            } else {
                                num = 0;
                                JSONArray jobs = (JSONArray) job.get("ApiParamObj");
                                // Each of the three series gets the same leading zero, so all
                                // start at x 0 and stay aligned index by index.
                                mNumList1.add(0, 0);
                                mNumList2.add(0, 0);
                                mNumList3.add(0, 0);
                                for (int i = 0; i < jobs.length(); i++) {
                                    JSONObject j4 = (JSONObject) jobs.get(i);
                                    // BlendCounts, EffectiveCounts and Counts fill lists 1, 2 and
                                    // 3, which become the labelled sets from getLineDataSet,
                                    // getLineDataSet1 and getLineDataSet2, coloured lvse, qianlan
                                    // and red.
                                    num1 = j4.getInt("BlendCounts");
                                    num2 = j4.getInt("EffectiveCounts");
                                    num3 = j4.getInt("Counts");
                                    num+= (num1+num2+num3);
                                    mNumList1.add(num1);
                                    mNumList2.add(num2);
                                    mNumList3.add(num3);
                                }
                                // Each list's own size is passed as the entry count, so every
                                // value, the leading zero included, becomes an entry.
                                mLineData1 = getLineDataSet(mNumList1.size(),mNumList1);
                                mLineData2 = getLineDataSet1(mNumList2.size(),mNumList2);
                                mLineData3 = getLineDataSet2(mNumList3.size(),mNumList3);
                                // Labels 0 through days are built here because the data-set
                                // helpers return bare sets that carry no x labels.
                                ArrayList<String> xs = new ArrayList<String>();
                                for (int i = 0; i <= days; i++) {
                                    xs.add(i + "");
                                }
                                // This local data hides the method's data parameter inside the
                                // Runnable.
                                LineData data = new LineData(xs);
                                data.addDataSet(mLineData1);
                                data.addDataSet(mLineData2);
                                data.addDataSet(mLineData3);
                                showChart(mLinechart,data, Color.rgb(114, 188, 223));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_loading.setVisibility(View.GONE);
                        UIUtils.showToastSafe("加载失败，请重试");
                    }
                });
            }
        });
    }

    //把yyyy/MM/dd格式的日期转换成yyyy-MM-dd格式
    private String getFormData(String data) {
        // Splits on '/' and rejoins with '-', so a/b/c becomes a-b-c; a string without '/' comes
        // back unchanged, and trailing empty parts dropped by split vanish, so a/b/ gives a-b.
        String[] strings = data.split("/");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strings.length; i++) {
            if (i==strings.length-1){
                sb.append(strings[i]);
            }else{
                sb.append(strings[i]+"-");
            }
        }
        return sb.toString();
    }

    //设置图表属性
    private void showChart(LineChart lineChart, LineData lineData, int color) {
        lineChart.setDrawBorders(false);
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("暂无表单数据");
        lineChart.getAxisRight().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        // The grid background colour only shows when grid background drawing is on, which the
        // previous line turns off.
        lineChart.setGridBackgroundColor(0x70FFFFFF);
        // With touch disabled the chart ignores gestures, so the drag, scale and pinch settings
        // that follow matter only if touch is enabled again later.
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setData(lineData);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = lineChart.getAxisLeft();
        // Pins the y axis minimum to zero even when every value is larger.
        leftAxis.setStartAtZero(true);
        Legend mLegend = lineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.LINE);
        // The X and Y animations run together, the line revealed left to right over 2.5 seconds
        // while the values rise over 1 second; their frame updates redraw the chart with the data
        // just set.
        lineChart.animateX(2500);
        lineChart.animateY(1000);
    }
    //设置格式得到数据集合
    private LineData getLineData1(int days, ArrayList<Integer> mNumList) {
        // Labels 0 through days give days+1 x slots regardless of list length, while each list
        // element becomes an entry at an x equal to its position.
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i <= days; i++) {
            xVals.add(i + "");
        }
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < mNumList.size(); i++) {
            float val = mNumList.get(i);
            yVals.add(new Entry(val, i));
        }
        LineDataSet lineDataSet = new LineDataSet(yVals, "");
        // The line, circles and highlight all use the qianlan colour, with a white fill drawn
        // under the line at alpha 110 out of 255.
        lineDataSet.setFillAlpha(110);
        lineDataSet.setFillColor(Color.WHITE);
        lineDataSet.setLineWidth(1.75f);
        lineDataSet.setCircleSize(3f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setColor(UIUtils.getColor(R.color.qianlan));
        lineDataSet.setCircleColor(UIUtils.getColor(R.color.qianlan));
        lineDataSet.setHighLightColor(UIUtils.getColor(R.color.qianlan));
        lineDataSet.setValueFormatter(new MyValueFormatter());
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(lineDataSet);
        LineData lineData = new LineData(xVals, lineDataSet);
        return lineData;
    }

    //获取转化率格式得到数据集合
    private LineData getRateLineData(int days, ArrayList<Float> mNumList) {
        // The days argument does not affect the result; labels run from 1 to the list size, and
        // entry i sits at x i under label i+1.
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 1; i <= mNumList.size(); i++) {
            xVals.add(i + "");
        }
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < mNumList.size(); i++) {
            float val = mNumList.get(i);
            yVals.add(new Entry(val, i));
        }
        LineDataSet lineDataSet = new LineDataSet(yVals, "");
        lineDataSet.setFillAlpha(110);
        lineDataSet.setFillColor(Color.WHITE);
        lineDataSet.setLineWidth(1.75f);// 设置线宽
        lineDataSet.setCircleSize(3f);// 设置焦点圆心的大小
        lineDataSet.setDrawFilled(true);// 填充折线下方的区域
        lineDataSet.setColor(UIUtils.getColor(R.color.qianlan));// 设置折线的颜色
        lineDataSet.setCircleColor(UIUtils.getColor(R.color.qianlan));// 设置折线焦点圆心的颜色
        lineDataSet.setHighLightColor(UIUtils.getColor(R.color.qianlan));// 设置点击交点后显示交高亮线的颜色
        lineDataSet.setValueFormatter(new MyValueFormatter());
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(lineDataSet);
        LineData lineData = new LineData(xVals, lineDataSet);
        return lineData;
    }

    //获取三条折线的数据集合
    private LineData getLineData2(int days, ArrayList<Integer> mNumList1, ArrayList<Integer> mNumList2, ArrayList<Integer> mNumList3) {
        // Labels run from 1 to the size of the first list, with no label for x 0.
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 1; i <= mNumList1.size(); i++) {
            xVals.add(i + "");
        }


        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < mNumList1.size(); i++) {
            float val = mNumList1.get(i);
            yVals1.add(new Entry(val, i));
        }


        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        for (int i = 0; i < mNumList2.size(); i++) {
            float val = mNumList2.get(i);
            yVals2.add(new Entry(val, i));
        }

        ArrayList<Entry> yVals3 = new ArrayList<Entry>();
        for (int i = 0; i < mNumList3.size(); i++) {

            float val = mNumList3.get(i);
            yVals2.add(new Entry(val, i));
        }

        LineDataSet lineDataSet1 = new LineDataSet(yVals1, "");
        LineDataSet lineDataSet2 = new LineDataSet(yVals2, "");
        LineDataSet lineDataSet3 = new LineDataSet(yVals3, "");
        lineDataSet1.setFillAlpha(110);
        lineDataSet1.setFillColor(Color.WHITE);
        lineDataSet1.setLineWidth(1.75f);// 设置线宽
        lineDataSet1.setCircleSize(3f);// 设置焦点圆心的大小
        lineDataSet1.setDrawFilled(true);// 填充折线下方的区域
        lineDataSet1.setColor(UIUtils.getColor(R.color.qianlan));// 设置折线的颜色
        lineDataSet1.setCircleColor(UIUtils.getColor(R.color.qianlan));// 设置折线焦点圆心的颜色
        lineDataSet1.setHighLightColor(UIUtils.getColor(R.color.qianlan));// 设置点击交点后显示交高亮线的颜色
        lineDataSet1.setValueFormatter(new MyValueFormatter());


        lineDataSet2.setFillAlpha(110);
        lineDataSet2.setFillColor(Color.WHITE);
        lineDataSet2.setLineWidth(1.75f);// 设置线宽
        lineDataSet2.setCircleSize(3f);// 设置焦点圆心的大小
        lineDataSet2.setDrawFilled(true);// 填充折线下方的区域
        lineDataSet2.setColor(UIUtils.getColor(R.color.qianlan));// 设置折线的颜色
        lineDataSet2.setCircleColor(UIUtils.getColor(R.color.qianlan));// 设置折线焦点圆心的颜色
        lineDataSet2.setHighLightColor(UIUtils.getColor(R.color.qianlan));// 设置点击交点后显示交高亮线的颜色
        lineDataSet2.setValueFormatter(new MyValueFormatter());

        lineDataSet3.setFillAlpha(110);
        lineDataSet3.setFillColor(Color.WHITE);
        lineDataSet3.setLineWidth(1.75f);// 设置线宽
        lineDataSet3.setCircleSize(3f);// 设置焦点圆心的大小
        lineDataSet3.setDrawFilled(true);// 填充折线下方的区域
        lineDataSet3.setColor(UIUtils.getColor(R.color.qianlan));// 设置折线的颜色
        lineDataSet3.setCircleColor(UIUtils.getColor(R.color.qianlan));// 设置折线焦点圆心的颜色
        lineDataSet3.setHighLightColor(UIUtils.getColor(R.color.qianlan));// 设置点击交点后显示交高亮线的颜色
        lineDataSet3.setValueFormatter(new MyValueFormatter());

        List<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(lineDataSet1);
        dataSets.add(lineDataSet2);
        dataSets.add(lineDataSet3);
        LineData lineData = new LineData(xVals, (ILineDataSet) dataSets);
        return lineData;
    }

    //获取首客留档格式得到数据集合
    private LineDataSet getLineDataSet2(int days, ArrayList<Integer> mNumList) {
        // days is the number of entries taken from the front of mNumList, so it must not exceed
        // the list size; requestMuchFormData passes the list size itself. Each entry's x equals
        // its list position, matching the 0-based labels built there.
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < days; i++) {
            float val = mNumList.get(i);
            yVals.add(new Entry(val, i));
        }
        LineDataSet lineDataSet = new LineDataSet(yVals, "首客留档");
        lineDataSet.setFillAlpha(110);
        lineDataSet.setFillColor(Color.WHITE);
        lineDataSet.setLineWidth(1.75f);// 设置线宽
        lineDataSet.setCircleSize(3f);// 设置焦点圆心的大小
        lineDataSet.setDrawFilled(true);// 填充折线下方的区域
        lineDataSet.setColor(UIUtils.getColor(R.color.red));// 设置折线的颜色
        lineDataSet.setCircleColor(UIUtils.getColor(R.color.red));// 设置折线焦点圆心的颜色
        lineDataSet.setHighLightColor(UIUtils.getColor(R.color.red));// 设置点击交点后显示交高亮线的颜色
        lineDataSet.setValueFormatter(new MyValueFormatter());
        return lineDataSet;
    }
    /**
     * Same construction as getLineDataSet2, differing only in the set label and the qianlan
     * colour; days again must not exceed the list size.
     */
    private LineDataSet getLineDataSet1(int days, ArrayList<Integer> mNumList) {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < days; i++) {
            float val = mNumList.get(i);
            yVals.add(new Entry(val, i));
        }
        LineDataSet lineDataSet = new LineDataSet(yVals, "有效客流");
        lineDataSet.setFillAlpha(110);
        lineDataSet.setFillColor(Color.WHITE);
        lineDataSet.setLineWidth(1.75f);// 设置线宽
        lineDataSet.setCircleSize(3f);// 设置焦点圆心的大小
        lineDataSet.setDrawFilled(true);// 填充折线下方的区域
        lineDataSet.setColor(UIUtils.getColor(R.color.qianlan));// 设置折线的颜色
        lineDataSet.setCircleColor(UIUtils.getColor(R.color.qianlan));// 设置折线焦点圆心的颜色
        lineDataSet.setHighLightColor(UIUtils.getColor(R.color.qianlan));// 设置点击交点后显示交高亮线的颜色
        lineDataSet.setValueFormatter(new MyValueFormatter());
        return lineDataSet;
    }
    /**
     * Same construction as its two siblings, with its own label and the lvse colour;
     * requestMuchFormData uses it for the BlendCounts series.
     */
    private LineDataSet getLineDataSet(int days, ArrayList<Integer> mNumList) {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < days; i++) {
            float val = mNumList.get(i);
            yVals.add(new Entry(val, i));
        }
        LineDataSet lineDataSet = new LineDataSet(yVals, "混合客流");
        lineDataSet.setFillAlpha(110);
        lineDataSet.setFillColor(Color.WHITE);
        lineDataSet.setLineWidth(1.75f);// 设置线宽
        lineDataSet.setCircleSize(3f);// 设置焦点圆心的大小
        lineDataSet.setDrawFilled(true);// 填充折线下方的区域
        lineDataSet.setColor(UIUtils.getColor(R.color.lvse));// 设置折线的颜色
        lineDataSet.setCircleColor(UIUtils.getColor(R.color.lvse));// 设置折线焦点圆心的颜色
        lineDataSet.setHighLightColor(UIUtils.getColor(R.color.lvse));// 设置点击交点后显示交高亮线的颜色
        lineDataSet.setValueFormatter(new MyValueFormatter());
        return lineDataSet;
    }


}

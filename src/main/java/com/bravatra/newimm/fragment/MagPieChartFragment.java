/*
 * Fetches one month of grouped counts and shows them as a pie chart beside a grid that lists each
 * group's name, count and colour. initView binds the views and reads the stored user ID. initData
 * then takes the "key" and "data" arguments and calls requestFormData. The response is parsed
 * twice: fastjson fills pieChartInfo, and on the main thread org.json walks "ApiParamObj" to build
 * parallel count and name lists. If the summed count is below 1 the empty-state frame is shown;
 * otherwise one colour list feeds both CustomAdapter and getPieData, so grid swatch i and slice i
 * share a colour.
 */
package com.bravatra.newimm.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.PieChartInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.NoScrollGridView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MagPieChartFragment extends BaseFragment {
    private PieChart pieChart;
    /**
     * mNumList and nameList are index-aligned, so entry i's count and name sit at the same
     * position; requestFormData creates both anew.
     */
    private ArrayList<Integer> mNumList;
    private ArrayList<String> nameList;
    float quarterly;
    private String currentName;
    private ImageView iv_big_form;
    private TextView tv_form_name;
    private FrameLayout fl_content;
    private int name, name1;
    private String currentData;
    String key;
    List<PieChartInfo.ApiParamObjEntity> magFormData;
    PieChartInfo pieChartInfo;
    String userID;
    private String data;
    NoScrollGridView gv_type;
    /**
     * Sum of the Num values read from a response, compared with 1 to choose between the empty
     * state and the chart.
     */
    private int num;
    private int num1;

    private String keyWord;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.layout_pie_chart, container, false);
        pieChart = (PieChart) contextView.findViewById(R.id.pieChart);
        gv_type = (NoScrollGridView) contextView.findViewById(R.id.gv_type);
        pieChart.setDescription("");
        pieChart.setNoDataText("");
        pieChart.setNoDataTextDescription("");
        fl_content = (FrameLayout) contextView.findViewById(R.id.fl_content);
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        return contextView;
    }

    @Override
    public void initData() {
        Bundle mBundle = getArguments();
        // The fragment must be created with an arguments bundle; getArguments() returns null
        // otherwise and this line throws.
        key = mBundle.getString("key");
        data = mBundle.getString("data");
        // Appending "/01" gives the first day of the month named in data, which the request sends
        // as Date with Type=month.
        currentData = data + "/01";
        requestFormData(key, currentData);
    }


    private void requestFormData(String key, String date) {
        mNumList = new ArrayList<>();
        nameList = new ArrayList<>();
        if(magFormData == null){
            magFormData = new ArrayList<>();
        }
        // The query is built from key, the stored user ID and date; Type is fixed to month.
        String strURL = String.format("http://immnextstep.example/api/CommonApi?API="+key+"&Type=month&UserID="+userID+"&Date="+date);
        volleyRequest(strURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String s) {
                        // This runs on the callback thread; magFormData is stored here, but the
                        // chart below is built from the raw JSON text s.
                        pieChartInfo = JSON.parseObject(s, PieChartInfo.class);
                        magFormData = pieChartInfo.getApiParamObj();
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing first keeps counts from an earlier pass out of this
                                // response's list.
                                mNumList.clear();
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // Comparing the string form matches both a boolean false and
                                    // the text "false"; a missing Success key throws
                                    // JSONException, which is caught below.
                                    if (jsonObject.get("Success").toString().equals("false")) {
                                        UIUtils.showToastSafe("异常请重试");
                                    } else {
                                        JSONArray array = (JSONArray) jsonObject.get("ApiParamObj");//字符串转JsonArray数组
                                        for(int i = 0; i < array.length(); i++) {
                                            JSONObject  obj = (JSONObject) array.get(i);
                                            // getInt throws when Num is missing or not numeric,
                                            // which abandons the whole response and leaves the
                                            // chart unchanged.
                                            num1 = obj.getInt("Num");
                                            num += num1;
                                            mNumList.add(num1);
                                        }
                                        // For counts 0 and 0 the sum is 0 and the empty-state
                                        // frame shows; for counts 3 and 0 the sum is 3 and the
                                        // chart is drawn.
                                        if(num < 1){
                                            fl_content.setVisibility(View.VISIBLE);
                                        }else{
                                            // Names are read in a second pass in the same order as
                                            // the counts, so index i matches in both lists.
                                            for(int i = 0; i < array.length(); i++) {
                                                JSONObject obj = (JSONObject) array.get(i);
                                                nameList.add(obj.getString("Name"));
                                            }
                                            //设置饼状图颜色
                                            ArrayList<Integer> colors = new ArrayList<Integer>();
                                            if(mNumList.size() == 0){
                                                colors.add(Color.rgb(114, 188, 223));
                                                colors.add(Color.rgb(114, 188, 253));
                                            }else{
                                                // Each channel stays in a light band: r in 100–149,
                                                // g in 100–199, b in 100–249. A random value of 0.5
                                                // gives rgb(125, 150, 175). Colours change on every
                                                // load.
                                                for(int i = 0; i < mNumList.size(); i++){
                                                    int r = (int)(Math.random() * 50 + 100);
                                                    int g = (int)(Math.random() * 100 + 100);
                                                    int b = (int)(Math.random() * 150 + 100);
                                                    colors.add(Color.rgb(r, g, b));
                                                }
                                            }

                                            // Each row map uses the keys "name" and "num",
                                            // matching the from array passed to the adapter.
                                            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                                            for(int i = 0; i < nameList.size(); i++){
                                                Map<String, Object> map = new HashMap<String, Object>();
                                                map.put("name", nameList.get(i));
                                                map.put("num", mNumList.get(i));

                                                list.add(map);
                                            }
                                            // The adapter receives the same count, name and colour
                                            // lists as the chart, which keeps swatches and slices
                                            // in step.
                                            CustomAdapter customAdapter = new CustomAdapter(UIUtils.getContext(), list, R.layout.gradview_type,
                                                    new String[]{"name", "num"}, new int[]{R.id.tv_type, R.id.tv_num}, mNumList, nameList, colors);
                                            gv_type.setAdapter(customAdapter);

                                            //饼状图数据
                                            PieData mPieData = getPieData(mNumList.size(), mNumList, nameList, colors);
                                            // mPieData is null when the fragment is no longer
                                            // added by the time the response arrives (see
                                            // getPieData).
                                            showChart(pieChart, mPieData);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setTransparentCircleRadius(0);//图表中心透明区域的半径比例
        // A zero hole radius draws a full pie even though the hole is enabled below.
        pieChart.setHoleRadius(0);//图表中心空心区域的半径比例
        pieChart.setDrawSliceText(false);//是否绘制饼状图中的文字。false:不绘制
        pieChart.setDescription("");//此图表的描述,默认有
        pieChart.setDrawCenterText(false);//是否绘制饼中心的文本。true:绘制
        pieChart.setDrawHoleEnabled(true);//是否绘制中间的空心。false:不绘制
        pieChart.setRotationAngle(90);//初始旋转角度
        pieChart.setTouchEnabled(false);//设置是否可以触摸
        pieChart.setRotationEnabled(false);//设置是否可以通过手势旋转
        // Percent values make each slice's angle its share of the total, for example counts 3 and
        // 1 give 75% and 25%.
        pieChart.setUsePercentValues(true);//设置是否使用百分比值，默认值是false(看到的Y轴是份数，yVaues设为百分比)
        pieChart.setTouchEnabled(false);
        pieChart.setData(pieData);// 为图表设置数据
        pieChart.highlightValues(null);// 使用此方法告知图表在绘制时突出显示所提供的所有“值”(不包含XAxis的值)
        pieChart.invalidate();// 刷新图表(每次修改图表的任何数据立刻调用刷新图表)

        //设置图片左下角的文字和颜色显示
        Legend mLegend = pieChart.getLegend();  //设置显示类型,在比例图上下左右,还有内部和内部左右下  默认在上
        // 设置的类型
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        mLegend.isWordWrapEnabled();//是否为了折叠成一个文本。图例的文本大了时，多余的文本会换到下一行。
        // A zero form size hides the legend swatches, and the labels are empty strings, so the
        // grid acts as the legend.
        mLegend.setFormSize(0);
        mLegend.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Builds one Entry per count with x index i and an empty x label, coloured by the matching
     * entry in colors.
     */
    private PieData getPieData(int count, List<Integer> numList, List<String> nameList, ArrayList<Integer> colors) {
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xValues.add("");
        }

        // y轴的集合
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        int minvalue = 0;
        int maxvalue1 = 100;
        // With no counts, two placeholder entries of 0 and 100 are used, at x indices 0 and 1.
        if(count == 0){
            yValues.add(new Entry(minvalue, 0));
            yValues.add(new Entry(maxvalue1, 1));
        }else{
            for (int i = 0; i < count; i++) {
                yValues.add(new Entry(numList.get(i), i));
            }
        }

        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setColors(colors);//设置个饼状图之间的颜色，都对应一个Entry

        PieData pieData = null;
        // getResources() needs an attached fragment, so a detached fragment gets null instead of a
        // data object.
        if(isAdded()){
            // Converts 5 dp to pixels; at densityDpi 480 this is 5 × 3 = 15 px.
            float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
            pieDataSet.setSelectionShift(px); // 选中态多出的长度
            pieData = new PieData(xValues, pieDataSet);
        }
        return pieData;
    }


    @Override
    public void initListener() {
        super.initListener();
    }

    class CustomAdapter extends SimpleAdapter {
        private ArrayList<Integer> mNumList = new ArrayList<>();
        private ArrayList<String> nameList = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        public CustomAdapter(Context context, List<Map<String, Object>> items,
                             int resource, String[] from, int[] to, ArrayList<Integer> mNumList, ArrayList<String> nameList, ArrayList<Integer> colors ) {
            super(context, items, resource, from, to);
            this.colors = colors;
            this.nameList = nameList;
            this.mNumList = mNumList;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call rather than reusing convertView.
            View view = View.inflate(UIUtils.getContext(), R.layout.gradview_type, null);
            LinearLayout mLl_color = (LinearLayout) view.findViewById(R.id.ll_color);
            TextView mTv_type = (TextView) view.findViewById(R.id.tv_type);
            TextView mTv_num = (TextView) view.findViewById(R.id.tv_num);

            // position indexes colors, nameList and mNumList directly, so each must be at least as
            // long as the row list.
            mLl_color.setBackgroundColor(colors.get(position));
            mTv_type.setText(nameList.get(position));
            mTv_num.setText(String.valueOf(mNumList.get(position)));

            return view;
        }
    }

}

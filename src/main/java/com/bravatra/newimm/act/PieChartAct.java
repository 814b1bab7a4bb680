/*
 * Shows one pie chart of fixed sample values using MPAndroidChart. initView inflates the layout
 * and builds the data with getPieData(7, 100). It then passes that data to showChart, which styles
 * the chart, attaches the data, sets up the legend and starts the animation. initData and
 * initListener do nothing here.
 */
package com.bravatra.newimm.act;

import android.graphics.Color;
import android.util.DisplayMetrics;

import com.bravatra.newimm.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

public class PieChartAct extends BaseActivity{

    private PieChart pc;

    @Override
    protected void initView() {
        setContentView(R.layout.act_picchart);
        pc= (PieChart) findViewById(R.id.pc);

        // count 7 gives seven slice labels, and range 100 scales the fixed fractions to slice
        // values of 10, 10, 10, 20, 20, 20 and 10.
        PieData mPieData = getPieData(7, 100);
        showChart(pc, mPieData);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }




    private void showChart(PieChart pieChart, PieData pieData) {
        // Both radii are zero, so even with hole drawing enabled below, no inner circle shows and
        // the pie draws as a full disc.
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setHoleRadius(0f);
        // Labels on the slices and the centre text are off, so the legend under the chart is the
        // only place names appear.
        pieChart.setDrawSliceText(false);
        pieChart.setDescription("");

        pieChart.setDrawCenterText(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90);
        pieChart.setRotationEnabled(true);
        // Slices carry the raw values from getPieData rather than values turned into percentages.
        pieChart.setUsePercentValues(false);
        pieChart.setData(pieData);

        // 设置比例图
        Legend mLegend = pieChart.getLegend();
        // The legend sits centred below the chart and wraps to more lines when the seven entries
        // don't fit in one row.
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(5f);
        mLegend.setWordWrapEnabled(true);
        //设置比例块 字体大小
        mLegend.setFormSize(12f);
        // 设置动画
        pieChart.animateXY(1000, 1000);

    }

    /**
     * 设置数据
     */
    private PieData getPieData(int count, float range) {
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            // Labels run "Quarterly1" to "Quarterly7" because i starts at 0 and i+1 is appended.
            xValues.add("Quarterly"+(i+1));
        }
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        // Each value is a share of range: four shares of 0.1 and three of 0.2 add up to 1.0, so
        // the slices add up to range (100 here).
        float quarterly1 = (float)(range*0.1);
        float quarterly2 =(float) (range*0.1);
        float quarterly3 =(float) (range*0.1);
        float quarterly4 =(float) (range*0.2);
        float quarterly5 = (float)(range*0.2);
        float quarterly6 = (float)(range*0.2);
        float quarterly7 = (float)(range*0.1);
        // The second Entry argument is the x-index that links the value to a label in xValues.
        yValues.add(new Entry(quarterly1, 0));
        yValues.add(new Entry(quarterly2, 1));
        yValues.add(new Entry(quarterly3, 2));
        yValues.add(new Entry(quarterly4, 4));
        yValues.add(new Entry(quarterly5, 5));
        yValues.add(new Entry(quarterly6, 6));
        yValues.add(new Entry(quarterly7, 7));

        // y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(2f);

        // There is one colour per slice, given in the same order as the entries.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(205, 205, 205));
        colors.add(Color.rgb(114, 188, 223));
        colors.add(Color.rgb(255, 123, 124));
        colors.add(Color.rgb(57, 135, 20));
        colors.add(Color.rgb(57, 15, 200));
        colors.add(Color.rgb(13, 135, 200));
        colors.add(Color.rgb(57, 125, 10));
        pieDataSet.setColors(colors);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 5 dp to pixels against the 160 dpi baseline, so a 320 dpi screen gives 5 × 2 =
        // 10 px of extra radius for a selected slice.
        float px = 5 * (metrics.densityDpi / 160f);
        pieDataSet.setSelectionShift(px);  // 选中态多出的长度

        // PieData pairs the label list with the data set so the legend can show names next to the
        // colours.
        PieData pieData = new PieData(xValues, pieDataSet);
        return pieData;
    }

}

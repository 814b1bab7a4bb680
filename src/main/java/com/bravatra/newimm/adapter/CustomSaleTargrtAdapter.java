/*
 * Builds one list row per monthly sales target, showing the target, the achieved total, a month
 * label and a ring-shaped pie chart of progress. getView chooses the slice values. getPieData
 * turns them into chart data with fixed colors and hidden labels. showChart styles the chart and
 * writes the percentage in its hole. The numList field is shared by all rows and is refilled on
 * each getView call before it is read, which works because list rows are bound one at a time.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.SaleTargetInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomSaleTargrtAdapter extends BaseAdapter {
    private Context context;
    List<SaleTargetInfo.ApiParamObjEntity> saleTargetData;
    /**
     * Scratch list of slice values reused across rows; getView clears it before filling it.
     */
    ArrayList<Integer> numList = new ArrayList<>();

    public CustomSaleTargrtAdapter(Context context, List<SaleTargetInfo.ApiParamObjEntity> saleTargetData) {
        this.context = context;
        this.saleTargetData = saleTargetData;
    }

    @Override
    public int getCount() {
        return saleTargetData.size();
    }

    @Override
    public Object getItem(int position) {
        return saleTargetData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through the ViewHoder stored in the view's tag. Every bound value is
        // set again below, so a recycled row keeps nothing from its old record.
        final ViewHoder viewHoder;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = View.inflate(UIUtils.getContext(), R.layout.listview_sale_target, null);
            viewHoder.mTv_data = (TextView) convertView.findViewById(R.id.tv_data);
            viewHoder.mTv_sale_target = (TextView) convertView.findViewById(R.id.tv_sale_target);
            viewHoder.mTv_compete_target = (TextView) convertView.findViewById(R.id.tv_compete_target);
            viewHoder.mPieChart = (PieChart) convertView.findViewById(R.id.pieChart);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        viewHoder.mTv_sale_target.setText(String.valueOf(this.saleTargetData.get(position).getTargets()));
        viewHoder.mTv_compete_target.setText(String.valueOf(this.saleTargetData.get(position).getTotal()));
        // The current month is formatted in the same year-month form that
        // CommonUtil.getTextYearMonth produces. When the two match, the row is labelled 当月 instead
        // of showing the date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        String date = sdf.format(new Date());
        String getData = CommonUtil.getTextYearMonth(this.saleTargetData.get(position).getTargetDate());
        if (date.equals(getData)) {
            viewHoder.mTv_data.setText("当月");
        } else {
            viewHoder.mTv_data.setText(getData);
        }
        numList.clear();
        // A met or exceeded target gives a single slice, which draws a full ring. Otherwise the
        // ring splits into achieved and remaining: for example, target 50 and total 20 give slices
        // of 20 and 30, drawn as 40% and 60% because percent values are enabled.
        if (this.saleTargetData.get(position).getTotal() >= this.saleTargetData.get(position).getTargets()) {
            numList.add(100);
        } else {
            numList.add(this.saleTargetData.get(position).getTotal());
            numList.add(this.saleTargetData.get(position).getTargets() - this.saleTargetData.get(position).getTotal());
        }
        PieData mPieData = getPieData(numList.size(), numList);
        // The arguments go in as total and then targets, so inside showChart the parameter named
        // targets holds the achieved total and the parameter named total holds the target.
        showChart(viewHoder.mPieChart, mPieData, position, this.saleTargetData.get(position).getTotal(), this.saleTargetData.get(position).getTargets());
        return convertView;
    }

    /**
     * Styles the chart as a fixed, non-rotating ring with no touch, no slice text and no legend,
     * then attaches the data and redraws.
     */
    private void showChart(PieChart pieChart, PieData pieData, int position, int targets, int total) {
        pieChart.setTransparentCircleRadius(0); // 去除透明圈
        pieChart.setDrawSliceText(false);
        pieChart.setDescription("");                  // 饼状图描述// 隐藏
        pieChart.setDrawCenterText(true);
        pieChart.setRotationEnabled(false);

        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);          // 是否显示饼状图中间的孔洞
        pieChart.setHoleRadius(80);                 // 饼图中心圆的半径


        pieChart.setTransparentCircleRadius(0);
        pieChart.setTouchEnabled(false);// 触摸不可用


        // Only the pass where i equals position does anything, so the center text always comes
        // from this row's record.
        for (int i = 0; i < this.saleTargetData.size(); i++) {
            if (i == position) {
                // The percent is formatted with the pattern ### through NumberUtils.parseMoney. If
                // that gives 0 while the achieved total passed in is nonzero, 1% is shown instead,
                // so small but real progress never reads as 0%.
                BigDecimal bd1 = new BigDecimal(String.valueOf(saleTargetData.get(position).getPercent()));
                if (NumberUtils.parseMoney("###", bd1).equals("0") && targets != 0) {
                    pieChart.setCenterText("1%");
                } else {
                    pieChart.setCenterText(NumberUtils.parseMoney("###", bd1) + "%");

                }
                pieChart.setCenterTextColor(UIUtils.getColor(R.color.biaotilan));
                pieChart.setCenterTextSize(16);
            }
        }

        // 设置数据
        pieChart.setData(pieData);
        // 高亮显示默认无
        pieChart.highlightValues(null);
        // 刷新表格
        pieChart.invalidate();

        // Legend为底部的那一排小圆圈
        Legend mLegend = pieChart.getLegend();
        // 不显示图例
        mLegend.setEnabled(false);


    }

    /**
     * 将数据放到X轴和Y轴上
     */
    private PieData getPieData(int mult, List<Integer> numList) {
        // One blank x label per slice keeps the slice text empty; entry i pairs with label i.
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < mult; i++) {
            xValues.add("");
        }
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        for (int i = 0; i < mult; i++) {
            Entry entry = new Entry(numList.get(i), i);
            yValues.add(entry);
        }

        // y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        // dataSet is the one passed to PieData below. Its colors apply in slice order, so a single
        // full slice is drawn in the first color only.
        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(0f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // 第一块的色彩
        colors.add(Integer.valueOf(context.getResources().getColor(R.color.biaotilan)));
        // 第二块的色彩
        colors.add(Integer.valueOf(context.getResources().getColor(R.color.base)));
        dataSet.setColors(colors);

        pieDataSet.setSelectionShift(0f);

        PieData pieData = new PieData(xValues, dataSet);
        pieData.setValueFormatter(new PercentFormatter());//设置显示的结果为百分比
        // A text size of zero and the touming color keep the per-slice values from showing.
        pieData.setValueTextSize(0f);
        pieData.setValueTextColor(context.getResources().getColor(R.color.touming));//文本颜色

        return pieData;
    }

    /**
     * Holds a row's views in the tag so that recycled rows skip findViewById.
     */
    class ViewHoder {
        private TextView mTv_data;
        private TextView mTv_sale_target;
        private TextView mTv_compete_target;
        private PieChart mPieChart;
    }
}

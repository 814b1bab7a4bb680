/*
 * Binds one list row per advisor, showing a name, four durations and a ring chart built from the
 * same four values. getView fills the text views through getTwoPoint, refills the shared numList
 * field with either the four durations or a single 100 when all four are zero, then passes it to
 * getPieData and showChart. getPieData checks the all-zero case again to hide slice labels, so its
 * test must stay in step with the one in getView.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.ActionAnalyseInfo;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 顾问行动分析模块数据
 */

public class MagActionAnalyseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list indexed by list position; getCount, getItem, getView and getPieData all read it
     * directly, so changes to it only show after the adapter is notified.
     */
    List<ActionAnalyseInfo.ApiParamObjBean> actionAnalyseData;
    /**
     * Scratch buffer reused by every getView call; it is cleared before each row, so its contents
     * only belong to the row currently being bound.
     */
    ArrayList<Integer> numList = new ArrayList<>();

    public MagActionAnalyseAdapter(Context context, List<ActionAnalyseInfo.ApiParamObjBean> actionAnalyseData) {
        this.context = context;
        this.actionAnalyseData = actionAnalyseData;
    }

    @Override
    public int getCount() {
        return actionAnalyseData.size();
    }

    @Override
    public Object getItem(int i) {
        return actionAnalyseData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Rows are recycled: a new layout is inflated and its views cached in a ViewHolder tag
        // only when no convertView is given; otherwise the cached holder is reused and every field
        // below is overwritten.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(UIUtils.getContext(), R.layout.listview_mag_action_analyse, null);
            viewHolder.mTv_name = (TextView)view.findViewById( R.id.tv_name );
            viewHolder.mTv_free_time = (TextView)view.findViewById( R.id.tv_free_time );
            viewHolder.mTv_receive_time = (TextView)view.findViewById( R.id.tv_receive_time );
            viewHolder.mTv_rest_time = (TextView)view.findViewById( R.id.tv_rest_time );
            viewHolder.mTv_leave_time = (TextView)view.findViewById( R.id.tv_leave_time );
            viewHolder.mPieChart = (PieChart)view.findViewById( R.id.pieChart );
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mTv_name.setText( actionAnalyseData.get(position).getRealName() );
        // Each duration goes through getTwoPoint, which divides it by 60; for example a raw value
        // of 90 displays as 1.5.
        viewHolder.mTv_free_time.setText(getTwoPoint(actionAnalyseData.get(position).getFreeTime()+""));
        viewHolder.mTv_receive_time.setText(getTwoPoint(actionAnalyseData.get(position).getWorkTime()+""));
        viewHolder.mTv_rest_time.setText(getTwoPoint(actionAnalyseData.get(position).getRestTime()+""));
        viewHolder.mTv_leave_time.setText(getTwoPoint(actionAnalyseData.get(position).getLeaveTime()+""));

        //圆饼图

        numList.clear();
        // With all four values at zero the chart would have nothing to divide, so a single slice
        // of 100 is drawn instead; it becomes one full ring in the first colour.
        if (actionAnalyseData.get(position).getFreeTime()==0&&
                actionAnalyseData.get(position).getWorkTime()==0&&
                actionAnalyseData.get(position).getRestTime()==0&&
                actionAnalyseData.get(position).getLeaveTime()==0 ) {
            numList.add(100);    //全为零时显示一整块
        }else {
            numList.add(actionAnalyseData.get(position).getFreeTime());
            numList.add(actionAnalyseData.get(position).getWorkTime());
            numList.add(actionAnalyseData.get(position).getRestTime());
            numList.add(actionAnalyseData.get(position).getLeaveTime());
        }

        // Slice count is taken from numList, so it is 1 in the all-zero case and 4 otherwise.
        PieData mPieData = getPieData(numList.size(), numList,position);
        showChart(viewHolder.mPieChart, mPieData,position);

        return view;
    }


    class ViewHolder {
        private TextView mTv_name;
        private TextView mTv_free_time;
        private TextView mTv_receive_time;
        private TextView mTv_rest_time;
        private TextView mTv_leave_time;
        private PieChart mPieChart;
    }

    private void showChart(PieChart pieChart, PieData pieData, int position) {

        // The chart draws percentages with a 70% hole and no touch handling; this runs for every
        // bind, because a recycled row's chart still holds the previous row's data.
        pieChart.setTransparentCircleRadius(0);

        pieChart.setDrawSliceText(true);
        pieChart.setDescription("");
        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationEnabled(false);
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);

        pieChart.setHoleRadius(70f);
        pieChart.setTransparentCircleRadius(5f);
        pieChart.setTouchEnabled(false);

        // New data is set and highlights cleared before invalidate() redraws, so a recycled chart
        // shows only this row.
        pieChart.setData(pieData);
        pieChart.highlightValues(null);
        pieChart.invalidate();

        Legend mLegend = pieChart.getLegend();
        mLegend.setEnabled(false);
    }

    /**
     * 产生对应的数据显示
     *
     * @param count 饼块数量
     * @param range 各饼块的数值
     * @param position 列表位置
     * @return 饼图数据
     */
    private PieData getPieData(int count, List<Integer> range, int position) {

        ArrayList<String> xValues = new ArrayList<>();

        // Every x label is empty, so slices carry no category names; only the percentage values
        // are drawn.
        for (int i = 0; i < count; i++) {
            xValues.add("");
        }

        ArrayList<Entry> yValues = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            // Entry x-index i follows numList order: free, work, rest, leave.
            yValues.add(new Entry(range.get(i), i));
        }

        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        //设置内部块之间的间隔
        pieDataSet.setSliceSpace(0f);

        // Only this data set, with 3f spacing, goes into the PieData; the pieDataSet above is
        // built but not passed on.
        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(3f);

        ArrayList<Integer> colors = new ArrayList<>();


        // Colours are applied to slices in list order, so free, work, rest and leave get color1,
        // color2, color4 and color3 respectively.
        colors.add(context.getResources().getColor(R.color.history_data_color1));
        colors.add(context.getResources().getColor(R.color.history_data_color2));
        colors.add(context.getResources().getColor(R.color.history_data_color4));
        colors.add(context.getResources().getColor(R.color.history_data_color3));

        //设置饼块颜色
        dataSet.setColors(colors);

        PieData data = new PieData(xValues, dataSet);
        // Together with setUsePercentValues(true) in showChart, values are drawn as shares of the
        // total; for 30, 30, 0, 0 the two slices show 50 % each.
        data.setValueFormatter(new PercentFormatter());
        // This repeats the all-zero test from getView: the placeholder 100 slice gets size-0,
        // touming-coloured text, so no "100 %" label appears.
        if (actionAnalyseData.get(position).getFreeTime()==0&&
                actionAnalyseData.get(position).getWorkTime()==0&&
                actionAnalyseData.get(position).getRestTime()==0&&
                actionAnalyseData.get(position).getLeaveTime()==0) {
            data.setValueTextSize(0f);
            data.setValueTextColor(context.getResources().getColor(R.color.touming));
        }else {
            data.setValueTextSize(10f);
            data.setValueTextColor(context.getResources().getColor(R.color.font1));
        }

        return data;
    }


    /**
     * The number arrives as text, is parsed to a Double and divided by 60, for example "150"
     * becomes 2.5. The result is wrapped in a BigDecimal through its string form and passed with
     * the pattern ###.## to NumberUtils.parseMoney. A non-numeric string makes Double.valueOf
     * throw.
     */
    public String  getTwoPoint(String str){
        Double aDouble = Double.valueOf(str);
        BigDecimal bd4 = new BigDecimal(String.valueOf(aDouble/60));
        return NumberUtils.parseMoney( "###.##", bd4);
    }
}

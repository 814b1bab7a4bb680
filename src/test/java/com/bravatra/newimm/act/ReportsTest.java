package com.bravatra.newimm.act;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.ChartKeyWord;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.bravatra.newimm.act.TasksTest.count;
import static com.bravatra.newimm.act.TasksTest.open;
import static com.bravatra.newimm.act.TasksTest.row;
import static com.bravatra.newimm.act.TasksTest.start;
import static com.bravatra.newimm.act.TasksTest.started;
import static com.bravatra.newimm.act.TasksTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the manager's home charts, the 管理 tab's reports and charts, rankings and staff reports. */
public class ReportsTest extends AppTest {

    static final String ZHANGWEI = "a3c1e5f7-0001-4b2d-8e6f-7a9c1b3d5e01", LINA = "a3c1e5f7-0002-4b2d-8e6f-7a9c1b3d5e02";

    static final int DAY = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The values a line chart was handed, one list per line. */
    static List<List<Float>> lines(LineChart chart) {
        List<List<Float>> out = new ArrayList<>();
        LineData data = chart.getData();
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                List<Float> values = new ArrayList<>();
                for (Entry e : set.getYVals()) {
                    values.add(e.getVal());
                }
                out.add(values);
            }
        }
        return out;
    }

    /** The chart of the pager's current page (the screens have a chart of their own too). */
    static LineChart pageChart(View screen) {
        return (LineChart) screen.findViewById(R.id.vp_work_form).findViewById(R.id.linechart);
    }

    /** Whether a TextView under v shows exactly this text. */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    MainActivity main(String user) {
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    @Test
    public void homeChartShowsTodaysFirstVisitsAndOpensTheLandscapeChart() {
        MainActivity main = main("wangqiang");
        LineChart chart = pageChart(main.getWindow().getDecorView());
        // the pager starts at page 10000, 10000 % 3 = 1: 首次客流量, today 3 first visits in the seed
        waitFor(() -> lines(chart).size() == 1);
        assertEquals(3f, lines(chart).get(0).get(DAY - 1), 0);
        assertEquals("首次客流量", ((TextView) main.findViewById(R.id.tv_form_name)).getText().toString());

        Intent land = open(main.findViewById(R.id.iv_big_form));
        assertEquals(today("yyyy-MM") + "-01", land.getStringExtra("data"));
        LandFormAct big = start(LandFormAct.class, land);
        LineChart bigChart = pageChart(big.getWindow().getDecorView());
        waitFor(() -> lines(bigChart).size() == 1);
        assertEquals(3f, lines(bigChart).get(0).get(DAY - 1), 0);
        assertTrue(shows(big.findViewById(R.id.vp_work_form), "首次客流量(" + today("yyyy-MM") + ")"));

        big.findViewById(R.id.right_arr).performClick();
        assertEquals("已到当月", ShadowToast.getTextOfLatestToast());
        idle();
        big.findViewById(R.id.left_arr).performClick();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(last.getTime());
        waitFor(() -> shows(big.findViewById(R.id.vp_work_form), "首次客流量(" + lastMonth + ")"));
    }

    @Test
    public void managerToolsOpenTheirScreens() {
        MainActivity main = main("wangqiang");
        GridView tools = (GridView) main.findViewById(R.id.gv_tools);
        Class<?>[] expected = {ReturnVisitActivity.class, MagLoseApproveActivity.class, CusCommentAct.class,
                MagNoticeActivity.class, MagSaleFormActivity.class, TypeStockActivity.class, MagDealDetailAct.class};
        for (int i = 0; i < expected.length; i++) {
            while (started() != null) {
                // drop
            }
            tools.performItemClick(null, i, i);
            assertEquals(expected[i].getName(), started().getComponent().getClassName());
        }
    }

    /** The 管理 tab of a manager's MainActivity. */
    View managerTab(MainActivity main) {
        main.findViewById(R.id.rb_follow).performClick();
        waitFor(() -> main.findViewById(R.id.gv_turnover) != null);
        return main.findViewById(R.id.gv_turnover).getRootView();
    }

    @Test
    public void kpiChartByMonthAndFullScreen() {
        MainActivity main = main("wangqiang");
        managerTab(main);
        GridView turnover = (GridView) main.findViewById(R.id.gv_turnover);
        while (started() != null) {
            // drop
        }
        turnover.performItemClick(null, 0, 0);   // 展厅交车
        Intent intent = started();
        assertEquals(ChartKeyWord.form1[0], intent.getStringExtra("key"));
        TotalFormActivity form = start(TotalFormActivity.class, intent);
        assertEquals("单位:台", text(form.getWindow().getDecorView(), R.id.tv_danwei));
        LineChart chart = pageChart(form.getWindow().getDecorView());
        // one order today: the chart has a leading 0, so day d sits at index d
        waitFor(() -> lines(chart).size() == 1);
        assertEquals(1f, lines(chart).get(0).get(DAY), 0);

        form.findViewById(R.id.ll_nextMonth).performClick();
        assertEquals("已到当前月", ShadowToast.getTextOfLatestToast());
        Intent full = open(form.findViewById(R.id.iv_big_form));
        TotalScreenActivity screen = start(TotalScreenActivity.class, full);
        assertEquals("展厅交车", text(screen.getWindow().getDecorView(), R.id.tv_form_name));
        assertEquals(today("yyyy/MM"), text(screen.getWindow().getDecorView(), R.id.tv_date));
        LineChart big = pageChart(screen.getWindow().getDecorView());
        waitFor(() -> lines(big).size() == 1);
        assertEquals(1f, lines(big).get(0).get(DAY), 0);
    }
}

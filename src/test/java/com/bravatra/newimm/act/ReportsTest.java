/*
 * Robolectric tests drive the manager screens of the app against a seeded test server from the
 * base class, clicking views and checking charts, lists, badges, toasts and started intents. Each
 * test signs in, builds an activity, opens further screens through the intents its clicks started,
 * and compares what is drawn with counts computed straight from the server tables. The helpers
 * turn clicks into started intents, find views anywhere under a window, and read chart values and
 * adapter rows. A started intent is read once from a shared queue, so the open helpers empty that
 * queue before they click.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.fragment.MagManFragment;
import com.bravatra.newimm.utils.ChartKeyWord;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.view.CalendarView;
import com.bravatra.newimm.view.CalendarViewDialog;
import com.bravatra.newimm.view.LazyViewPager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jauker.widget.BadgeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the manager's home charts, the 管理 tab's reports and charts, rankings and staff reports. */
public class ReportsTest extends AppTest {

    /**
     * Salesperson IDs checked against SalesID fields in the server tables and in intent extras.
     */
    static final String ZHANGWEI = "a3c1e5f7-0001-4b2d-8e6f-7a9c1b3d5e01", LINA = "a3c1e5f7-0002-4b2d-8e6f-7a9c1b3d5e02";

    /**
     * Read once when the class loads, so every test uses the day of the month at that moment. It
     * indexes the daily chart values, at DAY - 1 where a chart starts at day 1 and at DAY where it
     * starts with an extra leading 0.
     */
    static final int DAY = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    static String today(String pattern) {
        // A new formatter in the default locale and time zone on each call; the pattern "yyyy-MM"
        // yields the year-month prefix that the tests extend to "-01" for the first of the month.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The values a line chart was handed, one list per line. */
    static List<List<Float>> lines(LineChart chart) {
        // With no data set yet the list stays empty, so a condition such as size() == 1 is false
        // until the chart is filled.
        List<List<Float>> out = new ArrayList<>();
        LineData data = chart.getData();
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                List<Float> values = new ArrayList<>();
                for (Entry e : set.getYVals()) {
                    // The values keep the entries' order, so index i is the i-th point of that
                    // line.
                    values.add(e.getVal());
                }
                out.add(values);
            }
        }
        return out;
    }

    static Intent started() {
        // Each call takes the next intent from the shadow application's queue and returns null
        // once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks v (or item i of an AdapterView) and returns the activity it started. */
    static Intent open(View v) {
        // Emptying the queue first means an intent started by an earlier click can't be returned
        // for this one; the result is null when the click starts nothing.
        while (started() != null) {
            // drop what was opened before
        }
        v.performClick();
        return started();
    }

    static Intent open(AdapterView<?> list, int i) {
        while (started() != null) {
            // drop what was opened before
        }
        // Passes a null view with position and id both i, so this only works for item listeners
        // that don't read the clicked view.
        list.performItemClick(null, i, i);
        return started();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Fails on the expected class before building; an intent without a component throws here
        // instead.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its first
        // requests are already sent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Rows of the list's own adapter (without a RefreshLayout's footer), -1 before it has one. */
    static int count(AdapterView<?> lv) {
        Adapter a = lv.getAdapter();
        // A RefreshLayout wraps the list's adapter in a HeaderViewListAdapter whose count includes
        // the footer; unwrapping gives the data rows only, so two rows plus a footer count as 2,
        // not 3.
        return a == null ? -1 : (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a).getCount();
    }

    static View row(AdapterView<?> lv, int position) {
        // Builds a fresh row with no convertView, so it works on a list that was never laid out.
        return lv.getAdapter().getView(position, null, lv);
    }

    static String text(View parent, int id) {
        // Throws if the id is absent or isn't a TextView, which makes a wrong id fail loudly.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View screen(Activity a) {
        // The decor view is the root of the whole window, so lookups reach every view of the
        // activity.
        return a.getWindow().getDecorView();
    }

    /** Pulls a SwipeRefreshLayout as a finger would. */
    static void pull(SwipeRefreshLayout refresh) {
        // Setting the spinner by hand doesn't notify the listener, so the listener is read from
        // the layout's private field and called directly, as a real pull would do.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }

    /** The chart of the pager's current page (the screens have a chart of their own too). */
    static LineChart pageChart(View screen) {
        // Looks only under the pager, so the screen's own chart outside it isn't found; within the
        // pager the first match in child order wins.
        return (LineChart) screen.findViewById(R.id.vp_work_form).findViewById(R.id.linechart);
    }

    /** The views under v, v included, that match. */
    static List<View> under(View v, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        // Pre-order, depth first: v is tested before its children, which are visited in child
        // order; hidden views are visited too.
        if (match.test(v)) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(under(((ViewGroup) v).getChildAt(i), match));
        }
        return out;
    }

    static boolean visible(View v, int id) {
        // Only the matching view's own visibility is checked, not that of its ancestors.
        return !under(v, x -> x.getId() == id && x.getVisibility() == View.VISIBLE).isEmpty();
    }

    static boolean shows(View v, String text) {
        // Exact text equality, so a label with extra text around it doesn't count.
        return !under(v, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString())).isEmpty();
    }

    /** Texts of the shown badges under v. */
    static List<String> badges(View v) {
        List<String> out = new ArrayList<>();
        // A badge counts only while it is VISIBLE, so an empty badge list means none is shown.
        for (View b : under(v, x -> x instanceof BadgeView && x.getVisibility() == View.VISIBLE)) {
            out.add(((BadgeView) b).getText().toString());
        }
        return out;
    }

    MainActivity main(String user) {
        // Signing in before the build lets the activity read the stored user when it starts.
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks the start posted to the main looper.
        idle();
        return main;
    }

    @Test
    public void homeChartShowsTodaysFirstVisitsAndOpensTheLandscapeChart() {
        MainActivity main = main("wangqiang");
        LineChart chart = pageChart(screen(main));
        // the pager starts at page 10000, 10000 % 3 = 1: 首次客流量, today 3 first visits in the seed
        waitFor(() -> lines(chart).size() == 1);
        // The home chart starts at day 1, so today sits at DAY - 1.
        assertEquals(3f, lines(chart).get(0).get(DAY - 1), 0);
        assertEquals("首次客流量", ((TextView) main.findViewById(R.id.tv_form_name)).getText().toString());
        LazyViewPager pager = (LazyViewPager) main.findViewById(R.id.vp_work_form);
        // Moving one page right shows the retention rate of the next chart.
        pager.arrowScroll(View.FOCUS_RIGHT);   // 潜客留档率: first visits today that left a customer record
        waitFor(() -> !under(pager, x -> x instanceof LineChart && lines((LineChart) x).size() == 1
                && lines((LineChart) x).get(0).get(DAY - 1) == Math.round(2 * 100f / 3)).isEmpty());
        // Back on the first-visit page before the landscape chart is opened.
        pager.arrowScroll(View.FOCUS_LEFT);

        Intent land = open(main.findViewById(R.id.iv_big_form));
        // The landscape screen gets the first day of the current month, in the pattern yyyy-MM-01.
        assertEquals(today("yyyy-MM") + "-01", land.getStringExtra("data"));
        LandFormAct big = start(LandFormAct.class, land);
        LineChart bigChart = pageChart(screen(big));
        waitFor(() -> lines(bigChart).size() == 1);
        assertEquals(3f, lines(bigChart).get(0).get(DAY - 1), 0);
        assertTrue(shows(big.findViewById(R.id.vp_work_form), "首次客流量(" + today("yyyy-MM") + ")"));

        // At the current month the right arrow only toasts and stays on this month.
        big.findViewById(R.id.right_arr).performClick();
        assertEquals("已到当月", ShadowToast.getTextOfLatestToast());
        idle();
        big.findViewById(R.id.left_arr).performClick();
        Calendar last = Calendar.getInstance();
        // Calendar.add rolls the year, so in January the previous month is December of the year
        // before.
        last.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(last.getTime());
        waitFor(() -> shows(big.findViewById(R.id.vp_work_form), "首次客流量(" + lastMonth + ")"));
    }

    @Test
    public void managerToolsOpenTheirScreens() {
        MainActivity main = main("wangqiang");
        GridView tools = (GridView) main.findViewById(R.id.gv_tools);
        // Classes in grid order: entry i is the screen the tool at position i must start.
        Class<?>[] expected = {ReturnVisitActivity.class, MagLoseApproveActivity.class, CusCommentAct.class,
                MagNoticeActivity.class, MagSaleFormActivity.class, TypeStockActivity.class, MagDealDetailAct.class};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i].getName(), open(tools, i).getComponent().getClassName());
        }
        View man = managerTab(main);
        // links[i] and linked[i] are paired by index.
        int[] links = {R.id.tv_all_rank, R.id.tv_sale_chart, R.id.tv_shop_form, R.id.tv_sales_target};
        Class<?>[] linked = {TotalRankingActivity.class, MagSaleChartActivity.class, MagWorkFormActivity.class, MagSalesTargetAct.class};
        for (int i = 0; i < links.length; i++) {
            assertEquals(linked[i].getName(), open(man.findViewById(links[i])).getComponent().getClassName());
        }
    }

    /** The 管理 tab of a manager's MainActivity. */
    View managerTab(MainActivity main) {
        // Switching to the 管理 tab; gv_turnover appearing shows its layout is attached before the
        // fragments are searched.
        main.findViewById(R.id.rb_follow).performClick();
        waitFor(() -> main.findViewById(R.id.gv_turnover) != null);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MagManFragment) {
                return f.getView();
            }
        }
        // Reached only when no MagManFragment is in the fragment manager.
        throw new AssertionError("no 管理 tab");
    }

    @Test
    public void kpiChartByMonthAndFullScreen() throws Exception {
        View man = managerTab(main("wangqiang"));
        // The intent carries the chart key that the next assertion checks.
        Intent intent = open((GridView) man.findViewById(R.id.gv_turnover), 0);   // 展厅交车
        assertEquals(ChartKeyWord.form1[0], intent.getStringExtra("key"));
        TotalFormActivity form = start(TotalFormActivity.class, intent);
        assertEquals("单位:台", text(screen(form), R.id.tv_danwei));
        LineChart chart = pageChart(screen(form));
        // one order today: the chart has a leading 0, so day d sits at index d
        waitFor(() -> lines(chart).size() == 1);
        // One order today in the seed, read at index DAY because of the chart's leading 0.
        assertEquals(1f, lines(chart).get(0).get(DAY), 0);
        shot(form, "kpi-month-chart");

        // Already on the current month, so the next-month button only toasts.
        form.findViewById(R.id.ll_nextMonth).performClick();
        assertEquals("已到当前月", ShadowToast.getTextOfLatestToast());
        Intent full = open(form.findViewById(R.id.iv_big_form));
        TotalScreenActivity ts = start(TotalScreenActivity.class, full);
        assertEquals("展厅交车", text(screen(ts), R.id.tv_form_name));
        // The full screen labels the month as yyyy/MM.
        assertEquals(today("yyyy/MM"), text(screen(ts), R.id.tv_date));
        LineChart big = pageChart(screen(ts));
        waitFor(() -> lines(big).size() == 1);
        assertEquals(1f, lines(big).get(0).get(DAY), 0);
    }

    /** Records of a table whose time field falls on today (and, when given, of one salesperson). */
    int todays(String table, String field, String sales) {
        // Counts records whose time string starts with today's yyyy-MM-dd, such as a CreateTime of
        // today plus " 16:00:00"; records without the field are skipped, and a null sales counts
        // every salesperson.
        int n = 0;
        for (JSONObject r : server.table(table)) {
            if (r.getString(field) != null && r.getString(field).startsWith(today("yyyy-MM-dd"))
                    && (sales == null || sales.equals(r.getString("SalesID")))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void showroomFlowDrawsThreeLinesAndLevelsShowAsPie() throws Exception {
        View man = managerTab(main("wangqiang"));
        GridView flows = (GridView) man.findViewById(R.id.gv_paclient);
        TotalFormActivity form = start(TotalFormActivity.class, open(flows, 0));   // 展厅客流
        LineChart chart = pageChart(screen(form));
        // Three data sets are drawn for the showroom flow.
        waitFor(() -> lines(chart).size() == 3);
        // today's visits: all, the valid ones, first visits that left a customer record
        assertEquals(4f, lines(chart).get(0).get(DAY), 0);
        assertEquals(3f, lines(chart).get(1).get(DAY), 0);
        assertEquals(2f, lines(chart).get(2).get(DAY), 0);

        PiechartActivity pie = start(PiechartActivity.class, open(flows, 1));   // 级别组成
        GridView legend = (GridView) pie.findViewById(R.id.gv_type);
        // One legend row per customer level this month.
        waitFor(() -> count(legend) == 3);   // this month's customers: levels H, A, B
        assertEquals("级别H", text(row(legend, 0), R.id.tv_type));
        assertEquals("1", text(row(legend, 0), R.id.tv_num));
        // One pie slice per legend row.
        assertEquals(3, ((PieChart) pie.findViewById(R.id.pieChart)).getData().getDataSet().getYVals().size());
        shot(pie, "pie-levels");
        // fl_content holds the no-data view; it stays hidden while this month has data.
        assertFalse(visible(pie.findViewById(R.id.vp_work_form), R.id.fl_content));
        pie.findViewById(R.id.ll_lastMonth).performClick();   // no customers last month: the no-data view
        waitFor(() -> visible(pie.findViewById(R.id.vp_work_form), R.id.fl_content));
    }

    @Test
    public void fullScreenShowsTheSameUnitsAsTheMonthChart() {
        signIn("wangqiang");
        // Indexes 5 to 9 of form4 are the five headcount charts, so each month chart and its full
        // screen must both show 单位:人.
        for (int i = 5; i <= 9; i++) {   // 混合客流, 首客留档, 有效客流, 无关进店, 首客未留: headcounts
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TotalFormActivity.class)
                    .putExtra("key", ChartKeyWord.form4[i]);
            TotalFormActivity form = start(TotalFormActivity.class, intent);
            TotalScreenActivity ts = start(TotalScreenActivity.class, open(form.findViewById(R.id.iv_big_form)));
            assertEquals("单位:人", text(screen(form), R.id.tv_danwei));
            assertEquals("单位:人", text(screen(ts), R.id.tv_danwei));
        }
    }

    @Test
    public void workFormTotalsTodayPerReportAndRefusalTurnsNeedleBack() {
        View man = managerTab(main("wangqiang"));
        WorkFormActivity work = start(WorkFormActivity.class, open((GridView) man.findViewById(R.id.gv_tools), 0));
        TextView total = (TextView) work.findViewById(R.id.tv_count);
        // With no report chosen, the total equals today's visits in the flows table.
        waitFor(() -> String.valueOf(todays("flows", "EnterTime", null)).equals(total.getText().toString()));

        work.findViewById(R.id.ll_forms_type).performClick();
        // The report chips sit in the first child of the popup's scroll view.
        ViewGroup chips = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.sv_flow)).getChildAt(0);
        // Chip 2 switches the total to today's orders.
        chips.getChildAt(2).performClick();   // 成交量
        waitFor(() -> String.valueOf(todays("orders", "CreateTime", null)).equals(total.getText().toString()));

        // A company the server doesn't know, so the next screen's request is refused.
        SPUtils.saveString(work, "CompanyID", "unknown");
        WorkFormActivity other = Robolectric.buildActivity(WorkFormActivity.class).setup().get();
        waitFor(() -> "数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the needle stays at rotation 0.
        assertEquals(0f, other.findViewById(R.id.zhizhen).getRotation(), 0);
    }

    @Test
    public void shopAndSalesmanFormTabs() {
        View man = managerTab(main("wangqiang"));
        MagWorkFormActivity forms = start(MagWorkFormActivity.class, open(man.findViewById(R.id.tv_shop_form)));
        TextView total = (TextView) forms.findViewById(R.id.tv_count);
        waitFor(() -> String.valueOf(todays("flows", "EnterTime", null)).equals(total.getText().toString()));
        forms.findViewById(R.id.btn_salesman_form).performClick();
        // The salesman button moves the pager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) forms.findViewById(R.id.vp_mag_work_form)).getCurrentItem());
        ListView staff = (ListView) forms.findViewById(R.id.lv_sales_form);
        waitFor(() -> count(staff) == 2);
        assertEquals("张伟", text(row(staff, 0), R.id.tv_sale_name));
        // Each row's reception count is that salesperson's visits today.
        assertEquals(String.valueOf(todays("flows", "EnterTime", ZHANGWEI)), text(row(staff, 0), R.id.receive_num));
    }

    @Test
    public void salesChartPerSalespersonAndType() {
        View man = managerTab(main("wangqiang"));
        MagSaleChartActivity chart = start(MagSaleChartActivity.class, open(man.findViewById(R.id.tv_sale_chart)));
        chart.findViewById(R.id.iv_big_form).performClick();
        // The full-screen button refuses until a salesperson is picked.
        waitFor(() -> "请先选择销售人员".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the toast pass before the name picker is opened.
        idle();
        chart.findViewById(R.id.rl_form_name).performClick();
        ListView people = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_car_type);
        // The popup lists the two salespeople.
        assertEquals(2, count(people));
        people.performItemClick(null, 1, 1);   // 李娜
        assertEquals("李娜", text(screen(chart), R.id.tv_name));
        waitFor(() -> lines(pageChart(screen(chart))).size() == 1);
        // 客户接待量: the chart has a leading 0, so day d sits at index d
        assertEquals((float) todays("flows", "EnterTime", LINA), lines(pageChart(screen(chart))).get(0).get(DAY), 0);

        chart.findViewById(R.id.rl_form_type).performClick();
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_car_type);
        types.performItemClick(null, 2, 2);   // 成交量
        // Type 2 switches the line to the picked salesperson's orders today.
        waitFor(() -> lines(pageChart(screen(chart))).size() == 1
                && lines(pageChart(screen(chart))).get(0).get(DAY) == todays("orders", "CreateTime", LINA));

        TotalScreenActivity ts = start(TotalScreenActivity.class, open(chart.findViewById(R.id.iv_big_form)));
        // The full screen keeps the chosen report type as its title.
        assertEquals("成交量", text(screen(ts), R.id.tv_form_name));
        waitFor(() -> lines(pageChart(screen(ts))).size() == 1);
        assertEquals((float) todays("orders", "CreateTime", LINA), lines(pageChart(screen(ts))).get(0).get(DAY), 0);
    }

    /** Taps a day in the calendar dialog's month grid. */
    static void tapDay(CalendarView calendar, Calendar day) {
        // A fixed 700 x 700 size makes the touch point predictable.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 700);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The arithmetic treats the view as 7 columns of 100 px with the dates below a first 100
        // px row. For a month starting on Wednesday (offset 3), day 15 is cell 14 + 3 = 17, so
        // column 3 and row 2 give x = 350 and y = (2 + 1) * 100 + 50 = 350.
        int cell = day.get(Calendar.DAY_OF_MONTH) - 1 + first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Only an ACTION_UP is sent; the view gets no matching DOWN.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                cell % 7 * 100 + 50, (cell / 7 + 1) * 100 + 50, 0));
    }

    @Test
    public void timeAllocationOfYesterdayAndOfAPickedDay() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // A 90-minute 接待 state of yesterday for ZHANGWEI, added to the table before the screen
        // first loads.
        JSONObject log = new JSONObject();
        log.put("SalesID", ZHANGWEI);
        log.put("State", "接待");
        log.put("StartTime", new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()) + " 09:00:00");
        log.put("EndTime", new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()) + " 10:30:00");
        server.table("stateLogs").add(log);

        MainActivity main = main("liuyang");
        MagActionAnalyseActivity analyse = start(MagActionAnalyseActivity.class, open((GridView) main.findViewById(R.id.gv_tools), 2));
        ListView people = (ListView) analyse.findViewById(R.id.lv_action_analyse);
        // Before a day is picked the list shows one salesperson.
        waitFor(() -> count(people) == 1);
        assertEquals("张伟", text(row(people, 0), R.id.tv_name));

        analyse.findViewById(R.id.ll_data).performClick();
        // Tapping today in the dialog's grid reloads the list for today.
        tapDay(((CalendarViewDialog) ShadowDialog.getLatestDialog()).calendar, Calendar.getInstance());
        waitFor(() -> count(people) == 2);   // today both salespeople have states in the seed
    }

    @Test
    public void staffReportOfTodayAndHistory() throws Exception {
        MainActivity main = main("wangqiang");
        MagSaleFormActivity form = start(MagSaleFormActivity.class, open((GridView) main.findViewById(R.id.gv_tools), 4));
        ListView staff = (ListView) form.findViewById(R.id.lv_sales_form);
        waitFor(() -> count(staff) == 2);
        View zhang = row(staff, 0);
        assertEquals("张伟", text(zhang, R.id.tv_sale_name));
        // Reception and defeat counts per row come from today's flows and defeats.
        assertEquals(String.valueOf(todays("flows", "EnterTime", ZHANGWEI)), text(zhang, R.id.receive_num));
        assertEquals(String.valueOf(todays("defeats", "CreateTime", ZHANGWEI)), text(zhang, R.id.lose_num));
        shot(form, "staff-report");

        Intent history = open(zhang.findViewById(R.id.ll_history_data));
        // The history screen is opened for the salesperson of the clicked row.
        assertEquals(ZHANGWEI, history.getStringExtra("SalesID"));
        SaleHistoryActivity days = start(SaleHistoryActivity.class, history);
        ListView rows = (ListView) days.findViewById(R.id.lv_history);
        // One row per day of this month up to today, so its count equals DAY.
        waitFor(() -> count(rows) == DAY);   // the days of this month so far, newest first
        assertEquals(today("yyyy-MM-dd"), text(row(rows, 0), R.id.tv_data));
        assertEquals(String.valueOf(todays("flows", "EnterTime", ZHANGWEI)), text(row(rows, 0), R.id.receive_num));
    }

    @Test
    public void staffReportSpinnerStopsWhenServerFails() {
        signIn("wangqiang");
        // Stopped before the screen is built, so its first request fails.
        server.stop();   // the server can't be reached
        MagSaleFormActivity form = Robolectric.buildActivity(MagSaleFormActivity.class).setup().get();
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) form.findViewById(R.id.rf_refresh);
        // Two rounds of idling let the failed request and the callback it posts both run.
        idle();
        idle();
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void followUpsOfTodayRefreshAndHistory() {
        MainActivity main = main("wangqiang");
        ReturnVisitActivity visits = start(ReturnVisitActivity.class, open((GridView) main.findViewById(R.id.gv_tools), 0));
        ListView staff = (ListView) visits.findViewById(R.id.lv_sales_returnVisit);
        waitFor(() -> count(staff) == 2);
        assertEquals("张伟", text(row(staff, 0), R.id.tv_sale_name));
        // Follow-up counts of the first row: due today, done, still open.
        assertEquals("1", text(row(staff, 0), R.id.receive_num));   // due today
        assertEquals("0", text(row(staff, 0), R.id.follow_num));    // done
        assertEquals("1", text(row(staff, 0), R.id.turnover_num));  // open

        // Marks one task finished in the server data, so the next load must count it as done.
        server.find("followTasks", "TaskID", "a7000001-3c4d-4e5f-9a70-c1d2e3f4a801").put("IsFinish", 1);
        pull((SwipeRefreshLayout) visits.findViewById(R.id.rf_refresh));
        // Advances the main looper clock by 1.1 s so that tasks posted with a delay up to that
        // long run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor(() -> "1".equals(text(row(staff, 0), R.id.follow_num)));
        // The finished task moves from open to done.
        assertEquals("0", text(row(staff, 0), R.id.turnover_num));

        Intent history = open(row(staff, 1).findViewById(R.id.ll_history_data));
        // Row 1 opens the history of the LINA salesperson.
        assertEquals(LINA, history.getStringExtra("SalesID"));
        ReturnVisitHistoryActivity days = start(ReturnVisitHistoryActivity.class, history);
        ListView rows = (ListView) days.findViewById(R.id.lv_history);
        // Daily rows from the first of the month to today.
        waitFor(() -> count(rows) == DAY);
        assertEquals(today("yyyy-MM-dd"), text(row(rows, 0), R.id.tv_sale_name));
        assertEquals("1", text(row(rows, 0), R.id.receive_num));
        days.findViewById(R.id.btn_month).performClick();
        // Month mode lists one row per month so far; Calendar.MONTH counts from 0, so in March it
        // is 2 and 3 rows are expected.
        waitFor(() -> count(rows) == Calendar.getInstance().get(Calendar.MONTH) + 1);
        assertEquals(today("yyyy-MM"), text(row(rows, 0), R.id.tv_sale_name));
    }

    @Test
    public void rankingRefreshesAndOpensTheSalespersonShown() throws Exception {
        View man = managerTab(main("wangqiang"));
        TotalRankingActivity ranking = start(TotalRankingActivity.class, open(man.findViewById(R.id.tv_all_rank)));
        ListView list = (ListView) ranking.findViewById(R.id.lv_salesperson);
        waitFor(() -> count(list) == 2);
        // The first row before a new order is added.
        assertEquals("李娜", text(row(list, 0), R.id.tv_salesman_name));   // this month's order of 215800
        shot(ranking, "ranking");

        // A new order of today for ZHANGWEI with an amount above 215800, so a reload must put
        // ZHANGWEI first.
        JSONObject order = new JSONObject();
        order.put("OrderInfoID", "d3000099-5e6f-4a70-9c2d-d1e2f3a4b599");
        order.put("CompanyID", server.find("users", "UserID", ZHANGWEI).getString("CompanyID"));
        order.put("SalesID", ZHANGWEI);
        order.put("CustomerID", "e2000001-4d5e-4f60-8b1c-c1d2e3f4a501");
        order.put("CreateTime", today("yyyy-MM-dd") + " 16:00:00");
        order.put("Amount", "300000");
        server.table("orders").add(order);
        // The ranking reloads through its refresh listener.
        pull((SwipeRefreshLayout) ranking.findViewById(R.id.ll_reflash));
        waitFor(() -> "张伟".equals(text(row(list, 0), R.id.tv_salesman_name)));

        Intent person = open(list, 0);
        assertEquals(ZHANGWEI, person.getStringExtra("SalesID"));
        assertEquals("张伟", person.getStringExtra("name"));
        // Position and performance travel as strings; position "0" is the top row.
        assertEquals("0", person.getStringExtra("position"));
        assertEquals("300000", person.getStringExtra("Performance"));
    }

    @Test
    public void salespersonPageShowsTargetTabsAndLinks() throws Exception {
        View man = managerTab(main("wangqiang"));
        ListView top = (ListView) man.findViewById(R.id.lv_salesperson);
        // The tab's ranking list must be filled before a row is clicked.
        waitFor(() -> count(top) == 2);
        Intent intent = open(top, 1);   // 张伟, second this month
        SalesPersonActivity person = start(SalesPersonActivity.class, intent);
        assertEquals("张伟", text(screen(person), R.id.tv_salesman_name));
        TextView target = (TextView) person.findViewById(R.id.tv_month_target);
        waitFor(() -> "6".equals(target.getText().toString()));   // this month's target in the seed

        ListView follow = (ListView) person.findViewById(R.id.lv_follow_table);
        // The follow-up list has one row per taskRecords entry of ZHANGWEI.
        waitFor(() -> count(follow) == server.where("taskRecords", "SalesID", ZHANGWEI).size());
        person.findViewById(R.id.btn_possible_client).performClick();
        ListView deals = (ListView) person.findViewById(R.id.lv_order);
        // Switching tabs shows the customers with orders.
        waitFor(() -> count(deals) == 2);   // 王楠 and 钱红 have orders
        shot(person, "salesperson");

        Intent write = open(person.findViewById(R.id.ll_write));
        // The write link starts the target screen for this salesperson.
        assertEquals(MagSaleTargetActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(ZHANGWEI, write.getStringExtra("SalesID"));
        CheckClientDataActivity data = start(CheckClientDataActivity.class, open(person.findViewById(R.id.ll_check_detail)));
        ListView possible = (ListView) data.findViewById(R.id.lv_possible_client);
        // no order and not defeated: 陈建国, 周杰, 孙丽 (defeat pending), 郑明, 赵磊
        waitFor(() -> count(possible) == 5);
        Intent client = open(possible, 0);
        assertEquals(ClientDetailAct.class.getName(), client.getComponent().getClassName());
        assertEquals("张伟", client.getStringExtra("SalerName"));
        // The owners tab lists the customers with orders.
        data.findViewById(R.id.btn_tenuer_client).performClick();
        ListView owners = (ListView) data.findViewById(R.id.lv_tenuer_client);
        waitFor(() -> count(owners) == 2);
        assertEquals("王楠", text(row(owners, 0), R.id.tv_client_name));
    }

    @Test
    public void homeShowsTodaysFiguresAndUnreadBadges() throws Exception {
        MainActivity main = main("wangqiang");
        View home = screen(main);
        // The figures are waited on together with the first one, which means the home data has
        // arrived.
        waitFor(() -> String.valueOf(todays("flows", "EnterTime", null)).equals(text(home, R.id.totalTask)));
        assertEquals("3", text(home, R.id.firstTaskCount));
        shot(main, "manager-home");
        assertEquals("1", text(home, R.id.secondTaskCount));
        assertEquals(String.valueOf(todays("orders", "CreateTime", null)), text(home, R.id.orderCount));
        assertEquals(String.valueOf(todays("defeats", "CreateTime", null)), text(home, R.id.failOrderCount));
        assertEquals(String.valueOf(todays("testDrives", "CreateTime", null)), text(home, R.id.trialDriveCount));
        // 战败审批 tile: the defeats waiting for approval; the notice bell: unread news
        GridView tools = (GridView) main.findViewById(R.id.gv_tools);
        // The seven tools must be in the adapter before badges are read.
        waitFor(() -> count(tools) == 7);
        // Tool 0 shows no badge and tool 1 shows 2, the defeats awaiting approval.
        assertTrue(badges(row(tools, 0)).isEmpty());
        assertTrue(badges(row(tools, 1)).contains("2"));
        int unread = 0;
        for (JSONObject n : server.where("news", "AcceptID", server.find("users", "UserName", "wangqiang").get("UserID"))) {
            // getIntValue gives 0 for a missing IsRead, so such news counts as unread.
            unread += n.getIntValue("IsRead") == 0 ? 1 : 0;
        }
        String news = String.valueOf(unread);
        // The badge is searched under the bell's parent, not under the bell itself.
        waitFor(() -> badges((View) main.findViewById(R.id.v_notice).getParent()).contains(news));
        // No network-error toast means the start-up requests reached the server.
        assertFalse("网络请求错误，请检查网络".equals(ShadowToast.getTextOfLatestToast()));   // the start registered the user
    }

    @Test
    public void managerSeesTheNoticeTileOnTheScreen() throws Exception {
        MainActivity main = main("wangqiang");
        GridView tools = (GridView) main.findViewById(R.id.gv_tools);
        waitFor(() -> count(tools) == 7);
        shot(main, "manager-tools");   // lays the home out on a 720x1280 screen
        // More than three children means the adapter row at position 3 has a view in the grid.
        assertTrue(tools.getChildCount() > 3);   // 通知公告, position 3: laid out, not cut off
        int[] at = new int[2];
        tools.getChildAt(3).getLocationInWindow(at);
        // The tile must lie fully inside the 1280 px window height.
        assertTrue(at[1] >= 0 && at[1] + tools.getChildAt(3).getHeight() <= 1280);
    }

    @Test
    public void demoPieShowsItsSevenSlices() throws Exception {
        PieChartAct demo = Robolectric.buildActivity(PieChartAct.class).setup().get();
        // The demo chart builds its own seven values.
        assertEquals(7, ((PieChart) demo.findViewById(R.id.pc)).getData().getDataSet().getYVals().size());
        shot(demo, "demo-pie");
    }

    @Test
    public void refusedReportsSayLoadingFailed() {
        signIn("wangqiang");
        // A user ID the server doesn't know, so both charts' requests are refused.
        SPUtils.saveString(RuntimeEnvironment.getApplication(), "UserID", "unknown");
        start(TotalFormActivity.class, new Intent(RuntimeEnvironment.getApplication(), TotalFormActivity.class)
                .putExtra("key", ChartKeyWord.form1[0]));
        waitFor(() -> "加载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts keeps the first screen's toast from passing the second wait.
        ShadowToast.reset();
        start(PiechartActivity.class, new Intent(RuntimeEnvironment.getApplication(), PiechartActivity.class)
                .putExtra("key", ChartKeyWord.form2[2]));
        waitFor(() -> "异常请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutSalespeopleTheListsShowNoResult() {
        signIn("wangqiang");
        // Removing every user with RoleID R01 leaves the store without salespeople.
        server.table("users").removeIf(u -> "R01".equals(u.getString("RoleID")));
        Class<?>[] screens = {MagSaleFormActivity.class, ReturnVisitActivity.class, TotalRankingActivity.class};
        for (Class<?> cls : screens) {
            Activity a = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
            // Each screen must reveal its no-result view.
            waitFor(() -> a.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void monthChartsDropTheirLoadingViewWhenServerFails() {
        View man = managerTab(main("wangqiang"));
        // Stopped after the tab has loaded, so only the chart screens opened below fail.
        server.stop();   // the server can't be reached
        List<Activity> screens = new ArrayList<>();
        screens.add(start(TotalFormActivity.class, open((GridView) man.findViewById(R.id.gv_turnover), 0)));   // 展厅交车
        screens.add(start(TotalFormActivity.class, open((GridView) man.findViewById(R.id.gv_paclient), 0)));   // 展厅客流
        screens.add(start(MagSaleChartActivity.class, open(man.findViewById(R.id.tv_sale_chart))));   // 客户接待量
        for (Activity a : screens) {
            // Each screen's loading view must be gone from its pager once its request has failed.
            waitFor(() -> !visible(screen(a).findViewById(R.id.vp_work_form), R.id.fl_loading));
        }
    }
}

package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.ConnAdapter;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CusInsureItem;
import com.bravatra.newimm.view.InsureBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the insurance and loan calculators and their histories. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalculatorTest extends AppTest {

    private static final String FLOW = "f1000001-3c4d-4e5f-9a0b-b1c2d3e4f501";   // zhangwei's visit of 陈建国
    private static final String CHEN = "e2000001-4d5e-4f60-8b1c-c1d2e3f4a501";
    private static final String SUN = "e2000004-4d5e-4f60-8b1c-c1d2e3f4a504";    // has one record of each kind

    // ---- insurance calculator v2 (the one the reception and the sales home open)

    @Test
    public void insureV2PricesTheGrids() throws Exception {
        signIn("zhangwei");
        InsureCalAct2 act = Robolectric.buildActivity(InsureCalAct2.class).setup().get();
        pick(act, R.id.cus_ziran, 0);   // no price yet: 自燃 costs nothing, 盗抢 is untouched
        assertEquals("0", cost(act, R.id.cus_ziran));
        assertEquals("0", cost(act, R.id.cus_carmiss));

        price(act, "200000");
        pick(act, R.id.cus_chuchuanxian, 2);
        pick(act, R.id.cus_jiaoqiang, 0);
        pick(act, R.id.cus_disanzhe, 1);
        pick(act, R.id.cus_huahen, 0);
        pick(act, R.id.cus_mianpei, 0);
        pick(act, R.id.cus_wuguo, 0);
        assertEquals("2,633", cost(act, R.id.cus_carlost));
        assertEquals("1,006", cost(act, R.id.cus_carmiss));
        assertEquals("675", cost(act, R.id.cus_mianpei));
        assertEquals("149", cost(act, R.id.cus_wuguo));
        assertEquals("7,689", text(act, R.id.tv_count_money));
        shot(act, "insure-v2");
    }

    @Test
    public void insureV2PriceFieldCanBeReached() throws Exception {
        signIn("zhangwei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.gv_tools)).performItemClick(null, 5, 5);   // 保险试算
        InsureCalAct2 act = Robolectric.buildActivity(InsureCalAct2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shot(act, "insure-v2-screen");   // lays it out on a 720x1280 screen
        for (int id : new int[]{R.id.et_input_money, R.id.btn_relevance_client}) {   // the car price, linking a customer
            View v = act.findViewById(id);
            boolean scrolls = false;
            for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
                scrolls |= p instanceof ScrollView;
            }
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(scrolls || v.getHeight() > 0 && at[1] + v.getHeight() <= 1280);
        }
    }

    @Test
    public void insureV2ItemsOutOfCoverStayUnpriced() {
        signIn("zhangwei");
        InsureCalAct2 act = Robolectric.buildActivity(InsureCalAct2.class).setup().get();
        price(act, "200000");
        pick(act, R.id.cus_disanzhe, 5);          // 第三者 不投保 forces 免赔 and 无过 out
        price(act, "300000");
        assertEquals("0", cost(act, R.id.cus_mianpei));
        pick(act, R.id.cus_carlost, 1);           // 车损 不投保 forces 盗抢 out
        pick(act, R.id.cus_carmiss, 0);           // refused without 车损
        assertEquals("请先选择车辆损失险", ShadowToast.getTextOfLatestToast());
        price(act, "250000");
        assertEquals("0", cost(act, R.id.cus_carmiss));
        assertEquals("0", cost(act, R.id.cus_mianpei));
        assertEquals("375", cost(act, R.id.cus_boli));
        assertEquals("800", text(act, R.id.tv_count_money));   // 玻璃 375 + 自燃 375 + 人员 50
    }

    @Test
    public void insureV2SavesTheVisitsRecordOnLeavingTheReception() {
        JSONObject user = signIn("zhangwei");
        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + "FlowID", FLOW);
        InsureCalAct2 act = Robolectric.buildActivity(InsureCalAct2.class,
                new Intent().putExtra("Lable", ConstantValue.ReceptionAct)).setup().get();
        assertEquals(View.GONE, act.findViewById(R.id.ll_connection).getVisibility());
        price(act, "200000");
        pick(act, R.id.cus_jiaoqiang, 1);
        act.onBackPressed();
        waitFor(act::isFinishing);
        JSONObject rec = last("insuranceRecords");
        assertEquals(CHEN, rec.getString("CustomerID"));
        assertEquals("200000", rec.getString("CarAmount"));
        assertEquals("5916", rec.getString("TotalInsuranceAmount"));
        JSONObject items = JSON.parseObject(rec.getString("JSONContent"));
        assertEquals(11, items.size());
        assertEquals(Boolean.TRUE, items.getJSONObject("交强险").getBoolean("家用六座以上"));
        assertEquals(1006, items.getJSONObject("全车盗抢险").getIntValue("Amount"));
        assertEquals(Boolean.TRUE, items.getJSONObject("玻璃单独破碎险").getBoolean("国产"));   // the grid's first option
    }

    @Test
    public void insureV2LeavingWithoutPriceSavesNothingAndARefusalKeepsTheScreen() {
        JSONObject user = signIn("zhangwei");
        Intent fromReception = new Intent().putExtra("Lable", ConstantValue.ReceptionAct);
        InsureCalAct2 act = Robolectric.buildActivity(InsureCalAct2.class, fromReception).setup().get();
        act.findViewById(R.id.ll_left).performClick();
        assertTrue(act.isFinishing());

        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + "FlowID", "no-such-visit");
        int before = server.table("insuranceRecords").size();
        act = Robolectric.buildActivity(InsureCalAct2.class, fromReception).setup().get();
        price(act, "200000");
        act.onBackPressed();
        idle();
        assertFalse(act.isFinishing());
        assertEquals(before, server.table("insuranceRecords").size());
    }

    @Test
    public void insureV2LinksACustomerAndOpensTheHistory() {
        signIn("zhangwei");
        InsureCalAct2 act = Robolectric.buildActivity(InsureCalAct2.class).setup().get();
        act.findViewById(R.id.btn_relevance_client).performClick();
        assertEquals("请输入购车金额", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        price(act, "200000");
        act.findViewById(R.id.btn_relevance_client).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConnectCusAct.class.getName(), link.getComponent().getClassName());
        assertEquals(ConstantValue.INSURECALACT, link.getIntExtra("Lable", -1));
        assertEquals("4,816", link.getStringExtra("totalInsMoney"));
        assertEquals(2633, JSON.parseObject(link.getStringExtra("insureItem")).getJSONObject("车身损失险").getIntValue("Amount"));
        String customer = linkFirstCustomer(link);
        JSONObject rec = last("insuranceRecords");
        assertEquals(customer + " 4816 200000", rec.getString("CustomerID") + " " + rec.getString("TotalInsuranceAmount")
                + " " + rec.getString("CarAmount"));
        act.findViewById(R.id.ll_history).performClick();
        assertEquals(InsureHistoryUseAct.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- insurance calculator v1

    @Test
    public void insureV1PricesFromCarPriceAndDialogs() {
        signIn("zhangwei");
        InsureCalAct act = Robolectric.buildActivity(InsureCalAct.class).setup().get();
        price(act, "200000");
        act.findViewById(R.id.thirdxian).performClick();
        choose("10万");
        act.findViewById(R.id.bolixian).performClick();
        choose("国产");
        assertEquals("1006", bar(act, R.id.daoqiangxian).getInsCost().getText().toString());
        assertEquals("675", bar(act, R.id.mianpeixian).getInsCost().getText().toString());
        assertEquals("300", bar(act, R.id.bolixian).getInsCost().getText().toString());
        for (int id : new int[]{R.id.thirdxian, R.id.sunshixian, R.id.bolixian}) {
            bar(act, id).getCheck().setChecked(true);
        }
        assertEquals("3,679", text(act, R.id.tv_count_money));
        price(act, "300000");                    // the glass cost follows the price
        assertEquals("450", bar(act, R.id.bolixian).getInsCost().getText().toString());
        assertEquals("4,917", text(act, R.id.tv_count_money));
    }

    @Test
    public void insureV1SavesOnLeavingTheReceptionAndLinksOtherwise() {
        JSONObject user = signIn("zhangwei");
        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + "FlowID", FLOW);
        InsureCalAct act = Robolectric.buildActivity(InsureCalAct.class,
                new Intent().putExtra("Lable", ConstantValue.ReceptionAct)).setup().get();
        price(act, "200000");
        act.findViewById(R.id.huahenxian).performClick();
        choose("5千");
        bar(act, R.id.huahenxian).getCheck().setChecked(true);
        bar(act, R.id.sunshixian).getCheck().setChecked(true);
        int before = server.table("insuranceRecords").size();
        act.findViewById(R.id.ll_left).performClick();
        assertTrue(act.isFinishing());
        waitFor(() -> server.table("insuranceRecords").size() == before + 1);
        JSONObject rec = last("insuranceRecords");
        assertEquals(CHEN, rec.getString("CustomerID"));
        assertEquals("3203", rec.getString("TotalInsuranceAmount"));
        JSONObject scratch = JSON.parseObject(rec.getString("JSONContent")).getJSONObject("车身划痕险");
        assertEquals("true false 570", scratch.getBoolean("5千") + " " + scratch.getBoolean("2万") + " " + scratch.getIntValue("Amount"));

        act = Robolectric.buildActivity(InsureCalAct.class).setup().get();
        price(act, "200000");
        bar(act, R.id.sunshixian).getCheck().setChecked(true);
        act.findViewById(R.id.btn_relevance_client).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConnectCusAct.class.getName(), link.getComponent().getClassName());
        assertEquals("2,633", link.getStringExtra("totalInsMoney"));
        assertEquals("200000", link.getStringExtra("carMoney"));
        act.findViewById(R.id.ll_history).performClick();
        assertEquals(InsureHistoryUseAct.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- insurance history

    @Test
    public void insuredCustomersOpenTheirRecords() throws Exception {
        signIn("zhangwei");
        InsureHistoryUseAct list = Robolectric.buildActivity(InsureHistoryUseAct.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_insure_his);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(customers("insuranceRecords", "zhangwei"), rows(lv));
        int sun = position(lv, "孙丽");
        View row = lv.getAdapter().getView(sun, null, lv);
        assertEquals("139 1234 0004", text(row, R.id.tv_number));
        assertEquals("1", text(row, R.id.tv_use_count));
        lv.performItemClick(row, sun, sun);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SUN, open.getStringExtra("CustomerID"));

        InsureHistoryDetailsActivity details = Robolectric.buildActivity(InsureHistoryDetailsActivity.class, open).setup().get();
        ListView records = (ListView) details.findViewById(R.id.lv_history);
        waitFor(() -> records.getAdapter() != null);
        View rec = records.getAdapter().getView(0, null, records);
        assertEquals("7,689", text(rec, R.id.tv_insurance_money));
        assertEquals("2,633", text(rec, R.id.tv_car_loss_insurance));
        assertEquals("480", text(rec, R.id.tv_chechuanshui_insurance));
        assertEquals("50", text(rec, R.id.tv_personnel_insurance));
        assertEquals("0", text(rec, R.id.tv_wading_insurance));
        shot(details, "insure-history-details");
    }

    @Test
    public void insuranceHistoriesWithoutRecordsShowNoResult() {
        signIn("lina");
        InsureHistoryUseAct list = Robolectric.buildActivity(InsureHistoryUseAct.class).setup().get();
        waitFor(() -> list.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        InsureHistoryDetailsActivity details = Robolectric.buildActivity(InsureHistoryDetailsActivity.class,
                new Intent().putExtra("CustomerID", "no-such-customer")).setup().get();
        waitFor(() -> details.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
    }

    // ---- loan calculator

    @Test
    public void loanIsCalculatedForTheChosenTerm() throws Exception {
        signIn("zhangwei");
        LendCounterActivity act = Robolectric.buildActivity(LendCounterActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.et_repay_money)).setText("100000");
        ((EditText) act.findViewById(R.id.et_repay_rate)).setText("12");
        idle();
        assertEquals("119571.52", text(act, R.id.tv_total_money));
        assertEquals("3321.43", text(act, R.id.tv_repay_month));
        assertEquals("19571.52", text(act, R.id.tv_extra_expense));
        shot(act, "lend-counter");

        act.findViewById(R.id.ll_repay_time).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_one).performClick();
        assertEquals("1年12期", text(act, R.id.tv_repay_time));
        assertEquals("106618.55", text(act, R.id.tv_total_money));

        ((EditText) act.findViewById(R.id.et_repay_rate)).setText("0.5");
        assertEquals("请输入正确的利率", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(act, R.id.et_repay_rate));
        assertEquals("0", text(act, R.id.tv_total_money));
        act.findViewById(R.id.ll_history).performClick();
        assertEquals(LendHistoryActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loanIsUploadedOnLeavingTheFinancingPlan() {
        signIn("zhangwei");
        Intent fromReception = new Intent().putExtra("FlowID", FLOW).putExtra("CustomerID", CHEN)
                .putExtra("Lable", ConstantValue.LendCountAct);
        LendCounterActivity act = Robolectric.buildActivity(LendCounterActivity.class, fromReception).setup().get();
        assertEquals(View.GONE, act.findViewById(R.id.btn_relevance_client).getVisibility());
        ((EditText) act.findViewById(R.id.et_repay_money)).setText("100000");
        ((EditText) act.findViewById(R.id.et_repay_rate)).setText("12");
        act.onBackPressed();
        waitFor(act::isFinishing);
        JSONObject rec = last("loanRecords");
        assertEquals(CHEN, rec.getString("CustomerID"));
        assertEquals(FLOW, rec.getString("FlowID"));
        assertEquals("100000 1200 3 119571 3321", rec.getString("Amount") + " " + rec.getString("Rate") + " "
                + rec.getString("Years") + " " + rec.getString("TotalAmount") + " " + rec.getString("MonthAmount"));
    }

    @Test
    public void leavingTheFinancingPlanWithoutResultOrOnRefusal() {
        signIn("zhangwei");
        Intent noCustomer = new Intent().putExtra("FlowID", "no-such-visit").putExtra("CustomerID", "")
                .putExtra("Lable", ConstantValue.LendCountAct);
        LendCounterActivity act = Robolectric.buildActivity(LendCounterActivity.class, noCustomer).setup().get();
        act.findViewById(R.id.ll_Back).performClick();
        assertTrue(act.isFinishing());

        int before = server.table("loanRecords").size();
        act = Robolectric.buildActivity(LendCounterActivity.class, noCustomer).setup().get();
        ((EditText) act.findViewById(R.id.et_repay_money)).setText("100000");
        ((EditText) act.findViewById(R.id.et_repay_rate)).setText("12");
        act.findViewById(R.id.ll_Back).performClick();
        idle();
        assertFalse(act.isFinishing());
        assertEquals(before, server.table("loanRecords").size());
    }

    @Test
    public void visitorsCalculationsAreKeptOnTheVisitBeforeTheVisitorIsLinked() {
        JSONObject user = signIn("lina");   // her visit f1000005 has no customer yet
        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + "sale_state", "1");
        ActivityController<ReceptionActivity> visit = Robolectric.buildActivity(ReceptionActivity.class).setup();
        waitFor(() -> "2人".equals(text(visit.get(), R.id.tv_people_number)));
        GridView tools = (GridView) visit.get().findViewById(R.id.gv_tools);

        tools.performItemClick(null, 0, 0);   // 贷款
        LendCounterActivity loan = Robolectric.buildActivity(LendCounterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) loan.findViewById(R.id.et_repay_money)).setText("100000");
        ((EditText) loan.findViewById(R.id.et_repay_rate)).setText("12");
        loan.onBackPressed();
        waitFor(loan::isFinishing);

        tools.performItemClick(null, 1, 1);   // 保险
        InsureCalAct2 insure = Robolectric.buildActivity(InsureCalAct2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        price(insure, "200000");
        insure.onBackPressed();
        waitFor(insure::isFinishing);

        visit.pause().stop().restart().start().resume();
        waitFor(() -> "200,000".equals(text(visit.get(), R.id.tv_car_cost)) && "100,000".equals(text(visit.get(), R.id.tv_loan_money)));
        assertEquals(View.VISIBLE, visit.get().findViewById(R.id.rl_insure).getVisibility());
        assertEquals(View.VISIBLE, visit.get().findViewById(R.id.rl_loan).getVisibility());

        tools.performItemClick(null, 0, 0);   // the loan history lists customers: none of hers yet
        Robolectric.buildActivity(LendCounterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get().findViewById(R.id.ll_history).performClick();
        LendHistoryActivity history = Robolectric.buildActivity(LendHistoryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> history.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loanIsLinkedToACustomer() {
        signIn("zhangwei");
        LendCounterActivity act = Robolectric.buildActivity(LendCounterActivity.class).setup().get();
        act.findViewById(R.id.btn_relevance_client).performClick();
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_repay_money)).setText("100000");
        act.findViewById(R.id.btn_relevance_client).performClick();
        assertEquals("请输入贷款利率", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_repay_rate)).setText("12");
        idle();
        act.findViewById(R.id.btn_relevance_client).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConnectCusAct.class.getName(), link.getComponent().getClassName());
        assertEquals(ConstantValue.LendCountAct, link.getIntExtra("Lable", -1));
        assertEquals("11957152", link.getStringExtra("TotalAmount"));
        assertEquals("332143", link.getStringExtra("MonthAmount"));
        assertEquals("3", link.getStringExtra("Years"));
        String customer = linkFirstCustomer(link);
        JSONObject rec = last("loanRecords");
        assertEquals(customer + " 100000 1200 3 119571 3321", rec.getString("CustomerID") + " " + rec.getString("Amount") + " "
                + rec.getString("Rate") + " " + rec.getString("Years") + " " + rec.getString("TotalAmount") + " "
                + rec.getString("MonthAmount"));
    }

    // ---- loan history

    @Test
    public void loanHistoryOpensACustomersCalculations() throws Exception {
        signIn("zhangwei");
        LendHistoryActivity list = Robolectric.buildActivity(LendHistoryActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_lend_history);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(customers("loanRecords", "zhangwei"), rows(lv));
        int sun = position(lv, "孙丽");
        lv.performItemClick(null, sun, sun);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SUN, open.getStringExtra("CustomerID"));

        LendHistoryDetailsActivity details = Robolectric.buildActivity(LendHistoryDetailsActivity.class, open).setup().get();
        ListView calcs = (ListView) details.findViewById(R.id.lv_history);
        waitFor(() -> calcs.getAdapter() != null);
        View row = calcs.getAdapter().getView(0, null, calcs);
        assertEquals("100,000", text(row, R.id.tv_loan_money));
        assertEquals("12.0", text(row, R.id.tv_loan_lixi));
        assertEquals("119,571", text(row, R.id.tv_totle_cost));
        assertEquals("19,571", text(row, R.id.tv_additional_cost));
        shot(details, "lend-history-details");
    }

    @Test
    public void loanHistoriesWithoutRecordsShowNoResult() {
        signIn("lina");
        LendHistoryActivity list = Robolectric.buildActivity(LendHistoryActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        LendHistoryDetailsActivity details = Robolectric.buildActivity(LendHistoryDetailsActivity.class,
                new Intent().putExtra("CustomerID", CHEN)).setup().get();
        waitFor(() -> details.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
    }

    // ---- helpers

    /** How many customers a salesperson has records of. */
    private int customers(String table, String userName) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JSONObject r : server.where(table, "SalesID", server.find("users", "UserName", userName).getString("UserID"))) {
            ids.add(r.getString("CustomerID"));
        }
        return ids.size();
    }

    /** The row of a history list showing the customer's name. */
    private static int position(ListView lv, String name) {
        for (int i = 0; i < rows(lv); i++) {
            if (name.equals(text(lv.getAdapter().getView(i, null, lv), R.id.tv_name))) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Links the first of the salesperson's customers on ConnectCusAct; returns its CustomerID. */
    private String linkFirstCustomer(Intent link) {
        ConnectCusAct search = Robolectric.buildActivity(ConnectCusAct.class, link).setup().get();
        ListView list = (ListView) search.findViewById(R.id.lv_search_data);
        waitFor(() -> list.getAdapter() != null && rows(list) > 0);
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        adapter.getView(0, null, list).findViewById(R.id.iv_connclick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "已经成功关联客户".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(search.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        return ((ConnAdapter) adapter).getList().get(0).getCustomerID();
    }

    private JSONObject last(String table) {
        List<JSONObject> rows = server.table(table);
        return rows.get(rows.size() - 1);
    }

    private static void price(Activity act, String money) {
        ((EditText) act.findViewById(R.id.et_input_money)).setText(money);
    }

    private static void pick(Activity act, int item, int position) {
        ((CusInsureItem) act.findViewById(item)).getGridView().performItemClick(null, position, position);
    }

    private static String cost(Activity act, int item) {
        return ((CusInsureItem) act.findViewById(item)).getItemCost().getText().toString();
    }

    private static InsureBar bar(Activity act, int id) {
        return (InsureBar) act.findViewById(id);
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks an option of the open SimpleBottomDialog and confirms it. */
    private static void choose(String option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        find(root, option).performClick();
        find(root, "确定").performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's rows without the load-more footer a RefreshLayout adds. */
    private static int rows(ListView lv) {
        return lv.getAdapter().getCount() - lv.getFooterViewsCount();
    }

    @Test
    public void insureV2GlassCostOfAThousandOrMoreCanBeChecked() {
        signIn("zhangwei");
        InsureCalAct2 act = Robolectric.buildActivity(InsureCalAct2.class).setup().get();
        price(act, "700000");
        act.findViewById(R.id.bolixian).performClick();
        choose("国产");
        assertEquals("1,050", bar(act, R.id.bolixian).getInsCost().getText().toString());
        bar(act, R.id.bolixian).getCheck().setChecked(true);
        assertTrue(bar(act, R.id.bolixian).getCheck().isChecked());
    }
}

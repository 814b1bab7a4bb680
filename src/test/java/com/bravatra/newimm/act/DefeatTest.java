/*
 * Runs the manager's defeat approvals against AppTest's in-process server. openFirst signs in as
 * the manager and waits for both pending lists to load. It then switches to the requested tab,
 * taps the first row and returns the intent that tap starts, and each test builds the matching
 * detail screen from it. Tests confirm or reject through the confirm dialog, which sure taps. They
 * then check the server's defeats, customers, orders and pushes tables, counting pushes from zero.
 * The last two tests cover an unreachable server and a defeat whose state changed on the server
 * before the manager confirmed it.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.view.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manager's defeat approvals (MagLoseApproveActivity and its two detail screens). */
public class DefeatTest extends AppTest {

    /**
     * Ids of the two salespeople. Tests compare them with SalesID values and, with hyphens
     * removed, with push aliases.
     */
    static final String ZHANGWEI = "a3c1e5f7-0001-4b2d-8e6f-7a9c1b3d5e01";
    static final String LINA = "a3c1e5f7-0002-4b2d-8e6f-7a9c1b3d5e02";

    /** Opens the approvals as the manager home does, shows tab `tab` and taps its first row. */
    private Intent openFirst(int tab) {
        signIn("wangqiang");
        // setup() runs create, start and resume, so both lists begin loading here. waitFor then
        // polls until both adapters are set.
        MagLoseApproveActivity approvals = Robolectric.buildActivity(MagLoseApproveActivity.class).setup().get();
        ListView clients = (ListView) approvals.findViewById(R.id.lv_client_lose);
        ListView orders = (ListView) approvals.findViewById(R.id.lv_order_lose);
        waitFor(() -> clients.getAdapter() != null && orders.getAdapter() != null);
        // Each tab is expected to hold exactly one pending row; rows() leaves out headers and
        // footers so the load-more footer is not counted.
        assertEquals(1, rows(clients)); // pending customer defeats only
        assertEquals(1, rows(orders));
        // Tab 0 is customer defeats and tab 1 is order defeats; the button click must move the
        // ViewPager to that page.
        approvals.findViewById(tab == 0 ? R.id.btn_client_lose : R.id.btn_order_lose).performClick();
        assertEquals(tab, ((ViewPager) approvals.findViewById(R.id.vp_sell_lose_approve)).getCurrentItem());
        ListView lv = tab == 0 ? clients : orders;
        // performItemClick needs a row view, so getView builds the first one. The tap must log
        // exactly one read on the server, whose BusinessId equals the DefeatApproveID extra of the
        // detail intent it starts.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        waitFor(() -> server.table("reads").size() == 1);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.table("reads").get(0).getString("BusinessId"), detail.getStringExtra("DefeatApproveID"));
        return detail;
    }

    /** The list's rows without the load-more footer. */
    static int rows(ListView lv) {
        // Example: an adapter count of 2 with no headers and one footer gives 1 row.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static void sure() {
        // Acts on the most recently shown dialog, so the confirm or reject dialog must already be
        // open.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JSONObject lastPush() {
        // Takes the newest push; callers first wait for the table to fill, because get(-1) would
        // throw on an empty table.
        return server.table("pushes").get(server.table("pushes").size() - 1);
    }

    @Test
    public void managerApprovesCustomerDefeat() {
        Intent intent = openFirst(0);
        MagClientLoseDetailActivity detail = Robolectric.buildActivity(MagClientLoseDetailActivity.class, intent).setup().get();
        // Waiting for the client name means the detail has loaded before the other fields are
        // read.
        waitFor(() -> "孙丽".equals(text(detail, R.id.tv_client_name)));
        assertEquals("张伟", text(detail, R.id.tv_sales_name));
        assertEquals("购买竞品", text(detail, R.id.tv_lose_reason));
        assertEquals("客户已在别家订了车", text(detail, R.id.tv_remarks));

        // ll_redeal confirms the defeat. After the dialog's confirm, the defeat's State becomes 1
        // and the salesperson who filed it gets the push.
        detail.findViewById(R.id.ll_redeal).performClick();
        sure();
        waitFor(() -> "已确认战败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject defeat = server.find("defeats", "DefeatApproveID", intent.getStringExtra("DefeatApproveID"));
        assertEquals(1, defeat.getIntValue("State"));
        waitFor(() -> server.table("pushes").size() == 1);
        // Alias is a JSON array holding the salesperson's id with its hyphens stripped.
        assertEquals("[\"" + ZHANGWEI.replace("-", "") + "\"]", lastPush().getString("Alias"));
        assertTrue(detail.isFinishing());
        // The screen finishes and hands result 0 back to the list; -1 would mean no result extra
        // was set.
        assertEquals(0, shadowOf(detail).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void managerRejectsCustomerDefeatToAnotherSalesperson() {
        Intent intent = openFirst(0);
        MagClientLoseDetailActivity detail = Robolectric.buildActivity(MagClientLoseDetailActivity.class, intent).setup().get();
        // Reject opens a salesperson picker. Confirming before any pick keeps the dialog and only
        // shows a toast asking for a salesperson.
        detail.findViewById(R.id.ll_reject).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        sure();
        assertEquals("请先选择销售员", ShadowToast.getTextOfLatestToast());

        pick(ShadowDialog.getLatestDialog(), "李娜");
        sure();
        waitFor(() -> "驳回成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject defeat = server.find("defeats", "DefeatApproveID", intent.getStringExtra("DefeatApproveID"));
        // State 2 marks a rejection, and the customer moves to the picked salesperson.
        assertEquals(2, defeat.getIntValue("State"));
        assertEquals(LINA, server.find("customers", "CustomerID", defeat.get("CustomerID")).getString("SalesID"));
        waitFor(() -> server.table("pushes").size() == 1);
        assertTrue(detail.isFinishing());
    }

    /** Taps the salesperson row whose name starts with name in the reject dialog. */
    private static void pick(Dialog dialog, String name) {
        ListView lv = (ListView) dialog.findViewById(R.id.lv_checkBox);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            android.view.View row = lv.getAdapter().getView(i, null, lv);
            // Matches by prefix, since a row's text may carry more after the name.
            if (((TextView) row.findViewById(R.id.tv_device_name)).getText().toString().startsWith(name)) {
                // The clickable part of a row is ll_genjinfangshi, not the row view itself.
                row.findViewById(R.id.ll_genjinfangshi).performClick();
                return;
            }
        }
        // Fails loudly so the test never confirms without a pick.
        throw new AssertionError("no salesperson " + name);
    }

    @Test
    public void managerApprovesOrderDefeat() {
        Intent intent = openFirst(1);
        MagOrderLoseDetailActivity detail = Robolectric.buildActivity(MagOrderLoseDetailActivity.class, intent).setup().get();
        waitFor(() -> "刘芳".equals(text(detail, R.id.tv_client_name)));
        assertEquals("330TSI 精英版", text(detail, R.id.tv_order_configure));
        // The deal amount is shown with a thousands separator.
        assertEquals("215,800", text(detail, R.id.tv_deal_money));
        assertEquals("贷款未通过", text(detail, R.id.tv_lose_reason));

        detail.findViewById(R.id.ll_redeal).performClick();
        sure();
        waitFor(() -> "已确认战败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.find("defeats", "DefeatApproveID", intent.getStringExtra("DefeatApproveID")).getIntValue("State"));
        waitFor(() -> server.table("pushes").size() == 1);
        // Unlike the customer test, this push goes to the second salesperson's alias.
        assertEquals("[\"" + LINA.replace("-", "") + "\"]", lastPush().getString("Alias"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void managerRejectsOrderDefeat() {
        Intent intent = openFirst(1);
        MagOrderLoseDetailActivity detail = Robolectric.buildActivity(MagOrderLoseDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.ll_reject).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(ShadowDialog.getLatestDialog(), "张伟");
        sure();
        waitFor(() -> "驳回成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject defeat = server.find("defeats", "DefeatApproveID", intent.getStringExtra("DefeatApproveID"));
        assertEquals(2, defeat.getIntValue("State"));
        // Rejecting an order defeat reassigns the order itself, found through the defeat's
        // OrderInfoID.
        assertEquals(ZHANGWEI, server.find("orders", "OrderInfoID", defeat.get("OrderInfoID")).getString("SalesID"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void orderDefeatListStopsSpinnerWhenServerIsUnreachable() {
        signIn("wangqiang");
        // Stopping the server before setup makes the list requests fail.
        server.stop();
        MagLoseApproveActivity approvals = Robolectric.buildActivity(MagLoseApproveActivity.class).setup().get();
        android.view.View v = approvals.findViewById(R.id.lv_order_lose);
        // The refresh spinner belongs to the nearest RefreshLayout ancestor of the list, so the
        // loop climbs parents until it finds one.
        while (!(v instanceof RefreshLayout)) {
            v = (android.view.View) v.getParent();
        }
        // Two idle passes, so work posted during the first pass also runs before the spinner is
        // checked.
        idle();
        idle();
        assertFalse(((RefreshLayout) v).isRefreshing());
    }

    @Test
    public void managerConfirmsCustomerDefeatThatWasHandledMeanwhile() {
        Intent intent = openFirst(0);
        MagClientLoseDetailActivity detail = Robolectric.buildActivity(MagClientLoseDetailActivity.class, intent).setup().get();
        waitFor(() -> "孙丽".equals(text(detail, R.id.tv_client_name)));
        // Editing the server row directly makes the defeat no longer pending when the confirm
        // reaches the server.
        server.find("defeats", "DefeatApproveID", intent.getStringExtra("DefeatApproveID")).put("State", 2);   // another manager rejected it
        detail.findViewById(R.id.ll_redeal).performClick();
        sure();
        idle();
        idle();
        // When the server's state no longer allows the confirm, the screen stays open and no push
        // is sent.
        assertFalse(detail.isFinishing());
        assertEquals(0, server.table("pushes").size());
    }
}

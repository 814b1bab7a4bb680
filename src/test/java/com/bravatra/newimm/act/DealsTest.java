/*
 * Robolectric tests that drive the deal, order, full-payment, complaint and defeat screens against
 * the `server` fixture from AppTest, then check both the views and the server tables. Each test
 * signs in as a manager or a salesperson and builds an activity. Some tests build it directly;
 * others pass an Intent shaped like the one another screen would start. The test then acts through
 * clicks, listeners or reflection, and waits for asynchronous loads with waitFor or idle. The
 * helper chains share state only through the server tables, the static toast and dialog shadows,
 * and the started-activity queue. ownOpenOrders feeds openFirst, and the detail builders feed
 * applyForDefeat, whose picked reason assertDefeatSent compares with the stored defeat row.
 * Expected row counts are computed from the server tables at run time rather than fixed.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.DisposableInfo;
import com.bravatra.newimm.fragment.ClientLoseFragment;
import com.bravatra.newimm.fragment.FullPayFragment;
import com.bravatra.newimm.fragment.MagFullPayFragment;
import com.bravatra.newimm.fragment.MagOrderFragment;
import com.bravatra.newimm.fragment.OrderFragment;
import com.bravatra.newimm.fragment.OrderLoseFragment;
import com.bravatra.newimm.utils.ConstantValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.bravatra.newimm.act.DefeatTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deals, orders, full payments and complaints. */
public class DealsTest extends AppTest {

    /**
     * Used as the CustomerID by the detail builders and the defeat checks. The detail screens for
     * this customer are considered loaded once they show configuration "330TSI 精英版", and two of
     * them also show deal money "209800".
     */
    static final String WANGNAN = "e2000007-4d5e-4f60-8b1c-c1d2e3f4a507"; // zhangwei's open order d3000002

    private static Intent nextStarted() {
        // Each call consumes one queued Intent, so calls must follow launch order. An Intent left
        // over from an earlier step would be returned first, which is why some helpers clear the
        // queue before the tap they care about.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        // Assumes the id exists in the activity's current layout and is a TextView. A field that
        // has not loaded yet shows its placeholder text, so callers wrap this in waitFor.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Fragment fragment(Activity host, Class<?> type) {
        // Matches the exact class, so a subclass does not count. Only fragments the support
        // manager currently holds are searched.
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return f;
            }
        }
        // Failing with the class name makes a missing tab clearer than a later
        // NullPointerException.
        throw new AssertionError("no " + type);
    }

    /** The list `id` of the host's fragment of the given class. */
    private static ListView list(Activity host, Class<?> type, int id) {
        // getView is only set once the fragment's view has been created, so call this after
        // setup().
        return (ListView) fragment(host, type).getView().findViewById(id);
    }

    private static Dialog dialog() {
        // This is the most recently created dialog anywhere in the app. Callers read it right
        // after the action that opens one; otherwise it may be an older dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void managerDeletesComplaintAfterRefresh() {
        signIn("wangqiang");
        DisposableAct act = Robolectric.buildActivity(DisposableAct.class).setup().get();
        ListView lv = (ListView) act.findViewById(R.id.lv_disposable);
        // The count is captured before the screen loads so the wait below knows when the whole
        // seeded list has arrived.
        int seeded = server.table("complaints").size();
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == seeded);
        // Copies the first complaint under a new TaskID so that the next refresh yields exactly
        // seeded + 1 rows.
        JSONObject extra = new JSONObject(server.table("complaints").get(0));
        extra.put("TaskID", "c5000003-7a8b-4c9d-8e0f-f1a2b3c4d503");
        server.table("complaints").add(extra);
        // Invokes the private loader by reflection instead of simulating the swipe gesture.
        ReflectionHelpers.callInstanceMethod(act, "reqDatas"); // pull to refresh
        waitFor(() -> lv.getAdapter().getCount() == seeded + 1);

        // a complaint already gone on the server stays in the list
        String gone = ((DisposableInfo.ApiParamObjEntity) lv.getAdapter().getItem(0)).getTaskID();
        // The first row's complaint is removed on the server before the screen asks to delete it.
        // The confirmed delete then fails, and the row count stays at seeded + 1.
        server.table("complaints").remove(server.find("complaints", "TaskID", gone));
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(0, null, lv), 0, 0);
        dialog().findViewById(R.id.btn_sure).performClick();
        idle();
        assertEquals(seeded + 1, lv.getAdapter().getCount());

        // Row 1 still exists on the server, so this delete succeeds and raises the success toast.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(1, null, lv), 1, 1);
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "投诉删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Worked example with 5 seeded rows: the list goes 6 → 5, while the table goes 6 → 4,
        // after one direct removal and one deletion through the screen.
        assertEquals(seeded, lv.getAdapter().getCount()); // the gone one stays until the next refresh
        assertEquals(seeded - 1, server.table("complaints").size());
    }

    @Test
    public void managerOpensFullPaymentPickup() {
        JSONObject manager = signIn("wangqiang");
        FullPayCarAct act = Robolectric.buildActivity(FullPayCarAct.class).setup().get();
        ListView lv = (ListView) act.findViewById(R.id.lv_full_pay);
        waitFor(() -> lv.getAdapter() != null);
        // The full-payment list should hold one row per order whose BargainType is "全款".
        assertEquals(fullPayments(), lv.getAdapter().getCount());
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        // Tapping a row records exactly one read mark, carrying the signed-in manager's UserID.
        waitFor(() -> server.table("reads").size() == 1);
        assertEquals(manager.getString("UserID"), server.table("reads").get(0).getString("UserID"));
        Intent intent = nextStarted();
        // The Lable extra tells the detail screen which list opened it.
        assertEquals(ConstantValue.FullPayFragment, intent.getIntExtra("Lable", -1));

        // The order is looked up by the id the list passed, so the detail's fields can be compared
        // with the server's data.
        JSONObject order = server.find("orders", "OrderInfoID", intent.getStringExtra("OrderInfoID"));
        OrderDetialAct detail = Robolectric.buildActivity(OrderDetialAct.class, intent).setup().get();
        // Waiting on the VIN field covers the detail's asynchronous load before the other fields
        // are read.
        waitFor(() -> order.getString("VIN").equals(text(detail, R.id.tv_frame)));
        assertEquals(customerName(order), text(detail, R.id.tv_client_name));
        assertEquals(order.getString("CarConfiguration"), text(detail, R.id.tv_car_conf));
        assertEquals("全款", text(detail, R.id.tv_buy_type));
    }

    @Test
    public void managerSwitchesDealTabsAndOpensConfirmedOrder() throws Exception {
        signIn("wangqiang");
        MagDealDetailAct act = Robolectric.buildActivity(MagDealDetailAct.class).setup().get();
        ListView orders = list(act, MagOrderFragment.class, R.id.lv_order);
        ListView full = list(act, MagFullPayFragment.class, R.id.lv_order);
        waitFor(() -> orders.getAdapter() != null && full.getAdapter() != null);
        // The confirmed tab lists every order whose customer is complete. For example, 4 orders
        // with 1 incomplete customer give 3 rows.
        assertEquals(server.table("orders").size() - unconfirmedOrders(), rows(orders));
        assertEquals(fullPayments(), rows(full));
        // The two tab buttons move the pager to page 1 and then back to page 0.
        act.findViewById(R.id.btn_full_pay).performClick();
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_order)).getCurrentItem());
        act.findViewById(R.id.btn_order).performClick();
        assertEquals(0, ((ViewPager) act.findViewById(R.id.vp_order)).getCurrentItem());
        shot(act, "mag_deal_detail");

        orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
        // The first row's tap must leave exactly one read before the detail it starts is checked.
        waitFor(() -> server.table("reads").size() == 1);
        Intent intent = nextStarted();
        JSONObject order = server.find("orders", "OrderInfoID", intent.getStringExtra("OrderInfoID"));
        OrderDetialAct detail = Robolectric.buildActivity(OrderDetialAct.class, intent).setup().get();
        waitFor(() -> order.getString("CarModel").equals(text(detail, R.id.tv_car_models)));
        assertEquals(customerName(order), text(detail, R.id.tv_client_name));
        assertEquals(order.getString("CarColor"), text(detail, R.id.tv_car_color));
        shot(detail, "order_detail_manager");

        full.performItemClick(full.getAdapter().getView(0, null, full), 0, 0);
        Intent fullPay = nextStarted();
        assertEquals(ConstantValue.FullPayFragment, fullPay.getIntExtra("Lable", -1));
        // Even if this full-payment order is the one already read above, it must still hold only
        // one read row.
        idle(); // its read mark: one per manager and order
        assertEquals(1, server.where("reads", "BusinessId", fullPay.getStringExtra("OrderInfoID")).size());
    }

    @Test
    public void dealOrderTabsListOpenOrdersAndRetainedCustomers() {
        signIn("wangqiang");
        DealOrderAct act = Robolectric.buildActivity(DealOrderAct.class).setup().get();
        ListView open = list(act, OrderFragment.class, R.id.lv_order);
        ListView retained = list(act, FullPayFragment.class, R.id.lv_order);
        waitFor(() -> open.getAdapter() != null && retained.getAdapter() != null);
        // The open tab shows only orders whose customer is not yet complete, while the retained
        // tab shows all orders.
        assertEquals(unconfirmedOrders(), rows(open));
        assertEquals(server.table("orders").size(), rows(retained));
        // btn_commit switches the pager to its second page.
        act.findViewById(R.id.btn_commit).performClick();
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_mag_order)).getCurrentItem());
    }

    /** The salesperson's 订单管理 → 跟进中 list, opened from the home tab's tile. */
    private ListView ownOpenOrders() {
        signIn("zhangwei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home screen's loads settle. The queue is then cleared so that nextStarted
        // returns the Intent started by the tile tap at grid position 0.
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((GridView) main.findViewById(R.id.gv_tools)).performItemClick(null, 0, 0);
        // The order-management screen is built from the exact Intent the home tile started, extras
        // included.
        DealOrderAct act = Robolectric.buildActivity(DealOrderAct.class, nextStarted()).setup().get();
        ListView open = list(act, OrderFragment.class, R.id.lv_order);
        waitFor(() -> open.getAdapter() != null);
        return open;
    }

    /** Taps the first row and opens the detail it starts, loaded (王楠's order d3000002). */
    private OrderDetialAct openFirst(ListView open) {
        // Each call taps row 0 again and builds a fresh detail from the new Intent, so it can be
        // repeated on the same list.
        open.performItemClick(open.getAdapter().getView(0, null, open), 0, 0);
        OrderDetialAct detail = Robolectric.buildActivity(OrderDetialAct.class, nextStarted()).setup().get();
        // The configuration text is the signal that this order's detail has finished loading.
        waitFor(() -> "330TSI 精英版".equals(text(detail, R.id.tv_car_conf)));
        return detail;
    }

    /** Mended: the row opened an empty detail (no CustomerID), and the tab listed colleagues' orders. */
    @Test
    public void salespersonOpensOwnOrderFromOrderManagement() {
        ListView open = ownOpenOrders();
        // The list holds only the signed-in salesperson's own open order.
        assertEquals(1, rows(open)); // 李娜's open order is not his
        OrderDetialAct detail = openFirst(open);
        // A visible scroll container and the deal money together show that the detail found its
        // customer and order.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scroll).getVisibility());
        assertEquals("209800", text(detail, R.id.tv_deal_money));
    }

    /** Mended: the detail read renumbered defeat states; as the answers say, 0 is under review. */
    @Test
    public void salespersonsOrderUnderDefeatReviewCannotBeDealt() {
        ListView open = ownOpenOrders();
        applyForDefeat(openFirst(open));
        // The defeat must be stored before the detail is reopened, so that the new screen reads
        // the under-review state.
        waitFor(() -> server.where("defeats", "CustomerID", WANGNAN).size() == 1);
        OrderDetialAct again = openFirst(open);
        assertEquals("战败审核中", text(again, R.id.tv_def));
        // While the defeat is under review, tapping deal is refused with a toast instead of
        // opening the confirm dialog.
        again.findViewById(R.id.ll_deal).performClick();
        assertEquals("正在审核中,无法成交", ShadowToast.getTextOfLatestToast());
    }

    /** OrderDetialAct as FullPayFragment opens it for a salesperson (no OrderInfoID). */
    private OrderDetialAct salesOrderDetail() {
        signIn("zhangwei");
        // The Tel and Name extras are taken from the customers table so they match what the server
        // returns. No OrderInfoID is passed, so the detail has to load by CustomerID.
        JSONObject cus = server.find("customers", "CustomerID", WANGNAN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetialAct.class)
                .putExtra("Lable", ConstantValue.FullPayFragment).putExtra("CustomerID", WANGNAN)
                .putExtra("Tel", cus.getString("Tel")).putExtra("CarModel", "帕萨特").putExtra("Name", cus.getString("Name"));
        OrderDetialAct detail = Robolectric.buildActivity(OrderDetialAct.class, intent).setup().get();
        waitFor(() -> "330TSI 精英版".equals(text(detail, R.id.tv_car_conf)));
        return detail;
    }

    @Test
    public void salespersonAppliesForOrderDefeatWithPickedReason() {
        OrderDetialAct detail = salesOrderDetail();
        String picked = applyForDefeat(detail);
        // The expected SalesID depends on the screen: "…0001" here and on the manager's order
        // detail, and "…0003" on the manager's deal detail.
        assertDefeatSent(picked, "a3c1e5f7-0001-4b2d-8e6f-7a9c1b3d5e01");
        assertEquals("战败审核中", text(detail, R.id.tv_def));
        detail.findViewById(R.id.ll_deal).performClick();
        assertEquals("正在审核中,无法成交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void salespersonConfirmsDeal() throws Exception {
        OrderDetialAct detail = salesOrderDetail();
        shot(detail, "order_detail_sales");
        // Confirming opens a dialog. Its btn_sure marks the customer complete on the server and
        // closes the detail.
        detail.findViewById(R.id.ll_deal).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "成交已确认".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.find("customers", "CustomerID", WANGNAN).getBooleanValue("IsCompelete"));
        assertTrue(detail.isFinishing());
    }

    private String customerName(JSONObject order) {
        // Resolves the order's customer through the customers table, because orders carry only the
        // CustomerID.
        return server.find("customers", "CustomerID", order.get("CustomerID")).getString("Name");
    }

    private int fullPayments() {
        // The number of rows every full-payment list is expected to show.
        return server.where("orders", "BargainType", "全款").size();
    }

    private int unconfirmedOrders() {
        int n = 0;
        for (JSONObject o : server.table("orders")) {
            // Each order adds 1 unless its customer's IsCompelete flag is true; fastjson's
            // getBooleanValue reads a missing flag as false. For example, customers flagged (true,
            // false, absent) give 2.
            n += server.find("customers", "CustomerID", o.get("CustomerID")).getBooleanValue("IsCompelete") ? 0 : 1;
        }
        return n;
    }

    @Test
    public void managerListsOpenOrdersAndMarksOneRead() {
        signIn("wangqiang");
        MagOrderDealAct act = Robolectric.buildActivity(MagOrderDealAct.class).setup().get();
        ListView lv = (ListView) act.findViewById(R.id.lv_order);
        waitFor(() -> lv.getAdapter() != null);
        // The manager's open-order screen lists the same unconfirmed orders as the salesperson's
        // open tab.
        assertEquals(unconfirmedOrders(), rows(lv));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        waitFor(() -> server.table("reads").size() == 1);
        Intent intent = nextStarted();
        assertEquals(ConstantValue.OrderFragment, intent.getIntExtra("Lable", -1));
        // The read mark refers to the tapped order through BusinessId and carries the Remark
        // "跟进中", and the started detail gets the OrderFragment label.
        assertEquals(server.table("reads").get(0).getString("BusinessId"), intent.getStringExtra("OrderInfoID"));
        assertEquals("跟进中", server.table("reads").get(0).getString("Remark"));
    }

    @Test
    public void salespersonSeesOwnDefeatApplicationsInTabs() {
        signIn("zhangwei");
        SellLoseApproveActivity act = Robolectric.buildActivity(SellLoseApproveActivity.class).setup().get();
        ListView clients = list(act, ClientLoseFragment.class, R.id.lv_client_lose);
        Fragment orderTab = fragment(act, OrderLoseFragment.class);
        // Loading is complete once the client tab has an adapter and the order tab shows its empty
        // placeholder.
        waitFor(() -> clients.getAdapter() != null
                && orderTab.getView().findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        assertEquals(1, rows(clients)); // b4000001, pending: no order defeats of his
        act.findViewById(R.id.btn_order_lose).performClick();
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_sell_lose_approve)).getCurrentItem());
        // A client-defeat row opens ClientDetailAct for that customer, not an order detail.
        clients.performItemClick(clients.getAdapter().getView(0, null, clients), 0, 0);
        Intent intent = nextStarted();
        assertEquals(ClientDetailAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("e2000004-4d5e-4f60-8b1c-c1d2e3f4a504", intent.getStringExtra("CustomerID"));
    }

    static final String CHEN = "e2000001-4d5e-4f60-8b1c-c1d2e3f4a501"; // in the showroom today

    /** TurnoverWriteActivity as NewtaskActivity opens it after a deal (ConstantValue.DEAL). */
    private TurnoverWriteActivity dealForm(String customerID, boolean wishes) {
        // Returns the activity after setup, for tests that do not need to drive its lifecycle.
        return dealFormController(customerID, wishes).get();
    }

    /**
     * Returns the controller so a test can pause the form while a submission is still in flight.
     */
    private ActivityController<TurnoverWriteActivity> dealFormController(String customerID, boolean wishes) {
        signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TurnoverWriteActivity.class)
                .putExtra("CustomerID", customerID).putExtra("customerName", "陈建国");
        // With wishes set, the model, configuration, colours, buy type and their ids arrive as
        // extras. The form prefills from them and saves them as a draft in preferences.
        if (wishes) {
            intent.putExtra("oldModel", "途观L").putExtra("oldConfigure", "330TSI 两驱豪华版").putExtra("oldColor", "极地白")
                    .putExtra("oldTrimColor", "米色").putExtra("buyType", "全款")
                    .putExtra("typeID", "c8100001-0a1b-4c2d-8e3f-a0b1c2d3e4f5")
                    .putExtra("configureID", "c8200001-0a1b-4c2d-8e3f-a0b1c2d3e4f5");
        }
        return Robolectric.buildActivity(TurnoverWriteActivity.class, intent).setup();
    }

    /** A tap the form's double-click guard lets through. */
    private static void tap(Activity a, int id) {
        // Zeroing CommonUtil's last click time stops the double-click guard from dropping taps
        // that come faster than a person could make them. It must be reset before every guarded
        // click.
        ReflectionHelpers.setStaticField(com.bravatra.newimm.utils.CommonUtil.class, "lastClickTime", 0L);
        a.findViewById(id).performClick();
    }

    /** Waits for the list dialog (lv_checkBox) and taps the row showing label. */
    private void pickRow(String label) {
        // List dialogs open asynchronously, so the helper waits until the latest dialog is both
        // showing and holds lv_checkBox.
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.lv_checkBox) != null);
        ListView lv = (ListView) dialog().findViewById(R.id.lv_checkBox);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is rendered and searched for a TextView with exactly this label. The first
            // match is clicked with a null view, because the listener only uses the position.
            if (shows(lv.getAdapter().getView(i, null, lv), label)) {
                lv.performItemClick(null, i, i);
                return;
            }
        }
        // Fails naming the missing label rather than clicking a wrong row.
        throw new AssertionError("no row " + label);
    }

    private static boolean shows(View v, String label) {
        // Depth-first search: a TextView, EditText included, ends the branch by exact text
        // comparison, and a ViewGroup recurses into each child in order.
        if (v instanceof TextView) {
            return label.equals(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * setText fires the field's TextWatchers, so formatting applies just as if the user had typed.
     * For example, "245000" is shown as "245,000".
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void salespersonSubmitsOnSiteDeal() throws Exception {
        TurnoverWriteActivity form = dealForm(CHEN, true);
        // The source label confirms that the form opened as an on-site deal.
        waitFor(() -> "现场成交".equals(text(form, R.id.tv_turnover)));
        assertEquals("全款", text(form, R.id.tv_turnover_way)); // the buyType extra
        type(form, R.id.et_frame_num, "LSVCC6A48JN012345");
        type(form, R.id.et_turnover_money, "245000");
        // The field shows a grouping separator, yet the stored Amount is "245000", so the form
        // strips it before sending.
        assertEquals("245,000", text(form, R.id.et_turnover_money));
        tap(form, R.id.ll_pay_way);
        pickRow("刷卡");
        type(form, R.id.et_car_user_name, "陈建国");
        type(form, R.id.et_id_num, "110101198001010037");
        shot(form, "turnover_write");
        tap(form, R.id.btn_upload_code);
        // The dialog's confirm button sits behind the same click guard, so the guard is reset once
        // more.
        ReflectionHelpers.setStaticField(com.bravatra.newimm.utils.CommonUtil.class, "lastClickTime", 0L);
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Takes the customer's last order, which is the one this submission appended.
        JSONObject order = server.where("orders", "CustomerID", CHEN).get(server.where("orders", "CustomerID", CHEN).size() - 1);
        assertEquals("245000", order.getString("Amount"));
        // IsTaskRecord "0" marks an on-site deal, while the follow-up order form sends "1".
        assertEquals("0", order.getString("IsTaskRecord"));
        assertEquals("全款", order.getString("BargainType"));
        assertEquals("米色", order.getString("CarInnerColor"));
        assertEquals("刷卡", order.getString("PaymentType"));
        // The form finishes after success when no client detail is open beneath it.
        assertTrue(form.isFinishing()); // with no ClientDetailAct open
    }

    /** Mended: the payment type started empty, not 未填, so a deal went out without one. */
    @Test
    public void dealFromFollowRecordAsksForPaymentType() {
        signIn("zhangwei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Goes through the follow tab, then the follow table, then the record row, then the client
        // detail, the deal prompt and finally the deal form, each built from the Intent the
        // previous screen started.
        main.findViewById(R.id.rb_follow).performClick();
        waitFor(() -> main.findViewById(R.id.btn_follow_table) != null);
        main.findViewById(R.id.btn_follow_table).performClick();
        waitFor(() -> main.findViewById(R.id.lv_follow_table) != null && TasksTest.count((ListView) main.findViewById(R.id.lv_follow_table)) > 0);
        ListView records = (ListView) main.findViewById(R.id.lv_follow_table);
        // Cleared so that the next Intent is the one started by the record row.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TasksTest.row(records, TasksTest.position(records, R.id.tv_client_name, "郑明")).findViewById(R.id.ll_table_content).performClick();
        ClientDetailAct client = Robolectric.buildActivity(ClientDetailAct.class, nextStarted()).setup().get();
        // The latest dialog right after setup is the client detail's loading dialog. The client
        // detail counts as ready once that dialog is hidden and the name is filled.
        Dialog loading = dialog();
        waitFor(() -> !loading.isShowing() && text(client, R.id.tv_name).length() > 0);
        tap(client, R.id.ll_deal);
        // The deal tap starts the prompt activity asynchronously, so the test waits for it to be
        // queued.
        waitFor(() -> shadowOf(client).peekNextStartedActivity() != null);
        NewtaskActivity prompt = Robolectric.buildActivity(NewtaskActivity.class, nextStarted()).setup().get();
        prompt.findViewById(R.id.iv_confirm).performClick(); // 提车
        idle();
        TurnoverWriteActivity form = Robolectric.buildActivity(TurnoverWriteActivity.class, nextStarted()).setup().get();
        type(form, R.id.et_frame_num, "LSVCC6A48JN012345");
        // Every field except the payment type is filled, so validation must stop on the payment
        // type rather than send.
        type(form, R.id.et_turnover_money, "239800");
        type(form, R.id.et_car_user_name, "郑明");
        type(form, R.id.et_id_num, "110101198512124513");
        tap(form, R.id.btn_upload_code);
        assertEquals("付款方式未填写", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dealFormChecksInputAndShowsRefusal() {
        // This CustomerID does not exist on the server, so input checks pass but the submission
        // itself is refused.
        TurnoverWriteActivity form = dealForm("e2000099-0000-0000-0000-000000000000", true);
        idle();
        tap(form, R.id.ll_pay_way);
        pickRow("现金");
        // Each step optionally types "fieldId:value" and then expects the toast naming the first
        // field that is still invalid. For example, after "et_id_num:12345" the ID number's format
        // is rejected. Values must not contain a colon, because the step is split on ':'.
        String[][] steps = {{"", "车架号未填写"}, {"et_frame_num:LSVCC6A48JN012345", "成交金额未填写"},
                {"et_turnover_money:99000", "车主姓名未填写"}, {"et_car_user_name:陈建国", "车主身份证号未填写"},
                {"et_id_num:12345", "身份证号码格式不正确"}};
        for (String[] step : steps) {
            if (!step[0].isEmpty()) {
                String[] f = step[0].split(":");
                // Resolves the id name at run time through the resources, so the step table can
                // name fields as plain strings.
                type(form, form.getResources().getIdentifier(f[0], "id", form.getPackageName()), f[1]);
            }
            tap(form, R.id.btn_upload_code);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        type(form, R.id.et_id_num, "110101198001010037");
        tap(form, R.id.btn_upload_code);
        ReflectionHelpers.setStaticField(com.bravatra.newimm.utils.CommonUtil.class, "lastClickTime", 0L);
        dialog().findViewById(R.id.btn_sure).performClick();
        // The server's refusal shows a retry toast, stores no order and leaves the form open.
        waitFor(() -> "提交失败 请重试".equals(ShadowToast.getTextOfLatestToast())); // unknown customer
        assertTrue(server.where("orders", "CustomerID", "e2000099-0000-0000-0000-000000000000").isEmpty());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void salespersonPicksModelConfigurationAndColours() {
        TurnoverWriteActivity form = dealForm(CHEN, false);
        tap(form, R.id.ll_turnover_configure);
        // The configuration picker is refused until a model is chosen, and the colour picker is
        // refused until a configuration is chosen.
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.ll_turnover_color);
        assertEquals("请选择配置", ShadowToast.getTextOfLatestToast());

        tap(form, R.id.ll_turnover_type);
        pickRow("帕萨特");
        tap(form, R.id.ll_turnover_configure);
        pickRow("330TSI 精英版");
        tap(form, R.id.ll_turnover_color);
        pickRow("深海蓝");
        tap(form, R.id.ll_turnover_trim_color);
        pickRow("米色");
        // Each pick fills its own field, checked here in one joined string.
        assertEquals("帕萨特|330TSI 精英版|深海蓝|米色", text(form, R.id.tv_turnover_type) + "|" + text(form, R.id.tv_turnover_configure)
                + "|" + text(form, R.id.tv_turnover_color) + "|" + text(form, R.id.tv_turnover_trim_color));

        // another model clears what hangs on it, the saved draft too
        tap(form, R.id.ll_turnover_type);
        pickRow("途观L");
        // Changing the model resets the trim colour to "未填" and removes it from the saved draft
        // preferences.
        assertEquals("未填", text(form, R.id.tv_turnover_trim_color));
        assertEquals("", com.bravatra.newimm.utils.SPUtils.getString(form, "OrderTrimColor", ""));
    }

    @Test
    public void cancellingDealEntryDropsTheDraft() {
        TurnoverWriteActivity form = dealForm(CHEN, true);
        // The wishes extras were saved to the draft when the form opened.
        assertEquals("途观L", com.bravatra.newimm.utils.SPUtils.getString(form, "OrderType", ""));
        tap(form, R.id.ll_Back);
        // Confirming the back dialog finishes the form and clears each draft key.
        dialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(form.isFinishing());
        assertEquals("", com.bravatra.newimm.utils.SPUtils.getString(form, "OrderType", ""));
        assertEquals("", com.bravatra.newimm.utils.SPUtils.getString(form, "OrderTurnWay", ""));
    }

    /** Opens the defeat dialog, picks the third reason, is refused without a remark, then sends. */
    private static String applyForDefeat(Activity detail) {
        // Opens the defeat dialog. Tapping the reason at index 2 needs at least three reasons in
        // the list.
        detail.findViewById(R.id.ll_application_defeat).performClick();
        Dialog d = dialog();
        ListView reasons = (ListView) d.findViewById(R.id.lv_def_reason);
        reasons.getAdapter().getView(2, null, reasons).findViewById(R.id.rl_click).performClick();
        // drawing the picked row stores the pick
        String picked = ((TextView) reasons.getAdapter().getView(2, null, reasons).findViewById(R.id.tv_reason)).getText().toString();
        // Sending without a remark is refused with a toast and the dialog stays open, so the same
        // dialog's fields can still be used.
        d.findViewById(R.id.btn_sure).performClick();
        assertEquals("请填写备注信息", ShadowToast.getTextOfLatestToast());

        ((EditText) d.findViewById(R.id.et_def_remark)).setText("客户改买二手车");
        // With a remark filled in, the same button sends the application.
        d.findViewById(R.id.btn_sure).performClick();
        return picked;
    }

    /** Checks the defeat application the screen sent for 王楠's order d3000002. */
    private void assertDefeatSent(String picked, String salesID) {
        // Waits for the success toast and then for exactly one defeat row, so it can run only once
        // per customer per test.
        waitFor(() -> "战败申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> server.where("defeats", "CustomerID", WANGNAN).size() == 1);
        JSONObject defeat = server.where("defeats", "CustomerID", WANGNAN).get(0);
        assertEquals(picked, defeat.getString("DefeatReason"));
        // The stored defeat must refer to the customer's open order and to the responsible
        // salesperson, and exactly one push must follow.
        assertEquals("d3000002-5e6f-4a70-9c2d-d1e2f3a4b502", defeat.getString("OrderInfoID"));
        assertEquals(salesID, defeat.getString("SalesID"));
        waitFor(() -> server.table("pushes").size() == 1);
    }

    /** MagTurnOverDetialAct as MagTurnoverDetailFragment opens it from a salesperson's page. */
    private MagTurnOverDetialAct managerDealDetail() {
        signIn("wangqiang");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagTurnOverDetialAct.class)
                .putExtra("Lable", ConstantValue.FullPayFragment).putExtra("CustomerID", WANGNAN)
                .putExtra("Tel", "13912340007").putExtra("CarModel", "帕萨特").putExtra("Name", "王楠");
        // The manager's deal detail loads by CustomerID, and, like the salesperson's detail, it is
        // ready once the configuration shows.
        MagTurnOverDetialAct detail = Robolectric.buildActivity(MagTurnOverDetialAct.class, intent).setup().get();
        waitFor(() -> "330TSI 精英版".equals(text(detail, R.id.tv_car_conf)));
        return detail;
    }

    @Test
    public void managerRefreshesDealDetailAndAppliesForDefeat() {
        MagTurnOverDetialAct detail = managerDealDetail();
        android.support.v4.widget.SwipeRefreshLayout spinner =
                (android.support.v4.widget.SwipeRefreshLayout) detail.findViewById(R.id.rf_refresh);
        // Changing the colour on the server before the refresh makes the new text prove that the
        // detail reloaded.
        server.find("orders", "CustomerID", WANGNAN).put("CarColor", "深海蓝");
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(spinner, "mListener")).onRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the pull's delay
        // The refresh has finished only when the new colour is shown and the spinner has stopped.
        waitFor(() -> "深海蓝".equals(text(detail, R.id.tv_car_color)) && !spinner.isRefreshing());

        String picked = applyForDefeat(detail);
        assertDefeatSent(picked, "a3c1e5f7-0003-4b2d-8e6f-7a9c1b3d5e03");
        // A second application while the first is under review is refused with a toast.
        detail.findViewById(R.id.ll_application_defeat).performClick();
        assertEquals("战败申请正在审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void managerConfirmsDealFromSalespersonPage() {
        MagTurnOverDetialAct detail = managerDealDetail();
        detail.findViewById(R.id.ll_deal).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "成交已确认".equals(ShadowToast.getTextOfLatestToast()));
        // The customer becomes complete on the server and the detail closes.
        assertTrue(server.find("customers", "CustomerID", WANGNAN).getBooleanValue("IsCompelete"));
        assertTrue(detail.isFinishing());
    }

    private MagOrderDetialAct managerOrderDetail() {
        signIn("wangqiang");
        // Unlike the deal detail, this Intent also carries the OrderInfoID, the SalesID and a list
        // position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagOrderDetialAct.class)
                .putExtra("Lable", ConstantValue.OrderFragment).putExtra("CustomerID", WANGNAN)
                .putExtra("OrderInfoID", "d3000002-5e6f-4a70-9c2d-d1e2f3a4b502")
                .putExtra("SalesID", "a3c1e5f7-0001-4b2d-8e6f-7a9c1b3d5e01").putExtra("Name", "王楠")
                .putExtra("Tel", "13912340007").putExtra("CarModel", "帕萨特").putExtra("position", 0);
        MagOrderDetialAct detail = Robolectric.buildActivity(MagOrderDetialAct.class, intent).setup().get();
        waitFor(() -> "330TSI 精英版".equals(text(detail, R.id.tv_car_conf)));
        // The deal money is checked here so that every caller starts from a fully loaded order.
        assertEquals("209800", text(detail, R.id.tv_deal_money));
        return detail;
    }

    @Test
    public void managerAppliesForOrderDefeatOnOrderDetail() {
        MagOrderDetialAct detail = managerOrderDetail();
        String picked = applyForDefeat(detail);
        assertDefeatSent(picked, "a3c1e5f7-0001-4b2d-8e6f-7a9c1b3d5e01");
    }

    @Test
    public void managerConfirmsDealOnOrderDetail() {
        MagOrderDetialAct detail = managerOrderDetail();
        detail.findViewById(R.id.ll_deal).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "成交已确认".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.find("customers", "CustomerID", WANGNAN).getBooleanValue("IsCompelete"));
        // After confirming, the detail sets a result Intent whose "result" extra is 0.
        assertEquals(0, shadowOf(detail).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void salespersonSubmitsFollowUpOrder() {
        signIn("zhangwei");
        // This customer is not in the showroom today.
        String zheng = "e2000006-4d5e-4f60-8b1c-c1d2e3f4a506"; // not in the showroom today
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSubmitWriteActivity.class)
                .putExtra("CustomerID", zheng).putExtra("customerName", "郑明").putExtra("oldModel", "途观L")
                .putExtra("oldConfigure", "330TSI 两驱豪华版").putExtra("oldColor", "极地白").putExtra("oldTrimColor", "米色")
                .putExtra("buyType", "贷款");
        OrderSubmitWriteActivity form = Robolectric.buildActivity(OrderSubmitWriteActivity.class, intent).setup().get();
        // The source label confirms that the form opened as a follow-up order.
        waitFor(() -> "跟进订单".equals(text(form, R.id.tv_order_source)));
        type(form, R.id.et_order_money, "239800");
        tap(form, R.id.btn_submit);
        // With only the amount filled, the first missing input reported is the payment type.
        assertEquals("付款方式未填写", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.ll_pay_way);
        pickRow("现金");
        type(form, R.id.et_owner_name, "郑明");
        type(form, R.id.et_id_num, "110101198512124513");
        tap(form, R.id.btn_submit);
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Relies on this customer having no earlier orders, so index 0 is the one just stored.
        JSONObject order = server.where("orders", "CustomerID", zheng).get(0);
        // The follow-up form sends IsTaskRecord "1" and keeps the buyType extra as the
        // BargainType.
        assertEquals("1", order.getString("IsTaskRecord"));
        assertEquals("现金", order.getString("PaymentType"));
        assertEquals("贷款", order.getString("BargainType"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void dealDetailPlaceholderShowsTitleAndGoesBack() {
        signIn("wangqiang");
        DealDetailAct act = Robolectric.buildActivity(DealDetailAct.class).setup().get();
        // The screen only sets its title and finishes on the back arrow.
        assertEquals("成交详情", text(act, R.id.title));
        act.findViewById(R.id.btn_left_arr).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void managerOpenOrdersStopLoadingWhenServerIsUnreachable() {
        signIn("wangqiang");
        // The server is stopped before the screen builds, so its first request fails.
        server.stop();
        MagOrderDealAct act = Robolectric.buildActivity(MagOrderDealAct.class).setup().get();
        // Two idle rounds let the failed request's callback run and then the posted UI update that
        // hides the loading view.
        idle();
        idle();
        assertEquals(View.GONE, act.findViewById(R.id.fl_loading).getVisibility());
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onSiteDealSentJustBeforeLeavingTheFormIsStored() {
        ActivityController<TurnoverWriteActivity> c = dealFormController(CHEN, true);
        TurnoverWriteActivity form = c.get();
        waitFor(() -> "现场成交".equals(text(form, R.id.tv_turnover)));
        type(form, R.id.et_frame_num, "LSVCC6A48JN012345");
        type(form, R.id.et_turnover_money, "198000");
        tap(form, R.id.ll_pay_way);
        pickRow("刷卡");
        type(form, R.id.et_car_user_name, "陈建国");
        type(form, R.id.et_id_num, "110101198001010037");
        tap(form, R.id.btn_upload_code);
        ReflectionHelpers.setStaticField(com.bravatra.newimm.utils.CommonUtil.class, "lastClickTime", 0L);
        dialog().findViewById(R.id.btn_sure).performClick();
        // The form is paused right after confirming, before the response arrives. The success
        // toast and finishing must still follow.
        c.pause();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
    }

    @Test
    public void dealTabsOpenAfterAConfirmedDeal() {
        MagOrderDetialAct detail = managerOrderDetail();
        detail.findViewById(R.id.ll_deal).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "成交已确认".equals(ShadowToast.getTextOfLatestToast()));
        // Built after the confirmation, so the full-payment tab loads from the updated server.
        MagDealDetailAct act = Robolectric.buildActivity(MagDealDetailAct.class).setup().get();
        ListView full = list(act, MagFullPayFragment.class, R.id.lv_order);
        waitFor(() -> full.getAdapter() != null);
        assertEquals(fullPayments(), rows(full));
    }

    @Test
    public void confirmedOrdersRefreshedToNoneLeaveNoRows() {
        signIn("wangqiang");
        MagDealDetailAct act = Robolectric.buildActivity(MagDealDetailAct.class).setup().get();
        ListView orders = list(act, MagOrderFragment.class, R.id.lv_order);
        waitFor(() -> orders.getAdapter() != null);
        // Every order is removed on the server before the refresh.
        server.table("orders").clear();
        android.support.v4.widget.SwipeRefreshLayout refresh = (android.support.v4.widget.SwipeRefreshLayout)
                fragment(act, MagOrderFragment.class).getView().findViewById(R.id.ll_reflash);
        // The pull is driven through ReportsTest's helper, and the test waits until the spinner
        // stops.
        ReportsTest.pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // The refreshed list must show no rows instead of keeping the earlier ones.
        assertEquals(0, rows(orders));
    }
}

/*
 * Drives the sales consultant's reception flows against the fake server: starting a visit with a
 * visitor count, the visit screen with its saved insurance and loan records, leaving or marking
 * the visitor as a walk-in, linking the visitor to a customer from the search screens, handling a
 * pushed reception task, and the deal prompt. The visit in progress is tracked in preferences
 * under the user's ID followed by "FlowID" and "sale_state", and the tests seed or check those
 * keys together with rows in the server's flows table. Helpers take started intents from the
 * application's queue, unwrap list adapters and count matching customers, so assertions follow the
 * seed data.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.ConnAdapter;
import com.bravatra.newimm.adapter.PotentialAdapter;
import com.bravatra.newimm.adapter.PotentialManAdapter;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sales consultant's reception: starting a visit, the visit screen, leaving, walk-ins. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceptionTest extends AppTest {

    /**
     * The seeded flow that linasVisit's account is receiving; most visit tests read or change this
     * flow's row.
     */
    static final String LINA_FLOW = "f1000005-3c4d-4e5f-9a0b-b1c2d3e4f505";

    /** Waits for the next started activity, checks its class and returns its intent. */
    Intent started(Class<? extends Activity> cls) {
        Intent[] next = new Intent[1];
        // Stores the intent as soon as it is non-null, because getNextStartedActivity removes it
        // from the queue.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the reception entry on the sales home tab and returns the screen it opens. */
    private Intent receptionEntry() {
        // MainActivity is built for whoever is signed in. idle lets it finish loading, and
        // clearing the queue drops anything it started on its own, so the returned intent is the
        // one from the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.tv_reception).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void consultantStartsAReceptionWithTheVisitorCount() throws Exception {
        JSONObject user = signIn("zhangwei");
        Intent entry = receptionEntry();
        assertEquals(NoRecTaskActivity.class.getName(), entry.getComponent().getClassName());
        NoRecTaskActivity start = Robolectric.buildActivity(NoRecTaskActivity.class, entry).setup().get();
        GridView grid = (GridView) start.findViewById(R.id.gv_cus_num);
        // The grid offers six visitor counts. Tapping position 2 records CustomerCount 3, so
        // position plus one is the count.
        assertEquals(6, grid.getAdapter().getCount());
        int flows = server.table("flows").size();
        grid.performItemClick(null, 2, 2);
        Intent reception = started(ReceptionActivity.class);

        // The new flow is appended, so it sits at the table's old size.
        JSONObject flow = server.table("flows").get(flows);
        assertEquals(user.getString("UserID"), flow.getString("SalesID"));
        assertEquals(3, flow.getIntValue("CustomerCount"));
        assertEquals(1, flow.getIntValue("IsValid"));
        assertEquals(1, user.getIntValue("State"));
        assertTrue(start.isFinishing());

        ReceptionActivity screen = Robolectric.buildActivity(ReceptionActivity.class, reception).setup().get();
        waitFor(() -> "3人".equals(text(screen, R.id.tv_people_number)));
        // The new flow's ID is stored under the user's ID plus "FlowID", the key other screens
        // read to find the current visit.
        assertEquals(flow.getString("FlowID"), SPUtils.getString(UIUtils.getContext(), user.getString("UserID") + "FlowID", ""));
        assertEquals("完善资料", text(screen, R.id.tv_edit_data));
        shot(screen, "reception");

        // while receiving, the entry goes straight to the visit
        assertEquals(ReceptionActivity.class.getName(), receptionEntry().getComponent().getClassName());
    }

    /**
     * Lina, receiving the seeded visitor (LINA_FLOW), opens the visit from her home tab, then comes back to
     * it (as from a tool): the records are fetched for the visit the first load stored.
     */
    ReceptionActivity linasVisit() {
        JSONObject user = signIn("lina");
        // sale_state "1" makes the reception entry open the visit screen directly.
        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + "sale_state", "1");
        ActivityController<ReceptionActivity> c = Robolectric.buildActivity(ReceptionActivity.class, receptionEntry()).setup();
        waitFor(() -> "2人".equals(text(c.get(), R.id.tv_people_number)));
        // The lifecycle round trip makes the screen fetch its records for the flow stored by the
        // first load.
        c.pause().stop().restart().start().resume();
        idle();
        return c.get();
    }

    @Test
    public void visitShowsItsInsuranceAndLoanRecords() {
        // the visit of a returning customer, with what the loan and insurance calculators saved for it
        String customer = "e2000002-4d5e-4f60-8b1c-c1d2e3f4a502";
        // Linking the flow to a customer lets the records stored below match the visit by both
        // FlowID and CustomerID.
        server.find("flows", "FlowID", LINA_FLOW).put("CustomerID", customer);
        String[] names = {"交强险", "划痕险", "第三者责任险", "玻璃单独破碎险", "盗抢险", "车损险", "自燃险", "不计免赔险", "无过责任险", "车船税", "车上人员责任险"};
        // Amounts are in the same order as names. For example, names[5] pairs with 3000, which the
        // screen shows as "3,000", and the last name pairs with 40.
        int[] amounts = {950, 400, 1200, 300, 1500, 3000, 300, 600, 0, 360, 40};
        // The true argument makes the fastjson object keep insertion order, so the JSONContent
        // text lists the items in this order.
        JSONObject content = new JSONObject(true);
        for (int i = 0; i < names.length; i++) {
            content.put(names[i], new JSONObject().fluentPut("Amount", amounts[i]));
        }
        server.table("insuranceRecords").add(new JSONObject().fluentPut("InsuranceRecordID", "i1").fluentPut("FlowID", LINA_FLOW)
                .fluentPut("CustomerID", customer).fluentPut("CarAmount", "150000").fluentPut("TotalInsuranceAmount", "8650")
                .fluentPut("JSONContent", content.toJSONString()).fluentPut("CreateTime", "2016-08-01 15:20:00"));
        server.table("loanRecords").add(new JSONObject().fluentPut("LoanRecordID", "l1").fluentPut("FlowID", LINA_FLOW)
                .fluentPut("CustomerID", customer).fluentPut("Amount", "100000").fluentPut("Rate", "500").fluentPut("Years", "3")
                .fluentPut("TotalAmount", "107280").fluentPut("MonthAmount", "2980").fluentPut("CreateTime", "2016-08-01 15:30:00"));
        ReceptionActivity screen = linasVisit();
        assertEquals("刘芳", text(screen, R.id.tv_name));
        waitFor(() -> screen.findViewById(R.id.rl_loan).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.rl_insure).getVisibility() == View.VISIBLE);
        assertEquals(LINA_FLOW, SPUtils.getString(UIUtils.getContext(), server.find("users", "UserName", "lina").getString("UserID") + "FlowID", ""));
        // Amounts are shown with thousands separators: "150000" becomes "150,000".
        assertEquals("150,000", text(screen, R.id.tv_car_cost));
        assertEquals("8,650", text(screen, R.id.tv_insurance_money));
        assertEquals("950", text(screen, R.id.tv_compulsory_insurance));
        assertEquals("3,000", text(screen, R.id.tv_car_loss_insurance));
        assertEquals("40", text(screen, R.id.tv_personnel_insurance));
        assertEquals("100,000", text(screen, R.id.tv_loan_money));
        // Rate "500" is shown as "5.0", a hundredth of the stored value.
        assertEquals("5.0", text(screen, R.id.tv_loan_lixi));
        assertEquals("3", text(screen, R.id.tv_loan_year_limt));
        // The additional cost is TotalAmount minus Amount, 107280 - 100000 = 7280, shown as
        // "7,280".
        assertEquals("7,280", text(screen, R.id.tv_additional_cost));
    }

    @Test
    public void visitorLeavesAndTheVisitIsCleared() {
        ReceptionActivity screen = linasVisit();
        // Without saved records, both record sections stay GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_insure).getVisibility()); // none saved for this visit
        assertEquals(View.GONE, screen.findViewById(R.id.rl_loan).getVisibility());
        String uid = server.find("users", "UserName", "lina").getString("UserID");
        // as after completing the profile and linking
        SPUtils.saveString(UIUtils.getContext(), uid + LINA_FLOW + "Table", "1");
        SPUtils.saveBoolean(UIUtils.getContext(), uid + LINA_FLOW + "IsConnection", true);
        // Leaving goes through a confirm dialog. The server then stamps ExitTime and sets the
        // user's State to 0, and the screen finishes.
        screen.findViewById(R.id.ll_cus_leave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "离店申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        JSONObject flow = server.find("flows", "FlowID", LINA_FLOW);
        assertTrue(flow.get("ExitTime") != null);
        assertEquals(0, server.find("users", "UserID", uid).getIntValue("State"));
        assertEquals("0", SPUtils.getString(UIUtils.getContext(), uid + LINA_FLOW + "Table", ""));
        // The default of true means only a stored false passes, so the key must have been written,
        // not just removed.
        assertEquals(false, SPUtils.getBoolean(UIUtils.getContext(), uid + LINA_FLOW + "IsConnection", true));
        assertEquals("0", SPUtils.getString(UIUtils.getContext(), uid + "sale_state", ""));

        // a second leave of the same visit is refused
        ReceptionActivity again = Robolectric.buildActivity(ReceptionActivity.class).setup().get();
        // The key is saved again after the screen is built and before the tap, so the leave
        // request names the flow that has already left, and the server refuses it.
        SPUtils.saveString(UIUtils.getContext(), uid + "FlowID", LINA_FLOW);
        again.findViewById(R.id.ll_cus_leave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "离店失败 请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void visitorMarkedAsWalkInLeaves() {
        // The screen is built without waiting for its visit to load.
        ReceptionActivity early = linasVisitUnloaded();
        // tapped before the visit has loaded: offered like any visit without profile
        early.findViewById(R.id.ll_cus_flow).performClick();
        // A tap made before loading still gets the walk-in confirm dialog, which is cancelled
        // here; the load then completes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> "2人".equals(text(early, R.id.tv_people_number)));

        early.findViewById(R.id.ll_cus_flow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "离店申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject flow = server.find("flows", "FlowID", LINA_FLOW);
        // Confirming marks the flow as passenger flow and stamps ExitTime, like a leave.
        assertEquals(1, flow.getIntValue("IsPassengerFlow"));
        assertTrue(flow.get("ExitTime") != null);
        assertTrue(early.isFinishing());
    }

    @Test
    public void profiledVisitorCannotBeMarkedAsWalkIn() {
        // IsProfile is stored as the string "true".
        server.find("flows", "FlowID", LINA_FLOW).put("IsProfile", "true");
        ReceptionActivity screen = linasVisit();
        screen.findViewById(R.id.ll_cus_flow).performClick();
        assertEquals("已是留档客户，不能设为客流", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request, so ExitTime stays unset.
        assertNull(server.find("flows", "FlowID", LINA_FLOW).get("ExitTime"));
    }

    private ReceptionActivity linasVisitUnloaded() {
        JSONObject user = signIn("lina");
        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + "sale_state", "1");
        return Robolectric.buildActivity(ReceptionActivity.class, receptionEntry()).setup().get();
    }

    /** From the visit's link button: 搜自己 or 搜他人, as the popup offers them. */
    ConnectCusAct searchFromVisit(ReceptionActivity visit, int choice) {
        // The link button opens a popup whose two entries choose between searching own customers
        // and searching others'.
        visit.findViewById(R.id.setting).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        Intent search = started(ConnectCusAct.class);
        // The Lable extra equals SEARCHSELF exactly when the own-customer entry was chosen.
        assertEquals(ConstantValue.SEARCHSELF == search.getIntExtra("Lable", -1), choice == R.id.tv_search_myself);
        return Robolectric.buildActivity(ConnectCusAct.class, search).setup().get();
    }

    /** The list's own adapter (RefreshLayout wraps the list it holds to add its load-more footer). */
    static ListAdapter adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        // Unwraps the footer wrapper when present, so counts and rows cover only the list's own
        // data.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static View row(ListView list, int position) {
        return adapter(list).getView(position, null, list);
    }

    @Test
    public void visitorIsLinkedToOwnCustomerFoundBySearch() throws Exception {
        ReceptionActivity visit = linasVisit();
        ConnectCusAct search = searchFromVisit(visit, R.id.tv_search_myself);
        ListView list = (ListView) search.findViewById(R.id.lv_search_data);
        // The search screen opens on the consultant's own customers, all of them, under its
        // recent-contacts title.
        int own = server.where("customers", "SalesID", server.find("users", "UserName", "lina").get("UserID")).size();
        waitFor(() -> adapter(list) != null && adapter(list).getCount() == own);
        assertEquals("最近联系", text(search, R.id.tv_search_title));
        shot(search, "connect");

        ((EditText) search.findViewById(R.id.et_search)).setText("13912340005");
        search.findViewById(R.id.bt_search).performClick();
        // A search by phone number narrows the list to the one matching customer.
        waitFor(() -> adapter(list).getCount() == 1);
        View row = row(list, 0);
        assertEquals("13912340005", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        row.findViewById(R.id.iv_connclick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "已经成功关联客户".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(search.isFinishing());
        JSONObject flow = server.find("flows", "FlowID", LINA_FLOW);
        assertEquals("e2000005-4d5e-4f60-8b1c-c1d2e3f4a505", flow.getString("CustomerID"));
        // Linking also sets IsSecound to 1 on the flow.
        assertEquals(1, flow.getIntValue("IsSecound"));

        // back on the visit: the linked customer and "update profile"
        visit.onStart();
        // The onStart call refetches the visit, which now shows the linked customer's name and
        // phone and offers an update of the profile.
        waitFor(() -> "吴刚".equals(text(visit, R.id.tv_name)));
        assertEquals("更新资料", text(visit, R.id.tv_edit_data));
        assertEquals("13912340005", text(visit, R.id.tv_number));
        visit.findViewById(R.id.tv_edit_data).performClick();
        Intent update = started(DataCompleteActivity.class);
        // The update form is opened for the linked customer's ID and loads that customer's name.
        assertEquals("e2000005-4d5e-4f60-8b1c-c1d2e3f4a505", update.getStringExtra("CustomerID"));
        DataCompleteActivity form = Robolectric.buildActivity(DataCompleteActivity.class, update).setup().get();
        waitFor(() -> "吴刚".equals(text(form, R.id.et_client_name)));
    }

    @Test
    public void searchOtherListsColleaguesCustomersOpensOneAndRefusesALeftVisit() {
        ReceptionActivity visit = linasVisit();
        ConnectCusAct search = searchFromVisit(visit, R.id.tv_search_other);
        ListView list = (ListView) search.findViewById(R.id.lv_search_data);
        // The other-salespeople mode lists every customer not owned by this consultant.
        int others = server.table("customers").size()
                - server.where("customers", "SalesID", server.find("users", "UserName", "lina").get("UserID")).size();
        waitFor(() -> adapter(list) != null && adapter(list).getCount() == others);
        list.performItemClick(row(list, 0), 0, 0);
        Intent detail = started(ClientDetailAct.class);
        // The started detail is for the customer in the adapter's first row.
        assertEquals(((ConnAdapter) adapter(list)).getList().get(0).getCustomerID(), detail.getStringExtra("CustomerID"));

        ((EditText) search.findViewById(R.id.et_search)).setText("没有这个人");
        search.findViewById(R.id.bt_search).performClick();
        waitFor(() -> search.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        search.findViewById(R.id.bt_search).performClick();
        waitFor(() -> adapter(list).getCount() == others);
        // Stamping ExitTime on the flow makes the server refuse the link, so the flow's CustomerID
        // stays unset.
        server.find("flows", "FlowID", LINA_FLOW).put("ExitTime", "2016-07-20 16:30:00");
        row(list, 0).findViewById(R.id.iv_connclick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "关联失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.find("flows", "FlowID", LINA_FLOW).get("CustomerID"));
    }

    @Test
    public void nonCustomerVisitIsRecordedInvalidWithItsReason() {
        JSONObject user = signIn("zhangwei");
        NoRecTaskActivity start = Robolectric.buildActivity(NoRecTaskActivity.class, receptionEntry()).setup().get();
        start.findViewById(R.id.btn_no_cus).performClick();
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_leave_reason);
        // The no-customer dialog offers four reasons. Row 1 is recorded as InvalidResult on a new
        // flow with IsValid 0 and an ExitTime.
        assertEquals(4, reasons.getAdapter().getCount());
        int flows = server.table("flows").size();
        reasons.performItemClick(row(reasons, 1), 1, 1);
        waitFor(() -> "成功设为无效客流".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(start.isFinishing());
        JSONObject flow = server.table("flows").get(flows);
        assertEquals("保养", flow.getString("InvalidResult"));
        assertEquals(0, flow.getIntValue("IsValid"));
        assertEquals(user.getString("UserID"), flow.getString("SalesID"));
        assertTrue(flow.get("ExitTime") != null);
    }

    @Test
    public void receptionStartRefusedForAnUnknownAccountStaysPut() {
        JSONObject user = signIn("zhangwei");
        NoRecTaskActivity start = Robolectric.buildActivity(NoRecTaskActivity.class, receptionEntry()).setup().get();
        // Removing the server row makes the count tap fail on the server's side.
        server.table("users").remove(user); // the account was removed meanwhile
        int flows = server.table("flows").size();
        ((GridView) start.findViewById(R.id.gv_cus_num)).performItemClick(null, 0, 0);
        waitFor(() -> "失败 请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Idling once more gives any late start a chance to appear before asserting that none
        // happened, that no flow was added, and that the screen stayed open.
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(flows, server.table("flows").size());
        assertTrue(!start.isFinishing());
    }

    /** The reception task pushed to Lina (SmsDetailAct opens it without extras). */
    ResieveTaskActivity pushedTask() {
        signIn("lina");
        // Built without extras, the task screen finds the pending visit on its own and shows its
        // visitor count.
        ResieveTaskActivity task = Robolectric.buildActivity(ResieveTaskActivity.class).setup().get();
        waitFor(() -> "2人".equals(text(task, R.id.tv_cus_num)));
        return task;
    }

    @Test
    public void pushedReceptionTaskIsAccepted() {
        ResieveTaskActivity task = pushedTask();
        // Removing IsValid lets the test see acceptance write 1.
        server.find("flows", "FlowID", LINA_FLOW).remove("IsValid"); // not judged yet
        task.findViewById(R.id.btn_accept).performClick();
        Intent reception = started(ReceptionActivity.class);
        // Accepting opens the visit with the count text and stores the flow and sale_state "1" for
        // the user.
        assertEquals("2人", reception.getStringExtra("cusCount"));
        String uid = server.find("users", "UserName", "lina").getString("UserID");
        assertEquals(LINA_FLOW, SPUtils.getString(UIUtils.getContext(), uid + "FlowID", ""));
        assertEquals("1", SPUtils.getString(UIUtils.getContext(), uid + "sale_state", ""));
        assertEquals(1, server.find("flows", "FlowID", LINA_FLOW).getIntValue("IsValid"));
        assertTrue(task.isFinishing());
    }

    @Test
    public void pushedReceptionTaskIsRefusedWithAReason() {
        ResieveTaskActivity task = pushedTask();
        task.findViewById(R.id.btn_refuse).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = (ListView) dialog.findViewById(R.id.lv_reason);
        // NoUserAdapter: a tapped row is checked and saved as it is drawn again
        row(reasons, 2).findViewById(R.id.rl_click).performClick();
        row(reasons, 2);
        // Row 2's choice is stored under the "invalid" key, and the sure button sends it as the
        // flow's InvalidResult.
        assertEquals("找人", SPUtils.getString(UIUtils.getContext(), "invalid", ""));
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(task::isFinishing);
        JSONObject flow = server.find("flows", "FlowID", LINA_FLOW);
        assertEquals(0, flow.getIntValue("IsValid"));
        assertEquals("找人", flow.getString("InvalidResult"));
        assertTrue(flow.get("ExitTime") != null);

        // handled: the task screen now shows that there is none
        ResieveTaskActivity again = Robolectric.buildActivity(ResieveTaskActivity.class).setup().get();
        // Once the flow has left, a fresh task screen finds nothing and shows its no-result frame.
        waitFor(() -> again.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dealPromptOffersPickUpOrOrderWithTheWishedCar() {
        signIn("zhangwei");
        // as ClientDetailAct opens it for a customer ready to pick up (SOURCE 8)
        Intent prompt = new Intent(RuntimeEnvironment.getApplication(), NewtaskActivity.class)
                .putExtra("SOURCE", 8).putExtra("CustomerID", "e2000001-4d5e-4f60-8b1c-c1d2e3f4a501")
                .putExtra("model", "途观L").putExtra("configure", "330TSI 两驱豪华版").putExtra("color", "极地白")
                .putExtra("trim", "黑色").putExtra("buyType", "贷款").putExtra("customerName", "陈建国");
        // The same prompt intent is used twice. Confirm leads to TurnoverWriteActivity and error
        // leads to OrderSubmitWriteActivity; both receive the wished car under "old"-prefixed
        // extras.
        NewtaskActivity pickUp = Robolectric.buildActivity(NewtaskActivity.class, prompt).setup().get();
        assertEquals("提车", text(pickUp, R.id.first));
        pickUp.findViewById(R.id.iv_confirm).performClick();
        Intent write = started(TurnoverWriteActivity.class);
        assertEquals("黑色", write.getStringExtra("oldTrimColor"));
        assertEquals("途观L", write.getStringExtra("oldModel"));

        NewtaskActivity order = Robolectric.buildActivity(NewtaskActivity.class, prompt).setup().get();
        order.findViewById(R.id.iv_error).performClick();
        Intent submit = started(OrderSubmitWriteActivity.class);
        assertEquals("黑色", submit.getStringExtra("oldTrimColor"));
        assertEquals("陈建国", submit.getStringExtra("customerName"));
    }

    /** Customers of the company matching text in name, phone or model; of one salesperson when salesID is given. */
    int matching(String text, String salesID) {
        // Counts over the whole customers table by searching one concatenation of Name, Tel and
        // CarModel, so text spanning two adjacent fields also counts. A null salesID counts every
        // owner.
        int n = 0;
        for (JSONObject c : server.table("customers")) {
            boolean hit = (c.getString("Name") + c.getString("Tel") + c.getString("CarModel")).contains(text);
            n += hit && (salesID == null || salesID.equals(c.getString("SalesID"))) ? 1 : 0;
        }
        return n;
    }

    static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(text);
        screen.findViewById(R.id.bt_search).performClick();
    }

    @Test
    public void consultantSearchesOwnCustomersWithHistory() {
        JSONObject user = signIn("zhangwei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.search_cus).performClick();
        SearchActivity2 screen = Robolectric.buildActivity(SearchActivity2.class, started(SearchActivity2.class)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_search_data);
        // An empty search is refused with a toast, and nothing is stored in the history.
        search(screen, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        int wished = matching("途观", user.getString("UserID"));
        search(screen, "途观");
        // Consultant results use PotentialAdapter, whereas the manager's searches use
        // PotentialManAdapter.
        waitFor(() -> adapter(list) instanceof PotentialAdapter && adapter(list).getCount() == wished);
        search(screen, "13912340003");
        waitFor(() -> adapter(list).getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("e2000003-4d5e-4f60-8b1c-c1d2e3f4a503", started(ClientDetailAct.class).getStringExtra("CustomerID"));
        String uid = user.getString("UserID");
        // The history is one comma-terminated string, newest first: searching the model and then
        // the phone gives the phone first.
        assertEquals("13912340003,途观,", SPUtils.getString(UIUtils.getContext(), uid + "SearchHis", ""));

        // the next visit of the screen offers the history, newest first; a tap searches again
        SearchActivity2 again = Robolectric.buildActivity(SearchActivity2.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.lv_history);
        assertEquals(2, adapter(history).getCount());
        // Row 1 is the older model search, so the repeated search returns the same count as
        // before.
        history.performItemClick(row(history, 1), 1, 1);
        ListView found = (ListView) again.findViewById(R.id.lv_search_data);
        waitFor(() -> adapter(found) != null && adapter(found).getCount() == wished);

        // 清除 on the history offered takes it off the screen and out of the next visits
        SearchActivity2 third = Robolectric.buildActivity(SearchActivity2.class).setup().get();
        View offered = third.findViewById(R.id.ll_show_history);
        assertEquals(View.VISIBLE, offered.getVisibility());
        third.findViewById(R.id.tv_clear_history).performClick();
        // The clear runs on a delay, so the main looper is advanced one second before its toast is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // it clears a second later
        waitFor(() -> "记录删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, offered.getVisibility());
        // A screen opened after clearing offers no history rows.
        assertEquals(0, adapter((ListView) Robolectric.buildActivity(SearchActivity2.class).setup().get()
                .findViewById(R.id.lv_history)).getCount());
    }

    @Test
    public void managerSearchesTheCompanyAndOpensACustomerWithItsSalesperson() {
        signIn("wangqiang");
        // as the manager's home tab opens it
        SearchActivity2 screen = Robolectric.buildActivity(SearchActivity2.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_search_data);
        search(screen, "刘芳");
        // A manager's search covers the whole table's matches and uses PotentialManAdapter.
        waitFor(() -> adapter(list) instanceof PotentialManAdapter && adapter(list).getCount() == matching("刘芳", null));
        list.performItemClick(row(list, 0), 0, 0);
        Intent detail = started(ClientDetailAct.class);
        assertEquals("e2000002-4d5e-4f60-8b1c-c1d2e3f4a502", detail.getStringExtra("CustomerID"));
        // The detail also receives the owning salesperson's UserID as SaleID.
        assertEquals(server.find("users", "UserName", "lina").getString("UserID"), detail.getStringExtra("SaleID"));

        search(screen, "没有这个人");
        waitFor(() -> screen.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void connectScreenKeywordSearchShowsNoResultForTheManager() {
        signIn("wangqiang");
        // Opened without extras for a manager, ConnectCusAct searches by keyword.
        ConnectCusAct screen = Robolectric.buildActivity(ConnectCusAct.class).setup().get();
        search(screen, "没有这个人");
        waitFor(() -> screen.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        ListView list = (ListView) screen.findViewById(R.id.lv_search_data);
        search(screen, "陈建国");
        waitFor(() -> adapter(list) instanceof PotentialManAdapter && adapter(list).getCount() == matching("陈建国", null));
        // A later search with results hides the no-result frame again.
        assertEquals(View.GONE, screen.findViewById(R.id.fl_no_result).getVisibility());
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(server.find("users", "UserName", "zhangwei").getString("UserID"), started(ClientDetailAct.class).getStringExtra("SaleID"));
    }

    @Test
    public void visitorIsLinkedFromTheSearchScreensRecentMode() {
        JSONObject user = signIn("lina");
        // The stored FlowID gives the recent-mode search a visit to link the customer to.
        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + "FlowID", LINA_FLOW);
        Intent recent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity2.class).putExtra("Lable", ConstantValue.SEARCHSELF);
        SearchActivity2 screen = Robolectric.buildActivity(SearchActivity2.class, recent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_search_data);
        waitFor(() -> adapter(list) != null && adapter(list).getCount() == server.where("customers", "SalesID", user.get("UserID")).size());
        int at = 0;
        // Finds the row of the wanted customer by ID, since list order is set by the screen. If
        // the customer is absent, indexing past the end throws.
        while (!((ConnAdapter) adapter(list)).getList().get(at).getCustomerID().equals("e2000002-4d5e-4f60-8b1c-c1d2e3f4a502")) {
            at++;
        }
        row(list, at).findViewById(R.id.iv_connclick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "已经成功关联客户".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("e2000002-4d5e-4f60-8b1c-c1d2e3f4a502", server.find("flows", "FlowID", LINA_FLOW).getString("CustomerID"));
    }

    @Test
    public void visitToolsOpenWithTheVisit() {
        ReceptionActivity visit = linasVisit();
        GridView tools = (GridView) visit.findViewById(R.id.gv_tools);
        // Four tools, at positions 0 to 3: loan calculator, insurance calculator, stock and test
        // drive.
        assertEquals(4, tools.getAdapter().getCount());
        tools.performItemClick(null, 0, 0);
        Intent loan = started(LendCounterActivity.class);
        assertEquals(LINA_FLOW, loan.getStringExtra("FlowID"));
        // The loan and insurance screens receive a Lable telling them they were opened from
        // reception.
        assertEquals(ConstantValue.LendCountAct, loan.getIntExtra("Lable", -1));
        tools.performItemClick(null, 1, 1);
        assertEquals(ConstantValue.ReceptionAct, started(InsureCalAct2.class).getIntExtra("Lable", -1));
        tools.performItemClick(null, 2, 2);
        started(TypeStockActivity.class);
        tools.performItemClick(null, 3, 3);
        Intent drive = started(SaleTryDriveActivity.class);
        assertEquals(LINA_FLOW, drive.getStringExtra("FlowID"));
        // The test drive also receives the visit's EnterTime from the flow row.
        assertEquals(server.find("flows", "FlowID", LINA_FLOW).getString("EnterTime"), drive.getStringExtra("EnterTime"));
    }

    @Test
    public void promptMarksTheCurrentVisitValidOrInvalid() {
        signIn("lina");
        // Without extras, the prompt acts on the signed-in consultant's current visit, the seeded
        // flow; confirming sets IsValid to 1 and opens the visit.
        NewtaskActivity accept = Robolectric.buildActivity(NewtaskActivity.class).setup().get();
        accept.findViewById(R.id.iv_confirm).performClick();
        started(ReceptionActivity.class);
        waitFor(accept::isFinishing);
        assertEquals(1, server.find("flows", "FlowID", LINA_FLOW).getIntValue("IsValid"));

        NewtaskActivity reject = Robolectric.buildActivity(NewtaskActivity.class).setup().get();
        reject.findViewById(R.id.iv_error).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = (ListView) dialog.findViewById(R.id.lv_reason);
        // Row 3 of the reason list is recorded as InvalidResult with IsValid 0.
        row(reasons, 3).findViewById(R.id.rl_click).performClick();
        row(reasons, 3);
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(reject::isFinishing);
        JSONObject flow = server.find("flows", "FlowID", LINA_FLOW);
        assertEquals(0, flow.getIntValue("IsValid"));
        assertEquals("其他", flow.getString("InvalidResult"));
    }

    @Test
    public void visitorLeavesWhileTheScreenIsPaused() {
        JSONObject user = signIn("lina");
        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + "sale_state", "1");
        ActivityController<ReceptionActivity> c = Robolectric.buildActivity(ReceptionActivity.class, receptionEntry()).setup();
        waitFor(() -> "2人".equals(text(c.get(), R.id.tv_people_number)));
        c.get().findViewById(R.id.ll_cus_leave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Pausing right after confirming checks that a leave reply arriving while the screen is
        // paused is still handled and finishes it.
        c.pause();
        waitFor(() -> "离店申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(c.get().isFinishing());
    }
}

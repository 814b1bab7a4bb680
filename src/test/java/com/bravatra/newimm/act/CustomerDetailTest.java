/*
 * Exercises the customer detail screen against the test server, signed in either as a salesperson
 * or a manager. It checks what the screen displays, the dialogs its controls open, the records the
 * server holds afterwards, and the screens it starts. open and loaded build the activity and wait
 * until its data is on screen. tap waits out the double-tap guard before a click, and pick selects
 * a row in a dialog list. toast and started read back the latest toast and the next launched
 * Intent. Most tests go sign in, open, tap, confirm in a dialog, wait for a toast, then assert on
 * the server tables.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.MagLineAdapter;
import com.bravatra.newimm.bean.FollDataInfo;
import com.bravatra.newimm.utils.ConstantValue;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the customer detail hub (ClientDetailAct): view, key flag, level, deal, defeat, transfer, delete, links. */
public class CustomerDetailTest extends AppTest {

    /**
     * Only these four customers are named. The pending and defeated customers in the refusal test
     * are used by literal ID.
     */
    static final String ZHENG = "e2000006-4d5e-4f60-8b1c-c1d2e3f4a506"; // A, timeline, loan, insurance
    static final String WANG = "e2000007-4d5e-4f60-8b1c-c1d2e3f4a507";  // O, order, no follow-ups
    static final String ZHAO = "e2000008-4d5e-4f60-8b1c-c1d2e3f4a508";  // C, no follow-ups
    static final String QIAN = "e2000009-4d5e-4f60-8b1c-c1d2e3f4a509";  // deal completed

    /** Opened as the follow-up table opens it (FollowTableFragment), then loaded. */
    ClientDetailAct open(String customerID) {
        // CarModel, CreateTime and Tel are copied from the server record into the extras, while
        // IsSecound 0 and IsSubmitApprove 2 are fixed values.
        JSONObject c = server.find("customers", "CustomerID", customerID);
        return loaded(new Intent().putExtra("CustomerID", customerID).putExtra("IsSecound", 0)
                .putExtra("CarModel", c.getString("CarModel")).putExtra("CreateTime", c.getString("CreateTime"))
                .putExtra("Tel", c.getString("Tel")).putExtra("IsSubmitApprove", 2));
    }

    ClientDetailAct loaded(Intent i) {
        // setup() takes the activity through create, start and resume, so its loading has begun
        // before the latest dialog is read.
        ClientDetailAct a = Robolectric.buildActivity(ClientDetailAct.class, i).setup().get();
        // The dialog is taken right after setup as the loading dialog; a read made later could
        // return a dialog opened afterwards.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Loading counts as done only when that dialog is closed and tv_name has text, since
        // either one alone could come before the data is shown.
        waitFor(() -> !loading.isShowing() && text(a, R.id.tv_name).length() > 0);
        return a;
    }

    static String text(Activity a, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap on a control guarded against double taps (CommonUtil.isFastDoubleClick: 500 ms). */
    static void tap(View v) throws InterruptedException {
        // 510 ms is just over the 500 ms guard, so every call counts as a fresh tap, at the cost
        // of half a second of test time per tap.
        Thread.sleep(510);
        v.performClick();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a row of a NoUserAdapter list in a dialog; the adapter keeps the choice when it draws the row. */
    static void pick(Dialog d, int listId, int pos) {
        ListView lv = (ListView) d.findViewById(listId);
        // The row is built and its rl_click tapped, then the same row is built again, so the
        // choice the adapter recorded takes effect before the dialog is confirmed.
        lv.getAdapter().getView(pos, null, lv).findViewById(R.id.rl_click).performClick();
        lv.getAdapter().getView(pos, null, lv);
    }

    void toast(String text) {
        // The toast must match exactly, so an earlier toast with other text keeps this waiting.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent started() {
        // getNextStartedActivity removes the Intent it returns from the queue, so each call yields
        // the next launch and a second call does not repeat it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void salesViewsCustomerTimelineLoanAndInsurance() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = open(ZHENG);
        ListView timeline = (ListView) a.findViewById(R.id.lv_follow_timeline);
        // Loan and insurance figures are waited for on their own, apart from the name. Amounts are
        // compared as formatted text with thousands separators.
        waitFor(() -> "9,370".equals(text(a, R.id.tv_insurance_money)) && text(a, R.id.tv_loan_money).length() > 0);
        assertEquals("郑明", text(a, R.id.tv_name));
        assertEquals("途观L", text(a, R.id.CarModel));
        assertEquals(4, timeline.getAdapter().getCount());
        // The timeline holds four follow-ups, and the manager annotation entry comes first.
        assertEquals("经理批注", ((FollDataInfo.ApiParamObjEntity) timeline.getAdapter().getItem(0)).getTaskTypeContent());
        assertEquals("150,000", text(a, R.id.tv_loan_money));
        assertEquals("950", text(a, R.id.tv_compulsory_insurance));
        shot(a, "client_detail_sales");
    }

    @Test
    public void managerViewsCustomerWithSalesperson() {
        signIn("wangqiang");
        JSONObject c = server.find("customers", "CustomerID", ZHENG);
        // The manager passes SalerName but no IsSecound or Tel, and SalerName must appear as the
        // sales label.
        ClientDetailAct a = loaded(new Intent().putExtra("CustomerID", ZHENG).putExtra("SalerName", "张伟")
                .putExtra("CarModel", c.getString("CarModel")).putExtra("CreateTime", c.getString("CreateTime")));
        ListView timeline = (ListView) a.findViewById(R.id.lv_follow_timeline);
        // For a manager, the timeline uses MagLineAdapter and the ll_mag_function bar replaces
        // ll_function.
        assertTrue(timeline.getAdapter() instanceof MagLineAdapter);
        assertEquals(4, timeline.getAdapter().getCount());
        assertEquals("销售:张伟", text(a, R.id.tv_sale_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_mag_function).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_function).getVisibility());
    }

    /** Mended: the loading dialog stayed up for a customer without follow-ups; the level change then crashed. */
    @Test
    public void customerWithoutFollowUpsLoadsAndChangesLevel() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = open(ZHAO);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_foll_no_data).getVisibility());
        tap(a.findViewById(R.id.tv_change_level));
        Dialog d = dialog();
        // Row 0 of the level list is level A. The customer goes from C to A, and the task record
        // text names both levels.
        pick(d, R.id.lv_change_level, 0);
        d.findViewById(R.id.btn_sure).performClick();
        toast("修改等级提交成功");
        assertEquals("A", server.find("customers", "CustomerID", ZHAO).getString("CustomerLevel"));
        assertEquals("修改客户等级C为A", server.find("taskRecords", "CustomerID", ZHAO).getString("TaskDetail"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void keyCustomerFlagTogglesOnAndOff() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = open(ZHENG);
        // One control toggles the flag: the first confirmation sets IsImportance and flips the
        // label to the cancel text, and the second confirmation clears it.
        tap(a.findViewById(R.id.tv_client_follow));
        dialog().findViewById(R.id.btn_sure).performClick();
        toast("设置重点跟进成功！");
        assertTrue(server.find("customers", "CustomerID", ZHENG).getBooleanValue("IsImportance"));
        assertEquals("取消重点", text(a, R.id.is_fol));
        tap(a.findViewById(R.id.tv_client_follow));
        dialog().findViewById(R.id.btn_sure).performClick();
        toast("取消重点跟进成功！");
        assertFalse(server.find("customers", "CustomerID", ZHENG).getBooleanValue("IsImportance"));
    }

    @Test
    public void orderCustomerDealIsConfirmed() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = open(WANG);
        // For an order customer, ll_deal carries the confirm-deal label; confirming sets
        // IsCompelete and closes the screen.
        assertEquals("确认成交", text(a, R.id.tv_deal_name));
        tap(a.findViewById(R.id.ll_deal));
        dialog().findViewById(R.id.btn_sure).performClick();
        toast("成交已确认");
        assertTrue(server.find("customers", "CustomerID", WANG).getBooleanValue("IsCompelete"));
        assertTrue(a.isFinishing());
    }

    /** Mended: the order screen got the caller's CarModel extra (none from the invitation list) instead of the loaded model. */
    @Test
    public void dealOpensNewOrderWithLoadedCar() throws Exception {
        signIn("zhangwei");
        // Only IsSecound 1 and the ID are passed, with no CarModel, so the model and configuration
        // in the order Intent must come from the loaded customer.
        ClientDetailAct a = loaded(new Intent().putExtra("IsSecound", 1).putExtra("CustomerID", ZHENG));
        tap(a.findViewById(R.id.ll_deal));
        // The order screen is launched only after the tap's work completes, so the test waits for
        // a queued launch before taking it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent order = started();
        assertEquals(NewtaskActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(ConstantValue.DEAL, order.getIntExtra("SOURCE", 0));
        assertEquals("途观L", order.getStringExtra("model"));
        assertEquals("330TSI 豪华版", order.getStringExtra("configure"));
        assertEquals("郑明", order.getStringExtra("customerName"));
    }

    @Test
    public void completedCustomerBuysAgain() throws Exception {
        signIn("zhangwei");
        // Only the ID is passed. The completed customer shows ll_tenure_function, whose button
        // opens NewtaskActivity with SOURCE 8.
        ClientDetailAct a = loaded(new Intent().putExtra("CustomerID", QIAN));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tenure_function).getVisibility());
        tap(a.findViewById(R.id.tenure_cus_btn));
        Intent order = started();
        assertEquals(NewtaskActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(8, order.getIntExtra("SOURCE", 0));
        assertEquals("宝来", order.getStringExtra("model"));
    }

    @Test
    public void defeatApplicationIsSentAndManagersNotified() throws Exception {
        JSONObject user = signIn("zhangwei");
        ClientDetailAct a = open(ZHENG);
        tap(a.findViewById(R.id.ll_application_defeat));
        Dialog d = dialog();
        // Row 1 of the defeat reasons is what the record stores as DefeatReason.
        pick(d, R.id.lv_def_reason, 1);
        ((EditText) d.findViewById(R.id.et_def_remark)).setText("预算不够");
        d.findViewById(R.id.btn_sure).performClick();
        toast("战败申请成功提交");
        assertEquals("战败审核中", text(a, R.id.tv_shenqingzhanbai));
        JSONObject defeat = server.find("defeats", "CustomerID", ZHENG);
        assertEquals("放弃购车", defeat.getString("DefeatReason"));
        assertEquals("预算不够", defeat.getString("Comment"));
        // A new application is stored with State 0, and the status label switches to the review
        // text.
        assertEquals(0, defeat.getIntValue("State"));
        assertEquals(user.getString("UserID"), defeat.getString("SalesID"));
        // The push arrives after the toast, so the test waits for it separately.
        waitFor(() -> !server.table("pushes").isEmpty());
        // The push Tag is a JSON array of the CompanyID without hyphens, prefixed once with M and
        // once with AM; for a CompanyID a-b it would be ["Mab","AMab"].
        String company = user.getString("CompanyID").replace("-", "");
        assertEquals("[\"M" + company + "\",\"AM" + company + "\"]", server.table("pushes").get(0).getString("Tag"));
    }

    @Test
    public void orderCustomerDefeatIsAppliedForTheOrder() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = open(WANG);
        tap(a.findViewById(R.id.ll_application_defeat));
        Dialog d = dialog();
        pick(d, R.id.lv_def_reason, 0);
        ((EditText) d.findViewById(R.id.et_def_remark)).setText("买了汉兰达");
        d.findViewById(R.id.btn_sure).performClick();
        toast("战败申请成功提交");
        // For an order customer, the defeat record carries the OrderInfoID of that customer's
        // order.
        assertEquals("d3000002-5e6f-4a70-9c2d-d1e2f3a4b502", server.find("defeats", "CustomerID", WANG).getString("OrderInfoID"));
    }

    @Test
    public void defeatApplicationChecksAndRefusal() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = open(ZHENG);
        tap(a.findViewById(R.id.ll_application_defeat));
        Dialog d = dialog();
        pick(d, R.id.lv_def_reason, 0);
        // A reason without a remark is refused with a toast, and the dialog stays open for the
        // second submit.
        d.findViewById(R.id.btn_sure).performClick();
        toast("请输入战败原因详情");
        // meanwhile the application went in from another device: the server refuses a second one
        JSONObject other = new JSONObject();
        other.put("CustomerID", ZHENG);
        other.put("State", 0);
        other.put("CreateTime", "2016-08-01 09:00:00");
        server.table("defeats").add(other);
        ((EditText) d.findViewById(R.id.et_def_remark)).setText("预算不够");
        d.findViewById(R.id.btn_sure).performClick();
        toast("战败申请提交失败，请重试");
        // The injected row is the only defeats row for ZHENG, so a size of 1 after the retry shows
        // that nothing was added and no push was sent.
        assertEquals(1, server.where("defeats", "CustomerID", ZHENG).size());
        assertTrue(server.table("pushes").isEmpty());
    }

    @Test
    public void refusedActionsOfPendingDefeatedOrderAndDefeatedLevelCustomers() throws Exception {
        signIn("zhangwei");
        // This customer has an application under review, so both deal and defeat are refused with
        // toasts.
        ClientDetailAct pending = open("e2000004-4d5e-4f60-8b1c-c1d2e3f4a504");
        tap(pending.findViewById(R.id.ll_deal));
        toast("正在审核中,无法成交");
        tap(pending.findViewById(R.id.ll_application_defeat));
        toast("正在审核中");
        ClientDetailAct order = open(WANG);
        tap(order.findViewById(R.id.tv_change_level));
        toast("订单客户不能修改等级");

        // The test switches to the manager before opening the defeated customer and attempting the
        // transfer.
        signIn("wangqiang");
        ClientDetailAct defeated = open("e2000005-4d5e-4f60-8b1c-c1d2e3f4a505");
        assertEquals("已战败", text(defeated, R.id.tv_shenqingzhanbai));
        // The level is changed in the server record before open, so the screen loads ZHAO as F and
        // refuses the transfer.
        server.find("customers", "CustomerID", ZHAO).put("CustomerLevel", "F");
        ClientDetailAct f = open(ZHAO);
        tap(f.findViewById(R.id.ll_trans_cus));
        toast("战败客户不能转移");
    }

    @Test
    public void managerTransfersCustomerAndNotifiesNewSalesperson() throws Exception {
        signIn("wangqiang");
        JSONObject lina = server.find("users", "UserName", "lina");
        ClientDetailAct a = open(ZHENG);
        // The private boolean salerList is read by reflection until it is true, before transfer is
        // tapped. A missing field fails the test with AssertionError instead of waiting on.
        waitFor(() -> {
            try {
                java.lang.reflect.Field f = ClientDetailAct.class.getDeclaredField("salerList");
                f.setAccessible(true);
                return f.getBoolean(a);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        tap(a.findViewById(R.id.ll_trans_cus));
        Dialog d = dialog();
        // Row 1 of the transfer list is lina, whose UserID must become SalesID and whose name
        // replaces the sales label.
        pick(d, R.id.lv_trans_cus, 1);
        d.findViewById(R.id.btn_sure).performClick();
        toast("客户已转移");
        assertEquals(lina.getString("UserID"), server.find("customers", "CustomerID", ZHENG).getString("SalesID"));
        assertEquals("销售:李娜", text(a, R.id.tv_sale_name));
        waitFor(() -> !server.table("pushes").isEmpty());
        // The push Alias is the new salesperson's UserID without hyphens, in a one-element JSON
        // array.
        assertEquals("[\"" + lina.getString("UserID").replace("-", "") + "\"]", server.table("pushes").get(0).getString("Alias"));
    }

    @Test
    public void managerDeletesCustomer() throws Exception {
        signIn("wangqiang");
        ClientDetailAct a = open(ZHAO);
        tap(a.findViewById(R.id.ll_delete_cus));
        dialog().findViewById(R.id.btn_sure).performClick();
        toast("客户已删除");
        assertNull(server.find("customers", "CustomerID", ZHAO));
        // The main looper is advanced by one second before the screen is expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensRemarkEditHistoryAndRatingScreens() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = open(ZHENG);
        // ids and screens are parallel arrays: each control must start the screen at the same
        // index and pass ZHENG's CustomerID.
        int[] ids = {R.id.ll_set_commend, R.id.bt_change_deta, R.id.tv_old_data, R.id.ll_appraise};
        Class<?>[] screens = {EditCommandAct.class, DataUpdataAct.class, BeforeDataAct.class, AppraiseActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(a.findViewById(ids[i]));
            Intent next = started();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(ZHENG, next.getStringExtra("CustomerID"));
        }
    }
}

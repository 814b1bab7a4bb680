/*
 * These tests cover the test-drive screens against the fake server. ApplyTryDriveActivity and
 * SaleTryDriveActivity list testDriveCars with a queue count and let a visit apply for a drive or
 * end one. AppraiseActivity shows a customer's ratings, TryDriveAppraiseActivity stores seven
 * answers in SP under the answer name plus EnterTime, and TryResultAct passes a visit on to
 * DataCompleteActivity. visit() signs in and builds the visit Intent and its SP FlowID, and
 * driving() inserts an approved drive that is still running. Because the lists load during setup,
 * any driving() call must come before the screen is built.
 */
package com.bravatra.newimm.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test drives: the car list with the queue, applying, ending, and the ratings. */
public class TestDriveTest extends AppTest {

    /**
     * A walk-in visit that is still open in the fixtures.
     */
    static final String LINA_FLOW = "f1000005-3c4d-4e5f-9a0b-b1c2d3e4f505"; // lina's walk-in, still in the store
    /**
     * Car IDs from testDriveCars, which appear as rows 0 and 1 in the list.
     */
    static final String TIGUAN = "a9000001-1b2c-4d3e-8f4a-b1c2d3e4f901";
    static final String PASSAT = "a9000002-1b2c-4d3e-8f4a-b1c2d3e4f901";
    /**
     * The CustomerID expected when a drive is applied for with an empty CustomerID extra.
     */
    static final String ZERO = "00000000-0000-0000-0000-000000000000";

    /** lina's visit as ReceptionActivity passes it (and its FlowID in SP, as the reception saved it). */
    private Intent visit(Class<?> screen) {
        String uid = signIn("lina").getString("UserID");
        // Screens read the visit from the key UserID + "FlowID", so this is seeded to match the
        // extra.
        SPUtils.saveString(UIUtils.getContext(), uid + "FlowID", LINA_FLOW);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        i.putExtra("FlowID", LINA_FLOW);
        i.putExtra("EnterTime", server.find("flows", "FlowID", LINA_FLOW).getString("EnterTime"));
        i.putExtra("CustomerID", "");
        return i;
    }

    /** An approved, running test drive of a visit (the manager approves on the web). */
    private JSONObject driving(String flowID, String carID) {
        JSONObject t = new JSONObject();
        t.put("TestDriveID", "t-" + flowID);
        t.put("FlowID", flowID);
        t.put("TestDriveCarID", carID);
        // ApproveState 1 marks the drive approved and IsTestDrive 0 marks it still running. Ending
        // a drive sets IsTestDrive to 1.
        t.put("ApproveState", 1);
        t.put("IsTestDrive", 0);
        t.put("CreateTime", "2016-01-01 10:00:00");
        server.table("testDrives").add(t);
        return t;
    }

    private static ListView cars(android.app.Activity a) {
        return (ListView) a.findViewById(R.id.lv_try_drive_details);
    }

    private static int count(ListView lv) {
        // Example: 3 cars plus one footer gives getCount() 4, and this returns 3.
        return lv.getCount() - lv.getFooterViewsCount(); // RefreshLayout adds a footer
    }

    private static View row(ListView lv, int i) {
        // Builds a new view with no convertView on every call, so it always shows the adapter's
        // current data. It must be called again after the data changes.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void applyScreenListsCarsWithTheirQueue() throws Exception {
        // Another visit is already driving TIGUAN, so that car's queue shows 1 and PASSAT's shows
        // 0.
        driving("f1000001-3c4d-4e5f-9a0b-b1c2d3e4f501", TIGUAN);
        ApplyTryDriveActivity a = Robolectric.buildActivity(ApplyTryDriveActivity.class, visit(ApplyTryDriveActivity.class)).setup().get();
        waitFor(() -> cars(a).getAdapter() != null);
        assertEquals(server.table("testDriveCars").size(), count(cars(a)));
        View tiguan = row(cars(a), 0);
        assertEquals("途观L", text(tiguan, R.id.tv_car_type));
        assertEquals("330TSI 两驱豪华版", text(tiguan, R.id.tv_car_configure));
        assertEquals("1", text(tiguan, R.id.tv_lineUp_num));
        assertEquals("申请试乘试驾", text(tiguan, R.id.tv_change_apply));
        assertEquals("0", text(row(cars(a), 1), R.id.tv_lineUp_num));
        shot(a, "apply_try_drive");
    }

    @Test
    public void applyScreenAppliesAndCannotEndBeforeApproval() {
        ApplyTryDriveActivity a = Robolectric.buildActivity(ApplyTryDriveActivity.class, visit(ApplyTryDriveActivity.class)).setup().get();
        waitFor(() -> cars(a).getAdapter() != null);
        // Applying for row 0 stores a drive for the visit that is waiting for approval
        // (ApproveState 2). Row 0 then offers ending the drive, and the other rows stop being
        // clickable.
        row(cars(a), 0).findViewById(R.id.ll_apply_drive).performClick();
        confirm();
        waitFor(() -> "试驾申请发送成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject t = server.where("testDrives", "FlowID", LINA_FLOW).get(0);
        assertEquals(TIGUAN, t.getString("TestDriveCarID"));
        assertEquals(ZERO, t.getString("CustomerID")); // a walk-in without a customer yet
        assertEquals(2, t.getIntValue("ApproveState"));
        waitFor(() -> "结束试乘试驾".equals(text(row(cars(a), 0), R.id.tv_change_apply)));
        assertFalse(row(cars(a), 1).findViewById(R.id.ll_apply_drive).isClickable());

        // waiting for approval: the server refuses to end it (Success "false")
        row(cars(a), 0).findViewById(R.id.ll_apply_drive).performClick();
        confirm();
        // The server refuses to end a drive that is not yet approved, so IsTestDrive stays 0.
        waitFor(() -> "结束试驾失败 请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, t.getIntValue("IsTestDrive"));
    }

    @Test
    public void applyScreenEndsTheRunningDrive() {
        // An approved drive on PASSAT makes row 1 offer ending it. Ending it sets IsTestDrive and
        // EndTestDrive.
        JSONObject t = driving(LINA_FLOW, PASSAT);
        ApplyTryDriveActivity a = Robolectric.buildActivity(ApplyTryDriveActivity.class, visit(ApplyTryDriveActivity.class)).setup().get();
        waitFor(() -> cars(a).getAdapter() != null);
        View passat = row(cars(a), 1);
        assertEquals("结束试乘试驾", text(passat, R.id.tv_change_apply));
        passat.findViewById(R.id.ll_apply_drive).performClick();
        confirm();
        waitFor(() -> "结束试驾成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, t.getIntValue("IsTestDrive"));
        assertNotNull(t.getString("EndTestDrive"));
    }

    @Test
    public void saleScreenShowsCarsGreyedWhileWaitingForApproval() throws Exception {
        JSONObject t = driving(LINA_FLOW, PASSAT);
        // Switched to waiting for approval, every row is unclickable, including the visit's own
        // car.
        t.put("ApproveState", 2);
        SaleTryDriveActivity a = Robolectric.buildActivity(SaleTryDriveActivity.class, visit(SaleTryDriveActivity.class)).setup().get();
        waitFor(() -> cars(a).getAdapter() != null && a.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        assertEquals(3, count(cars(a)));
        assertEquals("结束试乘试驾", text(row(cars(a), 1), R.id.tv_change_apply));
        assertFalse(row(cars(a), 1).findViewById(R.id.ll_apply_drive).isClickable()); // its own, until approved
        assertFalse(row(cars(a), 0).findViewById(R.id.ll_apply_drive).isClickable());
        assertFalse(row(cars(a), 2).findViewById(R.id.ll_apply_drive).isClickable());
        shot(a, "sale_try_drive");
    }

    @Test
    public void saleScreenApplies() {
        Intent i = visit(SaleTryDriveActivity.class);
        SaleTryDriveActivity a = Robolectric.buildActivity(SaleTryDriveActivity.class, i).setup().get();
        waitFor(() -> cars(a).getAdapter() != null);
        assertTrue(row(cars(a), 1).findViewById(R.id.ll_apply_drive).isClickable());
        row(cars(a), 1).findViewById(R.id.ll_apply_drive).performClick();
        confirm();
        waitFor(() -> "试驾申请发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PASSAT, server.where("testDrives", "FlowID", LINA_FLOW).get(0).getString("TestDriveCarID"));
        // The sale screen also saves the chosen car in SP under "TestDriveCarID" + EnterTime.
        assertEquals(PASSAT, SPUtils.getString(UIUtils.getContext(), "TestDriveCarID" + i.getStringExtra("EnterTime"), ""));
        waitFor(() -> "结束试乘试驾".equals(text(row(cars(a), 1), R.id.tv_change_apply)));
    }

    @Test
    public void saleScreenEndsTheRunningDriveAndCloses() {
        JSONObject t = driving(LINA_FLOW, TIGUAN);
        SaleTryDriveActivity a = Robolectric.buildActivity(SaleTryDriveActivity.class, visit(SaleTryDriveActivity.class)).setup().get();
        waitFor(() -> cars(a).getAdapter() != null);
        View tiguan = row(cars(a), 0);
        // The visit's own running drive does not count in its queue, so the queue shows 0. Ending
        // the drive also closes the screen.
        assertEquals("0", text(tiguan, R.id.tv_lineUp_num)); // no one ahead: on the road
        tiguan.findViewById(R.id.ll_apply_drive).performClick();
        confirm();
        waitFor(() -> "结束试驾成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, t.getIntValue("IsTestDrive"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void saleScreenWithoutVisitStopsAskingAndHidesLoading() {
        signIn("lina"); // SmsDetailAct opens it without extras; no visit in SP
        // With no extras and no FlowID in SP, the list still gets an adapter and the loading view
        // is hidden.
        SaleTryDriveActivity a = Robolectric.buildActivity(SaleTryDriveActivity.class).setup().get();
        waitFor(() -> cars(a).getAdapter() != null);
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.fl_loading).getVisibility());
    }

    @Test
    public void ratingIsShownAndMissingOneShowsNoResult() {
        signIn("zhangwei");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AppraiseActivity.class);
        i.putExtra("CustomerID", "e2000006-4d5e-4f60-8b1c-c1d2e3f4a506"); // as ClientDetailAct passes it
        AppraiseActivity a = Robolectric.buildActivity(AppraiseActivity.class, i).setup().get();
        // The backgrounds are read as ColorDrawable and compared with these two colours, so the
        // rating views must use plain colour backgrounds.
        int yes = UIUtils.getColor(R.color.manyi), no = UIUtils.getColor(R.color.bumanyi);
        waitFor(() -> a.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        assertEquals(yes, ((ColorDrawable) a.findViewById(R.id.ll_space_yes).getBackground()).getColor());
        assertEquals(no, ((ColorDrawable) a.findViewById(R.id.ll_zhidong_no).getBackground()).getColor());
        assertEquals(View.GONE, a.findViewById(R.id.fl_no_result).getVisibility());

        // The same Intent is reused with another customer, one who has no rating, so the screen
        // shows no result.
        i.putExtra("CustomerID", "e2000003-4d5e-4f60-8b1c-c1d2e3f4a503");
        AppraiseActivity none = Robolectric.buildActivity(AppraiseActivity.class, i).setup().get();
        waitFor(() -> none.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void appraisalSavesOnlyWhenAllSevenAreAnswered() {
        signIn("lina");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TryDriveAppraiseActivity.class);
        i.putExtra("EnterTime", "2026-12-13 15:00:00"); // as DataCompleteActivity passes it
        TryDriveAppraiseActivity a = Robolectric.buildActivity(TryDriveAppraiseActivity.class, i).setup().get();
        View save = a.findViewById(R.id.ll_save);
        int[] answers = {R.id.ll_space_yes, R.id.ll_geyin_yes, R.id.ll_jiasu_no, R.id.ll_zhidong_yes,
                R.id.ll_caokong_yes, R.id.ll_shushe_yes, R.id.ll_zonghe_yes};
        // The save button is checked before each tap, so it stays unclickable through zero to six
        // answers.
        for (int id : answers) {
            assertFalse(save.isClickable());
            a.findViewById(id).performClick();
        }
        assertTrue(save.isClickable());
        save.performClick();
        // Values are saved under the answer name followed by EnterTime: a yes answer becomes the
        // satisfied text and a no answer the not-satisfied text.
        assertEquals("满意", SPUtils.getString(UIUtils.getContext(), "space2026-12-13 15:00:00", ""));
        assertEquals("不满意", SPUtils.getString(UIUtils.getContext(), "jiasu2026-12-13 15:00:00", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void processedNoticeOpensDataCompletionOfTheVisit() {
        String uid = signIn("zhangwei").getString("UserID");
        String flow = "f1000001-3c4d-4e5f-9a0b-b1c2d3e4f501", customer = "e2000001-4d5e-4f60-8b1c-c1d2e3f4a501";
        SPUtils.saveString(UIUtils.getContext(), uid + "FlowID", flow);
        // TryResultAct reads the customer from the key UserID + flow + "CustomerID" and EnterTime
        // from a plain "EnterTime" key.
        SPUtils.saveString(UIUtils.getContext(), uid + flow + "CustomerID", customer);
        SPUtils.saveString(UIUtils.getContext(), "EnterTime", "09:20");
        TryResultAct a = Robolectric.buildActivity(TryResultAct.class).setup().get();
        assertEquals("试驾申请已被处理，请查看", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        a.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DataCompleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(flow, next.getStringExtra("FlowID"));
        assertEquals(customer, next.getStringExtra("CustomerID"));
        assertEquals("09:20", next.getStringExtra("EnterTime"));
        assertTrue(a.isFinishing());
        // Calling create() is enough for the form to read its FlowID and CustomerID from the
        // Intent.
        DataCompleteActivity form = Robolectric.buildActivity(DataCompleteActivity.class, next).create().get();
        assertEquals(flow, form.FlowID); // the form works on the visit it was opened for
        assertEquals(customer, form.CustomerID);
    }

    @Test
    public void appraisalLeftWithBackKeepsTheSavedAnswer() {
        signIn("lina");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TryDriveAppraiseActivity.class);
        i.putExtra("EnterTime", "2026-12-13 15:00:00");
        TryDriveAppraiseActivity first = Robolectric.buildActivity(TryDriveAppraiseActivity.class, i).setup().get();
        for (int id : new int[]{R.id.ll_space_no, R.id.ll_geyin_yes, R.id.ll_jiasu_yes, R.id.ll_zhidong_yes,
                R.id.ll_caokong_yes, R.id.ll_shushe_yes, R.id.ll_zonghe_yes}) {
            first.findViewById(id).performClick();
        }
        first.findViewById(R.id.ll_save).performClick();
        // the next visit taps the other answer, then leaves with Back
        TryDriveAppraiseActivity second = Robolectric.buildActivity(TryDriveAppraiseActivity.class, i).setup().get();
        second.findViewById(R.id.ll_space_yes).performClick();
        second.findViewById(R.id.ll_Back).performClick();
        // the one after saves what it shows
        TryDriveAppraiseActivity third = Robolectric.buildActivity(TryDriveAppraiseActivity.class, i).setup().get();
        // The third screen starts from the stored answers, so saving them keeps the "no" answer
        // from the first save.
        third.findViewById(R.id.ll_save).performClick();
        assertEquals("不满意", SPUtils.getString(UIUtils.getContext(), "space2026-12-13 15:00:00", ""));
    }
}

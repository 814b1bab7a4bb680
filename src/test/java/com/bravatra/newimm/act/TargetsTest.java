/*
 * These tests cover the manager's sales target screens. MagSaleTargetActivity shows one
 * salesperson's target for this month, the earlier months, and a dialog for writing a target.
 * MagSalesTargetAct lists every salesperson with this month's target and allows setting one only
 * in a month's first three days. target() reads the stored record, targets() opens the
 * single-person screen, and the row, count, text, DAY and LINA fixtures come from ReportsTest. The
 * last test instruments MagSalesTargetAct so that a clock set through SystemClock reaches it.
 */
package com.bravatra.newimm.act;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import static com.bravatra.newimm.act.ReportsTest.DAY;
import static com.bravatra.newimm.act.ReportsTest.LINA;
import static com.bravatra.newimm.act.ReportsTest.count;
import static com.bravatra.newimm.act.ReportsTest.row;
import static com.bravatra.newimm.act.ReportsTest.text;
import static com.bravatra.newimm.act.ReportsTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the salespeople's monthly targets: one salesperson's targets and the list of all. */
public class TargetsTest extends AppTest {

    /** This month's target record of a salesperson, or null. */
    JSONObject target(String sales) {
        // Returns the first of the salesperson's records whose TargetDate starts with the current
        // year and month. A record from any other month does not share that prefix.
        for (JSONObject t : server.where("salesTargets", "SalesID", sales)) {
            if (t.getString("TargetDate").startsWith(today("yyyy-MM"))) {
                return t;
            }
        }
        return null;
    }

    /** MagSaleTargetActivity as SalesPersonActivity's 写目标 opens it. */
    ActivityController<MagSaleTargetActivity> targets(String sales) {
        signIn("wangqiang");
        // The SalesID extra chooses whose targets the screen loads, and the manager account is
        // signed in first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagSaleTargetActivity.class).putExtra("SalesID", sales);
        return Robolectric.buildActivity(MagSaleTargetActivity.class, intent).setup();
    }

    @Test
    public void salespersonTargetsShowThisMonthAndEarlierMonthsAgainAfterReturn() {
        ActivityController<MagSaleTargetActivity> controller = targets(LINA);
        MagSaleTargetActivity screen = controller.get();
        TextView current = (TextView) screen.findViewById(R.id.tv_target);
        ListView earlier = (ListView) screen.findViewById(R.id.lv_sale_target);
        // The fixtures give this month a target of 8 and one earlier month of 10.
        waitFor(() -> "8".equals(current.getText().toString()));
        assertEquals(1, count(earlier));
        assertEquals("10", text(row(earlier, 0), R.id.tv_sale_target));

        // Adds an earlier month with a target of 9 after the first load, so only a reload can show
        // it.
        JSONObject august = new JSONObject();
        august.put("SalesID", LINA);
        august.put("Targets", 9);
        august.put("TargetDate", "2016-08-01 00:00:00");
        server.table("salesTargets").add(august);
        // Runs the full return path of the lifecycle. The list must reload from it and put the
        // added month first, as row 0.
        controller.pause().stop().restart().start().resume();   // back from another screen
        waitFor(() -> count(earlier) == 2);
        assertEquals("9", text(row(earlier, 0), R.id.tv_sale_target));
    }

    @Test
    public void managerSetsATargetEmptyAndRefusedAreNotSaved() {
        MagSaleTargetActivity screen = targets(LINA).get();
        TextView current = (TextView) screen.findViewById(R.id.tv_target);
        waitFor(() -> "8".equals(current.getText().toString()));

        // Submitting an empty field is refused with a toast, and the record stays at 8.
        screen.findViewById(R.id.ll_write).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, target(LINA).getIntValue("Targets"));

        ((EditText) dialog.findViewById(R.id.et_sale_target)).setText("十二");
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "设置失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8", current.getText().toString());

        // Lets pending work finish before the dialog is reopened. The reopened dialog is looked up
        // again as the latest one.
        idle();
        screen.findViewById(R.id.ll_write).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_sale_target)).setText("12");
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("12", current.getText().toString());
        assertEquals(12, target(LINA).getIntValue("Targets"));
    }

    @Test
    public void allSalespeopleWithThisMonthsTargetAndTheFirstThreeDaysRule() {
        signIn("wangqiang");
        MagSalesTargetAct all = Robolectric.buildActivity(MagSalesTargetAct.class).setup().get();
        ListView list = (ListView) all.findViewById(R.id.lv_sales);
        // Waiting 1600 ms leaves 100 ms of margin past the 1.5 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));   // it loads 1.5 s after the start
        waitFor(() -> count(list) == 2);
        View zhang = row(list, 0);
        assertEquals("张伟", text(zhang, R.id.tv_name));
        assertEquals("6", text(zhang, R.id.tv_num));
        assertEquals("8", text(row(list, 1), R.id.tv_num));

        zhang.findViewById(R.id.ll_set_target).performClick();
        // The expected result depends on DAY: above 3 the tap only toasts a refusal, otherwise it
        // opens the dialog.
        if (DAY > 3) {
            idle();
            assertEquals("只有本月前三天可以设置销售目标！", ShadowToast.getTextOfLatestToast());
        } else {
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** The screen reads the date from System.currentTimeMillis(): instrumented, it sees the clock set here. */
    @Test
    @Config(instrumentedPackages = "com.bravatra.newimm.act.MagSalesTargetAct")
    public void managerSetsATargetOnTheSecondDayMovingOneWheel() {
        signIn("wangqiang");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen is reached through MainActivity's tab and the Intent it queues, the same path
        // a user takes.
        main.findViewById(R.id.rb_follow).performClick();   // 管理
        waitFor(() -> main.findViewById(R.id.tv_sales_target) != null);
        main.findViewById(R.id.tv_sales_target).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MagSalesTargetAct all = Robolectric.buildActivity(MagSalesTargetAct.class, open).setup().get();
        ListView list = (ListView) all.findViewById(R.id.lv_sales);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));   // it loads 1.5 s after the start
        waitFor(() -> count(list) == 2);

        // Keeps the current month and year but moves to day 2 at 10:00, inside the first three
        // days. The clock is set after the list loads and before the tap, because the rule is
        // checked when the row is tapped.
        Calendar second = Calendar.getInstance();
        second.set(Calendar.DAY_OF_MONTH, 2);
        second.set(Calendar.HOUR_OF_DAY, 10);
        SystemClock.setCurrentTimeMillis(second.getTimeInMillis());
        View zhang = row(list, 0);
        zhang.findViewById(R.id.ll_set_target).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Turns the wheel 5 positions, so the value submitted is 5.
        SalesMineTest.spin(dialog.findViewById(R.id.wcp_one), 5);   // the other wheels stay at 0
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, target(ReportsTest.ZHANGWEI).getIntValue("Targets"));
        // The row view fetched before the tap is updated in place to show the new target.
        assertEquals("5", text(zhang, R.id.tv_num));
    }
}

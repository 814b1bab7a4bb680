/*
 * Robolectric tests that drive the sales consultant's "mine" screens against the fake server
 * inherited from AppTest. Each test signs in a seeded user, builds activities, polls with waitFor
 * until asynchronous loads land, and then checks views, started intents, dialogs, toasts and
 * server tables. Several tests change server tables partway through, by removing a reminder
 * config, clearing targets or removing the user, so that a later request takes its failure or
 * empty path. The helpers read TextViews, pop started intents, lay out the reminder list and drag
 * wheel pickers.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.AddressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the sales consultant's "mine" tab: profile, my code, work reminders, targets; and the leave reason. */
public class SalesMineTest extends AppTest {

    /**
     * Pops the next activity start recorded by Robolectric's shadow application and returns its
     * class name, or null when nothing was started; each call consumes one entry, so calls must
     * follow the clicks in the same order.
     */
    private static String next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Throws if the id is missing under parent or is not a TextView, so a wrong id fails loudly
     * instead of returning empty text.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void salesMineShowsProfileAndOpensItsScreens() {
        signIn("zhangwei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile fields are filled asynchronously after the rb_setting click, so the name is
        // polled first and the other fields are read only once it has arrived.
        main.findViewById(R.id.rb_setting).performClick();
        waitFor(() -> "张伟".equals(text(main.getWindow().getDecorView(), R.id.tv_user_name)));
        assertEquals("138 0000 0001", text(main.getWindow().getDecorView(), R.id.tv_receive_state));
        assertEquals("销售顾问", text(main.getWindow().getDecorView(), R.id.tv_post));
        // rows and screens are parallel arrays: row i must start screens[i], and a row that starts
        // nothing makes next() return null and the comparison fail.
        int[] rows = {R.id.tv_work_remind, R.id.tv_sale_target, R.id.tv_code, R.id.iv_head_iamge, R.id.tv_set};
        Class<?>[] screens = {SaleRemindAct.class, SaleTargetActivity.class, MyTDCodeActivity.class,
                HeadImageActivity.class, SetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next());
        }
    }

    @Test
    public void myCodeAndHeadImageShowTheServersPictures() {
        JSONObject user = signIn("zhangwei");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // One blank 120x120 PNG is served both under "/" plus the user's QRcode value and, later,
        // under "/" plus the Avatar value.
        Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.putFile("/" + user.getString("QRcode"), png.toByteArray());
        MyTDCodeActivity code = Robolectric.buildActivity(MyTDCodeActivity.class).setup().get();
        waitFor(() -> "张伟".equals(text(code.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("138 0000 0001", text(code.getWindow().getDecorView(), R.id.tv_phone));
        ImageView image = (ImageView) code.findViewById(R.id.iv_code);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, image.getVisibility());

        server.putFile("/" + user.getString("Avatar"), png.toByteArray());
        HeadImageActivity head = Robolectric.buildActivity(HeadImageActivity.class).setup().get();
        ImageView big = (ImageView) head.findViewById(R.id.iv_head_big);
        waitFor(() -> big.getDrawable() instanceof TransitionDrawable); // fades from the placeholder to the picture

        // The JSONObject returned by signIn is changed in place, and the next activity is expected
        // to see the empty QRcode, hiding iv_code and showing tv_no_code.
        user.put("QRcode", "");
        MyTDCodeActivity none = Robolectric.buildActivity(MyTDCodeActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.iv_code).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_code).getVisibility());
    }

    /**
     * Measuring and laying out the list at 720x1280 gives it real child rows, which getChildAt
     * needs; the adapter is awaited first because it is set asynchronously.
     */
    private ListView reminders() {
        SaleRemindAct act = Robolectric.buildActivity(SaleRemindAct.class).setup().get();
        ListView lv = (ListView) act.findViewById(R.id.lv_remind);
        waitFor(() -> lv.getAdapter() != null);
        lv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 720, 1280);
        return lv;
    }

    /**
     * Returns only this user's own reminder records from the saleReminds table, as opposed to the
     * company-wide remindConfigs.
     */
    private List<JSONObject> own(String userID) {
        return server.where("saleReminds", "UserID", userID);
    }

    @Test
    public void remindersListTheCompanysWithMySwitchAndTimeAndSwitchOn() {
        JSONObject user = signIn("zhangwei");
        ListView lv = reminders();
        // There is one row per company reminder config, whether or not the user has an own record
        // for it.
        assertEquals(server.table("remindConfigs").size(), lv.getAdapter().getCount());
        assertEquals("晨会", text(lv.getChildAt(0), R.id.tv_remind_title));
        assertEquals("08:20", text(lv.getChildAt(0), R.id.tv_remind_time));

        // The wait for two own records means the user starts with one; switching row 1 on adds a
        // second record, read at index 1 with IsOpen 1.
        lv.getChildAt(1).findViewById(R.id.sb_ios).performClick();
        waitFor(() -> own(user.getString("UserID")).size() == 2);
        assertEquals(1, own(user.getString("UserID")).get(1).getIntValue("IsOpen"));

        // The list was loaded before config 2 was removed, so row 2's switch now points at a
        // config the server no longer has, and the app must show the failure toast.
        server.table("remindConfigs").remove(2); // removed by the manager meanwhile
        lv.getChildAt(2).findViewById(R.id.sb_ios).performClick();
        waitFor(() -> "设置失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Drags a wheel of SaleRemindAct's time dialog (or the target dialog's) up by the given number of items, slowly, and lets go. */
    static void spin(View wheel, int items) {
        // Each wheel item is taken as 25dp of text plus 20dp of spacing, so a drag of items times
        // 45dp moves that many items; where dip2px returns its input, 8 items gives y = 2000 - 360
        // = 1640.
        float y = 2000 - items * (UIUtils.dip2px(25) + UIUtils.dip2px(20)); // its text size + item space
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t; spreading them over two seconds keeps the
        // release speed low.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void reminderTimeIsSetFromTheWheelsMovedOrNot() {
        JSONObject user = signIn("zhangwei");
        ListView lv = reminders();
        // Row 0 opens the AddressDialog time picker, whose wheels start at 00:00, so 8 hour items
        // and 30 minute items give 08:30.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        AddressDialog dialog = (AddressDialog) ShadowDialog.getLatestDialog();
        spin(dialog.getWcp_hours(), 8);
        spin(dialog.getWcp_minute(), 30);
        dialog.getTv_sure().performClick();
        waitFor(() -> "08:30".equals(own(user.getString("UserID")).get(0).getString("RemindTime")));
        assertEquals("08:30", text(lv.getChildAt(0), R.id.tv_remind_time));
        assertFalse(dialog.isShowing());

        lv.performItemClick(lv.getChildAt(0), 0, 0); // the wheels start at 00:00 again
        ((AddressDialog) ShadowDialog.getLatestDialog()).getTv_sure().performClick();
        // Confirming without moving either wheel saves 00:00, replacing 08:30 in the same own
        // record.
        waitFor(() -> "00:00".equals(own(user.getString("UserID")).get(0).getString("RemindTime")));
        assertEquals("00:00", text(lv.getChildAt(0), R.id.tv_remind_time));

        // Row 3 is a switched-off reminder, so clicking it must open no new dialog, which is
        // checked by identity against the last dialog.
        Object last = ShadowDialog.getLatestDialog();
        lv.performItemClick(lv.getChildAt(3), 3, 3); // switched off: no time to set
        assertTrue(ShadowDialog.getLatestDialog() == last);
    }

    @Test
    public void targetsShowThisMonthFirstOrNoneWhenThereAreNone() {
        signIn("lina");
        SaleTargetActivity act = Robolectric.buildActivity(SaleTargetActivity.class).setup().get();
        ListView lv = (ListView) act.findViewById(R.id.lv_sale_target);
        waitFor(() -> lv.getAdapter() != null);
        // Footer views are subtracted so that only target rows are counted; lina's seeded data
        // yields two.
        assertEquals(2, lv.getCount() - lv.getFooterViewsCount());
        // Calling getView with a null convertView inflates the row directly, without needing a
        // layout pass.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("当月", text(row, R.id.tv_data));
        assertEquals("8", text(row, R.id.tv_sale_target));
        assertEquals("1", text(row, R.id.tv_compete_target));
        assertEquals("2016年07月", text(lv.getAdapter().getView(1, null, lv), R.id.tv_data));

        // With salesTargets emptied, zhangwei's request returns no rows; the end of the refresh
        // spinner marks the arrival of the answer, after which the list has no adapter and
        // fl_no_result is shown.
        server.table("salesTargets").clear();
        signIn("zhangwei");
        SaleTargetActivity none = Robolectric.buildActivity(SaleTargetActivity.class).setup().get();
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) none.findViewById(R.id.rf_refresh);
        waitFor(() -> !spinner.isRefreshing()); // the answer came
        assertEquals(View.VISIBLE, none.findViewById(R.id.fl_no_result).getVisibility());
        assertEquals(null, ((ListView) none.findViewById(R.id.lv_sale_target)).getAdapter());
    }

    @Test
    public void leaveReasonIsSentOnlyWithText() {
        JSONObject user = signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveReasonWriteActivity.class);
        intent.putExtra("key", "临时"); // as SaleHomeFragment's 暂离 opens it
        LeaveReasonWriteActivity act = Robolectric.buildActivity(LeaveReasonWriteActivity.class, intent).setup().get();
        assertEquals("临时离开内容说明", text(act.getWindow().getDecorView(), R.id.tv_title));
        View send = act.findViewById(R.id.ll_save);
        EditText explain = (EditText) act.findViewById(R.id.et_leave_explain);
        // ll_save stays unclickable while et_leave_explain is empty and becomes clickable as soon
        // as it holds text.
        assertFalse(send.isClickable());
        explain.setText("去财务处交车款");
        assertTrue(send.isClickable());

        server.table("users").remove(user); // an account removed meanwhile is refused
        send.performClick();
        waitFor(() -> "暂离失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the activity stays open so that the same text can be sent again.
        assertFalse(act.isFinishing());

        // The same user object is added back, so the second send is accepted, and the leave record
        // carries that user's UserID and the entered reason.
        server.table("users").add(user);
        send.performClick();
        waitFor(() -> "暂离成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("去财务处交车款", server.table("leaves").get(0).getString("LeaveReason"));
        assertEquals(user.getString("UserID"), server.table("leaves").get(0).getString("UserID"));
        // A successful leave stores "0" under UserID plus "sale_state"; the empty default makes a
        // missing key fail the assertion.
        assertEquals("0", SPUtils.getString(UIUtils.getContext(), user.getString("UserID") + "sale_state", ""));
        assertTrue(act.isFinishing());
    }
}

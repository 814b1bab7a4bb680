package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the follow-up tab, the follow-up task list, invitations and potential customers. */
public class TasksTest extends AppTest {

    static final String E1 = "e2000001-4d5e-4f60-8b1c-c1d2e3f4a501", E3 = "e2000003-4d5e-4f60-8b1c-c1d2e3f4a503",
            E4 = "e2000004-4d5e-4f60-8b1c-c1d2e3f4a504";

    /** The sales consultant's MainActivity after login. */
    MainActivity home(String user) {
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Clicks v and returns the activity it started. */
    static Intent open(View v) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        v.performClick();
        return started();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Rows of the list's own adapter (a RefreshLayout adds a load-more footer), -1 before it has one. */
    static int count(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a == null ? -1 : (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a).getCount();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    /** Lets a postDelayed(1000) reload run. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void followTabListsOpenTasksAndOpensTheClient() {
        MainActivity main = home("zhangwei");
        main.findViewById(R.id.rb_follow).performClick();
        waitFor(() -> main.findViewById(R.id.lv_follow_up_task) != null);
        ListView tasks = (ListView) main.findViewById(R.id.lv_follow_up_task);
        waitFor(() -> count(tasks) == 2);
        assertEquals("周杰", text(row(tasks, 0), R.id.tv_client_name));
        assertEquals("朗逸", text(row(tasks, 0), R.id.tv_car_type));

        tasks.performItemClick(null, 0, 0);
        Intent detail = started();
        assertEquals(ClientDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(E3, detail.getStringExtra("CustomerID"));
    }

    @Test
    public void followTabShowsTodaysTasksAgainWithoutRepeatsOnReturn() {
        signIn("zhangwei");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_follow).performClick();
        waitFor(() -> controller.get().findViewById(R.id.lv_follow_up_task) != null);
        ListView tasks = (ListView) controller.get().findViewById(R.id.lv_follow_up_task);
        waitFor(() -> count(tasks) == 2);

        server.find("followTasks", "CustomerID", E3).put("IsFinish", 1);
        controller.pause().stop().restart().start().resume();
        waitFor(() -> count(tasks) == 1);
        idle();
        assertEquals(1, count(tasks));
        assertEquals("陈建国", text(row(tasks, 0), R.id.tv_client_name));
    }

    @Test
    public void followRecordsTabShowsTheTimelineAndOpensTheClient() {
        MainActivity main = home("zhangwei");
        main.findViewById(R.id.rb_follow).performClick();
        waitFor(() -> main.findViewById(R.id.btn_follow_table) != null);
        main.findViewById(R.id.btn_follow_table).performClick();
        waitFor(() -> main.findViewById(R.id.lv_follow_table) != null);
        ListView records = (ListView) main.findViewById(R.id.lv_follow_table);
        int all = server.where("taskRecords", "SalesID", server.find("users", "UserName", "zhangwei").get("UserID")).size();
        waitFor(() -> count(records) == all);
        View call = row(records, rowOf(records, "周杰", "电话回访"));
        assertEquals("了解购车预算\n约周末到店", text(call, R.id.tv_try_information));

        row(records, rowOf(records, "孙丽", "短信回访")).findViewById(R.id.ll_table_content).performClick();
        Intent detail = started();
        assertEquals(E4, detail.getStringExtra("CustomerID"));
        assertEquals(1, detail.getIntExtra("IsSubmitApprove", 0));
    }

    /** The position of the follow-up record of that customer and type. */
    static int rowOf(ListView records, String name, String title) {
        for (int i = 0; i < count(records); i++) {
            View r = row(records, i);
            if (text(r, R.id.tv_client_name).equals(name) && text(r, R.id.tv_follow_title).equals(title)) {
                return i;
            }
        }
        throw new AssertionError(name + " " + title);
    }

    @Test
    public void followRecordOfADefeatedCustomerDoesNotOpen() {
        MainActivity main = home("lina");
        main.findViewById(R.id.rb_follow).performClick();
        waitFor(() -> main.findViewById(R.id.btn_follow_table) != null);
        main.findViewById(R.id.btn_follow_table).performClick();
        waitFor(() -> main.findViewById(R.id.lv_follow_table) != null);
        ListView records = (ListView) main.findViewById(R.id.lv_follow_table);
        waitFor(() -> count(records) == 1);
        started();
        row(records, 0).findViewById(R.id.ll_table_content).performClick();
        assertEquals("战败客户", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started());
    }

    @Test
    public void completedReceptionsTabListsCustomersAndWalkIns() throws Exception {
        MainActivity main = home("zhangwei");
        main.findViewById(R.id.rb_follow).performClick();
        waitFor(() -> main.findViewById(R.id.btn_end_compete) != null);
        main.findViewById(R.id.btn_end_compete).performClick();
        waitFor(() -> main.findViewById(R.id.lv_completed_client) != null);
        ListView done = (ListView) main.findViewById(R.id.lv_completed_client);
        waitFor(() -> count(done) == 5);
        shot(main, "h8-end-compete");

        View walkIn = row(done, 3);
        assertEquals("5人以上", text(walkIn, R.id.tv_client_num));
        walkIn.findViewById(R.id.ll_stand_task).performClick();
        assertEquals("客流客户", ShadowToast.getTextOfLatestToast());

        View latest = row(done, 0);
        assertEquals("周杰", text(latest, R.id.tv_client_name));
        latest.findViewById(R.id.ll_end_task).performClick();
        Intent detail = started();
        assertEquals(E3, detail.getStringExtra("CustomerID"));
        assertEquals("f1000003-3c4d-4e5f-9a0b-b1c2d3e4f503", detail.getStringExtra("FlowID"));
    }

    @Test
    public void followTaskScreenListsTasksOpensOneAndShowsWhenNoneAreLeft() throws Exception {
        signIn("zhangwei");
        FollowTaskActivity act = Robolectric.buildActivity(FollowTaskActivity.class).setup().get();
        ListView tasks = (ListView) act.findViewById(R.id.lv_follow_up_task);
        waitFor(() -> count(tasks) == 2);
        shot(act, "h8-follow-task");
        assertEquals("陈建国", text(row(tasks, 1), R.id.tv_client_name));
        tasks.performItemClick(null, 1, 1);
        Intent detail = started();
        assertEquals(E1, detail.getStringExtra("CustomerID"));
        assertEquals("1", detail.getStringExtra("follow_tag"));
        assertEquals(1, detail.getIntExtra("IsSecound", 0));

        for (com.alibaba.fastjson.JSONObject t : server.table("followTasks")) {
            t.put("IsFinish", 1);
        }
        Robolectric.buildActivity(FollowTaskActivity.class).setup();
        FollowTaskActivity empty = Robolectric.buildActivity(FollowTaskActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        assertEquals(-1, count((ListView) empty.findViewById(R.id.lv_follow_up_task)));
    }

    @Test
    public void invitationTabsShowTodaysCountsOpenAndCompletedInvitations() throws Exception {
        MainActivity main = home("zhangwei");
        InvertStoreAct act = start(InvertStoreAct.class, open(main.findViewById(R.id.tv_invite)));
        ListView open = (ListView) act.findViewById(R.id.lv_invt_notact);
        waitFor(() -> count(open) == 2);
        waitFor(() -> text(act.getWindow().getDecorView(), R.id.tv_today_invt).equals("今日应邀: 2"));
        assertEquals("实际到店数: 1", text(act.getWindow().getDecorView(), R.id.tv_today_store));
        assertEquals("周杰", text(row(open, 0), R.id.tv_name));
        shot(act, "h8-invitations");

        act.findViewById(R.id.btn_finished).performClick();
        ListView acted = (ListView) act.findViewById(R.id.lv_acted);
        waitFor(() -> count(acted) == 1);
        assertEquals("到店", text(row(acted, 0), R.id.tv_iscomestore));
        acted.performItemClick(null, 0, 0);
        assertEquals(E1, started().getStringExtra("CustomerID"));
    }

    @Test
    public void cancellingAnInvitationMovesItToTheCompletedTab() {
        signIn("zhangwei");
        InvertStoreAct act = Robolectric.buildActivity(InvertStoreAct.class).setup().get();
        ListView open = (ListView) act.findViewById(R.id.lv_invt_notact);
        ListView acted = (ListView) act.findViewById(R.id.lv_acted);
        waitFor(() -> count(open) == 2 && count(acted) == 1);

        View first = row(open, 0);
        first.findViewById(R.id.btn_detail).performClick();
        Intent detail = started();
        assertEquals(E3, detail.getStringExtra("CustomerID"));
        assertEquals(1, detail.getIntExtra("IsSecound", 0));

        first.findViewById(R.id.btn_cancel_invert).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> count(open) == 1 && count(acted) == 2);
        assertFalse(dialog.isShowing());
        assertEquals(1, server.find("invitations", "CustomerID", E3).getIntValue("IsCom"));
    }

    @Test
    public void refusedCancelKeepsTheInvitationAndTheDialog() {
        signIn("zhangwei");
        InvertStoreAct act = Robolectric.buildActivity(InvertStoreAct.class).setup().get();
        ListView open = (ListView) act.findViewById(R.id.lv_invt_notact);
        waitFor(() -> count(open) == 2);
        server.find("invitations", "CustomerID", E3).put("IsCom", 1); // done meanwhile elsewhere
        row(open, 0).findViewById(R.id.btn_cancel_invert).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(2, count(open));
    }

    @Test
    public void salesConsultantListsPotentialCustomersAndOpensOne() throws Exception {
        MainActivity main = home("zhangwei");
        PotentialListAct act = start(PotentialListAct.class, open(main.findViewById(R.id.tv_potential)));
        ListView list = (ListView) act.findViewById(R.id.lv_potential);
        waitFor(() -> count(list) == 6);
        shot(act, "h8-potential");
        assertEquals("周杰", text(row(list, 0), R.id.tv_name));
        list.performItemClick(null, 5, 5);
        Intent detail = started();
        assertEquals(E4, detail.getStringExtra("CustomerID"));
        assertEquals(1, detail.getIntExtra("IsSubmitApprove", 0));
    }

    @Test
    public void managerListsTheCompanysPotentialCustomers() {
        signIn("wangqiang");
        PotentialListAct act = Robolectric.buildActivity(PotentialListAct.class).setup().get();
        ListView list = (ListView) act.findViewById(R.id.lv_potential);
        waitFor(() -> count(list) == 8);
        assertEquals("张伟", text(row(list, 0), R.id.tv_salesman_name));
        list.performItemClick(null, 0, 0);
        assertEquals(server.find("users", "UserName", "zhangwei").getString("RealName"),
                started().getStringExtra("SalerName"));
    }

    /** Picks the item at position in the filter popup that clicking the header view opens. */
    static void pick(Activity act, int header, int position) {
        act.findViewById(header).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.lv_car_type)).performItemClick(null, position, position);
        later();
    }

    @Test
    public void potentialCustomersFilterByCarLevelAndType() {
        signIn("zhangwei");
        PotentialListAct act = Robolectric.buildActivity(PotentialListAct.class).setup().get();
        ListView list = (ListView) act.findViewById(R.id.lv_potential);
        waitFor(() -> count(list) == 6);

        pick(act, R.id.rl_car_sort, 1);
        waitFor(() -> count(list) == 2);
        assertEquals("途观L", text(act.getWindow().getDecorView(), R.id.tv_category));
        pick(act, R.id.rl_car_sort, 0);
        pick(act, R.id.rl_cus_sort, 5);
        waitFor(() -> count(list) == 2);
        assertEquals("C级", text(act.getWindow().getDecorView(), R.id.tv_cus_sort));
        pick(act, R.id.rl_cus_type, 2);
        waitFor(() -> count(list) == 1);
        assertEquals("赵磊", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void managerFilterWithNoMatchEmptiesTheList() {
        signIn("wangqiang");
        PotentialListAct act = Robolectric.buildActivity(PotentialListAct.class).setup().get();
        ListView list = (ListView) act.findViewById(R.id.lv_potential);
        waitFor(() -> count(list) == 8);
        pick(act, R.id.rl_cus_sort, 7);
        waitFor(() -> count(list) == 1);
        assertEquals("吴刚", text(row(list, 0), R.id.tv_client_name));
        pick(act, R.id.rl_car_sort, 1);
        waitFor(() -> act.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list));
    }
}

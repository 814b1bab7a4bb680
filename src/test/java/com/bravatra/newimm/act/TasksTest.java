/*
 * Robolectric tests of the follow-up tab, the follow-up task screen, invitations and the
 * potential-customer lists. Each test signs in and opens a screen, directly or by clicking its
 * entry on `MainActivity`. It waits for the list to load, then compares the rows with expectations
 * computed separately from the `server` tables by `openTasks`, `invitations` and `potentials`.
 * `count`, `row`, `names`, `position` and `rowOf` read lists through their adapters without
 * needing a layout. Launches are read off the application's queue of started activities, which
 * `open` drains before clicking. Some tests change server rows and then trigger a reload through
 * the activity lifecycle or a filter, checking that the list follows.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;

import backend.Reply;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the follow-up tab, the follow-up task list, invitations and potential customers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TasksTest extends AppTest {

    /**
     * UserID expected for the `zhangwei` login. It filters server rows so the expectations match
     * what that user's screens show.
     */
    static final String ZHANGWEI = "a3c1e5f7-0001-4b2d-8e6f-7a9c1b3d5e01";
    /**
     * Customer ids that tests expect in the `CustomerID` extra of the detail screens they open.
     */
    static final String E1 = "e2000001-4d5e-4f60-8b1c-c1d2e3f4a501", E3 = "e2000003-4d5e-4f60-8b1c-c1d2e3f4a503",
            E4 = "e2000004-4d5e-4f60-8b1c-c1d2e3f4a504";

    /** The sales consultant's MainActivity after login. */
    MainActivity home(String user) {
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work so the home screen's initial loads finish before a test clicks on it.
        idle();
        return main;
    }

    /** Clicks v and returns the activity it started. */
    static Intent open(View v) {
        // `getNextStartedActivity` removes each intent it returns, so looping until null empties
        // the queue. The intent returned afterwards is then the one the click started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        v.performClick();
        // Returns null if the click started nothing.
        return started();
    }

    static Intent started() {
        // Pops the oldest queued launch, or null when there is none. Tests use the null result to
        // prove that a click opened nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Rows of the list's own adapter (a RefreshLayout adds a load-more footer), -1 before it has one. */
    static int count(ListView lv) {
        ListAdapter a = lv.getAdapter();
        // The load-more footer would add a row, so a `HeaderViewListAdapter` is unwrapped to count
        // only data rows. `-1` separates "no adapter set yet" from an empty list; the empty task
        // screen test relies on that.
        return a == null ? -1 : (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a).getCount();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    /** The texts of the name view of each row, sorted. */
    static List<String> names(ListView lv, int nameId) {
        List<String> out = new ArrayList<>();
        // Rows are built from the list's adapter at positions below the wrapped count. The footer
        // comes after the data rows, so these positions cover exactly the data.
        for (int i = 0; i < count(lv); i++) {
            out.add(text(row(lv, i), nameId));
        }
        // Sorting makes the comparison independent of the order the screen uses.
        Collections.sort(out);
        return out;
    }

    /** The position of the first row whose view nameId shows name (rows without that view are skipped). */
    static int position(ListView lv, int nameId, String name) {
        for (int i = 0; i < count(lv); i++) {
            View v = row(lv, i).findViewById(nameId);
            // `findViewById` returns null on rows without that view, and the `instanceof` test
            // rejects null, so such rows are skipped.
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(name)) {
                return i;
            }
        }
        // A missing name fails the test with the name as its message.
        throw new AssertionError(name);
    }

    /** Names of the salesperson's customers with an open follow-up task due by today, sorted. */
    List<String> openTasks() {
        List<String> out = new ArrayList<>();
        for (JSONObject t : server.where("followTasks", "SalesID", ZHANGWEI)) {
            // Times compare as strings. Given that `Reply.today()` yields the date in
            // `CreateTime`'s form, any time today sorts before `today + " 24"` and a later day
            // sorts after it. For example, `2099-01-01 08:00:00` is excluded.
            if (t.getIntValue("IsFinish") == 0 && t.getString("CreateTime").compareTo(Reply.today() + " 24") < 0) {
                out.add(server.find("customers", "CustomerID", t.get("CustomerID")).getString("Name"));
            }
        }
        Collections.sort(out);
        return out;
    }

    /** How many of the salesperson's invitations are open (isCom 0) or done (1), or fall on today (-1). */
    int invitations(int isCom, boolean came) {
        int n = 0;
        for (JSONObject i : server.where("invitations", "SalesID", ZHANGWEI)) {
            // A negative `isCom` counts invitations whose `InvitTime` starts with today's date
            // instead of matching `IsCom`. `came` also requires `IsInvited`. So `invitations(-1,
            // true)` counts today's invitations where the customer came.
            if ((isCom < 0 ? i.getString("InvitTime").startsWith(Reply.today()) : i.getIntValue("IsCom") == isCom)
                    && (!came || i.getBooleanValue("IsInvited"))) {
                n++;
            }
        }
        return n;
    }

    boolean defeated(JSONObject c) {
        // A customer counts as defeated if any of its `defeats` rows has `State` 1.
        for (JSONObject d : server.where("defeats", "CustomerID", c.get("CustomerID"))) {
            if (d.getIntValue("State") == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Names of the customers still to win (no deal done) that pass the filter, sorted: a salesperson's own
     * without the defeated ones, or (salesId null) the whole company's.
     */
    List<String> potentials(String salesId, Predicate<JSONObject> filter) {
        List<String> out = new ArrayList<>();
        for (JSONObject c : server.table("customers")) {
            // `&&` binds tighter than `||`, so the owner and defeated checks apply together only
            // when `salesId` is given. A null `salesId` keeps defeated customers of every
            // salesperson.
            if (!c.getBooleanValue("IsCompelete") && filter.test(c)
                    && (salesId == null || salesId.equals(c.getString("SalesID")) && !defeated(c))) {
                out.add(c.getString("Name"));
            }
        }
        Collections.sort(out);
        return out;
    }

    /** The list on one tab (its button and list ids) of the user's follow-up page (MainActivity's second). */
    ListView followTab(String user, int tab, int list) {
        MainActivity main = home(user);
        main.findViewById(R.id.rb_follow).performClick();
        // The tab buttons exist only after the follow page has been shown, so the test waits for
        // them, and then for the list, before using each one.
        waitFor(() -> main.findViewById(tab) != null);
        main.findViewById(tab).performClick();
        waitFor(() -> main.findViewById(list) != null);
        return (ListView) main.findViewById(list);
    }

    /** Lets a postDelayed(1000) reload run. */
    static void later() {
        // Advancing the main looper by 1100 ms runs anything posted with a 1000 ms delay, with 100
        // ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void followTabListsOpenTasksAndOpensTheClient() {
        ListView tasks = followTab("zhangwei", R.id.btn_follow_task, R.id.lv_follow_up_task);
        waitFor(() -> count(tasks) > 0);
        // Only open tasks due by today are listed, one row per task.
        assertEquals(openTasks(), names(tasks, R.id.tv_client_name));
        int zhou = position(tasks, R.id.tv_client_name, "周杰");
        assertEquals("朗逸", text(row(tasks, zhou), R.id.tv_car_type));

        // A null view is passed because the handler uses only the position, which opens that
        // customer's detail.
        tasks.performItemClick(null, zhou, zhou);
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
        waitFor(() -> count(tasks) > 0);
        // Records the row count so the wait below can tell when the reload has landed.
        int before = count(tasks);

        // Marks the task finished directly on the server row. The lifecycle cycle below then
        // triggers the screen's reload on resume.
        server.find("followTasks", "CustomerID", E3).put("IsFinish", 1);
        controller.pause().stop().restart().start().resume();
        waitFor(() -> count(tasks) != before);
        idle();
        // Matching `openTasks` exactly shows the reload replaced the rows instead of appending
        // them to the old ones.
        assertEquals(openTasks(), names(tasks, R.id.tv_client_name));
        assertFalse(openTasks().contains("周杰"));
    }

    @Test
    public void followRecordsTabShowsTheTimelineAndOpensTheClient() {
        ListView records = followTab("zhangwei", R.id.btn_follow_table, R.id.lv_follow_table);
        // Every follow-up record of the user appears, one row each.
        int all = server.where("taskRecords", "SalesID", ZHANGWEI).size();
        waitFor(() -> count(records) == all);
        View call = row(records, rowOf(records, "周杰", "电话回访"));
        // The record text keeps its line break.
        assertEquals("了解购车预算\n约周末到店", text(call, R.id.tv_try_information));

        // Records open the detail from their inner `ll_table_content` view. That launch carries
        // `IsSubmitApprove` 1.
        row(records, rowOf(records, "孙丽", "短信回访")).findViewById(R.id.ll_table_content).performClick();
        Intent detail = started();
        assertEquals(E4, detail.getStringExtra("CustomerID"));
        assertEquals(1, detail.getIntExtra("IsSubmitApprove", 0));
    }

    /** The position of the follow-up record of that customer and type. */
    static int rowOf(ListView records, String name, String title) {
        // Matches both the customer name and the record title, since one customer can have several
        // records.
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
        ListView records = followTab("lina", R.id.btn_follow_table, R.id.lv_follow_table);
        waitFor(() -> count(records) == server.where("taskRecords", "SalesID", server.find("users", "UserName", "lina")
                .get("UserID")).size());
        // Takes one pending launch off the queue, so the null check below reflects only the click.
        started();
        row(records, position(records, R.id.tv_client_name, "吴刚")).findViewById(R.id.ll_table_content).performClick();
        // A record of a defeated customer only shows a toast and starts no screen.
        assertEquals("战败客户", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started());
    }

    @Test
    public void completedReceptionsTabListsCustomersAndWalkIns() {
        ListView done = followTab("zhangwei", R.id.btn_end_compete, R.id.lv_completed_client);
        int visits = 0;
        for (JSONObject f : server.where("flows", "SalesID", ZHANGWEI)) {
            // Only visits that have an `ExitTime` count as completed receptions.
            visits += f.get("ExitTime") == null ? 0 : 1;
        }
        // A final copy is needed for use inside the lambda.
        int all = visits;
        waitFor(() -> count(done) == all);

        // A walk-in row has no customer and is found by its people count. Clicking its
        // `ll_stand_task` only shows a toast.
        View walkIn = row(done, position(done, R.id.tv_client_num, "5人以上"));
        assertEquals("5人以上", text(walkIn, R.id.tv_client_num));
        walkIn.findViewById(R.id.ll_stand_task).performClick();
        assertEquals("客流客户", ShadowToast.getTextOfLatestToast());

        // A customer's completed visit opens the detail with both the customer and the visit's
        // `FlowID`.
        row(done, position(done, R.id.tv_client_name, "周杰")).findViewById(R.id.ll_end_task).performClick();
        Intent detail = started();
        assertEquals(E3, detail.getStringExtra("CustomerID"));
        assertEquals("f1000003-3c4d-4e5f-9a0b-b1c2d3e4f503", detail.getStringExtra("FlowID"));
    }

    /** Mended: 接待完成 went blank after 跟进记录 then 跟进任务, its page dropped on the way. */
    @Test
    public void completedReceptionsTabStillListsAfterTheOtherTabs() {
        MainActivity main = home("zhangwei");
        main.findViewById(R.id.rb_follow).performClick();
        // Visits the three tabs in this order and runs pending work after each. The completed list
        // must still fill after the other two tabs were shown first.
        for (int tab : new int[]{R.id.btn_follow_table, R.id.btn_follow_task, R.id.btn_end_compete}) {
            waitFor(() -> main.findViewById(tab) != null);
            main.findViewById(tab).performClick();
            idle();
        }
        waitFor(() -> main.findViewById(R.id.lv_completed_client) != null
                && count((ListView) main.findViewById(R.id.lv_completed_client)) > 0);
    }

    @Test
    public void followTaskScreenListsTasksDueOpensOneAndShowsWhenNoneAreLeft() throws Exception {
        signIn("zhangwei");
        // Adds an open task due far in the future for another customer. It must not be listed,
        // because the screen shows only tasks due by today.
        JSONObject later = new JSONObject();
        later.put("TaskID", "a7000099-3c4d-4e5f-9a70-c1d2e3f4a899");
        later.put("SalesID", ZHANGWEI);
        later.put("CustomerID", "e2000008-4d5e-4f60-8b1c-c1d2e3f4a508");
        later.put("CreateTime", "2099-01-01 08:00:00");
        later.put("IsFinish", 0);
        server.table("followTasks").add(later);
        FollowTaskActivity act = Robolectric.buildActivity(FollowTaskActivity.class).setup().get();
        ListView tasks = (ListView) act.findViewById(R.id.lv_follow_up_task);
        waitFor(() -> count(tasks) > 0);
        shot(act, "h8-follow-task");
        assertEquals(openTasks(), names(tasks, R.id.tv_client_name));
        assertFalse(names(tasks, R.id.tv_client_name).contains("赵磊")); // due later
        int chen = position(tasks, R.id.tv_client_name, "陈建国");
        tasks.performItemClick(null, chen, chen);
        Intent detail = started();
        assertEquals(E1, detail.getStringExtra("CustomerID"));
        // Opening from the task screen passes `follow_tag` "1" and `IsSecound` 1.
        assertEquals("1", detail.getStringExtra("follow_tag"));
        assertEquals(1, detail.getIntExtra("IsSecound", 0));

        // Finishing every task makes a fresh screen show its empty view `fl_no_result`. Its list
        // never gets an adapter, so `count` returns -1.
        for (JSONObject t : server.table("followTasks")) {
            t.put("IsFinish", 1);
        }
        FollowTaskActivity empty = Robolectric.buildActivity(FollowTaskActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        assertEquals(-1, count((ListView) empty.findViewById(R.id.lv_follow_up_task)));
    }

    @Test
    public void invitationTabsShowTodaysCountsOpenAndCompletedInvitations() throws Exception {
        MainActivity main = home("zhangwei");
        InvertStoreAct act = start(InvertStoreAct.class, open(main.findViewById(R.id.tv_invite)));
        ListView open = (ListView) act.findViewById(R.id.lv_invt_notact);
        // The open-invitations tab lists those with `IsCom` 0, and the header shows today's
        // invitation and arrival counts.
        waitFor(() -> count(open) == invitations(0, false));
        waitFor(() -> text(act.getWindow().getDecorView(), R.id.tv_today_invt).equals("今日应邀: " + invitations(-1, false)));
        assertEquals("实际到店数: " + invitations(-1, true), text(act.getWindow().getDecorView(), R.id.tv_today_store));
        // Ensures the fixture has at least one arrival today, so the arrival-count check above is
        // not trivially zero.
        assertTrue(invitations(-1, true) > 0);
        shot(act, "h8-invitations");

        act.findViewById(R.id.btn_finished).performClick();
        ListView acted = (ListView) act.findViewById(R.id.lv_acted);
        // The completed tab lists those with `IsCom` 1, and an arrived invitation is labelled
        // `到店`.
        waitFor(() -> count(acted) == invitations(1, false));
        int chen = position(acted, R.id.tv_name, "陈建国");
        assertEquals("到店", text(row(acted, chen), R.id.tv_iscomestore));
        acted.performItemClick(null, chen, chen);
        assertEquals(E1, started().getStringExtra("CustomerID"));
    }

    @Test
    public void cancellingAnInvitationMovesItToTheCompletedTab() {
        signIn("zhangwei");
        InvertStoreAct act = Robolectric.buildActivity(InvertStoreAct.class).setup().get();
        ListView open = (ListView) act.findViewById(R.id.lv_invt_notact);
        ListView acted = (ListView) act.findViewById(R.id.lv_acted);
        int open0 = invitations(0, false), done0 = invitations(1, false);
        waitFor(() -> count(open) == open0 && count(acted) == done0);

        // The row view comes from the adapter, so its buttons work through the listeners the
        // adapter attached.
        View first = row(open, position(open, R.id.tv_name, "周杰"));
        first.findViewById(R.id.btn_detail).performClick();
        Intent detail = started();
        assertEquals(E3, detail.getStringExtra("CustomerID"));
        assertEquals(1, detail.getIntExtra("IsSecound", 0));

        first.findViewById(R.id.btn_cancel_invert).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        // Confirming the cancel moves one invitation from the open list to the completed list,
        // closes the dialog and sets `IsCom` to 1 on the server.
        waitFor(() -> count(open) == open0 - 1 && count(acted) == done0 + 1);
        assertFalse(dialog.isShowing());
        assertEquals(1, server.find("invitations", "CustomerID", E3).getIntValue("IsCom"));
    }

    @Test
    public void refusedCancelKeepsTheInvitationAndTheDialog() {
        signIn("zhangwei");
        InvertStoreAct act = Robolectric.buildActivity(InvertStoreAct.class).setup().get();
        ListView open = (ListView) act.findViewById(R.id.lv_invt_notact);
        int open0 = invitations(0, false);
        waitFor(() -> count(open) == open0);
        server.find("invitations", "CustomerID", E3).put("IsCom", 1); // done meanwhile elsewhere
        row(open, position(open, R.id.tv_name, "周杰")).findViewById(R.id.btn_cancel_invert).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        // The server refuses a cancel for an invitation already completed. The dialog then stays
        // open and the open list keeps its rows.
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(open0, count(open));
    }

    @Test
    public void salesConsultantListsPotentialCustomersAndOpensOne() throws Exception {
        MainActivity main = home("zhangwei");
        PotentialListAct act = start(PotentialListAct.class, open(main.findViewById(R.id.tv_potential)));
        ListView list = (ListView) act.findViewById(R.id.lv_potential);
        waitFor(() -> count(list) > 0);
        shot(act, "h8-potential");
        // The consultant sees only their own customers that are not yet won, without defeated
        // ones.
        assertEquals(potentials(ZHANGWEI, c -> true), names(list, R.id.tv_name));
        assertFalse(names(list, R.id.tv_name).contains("钱红")); // deal done
        int sun = position(list, R.id.tv_name, "孙丽");
        list.performItemClick(null, sun, sun);
        Intent detail = started();
        assertEquals(E4, detail.getStringExtra("CustomerID"));
        // Opening a potential customer passes `IsSubmitApprove` 1.
        assertEquals(1, detail.getIntExtra("IsSubmitApprove", 0));
    }

    @Test
    public void managerListsTheCompanysPotentialCustomers() {
        signIn("wangqiang");
        PotentialListAct act = Robolectric.buildActivity(PotentialListAct.class).setup().get();
        ListView list = (ListView) act.findViewById(R.id.lv_potential);
        waitFor(() -> count(list) > 0);
        // The manager's list uses a different row layout, with `tv_client_name` and the
        // salesperson's name. It includes every salesperson's undecided customers, defeated ones
        // among them.
        assertEquals(potentials(null, c -> true), names(list, R.id.tv_client_name));
        int chen = position(list, R.id.tv_client_name, "陈建国");
        assertEquals("张伟", text(row(list, chen), R.id.tv_salesman_name));
        list.performItemClick(null, chen, chen);
        // The salesperson's real name is passed to the detail as `SalerName`.
        assertEquals(server.find("users", "UserName", "zhangwei").getString("RealName"),
                started().getStringExtra("SalerName"));
    }

    /** Picks the item at position in the filter popup that clicking the header view opens. */
    static void pick(Activity act, int header, int position) {
        // Clicking the header opens a popup window with the filter options. A click on its list
        // applies the choice, and `later` lets the delayed reload run.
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
        waitFor(() -> count(list) > 0);

        // Filter positions as these assertions show: car sort 1 is `途观L` and 0 is all models,
        // customer sort 5 is level C, and customer type 2 is customers with no visit.
        pick(act, R.id.rl_car_sort, 1);
        List<String> tiguan = potentials(ZHANGWEI, c -> "途观L".equals(c.getString("CarModel")));
        waitFor(() -> names(list, R.id.tv_name).equals(tiguan));
        assertEquals("途观L", text(act.getWindow().getDecorView(), R.id.tv_category));
        pick(act, R.id.rl_car_sort, 0);
        List<String> all = potentials(ZHANGWEI, c -> true);
        waitFor(() -> names(list, R.id.tv_name).equals(all));
        pick(act, R.id.rl_cus_sort, 5);
        List<String> levelC = potentials(ZHANGWEI, c -> "C".equals(c.getString("CustomerLevel")));
        waitFor(() -> names(list, R.id.tv_name).equals(levelC));
        assertEquals("C级", text(act.getWindow().getDecorView(), R.id.tv_cus_sort));
        // The type filter narrows the level-C list instead of replacing it, so filters combine.
        pick(act, R.id.rl_cus_type, 2);
        List<String> notCome = potentials(ZHANGWEI, c -> "C".equals(c.getString("CustomerLevel"))
                && server.where("flows", "CustomerID", c.get("CustomerID")).isEmpty());
        waitFor(() -> names(list, R.id.tv_name).equals(notCome));
        // The fixture must make each step change the list, otherwise the waits above would pass
        // without the filter working.
        assertTrue(tiguan.size() > 0 && levelC.size() > notCome.size() && notCome.size() > 0);
    }

    @Test
    public void managerFilterWithNoMatchEmptiesTheList() {
        signIn("wangqiang");
        PotentialListAct act = Robolectric.buildActivity(PotentialListAct.class).setup().get();
        ListView list = (ListView) act.findViewById(R.id.lv_potential);
        waitFor(() -> count(list) > 0);
        // Customer-sort position 7 lists defeated customers.
        pick(act, R.id.rl_cus_sort, 7);
        waitFor(() -> names(list, R.id.tv_client_name).equals(potentials(null, this::defeated)));
        assertTrue(count(list) > 0);
        // No defeated customer wants `途观L`, so adding that car filter must give an empty result.
        assertTrue(potentials(null, c -> defeated(c) && "途观L".equals(c.getString("CarModel"))).isEmpty());
        pick(act, R.id.rl_car_sort, 1);
        waitFor(() -> act.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        // An empty result still has an adapter, so `count` is 0 here rather than -1, and
        // `fl_no_result` is shown.
        assertEquals(0, count(list));
    }

    @Test
    public void customerDeletedByTheManagerLeavesTheSalespersonsFollowListsWorking() throws Exception {
        MainActivity manager = home("wangqiang");
        // The manager finds the customer through search and opens the detail from the result.
        ClientDetailAct detail = start(ClientDetailAct.class, managerFinds(manager, "周杰"));
        waitFor(() -> "周杰".equals(text(detail.getWindow().getDecorView(), R.id.tv_name)));
        Thread.sleep(510);   // the button ignores taps within half a second of the last
        detail.findViewById(R.id.ll_delete_cus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Confirming the dialog deletes the customer, which the toast reports.
        waitFor(() -> "客户已删除".equals(ShadowToast.getTextOfLatestToast()));

        // `followTab` signs in again and builds a new `MainActivity`, so the salesperson's lists
        // load after the deletion.
        ListView tasks = followTab("zhangwei", R.id.btn_follow_task, R.id.lv_follow_up_task);
        waitFor(() -> count(tasks) > 0);
        assertEquals(openTasks(), names(tasks, R.id.tv_client_name));
        assertFalse(openTasks().contains("周杰"));
        // The tab buttons sit on the main activity, which is reached through the list's root view.
        View main = tasks.getRootView();
        main.findViewById(R.id.btn_follow_table).performClick();
        waitFor(() -> main.findViewById(R.id.lv_follow_table) != null);
        ListView records = (ListView) main.findViewById(R.id.lv_follow_table);
        waitFor(() -> count(records) == server.where("taskRecords", "SalesID", ZHANGWEI).size());
        assertFalse(names(records, R.id.tv_client_name).contains("周杰"));
        main.findViewById(R.id.btn_end_compete).performClick();
        waitFor(() -> main.findViewById(R.id.lv_completed_client) != null);
        ListView done = (ListView) main.findViewById(R.id.lv_completed_client);
        // All five completed visits remain, and the deleted customer's visit is still found by its
        // people count `3人`.
        waitFor(() -> count(done) == 5);
        position(done, R.id.tv_client_num, "3人");   // 周杰's visit stays, as a plain visit
    }

    /** The manager's home search (搜索客户) for a name, and the customer it opens. */
    Intent managerFinds(MainActivity manager, String name) {
        SearchActivity2 search = start(SearchActivity2.class, open(manager.findViewById(R.id.search_cus)));
        ((EditText) search.findViewById(R.id.et_search)).setText(name);
        search.findViewById(R.id.bt_search).performClick();
        ListView found = (ListView) search.findViewById(R.id.lv_search_data);
        // Waits for exactly one search hit, then clicks it and returns the launch it makes.
        waitFor(() -> count(found) == 1);
        found.performItemClick(row(found, 0), 0, 0);
        return started();
    }
}

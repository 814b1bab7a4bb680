/*
 * Exercises the notice flows against the fake server. A manager composes a notice, picks
 * recipients in AddRecPeoAct and sends it; the tests then check the message rows, the
 * work-reminder news and the push this produces. Managers and salespeople read notice lists and
 * their details, and the message centre lists news by type, marks them read, deletes them and
 * routes message codes to their screens. The helpers count server rows the way the screens are
 * expected to list them, so assertions compare against the seed data rather than fixed numbers. A
 * recipient choice travels between screens as a set of list positions plus an "all" flag, the
 * shape that result() rebuilds.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import backend.Reply;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of notices, the message centre and pushes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeTest extends AppTest {

    /**
     * The seeded UserIDs of the accounts signed in below. The AcceptID and SenderID columns of
     * messages and news hold these same values.
     */
    private static final String ZHANGWEI = "a3c1e5f7-0001-4b2d-8e6f-7a9c1b3d5e01";
    private static final String LINA = "a3c1e5f7-0002-4b2d-8e6f-7a9c1b3d5e02";
    private static final String ZHAOMIN = "a3c1e5f7-0004-4b2d-8e6f-7a9c1b3d5e04";
    private static final String WANGQIANG = "a3c1e5f7-0003-4b2d-8e6f-7a9c1b3d5e03";

    // ---- the manager's notices: compose, pick, send

    @Test
    public void managerPicksRecipientsAndSendsANotice() {
        signIn("wangqiang");
        // The compose screen is built from the intent the notice home started, as a real launch
        // would be.
        MagNoticeActivity home = Robolectric.buildActivity(MagNoticeActivity.class).setup().get();
        home.findViewById(R.id.tv_new_notice).performClick();
        NewNoticeActivity compose = Robolectric.buildActivity(NewNoticeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        compose.findViewById(R.id.iv_add_person).performClick();
        // The picker is started for a result; its intent is later passed back with receiveResult
        // so the compose screen matches the reply to its request.
        ShadowActivity.IntentForResult pick = shadowOf(compose).getNextStartedActivityForResult();
        AddRecPeoAct picker = Robolectric.buildActivity(AddRecPeoAct.class, pick.intent).setup().get();
        ListView lv = (ListView) picker.findViewById(R.id.lv_saler);
        // The adapter is set only once the colleague list has been loaded.
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(colleagues(), lv.getAdapter().getCount());   // the company's users but the manager
        // checkBox digs the CheckBox out of each row view; clicking the boxes of rows 0 and 2
        // selects two colleagues.
        checkBox(lv.getAdapter().getView(0, null, lv)).performClick();
        checkBox(lv.getAdapter().getView(2, null, lv)).performClick();
        picker.findViewById(R.id.ll_save).performClick();
        Intent picked = shadowOf(picker).getResultIntent();
        // The result carries list positions, not user IDs, and "0" in "all" marks a partial
        // choice. The same choice is also kept as text in preferences.
        assertEquals(positions(0, 2), picked.getSerializableExtra("sales"));
        assertEquals("0", picked.getStringExtra("all"));
        assertEquals("0, 2", SPUtils.getString(UIUtils.getContext(), "FamilyBefSel", ""));

        shadowOf(compose).receiveResult(pick.intent, 0, picked);
        // The count label shows how many were picked, and the gallery holds one child per
        // recipient.
        assertEquals("2", ((TextView) compose.findViewById(R.id.tv_add_person)).getText().toString());
        assertEquals(2, ((LinearLayout) compose.findViewById(R.id.id_gallery)).getChildCount());
        compose.findViewById(R.id.iv_add_person).performClick();   // the picker gets the choice back
        // Reopening the picker passes the previous positions back so it can show them checked.
        assertEquals(positions(0, 2), shadowOf(compose).getNextStartedActivityForResult().intent.getSerializableExtra("sales"));

        // Counting before sending lets the waits compare growth rather than absolute sizes, which
        // depend on the seed.
        int pushes = server.table("pushes").size();
        int alerts = server.where("news", "NewsType", "工作提醒").size();
        send(compose, "周会改期", "周会改到周四下午 3 点");
        waitFor(() -> "通知发送成功".equals(ShadowToast.getTextOfLatestToast()) && server.table("pushes").size() == pushes + 1);
        assertTrue(compose.isFinishing());
        // One message row is stored per recipient, with the rows in the order of the picked
        // positions.
        List<JSONObject> sent = received("周会改期");
        assertEquals(2, sent.size());
        assertEquals(ZHANGWEI, sent.get(0).getString("AcceptID"));
        assertEquals(ZHAOMIN, sent.get(1).getString("AcceptID"));
        waitFor(() -> server.where("news", "NewsType", "工作提醒").size() == alerts + 2);
        assertEquals("周会改到周四下午 3 点", server.where("news", "NewsType", "工作提醒").get(alerts).getString("Content"));
        JSONObject push = server.table("pushes").get(pushes);
        // The push's aliases are the recipients' UserIDs with the hyphens removed, as the two
        // expected strings show against the constants.
        assertEquals("[\"a3c1e5f700014b2d8e6f7a9c1b3d5e01\",\"a3c1e5f700044b2d8e6f7a9c1b3d5e04\"]",
                JSONArray.toJSONString(push.get("Alias")));
        // Code "7" in the push extras marks a notice, the same code the message centre routes to
        // NoticeActivity.
        assertEquals("7", ((JSONObject) push.get("Extras")).getString("code"));
    }

    @Test
    public void noticeChecksAndRepickedOrLargeRecipientLists() {
        signIn("wangqiang");
        String company = server.find("users", "UserName", "wangqiang").getString("CompanyID");
        // Adds users to the manager's company until colleagues() reaches ten, however many the
        // seed has. Each iteration builds a distinct UserID from i, for example i = 1 gives the
        // 0110 and e11 parts.
        for (int i = 1; colleagues() < 10; i++) {   // ten colleagues in all
            JSONObject u = new JSONObject();
            u.put("UserID", "a3c1e5f7-01" + i + "0-4b2d-8e6f-7a9c1b3d5e1" + i);
            u.put("RealName", "新员工" + i);
            u.put("CompanyID", company);
            server.table("users").add(u);
        }
        NewNoticeActivity compose = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        // The compose screen loads the colleague list itself, and the position sets received later
        // index into it.
        waitFor(() -> compose.messageAllUserData != null);
        // Validation runs in a fixed order: title, then content, then recipients. Each stage gets
        // its own toast, and nothing is sent while one of them fails.
        send(compose, "", "");
        assertEquals("请输入公告标题", ShadowToast.getTextOfLatestToast());
        send(compose, "周会", "");
        assertEquals("请输入公告内容", ShadowToast.getTextOfLatestToast());
        send(compose, "周会", "周四下午");
        assertEquals("请添加接收人员", ShadowToast.getTextOfLatestToast());

        compose.findViewById(R.id.iv_add_person).performClick();
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        shadowOf(compose).receiveResult(pick, 0, result(positions(0, 2), "0"));
        // A second result replaces the first instead of adding to it, so only position 1 receives
        // this notice.
        shadowOf(compose).receiveResult(pick, 0, result(positions(1), "0"));   // picked again: only lina
        int pushes = server.table("pushes").size();
        send(compose, "单人通知", "只发给李娜");
        waitFor(() -> server.table("pushes").size() == pushes + 1);
        assertEquals(1, received("单人通知").size());
        assertEquals(LINA, received("单人通知").get(0).getString("AcceptID"));

        NewNoticeActivity toAll = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        waitFor(() -> toAll.messageAllUserData != null);
        toAll.findViewById(R.id.iv_add_person).performClick();
        pick = shadowOf(toAll).getNextStartedActivityForResult().intent;
        Set<Integer> all = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            all.add(i);
        }
        // All ten positions with "all" set to "1".
        shadowOf(toAll).receiveResult(pick, 0, result(all, "1"));
        send(toAll, "全员通知", "十个人分两批");
        // The single-recipient send added one push, so pushes + 2 means this send to ten people
        // added exactly one more, while storing ten message rows.
        waitFor(() -> received("全员通知").size() == 10 && server.table("pushes").size() == pushes + 2);
        // The new push lists all ten aliases.
        assertEquals(10, ((List<?>) server.table("pushes").get(pushes + 1).get("Alias")).size());
    }

    @Test
    public void managerReadsReceivedAndSentNotices() throws Exception {
        signIn("wangqiang");
        // The controller is kept so the lifecycle can be driven again later to force a reload.
        ActivityController<MagNoticeActivity> controller = Robolectric.buildActivity(MagNoticeActivity.class).setup();
        MagNoticeActivity home = controller.get();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.vp_notice)).getAdapter();
        // The pager creates its fragments lazily, so both pages must have views before their lists
        // are looked up.
        waitFor(() -> pages.getItem(0).getView() != null && pages.getItem(1).getView() != null);
        ListView inbox = (ListView) pages.getItem(0).getView().findViewById(R.id.lv_receive_notice);
        ListView outbox = (ListView) pages.getItem(1).getView().findViewById(R.id.lv_send_notice);
        waitFor(() -> inbox.getAdapter() != null && outbox.getAdapter() != null);
        // The inbox lists every message addressed to the manager.
        assertEquals(server.where("messages", "AcceptID", WANGQIANG).size(), inbox.getAdapter().getCount());
        Set<String> notices = new HashSet<>();
        // A notice sent to several people is stored as one row per recipient sharing a MessageID,
        // so the outbox is expected to show one row per distinct MessageID.
        for (JSONObject m : server.where("messages", "SenderID", WANGQIANG)) {
            notices.add(m.getString("MessageID"));
        }
        assertEquals(notices.size(), outbox.getAdapter().getCount());
        shot(home, "mag-notice");

        int at = position(inbox, "本月销售目标");
        // Clicking the row opens the detail and also sets IsRead to 1 on that message's server
        // row.
        inbox.performItemClick(inbox.getAdapter().getView(at, null, inbox), at, at);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        waitFor(() -> server.find("messages", "ID", "95000001-8192-4da3-8f50-a1b2c3d4e601").getIntValue("IsRead") == 1);
        MagSendNoticeDetailsActivity detail = Robolectric.buildActivity(MagSendNoticeDetailsActivity.class, open).setup().get();
        TextView content = (TextView) detail.findViewById(R.id.tv_notice_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("请各部门本周五前提交本月销售目标。", content.getText().toString());
        // The detail shows the sender's name and post, here checked together as one string.
        assertEquals("刘洋 总经理", ((TextView) detail.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) detail.findViewById(R.id.tv_post)).getText());
        shot(detail, "notice-detail");
        int mine = position(outbox, "周末车展安排");   // a sent notice opens the same detail, as its sender sees it
        outbox.performItemClick(outbox.getAdapter().getView(mine, null, outbox), mine, mine);
        MagSendNoticeDetailsActivity sentDetail = Robolectric.buildActivity(MagSendNoticeDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView sentContent = (TextView) sentDetail.findViewById(R.id.tv_notice_content);
        waitFor(() -> "周六上午八点在展厅集合，统一着装。".equals(sentContent.getText().toString()));

        // Clearing the table and then running the lifecycle back through restart to resume makes
        // both pages reload. Each then shows its no-result frame and has no row views.
        server.table("messages").clear();   // a reload that comes back empty empties both lists
        controller.pause().stop().restart().start().resume();
        waitFor(() -> pages.getItem(0).getView().findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE
                && pages.getItem(1).getView().findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        shot(home, "mag-notice-empty");
        assertEquals(0, inbox.getChildCount() + outbox.getChildCount());
    }

    // ---- the salesperson's notices

    @Test
    public void salespersonReadsANotice() {
        signIn("zhangwei");
        NoticeActivity list = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_notice_table);
        waitFor(() -> lv.getAdapter() != null);
        // rows leaves out the load-more footer, so the count matches the server's rows one for
        // one.
        assertEquals(server.where("messages", "AcceptID", ZHANGWEI).size(), rows(lv));
        // The position is found by title because the list order is decided by the screen.
        int at = position(lv, "试驾车保养通知");
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, at);
        // Opening a notice marks it read on the server before the test follows the started intent.
        waitFor(() -> server.find("messages", "ID", "95000005-8192-4da3-8f50-a1b2c3d4e605").getIntValue("IsRead") == 1);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        assertEquals("试驾车保养通知", ((TextView) detail.findViewById(R.id.tv_notice_title)).getText().toString());
        assertEquals("王强", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        // Signed in as the general manager, the same screen is expected to end on its no-result
        // frame, since the seed has no notice addressed to that account.
        signIn("liuyang");
        NoticeActivity none = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
    }

    // ---- the message centre

    @Test
    public void messageCentreListsATypeMarksItReadAndDeletes() throws Exception {
        signIn("wangqiang");
        SmsMagActiviey centre = Robolectric.buildActivity(SmsMagActiviey.class).setup().get();
        ListView types = (ListView) centre.findViewById(R.id.lv_sms_type);
        // Type row 1 is expected to show the manager's unread system-message count as text.
        String unread = String.valueOf(news(WANGQIANG, "系统消息", 0));
        waitFor(() -> unread.equals(((TextView) types.getAdapter().getView(1, null, types).findViewById(R.id.tv_not_read)).getText().toString()));
        shot(centre, "sms-centre");
        // A null view is passed; only the position decides which type opens.
        types.performItemClick(null, 1, 1);
        SmsDetailAct detail = Robolectric.buildActivity(SmsDetailAct.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        ListView lv = (ListView) detail.findViewById(R.id.lv_notive_list);
        int count = news(WANGQIANG, "系统消息", -1);
        // The detail lists every entry of the type, read or not, and opening it sets all of them
        // to read on the server.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        waitFor(() -> news(WANGQIANG, "系统消息", 0) == 0);
        // at gives the row index as the number of the type's entries sent earlier.
        int defeat = at(WANGQIANG, "系统消息", "87000007-92a3-4eb4-9061-b1c2d3e4f707");
        lv.performItemClick(null, defeat, defeat);   // code 8: a defeat to approve
        assertEquals(MagLoseApproveActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // A long click followed by the dialog's sure button removes the entry from both the list
        // and the server.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, defeat, defeat);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> lv.getAdapter().getCount() == count - 1);
        assertEquals(null, server.find("news", "NewsID", "87000007-92a3-4eb4-9061-b1c2d3e4f707"));
    }

    @Test
    public void messageCodesOpenTheirScreens() {
        JSONObject user = signIn("zhangwei");
        // The detail is opened directly with the NewsType and Lable extras that the centre would
        // pass.
        Intent salesManager = new Intent().putExtra("NewsType", "销售经理").putExtra("Lable", 3);
        SmsDetailAct detail = Robolectric.buildActivity(SmsDetailAct.class, salesManager).setup().get();
        ListView lv = (ListView) detail.findViewById(R.id.lv_notive_list);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == news(ZHANGWEI, "销售经理", -1));
        int drive = at(ZHANGWEI, "销售经理", "87000004-92a3-4eb4-9061-b1c2d3e4f704");
        int notice = at(ZHANGWEI, "销售经理", "87000005-92a3-4eb4-9061-b1c2d3e4f705");
        // While no visit is stored, a code-11 drive message only toasts.
        lv.performItemClick(null, drive, drive);   // code 11 without a visit in the showroom
        assertEquals("试驾已处理", ShadowToast.getTextOfLatestToast());
        lv.performItemClick(null, notice, notice);   // code 7: a notice
        assertEquals(NoticeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Storing a FlowID under the user's ID plus "FlowID" marks a visit in progress, so the
        // same tap now opens SaleTryDriveActivity.
        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + "FlowID", "f1000003-3c4d-4e5f-9a0b-b1c2d3e4f503");
        lv.performItemClick(null, drive, drive);
        assertEquals(SaleTryDriveActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void managerReadsEveryTypeThenTheBellBadgeHidesAndComesBackWithANewMessage() {
        signIn("wangqiang");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The bell is the parent of v_notice, and ReportsTest.badges reads the badge texts shown
        // on it.
        View bell = (View) home.get().findViewById(R.id.v_notice).getParent();
        waitFor(() -> !ReportsTest.badges(bell).isEmpty());
        home.get().findViewById(R.id.ll_notice).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Home is paused and stopped so that resuming it later refetches the badge.
        home.pause().stop();
        ActivityController<SmsMagActiviey> centre = Robolectric.buildActivity(SmsMagActiviey.class, open).setup();
        ListView types = (ListView) centre.get().findViewById(R.id.lv_sms_type);
        // Each type is opened and its detail finished, and the centre is restarted after each one
        // so its unread counts refresh.
        for (int i = 0; i < types.getCount(); i++) {
            types.performItemClick(null, i, i);
            centre.pause().stop();
            SmsDetailAct detail = Robolectric.buildActivity(SmsDetailAct.class, shadowOf(centre.get()).getNextStartedActivity()).setup().get();
            waitFor(() -> ((ListView) detail.findViewById(R.id.lv_notive_list)).getAdapter() != null);
            detail.finish();
            centre.restart().start().resume();
        }
        // Passes only when no type row shows its unread label.
        waitFor(() -> {
            for (int i = 0; i < types.getCount(); i++) {
                if (types.getAdapter().getView(i, null, types).findViewById(R.id.tv_not_read).getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
        // The centre is torn down and home brought back, and the bell must then show no badge.
        centre.pause().stop().destroy();
        home.restart().start().resume();
        waitFor(() -> ReportsTest.badges(bell).isEmpty());

        // A fresh unread system message for the manager. Pausing and resuming home refetches, and
        // the badge reads "1".
        server.table("news").add(new JSONObject().fluentPut("NewsID", "87000099-92a3-4eb4-9061-b1c2d3e4f799")
                .fluentPut("AcceptID", WANGQIANG).fluentPut("NewsType", "系统消息").fluentPut("NewsTitle", "系统升级通知")
                .fluentPut("Content", "系统今晚升级").fluentPut("SendTime", Reply.now()).fluentPut("IsRead", 0));
        home.pause().resume();
        waitFor(() -> ReportsTest.badges(bell).contains("1"));
    }

    // ---- helpers

    /** The manager's colleagues: the company's users but the manager. */
    private int colleagues() {
        // One is subtracted because the manager is itself among the company's users.
        return server.where("users", "CompanyID", server.find("users", "UserID", WANGQIANG).getString("CompanyID")).size() - 1;
    }

    /** How many news of a type a user has with IsRead (or all with -1). */
    private int news(String user, String type, int isRead) {
        int n = 0;
        for (JSONObject r : server.where("news", "AcceptID", user)) {
            // A negative isRead counts every entry of the type. For example, news(user, type, 0)
            // counts only unread entries, and news(user, type, -1) counts all of them.
            n += type.equals(r.getString("NewsType")) && (isRead < 0 || r.getIntValue("IsRead") == isRead) ? 1 : 0;
        }
        return n;
    }

    /** Where a news entry is listed: the type's entries go oldest first. */
    private int at(String user, String type, String newsID) {
        // SendTime strings are compared lexicographically, which orders them by time as long as
        // they share one fixed-width format. An entry with an equal time does not count as
        // earlier. For example, a type with entries at 09:00 and 10:00 gives 2 for an entry sent
        // at 11:00.
        String time = server.find("news", "NewsID", newsID).getString("SendTime");
        int before = 0;
        for (JSONObject r : server.where("news", "AcceptID", user)) {
            before += type.equals(r.getString("NewsType")) && r.getString("SendTime").compareTo(time) < 0 ? 1 : 0;
        }
        return before;
    }

    /** The row of a notice list showing the title. */
    private static int position(ListView lv, String title) {
        // Only the real rows are scanned. A missing title fails with the title in the message,
        // instead of returning a position that does not exist.
        for (int i = 0; i < rows(lv); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (title.equals(((TextView) row.findViewById(R.id.tv_notice_title)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /**
     * Every message row stored with this title, one per recipient.
     */
    private List<JSONObject> received(String title) {
        return server.where("messages", "Title", title);
    }

    /**
     * Fills both fields and taps send; empty strings are used to test the validation toasts.
     */
    private void send(NewNoticeActivity compose, String title, String content) {
        ((EditText) compose.findViewById(R.id.et_notice_title)).setText(title);
        ((EditText) compose.findViewById(R.id.et_notice_content)).setText(content);
        idle();   // the send button ignores a second tap within half a second
        compose.findViewById(R.id.ll_send).performClick();
    }

    private static Set<Integer> positions(Integer... p) {
        Set<Integer> set = new HashSet<>();
        for (Integer i : p) {
            set.add(i);
        }
        return set;
    }

    /** What AddRecPeoAct returns. */
    private static Intent result(Set<Integer> sales, String all) {
        Bundle bundle = new Bundle();
        // The cast is needed because putSerializable takes a Serializable, which HashSet is and
        // Set is not. Every caller passes a set built as a HashSet.
        bundle.putSerializable("sales", (HashSet<Integer>) sales);
        bundle.putString("all", all);
        return new Intent().putExtras(bundle);
    }

    /**
     * A depth-first search that returns the first CheckBox in the row, or null if there is none.
     */
    private static CheckBox checkBox(View v) {
        if (v instanceof CheckBox) {
            return (CheckBox) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CheckBox found = checkBox(((ViewGroup) v).getChildAt(i));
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
    public void managerPicksRecipientsAfterColleaguesFailedToLoad() {
        signIn("wangqiang");
        // The server is stopped before the compose screen asks for colleagues, and the two idles
        // let the failed request be handled.
        server.stop();
        NewNoticeActivity compose = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        idle();
        idle();
        compose.findViewById(R.id.iv_add_person).performClick();
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        // A picker result arriving with no colleague list leaves the count at "0" and shows a
        // load-failure toast.
        shadowOf(compose).receiveResult(pick, 0, result(positions(0, 2), "0"));
        assertEquals("0", ((TextView) compose.findViewById(R.id.tv_add_person)).getText().toString());
        assertEquals("人员列表加载失败", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives follow-up recording and the customer screens around it against the test server. The
 * helpers open ClientDetailAct the way the order list does and reach AddFollAct through the detail
 * screen's follow-up dialog. They set dates by turning the NumberPicker wheels of the picker
 * dialog. Tests submit follow-ups, defeat requests, SMS, recorded calls, remarks and customer
 * transfers. They check the server tables (customers, taskRecords, followTasks, defeats, pushes)
 * and saved preferences. Some tests change server state directly, by wrapping an API handler
 * through reflection or by deleting a customer row, to watch requests or force failures. dialog,
 * pick, tap, started and text come from CustomerDetailTest.
 */
package com.bravatra.newimm.act;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.Api;
import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.service.UpRecordSer;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.UploadUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.bravatra.newimm.act.CustomerDetailTest.WANG;
import static com.bravatra.newimm.act.CustomerDetailTest.ZHAO;
import static com.bravatra.newimm.act.CustomerDetailTest.ZHENG;
import static com.bravatra.newimm.act.CustomerDetailTest.dialog;
import static com.bravatra.newimm.act.CustomerDetailTest.pick;
import static com.bravatra.newimm.act.CustomerDetailTest.started;
import static com.bravatra.newimm.act.CustomerDetailTest.tap;
import static com.bravatra.newimm.act.CustomerDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow-ups (AddFollAct, EditSmsAct, the timelines), remarks and visit history. */
public class FollowUpTest extends AppTest {

    /**
     * Polls rather than asserting, because the toast often appears only after a server reply.
     */
    void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The detail screen as the order list opens it (OrderDetialAct: CustomerID, CarModel), loaded. */
    ClientDetailAct detail(String customerID) {
        // CarModel is read from the server's customer row so the extras match what the order list
        // would pass.
        ClientDetailAct a = Robolectric.buildActivity(ClientDetailAct.class, new Intent().putExtra("CustomerID", customerID)
                .putExtra("CarModel", server.find("customers", "CustomerID", customerID).getString("CarModel"))).setup().get();
        // Taken right after setup, this dialog is the loading dialog. Waiting for it to close and
        // for the name to fill marks the end of the load.
        Dialog loading = dialog();
        waitFor(() -> !loading.isShowing() && text(a, R.id.tv_name).length() > 0);
        return a;
    }

    /** The follow-up screen as the detail screen's "other follow-up" dialog opens it, with its limits loaded. */
    AddFollAct addFollow(String customerID) throws Exception {
        ClientDetailAct a = detail(customerID);
        tap(a.findViewById(R.id.ll_add_follow));
        Dialog d = dialog();
        // Row 0 of the follow-up type list. Later assertions show it stored as TaskType "3" with
        // content 微信.
        pick(d, R.id.lv_add_new_fol, 0);
        d.findViewById(R.id.btn_save).performClick();
        // started() must be the AddFollAct intent, which loadedAddFoll checks.
        return loadedAddFoll(started());
    }

    AddFollAct loadedAddFoll(Intent i) {
        assertEquals(AddFollAct.class.getName(), i.getComponent().getClassName());
        AddFollAct f = Robolectric.buildActivity(AddFollAct.class, i).setup().get();
        // The invite-time field fills once the limits have loaded, as either a date containing 年
        // or a time containing a colon.
        waitFor(() -> text(f, R.id.tv_invite_time).contains("年") || text(f, R.id.tv_invite_time).contains(":"));
        return f;
    }

    /** Sets the picker's wheels (year, month, day, ...) to today + days and taps 确定. */
    static void pickDate(View field, int days) {
        field.performClick();
        List<View> views = new ArrayList<>();
        // Collects every view of the picker dialog depth first, so the wheels come out in layout
        // order.
        all(dialog().getWindow().getDecorView(), views);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            }
        }
        // Assumes the wheel order year, month, day. Calendar.MONTH counts from zero, hence the +1.
        wheels.get(0).setValue(c.get(Calendar.YEAR));
        wheels.get(1).setValue(c.get(Calendar.MONTH) + 1);
        // Raising the day wheel's maximum first keeps setValue from being clamped while the wheel
        // is still sized for a shorter month, for example setting 31 on a 30-day wheel.
        wheels.get(2).setMaxValue(31);
        wheels.get(2).setValue(c.get(Calendar.DAY_OF_MONTH));
        for (View v : views) {
            // Clicks each view whose text is exactly 确定, which confirms the dialog.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    /**
     * Pre-order walk: v first, then each child subtree in index order.
     */
    static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void followUpLoadsLevelLimitsAndDueReturnVisit() throws Exception {
        signIn("zhangwei");
        // 孙丽 (C) has a return visit agreed for today 15:00: it is filled in and locked
        AddFollAct f = addFollow("e2000004-4d5e-4f60-8b1c-c1d2e3f4a504");
        // A return visit agreed for today fills the invite time with its 15:00 slot and disables
        // the field.
        assertTrue(text(f, R.id.tv_invite_time).endsWith(" 15:00"));
        assertFalse(f.findViewById(R.id.tv_invite_time).isEnabled());
        // A next follow-up 31 days out is refused with a toast, and 30 days is accepted, so this
        // customer's level allows at most 30 days.
        pickDate(f.findViewById(R.id.tv_next_time), 31);
        toast("选择已超出规定时间");
        pickDate(f.findViewById(R.id.tv_next_time), 30);
        // Ten characters is a date of four-digit year, two-digit month and two-digit day with two
        // separators, without a time.
        assertEquals(10, text(f, R.id.tv_next_time).length());
    }

    @Test
    public void followUpIsSavedWithNewLevelAndNextTask() throws Exception {
        JSONObject user = signIn("zhangwei");
        AddFollAct f = addFollow(ZHENG);
        // Chooses level B, which the customer row must then store as CustomerLevel.
        f.findViewById(R.id.ll_grade_B).performClick();
        pickDate(f.findViewById(R.id.tv_next_time), 3);
        String next = text(f, R.id.tv_next_time);
        ((EditText) f.findViewById(R.id.et_remark)).setText("加了微信，发了配置单");
        f.findViewById(R.id.btn_sure).performClick();
        toast("跟进成功");
        assertTrue(f.isFinishing());
        JSONObject c = server.find("customers", "CustomerID", ZHENG);
        assertEquals("B", c.getString("CustomerLevel"));
        JSONObject rec = null;
        // Keeps the last record whose Comment equals the remark; rec stays null if none matches.
        for (JSONObject r : server.where("taskRecords", "CustomerID", ZHENG)) {
            if ("加了微信，发了配置单".equals(r.getString("Comment"))) {
                rec = r;
            }
        }
        assertEquals("微信", rec.getString("TaskTypeContent"));
        assertEquals("3", rec.getString("TaskType"));
        JSONObject task = server.where("followTasks", "CustomerID", ZHENG).get(0);
        // The next task is created for the picked date at 08:00:00 and assigned to the signed-in
        // salesperson.
        assertEquals(next + " 08:00:00", task.getString("CreateTime"));
        assertEquals(user.getString("UserID"), task.getString("SalesID"));
    }

    @Test
    public void followUpChecksRemarkAndDates() throws Exception {
        signIn("zhangwei");
        AddFollAct f = addFollow(ZHENG);
        // Checks run in order: remark first, then next follow-up time, then a date not earlier
        // than today.
        f.findViewById(R.id.btn_sure).performClick();
        toast("请输入备注");
        ((EditText) f.findViewById(R.id.et_remark)).setText("电话没接");
        f.findViewById(R.id.btn_sure).performClick();
        toast("请选择下次跟进时间");
        pickDate(f.findViewById(R.id.tv_next_time), -1);
        toast("不能早于当前时间");
        // The count stays at the four records already on the server, so none of the refused
        // submits wrote a record.
        assertEquals(4, server.where("taskRecords", "CustomerID", ZHENG).size());
    }

    @Test
    public void followUpIsCancelled() throws Exception {
        JSONObject user = signIn("zhangwei");
        // A copy-on-write list, because the handler may add to it on another thread while the test
        // reads it.
        List<Map<String, String>> cancels = new CopyOnWriteArrayList<>();
        // Replaces the server's cancel handler with a wrapper that records each call's parameters
        // and then runs the original handler.
        Map<String, Api> apis = ReflectionHelpers.getField(server, "apis");
        Api cancel = apis.get("Robin_Task_TaskRecordCancel");
        apis.put("Robin_Task_TaskRecordCancel", (db, p) -> {
            cancels.add(p);
            return cancel.call(db, p);
        });
        AddFollAct f = addFollow(ZHENG);
        // Cancel finishes the screen at once while the server call may arrive later, hence the
        // waitFor.
        f.findViewById(R.id.btn_cancel).performClick();
        assertTrue(f.isFinishing());
        waitFor(() -> cancels.size() == 1); // the server is told of the cancel
        assertEquals(user.getString("UserID"), cancels.get(0).get("SalesID"));
        assertEquals(ZHENG, cancels.get(0).get("CustomerID"));
        // Cancelling writes no task record.
        assertEquals(4, server.where("taskRecords", "CustomerID", ZHENG).size());
    }

    @Test
    public void followUpAppliesForDefeatOrSaysItIsPending() throws Exception {
        JSONObject user = signIn("zhangwei");
        AddFollAct f = addFollow(ZHENG);
        f.findViewById(R.id.ll_defeat).performClick();
        Dialog d = dialog();
        // Reason row 2 is stored as DefeatReason 同城购车, with a remark typed in the dialog.
        pick(d, R.id.lv_def_reason, 2);
        ((EditText) d.findViewById(R.id.et_def_remark)).setText("在外地买了");
        d.findViewById(R.id.btn_sure).performClick();
        toast("战败申请成功提交");
        assertTrue(f.isFinishing());
        assertEquals("同城购车", server.find("defeats", "CustomerID", ZHENG).getString("DefeatReason"));
        waitFor(() -> !server.table("pushes").isEmpty());
        // The push tag contains "AM" followed by the company id with its hyphens removed.
        assertTrue(server.table("pushes").get(0).getString("Tag").contains("AM" + user.getString("CompanyID").replace("-", "")));

        // This customer already has a defeat under review, so tapping defeat only shows the
        // pending toast.
        AddFollAct pending = addFollow("e2000004-4d5e-4f60-8b1c-c1d2e3f4a504");
        pending.findViewById(R.id.ll_defeat).performClick();
        toast("战败申请正在审核中");
    }

    @Test
    public void recordedCallIsUploadedAndLogged() throws Exception {
        signIn("zhangwei");
        // Built without the CarModel extra, unlike detail(), and kept as a controller so the
        // lifecycle can be cycled later.
        ActivityController<ClientDetailAct> c = Robolectric.buildActivity(ClientDetailAct.class,
                new Intent().putExtra("CustomerID", ZHENG)).setup();
        Dialog loading = dialog();
        waitFor(() -> !loading.isShowing() && text(c.get(), R.id.tv_name).length() > 0);
        tap(c.get().findViewById(R.id.tv_call));
        Dialog d = dialog();
        pick(d, R.id.lv_call_item, 0);
        d.findViewById(R.id.btn_sure).performClick();
        // Picking the first number starts a tel: intent for it.
        assertEquals("tel:13912340006", started().getData().toString());
        // the call: picked up, then hung up; the detail screen watches the phone state every second
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        // Three seconds off-hook and then idle: the once-a-second check sees the hang-up and
        // starts UpRecordSer with the recording.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpRecordSer.class.getName(), upload.getComponent().getClassName());
        // Robolectric does not run started services itself, so the test creates the service from
        // the captured intent and starts it.
        Robolectric.buildService(UpRecordSer.class, upload).create().startCommand(0, 1);
        // The recording path is saved under the Record preference. The server must then hold a
        // file of the same name in its sound-record folder.
        String path = SPUtils.getString(UIUtils.getContext(), "Record", "");
        String name = new File(path).getName();
        waitFor(() -> server.file("/UpLoads/SoundRecord/" + name) != null);
        // back from the phone app: the recording is 42 s long (the stand-in recorder writes no sound)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(42000, 0));
        // Returning to the screen makes it open AddFollAct with TaskType "5". The registered 42000
        // ms duration is saved as SoundTime "42".
        c.pause().stop().restart().start().resume();
        AddFollAct f = loadedAddFoll(started());
        assertEquals("5", f.getIntent().getStringExtra("TaskType"));
        pickDate(f.findViewById(R.id.tv_next_time), 2);
        ((EditText) f.findViewById(R.id.et_remark)).setText("答应周六来店");
        f.findViewById(R.id.btn_sure).performClick();
        toast("跟进成功");
        // The saved record is found by its Attachment, which equals the uploaded file name.
        JSONObject rec = server.find("taskRecords", "Attachment", name);
        assertEquals("应邀来店沟通交流", rec.getString("TaskTypeContent"));
        assertEquals("42", rec.getString("SoundTime"));
    }

    /** Mended: EditSmsAct lost the int isSubmitApprove (its follow-up's defeat did nothing) and answered every part sent. */
    @Test
    public void smsIsSentThenLoggedOnce() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = detail(ZHENG);
        tap(a.findViewById(R.id.tv_send_message));
        Intent i = started();
        assertEquals(EditSmsAct.class.getName(), i.getComponent().getClassName());
        EditSmsAct sms = Robolectric.buildActivity(EditSmsAct.class, i).setup().get();
        // the phone's SIM card (Robolectric has no SMS service to ask for it)
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
        sms.findViewById(R.id.bt_commit_sms).performClick();
        toast("请输入信息");
        String text = "郑先生您好，途观L本周末有试驾活动，欢迎到店。试驾后可享受置换补贴和低息贷款，名额有限，请尽早回复预约时间。"
                + "到店请联系张伟，电话13800000001。"; // 76 characters: two parts
        ((EditText) sms.findViewById(R.id.et_edit_sms)).setText(text);
        // The second tap must not start a second send: after both taps, only one log intent is
        // started.
        sms.findViewById(R.id.bt_commit_sms).performClick();
        sms.findViewById(R.id.bt_commit_sms).performClick();
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("13912340006", sent.getDestinationAddress());
        // One ordered SENT_SMS_ACTION result per message part, with RESULT_OK, idling after each
        // so the receiver runs.
        for (int part = 0; part < 2; part++) {
            RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("SENT_SMS_ACTION"), null, null, null,
                    Activity.RESULT_OK, null, null);
            idle();
        }
        Intent log = started();
        // Both part results together start exactly one follow-up intent.
        assertNull(started());
        assertEquals("2", log.getStringExtra("TaskType"));
        assertEquals(text, log.getStringExtra("Attachment"));
        // isSubmitApprove must arrive as an int; the -1 default would mean the extra is missing or
        // of another type.
        assertEquals(2, log.getIntExtra("isSubmitApprove", -1));
        assertTrue(SPUtils.getBoolean(UIUtils.getContext(), "SmsSuccess", false));
    }

    /** Mended: each edit put another "备注:" in front of the remark. */
    @Test
    public void salesEditsRemarkOfCallRecordTwice() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = detail(ZHENG);
        ListView lv = (ListView) a.findViewById(R.id.lv_follow_timeline);
        // The first remark must be saved with 备注: added in front. The second already starts with
        // it and must be saved unchanged, with no second prefix.
        for (String remark : new String[]{"客户想要白色", "备注:客户想要白色,周末来"}) {
            // Row 2 of the timeline is the call record both edits target.
            lv.getAdapter().getView(2, null, lv).findViewById(R.id.iv_edit_item).performClick();
            Dialog d = dialog();
            ((EditText) d.findViewById(R.id.et_edit_remark)).setText(remark);
            d.findViewById(R.id.btn_save).performClick();
            // Waiting for both the dialog to close and the expected comment ensures each save has
            // finished before the next edit.
            waitFor(() -> !d.isShowing() && server.find("taskRecords", "Comment", remark.startsWith("备注:") ? remark : "备注:" + remark) != null);
        }
        assertEquals("备注:客户想要白色,周末来", server.find("taskRecords", "ID", "a8000012-4d5e-4f60-8b80-d1e2f3a4b812").getString("Comment"));
    }

    /** Mended: the stream was prepared on the main thread. */
    @Test
    public void managerPlaysCallRecordingFromServer() throws Exception {
        signIn("wangqiang");
        File mp3 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "20160727100000.mp3");
        // Writes a six-byte file starting with an ID3 header, enough for the upload to store it.
        Files.write(mp3.toPath(), new byte[]{'I', 'D', '3', 4, 0, 0});
        UploadUtil.uploadFile(mp3, "http://crm-server.example/api/Sales/SalesApi/UpdateSoundRecord");
        assertNotNull(server.file("/UpLoads/SoundRecord/20160727100000.mp3"));
        // Registers the URL the player will stream: 42000 ms long, with a 300 ms preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://recordings.example/UpLoads/SoundRecord/20160727100000.mp3"),
                new ShadowMediaPlayer.MediaInfo(42000, 300));
        ClientDetailAct a = detail(ZHENG);
        ListView lv = (ListView) a.findViewById(R.id.lv_follow_timeline);
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.iv_listener).performClick();
        Dialog player = dialog();
        player.findViewById(R.id.btn_play).performClick();
        // The total time stays blank right after play because preparation is still pending. After
        // 400 ms, past the 300 ms delay, it shows 00:42.
        assertEquals("", dtext(player, R.id.tv_total_time));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("00:42", dtext(player, R.id.tv_total_time));
        player.dismiss();
    }

    static String dtext(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void visitHistoryListsVisitsAndOpensOne() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = detail(ZHENG);
        tap(a.findViewById(R.id.tv_old_data));
        BeforeDataAct history = Robolectric.buildActivity(BeforeDataAct.class, started()).setup().get();
        ExpandableListView elv = (ExpandableListView) history.findViewById(R.id.elv_old_data);
        waitFor(() -> elv.getExpandableListAdapter() != null);
        // The customer has two visits; group 0's header shows its visit time.
        assertEquals(2, elv.getExpandableListAdapter().getGroupCount());
        View group = elv.getExpandableListAdapter().getGroupView(0, false, null, elv);
        assertEquals("2016-07-30 14:00", ((TextView) group.findViewById(R.id.tv_time)).getText().toString());
        elv.expandGroup(0);
        // After group 0 is expanded, flat position 0 is its header and position 1 its first child,
        // whose FlowID the started intent must carry.
        elv.performItemClick(null, 1, 0);
        Intent visit = started();
        assertEquals("f1000007-3c4d-4e5f-9a0b-b1c2d3e4f507", visit.getStringExtra("FlowID"));
        BeforHisDetailAct detail = Robolectric.buildActivity(BeforHisDetailAct.class, visit).setup().get();
        idle();
        assertEquals("来店详情", text(detail, R.id.title));
        // No toast means the visit detail loaded without an error.
        assertNull(ShadowToast.getTextOfLatestToast());

        // A customer with no visits still gets an adapter, with zero groups.
        BeforeDataAct none = Robolectric.buildActivity(BeforeDataAct.class, new Intent().putExtra("CustomerID", ZHAO)).setup().get();
        ExpandableListView empty = (ExpandableListView) none.findViewById(R.id.elv_old_data);
        waitFor(() -> empty.getExpandableListAdapter() != null);
        assertEquals(0, empty.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void managerAddsRemarkAndFindsItInRemarkList() throws Exception {
        signIn("wangqiang");
        EditCommandAct edit = Robolectric.buildActivity(EditCommandAct.class, new Intent().putExtra("CustomerID", WANG)).setup().get();
        // btn_right saves; with empty text it only shows a toast.
        edit.findViewById(R.id.btn_right).performClick();
        toast("请输入批注内容");
        ((EditText) edit.findViewById(R.id.et_edit_sms)).setText("尽快确认交车时间");
        edit.findViewById(R.id.btn_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals("经理批注", server.find("taskRecords", "TaskDetail", "尽快确认交车时间").getString("TaskTypeContent"));

        CusCommentAct list = Robolectric.buildActivity(CusCommentAct.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.act_cus_comment);
        // Two remarks, not counting the load-more footer.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getFooterViewsCount() == 2);
        // The first remark opens ClientDetailAct with the customer id, the salesperson's name and
        // the car model as extras.
        lv.performItemClick(null, 0, 0);
        Intent open = started();
        assertEquals(ClientDetailAct.class.getName(), open.getComponent().getClassName());
        assertEquals(WANG, open.getStringExtra("CustomerID"));
        assertEquals("张伟", open.getStringExtra("SalerName"));
        assertEquals("帕萨特", open.getStringExtra("CarModel"));
    }

    @Test
    public void remarkListIsEmptyForManagerWithoutRemarks() {
        signIn("liuyang");
        CusCommentAct list = Robolectric.buildActivity(CusCommentAct.class).setup().get();
        // A manager without remarks gets the no-result view instead of rows.
        waitFor(() -> list.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void customerOfCurrentVisitIsMovedToAnotherSalesperson() throws Exception {
        JSONObject user = signIn("zhangwei");
        String flow = "f1000007-3c4d-4e5f-9a0b-b1c2d3e4f507";
        // The current visit is saved under UserID + "FlowID", and its customer under UserID + flow
        // + "CustomerID"; the transfer screen reads these keys.
        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + "FlowID", flow);
        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + flow + "CustomerID", ZHENG);
        MoveCusActivity move = Robolectric.buildActivity(MoveCusActivity.class).setup().get();
        ListView lv = (ListView) move.findViewById(R.id.lv_trans_cus);
        waitFor(() -> lv.getAdapter() != null);
        // Tapping row 1's click area selects that salesperson; the second getView builds the row
        // again and its result is unused.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.rl_click).performClick();
        lv.getAdapter().getView(1, null, lv);
        tap(move.findViewById(R.id.btn_sure));
        toast("客户已转移");
        // The customer now belongs to the salesperson picked at row 1, found by user name.
        assertEquals(server.find("users", "UserName", "lina").getString("UserID"),
                server.find("customers", "CustomerID", ZHENG).getString("SalesID"));
    }

    @Test
    public void followUpRefusedByTheServerKeepsTheScreen() throws Exception {
        signIn("zhangwei");
        AddFollAct f = addFollow(ZHENG);
        pickDate(f.findViewById(R.id.tv_next_time), 3);
        ((EditText) f.findViewById(R.id.et_remark)).setText("电话没接");
        // Removing the customer row makes the server refuse the follow-up.
        server.table("customers").remove(server.find("customers", "CustomerID", ZHENG)); // moved away meanwhile
        f.findViewById(R.id.btn_sure).performClick();
        toast("跟进失败，请重试");
        // After a refusal the screen stays open, so the user can retry.
        assertFalse(f.isFinishing());
    }

    @Test
    public void smsSentAfterAPauseAndAFailedSendAreToldToTheUser() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = detail(ZHENG);
        tap(a.findViewById(R.id.tv_send_message));
        ActivityController<EditSmsAct> sms = Robolectric.buildActivity(EditSmsAct.class, started()).setup();
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
        // Pausing and resuming before the send means the send-result receiver must still be
        // listening after a resume.
        sms.pause().resume();
        ((EditText) sms.get().findViewById(R.id.et_edit_sms)).setText("郑先生您好，本周末欢迎到店试驾。");
        sms.get().findViewById(R.id.bt_commit_sms).performClick();
        // A generic failure result shows a failure toast, starts no follow-up screen and leaves
        // SmsSuccess false.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("SENT_SMS_ACTION"), null, null, null,
                SmsManager.RESULT_ERROR_GENERIC_FAILURE, null, null);
        toast("短信发送失败");
        assertNull(started());
        assertFalse(SPUtils.getBoolean(UIUtils.getContext(), "SmsSuccess", false));
    }
}

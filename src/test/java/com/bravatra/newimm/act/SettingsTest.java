/*
 * These tests drive the settings-related screens under Robolectric against AppTest's fake server.
 * Each test signs in a fixture account, builds an activity, taps views, and then waits for a toast
 * or a server table change before asserting. Activities that a click starts are read back from the
 * shadow application's queue through next(). Dialog buttons are pressed through confirm() on the
 * most recently shown dialog, so the click that opens a dialog must come first. Tests share state
 * through the server tables and through SharedPreferences (SPUtils), and they seed both before
 * building the screen under test.
 */
package com.bravatra.newimm.act;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.service.DownloadService;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the managers' "mine" tab and the settings screens: profile, settings, password, feedback, reminder texts. */
public class SettingsTest extends AppTest {

    /**
     * The first submit, with an empty field, must be refused on the device, which leaves the
     * suggestions table empty. The second submit must post the text under the signed-in user's ID
     * and close the screen.
     */
    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        JSONObject user = signIn("zhangwei");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();
        // waitFor polls until the condition holds, so the empty-table check runs only after the
        // refusal toast has appeared.
        waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.table("suggestions").isEmpty());

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("展厅空调太冷");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("展厅空调太冷", server.table("suggestions").get(0).getString("Content"));
        // signIn returns the user's server record, so SalesID is checked against the real fixture
        // ID rather than a copied literal.
        assertEquals(user.getString("UserID"), server.table("suggestions").get(0).getString("SalesID"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void managerListsRemindersAndEditsOne() {
        signIn("wangqiang");
        MagRemindAct list = Robolectric.buildActivity(MagRemindAct.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_mag_remind);
        // The adapter is ready once its row count equals the size of remindConfigs, meaning every
        // reminder config is listed.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == server.table("remindConfigs").size());

        // Position 1 is the second row. The click only queues an Intent on the shadow application,
        // so the test builds EditRemindAct from that Intent itself.
        lv.performItemClick(null, 1, 1);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditRemindAct.class.getName(), edit.getComponent().getClassName());
        EditRemindAct editor = Robolectric.buildActivity(EditRemindAct.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_edit_sms)).setText("九点前完成展车清洁");
        editor.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The editor's RemindID extra is the key for looking up the saved record, which ties the
        // saved row to the one that was tapped. That row's sequence is expected to stay 2.
        JSONObject saved = server.find("remindConfigs", "ID", edit.getStringExtra("RemindID"));
        assertEquals("九点前完成展车清洁", saved.getString("MarkedWord"));
        assertEquals(2, saved.getIntValue("sequence"));
    }

    /**
     * Each call takes one Intent off the queue, so calls must follow the order of the clicks. It
     * returns null when nothing was started.
     */
    private static String next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Presses a button of the dialog shown last (MyDialog's 确定/取消). */
    private static void confirm(int button) {
        // This must run after the click that shows the dialog, because it acts on whichever dialog
        // was shown last.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /**
     * The manager account's mine tab must show its name, phone and post. Each entry is clicked and
     * then checked with next() straight away, so the queue never holds more than one Intent.
     */
    @Test
    public void managerMineShowsProfileAndOpensSettingsAndItsScreens() {
        signIn("wangqiang");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_setting).performClick();
        TextView name = (TextView) main.findViewById(R.id.tv_user_name);
        waitFor(() -> "王强".equals(name.getText().toString()));
        // The phone number is expected split into groups of 3, 4 and 4 digits.
        assertEquals("138 0000 0003", ((TextView) main.findViewById(R.id.tv_receive_state)).getText().toString());
        assertEquals("经理", ((TextView) main.findViewById(R.id.tv_post)).getText().toString());
        main.findViewById(R.id.Rl_work_remind).performClick();
        assertEquals(MagRemindAct.class.getName(), next());
        main.findViewById(R.id.RL_code).performClick();
        assertEquals(MyTDCodeActivity.class.getName(), next());
        main.findViewById(R.id.iv_head_iamge).performClick();
        assertEquals(HeadImageActivity.class.getName(), next());
        main.findViewById(R.id.RLSet).performClick();
        assertEquals(SetActivity.class.getName(), next());

        // The SetActivity click above only queued an Intent, so a fresh SetActivity is built here
        // to test its own entries.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.rl_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), next());
        set.findViewById(R.id.rl_aboutUs).performClick();
        assertEquals(AboutUsActivity.class.getName(), next());
        set.findViewById(R.id.rl_change_pwd).performClick();
        assertEquals(ChangePwdActivity.class.getName(), next());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The expected text is built from SetActivity.getVersionName, so it follows the app's
        // version name instead of hard-coding one.
        assertEquals("版本号 V" + SetActivity.getVersionName(about),
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    /**
     * The test seeds a search history under the key UserID + "SearchHis" and a 4096-byte file in
     * the cache directory. 4096 / 1024 = 4, which gives the "4.00KB" shown before clearing.
     */
    @Test
    public void clearCacheEmptiesTheCacheAndSearchHistory() throws Exception {
        JSONObject user = signIn("wangqiang");
        String searchKey = user.getString("UserID") + "SearchHis";
        SPUtils.saveString(UIUtils.getContext(), searchKey, "途观L");
        // try-with-resources closes the stream, so all 4096 bytes are on disk before SetActivity
        // measures the directory.
        try (FileOutputStream out = new FileOutputStream(new File(UIUtils.getContext().getCacheDir(), "img.cache"))) {
            out.write(new byte[4096]);
        }
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        TextView size = (TextView) set.findViewById(R.id.tv_cache);
        assertEquals("4.00KB", size.getText().toString());

        set.findViewById(R.id.rl_clearcache).performClick();
        // Nothing is cleared until the confirmation dialog's sure button is pressed.
        confirm(R.id.btn_sure);
        waitFor(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the size label reads "0K", the history string is empty and no file is
        // left in the cache directory.
        waitFor(() -> "0K".equals(size.getText().toString()));
        assertEquals("", SPUtils.getString(UIUtils.getContext(), searchKey, null));
        assertEquals(0, UIUtils.getContext().getCacheDir().listFiles().length);
    }

    /**
     * On SetActivity, btn_cancel is the logout entry. After confirming, RoleType must be -1, which
     * differs from the 0 default, so it was written. The zhuxiao flag must be true, and
     * LoginActivity must start with FLAG_ACTIVITY_CLEAR_TASK.
     */
    @Test
    public void logoutClearsTheRoleAndReturnsToLogin() {
        signIn("liuyang");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.btn_cancel).performClick();
        confirm(R.id.btn_sure);
        assertEquals(-1, SPUtils.getInt(UIUtils.getContext(), "RoleType", 0));
        assertTrue(SPUtils.getBoolean(UIUtils.getContext(), "zhuxiao", false));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The mask test passes whatever other flags the Intent also carries.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Sets all three fields on every call, so a row never inherits text from the previous row, and
     * then presses the change button.
     */
    private static void typePasswords(ChangePwdActivity a, String old, String neu, String sure) {
        ((EditText) a.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) a.findViewById(R.id.et_new_password)).setText(neu);
        ((EditText) a.findViewById(R.id.et_true_pwd)).setText(sure);
        a.findViewById(R.id.btn_change).performClick();
    }

    /**
     * Each row holds the old, new and confirm texts followed by the expected toast, and each row
     * breaks exactly one rule. The screen compares the old password with the value stored in SP,
     * which is why the row starting 111111 is refused.
     */
    @Test
    public void changePasswordRefusesBadInputBeforeAsking() {
        JSONObject user = signIn("zhaomin");
        SPUtils.saveString(UIUtils.getContext(), "password", "123456");
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        String[][] refused = {{"", "654321", "654321", "旧密码不能为空"}, {"123456", "", "654321", "新密码不能为空"},
                {"123456", "654321", "", "确认密码不能为空"}, {"111111", "654321", "654321", "旧密码不正确"},
                {"123456", "654321", "654322", "密码不一致"}};
        for (String[] r : refused) {
            typePasswords(a, r[0], r[1], r[2]);
            assertEquals(r[3], ShadowToast.getTextOfLatestToast());
        }
        // A null here means no screen was opened, and the unchanged server Password shows that
        // nothing was saved.
        assertEquals(null, next());
        assertEquals("123456", user.getString("Password"));
    }

    @Test
    public void changePasswordAfterAPauseAsksTheServerAndLogsOut() {
        JSONObject user = signIn("zhaomin");
        SPUtils.saveString(UIUtils.getContext(), "password", "123456");
        ActivityController<ChangePwdActivity> c = Robolectric.buildActivity(ChangePwdActivity.class).setup();
        // The controller is kept so the same activity instance survives the pause and resume and
        // can be typed into afterwards.
        c.pause().resume(); // the progress dialog must survive a pause
        // user is the live server record, so changing it changes what the server checks. The
        // server now refuses the change, and the password in SP must stay as it was.
        user.put("Password", "000000"); // changed meanwhile on another phone
        typePasswords(c.get(), "123456", "654321", "654321");
        confirm(R.id.btn_sure);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", SPUtils.getString(UIUtils.getContext(), "password", ""));

        // Once the server record matches again, the change must succeed: the server stores 654321,
        // the SP password becomes empty and the login screen opens.
        user.put("Password", "123456");
        typePasswords(c.get(), "123456", "654321", "654321");
        confirm(R.id.btn_sure);
        waitFor(() -> "密码修改成功,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", user.getString("Password"));
        assertEquals("", SPUtils.getString(UIUtils.getContext(), "password", null));
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void emptyReminderListShowsNoResultAndStopsThePullSpinner() {
        signIn("wangqiang");
        // The table is emptied before the screen loads, so the very first load already gets no
        // rows.
        server.table("remindConfigs").clear();
        MagRemindAct list = Robolectric.buildActivity(MagRemindAct.class).setup().get();
        SwipeRefreshLayout pull = (SwipeRefreshLayout) list.findViewById(R.id.sr_refersh);
        pull.setRefreshing(true);
        // The listener is read by reflection from SwipeRefreshLayout's private mListener field and
        // called directly, the same way a swipe would trigger it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        // Advances the main looper's clock by 2 s so that delayed posts within that window run.
        shadowOf(list.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> !pull.isRefreshing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.fl_no_result).getVisibility());
        // When there are no rows, the no-result view is shown, no adapter is set and the spinner
        // stops.
        assertEquals(null, ((ListView) list.findViewById(R.id.lv_mag_remind)).getAdapter());
    }

    @Test
    public void updateDownloadsTheNewVersionWithProgressThenCloses() throws Exception {
        signIn("zhangwei");
        // Raises the server's version record so that MainActivity offers an update at start.
        server.table("versions").get(0).put("Version", 1.02);
        // 300 * 1024 = 307200 bytes. The non-zero last byte makes a file of the right size whose
        // last block was never written fail the comparison.
        byte[] apk = new byte[300 * 1024];
        apk[apk.length - 1] = 7;
        server.putFile("/UpLoads/App/imM.apk", apk);
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Registers the service's binder with the shadow application, so MainActivity's
        // bindService receives this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(null)); // what Android hands MainActivity's bindService
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
        confirm(R.id.btn_sure);
        // Looked up after confirming, the latest dialog is the download dialog that holds the
        // progress bar.
        NumberProgressBar bar = (NumberProgressBar) ShadowDialog.getLatestDialog().findViewById(R.id.numberbar1);
        waitFor(main::isFinishing);
        assertEquals(100, bar.getProgress());
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getFilesDir(), "imM.apk").toPath()));
    }
}

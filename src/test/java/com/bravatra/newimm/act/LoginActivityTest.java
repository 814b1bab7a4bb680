/*
 * Drives LoginActivity under Robolectric by typing an account and password and clicking login,
 * then checks what lands in shared preferences, which screen is started, and which dialog or toast
 * explains a refusal. loginToMain follows a successful login into a real MainActivity built from
 * the intent the login started, so later assertions can inspect the tab set that the role selects.
 * The tests share the application's started-activity queue, the preferences reached through
 * SPUtils, and the fake server, so each check reads the state that the preceding step left behind.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.fragment.MagHomeFragment1;
import com.bravatra.newimm.fragment.SaleHomeFragment;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: logging in as each role, the refusals, the saved login and the version check. */
public class LoginActivityTest extends AppTest {

    /**
     * Builds a fresh LoginActivity through the full setup lifecycle so its views exist before
     * typing. It returns right after the click without waiting for the server's reply, so callers
     * must wait on the dialog, toast or started activity they expect.
     */
    private LoginActivity login(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_accounts)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /** Logs in, waits for MainActivity to be started and starts it as Android would. */
    private MainActivity loginToMain(String user) {
        login(user, "123456");
        Intent[] next = new Intent[1];
        // The lambda fetches and stores in one step because getNextStartedActivity removes the
        // entry from the queue. If the first non-null intent were not kept in the array, a second
        // call would return null and the started screen would be lost.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Building MainActivity from the started intent hands it whatever extras LoginActivity put
        // there, as a real launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        idle();
        return main;
    }

    /**
     * Returns the first fragment in the manager's list that is added. Null entries are skipped,
     * and null is returned if no fragment is added yet.
     */
    private static Fragment firstTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded()) {
                return f;
            }
        }
        return null;
    }

    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only an AlertDialog's message is read. Any other latest dialog, or none at all, yields
        // null, so a waitFor comparing against this text keeps waiting instead of throwing.
        return dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage().toString() : null;
    }

    @Test
    public void salesConsultantLandsOnTheSalesTabs() {
        MainActivity main = loginToMain("zhangwei");
        // RoleType is read with a default of -1, so a login that saved nothing fails here rather
        // than matching a real role. Role 1 is the one that leads to SaleHomeFragment.
        assertEquals(1, SPUtils.getInt(UIUtils.getContext(), "RoleType", -1));
        assertEquals("a3c1e5f7-0001-4b2d-8e6f-7a9c1b3d5e01", SPUtils.getString(UIUtils.getContext(), "UserID", ""));
        assertTrue(SPUtils.getString(UIUtils.getContext(), "Token", "").length() > 0);
        assertTrue(firstTab(main) instanceof SaleHomeFragment);
        assertEquals("跟进", ((RadioButton) main.findViewById(R.id.rb_follow)).getText().toString());
    }

    @Test
    public void managersAndGeneralManagerLandOnTheManagerTabs() {
        // Role 2 leads to MagHomeFragment1, and the same rb_follow button is relabelled for the
        // manager tabs.
        MainActivity main = loginToMain("wangqiang");
        assertEquals(2, SPUtils.getInt(UIUtils.getContext(), "RoleType", -1));
        assertTrue(firstTab(main) instanceof MagHomeFragment1);
        assertEquals("管理", ((RadioButton) main.findViewById(R.id.rb_follow)).getText().toString());

        // A second login in the same test overwrites RoleType and RoleName in preferences. Only
        // those stored values are checked for this account, not its screen.
        loginToMain("liuyang");
        assertEquals(3, SPUtils.getInt(UIUtils.getContext(), "RoleType", -1));
        assertEquals("总经理", SPUtils.getString(UIUtils.getContext(), "RoleName", ""));
    }

    @Test
    public void refusalsShowWhyAndStartNothing() {
        // Each refusal waits for its own message. dialogText reads only the latest dialog, so an
        // earlier dialog cannot satisfy a later wait.
        login("zhangwei", "wrong");
        waitFor(() -> "登录失败,账号或密码不正确！".equals(dialogText()));

        login("chenjing", "123456");
        waitFor(() -> "此账号不能登录系统！".equals(dialogText()));

        login("sunlei", "123456");
        waitFor(() -> "此账号没有关联角色！".equals(dialogText()));
        // A refused account must leave RoleType unsaved, which the -1 default detects.
        assertEquals(-1, SPUtils.getInt(UIUtils.getContext(), "RoleType", -1));

        // Empty fields are refused on the spot with a toast, so no wait is needed. The assertion
        // after the last attempt confirms that none of these attempts started an activity.
        login("", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        login("zhangwei", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void savedLoginStartsMainUnlessLoggedOut() {
        SPUtils.saveString(UIUtils.getContext(), "username", "zhangwei");
        SPUtils.saveString(UIUtils.getContext(), "password", "123456");
        SPUtils.saveInt(UIUtils.getContext(), "RoleType", 1);
        // With the saved credentials and role present but zhuxiao set to true, the screen stays
        // open and starts nothing.
        SPUtils.saveBoolean(UIUtils.getContext(), "zhuxiao", true);
        Activity stays = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(!stays.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With zhuxiao false, the same saved login makes LoginActivity start MainActivity and
        // finish itself during setup, without any click.
        SPUtils.saveBoolean(UIUtils.getContext(), "zhuxiao", false);
        Activity skips = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(skips.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionCheckOffersTheUpdateOnlyWhenTheServerVersionDiffers() {
        loginToMain("wangqiang");
        // With the versions table as seeded, no MyDialog appears after logging in.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof MyDialog));

        // Changing Version in the first versions row makes it differ from the app's version, so a
        // freshly set-up MainActivity's check shows MyDialog.
        server.table("versions").get(0).put("Version", 1.02);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
        Button sure = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure);
        // The sure button counts as offered if it is shown or at least has VISIBLE set; isShown
        // also depends on the window being attached.
        assertTrue(sure.isShown() || sure.getVisibility() == TextView.VISIBLE);
    }

    @Test
    public void loginAnsweredAfterTheScreenIsLeftStillStartsMain() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.et_accounts)).setText("zhangwei");
        ((EditText) screen.get().findViewById(R.id.et_password)).setText("123456");
        screen.get().findViewById(R.id.btn_login).performClick();
        // Pausing right after the click checks that a reply arriving while the login screen is no
        // longer resumed still starts MainActivity.
        screen.pause();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}

/*
 * Drives the lead screens as a signed-in salesperson, from the sales home to the lead list, then
 * into a lead's detail and the profile form built from it. It checks what each screen shows and
 * what the test server holds afterwards. The clues and detail helpers chain the navigation, so
 * every test starts from a newly built MainActivity. Screens are built from the Intents that the
 * previous screen fired, so each one gets the extras the app really sends. Toasts and dialogs are
 * read back through the Robolectric shadows.
 */
package com.bravatra.newimm.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.UIUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.bravatra.newimm.act.TasksTest.count;
import static com.bravatra.newimm.act.TasksTest.open;
import static com.bravatra.newimm.act.TasksTest.row;
import static com.bravatra.newimm.act.TasksTest.start;
import static com.bravatra.newimm.act.TasksTest.started;
import static com.bravatra.newimm.act.TasksTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the lead (clue) lists, the lead detail and the profile made from a lead. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CluesTest extends AppTest {

    /** ClueFollAct as the sales home opens it, with both tabs loaded. */
    private ClueFollAct clues(String user) {
        // The user is signed in before MainActivity is built, so every later screen in the chain
        // runs as that user.
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pending work from setup is run before tv_clue is tapped, so the tap hits the home screen
        // as it stands after setup.
        idle();
        // ClueFollAct is built from the Intent that tapping tv_clue produced, so the list gets
        // exactly the extras the home screen sends.
        ClueFollAct act = start(ClueFollAct.class, open(main.findViewById(R.id.tv_clue)));
        // The condition covers both tabs, so callers can read either list without waiting again.
        waitFor(() -> count((ListView) act.findViewById(R.id.lv_clue_foll)) >= 0
                && count((ListView) act.findViewById(R.id.lv_no_invalid)) >= 0);
        return act;
    }

    /** The detail of the lead at position in the to-follow tab, opened from the list. */
    private ClueDetailAct detail(int position) {
        // This always signs in as zhangwei. position is a row index in the to-follow list, which
        // holds two leads here, so it is 0 or 1.
        ListView follow = (ListView) clues("zhangwei").findViewById(R.id.lv_clue_foll);
        // A null view with id equal to position is enough to fire the list's item listener, which
        // launches the detail screen.
        follow.performItemClick(null, position, position);
        // The detail is built from the Intent the item click queued, so it shows the lead the list
        // sent.
        return start(ClueDetailAct.class, started());
    }

    @Test
    public void clueTabsListLeadsToFollowAndInvalidOnes() throws Exception {
        ClueFollAct act = clues("zhangwei");
        ListView follow = (ListView) act.findViewById(R.id.lv_clue_foll);
        // The to-follow tab must hold exactly two leads, and row 0 is checked by its name and
        // source columns.
        assertEquals(2, count(follow));
        assertEquals("冯雪", text(row(follow, 0), R.id.tv_cus_name));
        assertEquals("易车网", text(row(follow, 0), R.id.tv_clue_source));
        shot(act, "h8-clues");

        // btn_no_invalid must move the ViewPager to page 1, the invalid tab, and that tab holds
        // one lead.
        act.findViewById(R.id.btn_no_invalid).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) act.findViewById(R.id.vp_clue)).getCurrentItem());
        ListView invalid = (ListView) act.findViewById(R.id.lv_no_invalid);
        assertEquals(1, count(invalid));
        assertEquals("何平", text(row(invalid, 0), R.id.tv_cus_name));
    }

    @Test
    public void clueDetailShowsTheLead() throws Exception {
        // Row 1 opens lead XS20160801001, while row 0 opens XS20160801002 (see the invalid-marking
        // test), so list order does not follow lead codes.
        ClueDetailAct act = detail(1);
        View screen = act.getWindow().getDecorView();
        shot(act, "h8-clue-detail");
        assertEquals("XS20160801001", text(screen, R.id.tv_clueid));
        assertEquals("13700001111", text(screen, R.id.tv_call_number));
        assertEquals("郑海", text(screen, R.id.tv_cus_name));
        assertEquals("男", text(screen, R.id.tv_sex));
        assertEquals("新车线索", text(screen, R.id.tv_clue_fenlei));
        assertEquals("汽车之家", text(screen, R.id.tv_clue_sourse));
        assertEquals("网络", text(screen, R.id.tv_cus_source));
        assertEquals("长安路12号", text(screen, R.id.tv_cus_address));
        assertEquals("想看途观L", text(screen, R.id.tv_remark));
    }

    @Test
    public void invalidLeadShowsItsReasonAndOffersAProfile() {
        ClueFollAct list = clues("zhangwei");
        ((ListView) list.findViewById(R.id.lv_no_invalid)).performItemClick(null, 0, 0);
        ClueDetailAct act = start(ClueDetailAct.class, started());
        // For an invalid lead, the reason and the create-profile entry are shown, and the
        // rl_button action bar is hidden.
        assertEquals("电话空号", text(act.getWindow().getDecorView(), R.id.tv_reason));
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_reason).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_novalide_create).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.rl_button).getVisibility());
    }

    @Test
    public void markingALeadInvalidSendsTheChosenReason() {
        ClueDetailAct act = detail(0);
        // tv_no_invalid_clue opens a dialog whose reason list reuses the id lv_change_level.
        act.findViewById(R.id.tv_no_invalid_clue).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = (ListView) dialog.findViewById(R.id.lv_change_level);
        // Pending work is run so the reason list has its rows before row 1 is taken.
        idle();
        // Row 1 is chosen, and its text is what the server check below expects as InvalidReason.
        row(reasons, 1).findViewById(R.id.rl_click).performClick();
        // Pending work is run again so the choice is in place before btn_sure is pressed.
        idle();
        dialog.findViewById(R.id.btn_sure).performClick();
        // The detail finishes once the change is accepted, and only then are State 1 and the
        // reason read back from the server.
        waitFor(act::isFinishing);
        JSONObject clue = server.find("clues", "ClueCode", "XS20160801002");
        assertEquals(1, clue.getIntValue("State"));
        assertEquals("号码错误", clue.getString("InvalidReason"));
    }

    @Test
    public void profileFromALeadIsPrefilledAndCreatesTheCustomer() throws Exception {
        ClueDetailAct detail = detail(1);
        // The create entry on the detail of lead XS20160801001 yields the Intent that carries the
        // lead into ClueCreateDataActivity.
        Intent intent = open(detail.findViewById(R.id.tv_poten_create));
        ClueCreateDataActivity act = start(ClueCreateDataActivity.class, intent);
        shot(act, "h8-clue-create");
        EditText name = (EditText) act.findViewById(R.id.et_client_name);
        assertEquals("郑海", name.getText().toString());
        assertEquals("13700001111", ((EditText) act.findViewById(R.id.et_client_phoneNumber)).getText().toString());
        assertEquals("长安路12号", ((EditText) act.findViewById(R.id.et_address)).getText().toString());
        // The label joins a fixed prefix with the lead code, so the whole text is compared.
        assertEquals("线索编号: XS20160801001", text(act.getWindow().getDecorView(), R.id.tv_clue_id));

        // Required fields are checked one at a time: an empty name gives one toast, then, with the
        // name restored, an empty phone gives another.
        name.setText("");
        act.findViewById(R.id.btn_submit).performClick();
        assertEquals("客户姓名没有填写", ShadowToast.getTextOfLatestToast());
        idle();
        name.setText("郑海");
        EditText phone = (EditText) act.findViewById(R.id.et_client_phoneNumber);
        phone.setText("");
        act.findViewById(R.id.btn_submit).performClick();
        assertEquals("客户电话没有填写", ShadowToast.getTextOfLatestToast());
        idle();
        phone.setText("13700001111");
        // With both fields filled, the submit reaches the server. The form must be finishing once
        // the success toast appears.
        act.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "信息提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(act.isFinishing());
        JSONObject customer = server.find("customers", "Tel", "13700001111");
        assertEquals("郑海", customer.getString("Name"));
        assertEquals("长安路12号", customer.getString("HomeAddress"));
        // SalesID must be the signed-in salesperson's UserID, looked up from the users table
        // rather than written into the test.
        assertEquals(server.find("users", "UserName", "zhangwei").getString("UserID"), customer.getString("SalesID"));
    }

    @Test
    public void profileFromALeadWithoutNetworkClosesItsProgress() {
        ClueDetailAct detail = detail(1);
        ClueCreateDataActivity act = start(ClueCreateDataActivity.class, open(detail.findViewById(R.id.tv_poten_create)));
        // The network is removed only after the form has opened, so only the submit meets the
        // missing connection.
        shadowOf((ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        act.findViewById(R.id.btn_submit).performClick();
        // The latest dialog must be closed again after the failed submit, and the failure toast
        // shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
    }
}

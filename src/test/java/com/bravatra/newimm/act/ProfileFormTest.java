/*
 * Robolectric tests that drive the customer-profile screens from start to finish against the
 * `server` tables inherited from `AppTest`. Each test signs in, then opens a reception visit or
 * the edit screen. It fills the form through its list and calendar pickers, submits, and checks
 * the rows the app wrote back. `walkInForm` builds the visit and the profile form that the visit
 * launches. `fillProfile` chains `tap` and `pick` over each picker, and `pickDateNextMonth` drives
 * the calendar dialog. The work is asynchronous, so every step polls with `waitFor` for a toast,
 * dialog or view text before the next one acts.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.bravatra.newimm.view.CalendarView;
import com.bravatra.newimm.view.CalendarViewDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer profile forms: completing a walk-in's profile from the visit, editing one, the pickers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileFormTest extends AppTest {

    /**
     * FlowID of the seeded visit that the walk-in tests open. It is asserted as the form's
     * `FlowID` extra and used to look up the `flows` row after submitting.
     */
    static final String LINA_FLOW = "f1000005-3c4d-4e5f-9a0b-b1c2d3e4f505";

    /**
     * Polls the application's queue of started activities, asserts the class of the first intent
     * that appears and returns it. `getNextStartedActivity` removes the intent it returns, so each
     * call consumes exactly one launch.
     */
    Intent started(Class<? extends Activity> cls) {
        Intent[] next = new Intent[1];
        // A one-element array lets the polling lambda assign the intent it found, since a lambda
        // cannot assign a local variable.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap, half a second after the last one (the form ignores quicker double taps). */
    static void tap(View v) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // The interruption is rethrown unchecked, so callers of `tap` need no throws clause.
            throw new RuntimeException(e);
        }
        v.performClick();
    }

    /** Waits for a list dialog of the form (lv_checkBox) and picks a row. */
    void pick(int position) {
        // Requires the latest dialog to be showing and to hold `lv_checkBox`. A dismissed dialog
        // from an earlier pick, or a different kind of dialog such as the calendar, is therefore
        // never mistaken for the new list.
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing()
                && d[0].findViewById(R.id.lv_checkBox) != null);
        ListView list = (ListView) d[0].findViewById(R.id.lv_checkBox);
        // The row view comes straight from the adapter and the position doubles as the item id.
        // The click listener then gets a real row even though the dialog's list was never laid
        // out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // A pick must close its dialog. This also keeps the next `pick` from matching this same
        // dialog while it waits.
        assertTrue(!d[0].isShowing());
    }

    /** Lina opens her visit (LINA_FLOW, no customer yet) and taps 完善资料. */
    DataCompleteActivity walkInForm(ActivityController<ReceptionActivity>[] visit) {
        JSONObject user = signIn("lina");
        // Writes the per-user `sale_state` preference (key is the UserID followed by `sale_state`)
        // before `ReceptionActivity` is built, so the visit screen reads it during setup.
        SPUtils.saveString(UIUtils.getContext(), user.getString("UserID") + "sale_state", "1");
        visit[0] = Robolectric.buildActivity(ReceptionActivity.class).setup();
        // The people count `2人` appearing shows the visit's data has loaded. Clicking before that
        // could act on an empty screen.
        waitFor(() -> "2人".equals(text(visit[0].get(), R.id.tv_people_number)));
        // The same view reads `查看详情` once the visit has a profile, so this label confirms the flow
        // starts without a customer.
        assertEquals("完善资料", text(visit[0].get(), R.id.tv_edit_data));
        visit[0].get().findViewById(R.id.tv_edit_data).performClick();
        Intent form = started(DataCompleteActivity.class);
        assertEquals(LINA_FLOW, form.getStringExtra("FlowID"));
        // The form is built from the intent the visit started, so it receives the visit's extras
        // such as `FlowID` and `EnterTime`, which later steps read.
        DataCompleteActivity activity = Robolectric.buildActivity(DataCompleteActivity.class, form).setup().get();
        // Runs posted main-looper work so the form's initial loads finish before callers touch its
        // views.
        idle();
        return activity;
    }

    /** Picks a day of next month in the expected-purchase calendar. */
    static void pickDateNextMonth(DataCompleteActivity form) {
        // Tapping the date row opens a `CalendarViewDialog`, which is taken as the latest dialog
        // to reach its calendar.
        tap(form.findViewById(R.id.ll_data));
        CalendarView calendar = ((CalendarViewDialog) ShadowDialog.getLatestDialog()).calendar;
        calendar.showNextMonth();
        // Gives the calendar a known 700×700 size, so the touch at (350, 350) below lands at its
        // centre.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 700);
        // third week, Wednesday: always a day of the next month
        calendar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 350, 350, 0));
    }

    /** Fills what the walk-in form requires, through its pickers: 途观L 380TSI 四驱旗舰版 深海蓝/米色. */
    void fillProfile(DataCompleteActivity form) {
        ((EditText) form.findViewById(R.id.et_client_name)).setText("黄蓉");
        ((EditText) form.findViewById(R.id.et_client_phoneNumber)).setText("13912340099");
        // Pickers are filled in dependency order: model, then configuration, then colours. The
        // configuration picker refuses to open without a model and shows `请选择车型` instead.
        tap(form.findViewById(R.id.ll_buy_use));
        pick(0);
        tap(form.findViewById(R.id.ll_buy_way));
        pick(0);
        tap(form.findViewById(R.id.ll_intent_car_type));
        pick(0);
        // Row 1 of the configurations for the model picked at row 0 is expected to be `380TSI
        // 四驱旗舰版`.
        tap(form.findViewById(R.id.ll_intent_car_configure));
        pick(1);
        // Colour row 1 is stored as `深海蓝` and trim row 1 as `米色`, as the walk-in test asserts
        // afterwards.
        tap(form.findViewById(R.id.ll_intent_color));
        pick(1);
        tap(form.findViewById(R.id.ll_intent_trim_color));
        pick(1);
        ((EditText) form.findViewById(R.id.tv_compete_car_type)).setText("奥迪Q5");
        tap(form.findViewById(R.id.ll_client_source));
        pick(0);
        // Sets the expected purchase date that the form requires. The test later compares it with
        // the stored `PredictBuyTime`.
        pickDateNextMonth(form);
        ((EditText) form.findViewById(R.id.et_client_state)).setText("周末带家人再来");
    }

    @Test
    public void walkInProfileAfterATestDriveWaitsForApprovalAndCarriesTheRating() {
        String car = "a9000001-1b2c-4d3e-8f4a-b1c2d3e4f901";
        // Seeds a test drive for the visit with `ApproveState` 2 and `IsTestDrive` 0. These are
        // the values under which the first submit is refused with the approval-pending toast.
        JSONObject drive = new JSONObject().fluentPut("TestDriveID", "a5000009-7081-4c92-9e4f-f1a2b3c4d509")
                .fluentPut("FlowID", LINA_FLOW).fluentPut("TestDriveCarID", car).fluentPut("ApproveState", 2)
                .fluentPut("IsTestDrive", 0).fluentPut("CreateTime", "2016-08-01 15:10:00");
        // The row is added before the form opens so the form's checks find it. The same object
        // stays in the table, so later changes to `drive` edit the server row in place.
        server.table("testDrives").add(drive);
        @SuppressWarnings("unchecked")
        ActivityController<ReceptionActivity>[] visit = new ActivityController[1];
        DataCompleteActivity form = walkInForm(visit);
        // `EnterTime` is the suffix of the shared-preference keys for the chosen car and the
        // rating answers, so the test writes them under the same value.
        String enterTime = form.getIntent().getStringExtra("EnterTime");
        SPUtils.saveString(UIUtils.getContext(), "TestDriveCarID" + enterTime, car); // as SaleTryDriveActivity keeps it
        fillProfile(form);
        tap(form.findViewById(R.id.btn_submit));
        waitFor(() -> "试驾申请正在审批中，请审批后完成试驾再提交".equals(ShadowToast.getTextOfLatestToast()));

        // approved and driven: the rating is asked for
        drive.fluentPut("ApproveState", 1).fluentPut("IsTestDrive", 1);
        // After approval and driving are set on the shared row, the submit gets past the approval
        // check and stops at the missing rating.
        tap(form.findViewById(R.id.btn_submit));
        waitFor(() -> "还没有进行试驾评价".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit creates no customer: the flow still has no `CustomerID`.
        assertNull(server.find("flows", "FlowID", LINA_FLOW).get("CustomerID"));
        tap(form.findViewById(R.id.ll_try_drive_appraise));
        assertEquals(enterTime, started(TryDriveAppraiseActivity.class).getStringExtra("EnterTime"));
        // Seven rating answers are saved under the key `item + EnterTime`. `zhidong` gets `不满意`
        // and every other item gets `满意`, so a mapping that treats all answers alike would fail
        // the integer checks below.
        String[] items = {"space", "geyin", "jiasu", "zhidong", "caokong", "shushe", "zonghe"};
        for (String item : items) { // as TryDriveAppraiseActivity saves them
            SPUtils.saveString(UIUtils.getContext(), item + enterTime, item.equals("zhidong") ? "不满意" : "满意");
        }
        tap(form.findViewById(R.id.btn_submit));
        waitFor(() -> "首次客户信息提交成功".equals(ShadowToast.getTextOfLatestToast()));
        String customer = server.find("flows", "FlowID", LINA_FLOW).getString("CustomerID");
        // The rating is found by the drive's `TestDriveID` and must point at the customer the
        // submit just created.
        JSONObject rating = server.find("testDriveComments", "TestDriveID", drive.get("TestDriveID"));
        assertEquals(customer, rating.getString("CustomerID"));
        assertEquals(1, rating.getIntValue("CarSpace"));
        assertEquals(0, rating.getIntValue("CarGear"));
        assertEquals("黄蓉", server.find("customers", "CustomerID", customer).getString("Name"));
    }

    @Test
    public void walkInProfileIsCompletedFromTheVisit() throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<ReceptionActivity>[] visit = new ActivityController[1];
        DataCompleteActivity form = walkInForm(visit);
        // An unpicked selector shows `未填`.
        assertEquals("未填", text(form, R.id.tv_intent_car_type));

        // Validation reports only the first missing field. An empty form names the customer name.
        // With name and phone filled it moves on to purchase use.
        tap(form.findViewById(R.id.btn_submit));
        waitFor(() -> "客户姓名没有填写".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_client_name)).setText("黄蓉");
        ((EditText) form.findViewById(R.id.et_client_phoneNumber)).setText("13912340099");
        tap(form.findViewById(R.id.btn_submit));
        waitFor(() -> "购买用途没有填写".equals(ShadowToast.getTextOfLatestToast()));

        // The configuration picker refuses to open before a model is picked and shows a toast
        // instead of a dialog.
        tap(form.findViewById(R.id.ll_intent_car_configure));
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        fillProfile(form);
        assertEquals("途观L", text(form, R.id.tv_intent_car_type));
        assertEquals("380TSI 四驱旗舰版", text(form, R.id.tv_intent_car_configure));
        assertEquals("米色", text(form, R.id.tv_intent_trim_color));
        shot(form, "profile");
        tap(form.findViewById(R.id.btn_submit));
        waitFor(() -> "信息提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit finishes the form.
        assertTrue(form.isFinishing());

        JSONObject flow = server.find("flows", "FlowID", LINA_FLOW);
        JSONObject customer = server.find("customers", "CustomerID", flow.get("CustomerID"));
        assertEquals("黄蓉", customer.getString("Name"));
        assertEquals("13912340099", customer.getString("Tel"));
        assertEquals(server.find("users", "UserName", "lina").getString("UserID"), customer.getString("SalesID"));
        assertEquals("途观L", customer.getString("CarModel"));
        assertEquals("380TSI 四驱旗舰版", customer.getString("CarConfiguration"));
        assertEquals("深海蓝", customer.getString("CarColor"));
        assertEquals("米色", customer.getString("CarInnerColor"));
        assertEquals("奥迪Q5", customer.getString("CompetingModels"));
        assertEquals("周末带家人再来", customer.getString("Comment"));
        // Purpose, source and date are compared with what the form displays, because their text
        // comes from picker data rather than from literals in the test.
        assertEquals(text(form, R.id.tv_use), customer.getString("CarPurpose"));
        assertEquals(text(form, R.id.tv_client_source), customer.getString("CustomerSource"));
        assertEquals(text(form, R.id.tv_data), customer.getString("PredictBuyTime"));
        // The flow's `IsProfile` is read back as the string `true`.
        assertEquals("true", flow.getString("IsProfile"));

        // back on the visit: the profile is there
        visit[0].pause().stop().restart().start().resume();
        waitFor(() -> "黄蓉".equals(text(visit[0].get(), R.id.tv_name)));
        assertEquals("查看详情", text(visit[0].get(), R.id.tv_edit_data));
        // With a profile present, the same label now opens `ClientDetailAct` for the new customer
        // instead of the form.
        visit[0].get().findViewById(R.id.tv_edit_data).performClick();
        Intent open = started(ClientDetailAct.class);
        assertEquals(customer.getString("CustomerID"), open.getStringExtra("CustomerID"));

        // the new customer opens at level N, and 修改资料 shows the car picked on the first profile
        ClientDetailAct detail = Robolectric.buildActivity(ClientDetailAct.class, open).setup().get();
        waitFor(() -> "黄蓉".equals(text(detail, R.id.tv_name)));
        // The level icon is checked through the drawable's source resource id, `level_n`.
        assertEquals(R.drawable.level_n, shadowOf(((ImageView) detail.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());
        tap(detail.findViewById(R.id.bt_change_deta));
        // The edit screen is built from the intent that the tap on `bt_change_deta` started.
        DataUpdataAct edit = Robolectric.buildActivity(DataUpdataAct.class, started(DataUpdataAct.class)).setup().get();
        waitFor(() -> "黄蓉".equals(text(edit, R.id.et_client_name)));
        assertEquals("途观L", text(edit, R.id.tv_intent_car_type));
        assertEquals("380TSI 四驱旗舰版", text(edit, R.id.tv_intent_car_configure));
        assertEquals("深海蓝", text(edit, R.id.tv_intent_color));
        assertEquals("米色", text(edit, R.id.tv_intent_trim_color));
    }

    static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter rather than reading one laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void trimColourPickerReturnsThePickedColourOfTheConfiguration() {
        signIn("lina");
        // `EnterTime` is the suffix the picker uses for its preference key. `CarConfigureID`
        // selects whose trim colours are listed, and that configuration has two in the fixture.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CarTrimColorActivity.class)
                .putExtra("EnterTime", "2016-08-01 10:00:00").putExtra("OldCarTrimColor", "黑色")
                .putExtra("CarConfigureID", "c8200002-0a1b-4c2d-8e3f-a0b1c2d3e4f5");
        CarTrimColorActivity picker = Robolectric.buildActivity(CarTrimColorActivity.class, open).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lv_car_color);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View second = row(list, 1);
        assertEquals("米色", ((TextView) second.findViewById(R.id.tv_car_color)).getText().toString());
        // Lets pending main-looper work finish before the click, so the click handler sees the
        // loaded list.
        idle();
        list.performItemClick(second, 1, 1);
        // This picker reports its choice with result code 5 and the `trim_color` extra, and
        // finishes.
        assertEquals(5, shadowOf(picker).getResultCode());
        assertEquals("米色", shadowOf(picker).getResultIntent().getStringExtra("trim_color"));
        // The picked row's id is also stored under `colorID` + `EnterTime`. The expected id is the
        // second `carInnerColors` row of that configuration, which assumes the server returns them
        // in the list's order.
        assertEquals(server.where("carInnerColors", "CarConfigurationID", "c8200002-0a1b-4c2d-8e3f-a0b1c2d3e4f5").get(1).getString("ID"),
                SPUtils.getString(UIUtils.getContext(), "colorID2016-08-01 10:00:00", ""));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void competingModelPickerReturnsThePickedModel() {
        signIn("lina");
        CompeteCarTypeActivity picker = Robolectric.buildActivity(CompeteCarTypeActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lv_car_color);
        // The competing-model list shows one row per `carModels` row, with no filtering.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == server.table("carModels").size());
        View third = row(list, 2);
        idle();
        list.performItemClick(third, 2, 2);
        // Result code 9 with the `compete` extra carries the model at row 2, `朗逸`.
        assertEquals(9, shadowOf(picker).getResultCode());
        assertEquals("朗逸", shadowOf(picker).getResultIntent().getStringExtra("compete"));
    }

    @Test
    public void professionAndTestDriveExpressionPickersReturnThePick() {
        TradeProfessionActivity trade = Robolectric.buildActivity(TradeProfessionActivity.class).setup().get();
        ListView trades = (ListView) trade.findViewById(R.id.lv_checkBox);
        // A profession is chosen by clicking the inner `ll_genjinfangshi` view of row 3, not the
        // row itself. The back button then returns it with result code 1.
        row(trades, 3).findViewById(R.id.ll_genjinfangshi).performClick();
        trade.findViewById(R.id.ll_Back).performClick();
        assertEquals(1, shadowOf(trade).getResultCode());
        assertEquals("公务员", shadowOf(trade).getResultIntent().getStringExtra("trade"));

        TryDriveExpressionActivity expression = Robolectric.buildActivity(TryDriveExpressionActivity.class).setup().get();
        ListView forms = (ListView) expression.findViewById(R.id.lv_car_color);
        // The expression picker returns on a row click with result code 2; row 0 is `非常满意`.
        forms.performItemClick(row(forms, 0), 0, 0);
        assertEquals(2, shadowOf(expression).getResultCode());
        assertEquals("非常满意", shadowOf(expression).getResultIntent().getStringExtra("expression"));
    }

    /**
     * CustomerID of the seeded customer whose profile `editForm` opens.
     */
    static final String CHEN_JIANGUO = "e2000001-4d5e-4f60-8b1c-c1d2e3f4a501";

    /** Zhangwei edits 陈建国's profile, as ClientDetailAct's 修改资料 opens it. */
    DataUpdataAct editForm() {
        signIn("zhangwei");
        // Opens the edit screen with `UpData` "1" and the customer id, the same extras the detail
        // screen sends.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DataUpdataAct.class).putExtra("UpData", "1").putExtra("CustomerID", CHEN_JIANGUO);
        DataUpdataAct form = Robolectric.buildActivity(DataUpdataAct.class, open).setup().get();
        // Waits until the saved name is loaded into the form, so every field holds stored data
        // before a test changes it.
        waitFor(() -> "陈建国".equals(text(form, R.id.et_client_name)));
        return form;
    }

    @Test
    public void customerProfileIsEditedFromTheCustomerDetail() {
        String id = CHEN_JIANGUO;
        DataUpdataAct form = editForm();
        assertEquals("途观L", text(form, R.id.tv_intent_car_type));

        // Changing the model to row 2 (`朗逸`) reloads the configuration list, so configuration row
        // 0 is then `1.5L 自动舒适版`.
        tap(form.findViewById(R.id.ll_intent_car_type));
        pick(2);
        assertEquals("朗逸", text(form, R.id.tv_intent_car_type));
        tap(form.findViewById(R.id.ll_intent_car_configure));
        pick(0);
        assertEquals("1.5L 自动舒适版", text(form, R.id.tv_intent_car_configure));
        tap(form.findViewById(R.id.ll_intent_color));
        // Colour row 1 and trim row 0 of that configuration are stored as `深海蓝` and `黑色`.
        pick(1);
        tap(form.findViewById(R.id.ll_intent_trim_color));
        pick(0);
        ((EditText) form.findViewById(R.id.tv_compete_car_type)).setText("思域");
        tap(form.findViewById(R.id.ll_client_source));
        pick(1);
        ((EditText) form.findViewById(R.id.et_client_state)).setText("想要朗逸，等降价");
        tap(form.findViewById(R.id.btn_submit));
        waitFor(() -> "更新数据成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());

        JSONObject customer = server.find("customers", "CustomerID", id);
        assertEquals("朗逸", customer.getString("CarModel"));
        assertEquals("1.5L 自动舒适版", customer.getString("CarConfiguration"));
        assertEquals("深海蓝", customer.getString("CarColor"));
        assertEquals("黑色", customer.getString("CarInnerColor"));
        assertEquals("思域", customer.getString("CompetingModels"));
        assertEquals("想要朗逸，等降价", customer.getString("Comment"));
        // Fields left untouched, such as the name, keep their stored values after the update.
        assertEquals("陈建国", customer.getString("Name"));
    }

    @Test
    public void firstTestDriveModelPickLoadsItsConfigurations() {
        @SuppressWarnings("unchecked")
        ActivityController<ReceptionActivity>[] visit = new ActivityController[1];
        DataCompleteActivity form = walkInForm(visit);
        tap(form.findViewById(R.id.ll_try_drive_type));
        pick(0);
        // Reads the form's private `flagTryConfigure` by reflection and waits for it to become
        // true after the test-drive model pick. Only then is the configuration picker opened.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(form, "flagTryConfigure"));
        tap(form.findViewById(R.id.ll_try_drive_configure));
        pick(0);
        // A configuration was set, since the label no longer reads `未填`.
        assertTrue(!"未填".equals(text(form, R.id.tv_try_drive_configure)));
    }

    @Test
    public void editPickersShowTheConfigurationsAndColoursTheyJustLoaded() {
        DataUpdataAct form = editForm();
        tap(form.findViewById(R.id.ll_intent_car_type));
        pick(0);
        // the dealership adds a configuration, and then a colour for it, while the form is open
        JSONObject config = (JSONObject) server.find("carConfigs", "CarConfiguration", "380TSI 四驱旗舰版").clone();
        config.put("ID", "c8200099-0a1b-4c2d-8e3f-a0b1c2d3e4f5");
        config.put("CarConfiguration", "300TSI 两驱舒适版");
        config.put("Sequence", 3);
        server.table("carConfigs").add(config);
        tap(form.findViewById(R.id.ll_intent_car_configure));
        // The new configuration appears at row 2 even though it was added after the model was
        // picked, so the picker fetches configurations again when it opens.
        pick(2);
        assertEquals("300TSI 两驱舒适版", text(form, R.id.tv_intent_car_configure));

        JSONObject colour = (JSONObject) server.find("carColors", "CarColor", "极地白").clone();
        colour.put("ID", "c8300099-0a1b-4c2d-8e3f-a0b1c2d3e4f5");
        // The clone is tied to the new configuration, which makes it that configuration's only
        // colour and places it at row 0 of the colour picker.
        colour.put("CarConfigurationID", config.get("ID"));
        colour.put("CarColor", "珊瑚红");
        server.table("carColors").add(colour);
        tap(form.findViewById(R.id.ll_intent_color));
        pick(0);
        assertEquals("珊瑚红", text(form, R.id.tv_intent_color));
    }
}

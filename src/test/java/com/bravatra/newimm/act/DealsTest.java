package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.ConstantValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.bravatra.newimm.act.DefeatTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deals, orders, full payments and complaints. */
public class DealsTest extends AppTest {

    static final String WANGNAN = "e2000007-4d5e-4f60-8b1c-c1d2e3f4a507"; // zhangwei's open order d3000002

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list `id` of the host's fragment number `index`. */
    private static ListView list(Activity host, int index, int id) {
        List<Fragment> fragments = ((FragmentActivity) host).getSupportFragmentManager().getFragments();
        return (ListView) fragments.get(index).getView().findViewById(id);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void managerDeletesComplaintAfterRefresh() {
        signIn("wangqiang");
        DisposableAct act = Robolectric.buildActivity(DisposableAct.class).setup().get();
        ListView lv = (ListView) act.findViewById(R.id.lv_disposable);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        JSONObject extra = new JSONObject(server.table("complaints").get(0));
        extra.put("TaskID", "c5000003-7a8b-4c9d-8e0f-f1a2b3c4d503");
        server.table("complaints").add(extra);
        ReflectionHelpers.callInstanceMethod(act, "reqDatas"); // pull to refresh
        waitFor(() -> lv.getAdapter().getCount() == 3);

        // a complaint already gone on the server stays in the list
        String gone = server.table("complaints").remove(0).getString("TaskID");
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(0, null, lv), 0, 0);
        dialog().findViewById(R.id.btn_sure).performClick();
        idle();
        assertEquals(3, lv.getAdapter().getCount());

        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(1, null, lv), 1, 1);
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "投诉删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(1, server.table("complaints").size());
        assertTrue(server.find("complaints", "TaskID", gone) == null);
    }

    @Test
    public void managerOpensFullPaymentPickup() {
        JSONObject manager = signIn("wangqiang");
        FullPayCarAct act = Robolectric.buildActivity(FullPayCarAct.class).setup().get();
        ListView lv = (ListView) act.findViewById(R.id.lv_full_pay);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(1, lv.getAdapter().getCount()); // d3000003, the only 全款 order
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        idle();
        System.out.println("DBG reads=" + server.table("reads") + " toast=" + ShadowToast.getTextOfLatestToast() + " item=" + com.alibaba.fastjson.JSON.toJSONString(lv.getAdapter().getItem(0)));
        waitFor(() -> server.table("reads").size() == 1);
        assertEquals(manager.getString("UserID"), server.table("reads").get(0).getString("UserID"));
        Intent intent = nextStarted();
        assertEquals(ConstantValue.FullPayFragment, intent.getIntExtra("Lable", -1));

        OrderDetialAct detail = Robolectric.buildActivity(OrderDetialAct.class, intent).setup().get();
        waitFor(() -> "LSVAM4187C2184761".equals(text(detail, R.id.tv_frame)));
        assertEquals("钱红", text(detail, R.id.tv_client_name));
        assertEquals("1.5L 自动精英版", text(detail, R.id.tv_car_conf));
        assertEquals("全款", text(detail, R.id.tv_buy_type));
    }

    @Test
    public void managerSwitchesDealTabsAndOpensConfirmedOrder() throws Exception {
        signIn("wangqiang");
        MagDealDetailAct act = Robolectric.buildActivity(MagDealDetailAct.class).setup().get();
        ListView orders = list(act, 0, R.id.lv_order);
        ListView full = list(act, 1, R.id.lv_order);
        waitFor(() -> orders.getAdapter() != null && full.getAdapter() != null);
        assertEquals(1, rows(orders)); // confirmed orders: d3000003 (钱红 IsCompelete)
        assertEquals(1, rows(full));
        act.findViewById(R.id.btn_full_pay).performClick();
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_order)).getCurrentItem());
        act.findViewById(R.id.btn_order).performClick();
        assertEquals(0, ((ViewPager) act.findViewById(R.id.vp_order)).getCurrentItem());
        shot(act, "mag_deal_detail");

        orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
        waitFor(() -> server.table("reads").size() == 1);
        OrderDetialAct detail = Robolectric.buildActivity(OrderDetialAct.class, nextStarted()).setup().get();
        waitFor(() -> "宝来".equals(text(detail, R.id.tv_car_models)));
        assertEquals("钱红", text(detail, R.id.tv_client_name));
        assertEquals("深海蓝", text(detail, R.id.tv_car_color));
        shot(detail, "order_detail_manager");
    }

    @Test
    public void dealOrderTabsListOpenOrdersAndRetainedCustomers() {
        signIn("wangqiang");
        DealOrderAct act = Robolectric.buildActivity(DealOrderAct.class).setup().get();
        ListView open = list(act, 0, R.id.lv_order);
        ListView retained = list(act, 1, R.id.lv_order);
        waitFor(() -> open.getAdapter() != null && retained.getAdapter() != null);
        assertEquals(2, rows(open)); // d3000001, d3000002: not confirmed
        assertEquals(server.table("orders").size(), rows(retained));
        act.findViewById(R.id.btn_commit).performClick();
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_mag_order)).getCurrentItem());
    }

    /** OrderDetialAct as FullPayFragment opens it for a salesperson (no OrderInfoID). */
    private OrderDetialAct salesOrderDetail() {
        signIn("zhangwei");
        JSONObject cus = server.find("customers", "CustomerID", WANGNAN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetialAct.class)
                .putExtra("Lable", ConstantValue.FullPayFragment).putExtra("CustomerID", WANGNAN)
                .putExtra("Tel", cus.getString("Tel")).putExtra("CarModel", "帕萨特").putExtra("Name", cus.getString("Name"));
        OrderDetialAct detail = Robolectric.buildActivity(OrderDetialAct.class, intent).setup().get();
        waitFor(() -> "330TSI 精英版".equals(text(detail, R.id.tv_car_conf)));
        return detail;
    }

    @Test
    public void salespersonAppliesForOrderDefeatWithPickedReason() {
        OrderDetialAct detail = salesOrderDetail();
        detail.findViewById(R.id.ll_application_defeat).performClick();
        Dialog d = dialog();
        ListView reasons = (ListView) d.findViewById(R.id.lv_def_reason);
        reasons.getAdapter().getView(2, null, reasons).findViewById(R.id.rl_click).performClick();
        View root = d.getWindow().getDecorView(); // drawing the rows stores the pick
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        String picked = ((TextView) reasons.getAdapter().getView(2, null, reasons).findViewById(R.id.tv_reason)).getText().toString();
        d.findViewById(R.id.btn_sure).performClick();
        assertEquals("请填写备注信息", ShadowToast.getTextOfLatestToast());

        ((EditText) d.findViewById(R.id.et_def_remark)).setText("客户改买二手车");
        d.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "战败申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> server.where("defeats", "CustomerID", WANGNAN).size() == 1);
        JSONObject defeat = server.where("defeats", "CustomerID", WANGNAN).get(0);
        assertEquals(picked, defeat.getString("DefeatReason"));
        assertEquals("d3000002-5e6f-4a70-9c2d-d1e2f3a4b502", defeat.getString("OrderInfoID"));
        waitFor(() -> server.table("pushes").size() == 1);
        assertEquals("战败审核中", text(detail, R.id.tv_def));
        detail.findViewById(R.id.ll_deal).performClick();
        assertEquals("正在审核中,无法成交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void salespersonConfirmsDeal() throws Exception {
        OrderDetialAct detail = salesOrderDetail();
        shot(detail, "order_detail_sales");
        detail.findViewById(R.id.ll_deal).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "成交已确认".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.find("customers", "CustomerID", WANGNAN).getBooleanValue("IsCompelete"));
        assertTrue(detail.isFinishing());
    }
}

/*
 * These tests check the car stock screens against the carStock fixture. CarTypeStockActivity shows
 * a count that narrows as the model, then the configuration, then a status or colour are picked in
 * popups, and it lists key-stock tables. TypeStockActivity shows one tab per model in stock and
 * logs each view as a stock query. The helpers read the count label, collect a table's cell texts
 * in child order, and fetch a ListView from the latest PopupWindow. Tests that need the empty
 * state clear carStock before building the screen.
 */
package com.bravatra.newimm.act;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Car stock: the filtered stock count, the key stock table, the stock tabs per model. */
public class StockTest extends AppTest {

    /**
     * This is the FlowID expected on a stock query made outside a visit.
     */
    static final String ZERO = "00000000-0000-0000-0000-000000000000";
    /**
     * The model ID matched against each fragment's "arg" argument to find that model's tab.
     */
    static final String TIGUAN = "c8100001-0a1b-4c2d-8e3f-a0b1c2d3e4f5";

    private static String number(CarTypeStockActivity a) {
        return ((TextView) a.findViewById(R.id.tv_number)).getText().toString();
    }

    /** The texts of a table's cells, in order. */
    private static List<String> cells(View grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) grid).getChildCount(); i++) {
            out.add(((TextView) ((ViewGroup) grid).getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static ListView popupList(int id) {
        // The left and right filter lists both live in the content view of the latest popup.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) w.getContentView().findViewById(id);
    }

    @Test
    public void stockCountFollowsModelConfigurationStatusAndColour() {
        signIn("zhangwei"); // SaleHomeFragment opens it without extras
        CarTypeStockActivity a = Robolectric.buildActivity(CarTypeStockActivity.class).setup().get();
        // The first load has no filter, so the count equals every row in carStock.
        waitFor(() -> String.valueOf(server.table("carStock").size()).equals(number(a)));

        a.findViewById(R.id.rl_car_sort).performClick();
        // a.lv is reused by each filter popup. The model list offers 5 entries, and the first of
        // them narrows the count to 5.
        waitFor(() -> a.lv.getAdapter().getCount() == 5);
        a.lv.performItemClick(null, 0, 0); // 途观L
        waitFor(() -> "5".equals(number(a)));

        a.findViewById(R.id.rl_cus_sort).performClick();
        waitFor(() -> a.lv.getAdapter().getCount() == 2);
        a.lv.performItemClick(null, 0, 0); // 330TSI 两驱豪华版
        // Choosing the first configuration gives 3 cars and fills secondList2 with 2 entries.
        waitFor(() -> "3".equals(number(a)) && a.secondList2.size() == 2);

        a.findViewById(R.id.rl_time_sort).performClick();
        // The status/colour popup's left list has exactly 2 entries, each offered once.
        assertEquals(2, popupList(R.id.pop_listview_left).getAdapter().getCount()); // 状态, 颜色: once each
        popupList(R.id.pop_listview_right).performItemClick(null, 0, 0); // 状态: 在库, no colour with it
        waitFor(() -> "3".equals(number(a)) && "在库".equals(((TextView) a.findViewById(R.id.tv_time_sort)).getText().toString()));
        // idle runs any pending work, and repeating the assert shows that no late reload changes
        // the count after the status pick.
        idle();
        assertEquals("3", number(a));

        a.findViewById(R.id.rl_time_sort).performClick();
        popupList(R.id.pop_listview_left).performItemClick(null, 1, 1); // 颜色
        popupList(R.id.pop_listview_right).performItemClick(null, 1, 1); // 深海蓝
        // Switching to colour, the second value narrows the count to 1.
        waitFor(() -> "1".equals(number(a)));
    }

    @Test
    public void configurationAndColourWaitForTheirParent() {
        signIn("zhangwei");
        CarTypeStockActivity a = Robolectric.buildActivity(CarTypeStockActivity.class).setup().get();
        // With nothing picked, configuration asks for a model first and status/colour asks for a
        // configuration first, each with a toast only.
        a.findViewById(R.id.rl_cus_sort).performClick();
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rl_time_sort).performClick();
        assertEquals("请选择配置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keyStockTableHasOneTablePerModel() throws Exception {
        signIn("zhangwei");
        CarTypeStockActivity a = Robolectric.buildActivity(CarTypeStockActivity.class).setup().get();
        ViewGroup root = (ViewGroup) a.findViewById(R.id.layout_root);
        // layout_root gets one table per model that has key stock (IsPromotion 1).
        waitFor(() -> root.getChildCount() == 2); // the key stock (IsPromotion 1) of 途观L and 帕萨特
        // Cells read row by row: the model name, three headers, then a configuration followed by
        // colour and count pairs.
        assertEquals(Arrays.asList("途观L", "配置", "颜色", "数量", "330TSI 两驱豪华版", "极地白", "2", "深海蓝", "1"),
                cells(root.getChildAt(0)));
        assertEquals("帕萨特", cells(root.getChildAt(1)).get(0));
        shot(a, "car_type_stock");
    }

    private TypeStockActivity typeStock() {
        // Signs in before building, so callers must not sign in again.
        signIn("wangqiang"); // the manager's tool 车型库存, no extras
        return Robolectric.buildActivity(TypeStockActivity.class).setup().get();
    }

    @Test
    public void stockTabsPerModelInStock() {
        TypeStockActivity a = typeStock();
        waitFor(() -> a.pager.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < a.pager.getAdapter().getCount(); i++) {
            titles.add(a.pager.getAdapter().getPageTitle(i).toString());
        }
        // The first tab is key stock, followed by one tab per model that has stock. Models without
        // stock get no tab.
        assertEquals(Arrays.asList("重点库存", "途观L", "帕萨特", "朗逸"), titles); // 宝来, 速腾 have no stock
    }

    @Test
    public void stockViewIsLogged() {
        // The user is looked up here because typeStock signs in itself. Exactly one stockQueries
        // record must carry that user's IDs.
        JSONObject user = server.find("users", "UserName", "wangqiang");
        typeStock();
        waitFor(() -> server.table("stockQueries").size() == 1);
        JSONObject q = server.table("stockQueries").get(0);
        assertEquals(user.getString("UserID"), q.getString("SalesID"));
        assertEquals(user.getString("CompanyID"), q.getString("CompanyID"));
        assertEquals(ZERO, q.getString("FlowID")); // not during a visit
    }

    @Test
    public void modelTabShowsItsStockByConfiguration() throws Exception {
        TypeStockActivity a = typeStock();
        waitFor(() -> a.pager.getAdapter() != null);
        // Item 1 is the first model tab. Its fragment view may be created later, so the check
        // waits for it.
        a.pager.setCurrentItem(1);
        waitFor(() -> tiguanTab(a) != null && ((ViewGroup) tiguanTab(a)).getChildCount() == 1);
        // in stock only (State 1): the 380TSI in white is still on its way
        assertEquals(Arrays.asList("配置", "外观", "内饰", "数量", "330TSI 两驱豪华版", "极地白", "黑色", "2", "深海蓝", "米色", "1",
                "380TSI 四驱旗舰版", "深海蓝", "黑色", "1"), cells(((ViewGroup) tiguanTab(a)).getChildAt(0)));
        shot(a, "type_stock");
    }

    private static View tiguanTab(TypeStockActivity a) {
        // Returns null until the pager has created this model's fragment view, which is why it is
        // only used inside waitFor. Every fragment is expected to carry arguments.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (TIGUAN.equals(f.getArguments().getString("arg")) && f.getView() != null) {
                return f.getView().findViewById(R.id.layout_root);
            }
        }
        return null;
    }

    @Test
    public void noStockShowsNoResult() {
        // Cleared before the screen loads, so the pager never gets an adapter and the no-result
        // view shows instead.
        server.table("carStock").clear();
        TypeStockActivity a = typeStock();
        waitFor(() -> a.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        assertNull(a.pager.getAdapter());
    }
}

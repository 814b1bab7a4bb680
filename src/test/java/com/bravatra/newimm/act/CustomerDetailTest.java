package com.bravatra.newimm.act;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Jobs of the customer detail hub (ClientDetailAct) and the screens it opens. */
public class CustomerDetailTest extends AppTest {

    static final String ZHENG = "e2000006-4d5e-4f60-8b1c-c1d2e3f4a506";

    /** Opened as the follow-up table opens it (FollowTableFragment). */
    ClientDetailAct open(String customerID) {
        JSONObject c = server.find("customers", "CustomerID", customerID);
        Intent i = new Intent().putExtra("CustomerID", customerID).putExtra("IsSecound", 0)
                .putExtra("CarModel", c.getString("CarModel")).putExtra("CreateTime", c.getString("CreateTime"))
                .putExtra("Tel", c.getString("Tel")).putExtra("IsSubmitApprove", 2);
        return Robolectric.buildActivity(ClientDetailAct.class, i).setup().get();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void salesViewsCustomerTimelineLoanAndInsurance() throws Exception {
        signIn("zhangwei");
        ClientDetailAct a = open(ZHENG);
        ListView timeline = (ListView) a.findViewById(R.id.lv_follow_timeline);
        waitFor(() -> timeline.getAdapter() != null && "9,370".equals(text(a, R.id.tv_insurance_money))
                && text(a, R.id.tv_loan_money).length() > 0);
        assertEquals("郑明", text(a, R.id.tv_name));
        assertEquals(4, timeline.getAdapter().getCount());
        assertEquals("经理批注", ((com.bravatra.newimm.bean.FollDataInfo.ApiParamObjEntity) timeline.getAdapter().getItem(0)).getTaskTypeContent());
        assertEquals("150,000", text(a, R.id.tv_loan_money));
        assertEquals("950", text(a, R.id.tv_compulsory_insurance));
        assertEquals("途观L", text(a, R.id.CarModel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shot(a, "client_detail_sales");
        a.findViewById(R.id.btn_tick_client_fol).performClick();
        shot(a, "client_detail_sales_timeline");
    }
}

package com.bravatra.newimm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sales consultant's reception: starting a visit, the visit screen, leaving, walk-ins. */
public class ReceptionTest extends AppTest {

    static final String LINA_FLOW = "f1000005-3c4d-4e5f-9a0b-b1c2d3e4f505";

    /** Waits for the next started activity, checks its class and returns its intent. */
    Intent started(Class<? extends Activity> cls) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the reception entry on the sales home tab and returns the screen it opens. */
    private Intent receptionEntry() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.tv_reception).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void consultantStartsAReceptionWithTheVisitorCount() throws Exception {
        JSONObject user = signIn("zhangwei");
        Intent entry = receptionEntry();
        assertEquals(NoRecTaskActivity.class.getName(), entry.getComponent().getClassName());
        NoRecTaskActivity start = Robolectric.buildActivity(NoRecTaskActivity.class, entry).setup().get();
        GridView grid = (GridView) start.findViewById(R.id.gv_cus_num);
        assertEquals(6, grid.getAdapter().getCount());
        int flows = server.table("flows").size();
        grid.performItemClick(null, 2, 2);
        Intent reception = started(ReceptionActivity.class);

        JSONObject flow = server.table("flows").get(flows);
        assertEquals(user.getString("UserID"), flow.getString("SalesID"));
        assertEquals(3, flow.getIntValue("CustomerCount"));
        assertEquals(1, flow.getIntValue("IsValid"));
        assertEquals(1, user.getIntValue("State"));
        assertTrue(start.isFinishing());

        ReceptionActivity screen = Robolectric.buildActivity(ReceptionActivity.class, reception).setup().get();
        waitFor(() -> "3人".equals(text(screen, R.id.tv_people_number)));
        assertEquals(flow.getString("FlowID"), SPUtils.getString(UIUtils.getContext(), user.getString("UserID") + "FlowID", ""));
        assertEquals("完善资料", text(screen, R.id.tv_edit_data));
        shot(screen, "reception");

        // while receiving, the entry goes straight to the visit
        assertEquals(ReceptionActivity.class.getName(), receptionEntry().getComponent().getClassName());
    }
}

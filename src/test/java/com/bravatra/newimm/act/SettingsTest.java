package com.bravatra.newimm.act;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.AppTest;
import com.bravatra.newimm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the settings and "mine" screens: feedback, work-reminder texts. */
public class SettingsTest extends AppTest {

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        JSONObject user = signIn("zhangwei");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.table("suggestions").isEmpty());

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("展厅空调太冷");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("展厅空调太冷", server.table("suggestions").get(0).getString("Content"));
        assertEquals(user.getString("UserID"), server.table("suggestions").get(0).getString("SalesID"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void managerListsRemindersAndEditsOne() {
        signIn("wangqiang");
        MagRemindAct list = Robolectric.buildActivity(MagRemindAct.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_mag_remind);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == server.table("remindConfigs").size());

        lv.performItemClick(null, 1, 1);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditRemindAct.class.getName(), edit.getComponent().getClassName());
        EditRemindAct editor = Robolectric.buildActivity(EditRemindAct.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_edit_sms)).setText("九点前完成展车清洁");
        editor.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = server.find("remindConfigs", "ID", edit.getStringExtra("RemindID"));
        assertEquals("九点前完成展车清洁", saved.getString("MarkedWord"));
        assertEquals(2, saved.getIntValue("sequence"));
    }
}

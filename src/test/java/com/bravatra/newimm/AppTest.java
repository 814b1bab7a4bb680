package com.bravatra.newimm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.CrmServer;
import com.alibaba.fastjson.JSONObject;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: each test gets its own stand-in CRM server (stubs/backend, seeded from
 * stubs/backend/data.json), which the app's plain-http requests reach as their proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected CrmServer server;

    @Before
    public void startServer() throws Exception {
        server = new CrmServer();
        server.start(Paths.get("stubs/backend/data.json"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L); // no test's first tap counts as a double tap
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Saves what LoginActivity saves for this user of data.json, as after a successful login. */
    protected JSONObject signIn(String userName) {
        JSONObject user = server.find("users", "UserName", userName);
        String roleName = server.find("roles", "RoleID", user.getString("RoleID")).getString("RoleName");
        Context ctx = UIUtils.getContext();
        SPUtils.saveString(ctx, "UserID", user.getString("UserID"));
        SPUtils.saveString(ctx, "CompanyID", user.getString("CompanyID"));
        SPUtils.saveString(ctx, "RoleName", roleName);
        SPUtils.saveInt(ctx, "RoleType", "销售顾问".equals(roleName) ? 1 : "总经理".equals(roleName) ? 3 : 2);
        SPUtils.saveString(ctx, "username", userName);
        return user;
    }

    /** Runs the main looper until cond holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper for about 0.75 s, for checks that something does not happen. */
    protected void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes what the activity shows to target/shots/NAME.png and its view tree to NAME.txt. */
    protected static void shot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/shots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            tree(root, "", out);
        }
    }

    private static void tree(View v, String indent, PrintWriter out) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tree(((ViewGroup) v).getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Static helpers built on the application-wide Context and main-thread Handler that
 * BaseApplication supplies. They run work or toasts on the main thread from any thread, start
 * activities from that non-Activity context, read resources and convert dp to pixels. They also
 * clear the JPush alias and tags and return to the login screen. The class keeps no state of its
 * own, and every helper depends on BaseApplication having set up its context, handler and main
 * thread id first.
 */
package com.bravatra.newimm.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.Toast;

import com.bravatra.newimm.R;
import com.bravatra.newimm.act.LoginActivity;
import com.bravatra.newimm.application.BaseApplication;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 和UI相关的工具类：全局上下文、资源、主线程调度、吐司、页面跳转。
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    private static Handler getHandler() {
        return BaseApplication.getMainHandler();
    }

    /** 当前是否在主线程 */
    private static boolean isRunInMainThread() {
        // Compares thread ids rather than Loopers, so the answer is only right if BaseApplication
        // recorded the main thread's id.
        return Thread.currentThread().getId() == BaseApplication.getMainThreadId();
    }

    /** 在主线程执行，当前就是主线程则直接执行 */
    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns. From any other
        // thread it is only queued, so the caller cannot assume it has finished when the call
        // returns.
        if (isRunInMainThread()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // Always goes through the main Handler, so the runnable runs on the main thread after the
        // delay, even when called from the main thread.
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        // Only cancels a pending post of this same Runnable instance, so callers must keep the
        // object they passed to postDelayed.
        getHandler().removeCallbacks(runnable);
    }

    /** 可在任意线程调用的吐司 */
    public static void showToastSafe(final String str) {
        // Toasts have to be created on a thread with a Looper, so calls from worker threads are
        // handed to the main Handler.
        if (isRunInMainThread()) {
            showToast(str);
        } else {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    showToast(str);
                }
            });
        }
    }

    private static void showToast(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }

    /** 用全局上下文打开页面，需要新任务栈标记 */
    public static void startActivity(Intent intent) {
        // The global context is not an Activity, and starting an activity from such a context
        // needs FLAG_ACTIVITY_NEW_TASK. The flag is added to the caller's own Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public static int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getContext().getResources().getDrawable(resId);
    }

    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5
        // + 0.5 = 5.0, which becomes 5.
        return (int) (dip * density + 0.5f);
    }

    /** 下拉刷新的进度颜色 */
    public static void setSrRefColor(SwipeRefreshLayout refreshLayout) {
        // The progress spinner cycles through these three colours in this order.
        refreshLayout.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
    }

    /**
     * 清除极光推送的别名和标签，然后回到登录页（清空任务栈）。
     * type: 1 设置页注销登录，2 修改密码成功后重新登录；两种情况都回到登录页。
     */
    public static void clearAliasAndTags(final Context context, int type) {
        // An empty alias and an empty tag set are what request the removal. The callback only logs
        // the result code (0 means success).
        JPushInterface.setAliasAndTags(context, "", new HashSet<String>(), new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) {
                    Log.i("UIUtils", "清除别名和标签成功");
                } else {
                    Log.i("UIUtils", "清除别名和标签失败--" + code);
                }
            }
        });
        // The login screen is started at once, without waiting for the JPush callback.
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the existing task, so Back
        // cannot return to logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}

/*
 * Shows an alert dialog with a message and dismisses it after a delay, 2000 ms by default; a touch
 * outside can close it earlier.
 */
package com.bravatra.newimm.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

/**
 * 显示一段时间后自动关闭的提示框。
 */
public class DialogUtil {

    //默认显示时长
    private static final int DEFAULT_DURATION = 2000;

    public static void show(Context context, String msg) {
        show(context, msg, DEFAULT_DURATION);
    }

    public static void show(Context context, String msg, int duration) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // new Handler() binds to the calling thread's looper, so show() must be called on a looper
        // thread such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips dismiss() when the user already closed the dialog by touching outside it.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, duration);
    }
}

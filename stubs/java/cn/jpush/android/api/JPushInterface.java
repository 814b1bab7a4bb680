/*
 * Stand-in for the JPush client's JPushInterface, written for this project: not the library's
 * code. There is no push service behind it: init, setDebugMode and resumePush have nothing to
 * start, and setAliasAndTags keeps the alias and tags the app hands it and reports success
 * (code 0) on the main thread.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static String sAlias = "";
    private static Set<String> sTags = new HashSet<String>();

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        sAlias = alias;
        // Null tags throw here, and JPush takes null as "leave unchanged".
        sTags = new HashSet<String>(tags);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }
}

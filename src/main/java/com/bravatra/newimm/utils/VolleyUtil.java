/*
 * Lazily builds one Volley RequestQueue on the application context and returns that same queue to
 * every caller. The method is synchronized, so racing first calls cannot create two queues.
 */
package com.bravatra.newimm.utils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的Volley请求队列。
 */
public class VolleyUtil {

    private static RequestQueue mRequestQueue;

    public static synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(UIUtils.getContext());
        }
        return mRequestQueue;
    }
}

package com.bravatra.newimm.adapter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.BaseAdapter;

import com.android.volley.Response;
import com.bravatra.newimm.act.BaseActivity;
import com.bravatra.newimm.utils.UIUtils;

/**
 * List adapter base for rows that send their own GET requests.
 */
public abstract class BaseAdp extends BaseAdapter {

    /** GET sent only when there is a network; refresh (may be null) stops spinning on failure. */
    public void volleyReqSure(String url, SwipeRefreshLayout refresh, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // A false return means no request was sent. The toast is the only feedback from here.
        if (!BaseActivity.addGetRequestSure(url, refresh, listener, errorListener)) {
            UIUtils.showToastSafe(BaseActivity.NET_ERROR);
        }
    }
}

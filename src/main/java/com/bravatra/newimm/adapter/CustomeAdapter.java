package com.bravatra.newimm.adapter;

import android.widget.BaseAdapter;

import com.android.volley.Response;
import com.bravatra.newimm.act.BaseActivity;

import org.json.JSONObject;

import java.util.Map;

/**
 * List adapter base for rows that post to the API.
 */
public abstract class CustomeAdapter extends BaseAdapter {

    /** POST of the map wrapped as ApiParamObj in the API's envelope; without a network only a toast. */
    public void postRequest(String url, Map<String, String> apiParamObj, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The envelope and the network check are done in BaseActivity.addEnvelopePost. This method
        // only forwards so adapters can post without holding an activity.
        BaseActivity.addEnvelopePost(url, apiParamObj, listener, errorListener);
    }
}

package com.bravatra.newimm.act;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's screens: onCreate runs initView (which sets the layout), then initData and
 * initListener. The title-bar views are bound whenever the layout is set, so a screen that sets
 * it in its own onCreate gets them too; a layout without them leaves the fields null.
 * <p>
 * The static add* methods are the request code shared with BaseFragment, BaseAdp and
 * CustomeAdapter.
 */
public abstract class BaseActivity extends FragmentActivity {

    /** Toast shown when a request is not sent for lack of a network. */
    public static final String NET_ERROR = "请检查网络";

    /**
     * Bound in onContentChanged; each stays null when the current layout has no view with that id.
     */
    protected TextView mTvBarTitle;
    protected View mBtnBarRight;
    protected View mBtnBarLeftArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView sets the layout, which binds the bar fields, and initData
        // then uses those views. Listeners come last, so no click reaches a half-filled screen.
        initView();
        initData();
        initListener();
    }

    /**
     * This runs on every setContentView, so the bar fields always follow the latest layout,
     * including one set outside initView.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mTvBarTitle = (TextView) findViewById(R.id.title);
        mBtnBarRight = findViewById(R.id.btn_right);
        mBtnBarLeftArr = findViewById(R.id.btn_left_arr);
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /** GET carrying the login token. */
    public void volleyRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        addGetRequest(url, listener, errorListener);
    }

    /** GET sent only when there is a network; refresh (may be null) stops spinning on failure. */
    public void volleyReqSure(String url, SwipeRefreshLayout refresh, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // A false return means no request was queued and the refresh has already been stopped;
        // only the toast is left to show.
        if (!addGetRequestSure(url, refresh, listener, errorListener)) {
            setNetError();
        }
    }

    /** POST of the map wrapped as ApiParamObj in the API's envelope. */
    public void postRequest(String url, Map<String, String> apiParamObj, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        addEnvelopePost(url, apiParamObj, listener, errorListener);
    }

    /** Same as postRequest for values that are not all strings. */
    public void postObjRequest(String url, Map<String, Object> apiParamObj, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        addEnvelopePost(url, apiParamObj, listener, errorListener);
    }

    /** POST of the push body as it is (no envelope); a failed push is ignored. */
    public void postPushReq(String url, Map<String, Object> body, Response.Listener<JSONObject> listener) {
        // JSONObject copies the map's entries as the body. There is no network check here, unlike
        // addEnvelopePost.
        addJsonPost(url, new JSONObject(body), listener, null);
    }

    /** Called when volleyReqSure finds no network. */
    public void setNetError() {
        UIUtils.showToastSafe(NET_ERROR);
    }

    /** Keeps the form's fields above the soft keyboard, which stays hidden until a field is tapped. */
    protected void setSoftInoutQt() {
        // The two flags are ORed: the keyboard starts hidden, and the window shrinks above it
        // instead of covering the fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Queues a GET with the "tokenid" header the API checks. */
    public static void addGetRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Volley calls getHeaders when it sends the request, not when it is queued, so the
                // latest saved token is used. With no token an empty tokenid is sent.
                headers.put("tokenid", SPUtils.getString(UIUtils.getContext(), "Token", ""));
                return headers;
            }
        };
        VolleyUtil.getRequestQueue().add(request);
    }

    /**
     * Queues the GET only if there is a network; otherwise stops the refresh and returns false.
     * On a failed request the refresh is stopped before errorListener runs.
     */
    public static boolean addGetRequestSure(String url, final SwipeRefreshLayout refresh, Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        // isNetworkAvailable returns an int; 0 means no network, and any other value is taken as
        // connected.
        if (CommonUtil.isNetworkAvailable(UIUtils.getContext()) == 0) {
            if (refresh != null) {
                refresh.setRefreshing(false);
            }
            return false;
        }
        addGetRequest(url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
                // errorListener is called without a null check, so callers of this method and
                // volleyReqSure must pass one.
                errorListener.onErrorResponse(error);
            }
        });
        return true;
    }

    /**
     * Posts {ApiParamObj, ErrCode:"0", Message:"POST", Success:"1"}; without a network a toast
     * is shown and errorListener (if any) is called.
     */
    public static void addEnvelopePost(String url, Object apiParamObj, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (CommonUtil.isNetworkAvailable(UIUtils.getContext()) == 0) {
            UIUtils.showToastSafe(NET_ERROR);
            if (errorListener != null) {
                // Runs at once on the calling thread, before this method returns, not through
                // Volley's delivery.
                errorListener.onErrorResponse(new VolleyError(NET_ERROR));
            }
            return;
        }
        // Example: {Name:"x"} is posted as
        // {"ApiParamObj":{"Name":"x"},"ErrCode":"0","Message":"POST","Success":"1"}. Key order is
        // not fixed, because params is a HashMap.
        Map<String, Object> params = new HashMap<>();
        params.put("ApiParamObj", apiParamObj);
        params.put("ErrCode", "0");
        params.put("Message", "POST");
        params.put("Success", "1");
        addJsonPost(url, new JSONObject(params), listener, errorListener);
    }

    /** Queues a JSON POST with a 50 s timeout and Volley's default retries; errorListener may be null. */
    public static void addJsonPost(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener);
        // First try waits 50000 ms. Volley's default of one retry with backoff 1 gives the retry
        // 50000 + 50000×1 = 100000 ms, so a failure can take about 150 s to reach errorListener. A
        // timed-out POST is sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyUtil.getRequestQueue().add(request);
    }
}

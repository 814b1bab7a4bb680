package com.bravatra.newimm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.bravatra.newimm.act.BaseActivity;
import com.bravatra.newimm.utils.UIUtils;

/**
 * Base of the app's fragments: the view comes from initView, and initData then initListener run
 * once the hosting activity is created. mContext is the hosting activity.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By onCreate the fragment is attached, so this is the hosting activity, not null.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses build the whole view in initView. Nothing else is added here.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so views from initView exist. initData runs before
        // initListener, so listeners can use what initData set up.
        initData();
        initListener();
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData();

    /**
     * This is optional; the default does nothing.
     */
    public void initListener() {
    }

    /** GET carrying the login token. */
    public void volleyRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        BaseActivity.addGetRequest(url, listener, errorListener);
    }

    /** GET sent only when there is a network; refresh (may be null) stops spinning on failure. */
    public void volleyReqSure(String url, SwipeRefreshLayout refresh, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // A false return means nothing was sent. The toast is then the only sign, and no listener
        // is called.
        if (!BaseActivity.addGetRequestSure(url, refresh, listener, errorListener)) {
            UIUtils.showToastSafe(BaseActivity.NET_ERROR);
        }
    }
}

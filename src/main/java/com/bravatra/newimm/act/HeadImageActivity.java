/*
 * Fetches the user's profile with GetMySelfInfo for the UserID kept in SP. Glide then loads the
 * Avatar path, appended to the server root, into the large image. The default avatar shows while
 * the picture loads and if the load fails. If the request fails, or returns no entry, the image is
 * left as it was, and the left bar area closes the screen.
 */
package com.bravatra.newimm.act;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.MySelfInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

/**
 * 头像: the logged-in user's avatar shown large (opened by tapping the avatar on the "mine" tab).
 * The app has no avatar upload API, so the picture is only shown.
 */
public class HeadImageActivity extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    private ImageView iv_head_big;
    private String UserID;
    private MySelfInfo mySelfInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_head_image);
        ll_left = findViewById(R.id.ll_left);
        iv_head_big = (ImageView) findViewById(R.id.iv_head_big);
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("头像");
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        requestData();
    }

    // same profile request as MagMineFragment
    private void requestData() {
        String strURL = "http://crm-server.example/api/CommonApi?API=GetMySelfInfo&SalesID=" + UserID;
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mySelfInfo = JSON.parseObject(s, MySelfInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty ApiParamObj list means no profile came back, so nothing is
                        // loaded.
                        if (mySelfInfo.getApiParamObj().size() != 0) {
                            // Avatar is a path relative to the server, so it is appended to the
                            // fixed root; the placeholder and error image are the same default
                            // avatar.
                            Glide.with(UIUtils.getContext()).load("http://crm-server.example/" + mySelfInfo.getApiParamObj().get(0).getAvatar())
                                    .placeholder(R.drawable.morentouxiang)
                                    .error(UIUtils.getDrawable(R.drawable.morentouxiang)).into(iv_head_big);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request only shows a toast; the image view is not touched.
                UIUtils.showToastSafe("网络请求错误，请检查网络");
            }
        });
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}

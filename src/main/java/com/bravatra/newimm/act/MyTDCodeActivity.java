/*
 * Shows the role name from SP at once. It then fetches the profile with GetMySelfInfo for the
 * stored UserID and fills the card from the first entry: a circle-cropped avatar, the real name
 * and the phone. The code picture is loaded from the QRcode path when there is one; when it is
 * null or empty, the picture is hidden and the no-code text shown instead. A failed request only
 * toasts and leaves the post as the one filled field.
 */
package com.bravatra.newimm.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.MySelfInfo;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;

/**
 * 我的二维码: the user's card (avatar, name, post, phone) and the 2-D code picture the server keeps
 * for the user (GetMySelfInfo's QRcode, a server path like Avatar).
 */
public class MyTDCodeActivity extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_post;
    private TextView tv_phone;
    private ImageView iv_code;
    private TextView tv_no_code;
    private String UserID;
    private MySelfInfo mySelfInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_td_code);
        ll_left = findViewById(R.id.ll_left);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_post = (TextView) findViewById(R.id.tv_post);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        tv_no_code = (TextView) findViewById(R.id.tv_no_code);
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("我的二维码");
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // The post comes from the saved RoleName and not from the request, so it shows even when
        // the request fails.
        tv_post.setText(SPUtils.getString(UIUtils.getContext(), "RoleName", ""));
        requestData();
    }

    private void requestData() {
        String strURL = "http://crm-server.example/api/CommonApi?API=GetMySelfInfo&SalesID=" + UserID;
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mySelfInfo = JSON.parseObject(s, MySelfInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty entry list leaves the whole card blank except the post.
                        if (mySelfInfo.getApiParamObj().size() != 0) {
                            MySelfInfo.ApiParamObjEntity me = mySelfInfo.getApiParamObj().get(0);
                            Glide.with(UIUtils.getContext()).load("http://crm-server.example/" + me.getAvatar())
                                    .transform(new GlideCircleTransform(UIUtils.getContext()))
                                    .placeholder(R.drawable.morentouxiang)
                                    .error(UIUtils.getDrawable(R.drawable.morentouxiang)).into(iv_head);
                            tv_name.setText(me.getRealName());
                            // A null phone leaves the field empty. An 11-digit number goes through
                            // NumberUtils.parsePhoneNumber, and any other length is shown as it
                            // is.
                            if (me.getMobilePhone() != null) {
                                if (me.getMobilePhone().length() == 11) {
                                    tv_phone.setText(NumberUtils.parsePhoneNumber(me.getMobilePhone()));
                                } else {
                                    tv_phone.setText(me.getMobilePhone());
                                }
                            }
                            // Null and empty are both treated as no code.
                            if (me.getQRcode() == null || me.getQRcode().equals("")) {
                                // 没有二维码时只显示名片
                                iv_code.setVisibility(View.GONE);
                                tv_no_code.setVisibility(View.VISIBLE);
                            } else {
                                // Both views' visibility is set in each branch, so the result does
                                // not depend on how the layout starts them.
                                tv_no_code.setVisibility(View.GONE);
                                iv_code.setVisibility(View.VISIBLE);
                                // The QRcode path is appended to the server root like the avatar,
                                // but with no placeholder or error image, so a failed load leaves
                                // the view empty.
                                Glide.with(UIUtils.getContext()).load("http://crm-server.example/" + me.getQRcode()).into(iv_code);
                            }
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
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

/*
 * Shows one notice in detail: the sender's name, position and avatar, plus the notice's title,
 * send time and content. initData calls getNoticeData, which makes sure the list exists and then
 * calls requestData. requestData reads UserID from SPUtils and MessageID from the launching
 * Intent, then fetches the details. The parsed entries are appended to saleNoticeDatailData, and
 * only the first one is drawn, on the main thread.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.SaleNoticeDatailInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class MagSendNoticeDetailsActivity extends BaseActivity {
    private View ll_left;
    private ImageView mIv_client_image;
    private TextView mTv_name;
    private TextView mTv_post;
    private TextView mTv_notice_title;
    private TextView mTv_notice_time;
    private TextView mTv_notice_content;
    /**
     * Entries are appended, never cleared; only index 0 is displayed.
     */
    List<SaleNoticeDatailInfo.ApiParamObjEntity> saleNoticeDatailData;
    private SaleNoticeDatailInfo saleNoticeDatailInfo;

    private TextView title;
    String UserID;
    String MessageID;
    Intent intent;
    @Override
    protected void initData() {
        getNoticeData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mag_send_notice_details);
        title = (TextView) findViewById(R.id.title);
        title.setText("通告详情");
        ll_left = findViewById(R.id.ll_left);
        mIv_client_image = (ImageView) findViewById(R.id.iv_client_image);
        mTv_name = (TextView) findViewById(R.id.tv_name);

        mTv_post = (TextView) findViewById(R.id.tv_post);
        mTv_notice_title = (TextView) findViewById(R.id.tv_notice_title);
        mTv_notice_time = (TextView) findViewById(R.id.tv_notice_time);
        mTv_notice_content = (TextView) findViewById(R.id.tv_notice_content);

    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void getNoticeData() {

        // Created before the request so the response handler's addAll always has a list to fill.
        if (saleNoticeDatailData == null) {
            saleNoticeDatailData = new ArrayList<>();
        }
        requestData();
    }

    private void requestData() {
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        intent = getIntent();
        // getStringExtra returns null when the extra is absent, and string concatenation then puts
        // the text "null" into the URL.
        MessageID = intent.getStringExtra("MessageID");

        String strURL = String.format("http://api.example//api/CommonApi?API=MessageDetailPeter&UserID=" + UserID + "&defeatType=1&MessageID=" + MessageID);

        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A parse exception or a missing ApiParamObj ends the callback silently, leaving
                // the views as laid out.
                try {
                    saleNoticeDatailInfo = JSON.parseObject(s, SaleNoticeDatailInfo.class);
                } catch (Exception e) {
                    return;
                }
                if (saleNoticeDatailInfo == null || saleNoticeDatailInfo.getApiParamObj() == null) {
                    return;
                }
                saleNoticeDatailData.addAll(saleNoticeDatailInfo.getApiParamObj());
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result leaves every view unchanged; otherwise the avatar path
                        // is appended to the host, with the default head image as placeholder and
                        // error image.
                        if (saleNoticeDatailData.size() != 0) {
                            mTv_name.setText(saleNoticeDatailData.get(0).getRealName());
                            mTv_post.setText(saleNoticeDatailData.get(0).getPositionName());
                            mTv_notice_title.setText(saleNoticeDatailData.get(0).getTitle());
                            mTv_notice_time.setText(CommonUtil.changeTime(saleNoticeDatailData.get(0).getSendTime()));
                            mTv_notice_content.setText(saleNoticeDatailData.get(0).getContent());
                            Glide.with(UIUtils.getContext())
                                    .load("http://api.example/" + saleNoticeDatailData.get(0).getAvatar())
                                    .transform(new GlideCircleTransform(UIUtils.getContext()))
                                    .placeholder(R.drawable.morentouxiang)
                                    .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                                    .into(mIv_client_image);
                        }

                    }
                });
            }
        }, new Response.ErrorListener() {
            // Request errors are ignored, so the screen simply stays empty.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
}

/*
 * Shows one notice read-only: every field comes from string extras of the launching Intent, so the
 * only network work is Glide's avatar load, and the back area just closes the screen.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;

/**
 * 销售员的通知详情, 只做显示: NoticeActivity把列表中这一条通知的发送人(name, post, avatar)、
 * 标题、发送时间和内容都放在Intent里传过来, 不再请求网络.
 * 与经理端的MagSendNoticeDetailsActivity是同一个界面, 共用其布局.
 */
public class NoticeDetailActivity extends BaseActivity {
    private View ll_left;
    private ImageView mIv_client_image;
    private TextView mTv_name;
    private TextView mTv_post;
    private TextView mTv_notice_title;
    private TextView mTv_notice_time;
    private TextView mTv_notice_content;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mag_send_notice_details);
        ll_left = findViewById(R.id.ll_left);
        mIv_client_image = (ImageView) findViewById(R.id.iv_client_image);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mTv_post = (TextView) findViewById(R.id.tv_post);
        mTv_notice_title = (TextView) findViewById(R.id.tv_notice_title);
        mTv_notice_time = (TextView) findViewById(R.id.tv_notice_time);
        mTv_notice_content = (TextView) findViewById(R.id.tv_notice_content);
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("通告详情");
        Intent intent = getIntent();
        // A missing extra yields null, which setText shows as empty text.
        mTv_name.setText(intent.getStringExtra("name"));
        mTv_post.setText(intent.getStringExtra("post"));
        mTv_notice_title.setText(intent.getStringExtra("title"));
        //发送时间与列表中的显示格式一致
        mTv_notice_time.setText(CommonUtil.changeTime(intent.getStringExtra("time")));
        mTv_notice_content.setText(intent.getStringExtra("content"));
        // The avatar extra is appended to a fixed base address and the image is cropped to a
        // circle. The same default drawable shows while loading and when loading fails. Glide gets
        // the application context, so the load is not tied to this activity's lifecycle.
        Glide.with(UIUtils.getContext())
                .load("http://api.example/" + intent.getStringExtra("avatar"))
                .transform(new GlideCircleTransform(UIUtils.getContext()))
                .placeholder(R.drawable.morentouxiang)
                .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                .into(mIv_client_image);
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
}

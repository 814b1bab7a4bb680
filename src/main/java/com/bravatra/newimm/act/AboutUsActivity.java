/*
 * Shows the app's label from the package manager and the build's version name under the title
 * 关于我们. Tapping the left bar area closes the screen. BaseActivity runs initView, initData and
 * initListener in that order, so the views bound here are ready when initData fills them.
 */
package com.bravatra.newimm.act;

import android.view.View;
import android.widget.TextView;

import com.bravatra.newimm.BuildConfig;
import com.bravatra.newimm.R;

/**
 * 关于我们 (opened from SetActivity): the app's name and version.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    private TextView tv_app_name;
    private TextView tv_version;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about_us);
        ll_left = findViewById(R.id.ll_left);
        tv_app_name = (TextView) findViewById(R.id.tv_app_name);
        tv_version = (TextView) findViewById(R.id.tv_version);
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("关于我们");
        tv_app_name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // VERSION_NAME comes from the build, so a version name of 1.2 shows as 版本号 V1.2 with no
        // code change here.
        tv_version.setText("版本号 V" + BuildConfig.VERSION_NAME);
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

/*
 * Static deal-detail screen: it sets the inherited bar title to "成交详情" and closes when the
 * inherited left-arrow button, wired in initListener, is tapped.
 */
package com.bravatra.newimm.act;

import android.view.View;

import com.bravatra.newimm.R;

public class DealDetailAct extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        setContentView(R.layout.act_deal_detail);
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("成交详情");
    }

    @Override
    protected void initListener() {
        mBtnBarLeftArr.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left_arr:
                finish();
                break;
        }
    }
}

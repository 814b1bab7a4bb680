package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.OrderListAdapter;
import com.bravatra.newimm.fragment.BaseFragment;
import com.bravatra.newimm.fragment.MagReceiveNoticeFragment;
import com.bravatra.newimm.fragment.MagSendNoticeFragment;
import com.bravatra.newimm.utils.CommonUtil;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告 (主管端): received / sent notices in two tabs, and a button to write a new notice.
 */
public class MagNoticeActivity extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    private Button mBtnReceive;
    private Button mBtnSend;
    private TextView mTvNewNotice;
    private ViewPager mVpNotice;
    private View indicateLine;
    private int screenW;
    List<BaseFragment> fragments;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mag_notice);
        ll_left = findViewById(R.id.ll_left);
        mBtnReceive = (Button) findViewById(R.id.btn_receive);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        mTvNewNotice = (TextView) findViewById(R.id.tv_new_notice);
        mVpNotice = (ViewPager) findViewById(R.id.vp_notice);
        indicateLine = (View) findViewById(R.id.indicate_line);
    }

    @Override
    protected void initData() {
        // List order fixes the page indices: 0 is 收到 and 1 is 发出, matching onClick and updateTabs.
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new MagReceiveNoticeFragment());
        fragments.add(new MagSendNoticeFragment());

        mTvBarTitle.setText("通知公告");
        mBtnReceive.setText("收到");
        mBtnSend.setText("发出");
        mTvNewNotice.setText("发布");
        OrderListAdapter myPageAdapter = new OrderListAdapter(getSupportFragmentManager(), fragments);
        mVpNotice.setAdapter(myPageAdapter);

        // Colours the first tab at once, since the pager starts on page 0 without calling
        // onPageSelected.
        updateTabs(0);
        // Two tabs, so the indicator is half the screen wide, e.g. 720 px gives 360 px.
        screenW = getWindowManager().getDefaultDisplay().getWidth();
        indicateLine.getLayoutParams().width = screenW / 2;
        indicateLine.requestLayout();
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        mBtnReceive.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mTvNewNotice.setOnClickListener(this);
        mVpNotice.setOnPageChangeListener(new OnNoticePageChangeListener());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_receive:// 收到
                mVpNotice.setCurrentItem(0);
                break;
            case R.id.btn_send:// 发出
                mVpNotice.setCurrentItem(1);
                break;
            case R.id.tv_new_notice:// 发布通知
                if (!CommonUtil.isFastDoubleClick()) {
                    // A quick double tap does not open two NewNoticeActivity screens.
                    startActivity(new Intent(MagNoticeActivity.this, NewNoticeActivity.class));
                }
                break;
        }
    }

    private void updateTabs(int position) {
        updateTab(position, 0, mBtnReceive);
        updateTab(position, 1, mBtnSend);
    }

    private void updateTab(int position, int tabPosition, TextView tab) {
        int blue = getResources().getColor(R.color.qianlan);
        int halfWhite = getResources().getColor(R.color.font2);
        if (position == tabPosition) {
            tab.setTextColor(blue);
        } else {
            tab.setTextColor(halfWhite);
        }
    }

    private class OnNoticePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Translation is page × line width plus the swipe fraction. With width 360, position 1
            // and offset 0.25 give 360 + 90 = 450.
            int offsetX = (int) (indicateLine.getWidth() * positionOffset);
            int startX = position * indicateLine.getWidth();
            ViewHelper.setTranslationX(indicateLine, startX + offsetX);
        }

        @Override
        public void onPageSelected(int position) {
            // Fires for swipes and for the buttons' setCurrentItem alike, so tab colours only
            // change here.
            updateTabs(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}

/*
 * Lets a manager page between two lists for one salesperson: potential clients on page 0 and
 * retained clients on page 1. A ViewPager holds the lists, with two tab buttons and an underline
 * that slides between them. The title comes from the "name" extra. A tab tap only moves the pager,
 * and the pager's listener recolors the tabs and moves the line, so a tap and a swipe end in the
 * same state.
 */
package com.bravatra.newimm.act;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.OrderListAdapter;
import com.bravatra.newimm.fragment.BaseFragment;
import com.bravatra.newimm.fragment.MagPossibleClientFragment;
import com.bravatra.newimm.fragment.MagTenuerClientFragment;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看客户资料: 经理查看一个销售员的潜在客户和保有客户(两个页签).
 * SalesPersonActivity传入SalesID和name; 两个Fragment直接从本界面的Intent中读取这两个值.
 */
public class CheckClientDataActivity extends BaseActivity implements View.OnClickListener {

    private View ll_left;
    private Button mBtn_possible_client;
    private Button mBtn_tenuer_client;
    private View indicateLine;
    private ViewPager mVpClient;
    private List<BaseFragment> fragments;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_check_client_data);
        ll_left = findViewById(R.id.ll_left);
        mBtn_possible_client = (Button) findViewById(R.id.btn_possible_client);
        mBtn_tenuer_client = (Button) findViewById(R.id.btn_tenuer_client);
        indicateLine = findViewById(R.id.indicate_line);
        mVpClient = (ViewPager) findViewById(R.id.vp_client);
    }

    @Override
    protected void initData() {
        //标题为销售员姓名
        mTvBarTitle.setText(getIntent().getStringExtra("name"));
        mBtn_possible_client.setText("潜在客户");
        mBtn_tenuer_client.setText("保有客户");

        // The list order fixes the page indices that onClick and updateTabs use: 0 is potential
        // clients and 1 is retained clients.
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new MagPossibleClientFragment());
        fragments.add(new MagTenuerClientFragment());
        OrderListAdapter myPageAdapter = new OrderListAdapter(getSupportFragmentManager(), fragments);
        mVpClient.setAdapter(myPageAdapter);

        // The page listener is attached only later, in initListener, so the starting tab is
        // colored by hand here.
        updateTabs(0);
        int screenW = getWindowManager().getDefaultDisplay().getWidth();
        // Each tab takes half the screen, so the line is made half as wide; on a 1080 px screen it
        // is 540 px.
        indicateLine.getLayoutParams().width = screenW / 2;
        indicateLine.requestLayout();
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        mBtn_possible_client.setOnClickListener(this);
        mBtn_tenuer_client.setOnClickListener(this);
        mVpClient.setOnPageChangeListener(new OnMainPageChangeListener());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_possible_client://潜在客户
                mVpClient.setCurrentItem(0);
                break;
            case R.id.btn_tenuer_client://保有客户
                mVpClient.setCurrentItem(1);
                break;
        }
    }

    private void updateTabs(int position) {
        updateTab(position, 0, mBtn_possible_client);
        updateTab(position, 1, mBtn_tenuer_client);
    }

    /**
     * Gives the tab the qianlan color when its index is the selected page, and the font2 color
     * otherwise.
     */
    private void updateTab(int position, int tabPosition, TextView tab) {
        int blue = getResources().getColor(R.color.qianlan);
        int halfWhite = getResources().getColor(R.color.font2);
        if (position == tabPosition) {
            tab.setTextColor(blue);
        } else {
            tab.setTextColor(halfWhite);
        }
    }

    private class OnMainPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves the line in step with the swipe. With a 540 px line, position 0 and offset 0.5
            // give 0 + 270, which puts it halfway between the tabs; position 1 and offset 0 give
            // 540.
            int offsetX = (int) (indicateLine.getWidth() * positionOffset);
            int startX = position * indicateLine.getWidth();
            ViewHelper.setTranslationX(indicateLine, startX + offsetX);
        }

        @Override
        public void onPageSelected(int position) {
            // Runs for both tab taps and swipes, because taps go through setCurrentItem.
            updateTabs(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}

/*
 * Shows two fragment pages, orders and full payment, in a ViewPager with two tab buttons and a
 * sliding indicator line. Each button jumps to its page index; the page-change listener moves the
 * indicator in step with the scroll and recolors the tabs once a page is selected. The indicator
 * is half the screen wide, one slot per tab.
 */
package com.bravatra.newimm.act;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.OrderAdapter;
import com.bravatra.newimm.adapter.OrderListAdapter;
import com.bravatra.newimm.fragment.BaseFragment;
import com.bravatra.newimm.fragment.MagFullPayFragment;
import com.bravatra.newimm.fragment.MagOrderFragment;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交明细
 */
public class MagDealDetailAct extends BaseActivity implements View.OnClickListener{

    private Button mBtOrder;
    private Button mBtFullPay;
    private View indicateLine;
    private ViewPager mVpOrder;
    private OrderListAdapter myPageAdapter;
    /**
     * The insertion order fixes the page indexes: 0 is orders and 1 is full payment, matching
     * onClick and updateTabs.
     */
    List<BaseFragment> fragments;
    private MagOrderFragment orderFragment;
    private MagFullPayFragment fullPayFragment;
    private ListView mLvClientOrder;
    private OrderAdapter orderAdapter;
    private int screenW;
    private View ll_left;

    @Override
    protected void initView() {

        setContentView(R.layout.act_order_mingxi);
        mBtOrder = (Button) findViewById(R.id.btn_order);
        mBtFullPay = (Button) findViewById(R.id.btn_full_pay);
        indicateLine = findViewById(R.id.indicate_line);
        mVpOrder = (ViewPager) findViewById(R.id.vp_order);
        ll_left = findViewById(R.id.ll_left);
    }

    @Override
    protected void initData() {

        fragments = new ArrayList<BaseFragment>();
        orderFragment = new MagOrderFragment();
        fullPayFragment = new MagFullPayFragment();
        fragments.add(orderFragment);
        fragments.add(fullPayFragment);
        myPageAdapter = new OrderListAdapter(getSupportFragmentManager(), fragments);
        mVpOrder.setAdapter(myPageAdapter);
        // Highlights the first tab before any scroll has happened.
        updateTabs(0);
        screenW = getWindowManager().getDefaultDisplay().getWidth();
        // With a 1080 px wide screen the indicator becomes 540 px, covering exactly one of the two
        // tabs.
        indicateLine.getLayoutParams().width = screenW / 2;
        indicateLine.requestLayout();
        // mTvBarTitle is inherited from BaseActivity.
        mTvBarTitle.setText("成交明细");
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        mBtFullPay.setOnClickListener(this);
        mBtOrder.setOnClickListener(this);
        mVpOrder.setOnPageChangeListener(new OnMainPageChangeListener());
    }

    /**
     * Each button is compared with its own page index, so exactly one of the two is highlighted.
     */
    private void updateTabs(int position) {
        updateTab(position, 0, mBtOrder);
        updateTab(position, 1, mBtFullPay);
    }

    /**
     * The colours are read from resources on every call; the matching tab gets qianlan and the
     * other gets font2.
     */
    private void updateTab(int currentPosition, int position, TextView tv) {
        int blue = getResources().getColor(R.color.qianlan);
        int halfWhite = getResources().getColor(R.color.font2);
        if (currentPosition == position){
            tv.setTextColor(blue);
        }
        else{
            tv.setTextColor(halfWhite);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_order:
                mVpOrder.setCurrentItem(0);
                break;
            case R.id.btn_full_pay:
                mVpOrder.setCurrentItem(1);
                break;
        }
    }

    private class OnMainPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The translation equals (position + offset) times the indicator width: with width
            // 540, page 0 at offset 0.5 gives 270, and page 1 at offset 0 gives 540.
            int offsetX = (int) (indicateLine.getWidth() * positionOffset);
            int startX = position * indicateLine.getWidth();
            int translationX = startX + offsetX;
            // ViewHelper from NineOldAndroids applies the horizontal translation to the indicator.
            ViewHelper.setTranslationX(indicateLine, translationX);
        }

        @Override
        public void onPageSelected(int position) {
            // Tab colours change only when a page is selected, not while it is being dragged.
            updateTabs(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}

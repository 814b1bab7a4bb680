/*
 * Shows order deals in a two-page ViewPager, with an OrderFragment under the following tab and a
 * FullPayFragment under the submitted tab, plus an indicator line that tracks the swipe. initView
 * binds the views. initData builds the pages, sets the inherited bar title and sizes the
 * indicator, and initListener wires the clicks and the page listener, so both depend on initView
 * having run. Tab clicks only move the pager; the page listener then recolours the tabs and slides
 * the indicator.
 */
package com.bravatra.newimm.act;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.OrderAdapter;
import com.bravatra.newimm.adapter.OrderListAdapter;
import com.bravatra.newimm.fragment.BaseFragment;
import com.bravatra.newimm.fragment.FullPayFragment;
import com.bravatra.newimm.fragment.OrderFragment;
import com.bravatra.newimm.utils.ConstantValue;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class DealOrderAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    private Button mBtn_folling;
    private LinearLayout mLl_container;
    private Button mBtn_commit;
    private OrderAdapter adapter;
    private int lable = ConstantValue.OrderFolling;
    private ViewPager mVpOrder;
    List<BaseFragment> fragments;
    private View indicateLine;
    private int screenW;
    private View ll_left;

    @Override
    protected void initView() {

        setContentView(R.layout.act_order_deal);

        mLl_container = ((LinearLayout) findViewById(R.id.ll_container));
        mBtn_folling = ((Button) findViewById(R.id.btn_folling));
        mVpOrder = (ViewPager) findViewById(R.id.vp_mag_order);
        mBtn_commit = ((Button) findViewById(R.id.btn_commit));
        indicateLine = (View) findViewById(R.id.indicate_line);
        ll_left = findViewById(R.id.ll_left);
    }

    @Override
    protected void initData() {

        // List order fixes the pager indices: 0 is OrderFragment and 1 is FullPayFragment, the
        // same indices that onClick and updateTabs use.
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new OrderFragment());
        fragments.add(new FullPayFragment());

        mTvBarTitle.setText("订单成交");
        OrderListAdapter myPageAdapter = new OrderListAdapter(getSupportFragmentManager(), fragments);
        mVpOrder.setAdapter(myPageAdapter);

        // The first tab is coloured as selected here because the page listener is attached only
        // later, in initListener.
        updateTabs(0);
        screenW = getWindowManager().getDefaultDisplay().getWidth();
        // Two tabs share the screen width, so the indicator is half the display wide and each page
        // step moves it by that width.
        indicateLine.getLayoutParams().width = screenW / 2;
        indicateLine.requestLayout();
    }

    @Override
    protected void initListener() {

        mBtn_folling.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        mBtn_commit.setOnClickListener(this);
        mVpOrder.setOnPageChangeListener(new OnMainPageChangeListener());
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {

            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_folling:// 跟进中tab 显示
                mVpOrder.setCurrentItem(0);
                break;
            case R.id.btn_commit://已提交tab显示
                mVpOrder.setCurrentItem(1);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    private void updateTabs(int position) {
        updateTab(position,0,mBtn_folling);
        updateTab(position,1,mBtn_commit);
    }

    /**
     * The tab at position gets qianlan and the other gets font2. Both colours are looked up again
     * on each call.
     */
    private void updateTab(int position, int tabPosition, TextView tab) {
        int blue = getResources().getColor(R.color.qianlan);
        int halfWhite = getResources().getColor(R.color.font2);
        if (position == tabPosition) {
            tab.setTextColor(blue);
        }else{
            tab.setTextColor(halfWhite);
        }
    }
    private class OnMainPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator offset is position times its width, plus the scrolled fraction of that
            // width. With a 540-pixel line, position 1 and offset 0.25 give 540 + 135 = 675
            // pixels.
            int offsetX = (int) (indicateLine.getWidth() * positionOffset);
            int startX = position * indicateLine.getWidth();
            int translationX = startX + offsetX;
            ViewHelper.setTranslationX(indicateLine, translationX); //indicateLine为移动的指示线View
        }

        @Override
        public void onPageSelected(int position) {//position 代表哪个被选中
            updateTabs(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

}

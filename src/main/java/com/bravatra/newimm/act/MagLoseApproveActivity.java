/*
 * Shows two approval pages for lost deals, one for clients and one for orders, in a ViewPager with
 * two tab buttons and a sliding indicator line under them. initView finds the views. initData
 * builds the fragment list, attaches the adapter, colors the first tab and sizes the indicator to
 * half the screen. initListener wires the taps. Tab taps move the pager, and the pager's listener
 * recolors the tabs on selection and slides the indicator while scrolling, so tabs and line follow
 * both taps and swipes. initData uses views found in initView, so initView must run first.
 */
package com.bravatra.newimm.act;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.fragment.MagClientLoseFragment;
import com.bravatra.newimm.fragment.MagOrderLoseFragment;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MagLoseApproveActivity extends BaseActivity {

    private Button mBtn_client_lose;
    private Button mBtn_order_lose;
    private ViewPager mVp_sell_lose_approve;
    private List<Fragment> fragments;
    private View mLose_indicate_line;
    private View ll_left;

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // List order fixes the index each tab button jumps to: 0 is the client page and 1 is the
        // order page.
        fragments.add(new MagClientLoseFragment());
        fragments.add(new MagOrderLoseFragment());

        MyPageAdapter myPageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        mVp_sell_lose_approve.setAdapter(myPageAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate a page.
        mVp_sell_lose_approve.setOffscreenPageLimit(2);
        // Colors the client tab as selected to match the pager's starting page, before any page
        // change is reported.
        updateTabs(0);

        //初始化滚动条的宽度，占屏幕一半宽度
        int screenW = getWindowManager().getDefaultDisplay().getWidth();
        // The line spans half the screen because there are two tabs, and onPageScrolled moves it
        // in steps of this width.
        mLose_indicate_line.getLayoutParams().width = screenW / 2;
        mLose_indicate_line.requestLayout();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mag_lose_approve);
        mBtn_client_lose = (Button) findViewById(R.id.btn_client_lose);
        mBtn_order_lose = (Button) findViewById(R.id.btn_order_lose);
        ll_left = findViewById(R.id.ll_left);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("战败审批");

        mLose_indicate_line = findViewById(R.id.lose_indicate_line);

        mVp_sell_lose_approve = (ViewPager) findViewById(R.id.vp_sell_lose_approve);
    }

    @Override
    protected void initListener() {
        //viewPager监听每个页面的切换
        mVp_sell_lose_approve.setOnPageChangeListener(new OnMainPageChangeListener());
        mBtn_client_lose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVp_sell_lose_approve.setCurrentItem(0);
            }
        });

        mBtn_order_lose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVp_sell_lose_approve.setCurrentItem(1);
            }
        });
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 刷新每个页面顶部切换的颜色
     *
     * @param position 当前选中的页面
     */
    private void updateTabs(int position) {
        updateTab(position, 0, mBtn_client_lose);
        updateTab(position, 1, mBtn_order_lose);
    }

    /**
     * 更新某个tab的颜色
     *
     * @param position   当前选中的页面
     * @param tabPostion 传入对应页面的postion
     * @param textView   某页面对应的Textview
     */
    private void updateTab(int position, int tabPostion, TextView textView) {
        // Button extends TextView, so both tab buttons can be passed here; the tab whose index
        // equals position gets blue and the other gets font3.
        int selectedColor = getResources().getColor(R.color.blue);
        int normalColor = getResources().getColor(R.color.font3);
        if (position == tabPostion) {
            textView.setTextColor(selectedColor);
        } else {
            textView.setTextColor(normalColor);
        }
    }

    /**
     * 监听中间跳转的fragment
     */
    private class OnMainPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {


            updateTabs(position);

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //移动游标
            int tranX = (int) (mLose_indicate_line.getWidth() * positionOffset);
            tranX = tranX + position * mLose_indicate_line.getWidth();
            //设置x轴移动的距离
            ViewHelper.setTranslationX(mLose_indicate_line, tranX);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves pages straight from the list passed in, so the page count and page order follow that
     * list.
     */
    public class MyPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

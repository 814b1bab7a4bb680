/*
 * Shows a two-tab approval screen, with ClientLoseFragment on page 0 and OrderLoseFragment on page
 * 1 of a ViewPager. initView binds the views and sets the title. initData builds the pager and
 * sizes the indicator; it uses the views that initView binds. initListener wires the back button,
 * the two tab buttons and the page listener. Tapping a tab button only moves the pager; the
 * page-change listener then recolors the buttons and slides the half-width indicator line under
 * the current tab.
 */
package com.bravatra.newimm.act;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.fragment.ClientLoseFragment;
import com.bravatra.newimm.fragment.OrderLoseFragment;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SellLoseApproveActivity extends BaseActivity {
    private Button mBtn_client_lose;
    private View mLose_indicate_line;
    private List<Fragment> fragments;
    private View ll_left;
    private Button mBtn_order_lose;
    private ViewPager mVp_sell_lose_approve;
    private TextView textView1;
    private LinearLayout ll_Back;

    @Override
    protected void initData() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new ClientLoseFragment());
        fragments.add(new OrderLoseFragment());
        MyPageAdapter myPageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        mVp_sell_lose_approve.setAdapter(myPageAdapter);
        updateTabs(0);
        //动态设置指示标记的尺寸
        int screenW = getWindowManager().getDefaultDisplay().getWidth();
        // Half the screen per tab; a 720 px display gives a 360 px line, which onPageScrolled then
        // shifts by multiples of its width.
        mLose_indicate_line.getLayoutParams().width = screenW/2;
        mLose_indicate_line.requestLayout();
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_sell_lose_approve);
        ll_left = (View) findViewById(R.id.ll_left);

        mBtn_client_lose = (Button) findViewById(R.id.btn_client_lose);
        mBtn_order_lose = (Button) findViewById(R.id.btn_order_lose);
        mLose_indicate_line = (View) findViewById(R.id.lose_indicate_line);
        mVp_sell_lose_approve = (ViewPager) findViewById(R.id.vp_sell_lose_approve);
        textView1 = (TextView) findViewById(R.id.title);
        textView1.setText("战败审批");
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVp_sell_lose_approve.setOnPageChangeListener(new OnMainPageChangeListener());
        // Both pages stay alive, since a limit of 2 is more than the single neighbour each page
        // has.
        mVp_sell_lose_approve.setOffscreenPageLimit(2);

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
    }



    /**
     * Blue for the button whose index matches the page and font3 for the other; page 0 gives a
     * blue client-lose button.
     */
    private void updateTabs(int postion) {
        updateTab(postion, 0, mBtn_client_lose);
        updateTab(postion, 1, mBtn_order_lose);

    }

    private void updateTab(int postion, int tabIndex, TextView btn) {

        int blue = getResources().getColor(R.color.blue);
        int halfWhite = getResources().getColor(R.color.font3);
        if (postion == tabIndex) {
            btn.setTextColor(blue);
        } else {
            btn.setTextColor(halfWhite);
        }
    }

    private class OnMainPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Page index plus swipe fraction, times the line width: with a 360 px line, position 0
            // and offset 0.25 give 90 px, and position 1 with offset 0 gives 360 px.
            int offsetPx = (int) (mLose_indicate_line.getWidth() * positionOffset);
            int leftPx = position * mLose_indicate_line.getWidth() + offsetPx;
            //需要用到nineoldAndroid动画库
            ViewHelper.setTranslationX(mLose_indicate_line, leftPx);

        }

        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Unlike the adapter in SalesPersonActivity, this is a FragmentPagerAdapter, which keeps
     * created fragments in the manager; getItem returns the list's instances by index.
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

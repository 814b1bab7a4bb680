/*
 * Shows invitation tasks on two swipeable pages, unfinished at index 0 and finished at index 1,
 * with a button and a sliding underline for each. initView must run before initData and
 * initListener, because both use the views it looks up. Tapping a button moves the pager to that
 * page. The page-change listener then recolours the buttons through updateTabs and moves the
 * underline while a swipe is in progress.
 */
package com.bravatra.newimm.act;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.OrderListAdapter;
import com.bravatra.newimm.fragment.BaseFragment;
import com.bravatra.newimm.fragment.InvtActedFragment;
import com.bravatra.newimm.fragment.InvtNoActFragment;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class InvertStoreAct extends BaseActivity implements View.OnClickListener {


    private Button btn_not_finish;//未完成按钮
    private Button btn_finished;//已完成 按钮
    private View indicateLine;//指示线 用来实现滑动效果

    private InvtNoActFragment invtNoActFragment;
    private InvtActedFragment invActedFragment;

    /**
     * Raw list of the pager's fragments in page order, so the indexes used in onClick and
     * updateTabs match the pages.
     */
    private ArrayList fragments;

    private ViewPager vp_invite;
    private OrderListAdapter myPageAdapter;

    private int screenW;

    private TextView title;
    private View ll_left;


    @Override
    protected void initView() {
        setContentView(R.layout.act_invert_store);

        btn_not_finish = (Button) findViewById(R.id.btn_not_finish);
        btn_finished = (Button) findViewById(R.id.btn_finished);
        ll_left = findViewById(R.id.ll_left);
        title = (TextView) findViewById(R.id.title);
        title.setText("应邀任务");

        indicateLine = findViewById(R.id.indicate_line);

        vp_invite = (ViewPager) findViewById(R.id.vp_invert);

    }

    @Override
    protected void initData() {

        //准备Tab
        fragments = new ArrayList<>();
        invtNoActFragment = new InvtNoActFragment();
        invActedFragment = new InvtActedFragment();
        fragments.add(invtNoActFragment);
        fragments.add(invActedFragment);

        //数据源与Fragment绑定
        myPageAdapter = new OrderListAdapter(getSupportFragmentManager(), fragments);
        //viewpager添加数据源
        vp_invite.setAdapter(myPageAdapter);
        // Marks tab 0 as selected before any page change has fired, because the pager starts on
        // page 0.
        updateTabs(0);
        //指示线的宽为屏幕宽的一半
        screenW = getWindowManager().getDefaultDisplay().getWidth();
        // Each tab takes half the screen, so the underline is as wide as one tab; on a 1080 px
        // wide screen it becomes 540 px.
        indicateLine.getLayoutParams().width = screenW / 2;
        indicateLine.requestLayout();
    }

    /**
     * Returns null until initData has built the fragments.
     */
    public BaseFragment getSecondFragment() {
        return invActedFragment;
    }

    @Override
    protected void initListener() {
        btn_not_finish.setOnClickListener(this);
        btn_finished.setOnClickListener(this);
        //滑动监听
        vp_invite.setOnPageChangeListener(new OnMainPageChangeListener());
        ll_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The button cases only change the pager's page; recolouring the tabs is left to
        // onPageSelected.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_not_finish:
                vp_invite.setCurrentItem(0);
                break;
            case R.id.btn_finished:
                vp_invite.setCurrentItem(1);
                break;
        }
    }


    /**
     * Tab的更新 更新滑动到那个页面
     *
     * @param position 当前页面的位置
     */
    private void updateTabs(int position) {
        updateTab(position, 0, btn_not_finish);
        updateTab(position, 1, btn_finished);
    }

    /**
     * @param position    当前滑动的界面
     * @param pos         更新Tab的位置
     * @param apply_change 要更新颜色的Tab
     */
    private void updateTab(int position, int pos, TextView apply_change) {
        // The tab whose index equals the current page gets qianlan and every other tab gets font2,
        // so exactly one tab is highlighted.
        int qianlan = this.getResources().getColor(R.color.qianlan);//蓝色
        int hof = this.getResources().getColor(R.color.font2);//白色
        if (position == pos){
            apply_change.setTextColor(qianlan);
        }else {
            apply_change.setTextColor(hof);
        }
    }

    private class OnMainPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float v, int i1) {
            //更新indicateline的坐标
            //indicateline当前的x坐标等于 v * view的宽度 + (当前的position * view的宽度)
            int x = (int) (indicateLine.getWidth() * v) + position * indicateLine.getWidth();
            // Example with a 540 px line: page 0 halfway through a swipe (v = 0.5) gives x = 270,
            // and page 1 at rest gives x = 540, under the second tab.
            ViewHelper.setTranslationX(indicateLine, x);
        }

        @Override
        public void onPageSelected(int position) {
            //Tab跟随当前页面更新
            updateTabs(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}

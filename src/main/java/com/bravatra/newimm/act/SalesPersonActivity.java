/*
 * Shows one salesperson's detail screen from the extras of the launching Intent: avatar, name,
 * rank position, performance figure, SalesID and UserID. initView binds the views, and initData
 * fills them and builds a two-page ViewPager; initData reads the fields that initView sets, so
 * initView must run first. initListener wires the back button, the two tab buttons and the two
 * navigation rows. The tab buttons move the pager, and the page-change listener slides a
 * half-width indicator line and recolors the buttons. Each onStart requests the month target for
 * SalesID and writes it into tv_month_target.
 */
package com.bravatra.newimm.act;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.SaleMonthTargetInfo;
import com.bravatra.newimm.bean.SalesPersonInfo;
import com.bravatra.newimm.fragment.MagClientFollowFragment;
import com.bravatra.newimm.fragment.MagPossibleClientFragment;
import com.bravatra.newimm.fragment.MagTurnoverDetailFragment;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;
import com.jauker.widget.BadgeView;
import com.nineoldandroids.view.ViewHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SalesPersonActivity extends BaseActivity implements View.OnClickListener {
    private View ll_Back;
    private TextView title;
    private ImageView mIv_salesman_head;
    ImageView iv_tag;
    private Button mBtn_client_follow;
    private Button mBtn_possible_client;
    private Button mBtn_retain_client;
    private ImageView iv_write;
    private List<Fragment> fragments;
    private View mSales_indicate_line;
    private TextView tv_salesman_score;
    private TextView tv_salesman_name;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private List<SalesPersonInfo.ApiParamObjEntity> salesPersonData;
    private ViewPager mVp_sales;
    private SalesPersonInfo salesPersonInfo;
    private TextView tv_month_target;
    Intent intent;
    private LinearLayout ll_check_detail;
    BadgeView badgeView;
    List<SaleMonthTargetInfo.ApiParamObjBean> saleMonthTargetData;
    SaleMonthTargetInfo saleMonthTargetInfo;
    /**
     * Taken from the launching Intent; sent as saleID in the target request and passed on to the
     * activities opened from ll_write and ll_check_detail.
     */
    String SalesID;
    String UserID;
    LinearLayout ll_write;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the target is requested again whenever the
        // screen comes back to the foreground, for example after returning from the activity that
        // ll_write opens.
        reqDataBySale();
    }

    @Override
    protected void initData() {
        intent = getIntent();
        SalesID = intent.getStringExtra("SalesID");
        UserID = intent.getStringExtra("UserID");

        badgeView = new BadgeView(this);

        // The avatar extra is appended to a fixed base address; Glide crops the image to a circle
        // and shows the morentouxiang drawable while loading and on failure.
        Glide.with(UIUtils.getContext()).load("http://imm.example/" + intent.getStringExtra("avatar")).transform(new GlideCircleTransform(UIUtils.getContext()))
                .placeholder(R.drawable.morentouxiang).error(UIUtils.getDrawable(R.drawable.morentouxiang)).into(mIv_salesman_head);
        //根据接收到的position值,判断它的在销售排行榜上的位置
        String position = intent.getStringExtra("position");
        // Positions "0", "1" and "2" show iv_tag with the paiming1, paiming2 or paiming3 image;
        // any other value leaves iv_tag as the layout defines it.
        if (position.equals("0")) {
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setImageResource(R.drawable.paiming1);
            badgeView.setText("");
        } else if (position.equals("1")) {
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setImageResource(R.drawable.paiming2);
            badgeView.setText("");
        } else if (position.equals("2")) {
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setImageResource(R.drawable.paiming3);
        }
        tv_salesman_name.setText(intent.getStringExtra("name"));
        // Performance must be a numeric string, because the BigDecimal constructor throws
        // NumberFormatException otherwise; NumberUtils.parseMoney then formats it with the
        // grouping pattern.
        BigDecimal bd = new BigDecimal(intent.getStringExtra("Performance"));

        tv_salesman_score.setText(NumberUtils.parseMoney(",###,###.##", bd));

        //初始化Fragment
        manager = getFragmentManager();
        transaction = manager.beginTransaction();


        fragments = new ArrayList<Fragment>();

        // Page 0 is MagClientFollowFragment and page 1 is MagTurnoverDetailFragment; the adapter
        // returns these same instances, so this order decides which page each tab button opens.
        fragments.add(new MagClientFollowFragment());
        fragments.add(new MagTurnoverDetailFragment());

        MyPageAdapter myPageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        mVp_sales.setAdapter(myPageAdapter);
        // With only two pages, a limit of 2 keeps both alive instead of rebuilding them when the
        // user swipes.
        mVp_sales.setOffscreenPageLimit(2);//设置成员预加载个数
        // Marks tab 0 as selected at the start, since the colors otherwise change only in
        // onPageSelected.
        updateTabs(0);
        int screenW = getWindowManager().getDefaultDisplay().getWidth();
        // The indicator spans half the screen, one half per tab; a 1080 px wide display gives a
        // 540 px line.
        mSales_indicate_line.getLayoutParams().width = screenW / 2;
        mSales_indicate_line.requestLayout();


        Bundle bundle_follow = new Bundle();
        bundle_follow.putString("SalesID", SalesID);
        MagClientFollowFragment magClientFollowFragment = new MagClientFollowFragment();
        magClientFollowFragment.setArguments(bundle_follow);

        Bundle bundle_possible = new Bundle();
        bundle_possible.putString("SalesID", SalesID);
        MagPossibleClientFragment magPossibleClientFragment = new MagPossibleClientFragment();
        magPossibleClientFragment.setArguments(bundle_possible);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sales_person);

        ll_Back = (View) findViewById(R.id.ll_left);
        title = (TextView) findViewById(R.id.title);
        title.setText("销售员详情");
        mIv_salesman_head = (ImageView) findViewById(R.id.iv_salesman_head);
        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        mBtn_client_follow = (Button) findViewById(R.id.btn_client_follow);
        mBtn_possible_client = (Button) findViewById(R.id.btn_possible_client);
        mSales_indicate_line = (View) findViewById(R.id.sales_indicate_line);
        tv_salesman_score = (TextView) findViewById(R.id.tv_salesman_score);
        tv_salesman_name = (TextView) findViewById(R.id.tv_salesman_name);
        mVp_sales = (ViewPager) findViewById(R.id.vp_sales);
        ll_check_detail = (LinearLayout) findViewById(R.id.ll_check_detail);
        tv_month_target = (TextView) findViewById(R.id.tv_month_target);
        iv_write = (ImageView) findViewById(R.id.iv_write);
        ll_write = (LinearLayout) findViewById(R.id.ll_write);
    }

    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(this);
        mBtn_client_follow.setOnClickListener(this);
        mBtn_possible_client.setOnClickListener(this);
        ll_check_detail.setOnClickListener(this);
        ll_write.setOnClickListener(this);

        mVp_sales.setOnPageChangeListener(new OnMainPageChangeListener());
    }

    @Override
    public void onClick(View v) {

        // One listener serves all five clickable views and branches on the view id; the two tab
        // buttons only move the pager, and onPageSelected then updates the tab colors.
        switch (v.getId()) {

            case R.id.ll_left:
                finish();
                break;

            case R.id.ll_write:

                // Reassigns the intent field, so after this click it no longer holds the launching
                // Intent; the ll_check_detail case therefore reads the name through getIntent().
                intent = new Intent(UIUtils.getContext(), MagSaleTargetActivity.class);
                intent.putExtra("SalesID",SalesID);
                startActivity(intent);
                break;

            case R.id.ll_check_detail:
                intent = new Intent(UIUtils.getContext(), CheckClientDataActivity.class);
                intent.putExtra("SalesID", SalesID);
                intent.putExtra("name", getIntent().getStringExtra("name"));

                startActivity(intent);
                break;

            case R.id.btn_client_follow:
                mVp_sales.setCurrentItem(0);
                break;

            case R.id.btn_possible_client:

                mVp_sales.setCurrentItem(1);
                break;
        }
    }

    /**
     * Requests the salesperson's target data through BaseActivity's volleyRequest and parses it
     * with fastjson; only the first entry of the returned list is used.
     */
    private void reqDataBySale() {
        String strURL = "http://imm.example//api/CommonApi?API=getSaleInfoContainsTargetsBySaleID_Alex";
        strURL += "&saleID=" + SalesID;

        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                saleMonthTargetInfo = JSON.parseObject(response, SaleMonthTargetInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list leaves tv_month_target unchanged; a target of 0 shows a
                        // fixed label, and any other value is written with String.valueOf.
                        if (saleMonthTargetInfo.getApiParamObj().size() != 0) {
                            if (saleMonthTargetInfo.getApiParamObj().get(0).getTargets() == 0) {
                                tv_month_target.setText("未设");
                            } else
                                tv_month_target.setText(String.valueOf(saleMonthTargetInfo.getApiParamObj().get(0).getTargets()));


                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            // Failures are ignored, so the label keeps whatever text it showed before.
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
    }

    /**
     * Sets both button colors from the selected page index; for index 1 the follow button turns
     * font3 and the possible-client button turns blue.
     */
    private void updateTabs(int postion) {
        updateTab(postion, 0, mBtn_client_follow);
        updateTab(postion, 1, mBtn_possible_client);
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
            // Moves the line one full width per page plus the swiped fraction: with a 540 px line,
            // position 0 and offset 0.5 give 270 px, and position 1 with offset 0 gives 540 px,
            // the right half.
            int offsetPx = (int) (mSales_indicate_line.getWidth() * positionOffset);
            int leftPx = position * mSales_indicate_line.getWidth() + offsetPx;
            //需要用到nineoldAndroid动画库
            ViewHelper.setTranslationX(mSales_indicate_line, leftPx);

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
     * Returns the prebuilt fragments from the shared list by index; as a FragmentStatePagerAdapter
     * it can save and destroy the state of pages out of range, but the offscreen limit keeps both
     * pages here.
     */
    public class MyPageAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public MyPageAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments) {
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

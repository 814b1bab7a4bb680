/*
 * Shows one form per month in a LazyViewPager whose pages are created on demand, with left and
 * right arrows to step between months. Each page is a new ItemBigFormFragment whose arguments
 * include the month held in currentData at the moment the adapter builds it. An arrow tap first
 * shifts currentData by one month and then scrolls the pager, so the field and the visible page
 * move together. Touch swiping is consumed before it reaches the pager, so the arrows are the only
 * way to change pages. The right arrow refuses to go past the current month.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.WordFormInfo;
import com.bravatra.newimm.fragment.ItemBigFormFragment;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.LazyViewPager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LandFormAct extends BaseActivity implements View.OnClickListener{
    private LazyViewPager vp_work_form;
    private FormPageAdapter formPageAdapter;
    private ImageView left_arr;
    private ImageView right_arr;
    private int num1;
    private WordFormInfo wordFormInfo;
    private FrameLayout fl_content;
    private boolean isScroll=true;
    private int num;
    private int currentPostion=0;
    private Fragment fragment;
    private String formName;
    private String url;
    private String data;
    private String currentData;
    private String companyID;
    private TextView tv_form_name;
    private String todayDate;
    private String yUnit;

    @Override
    protected void initView() {
        setContentView(R.layout.act_land_form);
        fl_content= (FrameLayout) findViewById(R.id.fl_content);
        left_arr= (ImageView) findViewById(R.id.left_arr);
        right_arr= (ImageView) findViewById(R.id.right_arr);
        vp_work_form= (LazyViewPager) findViewById(R.id.vp_work_form);
        tv_form_name= (TextView) findViewById(R.id.tv_form_name);
        formPageAdapter = new FormPageAdapter(getSupportFragmentManager());
        vp_work_form.setAdapter(formPageAdapter);
        // With 1000 pages, starting at the middle leaves about 500 arrow steps in each direction.
        vp_work_form.setCurrentItem(500);
        currentPostion=500;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        formName= intent.getStringExtra("formName");
        url = intent.getStringExtra("url");
        data= intent.getStringExtra("data");
        yUnit = intent.getStringExtra("unit");
        tv_form_name.setText(formName);
        // currentData starts from the month passed in and is then moved by one month per arrow
        // tap.
        currentData = data;
    }

    @Override
    protected void initListener() {
        left_arr.setOnClickListener(this);
        right_arr.setOnClickListener(this);
        vp_work_form.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks every touch as consumed, so the pager never sees a swipe;
                // the page could otherwise change without currentData being updated.
                return isScroll;
            }
        });
        vp_work_form.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_arr:
                if (!CommonUtil.isFastDoubleClick()) {
                    // The month is moved before scrolling so that a page the adapter creates
                    // during the scroll gets the new month in its arguments.
                    currentData = CommonUtil.getSpecifiedMonthAfter(currentData, -1);
                    vp_work_form.arrowScroll(View.FOCUS_LEFT);
                }
                break;
            case R.id.right_arr:
                if (!CommonUtil.isFastDoubleClick()) {
                    String todayDate = getTodayDate();
                    // Drops the last three characters of each string; for ten-character yyyy-MM-dd
                    // values this leaves yyyy-MM, so forward steps stop once the shown month
                    // equals today's year and month.
                    if (currentData.substring(0, currentData.length() - 3).equals(todayDate.substring(0, currentData.length() - 3))) {
                        UIUtils.showToastSafe("已到当月");
                    } else {
                        currentData = CommonUtil.getSpecifiedMonthAfter(currentData, 1);
                        vp_work_form.arrowScroll(View.FOCUS_RIGHT);
                    }
                }
                break;
        }
    }

    // 获取今天的日期
    private String getTodayDate() {
        // Produces a ten-character yyyy-MM-dd string, which is the shape the month check in
        // onClick cuts down to year and month.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        todayDate = formatter.format(curDate);
        return todayDate;
    }

    private class FormPageAdapter extends FragmentStatePagerAdapter {
        public FormPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the shared fragment reference whenever any page is destroyed, not only the
            // one it points to.
            fragment=null;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment every time, and the bundle is a snapshot taken when the page
            // is created, so currentData must already hold that page's month.
            fragment = new ItemBigFormFragment();
            Bundle bundle=new Bundle();
            bundle.putString("Yunit",yUnit);
            bundle.putString("url",url);
            bundle.putString("formName",formName);
            bundle.putString("data",currentData);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // A fixed count gives the arrows room to scroll in both directions from the start
            // page.
            return 1000;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}

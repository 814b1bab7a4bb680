/*
 * Shows a pie chart screen that pages by month, chosen by the "key" intent extra. initView reads
 * the key, sets one of five titles and puts the current month (yyyy/MM) in tv_date. initData
 * attaches a 1000-page adapter and starts it in the middle. Swiping is blocked, so the month
 * buttons are the only way to change page: they rewrite tv_date and then scroll one page.
 * FormPageAdapter reads key and the tv_date text when it creates each MagPieChartFragment.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.fragment.MagPieChartFragment;
import com.bravatra.newimm.utils.ChartKeyWord;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.StringUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.LazyViewPager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PiechartActivity extends BaseActivity implements View.OnClickListener {

    public TextView mTvBarTitle; //标题
    private View ll_left; //返回
    LinearLayout ll_lastMonth, ll_nextMonth;

    private LazyViewPager vp_work_form;
    private Fragment fragment;

    String currentTime;
    private Date curDate;
    String userID;
    Intent intent;
    private String currentData;
    private TextView tv_date;

    String keyWord;
    String data;

    @Override
    protected void initData() {
        vp_work_form.setAdapter(new FormPageAdapter(getSupportFragmentManager()));
        // Starting at page 500 leaves 500 pages on either side for the month buttons to move
        // through.
        vp_work_form.setCurrentItem(1000 / 2);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_piechart);
        mTvBarTitle = (TextView) findViewById(R.id.title);
        ll_left = findViewById(R.id.ll_left);
        ll_lastMonth = (LinearLayout) findViewById(R.id.ll_lastMonth);
        ll_nextMonth = (LinearLayout) findViewById(R.id.ll_nextMonth);
        vp_work_form = (LazyViewPager) findViewById(R.id.vp_work_form);
        tv_date = (TextView) findViewById(R.id.tv_date);

        // The value comes from shared preferences and is an empty string if nothing is stored.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM");


        curDate = new Date(System.currentTimeMillis());
        currentTime = formatter.format(curDate);
        // data keeps the current month as yyyy/MM text. The next-month button compares tv_date
        // with it to stop moving past this month.
        data = formatter1.format(curDate);

        intent = getIntent();
        keyWord = intent.getStringExtra("key");

        //显示日期

        if (keyWord.equals(ChartKeyWord.form2[2])) {
            mTvBarTitle.setText("级别组成");
            tv_date.setText(data);
        } else if (keyWord.equals(ChartKeyWord.form2[3])) {
            mTvBarTitle.setText("潜客类别");
            tv_date.setText(data);
        } else if (keyWord.equals(ChartKeyWord.form2[4])) {
            mTvBarTitle.setText("车型潜客");
            tv_date.setText(data);
        } else if (keyWord.equals(ChartKeyWord.form4[11])) {
            mTvBarTitle.setText("有效组成");
            tv_date.setText(data);
        } else if (keyWord.equals(ChartKeyWord.form4[12])) {
            mTvBarTitle.setText("混客组成");
            tv_date.setText(data);
        }

    }

    @Override
    protected void initListener() {


        // Returning true takes every touch, so the pager can't be swiped and only the buttons move
        // it.
        vp_work_form.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        ll_left.setOnClickListener(this);
        ll_lastMonth.setOnClickListener(this);
        ll_nextMonth.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //返回
            case R.id.ll_left:
                finish();
                break;

            case R.id.ll_lastMonth:

                // StringUtils shifts the month shown on screen back by one, and tv_date is set
                // before the scroll so any page created afterwards gets the new month.
                currentData =
                        StringUtils.getSpecifiedMonthAfter(tv_date.getText().toString(), -1);
                tv_date.setText(currentData);

                // 17 is View.FOCUS_LEFT, so the pager moves one page back.
                vp_work_form.arrowScroll(17);
                break;

            case R.id.ll_nextMonth:
                //按钮控制上一月或下一月
                String str2 = tv_date.getText().toString();
                // While the screen already shows the current month, a forward move is refused with
                // a toast and tv_date stays the same.
                if (str2.equals(data)) {
                    UIUtils.showToastSafe("已到当前月");
                } else {

                    currentData = StringUtils.getSpecifiedMonthAfter(str2, 1);
                    tv_date.setText(currentData);

                    // 66 is View.FOCUS_RIGHT, so the pager moves one page forward.
                    vp_work_form.arrowScroll(66);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new chart fragment for each requested page and keeps the last one in the activity's
     * fragment field, which destroyItem clears.
     */
    private class FormPageAdapter extends FragmentPagerAdapter {


        public FormPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragment = null;

        }

        @Override
        public Fragment getItem(int position) {

            // The fragment gets no page position: its month comes only from the tv_date text at
            // the moment it is created.
            fragment = new MagPieChartFragment();
            Bundle args = new Bundle();
            String date = tv_date.getText().toString();
            args.putString("key", keyWord);
            args.putString("data", date);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public int getCount() {
            // Gives a fixed page count of 1000 to go with the middle start in initData.
            return 1000;
        }
    }
}

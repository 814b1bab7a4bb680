/*
 * Shows one monthly chart metric, chosen by the "key" intent extra, and lets the user step through
 * months. The month is shown as text in tv_date. A 1000-page pager starts in the middle, and touch
 * swiping is blocked, so pages change only through the previous- and next-month buttons. Each
 * button rewrites tv_date first and then scrolls the pager one page. The adapter reads the key and
 * the tv_date text at the moment it builds a page's fragment. The big-chart button forwards the
 * title, the displayed month and the key to TotalScreenActivity.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.MagFormInfo;
import com.bravatra.newimm.fragment.MagFormFragment;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.StringUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CalendarView;
import com.bravatra.newimm.view.LazyViewPager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.bravatra.newimm.utils.ChartKeyWord.form1;
import static com.bravatra.newimm.utils.ChartKeyWord.form2;
import static com.bravatra.newimm.utils.ChartKeyWord.form3;
import static com.bravatra.newimm.utils.ChartKeyWord.form4;
import static com.bravatra.newimm.utils.ChartKeyWord.form5;

public class TotalFormActivity extends BaseActivity implements View.OnClickListener{

	private View ll_left;
	public TextView mTvBarTitle;
	Intent intent;
	private ImageView iv_big_form;
	private LineChart mLinechart;
	/**
	 * Metric key from the launching intent; it is matched against the ChartKeyWord arrays and
	 * passed to every fragment and to the full-screen activity.
	 */
	String keyWord;
	private LineData mLineData;
	private int num,num1;
	List<MagFormInfo.ApiParamObjEntity> magFormData;
	MagFormInfo magFormInfo;
	public CalendarView calendar;
	/**
	 * Month string last computed by a month button, in the same "yyyy/MM" shape as tv_date.
	 */
	private String currentData;
	private Date curDate;
	/**
	 * data holds the current month as "yyyy/MM" and is the upper limit for the next-month button.
	 */
	String currentTime,data;
	private String companyID;
	String userID;
	private LazyViewPager vp_work_form;
	/**
	 * Fragment most recently built by the adapter; it is set to null whenever the pager destroys a
	 * page.
	 */
	private Fragment fragment;
	LinearLayout ll_lastMonth,ll_nextMonth;
	private TextView tv_form_name,tv_danwei,tv_date,tv_next_moth;
	String DATE;
	String title;
	private FrameLayout fl_content;
	private int currentPostion =0;
	private String currentName;
	private String currentUrl;
	
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_total_form);
		mTvBarTitle = (TextView) findViewById(R.id.title);
		ll_left = findViewById(R.id.ll_left);
		ll_lastMonth = (LinearLayout) findViewById(R.id.ll_lastMonth);
		ll_nextMonth = (LinearLayout) findViewById(R.id.ll_nextMonth);
		vp_work_form = (LazyViewPager)findViewById(R.id.vp_work_form);
		tv_form_name = (TextView) findViewById(R.id.tv_form_name);
		tv_danwei = (TextView) findViewById(R.id.tv_danwei);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_next_moth = (TextView) findViewById(R.id.tv_next_moth);
		mLinechart = (LineChart) findViewById(R.id.linechart);
		fl_content = (FrameLayout) findViewById(R.id.fl_content);
		iv_big_form = (ImageView) findViewById(R.id.iv_big_form);
		// Empty string when no "UserID" preference has been stored.
		userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
		//设置viewpager
		vp_work_form.setAdapter(new FormPageAdapter(getSupportFragmentManager()));
		//从中间开始，前后两个方向都可以翻页
		vp_work_form.setCurrentItem(500);
		// Returning true consumes every touch event, so the pager never sees a swipe and moves
		// only through arrowScroll in onClick.
		vp_work_form.setOnTouchListener(new View.OnTouchListener() {
			// 拦截触摸，禁止手动滑动viewpager
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});
	}

	@Override
	protected void initData() {
		// 获取系统当前时间
		final SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd");  
		// Month-only format; its output is compared with tv_date text, so both must use the same
		// pattern.
		final SimpleDateFormat formatter1 = new SimpleDateFormat ("yyyy/MM");
		curDate = new Date(System.currentTimeMillis());
		currentTime = formatter.format(curDate);   //获取当前日期
		data = formatter1.format(curDate);   //获取当前月份
		intent = getIntent();
		// If the extra is absent, keyWord is null and the first equals call below throws.
		keyWord = intent.getStringExtra("key");
		// Each branch sets the bar title, chart name, unit label and current month for one key. A
		// key that matches no branch leaves all four views with their layout text, including
		// tv_date.
		if(keyWord.equals(form1[0])){// 展厅交车
			mTvBarTitle.setText("展厅交车");
			tv_form_name.setText("展厅交车");
			tv_danwei.setText("单位:台");
			tv_date.setText(data);
		}else if(keyWord.equals(form1[1])){//网销成交
			mTvBarTitle.setText("网销成交");
			tv_form_name.setText("网销成交");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form1[2])){//展厅成交率
			mTvBarTitle.setText("展厅成交率");
			tv_form_name.setText("展厅成交率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form1[3])){//网销成交率
			mTvBarTitle.setText("网销成交率");
			tv_form_name.setText("网销成交率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form2[0])){//展厅客流
			mTvBarTitle.setText("展厅客流");
			tv_form_name.setText("展厅客流");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form2[1])){//网销客流
			mTvBarTitle.setText("网销客流");
			tv_form_name.setText("网销客流");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form3[0])){//潜客跟进率
			mTvBarTitle.setText("潜客跟进率");
			tv_form_name.setText("潜客跟进率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form3[1])){//保险试算率
			mTvBarTitle.setText("保险试算率");
			tv_form_name.setText("保险试算率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form3[2])){//贷款试算率
			mTvBarTitle.setText("贷款试算率");
			tv_form_name.setText("贷款试算率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form3[3])){//库存查询率
			mTvBarTitle.setText("库存查询率");
			tv_form_name.setText("库存查询率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form4[0])){//首客留档率
			mTvBarTitle.setText("首客留档率");
			tv_form_name.setText("首客留档率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form4[1])){//首客试驾率
			mTvBarTitle.setText("首客试驾率");
			tv_form_name.setText("首客试驾率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form4[2])){//展厅试驾率
			mTvBarTitle.setText("展厅试驾率");
			tv_form_name.setText("展厅试驾率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form4[3])){//邀约到店率
			mTvBarTitle.setText("邀约到店率");
			tv_form_name.setText("邀约到店率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form4[4])){//二次到店
			mTvBarTitle.setText("二次到店");
			tv_form_name.setText("二次到店");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form4[5])){//混合客流
			mTvBarTitle.setText("混合客流");
			tv_form_name.setText("混合客流");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form4[6])){//首客留档
			mTvBarTitle.setText("首客留档");
			tv_form_name.setText("首客留档");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form4[7])){//有效客流
			mTvBarTitle.setText("有效客流");
			tv_form_name.setText("有效客流");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form4[8])){//无关进店
			mTvBarTitle.setText("无关进店");
			tv_form_name.setText("无关进店");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form4[9])){//首客未留
			mTvBarTitle.setText("首客未留");
			tv_form_name.setText("首客未留");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form4[10])){//趋前迎接率
			mTvBarTitle.setText("趋前迎接率");
			tv_form_name.setText("趋前迎接率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(keyWord.equals(form5[0])){//网销客流
			mTvBarTitle.setText("网销客流");
			tv_form_name.setText("网销客流");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form5[1])){//网销到店
			mTvBarTitle.setText("网销到店");
			tv_form_name.setText("网销到店");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form5[2])){//网销首到
			mTvBarTitle.setText("网销首到");
			tv_form_name.setText("网销首到");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form5[3])){//网销邀约
			mTvBarTitle.setText("网销邀约");
			tv_form_name.setText("网销邀约");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form5[4])){//网销二次
			mTvBarTitle.setText("网销二次");
			tv_form_name.setText("网销二次");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(keyWord.equals(form5[5])){//网销首客试驾率
			mTvBarTitle.setText("网销首客试驾率");
			tv_form_name.setText("网销首客试驾率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
	}
	@Override
	protected void initListener() {
		// The four clickable views all route to onClick, which switches on view id.
		ll_left.setOnClickListener(this);
		iv_big_form.setOnClickListener(this);
		ll_lastMonth.setOnClickListener(this);
		ll_nextMonth.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left:finish();
			break;
		case R.id.ll_lastMonth://点击上一月
			// Steps back one month from whatever tv_date shows, so repeated clicks accumulate.
			// There is no lower bound here beyond the pager's first page.
			currentData = StringUtils.getSpecifiedMonthAfter(tv_date.getText()
					.toString(), -1);
			tv_date.setText(currentData);
			// tv_date is updated before the scroll because getItem reads tv_date when it builds a
			// new page's fragment.
			vp_work_form.arrowScroll(View.FOCUS_LEFT);
				break;
		case R.id.iv_big_form://大图模式
			// This local title shadows the field of the same name.
			String title = mTvBarTitle.getText().toString();
			String date = tv_date.getText().toString();
			intent = new Intent(UIUtils.getContext(),TotalScreenActivity.class);
			intent.putExtra("date",date);
			intent.putExtra("title",title);
			// For any key found in the ChartKeyWord arrays, the same string is forwarded
			// unchanged. A key matching none leaves "key" off the intent.
			if(keyWord.equals(form1[0])){
				intent.putExtra("key", form1[0]);
			}else if(keyWord.equals(form1[1])){
				intent.putExtra("key", form1[1]);
			}else if(keyWord.equals(form1[2])){
				intent.putExtra("key", form1[2]);
			}else if(keyWord.equals(form1[3])){
				intent.putExtra("key", form1[3]);
			}else if(keyWord.equals(form2[0])){
				intent.putExtra("key", form2[0]);
			}else if(keyWord.equals(form2[1])){
				intent.putExtra("key", form2[1]);
			}else if(keyWord.equals(form3[0])){
				intent.putExtra("key", form3[0]);
			}else if(keyWord.equals(form3[1])){
				intent.putExtra("key", form3[1]);
			}else if(keyWord.equals(form3[2])){
				intent.putExtra("key", form3[2]);
			}else if(keyWord.equals(form3[3])){
				intent.putExtra("key", form3[3]);
			}else if(keyWord.equals(form4[0])){
				intent.putExtra("key", form4[0]);
			}else if(keyWord.equals(form4[1])){
				intent.putExtra("key", form4[1]);
			}else if(keyWord.equals(form4[2])){
				intent.putExtra("key", form4[2]);
			}else if(keyWord.equals(form4[3])){
				intent.putExtra("key", form4[3]);
			}else if(keyWord.equals(form4[4])){
				intent.putExtra("key", form4[4]);
			}else if(keyWord.equals(form4[5])){
				intent.putExtra("key", form4[5]);
			}else if(keyWord.equals(form4[6])){
				intent.putExtra("key", form4[6]);
			}else if(keyWord.equals(form4[7])){
				intent.putExtra("key", form4[7]);
			}else if(keyWord.equals(form4[8])){
				intent.putExtra("key", form4[8]);
			}else if(keyWord.equals(form4[9])){
				intent.putExtra("key", form4[9]);
			}else if(keyWord.equals(form4[10])){
				intent.putExtra("key", form4[10]);
			}else if(keyWord.equals(form5[0])){
				intent.putExtra("key", form5[0]);
			}else if(keyWord.equals(form5[1])){
				intent.putExtra("key", form5[1]);
			}else if(keyWord.equals(form5[2])){
				intent.putExtra("key", form5[2]);
			}else if(keyWord.equals(form5[3])){
				intent.putExtra("key", form5[3]);
			}else if(keyWord.equals(form5[4])){
				intent.putExtra("key", form5[4]);
			}else if(keyWord.equals(form5[5])){
				intent.putExtra("key", form5[5]);
			}
			startActivity(intent);
			break;
		case R.id.ll_nextMonth://点击下一月
			String str = tv_date.getText().toString();
			// Exact string match against the current month. Once the display reaches this month,
			// further clicks only show a toast, so the chart never goes past the present.
			if(str.equals(data)){
				UIUtils.showToastSafe("已到当前月");
			}else{
				// Adds one month to the displayed month, the mirror of the previous-month step.
				currentData = StringUtils.getSpecifiedMonthAfter(str,1);
				tv_date.setText(currentData);
				vp_work_form.arrowScroll(View.FOCUS_RIGHT);
			}
			break;
		}
	}

	/**
	 * Supplies a MagFormFragment per page. The page index itself is not used; only the key and the
	 * tv_date text at creation time decide the fragment's content.
	 */
	private class FormPageAdapter extends FragmentPagerAdapter{

		public FormPageAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
        	// FragmentPagerAdapter detaches rather than removes, so the fragment stays in the
        	// manager under its position tag. Returning to that position reuses it with its
        	// original arguments. Position 500 minus n always means n months back, so the reused
        	// month still matches.
        	super.destroyItem(container, position, object);
        	// Clears the shared reference so it does not point at a page that has left the pager.
        	fragment = null;
    	}
		@Override
		public Fragment getItem(int position) {
			// Called only when the manager has no fragment for this position yet. A new fragment
			// is created each time, and the field keeps the latest one.
			fragment = new MagFormFragment();
			Bundle bundle = new Bundle();
			// Taken from the view rather than a field, so the page gets the month the button has
			// just written. For example, after one previous-month click it gets the month before
			// the current one.
			String date = tv_date.getText().toString();
			bundle.putString("key", keyWord);
			bundle.putString("data", date);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			// Fixed page count that gives the pager room to move both ways from 500; it bounds how
			// many months can be stepped.
			return 1000;
		}
		
	}
}

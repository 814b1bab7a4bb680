/*
 * Presents two form pages in a swipeable pager, with two tab buttons above and an indicator line
 * that slides beneath them. initView looks up the views, then InitTextView fills the pager and
 * sizes the indicator, and only after that attaches the listeners. The tab buttons only change the
 * pager's page; OnMainPageChangeListener then moves the indicator and recolours the tabs, so both
 * always follow the pager.
 */
package com.bravatra.newimm.act;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.fragment.SalesManFormFragment;
import com.bravatra.newimm.fragment.ShopFormFragment;
import com.bravatra.newimm.view.CalendarViewDialog;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MagWorkFormActivity extends BaseActivity implements View.OnClickListener {

	private View ll_Back;
	private TextView mTv_data;
	private ImageView mIv_calendar;
	private PopupWindow mPwFormType;
	private ListView lv_form_type, lv_form_name;
	private PopupWindow mPwFormName;
	CalendarViewDialog dialog;
	WindowManager windowManager;
	WindowManager.LayoutParams lp;
	private ViewPager mVp_mag_work_form;

	private List<Fragment> fragments;
	private Button mBtn_shop_form;
	private Button mBtn_salesman_form;
	private View mLose_indicate_line;
	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		// The layout must be set before the findViewById calls below, or every lookup returns
		// null.
		setContentView(R.layout.activity_mag_work_form);
		ll_Back = findViewById(R.id.ll_Back);
		mBtn_shop_form = (Button) findViewById(R.id.btn_shop_form);
		mBtn_salesman_form = (Button) findViewById(R.id.btn_salesman_form);

		mLose_indicate_line = findViewById(R.id.lose_indicate_line);
		mVp_mag_work_form = (ViewPager) findViewById(R.id.vp_mag_work_form);
		// Must run after the pager and indicator lookups, since it sets the adapter and resizes
		// the line.
		InitTextView();

		ll_Back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mVp_mag_work_form.setOnPageChangeListener(new OnMainPageChangeListener());

		mBtn_shop_form.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mVp_mag_work_form.setCurrentItem(0);
			}
		});
		mBtn_salesman_form.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mVp_mag_work_form.setCurrentItem(1);
			}
		});

	}

	@Override
	protected void initListener() {

	}

	// 填充ViewPager页面的适配器
	public class MyPageAdapter extends FragmentPagerAdapter {

		/**
		 * Page order follows list order: index 0 is the shop form and 1 the salesman form,
		 * matching the tab indices used by the buttons and updateTabs.
		 */
		private List<Fragment> fragments;

		public MyPageAdapter(FragmentManager fm, List<Fragment> fs) {
			super(fm);
			this.fragments = fs;
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}

	}

	protected void InitTextView() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new ShopFormFragment());
		fragments.add(new SalesManFormFragment());
		MyPageAdapter myPageAdapter = new MyPageAdapter(
				getSupportFragmentManager(), fragments);
		mVp_mag_work_form.setAdapter(myPageAdapter);
		// The page listener is attached later in initView, so the first tab's colour is set here
		// by hand.
		updateTabs(0);

		int screenW = getWindowManager().getDefaultDisplay().getWidth();
		// Each of the two tabs gets half the screen; for example, on a 1080-pixel-wide display the
		// line is 540 pixels wide.
		mLose_indicate_line.getLayoutParams().width = screenW / 2;
		mLose_indicate_line.requestLayout();

	}

	private void updateTabs(int position) {

		updateTab(position, 0, mBtn_shop_form);
		updateTab(position, 1, mBtn_salesman_form);

	}

	/**
	 * Tab i turns blue when it is the current page and half-white otherwise.
	 */
	private void updateTab(int position, int i, TextView tv) {
		int blue_0099ff = getResources().getColor(R.color.blue);
		int halfwhite = getResources().getColor(R.color.halfwhite);
		if (position == i) {
			tv.setTextColor(blue_0099ff);
		} else {
			tv.setTextColor(halfwhite);
		}

	}

	private class OnMainPageChangeListener implements ViewPager.OnPageChangeListener {

		// 滚动事件
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// The translation equals (position + positionOffset) × line width: with a 540-pixel
			// line, halfway from page 0 gives 0 + 270 = 270, and settling on page 1 gives 540.
			int mViewWidth = mLose_indicate_line.getWidth();
			int offsetX = (int) (positionOffset * mViewWidth);
			int pos = position;
			float coorX = (int) (pos * mLose_indicate_line.getWidth() + offsetX);
			ViewHelper.setTranslationX(mLose_indicate_line, coorX);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageSelected(int arg0) {

			// Fires whether the page changed by swipe or by a tab button's setCurrentItem.
			updateTabs(arg0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}



}

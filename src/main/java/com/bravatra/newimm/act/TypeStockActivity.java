/*
 * Shows stock for the dealer's car models as swipeable tabs. initView reads the company, user,
 * flow and customer ids from shared preferences and stamps the entry time, and initData then fires
 * two requests built from those fields, so initView must run first. One request fetches the
 * company's stock models, rebuilds the parallel title and id lists on the main thread, and
 * attaches a pager adapter that gives each tab an ItemFragment. The other request only records
 * that stock was viewed.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarModelInfo;
import com.bravatra.newimm.bean.OrderCarTypeIDInfo;
import com.bravatra.newimm.fragment.ItemFragment;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TypeStockActivity extends BaseActivity {
	private CarModelInfo carModelInfo;
	List<CarModelInfo.ApiParamObjEntity> mCalModelInfo;
	/**
	 * 车辆类型的实体类
	 */
	private OrderCarTypeIDInfo carTryTypeInfo;
	List<OrderCarTypeIDInfo.ApiParamObjEntity> carTryTypeData;
	
	String CompanyID = null;
	String CarModelID = null;
	private TextView title;
	private View ll_Back;
	ViewPager pager;
	TabPageIndicator indicator;
	FragmentPagerAdapter adapter;
	Intent intent;
	private FrameLayout fl_loading, fl_no_result;
	// 用来存取车型的集合
	List<String> list;
	// 用来存取车型ID
	List<String> listID;
	// 时间
	String ViewTime;
	// 用户ID，流程ID， 客户ID
	String UserID, FlowID, CustomerID;
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void initData() {
		// 请求重点车型ID
		getTryTypeData();
		getCheckData();
		
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_type_stock);
		title = (TextView) findViewById(R.id.title);
		title.setText("车型库存");
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		ll_Back = findViewById(R.id.ll_left);
		fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
		
		// 经销商ID
		CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");

		// list 和listID集合中先添加(必带)
		list = new ArrayList<String>(Arrays.asList("重点库存"));
		// Index 0 of list and listID is reserved for the key-stock tab, and both lists stay the
		// same length so a tab's title and id share an index. This first id is replaced by an
		// empty string once the model response arrives.
		listID = new ArrayList<String>(Arrays.asList("第一个ID"));

		// 用户ID
		UserID = SPUtils.getString(UIUtils.getContext(),"UserID", "");
		// A missing flow or customer id falls back to a fixed id, so the view-stock request always
		// carries a value. The customer key includes the resolved FlowID, so this check must come
		// after the flow id is settled.
		if (SPUtils.getString(UIUtils.getContext(), (UserID+"FlowID"), "").equals("")) {
			FlowID = "00000000-0000-0000-0000-000000000000";
		}else {
			FlowID = SPUtils.getString(UIUtils.getContext(), (UserID+"FlowID"), "");
		} 
		if (SPUtils.getString(UIUtils.getContext(), (UserID + FlowID+"CustomerID"),"").equals("")) {
			CustomerID = "00000000-0000-0000-0000-000000000000";
		}else {
			CustomerID = SPUtils.getString(UIUtils.getContext(), (UserID + FlowID+"CustomerID"),"");
		}
		//获取进入车型展示界面时系统时间
		SimpleDateFormat formatter   =   new    SimpleDateFormat    ("yyyy/MM/ddHH:mm:ss");      
		Date curDate   =   new   Date(System.currentTimeMillis());   
		// Captured once here, so ViewTime holds the screen's entry time, formatted year/month/day
		// then hour:minute:second with no separator between day and hour.
		ViewTime  =  formatter.format(curDate);
	}

	@Override
	protected void initListener() {
		ll_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/***
	 * 获取重点车型
	 */
	private void getTryTypeData() {
		if (carTryTypeData == null ) {
			carTryTypeData = new ArrayList<OrderCarTypeIDInfo.ApiParamObjEntity>();
		}
		String strURL = String.format("http://server.example//api/"
				+ "CommonApi?API=GetCarModelZaikuByCompanyID_Android_Rob&CompanyID="
				+ CompanyID) ;
		volleyRequest(strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// 解析数据
				carTryTypeInfo = JSON.parseObject(response,OrderCarTypeIDInfo.class);
				carTryTypeData = carTryTypeInfo.getApiParamObj();
				// 从主线程填充数据
				UIUtils.runInMainThread(new Runnable() {
					public void run() {
						// Rebuilds both lists from scratch so a repeated response doesn't
						// duplicate tabs; for example, two models A and B give titles [重点库存, A, B]
						// and ids ["", idA, idB].
						list.clear();
						listID.clear();
						list.add("重点库存");
						listID.add("");
						// With no models, the no-result frame is shown and no adapter is attached,
						// so the pager and indicator keep their previous state.
						if (carTryTypeData.size() == 0) {
							fl_no_result.setVisibility(View.VISIBLE);
						}else {
							fl_no_result.setVisibility(View.GONE);
							for (int i = 0; i < carTryTypeInfo.getApiParamObj().size(); i++) {
								list.add(carTryTypeInfo.getApiParamObj().get(i).getCarModel());
								listID.add(carTryTypeInfo.getApiParamObj().get(i).getCarModelID());
								indicator.setVisibility(View.VISIBLE);
							}
							adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
							pager.setAdapter(adapter);
							pager.setOffscreenPageLimit(10);// 预先保留当前页两侧各10页
							indicator.setViewPager(pager);
						}
					}
				});
			}
		}, new Response.ErrorListener() {
			// A failed request changes nothing: the lists keep their initial key-stock entry and
			// no pager adapter is set.
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				
			}
		});
	}
	// 查看车辆库存标签
	private void getCheckData() {
		// Reports the view event with the company, customer, flow and user ids plus the entry
		// time; the reply body is only logged as a success line.
		String strURL = String.format("http://server.example//api/"
				+ "CommonApi?API=InsertViewStock&CompanyID="
				+ CompanyID + "&CustomerID=" + CustomerID + "&FlowID=" + FlowID + "&UserID=" + UserID + "&ViewTime=" + ViewTime) ;
		volleyRequest(strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				System.out.println("成功----------------------------------");
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				
			}
		});
	}
	
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		
		}

		@Override
		public Fragment getItem(int position) {
			// The first tab gets the fixed 重点 argument instead of its listID entry. Later tabs get
			// the model id at their index; with the lists above, position 2 passes idB.
			Fragment fragment = new ItemFragment();
			Bundle args = new Bundle();
			// 第一页为重点库存
			if (position == 0) {
				args.putString("arg", "重点");
			}else {
				args.putString("arg", listID.get(position));
			}
			fragment.setArguments(args);// 传递参数
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The position stays below list.size() because getCount returns that size, so the
			// modulo leaves it unchanged.
			return list.get(position % list.size());
		}

		@Override
		public int getCount() {
			return list.size() >0?list.size():0;
		}
	}
}

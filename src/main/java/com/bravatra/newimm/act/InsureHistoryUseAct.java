/*
 * Lists the customers with insurance records for the salesperson whose ID is stored under
 * "UserID", and opens a customer's details on tap. initData reads that ID from SPUtils and posts
 * the first load. reqNetData and reqGroupData then fetch one page of up to 1000 records and
 * replace insUseHisData with it. The adapter reads that shared field. onItemClick sends the tapped
 * row's CustomerID to InsureHistoryDetailsActivity, which loads that customer's records.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.InsUseHisInfo;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class InsureHistoryUseAct extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private View ll_left;

	InsureHisUserAda adapter;

	private ListView mLvInsureHis;

	private FrameLayout fl_no_result;

	private ArrayList<String> mData = new ArrayList<String>();
	Intent intent;

	private RefreshLayout rf_refresh;

	private InsUseHisInfo insUseHisInfo;

	/**
	 * Rows shown by the adapter. Each response replaces this list instead of appending to it, so a
	 * refresh never duplicates rows.
	 */
	List<InsUseHisInfo.ApiParamObjEntity> insUseHisData;

	private String salerID;

	String CustomerID;

	private LinearLayout mll_content;

	@Override
	protected void initView() {
		setContentView(R.layout.act_history_use);

		// mTvBarTitle is the title field inherited from BaseActivity.
		mTvBarTitle = (TextView) findViewById(R.id.title);

		rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);

		setSwipeView();


		mLvInsureHis = (ListView) findViewById(R.id.lv_insure_his);

		fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
		ll_left = findViewById(R.id.ll_left);

		mTvBarTitle.setText("历史用户");
	}

	/**
	 * A pull waits 1500 ms, then restarts the spinner and reloads. Nothing is cleared first,
	 * because the response replaces the list.
	 */
	private void setSwipeView() {
		rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red,
				R.color.green);
		rf_refresh
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						rf_refresh.postDelayed(new Runnable() {
							@Override
							public void run() {
								rf_refresh.setRefreshing(true);
								reqNetData();
							}
						}, 1500);
					}
				});
	}

	@Override
	protected void initData() {

		// When no ID is stored it falls back to an empty string, which is then sent as an empty
		// SalesID.
		salerID = SPUtils.getString(UIUtils.getContext(),
				"UserID", "");

		rf_refresh.post(new Runnable() {
			@Override
			public void run() {
				rf_refresh.setRefreshing(true);
				reqNetData();
			}
		});

	}

	private void reqNetData() {
		if (insUseHisData == null) {
			insUseHisData = new ArrayList<InsUseHisInfo.ApiParamObjEntity>();
		}
		reqGroupData();

	}

	private void reqGroupData() {
		// Requests page 1 with a page size of 1000, so a single call fetches at most 1000
		// customers.
		final String strURL = String
				.format("http://app.example/api/CommonApi?API=GetInsuranceRecordForUserHistory&SalesID=%s&PageSize=1000&PageIndex=1",
						encodeParam(salerID));
		volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// An empty result shows fl_no_result. Otherwise, whenever the server's count is
				// non-zero, a new adapter is built and attached in place of any earlier one. Only
				// a zero count falls back to notifying the existing adapter.
				insUseHisInfo = JSON.parseObject(response, InsUseHisInfo.class);
				insUseHisData = insUseHisInfo.getApiParamObj();
				if (insUseHisData.size() == 0) {
					fl_no_result.setVisibility(View.VISIBLE);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				} else {
					fl_no_result.setVisibility(View.GONE);
					UIUtils.runInMainThread(new Runnable() {
						@Override
						public void run() {
							if (insUseHisInfo.getCount() != 0) {
								adapter = new InsureHisUserAda();
								mLvInsureHis.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						}
					});
				}
				rf_refresh.setRefreshing(false);
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	/**
	 * URL-encodes a query value as UTF-8, with null sent as the text "null". The checked exception
	 * is rethrown unchecked because UTF-8 is always available.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void initListener() {

		ll_left.setOnClickListener(this);
		mLvInsureHis.setOnItemClickListener(this);
		// Pull-to-refresh is enabled only while the first row is fully at the top of the list, and
		// disabled during any other move. Returning false keeps the list's own scrolling.
		mLvInsureHis.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				if (ev.getAction() == MotionEvent.ACTION_MOVE
						&& mLvInsureHis != null && rf_refresh != null
						&& mLvInsureHis.getChildAt(0) != null) {
					Log.d("Measure",
							"listview.getListPaddingTop():"
									+ mLvInsureHis.getListPaddingTop()
									+ " "
									+ "listview.getTop():"
									+ mLvInsureHis.getTop()
									+ "listview.getChildAt(0).getTop():"
									+ mLvInsureHis.getChildAt(0).getTop());
					if (mLvInsureHis.getFirstVisiblePosition() == 0
							&& mLvInsureHis.getChildAt(0).getTop() >= mLvInsureHis
									.getListPaddingTop()) {
						rf_refresh.setEnabled(true);
						Log.d("TAG", "reach top!!!");
					} else {
						rf_refresh.setEnabled(false);
					}
				}
				return false;
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		intent = new Intent(InsureHistoryUseAct.this,
				InsureHistoryDetailsActivity.class);
		// Reads from insUseHisInfo's list, which is the same list the adapter displays, so the row
		// position maps straight to its record.
		String customerID = insUseHisInfo.getApiParamObj().get(position)
				.getCustomerID();
		intent.putExtra("CustomerID", customerID);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左上角返回键
		case R.id.ll_left:
			finish();
			break;
		}

	}

	/**
	 * getCount equals the list size, since the ternary yields that value either way. getItemId
	 * returns 0 for every row.
	 */
	class InsureHisUserAda extends BaseAdapter {

		private TextView mTv_name;

		private TextView mTv_number;

		private TextView mTv_use_count;

		private boolean isFirst;

		@Override
		public int getCount() {
			return insUseHisData.size() == 0 ? 0 : insUseHisData.size();
		}

		@Override
		public Object getItem(int position) {
			return insUseHisData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored, so the adapter's
			// text-view fields always point at the latest row built.
			View view = View.inflate(UIUtils.getContext(),
					R.layout.layout_insure_his, null);

			mTv_name = (TextView) view.findViewById(R.id.tv_name);

			mTv_number = (TextView) view.findViewById(R.id.tv_number);

			mTv_use_count = (TextView) view.findViewById(R.id.tv_use_count);

			if (insUseHisData.size() != 0) {
				mTv_name.setText(insUseHisData.get(position).getName());
				// An 11-character phone number is formatted by NumberUtils.parsePhoneNumber; a
				// number of any other length is shown as received.
				if ((insUseHisData.get(position).getTel()).length() == 11) {
					mTv_number
							.setText(NumberUtils.parsePhoneNumber(insUseHisData
									.get(position).getTel()));
				} else {
					mTv_number.setText(insUseHisData.get(position).getTel());
				}

				mTv_use_count.setText(insUseHisData.get(position)
						.getTotalCount());
			}
			return view;
		}
	}
}

/*
 * Shows a paged list of customer entries from the DefeatListPeter API, with pull-to-refresh and
 * load-more. initData and a swipe refresh request page 1, and load-more asks for the next page.
 * requestData parses the response and, on the main thread, either builds the adapter or appends to
 * or replaces its list. Tapping a row hides its unread marker, reports the read through SureRead
 * and opens the detail screen for a result. onActivityResult then removes the returned index from
 * the same list that the fragment field and the adapter share.
 */
package com.bravatra.newimm.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.MagClientLoseDetailActivity;
import com.bravatra.newimm.bean.MagClientLoseInfo;
import com.bravatra.newimm.bean.MagCustLostInfo;
import com.bravatra.newimm.bean.SureLoseReadInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MagClientLoseFragment extends BaseFragment{
	private FrameLayout fl_no_result;
	private ListView mLv_client_lose;
	private String encode;
	
	private ImageView iv_no_read;
	private MagClientLoseInfo magClientLoseInfo;
	private CustomClientLoseAdapter customClientLoseAdapter;

	private MagCustLostInfo magCustLostInfo;
	private SureLoseReadInfo sureLoseReadInfo;

	String UserID ;
	String MessageID;
	/**
	 * Once the adapter exists, this field and the adapter's list are the same object, so edits
	 * made here show up after notifyDataSetChanged.
	 */
	List<MagCustLostInfo.ApiParamObjEntity> magCusLostlist;
	private RefreshLayout rf_refresh;
	/**
	 * The 1-based page counter: load-more raises it, refresh resets it to 1, and the error
	 * listener can roll it back.
	 */
	int page;
	private int resultCode;
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void initData() {
		page = 1;
		// Posting defers the work until the layout is attached, so the spinner can be shown;
		// rf_refresh must already be set by initView.
		rf_refresh.post(new Runnable() {
			@Override
			public void run() {
				rf_refresh.setRefreshing(true);
				requestData(1);
			}
		});
		
	}
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_client_lose, container, false);
		fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
		rf_refresh = (RefreshLayout) view.findViewById(R.id.rf_refresh);
		mLv_client_lose = (ListView) view.findViewById(R.id.lv_client_lose);
		// Read once when the view is built; every request URL in this fragment embeds it.
		UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
		
		rf_refresh.setColorSchemeResources(R.color.biaotilan,R.color.red,R.color.green);
		rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 当请求数据的时候
				rf_refresh.postDelayed(new Runnable() {
					@Override
					public void run() {
						rf_refresh.setRefreshing(true);
						page = 1;
						rf_refresh.moreIsNull(false, 1);
						requestData(page);
					}
				}, 1000); 	
			}
		});
		rf_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
					upLoadData();

				
			}
		});
		
		return view;
	}
	
	@Override
	public void initListener() {
		super.initListener();
		// Returns false so the ListView still handles its own scrolling; the listener only toggles
		// whether swipe-to-refresh is allowed.
		mLv_client_lose.setOnTouchListener(new View.OnTouchListener() {
			//主要是来判断当前listView是否滚到顶部
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if (mLv_client_lose != null && rf_refresh != null
							&& mLv_client_lose.getChildAt(0) != null) {
						Log.d("Measure", "listview.getListPaddingTop():" + mLv_client_lose.getListPaddingTop() + 
								" listview.getTop():" + mLv_client_lose.getTop() +
								"listview.getChildAt(0).getTop():" + mLv_client_lose.getChildAt(0).getTop());
						// Refresh is enabled only when the first item is visible and its top is
						// not above the list padding, meaning the list is at its top; otherwise a
						// downward drag scrolls the list.
						if (mLv_client_lose.getFirstVisiblePosition() == 0 &&
								mLv_client_lose.getChildAt(0).getTop() >= mLv_client_lose.getListPaddingTop()) {
							rf_refresh.setEnabled(true);
							Log.d("TAG", "reach top!!!");
						} else {
							rf_refresh.setEnabled(false);
						}
					}
				}
				return false;
			}
		});
	}

	/** 
	 * 上拉加载的时候所执行的方法
	 */
	private void upLoadData() {
		// The page is raised before the request, and a failure on that page lowers it again.
		page++;
		// 在请求数据
		requestData(page);
	}
	private void requestData(final int pageIndex) {
		// Created lazily so the list is never null before the first response arrives.
		if (magCusLostlist == null) {
			magCusLostlist = new ArrayList<MagCustLostInfo.ApiParamObjEntity>();
		}
		// Asks for 20 rows per page, with pageIndex passed as currentPage.
		String strURL = String.format("http://api.example//api/CommonApi?API=DefeatListPeter&UserID=" + UserID + "&defeatType=1&pageSize=20&currentPage=" + pageIndex);
		volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				// Parses in the listener, then hands every view change to the main thread.
				magCustLostInfo = JSON.parseObject(s, MagCustLostInfo.class);
				UIUtils.runInMainThread(new Runnable() {
					@Override
					public void run() {
						// An empty page beyond the first marks that there is no more data; an
						// empty first page shows the no-result frame without clearing rows already
						// listed.
						if (magCustLostInfo.getApiParamObj().size() == 0) {
							if (pageIndex>1) {
								rf_refresh.moreIsNull(true, 0);
							}else{
								fl_no_result.setVisibility(View.VISIBLE);
							}
						}else {
							fl_no_result.setVisibility(View.GONE);
							// The first non-empty response creates the adapter over the returned
							// list; if fewer than 10 rows come back (for example 7), load-more is
							// switched off.
							if (customClientLoseAdapter == null) {
								magCusLostlist = magCustLostInfo.getApiParamObj();
								customClientLoseAdapter = new CustomClientLoseAdapter(UIUtils.getContext(),magCusLostlist);
								mLv_client_lose.setAdapter(customClientLoseAdapter);
								if (magCustLostInfo.getApiParamObj().size()<10) {
									rf_refresh.moreIsNull(true, 0);
								}
							}else {
								// Later responses reuse the adapter's list: page 2 with 20 rows
								// appends them, giving 40 rows, while page 1 clears the list and
								// refills it.
								magCusLostlist = customClientLoseAdapter.getList();
								if (pageIndex>1) {
									magCusLostlist.addAll(magCustLostInfo.getApiParamObj());
								}else {
									magCusLostlist.clear();
									magCusLostlist.addAll(magCustLostInfo.getApiParamObj());
								}
								customClientLoseAdapter.notifyDataSetChanged();
								rf_refresh.setLoading(false);
							}

							// Set again on every non-empty response; the listener reads the
							// magCusLostlist field at click time, so it sees the current list.
							mLv_client_lose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// Only the iteration where i equals position acts, so the body
									// runs once when the tapped position is inside the list.
									for (int i = 0; i < magCusLostlist.size(); i++) {
										if (i == position) {
											// Hides the marker on the tapped row's view directly;
											// the item data is not changed here.
											iv_no_read = (ImageView)view.findViewById(R.id.iv_no_read);
											iv_no_read.setVisibility(View.GONE);
											SureRead(UserID,"战败审批",magCusLostlist.get(position).getDefeatApproveID());
											if (position < magCusLostlist.size()) {
												Intent intent = new Intent(UIUtils.getContext(), MagClientLoseDetailActivity.class);
												intent.putExtra("DefeatApproveID", magCusLostlist.get(position).getDefeatApproveID());
												intent.putExtra("BefSalerID", magCusLostlist.get(position).getSaleID());
												intent.putExtra("position", position);
												// Request code 0; onActivityResult acts when the
												// result code is 0 and an Intent comes back.
												resultCode = 0;
												startActivityForResult(intent, resultCode);
											}
										}
									}
								}
							});
						}

						rf_refresh.setRefreshing(false);

					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				rf_refresh.setRefreshing(false);
				rf_refresh.setLoading(false);
				// The page is rolled back only if the failed request is still the latest one. For
				// example, if page 3 fails while page is 3, page becomes 2, so the next load-more
				// asks for page 3 again; a failed page-1 refresh leaves page unchanged.
				if (pageIndex > 1 && page == pageIndex) {
					page = pageIndex - 1;
				}
			}
		});
	}


	/**
	 * Caches the row's child views in the view's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder{
		private ImageView iv_no_read;
		private TextView tv_want_car;
		private TextView tv_client_name;
		private TextView tv_client_phoneNumber;
		private TextView tv_car_type;
		private TextView tv_handle_time;
		private TextView tv_salesman_name;
		private LinearLayout ll_mag_order_detail;

	}


	class CustomClientLoseAdapter extends BaseAdapter{
		private Context mContext;

		private MagCustLostInfo salesNoticeInfo;
		/**
		 * This initial list is replaced by the one passed to the constructor.
		 */
		List<MagCustLostInfo.ApiParamObjEntity> magCusLostlist = new ArrayList<MagCustLostInfo.ApiParamObjEntity>();
		public CustomClientLoseAdapter(Context context,List<MagCustLostInfo.ApiParamObjEntity> magCusLostlist) {
			mContext = context;
			this.magCusLostlist = magCusLostlist;
		}
		
		@Override
		public int getCount() {
			return magCusLostlist.isEmpty() ? 0 : magCusLostlist.size();
		}

		@Override
		public Object getItem(int position) {
			return magCusLostlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			// Inflates and caches a row only when no recycled view is given.
			if (convertView == null) {
				// 1.填充一个item 的view 对象
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_mag_client_lose, null);
				
				viewHolder.iv_no_read = (ImageView) convertView.findViewById(R.id.iv_no_read);
				
				viewHolder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
				
				viewHolder.tv_client_phoneNumber = (TextView) convertView.findViewById(R.id.tv_client_num);
				
				viewHolder.tv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
				
				viewHolder.tv_handle_time = (TextView)convertView.findViewById(R.id.tv_handle_time);
				
				viewHolder.tv_salesman_name = (TextView)convertView.findViewById(R.id.tv_salesman_name);
				
				viewHolder.tv_want_car = (TextView)convertView.findViewById(R.id.tv_want_car);
				
				viewHolder.ll_mag_order_detail = (LinearLayout)convertView.findViewById(R.id.ll_mag_order_detail);
				convertView.setTag(viewHolder);
			} else {
				// 2.convertView 如果有值,从tag获取一个view对象
				viewHolder = (ViewHolder) convertView.getTag();
			}
			int isRead = magCusLostlist.get(position).getIsRead();
			// Both branches set visibility because a recycled row keeps its marker state from the
			// item it last showed.
			if (isRead == 0) {
				viewHolder.iv_no_read.setVisibility(View.VISIBLE);
			}else {
				viewHolder.iv_no_read.setVisibility(View.GONE);
			}
			viewHolder.ll_mag_order_detail.setVisibility(View.VISIBLE);
			viewHolder.tv_want_car.setText("意向车型");
			viewHolder.tv_client_name.setText(magCusLostlist.get(position).getCustomerName());
			String customerTel = magCusLostlist.get(position).getCustomerTel();
			
			// Only 11-character numbers go through NumberUtils.parsePhoneNumber; anything else,
			// including null, is shown as it is.
			if (customerTel != null && customerTel.length() == 11) {
				viewHolder.tv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(customerTel));
			}else {
				viewHolder.tv_client_phoneNumber.setText(customerTel);
			}
			
			viewHolder.tv_car_type.setText(magCusLostlist.get(position).getCarModel());
			viewHolder.tv_handle_time.setText(CommonUtil.changeTime(magCusLostlist.get(position).getCreateTime()));
			viewHolder.tv_salesman_name.setText(magCusLostlist.get(position).getSaleName());
			return convertView;
		}
		/**
		 * Returns the live list, not a copy, so requestData can change it in place.
		 */
		public List<MagCustLostInfo.ApiParamObjEntity> getList() {
			return magCusLostlist;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result extra is a list index, and remove(int) drops the row at that index; when the
		// last row goes, the no-result frame is shown.
		if (resultCode == 0 && data != null) {
			int result = data.getExtras().getInt("result");
			if (magCusLostlist != null ) {
				magCusLostlist.remove(result);
				customClientLoseAdapter.notifyDataSetChanged();
				if (magCusLostlist.size() == 0) {
					System.out.println(magCusLostlist.size() + "-mOrderList.size()的数量");
					fl_no_result.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Sends a read report for one business id; the remark text is URL-encoded as UTF-8 before
	 * being formatted into the query.
	 */
	public void SureRead(String UserID, String Remark, String BusinessId){
		try {
			// If encoding throws, the unencoded remark is used; Java always supports UTF-8, so
			// this catch is not reached in practice.
			Remark = URLEncoder.encode(Remark, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String strURL = String.format("http://api.example//api/CommonApi?API=InfoReadPeter&UserID=%s&Remark=%s&BusinessId=%s" ,UserID,Remark,BusinessId);
		volleyRequest(strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				// The response is parsed and the first entry's Isok is compared with "0", but
				// neither branch changes any state.
				sureLoseReadInfo = JSON.parseObject(s, SureLoseReadInfo.class);
				List<SureLoseReadInfo.ApiParamObjEntity> result = sureLoseReadInfo.getApiParamObj();
				if (result.get(0).getIsok().equals("0")) {

				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		});

	}

}

/*
 * Shows the interior (trim) colours available for one car configuration and sends the chosen
 * colour back to the screen that opened it. onCreate reads the configuration ID, entry time and
 * previous colour from the launching intent. onStart reloads the company ID and fetches the list
 * again each time the screen becomes visible. The reply is parsed with fastjson into
 * carTrimColorData, which CustomAdapter reads directly. An empty reply shows the no-result panel
 * instead. The back row, the hardware back key and a row tap each call setResult with code 5 and a
 * "trim_color" extra before finishing.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.bravatra.newimm.bean.TrimColorInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 	获取车辆内饰颜色
 */
public class CarTrimColorActivity extends BaseActivity{
	
		/**
		 * Holds the most recent parsed reply; its ApiParamObj list becomes carTrimColorData.
		 */
		private TrimColorInfo carTrimColorInfo;
		private LinearLayout ll_Back;
	    private ListView lv_car_color;
	    Intent intent;
	    /**
	     * Taken from the "CarConfigureID" extra and placed in the request query.
	     */
	    String CarConfigID;
	    String CompanyID;
	    /**
	     * Previous colour from the "OldCarTrimColor" extra; a row whose colour name equals it is
	     * drawn in blue.
	     */
	    String CarColor;
	    /**
	     * Rows shown by CustomAdapter; getColorData replaces it with an empty list, and a reply
	     * replaces it with the server's list.
	     */
	    List<TrimColorInfo.ApiParamObjBean> carTrimColorData;
	    /**
	     * Suffix of the preference key for the chosen colour ID; for example, EnterTime "A" gives
	     * the key "colorIDA".
	     */
	    String EnterTime;
	    FrameLayout fl_no_result;
	    /**
	     * Result code used by all three ways out of this screen.
	     */
	    private int resultCode = 5;

		/**
		 * onStart runs after onCreate and again whenever the screen returns to the foreground, so
		 * the company ID is re-read and the colours are requested again each time.
		 */
		@Override
		protected void onStart() {
			super.onStart();
			CompanyID = SPUtils.getString(UIUtils.getContext(),"CompanyID","");
			getColorData();
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_car_color2);
			ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
			ll_Back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent();
					// The cancel paths return a single space as "trim_color" rather than a colour
					// name.
					mIntent.putExtra("trim_color", " ");
					setResult(resultCode, mIntent);
					finish();
				}
			});
	        lv_car_color = (ListView) findViewById(R.id.lv_car_color);
	        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
	        CompanyID = SPUtils.getString(UIUtils.getContext(),"CompanyID","");
	        
	        intent = getIntent();
	        EnterTime = intent.getStringExtra("EnterTime");
	        CarConfigID = intent.getStringExtra("CarConfigureID");
	        CarColor = intent.getStringExtra("OldCarTrimColor");
			
		}
		
		@Override
		protected void initData() {
		
		}
	
		@Override
		protected void initView() {
			
		}
	
		@Override
		protected void initListener() {
			
		}
	
	//获取内饰颜色数据
	    private void getColorData() {
	        // Swaps in an empty list and refreshes any existing adapter, so old rows disappear
	        // while the request is pending; on the first start the adapter is still null.
	        carTrimColorData = new ArrayList<>();
	        if (adapter != null) {
	            adapter.notifyDataSetChanged();
	        }
	        requestData();

	    }
	    //请求网络颜色数据
	    private void requestData() {
	        String strURL = String.format("http://immnextstep.example//api/CommonApi?API=GetCarInnerColorListBy_Alder&CarConfigurationID=%s&CompanyID=%s",CarConfigID,CompanyID);
	        volleyRequest(strURL, new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						// The reply body is mapped onto TrimColorInfo, and its ApiParamObj list
						// becomes the adapter's data.
						carTrimColorInfo = JSON.parseObject(s, TrimColorInfo.class);
						carTrimColorData = carTrimColorInfo.getApiParamObj();
					     //没有数据，显示无有颜色
					     if (carTrimColorData.size() == 0){
					    	 fl_no_result.setVisibility(View.VISIBLE);
					    	 SPUtils.saveString(UIUtils.getContext(), "OrderTrimColor", "");
					     }else {
					    	 fl_no_result.setVisibility(View.GONE);
					    	 // A new adapter is built for each non-empty reply and attached on the
					    	 // main thread.
					    	 UIUtils.runInMainThread(new Runnable() {
				                 @Override
				                 public void run() {
				                	 adapter = new CustomAdapter();
				            		 lv_car_color.setAdapter(adapter);
				                 }
							});
				             
				         }
					}	
				}, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						UIUtils.showToastSafe("网络请求失败");
					}
				});
	       
	    }
		
		//点击实体返回键退出
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The hardware back key returns the same blank colour and result code as the back row.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
			   	Intent mIntent = new Intent();
	        	mIntent.putExtra("trim_color", " ");
	        	setResult(resultCode, mIntent);
	        	finish();
	        }
			return false;
		}
	
	    CustomAdapter adapter;
	    /**
	     * Reads carTrimColorData at call time, so the count and rows follow whatever list the
	     * field holds when the ListView asks.
	     */
	    class CustomAdapter extends BaseAdapter{

	        @Override
	        public int getCount() {
	            return carTrimColorData.size();
	        }

	        @Override
	        public Object getItem(int i) {
	            return carTrimColorData.get(i);
	        }

	        @Override
	        public long getItemId(int i) {
	            return i;
	        }

	        @Override
	        public View getView(final int i, View view, ViewGroup viewGroup) {
	            ViewHolder viewHolder;
	            if (view == null){
	                viewHolder = new ViewHolder();
	                view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_car_color,null);
	                viewHolder.tv_car_color = (TextView) view.findViewById(R.id.tv_car_color);
	            	// The highlight check runs only when a row view is first inflated; it compares
	            	// the previous colour with this row's colour name.
	            	if(CarColor != null){
		                if (CarColor.toString().equals(carTrimColorData.get(i).getCarInnerColor().toString())){
		                	viewHolder.tv_car_color.setTextColor(UIUtils.getColor(R.color.blue));
		                }
	                }
	                view.setTag(viewHolder);
	            }else {
	                viewHolder = (ViewHolder) view.getTag();
	            }
	            viewHolder.tv_car_color.setText(carTrimColorData.get(i).getCarInnerColor());
	            // Each getView call posts a runnable that sets the list's item click listener
	            // again; inside the listener, the parameter i is the tapped position and shadows
	            // the outer i, so the tapped row decides the result.
	            UIUtils.runInMainThread(new Runnable() {
	                @Override
	                public void run() {
	                	lv_car_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	                		
	                		@Override
	                		public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
	                			Intent mIntent = new Intent();
	                			mIntent.putExtra("trim_color", carTrimColorData.get(i).getCarInnerColor());
	                			// Stores the chosen colour's ID under "colorID" plus EnterTime,
	                			// next to returning its name in the intent.
	                			SPUtils.saveString(UIUtils.getContext(), "colorID"+EnterTime, carTrimColorData.get(i).getID());
	                			setResult(resultCode, mIntent);
	                			finish();
	                				
	                		}
	                		
	                	});

	                }
	            });

	            return view;
	        }
	        
	    }
	    /**
	     * Kept in the row's tag so a recycled row skips findViewById.
	     */
	    static class ViewHolder{
	        private TextView tv_car_color;
	    }

	}

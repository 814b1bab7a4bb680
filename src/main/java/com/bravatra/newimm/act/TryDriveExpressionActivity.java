/*
 * Shows a fixed list of three test-drive ratings and hands the chosen one back to the calling
 * screen. Tapping a row puts that row's text under the "expression" extra, while the back row and
 * the hardware back key put an empty string there instead. Every path sets result code 2 and then
 * finishes, so the caller can tell a pick from a cancel only by whether the extra is empty.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.UIUtils;

/**
 * 试驾表达 act
 */
public class TryDriveExpressionActivity extends Activity {
	private LinearLayout ll_Back;
	private ListView lv_car_color;
	CustomAdapter adapter;
	/**
	 * Both the adapter and the click handler read this array, so list position N maps to element
	 * N; reordering it changes what gets returned.
	 */
	String[] expressForms = { "非常满意", "满意", "一般" };
	private int resultCode = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_try_drive_expression);
		
		// 返回上一个页面
		ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
		
		// listview试驾表达选项列表
		lv_car_color = (ListView) findViewById(R.id.lv_car_color);
		adapter = new CustomAdapter();
		lv_car_color.setAdapter(adapter);
		lv_car_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent = new Intent();
				// The position comes from the adapter, whose count is this array's length, so it
				// stays in range; for example, tapping the second row returns 满意.
				mIntent.putExtra("expression", expressForms[position]);
				setResult(resultCode, mIntent);
				finish();
			}
		});
		ll_Back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("expression", "");
				setResult(resultCode, mIntent);
				finish();
			}
		});
		
	}
	
	// 列表选项适配器
	class CustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return expressForms.length;
		}

		@Override
		public Object getItem(int position) {
			return expressForms [position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder ;
			// The row layout is inflated only when no recycled view is offered, and its TextView
			// is cached in the tag so reused rows skip findViewById.
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_car_color, null);
				viewHolder.tv_car_color = (TextView) convertView.findViewById(R.id.tv_car_color);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_car_color.setText(expressForms[position]);
			return convertView;
		}
		
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    switch (keyCode) {  
		case KeyEvent.KEYCODE_BACK: 
			Intent mIntent = new Intent();
			mIntent.putExtra("expression", "");
			setResult(resultCode, mIntent);
			finish();
			break;  
		}  
	    // Returns false for every key, including the back key, which has already finished the
	    // activity with an empty result.
	    return false;  
	}
	
	static class ViewHolder{
		private TextView tv_car_color;
	}
}

/*
 * Lets the user pick one profession from eight fixed labels and returns it to the caller. The list
 * adapter keeps a position-to-boolean map of which row is checked, and a tap on a row or its
 * checkbox marks only that row and stores its label in trade. Both the on-screen back control and
 * the hardware back key return result code 1 with a "trade" extra, which is an empty string if
 * nothing was picked.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravatra.newimm.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TradeProfessionActivity extends Activity implements View.OnClickListener {
	/**
	 * Fixed labels; a row's position in this array is its key in the adapter's selection map.
	 */
	String[] beans = {"教师","职员","律师","公务员","工人","军人","农户","企业主"};
	private LinearLayout ll_Back;
	private ListView lv_checkBox;
	private TextView tv_choose;
	ListViewAdapter adapter;
	private int resultCode=1;
	/**
	 * Last label picked; it stays null until the first tap, and no tap ever sets it back to null.
	 */
	String trade;
	ArrayList<String> list = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_profession);
		ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
		lv_checkBox = (ListView) findViewById(R.id.lv_checkBox);
		tv_choose = (TextView) findViewById(R.id.tv_choose);
		tv_choose.setText("本项为单选");
		adapter = new ListViewAdapter(this, beans);
		lv_checkBox.setAdapter(adapter);
		//设置listview可选择
		lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		ll_Back.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_Back:
				Intent mIntent = new Intent();
				if(trade!=null){
					mIntent.putExtra("trade", trade);
				}else {
					mIntent.putExtra("trade", "");
				}
				// 设置结果，并进行传送
				this.setResult(resultCode, mIntent);
				this.finish();
				break;
			default:
				break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//监听手机所带的返回键
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent mIntent = new Intent();
			if(trade!=null){
				mIntent.putExtra("trade", trade);
			}else {
				mIntent.putExtra("trade", "");
			}
			// 设置结果，并进行传送
			this.setResult(resultCode, mIntent);
			this.finish();
		}
		// Returns false for every key, including back after finish, so no key is reported as
		// consumed.
		return false;
	}



	/**
	 * Adapter that draws one checkbox row per label and keeps the single-selection state in
	 * isSelected.
	 */
	class ListViewAdapter extends BaseAdapter {
		private Context context;
		private String[] beans;
		public ListViewAdapter(Context context, String[] beans) {
			this.beans = beans;
			this.context = context;
			//开启一个HashMap，先全部选择为false
			isSelected = new HashMap<Integer, Boolean>();
			initDate();
		}
		// 初始化HashMap中的数据
		private void initDate() {
			for (int i = 0; i < beans.length; i++) {
				getIsSelected().put(i, false);
			}
		}
		@Override
		public int getCount() {
			return beans.length;
		}
		@Override
		public Object getItem(int position) {
			return beans[position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			String bean = beans[position];
			LayoutInflater inflater = LayoutInflater.from(context);
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listview_family_condition, null);
				holder = new ViewHolder();
				holder.cb = (CheckBox) convertView.findViewById(R.id.cb_familycondition);
				holder.tvName = (TextView) convertView.findViewById(R.id.tv_device_name);
				holder.ll_genjinfangshi = (LinearLayout) convertView.findViewById(R.id.ll_genjinfangshi);
				convertView.setTag(holder);// 设置获取tag
			} else {
				holder = (ViewHolder) convertView.getTag();// 获取tag
			}
			holder.tvName.setText(bean);
			final ViewHolder capturedHolder = holder;
				holder.ll_genjinfangshi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (!capturedHolder.cb.isChecked()) {
							capturedHolder.cb.setChecked(true);
						} else {
							capturedHolder.cb.setChecked(false);
						}
						getIsSelected().put(position, false);
						// Marks only the tapped position true and all others false. For example,
						// tapping position 2 gives {2: true, others false} and sets trade to "律师".
						// Tapping a row that is already checked keeps it checked, so the user
						// cannot clear the choice.
						for(int i=0 ; i < beans.length;i++){
							if(i == position){
								getIsSelected().put(i, true);
								trade = beans[position];
							}else{
								getIsSelected().put(i, false);
							}
							setIsSelected(getIsSelected());
							notifyDataSetChanged();
						}
						setIsSelected(getIsSelected());
					}
				});
				holder.cb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!capturedHolder.cb.isChecked()) {
							capturedHolder.cb.setChecked(true);
						} else {
							capturedHolder.cb.setChecked(false);
						}
						getIsSelected().put(position, false);
						for(int i=0 ; i < beans.length;i++){
							if(i == position){
								getIsSelected().put(i, true);
								trade = beans[position];
							}else{
								getIsSelected().put(i, false);
							}
							setIsSelected(getIsSelected());
							notifyDataSetChanged();
						}
						setIsSelected(getIsSelected());
					}
				});
			// 按记录的状态显示勾选
			holder.cb.setChecked(getIsSelected().get(position));
			return convertView;
		}
		class ViewHolder {
			CheckBox cb;
			TextView tvName;
			LinearLayout ll_genjinfangshi;
		}
		public HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}
		public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			this.isSelected = isSelected;
		}
		/**
		 * Position-to-checked map shared by every row; it holds only true or false for the
		 * positions 0 to beans.length - 1.
		 */
		private HashMap<Integer, Boolean> isSelected;// 用来记录点击状态
	}
}

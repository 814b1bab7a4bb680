/*
 * Binds records from mPersons to item_mag rows showing client name, salesperson real name, phone,
 * car model with a fixed "成交车型" label, and a formatted last time. A pinyin initial header is shown
 * whenever a row's first pinyin letter differs from the row before it. The row count comes from
 * the teunMagInfo list, while each row's content is read from mPersons at the same position. No
 * selection state is kept.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.TeunMagInfo;
import com.bravatra.newimm.bean.TeunMagInfoAft;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TenureMagAdapter extends BaseAdapter {
	private List<TeunMagInfo.ApiParamObjEntity> mteunMagInfo;
	private Context mContext;
	private ArrayList<TeunMagInfoAft.ApiParamObjEntity> mPersons;
	private LinearLayout ll_mag_order_detail;
	private ViewHolder holder;
	private String mPreFirstPinyin;

	public TenureMagAdapter(Context context, ListView mTenuLv,
			List<TeunMagInfo.ApiParamObjEntity> teunMagInfo,
			ArrayList<com.bravatra.newimm.bean.TeunMagInfoAft.ApiParamObjEntity> mPersons) {
		this.mteunMagInfo = teunMagInfo;
		this.mContext = context;
		this.mPersons = mPersons;
	}

	@Override
	public int getCount() {
		// The count comes from teunMagInfo, not mPersons; an empty list yields zero rows.
		return mteunMagInfo.isEmpty() ? 0 : mteunMagInfo.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so row data must be read through getList by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(UIUtils.getContext(),
					R.layout.item_mag, null);
			holder = new ViewHolder();
			holder.ll_mag_order_detail = (LinearLayout) convertView
					.findViewById(R.id.ll_mag_order_detail);
			holder.tvPinyin = (TextView) convertView
					.findViewById(R.id.tv_pinyin);
			holder.tv_client_name = (TextView) convertView
					.findViewById(R.id.tv_client_name);
			holder.tv_salesman_name = (TextView) convertView
					.findViewById(R.id.tv_salesman_name);
			holder.tv_client_num = (TextView) convertView
					.findViewById(R.id.tv_client_num);
			holder.tv_car_type = (TextView) convertView
					.findViewById(R.id.tv_car_type);
			holder.tv_want_car = (TextView) convertView
					.findViewById(R.id.tv_want_car);
			holder.tv_handle_time = (TextView) convertView
					.findViewById(R.id.tv_handle_time);
			// Adds 15dp of right padding once, when the row is first inflated; recycled rows keep
			// it.
			holder.ll_mag_order_detail.setPadding(0, 0, UIUtils.dip2px(15), 0);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_salesman_name.setText(mPersons.get(position).getRealName());
		// Eleven-character numbers are formatted by parsePhoneNumber; null or other lengths are
		// set unchanged.
		if ((mPersons.get(position).getTel() != null) && (mPersons.get(position).getTel().length()==11)) {
			holder.tv_client_num.setText(NumberUtils
					.parsePhoneNumber(mPersons.get(position).getTel()));
		} else {
			holder.tv_client_num.setText(mPersons.get(position).getTel());

		}
		holder.tv_car_type.setText(mPersons.get(position).getCarModel());
		holder.tv_want_car.setText("成交车型");
		holder.tv_handle_time.setText(CommonUtil.changeTime(mPersons.get(
				position).getLastTime()));

		TeunMagInfoAft.ApiParamObjEntity goodMan = mPersons.get(position);
		String mFirstPinyin = String.valueOf(goodMan.getmPinyin().charAt(0));
		// The first row always shows its header because "-" is compared instead of a previous
		// initial; later rows hide it when their initial matches the row above.
		if (position == 0) {
			mPreFirstPinyin = "-";
		} else
			mPreFirstPinyin = String.valueOf(mPersons.get(position - 1)
					.getmPinyin().charAt(0));

		holder.tv_client_name.setText(goodMan.getmName());
		holder.tvPinyin
				.setVisibility(TextUtils.equals(mPreFirstPinyin, mFirstPinyin) ? View.GONE
						: View.VISIBLE);
		holder.tvPinyin
				.setText(String.valueOf(goodMan.getmPinyin().charAt(0)));

		return convertView;
	}

	static class ViewHolder {
		private LinearLayout ll_mag_order_detail;
		private TextView tvPinyin; // 拼音首字母
		private TextView tv_client_name, tv_salesman_name, tv_client_num,
				tv_car_type, tv_want_car, tv_handle_time;
	}

	/**
	 * Returns the same list the adapter reads from, so changes made through it show after the next
	 * redraw.
	 */
	public ArrayList<TeunMagInfoAft.ApiParamObjEntity> getList() {
		return mPersons;

	}

}

/*
 * Builds one list row for each entry of a caller-supplied list, inflating a fresh item layout on
 * every getView call and filling it from that entry. Each row can carry a date header: the first
 * row always has one, and any later row has one only when its date differs from the date of the
 * entry just before it. Headers therefore group rows only as well as the list's order allows. The
 * caller's list is kept by reference and handed back by getList.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.act.PotentialListAct;
import com.bravatra.newimm.bean.PotenMagInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;

import java.util.List;

public class potentMagAda extends BaseAdapter {
	/**
	 * The caller's list, stored without copying, so changes the caller makes to it are what
	 * getCount and getView read next.
	 */
	private List<PotenMagInfo.ApiParamObjEntity> mPotenMagInfo;
	private Context mContext;
	/**
	 * These view fields are reassigned on every getView call, so they only ever point into the row
	 * built most recently.
	 */
	private TextView tv_client_name;
	private TextView tv_car_type;
	private TextView tv_client_num;
	private TextView tv_want_car;//意向车型
	private TextView tv_salesman_name;
	private TextView tv_handle_time;
	private ImageView iv_no_read;//未读标识
	private LinearLayout ll_mag_order_detail;
	private ImageView iv_level;
	private TextView tv_kongbai;
	private TextView tv_time;
	private RelativeLayout rl_time;
	private View line;
	private LinearLayout ll_comeToShop;

	public potentMagAda(PotentialListAct activity, List<PotenMagInfo.ApiParamObjEntity> potenMagInfo) {
		mContext = activity;
		mPotenMagInfo = potenMagInfo;

	}


	@Override
	public int getCount() {
		return mPotenMagInfo.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values for every position, so entries are read
		// through getList instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is ignored, so each row starts from the layout's default visibility and text
		// and nothing carries over from an earlier row.
		View view = View.inflate(mContext, R.layout.item_mag_poten, null);
		ll_mag_order_detail = (LinearLayout) view.findViewById(R.id.ll_mag_order_detail);
		iv_no_read = (ImageView) view.findViewById(R.id.iv_no_read);
		tv_client_name = (TextView) view.findViewById(R.id.tv_client_name);
		tv_car_type = (TextView) view.findViewById(R.id.tv_car_type);
		tv_client_num = (TextView) view.findViewById(R.id.tv_client_num);
		tv_want_car = (TextView) view.findViewById(R.id.tv_want_car);
		tv_salesman_name = (TextView) view.findViewById(R.id.tv_salesman_name);
		tv_handle_time = (TextView) view.findViewById(R.id.tv_handle_time);
		iv_level = (ImageView) view.findViewById(R.id.iv_order_level);
		tv_kongbai = (TextView) view.findViewById(R.id.tv_kongbai);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
		ll_comeToShop = (LinearLayout) view.findViewById(R.id.ll_comeToShop);
		// The first row has no predecessor to compare with, so it always shows the header.
		if (position == 0) {
			rl_time.setVisibility(View.VISIBLE);
			tv_time.setText(CommonUtil.changeTime(mPotenMagInfo.get(position).getLastTime()));
		} else {
			// The date part is the text before the first space of the getGSTime result. For
			// example, formatted times "A B" and "A C" both give "A", so the header is hidden.
			String afterTime = CommonUtil.getGSTime(mPotenMagInfo.get(position).getLastTime());
			String afterData = getData(afterTime);
			String beforData = getData(CommonUtil.getGSTime(mPotenMagInfo.get(position - 1).getLastTime()));
			if (afterData.equals(beforData)) {
				rl_time.setVisibility(View.GONE);
			} else {
				rl_time.setVisibility(View.VISIBLE);
				tv_time.setText(CommonUtil.changeTime(mPotenMagInfo.get(position).getLastTime()));

			}
		}
		// The null check comes first so that equals is never called on a missing type. Only an
		// exact match of this literal shows the block; otherwise it keeps the inflated default.
		if (mPotenMagInfo.get(position).getCustomerType()!=null&&mPotenMagInfo.get(position).getCustomerType().equals("到店客户")) {
			ll_comeToShop.setVisibility(View.VISIBLE);
		}

		// The level icon and the spacer are shown on every row, whatever level is passed to
		// getLevelIcon.
		iv_level.setVisibility(View.VISIBLE);
		tv_kongbai.setVisibility(View.VISIBLE);
		iv_level.setImageDrawable(CommonUtil.getLevelIcon(mPotenMagInfo.get(position).getCustomerLevel()));

		tv_client_name.setText(mPotenMagInfo.get(position).getName());
		tv_car_type.setText(mPotenMagInfo.get(position).getCarModel());
		tv_salesman_name.setText(mPotenMagInfo.get(position).getRealName());
		tv_want_car.setText("意向车型");
		tv_handle_time.setText(CommonUtil.changeTime(mPotenMagInfo.get(position).getLastTime()));
		final String custormerTel = mPotenMagInfo.get(position).getTel();
		// An 11-character number goes through NumberUtils.parsePhoneNumber and any other length is
		// shown as is. A null number leaves the field as inflated.
		if (custormerTel != null) {
			if (custormerTel.length() == 11) {
				tv_client_num.setText(NumberUtils.parsePhoneNumber(custormerTel));
			} else {
				tv_client_num.setText(custormerTel);
			}

		}

		return view;
	}

	/**
	 * Returns the text before the first space, or the whole string when it has no space. A null
	 * argument throws.
	 */
	private String getData(String afterTime) {
		String strs[] = afterTime.split(" ");

		return strs[0];
	}

	public List<PotenMagInfo.ApiParamObjEntity> getList() {
		return mPotenMagInfo;
	}
}

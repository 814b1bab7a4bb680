/*
 * Binds a list of customer records (mPersons) to list rows showing name, phone, wanted car model,
 * creation time and a pinyin initial header. In multi-select mode each row shows a checkbox whose
 * state lives in a static SparseBooleanArray keyed by row position. A user tap on a checkbox
 * updates that map and passes the whole map to the CheckedAllListener. setMulSelect decides
 * whether checkboxes show on the next redraw, and setNoCheck clears every selection and redraws.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.TeunSaleInfo;
import com.bravatra.newimm.bean.TeunSaleInfoAft;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TenureAdapter extends BaseAdapter {
	private Context mContext;
	private ListView mLvFullPay;
	private List<TeunSaleInfo.ApiParamObjEntity> fullPayInfo;
	private ArrayList<TeunSaleInfoAft.ApiParamObjEntity> mPersons;// 初始话数据集合
	private String mFirstPinyin;
	private String mPreFirstPinyin;
	/**
	 * Static, so all TenureAdapter instances and the static accessors share one map, and each new
	 * adapter replaces it in its constructor.
	 */
	private static SparseBooleanArray isSelected;
	private ViewHolder holder;
	private boolean isMulSelect;
	public ArrayList<TeunSaleInfoAft.ApiParamObjEntity> getList() {
		return mPersons;
	}
	/**
	 * Called on every user tap without a null check, so setCheckedAllListener must run before rows
	 * can be tapped.
	 */
	CheckedAllListener mListener;

	public void setCheckedAllListener(CheckedAllListener listener) {
		this.mListener = listener;
	}

	public interface CheckedAllListener {// 通过监听器暴露选中状态集合
		void CheckAll(SparseBooleanArray mIsSelected);
	}

	public TenureAdapter(Context context, ListView mTenuLv,
			List<TeunSaleInfo.ApiParamObjEntity> teunSaleInfo,
			ArrayList<TeunSaleInfoAft.ApiParamObjEntity> mPersons) {
		this.mContext = context;
		this.mLvFullPay = mTenuLv;
		this.fullPayInfo = teunSaleInfo;
		this.mPersons = mPersons;
		isSelected = new SparseBooleanArray();
		initData();
	}

	/**
	 * Sets a false entry for each index from 0 to size-1 and overwrites any earlier true values in
	 * that range.
	 */
	private void initData() {
		// 初始化数据
		for (int i = 0; i < mPersons.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	public static SparseBooleanArray getIsSelected() {
		return isSelected;

	}

	public static void setIsSelected(SparseBooleanArray isSelected) {
		TenureAdapter.isSelected = isSelected;

	}

	@Override
	public int getCount() {
		return mPersons.isEmpty() ? 0 : mPersons.size();
	}

	@Override
	public Object getItem(int position) {
		return mPersons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(UIUtils.getContext(), R.layout.item,
					null);
			holder = new ViewHolder();
			ImageView mIvLevel = (ImageView) convertView
					.findViewById(R.id.iv_level);
			// 把交易和新增的等级图片隐藏
			mIvLevel.setVisibility(View.GONE);
			holder.mCheckBox = (CheckBox) convertView
					.findViewById(R.id.cb_select);
			holder.tvPinyin = (TextView) convertView
					.findViewById(R.id.tv_pinyin);
			// 客户需求车型
			holder.mTvDealCar = (TextView) convertView
					.findViewById(R.id.tv_want_car);
			// 创建时间
			holder.mTvLeastTime = (TextView) convertView
					.findViewById(R.id.tv_least_time);
			// 客户名字
			holder.mTvCusName = (TextView) convertView
					.findViewById(R.id.tv_name);
			// 客户电话
			holder.mTvCusNum = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.ll_coustomer = (RelativeLayout) convertView
					.findViewById(R.id.ll_coustomer);
			holder.ll_coustomer.setPadding(0, 0, UIUtils.dip2px(15), 0);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Checkbox state is restored from the map on every bind, because a recycled row's box
		// still holds the state of whichever position it last showed.
		if (isMulSelect) {
			holder.mCheckBox.setVisibility(View.VISIBLE);
			holder.mCheckBox.setChecked(getIsSelected().get(position));
		} else {
			holder.mCheckBox.setVisibility(View.GONE);
		}
		holder.mCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// setChecked above also fires the listener left on a recycled box, with
						// that row's old position; only real presses are recorded, so a redraw
						// cannot overwrite another position's selection.
						if (buttonView.isPressed()) {
							getIsSelected().put(position, isChecked);
							mListener.CheckAll(getIsSelected());
						}

					}
				});

		TeunSaleInfoAft.ApiParamObjEntity goodMan = mPersons.get(position);
		// getmPinyin must be non-empty here, or charAt(0) throws.
		mFirstPinyin = String.valueOf(goodMan.getmPinyin().charAt(0));
		// 判断上一个人的拼音首字母是否和当前的一致，如果不一致，则显示首字母
		if (position == 0)
			mPreFirstPinyin = "-";
		else
			mPreFirstPinyin = String.valueOf(mPersons.get(position - 1)
					.getmPinyin().charAt(0));
		// 创建时间
		holder.mTvLeastTime.setText(CommonUtil.changeTime(mPersons.get(position)
				.getCreateTime()));
		// 车型
		holder.mTvDealCar.setText(mPersons.get(position).getCarModel());
		String tel = mPersons.get(position).getTel();
		// Only 11-character numbers go through parsePhoneNumber; other lengths and null are shown
		// as given.
		if ((tel != null) && (tel.length() == 11)) {
			holder.mTvCusNum.setText(NumberUtils.parsePhoneNumber(tel));
		} else {
			holder.mTvCusNum.setText(tel);
		}
		holder.mTvCusName.setText(goodMan.getmName());
		holder.tvPinyin
				.setVisibility(TextUtils.equals(mPreFirstPinyin, mFirstPinyin) ? View.GONE
						: View.VISIBLE);
		holder.tvPinyin.setText(String.valueOf(goodMan.getmPinyin().charAt(0)));
		return convertView;
	}

	static class ViewHolder {
		private TextView mTvSalerName; // 业务员名字
		private CheckBox mCheckBox;		
		private TextView tvPinyin; // 拼音首字母
		// 车型、创建时间
		private TextView mTvDealCar, mTvLeastTime;
		private TextView mTvCusName, mTvCusNum;
		private RelativeLayout ll_coustomer;
	}

	/**
	 * Does not refresh the list itself, so the caller must trigger a redraw for the change to
	 * appear.
	 */
	public void setMulSelect(boolean isMulSelect) {
		this.isMulSelect = isMulSelect;
	}

	/**
	 * Resets all selections to false and redraws, so visible checkboxes clear at once.
	 */
	public void setNoCheck() {
		initData();
		notifyDataSetChanged();
	}

}

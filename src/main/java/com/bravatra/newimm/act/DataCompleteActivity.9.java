package com.bravatra.newimm.act;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarTypeInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import java.util.List;

/**
 * Screen of fixed choice lists for completing a client record. Each list has its own adapter, and
 * every row is highlighted in blue when its text matches the chosen value.
 */
public class DataCompleteActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Suffix for every SPUtils key used below, such as "way" + EnterTime, so saved choices are
	 * kept apart for each value of EnterTime. While it is null, the keys end in the text "null".
	 */
	String EnterTime;

	String[] trades = new String[] { "教师", "职员", "律师", "公务员", "工人",
			"军人", "农户", "企业主" };
	String[] intersts = new String[] { "旅游", "运动", "垂钓", "越野", "唱歌" };

	String[] carUsers = new String[] { "丈夫", "妻子", "子女", "父母", "领导",
			"司机", "公用" };

	String[] buyWay = new String[] { "全款", "贷款" };
	String[] buyUse = new String[] { "日常家用", "公务车辆" };
	String[] reasons = new String[] { "油耗", "动力", "品牌", "价格", "配置", "服务",
			"安全性", "舒适性", "残值" };
	String[] familys = new String[] { "1人", "2人", "3人", "4人", "5人", "5人以上" };

	/**
	 * These fields hold the client's current values. Adapters fall back to them only when no
	 * choice is saved under the matching SPUtils key.
	 */
	String ClientSource1;
	String Reason1;
	String CarMode1;
	String family_condition1;// 人数
	String CarUser1;// 用车人
	String interest1;// 客户爱好
	String trade1;// 客户职业
	String CarPurpose1;// 购车用途

	List<CarTypeInfo.ApiParamObjEntity> carTypeData;

	/**
	 * Lists buyWay. A saved "way" choice takes priority over CarMode1 for the blue highlight.
	 */
	class BuyWayAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return buyWay.length;
		}

		@Override
		public Object getItem(int position) {
			return buyWay[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				// The text colour is set only here, when a new row is inflated. A recycled row
				// keeps the colour it got at inflation, and only its text is updated below.
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				
				// The saved choice wins whenever it is non-empty. CarMode1 is consulted only when
				// nothing is saved, so an empty saved string counts as "not chosen".
				if (!SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, "").equals("")) {
					// 等于输入的
					if (buyWay[position].equals(SPUtils.getString(
							UIUtils.getContext(), "way" + EnterTime, ""))) {

						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
						System.out.print("222------------------------"
								+ SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, ""));

					}
				} else {
					// 等于客户Info

					if (null != CarMode1
							&& buyWay[position].equals(CarMode1)) {
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
						System.out.print("222------------------------"
								+ SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, ""));
					}
				}

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			System.out.print("111---------------------------"
					+ SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, ""));
			// Text is always set from the current position, so recycled rows show the right label
			// even though their colour is not recomputed.
			holder.tv_info.setText(buyWay[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}

	/**
	 * Lists buyUse. A saved "use" choice takes priority over CarPurpose1.
	 */
	class BuyUseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Both branches return the same value, so this is simply the array length.
			return buyUse.length == 0 ? 0 : buyUse.length;
		}

		@Override
		public Object getItem(int position) {
			return buyUse[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				if (!SPUtils.getString(UIUtils.getContext(), "use" + EnterTime, "").equals("")) {
					if (buyUse[position].equals(SPUtils.getString(
							UIUtils.getContext(), "use" + EnterTime, ""))) {
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
					}
				} else {
					if (null != CarPurpose1
							&& buyUse[position].equals(CarPurpose1)) {
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
					}
				}
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(buyUse[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;
		}

	}

	/**
	 * Lists reasons. A saved "reason" choice takes priority over Reason1. Only one reason can be
	 * highlighted, because equality is checked against a single string.
	 */
	class ReasonAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return reasons.length == 0 ? 0 : reasons.length;
		}

		@Override
		public Object getItem(int position) {
			return reasons[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;

			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				if (!SPUtils.getString(UIUtils.getContext(),
						"reason" + EnterTime, "").equals("")) {

					if (reasons[position].equals(SPUtils.getString(
							UIUtils.getContext(), "reason" + EnterTime, ""))) {
						System.out.println(SPUtils.getString(
								UIUtils.getContext(), "reason" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}

				} else {
					if (null != Reason1
							&& reasons[position].equals(Reason1)) {
						System.out.println(SPUtils.getString(
								UIUtils.getContext(), "reason" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}
				}

				// ll_choose is looked up after the colour logic here. The order does not matter,
				// since neither step depends on the other.
				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(reasons[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}

	/**
	 * Lists familys. A saved "family" choice takes priority over family_condition1. Matching
	 * compares the whole label, for example "5人以上", not a number.
	 */
	class FamilyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return familys.length == 0 ? 0 : familys.length;
		}

		@Override
		public Object getItem(int position) {
			return familys[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;

			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);

				if (!SPUtils.getString(UIUtils.getContext(),
						"family" + EnterTime, "").equals("")) {

					if (familys[position].equals(SPUtils.getString(
							UIUtils.getContext(), "family" + EnterTime, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));

					}
				} else {
					if (null != family_condition1
							&& familys[position]
									.equals(family_condition1)) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}

				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(familys[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}
	}

	/**
	 * Lists trades. A saved "trade" choice takes priority over trade1.
	 */
	class TradeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return trades.length == 0 ? 0 : trades.length;
		}

		@Override
		public Object getItem(int position) {
			return trades[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);

				if (!SPUtils.getString(UIUtils.getContext(), "trade" + EnterTime, "").equals("")) {
					if (trades[position].equals(SPUtils.getString(
							UIUtils.getContext(), "trade" + EnterTime, ""))) {
						System.out.print(SPUtils.getString(UIUtils.getContext(), "trade" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}
				} else {
					if (null != trade1
							&& trades[position].equals(trade1)) {
						System.out.print(SPUtils.getString(UIUtils.getContext(), "trade" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
					}

				}
				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(trades[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}

	/**
	 * Lists intersts. A saved "interest" choice takes priority over interest1.
	 */
	class InterestAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return intersts.length == 0 ? 0 : intersts.length;
		}

		@Override
		public Object getItem(int position) {
			return intersts[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);

				if (!SPUtils.getString(UIUtils.getContext(), "interest" + EnterTime, "").equals("")) {
					if (intersts[position].equals(SPUtils.getString(
							UIUtils.getContext(),
							"interest" + EnterTime, ""))) {
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}
				} else {
					if (null != interest1
							&& intersts[position]
									.equals(interest1)) {

						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));
					}
				}

				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(intersts[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}

	/**
	 * Lists carUsers. A saved "user" choice takes priority over CarUser1.
	 */
	class CarUserAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return carUsers.length == 0 ? 0 : carUsers.length;
		}

		@Override
		public Object getItem(int position) {
			return carUsers[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				if (!SPUtils.getString(UIUtils.getContext(), "user" + EnterTime, "").equals("")) {
					if (carUsers[position].equals(SPUtils.getString(
							UIUtils.getContext(), "user" + EnterTime, ""))) {

						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}

				} else {
					if (null != CarUser1
							&& carUsers[position]
									.equals(CarUser1)) {

						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}

				}
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(carUsers[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}

	/**
	 * Lists clientSource. A saved "clientSource" choice takes priority over ClientSource1.
	 */
	class ClientSourceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return clientSource.length == 0 ? 0 : clientSource.length;
		}

		@Override
		public Object getItem(int position) {
			return clientSource[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);

				if (!SPUtils.getString(UIUtils.getContext(), "clientSource" + EnterTime, "").equals("")) {
					if (clientSource[position].equals(SPUtils.getString(UIUtils
							.getContext(), "clientSource" + EnterTime, ""))) {
						System.out.println(SPUtils.getString(
								UIUtils.getContext(), "clientSource" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}
				} else {
					if (null != ClientSource1
							&& clientSource[position]
									.equals( ClientSource1)) {
						System.out.println(SPUtils.getString(
								UIUtils.getContext(), "clientSource" + EnterTime, ""));
						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}
				}

				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_info.setText(clientSource[position]);
			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;

		}

	}



	/**
	 * Lists carTypeData by car model name. carTypeData must be assigned before the list asks for
	 * its count, because size() is called on it directly.
	 */
	class IntentCarTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Both branches return size(), so an empty list yields no rows at all.
			return carTypeData.size() == 0 ? 0 : carTypeData.size();
		}

		@Override
		public Object getItem(int position) {
			return carTypeData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(UIUtils.getContext(),
						R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.fl_nodata = (FrameLayout) view.findViewById(R.id.fl_nodata);
				holder.ll_choose = (LinearLayout) view
						.findViewById(R.id.ll_choose);

				// 等于输入的
				if (!SPUtils.getString(UIUtils.getContext(), "CarModel" + EnterTime, "").equals("")) {
					// getCarModel() is the receiver of equals, so each entry must have a non-null
					// model name once a choice is saved.
					if (carTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "CarModel" + EnterTime, ""))) {

						holder.tv_info.setTextColor(UIUtils
								.getColor(R.color.blue));

					}

				}


				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// fl_nodata is shown only when the list is empty. It is hidden again for rows that do
			// have data, because recycled rows may carry either state.
			if(carTypeData.size()==0){
				holder.fl_nodata.setVisibility(View.VISIBLE);
			}else{
				// Setting the text after hiding fl_nodata keeps a recycled row from showing the
				// "no data" frame over a valid model.
				holder.fl_nodata.setVisibility(View.GONE);
				holder.tv_info.setText(carTypeData.get(position).getCarModel());
			}

			return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;
			FrameLayout fl_nodata;

		}
	}



}

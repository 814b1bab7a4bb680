package com.bravatra.newimm.act;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarColorInfo;
import com.bravatra.newimm.bean.CarTypeInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import java.util.List;

/**
 * 客户信息
 * 
 */
public class DataUpdataAct extends BaseActivity implements View.OnClickListener {
	String CustomerID;
	String CarMode1;


	String CarPurpose1;
	String CarUser1;
	String Reason1;
	String ClientSource1;
	String interest1;
	String trade1;
	String family_condition1;
	/**
	 * Fixed option lists shown by the adapters below. Each label is also the stored value for its
	 * choice, so the text here must stay identical to what was saved earlier.
	 */
	String[] buyWay = new String[] { "全款", "贷款", };
	String[] buyUse = new String[] { "日常家用", "公务车辆" };
	String reasons[] = new String[] { "油耗", "动力", "品牌", "价格", "配置", "服务", "安全性", "舒适性", "残值" };
	String[] familys = new String[] { "1人", "2人", "3人", "4人", "5人", "5人以上", };
	String[] trades = new String[] { "教师", "职员", "律师", "公务员", "工人", "军人", "农户", "企业主", };
	String intersts[] = new String[] { "旅游", "运动", "垂钓", "越野", "唱歌" };
	String[] carUsers = new String[] { "丈夫", "妻子", "子女", "父母", "领导", "司机", "公用", };
	/**
	 * Server-supplied option lists for colour and model; unlike the arrays above, their contents
	 * vary per load.
	 */
	List<CarColorInfo.ApiParamObjEntity> carColorData;
	List<CarTypeInfo.ApiParamObjEntity> carTypeData;

	/**
	 * Rows show the entries of reasons in array order. The highlight test compares each label by
	 * exact string with the value saved under "reason" + CustomerID, so renaming a label stops
	 * earlier saved choices from matching.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				// Inflating with a null parent means layout params from the row's root are not
				// applied against the list.
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				// A value saved locally for this customer takes priority. Once it is non-empty,
				// Reason1 is not consulted at all, even if no label matches the saved value.
				if(!SPUtils.getString(UIUtils.getContext(), "reason"+CustomerID, "").equals("")){
					if (reasons[position].equals(SPUtils.getString(UIUtils.getContext(), "reason"+CustomerID, ""))) {
						System.out.println(SPUtils.getString(UIUtils.getContext(), "reason"+CustomerID, ""));
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}

				}else if (Reason1 != null && reasons[position].equals(Reason1)){
					System.out.println(SPUtils.getString(UIUtils.getContext(), "reason"+CustomerID, ""));
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));

				}

				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				// The holder is stored on the view so a recycled convertView can reach its child
				// views without another findViewById.
				view.setTag(holder);

			} else {
				// Reused rows go through only the setText below; the highlight colour is decided
				// only in the branch above.
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			// Text is set on every call, for new and recycled rows, because a recycled row may
			// have shown another position.
			holder.tv_info.setText(reasons[position]);

			return view;
		}

		/**
		 * Holder for the views of one row, reused with the row.
		 */
		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;
		}

	}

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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				// Same precedence as the reasons list: the local "family" + CustomerID value wins
				// over family_condition1 whenever it is non-empty.
				if(!SPUtils.getString(UIUtils.getContext(), "family"+CustomerID, "").equals("")){
					if (familys[position].equals(SPUtils.getString(UIUtils.getContext(), "family"+CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if(family_condition1 != null && familys[position].equals(family_condition1)){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
				}

				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				// The local "trade" + CustomerID value wins over trade1 whenever it is non-empty.
				if(!SPUtils.getString(UIUtils.getContext(), "trade"+CustomerID, "").equals("")){
					if (trades[position].equals(SPUtils.getString(UIUtils.getContext(), "trade"+CustomerID, ""))) {
						System.out.print(SPUtils.getString(UIUtils.getContext(), "trade"+CustomerID, ""));
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if(trade1 != null && trades[position].equals(trade1)){
					System.out.print(SPUtils.getString(UIUtils.getContext(), "trade"+CustomerID, ""));
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));

				}

				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				// The local "interest" + CustomerID value wins over interest1 whenever it is
				// non-empty.
				if(!SPUtils.getString(UIUtils.getContext(), "interest"+CustomerID, "").equals("")){
					if (intersts[position].equals(SPUtils.getString(UIUtils.getContext(), "interest"+CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if(interest1 != null && intersts[position].equals(interest1)){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
				}

				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				// The local "user" + CustomerID value wins over CarUser1 whenever it is non-empty.
				if(!SPUtils.getString(UIUtils.getContext(), "user"+CustomerID, "").equals("") ){
					if (carUsers[position].equals(SPUtils.getString(UIUtils.getContext(), "user"+CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if(CarUser1 != null && carUsers[position].equals(CarUser1)){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
				}

				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
	 * 客户来源
	 * 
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				// The local "clientSource" + CustomerID value wins over ClientSource1 whenever it
				// is non-empty.
				if (!SPUtils.getString(UIUtils.getContext(), "clientSource"+CustomerID, "").equals("")){
					if(clientSource[position].equals(SPUtils.getString(UIUtils.getContext(), "clientSource"+CustomerID, ""))){
						System.out.println(SPUtils.getString(UIUtils.getContext(), "clientSource"+CustomerID, ""));
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if (ClientSource1 != null && clientSource[position].equals(ClientSource1)){
					System.out.println(SPUtils.getString(UIUtils.getContext(), "clientSource"+CustomerID, ""));
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));

				}
				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
	 * Rows come from carTypeData, which must be assigned before this adapter is attached; getCount
	 * dereferences it directly.
	 */
	class IntentCarTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.fl_nodata = (FrameLayout) view.findViewById(R.id.fl_nodata);
				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				// Car model highlighting looks only at the locally saved "CarModel" + CustomerID
				// value and has no fallback to loaded customer data.
				if((!SPUtils.getString(UIUtils.getContext(), "CarModel"+CustomerID, "").equals(""))) {
					// getCarModel() is called on the row's entry and must not return null here.
					if (carTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}
				view.setTag(holder);

			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			// When the list has entries, the no-data frame is hidden and the model name shown.
			if (carTypeData.size() == 0) {
				holder.fl_nodata.setVisibility(View.VISIBLE);
			}else {
				holder.fl_nodata.setVisibility(View.GONE);
				holder.tv_info.setText(carTypeData.get(position).getCarModel());
			}

			return view;
		}

		/**
		 * Adds the no-data frame, which the two list-backed adapters toggle.
		 */
		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;
			FrameLayout fl_nodata;
		}
	}
	/**
	 * 购车用途
	 * 
	 */
	class BuyUseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				// The local "use" + CustomerID value wins over CarPurpose1 whenever it is
				// non-empty.
				if( !SPUtils.getString(UIUtils.getContext(), "use"+CustomerID, "").equals("")){
					if (buyUse[position].equals(SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					}
				}else if(CarPurpose1 != null && buyUse[position].equals(CarPurpose1)){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));

				}
				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				view.setTag(holder);

			} else {
				view = convertView;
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
	 * 付款方式
	 * 
	 */
	class BuyWayAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// buyWay is a fixed two-entry array, so the count is always 2.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view ;
			ViewHolder holder;
			
			 if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				// The local "way" + CustomerID value wins over CarMode1 whenever it is non-empty.
				if( !SPUtils.getString(UIUtils.getContext(), "way"+CustomerID, "").equals("")){
					if (buyWay[position].equals(SPUtils.getString(UIUtils.getContext(), "way"+CustomerID, ""))) {
						holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
						System.out.print("222------------------------" + SPUtils.getString(UIUtils.getContext(),"way"+CustomerID, ""));
					}
				}else if (CarMode1 != null && buyWay[position].equals(CarMode1)){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
					System.out.print("222------------------------" + SPUtils.getString(UIUtils.getContext(),"way"+CustomerID, ""));

				}

				view.setTag(holder);

			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			 System.out.print("111---------------------------" + SPUtils.getString(UIUtils.getContext(),"way"+CustomerID, ""));
			holder.tv_info.setText(buyWay[position]);

			 return view;
		}

		class ViewHolder {
			TextView tv_info;
			LinearLayout ll_choose;
		}

	}

	/**
	 * 车辆颜色
	 * 
	 */
	class IntentCarColorAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return carColorData.size() == 0 ? 0 : carColorData.size();
		}

		@Override
		public Object getItem(int position) {
			return carColorData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;

			if (convertView == null) {
				view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
				holder = new ViewHolder();
				holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
				holder.fl_nodata = (FrameLayout) view.findViewById(R.id.fl_nodata);
				holder.ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
				// Colour rows are compared directly with the saved "CarColor" + CustomerID value.
				// There is no separate empty check and no fallback to loaded data. getCarColor()
				// must not return null.
				if((carColorData.get(position).getCarColor().equals(SPUtils.getString(
						UIUtils.getContext(), "CarColor"+CustomerID, "")))){
					holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
				}

				view.setTag(holder);

			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			// When the list has entries, the no-data frame is hidden and the colour name shown.
			if (carColorData.size() == 0) {
				holder.fl_nodata.setVisibility(View.VISIBLE);
			}else {
				holder.fl_nodata.setVisibility(View.GONE);
				holder.tv_info.setText(carColorData.get(position).getCarColor());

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

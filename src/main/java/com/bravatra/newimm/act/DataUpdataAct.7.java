package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarConfigureInfo;
import com.bravatra.newimm.bean.OrderCarConfigureIDInfo;
import com.bravatra.newimm.bean.OrderCarTypeIDInfo;
import com.bravatra.newimm.bean.TrimColorInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import java.util.Calendar;
import java.util.List;

/**
 * Screen that edits one customer's saved fields. Every value is stored in SPUtils under a fixed
 * key with CustomerID appended, so the same screen keeps separate values for each customer;
 * CustomerID must be set before any dialog or the back key is used.
 */
public class DataUpdataAct extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_check_info;
    private EditText et_client_state;
    private TextView tv_data;
    /** 试驾车型 */
    private TextView mTv_try_drive_type;
    /** 试驾车型配置 */
    private TextView mTv_try_drive_configure;
    /** 试驾车型态度 */
    private TextView mTv_try_drive_expression;
    /** 意向车型内饰颜色 */
    private TextView tv_intent_trim_color;
    ArrayAdapter<String> adapter;

    String CustomerID;
    String buy_time ;
    String client_state ;
    /**
     * Row order here is the index used by the attitude dialog and its adapter.
     */
    String [] expressForms = {"非常满意","满意","一般"} ;
    List<CarConfigureInfo.ApiParamObjEntity> carConfigureData;
    List<TrimColorInfo.ApiParamObjBean> carTrimColorData;
    List<OrderCarTypeIDInfo.ApiParamObjEntity> carTryTypeData;
    List<OrderCarConfigureIDInfo.ApiParamObjEntity> carTryConfigureData;
    /**
     * Cleared when a test-drive model is picked.
     */
    boolean flagTryConfigure = false;

    /**
     *  意向车型内饰颜色
     */
    private void showIntentTrimColorDialog(final List<TrimColorInfo.ApiParamObjBean> carTrimColorData) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();

        View viewCheck = View.inflate(this, R.layout.total_client_info, null);
        // Zero padding lets the inflated list fill the dialog.
        dialog.setView(viewCheck, 0, 0, 0, 0);

        ListView lv_checkBox = viewCheck.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        // 子项分割线颜色
        if (carTrimColorData!=null&&carTrimColorData.size()>0) {
            IntentCarTrimColorAdapter adapter = new IntentCarTrimColorAdapter();
            lv_checkBox.setAdapter(adapter);
        }else {
            UIUtils.showToastSafe("暂无该车型颜色");
            return;
        }
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes straight into the list, so the adapter must show the same
                // list in the same order.
                tv_intent_trim_color.setText(carTrimColorData.get(position).getCarInnerColor());
                SPUtils.saveString(UIUtils.getContext(), "CarTrimColor"+CustomerID, carTrimColorData.get(position).getCarInnerColor()) ;

                // The ID is read but not stored; only the color text is saved.
                String id = carTrimColorData.get(position).getID();
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Tapping outside closes the dialog without saving anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     *  试驾车型
     */
    private void showTryTypeDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();

        View viewCheck = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(viewCheck, 0, 0, 0, 0);

        ListView lv_checkBox = viewCheck.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));
        // Unlike the other dialogs, this one is shown inside the non-empty branch, so the item
        // listener is attached after show(); the empty case returns before a listener is set.
        if (carTryTypeData!=null&&carTryTypeData.size()>0) {
            TryDriveTypeAdapter adapter = new TryDriveTypeAdapter();
            lv_checkBox.setAdapter(adapter);

            // Single choice is set before show(), but the click listener is added afterwards.
            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);// 设置成单选
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }else {
            UIUtils.showToastSafe("暂无车型");
            return;
        }
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_try_drive_type.setText(carTryTypeData.get(position).getCarModel());
                // Reset on every choice, whether or not the model changed.
                flagTryConfigure = false;
                // The configuration and attitude depend on the test-drive model, so they are
                // cleared only when the chosen model differs from the stored one; choosing the
                // same model again keeps them.
                if (!carTryTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "TryCarModel"+CustomerID,""))) {
                    mTv_try_drive_configure.setText("未填");
                    mTv_try_drive_expression.setText("未填");
                    SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure"+CustomerID, "");
                    SPUtils.saveString(UIUtils.getContext(), "TryCarExpress"+CustomerID, "");
                    // The stored model ID is read before the new one is saved further down, so on
                    // the very first choice it is still empty and only the toast shows. The
                    // configuration list is loaded from the next choice onward.
                    String ID = SPUtils.getString(UIUtils.getContext(), "TryCarModelID"+CustomerID, "");
                    if (ID.equals("")) {
                        UIUtils.showToastSafe("网络数据异常，请重新选择试驾车型");
                    }else {
                        getTryConfigureData(carTryTypeData.get(position).getCarModelID());
                    }
                }
                // These saves must come after the comparison above, or the new model would always
                // equal the stored one and nothing would be cleared.
                SPUtils.saveString(UIUtils.getContext(), "TryCarModel"+CustomerID, carTryTypeData.get(position).getCarModel());
                SPUtils.saveString(UIUtils.getContext(), "TryCarModelID"+CustomerID, carTryTypeData.get(position).getCarModelID());
                dialog.dismiss();
            }
        });
    }

    /**
     *  试驾车型配置
     */
    private void showTryConfigureDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();

        View viewCheck = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(viewCheck, 0, 0, 0, 0);

        ListView lv_checkBox = viewCheck.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));
        if (carTryConfigureData!=null&&carTryConfigureData.size()>0) {
            TryDriveConfigureAdapter adapter = new TryDriveConfigureAdapter();
            lv_checkBox.setAdapter(adapter);
        }else {
            UIUtils.showToastSafe("暂无该车型配置");
            return;
        }
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_try_drive_configure.setText(carTryConfigureData.get(position).getCarConfiguration());
                // Picking a different configuration invalidates the attitude; picking the same one
                // keeps it. The save below must stay after this comparison.
                if (!carTryConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(), "TryCarConfigure"+CustomerID, ""))) {
                    mTv_try_drive_expression.setText("未填");
                    SPUtils.saveString(UIUtils.getContext(), "TryCarExpress"+CustomerID, "");
                }
                SPUtils.saveString(UIUtils.getContext(), "TryCarConfigure"+CustomerID, carTryConfigureData.get(position).getCarConfiguration());
                // The configuration ID is saved next to its text so both keys always refer to the
                // same entry.
                SPUtils.saveString(UIUtils.getContext(), "TryCarConfigureID"+CustomerID, carTryConfigureData.get(position).getCarConfigID());
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     *  试驾车型态度
     */
    private void showTryExpressDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();

        View viewCheck = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(viewCheck, 0, 0, 0, 0);

        ListView lv_checkBox = viewCheck.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        TryDriveExpressionAdapter adapter = new TryDriveExpressionAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // expressForms has three entries, so position is 0 to 2.
                mTv_try_drive_expression.setText(expressForms[position]);
                SPUtils.saveString(UIUtils.getContext(), "TryCarExpress"+CustomerID, expressForms[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     *  测量 ll_check_info 内容自适应时的高度
     */
    private int getMeasureHeight() {
        // Measures ll_check_info at its current width with an AT_MOST limit of 1000 px. This gives
        // the height it would take with wrapped content, for example 1000 px at most even if the
        // content is taller.
        int width = ll_check_info.getMeasuredWidth();

        ViewGroup.LayoutParams layoutParams = ll_check_info.getLayoutParams();
        // Changes the view's real layout params to WRAP_CONTENT as a side effect, not just for
        // this measurement.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);

        ll_check_info.measure(widthMeasureSpec, heightMeasureSpec);

        return ll_check_info.getMeasuredHeight();
    }

    class TryDriveConfigureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The conditional returns size() either way; it gives no protection if the list is
            // null.
            return carTryConfigureData.size() == 0 ? 0 : carTryConfigureData.size();
        }

        @Override
        public Object getItem(int position) {
            return carTryConfigureData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
                holder = new ViewHolder();

                holder.tv_info = convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = convertView.findViewById(R.id.ll_choose);
                // Stored-value highlighting is applied only when a row view is first inflated. A
                // recycled row keeps the color from its first position and never turns back from
                // blue, so the highlight can drift while scrolling.
                if (carTryConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(), "TryCarConfigure" + CustomerID, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_info.setText(carTryConfigureData.get(position).getCarConfiguration());

            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            FrameLayout fl_nodata;
            LinearLayout ll_choose;
        }
    }

    class TryDriveExpressionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Always 3 here.
            return expressForms.length == 0 ? 0 : expressForms.length;
        }

        @Override
        public Object getItem(int position) {
            return expressForms[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
                holder = new ViewHolder();

                holder.tv_info = convertView.findViewById(R.id.tv_info);
                holder.ll_choose = convertView.findViewById(R.id.ll_choose);
                if (expressForms[position].equals(SPUtils.getString(UIUtils.getContext(), "TryCarExpress" + CustomerID, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_info.setText(expressForms[position]);

            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            LinearLayout ll_choose;
        }
    }

    class TryDriveTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return carTryTypeData.size() == 0 ? 0 : carTryTypeData.size();
        }

        @Override
        public Object getItem(int position) {
            return carTryTypeData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
                holder = new ViewHolder();

                holder.tv_info = convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = convertView.findViewById(R.id.ll_choose);
                if (carTryTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "TryCarModel"+CustomerID, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_info.setText(carTryTypeData.get(position).getCarModel());

            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            FrameLayout fl_nodata;
            LinearLayout ll_choose;
        }
    }

    /**
     *  意向车型配置
     */
    class IntentCarConfigureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return carConfigureData.size() == 0 ? 0 : carConfigureData.size();
        }

        @Override
        public Object getItem(int position) {
            return carConfigureData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
                holder = new ViewHolder();

                holder.tv_info = convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = convertView.findViewById(R.id.ll_choose);
                if (carConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(), "CarConfigure"+CustomerID, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Unreachable while getView runs, since size 0 means getCount is 0 and no rows are
            // requested.
            if (carConfigureData.size() == 0) {
                holder.fl_nodata.setVisibility(View.VISIBLE);
            } else {
                holder.fl_nodata.setVisibility(View.GONE);
                holder.tv_info.setText(carConfigureData.get(position).getCarConfiguration());
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            FrameLayout fl_nodata;
            LinearLayout ll_choose;
        }
    }


    class IntentCarTrimColorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return carTrimColorData.size() == 0 ? 0 : carTrimColorData.size();
        }

        @Override
        public Object getItem(int position) {
            return carTrimColorData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.total_client_info_childs, null);
                holder = new ViewHolder();

                holder.tv_info = convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = convertView.findViewById(R.id.ll_choose);
                if (carTrimColorData.get(position).getCarInnerColor().equals(SPUtils.getString(UIUtils.getContext(), "CarTrimColor"+CustomerID, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Same as above: with an empty list no rows are built.
            if (carTrimColorData.size() == 0) {
                holder.fl_nodata.setVisibility(View.VISIBLE);
            } else {
                holder.fl_nodata.setVisibility(View.GONE);
                holder.tv_info.setText(carTrimColorData.get(position).getCarInnerColor());
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            FrameLayout fl_nodata;
            LinearLayout ll_choose;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The free-text state and the purchase date are saved only on the back key. Leaving
            // the screen any other way does not save them.
            client_state = et_client_state.getText().toString();
            SPUtils.saveString(UIUtils.getContext(), "client_state"+CustomerID, client_state);
            buy_time = tv_data.getText().toString();
            SPUtils.saveString(UIUtils.getContext(), "buy_time"+CustomerID, buy_time);
            finish();
        }

        // Returning false for every key, back included, lets the default handling still run after
        // finish().
        return false;
    }

    /**
     * Ignores clicks that come within 1000 ms of the last accepted click. The timestamp is kept
     * for each listener, so each instance throttles only the views it is set on.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {

        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // The check is strict: a click exactly 1000 ms later is dropped. lastClickTime starts
            // at 0, so the first click always passes.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        protected abstract void onNoDoubleClick(View v);
    }
}

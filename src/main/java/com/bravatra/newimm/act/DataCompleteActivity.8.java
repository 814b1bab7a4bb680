package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarConfigureInfo;
import com.bravatra.newimm.bean.NewColorInfo;
import com.bravatra.newimm.bean.NewConfigureInfo;
import com.bravatra.newimm.bean.OrderCarTypeIDInfo;
import com.bravatra.newimm.bean.TrimColorInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import java.util.Calendar;
import java.util.List;

public class DataCompleteActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_check_info;
    private TextView mTv_try_drive_type;
    private TextView mTv_try_drive_configure;
    private TextView mTv_try_drive_expression;
    private TextView tv_intent_trim_color;
    String EnterTime;//进店时间
    ArrayAdapter<String> adapter;
    List<TrimColorInfo.ApiParamObjBean> carTrimColorData;
    List<CarConfigureInfo.ApiParamObjEntity> carTryConfigureData;
    List<OrderCarTypeIDInfo.ApiParamObjEntity> carTryTypeData;
    List<NewColorInfo.ApiParamObjBean> newColorData;
    List<NewConfigureInfo.ApiParamObjBean> newConfigureData;
    String[] expressForms = {"非常满意", "满意", "一般"};
    boolean flagTryConfigure = false;

    /**
     * Shows a single-choice list of interior colours. The parameter hides the field of the same
     * name, but the adapter reads the field. The list and the adapter therefore agree only when
     * the caller passes that field.
     */
    private void showIntentTrimColorDialog(List<TrimColorInfo.ApiParamObjBean> carTrimColorData) {
        //构建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        final View view = View.inflate(this, R.layout.total_client_info, null);   //把我们自定义的界面添加到对话框中
        dialog.setView(view, 0, 0, 0, 0);
        final ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        // With a null or empty list no dialog is built. A toast is shown instead, so the adapters
        // never get an empty list from this path.
        if (carTrimColorData != null && carTrimColorData.size() > 0) {
            IntentCarTrimColorAdapter adapter = new IntentCarTrimColorAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    tv_intent_trim_color.setText(carTrimColorData.get(position).getCarInnerColor());
                    // Every saved key ends in EnterTime, so choices are kept per store visit. Two
                    // visits with the same EnterTime would share and overwrite each other's
                    // choices.
                    SPUtils.saveString(UIUtils.getContext(),"CarTrimColor" + EnterTime,
                            carTrimColorData.get(position).getCarInnerColor());
                    // This return value is ignored, and only the inner colour name is stored.
                    carTrimColorData.get(position).getID();
                    dialog.dismiss();
                }
            });

            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            UIUtils.showToastSafe("暂无该车型颜色");    //提示现在还没有设置
        }

    }

    /**
     * Unlike the other pickers, this one uses a plain Dialog with its own style instead of an
     * AlertDialog. The click listener is attached after show(), which still works because clicks
     * can only come in after the user sees the list.
     */
    private void showTryTypeDialog() {
        final View view = View.inflate(this, R.layout.total_client_info, null);   //把我们自定义的界面添加到对话框中
        final Dialog dialog = new Dialog(this, R.style.Custom_dialog1);
        dialog.setContentView(view);
        final ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        if (carTryTypeData != null && carTryTypeData.size() > 0) {
            TryDriveTypeAdapter adapter = new TryDriveTypeAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_try_drive_type.setText(carTryTypeData.get(position).getCarModel());
                    // A new model pick resets this flag before any configuration data is fetched.
                    flagTryConfigure = false;
                    // a different car model clears the dependent configuration and expression
                    if(!carTryTypeData.get(position).getCarModel().equals(
                            SPUtils.getString(UIUtils.getContext(),"TryCarModel" + EnterTime,""))){
                        mTv_try_drive_configure.setText("未填");
                        mTv_try_drive_expression.setText("未填");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarConfigure" + EnterTime,"");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarExpress" + EnterTime,"");
                        // This checks the model ID saved by the previous pick, before the new ID
                        // is stored further down. On the very first pick it is still empty, so the
                        // toast shows and no configuration fetch starts, even though the new model
                        // has an ID.
                        if(SPUtils.getString(UIUtils.getContext(),"TryCarModelID" + EnterTime,"").equals("")){
                            UIUtils.showToastSafe("网络数据异常，请重新选择试驾车型");
                        } else {
                            getTryConfigureData(carTryTypeData.get(position).getCarModelID());
                        }
                    }
                    // The new model and its ID are saved only after the comparison above has read
                    // the previous values. If these saves moved above that check, the check would
                    // always see the same model and never reset anything.
                    SPUtils.saveString(UIUtils.getContext(),"TryCarModel" + EnterTime,
                            carTryTypeData.get(position).getCarModel());
                    SPUtils.saveString(UIUtils.getContext(),"TryCarModelID" + EnterTime,
                            carTryTypeData.get(position).getCarModelID());

                    dialog.dismiss();
                }
            });
        } else {
            UIUtils.showToastSafe("暂无车型");    //提示现在还没有设置
        }

    }

    private void showTryConfigureDialog() {
        //构建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        final View view = View.inflate(this, R.layout.total_client_info, null);   //把我们自定义的界面添加到对话框中
        dialog.setView(view, 0, 0, 0, 0);
        final ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        if (carTryConfigureData != null && carTryConfigureData.size() > 0) {
            TryDriveConfigureAdapter adapter = new TryDriveConfigureAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_try_drive_configure.setText(carTryConfigureData.get(position).getCarConfiguration());
                    // Picking a different configuration clears only the expression. The model and
                    // its ID are left alone, because the expression is the only choice that
                    // depends on the configuration.
                    if(!carTryConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(
                            UIUtils.getContext(),"TryCarConfigure" + EnterTime,""))){
                        mTv_try_drive_expression.setText("未填");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarExpress" + EnterTime,"");
                    }
                    // The name and ID are saved after the comparison above, for the same reason as
                    // in the model dialog: the check must see the previous name.
                    SPUtils.saveString(UIUtils.getContext(),"TryCarConfigure" + EnterTime,
                            carTryConfigureData.get(position).getCarConfiguration());
                    SPUtils.saveString(UIUtils.getContext(),"TryCarConfigureID" + EnterTime,
                            carTryConfigureData.get(position).getID());
                    dialog.dismiss();
                }
            });
            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            UIUtils.showToastSafe("暂无该车型配置");    //提示现在还没有设置
        }

    }

    private void showTryExpressDialog() {
        //构建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        final View view = View.inflate(this, R.layout.total_client_info, null);   //把我们自定义的界面添加到对话框中
        dialog.setView(view, 0, 0, 0, 0);
        final ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        TryDriveExpressionAdapter adapter = new TryDriveExpressionAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes expressForms directly, so the list order must match the
                // array order. Position 0 is the first entry.
                mTv_try_drive_expression.setText(expressForms[position]);
                SPUtils.saveString(UIUtils.getContext(),"TryCarExpress" + EnterTime,
                        expressForms[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The colour adapters follow one pattern. Each getCount reads its list without a null check,
     * so it throws if the list was never loaded. The ternary in getCount just returns size()
     * either way.
     */
    class IntentCarColorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return newColorData.size() == 0 ? 0 : newColorData.size();
        }

        @Override
        public Object getItem(int position) {
            return newColorData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                // The blue highlight for the saved choice is set only when a row is first
                // inflated. A recycled row keeps whatever colour it had when it was created, even
                // though its text is replaced further down.
                if (newColorData.get(position).getCarColor().equals(SPUtils.getString(UIUtils.getContext(),
                        "CarColor" + EnterTime, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // getView is only called when getCount is above zero, so this branch never runs. The
            // size is never 0 while a row is being drawn.
            if (newColorData.size() == 0) {
                holder.fl_nodata.setVisibility(View.VISIBLE);
            } else {
                holder.fl_nodata.setVisibility(View.GONE);
                holder.tv_info.setText(newColorData.get(position).getCarColor());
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                if (carTrimColorData.get(position).getCarInnerColor().equals(SPUtils.getString(UIUtils.getContext(),
                        "CarTrimColor" + EnterTime, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                if (carTryTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(),
                        "TryCarModel" + EnterTime, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // This adapter sets the text without touching fl_nodata, so the layout's own
            // visibility for that view stays as it is.
            holder.tv_info.setText(carTryTypeData.get(position).getCarModel());
            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            FrameLayout fl_nodata;
            LinearLayout ll_choose;
        }
    }

    class IntentCarConfigureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return newConfigureData.size() == 0 ? 0 : newConfigureData.size();
        }

        @Override
        public Object getItem(int position) {
            return newConfigureData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                if (newConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(),
                        "CarConfigure" + EnterTime, ""))) {
                    holder.tv_info.setTextColor(UIUtils.getColor(R.color.blue));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            if (newConfigureData.size() == 0) {
                holder.fl_nodata.setVisibility(View.VISIBLE);
            } else {
                holder.fl_nodata.setVisibility(View.GONE);
                holder.tv_info.setText(newConfigureData.get(position).getCarConfiguration());
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_info;
            FrameLayout fl_nodata;
            LinearLayout ll_choose;
        }
    }

    class TryDriveConfigureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.fl_nodata = (FrameLayout) convertView.findViewById(R.id.fl_nodata);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                if (carTryConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(),
                        "TryCarConfigure" + EnterTime, ""))) {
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

    /**
     * The three fixed satisfaction options from expressForms. This ViewHolder has no fl_nodata, so
     * the view is left as the layout defines it.
     */
    class TryDriveExpressionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The array always has three entries, so this always returns 3.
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(
                        R.layout.total_client_info_childs, null);
                holder = new ViewHolder();
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                if (expressForms[position].equals(SPUtils.getString(UIUtils.getContext(),
                        "TryCarExpress" + EnterTime, ""))) {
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

    //防止快速点击
    public abstract class NoDoubleClickListener implements View.OnClickListener {

        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View view) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // The test uses strictly greater. Clicks exactly 1000 ms apart are dropped, and 1001
            // ms apart go through. Because lastClickTime starts at 0, the first click always
            // passes. A clock moved backwards blocks clicks until the gap exceeds 1000 ms again.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                // The time is updated only for clicks that are let through. Repeated quick clicks
                // therefore do not keep pushing the window forward.
                lastClickTime = currentTime;
                onNoDoubleClick(view);
            }
        }

        protected abstract void onNoDoubleClick(View view);
    }


    /**
     * Measures how tall ll_check_info wants to be at its current width, capped at 1000 px. It
     * reuses the measured width from an earlier layout pass, so it gives a width of 0 if the view
     * has not been laid out yet.
     */
    private int getMeasureHeight() {
        int width = ll_check_info.getMeasuredWidth();
        // The height is set to WRAP_CONTENT first, so a fixed height set earlier does not limit
        // the measurement. This change stays on the layout params after the method returns.
        ll_check_info.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // AT_MOST 1000 allows up to 1000 px. For example, content needing 1400 px is reported as
        // 1000.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        ll_check_info.measure(widthMeasureSpec, heightMeasureSpec);
        int mPopupHeight = ll_check_info.getMeasuredHeight();
        return mPopupHeight;
    }

}

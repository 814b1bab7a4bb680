package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarColorInfo;
import com.bravatra.newimm.bean.CarConfigureInfo;
import com.bravatra.newimm.bean.CarTypeInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import java.util.List;

/**
 * Screen for editing a customer's purchase profile. Every choice is written to SPUtils under a key
 * made of a field prefix plus CustomerID, so two customers never share a stored value. An empty or
 * null CustomerID would make all customers share the same keys.
 */
public class DataUpdataAct extends BaseActivity implements View.OnClickListener {


    private TextView mTv_buy_way;
    private TextView mTv_use;
    private TextView mTv_notice_reason;
    private TextView mTv_intent_car_type;
    private TextView mTv_intent_car_configure;
    private TextView mTv_intent_color;
    private TextView mTv_car_user;
    TextView tv_client_source;
    private TextView tv_family_condition;
    private TextView tv_trade;
    private TextView tv_interest;
    private TextView tv_intent_trim_color;

    String CustomerID;
    ArrayAdapter<String> adapter;

    //买车方式
    String[] buyWay = {"全款", "贷款"};
    //购车用途
    String[] buyUse = {"日常家用", "公务车辆"};
    //选购关注的原因
    String[] reasons = {"油耗", "动力", "品牌", "价格", "配置", "服务", "安全性", "舒适性", "残值"};
    //家庭成员数
    String[] familys = {"1人", "2人", "3人", "4人", "5人", "5人以上"};
    //客户主要职业
    String[] trades = {"教师", "职员", "律师", "公务员", "工人", "军人", "农户", "企业主"};
    //客户兴趣爱好
    String[] intersts = {"旅游", "运动", "垂钓", "越野", "唱歌"};
    //车使用人
    String[] carUsers = {"丈夫", "妻子", "子女", "父母", "领导", "司机", "公用"};

    /**
     * 车型车配的数据集合
     */
    List<CarTypeInfo.ApiParamObjEntity> carTypeData;
    List<CarConfigureInfo.ApiParamObjEntity> carConfigureData;
    List<CarColorInfo.ApiParamObjEntity> carColorData;

    /**
     * These flags are cleared whenever a parent choice (model for flagConfigure, configuration for
     * flagColor) is picked again, which marks the child list as needing a reload.
     */
    boolean flagConfigure = false;
    boolean flagColor = false;

    /**
     * Each of the fixed-choice dialogs below follows the same pattern. It inflates the shared
     * total_client_info layout, fills the list from a fixed array, and on a tap shows the text,
     * stores it under "<prefix>" + CustomerID, and closes. The position is used as an index into
     * that array, so the adapter must list exactly those items in the same order.
     */
    private void showBuyWayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        // Zero spacing lets the inflated layout fill the dialog without the default inset.
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        // dip2px converts 10 dp to pixels for the current screen density, for example 20 px at
        // density 2.0.
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        BuyWayAdapter adapter = new BuyWayAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_buy_way.setText(buyWay[position]);
                // The text itself is stored, not its index, so reordering buyWay does not change
                // values already saved.
                SPUtils.saveString(UIUtils.getContext(), "way" + CustomerID, buyWay[position]);
                dialog.dismiss();
            }
        });

        // Single choice is set after the click listener. The dialog closes on the first tap, so no
        // more than one item is ever picked per opening.
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Tapping outside the dialog closes it without saving, which leaves the stored value
        // unchanged.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showBuyUseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        BuyUseAdapter adapter = new BuyUseAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_use.setText(buyUse[position]);
                SPUtils.saveString(UIUtils.getContext(), "use" + CustomerID, buyUse[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showClientSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        ClientSourceAdapter adapter = new ClientSourceAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // clientSource is not among the arrays declared at the top, so this index must
                // match whatever ClientSourceAdapter lists.
                tv_client_source.setText(clientSource[position]);
                SPUtils.saveString(UIUtils.getContext(), "clientSource" + CustomerID, clientSource[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showReasonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        ReasonAdapter adapter = new ReasonAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_notice_reason.setText(reasons[position]);
                SPUtils.saveString(UIUtils.getContext(), "reason" + CustomerID, reasons[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showFamilyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        FamilyAdapter adapter = new FamilyAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Family sizes are stored as display text such as "5人以上", not as numbers.
                tv_family_condition.setText(familys[position]);
                SPUtils.saveString(UIUtils.getContext(), "family" + CustomerID, familys[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showTradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        TradeAdapter adapter = new TradeAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_trade.setText(trades[position]);
                SPUtils.saveString(UIUtils.getContext(), "trade" + CustomerID, trades[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showInterestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        InterestAdapter adapter = new InterestAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The array is spelled intersts. The stored key prefix is "interest", and renaming
                // one must not change the other.
                tv_interest.setText(intersts[position]);
                SPUtils.saveString(UIUtils.getContext(), "interest" + CustomerID, intersts[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showUserDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        CarUserAdapter adapter = new CarUserAdapter();
        lv_checkBox.setAdapter(adapter);

        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The key prefix here is "user", while the text view is mTv_car_user.
                mTv_car_user.setText(carUsers[position]);
                SPUtils.saveString(UIUtils.getContext(), "user" + CustomerID, carUsers[position]);
                dialog.dismiss();
            }
        });

        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showIntentTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        // The dialog opens only when model data has arrived and is not empty. Otherwise a toast is
        // shown and nothing is inflated into view. The same guard is used for configurations and
        // colors, so those dialogs stay closed until the step before them has loaded data.
        if (carTypeData != null && carTypeData.size() > 0) {
            IntentCarTypeAdapter adapter = new IntentCarTypeAdapter();
            lv_checkBox.setAdapter(adapter);

            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_intent_car_type.setText(carTypeData.get(position).getCarModel());
                    // Resetting this flag marks the configuration list as stale for the newly
                    // picked model, whether or not the model changed.
                    flagConfigure = false;
                    // Compare the picked model with the one stored for this customer before
                    // overwriting it. Only a real change clears configuration, exterior color and
                    // trim color, so picking the same model again keeps the choices below it. This
                    // check must run before the save that follows, or it would always match.
                    if (!carTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, ""))) {
                        mTv_intent_car_configure.setText("未填");
                        mTv_intent_color.setText("未填");
                        tv_intent_trim_color.setText("未填");

                        SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, "");
                        SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, "");
                        SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "");
                    }
                    // The model name and the model ID are stored separately. The name drives the
                    // comparison above, and the ID is what the configuration request receives.
                    SPUtils.saveString(UIUtils.getContext(), "CarModel" + CustomerID, carTypeData.get(position).getCarModel());
                    SPUtils.saveString(UIUtils.getContext(), "CarModelID" + CustomerID, carTypeData.get(position).getCarModelID());

                    // The ID is read back from storage rather than taken from the list item. An
                    // empty ID means the server row had no usable value: no configuration request
                    // is sent, and the user is asked to pick again.
                    if (SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, "").equals("")) {
                        UIUtils.showToastSafe("网络数据异常，请重新选择车型");
                    } else {
                        getConfigureData(SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, ""));
                    }
                    dialog.dismiss();
                }
            });

            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            UIUtils.showToastSafe("暂无车型");
        }


    }

    private void showIntentConfigureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        // carConfigureData is filled for the last model whose ID was valid. It stays null or empty
        // until a model is chosen, so this dialog cannot open first.
        if (carConfigureData != null && carConfigureData.size() > 0) {
            IntentCarConfigureAdapter adapter = new IntentCarConfigureAdapter();
            lv_checkBox.setAdapter(adapter);

            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_intent_car_configure.setText(carConfigureData.get(position).getCarConfiguration());
                    // Cleared on every configuration pick so the color list is treated as stale
                    // for the new configuration.
                    flagColor = false;
                    // Same cascade one level down. A different configuration clears exterior and
                    // trim color on screen and in storage, while an unchanged one keeps them.
                    if (!carConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, ""))) {
                        mTv_intent_color.setText("未填");
                        tv_intent_trim_color.setText("未填");

                        SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, "");
                        SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "");
                    }
                    SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, carConfigureData.get(position).getCarConfiguration());
                    SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + CustomerID, carConfigureData.get(position).getID());

                    // An empty configuration ID skips the color request and prompts for a new
                    // choice. Otherwise the colors for that configuration are loaded.
                    if (SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, "").equals("")) {
                        UIUtils.showToastSafe("网络数据异常，请重新选择配置");
                    } else {
                        getColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, ""));
                    }
                    dialog.dismiss();
                }
            });

            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            UIUtils.showToastSafe("暂无该车型配置");
        }
    }

    private void showIntentColorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);

        lv_checkBox.setDivider(new ColorDrawable(Color.GRAY));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(10));

        // carColorData depends on a configuration having been chosen, following the chain model →
        // configuration → color.
        if (carColorData != null && carColorData.size() > 0) {
            IntentCarColorAdapter adapter = new IntentCarColorAdapter();
            lv_checkBox.setAdapter(adapter);

            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Picking a color only saves it. Unlike model and configuration, nothing
                    // depends on it, so nothing is cleared.
                    mTv_intent_color.setText(carColorData.get(position).getCarColor());
                    SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, carColorData.get(position).getCarColor());
                    dialog.dismiss();
                }
            });

            lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            UIUtils.showToastSafe("暂无该车型颜色");
        }
    }

}

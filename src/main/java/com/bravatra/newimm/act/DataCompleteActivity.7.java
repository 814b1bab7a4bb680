package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarTypeInfo;
import com.bravatra.newimm.bean.NewColorInfo;
import com.bravatra.newimm.bean.NewConfigureInfo;
import com.bravatra.newimm.bean.NoColorInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;
import java.util.List;

public class DataCompleteActivity extends BaseActivity implements View.OnClickListener {

    String CompanyID;
    String EnterTime;

    /**
     * Row order here is the order the dialog shows. Reordering changes which text a given row
     * position saves.
     */
    String[] buyWay = new String[]{"全款", "贷款", };

    ArrayAdapter<String> adapter;

    private TextView mTv_buy_way;
    private TextView mTv_use;
    TextView tv_client_source;
    private TextView mTv_notice_reason;
    private TextView tv_family_condition;
    private TextView tv_trade;
    private TextView tv_interest;
    private TextView mTv_car_user;
    private TextView mTv_intent_car_type;
    private TextView mTv_intent_car_configure;
    private TextView mTv_intent_color;
    private TextView tv_intent_trim_color;

    NoColorInfo noColorInfo;
    String strURL;
    StringRequest stringRequest;

    private void showBuyWayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        // Zero spacing removes the dialog's default inset around the custom list view.
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        // Every picker uses the same layout, divider color and 5dp divider height, so they all
        // look alike.
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        BuyWayAdapter adapter = new BuyWayAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes buyWay directly, so BuyWayAdapter must list the same array
                // in the same order.
                mTv_buy_way.setText(buyWay[position]);
                // Each answer is stored under a key that ends with EnterTime, so choices for
                // different entries do not overwrite each other.
                SPUtils.saveString(UIUtils.getContext(),"way"+EnterTime,buyWay[position]);
                dialog.dismiss();
            }
        });
        // Single choice lets the list show one selected row. The pick itself is applied in the
        // click handler.
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Tapping outside closes the dialog without saving anything. The shown text and stored
        // value stay as they were.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Indexed by list position in showBuyUseDialog. Keep it in step with BuyUseAdapter.
     */
    String[] buyUse = new String[]{"日常家用", "公务车辆",};

    private void showBuyUseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        BuyUseAdapter adapter = new BuyUseAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_use.setText(buyUse[position]);
                SPUtils.saveString(UIUtils.getContext(),"use"+EnterTime,buyUse[position]);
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
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        ClientSourceAdapter adapter = new ClientSourceAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // clientSource is indexed by position the same way, so ClientSourceAdapter must
                // follow its order.
                tv_client_source.setText(clientSource[position]);
                SPUtils.saveString(UIUtils.getContext(),"clientSource"+EnterTime,clientSource[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Indexed by list position in showReasonDialog. Only one reason is kept per entry, and a new
     * pick replaces the old one.
     */
    String[] reasons = new String[]{"油耗","动力","品牌","价格","配置","服务","安全性","舒适性","残值"};

    private void showReasonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        ReasonAdapter adapter = new ReasonAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_notice_reason.setText(reasons[position]);
                SPUtils.saveString(UIUtils.getContext(),"reason"+EnterTime,reasons[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Indexed by list position in showFamilyDialog. The last row covers every size above five.
     */
    String[] familys = new String[]{"1人","2人","3人","4人","5人","5人以上"};

    private void showFamilyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        FamilyAdapter adapter = new FamilyAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_family_condition.setText(familys[position]);
                SPUtils.saveString(UIUtils.getContext(),"family"+EnterTime,familys[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Indexed by list position in showTradeDialog. Keep it in step with TradeAdapter.
     */
    String[] trades = new String[]{"教师","职员","律师","公务员","工人","军人","农户","企业主"};

    private void showTradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        TradeAdapter adapter = new TradeAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_trade.setText(trades[position]);
                SPUtils.saveString(UIUtils.getContext(),"trade"+EnterTime,trades[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Indexed by list position in showInterestDialog. Keep it in step with InterestAdapter.
     */
    String[] intersts = new String[]{"旅游", "运动", "垂钓", "越野", "唱歌"};

    private void showInterestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        InterestAdapter adapter = new InterestAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_interest.setText(intersts[position]);
                SPUtils.saveString(UIUtils.getContext(),"interest"+EnterTime,intersts[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Indexed by list position in showUserDialog. Keep it in step with CarUserAdapter.
     */
    String[] carUsers = new String[]{"丈夫", "妻子", "子女", "父母", "领导", "司机", "公用"};

    private void showUserDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));
        CarUserAdapter adapter = new CarUserAdapter();
        lv_checkBox.setAdapter(adapter);
        lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mTv_car_user.setText(carUsers[position]);
                SPUtils.saveString(UIUtils.getContext(),"user"+EnterTime,carUsers[position]);
                dialog.dismiss();
            }
        });
        lv_checkBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Filled elsewhere. Until then it is null, and the model dialog shows a toast instead of
     * opening.
     */
    List<CarTypeInfo.ApiParamObjEntity> carTypeData;

    boolean flagConfigure = false;

    /**
     * Choosing a different model clears the configuration, color and trim color, both on screen
     * and in storage.
     */
    private void showIntentTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        // A null or empty model list shows a toast instead of the dialog. The click handler can
        // then index carTypeData without a bounds check.
        if (carTypeData != null && carTypeData.size() > 0) {
            IntentCarTypeAdapter adapter = new IntentCarTypeAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_intent_car_type.setText(carTypeData.get(position).getCarModel());
                    // Resets the configuration flag whenever a model is picked, even the same one
                    // again.
                    flagConfigure = false;
                    // a different model invalidates the chosen configuration and colors
                    if(!carTypeData.get(position).getCarModel().equals(SPUtils.getString(UIUtils.getContext(),"CarModel"+EnterTime,""))){
                        // Placeholder text shown while the dependent field has no value. It is
                        // reset here because the old value no longer fits the new model.
                        mTv_intent_car_configure.setText("未填");
                        mTv_intent_color.setText("未填");
                        tv_intent_trim_color.setText("未填");

                        // Cleared values are stored as "", the same default used when reading
                        // these keys, so a cleared field reads the same as one never filled in.
                        SPUtils.saveString(UIUtils.getContext(),"CarConfigure"+EnterTime,"");
                        SPUtils.saveString(UIUtils.getContext(),"CarColor"+EnterTime,"");
                        SPUtils.saveString(UIUtils.getContext(),"CarTrimColor"+EnterTime,"");
                    }
                    // Save only after the comparison above. Model name and ID are stored together
                    // so later lookups under this EnterTime see a matching pair.
                    SPUtils.saveString(UIUtils.getContext(),"CarModel"+EnterTime,carTypeData.get(position).getCarModel());
                    SPUtils.saveString(UIUtils.getContext(),"CarModelID"+EnterTime,carTypeData.get(position).getCarModelID());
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

    /**
     * Configurations for the chosen model. If null or empty, the configuration dialog does not
     * open.
     */
    List<NewConfigureInfo.ApiParamObjBean> newConfigureData;

    /**
     * Choosing a different configuration clears only the color and trim color. The model is kept.
     */
    private void showIntentConfigureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        // Same guard for configurations: the dialog opens only when newConfigureData holds at
        // least one entry.
        if (newConfigureData != null && newConfigureData.size() > 0) {
            IntentCarConfigureAdapter adapter = new IntentCarConfigureAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_intent_car_configure.setText(newConfigureData.get(position).getCarConfiguration());
                    // Resets the color flag on every configuration pick, whether or not the
                    // configuration changed.
                    flagColor = false;
                    // a different configuration invalidates the chosen colors
                    if(!newConfigureData.get(position).getCarConfiguration().equals(SPUtils.getString(UIUtils.getContext(),"CarConfigure"+EnterTime,""))){
                        mTv_intent_color.setText("未填");
                        tv_intent_trim_color.setText("未填");
                        SPUtils.saveString(UIUtils.getContext(),"CarColor"+EnterTime,"");
                        SPUtils.saveString(UIUtils.getContext(),"CarTrimColor"+EnterTime,"");
                    }
                    SPUtils.saveString(UIUtils.getContext(),"CarConfigure"+EnterTime,newConfigureData.get(position).getCarConfiguration());
                    SPUtils.saveString(UIUtils.getContext(),"CarConfigureID"+EnterTime,newConfigureData.get(position).getID());
                    // Reads back the ID that was just saved. An empty ID from the server ends up
                    // stored as "", which this check reports with a toast. The configuration name
                    // is still kept.
                    if(SPUtils.getString(UIUtils.getContext(),"CarConfigureID"+EnterTime,"").equals("")){
                        UIUtils.showToastSafe("网络数据异常，请重新选择配置");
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
    boolean flagColor = false;
    /**
     * Colors for the chosen configuration. If null or empty, the color dialog does not open.
     */
    List<NewColorInfo.ApiParamObjBean> newColorData;

    /**
     * Saves the color name, then starts a stock query for that color. The query does not hold up
     * the pick.
     */
    private void showIntentColorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.total_client_info, null);
        dialog.setView(view, 0, 0, 0, 0);

        ListView lv_checkBox = (ListView) view.findViewById(R.id.lv_checkBox);
        lv_checkBox.setDivider(new ColorDrawable(UIUtils.getColor(R.color.popup_right_bg)));
        lv_checkBox.setDividerHeight(UIUtils.dip2px(5));

        // Same guard for colors: no dialog and no stock query when newColorData is null or empty.
        if (newColorData != null && newColorData.size() > 0) {
            IntentCarColorAdapter adapter = new IntentCarColorAdapter();
            lv_checkBox.setAdapter(adapter);
            lv_checkBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mTv_intent_color.setText(newColorData.get(position).getCarColor());
                    SPUtils.saveString(UIUtils.getContext(),"CarColor"+EnterTime,newColorData.get(position).getCarColor());

                    // Copied into a final local so the anonymous Runnable and listener can use the
                    // ID after this click handler returns.
                    final String ColorID= newColorData.get(position).getID();
                    // query the stock for the chosen color and warn when none is left
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stock count is asked for per company and per color. The two values
                            // fill the %s slots in that order.
                            String strURL=String.format("http://stock.example/api/CommonApi?API=GetCarStockCount&CompanyID=%s&ColorID=%s",CompanyID,ColorID);
                            StringRequest stringRequest=new StringRequest(Request.Method.GET, strURL,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            // fastjson maps the body onto NoColorInfo. The result
                                            // is kept in a field, so a later response replaces an
                                            // earlier one.
                                            noColorInfo = JSON.parseObject(response,NoColorInfo.class);
                                            // The size check must come first. get(0) on an empty
                                            // list would throw, so an empty result shows no
                                            // warning. The toast appears only when the first
                                            // entry's total is exactly 0.
                                            if(noColorInfo.getApiParamObj().size()!=0
                                                    && noColorInfo.getApiParamObj().get(0).getTotal()==0){
                                                UIUtils.showToastSafe("库存暂无");
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A failed request only logs. The chosen color stays saved and
                                    // no message reaches the user.
                                    error.printStackTrace();
                                    System.out.println("失败"+error);
                                }
                            });
                            // Volley runs the request off the main thread and delivers the
                            // listener callbacks back on the main thread.
                            VolleyUtil.getRequestQueue().add(stringRequest);
                        }
                    });
                    // Closes the dialog right away, without waiting for the stock reply. The
                    // warning, if any, comes later as a toast.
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

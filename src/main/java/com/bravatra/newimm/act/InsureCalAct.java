/*
 * Works out a car insurance premium. A car price typed into an input field drives a text watcher,
 * which recomputes the price-based item costs in setCountItemCost and then sums the costs of
 * checked items into the total view in searchCheckList. Ten insurance bars each pair a checkbox
 * with a cost view, and the checkboxes, cost views and checked flags sit in three parallel lists
 * that share one index per item. Four of the items take their cost, or for glass a rate, from a
 * bottom dialog, and each pick triggers the same recompute and re-sum. The total, the price and a
 * JSON-style text of all ten items are then either posted to the server when leaving from the
 * reception screen, or handed to the customer-linking screen.
 */
package com.bravatra.newimm.act;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.InsureCountInfo;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.InsureBar;
import com.bravatra.newimm.view.SimpleBottomDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONObject;

/**
 * The three item lists are filled in initView, so any listener that reads them can only work once
 * initView has run.
 */
public class InsureCalAct extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_connection;
    private TextView mTv_count_money;
    private EditText mEt_input_money;
    private InsureBar jiaoqiangxian;
    private InsureBar mThirdxian;
    private InsureBar mDaoqiangxian;
    private InsureBar mZiranxian;
    private InsureBar mWuguoxian;
    private InsureBar mHuahenxian;
    private InsureBar mBolixian;
    private InsureBar mSunshixian;
    private InsureBar mMianpeixian;
    private LinearLayout ll_history;
    private SimpleBottomDialog dialog;
    private InsureBar mZerenxian;
    private Button mBtn_relevance_client;
    private int lable = -1;
    private List<Double> values;
    private View ll_left;
    private CheckBox mCbJqx, mCbHh, mCbThird, mCbBoli, mCbQd, mCbSs, mCbZiran, mCbMp, mCbWuguo, mCbZeren;
    /**
     * Checked flag per item index, rewritten from the matching checkbox in mKey before each sum or
     * export, so it only holds a snapshot and is never the source of truth.
     */
    private List<Boolean> mValue = new ArrayList<>();
    /**
     * Index order of this list, mTextViews and mValue must stay identical, because searchCheckList
     * pairs them by index and saveInsureData maps each index to a fixed item name.
     */
    private List<CheckBox> mKey = new ArrayList<>();
    private TextView mTvJqxCost, mTvHhCost, mTvThirdCost, mTvBoliCost, mTvDq, mTvSs, mTvZiran, mTvMp, mTvWg, mTvZeren;
    private List<TextView> mTextViews = new ArrayList<>();
    private String itemCost;
    private int checkItem = -1;

    private String mTotalCost;
    private Double oldMoney;
    private Double addMoney;

    private CheckBox iv_check;
    private Double originCarCost;
    private Double beforMoney;
    private Double luocheMoney;
    private String luoche;
    private int comeLable;
    private String userID;
    private String flowID;
    private Integer beforHisCos;
    private String carLoss;
    private String carLossBef;
    private String costHis;
    private LinearLayout ll_click;
    private String mItemMoney;
    private Matcher matcher;
    private Integer oldHistory;
    private String third;
    private TextView tv_extra_cost;
    private TextView tv_extra_name;
    /**
     * Each keystroke in the price field reparses the price, rewrites every price-derived cost and
     * then re-sums the total; the sum reads the cost views that setCountItemCost writes, so that
     * call must come first.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text and a literal "0" both map to 0.0, and any other text is parsed as a
            // double.
            if (s.toString().equals("") || s.toString().equals("0")) {
                addMoney = 0.0;
            } else {
                addMoney = Double.parseDouble(s.toString());
            }
            setCountItemCost();
            searchCheckList();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps originCarCost in step with the field using the same empty-or-"0" rule, after
            // the edit has been applied.
            if (s.toString().equals("") || s.toString().equals("0")) {
                originCarCost = 0.0;
            } else {
                originCarCost = Double.parseDouble(s.toString());
            }
        }
    };
    Map<Integer,Boolean> isCheckMap = new LinkedHashMap<>();

    @Override
    protected void initView() {
        setContentView(R.layout.act_insure_cal);
        ll_connection = (LinearLayout) findViewById(R.id.ll_connection);
        mTv_count_money = (TextView) findViewById(R.id.tv_count_money);
        mEt_input_money = (EditText) findViewById(R.id.et_input_money);
        jiaoqiangxian = (InsureBar) findViewById(R.id.jiaoqiangxian);
        mThirdxian = (InsureBar) findViewById(R.id.thirdxian);
        mDaoqiangxian = (InsureBar) findViewById(R.id.daoqiangxian);
        mZiranxian = (InsureBar) findViewById(R.id.ziranxian);
        mWuguoxian = (InsureBar) findViewById(R.id.wuguoxian);
        mHuahenxian = (InsureBar) findViewById(R.id.huahenxian);
        mBolixian = (InsureBar) findViewById(R.id.bolixian);
        mSunshixian = (InsureBar) findViewById(R.id.sunshixian);
        mMianpeixian = (InsureBar) findViewById(R.id.mianpeixian);
        ll_history = (LinearLayout) findViewById(R.id.ll_history);
        mZerenxian = (InsureBar) findViewById(R.id.zerenxian);
        mBtn_relevance_client = (Button) findViewById(R.id.btn_relevance_client);
        ll_left = findViewById(R.id.ll_left);

        // Only these four bars show their right icon, and they are the four whose clicks open the
        // selection dialog in onClick.
        mTvJqxCost = jiaoqiangxian.getInsCost();
        LinearLayout jqxRight = jiaoqiangxian.getLlRightIcon();
        jqxRight.setVisibility(View.VISIBLE);
        mTvThirdCost = mThirdxian.getInsCost();
        LinearLayout thirdRight = mThirdxian.getLlRightIcon();
        thirdRight.setVisibility(View.VISIBLE);
        mTvHhCost = mHuahenxian.getInsCost();
        LinearLayout hhRight = mHuahenxian.getLlRightIcon();
        hhRight.setVisibility(View.VISIBLE);
        mTvBoliCost = mBolixian.getInsCost();
        LinearLayout boliRight = mBolixian.getLlRightIcon();
        boliRight.setVisibility(View.VISIBLE);

        // The remaining six cost views are filled by calculation in setCountItemCost, not by the
        // dialog.
        mTvDq = mDaoqiangxian.getInsCost();
        mTvSs = mSunshixian.getInsCost();
        mTvZiran = mZiranxian.getInsCost();
        mTvMp = mMianpeixian.getInsCost();
        mTvWg = mWuguoxian.getInsCost();
        mTvZeren = mZerenxian.getInsCost();

        mCbJqx = jiaoqiangxian.getCheck();
        mCbHh = mHuahenxian.getCheck();
        mCbThird = mThirdxian.getCheck();
        mCbBoli = mBolixian.getCheck();
        mCbQd = mDaoqiangxian.getCheck();
        mCbSs = mSunshixian.getCheck();
        mCbZiran = mZiranxian.getCheck();
        mCbMp = mMianpeixian.getCheck();
        mCbWuguo = mWuguoxian.getCheck();
        mCbZeren = mZerenxian.getCheck();


        // Fixes the item indices: 0 jiaoqiangxian, 1 huahen, 2 third, 3 boli, 4 daoqiang, 5
        // sunshi, 6 ziran, 7 mianpei, 8 wuguo, 9 zeren; the dialog labels passed in onClick use
        // the same numbers.
        mKey.add(mCbJqx);
        mKey.add(mCbHh);
        mKey.add(mCbThird);
        mKey.add(mCbBoli);
        mKey.add(mCbQd);
        mKey.add(mCbSs);
        mKey.add(mCbZiran);
        mKey.add(mCbMp);
        mKey.add(mCbWuguo);
        mKey.add(mCbZeren);

        mTextViews.add(mTvJqxCost);
        mTextViews.add(mTvHhCost);
        mTextViews.add(mTvThirdCost);
        mTextViews.add(mTvBoliCost);
        mTextViews.add(mTvDq);
        mTextViews.add(mTvSs);
        mTextViews.add(mTvZiran);
        mTextViews.add(mTvMp);
        mTextViews.add(mTvWg);
        mTextViews.add(mTvZeren);

        // One false entry per checkbox, so the later mValue.set(i, ...) calls have an existing
        // slot for each of the ten indices.
        mValue.add(false);
        mValue.add(false);
        mValue.add(false);
        mValue.add(false);
        mValue.add(false);
        mValue.add(false);
        mValue.add(false);
        mValue.add(false);
        mValue.add(false);
        mValue.add(false);


    }

    /**
     * Rebuilds the checked flags, adds the number shown in the cost view of every checked item,
     * and writes the grouped result to the total view. For example, checked costs 950 and 1545
     * give 2495.
     */
    private void searchCheckList() {
        for (int i = 0; i < mKey.size(); i++) {
            mValue.set(i, mKey.get(i).isChecked());
        }
        double totalMoney = 0;
        for (int i = 0; i < mValue.size(); i++) {
            if (mValue.get(i)) {
                // The text of each checked cost view has to parse as a number; the views written
                // by this class always receive integer strings.
                totalMoney = totalMoney + Double.parseDouble(mTextViews.get(i).getText().toString());
            }
        }
        // Building the BigDecimal from String.valueOf keeps the short decimal form of the double
        // rather than its exact binary expansion.
        BigDecimal bd1 = new BigDecimal(String.valueOf(totalMoney));
        mTv_count_money.setText(NumberUtils.parseMoney(",###,###", bd1));
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("保险计算器");
        // The caller tells the screen where it came from through the "Lable" extra, defaulting to
        // -1; the reception value hides the customer-link section and makes leaving upload a
        // record.
        comeLable = getIntent().getIntExtra("Lable", -1);
        if (comeLable == ConstantValue.ReceptionAct) {
            ll_connection.setVisibility(View.GONE);
        }
        // The flow ID is stored under a key prefixed by the user ID, so each user reads their own
        // flow ID.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
    }

    @Override
    protected void initListener() {
        mEt_input_money.addTextChangedListener(mTextWatcher);
        mBtnBarRight.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        mBtn_relevance_client.setOnClickListener(this);
        ll_history.setOnClickListener(this);
        jiaoqiangxian.setOnClickListener(this);
        mThirdxian.setOnClickListener(this);
        mDaoqiangxian.setOnClickListener(this);
        mZiranxian.setOnClickListener(this);
        mWuguoxian.setOnClickListener(this);
        mHuahenxian.setOnClickListener(this);
        mBolixian.setOnClickListener(this);
        mSunshixian.setOnClickListener(this);
        mMianpeixian.setOnClickListener(this);
        mZerenxian.setOnClickListener(this);

        mCbJqx = jiaoqiangxian.getCheck();
        mCbHh = mHuahenxian.getCheck();
        mCbThird = mThirdxian.getCheck();
        mCbBoli = mBolixian.getCheck();
        mCbQd = mDaoqiangxian.getCheck();
        mCbSs = mSunshixian.getCheck();
        mCbZiran = mZiranxian.getCheck();
        mCbMp = mMianpeixian.getCheck();
        mCbWuguo = mWuguoxian.getCheck();
        mCbZeren = mZerenxian.getCheck();
        // Toggling any checkbox only re-sums the existing cost views; it does not recompute the
        // price-based costs.
        mCbJqx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    searchCheckList();

            }
        });
        mCbHh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchCheckList();
            }
        });
        mCbThird.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchCheckList();
            }
        });
        mCbBoli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchCheckList();
            }
        });
        mCbQd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchCheckList();
            }
        });
        mCbSs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchCheckList();
            }
        });
        mCbZiran.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchCheckList();
            }
        });
        mCbMp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchCheckList();
            }
        });
        mCbWuguo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchCheckList();
            }
        });

        mCbZeren.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchCheckList();
            }
        });
    }

    private double carLossMoney;
    private double thirdMoney;

    /**
     * Rewrites every calculated cost from the current price. With a price of 100000: daoqiang
     * 100+453=553, sunshi 457+1088=1545, ziran 0+150=150. With third set to 746, mianpei becomes
     * (int)((746+1545)*0.2)=458, wuguo (int)(746*0.2)=149, and zeren is fixed at 50.
     */
    private void setCountItemCost() {
        String thirdCost = mTvThirdCost.getText().toString().trim();
        setInsItemCost(100, 0.00453, mTvDq);
        setInsItemCost(457, 0.01088, mTvSs);
        setInsItemCost(0, 0.0015, mTvZiran);
        // boliRate stays null until a glass rate is picked in the dialog; until then the glass
        // cost view keeps whatever it already shows.
        if (boliRate != null) {
            setInsItemCost(0, boliRate, mTvBoliCost);
        }

        // This local name shadows the field; it reads the sunshi cost written just above, so it
        // must stay after that setInsItemCost call.
        String carLossBef = mTvSs.getText().toString().trim();
        if (thirdCost.equals("") || thirdCost.equals("0")) {
            thirdMoney = 0;
        } else {
            thirdMoney = Double.parseDouble(thirdCost);
        }
        if (carLossBef.equals("") || carLossBef.equals("0")) {
            carLossMoney = 0;
        } else {
            carLossMoney = Double.parseDouble(carLossBef);
        }

        // The int cast truncates, so 458.2 shows as 458.
        mTvMp.setText(String.valueOf((int) ((thirdMoney + carLossMoney) * 0.2)));

        if (thirdCost.equals("") || thirdCost.equals("0")) {
            thirdMoney = 0;
        } else {
            thirdMoney = Double.parseDouble(thirdCost);
        }
        // wuguo depends on the third cost, so picking a new third tier has to be followed by a
        // call to this method, as the dialog callback does.
        mTvWg.setText(String.valueOf((int) (thirdMoney * 0.2)));
        mTvZeren.setText("50");
    }

    // Cost = base + car price * rate, written as an integer into the given view
    private void setInsItemCost(double base, double rate, TextView mCost) {
        // The trimmed price is also kept in the luoche field. An empty field or a literal "0"
        // writes 0, but a negative price is clamped to 0 and still adds the base, so daoqiang
        // shows 100 for a price of -5.
        luoche = mEt_input_money.getText().toString().trim();
        if (!luoche.equals("0") && !luoche.equals("")) {
            double cost = Double.parseDouble(luoche);
            if (cost == 0 || cost < 0) {
                cost = 0;
            }
            double cost1 = base + cost * rate;
            // The int cast drops the fraction; 100 + 0.00453*12345 = 155.92 shows as 155.
            mCost.setText(String.valueOf((int) cost1));
        } else {
            mCost.setText(String.valueOf(0));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's ID; each of the four dialog items passes its own list
        // index as the dialog label.
        switch (view.getId()) {
            case R.id.ll_left:
                // From the reception screen, the grouped total has its commas stripped ("2,495"
                // becomes "2495") and a record is uploaded only when the total is above zero.
                if (comeLable == ConstantValue.ReceptionAct) {  //上传记录
                    mTotalCost = mTv_count_money.getText().toString();
                    String[] split = mTotalCost.split(",");
                    StringBuffer buffer1 = new StringBuffer();
                    for (int i = 0; i < split.length; i++) {
                        buffer1.append(split[i]);
                    }

                    if (Integer.parseInt(buffer1.toString()) > 0) {
                        reqInsureData();
                    }

                }
                // The screen closes whether or not an upload was started.
                finish();
                break;
            case R.id.ll_history:
                UIUtils.startActivity(new Intent(this, InsureHistoryUseAct.class));
                break;
            case R.id.jiaoqiangxian:
                showTestDialog(this, 0, mTvJqxCost);
                break;
            case R.id.thirdxian:
                // Label 2 matches the third item's index in the lists, not its position in the
                // layout.
                showTestDialog(this, 2, mTvThirdCost);
                break;
            case R.id.huahenxian:
                showTestDialog(this, 1, mTvHhCost);
                break;
            case R.id.bolixian:
                showTestDialog(this, 3, mTvBoliCost);
                break;
            // Collects the item JSON, the displayed total and the raw price text, and opens the
            // customer screen only when the comma-stripped total is positive.
            case R.id.btn_relevance_client:
                String insureItem = saveInsureData();
                String totalInsMoney = mTv_count_money.getText().toString();
                String carMoney = mEt_input_money.getText().toString();
                mTotalCost = mTv_count_money.getText().toString();
                String[] split = mTotalCost.split(",");
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < split.length; i++) {
                    buffer.append(split[i]);
                }

                if (Integer.parseInt(buffer.toString()) > 0) {
                    Intent intent = new Intent(InsureCalAct.this, ConnectCusAct.class);
                    // The "Lable" extra tells ConnectCusAct that it was opened from this
                    // calculator.
                    intent.putExtra("Lable", ConstantValue.INSURECALACT);
                    intent.putExtra("insureItem", insureItem);
                    intent.putExtra("totalInsMoney", totalInsMoney);
                    intent.putExtra("carMoney", carMoney);
                    UIUtils.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The parent back handling runs first; the upload below then follows the same
        // comma-stripping and positive-total rule as the ll_left path.
        super.onBackPressed();
        if (comeLable == ConstantValue.ReceptionAct) {  //上传记录
            mTotalCost = mTv_count_money.getText().toString();
            String[] split = mTotalCost.split(",");
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < split.length; i++) {
                buffer.append(split[i]);
            }

            if (Integer.parseInt(buffer.toString()) > 0) {
                reqInsureData();
            }
        }
    }

    private StringBuffer buffer;

    /**
     * Posts one insurance record. It relies on mTotalCost having been set by the caller just
     * before, as both callers do, and it strips the commas again to send a plain number.
     */
    private void reqInsureData() {
        String url = String.format("http://insure.example/api/CommonApi?API=InsertInsuranceRecord");
        String carMoney = mEt_input_money.getText().toString();
        String[] total = mTotalCost.split(",");
        buffer = new StringBuffer();
        for (int i = 0; i < total.length; i++) {
            buffer.append(total[i]);
        }
        // saveInsureData refreshes the checked snapshot, so the JSON sent matches the checkboxes
        // at the time of leaving.
        String insureItem = saveInsureData();
        Map<String, String> map = new HashMap<>();
        map.put("SalesID", userID);
        map.put("FlowID", flowID);
        map.put("CarAmount", carMoney);
        map.put("TotalInsuranceAmount", buffer.toString());
        map.put("JSONContent", insureItem);
        // A successful response is ignored; only a failure gives the user feedback, through a
        // toast.
        postRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * Builds the item JSON by string appending, one entry per index in order 0 to 9. Checked
     * tiered items set their tier flags by matching the cost value, unchecked items are written
     * with all flags false and Amount 0, and the entry for index 9 closes the outer object.
     */
    private String saveInsureData() {
        for (int i = 0; i < mKey.size(); i++) {
            mValue.set(i, mKey.get(i).isChecked());
        }

        new InsureCountInfo();
        StringBuffer insureItem = new StringBuffer();

        insureItem.append("{");
        for (int i = 0; i < mValue.size(); i++) {
            itemCost = mTextViews.get(i).getText().toString();
            // Every cost view, checked or not, is parsed here, so each one must hold numeric text
            // even when its item is unchecked.
            Double parseInt = Double.parseDouble(itemCost);
            if (mValue.get(i)) {
                switch (i) {
                    case 0:
                        // Tiers are recognised only by exact cost: 950 sets the first flag and
                        // 1100 the second, while any other checked value, for example 1000, is
                        // written as all false with Amount 0.
                        if (parseInt == 950) {
                            insureItem.append("\"交强险\":{\"家用六座以下\":true,\"家用六座以上\":false,\"Amount\":950},");
                        } else if (parseInt == 1100) {
                            insureItem.append("\"交强险\":{\"家用六座以下\":false,\"家用六座以上\":true,\"Amount\":1100},");
                        } else {
                            insureItem.append("\"交强险\":{\"家用六座以下\":false,\"家用六座以上\":false,\"Amount\":0},");
                        }
                        break;
                    case 1:
                        if (parseInt == 400) {
                            insureItem.append("\"车身划痕险\":{\"2千\":true,\"5千\":false,\"1万\":false,\"2万\":false,\"Amount\":400},");
                        } else if (parseInt == 570) {
                            insureItem.append("\"车身划痕险\":{\"2千\":false,\"5千\":true,\"1万\":false,\"2万\":false,\"Amount\":570},");
                        } else if (parseInt == 760) {
                            insureItem.append("\"车身划痕险\":{\"2千\":false,\"5千\":false,\"1万\":true,\"2万\":false,\"Amount\":760},");
                        } else if (parseInt == 1140) {
                            insureItem.append("\"车身划痕险\":{\"2千\":false,\"5千\":false,\"1万\":false,\"2万\":true,\"Amount\":1140},");
                        } else {
                            insureItem.append("\"车身划痕险\":{\"2千\":false,\"5千\":false,\"1万\":false,\"2万\":false,\"Amount\":0},");
                        }
                        break;
                    case 2:
                        // The five third tiers map the costs 516, 746, 925, 1252 and 1630 to one
                        // flag each, in the same way.
                        if (parseInt == 516) {
                            insureItem.append("\"第三者险\":{\"5万\":true,\"10万\":false,\"20万\":false,\"50万\":false,\"100万\":false,\"Amount\":516},");
                        } else if (parseInt == 746) {
                            insureItem.append("\"第三者险\":{\"5万\":false,\"10万\":true,\"20万\":false,\"50万\":false,\"100万\":false,\"Amount\":746},");
                        } else if (parseInt == 925) {
                            insureItem.append("\"第三者险\":{\"5万\":false,\"10万\":false,\"20万\":true,\"50万\":false,\"100万\":false,\"Amount\":925},");
                        } else if (parseInt == 1252) {
                            insureItem.append("\"第三者险\":{\"5万\":false,\"10万\":false,\"20万\":false,\"50万\":true,\"100万\":false,\"Amount\":1252},");
                        } else if (parseInt == 1630) {
                            insureItem.append("\"第三者险\":{\"5万\":false,\"10万\":false,\"20万\":false,\"50万\":false,\"100万\":true,\"Amount\":1630},");
                        } else {
                            insureItem.append("\"第三者险\":{\"5万\":false,\"10万\":false,\"20万\":false,\"50万\":false,\"100万\":false,\"Amount\":0},");
                        }
                        break;
                    case 3:
                        // For glass the flags follow the rate stored by the dialog, 0.0015 or
                        // 0.0025, and Amount carries the computed cost text as it is, not a tier
                        // match.
                        if (boliRate!=null){
                            if (boliRate == 0.0015) {
                                insureItem.append("\"玻璃单独破碎险\":{\"国产\":true,\"进口\":false,\"Amount\":" + itemCost + "},");
                            } else if (boliRate == 0.0025) {
                                insureItem.append("\"玻璃单独破碎险\":{\"国产\":false,\"进口\":true,\"Amount\":" + itemCost + "},");
                            }
                        }else {
                            insureItem.append("\"玻璃单独破碎险\":{\"国产\":false,\"进口\":false,\"Amount\":" + itemCost + "},");
                        }

                        break;
                    case 4:
                        // Indices 4 to 9 carry only an Amount, which Integer.parseInt takes from
                        // the integer string written by setCountItemCost.
                        insureItem.append("\"全车盗抢险\":{\"Amount\":" + Integer.parseInt(itemCost) + "},");
                        break;
                    case 5:
                        insureItem.append("\"车身损失险\":{\"Amount\":" + Integer.parseInt(itemCost) + "},");
                        break;
                    case 6:
                        insureItem.append("\"自燃损失险\":{\"Amount\":" + Integer.parseInt(itemCost) + "},");
                        break;
                    case 7:
                        insureItem.append("\"不计免赔险\":{\"Amount\":" + Integer.parseInt(itemCost) + "},");
                        break;
                    case 8:
                        insureItem.append("\"无过责任险\":{\"Amount\":" + Integer.parseInt(itemCost) + "},");
                        break;
                    case 9:

                        // This entry adds the extra closing brace for the whole object, so it has
                        // to stay the last item in the loop.
                        insureItem.append("\"车上人员责任险\":{\"Amount\":" + Integer.parseInt(itemCost) + "}}");
                        break;
                }

            } else {//不被选中是把为选中的项置零
                // Unchecked items are still written, so the text always holds the same item names
                // whatever is selected.
                switch (i) {
                    case 0:
                        insureItem.append("\"交强险\":{\"家用六座以下\":false,\"家用六座以上\":false,\"Amount\":0},");
                        break;
                    case 1:
                        insureItem.append("\"车身划痕险\":{\"2千\":false,\"5千\":false,\"1万\":false,\"2万\":false,\"Amount\":0},");
                        break;
                    case 2:
                        insureItem.append("\"第三者险\":{\"5万\":false,\"10万\":false,\"20万\":false,\"50万\":false,\"100万\":false,\"Amount\":0},");
                        break;
                    case 3:
                        insureItem.append("\"玻璃单独破碎险\":{\"国产\":false,\"进口\":false,\"Amount\":0},");
                        break;
                    case 4:
                        insureItem.append("\"全车盗抢险\":{\"Amount\":0},");
                        break;
                    case 5:
                        insureItem.append("\"车身损失险\":{\"Amount\":0},");
                        break;
                    case 6:
                        insureItem.append("\"自燃损失险\":{\"Amount\":0},");
                        break;
                    case 7:
                        insureItem.append("\"不计免赔险\":{\"Amount\":0},");
                        break;
                    case 8:
                        insureItem.append("\"无过责任险\":{\"Amount\":0},");
                        break;
                    case 9:

                        insureItem.append("\"车上人员责任险\":{\"Amount\":0}}");
                        break;
                }
            }
        }

        return insureItem.toString();
    }

    /**
     * Opens the picker for one item. On OK the map's values are collected in the map's iteration
     * order and the tapped position indexes into that list; glass (lable 3) treats the value as a
     * rate and turns it into a cost using the price, while the other items show the value itself
     * as an integer. The recompute then updates mianpei and wuguo, so picking a third value of 925
     * sets wuguo to 185.
     */
    protected void showTestDialog(Context mContext, int lable, TextView costView) {
        dialog = new SimpleBottomDialog(lable, mContext);
        dialog.setOnOKClickListener(new SimpleBottomDialog.OnOKClickListener() {
            @Override
            public void onOKClick(View v, int position, Map<String, Double> map, int lable1) {
                values = new ArrayList<>();

                // position has to refer to the same entry order that SimpleBottomDialog used to
                // show the options.
                for (Map.Entry<String, Double> entry : map.entrySet()) {
                    values.add(entry.getValue());
                }
                selectLable = lable1;
                selectValue = values.get(position);// 设置选中的截分项数值

                // Branches on the lable this dialog was opened with, not on lable1 from the
                // callback.
                if (lable==3){
                    boliRate = selectValue;
                    setInsItemCost(0, selectValue, mTvBoliCost);
                }else {
                    costView.setText(String.valueOf((int) selectValue));
                }

                setCountItemCost();
                searchCheckList();
            }
        });

        dialog.show();
    }

    private double selectValue = -1;
    private int selectLable = -1;
    //玻璃险费率
    private Double boliRate;

}

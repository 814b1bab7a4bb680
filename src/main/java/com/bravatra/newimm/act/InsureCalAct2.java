/*
 * Insurance premium calculator screen. The user enters a car price and picks an option in each of
 * eleven CusInsureItem grids. Each pick writes a formatted cost into that item's cost view, and
 * countMoney reads all eleven views back, stores them in costLists and shows their sum. Integer
 * flags such as currentCarlost and currentDisanzhe record items set to 不投保 and lock the grids that
 * depend on them. Price edits go through a TextWatcher that reprices every price-based item with
 * setCountItemCost before countMoney runs. saveInsureData turns costLists into a JSON string,
 * which reqInsureData posts on leaving or which is passed to ConnectCusAct when a customer is
 * linked.
 */
package com.bravatra.newimm.act;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.BoliAdapter;
import com.bravatra.newimm.adapter.CarLostAdapter;
import com.bravatra.newimm.adapter.CarmissAdapter;
import com.bravatra.newimm.adapter.ChechuanAdapter;
import com.bravatra.newimm.adapter.DisanzheAdapter;
import com.bravatra.newimm.adapter.HuahenAdapter;
import com.bravatra.newimm.adapter.JiaoqiangAdapter;
import com.bravatra.newimm.adapter.MianpeiAdapter;
import com.bravatra.newimm.adapter.RenyuanAdapter;
import com.bravatra.newimm.adapter.WuguoAdapter;
import com.bravatra.newimm.adapter.ZiranAdapter;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.StringUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CusInsureItem;
import com.bravatra.newimm.view.InsureBar;
import com.bravatra.newimm.view.SimpleBottomDialog;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险计算器
 */
public class InsureCalAct2 extends BaseActivity implements View.OnClickListener {

    private CheckBox iv_check;
    private TextView tv_extra_cost;
    private View ll_left;
    private TextView tv_extra_name;
    private LinearLayout ll_click;
    /**
     * Replaced by every showTestDialog call, so it holds the bottom dialog opened most recently.
     */
    private SimpleBottomDialog dialog;
    private InsureBar jiaoqiangxian;
    private int checkItem = -1;
    private int lable = -1;
    /**
     * Glass option index that setCountItemCost reads. 0 prices glass at price * 0.0015, 1 at price
     * * 0.0025, and any other value writes 0. Only the glass grid sets it.
     */
    private int currentBoli = 0;
    /**
     * Set to 1 when the 第三者 grid's position 5 (不投保) is picked, and back to 0 by any other
     * position. While it is 1, the mianpei and wuguo grids keep their selection, and picking their
     * position 0 shows a toast.
     */
    private int currentDisanzhe = 0;
    /**
     * Set to 1 by the carlost grid's position 1. While it is 1, setCountItemCost leaves the
     * carlost cost alone, and the carmiss, mianpei and huahen grids refuse new selections.
     */
    private int currentCarlost = 0;
    /**
     * 0 lets setCountItemCost reprice carmiss from the car price. It is set to 1 by carmiss
     * position 1 and also by carlost position 1.
     */
    private int currentMiss = 0;
    /**
     * This flag and the three below follow one rule: 0 means the item's first option is chosen, so
     * setCountItemCost recomputes its cost on every price change. A nonzero value keeps whatever
     * cost the grid last wrote.
     */
    private int currentWuguo = 0;
    private int currentZiran = 0;
    private int currentMianpei = 0;
    private int currentRenyuan = 0;
    private LinearLayout ll_connection;
    private LinearLayout ll_main;
    private LinearLayout ll_insure;
    private CusInsureItem cus_chuchuanxian;
    private CusInsureItem cus_disanzhe;
    private CusInsureItem cus_carlost;
    private CusInsureItem cus_carmiss;
    private CusInsureItem cus_boli;
    private CusInsureItem cus_ziran;
    private CusInsureItem cus_mianpei;
    private CusInsureItem cus_wuguo;
    private CusInsureItem cus_renyuan;
    private CusInsureItem cus_jiaoqiang;
    private CusInsureItem cus_huahen;

    private TextView mCostchechuan;//车船税
    private TextView mCostjiaoqing;//交强险
    private TextView mCostdisanzhe;//第三者
    private TextView mCostcarlost;//车损
    private TextView mCostcarmiss;//车辆盗抢
    private TextView mCostBoli;//玻璃险
    private TextView mCostziren;//自燃险
    private TextView mCostmianpei;//免赔险
    private TextView mCostwuguo;//无过险
    private TextView mCostrenyuan;//人员险
    private TextView mCosthuahen;//划痕险

    private GridView mGvChechuan;
    private ChechuanAdapter mChechuanAdapter;
    /**
     * Labels for the chechuan grid. Index i costs mChechuanCost.get(i), and saveInsureData maps
     * that cost back to the same label, so the two lists must keep one order.
     */
    private List<String> mChechuanList = new ArrayList<>(Arrays.asList("1.0(含)L以下", "1.0-1.6(含)L",
            "1.6-2.0(含)L", "2.0-2.5(含)L", "2.5-3.0(含)L", "3.0-4.0(含)L", "4.0(含)L以上"));
    /**
     * Labels for the 第三者 grid, indexed like mDisanzheCost. The last entry, 不投保 at index 5, costs
     * 0, and the grid handler treats position 5 as the locking case.
     */
    private List<String> mDisanzheList = new ArrayList<>(Arrays.asList("5万", "10万", "20万", "50万",
            "100万", "不投保"));
    private GridView mGvJiaoqiang;
    private JiaoqiangAdapter mJiaoqiangAdapter;
    /**
     * Two options, priced 950 and 1100 by mJiaoqiangCost at the same indexes.
     */
    private List<String> mJiaoqiangList = new ArrayList<>(Arrays.asList("6座以下", "6座以上"));
    private GridView mGvDisanzhe;
    private DisanzheAdapter mDisanzheAdapter;
    private GridView mGvCarlost;
    private CarLostAdapter mCarLostAdapter;
    /**
     * Shared by the carlost, carmiss, ziran, mianpei, wuguo and renyuan grids. In every one of
     * their handlers, position 0 is 投保 and position 1 is 不投保.
     */
    private List<String> mCarLoseList = new ArrayList<>(Arrays.asList("投保", "不投保"));
    private GridView mGvCarmiss;
    private CarmissAdapter mCarmissAdapter;
    private GridView mGvBoli;
    private BoliAdapter mBoliAdapter;
    /**
     * Positions 0 and 1 map to the glass rates 0.0015 and 0.0025 in the glass grid handler, and
     * position 2 maps to no rate.
     */
    private List<String> mBoliList = new ArrayList<>(Arrays.asList("国产", "进口", "不投保"));
    private GridView mGvWuguo;
    private WuguoAdapter mWuguoAdapter;
    private GridView mGvZiran;
    private ZiranAdapter mZiranAdapter;
    private GridView mGvMianpei;
    private MianpeiAdapter mMianpeiAdapter;
    private GridView mGvRenyuan;
    private RenyuanAdapter mRenyuanAdapter;
    private GridView mGvHuahen;
    private HuahenAdapter mHuahenAdapter;
    /**
     * Position 4 (不投保) costs 0. The carlost handler selects it when carlost is set to not insured.
     */
    private List<String> mHuahenList = new ArrayList<>(Arrays.asList("2千", "5千", "1万", "2万", "不投保"));

    /**
     * Fixed costs indexed like the matching label lists. saveInsureData recognises each option
     * only by these exact amounts.
     */
    private List<Integer> mChechuanCost = new ArrayList<>(Arrays.asList(300, 420, 480, 900, 1920, 3480, 5280));
    private List<Integer> mJiaoqiangCost = new ArrayList<>(Arrays.asList(950, 1100));
    private List<Integer> mDisanzheCost = new ArrayList<>(Arrays.asList(516, 746, 924, 1252, 1630, 0));
    private List<Double> mBoliCost = new ArrayList<>(Arrays.asList(0.15, 0.25, 0.0));
    private List<Integer> mHuahenCost = new ArrayList<>(Arrays.asList(400, 570, 760, 1140, 0));

    private InsureBar mWuguoxian;
    private InsureBar mZiranxian;
    private InsureBar mDaoqiangxian;
    private InsureBar mThirdxian;
    private InsureBar mSunshixian;
    private InsureBar mMianpeixian;
    private InsureBar mHuahenxian;
    private InsureBar mBolixian;
    private InsureBar mZerenxian;
    private String itemCost;
    private LinearLayout ll_history;
    private Button mBtn_relevance_client;//关联客户

    private EditText mEt_input_money;

    private TextView mTv_count_money;

    private String third;
    private int thirdCost;
    private double carLossMoney;//车损险保额
    private double thirdMoney;//第三者保额
    private String carLoss;//保额
    private String carLossBef;//保额

    /**
     * Both IDs are read from SPUtils in initData and sent by reqInsureData.
     */
    private String userID;
    private String flowID;
    private List<Double> values;

    private Matcher matcher;
    private double initcountCost;//计算器的初始值
    /**
     * mValue, mKey and mTextViews are parallel lists. Index i holds the check state, the check box
     * and the cost text of one InsureBar, in the order jiaoqiangxian, huahenxian, thirdxian,
     * bolixian, daoqiangxian, sunshixian, ziranxian, mianpeixian, wuguoxian, zerenxian.
     */
    private List<Boolean> mValue = new ArrayList<>();
    private List<CheckBox> mKey = new ArrayList<>();
    private List<TextView> mTextViews = new ArrayList<>();
    private String mItemMoney;
    private TextView mTvJqxCost;//交强险的钱数
    private TextView mTvHhCost;//划痕的钱数
    private TextView mTvThirdCost;//第三者的钱数
    private TextView mTvBoliCost;//玻璃险的钱数
    private TextView mTvDq;//盗抢险的钱数
    private TextView mTvSs;
    private TextView mTvZiran;
    private TextView mTvMp;
    private TextView mTvWg;
    private TextView mTvZeren;
    private CheckBox mCbJqx;
    private CheckBox mCbThird;
    private CheckBox mCbBoli;
    private CheckBox mCbQd;
    private CheckBox mCbSs;
    private CheckBox mCbZiran;
    private CheckBox mCbMp;
    private CheckBox mCbWuguo;
    private CheckBox mCbZeren;
    private CheckBox mCbHh;
    /**
     * Holds the trimmed car price text most recently read. Each price-based grid handler and
     * setInsItemCost rewrites it before parsing it.
     */
    private String luoche;
    private String mEditCost;
    /**
     * The formatted total captured by the ll_left click and onBackPressed. reqInsureData splits it
     * on commas again, so it must be set before reqInsureData runs.
     */
    private String mTotalCost;
    /**
     * Taken from the intent extra "Lable", or -1 when the extra is absent. Equal to
     * ConstantValue.ReceptionAct, it hides ll_connection and makes leaving the screen save the
     * quote first.
     */
    private int comeLable;
    private Integer beforHisCos;
    private String costHis;
    /**
     * Rebuilt by every countMoney call with eleven item costs, in the index order that
     * saveInsureData's switch reads.
     */
    private ArrayList<Integer> costLists = new ArrayList<>();
    private Double luocheMoney;
    private Integer oldHistory;
    private Double oldMoney;
    private Double addMoney;
    private Double beforMoney;
    // the glass option saveInsureData writes; the grid starts on 国产
    private Double boliRate = 0.0015;
    /**
     * Holds the comma-free total that reqInsureData sends as TotalInsuranceAmount.
     */
    private StringBuffer buffer;

    /**
     * Parsed car price kept by afterTextChanged, with 0.0 for an empty or "0" text.
     */
    private Double originCarCost;

    Map<Integer, Boolean> isCheckMap = new LinkedHashMap<>();

    @Override
    protected void initView() {
        setContentView(R.layout.act_insure_cal2);

        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        ll_insure = (LinearLayout) findViewById(R.id.ll_insure);
        cus_chuchuanxian = (CusInsureItem) findViewById(R.id.cus_chuchuanxian);
        cus_disanzhe = (CusInsureItem) findViewById(R.id.cus_disanzhe);
        cus_carlost = (CusInsureItem) findViewById(R.id.cus_carlost);
        cus_carmiss = (CusInsureItem) findViewById(R.id.cus_carmiss);
        cus_boli = (CusInsureItem) findViewById(R.id.cus_boli);
        cus_ziran = (CusInsureItem) findViewById(R.id.cus_ziran);
        cus_mianpei = (CusInsureItem) findViewById(R.id.cus_mianpei);
        cus_wuguo = (CusInsureItem) findViewById(R.id.cus_wuguo);
        cus_renyuan = (CusInsureItem) findViewById(R.id.cus_renyuan);
        cus_huahen = (CusInsureItem) findViewById(R.id.cus_huahen);
        cus_jiaoqiang = (CusInsureItem) findViewById(R.id.cus_jiaoqiang);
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

        // Only the four rows that onClick opens a dialog for (jiaoqiangxian, thirdxian,
        // huahenxian, bolixian) show their right icon.
        mTvJqxCost = jiaoqiangxian.getInsCost(); //交强险的钱数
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

        // Insertion order fixes the index shared with mTextViews and mValue.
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

        // One false per check box. searchCheckList uses List.set, which does not grow a list, so
        // mValue needs all ten entries before the first call.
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
     * Reads the eleven CusInsureItem cost views, strips their commas with deletefuhao, records
     * each value in costLists and shows the sum with grouping. Example: chechuan 300, jiaoqiang
     * 950, disanzhe 516 and every other view at 0 give 1766. Each view must hold only digits and
     * commas, because deletefuhao ends in Integer.parseInt.
     */
    public void countMoney() {

        // Cleared first so the list holds exactly eleven entries after each call. saveInsureData
        // reads indexes 0 to 10.
        costLists.clear();

        int chechuanfei = deletefuhao(mCostchechuan.getText().toString());
        int jiaoqiangfei = deletefuhao(mCostjiaoqing.getText().toString());
        int disanzhefei = deletefuhao(mCostdisanzhe.getText().toString());
        int carlostfei = deletefuhao(mCostcarlost.getText().toString());
        int carmissfei = deletefuhao(mCostcarmiss.getText().toString());
        int bolifei = deletefuhao(mCostBoli.getText().toString());
        int ziranfei = deletefuhao(mCostziren.getText().toString());
        int mianpeifei = deletefuhao(mCostmianpei.getText().toString());
        int wuguofei = deletefuhao(mCostwuguo.getText().toString());
        int renyuanfei = deletefuhao(mCostrenyuan.getText().toString());
        int huahenfei = deletefuhao(mCosthuahen.getText().toString());

        // saveInsureData's switch uses this order, not the order of the reads above: 0 jiaoqiang,
        // 1 huahen, 2 disanzhe, 3 boli, 4 carmiss, 5 carlost, 6 ziran, 7 mianpei, 8 wuguo, 9
        // chechuan, 10 renyuan.
        costLists.add(jiaoqiangfei);
        costLists.add(huahenfei);
        costLists.add(disanzhefei);
        costLists.add(bolifei);
        costLists.add(carmissfei);
        costLists.add(carlostfei);
        costLists.add(ziranfei);
        costLists.add(mianpeifei);
        costLists.add(wuguofei);
        costLists.add(chechuanfei);
        costLists.add(renyuanfei);

        int totalcount = chechuanfei + jiaoqiangfei + disanzhefei + carlostfei + carmissfei
                + bolifei + ziranfei + mianpeifei + wuguofei + renyuanfei + huahenfei;
        // Goes through a String so the BigDecimal holds the exact integer sum before
        // NumberUtils.parseMoney formats it.
        String s = String.valueOf(totalcount);
        BigDecimal bd1 = new BigDecimal(s);
        mTv_count_money.setText(NumberUtils.parseMoney(",###,###", bd1));


    }

    /**
     * Copies every InsureBar check box state into mValue. It then adds up the cost texts of the
     * checked rows into a local total.
     */
    private void searchCheckList() {

        for (int i = 0; i < mKey.size(); i++) {
            mValue.set(i, mKey.get(i).isChecked());
        }

        double totalMoney = 0;
        for (int i = 0; i < mValue.size(); i++) {
            if (mValue.get(i)) {
                // Double.parseDouble does not accept grouping commas, so they are removed from a
                // checked item's cost text first, for example "1,100" becomes "1100".
                totalMoney += Double.parseDouble(mTextViews.get(i).getText().toString().replace(",", ""));
            }
        }


    }


    @Override
    protected void initData() {

        mTvBarTitle.setText("保险计算器");

        comeLable = getIntent().getIntExtra("Lable", -1);
        // A caller from the reception screen gets no customer-link area. Leaving then goes through
        // reqInsureData.
        if (comeLable == ConstantValue.ReceptionAct) {
            ll_connection.setVisibility(View.GONE);
        }
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // FlowID is stored per user, under the user ID followed by "FlowID". Both IDs default to
        // an empty string.
        flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");

        mCostchechuan = cus_chuchuanxian.getItemCost();
        mCostjiaoqing = cus_jiaoqiang.getItemCost();
        mCostdisanzhe = cus_disanzhe.getItemCost();
        mCostcarlost = cus_carlost.getItemCost();
        mCostcarmiss = cus_carmiss.getItemCost();
        mCostBoli = cus_boli.getItemCost();
        mCostziren = cus_ziran.getItemCost();
        mCostmianpei = cus_mianpei.getItemCost();
        mCostwuguo = cus_wuguo.getItemCost();
        mCostrenyuan = cus_renyuan.getItemCost();
        mCosthuahen = cus_huahen.getItemCost();

        // Shown as the total until the first countMoney call replaces it with the sum of the cost
        // views.
        initcountCost = 2773;
        BigDecimal bd1 = new BigDecimal(String.valueOf(initcountCost));
        mTv_count_money.setText(NumberUtils.parseMoney(",###,###", bd1));


        mGvChechuan = cus_chuchuanxian.getGridView();
        mChechuanAdapter = new ChechuanAdapter(mChechuanList);
        mGvChechuan.setAdapter(mChechuanAdapter);

        mGvJiaoqiang = cus_jiaoqiang.getGridView();
        mJiaoqiangAdapter = new JiaoqiangAdapter(mJiaoqiangList);
        mGvJiaoqiang.setAdapter(mJiaoqiangAdapter);

        mGvDisanzhe = cus_disanzhe.getGridView();
        mDisanzheAdapter = new DisanzheAdapter(mDisanzheList);
        mGvDisanzhe.setAdapter(mDisanzheAdapter);

        mGvCarlost = cus_carlost.getGridView();
        mCarLostAdapter = new CarLostAdapter(mCarLoseList);
        mGvCarlost.setAdapter(mCarLostAdapter);

        mGvCarmiss = cus_carmiss.getGridView();
        // The carmiss, ziran, mianpei, wuguo and renyuan grids all use mCarLoseList, so their
        // positions mean the same two options.
        mCarmissAdapter = new CarmissAdapter(mCarLoseList);
        mGvCarmiss.setAdapter(mCarmissAdapter);

        mGvBoli = cus_boli.getGridView();
        mBoliAdapter = new BoliAdapter(mBoliList);
        mGvBoli.setAdapter(mBoliAdapter);

        mGvZiran = cus_ziran.getGridView();
        mZiranAdapter = new ZiranAdapter(mCarLoseList);
        mGvZiran.setAdapter(mZiranAdapter);

        mGvMianpei = cus_mianpei.getGridView();
        mMianpeiAdapter = new MianpeiAdapter(mCarLoseList);
        mGvMianpei.setAdapter(mMianpeiAdapter);

        mGvWuguo = cus_wuguo.getGridView();
        mWuguoAdapter = new WuguoAdapter(mCarLoseList);
        mGvWuguo.setAdapter(mWuguoAdapter);

        mGvRenyuan = cus_renyuan.getGridView();
        mRenyuanAdapter = new RenyuanAdapter(mCarLoseList);
        mGvRenyuan.setAdapter(mRenyuanAdapter);

        mGvHuahen = cus_huahen.getGridView();
        mHuahenAdapter = new HuahenAdapter(mHuahenList);
        mGvHuahen.setAdapter(mHuahenAdapter);

    }

    @Override
    protected void initListener() {
        ll_insure.setOnClickListener(this);
        ll_main.setOnClickListener(this);
        mGvChechuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setSeclection followed by notifyDataSetChanged redraws the highlighted option.
                // The cost is then taken from mChechuanCost at the same index; position 1, for
                // example, writes 420.
                mChechuanAdapter.setSeclection(position);
                mChechuanAdapter.notifyDataSetChanged();
                String s = mChechuanList.get(position);
                int cost = mChechuanCost.get(position);
                BigDecimal bd1 = new BigDecimal(String.valueOf(cost));
                mCostchechuan.setText(NumberUtils.parseMoney(",###,###", bd1));

                countMoney();

            }
        });
        mGvJiaoqiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mJiaoqiangAdapter.setSeclection(position);
                mJiaoqiangAdapter.notifyDataSetChanged();
                String s = mJiaoqiangList.get(position);
                int jiaoqing = mJiaoqiangCost.get(position);
                BigDecimal bd1 = new BigDecimal(String.valueOf(jiaoqing));
                mCostjiaoqing.setText(NumberUtils.parseMoney(",###,###", bd1));
                countMoney();
            }
        });
        // Position 5 (不投保) forces mianpei and wuguo to their second option with cost 0. Any other
        // position reprices mianpei and wuguo only while their flags are still 0. Example:
        // position 2 writes 924 and wuguo becomes (int)(924 * 0.2) = 184.
        mGvDisanzhe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDisanzheAdapter.setSeclection(position);
                mDisanzheAdapter.notifyDataSetChanged();
                String s = mDisanzheList.get(position);
                int disanzhe = mDisanzheCost.get(position);
                BigDecimal bd1 = new BigDecimal(String.valueOf(disanzhe));
                mCostdisanzhe.setText(NumberUtils.parseMoney(",###,###", bd1));
                if (position == 5) {
                    currentDisanzhe = 1;
                    currentMianpei = 1;
                    currentWuguo = 1;
                    mMianpeiAdapter.setSeclection(1);
                    mMianpeiAdapter.notifyDataSetChanged();
                    mCostmianpei.setText("0");
                    mWuguoAdapter.setSeclection(1);
                    mWuguoAdapter.notifyDataSetChanged();
                    mCostwuguo.setText("0");
                } else {
                    currentDisanzhe = 0;
                    if (currentMianpei == 0) {
                        // The carlost cost is read from its view, so an earlier carlost pick is
                        // included. With carlost at 457 and disanzhe 516, mianpei becomes (973) *
                        // 0.2, about 194.6.
                        int carLossBef = deletefuhao(mCostcarlost.getText().toString().trim());
                        BigDecimal bd2 = new BigDecimal(String.valueOf((disanzhe + carLossBef) * 0.2));
                        mCostmianpei.setText(NumberUtils.parseMoney(",###,###", bd2));
                    }
                    if (currentWuguo == 0) {
                        BigDecimal bd3 = new BigDecimal(String.valueOf((int) (disanzhe * 0.2)));
                        mCostwuguo.setText(NumberUtils.parseMoney(",###,###", bd3));
                    }
                }
                countMoney();
            }
        });
        // An empty or "0" price makes the cost fall back to the base 457. Otherwise position 0
        // prices it as price * 0.01088 + 457, so a price of 100000 gives about 1545. Position 1
        // then also zeroes carmiss and mianpei, moves huahen to position 4, and sets the flags
        // that lock those grids.
        mGvCarlost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCarLostAdapter.setSeclection(position);
                mCarLostAdapter.notifyDataSetChanged();
                String s = mCarLoseList.get(position);


                luoche = mEt_input_money.getText().toString().trim();
                if (luoche.equals("0") || luoche.equals("")) {
                    mCostcarlost.setText(String.valueOf(457));
                } else {
                    double cost = Double.parseDouble(luoche);
                    if (position == 0) {
                        double carlost = cost * 0.01088 + 457;
                        BigDecimal bd1 = new BigDecimal(String.valueOf(carlost));
                        mCostcarlost.setText(NumberUtils.parseMoney(",###,###", bd1));
                    } else {
                        mCostcarlost.setText("0");
                    }
                }
                // Runs after the price branch, so position 1 always ends at cost 0, even when the
                // price was empty and the branch above wrote 457.
                if (position == 1) {
                    currentCarlost = 1;
                    currentMiss = 1;
                    currentMianpei = 1;
                    mCostcarlost.setText("0");

                    mCarmissAdapter.setSeclection(1);
                    mCarmissAdapter.notifyDataSetChanged();
                    mCostcarmiss.setText("0");


                    mMianpeiAdapter.setSeclection(1);
                    mMianpeiAdapter.notifyDataSetChanged();
                    mCostmianpei.setText("0");

                    mHuahenAdapter.setSeclection(4);
                    mHuahenAdapter.notifyDataSetChanged();
                    mCosthuahen.setText("0");


                } else {
                    // Choosing position 0 again clears only currentCarlost. currentMiss and
                    // currentMianpei stay 1 until their own grids are picked again, so
                    // setCountItemCost leaves those costs as they are.
                    currentCarlost = 0;
                }
                countMoney();
            }
        });
        // Acts only while currentCarlost is 0; otherwise position 0 shows a toast and the
        // selection stays. With a price, position 0 writes price * 0.00453 + 100, so 100000 gives
        // about 553. An empty or "0" price writes the base 100 for position 0.
        mGvCarmiss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (currentCarlost == 0) {
                    mCarmissAdapter.setSeclection(position);
                    mCarmissAdapter.notifyDataSetChanged();
                    String s = mCarLoseList.get(position);


                    luoche = mEt_input_money.getText().toString().trim();
                    if (luoche.equals("0") || luoche.equals("")) {
                        mCostcarmiss.setText(String.valueOf(100));
                    } else {
                        double cost = Double.parseDouble(luoche);
                        if (position == 0) {
                            currentMiss = 0;
                            double carmiss = cost * 0.00453 + 100;
                            BigDecimal bd1 = new BigDecimal(String.valueOf(carmiss));
                            mCostcarmiss.setText(NumberUtils.parseMoney(",###,###", bd1));
                        } else {
                            mCostcarmiss.setText("0");
                        }
                    }
                    // currentMiss is decided after the cost is written, so setCountItemCost keeps
                    // repricing carmiss only while position 0 is chosen.
                    if (position == 1) {

                        mCostcarmiss.setText("0");
                        currentMiss = 1;

                    } else {
                        currentMiss = 0;
                    }
                } else {
                    if (position == 0) {
                        UIUtils.showToastSafe("请先选择车辆损失险");
                    }
                }
                // Also called when the pick was refused, which just shows the same total again.
                countMoney();
            }
        });
        mGvBoli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mBoliAdapter.setSeclection(position);
                mBoliAdapter.notifyDataSetChanged();
                String s = mBoliList.get(position);
                currentBoli = position;
                // The rate is stored before the price check, so saveInsureData sees the chosen
                // glass option even when no price is entered and the cost is 0.
                boliRate = position == 0 ? Double.valueOf(0.0015) : position == 1 ? Double.valueOf(0.0025) : null;

                luoche = mEt_input_money.getText().toString().trim();
                if (luoche.equals("0") || luoche.equals("")) {
                    mCostBoli.setText(String.valueOf(0));
                } else {
                    double cost = Double.parseDouble(luoche);

                    // With a price, the cost is price * rate. A price of 100000 gives about 150
                    // for 国产 and about 250 for 进口.
                    if (position == 0) {
                        currentBoli = 0;
                        boliRate = 0.0015;
                        double carlost = cost * 0.0015;
                        BigDecimal bd1 = new BigDecimal(String.valueOf(carlost));
                        mCostBoli.setText(NumberUtils.parseMoney(",###,###", bd1));
                    } else if (position == 1) {
                        currentBoli = 1;
                        boliRate = 0.0025;
                        double carlost = cost * 0.0025;
                        BigDecimal bd1 = new BigDecimal(String.valueOf(carlost));
                        mCostBoli.setText(NumberUtils.parseMoney(",###,###", bd1));
                    } else {
                        currentBoli = 2;
                        boliRate = null;
                        mCostBoli.setText("0");
                    }
                }
                countMoney();
            }
        });
        mGvZiran.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mZiranAdapter.setSeclection(position);
                mZiranAdapter.notifyDataSetChanged();
                String s = mCarLoseList.get(position);

                // Position 0 with a price writes price * 0.0015, and an empty or "0" price writes
                // 0.
                luoche = mEt_input_money.getText().toString().trim();
                if (luoche.equals("0") || luoche.equals("")) {
                    mCostziren.setText(String.valueOf(0));
                } else {
                    double cost = Double.parseDouble(luoche);

                    if (position == 0) {
                        double carlost = cost * 0.0015;
                        BigDecimal bd1 = new BigDecimal(String.valueOf(carlost));
                        mCostziren.setText(NumberUtils.parseMoney(",###,###", bd1));
                    } else {
                        mCostziren.setText("0");
                    }
                }

                // currentZiran takes the position, so setCountItemCost reprices ziran only while
                // position 0 is chosen.
                currentZiran = position;
                countMoney();
            }
        });
        mGvMianpei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Accepted only while neither disanzhe nor carlost is set to 不投保. When both locks
                // are on, the toast names the carlost item first.
                if (currentDisanzhe == 0 && currentCarlost == 0) {
                    mMianpeiAdapter.setSeclection(position);
                    mMianpeiAdapter.notifyDataSetChanged();
                    String s = mCarLoseList.get(position);
                    int disanzhe = deletefuhao(mCostdisanzhe.getText().toString().trim());
                    int carLossBef = deletefuhao(mCostcarlost.getText().toString().trim());

                    if (position == 0) {

                        // The (int) cast drops the fraction: (516 + 457) * 0.2 = 194.6 becomes
                        // 194.
                        BigDecimal bd1 = new BigDecimal(String.valueOf((int) ((disanzhe + carLossBef) * 0.2)));
                        mCostmianpei.setText(NumberUtils.parseMoney(",###,###", bd1));
                    } else {
                        mCostmianpei.setText("0");
                    }
                    currentMianpei = position;
                } else {
                    if (position == 0) {
                        if (currentCarlost == 1) {
                            UIUtils.showToastSafe("请先选择车辆损失险");
                        } else if (currentDisanzhe == 1) {
                            UIUtils.showToastSafe("请先选择第三者险");
                        }
                    }
                }
                countMoney();
            }
        });
        mGvWuguo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the disanzhe lock applies. Position 0 writes 20 percent of the current
                // disanzhe cost, so 746 gives about 149.2 before formatting, and a disanzhe cost
                // of 0 writes 0.
                if (currentDisanzhe == 0) {
                    mWuguoAdapter.setSeclection(position);
                    mWuguoAdapter.notifyDataSetChanged();
                    String s = mCarLoseList.get(position);

                    if (position == 0) {

                        int wuguo = deletefuhao(mCostdisanzhe.getText().toString());
                        if (wuguo == 0) {
                            mCostwuguo.setText("0");
                        } else {
                            BigDecimal bd1 = new BigDecimal(String.valueOf(wuguo * 0.2));
                            mCostwuguo.setText(NumberUtils.parseMoney(",###,###", bd1));
                        }
                    } else {
                        mCostwuguo.setText("0");
                    }
                    currentWuguo = position;
                } else {
                    if (position == 0) {
                        UIUtils.showToastSafe("请先选择第三者险");
                    }
                }
                countMoney();
            }
        });
        mGvRenyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRenyuanAdapter.setSeclection(position);
                mRenyuanAdapter.notifyDataSetChanged();
                String s = mCarLoseList.get(position);
                // Fixed cost of 50 for position 0 and 0 otherwise. setCountItemCost writes 50
                // again while currentRenyuan is 0.
                if (position == 0) {
                    mCostrenyuan.setText("50");
                } else {
                    mCostrenyuan.setText("0");
                }
                currentRenyuan = position;
                countMoney();
            }
        });
        mGvHuahen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While currentCarlost is 1, position 4 does nothing and any other position shows
                // a toast, so the grid keeps the position 4 set by the carlost handler. Otherwise
                // the cost comes from mHuahenCost; position 2, for example, writes 760.
                if (currentCarlost == 0) {
                    mHuahenAdapter.setSeclection(position);
                    mHuahenAdapter.notifyDataSetChanged();
                    String s = mHuahenList.get(position);
                    Integer integer = mHuahenCost.get(position);
                    BigDecimal bd1 = new BigDecimal(String.valueOf(integer));
                    mCosthuahen.setText(NumberUtils.parseMoney(",###,###", bd1));
                } else {
                    if (position != 4) {
                        UIUtils.showToastSafe("请先选择车辆损失险");
                    }
                }

                countMoney();
            }
        });

        // 为输入框设置监听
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
        // Fetched again from the InsureBar rows. Each listener below refreshes mValue through
        // searchCheckList whenever its box changes.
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

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // 设置EditText的显示长度
            StringUtils.lengthFilter(UIUtils.getContext(), mEt_input_money, 8, "已到系统规定长度");
            setCountItemCost();
            searchCheckList();
            countMoney();
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Runs after onTextChanged for the same edit. An empty or "0" text stores 0.0 instead
            // of being parsed.
            if (!s.toString().equals("") && !s.toString().equals("0")) {
                originCarCost = Double.parseDouble(s.toString());
            } else {
                originCarCost = 0.0;
            }

        }
    };

    /**
     * Turns a grouped number text into an int by splitting on commas and joining the pieces:
     * "1,100" gives 1100 and "" gives 0. The joined text goes to Integer.parseInt, so any
     * character besides digits, such as a decimal point or a space, raises NumberFormatException.
     */
    public int deletefuhao(String data) {

        StringBuffer buffer = new StringBuffer();
        String[] split = data.split(",");
        for (int i = 0; i < split.length; i++) {
            buffer.append(split[i]);
        }
        if (buffer.toString().equals("")) {
            return 0;
        } else {
            return Integer.parseInt(buffer.toString());
        }

    }

    /**
     * Recomputes every cost that depends on the car price, skipping items whose flag marks another
     * option. Order matters: thirdCost is read first for mianpei and wuguo, and carlost is
     * rewritten before mianpei reads it.
     */
    private void setCountItemCost() {
        // The price is read as an int, so a price of 100000 with currentBoli 0 gives a glass cost
        // of about 150.
        int luochecost = deletefuhao(mEt_input_money.getText().toString().trim());

        if (currentBoli == 0) {
            BigDecimal bd1 = new BigDecimal(String.valueOf(luochecost * 0.0015));
            mCostBoli.setText(NumberUtils.parseMoney(",###,###", bd1));
        } else if (currentBoli == 1) {
            BigDecimal bd1 = new BigDecimal(String.valueOf(luochecost * 0.0025));
            mCostBoli.setText(NumberUtils.parseMoney(",###,###", bd1));
        } else {
            mCostBoli.setText("0");
        }


        thirdCost = deletefuhao(mCostdisanzhe.getText().toString().trim());
        if (currentMiss == 0) {
            // Same formula as the carmiss grid: base 100 plus price * 0.00453.
            setInsItemCost(100, 0.00453, mCostcarmiss);
        }

        if (currentCarlost == 0) {
            // Base 457 plus price * 0.01088, as in the carlost grid. With an empty or "0" price,
            // setInsItemCost writes 0.
            setInsItemCost(457, 0.01088, mCostcarlost);
        }

        if (currentZiran == 0) {
            setInsItemCost(0, 0.0015, mCostziren);
        }

        // Read after carlost was rewritten above, so mianpei uses the fresh carlost cost.
        int carLossBef = deletefuhao(mCostcarlost.getText().toString().trim());
        if (currentMianpei == 0) {
            // Not truncated here: (516 + 1545) * 0.2 is about 412.2 before formatting.
            BigDecimal bd1 = new BigDecimal(String.valueOf((thirdCost + carLossBef) * 0.2));
            mCostmianpei.setText(NumberUtils.parseMoney(",###,###", bd1));
        }

        if (currentWuguo == 0) {
            // The (int) cast drops the fraction: 516 * 0.2 = 103.2 becomes 103.
            BigDecimal bd1 = new BigDecimal(String.valueOf((int) (thirdCost * 0.2)));
            mCostwuguo.setText(NumberUtils.parseMoney(",###,###", bd1));
        }
        if (currentRenyuan == 0) {
            mCostrenyuan.setText("50");
        }

    }

    /**
     * Writes base + price * rate into mCost, reading the price from the input on each call. An
     * empty or "0" price writes 0 without the base, and a negative price is clamped to 0 so only
     * the base remains. Example: base 100, rate 0.00453 and price 200000 give about 1006.
     */
    private void setInsItemCost(double base, double rate, TextView mCost) {
        luoche = mEt_input_money.getText().toString().trim();
        if (luoche.equals("0") || luoche.equals("")) {
            mCost.setText(String.valueOf(0));
        } else {
            double cost = Double.parseDouble(luoche);

            if (cost == 0 || cost < 0) {
                cost = 0;
            }
            double cost1 = base + cost * rate;
            String s = String.valueOf(cost1);
            BigDecimal bd1 = new BigDecimal(s);
            mCost.setText(NumberUtils.parseMoney(",###,###", bd1));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for every view that initListener registered with this listener.
        switch (view.getId()) {

            case R.id.ll_left:

                // From the reception screen, leaving with a price and a positive total saves the
                // quote first. reqInsureData(1) finishes the activity only after a successful
                // response; otherwise the screen stays open.
                if (comeLable == ConstantValue.ReceptionAct) {
                    mTotalCost = mTv_count_money.getText().toString();
                    // Commas are removed before Integer.parseInt. mTotalCost is kept in the field
                    // because reqInsureData reads it.
                    String[] split = mTotalCost.split(",");
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < split.length; i++) {
                        buffer.append(split[i]);
                    }
                    mEditCost = mEt_input_money.getText().toString();
                    if (!mEditCost.equals("") && Integer.parseInt(buffer.toString()) > 0) {
                        reqInsureData(1);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.ll_history:
                UIUtils.startActivity(new Intent(this, InsureHistoryUseAct.class));
                break;
            case R.id.jiaoqiangxian:
                // The second argument is the dialog label. Labels 0 to 3 equal these rows' mValue
                // indexes, and label 3 makes the dialog result a glass rate.
                showTestDialog(this, 0, mTvJqxCost);
                break;
            case R.id.thirdxian:
                showTestDialog(this, 2, mTvThirdCost);
                break;
            case R.id.huahenxian:
                showTestDialog(this, 1, mTvHhCost);
                break;
            case R.id.bolixian:
                showTestDialog(this, 3, mTvBoliCost);
                break;
            case R.id.btn_relevance_client:

                // A zero or empty price shows a toast instead of linking a customer.
                if (deletefuhao(mEt_input_money.getText().toString()) == 0) {
                    UIUtils.showToastSafe("请输入购车金额");
                } else {
                    //选完保险关联客户
                    String insureItem = saveInsureData();
                    String totalInsMoney = mTv_count_money.getText().toString();
                    String carMoney = mEt_input_money.getText().toString();
                    mTotalCost = mTv_count_money.getText().toString();
                    String[] split = mTotalCost.split(",");
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < split.length; i++) {
                        buffer.append(split[i]);
                    }
                    // ConnectCusAct opens only for a positive total and receives the JSON, the
                    // formatted total and the raw price text.
                    if (Integer.parseInt(buffer.toString()) > 0) {
                        Intent intent = new Intent(this, ConnectCusAct.class);
                        intent.putExtra("Lable", ConstantValue.INSURECALACT);
                        intent.putExtra("insureItem", insureItem);
                        intent.putExtra("totalInsMoney", totalInsMoney);
                        intent.putExtra("carMoney", carMoney);
                        UIUtils.startActivity(intent);
                    }

                }
                break;
            case R.id.ll_main:
                // Hides the keyboard on a tap of the main layout, but only when the window's
                // softInputMode is 0.
                if (getWindow().getAttributes().softInputMode == 0) {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the ll_left click: from the reception screen, with a price and a positive
        // total, back saves through reqInsureData(1) instead of finishing at once.
        if (comeLable == ConstantValue.ReceptionAct) {
            mTotalCost = mTv_count_money.getText().toString();
            String[] split = mTotalCost.split(",");
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < split.length; i++) {
                buffer.append(split[i]);
            }
            mEditCost = mEt_input_money.getText().toString();

            if (!mEditCost.equals("") && Integer.parseInt(buffer.toString()) > 0) {
                reqInsureData(1);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 保存保险数据
     */
    private void reqInsureData(final int i) {

        // Sends SalesID, FlowID, an optional CustomerID, the raw price text, the comma-free total
        // and the JSON from saveInsureData. mTotalCost must already be set by the caller, as both
        // callers do.
        String url = String.format("http://api.example/api/CommonApi?API=InsertInsuranceRecord");
        String carMoney = mEt_input_money.getText().toString();
        // Commas are stripped from the total into the buffer field before it is sent.
        String[] total = mTotalCost.split(",");
        buffer = new StringBuffer();
        for (int i1 = 0; i1 < total.length; i1++) {
            buffer.append(total[i1]);
        }
        String insureItem = saveInsureData();

        Map<String, String> map = new HashMap<>();
        map.put("SalesID", userID);
        map.put("FlowID", flowID);
        String CustomerID = SPUtils.getString(UIUtils.getContext(), userID + flowID + "CustomerID", "");
        // CustomerID is stored under the user ID, the flow ID and "CustomerID" joined together,
        // and it is sent only when non-empty.
        if (CustomerID != null && !CustomerID.equals("")) {
            map.put("CustomerID", CustomerID);
        }

        map.put("CarAmount", carMoney);
        map.put("TotalInsuranceAmount", buffer.toString());
        map.put("JSONContent", insureItem);

        postRequest(url, map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // The activity finishes only when Success reads "true" and i is 1. A
                            // missing Success key throws JSONException, which is caught, so the
                            // response is still logged below.
                            Object Success = jsonObject.get("Success");
                            if (!Success.toString().isEmpty()) {
                                if (Success.toString().equals("true")) {
                                    if (i == 1) {
                                        finish();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logger.json(jsonObject.toString());
                    }
                }
                , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network error shows a toast and leaves the screen open.
                        UIUtils.showToastSafe("网络请求失败");
                    }
                });
    }

    private List<Boolean> mValues = new ArrayList<>();

    /**
     * 拼接已选险种详情的 JSON 字符串
     */
    private String saveInsureData() {

        // Builds the JSON text by hand from costLists indexes 0 to 10, one key per item. Options
        // are recognised by exact amounts from the cost tables, and any other amount gives every
        // option false. costLists must hold eleven entries, so countMoney must have run first.
        mValues.clear();
        // Every flag is set to true, so each index takes the first switch below.
        for (int i = 0; i < 11; i++) {
            mValues.add(i, true);
        }

        StringBuffer buffer = new StringBuffer();
        // Each entry ends with a comma except index 10, which also closes the outer object. The
        // loop must therefore cover all eleven indexes in order to produce valid JSON.
        buffer.append("{");
        for (int i = 0; i < mValues.size(); i++) {

            // itemCost and parseInt hold the same costLists value.
            int itemCost = costLists.get(i);
            int parseInt = costLists.get(i);
            if (mValues.get(i)) {
                switch (i) {
                    case 0:
                        // 950 and 1100 are the two mJiaoqiangCost entries, matching 家用六座以下 and
                        // 家用六座以上 in turn.
                        if (parseInt == 950) {
                            buffer.append("\"交强险\":{\"家用六座以下\":true,\"家用六座以上\":false,\"Amount\":" + 950 + "},");
                        } else if (parseInt == 1100) {
                            buffer.append("\"交强险\":{\"家用六座以下\":false,\"家用六座以上\":true,\"Amount\":" + 1100 + "},");
                        } else {
                            buffer.append("\"交强险\":{\"家用六座以下\":false,\"家用六座以上\":false,\"Amount\":0},");
                        }
                        break;
                    case 1:
                        // Amounts from mHuahenCost positions 0 to 3. Position 4's cost of 0 falls
                        // to the last branch, with every option false.
                        if (parseInt == 400) {
                            buffer.append("\"车身划痕险\":{\"2千\":true,\"5千\":false,\"1万\":false,\"2万\":false,\"Amount\":" + 400 + "},");
                        } else if (parseInt == 570) {
                            buffer.append("\"车身划痕险\":{\"2千\":false,\"5千\":true,\"1万\":false,\"2万\":false,\"Amount\":" + 570 + "},");
                        } else if (parseInt == 760) {
                            buffer.append("\"车身划痕险\":{\"2千\":false,\"5千\":false,\"1万\":true,\"2万\":false,\"Amount\":" + 760 + "},");
                        } else if (parseInt == 1140) {
                            buffer.append("\"车身划痕险\":{\"2千\":false,\"5千\":false,\"1万\":false,\"2万\":true,\"Amount\":" + 1140 + "},");
                        } else {
                            buffer.append("\"车身划痕险\":{\"2千\":false,\"5千\":false,\"1万\":false,\"2万\":false,\"Amount\":" + 0 + "},");
                        }
                        break;
                    case 2:
                        // Amounts from mDisanzheCost positions 0 to 4. 不投保, with cost 0, ends in
                        // the all-false branch.
                        if (parseInt == 516) {
                            buffer.append("\"第三者险\":{\"5万\":true,\"10万\":false,\"20万\":false,\"50万\":false,\"100万\":false,\"Amount\":" + 516 + "},");
                        } else if (parseInt == 746) {
                            buffer.append("\"第三者险\":{\"5万\":false,\"10万\":true,\"20万\":false,\"50万\":false,\"100万\":false,\"Amount\":" + 746 + "},");
                        } else if (parseInt == 924) {
                            buffer.append("\"第三者险\":{\"5万\":false,\"10万\":false,\"20万\":true,\"50万\":false,\"100万\":false,\"Amount\":" + 924 + "},");
                        } else if (parseInt == 1252) {
                            buffer.append("\"第三者险\":{\"5万\":false,\"10万\":false,\"20万\":false,\"50万\":true,\"100万\":false,\"Amount\":" + 1252 + "},");
                        } else if (parseInt == 1630) {
                            buffer.append("\"第三者险\":{\"5万\":false,\"10万\":false,\"20万\":false,\"50万\":false,\"100万\":true,\"Amount\":" + 1630 + "},");
                        } else {
                            buffer.append("\"第三者险\":{\"5万\":false,\"10万\":false,\"20万\":false,\"50万\":false,\"100万\":false,\"Amount\":" + 0 + "},");
                        }
                        break;
                    case 3:
                        // The glass option comes from boliRate, not from the amount. boliRate is
                        // set by the glass grid and the lable 3 dialog and is compared with exact doubles, so a
                        // rate other than 0.0015 or 0.0025 appends nothing for this item.
                        if (boliRate != null) {
                            if (boliRate == 0.0015) {
                                buffer.append("\"玻璃单独破碎险\":{\"国产\":true,\"进口\":false,\"Amount\":" + itemCost + "},");
                            } else if (boliRate == 0.0025) {
                                buffer.append("\"玻璃单独破碎险\":{\"国产\":false,\"进口\":true,\"Amount\":" + itemCost + "},");
                            }
                        } else {
                            buffer.append("\"玻璃单独破碎险\":{\"国产\":false,\"进口\":false,\"Amount\":" + itemCost + "},");
                        }
                        break;
                    case 4:
                        // Items without options write only their cost; a zero cost writes Amount 0
                        // either way.
                        if (parseInt != 0) {
                            buffer.append("\"全车盗抢险\":{\"Amount\":" + itemCost + "},");
                        } else {
                            buffer.append("\"全车盗抢险\":{\"Amount\":0},");
                        }
                        break;
                    case 5:
                        if (parseInt != 0) {
                            buffer.append("\"车身损失险\":{\"Amount\":" + itemCost + "},");
                        } else {
                            buffer.append("\"车身损失险\":{\"Amount\":0},");
                        }
                        break;
                    case 6:
                        if (parseInt != 0) {
                            buffer.append("\"自燃损失险\":{\"Amount\":" + itemCost + "},");
                        } else {
                            buffer.append("\"自燃损失险\":{\"Amount\":0},");
                        }
                        break;
                    case 7:
                        if (parseInt != 0) {
                            buffer.append("\"不计免赔险\":{\"Amount\":" + itemCost + "},");
                        } else {
                            buffer.append("\"不计免赔险\":{\"Amount\":0},");
                        }
                        break;
                    case 8:
                        if (parseInt != 0) {
                            buffer.append("\"无过责任险\":{\"Amount\":" + itemCost + "},");
                        } else {
                            buffer.append("\"无过责任险\":{\"Amount\":0},");
                        }
                        break;
                    case 9:
                        // Matched against mChechuanCost; a cost of 900, for example, marks
                        // 2.0-2.5(含)L as true.
                        if (parseInt == 300) {
                            buffer.append("\"车船费\":{\"1.0(含)L以下\":true,\"1.0-1.6(含)L\":false," +
                                    "\"1.6-2.0(含)L\":false,\"2.0-2.5(含)L\":false,\"2.5-3.0(含)L\":false," +
                                    "\"3.0-4.0(含)L\":false,\"4.0(含)L以上\":false,\"Amount\":" + 300 + "},");
                        } else if (parseInt == 420) {
                            buffer.append("\"车船费\":{\"1.0(含)L以下\":false,\"1.0-1.6(含)L\":true," +
                                    "\"1.6-2.0(含)L\":false,\"2.0-2.5(含)L\":false,\"2.5-3.0(含)L\":false," +
                                    "\"3.0-4.0(含)L\":false,\"4.0(含)L以上\":false,\"Amount\":" + 420 + "},");
                        } else if (parseInt == 480) {
                            buffer.append("\"车船费\":{\"1.0(含)L以下\":false,\"1.0-1.6(含)L\":false," +
                                    "\"1.6-2.0(含)L\":true,\"2.0-2.5(含)L\":false,\"2.5-3.0(含)L\":false," +
                                    "\"3.0-4.0(含)L\":false,\"4.0(含)L以上\":false,\"Amount\":" + 480 + "},");
                        } else if (parseInt == 900) {
                            buffer.append("\"车船费\":{\"1.0(含)L以下\":false,\"1.0-1.6(含)L\":false," +
                                    "\"1.6-2.0(含)L\":false,\"2.0-2.5(含)L\":true,\"2.5-3.0(含)L\":false," +
                                    "\"3.0-4.0(含)L\":false,\"4.0(含)L以上\":false,\"Amount\":" + 900 + "},");
                        } else if (parseInt == 1920) {
                            buffer.append("\"车船费\":{\"1.0(含)L以下\":false,\"1.0-1.6(含)L\":false," +
                                    "\"1.6-2.0(含)L\":false,\"2.0-2.5(含)L\":false,\"2.5-3.0(含)L\":true," +
                                    "\"3.0-4.0(含)L\":false,\"4.0(含)L以上\":false,\"Amount\":" + 1920 + "},");
                        } else if (parseInt == 3480) {
                            buffer.append("\"车船费\":{\"1.0(含)L以下\":false,\"1.0-1.6(含)L\":false," +
                                    "\"1.6-2.0(含)L\":false,\"2.0-2.5(含)L\":false,\"2.5-3.0(含)L\":false," +
                                    "\"3.0-4.0(含)L\":true,\"4.0(含)L以上\":false,\"Amount\":" + 3480 + "},");
                        } else if (parseInt == 5280) {
                            buffer.append("\"车船费\":{\"1.0(含)L以下\":false,\"1.0-1.6(含)L\":false," +
                                    "\"1.6-2.0(含)L\":false,\"2.0-2.5(含)L\":false,\"2.5-3.0(含)L\":false," +
                                    "\"3.0-4.0(含)L\":false,\"4.0(含)L以上\":true,\"Amount\":" + 5280 + "},");
                        } else {
                            buffer.append("\"车船费\":{\"1.0(含)L以下\":false,\"1.0-1.6(含)L\":false," +
                                    "\"1.6-2.0(含)L\":false,\"2.0-2.5(含)L\":false,\"2.5-3.0(含)L\":false," +
                                    "\"3.0-4.0(含)L\":false,\"4.0(含)L以上\":false,\"Amount\":" + 0 + "},");
                        }
                        break;
                    case 10:
                        if (parseInt != 0) {
                            // The last entry closes both the item and the outer object.
                            buffer.append("\"车上人员责任险\":{\"Amount\":" + itemCost + "}}");
                        } else {
                            buffer.append("\"车上人员责任险\":{\"Amount\":0}}");
                        }
                        break;
                }
            } else {
                // Writes the same keys, with every option false and Amount 0.
                switch (i) {
                    case 0:
                        buffer.append("\"交强险\":{\"家用六座以下\":false,\"家用六座以上\":false,\"Amount\":0},");
                        break;
                    case 1:
                        buffer.append("\"车身划痕险\":{\"2千\":false,\"5千\":false,\"1万\":false,\"2万\":false,\"Amount\":0},");
                        break;
                    case 2:
                        buffer.append("\"第三者险\":{\"5万\":false,\"10万\":false,\"20万\":false,\"50万\":false,\"100万\":false,\"Amount\":0},");
                        break;
                    case 3:
                        buffer.append("\"玻璃单独破碎险\":{\"国产\":false,\"进口\":false,\"Amount\":0},");
                        break;
                    case 4:
                        buffer.append("\"全车盗抢险\":{\"Amount\":0},");
                        break;
                    case 5:
                        buffer.append("\"车身损失险\":{\"Amount\":0},");
                        break;
                    case 6:
                        buffer.append("\"自燃损失险\":{\"Amount\":0},");
                        break;
                    case 7:
                        buffer.append("\"不计免赔险\":{\"Amount\":0},");
                        break;
                    case 8:
                        buffer.append("\"无过责任险\":{\"Amount\":0},");
                        break;
                    case 9:
                        buffer.append("\"车船费\":{\"1.0(含)L以下\":false,\"1.0-1.6(含)L\":false," +
                                "\"1.6-2.0(含)L\":false,\"2.0-2.5(含)L\":false,\"2.5-3.0(含)L\":false," +
                                "\"3.0-4.0(含)L\":false,\"4.0(含)L以上\":false,\"Amount\":" + 0 + "},");
                        break;
                    case 10:
                        buffer.append("\"车上人员责任险\":{\"Amount\":0}}");
                        break;
                }
            }
        }

        return buffer.toString();
    }


    /**
     * 显示计算的对话框
     */

    protected void showTestDialog(Context mContext, final int lable, final TextView costView) {

        // Opens a SimpleBottomDialog for the given label. On OK, the map's values are collected in
        // iteration order and position picks one of them. For label 3 the value becomes boliRate
        // and the bolixian cost becomes price * value, so price 100000 and 0.0025 give about 250.
        // Other labels show the value cast to int in costView.
        dialog = new SimpleBottomDialog(lable, mContext);
        dialog.setOnOKClickListener(new SimpleBottomDialog.OnOKClickListener() {
            @Override
            public void onOKClick(View v, int position, Map<String, Double> map, int dialogLable) {

                // Rebuilt on each OK. position must be below the number of map entries, or
                // values.get throws.
                values = new ArrayList<>();
                for (Map.Entry<String, Double> entry : map.entrySet()) {
                    values.add(entry.getValue());
                }
                selectLable = dialogLable;
                selectValue = values.get(position);
                if (lable == 3) {
                    boliRate = selectValue;
                    setInsItemCost(0, selectValue, mTvBoliCost);
                } else {
                    costView.setText(String.valueOf((int) selectValue));
                }
                // setCountItemCost then rewrites the CusInsureItem cost views from the price, and
                // searchCheckList refreshes mValue from the check boxes.
                setCountItemCost();
                searchCheckList();
            }
        });
        dialog.show();
    }

    /**
     * The last value and label chosen in a dialog, or -1 until the first OK.
     */
    private double selectValue = -1d;
    private int selectLable = -1;

}

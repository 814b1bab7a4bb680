/*
 * Loan repayment calculator screen. The user types a loan amount and an annual rate in percent,
 * and picks a term of one to six years from a bottom popup. Every change recomputes the
 * equal-installment total, the monthly payment and the extra interest, and writes them into three
 * text views. Each recalculation reads its inputs back from the views and from the term label
 * string, such as "3年36期", so that label serves as both display text and state. When launched with
 * a "Lable" extra equal to ConstantValue.LendCountAct, leaving the screen with a nonzero total
 * first uploads the figures through reqLoanData. Otherwise the relate-client button passes the
 * same figures on to ConnectCusAct.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.StringUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch serves the back, history, relate-client, background and term-picker views,
 * while the popup rows built in showPopwindow get their own anonymous listeners.
 */
public class LendCounterActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mIv_Back;
    private LinearLayout mLl_history;
    private EditText mEt_repay_money;
    private EditText mEt_repay_rate;
    private LinearLayout mLl_repay_time;
    private TextView mTv_repay_time;
    private TextView mTv_total_money;
    private TextView mTv_repay_month;
    private TextView mTv_extra_expense;
    private Button mBtn_relevance_client;

    /**
     * Replaced by a new PopupWindow on each showPopwindow call; the row click listeners and
     * ll_show dismiss whichever instance this field holds at that moment.
     */
    private PopupWindow popupwindow;

    private LinearLayout ll_mian;
    private RelativeLayout Rl_title;

    //等额本息本金的常数(月利率)
    double month_rate;
    //年利率
    double year_rate;
    //等额本息利息的常数
    double text1;
    /**
     * text1 and text2 hold the numerator and denominator factors from the most recent
     * getTotalMoney call, and every recalculation overwrites them, as it does month_rate,
     * year_rate, total and loan_money.
     */
    double text2;
    //总金额
    double total;
    //本金
    double loan_money;
    private TextView title;
    //根据融资方案的结果来进入计算器activity的标记
    private int lable;
    Intent intent;
    /**
     * Both come from launch extras and may be null; reqLoanData sends FlowID as it is but adds
     * CustomerID only when it is non-null and non-empty.
     */
    String CustomerID, FlowID;
    /**
     * Read once in initView from SPUtils under the key "UserID", falling back to an empty string,
     * and sent as SalesID with each upload.
     */
    String SalesID;
    private String[] item;
    /**
     * Holds the last string returned by getBeforTwo.
     */
    private String shuju;
    Editable value;
    Editable value1;
//键盘隐藏
    InputMethodManager imm;

    Runnable mThread;

    /**
     * Left empty; all view lookup, listener wiring and intent reading happen in initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls below, because they look views up
        // in the inflated content.
        setContentView(R.layout.activity_lend_counter);
        mIv_Back = (LinearLayout) findViewById(R.id.ll_Back);
        mLl_history = (LinearLayout) findViewById(R.id.ll_history);
        mEt_repay_money = (EditText) findViewById(R.id.et_repay_money);
        mEt_repay_rate = (EditText) findViewById(R.id.et_repay_rate);
        mLl_repay_time = (LinearLayout) findViewById(R.id.ll_repay_time);
        mTv_repay_time = (TextView) findViewById(R.id.tv_repay_time);
        mTv_total_money = (TextView) findViewById(R.id.tv_total_money);
        mTv_repay_month = (TextView) findViewById(R.id.tv_repay_month);
        mTv_extra_expense = (TextView) findViewById(R.id.tv_extra_expense);
        mBtn_relevance_client = (Button) findViewById(R.id.btn_relevance_client);
        Rl_title = (RelativeLayout) findViewById(R.id.Rl_title);
        ll_mian = (LinearLayout)findViewById(R.id.ll_mian);


        // The amount field accepts digits only, while the rate field also accepts a decimal point,
        // which is why the rate watcher must handle a lone "." and values like "0.".
        mEt_repay_money.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEt_repay_rate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mIv_Back.setOnClickListener(this);
        mLl_history.setOnClickListener(this);
        mLl_repay_time.setOnClickListener(this);
        mBtn_relevance_client.setOnClickListener(this);
        ll_mian.setOnClickListener(this);
        // Both watchers recompute on every keystroke, so the outputs follow the inputs without a
        // separate calculate button.
        mEt_repay_money.addTextChangedListener(mTextWatcher1);
        mEt_repay_rate.addTextChangedListener(mTextWatcher2);


        //接受传过来的值
        intent = getIntent();
        //lable标记：LendCountAct 表示从融资方案进入
        lable = intent.getIntExtra("Lable", -1);
        //融资方案进入计算器隐藏关联客户按钮
        if(lable == ConstantValue.LendCountAct){
            mBtn_relevance_client.setVisibility(View.GONE);
        }
        //客户id
        CustomerID = intent.getStringExtra("CustomerID");
        //融资方案id
        FlowID = intent.getStringExtra("FlowID");
        //业务员id
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        //显示默认的还款期限
        mTv_repay_time.setText("3年36期");
    }

    @Override
    protected void initListener() {

    }


    /**
     * Every View.OnClickListener registration made in initView points here, and each case is
     * chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击返回
            case R.id.ll_Back:
                // In upload mode, the figures are sent only if a total has been computed; an empty
                // string or "0", which the watchers write whenever a field is cleared, means there
                // is nothing to save.
                if(lable==ConstantValue.LendCountAct){
                    //获取总金额计算出来的值
                    String lendTotal = mTv_total_money.getText().toString();
                    if(lendTotal.isEmpty()||lendTotal.equals("0")){
                        finish();
                    }else{
                        // finish() then happens later, inside the response callback, and only when
                        // the server answers with Success "true".
                        reqLoanData(1);
                    }
                }else{
                    finish();
                }

                break;
            //点击历史纪录
            case R.id.ll_history:
                UIUtils.startActivity(new Intent(UIUtils.getContext(), LendHistoryActivity.class));
                break;
            //点击关联客户
            case R.id.btn_relevance_client:
                // The amount is validated first, so if both fields are empty only the amount toast
                // is shown.
                if (mEt_repay_money.getText().toString().equals("")) {
                    UIUtils.showToastSafe("请输入贷款金额");
                } else if (mEt_repay_rate.getText().toString().equals("")) {
                    UIUtils.showToastSafe("请输入贷款利率");
                } else {
                    Intent intent = new Intent(LendCounterActivity.this, ConnectCusAct.class);
                    intent.putExtra("Lable", ConstantValue.LendCountAct);
                    // Amount has only its commas removed here, while reqLoanData strips both
                    // commas and dots from the same field.
                    intent.putExtra("Amount", clearDian(mEt_repay_money.getText().toString()));
                    intent.putExtra("Rate", mEt_repay_rate.getText().toString());
                    // "Years" is the first character of the term label, as returned by
                    // getFirstYear.
                    intent.putExtra("Years",getFirstYear(mTv_repay_time.getText().toString()));
                    // Without commas and dot, as reqLoanData sends them: ConnAdapter drops the two decimals.
                    intent.putExtra("TotalAmount", getMoney(mTv_total_money.getText().toString()));
                    intent.putExtra("MonthAmount", getMoney(mTv_repay_month.getText().toString()));
                    startActivity(intent);
                }

                break;
            // Tapping the background clears the keyboard so the result views are not hidden behind
            // it.
            case R.id.ll_mian:
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            //点击选择还款期限
            case R.id.ll_repay_time:
                //仅在窗口未指定软键盘模式时处理
                if(getWindow().getAttributes().softInputMode==WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED){
                    //将软键盘关闭
                    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the popup opens, so the popup anchored at the
                    // bottom is not placed against a raised keyboard.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //打开popupwindow
                    showPopwindow();
                }
                break;
        }
    }

    //去掉逗号
    private String clearDian(String money) {
        // Copies every character except ','; for example, "12,000.5" becomes "12000.5".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < money.length(); i++) {
            char charAt = money.charAt(i);
            if (charAt != ',') {
                stringBuffer.append(charAt);
            }
        }
        return stringBuffer.toString();
    }


    // 去掉逗号和小数点
    public String getMoney(String mMoney) {
        // Drops both ',' and '.'; for example, "119,571.52" becomes "11957152", which keeps the
        // cents as the last two digits.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mMoney.length(); i++) {
            char charAt = mMoney.charAt(i);
            if (charAt != ',' && charAt != '.') {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    /**
     * 上传融资信息
     */
    private void reqLoanData(final int type) {
        SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // Builds the form fields for the InsertLoadRecord call from the current view texts, so the
        // upload reflects whatever the screen shows at that moment.
        Map<String, String> map = new HashMap<>();
        map.put("FlowID", FlowID);
        if (CustomerID != null && !CustomerID.equals("")) {
            map.put("CustomerID", CustomerID);
        }
        map.put("Amount", getMoney(mEt_repay_money.getText().toString()));
        map.put("Rate", mEt_repay_rate.getText().toString());
        // Taken from the first character of the term label; all six labels start with a single
        // digit from 1 to 6.
        map.put("Years", getFirstYear(mTv_repay_time.getText().toString()));
        // getMoney followed by getBeforTwo keeps the integer part: "119,571.52" becomes "11957152"
        // and then "119571", provided the displayed value carries exactly two decimals.
        map.put("TotalAmount", getBeforTwo(getMoney(mTv_total_money.getText().toString())));
        map.put("MonthAmount", getBeforTwo(getMoney(mTv_repay_month.getText().toString())));
        map.put("SalesID", SalesID);

        // Posted through postRequest with a success listener and an error listener; both callbacks
        // report back here, and only the success path can close the screen.
        postRequest("http://loan-service.example/api/CommonApi?API=InsertLoadRecord", map, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    // response.get throws JSONException when "Success" is absent, and the catch
                    // below turns that into a retry toast while the screen stays open.
                    Object success = response.get("Success");
                    // Finishes once the record is saved; a refusal keeps the screen open.
                    if (success.toString().equals("true")) {
                        // Both callers pass 1, so in this class a successful upload always ends
                        // the activity.
                        if(type==1){
                            finish();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    UIUtils.showToastSafe("上传失败，请重试");
                }
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or server error shows a retry toast and leaves the activity open, so
                // the user can press back again to resend.
                UIUtils.showToastSafe("上传失败，请重试");
            }
        });
    }

    //去掉最后两位
    public String getBeforTwo(String money) {
        // Removes the last two characters, which are the cents after getMoney; the input needs at
        // least two characters, or substring throws StringIndexOutOfBoundsException.
        shuju = money.substring(0, money.length() - 2);
        return shuju;
    }

    //获取年
    private String getFirstYear(String s) {
        // Returns the first character of the label, so "3年36期" gives "3"; an empty label would
        // make charAt(0) throw.
        char c = s.charAt(0);
        return String.valueOf(c);
    }

    //月供：（贷款金额*月利率 ）*（1+月利率）还款月数/（（1+月利率）还款月数-1）
    public  void getTotalMoney(double loan_money,double month_rate,double month){
        // With r the monthly rate and n the month count, text1 is (1+r)^n·r and text2 is
        // (1+r)^n−1, so text1/text2·P is the fixed monthly payment.
        text1 = Math.pow(1 + month_rate, month) * month_rate;
        text2 = Math.pow(1 + month_rate, month) - 1;
        // Worked example: P=100000 and a rate of 12 give r=0.01 and n=36, and (1.01)^36≈1.430769,
        // so the payment is about 3321.43 and the total about 119571.52.
        total = (text1 / text2 * loan_money) * month;
        //总金额（保留两位小数）
        BigDecimal totalBD = new BigDecimal(total);
        totalBD = totalBD.setScale(2, BigDecimal.ROUND_HALF_UP);
        double zemval = totalBD.doubleValue();
        //显示总金额
        mTv_total_money.setText(NumberUtils.saveTwoPoint(String.valueOf(zemval)));
        //每月还款金额
        mTv_repay_month.setText(NumberUtils.saveTwoPoint(String.valueOf(zemval / month)));
        //额外支出
        mTv_extra_expense.setText(NumberUtils.saveTwoPoint(String.valueOf(zemval - loan_money)));
    }
    /**
     * Watches the amount field: clearing it resets the three outputs to "0", and any other text
     * recalculates once the rate field is non-empty.
     */
    TextWatcher mTextWatcher1 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.toString().equals("")) {
                mTv_total_money.setText("0");
                mTv_repay_month.setText("0");
                mTv_extra_expense.setText("0");
            } else {
                // Caps the amount field at 10 characters and shows the limit toast when that cap
                // is reached.
                StringUtils.lengthFilter(UIUtils.getContext(), mEt_repay_money, 10, "已到系统规定长度");
                String mPro = mEt_repay_money.getText().toString();
                String proNum = mEt_repay_rate.getText().toString();
                String rete_time = mTv_repay_time.getText().toString();
                // Only an empty rate stops the calculation here, since mPro comes from toString()
                // on an Editable.
                if (mPro == null || proNum.length() <= 0) {

                } else {

                    //月供：（贷款金额*月利率 ）*（1+月利率）还款月数/（（1+月利率）还款月数-1）
                    if (rete_time.equals("3年36期")) {
                        // The amount field accepts digits only, so parseDouble gets a plain
                        // integer string.
                        loan_money = Double.parseDouble(mEt_repay_money.getText().toString());
                        year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                        month_rate = year_rate / 12;

                        // Here the result is computed directly only for the 3-year label; the
                        // message posted below lets mHandler recompute for whichever term label is
                        // current.
                        getTotalMoney( loan_money,month_rate,12 * 3);
                    }

                    // The worker thread posts a message with arg1=1 right away and then sleeps, so
                    // the sleep delays nothing; mHandler handles the message on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.arg1 = 1;
                            mHandler.sendMessage(msg);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();


                }
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Watches the rate field, rejecting inputs that parse below 1 and recalculating once an amount
     * is also present.
     */
    TextWatcher mTextWatcher2 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.toString().equals("")) {
                mTv_total_money.setText("0");
                mTv_repay_month.setText("0");
                mTv_extra_expense.setText("0");
            } else {
                // Caps the rate field at 5 characters, enough for values like "12.75".
                StringUtils.lengthFilter(UIUtils.getContext(), mEt_repay_rate, 5, "已到系统规定长度");
                String mPro = mEt_repay_money.getText().toString();
                String proNum = mEt_repay_rate.getText().toString();
                String rete_time = mTv_repay_time.getText().toString();
                mEt_repay_rate.getSelectionStart();
                // A lone "." is cleared before parseDouble, which would throw on it; setText("")
                // re-enters this watcher with empty text, and that branch writes "0" to the
                // outputs.
                if (proNum.equals(".")) {
                    mEt_repay_rate.setText("");
                    UIUtils.showToastSafe("请输入正确的利率");
                } else if (Double.parseDouble(proNum) < 1) {
                    mEt_repay_rate.setText("");
                    UIUtils.showToastSafe("请输入正确的利率");
                } else if (proNum == null || proNum.equals("") || proNum.equals("0") || proNum.equals("0.")) {

                } else {
                    // With a valid rate, nothing is computed until the amount field also has text.
                    if (mPro == null || mPro.length() <= 0) {

                    } else {
                        //月供：（贷款金额*月利率 ）*（1+月利率）还款月数/（（1+月利率）还款月数-1）
                        if (rete_time.equals("3年36期")) {
                            // The 3-year label is recalculated inline; the handler message below
                            // covers every label, including this one again.
                            loan_money = Double.parseDouble(mEt_repay_money.getText().toString());
                            year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                            month_rate = year_rate / 12;
                            getTotalMoney(loan_money,month_rate,12 * 3);

                        }
                        // As in the amount watcher, the recalculation is handed to mHandler so
                        // that it follows the current term label.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.arg1 = 1;
                                mHandler.sendMessage(msg);
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                }
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Created in a field initializer on the main thread, so handleMessage runs there and may
     * update the result views directly.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // arg1 == 1 is the only message value posted in this class, and it comes from both
            // text watchers.
            if (msg.arg1 == 1) {
                //月供：（贷款金额*月利率 ）*（1+月利率）还款月数/（（1+月利率）还款月数-1）
                String rete_time = mTv_repay_time.getText().toString();
                // Maps the current label to months as 12 times the years; a label outside the six
                // known ones leaves the outputs unchanged.
                if (rete_time.equals("1年12期")) {
                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());
                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                    month_rate = year_rate / 12;
                    getTotalMoney( loan_money,month_rate,12 * 1);

                } else if (rete_time.equals("2年24期")) {
                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());

                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;

                    month_rate = year_rate / 12;

                    getTotalMoney( loan_money,month_rate,12 * 2);

                } else if (rete_time.equals("3年36期")) {
                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());

                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                    month_rate = year_rate / 12;

                    getTotalMoney(loan_money,month_rate,12 * 3);


                } else if (rete_time.equals("4年48期")) {
                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());

                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                    month_rate = year_rate / 12;

                    getTotalMoney(loan_money,month_rate,12 * 4);

                } else if (rete_time.equals("5年60期")) {
                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());

                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                    month_rate = year_rate / 12;

                    getTotalMoney(loan_money,month_rate,12 * 5);

                } else if (rete_time.equals("6年72期")) {
                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());

                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                    month_rate = year_rate / 12;

                    getTotalMoney(loan_money,month_rate,12 * 6);

                }
                // mThread is never assigned in this class, so this call is given a null Runnable.
                mHandler.removeCallbacks(mThread);
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 选择贷款年限
     */
    protected void showPopwindow() {

        // The picker view is inflated anew on each call, so its highlight state is rebuilt from
        // mTv_repay_time each time the popup opens.
        View contentView = View.inflate(LendCounterActivity.this, R.layout.dialog_repay_time, null);

        // Full width and content height; with focus, outside touch and a background drawable set,
        // a tap outside the popup dismisses it.
        popupwindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupwindow.setOutsideTouchable(true);
        //设置 PopupWindow 可获得焦点
        popupwindow.setFocusable(true);
        //设置PopupWindow背景为透明
        popupwindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.transparent));
        // Dims the activity window to half opacity while the popup is shown; the dismiss listener
        // at the end restores full opacity.
        backgroundAlpha(0.5f);
        popupwindow.setAnimationStyle(R.style.main_menu_animstyle);
        // Shown at the bottom of the window that holds the term row, using the animation style
        // main_menu_animstyle.
        popupwindow.showAtLocation((View) findViewById(R.id.ll_repay_time), Gravity.BOTTOM, 0, 0);
        final LinearLayout mLl_one = (LinearLayout) contentView.findViewById(R.id.ll_one);
        final LinearLayout mLl_two = (LinearLayout) contentView.findViewById(R.id.ll_two);
        final LinearLayout mLl_three = (LinearLayout) contentView.findViewById(R.id.ll_three);
        final LinearLayout mLl_four = (LinearLayout) contentView.findViewById(R.id.ll_four);
        final LinearLayout mLl_five = (LinearLayout) contentView.findViewById(R.id.ll_five);
        final LinearLayout mLl_six = (LinearLayout) contentView.findViewById(R.id.ll_six);
        final LinearLayout ll_show = (LinearLayout) contentView.findViewById(R.id.ll_show);

        final TextView tv_one = (TextView) contentView.findViewById(R.id.tv_one);
        final TextView tv_two = (TextView) contentView.findViewById(R.id.tv_two);
        final TextView tv_three = (TextView) contentView.findViewById(R.id.tv_three);
        final TextView tv_four = (TextView) contentView.findViewById(R.id.tv_four);
        final TextView tv_five = (TextView) contentView.findViewById(R.id.tv_five);
        final TextView tv_six = (TextView) contentView.findViewById(R.id.tv_six);
        //1、初始化默认的显示
        mLl_three.setBackgroundResource(R.drawable.fillet_button_new);
        tv_three.setTextColor(UIUtils.getColor(R.color.white));
        //2、显示上一次选中的还款期限
        String textTime = mTv_repay_time.getText().toString();
        if(textTime.equals("1年12期")){
            //还原默认的显示
            mLl_three.setBackgroundResource(R.drawable.btn_press_blue);
            tv_three.setTextColor(UIUtils.getColor(R.color.font1));
            //背景高亮显示
            mLl_one.setBackgroundResource(R.drawable.fillet_button_new);
            tv_one.setTextColor(UIUtils.getColor(R.color.white));
        }else if(textTime.equals("2年24期")){
            //还原默认的显示
            mLl_three.setBackgroundResource(R.drawable.btn_press_blue);
            tv_three.setTextColor(UIUtils.getColor(R.color.font1));
            //背景高亮显示
            mLl_two.setBackgroundResource(R.drawable.fillet_button_new);
            tv_two.setTextColor(UIUtils.getColor(R.color.white));
        }else if(textTime.equals("3年36期")){
            mLl_three.setBackgroundResource(R.drawable.fillet_button_new);
            tv_three.setTextColor(UIUtils.getColor(R.color.white));
        }else if(textTime.equals("4年48期")){
            //还原默认的显示
            mLl_three.setBackgroundResource(R.drawable.btn_press_blue);
            tv_three.setTextColor(UIUtils.getColor(R.color.font1));
            //背景高亮显示
            mLl_four.setBackgroundResource(R.drawable.fillet_button_new);
            tv_four.setTextColor(UIUtils.getColor(R.color.white));
        }else if(textTime.equals("5年60期")){
            //还原默认的显示
            mLl_three.setBackgroundResource(R.drawable.btn_press_blue);
            tv_three.setTextColor(UIUtils.getColor(R.color.font1));
            //背景高亮显示
            mLl_five.setBackgroundResource(R.drawable.fillet_button_new);
            tv_five.setTextColor(UIUtils.getColor(R.color.white));
        }else if(textTime.equals("6年72期")){
            //还原默认的显示
            mLl_three.setBackgroundResource(R.drawable.btn_press_blue);
            tv_three.setTextColor(UIUtils.getColor(R.color.font1));
            //背景高亮显示
            mLl_six.setBackgroundResource(R.drawable.fillet_button_new);
            tv_six.setTextColor(UIUtils.getColor(R.color.white));
        }

        // Returning false leaves the touch unconsumed, so the click listener below still fires;
        // pressing a row resets the other five rows to the plain look.
        mLl_one.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mLl_two.setBackgroundResource(R.drawable.btn_press_blue);
                tv_two.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_three.setBackgroundResource(R.drawable.btn_press_blue);
                tv_three.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_four.setBackgroundResource(R.drawable.btn_press_blue);
                tv_four.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_five.setBackgroundResource(R.drawable.btn_press_blue);
                tv_five.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_six.setBackgroundResource(R.drawable.btn_press_blue);
                tv_six.setTextColor(UIUtils.getColor(R.color.font1));
                return false;
            }
        });
        mLl_two.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mLl_one.setBackgroundResource(R.drawable.btn_press_blue);
                tv_one.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_three.setBackgroundResource(R.drawable.btn_press_blue);
                tv_three.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_four.setBackgroundResource(R.drawable.btn_press_blue);
                tv_four.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_five.setBackgroundResource(R.drawable.btn_press_blue);
                tv_five.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_six.setBackgroundResource(R.drawable.btn_press_blue);
                tv_six.setTextColor(UIUtils.getColor(R.color.font1));
                return false;
            }
        });
        // Of the six touch listeners, only the 3-year row's also highlights its own row.
        mLl_three.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mLl_three.setBackgroundResource(R.drawable.fillet_button_new);
                tv_three.setTextColor(UIUtils.getColor(R.color.white));
                mLl_two.setBackgroundResource(R.drawable.btn_press_blue);
                tv_two.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_one.setBackgroundResource(R.drawable.btn_press_blue);
                tv_one.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_four.setBackgroundResource(R.drawable.btn_press_blue);
                tv_four.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_five.setBackgroundResource(R.drawable.btn_press_blue);
                tv_five.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_six.setBackgroundResource(R.drawable.btn_press_blue);
                tv_six.setTextColor(UIUtils.getColor(R.color.font1));
                return false;
            }
        });
        mLl_four.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                mLl_two.setBackgroundResource(R.drawable.btn_press_blue);
                tv_two.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_three.setBackgroundResource(R.drawable.btn_press_blue);
                tv_three.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_one.setBackgroundResource(R.drawable.btn_press_blue);
                tv_one.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_five.setBackgroundResource(R.drawable.btn_press_blue);
                tv_five.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_six.setBackgroundResource(R.drawable.btn_press_blue);
                tv_six.setTextColor(UIUtils.getColor(R.color.font1));
                return false;
            }
        });

        mLl_five.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mLl_two.setBackgroundResource(R.drawable.btn_press_blue);
                tv_two.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_three.setBackgroundResource(R.drawable.btn_press_blue);
                tv_three.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_four.setBackgroundResource(R.drawable.btn_press_blue);
                tv_four.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_one.setBackgroundResource(R.drawable.btn_press_blue);
                tv_one.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_six.setBackgroundResource(R.drawable.btn_press_blue);
                tv_six.setTextColor(UIUtils.getColor(R.color.font1));
                return false;
            }
        });

        mLl_six.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mLl_two.setBackgroundResource(R.drawable.btn_press_blue);
                tv_two.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_three.setBackgroundResource(R.drawable.btn_press_blue);
                tv_three.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_four.setBackgroundResource(R.drawable.btn_press_blue);
                tv_four.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_five.setBackgroundResource(R.drawable.btn_press_blue);
                tv_five.setTextColor(UIUtils.getColor(R.color.font1));
                mLl_one.setBackgroundResource(R.drawable.btn_press_blue);
                tv_one.setTextColor(UIUtils.getColor(R.color.font1));
                return false;
            }
        });


        // The label is written before recalculating, so a later handler message, getFirstYear and
        // reqLoanData all read the newly chosen term.
        mLl_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTv_repay_time.setText("1年12期");
                //月供：（贷款金额*月利率 ）*（1+月利率）还款月数/（（1+月利率）还款月数-1）
                if (mEt_repay_money.getText().toString() == null || mEt_repay_money.getText().toString().length() == 0
                        || mEt_repay_rate.getText().toString() == null || mEt_repay_rate.getText().toString().length() <= 0) {

                } else {
                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());
                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                    month_rate = year_rate / 12;
                    getTotalMoney(loan_money,month_rate,12 * 1);
                }
                // Dismissal also fires the OnDismissListener, which restores the window opacity.
                popupwindow.dismiss();

            }
        });

        mLl_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTv_repay_time.setText("2年24期");
                //月供：（贷款金额*月利率 ）*（1+月利率）还款月数/（（1+月利率）还款月数-1）
                if (mEt_repay_money.getText().toString() == null || mEt_repay_money.getText().toString().length() == 0
                        || mEt_repay_rate.getText().toString() == null || mEt_repay_rate.getText().toString().length() <= 0) {

                } else {
                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());
                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                    month_rate = year_rate / 12;
                    getTotalMoney(loan_money,month_rate,12 * 2);
                }
                popupwindow.dismiss();

            }
        });
        // The 3-year row behaves like the others but resets the label to the default "3年36期" that
        // initView sets.
        mLl_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTv_repay_time.setText("3年36期");
                /**
                 * 月供：（贷款金额*月利率 ）*（1+月利率）还款月数/（（1+月利率）还款月数-1）
                 */
                if (mEt_repay_money.getText().toString() == null || mEt_repay_money.getText().toString().length() == 0
                        || mEt_repay_rate.getText().toString() == null || mEt_repay_rate.getText().toString().length() <= 0) {

                } else {

                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());
                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                    month_rate = year_rate / 12;
                    getTotalMoney(loan_money,month_rate,12 * 3);
                }
                popupwindow.dismiss();

            }
        });

        mLl_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTv_repay_time.setText("4年48期");
                //月供：（贷款金额*月利率 ）*（1+月利率）还款月数/（（1+月利率）还款月数-1）
                if (mEt_repay_money.getText().toString() == null || mEt_repay_money.getText().toString().length() == 0
                        || mEt_repay_rate.getText().toString() == null || mEt_repay_rate.getText().toString().length() <= 0) {

                } else {
                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());
                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                    month_rate = year_rate / 12;
                    getTotalMoney(loan_money,month_rate,12 * 4);

                }
                popupwindow.dismiss();

            }
        });

        mLl_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTv_repay_time.setText("5年60期");
                //月供：（贷款金额*月利率 ）*（1+月利率）还款月数/（（1+月利率）还款月数-1）
                if (mEt_repay_money.getText().toString() == null || mEt_repay_money.getText().toString().length() == 0
                        || mEt_repay_rate.getText().toString() == null || mEt_repay_rate.getText().toString().length() <= 0) {

                } else {
                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());
                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                    month_rate = year_rate / 12;
                    getTotalMoney(loan_money,month_rate,12 * 5);
                }
                popupwindow.dismiss();

            }
        });
        mLl_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTv_repay_time.setText("6年72期");
                //月供：（贷款金额*月利率 ）*（1+月利率）还款月数/（（1+月利率）还款月数-1）
                if (mEt_repay_money.getText().toString() == null || mEt_repay_money.getText().toString().length() == 0
                        || mEt_repay_rate.getText().toString() == null || mEt_repay_rate.getText().toString().length() <= 0) {

                } else {
                    loan_money = Double.parseDouble(mEt_repay_money.getText().toString());
                    year_rate = Double.parseDouble(mEt_repay_rate.getText().toString()) / 100;
                    month_rate = year_rate / 12;
                    getTotalMoney(loan_money,month_rate,12 * 6);
                }

                popupwindow.dismiss();

            }
        });

        // ll_show closes the popup without changing the term or the results.
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupwindow.dismiss();
            }
        });
        /*
         * 添加PopuWindow关闭事件
         */
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Runs on every way of closing the popup, including row clicks, ll_show and outside
            // taps, so the dimming never stays behind.
            public void onDismiss() {

                backgroundAlpha(1f);

            }
        });

    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void backgroundAlpha(float bgAlpha) {
        //创建WindowManager.LayoutParams属性对象。
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The alpha applies to the whole activity window, so 0.5 darkens everything behind the
        // popup.
        lp.alpha = bgAlpha;
        //设置窗口的属性
        getWindow().setAttributes(lp);
    }


    //点击系统自带返回键
    @Override
    public void onBackPressed() {
        // Mirrors the back-button branch of onClick, and since super.onBackPressed() is not
        // called, the system back key leaves only through finish().
        if(lable==ConstantValue.LendCountAct){
            //获取总金额计算出来的值
            String lendTotal = mTv_total_money.getText().toString();
            if(lendTotal.isEmpty()||lendTotal.equals("0")){
                finish();
            }else{
                // The activity stays open until the upload succeeds; if it fails, a toast appears
                // and the user can press back again.
                reqLoanData(1);
            }
        }else{
            finish();
        }
    }
}

/*
 * Shows one count for a chosen report type and date, and turns a pointer image by an angle based
 * on that count. initView puts today's date in tv_data as yyyy/MM/dd and stores the dash form in
 * currentData. initData reads the company and user IDs, then requests the first report type for
 * that date, so initView must have run first. Tapping ll_forms opens a popup of type chips, and
 * picking one changes currTypeUrl and fetches again. The calendar icon opens a date dialog, and
 * picking a single day updates tv_data and fetches again. reqFormData shares the fields
 * currTypeUrl, companyID, userID and current with these paths.
 */
package com.bravatra.newimm.act;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.WordFormInfo;
import com.bravatra.newimm.utils.DrawableUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CalendarView;
import com.bravatra.newimm.view.CalendarViewDialog;
import com.bravatra.newimm.view.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class WorkFormActivity extends BaseActivity {
    private LinearLayout ll_forms;
    /**
     * Parallel to formTypeUrl: label i names the report fetched from formTypeUrl[i], so both
     * arrays must keep the same length and order.
     */
    String[] forms = {"客户接待量", "客户跟进量", "成交量", "战败数"};
    String[] formTypeUrl = {"http://service.example/api/CommonApi?API=GetReceptionNumByEveryHourForManager",
            "http://service.example/api/CommonApi?API=GetTaskRecordNumByEveryHourForManager",
            "http://service.example/api/CommonApi?API=GetVolumeForManager",
            "http://service.example/api/CommonApi?API=GetDeferNumForManager"};
    private TextView tv_workform_type;
    private RelativeLayout Rl_title;
    private LinearLayout iv_Back;
    private LinearLayout mLl_client_receive, mLl_volume, mLl_lose_rate, mLl_client_follow;
    private PopupWindow popupWindow;
    private float old = 0;
    /**
     * Starts at the first endpoint, so the first load in initData and any date change before a
     * chip is picked use that report.
     */
    private String currTypeUrl = formTypeUrl[0];
    private FlowLayout mFlCarModel;
    /**
     * Used for the flow layout's padding and for both its spacings.
     */
    private int mVerticalSpacing = UIUtils.dip2px(10);
    private ScrollView mScrollView;
    private TextView textView;
    private Drawable createDrawable;
    private int color;
    /**
     * Horizontal padding of each chip; height below is its vertical padding.
     */
    private int width = UIUtils.dip2px(7);
    private int height = UIUtils.dip2px(4);
    /**
     * Index of the chosen report; setFlowData highlights this chip each time the popup is built.
     */
    private int currentItemSel = 0;
    private int start = 0;
    private String companyID;
    private String userID;
    private TextView tv_data;
    private TextView tv_count;
    private ImageView iv_calendar;
    private View lable;
    private int green;
    private int blue;
    private int red;
    public CalendarView calendar;
    /**
     * Dash-formatted date set in initView; the chip click only checks that it is non-empty and
     * sends the date shown in tv_data.
     */
    private String currentData;
    CalendarViewDialog dialog;
    private ImageView zhizhen;
    private ObjectAnimator animator;
    private ObjectAnimator objectAnimator;
    private int total = 0;
    private RotateAnimation animation;
    private PopupWindow popupwindow;
    private String currFormType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_work_form);
        tv_data = (TextView) findViewById(R.id.tv_data);
        iv_calendar = (ImageView) findViewById(R.id.iv_calendar);
        ll_forms = (LinearLayout) findViewById(R.id.ll_forms_type);
        tv_workform_type = (TextView) findViewById(R.id.tv_workform_type);
        Rl_title = (RelativeLayout) findViewById(R.id.Rl_title);
        iv_Back = (LinearLayout) findViewById(R.id.iv_Back);
        tv_count = (TextView) findViewById(R.id.tv_count);
        lable = findViewById(R.id.lable);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date curDate = new Date(System.currentTimeMillis());
        tv_data.setText(formatter.format(curDate));
        String s = tv_data.getText().toString();
        String data = getFormData(s);
        currentData = data;
        zhizhen = (ImageView) findViewById(R.id.zhizhen);

        objectAnimator = new ObjectAnimator();
    }

    public int num;
    private int num1;

    @Override
    protected void initData() {
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");


        reqFormData(currTypeUrl, currentData);

    }


    @Override
    protected void initListener() {
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkFormActivity.this.finish();
            }
        });
        ll_forms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selFormType();
            }
        });
    }

    private void initCarModel() {
        mFlCarModel.setPadding(mVerticalSpacing, mVerticalSpacing, mVerticalSpacing, mVerticalSpacing);
        mFlCarModel.setVerticalSpacing(mVerticalSpacing);
        mFlCarModel.setHorizontalSpacing(mVerticalSpacing);
    }

    /**
     * Inflates a new popup and a new FlowLayout on every tap, so chips are rebuilt with the
     * current highlight each time.
     */
    private void selFormType() {
        View view = View.inflate(WorkFormActivity.this, R.layout.popu_form, null);
        mFlCarModel = new FlowLayout(UIUtils.getContext());
        TextView tv_all_carmodel = (TextView) view.findViewById(R.id.tv_all_carmodel);
        mScrollView = (ScrollView) view.findViewById(R.id.sv_flow);
        initCarModel();
        setFlowData();
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.listview_background));
        popupWindow.showAsDropDown(ll_forms, 0, 0);
        // Child i matches forms[i] only while every label is non-empty, because setFlowData adds
        // no chip for a null or empty label.
        for (int i = 0; i < forms.length; i++) {
            final TextView view2 = (TextView) mFlCarModel.getChildAt(i);
            if (view2 != null) {
                final int finalI = i;
                final int a = i;
                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String carModel = (String) view2.getText();
                        currentItemSel = finalI;
                        currTypeUrl = formTypeUrl[a];
                        tv_workform_type.setText(forms[a]);
                        // Sends the date now shown in tv_data, which the calendar may have changed
                        // since initView.
                        if (currentData != null && !currentData.isEmpty()) {
                            String s1 = tv_data.getText().toString();
                            String data = getFormData(s1);
                            reqFormData(currTypeUrl, data);
                        }
                        popupWindow.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Adds one chip per label in order. The chip at currentItemSel gets rgb(78,118,169) and the
     * others get rgb(196,196,196), each with white text.
     */
    private void setFlowData() {
        Random random = new Random();
        for (int i = 0; i < forms.length; i++) {
            String s = forms[i];
            if (s != null && s != "") {
                textView = new TextView(UIUtils.getContext());
                if (currentItemSel == i) {
                    red = 78;
                    green = 118;
                    blue = 169;
                    color = Color.rgb(red, green, blue);
                    createDrawable = DrawableUtils.createDrawable(color, color, 10);
                } else {
                    red = 196;
                    green = 196;
                    blue = 196;
                    color = Color.rgb(red, green, blue);
                    createDrawable = DrawableUtils.createDrawable(color, color, 10);
                }
                // Rebuilds the drawable from the red, green and blue values just set, so the
                // branch above decides the color.
                int color = Color.rgb(red, green, blue);
                createDrawable = DrawableUtils.createDrawable(color, color, 10);
                textView.setBackgroundDrawable(createDrawable);
                textView.setTextColor(UIUtils.getColor(R.color.white));
                String text = forms[i];
                textView.setPadding(width, height, width, height);
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                textView.setText(text);
                mFlCarModel.addView(textView);
            }
        }
        mScrollView.addView(mFlCarModel);
    }

    public int current = 0;

    /**
     * Rotates zhizhen from the stored angle to toDegrees over 1000 ms and then stores toDegrees.
     * For example, after a total of 15 the pointer rests at 30, and a later total of 5 turns it
     * from 30 back to 10.
     */
    public void startAnimation(int toDegrees) {
        //用什么样的属性，从临时的属性值变化到什么值， 第一个啊参数代表具体动画的控件对象
        animator = ObjectAnimator.ofFloat(zhizhen, "rotation", current, toDegrees);
        //设置时长
        animator.setDuration(1000);
        //开启动画
        animator.start();
        current = toDegrees;
        if (toDegrees != 0) {
            current = toDegrees;
        } else {
            current = 0;
        }
    }

    /**
     * 将传入的字符串调整为所需格式，2016/04/14 到2016-04-14
     */
    private String getFormData(String s) {
        // Splits on slashes and rejoins with dashes, so "2016/04/14" becomes "2016-04-14". A
        // string without slashes is returned unchanged, and an empty string returns "".
        String[] split = s.split("/");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < split.length; i++) {
            if (i == split.length - 1) {
                sb.append(split[i]);
            } else {
                sb.append(split[i] + "-");
            }
        }
        return sb.toString();
    }

    private void reqFormData(String url, String currData) {
        // userID is sent as SalesID and Type is always day. The values go into the URL as they
        // are, without encoding.
        String strURL = String.format(url + "&CompanyID=%s&SalesID=%s&Date=%s&Type=day", companyID, userID, currData);
        //发起网络请求
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parses on the response callback and keeps the result in a field, which the
                // runnable posted to the main thread then reads.
                wordFormInfo = JSON.parseObject(response, WordFormInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (wordFormInfo.isSuccess()) {

                            num = 0;
                            // Sums getNum over the first getCount() entries, so getCount must not
                            // exceed the size of the list. For example, entries 3, 5 and 7 give
                            // 15, tv_count shows 15 and the pointer turns to 30 degrees.
                            for (int i = 0; i < wordFormInfo.getCount(); i++) {
                                num1 = wordFormInfo.getApiParamObj().get(i).getNum();
                                num = num + num1;
                            }
                            tv_count.setText("" + num);
                            startAnimation(num * 2);

                        } else {
                            // On an unsuccessful result the pointer returns to 0, but tv_count
                            // keeps its previous number.
                            startAnimation(0);
                            UIUtils.showToastSafe("数据请求失败");
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network error resets the pointer the same way as an unsuccessful
                        // reply.
                        startAnimation(0);
                        UIUtils.showToastSafe("数据请求失败");
                    }
                });
            }
        });
    }


    private WordFormInfo wordFormInfo;

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the listener is set again each time the activity starts, and every
        // tap creates a new dialog.
        iv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new CalendarViewDialog(WorkFormActivity.this);
                dialog.show();
                dialog.calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                    @Override
                    public void OnItemClick(Date selectedStartDate,
                                            Date selectedEndDate, Date downDate) {
                        // A range selection only shows the two dates in a toast; no request is
                        // made and the dialog stays open.
                        if (dialog.calendar.isSelectMore()) {
                            UIUtils.showToastSafe(dialog.format.format(selectedStartDate) + "到" + dialog.format.format(selectedEndDate));
                        } else {
                            // getFormData changes only slashes, so the sent date matches the
                            // initView form only if dialog.format separates its parts with
                            // slashes.
                            String data = dialog.format.format(downDate);
                            tv_data.setText(data);
                            if (currTypeUrl != null && !currTypeUrl.isEmpty()) {
                                String s = getFormData(data);
                                reqFormData(currTypeUrl, s);
                            }
                            dialog.dismiss();
                        }
                    }
                });
                // Widens the dialog to the full display width; this runs after show().
                windowManager = getWindowManager();
                lp = dialog.getWindow().getAttributes();
                lp.width = windowManager.getDefaultDisplay().getWidth();
                dialog.getWindow().setAttributes(lp);
            }
        });
    }

    WindowManager windowManager;
    WindowManager.LayoutParams lp;
    ArrayAdapter<String> adapter;

}

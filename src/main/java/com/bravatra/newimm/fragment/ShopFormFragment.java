/*
 * Shows one store-wide total for a chosen day and report type. The date label starts at today; the
 * type popup and the calendar each change one input and request again. Every request combines the
 * current type URL, company ID, user ID and the date label turned into dashes. A successful
 * response sums num over all records into the count label and rotates the dial needle to twice
 * that total, starting from where the previous animation was aimed. mForms and mFormTypeUrl are
 * parallel lists picked by the same position.
 */
package com.bravatra.newimm.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.downListAdapter;
import com.bravatra.newimm.bean.WordFormInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CalendarView;
import com.bravatra.newimm.view.CalendarViewDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 门店报表 (MagWorkFormActivity第0页): 所选日期全门店的客户接待量/客户跟进量/成交量/战败数,
 * 总数显示在表盘上. 与WorkFormActivity同一组接口(Type=day).
 */
public class ShopFormFragment extends BaseFragment {
    /**
     * mForms[i]对应mFormTypeUrl[i]
     */
    private List<String> mForms = new ArrayList<>(Arrays.asList("客户接待量", "客户跟进量", "成交量", "战败数"));
    /**
     * Must keep the same order and length as mForms, because one list position indexes both.
     */
    private List<String> mFormTypeUrl = new ArrayList<>(Arrays.asList(
            "http://service.example/api/CommonApi?API=GetReceptionNumByEveryHourForManager",
            "http://service.example/api/CommonApi?API=GetTaskRecordNumByEveryHourForManager",
            "http://service.example/api/CommonApi?API=GetVolumeForManager",
            "http://service.example/api/CommonApi?API=GetDeferNumForManager"));
    /**
     * The current report type, defaulting to the first entry to match the label set in initData.
     */
    private String currTypeUrl = mFormTypeUrl.get(0);
    private TextView mTv_data;
    private ImageView mIv_calendar;
    private LinearLayout ll_forms;
    private TextView tv_workform_type;
    private TextView tv_count;
    private ImageView zhizhen;
    private PopupWindow mPwFormType;
    private ListView lv_form_type;
    private CalendarViewDialog dialog;
    private WordFormInfo wordFormInfo;
    private String companyID;
    private String userID;
    /**
     * The needle angle, in degrees, that the last animation aimed at; the next animation starts
     * from it. It begins at 0.
     */
    private int current = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_form, container, false);
        mTv_data = (TextView) view.findViewById(R.id.tv_data);
        mIv_calendar = (ImageView) view.findViewById(R.id.iv_calendar);
        ll_forms = (LinearLayout) view.findViewById(R.id.ll_forms_type);
        tv_workform_type = (TextView) view.findViewById(R.id.tv_workform_type);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        zhizhen = (ImageView) view.findViewById(R.id.zhizhen);
        return view;
    }

    @Override
    public void initData() {
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // The label keeps slashes and is the single source of the date for later requests;
        // getFormData turns it into dashes.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        mTv_data.setText(formatter.format(new Date(System.currentTimeMillis())));
        tv_workform_type.setText(mForms.get(0));
        // First request for today and the default type.
        reqFormData(currTypeUrl, getFormData(mTv_data.getText().toString()));
    }

    @Override
    public void initListener() {
        super.initListener();
        ll_forms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFormType();
            }
        });
        mIv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar();
            }
        });
    }

    private void showFormType() {
        View topWindow = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.k_line_top_window_layout, null);
        // A new full-screen popup is built on each click; tapping ll_content or outside it
        // dismisses it.
        mPwFormType = new PopupWindow(topWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout ll_content = (LinearLayout) topWindow.findViewById(R.id.ll_content);
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwFormType.dismiss();
            }
        });
        lv_form_type = (ListView) topWindow.findViewById(R.id.lv_car_type);
        lv_form_type.setBackgroundResource(R.drawable.listview_background);
        lv_form_type.setCacheColorHint(UIUtils.getColor(R.color.base));
        lv_form_type.setAdapter(new downListAdapter(UIUtils.getContext(), mForms));
        lv_form_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position selects both the URL and the label, and the date label is
                // reused for the new request.
                currTypeUrl = mFormTypeUrl.get(position);
                tv_workform_type.setText(mForms.get(position));
                reqFormData(currTypeUrl, getFormData(mTv_data.getText().toString()));
                mPwFormType.dismiss();
            }
        });
        mPwFormType.setFocusable(true);
        mPwFormType.setOutsideTouchable(true);
        // The background drawable is set so that outside-touch dismissal works on platform
        // versions that require one.
        mPwFormType.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.transparent));
        mPwFormType.showAsDropDown(ll_forms, 0, 0);
    }

    private void showCalendar() {
        // A new calendar dialog is created on each click.
        dialog = new CalendarViewDialog(getActivity());
        dialog.show();
        dialog.calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
                // In multi-select mode the range is only shown as a toast; no request is made and
                // the dialog stays open.
                if (dialog.calendar.isSelectMore()) {
                    UIUtils.showToastSafe(dialog.format.format(selectedStartDate) + "到" + dialog.format.format(selectedEndDate));
                } else {
                    // The picked day becomes the new date label and is requested with the current
                    // type.
                    String data = dialog.format.format(downDate);
                    mTv_data.setText(data);
                    reqFormData(currTypeUrl, getFormData(data));
                    dialog.dismiss();
                }
            }
        });
        WindowManager windowManager = getActivity().getWindowManager();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width.
        lp.width = windowManager.getDefaultDisplay().getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 2016/04/14 -> 2016-04-14
     */
    private String getFormData(String s) {
        // Only slashes are replaced; any other format passes through unchanged.
        return s.replace("/", "-");
    }

    private void reqFormData(String url, String currData) {
        // The type URL already holds "?API=...", so the rest is appended with "&". For example,
        // with date 2016-04-14 the URL ends in "&Date=2016-04-14&Type=day".
        String strURL = String.format(url + "&CompanyID=%s&SalesID=%s&Date=%s&Type=day", companyID, userID, currData);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                wordFormInfo = JSON.parseObject(response, WordFormInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (wordFormInfo.isSuccess()) {
                            // Sums num over every record. For example, nums 3, 5 and 2 give 10, so
                            // the label shows 10 and the needle turns to 20 degrees.
                            int num = 0;
                            for (int i = 0; i < wordFormInfo.getApiParamObj().size(); i++) {
                                num += wordFormInfo.getApiParamObj().get(i).getNum();
                            }
                            tv_count.setText("" + num);
                            startAnimation(num * 2);
                        } else {
                            // When the response reports failure, the needle returns to 0 but the
                            // count label keeps its previous number.
                            startAnimation(0);
                            UIUtils.showToastSafe("数据请求失败");
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error neither the label nor the needle changes.
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * 表盘指针从上次的角度转到toDegrees(每单位2度)
     */
    private void startAnimation(int toDegrees) {
        // Animates over one second from current to the new angle. For example, 20 degrees with a
        // new total of 15 turns the needle from 20 to 30.
        ObjectAnimator animator = ObjectAnimator.ofFloat(zhizhen, "rotation", current, toDegrees);
        animator.setDuration(1000);
        animator.start();
        // Stores the target, not the angle reached if the animation is cut short, so the next
        // animation starts from that target.
        current = toDegrees;
    }
}

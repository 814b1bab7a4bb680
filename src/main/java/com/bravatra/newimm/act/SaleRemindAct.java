/*
 * Loads the current user's work reminders from the service, parses the reply with fastjson into a
 * SaleRemindInfo, and shows its list through SaleRemindAdp. Tapping a row whose switch is on opens
 * a dialog with hour and minute wheels. Confirming builds a time string and posts it, together
 * with today's date and the reminder's ID, through sendTime. The dialog listeners and sendTime
 * share state through the current* fields and saleRemindInfo. The row at a given list position and
 * the entry at the same index in saleRemindInfo must be the same reminder.
 */
package com.bravatra.newimm.act;

import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.SaleRemindAdp;
import com.bravatra.newimm.bean.SaleRemindInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.AddressDialog;
import com.bravatra.newimm.view.PickerView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleRemindAct extends BaseActivity implements View.OnClickListener, AdapterView
        .OnItemClickListener {

    private View ll_left;
    private FrameLayout fl_loading;
    private TextView title;
    private TextView tv_no_data_reason;
    private FrameLayout fl_no_result;
    private ListView lv_remind;
    private PickerView pk_hours;
    private PickerView pk_minute;
    private List<String> mRemindNames = new ArrayList<>(Arrays.asList("晨会", "展车和试驾清洁",
            "应邀提报", "潜客跟进", "站班", "保险出单", "上牌手续", "交车准备", "夕会", "培训"));
    private SwitchButton sb_ios;
    private TextView tv_cancel;
    private TextView tv_sure;
    private TextView tv_remind_time;
    private String userID;
    private String companyID;
    private int isOpen = 0;
    /**
     * Chosen time as "HH:mm", for example "08:05". It is built on confirm and read again by the
     * success callback to update the adapter row.
     */
    private String currentTime;
    /**
     * Last parsed list reply. sendTime looks up the reminder ID by currentIndex in this object, so
     * its list must stay in the same order as the adapter rows.
     */
    private SaleRemindInfo saleRemindInfo;
    private int month;
    private int day;
    private int year;
    private SaleRemindAdp saleRemindAdp;
    /**
     * RemindTime value sent to the server: today's date formatted as "yyyy-MM-dd " followed by
     * currentTime.
     */
    private String currentData;
    /**
     * Position of the row being edited. It is set only when the dialog is confirmed, so sendTime
     * and its callback see the row that was confirmed.
     */
    private int currentIndex;
    /**
     * Two-digit labels taken from the wheels. They are reset to "00" each time the dialog opens.
     */
    private String currentHour;
    private String currentMinute;
    /**
     * The adapter's own backing list, refilled in place on later loads.
     */
    private List<SaleRemindInfo.ApiParamObjBean> mSaleReminds;

    @Override
    protected void initView() {
        setContentView(R.layout.act_sale_remind);
        ll_left = findViewById(R.id.ll_left);
        fl_loading = ( FrameLayout ) findViewById(R.id.fl_loading);
        fl_no_result = ( FrameLayout ) findViewById(R.id.fl_no_result);
        tv_no_data_reason = ( TextView ) findViewById(R.id.tv_no_data_reason);
        tv_no_data_reason.setText("暂无提醒");
        lv_remind = ( ListView ) findViewById(R.id.lv_remind);
        title = ( TextView ) findViewById(R.id.title);
        title.setText("工作提醒设置");
    }

    @Override
    protected void initData() {
        // Falls back to an empty string when no ID is stored; the request still goes out with an
        // empty UserID.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        requestData();
    }

    /**
     * Fetches the reminder list and hides the loading frame on success or failure. The callbacks
     * touch views bound in initView, so those views must exist before a reply arrives.
     */
    private void requestData() {
        String url = "http://service.example/api/CommonApi?API=workRemindConfigSaleGet_Sam&UserID=" + userID;
        volleyRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                saleRemindInfo = JSON.parseObject(response, SaleRemindInfo.class);
                fl_loading.setVisibility(View.GONE);
                // An empty reply only shows the no-result frame; any rows already in the adapter
                // stay as they were.
                if (saleRemindInfo.getApiParamObj().size() > 0) {
                    // The first reply creates the adapter. Later replies clear and refill the list
                    // the adapter already holds, so the list reference is kept and
                    // notifyDataSetChanged redraws the same ListView.
                    if (saleRemindAdp == null) {
                        saleRemindAdp = new SaleRemindAdp(saleRemindInfo.getApiParamObj());
                        lv_remind.setAdapter(saleRemindAdp);
                    } else {
                        mSaleReminds = saleRemindAdp.getlist();
                        mSaleReminds.clear();
                        mSaleReminds.addAll(saleRemindInfo.getApiParamObj());
                        saleRemindAdp.notifyDataSetChanged();
                    }

                } else {
                    fl_no_result.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the list is left untouched and the user is told to retry.
                fl_loading.setVisibility(View.GONE);
                UIUtils.showToastSafe("加载失败,请重试");
            }
        });
    }

    @Override
    protected void initListener() {
        // Only sendTime uses companyID, so it is read here with an empty-string fallback.
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        ll_left.setOnClickListener(this);
        lv_remind.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's views go into fields so the confirm listener can write the new time
        // into that row. Each tap replaces them.
        tv_remind_time = ( TextView ) view.findViewById(R.id.tv_remind_time);
        sb_ios = ( SwitchButton ) view.findViewById(R.id.sb_ios);
        // the time picker is only offered for reminders that are switched on
        if (sb_ios.isChecked()) {
            final AddressDialog dialog = new AddressDialog(this);
            dialog.show();
            tv_sure = dialog.getTv_sure();
            tv_cancel = dialog.getTv_cancel();
            Window window = dialog.getWindow();

            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            dialog.onWindowAttributesChanged(wl);
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // Sets the dialog width to the full display width so it spans the screen.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = display.getWidth();
            dialog.getWindow().setAttributes(lp);
            WheelCurvedPicker wcp_hours = dialog.getWcp_hours();
            WheelCurvedPicker wcp_minute = dialog.getWcp_minute();
            wcp_hours.setTextSize(UIUtils.dip2px(25));
            wcp_minute.setTextSize(UIUtils.dip2px(25));
            wcp_hours.setItemSpace(UIUtils.dip2px(20));
            wcp_minute.setItemSpace(UIUtils.dip2px(20));

            // Builds 24 zero-padded hour labels: i = 7 gives "07", i = 13 gives "13".
            List<String> hours = new ArrayList<>();
            for (int i = 0; i <= 23; i++) {
                hours.add(i < 10 ? "0" + i : "" + i);
            }
            wcp_hours.setData(hours);
            currentHour = hours.get(0); // the wheels start at 00:00 and report only when moved
            wcp_hours.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolling(float deltaX, float deltaY) {

                }

                @Override
                public void onWheelSelected(int index, String data) {
                    currentHour = data;
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });
            // Builds 60 minute labels, from "00" to "59".
            List<String> minutes = new ArrayList<>();
            for (int i = 0; i <= 59; i++) {
                minutes.add(i < 10 ? "0" + i : "" + i);
            }
            wcp_minute.setData(minutes);
            currentMinute = minutes.get(0);

            wcp_minute.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolling(float deltaX, float deltaY) {

                }

                @Override
                public void onWheelSelected(int index, String data) {
                    currentMinute = data;
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });

            // Confirm uses the position captured from the tap. For example, hour "08" and minute
            // "05" give "08:05", which is sent with IsOpen 1. The row text is updated right away,
            // without waiting for the server reply.
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentIndex = position;
                    currentTime = currentHour + ":" + currentMinute;
                    currentData = CommonUtil.getStringDate("yyyy-MM-dd ") + currentTime;
                    sendTime(1);
                    tv_remind_time.setText(currentTime);
                    tv_remind_time.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Posts one reminder's settings as form fields. The ID comes from saleRemindInfo at
     * currentIndex, so currentIndex must be a valid index into that list. Only a "true" Success
     * value updates the adapter's time; any other value shows a retry toast.
     */
    private void sendTime(int isOpen) {
        String url = "http://service.example/api/CommonApi?API=workRemindConfigSaleSet_Sam";
        Map<String, String> map = new HashMap<>();
        map.put("RemindID", saleRemindInfo.getApiParamObj().get(currentIndex).getID());
        map.put("CompanyID", companyID);
        map.put("UserID", userID);
        map.put("IsOpen", String.valueOf(isOpen));
        map.put("RemindTime", currentData);

        postRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // The string form of Success is compared, so either a boolean true or the text
                    // "true" counts as success. A missing key throws JSONException.
                    if (jsonObject.get("Success").toString().equals("true")) {
                        System.out.println("设置成功");
                        saleRemindAdp.setTime(currentIndex, currentTime);
                    } else {
                        UIUtils.showToastSafe("设置失败,请重试");
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

    }
}

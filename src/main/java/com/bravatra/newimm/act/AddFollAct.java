/*
 * Runs a dialog-styled screen where the signed-in user records a follow-up for one customer: a
 * remark, an optional revisit time, a next follow-up date and, outside update mode, a customer
 * grade. initData reads the intent extras and stored IDs, builds the two time pickers and requests
 * the system configuration. That reply supplies a day limit per grade and may preset or lock the
 * revisit time. initListener wires the pickers, the switch, the grade buttons and the
 * defeat-application dialog; grade clicks go through select, which sets lastDate, the latest next
 * follow-up date the picker accepts. Saving posts the record and closes the screen, cancel or back
 * asks the server to cancel the record and closes, and a defeat application that succeeds also
 * sends a push to two tags.
 */
package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.TimePickerView;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.NoUserAdapter;
import com.bravatra.newimm.bean.TaskFollInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟进
 */
public class AddFollAct extends BaseActivity {

    private Button mBtSave, mBtCancel;// 跟进界面的按钮
    private String userID;
    private String companyID;
    private String customerID;
    private String update;
    private String level;// 客户等级
    LinearLayout ll_add_follow;
    private LinearLayout ll_defeat;
    EditText et_remark;// 备注
    private String comment;
    /**
     * Whether the revisit time is sent; while false, reqAddFoll replaces inviteTime with the
     * "1900-01-01" default before posting.
     */
    private boolean invertT = true;// 回访时间开关
    private boolean nextT;
    private SwitchButton sb_invert_time;
    private TextView tv_invite_time;// 回访时间
    private TextView tv_next_time, tv_def_text;// 下次跟进时间

    private LinearLayout ll_next;
    private String appointmentTime;
    private Date curDate, curDetailDate;
    private SimpleDateFormat formatter;

    private String newLever;
    private LinearLayout mLl_change_lever;
    private LinearLayout mLl_grade_a, mLl_grade_b, mLl_grade_c, mLl_grade_h;
    private TextView mGrade_a, mGrade_b, mGrade_c, mGrade_h;

    // 提交战败申请
    private MyDialog defeatDialog;
    private EditText mEdRemark;
    private ListView mLvDefRea;
    private String remark;
    private String aprDefeatReason;
    private TextView tv_foll_no_data;

    private String taskTypeContent;
    private String taskType;
    private String attachment;
    private int soundTime;
    private String source;

    /**
     * Day limits per grade (A, B, C, H, N), read from the first configuration entry; select uses
     * them for the picker title and for lastDate.
     */
    private int timea, timeb, timec, timeh, timen;
    InputMethodManager imm;
    private TaskFollInfo follInfo;
    /**
     * "1900-01-01" is the value these two fields hold until a time is picked; the switch listener
     * compares against it to decide whether a picked revisit time can be shown again.
     */
    private String inviteTime = "1900-01-01";
    private String nextTime = "1900-01-01";
    /**
     * taskDiff and taskTime come from the configuration; the revisit time is preset only when
     * taskDiff is zero or below and taskTime is present.
     */
    private int taskDiff;
    private String taskTime;
    private String nextToast;
    /**
     * Latest date the next follow-up picker accepts outside update mode; it stays null until
     * select runs with a limit of zero or more, and while null any date from today on passes.
     */
    Date lastDate;
    /**
     * Comes from the intent; -1 means the extra was absent, and showdefDialog then does nothing; 0
     * and 1 only show a toast, and any other value opens the application dialog.
     */
    private int isSubmitApprove;
    private LinearLayout tv_add_other;

    @Override
    protected void initView() {
        // The activity uses a dialog layout stretched to the full display width, and an empty
        // BitmapDrawable replaces the window background.
        View view = View.inflate(this, R.layout.dialog_sure_time_new, null);
        setContentView(view);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        sb_invert_time = (SwitchButton) view.findViewById(R.id.sb_invert_time);
        tv_invite_time = (TextView) view.findViewById(R.id.tv_invite_time);
        tv_next_time = (TextView) view.findViewById(R.id.tv_next_time);
        ll_next = (LinearLayout) view.findViewById(R.id.ll_next);
        et_remark = (EditText) view.findViewById(R.id.et_remark);

        mLl_change_lever = (LinearLayout) view.findViewById(R.id.ll_change_lever);

        mLl_grade_h = (LinearLayout) view.findViewById(R.id.ll_grade_H);
        mLl_grade_a = (LinearLayout) view.findViewById(R.id.ll_grade_A);
        mLl_grade_b = (LinearLayout) view.findViewById(R.id.ll_grade_B);
        mLl_grade_c = (LinearLayout) view.findViewById(R.id.ll_grade_C);
        ll_defeat = (LinearLayout) view.findViewById(R.id.ll_defeat);//战败
        mGrade_h = (TextView) view.findViewById(R.id.grade_H);
        mGrade_a = (TextView) view.findViewById(R.id.grade_A);
        mGrade_b = (TextView) view.findViewById(R.id.grade_B);
        mGrade_c = (TextView) view.findViewById(R.id.grade_C);
        tv_def_text = (TextView) view.findViewById(R.id.tv_def_text);
        mBtSave = (Button) view.findViewById(R.id.btn_sure);
        mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
    }

    @Override
    protected void initData() {
        // companyID is read from stored preferences and is used only by pushDef to build the push
        // tags.
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        Intent intent = getIntent();
        customerID = intent.getStringExtra("CustomerID");
        // The int extras fall back to -1 when absent, so a missing SoundTime is posted as "-1".
        isSubmitApprove = intent.getIntExtra("isSubmitApprove", -1);
        update = intent.getStringExtra("update");
        level = intent.getStringExtra("Level");
        taskType = intent.getStringExtra("TaskType");
        taskTypeContent = intent.getStringExtra("TaskTypeContent");
        attachment = intent.getStringExtra("Attachment");
        soundTime = intent.getIntExtra("SoundTime", -1);
        source = intent.getStringExtra("Source");
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // Any non-null "update" extra switches to update mode: the grade row is hidden here, and
        // reqAddFoll leaves CustomerLevel out of the request.
        if (update != null) {
            // 隐藏改变等级
            mLl_change_lever.setVisibility(View.GONE);
        }
        // Both pickers must exist before initListener registers their listeners and before the
        // configuration reply touches pvTime. The revisit picker covers date and time, while the
        // next follow-up picker covers only the date.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);

        pvNextTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvNextTime.setTime(new Date());
        pvNextTime.setCyclic(false);
        pvNextTime.setCancelable(true);

        formatter = new SimpleDateFormat("yyyy-MM-dd");

        // curDate (today at midnight) is the lower bound for the next follow-up picker and the
        // base for lastDate. curDetailDate (the current moment) is the lower bound for the revisit
        // picker. If parsing throws, the trace is printed and both stay null.
        try {// 当天零点及当前时间
            curDate = CommonUtil.ConverToDate(CommonUtil
                    .getStringDate("yyyy-MM-dd 00:00:00"));
            curDetailDate = CommonUtil.ConverToDate(CommonUtil
                    .getStringDate("yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fetching the configuration comes last because its reply reads formatter and curDate,
        // both set just above.
        reqFollpreSet();
    }

    private void reqFollpreSet() {
        String url = "http://api.example/api/CommonApi?API=Robin_App_SystemConfig&SaleID=" + userID + "&CustomerID=" + customerID;
        volleyReqSure(url, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is parsed off the UI thread, but every view change is posted to the
                // main thread. If count is zero or below, nothing is changed and the revisit label
                // keeps its layout text.
                follInfo = JSON.parseObject(response, TaskFollInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (follInfo.getCount() > 0) {
                            timea = follInfo.getApiParamObj().get(0).getA();
                            timeb = follInfo.getApiParamObj().get(0).getB();
                            timec = follInfo.getApiParamObj().get(0).getC();
                            timeh = follInfo.getApiParamObj().get(0).getH();
                            timen = follInfo.getApiParamObj().get(0).getN();
                            taskDiff = follInfo.getApiParamObj().get(0).getTaskDiff();
                            taskTime = follInfo.getApiParamObj().get(0).getTaskTime();

                            appointmentTime = formatter.format(curDate);

                            // A preset time is used only when taskDiff is zero or below and
                            // taskTime is present; every other case shows the placeholder and
                            // starts the picker at now.
                            if (taskDiff <= 0) {
                                if (taskTime != null) {
                                    inviteTime = taskTime;
                                    pvTime.setInitTime(taskTime);
                                    tv_invite_time.setText(taskTime);

                                    try {
                                        Date TomorrowDate = CommonUtil.ConverToDate(CommonUtil.getStringDate("yyyy-MM-dd 24:00:00"));
                                        Date invertDate = CommonUtil.ConverToDate(taskTime);
                                        // If the preset time falls between today's midnight and
                                        // the next midnight, the label and the switch are
                                        // disabled, so the user cannot change the revisit time or
                                        // turn it off.
                                        if (invertDate.getTime() >= curDate.getTime() && invertDate.getTime() < TomorrowDate.getTime()) {
                                            tv_invite_time.setClickable(false);
                                            tv_invite_time.setEnabled(false);
                                            pvTimeAble = false;
                                            sb_invert_time.setEnabled(false);
                                            sb_invert_time.setClickable(false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    pvTime.setTime(new Date());
                                    tv_invite_time.setText("  --年--月--日  时");
                                }
                            } else {
                                pvTime.setTime(new Date());
                                tv_invite_time.setText("  --年--月--日  时");
                            }
                            // Preselects the grade from the incoming level. N and H both map to H,
                            // O and D hide the grade row entirely, and any other value selects
                            // nothing. Going through select also clears the next follow-up label
                            // and sets lastDate, so a date picked before this reply arrives is
                            // cleared.
                            if (level != null) {
                                if (level.equals("N") || level.equals("H")) {
                                    select(mLl_grade_h, mGrade_h, "H", timeh);
                                } else if (level.equals("O") || level.equals("D")) {
                                    mLl_change_lever.setVisibility(View.GONE);
                                } else if (level.equals("A")) {
                                    select(mLl_grade_a, mGrade_a, "A", timea);
                                } else if (level.equals("B")) {
                                    select(mLl_grade_b, mGrade_b, "B", timeb);
                                } else if (level.equals("C")) {
                                    select(mLl_grade_c, mGrade_c, "C", timec);
                                }
                            }
                        }
                    }
                });
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // When the configuration request fails, the revisit picker starts at now with a
                // placeholder, no grade is preselected and the day limits stay 0.
                pvTime.setTime(new Date());
                tv_invite_time.setText("  --年--月--日  时");
            }
        });
    }

    @Override
    protected void initListener() {
        mBtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel asks the server to cancel the record without waiting for the reply, then
                // closes at once; back does the same in onKeyDown.
                reqCancel();
                finish();
                overridePendingTransition(R.anim.fade_out_anim,
                        R.anim.fade_out_anim);
            }

        });
        mBtSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only when opened from these two sources is ClientDetailAct's progress indicator
                // shown. Every path in reqAddFoll that does not finish the screen hides it again.
                if (source != null && (source.equals("EditSmsAct") || source.equals("ClientDetailAct"))) {
                    ClientDetailAct.instance.isProgressShow(true);
                }
                reqAddFoll();
            }
        });

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Revisit times before the moment the screen loaded are refused, and the picker
                // stays open; an accepted time is stored as yyyy-MM-dd HH:mm.
                if (date.getTime() < curDetailDate.getTime()) {
                    UIUtils.showToastSafe("不能早于当前时间");
                } else {
                    tv_invite_time.setText(formatTime(date));
                    pvTime.dismiss();
                    inviteTime = formatTime(date);
                }
            }
        });
        pvNextTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // In update mode, only dates before today's midnight are refused. Otherwise a date
                // after lastDate is refused first, then one before today. The label keeps only the
                // first 10 characters, the yyyy-MM-dd part.
                if (update != null) {
                    if (date.getTime() < curDate.getTime()) {
                        UIUtils.showToastSafe("不能早于当前时间");
                    } else {
                        pvNextTime.dismiss();
                        tv_next_time.setText(formatTime(date).substring(0, 10));
                        nextTime = formatTime(date);
                    }
                } else {
                    //【在限制时间之前选择才有效】//没有跟进选择任务时间限制一直有效
                    long selTime = date.getTime();
                    if (lastDate != null && selTime > lastDate.getTime()) {
                        UIUtils.showToastSafe("选择已超出规定时间");
                    } else if (date.getTime() < curDate.getTime()) {
                        UIUtils.showToastSafe("不能早于当前时间");
                    } else {
                        pvNextTime.dismiss();
                        tv_next_time.setText(formatTime(date).substring(0, 10));
                        nextTime = formatTime(date);
                    }
                }
            }
        });
        // 默认打开开关
        sb_invert_time.setCheckedNoEvent(true);
        // The switch starts checked, matching invertT's initial true, and both labels start
        // enabled; the configuration reply may later disable the revisit label and the switch.
        tv_next_time.setClickable(true);
        tv_next_time.setEnabled(true);
        tv_invite_time.setClickable(true);
        tv_invite_time.setEnabled(true);
        sb_invert_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                tv_invite_time.setClickable(isChecked);
                tv_invite_time.setEnabled(isChecked);
                // Turning the switch off only blanks the label; inviteTime keeps the picked value,
                // so turning it back on restores it unless it still holds the default.
                if (!isChecked) {
                    tv_invite_time.setText("  --年--月--日 时");
                } else {
                    if (!inviteTime.equals("1900-01-01")) {
                        tv_invite_time.setText(inviteTime);
                    }
                }
                invertT = isChecked;
            }
        });
        // newLever starts from the incoming level and is the value posted as CustomerLevel. N is
        // normalised to H here, and each grade click below overwrites it. This block only
        // highlights the matching grade and does not set lastDate or clear the label the way
        // select does.
        newLever = level;
        if (newLever != null) {
            if (newLever.equals("N") || newLever.equals("H")) {
                mLl_grade_h.setBackgroundResource(R.drawable.dialog_bg_small2);
                mGrade_h.setTextColor(UIUtils.getColor(R.color.white));
                newLever = "H";
            } else if (newLever.equals("O") || newLever.equals("D")) {
                mLl_change_lever.setVisibility(View.GONE);
            } else if (newLever.equals("A")) {
                mLl_grade_a.setBackgroundResource(R.drawable.dialog_bg_small2);
                mGrade_a.setTextColor(UIUtils.getColor(R.color.white));
            } else if (newLever.equals("B")) {
                mLl_grade_b.setBackgroundResource(R.drawable.dialog_bg_small2);
                mGrade_b.setTextColor(UIUtils.getColor(R.color.white));
            } else if (newLever.equals("C")) {
                mLl_grade_c.setBackgroundResource(R.drawable.dialog_bg_small2);
                mGrade_c.setTextColor(UIUtils.getColor(R.color.white));
            }
        }
        // Each grade click goes through select, which clears the chosen next date because the
        // allowed range changes with the grade. For example, choosing B with timeb = 7 sets the
        // picker title to "B级客户需7天内跟进" and derives a new lastDate.
        mLl_grade_h.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                select(mLl_grade_h, mGrade_h, "H", timeh);
                newLever = "H";
            }
        });
        mLl_grade_a.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                select(mLl_grade_a, mGrade_a, "A", timea);
                newLever = "A";
            }
        });
        mLl_grade_b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                select(mLl_grade_b, mGrade_b, "B", timeb);
                newLever = "B";
            }
        });
        mLl_grade_c.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                select(mLl_grade_c, mGrade_c, "C", timec);
                newLever = "C";
            }
        });
        // The defeat option checks isSubmitApprove before opening the application form.
        ll_defeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdefDialog();
            }
        });

        tv_invite_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the soft keyboard before showing a picker keeps it from covering the
                // picker.
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tv_invite_time.getWindowToken(), 0);
                pvTime.show();
            }
        });
        tv_next_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tv_next_time.getWindowToken(), 0);
                pvNextTime.show();
            }
        });
    }

    /**
     * 判断是否已提交战败申请
     */
    private void showdefDialog() {
        if (isSubmitApprove != -1) {
            if (isSubmitApprove == 0) {
                UIUtils.showToastSafe("战败申请正在审核中"); //正在申请用户提示框
            } else if (isSubmitApprove == 1) {
                UIUtils.showToastSafe("战败申请已审核");//战败通过
            } else {
                showApplyDef();
            }
        }
    }

    /**
     * 提交选择的战败申请
     */
    private void showApplyDef() {
        // The form is shown through MyDialog; the AlertDialog builder created here is not what
        // displays it.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.Theme_Transparent);
        View view = View.inflate(this, R.layout.layout_apply_def, null);
        defeatDialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        mEdRemark = (EditText) view.findViewById(R.id.et_def_remark);// 战败原因的详细备注
        mLvDefRea = (ListView) view.findViewById(R.id.lv_def_reason);// 战败申请理由
        // The list shows the defeat reasons; the chosen reason is read on save from the
        // "defReason" preference, not from the list or its adapter.
        NoUserAdapter noUserAdapter = new NoUserAdapter(1);
        mLvDefRea.setAdapter(noUserAdapter);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);// 保存按钮
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);// 取消按钮
        // 校验后提交战败申请
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is checked before the remark, so the user sees at most one toast per
                // tap; the request is sent only when both are non-empty after trimming.
                remark = mEdRemark.getText().toString().trim();
                aprDefeatReason = SPUtils.getString(UIUtils.getContext(), "defReason", "");// 获取战败申请理由
                if (TextUtils.isEmpty(aprDefeatReason)) {
                    UIUtils.showToastSafe("请选择申请失败理由");
                } else if (TextUtils.isEmpty(remark)) {
                    UIUtils.showToastSafe("请输入战败原因详情");
                } else {
                    reqDefeatApprove();
                }
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defeatDialog.dismiss();
                // Cancelling clears the stored "defReason" so the next time the form opens it
                // starts without a chosen reason.
                SPUtils.saveString(UIUtils.getContext(), "defReason", "");
            }
        });
        defeatDialog.show();
    }

    /**
     * 申请战败接口
     */
    private void reqDefeatApprove() {
        String url = String.format("http://api.example/api/CommonApi?API=InsertDefeatApproveForCustomer");
        Map<String, String> map = new HashMap<>();
        map.put("CustomerID", customerID);
        map.put("SalesID", userID);
        map.put("DefeatReason", aprDefeatReason);
        map.put("Comment", remark);
        // Any "Success" value other than the text "false" counts as success. A reply with no
        // "Success" key makes json.get throw, and that is caught and printed with no toast.
        postRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                try {
                    if (String.valueOf(json.get("Success")).equals("false")) {
                        UIUtils.showToastSafe("战败申请提交失败，请重试");
                    } else {
                        // On success the form is dismissed and the screen finishes.
                        // isSubmitApprove is set to 1 and the push is sent from this callback.
                        defeatDialog.dismiss();
                        finish();
                        UIUtils.showToastSafe("战败申请成功提交");
                        isSubmitApprove = 1;
                        // 申请成功之后给主管一条推送通知
                        pushDef();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * 给主管端发送推送
     */
    private void pushDef() {
        // Both tags come from the company ID with dashes removed and letters lowercased; for
        // example "AB-12" gives "ab12", so the tags are "Mab12" and "AMab12".
        String newCompanyID = changeData(companyID);
        String alias = "M" + newCompanyID;//发送方的CompanyID+”M”
        String Ams = "AM" + newCompanyID;

        String[] mTags = new String[]{alias, Ams};
        String mPushUrl = "http://api.example/api/JPushApi";
        // The push carries the fixed extras code "8" alongside the alert text.
        String str = "8";
        HashMap<String, String> code = new HashMap<>();
        code.put("code", str);
        Map<String, Object> defMap = new LinkedHashMap<>();
        defMap.put("Alert", "您有一个战败申请");
        defMap.put("Tag", mTags);
        defMap.put("Extras", code);
        // The push result is only printed; a reply missing "Success" or "ErrCode" throws
        // JSONException, which is caught and printed.
        postPushReq(mPushUrl, defMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                try {
                    Object success = json.get("Success");
                    Object errCode = json.get("ErrCode");
                    System.out.println(success.toString() + "-----,错误原因：" + errCode.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消本次跟进记录
     */
    private void reqCancel() {
        // The IDs are added to the query string as they are, without encoding.
        String url = "http://api.example/api/CommonApi?API=Robin_Task_TaskRecordCancel"
                + "&SalesID=" + userID + "&CustomerID=" + customerID;
        // A successful reply is ignored; only a failure shows a toast, which may appear after the
        // screen has already closed.
        volleyReqSure(url, null, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * 请求跟进
     */
    private void reqAddFoll() {
        // The remark is not trimmed, so a remark made only of spaces passes the empty check.
        comment = et_remark.getText().toString();
        // nextTime is re-read from the label, so the value posted is the yyyy-MM-dd text shown and
        // not the full time stored by the picker listener.
        nextTime = tv_next_time.getText().toString();
        // 备注没填点击保存提示
        if (comment.equals("")) {
            UIUtils.showToastSafe("请输入备注");
            if (source != null && (source.equals("EditSmsAct") || source.equals("ClientDetailAct"))) {
                ClientDetailAct.instance.isProgressShow(false);
            }// 此处要将progressBar隐藏
        } else {
            if (!invertT) {
                inviteTime = "1900-01-01";
            }
            // 下次跟进时间未选择
            if (CommonUtil.containsString(nextTime, "年")) {
                UIUtils.showToastSafe("请选择下次跟进时间");
                if (source != null && (source.equals("EditSmsAct") || source.equals("ClientDetailAct"))) {
                    ClientDetailAct.instance.isProgressShow(false);
                }// 此处要将progressBar隐藏
            } else {
                String url = "http://api.example/api/CommonApi?API=Robin_Task_taskRecordInsert";
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("SalesID", userID);
                paramMap.put("CustomerID", customerID);
                paramMap.put("NextFollowTime", nextTime);
                paramMap.put("BackTime", inviteTime);
                // CustomerLevel is sent only outside update mode, where the grade row is shown;
                // newLever may still be null if no level came in and no grade was tapped.
                if (update == null) {
                    paramMap.put("CustomerLevel", newLever);
                }
                paramMap.put("Comment", comment);
                paramMap.put("TaskType", taskType);
                paramMap.put("TaskTypeContent", taskTypeContent);
                paramMap.put("Attachment", attachment);
                paramMap.put("SoundTime", soundTime + "");
                postRequest(url, paramMap, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // optString gives "" for a missing key, so only an explicit "false" counts
                        // as failure; on success the screen closes and the progress indicator is
                        // left for the caller.
                        if (jsonObject.optString("Success").equals("false")) {
                            UIUtils.showToastSafe("跟进失败，请重试");
                            if (source != null && (source.equals("EditSmsAct") || source.equals("ClientDetailAct"))) {
                                ClientDetailAct.instance.isProgressShow(false);
                            }// 此处要将progressBar隐藏
                            return;
                        }
                        UIUtils.showToastSafe("跟进成功");
                        finish();
                        overridePendingTransition(R.anim.fade_out_anim, R.anim.fade_out_anim);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UIUtils.showToastSafe("网络请求失败");
                        if (source != null && (source.equals("EditSmsAct") || source.equals("ClientDetailAct"))) {
                            ClientDetailAct.instance.isProgressShow(false);
                        }// 此处要将progressBar隐藏
                    }
                });
            }

        }

    }

    /**
     * Set to false when the configuration reply locks the revisit time.
     */
    private boolean pvTimeAble = true;
    private TimePickerView pvTime;// 回访时间
    private TimePickerView pvNextTime;// 下次跟进时间

    /**
     * Date转String类型方法
     */
    public static String formatTime(Date date) {
        // A new formatter is built on each call. The result is yyyy-MM-dd HH:mm with seconds
        // dropped, and its first 10 characters are the date part used for the next follow-up
        // label.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 选择客户等级并重置下次跟进时间
     */
    private void select(LinearLayout mLlView, TextView mTvName, String selLevel, int diffDate) {
        // Resets all four grade buttons, then highlights the chosen one. The title shows the
        // grade's limit, and the next follow-up label goes back to the placeholder, so an earlier
        // date must be picked again.
        initColor();
        nextToast = selLevel + "级客户需" + diffDate + "天内跟进";
        pvNextTime.setTitle(nextToast);
        tv_next_time.setText("  --年--月--日");
        // A negative limit leaves lastDate as it was; otherwise lastDate is computed by
        // CommonUtil.getTime from today's midnight and the limit.
        if (diffDate > -1)
            lastDate = CommonUtil.getTime(curDate, diffDate, 5);
        mLlView.setBackgroundResource(R.drawable.dialog_bg_small2);
        mTvName.setTextColor(UIUtils.getColor(R.color.white));
    }

    /**
     * 初始化选择颜色
     */
    private void initColor() {
        // Returns every grade button to its unselected background and text colour before select
        // highlights one.
        mLl_grade_a.setBackgroundResource(R.drawable.dialog_bg_small);
        mGrade_a.setTextColor(UIUtils.getColor(R.color.font2));
        mLl_grade_b.setBackgroundResource(R.drawable.dialog_bg_small);
        mGrade_b.setTextColor(UIUtils.getColor(R.color.font2));
        mLl_grade_c.setBackgroundResource(R.drawable.dialog_bg_small);
        mGrade_c.setTextColor(UIUtils.getColor(R.color.font2));
        mLl_grade_h.setBackgroundResource(R.drawable.dialog_bg_small);
        mGrade_h.setTextColor(UIUtils.getColor(R.color.font2));
    }

    /**
     * 返回键先关闭选择器，否则取消跟进并关闭界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. If either picker is showing, both are dismissed and the screen
        // stays; otherwise the record is cancelled and the screen closes, as with the cancel
        // button. Other keys go to the default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 关闭选择器
            if (pvTime.isShowing() || pvNextTime.isShowing()) {
                pvTime.dismiss();
                pvNextTime.dismiss();
            } else {
                reqCancel();
                finish();
                overridePendingTransition(R.anim.fade_out_anim,
                        R.anim.fade_out_anim);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * String类型转date
     */
    public static Date ConverToDate(String strDate) throws Exception {
        // Parses yyyy-MM-dd HH:mm and throws ParseException on text that does not match; initData
        // and the configuration reply use CommonUtil.ConverToDate instead.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.parse(strDate);
    }

    /**
     * 推送处理别名内容
     */
    private String changeData(String companyID) {
        // Splitting on "-" and joining the parts removes every dash; the joined text is then
        // lowercased, as pushDef needs for its tags.
        StringBuffer stringBuffer = new StringBuffer();
        String trim = companyID;
        String[] split = trim.split("-");
        for (int i = 0; i < split.length; i++) {
            stringBuffer.append(split[i]);
        }
        String toString = stringBuffer.toString();
        return toString.toLowerCase();
    }

}

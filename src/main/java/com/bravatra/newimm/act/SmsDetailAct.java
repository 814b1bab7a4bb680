/*
 * Shows one type of message for the logged-in user. It marks that type as read on the server,
 * loads the list, opens a related screen on tap and deletes a message after a long-press and
 * confirm. initView binds the views. initData then reads the stored user and flow IDs and the
 * Lable and NewsType extras, and starts both requests. The list response fills mSmsListInfo, which
 * the tap, long-press and delete handlers all index by row position. A confirmed long-press stores
 * that position in currentPosition so the delete callback can remove the same row.
 */
package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.NoticeDetailAdp;
import com.bravatra.newimm.bean.SmsListInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsDetailAct extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemLongClickListener {

    private ListView lv_notive_list;
    private TextView title;

    private String flowID;
    private String userID;//获取自己的userID
    private String newsType;//消息类型

    private List<String> mNoticeName = new ArrayList<String>(Arrays.asList("工作提醒", "系统消息", "前台", "销售经理", "销售助理"));
    private NoticeDetailAdp noticeDetailAdp;
    private SmsListInfo mSmsListInfo;
    /**
     * Taken from the "Lable" extra, -1 when absent, and handed unchanged to the adapter when it is
     * first built.
     */
    private int lable;

    private TextView tv_cancel;
    private AlertDialog deleteDialog;
    private Intent i;
    private View ll_left;
    /**
     * Row chosen for deletion; the delete success callback removes this index from the list, so it
     * must hold the value set at confirm time before that callback runs.
     */
    private int currentPosition;
    /**
     * Visible until the list request succeeds or fails, then hidden in both cases.
     */
    private FrameLayout fl_loading;
    /**
     * Shown when the loaded list is empty or the list request fails.
     */
    private FrameLayout fl_content;

    @Override
    protected void initView() {
        setContentView(R.layout.act_sms_detail);
        title = (TextView) findViewById(R.id.title);
        ll_left = findViewById(R.id.ll_left);
        lv_notive_list = (ListView) findViewById(R.id.lv_notive_list);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        fl_loading = (FrameLayout) findViewById(R.id.fl_loading);
    }

    @Override
    protected void initData() {
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // The flow ID is stored per user under userID followed by "FlowID", so user "42" reads key
        // "42FlowID".
        flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
        Intent i = getIntent();
        // Defaults to -1 when the caller did not pass "Lable".
        lable = i.getIntExtra("Lable", -1);
        newsType = i.getStringExtra("NewsType");
        title.setText(newsType);

        //传参数，把消息设置为已读
        reqReaded();

        // Both requests are started back to back; nothing here makes the list wait for the read
        // update.
        requestData();

    }

    /**
     * POSTs UserID and NewsType so the server marks this type as read; only a console line reacts
     * to success and failures are ignored, so the list load does not depend on it.
     */
    private void reqReaded() {
        String url = "http://newsapi.example/api/CommonApi?API=NewsIsReadUpdateByUserID_Kim";
        Map<String, String> map = new HashMap<>();
        map.put("UserID", userID);
        map.put("NewsType", newsType);
        postRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // get throws JSONException when "Success" is missing, which the catch below
                    // prints; toString lets both a boolean true and the string "true" match.
                    Object obj = response.get("Success");
                    if (obj.toString().equals("true")) {
                        System.out.println("消息全部已读-----------");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    /**
     * GETs the messages of newsType for this user, parses them into mSmsListInfo and updates the
     * loading and empty views.
     */
    private void requestData() {
        String name = "";//告诉服务器,返回什么类型的消息给我.
        try {
            // The type name can hold non-ASCII text such as the Chinese labels, so it is
            // percent-encoded as UTF-8 before going into the query string; if encoding throws, an
            // empty type is sent.
            name = URLEncoder.encode(newsType, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = "http://newsapi.example/api/CommonApi?API=GetNewsTypesList&AcceptID=" + userID + "&NewsType=" + name;
        volleyRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Each response replaces mSmsListInfo with a newly parsed object.
                mSmsListInfo = JSON.parseObject(s, SmsListInfo.class);
                fl_loading.setVisibility(View.GONE);
                // A non-empty list scrolls to its last row, e.g. 5 messages select index 4; an
                // empty list reveals fl_content instead.
                if (mSmsListInfo.getApiParamObj().size() != 0) {
                    lv_notive_list.setSelection(mSmsListInfo.getApiParamObj().size() - 1);
                } else {
                    fl_content.setVisibility(View.VISIBLE);
                }

                // The first response builds the adapter with the parsed object; later responses
                // only call notifyDataSetChanged on the existing adapter.
                if (noticeDetailAdp == null) {
                    noticeDetailAdp = new NoticeDetailAdp(mSmsListInfo, lable);
                    lv_notive_list.setAdapter(noticeDetailAdp);
                } else {
                    noticeDetailAdp.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the spinner goes and the empty view is shown, so the screen never
                // stays on loading.
                fl_loading.setVisibility(View.GONE);
                fl_content.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        lv_notive_list.setOnItemLongClickListener(this);
        lv_notive_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击item,按消息的code进入对应的页面;
                String saleID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
                // Re-read at click time, shadowing the field, so codes 1, 11 and 12 see the flow
                // ID as currently stored.
                String flowID = SPUtils.getString(UIUtils.getContext(), saleID + "FlowID", "");

                // Work reminder rows never navigate anywhere.
                if (newsType.equals("工作提醒")) {
                    return;
                }

                // The tapped row's code picks the target screen; codes with no case, such as 9, do
                // nothing.
                switch (mSmsListInfo.getApiParamObj().get(position).getCode()) {
                    case 1:
                        // Codes 1, 11 and 12 require a stored flow ID; when it is empty a toast is
                        // shown and no screen opens.
                        if (flowID.equals("")) {
                            UIUtils.showToastSafe("客户已离店");
                            return;
                        }
                        i = new Intent(SmsDetailAct.this, MainActivity.class);
                        i.putExtra("Lable", 1);
                        startActivity(i);
                        // Only code 1 also finishes this activity after opening MainActivity with
                        // Lable 1.
                        finish();
                        break;
                    case 2:
                        i = new Intent(SmsDetailAct.this, FollowTaskActivity.class);
                        startActivity(i);
                        break;
                    case 3:
                        i = new Intent(SmsDetailAct.this, ResieveTaskActivity.class);
                        startActivity(i);
                        break;
                    case 4:
                        i = new Intent(SmsDetailAct.this, ResieveTaskActivity.class);
                        startActivity(i);
                        break;
                    case 5:
                        i = new Intent(SmsDetailAct.this, SellLoseApproveActivity.class);
                        startActivity(i);
                        break;
                    case 6:
                        i = new Intent(SmsDetailAct.this, MainActivity.class);
                        // The IsCusTrans flag is saved before MainActivity starts, so it is
                        // already set when that screen reads it.
                        SPUtils.saveBoolean(UIUtils.getContext(),"IsCusTrans",true);
                        startActivity(i);
                        break;
                    case 7:
                        // RoleType 1 opens NoticeActivity; any other value, including -1 when
                        // nothing is stored, opens MagNoticeActivity.
                        int roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
                        if (roleType == 1) {
                            i = new Intent(SmsDetailAct.this, NoticeActivity.class);
                        } else {
                            i = new Intent(SmsDetailAct.this, MagNoticeActivity.class);
                        }
                        startActivity(i);
                        break;
                    case 8:
                        i = new Intent(SmsDetailAct.this, MagLoseApproveActivity.class);
                        startActivity(i);
                        break;
                    case 10:
                        i = new Intent(SmsDetailAct.this, DisposableAct.class);
                        startActivity(i);
                        break;
                    case 11:
                        if (flowID.equals("")) {
                            UIUtils.showToastSafe("试驾已处理");
                            return;
                        }
                        i = new Intent(SmsDetailAct.this, SaleTryDriveActivity.class);
                        startActivity(i);
                        break;
                    case 12:
                        if (flowID.equals("")) {
                            UIUtils.showToastSafe("转移已处理");
                            return;
                        }
                        i = new Intent(SmsDetailAct.this, MoveCusActivity.class);
                        startActivity(i);
                        break;
                    case 13:
                        i = new Intent(SmsDetailAct.this, FollowTaskActivity.class);
                        startActivity(i);
                        break;
                    case 14:
                        i = new Intent(SmsDetailAct.this, CusCommentAct.class);
                        startActivity(i);
                        break;
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the back area reacts; it closes this screen.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Sends a delete for the message ID; on any response body it removes the row at
     * currentPosition on the main thread and refreshes the list, while an error leaves the row in
     * place.
     */
    private void reqDelDialog(String newID) {
        String strURL = String.format("http://newsapi.example/api/CommonApi?API=DeleteNewsByID&ID=%s&", newID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removal is by index, so it relies on currentPosition still pointing at
                        // the confirmed row.
                        mSmsListInfo.getApiParamObj().remove(currentPosition);
                        if (mSmsListInfo.getApiParamObj().size() == 0) {
                            fl_content.setVisibility(View.GONE);
                        }

                        if (mSmsListInfo.getApiParamObj().size() == 0) {
                            fl_content.setVisibility(View.VISIBLE);
                        }
                        // The adapter redraws from the shortened list.
                        noticeDetailAdp.notifyDataSetChanged();
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long-click unconsumed.
        return false;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        /**
         * 长按弹出对话框
         */

        View contentView = getLayoutInflater().inflate(R.layout.layout_delete_item, null);
        // A new dialog is built for every long-press; this local shadows the deleteDialog field.
        final MyDialog deleteDialog = new MyDialog(this, 0, 0, contentView, R.style.Custom_dialog1);

        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setText("是否删除本条消息？");

        Button btn_sure = (Button) contentView.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message ID is read from the row at the long-pressed position when the user
                // confirms, not when the dialog opens.
                reqDelDialog(mSmsListInfo.getApiParamObj().get(position).getID());
                currentPosition = position;
                deleteDialog.dismiss();
            }
        });

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is deleted.
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();

        // Returning true consumes the long-press, so the list does not also fire an item click for
        // it.
        return true;
    }
}

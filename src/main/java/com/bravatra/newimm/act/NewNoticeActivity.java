/*
 * Screen for writing a notice and sending it to chosen colleagues. initData loads the user list
 * from the server, and the add-person icon opens AddRecPeoAct with the current selection.
 * onActivityResult turns the returned positions into an avatar strip, the mSalers ID list and a
 * comma-terminated ID buffer. Sending is a chain of requests: one creates the message and returns
 * a MessageID, then the recipient IDs are posted against that ID, in batches of five when there
 * are more than five, and a work alert and a push to aliases made from the IDs follow. Back leads
 * to a confirm dialog.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.MagSendNoticeInfo;
import com.bravatra.newimm.bean.MessageAllUserInfo;
import com.bravatra.newimm.bean.SendMsgInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;
import com.bravatra.newimm.view.MyDialog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills in BaseActivity's initView, initData and initListener hooks; volleyRequest, postRequest
 * and postPushReq also come from the base class.
 */
public class NewNoticeActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_Back;
    private EditText mEt_notice_title;
    private EditText mEt_notice_content;
    private LayoutInflater mInflater;
    private LinearLayout mGallery;
    private ImageView iv_add_person;
    private TextView tv_add_person;
    private Intent mIntent;
    String UserID;
    String UserIDs;
    private int requestCode;
    private LinearLayout ll_send;
    private HorizontalScrollView horizontalScrollView;
    /**
     * Positions in messageAllUserData picked in AddRecPeoAct; it is sent to the picker and
     * replaced by the set the picker returns.
     */
    private Set<Integer> positionSet = new HashSet<Integer>();
    private List<Integer> mDatas;
    private MessageAllUserInfo messageAllUserInfo;
    /**
     * Users loaded by reqData, with the current user's own entry removed; onActivityResult indexes
     * into this list by the picked positions.
     */
    List<MessageAllUserInfo.ApiParamObjEntity> messageAllUserData;
    private StringBuffer saleBuffer;
    List<MagSendNoticeInfo.ApiParamObjEntity> magSendNoticeData;
    private MagSendNoticeInfo magSendNoticeInfo;
    SendMsgInfo sendMsgInfo;
    private String title;
    private String content;
    private StringBuffer buffer1;
    Bundle bundle;
    /**
     * Count, 1-based, of recipients already sent in full batches of five during a batched send.
     */
    int currentIndex;
    /**
     * ID returned by the create-message call; every recipient request, batched or not, refers to
     * it as MessageIDOld.
     */
    String MessageID;
    /**
     * Picker flag, where "1" means everyone was chosen; it is passed back to the picker as
     * "allSec" so the picker can restore its state.
     */
    String all;
    String CompanyID = null;
    /**
     * Recipient IDs, each followed by a comma, for example "a,b,"; the trailing comma is cut off
     * with substring before the string goes into a URL.
     */
    public StringBuffer buffer = new StringBuffer();
    int index;
    /**
     * Recipient IDs in the same order as buffer; its size decides between a single send and
     * batches of five.
     */
    public ArrayList<String> mSalers = new ArrayList<String>();
    /**
     * Push aliases built by pushCusDef, which appends to this list on each call.
     */
    ArrayList<String> mSaler = new ArrayList<String>();
    //定义一个线程对象(或Runnable对象)
    Runnable mThread;
    ImageView img;
    View view;
    String noticeTitle;
    String noticeContent;


    @Override
    protected void initData() {
        // Empty strings are the defaults when the preferences hold no saved IDs.
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        reqData();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_notice);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        mEt_notice_title = (EditText) findViewById(R.id.et_notice_title);
        mEt_notice_content = (EditText) findViewById(R.id.et_notice_content);
        mInflater = LayoutInflater.from(this);
        iv_add_person = (ImageView) findViewById(R.id.iv_add_person);
        tv_add_person = (TextView) findViewById(R.id.tv_add_person);
        ll_send = (LinearLayout) findViewById(R.id.ll_send);
        mGallery = (LinearLayout) findViewById(R.id.id_gallery);
    }

    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(this);
        iv_add_person.setOnClickListener(this);
        ll_send.setOnClickListener(this);
    }

    private void reqData() {
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // GET request for every user who can receive the notice, keyed by the current user's ID.
        String strURL = String.format("http://notice-api.example/api/CommonApi?API=MessageAllUserPeter&UserID=" + UserID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                messageAllUserInfo = JSON.parseObject(s, MessageAllUserInfo.class);
                messageAllUserData = new ArrayList<>();
                // The parsed list replaces the empty list created on the line above.
                messageAllUserData = messageAllUserInfo.getApiParamObj();
                //在岗位选择列表中去除本人
                for (int i = 0; i < messageAllUserData.size(); i++) {
                    // Drops the current user so they cannot pick themselves as a recipient.
                    if (messageAllUserData.get(i).getID().equals(UserID)) {
                        messageAllUserData.remove(i);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // An empty list makes the loops in onActivityResult run zero times, so no avatars
                // appear after a failed load.
                messageAllUserData = new ArrayList<>();
                UIUtils.showToastSafe("人员列表加载失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result intent means nothing was picked, so the current selection and UI are kept.
        if (data != null) {
            Bundle bundle = data.getExtras();
            positionSet = (Set<Integer>) bundle.getSerializable("sales");
            all = bundle.getString("all");
            // The strip, ID list and buffer are cleared first, so the new selection replaces the
            // old one instead of being added to it.
            mGallery.removeAllViews();
            mSalers.clear();
            buffer.setLength(0);
            switch (requestCode) {
                case 0:
                    // An empty selection sets the label to "0", which is the value onClick checks
                    // to block sending.
                    if (positionSet.size() != 0) {
                        // When everyone was picked, all loaded users are shown and added, whatever
                        // positionSet contains.
                        if (all.equals("1")) {
                            for (int i = 0; i < messageAllUserData.size(); i++) {
                                view = mInflater.inflate(R.layout.gridview_sales_person, mGallery, false);
                                img = (ImageView) view.findViewById(R.id.iv_salesman_head);
                                Glide.with(UIUtils.getContext())
                                        .load("http://notice-api.example/" + messageAllUserData.get(i).getAvatar())
                                        .transform(new GlideCircleTransform(UIUtils.getContext()))
                                        .placeholder(R.drawable.morentouxiang)
                                        .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                                        .into(img);
                                // The counter shows the full list size; it is set again on each
                                // pass with the same value.
                                tv_add_person.setText(String.valueOf(messageAllUserData.size()));
                                mGallery.addView(view);
                                UserIDs = messageAllUserData.get(i).getID();
                                // Repeats the self-filter from reqData, so the sender's ID never
                                // enters mSalers or buffer.
                                if (!UserIDs.equals(UserID)) {
                                    mSalers.add(messageAllUserData.get(i).getID());
                                    buffer.append(UserIDs + ",");
                                }
                            }
                        } else {
                            // Outer loop over list indices, inner loop over picked positions, so
                            // recipients come out in list order, not pick order: positions {4, 1}
                            // give index 1 first, then index 4.
                            for (int i = 0; i < messageAllUserData.size(); i++) {
                                for (Integer integer : positionSet) {
                                    if (integer.equals(i)) {
                                        view = mInflater.inflate(R.layout.gridview_sales_person, mGallery, false);
                                        img = (ImageView) view.findViewById(R.id.iv_salesman_head);
                                        Glide.with(UIUtils.getContext())
                                                .load("http://notice-api.example/" + messageAllUserData.get(i).getAvatar())
                                                .transform(new GlideCircleTransform(UIUtils.getContext()))
                                                .placeholder(R.drawable.morentouxiang)
                                                .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                                                .into(img);
                                        // The counter shows how many positions were picked, not
                                        // how many avatars have been added so far.
                                        tv_add_person.setText(String.valueOf(positionSet.size()));
                                        mGallery.addView(view);
                                        UserIDs = messageAllUserData.get(i).getID();
                                        if (!UserIDs.equals(UserID)) {
                                            mSalers.add(messageAllUserData.get(i).getID());
                                            buffer.append(UserIDs + ",");
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        tv_add_person.setText(String.valueOf(0));
                    }
                    break;

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Back:
                showCancelWriteDialog();
                break;
            case R.id.ll_send:
                // The send branch only runs when CommonUtil.isFastDoubleClick returns false.
                if (!CommonUtil.isFastDoubleClick()){
                    noticeTitle = mEt_notice_title.getText().toString();
                    noticeContent = mEt_notice_content.getText().toString();

                try {
                    // The encoded forms go into the query string; the raw texts are kept for the
                    // checks below and for the work alert.
                    title = URLEncoder.encode(noticeTitle, "UTF-8");
                    content = URLEncoder.encode(noticeContent, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Checks run in order: title, then content, then recipients; the recipient check
                // compares the counter label's text with "0".
                if (noticeTitle.equals("")) {
                    UIUtils.showToastSafe("请输入公告标题");
                } else if (noticeContent.equals("")) {
                    UIUtils.showToastSafe("请输入公告内容");
                } else if (tv_add_person.getText().equals("0")){
                    UIUtils.showToastSafe("请添加接收人员");
                }
                else {
                    // First step: create the message from the title and content only; recipients
                    // are attached in a second call using the MessageID it returns.
                    String strURL = "http://notice-api.example//api/CommonApi?API=MessageSendMsgPeter&UserID=" + UserID + "&" + "Title=" + title + "&Content=" + content;

                    volleyRequest(strURL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            sendMsgInfo = JSON.parseObject(s, SendMsgInfo.class);
                            // The send only goes on if the response list is non-empty, its first
                            // entry has a MessageID, and Isok equals 1; otherwise a failure toast
                            // is shown.
                            if (sendMsgInfo.getApiParamObj().size() != 0) {
                                MessageID = sendMsgInfo.getApiParamObj().get(0).getMessageID();
                                if ((MessageID != null) && (sendMsgInfo.getApiParamObj().get(0).getIsok() == 1)){
                                    // Five or fewer recipients: one call with the whole buffer,
                                    // for example "a,b," sent as "a,b".
                                    if (mSalers.size() <= 5) {
                                        String strURL = String.format("http://notice-api.example//api/CommonApi?API=MessageSendUsersPeter&UserID=" + UserID + "&" + "UserIDs=" + buffer.toString().substring(0, buffer.toString().length() - 1) + "&" + "MessageIDOld=" + MessageID);
                                        volleyRequest(strURL, new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String s) {
                                                sendMsgInfo = JSON.parseObject(s, SendMsgInfo.class);
                                                if (sendMsgInfo.getApiParamObj().size() != 0) {
                                                    if (sendMsgInfo.getApiParamObj().get(0).getIsok() == 1) {
                                                        UIUtils.showToastSafe("通知发送成功");
                                                        SPUtils.saveString(UIUtils.getContext(), "FamilyBefSel", "");
                                                        // The work alert and the push go out only after the
                                                        // recipient call succeeds, and then the screen
                                                        // closes.
                                                        SendWorkAlert(CompanyID, noticeTitle, noticeContent, buffer.toString().substring(0, buffer.toString().length() - 1));
                                                        pushCusDef(mSalers);
                                                        finish();
                                                    } else {
                                                        UIUtils.showToastSafe("通知发送失败");
                                                    }

                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                            }
                                        });
                                    } else {
                                        // 接收人超过5个时按每组5人分批发送
                                        int count = 0;
                                        // Example with 12 recipients: groupCount is 12/5+1 = 3,
                                        // batches go at j=5 and j=10, and count reaches 2 =
                                        // groupCount-1. Since currentIndex 10 is less than 12, the
                                        // inner loop sends 11 and 12 as the last batch. With
                                        // exactly 10, currentIndex equals the size, so only the
                                        // push runs.
                                        int groupCount = (mSalers.size() / 5) + 1;
                                        saleBuffer = new StringBuffer();
                                        for (int j = 1; j <= mSalers.size(); j++) {
                                            saleBuffer.append(mSalers.get(j - 1) + ",");
                                            // Each time j reaches a multiple of five, the five
                                            // buffered IDs are sent, alerted and cleared.
                                            if ((j % 5 == 0) && (j != 0)) {
                                                sendMessage(saleBuffer);
                                                SendWorkAlert(CompanyID, noticeTitle, noticeContent, saleBuffer.toString().substring(0, saleBuffer.toString().length() - 1));
                                                currentIndex = j;
                                                saleBuffer.setLength(0);
                                                count++;
                                            }
                                            // Once all but the last group have been sent, either
                                            // the list is used up, or the remaining 1–4 IDs are
                                            // sent by the loop below; both paths push to everyone
                                            // and leave the loop.
                                            if (count == groupCount - 1) {
                                                if (currentIndex == mSalers.size()) {
                                                    pushCusDef(mSalers);
                                                    break;
                                                } else if (currentIndex < mSalers.size()) {
                                                    saleBuffer.setLength(0);
                                                    // Collects the IDs after currentIndex and sends them
                                                    // once the last one is appended.
                                                    for (int y = currentIndex + 1; y <= mSalers.size(); y++) {
                                                        saleBuffer.append(mSalers.get(y - 1) + ",");
                                                        if (y == mSalers.size()) {
                                                            sendMessage(saleBuffer);
                                                            SendWorkAlert(CompanyID, noticeTitle, noticeContent, saleBuffer.toString().substring(0, saleBuffer.toString().length() - 1));
                                                            pushCusDef(mSalers);
                                                            index = groupCount;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }

                                        }
                                    }
                                }
                            else {
                                    UIUtils.showToastSafe("发送失败");
                                }
                        }else
                            {
                            UIUtils.showToastSafe("发送失败");
                        }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                        }
                    });
                }
                }
                break;

            case R.id.iv_add_person:
                // Opens the picker with the current positions and the all flag; requestCode 0
                // matches case 0 in onActivityResult.
                mIntent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("sales", (Serializable) positionSet);
                bundle.putString("allSec", all);
                mIntent.putExtras(bundle);
                mIntent.setClass(UIUtils.getContext(), AddRecPeoAct.class);
                requestCode = 0;
                startActivityForResult(mIntent, requestCode);
                break;
        }
    }

    private void sendMessage(StringBuffer saleBuffer) {
        // Posts one batch of IDs against MessageID; the caller's buffer must end with a comma,
        // which is cut off here.
        String strURL = String.format("http://notice-api.example//api/CommonApi?API=MessageSendUsersPeter&UserID=" + UserID + "&" + "UserIDs=" + saleBuffer.toString().substring(0, saleBuffer.toString().length() - 1) + "&" + "MessageIDOld=" + MessageID);

        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A successful batch shows the success toast, clears FamilyBefSel and finishes, so
                // in a batched send the first successful reply closes the screen.
                sendMsgInfo = JSON.parseObject(s, SendMsgInfo.class);
                if (sendMsgInfo.getApiParamObj().size() != 0) {
                    if (sendMsgInfo.getApiParamObj().get(0).getIsok() == 1) {
                        UIUtils.showToastSafe("通知发送成功");
                        SPUtils.saveString(UIUtils.getContext(), "FamilyBefSel", "");
                        finish();
                    } else {
                        UIUtils.showToastSafe("通知发送失败");
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Turns a user ID into a push alias by removing hyphens and lowercasing, for example
     * "AB-12-CD" becomes "ab12cd".
     */
    private String changeData(String userID) {
        StringBuffer buffer = new StringBuffer();
        // split takes a regular expression, but "-" has no special meaning there, so it splits on
        // literal hyphens.
        String[] splits = userID.split("-");
        for (int i = 0; i < splits.length; i++) {
            buffer.append(splits[i]);
        }
        String alias = buffer.toString();
        return alias.toLowerCase();
    }

    /**
     * Posts a work alert as form fields, using the raw title and content rather than the
     * URL-encoded ones; both callbacks are empty, so the outcome is not shown to the user.
     */
    private void SendWorkAlert(String CompanyID, String Title, String Content, String SendUserIDs) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("CompanyID", CompanyID);
        map.put("Title", Title);
        map.put("Content", Content);
        map.put("UserID", UserID);
        map.put("SendUserIDs", SendUserIDs);
        postRequest("http://notice-api.example/api/CommonApi?API=SendWorkAlert", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    //发送透传消息
    private void pushCusDef(ArrayList<String> mSalers) {
        // Each recipient ID is turned into an alias by changeData before the push body is built.
        for (int i = 0; i < mSalers.size(); i++) {
            mSaler.add(changeData(mSalers.get(i)));
        }
        String mPushUrl = "http://notice-api.example/api/JPushApi";
        HashMap<String, String> code = new HashMap<String, String>();
        code.put("code", "7");
        // LinkedHashMap keeps the body keys in the order Alert, Alias, Extras.
        Map<String, Object> defMap = new LinkedHashMap<String, Object>();
        defMap.put("Alert", "您收到一条通知");
        defMap.put("Alias", mSaler);
        defMap.put("Extras", code);
        System.out.println(defMap.toString() + "-----------");
        postPushReq(mPushUrl, defMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // JSONObject.get throws JSONException when a key is missing; the catch below
                    // only prints it.
                    Object success = jsonObject.get("Success");
                    Object errCode = jsonObject.get("ErrCode");
                    System.out.println(success.toString() + "-----,错误原因：" + errCode.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Confirm dialog for leaving the screen; confirming clears the FamilyBefSel preference and
     * finishes, and cancelling only closes the dialog.
     */
    private void showCancelWriteDialog() {
        final View view = View.inflate(this, R.layout.dialog_cancel_write_notice, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView view1 = (TextView) view.findViewById(R.id.tv_isfollow);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.saveString(UIUtils.getContext(), "FamilyBefSel", "");
                finish();
                dialog.dismiss();
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //监听系统返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the dialog instead of leaving; super.onKeyDown is not called, and false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelWriteDialog();
        }
        return false;
    }

    /**
     * Decodes URL-encoded text as GBK, for example "a+b" becomes "a b"; if the charset is not
     * supported, the input is returned unchanged.
     */
    public String paureText(String text) {
        String strUTF8;
        try {
            strUTF8 = URLDecoder.decode(text, "GBK");
            text = strUTF8;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }
}

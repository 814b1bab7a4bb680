/*
 * Lists five fixed message types, each row showing that type's newest message, its time and an
 * unread badge. onStart sends one request per type name. Each response is stored in mTypeInfo
 * through UIUtils.runInMainThread, and the single adapter is told to redraw, so rows fill in as
 * answers arrive, in any order. getView reads mTypeInfo by the row's type name. A tap passes that
 * name and the row index to SmsDetailAct.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.SmsListInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心: one row per message type with its latest message and unread count; a row opens
 * SmsDetailAct for that type (NewsType, Lable = the row's index; index 0 "工作提醒" has no detail link).
 */
public class SmsMagActiviey extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View ll_left;
    private ListView lv_sms_type;
    private String userID;

    /**
     * Order matters: a row's position is both the index into this list and the Lable extra sent to
     * SmsDetailAct.
     */
    private List<String> mNoticeName = new ArrayList<String>(Arrays.asList("工作提醒", "系统消息", "前台", "销售经理", "销售助理"));
    // 每种消息类型的消息列表
    private Map<String, SmsListInfo> mTypeInfo = new HashMap<String, SmsListInfo>();
    private SmsTypeAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.act_sms_mag);
        ll_left = findViewById(R.id.ll_left);
        lv_sms_type = (ListView) findViewById(R.id.lv_sms_type);
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("消息中心");
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        adapter = new SmsTypeAdapter();
        lv_sms_type.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 从消息详情返回时该类型已被置为已读,重新获取未读数
        for (String newsType : mNoticeName) {
            requestData(newsType);
        }
    }

    private void requestData(final String newsType) {
        // Encoding keeps the Chinese type name valid in the query string. UTF-8 is required on
        // every Java platform, so the catch is not expected to run, and name would then stay "".
        String name = "";
        try {
            name = URLEncoder.encode(newsType, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "http://newsapi.example/api/CommonApi?API=GetNewsTypesList&AcceptID=" + userID + "&NewsType=" + name;
        volleyRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Parsing happens in the callback. Only the map write and the redraw are handed to
                // runInMainThread.
                final SmsListInfo smsListInfo = JSON.parseObject(s, SmsListInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mTypeInfo.put(newsType, smsListInfo);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, new Response.ErrorListener() {
            // A failed request changes nothing: the row keeps its earlier data, or "暂无消息" if it
            // never loaded.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        lv_sms_type.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(SmsMagActiviey.this, SmsDetailAct.class);
        // position indexes mNoticeName directly because the adapter's count is that list's size.
        intent.putExtra("NewsType", mNoticeName.get(position));
        intent.putExtra("Lable", position);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    class SmsTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mNoticeName.size();
        }

        @Override
        public Object getItem(int position) {
            return mNoticeName.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_sms_mag, null);
                holder = new ViewHolder();
                holder.tv_news_type = (TextView) convertView.findViewById(R.id.tv_news_type);
                holder.tv_news_title = (TextView) convertView.findViewById(R.id.tv_news_title);
                holder.tv_news_time = (TextView) convertView.findViewById(R.id.tv_news_time);
                holder.tv_not_read = (TextView) convertView.findViewById(R.id.tv_not_read);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String newsType = mNoticeName.get(position);
            holder.tv_news_type.setText(newsType);

            SmsListInfo info = mTypeInfo.get(newsType);
            int notRead = 0;
            // A response with an empty list is shown the same as one not loaded yet.
            if (info != null && info.getApiParamObj().size() != 0) {
                // 列表按时间排列,最后一条为最新消息
                SmsListInfo.ApiParamObjBean last = info.getApiParamObj().get(info.getApiParamObj().size() - 1);
                holder.tv_news_title.setText(last.getNewsTitle());
                holder.tv_news_time.setText(CommonUtil.changeTime(last.getSendTime()));
                // The badge counts every message in the list whose isRead is false.
                for (SmsListInfo.ApiParamObjBean bean : info.getApiParamObj()) {
                    if (!bean.isIsRead()) {
                        notRead++;
                    }
                }
            } else {
                holder.tv_news_title.setText("暂无消息");
                // Cleared because a recycled row may still show another type's time.
                holder.tv_news_time.setText("");
            }
            if (notRead > 0) {
                holder.tv_not_read.setVisibility(View.VISIBLE);
                // For example, 120 unread shows "99+" and 7 shows "7".
                holder.tv_not_read.setText(notRead > 99 ? "99+" : String.valueOf(notRead));
            } else {
                // Hidden at zero so a recycled row does not keep an old badge.
                holder.tv_not_read.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_news_type;
            TextView tv_news_title;
            TextView tv_news_time;
            TextView tv_not_read;
        }
    }
}

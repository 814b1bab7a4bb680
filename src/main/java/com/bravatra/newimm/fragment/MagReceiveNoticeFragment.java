package com.bravatra.newimm.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.MagSendNoticeDetailsActivity;
import com.bravatra.newimm.bean.MagNoticeInfo;
import com.bravatra.newimm.bean.MessageReadInfo;
import com.bravatra.newimm.bean.SureCheckMessageInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:  主管端收到的通知
 */
public class MagReceiveNoticeFragment extends BaseFragment {

    private CustomReceiveNoticeClientAdapter customReceiveNoticeClientAdapter;
    private ListView lv_receive_notice;
    Intent intent;
    private MagNoticeInfo magNoticeInfo;
    List<MagNoticeInfo.ApiParamObjEntity> magNoticeData;
    private SwipeRefreshLayout sv_refresh;
    private FrameLayout fl_no_result;
    String UserID;
    BadgeView badgeView;
    private MessageReadInfo messageReadInfo;
    private SureCheckMessageInfo sureCheckMessageInfo;
    private ImageView iv_no_read;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mag_receive_notice, container, false);

        lv_receive_notice = (ListView) view.findViewById(R.id.lv_receive_notice);

        sv_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sv_refresh);

        setSwipeView();

        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");

        lv_receive_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击消灭红点

                iv_no_read = (ImageView) view.findViewById(R.id.iv_tag);
                iv_no_read.setVisibility(View.GONE);

                Intent intent = new Intent(UIUtils.getContext(), MagSendNoticeDetailsActivity.class);
                intent.putExtra("MessageID", magNoticeData.get(position).getMessageID());
                //点击之后传递信息给后台
                if (magNoticeData.get(position).getIsRead().equals("0")) {
                    uploadIsRead(magNoticeData.get(position).getMessageID());
                }

                System.out.println(magNoticeData.get(position).getMessageID() + "------------------------------------");

                startActivity(intent);
            }
        });
        return view;
    }

    private void setSwipeView() {
        sv_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        sv_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sv_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sv_refresh.setRefreshing(true);
                        initDa();
                    }
                }, 1000);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        initDa();
    }

    private void initDa() {
        if (magNoticeData == null) {
            magNoticeData = new ArrayList<>();
        }
        requestData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
    }

    private void requestData() {
        String strURL = String.format("http://app-backend.example//api/CommonApi?API=MessagePeter&UserID=" + UserID + "&isReceive=" + 1);
        volleyRequest(strURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        magNoticeInfo = JSON.parseObject(response, MagNoticeInfo.class);
                        magNoticeData = magNoticeInfo.getApiParamObj();
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (magNoticeData.size() == 0) {
                                    fl_no_result.setVisibility(View.VISIBLE);
                                    if (customReceiveNoticeClientAdapter != null) {
                                        customReceiveNoticeClientAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    fl_no_result.setVisibility(View.GONE);
                                    if (customReceiveNoticeClientAdapter == null) {
                                        customReceiveNoticeClientAdapter = new CustomReceiveNoticeClientAdapter();
                                        lv_receive_notice.setAdapter(customReceiveNoticeClientAdapter);
                                    } else {
                                        customReceiveNoticeClientAdapter.notifyDataSetChanged();
                                    }
                                }
                                sv_refresh.setRefreshing(false);
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                sv_refresh.setRefreshing(false);
                                UIUtils.showToastSafe("网络请求失败");
                            }
                        });
                    }
                }
        );
    }


    class CustomReceiveNoticeClientAdapter extends BaseAdapter {

        private Context context;

        @Override
        public int getCount() {
            return magNoticeData.size();
        }

        @Override
        public Object getItem(int position) {
            return magNoticeData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_notice, null);

                viewHolder.mLl_image_view = (FrameLayout) convertView.findViewById(R.id.ll_image_view);
                viewHolder.iv_tag = (ImageView) convertView.findViewById(R.id.iv_tag);

                viewHolder.mIv_client_image = (ImageView) convertView.findViewById(R.id.iv_client_image);
                viewHolder.mTv_notice_title = (TextView) convertView.findViewById(R.id.tv_notice_title);
                viewHolder.mTv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.mTv_post = (TextView) convertView.findViewById(R.id.tv_post);
                viewHolder.mTv_notice_time = (TextView) convertView.findViewById(R.id.tv_notice_time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (magNoticeData.size() != 0) {
                viewHolder.mTv_notice_title.setText(magNoticeData.get(position).getTitle());
                viewHolder.mTv_name.setText(magNoticeData.get(position).getRealName());
                viewHolder.mTv_post.setText(magNoticeData.get(position).getPositionName());
                viewHolder.mTv_notice_time.setText(CommonUtil.changeTime(magNoticeData.get(position).getSendTime()));
                Glide.with(UIUtils.getContext())
                        .load("http://app-backend.example/" + magNoticeData.get(position).getAvatar())
                        .transform(new GlideCircleTransform(UIUtils.getContext()))
                        .placeholder(R.drawable.morentouxiang)//默认头像
                        .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                        .into(viewHolder.mIv_client_image);

                //未读红点
                if (magNoticeData.get(position).getIsRead().equals("0")) {
                    viewHolder.iv_tag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_tag.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }
    }

    static class ViewHolder {
        private ImageView mIv_client_image;
        private TextView mTv_notice_title;
        private TextView mTv_name;
        private TextView mTv_post;
        private TextView mTv_notice_time;
        private FrameLayout mLl_image_view;
        private ImageView iv_tag;
    }

    public void uploadIsRead(String ID) {

        String url = "http://app-backend.example/api/CommonApi?API=MessageReadPeter&UserID=" + UserID + "&MessageID=" + ID;

        volleyRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                messageReadInfo = JSON.parseObject(response, MessageReadInfo.class);
                if (messageReadInfo.getApiParamObj().get(0).getIsok() == 1) {
                    System.out.println("消息读--");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

}

/*
 * Runs the sales consultant's home tab. On every onStart and every pull-to-refresh it does two
 * things: it re-reads the stored reception state to relabel the status and reception entries, and
 * it requests the unread-message count that drives the badge. The search bar, the message area,
 * the five text entries and the six tool-grid cells each open their own screen. The reception
 * entry opens either the reception screen, for a result, or the no-task screen, chosen by the
 * stored state and the IsRec flag. The result that comes back is cached in five fields and sent
 * out again on the next entry.
 */
package com.bravatra.newimm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.CarTypeStockActivity;
import com.bravatra.newimm.act.ClueFollAct;
import com.bravatra.newimm.act.DealOrderAct;
import com.bravatra.newimm.act.InsureCalAct2;
import com.bravatra.newimm.act.InvertStoreAct;
import com.bravatra.newimm.act.LeaveReasonWriteActivity;
import com.bravatra.newimm.act.LendCounterActivity;
import com.bravatra.newimm.act.NoRecTaskActivity;
import com.bravatra.newimm.act.NoticeActivity;
import com.bravatra.newimm.act.PotentialListAct;
import com.bravatra.newimm.act.ReceptionActivity;
import com.bravatra.newimm.act.SearchActivity2;
import com.bravatra.newimm.act.SellLoseApproveActivity;
import com.bravatra.newimm.act.SmsMagActiviey;
import com.bravatra.newimm.adapter.ToolsAdapter;
import com.bravatra.newimm.bean.HomeNotReadInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.jauker.widget.BadgeView;

/**
 * 销售顾问首页(MainActivity第0个页签): 接待状态与新建客流/当前接待, 暂离, 邀约/线索/潜客入口, 工具栏
 */
public class SaleHomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private SwipeRefreshLayout sr_refersh;
    private LinearLayout search_cus, ll_notice, v_notice;
    private TextView tv_sale_state, tv_reception, tv_leave, tv_invite, tv_clue, tv_potential;
    private GridView mGvTools;
    private BadgeView badgeView;
    /**
     * Set in initData from the stored UserID, with an empty string when none is stored. It
     * prefixes the per-user sale_state preference key and is sent as the UserID query parameter.
     */
    private String userID;
    /**
     * 上一次接待界面返回时回传的信息, 再次进入接待界面时先显示
     */
    private String cusCount, time, cusName, phoneNumber, carType;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale_home, container, false);
        sr_refersh = (SwipeRefreshLayout) view.findViewById(R.id.sr_refersh);
        search_cus = (LinearLayout) view.findViewById(R.id.search_cus);
        ll_notice = (LinearLayout) view.findViewById(R.id.ll_notice);
        v_notice = (LinearLayout) view.findViewById(R.id.v_notice);
        tv_sale_state = (TextView) view.findViewById(R.id.tv_sale_state);
        tv_reception = (TextView) view.findViewById(R.id.tv_reception);
        tv_leave = (TextView) view.findViewById(R.id.tv_leave);
        tv_invite = (TextView) view.findViewById(R.id.tv_invite);
        tv_clue = (TextView) view.findViewById(R.id.tv_clue);
        tv_potential = (TextView) view.findViewById(R.id.tv_potential);
        mGvTools = (GridView) view.findViewById(R.id.gv_tools);
        tv_leave.setText("暂离");
        tv_invite.setText("邀约任务");
        tv_clue.setText("线索跟进");
        tv_potential.setText("潜在客户");
        // The badge is created without a target; it is attached to v_notice only when a positive
        // count arrives.
        badgeView = new BadgeView(getActivity());
        sr_refersh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        // Both refreshes rerun here. Only reqNoticeCount's callbacks stop the spinner, because
        // showSaleState finishes synchronously.
        sr_refersh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showSaleState();
                reqNoticeCount();
            }
        });
        return view;
    }

    @Override
    public void initData() {
        userID = SPUtils.getString(mContext, "UserID", "");
        // The cell order this adapter produces must match the position switch in onItemClick.
        mGvTools.setAdapter(new ToolsAdapter(1));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running both refreshes here recomputes the labels and badge each time the fragment
        // starts again, picking up any preference change made while it was hidden.
        showSaleState();
        reqNoticeCount();
    }

    /**
     * 接待状态: sale_state为"1"时正在接待; 公司有前台(IsRec)时客流由前台分配, 否则由销售自己新建客流
     */
    private void showSaleState() {
        // The stored value "1" gives 接待中/当前接待. A missing or other value with IsRec true gives
        // 空闲/当前接待, and with IsRec false gives 空闲/新建客流. This condition must stay identical to the
        // one in startReception.
        boolean receiving = "1".equals(SPUtils.getString(mContext, userID + "sale_state", "0"));
        tv_sale_state.setText(receiving ? "接待中" : "空闲");
        tv_reception.setText(receiving || SPUtils.getBoolean(mContext, "IsRec", false) ? "当前接待" : "新建客流");
    }

    private void reqNoticeCount() {
        String strURL = String.format("http://mobile-api.example/api/CommonApi?API=NotReadNewsCount&UserID=%s", userID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The response is parsed in the listener; all view changes are posted through
                // runInMainThread.
                final HomeNotReadInfo homeNotReadInfo = JSON.parseObject(s, HomeNotReadInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty ApiParamObj list counts as zero unread messages; otherwise only
                        // the first entry's total is used.
                        int total = homeNotReadInfo.getApiParamObj().size() == 0 ? 0 : homeNotReadInfo.getApiParamObj().get(0).getTotal();
                        if (total > 0) {
                            badgeView.setTargetView(v_notice);
                            badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
                            // Counts are capped for display, so 5 shows "5" and 120 shows "99+".
                            badgeView.setText(total > 99 ? "99+" : String.valueOf(total));
                            badgeView.setVisibility(View.VISIBLE);
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }
                        // The spinner is cleared here on success and in the error listener on
                        // failure, so a pull always ends.
                        sr_refersh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the badge keeps whatever it showed before.
                sr_refersh.setRefreshing(false);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        search_cus.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
        tv_reception.setOnClickListener(this);
        tv_leave.setOnClickListener(this);
        tv_invite.setOnClickListener(this);
        tv_clue.setOnClickListener(this);
        tv_potential.setOnClickListener(this);
        mGvTools.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cus:
                UIUtils.startActivity(new Intent(mContext, SearchActivity2.class));
                break;
            case R.id.ll_notice:
                UIUtils.startActivity(new Intent(mContext, SmsMagActiviey.class));
                break;
            case R.id.tv_reception:
                startReception();
                break;
            case R.id.tv_leave:
                Intent leave = new Intent(mContext, LeaveReasonWriteActivity.class);
                // Sends "临时" under the "key" extra to the leave screen.
                leave.putExtra("key", "临时");
                UIUtils.startActivity(leave);
                break;
            case R.id.tv_invite:
                UIUtils.startActivity(new Intent(mContext, InvertStoreAct.class));
                break;
            case R.id.tv_clue:
                UIUtils.startActivity(new Intent(mContext, ClueFollAct.class));
                break;
            case R.id.tv_potential:
                UIUtils.startActivity(new Intent(mContext, PotentialListAct.class));
                break;
        }
    }

    /**
     * Uses the same test as showSaleState, so the entry labelled 当前接待 opens the reception screen
     * and the one labelled 新建客流 opens the no-task screen.
     */
    private void startReception() {
        boolean receiving = "1".equals(SPUtils.getString(mContext, userID + "sale_state", "0"));
        if (receiving || SPUtils.getBoolean(mContext, "IsRec", false)) {
            Intent intent = new Intent(mContext, ReceptionActivity.class);
            // These are the values cached from the last returned result; before any result they
            // are null.
            intent.putExtra("cusCount", cusCount);
            intent.putExtra("time", time);
            intent.putExtra("cusName", cusName);
            intent.putExtra("phoneNumber", phoneNumber);
            intent.putExtra("carType", carType);
            // Uses the fragment's own startActivityForResult so that the result is delivered to
            // this fragment's onActivityResult.
            startActivityForResult(intent, 0);
        } else {
            startActivity(new Intent(mContext, NoRecTaskActivity.class));
            // Slides the new screen in with no exit animation for this one.
            getActivity().overridePendingTransition(R.anim.act_in, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are not checked, so any result carrying an Intent
        // overwrites the cache; with a null Intent the previous values are kept.
        if (data != null) {
            // Results are read from keys ending in "1", while startReception sends the unsuffixed
            // keys; both sets must match what the reception screen reads and writes.
            cusCount = data.getStringExtra("cusCount1");
            time = data.getStringExtra("time1");
            cusName = data.getStringExtra("cusName1");
            phoneNumber = data.getStringExtra("phoneNumber1");
            carType = data.getStringExtra("carType1");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 5 follow the grid adapter's cell order; any other position does nothing.
        switch (position) {
            case 0:// 订单管理
                UIUtils.startActivity(new Intent(mContext, DealOrderAct.class));
                break;
            case 1:// 车型库存
                UIUtils.startActivity(new Intent(mContext, CarTypeStockActivity.class));
                break;
            case 2:// 通知公告
                UIUtils.startActivity(new Intent(mContext, NoticeActivity.class));
                break;
            case 3:// 战败审批
                UIUtils.startActivity(new Intent(mContext, SellLoseApproveActivity.class));
                break;
            case 4:// 贷款试算
                UIUtils.startActivity(new Intent(mContext, LendCounterActivity.class));
                break;
            case 5:// 保险试算
                UIUtils.startActivity(new Intent(mContext, InsureCalAct2.class));
                break;
        }
    }
}

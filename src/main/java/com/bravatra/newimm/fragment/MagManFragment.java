/*
 * Builds the manager's management tab: five statistics grids, a three-cell tool grid, a top-sales
 * list and four text buttons that open report and target screens. initView inflates and labels the
 * views and wires pull-to-refresh. initData relies on the views initView stored: it fills the
 * grids and starts the first sales-rank request. Taps go to onClick for the text buttons and to
 * onItemClick for the grids and the list. For a statistics cell, onItemClick turns the cell into a
 * report key and picks either a pie-chart screen or a table screen for it. The sales list data
 * lives in manageIndexPeterInfo and is replaced on every refresh.
 */
package com.bravatra.newimm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.MagNoticeActivity;
import com.bravatra.newimm.act.MagSaleChartActivity;
import com.bravatra.newimm.act.MagSalesTargetAct;
import com.bravatra.newimm.act.MagWorkFormActivity;
import com.bravatra.newimm.act.PiechartActivity;
import com.bravatra.newimm.act.PotentialListAct;
import com.bravatra.newimm.act.SalesPersonActivity;
import com.bravatra.newimm.act.TotalFormActivity;
import com.bravatra.newimm.act.TotalRankingActivity;
import com.bravatra.newimm.act.TypeStockActivity;
import com.bravatra.newimm.act.WorkFormActivity;
import com.bravatra.newimm.adapter.CustomSalesRankAdapter;
import com.bravatra.newimm.adapter.MagMangerDataAdapter;
import com.bravatra.newimm.adapter.ToolsAdapter;
import com.bravatra.newimm.bean.ManageIndexPeterInfo;
import com.bravatra.newimm.utils.ChartKeyWord;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 经理/总经理 - 管理(MainActivity第1个页签): 管理数据统计(各报表入口), 销售排名前三, 报表与销售目标入口
 */
public class MagManFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private SwipeRefreshLayout sr_refresh;
    /**
     * Order matters: index i here is the section passed to MagMangerDataAdapter as i + 1 and the
     * row index into mFormKeys. The last entry (index 4, potential customers) has no row in
     * mFormKeys and is handled separately in onItemClick.
     */
    private List<GridView> mDataGrids;
    private GridView mGvTools;
    private ListView mLv_salesperson;
    private TextView tv_all_rank, tv_sale_chart, tv_shop_form, tv_sales_target;
    /**
     * Holds the last parsed sales-rank response; openSalesPerson reads rows from its list by
     * tapped position.
     */
    private ManageIndexPeterInfo manageIndexPeterInfo;
    /**
     * Read from shared preferences in initData and embedded in every sales-rank request URL.
     */
    private String userID;
    /**
     * 各统计格子(MagMangerDataAdapter的lable 1..4)对应的报表关键字, 顺序与格子文字一致
     */
    private String[][] mFormKeys;
    /**
     * 用饼图显示的报表
     */
    private List<String> mPieKeys;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mag_man, container, false);
        ((TextView) view.findViewById(R.id.title)).setText("管理");
        sr_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sr_refresh);
        ((TextView) view.findViewById(R.id.tv_turnover_title)).setText("成交数据");
        ((TextView) view.findViewById(R.id.tv_paclient_title)).setText("客流数据");
        ((TextView) view.findViewById(R.id.tv_action_title)).setText("行为数据");
        ((TextView) view.findViewById(R.id.tv_room_title)).setText("展厅数据");
        ((TextView) view.findViewById(R.id.tv_total_title)).setText("潜客数据");
        mDataGrids = new ArrayList<>();
        mDataGrids.add((NoScrollGridView) view.findViewById(R.id.gv_turnover));
        mDataGrids.add((NoScrollGridView) view.findViewById(R.id.gv_paclient));
        mDataGrids.add((NoScrollGridView) view.findViewById(R.id.gv_action));
        mDataGrids.add((NoScrollGridView) view.findViewById(R.id.gv_room));
        mDataGrids.add((NoScrollGridView) view.findViewById(R.id.gv_total));
        mGvTools = (NoScrollGridView) view.findViewById(R.id.gv_tools);
        mLv_salesperson = (ListView) view.findViewById(R.id.lv_salesperson);
        tv_all_rank = (TextView) view.findViewById(R.id.tv_all_rank);
        tv_sale_chart = (TextView) view.findViewById(R.id.tv_sale_chart);
        tv_shop_form = (TextView) view.findViewById(R.id.tv_shop_form);
        tv_sales_target = (TextView) view.findViewById(R.id.tv_sales_target);
        tv_all_rank.setText("全部排名");
        tv_sale_chart.setText("员工报表");
        tv_shop_form.setText("门店报表");
        tv_sales_target.setText("销售目标");
        sr_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        // Pulling down only reloads the sales ranking; the statistics grids get their adapters
        // once in initData and are not refetched.
        sr_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reqSalesRank();
            }
        });
        return view;
    }

    @Override
    public void initData() {
        userID = SPUtils.getString(mContext, "UserID", "");
        // Row r, column c is the key for cell c of grid r; each row picks certain entries of a
        // ChartKeyWord array. Example: grid 1, cell 2 gives form2[4].
        mFormKeys = new String[][]{
                {ChartKeyWord.form1[0], ChartKeyWord.form1[2]},
                {ChartKeyWord.form2[0], ChartKeyWord.form2[2], ChartKeyWord.form2[4]},
                {ChartKeyWord.form3[0], ChartKeyWord.form3[1], ChartKeyWord.form3[2], ChartKeyWord.form3[3]},
                {ChartKeyWord.form4[0], ChartKeyWord.form4[3], ChartKeyWord.form4[11], ChartKeyWord.form4[12]}};
        // Keys in this list open PiechartActivity; any other key opens TotalFormActivity.
        mPieKeys = Arrays.asList(ChartKeyWord.form2[2], ChartKeyWord.form2[3], ChartKeyWord.form2[4],
                ChartKeyWord.form4[11], ChartKeyWord.form4[12]);
        // All five grids get four columns, and the adapter label is the grid index plus one, so
        // labels run 1 to 5.
        for (int i = 0; i < mDataGrids.size(); i++) {
            mDataGrids.get(i).setNumColumns(4);
            mDataGrids.get(i).setAdapter(new MagMangerDataAdapter(i + 1));
        }
        mGvTools.setNumColumns(3);
        mGvTools.setAdapter(new ToolsAdapter(3));
        // Posted instead of called directly so the spinner is set once the layout is attached;
        // then the first request runs.
        sr_refresh.post(new Runnable() {
            @Override
            public void run() {
                sr_refresh.setRefreshing(true);
                reqSalesRank();
            }
        });
    }

    /**
     * 销售员排名, 只显示前三名
     */
    private void reqSalesRank() {
        String strURL = String.format("http://app.example//api/CommonApi?API=ManageIndexPeter&UserID=%s", userID);
        // Each successful response replaces the list's adapter with a new CustomSalesRankAdapter
        // built from the fresh rows, so no old rows are kept. On error only the spinner stops and
        // the previous list stays.
        volleyReqSure(strURL, sr_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                manageIndexPeterInfo = JSON.parseObject(response, ManageIndexPeterInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mLv_salesperson.setAdapter(new CustomSalesRankAdapter(mContext,
                                manageIndexPeterInfo.getApiParamObj(), mLv_salesperson));
                        sr_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                sr_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // One listener serves all five statistics grids, the tool grid and the sales list;
        // onItemClick tells them apart by comparing the parent view.
        for (GridView grid : mDataGrids) {
            grid.setOnItemClickListener(this);
        }
        mGvTools.setOnItemClickListener(this);
        mLv_salesperson.setOnItemClickListener(this);
        tv_all_rank.setOnClickListener(this);
        tv_sale_chart.setOnClickListener(this);
        tv_shop_form.setOnClickListener(this);
        tv_sales_target.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each text button opens its own screen with no extras.
        switch (v.getId()) {
            case R.id.tv_all_rank:
                UIUtils.startActivity(new Intent(mContext, TotalRankingActivity.class));
                break;
            case R.id.tv_sale_chart:
                UIUtils.startActivity(new Intent(mContext, MagSaleChartActivity.class));
                break;
            case R.id.tv_shop_form:
                UIUtils.startActivity(new Intent(mContext, MagWorkFormActivity.class));
                break;
            case R.id.tv_sales_target:
                UIUtils.startActivity(new Intent(mContext, MagSalesTargetAct.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mLv_salesperson) {
            openSalesPerson(position);
        } else if (parent == mGvTools) {
            // 工作报表, 通知公告, 车型库存
            Class<?>[] tools = {WorkFormActivity.class, MagNoticeActivity.class, TypeStockActivity.class};
            // The tapped position indexes this array directly, so cells 0, 1 and 2 map to the
            // three screens in order.
            UIUtils.startActivity(new Intent(mContext, tools[position]));
        } else {
            // The parent is one of the statistics grids here, so indexOf gives its section, 0 to
            // 4.
            int section = mDataGrids.indexOf(parent);
            // The potential-customer grid has no keys, and only its first cell reacts.
            if (section == 4) {
                if (position == 0) {// 全部潜客
                    UIUtils.startActivity(new Intent(mContext, PotentialListAct.class));
                }
            } else if (position < mFormKeys[section].length) {// 空白格子不响应
                String key = mFormKeys[section][position];
                // Example: section 1, position 1 gives form2[2], which is in mPieKeys, so
                // PiechartActivity opens with that key. Section 0, position 1 gives form1[2],
                // which is not in the list, so TotalFormActivity opens.
                Intent intent = new Intent(mContext, mPieKeys.contains(key) ? PiechartActivity.class : TotalFormActivity.class);
                intent.putExtra("key", key);
                UIUtils.startActivity(intent);
            }
        }
    }

    /**
     * The tapped position indexes the same list the adapter was built from. The rank position is
     * sent as a string, and a null Performance is sent as "0".
     */
    private void openSalesPerson(int position) {
        ManageIndexPeterInfo.ApiParamObjEntity sales = manageIndexPeterInfo.getApiParamObj().get(position);
        Intent intent = new Intent(mContext, SalesPersonActivity.class);
        intent.putExtra("SalesID", sales.getSalesID());
        intent.putExtra("avatar", sales.getAvatar());
        intent.putExtra("name", sales.getRealName());
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("Performance", sales.getPerformance() != null ? sales.getPerformance().toString() : "0");
        UIUtils.startActivity(intent);
    }
}

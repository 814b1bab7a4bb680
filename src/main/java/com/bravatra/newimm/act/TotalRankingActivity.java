/*
 * Loads a ranking list of people from a web API for the stored user ID, shows it in a
 * pull-to-refresh list and opens SalesPersonActivity for a tapped row. initView finds the views
 * and reads the user ID, and initData and initListener rely on those fields being set. Both the
 * first load and each pull call getManageIndexPeter. Its success listener parses the JSON into
 * ManageIndexPeterInfo and refills one shared list held by the adapter. Both the success and error
 * paths turn the refresh spinner off.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.CustomSalesPersonAdapter;
import com.bravatra.newimm.bean.ManageIndexPeterInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description:Manage员工排名界面
 *
 */
public class TotalRankingActivity extends BaseActivity {
    public TextView mTvBarTitle;

    private View ll_left;

    private FrameLayout fl_no_result;

    private ListView mLv_salesperson;

    private SwipeRefreshLayout ll_reflash;

    private CustomSalesPersonAdapter customSalesPersonAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter,
     * holding the same reference, sees new rows after notifyDataSetChanged.
     */
    List<ManageIndexPeterInfo.ApiParamObjEntity> manageIndexPeterData;
    /**
     * Latest parsed response; the row click handler reads SalesID, avatar, name and Performance
     * from it at click time.
     */
    private ManageIndexPeterInfo manageIndexPeterInfo;
    Intent intent;
    String UserID;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        // The first load is posted to the refresh layout's queue rather than run directly, and the
        // spinner is switched on before the request, as on a pull.
        ll_reflash.post(new Runnable() {
            @Override
            public void run() {
                ll_reflash.setRefreshing(true);
                getManageIndexPeter();
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_total_ranking);
        mTvBarTitle = (TextView) findViewById(R.id.title);
        ll_left = findViewById(R.id.ll_left);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        mLv_salesperson = (ListView) findViewById(R.id.lv_salesperson);
        ll_reflash = (SwipeRefreshLayout) findViewById(R.id.ll_reflash);

        // User ID comes from SPUtils under the key "UserID", defaulting to an empty string, and is
        // sent with every request.
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        mTvBarTitle.setText("全部排名");
        // Spinner colours cycle through these three resources while refreshing.
        ll_reflash.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_reflash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ll_reflash.setRefreshing(true);
                getManageIndexPeter();
            }
        });
    }

    /**
     * description:获取销售员排名
     */
    public void getManageIndexPeter() {
        // Created only once; later refreshes reuse the same instance so the adapter's reference
        // stays valid.
        if (null == manageIndexPeterData) {
            manageIndexPeterData = new ArrayList<>();
        }

        // Query parameters select the ManageIndexPeter API and the current user.
        String strURL = String.format("http://app.example//api/CommonApi?API=ManageIndexPeter&UserID=" + UserID);
        // The refresh layout is passed along with a success listener and an error listener.
        volleyReqSure(strURL, ll_reflash, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                manageIndexPeterInfo = JSON.parseObject(
                        response, ManageIndexPeterInfo.class);
                // Old rows are cleared before the new ones are added, so repeated refreshes do not
                // duplicate entries.
                manageIndexPeterData.clear();
                manageIndexPeterData.addAll(manageIndexPeterInfo.getApiParamObj());

                // View changes are handed to UIUtils.runInMainThread.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result shows the no-result overlay and still notifies an
                        // existing adapter, so the rows already cleared from the shared list
                        // disappear from the screen.
                        if (manageIndexPeterInfo.getApiParamObj().size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);
                            if (customSalesPersonAdapter != null) {
                                customSalesPersonAdapter.notifyDataSetChanged();
                            }
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            // The adapter is built and attached on the first non-empty result;
                            // later results only notify it.
                            if (customSalesPersonAdapter == null) {
                                customSalesPersonAdapter = new CustomSalesPersonAdapter(UIUtils.getContext(), manageIndexPeterData, mLv_salesperson);
                                mLv_salesperson.setAdapter(customSalesPersonAdapter);
                            } else {
                                customSalesPersonAdapter.notifyDataSetChanged();
                            }
                            // The click listener is set again on each non-empty load and indexes
                            // the response by row position, so row 0 maps to the first entry of
                            // getApiParamObj.
                            mLv_salesperson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    intent = new Intent(UIUtils.getContext(), SalesPersonActivity.class);
                                    //取对象销售员的ID
                                    intent.putExtra("SalesID", manageIndexPeterInfo.getApiParamObj().get(position).getSalesID());
                                    //取对象销售员的头像:Avatar
                                    intent.putExtra("avatar", manageIndexPeterInfo.getApiParamObj().get(position).getAvatar());
                                    //取对象销售员的名字:RealName
                                    intent.putExtra("name", manageIndexPeterInfo.getApiParamObj().get(position).getRealName());
                                    //排名:列表中的位置,前三名之后统一为"3"
                                    if (position == 0) {
                                        intent.putExtra("position", "0");
                                    } else if (position == 1) {
                                        intent.putExtra("position", "1");
                                    } else if (position == 2) {
                                        intent.putExtra("position", "2");
                                    } else {
                                        intent.putExtra("position", "3");
                                    }
                                    //销售额：Performance
                                    if (manageIndexPeterInfo.getApiParamObj().get(position).getPerformance() != null) {
                                        intent.putExtra("Performance", manageIndexPeterInfo.getApiParamObj().get(position).getPerformance().toString());
                                    } else {
                                        // A null Performance is sent as the string "0", so this
                                        // extra is always put on the Intent.
                                        intent.putExtra("Performance", "0");
                                    }

                                    startActivity(intent);
                                }
                            });
                        }
                        // Runs for both the empty and non-empty branches, ending the spinner after
                        // the list is updated.
                        ll_reflash.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request only the spinner stops; the rows and the no-result overlay
                // keep their previous state.
                ll_reflash.setRefreshing(false);
            }
        });
    }
}

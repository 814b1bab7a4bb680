/*
 * Shows the current user's complaint list in a ListView and lets the user delete one entry after
 * confirming a long-press. The list is loaded from the CommonApi endpoint, and pull-to-refresh
 * reloads it. initView finds the views, initData reads the stored UserID and starts the first
 * load, and initListener wires back navigation and the long-press handler. reqDatas and
 * reqDelDialog both parse the response in the Volley callback, then switch to the main thread for
 * view changes. The two requests share disposableList, the adapter's backing list, and
 * currentPosition carries the chosen row from the dialog to the delete response.
 */
package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.DisposableAdapter;
import com.bravatra.newimm.bean.DisposableDelInfo;
import com.bravatra.newimm.bean.DisposableInfo;
import com.bravatra.newimm.bean.SureLoseReadInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;

import java.util.List;

/**
 * 投诉列表
 */
public class DisposableAct extends BaseActivity implements View.OnClickListener,AdapterView.OnItemLongClickListener {

    /**
     * Created on the first non-empty load and kept afterwards; later loads refill its list in
     * place instead of replacing the adapter.
     */
    private DisposableAdapter adapter;
    private View fl_loading;
    private SwipeRefreshLayout sv_refresh;
    private ListView mLvDisposable;
    private View ll_left;
    /**
     * Holds the last parsed list response; after a refresh only its entries are copied into the
     * adapter's list, so it is not the object the UI shows.
     */
    private DisposableInfo disposableInfo;
    /**
     * Same list object the adapter displays, so removing from it and calling notifyDataSetChanged
     * is how a row disappears from the screen.
     */
    private List<DisposableInfo.ApiParamObjEntity> disposableList;
    private String userID;
    private FrameLayout fl_no_result;
    private SureLoseReadInfo sureLoseReadInfo;
    private AlertDialog deleteDialog;
    /**
     * Row index chosen in the delete dialog and read later by the delete response; it stays -1
     * until a deletion is confirmed.
     */
    private int currentPosition = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.act_disposable);
        sv_refresh = ((SwipeRefreshLayout) findViewById(R.id.sv_refresh));
        setSwipeView();
        fl_loading = findViewById(R.id.fl_loading);
        mLvDisposable = ((ListView) findViewById(R.id.lv_disposable));
        fl_no_result = ((FrameLayout) findViewById(R.id.fl_no_result));
        ll_left = findViewById(R.id.ll_left);
    }

    /**
     * On a pull, the load starts one second later; the spinner stays on until reqDatas turns it
     * off in either its success or its error path.
     */
    private void setSwipeView() {
        sv_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        sv_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sv_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sv_refresh.setRefreshing(true);
                        reqDatas();//执行数据加载操作
                    }
                }, 1000);//1秒后执行
            }
        });
    }

    @Override
    protected void initData() {
        // Empty string when no UserID is stored, in which case an empty value is placed in the
        // request URLs.
        userID = SPUtils.getString(UIUtils.getContext(),"UserID","");
        mTvBarTitle.setText("投诉");

        reqDatas();
    }
    @Override
    protected void onStart () {
        super.onStart();
    }
    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        mLvDisposable.setOnItemLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        View inflate = View.inflate(this, R.layout.layout_delete_item, null);
        final MyDialog deleteDialog = new MyDialog(this, 0, 0, inflate, R.style.Custom_dialog1);

        Button btn_sure = (Button) inflate.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) inflate.findViewById(R.id.btn_cancel);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TaskID and SalesID are read while position still matches the pressed row;
                // the same index is kept in currentPosition for the response handler.
                reqDelDialog(disposableList.get(position).getTaskID(),disposableList.get(position).getSalesID());
                currentPosition = position;
                deleteDialog.dismiss();
            }
        });

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog .dismiss();
            }
        });

        deleteDialog.show();
        return true;
    }

    //网络请求删除投诉
    private void reqDelDialog(String TaskID,String salesID) {
        String strURL = String.format("http://backend.example//api/CommonApi?API=ComplaintDelPeter&UserID=%s&TaskID=%s", userID,TaskID);
        volleyRequest(strURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                final DisposableDelInfo disposableDelInfo = JSON.parseObject(response, DisposableDelInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Deletion counts as done only when the first element of ApiParamObj has
                        // Isok equal to 1; an empty array or any other value leaves the list as it
                        // is and shows no message.
                        if (disposableDelInfo.getApiParamObj().size() > 0 && disposableDelInfo.getApiParamObj().get(0).getIsok()==1){
                            // 从适配器的列表中删除(刷新后 disposableInfo 已不是适配器的列表)
                            disposableList.remove(currentPosition);
                            // Removing the last remaining row switches the screen to the no-result
                            // layer.
                            if (disposableList.size()==0){
                                fl_no_result.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                            UIUtils.showToastSafe("投诉删除成功");
                        }
                    }
                });

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });

    }

    //网络请求数据
    private void reqDatas() {
        String strURL = String.format("http://backend.example//api/CommonApi?API=ComplainPeter&UserID=%s", userID);
        volleyRequest(strURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Parsed in the response callback into the field, then read by the main-thread
                // runnable below.
                disposableInfo = JSON.parseObject(response, DisposableInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_loading.setVisibility(View.GONE);
                        // An empty result only shows the no-result layer; the list and adapter are
                        // not touched in this branch.
                        if (disposableInfo.getApiParamObj().size()==0){
                            fl_no_result.setVisibility(View.VISIBLE);
                        }else {
                            fl_no_result.setVisibility(View.GONE);
                            // On the first load the parsed list itself becomes the adapter's list.
                            // On later loads the adapter's own list is cleared and refilled, so
                            // disposableList and the adapter keep sharing one object; for example,
                            // a refresh from 5 entries to 3 leaves that same list holding 3.
                            if (adapter==null) {
                                disposableList = disposableInfo.getApiParamObj();
                                adapter = new DisposableAdapter(DisposableAct.this, disposableList);
                                mLvDisposable.setAdapter(adapter);
                            } else {
                                disposableList = adapter.getList();
                                disposableList.clear();
                                disposableList.addAll(disposableInfo.getApiParamObj());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Turns off the refresh spinner after both the empty and the non-empty
                        // case.
                        sv_refresh.setRefreshing(false);
                    }
                });

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On failure the loading layer and spinner are cleared on the main thread, while
                // the toast goes through the helper directly.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_loading.setVisibility(View.GONE);
                        sv_refresh.setRefreshing(false);
                    }
                });
                UIUtils.showToastSafe("网络请求失败");
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

/*
 * Lists customers found by a text search in one of two modes, chosen by the "Lable" intent extra.
 * For the four list labels it loads pages of 20 rows from one of two customer-list endpoints as
 * soon as it opens. For any other label it shows the saved search history, and each submitted
 * query goes to a potential-customer search chosen by the stored RoleType, where 1 means one
 * endpoint and any other value the other. Enter, the search button and history rows start a
 * search; pull-to-refresh and load-more resend it with initIndex as the page. Every response fills
 * or extends the shared result ListView and switches between the no-result, history and result
 * panels, and tapping a row opens ClientDetailAct with that row's customer fields.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.ConnAdapter;
import com.bravatra.newimm.adapter.PotentialAdapter;
import com.bravatra.newimm.adapter.PotentialManAdapter;
import com.bravatra.newimm.adapter.SecHisAdp;
import com.bravatra.newimm.bean.ConnCusInfo;
import com.bravatra.newimm.bean.SearchManPotenInfo;
import com.bravatra.newimm.bean.SearchPotenInfo;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.ClearEditText;
import com.bravatra.newimm.view.RefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 中转页  三种状态  1. 搜索   2.新保车险计算器  3. 贷款计算器
 *
 */

public class ConnectCusAct extends BaseActivity implements View.OnClickListener
        , AdapterView.OnItemClickListener {
    private View ll_left1;
    /**
     * Read each time a request is built, so refresh and load-more in the list modes send whatever
     * text the box holds at that moment.
     */
    private ClearEditText mEt_search;
    private LinearLayout mLlSecHis;  //整个历史记录界面 主界面
    private LinearLayout mLl_have_data;//显示文字最近联系和搜索到以下客户的界面 布局
    private ImageView mBt_search, mIv_back;
    private FrameLayout mFlNoResult;
    private RelativeLayout mSearchBar;
    private ListView mLvHistory, mLvConCus;//历史列表  展示搜索结果的列表
    private FrameLayout fl_content;  //显示无历史聊天界面
    private TextView mTv_search_title, mClearHis;//搜索结果标题,清空历史按钮
    /**
     * Starts empty so showHistoryData can take its length when nothing is saved; otherwise it
     * holds the saved history string split on commas.
     */
    private String[] history_arr = new String[0]; //存储历史记录
    private ConnAdapter adapter;
    private RefreshLayout rf_refresh;
    /**
     * Row count of the latest non-empty page; pull-to-refresh compares it with the page size of 20
     * to decide whether load-more stays offered.
     */
    private int size;
    /**
     * strURL is written only by the two role-based requests, because searchData builds its own
     * local URL; createTime, salesName and saleId are filled only by result clicks.
     */
    private String userID, customerID, strURL, carmodel, createTime, flowID, Clue,leaved;
    private int roleType;
    /**
     * Rows behind ConnAdapter in the list modes; searchData rebinds this field to
     * adapter.getList(), so click lookups index the same rows the adapter shows.
     */
    private List<ConnCusInfo.ApiParamObjEntity> apiParamObj = new ArrayList<>(); //当前页面的所有数据
    /**
     * Mode selector from the "Lable" extra; it is -1 when the extra is absent, and that value
     * falls into the search-history mode.
     */
    private int lable;
    private ConnCusInfo connCusInfo;
    private SecHisAdp historyAdapter;
    /**
     * The history entries now on screen, at most 10; the history click handler picks the query by
     * row position from this list.
     */
    public List<String> mHisData = new ArrayList<>();
    private String[] splits;
    private String value;
    InputMethodManager imm;
    /**
     * Last trimmed query of the history mode; refresh and load-more resend it to the role-based
     * searches.
     */
    private String mSecData;
    private boolean isRequest = false;
    private List<SearchPotenInfo.ApiParamObjEntity> searchList = new ArrayList<>();//小客犀利热度
    private List<SearchManPotenInfo.ApiParamObjEntity> searchManList = new ArrayList<>();//大客犀利热度
    private PotentialAdapter potentialAdapter;//小客犀利热度适配器
    private PotentialManAdapter potentialManAdapter;  //大客犀利热度适配器
    private SearchPotenInfo potentialInfo;//实体类
    private SearchManPotenInfo potentialManInfo;//实体类
    /**
     * onLoad calls loadNextPage only while this is false; each success handler sets it back to
     * false.
     */
    private boolean isRefreshing;
    /**
     * One-based page number; every new search and every refresh resets it to 1, and loadNextPage
     * increments it before sending.
     */
    private int initIndex = 1;

    private String salesName, saleId;  //大客
    /**
     * Set by initData and the Enter handler; the other paths pass their own local endpoint strings
     * instead.
     */
    private String apiKey;   //搜索链接，其他两种情形区别出来
    private String url;
    /**
     * Once true, searchData shows the search-results title instead of the recent-contacts title
     * set in initData.
     */
    private boolean isSearch;



    @Override
    protected void initView() {
        //1.加载应用程序布局
        setContentView(R.layout.activity_search);
        // Must be assigned before setSwipeView, which attaches its listeners to this view.
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);
        setSwipeView();
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        mFlNoResult = (FrameLayout) findViewById(R.id.fl_no_result);
        mSearchBar = (RelativeLayout) findViewById(R.id.searchBar);
        mLlSecHis = (LinearLayout) findViewById(R.id.ll_show_history);
        mTv_search_title = (TextView) findViewById(R.id.tv_search_title);
        mLl_have_data = (LinearLayout) findViewById(R.id.ll_have_data);
        mIv_back = (ImageView) findViewById(R.id.iv_back);
        mBt_search = (ImageView) findViewById(R.id.bt_search);
        mEt_search = (ClearEditText) findViewById(R.id.et_search);
        mLvHistory = (ListView) findViewById(R.id.lv_history);
        mLvConCus = (ListView) findViewById(R.id.lv_search_data);
        mClearHis = (TextView) findViewById(R.id.tv_clear_history);
        ll_left1 = findViewById(R.id.ll_left1);

    }

    /**
     * 设置下拉刷新
     */
    //Do pulld down to refresh
    private void setSwipeView() {
        UIUtils.setSrRefColor(rf_refresh);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 1500 ms after the pull, and the spinner is turned on again
                // inside the delayed task.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        initIndex = 1;
                        // Example: a last page of 20 rows keeps load-more available with
                        // moreIsNull(false, 1); a last page of 7 marks that nothing more can be
                        // loaded.
                        if (size >= 20) {
                            rf_refresh.moreIsNull(false, 1);
                        } else {
                            rf_refresh.moreIsNull(true, 0);
                        }
                        if (lable == ConstantValue.SEARCHSELF
                                || lable == ConstantValue.INSURECALACT
                                || lable == ConstantValue.LendCountAct) {
                            //现有保险购买客户查询链接
                            String apiKey = "http://crm.example/api/CommonApi?API=GetMySelfPassengerList";
                            searchData(apiKey, initIndex);
                        } else if (lable == ConstantValue.SEARCHOTHER) {
                            //其他联保或有场车险购买客户查询链接
                            String apiKey = "http://crm.example/api/CommonApi?API=GetOtherPassengerList";
                            searchData(apiKey, initIndex);
                        } else {
                            // Role 1 reloads page 1 of the potential-customer search; any other
                            // role resends the company-wide search, which takes no page number.
                            if (roleType == 1) { //小客

                                requestSearch(mSecData, initIndex);
                            } else {    //大客
                                // Page 2 is passed here, so an empty answer marks "no more" rather
                                // than showing the no-result panel.
                                requestManSearch(mSecData, 2);
                            }
                        }

                    }
                }, 1500);
            }
        });

        rf_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Skips load-more while a refresh is marked as running, so a pull and a load do
                // not request pages at the same time.
                if (!isRefreshing) {
                    loadNextPage();
                }
            }
        });

    }


    @Override
    protected void initData() {

        // The user ID is part of every request URL and of the keys for saved history and FlowID.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
        Intent intent = getIntent();
        lable = intent.getIntExtra("Lable", -1);
        Clue = intent.getStringExtra("Clue");
        leaved = intent.getStringExtra("leaved");
        String ID = intent.getStringExtra("FlowID");
        // A non-empty FlowID extra wins; otherwise the FlowID saved under userID + "FlowID" is
        // used, which is "" if none was saved.
        if(ID!=null&&!ID.equals("")){
            flowID = intent.getStringExtra("FlowID");
        }else {
            flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
        }

        // Needs rf_refresh, mLlSecHis and mTv_search_title from initView. List modes hide the
        // history panel and give the list the recent-contacts title.
        if (lable == ConstantValue.SEARCHSELF
                || lable == ConstantValue.INSURECALACT
                || lable == ConstantValue.LendCountAct
                || lable == ConstantValue.SEARCHOTHER) {
            rf_refresh.setRefreshing(false);
            mLlSecHis.setVisibility(View.GONE);
            mTv_search_title.setText("最近联系");
        }

        // Posted to the UI thread, so the first page loads after initData returns. Only the list
        // modes load at once; the history mode waits for a query.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                if (lable == ConstantValue.SEARCHSELF
                        || lable == ConstantValue.INSURECALACT
                        || lable == ConstantValue.LendCountAct) {
                    //现有保险购买客户查询链接
                    apiKey = "http://crm.example/api/CommonApi?API=GetMySelfPassengerList";
                    searchData(apiKey, 1);
                } else if (lable == ConstantValue.SEARCHOTHER) {//其他联保或有场车险购买客户查询链接
                    apiKey = "http://crm.example/api/CommonApi?API=GetOtherPassengerList";
                    searchData(apiKey, 1);
                }

            }
        });

    }

    /**
     * 加载界面时走
     */

    @Override
    protected void onStart() {
        // onStart runs each time the activity becomes visible, so in history mode the saved
        // history is read again on every return.
        super.onStart();
        //这几种界面进入后不显示历史
        if (lable != ConstantValue.SEARCHSELF
                && lable != ConstantValue.INSURECALACT
                && lable != ConstantValue.LendCountAct
                && lable != ConstantValue.SEARCHOTHER) {
            showHistoryData();
        }


    }

    /**
     * 1. 加载历史记录
     */

    private void showHistoryData() {
        rf_refresh.setRefreshing(false);
        String searchHis = SPUtils.getString(UIUtils.getContext(), userID + "SearchHis", "");
        // An empty saved string would split into one empty entry, so it only shows the no-history
        // panel and keeps history_arr as it was.
        if (searchHis.length() == 0) {
            fl_content.setVisibility(View.VISIBLE);
        } else {
            history_arr = searchHis.split(",");
        }
        /**加载数据到数组显示，最多10条*/
        if (history_arr.length > 10) {
            String[] newArrays = new String[10];
            System.arraycopy(history_arr, 0, newArrays, 0, 10);
            // Arrays.asList returns a fixed-size list backed by the array, which is enough because
            // the list is only read by position.
            mHisData = Arrays.asList(newArrays);
            setAdapter(newArrays);
        } else {
            mHisData = Arrays.asList(history_arr);
            setAdapter(history_arr);
        }
    }

    /**
     * 2. 设置历史记录列表适配器
     */

    private void setAdapter(String[] mArrays) {
        //3.判断是否有历史记录显示以及列表的适配器
        if (historyAdapter == null) {
            // The adapter is built once, from the array passed the first time; later calls only
            // call notifyDataSetChanged on it.
            historyAdapter = new SecHisAdp(mArrays);
            mLvHistory.setAdapter(historyAdapter);
        } else {
            historyAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 监听键盘搜索键 按钮 提交搜索
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every key event, before the Enter check, so any key press resets paging to page
        // 1.
        initIndex=1;
        // Only the release of Enter submits, and returning true consumes it; all other keys go on
        // to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            rf_refresh.setRefreshing(true);
            //点击搜索文字监听，隐藏输入法
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            // Clearing the rows first means page 1 of the new query replaces the old results
            // instead of adding to them.
            apiParamObj.clear();
            if (lable == ConstantValue.SEARCHSELF
                    || lable == ConstantValue.INSURECALACT
                    || lable == ConstantValue.LendCountAct) {//现有保险购买客户查询链接
                apiKey = "http://crm.example/api/CommonApi?API=GetMySelfPassengerList";
                // With the adapter null, searchData builds a new ConnAdapter around the cleared
                // list and binds it to the ListView again.
                adapter = null;
                isSearch = true;
                searchData(apiKey, 1);
            } else if (lable == ConstantValue.SEARCHOTHER) {//其他联保或有场车险购买客户查询链接
                apiKey = "http://crm.example/api/CommonApi?API=GetOtherPassengerList";
                adapter = null;
                isSearch = true;
                searchData(apiKey, 1);
            } else {
                searchList.clear();
                mSecData = mEt_search.getText().toString().trim();
                // Nulling both role adapters makes the next response create a fresh adapter
                // instead of merging into the old rows.
                potentialAdapter = null;
                potentialManAdapter = null;
                reques(mSecData);
            }

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    //添加请求链接
    private void searchData(String apiKey, final int pageIndex) {
        String s1 = mEt_search.getText().toString().trim();
        try {
            // The query is URL-encoded so spaces, commas and non-ASCII text reach the server
            // intact as the Str parameter.
            value = URLEncoder.encode(s1, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if(isSearch){
            mTv_search_title.setText("搜索到以下客户");
        }
        // Example: user u1, text ab, page 3 appends "&SalesID=u1&Str=ab&PageSize=20&PageIndex=3"
        // to the endpoint.
        String strURL = String.format(apiKey +
                "&SalesID=%s&Str=%s&PageSize=20&PageIndex=%s", userID, value, pageIndex);

        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The body is parsed in the callback, and all view changes are posted to the main
                // thread.
                connCusInfo = JSON.parseObject(s, ConnCusInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mLl_have_data.setVisibility(View.VISIBLE);
                        fl_content.setVisibility(View.GONE);
                        // An empty page past the first only marks that there is nothing more; an
                        // empty first page hides the title and shows the no-result panel.
                        if (connCusInfo.getApiParamObj().size() == 0) {
                            if (pageIndex > 1)
                                rf_refresh.moreIsNull(true, 0);
                            else {
                                mTv_search_title.setVisibility(View.GONE);
                                mFlNoResult.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mTv_search_title.setVisibility(View.VISIBLE);
                            mFlNoResult.setVisibility(View.GONE);
                            size = connCusInfo.getApiParamObj().size();
                            if (adapter == null) {
                                // The first non-empty response after a reset copies its rows into
                                // apiParamObj and builds the adapter on that list.
                                apiParamObj.addAll(connCusInfo.getApiParamObj());
                                adapter = new ConnAdapter(ConnectCusAct.this, apiParamObj, userID,flowID, Clue, leaved);
                                mLvConCus.setAdapter(adapter);
                            } else {
                                // With an adapter already bound, page 1 replaces its rows and
                                // later pages append, then the loading footer is turned off.
                                apiParamObj = adapter.getList();
                                if (pageIndex > 1) {
                                    apiParamObj.addAll(connCusInfo.getApiParamObj());

                                } else {
                                    apiParamObj.clear();
                                    apiParamObj.addAll(connCusInfo.getApiParamObj());

                                }
                                adapter.notifyDataSetChanged();
                                rf_refresh.setLoading(false);
                            }

                        }
                        // These flags and the spinner are reset after both empty and non-empty
                        // pages; the error listener only shows a toast.
                        isRequest = false;
                        isRefreshing = false;
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }


    /**
     * listview 的listener
     */
    @Override
    protected void initListener() {
        mBt_search.setOnClickListener(this);
        ll_left1.setOnClickListener(this);
        mClearHis.setOnClickListener(this);
        mLvHistory.setOnItemClickListener(this);   //点击历史记录进行搜索
        // Lets pull-to-refresh start only when the list is scrolled to its very top, so dragging
        // inside the list scrolls it instead.
        mLvConCus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    if (mLvConCus == null || rf_refresh == null || mLvConCus.getChildAt(0) == null) {
                        return false;
                    }
                    Log.d("Measure", "listview.getListPaddingTop():"
                            + mLvConCus.getListPaddingTop() +
                            " listview.getTop():" + mLvConCus.getTop() +
                            "listview.getChildAt(0).getTop():" + mLvConCus.getChildAt(0).getTop());
                    //列表滚动到顶部时才允许下拉刷新
                    if (mLvConCus.getFirstVisiblePosition() == 0 && mLvConCus.getChildAt(0).getTop() >= mLvConCus.getListPaddingTop()) {
                        rf_refresh.setEnabled(true);
                        Log.d("TAG", "reach top!!!");
                    }else{
                        rf_refresh.setEnabled(false);
                    }

                }
                // Returning false leaves the event to the ListView, so normal scrolling and item
                // clicks still work.
                return false;
            }
        });
        mLvConCus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ConnectCusAct.this,ClientDetailAct.class);
                // In the list modes rows come from apiParamObj; a position past the end of that
                // list starts nothing.
                if (lable == ConstantValue.SEARCHSELF
                        || lable == ConstantValue.SEARCHOTHER
                        || lable == ConstantValue.INSURECALACT
                        || lable == ConstantValue.LendCountAct) {
                    if (i < apiParamObj.size()) {
                        customerID = apiParamObj.get(i).getCustomerID();
                        carmodel = apiParamObj.get(i).getCarModel();
                        intent.putExtra("CarModel",carmodel);
                        // In these modes salesName, createTime and saleId are not read from the
                        // row, so they carry whatever an earlier click left, or null.
                        intent.putExtra("SalerName",salesName);
                        intent.putExtra("CustomerID",customerID);
                        intent.putExtra("CreateTime",createTime);
                        intent.putExtra("SaleID",saleId);
                        startActivity(intent);
                    }
                } else {
                    // Role 1 reads its rows from searchList; other roles read searchManList, whose
                    // rows also give the sales ID and name sent on.
                    if(roleType==1){//小客
                        if (i < searchList.size()) {
                            customerID = searchList.get(i).getCustomerID();
                            carmodel = searchList.get(i).getCarModel();
                            createTime = searchList.get(i).getCreateTime();

                            intent.putExtra("CarModel",carmodel);
                            intent.putExtra("SalerName",salesName);
                            intent.putExtra("CustomerID",customerID);
                            intent.putExtra("CreateTime",createTime);
                            intent.putExtra("SaleID",saleId);
                            startActivity(intent);
                        }
                    }else{//大客
                        if (i < searchManList.size()) {
                            customerID = searchManList.get(i).getCustomerID();
                            carmodel = searchManList.get(i).getCarModel();
                            createTime = searchManList.get(i).getCreateTime();
                            saleId = searchManList.get(i).getSalesID();
                            salesName = searchManList.get(i).getRealName();

                            intent.putExtra("CarModel",carmodel);
                            intent.putExtra("SalerName",salesName);
                            intent.putExtra("CustomerID",customerID);
                            intent.putExtra("CreateTime",createTime);
                            intent.putExtra("SaleID",saleId);
                            startActivity(intent);
                        }
                    }

                }
            }
        });


    }

    /**
     * 上拉加载更多网络请求
     */
    private void loadNextPage() {
        // The page number is advanced before the request, so initIndex names the page being asked
        // for; the large-customer search has only one page and is asked again as page 2.
        initIndex++;
        // Uses the same branches as pull-to-refresh, but with the incremented page number.
        if (lable == ConstantValue.SEARCHSELF
                || lable == ConstantValue.INSURECALACT
                || lable == ConstantValue.LendCountAct) {//现有保险购买客户查询链接
            String apiKey = "http://crm.example/api/CommonApi?API=GetMySelfPassengerList";
            searchData(apiKey, initIndex);
        } else if (lable == ConstantValue.SEARCHOTHER) {//其他联保或有场车险购买客户查询链接
            String apiKey = "http://crm.example/api/CommonApi?API=GetOtherPassengerList";
            searchData(apiKey, initIndex);
        } else {
            if (roleType == 1) { //小客

                requestSearch(mSecData, initIndex);
            } else {    //大客
                // The company-wide search is again sent as page 2; its handler replaces the rows
                // on any later response.
                requestManSearch(mSecData, 2);
            }
        }

    }


    /**
     * 检测点击事件按钮
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left1:
                finish();
                break;
            case R.id.bt_search:
                // Unlike the Enter path, this keeps the existing adapters, so a first-page
                // response replaces their rows in place.
                initIndex=1;
                rf_refresh.setRefreshing(true);
                //点击搜索文字监听，隐藏输入法
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                apiParamObj.clear();
                if (lable == ConstantValue.SEARCHSELF
                        || lable == ConstantValue.INSURECALACT
                        || lable == ConstantValue.LendCountAct) {//现有保险购买客户查询链接
                    String apiKey = "http://crm.example/api/CommonApi?API=GetMySelfPassengerList";
                    searchData(apiKey, 1);
                    isSearch = true;
                } else if (lable == ConstantValue.SEARCHOTHER) {//其他联保或有场车险购买客户查询链接
                    String apiKey = "http://crm.example/api/CommonApi?API=GetOtherPassengerList";
                    searchData(apiKey, 1);
                    isSearch = true;
                } else {
                    searchList.clear();
                    mSecData = mEt_search.getText().toString().trim();
                    reques(mSecData);
                }

                break;
            case R.id.tv_clear_history:
                rf_refresh.setRefreshing(true);
                clearHistory();
                break;
            default:
                break;
        }
    }

    /**
     * 清空历史记录
     */
    private void clearHistory() {
        //隐藏history布局
        mLlSecHis.setVisibility(View.GONE);
        // The empty string stored under the per-user key is what showHistoryData treats as no
        // history.
        SPUtils.saveString(UIUtils.getContext(), userID + "SearchHis", "");
        rf_refresh.setRefreshing(false);
        fl_content.setVisibility(View.VISIBLE);


        UIUtils.showToastSafe("记录删除成功");
    }

    /*
    搜索操作
     */
    private void reques(String mSecData) {
        // An empty or blank query shows a toast and sends nothing, and the saved history stays
        // unchanged.
        if (TextUtils.isEmpty(mSecData)) {
            UIUtils.showToastSafe("请输入搜索内容");
            return;
        } else {
            // History is one comma-joined string per user, newest first, with every entry followed
            // by a comma.
            String old_his = SPUtils.getString(UIUtils.getContext(), userID + "SearchHis", "");
            StringBuilder builder = new StringBuilder(old_his);
            StringBuilder newBuilder = new StringBuilder();
            String[] items = old_his.split(",");

            // Example: saved "b,a,c," with query "a" is rebuilt without "a" as "b,c,", then the
            // insert below gives "a,b,c,"; a new query "d" gives "d,b,a,c,".
            if (old_his.contains(mSecData + ",")) {
                for (int i = 0; i < items.length; i++) {
                    // Keeps every entry except exact matches of the query, so the query appears
                    // only once after the insert.
                    if (!items[i].equals(mSecData) && items[i] != "" && items[i] != null)
                        newBuilder.append(items[i] + ",");
                }
                builder = newBuilder;
            }

            builder.insert(0, mSecData + ",");
            SPUtils.saveString(UIUtils.getContext(), userID + "SearchHis", builder.toString());
            // A new query always asks for page 1.
            if (roleType == 1) { //小客
                requestSearch(mSecData, 1);
            } else {    //大客
                requestManSearch(mSecData, 1);
            }
        }

    }

    //获取模糊搜索潜客数据
    private void requestSearch(String mSecData, final int pageIndex) {
        if (mSecData != null) {
            try {
                mSecData = URLEncoder.encode(mSecData, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Example: user u1, query ab, page 2 gives a URL ending
        // "&SalesID=u1&Str=ab&PageSize=20&PageIndex=2".
        strURL = String.format("http://crm.example/api/CommonApi?API=GetSalesPassengerList&SalesID=%s" +
                "&Str=%s&PageSize=20&PageIndex=%d", userID, mSecData, pageIndex);

        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                potentialInfo = JSON.parseObject(s, SearchPotenInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_content.setVisibility(View.GONE);
                        if (potentialInfo.getApiParamObj().size() == 0) {
                            if (pageIndex > 1)
                                rf_refresh.moreIsNull(true, 0);
                            else {
                                mLlSecHis.setVisibility(View.GONE);
                                mFlNoResult.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mFlNoResult.setVisibility(View.GONE);
                            mLlSecHis.setVisibility(View.GONE);
                            mLl_have_data.setVisibility(View.VISIBLE);
                            size = potentialInfo.getApiParamObj().size();
                            // The first response wraps the parsed list itself; later responses
                            // take the adapter's own list and append to it or replace its rows by
                            // page number.
                            if (potentialAdapter == null) {
                                searchList = potentialInfo.getApiParamObj();
                                potentialAdapter = new PotentialAdapter(UIUtils.getContext(), searchList);
                                mLvConCus.setAdapter(potentialAdapter);
                            } else {
                                searchList = potentialAdapter.getList();
                                if (pageIndex > 1) {
                                    searchList.addAll(potentialInfo.getApiParamObj());

                                } else {
                                    searchList.clear();
                                    searchList.addAll(potentialInfo.getApiParamObj());

                                }
                                potentialAdapter.notifyDataSetChanged();
                                rf_refresh.setLoading(false);
                            }

                        }
                        isRefreshing = false;
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });

    }

    //获取模糊搜索大客数据
    private void requestManSearch(String mSecData, final int pageIndex) {
        // CompanyID comes from preferences, and the URL has no paging parameters, so each call
        // asks for the same full result.
        String companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        if (mSecData != null) {
            try {
                mSecData = URLEncoder.encode(mSecData, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        strURL = String.format("http://crm.example/api/CommonApi?API=GetSearchCustome&companyID=%s" +
                "&searchText=%s", companyID, mSecData);

        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                potentialManInfo = JSON.parseObject(s, SearchManPotenInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_content.setVisibility(View.GONE);
                        if (potentialManInfo.getApiParamObj().size() == 0) {
                            if (pageIndex > 1)
                                rf_refresh.moreIsNull(true, 0);
                            else {
                                mLlSecHis.setVisibility(View.GONE);
                                mFlNoResult.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mFlNoResult.setVisibility(View.GONE);
                            mLlSecHis.setVisibility(View.GONE);
                            mLl_have_data.setVisibility(View.VISIBLE);
                            size = potentialManInfo.getApiParamObj().size();
                            if (potentialManAdapter == null) {
                                searchManList = potentialManInfo.getApiParamObj();
                                potentialManAdapter = new PotentialManAdapter(UIUtils.getContext(), searchManList);
                                mLvConCus.setAdapter(potentialManAdapter);
                            } else {
                                // When reused, the adapter's rows are always replaced whatever
                                // pageIndex is, and load-more is then marked as having nothing
                                // more.
                                searchManList = potentialManAdapter.getList();
                                searchManList.clear();
                                searchManList.addAll(potentialManInfo.getApiParamObj());

                                potentialManAdapter.notifyDataSetChanged();
                                rf_refresh.moreIsNull(true, 0);
                            }

                        }
                        isRefreshing = false;
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        /**ListView里面每一个条目代表的意义再由item的设计决定*/
        mSecData = mHisData.get(i);
        rf_refresh.setRefreshing(true);

        //向服务器请求数据
        reques(mSecData);

        //隐藏软件盘
        imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the clicked row's window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

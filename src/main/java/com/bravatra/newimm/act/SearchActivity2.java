/*
 * Runs a customer search screen whose behaviour depends on the "Lable" intent extra and the stored
 * role type. For the own-list and other-list labels, it sends the edit text's query to a paged
 * passenger list, 20 rows per page, and shows the rows through a ConnAdapter. For every other
 * label, it keeps a comma-separated search history in shared preferences, shows up to ten entries,
 * and searches either a salesperson's paged list (role 1) or a company-wide manager list. Enter,
 * the search button and history taps start a search, pull-to-refresh reloads page 1, and the load
 * listener asks for the next page through initIndex. Responses are parsed with fastjson and
 * applied on the main thread, where each adapter is built on its first non-empty result and reused
 * after that.
 */
package com.bravatra.newimm.act;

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
 * 搜索界面2
 */
public class SearchActivity2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView mIv_back;
    private View ll_left1;
    private FrameLayout mFlNoResult;
    private RelativeLayout mSearchBar;
    /**
     * Read from the "RoleType" preference with a default of -1; 1 selects the salesperson search
     * and any other value the manager search.
     */
    private int roleType;
    private LinearLayout mLlSecHis;
    private TextView mTv_search_title;
    private LinearLayout mLl_have_data;
    private ClearEditText mEt_search;
    private ListView mLvHistory;
    private ListView mLvConCus;
    private ImageView mBt_search;
    private TextView mClearHis;
    private String userID;
    private ConnAdapter adapter;
    /**
     * Intent extra "Lable" with a default of -1; it decides which endpoint, list and adapter the
     * screen uses, and it is checked before roleType.
     */
    private int lable;
    private RefreshLayout rf_refresh;
    private SecHisAdp historyAdapter;
    private String flowID;
    private String url;
    private FrameLayout fl_content;
    private String Clue;
    private ConnCusInfo connCusInfo;
    private String apiKey;
    private String customerID;
    private String value;
    private PotentialAdapter potentialAdapter;
    private SearchPotenInfo potentialInfo;//个人潜客信息
    private SearchManPotenInfo potentialManInfo;//管理层潜客信息
    /**
     * Row count of the latest non-empty response; refresh compares it with the page size of 20 to
     * decide the footer state.
     */
    private int size;
    /**
     * onLoad only pages while this is false; every success handler resets it.
     */
    private boolean isRefreshing;//是否处于加载状态
    private String salesName;
    private String carmodel;
    private String createTime;
    private String[] splits;
    /**
     * Starts as an empty array so showHistoryData can read its length when no history has been
     * stored.
     */
    private String[] history_arr = {};
    /**
     * Rows behind the ConnAdapter paths; it is cleared before each new search so item clicks index
     * the current results.
     */
    private List<ConnCusInfo.ApiParamObjEntity> apiParamObj = new ArrayList<>();
    /**
     * The history entries currently shown, so onItemClick can turn a row position into its search
     * text.
     */
    public List<String> mHisData = new ArrayList<>();
    private PotentialManAdapter potentialManAdapter;
    private String saleId;
    private String strURL;
    private boolean isRequest = false;
    private List<SearchPotenInfo.ApiParamObjEntity> searchList = new ArrayList<>();
    private List<SearchManPotenInfo.ApiParamObjEntity> searchManList = new ArrayList<>();
    /**
     * Once true, searchData changes the header to the "found customers" title.
     */
    private boolean isSearch;//是否点击搜索按钮
    /**
     * Current 1-based page number; it is reset to 1 for new searches and refreshes and advanced by
     * loadNextPage.
     */
    private int initIndex = 1;
    private int length;
    private String[] newArrays;
    /**
     * Last trimmed query for the history-driven paths, reused by refresh and paging.
     */
    private String mSecData;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);

        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);
        // Must run after rf_refresh is looked up, because it colours that view and attaches its
        // listeners.
        setSwipeView();
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        mFlNoResult = (FrameLayout) findViewById(R.id.fl_no_result);//无结果布局
        mSearchBar = (RelativeLayout) findViewById(R.id.searchBar);
        mLlSecHis = (LinearLayout) findViewById(R.id.ll_show_history);
        /*-------------------有数据时-----------------*/
        mTv_search_title = (TextView) findViewById(R.id.tv_search_title);
        mLl_have_data = (LinearLayout) findViewById(R.id.ll_have_data);
        /*-------统一标题头-----*/
        mIv_back = (ImageView) findViewById(R.id.iv_back);
        mBt_search = (ImageView) findViewById(R.id.bt_search);
        mEt_search = (ClearEditText) findViewById(R.id.et_search);
        mLvHistory = (ListView) findViewById(R.id.lv_history);//历史列表
        mLvConCus = (ListView) findViewById(R.id.lv_search_data);
        mClearHis = (TextView) findViewById(R.id.tv_clear_history);
        ll_left1 = findViewById(R.id.ll_left1);
    }

    /*
    设置刷新动画
     */
    private void setSwipeView() {
        // Sets the spinner colours through the shared helper before any listener can show the
        // spinner.
        UIUtils.setSrRefColor(rf_refresh);

        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs one second after the pull and shows the spinner explicitly, so the
                        // wait stays visible until a response handler clears it.
                        rf_refresh.setRefreshing(true);
                        mLvConCus.setVisibility(View.VISIBLE);
                        initIndex = 1;
                        // A previous page of 20 rows may have more behind it; for example, size 20
                        // gives moreIsNull(false, 1), while size 7 gives moreIsNull(true, 0).
                        if (size >= 20) {
                            rf_refresh.moreIsNull(false, 1);
                        } else {
                            rf_refresh.moreIsNull(true, 0);
                        }

                        // Same branch order as loadNextPage: the label is tested first, and
                        // roleType only decides between the two history-driven searches.
                        if (lable == ConstantValue.SEARCHSELF || lable == ConstantValue.INSURECALACT || lable == ConstantValue.LendCountAct) {
                            String apiKey = "http://imm.example/api/CommonApi?API=GetMySelfPassengerList";
                            searchData(apiKey, initIndex);
                        } else if (lable == ConstantValue.SEARCHOTHER) {
                            String apiKey = "http://imm.example/api/CommonApi?API=GetOtherPassengerList";
                            searchData(apiKey, initIndex);
                        } else if (roleType == 1) {
                            requestSearch(mSecData, initIndex);
                        } else {
                            // requestManSearch builds no page parameter, so the 2 only steers its
                            // empty-result handling toward the no-result view.
                            requestManSearch(mSecData, 2);//管理层搜索只能搜到第一页
                        }

                    }
                }, 1000);
            }
        });
        rf_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // While a refresh is pending, load-more requests are ignored so two pages do not
                // race.
                if (!isRefreshing) {
                    rf_refresh.moreIsNull(false, 0);
                    loadNextPage();
                }
            }
        });
    }

    @Override
    protected void initData() {
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // The flow ID is stored per user, under the user ID followed by "FlowID", so userID must
        // be read first.
        flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
        roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
        lable = getIntent().getIntExtra("Lable", -1);
        // The own-list labels hide the history block and use the recent-contact title instead of
        // search history.
        if (lable == ConstantValue.SEARCHSELF || lable == ConstantValue.INSURECALACT || lable == ConstantValue.LendCountAct) {
            mLlSecHis.setVisibility(View.GONE);
            mTv_search_title.setText("最近联系");
        }
        if (lable == ConstantValue.SEARCHOTHER) {
            mLlSecHis.setVisibility(View.GONE);
            mEt_search.setHint("搜索电话");
        }
        // The own-list labels load page 1 at once with the current edit text, so the screen opens
        // with a list even before a search.
        if (lable == ConstantValue.SEARCHSELF || lable == ConstantValue.INSURECALACT || lable == ConstantValue.LendCountAct) {
            apiKey = "http://imm.example/api/CommonApi?API=GetMySelfPassengerList";
            searchData(apiKey, 1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the history-driven labels show history, and it is reloaded on every start so
        // entries added by earlier searches appear on return.
        if (lable != ConstantValue.SEARCHSELF && lable != ConstantValue.INSURECALACT && lable != ConstantValue.LendCountAct && lable != ConstantValue.SEARCHOTHER) {
            showHistoryData();
        }
    }

    private void showHistoryData() {
        String searchHis = SPUtils.getString(UIUtils.getContext(), userID + "SearchHis", "");
        // An empty stored string leaves history_arr unchanged and reveals fl_content; otherwise,
        // for example, "b,a," splits into two entries because split drops trailing empty strings.
        if (searchHis.length() == 0) {
            fl_content.setVisibility(View.VISIBLE);
        } else {
            history_arr = searchHis.split(",");
        }
        // reques inserts new queries at the front, so the first ten are the most recent; with 12
        // stored entries, indexes 0 to 9 are copied.
        if (history_arr.length > 10) {//历史记录最多显示最近的10条
            String[] newArrays = new String[10];
            System.arraycopy(history_arr, 0, newArrays, 0, 10);
            mHisData = Arrays.asList(newArrays);
            setAdapter(newArrays);
        } else {
            mHisData = Arrays.asList(history_arr);
            setAdapter(history_arr);
        }
    }

    /*设置历史列表适配器*/
    private void setAdapter(String[] arrays) {
        // The adapter is built once with the first array; later calls reuse it and only notify it.
        if (historyAdapter == null) {
            historyAdapter = new SecHisAdp(arrays);
            mLvHistory.setAdapter(historyAdapter);
        } else {
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter key-up is consumed here and returns true, while every other event goes to the
        // default dispatch.
        boolean handled = true;
        // initIndex is reset for every key event that reaches this method, not only Enter.
        initIndex = 1;
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            // Clearing first keeps old rows out of the list when the new search's results are
            // added.
            apiParamObj.clear();
            if (lable == ConstantValue.SEARCHSELF || lable == ConstantValue.INSURECALACT || lable == ConstantValue.LendCountAct) {
                apiKey = "http://imm.example/api/CommonApi?API=GetMySelfPassengerList";
                // Dropping the adapter makes searchData build a new ConnAdapter over the cleared
                // list on the next response.
                adapter = null;
                isSearch = true;
                searchData(apiKey, 1);
            } else if (lable == ConstantValue.SEARCHOTHER) {
                apiKey = "http://imm.example/api/CommonApi?API=GetOtherPassengerList";
                adapter = null;
                isSearch = true;
                searchData(apiKey, 1);
            } else {
                // The history-driven labels go through reques, which also records the query in
                // history.
                mSecData = mEt_search.getText().toString().trim();
                reques(mSecData);
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the soft keyboard through the focused view's window token once a search has
            // started.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * 搜索
     *
     * @param apiKey
     * @param pageIndex
     */
    private void searchData(String apiKey, final int pageIndex) {
        // The query is always read from the edit text rather than passed in, so paging reuses
        // whatever the box holds at that moment.
        String s = mEt_search.getText().toString().trim();
        try {
            // UTF-8 percent-encoding keeps spaces and non-ASCII text valid in the query string; if
            // it throws, value keeps its previous content.
            value = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The title changes only after an explicit search, so the first automatic load keeps the
        // recent-contact title.
        if (isSearch) {
            mTv_search_title.setText("搜索到以下客户");
        }
        // apiKey already carries "?API=…", so the parameters are joined with "&"; for page 3, for
        // example, the URL ends in "&PageSize=20&PageIndex=3".
        final String strURL = String.format(apiKey
                + "&SalesID=%s&Str=%s&PageSize=20&PageIndex=%s", userID, value, pageIndex);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                connCusInfo = JSON.parseObject(s, ConnCusInfo.class);
                // The view changes are posted to the main thread before they touch any widget.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_content.setVisibility(View.GONE);
                        if (connCusInfo.getApiParamObj().size() == 0) {//没数据
                            // An empty later page means the end of the list and only updates the
                            // footer, while an empty page 1 swaps the result block for the
                            // no-result view.
                            if (pageIndex > 1) {
                                rf_refresh.moreIsNull(true, 0);
                            } else {
                                mLl_have_data.setVisibility(View.GONE);
                                mFlNoResult.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mLl_have_data.setVisibility(View.VISIBLE);
                            mFlNoResult.setVisibility(View.GONE);
                            size = connCusInfo.getApiParamObj().size();
                            // The adapter is null on the first result, and again after Enter has
                            // dropped it for a new search.
                            if (adapter == null) {//第一次访问网络
                                mLl_have_data.setVisibility(View.VISIBLE);

                                apiParamObj.addAll(connCusInfo.getApiParamObj());

                                adapter = new ConnAdapter(SearchActivity2.this, apiParamObj, userID, flowID, Clue, "");
                                mLvConCus.setAdapter(adapter);
                            } else {
                                // Page numbers above 1 append to the adapter's list; page 1
                                // replaces its contents, so a refresh does not duplicate rows.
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
                        // These flags and the spinner are reset whether or not the response had
                        // rows.
                        isRequest = false;
                        isRefreshing = false;
                        rf_refresh.setRefreshing(false);
                    }
                });
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
            }
        });
    }

    @Override
    protected void initListener() {
        mBt_search.setOnClickListener(this);
        ll_left1.setOnClickListener(this);
        mClearHis.setOnClickListener(this);
        mLvHistory.setOnItemClickListener(this);
        // While the finger moves, swipe refresh is enabled only when the first row sits at the
        // list's top padding; otherwise an upward drag would trigger a refresh instead of
        // scrolling the list.
        mLvConCus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (mLvConCus != null && rf_refresh != null) {
                        if (mLvConCus.getChildAt(0) != null) {
                            Log.d("Measure", "listview.getListPaddingTop():" + mLvConCus.getListPaddingTop()
                                            + " listview.getTop():" + mLvConCus.getTop()
                                            + "listview.getChildAt(0).getTop():" + mLvConCus.getChildAt(0).getTop()
                            );
                            if (mLvConCus.getFirstVisiblePosition() == 0 && mLvConCus.getChildAt(0).getTop() >= mLvConCus.getListPaddingTop()) {
                                rf_refresh.setEnabled(true);
                                Log.d("TAG", "reach top!!!");
                            } else {
                                rf_refresh.setEnabled(false);
                            }
                        }
                    }
                }
                // Returning false lets the ListView still scroll and handle clicks itself.
                return false;
            }
        });

        // The item source follows the same label and role tests as the adapter that is shown, so
        // the position indexes the list that is visible.
        mLvConCus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity2.this, ClientDetailAct.class);
                if (lable == ConstantValue.SEARCHSELF || lable == ConstantValue.SEARCHOTHER || lable == ConstantValue.INSURECALACT || lable == ConstantValue.LendCountAct) {
                    // The bound check skips positions beyond the loaded rows, such as a footer
                    // row.
                    if (position < apiParamObj.size()) {
                        customerID = apiParamObj.get(position).getCustomerID();
                        carmodel = apiParamObj.get(position).getCarModel();
                        intent.putExtra("CarModel", carmodel);
                        // This branch sets no sales name, create time or sales ID, so those extras
                        // carry whatever earlier clicks left in the fields.
                        intent.putExtra("SalerName", salesName);
                        intent.putExtra("CustomerID", customerID);
                        intent.putExtra("CreateTime", createTime);
                        intent.putExtra("SaleID", saleId);
                        startActivity(intent);
                    }
                } else {
                    if (roleType == 1) {
                        if (position < searchList.size()) {
                            customerID = searchList.get(position).getCustomerID();
                            carmodel = searchList.get(position).getCarModel();
                            createTime = searchList.get(position).getCreateTime();
                            intent.putExtra("CarModel", carmodel);
                            intent.putExtra("SalerName", salesName);
                            intent.putExtra("CustomerID", customerID);
                            intent.putExtra("CreateTime", createTime);
                            intent.putExtra("SaleID", saleId);
                            startActivity(intent);
                        }
                    } else {
                        // Manager rows also supply the salesperson's ID and real name, which are
                        // passed on to the detail screen.
                        if (position < searchManList.size()) {
                            customerID = searchManList.get(position).getCustomerID();
                            carmodel = searchManList.get(position).getCarModel();
                            createTime = searchManList.get(position).getCreateTime();
                            saleId = searchManList.get(position).getSalesID();
                            salesName = searchManList.get(position).getRealName();
                            intent.putExtra("CarModel", carmodel);
                            intent.putExtra("SalerName", salesName);
                            intent.putExtra("CustomerID", customerID);
                            intent.putExtra("CreateTime", createTime);
                            intent.putExtra("SaleID", saleId);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * 上拉加载
     */
    private void loadNextPage() {
        // The page is increased before the request, so the first load-more after a fresh search
        // asks for page 2.
        initIndex++;
        if (lable == ConstantValue.SEARCHSELF || lable == ConstantValue.INSURECALACT || lable == ConstantValue.LendCountAct) {
            String apiKey = "http://imm.example/api/CommonApi?API=GetMySelfPassengerList";
            searchData(apiKey, initIndex);
        } else if (lable == ConstantValue.SEARCHOTHER) {
            String apiKey = "http://imm.example/api/CommonApi?API=GetOtherPassengerList";
            searchData(apiKey, initIndex);
        } else if (roleType == 1) {

            requestSearch(mSecData, initIndex);

        } else {
            // The manager search is always sent with 2, so paging sends the same company-wide
            // request again.
            requestManSearch(mSecData, 2);
        }

    }

    InputMethodManager imm;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left1:
                finish();
                break;
            case R.id.bt_search://搜索
                // Same flow as the Enter key, but the ConnAdapter is not dropped here, so
                // searchData reuses it and page 1 replaces its rows.
                initIndex = 1;
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                apiParamObj.clear();
                String apiKey;
                if (lable == ConstantValue.SEARCHSELF || lable == ConstantValue.INSURECALACT || lable == ConstantValue.LendCountAct) {
                    apiKey = "http://imm.example/api/CommonApi?API=GetMySelfPassengerList";
                    searchData(apiKey, 1);
                    isSearch = true;
                } else if (lable == ConstantValue.SEARCHOTHER) {
                    apiKey = "http://imm.example/api/CommonApi?API=GetOtherPassengerList";
                    searchData(apiKey, 1);
                    isSearch = true;
                } else {
                    // Clearing first keeps stale rows from being indexed by item clicks before the
                    // new response arrives.
                    searchList.clear();
                    mSecData = mEt_search.getText().toString().trim();
                    reques(mSecData);
                }
                break;
            case R.id.tv_clear_history:
                // The spinner appears only after a one-second delay, then clearHistory hides it
                // once the stored history is wiped.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        clearHistory();
                    }
                }, 1000);
                break;
        }
    }

    /*
    清除历史记录
     */
    private void clearHistory() {
        mLlSecHis.setVisibility(View.GONE);
        // Writing an empty string makes showHistoryData take its zero-length branch on the next
        // start.
        SPUtils.saveString(UIUtils.getContext(), userID + "SearchHis", "");
        rf_refresh.setRefreshing(false);
        fl_content.setVisibility(View.VISIBLE);
        UIUtils.showToastSafe("记录删除成功");
    }

    private void reques(final String mSecData) {
        //存入历史记录
        if (TextUtils.isEmpty(mSecData)) {
            UIUtils.showToastSafe("请输入搜索内容");
        } else {
            mLlSecHis.setVisibility(View.GONE);
            rf_refresh.setFootVisible(false);
            mFlNoResult.setVisibility(View.GONE);
            mLl_have_data.setVisibility(View.VISIBLE);
            // History is one preference string, newest first, with a comma after each entry.
            String old_his = SPUtils.getString(UIUtils.getContext(), userID + "SearchHis", "");
            StringBuilder builder = new StringBuilder(old_his);
            StringBuilder newBuilder = new StringBuilder();
            //需要判断搜索的内容之前是否已经搜索过了。 如果已经有了，就挪到第一位
            String[] items = old_his.split(",");
            // A repeated query is moved to the front; for example, "b,a," searched with "a" is
            // rebuilt as "b," and then becomes "a,b,", while a new query "c" gives "c,b,a,". A
            // substring hit such as "a," inside "ba," rebuilds the string but keeps "ba".
            if (old_his.contains(mSecData + ",")) {
                for (int i = 0; i < items.length; i++) {
                    if (!items[i].equals(mSecData)
                            && items[i] != ""
                            && items[i] != null) {
                        newBuilder.append(items[i] + ",");
                    }
                }
                builder = newBuilder;
            }
            builder.insert(0, mSecData + ",");
            SPUtils.saveString(UIUtils.getContext(), userID + "SearchHis", builder.toString());
            // The header stays hidden until the chosen list has results; the response handler
            // shows it again.
            if (roleType == 1) {
                if (searchList.size() == 0) {
                    mTv_search_title.setVisibility(View.GONE);
                }

            } else {
                if (searchManList.size() == 0) {
                    mTv_search_title.setVisibility(View.GONE);
                }

            }
            mLlSecHis.setVisibility(View.GONE);
            fl_content.setVisibility(View.GONE);
            // Posting lets the spinner start after layout, and the worker thread waits 1.5 s
            // before returning to the main thread to run the request.
            rf_refresh.post(new Runnable() {
                @Override
                public void run() {
                    rf_refresh.setRefreshing(true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1500);
                                UIUtils.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (roleType == 1) {
                                            // The list is emptied and its adapter notified first,
                                            // so old rows vanish while the page-1 request runs.
                                            searchList.clear();
                                            if (potentialAdapter != null) {
                                                potentialAdapter.notifyDataSetChanged();
                                            }
                                            requestSearch(mSecData, 1);
                                        } else {
                                            searchManList.clear();
                                            if (potentialManAdapter != null) {
                                                potentialManAdapter.notifyDataSetChanged();
                                            }
                                            requestManSearch(mSecData, 2);
                                        }
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            });

        }
    }

    /*
    请求服务器搜索
     */
    private void requestSearch(String strKey, final int pageIndex) {
        // A null key is formatted as it stands; otherwise it is percent-encoded as UTF-8.
        if (strKey != null) {
            try {
                strKey = URLEncoder.encode(strKey, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The page is formatted with %d; for example, key "a" on page 2 ends the URL with
        // "&Str=a&PageSize=20&PageIndex=2".
        strURL = String.format("http://imm.example/api/CommonApi"
                + "?API=GetSalesPassengerList"
                + "&SalesID=%s"
                + "&Str=%s"
                + "&PageSize=20&PageIndex=%d", userID, strKey, pageIndex);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                potentialInfo = JSON.parseObject(s, SearchPotenInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_content.setVisibility(View.GONE);
                        // An empty later page only updates the footer, while an empty page 1 hides
                        // the title, history and footer and shows the no-result view.
                        if (potentialInfo.getApiParamObj().size() == 0) {//没有数据
                            if (pageIndex > 1) {
                                rf_refresh.moreIsNull(true, 0);
                            } else {
                                mTv_search_title.setVisibility(View.GONE);
                                mLlSecHis.setVisibility(View.GONE);
                                mFlNoResult.setVisibility(View.VISIBLE);
                                rf_refresh.setFootVisible(false);
                            }

                        } else {
                            rf_refresh.setFootVisible(true);
                            mTv_search_title.setVisibility(View.VISIBLE);
                            mFlNoResult.setVisibility(View.GONE);
                            mLlSecHis.setVisibility(View.GONE);
                            mLl_have_data.setVisibility(View.VISIBLE);
                            size = potentialInfo.getApiParamObj().size();
                            // The first adapter wraps the response's own list; after that, page
                            // numbers above 1 append to the adapter's list and page 1 replaces it.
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
            public void onErrorResponse(final VolleyError volleyError) {
            }
        });
    }

    /*
    管理者搜索接口
     */

    private void requestManSearch(String searchText, final int pageIndex) {
        // The manager query is scoped by the CompanyID preference instead of the user ID.
        String companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        if (searchText != null) {
            try {
                searchText = URLEncoder.encode(searchText, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Only the company and the search text are sent, so every call returns one full result
        // with no paging.
        strURL = String.format("http://imm.example/api/CommonApi?API=GetSearchCustome&companyID=%s&searchText=%s", companyID, searchText);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                potentialManInfo = JSON.parseObject(s, SearchManPotenInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fl_content.setVisibility(View.GONE);
                        if (potentialManInfo.getApiParamObj().size() == 0) {//没有数据
                            // Callers always pass 2, so an empty result takes the else branch and
                            // shows the no-result view.
                            if (pageIndex > 2) {
                                rf_refresh.moreIsNull(true, 0);
                            } else {
                                mLlSecHis.setVisibility(View.GONE);
                                mFlNoResult.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rf_refresh.setFootVisible(true);
                            mTv_search_title.setVisibility(View.VISIBLE);
                            mFlNoResult.setVisibility(View.GONE);
                            mLlSecHis.setVisibility(View.GONE);
                            mLl_have_data.setVisibility(View.VISIBLE);
                            size = potentialManInfo.getApiParamObj().size();
                            // A reused adapter always has its contents replaced, and the footer is
                            // told there is nothing more because the whole result came in one
                            // response.
                            if (potentialManAdapter == null) {
                                searchManList = potentialManInfo.getApiParamObj();
                                potentialManAdapter = new PotentialManAdapter(UIUtils.getContext(), searchManList);
                                mLvConCus.setAdapter(potentialManAdapter);
                            } else {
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
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps into the at most ten shown entries, and running reques again moves
        // that entry to the front of the stored history.
        mSecData = mHisData.get(position);
        reques(mSecData);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard with the clicked row's window token, so no focused view is needed.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}

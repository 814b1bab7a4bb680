/*
 * Shows a pull-to-refresh list of prospective customers whose source depends on the RoleType read
 * from preferences: role 1 loads rows from GetHiddenPassengerList into mSalelist, and every other
 * role loads rows from PossibleCustomerPeter into mMagList. Three drop-down popups for car model,
 * customer level and customer type each write one filter field, then post a delayed reload that
 * rebuilds the request URL from all the current filter fields. initData reads the company, role
 * and user IDs and fetches the car model names for the car popup, and onStart reloads the list
 * each time the screen becomes visible. Tapping a row opens the customer detail screen with fields
 * taken from the list that matches the role, and the search views open a separate search screen.
 */
package com.bravatra.newimm.act;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.PotentialAdapter;
import com.bravatra.newimm.adapter.PotentialListAdapter;
import com.bravatra.newimm.adapter.downListAdapter;
import com.bravatra.newimm.adapter.potentMagAda;
import com.bravatra.newimm.bean.CarModelInfo;
import com.bravatra.newimm.bean.PotenMagInfo;
import com.bravatra.newimm.bean.PotentialInfo;
import com.bravatra.newimm.bean.SearchPotenInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CustomProgressDialog;
import com.bravatra.newimm.view.RefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 潜客管理
 */
public class PotentialListAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    private ListView mLvPotential;
    private ImageView mIvBack;
    private EditText mEtSearch;
    private TextView mTvCar;
    private TextView mTvCus;
    private TextView mTvTime;
    private ImageView mIvCarIcon;
    private PotentialListAdapter potListadapter;
    /**
     * Read from preferences in initData and used only to build the car model request URL.
     */
    private String companyID;
    private CarModelInfo carModelInfo;
    private PotentialAdapter potentialAdapter;
    private SearchPotenInfo searchPotenInfo;
    private List<SearchPotenInfo.ApiParamObjEntity> searchList;
    private View ll_left1;
    private PotentialInfo potentialInfo;
    /**
     * Row list owned by PotentialListAdapter once that adapter exists; reqDataBySale refills this
     * same instance so the adapter sees the new rows.
     */
    private List<PotentialInfo.ApiParamObjEntity> mSalelist = new ArrayList<>();
    /**
     * Set back to false when a manager load or a search load finishes.
     */
    private boolean isRefreshing = false;
    /**
     * Chooses the data source everywhere: 1 selects the salesperson request and mSalelist, any
     * other value selects the manager request and mMagList; while still unset it is 0, which falls
     * into the non-1 branches.
     */
    private int roleType;
    private String userId;
    private FrameLayout fl_loading;
    private FrameLayout fl_no_result;
    private RefreshLayout rf_refresh;
    /**
     * False until the first onStart load has run on rf_refresh; after that, onStart reloads
     * without showing the spinner.
     */
    private boolean isFirst;
    /**
     * Filter values sent as URL parameters; an empty string means no filter, and car model and
     * customer type hold URL-encoded text once a specific item is chosen.
     */
    private String carModel = "";
    private String customeLevel = "";
    private String customerType = "";
    /**
     * Sent as SeqType by the salesperson request; initData sets it to 0.
     */
    private int seqType = 0;
    private int pageIndex = 1;
    private String orderBy = "desc";
    private potentMagAda potentMagAda;
    private PotenMagInfo potenMagInfo;
    /**
     * Row list owned by potentMagAda once that adapter exists; reqDataByMag refills this same
     * instance.
     */
    private List<PotenMagInfo.ApiParamObjEntity> mMagList = new ArrayList<>();
    private String customerID;
    private String carModelType;
    private String createTime;
    private String orderInfoID;
    private int IsSubmitApprove;
    private RelativeLayout rl_searchBar;
    private ListView lv_car_type;
    private LinearLayout mLlLevel;
    private LinearLayout mLlCar;
    private PopupWindow mPwCarModel;
    private PopupWindow mPwLevel;
    /**
     * Car model entries in the order received, matching mDatas from index 1 onward.
     */
    List<CarModelInfo.ApiParamObjEntity> mCalModelInfo;
    Handler handler = new Handler();
    /**
     * Level codes sent for role 1, indexed in step with the role-1 labels in showLevPopu: position
     * 3 ("A级") sends "A"; index 0 is the empty "all levels" code.
     */
    List<String> mLevel = new ArrayList<>(Arrays.asList("", "N", "H", "A", "B", "C", "O"));
    /**
     * Same as mLevel plus "F" at index 7, used for every role other than 1, in step with the
     * eight-label list.
     */
    List<String> mMagLevel = new ArrayList<>(Arrays.asList("", "N", "H", "A", "B", "C", "O", "F"));
    private RelativeLayout mCarSort;
    private RelativeLayout mCusSort;
    private RelativeLayout rl_cus_type;
    /**
     * Last chosen popup positions; 0 means the "all" entry, which the dismiss listeners use to
     * decide whether to reset a header to its idle look.
     */
    private int currentCarType;
    private int currentCusType;
    private int currentLevel;
    private int currentType;
    private ImageView iv_cus_type;
    private TextView tv_cus_type;
    private List<String> mLevels;
    /**
     * Labels for the customer type popup; index 0 clears the filter, and the other labels are
     * URL-encoded and sent as the CustomerType value.
     */
    List<String> cusTypes = new ArrayList<>(Arrays.asList("全部客户类别", "到店客户", "未到店客户"));
    private View search_cus;
    private CustomProgressDialog mLoadDialog;
    private RelativeLayout mTimeSort;
    private ImageView mIvCusIcon;
    private ImageView mIvTimeIcon;
    /**
     * Page number used by loadNextPage; each filter change for role 1 puts it back to 1.
     */
    private int initIndex = 1;
    private int width;


    /**
     * Labels for the car popup: index 0 means all models, and reqCallCarModel appends one name per
     * returned model, so position n maps to mCalModelInfo entry n - 1.
     */
    private List<String> mDatas = new ArrayList<>(Arrays.asList("全部车型"));

    @Override
    protected void initView() {
        // Binds every view field used by the listeners and requests; the popups build their own
        // views when opened.
        setContentView(R.layout.activity_potential);
        search_cus = findViewById(R.id.search_cus);
        fl_loading = (FrameLayout) findViewById(R.id.fl_loading);
        rl_searchBar = (RelativeLayout) findViewById(R.id.rl_searchBar);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        mCarSort = (RelativeLayout) findViewById(R.id.rl_car_sort);
        mCusSort = (RelativeLayout) findViewById(R.id.rl_cus_sort);
        rl_cus_type = (RelativeLayout) findViewById(R.id.rl_cus_type);

        ll_left1 = findViewById(R.id.ll_left1);
        mTvCar = (TextView) findViewById(R.id.tv_category);
        mTvCus = (TextView) findViewById(R.id.tv_cus_sort);
        tv_cus_type = (TextView) findViewById(R.id.tv_cus_type);
        mIvCarIcon = (ImageView) findViewById(R.id.iv_car_icon);
        mIvCusIcon = (ImageView) findViewById(R.id.iv_cus_icon);
        iv_cus_type = (ImageView) findViewById(R.id.iv_cus_type);


        mLvPotential = (ListView) findViewById(R.id.lv_potential);

        mEtSearch = (EditText) findViewById(R.id.et_search);

        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);

        mLoadDialog = new CustomProgressDialog(this, "正在加载中", R.anim.frame);

        //关于屏幕的计算
        DisplayMetrics metric = new DisplayMetrics();
        // Stores the screen width in pixels in width.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;  // 屏幕宽度（像素）
    }

    @Override
    protected void initData() {


        // Must be read before reqCallCarModel, because that request puts companyID into its URL.
        companyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");

        rf_refresh.setColorSchemeResources(
                R.color.biaotilan, R.color.red, R.color.green);

        // Loads car model names once, so the car popup lists only "全部车型" until this response
        // arrives.
        reqCallCarModel();


        // A pull waits 1000 ms, then shows the spinner, makes the list unclickable and reloads
        // using the filters currently in the fields, always from page 1 for role 1.
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                if (roleType == 1) {
                    rf_refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rf_refresh.setRefreshing(true);
                            mLvPotential.setClickable(false);
                            reqDataBySale(0, 1);
                        }
                    }, 1000);

                } else {
                    rf_refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rf_refresh.setRefreshing(true);
                            mLvPotential.setClickable(false);
                            reqDataByMag(0);
                        }
                    }, 1000);
                }
            }

        });

        // Resets the sort and filter fields, except customerType, to their defaults before any
        // load reads them.
        carModel = "";
        customeLevel = "";
        seqType = 0;
        orderBy = "desc";
        // RoleType defaults to -1 and UserID to an empty string when they are missing from
        // preferences; -1 takes the non-salesperson path.
        roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
        userId = SPUtils.getString(UIUtils.getContext(), "UserID", "");
    }

    @Override
    protected void onStart() {
        super.onStart();


        // On the first start the load is posted to rf_refresh so setRefreshing(true) runs on the
        // view's message queue, and isFirst is flipped inside that runnable; later starts reload
        // directly without turning on the spinner.
        if (roleType == 1) {
            if (!isFirst) {
                rf_refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        mLvPotential.setClickable(false);
                        reqDataBySale(0, 1);
                        isFirst = !isFirst;
                    }
                });
            } else {

                mLvPotential.setClickable(false);
                reqDataBySale(0, 1);
            }

        } else {


            if (!isFirst) {
                rf_refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        mLvPotential.setClickable(false);
                        reqDataByMag(0);
                        isFirst = !isFirst;
                    }
                });


            } else {

                mLvPotential.setClickable(false);
                reqDataByMag(0);
            }

        }
    }

    //请求车型
    private void reqCallCarModel() {

        // CompanyID is inserted unencoded through String.format.
        String strURL = String.format("http://api.example/api/CommonApi?API=GetCarModelByCompanyID" +
                "&CompanyID=%s", companyID);

        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Parsing happens in the network callback; the list rebuild then runs through
                // UIUtils.runInMainThread.
                carModelInfo = JSON.parseObject(s, CarModelInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {

                        // Rebuilt on each response, while mDatas is only appended to, so the two
                        // stay aligned only when this request runs once.
                        mCalModelInfo = new ArrayList<>();

                        // An empty model list leaves mDatas holding just the "全部车型" entry.
                        if (carModelInfo.getApiParamObj().size() != 0) {

                            for (int i = 0; i < carModelInfo.getApiParamObj().size(); i++) {
                                mCalModelInfo.add(carModelInfo.getApiParamObj().get(i));
                                mDatas.add(carModelInfo.getApiParamObj().get(i).getCarModel());
                            }
                        }

                        rf_refresh.setRefreshing(false);
                    }
                });


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the car list stays as it was and only the spinner is stopped.
                rf_refresh.setRefreshing(false);
            }
        });

    }

    /**
     * 根据用户ID查询潜客
     * <p/>
     * CarModel--车型
     * CustomerLevel--客户级别
     * CustomerType--客户类别（到店和未到店）
     * OrderBy--排序
     */
    private void reqDataByMag(final int type) {
        // Every current filter is sent, along with OrderBy (initData sets it to "desc"); the type
        // argument does not appear in the URL.
        String strURL = String.format("http://api.example//api/CommonApi?API=PossibleCustomerPeter" +
                "&UserID=%s" +
                "&CarModel=%s" +
                "&CustomerLevel=%s" +
                "&CustomerType=%s" +
                "&OrderBy=%s", userId, carModel, customeLevel, customerType, orderBy);

        // Handles the manager view: a count of 0 shows the empty-result panel and clears rows
        // already shown; otherwise the first response creates potentMagAda around mMagList and
        // later ones replace that list's contents in place.
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                potenMagInfo = JSON.parseObject(s, PotenMagInfo.class);

                mLvPotential.setClickable(false);

                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {

                        // Judged by the response's count field, while reqDataBySale judges by the
                        // size of the returned list.
                        if (potenMagInfo.getCount() == 0) {
                            //没有数据
                            fl_no_result.setVisibility(View.VISIBLE);
                            if (potentMagAda != null) {
                                mMagList.clear();
                                potentMagAda.notifyDataSetChanged();
                            }

                        } else {


                            fl_no_result.setVisibility(View.GONE);
                            if (potentMagAda == null) {
                                mMagList.addAll(potenMagInfo.getApiParamObj());
                                potentMagAda = new potentMagAda(PotentialListAct.this, mMagList);
                                mLvPotential.setAdapter(potentMagAda);
                            } else {


                                // Takes the adapter's own list so the clear and addAll change the
                                // rows it displays, then notifyDataSetChanged redraws them.
                                mMagList = potentMagAda.getList();
                                mMagList.clear();
                                mMagList.addAll(potenMagInfo.getApiParamObj());
                                potentMagAda.notifyDataSetChanged();

                            }

                        }
                        // Runs after both branches, so the spinner stops and rows become clickable
                        // again whether or not data came back.
                        rf_refresh.setRefreshing(false);
                        mLvPotential.setClickable(true);
                        isRefreshing = false;
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error only the spinner is stopped; the list keeps its previous rows
                // and clickable state.
                rf_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * 联网获取下一页数据
     **/
    private void loadNextPage() {
        // Incremented before the request, so the first call asks for page 2 after a reset to 1.
        initIndex++;
        if (roleType == 1) { //业务员
            reqDataBySale(1, initIndex);

        } else if (roleType == 2) {

        } else if (roleType == 3) {

        }
    }

    /**
     * 通过销售顾问查询潜客
     * 根据销售顾问ID（UserID）查询
     * 车型
     * 客户级别
     * 客户类型（例：到店、未到店）
     * 排序规则
     * 页大小
     * 分页
     */

    private void reqDataBySale(final int type, final int index) {
        // PageSize is fixed at 10000, so one page normally carries the whole result; index becomes
        // PageIndex and the type argument is not part of the URL.
        String strURL = String.format("http://api.example/api/CommonApi?API=GetHiddenPassengerList&SalesID=%s" +
                "&CarModel=%s" +
                "&CustomerLevel=%s" +
                "&CustomerType=%s" +
                "&SeqType=%d" +
                "&PageSize=10000" +
                "&PageIndex=%d", userId, carModel, customeLevel, customerType, seqType, index);


        // Salesperson view: an empty list shows the no-result panel and clears shown rows;
        // otherwise the first response builds PotentialListAdapter on mSalelist, and later ones
        // replace its contents in place.
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                potentialInfo = JSON.parseObject(s, PotentialInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {

                        // An empty list also covers a later page having no rows, since each
                        // response replaces, not appends to, the rows.
                        if (potentialInfo.getApiParamObj().size() == 0) {


                            //没有数据
                            fl_no_result.setVisibility(View.VISIBLE);
                            if (potListadapter != null) {
                                mSalelist.clear();
                                potListadapter.notifyDataSetChanged();
                            }


                        } else {

                            fl_no_result.setVisibility(View.GONE);

                            if (potListadapter == null) {

                                mSalelist.addAll(potentialInfo.getApiParamObj());
                                potListadapter = new PotentialListAdapter(UIUtils.getContext(), mSalelist);
                                mLvPotential.setAdapter(potListadapter);

                            } else {

                                // The adapter's list replaces mSalelist first, so onItemClick
                                // indexes the same rows the list shows.
                                mSalelist = potListadapter.getList();
                                mSalelist.clear();
                                mSalelist.addAll(potentialInfo.getApiParamObj());
                                potListadapter.notifyDataSetChanged();

                            }


                        }
                        // Stops the spinner in both branches; unlike the manager path, this
                        // callback does not set the list clickable again.
                        rf_refresh.setRefreshing(false);
                    }
                });


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                rf_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initListener() {
        // The search icon, the search bar and the edit text all go to the same search screen in
        // onClick.
        search_cus.setOnClickListener(this);
        ll_left1.setOnClickListener(this);
        mLvPotential.setOnItemClickListener(this);
        mCarSort.setOnClickListener(this);
        mCusSort.setOnClickListener(this);
        rl_cus_type.setOnClickListener(this);
        rl_searchBar.setOnClickListener(this);
        mEtSearch.setOnClickListener(this);

        // Lets swipe-to-refresh react only while the list is scrolled to its top; returning false
        // keeps the ListView's own scrolling working.
        mLvPotential.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 当在竖直方向移动事件时
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 列表滑到顶部时才允许下拉刷新
                    if (mLvPotential != null && rf_refresh != null && mLvPotential.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + mLvPotential.getListPaddingTop()
                                + " listview.getTop():" + mLvPotential.getTop()
                                + "listview.getChildAt(0).getTop():" + mLvPotential.getChildAt(0).getTop());

                        // At top means item 0 is the first visible row and its top edge is not
                        // above the list's top padding; with padding 0 and a top of -12 the
                        // refresh gesture is disabled.
                        if (mLvPotential.getFirstVisiblePosition() == 0
                                && mLvPotential.getChildAt(0).getTop() >= mLvPotential.getListPaddingTop()) {

                            rf_refresh.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            rf_refresh.setEnabled(false);
                        }
                    }

                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            // Each filter header is tinted and given the up arrow when its popup opens; the
            // matching dismiss listener sets it back to black with the down arrow only if the
            // "all" entry is selected.
            case R.id.rl_car_sort:
                mTvCar.setTextColor(UIUtils.getColor(R.color.qianlan));
                mIvCarIcon.setImageDrawable(UIUtils.getDrawable(R.drawable.jiantou_new_shang));
                showCarPopu();

                break;

            case R.id.rl_cus_sort:
                mTvCus.setTextColor(UIUtils.getColor(R.color.qianlan));
                mIvCusIcon.setImageDrawable(UIUtils.getDrawable(R.drawable.jiantou_new_shang));
                showLevPopu();
                break;

            // The back area closes this screen.
            case R.id.ll_left1:
                finish();
                break;

            case R.id.rl_cus_type:

                tv_cus_type.setTextColor(UIUtils.getColor(R.color.qianlan));
                iv_cus_type.setImageDrawable(UIUtils.getDrawable(R.drawable.jiantou_new_shang));

                showTypePopu();
                break;

            case R.id.rl_searchBar:
                UIUtils.startActivity(new Intent(this, SearchActivity2.class));
                break;


            case R.id.et_search:
                UIUtils.startActivity(new Intent(this, SearchActivity2.class));

                break;

            case R.id.search_cus:
                UIUtils.startActivity(new Intent(this, SearchActivity2.class));
                break;
        }
    }

    /**
     * Builds a 500 ms alpha animation from start to end that keeps its final value, and starts it.
     */
    public void startBackAnim(float start, float end) {//开始变暗和变亮时的动画
        AlphaAnimation animation = new AlphaAnimation(start, end);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.startNow();
    }

    /**
     * The car popup reuses the shared top-window layout; lv_car_type must be assigned before
     * initListView because that method configures it.
     */
    private void showCarPopu() {

        View topWindow = ((LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(
                R.layout.k_line_top_window_layout, null);

        lv_car_type = (ListView) topWindow.findViewById(R.id.lv_car_type);
        mLlCar = (LinearLayout) topWindow.findViewById(R.id.ll_content);
        initListView();

        // Full-size, focusable and outside-touchable with a background drawable, so a touch
        // outside the list dismisses the popup and fires popCarDisListener.
        mPwCarModel = new PopupWindow(topWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPwCarModel.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPwCarModel.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPwCarModel.setFocusable(true);
        mPwCarModel.setOutsideTouchable(true);
        mPwCarModel.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.transparent));
        // Shown below the car sort header, shifted 6 px right and 6 px up.
        mPwCarModel.showAsDropDown(mCarSort, 6, -6);

        handler.postDelayed(new Runnable() {


            @Override
            public void run() {

            }
        }, 160);
        //关闭事件
        mPwCarModel.setOnDismissListener(new popCarDisListener());
        // ll_content is the area around the list, so tapping it closes the popup without changing
        // the filter.
        mLlCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPwCarModel.dismiss();

            }
        });


    }

    /**
     * Builds the customer level popup; the level popup and the type popup share mPwLevel and
     * mLlLevel, so these fields refer to whichever of the two was opened last.
     */
    private void showLevPopu() {


        View topWindow = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.k_line_top_window_layout, null);


        mLlLevel = (LinearLayout) topWindow.findViewById(R.id.ll_content);


        ListView lv_cus_level = (ListView) topWindow.findViewById(R.id.lv_car_type);


        //注册某个控件设置滚动条为不可见 或 false
        lv_cus_level.setVerticalScrollBarEnabled(false);
        //设置列表背景
        lv_cus_level.setBackgroundResource(R.drawable.listview_background);
        lv_cus_level.setVerticalScrollBarEnabled(false);
        lv_cus_level.setCacheColorHint(UIUtils.getColor(R.color.base));

        // Role 1 gets seven labels and roles 2 and 3 get eight, ending with "F级"; for any other
        // role mLevels is not reassigned here.
        if (roleType == 1) {
            mLevels = new ArrayList<>(Arrays.asList("全部客户级别", "N级", "H级", "A级", "B级", "C级", "O级"));
        } else if (roleType == 2 || roleType == 3) {

            mLevels = new ArrayList<>(Arrays.asList("全部客户级别", "N级", "H级", "A级", "B级", "C级", "O级", "F级"));

        }


        downListAdapter spinnerAdapter = new downListAdapter(this, mLevels);
        lv_cus_level.setAdapter(spinnerAdapter);
        lv_cus_level.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //刷新数据，根据这个数据，拿到车型和客户级别
                if (position == 0) {
                    customeLevel = "";
                } else {


                    if (roleType == 1) {
                        customeLevel = mLevel.get(position);

                    } else {
                        customeLevel = mMagLevel.get(position);
                    }

                }
                currentLevel = position;

                // Shows the chosen label in the header so the level shown matches the filter sent.
                mTvCus.setText(mLevels.get(position));


                //按新条件刷新列表
                if (roleType == 1) {
                    // Role 1 restarts paging at page 1 because the filter changed.
                    initIndex = 1;

                    // The reload waits 1000 ms and then shows the spinner; the popup is dismissed
                    // at once, before that delay ends.
                    rf_refresh.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            rf_refresh.setRefreshing(true);
                            mLvPotential.setClickable(false);
                            reqDataBySale(0, 1);
                        }
                    }, 1000);
                } else {

                    rf_refresh.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            rf_refresh.setRefreshing(true);
                            mLvPotential.setClickable(false);
                            reqDataByMag(0);
                        }
                    }, 1000);
                }

                mPwLevel.dismiss();
            }
        });


        mPwLevel = new PopupWindow(topWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPwLevel.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPwLevel.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPwLevel.setFocusable(true);// 获取焦点
        mPwLevel.setOutsideTouchable(true);

        mPwLevel.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.transparent));
        // Anchored to the car sort header like the other popups, so all three drop down from the
        // same place.
        mPwLevel.showAsDropDown(mCarSort, 6, -6);
        CusDisListener popCusDisLis = new CusDisListener();
        // CusDisListener resets the level header when the level is "all" and otherwise resets the
        // type header when the type is "all".
        mPwLevel.setOnDismissListener(popCusDisLis);
        mLlLevel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPwLevel.dismiss();
            }
        });
        handler.postDelayed(new Runnable() {


            @Override
            public void run() {

            }
        }, 160);

    }


    /**
     * Builds the customer type popup from cusTypes with the same layout and popup settings as the
     * level popup.
     */
    private void showTypePopu() {


        View topWindow = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.k_line_top_window_layout, null);


        mLlLevel = (LinearLayout) topWindow.findViewById(R.id.ll_content);


        ListView lv_cus_level = (ListView) topWindow.findViewById(R.id.lv_car_type);


        //注册某个控件设置滚动条为不可见 或 false
        lv_cus_level.setVerticalScrollBarEnabled(false);
        //设置列表背景
        lv_cus_level.setBackgroundResource(R.drawable.listview_background);
        lv_cus_level.setVerticalScrollBarEnabled(false);
        lv_cus_level.setCacheColorHint(UIUtils.getColor(R.color.base));


        downListAdapter spinnerAdapter = new downListAdapter(this, cusTypes);
        lv_cus_level.setAdapter(spinnerAdapter);
        lv_cus_level.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //刷新数据，根据这个数据，拿到客户类别
                if (position == 0) {
                    customerType = "";
                    tv_cus_type.setTextColor(UIUtils.getColor(R.color.black));
                    iv_cus_type.setImageDrawable(UIUtils.getDrawable(R.drawable.jiantou_new_xia));
                } else {
                    String value = cusTypes.get(position);
                    try {
                        // The label is URL-encoded as UTF-8 because it goes straight into the
                        // request URL as non-ASCII text; if encoding throws, customerType keeps
                        // its previous value.
                        customerType = URLEncoder.encode(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }


                // Read by popTypeDisListener and CusDisListener to decide whether to reset the
                // type header.
                currentType = position;

                tv_cus_type.setText(cusTypes.get(position));


                //按新条件刷新列表
                if (roleType == 1) {
                    // Same reload pattern as the other popups: role 1 returns to page 1, and every
                    // role reloads after a 1000 ms delay with the spinner on.
                    initIndex = 1;

                    rf_refresh.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            rf_refresh.setRefreshing(true);
                            mLvPotential.setClickable(false);
                            reqDataBySale(0, 1);
                        }
                    }, 1000);
                } else {
                    rf_refresh.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            rf_refresh.setRefreshing(true);
                            mLvPotential.setClickable(false);
                            reqDataByMag(0);
                        }
                    }, 1000);
                }

                mPwLevel.dismiss();
            }
        });


        mPwLevel = new PopupWindow(topWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPwLevel.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPwLevel.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPwLevel.setFocusable(true);// 获取焦点
        mPwLevel.setOutsideTouchable(true);

        mPwLevel.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.transparent));
        mPwLevel.showAsDropDown(mCarSort, 6, -6);
        popTypeDisListener popCusDisLis = new popTypeDisListener();
        // The dismiss listener is attached after the popup is shown, and it is what resets the
        // type header when "all" stays selected.
        mPwLevel.setOnDismissListener(popCusDisLis);
        mLlLevel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPwLevel.dismiss();
            }
        });
        handler.postDelayed(new Runnable() {


            @Override
            public void run() {

            }
        }, 160);

    }


    /**
     * Sets up the car model list inside the car popup and returns the same ListView it configured.
     */
    private ListView initListView() {


        //注册某个控件设置滚动条为不可见 或 false
        lv_car_type.setVerticalScrollBarEnabled(false);
        //设置列表背景
        lv_car_type.setBackgroundResource(R.drawable.listview_background);
        lv_car_type.setCacheColorHint(UIUtils.getColor(R.color.base));
        // The adapter takes mDatas, so names that reqCallCarModel has already added show up when
        // the popup opens.
        downListAdapter spinnerAdapter = new downListAdapter(this, mDatas);
        lv_car_type.setAdapter(spinnerAdapter);
        lv_car_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //刷新数据，根据这个数据，拿到车型
                if (position == 0) {
                    carModel = "";
                } else {
                    String value = mDatas.get(position);
                    try {
                        carModel = URLEncoder.encode(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Kept so popCarDisListener can tell whether a specific model is active and keep
                // the header highlighted.
                currentCarType = position;

                mTvCar.setText(mDatas.get(position));

                //按新条件刷新列表
                if (roleType == 1) {
                    initIndex = 1;

                    rf_refresh.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            rf_refresh.setRefreshing(true);
                            mLvPotential.setClickable(false);
                            reqDataBySale(0, 1);
                        }
                    }, 1000);
                } else {
                    rf_refresh.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            rf_refresh.setRefreshing(true);
                            mLvPotential.setClickable(false);
                            reqDataByMag(0);
                        }
                    }, 1000);
                }

                // Dismissed right away, while the reload posted above runs after its 1000 ms
                // delay.
                mPwCarModel.dismiss();
            }
        });

        return lv_car_type;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Opens the customer detail screen with fields from the row at the tapped position.
        Intent intent = new Intent(this, ClientDetailAct.class);

        if (mSalelist != null || mMagLevel != null) {

            // Role 1 reads from mSalelist and uses CreateTime and IsSubmitApprove; other roles
            // read from mMagList and send LastTime as CreateTime plus the salesperson's real name.
            if (roleType == 1) {
                customerID = mSalelist.get(position).getCustomerID();
                carModelType = mSalelist.get(position).getCarModel();
                createTime = mSalelist.get(position).getCreateTime();
                IsSubmitApprove = mSalelist.get(position).getIsSubmitApprove();
            } else {

                customerID = mMagList.get(position).getCustomerID();
                carModelType = mMagList.get(position).getCarModel();
                createTime = mMagList.get(position).getLastTime();
                salerName = mMagList.get(position).getRealName();

            }

            // Extras that the branch taken did not set keep their values from an earlier tap or
            // their field defaults: null strings and 0 for IsSubmitApprove.
            intent.putExtra("CarModel", carModelType);
            intent.putExtra("CustomerID", customerID);
            intent.putExtra("CreateTime", createTime);
            intent.putExtra("SalerName", salerName);
            intent.putExtra("IsSubmitApprove", IsSubmitApprove);
            startActivity(intent);
        }

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isPress = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // 先隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the window token of the view that currently has focus.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(
                        PotentialListAct.this.getCurrentFocus()
                                .getWindowToken(),
                        0);
            }

            if (TextUtils.isEmpty(mEtSearch.getText().toString())) {

            }
            isPress = true;
        } else {
            isPress = super.dispatchKeyEvent(event);
        }
        return isPress;
    }

    /**
     * Real name of the salesperson for the tapped manager-view row, sent as the SalerName extra.
     */
    private String salerName;


    /**
     * Searches the salesperson's prospective customers for the trimmed search text, 10 results per
     * page, and shows the results through PotentialAdapter instead of the normal list adapter.
     */
    private void reqSearchCon(final int pageIndex) {

        String secData = mEtSearch.getText().toString().trim();
        // The search text goes into the Str parameter without URL encoding.
        String strURL = String.format(
                "http://api.example/api/CommonApi?API=GetSalesPassengerList&SalesID=%s" +
                        "&Str=%s" +
                        "&PageSize=%d" +
                        "&PageIndex=%d", userId, secData, 10, pageIndex);

        volleyRequest(strURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                searchPotenInfo = JSON.parseObject(s, SearchPotenInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A count of 0 gives a toast saying no more results on later pages, or no
                        // results found on page 1.
                        if (searchPotenInfo.getCount() == 0) {
                            if (pageIndex > 1) {
                                UIUtils.showToastSafe("没有更多");
                            } else {
                                UIUtils.showToastSafe("未搜索到数据");
                            }

                        } else {
                            // The first result set builds PotentialAdapter around the returned
                            // list and swaps it into the ListView; later result sets are appended
                            // to searchList and the adapter is notified.
                            if (potentialAdapter == null) {

                                searchList = searchPotenInfo.getApiParamObj();
                                potentialAdapter = new PotentialAdapter(UIUtils.getContext(), searchList);
                                mLvPotential.setAdapter(potentialAdapter);
                            } else {
                                potentialAdapter.getList();

                                if (potentialInfo.getApiParamObj().size() == 0) {

                                    UIUtils.showToastSafe("已经到达底部");

                                } else {

                                    searchList.addAll(searchPotenInfo.getApiParamObj());
                                    potentialAdapter.notifyDataSetChanged();
                                }


                            }
                        }
                        isRefreshing = false;
                    }
                });
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Resets the customer level header when the popup closes with "all levels" selected;
     * otherwise, if the type is "all", it resets the type header.
     */
    private class CusDisListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {


            if (currentLevel == 0) {
                mTvCus.setTextColor(UIUtils.getColor(R.color.black));
                mIvCusIcon.setImageDrawable(UIUtils.getDrawable(R.drawable.jiantou_new_xia));
            } else if (currentType == 0) {

                tv_cus_type.setTextColor(UIUtils.getColor(R.color.black));
                iv_cus_type.setImageDrawable(UIUtils.getDrawable(R.drawable.jiantou_new_xia));
            }


        }
    }

    /**
     * Leaves the car header highlighted while a specific model is selected; position 0 restores
     * black text and the down arrow.
     */
    class popCarDisListener implements PopupWindow.OnDismissListener {


        @Override
        public void onDismiss() {


            if (currentCarType == 0) {

                mTvCar.setTextColor(UIUtils.getColor(R.color.black));
                mIvCarIcon.setImageDrawable(UIUtils.getDrawable(R.drawable.jiantou_new_xia));
            }


        }
    }

    /**
     * Same rule for the customer type header, based on currentType.
     */
    class popTypeDisListener implements PopupWindow.OnDismissListener {


        @Override
        public void onDismiss() {


            if (currentType == 0) {
                tv_cus_type.setTextColor(UIUtils.getColor(R.color.black));
                iv_cus_type.setImageDrawable(UIUtils.getDrawable(R.drawable.jiantou_new_xia));
            }


        }
    }
}

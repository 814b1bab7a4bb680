/*
 * Shows a company's car stock as a total count, which can be filtered by model, configuration,
 * color and status, and as a table of key stock rows built at run time. onCreate reads the company
 * ID from shared preferences. It then requests the total, the model list and the key-stock rows.
 * Picking a model clears the lower filters and fetches that model's configurations. Picking a
 * configuration fetches its colors into the second column of the status/color popup. Every pick
 * asks for the total again with the current filter fields. The name lists and ID lists are kept in
 * step by index, and each filter menu only opens after the one above it has a value.
 */
package com.bravatra.newimm.act;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.FirstClassAdapter;
import com.bravatra.newimm.adapter.SecondClassAdapter;
import com.bravatra.newimm.adapter.downListAdapter;
import com.bravatra.newimm.bean.CarColorInfo;
import com.bravatra.newimm.bean.CarConfigureInfo;
import com.bravatra.newimm.bean.CarModelInfo;
import com.bravatra.newimm.bean.CarStockInfo;
import com.bravatra.newimm.bean.CarStockNumInfo;
import com.bravatra.newimm.bean.FirstClassItem;
import com.bravatra.newimm.bean.KeyPointStockInfo;
import com.bravatra.newimm.bean.SecondClassItem;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.ScreenUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup runs in onCreate and onStart; the initData, initView and initListener hooks from
 * BaseActivity are left empty here.
 */
public class CarTypeStockActivity extends BaseActivity implements
        View.OnClickListener {


    RelativeLayout Rl_main;
    private LinearLayout ll_Back;
    private RelativeLayout mRl_car_sort;
    private TextView mTv_category;
    private RelativeLayout mRl_cus_sort;
    private TextView mTv_cus_sort;
    private RelativeLayout mRl_time_sort;
    private TextView mTv_time_sort;
    /**
     * Holds the total from the latest initTotalNum response, or "0" when that response has no
     * entries.
     */
    private TextView mTv_number;

    /**
     * First bound to lv_car_stock in the activity layout, then rebound in initPopupConfigure to
     * the list inside the pop_view_stock view.
     */
    private ListView mLv_car_stock;
    /**
     * mTvCar, mTvCus and mTvTime are looked up by the same IDs as mTv_category, mTv_cus_sort and
     * mTv_time_sort, so each pair drives the same label.
     */
    private TextView mTvCar;
    private TextView mTvCus;
    private TextView mTvTime;

    private ImageView mIv_icon1;
    private ImageView mIv_icon2;
    private ImageView mIv_icon3;

    LinearLayout ll_sum;


    /**
     * Fade animations for darkView, played when a popup opens or is dismissed.
     */
    private Animation animIn, animOut;
    /**
     * Dimming overlay shown at alpha 0.5 under each popup; every dismiss listener fades it out and
     * sets it to GONE.
     */
    private View darkView;

    private PopupWindow popupwindow;
    /**
     * Set to the clicked position by both dropdown lists, so it holds whichever list was clicked
     * last.
     */
    private int currentCarType;
    private String carModel = "";
    private ProgressDialog progressDialog;
    private String carConfigure =  "";
    private String highDress = "";

    List<CarStockInfo.ApiParamObjEntity> carStockData;
    //车源库存Num数据
    List<CarStockNumInfo.ApiParamObjEntity> carStockNumData;
    List<KeyPointStockInfo.ApiParamObjEntity> keyPointStockData;
    List<CarColorInfo.ApiParamObjEntity> carColorData;
    List<CarModelInfo.ApiParamObjEntity> mCalModelInfo;

    List<CarConfigureInfo.ApiParamObjEntity> carConfigureData;
    private KeyPointStockInfo keyPointStockInfo;
    private CarStockInfo carStockInfo;
    private CarStockNumInfo carStockNumInfo;
    private CarConfigureInfo carConfigureInfo;
    private CarColorInfo carColorInfo;
    private CarModelInfo carModelInfo;

    /**
     * Holds the most recently built dropdown list; initListView1 and initListView2 both overwrite
     * it.
     */
    ListView lv;
    Runnable mThread;
    private PopupWindow popupConfigure;
    private PopupWindow mPwCarModel;
    private PopupWindow popupWindow;
    /**
     * Read from shared preferences in onCreate, with "" as the fallback, and put into every
     * request URL.
     */
    String CompanyID = null;
    /**
     * The three filter IDs are null until onCreate sets them to the default ID; the dropdown and
     * popup handlers replace them. initTotalNum receives them as the model, configuration and
     * color query values.
     */
    String CarModelID = null;
    String CarColorID= null;
    String CarConfigurationID = null;
    /**
     * CarState query value: "" when no status is picked, "1" or "0" after a status pick in
     * handleResult.
     */
    String state = "";


    private Context context = this;
    /**
     * Model names for the model dropdown. Index i matches index i of mTypeIdDatas because
     * reqCallCarModel fills both in one loop.
     */
    private List<String> mDatas = new ArrayList<String>();
    /**
     * Configuration names for the configuration dropdown, kept in step by index with
     * mConfigureIdDatas.
     */
    private List<String> mConfDatas = new ArrayList<String>();
    private List<String> mTypeIdDatas = new ArrayList<String>();
    /**
     * Color IDs kept in step by index with the color items in secondList2.
     */
    private List<String> mColorIdDatas = new ArrayList<String>();
    private List<String> mConfigureIdDatas = new ArrayList<String>();
    /**
     * Screen width in pixels, used as the width of the model and configuration popups.
     */
    private int width;

    /**
     * Runs after onCreate on first launch and again each time the activity comes back into view.
     * It reapplies the default IDs, requests the total with the current filters and rebuilds
     * firstList. On first launch this repeats the request onCreate already made.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(CarModelID == null){
            CarModelID = "00000000-0000-0000-0000-000000000000";
        }
        if(CarConfigurationID == null){
            CarConfigurationID = "00000000-0000-0000-0000-000000000000";
        }
        if(CarColorID == null){
            CarColorID = "00000000-0000-0000-0000-000000000000";
        }
        if(state == null){
            state = "";
        }
       initTotalNum(CarModelID,  CarConfigurationID,  CarColorID, state);
        //数据初始化
        initDa();
    }

    /**
     * Order matters here. CompanyID has to be read before any request, because every URL embeds
     * it, and findView has to run before any popup can open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type_stock);
        Rl_main = (RelativeLayout) findViewById(R.id.Rl_main);
        ll_sum = (LinearLayout) findViewById(R.id.ll_sum);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        mRl_car_sort = (RelativeLayout) findViewById(R.id.rl_car_sort);
        mTv_category = (TextView) findViewById(R.id.tv_category);
        mRl_cus_sort = (RelativeLayout) findViewById(R.id.rl_cus_sort);
        mTv_cus_sort = (TextView) findViewById(R.id.tv_cus_sort);
        mRl_time_sort = (RelativeLayout) findViewById(R.id.rl_time_sort);
        mTv_time_sort = (TextView) findViewById(R.id.tv_time_sort);
        mTv_number = (TextView) findViewById(R.id.tv_number);
        mLv_car_stock = (ListView) findViewById(R.id.lv_car_stock);
        mTvCar = (TextView) findViewById(R.id.tv_category);
        mTvCus = (TextView) findViewById(R.id.tv_cus_sort);
        mTvTime = (TextView) findViewById(R.id.tv_time_sort);
        mIv_icon1 = (ImageView) findViewById(R.id.iv_icon1);
        mIv_icon2 = (ImageView) findViewById(R.id.iv_icon2);
        mIv_icon3 = (ImageView) findViewById(R.id.iv_icon3);
        mRl_car_sort.setOnClickListener(this);
        mRl_cus_sort.setOnClickListener(this);
        mRl_time_sort.setOnClickListener(this);
        ll_Back.setOnClickListener(this);
        // Measures the real display width once; the model and configuration popups span this
        // width.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;  // 屏幕宽度（像素）
        CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        // Fills any null filter with the default ID and any null state with "", so the first total
        // request is sent with these values.
        if(CarModelID == null){
            CarModelID = "00000000-0000-0000-0000-000000000000";
        }
        if(CarConfigurationID == null){
            CarConfigurationID = "00000000-0000-0000-0000-000000000000";
        }
        if(CarColorID == null){
            CarColorID = "00000000-0000-0000-0000-000000000000";
        }
        if(state == null){
            state = "";
        }
        initTotalNum(CarModelID,  CarConfigurationID,  CarColorID, state);
        // Loads darkView and the fade animations that every popup show and dismiss path uses.
        findView();
        //数据初始化
        initDa();
        // Fills mDatas and mTypeIdDatas; if the model menu opens before this response arrives, the
        // list is empty.
        reqCallCarModel();
        initPopupConfigure();
        // Builds the key-stock table under layout_root once the response arrives.
        reqKeyStockInfo();
    }

    /**
     * 请求数据总和
     * @param carModelID
     * @param carConfigurationID
     * @param carColorID
     * @param carState
     */
    private void initTotalNum(String carModelID, String carConfigurationID, String carColorID, String carState) {
        // The list is replaced here and then reassigned from the parsed response. The request asks
        // for page 1 with page size 10000, and the shown total is read from the first entry's
        // Total field rather than from the list size.
        carStockNumData = new ArrayList<CarStockNumInfo.ApiParamObjEntity>();
        String strURL = String.format("http://stock-api.example//api/CommonApi?API=GetCarList_Twory&CarColor=%s&CarConfig=%s&CarModel=%s&CarState=%s&Page=%s&PageSize=%s&companyID=%s",
                carColorID,carConfigurationID,carModelID,carState,"1","10000",CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Parsing happens in the response callback. The label update is posted through
                // UIUtils.runInMainThread so the TextView is changed on the UI thread.
                carStockNumInfo = JSON.parseObject(s, CarStockNumInfo.class);
                carStockNumData = carStockNumInfo.getApiParamObj();
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result shows "0"; otherwise the first entry's Total text is
                        // shown as the server returned it.
                        if(carStockNumData.size() != 0){
                            mTv_number.setText(carStockNumData.get(0).getTotal());
                        }else{
                            mTv_number.setText("0");
                        }
                    }
                });

            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so the count keeps whatever text it had before.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Builds a popup around the pop_view_stock layout. The dismiss listener restores the
     * configuration tab's color and arrow. showLevPopu later assigns a new PopupWindow to
     * popupConfigure, which replaces this one and its listener.
     */
    private void initPopupConfigure() {
        popupConfigure = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_view_stock, null);
        mLv_car_stock = (ListView) view.findViewById(R.id.lv_stock);
        popupConfigure.setContentView(view);
        popupConfigure.setBackgroundDrawable(new PaintDrawable());
        popupConfigure.setFocusable(true);
        // Height is taken from the list view right after inflation, before any layout pass has
        // measured it.
        popupConfigure.setHeight(mLv_car_stock.getHeight());
        popupConfigure.setWidth(ScreenUtils.getScreenW(this));
        popupConfigure.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, hides the overlay, scrolls the list back to the top and puts the
                // configuration tab back to its idle color and down arrow.
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                mLv_car_stock.setSelection(0);
                mTvCus.setTextColor(UIUtils.getColor(R.color.font3));
                mIv_icon2.setImageDrawable(UIUtils.getDrawable(R.drawable.icondown));
            }
        });
    }


    /**
     * Sets up the overlay at half alpha and loads the fade-in and fade-out animations used by
     * every popup.
     */
    private void findView() {
        darkView = findViewById(R.id.main_darkview);
        darkView.setAlpha(0.5f);
        animIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
        animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);

    }

    /**
     * Left-column categories of the status/color popup: index 0 is status (id 0) and the color
     * category (id 1) follows it.
     */
    private List<FirstClassItem> firstList;
    private List<SecondClassItem> secondList;
    ArrayList<SecondClassItem> secondList1;
    /**
     * Color items for the popup. The color category in firstList holds this same list object, so
     * reqCallColorInfo can refill it in place without rebuilding firstList.
     */
    ArrayList<SecondClassItem> secondList2;

    private ListView leftLV;
    private ListView rightLV;

    /**
     * Makes a new firstList on every call. The fixed status entries (在库 with id 0, 在途 with id 1)
     * are added at once; the color category is added through UIUtils.runInMainThread with the
     * shared secondList2.
     */
    private void initDa() {

        firstList = new ArrayList<FirstClassItem>();
        secondList1 = new ArrayList<SecondClassItem>();
        secondList1.add(new SecondClassItem(0, "在库"));
        secondList1.add(new SecondClassItem(1, "在途"));
        firstList.add(new FirstClassItem(0, "状态", secondList1));
        secondList2 = new ArrayList<SecondClassItem>();
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                firstList.add(new FirstClassItem(1, "颜色", secondList2));
            }
        });
    }

    /**
     * Builds a new popup, with new adapters, on every call from tab1OnClick, so it always reads
     * the current firstList and color items. Height is two thirds of the screen height; for
     * example, 1920 pixels gives 1280.
     */
    private void initPopup() {
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
        rightLV = (ListView) view.findViewById(R.id.pop_listview_right);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 3);
        popupWindow.setWidth(ScreenUtils.getScreenW(this));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, hides the overlay, scrolls both columns to the top and resets the
                // status/color tab's color and arrow.
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                leftLV.setSelection(0);
                rightLV.setSelection(0);
                mTvTime.setTextColor(UIUtils.getColor(R.color.font3));
                mIv_icon3.setImageDrawable(UIUtils.getDrawable(R.drawable.icondown));

            }
        });

        // The left adapter tracks the selected category. The right list starts with a copy of
        // category 0's status items.
        final FirstClassAdapter firstAdapter = new FirstClassAdapter(this, firstList);
        leftLV.setAdapter(firstAdapter);
        leftLV.setSelection(0);
        // secondList is a separate copy, so updateSecondListView can clear and refill it without
        // emptying the source lists inside firstList.
        secondList = new ArrayList<SecondClassItem>();
        secondList.addAll(firstList.get(0).getSecondList());
        Log.v("=Data==>",firstList.toString());
        final SecondClassAdapter secondAdapter = new SecondClassAdapter(this, secondList);
        rightLV.setAdapter(secondAdapter);
        // Acts only when a different category is clicked: it moves the highlight and swaps the
        // right column to that category's items.
        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SecondClassItem> list2 = firstList.get(position).getSecondList();
                FirstClassAdapter firstAdapter = (FirstClassAdapter) parent.getAdapter();
                if (!(firstAdapter.getSelectedPosition() == position)) {
                    firstAdapter.setSelectedPosition(position);
                    firstAdapter.notifyDataSetChanged();
                    updateSecondListView(list2, secondAdapter);
                }
            }
        });
        // Dismisses first, then reads the category ID, item ID and label from the category that is
        // highlighted on the left.
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                int firstPosition = firstAdapter.getSelectedPosition();
                int firstId = firstList.get(firstPosition).getId();
                int secondId = firstList.get(firstPosition).getSecondList().get(position).getId();
                String selectedName = firstList.get(firstPosition).getSecondList().get(position).getName();
                mTvTime.setText(selectedName);
                // For the color category, the clicked position is also an index into
                // mColorIdDatas, because reqCallColorInfo fills secondList2 and mColorIdDatas in
                // the same loop. For example, position 2 selects the third color ID, and then the
                // total is requested again.
                if(firstId == 1 && mColorIdDatas.size() != 0){
                    for (int i = 0; i < mColorIdDatas.size(); i++) {
                        if(position == i){
                            CarColorID = mColorIdDatas.get(i);
                            UIUtils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(CarModelID == null){
                                        CarModelID = "00000000-0000-0000-0000-000000000000";
                                    }
                                    if(CarConfigurationID == null){
                                        CarConfigurationID = "00000000-0000-0000-0000-000000000000";
                                    }
                                    if(state == null){
                                        state = "";
                                    }
                                    initTotalNum(CarModelID,  CarConfigurationID,  CarColorID, state);
                                }
                            });
                        }
                    }
                }

                // Status picks are handled here; a color label matches neither status branch and
                // leaves state as it was.
                handleResult(firstId, secondId, selectedName);
            }
        });
    }

    /**
     * Shows the newly built popup below the model tab, turns off its window animation and fades
     * the overlay in at half alpha.
     */
    private void tab1OnClick() {
        initPopup();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(findViewById(R.id.rl_car_sort));
            popupWindow.setAnimationStyle(-1);
            darkView.startAnimation(animIn);
            darkView.setVisibility(View.VISIBLE);
            darkView.setAlpha(0.5f);

        }
    }

    /**
     * Clears the adapter's own backing list, copies in the new items and notifies, so the adapter
     * keeps the same list reference.
     */
    private void updateSecondListView(List<SecondClassItem> list2, SecondClassAdapter secondAdapter) {
        secondList.clear();
        secondList.addAll(list2);
        secondAdapter.notifyDataSetChanged();

    }

    /**
     * When the label matches, 在库 sets state to "1" and 在途 sets it to "0". The total is then
     * requested again with any null filter replaced by the default ID.
     */
    private void handleResult(int firstId, int secondId, String selectedName) {
            if(selectedName == "在库"){
                state = "1";
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(CarModelID == null){
                            CarModelID = "00000000-0000-0000-0000-000000000000";
                        }
                        if(CarConfigurationID == null){
                            CarConfigurationID = "00000000-0000-0000-0000-000000000000";
                        }
                        if(CarColorID == null){
                            CarColorID = "00000000-0000-0000-0000-000000000000";
                        }
                         initTotalNum(CarModelID,  CarConfigurationID,  CarColorID, state);
                    }
                });

            }else if(selectedName == "在途"){
                state = "0";
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(CarModelID == null){
                            CarModelID = "00000000-0000-0000-0000-000000000000";
                        }
                        if(CarConfigurationID == null){
                            CarConfigurationID = "00000000-0000-0000-0000-000000000000";
                        }
                        if(CarColorID == null){
                            CarColorID = "00000000-0000-0000-0000-000000000000";
                        }
                      initTotalNum(CarModelID,  CarConfigurationID,  CarColorID, state);
                    }
                });

            }
    }

    /**
     * 获取车型信息
     */
    private void reqCallCarModel() {
        // Asks for the models of the company in CompanyID. The reply fills the model dropdown's
        // names and IDs.
        String strURL = String.format("http://stock-api.example/api/CommonApi?API=GetCarModelByCompanyID&CompanyID=%s", CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                carModelInfo = JSON.parseObject(s, CarModelInfo.class);
                // A new model list is built on every response and filled in the same UI-thread
                // runnable as the name and ID lists.
                mCalModelInfo = new ArrayList<CarModelInfo.ApiParamObjEntity>();
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both lists are cleared and then refilled in one loop, so a model name
                        // and its ID always share an index. An empty response leaves both lists
                        // empty.
                        mDatas.clear();
                        mTypeIdDatas.clear();
                        if (carModelInfo.getApiParamObj().size() != 0) {
                            for (int i = 0; i < carModelInfo.getApiParamObj().size(); i++) {
                                mCalModelInfo.add(carModelInfo.getApiParamObj().get(i));
                                mDatas.add(carModelInfo.getApiParamObj().get(i).getCarModel());
                                mTypeIdDatas.add(carModelInfo.getApiParamObj().get(i).getCarModelID());
                            }
                        }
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
     * Asks for configurations of the current CarModelID, sent in the CarModal parameter; it is
     * called after a model is picked in initListView1.
     */
    public void reqCallConfigureInfo() {
        carConfigureData = new ArrayList<CarConfigureInfo.ApiParamObjEntity>();
        String strURL = String.format("http://stock-api.example//api/CommonApi?API=GetCarConfigList_Twory&CarModal=%s&companyID=%s",
                CarModelID,CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                carConfigureInfo = JSON.parseObject(s, CarConfigureInfo.class);
                carConfigureData = carConfigureInfo.getApiParamObj();
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears and refills the configuration names and IDs in one loop, so each
                        // name shares its index with its ID. An empty result leaves both lists
                        // empty.
                        mConfDatas.clear();
                        mConfigureIdDatas.clear();
                        if (carConfigureData.size() != 0) {
                            for (int i = 0; i < carConfigureInfo.getApiParamObj().size(); i++) {
                                mConfDatas.add(carConfigureInfo.getApiParamObj().get(i).getCarConfiguration());
                                mConfigureIdDatas.add(carConfigureInfo.getApiParamObj().get(i).getID());
                            }
                        }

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
     * Asks for colors of the current CarConfigurationID; it is called after a configuration is
     * picked in initListView2.
     */
    public void reqCallColorInfo() {
        carColorData = new ArrayList<CarColorInfo.ApiParamObjEntity>();
        String strURL = String.format("http://stock-api.example//api/CommonApi?API=GetCarColorList_Twory&Config=%s&companyID=%s",
                CarConfigurationID,CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                carColorInfo = JSON.parseObject(s, CarColorInfo.class);
                carColorData = carColorInfo.getApiParamObj();
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each color becomes a SecondClassItem whose id is its loop index, and its
                        // ID goes into mColorIdDatas at that same index. Because secondList2 is
                        // shared with firstList, the next status/color popup shows these colors.
                        mColorIdDatas.clear();
                        secondList2.clear();
                        if (carColorInfo.getApiParamObj().size() != 0) {
                            for (int i = 0; i < carColorInfo.getApiParamObj().size(); i++) {
                                secondList2.add(new SecondClassItem(i,  carColorInfo.getApiParamObj().get(i).getCarColor()));
                                mColorIdDatas.add(carColorInfo.getApiParamObj().get(i).getID());
                            }
                        }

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
     * 重点库存请求动态布局
     */
    private void reqKeyStockInfo() {
        // The response's ApiParamObj is itself a JSON string, so it is parsed a second time into
        // an array of stock rows.
        String strURL = String.format("http://stock-api.example/api/CommonApi?API=GetFocalCarStockListByCompanyID&CompanyID=%s", CompanyID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                keyPointStockInfo =  JSON.parseObject(s, KeyPointStockInfo.class);

                String json = keyPointStockInfo.getApiParamObj();
                JSONArray jsonArray = JSON.parseArray(json);
                Log.v("jsonArray Length", String.valueOf(jsonArray.size()));

                List<String> carModels = new ArrayList<String>();
                List<JSONArray> listJSON = new ArrayList<JSONArray>();

                // Collects distinct CarModel values in first-seen order; for example, rows for A,
                // B and A give [A, B].
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = JSON.parseObject(jsonArray.get(i).toString());
                    String carModel = jsonObject.get("CarModel").toString();
                    if (carModels.indexOf(carModel) == -1) {
                        carModels.add(carModel);
                    }
                }

                // Groups the rows by model in the order of carModels. listJSON.get(i) holds every
                // row whose CarModel equals carModels.get(i).
                for (int i = 0; i < carModels.size(); i++) {
                    JSONArray jA = new JSONArray();
                    for (int x = 0; x < jsonArray.size(); x++) {
                        JSONObject jsonObject = JSON.parseObject(jsonArray.get(x).toString());
                        String carModel = jsonObject.get("CarModel").toString();
                        if (carModels.get(i).equals(carModel)) {
                            jA.add(jsonObject);
                        }
                    }
                    listJSON.add(jA);
                }

                // Header labels for the three table columns: configuration, color and quantity.
                String[] fields = {"配置", "颜色", "数量"};

                //动态相关
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                // Each column gets a third of the screen width; for example, 1080 pixels gives
                // 360.
                int columnWidth = (screenWidth + 0) / 3;

                LinearLayout body = (LinearLayout) findViewById(R.id.layout_root);
                // Builds one three-column GridLayout per model: a title row spanning all three
                // columns, a header row, and then the data rows.
                for (int i = 0; i < carModels.size(); i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 20, 0, 20);

                    GridLayout gridLayout = new GridLayout(getApplicationContext());
                    gridLayout.setLayoutParams(layoutParams);
                    gridLayout.setColumnCount(3);
                    gridLayout.setRowCount(3);

                    GridLayout.LayoutParams titleParam = new GridLayout.LayoutParams();
                    // A column spec of start 0 and size 3 makes the model title fill the whole
                    // first row.
                    titleParam.columnSpec = GridLayout.spec(0, 3);
                    titleParam.setGravity(Gravity.FILL);

                    TextView title = new TextView(getApplicationContext());
                    title.setText(carModels.get(i));
                    title.setLayoutParams(titleParam);
                    title.setTextColor(Color.GRAY);
                    title.setTextSize(15);
                    title.setGravity(Gravity.CENTER);
                    title.setBackgroundResource(R.drawable.table_cell_background);

                    gridLayout.addView(title);

                    // Adds the three header cells, one per column, each set to columnWidth.
                    for (int x = 0; x < fields.length; x++) {
                        GridLayout.LayoutParams fieldParams = new GridLayout.LayoutParams();
                        if (!VersionCheck())
                            fieldParams.width = columnWidth;

                        fieldParams.setGravity(Gravity.FILL);
                        fieldParams.width = columnWidth;

                        TextView tt = new TextView(getApplicationContext());
                        tt.setText(fields[x]);
                        tt.setTextSize(15);
                        tt.setTextColor(Color.GRAY);
                        tt.setBackgroundResource(R.drawable.table_cell_background);

                        tt.setLayoutParams(fieldParams);
                        gridLayout.addView(tt);

                    }
                    // Groups this model's rows by CarConfiguration, using the same two-pass
                    // approach as the model grouping.
                    JSONArray array = listJSON.get(i);
                    List<JSONArray> list = new ArrayList<JSONArray>();
                    List<String> carConfigurations = new ArrayList<String>();
                    for(int y=0;y<array.size();y++){
                        JSONObject jsonObject = JSON.parseObject(array.get(y).toString());
                        String  configuration = jsonObject.get("CarConfiguration").toString();
                        if (carConfigurations.indexOf(configuration) == -1) {
                            carConfigurations.add(configuration);
                        }
                    }

                    for(int y=0;y<carConfigurations.size();y++){
                        JSONArray jA = new JSONArray();
                        for(int z=0;z< array.size();z++){
                            JSONObject jsonObject = JSON.parseObject(array.get(z).toString());
                            String carConfiguration = jsonObject.get("CarConfiguration").toString();
                            if (carConfigurations.get(y).equals(carConfiguration)) {
                                jA.add(jsonObject);
                            }
                        }
                        list.add(jA);
                    }

                    // For each configuration, adds one cell whose row span equals its number of
                    // rows, followed by a color cell and a quantity cell for each of those rows.
                    for(int y=0;y<list.size();y++){
                        JSONArray array1 = list.get(y);
                        TextView tv = new TextView(getApplicationContext());
                        GridLayout.LayoutParams param = new GridLayout.LayoutParams();
                        param.rowSpec = GridLayout.spec(0,array1.size());
                        param.setGravity(Gravity.FILL);
                        if (!VersionCheck())
                            param.width = columnWidth;
                        tv.setLayoutParams(param);
                        // array1 always has at least one element, because each configuration in
                        // the list came from at least one row.
                        tv.setText(((JSONObject) array1.get(0)).get("CarConfiguration").toString());
                        tv.setTextColor(Color.GRAY);
                        tv.setTextSize(15);
                        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        tv.setBackgroundResource(R.drawable.table_cell_background);
                        gridLayout.addView(tv);

                        // Each row adds its CarColor and then its Num, filling the second and
                        // third columns in that order.
                        for (int z = 0; z < array1.size(); z++) {
                            JSONObject object = (JSONObject) array1.get(z);
                            String[] keys = {object.get("CarColor").toString(),
                                    object.get("Num").toString()};
                            for (int zz = 0; zz < keys.length; zz++) {
                                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                                if (!VersionCheck())
                                    params.width = columnWidth;
                                params.setGravity(Gravity.FILL);
                                TextView textView = new TextView(getApplicationContext());
                                textView.setText(keys[zz]);
                                textView.setTextColor(Color.GRAY);
                                textView.setTextSize(15);

                                textView.setBackgroundResource(R.drawable.table_cell_background);
                                textView.setLayoutParams(params);
                                gridLayout.addView(textView);
                            }
                        }
                    }

                    // Appends the finished grid for this model to layout_root, below any grids
                    // already there.
                    body.addView(gridLayout);
                }
            }

            },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }
            );
        }



    /**
     * Returns true only on API levels above KitKat (19); when it returns false, the data cells are
     * given a fixed columnWidth.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean VersionCheck() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Routes clicks from the back button and the three filter tabs. Each tab is highlighted before
     * its popup opens, and the popup's dismiss listener resets it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Back:
                finish();
                break;
            // The model tab needs no earlier choice; it opens the dropdown built from mDatas.
            case R.id.rl_car_sort:
                mTvCar.setTextColor(UIUtils.getColor(R.color.qianlan));
                mIv_icon1.setImageDrawable(UIUtils.getDrawable(R.drawable.upb));
                //车型
                showCarPopu();
                break;
            // The configuration tab shows a prompt to pick a model first when CarModelID is still
            // the default.
            case R.id.rl_cus_sort:
                if (CarModelID == "00000000-0000-0000-0000-000000000000") {
                    UIUtils.showToastSafe("请选择车型");
                    break;
                }
                mTvCus.setTextColor(UIUtils.getColor(R.color.qianlan));
                mIv_icon2.setImageDrawable(UIUtils.getDrawable(R.drawable.upb));
                //配置
                showLevPopu();
                break;
            // The status/color tab shows a prompt to pick a configuration first when
            // CarConfigurationID is still the default.
            case R.id.rl_time_sort:
                if(CarConfigurationID == "00000000-0000-0000-0000-000000000000"){
                    UIUtils.showToastSafe("请选择配置");
                    break;
                }
                mTvTime.setTextColor(UIUtils.getColor(R.color.qianlan));
                mIv_icon3.setImageDrawable(UIUtils.getDrawable(R.drawable.upb));
                tab1OnClick();
                break;
            case R.id.ll_left1:
                finish();
                break;
        }
    }

    /**
     * 配置信息展示
     */
    private void showLevPopu() {
        // Makes a new configuration popup each time, as wide as the screen and as tall as its
        // content. It opens below the model tab, and popCarDisListener2 resets the configuration
        // tab when it closes.
        final ListView mSpListview = initListView2();
        popupConfigure = new PopupWindow(mSpListview, width, ActionBar.LayoutParams.WRAP_CONTENT);
        popupConfigure.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupConfigure.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupConfigure.setFocusable(true);
        popupConfigure.setOutsideTouchable(true);
        popupConfigure.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.transparent));
        popupConfigure.showAsDropDown(findViewById(R.id.rl_car_sort));
        popupConfigure.setAnimationStyle(-1);
        darkView.startAnimation(animIn);
        darkView.setVisibility(View.VISIBLE);
        darkView.setAlpha(0.5f);
        popupConfigure.setOnDismissListener(new popCarDisListener2());
    }

    /**
     * 车型信息展示
     */
    private void showCarPopu() {
        // Makes a new model popup each time, with the same size and anchor as the configuration
        // popup; popCarDisListener1 resets the model tab when it closes.
        final ListView mSpListview = initListView1();
        mPwCarModel = new PopupWindow(mSpListview, width, ActionBar.LayoutParams.WRAP_CONTENT);
        mPwCarModel.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPwCarModel.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPwCarModel.setFocusable(true);
        mPwCarModel.setOutsideTouchable(true);
        mPwCarModel.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.transparent));
        mPwCarModel.showAsDropDown(findViewById(R.id.rl_car_sort));
        mPwCarModel.setAnimationStyle(-1);
        darkView.startAnimation(animIn);
        darkView.setVisibility(View.VISIBLE);
        darkView.setAlpha(0.5f);
        mPwCarModel.setOnDismissListener(new popCarDisListener1());

    }
    /**
     * 监听箭头指向
     */
    class popCarDisListener2 implements PopupWindow.OnDismissListener {
        /**
         * Fades out and hides the overlay, then puts the configuration tab back to its idle color
         * and down arrow.
         */
        @Override
        public void onDismiss() {
            darkView.startAnimation(animOut);
            darkView.setVisibility(View.GONE);
            mTvCus.setTextColor(UIUtils.getColor(R.color.font3));
            mIv_icon2.setImageDrawable(UIUtils.getDrawable(R.drawable.icondown));
        }
    }
    class popCarDisListener1 implements PopupWindow.OnDismissListener {
        /**
         * Fades out and hides the overlay, then puts the model tab back to its idle color and down
         * arrow.
         */
        @Override
        public void onDismiss() {
            darkView.startAnimation(animOut);
            darkView.setVisibility(View.GONE);
            mTvCar.setTextColor(UIUtils.getColor(R.color.font3));
            mIv_icon1.setImageDrawable(UIUtils.getDrawable(R.drawable.icondown));
        }
    }

    /**
     * 车型显示器
     */
    private ListView initListView1() {
        // Builds the model dropdown over mDatas. A click selects the model at the same index in
        // mTypeIdDatas and resets everything below it.
        lv = new ListView(this);
        lv.setVerticalScrollBarEnabled(false);
        lv.setBackgroundResource(R.drawable.listview_background);
        lv.setCacheColorHint(UIUtils.getColor(R.color.base));
        downListAdapter spinnerAdapter = new downListAdapter(this, mDatas);
        lv.setAdapter(spinnerAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //显示菊花
                progressDialog = new ProgressDialog(
                        context, R.style.theme_customer_progress_dialog);
                progressDialog.setMessage("加载中,请稍等...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                carModel = mDatas.get(position);
                currentCarType = position;
                mTv_cus_sort.setText("所有配置");
                mTv_time_sort.setText("高级筛选");
                // Puts configuration, color and status back to their defaults, so the new total
                // does not mix the new model with the old model's filters.
                CarConfigurationID = "00000000-0000-0000-0000-000000000000";
                CarColorID  = "00000000-0000-0000-0000-000000000000";
                state =  "";
                mTvCar.setText(mDatas.get(position));
                // Reads the ID at the clicked position; this works because mTypeIdDatas is filled
                // in step with mDatas.
                CarModelID = mTypeIdDatas.get(position);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {

                        // Asks for the new total and this model's configurations, then hides the
                        // progress dialog in the same runnable that issued the requests.
                        initTotalNum(CarModelID,  CarConfigurationID,  CarColorID, state);
                        //配置请求
                        reqCallConfigureInfo();
                        progressDialog.hide();
                    }
                });

                mPwCarModel.dismiss();
            }

        });
        return lv;
    }

    /**
     * 配置显示器
     */
    private ListView initListView2() {
        // Builds the configuration dropdown over mConfDatas. A click sets the configuration ID,
        // resets color and status, and then fetches colors.
        lv = new ListView(this);
        lv.setVerticalScrollBarEnabled(false);
        lv.setBackgroundResource(R.drawable.listview_background);
        lv.setCacheColorHint(UIUtils.getColor(R.color.base));
        downListAdapter spinnerAdapter = new downListAdapter(this, mConfDatas);
        lv.setAdapter(spinnerAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //显示菊花
                progressDialog = new ProgressDialog(
                        context, R.style.theme_customer_progress_dialog);
                progressDialog.setMessage("加载中,请稍等...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                carConfigure = mConfDatas.get(position);
                currentCarType = position;
                mTv_time_sort.setText("高级筛选");
                CarColorID  = "00000000-0000-0000-0000-000000000000";
                state =  "";
                mTvCus.setText(mConfDatas.get(position));
                // Takes the ID at the clicked position. If the position is outside
                // mConfigureIdDatas, CarConfigurationID keeps its old value.
                for (int i1 = 0; i1 < mConfigureIdDatas.size(); i1++) {
                    if(i1 == position){
                        CarConfigurationID = mConfigureIdDatas.get(i1);
                    }
                }

                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(CarModelID == null){
                            CarModelID = "00000000-0000-0000-0000-000000000000";
                        }
                        if(CarColorID == null){
                            CarColorID = "00000000-0000-0000-0000-000000000000";
                        }
                        if(state == null){
                            state = "";
                        }
                        // Asks for the total with the new configuration and the reset color and
                        // status, then loads that configuration's colors into secondList2.
                        initTotalNum(CarModelID,  CarConfigurationID,  CarColorID, state);
                        //颜色请求
                        reqCallColorInfo();
                        progressDialog.hide();
                    }
                });

                popupConfigure.dismiss();

            }

        });
        return lv;
    }


    /**
     * Sets the whole window's alpha; 1.0 is fully opaque and 0.5 is half transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}

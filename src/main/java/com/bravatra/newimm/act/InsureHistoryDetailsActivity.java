/*
 * Shows the insurance records of one customer, whose ID arrives as the "CustomerID" intent extra,
 * in a pull-to-refresh list. initView must run before initData, because initData posts onto
 * rf_refresh, and initView is what looks it up. Each load goes through reqDataDetailsBySale, which
 * parses the server response into InsureDetailsInfo and appends its records to
 * loanForHistoryDetailsData. The inner adapter reads that shared field directly on every call. For
 * each row, getView splits the record's JSONContent with CommonUtil.insureUtils into positional
 * amounts and writes them, formatted, into the row's text views.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.InsureDetailsInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class InsureHistoryDetailsActivity extends BaseActivity {
    private View ll_Back;
    private TextView title;

    private ListView mLvInsureHis;
    /**
     * Shared list behind the adapter. reqDataDetailsBySale creates it when it is null and appends
     * to it, and the refresh handler sets it to null first so that a reload does not add every
     * record a second time.
     */
    List<InsureDetailsInfo.ApiParamObjEntity> loanForHistoryDetailsData;
    CustomHistoryDetailsAdapter customHistoryDetailsAdapter;
    private RefreshLayout rf_refresh;
    Intent intent;
    FrameLayout fl_no_result;
    private InsureDetailsInfo insureDetailsInfo;
    /**
     * Holds the amounts split from the JSONContent of the row being bound; getView replaces it for
     * each row.
     */
    private List<String> insureContent = new ArrayList<>();
    String CustomerID;

    @Override
    protected void initData() {
        intent = getIntent();
        CustomerID = intent.getStringExtra("CustomerID");

        // Posting to rf_refresh runs the spinner and the first request on the UI thread after the
        // current layout pass, once the view is attached.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                reqDataDetailsBySale();
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_insure_history_details);
        title = (TextView)findViewById(R.id.title);
        title.setText("保险详情");
        rf_refresh = (RefreshLayout)findViewById(R.id.rf_refresh);
        setRefresh();
        fl_no_result = (FrameLayout)findViewById(R.id.fl_no_result);
        ll_Back = findViewById(R.id.ll_left);
        mLvInsureHis = (ListView) findViewById(R.id.lv_history);
    }

    /**
     * A pull waits 1500 ms, then clears loanForHistoryDetailsData and reloads. Dropping the list
     * is what keeps the append in reqDataDetailsBySale from duplicating rows.
     */
    private void setRefresh() {
        rf_refresh.setColorSchemeResources(R.color.biaotilan,R.color.red,R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        loanForHistoryDetailsData = null;
                        reqDataDetailsBySale();
                        // By this point reqDataDetailsBySale has already put a fresh empty list in
                        // the field, so this notify shows no rows until the response arrives. The
                        // adapter is still null if no non-empty load has happened yet.
                        if (customHistoryDetailsAdapter != null) {
                            customHistoryDetailsAdapter.notifyDataSetChanged();
                        }
                    }
                }, 1500);
            }
        });
    }

    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Enables pull-to-refresh only while the list is scrolled fully to the top: the first
        // visible position is 0 and the first child's top is at or below the list's top padding.
        // Any other move disables it, so pulling down in the middle of the list scrolls instead of
        // refreshing. When the list has no child the state is left as it was. Returning false
        // leaves the event to the ListView's own scrolling.
        mLvInsureHis.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_MOVE && mLvInsureHis != null && rf_refresh != null && mLvInsureHis.getChildAt(0) != null) {
                    Log.d("Measure", "listview.getListPaddingTop():" + mLvInsureHis.getListPaddingTop() + " " + "listview.getTop():" + mLvInsureHis.getTop() + "listview.getChildAt(0).getTop():" + mLvInsureHis.getChildAt(0).getTop());
                    if (mLvInsureHis.getFirstVisiblePosition() == 0 && mLvInsureHis.getChildAt(0).getTop() >= mLvInsureHis.getListPaddingTop()) {
                        rf_refresh.setEnabled(true);
                        Log.d("TAG", "reach top!!!");
                    } else {
                        rf_refresh.setEnabled(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Fetches the customer's records through volleyReqSure, passing rf_refresh together with the
     * success and error listeners. The list is created here when the first load or the refresh
     * handler has left it null.
     */
    private void reqDataDetailsBySale() {

        if (loanForHistoryDetailsData == null) {
            loanForHistoryDetailsData = new ArrayList<>();
        }
        // CustomerID is URL-encoded; a missing extra is sent as the text "null" because of
        // String.valueOf.
        String strURL = String.format("http://app.example/api/CommonApi?API=GetInsuranceRecordListByCustomerID&CustomerID=%s", encodeParam(CustomerID));

        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Records are appended rather than assigned, so the list object stays the one the
                // adapter is reading.
                insureDetailsInfo = JSON.parseObject(response, InsureDetailsInfo.class);
                loanForHistoryDetailsData.addAll(insureDetailsInfo.getApiParamObj());
                // View changes go through UIUtils.runInMainThread. An empty result shows
                // fl_no_result. Otherwise the adapter is created and attached on the first
                // non-empty load, and only notified on later loads. The spinner stops in both
                // cases.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (insureDetailsInfo.getApiParamObj().size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);
                            if (customHistoryDetailsAdapter != null) {
                                customHistoryDetailsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            if (customHistoryDetailsAdapter ==null){
                                customHistoryDetailsAdapter = new CustomHistoryDetailsAdapter();
                                mLvInsureHis.setAdapter(customHistoryDetailsAdapter);
                            }else {
                                customHistoryDetailsAdapter.notifyDataSetChanged();
                            }
                        }
                        rf_refresh.setRefreshing(false);
                    }
                });
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the spinner stops and a toast reports the failed request; the
                // list keeps its current contents.
                rf_refresh.setRefreshing(false);
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }
    /**
     * URL-encodes a query value as UTF-8, and encodes null as the four letters "null". UTF-8 is
     * always supported, so the checked exception is rethrown unchecked instead of being declared.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adapter over loanForHistoryDetailsData. It reads the outer field on every call, so a list
     * replaced in the activity is picked up at the next notify. getItemId uses the position as the
     * id.
     */
    class CustomHistoryDetailsAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return loanForHistoryDetailsData.size();
        }

        @Override
        public Object getItem(int position) {
            return loanForHistoryDetailsData.get(position) ;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
             // A row's views are looked up once, when the row is inflated, and cached in a
             // ViewHolder stored as its tag; a recycled convertView reuses that holder.
             if (convertView == null) {
                 viewHolder = new ViewHolder();
                 convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_insure_history, null);
                 viewHolder.mTv_insurance_date = (TextView) convertView.findViewById(R.id.tv_insurance_date);
                 viewHolder.mLl_insure_item = (LinearLayout) convertView.findViewById(R.id.ll_insure_item);
                 viewHolder.mTv_car_cost = (TextView) convertView.findViewById(R.id.tv_car_cost);
                 viewHolder.mTv_insurance_money = (TextView) convertView.findViewById(R.id.tv_insurance_money);
                 viewHolder.mTv_compulsory_insurance = (TextView) convertView.findViewById(R.id.tv_compulsory_insurance);
                 viewHolder.mTv_theft_insurance = (TextView) convertView.findViewById(R.id.tv_theft_insurance);
                 viewHolder.mTv_responsibility_insurance = (TextView) convertView.findViewById(R.id.tv_responsibility_insurance);
                 viewHolder.mTv_scratch_insurance = (TextView) convertView.findViewById(R.id.tv_scratch_insurance);
                 viewHolder.mTv_car_loss_insurance = (TextView) convertView.findViewById(R.id.tv_car_loss_insurance);
                 viewHolder.mTv_personnel_insurance = (TextView) convertView.findViewById(R.id.tv_personnel_insurance);
                 viewHolder.mTv_third_party = (TextView) convertView.findViewById(R.id.tv_third_party);
                 viewHolder.mTv_autoignition_insurance = (TextView) convertView.findViewById(R.id.tv_autoignition_insurance);
                 viewHolder.mTv_wading_insurance = (TextView) convertView.findViewById(R.id.tv_wading_insurance);
                 viewHolder.mTv_not_calculation = (TextView) convertView.findViewById(R.id.tv_not_calculation);
                 viewHolder.mTv_glass_fracture = (TextView) convertView.findViewById(R.id.tv_glass_fracture);
                 viewHolder.tv_chechuanshui_insurance = (TextView) convertView.findViewById(R.id.tv_chechuanshui_insurance);
                 convertView.setTag(viewHolder);
            } else
                 viewHolder = (ViewHolder) convertView.getTag();
            if (loanForHistoryDetailsData.size()!=0)
            {
                String jsonContent = loanForHistoryDetailsData.get(position).getJSONContent();


                insureContent.clear();
                // The returned list is read below by fixed index, 0 through 10, so it must hold at
                // least eleven entries or get throws.
                insureContent  = CommonUtil.insureUtils(jsonContent);
                System.out.println("---------------------"+String.valueOf(insureContent));
                // Car price is optional: when getCarAmount is null, the text view is left as it
                // was. Each value passes through String.valueOf into BigDecimal, so the digits
                // shown follow the decimal form the server sent.
                if (loanForHistoryDetailsData.get(position).getCarAmount()!=null) {
                    BigDecimal carAmount = new BigDecimal(String.valueOf(loanForHistoryDetailsData.get(position).getCarAmount()));//车价
                    viewHolder.mTv_car_cost.setText(NumberUtils.parseMoney("###,###,###.##", carAmount));
                }
                BigDecimal totalInsuranceAmount = new BigDecimal(String.valueOf(loanForHistoryDetailsData.get(position).getTotalInsuranceAmount()));//总保费
                viewHolder.mTv_insurance_money.setText(NumberUtils.parseMoney("###,###,###.##", totalInsuranceAmount));
                // Indexes map to views as follows: 0 compulsory, 1 scratch, 2 third party, 3 glass
                // fracture, 4 theft, 5 car loss, 6 autoignition, 7 not calculation, 8
                // responsibility, 9 tv_chechuanshui_insurance, 10 personnel. Every entry must
                // parse as a BigDecimal.
                BigDecimal carLossInsurance = new BigDecimal(String.valueOf(insureContent.get(5)));
                viewHolder.mTv_car_loss_insurance.setText(NumberUtils.parseMoney("###,###,###.##", carLossInsurance));
                BigDecimal vehicleTaxAmount = new BigDecimal(String.valueOf(insureContent.get(9)));
                viewHolder.tv_chechuanshui_insurance.setText(NumberUtils.parseMoney("###,###,###.##", vehicleTaxAmount));
                //人员伤亡责任保险
                if (CommonUtil.containsString(insureContent.get(10),"}")){
                    // Entry 10 can carry a brace. When it contains "}", its last character is cut
                    // off, so "1200}" parses as 1200; otherwise the entry is parsed as it is.
                    String s = insureContent.get(10);
                    BigDecimal personnelInsurance = new BigDecimal(s.substring(0,  s.length()-1));
                    viewHolder.mTv_personnel_insurance.setText(NumberUtils.parseMoney("###,###,###.##", personnelInsurance));
                }else  {
                    BigDecimal personnelInsurance = new BigDecimal(String.valueOf(insureContent.get(10)));
                    viewHolder.mTv_personnel_insurance.setText(NumberUtils.parseMoney("###,###,###.##", personnelInsurance));
                }
                BigDecimal compulsoryInsurance = new BigDecimal(String.valueOf(insureContent.get(0)));
                viewHolder.mTv_compulsory_insurance.setText(NumberUtils.parseMoney("###,###,###.##", compulsoryInsurance));
                BigDecimal thirdParty = new BigDecimal(String.valueOf(insureContent.get(2)));
                viewHolder.mTv_third_party.setText(NumberUtils.parseMoney("###,###,###.##", thirdParty));
                BigDecimal theftInsurance = new BigDecimal(String.valueOf(insureContent.get(4)));
                viewHolder.mTv_theft_insurance.setText(NumberUtils.parseMoney("###,###,###.##", theftInsurance));
                BigDecimal autoignitionInsurance = new BigDecimal(String.valueOf(insureContent.get(6)));
                viewHolder.mTv_autoignition_insurance.setText(NumberUtils.parseMoney("###,###,###.##", autoignitionInsurance));
                BigDecimal responsibilityInsurance = new BigDecimal(String.valueOf(insureContent.get(8)));
                viewHolder.mTv_responsibility_insurance.setText(NumberUtils.parseMoney("###,###,###.##", responsibilityInsurance));
                BigDecimal notCalculation = new BigDecimal(String.valueOf(insureContent.get(7)));
                viewHolder.mTv_not_calculation.setText(NumberUtils.parseMoney("###,###,###.##", notCalculation));
                BigDecimal scratchInsurance = new BigDecimal(String.valueOf(insureContent.get(1)));
                viewHolder.mTv_scratch_insurance.setText(NumberUtils.parseMoney("###,###,###.##", scratchInsurance));
                BigDecimal glassFracture = new BigDecimal(String.valueOf(insureContent.get(3)));
                viewHolder.mTv_glass_fracture.setText(NumberUtils.parseMoney("###,###,###.##", glassFracture));
                // JSONContent has no 涉水险 item, so the record holds no amount for it.
                viewHolder.mTv_wading_insurance.setText("0");
                // The date column shows the record's creation time, converted by
                // CommonUtil.changeTime.
                viewHolder.mTv_insurance_date.setText(CommonUtil.changeTime(loanForHistoryDetailsData.get(position).getCreateTime()));//保险日期取创建时间

            }else{
                UIUtils.showToastSafe("暂无详细历史记录");
            }
            return convertView;
        }

        /**
         * Caches the row's views so that findViewById runs only once for each inflated row.
         */
        class ViewHolder{

            private TextView mTv_insurance_date;
            private LinearLayout mLl_insure_item;
            private TextView mTv_car_cost;
            private TextView mTv_insurance_money;
            private TextView mTv_compulsory_insurance;
            private TextView mTv_theft_insurance;
            private TextView mTv_responsibility_insurance;
            private TextView mTv_scratch_insurance;
            private TextView mTv_car_loss_insurance;
            private TextView mTv_personnel_insurance;
            private TextView mTv_third_party;
            private TextView mTv_autoignition_insurance;
            private TextView mTv_wading_insurance;
            private TextView mTv_not_calculation;
            private TextView mTv_glass_fracture;
            private TextView tv_chechuanshui_insurance;
        }
    }
}

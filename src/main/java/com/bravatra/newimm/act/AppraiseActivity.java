/*
 * Displays one customer's test-drive evaluation as pairs of tinted boxes. initView binds the
 * layout, and initData takes CustomerID from the launching Intent and sets the title. Each onStart
 * sends a Volley GET keyed by that ID, and fastjson parses the reply into TryDriveDetailsInfo. An
 * empty ApiParamObj list reveals the no-result overlay; otherwise the first entry's seven ratings
 * each tint either a yes box or a no box. The back control finishes the activity, and a failed
 * request only shows a toast.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.SaleTargetInfo;
import com.bravatra.newimm.bean.TryDriveDetailsInfo;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class AppraiseActivity extends BaseActivity implements View.OnClickListener {

    private View ll_Back;
    private TextView tv_title;
    private FrameLayout fl_loading;
    private FrameLayout fl_no_result;
    String EnterTime;
    /**
     * Set only in initData from the "CustomerID" extra. If the extra is missing it stays null, and
     * the concatenated URL then ends in CustomerID=null.
     */
    String CustomerID;
    /**
     * Replaced by each successful response, and only the entry at index 0 of its ApiParamObj list
     * is drawn.
     */
    TryDriveDetailsInfo tryDriveDetailsInfo ;
    List<SaleTargetInfo.ApiParamObjEntity> saleTargetData;
    /**
     * Each of the seven rating rows has a yes box and a no box. A rating of 1 tints the yes box
     * with R.color.manyi, and a rating of 0 tints the no box with R.color.bumanyi.
     */
    private LinearLayout mLl_space_yes;
    private LinearLayout mLl_space_no;
    private LinearLayout mLl_geyin_yes;
    private LinearLayout mLl_geyin_no;
    private LinearLayout mLl_jiasu_yes;
    private LinearLayout mLl_jiasu_no;
    private LinearLayout mLl_zhidong_yes;
    private LinearLayout mLl_zhidong_no;
    private LinearLayout mLl_caokong_yes;
    private LinearLayout mLl_caokong_no;
    private LinearLayout mLl_shushe_yes;
    private LinearLayout mLl_shushe_no;
    private LinearLayout mLl_zonghe_yes;
    private LinearLayout mLl_zonghe_no;
    Intent intent;

    /**
     * Requesting here rather than in initData repeats the fetch every time the activity becomes
     * started again, such as on returning from another screen. It relies on CustomerID having been
     * read by initData beforehand.
     */
    @Override
    protected void onStart() {
        super.onStart();
        reqDataByCustomerID();
    }

    @Override
    protected void initView() {

        // The layout must be inflated before the findViewById lookups below, or they return null
        // and the later setText and setBackgroundResource calls fail.
        setContentView(R.layout.activity_appraise);
        ll_Back = findViewById(R.id.ll_left);
        tv_title = (TextView)findViewById(R.id.title);
        fl_loading = (FrameLayout)findViewById(R.id.fl_loading);
        fl_no_result = (FrameLayout)findViewById(R.id.fl_no_result);
        mLl_space_yes = (LinearLayout) findViewById(R.id.ll_space_yes);
        mLl_space_no = (LinearLayout) findViewById(R.id.ll_space_no);
        mLl_geyin_yes = (LinearLayout) findViewById(R.id.ll_geyin_yes);
        mLl_geyin_no = (LinearLayout) findViewById(R.id.ll_geyin_no);
        mLl_jiasu_yes = (LinearLayout) findViewById(R.id.ll_jiasu_yes);
        mLl_jiasu_no = (LinearLayout) findViewById(R.id.ll_jiasu_no);
        mLl_zhidong_yes = (LinearLayout) findViewById(R.id.ll_zhidong_yes);
        mLl_zhidong_no = (LinearLayout) findViewById(R.id.ll_zhidong_no);
        mLl_caokong_yes = (LinearLayout) findViewById(R.id.ll_caokong_yes);
        mLl_caokong_no = (LinearLayout) findViewById(R.id.ll_caokong_no);
        mLl_shushe_yes = (LinearLayout) findViewById(R.id.ll_shushe_yes);
        mLl_shushe_no = (LinearLayout) findViewById(R.id.ll_shushe_no);
        mLl_zonghe_yes = (LinearLayout) findViewById(R.id.ll_zonghe_yes);
        mLl_zonghe_no = (LinearLayout) findViewById(R.id.ll_zonghe_no);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        CustomerID = intent.getStringExtra("CustomerID");
        tv_title.setText("试乘试驾评价详情");
    }

    private void reqDataByCustomerID(){
        if(saleTargetData == null){
            saleTargetData = new ArrayList<SaleTargetInfo.ApiParamObjEntity>();
        }

        // String.format gets one already-concatenated string and no arguments, so for CustomerID
        // "C1" the URL simply ends in &CustomerID=C1.
        String strURL = String.format("http://server.example//api/CommonApi?API=GetTestDriveCommentByCustomerID&CustomerID=" + CustomerID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                tryDriveDetailsInfo = JSON.parseObject(s, TryDriveDetailsInfo.class);
                // The loading overlay is hidden only on success; the error path leaves it showing.
                fl_loading.setVisibility(View.GONE);
                // An empty list means no evaluation exists. The no-result overlay is shown, and
                // every box keeps its layout background.
                if(tryDriveDetailsInfo.getApiParamObj().size() == 0){
                    fl_no_result.setVisibility(View.VISIBLE);
                }else{
                    fl_no_result.setVisibility(View.GONE);
                    // each rating: 0 highlights the dissatisfied box, 1 the satisfied one
                    if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarSpace() == 0){
                        mLl_space_no.setBackgroundResource(R.color.bumanyi);
                    }else if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarSpace() == 1){
                        mLl_space_yes.setBackgroundResource(R.color.manyi);
                    }

                    // Same pattern for each rating: 0 tints the no box and 1 tints the yes box.
                    // Any other value, such as 2, matches neither branch, so both boxes keep their
                    // current background.
                    if(tryDriveDetailsInfo.getApiParamObj().get(0).getSoundInsulation() == 0){
                        mLl_geyin_no.setBackgroundResource(R.color.bumanyi);
                    }else if(tryDriveDetailsInfo.getApiParamObj().get(0).getSoundInsulation() == 1){
                        mLl_geyin_yes.setBackgroundResource(R.color.manyi);
                    }

                    if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarSpeed() == 0){
                        mLl_jiasu_no.setBackgroundResource(R.color.bumanyi);
                    }else if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarSpeed() == 1){
                        mLl_jiasu_yes.setBackgroundResource(R.color.manyi);
                    }

                    if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarGear() == 0){
                        mLl_zhidong_no.setBackgroundResource(R.color.bumanyi);
                    }else if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarGear() == 1){
                        mLl_zhidong_yes.setBackgroundResource(R.color.manyi);
                    }

                    if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarControl() == 0){
                        mLl_caokong_no.setBackgroundResource(R.color.bumanyi);
                    }else if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarControl() == 1){
                        mLl_caokong_yes.setBackgroundResource(R.color.manyi);
                    }

                    if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarCosy() == 0){
                        mLl_shushe_no.setBackgroundResource(R.color.bumanyi);
                    }else if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarCosy() == 1){
                        mLl_shushe_yes.setBackgroundResource(R.color.manyi);
                    }

                    if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarSynthetical() == 0){
                        mLl_zonghe_no.setBackgroundResource(R.color.bumanyi);
                    }else if(tryDriveDetailsInfo.getApiParamObj().get(0).getCarSynthetical() == 1){
                        mLl_zonghe_yes.setBackgroundResource(R.color.manyi);
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only a toast is shown; neither overlay changes, so the loading overlay stays
                // visible.
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only ll_left is given this listener in initListener, so any other id falls to the
        // default branch and is ignored.
        switch (v.getId()){
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }
}

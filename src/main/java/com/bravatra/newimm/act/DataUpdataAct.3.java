package com.bravatra.newimm.act;

import android.app.ProgressDialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.ClientDetailInfo;
import com.bravatra.newimm.bean.NewColorInfo;
import com.bravatra.newimm.bean.OrderCarConfigureIDInfo;
import com.bravatra.newimm.bean.OrderCarTypeIDInfo;
import com.bravatra.newimm.bean.TrimColorInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataUpdataAct extends BaseActivity implements View.OnClickListener {

    String CompanyID;

    boolean flagColor = false;
    boolean flagTryType = false;
    boolean flagTryConfigure = false;


    private ProgressDialog progressDialog;

    NewColorInfo newColorInfo;
    List<NewColorInfo.ApiParamObjBean> newColorData;

    private TrimColorInfo carTrimColorInfo;
    List<TrimColorInfo.ApiParamObjBean> carTrimColorData;

    private OrderCarTypeIDInfo carTryTypeInfo;
    List<OrderCarTypeIDInfo.ApiParamObjEntity> carTryTypeData;

    private OrderCarConfigureIDInfo carTryConfigureInfo;
    List<OrderCarConfigureIDInfo.ApiParamObjEntity> carTryConfigureData;

    List<ClientDetailInfo.ApiParamObjEntity> clientDetailData;






    private void getNewColorData(final String CarConfigID) {
        newColorData = new ArrayList<>();

        progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        final String strURL = String.format("http://backend.example//api/CommonApi?API=GetCarColorListBy_Robin" + "&CarConfigurationID=%s&" + "CompanyID=%s", CarConfigID, CompanyID);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        newColorInfo = JSON.parseObject(response, NewColorInfo.class);
                        newColorData = newColorInfo.getApiParamObj();
                        if (newColorData.size() > 0) {
                            showIntentColorDialog();
                            progressDialog.hide();
                        } else {
                            UIUtils.showToastSafe("暂无颜色");
                            progressDialog.hide();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                UIUtils.showToastSafe("网络异常，请重试！");

                flagColor=false;
                progressDialog.hide();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> map = new HashMap<>();
                map.put("tokenid", token);
                return map;
            }
        };

        VolleyUtil.getRequestQueue().add(stringRequest);
    }

    private void getNewTrimColorData(final String CarConfigID) {
        carTrimColorData = new ArrayList<>();

        progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        final String strURL = String.format("http://backend.example//api/CommonApi?API=GetCarInnerColorListBy_Robin" + "&CarConfigurationID=%s&" + "CompanyID=%s", CarConfigID, CompanyID);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        carTrimColorInfo = JSON.parseObject(response, TrimColorInfo.class);
                        carTrimColorData = carTrimColorInfo.getApiParamObj();
                        if (carTrimColorData.size() > 0) {
                            showIntentTrimColorDialog(carTrimColorData);
                            progressDialog.hide();
                        } else {
                            UIUtils.showToastSafe("暂无颜色");
                            progressDialog.hide();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                UIUtils.showToastSafe("网络异常，请重试！");

                flagColor=false;
                progressDialog.hide();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> map = new HashMap<>();
                map.put("tokenid", token);
                return map;
            }
        };

        VolleyUtil.getRequestQueue().add(stringRequest);
    }

    //获取可试驾车型
    private void getTryTypeData() {
        if (carTryTypeData == null) {
            carTryTypeData = new ArrayList<>();
        }
        final String strURL = String.format("http://backend.example//api/CommonApi?API=GetCarModelZaikuByCompanyID_Android_Rob&CompanyID="+CompanyID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        carTryTypeInfo = JSON.parseObject(response, OrderCarTypeIDInfo.class);
                        carTryTypeData = carTryTypeInfo.getApiParamObj();
                        flagTryType = true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                flagTryType = false;
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> map = new HashMap<>();
                map.put("tokenid", token);
                return map;
            }
        };
        VolleyUtil.getRequestQueue().add(stringRequest);

    }

    //获取车型的配置
    private void getTryConfigureData(String CarTryModelID) {
        carTryConfigureData = new ArrayList<>();
        final String strURL = String.format("http://backend.example//api/CommonApi?API=GetCarConfigZaikuByCarModelID_Android_Rob&CompanyID="+CompanyID +"&CarModelID="+ CarTryModelID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        carTryConfigureInfo = JSON.parseObject(response, OrderCarConfigureIDInfo.class);
                        carTryConfigureData = carTryConfigureInfo.getApiParamObj();
                        flagTryConfigure = true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
                flagTryConfigure = false;
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> map = new HashMap<>();
                map.put("tokenid", token);
                return map;
            }
        };
        VolleyUtil.getRequestQueue().add(stringRequest);

    }

    private void getTryDriveData() {
        clientDetailData = new ArrayList<>();
        requestStandData();
    }

}

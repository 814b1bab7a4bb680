package com.bravatra.newimm.act;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarColorInfo;
import com.bravatra.newimm.bean.CarConfigureInfo;
import com.bravatra.newimm.bean.ClientDetailInfo;
import com.bravatra.newimm.bean.ClientTryDriveInfo;
import com.bravatra.newimm.bean.NewColorInfo;
import com.bravatra.newimm.bean.NewConfigureInfo;
import com.bravatra.newimm.bean.OrderCarTypeIDInfo;
import com.bravatra.newimm.bean.TrimColorInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCompleteActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_try_drive_appraise;

	private ProgressDialog progressDialog;
	//订单详情测试驱动车型接口
	ClientTryDriveInfo clientTryDriveInfo;
	List<ClientTryDriveInfo.ApiParamObjBean> clientTryDriveData;
	//新车配置
	private CarConfigureInfo carConfigureInfo;
	List<CarConfigureInfo.ApiParamObjEntity> carConfigureData;
	//新车颜色
	private CarColorInfo carColorInfo;
	List<CarColorInfo.ApiParamObjEntity> carColorData;
	private TrimColorInfo carTrimColorInfo;
	private OrderCarTypeIDInfo carTryTypeInfo;
	List<OrderCarTypeIDInfo.ApiParamObjEntity> carTryTypeData;
	private CarConfigureInfo carTryConfigureInfo;
	List<CarConfigureInfo.ApiParamObjEntity> carTryConfigureData;
	List<ClientDetailInfo.ApiParamObjEntity> clientDetailData;

	NewConfigureInfo newConfigureInfo;
	List<NewConfigureInfo.ApiParamObjBean> newConfigureData;
	NewColorInfo newColorInfo;
	List<NewColorInfo.ApiParamObjBean> newColorData;
	String FlowID;
	String CompanyID;
	List<TrimColorInfo.ApiParamObjBean> carTrimColorData;
	boolean flagConfigure=false;
	boolean flagColor=false;
	boolean flagTryType=false;
	boolean flagTryConfigure=false;

	/**
	 * 车型数据请求
	 */
	private void getConfigureData(String CarModelID) {
		carConfigureData=new ArrayList<>();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarConfigList_Brook&CarModal="+CarModelID+"&companyID="+CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						carConfigureInfo = JSON.parseObject(response,CarConfigureInfo.class);
						carConfigureData=carConfigureInfo.getApiParamObj();
						flagConfigure=true;
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				flagConfigure=false;
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};
		VolleyUtil.getRequestQueue().add(stringRequest);
	}
	/**
	 * 车型配置分流数据请求
	 */
	private void getTryConfigureData(String  CarTryModelID) {
		carTryConfigureData=new ArrayList<>();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarConfigList_Brook&CarModal="+CarTryModelID+"&companyID="+CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						carTryConfigureInfo = JSON.parseObject(response,CarConfigureInfo.class);
						carTryConfigureData=carTryConfigureInfo.getApiParamObj();
						flagTryConfigure=true;
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				flagTryConfigure=false;
			}
		});
		VolleyUtil.getRequestQueue().add(stringRequest);
	}
	/**
	 * 试驾车型数据请求
	 */
	private void getTryTypeData() {
		if (carTryTypeData==null){
			carTryTypeData=new ArrayList<>();
		}
		String strURL = "http://api.server.example/api/CommonApi?API=GetCarModelByCompanyID&CompanyID="+CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						carTryTypeInfo = JSON.parseObject(response,OrderCarTypeIDInfo.class);
						carTryTypeData=carTryTypeInfo.getApiParamObj();
						flagTryType=true;
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				flagTryType=false;
			}
		});
		VolleyUtil.getRequestQueue().add(stringRequest);
	}
	/**
	 * 颜色数据请求
	 */
	private void getColorData(String CarConfigID) {
		carColorData=new ArrayList<>();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarColorList_Brook&Config="+CarConfigID+"&companyID=" + CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						carColorInfo = JSON.parseObject(response,CarColorInfo.class);
						carColorData=carColorInfo.getApiParamObj();
						flagColor=true;
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				UIUtils.showToastSafe("请检查网络");
				flagColor=false;
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};
		VolleyUtil.getRequestQueue().add(stringRequest);
	}

	/**
	 * 车型配置数据请求
	 */
	private void getNewConfigureData(String  CarModelID) {
		newConfigureData=new ArrayList<>();
		progressDialog = new ProgressDialog(DataCompleteActivity.this,R.style.theme_customer_progress_dialog);
		progressDialog.setMessage("加载中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarConfigListBy_Alder&CarModelID="+CarModelID+"&CompanyID="+CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						newConfigureInfo = JSON.parseObject(response,NewConfigureInfo.class);
						newConfigureData=newConfigureInfo.getApiParamObj();
						if (newConfigureData.size()>0){
							progressDialog.hide();
							showIntentConfigureDialog();
						}else {
							UIUtils.showToastSafe("暂无配置");
							progressDialog.hide();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				flagConfigure=false;
				progressDialog.hide();
				UIUtils.showToastSafe("网络异常，请重试！");
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};
		VolleyUtil.getRequestQueue().add(stringRequest);
	}
	public void reqTryState() { //查询试驾状态
		if (clientTryDriveData == null) {
			clientTryDriveData = new ArrayList<ClientTryDriveInfo.ApiParamObjBean>();
		}

		String strUrl = String.format(
				"http://api.server.example//api/CommonApi?API=TestDriveStateGetByFlowID_Alder&FlowID=" + FlowID);


		StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						clientTryDriveInfo = JSON.parseObject(response,ClientTryDriveInfo.class);
						clientTryDriveData = clientTryDriveInfo.getApiParamObj();

						if (clientTryDriveData.size() != 0&&clientTryDriveData.get(0).getIsTestDrive()==1) {

							ll_try_drive_appraise.setVisibility(View.VISIBLE);

						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				volleyError.printStackTrace();
				System.out.println("失败" + volleyError);
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};

		VolleyUtil.getRequestQueue().add(stringRequest);
	}
	/**
	 * 颜色数据请求
	 */
	private void getNewColorData(String CarConfigID) {
		newColorData=new ArrayList<>();
		progressDialog = new ProgressDialog(DataCompleteActivity.this,R.style.theme_customer_progress_dialog);
		progressDialog.setMessage("加载中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarColorListBy_Alder&CarConfigurationID="+CarConfigID+"&CompanyID=" + CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						newColorInfo = JSON.parseObject(response,NewColorInfo.class);
						newColorData=newColorInfo.getApiParamObj();
						if (newColorData.size()>0){
							showIntentColorDialog();
							progressDialog.hide();
						}else {
							UIUtils.showToastSafe("暂无颜色");
							progressDialog.hide();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				UIUtils.showToastSafe("网络异常，请重试！");
				flagColor=false;
				progressDialog.hide();
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};
		VolleyUtil.getRequestQueue().add(stringRequest);
	}
	/**
	 * 内饰颜色数据请求
	 */
	private void getNewTrimColorData(String CarConfigID) {
		carTrimColorData=new ArrayList<>();
		progressDialog = new ProgressDialog(DataCompleteActivity.this,R.style.theme_customer_progress_dialog);
		progressDialog.setMessage("加载中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		String strURL = "http://api.server.example//api/CommonApi?API=GetCarInnerColorListBy_Alder&CarConfigurationID="+CarConfigID+"&CompanyID=" + CompanyID;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						carTrimColorInfo = JSON.parseObject(response,TrimColorInfo.class);
						carTrimColorData=carTrimColorInfo.getApiParamObj();
						if (carTrimColorData.size()>0){
							showIntentTrimColorDialog(carTrimColorData);
							progressDialog.hide();
						}else {
							UIUtils.showToastSafe("暂无颜色");
							progressDialog.hide();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				System.out.println("失败"+error);
				UIUtils.showToastSafe("网络异常，请重试！");
				flagColor=false;
				progressDialog.hide();
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String token = SPUtils.getString(UIUtils.getContext(), "Token","");
				Map<String, String> headers = new HashMap<>();
				headers.put("tokenid",token);
				return headers;
			}
		};
		VolleyUtil.getRequestQueue().add(stringRequest);
	}
	/**
	 * 客户明细数据请求
	 */
	private void getTryDriveData() {
		clientDetailData=new ArrayList<>();
		requestStandData();
	}
}

package com.bravatra.newimm.act;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bravatra.newimm.bean.ClientDetailInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for completing a customer's profile. It shows server data merged with unsaved local edits
 * kept in SharedPreferences, and handles its own view clicks.
 */
public class DataCompleteActivity extends BaseActivity implements View.OnClickListener {

    String strURL;
    List<ClientDetailInfo.ApiParamObjEntity> clientDetailData;
    // 客户id
    String CustomerID;
    // 所有的控件
    private EditText mEt_client_phoneNumber, mEt_client_name, mEt_work_place,
            mEt_address;
    private TextView mTv_buy_way, mTv_car_user, mTv_intent_car_type,
            mTv_intent_color, mTv_intent_car_configure, mTv_use,
            mTv_notice_reason;
    private TextView tv_family_condition, tv_trade, tv_interest, tv_client_type,tv_data, tv_intent_trim_color;
    TextView tv_client_source;
    private EditText et_client_state, et_compete_car_type;
    private ClientDetailInfo clientDetailInfo;
    // 本地缓存键的后缀
    String EnterTime;
    StringRequest stringRequest;
    /**
     * These fields hold the last server value of each item, and are set only when the server
     * returned non-null.
     */
    String CarColor1;
    String CarConfiguration1;
    String CarMode1;
    String CarModel1;
    String CarPurpose1;
    String CarTrimColor1;
    String CarUser1;
    String ClientSource1;
    String CompetingModels1;
    String Reason1;
    String address1;
    String buy_time1;
    String clientType1;
    String client_state1;
    String family_condition1;
    String interest1;
    String phoneNumber1;
    String trade1;
    String work_place1;
    /**
     * Starts as null, so it stays null if the server never returned a name.
     */
    String clent_name1 = null;

    /**
     * Loads one customer's detail and fills every form field. For each field, server data is
     * merged with values stored locally under keys of the form field name plus EnterTime. Example:
     * key "phoneNumber" with EnterTime "X" is read as "phoneNumberX".
     */
    private void requestStandData() {
        // Without a customer ID there is nothing to request, so the no-data view is shown and no
        // network call is made.
        if (CustomerID == null) {
            noNetData();
            return;
        } else {
            // CustomerID is appended directly to the query string. These locals shadow the strURL
            // and stringRequest fields, so those fields are left untouched.
            String strURL =String.format("http://api.example/api/CommonApi?API=GetCustomerInfoForDetail&CustomerID=" + CustomerID);
            StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, strURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // clientDetailInfo and clientDetailData are fields, so each response replaces
                    // the previous result for this screen.
                    clientDetailInfo = JSON.parseObject(response, ClientDetailInfo.class);
                    clientDetailData=clientDetailInfo.getApiParamObj();
                    // The Volley response is parsed first; all view updates are posted through
                    // runInMainThread so the views are touched only from that thread.
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first entry of ApiParamObj is used. An empty list is
                            // treated like a failed load and shows the no-data view.
                            if(clientDetailData.size()!=0){
                                // 展示数据
                                if (clientDetailData.get(0).getCustomerType()!= null) {
                                    tv_client_type.setText(clientDetailData.get(0).getCustomerType());
                                }else{
                                    // When the server gives no customer type, "来店客户" is shown as
                                    // the default label.
                                    tv_client_type.setText("来店客户");
                                }
                                // The model ID is cached only while no model name is stored under
                                // this EnterTime suffix and the server ID is neither null nor the
                                // all-zero ID string. The name is then cached beside it, so an
                                // edit already held locally is never overwritten by the server
                                // copy.
                                if (SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").equals("")&&clientDetailData.get(0).getCarModelID()!=null&&!clientDetailData.get(0).getCarModelID().equals("00000000-0000-0000-0000-000000000000")) {
                                    SPUtils.saveString(UIUtils.getContext(), "CarModelID"+EnterTime, clientDetailData.get(0).getCarModelID());
                                    if (SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").equals("")) {
                                        SPUtils.saveString(UIUtils.getContext(), "CarModel"+EnterTime, clientDetailData.get(0).getCarModel());
                                    }
                                } else if(!SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").equals("")) {
                                }
                                // Only the configuration ID is cached here. The configuration name
                                // is written by the next block, so the ID and name can come from
                                // different sources.
                                if (SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").equals("")&&clientDetailData.get(0).getCarConfigurationID()!=null&&!clientDetailData.get(0).getCarConfigurationID().equals("00000000-0000-0000-0000-000000000000")) {
                                    SPUtils.saveString(UIUtils.getContext(), "CarConfigureID"+EnterTime, clientDetailData.get(0).getCarConfigurationID());
                                } else if(!SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").equals("")) {
                                }
                                // Configuration is filled only once the model step above has run.
                                // It takes the server value only when the stored model equals the
                                // server model; otherwise it stores "未填". This keeps a
                                // configuration from being paired with a model the user has since
                                // changed locally.
                                if (SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").equals("")) {
                                    if (!SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").equals("")&&SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").equals(clientDetailData.get(0).getCarModel())) {
                                    SPUtils.saveString(UIUtils.getContext(), "CarConfigure"+EnterTime, clientDetailData.get(0).getCarConfiguration());
                                    }else{
                                        SPUtils.saveString(UIUtils.getContext(), "CarConfigure"+EnterTime,"未填");
                                    }
                                }
                                // Colour follows the same chain one level down: the server colour
                                // is kept only when the stored configuration equals the server
                                // configuration, else "未填" is stored. Reordering these three
                                // blocks (model, configuration, colour) changes what gets cached.
                                if (SPUtils.getString(UIUtils.getContext(), "CarColor"+EnterTime, "").equals("")) {
                                    if (!SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").equals(""
                                    )&&SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").equals(clientDetailData.get(0).getCarConfiguration())) {
                                    SPUtils.saveString(UIUtils.getContext(), "CarColor"+EnterTime, clientDetailData.get(0).getCarColor());
                                    }else{
                                        SPUtils.saveString(UIUtils.getContext(), "CarColor"+EnterTime, "未填");
                                    }
                                }
                                // 如果SharedPreferences中的信息不全，则显示返回的数据；如果全的话则显示SharedPreferences信息
                                // 客户姓名
                                if (clientDetailData.get(0).getName() == null) {
                                    mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name"+EnterTime, "").toString());
                                } else {
                                    // Merge rule used by every field below: if the server value is
                                    // null, show the stored value. If nothing is stored, show the
                                    // server value. If both exist and differ, the stored value
                                    // wins. If they match, show the server value, which is the
                                    // same text.
                                    clent_name1 = clientDetailData.get(0).getName();
                                    if (SPUtils.getString(UIUtils.getContext(), "client_name"+EnterTime, "").toString().equals("")) {
                                        mEt_client_name.setText(clent_name1);
                                    } else if (!clent_name1.equals(SPUtils.getString(UIUtils.getContext(), "client_name"+EnterTime, ""))) {
                                        mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name"+EnterTime, ""));
                                    } else {
                                        mEt_client_name.setText(clent_name1);
                                    }
                                }
                                // 手机号
                                if (clientDetailData.get(0).getTel() == null) {
                                    mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber"+EnterTime, ""));
                                } else {
                                    phoneNumber1 = clientDetailData.get(0).getTel();
                                    if (SPUtils.getString(UIUtils.getContext(), "phoneNumber"+EnterTime, "").toString().equals("")) {
                                        mEt_client_phoneNumber.setText(phoneNumber1);
                                    } else if (!phoneNumber1.equals(SPUtils.getString(UIUtils.getContext(), "phoneNumber"+EnterTime, ""))) {
                                        mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber"+EnterTime, ""));
                                    } else {
                                        mEt_client_phoneNumber.setText(phoneNumber1);
                                    }
                                }
                                // 工作地
                                if (clientDetailData.get(0).getWorkPlace() == null) {
                                    mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place"+EnterTime, ""));
                                } else {
                                    work_place1 = clientDetailData.get(0).getWorkPlace();
                                    if (SPUtils.getString(UIUtils.getContext(), "work_place"+EnterTime, "").toString().equals("")) {
                                        mEt_work_place.setText(work_place1);
                                    } else if (!work_place1.equals(SPUtils.getString(UIUtils.getContext(), "work_place"+EnterTime, ""))) {
                                        mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place"+EnterTime, ""));
                                    } else {
                                        mEt_work_place.setText(work_place1);
                                    }
                                }
                                // 家庭住址
                                if (clientDetailData.get(0).getHomeAddress() == null) {
                                    mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address"+EnterTime, ""));
                                } else {
                                    address1 = clientDetailData.get(0).getHomeAddress();
                                    if (SPUtils.getString(UIUtils.getContext(), "address"+EnterTime, "").toString().equals("")) {
                                        mEt_address.setText(address1);
                                    } else if (!address1.equals(SPUtils.getString(UIUtils.getContext(), "address"+EnterTime, ""))) {
                                        mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address"+EnterTime, ""));
                                    } else {
                                        mEt_address.setText(address1);
                                    }
                                }
                                // 家庭情况
                                if (clientDetailData.get(0).getHomeInfo() == null) {
                                    // Choice fields fall back to "未填" when neither side has a
                                    // value. Free-text EditText fields such as name, phone,
                                    // address and comment fall back to an empty string instead.
                                    tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family"+EnterTime, "未填"));
                                } else {
                                    family_condition1 = clientDetailData.get(0).getHomeInfo();
                                    if (SPUtils.getString(UIUtils.getContext(), "family"+EnterTime, "").toString().equals("")) {
                                        tv_family_condition.setText(family_condition1);
                                    } else if (!family_condition1.equals(SPUtils.getString(UIUtils.getContext(), "family"+EnterTime, ""))) {
                                        tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family"+EnterTime, "未填"));
                                    } else {
                                        tv_family_condition.setText(family_condition1);
                                    }
                                }
                                // 行业
                                if (clientDetailData.get(0).getProfession() == null) {
                                    tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade"+EnterTime, "未填"));
                                } else {
                                    trade1 = clientDetailData.get(0).getProfession();
                                    if (SPUtils.getString(UIUtils.getContext(), "trade"+EnterTime, "").toString().equals("")) {
                                        tv_trade.setText(trade1);
                                    } else if (!trade1.equals(SPUtils.getString(UIUtils.getContext(), "trade"+EnterTime, ""))) {
                                        tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade"+EnterTime, "未填"));
                                    } else {
                                        tv_trade.setText(trade1);
                                    }
                                }
                                // 兴趣爱好
                                if (clientDetailData.get(0).getHobbies() == null) {
                                    tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest"+EnterTime, "未填"));
                                } else {
                                    interest1 = clientDetailData.get(0).getHobbies();
                                    if (SPUtils.getString(UIUtils.getContext(), "interest"+EnterTime, "").toString().equals("")) {
                                        tv_interest.setText(interest1);
                                    } else if (!interest1.equals(SPUtils.getString(UIUtils.getContext(), "interest"+EnterTime, ""))) {
                                        tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest"+EnterTime, "未填"));
                                    } else {
                                        tv_interest.setText(interest1);
                                    }
                                }
                                // 客户类型
                                clientType1 = clientDetailData.get(0).getCustomerType();
                                // 预计购车时间
                                if (clientDetailData.get(0).getPredictBuyTime() == null) {
                                    tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time"+EnterTime, "未填"));
                                } else {
                                    buy_time1 = clientDetailData.get(0).getPredictBuyTime();
                                    if (SPUtils.getString(UIUtils.getContext(), "buy_time"+EnterTime, "").equals("")) {
                                        // The server date is shown through CommonUtil.getData, but
                                        // a differing stored value is shown as stored. So the
                                        // stored form is assumed to already be display text.
                                        tv_data.setText(CommonUtil.getData(buy_time1));
                                    } else if (!buy_time1.equals(SPUtils.getString(UIUtils.getContext(), "buy_time"+EnterTime, ""))) {
                                        tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time"+EnterTime, "未填"));
                                    } else {
                                        tv_data.setText(CommonUtil.getData(buy_time1));
                                    }
                                }
                                // 客户状态描述
                                if (clientDetailData.get(0).getComment() == null) {
                                    et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state"+EnterTime, ""));
                                } else {
                                    client_state1 = clientDetailData.get(0).getComment();
                                    if (SPUtils.getString(UIUtils.getContext(), "client_state"+EnterTime, "").toString().equals("")) {
                                        et_client_state.setText(client_state1);
                                    } else if (!client_state1.equals(SPUtils.getString(UIUtils.getContext(), "client_state"+EnterTime, ""))) {
                                        et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state"+EnterTime, ""));
                                    } else {
                                        et_client_state.setText(clientDetailData.get(0).getComment());
                                    }
                                }
                                // 购买用途
                                if (clientDetailData.get(0).getCarPurpose() == null) {
                                    mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use"+EnterTime, "未填"));
                                } else {
                                    CarPurpose1 = clientDetailData.get(0).getCarPurpose();
                                    if (SPUtils.getString(UIUtils.getContext(), "use"+EnterTime, "").toString().equals("")) {
                                        mTv_use.setText(CarPurpose1);
                                    } else if (!CarPurpose1.equals(SPUtils.getString(UIUtils.getContext(), "use"+EnterTime, ""))) {
                                        mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use"+EnterTime, "未填"));
                                    } else {
                                        mTv_use.setText(CarPurpose1);
                                    }
                                }
                                // 支付方式（购买方式）
                                if (clientDetailData.get(0).getCarMode() == null) {
                                    mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way"+EnterTime, "未填"));
                                } else {
                                    CarMode1 = clientDetailData.get(0).getCarMode();
                                    if (SPUtils.getString(UIUtils.getContext(), "way"+EnterTime, "").toString().equals("")) {
                                        mTv_buy_way.setText(CarMode1);
                                    } else if (!CarMode1.equals(SPUtils.getString(UIUtils.getContext(), "way"+EnterTime, ""))) {
                                        mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way"+EnterTime, "未填"));
                                    } else {
                                        mTv_buy_way.setText(CarMode1);
                                    }
                                }
                                // 车主/使用人
                                if (clientDetailData.get(0).getCarUser() == null) {
                                    mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user"+EnterTime, "未填"));
                                } else {
                                    CarUser1 = clientDetailData.get(0).getCarUser();
                                    if (SPUtils.getString(UIUtils.getContext(), "user"+EnterTime, "").toString().equals("")) {
                                        mTv_car_user.setText(CarUser1);
                                    } else if (!CarUser1.equals(SPUtils.getString(UIUtils.getContext(), "user"+EnterTime, ""))) {
                                        mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user"+EnterTime, "未填"));
                                    } else {
                                        mTv_car_user.setText(CarUser1);
                                    }
                                }
                                // 意向车型
                                if (clientDetailData.get(0).getCarModel() == null) {
                                    // By the time this runs, the blocks above may already have
                                    // written "CarModel" into storage. When the server model is
                                    // present, the stored and server values then usually match, so
                                    // the server text is shown.
                                    mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "未填"));
                                } else {
                                    CarModel1 = clientDetailData.get(0).getCarModel();
                                    if (SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "").toString().equals("")) {
                                        mTv_intent_car_type.setText(CarModel1);
                                    } else if (!CarModel1.equals(SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, ""))) {
                                        mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel"+EnterTime, "未填"));
                                    } else {
                                        mTv_intent_car_type.setText(CarModel1);
                                    }
                                }
                                // 意向车型配置
                                if (clientDetailData.get(0).getCarConfiguration() == null) {
                                    // "CarConfigure" is always non-empty at this point, because
                                    // the earlier block stores either the server configuration or
                                    // "未填". When the two differ, the stored "未填" is shown instead
                                    // of the server text.
                                    mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "未填"));
                                } else {
                                    CarConfiguration1 = clientDetailData.get(0).getCarConfiguration();
                                    if (SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "").toString().equals("")) {
                                        mTv_intent_car_configure.setText(CarConfiguration1);
                                    } else if (!CarConfiguration1.equals(SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, ""))) {
                                        mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure"+EnterTime, "未填"));
                                    } else {
                                        mTv_intent_car_configure.setText(CarConfiguration1);
                                    }
                                }
                                // 意向颜色
                                if (clientDetailData.get(0).getCarColor() == null) {
                                    // "CarColor" has also been pre-filled above, so the same rule
                                    // applies: a stored "未填" wins over a non-null server colour
                                    // that differs from it.
                                    mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor"+EnterTime, "未填"));
                                } else {
                                    CarColor1 = clientDetailData.get(0).getCarColor();
                                    if (SPUtils.getString(UIUtils.getContext(), "CarColor"+EnterTime, "").toString().equals("")) {
                                        mTv_intent_color.setText(CarColor1);
                                    } else if (!CarColor1.equals(SPUtils.getString(UIUtils.getContext(), "CarColor"+EnterTime, ""))) {
                                        mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor"+EnterTime, "未填"));
                                    } else {
                                        mTv_intent_color.setText(CarColor1);
                                    }
                                }
                                // 内饰颜色
                                if (clientDetailData.get(0).getCarInnerColor() == null) {
                                    tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor"+EnterTime, "未填"));
                                } else {
                                    CarTrimColor1 = clientDetailData.get(0).getCarInnerColor();
                                    if (SPUtils.getString(UIUtils.getContext(), "CarTrimColor"+EnterTime, "").toString().equals("")) {
                                        tv_intent_trim_color.setText(CarTrimColor1);
                                    } else if (!CarTrimColor1.equals(SPUtils.getString(UIUtils.getContext(), "CarTrimColor"+EnterTime, ""))) {
                                        tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor"+EnterTime, "未填"));
                                    } else {
                                        tv_intent_trim_color.setText(CarTrimColor1);
                                    }
                                }
                                // 竞争车型
                                if (clientDetailData.get(0).getCompetingModels() == null) {
                                    et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete"+EnterTime, ""));
                                } else {
                                    CompetingModels1 = clientDetailData.get(0).getCompetingModels();
                                    if (SPUtils.getString(UIUtils.getContext(), "compete"+EnterTime, "").toString().equals("")) {
                                        et_compete_car_type.setText(CompetingModels1);
                                    } else if (!CompetingModels1.equals(SPUtils.getString(UIUtils.getContext(), "compete"+EnterTime, ""))) {
                                        et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete"+EnterTime, ""));
                                    } else {
                                        et_compete_car_type.setText(CompetingModels1);
                                    }
                                }
                                // 战败原因
                                if (clientDetailData.get(0).getReason() == null) {
                                    mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason"+EnterTime, "未填"));
                                } else {
                                    Reason1 = clientDetailData.get(0).getReason();
                                    if (SPUtils.getString(UIUtils.getContext(), "reason"+EnterTime, "").toString().equals("")) {
                                        mTv_notice_reason.setText(Reason1);
                                    } else if (!Reason1.equals(SPUtils.getString(UIUtils.getContext(), "reason"+EnterTime, ""))) {
                                        mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason"+EnterTime, "未填"));
                                    } else {
                                        mTv_notice_reason.setText(Reason1);
                                    }
                                }
                                // 客户来源
                                if (clientDetailData.get(0).getCustomerSource() == null) {
                                    tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource"+EnterTime, "未填"));
                                } else {
                                    ClientSource1 = clientDetailData.get(0).getCustomerSource();
                                    if (SPUtils.getString(UIUtils.getContext(), "clientSource"+EnterTime, "").toString().equals("")) {
                                        tv_client_source.setText(ClientSource1);
                                    } else if (!ClientSource1.equals(SPUtils.getString(UIUtils.getContext(), "clientSource"+EnterTime, ""))) {
                                        tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource"+EnterTime, "未填"));
                                    } else {
                                        tv_client_source.setText(ClientSource1);
                                    }
                                }
                            } else {
                                noNetData();
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures are only logged; the screen keeps whatever it showed before and
                    // noNetData is not called on this path.
                    error.printStackTrace();
                    System.out.println("失败"+error);
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Each request reads the token from SharedPreferences when headers are built,
                    // so a token saved after the request was created is still sent. A missing
                    // token is sent as an empty "tokenid" header.
                    String Tokenid = SPUtils.getString(UIUtils.getContext(), "Token", "");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("tokenid", Tokenid);
                    return map;
                }
            };
            // The request is queued on the shared Volley queue; the listeners above run once it
            // completes.
            VolleyUtil.getRequestQueue().add(stringRequest);
        }
    }


}

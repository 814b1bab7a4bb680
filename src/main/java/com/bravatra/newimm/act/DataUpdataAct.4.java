package com.bravatra.newimm.act;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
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

// Activity that shows and edits a customer's data. requestStandData loads the customer detail
// from the server and fills the form fields, preferring locally saved values.
public class DataUpdataAct extends BaseActivity implements View.OnClickListener {

    String CarColor1;
    String CarConfiguration1;
    String CarMode1;
    String CarModel1;
    String CarPurpose1;
    String CarTrimColor1;
    String CarUser1;
    String ClientSource1;
    String CompetingModels1;
    String CustomerID;
    String Reason1;
    String address1;
    String buy_time1;
    List<ClientDetailInfo.ApiParamObjEntity> clientDetailData;
    private ClientDetailInfo clientDetailInfo;
    String clientType1;
    String client_state1;
    private EditText et_client_state;
    private EditText et_compete_car_type;
    String family_condition1;
    String interest1;
    private EditText mEt_address;
    private EditText mEt_client_name;
    private EditText mEt_client_phoneNumber;
    private EditText mEt_work_place;
    private TextView mTv_buy_way;
    private TextView mTv_car_user;
    private TextView mTv_intent_car_configure;
    private TextView mTv_intent_car_type;
    private TextView mTv_intent_color;
    private TextView mTv_notice_reason;
    private TextView mTv_try_drive_configure;
    private TextView mTv_try_drive_expression;
    private TextView mTv_try_drive_type;
    private TextView mTv_use;
    String phoneNumber1;
    String trade1;
    TextView tv_client_source;
    private TextView tv_client_type;
    private TextView tv_data;
    private TextView tv_family_condition;
    private TextView tv_intent_trim_color;//意向车内饰
    private TextView tv_interest;
    private TextView tv_trade;
    String work_place1;
    String clent_name1 = null;


    private void requestStandData() {

        String strURL = String.format("http://api.example/api/CommonApi?API=GetCustomerInfoForDetail&" + "CustomerID=" + CustomerID);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {

                        clientDetailInfo = JSON.parseObject(response, ClientDetailInfo.class);

                        clientDetailData = clientDetailInfo.getApiParamObj();


                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {



                                if (clientDetailData.size() != 0) {
                                    /**
                                     * 客户类型
                                     */

                                    if (clientDetailData.get(0).getCustomerType() != null) {
                                        tv_client_type.setText(clientDetailData.get(0).getCustomerType());
                                    } else {
                                        tv_client_type.setText("来店客户");
                                    }


                                    //意向车型

                                    if (SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "").equals("")) {//判断有没有备份数据
                                        if (clientDetailData.get(0).getCarModelID() == null||clientDetailData.get(0).getCarModelID().equals("00000000-0000-0000-0000-000000000000")) {//判断id是否有值



                                                getConfigureData(SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, ""));


                                        } else {//id有值，判断本地有无备份

                                            SPUtils.saveString(UIUtils.getContext(), "CarModelID" + CustomerID, clientDetailData.get(0).getCarModelID());
                                            getConfigureData(SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, ""));//根据id存读配置列表

                                            if (SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "").equals("")) {//判断本地车型备注有无
                                                SPUtils.saveString(UIUtils.getContext(), "CarModel" + CustomerID, clientDetailData.get(0).getCarModel());
                                            }

                                        }
                                    } else {
                                        getConfigureData(SPUtils.getString(UIUtils.getContext(), "CarModelID" + CustomerID, ""));
                                    }

                                    //意向车配置
                                    if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals("")) {
                                        if (clientDetailData.get(0).getCarConfigurationID() == null||clientDetailData.get(0).getCarConfigurationID().equals("00000000-0000-0000-0000-000000000000")) {
                                            getColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, ""));
                                        } else {
                                            SPUtils.saveString(UIUtils.getContext(), "CarConfigureID" + CustomerID, clientDetailData.get(0).getCarConfigurationID());
                                            getColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, ""));
                                        }

                                    } else {
                                        getColorData(SPUtils.getString(UIUtils.getContext(), "CarConfigureID" + CustomerID, ""));

                                    }
                                    if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals("")){
                                        if (SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "").equals("")){
                                            SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, "未填");
                                        }else{
                                            if (SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "").equals(clientDetailData.get(0).getCarModel())){
                                                SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, clientDetailData.get(0).getCarConfiguration());
                                            }else{
                                                SPUtils.saveString(UIUtils.getContext(), "CarConfigure" + CustomerID, "未填");
                                            }
                                        }
                                    }


                                    if (SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "").equals("")){
                                        if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals("")){
                                            SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, "未填");
                                        }else{
                                            if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals(clientDetailData.get(0).getCarConfiguration())){
                                                SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, clientDetailData.get(0).getCarColor());
                                            }else{
                                                SPUtils.saveString(UIUtils.getContext(), "CarColor" + CustomerID, "未填");
                                            }
                                        }
                                    }

                                    if (SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "").equals("")){
                                        if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals("")){
                                            SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "未填");
                                        }else{
                                            if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").equals(clientDetailData.get(0).getCarConfiguration())){
                                                SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, clientDetailData.get(0).getCarInnerColor());
                                            }else{
                                                SPUtils.saveString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "未填");
                                            }
                                        }
                                    }

                                    /**
                                     * 客户名字
                                     */
                                    if (clientDetailData.get(0).getName() != null) {
                                        clent_name1 = clientDetailData.get(0).getName();
                                        if (SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, "").toString().equals("")) {
                                            mEt_client_name.setText(clent_name1);
                                        } else {
                                            if (!clent_name1.equals(SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, ""))) {
                                                mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, ""));
                                            } else {
                                                mEt_client_name.setText(clent_name1);
                                            }
                                        }

                                    } else {
                                        mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, ""));
                                    }
                                    /**
                                     * 客户电话号码
                                     */
                                    if (clientDetailData.get(0).getTel() != null) {
                                        phoneNumber1 = clientDetailData.get(0).getTel();
                                        if (SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, "").toString().equals("")) {
                                            mEt_client_phoneNumber.setText(phoneNumber1);
                                        } else {
                                            if (!phoneNumber1.equals(SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, ""))) {
                                                mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, ""));
                                            } else {
                                                mEt_client_phoneNumber.setText(phoneNumber1);
                                            }
                                        }
                                    } else {
                                        mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, ""));
                                    }

                                    /**
                                     * 客户工作地点
                                     */
                                    if (clientDetailData.get(0).getWorkPlace() != null) {
                                        work_place1 = clientDetailData.get(0).getWorkPlace();
                                        if (SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, "").toString().equals("")) {
                                            mEt_work_place.setText(work_place1);
                                        } else {
                                            if (!work_place1.equals(SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, ""))) {
                                                mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, ""));
                                            } else {
                                                mEt_work_place.setText(work_place1);
                                            }
                                        }
                                    } else {
                                        mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, ""));
                                    }

                                    /**
                                     * 客户家庭住址
                                     */
                                    if (clientDetailData.get(0).getHomeAddress() != null) {
                                        address1 = clientDetailData.get(0).getHomeAddress();
                                        if (SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, "").toString().equals("")) {
                                            mEt_address.setText(address1);
                                        } else {
                                            if (!address1.equals(SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, ""))) {
                                                mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, ""));
                                            } else {
                                                mEt_address.setText(address1);
                                            }
                                        }

                                    } else {
                                        mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, ""));
                                    }

                                    /**
                                     * 客户家庭情况
                                     */
                                    if (clientDetailData.get(0).getHomeInfo() != null) {
                                        family_condition1 = clientDetailData.get(0).getHomeInfo();
                                        if (SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, "").toString().equals("")) {
                                            tv_family_condition.setText(family_condition1);
                                        } else {
                                            if (!family_condition1.equals(SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, ""))) {
                                                tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, "未填"));
                                            } else {
                                                tv_family_condition.setText(family_condition1);
                                            }
                                        }

                                    } else {
                                        tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户行业
                                     */

                                    if (clientDetailData.get(0).getProfession() != null) {
                                        trade1 = clientDetailData.get(0).getProfession();
                                        if (SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, "").toString().equals("")) {
                                            tv_trade.setText(trade1);
                                        } else {
                                            if (!trade1.equals(SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, ""))) {
                                                tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, "未填"));
                                            } else {
                                                tv_trade.setText(trade1);
                                            }
                                        }

                                    } else {
                                        tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户兴趣
                                     */
                                    if (clientDetailData.get(0).getHobbies() != null) {
                                        interest1 = clientDetailData.get(0).getHobbies();
                                        if (SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, "").toString().equals("")) {
                                            tv_interest.setText(interest1);
                                        } else {
                                            if (!interest1.equals(SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, ""))) {
                                                tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, "未填"));
                                            } else {
                                                tv_interest.setText(interest1);
                                            }
                                        }
                                    } else {
                                        tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户类型
                                     */
                                    clientType1 = clientDetailData.get(0).getCustomerType();


                                    /**
                                     * 客户预计购车日期
                                     */
                                    if (clientDetailData.get(0).getPredictBuyTime() != null) {
                                        buy_time1 = clientDetailData.get(0).getPredictBuyTime();
                                        if (SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, "").equals("")) {

                                            buy_time1 = clientDetailData.get(0).getPredictBuyTime();
                                            tv_data.setText(CommonUtil.getData(buy_time1));

                                        } else {
                                            if (!CommonUtil.getData(buy_time1).equals(SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, ""))) {
                                                tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, "未填"));
                                            } else {
                                                tv_data.setText(CommonUtil.getData(buy_time1));
                                            }
                                        }

                                    } else {
                                        tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, "未填"));
                                    }


                                    /**
                                     * 客户备注信息
                                     */
                                    if (clientDetailData.get(0).getComment() != null) {
                                        client_state1=clientDetailData.get(0).getComment();
                                        if (SPUtils.getString(UIUtils.getContext(), "client_state" + CustomerID, "").toString().equals("")) {
                                            et_client_state.setText(client_state1);
                                        } else {
                                            if (!client_state1.equals(SPUtils.getString(UIUtils.getContext(), "client_state" + CustomerID, ""))) {
                                                et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state" + CustomerID, ""));
                                            } else {
                                                et_client_state.setText(clientDetailData.get(0).getComment());
                                            }
                                        }

                                    } else {
                                        et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state" + CustomerID, ""));
                                    }


                                    /**
                                     * 客户报价购车用途
                                     */
                                    if (clientDetailData.get(0).getCarPurpose() != null) {
                                        CarPurpose1 = clientDetailData.get(0).getCarPurpose();
                                        if (SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, "").toString().equals("")) {
                                            mTv_use.setText(CarPurpose1);
                                        } else {
                                            if (!CarPurpose1.equals(SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, ""))) {
                                                mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, "未填"));
                                            } else {
                                                mTv_use.setText(CarPurpose1);
                                            }
                                        }
                                    } else {
                                        mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户报价购买方式
                                     */

                                    if (clientDetailData.get(0).getCarMode() != null) {
                                        CarMode1 = clientDetailData.get(0).getCarMode();
                                        if (SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, "").toString().equals("")) {
                                            mTv_buy_way.setText(CarMode1);
                                        } else {
                                            if (!CarMode1.equals(SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, ""))) {
                                                mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, "未填"));
                                            } else {
                                                mTv_buy_way.setText(CarMode1);
                                            }
                                        }
                                    } else {
                                        mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, "未填"));
                                    }


                                    /**
                                     * 客户报价车主
                                     */

                                    if (clientDetailData.get(0).getCarUser() != null) {
                                        CarUser1 = clientDetailData.get(0).getCarUser();
                                        if (SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, "").toString().equals("")) {
                                            mTv_car_user.setText(CarUser1);
                                        } else {
                                            if (!CarUser1.equals(SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, ""))) {
                                                mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, "未填"));
                                            } else {
                                                mTv_car_user.setText(CarUser1);
                                            }
                                        }
                                    } else {
                                        mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户报价意向车型
                                     */

                                    if (clientDetailData.get(0).getCarModel() != null) {
                                        CarModel1 = clientDetailData.get(0).getCarModel();
                                        if (SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "").toString().equals("")) {

                                            mTv_intent_car_type.setText(CarModel1);
                                        } else {
                                            if (!CarModel1.equals(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, ""))) {
                                                mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "未填"));
                                            } else {
                                                mTv_intent_car_type.setText(CarModel1);
                                            }
                                        }

                                    } else {
                                        mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "未填"));
                                    }


                                    /**
                                     * 客户报价意向车配置
                                     */

                                    if (clientDetailData.get(0).getCarConfiguration() != null) {
                                        CarConfiguration1 = clientDetailData.get(0).getCarConfiguration();
                                        if (SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "").toString().equals("")) {
                                            mTv_intent_car_configure.setText(CarConfiguration1);
                                        } else {
                                            if (!CarConfiguration1.equals(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, ""))) {
                                                mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "未填"));
                                            } else {
                                                mTv_intent_car_configure.setText(CarConfiguration1);
                                            }
                                        }
                                    } else {
                                        mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户报价意向车颜色
                                     */

                                    if (clientDetailData.get(0).getCarColor() != null) {
                                        CarColor1 = clientDetailData.get(0).getCarColor();
                                        if (SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "").toString().equals("")) {
                                            mTv_intent_color.setText(CarColor1);
                                        } else {
                                            if (!CarColor1.equals(SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, ""))) {
                                                mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "未填"));
                                            } else {
                                                mTv_intent_color.setText(CarColor1);
                                            }
                                        }
                                    } else {
                                        mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 报价意向车型 内饰
                                     */
                                    if (clientDetailData.get(0).getCarInnerColor() != null) {
                                        CarTrimColor1 = clientDetailData.get(0).getCarInnerColor();

                                        if (SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "").toString().equals("")) {
                                            tv_intent_trim_color.setText(CarTrimColor1);
                                        } else {
                                            if (!CarTrimColor1.equals(SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, ""))) {
                                                tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "未填"));
                                            } else {
                                                tv_intent_trim_color.setText(CarTrimColor1);
                                            }
                                        }
                                    } else {
                                        tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "未填"));
                                    }

                                    /**
                                     * 客户竞品车型
                                     */
                                    if (clientDetailData.get(0).getCompetingModels() != null) {
                                        CompetingModels1 = clientDetailData.get(0).getCompetingModels();
                                        if (SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, "").toString().equals("")) {
                                            et_compete_car_type.setText(CompetingModels1);
                                        } else {
                                            if (!CompetingModels1.equals(SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, ""))) {
                                                et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, ""));
                                            } else {
                                                et_compete_car_type.setText(CompetingModels1);
                                            }
                                        }
                                    } else {
                                        et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, ""));
                                    }
                                    /**
                                     * 客户报价未成交原因
                                     */

                                    if (clientDetailData.get(0).getReason() != null) {
                                        Reason1 = clientDetailData.get(0).getReason();
                                        if (SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, "").toString().equals("")) {
                                            mTv_notice_reason.setText(Reason1);
                                        } else {
                                            if (!Reason1.equals(SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, ""))) {
                                                mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, "未填"));
                                            } else {
                                                mTv_notice_reason.setText(Reason1);
                                            }
                                        }
                                    } else {
                                        mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, "未填"));
                                    }
                                    /**
                                     * 客户来源
                                     */

                                    if (clientDetailData.get(0).getCustomerSource() != null) {
                                        ClientSource1 = clientDetailData.get(0).getCustomerSource();
                                        if (SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, "").toString().equals("")) {
                                            tv_client_source.setText(ClientSource1);
                                        } else {
                                            if (!ClientSource1.equals(SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, ""))) {
                                                tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, "未填"));
                                            } else {
                                                tv_client_source.setText(ClientSource1);
                                            }
                                        }
                                    } else {
                                        tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, "未填"));
                                    }

                                } else {
                                    tv_client_type.setText("来店客户");
                                    mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name" + CustomerID, ""));
                                    mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber" + CustomerID, ""));
                                    mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place" + CustomerID, ""));
                                    mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address" + CustomerID, ""));
                                    tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family" + CustomerID, "未填"));
                                    tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade" + CustomerID, "未填"));
                                    tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest" + CustomerID, "未填"));
                                    tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time" + CustomerID, ""));
                                    et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state" + CustomerID, ""));
                                    mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use" + CustomerID, "未填"));
                                    mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way" + CustomerID, "未填"));
                                    mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user" + CustomerID, "未填"));
                                    mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel" + CustomerID, "未填"));
                                    mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + CustomerID, "未填"));
                                    mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor" + CustomerID, "未填"));
                                    tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + CustomerID, "未填"));
                                    et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete" + CustomerID, ""));
                                    mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason" + CustomerID, "未填"));
                                    tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource" + CustomerID, "未填"));

                                    mTv_try_drive_type.setText(SPUtils.getString(UIUtils.getContext(), "TryCarModel" + CustomerID, "未填"));
                                    mTv_try_drive_configure.setText(SPUtils.getString(UIUtils.getContext(), "TryCarConfigure" + CustomerID, "未填"));
                                    mTv_try_drive_expression.setText(SPUtils.getString(UIUtils.getContext(), "TryCarExpress" + CustomerID, "未填"));
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("失败" + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                /**
                 * 请求头中带上token
                 */

                String token = SPUtils.getString(UIUtils.getContext(), "Token", "");
                Map<String, String> params = new HashMap<String, String>();
                params.put("tokenid", token);

                return params;

            }

        };

        VolleyUtil.getRequestQueue().add(stringRequest);


    }


}

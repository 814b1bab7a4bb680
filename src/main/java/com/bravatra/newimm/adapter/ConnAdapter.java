/*
 * Lists candidate customers with name, phone and wanted car model, and links one of them to the
 * current record after its link icon is tapped and the dialog is confirmed. The confirm handler
 * reads the hosting activity's intent and picks one of four requests: insurance record, loan
 * record, reception-task flow link or plain passenger-flow link. Each request builds a form map
 * and sends it through postRequest with a response and an error listener. The dialog step sets the
 * shared customerID, intent and EnterTime fields that the request methods read, so those methods
 * only work after a confirm. A successful flow link stores flags in SPUtils, blanks the saved
 * draft fields and finishes the activity.
 */
package com.bravatra.newimm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.MainActivity;
import com.bravatra.newimm.bean.ConnCusInfo;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnAdapter extends CustomeAdapter {
    /**
     * This must be the hosting activity: its intent picks the request type, and it is finished
     * after a successful link.
     */
    private Activity mContext;
    public List<ConnCusInfo.ApiParamObjEntity> connCusInfo;
    /**
     * Set in showConnDialog from the tapped row, then read by reqLendConn and reqInsureConn when
     * they build their maps.
     */
    private String customerID;
    private String userID;
    private String flowID;
    private String insureItem;
    private String totalInsMoney;
    private String carMoney;
    /**
     * Captured on confirm; the request methods read their extras from it, so calling them before a
     * confirm throws NullPointerException.
     */
    private Intent intent;
    private StringBuffer buffer;
    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call.
     */
    private ViewHolder holder;
    private String shuju;
    private String Clue;
    private String leaved;
    /**
     * Used as the suffix of the draft-field keys blanked after a flow link; it is read from the
     * intent on confirm.
     */
    private String EnterTime;

    /**
     * flowID and Clue become parts of the SPUtils keys written on success. leaved selects the
     * reception-task request when it matches the left-the-store status string.
     */
    public ConnAdapter(Activity context, List<ConnCusInfo.ApiParamObjEntity> connCusInfo, String userID, String flowID,String Clue,String leaved) {
        this.connCusInfo = connCusInfo;
        this.mContext = context;
        this.userID = userID;
        this.flowID = flowID;
        this.Clue = Clue;
        this.leaved = leaved;
    }

    @Override
    public int getCount() {
        // This equals size(); a null list throws NullPointerException.
        return connCusInfo.isEmpty() ? 0 : connCusInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return connCusInfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position itself serves as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Rows are recycled. New views are inflated only when no convertView is given, and the
        // holder is stored as the view's tag for later binds.
        if (convertView == null) {
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_relation, null);
            holder = new ViewHolder();
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mTvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.mIvConn = (ImageView) convertView.findViewById(R.id.iv_connclick);
            holder.mTvWantCar = (TextView) convertView.findViewById(R.id.tv_want_car);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvName.setText(connCusInfo.get(position).getName());
        holder.mTvNumber.setText(connCusInfo.get(position).getTel());
        holder.mTvWantCar.setText("意向车型:" + connCusInfo.get(position).getCarModel());
        // A new listener is attached on every bind, so a recycled row opens the dialog for its
        // current position, not for the one it was created for.
        holder.mIvConn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConnDialog(position);

            }
        });
        return convertView;
    }

    //点击关联后弹框判断业务逻辑
    private void showConnDialog(final int position) {
        // Stored before the dialog opens because the loan and insurance requests read the customer
        // from this field rather than from the list.
        customerID = connCusInfo.get(position).getCustomerID();
        View view = View.inflate(mContext, R.layout.dialog_conn, null);
        final MyDialog dialog = new MyDialog(mContext, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is read at confirm time. A missing Lable gives -1, which falls
                // through to the flow-link branches.
                intent = mContext.getIntent();
                int lable = intent.getIntExtra("Lable",-1);
                EnterTime = intent.getStringExtra("EnterTime");
                // The insurance and loan labels send record inserts; every other label links the
                // passenger flow.
                if (lable == ConstantValue.INSURECALACT){
                    reqInsureConn(position);
                } else if (lable == ConstantValue.LendCountAct) {
                    reqLendConn(position);
                }else {
                    // The null check comes first, so a missing leaved value selects reqConnCus
                    // instead of throwing.
                    if (leaved != null && leaved.equals("已离店")) {
                        reqReceConnCus(position);
                    } else {
                        reqConnCus(position);
                    }
                }
                // The dialog is dismissed after the chosen request method returns.
                dialog.dismiss();
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //获得第一年
    private String getFirstYear(String s) {
        // Returns only the first character: any input starting with "3" gives "3". An empty string
        // throws StringIndexOutOfBoundsException.
        char fir = s.charAt(0);
        return String.valueOf(fir);
    }

    //贷款关联
    private void reqLendConn(final int position) {
        // Any of these extras may be null; getFirstYear and getBeforTwo then throw before any
        // request is sent.
        String amount = intent.getStringExtra("Amount");
        String rate = intent.getStringExtra("Rate");
        String years = intent.getStringExtra("Years");
        String totalAmount = intent.getStringExtra("TotalAmount");
        String monthAmount = intent.getStringExtra("MonthAmount");
        Map<String,String> map = new HashMap<>();
        map.put("CustomerID",customerID);
        map.put("Amount",amount);
        map.put("Rate",rate);
        // Years, TotalAmount and MonthAmount are sent trimmed, while Amount and Rate are sent as
        // received.
        map.put("Years",getFirstYear(years));
        map.put("TotalAmount",getBeforTwo(totalAmount));
        map.put("MonthAmount",getBeforTwo(monthAmount));
        map.put("SalesID",userID);
        // Loan fields go to the InsertLoadRecord API. CustomerID is the field set when the dialog
        // opened, and SalesID is the constructor's userID.
        String url = String.format("http://api.example/api/CommonApi?API=InsertLoadRecord");
        postRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // getString throws JSONException when Success is absent; the catch only prints
                    // the trace and shows no toast.
                    String result = jsonObject.getString("Success");
                    // Success must be the text "true"; any other value shows the failure toast.
                    if (result != null && result.equals("true")) {
                        UIUtils.showToastSafe("已经成功关联客户");
                        // On success the user returns to the main screen and the linking activity
                        // is closed.
                        Intent intent = new Intent(mContext, MainActivity.class);
                        UIUtils.startActivity(intent);
                        mContext.finish();
                    }else {
                        UIUtils.showToastSafe("关联失败请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    public String getBeforTwo(String str){
        // Drops the last two characters, so "5000xy" gives "5000". A string shorter than two
        // characters throws StringIndexOutOfBoundsException. The result is also kept in shuju.
        shuju = str.substring(0,str.length()-2);
        return shuju;
    }

    //保险关联保单
    private void reqInsureConn(int position) {
        insureItem = intent.getStringExtra("insureItem");
        totalInsMoney = intent.getStringExtra("totalInsMoney");
        carMoney = intent.getStringExtra("carMoney");
        String url = String.format("http://api.example/api/CommonApi?API=InsertInsuranceRecord");
        // Splitting on commas and joining the pieces removes separators, so "12,345.50" becomes
        // "12345.50". A null extra throws NullPointerException here.
        String[] total = totalInsMoney.split(",");
        buffer = new StringBuffer();
        for (int i = 0; i <total.length ; i++) {
            buffer.append(total[i]);
        }
        Map<String,String> map = new HashMap<>();
        map.put("SalesID",userID);
        map.put("CustomerID",customerID);
        // carMoney and insureItem are sent exactly as read from the intent, with insureItem going
        // into JSONContent.
        map.put("CarAmount",carMoney);
        map.put("TotalInsuranceAmount",String.valueOf(buffer));
        map.put("JSONContent",insureItem);
        // Only a literal "false" in "Success" counts as failure; any other response counts as success.
        postRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if ("false".equals(jsonObject.optString("Success"))) {
                    UIUtils.showToastSafe("关联失败请重试");
                    return;
                }
                UIUtils.showToastSafe("已经成功关联客户");
                // Unlike the flow links, this path writes no SPUtils flags; the user is sent to
                // MainActivity and this activity closes.
                Intent intent = new Intent(mContext, MainActivity.class);
                UIUtils.startActivity(intent);
                mContext.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    //关联客户
    private void reqConnCus(final int position) {
        String url = String.format("http://api.example/api/CommonApi?API=RelatePassengerFlow");
        Map<String,String> map = new HashMap<>();
        map.put("SalesID",userID);
        map.put("FlowID",flowID);
        // The customer is read straight from the list at the tapped position.
        map.put("CustomerID",connCusInfo.get(position).getCustomerID());
        postRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // get throws JSONException if Success is missing; the catch below handles it
                    // with no toast. A boolean false and a string "false" both match through
                    // toString.
                    if (jsonObject.get("Success").toString().equals("false")){
                        UIUtils.showToastSafe("关联失败，请重试");
                    }else {
                        UIUtils.showToastSafe("已经成功关联客户");
                        //保存标记
                        SPUtils.saveString(UIUtils.getContext(), userID + "FlowID", flowID);
                        System.out.println(flowID+"---------------------------------------");
                        SPUtils.saveBoolean(UIUtils.getContext(), userID +flowID+"IsConnection", true);
                        SPUtils.saveBoolean(UIUtils.getContext(), userID +Clue+"IsConnection", true);
                        // This local customerID shadows the field and is taken from the tapped
                        // row.
                        String customerID = connCusInfo.get(position).getCustomerID();
                        SPUtils.saveString(UIUtils.getContext(), userID + flowID + "CustomerID", customerID);
                        SPUtils.saveString(UIUtils.getContext(), userID + flowID + "isRelated", "1");
                        SPUtils.saveString(UIUtils.getContext(), userID + Clue + "isRelated", "1");
                        // isRela is written only by this plain flow link, not by reqReceConnCus.
                        SPUtils.saveString(UIUtils.getContext(), userID + flowID + "isRela", "1");
                        // finish() is called before the draft clearing, but the remaining lines in
                        // this callback still run.
                        mContext.finish();
                        //清除编辑数据
                        SPUtils.saveString(UIUtils.getContext(),"client_name" + EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"phoneNumber"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"work_place"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"address"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"family"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"trade"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"interest"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"buy_time"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"client_state"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"use"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"way"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"user"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"CarModel"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"CarConfigure"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"CarColor"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"compete"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"reason"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarModel"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarConfigure"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarExpress"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"CarModelID"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"CarConfigureID"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarModelID"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarConfigureID"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarExpress"+ EnterTime, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    //关联接待客户
    private void reqReceConnCus(final int position) {
        // Sends the same form as reqConnCus, but to the reception-task API; it is used when the
        // visitor has already left the store.
        String url = String.format("http://api.example/api/CommonApi?API=RelatePassengerFlowByReceptionTask");
        Map<String, String> map = new HashMap<>();
        map.put("SalesID",userID);
        map.put("FlowID",flowID);
        map.put("CustomerID", connCusInfo.get(position).getCustomerID());
        postRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.get("Success").toString().equals("false")){
                        UIUtils.showToastSafe("关联失败，请重试");
                    }else {
                        UIUtils.showToastSafe("已经成功关联客户");
                        //保存标记
                        SPUtils.saveString(UIUtils.getContext(), userID + "FlowID", flowID);
                        System.out.println(flowID+"---------------------------------------");
                        SPUtils.saveBoolean(UIUtils.getContext(), userID +flowID+"IsConnection", true);
                        SPUtils.saveBoolean(UIUtils.getContext(), userID +Clue+"IsConnection", true);
                        String customerID = connCusInfo.get(position).getCustomerID();
                        SPUtils.saveString(UIUtils.getContext(), userID + flowID + "CustomerID", customerID);
                        SPUtils.saveString(UIUtils.getContext(), userID + flowID + "isRelated", "1");
                        SPUtils.saveString(UIUtils.getContext(), userID + Clue + "isRelated", "1");
                        mContext.finish();
                        //清除编辑数据
                        SPUtils.saveString(UIUtils.getContext(),"client_name" + EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"phoneNumber"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"work_place"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"address"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"family"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"trade"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"interest"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"buy_time"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"client_state"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"use"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"way"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"user"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"CarModel"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"CarConfigure"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"CarColor"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"compete"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"reason"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarModel"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarConfigure"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarExpress"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"CarModelID"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"CarConfigureID"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarModelID"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarConfigureID"+ EnterTime, "");
                        SPUtils.saveString(UIUtils.getContext(),"TryCarExpress"+ EnterTime, "");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

    }

    /**
     * Returns the list the adapter reads, not a copy.
     */
    public List<ConnCusInfo.ApiParamObjEntity> getList() {
        return this.connCusInfo;
    }

    /**
     * Caches the four row views on each inflated row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public TextView mTvName;
        public TextView mTvNumber;
        public TextView mTvWantCar;
        public ImageView mIvConn;
    }
}

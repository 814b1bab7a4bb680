/*
 * Lists the car models returned for the company ID stored in shared preferences, and returns the
 * chosen model to the caller as the "compete" extra with result code 9. Each onStart reloads the
 * list: it swaps in an empty list, requests the data and, on success, builds a fresh adapter on
 * the main thread. Leaving through the back row or the Back key returns the fixed text "未选" under
 * the same result code.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.CarTypeInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：车款的选择
 */
public class CompeteCarTypeActivity extends BaseActivity {
    private LinearLayout ll_Back;
    private ListView lv_car_color;
    String[] competeCarForms = {"路虎","保时捷","捷豹","宝马"};
    /**
     * Every setResult call here uses this code, both for a picked model and for leaving without
     * one.
     */
    private int resultCode = 9;
    List<CarTypeInfo.ApiParamObjEntity> carTypeData;
    CustomAdapter adapter;
    String CompanyID;
    private CarTypeInfo carTypeInfo;

    /**
     * This runs on every start, not just the first, so returning to this screen fetches the list
     * again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getTypeData();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compete_car_type);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        lv_car_color = (ListView) findViewById(R.id.lv_car_color);
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("compete","未选");
                setResult(resultCode,mIntent);
                finish();
            }
        });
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

    private void getTypeData() {
        // A new empty list replaces the old one. The adapter reads carTypeData directly, so
        // notifying it now clears the shown rows until the response arrives.
        carTypeData = new ArrayList<>();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        requestData();

    }

    private void requestData() {
        // When no CompanyID is stored this falls back to an empty string, so the query still
        // carries the CompanyID parameter, just with no value.
        CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
        String strURL = String.format("http://api.example/api/CommonApi?API=GetCarModelByCompanyID&CompanyID="+CompanyID);

        volleyRequest(strURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // A body that fastjson cannot parse throws a RuntimeException. It is caught and
                // the method returns, so the list stays empty and no toast is shown.
                try {
                    carTypeInfo = JSON.parseObject(response, CarTypeInfo.class);
                } catch (RuntimeException e) {
                    return;
                }
                if (carTypeInfo == null || carTypeInfo.getApiParamObj() == null) {
                    return;
                }
                    carTypeData.addAll(carTypeInfo.getApiParamObj());
                // Adapter creation and binding are posted to the main thread. Each successful
                // response makes a new adapter instead of reusing the old one.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new CustomAdapter();
                        lv_car_color.setAdapter(adapter);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });

    }

    /**
     * Back sets the "未选" result and finishes, the same as the back row. The method returns false
     * for every key, Back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent mIntent = new Intent();
                mIntent.putExtra("compete","未选");
                setResult(resultCode,mIntent);
                finish();
                break;

            default:
                break;
        }

        return false;
    }

    class CustomAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return carTypeData.size();
        }

        @Override
        public Object getItem(int position) {
            return carTypeData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_car_color, null);
                viewHolder.tv_car_color = (TextView) convertView.findViewById(R.id.tv_car_color);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_car_color.setText(carTypeData.get(position).getCarModel());
            // Each getView call posts a job that reinstalls the list's item-click listener. That
            // listener reads the clicked row's model from carTypeData by its position and returns
            // it as the result.
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    lv_car_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("compete",carTypeData.get(position).getCarModel());
                            setResult(resultCode,mIntent);
                            finish();
                        }
                    });
                }
            });
            return convertView;
        }
    }

    static class ViewHolder{
        private TextView tv_car_color;
    }
}

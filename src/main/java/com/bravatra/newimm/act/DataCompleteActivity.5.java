package com.bravatra.newimm.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

/*
 * Customer data form. noNetData fills the form fields with values saved in SPUtils
 * when no network data is available.
 */
public class DataCompleteActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_client_type, mTv_car_user, mTv_intent_car_type, mTv_intent_car_configure,
            mTv_intent_color, mTv_notice_reason;
    TextView tv_client_source;
    private TextView mTv_try_drive_type, mTv_try_drive_configure, mTv_try_drive_expression;
    private TextView tv_intent_trim_color, tv_family_condition, tv_trade, tv_interest, tv_data, mTv_use,
            mTv_buy_way;

    private EditText mEt_client_name, mEt_client_phoneNumber, mEt_work_place, mEt_address, et_client_state,
            et_compete_car_type;

    /**
     * Suffix appended to every SPUtils key read in noNetData, so saved form values are kept per
     * entry time. If it is null, string concatenation yields keys ending in "null" and all those
     * entries share one set of values.
     */
    String EnterTime;

    /**
     * Dereferences every field above, so it must run only after they are assigned; an unassigned
     * one throws NullPointerException.
     */
    public void noNetData() {
        // The client type is not read from storage; offline it is always shown as this fixed
        // value.
        tv_client_type.setText("来店客户");
        // Editable fields default to an empty string, while choice fields shown in TextViews
        // default to "未填" when no value was saved under the key.
        mEt_client_name.setText(SPUtils.getString(UIUtils.getContext(), "client_name" + EnterTime, ""));
        mEt_client_phoneNumber.setText(SPUtils.getString(UIUtils.getContext(), "phoneNumber" + EnterTime, ""));
        mEt_work_place.setText(SPUtils.getString(UIUtils.getContext(), "work_place" + EnterTime, ""));
        mEt_address.setText(SPUtils.getString(UIUtils.getContext(), "address" + EnterTime, ""));

        tv_family_condition.setText(SPUtils.getString(UIUtils.getContext(), "family" + EnterTime, "未填"));
        tv_trade.setText(SPUtils.getString(UIUtils.getContext(), "trade" + EnterTime, "未填"));
        tv_interest.setText(SPUtils.getString(UIUtils.getContext(), "interest" + EnterTime, "未填"));
        tv_data.setText(SPUtils.getString(UIUtils.getContext(), "buy_time" + EnterTime, "未填"));
        et_client_state.setText(SPUtils.getString(UIUtils.getContext(), "client_state" + EnterTime, ""));

        mTv_use.setText(SPUtils.getString(UIUtils.getContext(), "use" + EnterTime, "未填"));
        mTv_buy_way.setText(SPUtils.getString(UIUtils.getContext(), "way" + EnterTime, "未填"));
        mTv_car_user.setText(SPUtils.getString(UIUtils.getContext(), "user" + EnterTime, "未填"));

        // Key names here must match the ones used when the values were written, including case, or
        // the default is shown instead.
        mTv_intent_car_type.setText(SPUtils.getString(UIUtils.getContext(), "CarModel" + EnterTime, "未填"));
        mTv_intent_car_configure.setText(SPUtils.getString(UIUtils.getContext(), "CarConfigure" + EnterTime, "未填"));
        mTv_intent_color.setText(SPUtils.getString(UIUtils.getContext(), "CarColor" + EnterTime, "未填"));
        tv_intent_trim_color.setText(SPUtils.getString(UIUtils.getContext(), "CarTrimColor" + EnterTime, "未填"));

        et_compete_car_type.setText(SPUtils.getString(UIUtils.getContext(), "compete" + EnterTime, ""));
        mTv_notice_reason.setText(SPUtils.getString(UIUtils.getContext(), "reason" + EnterTime, "未填"));
        tv_client_source.setText(SPUtils.getString(UIUtils.getContext(), "clientSource" + EnterTime, "未填"));
        mTv_try_drive_type.setText(SPUtils.getString(UIUtils.getContext(), "TryCarModel" + EnterTime, "未填"));
        mTv_try_drive_configure.setText(SPUtils.getString(UIUtils.getContext(), "TryCarConfigure" + EnterTime, "未填"));
        mTv_try_drive_expression.setText(SPUtils.getString(UIUtils.getContext(), "TryCarExpress" + EnterTime, "未填"));
    }
}

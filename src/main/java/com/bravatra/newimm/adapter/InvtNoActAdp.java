/*
 * Shows pending invitation tasks from the list given at construction, grouping rows under a date
 * header that is shown only when a row's date differs from the row above and tinted when that date
 * is not later than the current one. Each getView inflates a new row, stores its views in instance
 * fields and then wires that row's two buttons through initListener, so the two steps must stay in
 * that order. The detail button opens ClientDetailAct for the row's customer; the cancel button
 * asks for confirmation in a dialog and then sends a cancel request. On success the row is removed
 * from the shared list and the other invitation tab is told to refresh.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.act.InvertStoreAct;
import com.bravatra.newimm.bean.CancalInvertInfo;
import com.bravatra.newimm.bean.InvtTaskInfo;
import com.bravatra.newimm.fragment.InvtActedFragment;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;

import java.util.Date;
import java.util.List;

public class InvtNoActAdp extends BaseAdp {
    private Context mContext;
    private ImageView mIv_icon;
    private TextView mTv_name;
    private TextView mTv_number;
    private TextView mTv_sale_name;
    private TextView mTv_want_car;
    private TextView mTv_least_time;
    private RelativeLayout mRl_time;
    private TextView mTv_time;
    private TextView btn_detail;
    private TextView btn_cancel_invert;
    private List<InvtTaskInfo.ApiParamObjBean> mBean;
    private String beforTime;
    private CancalInvertInfo cancalInvertInfo;
    private TextView tv_cancel;

    /**
     * Keeps a reference to the caller's list; a successful cancel removes from it, so the caller's
     * list shrinks too. mContext must be an InvertStoreAct, because the cancel callback casts it
     * to one.
     */
    public InvtNoActAdp(Context mContext, List<InvtTaskInfo.ApiParamObjBean> list) {
        this.mContext = mContext;
        this.mBean = list;
    }

    @Override
    public int getCount() {
        return mBean.isEmpty() ? 0 : mBean.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // convertView is never reused: every call inflates a fresh row, so colors and visibility
        // start from the layout defaults and only the branches below change them.
        view = View.inflate(UIUtils.getContext(), R.layout.item_inv_noact, null);
        mIv_icon = (ImageView) view.findViewById(R.id.iv_level);
        mTv_name = (TextView) view.findViewById(R.id.tv_name);
        mTv_number = (TextView) view.findViewById(R.id.tv_number);
        mTv_want_car = (TextView) view.findViewById(R.id.tv_sale_want_car);
        mTv_least_time = (TextView) view.findViewById(R.id.tv_least_time);
        mRl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
        mTv_time = (TextView) view.findViewById(R.id.tv_time);
        btn_detail = (TextView) view.findViewById(R.id.btn_detail);
        btn_cancel_invert = (TextView) view.findViewById(R.id.btn_cancel_invert);

        // invitTime holds a date and a time separated by a space. The first row always shows its
        // header; a later row shows it only when its date part differs from the previous row's.
        // Example: rows 0, 1 and 2 with dates D, D, E show headers at 0 and 2 only.
        if (i == 0) {
            mRl_time.setVisibility(View.VISIBLE);
        } else {
            String afterTime = getSelDate(0, mBean.get(i).getInvitTime());

            beforTime = getSelDate(0, mBean.get(i - 1).getInvitTime());
            if (afterTime.equals(beforTime)) {
                mRl_time.setVisibility(View.GONE);
            } else {
                mRl_time.setVisibility(View.VISIBLE);
            }
        }
        mTv_time.setText(getSelDate(0, mBean.get(i).getInvitTime()));

        // Compares CommonUtil.getCurDate() with the invite date parsed as yyyy-MM-dd: an earlier
        // invite date gets the huangse header, an exactly equal timestamp gets qianlan, and a
        // later one keeps the layout colors.
        Date currentTime = CommonUtil.getCurDate();

        Date invtTime = CommonUtil.ConverToDate(getSelDate(0, mBean.get(i).getInvitTime()), "yyyy-MM-dd");

        if (currentTime.getTime() > invtTime.getTime()) {
            mRl_time.setBackgroundColor(UIUtils.getColor(R.color.huangse));
            mTv_time.setTextColor(UIUtils.getColor(R.color.white));
        } else if (currentTime.getTime() == invtTime.getTime()) {
            mRl_time.setBackgroundColor(UIUtils.getColor(R.color.qianlan));
            mTv_time.setTextColor(UIUtils.getColor(R.color.white));
        }


        String level = mBean.get(i).getCustomerLevel();
        mIv_icon.setImageDrawable(CommonUtil.getLevelIcon(level));

        mTv_name.setText(mBean.get(i).getCustomerName());
        String tel = mBean.get(i).getMobile();
        // Only numbers exactly 11 characters long go through NumberUtils.parsePhoneNumber; any
        // other length is shown unchanged.
        if (tel.length() == 11) {
            mTv_number.setText(NumberUtils.parsePhoneNumber(tel));
        } else {
            mTv_number.setText(tel);
        }

        // The label reads 应邀到店时间 (invited arrival time) followed by the time part; an invitTime
        // without a space makes getSelDate(1, ...) throw ArrayIndexOutOfBoundsException.
        mTv_least_time.setText("应邀到店时间:" + getSelDate(1, mBean.get(i).getInvitTime()));
        mTv_want_car.setText(mBean.get(i).getCarModel());
        initListener(i);
        return view;

    }

    /**
     * Uses btn_detail and btn_cancel_invert as just set by getView, so it binds the current row's
     * buttons; i is captured so each listener acts on its own row.
     */
    private void initListener(final int i) {

        btn_detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The detail screen gets the customer's ID, IsSecound set to 1 and the car model
                // as extras.
                Intent intent = new Intent(mContext, ClientDetailAct.class);
                intent.putExtra("CustomerID", mBean.get(i).getCustomerID());
                intent.putExtra("IsSecound", 1);
                intent.putExtra("CarModel", mBean.get(i).getCarModel());
                UIUtils.startActivity(intent);
            }
        });
        btn_cancel_invert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showCancelInv(i);
            }
        });

    }

    /**
     * Returns the text before the first space, the same value as getSelDate(0, invitTime).
     */
    private String getData(String invitTime) {
        String[] temp = invitTime.split(" ");
        return temp[0];

    }



    /**
     * Builds the confirm dialog from dialog_cancel_login, replacing its text with a question
     * asking whether to cancel the invitation; confirm calls reqSureCancel for this row, and the
     * other button only dismisses.
     */
    private void showCancelInv(final int i) {
        View cancelLogin = View.inflate(mContext, R.layout.dialog_cancel_login, null);
        tv_cancel = (TextView) cancelLogin.findViewById(R.id.tv_cancel);
        tv_cancel.setText("是否取消应邀？");

        Button mBtSave = (Button) cancelLogin.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) cancelLogin.findViewById(R.id.btn_cancel);
        // 弹窗
        final MyDialog dialog = new MyDialog(mContext, 0, 0, cancelLogin, R.style.Custom_dialog1);

        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqSureCancel(dialog, mBean.get(i).getID(),i);
            }

        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * salerID receives the row's getID() and is appended unencoded as the TaskID query value.
     */
    private void reqSureCancel(final MyDialog dialog, String salerID, final int position) {
        String url;

        url = "http://api.example/api/CommonApi?API=Robin_invite_CancelInvite&TaskID=" + salerID;

        // The response is parsed as CancalInvertInfo; a null parse or an unsuccessful result does
        // nothing, leaving the dialog open and the row in place.
        volleyReqSure(url,null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                cancalInvertInfo = JSON.parseObject(s, CancalInvertInfo.class);
                if (cancalInvertInfo != null) {
                    if (cancalInvertInfo.isSuccess()) {
                        // Removal comes before notifyDataSetChanged so the list redraws without
                        // the cancelled row; position is the index captured when the row was
                        // bound.
                        mBean.remove(position);
                        InvtNoActAdp.this.notifyDataSetChanged();

                        dialog.dismiss();
                        // Asks InvertStoreAct's second fragment, cast to InvtActedFragment, to
                        // refresh; a context or fragment of another type would throw
                        // ClassCastException.
                        InvtActedFragment secondFragment = (InvtActedFragment) ((InvertStoreAct) mContext).getSecondFragment();
                        secondFragment.setRefreshLayout();
                    }

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only shows a 取消应邀失败 (cancel failed) toast; the dialog stays
                // open.
                UIUtils.showToastSafe("取消应邀失败");
            }
        });
    }

    /**
     * Returns the backing list itself.
     */
    public List<InvtTaskInfo.ApiParamObjBean> getList() {
        return this.mBean;
    }

    /*
    lable是一个标记 0-日期   1-时间
     */
    public String getSelDate(int lable, String invitTime) {
        // Splits on each single space and returns part lable. Example: "D T" gives D for 0 and T
        // for 1; an index past the last part throws.
        String[] temp = invitTime.split(" ");
        return temp[lable];
    }

}

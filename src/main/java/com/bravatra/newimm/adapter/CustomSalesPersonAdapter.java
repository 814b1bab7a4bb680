/*
 * Shows a list of salespeople with a round avatar, name, performance figure and a rank badge for
 * the first three positions. Every row is inflated fresh in getView and filled straight from the
 * caller's list, so the list order is treated as the ranking order.
 */
package com.bravatra.newimm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.ManageIndexPeterInfo;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;
import com.jauker.widget.BadgeView;

import java.math.BigDecimal;
import java.util.List;

public class CustomSalesPersonAdapter extends BaseAdapter {
    private ListView mLv_salesperson;
    private Context context;
    List<ManageIndexPeterInfo.ApiParamObjEntity> manageIndexPeterData;
    /**
     * These hold the views of the row built most recently; getView reassigns them on every call.
     */
    private ImageView iv_salesman_head;
    private TextView tv_salesman_name;
    private TextView tv_salesman_score;
    ImageView iv_tag;

    public CustomSalesPersonAdapter(Context context, List<ManageIndexPeterInfo.ApiParamObjEntity> manageIndexPeterData, ListView mLv_salesperson) {
        this.manageIndexPeterData = manageIndexPeterData;
        this.mLv_salesperson = mLv_salesperson;
    }

    @Override
    public int getCount() {
        return manageIndexPeterData.size();
    }

    @Override
    public Object getItem(int position) {
        return manageIndexPeterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // convertView is ignored and a new row is inflated each time, so a row never carries an
        // earlier row's rank badge or image.
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_salesperson_mark, null);
        iv_salesman_head = (ImageView) view.findViewById(R.id.iv_salesman_head);
        tv_salesman_name = (TextView) view.findViewById(R.id.tv_salesman_name);
        tv_salesman_score = (TextView) view.findViewById(R.id.tv_salesman_score);
        iv_tag = (ImageView) view.findViewById(R.id.iv_tag);


        // The record's avatar path is appended to a fixed image host. The default head image shows
        // while loading and on failure, and GlideCircleTransform crops the picture round.
        Glide.with(UIUtils.getContext()).load("http://images.example/" + manageIndexPeterData.get(position).getAvatar())
                .transform(new GlideCircleTransform(UIUtils.getContext()))
                .placeholder(R.drawable.morentouxiang)
                .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                .into(iv_salesman_head);
        tv_salesman_name.setText(manageIndexPeterData.get(position).getRealName());
        // A null performance shows 0. Any other value becomes a BigDecimal built from its string
        // form and is formatted by NumberUtils.parseMoney with a grouped pattern that allows two
        // decimals.
        if (manageIndexPeterData.get(position).getPerformance() == null) {
            tv_salesman_score.setText("0");
        } else {
            BigDecimal bd = new BigDecimal(String.valueOf(manageIndexPeterData.get(position).getPerformance()));
            tv_salesman_score.setText(NumberUtils.parseMoney(",###,###.##", bd));
        }

        BadgeView badge = new BadgeView(UIUtils.getContext());

        // Positions 0 to 2 get the first, second and third place images; later positions keep the
        // tag image exactly as the layout defines it.
        switch (position) {
            case 0:
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.paiming1);
                break;
            case 1:
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.paiming2);
                break;
            case 2:
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.paiming3);
                break;
        }

        return view;
    }
}

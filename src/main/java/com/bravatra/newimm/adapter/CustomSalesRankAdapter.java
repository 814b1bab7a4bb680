/*
 * Shows up to three top salespeople as grid cells with a round avatar, name, performance figure
 * and place badge. The constructor copies at most the first three entries into its own list, and
 * every later call reads only that copy, so the caller's list order decides who appears.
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
import java.util.ArrayList;
import java.util.List;

public class CustomSalesRankAdapter extends BaseAdapter {
    private ListView mLv_salesperson;
    private Context context;
    List<ManageIndexPeterInfo.ApiParamObjEntity> manageIndexPeterData;
    /**
     * The constructor fills this list and then uses it as manageIndexPeterData; it holds the same
     * entry objects as the caller's list.
     */
    List<ManageIndexPeterInfo.ApiParamObjEntity> data = new ArrayList<>();

    /**
     * These hold the views of the cell built most recently; each getView call reassigns them.
     */
    private ImageView iv_salesman_head;
    private TextView tv_salesman_name;
    private TextView tv_salesman_score;
    ImageView iv_tag;

    public CustomSalesRankAdapter(Context context, List<ManageIndexPeterInfo.ApiParamObjEntity> manageIndexPeterData, ListView mLv_salesperson) {
        // 最多只取前三名
        if (manageIndexPeterData.size() < 3) {
            for (int i = 0; i < manageIndexPeterData.size(); i++) {
                data.add(manageIndexPeterData.get(i));
            }
        } else {
            for (int i = 0; i < 3; i++) {
                data.add(manageIndexPeterData.get(i));
            }
        }
        this.manageIndexPeterData = data;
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
        // A new cell is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.gradview_rank, null);

        iv_salesman_head = (ImageView) view.findViewById(R.id.iv_salesman_head);
        tv_salesman_name = (TextView) view.findViewById(R.id.tv_salesman_name);
        tv_salesman_score = (TextView) view.findViewById(R.id.tv_salesman_score);
        iv_tag = (ImageView) view.findViewById(R.id.iv_tag);


        // The avatar path is appended to a fixed image host, with the default head image as both
        // placeholder and error image, and the picture is cropped round.
        Glide.with(UIUtils.getContext()).load("http://images.example/" + manageIndexPeterData.get(position).getAvatar())
                .transform(new GlideCircleTransform(UIUtils.getContext()))
                .placeholder(R.drawable.morentouxiang)
                .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                .into(iv_salesman_head);
        tv_salesman_name.setText(manageIndexPeterData.get(position).getRealName());
        // A null performance shows 0; any other value is formatted by NumberUtils.parseMoney from
        // a BigDecimal built from the value's string form.
        if (manageIndexPeterData.get(position).getPerformance() == null) {
            tv_salesman_score.setText("0");
        } else {
            BigDecimal bd = new BigDecimal(String.valueOf(manageIndexPeterData.get(position).getPerformance()));
            tv_salesman_score.setText(NumberUtils.parseMoney(",###,###.##", bd));
        }

        BadgeView badge = new BadgeView(UIUtils.getContext());

        // Because the list holds at most three entries, every position lands in one of these cases
        // and gets its place image.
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

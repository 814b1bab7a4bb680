/*
 * Supplies function tiles, each pairing a name and an icon from parallel arrays at the same index.
 * With lable 3 the three-entry set is used, and any other value gives the six-entry home set. The
 * tile at position 2, in either set, also gets an unread-count badge when mMessCount is non-zero.
 */
package com.bravatra.newimm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;
import com.jauker.widget.BadgeView;

/**
 * 主页  和 二级页面的
 */
public class ToolsAdapter extends BaseAdapter {
    /**
     * Parallel to mImageIds: entry i is drawn with icon i, so both arrays must keep the same
     * length and order.
     */
    private String[] mHomeNames = {"订单管理", "车型库存", "通知公告", "战败审批", "贷款试算", "保险试算"};

    private int[] mImageIds = {R.drawable.dingdanguanli, R.drawable.chexing, R.drawable.m_note, R.drawable.m_approve,
            R.drawable.daikuanshisuan, R.drawable.baoxianshisuan};

    private String[] mMagNames = {"工作报表", "通知公告", "车型库存"};
    private int[] mMagImage = {R.drawable.i6, R.drawable.i2, R.drawable.i1};

    /**
     * Chooses the entry set: 3 selects the short set; any other value, including this default of
     * -1, selects the home set.
     */
    private int lable = -1;

    /**
     * Leaves mMessCount at 0, so no badge is drawn.
     */
    public ToolsAdapter(int fromFragment) {
        this.lable = fromFragment;
    }

    /**
     * Sets the entry set and the badge count together; a count of 0 draws no badge.
     */
    public ToolsAdapter(int i, int num) {
        this.lable = i;
        this.mMessCount = num;
    }

    @Override
    public int getCount() {
        if (lable == 3) {
            return mMagNames.length;
        }
        return mHomeNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    private BadgeView newsBadge;

    public int getNotices() {
        return mMessCount;
    }

    public int mMessCount;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row on every call, so a badge is only attached to rows built while the count is
        // non-zero.
        View view = View.inflate(UIUtils.getContext(), R.layout.item_function, null);

        TextView tvName = (TextView) view.findViewById(R.id.tv_name);

        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);

        View ll_notice = view.findViewById(R.id.tag);

        if (lable == 3) {
            tvName.setText(mMagNames[position]);
            ivIcon.setImageResource(mMagImage[position]);
        } else {
            tvName.setText(mHomeNames[position]);
            ivIcon.setImageResource(mImageIds[position]);
        }

        /* 通知公告 */
        if (position == 2) {
            // A zero count adds no badge; a count of 7 reads "7".
            if (mMessCount != 0) {
                // Each newly inflated row gets a badge of its own; its text is then updated below.
                newsBadge = CommonUtil.getBadgeV(ll_notice, String.valueOf(mMessCount));
                if (newsBadge != null) {
                    // A count over 99 shows "99+".
                    if (mMessCount > 99) {
                        newsBadge.setText("99+");
                    } else {
                        newsBadge.setText(String.valueOf(mMessCount));
                    }
                } else {
                    // When getBadgeV returns null it is called once more with the same arguments.
                    newsBadge = CommonUtil.getBadgeV(ll_notice, String.valueOf(mMessCount));
                }
            }
        }
        return view;
    }
}

/*
 * Builds the grid of seven manager tool entries, pairing each name in mMagToolNames with the
 * drawable at the same index in mManImageIds. The list given to the constructor holds one message
 * count per tool position. When that list is non-empty, getView reads the count at the row's
 * position and passes it to setRedIcon, which shows or hides the row's tag view and sets its badge
 * text.
 */
package com.bravatra.newimm.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;
import com.jauker.widget.BadgeView;

import java.util.List;

/**
 * 工具栏适配器
 *
 */
public class ManToolAdapter extends BaseAdapter {

    private BadgeView failAppBadge;
    private BadgeView fullPayBadge;
    private BadgeView dealOrderBadge;
    private BadgeView dispBadge;
    private BadgeView newsBadge;
    /**
     * Order matters here: index i must match index i in mManImageIds and in the count list.
     */
    private String[] mMagToolNames = new String[]
            {"跟进管理", "战败审批", "客户批注", "通知公告", "员工报表", "车型库存", "成交明细"};


    private int[] mManImageIds = new int[]
            {R.drawable.m_orders, R.drawable.m_approve, R.drawable.m_postil, R.drawable.m_note, R.drawable.m_report, R.drawable.m_auto, R.drawable.m_detail};

    /**
     * Read by index in getView, so a non-empty list needs at least seven entries or get(position)
     * throws.
     */
    public List<Integer> mEssageS;

    public ManToolAdapter(List<Integer> messageCount) {
        mEssageS = messageCount;
    }

    @Override
    public int getCount() {
        return mMagToolNames.length == 0 ? 0 : mMagToolNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row; convertView is not reused.
        View view = View.inflate(UIUtils.getContext(), R.layout.item_function, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        View tag = view.findViewById(R.id.tag);
        tvName.setText(mMagToolNames[position]);
        ivIcon.setImageResource(mManImageIds[position]);
        // With an empty count list the tag view keeps whatever visibility the layout gives it.
        if (mEssageS.size() != 0) {
            //战败审批
            setRedIcon(mEssageS.get(position), tag, failAppBadge);
            //成交明细
            setRedIcon(mEssageS.get(position), tag, fullPayBadge);
            //订单交接
            setRedIcon(mEssageS.get(position), tag, dealOrderBadge);
            //定金转调车
            setRedIcon(mEssageS.get(position), tag, dispBadge);
        }
        return view;
    }

    /**
     * Hides both the badge and the view when the count is below 1, and only when a badge exists.
     */
    private void setNoCount(int count, BadgeView failApproveView, View view) {
        if (count < 1 && failApproveView != null) {
            failApproveView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A count of 0 hides v. Otherwise v is shown. If a badge is given, it is attached to v at the
     * top right with the count as its text, capped so that 150 reads "99+". With no badge,
     * CommonUtil.getBadgeV builds one from v and the plain count. The given or built badge is
     * returned.
     */
    public BadgeView setRedIcon(int newCount, View v, BadgeView badgeView) {
        if (newCount != 0) {
            v.setVisibility(View.VISIBLE);
            if (null != badgeView) {
                badgeView.setTargetView(v);
                badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
                if (newCount > 99) {
                    badgeView.setText("99+");
                } else {
                    badgeView.setText(String.valueOf(newCount));
                }
            } else {
                badgeView = CommonUtil.getBadgeV(v, String.valueOf(newCount));
            }
        } else {
            v.setVisibility(View.GONE);
        }

        return badgeView;
    }
}

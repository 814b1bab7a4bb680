/*
 * Grid adapter for four tool entries, each pairing the label at an index with the icon at the same
 * index. A red-dot view on each cell is shown or hidden from the message count at that position in
 * mEssageS, which must hold at least four entries.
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
 * 大管家工具页面
 */

public class BigMagToolsAdp extends BaseAdapter {
    //存储 四个图标 的文字
    private String[] mBigMagTools = {"通知公告","员工报表","行为分析","车型库存"};
    //存储 四个图标 的图片
    private int[] mManImageIds = {R.drawable.gonggao,R.drawable.gongzuobaobiao,R.drawable.fenxi,R.drawable.chexingkucun};
    //记录页面信息的个数
    public List<Integer> mEssageS;

    public BigMagToolsAdp(List<Integer> messageCount) {
        mEssageS=messageCount;
    }

    @Override
    public int getCount() {
        // Always returns the array length, four, whatever the size of mEssageS.
        return mBigMagTools.length==0?0:mBigMagTools.length;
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
        // Inflates a fresh cell on every call and ignores convertView.
        View view = View.inflate(UIUtils.getContext(),R.layout.item_function,null);
        TextView tvName=(TextView) view.findViewById(R.id.tv_name);
        ImageView ivIcon=(ImageView) view.findViewById(R.id.iv_icon);
        View tag= view.findViewById(R.id.tag);//小红点
        tvName.setText(mBigMagTools[position]);
        ivIcon.setImageResource(mManImageIds[position]);
        // failAppBadge is not assigned in this class, so setRedIcon takes its null-badge branch
        // and builds a badge through CommonUtil.getBadgeV.
        setRedIcon(mEssageS.get(position),tag,failAppBadge);
        return view;
    }
    /**
     * Hides both views only when count is below 1 and a badge exists.
     */
    private void setNoCount(int count,BadgeView failApproveView,View view) {
        if (count<1){
            if (failApproveView!=null){
                failApproveView.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        }
    }
    private BadgeView dispBadge,newsBadge,dealOrderBadge,fullPayBadge,failAppBadge;
    /**
     * A count other than zero shows v, and zero hides it, so negative counts also show it. An
     * existing badge is placed at v's top right, with its text capped, so 120 shows "99+" and 7
     * shows "7". Without a badge, a new one is made from the uncapped count and returned so the
     * caller can keep it.
     */
    public BadgeView setRedIcon(int newCount,View v,BadgeView badgeView){

        if (newCount!=0){
            v.setVisibility(View.VISIBLE);
            if (badgeView!=null){
                badgeView.setTargetView(v);
                badgeView.setBadgeGravity(Gravity.TOP|Gravity.RIGHT);
                if (newCount>99){
                    badgeView.setText("99+");
                }else {
                    badgeView.setText(String.valueOf(newCount));
                }
            }else {
                badgeView= CommonUtil.getBadgeV(v,String.valueOf(newCount));
            }

        }else{
            v.setVisibility(View.GONE);
        }
        return badgeView;
    }

}

/*
 * Backs a single-choice dialog list whose options depend on lable: 0 to 5 and 7 use the fixed
 * string lists below, and 6 lists salespeople from SalerInfo with their avatars. Tapping a row
 * records its index in selected and redraws the list. While drawing, the checked row is passed to
 * saveSelect, which keeps the choice in the matching field and writes it through SPUtils under the
 * key held in selectItem. Before any tap, row 0 counts as chosen, so a value is saved as soon as
 * the list draws.
 */
package com.bravatra.newimm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.SalerInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 弹窗单选列表适配器
 *
 */
public class NoUserAdapter extends BaseAdapter {

    List<String> mData = new ArrayList<String>(Arrays.asList("交车", "保养", "找人", "其他"));

    List<String> mDefReason = new ArrayList<String>(Arrays.asList("选购竞品", "放弃购车", "同城购车"));

    List<String> mCallItem = new ArrayList<String>(Arrays.
            asList("应邀来店沟通交流", "应邀试驾", "应邀参加优惠活动"));

    List<String> mFolTypes = new ArrayList<String>(Arrays.asList("微信", "QQ", "上门", "其他"));

    List<String> mBackCall = new ArrayList<String>(Arrays.asList("客户关怀", "活动通知", "其他"));

    /**
     * Display text for lable 5. mlvData holds the value saved for the same index, so choosing "B级"
     * at index 1 saves "B".
     */
    List<String> mLevels = new ArrayList<String>(Arrays.asList("A级", "B级", "C级", "N级", "H级"));

    /**
     * Must keep the same order and length as mLevels, since saveSelect reads both lists at one
     * index.
     */
    List<String> mlvData = new ArrayList<>(Arrays.asList("A", "B", "C", "N","H"));

    List<String> mNoInvalidReason = new ArrayList<>(Arrays.asList("号码重复", "号码错误", "未接通", "已购车", "异地购车", "其他咨询"));


    /**
     * Picks the option set. The -1 left by the no-argument constructor matches no branch, so
     * getCount returns 0.
     */
    private int lable = -1;
    /**
     * Index of the tapped row. It stays -1 until the first tap, and while it is -1 row 0 acts as
     * the default.
     */
    private int selected = -1;
    private ViewHolder holder;
    String invalid = "";
    String defReason = "";
    String callAim = "";
    String newFol = "";
    String backCall = "";
    String currentLevel = "";
    String transCus = "";
    private String transSalerName;
    /**
     * 特定选购类型
     */
    String selectItem = "";
    /**
     * 特定选购类型值
     */
    String selectValue = "";
    /**
     * 当前无跟进原因
     */
    String curNoInvRea = "";
    private SalerInfo mSalerInfo;

    /**
     * This is the only constructor that sets mSalerInfo, so lable 6 needs it; with the other
     * constructors lable 6 would call a method on null.
     */
    public NoUserAdapter(int lable, SalerInfo salerInfo) {
        this.mSalerInfo = salerInfo;
        this.lable = lable;
    }

    public NoUserAdapter(int lable) {
        this.lable = lable;
    }

    public NoUserAdapter() {
    }
    /**
     * 获取item条目的总数
     */
    @Override
    public int getCount() {
        // Any lable value other than 0 to 7 falls through every branch and leaves 0 rows.
        int count = 0;
        if (lable == 0) {
            count = mData.size();
        } else if (lable == 1) {
            count = mDefReason.size();

        } else if (lable == 2) {
            count = mCallItem.size();

        } else if (lable == 3) {
            count = mFolTypes.size();
        } else if (lable == 4) {
            count = mBackCall.size();

        } else if (lable == 5) {
            count = mLevels.size();

        } else if (lable == 6) {
            if (mSalerInfo.getApiParamObj().size()!=0){
                count = mSalerInfo.getApiParamObj().size();
            }
        } else if (lable == 7) {
            count = mNoInvalidReason.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id.
        return position;
    }

    @Override
    public View getView(final int postion, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(UIUtils.getContext(), R.layout.dialog_nouser_reason, null);
            holder = new ViewHolder();

            holder.mRlClick = (RelativeLayout) convertView.findViewById(R.id.rl_click);

            holder.mIvClick = (ImageView) convertView.findViewById(R.id.clickshow);

            holder.mIv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.mTvReason = (TextView) convertView.findViewById(R.id.tv_reason);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //无效原因
        if (lable == 0) {
            holder.mTvReason.setText(mData.get(postion));

        } else if (lable == 1) {//战败原因
            holder.mTvReason.setText(mDefReason.get(postion));

        } else if (lable == 2) {//应及项目
            holder.mTvReason.setText(mCallItem.get(postion));

        } else if (lable == 3) {//暂无新跟进
            holder.mTvReason.setText(mFolTypes.get(postion));

        } else if (lable == 4) {//延长回访
            holder.mTvReason.setText(mBackCall.get(postion));

        } else if (lable == 5) {//客户批注
            holder.mTvReason.setText(mLevels.get(postion));
        } else if (lable == 6) {//客户转移
            // The avatar URL is built by appending the salesperson's avatar path to the image
            // host. The image is drawn as a circle, and morentouxiang is shown while it loads and
            // if it fails.
            holder.mIv_icon.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext())
                    .load("http://images.example/"+mSalerInfo.getApiParamObj().get(postion).getAvatar())
                    .transform(new GlideCircleTransform(UIUtils.getContext()))
                    .placeholder(R.drawable.morentouxiang)
                    .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                    .into(holder.mIv_icon);
            // A getOriginal() value of 1 marks the current owner, whose name gets "(原负责人)"
            // appended.
            if(mSalerInfo.getApiParamObj().get(postion).getOriginal()==1){
                holder.mTvReason.setText(mSalerInfo.getApiParamObj().get(postion).getRealName()+"(原负责人)");
            }else{
                holder.mTvReason.setText(mSalerInfo.getApiParamObj().get(postion).getRealName());
            }



        } else if (lable == 7) {//当前无跟进选择 无效原因
            holder.mTvReason.setText(mNoInvalidReason.get(postion));
        }

        // The listener captures this row's index. notifyDataSetChanged makes every visible row
        // redraw and so re-run the check logic below.
        holder.mRlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = postion;
                notifyDataSetChanged();
            }
        });
        //设置单选效果
        //未点击过时默认选中第0项并记录，否则只选中点击的那一项
        if (postion == 0 && selected == -1) {
            // saveSelect runs each time the checked row is drawn, so the stored preference follows
            // the visible selection. After tapping row 2, for example, it is rewritten with option
            // 2 when the list redraws.
            holder.mIvClick.setImageDrawable(UIUtils.getDrawable(R.drawable.gouxuan));
            saveSelect(lable, postion);
        } else if (postion == selected) {
            //设置点中的按钮
            holder.mIvClick.setImageDrawable(UIUtils.getDrawable(R.drawable.gouxuan));
            saveSelect(lable, postion);
        }
        else {
            //没点中的单选按钮
            holder.mIvClick.setImageDrawable(UIUtils.getDrawable(R.drawable.quxiaoxuanzhong));
        }
        return convertView;
    }
    /**
     * 存储选择的几项
     * @param lable
     * @param postion
     */
    private void saveSelect(int lable, int postion) {
        // Each branch sets selectItem to a fixed key name and selectValue to the chosen option,
        // and the final line saves that pair. For any other lable both stay as they were before
        // the write.
        if (lable == 0) {
            invalid = mData.get(postion);
            selectItem = "invalid";
            selectValue = invalid;

        } else if (lable == 1) {
            defReason = mDefReason.get(postion);
            selectItem = "defReason";
            selectValue = defReason;
        } else if (lable == 2) {
            callAim = mCallItem.get(postion);
            // Indices 0, 1 and 2 store isShowCal as 1; any other index stores 0.
            if (postion == 0 || postion == 1 || postion == 2) {
                SPUtils.saveInt(UIUtils.getContext(), "isShowCal", 1);
            } else {
                SPUtils.saveInt(UIUtils.getContext(), "isShowCal", 0);
            }
            selectItem = "callAim";
            selectValue = callAim;
        } else if (lable == 3) {
            newFol = mFolTypes.get(postion);
            selectItem = "newFol";
            selectValue = newFol;
        } else if (lable == 4) {
            backCall = mBackCall.get(postion);
            selectItem = "backCall";
            selectValue = backCall;
        } else if (lable == 5) {
            currentLevel = mLevels.get(postion);
            selectItem = "currentLevel";
            selectValue = mlvData.get(postion);
        } else if (lable == 6) {
            // Besides the generic pair, the chosen salesperson's ID and real name are saved under
            // TransToSalerID and TransToSalerName.
            transCus = mSalerInfo.getApiParamObj().get(postion).getID();
            transSalerName = mSalerInfo.getApiParamObj().get(postion).getRealName();
            selectItem = "transCus";
            selectValue = transCus;
            SPUtils.saveString(UIUtils.getContext(), "TransToSalerID", transCus);
            SPUtils.saveString(UIUtils.getContext(), "TransToSalerName", transSalerName);
        } else if (lable == 7) {
            curNoInvRea = mNoInvalidReason.get(postion);
            selectItem = "curNoInvRea";
            selectValue = mNoInvalidReason.get(postion);
        }
        SPUtils.saveString(UIUtils.getContext(), selectItem, selectValue);
    }


    static class ViewHolder {
        public ImageView mIvClick;
        public TextView mTvReason;

        public ImageView mIv_icon;
        public RelativeLayout mRlClick;
    }
}

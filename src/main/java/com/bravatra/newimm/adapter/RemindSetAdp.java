/*
 * Shows reminder settings as rows of item_sms_set, each with the reminder type as title and its
 * tip text as content. Rows are recycled through a ViewHolder stored as the view's tag, so lookups
 * happen only for newly inflated rows. A fixed fallback text is shown when an entry has no tip.
 */
package com.bravatra.newimm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.RemindSetInfo;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

public class RemindSetAdp extends BaseAdapter{
    private List<RemindSetInfo.ApiParamObjBean> mRemindsetInfo ;
    private TextView sms_title;
    private ViewHolder holder;
    private TextView sms_content;

    public RemindSetAdp(List<RemindSetInfo.ApiParamObjBean> remindsetInfo) {
        mRemindsetInfo = remindsetInfo;
    }

    @Override
    public int getCount() {
        // Both branches give the list size; a null list throws.
        return mRemindsetInfo.isEmpty()?0 : mRemindsetInfo.size();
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
        // Views are inflated with the context from UIUtils.getContext(), and a recycled row brings
        // its holder back through getTag.
        if (convertView==null){
            holder = new ViewHolder();
            convertView=View.inflate(UIUtils.getContext(), R.layout.item_sms_set,null);
            holder.sms_title = (TextView) convertView.findViewById(R.id.sms_title);
            holder.sms_content = (TextView) convertView.findViewById(R.id.sms_content);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.sms_title.setText(mRemindsetInfo.get(position).getRemindType());
        String markedWord = mRemindsetInfo.get(position).getMarkedWord();
        // A null tip and an empty tip both fall back to the fixed "未设置提示语" text. Because either
        // branch sets the text, a recycled row never keeps the previous entry's tip.
        if (markedWord!=null && !markedWord.equals("")){
            holder.sms_content.setText(mRemindsetInfo.get(position).getMarkedWord());
        }else{
            holder.sms_content.setText("未设置提示语");
        }

        return convertView;
    }

    public List<RemindSetInfo.ApiParamObjBean> getList() {
            return mRemindsetInfo;
    }

    public static class ViewHolder {
        public TextView sms_title ;
        public TextView sms_content;
    }
}

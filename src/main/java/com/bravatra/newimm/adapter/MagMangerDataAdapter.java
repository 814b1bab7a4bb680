/*
 * Supplies the text cells of a statistics grid. The lable value given to the constructor picks one
 * of five fixed four-entry label arrays: 1 to 4 choose specific arrays and any other value falls
 * back to totalData. Empty strings in an array still take a cell and show as blank.
 */
package com.bravatra.newimm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.UIUtils;

/***
 * 管理数据统计布局
 */

public class MagMangerDataAdapter extends BaseAdapter {
    private String[] turnoverData = {"展厅交车","展厅成交率","",""};
    private String[] paclientData = {"展厅客流","级别组成","车型潜客",""};
    private String[] actionData = {"潜客跟进率","保险试算率","贷款试算率","库存查询率"};
    private String[] roomData = {"首客留档率","邀约到店率","有效组成","混客组成"};
    private String[] totalData = {"全部潜客","","",""};
    private int lable;

    public MagMangerDataAdapter(int lable) {
        this.lable = lable;
    }

    @Override
    public int getCount() {
        // Every array has four entries, so each label value gives four cells; the chain mirrors
        // getView's selection.
        return lable==1?turnoverData.length:(lable==2)?paclientData.length:(lable==3)?actionData.length:(lable==4)?roomData.length:totalData.length;
    }

    @Override
    public Object getItem(int i) {
        // Items carry no data object; only the label text from getView matters.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh cell is inflated for each position, and convertView is ignored.
        View view2 = View.inflate( UIUtils.getContext(), R.layout.gradview_table,null);
        TextView tv_data = (TextView)view2.findViewById( R.id.tv_car_color );
        if (lable==1){
            tv_data.setText(turnoverData[position]);
        }else if (lable==2){
            tv_data.setText(paclientData[position]);
        }else if (lable==3){
            tv_data.setText(actionData[position]);
        }else if (lable==4){
            tv_data.setText(roomData[position]);
        }else {
            tv_data.setText(totalData[position]);
        }


        return view2;
    }
}

/*
 * Shows a list of all users except the current one, each with a checkbox, and returns the chosen
 * row indexes to the calling screen. initView reads the caller's extras, and each onStart fetches
 * the user list over Volley and builds the adapter. It then pre-checks rows either from the
 * "select all" flag or from indexes saved in SPUtils under "FamilyBefSel". Selection is tracked in
 * three pieces of shared state: mSelectData (what each row's checkbox shows), positionSet
 * (returned under "sales") and listIndex (saved as text). Leaving by the back view, the save view
 * or the Back key always writes the same result and finishes.
 */
package com.bravatra.newimm.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.MessageAllUserInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.GlideCircleTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

//添加接收人
public class AddRecPeoAct extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_Back;
    private LinearLayout mLl_save;

    private RelativeLayout Rl_total;
    private CheckBox cb_total;
    private ListView mLv_saler;
    private MessageAllUserInfo messageAllUserInfo;
    /**
     * Maps row position to checked state; getView applies it last, so it decides what each
     * checkbox finally shows.
     */
    private SparseBooleanArray mSelectData = new SparseBooleanArray();
    private MessageAllUserAdapter adapter;
    private RelativeLayout Rl_first_team;
    private CheckBox cb_first_team;
    /**
     * Override map consulted by getView; each adapter construction replaces it with an empty map.
     */
    private LinkedHashMap<Integer, Boolean> isSelected;
    private ArrayList<Integer> mBefSelect;
    private ArrayList<String> befIndex;
    private ArrayList<String> newIndexSel;//选中的
    private List<Integer> befState;
    Intent intent;
    Bundle bundle;

    String familyBefSel;
    /**
     * Indexes of checked rows, first replaced by the set the caller passes as "sales" and later
     * handed back under the same key.
     */
    private Set<Integer> positionSet = new HashSet<Integer>();
    private Set<Integer> state = new HashSet<Integer>();

    String allSec;
    ArrayList<MessageAllUserInfo.ApiParamObjEntity> list = new ArrayList<MessageAllUserInfo.ApiParamObjEntity>();
    String UserID;
    List<MessageAllUserInfo.ApiParamObjEntity> messageAllUserData;
    private int resultCode = 0;
    boolean isCheck = true;
    int index = 0;
    /**
     * Checked indexes as strings, in the order they were ticked; its text form is what gets stored
     * under "FamilyBefSel".
     */
    ArrayList<String> listIndex = new ArrayList<>();

    /**
     * Runs the fetch on every start, so returning to this screen reloads the list and builds a new
     * adapter.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getSales();
    }

    /**
     * Parses the saved text back into positions, e.g. "3, 5" gives [3, 5]; the ", " separator
     * matches ArrayList.toString, which produced the saved text.
     */
    private List<Integer> getBefState(String familyBefSel) {
        String[] split = familyBefSel.split(", ");
        mBefSelect = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            mBefSelect.add(Integer.parseInt(split[i]));
        }
        return mBefSelect;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.act_add_notice_peo);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        mLl_save = (LinearLayout) findViewById(R.id.ll_save);


        //全员
        Rl_total = (RelativeLayout) findViewById(R.id.Rl_total);
        cb_total = (CheckBox) findViewById(R.id.cb_total);
        mLv_saler = (ListView) findViewById(R.id.lv_saler);
        isSelected = new LinkedHashMap<Integer, Boolean>();
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        ll_Back.setOnClickListener(this);
        mLl_save.setOnClickListener(this);
        Rl_total.setOnClickListener(this);
        cb_total.setChecked(false);
        intent = getIntent();
        Bundle extras = intent.getExtras();
        // A value of "1" means the caller had everyone selected.
        allSec = extras.getString("allSec");

        // The caller must put a Set<Integer> here; the field's initial empty set is replaced by
        // it.
        positionSet = (Set<Integer>) extras.getSerializable("sales");

    }

    public void getSales() {
        String strURL = String.format("http://immnextstep.example/api/CommonApi?API=MessageAllUserPeter&UserID=" + UserID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                messageAllUserInfo = JSON.parseObject(s, MessageAllUserInfo.class);
                messageAllUserData = new ArrayList<MessageAllUserInfo.ApiParamObjEntity>();
                messageAllUserData = messageAllUserInfo.getApiParamObj();
                //剔除自己
                int i = 0;
                for (i = 0; i < messageAllUserData.size(); i++) {
                    if (messageAllUserData.get(i).getID().equals(UserID)) {
                        messageAllUserData.remove(i);
                    }
                }
                adapter = new MessageAllUserAdapter(UIUtils.getContext(), messageAllUserData);
                mLv_saler.setAdapter(adapter);
                // An "all" request ticks every row and fills positionSet and listIndex with
                // 0..size-1.
                if (allSec != null && allSec.equals("1")) {
                    cb_total.setChecked(true);
                    setAllSelect(true);
                    for (i = 0; i < messageAllUserData.size(); i++) {
                        positionSet.add(i);
                        listIndex.add(String.valueOf(i));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    familyBefSel = SPUtils.getString(UIUtils.getContext(), "FamilyBefSel", "");
                    // befState is null only until the first load of this activity instance, so
                    // saved indexes are applied once and not again on later starts.
                    if (befState == null && (!familyBefSel.equals("") || !familyBefSel.isEmpty())) {   //上一次选中
                        befState = getBefState(familyBefSel);
                        if (befState != null && befState.size() > 0) {
                            setBefSelect(befState);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                // Attached after the data arrives because it loops over messageAllUserData.
                cb_total.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cb_total.isChecked()) {
                            cb_total.setChecked(true);
                            setAllSelect(true);
                            for (int i = 0; i < messageAllUserData.size(); i++) {
                                positionSet.add(i);
                                listIndex.add(String.valueOf(i));
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            cb_total.setChecked(false);
                            setAllSelect(false);
                            positionSet.clear();
                            // Unticking "all" also clears the saved indexes, so the next visit
                            // starts empty.
                            SPUtils.saveString(UIUtils.getContext(), "FamilyBefSel", "");
                            listIndex.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Back:
                intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("sales", (Serializable) positionSet);
                // Strips the brackets from the list's text, e.g. ["3", "5"] becomes "3, 5", and an
                // empty list "[]" becomes "".
                SPUtils.saveString(UIUtils.getContext(), "FamilyBefSel", listIndex.toString().substring(1, listIndex.toString().length() - 1));

                // Tells the caller whether the whole-list checkbox was ticked.
                if (!cb_total.isChecked()) {
                    bundle.putString("all", "0");
                } else {
                    bundle.putString("all", "1");
                }
                intent.putExtras(bundle);
                // resultCode is never changed from 0, so every exit path reports the same code.
                setResult(resultCode, intent);
                finish();
                break;
            case R.id.ll_save:
                intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("sales", (Serializable) positionSet);
                SPUtils.saveString(UIUtils.getContext(), "FamilyBefSel", listIndex.toString().substring(1, listIndex.toString().length() - 1));
                if (!cb_total.isChecked()) {
                    bundle.putString("all", "0");
                } else {
                    bundle.putString("all", "1");
                }
                intent.putExtras(bundle);
                setResult(resultCode, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back and save views; returns false for every key, including after finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (!cb_total.isChecked()) {
                bundle.putString("all", "0");
            } else {
                bundle.putString("all", "1");
            }
            bundle.putSerializable("sales", (Serializable) positionSet);
            SPUtils.saveString(UIUtils.getContext(), "FamilyBefSel", listIndex.toString().substring(1, listIndex.toString().length() - 1));
            intent.putExtras(bundle);
            setResult(resultCode, intent);
            finish();
        }
        return false;
    }

    /**
     * Binds each user row and keeps its checkbox in step with mSelectData, positionSet, listIndex
     * and the whole-list checkbox.
     */
    class MessageAllUserAdapter extends BaseAdapter {
        private final static int NOMAL = 1;
        private final static int SELECTALL = 2;
        // 上下文
        private Context context;
        private LayoutInflater inflater = null;
        private int select = 0;
        List<MessageAllUserInfo.ApiParamObjEntity> messageAllUserData;

        //初始化适配器
        public MessageAllUserAdapter(Context context, List<MessageAllUserInfo.ApiParamObjEntity> messageAllUserData) {
            // Reassigns the outer isSelected to a fresh empty map, so the override in getView is
            // inactive until something fills it.
            isSelected = new LinkedHashMap<Integer, Boolean>();
            this.context = context;
            this.messageAllUserData = messageAllUserData;
            inflater = LayoutInflater.from(context);
            if (select == 2) {
                for (int i = 0; i < messageAllUserData.size(); i++) {
                    positionSet.add(i);
                }
            }
        }

        @Override
        public int getCount() {
            return messageAllUserData.size();
        }

        @Override
        public Object getItem(int position) {
            return messageAllUserData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through ViewHolder, then sets the checkbox in three passes: from
         * positionSet, from isSelected, and last from mSelectData.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // 获得ViewHolder对象
                convertView = inflater.inflate(R.layout.dialog_reject_to_sales, null);
                holder = new ViewHolder();
                holder.mLl_genjinfangshi = (LinearLayout) convertView.findViewById(R.id.ll_genjinfangshi);
                holder.mIv_sales_head = (ImageView) convertView.findViewById(R.id.iv_sales_head);
                holder.mTv_device_name = (TextView) convertView.findViewById(R.id.tv_device_name);
                holder.mCb_familycondition = (CheckBox) convertView.findViewById(R.id.cb_familycondition);
                // 将ViewHolder存储在View中

                convertView.setTag(holder);

            } else {

                // 重新获取ViewHolder
                holder = (ViewHolder) convertView.getTag();
            }

            Glide.with(UIUtils.getContext())
                    .load("http://immnextstep.example/" + messageAllUserData.get(position).getAvatar()).transform(new GlideCircleTransform(UIUtils.getContext()))
                    .placeholder(R.drawable.morentouxiang)
                    .error(UIUtils.getDrawable(R.drawable.morentouxiang))
                    .into(holder.mIv_sales_head);
            holder.mTv_device_name.setText(messageAllUserData.get(position).getRealName());
            // The checkbox id is set to the row position so the listeners can recover the index
            // with getId.
            holder.mCb_familycondition.setId(position);
            holder.mCb_familycondition.setOnCheckedChangeListener(checkListener);
            if (positionSet.contains(position)) {
                holder.mCb_familycondition.setChecked(true);
            } else {
                holder.mCb_familycondition.setChecked(false);
            }
            // Only applies when isSelected has entries; it holds none after the constructor runs.
            if (getIsSelected().size() != 0) {
                holder.mCb_familycondition.setChecked(getIsSelected().get(position));
            }
            // Replaces checkListener before the final setChecked below, so that call fires this
            // listener instead.
            holder.mCb_familycondition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                    // Unticking a row removes it from all three stores and unticks the whole-list
                    // box.
                    if (!check) {
                        mSelectData.delete(position);
                        positionSet.remove(compoundButton.getId());
                        deleteSel(position);
                        if (cb_total.isChecked()) {
                            cb_total.setChecked(false);
                        }
                    } else {
                        mSelectData.put(position, check);
                        positionSet.add(compoundButton.getId());
                        listIndex.add(position + "");
                        // Ticks the whole-list box once every row's index is in positionSet, e.g.
                        // 4 of 4.
                        if (positionSet.size() == messageAllUserData.size()) {
                            cb_total.setChecked(true);
                        }
                    }
                }
            });
            // SparseBooleanArray.get returns false for an absent key. If this value differs from
            // the state set above, the listener fires and brings positionSet and listIndex into
            // line; if it is the same, no callback runs.
            holder.mCb_familycondition.setChecked(mSelectData.get(position));
            return convertView;
        }

        /**
         * Active only while the positionSet-based setChecked above runs, so it updates positionSet
         * alone.
         */
        CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    positionSet.add(compoundButton.getId());
                } else {
                    positionSet.remove(compoundButton.getId());
                }
            }
        };


        public HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }

        /**
         * Same loop as the activity's setAllSelect and writes the same mSelectData.
         */
        public void setAllSelect(boolean b) {
            for (int i = 0; i < messageAllUserData.size(); i++) {
                mSelectData.put(i, b);
            }
        }

        public Set<Integer> getPositionSet() {
            return positionSet;
        }

        /**
         * Iterates over a copy because listIndex is modified during the loop; each matching entry
         * triggers one remove, so repeated entries for a position are all removed.
         */
        private void deleteSel(int position) {
            newIndexSel = new ArrayList<>();
            newIndexSel.clear();
            newIndexSel.addAll(listIndex);
            for (String i : newIndexSel) {
                if (Integer.parseInt(i) == position) {
                    listIndex.remove(i);
                }
            }
        }
    }

    /**
     * Only updates mSelectData; callers add to or clear positionSet and listIndex themselves and
     * then call notifyDataSetChanged.
     */
    public void setAllSelect(boolean b) {
        for (int i = 0; i < messageAllUserData.size(); i++) {
            mSelectData.put(i, b);
        }
    }

    /**
     * Marks saved positions as checked; it does not add them to positionSet, which happens when
     * getView's listener fires.
     */
    public void setBefSelect(List<Integer> b) {
        for (int i = 0; i < b.size(); i++) {
            mSelectData.put(b.get(i), true);
        }
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        private LinearLayout mLl_genjinfangshi;
        private ImageView mIv_sales_head;
        private TextView mTv_device_name;
        private CheckBox mCb_familycondition;
    }

}

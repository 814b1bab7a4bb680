/*
 * Runs a rating screen with seven topics (space, geyin, jiasu, zhidong, caokong, shushe, zonghe),
 * and each topic has a yes row and a no row that record 满意 or 不满意. Every stored key ends with the
 * EnterTime extra, so each entry keeps its own set of answers. Answers go through SPUtils in two
 * layers: a text key per topic, such as "space"+EnterTime, and two boolean keys,
 * "space_yes"+EnterTime and "space_no"+EnterTime. initData turns stored text into booleans, row
 * colours and the isCheck flags, each row click rewrites the booleans at once, and Save turns the
 * booleans back into text and closes. initView has to run before initData, because initData writes
 * to the views that initView looks up.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

/**
 * Acts as its own click listener, so one onClick switch on the view id handles Back, Save and all
 * fourteen rating rows.
 */
public class TryDriveAppraiseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Closes the screen through finish() alone. The boolean keys written by row clicks stay
     * stored, but the text keys are left unchanged.
     */
    private LinearLayout mLl_Back;
    private TextView mTv_title;
    /**
     * Save row. Its clickable state follows the seven isCheck flags, and it is recomputed after
     * every restore and every rating click.
     */
    private LinearLayout mLl_save;
    /**
     * Label inside the Save row. It is drawn white when Save is enabled and font2 when it is not,
     * so users can see the state.
     */
    private TextView mTv_save;
    /**
     * Rows for the space topic. The chosen row is coloured manyi (yes) or bumanyi (no). The other
     * row is reset to hui only when a click switches the answer away from it.
     */
    private LinearLayout mLl_space_yes;
    private LinearLayout mLl_space_no;
    /**
     * The geyin, jiasu, zhidong, caokong, shushe and zonghe rows follow the same yes/no pattern as
     * the space rows above.
     */
    private LinearLayout mLl_geyin_yes;
    private LinearLayout mLl_geyin_no;
    private LinearLayout mLl_jiasu_yes;
    private LinearLayout mLl_jiasu_no;
    private LinearLayout mLl_zhidong_yes;
    private LinearLayout mLl_zhidong_no;
    private LinearLayout mLl_caokong_yes;
    private LinearLayout mLl_caokong_no;
    private LinearLayout mLl_shushe_yes;
    private LinearLayout mLl_shushe_no;
    private LinearLayout mLl_zonghe_yes;
    private LinearLayout mLl_zonghe_no;
    String CustomerID;
    String SalesID;
    /**
     * Suffix of every stored key, taken from the launching Intent. If the extra is missing, the
     * value is null and Java concatenation gives keys such as "spacenull" and "space_yesnull".
     */
    String EnterTime;
    /**
     * isCheck1 to isCheck7 track the topics in order: space, geyin, jiasu, zhidong, caokong,
     * shushe, zonghe. They start false and are only ever set to true here, so once a topic is
     * answered it stays answered for the life of this activity.
     */
    boolean isCheck1 = false;
    boolean isCheck2 = false;
    boolean isCheck3 = false;
    boolean isCheck4 = false;
    boolean isCheck5 = false;
    boolean isCheck6 = false;
    boolean isCheck7 = false;
    /**
     * Kept only to read EnterTime in initData.
     */
    Intent intent;
    @Override
    protected void initView() {
        // The layout must be inflated before the findViewById calls below, or they would find no
        // views and the later setText and colour calls would fail.
        setContentView(R.layout.activity_try_drive_appraise);
        mLl_Back = (LinearLayout)findViewById(R.id.ll_Back);
        mTv_title = (TextView)findViewById(R.id.tv_title);
        mLl_save = (LinearLayout)findViewById(R.id.ll_save);
        mTv_save = (TextView)findViewById(R.id.tv_send);
        mLl_space_yes = (LinearLayout)findViewById(R.id.ll_space_yes);
        mLl_space_no = (LinearLayout)findViewById(R.id.ll_space_no);
        mLl_geyin_yes = (LinearLayout)findViewById(R.id.ll_geyin_yes);
        mLl_geyin_no = (LinearLayout)findViewById(R.id.ll_geyin_no);
        mLl_jiasu_yes = (LinearLayout)findViewById(R.id.ll_jiasu_yes);
        mLl_jiasu_no = (LinearLayout)findViewById(R.id.ll_jiasu_no);
        mLl_zhidong_yes = (LinearLayout)findViewById(R.id.ll_zhidong_yes);
        mLl_zhidong_no = (LinearLayout)findViewById(R.id.ll_zhidong_no);
        mLl_caokong_yes = (LinearLayout)findViewById(R.id.ll_caokong_yes);
        mLl_caokong_no = (LinearLayout)findViewById(R.id.ll_caokong_no);
        mLl_shushe_yes = (LinearLayout)findViewById(R.id.ll_shushe_yes);
        mLl_shushe_no = (LinearLayout)findViewById(R.id.ll_shushe_no);
        mLl_zonghe_yes = (LinearLayout)findViewById(R.id.ll_zonghe_yes);
        mLl_zonghe_no = (LinearLayout)findViewById(R.id.ll_zonghe_no);
    }

    @Override
    protected void initData() {
        // Read before any key is built. Every SPUtils call in this class appends EnterTime, so it
        // must be set first.
        intent = getIntent();
        EnterTime =  intent.getStringExtra("EnterTime");
        // The title and the Save label are set in code rather than taken from the layout.
        mTv_title.setText("试乘试驾评价");
        mTv_save.setText("保存");
        // Save starts disabled. It is only enabled at the gate below, once all seven topics have
        // been restored as answered.
        mLl_save.setClickable(false);
        // Restores one topic from its text key. Save tests the _yes key before the _no key, so
        // setting _yes true is enough for a later Save to write 满意 again. If the text is neither
        // 满意 nor 不满意 (for example, nothing was stored yet), neither branch runs and isCheck1 stays
        // false.
        if(SPUtils.getString(UIUtils.getContext(),"space"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"space"+EnterTime,"").equals("满意")){
            // The 满意 branch only sets a flag to true and never clears the opposite flag. Flags left
            // from an earlier visit that was closed with Back still count at save time, even
            // though the rows are only coloured from the saved text.
            SPUtils.saveBoolean(UIUtils.getContext(),"space_yes"+EnterTime,true);
            mLl_space_yes.setBackgroundResource(R.color.manyi);
            isCheck1 = true;
        }else if(SPUtils.getString(UIUtils.getContext(),"space"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"space"+EnterTime,"").equals("不满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"space_no"+EnterTime,true);
            SPUtils.saveBoolean(UIUtils.getContext(),"space_yes"+EnterTime,false);
            // Only the chosen row is coloured. The other row keeps whatever background the layout
            // gives it.
            mLl_space_no.setBackgroundResource(R.color.bumanyi);
            // Marking the topic as answered here lets a fully restored entry enable Save without
            // any new clicks.
            isCheck1 = true;
        }
        // Same restore for geyin. Its result only changes isCheck2, which the gate below reads.
        if(SPUtils.getString(UIUtils.getContext(),"geyin"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"geyin"+EnterTime,"").equals("满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"geyin_yes"+EnterTime,true);
            mLl_geyin_yes.setBackgroundResource(R.color.manyi);
            isCheck2 = true;
        }else if(SPUtils.getString(UIUtils.getContext(),"geyin"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"geyin"+EnterTime,"").equals("不满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"geyin_no"+EnterTime,true);
            SPUtils.saveBoolean(UIUtils.getContext(),"geyin_yes"+EnterTime,false);
            mLl_geyin_no.setBackgroundResource(R.color.bumanyi);
            isCheck2 = true;
        }
        // Same restore for jiasu, feeding isCheck3.
        if(SPUtils.getString(UIUtils.getContext(),"jiasu"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"jiasu"+EnterTime,"").equals("满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"jiasu_yes"+EnterTime,true);
            mLl_jiasu_yes.setBackgroundResource(R.color.manyi);
            isCheck3 = true;
        }else if(SPUtils.getString(UIUtils.getContext(),"jiasu"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"jiasu"+EnterTime,"").equals("不满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"jiasu_no"+EnterTime,true);
            SPUtils.saveBoolean(UIUtils.getContext(),"jiasu_yes"+EnterTime,false);
            mLl_jiasu_no.setBackgroundResource(R.color.bumanyi);
            isCheck3 = true;
        }
        // Same restore for zhidong, feeding isCheck4.
        if(SPUtils.getString(UIUtils.getContext(),"zhidong"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"zhidong"+EnterTime,"").equals("满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"zhidong_yes"+EnterTime,true);
            mLl_zhidong_yes.setBackgroundResource(R.color.manyi);
            isCheck4 = true;
        }else if(SPUtils.getString(UIUtils.getContext(),"zhidong"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"zhidong"+EnterTime,"").equals("不满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"zhidong_no"+EnterTime,true);
            SPUtils.saveBoolean(UIUtils.getContext(),"zhidong_yes"+EnterTime,false);
            mLl_zhidong_no.setBackgroundResource(R.color.bumanyi);
            isCheck4 = true;
        }
        // Same restore for caokong, feeding isCheck5.
        if(SPUtils.getString(UIUtils.getContext(),"caokong"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"caokong"+EnterTime,"").equals("满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"caokong_yes"+EnterTime,true);
            mLl_caokong_yes.setBackgroundResource(R.color.manyi);
            isCheck5 = true;
        }else if(SPUtils.getString(UIUtils.getContext(),"caokong"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"caokong"+EnterTime,"").equals("不满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"caokong_no"+EnterTime,true);
            SPUtils.saveBoolean(UIUtils.getContext(),"caokong_yes"+EnterTime,false);
            mLl_caokong_no.setBackgroundResource(R.color.bumanyi);
            isCheck5 = true;
        }
        // Same restore for shushe, feeding isCheck6.
        if(SPUtils.getString(UIUtils.getContext(),"shushe"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"shushe"+EnterTime,"").equals("满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"shushe_yes"+EnterTime,true);
            mLl_shushe_yes.setBackgroundResource(R.color.manyi);
            isCheck6 = true;
        }else if(SPUtils.getString(UIUtils.getContext(),"shushe"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"shushe"+EnterTime,"").equals("不满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"shushe_no"+EnterTime,true);
            SPUtils.saveBoolean(UIUtils.getContext(),"shushe_yes"+EnterTime,false);
            mLl_shushe_no.setBackgroundResource(R.color.bumanyi);
            isCheck6 = true;
        }
        // Same restore for zonghe, feeding isCheck7.
        if(SPUtils.getString(UIUtils.getContext(),"zonghe"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"zonghe"+EnterTime,"").equals("满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"zonghe_yes"+EnterTime,true);
            mLl_zonghe_yes.setBackgroundResource(R.color.manyi);
            isCheck7 = true;
        }else if(SPUtils.getString(UIUtils.getContext(),"zonghe"+EnterTime,"") != null && SPUtils.getString(UIUtils.getContext(),"zonghe"+EnterTime,"").equals("不满意")){
            SPUtils.saveBoolean(UIUtils.getContext(),"zonghe_no"+EnterTime,true);
            SPUtils.saveBoolean(UIUtils.getContext(),"zonghe_yes"+EnterTime,false);
            mLl_zonghe_no.setBackgroundResource(R.color.bumanyi);
            isCheck7 = true;
        }
        // Enables Save only when every topic was restored. For example, if six topics have stored
        // text and zonghe has none, isCheck7 is false, so Save stays unclickable and its label
        // shows font2.
        if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
            mLl_save.setClickable(true);
            mTv_save.setTextColor(UIUtils.getColor(R.color.white));
        }else{
            mLl_save.setClickable(false);
            mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
        }

    }

    /**
     * Attaches listeners. The clickable reset below reads the isCheck flags, so initData must have
     * run before this for a fully restored entry to keep Save enabled.
     */
    @Override
    protected void initListener() {
        // Back and Save share the single onClick handler.
        mLl_Back.setOnClickListener(this);
        mLl_save.setOnClickListener(this);
        // setOnClickListener makes it clickable again: keep Save off until all seven are answered
        mLl_save.setClickable(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7);
        // All fourteen rating rows also route to onClick, which tells them apart by view id.
        mLl_space_yes.setOnClickListener(this);
        mLl_space_no.setOnClickListener(this);
        mLl_geyin_yes.setOnClickListener(this);
        mLl_geyin_no.setOnClickListener(this);
        mLl_jiasu_yes.setOnClickListener(this);
        mLl_jiasu_no.setOnClickListener(this);
        mLl_zhidong_yes.setOnClickListener(this);
        mLl_zhidong_no.setOnClickListener(this);
        mLl_caokong_yes.setOnClickListener(this);
        mLl_caokong_no.setOnClickListener(this);
        mLl_shushe_yes.setOnClickListener(this);
        mLl_shushe_no.setOnClickListener(this);
        mLl_zonghe_yes.setOnClickListener(this);
        mLl_zonghe_no.setOnClickListener(this);
    }

    /**
     * Handles every click. Rating cases write their boolean keys at once, so a choice is stored
     * even if the user leaves with Back. Only the Save case copies the choices into the text keys
     * that initData reads.
     */
    @Override
    public void onClick(View v) {
        // Each rating case has the same shape: update the boolean pair, recolour the rows, mark
        // the topic as answered, then recompute the Save gate.
        switch (v.getId()){
            case R.id.ll_Back:
                finish();
                break;
            // For each topic, a true _yes writes 满意. Otherwise a true _no writes 不满意. If both are
            // false, the topic's text key is left as it was. For example, space_yes=false and
            // space_no=true store "不满意" under "space"+EnterTime.
            case R.id.ll_save:
                if(SPUtils.getBoolean(UIUtils.getContext(),"space_yes"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"space"+EnterTime,"满意");
                }else if(SPUtils.getBoolean(UIUtils.getContext(),"space_no"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"space"+EnterTime,"不满意");
                }
                if(SPUtils.getBoolean(UIUtils.getContext(),"geyin_yes"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"geyin"+EnterTime,"满意");
                }else if(SPUtils.getBoolean(UIUtils.getContext(),"geyin_no"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"geyin"+EnterTime,"不满意");
                }
                if(SPUtils.getBoolean(UIUtils.getContext(),"jiasu_yes"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"jiasu"+EnterTime,"满意");
                }else if(SPUtils.getBoolean(UIUtils.getContext(),"jiasu_no"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"jiasu"+EnterTime,"不满意");
                }
                if(SPUtils.getBoolean(UIUtils.getContext(),"zhidong_yes"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"zhidong"+EnterTime,"满意");
                }else if(SPUtils.getBoolean(UIUtils.getContext(),"zhidong_no"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"zhidong"+EnterTime,"不满意");
                }
                if(SPUtils.getBoolean(UIUtils.getContext(),"caokong_yes"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"caokong"+EnterTime,"满意");
                }else if(SPUtils.getBoolean(UIUtils.getContext(),"caokong_no"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"caokong"+EnterTime,"不满意");
                }
                if(SPUtils.getBoolean(UIUtils.getContext(),"shushe_yes"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"shushe"+EnterTime,"满意");
                }else if(SPUtils.getBoolean(UIUtils.getContext(),"shushe_no"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"shushe"+EnterTime,"不满意");
                }
                if(SPUtils.getBoolean(UIUtils.getContext(),"zonghe_yes"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"zonghe"+EnterTime,"满意");
                }else if(SPUtils.getBoolean(UIUtils.getContext(),"zonghe_no"+EnterTime,false)){
                    SPUtils.saveString(UIUtils.getContext(),"zonghe"+EnterTime,"不满意");
                }
                // Closes right after writing. A later visit with the same EnterTime restores these
                // texts in initData.
                finish();
                break;
            // Choosing yes for space. If no was set, both flags swap and the no row is greyed with
            // hui. Otherwise no already reads false, so only _yes is written and the no row's
            // colour is left alone.
            case R.id.ll_space_yes:
                    if(SPUtils.getBoolean(UIUtils.getContext(),"space_no"+EnterTime,false)){
                        SPUtils.saveBoolean(UIUtils.getContext(),"space_yes"+EnterTime,true);
                        SPUtils.saveBoolean(UIUtils.getContext(),"space_no"+EnterTime,false);
                        mLl_space_yes.setBackgroundResource(R.color.manyi);
                        mLl_space_no.setBackgroundResource(R.color.hui);
                    }else{
                        SPUtils.saveBoolean(UIUtils.getContext(),"space_yes"+EnterTime,true);
                        mLl_space_yes.setBackgroundResource(R.color.manyi);
                    }
                    // Set on either branch: any click on either row counts as an answer.
                    isCheck1 = true;
                    // Re-evaluates Save after each rating. With the flags all true it enables
                    // Save; with any still false it keeps Save disabled with the font2 label.
                    if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                        mLl_save.setClickable(true);
                        mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                    }else{
                        mLl_save.setClickable(false);
                        mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                    }
                break;
            // Mirror of the yes case. For example, tapping space yes and then space no: the second
            // tap sees space_yes true, so it stores space_no=true and space_yes=false and
            // recolours the rows bumanyi and hui, and Save would then write 不满意.
            case R.id.ll_space_no:
                if(SPUtils.getBoolean(UIUtils.getContext(),"space_yes"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"space_no"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"space_yes"+EnterTime,false);
                    mLl_space_no.setBackgroundResource(R.color.bumanyi);
                    mLl_space_yes.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"space_no"+EnterTime,true);
                    mLl_space_no.setBackgroundResource(R.color.bumanyi);
                }
                isCheck1 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // geyin yes: same swap as the space yes case, keyed on geyin_no and geyin_yes.
            case R.id.ll_geyin_yes:
                if(SPUtils.getBoolean(UIUtils.getContext(),"geyin_no"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"geyin_yes"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"geyin_no"+EnterTime,false);
                    mLl_geyin_yes.setBackgroundResource(R.color.manyi);
                    mLl_geyin_no.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"geyin_yes"+EnterTime,true);
                    mLl_geyin_yes.setBackgroundResource(R.color.manyi);
                }
                // Marks geyin as answered, one of the seven flags the gate below needs.
                isCheck2 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // geyin no: clears geyin_yes only when it was set, which is also the only case that
            // greys the yes row.
            case R.id.ll_geyin_no:
                if(SPUtils.getBoolean(UIUtils.getContext(),"geyin_yes"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"geyin_no"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"geyin_yes"+EnterTime,false);
                    mLl_geyin_no.setBackgroundResource(R.color.bumanyi);
                    mLl_geyin_yes.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"geyin_no"+EnterTime,true);
                    mLl_geyin_no.setBackgroundResource(R.color.bumanyi);
                }
                isCheck2 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // jiasu yes: same swap, keyed on the jiasu pair.
            case R.id.ll_jiasu_yes:
                if(SPUtils.getBoolean(UIUtils.getContext(),"jiasu_no"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"jiasu_yes"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"jiasu_no"+EnterTime,false);
                    mLl_jiasu_yes.setBackgroundResource(R.color.manyi);
                    mLl_jiasu_no.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"jiasu_yes"+EnterTime,true);
                    mLl_jiasu_yes.setBackgroundResource(R.color.manyi);
                }
                // Marks jiasu as answered.
                isCheck3 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // jiasu no: mirror of jiasu yes.
            case R.id.ll_jiasu_no:
                if(SPUtils.getBoolean(UIUtils.getContext(),"jiasu_yes"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"jiasu_no"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"jiasu_yes"+EnterTime,false);
                    mLl_jiasu_no.setBackgroundResource(R.color.bumanyi);
                    mLl_jiasu_yes.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"jiasu_no"+EnterTime,true);
                    mLl_jiasu_no.setBackgroundResource(R.color.bumanyi);
                }
                isCheck3 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // zhidong yes: same swap, keyed on the zhidong pair.
            case R.id.ll_zhidong_yes:
                if(SPUtils.getBoolean(UIUtils.getContext(),"zhidong_no"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"zhidong_yes"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"zhidong_no"+EnterTime,false);
                    mLl_zhidong_yes.setBackgroundResource(R.color.manyi);
                    mLl_zhidong_no.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"zhidong_yes"+EnterTime,true);
                    mLl_zhidong_yes.setBackgroundResource(R.color.manyi);
                }
                // Marks zhidong as answered.
                isCheck4 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // zhidong no: mirror of zhidong yes.
            case R.id.ll_zhidong_no:
                if(SPUtils.getBoolean(UIUtils.getContext(),"zhidong_yes"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"zhidong_no"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"zhidong_yes"+EnterTime,false);
                    mLl_zhidong_no.setBackgroundResource(R.color.bumanyi);
                    mLl_zhidong_yes.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"zhidong_no"+EnterTime,true);
                    mLl_zhidong_no.setBackgroundResource(R.color.bumanyi);
                }
                isCheck4 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // caokong yes: same swap, keyed on the caokong pair.
            case R.id.ll_caokong_yes:
                if(SPUtils.getBoolean(UIUtils.getContext(),"caokong_no"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"caokong_yes"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"caokong_no"+EnterTime,false);
                    mLl_caokong_yes.setBackgroundResource(R.color.manyi);
                    mLl_caokong_no.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"caokong_yes"+EnterTime,true);
                    mLl_caokong_yes.setBackgroundResource(R.color.manyi);
                }
                // Marks caokong as answered.
                isCheck5 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // caokong no: mirror of caokong yes.
            case R.id.ll_caokong_no:
                if(SPUtils.getBoolean(UIUtils.getContext(),"caokong_yes"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"caokong_no"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"caokong_yes"+EnterTime,false);
                    mLl_caokong_no.setBackgroundResource(R.color.bumanyi);
                    mLl_caokong_yes.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"caokong_no"+EnterTime,true);
                    mLl_caokong_no.setBackgroundResource(R.color.bumanyi);
                }
                isCheck5 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // shushe yes: same swap, keyed on the shushe pair.
            case R.id.ll_shushe_yes:
                if(SPUtils.getBoolean(UIUtils.getContext(),"shushe_no"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"shushe_yes"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"shushe_no"+EnterTime,false);
                    mLl_shushe_yes.setBackgroundResource(R.color.manyi);
                    mLl_shushe_no.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"shushe_yes"+EnterTime,true);
                    mLl_shushe_yes.setBackgroundResource(R.color.manyi);
                }
                // Marks shushe as answered.
                isCheck6 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // shushe no: mirror of shushe yes.
            case R.id.ll_shushe_no:
                if(SPUtils.getBoolean(UIUtils.getContext(),"shushe_yes"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"shushe_no"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"shushe_yes"+EnterTime,false);
                    mLl_shushe_no.setBackgroundResource(R.color.bumanyi);
                    mLl_shushe_yes.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"shushe_no"+EnterTime,true);
                    mLl_shushe_no.setBackgroundResource(R.color.bumanyi);
                }
                isCheck6 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // zonghe yes: same swap, keyed on the zonghe pair.
            case R.id.ll_zonghe_yes:
                if(SPUtils.getBoolean(UIUtils.getContext(),"zonghe_no"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"zonghe_yes"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"zonghe_no"+EnterTime,false);
                    mLl_zonghe_yes.setBackgroundResource(R.color.manyi);
                    mLl_zonghe_no.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"zonghe_yes"+EnterTime,true);
                    mLl_zonghe_yes.setBackgroundResource(R.color.manyi);
                }
                // Marks zonghe as answered. This is the last of the seven flags the Save gate
                // checks.
                isCheck7 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
            // zonghe no: mirror of zonghe yes. Because no flag is ever reset, repeated taps only
            // rewrite the same booleans and colours.
            case R.id.ll_zonghe_no:
                if(SPUtils.getBoolean(UIUtils.getContext(),"zonghe_yes"+EnterTime,false)){
                    SPUtils.saveBoolean(UIUtils.getContext(),"zonghe_no"+EnterTime,true);
                    SPUtils.saveBoolean(UIUtils.getContext(),"zonghe_yes"+EnterTime,false);
                    mLl_zonghe_no.setBackgroundResource(R.color.bumanyi);
                    mLl_zonghe_yes.setBackgroundResource(R.color.hui);
                }else{
                    SPUtils.saveBoolean(UIUtils.getContext(),"zonghe_no"+EnterTime,true);
                    mLl_zonghe_no.setBackgroundResource(R.color.bumanyi);
                }
                // After this, the gate below enables Save only if the other six topics are also
                // answered.
                isCheck7 = true;
                if(isCheck1&&isCheck2&&isCheck3&&isCheck4&&isCheck5&&isCheck6&&isCheck7){
                    mLl_save.setClickable(true);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.white));
                }else{
                    mLl_save.setClickable(false);
                    mTv_save.setTextColor(UIUtils.getColor(R.color.font2));
                }
                break;
        }
    }
}

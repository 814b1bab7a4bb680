/*
 * Shows the details of one sales lead, passed as the serializable "ClueDetail" extra, and offers
 * two actions: building a customer file from the lead, or marking the lead invalid with a reason.
 * initView binds the views and stores this activity in the static instance field. initData reads
 * the lead and the "source" extra; source 1 shows the invalid-reason line and the two text actions
 * and hides the button bar. Marking a lead invalid opens a reason list; the chosen reason is read
 * back from the "curNoInvRea" preference and sent with the lead's ID. On success the preference is
 * cleared and the screen closes. Building a file opens ClueCreateDataActivity with the lead's
 * name, phone, address and code.
 */
package com.bravatra.newimm.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.NoUserAdapter;
import com.bravatra.newimm.bean.ClueFollInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * =====================================================
 * Package:com.bravatra.newimm.act
 * ClassName:ClueDetailAct
 * Description:线索详情界面 
 * =====================================================
 */
public class ClueDetailAct extends BaseActivity implements View.OnClickListener{
	private View ll_left;
	private TextView title;
    private TextView tv_remark;
    private TextView tv_poten_create;
    private TextView tv_no_invalid_clue;
    private TextView tv_reason;
    private TextView tv_xingbie;
    private TextView tv_sex;
    private TextView tv_novalide_create;
    private TextView tv_noinvalide_reason;
    private TextView et_call_number;
    private TextView tv_clueid;
    private TextView tv_call_number;
    private TextView tv_cus_name;
    
    private TextView tv_clue_fenlei;
    private TextView tv_clue_fenpei;
    private TextView tv_clue_sourse;
    private TextView tv_cus_source;
    private TextView tv_input_time;
    
    private TextView  tv_cus_address;
    private ScrollView sv_scroll;
    private RelativeLayout rl_button;
    private Intent intent;
    private  String noInvReason,reason;
	/**
	 * Set in findView, so it points at the last created instance of this screen.
	 */
	public static ClueDetailAct instance = null;
	/**
	 * Result code passed by setReturn.
	 */
	private int deleCode = 0;
	private int gender2;
	private String customerSource;
	private String curNoInvRea;
	private TextView tv_dialog_title;
	private MyDialog noInvReaDialog;
	private String dealer_id;
	
	private String user_id,companyID,userID;
	/**
	 * The lead being shown, taken from the intent's extras; setData runs only when it is non-null.
	 */
	private ClueFollInfo.ApiParamObjBean clueDetail;
	private ProgressDialog progressDialog;
	
	@Override
	protected void initView() {
		setContentView(R.layout.act_clue_detail);
		findView();
	}
	
	private void findView(){
		instance = this;
		ll_left = findViewById(R.id.ll_left);
		title = (TextView) findViewById(R.id.title);
		et_call_number = (TextView) findViewById(R.id.et_call_number);
        title.setText("线索详情");
		sv_scroll = (ScrollView) findViewById(R.id.sv_scroll);
		sv_scroll.smoothScrollTo(0, 0);
		
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		tv_cus_address = (TextView) findViewById(R.id.tv_cus_address);
		tv_poten_create = (TextView) findViewById(R.id.tv_poten_create);
		tv_reason = (TextView) findViewById(R.id.tv_reason);
		tv_xingbie = (TextView) findViewById(R.id.tv_xingbie);
		tv_xingbie.setVisibility(View.VISIBLE);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_sex.setVisibility(View.VISIBLE);
		
		tv_clueid = (TextView) findViewById(R.id.tv_clueid);
		tv_call_number = (TextView) findViewById(R.id.tv_call_number);
		tv_cus_name = (TextView) findViewById(R.id.tv_cus_name);
		tv_clue_fenlei = (TextView) findViewById(R.id.tv_clue_fenlei);
		tv_clue_sourse = (TextView) findViewById(R.id.tv_clue_sourse);
		tv_cus_source = (TextView) findViewById(R.id.tv_cus_source);
		tv_input_time = (TextView) findViewById(R.id.tv_input_time);
		tv_no_invalid_clue = (TextView) findViewById(R.id.tv_no_invalid_clue);
		tv_noinvalide_reason = (TextView) findViewById(R.id.tv_noinvalide_reason);
		tv_novalide_create = (TextView) findViewById(R.id.tv_novalide_create);
		rl_button = (RelativeLayout) findViewById(R.id.rl_button);
	}
	
	@Override
	protected void initData() {
		Intent intent = getIntent();
		// Defaults to -1 when absent, so only an explicit 1 switches the layout to the
		// invalid-lead variant.
		int source  = intent.getIntExtra("source",-1);
		
		clueDetail = (ClueFollInfo.ApiParamObjBean) intent.getExtras().getSerializable("ClueDetail");
		
		
		if(source == 1){
			tv_noinvalide_reason.setVisibility(View.VISIBLE);
			tv_no_invalid_clue.setVisibility(View.VISIBLE);
			tv_novalide_create.setVisibility(View.VISIBLE);
			rl_button.setVisibility(View.GONE);
			tv_reason.setVisibility(View.VISIBLE);
		}
		if(clueDetail != null){
			setData();
		}

	}
	private void setData(){
		tv_clueid.setText(clueDetail.getClueCode());
		tv_call_number.setText(clueDetail.getTel());
		tv_cus_name.setText(clueDetail.getCustomName());
		
		// isSex true shows the male label, and false shows the female one.
		if(clueDetail.isSex()){
			tv_sex.setText("男");
		}else{
			tv_sex.setText("女");
		}
		
		tv_clue_fenlei.setText(clueDetail.getClueCategory());
		tv_clue_sourse.setText(clueDetail.getInfoSource());
		tv_cus_source.setText(clueDetail.getCustomSource());
		tv_input_time.setText(clueDetail.getImportTime());
		tv_cus_address.setText(clueDetail.getHomeAddress());
		tv_remark.setText(clueDetail.getRemark());
		// Filled in every case but visible only when source is 1.
		tv_reason.setText(clueDetail.getInvalidReason());
	}
	
	@Override
	protected void initListener() {
		ll_left.setOnClickListener(this);
		tv_poten_create.setOnClickListener(this);
		tv_no_invalid_clue.setOnClickListener(this);
		tv_novalide_create.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			// Both tv_poten_create and tv_novalide_create open the same creation screen with the
			// same extras.
			case R.id.tv_poten_create:
				//线索建档
				startClueCreateAct();
				break;
			case R.id.tv_no_invalid_clue:
				//无效原因
				noInvalidDialog();
				break;
			case R.id.tv_novalide_create:
				//已有有效线索，建档
				startClueCreateAct();
				break;
            case R.id.ll_left:
                finish();
                break;
		}
	}
//线索建档跳转
	private void startClueCreateAct() {
		intent = new Intent(this, ClueCreateDataActivity.class);
		intent.putExtra("clue_name", clueDetail.getCustomName());
		intent.putExtra("clue_phoneNumber", clueDetail.getTel());
		intent.putExtra("clue_address", clueDetail.getHomeAddress());
		// clue_id carries the lead's code, while the invalid request uses getID.
		intent.putExtra("clue_id", clueDetail.getClueCode());
	    startActivity(intent);
	}
	//无效原因选择对话框
	private void noInvalidDialog() {
		// Reuses the level-change dialog layout with a new title; NoUserAdapter(7) supplies the
		// reason rows.
		View view = View.inflate(this, R.layout.layout_change_level, null);
		tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		tv_dialog_title.setText("无效原因");
		noInvReaDialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
		ListView mLvChangeLv = (ListView) view.findViewById(R.id.lv_change_level);
		NoUserAdapter noUserAdapter = new NoUserAdapter(7);
		mLvChangeLv.setAdapter(noUserAdapter);
		Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
		mBtSave.setText("确定");
		Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
		mBtSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The selection is read from the preference at confirm time; if it is empty, a
				// toast appears and the dialog stays open.
				curNoInvRea = SPUtils.getString(UIUtils.getContext(), "curNoInvRea", "");
				if (TextUtils.isEmpty(curNoInvRea)) {
					UIUtils.showToastSafe("请选择无效原因");
				} else {
					//客户无效
					reqNoInvaRea(noInvReaDialog,curNoInvRea);
				}
			}
		});
		mBtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				noInvReaDialog.dismiss();
				// Clearing the preference on cancel means the next dialog starts with no reason
				// selected.
				SPUtils.saveString(UIUtils.getContext(), "curNoInvRea","");
			}
		});
		noInvReaDialog.show();
	}
	
	private void reqNoInvaRea(final MyDialog noInvReaDialog, String curNoInvRea){
		try {
			// URL-encodes the reason as UTF-8; for example, a space becomes "+".
			noInvReason = URLEncoder.encode(curNoInvRea,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// The lead's ID and the encoded reason go into the query string.
		String str = "http://immnextstep.example/api/CommonApi?API=Alder_App_SetClueInvalid&ClueID="
		+clueDetail.getID()+"&InvalidReason="+noInvReason;
		volleyRequest(str, new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						// Any response counts as success; the saved reason is cleared and both the
						// dialog and this screen close.
						SPUtils.saveString(UIUtils.getContext(), "curNoInvRea","");
						noInvReaDialog.dismiss();
						finish();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						UIUtils.showToastSafe("网络请求失败");
						noInvReaDialog.dismiss();
					}
				});
	}

	/**
	 * Copies the "deleteIndex" extra from the launching intent back into the result, with result
	 * code deleCode.
	 */
	private void setReturn()
	{	
		Intent intent = new Intent();  
        intent.putExtra("deleteIndex", getIntent().getStringExtra("deleteIndex"));
        setResult(deleCode, intent);
	}
	
	/**
	 * Dismisses the progress dialog and drops the reference, so a later pause skips this step.
	 */
	@Override
    protected void onPause() {
        super.onPause();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
	}
}

/*
 * Lets the user change their password. Tapping the change button reads the user ID and the three
 * fields, then validates them in order. If all checks pass, a confirmation dialog opens, and its
 * confirm button calls changePwd, which posts the user ID with the old and new passwords. The
 * reply's ApiDataSetObj.Table[0] carries Sign and Msg. When Sign is "true", the saved password and
 * the remember flag are cleared, the application data is set to null, and
 * UIUtils.clearAliasAndTags is called. The progress dialog created in initView is shown during the
 * request and dismissed in onPause.
 */
package com.bravatra.newimm.act;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.application.BaseApplication;
import com.bravatra.newimm.bean.ChangePwdInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.ClearEditText;
import com.bravatra.newimm.view.MyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * =====================================================
 * Package:com.bravatra.newimm.act
 * ClassName:ChangePwdActivity
 * Description:修改密码类
 * =====================================================
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Filled from the input fields on each tap of the change button.
     */
    String Password,NewPassword;
    String SurePassword;
    String CompanyID,UserName;
    /**
     * Read from preferences in onClick; changePwd sends it, so it is set only once the button has
     * been tapped.
     */
    private String UserID;
	private View ll_left;
	public TextView mTvBarTitle;
    private ClearEditText mEt_old_password;
    private ClearEditText mEt_new_password;
    private ClearEditText mEt_true_password;
    private Button mBtn_change;
    private ProgressDialog progressDialog;
    ChangePwdInfo changePwdInfo;
    List<ChangePwdInfo.ApiParamObjEntity> changePwdData;
	private BaseApplication app;
	
	@Override
	protected void initData() {
		app = BaseApplication.getApplication();
        
	}

	@Override
	protected void initView() {
        setContentView(R.layout.activity_change_pwd);
        ll_left = findViewById(R.id.ll_left);
        mTvBarTitle = (TextView) findViewById(R.id.title);
        mEt_old_password = (ClearEditText) findViewById(R.id.et_old_password);
        mEt_new_password = (ClearEditText) findViewById(R.id.et_new_password);
        mEt_true_password = (ClearEditText) findViewById(R.id.et_true_pwd);
        mBtn_change = (Button) findViewById(R.id.btn_change);
        // The progress dialog cannot be closed by touching outside it, so it stays up until the
        // reply or error handler hides it.
        this.progressDialog = new ProgressDialog(this, R.style.theme_customer_progress_dialog);
        this.progressDialog.setMessage("修改密码中,请稍等...");
        this.progressDialog.setCanceledOnTouchOutside(false);
        mTvBarTitle.setText("修改密码");
	}

	@Override
	protected void initListener() {
		mBtn_change.setOnClickListener(this);
        ll_left.setOnClickListener(this);
	}
	
	public void changePwd(String Password,String NewPassword){
		progressDialog.show();
		final String strUrl = "http://immnextstep.example//api/CommonApi?API=UpdateUserPassword_Birch";    
	    Map<String,String> map=new HashMap<>();      
	    map.put("UserID",UserID);
	    map.put("Password",Password);
	    map.put("NewPassword",NewPassword);
	    postRequest(strUrl, map, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					if(jsonObject != null && !jsonObject.equals("")){
						try {
							// Follows ApiDataSetObj, then Table, then the first row; a missing key
							// or an empty Table throws JSONException, which is caught and logged
							// below.
							JSONArray table = ((JSONObject) jsonObject.get("ApiDataSetObj")).getJSONArray("Table");
							Object Sign = ((JSONObject) table.get(0)).get("Sign");
							Object msg = ((JSONObject) table.get(0)).get("Msg");
							// Sign is compared by its string form, so a Boolean true and the
							// string "true" both pass.
							if(Sign.toString().equals("true")){
								progressDialog.hide();
								UIUtils.showToastSafe(msg.toString());
								// On success the stored password and the remember-password flag
								// are cleared and the application data is dropped.
								SPUtils.saveString(UIUtils.getContext(), "password", "");
								SPUtils.saveBoolean(UIUtils.getContext(), "rembermima",false);
								app.setData(null);
								UIUtils.clearAliasAndTags(ChangePwdActivity.this, 2);
							}else{
								progressDialog.hide();
								UIUtils.showToastSafe(msg.toString());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						progressDialog.hide();
						UIUtils.showToastSafe("修改失败");
					}
				}
			}, new Response.ErrorListener() {
				
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					progressDialog.hide();
					UIUtils.showToastSafe("网络请求失败");
				}
			});
	}

	@Override
	public void onClick(View view) {
		// The checks run in order, and only the first failing one shows a toast; for example, an
		// empty old password stops before the new fields are examined.
		switch (view.getId()){
             case R.id.ll_left:
            	  finish();
                  break;
			case R.id.btn_change:
				CompanyID = SPUtils.getString(UIUtils.getContext(), "CompanyID", "");
				UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
				Password = mEt_old_password.getText().toString();
				NewPassword = mEt_new_password.getText().toString();
				SurePassword = mEt_true_password.getText().toString();
				if(Password.equals("")){
					UIUtils.showToastSafe("旧密码不能为空");
				}else if(NewPassword.equals("")){
					UIUtils.showToastSafe("新密码不能为空");
				}else if(SurePassword.equals("")){
					UIUtils.showToastSafe("确认密码不能为空");
				}else if(!SPUtils.getString(UIUtils.getContext(), "password", "").equals(Password)){
					UIUtils.showToastSafe("旧密码不正确");
				}else if(!NewPassword.equals(SurePassword)){
					UIUtils.showToastSafe("密码不一致");
				}else{
					showChangePwdDialog(Password,NewPassword);
				}		
				break;
		}
	}
	
	//修改密码对话框
	private void showChangePwdDialog(final String Password,final String NewPassword) {
		// Reuses the two-button dialog layout and replaces its question text.
		View view = View.inflate(this, R.layout.dialog_clean_data_choose, null);
		final MyDialog dialog =new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
		Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
		Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
		TextView tvQuestion = (TextView) view.findViewById(R.id.tv_isfollow);
		tvQuestion.setText("确定修改密码？");
		mBtSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The request starts before the dialog is dismissed; the progress dialog then
					// covers the wait.
					changePwd(Password,NewPassword);
					dialog.dismiss();
				}
			});
		mBtCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
			dialog.show();
	}
	
	/**
	 * Dismissing here keeps the progress dialog from outliving the visible activity.
	 */
	@Override
    protected void onPause() {
        super.onPause();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
	}
}

/*
 * Handles sign-in, either automatically from stored preferences or through the form. initData
 * fills the form from saved values and, unless the logged-out flag is set, goes straight to
 * MainActivity when a username, a password and a role type from 1 to 3 are stored. A login click
 * validates both fields and calls loginInProcess. That method sends the URL-encoded credentials,
 * maps the first role name to a role type and push tag, and saves the token, IDs and credentials.
 * It then requests the company setting through YesOrNoRec, registers the push alias and tag, opens
 * MainActivity and finishes. initView must run before initData, which writes to the views.
 */
package com.bravatra.newimm.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.LoginInfo;
import com.bravatra.newimm.bean.YesOrNoRecInfo;
import com.bravatra.newimm.utils.DialogUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoginActivity extends BaseActivity implements TextWatcher {
    //是否记住密码
    private boolean isChecked = true;
    //输入账号
    private ClearEditText et_accounts;
    //输入密码
    private ClearEditText et_password;
    private LinearLayout LinearLayout1;

    private Button btn_login;
    private ToggleButton togglebutton;
    private ProgressDialog progressDialog;
    /**
     * The activity itself, used as the context for dialogs.
     */
    private Context context = this;
    private TextView version_name;
    /**
     * Push tag prefix chosen by role in loginInProcess and read when the tag set is built.
     */
    String tagLable;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows it.
     */
    private long exitTime=0;

    @Override
    protected void initData() {
        String username = SPUtils.getString(UIUtils.getContext(), "username","");
        String password = SPUtils.getString(UIUtils.getContext(), "password","");
        int roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType",-1);
        boolean iszhuxiao = befSetData(username,password);
        if (!iszhuxiao) {
            // Auto-login needs both stored credentials to be non-empty and a role type of 1, 2 or
            // 3. The default of -1 from getInt blocks it.
            if (!username.equals("") && !password.equals("") &&( roleType == 1 || roleType == 2 || roleType == 3)) {
                togglebutton.setChecked(true);
                // finish() removes the login screen, so pressing back on the main screen does not
                // return here.
                startActivity();
                finish();
            }
        }
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        et_accounts = (ClearEditText) findViewById(R.id.et_accounts);
        et_password = (ClearEditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        togglebutton = (ToggleButton) findViewById(R.id.togglebutton);
        LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
        // Both fields register this activity as their watcher, and its callbacks do nothing.
        et_accounts.addTextChangedListener(this);
        et_password.addTextChangedListener(this);
        LinearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Tapping the background container hides the soft keyboard using that view's
                // window token.
                InputMethodManager imm = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow( v.getWindowToken(), 0);
            }
        });

    }
    
    @Override
    protected void initListener() {
        btn_login.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Only the first empty field is flagged, because the account is checked before the
                // password.
                if (TextUtils.isEmpty(et_accounts.getText())) {
                    et_accounts.setShakeAnimation();
                    UIUtils.showToastSafe("用户名不能为空");
                } else if (TextUtils.isEmpty(et_password.getText())) {
                    et_password.setShakeAnimation();
                    et_password.setFocusable( true);
                    et_password.setFocusableInTouchMode(true);
                    UIUtils.showToastSafe("密码不能为空");
                } else {
                    String accounts = et_accounts.getText().toString();
                    String password = et_password.getText().toString();
                    loginInProcess(accounts, password);
                }
               }
        });
    }

    List<YesOrNoRecInfo.ApiParamObjEntity> yesOrNoRecData;

    private YesOrNoRecInfo yesOrNoRecInfo;

    /**
     * Fetches the company configuration for CompanyID and stores the first entry's
     * receptionist-task flag under "IsRec". The request is asynchronous and login does not wait
     * for it, so the value is written whenever the response arrives. An empty list leaves any
     * earlier value in place.
     */
    private void YesOrNoRec(String CompanyID) {
        if (yesOrNoRecData==null) {
            yesOrNoRecData = new ArrayList<>();
        }
        String strURL = String.format("http://api.service.example//api/CommonApi?API=GetCompanyConfigInfo_Twory&CompanyID=%s",CompanyID);
        this.volleyRequest( strURL, new Response.Listener<String>() {
            @Override
            public void onResponse( String s ) {
                yesOrNoRecInfo = JSON.parseObject(s, YesOrNoRecInfo.class);
                yesOrNoRecData=yesOrNoRecInfo.getApiParamObj();
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (yesOrNoRecInfo.getApiParamObj().size()!=0) {
                            SPUtils.saveBoolean(UIUtils.getContext(), "IsRec", yesOrNoRecData.get(0).isIsReceptionistTask());
                            System.out.println("是否有无前台"+yesOrNoRecData.get(0).isIsReceptionistTask());
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse( VolleyError volleyError ) {
                UIUtils.showToastSafe("网络异常，请重试！");
            }
        } );
    }

    /**
     * Restores the form. When "rembermima" is false, both fields are emptied; otherwise they get
     * the stored values, with the cursor at the end and the toggle checked. Returns the "zhuxiao"
     * flag, which defaults to false; a true value stops initData from logging in automatically.
     */
    private boolean befSetData( String username, String password) {
        boolean remarkmima = SPUtils.getBoolean(UIUtils.getContext(), "rembermima", false);
        if (!remarkmima) {
            et_accounts.setText("");
            et_password.setText("");
        }else {
            et_accounts.setText(username);
            et_password.setText(password);
            et_accounts.setSelection(username.length());
            et_password.setSelection(password.length());
            togglebutton.setChecked(true);
        }
        return SPUtils.getBoolean(UIUtils.getContext(), "zhuxiao", false);
    }

    // 对URL参数进行编码
    private String encodeParam( String value ) {
        // Encodes as form data in UTF-8, so "a b&c" becomes "a+b%26c" and spaces or ampersands
        // stay inside their parameter. The catch returns the raw value; UTF-8 is a charset every
        // Java platform must support.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Shows a modal progress dialog, then sends the credentials. Each response path, whether
     * rejected, failed or successful, hides the dialog.
     */
    private void loginInProcess( final String accounts, final String password) {
        progressDialog = new ProgressDialog( context, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage( "加载中,请稍等...");
        progressDialog.setCanceledOnTouchOutside( false);
        progressDialog.show();
        // Both values are URL-encoded before going into the query, and frm is sent empty.
        String strURL = String.format("http://api.service.example/api/Login?User=%s&Pwd=%s&frm=",encodeParam(accounts),encodeParam(password));
        this.volleyRequest( strURL, new Response.Listener<String>() {

            @Override
            public void onResponse( final String response ) {
                Log.v("CatalogClient", "login response received");
                // The raw "success" field must equal the string "true" before the body is mapped
                // to LoginInfo.
                if(JSONObject.parseObject(response).getString("success").equals("true")){
                    LoginInfo loginInfo = JSON.parseObject(response, LoginInfo.class);
                    // The token is stored before the role checks, so it is saved even when those
                    // checks reject the account.
                    SPUtils.saveString(UIUtils.getContext(), "Token",loginInfo.getToken());
                    if (loginInfo.getRole()==null) {
                        DialogUtil.show( context, "此账号没有关联角色！");
                        if (progressDialog != null) progressDialog.hide();
                        return;
                    }else{
                       int roleType;
                        // Only the first role counts. One name gives type 1 and tag "S", either of
                        // two names gives type 2 and "M", and a third gives type 3 and "AM". Any
                        // other name rejects the login with a dialog.
                        if (loginInfo.getRole().get(0).getRoleName().equals("销售顾问")) {
                            roleType=1;
                            tagLable="S";
                        }else if (loginInfo.getRole().get(0).getRoleName().equals("经理") || loginInfo.getRole().get(0).getRoleName().equals("内训师") ){
                            roleType=2;
                            tagLable="M";
                        } else if (loginInfo.getRole().get(0).getRoleName().equals("总经理")) {
                            roleType=3;
                            tagLable="AM";
                        }else{
                            DialogUtil.show(context,  "此账号不能登录系统！");
                            if (progressDialog != null) progressDialog.hide();
                            return;
                        }
                        SPUtils.saveString(UIUtils.getContext(), "RoleName",loginInfo.getRole().get(0).getRoleName() );
                        Log.v("========>", String.valueOf(roleType));
                        // With the remember toggle off, the form is cleared and "rembermima" is
                        // saved as false, which makes the next befSetData leave the fields empty.
                        // The username and password are saved either way.
                        if (!togglebutton.isChecked()) {
                            et_accounts.setText(null);
                            et_password.setText(null);
                           SPUtils.saveBoolean(UIUtils.getContext(), "rembermima", false);
                        }else{
                           SPUtils.saveBoolean(UIUtils.getContext(), "rembermima", true);
                        }
                        SPUtils.saveString(UIUtils.getContext(), "username", accounts);
                        SPUtils.saveString(UIUtils.getContext(), "password", password);
                        // The role type, user ID and company ID are stored for the rest of the app
                        // before the company setting is requested.
                        if (roleType == 1 || roleType == 2 || roleType == 3) {
                            SPUtils.saveInt(UIUtils.getContext(), "RoleType", roleType);
                            SPUtils.saveString(UIUtils.getContext(), "UserID",loginInfo.getUser().getUserID());
                            SPUtils.saveString(UIUtils.getContext(), "CompanyID",loginInfo.getUser().getCompanyID());
                            YesOrNoRec(loginInfo.getUser().getCompanyID());
                            JPushInterface.resumePush(LoginActivity.this);
                            // The alias and tag are built from the IDs with hyphens removed and
                            // letters lowercased. For example, tag "M" with company "AB-12" gives
                            // "Mab12".
                            String alias = changeData(loginInfo.getUser().getUserID());
                            String companyID = changeData(loginInfo.getUser().getCompanyID());
                            Set<String> set =new HashSet<String>();
                                set.add(tagLable+companyID);


                            // The callback only prints the result: code 0 is reported as success,
                            // and any other code is printed with its message.
                            JPushInterface.setAliasAndTags(LoginActivity.this, alias, set, new TagAliasCallback() {
                                @Override
                                public void gotResult( int i, String s, Set<String> set ) {
                                    if (i==0) {
                                        System.out.println("设置ali"+"gs 和 Tags"+"成功");
                                    }else{
                                        System.out.println("设置ali"+"gs 和 Tags"+"失败--"+i+"--"+s.toString());
                                    }
                                }
                            } );

                            // Clearing the logged-out flag lets initData log in automatically on
                            // the next start.
                            SPUtils.saveBoolean(UIUtils.getContext(), "zhuxiao",false);

                             if (progressDialog != null) progressDialog.hide();
                              startActivity();
                             finish();
                        }
               }
                }else{
                  DialogUtil.show(context,"登录失败,账号或密码不正确！");
                  if (progressDialog != null) progressDialog.hide();
               }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse( VolleyError volleyError ) {
                volleyError.printStackTrace();
                DialogUtil.show(context,  "系统错误,登录失败！",3000);
                if (progressDialog != null) progressDialog.hide();
            }
        });
    }


    /**
     * Joins the parts split on "-" and lowercases the result; for example, "A1-B2-C3" gives
     * "a1b2c3". A string with no hyphen is only lowercased.
     */
    private String changeData( String userID ) {

        StringBuffer buffer=new StringBuffer();
        String[] splits = userID.split("-");
        for (int i=0;i<splits.length;i++){
           buffer.append(splits[i]);
        }
        String alias = buffer.toString();

        return alias.toLowerCase() ;
    }

    /**
     * Starts MainActivity through UIUtils, using the context from UIUtils.getContext(). It does
     * not finish this activity, so callers follow it with finish().
     */
    public void startActivity() {
        Intent intent =new Intent( UIUtils.getContext(), MainActivity.class );
        UIUtils. startActivity(intent);
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
    }
    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {
    }
    @Override
    public void afterTextChanged( Editable s ) {
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // Only the key-down of back is handled. A first press, or one more than 2000 ms after the
        // last toast, shows the toast and records the time. A second press within 2000 ms sends
        // the home intent and then kills the process.
        if((keyCode==KeyEvent.KEYCODE_BACK)&&(event.getAction()==KeyEvent. ACTION_DOWN)){
            if ((System.currentTimeMillis()-exitTime)>2000) {
                Toast. makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime=System.currentTimeMillis();
            }else{
                Intent home=new Intent( Intent.ACTION_MAIN);
                home.addCategory( Intent.CATEGORY_HOME);
                home.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Returning true consumes back, so the default finish does not run.
            return true;
        }
        return super.onKeyDown( keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed and dropped on every pause, including the finish after a
        // successful login. The null checks around hide() cover callbacks that arrive afterwards.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

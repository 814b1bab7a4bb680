/*
 * Runs the settings screen: it shows the app version and the current cache size, opens the about,
 * feedback and change-password screens, clears the cache and logs the user out. initData reads
 * userID and flowID from SPUtils, and the clear and logout steps build preference keys from them.
 * Clearing goes from a confirm dialog to showCleanDataDialog. That method clears the cache, checks
 * the new size, and hides its progress dialog on the main thread after a 1.5 s wait on a worker
 * thread. onPause dismisses the progress dialog and sets it to null, and the delayed hide checks
 * for that.
 */
package com.bravatra.newimm.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.application.BaseApplication;
import com.bravatra.newimm.service.UpdateManager;
import com.bravatra.newimm.updateBate.UpdateInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.DataCleanUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CalendarViewDialog;
import com.bravatra.newimm.view.MyDialog;

/**
 * 设置
 */
public class SetActivity extends BaseActivity {
    private RelativeLayout rl_aboutUs;
    private RelativeLayout rl_feedback;
    private RelativeLayout rl_clearcache;
    private RelativeLayout rl_change_pwd;
    private LinearLayout iv_back;
    private TextView tv_cache;
    private UpdateInfo info;
    private ProgressDialog pBar;
    UpdateManager manager;
    private ProgressDialog pd;
    CalendarViewDialog dialog;
    WindowManager.LayoutParams lp;
    WindowManager windowManager;
    private BaseApplication app;
    private TextView tv_version_number;
    private String userID;
    private String flowID;
    private ProgressDialog progressDialog;
    private Button btn_cancel;
    /**
     * Static handle to this screen, set in initView so that other classes can reach it.
     */
    public static SetActivity instance = null;

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Refreshed on every start; if measuring the size throws, the label keeps its previous
            // text.
            tv_cache.setText(DataCleanUtil.getTotalCacheSize(UIUtils.getContext()));//获取当前应用总文件占用大小
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        app = BaseApplication.getApplication();
        tv_version_number.setText(getVersionName(this));
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // FlowID is stored per user under a key built from userID, so it has to be read after
        // userID.
        flowID = SPUtils.getString(UIUtils.getContext(), userID + "FlowID", "");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set);
        rl_aboutUs = (RelativeLayout) findViewById(R.id.rl_aboutUs);
        rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        tv_cache = (TextView) findViewById(R.id.tv_cache);
        tv_version_number = (TextView) findViewById(R.id.tv_version_number);
        rl_clearcache = (RelativeLayout) findViewById(R.id.rl_clearcache);
        rl_change_pwd = (RelativeLayout) findViewById(R.id.rl_change_pwd);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);


        iv_back = (LinearLayout) findViewById(R.id.ll_Back);


        pd = new ProgressDialog(this);
        pd.setMessage("正在清除缓存");
        instance = this;
    }

    @Override
    protected void initListener() {
        rl_aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.startActivity(new Intent(SetActivity.this, AboutUsActivity.class));
            }
        });

        rl_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.startActivity(new Intent(SetActivity.this, FeedBackActivity.class));
            }
        });

        rl_clearcache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirm dialog only when CommonUtil.isFastDoubleClick returns false;
                // the same check guards logout and change-password.
                if (!CommonUtil.isFastDoubleClick()) {
                    showCleanDialog();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastDoubleClick()) {

                    showCancelDialog();
                }
            }
        });

        rl_change_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastDoubleClick()) {

                    UIUtils.startActivity(new Intent(UIUtils.getContext(), ChangePwdActivity.class));
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //获取版本号
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Returns null when the lookup throws, since pi is still null in the catch; the return inside
     * the try means the last return is reached only on that path.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 显示清除缓存进度框
     */
    private void showCleanDataDialog() {

        // Not cancelable by a touch outside, so it stays until the delayed hide or onPause removes
        // it.
        progressDialog = new ProgressDialog(SetActivity.this, R.style.theme_customer_progress_dialog);
        progressDialog.setMessage("清除缓存中,请稍等...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        //清除所有缓存数据
        DataCleanUtil.clearAllCache(UIUtils.getContext());

        try {
            // The delayed hide runs only when the size reported after clearing equals the exact
            // string "0K"; for any other value the progress dialog stays up until onPause
            // dismisses it.
            if ("0K".equals(DataCleanUtil.getTotalCacheSize(UIUtils.getContext()))) {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Sleeps on a worker thread so the main thread is not blocked while
                            // the dialog stays visible for 1.5 s.
                            Thread.sleep(1500);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // progressDialog is null if onPause ran during the wait, so the
                                // hide is skipped in that case, while the label and the userID +
                                // "SearchHis" history entry are still reset.
                                if (progressDialog != null) {
                                    progressDialog.hide();
                                }
                                tv_cache.setText("0K");

                                //清除缓存之后清除搜索历史记录
                                SPUtils.saveString(UIUtils.getContext(), userID + "SearchHis", "");
                            }
                        });
                        UIUtils.showToastSafe("清除缓存成功");
                    }
                });
                t.start();
            }
        } catch (Exception e) {
            e.printStackTrace();

            progressDialog.hide();
        }
    }

    /**
     * 弹出清除缓存的对话框
     */
    private void showCleanDialog() {
        View view = View.inflate(this, R.layout.dialog_clean_data_choose, null);
        // Save starts the cache clear and then dismisses this confirm dialog; Cancel only
        // dismisses it.
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView view1 = (TextView) view.findViewById(R.id.tv_isfollow);


        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showCleanDataDialog();

                dialog.dismiss();
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * 注销操作的对话框
     */
    private void showCancelDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_cancel_login, null);
        Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);

        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);

        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logout sets the zhuxiao flag, resets RoleType to -1 and blanks the CustomerID
                // entry keyed by userID + flowID, then clears the application data and calls
                // UIUtils.clearAliasAndTags with argument 1.
                SPUtils.saveBoolean(UIUtils.getContext(), "zhuxiao", true);
                SPUtils.saveInt(UIUtils.getContext(), "RoleType", -1);
                SPUtils.saveString(UIUtils.getContext(), userID + flowID + "CustomerID", "");

                app.setData(null);
                dialog.dismiss();

                UIUtils.clearAliasAndTags(SetActivity.this,1);
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set to null after dismissing, so the delayed runnable from showCleanDataDialog finds no
        // dialog; a later clear creates a new one.
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

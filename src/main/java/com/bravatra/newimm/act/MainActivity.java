/*
 * Hosts a three-tab main screen whose pages depend on a role stored in shared preferences, checks
 * a remote version endpoint on every start, and runs an in-app upgrade flow. When the first
 * version entry from the server differs from the installed versionName, after both pass through
 * NumberUtils.saveTwoPoint, UpdateAppManager shows a prompt that the back key cannot close.
 * Confirming it shows a progress dialog, posts an ongoing notification, marks "Uploading" as "1",
 * sets the application's download flag, and starts and binds DownloadService. The bound binder
 * gets a callback that either finishes the activity or passes an integer progress value through
 * mHandler to the progress bar.
 */
package com.bravatra.newimm.act;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.application.BaseApplication;
import com.bravatra.newimm.bean.VersionNumInfo;
import com.bravatra.newimm.fragment.BaseFragment;
import com.bravatra.newimm.fragment.ClientFollowFragment;
import com.bravatra.newimm.fragment.MagHomeFragment1;
import com.bravatra.newimm.fragment.MagManFragment;
import com.bravatra.newimm.fragment.MagMineFragment;
import com.bravatra.newimm.fragment.SaleHomeFragment;
import com.bravatra.newimm.fragment.SaleMineFragment;
import com.bravatra.newimm.service.DownloadService;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CustomViewPage;
import com.bravatra.newimm.view.LazyViewPager;
import com.bravatra.newimm.view.MyDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity {


	private CustomViewPage mViewPager;

	private int mCurrentItem = 0;

	private RadioButton mRbFunction;
	private RelativeLayout mRlSearchBar;

	private RadioGroup main_radio;
	private RadioButton mRbFollow;

	private RadioButton mRbSet;

	private List<BaseFragment> fragments;
	private ProgressDialog progressDialog;

	boolean isUpdate = false;

	String versionName;
	private NotificationManager mNotificationManager;

	private RemoteViews contentView;
	private boolean isBinded;
	List<VersionNumInfo.ApiParamObjEntity> versionData;
	private DownloadService.DownloadBinder binder;
	/**
	 * Starts true and is never reassigned in this class, so the service checks in init and
	 * onNewIntent depend only on app.isDownload().
	 */
	private boolean isDestroy = true;
	UpdateAppManager updateManager;
	VersionNumInfo versionNumInfo;
	 /**
	  * Static reference that initView points at the most recently created instance.
	  */
	 public static   MainActivity instance=null;
	HashMap<String, String> mHashMap;
	 /**
	  * Set to "1" once the upgrade prompt is triggered; onKeyDown then skips the double-press exit
	  * logic.
	  */
	 String tag;
	private BaseApplication app;
	private NumberProgressBar npb;
	private int roleType;
	private String userID;

	//回调
	private ICallbackResult callback = new ICallbackResult() {
		@Override
		public void OnBackResult(Object result) {
			if ("finish".equals(result)) {
				finish();
			} else {
				int what = (Integer) result;
				mHandler.sendEmptyMessage(what);
			}
		}
	};
	@Override
	protected void initView() {
		setContentView(R.layout.activity_main);
		mViewPager = (CustomViewPage) findViewById(R.id.layout_content);
		mRbFunction = (RadioButton) findViewById(R.id.rb_function);
		main_radio = (RadioGroup) findViewById(R.id.main_radio);
		mRbFollow = (RadioButton) findViewById(R.id.rb_follow);
		mRbSet = (RadioButton) findViewById(R.id.rb_setting);
		instance=this;
		// Clears a leftover "1" marker at startup so that checkUpdateInfo can show the prompt
		// again.
		String upload = SPUtils.getString(UIUtils.getContext(), "Uploading","");
		if (upload.equals("1")) {
			SPUtils.saveString(UIUtils.getContext(), "Uploading", "");
		}


		// With three pages, a limit of two keeps every fragment attached whichever page is
		// current.
		mViewPager.setOffscreenPageLimit(2);
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		app=(BaseApplication) getApplication();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// flag 为 1 时直接关闭
		if (getIntent().getIntExtra("flag",0)==1){
			finish();
		}
		// Runs on every onStart, so coming back to the activity repeats the version request.
		getVersionInfo();
	}
	private void getVersionInfo() {

		versionData = new ArrayList<>();
		String strURL = String.format("http://api.example//api/CommonApi?API=GetVersionByClientType_Twory&ClientName=android");
		volleyRequest(strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// fastjson parses the response, and versionData is replaced by the parsed list.
				versionNumInfo = JSON.parseObject(response, VersionNumInfo.class);
				versionData = versionNumInfo.getApiParamObj();

				Logger.json(response);
				// The dialog work is posted to the main thread because it creates and shows UI.
				UIUtils.runInMainThread(new Runnable() {
					@Override
					public void run() {
						// Only the first entry counts, and the check is string inequality rather
						// than ordering, so a server version lower than the installed one also
						// triggers the prompt.
						if (versionData.size()!=0 && isUpdate(NumberUtils.saveTwoPoint(String.valueOf(versionData.get(0).getVersion())))) {
							updateManager = new UpdateAppManager();
							updateManager.checkUpdateInfo();
							tag = "1";
						}
					}
				});
			}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {

				}
			});
	}
	/**
	 * Returns true whenever the normalized installed versionName and newVersion are different
	 * strings.
	 */
	private boolean isUpdate(String newVersion) {
		PackageInfo pi = null;
		try {
			pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = NumberUtils.saveTwoPoint(pi.versionName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (!versionName.equals(newVersion)) {
			return true;
		}
		return false;
	}

	/**
	 * Only builds the dialog; setProgressShow rebuilds it after onStop has nulled the field.
	 */
	private void dialogSet() {
		// 展示加载数据dialog
		progressDialog = new ProgressDialog(this,R.style.theme_customer_progress_dialog);
		progressDialog.setMessage("加载中,请稍等...");
	}

	@Override
	public void initData() {
		dialogSet();
		 // Defaults to -1 when no role has been stored.
		 roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
			// Any role other than 1 relabels the second tab as management and gives it the
			// management icon.
			if (roleType != 1) {
				mRbFollow.setText("管理");
				mRbFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mag_select, 0, 0);
				mRbFollow.setPadding(0, UIUtils.dip2px(5),0,0);
			 }
			 fragments = new ArrayList<>();
			// Role 1 gets the sales pages and roles 2 or 3 get the manager pages; any other role
			// leaves the list empty.
			if (roleType == 1) {
				fragments.add(new SaleHomeFragment());
				fragments.add(new ClientFollowFragment());
				fragments.add(new SaleMineFragment());
			}else if (roleType == 2 || roleType == 3){
				fragments.add(new MagHomeFragment1());
				fragments.add(new MagManFragment());
				fragments.add(new MagMineFragment());
			}
		HomeAdapter mAdapter = new HomeAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		 // One-shot flag: it opens the second tab and is reset to false, so later launches start
		 // on the first tab.
		 boolean isCusTras = SPUtils.getBoolean(UIUtils.getContext(), "IsCusTrans", false);
		 if (isCusTras){
			 main_radio.check(R.id.rb_follow);
			 mRbFunction.setTextColor(UIUtils.getColor(R.color.font1));
			 mRbFollow.setTextColor(UIUtils.getColor(R.color.biaotilan));
			 mRbSet.setTextColor(UIUtils.getColor(R.color.font1));
			 mViewPager.setCurrentItem(1,false);
			 SPUtils.saveBoolean(UIUtils.getContext(), "IsCusTrans", false);
		 }else {
			 main_radio.check(R.id.rb_function);
			 mRbFunction.setTextColor(UIUtils.getColor(R.color.biaotilan));
		 }
    	}

	/**
	 * Shows or hides the dialog only after initData has filled a non-empty fragment list.
	 */
	public void setisDialog(boolean show) {
		if (fragments != null && fragments.size() > 0) {
		setProgressShow(show);
		}
	}
	/**
	 * Hiding rather than dismissing keeps the dialog for reuse until onStop disposes of it.
	 */
	public void setProgressShow(boolean show){
		if (progressDialog ==null){
			dialogSet();
		}
		if (show) {
			progressDialog.show();

		} else {
			progressDialog.hide();
		}
	}
	@Override
	public void initListener() {
		// These callbacks do nothing, so swiping does not update the tab selection; the radio
		// group drives the pager.
		mViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int i) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		main_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab colours its own label with the highlight colour, resets the others, and
				// jumps to page 0, 1 or 2 without animation.
				switch (checkedId) {
					case R.id.rb_function:
						mRbFunction.setTextColor(UIUtils.getColor(R.color.biaotilan));
						mRbFollow.setTextColor(UIUtils.getColor(R.color.font1));
						mRbSet.setTextColor(UIUtils.getColor(R.color.font1));
						mViewPager.setCurrentItem(0,false);
						break;

					case R.id.rb_follow:
						mRbFunction.setTextColor(UIUtils.getColor(R.color.font1));
						mRbFollow.setTextColor(UIUtils.getColor(R.color.biaotilan));
						mRbSet.setTextColor(UIUtils.getColor(R.color.font1));
						mViewPager.setCurrentItem(1,false);
						break;

					case R.id.rb_setting:
						mRbFunction.setTextColor(UIUtils.getColor(R.color.font1));
						mRbFollow.setTextColor(UIUtils.getColor(R.color.font1));
						mRbSet.setTextColor(UIUtils.getColor(R.color.biaotilan));
						mViewPager.setCurrentItem(2,false);
						break;
				}
			}
		});
	}


	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it.
	 */
	private long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
 
			//这里的exitTime 的值是初始化的，为了保证第一次安下返回键的时候，系统时间-exitTime不会小于两秒
			if(tag == "1"){
				// After the upgrade prompt has been triggered, the back key is left unconsumed.
				return false;
			}
			//如果连续地点两次后退键
 			if (System.currentTimeMillis() - exitTime > 2000) {
				//如果第点击后，系统时间大于这个时间，就再给exitTime赋值为当前系统时间
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				// Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
				// ms is 1500 ms later, at most 2000, so it exits, while a press at 12500 ms would
				// show the toast again.
				exitTime = System.currentTimeMillis();
			}
			else {
				//跳到桌面
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// The home screen is launched first, then the process is killed, so the app ends
				// without the normal lifecycle teardown.
				android.os.Process.killProcess(android.os.Process.myPid());
				return true;
			}
 		}
		// Every other key is reported as handled.
		return true;
	}
	/**
	 * 下载中时启动并绑定下载服务
	 */
	public class NotificationUpdateActivity {

		/**
		 * startService keeps the download alive beyond the binding, and the bind delivers the
		 * binder to conn, which starts the download.
		 */
		public void init() {
				if (isDestroy && app.isDownload()) {
					Intent it=new Intent(MainActivity.this, DownloadService.class);
					startService(it);
					  bindService(it, conn, BIND_AUTO_CREATE);
				}
			}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Runs when the activity receives a new intent, such as a tap on the download
		// notification, and rebinds if a download is flagged.
		if (isDestroy) {
			if (app.isDownload()){
				Intent it=new Intent(this, DownloadService.class);
				startService(it);
				bindService(it, conn, BIND_AUTO_CREATE);
			}

		}
	}

	/**
	 * Owns the download dialog and the ongoing notification for one upgrade.
	 */
	public class UpdateAppManager {
		private AlertDialog dialog;
		private Notification mNotification;
	/**
	 * 显示通知栏
	 */
	private void setUpNotification() {
		int icon = R.mipmap.crm_icon;
		CharSequence tickerText = "开始下载";
		long when = System.currentTimeMillis();
		mNotification = new Notification(icon, tickerText, when);
		// FLAG_ONGOING_EVENT keeps the notification from being cleared while the download runs.
		mNotification.flags = Notification.FLAG_ONGOING_EVENT;
		//放置在"正在运行"栏目中

		contentView = new RemoteViews(getPackageName(),R.layout.download_notification_layout);

		contentView.setTextViewText(R.id.name, "imM.apk 正在下载...");

		mNotification.contentView = contentView;

		Intent intent = new Intent(MainActivity.this, MainActivity.class);
		// Tapping the notification reopens MainActivity; FLAG_UPDATE_CURRENT updates any existing
		// PendingIntent with request code 0.
		PendingIntent contentIntent = PendingIntent.getActivity(
				MainActivity.this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.contentIntent = contentIntent;
		// Reusing NOTIFY_ID means later notify calls with it replace this notification.
		mNotificationManager.notify(NOTIFY_ID, mNotification);
	}

	/**
	 * No prompt is shown while a download is marked in progress.
	 */
	public void checkUpdateInfo() {
		String upload = SPUtils.getString(UIUtils.getContext(), "Uploading","");
		if(!(upload.equals("1"))) {
				showNoticeDialog();
		}
	}
	DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {// 屏蔽后退键
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
							 KeyEvent event) {
			// Consumes only the first back press and lets repeated key events through.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				return true;
			} else {
				return false; // 默认返回 false
			}
		}

	};
	/**
	 * 升级弹窗
	 */
	private void showNoticeDialog() {
		View view = View.inflate(MainActivity.this, R.layout.dialog_update, null);
		MyDialog dialog = new MyDialog(MainActivity.this, 0, 0, view, R.style.Custom_dialog1);
		dialog.setOnKeyListener(keylistener);
		dialog.setCanceledOnTouchOutside(false);
		Button mBtSave = (Button) view.findViewById(R.id.btn_sure);
 		mBtSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// showDownloadDialog must run before init, because it assigns npb, which mHandler
				// writes progress into once the service connects.
				showDownloadDialog();
				setUpNotification();
				// The marker stops checkUpdateInfo from prompting again, and setDownload(true)
				// makes the check in init pass.
				SPUtils.saveString(UIUtils.getContext(), "Uploading", "1");
			 	app.setDownload(true);
				NotificationUpdateActivity n =new NotificationUpdateActivity();
				n.init();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 下载弹框
	 */
	private void showDownloadDialog() {
		// 构造软件下载对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this,R.style.Theme_Transparent);
		// The dialog is kept in the field; its view is set directly with zero spacing.
		dialog = builder.create();
 		View view = View.inflate(MainActivity.this,R.layout.dialog_download,null);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setView(view,0,0, 0, 0);
		npb = (NumberProgressBar) view.findViewById(R.id.numberbar1);
		// The progress text size of 15 dp is converted to pixels.
		npb.setProgressTextSize(UIUtils.dip2px(15));
		builder.setCancelable(false);
		builder.setView(view);
		//屏蔽返回键
		dialog.setOnKeyListener(keylistener);
		dialog.show();
	}
	}
	//适配器
	private class HomeAdapter extends FragmentPagerAdapter {

		public HomeAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			return fragments.get(i);
		}
		@Override
		public int getCount() {
			return 3;
		}

	}

	/** 更新UI 进度 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The message code is the progress value.
			npb.setProgress(msg.what);
		}

	};
	/**
	 * On connection, it casts the binder to DownloadService.DownloadBinder, registers callback,
	 * and then starts the download.
	 */
	ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Cleared so that onDestroy skips unbindService.
			isBinded = false;
		}
		// 当Service连接上activity时，我们的回调方法被调用
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			/**
			 * 获取Service中的Binder，此时Binder对象可能完全是另外一个进程中的，但是此时此刻我们并不需要
			 * 知道这些与进程间通讯相关的细节，我们直接把它向下转型成我们能够识别的ServiceBinder对象 然后将它返回给UI里的目标类
			 */
			binder = (DownloadService.DownloadBinder) service;
			isBinded = true;
			binder.addCallback(callback);
			binder.start();
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds only when bound, and stops the started service only when the binder reports it
		// was canceled; otherwise the download keeps running after the activity is gone.
		if (isBinded) {
			unbindService(conn);
		}
		if (binder != null ) {
			if (binder.isCanceled() ){
				Intent it=new Intent(this, DownloadService.class);
				stopService(it);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Dismisses and drops the dialog so nothing stays attached to the stopped activity;
		// setProgressShow builds a new one when needed.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 自定义的回调接口
	 */
	public interface ICallbackResult {
		// 回调的方法
		public void OnBackResult(Object result);
	}

	private static final int NOTIFY_ID = 0;


}

/*
 * Full-screen prompt for a new task: an option panel slides in from the top and the user accepts
 * or refuses. initData reads the logged-in user ID from shared preferences and the customer and
 * vehicle details from the launching intent. The SOURCE extra picks one of two meanings for the
 * two buttons. With SOURCE 8 or ConstantValue.DEAL the buttons forward the carried details to a
 * write screen; otherwise they report the visitor as valid or invalid through reqInvalid. Tapping
 * the background dismisses the panel and stores -1 under the user's "IsShow" key.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.NoUserAdapter;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.MyDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新任务
 * 活动界面
 */
public class NewtaskActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout mRl_task;
	private ImageView mIv_confirm;
	private ImageView mIv_error;
	private LinearLayout mLlOption;
	private Handler handler = new Handler();
	private String userID;
	/**
	 * Reason sent as the "Reason" request parameter; it is assigned only in the refusal dialog,
	 * from the "invalid" preference.
	 */
	private String invalid;
	private String oldModel;
	private String oldConfigure;
	private String oldColor;
	private String oldTrimColor;
	/**
	 * SOURCE extra from the intent, defaulting to 0; the values 8 and ConstantValue.DEAL switch
	 * the labels, icons and both click targets to the alternate flow.
	 */
	private int extra;
	private String customerID;
	Intent intent;
	private TextView mFirst;
	private TextView mSecond;
	private String option;
	private String buyType;
	private String customerName;
	private String typeID;
	private String configureID;

	@Override
	protected void initView() {

		setContentView(R.layout.activity_new_task);
		mRl_task = ((RelativeLayout) findViewById(R.id.rl_task));
		mIv_confirm = ((ImageView) findViewById(R.id.iv_confirm));
		mIv_error = ((ImageView) findViewById(R.id.iv_error));
		mLlOption = ((LinearLayout) findViewById(R.id.ll_option));
		mFirst = ((TextView) findViewById(R.id.first));
		mSecond = ((TextView) findViewById(R.id.second));
		// The first label starts blue; initData recolors and retitles it when the alternate flow
		// applies.
		mFirst.setTextColor(UIUtils.getColor(R.color.blue1));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Passing 0 as the enter animation means no incoming animation, while the closing screen
		// plays act_out; finishAnimation uses the same pair.
		overridePendingTransition(0, R.anim.act_out);
	}
	@Override
	protected void initData() {

		userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
		intent = getIntent();
		customerID = intent.getStringExtra("CustomerID");
		oldModel = intent.getStringExtra("model");
		oldConfigure = intent.getStringExtra("configure");
		oldColor = intent.getStringExtra("color");
		oldTrimColor = intent.getStringExtra("trim");
		buyType = intent.getStringExtra("buyType");
		customerName = intent.getStringExtra("customerName");
		typeID = intent.getStringExtra("typeID");
		configureID = intent.getStringExtra("configureID");
		extra = intent.getIntExtra("SOURCE",0);
		// Both source values share one look: pick-up and order icons, with the texts changed to
		// "提车" and "订单".
		if(extra == 8 || extra == ConstantValue.DEAL){
			mIv_confirm.setImageDrawable(UIUtils.getDrawable(R.drawable.getcat));
			mIv_error.setImageDrawable(UIUtils.getDrawable(R.drawable.order));
			mFirst.setText("提车");
			mFirst.setTextColor(UIUtils.getColor(R.color.lvse));
			mSecond.setText("订单");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// 有个滑动的过程  假的界面都在屏幕内
		// 可以看作一个动画 1~0 起始     y=-1*height
		startAnimation(-1, 0);
	}


	/**
	 * Offsets are fractions of the parent's height on the Y axis only, so (-1, 0) starts the panel
	 * one parent height above its place and slides it down to rest in 400 ms. The animation is
	 * attached to mLlOption with setAnimation rather than started explicitly.
	 */
	private void startAnimation(float fromYValue, float toYValue) {
		// y轴移动的动画
		TranslateAnimation ta1 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, fromYValue,
				Animation.RELATIVE_TO_PARENT, toYValue);
		ta1.setDuration(400);
		// 动画结束后保持动画移动后的位置
		ta1.setFillAfter(true);
		mLlOption.setAnimation(ta1);
	}

	@Override
	protected void initListener() {

		mIv_confirm.setOnClickListener(this);
		mIv_error.setOnClickListener(this);
		mRl_task.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){
			case R.id.rl_task://点击界面任意地方
				startAnimation(0, -1);// 假的界面直接移出屏幕
				// Same per-user key that reqInvalid later sets to 0 or 1; -1 marks that the prompt
				// was dismissed without a choice.
				SPUtils.saveInt(UIUtils.getContext(), userID + "IsShow", -1);
				finishAnimation();
				break;
			case R.id.iv_confirm://点击接收
				// -20 moves the panel up twenty parent heights, well beyond the top edge.
				startAnimation(0, -20);
				finishAnimation();
				// finishAnimation has already called finish, but the runnable, posted with no
				// delay, runs only after this click handler returns. The next screen is therefore
				// started from an activity that is already finishing.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The DEAL and 8 branches send identical extras to TurnoverWriteActivity
						// and differ only in the order of the puts.
						if(extra == ConstantValue.DEAL){
							Intent intent1 = new Intent(NewtaskActivity.this,TurnoverWriteActivity.class);
							intent1.putExtra("oldModel", oldModel);
							intent1.putExtra("oldConfigure", oldConfigure);
							intent1.putExtra("oldColor", oldColor);
							intent1.putExtra("oldTrimColor", oldTrimColor);
							intent1.putExtra("buyType", buyType);
							intent1.putExtra("customerName", customerName);
							intent1.putExtra("CustomerID", customerID);
							intent1.putExtra("typeID", typeID);
							intent1.putExtra("configureID", configureID);
							startActivity(intent1);
							finish();
						}else if(extra == 8){
							Intent intent1 = new Intent(NewtaskActivity.this,TurnoverWriteActivity.class);
							intent1.putExtra("CustomerID", customerID);
							intent1.putExtra("oldModel", oldModel);
							intent1.putExtra("oldConfigure", oldConfigure);
							intent1.putExtra("oldColor", oldColor);
							intent1.putExtra("oldTrimColor", oldTrimColor);
							intent1.putExtra("buyType", buyType);
							intent1.putExtra("customerName", customerName);
							intent1.putExtra("typeID", typeID);
							intent1.putExtra("configureID", configureID);
							startActivity(intent1);
							finish();
						}else{
							// Reports the visitor as valid (state 0) and opens ReceptionActivity
							// at once, without waiting for the server's answer.
							reqInvalid(0);
							startActivity(new Intent(NewtaskActivity.this, ReceptionActivity.class));
							finish();
						}
					}
				}, 0);
				break;
			case R.id.iv_error://点击拒绝
				// For the alternate flow, refusing means placing an order: the same extras go to
				// OrderSubmitWriteActivity. For any other source, a dialog asks for an invalidity
				// reason.
				if(extra == ConstantValue.DEAL){
					Intent intent1 = new Intent(NewtaskActivity.this,OrderSubmitWriteActivity.class);
					intent1.putExtra("CustomerID", customerID);
					intent1.putExtra("oldModel", oldModel);
					intent1.putExtra("oldConfigure", oldConfigure);
					intent1.putExtra("oldColor", oldColor);
					intent1.putExtra("oldTrimColor", oldTrimColor);
					intent1.putExtra("buyType", buyType);
					intent1.putExtra("customerName", customerName);
					intent1.putExtra("typeID", typeID);
					intent1.putExtra("configureID", configureID);
					startActivity(intent1);
					finish();
				}else if(extra == 8){
					Intent intent1 = new Intent(NewtaskActivity.this,OrderSubmitWriteActivity.class);
					intent1.putExtra("CustomerID", customerID);
					intent1.putExtra("oldModel", oldModel);
					intent1.putExtra("oldConfigure", oldConfigure);
					intent1.putExtra("oldColor", oldColor);
					intent1.putExtra("oldTrimColor", oldTrimColor);
					intent1.putExtra("buyType", buyType);
					intent1.putExtra("customerName", customerName);
					intent1.putExtra("typeID", typeID);
					intent1.putExtra("configureID", configureID);
					startActivity(intent1);
					finish();
				}else{
					showErrorDialog();
				}
				break;
		}
	}

	private void showErrorDialog() {

		View view = View.inflate(this, R.layout.dialog_invalid, null);
		// The dialog's reason list is backed by NoUserAdapter(0). The chosen reason is not read
		// from the list itself but from the "invalid" preference when Sure is pressed.
		final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.Custom_dialog1);
		Button mBtSure = (Button) view.findViewById(R.id.btn_sure);
		Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);
		ListView mLvReason = (ListView) view.findViewById(R.id.lv_reason);
		final NoUserAdapter adapter = new NoUserAdapter(0);
		mLvReason.setAdapter(adapter);

		mBtSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				invalid = SPUtils.getString(UIUtils.getContext(), "invalid", "");
				// An empty or missing preference keeps the dialog open and only shows a toast
				// asking for a reason.
				if (TextUtils.isEmpty(invalid)) {
					UIUtils.showToastSafe("请选择无效原因");
				} else {
					// 告诉服务端 拒绝原因
					reqInvalid(1);
					// The dialog closes right after the request is queued; the activity stays open
					// until the server answers.
					dialog.dismiss();
				}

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

	// 告知服务  有效 或者 无效
	// 0  有效   1 无效
	private void reqInvalid(final int state) {

		// String.format with no arguments returns the URL unchanged.
		String strURL = String.format("http://server.example/api/CommonApi?API=ValidPassengerFlow");
		Map<String,String> map  = new HashMap<String,String>();
		// The sales ID, state (0 valid, 1 invalid) and reason are posted as plain string pairs.
		map.put("SalesID",userID);
		map.put("State", String.valueOf(state));
		map.put("Reason", invalid);
		postRequest(strURL, map, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {

				// Only after the server answers are the per-user "IsShow" and "Free" flags written
				// and the screen closed. The error listener only shows a toast, so a failed request
				// leaves the flags unchanged and the activity open.
				if (state == 1){
					SPUtils.saveInt(UIUtils.getContext(), userID + "IsShow", 1);
					SPUtils.saveInt(UIUtils.getContext(), userID + "Free", 1);
					// For state 1, finishAnimation also slides the panel and closes with the
					// act_out transition before the finish call below.
					finishAnimation();
				}else{
					SPUtils.saveInt(UIUtils.getContext(), userID + "IsShow", 0);
					SPUtils.saveInt(UIUtils.getContext(), userID + "Free", 0);
				}
				finish();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// The same toast is shown for every Volley error; nothing is retried
				// automatically.
				UIUtils.showToastSafe("网络异常，请重试");
			}
		});

	}

	/**
	 * Replaces the panel's animation with a slide from -1 to 0, closes the activity and sets the
	 * exit transition. overridePendingTransition must follow finish for the act_out animation to
	 * apply.
	 */
	private void finishAnimation() {
		startAnimation(-1 ,0);
		finish();
		overridePendingTransition(0, R.anim.act_out);
	}
}

/*
 * Dialog-styled screen telling the user that a test-drive request has been handled. It reads the
 * current user's flow id, customer id and an entry time from shared preferences. Confirming opens
 * DataCompleteActivity with those three values; declining just closes the dialog.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

public class TryResultAct extends BaseActivity implements View.OnClickListener {

	private TextView btn_ok,btn_no;
	private TextView tv_title;
	private String userID;
	private String flowId;
	private String customerID;
	private String enterTime;

	@Override
	protected void initView() {
		setContentView(R.layout.dialog_act);
		WindowManager m = this.getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

		WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
		// Stretches the window to the full display width before the attributes are written back,
		// and the empty BitmapDrawable then replaces the default window background.
		p.width = d.getWidth();

		this.getWindow().setAttributes(p); // 设置生效
		getWindow().setBackgroundDrawable(new BitmapDrawable());

		btn_ok = (TextView) findViewById(R.id.btn_ok);
		btn_no = (TextView) findViewById(R.id.btn_no);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("试驾申请已被处理，请查看");
	}

	@Override
	protected void initData() {
		userID = SPUtils.getString(UIUtils.getContext(), "UserID","");
		// The keys are chained: the flow id is stored under userID+"FlowID" and the customer id
		// under userID+flowId+"CustomerID", so these reads must run in this order. Any missing
		// value comes back as an empty string.
		flowId = SPUtils.getString(UIUtils.getContext(), (userID+ "FlowID"), "");
		customerID = SPUtils.getString(UIUtils.getContext(), (userID + flowId + "CustomerID"),"");
		enterTime = SPUtils.getString(UIUtils.getContext(), "EnterTime","");
		System.out.println("customerid---------------dialog-----------------"+ customerID);
		System.out.println("flowID-------------dialog-------------"+ flowId);

	}

	@Override
	protected void initListener() {
		// Relies on initView having already assigned both buttons.
		btn_no.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			Intent intent = new Intent(this,DataCompleteActivity.class);
			intent.putExtra("CustomerID", customerID);
			intent.putExtra("EnterTime", enterTime);
			intent.putExtra("FlowID", flowId);
			UIUtils.startActivity(intent);
			finish();
			break;
		case R.id.btn_no:
			finish();
			break;
		}
	}
}

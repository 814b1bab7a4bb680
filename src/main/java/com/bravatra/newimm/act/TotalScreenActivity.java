/*
 * Shows one monthly sales-form chart full screen. The launching intent supplies a form key, a
 * month string and a salesperson ID, and the key picks the title and unit label shown above the
 * pager. Each page of the pager is a MagFormFragment built from the key, the salesperson ID and
 * whatever month the date label holds at that moment. Swiping is blocked, so the arrow buttons do
 * the paging: they shift the month label by one, store it under "date" in SPUtils and then scroll
 * one page. requestFormData, getLineData and showChart fetch a month's daily Num values and draw
 * them as one line on the LineChart.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.MagFormInfo;
import com.bravatra.newimm.fragment.MagFormFragment;
import com.bravatra.newimm.utils.ChartKeyWord;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.MyValueFormatter;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.StringUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.LazyViewPager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalScreenActivity extends BaseActivity implements View.OnClickListener {
	private LazyViewPager vp_work_form;
	private LineChart mLinechart;
	private ImageView left_arr;
	private ImageView right_arr;
	private TextView tv_form_name,tv_danwei,tv_date;
    private ImageView iv_big_form;
	private Fragment fragment;
	/**
	 * Running sum of every Num value in the last successful response; reset to 0 before each sum.
	 */
	private int num;
	/**
	 * Num value of the array element read most recently in the response loop.
	 */
	private int num1;
	private LineData mLineData;
	/**
	 * Daily values in response order; a new list is made for each request and cleared again before
	 * it is filled.
	 */
	private ArrayList<Integer> mNumList;
	MagFormInfo magFormInfo;
	List<MagFormInfo.ApiParamObjEntity> magFormData;
	private String currentData;
	private Date curDate;
	/**
	 * Today's month as "yyyy/MM"; the right arrow compares the label against it to stop at the
	 * current month.
	 */
	String currentTime;
	String userID;
	/**
	 * Month passed in by the caller; it becomes the first text of the date label.
	 */
	String data;
	String key;
	String currentSalerID;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_total_screen);
		mLinechart = (LineChart) findViewById(R.id.linechart);
		left_arr = (ImageView) findViewById(R.id.left_arr);
		right_arr = (ImageView) findViewById(R.id.right_arr);
		tv_form_name = (TextView) findViewById(R.id.tv_form_name);
		tv_danwei = (TextView) findViewById(R.id.tv_danwei);
		tv_date = (TextView) findViewById(R.id.tv_date);
		iv_big_form = (ImageView) findViewById(R.id.iv_big_form);
        vp_work_form = (LazyViewPager) findViewById(R.id.vp_work_form);
        vp_work_form.setAdapter(new FormPageAdapter(getSupportFragmentManager()));
        // Starts in the middle of the 1000 pages, so the arrows can move 500 months back and 499
        // forward before running out of pages.
        vp_work_form.setCurrentItem(500);
        // Returning true consumes every touch, so the user cannot swipe; pages change only through
        // arrowScroll in onClick, which keeps the label and the page in step.
        vp_work_form.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //大表单图片
        iv_big_form.setImageResource(R.drawable.suofang);
		SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM");
        curDate = new Date(System.currentTimeMillis());// 获取当前时间
        currentTime = formatter1.format(curDate);

        // Missing preference gives an empty user ID, which is then sent as is in the request URL.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        intent = getIntent();
		 data = intent.getStringExtra("date");
		 key = intent.getStringExtra("key");
		currentSalerID = intent.getStringExtra("currentSalerID");
		// The intent must carry a "key" extra, because equals is called on it directly. The
		// branches are tested in order and the first match wins; a key that matches none leaves
		// the title and unit at their layout text and also leaves the date label unset.
		if (key.equals(ChartKeyWord.form1[0])) {
			tv_form_name.setText("展厅交车");
			tv_danwei.setText("单位:台");
			tv_date.setText(data);
		}else if(key.equals(ChartKeyWord.form1[1])){
			tv_form_name.setText("网销成交");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}else if(key.equals(ChartKeyWord.form1[2])){
			tv_form_name.setText("展厅成交率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}else if(key.equals(ChartKeyWord.form1[3])){
			tv_form_name.setText("网销成交率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.form2[0])){
			tv_form_name.setText("展厅客流");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form2[1])){
			tv_form_name.setText("网销客流");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form3[0])){
			tv_form_name.setText("潜客跟进率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.form3[1])){
			tv_form_name.setText("保险试算率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.form3[2])){
			tv_form_name.setText("贷款试算率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.form3[3])){
			tv_form_name.setText("库存查询率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.form4[0])){
			tv_form_name.setText("首客留档率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.form4[1])){
			tv_form_name.setText("首客试驾率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.form4[2])){
			tv_form_name.setText("展厅试驾率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.form4[3])){
			tv_form_name.setText("邀约到店率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.form4[4])){
			tv_form_name.setText("二次到店");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.form4[5])){
			tv_form_name.setText("混合客流");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form4[6])){
			tv_form_name.setText("首客留档");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form4[7])){
			tv_form_name.setText("有效客流");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form4[8])){
			tv_form_name.setText("无关进店");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form4[9])){
			tv_form_name.setText("首客未留");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form4[10])){
			tv_form_name.setText("趋前迎接率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.form5[0])){
			tv_form_name.setText("网销客流");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form5[1])){
			tv_form_name.setText("网销到店");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form5[2])){
			mTvBarTitle.setText("网销首到");
			tv_form_name.setText("网销首到");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form5[3])){
			tv_form_name.setText("网销邀约");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form5[4])){
			tv_form_name.setText("网销二次");
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.form5[5])){
			tv_form_name.setText("网销首客试驾率");
			tv_date.setText(data);
			tv_danwei.setText("单位:%");
		}
		else if(key.equals(ChartKeyWord.mFormNames.get(0))){
			tv_form_name.setText(ChartKeyWord.mFormNames.get(0));
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.mFormNames.get(1))){
			tv_form_name.setText(ChartKeyWord.mFormNames.get(1));
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		else if(key.equals(ChartKeyWord.mFormNames.get(2))){
			tv_form_name.setText(ChartKeyWord.mFormNames.get(2));
			tv_date.setText(data);
			tv_danwei.setText("单位:人");
		}
		// Listeners are attached only after every view above has been looked up, since onClick
		// reads tv_date and the pager.
		initClick();
	}

	@Override
	protected void initView() {
	}
	@Override
	protected void initData() {
	}
	@Override
	protected void initListener() {
	}
	private void initClick() {
		left_arr.setOnClickListener(this);
		right_arr.setOnClickListener(this);
        iv_big_form.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_arr:
				// Asks StringUtils for the month one before the label's month, for example
				// "2020/03" to "2020/02" if that helper works on this format.
				currentData = StringUtils.getSpecifiedMonthAfter(tv_date.getText().toString(),-1);
				tv_date.setText(currentData);
				SPUtils.saveString(UIUtils.getContext(),"date",currentData);
				// The label and the stored date are updated before the scroll, so a page created
				// by getItem during the scroll reads the new month.
				vp_work_form.arrowScroll(View.FOCUS_LEFT);
				break;
			case R.id.right_arr:
				String dateText = tv_date.getText().toString();
				// Plain string equality, so this stop works only while the label uses the same
				// "yyyy/MM" text as currentTime.
				if(dateText.equals(currentTime)){
					UIUtils.showToastSafe("已到当前月");
				}else {
					currentData = StringUtils.getSpecifiedMonthAfter(dateText,1);
					tv_date.setText(currentData);
					SPUtils.saveString(UIUtils.getContext(),"date",currentData);
					vp_work_form.arrowScroll(View.FOCUS_RIGHT);
				}
				break;
            case R.id.iv_big_form:
                // Clears the shared "date" so the next screen does not pick up the month browsed
                // here, then closes.
                SPUtils.saveString(UIUtils.getContext(),"date","");
                finish();
                break;
		}
	}

	/**
	 * Fetches one month of daily values for a form key and draws them on mLinechart once the
	 * response arrives; the error callback does nothing.
	 */
	private void requestFormData(String key, final String date) {
		// Number of days in the given month, used as the count of x-axis labels.
		int days = CommonUtil.getDaysByYearMonth(date);
		mNumList = new ArrayList<>();
		// Query carries the API key, Type=month, the stored user ID and the date, all concatenated
		// without URL encoding.
		String strURL = String.format("http://imm.example/api/CommonApi?API="+key+"&Type=month&UserID="+userID+"&Date="+date);
        volleyRequest(strURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
								// The response is also mapped into magFormInfo by fastjson on the
								// callback thread; the chart itself is built from a second
								// org.json parse inside the posted Runnable.
								magFormInfo = JSON.parseObject(response, MagFormInfo.class);
                                UIUtils.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
										mNumList.clear();
										try {
											JSONObject jsonObject = new JSONObject(response);
											Object success = jsonObject.get("Success");
											// Success is compared through toString, so both a
											// boolean false and the string "false" count as
											// failure.
											if (success.toString().equals("false")) {
												UIUtils.showToastSafe("异常请重试");
											} else {
												num = 0;
												// Each element of ApiParamObj must have an integer
												// "Num"; a missing key or a wrong type throws
												// JSONException, which is caught below, and the
												// chart is then left as it was.
												JSONArray array = (JSONArray) jsonObject.get("ApiParamObj");
												for (int i = 0; i < array.length(); i++) {
													JSONObject obj = (JSONObject) array.get(i);
													num1 = obj.getInt("Num");
													num += num1;
													mNumList.add(num1);
												}
												mLineData = getLineData(days,mNumList);
												showChart(mLinechart,mLineData,Color.rgb(114, 188, 223));
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
                                    }
                                });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }
		);
	}
	/**
	 * Applies a fixed style to the chart, hands it the data, and starts the animations that redraw
	 * it; the color argument is not read.
	 */
	private void showChart(LineChart lineChart, LineData lineData, int color) {

		lineChart.setDrawBorders(false);  //是否在折线图上添加边框

		// no description text
		lineChart.setDescription("");//数据描述
		lineChart.setNoDataTextDescription("暂无表单数据");

		YAxis rightAxis = lineChart.getAxisRight();
		//设置图表右边的y轴禁用
		rightAxis.setEnabled(false);

		lineChart.setDrawGridBackground(false);//是否显示表格颜色
		lineChart.setGridBackgroundColor(Color.WHITE & 0x70FFFFFF); //表格的的颜色，在这里是是给颜色设置一个透明度

		// enable touch gestures
		lineChart.setTouchEnabled(true); // 设置是否可以触摸

		// enable scaling and dragging
		lineChart.setDragEnabled(true);// 是否可以拖拽
		lineChart.setScaleEnabled(true);// 是否可以缩放

		// if disabled, scaling can be done on x- and y-axis separately
		lineChart.setPinchZoom(false);//
		lineChart.setBackgroundColor(Color.WHITE);
		lineChart.setData(lineData);

		XAxis xAxis = lineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


		YAxis leftAxis = lineChart.getAxisLeft();

		leftAxis.setStartAtZero(true);

		Legend mLegend = lineChart.getLegend(); // 设置标示，就是那个一组y的value的

		mLegend.setForm(Legend.LegendForm.LINE); // 样式

		// Two animations run in turn: the x sweep lasts 2500 ms and the y rise lasts 1000 ms.
		lineChart.animateX(2500);
		lineChart.animateY(1000);
	}
	//LineChart
	private LineData getLineData(int monthDay, ArrayList<Integer> mlist) {
		ArrayList<String> xValues = new ArrayList<String>();
		for (int i = 1; i <= monthDay; i++) {
			xValues.add(i+"");
		}
		ArrayList<Entry> yValues = new ArrayList<Entry>();

		for(int i=0;i<mlist.size();i++){
			float num = (float) mlist.get(i);
			// In this chart library an Entry is (value, xIndex), so the list position becomes the
			// x position.
			yValues.add(new Entry(num,i));
		}
		//LineDataSet  一个LineDataSet就是一条线
		LineDataSet lineDataSet = new LineDataSet(yValues, "");
		lineDataSet.setFillAlpha(110);
		lineDataSet.setFillColor(Color.WHITE);
		lineDataSet.setLineWidth(1.75f); //线宽
		lineDataSet.setCircleSize(3f);//显示的圆形大小
		lineDataSet.setDrawFilled(true);//使曲线正下方的区域像阴影部分的颜色
		lineDataSet.setColor(UIUtils.getColor(R.color.qianlan));  //折线的颜色
		lineDataSet.setCircleColor(UIUtils.getColor(R.color.qianlan));//设置圆点的颜色
		lineDataSet.setHighLightColor(UIUtils.getColor(R.color.qianlan)); //图形选定时的交互马克线的颜色

		lineDataSet.setValueFormatter(new MyValueFormatter());//设置折线点值显示的值
		ArrayList<LineDataSet> lineDataSets = new ArrayList<>();
		lineDataSets.add(lineDataSet);
		LineData lineData = new LineData(xValues, lineDataSet);
		return lineData;
	}
	/**
	 * Serves a fixed 1000 pages, and each is a fresh MagFormFragment. The shared fragment field
	 * holds the last page created and is set to null when any page is destroyed.
	 */
	private class FormPageAdapter extends FragmentPagerAdapter {
		public FormPageAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			fragment = null;
		}

		@Override
		public Fragment getItem(int position) {
				fragment = new MagFormFragment();
				Bundle args = new Bundle();
				// The month comes from the label at creation time, not from the page position,
				// which is why onClick must update the label before scrolling.
				String date = tv_date.getText().toString();
				args.putString("tag", "1");
				args.putString("key",key);
				args.putString("data",date);
				args.putString("currentSalerID",currentSalerID);
				fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			return 1000;
		}
	}


}

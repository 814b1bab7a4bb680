package com.bravatra.newimm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.CusCommentAct;
import com.bravatra.newimm.act.DealOrderAct;
import com.bravatra.newimm.act.DisposableAct;
import com.bravatra.newimm.act.FullPayCarAct;
import com.bravatra.newimm.act.MagActionAnalyseActivity;
import com.bravatra.newimm.act.MagDealDetailAct;
import com.bravatra.newimm.act.MagLoseApproveActivity;
import com.bravatra.newimm.act.MagNoticeActivity;
import com.bravatra.newimm.act.MagSaleFormActivity;
import com.bravatra.newimm.act.ReturnVisitActivity;
import com.bravatra.newimm.act.SearchActivity2;
import com.bravatra.newimm.act.SmsMagActiviey;
import com.bravatra.newimm.act.TypeStockActivity;
import com.bravatra.newimm.adapter.BigMagToolsAdp;
import com.bravatra.newimm.adapter.ManToolAdapter;
import com.bravatra.newimm.bean.HomeNotReadInfo;
import com.bravatra.newimm.bean.MagTodayInfo;
import com.bravatra.newimm.bean.SmsInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.CustomerBar;
import com.bravatra.newimm.view.IndicatorView;
import com.bravatra.newimm.view.InterceptorFrame;
import com.bravatra.newimm.view.LazyViewPager;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home dashboard for manager roles. It holds an endless, auto-advancing pager of three forms,
 * today's counts, a tool grid with per-tool counts and an unread-notice badge. The layout follows
 * the stored RoleType, 2 or 3.
 */
public class MagHomeFragment1 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LazyViewPager.OnPageChangeListener {
    private ScrollView mScrollView;
    private LazyViewPager mVpWorkForm;
    private LinearLayout mLlManager;
    private GridView mGvTools;
    private View mllKongbai;
    private Fragment fragment;
    private View view;
    private CustomerBar mCbDefeatApproval, mCbFullPayCar, mCbDealOrder, mCbDisposable;
    private TextView mDefApp, mDealOrder, mFirstTaskCount, mFailOrderCount, mSecondTaskCount, mOrderCount, mTotalTask, mTrialDriveCount, mTv_week;
    private BadgeView nowOrderView, orderDealView, failAppBadge = new BadgeView(UIUtils.getContext()), badgeView, failApproveView, fullPayBadge = new BadgeView(UIUtils.getContext()), dealOrderBadge = new BadgeView(UIUtils.getContext()), dispBadge = new BadgeView(UIUtils.getContext());
    private LinearLayout mLl_left, mLl_right, search_cus;
    LinearLayout ll_notice;
    private AutoTask task;
    private AutoVpTask vpTask;
    private List<BaseFragment> fragments;
    private ManToolAdapter magAdapter;
    private IndicatorView indicatorView;
    private String userID;
    private List<String> mReqUrl = new ArrayList<>(Arrays.asList(
            "http://mobile-api.example/api/CommonApi?API=GetTotalFlowNumForManager",
            "http://mobile-api.example/api/CommonApi?API=GetFirstFlowNumForManager",
            "http://mobile-api.example/api/CommonApi?API=GetPotentialCustomerNum"));
    private List<String> mFormNames = new ArrayList<>(Arrays.asList("展厅混合总客流", "首次客流量", "潜客留档率"));
    private boolean isFirst = true;
    private SwipeRefreshLayout sr_refersh;
    private int isGeneralMag = 0;
    private BigMagToolsAdp bigMagadapter;
    private RelativeLayout rl_above_pager;
    private RelativeLayout.LayoutParams rl;
    LinearLayout v_notice;
    HomeNotReadInfo homeNotReadInfo;
    SmsInfo smsInfo;
    private BadgeView mBadgeView;
    private int roleType;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(mContext, R.layout.page_mag_page, null);

        sr_refersh = (SwipeRefreshLayout) view.findViewById(R.id.sr_refersh);
        setSwipeView();
        rl_above_pager = (RelativeLayout) view.findViewById(R.id.rl_above_pager);
        mVpWorkForm = (LazyViewPager) view.findViewById(R.id.vp_work_form);
        mScrollView = (ScrollView) view.findViewById(R.id.sv);
        v_notice = (LinearLayout) view.findViewById(R.id.v_notice);
        ll_notice = (LinearLayout) view.findViewById(R.id.ll_notice);
        search_cus = (LinearLayout) view.findViewById(R.id.search_cus);
        mLlManager = (LinearLayout) view.findViewById(R.id.ll_manager);
        mllKongbai = view.findViewById(R.id.ll_item_kongbai);
        mGvTools = (GridView) view.findViewById(R.id.gv_tools);
        mCbDefeatApproval = (CustomerBar) view.findViewById(R.id.cb_defeat_approval);
        mCbFullPayCar = (CustomerBar) view.findViewById(R.id.cb_full_pay_car);
        mCbDealOrder = (CustomerBar) view.findViewById(R.id.cb_deal_order);
        mCbDisposable = (CustomerBar) view.findViewById(R.id.cb_disposable);
        mTv_week = (TextView) view.findViewById(R.id.tv_week);
        mLl_left = (LinearLayout) view.findViewById(R.id.ll_left);
        mTotalTask = (TextView) view.findViewById(R.id.totalTask);
        mFirstTaskCount = (TextView) view.findViewById(R.id.firstTaskCount);
        mSecondTaskCount = (TextView) view.findViewById(R.id.secondTaskCount);
        mLl_right = (LinearLayout) view.findViewById(R.id.ll_right);
        mOrderCount = (TextView) view.findViewById(R.id.orderCount);
        mFailOrderCount = (TextView) view.findViewById(R.id.failOrderCount);
        mTrialDriveCount = (TextView) view.findViewById(R.id.trialDriveCount);
        badgeView = new BadgeView(getActivity());
        mDefApp = mCbDefeatApproval.getIcon();
        mDealOrder = mCbDealOrder.getIcon();

        setIndicator();
        // setIndicator has to run first, since it creates indicatorView and its layout params.
        rl_above_pager.addView(indicatorView);
        return view;
    }

    private void setSwipeView() {
        sr_refersh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        sr_refersh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh waits 2 s before forcing the spinner on and sending both requests;
                // reqNetData's listeners turn it off again.
                sr_refersh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sr_refersh.setRefreshing(true);
                        reqNetData();
                        reqNoticeCount();
                    }
                }, 2000);

            }
        });
    }

    private void setIndicator() {
        indicatorView = new IndicatorView(UIUtils.getContext());
        rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        indicatorView.setLayoutParams(rl);
        // The rules go onto the same params object already set on the view, so they still apply.
        // The indicator sits centered at the bottom, with 20 px margins on the right and bottom.
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.setMargins(0, 0, 20, 20);
        indicatorView.setInterval(5);
        indicatorView.setIndicatorDrawable(UIUtils.getDrawable(R.drawable.indicator));
        indicatorView.setSelection(0);
        // The count has to equal the number of forms in the pager, three.
        indicatorView.setCount(3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Folds the endless page position onto the three indicator dots set by setCount(3); e.g.
        // position 10001 selects dot 2.
        indicatorView.setSelection(position % 3);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void initData() {

        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);

        // RoleType reads as -1 when nothing is stored. Only 2 and 3 change the layout; any other
        // value keeps isGeneralMag at 0 and sets no grid adapter.
        if (roleType == 2) {// 总监
            isGeneralMag = 0;
            // mEssageS may still be empty here; reqNetData replaces this adapter once counts
            // arrive.
            magAdapter = new ManToolAdapter(mEssageS);
            mGvTools.setAdapter(magAdapter);
        } else if (roleType == 3) {// 大总监
            mLlManager.setVisibility(View.GONE);
            isGeneralMag = 1;
        }
        mTv_week.setText(CommonUtil.getStringDate("EEEE MM月dd日"));

        mVpWorkForm.setAdapter(new FormPageAdapter(getChildFragmentManager()));
        // Starting deep inside the endless range lets the user swipe backward as well as forward;
        // 10000 % 3 = 1, so the first form shown is entry 1 of mReqUrl and mFormNames.
        mVpWorkForm.setCurrentItem(10000);
        mVpWorkForm.setOffscreenPageLimit(3);
        InterceptorFrame frame = new InterceptorFrame(UIUtils.getContext());
        frame.addInterceptorView(mVpWorkForm, 12);
    }

    @Override
    public void onStart() {
        super.onStart();


        // Sends the user request and both dashboard requests; onResume, which follows, sends the
        // notice count again.
        requestNet();
        reqNetData();
        reqNoticeCount();
    }

    private void requestNet() {
        String strURL = String.format("http://mobile-api.example/api/CommonApi?API=Stark_APP_AddExtendHUser&UserID=" + userID);
        volleyRequest(strURL, new Response.Listener<String>() {
            // The response body is ignored; only a failure is shown to the user.
            @Override
            public void onResponse(String s) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求错误，请检查网络");
            }
        });

    }

    private void reqNoticeCount() {
        String strURL = String.format("http://mobile-api.example/api/CommonApi?API=NotReadNewsCount&UserID=" + userID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                // 服务器的消息对象
                homeNotReadInfo = JSON.parseObject(s, HomeNotReadInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result leaves the badge as it is. A total of 0 hides badgeView.
                        // Any other total shows it on v_notice, and the following setNoCount
                        // changes nothing because it only acts on counts below 1.
                        if (homeNotReadInfo.getApiParamObj().size() != 0) {
                            if (homeNotReadInfo.getApiParamObj().get(0).getTotal() == 0) {
                                setNoCount(homeNotReadInfo.getApiParamObj().get(0).getTotal(), badgeView, v_notice);
                            } else {
                                setRedIcon(homeNotReadInfo.getApiParamObj().get(0).getTotal(), v_notice, badgeView);
                                setNoCount(homeNotReadInfo.getApiParamObj().get(0).getTotal(), badgeView, v_notice);
                            }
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

    @Override
    public void onResume() {
        super.onResume();
        reqNoticeCount();
        // Resetting isFirst lets the next AutoTask start fire at once instead of after 10 s.
        isFirst = true;
        // A fresh task is made on every resume and stopped in onPause, so the carousel restarts
        // its 10 s wait each time the fragment comes back.
        vpTask = new AutoVpTask();
        vpTask.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void reqNetData() {
        // isGeneralMag goes out as 0 or 1; initData sets 1 only for roleType 3 and leaves it at 0
        // otherwise.
        final String strURL = String.format("http://mobile-api.example//api/CommonApi?API=ManagerIndexPeter&UserID=%s&isGeneralManager=%d", userID, isGeneralMag);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                final MagTodayInfo magTodayInfo = JSON.parseObject(s, MagTodayInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (magTodayInfo.getApiParamObj().size() != 0) {
                            addNotices(magTodayInfo);
                            mTotalTask.setText("" + magTodayInfo.getApiParamObj().get(0).getTotalTask());
                            mOrderCount.setText("" + magTodayInfo.getApiParamObj().get(0).getOrderCount());
                            mFirstTaskCount.setText("" + magTodayInfo.getApiParamObj().get(0).getFirstTaskCount());
                            mSecondTaskCount.setText("" + magTodayInfo.getApiParamObj().get(0).getSecondTaskCount());
                            mTrialDriveCount.setText("" + magTodayInfo.getApiParamObj().get(0).getTrialDriveCount());
                            mFailOrderCount.setText("" + magTodayInfo.getApiParamObj().get(0).getFailOrderCount());
                        } else {
                            // With no data row the list is refilled with zeros of the same length
                            // addNotices would give this role, eight or four, so the grid still
                            // gets a full set of counts.
                            mEssageS.clear();
                            if (roleType == 2) {
                                mEssageS.add(0);
                                mEssageS.add(0);
                                mEssageS.add(0);
                                mEssageS.add(0);
                                mEssageS.add(0);
                                mEssageS.add(0);
                                mEssageS.add(0);
                                mEssageS.add(0);
                            } else {
                                mEssageS.add(0);
                                mEssageS.add(0);
                                mEssageS.add(0);
                                mEssageS.add(0);
                            }
                        }

                        // The adapter is rebuilt on every response so the grid picks up the
                        // refreshed mEssageS; roles other than 2 and 3 get no grid adapter here.
                        if (roleType == 2) {
                            magAdapter = new ManToolAdapter(mEssageS);
                            mGvTools.setAdapter(magAdapter);
                        } else if (roleType == 3) {
                            bigMagadapter = new BigMagToolsAdp(mEssageS);
                            mGvTools.setAdapter(bigMagadapter);
                        }
                        // Ends the pull-to-refresh spinner; the error listener does the same, so
                        // the spinner stops whichever way the request ends.
                        sr_refersh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        sr_refersh.setRefreshing(false);
                    }
                });
                UIUtils.showToastSafe("网络请求错误，请检查网络");
            }
        });
    }


    /**
     * Per-tool counts handed to the grid adapter; addNotices or reqNetData rebuild it on each
     * dashboard response.
     */
    public List<Integer> mEssageS = new ArrayList<>();

    /**
     * The list layout depends on roleType and has to match the order the tool grid expects. For
     * roleType 2 it has eight slots, with the fail-approve count at 1 and the message count at 2.
     * Any other role gets four slots, with the message count at 0. Only element 0 of
     * getApiParamObj() is read, so callers must check that it is non-empty.
     */
    private void addNotices(MagTodayInfo magTodayInfo) {
        mEssageS.clear();
        if (roleType == 2) {
            mEssageS.add(0);
            mEssageS.add(magTodayInfo.getApiParamObj().get(0).getFailApproveCount());
            mEssageS.add(magTodayInfo.getApiParamObj().get(0).getMessageCount());
            mEssageS.add(0);
            mEssageS.add(0);
            mEssageS.add(0);
            mEssageS.add(0);
            mEssageS.add(0);
        } else {
            mEssageS.add(magTodayInfo.getApiParamObj().get(0).getMessageCount());
            mEssageS.add(0);
            mEssageS.add(0);
            mEssageS.add(0);
        }

    }

    /**
     * Shows v for a non-zero count and hides it for 0; the badge is returned unchanged.
     */
    private BadgeView setRedImage(int newCount, View v, BadgeView badgeView) {
        if (newCount != 0) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
        return badgeView;
    }

    /**
     * Hides the badge only for counts below 1; larger counts leave it as it is.
     */
    private void setNoCount(int count, BadgeView failApproveView, View view) {
        if (count < 1) {
            if (failApproveView != null) {
                failApproveView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows v when newCount is non-zero, with counts above 99 shown as "99+" (150 gives "99+").
     * With a null badgeView a new badge is made through CommonUtil and returned; a count of 0
     * changes nothing and returns the argument.
     */
    public BadgeView setRedIcon(int newCount, View v, BadgeView badgeView) {
        if (newCount != 0) {
            v.setVisibility(View.VISIBLE);
            if (badgeView != null) {
                badgeView.setTargetView(v);
                badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
                if (newCount > 99) {
                    badgeView.setText("99+");
                } else {
                    badgeView.setText(String.valueOf(newCount));
                }

            } else {
                badgeView = CommonUtil.getBadgeV(v, String.valueOf(newCount));
            }
        }
        return badgeView;
    }

    @Override
    public void initListener() {
        super.initListener();
        mCbDefeatApproval.setOnClickListener(this);
        mCbFullPayCar.setOnClickListener(this);
        mCbDealOrder.setOnClickListener(this);
        mCbDisposable.setOnClickListener(this);
        mGvTools.setOnItemClickListener(this);
        search_cus.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
        mVpWorkForm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pauses auto-advance while a finger is on the pager and resumes on release or
                // cancel. Returning false leaves the event to the pager's own swipe handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    vpTask.stop();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    vpTask.start();
                }
                return false;
            }
        });
        mVpWorkForm.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_notice:
                UIUtils.startActivity(new Intent(mContext, SmsMagActiviey.class));
                break;
            case R.id.search_cus:
                UIUtils.startActivity(new Intent(mContext, SearchActivity2.class));
                break;
            case R.id.cb_defeat_approval:
                UIUtils.startActivity(new Intent(mContext, MagLoseApproveActivity.class));
                break;
            case R.id.cb_full_pay_car:
                UIUtils.startActivity(new Intent(mContext, FullPayCarAct.class));
                break;
            case R.id.cb_deal_order:
                UIUtils.startActivity(new Intent(mContext, DealOrderAct.class));
                break;
            case R.id.cb_disposable:
                UIUtils.startActivity(new Intent(mContext, DisposableAct.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions 0 to 3 open different screens depending on roleType; 4 to 6 open the same
        // screen for every role, and any other position does nothing.
        switch (position) {
            case 0:
                if (roleType == 2) {
                    UIUtils.startActivity(new Intent(mContext, ReturnVisitActivity.class));
                } else {
                    UIUtils.startActivity(new Intent(mContext, MagNoticeActivity.class));
                }

                break;
            case 1:
                if (roleType == 2) {
                    UIUtils.startActivity(new Intent(mContext, MagLoseApproveActivity.class));
                } else {
                    UIUtils.startActivity(new Intent(mContext, MagSaleFormActivity.class));
                }
                break;
            case 2:
                if (roleType == 2) {
                    UIUtils.startActivity(new Intent(mContext, CusCommentAct.class));
                } else {
                    UIUtils.startActivity(new Intent(mContext, MagActionAnalyseActivity.class));
                }
                break;
            case 3:
                if (roleType == 2) {
                    UIUtils.startActivity(new Intent(mContext, MagNoticeActivity.class));
                } else {
                    UIUtils.startActivity(new Intent(mContext, TypeStockActivity.class));
                }
                break;
            case 4:
                UIUtils.startActivity(new Intent(mContext, MagSaleFormActivity.class));
                break;
            case 5:
                UIUtils.startActivity(new Intent(mContext, TypeStockActivity.class));
                break;
            case 6:
                UIUtils.startActivity(new Intent(mContext, MagDealDetailAct.class));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        vpTask.stop();
    }


    private class FormPageAdapter extends FragmentPagerAdapter {
        public FormPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Only drops the reference to the last page made; getItem sets it again for each new
            // page.
            fragment = null;
        }

        @Override
        public Fragment getItem(int position) {
            // mReqUrl and mFormNames are indexed in parallel by this value, so both lists need at
            // least three entries in the same order; e.g. position 10002 gives index 2, the third
            // URL and the third name.
            int index = position % 3;
            fragment = new ItemFormFragment();
            Bundle args = new Bundle();
            args.putInt("Index", index);
            args.putString("url", mReqUrl.get(index));
            args.putString("formName", mFormNames.get(index));
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public int getCount() {
            // Reports an effectively endless page count so the form pager can keep swiping
            // forward; getItem folds every position back onto the three forms with position % 3.
            return Integer.MAX_VALUE;
        }
    }

    private class AutoTask implements Runnable {

        private boolean flag = false;

        @Override
        public void run() {
            if (flag) {
                UIUtils.postDelayed(this, 10000);
                reqNetData();
            }
        }

        /**
         * The first start after isFirst is set runs at once and later starts wait 10 s. run then
         * reschedules itself every 10 s and reloads the dashboard until stop clears flag.
         */
        public void start() {
            if (!flag) {
                flag = true;
                UIUtils.removeCallbacks(this);
                if (isFirst) {
                    UIUtils.postDelayed(this, 0);
                    isFirst = false;
                } else {
                    UIUtils.postDelayed(this, 10000);
                }
            }
        }

        public void stop() {
            UIUtils.removeCallbacks(this);
            if (flag) {
                flag = false;
            }
        }
    }

    private class AutoVpTask implements Runnable {

        private boolean flag = false;

        @Override
        public void run() {
            if (flag) {
                int current = mVpWorkForm.getCurrentItem() + 1;
                mVpWorkForm.setCurrentItem(current);
                UIUtils.postDelayed(this, 10000);
            }
        }

        /**
         * Calling start while already running does nothing. Removing pending callbacks first keeps
         * at most one advance queued, one page every 10 s.
         */
        public void start() {
            if (!flag) {
                flag = true;
                UIUtils.removeCallbacks(this);
                UIUtils.postDelayed(this, 10000);
            }
        }

        /**
         * Clears queued advances only while running; the touch listener and onPause rely on this
         * to pause the carousel.
         */
        public void stop() {
            if (flag) {
                UIUtils.removeCallbacks(this);
                flag = false;
            }
        }
    }
}

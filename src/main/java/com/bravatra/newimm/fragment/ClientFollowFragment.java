/*
 * Hosts three child fragments in a ViewPager under three tab buttons and a sliding indicator line.
 * initView binds the buttons and names them from mTabNames, and initData builds the child
 * fragments in the same order and sets the adapter. initListener links the two directions: a tab
 * click selects the page at that button's index, and a page change recolors the tabs and moves the
 * line. The tab, name and fragment lists must keep the same length and order, because their
 * indexes are matched one-to-one.
 */
package com.bravatra.newimm.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.OrderListAdapter;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售顾问 - 客户跟进(MainActivity第1个页签): 跟进任务 / 跟进记录 / 接待完成 三个页签
 */
public class ClientFollowFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager mVpFollow;
    private View indicateLine;
    private List<Button> mTabs;
    private List<BaseFragment> fragments;
    /**
     * Indexed in step with mTabs; there must be at least as many names as buttons.
     */
    private String[] mTabNames = {"跟进任务", "跟进记录", "接待完成"};

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_client_follow, container, false);
        mTabs = new ArrayList<>();
        ((TextView) view.findViewById(R.id.title)).setText("客户跟进");
        mTabs.add((Button) view.findViewById(R.id.btn_follow_task));
        mTabs.add((Button) view.findViewById(R.id.btn_follow_table));
        mTabs.add((Button) view.findViewById(R.id.btn_end_compete));
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setText(mTabNames[i]);
        }
        indicateLine = view.findViewById(R.id.indicate_line);
        mVpFollow = (ViewPager) view.findViewById(R.id.vp_client_follow);
        return view;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        fragments.add(new FollowTaskFragment());
        fragments.add(new FollowTableFragment());
        fragments.add(new EndCompeteFragment());
        mVpFollow.setAdapter(new OrderListAdapter(getChildFragmentManager(), fragments));
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // recreate the child fragments.
        mVpFollow.setOffscreenPageLimit(2);
        updateTabs(0);
        int screenW = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The line is one tab wide: screen width divided by the page count, for example 1080 / 3 =
        // 360 pixels.
        indicateLine.getLayoutParams().width = screenW / fragments.size();
        indicateLine.requestLayout();
    }

    @Override
    public void initListener() {
        super.initListener();
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setOnClickListener(this);
        }
        mVpFollow.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int width = indicateLine.getWidth();
                // The offset is the page index times the line width, plus the scrolled fraction of
                // a width. For a 360-pixel line halfway from page 1 to page 2, that gives 360 +
                // 180 = 540.
                ViewHelper.setTranslationX(indicateLine, position * width + (int) (width * positionOffset));
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // indexOf returns the button's place in mTabs, which equals the page index because both
        // lists share the same order.
        mVpFollow.setCurrentItem(mTabs.indexOf(v));
    }

    private void updateTabs(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.qianlan : R.color.font2));
        }
    }
}

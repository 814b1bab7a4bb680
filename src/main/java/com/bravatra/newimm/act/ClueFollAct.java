/*
 * Shows a two-page ViewPager of lead lists, with two tab buttons above it and an indicator line
 * under them. initView binds the views; initData and initListener use those views, so they depend
 * on initView having run. Tapping a tab only moves the pager. The page listener then recolours the
 * tabs and slides the indicator, so the pager position alone decides which tab looks selected.
 */
package com.bravatra.newimm.act;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.OrderListAdapter;
import com.bravatra.newimm.fragment.ClueFollFragment;
import com.bravatra.newimm.fragment.NoInvalidFragment;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class ClueFollAct extends BaseActivity implements View.OnClickListener {

    private ViewPager mVpClue;
    private Button mBtNoInvalid;
    private Button mBtClueFoll;
    private TextView title;
    private View indicateLine;
    private OrderListAdapter myPageAdapter;
    /**
     * List order sets the pager indices: 0 is clueFollFragment and 1 is noInvalidFragment, the
     * same indices that onClick and updateTabs use.
     */
    private ArrayList fragments;
    private ClueFollFragment clueFollFragment;
    private NoInvalidFragment noInvalidFragment;
    private View ll_left;
    private int screenW;

    @Override
    protected void initView() {
        setContentView(R.layout.act_clue_foll);
        title = (TextView) findViewById(R.id.title);
        ll_left = findViewById(R.id.ll_left);
        title.setText("线索列表");
        mBtClueFoll = ((Button) findViewById(R.id.btn_clue_foll));
        mBtNoInvalid = ((Button) findViewById(R.id.btn_no_invalid));
        indicateLine = findViewById(R.id.indicate_line);
        mVpClue = ((ViewPager) findViewById(R.id.vp_clue));
    }

    @Override
    protected void initData() {
        fragments = new ArrayList();
        clueFollFragment = new ClueFollFragment();
        noInvalidFragment = new NoInvalidFragment();
        fragments.add(clueFollFragment);
        fragments.add(noInvalidFragment);
        myPageAdapter = new OrderListAdapter(getSupportFragmentManager(), fragments);
        mVpClue.setAdapter(myPageAdapter);

        // The first tab is coloured as selected here because the page listener is attached only
        // later, in initListener.
        updateTabs(0);
        screenW = getWindowManager().getDefaultDisplay().getWidth();
        // The two tabs split the screen, so the indicator is half the display width, and
        // onPageScrolled moves it in steps of that width.
        indicateLine.getLayoutParams().width = screenW / 2;
        indicateLine.requestLayout();
    }

    @Override
    protected void initListener() {
        mBtClueFoll.setOnClickListener(this);
        mBtNoInvalid.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        mVpClue.setOnPageChangeListener(new OnMainPageChangeListener());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clue_foll:
                mVpClue.setCurrentItem(0);
                break;
            case R.id.btn_no_invalid:
                mVpClue.setCurrentItem(1);
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }

    private void updateTabs(int position) {
        updateTab(position, 0, mBtClueFoll);
        updateTab(position, 1, mBtNoInvalid);
    }

    /**
     * The tab whose index equals position gets qianlan and the other gets font2; a position other
     * than 0 or 1 leaves both tabs in font2.
     */
    private void updateTab(int position, int tabPosition, TextView tab) {
        int blue = getResources().getColor(R.color.qianlan);
        int halfWhite = getResources().getColor(R.color.font2);
        if (position == tabPosition) {
            tab.setTextColor(blue);
        } else {
            tab.setTextColor(halfWhite);
        }
    }

    private class OnMainPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator follows the swipe: its translation is position times the indicator
            // width, plus the fraction of that width already scrolled. With a 540-pixel line,
            // position 0 and positionOffset 0.5 give 0 + 270 = 270 pixels.
            int offsetX = (int) (indicateLine.getWidth() * positionOffset);
            int startX = position * indicateLine.getWidth();
            int translationX = startX + offsetX;
            ViewHelper.setTranslationX(indicateLine, translationX);
        }

        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}

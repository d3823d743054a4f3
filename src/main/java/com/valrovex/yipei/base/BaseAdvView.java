/*
 * Banner view that combines a ViewPager, a StripSlide indicator and an auto-play controller.
 * Construction inflates the layout, sets the pager height from the screen width, starts auto-play
 * and keeps the indicator in step with page changes. setDatas replaces the shared item list in
 * place and refreshes pager and indicator. Auto-play is paused when the view leaves the window and
 * resumed when it comes back.
 */
package com.valrovex.yipei.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.common.LoopPagerAdapter;
import com.lornelio.xbase.view.StripSlide;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;

import app.config.SizeConfig;

import java.util.ArrayList;
import java.util.List;

import app.ui.AutoPlayController;

public class BaseAdvView extends RelativeLayout {
    private ViewPager viewPager;
    private StripSlide stripSlide;
    private AdvPagerAdapter adapter;
    private AutoPlayController autoScroller;
    /**
     * The same list object is handed to AdvPagerAdapter, so setDatas must change it in place
     * rather than replace it.
     */
    private List<HomeItem> datas = new ArrayList<HomeItem>();
    /**
     * True only after a detach has paused auto-play, so the first attach does not start the
     * already running controller a second time.
     */
    private boolean pausedOnDetach;

    public BaseAdvView(Context context) {
        super(context);
        initView();
    }

    public BaseAdvView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView();
    }

    public BaseAdvView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflation must come before setupViews, which looks up the pager and indicator by id, and the
     * page listener needs the pager that setupViews assigns.
     */
    private void initView() {

        inflate(getContext(), R.layout.layout_base_view_adv, this);
        setupViews();

        bindPageListener();
    }

    private void bindPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recomputes count and offset on each page change, mapping the pager position into
                // the range of the item list.
                stripSlide.setIcount(datas.size());
                stripSlide.setOffset(LoopPagerAdapter.getRealPosition(position, datas.size()));
            }
        });
    }

    private void setupViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        stripSlide = (StripSlide) findViewById(R.id.v_ss);
        adapter = new AdvPagerAdapter(getContext(), datas);
        viewPager.setAdapter(adapter);
        autoScroller = new AutoPlayController(viewPager);
        // Auto-play starts as soon as the view is built, even while the list is still empty.
        autoScroller.start();

        DisplayMetrics dm = getResources().getDisplayMetrics();// 获取当前屏幕
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        // The pager's height is the screen width scaled by heightMedium / heightMax; multiplying
        // before dividing keeps the integer division from losing the fraction.
        lp.height = dm.widthPixels * SizeConfig.heightMedium / SizeConfig.heightMax;
        viewPager.setLayoutParams(lp);
    }

    /**
     * The adapter is notified first so the pager sees the updated list; when the flag is set, the
     * pager jumps to the adapter's start position before the indicator offset is taken from the
     * current item. Nothing happens once the context is gone.
     */
    private void refresh(boolean checkAndMoveToLastPosition) {
        if (getContext() == null) return;

        adapter.notifyDataSetChanged();

        if (checkAndMoveToLastPosition)
            viewPager.setCurrentItem(adapter.getStartPosition());

        stripSlide.setIcount(datas.size());
        stripSlide.setOffset(LoopPagerAdapter.getRealPosition(viewPager.getCurrentItem(), datas.size()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroller != null && pausedOnDetach) {
            pausedOnDetach = false;
            autoScroller.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoScroller != null) {
            autoScroller.pause();
            pausedOnDetach = true;
        }
    }

    /**
     * A list with a new size resets the pager to its start position, while one of the same size
     * keeps the current page; for example, 3 items replaced by 5 jumps back, but 3 replaced by 3
     * does not. A null list empties the banner without moving the pager.
     */
    public void setDatas(List<HomeItem> datas) {
        if (datas != null) {
            boolean sameSize = datas.size() == this.datas.size();
            this.datas.clear();
            this.datas.addAll(datas);
            refresh(!sameSize);
        } else {
            this.datas.clear();
            refresh(false);
        }
    }

}

/*
 * Base class for the home activity sections. Each section shows a title row with optional more and
 * receive buttons, an auto-playing ad ViewPager with a strip indicator, one ad image and a goods
 * RecyclerView. Subclasses supply the column count, holder creation and binding, and click
 * actions, and the inner adapter forwards to those methods. The data setters may run before the
 * view exists: the lists are kept, and the created flag blocks view updates until onCreateView
 * runs initViews and then onViewReady, which replays the stored lists.
 */
package com.valrovex.yipei.main.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ImageLoadHelper;

import app.config.SizeConfig;

import com.lornelio.xbase.view.StripSlide;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.main.home.activity.adapter.ActAdvPagerAdapter;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;


import app.ui.AutoPlayController;

/**
 * 美好活动
 */
public abstract class BaseActivitFrament extends Fragment {

    private Context context;
    private View rootView;
    private LinearLayout titleLayout;
    private ImageView titleIcon;
    private TextView titleText;
    private TextView receiveButton;
    private TextView moreButton;
    private View dividerLine;
    private ViewPager advPager;
    private ActAdvPagerAdapter advAdapter;
    private StripSlide stripSlide;
    private AutoPlayController autoPlayHelper;
    private RecyclerView goodsRecycler;
    private ActivitGoodAdapter goodsAdapter;
    private ImageView advImage;

    /**
     * The setters clear and refill these lists in place instead of assigning new ones, which keeps
     * the reference that was passed to ActAdvPagerAdapter.
     */
    public List<HomeItem> advItems = new ArrayList<>();
    public List<HomeItem> goodsItems = new ArrayList<>();
    private HomeItem currentItem;
    /**
     * False until onViewReady. The refresh methods return early while it is false, because the
     * views they touch have not yet been found.
     */
    private boolean created = false;

    /**
     * Called last in initViews, so every view field is already set when subclasses run it.
     */
    protected abstract void initSubViews();

    public abstract void onReceiveClick();

    public abstract void onMoreAction();

    public abstract void bindGoodsHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder createGoodsHolder(@NonNull ViewGroup parent, int viewType);

    //布局的样式
    protected abstract int getColumnCount();

    /**
     * A positive column count gives a vertical grid with 10 dp side margins and 5 dp top and
     * bottom margins. Zero or a negative count gives one horizontal row. The margin cast requires
     * the RecyclerView's parent to be a LinearLayout.
     */
    private void initRecycler() {
        int columnCount = getColumnCount();
        if (columnCount > 0) {
            GridLayoutManager llayoutManager = new GridLayoutManager(context, columnCount);
            llayoutManager.setReverseLayout(false);
            llayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            llayoutManager.setAutoMeasureEnabled(true);
            goodsRecycler.setLayoutManager(llayoutManager);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsRecycler.getLayoutParams();
            layoutParams.leftMargin = ScreenUtils.dp2px(getContext(), 10f);
            layoutParams.rightMargin = ScreenUtils.dp2px(getContext(), 10f);
            layoutParams.topMargin = ScreenUtils.dp2px(getContext(), 5f);
            layoutParams.bottomMargin = ScreenUtils.dp2px(getContext(), 5f);
            goodsRecycler.setLayoutParams(layoutParams);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            linearLayoutManager.setAutoMeasureEnabled(true);
            goodsRecycler.setLayoutManager(linearLayoutManager);
        }

        // Nested scrolling is turned off so the list moves with the outer page instead of
        // scrolling on its own.
        goodsRecycler.setNestedScrollingEnabled(false);
        goodsAdapter = new ActivitGoodAdapter();
        goodsRecycler.setAdapter(goodsAdapter);
    }


    private void bindListeners() {
        advImage.setOnClickListener(new View.OnClickListener() {
            //set点击事件
            @Override
            public void onClick(View v) {
                onReceiveClick();
            }
        });
        moreButton.setOnClickListener(this::onMoreClick);
        advPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter maps the pager position back to an item index before the strip
                // moves; negative results are skipped.
                int actPos = advAdapter.getRealPosition(position);
                if (actPos >= 0)
                    stripSlide.setOffset(actPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Order matters: initAdv creates advAdapter before bindListeners uses it, initRecycler creates
     * the goods adapter, and initSubViews runs last.
     */
    private void initViews() {
        titleLayout = rootView.findViewById(R.id.ll_top);
        titleIcon = rootView.findViewById(R.id.iv_title);
        titleText = rootView.findViewById(R.id.tv_title);
        receiveButton = rootView.findViewById(R.id.tv_btn_receive);
        moreButton = rootView.findViewById(R.id.tv_btn_more);
        dividerLine = rootView.findViewById(R.id.v_line);

        advPager = rootView.findViewById(R.id.vp_adv);

        stripSlide = rootView.findViewById(R.id.ss_line);
        goodsRecycler = rootView.findViewById(R.id.rc_goods);
        advImage = rootView.findViewById(R.id.iv_adv);
        initAdv();
        initRecycler();
        bindListeners();
        initSubViews();
    }

    private void initAdv() {
        advAdapter = new ActAdvPagerAdapter(getContext(), advItems);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = advPager.getLayoutParams();
        // The height follows the screen width: (width − 30 dp) × SizeConfig.widthMedium /
        // SizeConfig.heightLarge. Multiplying before dividing makes the integer division lose less
        // precision.
        layoutParams.height = (dm.widthPixels - ScreenUtils.dp2px(getContext(), 30)) * SizeConfig.widthMedium / SizeConfig.heightLarge;
        advPager.setLayoutParams(layoutParams);
        advPager.setAdapter(advAdapter);
        // AutoPlayController drives the pager. It is started in refreshAdv and onResume only when
        // there are ads, and paused in onPause.
        autoPlayHelper = new AutoPlayController(advPager);
    }


    private void onMoreClick(View v) {
        onMoreAction();
    }


    /**
     * Does nothing before onViewReady. After that it hides the ad image when there is no current
     * item and otherwise loads that item's image.
     */
    private void updateAdvImage() {
        if (!created)
            return;
        if (currentItem != null)
            loadAdvImage(currentItem.getImg());
        else
            loadAdvImage(null);
    }


    /**
     * An out-of-range position throws from List.get, so callers must stay below getItemCount.
     */
    public Object getGoodsItem(int position) {
        return goodsItems.get(position);
    }

    /**
     * Final, so that every section sets created first and then replays the stored lists.
     * refreshAdv(true) also moves the pager to its start page.
     */
    public final void onViewReady() {
        created = true;
        refreshAdv(true);
        refreshGoods();
        updateAdvImage();
    }


    /**
     * A change in item count makes the pager jump to the adapter's start page. For example, 3 ads
     * replaced by 4 jumps, while 3 replaced by 3 keeps the current page. Null clears the ads
     * without moving the pager.
     */
    public void setAdvItems(List<HomeItem> advItems) {
        if (advItems != null) {
            boolean imageSizeChanged = advItems.size() != this.advItems.size();
            this.advItems.clear();
            this.advItems.addAll(advItems);
            refreshAdv(imageSizeChanged);
        } else {
            this.advItems.clear();
            refreshAdv(false);
        }
    }

    /**
     * Null hides the image; otherwise the image is loaded with a placeholder and shown.
     */
    protected void loadAdvImage(String imgUrl) {
        if (imgUrl == null) {
            advImage.setVisibility(View.GONE);
        } else {
            ImageLoadHelper.loadWithPlaceholder(advImage, imgUrl);
            advImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null just empties the goods list; otherwise the given items are added to goodsItems before
     * the refresh.
     */
    public void setGoodsItems(List<HomeItem> goodsItems) {
        this.goodsItems.clear();
        if (goodsItems != null)
            this.goodsItems.addAll(goodsItems);
        refreshGoods();
    }

    /**
     * Needs the views from initViews. A null or empty moreText hides the more button.
     */
    public void setTitle(String title, String moreText) {
        titleText.setText(title);
        if (TextUtils.isEmpty(moreText))
            moreButton.setVisibility(View.GONE);
        else {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setText(moreText);
        }

    }

    /**
     * Objects that are not HomeItems are ignored; a HomeItem opens its goods detail through
     * BannerRouter.
     */
    public void onItemClick(Object item) {
        if (item instanceof HomeItem) {
            BannerRouter.openGoodsDetailItem(getContext(), (HomeItem) item);
        }
    }

    /**
     * With ads, it shows the pager and the strip sized to the ad count and starts auto-play;
     * without ads, it hides both. The whole section, title included, is hidden when both ads and
     * goods are empty.
     */
    public void refreshAdv(boolean updatePadingYet) {
        if (!created)
            return;
        if (advItems.size() > 0) {

            stripSlide.setVisibility(View.VISIBLE);
            stripSlide.setIcount(advItems.size());
            advPager.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.GONE);
            autoPlayHelper.start();
        } else {
            stripSlide.setVisibility(View.GONE);
            advPager.setVisibility(View.GONE);
            dividerLine.setVisibility(View.VISIBLE);
        }
        advAdapter.notifyDataSetChanged();
        stripSlide.setIcount(advAdapter.getRealCount());
        if (updatePadingYet) {
            //跳到起始页
            advPager.setCurrentItem(advAdapter.getStartPosition());
        }
        if (goodsItems.size() > 0 || advItems.size() > 0) {
            titleLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            rootView.setVisibility(View.GONE);
        }
    }


    /**
     * Notifies the goods adapter and applies the same visibility rule as refreshAdv, so either
     * list being non-empty keeps the section visible.
     */
    public void refreshGoods() {
        if (!created)
            return;
        goodsAdapter.notifyDataSetChanged();
        if (goodsItems.size() > 0 || advItems.size() > 0) {
            titleLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Row count used by the inner adapter. It is public and not final, so a subclass can override
     * it to show a different number of rows than goodsItems holds.
     */
    public int getItemCount(){
        return goodsItems.size();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once per instance. initViews must finish before onViewReady so that the refreshes
        // have views to update.
        if (rootView == null) {
            context = getContext();
            rootView = inflater.inflate(R.layout.fragment_activit_base, container, false);
            initViews();
            onViewReady();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses ad auto-play while the fragment is paused; onResume restarts it only when ads
        // exist.
        autoPlayHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (advItems.size() > 0)
            autoPlayHelper.start();

    }


    /**
     * Makes the receive button visible and attaches the listener. It must be called only after the
     * view has been created.
     */
    public void setBtnReceiveListener(View.OnClickListener listener) {
        receiveButton.setVisibility(View.VISIBLE);
        receiveButton.setOnClickListener(listener);
    }

    /**
     * Forwards count, holder creation and binding to the outer fragment, so subclasses define the
     * goods rows without writing their own adapter.
     */
    public class ActivitGoodAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return BaseActivitFrament.this.getItemCount();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseActivitFrament.this.bindGoodsHolder(holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return BaseActivitFrament.this.createGoodsHolder(parent, viewType);
        }
    }

    /**
     * Returns the live list itself; changes made through it appear on screen only after
     * refreshGoods.
     */
    public List getGoodsItems() {
        return goodsItems;
    }
}

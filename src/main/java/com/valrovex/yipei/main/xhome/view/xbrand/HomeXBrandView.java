/*
 * Renders the home brand section: a grid of up to eight brands, a paged banner of activity titles,
 * and a backdrop image and colour. iniCreate builds the brand list and adapter. iniView finds the
 * views, attaches that adapter to a four-column grid and starts the section hidden, and
 * initListener wires the backdrop and brand clicks. setData shows the section only when banner
 * titles exist, refreshes the brands, banner and backdrop, and hides everything if any step
 * throws. setBanner splits the titles into pages of three for XBrandListBannerAdapter.
 */
package com.valrovex.yipei.main.xhome.view.xbrand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.home_bean.Brand;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.valrovex.yipei.bean.home_bean.HomeXBrandList;
import com.valrovex.yipei.main.new_home.adapter.HomeBrandAdapter;
import com.valrovex.yipei.module.columnbrand.BrandAreaActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import app.api.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeXBrandView extends BaseXViewGroup {

    // 添加品牌item布局
    private RecyclerView brandRecycler;
    /**
     * Created in iniCreate; iniView attaches it to the grid, so it must already exist when iniView
     * runs.
     */
    private HomeBrandAdapter brandAdapter;
    // 设置品牌数据集合
    private List<Brand> brands;

    private ImageView backdropImage;

    private LinearLayout backgroundLayout;

    private Banner bannerView;

    private LinearLayout indicatorContainer;

    private RectangleIndicator indicator;

    public HomeXBrandView(@NonNull Context context) {
        super(context);
    }

    public HomeXBrandView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeXBrandView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand_x;
    }

    @Override
    public void iniCreate(Context con) {
        super.iniCreate(con);

        // 设置品牌的数据集合
        brands = new ArrayList<>();
        // 创建品牌适配器
        brandAdapter = new HomeBrandAdapter(brands);

    }

    @Override
    public void iniView() {
        super.iniView();

        //轮播图
        bannerView = findViewById(R.id.view_xbrand_banner);
        indicator = findViewById(R.id.view_xbrand_indicator);
        indicatorContainer = findViewById(R.id.view_xbrand_indicator_top);
        bannerView.setIndicator(indicator, false);
        bannerView.setIntercept(false);

        // 赋值品牌图片
        backdropImage = findViewById(R.id.actview_img);
        //背景
        backgroundLayout = findViewById(R.id.actview_bg);

        // 查找品牌布局
        brandRecycler = findViewById(R.id.view_xbrand_re);
        // 设置自定义适配器
        brandRecycler.setAdapter(brandAdapter);
        // 设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        brandRecycler.setLayoutManager(layoutManager);
        // 禁用嵌套滑动
        brandRecycler.setNestedScrollingEnabled(false);

        //默认隐藏
        setVisibility(GONE);

    }

    @Override
    public void initListener() {
        super.initListener();

        backdropImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // 点击图片跳转品牌专区
                BrandAreaActivity.start(getContext());
            }
        });
        // 跳转品牌商品列表
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsWords words = new GoodsWords();
                // brands is the same list handed to the adapter by setNewData, so the click
                // position points at the brand shown in that cell. The numeric id becomes text for
                // the brand filter.
                words.brandId = "" + brands.get(position).id;
                GoodListActivity.start(getContext(), brands.get(position).name, words);
            }
        });
    }

    public void setData(HomeXBrandList list) {

        try {

            //判断显示是否隐藏
            if (list == null || ListUtils.isEmpty(list.list)) {
                // Banner titles decide visibility: without them the section stays hidden even when
                // brands exist.
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);

            //品牌
            if (!ListUtils.isEmpty(list.brand)) {//品牌

                // The field is then pointed at the server's brand list and capped by subList to
                // the first eight, which fill two rows of the four-column grid. For example, 10
                // brands show as 8.
                brands.clear();
                brands = list.brand;
                if (brands.size() > 8) brands = brands.subList(0, 8);
                brandAdapter.setNewData(brands);
                brandRecycler.setVisibility(VISIBLE);

            } else {
                brandRecycler.setVisibility(GONE);
            }

            if (!ListUtils.isEmpty(list.list)) {
                setBanner(list.list);
            }

            //背景图片
            ImageLoadHelper.loadMedium(backdropImage,list.img_backdrop);
            //背景色
            backgroundLayout.setBackground(
                    CommonUtil.colorDrawableFromHex(getContext(),R.drawable.icon_radius_brand_10dp_but, list.color_backdrop));

        } catch (Exception e) {
            // Any exception while binding, including a context that is not a LifecycleOwner in
            // setBanner, hides the whole section instead of leaving it half filled.
            setVisibility(GONE);
        }

    }

    /**
     * Turns the title list into banner pages of three titles each, then sets the banner's adapter,
     * lifecycle observer, five-second loop and indicator style.
     */
    private void setBanner(List<HomeXActTitle> list) {

        List<List<HomeXActTitle>> lists = ListUtils.partition(list, 3);

        // Walks backwards so that removals don't shift groups not yet visited. While more than one
        // group remains, any group without exactly three titles is dropped. If partition gives 3,
        // 3 and 1 titles, the last group is removed and two pages remain; a lone short group is
        // kept.
        for (int i = lists.size() - 1; i >= 0; i--) {

            if (lists.size() > 1 && lists.get(i).size() != 3) {
                lists.remove(i);
            }
        }

        List<BannerBrandGroup> bannerGoodsGroups = new ArrayList<>();

        for (int i = 0; i < lists.size(); i++) {
            //3个一组
            BannerBrandGroup bannerGoodsGroup = new BannerBrandGroup(lists.get(i));
            bannerGoodsGroups.add(bannerGoodsGroup);
        }

        XBrandListBannerAdapter bannerGoodsAdapter = new XBrandListBannerAdapter(bannerGoodsGroups);

        // The cast requires the view's context to be a LifecycleOwner, so the banner follows that
        // lifecycle.
        bannerView.setAdapter(bannerGoodsAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());

        bannerView.setLoopTime(5000L);
        bannerView.setIntercept(false);

        IndicatorConfig indicatorConfig = indicator.getIndicatorConfig();

        indicatorConfig.setNormalWidth(ScreenUtils.dp2px(getContext(), 15.0F));
        indicatorConfig.setSelectedWidth(ScreenUtils.dp2px(getContext(), 25.0F));
        indicatorConfig.setSelectedColor(getResources().getColor(R.color.C1));
        indicatorConfig.setNormalColor(getResources().getColor(R.color.C6));

        // The indicator row appears only when there is more than one page to swipe through.
        indicatorContainer.setVisibility(lists.size() > 1 ? View.VISIBLE : View.GONE);

    }
}

/*
 * Shows one activity section: a title, a backdrop image and colour, and an auto-playing banner
 * whose pages each hold a grid of goods. setData drives all of it. It hides the view for null data
 * or an empty goods list, and also when any step of binding throws, so a failed bind leaves the
 * section hidden rather than half filled. iniView must have run before setData, since setData
 * writes into the views it looks up. The right-hand area opens the same promotion path whatever
 * the data holds.
 */
package com.valrovex.yipei.main.xhome.view.act_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.BannerActBean;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.youth.banner.Banner;

import app.api.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeActView extends BaseXViewGroup {
    private Banner banner;
    private LinearLayout rightLayout;
    private TextView title;
    private HomeXActTitle data;
    private FrameLayout background;
    private ImageView backdropImage;

    public HomeActView(@NonNull Context context) {
        super(context);
    }

    private void setBanner(List<HomeXGoods> goods) {
        // Each chunk from ListUtils.partition becomes one BannerActBean page; 8 per chunk fills
        // the four-column, two-row page grid of GoodsActListBannerAdapter.
        List<List<HomeXGoods>> g = ListUtils.partition(goods, 8);
        List<BannerActBean> data = new ArrayList<>();
        for (int i = 0; i < g.size(); i++) {
            BannerActBean bannerGoods = new BannerActBean(g.get(i));
            data.add(bannerGoods);
        }
        GoodsActListBannerAdapter adapter = new GoodsActListBannerAdapter(data);
        // The cast requires the hosting Context to be a LifecycleOwner; if it is not, the
        // ClassCastException is caught in setData and the section is hidden.
        banner.setAdapter(adapter).addBannerLifecycleObserver(((LifecycleOwner) getContext()));
        // Pages advance every 5000 ms, that is every five seconds.
        banner.setLoopTime(5000);
        banner.setIntercept(false);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        title = findViewById(R.id.view_actl_title);
        banner = findViewById(R.id.view_actl_banner);
        rightLayout = findViewById(R.id.view_actl_right);
        background = findViewById(R.id.actview_bg);
        backdropImage = findViewById(R.id.actview_img);
    }

    @Override
    public void initListener() {
        super.initListener();
        rightLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Target type 5 with a fixed path; the url in the bound data is not read here,
                // unlike in HomeActlAdapter.
                BannerRouter.openByTargetType(getContext(), 5, "/newPromotion");
            }
        });

    }

    public void setData(HomeXActTitle data) {
        try {
            if (data == null || ListUtils.isEmpty(data.list)) {
                setVisibility(GONE);
                return;
            }
            // Made visible before binding; if any later step throws, the catch below hides it
            // again.
            setVisibility(VISIBLE);
            this.data = data;
            setBanner(data.list);
            title.setText(this.data.title);
            ImageLoadHelper.loadMedium(backdropImage, this.data.img_backdrop);//载入背景图片
            background.setBackground(CommonUtil.colorDrawableFromHex(getContext(), R.drawable.icon_radius_c7_act_10dp, this.data.color_backdrop));
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }

    public HomeActView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_actlist;
    }
}

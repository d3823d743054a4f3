/*
 * Shows a home-page promotion block made of a title, a backdrop image and colour, and a Banner
 * that pages through the promoted goods in groups of four. setData is the entry point: it hides
 * the whole view when there is nothing to show or when binding throws. Otherwise it fills the
 * views found in iniView and builds the banner pages with setBanner. The right-hand area and every
 * goods cell open the same special-district route.
 */
package com.valrovex.yipei.main.xhome.view.baopin_list;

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
import com.valrovex.yipei.bean.home_bean.BannerBpBean;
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

public class HomeBpView extends BaseXViewGroup {
    private Banner banner;
    private LinearLayout rightLayout;
    private TextView titleView;
    private ImageView actImage;
    private FrameLayout bgLayout;

    /**
     * Last data given to setData; it is stored only after the null and empty checks pass.
     */
    private HomeXActTitle actTitle;

    public HomeBpView(@NonNull Context context) {
        super(context);
    }

    public HomeBpView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBpView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_bp;
    }

    private void setBanner(List<HomeXGoods> list) {
        // ListUtils.partition with size 4 groups the goods, and each group becomes one
        // BannerBpBean page.
        List<List<HomeXGoods>> lists = ListUtils.partition(list, 4);
        List<BannerBpBean> bpList = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            bpList.add(new BannerBpBean(lists.get(i)));
        }
        BpListBannerAdapter bpListBannerAdapter = new BpListBannerAdapter(bpList);
        // The cast requires the view's Context to be a LifecycleOwner. Otherwise the
        // ClassCastException reaches setData's catch and the view is hidden.
        banner.setAdapter(bpListBannerAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Pages advance on a 5000 ms loop.
        banner.setLoopTime(5 * 1000);
        banner.setIntercept(false);
    }

    @Override
    public void iniView() {
        super.iniView();
        titleView = findViewById(R.id.view_zx_title);
        banner = findViewById(R.id.view_zx_banner);
        rightLayout = findViewById(R.id.view_zx_right);
        actImage = findViewById(R.id.actview_img);
        bgLayout = findViewById(R.id.actview_bg);
        // Starts hidden so the block does not appear until setData supplies goods.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        rightLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                BannerRouter.openByTargetType(getContext(), 5, "/specialDistrictList?id=29");
            }
        });
    }

    public void setData(HomeXActTitle actTitle) {
        try {
            // A null title or an empty list hides the block. The fields set by iniView are needed
            // below; if one were still null, the error would end in the catch and hide the view.
            if (actTitle == null || ListUtils.isEmpty(actTitle.list)) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            this.actTitle = actTitle;
            setBanner(actTitle.list);
            titleView.setText(this.actTitle.title);
            ImageLoadHelper.loadMedium(actImage,this.actTitle.img_backdrop);
            bgLayout.setBackground(CommonUtil.colorDrawableFromHex(getContext(), R.drawable.icon_radius_c7_act_10dp, this.actTitle.color_backdrop));
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }
}

/*
 * Shows a titled block whose goods scroll as banner pages, four goods to a page. The view starts
 * hidden and stays hidden until setData receives a title object with a non-empty goods list. Each
 * page is handed to ZxListBannerAdapter, which lays its goods out in HomeZxAdapter cells. Any
 * exception while filling the block hides it again. Taps on the right-hand area and on the cells
 * both open the same fixed route.
 */
package com.valrovex.yipei.main.xhome.view.zx_list;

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
import com.valrovex.yipei.bean.home_bean.BannerZxBean;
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

public class HomeZxView extends BaseXViewGroup {

    private TextView titleText;
    private LinearLayout rightLayout;
    private Banner banner;

    /**
     * Holds the last data shown. It is set only when that data had goods.
     */
    private HomeXActTitle actTitle;
    private FrameLayout actBackground;
    private ImageView actImage;

    public HomeZxView(@NonNull Context context) {
        super(context);
    }

    public HomeZxView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeZxView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_zx;
    }

    private void setBanner(List<HomeXGoods> goodsList) {

        // four goods per banner page
        List<List<HomeXGoods>> list=ListUtils.partition(goodsList,4);

        // Each partitioned sublist becomes one banner page, kept in the order the partition
        // returns.
        List<BannerZxBean> bannerZxBeans = new ArrayList<>();

        for(int i=0;i<list.size();i++){
            bannerZxBeans.add(new BannerZxBean(list.get(i)));
        }

        ZxListBannerAdapter adapter = new ZxListBannerAdapter(bannerZxBeans);
        // The view's context must be a LifecycleOwner. If the cast fails, the exception is caught
        // in setData, which then hides the block.
        banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Pages advance every 5000 ms.
        banner.setLoopTime(5000);
        banner.setIntercept(false);

    }

    @Override
    public void iniView() {
        super.iniView();

        titleText = this.findViewById(R.id.view_zx_title);
        banner = this.findViewById(R.id.view_zx_banner);
        rightLayout = this.findViewById(R.id.view_zx_right);
        actImage=this.findViewById(R.id.actview_img);
        actBackground=this.findViewById(R.id.actview_bg);

        // The block is hidden until setData finds goods to show.
        setVisibility(GONE);

    }

    @Override
    public void initListener() {
        super.initListener();

        rightLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Uses the same target type and path as the cell taps in HomeZxAdapter.
                BannerRouter.openByTargetType(getContext(),5,"/specialDistrictList?id=31");
            }
        });

    }

    public void setData(HomeXActTitle data) {

        try {
            // A null object or an empty goods list hides the block instead of showing an empty
            // banner.
            if (data == null || ListUtils.isEmpty(data.list)) {
                setVisibility(GONE);
            } else {

                // The block becomes visible before it is filled. If any later step throws, the
                // catch below hides it again.
                setVisibility(VISIBLE);
                this.actTitle = data;
                setBanner(this.actTitle.list);
                titleText.setText(actTitle.title);
                ImageLoadHelper.loadMedium(actImage,actTitle.img_backdrop);
                actBackground.setBackground(CommonUtil.colorDrawableFromHex(getContext(),R.drawable.icon_radius_c7_act_10dp,actTitle.color_backdrop));
            }

        } catch (Exception e) {

            // Failures from the banner, the image or the colour parsing all end here and leave the
            // block hidden.
            setVisibility(GONE);

        }

    }


}

/*
 * Custom view that wraps a Banner carousel for home advertisements. iniCreate allocates the two
 * lists and iniView finds the Banner and gives it a circle indicator. setAdvDatas then fills the
 * lists, builds a new HomeAdvImageAdapter over the image URLs and sends clicks on a page to
 * BannerRouter.
 */
package com.valrovex.yipei.main.new_home.pop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAdvBannerView extends BaseXViewGroup {
    private HomeAdvImageAdapter adapter;
    private Banner banner;
    /**
     * imageUrls and items are filled together in setAdvDatas, so index i in one matches index i in
     * the other.
     */
    private List<String> imageUrls;
    private List<HomeItem> items;
    public HomeAdvBannerView(@NonNull Context context) {
        super(context);
    }

    public HomeAdvBannerView(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HomeAdvBannerView(@NonNull Context context,  AttributeSet attributeSet, int def) {
        super(context, attributeSet, def);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv_banner_top;
    }

    @Override
    public void iniCreate(Context context) {
        items=new ArrayList<>();
        imageUrls=new ArrayList<>();
    }

    @Override
    public void iniView() {
        banner = (Banner) findViewById(R.id.v_banner);
        banner.setIndicator(new CircleIndicator(getContext()));

    }


    /**
     * Replaces the data rather than appending to it, since both lists are cleared first, and
     * builds a fresh adapter on every call. The view's context must be a LifecycleOwner, such as
     * an activity, or the cast throws ClassCastException.
     */
    public void setAdvDatas(List<HomeItem> values) {

        items.clear();
        imageUrls.clear();

        items.addAll(values);
        for(int i=0;i<values.size();i++){
            imageUrls.add(values.get(i).img);
        }



        adapter = new HomeAdvImageAdapter(imageUrls);
      banner.setAdapter(adapter).addBannerLifecycleObserver(((LifecycleOwner) getContext())) ;

banner.setOnBannerListener(new OnBannerListener() {
    @Override
    public void OnBannerClick(Object data, int position) {
        // position indexes items and relies on imageUrls being built in the same order: the third
        // image opens the third HomeItem's url with its targetType.
        BannerRouter.openByTargetType(getContext(),items.get(position).targetType,items.get(position).url);
    }
});
// Indicator sizes and spacing are given in dp and converted to pixels for the current screen
// density.
banner.setIndicatorWidth(ScreenUtils.dp2px(getContext(),12.0F),ScreenUtils.dp2px(getContext(),10.0F));

        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver(((LifecycleOwner) getContext())) ;
        banner.setIndicatorSpace(ScreenUtils.dp2px(getContext(),10.0F));

    }

}

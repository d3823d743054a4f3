/*
 * Shows an activity block with a backdrop image, a background colour, a title and a three-column
 * grid of goods, plus a right-hand link that opens a fixed group page. iniCreate makes the
 * adapter, iniView finds the views and attaches the grid, and initListener wires the link, so
 * setData needs all three to have run. setData hides the block when there are no goods or when
 * binding fails. Otherwise it fills every part from one title object.
 */
package com.valrovex.yipei.main.xhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoadHelper;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.main.xhome.view.adapter.HomeGrouAdapter;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeGroupView extends BaseXViewGroup {
    private FrameLayout backgroundLayout;
    private ImageView image;
    private TextView titleView;
    private TextView nameView;
    private LinearLayout rightLayout;
    private RecyclerView recyclerView;
    private List<HomeXGoods> goods;
    private HomeGrouAdapter adapter;
    /**
     * Holds the last title passed to setData that had a non-empty list.
     */
    private HomeXActTitle actTitle;

    public HomeGroupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        this.goods = new ArrayList<>();
        this.adapter = new HomeGrouAdapter(goods);
    }

    @Override
    public void iniView() {
        super.iniView();
        backgroundLayout = findViewById(R.id.actview_bg);
        image = findViewById(R.id.actview_img);
        rightLayout = findViewById(R.id.view_grou_right);
        titleView = findViewById(R.id.view_grou_title);
        nameView = findViewById(R.id.view_grou_name);
        recyclerView = findViewById(R.id.view_grou_re);
        recyclerView.setAdapter(adapter);
        // Uses three columns, so goods wrap into rows of three; for example, seven goods take
        // three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        recyclerView.setNestedScrollingEnabled(false);

        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        rightLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Passes a fixed target type 5 and a fixed path to the router, not data from the
                // title.
                BannerRouter.openByTargetType(getContext(), 5, "/groupZone");
            }
        });

    }

    public void setData(HomeXActTitle title) {

        // Any exception thrown while binding hides the whole block. Parts bound before the failure
        // keep their values but are not visible.
        try {
            if (title == null || ListUtils.isEmpty(title.list)) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                ImageLoadHelper.loadMedium(image, title.img_backdrop);
                // Builds the background from a drawable resource and the title's colour string.
                backgroundLayout.setBackground(CommonUtil.colorDrawableFromHex(getContext(), R.drawable.icon_radius_c7_pt_10dp, title.color_backdrop));
                titleView.setText(title.title);
                this.actTitle = title;
                // goods now refers to the title's own list, which becomes the adapter's data.
                this.goods = title.list;
                adapter.setNewData(goods);
                // nameView shows the same title text as titleView.
                nameView.setText(this.actTitle.title);
            }
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }

    public HomeGroupView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGroupView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_group;
    }
}

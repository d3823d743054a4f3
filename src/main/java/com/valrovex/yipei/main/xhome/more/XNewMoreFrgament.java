/*
 * Shows one XMoreListView for a HomeNav carried in the fragment arguments. onCreate reads the nav,
 * initView finds the list, initData passes the nav to it, and initListener sends clicks on item
 * children to GoodsClickHandler. initData and initListener both use the list field, so they depend
 * on initView having run first.
 */
package com.valrovex.yipei.main.xhome.more;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.home_bean.HomeNav;
import com.valrovex.yipei.tools.item.GoodsClickHandler;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

public class XNewMoreFrgament extends BaseXFragment {

    private HomeNav nav;

    private XMoreListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_xmore_new;
    }

    /**
     * The nav is stored with putSerializable under the key "HomeNav", which onCreate reads back
     * with the same key.
     */
    public static XNewMoreFrgament newInstance(HomeNav nav) {
        Bundle args = new Bundle();
        args.putSerializable("HomeNav", nav);
        XNewMoreFrgament f = new XNewMoreFrgament();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, nav stays null, and setData(null) then marks the list empty.
        if (bundle != null) {
            nav = (HomeNav) bundle.getSerializable("HomeNav");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        listView.setData(nav);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The click position indexes the adapter's current data, so it picks the Goods shown in
        // the tapped row.
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) listView.getAdapter().getData().get(position);
                GoodsClickHandler.handleClick(getContext(), view, goods);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        listView = findView(R.id.more_list_view);

    }


}

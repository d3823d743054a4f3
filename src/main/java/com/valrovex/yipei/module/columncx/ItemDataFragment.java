/*
 * Shows a list of goods for one category that can be refreshed and extended page by page, and
 * binds each goods record into a list row. Each page is requested through ApiRequests.listGoods
 * with the page number, the current category and the constant 9. Every outcome is passed to
 * finishLoad, so the base list always leaves its loading state for that page. setCategory stores a
 * new category and reloads the list. Tapping a row opens the goods detail screen, and tapping its
 * add button opens an add popup only when the item has stock.
 */
package com.valrovex.yipei.module.columncx;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.load.RefreshLoadMutual;
import com.valrovex.yipei.base.new_list.YygBaseListFragment;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.dialog.GoodsAddPop;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.item.GoodsXTabColorView;
import com.valrovex.yipei.tools.item.GoodsXTabView;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class ItemDataFragment extends YygBaseListFragment {

    /**
     * Category id sent with every page request. It is 0 until setCategory is called, and
     * newInstance does not set it.
     */
    private int category;

    /**
     * The argument bundle stays empty, so the category reaches the fragment only through
     * setCategory after it is created.
     */
    public static ItemDataFragment newInstance() {
        Bundle args = new Bundle();
        ItemDataFragment fragment = new ItemDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initLoadView() {
        super.initLoadView();
        // Both overrides only call the base class, so the loading layout and show behaviour are
        // the defaults from RefreshLoadMutual.
        setLoad(new RefreshLoadMutual() {
            //加载中显示的视图
            @Override
            protected int getLoadingLayoutId() {
                return super.getLoadingLayoutId();
            }

            @Override
            protected void onShow(View view, boolean visible, Object tag) {
                super.onShow(view, visible, tag);
            }
        });
        setDataBackgroundColor(getResources().getColor(R.color.C6));
        getAdapter().setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position) {
                // The item is cast straight to Goods, so this relies on the adapter holding only
                // Goods records.
                Goods item = (Goods) getItem(position);
                GoodsDetailActivity.start(getContext(), item.getId());
            }
        });
        getAdapter().setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position) {
                // bindItem registers iv_btn_add as a child-click target on every row. Items with a
                // stock of 0 or less are still routed here but open nothing.
                if (view.getId() == R.id.iv_btn_add) {
                    Goods item = (Goods) getItem(position);
                    if (item.getStockNum() > 0) {
                        new GoodsAddPop(getActivity(),
                                GoodsAddPop.toPopAddBean(item)).showPopup();
                    }
                }
            }
        });
    }


    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void loadPage(int page) {
        ApiRequests.listGoods(page, category, 9).submit(new ResponseCallback<ResponseData<List<Goods>>>() {
            @Override
            public void onError(ERR err) {
                // A network error passes null for this page so the base list can end its refresh
                // or load-more state.
                finishLoad(page, null);
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> listResponseData) {
                // Only a matching code passes the content on. Any other code also ends the page
                // with null and shows the server message as a toast.
                if (listResponseData.getCode().equals("000000")) {
                    finishLoad(page, listResponseData.getContent());
                } else {
                    finishLoad(page, null);
                    ToastUtil.logInfo(getContext(), listResponseData.getMessage());
                }
            }
        });
    }

    public void setCategory(int category) {
        this.category = category;
        // reload is called on every change, including a repeat of the current category, so the
        // list is fetched again each time.
        reload();
    }

    @Override
    public void bindItem(BaseRvViewHolder helper, int position) {
        Goods item = (Goods) getItem(position);
        List<String> labels = new ArrayList<>();
        // Labels default to an empty list so the contains check below never sees null.
        if (item.getLabel() != null) labels = item.getLabel();

        View vSpan = helper.getView(R.id.v_span);
        // The spacer is visible only on the row at adapter position 0. Recycled rows must hide it
        // again, which is why both branches are set.
        if (helper.getAdapterPosition() == 0) {
            vSpan.setVisibility(View.VISIBLE);
        } else {
            vSpan.setVisibility(View.GONE);
        }

        //图片
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoadHelper.loadImage(ivIcon, item.getImg());    // 图标
        //名称
        helper.setText(R.id.tv_name, item.getName());
        //厂商
        helper.setText(R.id.tv_company, item.getManufacturerName());
        //规格
        helper.setText(R.id.tv_model, "" + item.getSpecification());
        //有效期
        TextView tvTime = helper.getView(R.id.tv_time);
        // With no expiration date the text is blank in C3. Otherwise the date is shown in C1 when
        // DateUtil.isWithin240Days returns true, and in C3 when it returns false.
        if (TextUtils.isEmpty(item.getExpirationDate())) {
            tvTime.setText("");
            tvTime.setTextColor(getResources().getColor(R.color.C3));
        } else {
            tvTime.setText("" + item.getExpirationDate());
            if (DateUtil.isWithin240Days(item.getExpirationDate())) {
                tvTime.setTextColor(getResources().getColor(R.color.C1));
            } else {
                tvTime.setTextColor(getResources().getColor(R.color.C3));
            }
        }

        //------赠品
        RelativeLayout bthg_lyout = helper.getView(R.id.hg_tag_lyout);
        TextView tv_hg_price = helper.getView(R.id.tv_price_hg);
        TextView tv_hg_price_bt = helper.getView(R.id.tv_price_hg_bt);
        // The gift block needs prices enabled and a non-empty gift description. A positive gift
        // price shows the price view and sets the bottom text to size 9; otherwise the price view
        // is hidden and the text uses size 12.
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getGiftDesc())) {
            if (item.getGiftPrice() > 0) {
                tv_hg_price_bt.setTextSize(9);
                tv_hg_price.setVisibility(View.VISIBLE);
            } else {
                tv_hg_price_bt.setTextSize(12);
                tv_hg_price.setVisibility(View.GONE);
            }
            if (labels.contains("17")) {
                tv_hg_price_bt.setText("");
            } else {
                tv_hg_price_bt.setText("");
            }
            helper.setText(R.id.tv_price_hg, PriceFormatter.format(item.getGiftPrice()));
            helper.setText(R.id.tv_hg_msg, item.getGiftDesc());
            bthg_lyout.setVisibility(View.VISIBLE);
        } else {
            bthg_lyout.setVisibility(View.GONE);
        }
        //------赠品

        //视频
        int hasVideo = item.getHasVideo();
        // Only a value of exactly 1 shows the video tag; every other value hides it.
        if (hasVideo == 1) {
            helper.getView(R.id.iv_video_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_video_tag).setVisibility(View.GONE);
        }

        //售价
        if (item.isPriceEnable()) {
            helper.setText(R.id.tv_price, PriceFormatter.format(item.getSellingPrice()));
        } else {
            // Without price permission the price text is blanked, not hidden, so the view keeps
            // its space.
            helper.setText(R.id.tv_price, "");
        }
        double salePrice = 0;
        // salePrice stays 0 when the selling price is null or not a number, because any exception
        // is caught. A 0 value keeps the crossed-out retail price hidden below.
        try {
            salePrice = Double.parseDouble(item.getSellingPrice());
        } catch (Exception e) {
        }
        //成本价
        TextView tv_price_cost = helper.getView(R.id.tv_price_cost);
        // For example, a selling price of "12.5" with a retail price of 15.0 shows 15.0 crossed
        // out. A selling price of "0" fails the 0.009 threshold and hides it.
        if (item.isPriceEnable()
                && item.getRetailPrice() != null
                && salePrice > 0.009
                && item.getRetailPrice() > salePrice) {

            helper.setText(R.id.tv_price_cost, PriceFormatter.format(item.getRetailPrice()));
            // The flag stays on this recycled view. The other branch hides the view rather than
            // clearing the flag.
            tv_price_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
            tv_price_cost.setVisibility(View.VISIBLE);
        } else {
            tv_price_cost.setVisibility(View.GONE);
        }

        // add
        ImageView ivAdd = helper.getView(R.id.iv_btn_add);
        TextView tv_stock_tag = helper.getView(R.id.tv_stock_tag);
        // Stock of 0 or less shows the out-of-stock tag and the disabled add icon. The click
        // target is still registered, and the child-click handler ignores such items.
        if (item.getStockNum() > 0) {
            tv_stock_tag.setVisibility(View.GONE);
            ivAdd.setImageResource(R.drawable.icon_list_goods_add);
        } else {
            tv_stock_tag.setVisibility(View.VISIBLE);
            ivAdd.setImageResource(R.drawable.icon_list_goods_add_un);
        }
        helper.addOnClickListener(R.id.iv_btn_add);

        GoodsXTabView goodsXTabView = helper.getView(R.id.goods_xtab_view);
        GoodsXTabColorView goodsXTabColorView = helper.getView(R.id.goods_xtab_color_view);
        // Both tag views build their content from the whole Goods item, not from the labels list
        // computed above.
        goodsXTabView.setTabs(item);
        goodsXTabColorView.setTabList(item);

        //券
        TextView regm_cprice = helper.getView(R.id.regm_cprice);
        // The coupon message appears only when prices are enabled and the message is non-empty.
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getCouponMsg())) {
            regm_cprice.setText(item.getCouponMsg());
            regm_cprice.setVisibility(View.VISIBLE);
        } else {
            regm_cprice.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses the same layout whatever the view type.
        return R.layout.item_goods_list;
    }
}

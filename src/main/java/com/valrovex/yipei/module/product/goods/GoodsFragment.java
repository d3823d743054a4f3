/*
 * Shows a paged, pull-to-refresh list of goods for the filter criteria the host activity supplies,
 * with each row's tags, stock state and buttons set from one Goods item. Loading takes two
 * requests: loadData sends the criteria and page to get goods keys, then loadGoodsDetails fetches
 * the full goods by those IDs. Both requests report back to the base list through onDataLoaded.
 * The criteria object is cached in words on first use and read again for the second request.
 * hintView is made with the empty view and shows server messages when a page comes back empty.
 */
package com.valrovex.yipei.module.product.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.ListGoodsKey;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.dialog.GoodsAddPop;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.item.GoodsPriceNewView;
import com.valrovex.yipei.tools.item.GoodsXTabColorView;
import com.valrovex.yipei.tools.item.GoodsXTabView;
import com.valrovex.yipei.tools.xx_tool.xxbase.XXPopup;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import host.GoodsWordsProvider;
import app.startup.ToastUtil;

public class GoodsFragment extends BaseListFragment {

    /**
     * Set in createEmptyView; the load callbacks write into it when a response brings no goods.
     */
    private TextView hintView;

    /**
     * Filled lazily by getWords, and stays null while the host gives none.
     */
    private GoodsWords words;

    /**
     * Returns the cached criteria, or asks the host activity when it implements
     * GoodsWordsProvider. A null result is not cached, so the next call asks again. An activity of
     * any other type yields null, which makes loadData end the page without sending a request.
     */
    protected GoodsWords getWords() {
        if (words != null) {
            return words;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof GoodsWordsProvider) {
            words = ((GoodsWordsProvider) activity).getGoodsWords();
        }
        return words;
    }

    public static GoodsFragment newInstance() {
        Bundle args = new Bundle();
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_list_empty, parent, false);
        hintView = view.findViewById(R.id.tv_hint);
        hintView.setText("");
        return view;
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected void onRefreshStart() {
        super.onRefreshStart();

    }

    @Override
    protected void onRefreshEnd() {
        super.onRefreshEnd();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder always builds a GoodsViewHolder.
        GoodsViewHolder itemHolder = (GoodsViewHolder) holder;
        itemHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_list, parent, false);
        GoodsViewHolder holder = new GoodsViewHolder(itemView);
        return holder;
    }

    @Override
    protected void loadData(final int page) {

        // The loading view appears only while the list has no items, so later pages and refreshes
        // of a filled list load without it.
        if (getItems().size() == 0) {
            this.loadView.showLoading();
        }

        setLoadMoreEnabled(true);

        GoodsWords words = getWords();

        // With no criteria no request is made, and the page ends with null data.
        if (words == null) {
            onDataLoaded(page, null);
            return;
        }

        // Stores the string form of the criteria on the same object just before it is sent with
        // the page number.
        words.setOldString(words.toString());

        ApiRequests.onCondition(page, words).submit(new ResponseCallback<ResponseData<ListGoodsKey>>() {
            @Override
            public void onError(ERR item) {

                ToastUtil.logInfo(getContext(),"");
                onDataLoaded(page, null);
            }


            @Override
            public void onSuccess(ResponseData<ListGoodsKey> t) {
                // A "000000" code with keys passes them on to loadGoodsDetails. With no keys, the
                // page ends empty and no second request is made. Any other code either closes the
                // activity or ends the page empty with the server message in hintView. A transport
                // error ends the page with null.
                if ("000000".equals(t.getCode())) {
                    if (t.getContent().getList().size() > 0) {
                        loadGoodsDetails(page, t.getContent().getList());
                    } else {
                        onDataLoaded(page, new ArrayList<Goods>());
                        hintView.setText("");
                    }
                } else {

                    if ("".equals(t.getCode())){
                        getActivity().finish();
                        ToastUtil.logInfo(getContext(),t.getMessage());
                    }else {
                        onDataLoaded(page, new ArrayList<Goods>());
                        hintView.setText(t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Turns each key's goods ID into a string, keeping the key order, and asks for the full goods
     * with the same criteria. For example, keys with IDs 12 and 40 give the list ["12", "40"]. A
     * "000000" code hands the returned goods straight to onDataLoaded. Any other code ends the
     * page empty and shows the message in hintView, and an error ends it with null.
     */
    public void loadGoodsDetails(final int page, List<ListGoodsKey.Item> list) {
        List<String> ids = new ArrayList<>();
        for (ListGoodsKey.Item item : list) {
            ids.add(String.valueOf(item.getGoodsId()));
        }

        ApiRequests.goodsList(ids, false,getWords()).submit(new ResponseCallback<ResponseData<List<Goods>>>() {
            @Override
            public void onError(ERR item) {
                ToastUtil.logInfo(getContext(),"");
                onDataLoaded(page, null);
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> t) {
                if ("000000".equals(t.getCode())) {
                    onDataLoaded(page, t.getContent());
                } else {
                    onDataLoaded(page, new ArrayList<Goods>());
                    hintView.setText(t.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * One list row. Each optional view is set to visible or gone in both branches of bind, because
     * holders are reused across rows and would otherwise keep the previous item's state.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View spanView;
        ImageView iconView;
        RelativeLayout tjLayout;
        TextView tjTitleView;
        TextView tjMsgView;
        TextView cxTextView;
        TextView priceBottomView;
        RelativeLayout tagLayout;
        ImageView bgImageView;
        TextView giftDescView;
        TextView giftPriceView;
        ImageView videoTagView;
        TextView stockTagView;
        TextView nameView;
        TextView companyView;
        TextView modelView;
        TextView expirationView;
        TextView couponPriceView;
        TextView couponView;
        GoodsXTabView tabView;
        GoodsXTabColorView tabColorView;
        GoodsPriceNewView priceView;
        ImageView addButton;

        /**
         * The item last bound. onClick reads it, so clicks act on whichever row this holder now
         * shows.
         */
        Goods goods;

        /**
         * The add button, the item area and the area-info text share this holder as their
         * listener, and onClick tells them apart by view ID.
         */
        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            spanView = itemView.findViewById(R.id.v_span);
            iconView = itemView.findViewById(R.id.iv_icon);
            tjLayout = itemView.findViewById(R.id.hg_tj_lyout);
            tjTitleView = itemView.findViewById(R.id.hg_tj_title);
            tjMsgView = itemView.findViewById(R.id.hg_tj_msg);
            cxTextView = itemView.findViewById(R.id.goods_cx_txt);
            priceBottomView = itemView.findViewById(R.id.tv_price_hg_bt);
            tagLayout = itemView.findViewById(R.id.hg_tag_lyout);
            bgImageView = itemView.findViewById(R.id.iv_img_bg_hg);
            giftDescView = itemView.findViewById(R.id.tv_hg_msg);
            giftPriceView = itemView.findViewById(R.id.tv_price_hg);
            videoTagView = itemView.findViewById(R.id.iv_video_tag);
            stockTagView = itemView.findViewById(R.id.tv_stock_tag);
            nameView = itemView.findViewById(R.id.tv_name);
            companyView = itemView.findViewById(R.id.tv_company);
            modelView = itemView.findViewById(R.id.tv_model);
            expirationView = itemView.findViewById(R.id.tv_time);
            couponView = itemView.findViewById(R.id.regm_cprice);
            tabView = itemView.findViewById(R.id.goods_xtab_view);
            tabColorView = itemView.findViewById(R.id.goods_xtab_color_view);
            priceView = itemView.findViewById(R.id.goods_price_view);
            couponPriceView = itemView.findViewById(R.id.tv_price_coupon);
            addButton = itemView.findViewById(R.id.iv_btn_add);
            addButton.setOnClickListener(this);

            // 打开详情
            itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);
            cxTextView.setOnClickListener(this);
        }

        public void bind(int position) {
            // Only the first row shows the span view.
            if (position == 0) {
                spanView.setVisibility(View.VISIBLE);
            } else {
                spanView.setVisibility(View.GONE);
            }
            goods = (Goods) getItem(position);
            // A missing label list becomes empty, so the contains check below needs no null test.
            List<String> labels = goods.getLabel() != null ? goods.getLabel() : new ArrayList<>();

            // The first image's thumbnail becomes the icon; with no images the default goods
            // drawable is used.
            if (goods.getList() != null && goods.getList().size() > 0) {
                ImageLoadHelper.loadDefault(iconView, goods.getList().get(0).getThumbnail());
            } else {
                iconView.setImageResource(R.drawable.icon_default_goods);
            }

            if (goods.getHasVideo() == 1) {
                videoTagView.setVisibility(View.VISIBLE);
            } else {
                videoTagView.setVisibility(View.GONE);
            }

            // 有货且可见价格、有赠品描述时才展示赠品信息
            if (goods.getStockNum() > 0) {
                // In stock, meaning stock above zero: background image on, stock tag off, active
                // add icon.
                bgImageView.setVisibility(View.VISIBLE);
                stockTagView.setVisibility(View.GONE);
                addButton.setImageResource(R.drawable.icon_list_goods_add);
                if (goods.isPriceEnable() && !TextUtils.isEmpty(goods.getGiftDesc()) ) {
                    tagLayout.setVisibility(View.VISIBLE);
                    giftDescView.setText(goods.getGiftDesc());
                    giftPriceView.setText(PriceFormatter.format(goods.getGiftPrice()));
                    if (labels.contains("")) {
                        priceBottomView.setText("");
                    } else {
                        priceBottomView.setText("");
                    }

                    // A gift price above zero shrinks the bottom text to size 9 and shows the gift
                    // price. Zero or less uses size 12 and hides it, so a gift price of 0 leaves
                    // only the description.
                    if (goods.getGiftPrice() > 0) {
                        priceBottomView.setTextSize(9);
                        giftPriceView.setVisibility(View.VISIBLE);
                    } else {
                        priceBottomView.setTextSize(12);
                        giftPriceView.setVisibility(View.GONE);;
                    }
                } else {
                    tagLayout.setVisibility(View.GONE);
                }
            } else {
                // Zero or negative stock hides the gift tag and the background, shows the stock
                // tag and swaps in the inactive add icon. onClick then ignores the add button.
                tagLayout.setVisibility(View.GONE);
                stockTagView.setVisibility(View.VISIBLE);
                addButton.setImageResource(R.drawable.icon_list_goods_add_un);
                bgImageView.setVisibility(View.GONE);
            }

            nameView.setText(goods.getName());
            // The marketing authorization holder is preferred, and an empty or null one falls back
            // to the manufacturer name.
            if (!TextUtils.isEmpty(goods.getMarketingAuthorizationHolder()) && !goods.getMarketingAuthorizationHolder().equals("")) {
                companyView.setText(goods.getMarketingAuthorizationHolder());
            } else {
                companyView.setText(goods.getManufacturerName());
            }

            modelView.setText("" + goods.getSpecification());
            // With no expiration date the field is hidden rather than left showing empty text.
            if (TextUtils.isEmpty(goods.getExpirationDate())) {
                expirationView.setVisibility(View.GONE);
            } else {
                expirationView.setVisibility(View.VISIBLE);
                expirationView.setText("" + goods.getExpirationDate());
            }
            priceView.setData(goods);
            priceView.setState(2);
            tabView.setTabs(goods);
            tabColorView.setTabList(goods);
            // Coupon text shows only when the price is enabled and a message exists.
            if (goods.isPriceEnable() && !TextUtils.isEmpty(goods.getCouponMsg())) {
                couponView.setText(goods.getCouponMsg());
                couponView.setVisibility(View.VISIBLE);
            } else {
                couponView.setVisibility(View.GONE);
            }

            cxTextView.setText(goods.getShowAreaInfo());
            // The area-info text is hidden when empty, so its popup can only open with non-empty
            // text.
            cxTextView.setVisibility(TextUtils.isEmpty(goods.getShowAreaInfo()) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Add opens the add popup only for goods in stock, and the area-info text opens a
            // popup with that text. The item area falls to the default branch and opens the detail
            // screen by goods ID.
            switch (v.getId()) {
                case R.id.iv_btn_add:
                    if (goods.getStockNum() > 0) {
                        new GoodsAddPop(getActivity(), GoodsAddPop.toPopAddBean(goods)).showPopup();
                    }
                    break;
                case R.id.goods_cx_txt:
                    new XXPopup(getActivity(), goods.getShowAreaInfo()).showPopup();
                    break;
                default:
                    GoodsDetailActivity.start(getContext(), goods.getId());
                    break;
            }
        }
    }
}

/*
 * Shows a refreshable, pageable list of brands fetched for the current keyword, with a hint view
 * when the list is empty. loadData sends the keyword and page to the brand search request and
 * passes the result, or null on any failure, to onDataLoaded. search stores a new keyword and
 * reloads, so later pages also use it. Each row shows an image and a title, and its open button
 * starts GoodListActivity for that brand.
 */
package com.valrovex.yipei.module.columnbrand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.module.product.GoodListActivity;

import app.request.ResponseCallback;

import java.util.List;

import app.startup.ToastUtil;

public class BrandAreaFragment extends BaseListFragment {

    /**
     * Starts empty, so the first load runs with an empty keyword.
     */
    private String keyword = "";

    public static BrandAreaFragment newInstance(){
        Bundle bundle = new Bundle();
        BrandAreaFragment fragment = new BrandAreaFragment();
        fragment.setArguments(bundle);
        return fragment;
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
    protected int getBackgroundColor(){
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected View createContentView(ViewGroup container) {
        // Empty-state view; its hint text is set just below.
        View resultView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, container, false);

        TextView tvHint = resultView.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关品牌~");

        return resultView;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_list_bind, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder viewHolder = (UnitViewHolder)holder;
        // Rows are cast to HomeUnit, which is the item type that loadData delivers.
        viewHolder.bind((HomeUnit)getItem(position));

    }

    @Override
    protected void loadData(int page) {
        ApiRequests.searchBrandsByCondition(keyword, page)
                .submit(new ResponseCallback<ResponseData<List<HomeUnit>>>() {
                    @Override
                    public void onError(ERR err) {
                        // A failure still reports the page to onDataLoaded with null before the
                        // message is shown.
                        onDataLoaded(page, null);
                        ToastUtil.logInfo(BrandAreaFragment.this.getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<List<HomeUnit>> response) {
                        // Only this exact code string counts as success; any other code is handled
                        // like an error and shows the server's message.
                        if (response.getCode().equals("000000")) {
                            onDataLoaded(page, response.getContent());
                        } else {
                            onDataLoaded(page, null);
                            ToastUtil.logInfo(BrandAreaFragment.this.getContext(), response.getMessage());
                        }
                    }
                });
    }

    class UnitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView imageView;
        TextView countView;
        HomeUnit unit;

        public UnitViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_img);
            countView = itemView.findViewById(R.id.tv_num);

            // Only the open button reacts to taps; a tap elsewhere on the row does nothing.
            itemView.findViewById(R.id.tv_btn_open).setOnClickListener(this);
        }

        public void bind(HomeUnit unit){
            this.unit = unit;

            //加载imageView
            ImageLoadHelper.loadWithPlaceholder(imageView, unit.getImg());

            countView.setText(unit.getTitle() + "");
        }

        @Override
        public void onClick(View v) {
            GoodsWords result = new GoodsWords();
            // The brand id is sent as text in a GoodsWords filter, together with the brand name;
            // this depends on bind having set unit first.
            result.brandId = unit.getId() + "";
            GoodListActivity.start(getContext(), unit.getName(), result);
        }
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // After this, every page that loadData fetches uses the new keyword; the activity's cancel
        // passes an empty string to clear the filter.
        showLoadingAndReload();
    }
}

/*
 * Runs one list of orders for a single status. load(pageIndex) requests a page using the tab's
 * status and the host screen's search text. It replaces the adapter data for page 0 or appends it
 * for later pages, and it drives the refresh, load-more and no-more-data states of the
 * SmartRefreshLayout. Tapping a row opens the order detail, and the row buttons add the goods
 * again, start payment, cancel the order or preview the invoice. The refreshLayout field also
 * marks whether a view exists: onDestroyView clears it, and every callback and refresh() check it
 * before touching the view.
 */
package com.valrovex.yipei.module.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.PageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.OrderItem;
import com.valrovex.yipei.module.order.OrderDetailActivity;
import com.valrovex.yipei.module.order.OrderMangerActivity;
import com.valrovex.yipei.module.order.adapter.OrderGroupAdapter;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.ui.activits.PicturePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Orders of one status tab of OrderMangerActivity (status 0 all, 1 unpaid, 2 to receive, 3 shipped,
 * 4 cancelled), paged 20 at a time and filtered by the screen's search text.
 */
public class OrderGroupFragment extends Fragment {
    /**
     * Read once from the arguments in onCreate, and 0 when no arguments are set.
     */
    private int status;
    /**
     * Index of the last page that loaded successfully. Load-more asks for page + 1.
     */
    private int page;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created with the fragment, so it outlives a destroyed view and keeps its rows until the next
     * page 0 load.
     */
    private final OrderGroupAdapter adapter = new OrderGroupAdapter(new ArrayList<>());

    public static OrderGroupFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        OrderGroupFragment fragment = new OrderGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) status = getArguments().getInt("status", 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_group, container, false);
        refreshLayout = root.findViewById(R.id.srl_order);
        RecyclerView recyclerView = root.findViewById(R.id.rv_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        View empty = inflater.inflate(R.layout.layout_base_empty, recyclerView, false);
        ((TextView) empty.findViewById(R.id.tv_hint)).setText("暂无相关订单~");
        adapter.setEmptyView(empty);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh starts again from page 0, which replaces all rows.
        refreshLayout.setOnRefreshListener(l -> load(0));
        // page only moves on success, so after a failed load-more the next attempt asks for the
        // same page. For example, with page 2 loaded, page 3 is requested again.
        refreshLayout.setOnLoadMoreListener(l -> load(page + 1));
        adapter.setOnItemClickListener((a, v, position) -> OrderDetailActivity.start(getContext(), adapter.getItem(position).getOrderNumber()));
        adapter.setOnItemChildClickListener((a, v, position) -> onChildClick(v, adapter.getItem(position)));
        load(0);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshLayout = null;
    }

    /** Reloads the first page, e.g. after a new search. */
    public void refresh() {
        // Does nothing while the view is gone, since the next onCreateView loads page 0 anyway.
        if (refreshLayout != null) load(0);
    }

    private String searchText() {
        // The search is empty when the fragment is hosted outside OrderMangerActivity or is
        // detached.
        return getActivity() instanceof OrderMangerActivity ? ((OrderMangerActivity) getActivity()).getSearchText() : "";
    }

    private void load(final int pageIndex) {
        ApiRequests.goodsOrderList(status, pageIndex, searchText()).submit(new ResponseCallback<ResponseData<PageResult<OrderItem>>>() {
            @Override
            public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                // The answer may arrive after onDestroyView, and then there is no view to update.
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    // A null list counts as empty, so on page 0 it clears the adapter and reports
                    // no more data.
                    List<OrderItem> list = data.getContent().getData() == null ? new ArrayList<>() : data.getContent().getData();
                    page = pageIndex;
                    if (pageIndex == 0) adapter.setNewData(list);
                    else adapter.addData(list);
                    // A short page ends paging: 20 rows keep load-more on, while 7 rows turn it
                    // off.
                    refreshLayout.setNoMoreData(list.size() < 20);
                } else {
                    // On a failing code, the rows and page stay as they were.
                    ToastUtil.logInfo(getContext(), data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.logInfo(getContext(), "加载失败，请检查网络是否通畅");
            }
        });
    }

    private void onChildClick(View v, OrderItem item) {
        int id = v.getId();
        if (id == R.id.tv_btn_0) {
            // Adding the goods again does not change this list, so the list is not reloaded.
            ApiRequests.addGoods(item.getOrderNumber()).submit(new ResultToast("已添加到购物车", false));
        } else if (id == R.id.tv_btn_1) {
            // The payment choices depend on the order category: category 0 passes 1, 2 and 3, and
            // any other category passes only 3.
            CommonUtil.fetchAndShowPayStatesAlt(getActivity(), 1, "" + item.getId(), item.getOrderNumber(), item.getPayableAmount(),
                    item.getCategory() == 0 ? Arrays.asList(1, 2, 3) : Arrays.asList(3));
        } else if (id == R.id.tv_btn_2) {
            // A successful cancel reloads page 0 so the row shows its new state.
            ApiRequests.cancelOrder(item.getOrderNumber()).submit(new ResultToast("取消成功", true));
        } else if (id == R.id.tv_btn_5) {
            // Previews the first entry of the order's electronic invoice list.
            PicturePreviewActivity.start(getContext(), item.getElectronicInvoice().get(0));
        } else {
            // Any other clickable child falls back to the order detail.
            OrderDetailActivity.start(getContext(), item.getOrderNumber());
        }
    }

    /** Shows the outcome of a row action; reload says whether the list changed. */
    private class ResultToast extends ResponseCallback<ResponseData<String>> {
        private final String okText;
        private final boolean reload;

        ResultToast(String okText, boolean reload) {
            this.okText = okText;
            this.reload = reload;
        }

        @Override
        public void onSuccess(ResponseData<String> data) {
            boolean ok = "000000".equals(data.getCode());
            ToastUtil.logInfo(getContext(), ok ? okText : data.getMessage());
            // A failing code only shows the server message. The list reloads only when the action
            // succeeded and was created with reload set.
            if (ok && reload) refresh();
        }

        @Override
        public void onError(ERR err) {
            ToastUtil.logInfo(getContext(), "操作失败，请检查网络是否通畅");
        }
    }
}

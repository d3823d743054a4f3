/*
 * Lists the coupons of one home unit and submits them by id through ApiRequests. initSubViews
 * wires the base class's receive button to receiveAllCoupons, which sends the ids of every listed
 * coupon in a single request. Tapping one coupon sends only that coupon's id. When the response
 * code equals the literal checked in onSuccess, either call removes the affected entries from the
 * shared goods list and refreshes it. Any other code shows the server message in a toast, and an
 * error shows a toast. The more action opens the coupon screen.
 */
package com.valrovex.yipei.main.home.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.module.coupon.CouponActivity;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class CouponListFragment extends BaseActivitFrament {


    @Override
    protected void initSubViews() {
        setTitle("","");
        // The receive button is routed to onReceiveClicked, not through onReceiveClick, so the
        // bulk request starts from here.
        setBtnReceiveListener(this::onReceiveClicked);
    }

    @Override
    protected int getColumnCount() {
        return 0;
    }

    @Override
    public void onMoreAction() {
        CouponActivity.start(getContext());
    }

    public void receiveAllCoupons() {

        // Collects ids in list order from the current goods items. With no items, the request
        // still goes out, carrying an empty id list. The cast relies on bindUnit having stored
        // HomeItem lists.
        List<Integer> ids = new ArrayList<>();
        for (HomeItem item :(List<HomeItem>) getGoodsItems()) {
            ids.add(item.getId());
        }

        ApiRequests.getCoupon(ids).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> t) {
                // Only a code equal to this literal clears the whole goods list and redraws it.
                // Any other code leaves the list untouched and shows the server's message instead.
                if (t.getCode().equals("000000")) {
                    ToastUtil.logInfo(getContext(), "");
                    getGoodsItems().clear();
                    refreshGoods();
                } else {
                    ToastUtil.logInfo(getContext(), t.getMessage());
                }
            }
        });
    }

    public void bindUnit(HomeUnit unit) {

        // A null unit or a null item list is replaced by a new empty list, so no coupon cells
        // remain.
        if (unit == null || unit.getItems() == null) {
            setGoodsItems(new ArrayList<>());
        } else {
            setGoodsItems(unit.getItems());
        }
    }

    @Override
    public void bindGoodsHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // createGoodsHolder builds only CouponViewHolder, so the cast matches.
        CouponViewHolder viewHolder=(CouponViewHolder)holder;
        viewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_home_coupon,parent,false);
        CouponViewHolder holder=new CouponViewHolder(view);
        return holder;
    }

    private void onReceiveClicked(View view) {
        receiveAllCoupons();
    }

    @Override
    public void onReceiveClick() {

    }

    class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private HomeItem item;
        private TextView numView;
        private TextView conditionView;
        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            numView=itemView.findViewById(R.id.tv_num);
            conditionView=itemView.findViewById(R.id.tv_conditions);
            itemView.setOnClickListener(this);

        }

        public void deleteCoupon(HomeItem item) {
            // Sends this one coupon's id as a string. On a matching code, the same object is
            // removed from the goods list (List.remove matches by equals) and the list is
            // refreshed, so the later cells move up one position.
            ApiRequests.getCouponById(item.getId() + "").submit(new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onError(ERR err) {
                    ToastUtil.logInfo(getContext(), "");
                }

                @Override
                public void onSuccess(ResponseData<String> t) {
                    if (t.getCode().equals("000000")) {
                        getGoodsItems().remove(item);
                        refreshGoods();
                        ToastUtil.logInfo(getContext(), "");
                    } else {
                        ToastUtil.logInfo(getContext(), t.getMessage());
                    }
                }
            });
        }

        public void bind(int position) {
            item= (HomeItem) CouponListFragment.this.getGoodsItem(position);
            // A new formatter is built each time a cell is bound, and both the denomination and
            // the use condition go through it.
            DecimalFormat decimalFormat0=new DecimalFormat("");
            numView.setText(decimalFormat0.format(item.getDenomination())+"");
            conditionView.setText(decimalFormat0.format(item.getUseCondition())+"");
        }

        @Override
        public void onClick(View v) {
            // The coupon sent is the one stored by the latest bind of this holder.
            deleteCoupon(item);
        }
    }
}

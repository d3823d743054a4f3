package com.valrovex.yipei.main.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.MenuItem;
import com.valrovex.yipei.module.demand.DemandListActivity;
import com.valrovex.yipei.module.increment.IncrementOrderActivity;
import com.valrovex.yipei.module.means.MeansActivity;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.ui.activits.ChangeAccountActivity;
import com.valrovex.yipei.ui.activits.CommonListActivity;
import com.valrovex.yipei.web.CommonWebActivity;

import java.util.List;

/**
 * Menu adapter whose onBindViewHolder binds nothing, so iconView, nameView and item stay unset and
 * clicks would dereference a null item. items and context are never assigned here either.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private List<MenuItem> items;
    private Context context;
    private OnSpecialItemListener listener;

    /**
     * Callback for the menu entry with id 12, which is handled by the host rather than by starting
     * an activity here.
     */
    public interface OnSpecialItemListener {
        void onSpecialClick();
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        MenuViewHolder viewHolder = new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_menu, parent,
                false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder viewHolder, int position) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;

        TextView nameView;
        MenuItem item;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.iv_icon);
            this.nameView = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    // Each id opens a fixed destination. Ids 1, 2 and 9 pass different list types
                    // to CommonListActivity, and ids 10 and 11 fall through with no action.
                    switch (item.id) {
                        case 1:
                            CommonListActivity.start(outerAdapter().context, 2, true);
                            break;
                        case 2:
                            CommonListActivity.start(outerAdapter().context, 1, true);
                            break;
                        case 3:
                            MeansActivity.start(outerAdapter().context, 3);
                            break;
                        case 4:
                            CommonWebActivity.start(outerAdapter().context, "积分订单",
                                    "http://www.mall.example:10001/#/PointsOrder");
                            break;
                        case 5:
                            DemandListActivity.start(outerAdapter().context);
                            break;
                        case 6:
                            ChangeAccountActivity.start(outerAdapter().context);
                            break;
                        case 7:
                            CommonWebActivity.start(outerAdapter().context, "帮助中心",
                                    "http://www.mall.example:10001/#/help");
                            break;
                        case 8:
                            IncrementOrderActivity.start(outerAdapter().context);
                            break;
                        case 9:
                            CommonListActivity.start(outerAdapter().context, 4, false);
                            break;
                        case 12:
                            // The listener is optional. Without one, a click on id 12 is ignored.
                            if (outerAdapter().listener != null) {
                                MenuAdapter.this.listener.onSpecialClick();
                            }
                            break;
                    }
                }
            });
        }

        /**
         * Gives the anonymous click listener access to the enclosing adapter's fields.
         */
        final MenuAdapter outerAdapter() {
            return MenuAdapter.this;
        }

    }

}

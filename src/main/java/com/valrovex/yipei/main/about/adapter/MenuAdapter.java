/*
 * Binds menu entries, each an icon and a name, into RecyclerView rows and turns a tap into
 * navigation. onBindViewHolder stores the entry on the holder. The click listener, set once in the
 * holder's constructor, switches on that entry's id to start a list, means, web, demand, account,
 * order or winners screen, or to call back the host through OnSpecialItemListener. The context
 * given to the constructor is the one every launched screen starts from.
 */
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
import com.valrovex.yipei.module.win_list.LiveWinListActivity;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.ui.activits.ChangeAccountActivity;
import com.valrovex.yipei.ui.activits.CommonListActivity;
import com.valrovex.yipei.web.CommonWebActivity;

import java.util.List;

/**
 * Menu adapter for the user page menu (MenuDatas.getMenus); each id opens its screen.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private List<MenuItem> items;
    private Context context;
    /**
     * Optional; when null, the id 12 entry does nothing when tapped.
     */
    private OnSpecialItemListener listener;

    public MenuAdapter(Context context, List<MenuItem> items, OnSpecialItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Lets the host handle the id 12 entry itself instead of this adapter opening a screen.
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
        // The click listener reads this stored entry, so a recycled row always navigates for the
        // entry it now shows.
        viewHolder.item = items.get(position);
        viewHolder.iconView.setImageResource(viewHolder.item.icon);
        viewHolder.nameView.setText(viewHolder.item.menuName);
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
            // Attached once per holder; taps arrive through onSafeClick and act on whatever item
            // was last bound.
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    // Each id opens a fixed destination. Ids 0, 1 and 9 pass different list types
                    // to CommonListActivity, and ids 10 and 11 fall through with no action.
                    switch (item.id) {
                        case 0:
                            CommonListActivity.start(outerAdapter().context, 2, true);
                            break;
                        case 1:
                            CommonListActivity.start(outerAdapter().context, 1, true);
                            break;
                        case 2:
                            // Opens MeansActivity on tab index 3, the same index that an
                            // AssetsAdapter item with id 3 opens.
                            MeansActivity.start(outerAdapter().context, 3);
                            break;
                        case 3:
                            // Opens the points order web page under its title; id 7 does the same
                            // for the help page.
                            CommonWebActivity.startWithTitle(outerAdapter().context, "积分订单",
                                    "http://www.mall.example:10001/#/PointsOrder");
                            break;
                        case 4:
                            DemandListActivity.start(outerAdapter().context);
                            break;
                        case 6:
                            ChangeAccountActivity.start(outerAdapter().context);
                            break;
                        case 7:
                            CommonWebActivity.startWithTitle(outerAdapter().context, "帮助中心",
                                    "http://www.mall.example:10001/#/help");
                            break;
                        case 8:
                            IncrementOrderActivity.start(outerAdapter().context);
                            break;
                        case 9:
                            CommonListActivity.start(outerAdapter().context, 4, false);
                            break;
                        case 12:
                            // Checked against null before the call, so an adapter built without a
                            // listener ignores this entry.
                            if (outerAdapter().listener != null) {
                                MenuAdapter.this.listener.onSpecialClick();
                            }
                            break;
                        case 13:
                            LiveWinListActivity.start(outerAdapter().context);
                            break;
                    }
                }
            });
        }

        /**
         * Gives the anonymous listener a named way to reach the enclosing adapter's fields,
         * because inside that listener "this" refers to the listener itself.
         */
        final MenuAdapter outerAdapter() {
            return MenuAdapter.this;
        }

    }

}

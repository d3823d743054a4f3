/*
 * Binds a list of asset items into RecyclerView tiles, each showing a value and a menu name.
 * onCreateViewHolder inflates item_about_assets for each holder, and onBindViewHolder hands the
 * current AssetsItem to that holder. The holder listens for clicks on its whole row and reads the
 * stored item when tapped.
 */
package com.valrovex.yipei.main.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.AssetsItem;
import com.valrovex.yipei.module.means.MeansActivity;

import java.util.List;

/**
 * Adapter for asset tiles (MenuDatas.getAssetsItem); a tap opens MeansActivity on the tab the
 * item's id names.
 */
public class AssetsAdapter extends RecyclerView.Adapter<AssetsAdapter.AssetsViewHolder> {

    /**
     * Held by reference, not copied: getItemCount and binding read this list directly, so a change
     * to it needs a RecyclerView notify call before it shows.
     */
    private List<AssetsItem> items;
    /**
     * Used both to inflate rows and as the context passed to MeansActivity.start on a click.
     */
    private Context context;

    public AssetsAdapter(Context context, List<AssetsItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public AssetsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        AssetsViewHolder viewHolder = new AssetsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_assets, parent,
                false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AssetsViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AssetsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView valueView, nameView;
        /**
         * Set on every bind, so a recycled holder always acts on the item it currently shows; it
         * stays null until the first bind.
         */
        AssetsItem item;

        public AssetsViewHolder(@NonNull View itemView) {
            super(itemView);
            this.valueView = itemView.findViewById(R.id.tv_val);
            this.nameView = itemView.findViewById(R.id.tv_name);
            // Registered once per holder rather than on each bind, which is why onClick reads the
            // item field instead of capturing an item.
            itemView.setOnClickListener(AssetsViewHolder.this);
        }

        public void bind(AssetsItem item) {
            this.item = item;
            this.nameView.setText(item.menuName);
            this.valueView.setText(item.value);
        }

        @Override
        public void onClick(View view) {
            // Item ids 0 to 8 are MeansActivity tab indexes, for example id 2 opens index 2. Any
            // other id does nothing on click.
            switch (item.id) {
                case 0:
                    MeansActivity.start(context, 0);
                    break;
                case 1:
                    MeansActivity.start(context, 1);
                    break;
                case 2:
                    MeansActivity.start(context, 2);
                    break;
                case 3:
                    MeansActivity.start(context, 3);
                    break;
                case 4:
                    MeansActivity.start(context, 4);
                    break;
                case 5:
                    MeansActivity.start(context, 5);
                    break;
                case 6:
                    MeansActivity.start(context, 6);
                    break;
                case 7:
                    MeansActivity.start(context, 7);
                    break;
                case 8:
                    MeansActivity.start(context, 8);
                    break;
            }
        }

    }


}

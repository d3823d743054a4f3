/*
 * Count, view types, layouts and binding all go to the ItemCallback. onCreateViewHolder inflates
 * the layout for the view type and wires the row click. It also passes itself to each holder, so
 * child clicks registered there come back through dispatchChildClick. Both listeners are read at
 * click time, so they can be set or swapped after rows exist.
 */
package com.lornelio.xbase.xui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter that leaves rows to an {@link ItemCallback}: count, view type, layout per
 * view type and binding. Row and child clicks go to the listeners set here.
 */
public class BaseRvAdapter extends RecyclerView.Adapter<BaseRvViewHolder> {

    /**
     * getItemLayoutId receives the value getItemViewType returned, so the two must agree; bindItem
     * also runs for recycled holders and must reset every view it touches.
     */
    public interface ItemCallback {
        void bindItem(BaseRvViewHolder holder, int position);

        int getItemLayoutId(int viewType);

        int getItemCount();

        int getItemViewType(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position);
    }

    /**
     * Used only to get the inflater.
     */
    private final Context context;
    private final ItemCallback callback;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;

    public BaseRvAdapter(Context context, ItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the root's layout params apply.
        View view = LayoutInflater.from(context).inflate(callback.getItemLayoutId(viewType), parent, false);
        BaseRvViewHolder holder = new BaseRvViewHolder(view, this);
        view.setOnClickListener(v -> {
            // Position is read when clicked, not captured at creation, because holders are
            // recycled and rows shift; NO_POSITION comes while a row is being removed.
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvViewHolder holder, int position) {
        callback.bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return callback.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return callback.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    /**
     * Package-private entry for BaseRvViewHolder; drops the click with no listener or a stale
     * position.
     */
    void dispatchChildClick(View view, int position) {
        if (itemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            itemChildClickListener.onItemChildClick(this, view, position);
        }
    }
}

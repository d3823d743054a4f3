/*
 * Holder that keeps a per-row view cache and a link to its adapter. getView feeds setText and
 * addOnClickListener, and both return the holder for chaining.
 */
package com.lornelio.xbase.xui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Row holder of {@link BaseRvAdapter}; child views are looked up once and cached by id. */
public class BaseRvViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final BaseRvAdapter adapter;

    public BaseRvViewHolder(@NonNull View itemView, BaseRvAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        // An id not found in the row stores null, so the next call searches again instead of using
        // the cache.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public BaseRvViewHolder setText(@IdRes int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    /** Clicks on this child go to the adapter's OnItemChildClickListener. */
    public BaseRvViewHolder addOnClickListener(@IdRes int id) {
        // The position is read when the child is clicked, so it stays right after the row moves.
        getView(id).setOnClickListener(v -> adapter.dispatchChildClick(v, getAdapterPosition()));
        return this;
    }
}

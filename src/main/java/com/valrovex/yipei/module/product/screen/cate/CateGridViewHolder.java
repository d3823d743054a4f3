/*
 * One selectable cell. bind shows the name and highlights the cell when the callback reports its
 * id as selected; a click highlights it and reports its id and name. Clearing the highlight on
 * other cells is left to the callback.
 */
package com.valrovex.yipei.module.product.screen.cate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CateItem;

import callback.CateSelectCallback;

public class CateGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView contentText;
    /**
     * Set on each bind, so a click reports whichever entry the holder shows at that moment.
     */
    public CateItem item;
    private CateSelectCallback listener;

    public CateGridViewHolder(@NonNull View itemView, CateSelectCallback listener) {
        super(itemView);
        this.listener = listener;
        contentText = itemView.findViewById(R.id.tv_content);
        contentText.setOnClickListener(this);
    }

    public void bind(CateItem item) {
        this.item = item;
        contentText.setText(item.getCategoryName());
        if (listener.isSelected(item.getId())) {
            setHighlighted(true);
            // Reporting again lets the callback track whichever holder now shows the selected
            // entry after recycling; the id and name stay the same.
            listener.onSelected(this, item.getId(), item.getCategoryName());
        } else {
            setHighlighted(false);
        }
    }

    /**
     * Only the background changes; the text is set in bind.
     */
    public void setHighlighted(boolean high) {
        if (high) {
            itemView.setBackgroundResource(R.drawable.bg_screen_item_normal_check);
        } else {
            itemView.setBackgroundResource(R.drawable.bg_screen_item_normal);
        }
    }

    @Override
    public void onClick(View v) {
        setHighlighted(true);
        listener.onSelected(this, item.getId(), item.getCategoryName());
    }
}

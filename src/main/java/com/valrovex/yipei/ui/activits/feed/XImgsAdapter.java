package com.valrovex.yipei.ui.activits.feed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;

import java.util.List;

import app.api.ImageLoadHelper;
import media.MediaItem2;

/**
 * Grid of picked pictures: a picture cell shows the picture and its remove button
 * (re_prop_clear), the "+" cell shows the add button (re_prop_add). Both buttons are reported as
 * child clicks.
 */
public class XImgsAdapter extends BaseQuickAdapter<MediaItem2, BaseViewHolder> {

    public XImgsAdapter(List<MediaItem2> data) {
        super(R.layout.item_x_imgs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaItem2 item) {
        // Each cell shows either the add button, or the picture with its remove button. Both ways
        // are set because cells are reused.
        helper.setGone(R.id.re_prop_add, item.isAddButton);
        helper.setGone(R.id.re_prop_img, !item.isAddButton);
        helper.setGone(R.id.re_prop_clear, !item.isAddButton);
        if (!item.isAddButton) {
            ImageLoadHelper.loadDefault((ImageView) helper.getView(R.id.re_prop_img), item.path);
        }
        // Both buttons are registered; only the one visible in the cell can be clicked.
        helper.addOnClickListener(R.id.re_prop_add, R.id.re_prop_clear);
    }
}

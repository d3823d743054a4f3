/*
 * Shows a goods item's pictures in a Banner that the user pages by hand. setupContent reads the
 * GoodsDetail from the "IMedia" extra, turns its pictures into GoodsMedia entries and hands them
 * to ScanAdapter.
 */
package com.valrovex.yipei.module.goods;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.common.GoodsMedia;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.goods.GoodsDetail;
import com.valrovex.yipei.module.goods.adapter.ScanAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class DragImgActivity extends BaseActivity {

    private Banner banner;
    private List<GoodsMedia> mediaList;
    private ScanAdapter scanAdapter;

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_drag_img);
        GoodsDetail goodsDetail = (GoodsDetail) getIntent().getSerializableExtra("IMedia");
        mediaList = buildMediaList(goodsDetail);
        initBanner();
    }

    /**
     * The picture list is walked three times. With pictures p1 and p2 the result is p1, p2, p1,
     * p2, p1, p2. Each entry is type 2 with the watermark URL and empty strings elsewhere. A null
     * detail or picture list throws a NullPointerException here.
     */
    private List buildMediaList(GoodsDetail goodsDetail) {
        List list = new ArrayList<GoodsMedia>();
        for (Goods.Img pic : goodsDetail.getPictures()) {
            list.add(new GoodsMedia(2, "", pic.getWatermark(), ""));
        }
        for (Goods.Img pic : goodsDetail.getPictures()) {
            list.add(new GoodsMedia(2, "", pic.getWatermark(), ""));
        }
        for (Goods.Img pic : goodsDetail.getPictures()) {
            list.add(new GoodsMedia(2, "", pic.getWatermark(), ""));
        }
        return list;
    }

    private void initBanner() {
        banner = findViewById(R.id.drag_banner);
        scanAdapter = new ScanAdapter(this, mediaList);
        banner.setAdapter(scanAdapter);
        // Automatic looping is turned off, so pages change only when swiped.
        banner.isAutoLoop(false);
    }
}

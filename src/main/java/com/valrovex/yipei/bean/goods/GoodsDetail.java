/*
 * Extends Goods with media and description data: a cover and a video string, a second image list
 * of Goods.Img, description rows in two shapes (string maps and GoodsDetailDesc pairs), and a
 * nullable marketPrice. All IGood behaviour comes unchanged from Goods.
 */
package com.valrovex.yipei.bean.goods;

import java.util.List;
import java.util.Map;

public class GoodsDetail extends Goods {

    private String cover;
    private String video;
    /**
     * pictures is separate from the inherited list, so getImg in Goods never reads it.
     */
    private List<Img> pictures;
    private List<Map<String, String>> desc;
    private List<GoodsDetailDesc> desc_r;

    private Double marketPrice;

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<Img> getPictures() {
        return pictures;
    }

    public void setPictures(List<Img> pictures) {
        this.pictures = pictures;
    }

    public List<Map<String, String>> getDesc() {
        return desc;
    }

    public void setDesc(List<Map<String, String>> desc) {
        this.desc = desc;
    }

    public List<GoodsDetailDesc> getDesc_r() {
        return desc_r;
    }

    public void setDesc_r(List<GoodsDetailDesc> desc_r) {
        this.desc_r = desc_r;
    }
}

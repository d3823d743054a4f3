/*
 * Plain data holder for one goods image record: a type code, a related record id, and strings for
 * watermark, watermark picture, original, original picture and thumbnail. The fields are public
 * and also have getters and setters, so both routes read and write the same values.
 */
package com.valrovex.yipei.bean.base;

public class GoodsImg {

	public int type;
	/**
	 * Stays 0 until it is set.
	 */
	public int relationId;
	public String watermark;
	public String watermarkPicture;
	public String original;
	public String originalPicture;
	public String thumbnail;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRelationId() {
		return relationId;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public String getWatermark() {
		return watermark;
	}

	public void setWatermark(String watermark) {
		this.watermark = watermark;
	}

	public String getWatermarkPicture() {
		return watermarkPicture;
	}

	public void setWatermarkPicture(String watermarkPicture) {
		this.watermarkPicture = watermarkPicture;
	}

	public String getOriginal() {
		return original;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public String getOriginalPicture() {
		return originalPicture;
	}

	public void setOriginalPicture(String originalPicture) {
		this.originalPicture = originalPicture;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}

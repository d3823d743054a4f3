/*
 * Serializable name/value pair with an extra licenceTime string. The no-arg constructor leaves all
 * three fields null; the two-argument one sets only name and value.
 */
package com.valrovex.yipei.bean.base;

import java.io.Serializable;

public class NameVal implements Serializable {

	public NameVal() {
	}

	public NameVal(String name, String value) {
		this.name = name;
		this.value = value;
	}

	private String name;
	private String value;
	private String licenceTime;

	public String getLicenceTime() {
		return licenceTime;
	}

	public void setLicenceTime(String licenceTime) {
		this.licenceTime = licenceTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

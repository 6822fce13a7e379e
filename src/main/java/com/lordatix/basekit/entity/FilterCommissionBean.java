/*
 * Holds a high and a low commission bound as strings, plus string constants naming map keys for
 * these bounds and for coupon amount bounds.
 */
package com.lordatix.basekit.entity;

public class FilterCommissionBean {
	public static final String MAP_KEY_HIGH = "commissionHigh";
	public static final String ITEM_NAME_HIGH = "最高比例";
	public static final String MAP_KEY_LOW = "commissionLow";
	public static final String ITEM_NAME_LOW = "最低比例";

	/**
	 * No field in this class holds the coupon bounds named by these keys.
	 */
	public static final String MAP_COUPON_LOW = "couponAmountLow";
	public static final String MAP_COUPON_HIGH = "couponAmountHigh";


	/**
	 * Stored as given; nothing checks that high is at least low.
	 */
	String commissionHigh;
	String commissionLow;

	public String getCommissionHigh() {
		return commissionHigh;
	}

	public void setCommissionHigh(String commissionHigh) {
		this.commissionHigh = commissionHigh;
	}

	public String getCommissionLow() {
		return commissionLow;
	}

	public void setCommissionLow(String commissionLow) {
		this.commissionLow = commissionLow;
	}
}

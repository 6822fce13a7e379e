/*
 * Holds high and low price bounds as strings, with constants pairing each map key to its display
 * name; values are stored as given with no ordering check.
 */
package com.lordatix.basekit.entity;

public class FilterPriceBean {
	public static final String MAP_KEY_HIGH ="priceHigh";
	public static final String ITEM_NAME_HIGH ="最高价";
	public static final String MAP_KEY_LOW ="priceLow";
	public static final String ITEM_NAME_LOW ="最低价";



	String priceHigh;
	String priceLow;

	public String getPriceHigh() {
		return priceHigh;
	}

	public void setPriceHigh(String priceHigh) {
		this.priceHigh = priceHigh;
	}

	public String getPriceLow() {
		return priceLow;
	}

	public void setPriceLow(String priceLow) {
		this.priceLow = priceLow;
	}
}

/*
 * Describes a brand filter option as a display name, a map key and a selection flag; newList
 * builds the two fixed options.
 */
package com.lordatix.basekit.entity;

import java.util.ArrayList;
import java.util.List;

public class FilterBrandBean {
	public static final String MAP_KEY_PPK = "isBrand";
	public static final String ITEM_NAME_PPK = "品牌库";
	public static final String MAP_KEY_GFQJD = "isFlagship";
	public static final String ITEM_NAME_GFQJD = "官方旗舰店";
	boolean isSelected;


	/**
	 * Each call returns a new list of fresh objects, ITEM_NAME_PPK with isBrand first and
	 * ITEM_NAME_GFQJD with isFlagship second, both unselected, so selecting an item in one list
	 * never touches another.
	 */
	public static List<FilterBrandBean> newList() {
		List<FilterBrandBean> data = new ArrayList<>();
		{
			FilterBrandBean entity = new FilterBrandBean();
			entity.setName(ITEM_NAME_PPK);
			entity.setMapKey(MAP_KEY_PPK);
			data.add(entity);
		}

		{
			FilterBrandBean entity = new FilterBrandBean();
			entity.setName(ITEM_NAME_GFQJD);
			entity.setMapKey(MAP_KEY_GFQJD);
			data.add(entity);
		}
		return data;
	}


	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getMapKey() {
		return mapKey;
	}

	public void setMapKey(String mapKey) {
		this.mapKey = mapKey;
	}

	String mapKey;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	String name;
}

package com.lordatix.basekit.entity;

public class CommonUseFilterEntity {
    private String id;
    private String title;
    private String filter;
    private boolean isSelected;

    public String getFilter() {
        return filter;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

package com.lordatix.basekit.entity;

/**
 * A saved ("common use") goods filter of the user: its id, name and the filter as JSON text,
 * read back through FilterEntity. isSelected marks the one applied in the filter dialog.
 */
public class CommonUseFilterEntity {

    private String id;
    private String title;
    private String filter;
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFilter() {
        return filter;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * Holds one sort choice for the goods library: a display name, a sortName, an id and whether the
 * choice is currently selected.
 */
package com.lordatix.plat_goods_lib.bean;

public class OrderOptionBean {
    public static class OrderOption {
        private String name;
        private String sortName;
        private String id;
        /**
         * Starts false and changes only through setSelected.
         */
        private boolean selected;

        public OrderOption(String name, String sortName, String id) {
            this.name = name;
            this.sortName = sortName;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

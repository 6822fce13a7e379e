package com.lordatix.basekit.entity;

import java.util.List;

public class AlbumPlanTemplateBean {
    private List<Pic> pic_list;

    public List<Pic> getPic_list() {
        return pic_list;
    }

    public static class Pic {
        private int picType;
        private String picBase64;

        public String getPicBase64() {
            return picBase64;
        }

        public int getPicType() {
            return picType;
        }
    }
}

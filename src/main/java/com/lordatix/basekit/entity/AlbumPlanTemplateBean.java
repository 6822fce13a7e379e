package com.lordatix.basekit.entity;

import java.util.List;

/**
 * An album's poster template (album-get-album-pic): its pictures, each with its type (2 the
 * poster) and picture.
 */
public class AlbumPlanTemplateBean {
    private List<Pic> pic_list;

    public List<Pic> getPic_list() {
        return pic_list;
    }

    public static class Pic {
        private int picType;
        private String picBase64;

        public int getPicType() {
            return picType;
        }

        public String getPicBase64() {
            return picBase64;
        }
    }
}

package com.lordatix.basekit.entity;

import java.io.Serializable;

public class HotNoticeBannerTimeBean {
    public static class Session implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}

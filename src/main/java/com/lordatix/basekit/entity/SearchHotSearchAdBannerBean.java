/*
 * Groups a banner list of HomeAdBean with a keyword list of SearchHotSearchBean; both stay null
 * until set, and the getters return the stored lists.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class SearchHotSearchAdBannerBean {

    private List<HomeAdBean> banner;
    private List<SearchHotSearchBean> kw;

    public List<HomeAdBean> getBanner() {
        return banner;
    }

    public List<SearchHotSearchBean> getKw() {
        return kw;
    }

    public void setBanner(List<HomeAdBean> banner) {
        this.banner = banner;
    }

    public void setKw(List<SearchHotSearchBean> kw) {
        this.kw = kw;
    }

}

/*
 * Groups a list of LocalGoodsResourceBean items under a tag name, with a separate size count.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class LocalMetrialFliterBean {
    private List<LocalGoodsResourceBean> resourceBeanList;
    private int size;
    private String tagName;

    public LocalMetrialFliterBean(List<LocalGoodsResourceBean> resourceBeanList, int size, String tagName) {
        this.resourceBeanList = resourceBeanList;
        this.size = size;
        this.tagName = tagName;
    }

    /**
     * size is left at 0 here. It is never derived from resourceBeanList, so the list length and
     * size can differ unless the caller keeps them in step.
     */
    public LocalMetrialFliterBean(List<LocalGoodsResourceBean> resourceBeanList, String tagName) {
        this.resourceBeanList = resourceBeanList;
        this.tagName = tagName;
    }

    public List<LocalGoodsResourceBean> getResourceBeanList() {
        return resourceBeanList;
    }

    /**
     * Stores the given list itself, so later edits through the caller's reference show up here.
     */
    public void setResourceBeanList(List<LocalGoodsResourceBean> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

}

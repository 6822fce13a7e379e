/*
 * Holds a list of FeedBackQrCodeService entries and reads one entry's url by index.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class FeedBackQrCodeData {

    List<FeedBackQrCodeService> service_list;

    public List<FeedBackQrCodeService> getService_list() {
        return service_list;
    }

    public void setService_list(List service_list) {
        this.service_list = service_list;
    }

    /**
     * Throws if the list is null or pos lies outside 0 to size minus 1.
     */
    public String getURL(int pos) {
        return getService_list().get(pos).getUrl();
    }

}

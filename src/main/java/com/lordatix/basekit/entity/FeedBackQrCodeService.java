/*
 * Package-private holder of one url string, read by FeedBackQrCodeData.getURL.
 */
package com.lordatix.basekit.entity;

class FeedBackQrCodeService {

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    String url;

}

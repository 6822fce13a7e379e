// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), not served by Maven Central: records the links it is asked to open (see AlibcTrade).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private OpenType openType = OpenType.Auto;
    private String clientType;
    private String backUrl;

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public OpenType getOpenType() {
        return openType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

}

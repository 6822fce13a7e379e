// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by Maven Central: the share app is a host: a complete share request is answered as sent, an incomplete one fails; sign-in requests end in an error.
package com.umeng.socialize.media;

public class UMVideo {
    private final String url;
    private String title;
    private UMImage thumb;

    public UMVideo(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "UMVideo(" + url + ", " + title + ")";
    }
}

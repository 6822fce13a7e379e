package com.lordatix.uikit.addview;

import android.net.Uri;

/**
 * 添加图片控件里的一项：本地图片（或视频）的 Uri、路径与文件名
 */
public class AddPicItem {
    public static final int TYPE_IMAGE = 1;

    private Uri uri;
    private String name;
    private String path;
    private int type;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * A mutable holder for one picked picture: its Uri, which AddPicView loads with Glide, plus a
 * directory, name, path and int type. TYPE_IMAGE is the only type constant defined. Fields stay
 * null or 0 until they are set.
 */
package com.lordatix.uikit.addview;

import android.net.Uri;

/**
 * 一张待上传的图片：本地 uri 与路径、保存目录、类型
 */
public class AddPicBean {

    public static final int TYPE_IMAGE = 1;

    private Uri uri;
    private String dir;
    private String name;
    private String path;
    private int type;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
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

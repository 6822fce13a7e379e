/*
 * Holds an image name, a file path, a token, a host and a String list named all. Each is stored as
 * given behind a getter and setter.
 */
package com.lordatix.basekit.entity;

import java.util.List;

/**
 * @ClassName UserQiNiuTokenEntity
 *
 */
public class UserQiNiuTokenEntity {

    /**
     * img : 2.png
     * file_name : app_user_login/photo/20190503151914d7fa6b11.png
     */

    private String img;
    private String file_name;
    private String token;
    private String host;
    /**
     * getAll returns this same list, so edits through it change this object; it stays null until
     * setAll is called.
     */
    private List<String> all;

    public List<String> getAll() {
        return all;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getHost() {
        return host;
    }

    public String getImg() {
        return img;
    }

    public String getToken() {
        return token;
    }

    public void setAll(List<String> all) {
        this.all = all;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

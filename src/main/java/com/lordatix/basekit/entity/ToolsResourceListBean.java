/*
 * Holds one resource entry as four strings, id, value, image and is_login, each null until its
 * setter runs and returned unchanged by its getter.
 */
package com.lordatix.basekit.entity;

public class ToolsResourceListBean {

    private String id;
    private String value;
    private String image;
    /**
     * A String, not a boolean, so callers compare its text themselves.
     */
    private String is_login;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_login() {
        return is_login;
    }

    public String getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

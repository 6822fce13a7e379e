/*
 * Carries a single path string, which can be read only through its getter.
 */
package com.lordatix.basekit.entity;

public class PushEventBean {
    private String path;

    public String getPath() {
        return path;
    }
}

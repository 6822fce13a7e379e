/*
 * Pairs an id with a display value; the no-argument constructor leaves both null, and no setters
 * exist to fill them later.
 */
package com.lordatix.basekit.entity;

public class PopEntity {
    private String id;
    private String value;

    public PopEntity() {
    }

    public PopEntity(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}

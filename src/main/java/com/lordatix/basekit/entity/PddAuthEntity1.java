package com.lordatix.basekit.entity;

public class PddAuthEntity1 {
    private String id;
    private String is_default;
    private String owner_name;

    public String getId() {
        return id;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getOwner_name() {
        return owner_name;
    }
}

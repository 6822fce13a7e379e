package com.lordatix.basekit.entity;

public class LocalResourceTagBean {
    private int size;
    private String name;
    private int position;

    public LocalResourceTagBean(int size, String name, int position) {
        this.size = size;
        this.name = name;
        this.position = position;
    }
}

package com.lordatix.basekit.entity;

import java.util.List;

public class StrategyLableEntity {
    private String id;
    private String name;
    private List<StrategyLableEntity> children;

    public List<StrategyLableEntity> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

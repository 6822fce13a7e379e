package com.lordatix.basekit.entity;

import java.util.List;

/** A page of strategy articles. */
public class AdvancedStrategyEntityList {
    private List<AdvancedStrategyEntity> list;

    public List<AdvancedStrategyEntity> getList() {
        return list;
    }
}

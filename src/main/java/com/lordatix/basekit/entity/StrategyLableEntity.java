/*
 * A tree node in which each category holds nested categories of the same type.
 */
package com.lordatix.basekit.entity;

import java.util.List;

/** A strategy article category (攻略分类) with its sub-categories. */
public class StrategyLableEntity {
    private String id;
    private String name;
    /**
     * Code walking the tree must stop at a null or empty children list.
     */
    private List<StrategyLableEntity> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<StrategyLableEntity> getChildren() {
        return children;
    }
}

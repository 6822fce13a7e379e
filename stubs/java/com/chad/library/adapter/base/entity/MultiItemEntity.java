// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served by Maven Central.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

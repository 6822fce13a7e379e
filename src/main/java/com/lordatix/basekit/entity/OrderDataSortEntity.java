/*
 * Holds two separate lists of DataSortEntity rows, pid_list and relation_list, each returned as
 * stored without copying.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class OrderDataSortEntity {
    private List<DataSortEntity> pid_list;
    private List<DataSortEntity> relation_list;

    public List<DataSortEntity> getPid_list() {
        return pid_list;
    }

    public List<DataSortEntity> getRelation_list() {
        return relation_list;
    }
}

/*
 * Wraps one page of material items; the list is null when it is never assigned.
 */
package com.lordatix.basekit.entity;

import java.util.List;

/**
 * 官方采集群的素材预览（of-group-preview）：一页素材
 */
public class SpecialMaterialEntityList {
    private List<SpecialMaterialEntity> list;

    public List<SpecialMaterialEntity> getList() {
        return list;
    }
}

package com.lordatix.basekit.entity;

public enum ToolResourceType {
    MARK_PACK, GOODS_DETAIL, DTK_NATIVE
}

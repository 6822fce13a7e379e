package com.lordatix.basekit.entity;

public enum ToolMenuType {
    PARSE_URL, QUERY_COUPON, TODAY_PROMOTION, RED_ENVELOPE, FIRST_ORDER
}

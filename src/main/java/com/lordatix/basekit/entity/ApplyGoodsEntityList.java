package com.lordatix.basekit.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the commission plan's goods (direct-rate-apply-list).
 */
public class ApplyGoodsEntityList {
    public List<ApplyGoodsEntity> list = new ArrayList<>();
    public int total;
}

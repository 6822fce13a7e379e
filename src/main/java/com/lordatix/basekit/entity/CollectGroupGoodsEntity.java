package com.lordatix.basekit.entity;

public class CollectGroupGoodsEntity {
    public static class CollectGroupGoodsListEntity {

    }
}

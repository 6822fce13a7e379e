package com.lordatix.basekit.entity;

public class CheckApplyGoodsInfoEntity {
    private String member_id;
    private String goods_id;
    private String apply_link;
    private String apply_status;
    private String name;
    private boolean isSelect;

    public String getApply_link() {
        return apply_link;
    }

    public String getApply_status() {
        return apply_status;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}

package com.lordatix.basekit.entity;

/**
 * One stored alliance account's apply status for a goods (check-rate-apply): apply_status "1"
 * can apply, through apply_link. name is the account's nickname, filled in on the phone.
 */
public class CheckApplyGoodsInfoEntity {
    public boolean isSelect;
    public String member_id;
    public String apply_status;
    public String goods_id;
    public String apply_link;
    public String name;
}

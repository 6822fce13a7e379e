/*
 * Groups one goods item's analysis into three nested read-only parts: the goods itself
 * (GoodsInfo), its order totals (OrderInfo) and its refunds (Refund). Every amount and count is a
 * string, while goods_type and is_invalid are ints that read 0 when unset.
 */
package com.lordatix.basekit.entity;

public class GoodsInfoAnalyseBean {
    private GoodsInfo goods_info;
    private OrderInfo order_info;
    private Refund refund;

    public GoodsInfo getGoods_info() {
        return goods_info;
    }

    public OrderInfo getOrder_info() {
        return order_info;
    }

    public Refund getRefund() {
        return refund;
    }

    public static class GoodsInfo {
        private String gid;
        private String d_title;
        private String main_pic;
        private String price;
        private String coupon_amount;
        private String commission_rate;
        /**
         * These two fields are ints, unlike the other goods fields; is_invalid is read through
         * is_invalid() rather than a get-prefixed getter.
         */
        private int goods_type;
        private int is_invalid;

        public String getCommission_rate() {
            return commission_rate;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getD_title() {
            return d_title;
        }

        public String getGid() {
            return gid;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getPrice() {
            return price;
        }

        public int is_invalid() {
            return is_invalid;
        }
    }

    /**
     * Totals for paid orders; the averages arrive ready-made as strings and are not computed here
     * from pay_amount and count.
     */
    public static class OrderInfo {
        private String pay_amount;
        private String commission_amount;
        private String count;
        private String avg_amount;
        private String avg_commission;

        public String getAvg_amount() {
            return avg_amount;
        }

        public String getAvg_commission() {
            return avg_commission;
        }

        public String getCommission_amount() {
            return commission_amount;
        }

        public String getCount() {
            return count;
        }

        public String getPay_amount() {
            return pay_amount;
        }
    }

    /**
     * Refund figures kept apart from OrderInfo; nothing in the class subtracts them from the order
     * totals.
     */
    public static class Refund {
        private String doc_count;
        private String pay_amount;
        private String commission_amount;

        public String getCommission_amount() {
            return commission_amount;
        }

        public String getDoc_count() {
            return doc_count;
        }

        public String getPay_amount() {
            return pay_amount;
        }
    }
}

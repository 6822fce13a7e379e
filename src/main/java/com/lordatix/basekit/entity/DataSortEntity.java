package com.lordatix.basekit.entity;

/** One row of a goods analysis ranking or day list: name, order count, paid amount, commission. */
public class DataSortEntity {
    private String name;
    private String doc_count;
    private String pay_amount;
    private String total;

    public DataSortEntity(String name, String doc_count, String pay_amount, String total) {
        this.name = name;
        this.doc_count = doc_count;
        this.pay_amount = pay_amount;
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public String getDoc_count() {
        return doc_count;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getTotal() {
        return total;
    }
}

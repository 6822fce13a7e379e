package com.lordatix.basekit.entity;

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
}

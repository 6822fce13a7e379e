/*
 * Mutable holder for string filters on order queries: day type, order type, order status, terminal
 * type, relation, special and adzone ids, and a start and end time. It also holds an
 * EventOrderType selection. Each of the five constructors sets a different subset of fields and
 * leaves the rest null. All fields are public, so callers can also change any of them directly
 * after construction.
 */
package com.lordatix.plat_data_lib.bean;

import com.lordatix.plat_data_lib.page.EventOrderType;

public class EventOrderData {
    /**
     * Sets only day_type and order_type. Every other field stays null.
     */
    public EventOrderData(String day_type, String order_type) {
        this.day_type = day_type;
        this.order_type = order_type;
    }


    public EventOrderData(String day_type, String order_type, String relation_id, String special_id, String adzone_id) {
        this.day_type = day_type;
        this.order_type = order_type;
        this.relation_id = relation_id;
        this.special_id = special_id;
        this.adzone_id = adzone_id;
    }

    /**
     * Sets both filter groups but leaves startTime and endTime null. Use the seven-argument
     * constructor when a time range is needed.
     */
    public EventOrderData(String day_type, String order_type, String relation_id, String special_id, String adzone_id,
                          String order_status, String terminal_type, String tb_order_type) {
        this.day_type = day_type;
        this.order_type = order_type;
        this.relation_id = relation_id;
        this.special_id = special_id;
        this.adzone_id = adzone_id;
        this.order_status = order_status;
        this.terminal_type = terminal_type;
        this.tb_order_type = tb_order_type;
    }

    /**
     * Sets only the three status-style filters. day_type, order_type and the id fields stay null
     * here.
     */
    public EventOrderData(String order_status, String terminal_type, String tb_order_type) {
        this.order_status = order_status;
        this.terminal_type = terminal_type;
        this.tb_order_type = tb_order_type;
    }


    /**
     * Sets the time range but leaves order_status, terminal_type and tb_order_type null.
     */
    public EventOrderData(String day_type, String order_type, String relation_id, String special_id, String adzone_id, String startTime, String endTime) {
        this.day_type = day_type;
        this.order_type = order_type;
        this.relation_id = relation_id;
        this.special_id = special_id;
        this.adzone_id = adzone_id;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String day_type;
    public String order_type;
    public String order_status;
    public String terminal_type;
    public String tb_order_type;

    public String relation_id;
    public String special_id;
    public String adzone_id;
    public String startTime;
    public String endTime;
    /**
     * No constructor sets currentType, so it is null until it is assigned. The public field and
     * the setter below write the same value.
     */
    public EventOrderType currentType;

    public EventOrderType getCurrentType() {
        return currentType;
    }
    public void setCurrentType(EventOrderType currentType) {
        this.currentType = currentType;
    }

}

/*
 * Holds one page of withdrawal records as a list of Record rows. There are no setters, and the
 * list is null unless it is filled.
 */
package com.lordatix.basekit.entity;

import java.util.List;

/** A page of the withdrawal records (settle-cash-list). */
public class BillingRecordEntity {
    private List<Record> list;

    public List<Record> getList() {
        return list;
    }

    /**
     * One withdrawal; amount, time and status are all unparsed strings, read through getters.
     */
    public static class Record {
        private String amount;
        private String create_time;
        private String status_text;

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return create_time;
        }

        public String getStatusText() {
            return status_text;
        }
    }
}

/*
 * Stand-in for the payment service that robot purchases go through (it cannot be reached from
 * here): the orders CloudEndpoints makes stay unpaid; only a test's own call to pay() marks one
 * paid, as the payment service would report once the buyer has paid.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PayStandIn {

    /** Each order (id → user id, days bought) and the paid ones. */
    static final Map<String, String[]> ORDERS = new LinkedHashMap<>();
    static final List<String> PAID = new ArrayList<>();

    private PayStandIn() {
    }

    static synchronized String order(String userId, int days) {
        String id = "o" + (ORDERS.size() + 1);
        ORDERS.put(id, new String[]{userId, String.valueOf(days)});
        return id;
    }

    static synchronized boolean paid(String orderId) {
        return PAID.contains(orderId);
    }

    /** The orders made so far, oldest first. */
    public static synchronized List<String> orders() {
        return new ArrayList<>(ORDERS.keySet());
    }

    /** Marks the order paid (a test's call: the buyer paid). */
    public static synchronized void pay(String orderId) {
        if (ORDERS.containsKey(orderId) && !PAID.contains(orderId)) {
            PAID.add(orderId);
        }
    }
}

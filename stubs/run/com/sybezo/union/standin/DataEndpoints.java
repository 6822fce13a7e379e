/*
 * Stand-in API server: the endpoints of the data tab (see Endpoints), answered from a small order
 * set per user: 30 Taobao orders of GoodsData goods, two a day back from today, with channel (relation
 * id), member (special id), platform, terminal, status and refund marks that vary by order. Each
 * answer is computed from the request: day_type (1 today, 2 yesterday, 3 last 7 days, 4 last 30 days,
 * 5 this month, 6 last month), order_type (1 all, 2 channel, 3 member), the filters (order_status 4: refund
 * orders, 5: violation orders), sort and page.
 * JD orders are every third order of the set, with their totals, pages and goods ranking. Also the user's Taobao authorizations, the red packet, a goods' analysis (goodsid) and its ranks by promotion
 * position and channel, and the data password of each user (status, SMS code to the user's own phone, set, verify).
 */
package com.sybezo.union.standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

final class DataEndpoints {

    /** Orders per user. */
    static final int ORDERS = 30;

    /** The data password of each user id (absent: none set); the SMS codes sent, by user id. */
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();

    private DataEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/tb-order-total", r -> withUser(r, DataEndpoints::total));
        api.route("dtk_go_app_api/v1/tb-order-list", r -> withUser(r, DataEndpoints::list));
        api.route("dtk_go_app_api/v1/tb-order-foul-total", r -> withUser(r, DataEndpoints::foul));
        api.route("dtk_go_app_api/v1/tb-order-top-new", r -> withUser(r, (q, u) -> top(q, filtered(q, u))));
        api.route("dtk_go_app_api/v1/tb-order-user-distribution", r -> withUser(r, DataEndpoints::users));
        api.route("dtk_go_app_api/v1/data-pwd-status", r -> withUser(r, (q, u) -> PASSWORDS.containsKey(u[0])));
        api.route("dtk_go_app_api/v1/data-pwd-code", DataEndpoints::sendCode);
        api.route("dtk_go_app_api/v1/data-pwd-set", DataEndpoints::setPassword);
        api.route("dtk_go_app_api/v1/data-pwd-verify", DataEndpoints::verify);
        api.route("dtk_go_app_api/v1/new-user-excitation-guide/red-packet-info", r -> withUser(r, DataEndpoints::redPacket));
        api.route("dtk_go_app_api/v1/tb-analyse-goods-info", r -> withUser(r, DataEndpoints::goodsInfo));
        api.route("dtk_go_app_api/v1/tb-order-spread-list", r -> withUser(r, DataEndpoints::spread));
        api.route("dtk_go_app_api/v1/jd-order-total", r -> withUser(r, DataEndpoints::jdTotal));
        api.route("dtk_go_app_api/v1/jd-order-list", r -> withUser(r, (q, u) -> page(q, jdOrders(q, u))));
        api.route("dtk_go_app_api/v1/jd-order-top-new", r -> withUser(r, (q, u) -> top(q, jdOrders(q, u))));
    }

    private static Object withUser(ApiStandIn.Request r, BiFunction<ApiStandIn.Request, String[], Object> answer) {
        String[] u = UserData.byToken(r);
        return u == null ? UserEndpoints.notLoggedIn() : answer.apply(r, u);
    }

    /** The orders of user u, newest first. */
    static List<Map<String, Object>> orders(String[] u) {
        int uid = Integer.parseInt(u[0]);
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> orders = new ArrayList<>();
        for (int k = 0; k < ORDERS; k++) {
            Map<String, Object> g = GoodsData.GOODS.get((uid * 7 + (k % 8) * 3) % GoodsData.COUNT);
            int quantity = 1 + k % 2;
            double price = Double.parseDouble((String) g.get("price")) * quantity;
            double fee = price * Integer.parseInt((String) g.get("commission_rate")) / 100;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("tradeId", u[0] + String.format(Locale.ROOT, "%06d", k + 1));
            o.put("itemId", g.get("goodsid"));
            o.put("gid", g.get("id"));
            o.put("itemTitle", g.get("title"));
            o.put("itemImg", g.get("main_pic"));
            o.put("itemNum", String.valueOf(quantity));
            o.put("sellerShopTitle", g.get("shop_name"));
            o.put("alipayTotalPrice", money(price));
            o.put("totalCommissionFee", money(fee));
            o.put("pubSharePreFee", money(fee));
            o.put("totalCommissionRate", g.get("commission_rate"));
            String[] statuses = {"12", "14", "3", "13", "12"};
            o.put("tkStatus", statuses[k % 5]);
            o.put("refundTag", k % 5 == 4 ? 1 : 0);
            o.put("isFoulOrder", k % 10 == 9);
            o.put("tb_order_type", k % 2 == 0 ? "1" : "2");
            o.put("orderType", k % 2 == 0 ? "淘宝" : "天猫");
            o.put("terminalType", k % 4 == 0 ? "1" : "2");
            o.put("relationId", k % 3 == 1 ? "R" + (k % 2 + 1) : "");
            o.put("specialId", k % 3 == 2 ? "S1" : "");
            o.put("adzoneId", "A" + (k % 2 + 1));
            o.put("adzoneName", "推广位" + (k % 2 + 1));
            o.put("newUser", k % 3 == 0);
            LocalDate day = today.minusDays(k / 2);
            o.put("day", day);
            o.put("tkCreateTime", day + String.format(Locale.ROOT, " 10:%02d:00", k));
            o.put("tbPaidTime", o.get("tkCreateTime"));
            orders.add(o);
        }
        return orders;
    }

    /** The orders of the request's user that pass its filters (dates, order type, ids, status...). */
    private static List<Map<String, Object>> filtered(ApiStandIn.Request r, String[] u) {
        LocalDate today = LocalDate.now();
        LocalDate from;
        LocalDate to = today;
        switch (r.param("day_type", "")) {
            case "1": from = today; break;
            case "2": from = today.minusDays(1); to = from; break;
            case "3": from = today.minusDays(6); break;
            case "4": from = today.minusDays(29); break;
            case "5": from = today.withDayOfMonth(1); break;
            case "6": from = today.withDayOfMonth(1).minusMonths(1); to = today.withDayOfMonth(1).minusDays(1); break;
            default: from = LocalDate.MIN;
        }
        String start = r.param("start_time", r.param("search_date_start", ""));
        String end = r.param("end_time", r.param("search_date_end", ""));
        if (!start.isEmpty() && !end.isEmpty()) {
            from = LocalDate.parse(start.substring(0, 10));
            to = LocalDate.parse(end.substring(0, 10));
        }
        String orderType = r.param("order_type", "1");
        String status = r.param("order_status", "").replaceAll("^0$", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders(u)) {
            LocalDate day = (LocalDate) o.get("day");
            boolean keep = !day.isBefore(from) && !day.isAfter(to)
                    && (!"2".equals(orderType) || !"".equals(o.get("relationId")))
                    && (!"3".equals(orderType) || !"".equals(o.get("specialId")))
                    && matches(r, "relation_id", o.get("relationId"))
                    && matches(r, "special_id", o.get("specialId"))
                    && matches(r, "adzone_id", o.get("adzoneId"))
                    && matches(r, "terminal_type", o.get("terminalType"))
                    && matches(r, "trade_id", o.get("tradeId"))
                    && matches(r, "goodsid", o.get("itemId"))
                    && (r.param("tb_order_type", "0").matches("0?") || r.param("tb_order_type", "").equals(o.get("tb_order_type")))
                    && (status.isEmpty() || ("4".equals(status) ? o.get("refundTag").equals(1)
                            : "5".equals(status) ? Boolean.TRUE.equals(o.get("isFoulOrder")) : status.equals(o.get("tkStatus"))));
            if (keep) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean matches(ApiStandIn.Request r, String name, Object value) {
        String wanted = r.param(name, "");
        return wanted.isEmpty() || wanted.equals(value);
    }

    private static boolean valid(Map<String, Object> o) {
        return !"13".equals(o.get("tkStatus"));
    }

    private static double sum(List<Map<String, Object>> orders, String field) {
        double s = 0;
        for (Map<String, Object> o : orders) {
            s += Double.parseDouble(o.get(field).toString());
        }
        return s;
    }

    /** Totals of the valid orders, the channel/adzone TOP, and the analysis shares of the same orders. */
    private static Object total(ApiStandIn.Request r, String[] u) {
        List<Map<String, Object>> orders = filtered(r, u);
        List<Map<String, Object>> valid = new ArrayList<>();
        List<Map<String, Object>> settled = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (valid(o)) {
                valid.add(o);
            }
            if ("3".equals(o.get("tkStatus"))) {
                settled.add(o);
            }
        }
        double price = sum(valid, "alipayTotalPrice");
        double fee = sum(valid, "pubSharePreFee");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", valid.size());
        data.put("totalPrice", money(price));
        data.put("totalPreFee", money(fee));
        data.put("totalFee", money(sum(settled, "pubSharePreFee")));
        data.put("avgFee", money(valid.isEmpty() ? 0 : fee / valid.size()));
        data.put("avgPrice", money(valid.isEmpty() ? 0 : price / valid.size()));
        data.put("totalSales", String.valueOf((int) sum(valid, "itemNum")));
        List<Map<String, Object>> refund = new ArrayList<>();
        List<Map<String, Object>> foul = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (o.get("refundTag").equals(1)) {
                refund.add(o);
            }
            if (Boolean.TRUE.equals(o.get("isFoulOrder"))) {
                foul.add(o);
            }
        }
        data.put("allTotal", String.valueOf(orders.size()));
        data.put("allTotalPreFee", money(sum(orders, "pubSharePreFee")));
        data.put("allTotalPrice", money(sum(orders, "alipayTotalPrice")));
        data.put("refundTotal", String.valueOf(refund.size()));
        data.put("refundRate", orders.isEmpty() ? "0" : String.valueOf((double) refund.size() / orders.size()));
        data.put("refundPreFee", money(sum(refund, "pubSharePreFee")));
        data.put("refundPrice", money(sum(refund, "alipayTotalPrice")));
        data.put("foulTotal", String.valueOf(foul.size()));
        data.put("foulRate", orders.isEmpty() ? "0" : String.valueOf((double) foul.size() / orders.size()));
        data.put("foulPreFee", money(sum(foul, "pubSharePreFee")));
        data.put("foulPrice", money(sum(foul, "alipayTotalPrice")));
        String key = "2".equals(r.param("order_type", "1")) ? "relationId" : "adzoneName";
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map.Entry<Object, List<Map<String, Object>>> e : group(valid, key).entrySet()) {
            if ("".equals(e.getKey())) {
                continue;
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("key", e.getKey());
            t.put("value", String.valueOf(e.getValue().size()));
            t.put("name", e.getKey());
            t.put("total", String.valueOf(e.getValue().size()));
            top.add(t);
        }
        top.sort(Comparator.comparing((Map<String, Object> t) -> Integer.parseInt((String) t.get("total"))).reversed());
        int topSize = Integer.parseInt(r.param("top_size", "5").isEmpty() ? "5" : r.param("top_size", "5"));
        data.put("topList", top.subList(0, Math.min(topSize, top.size())));
        data.put("terminalType", shares(valid, "terminalType", new String[][]{{"1", "PC端"}, {"2", "无线端"}}));
        data.put("orderType", shares(valid, "orderType", new String[][]{{"淘宝", "淘宝"}, {"天猫", "天猫"}}));
        List<Map<String, Object>> bands = new ArrayList<>();
        int[][] limits = {{0, 50}, {50, 100}, {100, 200}, {200, 100000}};
        for (int[] l : limits) {
            int n = 0;
            for (Map<String, Object> o : valid) {
                double p = Double.parseDouble((String) o.get("alipayTotalPrice"));
                n += p >= l[0] && p < l[1] ? 1 : 0;
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("from", String.valueOf(l[0]));
            b.put("to", String.valueOf(l[1]));
            b.put("doc_count", n);
            bands.add(b);
        }
        data.put("OnePrice", bands);
        List<Map<String, Object>> table = new ArrayList<>();
        for (Map.Entry<Object, List<Map<String, Object>>> e : group(valid, "day").entrySet()) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("name", e.getKey().toString());
            t.put("total", String.valueOf(e.getValue().size()));
            t.put("doc_count", String.valueOf(e.getValue().size()));
            t.put("pay_amount", money(sum(e.getValue(), "alipayTotalPrice")));
            table.add(t);
        }
        data.put("tableList", table);
        return data;
    }

    private static List<Map<String, Object>> shares(List<Map<String, Object>> orders, String field, String[][] keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] k : keys) {
            int n = 0;
            for (Map<String, Object> o : orders) {
                n += k[0].equals(o.get(field)) ? 1 : 0;
            }
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("key", k[1]);
            s.put("doc_count", n);
            out.add(s);
        }
        return out;
    }

    private static Map<Object, List<Map<String, Object>>> group(List<Map<String, Object>> orders, String field) {
        Map<Object, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> o : orders) {
            groups.computeIfAbsent(o.get(field), k -> new ArrayList<>()).add(o);
        }
        return groups;
    }

    /** A page (page, page_size) of the filtered orders, newest first. */
    private static Object list(ApiStandIn.Request r, String[] u) {
        return page(r, filtered(r, u));
    }

    private static Object page(ApiStandIn.Request r, List<Map<String, Object>> orders) {
        int size = Integer.parseInt(r.param("page_size", "20"));
        List<Map<String, Object>> page = GoodsData.page(orders, Integer.parseInt(r.param("page", "1")), size);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : page) {
            Map<String, Object> row = new LinkedHashMap<>(o);
            row.remove("day");
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", orders.size());
        data.put("total_page", (orders.size() + size - 1) / size);
        data.put("list", rows);
        return data;
    }

    /** The violation (foul) orders among the filtered ones and the commission they freeze. */
    private static Object foul(ApiStandIn.Request r, String[] u) {
        List<Map<String, Object>> foul = new ArrayList<>();
        for (Map<String, Object> o : filtered(r, u)) {
            if (Boolean.TRUE.equals(o.get("isFoulOrder"))) {
                foul.add(o);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", foul.size());
        data.put("frozen_commission", money(sum(foul, "pubSharePreFee")));
        return data;
    }

    /** rank_type 1 goods, 2 shops of the valid ones of the filtered orders; sort_type 1 by amount, 2 by count. */
    private static Object top(ApiStandIn.Request r, List<Map<String, Object>> orders) {
        List<Map<String, Object>> valid = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (valid(o)) {
                valid.add(o);
            }
        }
        boolean shops = "2".equals(r.param("rank_type", "1"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Object, List<Map<String, Object>>> e : group(valid, shops ? "sellerShopTitle" : "itemId").entrySet()) {
            Map<String, Object> first = e.getValue().get(0);
            Map<String, Object> row = new LinkedHashMap<>();
            if (shops) {
                row.put("shop_name", e.getKey());
            } else {
                row.put("itemId", first.get("gid"));
                row.put("title", first.get("itemTitle"));
                row.put("img", first.get("itemImg"));
                row.put("price", first.get("alipayTotalPrice"));
            }
            row.put("total_num", String.valueOf(e.getValue().size()));
            row.put("total_price", money(sum(e.getValue(), "alipayTotalPrice")));
            row.put("commission", money(sum(e.getValue(), "pubSharePreFee")));
            rows.add(row);
        }
        String sortKey = "2".equals(r.param("sort_type", "1")) ? "total_num" : "total_price";
        rows.sort(Comparator.comparing((Map<String, Object> row) -> Double.parseDouble((String) row.get(sortKey))).reversed());
        return rows;
    }

    /** New and returning buyers among the valid filtered orders. */
    private static Object users(ApiStandIn.Request r, String[] u) {
        int[] count = new int[2];
        double[] paid = new double[2];
        for (Map<String, Object> o : filtered(r, u)) {
            if (valid(o)) {
                int k = Boolean.TRUE.equals(o.get("newUser")) ? 0 : 1;
                count[k]++;
                paid[k] += Double.parseDouble((String) o.get("alipayTotalPrice"));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> amount = new ArrayList<>();
        String[] keys = {"新用户", "老用户"};
        for (int k = 0; k < 2; k++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", keys[k]);
            m.put("doc_count", count[k]);
            list.add(m);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("key", keys[k]);
            a.put("doc_count", (int) Math.round(paid[k]));
            amount.add(a);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("amount", amount);
        return data;
    }

    /** The promotion positions (adzones) of user uid's Taobao authorization, as AuthEndpoints lists it. */
    static List<Map<String, Object>> adzones(String uid) {
        List<Map<String, Object>> pids = new ArrayList<>();
        if ("1001".equals(uid)) {
            for (int k = 1; k <= 2; k++) {
                Map<String, Object> pid = new LinkedHashMap<>();
                pid.put("adzone_id", "A" + k);
                pid.put("adzone_name", "推广位" + k);
                pids.add(pid);
            }
        }
        return pids;
    }

    /** The users in the new-user excitation guide, who earn its red packet (1005, in the high-commission plan, and 1002). */
    private static final java.util.Set<String> RED_PACKET_USERS = new java.util.HashSet<>(java.util.Arrays.asList("1005", "1002"));

    /**
     * The new-user red packet of a user in the guide: a tenth of the commission of the user's settled
     * orders of new buyers, withdrawable; 0 for the others.
     */
    private static Object redPacket(ApiStandIn.Request r, String[] u) {
        double amount = 0;
        for (Map<String, Object> o : RED_PACKET_USERS.contains(u[0]) ? orders(u) : new ArrayList<Map<String, Object>>()) {
            if (Boolean.TRUE.equals(o.get("newUser")) && "3".equals(o.get("tkStatus"))) {
                amount += Double.parseDouble((String) o.get("pubSharePreFee")) / 10;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("red_packet_amount", money(amount));
        data.put("show_withdrawal", amount > 0 ? "1" : "0");
        return data;
    }

    /** The goods (goodsid, its Taobao id) with the totals and refunds of the user's orders of it. */
    private static Object goodsInfo(ApiStandIn.Request r, String[] u) {
        String goodsId = r.param("goodsid", "");
        Map<String, Object> g = null;
        for (Map<String, Object> each : GoodsData.GOODS) {
            if (goodsId.equals(each.get("goodsid"))) {
                g = each;
            }
        }
        List<Map<String, Object>> valid = new ArrayList<>();
        List<Map<String, Object>> refund = new ArrayList<>();
        for (Map<String, Object> o : orders(u)) {
            if (goodsId.equals(o.get("itemId")) && valid(o)) {
                valid.add(o);
            }
            if (goodsId.equals(o.get("itemId")) && o.get("refundTag").equals(1)) {
                refund.add(o);
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("gid", g == null ? "" : g.get("id"));
        info.put("d_title", g == null ? "" : g.get("d_title"));
        info.put("main_pic", g == null ? "" : g.get("main_pic"));
        info.put("price", g == null ? "" : g.get("price"));
        info.put("coupon_amount", g == null ? "" : g.get("coupon_amount"));
        info.put("commission_rate", g == null ? "" : g.get("commission_rate"));
        info.put("goods_type", g != null && "1".equals(g.get("is_tmall")) ? 2 : 1);
        info.put("is_invalid", g == null ? 1 : 0);
        double paid = sum(valid, "alipayTotalPrice");
        double fee = sum(valid, "pubSharePreFee");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("pay_amount", money(paid));
        order.put("commission_amount", money(fee));
        order.put("count", String.valueOf(valid.size()));
        order.put("avg_amount", money(valid.isEmpty() ? 0 : paid / valid.size()));
        order.put("avg_commission", money(valid.isEmpty() ? 0 : fee / valid.size()));
        Map<String, Object> refunds = new LinkedHashMap<>();
        refunds.put("doc_count", String.valueOf(refund.size()));
        refunds.put("pay_amount", money(sum(refund, "alipayTotalPrice")));
        refunds.put("commission_amount", money(sum(refund, "pubSharePreFee")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goods_info", info);
        data.put("order_info", order);
        data.put("refund", refunds);
        return data;
    }

    /** The valid filtered orders by promotion position (pid_list) and by channel (relation_list). */
    private static Object spread(ApiStandIn.Request r, String[] u) {
        List<Map<String, Object>> valid = new ArrayList<>();
        for (Map<String, Object> o : filtered(r, u)) {
            if (valid(o)) {
                valid.add(o);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pid_list", ranks(group(valid, "adzoneName")));
        data.put("relation_list", ranks(group(valid, "relationId")));
        return data;
    }

    private static List<Map<String, Object>> ranks(Map<Object, List<Map<String, Object>>> groups) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Object, List<Map<String, Object>>> e : groups.entrySet()) {
            if ("".equals(e.getKey())) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", e.getKey());
            row.put("doc_count", String.valueOf(e.getValue().size()));
            row.put("pay_amount", money(sum(e.getValue(), "alipayTotalPrice")));
            row.put("total", money(sum(e.getValue(), "pubSharePreFee")));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> Integer.parseInt((String) row.get("doc_count"))).reversed());
        return rows;
    }

    /** The user's JD orders: every third order of the set as a JD order, filtered as the Taobao ones. */
    private static List<Map<String, Object>> jdOrders(ApiStandIn.Request r, String[] u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : filtered(r, u)) {
            int k = Integer.parseInt(((String) o.get("tradeId")).substring(u[0].length())) - 1;
            if (k % 3 == 0) {
                Map<String, Object> jd = new LinkedHashMap<>(o);
                jd.put("tradeId", "JD" + o.get("tradeId"));
                jd.put("orderType", "京东");
                out.add(jd);
            }
        }
        return out;
    }

    /** Count, paid amount and commission of the valid JD orders. */
    private static Object jdTotal(ApiStandIn.Request r, String[] u) {
        List<Map<String, Object>> valid = new ArrayList<>();
        for (Map<String, Object> o : jdOrders(r, u)) {
            if (valid(o)) {
                valid.add(o);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", valid.size());
        data.put("totalPrice", money(sum(valid, "alipayTotalPrice")));
        data.put("totalPreFee", money(sum(valid, "pubSharePreFee")));
        return data;
    }

    /** The code "sent" to the user's own phone: its last four digits reversed, as for logins. */
    private static Object sendCode(ApiStandIn.Request r) {
        String[] u = UserData.byToken(r);
        if (u == null) {
            return UserEndpoints.notLoggedIn();
        }
        CODES.put(u[0], new StringBuilder(u[1].substring(7)).reverse().toString());
        return null;
    }

    /** open=1 sets the password (which must not be empty), open=0 removes it; both need the code sent. */
    private static Object setPassword(ApiStandIn.Request r) {
        String[] u = UserData.byToken(r);
        if (u == null) {
            return UserEndpoints.notLoggedIn();
        }
        String code = CODES.get(u[0]);
        if (code == null || !code.equals(r.param("code", ""))) {
            return new ApiStandIn.Reply(UserEndpoints.REFUSED, "验证码错误", null);
        }
        boolean open = "1".equals(r.param("open", "0"));
        String password = r.param("password", "");
        if (open && password.isEmpty()) {
            return new ApiStandIn.Reply(UserEndpoints.REFUSED, "请输入密码", null);
        }
        CODES.remove(u[0]);
        if (open) {
            PASSWORDS.put(u[0], password);
        } else {
            PASSWORDS.remove(u[0]);
        }
        return null;
    }

    private static Object verify(ApiStandIn.Request r) {
        String[] u = UserData.byToken(r);
        if (u == null) {
            return UserEndpoints.notLoggedIn();
        }
        String password = PASSWORDS.get(u[0]);
        return password != null && password.equals(r.param("password", ""));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}

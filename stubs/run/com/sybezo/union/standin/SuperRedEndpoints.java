/*
 * Stand-in API server: the super red packet (超级红包, see Endpoints): its card in the user's
 * pass-phrase config (DetailEndpoints' tkl-config) and its detail (super-red-detail): the Taobao
 * account that sends the packets (AuthEndpoints' default authorization still valid, when there is
 * one), the packets sent in all and day by day, kept per user.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SuperRedEndpoints {

    /** Each user id's days: date, packets sent that day. */
    private static final Map<String, List<Map<String, Object>>> DAYS = new LinkedHashMap<>();

    private SuperRedEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/super-red-detail", SuperRedEndpoints::detail);
    }

    /** User uid's three latest days, each with a count made from the id. */
    private static List<Map<String, Object>> days(String uid) {
        return DAYS.computeIfAbsent(uid, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            java.time.LocalDate day = java.time.LocalDate.now();
            for (int i = 0; i < 3; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", k + "-" + i);
                row.put("uid", k);
                row.put("date_str", day.minusDays(i).toString());
                row.put("num", String.valueOf((Integer.parseInt(k) + i) % 7 + 1));
                list.add(row);
            }
            return list;
        });
    }

    private static int sent(String uid) {
        return days(uid).stream().mapToInt(d -> Integer.parseInt((String) d.get("num"))).sum();
    }

    /** The card of tkl-config for user uid: switched on, its page and the packets sent. */
    static Map<String, Object> card(String uid) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("switch", 1);
        card.put("title", "超级红包");
        card.put("red_num", String.valueOf(sent(uid)));
        card.put("bg_img", "pic/super_red.png");
        card.put("jump_link", "https://red.example/super-red?uid=" + uid);
        return card;
    }

    private static Object detail(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        String nick = AuthEndpoints.tbNick(user[0]);
        if (nick != null) {
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("taobao_user_nick", nick);
            data.put("token", token);
        }
        data.put("red_num", String.valueOf(sent(user[0])));
        data.put("list", days(user[0]));
        return data;
    }
}

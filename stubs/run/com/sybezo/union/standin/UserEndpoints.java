/*
 * Stand-in API server: the user's endpoints (see Endpoints), answered from UserData; a request
 * without a known token is answered as the server answers a lost login. Logins (password, SMS
 * code, one-key) check the request against the users; the SMS code "sent" to a phone is its last
 * four digits reversed, kept per phone until used.
 */
package com.sybezo.union.standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class UserEndpoints {

    /** The code the server answers a request whose token it does not know. */
    static final int TOKEN_ERROR = 40001;

    private UserEndpoints() {
    }

    /** The code the server answers a refused login, code or password request. */
    static final int REFUSED = 2001;

    /** The codes sent, by phone. */
    private static final Map<String, String> SENT = new HashMap<>();

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/user-info", UserEndpoints::userInfo);
        api.route("dtk_go_app_api/v1/login", UserEndpoints::login);
        api.route("dtk_go_app_api/v1/send-sms-code", UserEndpoints::sendCode);
        api.route("dtk_go_app_api/v1/login-by-code", UserEndpoints::loginByCode);
        api.route("dtk_go_app_api/v1/check-sms-code", UserEndpoints::checkCode);
        api.route("dtk_go_app_api/v1/set-password", UserEndpoints::setPassword);
        api.route("dtk_go_app_api/v1/reset-password", UserEndpoints::resetPassword);
        api.route("dtk_go_app_api/v1/one-key-login", UserEndpoints::oneKeyLogin);
        api.route("dtk_go_app_api/v1/new-user-excitation-guide/activity_info", r -> redEnvelope());
    }

    private static Object login(ApiStandIn.Request r) {
        String[] u = UserData.byPhone(r.param("phone", ""));
        if (u == null || u[2].isEmpty() || !u[2].equals(r.param("password", ""))) {
            return new ApiStandIn.Reply(REFUSED, "手机号或密码错误", null);
        }
        return loginAnswer(u);
    }

    /** A code goes out only with a slider ticket; type 3 (recovery) only to a known phone. */
    private static Object sendCode(ApiStandIn.Request r) {
        String phone = r.param("phone", "");
        if (phone.length() != 11 || r.param("ticket", "").isEmpty()) {
            return new ApiStandIn.Reply(REFUSED, "请先完成滑块验证", null);
        }
        if ("3".equals(r.param("type", "0")) && UserData.byPhone(phone) == null) {
            return new ApiStandIn.Reply(REFUSED, "该手机号未注册", null);
        }
        SENT.put(phone, new StringBuilder(phone.substring(7)).reverse().toString());
        return null;
    }

    private static boolean codeMatches(ApiStandIn.Request r) {
        String sent = SENT.get(r.param("phone", ""));
        return sent != null && sent.equals(r.param("code", ""));
    }

    /** A new phone signs up: a user without a password, who must set one first. */
    private static Object loginByCode(ApiStandIn.Request r) {
        if (!codeMatches(r)) {
            return new ApiStandIn.Reply(REFUSED, "验证码错误", null);
        }
        String phone = r.param("phone", "");
        SENT.remove(phone);
        String[] u = UserData.byPhone(phone);
        if (u == null) {
            u = new String[]{String.valueOf(2001 + UserData.ADDED.size()), phone, "", "用户" + phone.substring(7), "", "1"};
            UserData.ADDED.add(u);
        }
        return loginAnswer(u);
    }

    private static Object checkCode(ApiStandIn.Request r) {
        return codeMatches(r) ? null : new ApiStandIn.Reply(REFUSED, "验证码错误", null);
    }

    /** The first password of a signed-up user, by the token its code login handed out. */
    private static Object setPassword(ApiStandIn.Request r) {
        String password = r.param("password", "");
        for (String[] u : UserData.all()) {
            if (UserData.token(u).equals(r.param("token", "")) && u[2].isEmpty() && validPassword(password)) {
                u[2] = password;
                return null;
            }
        }
        return new ApiStandIn.Reply(REFUSED, "设置密码失败", null);
    }

    private static Object resetPassword(ApiStandIn.Request r) {
        String[] u = UserData.byPhone(r.param("phone", ""));
        String password = r.param("password", "");
        if (u == null || !codeMatches(r) || !validPassword(password)) {
            return new ApiStandIn.Reply(REFUSED, "验证码错误", null);
        }
        SENT.remove(u[1]);
        u[2] = password;
        return null;
    }

    /** The verify SDK's token names the phone it confirmed: "umverify-" and the number. */
    private static Object oneKeyLogin(ApiStandIn.Request r) {
        String token = r.param("token", "");
        String[] u = token.startsWith("umverify-") ? UserData.byPhone(token.substring(9)) : null;
        return u == null ? new ApiStandIn.Reply(REFUSED, "一键登录失败，请使用其他方式登录", null) : loginAnswer(u);
    }

    private static boolean validPassword(String password) {
        return password.length() >= 8 && password.length() <= 16;
    }

    private static Map<String, Object> loginAnswer(String[] u) {
        Map<String, Object> userinfo = new LinkedHashMap<>();
        userinfo.put("userid", u[0]);
        userinfo.put("nickname", u[3]);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("AppToken", UserData.token(u));
        answer.put("need_set_pwd", u[2].isEmpty() ? "1" : "0");
        answer.put("userinfo", userinfo);
        return answer;
    }

    private static Object redEnvelope() {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("red_pack_state", "0");
        return state;
    }

    private static Object userInfo(ApiStandIn.Request r) {
        String[] u = UserData.byToken(r);
        return u == null ? notLoggedIn() : UserData.info(u);
    }

    static ApiStandIn.Reply notLoggedIn() {
        return new ApiStandIn.Reply(TOKEN_ERROR, "请先登录", null);
    }
}

/*
 * Stand-in API server: the user's endpoints (see Endpoints), answered from UserData; a request
 * without a known token is answered as the server answers a lost login.
 */
package com.sybezo.union.standin;

final class UserEndpoints {

    /** The code the server answers a request whose token it does not know. */
    static final int TOKEN_ERROR = 40001;

    private UserEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/user-info", UserEndpoints::userInfo);
    }

    private static Object userInfo(ApiStandIn.Request r) {
        String[] u = UserData.byToken(r);
        return u == null ? notLoggedIn() : UserData.info(u);
    }

    static ApiStandIn.Reply notLoggedIn() {
        return new ApiStandIn.Reply(TOKEN_ERROR, "请先登录", null);
    }
}

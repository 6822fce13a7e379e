/*
 * Stand-in API server: the endpoints of the main screen's home tab (see Endpoints).
 */
package com.sybezo.union.standin;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/get-all-market", r -> GoodsData.markets());
        api.route("dtk_go_app_api/v1/quan-type-list", r -> GoodsData.categories());
    }
}

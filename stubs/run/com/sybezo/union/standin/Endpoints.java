/*
 * The endpoints of the stand-in API server (see ApiStandIn), by area of the app; each area's
 * class registers its paths and answers from the data sets in GoodsData and UserData.
 */
package com.sybezo.union.standin;

final class Endpoints {

    private Endpoints() {
    }

    static void register(ApiStandIn api) {
        HomeEndpoints.register(api);
        CircleEndpoints.register(api);
        RankEndpoints.register(api);
        ClipEndpoints.register(api);
        UserEndpoints.register(api);
        FocusEndpoints.register(api);
        DetailEndpoints.register(api);
        SearchEndpoints.register(api);
        DataEndpoints.register(api);
        DdqEndpoints.register(api);
        AuthEndpoints.register(api);
        MineEndpoints.register(api);
        ToolsEndpoints.register(api);
        PromotionEndpoints.register(api);
        SelectorEndpoints.register(api);
        MaterialEndpoints.register(api);
        FirstOrderEndpoints.register(api);
        BillingEndpoints.register(api);
        UserCenterEndpoints.register(api);
        UpdateEndpoints.register(api);
        CloudEndpoints.register(api);
        AlbumEndpoints.register(api);
        CollectorEndpoints.register(api);
        PromoteEndpoints.register(api);
        AppKeyEndpoints.register(api);
        SuperRedEndpoints.register(api);
        StrategyEndpoints.register(api);
        HighCommissionEndpoints.register(api);
        AlimamaEndpoints.register(api);
    }
}

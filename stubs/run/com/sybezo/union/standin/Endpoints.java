/*
 * The endpoints of the stand-in API server (see ApiStandIn) and the data set they answer from.
 */
package com.sybezo.union.standin;

final class Endpoints {

    private Endpoints() {
    }

    static void register(ApiStandIn api) {
    }
}

/*
 * Holds the selectable API gateway hosts, with the injected production URL first and fixed
 * integration, stage and test hosts after it.
 */
package com.torletor.platform.netclient

data class ApiGatewayServers(
    val agwProductionUrl: String
) {

    /**
     * Same value as the constructor property, exposed under a constant-style name.
     */
    val PRODUCTION_API = agwProductionUrl
    /**
     * Index 0 is always production; the other 23 entries are one integration, one stage and 21
     * test hosts, 24 in all. As a class body property the array is left out of the data class
     * equals, hashCode and toString, which use agwProductionUrl only.
     */
    val servers = arrayOf(
        agwProductionUrl,
        /*
        Integration
         */
        "https://api-gateway-server-svc-integration.dev.store.example",
        /*
        STAGE
         */
        "https://api-gateway-server-svc-stage.dev.store.example",
        /*
        TEST
         */
        "https://api-gateway-server-svc-test.dev.store.example",
        "https://api-gateway-server-svc-test01.dev.store.example",
        "https://api-gateway-server-svc-test02.dev.store.example",
        "https://api-gateway-server-svc-test03.dev.store.example",
        "https://api-gateway-server-svc-test04.dev.store.example",
        "https://api-gateway-server-svc-test05.dev.store.example",
        "https://api-gateway-server-svc-test06.dev.store.example",
        "https://api-gateway-server-svc-test07.dev.store.example",
        "https://api-gateway-server-svc-test08.dev.store.example",
        "https://api-gateway-server-svc-test09.dev.store.example",
        "https://api-gateway-server-svc-test10.dev.store.example",
        "https://api-gateway-server-svc-test11.dev.store.example",
        "https://api-gateway-server-svc-test12.dev.store.example",
        "https://api-gateway-server-svc-test13.dev.store.example",
        "https://api-gateway-server-svc-test14.dev.store.example",
        "https://api-gateway-server-svc-test15.dev.store.example",
        "https://api-gateway-server-svc-test16.dev.store.example",
        "https://api-gateway-server-svc-test17.dev.store.example",
        "https://api-gateway-server-svc-test18.dev.store.example",
        "https://api-gateway-server-svc-test19.dev.store.example",
        "https://api-gateway-server-svc-test20.dev.store.example",
    )
}

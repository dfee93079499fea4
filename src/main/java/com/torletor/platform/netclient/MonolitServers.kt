/*
 * Holds the monolith base URLs that can be chosen. The injected production URL comes first,
 * followed by 23 fixed non-production hosts, 24 entries in all.
 */
package com.torletor.platform.netclient

data class MonolitServers(private val monolitProductionUrl: String) {
    /**
     * Same value as `servers[0]`, since both come from the constructor argument.
     */
    val PRODUCTION_API = monolitProductionUrl

    /**
     * Built anew for each instance and not a constructor property, so data-class `equals`,
     * `hashCode` and `copy` consider only the production URL; the array itself stays writable.
     */
    val servers =
        arrayOf(
            monolitProductionUrl,
            "https://site-integration.dev.example",
            "https://site-stage.dev.example",
            "https://site-test.dev.example",
            "https://site-test01.dev.example",
            "https://site-test02.dev.example",
            "https://site-test03.dev.example",
            "https://site-test04.dev.example",
            "https://site-test05.dev.example",
            "https://site-test06.dev.example",
            "https://site-test07.dev.example",
            "https://site-test08.dev.example",
            "https://site-test09.dev.example",
            "https://site-test10.dev.example",
            "https://site-test11.dev.example",
            "https://site-test12.dev.example",
            "https://site-test13.dev.example",
            "https://site-test14.dev.example",
            "https://site-test15.dev.example",
            "https://site-test16.dev.example",
            "https://site-test17.dev.example",
            "https://site-test18.dev.example",
            "https://site-test19.dev.example",
            "https://site-test20.dev.example",
        )
}

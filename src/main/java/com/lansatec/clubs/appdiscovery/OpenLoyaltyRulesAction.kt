/*
 * Sends, at once, a navigation effect that opens the fixed loyalty program rules page in a web
 * view.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

fun openLoyaltyRulesAction(onEffect: (AppDiscoveryClubEffect) -> Unit) =
    onEffect.invoke(
        AppDiscoveryClubEffect.Navigation.OpenWebView(
            url = "https://retail.example/i/info-lc/loyalty-program-rules/"
        )
    )

/*
 * Sends, at once, a navigation effect that opens a fixed page in a web view; the points info
 * footnote uses it.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

fun webViewOrInvokeAction(onEffect: (AppDiscoveryClubEffect) -> Unit) =
    onEffect.invoke(
        AppDiscoveryClubEffect.Navigation.OpenWebView(
            url = "https://app.retail.example/api/doc/get?url=otkr_rules"
        )
    )

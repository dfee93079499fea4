/*
 * Sends, at once, a navigation effect that opens a fixed landing page in a web view.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

fun openBetterLandingAction(onEffect: (AppDiscoveryClubEffect) -> Unit) =
    onEffect.invoke(
        AppDiscoveryClubEffect.Navigation.OpenWebView(
            url = "https://retail.example/l/landings/better/"
        )
    )

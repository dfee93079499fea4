/*
 * Adapts an effect handler into a no-argument callback that emits the FAQ navigation effect
 * whenever invoked.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

internal class OpenFaqAction(
    private val onEffect: (AppDiscoveryClubEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(AppDiscoveryClubEffect.Navigation.OpenFaq)
    }
}

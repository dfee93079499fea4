/*
 * Callback that turns an id and a Long value into a ToOnlyPickupSheet navigation effect and passes
 * it to onEffect unchanged.
 */
package com.torletor.platform.profile.settings.ui

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

class PickupSheetNavigationLambda(
    private val onEffect: (AppDiscoveryClubEffect) -> Unit,
) : Function2<String, Long, Unit> {
    override fun invoke(id: String, value: Long) {
        onEffect(AppDiscoveryClubEffect.Navigation.ToOnlyPickupSheet(id, value))
    }
}

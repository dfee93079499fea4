/*
 * Registers the receive-method toggle definitions with the shared feature module mechanism by
 * exposing them as one list.
 */
package com.torletor.kmp.receivemethod

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

public object ReceiveMethodToggleModule : SharedFeatureModule {
    /**
     * A definition declared in ReceiveMethodToggles but left out of this list is not exposed
     * through this module.
     */
    override val toggles: List<ToggleDefinition<*>> =
        listOf(
            ReceiveMethodToggles.newAddressDesign,
            ReceiveMethodToggles.shopOnMap,
            ReceiveMethodToggles.zonesShopsInformation,
            ReceiveMethodToggles.zonesShopsConfiguration,
            ReceiveMethodToggles.firstLaunchDelivery,
        )
}

/*
 * Lists both address toggles as this feature module's toggles; a toggle defined elsewhere appears
 * only if added here.
 */
package com.torletor.kmp.address

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

internal object AddressToggleModule : SharedFeatureModule {
    override val toggles: List<ToggleDefinition<*>> = listOf(
        AddressToggles.serviceOptimization,
        AddressToggles.newShopMode,
    )
}

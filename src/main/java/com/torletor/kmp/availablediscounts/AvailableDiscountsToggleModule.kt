/*
 * Exposes the two toggles defined in AvailableDiscountsToggles as this shared feature module's
 * toggle list, in declaration order.
 */
package com.torletor.kmp.availablediscounts

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

object AvailableDiscountsToggleModule : SharedFeatureModule {
    override val toggles: List<ToggleDefinition<*>> = listOf(
        AvailableDiscountsToggles.expNewOfferNewUserV1,
        AvailableDiscountsToggles.expNewPromoNetwork,
    )
}

/*
 * Registers the two MyChoiceToggles experiments, newPriceUi and quantityDiscount, as this shared
 * feature module's toggle list.
 */
package com.torletor.kmp.mychoice

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

object MyChoiceToggleModule : SharedFeatureModule {
    override val toggles: List<ToggleDefinition<*>> = listOf(
        MyChoiceToggles.newPriceUi,
        MyChoiceToggles.quantityDiscount,
    )
}
